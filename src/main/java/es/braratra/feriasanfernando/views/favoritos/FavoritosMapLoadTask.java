/*
 * Reloads the favourites map. onPreExecute shows a progress dialog and clears googleMap.
 * doInBackground does nothing. onPostExecute calls fitMarkerBounds and then addMarkers on the
 * activity, prints and swallows any exception from them, and always dismisses the dialog in
 * finally if it is still showing.
 */
package es.braratra.feriasanfernando.views.favoritos;

import android.app.ProgressDialog;

import es.braratra.support.DialogUtils;
import es.braratra.task.AsyncTask;

final class FavoritosMapLoadTask extends AsyncTask
{
  ProgressDialog progressDialog;
  
  private FavoritosMapLoadTask(FavoritosMapAct activity)
  {
    this.activity = activity;
  }
  
  FavoritosMapLoadTask(FavoritosMapAct activity, byte unused)
  {
    this(activity);
  }
  
  @Override
  protected final Object doInBackground(Object... params) {
    return null;
  }
  
  @Override
  protected final void onPreExecute()
  {
    this.progressDialog = DialogUtils.createProgressDialog(this.activity.activity);
    
    DialogUtils.showDialog(this.progressDialog);
    
    this.activity.googleMap.clear();
  }
  
  @Override
  protected final void onPostExecute(Object result)
  {
    try
    {
      this.activity.fitMarkerBounds();
    
      this.activity.addMarkers();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    finally {
      // The null check covers the case where createProgressDialog returned no dialog.
      if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
      {
        this.progressDialog.dismiss();
      }
    }  
  }
  
  final FavoritosMapAct activity;
}
