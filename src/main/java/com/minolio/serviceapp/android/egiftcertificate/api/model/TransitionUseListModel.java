/*
 * Holds one list row as three private Strings (message, date and amount), with getters and setters
 * that do no checks.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * <pre>
 * list item 형식
 * </pre>
 */
public class TransitionUseListModel {

    /**
     * 내용
     */
    private String message;

    /**
     * 일자
     */
    private String regDate;

    /**
     * 금액
     */
    private String value;

    public String getMessage() {
        return message;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getValue() {
        return value;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Builds the text by reflection, printing the class name and then every field on its own line,
     * so fields added later appear without any change to this method.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
}
