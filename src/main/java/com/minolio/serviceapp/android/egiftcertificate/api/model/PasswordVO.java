/*
 * Holds the result of a password check: a login failure count, a result string and several flag
 * strings. result has a getter but no setter, so only code in this package can assign it.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

public class PasswordVO extends BaseVO {

    /**
     * Defaults to 0 until it is set.
     */
    int logfailCount;
    String result;
    String unLockPwdCheck;
    String empYn;
    String pwdChangeYn;
    String mateYn;

    public String getEmpYn() {
        return empYn;
    }

    public int getLogfailCount() {
        return logfailCount;
    }

    public String getMateYn() {
        return mateYn;
    }

    public String getPwdChangeYn() {
        return pwdChangeYn;
    }

    public String getResult() {
        return result;
    }

    public String getUnLockPwdCheck() {
        return unLockPwdCheck;
    }

    public void setEmpYn(String empYn) {
        this.empYn = empYn;
    }

    public void setLogfailCount(int logfailCount) {
        this.logfailCount = logfailCount;
    }

    public void setMateYn(String mateYn) {
        this.mateYn = mateYn;
    }

    public void setPwdChangeYn(String pwdChangeYn) {
        this.pwdChangeYn = pwdChangeYn;
    }

    public void setUnLockPwdCheck(String unLockPwdCheck) {
        this.unLockPwdCheck = unLockPwdCheck;
    }

}
