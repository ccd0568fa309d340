/*
 * Shows the stored favorites in the shared list and grid layout. onCreateView reads the favorites
 * from FavoritesStore; if there are any, it records their count and starts a FavoritesLoadTask,
 * which builds the products and sets the adapter in the background. Otherwise it shows a
 * no-favorites message and hides the title and toggle. The load task reads and writes this
 * fragment's package fields directly: favoriteCount, products, mode, the list, grid and title. The
 * item click listeners read favorites by position.
 */
package telnelor.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import telnelor.history.FavoritesStore;

@SuppressLint("ValidFragment")
public class FavoritesFragment extends Fragment implements OnClickListener{
	ListView listView;
	GridView gridView;
	ArrayList products;
	Activity activity;
	/**
	 * Set before each load starts; FavoritesLoadTask uses it as its loop bound instead of the list
	 * size.
	 */
	int  favoriteCount;
	boolean listMode=false;
	/**
	 * Chooses list or grid in FavoritesLoadTask: "listview" uses the list adapter layout and
	 * "gridview" makes the grid visible.
	 */
	String mode;
	boolean configChanged;
	View rootView;
	RelativeLayout header;
	TextView homeIcon,favIcon,locIcon,infoIcon,addToCart,homeText,favText,locText,infoText;
	TextView categoryTitle,noFavoriteText;
	RelativeLayout menuItem;

	/**
	 * There is no no-argument constructor, so activity and mode come only from here.
	 */
	public FavoritesFragment(Activity activity,String mode)
	{
		this.activity=activity;
		this.mode=mode;
	}
	
	TextView viewToggle;
	ArrayList favorites;
	
	/**
	 * Flips between list and grid only when there is an active network that is both available and
	 * connected; otherwise it shows a toast. Each successful call swaps visibility, updates the
	 * toggle text and reloads in the new mode.
	 */
	public void toggleView()
	{
		
		ConnectivityManager connectivityManager = (ConnectivityManager) (getActivity().getSystemService(Context.CONNECTIVITY_SERVICE));
		    // ARE WE CONNECTED TO THE NET
		    if (connectivityManager.getActiveNetworkInfo() != null && 
		                connectivityManager.getActiveNetworkInfo().isAvailable() && 
		                connectivityManager.getActiveNetworkInfo().isConnected()) 
		    {
				if(listMode)
				{
					listMode=false;
					viewToggle.setText("c");
					listView.setVisibility(View.GONE);
					gridView.setVisibility(View.VISIBLE);
					loadItems("gridview");
				}
				else
				{
					listMode=true;
					viewToggle.setText("e");
					listView.setVisibility(View.VISIBLE);
					gridView.setVisibility(View.GONE);
					loadItems("listview");
				}
		    }
		    else
		    {
		    	Toast.makeText(getActivity(), getResources().getString(R.string.Check_Internet),Toast.LENGTH_SHORT).show();
		    }
	}
	
	@Override
	public void onClick(View v) {
		// Every click hides the menu; only the toggle button also switches the view.
		switch (v.getId()) {
		case R.id.itemview:
			menuItem.setVisibility(View.GONE);
			toggleView();
			break;
		default:
			menuItem.setVisibility(View.GONE);
		}
	}

	/**
	 * Every configuration change replaces the content with a SplashFragment pushed on the back
	 * stack. A failing commit is caught and printed, and configChanged is still set.
	 */
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		SplashFragment fragment = new SplashFragment(getActivity());
		FragmentManager fragmentManager = getFragmentManager();
	    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	    fragmentTransaction.replace(R.id.frameLayout, fragment);
	    fragmentTransaction.addToBackStack(null);
	    try{
	    fragmentTransaction.commit();
	    }
	    catch(Exception e)
	    {
	       e.printStackTrace();
	    }
		this.configChanged= true;
	
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	@SuppressLint("ResourceAsColor")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState){
											 rootView = inflater.inflate(
									R.layout.maindisplay_large1, container, false);
										// The menu, the frame and the navigation views are looked
										// up in the host activity, so its layout must contain
										// them.
										menuItem = (RelativeLayout) getActivity().findViewById(
													R.id.menu_item);
										
										Animation animation = AnimationUtils
												.loadAnimation(getActivity(), R.anim.trans_right_in);
									
									FrameLayout frameLayout=(FrameLayout) getActivity().findViewById(R.id.frameLayout);
									frameLayout.startAnimation(animation);
									categoryTitle = (TextView) rootView.findViewById(R.id.categorytitle);
									noFavoriteText = (TextView) rootView.findViewById(R.id.nofavoritetext);
									homeIcon=(TextView)getActivity().findViewById(R.id.homeimg);
									 favIcon=(TextView)getActivity().findViewById(R.id.favimg);
									 locIcon=(TextView)getActivity().findViewById(R.id.locimg);
									 infoIcon=(TextView)getActivity().findViewById(R.id.infoimg);
									
									 homeText=(TextView)getActivity().findViewById(R.id.hometxt);
									 favText=(TextView)getActivity().findViewById(R.id.favtxt);
									 locText=(TextView)getActivity().findViewById(R.id.loctxt);
									 infoText=(TextView)getActivity().findViewById(R.id.infotxt);
									 header=(RelativeLayout)getActivity().findViewById(R.id.header1);
									 Typeface iconFont=Typeface.createFromAsset(this.getActivity().getAssets(),"fonts/untitled-font-1.ttf");
									 viewToggle = (TextView) rootView.findViewById(R.id.itemview);
									 viewToggle.setText("c");
									 viewToggle.setOnClickListener(this);
									 viewToggle.setTypeface(iconFont);
									 // The shared layout's cart button is hidden here, and
									 // INVISIBLE keeps its space in the layout.
									 addToCart=(TextView)rootView.findViewById(R.id.addtocart);
									 addToCart.setVisibility(View.INVISIBLE);
									 listView = (ListView) rootView.findViewById(R.id.listView);
									 gridView = (GridView) rootView.findViewById(R.id.gridView);
									 listView.setOnItemClickListener(new FavoriteListItemClickListener(this));
									 gridView.setOnItemClickListener(new FavoriteGridItemClickListener(this));
									 // The touch listener hides the menu on touches that reach the
									 // root view.
									 rootView.setOnTouchListener(new FavoritesTouchListener(this));
									 favorites = new FavoritesStore(activity).getFavorites();
									 // A null list means no favorites: the message is shown and
									 // the title and toggle are hidden. An empty but non-null list
									 // goes to the load task, which shows the no-favorites toast
									 // instead.
									 if (favorites != null) {
										// The count must be set before execute, because the task
										// reads it as its loop bound.
										favoriteCount = favorites.size();
										new FavoritesLoadTask(this).
												execute(favorites);
									 } else {
										 noFavoriteText.setTextColor(getResources().getColor(R.color.titlecolor));
										 noFavoriteText.setText(R.string.nofavorite);
										 noFavoriteText.setVisibility(View.VISIBLE);
										 categoryTitle.setVisibility(View.INVISIBLE);
									  viewToggle.setVisibility(View.INVISIBLE);
									 }
									 
									return rootView;
		
	}
	
	 /**
	  * Sets mode first, because FavoritesLoadTask reads owner.mode when it shows the results, and
	  * then reloads the same favorites list.
	  */
	 void loadItems(String mode) {
			this.mode = mode;
			menuItem.setVisibility(View.GONE);
			new FavoritesLoadTask(this).execute(favorites);
	} 
	
	
	@Override
	public void onResume() {
		 // Marks favorites as the current section: its icon gets textcolor, and the other icons
		 // and all labels get subtitlecolor.
		 header.setVisibility(View.GONE);
		 favText.setTextColor(getResources().getColor(R.color.subtitlecolor));
		 locText.setTextColor(getResources().getColor(R.color.subtitlecolor));
		 infoText.setTextColor(getResources().getColor(R.color.subtitlecolor));
		 homeText.setTextColor(getResources().getColor(R.color.subtitlecolor));
		 menuItem.setVisibility(View.GONE);
		 favIcon.setTextColor(getResources().getColor(R.color.textcolor));
		 locIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		 infoIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		 homeIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		super.onResume();
		
	}
}
