/*
 * Send handler for the quote form. It first hides the search bar and then checks, in order, that
 * all three fields are non-blank, that a network is connected and that the e-mail matches the
 * address pattern. At the first failure it shows a toast and stops. When a network is present, it
 * adds the name and e-mail to the stored suggestion strings and fills the fragment's requestItems
 * before the e-mail check. Only if the address passes does it start SendQuoteTask with the service
 * address.
 */
package telnelor.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class SendQuoteClickListener implements View.OnClickListener {
    final RequestQuoteFragment fragment;

    SendQuoteClickListener(RequestQuoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            this.fragment.menuItem.setVisibility(View.GONE);
            this.fragment.iconName.setVisibility(View.VISIBLE);
            this.fragment.searchField.setVisibility(View.GONE);
            this.fragment.searchClose.setVisibility(View.GONE);
            String userEmail = this.fragment.emailField.getText().toString();
            String userQuotes = this.fragment.messageField.getText().toString();
            String userName = this.fragment.nameField.getText().toString();
            // Read before any check, so the name suggestion list can be extended later in the same
            // click.
            String previousName = this.fragment.preferences.getAddress("yourName");
            // trim() makes whitespace-only input count as empty, so a name of "  " stops here with
            // the toast.
            if (userName.trim().length() == 0 || userQuotes.trim().length() == 0 || userEmail.trim().length() == 0) {
                Toast.makeText(this.fragment.getActivity(), "All fields aur required", Toast.LENGTH_SHORT).show();
                return;
            }
            // getActiveNetworkInfo() returns null when no network is active, hence the null check
            // before isConnected().
            NetworkInfo networkInfo = ((ConnectivityManager) this.fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean ok;
            if (networkInfo != null && networkInfo.isConnected()) {
                ok = true;
            } else {
                ok = false;
            }
            this.fragment.connected = ok;
            if (this.fragment.connected) {
                // Remember the entered name and e-mail for later suggestions
                String names = previousName;
                // contains is a substring test on the whole stored string, so "Ann" is not added
                // when "Anna" is already stored. Otherwise the name is appended after a comma; for
                // example, "Bob" plus "Ann" gives "Bob,Ann".
                if (!(userName.equals("") || previousName.contains(userName))) {
                    names = new StringBuilder(String.valueOf(previousName)).append(",").append(userName).toString();
                }
                this.fragment.preferences.putAddress("yourName", names);
                String prevemail = this.fragment.preferences.getAddress("email");
                // names is reused for the e-mail list, which is built by the same substring test
                // and comma append.
                names = prevemail;
                if (!(userEmail.equals("") || prevemail.contains(userEmail))) {
                    names = new StringBuilder(String.valueOf(prevemail)).append(",").append(userEmail).toString();
                }
                this.fragment.preferences.putAddress("email", names);
                // A fresh list on each send, so pairs from an earlier submission do not carry
                // over.
                this.fragment.requestItems = new ArrayList();
                this.fragment.requestItems.add(new BasicNameValuePair("name", userName));
                this.fragment.requestItems.add(new BasicNameValuePair("email", userEmail));
                this.fragment.requestItems.add(new BasicNameValuePair("message", userQuotes));
                // customerid is always sent with the same fixed value.
                this.fragment.requestItems.add(new BasicNameValuePair("customerid", "101"));
                // The pattern check runs after the suggestions are saved and the pairs built, so
                // an address that fails it has already been stored for suggestions.
                if (Patterns.EMAIL_ADDRESS.matcher(userEmail).matches() || TextUtils.isEmpty(userEmail)) {
                    ok = true;
                } else {
                    ok = false;
                }
                if (ok) {
                    // The task runs the POST off the main thread and handles the reply. The
                    // address is the single execute argument and is read as urls[0].
                    new SendQuoteTask(this.fragment).execute(new String[]{"https://www.quoteservice.example/webservice/mail.php"});
                    return;
                } else {
                    Toast.makeText(this.fragment.getActivity(), R.string.invalidate_email, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Reached only when no network is connected.
            Toast.makeText(this.fragment.getActivity(), R.string.Message_Cannot_Send, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any exception thrown above is only logged, and the user sees no message.
            e.printStackTrace();
        }
    }
}
