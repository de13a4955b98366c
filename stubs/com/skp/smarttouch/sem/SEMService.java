// Device stand-in: what the SKT secure element services (Info, Perso, Transportation, SEIO,
// Applet) share. initialize connects at once under the service's name when a SIM is in, and
// reports a disconnect (-6) when none is; answers go to the connection's onResultAPI.
package com.skp.smarttouch.sem;

import com.mideren.zalbenix.standin.VirtualUsim;
import com.skp.smarttouch.sem.tools.common.APIResultCode;
import com.skp.smarttouch.sem.tools.common.APITypeCode;
import com.skp.smarttouch.sem.tools.dao.SEMResultData;

public abstract class SEMService {
	private final String mServiceName;
	protected SEManagerConnection mConnection;

	protected SEMService(String serviceName) {
		mServiceName = serviceName;
	}

	public void initialize(String applicationKey, String stId, SEManagerConnection connection) {
		mConnection = connection;
		if (VirtualUsim.getInstance().isPresent()) {
			connection.onServiceConnected(mServiceName);
		} else {
			connection.onServiceDisconnected(mServiceName, (int) APIResultCode.NO_USIM.getCode());
		}
	}

	public void finalize() {
		mConnection = null;
	}

	protected void answer(APITypeCode type, Object data) {
		if (mConnection == null) return;
		APIResultCode code = VirtualUsim.getInstance().isPresent() ? APIResultCode.SUCCESS : APIResultCode.NO_USIM;
		mConnection.onResultAPI(new SEMResultData(type, code, data));
	}
}
