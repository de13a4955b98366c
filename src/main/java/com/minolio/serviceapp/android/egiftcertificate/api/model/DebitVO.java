package com.minolio.serviceapp.android.egiftcertificate.api.model;

/**
 * <pre>
 * Basic VO 상속
 * </pre>
 *
 */
public class DebitVO extends BaseVO{

	/**
	 * BankAttr 입금인지 출금인지 ()
	 */
	String bankAttr;
    /**
	 * debitMaskNum 계좌번호
	 */
	String debitMaskNum;
    /**
	 * opnbnkProdNm 계좌명
	 */
	String opnbnkProdNm;
    /**
	 * opnbnkBalance 잔액
	 */
	String opnbnkBalance;
    /**
	 * withdrawAmt 금액
	 */
	String withdrawAmt;
    /**
	 * expireDtm 만료일시
	 */
	String expireDtm;
    /**
	 * dispFirmCd 은행코드
	 */
	String dispFirmCd;
    /**
	 * acctNo 계좌번호
	 */
	String acctNo;
	String debitSeqNo;




	/**bankAttr을 반환한다.
	 * @return String
     **/
	public String getBankAttr() {
		return bankAttr;
	}


	/**bankAttr을 셋팅한다.
	 * @param bankAttr bankAttr
  	 **/
 	public void setBankAttr(String bankAttr) {
		this.bankAttr = bankAttr;
 	}


	/**debitMaskNum을 반환한다.
	 * @return String
     **/
	public String getDebitMaskNum() {
		return debitMaskNum;
	}


	/**debitMaskNum을 셋팅한다.
	 * @param debitMaskNum debitMaskNum
  	 **/
 	public void setDebitMaskNum(String debitMaskNum) {
		this.debitMaskNum = debitMaskNum;
 	}


	/**opnbnkProdNm을 반환한다.
	 * @return String
     **/
	public String getOpnbnkProdNm() {
		return opnbnkProdNm;
	}


	/**opnbnkProdNm을 셋팅한다.
	 * @param opnbnkProdNm opnbnkProdNm
  	 **/
 	public void setOpnbnkProdNm(String opnbnkProdNm) {
		this.opnbnkProdNm = opnbnkProdNm;
 	}


	/**opnbnkBalance을 반환한다.
	 * @return String
     **/
	public String getOpnbnkBalance() {
		return opnbnkBalance;
	}


	/**opnbnkBalance을 셋팅한다.
	 * @param opnbnkBalance opnbnkBalance
  	 **/
 	public void setOpnbnkBalance(String opnbnkBalance) {
		this.opnbnkBalance = opnbnkBalance;
 	}


	/**withdrawAmt을 반환한다.
	 * @return String
     **/
	public String getWithdrawAmt() {
		return withdrawAmt;
	}


	/**withdrawAmt을 셋팅한다.
	 * @param withdrawAmt withdrawAmt
  	 **/
 	public void setWithdrawAmt(String withdrawAmt) {
		this.withdrawAmt = withdrawAmt;
 	}


	/**expireDtm을 반환한다.
	 * @return String
     **/
	public String getExpireDtm() {
		return expireDtm;
	}


	/**expireDtm을 셋팅한다.
	 * @param expireDtm expireDtm
  	 **/
 	public void setExpireDtm(String expireDtm) {
		this.expireDtm = expireDtm;
 	}


	/**dispFirmCd을 반환한다.
	 * @return String
     **/
	public String getDispFirmCd() {
		return dispFirmCd;
	}


	/**dispFirmCd을 셋팅한다.
	 * @param dispFirmCd dispFirmCd
  	 **/
 	public void setDispFirmCd(String dispFirmCd) {
		this.dispFirmCd = dispFirmCd;
 	}

	/**acctNo을 반환한다.
	 * @return String
     **/
	public String getAcctNo() {
		return acctNo;
	}


	/**acctNo을 셋팅한다.
	 * @param acctNo acctNo
  	 **/
 	public void setAcctNo(String acctNo) {
		this.acctNo = acctNo;
 	}

	public String getDebitSeqNo() {
		return debitSeqNo;
	}

	public void setDebitSeqNo(String debitSeqNo) {
		this.debitSeqNo = debitSeqNo;
	}
}
