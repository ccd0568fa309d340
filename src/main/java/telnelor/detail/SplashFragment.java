/*
 * Inflates the splash layout and, from onCreateView, starts a SplashDelayTask that removes the
 * splash from the back stack about 500 ms later. Neither constructor keeps any state, and the
 * Activity argument is ignored.
 */
package telnelor.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handybuzz.cosmotricycleindustries.R;

public class SplashFragment extends Fragment {

    public SplashFragment() {

    }

    public SplashFragment(Activity activity) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.testfragment, container, false);

        // This runs on every view creation, so each recreated view schedules another pop.
        SplashDelayTask delayTask = new SplashDelayTask(this);
        delayTask.execute(new String[0]);

        return view;

    }

}
