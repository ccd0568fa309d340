package telnelor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.activity.NewMainActivity;

/**
 * The start: runs the app from its launcher against the catalog web service stand-in, prints the
 * texts of the first screen and writes it to target/launch.png. Not named like a test, so only
 * the README's start command runs it.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		NewMainActivity main = App.start();
		// Waits until the main frame shows more than one text.
		App.waitFor(() -> App.texts(main.findViewById(R.id.frameLayout)).size() > 1);
		View screen = main.getWindow().getDecorView();
		// The window is measured and laid out by hand at 480x800, the same size as the bitmap it
		// is drawn into.
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		for (String text : App.texts(screen)) {
			System.out.println(text);
		}
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target folder must already exist, because FileOutputStream creates no directories.
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to target/launch.png");
	}
}
