package com.lordara.inibase.misc.xml;

import java.lang.reflect.Method;
import java.util.Stack;

/*
 * Invokes the method with the given name on the top element of the
 * object stack, passing the element below it as the only argument.
 * The stack is left unchanged.
 */

final class MethodInvokeAction extends XmlAction
{
        private String methodName;
	private String paramType = null;
        public MethodInvokeAction(String methodName) 
        {
                this.methodName = methodName;
        }

	public MethodInvokeAction(String methodName, String paramType)
	{
		this.methodName = methodName;
		this.paramType= paramType;
	}
	
        /**
         * The top of the stack is the target and the element below it is the argument. Popping and
         * pushing back leaves the stack as it was found, and the stack must hold at least two
         * elements.
         */
        public final void end(SaxContext context) throws Exception 
	{
		Stack st = context.getObjectStack();
		Object arg1 = st.pop();
		Object arg0 = st.peek();
		st.push(arg1);
	
		String firstType = arg0.getClass().getName();
		if(context.getDebug() > 0)
		{
			context.log("Calling " + arg1.getClass().getName() + "." + 
                                methodName + " " + firstType);
		}

		Class [] c; 
		if(paramType == null)
		{
			// Without a paramType, getMethod looks for the argument's exact runtime class, so a
			// method declared with a supertype or interface parameter is not found.
			c = new Class[] { arg0.getClass() }; 	
		}
		else
		{
			// paramType must be a fully qualified class name, so that an argument can match a
			// wider declared parameter.
			c = new Class[] { Class.forName(paramType) };
		}

		Method m = arg1.getClass().getMethod(methodName,c);
		m.invoke(arg1, new Object[] { arg0 });
	}
}
