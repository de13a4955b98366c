/*
 * Stand-in for the old Kakao link message builder (Kakao SDK not served): collects the message parts.
 */
package com.kakao.kakaolink;

/**
 * Each add call appends a semicolon-ended entry, and build returns all the entries in call order.
 */
public class KakaoTalkLinkMessageBuilder {
    private final StringBuilder message = new StringBuilder();

    public KakaoTalkLinkMessageBuilder addImage(String url, int width, int height) {
        message.append("image=").append(url).append(' ').append(width).append('x').append(height).append(';');
        return this;
    }

    public KakaoTalkLinkMessageBuilder addText(String text) {
        message.append("text=").append(text).append(';');
        return this;
    }

    public KakaoTalkLinkMessageBuilder addAppButton(String text, AppActionBuilder.AppAction action) {
        message.append("button=").append(text).append(' ').append(action).append(';');
        return this;
    }

    public String build() {
        return message.toString();
    }
}
