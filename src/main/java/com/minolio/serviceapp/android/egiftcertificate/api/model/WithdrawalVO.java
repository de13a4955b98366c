/*
 * Carries the balances, gift card counts, fees and expected refund amounts that decide whether a
 * withdrawal can go ahead, as a flat bean that is filled through its setters and read through its
 * getters. Every value is stored as a String, including the amounts, the counts and the join date.
 * Callers therefore parse numbers themselves and must expect null for anything never set. Each
 * amount field is paired with a Y/N flag, but the class keeps no link between them, so setting an
 * amount leaves its flag as it was.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

/**
 * 환불계좌확인 기프트카드정보
 * 
 */
public class WithdrawalVO extends BaseVO{
	private String sfcMemYn;				//신세계통합멤버스 여부 ('Y','N')
	private String sfcJoinDd;				//가입일자 (yyyyMMdd)
	/**
	 * Amounts and counts are kept as text exactly as received. An empty or non-numeric value is
	 * stored as it is and only fails when a caller parses it.
	 */
	private String sfcRmnRwrdAmt; 			//정산영수증 연결포인트 (0 > 값)
	private String accumMoneyAmt; 			//적립금  (0 > 값)
	private String accumMoneyRmnYn;			//적립금 잔액 여부
	private String cashMoneyAmt; 			//캐쉬  (0 > 값)
	private String cashMoneyRmnYn;			//캐쉬 잔액 여부
	private String sdMoneyAmt; 				//한익스 적립금  (0 > 값)
	private String sdMoneyRmnYn;			//한익스 적립금 잔금  여부
	private String receiveGiftCnt; 			//수신된 기프트카드 건수  (0 > 값)
	private String sendGiftCnt; 			//발신된 기프트카드 건수  (0 > 값)
	private String giftRmnYn; 				//기프트카드 건수 여부
	/**
	 * Nothing in this class derives this flag from the balances or counts above. It holds whatever
	 * value was last set.
	 */
	private String withdrawalAbleYn;  		//출금가능여부
	private String refundFeeAmt;  			//수수료금액
	private String refundFeeRmnYn;  		//수수료 잔금 여부
	/**
	 * The refund amount is not computed from a balance minus the fee here. For example, a 10000
	 * balance and a 500 fee give 9500 only if a caller sets 9500.
	 */
	private String refundPrcAmt;  			//실환불(출금)예정금액
	private String refundPrcYn;  			//실환불(출금)예정금액 여부
	/**
	 * This second fee and refund group is kept apart from refundFeeAmt and refundPrcAmt, and the
	 * two groups are set and read independently.
	 */
	private String sdMoneyRefundFeeAmt;		//한익스수수료금액
	private String sdMoneyRefundFeeRmnYn;	//수수료 잔금 여부
	private String sdMoneyRefundPrcAmt;		//실환불(출금)예정금액
	private String sdMoneyRefundPrcYn;		//실환불(출금)예정금액 여부
	
	
	/**
	 * Each getter returns the stored reference directly, or null when the field was never set.
	 */
	public String getAccumMoneyAmt() {
		return accumMoneyAmt;
	}
	public String getAccumMoneyRmnYn() {
		return accumMoneyRmnYn;
	}
	public String getCashMoneyAmt() {
		return cashMoneyAmt;
	}
	public String getCashMoneyRmnYn() {
		return cashMoneyRmnYn;
	}
	public String getGiftRmnYn() {
		return giftRmnYn;
	}
	public String getReceiveGiftCnt() {
		return receiveGiftCnt;
	}
	public String getRefundFeeAmt() {
		return refundFeeAmt;
	}
	public String getRefundFeeRmnYn() {
		return refundFeeRmnYn;
	}
	public String getRefundPrcAmt() {
		return refundPrcAmt;
	}
	public String getRefundPrcYn() {
		return refundPrcYn;
	}
	public String getSdMoneyAmt() {
		return sdMoneyAmt;
	}
	public String getSdMoneyRefundFeeAmt() {
		return sdMoneyRefundFeeAmt;
	}
	public String getSdMoneyRefundFeeRmnYn() {
		return sdMoneyRefundFeeRmnYn;
	}
	public String getSdMoneyRefundPrcAmt() {
		return sdMoneyRefundPrcAmt;
	}
	public String getSdMoneyRefundPrcYn() {
		return sdMoneyRefundPrcYn;
	}
	public String getSdMoneyRmnYn() {
		return sdMoneyRmnYn;
	}
	public String getSendGiftCnt() {
		return sendGiftCnt;
	}
	public String getSfcJoinDd() {
		return sfcJoinDd;
	}
	public String getSfcMemYn() {
		return sfcMemYn;
	}
	public String getSfcRmnRwrdAmt() {
		return sfcRmnRwrdAmt;
	}
	public String getWithdrawalAbleYn() {
		return withdrawalAbleYn;
	}
	/**
	 * Each setter assigns its argument unchanged with no validation or trimming. Passing null
	 * clears the field, and a later call overwrites an earlier one.
	 */
	public void setAccumMoneyAmt(String accumMoneyAmt) {
		this.accumMoneyAmt = accumMoneyAmt;
	}
	public void setAccumMoneyRmnYn(String accumMoneyRmnYn) {
		this.accumMoneyRmnYn = accumMoneyRmnYn;
	}
	public void setCashMoneyAmt(String cashMoneyAmt) {
		this.cashMoneyAmt = cashMoneyAmt;
	}
	public void setCashMoneyRmnYn(String cashMoneyRmnYn) {
		this.cashMoneyRmnYn = cashMoneyRmnYn;
	}
	public void setGiftRmnYn(String giftRmnYn) {
		this.giftRmnYn = giftRmnYn;
	}
	public void setReceiveGiftCnt(String receiveGiftCnt) {
		this.receiveGiftCnt = receiveGiftCnt;
	}
	public void setRefundFeeAmt(String refundFeeAmt) {
		this.refundFeeAmt = refundFeeAmt;
	}
	public void setRefundFeeRmnYn(String refundFeeRmnYn) {
		this.refundFeeRmnYn = refundFeeRmnYn;
	}
	public void setRefundPrcAmt(String refundPrcAmt) {
		this.refundPrcAmt = refundPrcAmt;
	}
	public void setRefundPrcYn(String refundPrcYn) {
		this.refundPrcYn = refundPrcYn;
	}
	public void setSdMoneyAmt(String sdMoneyAmt) {
		this.sdMoneyAmt = sdMoneyAmt;
	}
	public void setSdMoneyRefundFeeAmt(String sdMoneyRefundFeeAmt) {
		this.sdMoneyRefundFeeAmt = sdMoneyRefundFeeAmt;
	}
	public void setSdMoneyRefundFeeRmnYn(String sdMoneyRefundFeeRmnYn) {
		this.sdMoneyRefundFeeRmnYn = sdMoneyRefundFeeRmnYn;
	}
	public void setSdMoneyRefundPrcAmt(String sdMoneyRefundPrcAmt) {
		this.sdMoneyRefundPrcAmt = sdMoneyRefundPrcAmt;
	}
	public void setSdMoneyRefundPrcYn(String sdMoneyRefundPrcYn) {
		this.sdMoneyRefundPrcYn = sdMoneyRefundPrcYn;
	}
	public void setSdMoneyRmnYn(String sdMoneyRmnYn) {
		this.sdMoneyRmnYn = sdMoneyRmnYn;
	}
	public void setSendGiftCnt(String sendGiftCnt) {
		this.sendGiftCnt = sendGiftCnt;
	}
	public void setSfcJoinDd(String sfcJoinDd) {
		this.sfcJoinDd = sfcJoinDd;
	}
	public void setSfcMemYn(String sfcMemYn) {
		this.sfcMemYn = sfcMemYn;
	}
	public void setSfcRmnRwrdAmt(String sfcRmnRwrdAmt) {
		this.sfcRmnRwrdAmt = sfcRmnRwrdAmt;
	}
	public void setWithdrawalAbleYn(String withdrawalAbleYn) {
		this.withdrawalAbleYn = withdrawalAbleYn;
	}
}
