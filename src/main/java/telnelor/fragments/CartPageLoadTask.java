/*
 * Loads one page of cart items and adds a row for each to the fragment's testLinear layout.
 * onPreExecute may show a loading dialog, and doInBackground runs fetchItems off the UI thread to
 * POST the customer id and the fragment's categoryId and hand the response body to the fragment's
 * parseItems. onPostExecute then passes that list to showItems on the UI thread. Every row's
 * checkbox and quantity field carry the fragment's running itemCount as their tag, which
 * CartPageCheckBoxListener and CartPageQuantityWatcher use to reach the matching entry in the
 * fragment's allItems.
 */
package telnelor.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handybuzz.cosmotricycleindustries.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import telnelor.model.Settings;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class CartPageLoadTask extends AsyncTask
{
    /**
     * Supplies categoryId, the views, imageLoader and the shared itemCount and allItems that the
     * row listeners reach through this task.
     */
    final CartFragment fragment;
    /**
     * Set only when onPreExecute shows a dialog; on other pages it stays null, so showItems skips
     * the dismiss.
     */
    ProgressDialog progressDialog;

    public CartPageLoadTask(final CartFragment f) {
        this.fragment = f;
    }

    /**
     * Expects the endpoint URL in urls[0]. The three caught exceptions are only printed, so a
     * failed request leaves responseString as its empty initial value, and that value is still
     * passed to parseItems.
     */
    protected ArrayList fetchItems(final String... urls) {
        final ArrayList items = new ArrayList();
        final List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("customerId", "101"));
        nameValuePairs.add(new BasicNameValuePair("group_id", this.fragment.categoryId));
        final HttpClient httpClient = new DefaultHttpClient();
        final HttpPost httpPost = new HttpPost(urls[0]);
        String responseString = "";
        try {
            // Both UnsupportedEncodingException and ClientProtocolException extend IOException, so
            // Java requires their catches to come before the IOException one.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            final HttpResponse response = httpClient.execute(httpPost);
            final HttpEntity resEntity = response.getEntity();
            responseString = EntityUtils.toString(resEntity);
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (ClientProtocolException e2) {
            e2.printStackTrace();
        }
        catch (IOException e3) {
            e3.printStackTrace();
        }
        if (responseString != null) {
            return this.fragment.parseItems(responseString);
        }
        return items;
    }

    @Override
    protected Object doInBackground(final Object... params) {
        // The cast works only when execute is called with String arguments, so that the varargs
        // array really is a String[].
        return this.fetchItems((String[])params);
    }

    protected void showItems(final ArrayList items) {
        super.onPostExecute(items);
        // Ends the fragment's scrollView refresh before any rows are built, even when no items
        // arrived.
        this.fragment.scrollView.onRefreshComplete();
        final LayoutInflater inflater = (LayoutInflater) this.fragment.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout l = (LinearLayout)this.fragment.rootView.findViewById(R.id.testLinear);
        for (int j = 0; j < items.size(); ++j) {
            final RelativeLayout row = (RelativeLayout)inflater.inflate(R.layout.total_item_adapter, null);
            // Row id and both tags use itemCount, which grows by one per row and is not reset
            // here. If 2 rows are already shown, the next three items get 2, 3 and 4.
            row.setId(this.fragment.itemCount);
            final Settings item = (Settings)items.get(j);
            final ImageView imageView = (ImageView)row.findViewById(R.id.ivItem);
            final TextView textView = (TextView)row.findViewById(R.id.tvTitle);
            final CheckBox check = (CheckBox)row.findViewById(R.id.checkBoxTitle);
            check.setTag(Integer.valueOf(this.fragment.itemCount));
            // quantity field added next to each item
            final EditText editText = new EditText(this.fragment.getActivity());
            editText.setText(String.valueOf(item.getLevel()));
            editText.setTag(Integer.valueOf(this.fragment.itemCount));
            editText.setTextColor(this.fragment.getResources().getColor(android.R.color.black));
            // The field is 70 by 50 pixels, pinned to the row's right edge and vertically centred,
            // with a 5 pixel right margin.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(70, 50);
            editText.setBackground(this.fragment.getResources().getDrawable(R.drawable.edittext_shape));
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            param.addRule(RelativeLayout.CENTER_VERTICAL);
            param.setMargins(0, 0, 5, 0);
            editText.setGravity(Gravity.CENTER);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editText.setPadding(0, 0, 0, 0);
            editText.setLayoutParams(param);
            this.fragment.limitLength(3, editText);
            row.addView(editText);
            final ProgressBar bar = (ProgressBar)row.findViewById(R.id.progressBar1);
            textView.setText(((Settings)items.get(j)).getSubtitle());
            this.fragment.imageLoader.loadImage(item.getTitle(), imageView, bar);
            check.setChecked(item.isEnabled());
            ++this.fragment.itemCount;
            check.setOnClickListener(new CartPageCheckBoxListener(this));
            // The watcher is added after setText, so the starting quantity does not trigger a
            // write into allItems.
            editText.addTextChangedListener(new CartPageQuantityWatcher(this, editText));
            l.addView(row);
        }
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    protected void onPostExecute(final Object items) {
        this.showItems((ArrayList)items);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only when pageIndex is 0 is a blocking Loading dialog shown; other pages load without
        // one.
        if (this.fragment.pageIndex == 0) {
            this.progressDialog = new ProgressDialog(this.fragment.getActivity());
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCancelable(true);
            this.progressDialog = ProgressDialog.show(this.fragment.getActivity(), "", "Loading...", true);
            this.progressDialog.setContentView(R.layout.progress_layout);
        }
    }
}
