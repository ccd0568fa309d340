package telnelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.handybuzz.cosmotricycleindustries.R;

import telnelor.App;
import telnelor.AppRunner;

@RunWith(AppRunner.class)
public class LocationTabTest {

	/**
	 * Begins with two blank lines; it is the second text on the screen, after the contact details.
	 */
	static final String ADDRESS = "\n\nAddress :  Unit 17, 21 Mill Road, Harbour Industrial Estate, Springfield 560001 "
			+ "\n\nEmail :  info@catalog-service.example";

	/** Opens the Location tab and returns the map shown in it, once it has its marker. */
	static GoogleMap openLocation(NewMainActivity main) {
		main.findViewById(R.id.loclayout).performClick();
		App.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.map) != null);
		SupportMapFragment shown = (SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.map);
		// The map's view must sit directly in the R.id.map container of the current screen.
		assertSame(main.findViewById(R.id.map), shown.getView().getParent());
		// One marker plus two texts, contact and address, means the screen is complete.
		App.waitFor(() -> shown.getMap().getMarkers().size() == 1 && App.texts(main.findViewById(R.id.frameLayout)).size() == 2);
		return shown.getMap();
	}

	void locationTab(String contact) {
		NewMainActivity main = App.start();
		GoogleMap map = openLocation(main);
		assertEquals(List.of(contact, ADDRESS), App.texts(main.findViewById(R.id.frameLayout)));
		Marker marker = map.getMarkers().get(0);
		// Delta 0: the coordinates must match exactly.
		assertEquals(12.9716, marker.getPosition().latitude, 0);
		assertEquals(77.5946, marker.getPosition().longitude, 0);
		assertEquals("Harbour Industrial Estate", marker.getTitle());
		assertEquals(12.9716, map.getCameraTarget().latitude, 0);
		assertEquals(77.5946, map.getCameraTarget().longitude, 0);

		main.findViewById(R.id.locshare).performClick();
		// Share opens a chooser; the intent it sends is carried as its EXTRA_INTENT.
		Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The link is built from the same coordinates as the marker.
		assertEquals("http://maps.google.com/maps?q=loc:12.9716,77.5946", send.getStringExtra(Intent.EXTRA_TEXT));

		main.findViewById(R.id.search).performClick();
		// The map's own view, inside the frame the fragment manager wraps it in.
		((ViewGroup) main.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getChildAt(0).performClick();
		// Tapping the map closes the search box that was opened just before.
		assertEquals(View.GONE, main.findViewById(R.id.searchedittxt).getVisibility());
		main.findViewById(R.id.ellipsis).performClick();
		map.clickMarker(marker);
		// Tapping the marker hides the menu the ellipsis opened.
		assertEquals(View.GONE, main.findViewById(R.id.menu_item).getVisibility());

		// A second visit shows a new map, with its own marker, in the new screen.
		main.findViewById(R.id.homelayout).performClick();
		App.waitFor(() -> App.texts(main.findViewById(R.id.frameLayout)).contains("Spare parts"));
		openLocation(main);
	}

	@Test
	public void phoneShowsAddressMarkerAndSharesTheLink() {
		// Phone and tablet break the contact lines in different places; see the tablet test below.
		locationTab("Contact Details :  \njane roe  \n+910000000000 +15550100123");
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletShowsAddressMarkerAndSharesTheLink() {
		locationTab("Contact Details :  \njane roe  +910000000000 \n+15550100123");
	}
}
