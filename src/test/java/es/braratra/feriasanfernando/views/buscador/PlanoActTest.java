/*
 * Drives the app from the menu through the search screen to the plan screen. It checks that the
 * plan screen shows an image the same size as the bundled plan asset, and that the back key closes
 * only that screen. Each openNext call comes right after the click that starts the screen it
 * returns, so the clicks must keep this order.
 */
package es.braratra.feriasanfernando.views.buscador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import es.braratra.feriasanfernando.AppDriver;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.views.MenuAct;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlanoActTest {

	@Test
	public void planOpensFromTheSearchShowingTheImageAndBackReturnsToTheSearch() throws IOException {
		MenuAct menu = AppDriver.startMenu();
		menu.findViewById(R.id.img_buscar).performClick();
		BuscadorAct buscador = AppDriver.openNext(menu);
		buscador.findViewById(R.id.ll_url).performClick();
		PlanoAct plano = AppDriver.openNext(buscador);

		// The image is taken as the first child of the content frame, so this cast breaks if the
		// layout wraps the ImageView in another view.
		ImageView plan = (ImageView) ((ViewGroup) plano.findViewById(android.R.id.content)).getChildAt(0);
		Bitmap shown = ((BitmapDrawable) plan.getDrawable()).getBitmap();
		try (InputStream asset = plano.getAssets().open("plano_feria_san_fernando.jpg")) {
			Bitmap expected = BitmapFactory.decodeStream(asset);
			// Only width and height are compared, not pixels; decoding the asset here gives the
			// size that the shown bitmap must match.
			assertEquals(expected.getWidth(), shown.getWidth());
			assertEquals(expected.getHeight(), shown.getHeight());
		}

		// A true result means the activity consumed the back key; the next asserts check that it
		// finished without starting anything and left the search screen running.
		assertTrue(plano.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(plano.isFinishing());
		assertNull(shadowOf(plano).getNextStartedActivity());
		assertFalse(buscador.isFinishing());
	}
}
