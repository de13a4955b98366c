package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import guard.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import guard.KeyTable;
import guard.KeySeed;
import guard.MaskSeed;
import guard.OffsetSeed;
import guard.PadSeed;
import guard.SaltSeed;
import guard.ShiftSeed;
import guard.StepSeed;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {

    private void nextPage(LifeMenuModel item) {

        // Strings are decoded at runtime from their encoded form
        short pageTypLabelSeed = (short) (BaseSeed.get() ^ 0x79b7);
        short pageTypLabelStep = (short) (BaseSeed.get() ^ 0x788);
        int[] pageTypLabelCodes = new int["".length()];
        CharCursor pageTypLabelCursor = new CharCursor("");
        int pageTypLabelLength = 0;
        while (pageTypLabelCursor.hasNext()) {
            int ch = pageTypLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.decode(ch);
            pageTypLabelCodes[pageTypLabelLength] = codec.encode((KeyTable.values[pageTypLabelLength % KeyTable.values.length] ^ pageTypLabelSeed + pageTypLabelSeed + pageTypLabelLength * pageTypLabelStep) + code);
            pageTypLabelLength++;
        }
        String pageTypLabel = new String(pageTypLabelCodes, 0, pageTypLabelLength);
        Logger.logDebug(new StringBuilder(pageTypLabel).append(item.getPageTyp()).toString());

        short detailLabelSeed = (short) (KeySeed.get() ^ 0xffffe92b);
        int[] detailLabelCodes = new int["".length()];
        CharCursor detailLabelCursor = new CharCursor("");
        int detailLabelLength = 0;
        while (detailLabelCursor.hasNext()) {
            int ch = detailLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            detailLabelCodes[detailLabelLength] = codec.encode(codec.decode(ch) - (KeyTable.values[detailLabelLength % KeyTable.values.length] ^ detailLabelSeed + detailLabelLength));
            detailLabelLength++;
        }
        String detailLabel = new String(detailLabelCodes, 0, detailLabelLength);
        Logger.logDebug(new StringBuilder(detailLabel).append(item.getDetailLinkUrl()).toString());

        short activityPageTypSeed = (short) (MaskSeed.get() ^ 0x2209);
        int[] activityPageTypCodes = new int["".length()];
        CharCursor activityPageTypCursor = new CharCursor("");
        int activityPageTypLength = 0;
        while (activityPageTypCursor.hasNext()) {
            int ch = activityPageTypCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            activityPageTypCodes[activityPageTypLength] = codec.encode((activityPageTypSeed ^ activityPageTypLength) + codec.decode(ch));
            activityPageTypLength++;
        }
        boolean isActivityPage = new String(activityPageTypCodes, 0, activityPageTypLength).equals(item.getPageTyp());

        short menuNameKeySeed = (short) (ShiftSeed.get() ^ 0xffffa259);
        short menuNameKeyOffset = (short) (ShiftSeed.get() ^ 0xfffff0c7);
        int[] menuNameKeyCodes = new int["".length()];
        CharCursor menuNameKeyCursor = new CharCursor("");
        int menuNameKeyLength = 0;
        while (menuNameKeyCursor.hasNext()) {
            int ch = menuNameKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            menuNameKeyCodes[menuNameKeyLength] = codec.encode(codec.decode(ch) - (menuNameKeySeed + menuNameKeyLength) - menuNameKeyOffset);
            menuNameKeyLength++;
        }
        String menuNameKey = new String(menuNameKeyCodes, 0, menuNameKeyLength);

        short detailLinkKeySeed = (short) (OffsetSeed.get() ^ 0xffff9a1b);
        int[] detailLinkKeyCodes = new int["".length()];
        CharCursor detailLinkKeyCursor = new CharCursor("");
        int detailLinkKeyLength = 0;
        while (detailLinkKeyCursor.hasNext()) {
            int ch = detailLinkKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            detailLinkKeyCodes[detailLinkKeyLength] = codec.encode(codec.decode(ch) - (detailLinkKeySeed + detailLinkKeyLength));
            detailLinkKeyLength++;
        }
        String detailLinkKey = new String(detailLinkKeyCodes, 0, detailLinkKeyLength);

        short linkKeySeed = (short) (OffsetSeed.get() ^ 0xffffa1e7);
        short linkKeyOffset = (short) (OffsetSeed.get() ^ 0xffff8e54);
        int[] linkKeyCodes = new int["".length()];
        CharCursor linkKeyCursor = new CharCursor("");
        int linkKeyLength = 0;
        while (linkKeyCursor.hasNext()) {
            int ch = linkKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            linkKeyCodes[linkKeyLength] = codec.encode(codec.decode(ch) - (linkKeySeed + linkKeyLength) + linkKeyOffset);
            linkKeyLength++;
        }
        String linkKey = new String(linkKeyCodes, 0, linkKeyLength);

        short pageKeySeed = (short) (MaskSeed.get() ^ 0x7b20);
        short pageKeyStep = (short) (MaskSeed.get() ^ 0x3a24);
        int[] pageKeyCodes = new int["".length()];
        CharCursor pageKeyCursor = new CharCursor("");
        int pageKeyLength = 0;
        while (pageKeyCursor.hasNext()) {
            int ch = pageKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            pageKeyCodes[pageKeyLength] = codec.encode(codec.decode(ch) - (KeyTable.values[pageKeyLength % KeyTable.values.length] ^ pageKeyLength * pageKeyStep + pageKeySeed));
            pageKeyLength++;
        }
        String pageKey = new String(pageKeyCodes, 0, pageKeyLength);

        short actionSeed = (short) (StepSeed.get() ^ 0xfffff652);
        short actionStep = (short) (StepSeed.get() ^ 0xffffcdcf);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            actionCodes[actionLength] = codec.encode(codec.decode(ch) - (actionLength * actionStep ^ actionSeed));
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);

        if (isActivityPage) {

            Intent intent = new Intent(action);
            Bundle b = new Bundle();

            b.putInt(pageKey, 260);
            b.putString(linkKey, item.getLinkUrl());
            b.putString(detailLinkKey, item.getDetailLinkUrl());
            b.putString(menuNameKey, item.getMenuNm());

            intent.putExtras(b);
            intent.setPackage(getActivity().getPackageName());
            startActivity(intent);

        } else {
            short externalPageTypSeed = (short) (PadSeed.get() ^ 0xffff9810);
            int[] externalPageTypCodes = new int["".length()];
            CharCursor externalPageTypCursor = new CharCursor("");
            int externalPageTypLength = 0;
            while (externalPageTypCursor.hasNext()) {
                int ch = externalPageTypCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                externalPageTypCodes[externalPageTypLength] = codec.encode(externalPageTypSeed + externalPageTypLength + codec.decode(ch));
                externalPageTypLength++;
            }
            if (new String(externalPageTypCodes, 0, externalPageTypLength).equals(item.getPageTyp())) {

                Utils.dispatchIntentReflectively(getActivity(), item.getLinkUrl().trim());

            } else {
                short webPageTypSeed = (short) (BaseSeed.get() ^ 0x46cc);
                short webPageTypOffset = (short) (BaseSeed.get() ^ 0x2312);
                int[] webPageTypCodes = new int["".length()];
                CharCursor webPageTypCursor = new CharCursor("");
                int webPageTypLength = 0;
                while (webPageTypCursor.hasNext()) {
                    int ch = webPageTypCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    webPageTypCodes[webPageTypLength] = codec.encode(webPageTypSeed + webPageTypLength + codec.decode(ch) - webPageTypOffset);
                    webPageTypLength++;
                }
                if (new String(webPageTypCodes, 0, webPageTypLength).equals(item.getPageTyp())) {

                    Intent intent = new Intent(action);
                    Bundle b = new Bundle();

                    b.putInt(pageKey, 151);

                    short webLinkKeySeed = (short) (OffsetSeed.get() ^ 0xffffdc48);
                    int[] webLinkKeyCodes = new int["".length()];
                    CharCursor webLinkKeyCursor = new CharCursor("");
                    int webLinkKeyLength = 0;
                    while (webLinkKeyCursor.hasNext()) {
                        int ch = webLinkKeyCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        webLinkKeyCodes[webLinkKeyLength] = codec.encode(codec.decode(ch) - (webLinkKeySeed ^ webLinkKeyLength));
                        webLinkKeyLength++;
                    }
                    b.putString(new String(webLinkKeyCodes, 0, webLinkKeyLength), item.getLinkUrl());

                    short webDetailKeySeed = (short) (OffsetSeed.get() ^ 0xffff80ba);
                    int[] webDetailKeyCodes = new int["".length()];
                    CharCursor webDetailKeyCursor = new CharCursor("");
                    int webDetailKeyLength = 0;
                    while (webDetailKeyCursor.hasNext()) {
                        int ch = webDetailKeyCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int code = codec.decode(ch);
                        webDetailKeyCodes[webDetailKeyLength] = codec.encode((KeyTable.values[webDetailKeyLength % KeyTable.values.length] ^ webDetailKeySeed + webDetailKeySeed + webDetailKeyLength) + code);
                        webDetailKeyLength++;
                    }
                    b.putString(new String(webDetailKeyCodes, 0, webDetailKeyLength), item.getDetailLinkUrl());

                    short webMenuKeySeed = (short) (KeySeed.get() ^ 0xffff92d6);
                    int[] webMenuKeyCodes = new int["".length()];
                    CharCursor webMenuKeyCursor = new CharCursor("");
                    int webMenuKeyLength = 0;
                    while (webMenuKeyCursor.hasNext()) {
                        int ch = webMenuKeyCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        webMenuKeyCodes[webMenuKeyLength] = codec.encode(codec.decode(ch) - (webMenuKeySeed + webMenuKeySeed + webMenuKeyLength));
                        webMenuKeyLength++;
                    }
                    b.putString(new String(webMenuKeyCodes, 0, webMenuKeyLength), item.getMenuBtnNm());

                    intent.putExtras(b);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);

                } else {
                    short menuLinkPageTypSeed = (short) (OffsetSeed.get() ^ 0xffffdc29);
                    short menuLinkPageTypOffset = (short) (OffsetSeed.get() ^ 0xffff9dc9);
                    int[] menuLinkPageTypCodes = new int["".length()];
                    CharCursor menuLinkPageTypCursor = new CharCursor("");
                    int menuLinkPageTypLength = 0;
                    while (menuLinkPageTypCursor.hasNext()) {
                        int ch = menuLinkPageTypCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        menuLinkPageTypCodes[menuLinkPageTypLength] = codec.encode(menuLinkPageTypSeed + menuLinkPageTypLength + codec.decode(ch) + menuLinkPageTypOffset);
                        menuLinkPageTypLength++;
                    }
                    if (new String(menuLinkPageTypCodes, 0, menuLinkPageTypLength).equals(item.getPageTyp())) {
                        menuLink(item.getDetailLinkUrl().trim(), "");
                    } else {
                        short ignoredPageTypSeed = (short) (OffsetSeed.get() ^ 0xffffbc60);
                        int[] ignoredPageTypCodes = new int["".length()];
                        CharCursor ignoredPageTypCursor = new CharCursor("");
                        int ignoredPageTypLength = 0;
                        while (ignoredPageTypCursor.hasNext()) {
                            int ch = ignoredPageTypCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            ignoredPageTypCodes[ignoredPageTypLength] = codec.encode(codec.decode(ch) - (ignoredPageTypSeed + ignoredPageTypSeed + ignoredPageTypSeed + ignoredPageTypLength));
                            ignoredPageTypLength++;
                        }
                        // This page type opens nothing
                        if (!new String(ignoredPageTypCodes, 0, ignoredPageTypLength).equals(item.getPageTyp())) {
                            short cardPageTypSeed = (short) (ShiftSeed.get() ^ 0xffffdc76);
                            int[] cardPageTypCodes = new int["".length()];
                            CharCursor cardPageTypCursor = new CharCursor("");
                            int cardPageTypLength = 0;
                            while (cardPageTypCursor.hasNext()) {
                                int ch = cardPageTypCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                cardPageTypCodes[cardPageTypLength] = codec.encode(cardPageTypSeed + cardPageTypSeed + cardPageTypLength + codec.decode(ch));
                                cardPageTypLength++;
                            }
                            if (new String(cardPageTypCodes, 0, cardPageTypLength).equals(item.getPageTyp())) {
                                Intent intent = new Intent(action);
                                Bundle b = new Bundle();

                                b.putInt(pageKey, 261);
                                b.putString(linkKey, item.getLinkUrl());
                                b.putString(detailLinkKey, item.getDetailLinkUrl());
                                b.putString(menuNameKey, item.getMenuNm());

                                short extraKeySeed = (short) (SaltSeed.get() ^ 0x1b3a);
                                short extraKeyStep = (short) (SaltSeed.get() ^ 0xb74);
                                int[] extraKeyCodes = new int["".length()];
                                CharCursor extraKeyCursor = new CharCursor("");
                                int extraKeyLength = 0;
                                while (extraKeyCursor.hasNext()) {
                                    int ch = extraKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    extraKeyCodes[extraKeyLength] = codec.encode((extraKeyLength * extraKeyStep ^ extraKeySeed) + codec.decode(ch));
                                    extraKeyLength++;
                                }
                                String extraKey = new String(extraKeyCodes, 0, extraKeyLength);

                                short extraValueSeed = (short) (ShiftSeed.get() ^ 0xffff9b89);
                                int[] extraValueCodes = new int["".length()];
                                CharCursor extraValueCursor = new CharCursor("");
                                int extraValueLength = 0;
                                while (extraValueCursor.hasNext()) {
                                    int ch = extraValueCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    extraValueCodes[extraValueLength] = codec.encode(extraValueSeed + extraValueSeed + extraValueSeed + extraValueLength + codec.decode(ch));
                                    extraValueLength++;
                                }
                                b.putString(extraKey, new String(extraValueCodes, 0, extraValueLength));

                                intent.putExtras(b);
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        }

    }

    private void nextPagePopup(LifeMenuModel item) {
        short pageTypLabelSeed = (short) (OffsetSeed.get() ^ 0xffff8503);
        short pageTypLabelStep = (short) (OffsetSeed.get() ^ 0xfffff8a3);
        int[] pageTypLabelCodes = new int["".length()];
        CharCursor pageTypLabelCursor = new CharCursor("");
        int pageTypLabelLength = 0;
        while (pageTypLabelCursor.hasNext()) {
            int ch = pageTypLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.decode(ch);
            pageTypLabelCodes[pageTypLabelLength] = codec.encode((KeyTable.values[pageTypLabelLength % KeyTable.values.length] ^ pageTypLabelSeed + pageTypLabelSeed + pageTypLabelLength * pageTypLabelStep) + code);
            pageTypLabelLength++;
        }
        String pageTypLabel = new String(pageTypLabelCodes, 0, pageTypLabelLength);
        Logger.logDebug(new StringBuilder(pageTypLabel).append(item.getPageTyp()).toString());

        short linkLabelSeed = (short) (StepSeed.get() ^ 0xfffff466);
        int[] linkLabelCodes = new int["".length()];
        CharCursor linkLabelCursor = new CharCursor("");
        int linkLabelLength = 0;
        while (linkLabelCursor.hasNext()) {
            int ch = linkLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            linkLabelCodes[linkLabelLength] = codec.encode(codec.decode(ch) - (KeyTable.values[linkLabelLength % KeyTable.values.length] ^ linkLabelSeed + linkLabelLength));
            linkLabelLength++;
        }
        String linkLabel = new String(linkLabelCodes, 0, linkLabelLength);
        Logger.logDebug(new StringBuilder(linkLabel).append(item.getLinkUrl()).toString());

        short detailLabelSeed = (short) (OffsetSeed.get() ^ 0xffff8dad);
        int[] detailLabelCodes = new int["".length()];
        CharCursor detailLabelCursor = new CharCursor("");
        int detailLabelLength = 0;
        while (detailLabelCursor.hasNext()) {
            int ch = detailLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            detailLabelCodes[detailLabelLength] = codec.encode((detailLabelSeed ^ detailLabelLength) + codec.decode(ch));
            detailLabelLength++;
        }
        String detailLabel = new String(detailLabelCodes, 0, detailLabelLength);
        Logger.logDebug(new StringBuilder(detailLabel).append(item.getDetailLinkUrl()).toString());

        short buttonLabelSeed = (short) (SaltSeed.get() ^ 0x3b37);
        short buttonLabelOffset = (short) (SaltSeed.get() ^ 0x1c19);
        int[] buttonLabelCodes = new int["".length()];
        CharCursor buttonLabelCursor = new CharCursor("");
        int buttonLabelLength = 0;
        while (buttonLabelCursor.hasNext()) {
            int ch = buttonLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            buttonLabelCodes[buttonLabelLength] = codec.encode(codec.decode(ch) - (buttonLabelSeed + buttonLabelLength) - buttonLabelOffset);
            buttonLabelLength++;
        }
        String buttonLabel = new String(buttonLabelCodes, 0, buttonLabelLength);
        Logger.logDebug(new StringBuilder(buttonLabel).append(item.getMenuBtnNm()).toString());

        short popupTypLabelSeed = (short) (SaltSeed.get() ^ 0x1575);
        int[] popupTypLabelCodes = new int["".length()];
        CharCursor popupTypLabelCursor = new CharCursor("");
        int popupTypLabelLength = 0;
        while (popupTypLabelCursor.hasNext()) {
            int ch = popupTypLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            popupTypLabelCodes[popupTypLabelLength] = codec.encode(codec.decode(ch) - (popupTypLabelSeed + popupTypLabelLength));
            popupTypLabelLength++;
        }
        String popupTypLabel = new String(popupTypLabelCodes, 0, popupTypLabelLength);
        Logger.logDebug(new StringBuilder(popupTypLabel).append(item.getPopupTyp()).toString());

        short popupMsgLabelSeed = (short) (BaseSeed.get() ^ 0x7ff4);
        short popupMsgLabelOffset = (short) (BaseSeed.get() ^ 0x5554);
        int[] popupMsgLabelCodes = new int["".length()];
        CharCursor popupMsgLabelCursor = new CharCursor("");
        int popupMsgLabelLength = 0;
        while (popupMsgLabelCursor.hasNext()) {
            int ch = popupMsgLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            popupMsgLabelCodes[popupMsgLabelLength] = codec.encode(codec.decode(ch) - (popupMsgLabelSeed + popupMsgLabelLength) + popupMsgLabelOffset);
            popupMsgLabelLength++;
        }
        String popupMsgLabel = new String(popupMsgLabelCodes, 0, popupMsgLabelLength);
        Logger.logDebug(new StringBuilder(popupMsgLabel).append(item.getPopupMsg()).toString());

        short toastPopupTypSeed = (short) (SaltSeed.get() ^ 0x519a);
        short toastPopupTypStep = (short) (SaltSeed.get() ^ 0x7fc);
        int[] toastPopupTypCodes = new int["".length()];
        CharCursor toastPopupTypCursor = new CharCursor("");
        int toastPopupTypLength = 0;
        while (toastPopupTypCursor.hasNext()) {
            int ch = toastPopupTypCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            toastPopupTypCodes[toastPopupTypLength] = codec.encode(codec.decode(ch) - (KeyTable.values[toastPopupTypLength % KeyTable.values.length] ^ toastPopupTypLength * toastPopupTypStep + toastPopupTypSeed));
            toastPopupTypLength++;
        }
        if (new String(toastPopupTypCodes, 0, toastPopupTypLength).equals(item.getPopupTyp())) {
            SSGToast.showToast(getActivity(), item.getPopupMsg(), 1);
        } else {
            short confirmPopupTypSeed = (short) (SaltSeed.get() ^ 0x5ea0);
            short confirmPopupTypStep = (short) (SaltSeed.get() ^ 0x1b08);
            int[] confirmPopupTypCodes = new int["".length()];
            CharCursor confirmPopupTypCursor = new CharCursor("");
            int confirmPopupTypLength = 0;
            while (confirmPopupTypCursor.hasNext()) {
                int ch = confirmPopupTypCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                confirmPopupTypCodes[confirmPopupTypLength] = codec.encode(codec.decode(ch) - (confirmPopupTypLength * confirmPopupTypStep ^ confirmPopupTypSeed));
                confirmPopupTypLength++;
            }
            if (new String(confirmPopupTypCodes, 0, confirmPopupTypLength).equals(item.getPopupTyp())) {
                Context ctx = getContext();
                SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(ctx);
                builder.setMessage(item.getPopupMsg())
                        .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                nextPage(item);
                            }
                        })
                        .create()
                        .show();
            } else {
                nextPage(item);
            }
        }
    }


}
