/*
 * Read-only holder of three strings extending BaseVO. The constructor only calls super() and there
 * are no setters, so nothing in these methods assigns the fields.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class HandshakeKeyVO extends BaseVO {
	
	String serverPhase1;
	
	String serverPhase2;
	
	String serverPhase3;
	

	public HandshakeKeyVO() {
		super();
	}


	public String getServerPhase1() {
		return serverPhase1;
	}


	public String getServerPhase2() {
		return serverPhase2;
	}


	public String getServerPhase3() {
		return serverPhase3;
	}
	
}
