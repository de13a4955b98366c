/*
 * Holds the state of one keypad input field through plain getters and setters with no validation:
 * several forms of entered data, its length, a dummy string, the field-name bytes, focus and
 * keypad-type codes, a deleting flag and an error code.
 */
package com.melvivio.nfilter.command.view;

public class NFilterTO {
	private String encData;
	private String plainData;
	private String plainNormalData;
	private String aesEncData;
	private String clientEncData;
	
	private int plainLength;
	
	/**
	 * Stored and returned by reference, so later changes the caller makes to the array show
	 * through getFieldName.
	 */
	private byte[] fieldName;
	
	private String dummyData;
	
	/**
	 * focus, keyPadType and errorCode start at 0 and deleting starts at false until a setter runs.
	 * The String fields start null.
	 */
	private long focus = 0;
	private long keyPadType = 0;
	private boolean deleting = false;

	private int errorCode = 0;
	
	public byte[] getFieldName() {
		return fieldName;
	}

	public void setFieldName(byte[] fieldname) {
		this.fieldName = fieldname;
	}

	public String getEncData() {
		return encData;
	}
	
	public void setEncData(String encData) {
		this.encData = encData;
	}

	public String getPlainData() {
		return plainData;
	}
	
	public void setPlainData(String plainData) {
		this.plainData = plainData;
	}

	public int getPlainLength() {
		return plainLength;
	}

	public void setPlainLength(int plainLength) {
		this.plainLength = plainLength;
	}

	public String getDummyData() {
		return dummyData;
	}

	public void setDummyData(String dummyData) {
		this.dummyData = dummyData;
	}

	public long getFocus() {
		return focus;
	}

	public void setFocus(long focus) {
		this.focus = focus;
	}

	public String getPlainNormalData() {
		return plainNormalData;
	}

	public void setPlainNormalData(String plainNormalData) {
		this.plainNormalData = plainNormalData;
	}

	public boolean isDeleting() {
		return deleting;
	}

	public void setDeleting(boolean deleting) {
		this.deleting = deleting;
	}

	public long getKeyPadType() {
		return keyPadType;
	}

	public void setKeyPadType(long keyPadType) {
		this.keyPadType = keyPadType;
	}

	public String getAESEncData() {
		return aesEncData;
	}

	public void setAESEncData(String aesEncData) {
		this.aesEncData = aesEncData;
	}

	public String getClientEncData() {
		return clientEncData;
	}

	public void setClientEncData(String clientEncData) {
		this.clientEncData = clientEncData;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	
}
