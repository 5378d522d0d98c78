/*
 * Refreshes the Facebook screen for the current login state behind a progress dialog. The
 * background step does nothing. onPostExecute then either sends an asynchronous "me" request,
 * whose UserInfoCallback fills in the user, or switches to the logged-out layout.
 */
package es.braratra.feriasanfernando.views.facebook;

import android.app.ProgressDialog;
import android.view.View;

import com.facebook.Request;
import com.facebook.Session;

import es.braratra.feriasanfernando.R;
import es.braratra.task.AsyncTask;

final class LoadUserTask extends AsyncTask
   {
      private ProgressDialog progressDialog;
      final FacebookAct activity;

      LoadUserTask(FacebookAct activity)
      {
         this.activity = activity;
      }

      @Override
      protected final void onPreExecute()
      {
         progressDialog = ProgressDialog.show(activity.activity, activity.getString(R.string.cargando), activity.getString(R.string.espere));
      }

      @Override
      protected final Object doInBackground(Object... params)
      {
         return null;
      }

      @Override
      protected final void onPostExecute(Object result)
      {
         Session session = Session.getActiveSession();

         // A session that exists but is not open is treated the same as no session.
         if (session != null && session.isOpened())
         {
            Request.executeBatchAsync(Request.newMeRequest(session, new UserInfoCallback(activity, session)));
         }
         else
         {
            activity.loginLayout.setVisibility(View.GONE);
            activity.logoutLayout.setVisibility(View.VISIBLE);
         }

         // The dialog closes as soon as the request is sent, before UserInfoCallback has answered.
         progressDialog.dismiss();
      }
   }
