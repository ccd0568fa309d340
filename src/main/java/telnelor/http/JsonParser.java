/*
 * Posts URL-encoded form data with Apache HttpClient and returns the response body as a string.
 * Both methods read the body line by line in UTF-8 and add a newline after each line, so a body of
 * "a\nb" comes back as "a\nb\n". Network and read errors are only logged: if the request fails,
 * the stream stays null, the read throws and is caught, and the caller gets an empty string.
 */
package telnelor.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * params is sent as the form body, and the result is the raw response text, not parsed JSON.
     */
    public static String postForm(String url, List params) {

        Log.v("message", "In json parser 1" + url);
        String result = "";
        InputStream is = null;
        try {
            // defaultHttpClient
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);

            httppost.setEntity(new UrlEncodedFormEntity(params));

            // execute blocks until the response arrives, so this must run off the main thread,
            // where Android throws NetworkOnMainThreadException.
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();

        } catch (Exception e) {
            Log.e("log_tag", "Error in http connection " + e.toString());

        }

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "UTF-8"), 8);

            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
         }

        return result;

    }

    /**
     * Only urls[0] is used, as the target URL. The body is always cust_id=101 whatever the arguments
     * are.
     */
    public static String fetchCustomerJson(String... urls) {
        InputStream is = null;
        // http post

        Log.v("message", "In json parser 1" + urls[0]);
        try {
            List nameValuePairs = new ArrayList();
            nameValuePairs.add(new BasicNameValuePair("cust_id", "101"));

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(urls[0]);

            Log.v("message", "In json parser 2" + httppost);
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            Log.v("message", "In json parser 2" + httppost.getURI() + "   "
                    + httppost.getParams() + "   " + httppost.getMethod());

            HttpResponse response = httpclient.execute(httppost);

            Log.v("message", "In json parser 3" + response);

            // getContent returns the live body stream, and the read below consumes it.
            HttpEntity entity = response.getEntity();

            Log.v("message", "In json parser 4");
            is = entity.getContent();
            Log.v("message", "In json parser 5");

        } catch (Exception e) {
            Log.e("log_tag", "Error in http connection " + e.toString());
        }

        // convert response to string
        String result = "";
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            result = sb.toString();
        } catch (Exception e) {
            Log.e("log_tag", "Error converting result " + e.toString());
        }
        // try parse the string to a JSON object
        try {
            // Parsed only to log malformed JSON; the object is discarded, and result is returned
            // either way, even when it is not valid JSON.
            JSONObject json = new JSONObject(result);

        } catch (JSONException e) {
            Log.e("log_tag", "Error parsing data " + e.toString());
        }
        return result;
    }
}
