/*
 * Builds the pop-up shown for a map marker: a view inflated from custom_info_contents, filled with
 * the marker's title and snippet. Both adapter callbacks build a new view and return the same
 * result.
 */
package es.braratra.feriasanfernando.views.favoritos;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import es.braratra.feriasanfernando.R;

final class FavoritosInfoWindowAdapter
  implements GoogleMap.InfoWindowAdapter
{
  /**
   * Holds the view from the latest showInfoContents call. Each callback reads it right after
   * building it, so every marker request gets a newly inflated view.
   */
  private View contents;
  
  FavoritosInfoWindowAdapter(FavoritosMapAct activity)
  {
    this.activity = activity;
  }
  
  /**
   * Inflates with a null parent, so the view is not attached to any layout. A null title or
   * snippet is written as empty text, so the layout's own text is never left showing.
   */
  private void showInfoContents(Marker marker)	
  {
    this.contents = this.activity.getLayoutInflater().inflate(R.layout.custom_info_contents, null);
    String title = marker.getTitle();
    TextView titleUI = (TextView)this.contents.findViewById(R.id.title);
    if (title != null)
    {
      titleUI.setText(title);
    } 
    else {
      titleUI.setText("");
    }
    String snippet = marker.getSnippet();
    TextView snippetUI = (TextView)this.contents.findViewById(R.id.snippet);
    if (snippet != null)
    {
      snippetUI.setText(snippet);
    }
    else
    {
      snippetUI.setText("");
    }

  }
  
  @Override
  public final View getInfoWindow(Marker marker)
  {
    showInfoContents(marker);
    return this.contents;
  }
  
  @Override
  public final View getInfoContents(Marker marker)
  {
    showInfoContents(marker);
    return this.contents;
  }
  
  final FavoritosMapAct activity;
}
