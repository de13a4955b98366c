/* Stand-in for the SDK's SAX rule context (outside code that can't be had): the object stack, the attributes of each open tag, a debug level and a log. */
package com.lordara.inibase.misc.xml;

import java.util.Stack;

import org.xml.sax.Attributes;

interface SaxContext {

	Stack getObjectStack();

	int getTagCount();

	Attributes getAttributes(int tagIndex);

	int getDebug();

	void log(String message);
}
