/*
 * Mutable bean describing a payment company and its fees in fourteen String fields. The fees fall
 * into three groups, pre, at and af, each with a Yn flag, a type and info. The af group adds a
 * company id and a limit amount, and there is also an image URL. Every field starts as null and is
 * package-visible, so code in the same package can read or write it without the accessors.
 */
package com.mideren.zalbenix.entity;

public class RGG4111Info {
	String payCompanyId;
	String payCompanyName;
	String preFeeYn;
	String preFeeType;
	String preFeeInfo;
	String atFeeYn;
	String atFeeType;
	String atFeeInfo;
	String afFeeYn;
	String afCompanyId;
	String afFeeType;
	String afFeeinfo;
	/**
	 * The limit amount is kept as a String like every other field; nothing here parses or checks
	 * it, so a caller that needs a number must convert it.
	 */
	String afLimitAmt;
	String companyImageUrl;
	
	public String getPayCompanyId() {
		return payCompanyId;
	}
	public void setPayCompanyId(String payCompanyId) {
		this.payCompanyId = payCompanyId;
	}
	public String getPayCompanyName() {
		return payCompanyName;
	}
	public void setPayCompanyName(String payCompanyName) {
		this.payCompanyName = payCompanyName;
	}
	public String getPreFeeYn() {
		return preFeeYn;
	}
	public void setPreFeeYn(String preFeeYn) {
		this.preFeeYn = preFeeYn;
	}
	public String getPreFeeType() {
		return preFeeType;
	}
	public void setPreFeeType(String preFeeType) {
		this.preFeeType = preFeeType;
	}
	public String getPreFeeInfo() {
		return preFeeInfo;
	}
	public void setPreFeeInfo(String preFeeInfo) {
		this.preFeeInfo = preFeeInfo;
	}
	public String getAtFeeYn() {
		return atFeeYn;
	}
	public void setAtFeeYn(String atFeeYn) {
		this.atFeeYn = atFeeYn;
	}
	public String getAtFeeType() {
		return atFeeType;
	}
	public void setAtFeeType(String atFeeType) {
		this.atFeeType = atFeeType;
	}
	public String getAtFeeInfo() {
		return atFeeInfo;
	}
	public void setAtFeeInfo(String atFeeInfo) {
		this.atFeeInfo = atFeeInfo;
	}
	public String getAfFeeYn() {
		return afFeeYn;
	}
	public void setAfFeeYn(String afFeeYn) {
		this.afFeeYn = afFeeYn;
	}
	public String getAfCompanyId() {
		return afCompanyId;
	}
	public void setAfCompanyId(String afCompanyId) {
		this.afCompanyId = afCompanyId;
	}
	public String getAfFeeType() {
		return afFeeType;
	}
	public void setAfFeeType(String afFeeType) {
		this.afFeeType = afFeeType;
	}
	public String getAfFeeinfo() {
		return afFeeinfo;
	}
	public void setAfFeeinfo(String afFeeinfo) {
		this.afFeeinfo = afFeeinfo;
	}
	public String getAfLimitAmt() {
		return afLimitAmt;
	}
	public void setAfLimitAmt(String afLimitAmt) {
		this.afLimitAmt = afLimitAmt;
	}
	public String getCompanyImageUrl() {
		return companyImageUrl;
	}
	public void setCompanyImageUrl(String companyImageUrl) {
		this.companyImageUrl = companyImageUrl;
	}
	
	
	
}
