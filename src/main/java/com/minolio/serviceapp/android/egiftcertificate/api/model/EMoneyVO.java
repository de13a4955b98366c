/*
 * Read-only view of balance and point values, all kept as strings, extending BaseVO. Two getter
 * names differ from their fields: getAvailableBalance returns eMoneyAvailableAmt and
 * getTotalBalance returns eMoneyTotalAmt. The only logic is remainBalance, and only ssgPointCardNo
 * has a setter.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.text.TextUtils;

public class EMoneyVO extends BaseVO {
	String eMoneyAvailableAmt;//가용가능금액.
	String eMoneyTotalAmt;//E머니총금액.
	String tpPoint;
	String ubPoint;//UB포인트.
	String ssgPointCardNo;//SSG포인트. 멤버십카드번호
	String ssgPointSignupYn;//SSG 포인트 가입여부.
	String exChangeSignupYn;
	String curPrice;//현재잔액.
	String chargePrice;//충전금액.
	
	public String getAvailableBalance() {
		return eMoneyAvailableAmt;
	}
	public String getChargePrice() {
		return chargePrice;
	}
	public String getCurPrice() {
		return curPrice;
	}
	public String getExChangeSignupYn() {
		return exChangeSignupYn;
	}
	public String getSsgPointCardNo() {
		return ssgPointCardNo;
	}
	public String getSsgPointSignupYn() {
		return ssgPointSignupYn;
	}
	public String getTotalBalance() {
		return eMoneyTotalAmt;
	}
	public String getTpPoint() {
		return tpPoint;
	}
	public String getUbPoint() {
		return ubPoint;
	}
	
	/**
	 * True only when eMoneyTotalAmt is non-empty, all digits and above zero: "1500" gives true,
	 * while "0", "", null or "-5" give false. The digit check runs before parsing, so other text
	 * never reaches parseInt. A digit string beyond int range, such as "3000000000", still makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public boolean remainBalance(){
		return (!TextUtils.isEmpty(eMoneyTotalAmt) && TextUtils.isDigitsOnly(eMoneyTotalAmt) && Integer.parseInt(eMoneyTotalAmt) > 0);
	}
	
	public void setSsgPointCardNo(String ssgPointCardNo){
		this.ssgPointCardNo = ssgPointCardNo;
	}
}
