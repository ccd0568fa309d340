/*
 * Loads the home screen, a banner image and a grid of items, from the network or from JSON cached
 * in prefStore. onPreExecute shows a progress dialog; fetchHomeData runs in the background,
 * posting to the home and banner URLs and fetching the customer JSON, caching each reply and
 * parsing home items into owner.items; applyHomeResult then fills grid and banner on the UI thread
 * and dismisses the dialog. All state lives on the HomeFragment owner, where connected and
 * configChanged together choose between fresh data and the cache.
 */
package telnelor.detail;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;
import java.util.List;

import telnelor.activity.ExpandableHeightGridView;
import telnelor.adapters.ProductGridAdapter;
import telnelor.http.JsonParser;
import telnelor.images.ImageLoader;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeLoadTask extends AsyncTask{
final HomeFragment owner;
public HomeLoadTask(HomeFragment owner) {
	this.owner=owner;
}
protected ArrayList fetchHomeData(String... params) {
	
	// Reset first, so the returned list is empty whenever nothing is fetched: offline, after a
	// configuration change, or when the home request fails.
	owner.items= new ArrayList();
	ConnectivityManager cm =null;
	NetworkInfo activeNetwork=null;
	// When the fragment is detached no network info is read and connected ends up false.
	if(owner.isAdded())
	{
		cm = (ConnectivityManager) owner.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		activeNetwork = cm.getActiveNetworkInfo();
	}
	
	owner.connected = activeNetwork != null && activeNetwork.isConnected();
	
	if(!owner.configChanged && owner.connected)
	{
		
		List nameValuePairs=new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("customerIdgetHome","101"));
		owner.homeJson=JsonParser.postForm(params[0], nameValuePairs);
		// The same pair list is reused for the banner request, so it is cleared to send only
		// customer_id.
		nameValuePairs.clear();
		
		nameValuePairs.add(new BasicNameValuePair("customer_id","101"));
		owner.bannerJson=JsonParser.postForm(params[1], nameValuePairs);
		String latitudeJson=JsonParser.fetchCustomerJson(params[2]);
		if(latitudeJson!=null)
		{
			owner.prefStore.putName("json_params_homedisplayfragment_large", latitudeJson);
		}
		if(owner.bannerJson!=null)
		{
			owner.prefStore.putName("jsonData_banner", owner.bannerJson);
		}
		if(owner.homeJson!=null)
		{
		      String key="http://www.handybuzz.com/handybuzzwebservice/index.php/jsoner/getHome";
			  // Stored before loadHomeItems runs, because that method parses the cached copy.
			  owner.prefStore.putName(key, owner.homeJson);
			  owner.items=owner.loadHomeItems(owner.homeJson);
		}
		
	}
	
	return owner.items;
} 

protected void applyHomeResult(ArrayList result) {
	super.onPostExecute(result);
	
	// Offline branch: rebuild banner and grid from cached JSON; the grid adapter here gets the
	// getcurrency token as its third argument.
	if(!owner.connected)
	{
		
		String jsonData= owner.prefStore.getName("http://www.handybuzz.com/handybuzzwebservice/index.php/jsoner/getHome");
		String bannerJsonData=owner.prefStore.getName("jsonData_banner");
		if(bannerJsonData!=null)
		{
			try{
				JSONObject jobject=new JSONObject(bannerJsonData);
	           if(jobject!=null)
	           {
	        	   // optJSONArray returns null instead of throwing when Banner is missing; only
	        	   // the first banner's file is loaded, and an empty array throws and is printed.
	        	   JSONArray bannerArray=jobject.optJSONArray("Banner");
	        	   if(bannerArray!=null)
	        	   {
		        		   JSONObject singleObj = bannerArray.getJSONObject(0);
	        		       String file= singleObj.getString("file");
	        		       ImageView banner = (ImageView)owner.rootView.findViewById(R.id.banner);
	        		       if(owner.isAdded())
	        		       {
	        		    	   ImageLoader imgLoader= new ImageLoader(owner.getActivity());
	        		    	   imgLoader.loadImage(file, banner, null);
	        		    	}
	        	   }
	           }
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(jsonData!=null) {
				ArrayList homeItems=owner.loadHomeItems(jsonData);
				if(homeItems!=null) {
					owner.gridView = (ExpandableHeightGridView)owner.rootView.findViewById(R.id.gethome_gridview);
					if(owner.isAdded())
					{
						ProductGridAdapter adapter = new ProductGridAdapter(owner.getActivity(), homeItems, owner.prefStore.getToken("getcurrency"));
						owner.gridView.setAdapter(adapter);
					}
				}
		}
		else if(owner.isAdded())
		{
			// No cached home JSON to fall back on.
			Toast.makeText(owner.getActivity(), R.string.Check_Internet, Toast.LENGTH_LONG).show();
		}
	}
	
	// After a configuration change the fetch was skipped, so the same cache restore runs, but with
	// no toast when the cache is empty.
	if(owner.configChanged && owner.connected)
	{
		String jsonData= owner.prefStore.getName("http://www.handybuzz.com/handybuzzwebservice/index.php/jsoner/getHome");
		String bannerJsonData=owner.prefStore.getName("jsonData_banner");
		if(bannerJsonData!=null)
		{
			try{
				JSONObject jobject=new JSONObject(bannerJsonData);
	           if(jobject!=null)
	           {
	        	   JSONArray bannerArray=jobject.optJSONArray("Banner");
	        	   if(bannerArray!=null)
	        	   {
		        		   JSONObject singleObj = bannerArray.getJSONObject(0);
	        		       String file= singleObj.getString("file");
	        		       ImageView banner = (ImageView)owner.rootView.findViewById(R.id.banner);
	        		       if(owner.isAdded())
	        		       {
	        		    	   ImageLoader imgLoader= new ImageLoader(owner.getActivity());
	        		    	   imgLoader.loadImage(file, banner, null);
	        		    	}
	        	   }
	           }
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(jsonData!=null) {
				ArrayList homeItems=owner.loadHomeItems(jsonData);
				if(homeItems!=null) {
					owner.gridView = (ExpandableHeightGridView)owner.rootView.findViewById(R.id.gethome_gridview);
					if(owner.isAdded())
					{
					ProductGridAdapter adapter = new ProductGridAdapter(owner.getActivity(), homeItems, owner.prefStore.getToken("getcurrency"));
					owner.gridView.setAdapter(adapter);
					}
				}
		}
	}
	
	
	
	// Only a live, fresh fetch with no items counts as slow. Example: connected, configChanged
	// false, home POST returns null, so result is empty and the toast shows.
	if (result.isEmpty() && owner.connected  && !owner.configChanged) 
	{
		if(owner.isAdded())
		{
		Toast.makeText(owner.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
		}
	}
	else
	{
	    // Also reached after both cache branches, so the adapter is set again over result, which
	    // is owner.items and holds any items loadHomeItems appended, with the first value from the
	    // cached customer JSON as third argument.
	    owner.gridView = (ExpandableHeightGridView)owner.rootView.findViewById(R.id.gethome_gridview);
		String json_params = owner.prefStore.getName("json_params_homedisplayfragment_large");
		String current_cust = owner.parseFirstValue(json_params);
		if(owner.isAdded())
		{
		    ProductGridAdapter adapter = new ProductGridAdapter(owner.getActivity(), result, current_cust);
		    owner.gridView.setAdapter(adapter);
		}
		// bannerJson is set only by the banner request in fetchHomeData; when it is null no banner
		// is loaded here.
		if(owner.bannerJson!=null)
		{
				try{
					JSONObject jobject = new JSONObject(owner.bannerJson);
		           if(jobject!=null)
		           {
		        	   JSONArray bannerArray=jobject.optJSONArray("Banner");
		        	   if(bannerArray!=null)
		        	   {
			        		   JSONObject singleObj = bannerArray.getJSONObject(0);
		        		       String file= singleObj.getString("file");
		        		       ImageView banner = (ImageView) owner.rootView.findViewById(R.id.banner);
		        		       if(owner.isAdded())
		        		       {
		        		      ImageLoader imgLoader= new ImageLoader(owner.getActivity());
		        		      imgLoader.loadImage(file, banner, null);
		        		       }
		        	   }
		           }
				}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	// Dismissed whichever branch ran above.
	if(owner.progressDialog!=null)
	{
		if(owner.progressDialog.isShowing())
		 {
			owner.progressDialog.dismiss();
		}
	}
}

@Override
protected void onPreExecute() 
{
	super.onPreExecute();
	if(owner.isAdded())
	{
	owner.progressDialog = new ProgressDialog(owner.getActivity());
	owner.progressDialog.setIndeterminate(true);
	owner.progressDialog.setCancelable(true);
	// show creates and displays the dialog kept in owner.progressDialog, which applyHomeResult and
	// onDestroy dismiss; setContentView then swaps in the custom progress layout.
	owner.progressDialog = ProgressDialog.show(owner.getActivity(), "", "Loading.", true);
	owner.progressDialog.setContentView(R.layout.progress_layout);
	}
}
@Override
protected Object doInBackground(Object... arg0) {
	// The cast holds because HomeFragment passes a String[] to execute, which becomes the varargs
	// array itself.
	return fetchHomeData((String[])arg0);
}
@Override
protected void onPostExecute(Object result) {
	applyHomeResult((ArrayList) result);
}
}
