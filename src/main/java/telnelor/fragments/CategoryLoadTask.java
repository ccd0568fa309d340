/*
 * Loads the menu's category list in the background and shows it in the fragment's drawer list.
 * doInBackground hands the URL to fetchCategories, which checks connectivity, posts a form with a
 * cust_id field, caches the raw response in the fragment's prefs under a fixed key and parses it.
 * onPostExecute then passes the list to showCategories on the UI thread. When offline, the cached
 * response is parsed instead. Parsing appends to the fragment's shared items list, which
 * fetchCategories resets first, so the drawer click listener indexes the same list the adapter
 * shows.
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

import telnelor.adapters.MenuAdapter;
import telnelor.http.JsonParser;
import telnelor.model.Category;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryLoadTask extends AsyncTask {
	
	final MenuFragment fragment;
	String response;
	private boolean networkConnected;
	JSONObject jObject;
	JSONArray jA;
	
	public CategoryLoadTask(MenuFragment fragment) {
		this.fragment = fragment;
	}
	
    /**
     * Reads the "Pro_Group" array of the first "Company" entry and appends one Category per object
     * with its title, id and icon. Items go into fragment.items rather than a fresh list, and that
     * shared list is what is returned. A JSONException stops at the failing entry but keeps the
     * categories added before it.
     */
    public ArrayList parseCategories(String json) {
		try{
			
			jObject = new JSONObject(json);
			JSONArray parsedArray1 = jObject.getJSONArray("Company");
			/** Array Object*/
			JSONObject object1 = parsedArray1.getJSONObject(0);
			/** Child Array*/
			jA = object1.getJSONArray("Pro_Group");
			if(jA!=null){
				for(int i=0;i<jA.length();i++){
					JSONObject jo1 = (JSONObject)jA.get(i);
					if(jo1!=null){
						Category category = new Category();
						category.setTitle(jo1.getString("title"));
						category.setId(jo1.getString("id"));
						category.setIcon(jo1.getString("icon"));
						fragment.items.add(category);
					}
				}
			}
			
		} catch (JSONException e) {
            System.out.println("Exception is ::" + e);
        }
		return fragment.items;
    }
    
    protected ArrayList fetchCategories(String... url) {
    	// A fresh list on each run, so repeated loads don't add the same categories twice. It is
    	// also what is returned, empty, when offline or when the post gives null.
    	fragment.items = new ArrayList<Category>();
    	ConnectivityManager connectivityManager = null;
    	NetworkInfo activeNetwork = null;
    	
		// Connectivity is only checked while the fragment is attached; when detached,
		// activeNetwork stays null and the task behaves as if offline.
		if(fragment.isAdded()){
			connectivityManager = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			activeNetwork = connectivityManager.getActiveNetworkInfo();
		}
		// Kept in a field because showCategories, running later on the UI thread, chooses the
		// cache path from it.
		networkConnected = activeNetwork != null && activeNetwork.isConnected();

        if (networkConnected) {
        	
    		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        	
        	nameValuePairs.add(new BasicNameValuePair("cust_id","101"));
        	
            response = JsonParser.postForm(url[0], nameValuePairs);
            
            if(response!=null){
            	// The response is cached before it is parsed, so even a response that fails to
            	// parse replaces the copy read when offline.
            	fragment.prefs.putName("http://www.catalog.example/webservice/index.php/jsoner/getCategory", response);
            	fragment.items = parseCategories(response);
            }
        }
        return fragment.items;
    }

    /**
     * Offline, tempCategories is the same list object as fragment.items, so parsing the cache here
     * also fills the list used for the second adapter below. Offline with nothing cached gives the
     * check-internet toast and then an empty adapter. Online, an empty list (null response or no
     * groups) gives the slow-network toast instead of an adapter.
     */
    protected void showCategories(ArrayList tempCategories) {
        super.onPostExecute(tempCategories);

        if(!networkConnected) {
        	String data = fragment.prefs.getName("http://www.catalog.example/webservice/index.php/jsoner/getCategory");
        	if (data != null) {
            	ArrayList<Category> tempCategories2 = parseCategories(data);
            	// getActivity() is null once the fragment is detached, so each UI step is guarded
            	// by isAdded().
            	if(fragment.isAdded()){
	            	MenuAdapter adapter = new MenuAdapter(fragment.getActivity(), tempCategories2);
	                
					fragment.drawerList.setAdapter(adapter);
            	}
            } else {
        	  	if(fragment.isAdded()){
                    Toast.makeText(fragment.getActivity(), R.string.Check_Internet, Toast.LENGTH_LONG).show();
        	  	}
            }
        }
        
        // Offline, this branch is taken even for an empty list, so the drawer shows whatever the
        // cache gave, possibly nothing.
        if (!tempCategories.isEmpty() || !networkConnected) {
            	if(fragment.isAdded()){
	            	MenuAdapter adapter = new MenuAdapter(fragment.getActivity(), tempCategories);
	                
					fragment.drawerList.setAdapter(adapter);
            	}
        } else {
        	if(fragment.isAdded()){
        		Toast.makeText(fragment.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
        	}
        }
    }

	@Override
	protected Object doInBackground(Object... url) {
		// Runs on a worker thread; fetchCategories posts only to the first URL.
		return fetchCategories((String[]) url);
	}

	@Override
	protected void onPostExecute(Object tempCategories) {
		showCategories((ArrayList) tempCategories);
	}
}
