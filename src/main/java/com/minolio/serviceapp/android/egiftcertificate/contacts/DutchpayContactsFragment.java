package com.minolio.serviceapp.android.egiftcertificate.contacts;

/**
 * The address book WebViewActivity opens for dutch pay: picks from the phone's contacts those to
 * split a payment with. The list, search and hand-back to the web page are ContactsFragment's.
 */
public class DutchpayContactsFragment extends ContactsFragment {
}
