package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SsgPointMainVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedBank;
import integrity.SeedHolder;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedStore;
import integrity.SeedTable;

public class SSGPointFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode {

    private SsgPointMainVO mSsgpointMainVO;

    /**
     * 페이지 이동
     */
    private void nextPage(LifeMenuModel model) {
        // Each string below is decoded from an encoded literal at runtime
        short pageTypeLogSeed = (short) (SeedSource.seed() ^ 0xffff8018);
        int[] pageTypeLogCodes = new int["".length()];
        CharCursor pageTypeLogCursor = new CharCursor("");
        int pageTypeLogLength = 0;
        while (pageTypeLogCursor.hasNext()) {
            int ch = pageTypeLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            pageTypeLogCodes[pageTypeLogLength] = codec.fromCode(codec.toCode(ch) - (pageTypeLogSeed + pageTypeLogSeed + pageTypeLogLength));
            pageTypeLogLength++;
        }
        String pageTypeLog = new String(pageTypeLogCodes, 0, pageTypeLogLength);
        Logger.logDebug(pageTypeLog + model.getPageTyp());

        short linkUrlLogSeed = (short) (SeedState.seed() ^ 0x67a0);
        short linkUrlLogOffset = (short) (SeedState.seed() ^ 0x718c);
        int[] linkUrlLogCodes = new int["".length()];
        CharCursor linkUrlLogCursor = new CharCursor("");
        int linkUrlLogLength = 0;
        while (linkUrlLogCursor.hasNext()) {
            int ch = linkUrlLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            linkUrlLogCodes[linkUrlLogLength] = codec.fromCode(linkUrlLogSeed + linkUrlLogLength + codec.toCode(ch) + linkUrlLogOffset);
            linkUrlLogLength++;
        }
        String linkUrlLog = new String(linkUrlLogCodes, 0, linkUrlLogLength);
        Logger.logDebug(linkUrlLog + model.getLinkUrl());

        short fragmentTypeSeed = (short) (SeedProvider.seed() ^ 0xffff94eb);
        int[] fragmentTypeCodes = new int["".length()];
        CharCursor fragmentTypeCursor = new CharCursor("");
        int fragmentTypeLength = 0;
        while (fragmentTypeCursor.hasNext()) {
            int ch = fragmentTypeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            fragmentTypeCodes[fragmentTypeLength] = codec.fromCode(codec.toCode(ch) - (fragmentTypeSeed + fragmentTypeSeed + fragmentTypeSeed + fragmentTypeLength));
            fragmentTypeLength++;
        }
        boolean fragmentTypeMatches = new String(fragmentTypeCodes, 0, fragmentTypeLength).equals(model.getPageTyp());

        short menuNameKeySeed = (short) (SeedProvider.seed() ^ 0xffffe93c);
        int[] menuNameKeyCodes = new int["".length()];
        CharCursor menuNameKeyCursor = new CharCursor("");
        int menuNameKeyLength = 0;
        while (menuNameKeyCursor.hasNext()) {
            int ch = menuNameKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            menuNameKeyCodes[menuNameKeyLength] = codec.fromCode(menuNameKeySeed + menuNameKeySeed + menuNameKeyLength + codec.toCode(ch));
            menuNameKeyLength++;
        }
        String menuNameKey = new String(menuNameKeyCodes, 0, menuNameKeyLength);

        short detailUrlKeySeed = (short) (SeedStore.seed() ^ 0xffffafc4);
        short detailUrlKeyStep = (short) (SeedStore.seed() ^ 0xffffe939);
        int[] detailUrlKeyCodes = new int["".length()];
        CharCursor detailUrlKeyCursor = new CharCursor("");
        int detailUrlKeyLength = 0;
        while (detailUrlKeyCursor.hasNext()) {
            int ch = detailUrlKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            detailUrlKeyCodes[detailUrlKeyLength] = codec.fromCode((detailUrlKeyLength * detailUrlKeyStep ^ detailUrlKeySeed) + codec.toCode(ch));
            detailUrlKeyLength++;
        }
        String detailUrlKey = new String(detailUrlKeyCodes, 0, detailUrlKeyLength);

        short custStatusParamSeed = (short) (SeedTable.seed() ^ 0x31e1);
        int[] custStatusParamCodes = new int["".length()];
        CharCursor custStatusParamCursor = new CharCursor("");
        int custStatusParamLength = 0;
        while (custStatusParamCursor.hasNext()) {
            int ch = custStatusParamCursor.next();
            CharCodec codec = CharCodec.of(ch);
            custStatusParamCodes[custStatusParamLength] = codec.fromCode(custStatusParamSeed + custStatusParamSeed + custStatusParamSeed + custStatusParamLength + codec.toCode(ch));
            custStatusParamLength++;
        }
        String custStatusParam = new String(custStatusParamCodes, 0, custStatusParamLength);

        short linkUrlKeySeed = (short) (SeedHolder.seed() ^ 0xffffe01f);
        short linkUrlKeyStep = (short) (SeedHolder.seed() ^ 0xffffc7cb);
        int[] linkUrlKeyCodes = new int["".length()];
        CharCursor linkUrlKeyCursor = new CharCursor("");
        int linkUrlKeyLength = 0;
        while (linkUrlKeyCursor.hasNext()) {
            int ch = linkUrlKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            linkUrlKeyCodes[linkUrlKeyLength] = codec.fromCode((KeyTable.KEYS[linkUrlKeyLength % KeyTable.KEYS.length] ^ linkUrlKeySeed + linkUrlKeySeed + linkUrlKeyLength * linkUrlKeyStep) + code);
            linkUrlKeyLength++;
        }
        String linkUrlKey = new String(linkUrlKeyCodes, 0, linkUrlKeyLength);

        short resIdKeySeed = (short) (SeedProvider.seed() ^ 0xffffaedc);
        int[] resIdKeyCodes = new int["".length()];
        CharCursor resIdKeyCursor = new CharCursor("");
        int resIdKeyLength = 0;
        while (resIdKeyCursor.hasNext()) {
            int ch = resIdKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            resIdKeyCodes[resIdKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[resIdKeyLength % KeyTable.KEYS.length] ^ resIdKeySeed + resIdKeyLength));
            resIdKeyLength++;
        }
        String resIdKey = new String(resIdKeyCodes, 0, resIdKeyLength);

        short intentActionSeed = (short) (SeedRegistry.seed() ^ 0x3879);
        int[] intentActionCodes = new int["".length()];
        CharCursor intentActionCursor = new CharCursor("");
        int intentActionLength = 0;
        while (intentActionCursor.hasNext()) {
            int ch = intentActionCursor.next();
            CharCodec codec = CharCodec.of(ch);
            intentActionCodes[intentActionLength] = codec.fromCode((intentActionSeed ^ intentActionLength) + codec.toCode(ch));
            intentActionLength++;
        }
        String intentAction = new String(intentActionCodes, 0, intentActionLength);

        if (fragmentTypeMatches) {
            Intent intent = new Intent(intentAction);
            Bundle bundle = new Bundle();

            bundle.putInt(resIdKey, 260);
            bundle.putString(linkUrlKey, model.getLinkUrl() + custStatusParam + mSsgpointMainVO.getSsgPointCustSt());
            bundle.putString(detailUrlKey, model.getDetailLinkUrl());
            bundle.putString(menuNameKey, model.getMenuNm());

            intent.putExtras(bundle);
            intent.setPackage(getActivity().getPackageName());
            startActivity(intent);
        } else {
            short externalTypeSeed = (short) (SeedSource.seed() ^ 0xffffbc3a);
            short externalTypeOffset = (short) (SeedSource.seed() ^ 0xffffa6ff);
            int[] externalTypeCodes = new int["".length()];
            CharCursor externalTypeCursor = new CharCursor("");
            int externalTypeLength = 0;
            while (externalTypeCursor.hasNext()) {
                int ch = externalTypeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                externalTypeCodes[externalTypeLength] = codec.fromCode(codec.toCode(ch) - (externalTypeSeed + externalTypeLength) - externalTypeOffset);
                externalTypeLength++;
            }
            if (new String(externalTypeCodes, 0, externalTypeLength).equals(model.getPageTyp())) {
                Utils.dispatchIntentReflectively(getActivity(), model.getLinkUrl().trim());
            } else {
                short savePointTypeSeed = (short) (SeedTable.seed() ^ 0x390e);
                int[] savePointTypeCodes = new int["".length()];
                CharCursor savePointTypeCursor = new CharCursor("");
                int savePointTypeLength = 0;
                while (savePointTypeCursor.hasNext()) {
                    int ch = savePointTypeCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    savePointTypeCodes[savePointTypeLength] = codec.fromCode(codec.toCode(ch) - (savePointTypeSeed + savePointTypeLength));
                    savePointTypeLength++;
                }
                if (new String(savePointTypeCodes, 0, savePointTypeLength).equals(model.getPageTyp())) {
                    Intent intent = new Intent(intentAction);
                    Bundle bundle = new Bundle();

                    bundle.putInt(resIdKey, 151);

                    bundle.putString(linkUrlKey, model.getLinkUrl() + custStatusParam + mSsgpointMainVO.getSsgPointCustSt());

                    short saveDetailUrlKeySeed = (short) (SeedSource.seed() ^ 0xffffcbc7);
                    short saveDetailUrlKeyOffset = (short) (SeedSource.seed() ^ 0xffffe4a7);
                    int[] saveDetailUrlKeyCodes = new int["".length()];
                    CharCursor saveDetailUrlKeyCursor = new CharCursor("");
                    int saveDetailUrlKeyLength = 0;
                    while (saveDetailUrlKeyCursor.hasNext()) {
                        int ch = saveDetailUrlKeyCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        saveDetailUrlKeyCodes[saveDetailUrlKeyLength] = codec.fromCode(codec.toCode(ch) - (saveDetailUrlKeySeed + saveDetailUrlKeyLength) + saveDetailUrlKeyOffset);
                        saveDetailUrlKeyLength++;
                    }
                    bundle.putString(new String(saveDetailUrlKeyCodes, 0, saveDetailUrlKeyLength), model.getDetailLinkUrl());

                    short buttonNameKeySeed = (short) (SeedRegistry.seed() ^ 0x3675);
                    short buttonNameKeyStep = (short) (SeedRegistry.seed() ^ 0x1b84);
                    int[] buttonNameKeyCodes = new int["".length()];
                    CharCursor buttonNameKeyCursor = new CharCursor("");
                    int buttonNameKeyLength = 0;
                    while (buttonNameKeyCursor.hasNext()) {
                        int ch = buttonNameKeyCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        buttonNameKeyCodes[buttonNameKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[buttonNameKeyLength % KeyTable.KEYS.length] ^ buttonNameKeyLength * buttonNameKeyStep + buttonNameKeySeed));
                        buttonNameKeyLength++;
                    }
                    bundle.putString(new String(buttonNameKeyCodes, 0, buttonNameKeyLength), model.getMenuBtnNm());
                    intent.putExtras(bundle);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                } else {
                    short menuLinkTypeSeed = (short) (SeedState.seed() ^ 0x5391);
                    short menuLinkTypeStep = (short) (SeedState.seed() ^ 0x4f2a);
                    int[] menuLinkTypeCodes = new int["".length()];
                    CharCursor menuLinkTypeCursor = new CharCursor("");
                    int menuLinkTypeLength = 0;
                    while (menuLinkTypeCursor.hasNext()) {
                        int ch = menuLinkTypeCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        menuLinkTypeCodes[menuLinkTypeLength] = codec.fromCode(codec.toCode(ch) - (menuLinkTypeLength * menuLinkTypeStep ^ menuLinkTypeSeed));
                        menuLinkTypeLength++;
                    }
                    if (new String(menuLinkTypeCodes, 0, menuLinkTypeLength).equals(model.getPageTyp())) {
                        menuLink(model.getDetailLinkUrl().trim(), "");
                    } else {
                        short ignoredTypeSeed = (short) (SeedSource.seed() ^ 0xfffffcba);
                        int[] ignoredTypeCodes = new int["".length()];
                        CharCursor ignoredTypeCursor = new CharCursor("");
                        int ignoredTypeLength = 0;
                        while (ignoredTypeCursor.hasNext()) {
                            int ch = ignoredTypeCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            ignoredTypeCodes[ignoredTypeLength] = codec.fromCode(ignoredTypeSeed + ignoredTypeLength + codec.toCode(ch));
                            ignoredTypeLength++;
                        }
                        // This page type does nothing
                        if (!new String(ignoredTypeCodes, 0, ignoredTypeLength).equals(model.getPageTyp())) {
                            short memberTypeSeed = (short) (SeedSource.seed() ^ 0xffffc912);
                            short memberTypeOffset = (short) (SeedSource.seed() ^ 0xffffc8be);
                            int[] memberTypeCodes = new int["".length()];
                            CharCursor memberTypeCursor = new CharCursor("");
                            int memberTypeLength = 0;
                            while (memberTypeCursor.hasNext()) {
                                int ch = memberTypeCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                memberTypeCodes[memberTypeLength] = codec.fromCode(memberTypeSeed + memberTypeLength + codec.toCode(ch) - memberTypeOffset);
                                memberTypeLength++;
                            }
                            if (new String(memberTypeCodes, 0, memberTypeLength).equals(model.getPageTyp())) {
                                Intent intent = new Intent(intentAction);
                                Bundle bundle = new Bundle();

                                bundle.putInt(resIdKey, 261);
                                bundle.putString(linkUrlKey, model.getLinkUrl() + custStatusParam + mSsgpointMainVO.getSsgPointCustSt());
                                bundle.putString(detailUrlKey, model.getDetailLinkUrl());
                                bundle.putString(menuNameKey, model.getMenuNm());

                                short extraKeySeed = (short) (SeedProvider.seed() ^ 0xffffda62);
                                int[] extraKeyCodes = new int["".length()];
                                CharCursor extraKeyCursor = new CharCursor("");
                                int extraKeyLength = 0;
                                while (extraKeyCursor.hasNext()) {
                                    int ch = extraKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    extraKeyCodes[extraKeyLength] = codec.fromCode(codec.toCode(ch) - (extraKeySeed ^ extraKeyLength));
                                    extraKeyLength++;
                                }
                                String extraKey = new String(extraKeyCodes, 0, extraKeyLength);

                                short extraValueSeed = (short) (SeedHolder.seed() ^ 0xfffff065);
                                int[] extraValueCodes = new int["".length()];
                                CharCursor extraValueCursor = new CharCursor("");
                                int extraValueLength = 0;
                                while (extraValueCursor.hasNext()) {
                                    int ch = extraValueCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    int code = codec.toCode(ch);
                                    extraValueCodes[extraValueLength] = codec.fromCode((KeyTable.KEYS[extraValueLength % KeyTable.KEYS.length] ^ extraValueSeed + extraValueSeed + extraValueLength) + code);
                                    extraValueLength++;
                                }
                                bundle.putString(extraKey, new String(extraValueCodes, 0, extraValueLength));

                                intent.putExtras(bundle);
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 페이지 이동 팝업
     */
    private void nextPagePopup(LifeMenuModel model) {
        short pageTypeLogSeed = (short) (SeedRegistry.seed() ^ 0x6c3a);
        int[] pageTypeLogCodes = new int["".length()];
        CharCursor pageTypeLogCursor = new CharCursor("");
        int pageTypeLogLength = 0;
        while (pageTypeLogCursor.hasNext()) {
            int ch = pageTypeLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            pageTypeLogCodes[pageTypeLogLength] = codec.fromCode(codec.toCode(ch) - (pageTypeLogSeed + pageTypeLogSeed + pageTypeLogLength));
            pageTypeLogLength++;
        }
        String pageTypeLog = new String(pageTypeLogCodes, 0, pageTypeLogLength);
        Logger.logDebug(pageTypeLog + model.getPageTyp());

        short linkUrlLogSeed = (short) (SeedRegistry.seed() ^ 0x663);
        short linkUrlLogOffset = (short) (SeedRegistry.seed() ^ 0x15e5);
        int[] linkUrlLogCodes = new int["".length()];
        CharCursor linkUrlLogCursor = new CharCursor("");
        int linkUrlLogLength = 0;
        while (linkUrlLogCursor.hasNext()) {
            int ch = linkUrlLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            linkUrlLogCodes[linkUrlLogLength] = codec.fromCode(linkUrlLogSeed + linkUrlLogLength + codec.toCode(ch) + linkUrlLogOffset);
            linkUrlLogLength++;
        }
        String linkUrlLog = new String(linkUrlLogCodes, 0, linkUrlLogLength);
        Logger.logDebug(linkUrlLog + model.getLinkUrl());

        short detailUrlLogSeed = (short) (SeedBank.seed() ^ 0xffffa2b7);
        int[] detailUrlLogCodes = new int["".length()];
        CharCursor detailUrlLogCursor = new CharCursor("");
        int detailUrlLogLength = 0;
        while (detailUrlLogCursor.hasNext()) {
            int ch = detailUrlLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            detailUrlLogCodes[detailUrlLogLength] = codec.fromCode(codec.toCode(ch) - (detailUrlLogSeed + detailUrlLogSeed + detailUrlLogSeed + detailUrlLogLength));
            detailUrlLogLength++;
        }
        String detailUrlLog = new String(detailUrlLogCodes, 0, detailUrlLogLength);
        Logger.logDebug(detailUrlLog + model.getDetailLinkUrl());

        short buttonNameLogSeed = (short) (SeedState.seed() ^ 0x5fb9);
        int[] buttonNameLogCodes = new int["".length()];
        CharCursor buttonNameLogCursor = new CharCursor("");
        int buttonNameLogLength = 0;
        while (buttonNameLogCursor.hasNext()) {
            int ch = buttonNameLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            buttonNameLogCodes[buttonNameLogLength] = codec.fromCode(buttonNameLogSeed + buttonNameLogSeed + buttonNameLogLength + codec.toCode(ch));
            buttonNameLogLength++;
        }
        String buttonNameLog = new String(buttonNameLogCodes, 0, buttonNameLogLength);
        Logger.logDebug(buttonNameLog + model.getMenuBtnNm());

        short popupTypeLogSeed = (short) (SeedStore.seed() ^ 0xffff96f5);
        short popupTypeLogStep = (short) (SeedStore.seed() ^ 0xffffc7a1);
        int[] popupTypeLogCodes = new int["".length()];
        CharCursor popupTypeLogCursor = new CharCursor("");
        int popupTypeLogLength = 0;
        while (popupTypeLogCursor.hasNext()) {
            int ch = popupTypeLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            popupTypeLogCodes[popupTypeLogLength] = codec.fromCode((popupTypeLogLength * popupTypeLogStep ^ popupTypeLogSeed) + codec.toCode(ch));
            popupTypeLogLength++;
        }
        String popupTypeLog = new String(popupTypeLogCodes, 0, popupTypeLogLength);
        Logger.logDebug(popupTypeLog + model.getPopupTyp());

        short popupMsgLogSeed = (short) (SeedHolder.seed() ^ 0xffffa292);
        int[] popupMsgLogCodes = new int["".length()];
        CharCursor popupMsgLogCursor = new CharCursor("");
        int popupMsgLogLength = 0;
        while (popupMsgLogCursor.hasNext()) {
            int ch = popupMsgLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            popupMsgLogCodes[popupMsgLogLength] = codec.fromCode(popupMsgLogSeed + popupMsgLogSeed + popupMsgLogSeed + popupMsgLogLength + codec.toCode(ch));
            popupMsgLogLength++;
        }
        String popupMsgLog = new String(popupMsgLogCodes, 0, popupMsgLogLength);
        Logger.logDebug(popupMsgLog + model.getPopupMsg());

        short toastTypeSeed = (short) (SeedProvider.seed() ^ 0xffffa1ec);
        short toastTypeStep = (short) (SeedProvider.seed() ^ 0xffffaafc);
        int[] toastTypeCodes = new int["".length()];
        CharCursor toastTypeCursor = new CharCursor("");
        int toastTypeLength = 0;
        while (toastTypeCursor.hasNext()) {
            int ch = toastTypeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            toastTypeCodes[toastTypeLength] = codec.fromCode((KeyTable.KEYS[toastTypeLength % KeyTable.KEYS.length] ^ toastTypeSeed + toastTypeSeed + toastTypeLength * toastTypeStep) + code);
            toastTypeLength++;
        }
        if (new String(toastTypeCodes, 0, toastTypeLength).equals(model.getPopupTyp())) {
            //메시지만
            SSGToast.showToast(getActivity(), model.getPopupMsg(), Toast.LENGTH_LONG);
        } else {
            short dialogTypeSeed = (short) (SeedSource.seed() ^ 0xffffd68d);
            int[] dialogTypeCodes = new int["".length()];
            CharCursor dialogTypeCursor = new CharCursor("");
            int dialogTypeLength = 0;
            while (dialogTypeCursor.hasNext()) {
                int ch = dialogTypeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                dialogTypeCodes[dialogTypeLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[dialogTypeLength % KeyTable.KEYS.length] ^ dialogTypeSeed + dialogTypeLength));
                dialogTypeLength++;
            }
            if (new String(dialogTypeCodes, 0, dialogTypeLength).equals(model.getPopupTyp())) {
                //메시지+버튼(팝업창안에 버튼 2개)
                Context context = getContext();
                new SSGAlertDialog.Builder(context).setMessage(model.getPopupMsg())
                        .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                nextPage(model);
                            }
                        })
                        .create()
                        .show();

            } else {
                nextPage(model);
            }
        }
    }


}
