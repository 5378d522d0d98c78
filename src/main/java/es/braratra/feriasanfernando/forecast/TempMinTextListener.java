/*
 * Stores the text of each minima element under temperatura in the current day while parsing is
 * true and fewer than three days are kept. The first goes into tempMin0012, the second into
 * tempMin1224, and later ones are ignored.
 */
package es.braratra.feriasanfernando.forecast;

import android.sax.EndTextElementListener;

final class TempMinTextListener implements EndTextElementListener{

	final WeatherParser parser; 
   TempMinTextListener(WeatherParser parser) { this.parser = parser; }

   public final void end(String body) {
	   if(parser.days!=null && parser.days.size() < 3){
		   if(parser.parsing){
			   if(parser.current.getTempMin0012()==null)
				   parser.current.setTempMin0012(body);
			   else if (parser.current.getTempMin1224()==null)
				   parser.current.setTempMin1224(body);
    	   }
       }
   }
}
