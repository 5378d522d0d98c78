/*
 * Fetches the forecast and fills TiempoAct's screen. doInBackground gets a list of TiempoBO from
 * TiempoFetcher and adds the sky codes to the activity's three lists. onPostExecute writes the
 * date, min/max temperature, sky text and icon for today, tomorrow and the day after, from
 * forecasts 0, 1 and 2, then reveals ll_tiempo_parent. With a null or empty list it shows a toast
 * instead. A progress dialog opened in onPreExecute is closed at the end of onPostExecute.
 */
package es.braratra.feriasanfernando.views.tiempo;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import es.braratra.feriasanfernando.R;
import es.braratra.support.DialogUtils;
import es.braratra.support.UiUtils;
import es.braratra.task.AsyncTask;
import es.braratra.ws.TiempoFetcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TiempoLoadTask extends AsyncTask
{
  public TiempoLoadTask(TiempoAct activity)
  {
    this.activity = activity;
  }
  
  @Override
  protected final Object doInBackground(Object... params)
  {
    // The forecast.url system property, when set, replaces the built-in source. A null or empty
    // result is handled by the toast branch of onPostExecute.
    this.activity.forecasts = TiempoFetcher.fetchTiempos(System.getProperty("forecast.url", "http://www.aemet.es/xml/municipios/localidad_11031.xml"));
    //Sunny and cloudy codes
    this.activity.sunnyCodes.add("11");
    this.activity.cloudyCodes.add("12");
    this.activity.sunnyCodes.add("11n");
    this.activity.cloudyCodes.add("12n");
    //Cloudy codes
    this.activity.cloudyCodes.add("13");
    this.activity.cloudyCodes.add("14");
    this.activity.cloudyCodes.add("15");
    this.activity.cloudyCodes.add("16");
    this.activity.cloudyCodes.add("17");
    this.activity.cloudyCodes.add("43");
    this.activity.cloudyCodes.add("44");
    this.activity.cloudyCodes.add("45n");
    this.activity.cloudyCodes.add("46n");
    this.activity.cloudyCodes.add("13n");
    this.activity.cloudyCodes.add("14n");
    this.activity.cloudyCodes.add("17n");
    this.activity.cloudyCodes.add("43n");
    this.activity.cloudyCodes.add("44n");
    //Rainy codes
    this.activity.rainyCodes.add("23");
    this.activity.rainyCodes.add("24");
    this.activity.rainyCodes.add("25");
    this.activity.rainyCodes.add("26");
    this.activity.rainyCodes.add("33");
    this.activity.rainyCodes.add("34");
    this.activity.rainyCodes.add("35");
    this.activity.rainyCodes.add("36");
    this.activity.rainyCodes.add("23n");
    this.activity.rainyCodes.add("24n");
    this.activity.rainyCodes.add("33n");
    this.activity.rainyCodes.add("34n");   
    
    return null;
  }
  
  @Override
  protected final void onPreExecute()
  {
    this.progressDialog = DialogUtils.createProgressDialog(this.activity.activity);
    
    DialogUtils.showDialog(this.progressDialog);
  }
  
  @Override
  protected final void onPostExecute(Object result)
  {
	TiempoAct tiempoAct = this.activity;
	// Forecast 0 is shown as today, 1 as tomorrow and 2 as the day after, matching the three dates
	// set below.
	if ((tiempoAct.forecasts != null) && (!tiempoAct.forecasts.isEmpty()))
	  {
	    Calendar calendar = Calendar.getInstance();
	    // EEE, d gives the short weekday and the day of month in the default locale; for example,
	    // Friday the 7th prints as "Fri, 7" in English.
	    SimpleDateFormat formatter = new SimpleDateFormat("EEE, d");
	    
	    // fechas
	    TextView fechaHoy = (TextView)tiempoAct.findViewById(R.id.tv_fecha_hoy);
	    TextView fechaMañana = (TextView)tiempoAct.findViewById(R.id.tv_fecha_maniana);
	    TextView fechaPasado = (TextView)tiempoAct.findViewById(R.id.tv_fecha_pasao);
	    
	    // temperaturas
	    TextView temperaturaHoy = (TextView)tiempoAct.findViewById(R.id.tv_temperatura_hoy);
	    TextView temperaturaMañana = (TextView)tiempoAct.findViewById(R.id.tv_temperatura_maniana);
	    TextView temperaturaPasado = (TextView)tiempoAct.findViewById(R.id.tv_temperatura_pasao);
	    
	    // texto sobre el cielo
	    TextView estadoHoy = (TextView)tiempoAct.findViewById(R.id.tv_estado_hoy);
	    TextView estadoMañana = (TextView)tiempoAct.findViewById(R.id.tv_estado_maniana);
	    TextView estadoPasado = (TextView)tiempoAct.findViewById(R.id.tv_estado_pasao);
	    
	    // icono de dibujo
	    ImageView imgHoy = (ImageView)tiempoAct.findViewById(R.id.iv_hoy);
	    ImageView imgMañana = (ImageView)tiempoAct.findViewById(R.id.iv_hmaniana);
	    ImageView imgPasado = (ImageView)tiempoAct.findViewById(R.id.iv_pasao);
	    
	    fechaHoy.setText(formatter.format(calendar.getTime()));
	    // Adding 1 to Calendar.DATE rolls over month ends, so day 31 becomes day 1 of the
	    // next month.
	    calendar.add(Calendar.DATE, 1);
	    fechaMañana.setText(formatter.format(calendar.getTime()));
	    calendar.add(Calendar.DATE, 1);
	    fechaPasado.setText(formatter.format(calendar.getTime()));
	    
	    // Only the 00–12 minimum and maximum are shown, whatever the hour. For example, a min of
	    // 18 and a max of 29 print "Min: 18ºC" on one line and "Max: 29ºC" on the next.
	    String temperatura = "Min: "+tiempoAct.forecasts.get(0).getTempMin0012()+"ºC\nMax: "+tiempoAct.forecasts.get(0).getTempMax0012()+"ºC";
	    temperaturaHoy.setText(temperatura);
	    temperatura = "Min: "+tiempoAct.forecasts.get(1).getTempMin0012()+"ºC\nMax: "+tiempoAct.forecasts.get(1).getTempMax0012()+"ºC";
	    temperaturaMañana.setText(temperatura);
	    temperatura = "Min: "+tiempoAct.forecasts.get(2).getTempMin0012()+"ºC\nMax: "+tiempoAct.forecasts.get(2).getTempMax0012()+"ºC";
	    temperaturaPasado.setText(temperatura);
	    
	    // HOUR_OF_DAY runs 0–23. Before noon the 00–12 sky fields are used, and from
	    // 12:00 on the 12–24 ones. The hour is read from a new instance because calendar was moved
	    // two days ahead.
	    if ((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 0) && (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12))
	    {
	      // A null sky text leaves the view's current text as it is instead of clearing it.
	      if (tiempoAct.forecasts.get(0).getCielo0012() != null) estadoHoy.setText(tiempoAct.forecasts.get(0).getCielo0012());
		  if (tiempoAct.forecasts.get(1).getCielo0012() != null) estadoMañana.setText(tiempoAct.forecasts.get(1).getCielo0012());
		  if (tiempoAct.forecasts.get(2).getCielo0012() != null) estadoPasado.setText(tiempoAct.forecasts.get(2).getCielo0012());
		  
	      // The icon comes from the coded sky field, not from the text shown above it.
	      if (tiempoAct.forecasts.get(0).getEstadoCielo0012() != null) tiempoAct.setWeatherIcon(tiempoAct.forecasts.get(0).getEstadoCielo0012(), imgHoy);
		  if (tiempoAct.forecasts.get(1).getEstadoCielo0012() != null) tiempoAct.setWeatherIcon(tiempoAct.forecasts.get(1).getEstadoCielo0012(), imgMañana);
		  if (tiempoAct.forecasts.get(2).getEstadoCielo0012() != null) tiempoAct.setWeatherIcon(tiempoAct.forecasts.get(2).getEstadoCielo0012(), imgPasado);
	    }
	    else
	    {
	      // From 12:00 on, for example at 15:30, the same three days use the 12–24 fields.
	      if (tiempoAct.forecasts.get(0).getCielo1224() != null) estadoHoy.setText(tiempoAct.forecasts.get(0).getCielo1224());
		  if (tiempoAct.forecasts.get(1).getCielo1224() != null) estadoMañana.setText(tiempoAct.forecasts.get(1).getCielo1224());
		  if (tiempoAct.forecasts.get(2).getCielo1224() != null) estadoPasado.setText(tiempoAct.forecasts.get(2).getCielo1224());
		  
	      if (tiempoAct.forecasts.get(0).getEstadoCielo1224() != null) tiempoAct.setWeatherIcon(tiempoAct.forecasts.get(0).getEstadoCielo1224(), imgHoy);
		  if (tiempoAct.forecasts.get(1).getEstadoCielo1224() != null) tiempoAct.setWeatherIcon(tiempoAct.forecasts.get(1).getEstadoCielo1224(), imgMañana);
	      if (tiempoAct.forecasts.get(2).getEstadoCielo1224() != null) tiempoAct.setWeatherIcon(tiempoAct.forecasts.get(2).getEstadoCielo1224(), imgPasado);
	    }
	    
	    // Made visible only here, after every field has been filled.
	    tiempoAct.findViewById(R.id.ll_tiempo_parent).setVisibility(View.VISIBLE);
	    
	  }
	  else {
		  
	    // Reached when the fetch gave null or no forecasts; the views stay as they were.
	    UiUtils.showToast(tiempoAct, tiempoAct.getString(R.string.no_tiempo_abalible));
	  }
	  
	  // Closes the dialog in both outcomes, if one was created and is still showing.
	  if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
	    this.progressDialog.dismiss();
	  }
  }
   
  /**
   * Created in onPreExecute and dismissed at the end of onPostExecute.
   */
  private ProgressDialog progressDialog;
  final TiempoAct activity;
}
