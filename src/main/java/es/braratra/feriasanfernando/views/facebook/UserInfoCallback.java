package es.braratra.feriasanfernando.views.facebook;

import android.view.View;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

final class UserInfoCallback implements Request.GraphUserCallback
{
   final FacebookAct activity;
   private final Session session;

   UserInfoCallback(FacebookAct activity, Session session)
   {
      this.activity = activity;
      this.session = session;
   }

   @Override
   public final void onCompleted(GraphUser user, Response response)
   {
      // Solo seteamos la información si la sesión es actual.
      if (session == Session.getActiveSession())
      {
         // A null user, as after a failed request, leaves both layouts as they were.
         if (user != null)
         {
            activity.userNameText.setText(user.getName());
            activity.loginLayout.setVisibility(View.VISIBLE);
            activity.logoutLayout.setVisibility(View.GONE);
         }
      }
   }
}
