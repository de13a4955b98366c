package com.minolio.serviceapp.android.egiftcertificate.wallet;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.EncodedLabel;
import integrity.HiddenText;
import integrity.KeyTable;
import integrity.KeyedStringDecoder;
import integrity.LiteralDecoder;
import integrity.MaskedString;
import app.integrity.MersenneRandom;
import integrity.ObscuredText;
import integrity.ProtectedString;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;
import integrity.ShiftedString;
import integrity.StringCipher;
import integrity.TextScrambler;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener{

    private void menuLink(String key, String cardNo) {
        // Menu keys, bundle keys and intent actions are kept encoded and decoded on each call.
        String[] permissions = new String[1];
        short permissionSeed = (short) (SeedState.getKey() ^ 0xffffe142);
        int[] permissionCodes = new int["".length()];
        CharCursor permissionCursor = new CharCursor("");
        int permissionLength = 0;
        while (permissionCursor.hasNext()) {
            int codePoint = permissionCursor.next();
            CharCodec codec = CharCodec.forIndex(codePoint);
            permissionCodes[permissionLength] = codec.decode(permissionSeed + permissionSeed + permissionLength + codec.encode(codePoint));
            permissionLength++;
        }
        permissions[0] = new String(permissionCodes, 0, permissionLength);
        if (TextUtils.isEmpty(key)) {
            short messageSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffd0af);
            short messageStep = (short) (SeededRandom.getRandomInt() ^ 0xffff98c8);
            int[] messageCodes = new int["".length()];
            CharCursor messageCursor = new CharCursor("");
            int messageLength = 0;
            while (messageCursor.hasNext()) {
                int codePoint = messageCursor.next();
                CharCodec codec = CharCodec.forIndex(codePoint);
                messageCodes[messageLength] = codec.decode((messageLength * messageStep ^ messageSeed) + codec.encode(codePoint));
                messageLength++;
            }
            Logger.logDebug(new String(messageCodes, 0, messageLength));
        } else {
            short restartSeed = (short) (SeededRandom2.getRandomSeed() ^ 0x6921);
            int[] restartCodes = new int["".length()];
            CharCursor restartCursor = new CharCursor("");
            int restartLength = 0;
            while (restartCursor.hasNext()) {
                int codePoint = restartCursor.next();
                CharCodec codec = CharCodec.forIndex(codePoint);
                restartCodes[restartLength] = codec.decode(restartSeed + restartSeed + restartSeed + restartLength + codec.encode(codePoint));
                restartLength++;
            }
            if (key.equals(new String(restartCodes, 0, restartLength))) {
                Utils.restartTransparencyActivity(getActivity());
            } else {
                short type97Seed = (short) (SeedState.getKey() ^ 0xffffd2ef);
                short type97Step = (short) (SeedState.getKey() ^ 0xffffeb41);
                int[] type97Codes = new int["".length()];
                CharCursor type97Cursor = new CharCursor("");
                int type97Length = 0;
                while (type97Cursor.hasNext()) {
                    int codePoint = type97Cursor.next();
                    CharCodec codec = CharCodec.forIndex(codePoint);
                    int encoded = codec.encode(codePoint);
                    type97Codes[type97Length] = codec.decode((KeyTable.table[type97Length % KeyTable.table.length] ^ type97Seed + type97Seed + type97Length * type97Step) + encoded);
                    type97Length++;
                }
                boolean isType97 = key.equals(new String(type97Codes, 0, type97Length));
                short extraValueSeed = (short) (MersenneRandom.nextInt() ^ 0xffffaa18);
                int[] extraValueCodes = new int["".length()];
                CharCursor extraValueCursor = new CharCursor("");
                int extraValueLength = 0;
                while (extraValueCursor.hasNext()) {
                    int codePoint = extraValueCursor.next();
                    CharCodec codec = CharCodec.forIndex(codePoint);
                    extraValueCodes[extraValueLength] = codec.decode(codec.encode(codePoint) - (KeyTable.table[extraValueLength % KeyTable.table.length] ^ extraValueSeed + extraValueLength));
                    extraValueLength++;
                }
                String extraValue = new String(extraValueCodes, 0, extraValueLength);
                short extraKeySeed = (short) (MersenneRandom.nextInt() ^ 0xffffdc9c);
                int[] extraKeyCodes = new int["".length()];
                CharCursor extraKeyCursor = new CharCursor("");
                int extraKeyLength = 0;
                while (extraKeyCursor.hasNext()) {
                    int codePoint = extraKeyCursor.next();
                    CharCodec codec = CharCodec.forIndex(codePoint);
                    extraKeyCodes[extraKeyLength] = codec.decode((extraKeySeed ^ extraKeyLength) + codec.encode(codePoint));
                    extraKeyLength++;
                }
                String extraKey = new String(extraKeyCodes, 0, extraKeyLength);
                short typeKeySeed = (short) (SeedRegistry.getSeed() ^ 0xffffe62a);
                short typeKeyStep = (short) (SeedRegistry.getSeed() ^ 0xffffd224);
                int[] typeKeyCodes = new int["".length()];
                CharCursor typeKeyCursor = new CharCursor("");
                int typeKeyLength = 0;
                while (typeKeyCursor.hasNext()) {
                    int codePoint = typeKeyCursor.next();
                    CharCodec codec = CharCodec.forIndex(codePoint);
                    typeKeyCodes[typeKeyLength] = codec.decode(codec.encode(codePoint) - (typeKeySeed + typeKeyLength) - typeKeyStep);
                    typeKeyLength++;
                }
                String typeKey = new String(typeKeyCodes, 0, typeKeyLength);
                short detailActionSeed = (short) (SeedSource.getSeed() ^ 0xffff8364);
                int[] detailActionCodes = new int["".length()];
                CharCursor detailActionCursor = new CharCursor("");
                int detailActionLength = 0;
                while (detailActionCursor.hasNext()) {
                    int codePoint = detailActionCursor.next();
                    CharCodec codec = CharCodec.forIndex(codePoint);
                    detailActionCodes[detailActionLength] = codec.decode(codec.encode(codePoint) - (detailActionSeed + detailActionLength));
                    detailActionLength++;
                }
                String detailAction = new String(detailActionCodes, 0, detailActionLength);
                if (isType97) {
                    Intent intent = new Intent(detailAction);
                    Bundle bundle = new Bundle();
                    short valueKeySeed = (short) (SeedState.getKey() ^ 0xfffff34e);
                    short valueKeyStep = (short) (SeedState.getKey() ^ 0xfffffb9a);
                    int[] valueKeyCodes = new int["".length()];
                    CharCursor valueKeyCursor = new CharCursor("");
                    int valueKeyLength = 0;
                    while (valueKeyCursor.hasNext()) {
                        int codePoint = valueKeyCursor.next();
                        CharCodec codec = CharCodec.forIndex(codePoint);
                        valueKeyCodes[valueKeyLength] = codec.decode(codec.encode(codePoint) - (valueKeySeed + valueKeyLength) + valueKeyStep);
                        valueKeyLength++;
                    }
                    bundle.putString(new String(valueKeyCodes, 0, valueKeyLength), cardNo);
                    bundle.putString(extraKey, extraValue);
                    short pageKeySeed = (short) (SeedState.getKey() ^ 0xffffa3b3);
                    short pageKeyStep = (short) (SeedState.getKey() ^ 0xffff86fb);
                    int[] pageKeyCodes = new int["".length()];
                    CharCursor pageKeyCursor = new CharCursor("");
                    int pageKeyLength = 0;
                    while (pageKeyCursor.hasNext()) {
                        int codePoint = pageKeyCursor.next();
                        CharCodec codec = CharCodec.forIndex(codePoint);
                        pageKeyCodes[pageKeyLength] = codec.decode(codec.encode(codePoint) - (KeyTable.table[pageKeyLength % KeyTable.table.length] ^ pageKeyLength * pageKeyStep + pageKeySeed));
                        pageKeyLength++;
                    }
                    String pageKey = new String(pageKeyCodes, 0, pageKeyLength);
                    short pageValueSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffdc39);
                    short pageValueStep = (short) (SeededRandom.getRandomInt() ^ 0xffffb0cb);
                    int[] pageValueCodes = new int["".length()];
                    CharCursor pageValueCursor = new CharCursor("");
                    int pageValueLength = 0;
                    while (pageValueCursor.hasNext()) {
                        int codePoint = pageValueCursor.next();
                        CharCodec codec = CharCodec.forIndex(codePoint);
                        pageValueCodes[pageValueLength] = codec.decode(codec.encode(codePoint) - (pageValueLength * pageValueStep ^ pageValueSeed));
                        pageValueLength++;
                    }
                    bundle.putString(pageKey, new String(pageValueCodes, 0, pageValueLength));
                    bundle.putInt(typeKey, 97);
                    intent.putExtras(bundle);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                } else {
                    short dispatchSeed = (short) (SeedRegistry.getSeed() ^ 0xffffd692);
                    int[] dispatchCodes = new int["".length()];
                    CharCursor dispatchCursor = new CharCursor("");
                    int dispatchLength = 0;
                    while (dispatchCursor.hasNext()) {
                        int codePoint = dispatchCursor.next();
                        CharCodec codec = CharCodec.forIndex(codePoint);
                        dispatchCodes[dispatchLength] = codec.decode(dispatchSeed + dispatchLength + codec.encode(codePoint));
                        dispatchLength++;
                    }
                    if (key.equals(new String(dispatchCodes, 0, dispatchLength))) {
                        Utils.dispatchIntentReflectively(getActivity(), cardNo);
                    } else {
                        short type129Seed = (short) (SeededRandom.getRandomInt() ^ 0xffffabba);
                        short type129Step = (short) (SeededRandom.getRandomInt() ^ 0xffff878c);
                        int[] type129Codes = new int["".length()];
                        CharCursor type129Cursor = new CharCursor("");
                        int type129Length = 0;
                        while (type129Cursor.hasNext()) {
                            int codePoint = type129Cursor.next();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            type129Codes[type129Length] = codec.decode(type129Seed + type129Length + codec.encode(codePoint) - type129Step);
                            type129Length++;
                        }
                        if (key.equals(new String(type129Codes, 0, type129Length))) {
                            Intent intent = new Intent(detailAction);
                            Bundle bundle = new Bundle();
                            short valueKeySeed = (short) (SeedRegistry.getSeed() ^ 0xffff9434);
                            int[] valueKeyCodes = new int["".length()];
                            CharCursor valueKeyCursor = new CharCursor("");
                            int valueKeyLength = 0;
                            while (valueKeyCursor.hasNext()) {
                                int codePoint = valueKeyCursor.next();
                                CharCodec codec = CharCodec.forIndex(codePoint);
                                valueKeyCodes[valueKeyLength] = codec.decode(codec.encode(codePoint) - (valueKeySeed ^ valueKeyLength));
                                valueKeyLength++;
                            }
                            bundle.putString(new String(valueKeyCodes, 0, valueKeyLength), cardNo);
                            bundle.putString(extraKey, extraValue);
                            bundle.putInt(typeKey, 129);
                            intent.putExtras(bundle);
                            intent.setPackage(getActivity().getPackageName());
                            startActivity(intent);
                        } else {
                            short directActionMenuSeed = (short) (MersenneRandom.nextInt() ^ 0xffff93e9);
                            int[] directActionMenuCodes = new int["".length()];
                            CharCursor directActionMenuCursor = new CharCursor("");
                            int directActionMenuLength = 0;
                            while (directActionMenuCursor.hasNext()) {
                                int codePoint = directActionMenuCursor.next();
                                CharCodec codec = CharCodec.forIndex(codePoint);
                                int encoded = codec.encode(codePoint);
                                directActionMenuCodes[directActionMenuLength] = codec.decode((KeyTable.table[directActionMenuLength % KeyTable.table.length] ^ directActionMenuSeed + directActionMenuSeed + directActionMenuLength) + encoded);
                                directActionMenuLength++;
                            }
                            if (key.equals(new String(directActionMenuCodes, 0, directActionMenuLength))) {
                                short actionSeed = (short) (SeedSource.getSeed() ^ 0xfffff62f);
                                int[] actionCodes = new int["".length()];
                                CharCursor actionCursor = new CharCursor("");
                                int actionLength = 0;
                                while (actionCursor.hasNext()) {
                                    int codePoint = actionCursor.next();
                                    CharCodec codec = CharCodec.forIndex(codePoint);
                                    actionCodes[actionLength] = codec.decode(codec.encode(codePoint) - (actionSeed + actionSeed + actionLength));
                                    actionLength++;
                                }
                                String action = new String(actionCodes, 0, actionLength);
                                Intent intent = new Intent(action);
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                            } else {
                                short otherActionMenuSeed = (short) (MersenneRandom.nextInt() ^ 0xffffee34);
                                short otherActionMenuStep = (short) (MersenneRandom.nextInt() ^ 0xffffcc81);
                                int[] otherActionMenuCodes = new int["".length()];
                                CharCursor otherActionMenuCursor = new CharCursor("");
                                int otherActionMenuLength = 0;
                                while (otherActionMenuCursor.hasNext()) {
                                    int codePoint = otherActionMenuCursor.next();
                                    CharCodec codec = CharCodec.forIndex(codePoint);
                                    otherActionMenuCodes[otherActionMenuLength] = codec.decode(otherActionMenuSeed + otherActionMenuLength + codec.encode(codePoint) + otherActionMenuStep);
                                    otherActionMenuLength++;
                                }
                                if (key.equals(new String(otherActionMenuCodes, 0, otherActionMenuLength))) {
                                    short actionSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffc81b);
                                    int[] actionCodes = new int["".length()];
                                    CharCursor actionCursor = new CharCursor("");
                                    int actionLength = 0;
                                    while (actionCursor.hasNext()) {
                                        int codePoint = actionCursor.next();
                                        CharCodec codec = CharCodec.forIndex(codePoint);
                                        actionCodes[actionLength] = codec.decode(codec.encode(codePoint) - (actionSeed + actionSeed + actionSeed + actionLength));
                                        actionLength++;
                                    }
                                    String action = new String(actionCodes, 0, actionLength);
                                    Intent intent = new Intent(action);
                                    intent.setPackage(getActivity().getPackageName());
                                    startActivity(intent);
                                } else {
                                    short permission14MenuSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffb1ce);
                                    int[] permission14MenuCodes = new int["".length()];
                                    CharCursor permission14MenuCursor = new CharCursor("");
                                    int permission14MenuLength = 0;
                                    while (permission14MenuCursor.hasNext()) {
                                        int codePoint = permission14MenuCursor.next();
                                        CharCodec codec = CharCodec.forIndex(codePoint);
                                        permission14MenuCodes[permission14MenuLength] = codec.decode(permission14MenuSeed + permission14MenuSeed + permission14MenuLength + codec.encode(codePoint));
                                        permission14MenuLength++;
                                    }
                                    if (key.equals(new String(permission14MenuCodes, 0, permission14MenuLength))) {
                                        if (!Utils.hasPermission(getActivity(), permissions[0])) {
                                            ActivityCompat.requestPermissions(getActivity(), permissions, 14);
                                        } else {
                                            short actionSeed = (short) (RandomSource.nextInt2() ^ 0x57f8);
                                            short actionStep = (short) (RandomSource.nextInt2() ^ 0x127);
                                            int[] actionCodes = new int["".length()];
                                            CharCursor actionCursor = new CharCursor("");
                                            int actionLength = 0;
                                            while (actionCursor.hasNext()) {
                                                int codePoint = actionCursor.next();
                                                CharCodec codec = CharCodec.forIndex(codePoint);
                                                actionCodes[actionLength] = codec.decode((actionLength * actionStep ^ actionSeed) + codec.encode(codePoint));
                                                actionLength++;
                                            }
                                            String action = new String(actionCodes, 0, actionLength);
                                            Intent intent = new Intent(action);
                                            intent.setPackage(getActivity().getPackageName());
                                            startActivity(intent);
                                        }
                                    } else {
                                        short permission6MenuSeed = (short) (SeedRegistry.getSeed() ^ 0xffffd30c);
                                        int[] permission6MenuCodes = new int["".length()];
                                        CharCursor permission6MenuCursor = new CharCursor("");
                                        int permission6MenuLength = 0;
                                        while (permission6MenuCursor.hasNext()) {
                                            int codePoint = permission6MenuCursor.next();
                                            CharCodec codec = CharCodec.forIndex(codePoint);
                                            permission6MenuCodes[permission6MenuLength] = codec.decode(permission6MenuSeed + permission6MenuSeed + permission6MenuSeed + permission6MenuLength + codec.encode(codePoint));
                                            permission6MenuLength++;
                                        }
                                        if (key.equals(new String(permission6MenuCodes, 0, permission6MenuLength))) {
                                            if (!Utils.hasPermission(getActivity(), permissions[0])) {
                                                ActivityCompat.requestPermissions(getActivity(), permissions, 6);
                                            } else {
                                                short actionSeed = (short) (Random2.nextInt() ^ 0x27f4);
                                                short actionStep = (short) (Random2.nextInt() ^ 0x297d);
                                                int[] actionCodes = new int["".length()];
                                                CharCursor actionCursor = new CharCursor("");
                                                int actionLength = 0;
                                                while (actionCursor.hasNext()) {
                                                    int codePoint = actionCursor.next();
                                                    CharCodec codec = CharCodec.forIndex(codePoint);
                                                    int encoded = codec.encode(codePoint);
                                                    actionCodes[actionLength] = codec.decode((KeyTable.table[actionLength % KeyTable.table.length] ^ actionSeed + actionSeed + actionLength * actionStep) + encoded);
                                                    actionLength++;
                                                }
                                                String action = new String(actionCodes, 0, actionLength);
                                                Intent intent = new Intent(action);
                                                intent.setPackage(getActivity().getPackageName());
                                                startActivity(intent);
                                            }
                                        } else {
                                            short couponMenuSeed = (short) (RandomSource.nextInt2() ^ 0x7611);
                                            int[] couponMenuCodes = new int["".length()];
                                            CharCursor couponMenuCursor = new CharCursor("");
                                            int couponMenuLength = 0;
                                            while (couponMenuCursor.hasNext()) {
                                                int codePoint = couponMenuCursor.next();
                                                CharCodec codec = CharCodec.forIndex(codePoint);
                                                couponMenuCodes[couponMenuLength] = codec.decode(codec.encode(codePoint) - (KeyTable.table[couponMenuLength % KeyTable.table.length] ^ couponMenuSeed + couponMenuLength));
                                                couponMenuLength++;
                                            }
                                            boolean isCouponMenu = key.equals(new String(couponMenuCodes, 0, couponMenuLength));
                                            short titleKeySeed = (short) (Random2.nextInt() ^ 0x4f30);
                                            int[] titleKeyCodes = new int["".length()];
                                            CharCursor titleKeyCursor = new CharCursor("");
                                            int titleKeyLength = 0;
                                            while (titleKeyCursor.hasNext()) {
                                                int codePoint = titleKeyCursor.next();
                                                CharCodec codec = CharCodec.forIndex(codePoint);
                                                titleKeyCodes[titleKeyLength] = codec.decode((titleKeySeed ^ titleKeyLength) + codec.encode(codePoint));
                                                titleKeyLength++;
                                            }
                                            String titleKey = new String(titleKeyCodes, 0, titleKeyLength);
                                            short emptyKeySeed = (short) (Random2.nextInt() ^ 0x67f2);
                                            short emptyKeyStep = (short) (Random2.nextInt() ^ 0x5c13);
                                            int[] emptyKeyCodes = new int["".length()];
                                            CharCursor emptyKeyCursor = new CharCursor("");
                                            int emptyKeyLength = 0;
                                            while (emptyKeyCursor.hasNext()) {
                                                int codePoint = emptyKeyCursor.next();
                                                CharCodec codec = CharCodec.forIndex(codePoint);
                                                emptyKeyCodes[emptyKeyLength] = codec.decode(codec.encode(codePoint) - (emptyKeySeed + emptyKeyLength) - emptyKeyStep);
                                                emptyKeyLength++;
                                            }
                                            String emptyKey = new String(emptyKeyCodes, 0, emptyKeyLength);
                                            short targetKeySeed = (short) (SeededRandom2.getRandomSeed() ^ 0x5efb);
                                            int[] targetKeyCodes = new int["".length()];
                                            CharCursor targetKeyCursor = new CharCursor("");
                                            int targetKeyLength = 0;
                                            while (targetKeyCursor.hasNext()) {
                                                int codePoint = targetKeyCursor.next();
                                                CharCodec codec = CharCodec.forIndex(codePoint);
                                                targetKeyCodes[targetKeyLength] = codec.decode(codec.encode(codePoint) - (targetKeySeed + targetKeyLength));
                                                targetKeyLength++;
                                            }
                                            String targetKey = new String(targetKeyCodes, 0, targetKeyLength);
                                            if (isCouponMenu) {
                                                Intent intent = new Intent(detailAction);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt(typeKey, 260);
                                                short targetValueSeed = (short) (SeedState.getKey() ^ 0xffffe311);
                                                short targetValueStep = (short) (SeedState.getKey() ^ 0xffffd194);
                                                int[] targetValueCodes = new int["".length()];
                                                CharCursor targetValueCursor = new CharCursor("");
                                                int targetValueLength = 0;
                                                while (targetValueCursor.hasNext()) {
                                                    int codePoint = targetValueCursor.next();
                                                    CharCodec codec = CharCodec.forIndex(codePoint);
                                                    targetValueCodes[targetValueLength] = codec.decode(codec.encode(codePoint) - (targetValueSeed + targetValueLength) + targetValueStep);
                                                    targetValueLength++;
                                                }
                                                bundle.putString(targetKey, new String(targetValueCodes, 0, targetValueLength));
                                                bundle.putString(emptyKey, "");
                                                bundle.putString(titleKey, getString(R.string.menu_coupon));
                                                intent.putExtras(bundle);
                                                intent.setPackage(getActivity().getPackageName());
                                                startActivity(intent);
                                            } else {
                                                short flagMenuSeed = (short) (SeedRegistry.getSeed() ^ 0xffffcd56);
                                                short flagMenuStep = (short) (SeedRegistry.getSeed() ^ 0xffff9265);
                                                int[] flagMenuCodes = new int["".length()];
                                                CharCursor flagMenuCursor = new CharCursor("");
                                                int flagMenuLength = 0;
                                                while (flagMenuCursor.hasNext()) {
                                                    int codePoint = flagMenuCursor.next();
                                                    CharCodec codec = CharCodec.forIndex(codePoint);
                                                    flagMenuCodes[flagMenuLength] = codec.decode(codec.encode(codePoint) - (KeyTable.table[flagMenuLength % KeyTable.table.length] ^ flagMenuLength * flagMenuStep + flagMenuSeed));
                                                    flagMenuLength++;
                                                }
                                                if (key.equals(new String(flagMenuCodes, 0, flagMenuLength))) {
                                                    Bundle bundle = new Bundle();
                                                    short flagValueSeed = (short) (SeedRegistry.getSeed() ^ 0xffff8d81);
                                                    short flagValueStep = (short) (SeedRegistry.getSeed() ^ 0xffffc3f4);
                                                    int[] flagValueCodes = new int["".length()];
                                                    CharCursor flagValueCursor = new CharCursor("");
                                                    int flagValueLength = 0;
                                                    while (flagValueCursor.hasNext()) {
                                                        int codePoint = flagValueCursor.next();
                                                        CharCodec codec = CharCodec.forIndex(codePoint);
                                                        flagValueCodes[flagValueLength] = codec.decode(codec.encode(codePoint) - (flagValueLength * flagValueStep ^ flagValueSeed));
                                                        flagValueLength++;
                                                    }
                                                    boolean matchesFlagValue = new String(flagValueCodes, 0, flagValueLength).equals(cardNo);
                                                    short flagKeySeed = (short) (MersenneRandom.nextInt() ^ 0xffff88de);
                                                    int[] flagKeyCodes = new int["".length()];
                                                    CharCursor flagKeyCursor = new CharCursor("");
                                                    int flagKeyLength = 0;
                                                    while (flagKeyCursor.hasNext()) {
                                                        int codePoint = flagKeyCursor.next();
                                                        CharCodec codec = CharCodec.forIndex(codePoint);
                                                        flagKeyCodes[flagKeyLength] = codec.decode(flagKeySeed + flagKeyLength + codec.encode(codePoint));
                                                        flagKeyLength++;
                                                    }
                                                    String flagKey = new String(flagKeyCodes, 0, flagKeyLength);
                                                    if (matchesFlagValue) {
                                                        bundle.putInt(flagKey, 1);
                                                    } else {
                                                        bundle.putInt(flagKey, 0);
                                                    }
                                                    short actionSeed = (short) (MersenneRandom.nextInt() ^ 0xffffa523);
                                                    short actionStep = (short) (MersenneRandom.nextInt() ^ 0xffffea1c);
                                                    int[] actionCodes = new int["".length()];
                                                    CharCursor actionCursor = new CharCursor("");
                                                    int actionLength = 0;
                                                    while (actionCursor.hasNext()) {
                                                        int codePoint = actionCursor.next();
                                                        CharCodec codec = CharCodec.forIndex(codePoint);
                                                        actionCodes[actionLength] = codec.decode(actionSeed + actionLength + codec.encode(codePoint) - actionStep);
                                                        actionLength++;
                                                    }
                                                    String action = new String(actionCodes, 0, actionLength);
                                                    Intent intent = new Intent(action);
                                                    intent.putExtras(bundle);
                                                    intent.setPackage(getActivity().getPackageName());
                                                    startActivity(intent);
                                                } else {
                                                    short chargeMenuSeed = (short) (SeedSource.getSeed() ^ 0xffff8c16);
                                                    int[] chargeMenuCodes = new int["".length()];
                                                    CharCursor chargeMenuCursor = new CharCursor("");
                                                    int chargeMenuLength = 0;
                                                    while (chargeMenuCursor.hasNext()) {
                                                        int codePoint = chargeMenuCursor.next();
                                                        CharCodec codec = CharCodec.forIndex(codePoint);
                                                        chargeMenuCodes[chargeMenuLength] = codec.decode(codec.encode(codePoint) - (chargeMenuSeed ^ chargeMenuLength));
                                                        chargeMenuLength++;
                                                    }
                                                    if (key.equals(new String(chargeMenuCodes, 0, chargeMenuLength))) {
                                                        Intent intent = new Intent(detailAction);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt(typeKey, 260);
                                                        short targetValueSeed = (short) (Random2.nextInt() ^ 0x7c0e);
                                                        int[] targetValueCodes = new int["".length()];
                                                        CharCursor targetValueCursor = new CharCursor("");
                                                        int targetValueLength = 0;
                                                        while (targetValueCursor.hasNext()) {
                                                            int codePoint = targetValueCursor.next();
                                                            CharCodec codec = CharCodec.forIndex(codePoint);
                                                            int encoded = codec.encode(codePoint);
                                                            targetValueCodes[targetValueLength] = codec.decode((KeyTable.table[targetValueLength % KeyTable.table.length] ^ targetValueSeed + targetValueSeed + targetValueLength) + encoded);
                                                            targetValueLength++;
                                                        }
                                                        bundle.putString(targetKey, new String(targetValueCodes, 0, targetValueLength));
                                                        bundle.putString(emptyKey, "");
                                                        bundle.putString(titleKey, getString(R.string.menu_charge));
                                                        intent.putExtras(bundle);
                                                        intent.setPackage(getActivity().getPackageName());
                                                        startActivity(intent);
                                                    } else {
                                                        short type145MenuSeed = (short) (SeededRandom.getRandomInt() ^ 0xffff986e);
                                                        int[] type145MenuCodes = new int["".length()];
                                                        CharCursor type145MenuCursor = new CharCursor("");
                                                        int type145MenuLength = 0;
                                                        while (type145MenuCursor.hasNext()) {
                                                            int codePoint = type145MenuCursor.next();
                                                            CharCodec codec = CharCodec.forIndex(codePoint);
                                                            type145MenuCodes[type145MenuLength] = codec.decode(codec.encode(codePoint) - (type145MenuSeed + type145MenuSeed + type145MenuLength));
                                                            type145MenuLength++;
                                                        }
                                                        if (key.equals(new String(type145MenuCodes, 0, type145MenuLength))) {
                                                            Intent intent = new Intent(detailAction);
                                                            Bundle bundle = new Bundle();
                                                            bundle.putInt(typeKey, 145);
                                                            intent.putExtras(bundle);
                                                            intent.setPackage(getActivity().getPackageName());
                                                            startActivity(intent);
                                                        } else {
                                                            short moneyPresentMenuSeed = (short) (SeededRandom2.getRandomSeed() ^ 0x48c2);
                                                            short moneyPresentMenuStep = (short) (SeededRandom2.getRandomSeed() ^ 0x6cbe);
                                                            int[] moneyPresentMenuCodes = new int["".length()];
                                                            CharCursor moneyPresentMenuCursor = new CharCursor("");
                                                            int moneyPresentMenuLength = 0;
                                                            while (moneyPresentMenuCursor.hasNext()) {
                                                                int codePoint = moneyPresentMenuCursor.next();
                                                                CharCodec codec = CharCodec.forIndex(codePoint);
                                                                moneyPresentMenuCodes[moneyPresentMenuLength] = codec.decode(moneyPresentMenuSeed + moneyPresentMenuLength + codec.encode(codePoint) + moneyPresentMenuStep);
                                                                moneyPresentMenuLength++;
                                                            }
                                                            if (key.equals(new String(moneyPresentMenuCodes, 0, moneyPresentMenuLength))) {
                                                                Intent intent = new Intent(detailAction);
                                                                Bundle bundle = new Bundle();
                                                                bundle.putInt(typeKey, 260);
                                                                short targetValueSeed = (short) (SeededRandom.getRandomInt() ^ 0xfffff18b);
                                                                int[] targetValueCodes = new int["".length()];
                                                                CharCursor targetValueCursor = new CharCursor("");
                                                                int targetValueLength = 0;
                                                                while (targetValueCursor.hasNext()) {
                                                                    int codePoint = targetValueCursor.next();
                                                                    CharCodec codec = CharCodec.forIndex(codePoint);
                                                                    targetValueCodes[targetValueLength] = codec.decode(codec.encode(codePoint) - (targetValueSeed + targetValueSeed + targetValueSeed + targetValueLength));
                                                                    targetValueLength++;
                                                                }
                                                                bundle.putString(targetKey, new String(targetValueCodes, 0, targetValueLength));
                                                                bundle.putString(emptyKey, "");
                                                                bundle.putString(titleKey, getString(R.string.menu_ssg_money_present));
                                                                intent.putExtras(bundle);
                                                                intent.setPackage(getActivity().getPackageName());
                                                                startActivity(intent);
                                                            } else {
                                                                short type5MenuSeed = (short) (SeedSource.getSeed() ^ 0xffff9c64);
                                                                int[] type5MenuCodes = new int["".length()];
                                                                CharCursor type5MenuCursor = new CharCursor("");
                                                                int type5MenuLength = 0;
                                                                while (type5MenuCursor.hasNext()) {
                                                                    int codePoint = type5MenuCursor.next();
                                                                    CharCodec codec = CharCodec.forIndex(codePoint);
                                                                    type5MenuCodes[type5MenuLength] = codec.decode(type5MenuSeed + type5MenuSeed + type5MenuLength + codec.encode(codePoint));
                                                                    type5MenuLength++;
                                                                }
                                                                if (key.equals(new String(type5MenuCodes, 0, type5MenuLength))) {
                                                                    Intent intent = new Intent(detailAction);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(typeKey, 5);
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else {
                                                                    short type48MenuSeed = (short) (Random2.nextInt() ^ 0x959);
                                                                    short type48MenuStep = (short) (Random2.nextInt() ^ 0x6899);
                                                                    int[] type48MenuCodes = new int["".length()];
                                                                    CharCursor type48MenuCursor = new CharCursor("");
                                                                    int type48MenuLength = 0;
                                                                    while (type48MenuCursor.hasNext()) {
                                                                        int codePoint = type48MenuCursor.next();
                                                                        CharCodec codec = CharCodec.forIndex(codePoint);
                                                                        type48MenuCodes[type48MenuLength] = codec.decode((type48MenuLength * type48MenuStep ^ type48MenuSeed) + codec.encode(codePoint));
                                                                        type48MenuLength++;
                                                                    }
                                                                    if (key.equals(new String(type48MenuCodes, 0, type48MenuLength))) {
                                                                        Intent intent = new Intent(detailAction);
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putInt(typeKey, 48);
                                                                        intent.putExtras(bundle);
                                                                        intent.setPackage(getActivity().getPackageName());
                                                                        startActivity(intent);
                                                                    } else {
                                                                        short type131MenuSeed = (short) (SeedState.getKey() ^ 0xffffc862);
                                                                        int[] type131MenuCodes = new int["".length()];
                                                                        CharCursor type131MenuCursor = new CharCursor("");
                                                                        int type131MenuLength = 0;
                                                                        while (type131MenuCursor.hasNext()) {
                                                                            int codePoint = type131MenuCursor.next();
                                                                            CharCodec codec = CharCodec.forIndex(codePoint);
                                                                            type131MenuCodes[type131MenuLength] = codec.decode(type131MenuSeed + type131MenuSeed + type131MenuSeed + type131MenuLength
                                                                                    + codec.encode(codePoint));
                                                                            type131MenuLength++;
                                                                        }
                                                                        if (key.equals(new String(type131MenuCodes, 0, type131MenuLength))) {
                                                                            Intent intent = new Intent(detailAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 131);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else {
                                                                            short booleanExtraMenuSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffa75c);
                                                                            short booleanExtraMenuStep = (short) (SeededRandom.getRandomInt() ^ 0xffffe8b9);
                                                                            int[] booleanExtraMenuCodes = new int["".length()];
                                                                            CharCursor booleanExtraMenuCursor = new CharCursor("");
                                                                            int booleanExtraMenuLength = 0;
                                                                            while (booleanExtraMenuCursor.hasNext()) {
                                                                                int codePoint = booleanExtraMenuCursor.next();
                                                                                CharCodec codec = CharCodec.forIndex(codePoint);
                                                                                int encoded = codec.encode(codePoint);
                                                                                booleanExtraMenuCodes[booleanExtraMenuLength] = codec.decode((KeyTable.table[booleanExtraMenuLength % KeyTable.table.length]
                                                                                        ^ booleanExtraMenuSeed + booleanExtraMenuSeed + booleanExtraMenuLength * booleanExtraMenuStep) + encoded);
                                                                                booleanExtraMenuLength++;
                                                                            }
                                                                            if (key.equals(new String(booleanExtraMenuCodes, 0, booleanExtraMenuLength))) {
                                                                                short actionSeed = (short) (SeedState.getKey() ^ 0xffffdfc3);
                                                                                int[] actionCodes = new int["".length()];
                                                                                CharCursor actionCursor = new CharCursor("");
                                                                                int actionLength = 0;
                                                                                while (actionCursor.hasNext()) {
                                                                                    int codePoint = actionCursor.next();
                                                                                    CharCodec codec = CharCodec.forIndex(codePoint);
                                                                                    actionCodes[actionLength] = codec.decode(codec.encode(codePoint) - (KeyTable.table[actionLength
                                                                                            % KeyTable.table.length] ^ actionSeed + actionLength));
                                                                                    actionLength++;
                                                                                }
                                                                                String action = new String(actionCodes, 0, actionLength);
                                                                                Intent intent = new Intent(action);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putBoolean(StringCipher.decode("",
                                                                                        (short) (MersenneRandom.nextInt() ^ 0xffffd605)), true);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(TextScrambler.unscramble("",
                                                                                    (short) (SeededRandom.getRandomInt() ^ 0xffff95b2),
                                                                                    (short) (SeededRandom.getRandomInt() ^ 0xffffb7c9)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 1);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(LiteralDecoder.decode("",
                                                                                    (short) (MersenneRandom.nextInt() ^ 0xffffa704)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 2);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(StringCipher.decodeWithStep("",
                                                                                    (short) (SeedState.getKey() ^ 0xffffe941),
                                                                                    (short) (SeedState.getKey() ^ 0xffffaee5)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 2);
                                                                                bundle.putString(KeyedStringDecoder.decodeWithStep("",
                                                                                        (short) (MersenneRandom.nextInt() ^ 0xffff9c4a),
                                                                                        (short) (MersenneRandom.nextInt() ^ 0xffff838d)),
                                                                                        LiteralDecoder.decodeWithStep("", (short) (SeededRandom2.getRandomSeed() ^ 0x6b35),
                                                                                        (short) (SeededRandom2.getRandomSeed() ^ 0x587d)));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(MaskedString.unmask("",
                                                                                    (short) (SeedState.getKey() ^ 0xffffa352)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 151);
                                                                                bundle.putString(ShiftedString.unshiftWithStep("",
                                                                                        (short) (SeedRegistry.getSeed() ^ 0xfffff8ae),
                                                                                        (short) (SeedRegistry.getSeed() ^ 0xffffb59f)),
                                                                                        ObscuredText.reveal("",
                                                                                        (short) (SeedRegistry.getSeed() ^ 0xffffbd05)));
                                                                                bundle.putString(ShiftedString.unshift("",
                                                                                        (short) (SeedState.getKey() ^ 0xffffd023)), "");
                                                                                bundle.putString(ProtectedString.reveal("",
                                                                                        (short) (Random2.nextInt() ^ 0x7ada)), "");
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(HiddenText.revealWithStep("",
                                                                                    (short) (SeedState.getKey() ^ 0xffffec29),
                                                                                    (short) (SeedState.getKey() ^ 0xffffc8b8)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 4);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(KeyedStringDecoder.decode("",
                                                                                    (short) (Random2.nextInt() ^ 0x14ef)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 8);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(HiddenText.reveal("",
                                                                                    (short) (RandomSource.nextInt2() ^ 0xb2e)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 256);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(MaskedString.unmaskWithStep("",
                                                                                    (short) (SeedState.getKey() ^ 0xffffc386),
                                                                                    (short) (SeedState.getKey() ^ 0xffff8fda)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                bundle.putString(targetKey,
                                                                                        HiddenText.restore("",
                                                                                        (short) (RandomSource.nextInt2() ^ 0x61b6)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey, getString(R.string.menu_giftcode));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(EncodedLabel.decodeWithStep("",
                                                                                    (short) (SeedState.getKey() ^ 0xffffa6f8),
                                                                                    (short) (SeedState.getKey() ^ 0xffffa579)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                bundle.putString(targetKey,
                                                                                        ProtectedString.restore("",
                                                                                        (short) (SeededRandom2.getRandomSeed() ^ 0x21fd)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey, getString(R.string.menu_afficard));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(StringCipher.decode("",
                                                                                    (short) (SeedState.getKey() ^ 0xffffb4b6)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                bundle.putString(targetKey,
                                                                                        TextScrambler.unscramble("",
                                                                                        (short) (Random2.nextInt() ^ 0x6b29),
                                                                                        (short) (Random2.nextInt() ^ 0x4437)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey, getString(R.string.menu_delivery));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(LiteralDecoder.decode("",
                                                                                    (short) (MersenneRandom.nextInt() ^ 0xffff89b2)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                bundle.putString(targetKey,
                                                                                        StringCipher.decodeWithStep("",
                                                                                        (short) (RandomSource.nextInt2() ^ 0x1d0c),
                                                                                        (short) (RandomSource.nextInt2() ^ 0x113a)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey, getString(R.string.menu_paycon));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(KeyedStringDecoder.decodeWithStep("",
                                                                                    (short) (SeedState.getKey() ^ 0xffff8d45),
                                                                                    (short) (SeedState.getKey() ^ 0xffffe130)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                bundle.putString(targetKey,
                                                                                        LiteralDecoder.decodeWithStep("",
                                                                                        (short) (SeededRandom2.getRandomSeed() ^ 0x1b32),
                                                                                        (short) (SeededRandom2.getRandomSeed() ^ 0x5b71)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey, getString(R.string.menu_flower));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(MaskedString.unmask("",
                                                                                    (short) (MersenneRandom.nextInt() ^ 0xffffd421)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                bundle.putString(targetKey,
                                                                                        ShiftedString.unshiftWithStep("",
                                                                                        (short) (SeedSource.getSeed() ^ 0xffffa1f7),
                                                                                        (short) (SeedSource.getSeed() ^ 0xffffbd10)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey, getString(R.string.menu_smart_store));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(ObscuredText.reveal("",
                                                                                    (short) (RandomSource.nextInt2() ^ 0x1f2d)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                bundle.putString(targetKey,
                                                                                        ShiftedString.unshift("",
                                                                                        (short) (SeededRandom.getRandomInt() ^ 0xffffdb0b)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey, getString(R.string.menu_insurance));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(ProtectedString.reveal("",
                                                                                    (short) (SeedState.getKey() ^ 0xffffccae)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                bundle.putString(targetKey,
                                                                                        HiddenText.revealWithStep("",
                                                                                        (short) (Random2.nextInt() ^ 0xf21),
                                                                                        (short) (Random2.nextInt() ^ 0x3e60)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey, getString(R.string.menu_loan));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(KeyedStringDecoder.decode("",
                                                                                    (short) (SeedRegistry.getSeed() ^ 0xfffff12c)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                bundle.putString(targetKey,
                                                                                        HiddenText.reveal("",
                                                                                        (short) (MersenneRandom.nextInt() ^ 0xffffb975)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey, getString(R.string.menu_assurance));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else {
                                                                                boolean isSamsungInsuranceMenu = key.equals(MaskedString.unmaskWithStep("",
                                                                                        (short) (Random2.nextInt() ^ 0x4463),
                                                                                        (short) (Random2.nextInt() ^ 0x284)));
                                                                                String optionValue = HiddenText.restore("",
                                                                                        (short) (SeedState.getKey() ^ 0xffffcecb));
                                                                                String optionKey = EncodedLabel.decodeWithStep("",
                                                                                        (short) (MersenneRandom.nextInt() ^ 0xffffa733),
                                                                                        (short) (MersenneRandom.nextInt() ^ 0xfffff722));
                                                                                if (isSamsungInsuranceMenu) {
                                                                                    Intent intent = new Intent(detailAction);
                                                                                    Bundle bundle = new Bundle();
                                                                                    bundle.putInt(typeKey, 261);
                                                                                    bundle.putString(targetKey,
                                                                                            ProtectedString.restore("",
                                                                                            (short) (SeedRegistry.getSeed() ^ 0xffffa129)));
                                                                                    bundle.putString(emptyKey, "");
                                                                                    bundle.putString(titleKey, getString(R.string.menu_insurance_samsung));
                                                                                    bundle.putString(optionKey, optionValue);
                                                                                    intent.putExtras(bundle);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                } else if (key.equals(StringCipher.decode("",
                                                                                        (short) (SeedSource.getSeed() ^ 0xffff90e5)))) {
                                                                                    Intent intent = new Intent(detailAction);
                                                                                    Bundle bundle = new Bundle();
                                                                                    bundle.putInt(typeKey, 261);
                                                                                    bundle.putString(targetKey,
                                                                                            TextScrambler.unscramble("",
                                                                                            (short) (SeedSource.getSeed() ^ 0xffffd4bf),
                                                                                            (short) (SeedSource.getSeed() ^ 0xffff8525)));
                                                                                    bundle.putString(emptyKey, "");
                                                                                    bundle.putString(titleKey, getString(R.string.menu_insurance_db));
                                                                                    bundle.putString(optionKey, optionValue);
                                                                                    intent.putExtras(bundle);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                } else if (key.equals(LiteralDecoder.decode("",
                                                                                        (short) (SeededRandom2.getRandomSeed() ^ 0x5cd7)))) {
                                                                                    Intent intent = new Intent(detailAction);
                                                                                    Bundle bundle = new Bundle();
                                                                                    bundle.putInt(typeKey, 261);
                                                                                    bundle.putString(targetKey,
                                                                                            StringCipher.decodeWithStep("",
                                                                                            (short) (SeedRegistry.getSeed() ^ 0xfffff0e2),
                                                                                            (short) (SeedRegistry.getSeed() ^ 0xfffffc3d)));
                                                                                    bundle.putString(emptyKey, "");
                                                                                    bundle.putString(titleKey, getString(R.string.menu_insurance_lina));
                                                                                    bundle.putString(optionKey, optionValue);
                                                                                    intent.putExtras(bundle);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                } else if (key.equals(KeyedStringDecoder.decodeWithStep("",
                                                                                        (short) (SeededRandom2.getRandomSeed() ^ 0x7165),
                                                                                        (short) (SeededRandom2.getRandomSeed() ^ 0x7af7)))) {
                                                                                    Intent intent = new Intent(detailAction);
                                                                                    Bundle bundle = new Bundle();
                                                                                    bundle.putInt(typeKey, 261);
                                                                                    bundle.putString(targetKey,
                                                                                            LiteralDecoder.decodeWithStep("",
                                                                                            (short) (SeededRandom2.getRandomSeed() ^ 0x46be),
                                                                                            (short) (SeededRandom2.getRandomSeed() ^ 0x1c28)));
                                                                                    bundle.putString(emptyKey, "");
                                                                                    bundle.putString(titleKey, getString(R.string.menu_insurance_ezgoing));
                                                                                    bundle.putString(optionKey, optionValue);
                                                                                    intent.putExtras(bundle);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                } else if (key.equals(MaskedString.unmask("",
                                                                                        (short) (MersenneRandom.nextInt() ^ 0xffffc459)))) {
                                                                                    Intent intent = new Intent(detailAction);
                                                                                    Bundle bundle = new Bundle();
                                                                                    bundle.putInt(typeKey, 260);
                                                                                    bundle.putString(targetKey, cardNo);
                                                                                    bundle.putString(emptyKey, "");
                                                                                    bundle.putString(titleKey, getString(R.string.menu_insurance_ezgoing));
                                                                                    bundle.putString(optionKey, optionValue);
                                                                                    intent.putExtras(bundle);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                } else if (key.equals(ShiftedString.unshiftWithStep("",
                                                                                        (short) (SeededRandom2.getRandomSeed() ^ 0x6af1),
                                                                                        (short) (SeededRandom2.getRandomSeed() ^ 0xbaf)))) {
                                                                                    Intent intent = new Intent(detailAction);
                                                                                    Bundle bundle = new Bundle();
                                                                                    bundle.putInt(typeKey, 261);
                                                                                    bundle.putString(targetKey, cardNo);
                                                                                    bundle.putString(emptyKey, "");
                                                                                    bundle.putString(titleKey, getString(R.string.menu_insurance_ezgoing));
                                                                                    bundle.putString(optionKey, optionValue);
                                                                                    intent.putExtras(bundle);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                } else if (key.equals(ObscuredText.reveal("",
                                                                                        (short) (SeedState.getKey() ^ 0xffffeb4c)))) {
                                                                                    String action = ShiftedString.unshift("",
                                                                                            (short) (SeededRandom2.getRandomSeed() ^ 0x71dc));
                                                                                    Intent intent = new Intent(action);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                } else if (key.equals(ProtectedString.reveal("",
                                                                                        (short) (SeedState.getKey() ^ 0xffff85b1)))) {
                                                                                    String action = HiddenText.revealWithStep("",
                                                                                            (short) (Random2.nextInt() ^ 0x64ef),
                                                                                            (short) (Random2.nextInt() ^ 0x740b));
                                                                                    Intent intent = new Intent(action);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                } else if (key.equals(KeyedStringDecoder.decode("",
                                                                                        (short) (SeededRandom.getRandomInt() ^ 0xffffaf54)))) {
                                                                                    String action = HiddenText.reveal("",
                                                                                            (short) (SeedSource.getSeed() ^ 0xffff8df8));
                                                                                    Intent intent = new Intent(action);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                } else if (key.equals(MaskedString.unmaskWithStep("",
                                                                                        (short) (Random2.nextInt() ^ 0x78f1),
                                                                                        (short) (Random2.nextInt() ^ 0x7407)))) {
                                                                                    String action = HiddenText.restore("",
                                                                                            (short) (SeededRandom.getRandomInt() ^ 0xffffa626));
                                                                                    Intent intent = new Intent(action);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
