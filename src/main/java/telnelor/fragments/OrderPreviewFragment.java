/*
 * Shows the cart's items for review with editable quantities and, on confirm, collects the
 * customer's details in a dialog and records the order. onCreateView inflates the layout,
 * setupViews binds views and recolors the bottom bar, and populateOrderItems adds one row per item
 * with a three-digit quantity box watched by QuantityTextWatcher. The confirm button builds a text
 * summary of the enabled items, a timestamp and a Gson JSON of all items, then passes them to
 * showOrderDialog, whose send button goes to SubmitClickListener. validateAndSubmit checks the
 * form, saves the details to preferences, builds the form params and inserts the order into
 * HistoryDatabase.
 */
package telnelor.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import telnelor.activity.NewMainActivity;
import telnelor.history.HistoryDatabase;
import telnelor.images.ImageLoader;
import telnelor.model.Credentials;
import telnelor.model.Preferences;
import telnelor.model.Settings;

import org.apache.http.message.BasicNameValuePair;

public class OrderPreviewFragment extends Fragment implements View.OnClickListener {

	Button						confirmButton;
	ArrayList<Settings>			orderItems;
	ImageLoader					imageLoader;
	TextView					titleView;
	ImageView					itemImage;
	View						rootView;
	/**
	 * Empty means no error; validateAndSubmit resets it on each call and shows it when it is
	 * non-empty.
	 */
	String						validationError = "";
	RelativeLayout				header;
	/**
	 * Set by validateAndSubmit and sent as the "items" form field.
	 */
	String						orderDetails	= "";
	Context						context;
	EditText					nameField;
	EditText					emailField;
	EditText					phoneField;
	Preferences					userPrefs;
	TextView					homeIcon;
	TextView					favIcon;
	TextView					locIcon;
	TextView					infoIcon;
	TextView					homeLabel;
	TextView					favLabel;
	TextView					locLabel;
	TextView					infoLabel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.order_preview_layout, container, false);
		setupViews();
		populateOrderItems();
		confirmButton.setOnClickListener(this);
		return rootView;
	}

	/**
	 * Form fields for the order post, rebuilt by buildFormParams after each form that passes the
	 * checks.
	 */
	List	formParams;

	/**
	 * Opens the customer-details dialog, sized to the screen width minus 10 pixels on phones and
	 * 50 on tablets; for example, 720 becomes 710 or 670. The dialog stays open on outside taps,
	 * CartDismissListener handles its dismiss, and the three strings go unchanged to
	 * SubmitClickListener.
	 */
	private void showOrderDialog(final Activity activity, final String string, final String time, final String orderJsonString) {
		final Dialog d = new Dialog(activity);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);
		d.getWindow().setBackgroundDrawable(transparent);

		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		d.setContentView(R.layout.user_detail_form1);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// The window's current attributes are copied first so that only the width changes.
		lp.copyFrom(d.getWindow().getAttributes());
		if (!getResources().getBoolean(R.bool.is_tab)) {
			width -= 10;
			lp.width = width;
		} else {
			width -= 50;
			lp.width = width;
		}
		d.getWindow().setAttributes(lp);
		d.setCanceledOnTouchOutside(false);
		d.show();

		d.setOnDismissListener(new CartDismissListener(this));

		nameField = (EditText) d.findViewById(R.id.etname);
		phoneField = (EditText) d.findViewById(R.id.etPhone);
		emailField = (EditText) d.findViewById(R.id.etMail);

		// Each field is prefilled only when a non-empty value is stored; equals is called on the
		// result, so these getters must not return null.
		if (!userPrefs.getNote("name").equals("")) {
			nameField.setText(userPrefs.getNote("name"));
		}

		if (!userPrefs.getCode("number").equals("")) {
			phoneField.setText(userPrefs.getCode("number"));
		}

		if (!userPrefs.getLabel("email").equals("")) {
			emailField.setText(userPrefs.getLabel("email"));
		}

		Button ok = (Button) d.findViewById(R.id.btnSendToAdmin);
		ok.setOnClickListener(new SubmitClickListener(this, string, time, orderJsonString, d));
		ImageView cancel = (ImageView) d.findViewById(R.id.ivcancel);
		cancel.setOnClickListener(new CancelDialogClickListener(this, d));
		Button close = (Button) d.findViewById(R.id.cancel);
		close.setOnClickListener(new CloseDialogClickListener(this, d));
	}

	/**
	 * Marks NewMainActivity.cartMode as "transferred" and hides the activity's header. In the
	 * bottom bar, only the home icon uses textcolor, while the other icons and all labels use
	 * subtitlecolor. These views belong to the activity, so the fragment must already be attached.
	 */
	private void setupViews() {
		NewMainActivity.cartMode="transferred";
		header = (RelativeLayout) getActivity().findViewById(R.id.header1);
		header.setVisibility(View.GONE);
		confirmButton = (Button) rootView.findViewById(R.id.btnConfirmOrder);
		itemImage = (ImageView) rootView.findViewById(R.id.ivOrderItem);
		titleView = (TextView) rootView.findViewById(R.id.tvOrderTitle);
		// imageLoader and userPrefs are created here, so setupViews must run before
		// populateOrderItems and before the dialog reads userPrefs.
		imageLoader = new ImageLoader(getActivity());
		userPrefs = new Preferences(getActivity());
		homeIcon = (TextView) getActivity().findViewById(R.id.homeimg);
		favIcon = (TextView) getActivity().findViewById(R.id.favimg);
		locIcon = (TextView) getActivity().findViewById(R.id.locimg);
		infoIcon = (TextView) getActivity().findViewById(R.id.infoimg);
		homeLabel = (TextView) getActivity().findViewById(R.id.hometxt);
		favLabel = (TextView) getActivity().findViewById(R.id.favtxt);
		locLabel = (TextView) getActivity().findViewById(R.id.loctxt);
		infoLabel = (TextView) getActivity().findViewById(R.id.infotxt);
		favLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		locLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		infoLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		homeLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		favIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		locIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		infoIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		homeIcon.setTextColor(getResources().getColor(R.color.textcolor));
	}

	/**
	 * Adds one row per order item to llOrder, showing its subtitle, an image loaded from its title
	 * value with a progress bar, and a quantity box built in code. Row i gets view id i and its
	 * box gets tag i, so both carry the item's index in orderItems.
	 */
	private void populateOrderItems() {

		int tag = 0;
		ProgressBar bar;
		// Uses the context given to the constructor, which must be set before onCreateView.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.llOrder);

		for (int i = 0; i < orderItems.size(); i++) {
			RelativeLayout tempView = (RelativeLayout) inflater.inflate(R.layout.order_preview_adapter, null);
			tempView.setId(i);
			Settings settingInstance = orderItems.get(i);
			ImageView imageView = (ImageView) tempView.findViewById(R.id.ivOrderItem);
			TextView textView = (TextView) tempView.findViewById(R.id.tvOrderTitle);
			EditText quantity = new EditText(getActivity());
			quantity.setText(String.valueOf(settingInstance.getLevel()));
			quantity.setTag(tag);
			quantity.setTextColor(getResources().getColor(android.R.color.black));
			// A fixed 70 by 50 pixel box at the row's right edge, centered vertically, with a 5
			// pixel right margin.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(70, 50);
			quantity.setBackground(getResources().getDrawable(R.drawable.edittext_shape));
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.setMargins(0, 0, 5, 0);
			quantity.setGravity(Gravity.CENTER);
			quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
			quantity.setImeOptions(EditorInfo.IME_ACTION_DONE);
			quantity.setPadding(0, 0, 0, 0);
			quantity.setLayoutParams(params);
			// Together with the number input type, this limits the box to three digits, so the
			// highest quantity that can be typed is 999.
			setInputLength(3, quantity);
			((RelativeLayout) tempView).addView(quantity);
			bar = (ProgressBar) tempView.findViewById(R.id.progressBar1);
			textView.setText(settingInstance.getSubtitle());
			imageLoader.displayImage(settingInstance.getTitle(), imageView, bar);
			quantity.addTextChangedListener(new QuantityTextWatcher(this, quantity));

			ll.addView(tempView);
			tag++;
		}

	}

	private void showValidationError() {
		Toast.makeText(getActivity(), validationError, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reads the email field and orderDetails, so it must run after orderDetails is set.
	 */
	private void buildFormParams() {
		formParams = new ArrayList();
		formParams.add(new BasicNameValuePair("cust_id", "101"));
		formParams.add(new BasicNameValuePair("emailId", emailField.getText().toString()));
		formParams.add(new BasicNameValuePair("items", orderDetails));
	}

	/**
	 * context must be an Activity with a focused view; any failure here, such as no focused view,
	 * is logged rather than thrown.
	 */
	public void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			Log.e("KeyBoardUtil", e.toString(), e);
		}

	}

	/**
	 * Replaces all of the field's filters with a single length filter of the given length.
	 */
	public void setInputLength(int length, EditText inputField) {
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(length);
		inputField.setFilters(FilterArray);
	}

	/**
	 * Checks the dialog fields in order and stops at the first failure, setting validationError,
	 * which is then shown as a toast. Returns true only when every check passes and both time and
	 * orderJsonString are non-empty, after the order is stored. A valid form with an empty time or
	 * JSON still saves the details and builds the params, but returns false with no message.
	 */
	final boolean validateAndSubmit(String string, String time, String orderJsonString) {
		boolean isSuccess = false;
		// HistoryDatabase receives the order JSON through setUsername and the time through
		// setPassword.
		Credentials credentials=new Credentials();
		credentials.setUsername(orderJsonString);
		credentials.setPassword(time);
		validationError = "";
		if (nameField.getText().toString().trim().equals("")) {
			isSuccess = false;
			validationError = "Name should not be empty";
		} else if (phoneField.getText().toString().trim().equals("")) {
			isSuccess = false;
			validationError = "Phone Number should not be empty";
		} else if (emailField.getText().toString().trim().equals("")) {
			isSuccess = false;
			validationError = "Mail should not be empty";
		} else {
			String name = nameField.getText().toString();
			String mobileNumber = phoneField.getText().toString();
			String mail = emailField.getText().toString();
			if (name.trim().equals("")) {
				isSuccess = false;
				validationError = "Please provide your name";
			} else if (mobileNumber.length() != 10) {
				isSuccess = false;
				validationError = "Please provide correct phone number";
			} else if (mail.contains("@")) {
				String temp = mail;
				// The part after "@" is cut from its last dot, and that tail, dot included, must
				// be at least 3 characters long: "@mail.com" leaves ".com", "@mail.co.uk" leaves
				// ".uk" and both pass; "@mail.c" leaves ".c" and fails.
				temp = temp.substring(temp.indexOf("@"));
				if (temp.contains(".")) {
					temp = temp.substring(temp.lastIndexOf("."));
					if (temp.contains(".")) {
						if (temp.length() >= 3) {
							// Saved under the keys read back when the dialog opens.
							userPrefs.putExtra("name", nameField.getText().toString());
							userPrefs.putNote("number", phoneField.getText().toString());
							userPrefs.putCode("email", emailField.getText().toString());
							orderDetails = "Name : " + nameField.getText().toString() + "\nPhone No : " + phoneField.getText().toString() + "\nEmail : " + emailField.getText().toString()
									+ "\n\nContents :- \n" + string;
							buildFormParams();
							if(!time.equals("") && !orderJsonString.equals("")){
								HistoryDatabase database = new HistoryDatabase(context);
								database.insertHistory(credentials);
								isSuccess = true;
							}
						} else {
							isSuccess = false;
							validationError = "Please provide correct mail id";
						}
					} else {
						isSuccess = false;
						validationError = "Please provide correct mail id";
					}
				} else {
					isSuccess = false;
					validationError = "Please provide correct mail id";
				}
			} else {
				isSuccess = false;
				validationError = "Please provide correct mail id";
			}
		}

		// Every failure path sets a message, so this also forces the result to false on any
		// failure.
		if (!validationError.equals("")) {
			showValidationError();
			isSuccess = false;
		}
		return isSuccess;
	}

	@Override
	public void onClick(View v) {
		// Only the confirm button is handled; any other id is ignored.
		switch (v.getId()) {
		case R.id.btnConfirmOrder:
			Settings setting = new Settings();
			String orderString = "";
			for(int i =0; i < orderItems.size(); i++) {
				setting = orderItems.get(i);
				// Disabled items are left out of the summary but stay in the JSON. Each line reads
				// subtitle, two spaces, then the level in parentheses, e.g. "Bell  (2)".
				orderString = setting.isEnabled() ? orderString  + setting.getSubtitle() + "  ("+ setting.getLevel()+")\n" :  orderString;
			}
			// Format dd-MM-yyyy h:mm:ss a, a 12-hour clock with an AM/PM marker, in the default
			// locale and time zone.
			SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy h:mm:ss a");
			String time = df.format(Calendar.getInstance().getTime());
			String gson = new com.google.gson.Gson().toJson(orderItems);
			showOrderDialog(getActivity(),orderString,time.toString(),gson);
			break;
		default:
			break;
		}
	}

	/**
	 * Keeps the given list itself, not a copy.
	 */
	public OrderPreviewFragment(Context context, ArrayList<Settings> orderItems) {
		this.context = context;
		this.orderItems = orderItems;
	}
}
