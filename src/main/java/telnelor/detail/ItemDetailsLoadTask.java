/*
 * Fetches one item's details off the main thread and then fills the fragment's labels, web view,
 * images, favorite icon and optional video player. doInBackground checks connectivity. When the
 * device is online and the configuration has not changed, it posts the item id to the URL in
 * params[0], caches the raw reply in settingsStore under a key built from the item id, and parses
 * it into currentProduct. It also fetches and caches a second JSON reply from params[1].
 * onPostExecute then runs up to three independent passes: an offline pass and a
 * configuration-change pass that both rebuild from the cached strings, and an online pass that
 * uses the returned Profile. All state is shared through the fragment's fields, so configChanged
 * and itemId must be set before the task is executed.
 */
package telnelor.detail;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;
import java.util.List;

import telnelor.history.FavoritesStore;
import telnelor.http.HttpHelper;
import telnelor.http.JsonParser;
import telnelor.model.profile.Profile;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//
// Fetches the item details in the background
// and fills the detail views with them.
//
class ItemDetailsLoadTask extends AsyncTask<String, Void, Profile> {
	
	/**
	 * The task keeps no state of its own; it reads and writes this fragment's fields directly on
	 * both the background thread and the UI thread.
	 */
	final DisplayItemFragment fragment;
	
	ItemDetailsLoadTask(DisplayItemFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Expects params[0] to be the item details URL and params[1] the URL of the extra JSON, and
	 * reads them only when a request is made. It returns fragment.currentProduct, so with no
	 * request or a null reply the value left from an earlier load is returned; for example,
	 * connected with configChanged true returns the previous product unchanged.
	 */
	@Override
	protected Profile doInBackground(String... params) {
		
		NetworkInfo activeNetwork = null;
		// A detached fragment has no activity to ask for the connectivity service; activeNetwork
		// then stays null, connected becomes false, and onPostExecute takes the offline path.
		if(fragment.isAdded())
		{
			ConnectivityManager cm = (ConnectivityManager) (fragment.getActivity()).getSystemService(Context.CONNECTIVITY_SERVICE);
			activeNetwork = cm.getActiveNetworkInfo();
		}
		// onPostExecute uses connected to pick between the cached path and the fresh-result
		// path.
		fragment.connected = activeNetwork != null &&
				activeNetwork.isConnected();
		
		// Only make the request when connected and the configuration has not changed.
		if (!fragment.configChanged && fragment.connected) {
			// The form body sends a fixed customerId1 value plus the item id as pro_id.
			List<NameValuePair> postparams = new ArrayList<NameValuePair>();
			postparams.add(new BasicNameValuePair("customerId1", "101"));
			postparams.add(new BasicNameValuePair("pro_id", fragment.itemId));
			
			// The raw response is kept in itemResponse. Later favorite lookups use that string as
			// their key.
			fragment.itemResponse = new HttpHelper().sendRequest(params[0],
					2, postparams);
			
			// On a null reply nothing is cached and currentProduct keeps its previous value.
			if (fragment.itemResponse != null) {
				// The cache key is the fixed URL prefix followed by
				// settingsStore.getValue(itemId); both cache reads in onPostExecute rebuild the
				// same string, so the prefix must be changed in all three places together.
				fragment.settingsStore
				.putName("http://www.catalog-service.example/webservice/index.php/jsoner/getItemDetails?item_id="
						+ fragment.settingsStore
						.getValue(fragment.itemId),
						fragment.itemResponse);
				// The parsed product becomes the task's result and the p seen by onPostExecute.
				fragment.currentProduct = fragment.parseProduct(fragment.itemResponse);
				
			}
			
			
			// Runs even when the item request failed. Its reply is stored under one fixed key that
			// does not depend on the item, so the newest fetch replaces whatever was cached for
			// any item.
			String detailsResponse = JsonParser.fetchCustomerJson(params[1]);
			// A null reply leaves the earlier cached JSON in place for parseFirstValue to read.
			if (detailsResponse != null){
				fragment.settingsStore
				.putName("jsonparams_displayFragment_large" ,
						detailsResponse);
			}
		}
		
		return fragment.currentProduct;
	}
	
	@Override
	protected void onPostExecute(Profile p) {
		
		
		// Runs on the UI thread. The three blocks below are separate ifs, not alternatives.
		// Offline with configChanged set runs both the offline and the configuration-change
		// blocks. Online with configChanged set runs the configuration-change block and then the
		// online block with the previous product.
		super.onPostExecute(p);
		// val stays empty when no second JSON is cached, so the third label then shows the email
		// value alone.
		String val = "";
		// Offline path: rebuilds everything from the cached response. If nothing was cached,
		// itemResponse is null and a connectivity toast is shown instead.
		if (!fragment.connected) {
			// No connection: fill the views from the cached response.
			
			fragment.itemResponse = fragment.settingsStore
					.getName("http://www.catalog-service.example/webservice/index.php/jsoner/getItemDetails?item_id="
							+ fragment.settingsStore.getValue(fragment.itemId));
			// The favorites lookup is keyed by the raw response string, not by the item id.
			fragment.favorite = fragment.localStore.isFavorite(fragment.itemResponse);
			if(fragment.favorite) {
				if(fragment.isAdded()){
					fragment.likeImage.setImageDrawable((fragment.getActivity()).getResources().getDrawable(R.drawable.fevorities_select));
				}
			} else {
				if(fragment.isAdded()){
					fragment.likeImage.setImageDrawable((fragment.getActivity()).getResources().getDrawable(R.drawable.fevorities_unselect));
				}
			}
			String stored = fragment.settingsStore.getName("jsonparams_displayFragment_large");

			if(stored!= null)
			{
				// parseFirstValue extracts a suffix from the cached JSON, which is appended after
				// the email value in the third label.
				val = fragment.parseFirstValue( stored);
			}

			// With no cached reply for this item there is nothing to show, so the connectivity
			// toast in the else branch is the only feedback.
			if (fragment.itemResponse != null) {	
				fragment.currentProduct = fragment.parseProduct(fragment.itemResponse);
				if (fragment.currentProduct != null){
					try
					{

						fragment.imageUrl = fragment.currentProduct.getCompany();
						fragment.itemTitle = fragment.currentProduct.getFirstName();

						// The image name joins the title and count; for example, title "Lamp" and
						// count 3 give "Lamp3". The thumbnail listeners later append a digit to
						// it.
						fragment.imageName=fragment.itemTitle+fragment.currentProduct.getCount();
						fragment.detailLabel1.setText(fragment.currentProduct.getFirstName());
						fragment.detailLabel2.setText(fragment.currentProduct.getLastName());
						// A value of "0.00" leaves the third label with whatever text it already
						// had.
						if(!(fragment.currentProduct.getEmail().equals("0.00"))){
							String Value=fragment.currentProduct.getEmail()+val;
							fragment.detailLabel3.setText(Value);
						}
						fragment.detailLabel4.setText(fragment.currentProduct.getPhone());

						fragment.favorite = fragment.localStore.isFavorite(fragment.itemResponse);
						if(fragment.favorite) {
							if(fragment.isAdded()){
								fragment.likeImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.fevorities_select));
							}
						} else {
							if(fragment.isAdded()){
								fragment.likeImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.fevorities_unselect));
							}
						}

						// Each newline is doubled before the text is loaded as HTML; for example,
						// "a\nb" becomes "a\n\nb".
						fragment.itemDetail = fragment.currentProduct.getAddress().replace("\n", "\n\n");

						fragment.webView.loadData(fragment.itemDetail, "text/html", null);

						// The main image always loads from getCompany, the same URL used for the
						// first thumbnail below.
						fragment.imageLoader.loadImage(fragment.currentProduct.getCompany(), fragment.mainImage, fragment.progressBar1);

						// An empty string or the literal text "null" both count as a missing image
						// URL, and the thumbnail frame is removed from layout with GONE rather
						// than left blank.
						if(!(fragment.currentProduct.getCompany().equals("")) && !(fragment.currentProduct.getCompany().equals("null"))){
							fragment.imageLoader.loadImage(fragment.currentProduct.getCompany(), fragment.thumbnail1, fragment.progressBar1);
						}
						else{
							fragment.thumbnailFrame1.setVisibility(View.GONE);
						}

						if(!(fragment.currentProduct.getWebsite().equals("")) && !(fragment.currentProduct.getWebsite().equals("null"))){
							fragment.imageLoader.loadImage(fragment.currentProduct.getWebsite(), fragment.thumbnail2, fragment.progressBar2);
						}
						else{
							fragment.thumbnailFrame2.setVisibility(View.GONE);
						}

						if(!(fragment.currentProduct.getFax().equals("")) && !(fragment.currentProduct.getFax().equals("null"))){
							fragment.imageLoader.loadImage(fragment.currentProduct.getFax(), fragment.thumbnail3, fragment.progressBar1);
						}
						else{
							fragment.thumbnailFrame3.setVisibility(View.GONE);
						}
						if(!(fragment.currentProduct.getMobile().equals("")) && !(fragment.currentProduct.getMobile().equals("null"))){
							fragment.imageLoader.loadImage(fragment.currentProduct.getMobile(), fragment.thumbnail4, fragment.progressBar1);
						}
						else{
							fragment.thumbnailFrame4.setVisibility(View.GONE);
						}
						if(!(fragment.currentProduct.getNotes().equals("")) && !(fragment.currentProduct.getNotes().equals("null"))){
							fragment.imageLoader.loadImage(fragment.currentProduct.getNotes(), fragment.thumbnail5, fragment.progressBar1);
						}
						else{
							// A missing fifth image hides frames five through ten together; when
							// it is present, only thumbnail5 is loaded here and frames six to ten
							// are left as they are.
							fragment.thumbnailFrame5.setVisibility(View.GONE);
							fragment.thumbnailFrame6.setVisibility(View.GONE);
							fragment.thumbnailFrame7.setVisibility(View.GONE);
							fragment.thumbnailFrame8.setVisibility(View.GONE);
							fragment.thumbnailFrame9.setVisibility(View.GONE);
							fragment.thumbnailFrame10.setVisibility(View.GONE);
						}


					}

					catch(NullPointerException e)
					{
						// Any getter returning null aborts the remaining view updates; updates
						// already made stay on screen.
						Toast.makeText(fragment.getActivity(), "Problem in fetching data", Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				if(fragment.isAdded()){
					Toast.makeText(fragment.getActivity(), R.string.Check_Internet, Toast.LENGTH_LONG)
					.show();
				}
			}
		}
		
		// After a configuration change doInBackground made no request, so this block rebuilds the
		// views from the cache even when the device is online.
		if(fragment.configChanged) {
			fragment.itemResponse = fragment.settingsStore
					.getName("http://www.catalog-service.example/webservice/index.php/jsoner/getItemDetails?item_id="
							+ fragment.settingsStore
							.getValue(fragment.itemId));
			if (fragment.isAdded()) {
				// When the fragment is attached, the favorites store is recreated with the current
				// activity; otherwise the existing instance is reused.
				fragment.localStore = new FavoritesStore(fragment.getActivity());
			}
			fragment.favorite = fragment.localStore.isFavorite(
					fragment.itemResponse);
			
			String stored = fragment.settingsStore.getName("jsonparams_displayFragment_large");
			if (stored != null) {
				val = fragment.parseFirstValue(stored);
			}

			if (fragment.itemResponse != null) {
				fragment.currentProduct = fragment.parseProduct(fragment.itemResponse);
				
				// The label and web view updates here run outside the try, so only the image
				// loading below is guarded against NullPointerException.
				if (fragment.currentProduct != null) {
					
					
					fragment.imageUrl = fragment.currentProduct.getCompany();
					fragment.itemTitle = fragment.currentProduct.getFirstName();
					fragment.imageName=fragment.itemTitle+fragment.currentProduct.getCount();
					fragment.detailLabel1.setText(fragment.currentProduct.getFirstName());
					fragment.detailLabel2.setText(fragment.currentProduct.getLastName());
					if (!(fragment.currentProduct.getEmail().equals("0.00"))) {
						String Value = fragment.currentProduct.getEmail() + val;
						fragment.detailLabel3.setText(Value);
					}
					fragment.detailLabel4.setText(fragment.currentProduct.getPhone());
					
					fragment.itemDetail = fragment.currentProduct.getAddress().replace("\n",
							"\n\n");
					
					fragment.webView.loadData(fragment.itemDetail, "text/html", null);
					
					fragment.favorite = fragment.localStore.isFavorite(
							fragment.itemResponse);
					if(fragment.favorite) {
						if(fragment.isAdded()){
							fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
						}
					} else {
						if(fragment.isAdded()){
							fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
						}
					}
					try
					{
						fragment.imageLoader.loadImage(fragment.currentProduct.getCompany(), fragment.mainImage, fragment.progressBar1);
						if(!(fragment.currentProduct.getCompany().equals("")) && !(fragment.currentProduct.getCompany().equals("null"))){
							fragment.imageLoader.loadImage(fragment.currentProduct.getCompany(), fragment.thumbnail1, fragment.progressBar1);
						}
						else{
							fragment.thumbnailFrame1.setVisibility(View.GONE);
						}

						if(!(fragment.currentProduct.getWebsite().equals("")) && !(fragment.currentProduct.getWebsite().equals("null"))){
							fragment.imageLoader.loadImage(fragment.currentProduct.getWebsite(), fragment.thumbnail2, fragment.progressBar2);
						}
						else{
							fragment.thumbnailFrame2.setVisibility(View.GONE);
						}

						if(!(fragment.currentProduct.getFax().equals("")) && !(fragment.currentProduct.getFax().equals("null"))){
							fragment.imageLoader.loadImage(fragment.currentProduct.getFax(), fragment.thumbnail3, fragment.progressBar1);
						}
						else{
							fragment.thumbnailFrame3.setVisibility(View.GONE);
						}


						if(!(fragment.currentProduct.getMobile().equals("")) && !(fragment.currentProduct.getMobile().equals("null"))){
							fragment.imageLoader.loadImage(fragment.currentProduct.getMobile(), fragment.thumbnail4, fragment.progressBar1);
						}
						else{
							fragment.thumbnailFrame4.setVisibility(View.GONE);
						}
						if(!(fragment.currentProduct.getNotes().equals("")) && !(fragment.currentProduct.getNotes().equals("null"))){
							fragment.imageLoader.loadImage(fragment.currentProduct.getNotes(), fragment.thumbnail5, fragment.progressBar1);
						}
						else{
							fragment.thumbnailFrame5.setVisibility(View.GONE);
							fragment.thumbnailFrame6.setVisibility(View.GONE);
							fragment.thumbnailFrame7.setVisibility(View.GONE);
							fragment.thumbnailFrame8.setVisibility(View.GONE);
							fragment.thumbnailFrame9.setVisibility(View.GONE);
							fragment.thumbnailFrame10.setVisibility(View.GONE);
						}

					}
					catch(NullPointerException e)
					{
						Toast.makeText(fragment.getActivity(), "Problem in fetching data", Toast.LENGTH_SHORT).show();
					}
					
				}
			}
		}
		
		
		// The fresh-result path needs both a product and a connection. When configChanged is set,
		// p is whatever currentProduct held before this task ran.
		if(p != null && fragment.connected) {
			
			// The favorite icon is set here and again after the try, so it is updated even if the
			// try aborts partway.
			if (fragment.itemResponse != null) {
				fragment.favorite = fragment.localStore.isFavorite(
						fragment.itemResponse);
				if(fragment.favorite) {
					if(fragment.isAdded()){
						fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
					}
				} else {
					if(fragment.isAdded()){
						fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
					}
				}
				
			}
			
			fragment.imageUrl = p.getCompany();
			fragment.itemTitle = p.getFirstName();
			// Rebuilt from p each time, which resets any digits the thumbnail listeners appended
			// on an earlier load.
			fragment.imageName=fragment.itemTitle+p.getCount();
			
			fragment.imageLoader.loadImage(p.getCompany(), fragment.mainImage, fragment.progressBar1);

			try
			{
				if(!(p.getCompany().equals("")) && !(p.getCompany().equals("null"))){
					fragment.imageLoader.loadImage(p.getCompany(), fragment.thumbnail1, fragment.progressBar1);
				}
				else{
					fragment.thumbnailFrame1.setVisibility(View.GONE);
				}

				if(!(p.getWebsite().equals("")) && !(p.getWebsite().equals("null"))){
					fragment.imageLoader.loadImage(p.getWebsite(), fragment.thumbnail2, fragment.progressBar2);
				}
				else{
					fragment.thumbnailFrame2.setVisibility(View.GONE);
				}

				if(!(p.getFax().equals("")) && !(p.getFax().equals("null"))){
					fragment.imageLoader.loadImage(p.getFax(), fragment.thumbnail3, fragment.progressBar1);
				}
				else{
					fragment.thumbnailFrame3.setVisibility(View.GONE);
				}

				if(!(p.getMobile().equals("")) && !(p.getMobile().equals("null"))){
					fragment.imageLoader.loadImage(p.getMobile(), fragment.thumbnail4, fragment.progressBar1);
				}
				else{
					fragment.thumbnailFrame4.setVisibility(View.GONE);
				}
				if(!(p.getNotes().equals("")) && !(p.getNotes().equals("null"))){
					fragment.imageLoader.loadImage(p.getNotes(), fragment.thumbnail5, fragment.progressBar1);
				}
				else{
					fragment.thumbnailFrame5.setVisibility(View.GONE);
					fragment.thumbnailFrame6.setVisibility(View.GONE);
					fragment.thumbnailFrame7.setVisibility(View.GONE);
					fragment.thumbnailFrame8.setVisibility(View.GONE);
					fragment.thumbnailFrame9.setVisibility(View.GONE);
					fragment.thumbnailFrame10.setVisibility(View.GONE);
				}
				// Reads back the second JSON that doInBackground just cached, or the older cached
				// value if that fetch returned null.
				String stored = fragment.settingsStore.getName("jsonparams_displayFragment_large");
				if(stored!= null)
				{
					val = fragment.parseFirstValue( stored);
				}

				fragment.detailLabel1.setText(p.getFirstName());
				fragment.detailLabel2.setText(p.getLastName());
				// This inner catch logs any failure in the email label and carries on, so the
				// fourth label and the web view are still filled.
				try{
					if(!(p.getEmail().equals("0.00"))){
						String Value=p.getEmail()+val;
						fragment.detailLabel3.setText(Value);
					}}catch(Exception e){
						e.printStackTrace();
					}
				fragment.detailLabel4.setText(p.getPhone());
				// Reads fragment.currentProduct, which is the same object as p unless the
				// configuration-change block above reparsed it.
				fragment.itemDetail = fragment.currentProduct.getAddress().replace("\n", "\n\n");
				fragment.webView.loadData(fragment.itemDetail, "text/html", null);

			}
			catch(NullPointerException e)
			{
				Toast.makeText(fragment.getActivity(), "Problem in fetching data", Toast.LENGTH_SHORT).show();
			}	

			// The favorites check repeats outside the try so that the icon state is refreshed even
			// after a NullPointerException.
			fragment.favorite = fragment.localStore.isFavorite(fragment.itemResponse);
			if(fragment.favorite) {
				if(fragment.isAdded()){
					fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
				}
			} else {
				if(fragment.isAdded()){
					fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
				}
			}


			// On this path the share button is enabled only when there are no video ids; otherwise
			// a player is embedded instead.
			if(fragment.videoIds.size()!=0)
			{
				try
				{    
					// initialize YouTubePlayerSupportFragment
					fragment.youTubeView = new YouTubePlayerSupportFragment();

					// add YouTubePlayerSupportFragment
					fragment.youTubeView.initialize(
							(fragment.getActivity().getString(R.string.youtube_api_key)),
							fragment);

					// puts the player into the empty video container
					FragmentTransaction transaction = fragment
							.getFragmentManager().beginTransaction();
					// replace removes any fragment already in the video container before adding
					// the new player, so repeated loads do not stack players.
					transaction.replace(R.id.imageViewVideo, fragment.youTubeView);
					transaction.commit();
				}
				catch(Exception e)
				{
					// Failures while setting up the player are only logged, and the rest of the
					// screen stays as filled above.
					e.printStackTrace();
				}
			}
			else{
				fragment.shareButton.setEnabled(true);
			}

		}

	}

}
