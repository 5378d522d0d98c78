/*
 * Reports the result of the feed post sent by PublishClickListener with a toast: the error text
 * when the response carries an error, and the success text otherwise.
 */
package es.braratra.feriasanfernando.views.facebook;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphObject;

import es.braratra.feriasanfernando.R;
import es.braratra.support.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PostCallback implements Request.Callback
{
   final FacebookAct activity;

   PostCallback(FacebookAct activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onCompleted(Response response)
   {
      String postId = null;
      try
      {
         GraphObject graphObject = response.getGraphObject();
         if (graphObject != null)
         {
            JSONObject jsonObject = graphObject.getInnerJSONObject();
            // If the response has no "id" field, a JSONException is thrown; it is only logged.
            postId = jsonObject.getString("id");
         }
      }
      catch (JSONException e)
      {
         Log.i("Facebook", "JSON error " + e.getMessage());
      }
      // The toast depends only on response.getError(), not on whether an id was read.
      if (response.getError() != null)
      {
         UiUtils.showToast(activity.activity, activity.getString(R.string.error_facebook));
      }
      else
      {
         UiUtils.showToast(activity.activity, activity.getString(R.string.succes_facebook));
      }
   }
}
