// Stand-in for the missing OTA (second issue) data holder of the USIM chip SDK: what initOta
// and each key step read from the chip. getTotalRMAC joins the MACs of the key steps in order.
package com.mideren.zalbenix.entity;

public class OTAData {
	public byte[] csn = new byte[16];
	public byte[] crn = new byte[16];
	public byte[] statusword = new byte[2];
	public int[] arrInt = new int[1];
	public byte[] premasterMac = new byte[16];
	public byte[] masterMac = new byte[16];
	public byte[] transMac = new byte[16];
	public byte[] purseMac = new byte[16];
	public byte[] chargeMac = new byte[16];
	public byte[] refreshMac = new byte[16];
	public byte[] autoloadMac = new byte[16];
	private final boolean mIsApplet3;

	public OTAData(boolean isApplet3) {
		mIsApplet3 = isApplet3;
	}

	public String getCsn() {
		return new String(csn);
	}

	public String getCrn() {
		return new String(crn);
	}

	/** Applet 3 has no auto load key, so its MAC is left out there. */
	public String getTotalRMAC() {
		String total = new String(premasterMac) + new String(masterMac) + new String(transMac) + new String(purseMac)
				+ new String(chargeMac) + new String(refreshMac);
		return mIsApplet3 ? total : total + new String(autoloadMac);
	}
}
