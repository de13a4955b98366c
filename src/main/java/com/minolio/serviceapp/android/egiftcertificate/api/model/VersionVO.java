/*
 * Holds a version-check response: the current app version, a market URL and an update flag read
 * from inherited fields, plus thirty-two string switches, thirty-one of them ending in Yn. Each
 * getter and setter reads or writes one field directly, with no validation, so a value never
 * assigned stays null. The only logic is isUpdate, which compares the inherited flag with a string
 * computed at call time from KeySeed and KeyTable. getFlag exposes the raw flag unchanged.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.text.TextUtils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeySeed;
import integrity.KeyTable;

public class VersionVO extends BaseVO {

    /**
     * zalbeNixYn, couponBoxYn, emartCouponYn, hackingYn, nfcPayYn, receiptInfoYn, speedPayYn and
     * tvShoppingYn have getters but no setters, so only code in this package or reflective field
     * access can assign them.
     */
    String affiCardYn;
    String aptiFinishPopupYn;
    String assuranceYn;
    String atmYn;
    String autoPayYn;
    String bankPromoYn;
    String bcAppCardYn;
    String cardOcrYn;
    String zalbeNixYn;
    String chatbotYn;
    String couponBoxYn;
    String deliveryYn;
    String emartCouponYn;
    String facePayYn;
    String flowerYn;
    String gifticonYn;
    String hackingYn;
    String insuranceYn;
    String isNamedSetting;
    String kBankYn;
    String kbAppCardYn;
    String loanYn;
    String nfcPayYn;
    String nhAppCardYn;
    String pointMenuYn;
    String pointPushSettingYn;
    String receiptInfoYn;
    String smartStoreYn;
    String speedPayYn;
    String tvShoppingYn;
    String wooriAppCardYn;
    String zeroPayYn;

    public String getAffiCardYn() {
        return affiCardYn;
    }

    public String getAptiFinishPopupYn() {
        return aptiFinishPopupYn;
    }

    public String getAssuranceYn() {
        return assuranceYn;
    }

    public String getAtmYn() {
        return atmYn;
    }

    public String getAutoPayYn() {
        return autoPayYn;
    }

    public String getBankPromoYn() {
        return bankPromoYn;
    }

    public String getBcAppCardYn() {
        return bcAppCardYn;
    }

    public String getCardOcrYn() {
        return cardOcrYn;
    }

    public String getZalbeNixYn() {
        return zalbeNixYn;
    }

    public String getChatbotYn() {
        return chatbotYn;
    }

    public String getCouponBoxYn() {
        return couponBoxYn;
    }

    /**
     * Returns the inherited oAppver field. Like getFlag and getMarketUrl, it has no setter in this
     * class, so that value is assigned elsewhere.
     */
    public String getCurVer() {
        return oAppver;
    }

    public String getDeliveryYn() {
        return deliveryYn;
    }

    public String getEmartCouponYn() {
        return emartCouponYn;
    }

    public String getFacePayYn() {
        return facePayYn;
    }

    public String getFlag() {
        return oFlag;
    }

    public String getFlowerYn() {
        return flowerYn;
    }

    public String getGifticonYn() {
        return gifticonYn;
    }

    public String getHackingYn() {
        return hackingYn;
    }

    public String getInsuranceYn() {
        return insuranceYn;
    }

    /**
     * This is the one switch without a Yn suffix. It is still a plain String, so callers compare
     * its text rather than reading a boolean.
     */
    public String getIsNamedSetting() {
        return isNamedSetting;
    }

    public String getKbAppCardYn() {
        return kbAppCardYn;
    }

    public String getLoanYn() {
        return loanYn;
    }

    /**
     * Returns the inherited oMarketurl as it is, with no URL parsing or null check here.
     */
    public String getMarketUrl() {
        return oMarketurl;
    }

    public String getNfcPayYn() {
        return nfcPayYn;
    }

    public String getNhAppCardYn() {
        return nhAppCardYn;
    }

    public String getPointMenuYn() {
        return pointMenuYn;
    }

    public String getPointPushSettingYn() {
        return pointPushSettingYn;
    }

    public String getReceiptInfoYn() {
        return receiptInfoYn;
    }

    public String getSmartStoreYn() {
        return smartStoreYn;
    }

    public String getSpeedPayYn() {
        return speedPayYn;
    }

    public String getTvShoppingYn() {
        return tvShoppingYn;
    }

    public String getWooriAppCardYn() {
        return wooriAppCardYn;
    }

    public String getZeroPayYn() {
        return zeroPayYn;
    }

    /**
     * This getter and setKBankYn keep the field's lowercase k (getkBankYn, setkBankYn) instead of
     * capitalizing it, so code that looks them up by name must use that spelling.
     */
    public String getkBankYn() {
        return kBankYn;
    }

    /**
     * Returns false when oFlag is null or empty. Returns true when oFlag holds any text other than
     * the comparison string built below. The comparison uses String.equals, so it is exact and
     * case-sensitive: extra whitespace or a different case counts as an update.
     */
    public boolean isUpdate() {
        if (!TextUtils.isEmpty(this.oFlag)) {
            String flag = this.oFlag;
            // Both seeds are recomputed from KeySeed.get() on every call and cast to short. Only
            // the low 16 bits of each XOR survive, and they are sign-extended when used in the int
            // arithmetic below.
            short seedA = (short) (KeySeed.get() ^ 0x1cd7);
            short seedB = (short) (KeySeed.get() ^ 0x349);
            // decode the flag value that means "no update"
            int[] codes = new int["A".length()];
            // Walks the literal one character at a time. The codes array is sized by the literal's
            // length, and index counts how many entries have been filled.
            CharCursor cursor = new CharCursor("A");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                // Java precedence groups this as KEYS[i] ^ (seedA + seedA + i * seedB), and then
                // the character's code is added. For index 0 that gives KEYS[0] ^ (2 * seedA) plus
                // code. KEYS wraps by modulo, and fromCode maps the sum back through the codec
                // chosen for that input character.
                codes[index] = codec.fromCode((KeyTable.KEYS[index % KeyTable.KEYS.length] ^ seedA + seedA + index * seedB) + code);
                index++;
            }
            // new String(int[], offset, count) reads the entries as code points and uses only the
            // first index of them. Any mismatch with the flag means an update.
            if (!flag.equals(new String(codes, 0, index))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each setter assigns the value as given, with no checks. Passing null puts the switch back to
     * its never-assigned state.
     */
    public void setAffiCardYn(String affiCardYn) {
        this.affiCardYn = affiCardYn;
    }

    public void setAptiFinishPopupYn(String aptiFinishPopupYn) {
        this.aptiFinishPopupYn = aptiFinishPopupYn;
    }

    public void setAssuranceYn(String assuranceYn) {
        this.assuranceYn = assuranceYn;
    }

    public void setAtmYn(String atmYn) {
        this.atmYn = atmYn;
    }

    public void setAutoPayYn(String autoPayYn) {
        this.autoPayYn = autoPayYn;
    }

    public void setBankPromoYn(String bankPromoYn) {
        this.bankPromoYn = bankPromoYn;
    }

    public void setBcAppCardYn(String bcAppCardYn) {
        this.bcAppCardYn = bcAppCardYn;
    }

    public void setCardOcrYn(String cardOcrYn) {
        this.cardOcrYn = cardOcrYn;
    }

    public void setChatbotYn(String chatbotYn) {
        this.chatbotYn = chatbotYn;
    }

    public void setDeliveryYn(String deliveryYn) {
        this.deliveryYn = deliveryYn;
    }

    public void setFacePayYn(String facePayYn) {
        this.facePayYn = facePayYn;
    }

    public void setFlowerYn(String flowerYn) {
        this.flowerYn = flowerYn;
    }

    public void setGifticonYn(String gifticonYn) {
        this.gifticonYn = gifticonYn;
    }

    public void setInsuranceYn(String insuranceYn) {
        this.insuranceYn = insuranceYn;
    }

    public void setIsNamedSetting(String isNamedSetting) {
        this.isNamedSetting = isNamedSetting;
    }

    public void setKbAppCardYn(String kbAppCardYn) {
        this.kbAppCardYn = kbAppCardYn;
    }

    public void setLoanYn(String loanYn) {
        this.loanYn = loanYn;
    }

    public void setNhAppCardYn(String nhAppCardYn) {
        this.nhAppCardYn = nhAppCardYn;
    }

    public void setPointMenuYn(String pointMenuYn) {
        this.pointMenuYn = pointMenuYn;
    }

    public void setPointPushSettingYn(String pointPushSettingYn) {
        this.pointPushSettingYn = pointPushSettingYn;
    }

    public void setSmartStoreYn(String smartStoreYn) {
        this.smartStoreYn = smartStoreYn;
    }

    public void setWooriAppCardYn(String wooriAppCardYn) {
        this.wooriAppCardYn = wooriAppCardYn;
    }

    public void setZeroPayYn(String zeroPayYn) {
        this.zeroPayYn = zeroPayYn;
    }

    public void setkBankYn(String kBankYn) {
        this.kBankYn = kBankYn;
    }
}
