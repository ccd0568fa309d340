/*
 * Holds the splash screen for half a second on a worker thread, then pops the top entry of the
 * activity's back stack so the screen beneath returns. The pop is skipped if the fragment was
 * detached in the meantime.
 */
package telnelor.detail;

import android.os.AsyncTask;

class SplashDelayTask extends AsyncTask {

    final SplashFragment fragment;

    SplashDelayTask (SplashFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... urls) {
        return pauseBeforeSwitch((String[]) urls);
    }

    @Override
    protected void onPostExecute(Object result) {
        onDelayFinished((Void) result);
    }

    protected Void pauseBeforeSwitch(String... urls) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            // An interrupted sleep only shortens the wait.
            e.printStackTrace();
        }
        return null;
    }

    protected void onDelayFinished(Void result) {
        super.onPostExecute(result);
        if(fragment.isAdded())
        {
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        }

    }
}
