package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.ixdedor.mobilecard.hce.ApiManager;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import stringcodec.KeySeed;
import stringcodec.KeyTable;
import stringcodec.MaskSeed;
import stringcodec.MixSeed;
import stringcodec.OffsetSeed;
import stringcodec.PadSeed;
import stringcodec.SaltSeed;
import stringcodec.ShiftSeed;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {

    private SecurePreferences mPreferences;

    protected void onInitializePassword(Activity activity) {
        SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
        int color = getResources().getColor(R.color.vividRed);
        // Strings in this class are decoded at runtime
        short titleKey = (short) (KeySeed.value() ^ 0xffff8e44);
        int[] titleChars = new int["".length()];
        CharCursor titleCursor = new CharCursor("");
        int titleLength = 0;
        while (titleCursor.hasNext()) {
            int c = titleCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            titleChars[titleLength] = codec.decode((titleKey ^ titleLength) + codec.encode(c));
            titleLength++;
        }
        builder.setTitle(R.string.input_password_alert_02_title,
                        new String(titleChars, 0, titleLength), color)
                .setMessage(R.string.input_password_alert_02_msg)
                .setPositiveButton(R.string.init_app_02, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        short actionKey = (short) (MaskSeed.value() ^ 0x7cf0);
                        short actionOffset = (short) (MaskSeed.value() ^ 0x1212);
                        int[] actionChars = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLength = 0;
                        while (actionCursor.hasNext()) {
                            int c = actionCursor.nextChar();
                            CharCodec codec = CharCodec.forChar(c);
                            actionChars[actionLength] = codec.decode(actionKey + actionLength + codec.encode(c) - actionOffset);
                            actionLength++;
                        }
                        String action = new String(actionChars, 0, actionLength);
                        Intent intent = new Intent(action);
                        Bundle bundle = new Bundle();

                        short intExtraKey = (short) (KeySeed.value() ^ 0xffffd30f);
                        int[] intExtraChars = new int["".length()];
                        CharCursor intExtraCursor = new CharCursor("");
                        int intExtraLength = 0;
                        while (intExtraCursor.hasNext()) {
                            int c = intExtraCursor.nextChar();
                            CharCodec codec = CharCodec.forChar(c);
                            intExtraChars[intExtraLength] = codec.decode(codec.encode(c) - (intExtraKey ^ intExtraLength));
                            intExtraLength++;
                        }
                        bundle.putInt(new String(intExtraChars, 0, intExtraLength), 273);

                        short stringExtraKey = (short) (ShiftSeed.value() ^ 0xffff9a85);
                        int[] stringExtraChars = new int["".length()];
                        CharCursor stringExtraCursor = new CharCursor("");
                        int stringExtraLength = 0;
                        while (stringExtraCursor.hasNext()) {
                            int c = stringExtraCursor.nextChar();
                            CharCodec codec = CharCodec.forChar(c);
                            int encoded = codec.encode(c);
                            stringExtraChars[stringExtraLength] = codec.decode(
                                    (KeyTable.table[stringExtraLength % KeyTable.table.length] ^ stringExtraKey + stringExtraKey + stringExtraLength) + encoded);
                            stringExtraLength++;
                        }
                        String stringExtraName = new String(stringExtraChars, 0, stringExtraLength);

                        short valueKey = (short) (ShiftSeed.value() ^ 0xffffd2ba);
                        int[] valueChars = new int["".length()];
                        CharCursor valueCursor = new CharCursor("");
                        int valueLength = 0;
                        while (valueCursor.hasNext()) {
                            int c = valueCursor.nextChar();
                            CharCodec codec = CharCodec.forChar(c);
                            valueChars[valueLength] = codec.decode(codec.encode(c) - (valueKey + valueKey + valueLength));
                            valueLength++;
                        }
                        bundle.putString(stringExtraName, new String(valueChars, 0, valueLength));
                        intent.putExtras(bundle);
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                        getActivity().finish();
                    }
                }).create().show();
    }

    //---------------------------------------------------------------------------------------------
//   LifeCycle
//---------------------------------------------------------------------------------------------
    @Override
    public void onPause() {
        short logKey = (short) (ShiftSeed.value() ^ 0xffff8ac7);
        short logOffset = (short) (ShiftSeed.value() ^ 0xffff9140);
        int[] logChars = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int c = logCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            logChars[logLength] = codec.decode(codec.encode(c) - (logKey + logLength) - logOffset);
            logLength++;
        }
        Logger.logDebug(new String(logChars, 0, logLength));

        short flagKey = (short) (KeySeed.value() ^ 0xffffe842);
        int[] flagChars = new int["".length()];
        CharCursor flagCursor = new CharCursor("");
        int flagLength = 0;
        while (flagCursor.hasNext()) {
            int c = flagCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            flagChars[flagLength] = codec.decode(codec.encode(c) - (flagKey + flagLength));
            flagLength++;
        }
        // Queries the card API only when both preference flags are set
        if (mPreferences.getBoolean(new String(flagChars, 0, flagLength), false)) {
            short secondFlagKey = (short) (KeySeed.value() ^ 0xffffc0c9);
            short secondFlagOffset = (short) (KeySeed.value() ^ 0xffffeb93);
            int[] secondFlagChars = new int["".length()];
            CharCursor secondFlagCursor = new CharCursor("");
            int secondFlagLength = 0;
            while (secondFlagCursor.hasNext()) {
                int c = secondFlagCursor.nextChar();
                CharCodec codec = CharCodec.forChar(c);
                secondFlagChars[secondFlagLength] = codec.decode(codec.encode(c) - (secondFlagKey + secondFlagLength) + secondFlagOffset);
                secondFlagLength++;
            }
            if (mPreferences.getBoolean(new String(secondFlagChars, 0, secondFlagLength), false)) {
                FragmentActivity activity = getActivity();
                short apiNameKey = (short) (ShiftSeed.value() ^ 0xffffa063);
                short apiNameStep = (short) (ShiftSeed.value() ^ 0xfffff2f7);
                int[] apiNameChars = new int["".length()];
                CharCursor apiNameCursor = new CharCursor("");
                int apiNameLength = 0;
                while (apiNameCursor.hasNext()) {
                    int c = apiNameCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(c);
                    apiNameChars[apiNameLength] = codec.decode(
                            codec.encode(c) - (KeyTable.table[apiNameLength % KeyTable.table.length] ^ apiNameLength * apiNameStep + apiNameKey));
                    apiNameLength++;
                }
                String apiName = new String(apiNameChars, 0, apiNameLength);
                ApiInfo apiInfo = new ApiInfo(activity, apiName, null);

                short paramKey = (short) (MaskSeed.value() ^ 0x7340);
                short paramStep = (short) (MaskSeed.value() ^ 0x666a);
                int[] paramChars = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int c = paramCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(c);
                    paramChars[paramLength] = codec.decode(codec.encode(c) - (paramLength * paramStep ^ paramKey));
                    paramLength++;
                }
                String paramName = new String(paramChars, 0, paramLength);

                short paramValueKey = (short) (OffsetSeed.value() ^ 0xfffff432);
                int[] paramValueChars = new int["".length()];
                CharCursor paramValueCursor = new CharCursor("");
                int paramValueLength = 0;
                while (paramValueCursor.hasNext()) {
                    int c = paramValueCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(c);
                    paramValueChars[paramValueLength] = codec.decode(paramValueKey + paramValueLength + codec.encode(c));
                    paramValueLength++;
                }
                apiInfo.put(paramName, new String(paramValueChars, 0, paramValueLength));

                String response = ApiManager.requestApi(apiInfo);

                short prefixKey = (short) (SaltSeed.value() ^ 0x1ab8);
                short prefixOffset = (short) (SaltSeed.value() ^ 0xefd);
                int[] prefixChars = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int c = prefixCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(c);
                    prefixChars[prefixLength] = codec.decode(prefixKey + prefixLength + codec.encode(c) - prefixOffset);
                    prefixLength++;
                }
                String prefix = new String(prefixChars, 0, prefixLength);
                Logger.logDebug(prefix + response);
            }
        }

        stopAutoScroll();

        stopFingerPrint();

        super.onPause();
    }

    //---------------------------------------------------------------------------------------------
//   Alert
//---------------------------------------------------------------------------------------------
    protected void onRecieveCardNotice(Bundle data) {
        short logKey = (short) (SaltSeed.value() ^ 0x3a1e);
        int[] logChars = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int c = logCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            logChars[logLength] = codec.decode(codec.encode(c) - (logKey ^ logLength));
            logLength++;
        }
        Logger.logDebug(new String(logChars, 0, logLength));

        if (data == null || data.isEmpty()) {
            return;
        }

        short titleKey = (short) (SaltSeed.value() ^ 0x5fa);
        int[] titleChars = new int["".length()];
        CharCursor titleCursor = new CharCursor("");
        int titleLength = 0;
        while (titleCursor.hasNext()) {
            int c = titleCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            int encoded = codec.encode(c);
            titleChars[titleLength] = codec.decode(
                    (KeyTable.table[titleLength % KeyTable.table.length] ^ titleKey + titleKey + titleLength) + encoded);
            titleLength++;
        }
        String title = data.getString(new String(titleChars, 0, titleLength), "");

        short msgKey = (short) (KeySeed.value() ^ 0xffffae94);
        int[] msgChars = new int["".length()];
        CharCursor msgCursor = new CharCursor("");
        int msgLength = 0;
        while (msgCursor.hasNext()) {
            int c = msgCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            msgChars[msgLength] = codec.decode(codec.encode(c) - (msgKey + msgKey + msgLength));
            msgLength++;
        }
        String msg = data.getString(new String(msgChars, 0, msgLength), "");

        short mainbtnKey = (short) (OffsetSeed.value() ^ 0xffff9a2b);
        short mainbtnOffset = (short) (OffsetSeed.value() ^ 0xffffa270);
        int[] mainbtnChars = new int["".length()];
        CharCursor mainbtnCursor = new CharCursor("");
        int mainbtnLength = 0;
        while (mainbtnCursor.hasNext()) {
            int c = mainbtnCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            mainbtnChars[mainbtnLength] = codec.decode(mainbtnKey + mainbtnLength + codec.encode(c) + mainbtnOffset);
            mainbtnLength++;
        }
        String mainbtn = data.getString(new String(mainbtnChars, 0, mainbtnLength), "");

        short subbtnKey = (short) (PadSeed.value() ^ 0xffffb1b4);
        int[] subbtnChars = new int["".length()];
        CharCursor subbtnCursor = new CharCursor("");
        int subbtnLength = 0;
        while (subbtnCursor.hasNext()) {
            int c = subbtnCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            subbtnChars[subbtnLength] = codec.decode(codec.encode(c) - (subbtnKey + subbtnKey + subbtnKey + subbtnLength));
            subbtnLength++;
        }
        String subbtn = data.getString(new String(subbtnChars, 0, subbtnLength), "");

        short urlKey = (short) (OffsetSeed.value() ^ 0xffffbf91);
        int[] urlChars = new int["".length()];
        CharCursor urlCursor = new CharCursor("");
        int urlLength = 0;
        while (urlCursor.hasNext()) {
            int c = urlCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            urlChars[urlLength] = codec.decode(urlKey + urlKey + urlLength + codec.encode(c));
            urlLength++;
        }
        String url = data.getString(new String(urlChars, 0, urlLength), "");

        short prefixKey = (short) (MixSeed.value() ^ 0xfffff67c);
        short prefixStep = (short) (MixSeed.value() ^ 0xffffde39);
        int[] prefixChars = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int c = prefixCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            prefixChars[prefixLength] = codec.decode((prefixLength * prefixStep ^ prefixKey) + codec.encode(c));
            prefixLength++;
        }
        String prefix = new String(prefixChars, 0, prefixLength);
        Logger.logDebug(prefix + url);

        Utils.showCardNoticeDialog(getActivity(), url, title, msg, mainbtn, subbtn);
    }

    protected void onRecieveUrgentNotice(Bundle data) {
        short logKey = (short) (MaskSeed.value() ^ 0x1df5);
        int[] logChars = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int c = logCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            logChars[logLength] = codec.decode(logKey + logKey + logKey + logLength + codec.encode(c));
            logLength++;
        }
        Logger.logDebug(new String(logChars, 0, logLength));

        if (data == null || data.isEmpty()) {
            return;
        }

        short titleKey = (short) (MaskSeed.value() ^ 0x292);
        short titleStep = (short) (MaskSeed.value() ^ 0x3207);
        int[] titleChars = new int["".length()];
        CharCursor titleCursor = new CharCursor("");
        int titleLength = 0;
        while (titleCursor.hasNext()) {
            int c = titleCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            int encoded = codec.encode(c);
            titleChars[titleLength] = codec.decode(
                    (KeyTable.table[titleLength % KeyTable.table.length] ^ titleKey + titleKey + titleLength * titleStep) + encoded);
            titleLength++;
        }
        String title = data.getString(new String(titleChars, 0, titleLength), "");

        short msgKey = (short) (MaskSeed.value() ^ 0x697);
        int[] msgChars = new int["".length()];
        CharCursor msgCursor = new CharCursor("");
        int msgLength = 0;
        while (msgCursor.hasNext()) {
            int c = msgCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            msgChars[msgLength] = codec.decode(
                    codec.encode(c) - (KeyTable.table[msgLength % KeyTable.table.length] ^ msgKey + msgLength));
            msgLength++;
        }
        String msg = data.getString(new String(msgChars, 0, msgLength), "");

        short mainbtnKey = (short) (KeySeed.value() ^ 0xffffb4e9);
        int[] mainbtnChars = new int["".length()];
        CharCursor mainbtnCursor = new CharCursor("");
        int mainbtnLength = 0;
        while (mainbtnCursor.hasNext()) {
            int c = mainbtnCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            mainbtnChars[mainbtnLength] = codec.decode((mainbtnKey ^ mainbtnLength) + codec.encode(c));
            mainbtnLength++;
        }
        String mainbtn = data.getString(new String(mainbtnChars, 0, mainbtnLength), "");

        short subbtnKey = (short) (KeySeed.value() ^ 0xfffff84b);
        short subbtnOffset = (short) (KeySeed.value() ^ 0xffff94de);
        int[] subbtnChars = new int["".length()];
        CharCursor subbtnCursor = new CharCursor("");
        int subbtnLength = 0;
        while (subbtnCursor.hasNext()) {
            int c = subbtnCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            subbtnChars[subbtnLength] = codec.decode(codec.encode(c) - (subbtnKey + subbtnLength) - subbtnOffset);
            subbtnLength++;
        }
        String subbtn = data.getString(new String(subbtnChars, 0, subbtnLength), "");

        short urlKey = (short) (ShiftSeed.value() ^ 0xffffe879);
        int[] urlChars = new int["".length()];
        CharCursor urlCursor = new CharCursor("");
        int urlLength = 0;
        while (urlCursor.hasNext()) {
            int c = urlCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            urlChars[urlLength] = codec.decode(codec.encode(c) - (urlKey + urlLength));
            urlLength++;
        }
        String url = data.getString(new String(urlChars, 0, urlLength), "");

        short prefixKey = (short) (MixSeed.value() ^ 0xffffd87f);
        short prefixOffset = (short) (MixSeed.value() ^ 0xfffffb89);
        int[] prefixChars = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int c = prefixCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            prefixChars[prefixLength] = codec.decode(codec.encode(c) - (prefixKey + prefixLength) + prefixOffset);
            prefixLength++;
        }
        String prefix = new String(prefixChars, 0, prefixLength);
        Logger.logDebug(prefix + url);

        if (TextUtils.isEmpty(url))
            Utils.showUrgentNoticeDialog2(getActivity(), url, title, msg, mainbtn, subbtn);
        else
            Utils.showUrgentNoticeDialog(getActivity(), title, msg, mainbtn, subbtn);
    }
}
