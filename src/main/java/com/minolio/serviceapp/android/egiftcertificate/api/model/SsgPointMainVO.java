/*
 * Holds the data for a point home screen in one object: member name, card number and status, point
 * totals, scheduled accruals, and separate menu and banner lists for each area of the screen. Each
 * field has a plain getter and setter that read or replace it with no checks or conversion. The
 * object keeps no rules of its own, and any field stays null until it is set. Amounts and months
 * are kept as Strings, so parsing and formatting are left to the code that reads them.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

/**
 * <pre>
 * SSG Point 홈 VO
 * </pre>
 */
public class SsgPointMainVO extends BaseVO {

    /**
     * SSG Point 현황 관련 VO
     */
    String addPoint;

    /**
     * 상단 메뉴 아이콘
     */
    ArrayList<LifeMenuModel> bnnrTtMenuList;

    /**
     * LOCLAL LIFE
     */
    ArrayList<LifeMenuModel> clubMenuList;

    /**
     * LOCAL LIFE 타이틀
     */
    ArrayList<LifeMenuModel> clubTtMenuList;

    /**
     * 적립예정
     */
    String extMonth, extPoint, extMonth2, extPoint2;

    /**
     * 메인 배너 광고
     */
    ArrayList<BannerModel> mainBannerList;

    /**
     * 포인트 상단 메뉴
     */
    ArrayList<LifeMenuModel> mainMenuList;

    /**
     * SSG Point 고객명
     */
    String memNm;

    /**
     * MY SSG 관련 메뉴
     */
    ArrayList<LifeMenuModel> mngTtMenuList;

    /**
     * 고객 카드번호
     */
    String ssgPointCardNo;

    /**
     * SSG POINT 고객 상태
     */
    String ssgPointCustSt;

    /**
     * 서브 배너 광고
     */
    ArrayList<BannerModel> subBannerList;

    /**
     * 메인 하단 고정 메뉴
     */
    ArrayList<LifeMenuModel> subMenuList;

    /**
     * 유효 적립금
     */
    String tpoint, ubpoint;

    /**
     * Returns the String exactly as stored. A caller that needs arithmetic has to parse it and
     * handle null or non-numeric text itself.
     */
    public String getAddPoint() {
        return addPoint;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * also changes this object's list.
     */
    public ArrayList<LifeMenuModel> getBnnrTtMenuList() {
        return bnnrTtMenuList;
    }

    public ArrayList<LifeMenuModel> getClubMenuList() {
        return clubMenuList;
    }

    public ArrayList<LifeMenuModel> getClubTtMenuList() {
        return clubTtMenuList;
    }

    /**
     * extMonth, extPoint, extMonth2 and extPoint2 are declared together under one comment, but
     * each has its own getter here and its own setter below, and no code ties their values
     * together.
     */
    public String getExtMonth() {
        return extMonth;
    }

    public String getExtMonth2() {
        return extMonth2;
    }

    public String getExtPoint() {
        return extPoint;
    }

    public String getExtPoint2() {
        return extPoint2;
    }

    public ArrayList<BannerModel> getMainBannerList() {
        return mainBannerList;
    }

    public ArrayList<LifeMenuModel> getMainMenuList() {
        return mainMenuList;
    }

    public String getMemNm() {
        return memNm;
    }

    public ArrayList<LifeMenuModel> getMngTtMenuList() {
        return mngTtMenuList;
    }

    public String getSsgPointCardNo() {
        return ssgPointCardNo;
    }

    public String getSsgPointCustSt() {
        return ssgPointCustSt;
    }

    public ArrayList<BannerModel> getSubBannerList() {
        return subBannerList;
    }

    public ArrayList<LifeMenuModel> getSubMenuList() {
        return subMenuList;
    }

    /**
     * tpoint and ubpoint share one declaration and one field comment but are separate values with
     * separate accessors; setting one leaves the other unchanged.
     */
    public String getTpoint() {
        return tpoint;
    }

    public String getUbpoint() {
        return ubpoint;
    }

    /**
     * Overwrites the value without validation. Passing null clears it, and a later getAddPoint
     * returns whatever was set last.
     */
    public void setAddPoint(String addPoint) {
        this.addPoint = addPoint;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes the caller makes
     * to that list show up here too.
     */
    public void setBnnrTtMenuList(ArrayList<LifeMenuModel> bnnrTtMenuList) {
        this.bnnrTtMenuList = bnnrTtMenuList;
    }

    public void setClubMenuList(ArrayList<LifeMenuModel> clubMenuList) {
        this.clubMenuList = clubMenuList;
    }

    public void setClubTtMenuList(ArrayList<LifeMenuModel> clubTtMenuList) {
        this.clubTtMenuList = clubTtMenuList;
    }

    public void setExtMonth(String extMonth) {
        this.extMonth = extMonth;
    }

    public void setExtMonth2(String extMonth2) {
        this.extMonth2 = extMonth2;
    }

    public void setExtPoint(String extPoint) {
        this.extPoint = extPoint;
    }

    public void setExtPoint2(String extPoint2) {
        this.extPoint2 = extPoint2;
    }

    /**
     * The banner lists hold BannerModel while the menu lists hold LifeMenuModel, so each setter
     * accepts only the matching element type at compile time.
     */
    public void setMainBannerList(ArrayList<BannerModel> mainBannerList) {
        this.mainBannerList = mainBannerList;
    }

    public void setMainMenuList(ArrayList<LifeMenuModel> mainMenuList) {
        this.mainMenuList = mainMenuList;
    }

    public void setMemNm(String memNm) {
        this.memNm = memNm;
    }

    public void setMngTtMenuList(ArrayList<LifeMenuModel> mngTtMenuList) {
        this.mngTtMenuList = mngTtMenuList;
    }

    /**
     * Stored as given; no masking or format check happens here.
     */
    public void setSsgPointCardNo(String ssgPointCardNo) {
        this.ssgPointCardNo = ssgPointCardNo;
    }

    public void setSsgPointCustSt(String ssgPointCustSt) {
        this.ssgPointCustSt = ssgPointCustSt;
    }

    public void setSubBannerList(ArrayList<BannerModel> subBannerList) {
        this.subBannerList = subBannerList;
    }

    public void setSubMenuList(ArrayList<LifeMenuModel> subMenuList) {
        this.subMenuList = subMenuList;
    }

    public void setTpoint(String tpoint) {
        this.tpoint = tpoint;
    }

    public void setUbpoint(String ubpoint) {
        this.ubpoint = ubpoint;
    }

}
