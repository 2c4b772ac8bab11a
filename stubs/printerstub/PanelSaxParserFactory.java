/*
 * The host's part for the app's SVG art: Android's SAX parser reports element names as local
 * names, which svg-android reads; the JVM's parser does so only when it is namespace aware. AppHost
 * names this factory in the javax.xml.parsers.SAXParserFactory property, so the art draws under
 * Robolectric as it does on the panel.
 */
package printerstub;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class PanelSaxParserFactory extends SAXParserFactory {
    private final SAXParserFactory mFactory = SAXParserFactory.newDefaultInstance();

    public PanelSaxParserFactory() {
        mFactory.setNamespaceAware(true);
    }

    /**
     * The delegate always decides: setNamespaceAware and setValidating on this factory are
     * ignored, unlike a JDK factory.
     */
    @Override
    public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
        return mFactory.newSAXParser();
    }

    @Override
    public void setFeature(String name, boolean value)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        mFactory.setFeature(name, value);
    }

    @Override
    public boolean getFeature(String name)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        return mFactory.getFeature(name);
    }
}
