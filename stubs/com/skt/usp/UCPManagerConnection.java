// Device stand-in for the SKT USIM platform's service callback.
package com.skt.usp;

import com.skt.usp.tools.dao.UCPResultData;

public abstract class UCPManagerConnection {
	public abstract void onServiceConnected(String serviceName);

	public abstract void onServiceDisconnected(String serviceName, int code);

	public abstract void onResultAPI(UCPResultData result);
}
