/*
 * Loads the favourites screen. doInBackground reads the stored parking row and the casetas flagged
 * favorito from the database. It appends headers to the activity's casetaNames, and entries to
 * casetas and mixItems, without clearing them first. It then builds a sectioned adapter: a parking
 * section, a favourite casetas section and a fixed phone section. A header and its section are
 * added only under the same non-empty condition, so headers and sections stay in the same order.
 * onPreExecute opens a progress dialog, and onPostExecute sets the adapter on the activity's list
 * view and closes the dialog.
 */
package es.braratra.feriasanfernando.views.favoritos;

import android.app.ProgressDialog;

import es.braratra.db.DatabaseHelper;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.adapters.FavoritosAdapter;
import es.braratra.feriasanfernando.adapters.HorariosSectionAdapter;
import es.braratra.feriasanfernando.adapters.ParkingAdapter;
import es.braratra.feriasanfernando.adapters.TelefonosAdapter;
import es.braratra.feriasanfernando.bo.CalleBO;
import es.braratra.feriasanfernando.bo.CasetaBO;
import es.braratra.feriasanfernando.bo.ParkingBO;
import es.braratra.feriasanfernando.bo.TelefonosInteresBO;
import es.braratra.feriasanfernando.ra.data.MixData;
import es.braratra.feriasanfernando.ra.views.CasetaItem;
import es.braratra.task.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class FavoritosLoadTask extends AsyncTask
{
  /**
   * Created in onPreExecute and dismissed in onPostExecute.
   */
  private ProgressDialog progressDialog;
  
  private FavoritosLoadTask(FavoritosAct activity)
  {
    this.activity = activity;
  }
  
  /**
   * The byte argument is ignored; it only gives package code a way to reach the private
   * constructor.
   */
  FavoritosLoadTask(FavoritosAct activity, byte unused)
  {
    this(activity);
  }
  
  @Override
  protected final Object doInBackground(Object... params)
  {
    DatabaseHelper databaseHelper = this.activity.getHelper();
    List<ParkingBO> parkingList = databaseHelper.getParkingDao().queryForAll();	
    // Only the first parking row is used. The car becomes a CasetaBO with id -1, an empty street
    // name, the parking address as its information and the parking coordinates. This lets it sit
    // in casetas and mixItems ahead of the real casetas.
    if ((parkingList != null) && (parkingList.size() > 0))
    {
      this.activity.casetaNames.add(this.activity.getString(R.string.dond_esta_mi_coch));
      CalleBO calleBO = new CalleBO();
      calleBO.setNombre("");
      CasetaBO casetaBO = new CasetaBO();
      casetaBO.setId(-1);
      casetaBO.setCalle(calleBO);
      casetaBO.setInformacion(parkingList.get(0).getDireccion());
      casetaBO.setNombre(this.activity.getString(R.string.mi_coche));
      casetaBO.setLatitud(parkingList.get(0).getLatitud());
      casetaBO.setLongitud(parkingList.get(0).getLongitud());
      CasetaItem casetaItem = new CasetaItem(casetaBO,"",MixData.OWNURL);
      
      this.activity.casetas.add(casetaBO);
      this.activity.mixItems.add(casetaItem);
    }
    // queryForEq matches the favorito column against true. The matches are appended after any car
    // entry, and one CasetaItem is added per match in the same order, so casetas and mixItems line
    // up.
    List<CasetaBO> casetasList = databaseHelper.getCasetaDao().queryForEq("favorito", Boolean.valueOf(true));
    if ((casetasList != null) && (casetasList.size() > 0))
    {
      this.activity.casetaNames.add(this.activity.getString(R.string.mis_casetas));
      this.activity.casetas.addAll(casetasList);
      Iterator<CasetaBO> iterator = casetasList.iterator();
      while (iterator.hasNext())
      {
        CasetaBO casetaBO = iterator.next();
        CasetaItem casetaItem = new CasetaItem(casetaBO,"",MixData.OWNURL);
        this.activity.mixItems.add(casetaItem);
      }
    }
    // A fixed phone list, every entry with id 0, rebuilt on each run; it always forms the last
    // section.
    List<TelefonosInteresBO> telefonos = new ArrayList();
    telefonos.add(new TelefonosInteresBO(Integer.valueOf(0), "ATENCIÓN AL CIUDADANO", "956 944 000"));
    telefonos.add(new TelefonosInteresBO(Integer.valueOf(0), "OMIC", "956 944 297"));
    telefonos.add(new TelefonosInteresBO(Integer.valueOf(0), "BOMBEROS ", "085"));
    telefonos.add(new TelefonosInteresBO(Integer.valueOf(0), "TURISMO", "956 944 226"));
    telefonos.add(new TelefonosInteresBO(Integer.valueOf(0), "TURISMO", "956 944 227"));
    telefonos.add(new TelefonosInteresBO(Integer.valueOf(0), "INFRAESTRUCTURAS", "956 944 221"));
    telefonos.add(new TelefonosInteresBO(Integer.valueOf(0), "CIUDAD DEPORTIVA 'BAHÍA SUR'", "956 897 799"));
    telefonos.add(new TelefonosInteresBO(Integer.valueOf(0), "TAXI", "956 593 535"));
    telefonos.add(new TelefonosInteresBO(Integer.valueOf(0), "TAXI", "956 593 333"));
    telefonos.add(new TelefonosInteresBO(Integer.valueOf(0), "RENFE", "902 240 202"));
    telefonos.add(new TelefonosInteresBO(Integer.valueOf(0), "URGENCIAS", "112"));
    telefonos.add(new TelefonosInteresBO(Integer.valueOf(0), "POLICÍA NACIONAL", "091"));
    telefonos.add(new TelefonosInteresBO(Integer.valueOf(0), "POLÍCÍA LOCAL", "092"));
    telefonos.add(new TelefonosInteresBO(Integer.valueOf(0), "PROTECCIÓN CIVIL", "956 944 234"));
    telefonos.add(new TelefonosInteresBO(Integer.valueOf(0), "AUTOBUSES URBANOS", "956 283 804"));
    
    // This header is always added, so casetaNames gains one to three headers per run.
    this.activity.casetaNames.add(this.activity.getString(R.string.telefonos_interes));
    // A new adapter replaces any earlier one and receives casetaNames, whose headers match the
    // sections added below, in order.
    this.activity.adapter = new HorariosSectionAdapter(this.activity.activity, this.activity.casetaNames);
    
    // Section keys count up from 0. With no parking row but some favourites, for example, casetas
    // get key "0" and phones get key "1".
    int section = 0;
	//vehiculos section
    if ((parkingList != null) && (parkingList.size() > 0))
    {
      this.activity.adapter.addSection(new StringBuilder().append(section).toString(), 
    		  new ParkingAdapter(this.activity.activity, R.layout.row_favoritos_item,parkingList, this.activity.navigator));
      section++;
    }
    //casetas favoritas section
    if ((casetasList != null) && (casetasList.size() > 0))
    {
      this.activity.adapter.addSection(new StringBuilder().append(section).toString(), 
    		  new FavoritosAdapter(this.activity.activity, R.layout.row_favoritos_item, casetasList, this.activity.navigator));
      section++;
    }
    //telefonos interes section
    this.activity.adapter.addSection(new StringBuilder().append(section).toString(), new TelefonosAdapter(this.activity.activity, R.layout.row_favoritos_item, telefonos, this.activity.navigator));
    
    // All results are left in the activity's fields, so nothing is returned.
    return null;
  }
  
  @Override
  protected final void onPreExecute()
  {
    this.progressDialog = ProgressDialog.show(this.activity.activity, 
    		this.activity.getString(R.string.cargando),
    		this.activity.getString(R.string.espere));
  }
  
  @Override
  protected final void onPostExecute(Object result)
  {
    // Shows the adapter built in doInBackground, then closes the dialog opened in onPreExecute.
    this.activity.listView.setAdapter(this.activity.adapter);
    this.progressDialog.dismiss();
  }
  
  final FavoritosAct activity;
}
