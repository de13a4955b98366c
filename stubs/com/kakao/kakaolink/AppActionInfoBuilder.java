/*
 * Stand-in for the old Kakao link action info builder (Kakao SDK not served): OS, execute and market params.
 */
package com.kakao.kakaolink;

public class AppActionInfoBuilder {
    private final String os;
    private String executeParam;
    private String marketParam;

    private AppActionInfoBuilder(String os) {
        this.os = os;
    }

    public static AppActionInfoBuilder createAndroidActionInfoBuilder() {
        return new AppActionInfoBuilder("android");
    }

    public static AppActionInfoBuilder createiOSActionInfoBuilder() {
        return new AppActionInfoBuilder("ios");
    }

    public AppActionInfoBuilder setExecuteParam(String executeParam) {
        this.executeParam = executeParam;
        return this;
    }

    public AppActionInfoBuilder setMarketParam(String marketParam) {
        this.marketParam = marketParam;
        return this;
    }

    public AppActionInfo build() {
        return new AppActionInfo(os, executeParam, marketParam);
    }

    public static class AppActionInfo {
        private final String os;
        private final String executeParam;
        private final String marketParam;

        AppActionInfo(String os, String executeParam, String marketParam) {
            this.os = os;
            this.executeParam = executeParam;
            this.marketParam = marketParam;
        }

        @Override
        public String toString() {
            return os + ":" + executeParam + ":" + marketParam;
        }
    }
}
