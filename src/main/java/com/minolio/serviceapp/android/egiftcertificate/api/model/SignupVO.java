/*
 * Holds data returned during sign-up and authentication: user and identity numbers, authentication
 * and SMS sequence numbers, popup text fields, lock and password flags, counters and an available
 * balance. Only unLockPwdCheck and userAuthVal have setters, so the other fields can only be
 * assigned by code in this package through field access. Unset counters and availablePrice read as
 * 0, and unset strings read as null.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class SignupVO extends BaseVO {

    String userNo;
    String dino;
    String cino;
    String authSeq;
    String requestSeq;
    String memberReset;
    String title;
    String color;
    String boldMsg;
    String colorMsg;
    String showMsg;
    String buttonTitle;
    String unLockPwdCheck;
    String lockFlag;
    String signNewYn;
    String mdn;
    String smsSeq;
    int receiveCnt;
    /**
     * A long here, unlike the String availablePrice in OrderVO and PaymentVO, so callers can
     * compare it numerically without parsing.
     */
    long availablePrice;
    int sendCnt;
    int logfailCount;
    String pwdValidation;
    String userAuthVal;
    String cpaSendYn;
    String popupOpenYn;
    String sciReqSeq;
    String sciConfirmMemberLeave;
    String unLockPwdRegYn;
    String pwdChangeYn;     // 비밀번호 변경 여부

    public String getAuthSeq() {
        return authSeq;
    }

    public String getRequestSeq() {
        return requestSeq;
    }

    public String getMdn() {
        return mdn;
    }

    public String getSmsSeq() {
        return smsSeq;
    }

    public int getReceiveCnt() {
        return receiveCnt;
    }

    public long getAvailablePrice() {
        return availablePrice;
    }

    public String getLockFlag() {
        return lockFlag;
    }

    public String getPwdValidation() {
        return pwdValidation;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getDino() {
        return dino;
    }

    public String getCino() {
        return cino;
    }

    public String getMemberReset() {
        return memberReset;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getBoldMsg() {
        return boldMsg;
    }

    public String getColorMsg() {
        return colorMsg;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getUnLockPwdCheck() {
        return unLockPwdCheck;
    }

    public String getSignNewYn() {
        return signNewYn;
    }

    public int getSendCnt() {
        return sendCnt;
    }

    public int getLogfailCount() {
        return logfailCount;
    }

    public String getUserAuthVal() { return userAuthVal;  }

    public String getCpaSendYn() {
        return cpaSendYn;
    }

    public String getPopupOpenYn() {
        return popupOpenYn;
    }

    public String getSciReqSeq() {
        return sciReqSeq;
    }

    /**
     * The getter name drops the sci prefix, but it returns sciConfirmMemberLeave.
     */
    public String getConfirmMemberLeave() {
        return sciConfirmMemberLeave;
    }

    public String getUnLockPwdRegYn() {
        return unLockPwdRegYn;
    }

    public String getPwdChangeYn() {
        return pwdChangeYn;
    }

    public void setUnLockPwdCheck(String unLockPwdCheck) {
        this.unLockPwdCheck = unLockPwdCheck;
    }

    public void setUserAuthVal(String userAuthVal) { this.userAuthVal = userAuthVal; }
}
