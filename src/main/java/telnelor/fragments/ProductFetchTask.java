/*
 * Loads one product's details off the main thread and renders them into the host fragment.
 * doInBackground checks connectivity, posts the ids, caches the response in Preferences under a
 * key built from the product id, and parses it through parseItem. onPostExecute takes one of two
 * paths. Offline, it reloads and parses the cached response. Online, it uses the parsed result and
 * attaches a YouTube player when videos were found. Both paths fill the pager, texts, price,
 * favorite icon and description, writing the fragment's fields directly.
 */
package telnelor.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import telnelor.adapters.ImagePagerAdapter;
import telnelor.http.HttpHelper;
import telnelor.model.Contact;

/**
 * The result is the parsed Contact, or null when offline, when the request returned null, or when
 * parsing failed early.
 */
class ProductFetchTask extends AsyncTask<String, String, Contact> {
    final ItemDetailFragment hostFragment;

    ProductFetchTask(ItemDetailFragment itemDetailFragment) {
        this.hostFragment = itemDetailFragment;
    }

    /**
     * Runs on a worker thread, but it writes isConnected, responseBody and, through parseItem,
     * videoIds on the fragment; onPostExecute reads them on the main thread after this returns.
     */
    protected Contact doInBackground(String... args) {
        Contact contact = null;
        NetworkInfo activeNetwork = null;
        // getActivity is null once the fragment is detached, so connectivity is queried only while
        // it is added; otherwise the task behaves as offline.
        if (this.hostFragment.isAdded()) {
            activeNetwork = ((ConnectivityManager) this.hostFragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        }
        if (activeNetwork != null && activeNetwork.isConnected()) {
            this.hostFragment.isConnected = true;
        } else {
            this.hostFragment.isConnected = false;
        }
        if (this.hostFragment.isConnected) {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
            // The customer id is a fixed value, and the product id comes from the fragment.
            nameValuePairs.add(new BasicNameValuePair("customerId1", "101"));
            nameValuePairs.add(new BasicNameValuePair("pro_id", this.hostFragment.productId));
            // A null response skips both caching and parsing, leaving the result null.
            this.hostFragment.responseBody = new HttpHelper().sendRequest(args[0], 2, nameValuePairs);
            if (this.hostFragment.responseBody != null) {
                // Each response is cached so that onPostExecute can rebuild the view offline; the
                // key ends with prefs.getValue(productId), not with the raw id.
                this.hostFragment.prefs.putName("http://www.catalog.example/catalogwebservice/index.php/jsoner/getItemDetails?item_id=" + this.hostFragment.prefs.getValue(this.hostFragment.productId), this.hostFragment.responseBody);
                contact = this.hostFragment.parseItem(this.hostFragment.responseBody);
            }
        }
        return contact;
    }

    /**
     * Runs on the main thread. Only the online branch sets up video, and only it shows
     * Slow_Network when the result is null.
     */
    protected void onPostExecute(Contact Itemresult) {
        super.onPostExecute(Itemresult);
        if (!this.hostFragment.isConnected) {
            // Offline: the passed result is ignored and the last cached response for this product
            // is parsed instead; with no cache, a Check_Internet toast is shown if the fragment is
            // still added.
            this.hostFragment.responseBody = this.hostFragment.prefs.getName("http://www.catalog.example/catalogwebservice/index.php/jsoner/getItemDetails?item_id=" + this.hostFragment.prefs.getValue(this.hostFragment.productId));
            if (this.hostFragment.responseBody != null) {
                Contact Itemresult1 = this.hostFragment.parseItem(this.hostFragment.responseBody);
                if (Itemresult1 != null) {
                    Contact result = Itemresult1;
                    ArrayList<String> imagesArray = new ArrayList<>();
                    try {
                        // Each image field is kept only if it is neither empty nor "null"; for
                        // example "a.jpg", "", "null", "b.jpg", "c.jpg" gives three pages. Only
                        // the first field sets imageUrl.
                        if (!result.getZip().equals("") && !result.getZip().equals("null")) {
                            imagesArray.add(result.getZip());
                            this.hostFragment.imageUrl = result.getZip();
                        }
                        if (!result.getStreet().equals("") && !result.getStreet().equals("null")) {
                            imagesArray.add(result.getStreet());
                        }
                        if (!result.getRegion().equals("") && !result.getRegion().equals("null")) {
                            imagesArray.add(result.getRegion());
                        }
                        if (!result.getCountry().equals("") && !result.getCountry().equals("null")) {
                            imagesArray.add(result.getCountry());
                        }
                        if (!result.getHouse().equals("") && !result.getHouse().equals("null")) {
                            imagesArray.add(result.getHouse());
                        }
                        this.hostFragment.viewPager.setAdapter(new ImagePagerAdapter(this.hostFragment.getActivity(), imagesArray, this.hostFragment.iconName, this.hostFragment.searchEdit, this.hostFragment.searchCloseButton, this.hostFragment.menuLayout));
                        this.hostFragment.subject = result.getPhone();
                        // The title followed by the position, for example "Cart" and 7 give
                        // "Cart7"; ShareClickListener saves the image under this name.
                        this.hostFragment.shareFileName = new StringBuilder(String.valueOf(result.getPhone())).append(result.getPosition()).toString();
                        this.hostFragment.titleText.setText(result.getPhone());
                        this.hostFragment.subtitleText.setText(result.getCode());
                        // A price of exactly "0.00" leaves the price view unchanged; any other
                        // price gets the stored currency token appended.
                        if (!result.getCity().equals("0.00")) {
                            this.hostFragment.priceText.setText(new StringBuilder(String.valueOf(result.getCity())).append(this.hostFragment.prefs.getToken("getcurrency")).toString());
                        }
                        // Here the note is inside the try, so a null field earlier in the block
                        // skips it; the favorite icon and description below still run.
                        this.hostFragment.descriptionText.setText(result.getNote());
                    } catch (NullPointerException e) {
                        Toast.makeText(this.hostFragment.getActivity(), "Problem in fetching data", Toast.LENGTH_SHORT).show();
                    }
                    // Looked up by the full response body, which matches what
                    // FavoriteClickListener stores.
                    this.hostFragment.isFavorite = this.hostFragment.favoriteStore.isFavorite(this.hostFragment.responseBody);
                    if (this.hostFragment.isFavorite) {
                        // The drawable needs getActivity, so the icon changes only while the
                        // fragment is attached.
                        if (this.hostFragment.isAdded()) {
                            this.hostFragment.likeImage.setImageDrawable(this.hostFragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
                        }
                    } else if (this.hostFragment.isAdded()) {
                        this.hostFragment.likeImage.setImageDrawable(this.hostFragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
                    }
                    this.hostFragment.description = result.getKey();
                    // Loaded with a null encoding; the description is empty when the server sent
                    // "null".
                    this.hostFragment.webView.loadData(this.hostFragment.description, "text/html", null);
                    return;
                }
                return;
            }
            if (this.hostFragment.isAdded()) {
                Toast.makeText(this.hostFragment.getActivity(), R.string.Check_Internet, Toast.LENGTH_LONG).show();
                return;
            }
            return;
        }
        // The online path mirrors the offline rendering, but it sets the note outside the try
        // block.
        if (Itemresult != null) {
            ArrayList<String> imagesArray2 = new ArrayList<>();
            try {
                if (!Itemresult.getZip().equals("") && !Itemresult.getZip().equals("null")) {
                    imagesArray2.add(Itemresult.getZip());
                    this.hostFragment.imageUrl = Itemresult.getZip();
                }
                if (!Itemresult.getStreet().equals("") && !Itemresult.getStreet().equals("null")) {
                    imagesArray2.add(Itemresult.getStreet());
                }
                if (!Itemresult.getRegion().equals("") && !Itemresult.getRegion().equals("null")) {
                    imagesArray2.add(Itemresult.getRegion());
                }
                if (!Itemresult.getCountry().equals("") && !Itemresult.getCountry().equals("null")) {
                    imagesArray2.add(Itemresult.getCountry());
                }
                if (!Itemresult.getHouse().equals("") && !Itemresult.getHouse().equals("null")) {
                    imagesArray2.add(Itemresult.getHouse());
                }
                this.hostFragment.viewPager.setAdapter(new ImagePagerAdapter(this.hostFragment.getActivity(), imagesArray2, this.hostFragment.iconName, this.hostFragment.searchEdit, this.hostFragment.searchCloseButton, this.hostFragment.menuLayout));
                this.hostFragment.subject = Itemresult.getPhone();
                this.hostFragment.shareFileName = new StringBuilder(String.valueOf(Itemresult.getPhone())).append(Itemresult.getPosition()).toString();
                this.hostFragment.titleText.setText(Itemresult.getPhone());
                this.hostFragment.subtitleText.setText(Itemresult.getCode());
                if (!Itemresult.getCity().equals("0.00")) {
                    this.hostFragment.priceText.setText(new StringBuilder(String.valueOf(Itemresult.getCity())).append(this.hostFragment.prefs.getToken("getcurrency")).toString());
                }
            } catch (NullPointerException e2) {
                Toast.makeText(this.hostFragment.getActivity(), "Problem in fetching data", Toast.LENGTH_SHORT).show();
            }
            this.hostFragment.descriptionText.setText(Itemresult.getNote());
            this.hostFragment.isFavorite = this.hostFragment.favoriteStore.isFavorite(this.hostFragment.responseBody);
            if (this.hostFragment.isFavorite) {
                if (this.hostFragment.isAdded()) {
                    this.hostFragment.likeImage.setImageDrawable(this.hostFragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
                }
            } else if (this.hostFragment.isAdded()) {
                this.hostFragment.likeImage.setImageDrawable(this.hostFragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
            }
            this.hostFragment.description = Itemresult.getKey();
            this.hostFragment.webView.loadData(this.hostFragment.description, "text/html", null);
            // Without videos, sharing is enabled here because no slide-in will do it; with videos,
            // the player fragment is put into the video container.
            if (this.hostFragment.videoIds.size() != 0) {
                try {
                    this.hostFragment.youTubeFragment = new YouTubePlayerSupportFragment();
                    // The key comes from string resources, and the outcome reports back to the
                    // fragment's OnInitializedListener methods.
                    this.hostFragment.youTubeFragment.initialize(this.hostFragment.getActivity().getString(R.string.youtube_api_key), this.hostFragment);
                    FragmentTransaction displayFragment = this.hostFragment.getFragmentManager().beginTransaction();
                    displayFragment.replace(R.id.imageViewVideo, this.hostFragment.youTubeFragment);
                    displayFragment.commit();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            } else {
                this.hostFragment.shareButton.setEnabled(true);
            }
        } else if (this.hostFragment.isAdded()) {
            Toast.makeText(this.hostFragment.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
