// Stand-in for the missing reply parser of the USIM chip SDK. A reply body (what
// PacketTransactor.transactPacket returns, the 60-byte header already taken off) is made by
// ArgToByte: the result code, the message, then the fields of the message class in the order of
// its FIELDS. A message with records (RECORD_FIELDS) goes on with the record count and the
// records' fields one record after another. Subclasses read their fields by name.
package com.mideren.zalbenix.packet;

import com.mideren.zalbenix.protocol.ArgToByte;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecvPacket {
	public static final String[] FIELDS = {};

	protected byte[] mRecvBody;
	private String mResCode = "";
	private String mErrMsg = "";
	private List<String> mValues;

	public void setRecvBody(byte[] recvBody) {
		mRecvBody = recvBody;
		mValues = ArgToByte.getBody(recvBody, 0);
		mResCode = mValues.size() > 0 ? mValues.get(0) : "";
		mErrMsg = mValues.size() > 1 ? mValues.get(1) : "";
	}

	public String getResCode() {
		return mResCode;
	}

	public String getErrMsg() {
		return mErrMsg;
	}

	/**
	 * The field names of this message after the result code and the message.
	 */
	protected String[] fields() {
		return FIELDS;
	}

	/**
	 * The field names of each record of this message; none for most messages.
	 */
	protected String[] recordFields() {
		return new String[0];
	}

	protected String get(String name) {
		String[] names = fields();
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(name)) {
				int index = i + 2;
				return (mValues != null && index < mValues.size()) ? mValues.get(index) : "";
			}
		}
		throw new IllegalArgumentException(name);
	}

	protected int getInt(String name) {
		String value = get(name).trim();
		return value.length() == 0 ? 0 : Integer.parseInt(value);
	}

	protected byte[] getBytes(String name) {
		return get(name).getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * The records of the reply, each as an object keyed by RECORD_FIELDS.
	 */
	protected List<JSONObject> records() {
		List<JSONObject> list = new ArrayList<JSONObject>();
		String[] names = recordFields();
		int countIndex = fields().length + 2;
		if (names.length == 0 || mValues == null || countIndex >= mValues.size()) return list;
		int count = Integer.parseInt(mValues.get(countIndex).trim());
		int index = countIndex + 1;
		for (int r = 0; r < count && index + names.length <= mValues.size(); r++) {
			JSONObject record = new JSONObject();
			try {
				for (String name : names) record.put(name, mValues.get(index++));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			list.add(record);
		}
		return list;
	}

	/**
	 * The fields as one object, with the records under "list" when the message has records.
	 */
	protected JSONObject getJson() {
		JSONObject json = new JSONObject();
		try {
			for (String name : fields()) json.put(name, get(name));
			if (recordFields().length > 0) {
				JSONArray list = new JSONArray();
				for (JSONObject record : records()) list.put(record);
				json.put("list", list);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	/**
	 * Builds a reply body: code, message, the values in the order of names and, when recordNames
	 * is given, the record count and each record's values in the order of recordNames.
	 */
	public static byte[] createBody(String resCode, String errMsg, String[] names, Map<String, String> values,
			String[] recordNames, List<Map<String, String>> records) {
		List<String> body = new ArrayList<String>();
		body.add(resCode);
		body.add(errMsg);
		for (String name : names) body.add(value(values, name));
		if (recordNames != null && recordNames.length > 0) {
			int count = records == null ? 0 : records.size();
			body.add(String.valueOf(count));
			for (int r = 0; r < count; r++) {
				for (String name : recordNames) body.add(value(records.get(r), name));
			}
		}
		return new ArgToByte().putBody(body.toArray(new String[0]));
	}

	private static String value(Map<String, String> values, String name) {
		String value = values == null ? null : values.get(name);
		return value == null ? "" : value;
	}
}
