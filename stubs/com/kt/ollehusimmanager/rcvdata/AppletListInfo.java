// Device stand-in for one applet entry of KT's USIM manager (AID, issue status F/S, lock Y/N).
package com.kt.ollehusimmanager.rcvdata;

public class AppletListInfo {
	private final String mCardAid;
	private final String mCardStatus;
	private final String mCardLockYN;

	public AppletListInfo(String cardAid, String cardStatus, String cardLockYN) {
		mCardAid = cardAid;
		mCardStatus = cardStatus;
		mCardLockYN = cardLockYN;
	}

	public String getCardAid() {
		return mCardAid;
	}

	public String getCardStatus() {
		return mCardStatus;
	}

	public String getCardLockYN() {
		return mCardLockYN;
	}
}
