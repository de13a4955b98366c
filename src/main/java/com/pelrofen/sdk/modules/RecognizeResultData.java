/*
 * Carries one card recognition result as a Serializable bean: paths of the original and cropped
 * images, a rotation angle with the rotated image's size, a type with its description, and a list
 * of key, description and value items. Fields are only stored and returned; none is computed from
 * another.
 */
package com.pelrofen.sdk.modules;

import java.io.Serializable;
import java.util.List;

public class RecognizeResultData implements Serializable{

    private String originalImagePath;
    /**
     * The int fields default to 0 when never set, so a stored 0 cannot be told apart from a
     * missing angle or size.
     */
    private int angle;
    private int rotated_image_width;
    private int rotated_image_height;
    private String type;
    private String type_description;
    private String cropImagePath;
    /**
     * Null until set; getItem_list returns this same list, so a caller's changes show up here, and
     * serialization needs a serializable List.
     */
    private List<ItemListBean> item_list;

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public String getOriginalImagePath() {
        return originalImagePath;
    }

    public void setOriginalImagePath(String originalImagePath) {
        this.originalImagePath = originalImagePath;
    }

    public String getCropImagePath() {
        return cropImagePath;
    }

    public void setCropImagePath(String cropImagePath) {
        this.cropImagePath = cropImagePath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_description() {
        return type_description;
    }

    public void setType_description(String type_description) {
        this.type_description = type_description;
    }

    public List<ItemListBean> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<ItemListBean> item_list) {
        this.item_list = item_list;
    }

    public int getRotated_image_width() {
        return rotated_image_width;
    }

    public void setRotated_image_width(int rotated_image_width) {
        this.rotated_image_width = rotated_image_width;
    }

    public int getRotated_image_height() {
        return rotated_image_height;
    }

    public void setRotated_image_height(int rotated_image_height) {
        this.rotated_image_height = rotated_image_height;
    }

    /**
     * Each item is one recognized field. Nothing here enforces unique keys, so a list may hold
     * duplicates and any lookup by key must choose which one to use.
     */
    public static class ItemListBean implements Serializable {

        private String key;
        private String description;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
