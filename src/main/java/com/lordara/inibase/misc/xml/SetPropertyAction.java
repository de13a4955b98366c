/*
 * Applies each attribute of the current element as a property of the object on top of the object
 * stack, choosing the method by reflection over its public methods. For an attribute called name
 * it first tries setName(String). Failing that, it tries setName with an int, Integer, boolean or
 * Boolean parameter, converting the text. Failing that, a method named setProperty receives the
 * attribute name and raw value. Reflection errors are logged according to the debug level, and
 * only that attribute is skipped.
 */
package com.lordara.inibase.misc.xml;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.xml.sax.Attributes;

final class SetPropertyAction extends XmlAction
{
	public SetPropertyAction()
	{
	}

	public final void start(SaxContext ctx)
	{
		Attributes atts;
		Object o;
		// The object is peeked, not popped, so it stays on the stack for the actions that follow.
		o = (Object) ctx.getObjectStack().peek();

		// Attributes are read for index getTagCount() - 1, the last tag the context has counted.
		atts = ctx.getAttributes(ctx.getTagCount() -1);
		for(int i = 0; i < atts.getLength(); i++)
		{
			atts.getType(i);
			String name = atts.getQName(i);
			String value = atts.getValue(i);

			if(ctx.getDebug() > 1)
			{
				ctx.log("setProperty(" + o.getClass() + " " + name + "=" + value + ")");
			}
			try 
			{
				Method [] ms = o.getClass().getMethods();
				// setter name: "set" followed by the attribute name with its first letter in upper case
				String propName = name;
				// For name "port" this gives "Port" and the setter name setPort. A null or empty
				// name is left as it is, giving "setnull" or "set".
				if(name != null && name.length() != 0)
				{
					char [] chars = name.toCharArray();
					chars[0] = Character.toUpperCase(chars[0]);
					propName = new String(chars);
				}
				String mname = "set" + propName;
				boolean invoked = false;
				// first look for a setter taking a String
				for (int j = 0; j < ms.length; j++)
				{ 
					Class [] cls = ms[j].getParameterTypes();
					if(mname.equals(ms[j].getName()) && cls.length == 1 && 
						"java.lang.String".equals(cls[0].getName()))
					{
						Object [] args = new Object[1];
						args[0] = value;	
						ms[j].invoke(o, args);
						invoked = true;
						break;
					}
				}
				// then a setter taking an int or a boolean, remembering a generic setProperty on the way
				Method m = null;
				// This loop runs only when no String setter matched. The first overload whose text
				// converts wins, in the order getMethods() returns them.
				for (int j = 0; !invoked && j < ms.length; j++)
				{
					if(mname.equals(ms[j].getName()) && ms[j].getParameterTypes().length == 1)
					{
						Class cl = ms[j].getParameterTypes()[0];
						Object [] args = new Object[1];
						boolean parsed = true;
						if("java.lang.Integer".equals(cl.getName()) || "int".equals(cl.getName()))
						{
							try
							{
								// A value such as "12a" throws here, so this overload is skipped
								// and the search goes on.
								args[0] = new Integer(value);
							}
							catch(NumberFormatException e)
							{
								parsed = false;
							}
						}
						else if("java.lang.Boolean".equals(cl.getName()) || "boolean".equals(cl.getName()))
						{
							// Any text other than "true", ignoring case, becomes false, so this
							// conversion never rejects a value.
							args[0] = new Boolean(value);
						}
						else
						{
							ctx.log("Unknown type " + cl.getName());
							parsed = false;
						}
						// For an unknown parameter type, parsed is false, so this overload is
						// skipped.
						if(parsed)
						{
							ms[j].invoke(o, args);
							invoked = true;
							break;
						}
					}
					// The last setProperty method seen before the loop stops is kept as the
					// fallback. It is only used when no typed setter was invoked.
					if("setProperty".equals(ms[j].getName()))
					{
						m = ms[j];
					}
				}
				// The fallback gets the attribute name as written, not the capitalized form.
				if(!invoked && m != null)
				{
					Object [] args = new Object[2];
					args[0] = name;
					args[1] = value;
					m.invoke(o, args);
				}

			}
			catch(SecurityException e)
			{
					
				// Each caught failure affects only the current attribute; the loop continues with
				// the next one.
				if(ctx.getDebug() > 0)
				{
					ctx.log("SecurityException for " + o.getClass() + " " + name + "=" + value + ")");
				}
				if(ctx.getDebug() > 1)
				{
					e.printStackTrace();
				}
			}
			catch(IllegalAccessException e)
			{
				if(ctx.getDebug() > 0)
				{
					ctx.log("IllegalAccessException for " + o.getClass() + " " + name + "=" + value + ")");
				}
				if(ctx.getDebug() > 1)
				{
					e.printStackTrace();
				}
			}
			catch(InvocationTargetException e)
			{
				if(ctx.getDebug() > 0)
				{
					ctx.log("InvocationTargetException for " + o.getClass() + " " + name + "=" + value + ")");
					
				}
				if(ctx.getDebug() > 1)
				{
					e.printStackTrace();
				}
			}
			
		}
	}
}
