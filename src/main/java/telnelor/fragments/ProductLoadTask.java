/*
 * Runs FavouriteDetailFragment.parseProduct on the favourite's JSON off the UI thread. It then
 * fills the fragment's views on the UI thread and sets the fields the share listener reads.
 */
package telnelor.fragments;

import android.os.AsyncTask;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import telnelor.adapters.ImagePagerAdapter;
import telnelor.model.Contact;

class ProductLoadTask extends AsyncTask<String, Void, Contact> {
	String productJson;
	final FavouriteDetailFragment fragment;

	ProductLoadTask(final FavouriteDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected Contact doInBackground(String... params) {
		productJson = params[0];
		if (productJson != null) {
			// With null input nothing is parsed and the fragment's existing product field is
			// returned as it is.
			fragment.product = fragment.parseProduct(productJson);
		}
		return fragment.product;
	}

	@SuppressWarnings("deprecation")
	protected void onPostExecute(Contact product) {
		super.onPostExecute(product);
		if (product != null) {
			// Collects up to five URLs in image order, skipping empty or "null" entries; a product
			// with only image and image3 set gives two pager pages.
			ArrayList<String> imageUrls = new ArrayList<String>();
			if (!product.getZip().equals("") && !product.getZip().equals("null")) {
				imageUrls.add(product.getZip());
				// imageUrl comes only from the first image field; if that one is skipped, imageUrl
				// keeps its earlier value.
				fragment.imageUrl = product.getZip();
			}
			if (!product.getStreet().equals("") && !product.getStreet().equals("null")) {
				imageUrls.add(product.getStreet());
			}
			if (!product.getRegion().equals("") && !product.getRegion().equals("null")) {
				imageUrls.add(product.getRegion());
			}
			if (!product.getCountry().equals("") && !product.getCountry().equals("null")) {
				imageUrls.add(product.getCountry());
			}
			if (!product.getHouse().equals("") && !product.getHouse().equals("null")) {
				imageUrls.add(product.getHouse());
			}
			
			ImagePagerAdapter imagePagerAdapter = new  ImagePagerAdapter(fragment.getActivity(),
					imageUrls, fragment.iconName, fragment.searchEdit, fragment.searchClose, fragment.menuItemLayout);
			fragment. imagePager.setAdapter(imagePagerAdapter);
			fragment.price = product.getPhone();
			// The capitalised title followed by the position, so title "Bike" with position 12
			// gives the share name "Bike12".
			fragment.shareName = (new StringBuilder().append(product.getPhone())
					.append(product.getPosition())).toString();
			fragment.priceText.setText(product.getPhone());
			fragment.titleText.setText(product.getCode());
			// A price of exactly "0.00" leaves the currency text unchanged; otherwise "15.00" is
			// shown followed by the "getcurrency" token.
			if (!product.getCity().equals("0.00")) {
				fragment.currencyPriceText
						.setText(product.getCity()
								+ fragment.settings.getToken("getcurrency"));
			}

			fragment.codeText.setText(product.getNote());
			fragment.descriptionHtml = product.getKey();
			// The description markup is loaded with a null encoding.
			fragment.descriptionWebView.loadData(fragment.descriptionHtml, "text/html",
					null);

		} else {
			if(fragment.isAdded()){
				Toast.makeText(fragment.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();}
		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}
}
