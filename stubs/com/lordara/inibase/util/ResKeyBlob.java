/* Stand-in for the SDK's HSM key blob result (outside code that can't be had): a result code and data. */
package com.lordara.inibase.util;

public class ResKeyBlob {

	private String rescode;
	private byte[] resdata;

	public String getRescode() { return rescode; }
	public void setRescode(String rescode) { this.rescode = rescode; }
	public byte[] getResdata() { return resdata == null ? null : resdata.clone(); }
	public void setResdata(byte[] resdata) { this.resdata = resdata == null ? null : resdata.clone(); }
}
