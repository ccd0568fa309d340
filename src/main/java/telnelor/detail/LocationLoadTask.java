/*
 * Fetches the map position in the background and marks it on the location tab's map. loadLocation
 * gets a JSON array from JsonParser.fetchCustomerJson and reads the "value" field of its first
 * three objects as the name, latitude and longitude. showLocation copies the coordinates to the
 * fragment for sharing and adds a marker titled with ResponseHolder.result.
 */
package telnelor.detail;

import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.handybuzz.cosmotricycleindustries.R;

import org.json.JSONArray;
import org.json.JSONException;

import telnelor.http.JsonParser;
import telnelor.http.ResponseHolder;
import telnelor.model.LocationInfo;

public class LocationLoadTask extends AsyncTask
{
	final LocationTabFragment fragment;

	public LocationLoadTask(LocationTabFragment fragment)
	{
		this.fragment = fragment;
	}
	 protected Object doInBackground(Object... params) 
	 {
			return  loadLocation((String[]) params );
	 }

	 protected void onPostExecute(Object result) 
	 {
		 showLocation ((LocationInfo)result);
	 }
	 
	 
	 String json;
	 JSONArray jarray;
	
	 
	 /**
	  * Returns null for a null reply or any JSONException, including an array with fewer than
	  * three objects.
	  */
	 protected LocationInfo loadLocation(String...  str)
	 {
		 LocationInfo location=null;
		 
		try 
		{
			json = JsonParser.fetchCustomerJson(str);
			if(json != null)
			{
				jarray = new JSONArray(json);
				if( jarray != null)
				{
					location = new LocationInfo();
					location.setName(jarray.getJSONObject(0).getString("value"));
					location.setLatitude(jarray.getJSONObject(1).getDouble("value"));
					location.setLongitude(jarray.getJSONObject(2).getDouble("value")); 
				}
			}
						
		} 
		catch (JSONException e) 
		{
	        System.out.println("Exception is ::" +e);
	    }
		return location;
	 }
	
	 protected void showLocation(LocationInfo result)
	 {
		 super.onPostExecute(result);
		 
		 // A null result shows a slow-network toast, but only while the fragment is attached, and
		 // the fragment's coordinates stay as they were.
		 if (result != null)
		 {
			 fragment.latitude= result.getLatitude();
			 fragment.longitude= result.getLongitude();
					 
			 LatLng latlng = new LatLng(fragment.latitude, fragment.longitude);
			 	// Adds the marker, jumps the camera to zoom 15 on it, then animates out to zoom 10
			 	// over 2000 ms. Any exception from these map calls is caught and only logged.
			 	try
				{
				 fragment.googleMap.addMarker(new MarkerOptions().position(latlng).title(ResponseHolder.result));
			     fragment.googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latlng, 15.0F));
	             fragment.googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(10.0F), 2000, null);
				}
				catch(Exception e)
				{
					System.out.println("google map is unavailable");
				}
			   
		 }
		 else
		 {
			if (fragment.isAdded())
			{
				Toast.makeText(fragment.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
			}

		 }
	 }
}
