package com.minolio.serviceapp.android.egiftcertificate.contacts;

/**
 * 더치페이 주소록 화면: WebViewActivity가 따로 부르는 이름이지만 연락처 선택은 ContactsFragment가 한다.
 */
public class DutchpayContactsFragment extends ContactsFragment {
}
