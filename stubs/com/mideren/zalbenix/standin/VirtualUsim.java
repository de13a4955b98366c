// Device stand-in: the USIM of this phone with the prepaid transit applet in memory. The telecom
// library stand-ins (com.kt.ollehusimmanager, com.skp.smarttouch, com.skt.usp) hand their APDUs
// here, and it answers them the way ChipManager reads them: SELECT gives the 51-byte purse info,
// 904C the balance, 00B2 the purse and transport logs, 9040/9042 init load and load, 9040 03 /
// 9046 init purchase and purchase, 9040 01 / 9044 init unload and unload, 0084/0082/00DC the
// record update, 00CA the version, life cycle and CSN; any other command of an OTA script is
// taken with a MAC. Signatures (sign1, sign3, MACs) are DES MACs under a test key of this
// stand-in; the server's sign2 is not checked. setPresent(false) takes the SIM out.
package com.mideren.zalbenix.standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class VirtualUsim {
	public static final String APPLET_AID = "D4100000140001";
	private static final byte[] MAC_KEY = {0x31, 0x41, 0x59, 0x26, 0x53, 0x58, (byte) 0x97, (byte) 0x93};
	private static VirtualUsim sInstance = new VirtualUsim();

	private boolean mPresent = true;
	private boolean mInstalled = true;
	private String mLifeCycle = "07";
	private String mCardNumber = "1040000012345678";
	private String mCenterId = "01";
	private String mUserCode = "01";
	private String mIccid = "8982060000012345678";
	private int mBalance = 10000;
	private int mCounter = 1;
	private final List<byte[]> mPurseLog = new ArrayList<byte[]>();
	private final List<byte[]> mTransportLog = new ArrayList<byte[]>();
	private byte[] mMemberInfo = new byte[17];

	// the step begun by an init command: 'L' load, 'P' purchase, 'U' unload, 'A' authenticate
	private char mPending = 0;
	private int mPendingAmount;
	private boolean mSelected;
	private final SecureRandom mRandom = new SecureRandom();

	public static VirtualUsim getInstance() {
		return sInstance;
	}

	/** A fresh SIM with its card, balance 10000 and no logs. */
	public static VirtualUsim reset() {
		sInstance = new VirtualUsim();
		return sInstance;
	}

	public synchronized boolean isPresent() {
		return mPresent;
	}

	public synchronized void setPresent(boolean present) {
		mPresent = present;
	}

	public synchronized boolean isInstalled() {
		return mInstalled;
	}

	public synchronized void setInstalled(boolean installed) {
		mInstalled = installed;
		mLifeCycle = installed ? "07" : "00";
	}

	public synchronized String getIccid() {
		return mIccid;
	}

	public synchronized int getBalance() {
		return mBalance;
	}

	public synchronized void setBalance(int balance) {
		mBalance = balance;
	}

	public synchronized String getCardNumber() {
		return mCardNumber;
	}

	public synchronized String getUserCode() {
		return mUserCode;
	}

	/**
	 * Adds a transport log entry (52 bytes: tag, length and 50 bytes of trip data).
	 */
	public synchronized void addTransportRecord(byte[] trip) {
		byte[] record = new byte[52];
		record[0] = 0x1C;
		record[1] = 50;
		System.arraycopy(trip, 0, record, 2, Math.min(50, trip.length));
		mTransportLog.add(record);
	}

	public synchronized void deselect() {
		mSelected = false;
		mPending = 0;
	}

	/**
	 * Answers one APDU with its data and status word. Throws IllegalStateException when the SIM
	 * is out.
	 */
	public synchronized byte[] transmit(byte[] apdu) {
		if (!mPresent) throw new IllegalStateException("no USIM");
		if (apdu.length < 4) return sw(0x6700);
		int cla = apdu[0] & 0xFF, ins = apdu[1] & 0xFF, p1 = apdu[2] & 0xFF, p2 = apdu[3] & 0xFF;
		byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, apdu.length) : new byte[0];

		if ((cla & 0xFC) == 0x00 && ins == 0xA4) return select(data);
		if ((cla & 0xFC) == 0x00 && ins == 0x70) return sw(0x9000);
		if (!mSelected) return sw(0x6985);

		if (cla == 0x90 && ins == 0x4C) return ok(int4(mBalance));
		if (cla == 0x00 && ins == 0xB2 && p2 == 0x24) return record(mPurseLog, p1);
		if (cla == 0x00 && ins == 0xB2 && p2 == 0x1C) return record(mTransportLog, p1);
		if (cla == 0x00 && ins == 0xB0) return ok(mMemberInfo);
		if (cla == 0x90 && ins == 0x40 && p1 == 0x00) return initLoad(readInt(data, 0));
		if (cla == 0x90 && ins == 0x42) return load();
		if (cla == 0x90 && ins == 0x40 && p1 == 0x03) return initPurchase(readInt(data, 0));
		if (cla == 0x90 && ins == 0x46) return purchase();
		if (cla == 0x90 && ins == 0x40 && p1 == 0x01) return initUnload();
		if (cla == 0x90 && ins == 0x44) return unload();
		if (cla == 0x00 && ins == 0x84) {
			mPending = 'A';
			return ok(random(8));
		}
		if (cla == 0x00 && ins == 0x82) return mPending == 'A' ? sw(0x9000) : sw(0x6985);
		if (cla == 0x00 && ins == 0xDC) return updatePurseInfo(data);
		if (cla == 0x00 && ins == 0xCA && p1 == 0x01 && p2 == 0x01) return ok(hex(mIccid.substring(0, 16)));
		if (cla == 0x00 && ins == 0xCA && p1 == 0x01 && p2 == 0x00) return ok(new byte[] {0x01, 0x03, 0x00, (byte) 0xE1, 0, 0, 0, 0});
		if (cla == 0x00 && ins == 0xCA && p1 == 0x01 && p2 == 0x04) return ok(hex(mLifeCycle));
		// a command of an OTA script
		return ok(mac(apdu));
	}

	private byte[] select(byte[] aid) {
		if (!mInstalled || !APPLET_AID.equalsIgnoreCase(toHex(aid))) return sw(0x6A82);
		mSelected = true;
		mPending = 0;
		return ok(purseInfo());
	}

	/** byte 7 the center id, bytes 8..15 the card number, byte 29 the user code. */
	private byte[] purseInfo() {
		byte[] info = new byte[51];
		info[0] = (byte) 0x6F;
		info[1] = 49;
		System.arraycopy(hex(APPLET_AID), 0, info, 0, 7);
		info[7] = hex(mCenterId)[0];
		System.arraycopy(hex(mCardNumber), 0, info, 8, 8);
		info[29] = hex(mUserCode)[0];
		return info;
	}

	private byte[] updatePurseInfo(byte[] data) {
		if (mPending != 'A' || data.length < 51) return sw(0x6985);
		mUserCode = toHex(new byte[] {data[29]});
		mPending = 0;
		return sw(0x9000);
	}

	private byte[] initLoad(int amount) {
		if (amount <= 0) return sw(0x6A80);
		mPending = 'L';
		mPendingAmount = amount;
		return ok(initReply(true));
	}

	private byte[] initUnload() {
		mPending = 'U';
		return ok(initReply(true));
	}

	/** alg 1, balance 4, center 1, card 8, counter 4, random 8 (load only), sign1 4. */
	private byte[] initReply(boolean withRandom) {
		byte[] reply = new byte[withRandom ? 30 : 22];
		reply[0] = 0x04;
		System.arraycopy(int4(mBalance), 0, reply, 1, 4);
		reply[5] = hex(mCenterId)[0];
		System.arraycopy(hex(mCardNumber), 0, reply, 6, 8);
		System.arraycopy(int4(mCounter), 0, reply, 14, 4);
		int pos = 18;
		if (withRandom) {
			System.arraycopy(random(8), 0, reply, 18, 8);
			pos = 26;
		}
		System.arraycopy(Arrays.copyOf(mac(Arrays.copyOf(reply, pos)), 4), 0, reply, pos, 4);
		return reply;
	}

	private byte[] load() {
		if (mPending != 'L') return sw(0x6985);
		mBalance += mPendingAmount;
		log(0x01, mPendingAmount);
		return ok(balanceAndSign3());
	}

	private byte[] initPurchase(int amount) {
		if (amount <= 0 || amount > mBalance) return sw(0x6A80);
		mPending = 'P';
		mPendingAmount = amount;
		// alg 1, key version 1, then balance, center, card, counter and sign1
		byte[] reply = new byte[23];
		reply[0] = 0x04;
		reply[1] = 0x01;
		System.arraycopy(int4(mBalance), 0, reply, 2, 4);
		reply[6] = hex(mCenterId)[0];
		System.arraycopy(hex(mCardNumber), 0, reply, 7, 8);
		System.arraycopy(int4(mCounter), 0, reply, 15, 4);
		System.arraycopy(Arrays.copyOf(mac(Arrays.copyOf(reply, 19)), 4), 0, reply, 19, 4);
		return ok(reply);
	}

	private byte[] purchase() {
		if (mPending != 'P') return sw(0x6985);
		mBalance -= mPendingAmount;
		log(0x02, mPendingAmount);
		return ok(Arrays.copyOfRange(balanceAndSign3(), 4, 8));
	}

	private byte[] unload() {
		if (mPending != 'U') return sw(0x6985);
		int amount = mBalance;
		mBalance = 0;
		log(0x03, amount);
		return ok(balanceAndSign3());
	}

	private byte[] balanceAndSign3() {
		mCounter++;
		mPending = 0;
		byte[] reply = new byte[8];
		System.arraycopy(int4(mBalance), 0, reply, 0, 4);
		System.arraycopy(Arrays.copyOf(mac(concat(int4(mBalance), int4(mCounter))), 4), 0, reply, 4, 4);
		return reply;
	}

	/** tag 1, length 1, balance 4, counter 4, amount 4, SAM id 8, SAM counter 4. */
	private void log(int tag, int amount) {
		byte[] record = new byte[26];
		record[0] = (byte) tag;
		record[1] = 24;
		System.arraycopy(int4(mBalance), 0, record, 2, 4);
		System.arraycopy(int4(mCounter), 0, record, 6, 4);
		System.arraycopy(int4(amount), 0, record, 10, 4);
		mPurseLog.add(0, record);
		while (mPurseLog.size() > 10) mPurseLog.remove(mPurseLog.size() - 1);
	}

	private byte[] record(List<byte[]> log, int number) {
		if (number < 1 || number > log.size()) return sw(0x6A83);
		return ok(log.get(number - 1));
	}

	private byte[] mac(byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MAC_KEY, "DES"), new IvParameterSpec(new byte[8]));
			byte[] padded = Arrays.copyOf(data, ((data.length / 8) + 1) * 8);
			padded[data.length] = (byte) 0x80;
			byte[] out = cipher.doFinal(padded);
			return Arrays.copyOfRange(out, out.length - 8, out.length);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private byte[] random(int length) {
		byte[] bytes = new byte[length];
		mRandom.nextBytes(bytes);
		return bytes;
	}

	private static byte[] ok(byte[] data) {
		return concat(data, new byte[] {(byte) 0x90, 0x00});
	}

	private static byte[] sw(int sw) {
		return new byte[] {(byte) (sw >> 8), (byte) sw};
	}

	private static byte[] int4(int value) {
		return new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
	}

	private static int readInt(byte[] data, int offset) {
		if (data.length < offset + 4) return 0;
		return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16) | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
	}

	private static byte[] concat(byte[] a, byte[] b) {
		byte[] out = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, out, a.length, b.length);
		return out;
	}

	public static byte[] hex(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		return bytes;
	}

	public static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) sb.append(String.format("%02X", b & 0xFF));
		return sb.toString();
	}
}
