package telnelor.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import telnelor.AppRunner;
import telnelor.TestServer;

@RunWith(AppRunner.class)
public class HttpHelpersTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    @Test
    public void sendRequestPostsTheParams() throws Exception {
        List params = new ArrayList();
        params.add(new BasicNameValuePair("message", "TRICYCLE"));
        params.add(new BasicNameValuePair("customerid", "101"));
        // These host names answer only when they resolve to the local catalog server.
        String body = new HttpHelper().sendRequest("http://api.catalog-service.example/webservice/searchitem.php", 2, params);

        JSONArray found = new JSONObject(body).getJSONArray("Item");
        // The search must return more than one hit, so every matching title comes back, not only
        // the first.
        assertTrue(found.length() > 1);
        for (int i = 0; i < found.length(); i++) {
            assertTrue(found.getJSONObject(i).getString("title").toLowerCase().contains("tricycle"));
        }
    }

    @Test
    public void sendRequestIsNullWhenNothingAnswersAfterAnAnsweredRequest() throws Exception {
        List params = new ArrayList();
        params.add(new BasicNameValuePair("message", "TRICYCLE"));
        params.add(new BasicNameValuePair("customerid", "101"));
        // This first call succeeds, so the null below comes from the unreachable port, not from a
        // helper that never answers.
        assertNotNull(new HttpHelper().sendRequest("http://api.catalog-service.example/webservice/searchitem.php", 2, params));

        int port;
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there
        // for the request.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertNull(new HttpHelper().sendRequest("http://127.0.0.1:" + port + "/webservice/searchitem.php", 2, params));
    }

    @Test
    public void postFormReturnsTheBodyLineByLine() throws Exception {
        String url = "http://www.catalog.example/webservice/index.php";
        List params = new ArrayList();
        params.add(new BasicNameValuePair("cust_id", "101"));
        String categories = JsonParser.postForm(url, params);
        // The reply is read line by line with a newline added after each line, so even a one-line
        // reply ends with one.
        assertTrue(categories.endsWith("\n"));
        // The group id from the categories reply feeds the second request, so the two calls must
        // run in this order.
        String groupId = new JSONObject(categories).getJSONArray("Company").getJSONObject(0)
                .getJSONArray("Pro_Group").getJSONObject(0).getString("id");

        params = new ArrayList();
        params.add(new BasicNameValuePair("customerId", "101"));
        params.add(new BasicNameValuePair("group_id", groupId));
        JSONArray items = new JSONObject(JsonParser.postForm(url, params)).getJSONArray("items");
        assertTrue(items.length() > 0);
        assertFalse(items.getJSONObject(0).getString("title").isEmpty());
    }

    @Test
    public void postFormIsEmptyWhenNothingAnswers() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        List params = new ArrayList();
        params.add(new BasicNameValuePair("cust_id", "101"));
        // postForm gives an empty string when nothing answers, where sendRequest gives null.
        assertEquals("", JsonParser.postForm("http://127.0.0.1:" + port + "/webservice/index.php", params));
    }

    @Test
    public void fetchCustomerJsonPostsTheCustomerId() throws Exception {
        // A placeholder second argument still gets the categories reply back.
        String categories = JsonParser.fetchCustomerJson("http://www.catalog-service.example/webservice/index.php", "ignored");
        assertTrue(new JSONObject(categories).getJSONArray("Company").getJSONObject(0).getJSONArray("Pro_Group").length() > 0);

        JSONArray params = new JSONArray(JsonParser.fetchCustomerJson("http://www.shopcatalog.example/webservice/latitudeandlongtitude.php"));
        // The three value objects are currency, latitude and longitude, in the catalog server's
        // order, so index 1 is the latitude and must not be 0.
        assertEquals(3, params.length());
        assertTrue(params.getJSONObject(1).getDouble("value") != 0.0);
    }
}
