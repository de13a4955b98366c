/* Stand-in for the SDK's PEOBE (password-encrypted object) parameters (outside code that can't be had): PBE salt and count, an object name and key factor ids. */
package com.lordara.cryptox.spec;

public class PEOBEParameterSpec extends PBEParameterSpec {

	private final String objectName;
	private final String[] keyFactorIDs;

	public PEOBEParameterSpec(byte[] salt, int iterationCount, String objectName, String[] keyFactorIDs) {
		super(salt, iterationCount);
		this.objectName = objectName;
		this.keyFactorIDs = keyFactorIDs == null ? null : keyFactorIDs.clone();
	}

	public String getObjectName() {
		return objectName;
	}

	public String[] getKeyFactorIDs() {
		return keyFactorIDs == null ? null : keyFactorIDs.clone();
	}
}
