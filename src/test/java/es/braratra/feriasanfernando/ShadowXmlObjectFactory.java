/*
 * Robolectric shadow for the platform class that hands XML readers to Xml.parse. It replaces
 * newXMLReader with a JDK SAX reader so parsing works on the host JVM.
 */
package es.braratra.feriasanfernando;

import javax.xml.parsers.SAXParserFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.XMLReader;

/**
 * Host shim: Android's Xml.parse reads with the native expat parser, which the Robolectric host
 * lacks; here it gets the JDK's namespace-aware SAX reader, as Android's own host build does.
 */
@Implements(className = "libcore.util.XmlObjectFactory", isInAndroidSdk = false)
public class ShadowXmlObjectFactory {
	@Implementation
	protected static XMLReader newXMLReader() throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// With namespace awareness on, SAX handlers get the namespace URI and local name
		// separately instead of only prefixed names.
		factory.setNamespaceAware(true);
		return factory.newSAXParser().getXMLReader();
	}
}
