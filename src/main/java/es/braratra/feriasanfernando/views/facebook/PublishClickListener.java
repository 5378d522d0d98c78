/*
 * Posts the typed text to the user's Facebook feed. With no active session a click does nothing.
 * If the session lacks any of publishPermissions, the click requests them and returns without
 * posting. Otherwise it builds a feed request with the app name, the text, a fixed link and a
 * picture, runs it asynchronously and leaves the screen.
 */
package es.braratra.feriasanfernando.views.facebook;

import android.os.Bundle;
import android.view.View;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;

import es.braratra.feriasanfernando.R;
import es.braratra.navigation.TransitionType;

import java.util.Collection;

final class PublishClickListener implements View.OnClickListener
{
   final FacebookAct activity;

   PublishClickListener (FacebookAct activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v)
   {
      Session session = Session.getActiveSession();
      if (session != null)
      {
         // Comprobar que los permisos estan activos
         Collection<String> permissions = session.getPermissions();
         // Stays true only when the session holds every required permission. A session with read
         // permissions only fails on "publish_actions" and stops scanning there.
         boolean subsetOf = true;
         for (String permission : activity.publishPermissions)
         {
            if (!permissions.contains(permission))
            {
               subsetOf = false;
               break;
            }
         }
         if (!subsetOf)
         {
            activity.publishRequested = true;
            Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(activity, activity.publishPermissions);
            // After the request is made this click posts nothing. The post is only sent by a later
            // click that finds the permission granted.
            session.requestNewPublishPermissions(newPermissionsRequest);
            return;
         }

         Bundle feedParams = new Bundle();
         feedParams.putString("name", activity.getString(R.string.app_name));
         feedParams.putString("caption", "");
         // The post field's text becomes the description; the caption is sent empty.
         feedParams.putString("description", activity.postText.getText().toString());
         feedParams.putString("link", "http://www.city-hall.example/ayto/");
         feedParams.putString("picture" , "http://media.example/download/feria.png");

         PostCallback postCallback = new PostCallback(activity);
         // A POST to the "me/feed" Graph path of the session's user. PostCallback receives the
         // response.
         Request request = new Request(session, "me/feed", feedParams, HttpMethod.POST, postCallback);
         RequestAsyncTask task = new RequestAsyncTask(request);
         // The post runs in the background and PostCallback shows its result; the screen goes
         // back without waiting for it.
         task.execute();
         activity.navigator.setTransition(TransitionType.splash);
         activity.navigator.goBack(activity);
      }
   }
}
