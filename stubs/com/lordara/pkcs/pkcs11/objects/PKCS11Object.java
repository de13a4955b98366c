/* Stand-in for the PKCS#11 (HSM) library the SDK wraps, a device that can't be had here: an object template (label and attribute flags). */
package com.lordara.pkcs.pkcs11.objects;

public class PKCS11Object {

	private String label;
	private boolean tokenObject;
	private boolean privateObject;

	public void setLabel(String label) { this.label = label; }
	public String getLabel() { return label; }
	public void setTokenObject(boolean tokenObject) { this.tokenObject = tokenObject; }
	public void setPrivateObject(boolean privateObject) { this.privateObject = privateObject; }
}
