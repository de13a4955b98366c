/*
 * Holds an image quality inspection result as a tree of Serializable beans. The top level keeps a
 * crop image style and a detect-risk node, which keeps a list of risk type names and a details
 * node with six checks. Each check stores a confidence and a result, both as strings. Every class
 * only stores and returns references, with no validation or copying, and every field stays null
 * until its setter is called.
 */
package com.pelrofen.sdk.modules;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks the whole tree, so every nested bean and any List put into risk_type
 * must be serializable or writeObject throws NotSerializableException. No serialVersionUID is
 * declared, so adding, removing or renaming fields changes the computed one and older serialized
 * forms stop reading back.
 */
public class QualityInspectionBean implements Serializable {

    /**
     * Stored exactly as given; nothing here limits which values it may hold.
     */
    private String crop_image_style;
    /**
     * Null until set, so callers reaching into the details must check each level; for example
     * getDetect_risk().getRisk_details().getBlurry() throws NullPointerException if any step is
     * null.
     */
    private DetectRiskBean detect_risk;

    public String getCrop_image_style() {
        return crop_image_style;
    }

    public void setCrop_image_style(String crop_image_style) {
        this.crop_image_style = crop_image_style;
    }

    public DetectRiskBean getDetect_risk() {
        return detect_risk;
    }

    public void setDetect_risk(DetectRiskBean detect_risk) {
        this.detect_risk = detect_risk;
    }

    /**
     * Groups the list of flagged risk names with the per-check details. The two are set
     * independently, so nothing keeps the list consistent with which detail nodes are present.
     */
    public static class DetectRiskBean implements Serializable {

        private RiskDetailsBean risk_details;
        private List<String> risk_type;

        public RiskDetailsBean getRisk_details() {
            return risk_details;
        }

        public void setRisk_details(RiskDetailsBean risk_details) {
            this.risk_details = risk_details;
        }

        /**
         * Returns the stored list itself, so changes a caller makes through it also change this
         * bean.
         */
        public List<String> getRisk_type() {
            return risk_type;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show up here and in
         * anything serialized afterwards.
         */
        public void setRisk_type(List<String> risk_type) {
            this.risk_type = risk_type;
        }

        /**
         * Holds one node per check; any of the six may be null independently of the others.
         */
        public static class RiskDetailsBean implements Serializable{

            private BlurryBean blurry;
            private FrontBackBean front_back;
            private IntegrityBean integrity;
            private LightSpotBean light_spot;
            private ObjectBean object;
            private StyleBean style;

            public BlurryBean getBlurry() {
                return blurry;
            }

            public void setBlurry(BlurryBean blurry) {
                this.blurry = blurry;
            }

            public FrontBackBean getFront_back() {
                return front_back;
            }

            public void setFront_back(FrontBackBean front_back) {
                this.front_back = front_back;
            }

            public IntegrityBean getIntegrity() {
                return integrity;
            }

            public void setIntegrity(IntegrityBean integrity) {
                this.integrity = integrity;
            }

            public LightSpotBean getLight_spot() {
                return light_spot;
            }

            public void setLight_spot(LightSpotBean light_spot) {
                this.light_spot = light_spot;
            }

            public ObjectBean getObject() {
                return object;
            }

            public void setObject(ObjectBean object) {
                this.object = object;
            }

            public StyleBean getStyle() {
                return style;
            }

            public void setStyle(StyleBean style) {
                this.style = style;
            }

            /**
             * The six check classes below have the same two fields but are separate types, so one
             * cannot be assigned to another's field, and a change to one leaves the others as they
             * are.
             */
            public static class BlurryBean implements Serializable{

                /**
                 * Kept as text, so any numeric comparison needs the caller to parse it, and a null
                 * or non-numeric value must be handled there.
                 */
                private String confidence;
                private String result;

                public String getConfidence() {
                    return confidence;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }

                public String getResult() {
                    return result;
                }

                public void setResult(String result) {
                    this.result = result;
                }
            }

            public static class FrontBackBean implements Serializable{

                private String confidence;
                private String result;

                public String getConfidence() {
                    return confidence;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }

                public String getResult() {
                    return result;
                }

                public void setResult(String result) {
                    this.result = result;
                }
            }

            public static class IntegrityBean implements Serializable{

                private String confidence;
                private String result;

                public String getConfidence() {
                    return confidence;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }

                public String getResult() {
                    return result;
                }

                public void setResult(String result) {
                    this.result = result;
                }
            }

            public static class LightSpotBean implements Serializable{

                private String confidence;
                private String result;

                public String getConfidence() {
                    return confidence;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }

                public String getResult() {
                    return result;
                }

                public void setResult(String result) {
                    this.result = result;
                }
            }

            public static class ObjectBean implements Serializable{

                private String confidence;
                private String result;

                public String getConfidence() {
                    return confidence;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }

                public String getResult() {
                    return result;
                }

                public void setResult(String result) {
                    this.result = result;
                }
            }

            /**
             * Reached through getStyle(); its values are separate from crop_image_style on the
             * outer bean, which is set on its own.
             */
            public static class StyleBean implements Serializable{

                private String confidence;
                private String result;

                public String getConfidence() {
                    return confidence;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }

                public String getResult() {
                    return result;
                }

                public void setResult(String result) {
                    this.result = result;
                }
            }
        }
    }
}
