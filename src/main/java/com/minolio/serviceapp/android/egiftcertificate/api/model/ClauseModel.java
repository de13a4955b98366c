/*
 * Holds one terms clause in upper-case fields, exposed through getters under different names:
 * getThumbnail returns the intro text, getDate the apply date, and getAgreeCode the
 * required/optional code.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ClauseModel {

    long CLAUSE_AGREE_BV;    //1 : 필수, 2 : 선택
    String CLAUSE_TITLE;        //약관제목
    String CLAUSE_ABBR;        //약관 도입부
    String CONTENT;            //약관 본문
    String APPLY_DTTM;        //적용일자
    String OPTION_FLAG;        //선택여부 ( Y / N )

    public long getAgreeCode() {
        return CLAUSE_AGREE_BV;
    }

    public String getContent() {
        return CONTENT;
    }

    public String getDate() {
        return APPLY_DTTM;
    }

    public String getOptionFlag() {
        return OPTION_FLAG;
    }

    public String getThumbnail() {
        return CLAUSE_ABBR;
    }

    public String getTitle() {
        return CLAUSE_TITLE;
    }


    /**
     * Uses reflection to print every field with its value, so the full clause body appears in the
     * output.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this,
                ToStringStyle.DEFAULT_STYLE);
    }


}
