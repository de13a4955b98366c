/*
 * Groups a list of MobileCardModel entries with two string codes and two integer counts, all held
 * on top of BaseVO with plain accessors.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

public class MobileCards extends BaseVO {
    String anylinkcardcd;
    /**
     * The getter hands back this same list object, so changes a caller makes to it show up here;
     * it is null until set.
     */
    ArrayList<MobileCardModel> cardList;
    String dispFirmCd;
    /**
     * Both counts default to 0 when never set, and no setter checks their range.
     */
    int repeateGdsCnt;
    int totalGdsCnt;

    public String getAnylinkcardcd() {
        return this.anylinkcardcd;
    }

    public ArrayList<MobileCardModel> getCardList() {
        return this.cardList;
    }

    public String getDispFirmCd() {
        return this.dispFirmCd;
    }

    public int getRepeateGdsCnt() {
        return this.repeateGdsCnt;
    }

    public int getTotalGdsCnt() {
        return this.totalGdsCnt;
    }

    public void setAnylinkcardcd(String anylinkcardcd) {
        this.anylinkcardcd = anylinkcardcd;
    }

    public void setCardList(ArrayList<MobileCardModel> cardList) {
        this.cardList = cardList;
    }

    public void setDispFirmCd(String dispFirmCd) {
        this.dispFirmCd = dispFirmCd;
    }

    public void setRepeateGdsCnt(int repeateGdsCnt) {
        this.repeateGdsCnt = repeateGdsCnt;
    }

    public void setTotalGdsCnt(int totalGdsCnt) {
        this.totalGdsCnt = totalGdsCnt;
    }
}
