/*
 * Fetches the category list, caches the raw response, and fills the CategoryFragment's grid or
 * list with it, falling back to the cached response when offline. onPreExecute shows a loading
 * dialog. doInBackground runs loadCategories to check the network, POST the customer id and parse
 * the response. onPostExecute runs showCategories on the UI thread to pick the adapter, show
 * toasts and hide the video entry. Parsing fills fragment.items and the static
 * NewMainActivity.videoAvailable, and the connected flag set in the background step decides which
 * branch runs afterwards.
 */
package telnelor.fragments;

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

import telnelor.activity.NewMainActivity;
import telnelor.adapters.ItemListAdapter;
import telnelor.http.JsonParser;
import telnelor.model.Category;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeCategoryLoadTask extends AsyncTask
{
    final CategoryFragment fragment;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes the background write
     * visible on the UI thread.
     */
    private boolean connected;
    JSONObject rootJson;
    JSONArray productGroups;
    String responseJson;
    
    public HomeCategoryLoadTask(final CategoryFragment f) {
        this.rootJson = null;
        this.productGroups = null;
        this.fragment = f;
    }
    
    /**
     * Expects an object whose Company array has a first element carrying is_video and a Pro_Group
     * array. Each group's title, id and icon become one Category appended to fragment.items, and
     * that same list is returned. Any JSONException, such as one from a missing key, stops parsing
     * at that point and keeps the categories already added.
     */
    public ArrayList parseCategories(final String responseJson) {
        try {
            this.rootJson = new JSONObject(responseJson);
            final JSONArray array = this.rootJson.getJSONArray("Company");
            // Sets a static flag that showCategories later uses to hide the video entry.
            NewMainActivity.videoAvailable = array.getJSONObject(0).getBoolean("is_video");
            this.productGroups = this.rootJson.getJSONArray("Company").getJSONObject(0).getJSONArray("Pro_Group");
            if (this.productGroups != null) {
                for (int j = 0; j < this.productGroups.length(); ++j) {
                    final JSONObject jsonCategory = (JSONObject)this.productGroups.get(j);
                    if (jsonCategory != null) {
                        final Category category = new Category();
                        final String title = jsonCategory.getString("title");
                        // Capitalises the first letter of each title, so "bikes" becomes "Bikes".
                        // An empty title stays empty.
                        category.setTitle(title.isEmpty() ? title : Character.toUpperCase(title.charAt(0)) + title.substring(1));
                        category.setId(jsonCategory.getString("id"));
                        category.setIcon(jsonCategory.getString("icon"));
                        // Appends rather than replaces, which is why loadCategories starts
                        // fragment.items as a new list.
                        this.fragment.items.add(category);
                    }
                }
            }
        }
        catch (JSONException e) {
            System.out.println("Exception is ::" + e);
        }
        return this.fragment.items;
    }
    
    protected ArrayList loadCategories(final String... params) {
        // Starts a fresh list on each run so categories from an earlier load are not repeated.
        // When offline, this list stays empty and is returned as it is.
        this.fragment.items = new ArrayList();
        NetworkInfo activeNetwork = null;
        // If the fragment is detached, no network info is read and the load counts as offline.
        if (this.fragment.isAdded()) {
            activeNetwork = ((ConnectivityManager)this.fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        }
        this.connected = (activeNetwork != null && activeNetwork.isConnected());
        if (this.connected) {
            final List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>();
            postParam.add(new BasicNameValuePair("cust_id", "101"));
            this.responseJson = JsonParser.postForm(params[0], postParam);
            if (this.responseJson != null) {
                // The raw body is saved under the category endpoint key before parsing, so the
                // offline path in showCategories can parse it again later.
                this.fragment.prefs.putName("http://www.catalogvendor.example/webservice/index.php/jsoner/getCategory", this.responseJson);
                this.fragment.items = this.parseCategories(this.responseJson);
            }
        }
        return this.fragment.items;
    }
    
    @Override
    protected Object doInBackground(final Object... params) {
        return this.loadCategories((String[])params);
    }
    
    protected void showCategories(final ArrayList itemsList) {
        super.onPostExecute(itemsList);
        if (!this.connected) {
            // offline: fall back to the cached category response
            final String cacheCategory = this.fragment.prefs.getName("http://www.catalogvendor.example/webservice/index.php/jsoner/getCategory");
            if (cacheCategory != null) {
                // parseCategories appends into fragment.items, the list loadCategories returned as
                // itemsList, so the later else branch sees these categories too.
                final ArrayList itemlist = this.parseCategories(cacheCategory);
                if (this.fragment.isAdded()) {
                    if (this.fragment.viewMode.equals("gridview")) {
                        this.fragment.gridAdapter = new ItemListAdapter(this.fragment.getActivity(), R.layout.item_row, itemlist);
                        this.fragment.gridView.setAdapter(this.fragment.gridAdapter);
                        // In grid mode the list is also published as the static
                        // NewMainActivity.cartItems.
                        NewMainActivity.cartItems = itemlist;
                    }
                    else {
                        this.fragment.listAdapter = new ItemListAdapter(this.fragment.getActivity(), R.layout.list_row, itemlist);
                        this.fragment.listView.setAdapter(this.fragment.listAdapter);
                        NewMainActivity.cartItems = itemlist;
                    }
                }
            }
            else if (this.fragment.isAdded()) {
                Toast.makeText(this.fragment.getActivity(), R.string.Check_Internet, Toast.LENGTH_LONG).show();
            }
        }
        // Being connected with nothing parsed, as after a failed request, gives a slow-network
        // toast. Every other case, offline included, sets an adapter from itemsList.
        if (itemsList.isEmpty() && this.connected) {
            if (this.fragment.isAdded()) {
                Toast.makeText(this.fragment.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
            }
        }
        else if (this.fragment.isAdded()) {
            if (this.fragment.viewMode.equals("gridview")) {
                this.fragment.gridAdapter = new ItemListAdapter(this.fragment.getActivity(), R.layout.item_row, itemsList);
                this.fragment.gridView.setAdapter(this.fragment.gridAdapter);
                NewMainActivity.cartItems = itemsList;
            }
            else {
                this.fragment.listAdapter = new ItemListAdapter(this.fragment.getActivity(), R.layout.list_row, itemsList);
                this.fragment.listView.setAdapter(this.fragment.listAdapter);
            }
        }
        // The video entry is hidden here, on the UI thread, once the categories are parsed.
        if (!NewMainActivity.videoAvailable) {
            this.fragment.videoText.setVisibility(View.GONE);
        }
        if (this.fragment.progressDialog != null && this.fragment.progressDialog.isShowing()) {
            this.fragment.progressDialog.dismiss();
        }
        // The grid or list is made visible whatever the outcome, even when it is empty.
        if (this.fragment.viewMode.equals("gridview")) {
            this.fragment.gridView.setVisibility(View.VISIBLE);
        }
        else {
            this.fragment.listView.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected void onPostExecute(final Object itemsList) {
        this.showCategories((ArrayList)itemsList);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // No dialog is shown when the fragment is detached, and showCategories only dismisses a
        // dialog that is showing.
        if (this.fragment.isAdded()) {
            this.fragment.progressDialog = new ProgressDialog(this.fragment.getActivity());
            this.fragment.progressDialog.setIndeterminate(true);
            this.fragment.progressDialog.setCancelable(true);
            this.fragment.progressDialog = ProgressDialog.show(this.fragment.getActivity(), "", "Loading...", true);
        }
    }
}
