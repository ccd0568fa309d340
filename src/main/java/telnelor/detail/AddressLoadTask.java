/*
 * Fetches the company contact record in the background and fills the location tab's address and
 * title text views with it. doInBackground passes the URL to loadAddress, which checks
 * connectivity, posts a form, stores the raw reply in preferences under "info" and parses it with
 * parseAddress. onPostExecute then hands the resulting Person to showAddress on the UI thread. The
 * load, response and person fields carry state from the background half to the UI half. Offline,
 * showAddress parses the stored "info" reply instead. Both paths put a slice of the formatted
 * address into ResponseHolder.result, which LocationLoadTask reads as the map marker title.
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

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telnelor.http.JsonParser;
import telnelor.http.ResponseHolder;
import telnelor.model.Person;

public class AddressLoadTask extends AsyncTask
{
	final LocationTabFragment fragment;

	public AddressLoadTask(LocationTabFragment fragment)
	{
		this.fragment = fragment;
	}
	 protected Object doInBackground(Object... params)
	 {
			return loadAddress((String[]) params );
	 }

	 protected void onPostExecute(Object result)
	 {
		 showAddress( (Person) result);
	 }
	 
	 String response;
	 JSONObject jobj;
	 Person person;
	 private boolean load;
	 
	 /**
	  * Takes element 1 of the "Company" array, which must itself be an array, and copies its first
	  * object's column1_text, column2_text and image strings into the Person title, given and
	  * middle fields. If element 1 is absent or not an array, optJSONArray gives null and the
	  * person field is returned as it already was. A JSONException is printed and also leaves
	  * person unchanged.
	  */
	 public Person parseAddress(String result)
		{
			try 
			{
				jobj = new JSONObject(result);
				JSONArray companyinfo = jobj.getJSONArray("Company").optJSONArray(1); 
				if( companyinfo != null ) 
				{
					 JSONObject company = (JSONObject)companyinfo.get( 0 );
					 person = new Person();
					 person.setTitle(company.getString("column1_text"));
					 person.setGiven(company.getString("column2_text"));
					 person.setMiddle(company.getString("image"));
				}
		    } 
			catch (JSONException e) 
			{
		        System.out.println("Exception is ::" +e);
		    }
			return person;
		}

	 
	 /**
	  * Connectivity is checked only while the fragment is attached, because the
	  * ConnectivityManager is reached through getActivity. A detached fragment therefore counts as
	  * offline. The result is kept in load so showAddress can tell an offline run from a failed
	  * request.
	  */
	 protected Person loadAddress(String...  str)
	 {
		 NetworkInfo info =null;
		  if (fragment.isAdded())
			  info = ((ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		  
			load = info != null && info.isConnected();
			if(load)
			{
				List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
				list.add(new BasicNameValuePair("cust_id", "101"));
				// The reply is stored before it is parsed, so a later offline run can reuse it
				// even if parsing fails here. A null reply leaves person unset, and showAddress
				// then shows the slow-network toast.
				response = JsonParser.postForm(str[0], list);
				
				if(response != null)
			  	{
					fragment.preferences.putName("info", response);
					person=parseAddress(response);
				}  
		  	}
			return person;
	 }
	
	 /**
	  * Chooses one of three outcomes. Offline, it shows the stored reply, or asks the user to
	  * check the connection when none is stored. Online with no Person, it shows a slow-network
	  * toast. Otherwise it shows the fresh result.
	  */
	 protected void showAddress(Person result)
		{
		 	super.onPostExecute(result);
		 	
			if(!load)
			{
				String json = fragment.preferences.getName("info");
				if(json != null)
				 {
					Person info = parseAddress(json);
					if(info != null)
					{
						String address= info.getTitle();
						String contactdetails= info.getGiven();
						
						// The replace calls put blank lines before the "Email" and "Address:"
						// labels and respace the contact labels, so each part starts on its own
						// line.
						String mainaddress = address.replace("Email","\n\nEmail : ");
						mainaddress = mainaddress.replace("Address:", "\n\nAddress : ");
						String mainacontact=contactdetails.replace("Contact Details:", "Contact Details : ");
						mainacontact=mainacontact.replace("jane roe", "\njane roe ");
						mainacontact=mainacontact.replace("+15550100123", "\n+15550100123");
						
						fragment.addressText.setText(mainaddress);
					 	fragment.titleText.setText(mainacontact);
					 	
					 	try
						{
					 		// Keeps characters 36 to 60 of the formatted address, 25 in all. A
					 		// shorter string throws, and a toast replaces the stored slice.
					 		ResponseHolder.result=mainaddress.substring(36,61);
						}
						catch(StringIndexOutOfBoundsException s)
						{
							Toast.makeText(fragment.getActivity(), "Problem in fetching address." , Toast.LENGTH_LONG).show();
						}
					}
				}
				else
				{
					if (fragment.isAdded())
					{
						Toast.makeText(fragment.getActivity(), R.string.Check_Internet, Toast.LENGTH_LONG).show();
					}

				}
				
			}
			else if(result==null)
			{
				if (fragment.isAdded())
				{
					Toast.makeText(fragment.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				String address= result.getTitle();
				String contactdetails= result.getGiven();
				
				String mainaddress = address.replace("Email","\n\nEmail : ");
				mainaddress = mainaddress.replace("Address:", "\n\nAddress : ");
				String mainacontact=contactdetails.replace("Contact Details:", "Contact Details : ");
				mainacontact=mainacontact.replace("jane roe", "\njane roe ");
				mainacontact=mainacontact.replace("+15550100123", "\n+15550100123");
				
				fragment.addressText.setText(mainaddress);
			 	fragment.titleText.setText(mainacontact);
			 	
			 	try
				{
			 		ResponseHolder.result=mainaddress.substring(36,61);
			 		System.out.println(ResponseHolder.result);
				}
				catch(StringIndexOutOfBoundsException s)
				{
					Toast.makeText(fragment.getActivity(), "Problem in fetching address." , Toast.LENGTH_LONG).show();
				}
				
			}
			
		
		}
	 
	
}
