/*
 * Stand-in for the Kakao link service (Kakao SDK not served). There is no KakaoTalk to hand the message to:
 * sendDefault answers the callback with a failure.
 */
package com.kakao.kakaolink.v2;

import android.content.Context;
import com.kakao.message.template.FeedTemplate;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

public class KakaoLinkService {
    private static final KakaoLinkService INSTANCE = new KakaoLinkService();

    public static KakaoLinkService getInstance() {
        return INSTANCE;
    }

    public void sendDefault(Context context, FeedTemplate template, ResponseCallback<KakaoLinkResponse> callback) {
        callback.onFailure(new ErrorResult(-1, "KakaoTalk link not available"));
    }
}
