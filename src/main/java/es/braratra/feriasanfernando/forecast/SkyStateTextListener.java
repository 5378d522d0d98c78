/*
 * Stores the text of each estado_cielo element in the current day while parsing is true and fewer
 * than three days are kept. The first goes into estadoCielo0012, the second into estadoCielo1224,
 * and later ones are dropped.
 */
package es.braratra.feriasanfernando.forecast;

import android.sax.EndTextElementListener;

final class SkyStateTextListener implements EndTextElementListener{

	final WeatherParser parser; 
   SkyStateTextListener(WeatherParser parser) { this.parser = parser; }

   public final void end(String body) {
       if(parser.days!=null && parser.days.size() < 3 ){
    	   if(parser.parsing){
	    	   if(parser.current.getEstadoCielo0012()==null)
	    		   parser.current.setEstadoCielo0012(body);
	    	   else if (parser.current.getEstadoCielo1224()==null)
	    		   parser.current.setEstadoCielo1224(body);
    	   }
       }
       
   }
}
