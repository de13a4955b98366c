/*
 * Serializable holder for three strings: a work scope, a manage code and a chip status. The
 * constructor sets all three, and each can be replaced through its setter. The fixed
 * serialVersionUID keeps older serialized forms readable as long as the fields stay the same.
 */
package com.mideren.zalbenix.entity;

import java.io.Serializable;

public class ManageData implements Serializable{

	private static final long serialVersionUID = 6272087770119010007L;
	private String workScope = null;
	private String manageCode = null;
	private String statusChip = null;
	
	public ManageData(String workScope, String manageCode, String statusChip) {
		
		this.workScope = workScope;
		this.manageCode = manageCode;
		this.statusChip = statusChip;
	}
	
	public String getWorkScope() {
		return workScope;
	}
	
	public void setWorkScope(String workScope) {
		this.workScope = workScope;
	}
	
	public String getManageCode() {
		return manageCode;
	}
	public void setManageCode(String manageCode) {
		this.manageCode = manageCode;
	}
	public String getStatusChip() {
		return statusChip;
	}
	public void setStatusChip(String statusChip) {
		this.statusChip = statusChip;
	}
	
}
