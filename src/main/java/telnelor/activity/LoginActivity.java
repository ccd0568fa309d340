/*
 * Shows a login form with an email field and a phone field. If the "logged" preference already
 * equals 1, it opens NewMainActivity and closes itself instead. validateForm checks both fields
 * and shows any error as a short Toast. When both fields pass, sendMail packs them into name-value
 * pairs and starts a LoginTask with them.
 */
package telnelor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginActivity extends Activity {
	private String message;
	
	SharedPreferences prefs;
	
	/**
	 * The "logged" check in onCreate reads this file, so whatever sets that flag must write to a
	 * file of the same name for the check to see it.
	 */
	private final String prefsName="My Prefs";
	/**
	 * Returns false for null; otherwise matches() requires the whole sequence to fit Android's
	 * phone pattern, not just a substring.
	 */
	public static final boolean isValidPhone(CharSequence target) {
        return target != null &&  Patterns.PHONE.matcher(target).matches();
    }
	
	 EditText emailField;
	 EditText phoneField;
	 Button loginButton;
	 List<NameValuePair> recipients;

	public static final boolean isValidEmail(CharSequence target) {
        return target != null &&  Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		
		prefs = this.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		emailField = (EditText) findViewById(R.id.email);
		
		phoneField = (EditText) findViewById(R.id.phonno);
		
		loginButton = (Button)findViewById(R.id.login);
		// Finishing after startActivity keeps this screen off the back stack, so Back does not
		// return to the login form; the button listener is only attached when the user is not
		// already logged in.
		if (prefs.getInt("logged", 0) == 1) {
	    	 Intent intent = new Intent(LoginActivity.this, NewMainActivity.class);
	    	startActivity(intent);
	    	LoginActivity.this.finish();
	    }
		else
		{
		loginButton.setOnClickListener(new HideKeyboardClickListener(LoginActivity.this));
    	
		}
		
	}
    
 
    /**
     * message is reset on each call so the Toast only reports an error found by this call. The
     * empty check uses untrimmed text, and the phone length check counts the untrimmed text, while
     * the pattern checks use trimmed text. Example: "9876543210" passes, but " 9876543210" matches
     * after trimming yet has length 11 and gets the phone error.
     */
    final void validateForm(){
    	message="";
    	
    	if(!emailField.getText().toString().equals("") && !phoneField.getText().toString().equals("")){
    		
			if (isValidEmail(emailField.getText().toString().trim()) == false) {
				message = "Please enter correct email.";
				} else if (isValidPhone(phoneField.getText().toString().trim())
						&& (phoneField.getText().toString().length()==10)) {

					sendMail();

				} else {
					message = "Please enter correct Phono No. ";
				}
			
    		
    	}else{
    		
    		message="All fields are required.";
    	}
    	if(!message.equals("")){
    		Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
    	}
    	
    }
    /**
     * The local message shadows the field; it becomes the "phone" value, so that entry carries the
     * email, a blank line, a space and then the phone. A new LoginTask is created and executed on
     * each call.
     */
    public void sendMail(){
    	
    	String email = emailField.getText().toString();
        String message = email +"\n\n "+phoneField.getText().toString();
    	recipients = new ArrayList<NameValuePair>();
		recipients.add(new BasicNameValuePair("cust_id", "101"));
    	recipients.add(new BasicNameValuePair("emailId", emailField.getText().toString().trim()));
    	recipients.add(new BasicNameValuePair("phone", message));
    	LoginTask task=new LoginTask(LoginActivity.this);
		task.execute(new String[] { "http://www.catalog-service.example/webservice/sendMailToCustomer.php" });
    }
}
