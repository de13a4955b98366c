package com.minolio.serviceapp.android.egiftcertificate.api.model;

/**
 * Adds a single settings value to the shared BaseVO response fields.
 */
public class AppSettingVO extends BaseVO {

    /**
     * <pre>
     * 환경설정관련 value
     * </pre>
     */
    private String value;

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

}
