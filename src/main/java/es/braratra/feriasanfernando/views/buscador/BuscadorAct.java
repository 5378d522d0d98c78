/*
 * Booth search screen: the user picks a street, optionally picks a number on that street, and can
 * type part of a booth name. onCreate loads streets sorted by name into calleSelector, gives its
 * callbacks to CalleSelectionListener and ResetClickListener, and starts LoadNombresTask.
 * loadNumbers rebuilds numSelector for a given street. canSearch gates the search button, which
 * runs SearchCasetasTask. searchCasetas builds the query from mode and the current selections,
 * then pushes BuscadorMapAct with the results under "casetasList". The ll_url row opens PlanoAct,
 * and back returns through the navigator.
 */
package es.braratra.feriasanfernando.views.buscador;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import es.braratra.base.BaseControllerActivity;
import es.braratra.navigation.TransitionType;
import es.braratra.support.UiUtils;
import es.braratra.widget.selector.ChoiceSelector;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.CalleBO;
import es.braratra.feriasanfernando.bo.CasetaBO;
import es.braratra.feriasanfernando.bo.NumBO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuscadorAct extends BaseControllerActivity
{
	/**
	 * canSearch and searchCasetas only tell apart the values 0 and 3.
	 */
	int mode = 0; // 0 calle / número / nombre de caseta, 3 servicios especiales
	Boolean enabled = true;
	
	TextView calleView;
	TextView numView;
	AutoCompleteTextView casetaInput;
	
	private LinearLayout calleLayout;
	LinearLayout numLayout;
	private LinearLayout casetaLayout;
	
	ChoiceSelector calleSelector;
	ChoiceSelector numSelector;
	
	private ImageView calleArrow;
	ImageView numArrow;
	
	private LinearLayout urlLayout;

	List<CasetaBO> casetas;
	private List<CalleBO> calles;
	/**
	 * selectedCalle, selectedNum and casetaQuery are filled by searchCasetas in mode 0 from the
	 * selectors and the name box.
	 */
	CalleBO selectedCalle;
	NumBO selectedNum;
	String casetaQuery;
	
	private Handler handler = new Handler();
	
	// carga en el selector de números los números de las casetas de la calle
	static void loadNumbers(final BuscadorAct act, final CalleBO calle)
	{
		// Reads the distinct numero values of the street's casetas, wraps each in a NumBO with id
		// 0, and binds a new selector to numLayout and numView. A SQLException is printed, and the
		// numbers read up to that point are kept.
		final GenericRawResults<String[]> results = act.getHelper().getCasetaDao()
				.queryRaw("select distinct numero from caseta WHERE id_calle =" + calle.getId().intValue()
				+ " ORDER BY id ASC");
		final List<NumBO> numeros = new ArrayList<NumBO>();
		if (results != null)
		{
			try
			{
				for (String[] row : results.getResults())
				{
					NumBO numBo = new NumBO();
					numBo.setId(0);
					numBo.setNum(row[0]);
					numeros.add(numBo);
				}
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
		// A new selector replaces any earlier one, so numbers from a previously chosen street are
		// dropped.
		act.numSelector = new ChoiceSelector(act.activity);
		act.numSelector.bindValueView(act.numLayout, act.numView);
		// Items are keyed by getId and shown by getNum, so every item has the key 0.
		act.numSelector.setItems(new ArrayList<Object>(numeros), "getId", "getNum");
		act.numView.setEnabled(true);
	}
	
	final Boolean canSearch()
	{
		Boolean canSearch = false;
		if (mode == 3)
		{
			canSearch = true;
		}
		else if (calleSelector != null && calleSelector.getSelectedItem() != null)
		{
			canSearch = true;
		}
		else if (casetaInput.getText().toString().equals("") || casetaInput.getText().toString().length() < 3)
		{
			canSearch = false;
		}
		else
		{
			canSearch = true;
		}
		
		return canSearch;
	}
	
	// busca las casetas según el modo y abre el mapa con el resultado
	static void searchCasetas(final BuscadorAct act)
	{
		// Starts from an empty list, so on a SQLException the map still opens with no casetas.
		try
		{
			act.casetas = new ArrayList<CasetaBO>();
			final Where<CasetaBO, Integer> where = act.getHelper().getCasetaDao().queryBuilder().where();
			switch (act.mode)
			{
				case 0:
					if (act.calleSelector != null)
					{
						// selectedCalle and selectedNum keep their previous values when the
						// matching selector is null; numSelector stays null until loadNumbers has
						// run.
						act.selectedCalle = (CalleBO)act.calleSelector.getSelectedItem();
					}
					if (act.numSelector != null)
					{
						act.selectedNum = (NumBO)act.numSelector.getSelectedItem();
					}
					// toString() never yields null here, so the name filter below is always added;
					// an empty box becomes LIKE "%%", which matches every name.
					act.casetaQuery = act.casetaInput.getText().toString();
					if (act.selectedCalle != null)
					{
						where.eq("id_calle", act.selectedCalle);
					}
					if (act.selectedNum != null)
					{
						// and() is added only when a clause already exists, because it joins the
						// clause before it to the next one.
						if (act.selectedCalle != null)
						{
							where.and();
						}
						where.eq("numero", act.selectedNum.getNum());
					}
					if (act.casetaQuery != null)
					{
						if (act.selectedCalle != null || act.selectedNum != null)
						{
							where.and();
						}
						where.like("nombre", "%" + act.casetaQuery + "%");
					}
					// Always true in practice, since casetaQuery is never null. Example: a street
					// chosen, no number and an empty box give id_calle = street AND nombre LIKE
					// "%%" AND servicio_especial = false.
					if (act.selectedCalle != null || act.selectedNum != null || act.casetaQuery != null)
					{
						where.and();
					}
					where.eq("servicio_especial", false);
					break;
				// Mode 3 ignores the selectors and the name box and returns only special-service
				// casetas.
				case 3:
					where.eq("servicio_especial", true);
					break;
				default:
					break;
			}
			final PreparedQuery<CasetaBO> query = where.prepare();
			act.casetas = act.getHelper().getCasetaDao().query(query);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		final HashMap<String, Object > extras = new HashMap<String, Object >();
		// BuscadorMapAct.onCreate reads this key.
		extras.put("casetasList", act.casetas);
		act.navigator.setTransition(TransitionType.slideToRight);
		act.navigator.pushActivity(act.activity, extras, BuscadorMapAct.class);
	}

	@Override
	public void onClick(View v)
	{
		// The search button checks canSearch, hides the keyboard and starts SearchCasetasTask, or
		// shows an error toast. ll_url pushes PlanoAct with a splash transition and no extras, and
		// any other id goes to the base handler.
		switch (v.getId())
		{
			case R.id.btn_buscar:
				if (canSearch())
				{
					UiUtils.hideKeyboard(activity, this.casetaInput);
					new SearchCasetasTask(this, (byte) 0).execute();
				}
				else
				{
					UiUtils.showToast(this, getString(R.string.error_buscar_caseta));
				}
				break;
	
			case R.id.ll_url:
	    		final HashMap<String, Object > extras = new HashMap<String, Object >();
	    		navigator.setTransition(TransitionType.splash);
	    		navigator.pushActivity(activity, extras, PlanoAct.class);
				break;
				
			default:
				super.onClick(v);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buscador_act);
        showSubTextResource(R.string.encuentra_tu_caseta);
        setupMenuIcons();
        
        calleView = (TextView)findViewById(R.id.tv_calle);
        numView = (TextView)findViewById(R.id.tv_num);
        casetaInput = (AutoCompleteTextView)findViewById(R.id.et_caseta);
        casetaInput.setOnKeyListener(new SearchKeyListener(this));
        calleLayout = (LinearLayout)findViewById(R.id.ll_calle);
    	numLayout = (LinearLayout)findViewById(R.id.ll_num);
    	casetaLayout = (LinearLayout)findViewById(R.id.ll_caseta);
    	calleArrow = (ImageView)findViewById(R.id.iv_flechita_calle);
    	numArrow = (ImageView)findViewById(R.id.iv_flechita_numero);
    	urlLayout = (LinearLayout)findViewById(R.id.ll_url);
    	urlLayout.setOnClickListener(this);
    	// The number row starts disabled; loadNumbers enables the number view once a street's
    	// numbers are loaded.
    	numLayout.setEnabled(false);
    	numView.setEnabled(false);
    	
        ImageButton btnBuscar = (ImageButton)findViewById(R.id.btn_buscar);
        btnBuscar.setOnClickListener(this);
        
        try
        {
        	// Streets are loaded sorted by nombre ascending; a SQLException is only printed.
        	final QueryBuilder<CalleBO, Integer> calleQb = getHelper().getCalleDao().queryBuilder();
			calleQb.orderBy("nombre", true);
			final PreparedQuery<CalleBO> calleQuery = calleQb.prepare();
			calles = getHelper().getCalleDao().query(calleQuery);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		calleSelector = new ChoiceSelector(activity);
		calleSelector.bindValueView(calleLayout, calleView);
		// The negative button of the street selector goes to ResetClickListener, and a chosen
		// street goes to CalleSelectionListener.
		calleSelector.setNegativeClickListener(new ResetClickListener(this));
		calleSelector.setSelectionCallback(new CalleSelectionListener(this));
		// Streets are keyed by getCodigo and shown by getNombre.
		calleSelector.setItems(new ArrayList<Object>(calles), "getCodigo", "getNombre");
		numView.setEnabled(false);
		
		new LoadNombresTask(this, (byte) 0).execute();
    }
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event)
	{
		// Back goes through the navigator with the splash transition and consumes the event; other
		// keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			navigator.setTransition(TransitionType.splash);
			navigator.goBack(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
