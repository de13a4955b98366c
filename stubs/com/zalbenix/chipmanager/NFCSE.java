// Stand-in for the missing NFC backend of com.zalbenix.chipmanager: the applet is reached on a
// contactless card (IsoDep) that the activity's NFC dispatch or reader mode hands over. Until a
// tag is there, every call answers "no channel" (-4).
package com.zalbenix.chipmanager;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

public class NFCSE implements SEInterface {
	private static final long ERROR_CHANNEL = -4;
	private static final long ERROR_IO = -103;
	private final Context mContext;
	private IsoDep mIsoDep;

	public NFCSE(Context context, SecureElementInterface owner, byte[] name) {
		mContext = context;
	}

	public void enableForegroundDispatch(Activity activity) {
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
		if (adapter == null) return;
		Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
		adapter.enableForegroundDispatch(activity, pendingIntent, null, new String[][] {{IsoDep.class.getName()}});
	}

	public void disableForegroundDispatch(Activity activity) {
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
		if (adapter != null) adapter.disableForegroundDispatch(activity);
	}

	public void onNewIntent(Intent intent) {
		Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		if (tag != null) onTagDiscovered(tag);
	}

	public void enableReaderMode(Activity activity, NfcAdapter.ReaderCallback callback) {
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
		if (adapter != null) adapter.enableReaderMode(activity, callback, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B, null);
	}

	public void disableReaderMode(Activity activity) {
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
		if (adapter != null) adapter.disableReaderMode(activity);
	}

	public void onTagDiscovered(Tag tag) {
		mIsoDep = IsoDep.get(tag);
	}

	@Override
	public long assignChannel() {
		if (mIsoDep == null) return ERROR_CHANNEL;
		try {
			if (!mIsoDep.isConnected()) mIsoDep.connect();
			return 0;
		} catch (Exception e) {
			return ERROR_IO;
		}
	}

	@Override
	public long selectApplet(byte[] aid, String key, byte[] response) {
		byte[] select = new byte[5 + aid.length];
		select[1] = (byte) 0xA4;
		select[2] = 0x04;
		select[4] = (byte) aid.length;
		System.arraycopy(aid, 0, select, 5, aid.length);
		return transmit(select, response);
	}

	@Override
	public long transmit(byte[] command, byte[] response) {
		if (mIsoDep == null) return ERROR_CHANNEL;
		try {
			byte[] reply = mIsoDep.transceive(command);
			System.arraycopy(reply, 0, response, 0, Math.min(reply.length, response.length));
			return reply.length;
		} catch (Exception e) {
			return ERROR_IO;
		}
	}

	@Override
	public void closeChannel() {
		try {
			if (mIsoDep != null) mIsoDep.close();
		} catch (Exception e) {
		}
	}
}
