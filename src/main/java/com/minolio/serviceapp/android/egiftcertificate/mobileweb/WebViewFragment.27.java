package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedGenerator;
import integrity.SeedHolder;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedStore;
import integrity.SeedSupplier;

/**
 * WebView Fragment
 */
public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    private int pageType = 0;
    private View view;
    private TextView title_type2;
    private WebView webView;

    private class WebChromeClientClass extends WebChromeClient {

        // 액션 처리
        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            try {
                // 인코딩된 문자열 복원
                short messageKey = (short) (SeedSource.seed() ^ 0x278a);
                int[] messageCodes = new int["".length()];
                CharCursor messageCursor = new CharCursor("");
                int messageLength = 0;
                while (messageCursor.hasNext()) {
                    int code = messageCursor.nextChar();
                    CharCodec codec = CharCodec.of(code);
                    messageCodes[messageLength] = codec.charOf((messageKey ^ messageLength) + codec.codeOf(code));
                    messageLength++;
                }
                String messagePrefix = new String(messageCodes, 0, messageLength);
                Logger.logDebug(messagePrefix + message.message());

                short lineKey = (short) (SeedState.seed() ^ 0x4b70);
                short lineMask = (short) (SeedState.seed() ^ 0x2c29);
                int[] lineCodes = new int["".length()];
                CharCursor lineCursor = new CharCursor("");
                int lineLength = 0;
                while (lineCursor.hasNext()) {
                    int code = lineCursor.nextChar();
                    CharCodec codec = CharCodec.of(code);
                    lineCodes[lineLength] = codec.charOf(codec.codeOf(code) - (lineKey + lineLength) - lineMask);
                    lineLength++;
                }
                String linePrefix = new String(lineCodes, 0, lineLength);
                Logger.logDebug(linePrefix + message.lineNumber());

                short sourceKey = (short) (SeedRegistry.seed() ^ 0xffffb469);
                int[] sourceCodes = new int["".length()];
                CharCursor sourceCursor = new CharCursor("");
                int sourceLength = 0;
                while (sourceCursor.hasNext()) {
                    int code = sourceCursor.nextChar();
                    CharCodec codec = CharCodec.of(code);
                    sourceCodes[sourceLength] = codec.charOf(codec.codeOf(code) - (sourceKey + sourceLength));
                    sourceLength++;
                }
                String sourcePrefix = new String(sourceCodes, 0, sourceLength);
                Logger.logDebug(sourcePrefix + message.sourceId());

                short detailKey = (short) (SeedRegistry.seed() ^ 0xfffff277);
                short detailMask = (short) (SeedRegistry.seed() ^ 0xffff95da);
                int[] detailCodes = new int["".length()];
                CharCursor detailCursor = new CharCursor("");
                int detailLength = 0;
                while (detailCursor.hasNext()) {
                    int code = detailCursor.nextChar();
                    CharCodec codec = CharCodec.of(code);
                    detailCodes[detailLength] = codec.charOf(codec.codeOf(code) - (detailKey + detailLength) + detailMask);
                    detailLength++;
                }
                String detailPrefix = new String(detailCodes, 0, detailLength);
                Logger.logDebug(detailPrefix + message.toString());

                short levelKey = (short) (SeedHolder.seed() ^ 0xffffbf29);
                short levelMask = (short) (SeedHolder.seed() ^ 0xffffa565);
                int[] levelCodes = new int["".length()];
                CharCursor levelCursor = new CharCursor("");
                int levelLength = 0;
                while (levelCursor.hasNext()) {
                    int code = levelCursor.nextChar();
                    CharCodec codec = CharCodec.of(code);
                    levelCodes[levelLength] = codec.charOf(codec.codeOf(code)
                            - (KeyTable.KEYS[levelLength % KeyTable.KEYS.length] ^ levelLength * levelMask + levelKey));
                    levelLength++;
                }
                String levelPrefix = new String(levelCodes, 0, levelLength);
                Logger.logDebug(levelPrefix + message.messageLevel());

                short resultKey = (short) (SeedStore.seed() ^ 0xffffd458);
                short resultMask = (short) (SeedStore.seed() ^ 0xffff8286);
                int[] resultCodes = new int["".length()];
                CharCursor resultCursor = new CharCursor("");
                int resultLength = 0;
                while (resultCursor.hasNext()) {
                    int code = resultCursor.nextChar();
                    CharCodec codec = CharCodec.of(code);
                    resultCodes[resultLength] = codec.charOf(codec.codeOf(code) - (resultLength * resultMask ^ resultKey));
                    resultLength++;
                }
                String resultPrefix = new String(resultCodes, 0, resultLength);
                StringBuilder resultLog = new StringBuilder(resultPrefix);
                WebView targetView = webView;

                short classKey = (short) (SeedRegistry.seed() ^ 0xffffe8b7);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int code = classCursor.nextChar();
                    CharCodec codec = CharCodec.of(code);
                    classCodes[classLength] = codec.charOf(classKey + classLength + codec.codeOf(code));
                    classLength++;
                }
                Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
                Class<?>[] parameterTypes = new Class[0];
                Object[] arguments = new Object[0];

                short methodKey = (short) (SeedProvider.seed() ^ 0x206e);
                short methodMask = (short) (SeedProvider.seed() ^ 0x3aa8);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int code = methodCursor.nextChar();
                    CharCodec codec = CharCodec.of(code);
                    methodCodes[methodLength] = codec.charOf(methodKey + methodLength + codec.codeOf(code) - methodMask);
                    methodLength++;
                }
                Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
                Object result;
                try {
                    method.setAccessible(true);
                    result = method.invoke(targetView, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Logger.logDebug(resultLog.append((String) result).toString());

                short errorKey = (short) (SeedHolder.seed() ^ 0xffff9ae4);
                int[] errorCodes = new int["".length()];
                CharCursor errorCursor = new CharCursor("");
                int errorLength = 0;
                while (errorCursor.hasNext()) {
                    int code = errorCursor.nextChar();
                    CharCodec codec = CharCodec.of(code);
                    errorCodes[errorLength] = codec.charOf(codec.codeOf(code) - (errorKey ^ errorLength));
                    errorLength++;
                }
                if (message.message().contains(new String(errorCodes, 0, errorLength))) {
                    showConsolErrorPopup();
                } else {
                    short actionKey = (short) (SeedSupplier.seed() ^ 0xfffffe7b);
                    int[] actionCodes = new int["".length()];
                    CharCursor actionCursor = new CharCursor("");
                    int actionLength = 0;
                    while (actionCursor.hasNext()) {
                        int code = actionCursor.nextChar();
                        CharCodec codec = CharCodec.of(code);
                        actionCodes[actionLength] = codec.charOf(
                                (KeyTable.KEYS[actionLength % KeyTable.KEYS.length] ^ actionKey + actionKey + actionLength)
                                        + codec.codeOf(code));
                        actionLength++;
                    }
                    if (message.message().contains(new String(actionCodes, 0, actionLength))) {
                        if (pageType == 260) {
                            backKeyPopup();
                        } else {
                            goWallet();
                        }
                    }
                }

                return true;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        // alert 창 커스텀
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            short alertKey = (short) (SeedGenerator.seed() ^ 0xffff8449);
            int[] alertCodes = new int["".length()];
            CharCursor alertCursor = new CharCursor("");
            int alertLength = 0;
            while (alertCursor.hasNext()) {
                int code = alertCursor.nextChar();
                CharCodec codec = CharCodec.of(code);
                alertCodes[alertLength] = codec.charOf(codec.codeOf(code) - (alertKey + alertKey + alertLength));
                alertLength++;
            }
            String alertPrefix = new String(alertCodes, 0, alertLength);
            Logger.logDebug(alertPrefix + message);

            try {
                SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity())
                    .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            result.confirm();
                        }
                    });

                short markerKey = (short) (SeedRegistry.seed() ^ 0xffff9861);
                short markerMask = (short) (SeedRegistry.seed() ^ 0xffffb548);
                int[] markerCodes = new int["".length()];
                CharCursor markerCursor = new CharCursor("");
                int markerLength = 0;
                while (markerCursor.hasNext()) {
                    int code = markerCursor.nextChar();
                    CharCodec codec = CharCodec.of(code);
                    markerCodes[markerLength] = codec.charOf(markerKey + markerLength + codec.codeOf(code) + markerMask);
                    markerLength++;
                }
                String marker = new String(markerCodes, 0, markerLength);

                if (message.contains(marker)) {
                    // 구분 문자열 앞은 제목, 뒤는 본문
                    short separatorKey = (short) (SeedSupplier.seed() ^ 0xffff9993);
                    int[] separatorCodes = new int["".length()];
                    CharCursor separatorCursor = new CharCursor("");
                    int separatorLength = 0;
                    while (separatorCursor.hasNext()) {
                        int code = separatorCursor.nextChar();
                        CharCodec codec = CharCodec.of(code);
                        separatorCodes[separatorLength] = codec.charOf(codec.codeOf(code)
                                - (separatorKey + separatorKey + separatorKey + separatorLength));
                        separatorLength++;
                    }
                    String remove = new String(separatorCodes, 0, separatorLength);
                    String[] msg = message.split(remove);
                    builder.setTitle(msg[0]).setMessage(msg[1]);
                } else {
                    builder.setMessage(message);
                }

                builder.create().show();
            } catch (Exception e) {
                return false;
            }

            return true;
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, final JsResult result) {
            try {
                new SSGAlertDialog.Builder(getActivity())
                        .setMessage(message)
                        .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        })
                        .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .create()
                        .show();

                return true;
            } catch (Exception e) {
                return false;
            }
        }

        // title 업데이트
        @Override
        public void onReceivedTitle(WebView view, String title) {
            try {
                short titleKey = (short) (SeedSource.seed() ^ 0x5910);
                int[] titleCodes = new int["".length()];
                CharCursor titleCursor = new CharCursor("");
                int titleLength = 0;
                while (titleCursor.hasNext()) {
                    int code = titleCursor.nextChar();
                    CharCodec codec = CharCodec.of(code);
                    titleCodes[titleLength] = codec.charOf(titleKey + titleKey + titleLength + codec.codeOf(code));
                    titleLength++;
                }
                String titlePrefix = new String(titleCodes, 0, titleLength);
                Logger.logDebug(titlePrefix + title);
                TextView titleView = title_type2;

                short classKey = (short) (SeedStore.seed() ^ 0xffffaee1);
                short classMask = (short) (SeedStore.seed() ^ 0xffffe9d7);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int code = classCursor.nextChar();
                    CharCodec codec = CharCodec.of(code);
                    classCodes[classLength] = codec.charOf((classLength * classMask ^ classKey) + codec.codeOf(code));
                    classLength++;
                }
                Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
                Class<?>[] parameterTypes = new Class[0];
                Object[] arguments = new Object[0];

                short methodKey = (short) (SeedSupplier.seed() ^ 0xffffbb1d);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int code = methodCursor.nextChar();
                    CharCodec codec = CharCodec.of(code);
                    methodCodes[methodLength] = codec.charOf(methodKey + methodKey + methodKey + methodLength + codec.codeOf(code));
                    methodLength++;
                }
                Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
                Object result;
                try {
                    method.setAccessible(true);
                    result = method.invoke(view, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                titleView.setText((String) result);
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        // 요청된 리소스 권한을 모두 허용
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            request.grant(request.getResources());
        }
    }
}
