// Device stand-in for the SKT secure element manager's service callback.
package com.skp.smarttouch.sem;

import com.skp.smarttouch.sem.tools.dao.SEMDispatchData;
import com.skp.smarttouch.sem.tools.dao.SEMResultData;

public abstract class SEManagerConnection {
	public abstract void onServiceConnected(String serviceName);

	public abstract void onServiceDisconnected(String serviceName, int errorCode);

	public abstract void onDispatchAPI(SEMDispatchData data);

	public abstract void onResultAPI(SEMResultData result);
}
