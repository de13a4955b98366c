/*
 * Collects the balances and menu data for a money main screen: several balance fields, a standby
 * amount and flag, birthdate and sex, an ads flag, a top banner list and several menu lists. Every
 * field has a plain getter and setter with no validation or conversion. The object therefore
 * enforces no relation between balances; for example, totalAmt is not computed from the other
 * amounts here. Amounts, dates and flags are all Strings and stay null until set.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

/**
 * <pre>
 * SSG머니 메인
 * </pre>
 */
public class SsgmoneyMainVO extends BaseVO {

    /**
     * 사용가능 잔액
     */
    String availAbleAmt;

    /**
     * 생년월일
     */
    String birthdate;

    /**
     * BUZZVIL ADS 가능여부
     */
    String buzzvilAdsYn;

    /**
     * SSG머니 잔액
     */
    String chargeAmt;

    /**
     * 즉시사용 충전금액
     */
    String chargeCashAmt;

    /**
     * 현금화 충전금액
     */
    String chargeNormAmt;

    /**
     * SSG머니 충전무료금액
     */
    String freeChargeAmt;

    /**
     * 상단 배너
     */
    ArrayList<BannerModel> mainBannerList;

    /**
     * SSG머니 메인 메뉴
     */
    ArrayList<LifeMenuModel> mainMenuList;

    /**
     * SSG머니 코인 메뉴
     */
    ArrayList<LifeMenuModel> moneyAMenuList;

    /**
     * SSG머니 코인 타이틀 메뉴
     */
    ArrayList<LifeMenuModel> moneyATtMenuList;

    /**
     * 성별
     */
    String sex;

    /**
     * SSG 상단 텍스트 메뉴
     */
    ArrayList<LifeMenuModel> ssgMoneyMainTxtList;

    /**
     * 대기금액
     */
    String standbyAmt;

    /**
     * 대기여부
     */
    String standbyYn;

    /**
     * SSG머니 합계
     */
    String totalAmt;

    /**
     * Returns the stored text as is. It is neither derived from chargeAmt or standbyAmt nor
     * checked against them.
     */
    public String getAvailAbleAmt() {
        return availAbleAmt;
    }

    /**
     * Kept as a String in whatever format it was set; no date parsing happens here.
     */
    public String getBirthdate() {
        return birthdate;
    }

    public String getBuzzvilAdsYn() {
        return buzzvilAdsYn;
    }

    public String getChargeAmt() {
        return chargeAmt;
    }

    public String getChargeCashAmt() {
        return chargeCashAmt;
    }

    public String getChargeNormAmt() {
        return chargeNormAmt;
    }

    public String getFreeChargeAmt() {
        return freeChargeAmt;
    }

    public ArrayList<BannerModel> getMainBannerList() {
        return mainBannerList;
    }

    public ArrayList<LifeMenuModel> getMainMenuList() {
        return mainMenuList;
    }

    public ArrayList<LifeMenuModel> getMoneyAMenuList() {
        return moneyAMenuList;
    }

    public ArrayList<LifeMenuModel> getMoneyATtMenuList() {
        return moneyATtMenuList;
    }

    public String getSex() {
        return sex;
    }

    public ArrayList<LifeMenuModel> getSsgMoneyMainTxtList() {
        return ssgMoneyMainTxtList;
    }

    public String getStandbyAmt() {
        return standbyAmt;
    }

    /**
     * standbyYn and standbyAmt are set separately, so nothing here keeps the flag and the amount
     * consistent with each other.
     */
    public String getStandbyYn() {
        return standbyYn;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setAvailAbleAmt(String availAbleAmt) {
        this.availAbleAmt = availAbleAmt;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setBuzzvilAdsYn(String buzzvilAdsYn) {
        this.buzzvilAdsYn = buzzvilAdsYn;
    }

    public void setChargeAmt(String chargeAmt) {
        this.chargeAmt = chargeAmt;
    }

    public void setChargeCashAmt(String chargeCashAmt) {
        this.chargeCashAmt = chargeCashAmt;
    }

    public void setChargeNormAmt(String chargeNormAmt) {
        this.chargeNormAmt = chargeNormAmt;
    }

    public void setFreeChargeAmt(String freeChargeAmt) {
        this.freeChargeAmt = freeChargeAmt;
    }

    public void setMainBannerList(ArrayList<BannerModel> mainBannerList) {
        this.mainBannerList = mainBannerList;
    }

    public void setMainMenuList(ArrayList<LifeMenuModel> mainMenuList) {
        this.mainMenuList = mainMenuList;
    }

    public void setMoneyAMenuList(ArrayList<LifeMenuModel> moneyAMenuList) {
        this.moneyAMenuList = moneyAMenuList;
    }

    public void setMoneyATtMenuList(ArrayList<LifeMenuModel> moneyATtMenuList) {
        this.moneyATtMenuList = moneyATtMenuList;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Stores the caller's list reference rather than a copy, so the caller and this object share
     * one list.
     */
    public void setSsgMoneyMainTxtList(ArrayList<LifeMenuModel> ssgMoneyMainTxtList) {
        this.ssgMoneyMainTxtList = ssgMoneyMainTxtList;
    }

    public void setStandbyAmt(String standbyAmt) {
        this.standbyAmt = standbyAmt;
    }

    public void setStandbyYn(String standbyYn) {
        this.standbyYn = standbyYn;
    }

    /**
     * Setting totalAmt does not update the other amount fields, and setting them does not update
     * this one.
     */
    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }
}
