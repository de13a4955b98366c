// Device stand-in for KT's USIM manager service connection callback.
package com.kt.ollehusimmanager.otaclient;

public abstract class UFinConnection {
	public abstract void onServiceConnected();

	public abstract void onServiceConnectFail(String errCode);
}
