/* Stand-in for the FIDO SDK's raw key handle (outside code that can't be had): the access token hash, the user key, the user name and the sign counter, serialized into the key handle. */
package com.lordara.fido.authenticator.data;

import java.io.Serializable;

public class RawKeyHandle implements Serializable {

	private static final long serialVersionUID = 1L;

	private byte[] khAccessToken;
	private byte[] uAuthPrivateKey;
	private byte[] username;
	private int signCounter;

	public byte[] getKhAccessToken() { return khAccessToken == null ? null : khAccessToken.clone(); }
	public byte[] getuAuthPrivateKey() { return uAuthPrivateKey == null ? null : uAuthPrivateKey.clone(); }
	public byte[] getUsername() { return username == null ? null : username.clone(); }
	public int getSignCounter() { return signCounter; }

	public static class Builder {
		private final RawKeyHandle handle = new RawKeyHandle();

		public Builder setKhAccessToken(byte[] token) { handle.khAccessToken = token.clone(); return this; }
		public Builder setuAuthPrivateKey(byte[] key) { handle.uAuthPrivateKey = key.clone(); return this; }
		public Builder setUsername(byte[] name) { handle.username = name.clone(); return this; }
		public Builder setSignCounter(int counter) { handle.signCounter = counter; return this; }
		public RawKeyHandle create() { return handle; }
	}
}
