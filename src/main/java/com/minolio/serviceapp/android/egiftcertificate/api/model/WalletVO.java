/*
 * Carries a flat set of response data: member details, card and debit lists with a separate total,
 * two parallel banner groups, popup and notice models, and unread counters. Each accessor reads or
 * writes one field directly, with no validation, copying or derived values, so the object holds
 * exactly what was last assigned. List getters return the stored ArrayList itself, so a caller
 * that edits it changes this object. Six fields have getters but no setters, and bannerList is set
 * through setEveneList.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

public class WalletVO extends BaseVO {

    String appToAppYn;
    /**
     * An int defaults to 0 when never assigned, so this class alone cannot tell an index of 0 from
     * an unset one.
     */
    int appToAppCardIdx;
    /**
     * workYn, workURL, empNo, rfCardYn, mobileCardDelYn and mobileCardDelMsg have getters but no
     * setters, so only code in this package or reflective field access can assign them.
     */
    String workYn;
    String workURL;
    String myCode;
    String empNo;
    String empYn;
    String eventAlimPopup;
    /**
     * cardInsMonDisp is kept apart from cardInsMonAmount, and nothing here derives one from the
     * other. A caller that changes one must set the other to keep them in step.
     */
    String cardInsMonDisp;
    /**
     * Stored as a long rather than an int, so amounts above 2,147,483,647 fit without overflow. It
     * defaults to 0 when unset.
     */
    long cardInsMonAmount;
    String rfCardYn;
    String lastJoinDttm;
    String locationClauseYn;
    String uuid;
    String companyCd;
    String ssgCardFirmCd;
    String ssgCardDispFirmCd;
    String ssgCardMsg;
    String ssgCardYn;
    String ssgCardAffiFirmNo;
    String sex;
    String memNm;
    String birthdate;
    String mateYn;
    int recvDutchCnt;
    String sideBarAdvertiseBannerUrl;
    /**
     * Nested models and lists default to null, not to empty, so callers must null-check them
     * before reading or iterating.
     */
    ImportantNoticeModel importantNotice;
    NewPopupModel newPopupInfo;
    /**
     * emPopupInfo is a single EmPopupModel, while the exit, event and force popups are lists of
     * that same type. Each is stored and returned on its own, with no link between them.
     */
    ArrayList<EmPopupModel> exitPopupInfo;
    ArrayList<EmPopupModel> eventPopupInfo;
    ArrayList<EmPopupModel> forcePopupInfo;
    EmPopupModel emPopupInfo;
    ArrayList<LifeMenuModel> mainTxtList;
    String pwdinvalidTimeYn;
    /**
     * crdBnnr* and dbtBnnr* are two parallel groups of six strings, each describing one banner.
     * Every field is set on its own, so a group can be left partly filled.
     */
    String crdBnnrImage;
    String crdBnnrLinkUrl;
    String crdBnnrLinkUrlUse;
    String crdBnnrSortkey;
    String crdBnnrType;
    String crdBnnrYn;
    String dbtBnnrImage;
    String dbtBnnrLinkUrl;
    String dbtBnnrLinkUrlUse;
    String dbtBnnrSortkey;
    String dbtBnnrType;
    String dbtBnnrYn;
    /**
     * These four counters default to 0 when unassigned. Their setters accept any int, negatives
     * included, because no range check is made.
     */
    int giftBoxUncheckedCnt;
    int fortuneUncheckedCnt;
    int pushUncheckedCnt;
    int cpnAvailableCnt;
    String mobileCardDelYn;
    String mobileCardDelMsg;
    String buzzvilAdsYn;
    /**
     * Held apart from debitList, and nothing here ties it to debitList.size(). The two can differ:
     * for example, a total of 12 beside a list holding 5 entries.
     */
    int debitListTotalCnt;
    EMoneyModel emoneyInfo;
    ArrayList<CardModel> cardList;
    ArrayList<DebitModel> debitList;
    ArrayList<BannerModel> bannerList;

    public int getAppToAppCardIdx() {
        return appToAppCardIdx;
    }

    public String getAppToAppYn() {
        return appToAppYn;
    }

    /**
     * Returns the stored list itself, or null if it was never set. Its only setter is
     * setEveneList.
     */
    public ArrayList<BannerModel> getBannerList() {
        return bannerList;
    }

    /**
     * Returns the raw String that was assigned. No date parsing or format check happens here, so
     * any format passed to setBirthdate comes back unchanged.
     */
    public String getBirthdate() {
        return birthdate;
    }

    public String getBuzzvilAdsYn() {
        return buzzvilAdsYn;
    }

    public long getCardInsMonAmount() {
        return cardInsMonAmount;
    }

    public String getCardInsMonDisp() {
        return cardInsMonDisp;
    }

    /**
     * Returns the same ArrayList instance that was set. Adding or removing entries through it
     * changes this object's state.
     */
    public ArrayList<CardModel> getCardList() {
        return cardList;
    }

    public String getCompanyCd() {
        return companyCd;
    }

    public int getCpnAvailableCnt() {
        return cpnAvailableCnt;
    }

    public String getCrdBnnrImage() {
        return crdBnnrImage;
    }

    public String getCrdBnnrLinkUrl() {
        return crdBnnrLinkUrl;
    }

    public String getCrdBnnrLinkUrlUse() {
        return crdBnnrLinkUrlUse;
    }

    public String getCrdBnnrSortkey() {
        return crdBnnrSortkey;
    }

    public String getCrdBnnrType() {
        return crdBnnrType;
    }

    public String getCrdBnnrYn() {
        return crdBnnrYn;
    }

    public String getDbtBnnrImage() {
        return dbtBnnrImage;
    }

    public String getDbtBnnrLinkUrl() {
        return dbtBnnrLinkUrl;
    }

    public String getDbtBnnrLinkUrlUse() {
        return dbtBnnrLinkUrlUse;
    }

    public String getDbtBnnrSortkey() {
        return dbtBnnrSortkey;
    }

    public String getDbtBnnrType() {
        return dbtBnnrType;
    }

    public String getDbtBnnrYn() {
        return dbtBnnrYn;
    }

    public ArrayList<DebitModel> getDebitList() {
        return debitList;
    }

    public int getDebitListTotalCnt() {
        return debitListTotalCnt;
    }

    public EmPopupModel getEmPopupInfo() {
        return emPopupInfo;
    }

    public EMoneyModel getEmoneyInfo() {
        return emoneyInfo;
    }

    public String getEmpNo() {
        return empNo;
    }

    public String getEmpYn() {
        return empYn;
    }

    public String getEventAlimPopup() {
        return eventAlimPopup;
    }

    public ArrayList<EmPopupModel> getEventPopupInfo() {
        return eventPopupInfo;
    }

    public ArrayList<EmPopupModel> getExitPopupInfo() {
        return exitPopupInfo;
    }

    public ArrayList<EmPopupModel> getForcePopupInfo() {
        return forcePopupInfo;
    }

    public int getFortuneUncheckedCnt() {
        return fortuneUncheckedCnt;
    }

    public int getGiftBoxUncheckedCnt() {
        return giftBoxUncheckedCnt;
    }

    public ImportantNoticeModel getImportantNotice() {
        return importantNotice;
    }

    /**
     * Like birthdate, this is an unparsed String. Nothing here checks that it holds a date or
     * time.
     */
    public String getLastJoinDttm() {
        return lastJoinDttm;
    }

    public String getLocationClauseYn() {
        return locationClauseYn;
    }

    public ArrayList<LifeMenuModel> getMainTxtList() {
        return mainTxtList;
    }

    public String getMateYn() {
        return mateYn;
    }

    public String getMemNm() {
        return memNm;
    }

    public String getMobileCardDelMsg() {
        return mobileCardDelMsg;
    }

    public String getMobileCardDelYn() {
        return mobileCardDelYn;
    }

    public String getMyCode() {
        return myCode;
    }

    public NewPopupModel getNewPopupInfo() {
        return newPopupInfo;
    }

    public int getPushUncheckedCnt() {
        return pushUncheckedCnt;
    }

    public String getPwdinvalidTimeYn() {
        return pwdinvalidTimeYn;
    }

    public int getRecvDutchCnt() {
        return recvDutchCnt;
    }

    public String getRfCardYn() {
        return rfCardYn;
    }

    public String getSex() {
        return sex;
    }

    public String getSideBarAdvertiseBannerUrl() {
        return sideBarAdvertiseBannerUrl;
    }

    public String getSsgCardAffiFirmNo() {
        return ssgCardAffiFirmNo;
    }

    /**
     * Reads ssgCardBinNo, which is declared further down among the methods rather than with the
     * other fields.
     */
    public String getSsgCardBinNo() {
        return ssgCardBinNo;
    }

    public String getSsgCardDispFirmCd() {
        return ssgCardDispFirmCd;
    }

    public String getSsgCardFirmCd() {
        return ssgCardFirmCd;
    }

    public String getSsgCardMsg() {
        return ssgCardMsg;
    }

    /**
     * Although declared among the methods, this is an ordinary package-private field like the
     * others. It is paired with getSsgCardBinNo and setSsgCardBinNo.
     */
    String ssgCardBinNo;

    public String getSsgCardYn() {
        return ssgCardYn;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWorkURL() {
        return workURL;
    }

    public String getWorkYn() {
        return workYn;
    }

    public void setAppToAppCardIdx(int appToAppCardIdx) {
        this.appToAppCardIdx = appToAppCardIdx;
    }

    public void setAppToAppYn(String appToAppYn) {
        this.appToAppYn = appToAppYn;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setBuzzvilAdsYn(String buzzvilAdsYn) {
        this.buzzvilAdsYn = buzzvilAdsYn;
    }

    public void setCardInsMonAmount(long cardInsMonAmount) {
        this.cardInsMonAmount = cardInsMonAmount;
    }

    public void setCardInsMonDisp(String cardInsMonDisp) {
        this.cardInsMonDisp = cardInsMonDisp;
    }

    /**
     * Stores the caller's list by reference, without copying. Later changes the caller makes
     * through their own reference show up here.
     */
    public void setCardList(ArrayList<CardModel> cardList) {
        this.cardList = cardList;
    }

    public void setCompanyCd(String companyCd) {
        this.companyCd = companyCd;
    }

    public void setCpnAvailableCnt(int cpnAvailableCnt) {
        this.cpnAvailableCnt = cpnAvailableCnt;
    }

    public void setCrdBnnrImage(String crdBnnrImage) {
        this.crdBnnrImage = crdBnnrImage;
    }

    public void setCrdBnnrLinkUrl(String crdBnnrLinkUrl) {
        this.crdBnnrLinkUrl = crdBnnrLinkUrl;
    }

    public void setCrdBnnrLinkUrlUse(String crdBnnrLinkUrlUse) {
        this.crdBnnrLinkUrlUse = crdBnnrLinkUrlUse;
    }

    public void setCrdBnnrSortkey(String crdBnnrSortkey) {
        this.crdBnnrSortkey = crdBnnrSortkey;
    }

    public void setCrdBnnrType(String crdBnnrType) {
        this.crdBnnrType = crdBnnrType;
    }

    public void setCrdBnnrYn(String crdBnnrYn) {
        this.crdBnnrYn = crdBnnrYn;
    }

    public void setDbtBnnrImage(String dbtBnnrImage) {
        this.dbtBnnrImage = dbtBnnrImage;
    }

    public void setDbtBnnrLinkUrl(String dbtBnnrLinkUrl) {
        this.dbtBnnrLinkUrl = dbtBnnrLinkUrl;
    }

    public void setDbtBnnrLinkUrlUse(String dbtBnnrLinkUrlUse) {
        this.dbtBnnrLinkUrlUse = dbtBnnrLinkUrlUse;
    }

    public void setDbtBnnrSortkey(String dbtBnnrSortkey) {
        this.dbtBnnrSortkey = dbtBnnrSortkey;
    }

    public void setDbtBnnrType(String dbtBnnrType) {
        this.dbtBnnrType = dbtBnnrType;
    }

    public void setDbtBnnrYn(String dbtBnnrYn) {
        this.dbtBnnrYn = dbtBnnrYn;
    }

    public void setDebitList(ArrayList<DebitModel> debitList) {
        this.debitList = debitList;
    }

    public void setDebitListTotalCnt(int debitListTotalCnt) {
        this.debitListTotalCnt = debitListTotalCnt;
    }

    public void setEmPopupInfo(EmPopupModel emPopupInfo) {
        this.emPopupInfo = emPopupInfo;
    }

    public void setEmoneyInfo(EMoneyModel emoneyInfo) {
        this.emoneyInfo = emoneyInfo;
    }

    public void setEmpYn(String empYn) {
        this.empYn = empYn;
    }

    /**
     * Assigns bannerList, the list read by getBannerList. There is no setBannerList, so code that
     * looks for a setter matching the getter's name will not find one.
     */
    public void setEveneList(ArrayList<BannerModel> bannerList) {
        this.bannerList = bannerList;
    }

    public void setEventAlimPopup(String eventAlimPopup) {
        this.eventAlimPopup = eventAlimPopup;
    }

    public void setEventPopupInfo(ArrayList<EmPopupModel> eventPopupInfo) {
        this.eventPopupInfo = eventPopupInfo;
    }

    public void setExitPopupInfo(ArrayList<EmPopupModel> exitPopupInfo) {
        this.exitPopupInfo = exitPopupInfo;
    }

    public void setForcePopupInfo(ArrayList<EmPopupModel> forcePopupInfo) {
        this.forcePopupInfo = forcePopupInfo;
    }

    public void setFortuneUncheckedCnt(int fortuneUncheckedCnt) {
        this.fortuneUncheckedCnt = fortuneUncheckedCnt;
    }

    public void setGiftBoxUncheckedCnt(int giftBoxUncheckedCnt) {
        this.giftBoxUncheckedCnt = giftBoxUncheckedCnt;
    }

    public void setImportantNotice(ImportantNoticeModel importantNotice) {
        this.importantNotice = importantNotice;
    }

    public void setLastJoinDttm(String lastJoinDttm) {
        this.lastJoinDttm = lastJoinDttm;
    }

    public void setLocationClauseYn(String locationClauseYn) {
        this.locationClauseYn = locationClauseYn;
    }

    public void setMainTxtList(ArrayList<LifeMenuModel> mainTxtList) {
        this.mainTxtList = mainTxtList;
    }

    public void setMateYn(String mateYn) {
        this.mateYn = mateYn;
    }

    public void setMemNm(String memNm) {
        this.memNm = memNm;
    }

    public void setMyCode(String myCode) {
        this.myCode = myCode;
    }

    public void setNewPopupInfo(NewPopupModel newPopupInfo) {
        this.newPopupInfo = newPopupInfo;
    }

    public void setPushUncheckedCnt(int pushUncheckedCnt) {
        this.pushUncheckedCnt = pushUncheckedCnt;
    }

    public void setPwdinvalidTimeYn(String pwdinvalidTimeYn) {
        this.pwdinvalidTimeYn = pwdinvalidTimeYn;
    }

    public void setRecvDutchCnt(int recvDutchCnt) {
        this.recvDutchCnt = recvDutchCnt;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSideBarAdvertiseBannerUrl(String sideBarAdvertiseBannerUrl) {
        this.sideBarAdvertiseBannerUrl = sideBarAdvertiseBannerUrl;
    }

    public void setSsgCardAffiFirmNo(String ssgCardAffiFirmNo) {
        this.ssgCardAffiFirmNo = ssgCardAffiFirmNo;
    }

    public void setSsgCardBinNo(String ssgCardBinNo) {
        this.ssgCardBinNo = ssgCardBinNo;
    }

    public void setSsgCardDispFirmCd(String ssgCardDispFirmCd) {
        this.ssgCardDispFirmCd = ssgCardDispFirmCd;
    }

    public void setSsgCardFirmCd(String ssgCardFirmCd) {
        this.ssgCardFirmCd = ssgCardFirmCd;
    }

    public void setSsgCardMsg(String ssgCardMsg) {
        this.ssgCardMsg = ssgCardMsg;
    }

    public void setSsgCardYn(String ssgCardYn) {
        this.ssgCardYn = ssgCardYn;
    }

    /**
     * Replaces uuid with whatever string is passed, null included. Nothing here generates or
     * validates it.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
