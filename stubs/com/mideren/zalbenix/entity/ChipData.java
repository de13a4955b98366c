// Stand-in for the missing card data holder of the USIM chip SDK. ChipManager fills the arrays
// with hex text read from the chip (two characters a byte); the getters give them as strings.
package com.mideren.zalbenix.entity;

public class ChipData {
	public byte[] id_center = new byte[2];
	public byte[] id_ep = new byte[16];
	public byte[] usercode = new byte[2];
	public byte[] membercard = new byte[16];
	public byte[] validdate = new byte[4];
	public byte[] cvs = new byte[6];
	public byte[] memberstype = new byte[2];
	public byte[] statusword = new byte[2];
	public int[] arrbalance = new int[1];
	public byte[] alg_ep = new byte[2];
	public byte[] vk_ep = new byte[2];
	public byte[] bal_ep = new byte[8];
	public int[] nt_ep = new int[1];
	public byte[] r_ep = new byte[16];
	public byte[] sign1 = new byte[8];
	public byte[] sign3 = new byte[8];

	public String getId_Center() {
		return new String(id_center);
	}

	public String getId_Ep() {
		return new String(id_ep);
	}

	public String getUsercode() {
		return new String(usercode);
	}

	public String getMemberCard() {
		return new String(membercard);
	}

	public String getValidDate() {
		return new String(validdate);
	}

	public String getCvs() {
		return new String(cvs);
	}

	public String getAlg_Ep() {
		return new String(alg_ep);
	}

	public String getVk_Ep() {
		return new String(vk_ep);
	}

	/** The balance as the chip gives it, eight hex characters. */
	public String getBal_Ep() {
		return new String(bal_ep);
	}

	/** The card's transaction counter as eight hex characters. */
	public String getNt_Ep() {
		return String.format("%08X", nt_ep[0]);
	}

	public String getR_Ep() {
		return new String(r_ep);
	}

	public String getSign1() {
		return new String(sign1);
	}

	public String getSign3() {
		return new String(sign3);
	}

	public int getIntOfArrayBalance() {
		return arrbalance[0];
	}
}
