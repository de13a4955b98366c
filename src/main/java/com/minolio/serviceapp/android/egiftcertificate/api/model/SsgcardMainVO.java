/*
 * Carries the data for a main screen made of several menu areas, top and bottom banner lists, and
 * three summary values: a member flag and two amounts. Getters and setters read and replace fields
 * with no checks. List setters store the caller's list itself and getters hand back that same
 * list, so changes on either side are shared. The amounts and the member flag are Strings and stay
 * null until set.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

public class SsgcardMainVO extends BaseVO {

    /**
     * 상단 메뉴아이콘
     */
    ArrayList<LifeMenuModel> bnnrTtMenuList;

    /**
     * SSG코인 영역 메뉴
     */
    ArrayList<LifeMenuModel> finAMenuList;

    /**
     * SSG코인 타이틀 영역 메뉴
     */
    ArrayList<LifeMenuModel> finATtMenuList;

    /**
     * SSG신용카드 메뉴
     */
    ArrayList<LifeMenuModel> finBMenuList;

    /**
     * 상단 배너 영역
     */
    ArrayList<BannerModel> mainBannerList;

    /**
     * SSG머니 메뉴 영역
     */
    ArrayList<LifeMenuModel> mainMenuList;

    /**
     * 누적혜택금액
     */
    String sfcAcmBnftAmt;

    /**
     * 기대 적립금
     */
    String sfcExpctRewardAmt;

    /**
     * SSG코인 회원여부
     */
    String sfcMemYn;

    /**
     * 각 메뉴 하단 텍스트 영역
     */
    ArrayList<LifeMenuModel> sfcTxtMenuList;

    /**
     * 하단 배너 영역
     */
    ArrayList<BannerModel> subBannerList;

    public ArrayList<LifeMenuModel> getBnnrTtMenuList() {
        return bnnrTtMenuList;
    }

    /**
     * finAMenuList and finATtMenuList are independent lists; the class keeps no link between
     * entries of one and entries of the other.
     */
    public ArrayList<LifeMenuModel> getFinAMenuList() {
        return finAMenuList;
    }

    public ArrayList<LifeMenuModel> getFinATtMenuList() {
        return finATtMenuList;
    }

    public ArrayList<LifeMenuModel> getFinBMenuList() {
        return finBMenuList;
    }

    public ArrayList<BannerModel> getMainBannerList() {
        return mainBannerList;
    }

    public ArrayList<LifeMenuModel> getMainMenuList() {
        return mainMenuList;
    }

    /**
     * Returned as stored text; any number formatting or parsing is left to the caller.
     */
    public String getSfcAcmBnftAmt() {
        return sfcAcmBnftAmt;
    }

    public String getSfcExpctRewardAmt() {
        return sfcExpctRewardAmt;
    }

    /**
     * Raw String flag with no boolean form, so callers must compare the text themselves. Null
     * means it was never set.
     */
    public String getSfcMemYn() {
        return sfcMemYn;
    }

    public ArrayList<LifeMenuModel> getSfcTxtMenuList() {
        return sfcTxtMenuList;
    }

    public ArrayList<BannerModel> getSubBannerList() {
        return subBannerList;
    }

    /**
     * Stores the caller's list reference, so later edits to that list are visible through
     * getBnnrTtMenuList.
     */
    public void setBnnrTtMenuList(ArrayList<LifeMenuModel> bnnrTtMenuList) {
        this.bnnrTtMenuList = bnnrTtMenuList;
    }

    public void setFinAMenuList(ArrayList<LifeMenuModel> finAMenuList) {
        this.finAMenuList = finAMenuList;
    }

    public void setFinATtMenuList(ArrayList<LifeMenuModel> finATtMenuList) {
        this.finATtMenuList = finATtMenuList;
    }

    public void setFinBMenuList(ArrayList<LifeMenuModel> finBMenuList) {
        this.finBMenuList = finBMenuList;
    }

    public void setMainBannerList(ArrayList<BannerModel> mainBannerList) {
        this.mainBannerList = mainBannerList;
    }

    public void setMainMenuList(ArrayList<LifeMenuModel> mainMenuList) {
        this.mainMenuList = mainMenuList;
    }

    public void setSfcAcmBnftAmt(String sfcAcmBnftAmt) {
        this.sfcAcmBnftAmt = sfcAcmBnftAmt;
    }

    public void setSfcExpctRewardAmt(String sfcExpctRewardAmt) {
        this.sfcExpctRewardAmt = sfcExpctRewardAmt;
    }

    public void setSfcMemYn(String sfcMemYn) {
        this.sfcMemYn = sfcMemYn;
    }

    public void setSfcTxtMenuList(ArrayList<LifeMenuModel> sfcTxtMenuList) {
        this.sfcTxtMenuList = sfcTxtMenuList;
    }

    public void setSubBannerList(ArrayList<BannerModel> subBannerList) {
        this.subBannerList = subBannerList;
    }

}
