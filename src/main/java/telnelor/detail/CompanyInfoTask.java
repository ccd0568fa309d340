/*
 * Loads one company record for InfoFragment on a background thread and shows it in the fragment's
 * views. doInBackground passes the URL to fetchCompany, which posts a form when a network is up,
 * caches the raw reply in owner.prefStore under "info1" and parses it with parseCompany;
 * onPostExecute hands the result to showCompany. The connected flag set in the background decides
 * in showCompany whether to render the fresh result or re-parse the cached reply, and AsyncTask
 * makes that write visible there.
 */
package telnelor.detail;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;
import java.util.List;

import telnelor.http.JsonParser;
import telnelor.model.Person;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CompanyInfoTask extends AsyncTask {
	Person company;
	JSONObject json;
	String response;
	/**
	 * Written in fetchCompany and read in showCompany; it stays false when the fragment is
	 * detached, so a detached run takes the offline path.
	 */
	boolean connected;
	final InfoFragment owner;

CompanyInfoTask(InfoFragment owner) {
	this.owner=owner;
}

/**
 * Reads only the first element of the "Company" array; an empty or missing array throws
 * JSONException, which is printed, and the method then returns whatever company already held, null
 * if nothing was parsed before. column1_text becomes title, column2_text given, name suffix and
 * image middle.
 */
public Person parseCompany(String data) {
	
	try {
		json = new JSONObject(data);
		JSONArray jobj =json.getJSONArray("Company");
		
		if(jobj!=null)
		{
			JSONObject compobj = (JSONObject)jobj.get(0);
			if(compobj!=null)
			{
				company = new Person();
				String title=compobj.getString("column1_text");
				String name=compobj.getString("column2_text");
				String alias=compobj.getString("name");
				String img=compobj.getString("image");
				company.setTitle(title);
				company.setGiven(name);
				company.setSuffix(alias);
				company.setMiddle(img);
			}
		}
	}
	catch (JSONException e) {
		System.out.println("Exception is ::"+e);
	}
	return company;
	}

protected Person fetchCompany(String... params) {	
	ConnectivityManager cm =null;
	NetworkInfo activeNetwork=null;
	if(owner.isAdded())
	{
		cm = (ConnectivityManager) owner.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		activeNetwork = cm.getActiveNetworkInfo();
	}
	connected = activeNetwork != null && activeNetwork.isConnected();
	if(connected)
	{

	  List nameValuePairs=new ArrayList();
	  nameValuePairs.add(new BasicNameValuePair("cust_id","101"));
	  // Only params[0] is used; when postForm returns null nothing is cached or parsed.
	  response=JsonParser.postForm(params[0], nameValuePairs);
	  if(response!=null)
		{
		   String key = "info1";
		   // Cached before parsing so a later offline run can rebuild the screen from it in
		   // showCompany.
		   owner.prefStore.putName(key, response); 
		   company = parseCompany(response);
		}
	}
	return company;
} 

protected void showCompany(Person result) {
	super.onPostExecute(result);
	// Offline: re-parse the last cached reply; with no cache, ask the user to check the connection
	// if still attached.
	if(!connected)
	{
		String key = "info1";
		String jsonData = owner.prefStore.getName(key);
		        if(jsonData!=null)
		        {
		        	Person contacts = parseCompany(jsonData);
					if(contacts!=null)
					{

						// middle holds the image URL, loaded into imageView with progressBar;
						// title, given and suffix go to text1, text2 and titleView.
						String title=contacts.getTitle();
						String name=contacts.getGiven();
						String alias=contacts.getSuffix();
						String img=contacts.getMiddle();
						owner.imageLoader.loadImage(img, owner.imageView, owner.progressBar);
						owner.text1.setText(title);
						owner.text2.setText(name);
						owner.titleView.setText(alias);
					}
		        }
				else if(owner.isAdded())
				{
					Toast.makeText(owner.getActivity(), R.string.Check_Internet, Toast.LENGTH_LONG).show();
				}
		
	}
	else
	{
				// Online but null means the request or the parse failed, shown as a slow-network
				// toast.
				if(result==null)
				{
					if(owner.isAdded())
					{
						Toast.makeText(owner.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
					}
				}
				else
				{
					String title=result.getTitle();
					String name=result.getGiven();
					String alias=result.getSuffix();
					String img=result.getMiddle();
					owner.imageLoader.loadImage(img, owner.imageView, owner.progressBar);
					owner.text1.setText(title);
					owner.text2.setText(name);
					owner.titleView.setText(alias);
				}
	}
}

@Override
protected Object doInBackground(Object... arg0) {
	// The cast works because execute got a String[] directly, which becomes the varargs array
	// itself; separate arguments would arrive as an Object[] and fail the cast.
	return fetchCompany((String[])arg0);
}
@Override
protected void onPostExecute(Object result) {
	showCompany((Person) result);
}
}
