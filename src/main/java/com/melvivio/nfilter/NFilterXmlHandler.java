package com.melvivio.nfilter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the server's key document. The parsed data is the text of the document's elements with
 * surrounding white space removed, which NFAsyncTask hands on as the Base64 server public key.
 */
public class NFilterXmlHandler extends DefaultHandler {

	private StringBuilder parsedData = new StringBuilder();
	private StringBuilder text = new StringBuilder();

	@Override
	public void startDocument() throws SAXException {
		parsedData = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		parsedData.append(text.toString().trim());
		text.setLength(0);
	}

	public String getParsedData() {
		return parsedData.toString();
	}
}
