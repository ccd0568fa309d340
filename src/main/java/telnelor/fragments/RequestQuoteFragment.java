/*
 * Quote request form with name, e-mail and message fields. onCreateView inflates the form and
 * caches the activity's header, bottom-bar and search views. It also wires touch listeners that
 * close the search bar, plus SendQuoteClickListener, which checks the input, fills requestItems
 * and starts SendQuoteTask. That task posts the items and, on success, calls showFragment to swap
 * in the category grid. Name and e-mail suggestions come from comma-separated strings kept in
 * Preferences, and the click listener extends those strings on each send.
 */
package telnelor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.List;

import telnelor.model.Preferences;

public class RequestQuoteFragment extends Fragment {

	View root;
	RelativeLayout header, menuItem;
	TextView iconName, homeText, favText, locText, infoText, homeIcon, favIcon, locIcon, infoIcon;
	EditText searchField, messageField;
	LinearLayout layout;
	AutoCompleteTextView nameField, emailField;
	/**
	 * Set by SendQuoteClickListener from the active network state just before it decides whether
	 * to send.
	 */
	boolean connected;
	ImageView searchClose;
	Preferences preferences;
	/**
	 * Form pairs for the POST body. SendQuoteClickListener rebuilds this list on each send, and
	 * SendQuoteTask reads it in the background. It stays null until the first send.
	 */
	List requestItems;
	
	/**
	 * Hides the soft keyboard for the window of the view that currently has focus. If no view has
	 * focus, getCurrentFocus() returns null, and the resulting exception is caught and only
	 * logged.
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
		try{
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
		}catch(Exception e){e.printStackTrace();}
	}

	/**
	 * Shows the header again and highlights the home label and icon. It then replaces whatever is
	 * in the activity's frame container with a new CategoryFragment for the given category. This
	 * transaction is not added to the back stack.
	 */
	void showFragment(String category) {
		header.setVisibility(View.VISIBLE);
		hideKeyboard();
		homeText.setTextColor(getResources().getColor(R.color.textcolor));
		homeIcon.setTextColor(getResources().getColor(R.color.textcolor));
		Fragment fTrans = new CategoryFragment(category);
		FragmentTransaction  mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
		mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		mFragmentTransaction.replace(R.id.frameLayout, fTrans);
		mFragmentTransaction.commit();
	}
	@Override
	public void onCreate(Bundle savedInstanceState){
		// Preferences must exist before onCreateView reads the suggestion strings from it.
		preferences = new Preferences(getActivity());
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		root = inflater.inflate(R.layout.request_a_quote1, container, false);

		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.trans_right_in);

		FrameLayout layout = (FrameLayout) getActivity().findViewById(R.id.frameLayout);

		layout.startAnimation(anim);
		
		// These views live in the activity layout, not in root, so they are looked up through
		// getActivity(). The touch listeners, the click listener and onResume change them later.
		menuItem = (RelativeLayout) getActivity().findViewById(R.id.menu_item);
		
		searchField = (EditText) getActivity().findViewById(R.id.searchedittxt);
		// Gives the activity's search field a Go action key.
		searchField.setImeOptions(EditorInfo.IME_ACTION_GO);
		
		searchClose = (ImageView) getActivity().findViewById(R.id.sclose);

		iconName = (TextView) getActivity().findViewById(R.id.iconname);

		homeIcon = (TextView) getActivity().findViewById(R.id.homeimg);

		favIcon = (TextView) getActivity().findViewById(R.id.favimg);

		locIcon = (TextView) getActivity().findViewById(R.id.locimg);

		infoIcon = (TextView) getActivity().findViewById(R.id.infoimg);

		homeText = (TextView) getActivity().findViewById(R.id.hometxt);

		favText = (TextView) getActivity().findViewById(R.id.favtxt);

		locText = (TextView) getActivity().findViewById(R.id.loctxt);

		infoText = (TextView) getActivity().findViewById(R.id.infotxt);

		header = (RelativeLayout) getActivity().findViewById(R.id.header1);

		// The form's background layout gets a touch listener below, so a tap outside the fields
		// also closes the search bar.
		this.layout = (LinearLayout) root.findViewById(R.id.ll_request);
		
		nameField = (AutoCompleteTextView) root.findViewById(R.id.request_a_quote_editText_yourname);
		nameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		messageField = (EditText) root.findViewById(R.id.request_a_quote_editText_massage);
	    // Next on the name field moves focus to the e-mail field, found by its id.
	    nameField.setNextFocusDownId(R.id.request_a_quote_editText_email);
	    // Puts the message cursor at the start of any text.
	    messageField.setSelection(0);

		
		Button button1 = (Button) root.findViewById(R.id.request_a_quote_button);
		// A null transformation method shows the button text exactly as written, without the
		// all-caps transform that button styles may apply.
		button1.setTransformationMethod(null);

		emailField = (AutoCompleteTextView) root.findViewById(R.id.request_a_quote_editText_email);
		emailField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		
        // Touching any field, the form background or the button runs the same reset: search bar
        // hidden, icon name label shown.
        nameField.setOnTouchListener(new NameFieldTouchListener(this));
        emailField.setOnTouchListener(new EmailFieldTouchListener(this));
        messageField.setOnTouchListener(new MessageFieldTouchListener(this));
        this.layout.setOnTouchListener(new LayoutTouchListener(this));
        button1.setOnTouchListener(new ButtonTouchListener(this));
		
		button1.setOnClickListener(new SendQuoteClickListener(this));
		
		// Suggest previously entered names and e-mails
		String previousName = preferences.getAddress("yourName");
		// The stored value is one comma-separated string, so split gives one suggestion per
		// earlier entry. For example, "Ann,Bob" gives the suggestions Ann and Bob.
		String[] previousNameString = previousName.split(",");
		ArrayAdapter<String> nameAdapter = new ArrayAdapter<String>(getActivity(), R.layout.suggestion_layout, R.id.seggestion_textview, previousNameString);
		nameField.setAdapter(nameAdapter);
		
		String previousEmail = preferences.getAddress("email");
		String[] previousEmailString = previousEmail.split(",");
		ArrayAdapter<String> emailAdapter = new ArrayAdapter<String>(getActivity(), R.layout.suggestion_layout, R.id.seggestion_textview, previousEmailString);
		emailField.setAdapter(emailAdapter);
		return root;
	}

	@Override
	public void onResume() {
		// Runs on each resume. It hides the activity header and paints all bottom-bar labels and
		// icons in the subtitle colour; showFragment later shows the header again and highlights
		// home.
		header.setVisibility(View.GONE);
		
		homeText.setTextColor(getResources().getColor(
				R.color.subtitlecolor));

		favText.setTextColor(getResources().getColor(
				R.color.subtitlecolor));

		locText.setTextColor(getResources().getColor(
				R.color.subtitlecolor));

		infoText.setTextColor(getResources().getColor(
				R.color.subtitlecolor));

		homeIcon.setTextColor(getResources().getColor(
				R.color.subtitlecolor));

		favIcon.setTextColor(getResources().getColor(
				R.color.subtitlecolor));

		locIcon.setTextColor(getResources().getColor(
				R.color.subtitlecolor));

		infoIcon.setTextColor(getResources().getColor(
				R.color.subtitlecolor));
		super.onResume();
	}
}
