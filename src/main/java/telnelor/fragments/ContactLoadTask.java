/*
 * Loads the company contact block for the map screen and fills the fragment's address and title
 * text views. doInBackground runs fetchContact, which checks connectivity, posts a form with
 * cust_id, caches the raw response under "info" and parses it with parseContact. onPostExecute
 * hands the Person to showContact; offline, showContact parses the cached copy instead. Both paths
 * insert line breaks before known labels, then store a fixed slice of the address in
 * ResponseHolder.result, which LocationLoadTask uses as the map marker title.
 */
package telnelor.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;
import java.util.List;

import telnelor.http.JsonParser;
import telnelor.http.ResponseHolder;
import telnelor.model.Person;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactLoadTask extends AsyncTask {
	
	final MapFragment fragment;
	String fetchedData;
	private boolean networkConnected;
	/**
	 * Starts null and is what fetchContact returns when offline or when the post gives null.
	 */
	Person contactInfo;
	JSONObject parsedJson;
	
	public ContactLoadTask(MapFragment fragment) {
		this.fragment = fragment;
	}
	
    /**
     * Reads only the first object of the second entry in the "Company" array; if that entry is
     * missing or not an array, the field keeps its previous value, which may be null. A malformed
     * response, or one without a column, gives null.
     */
    public Person parseContact(String json) {
		try{
			parsedJson = new JSONObject(json);
			JSONArray parsedArray = parsedJson.getJSONArray("Company").optJSONArray(1);
			if(parsedArray!=null){
					JSONObject jo1 = (JSONObject)parsedArray.get(0);
					contactInfo = new Person();
					contactInfo.setTitle(jo1.getString("column1_text"));
					contactInfo.setGiven(jo1.getString("column2_text"));
					// The "image" value goes into setMiddle; showContact reads only getTitle and
					// getGiven.
					contactInfo.setMiddle(jo1.getString("image"));
			}
		} catch (JSONException e) {
            // A malformed response is logged and gives null, never a half-filled contact.
            System.out.println("Exception is ::" + e);
            contactInfo = null;
        }
		return contactInfo;
    }
    
    protected Person fetchContact(String... url) {
    	ConnectivityManager connectivityManager = null;
    	NetworkInfo activeNetwork = null;
    	
		// Only checked while attached; a detached fragment makes the task behave as offline.
		if(fragment.isAdded()){
			connectivityManager = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			activeNetwork = connectivityManager.getActiveNetworkInfo();
		}
		// Kept in a field so showContact, on the UI thread, can choose between the live result and
		// the cache.
		networkConnected = activeNetwork != null && activeNetwork.isConnected();

        if (networkConnected) {
    		
    		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        	
        	nameValuePairs.add(new BasicNameValuePair("cust_id","101"));
        	
            fetchedData = JsonParser.postForm(url[0], nameValuePairs);
            if(fetchedData!=null){
            	// Cached before parsing, under the same "info" key that showContact reads when
            	// offline.
            	fragment.cache.putName("info", fetchedData);
            	contactInfo = parseContact(fetchedData);
            }
        }
        return contactInfo;
    }

    /**
     * With a network, a null contact (null response, no contact block or parse error) gives the
     * slow-network toast; otherwise the text is formatted and shown. Without a network, the cached
     * response is parsed. No cache gives the check-internet toast, and a cached response with no
     * contact shows nothing.
     */
    protected void showContact(Person contactInfo) {
        super.onPostExecute(contactInfo);

        if(!networkConnected) {
        	String data = fragment.cache.getName("info");
        	if (data != null) {
            	Person cachedContact = parseContact(data);
            	
            	if(cachedContact!=null){
            		String address = cachedContact.getTitle();

            		String details = cachedContact.getGiven();

            		// Each replace puts line breaks before a label, e.g. "Address: Main St"
            		// becomes "\n\nAddress :  Main St", with two spaces after the colon.
            		address = address.replace("Email", "\n\nEmail : ");
            		address = address.replace("Address:", "\n\nAddress : ");
            		// The given text gets the same treatment, with breaks before two literal
            		// values it may contain.
            		details = details.replace("Contact Details:", "Contact Details : ");
            		details = details.replace("jane roe", "\njane roe ");
            		details = details.replace("+910000000000", "\n+910000000000");

            		fragment.addressText.setText(address);
            		fragment.titleText.setText(details);

            		try{
            			// Takes the 25 characters from index 36 of the formatted address, so it
            			// throws when that text is shorter than 61 characters. The toast then
            			// reports it and ResponseHolder.result keeps its earlier value.
            			ResponseHolder.result = address.substring(36,61);
            		}catch(StringIndexOutOfBoundsException e){
            			Toast.makeText(fragment.getActivity(), "Problem in fetching address.", Toast.LENGTH_LONG).show();
            		}
            	}
            } else {
            	if(fragment.isAdded()){
                	Toast.makeText(fragment.getActivity(), R.string.Check_Internet, Toast.LENGTH_LONG).show();
            	}
            } 
		
        } else {
        	// Here contactInfo is the parameter, which shadows the field of the same name.
        	if(contactInfo == null) {
            		if(fragment.isAdded()){
                    	Toast.makeText(fragment.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
                	}
            	} else {
            		String address = contactInfo.getTitle();

            		String details = contactInfo.getGiven();

            		address = address.replace("Email", "\n\nEmail : ");
            		address = address.replace("Address:", "\n\nAddress : ");
            		details = details.replace("Contact Details:", "Contact Details : ");
            		details = details.replace("jane roe", "\njane roe ");
            		details = details.replace("+910000000000", "\n+910000000000");

            		fragment.addressText.setText(address);
            		fragment.titleText.setText(details);

            		try{
            			// Same slice as on the offline path, taken from the text after formatting.
            			ResponseHolder.result = address.substring(36,61);
            			System.out.println(ResponseHolder.result);
            		}catch(StringIndexOutOfBoundsException e){
            			Toast.makeText(fragment.getActivity(), "Problem in fetching address.", Toast.LENGTH_LONG).show();
            		}
                }
            }
    }
    
    @Override
	protected Object doInBackground(Object... url) {
		// Runs on a worker thread; only the first URL is posted to.
		return fetchContact((String[]) url);
	}

	@Override
	protected void onPostExecute(Object contactInfo) {
		showContact((Person) contactInfo);
	}
}
