/*
 * Holds one content item: its title, text, type, link, menu and sequence data, paging totals, a
 * modify date and an isOpened flag. Each field has a plain getter and setter with no checks, and
 * the String fields stay null until set.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class TransTermsModel {
    String contentEtc1;
    String contentSeq;
    String contentText;
    String contentTitle;
    String contentType;
    String linkUrl;
    String markerSeq;
    String menuName;
    String menuSeq;
    /**
     * Kept as text; no date parsing or format check happens here.
     */
    String modifyDate;
    /**
     * Page and count values are Strings, so callers must parse them before comparing. As text,
     * "10" sorts before "9", while as numbers it is larger.
     */
    String pageNum;
    String rewNum;
    String serverNowLocal;
    String totalPageCount;
    String totalRowCount;
    /**
     * Primitive boolean, so it starts false and can never be null; it is the only field not held
     * as text.
     */
    boolean isOpened;

    public String getContentEtc1() {
        return contentEtc1;
    }

    public String getContentSeq() {
        return contentSeq;
    }

    public String getContentText() {
        return contentText;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentType() {
        return contentType;
    }

    public boolean getIsOpened() {
        return isOpened;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMarkerSeq() {
        return markerSeq;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuSeq() {
        return menuSeq;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getRewNum() {
        return rewNum;
    }

    public String getServerNowLocal() {
        return serverNowLocal;
    }

    public String getTotalPageCount() {
        return totalPageCount;
    }

    public String getTotalRowCount() {
        return totalRowCount;
    }

    public void setContentEtc1(String contentEtc1) {
        this.contentEtc1 = contentEtc1;
    }

    public void setContentSeq(String contentSeq) {
        this.contentSeq = contentSeq;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Only this setter changes the flag; no other method here toggles it.
     */
    public void setIsOpened(boolean isOpened) {
        this.isOpened = isOpened;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMarkerSeq(String markerSeq) {
        this.markerSeq = markerSeq;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuSeq(String menuSeq) {
        this.menuSeq = menuSeq;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setRewNum(String rewNum) {
        this.rewNum = rewNum;
    }

    public void setServerNowLocal(String serverNowLocal) {
        this.serverNowLocal = serverNowLocal;
    }

    public void setTotalPageCount(String totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public void setTotalRowCount(String totalRowCount) {
        this.totalRowCount = totalRowCount;
    }

}
