/*
 * Holds one notification entry as thirteen private String fields, with getters for every field and
 * setters for eleven of them. cuid and reqNo have only getters, so nothing in this class assigns
 * them. toString lists every field through reflection.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class NotificationModel {
    /**
     * The field and its accessors use the upper-case name JSONSTRING, while the setter's parameter
     * is named jsonString.
     */
    private String JSONSTRING;
    private String cuid;
    private String ext;
    private String lCode;
    private String message;
    private String mode;
    private String msgTag;
    private String msgType;
    private String msgseqid;
    private String readYn;
    private String regDate;
    private String reqNo;
    private String seqno;

    public String getCuid() {
        return this.cuid;
    }

    public String getExt() {
        return this.ext;
    }

    public String getJSONSTRING() {
        return this.JSONSTRING;
    }

    public String getMessage() {
        return this.message;
    }

    public String getMode() {
        return this.mode;
    }

    public String getMsgTag() {
        return this.msgTag;
    }

    public String getMsgType() {
        return this.msgType;
    }

    public String getMsgseqid() {
        return this.msgseqid;
    }

    public String getReadYn() {
        return this.readYn;
    }

    public String getRegDate() {
        return this.regDate;
    }

    public String getReqNo() {
        return this.reqNo;
    }

    public String getSeqno() {
        return this.seqno;
    }

    /**
     * The accessor names keep the lower-case l of lCode right after get and set.
     */
    public String getlCode() {
        return this.lCode;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Stores the text as given; this class never parses it as JSON.
     */
    public void setJSONSTRING(String jsonString) {
        this.JSONSTRING = jsonString;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setMsgTag(String msgTag) {
        this.msgTag = msgTag;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMsgseqid(String msgseqid) {
        this.msgseqid = msgseqid;
    }

    public void setReadYn(String readYn) {
        this.readYn = readYn;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setSeqno(String seqno) {
        this.seqno = seqno;
    }

    public void setlCode(String lCode) {
        this.lCode = lCode;
    }

    /**
     * reflectionToString from Apache Commons Lang reads each field, private ones included, and
     * MULTI_LINE_STYLE puts one name=value pair per line. Unset fields appear with the style's
     * null marker, and JSONSTRING is printed in full however long it is.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
}
