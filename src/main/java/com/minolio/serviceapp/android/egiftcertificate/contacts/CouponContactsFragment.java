package com.minolio.serviceapp.android.egiftcertificate.contacts;

/**
 * The address book WebViewActivity opens for the coupon box: picks from the phone's contacts the one
 * to send a coupon to. The list, search and hand-back to the web page are ContactsFragment's.
 */
public class CouponContactsFragment extends ContactsFragment {
}
