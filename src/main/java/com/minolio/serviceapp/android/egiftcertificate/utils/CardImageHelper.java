package com.minolio.serviceapp.android.egiftcertificate.utils;

import com.minolio.serviceapp.android.egiftcertificate.R;

/**
 * Images and names of the card companies by their display firm code. The first commit holds no
 * table of those codes (nor the card art), so every company is drawn with the default images and
 * its name is the code it was asked for.
 */
public class CardImageHelper {

    /** The card face of the company. */
    public static int getCardImageRes(String firmCode) {
        return R.drawable.open_logo_defalut;
    }

    /** The card face of the company in one of the sizes the screens use (1 large ... 4 small). */
    public static int getCardTypeImageRes(String firmCode, int type) {
        return R.drawable.open_logo_defalut;
    }

    /** The company's logo in the card lists. */
    public static int getLogo2Res(String firmCode) {
        return R.drawable.open_logo_defalut;
    }

    /** The company's logo in the wallet's main list. */
    public static int getLogo3Res(String firmCode) {
        return R.drawable.open_logo_defalut;
    }

    public static String resolveCompanyName(String firmCode) {
        return firmCode == null ? "" : firmCode;
    }
}
