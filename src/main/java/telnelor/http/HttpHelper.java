package telnelor.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpHelper {

    /**
     * method 2 sends a POST with params in the body, and 1 sends a GET with params in the query
     * string. Any other value leaves httpResponse null. A failed request returns null.
     */
    public String sendRequest(String URL, int method,
                              List params) {
        String response = null;

        try {
            // http client
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpResponse httpResponse = null;

            // Checking http request method type (2 = POST)
            if (method == 2) {
                HttpPost httpPost = new HttpPost(URL);
                // adding post params
                if (params != null) {
                    httpPost.setEntity(new UrlEncodedFormEntity(params));
                }
                httpResponse = httpClient.execute(httpPost);

            } // checking GET request (1 = GET)
            else if (method == 1) {
                // appending params to url
                if (params != null) {
                    String paramString = URLEncodedUtils
                            .format(params, "utf-8");
                    // Appends with "?", so a URL that already has a query string ends up with two.
                    URL = URL + "?" + paramString;
                }
                HttpGet httpGet = new HttpGet(URL);

                httpResponse = httpClient.execute(httpGet);

            }
            // Throws NullPointerException when method is neither 1 nor 2; that exception is not
            // among the ones caught below.
            response = EntityUtils.toString(httpResponse.getEntity());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return response;

    }
}
