package com.minolio.serviceapp.android.egiftcertificate.signup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.fingerpush.android.FingerPushManager;
import com.fingerpush.android.NetworkUtility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import org.json.JSONObject;

import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.SeededRandom;
import app.integrity.CharCodec;
import app.integrity.RandomSource;
import app.integrity.MersenneRandom;
import integrity.SeedSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import integrity.SeedProvider;
import integrity.SeedGenerator;

// Every string literal in this class is stored encoded and decoded at runtime
// by the CharCursor / CharCodec loops below.
public class SettingPasswordFragment extends SSGFragment implements ResultCode, View.OnClickListener, NFilterOnClickListener {

    private FirebaseAnalytics mFirebaseAnalytics;

    Bundle mData;

    String mClauseTp = "";

    private void setDeivce() {
        FingerPushManager fingerPushManager;
        fingerPushManager = FingerPushManager.getInstance(SignUpActivity.context);
        fingerPushManager.setDevice(new NetworkUtility.ObjectListener() {
            @Override
            public void onComplete(String result, String message, JSONObject jo) {
                short prefixKey = (short) (MersenneRandom.seed() ^ 0xffff9075);
                int[] prefixCodes = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int ch = prefixCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixKey + prefixKey + prefixLength));
                    prefixLength++;
                }
                String prefix = new String(prefixCodes, 0, prefixLength);

                short separatorKey = (short) (SeedProvider.seed() ^ 0x29d9);
                short separatorStep = (short) (SeedProvider.seed() ^ 0x7a58);
                int[] separatorCodes = new int["".length()];
                CharCursor separatorCursor = new CharCursor("");
                int separatorLength = 0;
                while (separatorCursor.hasNext()) {
                    int ch = separatorCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    separatorCodes[separatorLength] = codec.fromCode(separatorKey + separatorLength + codec.toCode(ch) + separatorStep);
                    separatorLength++;
                }
                String separator = new String(separatorCodes, 0, separatorLength);

                Logger.logDebug(prefix + result + separator + message);

                short firstAcceptedKey = (short) (RandomSource.seed() ^ 0x54d0);
                int[] firstAcceptedCodes = new int["".length()];
                CharCursor firstAcceptedCursor = new CharCursor("");
                int firstAcceptedLength = 0;
                while (firstAcceptedCursor.hasNext()) {
                    int ch = firstAcceptedCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    firstAcceptedCodes[firstAcceptedLength] = codec.fromCode(codec.toCode(ch) - (firstAcceptedKey + firstAcceptedKey + firstAcceptedKey + firstAcceptedLength));
                    firstAcceptedLength++;
                }

                if (!result.equals(new String(firstAcceptedCodes, 0, firstAcceptedLength))) {
                    short secondAcceptedKey = (short) (SeedState.seed() ^ 0xfffff5d3);
                    int[] secondAcceptedCodes = new int["".length()];
                    CharCursor secondAcceptedCursor = new CharCursor("");
                    int secondAcceptedLength = 0;
                    while (secondAcceptedCursor.hasNext()) {
                        int ch = secondAcceptedCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        secondAcceptedCodes[secondAcceptedLength] = codec.fromCode(secondAcceptedKey + secondAcceptedKey + secondAcceptedLength + codec.toCode(ch));
                        secondAcceptedLength++;
                    }
                    if (!result.equals(new String(secondAcceptedCodes, 0, secondAcceptedLength))) {
                        return;
                    }
                }

                short tokenKey = (short) (SeedSource.seed() ^ 0xffffa57c);
                short tokenStep = (short) (SeedSource.seed() ^ 0xffffb509);
                int[] tokenCodes = new int["".length()];
                CharCursor tokenCursor = new CharCursor("");
                int tokenLength = 0;
                while (tokenCursor.hasNext()) {
                    int ch = tokenCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    tokenCodes[tokenLength] = codec.fromCode((tokenLength * tokenStep ^ tokenKey) + codec.toCode(ch));
                    tokenLength++;
                }

                FingerPushManager.getInstance(SignUpActivity.context).setIdentity(mPreferences.getString(new String(tokenCodes, 0, tokenLength), ""), new NetworkUtility.ObjectListener() {
                    @Override
                    public void onComplete(String result, String message, JSONObject jo) {
                        short prefixKey = (short) (SeedRegistry.seed() ^ 0xfffff8ab);
                        int[] prefixCodes = new int["".length()];
                        CharCursor prefixCursor = new CharCursor("");
                        int prefixLength = 0;
                        while (prefixCursor.hasNext()) {
                            int ch = prefixCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            prefixCodes[prefixLength] = codec.fromCode(prefixKey + prefixLength + codec.toCode(ch));
                            prefixLength++;
                        }
                        String prefix = new String(prefixCodes, 0, prefixLength);

                        short separatorKey = (short) (SeedProvider.seed() ^ 0x339b);
                        short separatorStep = (short) (SeedProvider.seed() ^ 0x1d02);
                        int[] separatorCodes = new int["".length()];
                        CharCursor separatorCursor = new CharCursor("");
                        int separatorLength = 0;
                        while (separatorCursor.hasNext()) {
                            int ch = separatorCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            separatorCodes[separatorLength] = codec.fromCode(separatorKey + separatorLength + codec.toCode(ch) - separatorStep);
                            separatorLength++;
                        }
                        String separator = new String(separatorCodes, 0, separatorLength);

                        Logger.logDebug(prefix + result + separator + message);
                    }

                    @Override
                    public void onError(String result, String message) {

                    }
                });
            }

            @Override
            public void onError(String result, String message) {
                short prefixKey = (short) (SeedGenerator.seed() ^ 0x3796);
                int[] prefixCodes = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int ch = prefixCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    prefixCodes[prefixLength] = codec.fromCode(prefixKey + prefixKey + prefixKey + prefixLength + codec.toCode(ch));
                    prefixLength++;
                }
                String prefix = new String(prefixCodes, 0, prefixLength);

                short separatorKey = (short) (MersenneRandom.seed() ^ 0xffffa6d3);
                short separatorStep = (short) (MersenneRandom.seed() ^ 0xffff8cb8);
                int[] separatorCodes = new int["".length()];
                CharCursor separatorCursor = new CharCursor("");
                int separatorLength = 0;
                while (separatorCursor.hasNext()) {
                    int ch = separatorCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    separatorCodes[separatorLength] = codec.fromCode((KeyTable.keys[separatorLength % KeyTable.keys.length] ^ separatorKey + separatorKey + separatorLength * separatorStep) + code);
                    separatorLength++;
                }
                String separator = new String(separatorCodes, 0, separatorLength);

                Logger.logDebug(prefix + result + separator + message);

                short acceptedKey = (short) (SeededRandom.seed() ^ 0xffffddb8);
                int[] acceptedCodes = new int["".length()];
                CharCursor acceptedCursor = new CharCursor("");
                int acceptedLength = 0;
                while (acceptedCursor.hasNext()) {
                    int ch = acceptedCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    acceptedCodes[acceptedLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[acceptedLength % KeyTable.keys.length] ^ acceptedKey + acceptedLength));
                    acceptedLength++;
                }

                if (result.equals(new String(acceptedCodes, 0, acceptedLength))) {
                    short tokenKey = (short) (SeedProvider.seed() ^ 0x5f1e);
                    int[] tokenCodes = new int["".length()];
                    CharCursor tokenCursor = new CharCursor("");
                    int tokenLength = 0;
                    while (tokenCursor.hasNext()) {
                        int ch = tokenCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        tokenCodes[tokenLength] = codec.fromCode((tokenKey ^ tokenLength) + codec.toCode(ch));
                        tokenLength++;
                    }

                    FingerPushManager.getInstance(SignUpActivity.context).setIdentity(mPreferences.getString(new String(tokenCodes, 0, tokenLength), ""), new NetworkUtility.ObjectListener() {
                        @Override
                        public void onComplete(String result, String message, JSONObject jo) {
                            short prefixKey = (short) (SeedRegistry.seed() ^ 0xffffb902);
                            int[] prefixCodes = new int["".length()];
                            CharCursor prefixCursor = new CharCursor("");
                            int prefixLength = 0;
                            while (prefixCursor.hasNext()) {
                                int ch = prefixCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixKey ^ prefixLength));
                                prefixLength++;
                            }
                            String prefix = new String(prefixCodes, 0, prefixLength);

                            short separatorKey = (short) (SeedState.seed() ^ 0xffff9ef2);
                            int[] separatorCodes = new int["".length()];
                            CharCursor separatorCursor = new CharCursor("");
                            int separatorLength = 0;
                            while (separatorCursor.hasNext()) {
                                int ch = separatorCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                int code = codec.toCode(ch);
                                separatorCodes[separatorLength] = codec.fromCode((KeyTable.keys[separatorLength % KeyTable.keys.length] ^ separatorKey + separatorKey + separatorLength) + code);
                                separatorLength++;
                            }
                            String separator = new String(separatorCodes, 0, separatorLength);

                            Logger.logDebug(prefix + result + separator + message);
                        }

                        @Override
                        public void onError(String result, String message) {

                        }
                    });
                }
            }
        });
    }

    private void showAppInitialAlert() {
        SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
        int color = getResources().getColor(R.color.vividRed);

        short highlightKey = (short) (MersenneRandom.seed() ^ 0xffffd5cf);
        short highlightStep = (short) (MersenneRandom.seed() ^ 0xffffbb7e);
        int[] highlightCodes = new int["".length()];
        CharCursor highlightCursor = new CharCursor("");
        int highlightLength = 0;
        while (highlightCursor.hasNext()) {
            int ch = highlightCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            highlightCodes[highlightLength] = codec.fromCode((KeyTable.keys[highlightLength % KeyTable.keys.length] ^ highlightKey + highlightKey + highlightLength * highlightStep) + code);
            highlightLength++;
        }

        builder.setHighlightedTitle(R.string.input_password_alert_02_title, new String(highlightCodes, 0, highlightLength), color)
                .setMessage(R.string.input_password_alert_02_msg)
                .setPositiveButton(R.string.init_app_02, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        short actionKey = (short) (SeedProvider.seed() ^ 0x37cb);
                        short actionStep = (short) (SeedProvider.seed() ^ 0x7701);
                        int[] actionCodes = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLength = 0;
                        while (actionCursor.hasNext()) {
                            int ch = actionCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            actionCodes[actionLength] = codec.fromCode(actionKey + actionLength + codec.toCode(ch) - actionStep);
                            actionLength++;
                        }

                        Intent intent = new Intent(new String(actionCodes, 0, actionLength));
                        Bundle bundle = new Bundle();

                        short clauseKey = (short) (SeedProvider.seed() ^ 0xe23);
                        int[] clauseCodes = new int["".length()];
                        CharCursor clauseCursor = new CharCursor("");
                        int clauseLength = 0;
                        while (clauseCursor.hasNext()) {
                            int ch = clauseCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            clauseCodes[clauseLength] = codec.fromCode(codec.toCode(ch) - (clauseKey ^ clauseLength));
                            clauseLength++;
                        }
                        bundle.putInt(new String(clauseCodes, 0, clauseLength), 273);

                        short extraNameKey = (short) (SeedRegistry.seed() ^ 0xffffe296);
                        int[] extraNameCodes = new int["".length()];
                        CharCursor extraNameCursor = new CharCursor("");
                        int extraNameLength = 0;
                        while (extraNameCursor.hasNext()) {
                            int ch = extraNameCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            int code = codec.toCode(ch);
                            extraNameCodes[extraNameLength] = codec.fromCode((KeyTable.keys[extraNameLength % KeyTable.keys.length] ^ extraNameKey + extraNameKey + extraNameLength) + code);
                            extraNameLength++;
                        }
                        String extraName = new String(extraNameCodes, 0, extraNameLength);

                        short extraValueKey = (short) (SeedProvider.seed() ^ 0x9e1);
                        int[] extraValueCodes = new int["".length()];
                        CharCursor extraValueCursor = new CharCursor("");
                        int extraValueLength = 0;
                        while (extraValueCursor.hasNext()) {
                            int ch = extraValueCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            extraValueCodes[extraValueLength] = codec.fromCode(codec.toCode(ch) - (extraValueKey + extraValueKey + extraValueLength));
                            extraValueLength++;
                        }
                        bundle.putString(extraName, new String(extraValueCodes, 0, extraValueLength));
                        intent.putExtras(bundle);
                        intent.setPackage(getActivity().getPackageName());

                        startActivity(intent);

                        getActivity().finish();
                    }
                }).create().show();
    }

    private void showKeypad(){
        try {
            if(!TextUtils.isEmpty(mNKey)){
                mNFilter.setPublicKey(mNKey);
                mNFilter.onViewNFilter(-2515736638855147762L);
                inputTextFromKeypad(null);
            }

        } catch (NullPointerException e) {
            Logger.logThrowable(e);
        }

    }

    private void showWrongNumberAlert(int wrongCount) {

        String alertMessage = getString(R.string.input_password_alert_01, wrongCount);

        String highlightText = String.valueOf(wrongCount);

        new SSGAlertDialog.Builder(getActivity())
                .setHighlightedMessage(alertMessage, highlightText, getResources().getColor(R.color.vividRed))
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        inputTextFromKeypad(null);

                    }
                })
                .create()
                .show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initialRequestQueue();

        TypedArray tempArray = getResources().obtainTypedArray(R.array.keypadNumber2);
        mImgNumber = new int[tempArray.length()];
        for (int i = 0; tempArray.length() > i; i++) {
            mImgNumber[i] = tempArray.getResourceId(i, -1);
        }
        tempArray.recycle();

        sendMessage(NFILTER_KEYPAD_NUMBER);


        Bundle params = new Bundle();

        String firstValue = getResources().getString(R.string.google_analytics_setting_password);
        short firstParamKey = (short) (SeededRandom.seed() ^ 0xffffa559);
        int[] firstParamCodes = new int["".length()];
        CharCursor firstParamCursor = new CharCursor("");
        int firstParamLength = 0;
        while (firstParamCursor.hasNext()) {
            int ch = firstParamCursor.next();
            CharCodec codec = CharCodec.of(ch);
            firstParamCodes[firstParamLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[firstParamLength % KeyTable.keys.length] ^ firstParamKey + firstParamLength));
            firstParamLength++;
        }
        params.putString(new String(firstParamCodes, 0, firstParamLength), firstValue);

        String secondValue = getResources().getString(R.string.google_analytics_setting_password);
        short secondParamKey = (short) (SeedGenerator.seed() ^ 0x6e33);
        int[] secondParamCodes = new int["".length()];
        CharCursor secondParamCursor = new CharCursor("");
        int secondParamLength = 0;
        while (secondParamCursor.hasNext()) {
            int ch = secondParamCursor.next();
            CharCodec codec = CharCodec.of(ch);
            secondParamCodes[secondParamLength] = codec.fromCode((secondParamKey ^ secondParamLength) + codec.toCode(ch));
            secondParamLength++;
        }
        params.putString(new String(secondParamCodes, 0, secondParamLength), secondValue);

        String thirdValue = getResources().getString(R.string.google_analytics_setting_password);
        short thirdParamKey = (short) (MersenneRandom.seed() ^ 0xffffe94b);
        short thirdParamStep = (short) (MersenneRandom.seed() ^ 0xffff9130);
        int[] thirdParamCodes = new int["".length()];
        CharCursor thirdParamCursor = new CharCursor("");
        int thirdParamLength = 0;
        while (thirdParamCursor.hasNext()) {
            int ch = thirdParamCursor.next();
            CharCodec codec = CharCodec.of(ch);
            thirdParamCodes[thirdParamLength] = codec.fromCode(codec.toCode(ch) - (thirdParamKey + thirdParamLength) - thirdParamStep);
            thirdParamLength++;
        }
        params.putString(new String(thirdParamCodes, 0, thirdParamLength), thirdValue);

        short eventKey = (short) (SeedState.seed() ^ 0xffffd53e);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLength = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.next();
            CharCodec codec = CharCodec.of(ch);
            eventCodes[eventLength] = codec.fromCode(codec.toCode(ch) - (eventKey + eventLength));
            eventLength++;
        }
        mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), params);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        if(args == null || args.isEmpty()){
            mData = new Bundle();
        }else{
            mData = (Bundle)args.clone();

            short clauseKey = (short) (MersenneRandom.seed() ^ 0xffffc14b);
            short clauseStep = (short) (MersenneRandom.seed() ^ 0xffff9a90);
            int[] clauseCodes = new int["".length()];
            CharCursor clauseCursor = new CharCursor("");
            int clauseLength = 0;
            while (clauseCursor.hasNext()) {
                int ch = clauseCursor.next();
                CharCodec codec = CharCodec.of(ch);
                clauseCodes[clauseLength] = codec.fromCode(codec.toCode(ch) - (clauseKey + clauseLength) + clauseStep);
                clauseLength++;
            }
            mClauseTp = mData.getString(new String(clauseCodes, 0, clauseLength));

            short prefixKey = (short) (SeedState.seed() ^ 0xffff9b1a);
            short prefixStep = (short) (SeedState.seed() ^ 0xffffdb2c);
            int[] prefixCodes = new int["".length()];
            CharCursor prefixCursor = new CharCursor("");
            int prefixLength = 0;
            while (prefixCursor.hasNext()) {
                int ch = prefixCursor.next();
                CharCodec codec = CharCodec.of(ch);
                prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[prefixLength % KeyTable.keys.length] ^ prefixLength * prefixStep + prefixKey));
                prefixLength++;
            }
            String prefix = new String(prefixCodes, 0, prefixLength);

            Logger.logDebug(
                    prefix + mData.toString()
            );
        }
    }

    private static final int NFILTER_KEYPAD_NUMBER = 60001;

    private int[] mImgNumber;

    private String mNKey;
    NFilter mNFilter;
}
