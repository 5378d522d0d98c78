/*
 * Shows a three-day weather screen. onCreate sets the layout, title and menu icons, then starts
 * TiempoLoadTask, which fills forecasts and the three code lists. setWeatherIcon picks the sun,
 * cloud or rain drawable by checking the code against sunnyCodes, then cloudyCodes, then
 * rainyCodes. A code in none of the lists leaves the image unchanged.
 */
package es.braratra.feriasanfernando.views.tiempo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import es.braratra.base.BaseControllerActivity;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.TiempoBO;
import es.braratra.navigation.TransitionType;

import java.util.ArrayList;
import java.util.List;

public class TiempoAct extends BaseControllerActivity
{
  List<TiempoBO> forecasts;
  /**
   * These lists start empty and are filled only by TiempoLoadTask; until then setWeatherIcon
   * changes no image.
   */
  List<String> sunnyCodes;
  List<String> cloudyCodes;
  List<String> rainyCodes;
  
  public TiempoAct()
  {
    this.sunnyCodes = new ArrayList();
    this.cloudyCodes = new ArrayList();
    this.rainyCodes = new ArrayList();
  }

  final void setWeatherIcon(String code, ImageView imageview)
  {
    if (this.sunnyCodes.contains(code))
    {
      //Sol despejado
      imageview.setImageResource(R.drawable.ico_tiempo_sol);
    }
    else {
      if (this.cloudyCodes.contains(code))
      {
        //Nublado
        imageview.setImageResource(R.drawable.ico_tiempo_nublado);
      }
      else
      {
        if (this.rainyCodes.contains(code))
        {
          //Lluvia
          imageview.setImageResource(R.drawable.ico_tiempo_lluvia);
        }
      }
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tiempo_act);
    showSubTextResource(R.string.tiempo_titulo);
    setupMenuIcons();
    new TiempoLoadTask(this).execute(new String[0]);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean result;
    // Back goes to the previous screen with the splash transition and consumes the key. Every
    // other key goes to the base handling.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      this.navigator.setTransition(TransitionType.splash);
      this.navigator.goBack(this);
      result = true;
    }
    else
    {
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }
}
