/*
 * Fetches the video links off the UI thread and, back on the UI thread, shows them in the
 * VideoFragment's list or shows a toast. loadVideos decides connectivity, and showVideos reads
 * that flag.
 */
package telnelor.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;
import java.util.List;

import telnelor.activity.NewMainActivity;
import telnelor.adapters.VideoListAdapter;
import telnelor.http.JsonParser;

import org.apache.http.message.BasicNameValuePair;

public class VideoLoadTask extends AsyncTask
{
    final VideoFragment fragment;
    private boolean connected;
    /**
     * Holds the raw response body, which parseVideoLinks reads.
     */
    String videoUrl;
    
    public VideoLoadTask(final VideoFragment f) {
        this.fragment = f;
    }
    
    protected ArrayList loadVideos(final String... params) {
        NetworkInfo activeNetwork = null;
        // A detached fragment counts as offline. When offline, the shared cachedItems is returned
        // as it stands, still holding any ids from an earlier load.
        if (this.fragment.isAdded()) {
            activeNetwork = ((ConnectivityManager)this.fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        }
        this.connected = (activeNetwork != null && activeNetwork.isConnected());
        if (this.connected) {
            final List<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>();
            postParam.add(new BasicNameValuePair("cust_id", "101"));
            this.videoUrl = JsonParser.postForm(params[0], postParam);
            if (this.videoUrl != null) {
                // parseVideoLinks refills and returns the same shared list, so this assignment
                // keeps the same list object.
                NewMainActivity.cachedItems = this.fragment.parseVideoLinks(this.videoUrl);
            }
        }
        return NewMainActivity.cachedItems;
    }
    
    @Override
    protected Object doInBackground(final Object... params) {
        return this.loadVideos((String[])params);
    }
    
    protected void showVideos(final ArrayList links) {
        super.onPostExecute(links);
        // Offline gives the no-connection toast and then still falls through to set an adapter
        // from the cached links, even if they are empty. Being connected with no links gives the
        // slow-network toast instead.
        if (!this.connected && this.fragment.isAdded()) {
            Toast.makeText(this.fragment.getActivity(), R.string.Check_Internet, Toast.LENGTH_LONG).show();
        }
        if (links.isEmpty() && this.connected) {
            if (this.fragment.isAdded()) {
                Toast.makeText(this.fragment.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
            }
        }
        else if (this.fragment.isAdded()) {
            this.fragment.adapter = new VideoListAdapter(this.fragment.getActivity(), links);
            this.fragment.videoList.setAdapter(this.fragment.adapter);
        }
    }
    
    @Override
    protected void onPostExecute(final Object links) {
        this.showVideos((ArrayList)links);
    }
}
