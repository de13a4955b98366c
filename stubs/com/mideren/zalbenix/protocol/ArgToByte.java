// Stand-in for the missing body encoder of the USIM chip SDK's server packets. A body is a run
// of fields; each field is its byte length in four ASCII digits followed by its UTF-8 bytes, so
// "AB" and "" give "0002AB0000". RecvPacket reads bodies back with getBody.
package com.mideren.zalbenix.protocol;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ArgToByte {
	public static final int FIELD_LENGTH_SIZE = 4;

	public byte[] putBody(String[] body) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (body != null) {
			for (String field : body) {
				byte[] value = (field == null ? "" : field).getBytes(StandardCharsets.UTF_8);
				if (value.length > 9999) throw new IllegalArgumentException("field longer than 9999 bytes");
				out.write(String.format("%04d", value.length).getBytes(StandardCharsets.US_ASCII), 0, FIELD_LENGTH_SIZE);
				out.write(value, 0, value.length);
			}
		}
		return out.toByteArray();
	}

	/**
	 * Splits a body made by putBody into its fields. Bytes after the last whole field are ignored.
	 */
	public static List<String> getBody(byte[] buffer, int offset) {
		List<String> fields = new ArrayList<String>();
		int pos = offset;
		while (buffer != null && pos + FIELD_LENGTH_SIZE <= buffer.length) {
			int length = Integer.parseInt(new String(buffer, pos, FIELD_LENGTH_SIZE, StandardCharsets.US_ASCII).trim());
			pos += FIELD_LENGTH_SIZE;
			if (length < 0 || pos + length > buffer.length) break;
			fields.add(new String(buffer, pos, length, StandardCharsets.UTF_8));
			pos += length;
		}
		return fields;
	}
}
