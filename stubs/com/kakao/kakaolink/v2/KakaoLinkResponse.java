/*
 * Stand-in for the Kakao link response (Kakao SDK not served): carries nothing, since no link is ever sent.
 */
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
}
