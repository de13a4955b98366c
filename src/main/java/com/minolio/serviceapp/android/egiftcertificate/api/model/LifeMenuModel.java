/*
 * Plain mutable description of one menu entry: thirteen strings and one int, each with a getter
 * and setter and no logic. It implements no interface and does not extend BaseVO.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class LifeMenuModel {
	
    /**
     * String fields start as null, and setters store values unchanged, so both empty strings and
     * null pass through.
     */
    String image;
	
	String menuCd;
	
	String pageTyp;
	
	String linkUrl;
	
	String detailLinkUrl;

	String menuNm;
	
	String newYn;
	
	String menuBnftTxt;
	
	String menuDsc;
	
	String menuBtnNm;
	
	String imgChgSqno; 
	
	/**
	 * popupTyp and popupMsg are set independently; nothing here ties a message to a type or checks
	 * that both are present.
	 */
	String popupTyp; // 팝업타입
	
	String popupMsg; // 팝업내용

	/**
	 * Being an int, an unset value reads as 0 rather than null.
	 */
	int menuIcoId; // 메뉴아이콘 resourceID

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

	public String getMenuDsc() {
		return menuDsc;
	}

	public int getMenuIcoId() {
		return menuIcoId;
	}

	public String getMenuNm() {
		return menuNm;
	}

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

	public void setMenuDsc(String menuDsc) {
		this.menuDsc = menuDsc;
	}

	public void setMenuIcoId(int menuIcoId) {
		this.menuIcoId = menuIcoId;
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
