package com.minolio.serviceapp.android.egiftcertificate.contacts;

/**
 * 쿠폰함 보내기 주소록 화면: WebViewActivity가 따로 부르는 이름이지만 연락처 선택은 ContactsFragment가 한다.
 */
public class CouponContactsFragment extends ContactsFragment {
}
