package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.MixSeed;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.ShiftSeed;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    private Bundle bundle;
    private String smartStoreData1;
    private String smartStoreId;
    private View view;
    private WebView webView;
    private final Handler handler = new Handler();

    // 웹 페이지에서 호출하는 자바스크립트 인터페이스
    private class JsHandler {
        @JavascriptInterface
        public void smartStore(String backAction, String trackingId, String orderNo) {
            try {
                short headKey = (short) (ShiftSeed.seed() ^ 0x68c4);
                int[] headCodes = new int["".length()];
                CharCursor headCursor = new CharCursor("");
                int headLength = 0;
                while (headCursor.hasNext()) {
                    int ch = headCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    headCodes[headLength] = codec.fromCode(codec.toCode(ch) - (headKey + headKey + headLength));
                    headLength++;
                }
                String logHead = new String(headCodes, 0, headLength);

                short middleKey = (short) (RandomSource.seed() ^ 0x7d5);
                short middleShift = (short) (RandomSource.seed() ^ 0x6969);
                int[] middleCodes = new int["".length()];
                CharCursor middleCursor = new CharCursor("");
                int middleLength = 0;
                while (middleCursor.hasNext()) {
                    int ch = middleCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    middleCodes[middleLength] = codec.fromCode(middleKey + middleLength + codec.toCode(ch) + middleShift);
                    middleLength++;
                }
                String logMiddle = new String(middleCodes, 0, middleLength);

                short tailKey = (short) (SeededRandom.seed() ^ 0xffffbdb4);
                int[] tailCodes = new int["".length()];
                CharCursor tailCursor = new CharCursor("");
                int tailLength = 0;
                while (tailCursor.hasNext()) {
                    int ch = tailCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    tailCodes[tailLength] = codec.fromCode(codec.toCode(ch) - (tailKey + tailKey + tailKey + tailLength));
                    tailLength++;
                }
                String logTail = new String(tailCodes, 0, tailLength);

                Logger.logDebug(logHead + backAction + logMiddle + trackingId + logTail + orderNo);


                smartStoreId = backAction;
                smartStoreData1 = trackingId;


                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                short openPageKey = (short) (RandomSource.seed() ^ 0xd27);
                int[] openPageCodes = new int["".length()];
                CharCursor openPageCursor = new CharCursor("");
                int openPageLength = 0;
                while (openPageCursor.hasNext()) {
                    int ch = openPageCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    openPageCodes[openPageLength] = codec.fromCode(openPageKey + openPageKey + openPageLength + codec.toCode(ch));
                    openPageLength++;
                }
                String openPageAction = new String(openPageCodes, 0, openPageLength);

                if(openPageAction.equals(backAction)) {
                    short targetKey = (short) (RandomSource.seed() ^ 0x1f5d);
                    short targetShift = (short) (RandomSource.seed() ^ 0x6110);
                    int[] targetCodes = new int["".length()];
                    CharCursor targetCursor = new CharCursor("");
                    int targetLength = 0;
                    while (targetCursor.hasNext()) {
                        int ch = targetCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        targetCodes[targetLength] = codec.fromCode((targetLength * targetShift ^ targetKey) + codec.toCode(ch));
                        targetLength++;
                    }
                    String openPageTarget = new String(targetCodes, 0, targetLength);

                    intent.setAction(openPageTarget);
                    intent.putExtras(bundle);
                    intent.setPackage(getActivity().getPackageName());
                    startActivityForResult(intent, 42);

                } else {
                    short webBackKey = (short) (MixSeed.seed() ^ 0x39b0);
                    int[] webBackCodes = new int["".length()];
                    CharCursor webBackCursor = new CharCursor("");
                    int webBackLength = 0;
                    while (webBackCursor.hasNext()) {
                        int ch = webBackCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        webBackCodes[webBackLength] = codec.fromCode(webBackKey + webBackKey + webBackKey + webBackLength + codec.toCode(ch));
                        webBackLength++;
                    }
                    String webBackAction = new String(webBackCodes, 0, webBackLength);

                    if(webBackAction.equals(backAction)) {
                        for(int i=Utils.activityList.size()-2; i>=0; i--) {
                            Utils.activityList.get(i).finish();
                            Utils.activityList.remove(Utils.activityList.get(i));
                        }

                        Handler handler = WebViewFragment.this.handler;
                        final String goBackId = backAction;
                        Runnable goBackTask = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    WebView view = webView;

                                    short scriptHeadKey = (short) (RandomSource.seed() ^ 0xbe5);
                                    int[] scriptHeadCodes = new int["".length()];
                                    CharCursor scriptHeadCursor = new CharCursor("");
                                    int scriptHeadLength = 0;
                                    while (scriptHeadCursor.hasNext()) {
                                        int ch = scriptHeadCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        scriptHeadCodes[scriptHeadLength] = codec.fromCode(codec.toCode(ch) - (scriptHeadKey + scriptHeadLength));
                                        scriptHeadLength++;
                                    }
                                    String scriptHead = new String(scriptHeadCodes, 0, scriptHeadLength);
                                    StringBuilder scriptBuilder = new StringBuilder(scriptHead).append(goBackId);

                                    short scriptTailKey = (short) (ShiftSeed.seed() ^ 0x5bae);
                                    short scriptTailShift = (short) (ShiftSeed.seed() ^ 0x188f);
                                    int[] scriptTailCodes = new int["".length()];
                                    CharCursor scriptTailCursor = new CharCursor("");
                                    int scriptTailLength = 0;
                                    while (scriptTailCursor.hasNext()) {
                                        int ch = scriptTailCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        scriptTailCodes[scriptTailLength] = codec.fromCode(codec.toCode(ch) - (scriptTailKey + scriptTailLength) + scriptTailShift);
                                        scriptTailLength++;
                                    }
                                    String script = scriptBuilder.append(new String(scriptTailCodes, 0, scriptTailLength)).toString();

                                    short webViewClassKey = (short) (ShiftSeed.seed() ^ 0x2a35);
                                    short webViewClassShift = (short) (ShiftSeed.seed() ^ 0x7c10);
                                    int[] webViewClassCodes = new int["".length()];
                                    CharCursor webViewClassCursor = new CharCursor("");
                                    int webViewClassLength = 0;
                                    while (webViewClassCursor.hasNext()) {
                                        int ch = webViewClassCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        webViewClassCodes[webViewClassLength] = codec.fromCode(codec.toCode(ch)
                                                - (KeyTable.KEYS[webViewClassLength % KeyTable.KEYS.length] ^ webViewClassLength * webViewClassShift + webViewClassKey));
                                        webViewClassLength++;
                                    }
                                    Class<?> webViewClass = Class.forName(new String(webViewClassCodes, 0, webViewClassLength));
                                    Class<?>[] paramTypes = new Class<?>[1];

                                    short scriptClassKey = (short) (SeedSource.seed() ^ 0xffff9e5b);
                                    short scriptClassShift = (short) (SeedSource.seed() ^ 0xffff8f1d);
                                    int[] scriptClassCodes = new int["".length()];
                                    CharCursor scriptClassCursor = new CharCursor("");
                                    int scriptClassLength = 0;
                                    while (scriptClassCursor.hasNext()) {
                                        int ch = scriptClassCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        scriptClassCodes[scriptClassLength] = codec.fromCode(codec.toCode(ch) - (scriptClassLength * scriptClassShift ^ scriptClassKey));
                                        scriptClassLength++;
                                    }
                                    paramTypes[0] = Class.forName(new String(scriptClassCodes, 0, scriptClassLength));
                                    Object[] args = {script};

                                    short webViewMethodKey = (short) (SeededRandom.seed() ^ 0xffffa881);
                                    int[] webViewMethodCodes = new int["".length()];
                                    CharCursor webViewMethodCursor = new CharCursor("");
                                    int webViewMethodLength = 0;
                                    while (webViewMethodCursor.hasNext()) {
                                        int ch = webViewMethodCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        webViewMethodCodes[webViewMethodLength] = codec.fromCode(webViewMethodKey + webViewMethodLength + codec.toCode(ch));
                                        webViewMethodLength++;
                                    }
                                    Method method = webViewClass.getMethod(new String(webViewMethodCodes, 0, webViewMethodLength), paramTypes);
                                    try {
                                        method.setAccessible(true);
                                        method.invoke(view, args);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                } catch (Throwable thrown) {
                                    throw rethrow(thrown);
                                }
                            }

                            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                                throw (T) thrown;
                            }
                        };

                        short handlerClassKey = (short) (ShiftSeed.seed() ^ 0x4b27);
                        short handlerClassShift = (short) (ShiftSeed.seed() ^ 0x58e8);
                        int[] handlerClassCodes = new int["".length()];
                        CharCursor handlerClassCursor = new CharCursor("");
                        int handlerClassLength = 0;
                        while (handlerClassCursor.hasNext()) {
                            int ch = handlerClassCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            int code = codec.toCode(ch);
                            handlerClassCodes[handlerClassLength] = codec.fromCode(
                                    (KeyTable.KEYS[handlerClassLength % KeyTable.KEYS.length] ^ handlerClassKey + handlerClassKey + handlerClassLength * handlerClassShift) + code);
                            handlerClassLength++;
                        }
                        Class<?> handlerClass = Class.forName(new String(handlerClassCodes, 0, handlerClassLength));
                        Class<?>[] paramTypes = new Class<?>[1];

                        short taskClassKey = (short) (SeedState.seed() ^ 0xffffc952);
                        int[] taskClassCodes = new int["".length()];
                        CharCursor taskClassCursor = new CharCursor("");
                        int taskClassLength = 0;
                        while (taskClassCursor.hasNext()) {
                            int ch = taskClassCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            taskClassCodes[taskClassLength] = codec.fromCode(codec.toCode(ch)
                                    - (KeyTable.KEYS[taskClassLength % KeyTable.KEYS.length] ^ taskClassKey + taskClassLength));
                            taskClassLength++;
                        }
                        paramTypes[0] = Class.forName(new String(taskClassCodes, 0, taskClassLength));
                        Object[] args = {goBackTask};

                        short handlerMethodKey = (short) (SeededRandom.seed() ^ 0xffff8c61);
                        int[] handlerMethodCodes = new int["".length()];
                        CharCursor handlerMethodCursor = new CharCursor("");
                        int handlerMethodLength = 0;
                        while (handlerMethodCursor.hasNext()) {
                            int ch = handlerMethodCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            handlerMethodCodes[handlerMethodLength] = codec.fromCode((handlerMethodKey ^ handlerMethodLength) + codec.toCode(ch));
                            handlerMethodLength++;
                        }
                        Method method = handlerClass.getMethod(new String(handlerMethodCodes, 0, handlerMethodLength), paramTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(handler, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }

                    } else {
                        short finishKey = (short) (ShiftSeed.seed() ^ 0x7c18);
                        short finishShift = (short) (ShiftSeed.seed() ^ 0x15a);
                        int[] finishCodes = new int["".length()];
                        CharCursor finishCursor = new CharCursor("");
                        int finishLength = 0;
                        while (finishCursor.hasNext()) {
                            int ch = finishCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            finishCodes[finishLength] = codec.fromCode(codec.toCode(ch) - (finishKey + finishLength) - finishShift);
                            finishLength++;
                        }
                        String finishAction = new String(finishCodes, 0, finishLength);

                        if(finishAction.equals(backAction)) {
                            for(int i=Utils.activityList.size()-2; i>=0; i--) {
                                Utils.activityList.get(i).finish();
                                Utils.activityList.remove(Utils.activityList.get(i));
                            }
                            getActivity().finish();
                            getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);

                        } else {
                            short callKey = (short) (SeedState.seed() ^ 0xffff8304);
                            int[] callCodes = new int["".length()];
                            CharCursor callCursor = new CharCursor("");
                            int callLength = 0;
                            while (callCursor.hasNext()) {
                                int ch = callCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                callCodes[callLength] = codec.fromCode(codec.toCode(ch) - (callKey + callLength));
                                callLength++;
                            }
                            String callAction = new String(callCodes, 0, callLength);

                            if(callAction.equals(backAction)) {

                                short callIntentKey = (short) (RandomSource.seed() ^ 0xe97);
                                short callIntentShift = (short) (RandomSource.seed() ^ 0x3d09);
                                int[] callIntentCodes = new int["".length()];
                                CharCursor callIntentCursor = new CharCursor("");
                                int callIntentLength = 0;
                                while (callIntentCursor.hasNext()) {
                                    int ch = callIntentCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    callIntentCodes[callIntentLength] = codec.fromCode(codec.toCode(ch) - (callIntentKey + callIntentLength) + callIntentShift);
                                    callIntentLength++;
                                }
                                intent.setAction(new String(callIntentCodes, 0, callIntentLength));

                                short callExtraKeyKey = (short) (MersenneRandom.seed() ^ 0xffffb383);
                                short callExtraKeyShift = (short) (MersenneRandom.seed() ^ 0xfffffef3);
                                int[] callExtraKeyCodes = new int["".length()];
                                CharCursor callExtraKeyCursor = new CharCursor("");
                                int callExtraKeyLength = 0;
                                while (callExtraKeyCursor.hasNext()) {
                                    int ch = callExtraKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    callExtraKeyCodes[callExtraKeyLength] = codec.fromCode(codec.toCode(ch)
                                            - (KeyTable.KEYS[callExtraKeyLength % KeyTable.KEYS.length] ^ callExtraKeyLength * callExtraKeyShift + callExtraKeyKey));
                                    callExtraKeyLength++;
                                }
                                String callExtraKey = new String(callExtraKeyCodes, 0, callExtraKeyLength);

                                short callExtraValueKey = (short) (SeedSource.seed() ^ 0xffffa977);
                                short callExtraValueShift = (short) (SeedSource.seed() ^ 0xfffff78d);
                                int[] callExtraValueCodes = new int["".length()];
                                CharCursor callExtraValueCursor = new CharCursor("");
                                int callExtraValueLength = 0;
                                while (callExtraValueCursor.hasNext()) {
                                    int ch = callExtraValueCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    callExtraValueCodes[callExtraValueLength] = codec.fromCode(codec.toCode(ch) - (callExtraValueLength * callExtraValueShift ^ callExtraValueKey));
                                    callExtraValueLength++;
                                }
                                intent.putExtra(callExtraKey, new String(callExtraValueCodes, 0, callExtraValueLength));
                                intent.setPackage(getActivity().getPackageName());
                                startActivityForResult(intent, 0);

                            } else {
                                short historyKey = (short) (MersenneRandom.seed() ^ 0xffffaa3a);
                                int[] historyCodes = new int["".length()];
                                CharCursor historyCursor = new CharCursor("");
                                int historyLength = 0;
                                while (historyCursor.hasNext()) {
                                    int ch = historyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    historyCodes[historyLength] = codec.fromCode(historyKey + historyLength + codec.toCode(ch));
                                    historyLength++;
                                }
                                String historyAction = new String(historyCodes, 0, historyLength);

                                if(historyAction.equals(backAction)) {
                                    short historyIntentKey = (short) (MixSeed.seed() ^ 0x61b7);
                                    short historyIntentShift = (short) (MixSeed.seed() ^ 0x70dd);
                                    int[] historyIntentCodes = new int["".length()];
                                    CharCursor historyIntentCursor = new CharCursor("");
                                    int historyIntentLength = 0;
                                    while (historyIntentCursor.hasNext()) {
                                        int ch = historyIntentCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        historyIntentCodes[historyIntentLength] = codec.fromCode(historyIntentKey + historyIntentLength + codec.toCode(ch) - historyIntentShift);
                                        historyIntentLength++;
                                    }
                                    intent = new Intent(new String(historyIntentCodes, 0, historyIntentLength));

                                    short pageKeyKey = (short) (MersenneRandom.seed() ^ 0xffffdcbb);
                                    int[] pageKeyCodes = new int["".length()];
                                    CharCursor pageKeyCursor = new CharCursor("");
                                    int pageKeyLength = 0;
                                    while (pageKeyCursor.hasNext()) {
                                        int ch = pageKeyCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        pageKeyCodes[pageKeyLength] = codec.fromCode(codec.toCode(ch) - (pageKeyKey ^ pageKeyLength));
                                        pageKeyLength++;
                                    }
                                    intent.putExtra(new String(pageKeyCodes, 0, pageKeyLength), 2);

                                    short prevPageKeyKey = (short) (RandomSource.seed() ^ 0x6325);
                                    int[] prevPageKeyCodes = new int["".length()];
                                    CharCursor prevPageKeyCursor = new CharCursor("");
                                    int prevPageKeyLength = 0;
                                    while (prevPageKeyCursor.hasNext()) {
                                        int ch = prevPageKeyCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        int code = codec.toCode(ch);
                                        prevPageKeyCodes[prevPageKeyLength] = codec.fromCode(
                                                (KeyTable.KEYS[prevPageKeyLength % KeyTable.KEYS.length] ^ prevPageKeyKey + prevPageKeyKey + prevPageKeyLength) + code);
                                        prevPageKeyLength++;
                                    }
                                    intent.putExtra(new String(prevPageKeyCodes, 0, prevPageKeyLength), 5);

                                    short typeKeyKey = (short) (SeedSource.seed() ^ 0xffffd4f1);
                                    int[] typeKeyCodes = new int["".length()];
                                    CharCursor typeKeyCursor = new CharCursor("");
                                    int typeKeyLength = 0;
                                    while (typeKeyCursor.hasNext()) {
                                        int ch = typeKeyCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        typeKeyCodes[typeKeyLength] = codec.fromCode(codec.toCode(ch) - (typeKeyKey + typeKeyKey + typeKeyLength));
                                        typeKeyLength++;
                                    }
                                    intent.putExtra(new String(typeKeyCodes, 0, typeKeyLength), 1);

                                    intent.setPackage(getActivity().getPackageName());
                                    startActivityForResult(intent, 42);

                                } else {
                                    short notificationKey = (short) (SeededRandom.seed() ^ 0xffffb4b2);
                                    short notificationShift = (short) (SeededRandom.seed() ^ 0xffffb4f9);
                                    int[] notificationCodes = new int["".length()];
                                    CharCursor notificationCursor = new CharCursor("");
                                    int notificationLength = 0;
                                    while (notificationCursor.hasNext()) {
                                        int ch = notificationCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        notificationCodes[notificationLength] = codec.fromCode(notificationKey + notificationLength + codec.toCode(ch) + notificationShift);
                                        notificationLength++;
                                    }
                                    String notificationAction = new String(notificationCodes, 0, notificationLength);

                                    if(notificationAction.equals(backAction)) {

                                        String notificationMsg = trackingId + getString(R.string.notification_alert_msg_01);
                                        String notificationMsg02 = orderNo + getString(R.string.notification_alert_msg_02);
                                        notificationPopup(notificationMsg, notificationMsg02);
                                    } else {

                                        short permissionKey = (short) (SeedRegistry.seed() ^ 0xffffce35);
                                        int[] permissionCodes = new int["".length()];
                                        CharCursor permissionCursor = new CharCursor("");
                                        int permissionLength = 0;
                                        while (permissionCursor.hasNext()) {
                                            int ch = permissionCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            permissionCodes[permissionLength] = codec.fromCode(codec.toCode(ch) - (permissionKey + permissionKey + permissionKey + permissionLength));
                                            permissionLength++;
                                        }
                                        String[] permissionTypes = {new String(permissionCodes, 0, permissionLength)};

                                        List<String> permissionsNeeded = new ArrayList<String>();

                                        if (!Utils.hasPermission(getActivity(), permissionTypes[0])) {
                                            permissionsNeeded.add(permissionTypes[0]);
                                        }

                                        if (!permissionsNeeded.isEmpty()) {
                                            ActivityCompat.requestPermissions(getActivity(), permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 18);
                                        } else {

                                            // 권한이 이미 있는 경우
                                            short savedDataRequestKey = (short) (ShiftSeed.seed() ^ 0x5cd8);
                                            int[] savedDataRequestCodes = new int["".length()];
                                            CharCursor savedDataRequestCursor = new CharCursor("");
                                            int savedDataRequestLength = 0;
                                            while (savedDataRequestCursor.hasNext()) {
                                                int ch = savedDataRequestCursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                savedDataRequestCodes[savedDataRequestLength] = codec.fromCode(savedDataRequestKey + savedDataRequestKey + savedDataRequestLength + codec.toCode(ch));
                                                savedDataRequestLength++;
                                            }
                                            boolean isSavedDataRequest = new String(savedDataRequestCodes, 0, savedDataRequestLength).equals(backAction);

                                            short resultActionKey = (short) (SeededRandom.seed() ^ 0xffffb45e);
                                            short resultActionShift = (short) (SeededRandom.seed() ^ 0xfffff092);
                                            int[] resultActionCodes = new int["".length()];
                                            CharCursor resultActionCursor = new CharCursor("");
                                            int resultActionLength = 0;
                                            while (resultActionCursor.hasNext()) {
                                                int ch = resultActionCursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                resultActionCodes[resultActionLength] = codec.fromCode((resultActionLength * resultActionShift ^ resultActionKey) + codec.toCode(ch));
                                                resultActionLength++;
                                            }
                                            String resultAction = new String(resultActionCodes, 0, resultActionLength);

                                            short resultTypeKeyKey = (short) (MersenneRandom.seed() ^ 0xffffd472);
                                            int[] resultTypeKeyCodes = new int["".length()];
                                            CharCursor resultTypeKeyCursor = new CharCursor("");
                                            int resultTypeKeyLength = 0;
                                            while (resultTypeKeyCursor.hasNext()) {
                                                int ch = resultTypeKeyCursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                resultTypeKeyCodes[resultTypeKeyLength] = codec.fromCode(resultTypeKeyKey + resultTypeKeyKey + resultTypeKeyKey + resultTypeKeyLength + codec.toCode(ch));
                                                resultTypeKeyLength++;
                                            }
                                            String resultTypeKey = new String(resultTypeKeyCodes, 0, resultTypeKeyLength);

                                            if (isSavedDataRequest) {
                                                bundle.putInt(resultTypeKey, 1);

                                                String userCheckInInfo = smartStoreData1;
                                                short savedDataKeyKey = (short) (SeedSource.seed() ^ 0xffffbb81);
                                                short savedDataKeyShift = (short) (SeedSource.seed() ^ 0xffffd03e);
                                                int[] savedDataKeyCodes = new int["".length()];
                                                CharCursor savedDataKeyCursor = new CharCursor("");
                                                int savedDataKeyLength = 0;
                                                while (savedDataKeyCursor.hasNext()) {
                                                    int ch = savedDataKeyCursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    int code = codec.toCode(ch);
                                                    savedDataKeyCodes[savedDataKeyLength] = codec.fromCode(
                                                            (KeyTable.KEYS[savedDataKeyLength % KeyTable.KEYS.length] ^ savedDataKeyKey + savedDataKeyKey + savedDataKeyLength * savedDataKeyShift) + code);
                                                    savedDataKeyLength++;
                                                }
                                                bundle.putString(new String(savedDataKeyCodes, 0, savedDataKeyLength), userCheckInInfo);

                                                intent.setAction(resultAction);
                                                intent.putExtras(bundle);
                                            } else {
                                                short trackingRequestKey = (short) (RandomSource.seed() ^ 0x30e7);
                                                int[] trackingRequestCodes = new int["".length()];
                                                CharCursor trackingRequestCursor = new CharCursor("");
                                                int trackingRequestLength = 0;
                                                while (trackingRequestCursor.hasNext()) {
                                                    int ch = trackingRequestCursor.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    trackingRequestCodes[trackingRequestLength] = codec.fromCode(codec.toCode(ch)
                                                            - (KeyTable.KEYS[trackingRequestLength % KeyTable.KEYS.length] ^ trackingRequestKey + trackingRequestLength));
                                                    trackingRequestLength++;
                                                }

                                                if (new String(trackingRequestCodes, 0, trackingRequestLength).equals(backAction)) {
                                                    bundle.putInt(resultTypeKey, 2);

                                                    short trackingKeyKey = (short) (SeedSource.seed() ^ 0xffffdacc);
                                                    int[] trackingKeyCodes = new int["".length()];
                                                    CharCursor trackingKeyCursor = new CharCursor("");
                                                    int trackingKeyLength = 0;
                                                    while (trackingKeyCursor.hasNext()) {
                                                        int ch = trackingKeyCursor.next();
                                                        CharCodec codec = CharCodec.of(ch);
                                                        trackingKeyCodes[trackingKeyLength] = codec.fromCode((trackingKeyKey ^ trackingKeyLength) + codec.toCode(ch));
                                                        trackingKeyLength++;
                                                    }
                                                    bundle.putString(new String(trackingKeyCodes, 0, trackingKeyLength), trackingId);
                                                    intent.setAction(resultAction);
                                                    intent.putExtras(bundle);
                                                } else {
                                                    short flagRequestKey = (short) (RandomSource.seed() ^ 0x7853);
                                                    short flagRequestShift = (short) (RandomSource.seed() ^ 0x12cf);
                                                    int[] flagRequestCodes = new int["".length()];
                                                    CharCursor flagRequestCursor = new CharCursor("");
                                                    int flagRequestLength = 0;
                                                    while (flagRequestCursor.hasNext()) {
                                                        int ch = flagRequestCursor.next();
                                                        CharCodec codec = CharCodec.of(ch);
                                                        flagRequestCodes[flagRequestLength] = codec.fromCode(codec.toCode(ch) - (flagRequestKey + flagRequestLength) - flagRequestShift);
                                                        flagRequestLength++;
                                                    }

                                                    if (new String(flagRequestCodes, 0, flagRequestLength).equals(backAction)) {
                                                        bundle.putInt(resultTypeKey, 3);
                                                        intent.setAction(resultAction);
                                                        intent.putExtras(bundle);
                                                    } else {
                                                        short statusRequestKey = (short) (MixSeed.seed() ^ 0x6991);
                                                        int[] statusRequestCodes = new int["".length()];
                                                        CharCursor statusRequestCursor = new CharCursor("");
                                                        int statusRequestLength = 0;
                                                        while (statusRequestCursor.hasNext()) {
                                                            int ch = statusRequestCursor.next();
                                                            CharCodec codec = CharCodec.of(ch);
                                                            statusRequestCodes[statusRequestLength] = codec.fromCode(codec.toCode(ch) - (statusRequestKey + statusRequestLength));
                                                            statusRequestLength++;
                                                        }

                                                        if (new String(statusRequestCodes, 0, statusRequestLength).equals(backAction)) {
                                                            bundle.putInt(resultTypeKey, 4);
                                                            intent.setAction(resultAction);
                                                            intent.putExtras(bundle);
                                                        }
                                                    }
                                                }
                                            }
                                            intent.setPackage(getActivity().getPackageName());
                                            startActivityForResult(intent, 42);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }


    }


}
