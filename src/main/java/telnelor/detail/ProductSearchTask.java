/*
 * Runs a product search off the main thread and binds the outcome to the owning
 * ProductListFragment. onPreExecute shows a progress dialog. loadItems posts fragment.query when a
 * network is active and caches the raw reply. showResults, back on the main thread, either
 * reparses that cache when offline or binds fresh results, then dismisses the dialog. Parsed
 * products collect in fragment.items, which is the same list showResults receives. The fields
 * connected, result and items carry the background outcome into showResults.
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

import telnelor.adapters.ProductListAdapter;
import telnelor.http.HttpHelper;
import telnelor.model.Settings;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the product list for fragment.query in the background, caches the raw response, and
 * binds it to the list or grid view that matches fragment.mode.
 */
public class ProductSearchTask extends AsyncTask {

    @Override
    protected Object doInBackground(Object... urls) {
        return loadItems((String[]) urls);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResults((ArrayList) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (fragment.isAdded()) {
            fragment.progressDialog = new ProgressDialog(fragment.getActivity());
            fragment.progressDialog.setIndeterminate(true);
            fragment.progressDialog.setCancelable(true);
            fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "", "Loading.", true);
            // Setting the content after show() replaces the default progress view with
            // progress_layout.
            fragment.progressDialog.setContentView(R.layout.progress_layout);
        }
    }

    /**
     * The JSON object most recently read by parseItems.
     */
    JSONObject item;
    /**
     * Written by loadItems on the worker thread and read by showResults on the main thread; it is
     * also false when the fragment was detached.
     */
    private boolean connected;

    public ProductSearchTask(ProductListFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Appends one Settings per entry of the "Item" array to fragment.items and returns that same
     * list. A JSONException, such as a missing key in one entry, stops parsing but keeps the
     * entries added before it. If "Item" itself is absent, the items field is left unchanged.
     */
    public ArrayList parseItems(String response) {
        try {
            JSONObject root = new JSONObject(response);
            items = root.getJSONArray("Item");
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    item = (JSONObject) items.get(i);
                    if (item != null) {
                        Settings priceFooterItem = new Settings();
                        // image goes to title, price to footer, title to subtitle, and id to
                        // color.
                        priceFooterItem.setTitle(item.getString("image"));
                        priceFooterItem.setFooter(item.getString("price"));
                        priceFooterItem.setSubtitle(item.getString("title"));
                        priceFooterItem.setColor(item.getString("id"));
                        fragment.items.add(priceFooterItem);
                    }
                }
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return fragment.items;
    }

    /**
     * The "Item" array of the last parsed reply. It stays null when no reply was parsed or the
     * reply lacked that array, and showResults uses this to pick its message.
     */
    JSONArray items;
    /**
     * Raw server reply; null when offline or when the request returned nothing.
     */
    String result;

    protected ArrayList loadItems(String... urls) {
        // A fresh list for each run, so a new search never shows products from the previous one;
        // showResults receives this same list object.
        fragment.items = new ArrayList<Settings>();

        ConnectivityManager cMgr = null;
        NetworkInfo ni = null;

        // Without an attached activity the network is not checked, so connected stays false and
        // showResults takes the offline branch.
        if(fragment.isAdded())
        {
            cMgr = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            ni = cMgr.getActiveNetworkInfo();
        }
        connected = ni != null && ni.isConnected();

        if (connected) {

            List<NameValuePair> postArgs = new ArrayList<>();
            postArgs.add(new BasicNameValuePair("message", fragment.query));
            postArgs.add(new BasicNameValuePair("customerid", "101"));

            HttpHelper helper = new HttpHelper();
            result = helper.sendRequest(urls[0], 2,
                    postArgs);

            if (result != null)
            {
                // The raw response is cached under a key built from the search term; the offline
                // branch reads the same key.
                fragment.preferences.putName("http://www.catalogapi.example/webservice/searchitem.php" + fragment.preferences.getValue(fragment.query), result);
                fragment.items = parseItems(result);
            }
        }

        return fragment.items;

    }

    protected void showResults(ArrayList result) {
        super.onPostExecute(result);

        // Offline, the result list is empty at this point. parseItems then fills that same list
        // from the cached reply, so the adapters below show the cached products.
        if (!connected) {
            String currentResult = fragment.preferences.getName("http://www.catalogapi.example/webservice/searchitem.php" + fragment.preferences.getValue(fragment.query));

            if(currentResult != null){
                ArrayList items;
                items= parseItems(currentResult);
                if (items != null && fragment.isAdded()) {
                    if (fragment.mode.equals("listview")) {
                        // The offline adapter gets the getcurrency token as its third argument.
                        ProductListAdapter adapter = new ProductListAdapter(
                                fragment.getActivity(), result,
                                fragment.preferences.getToken("getcurrency"),
                                R.layout.listitemdisplay); // setting
                        // adapter
                        fragment.listView.setAdapter(adapter);
                    } else {
                        ProductListAdapter adapter = new ProductListAdapter(
                                fragment.getActivity(), result,
                                fragment.preferences.getToken("getcurrency"),
                                R.layout.grid_item_lay);
                        fragment.gridView.setAdapter(adapter);
                    }
                }
            }
            else{
                // There is no cached reply for this query, so only a toast is shown.
                if(fragment.isAdded()) {
                    Toast.makeText(fragment.getActivity(), R.string.Check_Internet,
                            Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // Worked cases: a reply that had no "Item" array (result set, items null) shows
            // No_Result_Found and hides the toggle and cart buttons. No reply at all shows the
            // Slow_Network toast. An "Item" array that was present but empty shows neither.
            if (result.isEmpty()) {
                if (this.result != null && items == null) {
                    fragment.categoryTitle.setText(R.string.No_Result_Found);
                    fragment.toggleButton.setVisibility(View.INVISIBLE);
                    fragment.addToCartButton.setVisibility(View.INVISIBLE);
                }
                if (this.result == null && items == null && fragment.isAdded()) {
                    Toast.makeText(fragment.getActivity(),
                            R.string.Slow_Network, Toast.LENGTH_LONG).show();
                }
            } else {
                fragment.categoryTitle.setText(fragment.query);
                fragment.toggleButton.setVisibility(View.VISIBLE);
                fragment.addToCartButton.setVisibility(View.VISIBLE);

                // The third adapter argument here is the first "value" in the cached params JSON,
                // or an empty string if it cannot be read.
                String paramsResponse = fragment.preferences.getName("json_params_homedisplayfragment_large");
                String imageIndex = extractValue(paramsResponse);

                if(fragment.isAdded()) {
                    if (fragment.mode.equals("listview")) {
                        ProductListAdapter adapter = new ProductListAdapter(
                                fragment.getActivity(), result,
                                imageIndex,
                                R.layout.listitemdisplay); // setting
                        // adapter
                        fragment.listView.setAdapter(adapter);
                    } else {
                        ProductListAdapter adapter = new ProductListAdapter(
                                fragment.getActivity(), result,
                                imageIndex,
                                R.layout.grid_item_lay);
                        fragment.gridView.setAdapter(adapter);
                    }
                }
            }
        }

        // Dismissed after every branch, whether offline or online.
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }

        // Here any mode other than "gridview" shows the list view.
        if(fragment.mode.equals("gridview"))
        {
            fragment.gridView.setVisibility(View.VISIBLE);
        }
        else
        {
            fragment.listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the "value" string of the first object in a JSON array, for example "abc" from
     * [{"value":"abc"}]. Any JSONException, including one from an empty array or a missing key,
     * yields an empty string.
     */
    public String extractValue(String indexJSONobj) {
        String valueStore = "";
        try
        {
            JSONArray jArray = new JSONArray(indexJSONobj);
            if (jArray != null) {
                JSONObject jObject = jArray.getJSONObject(0);
                valueStore = jObject.getString("value");
            }
        }
        catch (JSONException e)
        {
            System.out.println("Exception is ::"+e);
        }

        return valueStore;

    }

    final ProductListFragment fragment;
}
