/*
 * Stand-in for the old Kakao link API (Kakao SDK not served). There is no KakaoTalk to hand the message to:
 * sendMessage builds the message and then fails with an exception, which the caller catches.
 */
package com.kakao.kakaolink;

import android.content.Context;

public class KakaoLink {
    private final Context context;

    private KakaoLink(Context context) {
        this.context = context;
    }

    public static KakaoLink getKakaoLink(Context context) throws Exception {
        if (context == null) {
            throw new Exception("context is null");
        }
        return new KakaoLink(context);
    }

    public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() {
        return new KakaoTalkLinkMessageBuilder();
    }

    public void sendMessage(KakaoTalkLinkMessageBuilder builder, Context context) throws Exception {
        throw new Exception("KakaoTalk link not available: " + builder.build());
    }
}
