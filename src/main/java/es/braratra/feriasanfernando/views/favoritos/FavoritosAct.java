/*
 * Screen listing the user's favourite casetas, with a button that shows them on a map. onCreate
 * sets the subtitle and menu icons, looks up listView, starts FavoritosLoadTask with this
 * activity, and then wires the map button. MapButtonClickListener reads casetas when it is tapped.
 * The list starts empty, so the map opens only once it holds entries.
 */
package es.braratra.feriasanfernando.views.favoritos;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;

import es.braratra.base.BaseControllerActivity;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.adapters.HorariosSectionAdapter;
import es.braratra.feriasanfernando.bo.CasetaBO;
import es.braratra.feriasanfernando.ra.views.MixItem;
import es.braratra.navigation.TransitionType;

import java.util.ArrayList;
import java.util.List;

public class FavoritosAct extends BaseControllerActivity {

	ListView listView;
	List<String> casetaNames = new ArrayList<String>();
	/**
	 * Handed to FavoritosMapAct by MapButtonClickListener under "casetasList".
	 */
	List<CasetaBO> casetas = new ArrayList<CasetaBO>();

	HorariosSectionAdapter adapter;

	ArrayList<MixItem> mixItems = new ArrayList<MixItem>();

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favoritos_act);

		this.showSubTextResource(R.string.msg_favoritos_act);
		this.setupMenuIcons();
		this.listView = (ListView) this.findViewById(R.id.lv_favoritos);

		// The task gets this activity after listView has been looked up. The byte argument is
		// passed as is.
		new FavoritosLoadTask(this, (byte) 0).execute();

		ImageView mapButton = (ImageView) this.findViewById(R.id.iv_maps_fav);
		mapButton.setOnClickListener(new MapButtonClickListener(this));

	}

	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		// Back leaves with the splash transition and consumes the key; other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.navigator.setTransition(TransitionType.splash);
			this.navigator.goBack(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
