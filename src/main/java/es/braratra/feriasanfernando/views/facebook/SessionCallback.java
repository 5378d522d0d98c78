/*
 * Runs a new LoadUserTask on every session state change to refresh the Facebook screen, ignoring
 * the state and any exception passed in.
 */
package es.braratra.feriasanfernando.views.facebook;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionCallback implements Session.StatusCallback
{
   final FacebookAct activity;

   SessionCallback(FacebookAct activity)
   {
      this.activity = activity;
   }

   @Override
   public final void call(Session session, SessionState state, Exception exception)
   {
      new LoadUserTask(activity).execute();
   }
}
