package es.braratra.feriasanfernando.views.transporte;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import es.braratra.base.BaseControllerActivity;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.adapters.CompositeAdapter;
import es.braratra.feriasanfernando.bo.LineaParadaBO;
import es.braratra.navigation.TransitionType;
import es.braratra.support.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Transport menu with stop search. TransporteLoadTask fills the list and the autocomplete, and
 * SearchStopsTask runs the search.
 */
public class TransporteAct extends BaseControllerActivity {

	AutoCompleteTextView searchBox;

	ListView listView;

	/**
	 * Filled by SearchStopsTask and passed on to TransporteLineasAct under "lineas".
	 */
	List<LineaParadaBO> stops;

	List<String> menuItems = new ArrayList<String>();

	CompositeAdapter adapter;

	@Override
	public void onClick(final View v) {
		// Switch de eventos dependiendo de la vista sobre la que se ha hecho
		// clic
		switch (v.getId()) {
			// Same rule as SearchKeyListener: fewer than 2 characters shows a warning instead of
			// searching. For example, "a" is rejected and "al" searches.
			case R.id.iv_buscar:
						
				//Accion de buscar
				
				// Ocultar teclado
				UiUtils.hideKeyboard(this.activity, searchBox);

				//Comprobar si search box hay algo
				if(searchBox.getText().toString() != null && searchBox.getText().toString().length()<2)
				{
					//Mostrar advertencia de texto nulo
					UiUtils.showToast(this.activity,
							getString(R.string.error_longitud_parada));
				}
				else
				{
					// Both flags null means a search by stop name, not an urban or special line
					// listing.
					if(searchBox.getText().toString()!= null)	new SearchStopsTask(this,null,null).execute(new Void[0]);
					else	UiUtils.showToast(this.activity,getString(R.string.error_encontrar_parada));
				}
				break;
	
			default:
				// Por defecto, llamamos al metodo padre
				super.onClick(v);
				// Salimos del swithc
				break;
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transporte_act);
		showSubTextResource(R.string.transporte);
		setupMenuIcons();

		// Obtener elementos de vista
		listView = (ListView) findViewById(R.id.lv_transportes);
		
		searchBox = (AutoCompleteTextView) findViewById(R.id.aet_buscador);
		// Acciones sobre el buscador
		searchBox.setOnKeyListener(new SearchKeyListener(this));

		ImageView searchButton = (ImageView) findViewById(R.id.iv_buscar);
		//Escuchador de acción de lanza búsqueda en el botón de buscar
		searchButton.setOnClickListener(this);

		// Cargar información en la lista navegable
		new TransporteLoadTask(this).execute(new Void[0]);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean toReturn = false;
		
		// Back is consumed here so it goes through the navigator with the splash transition.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//Navegando con efecto "splash"
			navigator.setTransition(TransitionType.splash);
			navigator.goBack(this);
			toReturn = true;
		} else {
			// en cualquier otro caso, llamar al método padre
			toReturn = super.onKeyDown(keyCode, event);
		}
		return toReturn;
	}
}
