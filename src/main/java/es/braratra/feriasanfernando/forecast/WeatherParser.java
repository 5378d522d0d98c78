/*
 * Turns a forecast XML string into at most three TiempoBO objects with Android's SAX element tree.
 * parseForecast registers listeners under root/prediccion/dia. The listeners share state through
 * this parser's package-visible days, current and parsing fields.
 */
package es.braratra.feriasanfernando.forecast;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import es.braratra.feriasanfernando.bo.TiempoBO;

import java.util.ArrayList;
import java.util.List;

public final class WeatherParser   {
	
	private String xml;
	List<TiempoBO> days;
	TiempoBO current;
	Boolean parsing;
	
	
	 public WeatherParser(String xml) { days = new ArrayList<TiempoBO>(); this.parsing = false;
		 this.xml = xml;
	 }
	 
	 public final List<TiempoBO> parseForecast() {
			
		 RootElement root = new RootElement("root");
		 Element prediction = root.getChild("prediccion");
		 Element day = prediction.getChild("dia");
		 Element skyState = day.getChild("estado_cielo");
		 Element temperature = day.getChild("temperatura");
		 Element skyDescState = day.getChild("estado_cielo");

		 
		 // Root start replaces days, so the list returned is the one filled by this parse.
		 root.setStartElementListener(new ResetDaysListener(this));
		 		 		 
		 // Set before parsing because the sky and temperature listeners write only while it is
		 // true.
		 parsing=true;
		 day.setStartElementListener(new DayStartListener(this));
		 day.setEndElementListener(new DayEndListener(this));
		 		 
		 skyState.setStartElementListener(new SkyStateStartListener(this));
		 skyDescState.setEndTextElementListener(new SkyStateTextListener(this)); 
		 temperature.getChild("maxima").setEndTextElementListener(new TempMaxTextListener(this));
		 temperature.getChild("minima").setEndTextElementListener(new TempMinTextListener(this));

		 try { 	
			// Any parse failure is rethrown as a RuntimeException, so no list is returned from a
			// failed parse.
			Xml.parse(this.xml, root.getContentHandler()); 
		 } catch (Exception e) { throw new RuntimeException(e); }
		 	
		 return days;
	 }
	
	 
}
