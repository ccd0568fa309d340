package telnelor.activity;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.App;
import telnelor.AppRunner;

@RunWith(AppRunner.class)
public class StartTest {

	@Test
	public void splashHandsOverToTheHomeScreensCategories() {
		NewMainActivity main = App.start();
		App.waitFor(() -> App.texts(main.findViewById(R.id.frameLayout)).contains("Spare parts"));
		List<String> shown = App.texts(main.findViewById(R.id.frameLayout));
		assertTrue(shown.toString(), shown.containsAll(List.of("Tricycles", "Bicycles", "Spare parts", "Accessories")));
	}
}
