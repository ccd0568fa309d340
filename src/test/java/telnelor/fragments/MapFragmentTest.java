package telnelor.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.google.android.gms.maps.SupportMapFragment;
import com.handybuzz.cosmotricycleindustries.R;

import telnelor.App;
import telnelor.AppRunner;
import telnelor.activity.NewMainActivity;
import telnelor.model.Preferences;

@RunWith(AppRunner.class)
public class MapFragmentTest {

	@Test
	public void offlineACachedContactWithoutItsDetailsColumnShowsNoHalfContact() {
		NewMainActivity main = App.start();
		// The cached contact holds only an address text and a map image.
		new Preferences(main).putName("info", "{\"Company\":[{\"name\":\"Example Cycle Works\"},[{\"column1_text\":"
				+ "\"Address: Unit 17, 21 Mill Road, Harbour Industrial Estate, Springfield 560001 Email info@catalog-service.example\","
				+ "\"image\":\"http://www.catalog-service.example/images/map.png\"}]]}");
		// Going offline makes the map screen use the cached contact.
		shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		main.findViewById(R.id.loclayout).performClick();
		App.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.map) != null
				&& ((SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.map)).getMap().getMarkers().size() == 1);
		assertEquals(List.of(), App.texts(main.findViewById(R.id.frameLayout)));
	}
}
