/*
 * Builds the cart screen, with one row per item holding an image, a title, a checkbox and a
 * quantity box, and pages items in one category at a time. In the "transfer" mode, onCreateView
 * starts a CartPageLoadTask for the first category, and each pull from the bottom (onRefresh)
 * advances pageIndex and starts one for the next category. parseItems appends every parsed item to
 * allItems. In any other mode, onCreateView rebuilds rows from allItems and tags each row's
 * checkbox and quantity box with its index, so CheckBoxClickListener and QuantityWatcher write
 * back into that entry. The place-order button collects the enabled entries and opens
 * OrderPreviewFragment.
 */
package telnelor.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import telnelor.activity.NewMainActivity;
import telnelor.images.ImageLoader;
import telnelor.model.Category;
import telnelor.model.Preferences;
import telnelor.model.Settings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The category list arrives through the two-argument constructor; the no-argument one leaves
 * context, categories and allItems unset.
 */
public class CartFragment extends Fragment implements OnClickListener,
		PullToRefreshBase.OnRefreshListener {
	String url = "", query = "";
	/**
	 * pageIndex is the position in categories of the last page requested. lastIndex holds the
	 * allItems index of the last item held before the next page is requested; for example, 12
	 * items loaded gives 11.
	 */
	int pageIndex = 0, lastIndex = 0, itemCount = 0;
	Context context;
	/**
	 * categories holds Category objects, one page per entry. allItems holds the Settings objects
	 * from every page so far, in load order, and row tags index into it.
	 */
	ArrayList categories, allItems;
	TextView itemText, quantityText, noItemText;
	PullToRefreshScrollView scrollView;
	String categoryId;
	ImageLoader imageLoader;
	TextView homeIcon, favIcon, locIcon, infoIcon, homeText, favText, locText,
	infoText;
	Button placeOrderButton;

	RelativeLayout header;
	Preferences store;
	View divider, rootView;
	
	/**
	 * Closes the soft keyboard through the root view's window token, so a quantity box being
	 * edited loses its keyboard before a refresh or an order.
	 */
	private void hideKeyboard() {   
	    InputMethodManager inputMethodManager = (InputMethodManager)  getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	    inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
	}
	
	/**
	 * Looks up the bottom navigation views in the activity, greys every label and icon, then gives
	 * the normal text colour to the home icon alone.
	 */
	private void colorNavIcons() {
		homeIcon = (TextView) getActivity().findViewById(R.id.homeimg);
		favIcon = (TextView) getActivity().findViewById(R.id.favimg);
		locIcon = (TextView) getActivity().findViewById(R.id.locimg);
		infoIcon = (TextView) getActivity().findViewById(R.id.infoimg);
		homeText = (TextView) getActivity().findViewById(R.id.hometxt);
		favText = (TextView) getActivity().findViewById(R.id.favtxt);
		locText = (TextView) getActivity().findViewById(R.id.loctxt);
		infoText = (TextView) getActivity().findViewById(R.id.infotxt);
		favText.setTextColor(getResources()
				.getColor(R.color.subtitlecolor));
		locText.setTextColor(getResources()
				.getColor(R.color.subtitlecolor));
		infoText.setTextColor(getResources()
				.getColor(R.color.subtitlecolor));
		homeText.setTextColor(getResources()
				.getColor(R.color.subtitlecolor));
		favIcon.setTextColor(getResources()
				.getColor(R.color.subtitlecolor));
		locIcon.setTextColor(getResources()
				.getColor(R.color.subtitlecolor));
		infoIcon.setTextColor(getResources()
				.getColor(R.color.subtitlecolor));
		homeIcon.setTextColor(getResources().getColor(R.color.textcolor));
	}
public CartFragment() {

}

	public CartFragment(Context context, ArrayList categories) {
		this.context = context;
		this.categories = categories;
		allItems = new ArrayList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.total_item_layout, container,
				false);
		this.store = new Preferences(
				getActivity());
		imageLoader = new ImageLoader(context);
		colorNavIcons();
		// The activity's header is hidden while the cart is shown.
		header = (RelativeLayout) getActivity().findViewById(R.id.header1);
		header.setVisibility(View.GONE);
		itemText = (TextView) rootView.findViewById(R.id.item);
		quantityText = (TextView) rootView.findViewById(R.id.quantity);
		divider = (View) rootView.findViewById(R.id.divideview);
		scrollView = (PullToRefreshScrollView) rootView
				.findViewById(R.id.lvWishlist);
		scrollView.setOnRefreshListener(this);		
		// With PULL_FROM_END, only a pull past the bottom triggers onRefresh, which requests the
		// next category.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		noItemText = (TextView) rootView.findViewById(R.id.noitem);
		
		placeOrderButton = (Button) rootView
				.findViewById(R.id.btnPlaceOrder);
		placeOrderButton.setOnClickListener(this);
		// The "transfer" state, set by SearchResultsFragment, means start loading from the first
		// category. Any other state rebuilds rows from allItems.
		if(NewMainActivity.cartMode.equals("transfer")){
			// pageIndex is still 0 here, so this checks that a first category exists. With no
			// categories, the order button and column headings are hidden and the empty-cart text
			// is shown.
			if ((categories.size() != 0)
					&& (categories.get(pageIndex) != null)) {
				categoryId = ((Category) categories.get(0)).getId();
				new CartPageLoadTask(this)
						.execute(new String[]{"http://www.catalogservice.example/webservice/index.php/jsoner/getItem?&category_id="});
			} else {
				placeOrderButton.setVisibility(View.INVISIBLE);
				noItemText.setVisibility(View.VISIBLE);
				itemText.setVisibility(View.INVISIBLE);
				quantityText.setVisibility(View.INVISIBLE);
			}
		}else{
			LayoutInflater inflater1 = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout layout = (LinearLayout)  rootView.findViewById(R.id.testLinear);
			String title;
			
			int counter = 0;
			// Each row's checkbox and quantity box get the tag counter, which always equals i, so
			// tag n maps to allItems entry n. For example, the third item gets tag 2.
			for (int i = 0; i < allItems.size(); i++) {

				RelativeLayout rL = (RelativeLayout) inflater1.inflate(
						R.layout.total_item_adapter, null);
				
				rL.setId(counter);
				Settings p = (Settings) allItems.get(i);
				ImageView imageIcon = (ImageView) rL.findViewById(R.id.ivItem);
				TextView titleText = (TextView) rL.findViewById(R.id.tvTitle);
				CheckBox checkBox = (CheckBox) rL.findViewById(R.id.checkBoxTitle);
				checkBox.setTag(counter);
				EditText quantity = new EditText(getActivity());
				quantity.setText(String.valueOf(p.getLevel()));
				quantity.setTag(counter);
				quantity.setTextColor(getResources().getColor(android.R.color.black));
				// The box is 70 by 50 pixels, pinned to the row's right edge and vertically
				// centred.
				RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(70,50);
				quantity.setBackground(getResources().getDrawable(R.drawable.edittext_shape));
				params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params1.addRule(RelativeLayout.CENTER_VERTICAL);
				params1.setMargins(0, 0, 5, 0);
				quantity.setGravity(Gravity.CENTER);
				quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
				quantity.setImeOptions(EditorInfo.IME_ACTION_DONE);
				quantity.setPadding(0, 0, 0, 0);
				quantity.setLayoutParams(params1);
				// Numeric input and a three-character limit keep the quantity to at most three
				// digits, 0 to 999.
				limitLength(3,quantity);
				rL.addView(quantity);
				ProgressBar pb = (ProgressBar) rL.findViewById(R.id.progressBar1);
			
				title = p.getSubtitle();
				titleText.setText(title);
				imageLoader.displayImage(p.getTitle(), imageIcon, pb);
				checkBox.setChecked(p.isEnabled());
				counter++;
				
				// Selection shows through the checkbox's background image as well as its checked
				// state, so both are set from isEnabled here and in CheckBoxClickListener.
				if(p.isEnabled()){
					checkBox.setBackgroundResource(R.drawable.check_selected);
				}else{
					checkBox.setBackgroundResource(R.drawable.check_unselected);
				}
				
				checkBox.setOnClickListener(new CheckBoxClickListener(this));
				
				
				quantity.addTextChangedListener(new QuantityWatcher(this,
		                quantity));
				layout.addView(rL);
			}
		}
		
		return rootView;

	}
	 /**
	  * Replaces any existing input filters on the field with a single length limit of max
	  * characters.
	  */
	 public void limitLength(int max,EditText text)
	 {
	  InputFilter[] FilterArray = new InputFilter[1];
	  FilterArray[0] = new InputFilter.LengthFilter(max);
	  text.setFilters(FilterArray);
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		hideKeyboard();
		FrameLayout layout = (FrameLayout) getActivity().findViewById(
				R.id.fl_inner);
		// pageIndex moves on before the check, so after the last category it stays past the end
		// and every later pull lands in the else branch.
		pageIndex++;
		if (pageIndex < categories.size()) {
			lastIndex = allItems.size() - 1;
			categoryId = ((Category) categories.get(pageIndex)).getId();
			new CartPageLoadTask(this)
					.execute(new String[]{"http://www.catalogservice.example/webservice/index.php/jsoner/getItem?&category_id="});
		} else {
			Toast.makeText(getActivity(), "No more item to display", Toast.LENGTH_SHORT).show();
			// Any cartMode other than "transfer" makes a later onCreateView rebuild the rows from
			// allItems instead of reloading from the first category.
			NewMainActivity.cartMode="transferred";
			scrollView.onRefreshComplete();
			// If fl_inner is not found, the resulting NullPointerException is caught and printed
			// rather than thrown.
			try {
				layout.setVisibility(View.INVISIBLE);
				layout.setVisibility(View.GONE);
			} catch (Exception e) {
				System.out.println(e);
			}
		}

	}
	ArrayList<Settings> selectedItem;
	@SuppressLint("SimpleDateFormat") 
	@Override
	public void onClick(View v) {
		hideKeyboard();
		String itemSelected = "";
		
		selectedItem = new ArrayList<Settings>();
		Settings p = new Settings();
		// Walks allItems in order, appending a "Title  (level)" line for each enabled entry and
		// collecting those same entries. For example, an enabled "Bell" with level 2 adds "Bell
		// (2)" followed by a newline.
		for(int i=0;i<allItems.size();i++){
			p=(Settings) allItems.get(i);
			if (p.isEnabled()) {
				itemSelected = itemSelected + p.getSubtitle()
						+ "  (" + p.getLevel() + ")"
						+ "\n";
				selectedItem.add(p);
				
			}
		}
		
		// An empty string means no entry was enabled, so a toast asks the user to mark an item and
		// the screen stays as it is.
		if (!itemSelected.equals("")) {
			FragmentTransaction orderPrev = getFragmentManager()
					.beginTransaction();
			orderPrev.replace(R.id.frameLayout, new OrderPreviewFragment(getActivity(),
					selectedItem));
			// The back-stack entry lets Back return from the preview to this cart.
			orderPrev.addToBackStack(null);
			orderPrev.commit();
		} else {
			Toast.makeText(getActivity(), "Please mark some item first.",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Reads the "items" array: each object's "image" becomes the title and its "title" becomes the
	 * subtitle. Every item goes both into the returned list (this page) and into allItems (all
	 * pages). A missing key throws a JSONException, which is caught below, so items parsed before
	 * it are kept and the rest are dropped.
	 */
	public ArrayList parseItems(String jsonString) {
		ArrayList list = new ArrayList();
		try {
			JSONObject jObject = new JSONObject(jsonString);
			JSONArray products = jObject.getJSONArray("items");
			if (products != null) {
				int n = 0;
				for (int i = n; i < products.length(); i++) {
					JSONObject product = products.getJSONObject(i);
					if (product != null) {
						Settings item = new Settings();
						item.setTitle(product.getString("image"));
						String title = (product.getString("title"));
						
						/** Replace first charater with capital letter */
						StringBuilder result = new StringBuilder(title);
						// Capitalises the first letter; an empty title stays empty.
						result.replace(0, 1, title.isEmpty() ? title : String.valueOf(Character
								.toUpperCase(title.charAt(0))));
						title = result.toString();
						if (!title.equals("null")) {
							item.setSubtitle(title);
						}
						list.add(item);
						 allItems.add(item);
					}
				}
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		return list;

	}

}
