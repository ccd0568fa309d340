/*
 * Fetches the business location in the background and puts a marker for it on the fragment's map.
 * fetchLocation gets the raw JSON through JsonParser.fetchCustomerJson and builds a LocationInfo
 * from it. showLocation copies the coordinates into the fragment, adds a marker titled with
 * ResponseHolder.result, which ContactLoadTask sets, and then positions the camera. A null result,
 * from a null response or a parse failure before the object is built, shows the slow-network
 * toast.
 */
package telnelor.fragments;

import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.handybuzz.cosmotricycleindustries.R;

import telnelor.http.JsonParser;
import telnelor.http.ResponseHolder;
import telnelor.model.LocationInfo;

import org.json.JSONArray;
import org.json.JSONException;

public class LocationLoadTask extends AsyncTask {
	
	final MapFragment fragment;
	String rawResponse;
	JSONArray jsonArray;
	
	public LocationLoadTask(MapFragment fragment) {
		this.fragment = fragment;
	}
	
	protected LocationInfo fetchLocation(String... url) {
		LocationInfo parsedLocation = null;
		try {
			rawResponse = JsonParser.fetchCustomerJson(url);
			if (rawResponse != null) {
				// The response must be an array whose first three objects hold name, latitude and
				// longitude under "value", in that order.
				jsonArray = new JSONArray(rawResponse);
				if(jsonArray!=null){
					// parsedLocation is created before the getters run, so a failure at the second
					// or third object still returns a LocationInfo with only the earlier fields
					// set.
					parsedLocation = new LocationInfo();
					parsedLocation.setName(jsonArray.getJSONObject(0).getString("value"));
					parsedLocation.setLatitude(jsonArray.getJSONObject(1).getDouble("value"));
					parsedLocation.setLongitude(jsonArray.getJSONObject(2).getDouble("value"));
				} else {
					parsedLocation = null;
				}
			}
		} catch (JSONException e) {
            System.out.println("Exception is ::" + e);
        }
		return parsedLocation;
	}

	protected void showLocation(LocationInfo parsedLocation) {
        super.onPostExecute(parsedLocation);

        if (parsedLocation != null) {
        	
        	fragment.latitude = parsedLocation.getLatitude();
        	fragment.longitude = parsedLocation.getLongitude();

            LatLng location = new LatLng(fragment.latitude, fragment.longitude);
            // Any exception from the map calls, including a null map, is only logged; no toast is
            // shown in that case.
            try{
            	fragment.map.addMarker(new MarkerOptions().position(location).title(ResponseHolder.result));
            	// The camera first jumps to zoom 15 on the marker, and the animation below then
            	// zooms out to 10.
            	fragment.map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(location, 15.0F));
            	// Animate the camera zoom over two seconds.
                fragment.map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(10f), 2000, null);
            }catch(Exception e){
            	System.out.println("google map is unavailable");
            }
            
        } else {
        	if(fragment.isAdded()) {
            	Toast.makeText(fragment.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
        	}
        }
    }
	
	@Override
	protected Object doInBackground(Object... url) {
		return fetchLocation((String[]) url);
	}

	@Override
	protected void onPostExecute(Object parsedLocation) {
		showLocation((LocationInfo) parsedLocation);
	}
}
