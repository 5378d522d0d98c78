/*
 * On each closing dia element, appends the parser's current TiempoBO to days while days holds
 * fewer than three entries.
 */
package es.braratra.feriasanfernando.forecast;

import android.sax.EndElementListener;

final class DayEndListener implements EndElementListener{

	final WeatherParser parser; 
   DayEndListener(WeatherParser parser) { this.parser = parser; }

   public final void end() {
       if(parser.days!=null && parser.days.size() < 3)
    	   parser.days.add(parser.current);
   }
}
