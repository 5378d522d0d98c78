/*
 * Copies the second attribute of each estado_cielo element into the current day while parsing is
 * true and fewer than three days are kept.
 */
package es.braratra.feriasanfernando.forecast;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

final class SkyStateStartListener implements StartElementListener{

	final WeatherParser parser; 
   SkyStateStartListener(WeatherParser parser) { this.parser = parser; }

   public final void start(Attributes attributes) {
       if(parser.days!=null && parser.days.size() < 3){
    	   if(parser.parsing){
	    	   // The first such element in a day fills cielo0012 and the second fills cielo1224. A
	    	   // third finds both set and is dropped.
	    	   if(parser.current.getCielo0012()==null)
	    		   parser.current.setCielo0012(attributes.getValue(1));
	    	   else if (parser.current.getCielo1224()==null)
	    		   parser.current.setCielo1224(attributes.getValue(1));
    	   }
       }
   }
}
