package telnelor.activity;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.App;
import telnelor.AppRunner;
import telnelor.fragments.Shop;

@RunWith(AppRunner.class)
public class StartTest {

	static void showsTheCategories(NewMainActivity main) {
		App.waitFor(() -> App.texts(main.findViewById(R.id.frameLayout)).contains("Spare parts"));
		List<String> shown = App.texts(main.findViewById(R.id.frameLayout));
		assertTrue(shown.toString(), shown.containsAll(List.of("Tricycles", "Bicycles", "Spare parts", "Accessories")));
	}

	@Test
	public void splashHandsOverToTheHomeScreensCategories() {
		showsTheCategories(App.start());
	}

	/** The system re-creates the main screen from its saved state: it starts anew at Home. */
	void recreatedOn(int tab) {
		// Reuses the intent that an ordinary start received.
		ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class,
				App.start().getIntent()).setup();
		Shop.home(controller.get());
		controller.get().findViewById(tab).performClick();
		// Waits until the tab has replaced the categories, so the recreation starts from another
		// screen.
		App.waitFor(() -> !(Shop.shown(controller.get()) instanceof telnelor.fragments.CategoryFragment));
		// recreate destroys the activity and builds it again from saved state; the categories must
		// show again.
		showsTheCategories(controller.recreate().get());
	}

	@Test
	public void aRecreatedPhoneCartStartsAtHome() {
		recreatedOn(R.id.addtocart);
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void aRecreatedTabletInfoStartsAtHome() {
		recreatedOn(R.id.infolayout);
	}
}
