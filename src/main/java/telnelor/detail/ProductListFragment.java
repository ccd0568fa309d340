/*
 * Lists the products behind one URL in a list or a grid, and lets the user switch between the two
 * or open the cart. onCreateView builds the views and wires the list to ListItemClickListener and
 * the grid to ProductItemClickListener. It then starts a ProductSearchTask on this fragment, which
 * works from fields here such as url, items, mode and progressDialog. The toggle button flips
 * listMode and runs a new ProductSearchTask with the chosen mode, but only when a network is
 * connected. A configuration change swaps in a SplashFragment and sets configChanged.
 */
package telnelor.detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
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

import telnelor.activity.NewMainActivity;
import telnelor.fragments.CartFragment;
import telnelor.model.Preferences;

public class ProductListFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Starts false, matching the text "c" set on the toggle button in onCreateView; toggleView
	 * keeps the two in step.
	 */
	boolean listMode =false;
	View rootView;
	ListView listView;
	GridView gridView;
	
	/**
	 * url is what every ProductSearchTask here is given. mode is the view name that toggleView
	 * sets to "listview" or "gridview".
	 */
	String url, title, query, mode;
	ProductSearchTask loadTask;
	ProgressDialog progressDialog;
	TextView toggleButton,addToCartButton,categoryTitle, categoryText,homeIcon,favIcon,locIcon,infoIcon,homeLabel,favLabel,locLabel,infoLabel;

	Preferences preferences;
	/**
	 * ListItemClickListener reads items by row position. onCreateView empties any existing items
	 * before each new load.
	 */
	ArrayList items;
	/**
	 * Set true by onConfigurationChanged; nothing in this class sets it back to false.
	 */
	boolean configChanged;
	Activity activity;
	RelativeLayout headerLayout;
	/**
	 * Android recreates fragments through the no-argument constructor, which leaves url, title,
	 * query and mode null. Only this constructor supplies them.
	 */
	public ProductListFragment(String url, String title,String query, String mode) 
	{
		 this.url = url;
		 this.title = title;
		 this.query = query;
		 this.mode = mode;
	}
	public ProductListFragment(){}
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

	}
	
		@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		activity = getActivity();
		rootView=inflater.inflate(R.layout.maindisplay_large1, container, false);
		
		   Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.trans_right_in);
		   FrameLayout layout = (FrameLayout) getActivity().findViewById(R.id.frameLayout);
		   layout.startAnimation(animation); 
		   
		   categoryTitle = (TextView) rootView.findViewById(R.id.categorytitle);
		   categoryText = (TextView) rootView.findViewById(R.id.category);
		   categoryTitle.setVisibility(View.VISIBLE);
		   
		   homeIcon=(TextView)getActivity().findViewById(R.id.homeimg);
			favIcon=(TextView)getActivity().findViewById(R.id.favimg);
			locIcon= (TextView)getActivity().findViewById(R.id.locimg);
			infoIcon= (TextView)getActivity().findViewById(R.id.infoimg);
			
			homeLabel=(TextView)getActivity().findViewById(R.id.hometxt);
			favLabel=(TextView)getActivity().findViewById(R.id.favtxt);
			locLabel=(TextView)getActivity().findViewById(R.id.loctxt);
			infoLabel=(TextView)getActivity().findViewById(R.id.infotxt);
		   headerLayout = (RelativeLayout)getActivity().findViewById(R.id.header1);
		   
		   // The toggle and cart buttons draw their letters in this font from the assets folder.
		   Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/untitled-font-1.ttf");
		   toggleButton = (TextView) rootView.findViewById(R.id.itemview);	
		   toggleButton.setText("c");
		   toggleButton.setOnClickListener(this);
		   toggleButton.setTypeface(typeface);
		   // Both buttons start invisible; ProductSearchTask shows them when results arrive.
		   toggleButton.setVisibility(View.INVISIBLE);
		   
		   addToCartButton = (TextView) rootView.findViewById(R.id.addtocart);	
		   addToCartButton.setOnClickListener(this);
		   addToCartButton.setTypeface(typeface);
		   addToCartButton.setVisibility(View.INVISIBLE);
		   
		   listView = (ListView) rootView.findViewById(R.id.listView);
		   gridView= (GridView) rootView.findViewById(R.id.gridView);
		   listView.setOnItemClickListener(new ListItemClickListener(this));
		   gridView.setOnItemClickListener(new ProductItemClickListener(this));	 
		   			
		   preferences = new Preferences(getActivity());
		   //fetch products
		   if(items != null)
			   items.clear();
		   // The first load is kept in loadTask so onDestroy can cancel it. Loads started later by
		   // loadItems are not kept.
		   loadTask=new ProductSearchTask(this);
		   loadTask.execute(new String[]{url});
		return rootView;
	}
	
	/**
	 * Requires an active network that is both available and connected; otherwise only a short
	 * toast appears and nothing changes. For example, from the grid (listMode false), a tap sets
	 * listMode to true, changes the text to "e", shows the list, hides the grid and loads
	 * "listview".
	 */
	public void toggleView() 
	{
		ConnectivityManager connec = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connec.getActiveNetworkInfo() != null && connec.getActiveNetworkInfo().isAvailable() && connec.getActiveNetworkInfo().isConnected())
		{
			if (listMode) 
			{
				listMode = false;
				toggleButton.setText("c");
				listView.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
				loadItems("gridview");
			} 
			else 
			{
				listMode = true;
				toggleButton.setText("e");
				listView.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
				loadItems("listview");
			}
		}
		else
		Toast.makeText(getActivity(), getResources().getString(R.string.Check_Internet), Toast.LENGTH_SHORT).show();
		
	}
	 /**
	  * mode is set before execute so the new task sees the chosen view.
	  */
	 void loadItems(String string) 
	{
		 mode= string;
		 new ProductSearchTask(this).execute(new String[]{url});
	}

	public void onClick(View v) 
	{
		 switch(v.getId())
		 {
		 	
		 	case R.id.itemview:
		 			toggleView();
		 		break;
		 	
		 	case R.id.addtocart:
		 	        // The cart fragment is given the activity's cartItems after cartMode is set to
		 	        // "transfer". It opens with no enter animation and the move exit animation,
		 	        // and it goes on the back stack so back returns here.
		 	        NewMainActivity.cartMode = "transfer";
		 	        CartFragment cartFragment = new CartFragment(getActivity() , NewMainActivity.cartItems);
					android.support.v4.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();   //  as fragmentManager is actually a support fragment manager
					transaction.setCustomAnimations(0 ,R.anim.move );
					transaction.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					transaction.replace(R.id.frameLayout, cartFragment);
					transaction.addToBackStack(null);
					transaction.commit();
		 		break;
		 	
		 }
	}
	/**
	 * Instead of rebuilding this screen, returns to a SplashFragment. A commit that throws, for
	 * example after state has been saved, is printed and ignored, and configChanged is set either
	 * way.
	 */
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		Fragment frag = new SplashFragment(activity);
		android.support.v4.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.frameLayout,frag);
		transaction.addToBackStack(null);
		try
		{
			transaction.commit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
		}
		configChanged = true;
	}
	/**
	 * Hides the activity header and colours all four icons and labels with subtitlecolor, so no
	 * tab appears selected.
	 */
	public void onResume() 
	{
		 
		headerLayout.setVisibility(View.GONE);
		
		locLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		infoLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		homeLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		favLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		
		homeIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		favIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		locIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		infoIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		
	 	super.onResume();
	 	
	}
	/**
	 * Cancels the first load, allowing its thread to be interrupted, and cancels a dialog that is
	 * still showing, so neither outlives the fragment.
	 */
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		loadTask.cancel(true);
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.cancel();
	}	
}
