/*
 * Stand-in for the old Kakao link app action builder (Kakao SDK not served): action infos and a URL.
 */
package com.kakao.kakaolink;

import java.util.ArrayList;
import java.util.List;

public class AppActionBuilder {
    private final List<AppActionInfoBuilder.AppActionInfo> infos = new ArrayList<>();
    private String url;

    public AppActionBuilder addActionInfo(AppActionInfoBuilder.AppActionInfo info) {
        infos.add(info);
        return this;
    }

    public AppActionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public AppAction build() {
        return new AppAction(new ArrayList<>(infos), url);
    }

    public static class AppAction {
        private final List<AppActionInfoBuilder.AppActionInfo> infos;
        private final String url;

        AppAction(List<AppActionInfoBuilder.AppActionInfo> infos, String url) {
            this.infos = infos;
            this.url = url;
        }

        @Override
        public String toString() {
            return "url=" + url + " " + infos;
        }
    }
}
