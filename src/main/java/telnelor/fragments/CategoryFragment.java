/*
 * Shows a category's items in a grid and a list inside the activity's frame, storing the
 * activity's header and tab-bar views in fields so the listeners and the load task, which each
 * receive this fragment, can reach them. onCreateView must run before onResume, because onResume
 * recolors the views it looked up. onCreateView also starts HomeCategoryLoadTask, and onDestroy
 * cancels it along with any progress dialog that is showing. A configuration change swaps this
 * fragment out for a splash fragment instead of rebuilding it in place.
 */
package telnelor.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import telnelor.adapters.ItemListAdapter;
import telnelor.model.Preferences;

/**
 * The lint warning is suppressed because of the constructor that takes an argument. After the
 * system recreates the fragment, only the empty constructor runs and viewMode is null.
 */
@SuppressLint("ValidFragment")
public class CategoryFragment extends Fragment {
    String viewMode;
    ArrayList items;
    /**
     * These are looked up through getActivity() in onCreateView, so they belong to the activity
     * layout and are not children of rootView.
     */
    TextView iconName, homeIcon, favIcon, locIcon, infoIcon, homeText, favText, locText,
            infoText, videoText;
    EditText searchEdit;
    GridView gridView;
    ListView listView;
    RelativeLayout header, menuItem;
    String query;
    /**
     * Kept so onDestroy can cancel the background load if the fragment goes away before the load
     * finishes.
     */
    HomeCategoryLoadTask loadTask;
    /**
     * Not assigned in this class; onDestroy checks it for null before cancelling it.
     */
    ProgressDialog progressDialog;
    ItemListAdapter gridAdapter, listAdapter;
    ImageView closeImage;
    Preferences prefs;
    private View rootView;

    public CategoryFragment() {
    }

    public CategoryFragment(String viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
       // Any handled configuration change replaces the frame's content with a splash fragment
       // built from the current activity and puts the old state on the back stack, so Back returns
       // to it.
       Fragment fr= new telnelor.detail.SplashFragment(getActivity());
        android.support.v4.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
       fragmentTransaction.replace(R.id.frameLayout, fr);
        fragmentTransaction.addToBackStack(null);
           // commit throws IllegalStateException if the activity has already saved its state; the
           // catch logs it, and the transaction is not committed.
           try {
               fragmentTransaction.commit();
           } catch (Exception e) {
               e.printStackTrace();
           } 
    }
    
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        prefs = new Preferences(getActivity());
        // Creating body view of items

        rootView = inflater
                .inflate(R.layout.category, container, false);
		// Slides the whole activity frame in from the right each time this view is built.
		Animation animation;
		animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.trans_right_in);
		((FrameLayout) getActivity().findViewById(R.id.frameLayout))
				.startAnimation(animation);
        // Initializing views
        iconName = (TextView) getActivity().findViewById(R.id.iconname);
        // Views outside this fragment are found in the activity layout; only gridView and listView
        // below come from the fragment's own inflated rootView.
        homeIcon = (TextView) getActivity().findViewById(R.id.homeimg);
        favIcon = (TextView) getActivity().findViewById(R.id.favimg);
        locIcon = (TextView) getActivity().findViewById(R.id.locimg);
        infoIcon = (TextView) getActivity().findViewById(R.id.infoimg);
        homeText = (TextView) getActivity().findViewById(R.id.hometxt);
        favText = (TextView) getActivity().findViewById(R.id.favtxt);
        locText = (TextView) getActivity().findViewById(R.id.loctxt);
        infoText = (TextView) getActivity().findViewById(R.id.infotxt);
        searchEdit = (EditText) getActivity().findViewById(R.id.searchedittxt);
        closeImage = (ImageView) getActivity().findViewById(R.id.sclose);
        header = (RelativeLayout) getActivity().findViewById(R.id.header1);
        menuItem = (RelativeLayout) getActivity().findViewById(R.id.menu_item);
        gridView = (GridView) rootView.findViewById(R.id.gridView);
        listView = (ListView) rootView.findViewById(R.id.listView);

        // The grid and the list each get a touch listener and a click listener, and all four
        // receive this fragment so they can use the views and data in its fields.
        listView.setOnTouchListener(new CategoryListTouchListener(this));
        gridView.setOnTouchListener(new CategoryGridTouchListener(this));
        gridView.setOnItemClickListener(new CategoryClickListener(this));
        listView.setOnItemClickListener(new CategoryTapListener(this));

        videoText = (TextView) getActivity().findViewById(R.id.video);
        // This is one of the Asynctask usage
        // Initiating AsyncTask class
        loadTask = new HomeCategoryLoadTask(this);
        // Loading the data
        loadTask.execute(new String[]{"http://www.catalog.example/webservice/index.php"});

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so a late result is
        // not delivered to this destroyed fragment's views.
        loadTask.cancel(true);
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
    }

    @Override
    public void onResume() {

        // Marks Home as the active tab on every resume: the home icon gets textcolor, and every
        // other icon and label gets subtitlecolor. The header is shown and menuItem is hidden.
        header.setVisibility(View.VISIBLE);
        menuItem.setVisibility(View.GONE);
        homeText.setTextColor(getResources().getColor(R.color.subtitlecolor));
        favText.setTextColor(getResources().getColor(R.color.subtitlecolor));
        locText.setTextColor(getResources().getColor(R.color.subtitlecolor));
        infoText.setTextColor(getResources().getColor(R.color.subtitlecolor));
        homeIcon.setTextColor(getResources().getColor(R.color.textcolor));
        favIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
        locIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
        infoIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
        super.onResume();
    }
}
