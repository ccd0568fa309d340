/*
 * Parses a JSON string, passed as the first parameter, off the UI thread and fills
 * FavoriteItemFragment with the result. doInBackground writes the raw text and the parsed Profile
 * into the fragment. onPostExecute then loads the main image and up to five thumbnails, fills four
 * captions and renders the description as HTML in the web view.
 */
package telnelor.detail;

import android.os.AsyncTask;
import android.view.View;

import telnelor.model.profile.Profile;

class FavoriteItemLoadTask extends AsyncTask<String, Void, Profile> {
	final FavoriteItemFragment fragment;
	FavoriteItemLoadTask(FavoriteItemFragment fragment){
		super();
		this.fragment = fragment;
		
	}
	@Override
	protected Profile doInBackground(String... params) {
		
		fragment.itemResponse = params[0];
		// With a null parameter no parsing happens, and the fragment's earlier currentItem is
		// returned unchanged.
		if (fragment.itemResponse != null) {
			fragment.currentItem = fragment.parseItem(fragment.itemResponse);
		}
		return fragment.currentItem;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPostExecute(Profile result) {
		super.onPostExecute(result);
		String priceParam = "";
		
		if (result != null) {
			fragment.imageUrl = result.getCompany();
			
			fragment.subject = result.getFirstName();
			// For example, first name Bike and count 12 give Bike12; the thumbnail listeners later
			// append their digit to this.
			fragment.imageName =fragment.subject+result.getCount();
			fragment.imageLoader.display(result.getCompany(), fragment.mainImage,
					fragment.mainProgress);
			
			// A value of "" or the text "null" hides that thumbnail's frame instead of loading it.
			// Thumbnail2 alone reports progress through secondaryProgress.
			if(result.getCompany().equals("") || result.getCompany().equals("null")){
				fragment.thumbFrame1.setVisibility(View.GONE);
			}else{
				fragment.imageLoader.display(result.getCompany(), fragment.thumbnail1,
						fragment.mainProgress);
			}
			if(result.getWebsite().equals("") || result.getWebsite().equals("null")){
				fragment.thumbFrame2.setVisibility(View.GONE);
			}else{
				fragment.imageLoader.display(result.getWebsite(), fragment.thumbnail2,
						fragment.secondaryProgress);
			}
			if(result.getFax().equals("") || result.getFax().equals("null")){
				fragment.thumbFrame3.setVisibility(View.GONE);
			}else{
				fragment.imageLoader.display(result.getFax(), fragment.thumbnail3,
						fragment.mainProgress);
			}
			if(result.getMobile().equals("") || result.getMobile().equals("null")){
				fragment.thumbFrame4.setVisibility(View.GONE);
			}else{
				fragment.imageLoader.display(result.getMobile(), fragment.thumbnail4,
						fragment.mainProgress);
			}

			// An empty notes value hides frames five through ten together; otherwise only
			// thumbnail5 is loaded here.
			if(result.getNotes().equals("") || result.getNotes().equals("null")){
				fragment.thumbFrame5.setVisibility(View.GONE);
				fragment.thumbFrame6.setVisibility(View.GONE);
				fragment.thumbFrame7.setVisibility(View.GONE);
				fragment.thumbFrame8.setVisibility(View.GONE);
				fragment.thumbFrame9.setVisibility(View.GONE);
				fragment.thumbFrame10.setVisibility(View.GONE);
			}else{
				fragment.imageLoader.display(result.getNotes(), fragment.thumbnail5,
						fragment.mainProgress);
			}
			// An optional suffix for the price caption is read from itemStore and reduced by
			// parseValue. It stays empty when nothing is stored.
			String jsonparams = fragment.itemStore.getName("jsonparams_displayFragment_large");
			if(jsonparams != null){
				 priceParam = fragment.parseValue(jsonparams);

			}
			fragment.caption1.setText(result.getFirstName());
			fragment.caption2.setText(result.getLastName());
			// A price of exactly "0.00" leaves caption3 untouched.
			if(!result.getEmail().equals("0.00"))
			fragment.caption3.setText(result.getEmail()+priceParam);
			fragment.caption4.setText(result.getPhone());
			// Each newline is doubled, so a\nb becomes a\n\nb, before the text is loaded as HTML
			// with no encoding given.
			fragment.description = result.getAddress().replace("\n", "\n\n");
			fragment.web.loadData(fragment.description, "text/html", null);

		}
	}
}
