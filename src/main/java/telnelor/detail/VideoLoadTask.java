/*
 * Fetches the customer's video IDs off the main thread and binds them to the VideoListFragment
 * list. fetchVideos posts cust_id to the given URL only when a network is active, refilling
 * NewMainActivity.cachedItems through parseVideoIds. It always returns that static list, so an
 * offline run yields whatever IDs an earlier run left. showVideos then shows a toast or binds a
 * LargeVideoListAdapter.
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

import telnelor.activity.NewMainActivity;
import telnelor.adapters.LargeVideoListAdapter;
import telnelor.http.JsonParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VideoLoadTask extends AsyncTask {

    @Override
    protected Object doInBackground(Object... urls) {
        return fetchVideos((String[]) urls);
    }

    @Override
    protected void onPostExecute(Object result) {
        showVideos((ArrayList) result);
    }

    String response;
    private boolean connected;

    public VideoLoadTask(VideoListFragment fragment)
    {
        this.fragment = fragment;
    }

    protected ArrayList fetchVideos(String... urls) {

        ConnectivityManager cMgr;
        NetworkInfo ni = null;

        // A detached fragment skips the check, leaving connected false.
        if(fragment.isAdded())
        {
            cMgr = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            ni = cMgr.getActiveNetworkInfo();
        }

        connected = ni != null && ni.isConnected();

        if (connected) {

            List<NameValuePair> postArgs = new ArrayList<>();
            postArgs.add(new BasicNameValuePair("cust_id", "101"));

            response = JsonParser.postForm(
                    urls[0], postArgs);
            // A null reply leaves cachedItems as it was.
            if (response != null)
            {
                NewMainActivity.cachedItems = fragment.parseVideoIds(response);
            }
        }

        return NewMainActivity.cachedItems;

    }

    protected void showVideos(ArrayList result) {

        super.onPostExecute(result);

        if (!connected && fragment.isAdded()) {
            Toast.makeText(fragment.getActivity(), R.string.Check_Internet,
                    Toast.LENGTH_LONG).show();
        }

        // Worked cases: offline with three cached IDs shows Check_Internet and still lists the
        // three. Connected with an empty list shows Slow_Network and binds nothing. Offline with
        // an empty list shows Check_Internet and binds an empty adapter.
        if (result.isEmpty() && connected) {

            if(fragment.isAdded()) {
                Toast.makeText(fragment.getActivity(), R.string.Slow_Network,
                        Toast.LENGTH_LONG).show();
            }
        } else {

            if(fragment.isAdded()) {
                fragment.adapter = new LargeVideoListAdapter(
                        fragment.getActivity(), result);
                fragment.videoList.setAdapter(fragment.adapter);
            }
        }
    }

    final VideoListFragment fragment;
}
