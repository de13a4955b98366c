// Device stand-in for KT's USIM manager library, on the in-memory VirtualUsim. Requests answer on
// the caller's Handler as the library does: 200 done, 300 failed (obj: the code), 400 the applet
// list (obj: List<AppletListInfo>). With no SIM in, the service does not connect ("7000").
package com.kt.ollehusimmanager.otaclient;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.kt.ollehusimmanager.rcvdata.AppletListInfo;
import com.mideren.zalbenix.standin.UsimChannel;
import com.mideren.zalbenix.standin.VirtualUsim;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers from the shared VirtualUsim. The version, handle and ICCID calls return 0 or 7000, and
 * every Handler reply becomes 300 with "7000" while no SIM is present. The lock flag is held by
 * each UsimLib and starts unlocked. SD_Create and SD_Delete only switch the installed flag,
 * whatever AID is passed.
 */
public class UsimLib {
	private static final String VERSION = "2.1.5";
	private boolean mConnected;
	private boolean mLocked;

	public void UFIN_Initialize(Context context, String applicationKey, boolean isRealKey, UFinConnection connection) {
		if (!VirtualUsim.getInstance().isPresent()) {
			connection.onServiceConnectFail("7000");
			return;
		}
		mConnected = true;
		connection.onServiceConnected();
	}

	public void UFIN_Finalize() {
		mConnected = false;
	}

	public long UFIN_GetVersion(StringBuilder version) {
		version.setLength(0);
		version.append(VERSION);
		return mConnected ? 0 : 7000;
	}

	public long UFIN_GetHandle(byte[] handle, int[] handleLength) {
		if (!mConnected) return 7000;
		byte[] value = "UFIN-HANDLE".getBytes(StandardCharsets.US_ASCII);
		System.arraycopy(value, 0, handle, 0, Math.min(value.length, handle.length));
		handleLength[0] = value.length;
		return 0;
	}

	/** The ICCID as the ASCII codes of its digits. */
	public long UFIN_GetICCID(byte[] handle, byte[] iccid, int[] iccidLength) {
		if (!mConnected || !VirtualUsim.getInstance().isPresent()) {
			iccidLength[0] = 0;
			return 7000;
		}
		byte[] value = VirtualUsim.getInstance().getIccid().getBytes(StandardCharsets.US_ASCII);
		int length = Math.min(value.length, iccid.length);
		System.arraycopy(value, 0, iccid, 0, length);
		iccidLength[0] = length;
		return 0;
	}

	public void UFIN_GetPrepayInfo(byte[] handle, Handler handler) {
		List<AppletListInfo> list = new ArrayList<AppletListInfo>();
		if (VirtualUsim.getInstance().isInstalled()) {
			list.add(new AppletListInfo(VirtualUsim.APPLET_AID, "S", mLocked ? "Y" : "N"));
		}
		send(handler, 400, list);
	}

	public void UFIN_RequestActivateTransport(byte[] handle, String corpType, String corpCode, Handler handler) {
		mLocked = false;
		send(handler, 200, null);
	}

	public void UFIN_SD_Create(byte[] handle, byte[] aid, String aidKey, String corpType, String corpCode, Handler handler) {
		VirtualUsim.getInstance().setInstalled(true);
		send(handler, 200, null);
	}

	public void UFIN_SD_Delete(byte[] handle, byte[] aid, String aidKey, String corpType, String corpCode, Handler handler) {
		VirtualUsim.getInstance().setInstalled(false);
		send(handler, 200, null);
	}

	public void UFIN_SD_StatusChange(byte[] handle, byte[] aid, String aidKey, String corpType, String corpCode, boolean lock,
			Handler handler) {
		mLocked = lock;
		send(handler, 200, null);
	}

	public long UFIN_OpenChannel() {
		return UsimChannel.open();
	}

	public long UFIN_SelectApplet(long channel, byte[] aid, byte[] response) {
		return UsimChannel.select(channel, aid, response);
	}

	public long UFIN_TransmitAPDU(long channel, byte[] command, byte[] response) {
		return UsimChannel.transmit(channel, command, response);
	}

	public void UFIN_CloseChannel(long channel) {
		UsimChannel.close(channel);
	}

	private void send(Handler handler, int what, Object obj) {
		if (!VirtualUsim.getInstance().isPresent()) {
			what = 300;
			obj = "7000";
		}
		Message message = handler.obtainMessage(what, obj);
		handler.sendMessage(message);
	}
}
