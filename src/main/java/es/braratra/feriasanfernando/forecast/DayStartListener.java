/*
 * On each opening dia element, and only while fewer than three days are kept, puts a fresh
 * TiempoBO in the parser's current field.
 */
package es.braratra.feriasanfernando.forecast;

import android.sax.StartElementListener;

import es.braratra.feriasanfernando.bo.TiempoBO;
import es.braratra.support.DateParser;

import org.xml.sax.Attributes;

final class DayStartListener implements StartElementListener{

	final WeatherParser parser; 
   DayStartListener(WeatherParser parser) { this.parser = parser; }

   public final void start(Attributes attributes) {
       if(parser.days!=null && parser.days.size() < 3){
    	   parser.current = new TiempoBO();
    	   // Reads the first attribute of dia by index and parses it with "-" as the date
    	   // separator.
    	   parser.current.setFecha(DateParser.parseDate(attributes.getValue(0), "-"));
       }
   }
}
