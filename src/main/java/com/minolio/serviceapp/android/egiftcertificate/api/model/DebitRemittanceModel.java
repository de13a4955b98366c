/*
 * Carries one row of debit card, account and menu or banner data as plain mutable fields, and each
 * field has a getter and a setter. Nothing is computed or checked: each setter stores its argument
 * and each getter returns the field, so the object holds whatever the last writer put there. The
 * fields are package-private, so code in the same package can read and write them directly without
 * the accessors. Most values are kept as text, amounts and flags included; only debitAmount and
 * menuIcoId are numeric.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class DebitRemittanceModel {
    /**
     * Menu and banner display fields, all held as strings. Sort keys such as sortkey and
     * dbtBnnrSortkey are text too, so if they are compared as strings, "10" orders before "9".
     */
    String dbtRegYn; //체크카드금융등록여부
    /**
     * Independent of dbtRegYn even though both carry the same description; setting one leaves the
     * other unchanged.
     */
    String regYn; //체크카드금융등록여부
    String pageTyp;
    String menuNm;
    String imgChgSqno;
    String menuDsc;
    String menuCd;
    String linkUrl;
    String popupTyp;
    String dbtBnnrType;
    String dbtBnnrLinkUrl;
    String dbtBnnrLinkUrlUse;
    String dbtBnnrImage;
    String detailLinkUrl;
    String trdEpsYn;
    String dbtBnnrSortkey;
    String sortkey;
    String menuBnftTxt;
    String image;
    String popupMsg;
    String menuBtnNm;
    String newYn;

    /**
     * Card identity fields, all optional: nothing here links them to the menu fields above, and
     * each stays null until its setter runs.
     */
    String debitCardSeq; //체크카드 아이디 혹은 seq
    String debitBankCd; //체크카드 은행코드
    /**
     * Held apart from debitBankCd and dispFirmCd; no code in this class keeps these codes in step
     * with each other.
     */
    String debitFirmCd; //체크카드 은행코드
    String debitFirmNm; //체크카드 은행명
    String dispFirmCd;
    String debitMaskNum; //체크카드번호
    String debitVCardNum; //체크카드번호
    String dispImgUrl;

    /**
     * The balance is held as text in blanceAmt while debitAmount is a long, so arithmetic between
     * them needs blanceAmt parsed first, and that parse fails on null or non-numeric text.
     */
    String blanceAmt;
    String acntTyp;
    String anylinkCardCd;
    String companyId;
    String firmCode;
    String vanType;
    /**
     * Primitive long, so it reads 0 when never set. There is no range check, so zero or negative
     * values are stored as given.
     */
    long debitAmount;
    String rowDataTyp;

    /**
     * Declared ahead of the opnbnkProdNm field; Java resolves the field inside a method body
     * regardless of declaration order.
     */
    public String getOpnbnkProdNm() {
        return opnbnkProdNm;
    }

    public void setOpnbnkProdNm(String opnbnkProdNm) {
        this.opnbnkProdNm = opnbnkProdNm;
    }

    /**
     * Declared apart from the other fields but behaves the same way: null until setOpnbnkProdNm
     * runs.
     */
    String opnbnkProdNm;



    /**
     * Status and open-banking fields. alarmCnt and expireDtm are strings, so any count or time
     * must be parsed by whoever reads them.
     */
    String alarmCnt;
    String expireDtm;
    /**
     * Primitive int, so it reads 0 rather than null when never set; an icon id of 0 cannot be told
     * apart from an unset one.
     */
    int menuIcoId;
    String opnbnkClauseAgreeYn;
    String opnbnkTranYn;
    String opnbnkTrfYn;
    String mchDiscountUseYn;



    /**
     * Sets nothing, so every String field starts null and debitAmount and menuIcoId start at 0.
     */
    public DebitRemittanceModel() {
    }

    public String getAcntTyp() {
        return acntTyp;
    }

    public void setAcntTyp(String acntTyp) {
        this.acntTyp = acntTyp;
    }

    public String getAlarmCnt() {
        return alarmCnt;
    }

    public void setAlarmCnt(String alarmCnt) {
        this.alarmCnt = alarmCnt;
    }

    public String getAnylinkCardCd() {
        return anylinkCardCd;
    }

    public void setAnylinkCardCd(String anylinkCardCd) {
        this.anylinkCardCd = anylinkCardCd;
    }

    /**
     * Returns the stored text exactly as set, possibly null, with no formatting or parsing.
     */
    public String getBlanceAmt() {
        return blanceAmt;
    }

    /**
     * Accepts any text, including null or non-numeric values; nothing checks that it is a number.
     */
    public void setBlanceAmt(String blanceAmt) {
        this.blanceAmt = blanceAmt;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getDbtBnnrImage() {
        return dbtBnnrImage;
    }

    public void setDbtBnnrImage(String dbtBnnrImage) {
        this.dbtBnnrImage = dbtBnnrImage;
    }

    public String getDbtBnnrLinkUrl() {
        return dbtBnnrLinkUrl;
    }

    public void setDbtBnnrLinkUrl(String dbtBnnrLinkUrl) {
        this.dbtBnnrLinkUrl = dbtBnnrLinkUrl;
    }

    public String getDbtBnnrLinkUrlUse() {
        return dbtBnnrLinkUrlUse;
    }

    public void setDbtBnnrLinkUrlUse(String dbtBnnrLinkUrlUse) {
        this.dbtBnnrLinkUrlUse = dbtBnnrLinkUrlUse;
    }

    public String getDbtBnnrSortkey() {
        return dbtBnnrSortkey;
    }

    public void setDbtBnnrSortkey(String dbtBnnrSortkey) {
        this.dbtBnnrSortkey = dbtBnnrSortkey;
    }

    public String getDbtBnnrType() {
        return dbtBnnrType;
    }

    public void setDbtBnnrType(String dbtBnnrType) {
        this.dbtBnnrType = dbtBnnrType;
    }

    public String getDbtRegYn() {
        return dbtRegYn;
    }

    public void setDbtRegYn(String dbtRegYn) {
        this.dbtRegYn = dbtRegYn;
    }

    public long getDebitAmount() {
        return debitAmount;
    }

    /**
     * Stores any long, including zero or negative amounts.
     */
    public void setDebitAmount(long debitAmount) {
        this.debitAmount = debitAmount;
    }

    public String getDebitBankCd() {
        return debitBankCd;
    }

    public void setDebitBankCd(String debitBankCd) {
        this.debitBankCd = debitBankCd;
    }

    public String getDebitCardSeq() {
        return debitCardSeq;
    }

    public void setDebitCardSeq(String debitCardSeq) {
        this.debitCardSeq = debitCardSeq;
    }

    public String getDebitFirmCd() {
        return debitFirmCd;
    }

    public void setDebitFirmCd(String debitFirmCd) {
        this.debitFirmCd = debitFirmCd;
    }

    public String getDebitFirmNm() {
        return debitFirmNm;
    }

    public void setDebitFirmNm(String debitFirmNm) {
        this.debitFirmNm = debitFirmNm;
    }

    public String getDebitMaskNum() {
        return debitMaskNum;
    }

    public void setDebitMaskNum(String debitMaskNum) {
        this.debitMaskNum = debitMaskNum;
    }

    public String getDebitVCardNum() {
        return debitVCardNum;
    }

    public void setDebitVCardNum(String debitVCardNum) {
        this.debitVCardNum = debitVCardNum;
    }

    public String getDetailLinkUrl() {
        return detailLinkUrl;
    }

    public void setDetailLinkUrl(String detailLinkUrl) {
        this.detailLinkUrl = detailLinkUrl;
    }

    public String getDispFirmCd() {
        return dispFirmCd;
    }

    public void setDispFirmCd(String dispFirmCd) {
        this.dispFirmCd = dispFirmCd;
    }

    public String getDispImgUrl() {
        return dispImgUrl;
    }

    public void setDispImgUrl(String dispImgUrl) {
        this.dispImgUrl = dispImgUrl;
    }

    public String getExpireDtm() {
        return expireDtm;
    }

    public void setExpireDtm(String expireDtm) {
        this.expireDtm = expireDtm;
    }

    public String getFirmCode() {
        return firmCode;
    }

    public void setFirmCode(String firmCode) {
        this.firmCode = firmCode;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImgChgSqno() {
        return imgChgSqno;
    }

    public void setImgChgSqno(String imgChgSqno) {
        this.imgChgSqno = imgChgSqno;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getMchDiscountUseYn() {
        return mchDiscountUseYn;
    }

    public void setMchDiscountUseYn(String mchDiscountUseYn) {
        this.mchDiscountUseYn = mchDiscountUseYn;
    }

    public String getMenuBnftTxt() {
        return menuBnftTxt;
    }

    public void setMenuBnftTxt(String menuBnftTxt) {
        this.menuBnftTxt = menuBnftTxt;
    }

    public String getMenuBtnNm() {
        return menuBtnNm;
    }

    public void setMenuBtnNm(String menuBtnNm) {
        this.menuBtnNm = menuBtnNm;
    }

    public String getMenuCd() {
        return menuCd;
    }

    public void setMenuCd(String menuCd) {
        this.menuCd = menuCd;
    }

    public String getMenuDsc() {
        return menuDsc;
    }

    public void setMenuDsc(String menuDsc) {
        this.menuDsc = menuDsc;
    }

    public int getMenuIcoId() {
        return menuIcoId;
    }

    public void setMenuIcoId(int menuIcoId) {
        this.menuIcoId = menuIcoId;
    }

    public String getMenuNm() {
        return menuNm;
    }

    public void setMenuNm(String menuNm) {
        this.menuNm = menuNm;
    }

    public String getNewYn() {
        return newYn;
    }

    public void setNewYn(String newYn) {
        this.newYn = newYn;
    }

    public String getOpnbnkClauseAgreeYn() {
        return opnbnkClauseAgreeYn;
    }

    public void setOpnbnkClauseAgreeYn(String opnbnkClauseAgreeYn) {
        this.opnbnkClauseAgreeYn = opnbnkClauseAgreeYn;
    }

    public String getOpnbnkTranYn() {
        return opnbnkTranYn;
    }

    public void setOpnbnkTranYn(String opnbnkTranYn) {
        this.opnbnkTranYn = opnbnkTranYn;
    }

    public String getOpnbnkTrfYn() {
        return opnbnkTrfYn;
    }

    public void setOpnbnkTrfYn(String opnbnkTrfYn) {
        this.opnbnkTrfYn = opnbnkTrfYn;
    }

    public String getPageTyp() {
        return pageTyp;
    }

    public void setPageTyp(String pageTyp) {
        this.pageTyp = pageTyp;
    }

    public String getPopupMsg() {
        return popupMsg;
    }

    public void setPopupMsg(String popupMsg) {
        this.popupMsg = popupMsg;
    }

    public String getPopupTyp() {
        return popupTyp;
    }

    public void setPopupTyp(String popupTyp) {
        this.popupTyp = popupTyp;
    }

    public String getRegYn() {
        return regYn;
    }

    public void setRegYn(String regYn) {
        this.regYn = regYn;
    }

    public String getRowDataTyp() {
        return rowDataTyp;
    }

    public void setRowDataTyp(String rowDataTyp) {
        this.rowDataTyp = rowDataTyp;
    }

    public String getSortkey() {
        return sortkey;
    }

    public void setSortkey(String sortkey) {
        this.sortkey = sortkey;
    }

    public String getTrdEpsYn() {
        return trdEpsYn;
    }

    public void setTrdEpsYn(String trdEpsYn) {
        this.trdEpsYn = trdEpsYn;
    }

    public String getVanType() {
        return vanType;
    }

    public void setVanType(String vanType) {
        this.vanType = vanType;
    }

    /**
     * Returns the constant 0 and reads no state. The class declares no interface, so this is an
     * ordinary public method.
     */
    public int describeContents() {
        return 0;
    }


}
