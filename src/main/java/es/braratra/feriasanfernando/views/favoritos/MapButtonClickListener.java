/*
 * Opens FavoritosMapAct from the favourites screen and passes FavoritosAct's casetas under
 * "casetasList", the key FavoritosMapAct reads from its extras. A null or empty list only shows an
 * error toast.
 */
package es.braratra.feriasanfernando.views.favoritos;

import android.view.View;

import es.braratra.feriasanfernando.R;
import es.braratra.navigation.TransitionType;
import es.braratra.support.UiUtils;

import java.util.HashMap;

final class MapButtonClickListener implements View.OnClickListener
{
   final FavoritosAct activity;

   MapButtonClickListener(FavoritosAct activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v)
   {
      HashMap<String, Object> param = new HashMap<String, Object>();
      if (activity.casetas != null && activity.casetas.size() > 0)
      {
         param.put("casetasList", activity.casetas);
         // slideToRight here pairs with the slideToLeft that FavoritosMapAct uses when it goes
         // back.
         activity.navigator.setTransition(TransitionType.slideToRight);
         activity.navigator.pushActivity(activity.activity, param, FavoritosMapAct.class);
      }
      else
      {
         UiUtils.showToast(activity.activity, activity.getString(R.string.error_map_favoritos));
      }
   }
}
