/*
 * Builds the navigation drawer: a category list filled by CategoryLoadTask, a footer with video,
 * notification and preferences entries, and a search box whose editor action goes to
 * SearchEditorActionListener. Each listener receives this fragment so it can reach the fragment's
 * fields.
 */
package telnelor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import telnelor.model.Category;
import telnelor.model.Preferences;

public class MenuFragment extends Fragment {

    String query;
    public ListView drawerList;
    ArrayList<Category> items;
    TextView videoText, notificationText, preferencesText;
    EditText searchEdit;
    Preferences prefs;
    /**
     * Static, so it outlives each fragment instance; the previous view is detached from its parent
     * before a new one is inflated.
     */
    private static View rootView;

    public MenuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        prefs = new Preferences(getActivity());
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        rootView = inflater.inflate(
                R.layout.fragment_navigation_drawer, container, false);


        drawerList = (ListView) rootView.findViewById(R.id.listviewDrawer);

        // Added footer
        LayoutInflater li = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is inflated with no parent and then added to the list, so its children are
        // found through v, not rootView.
        View v = li.inflate(R.layout.list_footer, null, false);
        drawerList.addFooterView(v);

        // Footer items
        videoText = (TextView) v.findViewById(R.id.video);
        notificationText = (TextView) v.findViewById(R.id.notification);
        preferencesText = (TextView) v.findViewById(R.id.preferences);

        videoText.setOnClickListener(new VideoMenuClickListener(this));
        // Notification and preferences both use PreferencesClickListener.
        notificationText.setOnClickListener(new PreferencesClickListener(this));
        preferencesText.setOnClickListener(new PreferencesClickListener(this));

        searchEdit = (EditText) rootView.findViewById(R.id.searchedittext);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        drawerList
                .setOnItemClickListener(new DrawerCategoryClickListener(this));

        // A new CategoryLoadTask runs each time the view is created; nothing here keeps or cancels
        // it.
        new CategoryLoadTask(this)
                .execute(new String[]{"http://www.catalog.example/webservice/index.php"});

        return rootView;
    }

}
