package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import integrity.ActionCipher;
import integrity.BiasSeed;
import integrity.BundleCipher;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.ExtraCipher;
import integrity.IntentCipher;
import integrity.KeySeed;
import integrity.KeyTable;
import integrity.LinkCipher;
import integrity.MaskSeed;
import integrity.MenuCipher;
import integrity.PadSeed;
import integrity.PageCipher;
import integrity.RouteCipher;
import integrity.SaltSeed;
import integrity.ScreenCipher;
import integrity.ShiftSeed;
import integrity.StepSeed;
import integrity.TabCipher;
import integrity.TwistSeed;

public class WalletActivity extends SlidingFragmentActivity implements
        View.OnClickListener, WalletFragment.WalletInterface,
        MenuFragment.MenuInterface,
        NotificationListFragment.ItemClickInterface {

    private Bundle importantNoticeBundle;
    private SecurePreferences mPreferences;
    private WalletFragment mWalletFragment;

    private void startActivity(int what, Bundle bundle) {
        // Permission, bundle keys and action shared by the menu entries
        String[] permissions = new String[1];
        short permissionSeed = (short) (KeySeed.value() ^ 0x130);
        int[] permissionChars = new int["".length()];
        CharCursor permissionCursor = new CharCursor("");
        int permissionLength = 0;
        while (permissionCursor.hasNext()) {
            int codePoint = permissionCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            permissionChars[permissionLength] = codec.fromValue(codec.toValue(codePoint) - (permissionSeed ^ permissionLength));
            permissionLength++;
        }
        String permission = new String(permissionChars, 0, permissionLength);
        permissions[0] = permission;

        short titleSeed = (short) (MaskSeed.value() ^ 0xffffc07f);
        int[] titleChars = new int["".length()];
        CharCursor titleCursor = new CharCursor("");
        int titleLength = 0;
        while (titleCursor.hasNext()) {
            int codePoint = titleCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            titleChars[titleLength] = codec.fromValue((KeyTable.values[titleLength % KeyTable.values.length] ^ titleSeed + titleSeed + titleLength) + value);
            titleLength++;
        }
        String titleKey = new String(titleChars, 0, titleLength);

        short tokenSeed = (short) (MaskSeed.value() ^ 0xffffee7b);
        int[] tokenChars = new int["".length()];
        CharCursor tokenCursor = new CharCursor("");
        int tokenLength = 0;
        while (tokenCursor.hasNext()) {
            int codePoint = tokenCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            tokenChars[tokenLength] = codec.fromValue(codec.toValue(codePoint) - (tokenSeed + tokenSeed + tokenLength));
            tokenLength++;
        }
        String tokenKey = new String(tokenChars, 0, tokenLength);

        short urlKeySeed = (short) (MaskSeed.value() ^ 0xffffde8c);
        short urlKeyStep = (short) (MaskSeed.value() ^ 0xffffa33f);
        int[] urlKeyChars = new int["".length()];
        CharCursor urlKeyCursor = new CharCursor("");
        int urlKeyLength = 0;
        while (urlKeyCursor.hasNext()) {
            int codePoint = urlKeyCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            urlKeyChars[urlKeyLength] = codec.fromValue(urlKeySeed + urlKeyLength + codec.toValue(codePoint) + urlKeyStep);
            urlKeyLength++;
        }
        String urlKey = new String(urlKeyChars, 0, urlKeyLength);

        short commonActionSeed = (short) (ShiftSeed.value() ^ 0xffffe312);
        int[] commonActionChars = new int["".length()];
        CharCursor commonActionCursor = new CharCursor("");
        int commonActionLength = 0;
        while (commonActionCursor.hasNext()) {
            int codePoint = commonActionCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            commonActionChars[commonActionLength] = codec.fromValue(codec.toValue(codePoint) - (commonActionSeed + commonActionSeed + commonActionSeed + commonActionLength));
            commonActionLength++;
        }
        String commonAction = new String(commonActionChars, 0, commonActionLength);

        short typeSeed = (short) (SaltSeed.value() ^ 0xfffff22d);
        int[] typeChars = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int codePoint = typeCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            typeChars[typeLength] = codec.fromValue(typeSeed + typeSeed + typeLength + codec.toValue(codePoint));
            typeLength++;
        }
        String typeKey = new String(typeChars, 0, typeLength);

        if (what != 23101) {
            if (what != 23102) {
                short paramSeed = (short) (KeySeed.value() ^ 0x28f4);
                short paramStep = (short) (KeySeed.value() ^ 0x278e);
                int[] paramChars = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int codePoint = paramCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    paramChars[paramLength] = codec.fromValue((paramLength * paramStep ^ paramSeed) + codec.toValue(codePoint));
                    paramLength++;
                }
                String paramKey = new String(paramChars, 0, paramLength);
                if (what != 24001) {
                    short linkSeed = (short) (PadSeed.value() ^ 0xfffffd84);
                    int[] linkChars = new int["".length()];
                    CharCursor linkCursor = new CharCursor("");
                    int linkLength = 0;
                    while (linkCursor.hasNext()) {
                        int codePoint = linkCursor.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        linkChars[linkLength] = codec.fromValue(linkSeed + linkSeed + linkSeed + linkLength + codec.toValue(codePoint));
                        linkLength++;
                    }
                    String linkKey = new String(linkChars, 0, linkLength);
                    if (what != 230080) {
                        short bundleActionSeed = (short) (StepSeed.value() ^ 0x6469);
                        short bundleActionStep = (short) (StepSeed.value() ^ 0x2076);
                        int[] bundleActionChars = new int["".length()];
                        CharCursor bundleActionCursor = new CharCursor("");
                        int bundleActionLength = 0;
                        while (bundleActionCursor.hasNext()) {
                            int codePoint = bundleActionCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            int value = codec.toValue(codePoint);
                            bundleActionChars[bundleActionLength] = codec.fromValue((KeyTable.values[bundleActionLength % KeyTable.values.length] ^ bundleActionSeed + bundleActionSeed + bundleActionLength * bundleActionStep) + value);
                            bundleActionLength++;
                        }
                        String bundleAction = new String(bundleActionChars, 0, bundleActionLength);

                        short tabIndexSeed = (short) (KeySeed.value() ^ 0x234);
                        int[] tabIndexChars = new int["".length()];
                        CharCursor tabIndexCursor = new CharCursor("");
                        int tabIndexLength = 0;
                        while (tabIndexCursor.hasNext()) {
                            int codePoint = tabIndexCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            tabIndexChars[tabIndexLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.values[tabIndexLength % KeyTable.values.length] ^ tabIndexSeed + tabIndexLength));
                            tabIndexLength++;
                        }
                        String tabIndexKey = new String(tabIndexChars, 0, tabIndexLength);

                        switch (what) {
                            case 23001: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 260);
                                extras.putString(urlKey, TabCipher.decodeKeyed("", (short) (MaskSeed.value() ^ 0xffff9aab), (short) (MaskSeed.value() ^ 0xffffe5db)));
                                extras.putString(tokenKey, "");
                                extras.putString(titleKey, getString(R.string.menu_charge));
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23002: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 260);
                                extras.putString(urlKey, ActionCipher.decode("", (short) (PadSeed.value() ^ 0xffffc7a0)));
                                extras.putString(tokenKey, "");
                                extras.putString(titleKey, getString(R.string.menu_change));
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23003: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 5);
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23004:
                                new Bundle().putInt(tabIndexKey, 0);
                                startActivityWithData(RouteCipher.decode("", (short) (MaskSeed.value() ^ 0xffffbb0e)));
                                break;
                            case 23005: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 2);
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23006: {
                                if (!Utils.hasPermission(this, permission)) {
                                    ActivityCompat.requestPermissions(this, permissions, 14);
                                    break;
                                }
                                String cameraAction = IntentCipher.decode("", (short) (ShiftSeed.value() ^ 0xffff99cc));
                                Intent intent = new Intent(cameraAction);
                                intent.setPackage(getPackageName());
                                startActivity(intent);
                                break;
                            }
                            case 23007: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 1);
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23008: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 6);
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23009: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 4);
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23010: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 8);
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23011:
                                startActivityWithData(RouteCipher.decodeKeyed("", (short) (StepSeed.value() ^ 0x7d4e), (short) (StepSeed.value() ^ 0xcda)));
                                break;
                            case 23012: {
                                Intent intent = new Intent(commonAction);
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 273);
                                intent.putExtras(extras);
                                intent.setPackage(getPackageName());
                                startActivity(intent);
                                break;
                            }
                            case 23013:
                                startActivityWithData(PageCipher.decode("", (short) (StepSeed.value() ^ 0x53f5)), bundle);
                                break;
                            case 23014: {
                                String link = bundle.getString(linkKey);
                                try {
                                    Utils.openUrl(this, link);
                                } catch (Exception e) {
                                    Logger.logException(e);
                                }
                                break;
                            }
                            case 23015: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 260);
                                extras.putString(urlKey, LinkCipher.decodeKeyed("", (short) (StepSeed.value() ^ 0x468a), (short) (StepSeed.value() ^ 0x5e7e)));
                                extras.putString(tokenKey, "");
                                extras.putString(titleKey, getString(R.string.menu_ssg_money_present));
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23016: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 32);
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23017: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 48);
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23018: {
                                if (!Utils.hasPermission(this, permission)) {
                                    ActivityCompat.requestPermissions(this, permissions, 6);
                                    break;
                                }
                                String cameraAction = ScreenCipher.decodeKeyed("", (short) (SaltSeed.value() ^ 0xffffbc81), (short) (SaltSeed.value() ^ 0xffffd202));
                                Intent intent = new Intent(cameraAction);
                                intent.putExtra(ExtraCipher.decodeKeyed("", (short) (BiasSeed.value() ^ 0x7a90), (short) (BiasSeed.value() ^ 0x62ba)), 1);
                                intent.setPackage(getPackageName());
                                startActivity(intent);
                                break;
                            }
                            case 23019: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 260);
                                extras.putString(urlKey, LinkCipher.decode("", (short) (SaltSeed.value() ^ 0xffffa243)));
                                extras.putString(tokenKey, "");
                                extras.putString(titleKey, getString(R.string.menu_coupon));
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23020: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 131);
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23021:
                                startActivityWithData(BundleCipher.decodeKeyed("", (short) (BiasSeed.value() ^ 0x38e7), (short) (BiasSeed.value() ^ 0x5247)));
                                break;
                            case 23022:
                                break;
                            case 23023:
                                new Bundle().putInt(tabIndexKey, 0);
                                startActivityWithData(ScreenCipher.decode("", (short) (TwistSeed.value() ^ 0xffff934e)));
                                break;
                            case 23024:
                                new Bundle().putInt(tabIndexKey, 0);
                                startActivityWithData(ActionCipher.unpack("", (short) (SaltSeed.value() ^ 0xffffc143)));
                                break;
                            case 23025: {
                                if (mPreferences.getBoolean(TabCipher.decodeKeyed("", (short) (PadSeed.value() ^ 0xffffbf44), (short) (PadSeed.value() ^ 0xffffee8d)), false)) {
                                    long showBarcodeTime = AppManager.getShowBarcodeTime();
                                    long elapsed = System.currentTimeMillis() - showBarcodeTime;
                                    if (showBarcodeTime != 0L && elapsed <= 0L) {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 149);
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    String qrShowAction = ExtraCipher.decode("", (short) (TwistSeed.value() ^ 0xffffa62a));
                                    Intent intent = new Intent(qrShowAction);
                                    intent.putExtra(TabCipher.decode("", (short) (ShiftSeed.value() ^ 0xffffb4f6)), 2);
                                    intent.putExtra(PageCipher.decodeKeyed("", (short) (SaltSeed.value() ^ 0xffffc937), (short) (SaltSeed.value() ^ 0xffffc254)), 5);
                                    intent.putExtra(TabCipher.unpack("", (short) (MaskSeed.value() ^ 0xffffab5f)), 1);
                                    intent.setPackage(getPackageName());
                                    startActivityForResult(intent, 30);
                                    break;
                                }
                                String qrRegisterAction = MenuCipher.decodeKeyed("", (short) (StepSeed.value() ^ 0x416a), (short) (StepSeed.value() ^ 0x2e38));
                                Intent intent = new Intent(qrRegisterAction);
                                intent.setPackage(getPackageName());
                                startActivity(intent);
                                break;
                            }
                            case 23026:
                                startActivityWithData(ActionCipher.decode("", (short) (PadSeed.value() ^ 0xffffc0f2)));
                                break;
                            case 23027: {
                                String logPrefix = IntentCipher.decode("", (short) (PadSeed.value() ^ 0xffff8d8e));
                                Logger.logDebug(logPrefix + importantNoticeBundle);
                                startActivityWithData(RouteCipher.decode("", (short) (ShiftSeed.value() ^ 0xffff9c00)), importantNoticeBundle);
                                break;
                            }
                            case 23028: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 151);
                                extras.putString(ExtraCipher.decodeKeyed("", (short) (SaltSeed.value() ^ 0xffffa386), (short) (SaltSeed.value() ^ 0xffffbb6a)),
                                        LinkCipher.decodeKeyed("", (short) (SaltSeed.value() ^ 0xffffe2a4), (short) (SaltSeed.value() ^ 0xffff91bc)));
                                extras.putString(PageCipher.decode("", (short) (SaltSeed.value() ^ 0xffff8653)), "");
                                extras.putString(RouteCipher.decodeKeyed("", (short) (SaltSeed.value() ^ 0xffffcdb7), (short) (SaltSeed.value() ^ 0xffff914d)), "");
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23029:
                                startActivityWithData(bundleAction, bundle);
                                break;
                            case 23030: {
                                Bundle extras = new Bundle();
                                extras.putInt(ScreenCipher.decodeKeyed("", (short) (KeySeed.value() ^ 0x16af), (short) (KeySeed.value() ^ 0x212d)), 1);
                                startActivityWithData(bundleAction, extras);
                                break;
                            }
                            case 23031:
                                startActivityWithData(LinkCipher.decode("", (short) (SaltSeed.value() ^ 0xffffb02e)));
                                break;
                            default: {
                                short sharedUrlSeed = (short) (BiasSeed.value() ^ 0x1315);
                                int[] sharedUrlChars = new int["".length()];
                                CharCursor sharedUrlCursor = new CharCursor("");
                                int sharedUrlLength = 0;
                                while (sharedUrlCursor.hasNext()) {
                                    int codePoint = sharedUrlCursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    sharedUrlChars[sharedUrlLength] = codec.fromValue((sharedUrlSeed ^ sharedUrlLength) + codec.toValue(codePoint));
                                    sharedUrlLength++;
                                }
                                String sharedUrl = new String(sharedUrlChars, 0, sharedUrlLength);

                                short noticeMessageSeed = (short) (KeySeed.value() ^ 0x361f);
                                short noticeMessageStep = (short) (KeySeed.value() ^ 0x345a);
                                int[] noticeMessageChars = new int["".length()];
                                CharCursor noticeMessageCursor = new CharCursor("");
                                int noticeMessageLength = 0;
                                while (noticeMessageCursor.hasNext()) {
                                    int codePoint = noticeMessageCursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    noticeMessageChars[noticeMessageLength] = codec.fromValue(codec.toValue(codePoint) - (noticeMessageSeed + noticeMessageLength) - noticeMessageStep);
                                    noticeMessageLength++;
                                }
                                String noticeMessage = new String(noticeMessageChars, 0, noticeMessageLength);

                                short noticeKeySeed = (short) (TwistSeed.value() ^ 0xffffc98c);
                                int[] noticeKeyChars = new int["".length()];
                                CharCursor noticeKeyCursor = new CharCursor("");
                                int noticeKeyLength = 0;
                                while (noticeKeyCursor.hasNext()) {
                                    int codePoint = noticeKeyCursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    noticeKeyChars[noticeKeyLength] = codec.fromValue(codec.toValue(codePoint) - (noticeKeySeed + noticeKeyLength));
                                    noticeKeyLength++;
                                }
                                String noticeKey = new String(noticeKeyChars, 0, noticeKeyLength);

                                switch (what) {
                                    case 23033: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 256);
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23034: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        extras.putString(urlKey, BundleCipher.decodeKeyed("", (short) (StepSeed.value() ^ 0x60b5), (short) (StepSeed.value() ^ 0x3478)));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_giftcode));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23035: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (StepSeed.value() ^ 0x3dc5);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue((urlSeed ^ urlLength) + codec.toValue(codePoint));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_afficard));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23036: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (TwistSeed.value() ^ 0xffffbf3e);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint)
                                                    - (KeyTable.values[urlLength % KeyTable.values.length] ^ urlSeed + urlLength));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_delivery));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23037: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        extras.putString(urlKey, sharedUrl);
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_paycon));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23038: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (ShiftSeed.value() ^ 0xffffb87d);
                                        short urlStep = (short) (ShiftSeed.value() ^ 0xffffbe1a);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            int value = codec.toValue(codePoint);
                                            urlChars[urlLength] = codec.fromValue((KeyTable.values[urlLength % KeyTable.values.length] ^ urlSeed + urlSeed + urlLength * urlStep)
                                                    + value);
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_flower));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23039: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (ShiftSeed.value() ^ 0xffffb748);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(urlSeed + urlSeed + urlSeed + urlLength + codec.toValue(codePoint));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_smart_store));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23040: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (StepSeed.value() ^ 0x694d);
                                        short urlStep = (short) (StepSeed.value() ^ 0x735a);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue((urlLength * urlStep ^ urlSeed) + codec.toValue(codePoint));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_fin_insu));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23041: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (ShiftSeed.value() ^ 0xffff9d75);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(urlSeed + urlSeed + urlLength + codec.toValue(codePoint));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_loan));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23042: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 130);
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23043: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (PadSeed.value() ^ 0xffffa18c);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint) - (urlSeed + urlSeed + urlSeed + urlLength));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_assurance));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23044: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 261);
                                        short urlSeed = (short) (MaskSeed.value() ^ 0xffffd98b);
                                        short urlStep = (short) (MaskSeed.value() ^ 0xffff8f45);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(urlSeed + urlLength + codec.toValue(codePoint) + urlStep);
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_insurance_samsung));
                                        extras.putString(noticeKey, noticeMessage);
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23045: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 261);
                                        short urlSeed = (short) (StepSeed.value() ^ 0x4032);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint) - (urlSeed + urlSeed + urlLength));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_insurance_db));
                                        extras.putString(noticeKey, noticeMessage);
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23046: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 261);
                                        short urlSeed = (short) (SaltSeed.value() ^ 0xffff9bc2);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            int value = codec.toValue(codePoint);
                                            urlChars[urlLength] = codec.fromValue((KeyTable.values[urlLength % KeyTable.values.length] ^ urlSeed + urlSeed + urlLength) + value);
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_insurance_lina));
                                        extras.putString(noticeKey, noticeMessage);
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23047: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 261);
                                        short urlSeed = (short) (TwistSeed.value() ^ 0xfffffae8);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint) - (urlSeed ^ urlLength));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_insurance_ezgoing));
                                        extras.putString(noticeKey, noticeMessage);
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23048: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (KeySeed.value() ^ 0x5649);
                                        short urlStep = (short) (KeySeed.value() ^ 0x5007);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(urlSeed + urlLength + codec.toValue(codePoint) - urlStep);
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_non_face_acct));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23049: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short sourceKeySeed = (short) (MaskSeed.value() ^ 0xffff934b);
                                        int[] sourceKeyChars = new int["".length()];
                                        CharCursor sourceKeyCursor = new CharCursor("");
                                        int sourceKeyLength = 0;
                                        while (sourceKeyCursor.hasNext()) {
                                            int codePoint = sourceKeyCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            sourceKeyChars[sourceKeyLength] = codec.fromValue(sourceKeySeed + sourceKeyLength + codec.toValue(codePoint));
                                            sourceKeyLength++;
                                        }
                                        extras.putString(urlKey, bundle.getString(new String(sourceKeyChars, 0, sourceKeyLength), ""));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, "");
                                        extras.putString(noticeKey, noticeMessage);
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23050: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 261);
                                        short sourceKeySeed = (short) (KeySeed.value() ^ 0x4895);
                                        short sourceKeyStep = (short) (KeySeed.value() ^ 0x34c4);
                                        int[] sourceKeyChars = new int["".length()];
                                        CharCursor sourceKeyCursor = new CharCursor("");
                                        int sourceKeyLength = 0;
                                        while (sourceKeyCursor.hasNext()) {
                                            int codePoint = sourceKeyCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            sourceKeyChars[sourceKeyLength] = codec.fromValue(codec.toValue(codePoint) - (sourceKeyLength * sourceKeyStep ^ sourceKeySeed));
                                            sourceKeyLength++;
                                        }
                                        extras.putString(urlKey, bundle.getString(new String(sourceKeyChars, 0, sourceKeyLength), ""));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, "");
                                        extras.putString(noticeKey, noticeMessage);
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23051: {
                                        short actionSeed = (short) (BiasSeed.value() ^ 0x7960);
                                        short actionStep = (short) (BiasSeed.value() ^ 0x37f);
                                        int[] actionChars = new int["".length()];
                                        CharCursor actionCursor = new CharCursor("");
                                        int actionLength = 0;
                                        while (actionCursor.hasNext()) {
                                            int codePoint = actionCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            actionChars[actionLength] = codec.fromValue(codec.toValue(codePoint)
                                                    - (KeyTable.values[actionLength % KeyTable.values.length] ^ actionLength * actionStep + actionSeed));
                                            actionLength++;
                                        }
                                        startActivityWithData(new String(actionChars, 0, actionLength), null);
                                        break;
                                    }
                                    case 23052: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (SaltSeed.value() ^ 0xffffd232);
                                        short urlStep = (short) (SaltSeed.value() ^ 0xffff85a6);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint) - (urlSeed + urlLength) + urlStep);
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_kbank));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23053: {
                                        short actionSeed = (short) (ShiftSeed.value() ^ 0xffffc309);
                                        int[] actionChars = new int["".length()];
                                        CharCursor actionCursor = new CharCursor("");
                                        int actionLength = 0;
                                        while (actionCursor.hasNext()) {
                                            int codePoint = actionCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            actionChars[actionLength] = codec.fromValue(codec.toValue(codePoint) - (actionSeed + actionLength));
                                            actionLength++;
                                        }
                                        startActivityWithData(new String(actionChars, 0, actionLength), null);
                                        break;
                                    }
                                    case 23054: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (ShiftSeed.value() ^ 0xffffad8a);
                                        short urlStep = (short) (ShiftSeed.value() ^ 0xffff8c04);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint) - (urlSeed + urlLength) - urlStep);
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_adpack));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23055: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (StepSeed.value() ^ 0x13f2);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue((urlSeed ^ urlLength) + codec.toValue(codePoint));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_self));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23056: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (ShiftSeed.value() ^ 0xffff8c53);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint)
                                                    - (KeyTable.values[urlLength % KeyTable.values.length] ^ urlSeed + urlLength));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_fin_p2p));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23057: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (PadSeed.value() ^ 0xffffb753);
                                        short urlStep = (short) (PadSeed.value() ^ 0xffffeb94);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            int value = codec.toValue(codePoint);
                                            urlChars[urlLength] = codec.fromValue((KeyTable.values[urlLength % KeyTable.values.length] ^ urlSeed + urlSeed + urlLength * urlStep)
                                                    + value);
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_chatbot));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23058: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 2);
                                        short extraKeySeed = (short) (MaskSeed.value() ^ 0xffffd9d4);
                                        short extraKeyStep = (short) (MaskSeed.value() ^ 0xfffff8f0);
                                        int[] extraKeyChars = new int["".length()];
                                        CharCursor extraKeyCursor = new CharCursor("");
                                        int extraKeyLength = 0;
                                        while (extraKeyCursor.hasNext()) {
                                            int codePoint = extraKeyCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            extraKeyChars[extraKeyLength] = codec.fromValue((extraKeyLength * extraKeyStep ^ extraKeySeed) + codec.toValue(codePoint));
                                            extraKeyLength++;
                                        }
                                        String extraKey = new String(extraKeyChars, 0, extraKeyLength);
                                        short extraValueSeed = (short) (MaskSeed.value() ^ 0xffffc2e4);
                                        int[] extraValueChars = new int["".length()];
                                        CharCursor extraValueCursor = new CharCursor("");
                                        int extraValueLength = 0;
                                        while (extraValueCursor.hasNext()) {
                                            int codePoint = extraValueCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            extraValueChars[extraValueLength] = codec.fromValue(extraValueSeed + extraValueSeed + extraValueSeed + extraValueLength + codec.toValue(codePoint));
                                            extraValueLength++;
                                        }
                                        extras.putString(extraKey, new String(extraValueChars, 0, extraValueLength));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23059: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (KeySeed.value() ^ 0x2f16);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(urlSeed + urlSeed + urlLength + codec.toValue(codePoint));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_mymoney));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23060: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (StepSeed.value() ^ 0x5722);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint) - (urlSeed + urlSeed + urlSeed + urlLength));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_saving));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23061: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (ShiftSeed.value() ^ 0xffffdd73);
                                        short urlStep = (short) (ShiftSeed.value() ^ 0xffffadc6);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(urlSeed + urlLength + codec.toValue(codePoint) + urlStep);
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_use));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23062: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (StepSeed.value() ^ 0x1f1c);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint) - (urlSeed + urlSeed + urlLength));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_fin_account));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23063: {
                                        if (!Utils.hasPermission(this, permission)) {
                                            ActivityCompat.requestPermissions(this, permissions, 23);
                                            break;
                                        }
                                        short actionSeed = (short) (TwistSeed.value() ^ 0xffffb25d);
                                        int[] actionChars = new int["".length()];
                                        CharCursor actionCursor = new CharCursor("");
                                        int actionLength = 0;
                                        while (actionCursor.hasNext()) {
                                            int codePoint = actionCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            int value = codec.toValue(codePoint);
                                            actionChars[actionLength] = codec.fromValue((KeyTable.values[actionLength % KeyTable.values.length] ^ actionSeed + actionSeed + actionLength) + value);
                                            actionLength++;
                                        }
                                        String action = new String(actionChars, 0, actionLength);
                                        Intent intent = new Intent(action);
                                        intent.setPackage(getPackageName());
                                        startActivity(intent);
                                        break;
                                    }
                                    case 23064:
                                        if (!TextUtils.isEmpty(mWalletFragment.getSideBarUrl())) {
                                            Bundle extras = new Bundle();
                                            extras.putInt(typeKey, 260);
                                            extras.putString(urlKey, mWalletFragment.getSideBarUrl());
                                            extras.putString(tokenKey, "");
                                            extras.putString(titleKey, "");
                                            startActivityWithData(commonAction, extras);
                                        }
                                        break;
                                    case 23065: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (MaskSeed.value() ^ 0xffffd16d);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint) - (urlSeed ^ urlLength));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_ssgmoney_autocharge));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23066: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (SaltSeed.value() ^ 0xfffff812);
                                        short urlStep = (short) (SaltSeed.value() ^ 0xffffa70a);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(urlSeed + urlLength + codec.toValue(codePoint) - urlStep);
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_paper));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23067: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        extras.putString(urlKey, sharedUrl);
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_paper_main));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23068: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (PadSeed.value() ^ 0xfffffc46);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(urlSeed + urlLength + codec.toValue(codePoint));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_paper_orderlist));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23069: {
                                        short actionSeed = (short) (StepSeed.value() ^ 0x5a6a);
                                        short actionStep = (short) (StepSeed.value() ^ 0x676c);
                                        int[] actionChars = new int["".length()];
                                        CharCursor actionCursor = new CharCursor("");
                                        int actionLength = 0;
                                        while (actionCursor.hasNext()) {
                                            int codePoint = actionCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            actionChars[actionLength] = codec.fromValue(codec.toValue(codePoint) - (actionLength * actionStep ^ actionSeed));
                                            actionLength++;
                                        }
                                        String action = new String(actionChars, 0, actionLength);
                                        Intent intent = new Intent(action);
                                        intent.setPackage(getPackageName());
                                        startActivity(intent);
                                        break;
                                    }
                                    case 23070: {
                                        short actionSeed = (short) (PadSeed.value() ^ 0xffffdb6a);
                                        short actionStep = (short) (PadSeed.value() ^ 0xffffe5b4);
                                        int[] actionChars = new int["".length()];
                                        CharCursor actionCursor = new CharCursor("");
                                        int actionLength = 0;
                                        while (actionCursor.hasNext()) {
                                            int codePoint = actionCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            actionChars[actionLength] = codec.fromValue(codec.toValue(codePoint)
                                                    - (KeyTable.values[actionLength % KeyTable.values.length] ^ actionLength * actionStep + actionSeed));
                                            actionLength++;
                                        }
                                        String action = new String(actionChars, 0, actionLength);
                                        Intent intent = new Intent(action);
                                        intent.setPackage(getPackageName());
                                        startActivity(intent);
                                        break;
                                    }
                                    default: {
                                        Application application = getApplication();
                                        short toastSeed = (short) (SaltSeed.value() ^ 0xffff98e7);
                                        short toastStep = (short) (SaltSeed.value() ^ 0xffffedbc);
                                        int[] toastChars = new int["".length()];
                                        CharCursor toastCursor = new CharCursor("");
                                        int toastLength = 0;
                                        while (toastCursor.hasNext()) {
                                            int codePoint = toastCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            toastChars[toastLength] = codec.fromValue(codec.toValue(codePoint) - (toastSeed + toastLength) + toastStep);
                                            toastLength++;
                                        }
                                        String toastPrefix = new String(toastChars, 0, toastLength);
                                        Toast.makeText(application, toastPrefix + what, Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    } else {
                        // Copy the known extras of the incoming bundle
                        Bundle extras = new Bundle();
                        if (bundle != null && bundle.containsKey(linkKey)) {
                            extras.putString(linkKey, bundle.getString(linkKey));
                        }
                        if (bundle != null && bundle.containsKey(paramKey)) {
                            extras.putString(paramKey, bundle.getString(paramKey));
                        }
                        if (bundle != null) {
                            String extraKey = ExtraCipher.decode("", (short) (SaltSeed.value() ^ 0xffffc5b8));
                            if (bundle.containsKey(extraKey)) {
                                extras.putString(extraKey, bundle.getString(extraKey));
                            }
                        }
                        extras.putInt(typeKey, 97);
                        startActivityWithData(commonAction, extras);
                    }
                } else {
                    Bundle extras = new Bundle();
                    extras.putInt(typeKey, 129);
                    if (bundle != null) {
                        String extraKey = TabCipher.decode("", (short) (PadSeed.value() ^ 0xffff9ad0));
                        if (bundle.containsKey(extraKey)) {
                            extras.putString(extraKey, bundle.getString(extraKey));
                        }
                    }
                    if (bundle != null && bundle.containsKey(paramKey)) {
                        extras.putString(paramKey, bundle.getString(paramKey));
                    }
                    startActivityWithData(commonAction, extras);
                }
            } else {
                Bundle extras = new Bundle();
                extras.putInt(typeKey, 260);
                extras.putString(urlKey, PageCipher.decodeKeyed("", (short) (PadSeed.value() ^ 0xffff9a00), (short) (PadSeed.value() ^ 0xfffffe3b)));
                extras.putString(tokenKey, "");
                extras.putString(titleKey, getString(R.string.menu_ssgmoney_charge_phone));
                startActivityWithData(commonAction, extras);
            }
        } else {
            Bundle extras = new Bundle();
            extras.putInt(typeKey, 260);
            extras.putString(urlKey, TabCipher.unpack("", (short) (MaskSeed.value() ^ 0xfffff432)));
            extras.putString(tokenKey, "");
            extras.putString(titleKey, getString(R.string.menu_ssgmoney_charge));
            startActivityWithData(commonAction, extras);
        }
    }

}
