/*
 * Starts Facebook login from the login button.
 */
package es.braratra.feriasanfernando.views.facebook;

import android.view.View;

import com.facebook.Session;

final class LoginClickListener implements View.OnClickListener
{
   final FacebookAct activity;

   LoginClickListener(FacebookAct activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v)
   {
      Session session = Session.getActiveSession();
      // A session that is neither opened nor closed, such as a new one, is opened in place.
      // Otherwise openActiveSession creates a new active session and allows the login UI. The
      // session is assumed non-null, as FacebookAct.onCreate ensures.
      if (!session.isOpened() && !session.isClosed())
      {
         session.openForRead(new Session.OpenRequest(activity).setCallback(activity.statusCallback));
      }
      else
         Session.openActiveSession(activity, true, activity.statusCallback);
   }

}
