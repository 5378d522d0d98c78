/*
 * When the root element opens, replaces the parser's days with a new empty list, so each parse
 * collects into a list of its own.
 */
package es.braratra.feriasanfernando.forecast;

import android.sax.StartElementListener;

import es.braratra.feriasanfernando.bo.TiempoBO;

import java.util.ArrayList;

import org.xml.sax.Attributes;

final class ResetDaysListener implements StartElementListener{

	final WeatherParser parser; 
   ResetDaysListener(WeatherParser parser) { this.parser = parser; }

   public final void start(Attributes attributes) {
       parser.days = new ArrayList<TiempoBO>();
   }
}
