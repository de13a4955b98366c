package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Plain holder for one ad creative. Field names keep their snake_case form, and the getter and
 * setter names follow them. Serializable, so that BuzzvilAdsModel's writeValue can parcel it.
 */
public class BuzzvilCreativeVO implements Serializable {
    private String call_to_action;
    private String click_url;
    private String description;
    /**
     * width and height are plain ints and read 0 when never set.
     */
    private int height;
    private String icon_url;
    private String image_url;
    /**
     * A boolean named is_deeplink produces the accessor isIs_deeplink and the setter
     * setIs_deeplink.
     */
    private boolean is_deeplink;
    private String title;
    private int width;


    /**
     * @return the call_to_action
     */
    public String getCall_to_action() {
        return call_to_action;
    }
    /**
     * @return the click_url
     */
    public String getClick_url() {
        return click_url;
    }
    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }
    /**
     * @return the height
     */
    public int getHeight() {
        return height;
    }
    /**
     * @return the icon_url
     */
    public String getIcon_url() {
        return icon_url;
    }
    /**
     * @return the image_url
     */
    public String getImage_url() {
        return image_url;
    }
    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }
    /**
     * @return the width
     */
    public int getWidth() {
        return width;
    }
    /**
     * @return the is_deeplink
     */
    public boolean isIs_deeplink() {
        return is_deeplink;
    }
    /**
     * @param call_to_action the call_to_action to set
     */
    public void setCall_to_action(String call_to_action) {
        this.call_to_action = call_to_action;
    }
    /**
     * @param click_url the click_url to set
     */
    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }
    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * @param height the height to set
     */
    public void setHeight(int height) {
        this.height = height;
    }
    /**
     * @param icon_url the icon_url to set
     */
    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }
    /**
     * @param image_url the image_url to set
     */
    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
    /**
     * @param is_deeplink the is_deeplink to set
     */
    public void setIs_deeplink(boolean is_deeplink) {
        this.is_deeplink = is_deeplink;
    }
    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * @param width the width to set
     */
    public void setWidth(int width) {
        this.width = width;
    }


    /**
     * Reflection prints all nine fields, nulls included, in the default style.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.DEFAULT_STYLE);
    }
}
