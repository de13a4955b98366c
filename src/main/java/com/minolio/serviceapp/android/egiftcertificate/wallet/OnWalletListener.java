package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;

public interface OnWalletListener {
    // 상단 부분 업데이트
    void onUpdateNameLayout();

    // 상단 구성원명
    void onMemNm(String memNm);

    // 하단 부분 업데이트
    // 하단 선물함 개수
    void onNewGift(int newGiftCnt);

    // 하단 더치페이 개수
    void onNewDutchpay(int newDutchPayCnt);

    // 우측 부분 업데이트
    // 알림개수
    void onNotiCnt(int notiCnt);

    // 보유쿠폰개수
    void onCpnCnt(int nmCpn);

    // 내 럭키드로우 수
    void onFortuneCnt(int fortuneCnt);

    // 버즈빌 광고 수신 여부 업데이트
    void onBuzzvilAdsYn(String buzzvilAdsYn);

    // RF Card 메뉴 변경
    void onRfCardMenu(boolean visibility);

    // Buzzvil
    boolean onBuzzvilCheckVisible();
    void onCompleteBuzzvilAds(Bundle mCompleteData);
}
