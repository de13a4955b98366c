/*
 * Holds the lists a remittance main screen reads: banners, a main menu, two more LifeMenuModel
 * menu lists and a list of DebitRemittanceModel items. Each getter and setter stores and returns
 * the same instance without copying, so changes made to a returned list show up on this object. A
 * list nobody set stays null, so callers must check for null before iterating.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

public class RemittanceMainVO extends BaseVO{

    ArrayList<BannerModel> mainBannerList;
    ArrayList<LifeMenuModel> mainMenuList;

    ArrayList<LifeMenuModel> rmtAMenuList;
    ArrayList<LifeMenuModel> rmtATtMenuList;
    ArrayList<DebitRemittanceModel> tbnnrRmtMenuList;

    public ArrayList<BannerModel> getMainBannerList() {
        return mainBannerList;
    }

    public void setMainBannerList(ArrayList<BannerModel> mainBannerList) {
        this.mainBannerList = mainBannerList;
    }

    public ArrayList<LifeMenuModel> getRmtAMenuList() {
        return rmtAMenuList;
    }

    public void setRmtAMenuList(ArrayList<LifeMenuModel> rmtAMenuList) {
        this.rmtAMenuList = rmtAMenuList;
    }

    public ArrayList<LifeMenuModel> getRmtATtMenuList() {
        return rmtATtMenuList;
    }

    public void setRmtATtMenuList(ArrayList<LifeMenuModel> rmtATtMenuList) {
        this.rmtATtMenuList = rmtATtMenuList;
    }

    public ArrayList<DebitRemittanceModel> getTbnnrRmtMenuList() {
        return tbnnrRmtMenuList;
    }

    public void setTbnnrRmtMenuList(ArrayList<DebitRemittanceModel> tbnnrRmtMenuList) {
        this.tbnnrRmtMenuList = tbnnrRmtMenuList;
    }


    public ArrayList<LifeMenuModel> getMainMenuList() {
        return mainMenuList;
    }

    public void setMainMenuList(ArrayList<LifeMenuModel> mainMenuList) {
        this.mainMenuList = mainMenuList;
    }

}
