/* Stand-in for the PKCS#11 (HSM) library the SDK wraps, a device that can't be had here: a mechanism and its parameter (an IV). */
package com.lordara.pkcs.pkcs11;

public class Mechanism {

	public static final Mechanism RSA_PKCS = new Mechanism(0x0001L);
	public static final Mechanism DES = new Mechanism(0x0121L);
	public static final Mechanism DES3_ECB = new Mechanism(0x0132L);
	public static final Mechanism DES3_CBC = new Mechanism(0x0133L);
	public static final Mechanism SEED_ECB = new Mechanism(0x0651L);
	public static final Mechanism SEED_CBC = new Mechanism(0x0652L);
	public static final Mechanism SEED_CBC_PAD = new Mechanism(0x0655L);

	private final long type;
	private byte[] parameter;

	public Mechanism(long type) {
		this.type = type;
	}

	public long getType() {
		return type;
	}

	public void setParameter(byte[] parameter) {
		this.parameter = parameter == null ? null : parameter.clone();
	}

	public byte[] getParameter() {
		return parameter == null ? null : parameter.clone();
	}
}
