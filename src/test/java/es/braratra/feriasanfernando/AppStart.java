/*
 * Drives a real start of the app on the Robolectric host and records what the user would see. It
 * builds SplashAct and lets its timed hand-off run. It then takes the menu that the splash
 * started, lays out its window at a fixed 480×800 size and draws it into a bitmap saved as PNG.
 * Last it walks the view tree and prints every visible, non-empty text.
 */
package es.braratra.feriasanfernando;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import es.braratra.feriasanfernando.views.SplashAct;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program as its host would: SplashAct, then after the splash the menu. Saves a
 * screenshot of the menu to target/menu.png and prints the texts on it. Run with the README's
 * start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws IOException {
		// Done before SplashAct is built so the splash starts from the process state that
		// AppDriver sets up, the same step SplashActTest takes.
		AppDriver.resetProcess();
		Activity splash = Robolectric.buildActivity(SplashAct.class).setup().get();
		// Moves the main looper's clock two seconds ahead so the splash's delayed start of the
		// next screen runs; openNext below needs that start to be recorded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Activity menu = AppDriver.openNext(splash);
		View root = menu.getWindow().getDecorView();
		// A window that was never measured and laid out has zero size and draws nothing, so both
		// passes must run at the bitmap's exact size before draw.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The output path can be overridden with the screenshot system property; the default is
		// relative to the working directory.
		String file = System.getProperty("screenshot", "target/menu.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + menu.getClass().getSimpleName() + ", screenshot " + file);
		printTexts(root);
	}

	/**
	 * Walks the tree depth-first in child order. Buttons are TextViews too, so their labels are
	 * printed.
	 */
	private static void printTexts(View view) {
		// isShown is false if this view or any ancestor is hidden, so texts inside gone containers
		// are skipped.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
