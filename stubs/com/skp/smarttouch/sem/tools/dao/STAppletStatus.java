// Device stand-in for an applet's state as the SKT secure element manager reports it.
package com.skp.smarttouch.sem.tools.dao;

public class STAppletStatus {
	private final String mLifeCycle;
	private final String mUnlockableYn;

	public STAppletStatus(String lifeCycle, String unlockableYn) {
		mLifeCycle = lifeCycle;
		mUnlockableYn = unlockableYn;
	}

	public String getAppletLifeCycle() {
		return mLifeCycle;
	}

	public String getUnlockableYn() {
		return mUnlockableYn;
	}
}
