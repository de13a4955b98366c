/* Stand-in for the SDK's SAX rule action base (outside code that can't be had): called when a matched tag starts and ends. */
package com.lordara.inibase.misc.xml;

abstract class XmlAction {

	public void start(SaxContext context) throws Exception {
	}

	public void end(SaxContext context) throws Exception {
	}
}
