/*
 * Describes one menu entry as plain String fields: its code, name, description, button label,
 * image, link targets, a new flag and popup settings. Each field has a getter and setter that read
 * or replace it with no checks, and every field is null until it is set.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class SsgPointModel {
	/**
	 * 상세페이지 진입시 딥링크
	 */
	String detailLinkUrl;

	/**
	 * 이미지 URL
	 */
	String image;

	/**
	 * 이미지 변경구분
	 */
	String imgChgSqno;

	/**
	 * 랜딩페이지링크
	 */
	String linkUrl;

	/**
	 * 메뉴설명
	 */
	String menuBnftTxt;

	/**
	 * 가입버튼명
	 */
	String menuBtnNm;

	/**
	 * 메뉴ID
	 */
	String menuCd;


	/**
	 * 메뉴명
	 */
	String menuNm;

	/**
	 * NEW표시여부
	 */
	String newYn;

	/**
	 * 페이지유형
	 */
	String pageTyp;

	/**
	 * 팝업메시지
	 */
	String popupMsg;

	/**
	 * 팝업유형
	 */
	String popupTyp;

	/**
	 * detailLinkUrl and linkUrl are separate fields; setting one leaves the other unchanged.
	 */
	public String getDetailLinkUrl() {
		return detailLinkUrl;
	}

	public String getImage() {
		return image;
	}

	public String getImgChgSqno() {
		return imgChgSqno;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getMenuBnftTxt() {
		return menuBnftTxt;
	}

	public String getMenuBtnNm() {
		return menuBtnNm;
	}

	public String getMenuCd() {
		return menuCd;
	}

	public String getMenuNm() {
		return menuNm;
	}

	/**
	 * Returned as the raw String. The class does not turn it into a boolean, so callers compare
	 * the text themselves.
	 */
	public String getNewYn() {
		return newYn;
	}

	public String getPageTyp() {
		return pageTyp;
	}

	public String getPopupMsg() {
		return popupMsg;
	}

	public String getPopupTyp() {
		return popupTyp;
	}

	public void setDetailLinkUrl(String detailLinkUrl) {
		this.detailLinkUrl = detailLinkUrl;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImgChgSqno(String imgChgSqno) {
		this.imgChgSqno = imgChgSqno;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setMenuBnftTxt(String menuBnftTxt) {
		this.menuBnftTxt = menuBnftTxt;
	}

	public void setMenuBtnNm(String menuBtnNm) {
		this.menuBtnNm = menuBtnNm;
	}

	public void setMenuCd(String menuCd) {
		this.menuCd = menuCd;
	}

	public void setMenuNm(String menuNm) {
		this.menuNm = menuNm;
	}

	public void setNewYn(String newYn) {
		this.newYn = newYn;
	}

	public void setPageTyp(String pageTyp) {
		this.pageTyp = pageTyp;
	}

	public void setPopupMsg(String popupMsg) {
		this.popupMsg = popupMsg;
	}

	public void setPopupTyp(String popupTyp) {
		this.popupTyp = popupTyp;
	}
}
