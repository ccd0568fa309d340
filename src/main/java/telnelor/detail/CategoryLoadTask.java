/*
 * Loads one category's products into a CategoryFragment's list or grid, showing an indeterminate
 * progress dialog while it runs. onPreExecute opens the dialog. doInBackground calls loadProducts,
 * which posts the customer and group ids, stores the reply in settings and parses it through the
 * fragment. onPostExecute hands the list to displayProducts. All state sits on the fragment,
 * including products, response, loaded, configChanged, mode and the views. When offline, or after
 * a configuration change, displayProducts parses the stored reply instead of using a fresh fetch.
 */
package telnelor.detail;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import telnelor.adapters.ProductListAdapter;
import telnelor.http.JsonParser;

public class CategoryLoadTask extends AsyncTask
{
	final CategoryFragment fragment;

	public CategoryLoadTask(CategoryFragment fragment)
	{
		this.fragment = fragment;
	}
	 protected Object doInBackground(Object...params)
	 {
			return loadProducts( (String[])params );
	 }

	 protected void onPostExecute(Object result)
	 {
		 displayProducts ((ArrayList) result);
	 }
	 
	 /**
	  * Starts from a new empty list, so a skipped or failed fetch returns an empty list rather
	  * than null. The fetch runs only when online and when no configuration change is flagged. The
	  * connectivity result goes into fragment.loaded for displayProducts.
	  */
	 protected ArrayList loadProducts(String... str)
	 {
		 fragment.products = new ArrayList();
			NetworkInfo info =null;
			  if (fragment.isAdded())
				  info = ((ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			
			  fragment.loaded = info != null && info.isConnected();
			  if(!fragment.configChanged && fragment.loaded)
			  {
				  List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
				  list.add( new BasicNameValuePair("customerId", "101"));
				  list.add(new BasicNameValuePair("group_id", fragment.query ));
				  
				  fragment.response = JsonParser.postForm(str[0], list);
				  if(fragment.response != null)
				  {
					  // The storage key is a fixed getItem URL prefix plus the category value that
					  // settings maps from the query. displayProducts reads back with the same
					  // key.
					  fragment.settings.putName("http://www.catalog-service.example/webservice/index.php/jsoner/getItem?&category_id=" + fragment.settings.getValue( fragment.query ), fragment.response);
					  fragment.products = fragment.parseProducts(fragment.response );
				  }
			  }
			  return fragment.products;
	 }
	
	 /**
	  * ProgressDialog.show builds and shows its own dialog, and that dialog is what progressDialog
	  * ends up holding. displayProducts later dismisses it.
	  */
	 protected void onPreExecute()
	 {
		 super.onPreExecute();
			if (fragment.isAdded())
			{
				fragment.progressDialog = new ProgressDialog(fragment.getActivity());
				fragment.progressDialog.setIndeterminate(true);
				fragment.progressDialog.setCancelable(true);
				fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "","Loading." , true);
			  }

	 }
	 
	 /**
	  * Runs up to three stages in order: the offline fallback, the stored grid after a
	  * configuration change, and then an adapter over result. Each stage sets an adapter only
	  * while the fragment is attached.
	  */
	 protected void displayProducts(final ArrayList result)
		{
		 	super.onPostExecute(result);
			ProductListAdapter adapter = null;
			if(!fragment.loaded)
			{
				// load products from preferences
				String json = fragment.settings.getName( "http://www.catalog-service.example/webservice/index.php/jsoner/getItem?&category_id=" + fragment.settings.getValue( fragment.query ));
				if(json != null)
				{
					 ArrayList cached = fragment.parseProducts( json );
					 if(cached != null)
					 {
						 // The extra argument each adapter receives is the value parsed from the
						 // stored json_params_homedisplayfragment_large entry.
						 String decoded = fragment.settings.getName("json_params_homedisplayfragment_large");
						 String resultZ = fragment.parseValue( decoded );
						if (fragment.isAdded())
						{
						 if( fragment.mode.equals("listview") )
						 {
							 adapter = new  ProductListAdapter(fragment.getActivity(), cached ,resultZ , R.layout.listitemdisplay );
							 fragment.listView.setAdapter(adapter);
						 }
						 else
						 {
							adapter = new  ProductListAdapter(fragment.getActivity(), cached ,resultZ , R.layout.grid_item_lay );
							fragment.gridView.setAdapter(adapter);
						 }
						}
					 }
				}
				else
				{
					if (fragment.isAdded())
					{
						Toast.makeText(fragment.getActivity(), R.string.Check_Internet, Toast.LENGTH_LONG).show();
					}
				}
			}
			
			// After a configuration change while online the cached response is shown in the grid
			// layout, whatever the mode; offline the branch above has already shown it.
			if(fragment.configChanged && fragment.loaded)
			{
				String json = fragment.settings.getName( "http://www.catalog-service.example/webservice/index.php/jsoner/getItem?&category_id=" + fragment.settings.getValue( fragment.query ));
				if(json != null)
				{
					 ArrayList cached = fragment.parseProducts( json );
					 if(cached != null)
					 {
						 String decoded = fragment.settings.getName("json_params_homedisplayfragment_large");
						 String resultZ = fragment.parseValue( decoded );
						if (fragment.isAdded())
						{
						adapter = new  ProductListAdapter(fragment.getActivity(), cached ,resultZ , R.layout.grid_item_lay );
						fragment.gridView.setAdapter(adapter);
						}
					 }
				}
			}
			
			// The slow-network toast appears only for an online, unskipped fetch that returned
			// nothing while the fragment's response or items is null. Every other case falls
			// through to an adapter over result.
			if(result.isEmpty() && fragment.loaded && !fragment.configChanged)
			{
				if(fragment.response == null || fragment.items == null)
					if (fragment.isAdded())
					{
						Toast.makeText(fragment.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
					}
			}
			else
			{
				 String decoded = fragment.settings.getName("json_params_homedisplayfragment_large");
				 String resultZ = fragment.parseValue( decoded );
				 if (fragment.isAdded())
					{
				 		if( fragment.mode.equals("listview") )
						 {
						 	adapter = new  ProductListAdapter(fragment.getActivity(), result ,resultZ , R.layout.listitemdisplay );
						 	fragment.listView.setAdapter(adapter);
						 }
						 else
						 {
							adapter = new  ProductListAdapter(fragment.getActivity(), result ,resultZ , R.layout.grid_item_lay );
							fragment.gridView.setAdapter(adapter);
						 }
					}
					
			}
				// Whatever the outcome, the dialog is closed and the view for the current mode is
				// made visible. Any mode other than "gridview" shows the list.
				if (fragment.progressDialog != null && fragment.progressDialog.isShowing())
					fragment.progressDialog.dismiss();
				if(fragment.mode.equals("gridview"))
					fragment.gridView.setVisibility(View.VISIBLE);
				else
					fragment.listView.setVisibility(View.VISIBLE);
			
		}
}
