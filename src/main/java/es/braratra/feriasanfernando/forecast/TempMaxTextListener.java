/*
 * Stores the text of each maxima element under temperatura in the current day while parsing is
 * true and fewer than three days are kept. The first goes into tempMax0012, the second into
 * tempMax1224, and later ones are ignored.
 */
package es.braratra.feriasanfernando.forecast;

import android.sax.EndTextElementListener;

final class TempMaxTextListener implements EndTextElementListener{

	final WeatherParser parser; 
   TempMaxTextListener(WeatherParser parser) { this.parser = parser; }

   public final void end(String body) {
	   if(parser.days!=null && parser.days.size() < 3){
		   if(parser.parsing){
			   if(parser.current.getTempMax0012()==null)
				   parser.current.setTempMax0012(body);
			   else if (parser.current.getTempMax1224()==null)
				   parser.current.setTempMax1224(body);
    	   }
       }
   }
}
