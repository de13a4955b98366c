// Stand-in for the missing helpers of the USIM chip SDK: phone and SIM facts from Android's
// services, money and date helpers, and the recovery file of unfinished charges.
package com.mideren.zalbenix.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.mideren.zalbenix.entity.ChargeInfo;
import com.mideren.zalbenix.entity.ManageData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public class Utility {
	private static final String RECOVERY_FILE = "zalbenix_recovery.dat";

	public static String getPhoneNumber(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String number = tm.getLine1Number();
			if (number == null) return "";
			number = number.replaceAll("[^0-9]", "");
			// +82 10... becomes 010...
			if (number.startsWith("82")) number = "0" + number.substring(2);
			return number;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getUiccId(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String serial = tm.getSimSerialNumber();
			return serial == null ? "" : serial.replaceAll("[^0-9]", "");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The telecom code of the SIM's operator: 1 for SKT, 6 for KT, 3 for LG U+, -1 when unknown.
	 */
	public static int getTelecomCode(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String operator = tm.getSimOperator();
			if (operator == null) return -1;
			if (operator.equals("45005") || operator.equals("45011")) return 1;
			if (operator.equals("45002") || operator.equals("45004") || operator.equals("45008")) return 6;
			if (operator.equals("45006")) return 3;
		} catch (Exception e) {
		}
		return -1;
	}

	/**
	 * 4001 when the USIM agent package is installed, 4002 when it is not.
	 */
	public static int checkUsimStatus(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return 4001;
		} catch (PackageManager.NameNotFoundException e) {
			return 4002;
		}
	}

	public static boolean isLteOnline(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Age in full years from a yyyyMMdd birth date.
	 */
	public static int getAge(String birthDay) {
		int year = Integer.parseInt(birthDay.substring(0, 4));
		int month = Integer.parseInt(birthDay.substring(4, 6));
		int day = Integer.parseInt(birthDay.substring(6, 8));
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - year;
		int nowMonth = now.get(Calendar.MONTH) + 1;
		if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) age--;
		return age;
	}

	public static int getFeeAmount(int amount, ChargeInfo info) {
		double fee;
		if ("1".equals(info.feeType)) {
			fee = amount * toDouble(info.feeRate) / 100.0;
		} else {
			fee = toDouble(info.feeAmount);
		}
		double over = toDouble(info.refOverFeeAmount);
		if (over > 0 && amount > over) {
			fee = toDouble(info.refFeeAmount) + (amount - over) * toDouble(info.refOverFeeRate) / 100.0;
		}
		return (int) Math.round(fee);
	}

	public static String makeMoneyType(int money) {
		return new DecimalFormat("#,##0").format(money);
	}

	public static String lpad(String str, int length, String pad) {
		StringBuilder sb = new StringBuilder(str == null ? "" : str);
		while (sb.length() < length) sb.insert(0, pad);
		return sb.toString();
	}

	/**
	 * Joins two replies: arrays under the same key are appended, other values of the second win.
	 */
	public static JSONObject jsonObjetMerge(JSONObject first, JSONObject second) throws Exception {
		JSONObject merged = new JSONObject();
		if (first != null) {
			for (Iterator<String> it = first.keys(); it.hasNext();) {
				String key = it.next();
				merged.put(key, first.get(key));
			}
		}
		if (second != null) {
			for (Iterator<String> it = second.keys(); it.hasNext();) {
				String key = it.next();
				Object value = second.get(key);
				Object old = merged.opt(key);
				if (old instanceof JSONArray && value instanceof JSONArray) {
					JSONArray joined = new JSONArray();
					for (int i = 0; i < ((JSONArray) old).length(); i++) joined.put(((JSONArray) old).get(i));
					for (int i = 0; i < ((JSONArray) value).length(); i++) joined.put(((JSONArray) value).get(i));
					merged.put(key, joined);
				} else {
					merged.put(key, value);
				}
			}
		}
		return merged;
	}

	@SuppressWarnings("unchecked")
	public static ArrayList<ManageData> loadDataFromRecoveryDataFile(Context context) {
		File file = new File(context.getFilesDir(), RECOVERY_FILE);
		if (file.exists()) {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
				return (ArrayList<ManageData>) in.readObject();
			} catch (Exception e) {
				CLog.e("recovery file: " + e);
			}
		}
		return new ArrayList<ManageData>();
	}

	public static boolean saveFileForRecoveryData(Context context, ArrayList<ManageData> list) {
		File file = new File(context.getFilesDir(), RECOVERY_FILE);
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(list);
			return true;
		} catch (Exception e) {
			CLog.e("recovery file: " + e);
			return false;
		}
	}

	private static double toDouble(String value) {
		try {
			return value == null || value.trim().length() == 0 ? 0 : Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
