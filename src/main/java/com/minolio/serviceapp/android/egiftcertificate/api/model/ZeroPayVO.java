/*
 * Holds the barcode and QR values, debit eligibility, available bank codes, transaction sequence
 * number and withdrawable entries for a payment, all filled and read through plain setters and
 * getters with no validation.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

/**
 * 제로페이 결제 정보 obj.
 */
public class ZeroPayVO extends BaseVO{
	
	private String barcd; 			//바코드 값
	private String qrcd; 			//qr코드 값
	private String zpayDebitYn; 		//제로페이 출금여부 (Y/N)
	private String zpayAvailableBnk; 	//제로페이 서비스 가능한 은행 (9자리 / 예: 008007047)
	private String logSqno; 		//거래순번 (20자리) 
	/**
	 * The list is stored by reference, so changes made through getDebitList after setDebitList are
	 * seen by every holder of that list. It is null until set.
	 */
	private ArrayList<DebitModel> debitList; //출금가능리스트

	public String getBarcd() {
		return barcd;
	}
	public ArrayList<DebitModel> getDebitList() {
		return debitList;
	}
	public String getLogSqno() {
		return logSqno;
	}
	public String getQrcd() {
		return qrcd;
	}
	public String getZpayAvailableBnk() {
		return zpayAvailableBnk;
	}
	public String getZpayDebitYn() {
		return zpayDebitYn;
	}
	public void setBarcd(String barcd) {
		this.barcd = barcd;
	}
	public void setDebitList(ArrayList<DebitModel> debitList) {
		this.debitList = debitList;
	}
	public void setLogSqno(String logSqno) {
		this.logSqno = logSqno;
	}
	public void setQrcd(String qrcd) {
		this.qrcd = qrcd;
	}
	public void setZpayAvailableBnk(String zpayAvailableBnk) {
		this.zpayAvailableBnk = zpayAvailableBnk;
	} 
	public void setZpayDebitYn(String zpayDebitYn) {
		this.zpayDebitYn = zpayDebitYn;
	}
}
