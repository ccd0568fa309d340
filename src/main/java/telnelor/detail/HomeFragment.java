/*
 * Hosts the home product grid and holds the state that HomeLoadTask and HomeItemClickListener read
 * and write: the item list, raw home and banner replies, network and configuration flags,
 * prefStore, the root view and the progress dialog. onCreateView inflates the layout and starts
 * HomeLoadTask, whose results fill the grid; a configuration change swaps in SplashFragment and
 * sets configChanged so a later load serves cached JSON instead of fetching.
 */
package telnelor.detail;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import telnelor.activity.ExpandableHeightGridView;
import telnelor.model.Preferences;
import telnelor.model.Settings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
/**
 * Settings items shown by the grid and indexed by clicks; HomeLoadTask replaces it before each
 * load and loadHomeItems appends to it.
 */
ArrayList items;
String homeJson,bannerJson;
HomeLoadTask loadTask;
JSONArray itemsArray;
public static HomeFragment instance;
ProgressDialog progressDialog;
boolean connected,configChanged;
Preferences prefStore;
ExpandableHeightGridView gridView;
View rootView;


/**
 * Parses the home JSON cached in prefStore under the home URL key, not the passed string, so that
 * JSON must be stored first. Each item maps image to title, price to footer, title to subtitle and
 * id to color; a JSONException stops the loop, is printed, and the items added so far are
 * returned.
 */
public ArrayList loadHomeItems(String data) {

	try {
		String key="http://www.handybuzz.com/handybuzzwebservice/index.php/jsoner/getHome";
		String jsonData= prefStore.getName(key);
		JSONObject jobj=new JSONObject(jsonData);
		itemsArray = jobj.getJSONArray("items");
		
		if(itemsArray!=null)
		{
			for(int i=0; i<itemsArray.length(); i++)
			{
				JSONObject itemobj=(JSONObject)itemsArray.get(i);
				if(itemobj!=null)
				{
					Settings home=new Settings();
					
					String image_url=itemobj.getString("image");
					String image_price=itemobj.getString("price");
					String image_title=itemobj.getString("title");
					home.setTitle(image_url);
					home.setFooter(image_price);
					home.setSubtitle(image_title);
					home.setColor(itemobj.getString("id"));
					 items.add(home);
				}
			}
		}
	}
	catch (JSONException e)
	{
		System.out.println("Exception is ::"+e);
	}
	return items;
}

/**
 * Returns the "value" of the first object in a JSON array, or an empty string when parsing fails
 * or the array is empty.
 */
public String parseFirstValue(String value) {
	String current_cust_value="";
	try {
		JSONArray current_customer = new JSONArray(value);
		if(current_customer!=null)
		{
			 JSONObject test = current_customer.getJSONObject(0);
			 current_cust_value = test.getString("value");           
		}
		
	}
	catch (JSONException e) {
		System.out.println("Exception is ::"+e);
	}
	return current_cust_value;
}

	
@Override
public void onConfigurationChanged(Configuration newConfig) 
{
	super.onConfigurationChanged(newConfig);
	SplashFragment homeFragment = new SplashFragment(getActivity());      
	android.support.v4.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
	ft.replace(R.id.frameLayout, homeFragment);
	ft.addToBackStack(null);
	try{
	// commit can throw, for example once the activity state is saved; the exception is printed and
	// configChanged is still set.
	ft.commit();
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	configChanged=true;
}
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
}
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	instance = this;
	rootView = inflater.inflate(R.layout.home_large, container, false);
	ExpandableHeightGridView homeGrid = (ExpandableHeightGridView)rootView.findViewById(R.id.gethome_gridview);
	homeGrid.setExpanded(true);
	homeGrid.setOnItemClickListener(new HomeItemClickListener(HomeFragment.this));
	prefStore= new Preferences(getActivity());
	// prefStore must exist before execute, since the background fetch writes the cache through it.
	// The URLs go in fixed order: params[0] home items, params[1] banner, params[2] the customer
	// JSON whose first value reaches the grid adapter.
	loadTask = new HomeLoadTask(this);
	loadTask.execute(new String[]{"http://www.catalog-service.example/webservice/index.php",
					"http://www.catalog-service.example/webservice/index.php",
					"http://www.catalog-service.example/webservice/latitudeandlongtitude.php"});
	
	return rootView;
}

@Override
public void onDestroy() {
	super.onDestroy();
	// A cancelled AsyncTask does not run onPostExecute against the destroyed fragment; the dialog
	// is dismissed so it does not outlive its window.
	loadTask.cancel(true);
	 //dismiss the progress dialog
	if(progressDialog!=null)
	{
		if(progressDialog.isShowing())
		 {
			progressDialog.dismiss();
		}
	}
}
}
