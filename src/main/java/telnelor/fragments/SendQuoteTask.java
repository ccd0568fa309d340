/*
 * Background POST for the quote form. doInBackground passes the URL array to fetchResponse. That
 * method form-encodes the fragment's requestItems, posts them and returns the reply body as text,
 * or null after an encoding or I/O error. onPostExecute hands that text to handleResponse on the
 * main thread, which parses a JSON object with status and message and shows a toast. On any status
 * other than "error", it pops one back-stack entry and opens the category grid. requestItems must
 * be filled before execute, as SendQuoteClickListener does.
 */
package telnelor.fragments;

import android.os.AsyncTask;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SendQuoteTask extends AsyncTask {
    final RequestQuoteFragment fragment;

    public SendQuoteTask(RequestQuoteFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Only urls[0] is used, and a new DefaultHttpClient is created for each call.
     */
    protected String fetchResponse(String... urls) {
        HttpClient httpClient = new DefaultHttpClient();

        String fPath = urls[0];
        HttpPost postRequest = new HttpPost(fPath);
        UrlEncodedFormEntity fInput_Stream = null;

        String fResult = null;
        try {
            // The pairs are encoded as a form body; for example, name Ann and message Hi become
            // name=Ann&message=Hi.
            fInput_Stream = new UrlEncodedFormEntity(this.fragment.requestItems);

            postRequest.setEntity(fInput_Stream);
            HttpResponse response = httpClient.execute(postRequest);

            // The whole body is read as text whatever the HTTP status code.
            fResult = EntityUtils.toString(response.getEntity());

        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        } catch (ClientProtocolException e3) {
            e3.printStackTrace();
        } catch (IOException e4) {
            e4.printStackTrace();
        }

        // A null result means one of the caught exceptions happened before a body was read.
        return fResult;
    }

    protected void handleResponse(String responseStr) {
        // No reply (a network or encoding error): the user is told the message was not sent.
        if (responseStr == null) {
            if (this.fragment.isAdded()) {
                Toast.makeText(this.fragment.getActivity(), R.string.Message_Cannot_Send, Toast.LENGTH_LONG).show();
            }
            return;
        }
        try {

            // A non-JSON reply throws JSONException and is only logged, so the user gets no
            // message.
            JSONObject obj = new JSONObject(responseStr);
            // getString throws JSONException if either key is missing, so a reply must carry both
            // status and message.
            String status = obj.getString("status");
            String message = obj.getString("message");
            // Only the exact value "error" counts as failure; any other status, for example "ok",
            // is treated as success.
            if (status.equals("error")) {
                if(this.fragment.isAdded()) {
                    // The server's message is appended directly after the cannot-send text.
                    Toast.makeText(this.fragment.getActivity(), new StringBuilder(this.fragment.getString(R.string.Message_Cannot_Send)).append(message).toString(), Toast.LENGTH_LONG).show();
                }
            } else {
                if(this.fragment.isAdded()) {
                    // Checked after isAdded because the task can finish after the user has left
                    // the screen. At that point getActivity() would be null.
                    if (this.fragment.getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        this.fragment.getActivity().getSupportFragmentManager().popBackStack();
                    }
                    Toast.makeText(this.fragment.getActivity(), R.string.message_sent, Toast.LENGTH_LONG).show();
                }
                // After a success reply, the form is replaced by the category grid.
                this.fragment.showFragment("gridview");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.onPostExecute(responseStr);
    }
    @Override
    protected Object doInBackground(Object[] objects) {
        // The raw AsyncTask passes the String[] given to execute through as objects, so this cast
        // holds for the call made in SendQuoteClickListener.
        return fetchResponse((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResponse((String) o);
    }
}
