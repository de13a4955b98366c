// Stand-in for the missing message class RGG4301 of the USIM chip SDK: GG 4300 reply: the public key asked for (the affiliate's RSA key or the keypad key).
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;
import org.json.JSONObject;

public class RGG4301 extends RecvPacket {
	public static final String[] FIELDS = {"KeyType", "PublicKey"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getKeyType() {
		return get("KeyType");
	}

	public String getPublicKey() {
		return get("PublicKey");
	}

	public String getJsonData() {
		return getJson().toString();
	}

	public String getNfilterJsonData() throws Exception {
		JSONObject json = new JSONObject();
		json.put("NfilterKey", get("PublicKey"));
		return json.toString();
	}
}
