/*
 * Covers navigation from the menu and between sections. Each icon must start its section. Back on
 * the menu asks to confirm before closing. A section's top bar highlights its own icon and
 * switches sections. The menu's Navigator can pop to the root or start a fresh menu. A new menu is
 * built for each icon so each check only sees the start from its own click.
 */
package es.braratra.feriasanfernando.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ImageView;

import es.braratra.feriasanfernando.AppDriver;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.views.agenda.AgendaAct;
import es.braratra.feriasanfernando.views.buscador.BuscadorAct;
import es.braratra.feriasanfernando.views.favoritos.FavoritosAct;
import es.braratra.feriasanfernando.views.tiempo.TiempoAct;
import es.braratra.feriasanfernando.views.transporte.TransporteAct;
import es.braratra.feriasanfernando.views.twitter.TwitterAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActTest {

	/** Job 2: each of the six icons opens its section; back asks first, "no" stays, "si" closes. */
	@Test
	public void iconsOpenTheirSectionsAndBackAsksToLeave() {
		// icons and sections are parallel arrays: the click on icons[i] must start sections[i].
		int[] icons = { R.id.img_buscar, R.id.img_agenda, R.id.img_tranportes, R.id.img_twitter,
				R.id.img_tiempo, R.id.img_favoritos };
		Class<?>[] sections = { BuscadorAct.class, AgendaAct.class, TransporteAct.class, TwitterAct.class,
				TiempoAct.class, FavoritosAct.class };
		for (int i = 0; i < icons.length; i++) {
			MenuAct menu = AppDriver.startMenu();
			menu.findViewById(icons[i]).performClick();
			assertEquals(sections[i].getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}

		MenuAct menu = AppDriver.startMenu();
		// onKeyDown is called directly, so the menu's own handling of back is tested, not the
		// framework's dispatch.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Lets any work posted by the button run before checking whether the menu is finishing.
		AppDriver.idle();
		assertFalse(menu.isFinishing());

		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
		assertTrue(menu.isFinishing());
	}

	/** Job 2: a section's top bar highlights its own icon and moves to another section; back goes back. */
	@Test
	public void topBarMovesBetweenSectionsAndBackReturns() {
		MenuAct menu = AppDriver.startMenu();
		menu.findViewById(R.id.img_agenda).performClick();
		AgendaAct agenda = AppDriver.openNext(menu);
		// drawableOf compares the resource the ImageView's drawable was loaded from, so the on and
		// off icons are told apart by ID.
		assertEquals(R.drawable.ico_agenda_on, drawableOf(agenda, R.id.img_agenda));
		assertEquals(R.drawable.ico_favorito_off, drawableOf(agenda, R.id.img_favorito));

		// The section's own icon does nothing.
		agenda.findViewById(R.id.img_agenda).performClick();
		assertNull(shadowOf(agenda).getNextStartedActivity());

		agenda.findViewById(R.id.img_favorito).performClick();
		FavoritosAct favoritos = AppDriver.openNext(agenda);
		// Switching section through the top bar finishes the section it leaves, so back from the
		// new section goes to the menu.
		assertTrue(agenda.isFinishing());
		assertEquals(R.drawable.ico_favorito_on, drawableOf(favoritos, R.id.img_favorito));
		assertEquals(R.drawable.ico_agenda_off, drawableOf(favoritos, R.id.img_agenda));

		favoritos.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(favoritos.isFinishing());
		assertFalse(menu.isFinishing());
	}

	/** Popping to the root keeps the menu; a failed pop starts a new menu as the only tracked screen. */
	@Test
	public void popToRootKeepsTheMenuAndAFailedPopStartsItAfresh() {
		MenuAct menu = AppDriver.startMenu();
		menu.findViewById(R.id.img_buscar).performClick();
		BuscadorAct buscador = AppDriver.openNext(menu);
		buscador.findViewById(R.id.ll_url).performClick();
		Activity plano = AppDriver.openNext(buscador);

		// popToRoot must finish every screen above the menu and keep the menu itself.
		menu.getNavigator().popToRoot();
		assertTrue(plano.isFinishing());
		assertTrue(buscador.isFinishing());
		assertFalse(menu.isFinishing());

		// goBack on the root finishes it. The openNext that follows needs a newly started menu,
		// and the new menu must then be the only screen counted.
		menu.getNavigator().goBack(menu);
		assertTrue(menu.isFinishing());
		AppDriver.openNext(menu);
		assertEquals(1, menu.getNavigator().getActivityCount());
	}

	private static int drawableOf(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
