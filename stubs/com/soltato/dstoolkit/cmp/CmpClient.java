/*
 * Part of the stand-in for the toolkit's CMP client: the certification authorities' CMP servers
 * can't be had, so every request to one is refused after its settings are checked.
 */
package com.soltato.dstoolkit.cmp;

import com.soltato.dstoolkit.cert.X509Certificate;
import com.soltato.dstoolkit.crypto.PrivateKey;
import com.soltato.dstoolkit.exception.DSToolkitException;

public abstract class CmpClient {

	protected CA ca;
	protected String ip;
	protected int port;
	protected String hashAlg = "SHA256";
	protected String idn;
	protected String caCertPath;

	protected X509Certificate signCert;
	protected PrivateKey signPriKey;
	protected X509Certificate kmCert;
	protected PrivateKey kmPriKey;

	public void setCAInfo(String ip, int port) {
		setCAInfo(null, ip, port);
	}

	public void setCAInfo(CA ca, String ip, int port) {
		this.ca = ca;
		this.ip = ip;
		this.port = port;
	}

	public void setHashAlg(String alg) {
		this.hashAlg = alg;
	}

	public void setVIDInfo(String idn, String caCertPath) {
		this.idn = idn;
		this.caCertPath = caCertPath;
	}

	/**
	 * A CMP client sends each request to its CA server and receives certificates back, but this
	 * stub always throws, and nothing here fills the certificate and key fields the getters
	 * return.
	 */
	protected void send(String operation) throws DSToolkitException {
		if (ip == null || ip.length() == 0 || port <= 0) {
			throw new DSToolkitException("CMP " + operation + ": no CA server address");
		}
		throw new DSToolkitException("CMP " + operation + ": the CA server " + ip + ":" + port + " can't be reached");
	}

	public X509Certificate getSignCert() { return signCert; }
	public PrivateKey getSignPriKey() { return signPriKey; }
	public X509Certificate getKmCert() { return kmCert; }
	public PrivateKey getKmPriKey() { return kmPriKey; }
}
