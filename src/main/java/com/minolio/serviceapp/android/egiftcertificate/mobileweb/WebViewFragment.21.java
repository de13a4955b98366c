package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.ApiAesUtil;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import codec.BiasSource;
import app.integrity.CharCodec;
import codec.CodePointReader;
import codec.HintDecoder;
import codec.KeyDecoder;
import codec.KeyTable;
import codec.LabelDecoder;
import codec.LineDecoder;
import codec.MaskSource;
import codec.MixSource;
import codec.NameDecoder;
import codec.OffsetSource;
import codec.PadSource;
import codec.PhraseDecoder;
import codec.SaltSource;
import codec.ShiftSource;
import codec.SymbolDecoder;
import codec.TextDecoder;
import codec.TokenDecoder;
import codec.TweakSource;
import codec.ValueDecoder;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {
    private Bundle bundle;
    private Bundle mBankbundle;
    private String mCM;
    private String mInitData;
    private String mPasswordTimeYn;
    private SSGProgressDialog mProgess;
    private ValueCallback<Uri[]> mUMA;
    private String smartStoreId;
    private View view;
    private WebView webView;
    private String url = "";
    private String strPhoneNumber;
    private boolean mOpenWebView;
    private boolean multipleFiles;

    /*
     * Forwards activity results to the page shown in the web view, to follow-up screens
     * and to the file chooser callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // inline string decoding
            short headSeed = (short) (SaltSource.get() ^ 0xffffd7da);
            int[] headCodes = new int["".length()];
            CodePointReader headReader = new CodePointReader("");
            int headLength = 0;
            while (headReader.hasNext()) {
                int codePoint = headReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                headCodes[headLength] = codec.fromValue(
                        (KeyTable.values[headLength % KeyTable.values.length] ^ (headSeed + headSeed + headLength)) + value);
                headLength++;
            }
            String logHead = new String(headCodes, 0, headLength);
            StringBuilder builder = new StringBuilder(logHead).append(resultCode);

            short middleSeed = (short) (MaskSource.get() ^ 0x3934);
            int[] middleCodes = new int["".length()];
            CodePointReader middleReader = new CodePointReader("");
            int middleLength = 0;
            while (middleReader.hasNext()) {
                int codePoint = middleReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                middleCodes[middleLength] = codec.fromValue(codec.toValue(codePoint) - (middleSeed + middleSeed + middleLength));
                middleLength++;
            }
            Logger.logDebug(builder.append(new String(middleCodes, 0, middleLength)).append(requestCode).toString());

            short tailSeed = (short) (ShiftSource.get() ^ 0x5888);
            short tailOffset = (short) (ShiftSource.get() ^ 0x65f7);
            int[] tailCodes = new int["".length()];
            CodePointReader tailReader = new CodePointReader("");
            int tailLength = 0;
            while (tailReader.hasNext()) {
                int codePoint = tailReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                tailCodes[tailLength] = codec.fromValue(tailSeed + tailLength + codec.toValue(codePoint) + tailOffset);
                tailLength++;
            }
            String tail = new String(tailCodes, 0, tailLength);

            if (resultCode != -1) {
                if (resultCode == 0) {
                    if (38 == requestCode) {
                        String argument = ValueDecoder.decodeVariant("", (short) (MixSource.get() ^ 0x6b79));
                        Class<?> target = Class.forName(TokenDecoder.decodePair("",
                                (short) (BiasSource.get() ^ 0xffffa846), (short) (BiasSource.get() ^ 0xffffdc68)));
                        Class<?>[] parameterTypes = {Class.forName(LineDecoder.decode("",
                                (short) (BiasSource.get() ^ 0xffffe73f)))};
                        Method method = target.getMethod(TokenDecoder.decodeVariant("",
                                (short) (SaltSource.get() ^ 0xffffba50)), parameterTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(webView, argument);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    } else if (39 == requestCode) {
                        String argument = PhraseDecoder.decodePair("",
                                (short) (MaskSource.get() ^ 0xeeb), (short) (MaskSource.get() ^ 0x19b2));
                        Class<?> target = Class.forName(TokenDecoder.decode("",
                                (short) (BiasSource.get() ^ 0xfffff3af)));
                        Class<?>[] parameterTypes = {Class.forName(SymbolDecoder.decodePair("",
                                (short) (TweakSource.get() ^ 0xfffffb5a), (short) (TweakSource.get() ^ 0xffffecca)))};
                        Method method = target.getMethod(ValueDecoder.decode("",
                                (short) (BiasSource.get() ^ 0xffffccf9)), parameterTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(webView, argument);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    } else if (40 == requestCode) {
                        String argument = LabelDecoder.decode("",
                                (short) (OffsetSource.get() ^ 0xffffc7ee));
                        Class<?> target = Class.forName(NameDecoder.decodePair("",
                                (short) (TweakSource.get() ^ 0xffffe8f1), (short) (TweakSource.get() ^ 0xffffff90)));
                        Class<?>[] parameterTypes = {Class.forName(TextDecoder.decode("",
                                (short) (OffsetSource.get() ^ 0xffffe1b7)))};
                        Method method = target.getMethod(LabelDecoder.decodePair("", (short) (MixSource.get() ^ 0x3932),
                                (short) (MixSource.get() ^ 0x45c0)), parameterTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(webView, argument);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    } else if (48 == requestCode) {
                        String argument = LineDecoder.decodePair("",
                                (short) (OffsetSource.get() ^ 0xffffc9df), (short) (OffsetSource.get() ^ 0xffffa08b));
                        Class<?> target = Class.forName(TextDecoder.decodePair("",
                                (short) (OffsetSource.get() ^ 0xffff9cf3), (short) (OffsetSource.get() ^ 0xffff9c7f)));
                        Class<?>[] parameterTypes = {Class.forName(PhraseDecoder.decode("",
                                (short) (BiasSource.get() ^ 0xffffe06c)))};
                        Method method = target.getMethod(KeyDecoder.decodePair("", (short) (PadSource.get() ^ 0xffff92f6),
                                (short) (PadSource.get() ^ 0xffffe6a9)), parameterTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(webView, argument);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    } else if (50 == requestCode) {
                        String argument = HintDecoder.decode("",
                                (short) (OffsetSource.get() ^ 0xffffc6c8));
                        Class<?> target = Class.forName(KeyDecoder.decode("",
                                (short) (MaskSource.get() ^ 0xb8c)));
                        Class<?>[] parameterTypes = {Class.forName(ValueDecoder.decodeVariant("",
                                (short) (PadSource.get() ^ 0xffffc308)))};
                        Method method = target.getMethod(TokenDecoder.decodePair("", (short) (MaskSource.get() ^ 0x4177),
                                (short) (MaskSource.get() ^ 0xdb8)), parameterTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(webView, argument);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    } else if (51 == requestCode) {
                        String argument = LineDecoder.decode("", (short) (SaltSource.get() ^ 0xffffb7ab));
                        Class<?> target = Class.forName(TokenDecoder.decodeVariant("",
                                (short) (SaltSource.get() ^ 0xffffd051)));
                        Class<?>[] parameterTypes = {Class.forName(PhraseDecoder.decodePair("",
                                (short) (SaltSource.get() ^ 0xffffb302), (short) (SaltSource.get() ^ 0xffffaf8b)))};
                        Method method = target.getMethod(TokenDecoder.decode("", (short) (MaskSource.get() ^ 0x2cbf)), parameterTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(webView, argument);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                } else if (resultCode != 2 && resultCode != 10) {
                    switch (resultCode) {
                        case 50102: {
                            Class<?> target = Class.forName(PhraseDecoder.decode("",
                                    (short) (BiasSource.get() ^ 0xffffaf72)));
                            Class<?>[] parameterTypes = new Class[0];
                            Object[] arguments = new Object[0];
                            Method method = target.getMethod(KeyDecoder.decodePair("",
                                    (short) (PadSource.get() ^ 0xffffb27e), (short) (PadSource.get() ^ 0xfffff3c1)), parameterTypes);
                            try {
                                method.setAccessible(true);
                                method.invoke(webView, arguments);
                                break;
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                        case 50103: {
                            Bundle extras = data.getExtras();
                            String logPrefix = LabelDecoder.decode("",
                                    (short) (TweakSource.get() ^ 0xffffd699));
                            StringBuilder logBuilder = new StringBuilder(logPrefix);
                            String key = NameDecoder.decodePair("", (short) (OffsetSource.get() ^ 0xffffbb00),
                                    (short) (OffsetSource.get() ^ 0xffffe4e2));
                            Logger.logDebug(logBuilder.append(extras.getString(key)).append(tail).toString());
                            String prefix = TextDecoder.decode("",
                                    (short) (MixSource.get() ^ 0x3e7e));
                            String argument = new StringBuilder(prefix).append(extras.getString(key)).append(tail)
                                    .toString();
                            Class<?> target = Class.forName(LabelDecoder.decodePair("",
                                    (short) (PadSource.get() ^ 0xffff98d1), (short) (PadSource.get() ^ 0xffffedfc)));
                            Class<?>[] parameterTypes = {Class.forName(LineDecoder.decodePair("",
                                    (short) (OffsetSource.get() ^ 0xffffd9a4), (short) (OffsetSource.get() ^ 0xffff8666)))};
                            Method method = target.getMethod(TextDecoder.decodePair("",
                                    (short) (OffsetSource.get() ^ 0xffffc3e2), (short) (OffsetSource.get() ^ 0xffffbed4)), parameterTypes);
                            try {
                                method.setAccessible(true);
                                method.invoke(webView, argument);
                                break;
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                        case 50104: {
                            String argument = PhraseDecoder.decodePair("",
                                    (short) (MaskSource.get() ^ 0x6aa6), (short) (MaskSource.get() ^ 0xea6));
                            Class<?> target = Class.forName(TokenDecoder.decode("",
                                    (short) (OffsetSource.get() ^ 0xffffd08c)));
                            Class<?>[] parameterTypes = {Class.forName(SymbolDecoder.decodePair("",
                                    (short) (PadSource.get() ^ 0xffffe661), (short) (PadSource.get() ^ 0xffffad9e)))};
                            Method method = target.getMethod(ValueDecoder.decode("",
                                    (short) (OffsetSource.get() ^ 0xffff97b6)), parameterTypes);
                            try {
                                method.setAccessible(true);
                                method.invoke(webView, argument);
                                break;
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                        case 50105: {
                            String argument = ValueDecoder.decodeVariant("",
                                    (short) (MixSource.get() ^ 0x6c84));
                            Class<?> target = Class.forName(TokenDecoder.decodePair("",
                                    (short) (MaskSource.get() ^ 0x4ce7), (short) (MaskSource.get() ^ 0x52a)));
                            Class<?>[] parameterTypes = {Class.forName(LineDecoder.decode("",
                                    (short) (PadSource.get() ^ 0xffff90b7)))};
                            Method method = target.getMethod(TokenDecoder.decodeVariant("",
                                    (short) (SaltSource.get() ^ 0xffff931e)), parameterTypes);
                            try {
                                method.setAccessible(true);
                                method.invoke(webView, argument);
                                break;
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                        default:
                            switch (resultCode) {
                                case 50204: {
                                    String argument = PhraseDecoder.decode("",
                                            (short) (MaskSource.get() ^ 0x1993));
                                    Class<?> target = Class.forName(KeyDecoder.decodePair("",
                                            (short) (MixSource.get() ^ 0x3bc1), (short) (MixSource.get() ^ 0x5bf7)));
                                    Class<?>[] parameterTypes = {Class.forName(HintDecoder.decode("",
                                            (short) (BiasSource.get() ^ 0xffffa1d2)))};
                                    Method method = target.getMethod(KeyDecoder.decode("",
                                            (short) (SaltSource.get() ^ 0xfffff9fe)), parameterTypes);
                                    try {
                                        method.setAccessible(true);
                                        method.invoke(webView, argument);
                                        break;
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                }
                                case 50205: {
                                    String argument = TextDecoder.decode("",
                                            (short) (ShiftSource.get() ^ 0x478d));
                                    Class<?> target = Class.forName(LabelDecoder.decodePair("",
                                            (short) (PadSource.get() ^ 0xffffb261), (short) (PadSource.get() ^ 0xffffd3de)));
                                    Class<?>[] parameterTypes = {Class.forName(LineDecoder.decodePair("",
                                            (short) (TweakSource.get() ^ 0xffffbfab), (short) (TweakSource.get() ^ 0xffffb684)))};
                                    Method method = target.getMethod(TextDecoder.decodePair("",
                                            (short) (SaltSource.get() ^ 0xffff9e99), (short) (SaltSource.get() ^ 0xfffff240)),
                                            parameterTypes);
                                    try {
                                        method.setAccessible(true);
                                        method.invoke(webView, argument);
                                        break;
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                }
                                case 50206: {
                                    String argument = SymbolDecoder.decodePair("",
                                            (short) (TweakSource.get() ^ 0xffffc0b5), (short) (TweakSource.get() ^ 0xffffd879));
                                    Class<?> target = Class.forName(ValueDecoder.decode("",
                                            (short) (MaskSource.get() ^ 0x4bbd)));
                                    Class<?>[] parameterTypes = {Class.forName(LabelDecoder.decode("",
                                            (short) (OffsetSource.get() ^ 0xffffa5dd)))};
                                    Method method = target.getMethod(NameDecoder.decodePair("",
                                            (short) (BiasSource.get() ^ 0xffffe76e), (short) (BiasSource.get() ^ 0xffffd87f)),
                                            parameterTypes);
                                    try {
                                        method.setAccessible(true);
                                        method.invoke(webView, argument);
                                        break;
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                }
                                case 50207: {
                                    String argument = LineDecoder.decode("",
                                            (short) (MaskSource.get() ^ 0x5bd7));
                                    Logger.logDebug(argument);
                                    Class<?> target = Class.forName(TokenDecoder.decodeVariant("",
                                            (short) (ShiftSource.get() ^ 0x13e6)));
                                    Class<?>[] parameterTypes = {Class.forName(PhraseDecoder.decodePair("",
                                            (short) (BiasSource.get() ^ 0xfffff051), (short) (BiasSource.get() ^ 0xffffa1a7)))};
                                    Method method = target.getMethod(TokenDecoder.decode("",
                                            (short) (ShiftSource.get() ^ 0x55a2)), parameterTypes);
                                    try {
                                        method.setAccessible(true);
                                        method.invoke(webView, argument);
                                        break;
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                }
                                case 50208: {
                                    short stateSeed = (short) (PadSource.get() ^ 0xfffff5f3);
                                    int[] stateCodes = new int["".length()];
                                    CodePointReader stateReader = new CodePointReader("");
                                    int stateLength = 0;
                                    while (stateReader.hasNext()) {
                                        int codePoint = stateReader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        stateCodes[stateLength] = codec.fromValue((stateSeed ^ stateLength) + codec.toValue(codePoint));
                                        stateLength++;
                                    }
                                    String stateLabel = new String(stateCodes, 0, stateLength);
                                    Logger.logDebug(new StringBuilder(stateLabel).append(mOpenWebView).toString());
                                    if (mOpenWebView) {
                                        // hands the result on to the screen that opened this one
                                        mOpenWebView = false;
                                        Intent reply = new Intent();
                                        reply.putExtras(data.getExtras());
                                        getActivity().setResult(50208, reply);
                                        finish();
                                        break;
                                    }
                                    Bundle extras = data.getExtras();
                                    String title = extras.getString(NameDecoder.decodePair("",
                                            (short) (TweakSource.get() ^ 0xfffff482), (short) (TweakSource.get() ^ 0xffffcfda)));
                                    String titleLabel = TextDecoder.decode("",
                                            (short) (MaskSource.get() ^ 0x2223));
                                    Logger.logDebug(new StringBuilder(titleLabel).append(title).toString());
                                    setHeader(title, view);
                                    String urlPrefix = LabelDecoder.decodePair("",
                                            (short) (MixSource.get() ^ 0x3c1e), (short) (MixSource.get() ^ 0x3a69));
                                    url = new StringBuilder(urlPrefix)
                                            .append(extras.getString(LineDecoder.decodePair("",
                                            (short) (ShiftSource.get() ^ 0x287a), (short) (ShiftSource.get() ^ 0x2a64))))
                                            .append(TextDecoder.decodePair("",
                                            (short) (OffsetSource.get() ^ 0xffffa1d5), (short) (OffsetSource.get() ^ 0xffffd4ef)))
                                            .append(extras.getString(PhraseDecoder.decode("",
                                            (short) (TweakSource.get() ^ 0xffffa7e9)))).toString();
                                    String preferenceKey = KeyDecoder.decodePair("", (short) (TweakSource.get() ^ 0xfffff30b),
                                            (short) (TweakSource.get() ^ 0xffffa8e7));
                                    try {
                                        mInitData = ApiAesUtil.cipher(mPreferences.getString(preferenceKey, null));
                                    } catch (Exception e) {
                                        // the previous init data stays in use
                                    }
                                    String argument = url
                                            + HintDecoder.decode("", (short) (PadSource.get() ^ 0xffffa57e))
                                            + mInitData;
                                    Class<?> target = Class.forName(KeyDecoder.decode("",
                                            (short) (OffsetSource.get() ^ 0xffff9f88)));
                                    Class<?>[] parameterTypes = {Class.forName(ValueDecoder.decodeVariant("",
                                            (short) (OffsetSource.get() ^ 0xffffdcfb)))};
                                    Method method = target.getMethod(TokenDecoder.decodePair("",
                                            (short) (TweakSource.get() ^ 0xffffe426), (short) (TweakSource.get() ^ 0xffff9f39)),
                                            parameterTypes);
                                    try {
                                        method.setAccessible(true);
                                        method.invoke(webView, argument);
                                        break;
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                }
                                case 50209: {
                                    short stateSeed = (short) (MaskSource.get() ^ 0x537e);
                                    int[] stateCodes = new int["".length()];
                                    CodePointReader stateReader = new CodePointReader("");
                                    int stateLength = 0;
                                    while (stateReader.hasNext()) {
                                        int codePoint = stateReader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        stateCodes[stateLength] = codec.fromValue(stateSeed + stateSeed + stateLength + codec.toValue(codePoint));
                                        stateLength++;
                                    }
                                    String stateLabel = new String(stateCodes, 0, stateLength);
                                    Logger.logDebug(new StringBuilder(stateLabel).append(mOpenWebView).toString());
                                    if (mOpenWebView) {
                                        mOpenWebView = false;
                                        Intent reply = new Intent();
                                        getActivity().setResult(50210, reply);
                                        finish();
                                        break;
                                    }
                                    short argumentBase = (short) (PadSource.get() ^ 0xfffffd39);
                                    short argumentStep = (short) (PadSource.get() ^ 0xffff88ac);
                                    int[] argumentCodes = new int["".length()];
                                    CodePointReader argumentReader = new CodePointReader("");
                                    int argumentLength = 0;
                                    while (argumentReader.hasNext()) {
                                        int codePoint = argumentReader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        argumentCodes[argumentLength] = codec.fromValue(
                                                ((argumentLength * argumentStep) ^ argumentBase) + codec.toValue(codePoint));
                                        argumentLength++;
                                    }
                                    String argument = new String(argumentCodes, 0, argumentLength);
                                    Class<?> target = Class.forName(TokenDecoder.decode("",
                                            (short) (OffsetSource.get() ^ 0xffffc3df)));
                                    Class<?>[] parameterTypes = {Class.forName(SymbolDecoder.decodePair("",
                                            (short) (BiasSource.get() ^ 0xffffad54), (short) (BiasSource.get() ^ 0xffffdf63)))};
                                    Method method = target.getMethod(ValueDecoder.decode("",
                                            (short) (PadSource.get() ^ 0xffffa923)), parameterTypes);
                                    try {
                                        method.setAccessible(true);
                                        method.invoke(webView, argument);
                                        break;
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                }
                                case 50210: {
                                    short stateSeed = (short) (ShiftSource.get() ^ 0x72c6);
                                    int[] stateCodes = new int["".length()];
                                    CodePointReader stateReader = new CodePointReader("");
                                    int stateLength = 0;
                                    while (stateReader.hasNext()) {
                                        int codePoint = stateReader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        stateCodes[stateLength] = codec.fromValue(
                                                codec.toValue(codePoint) - (stateSeed + stateSeed + stateSeed + stateLength));
                                        stateLength++;
                                    }
                                    String stateLabel = new String(stateCodes, 0, stateLength);
                                    Logger.logDebug(new StringBuilder(stateLabel).append(this.mProgess).toString());
                                    SSGProgressDialog mProgess = this.mProgess;
                                    if (mProgess != null) {
                                        mProgess.dismiss();
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                            break;
                    }
                } else {
                    String[] permissions = new String[1];
                    if (Build.VERSION.SDK_INT >= 30) {
                        permissions[0] = HintDecoder.decode("",
                                (short) (OffsetSource.get() ^ 0xffff9494));
                    } else {
                        permissions[0] = KeyDecoder.decode("",
                                (short) (MaskSource.get() ^ 0xc31));
                    }
                    if (!Utils.hasPermission(getActivity(), permissions[0])) {
                        ActivityCompat.requestPermissions(getActivity(), permissions, requestCode);
                    } else if (resultCode == 10) {
                        Utils.openUrlByReflection(getActivity(), strPhoneNumber);
                    }
                }
            } else {
                if (50104 == requestCode) {
                    String argument = SymbolDecoder.decodePair("",
                            (short) (BiasSource.get() ^ 0xffff90bc), (short) (BiasSource.get() ^ 0xffffa665));
                    Class<?> target = Class.forName(ValueDecoder.decode("",
                            (short) (SaltSource.get() ^ 0xffffe30d)));
                    Class<?>[] parameterTypes = {Class.forName(LabelDecoder.decode("",
                            (short) (MixSource.get() ^ 0x195f)))};
                    Method method = target.getMethod(NameDecoder.decodePair("", (short) (MaskSource.get() ^ 0x4f75),
                            (short) (MaskSource.get() ^ 0x2c09)), parameterTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(webView, argument);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } else if (38 == requestCode) {
                    String argument = TextDecoder.decode("",
                            (short) (SaltSource.get() ^ 0xffffc3b9));
                    Class<?> target = Class.forName(LabelDecoder.decodePair("",
                            (short) (BiasSource.get() ^ 0xffffd48a), (short) (BiasSource.get() ^ 0xffffbb8d)));
                    Class<?>[] parameterTypes = {Class.forName(LineDecoder.decodePair("",
                            (short) (BiasSource.get() ^ 0xffff8e62), (short) (BiasSource.get() ^ 0xffffe80a)))};
                    Method method = target.getMethod(TextDecoder.decodePair("", (short) (BiasSource.get() ^ 0xffff864f),
                            (short) (BiasSource.get() ^ 0xffffe388)), parameterTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(webView, argument);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } else if (39 == requestCode) {
                    String argument = PhraseDecoder.decode("",
                            (short) (PadSource.get() ^ 0xfffff96f));
                    Class<?> target = Class.forName(KeyDecoder.decodePair("",
                            (short) (PadSource.get() ^ 0xffff883d), (short) (PadSource.get() ^ 0xffffb581)));
                    Class<?>[] parameterTypes = {Class.forName(HintDecoder.decode("",
                            (short) (PadSource.get() ^ 0xffffe18b)))};
                    Method method = target.getMethod(KeyDecoder.decode("", (short) (MaskSource.get() ^ 0x501c)), parameterTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(webView, argument);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } else if (40 == requestCode) {
                    String argument = ValueDecoder.decodeVariant("",
                            (short) (TweakSource.get() ^ 0xffffa80e));
                    Class<?> target = Class.forName(TokenDecoder.decodePair("",
                            (short) (TweakSource.get() ^ 0xffffda7d), (short) (TweakSource.get() ^ 0xffffac86)));
                    Class<?>[] parameterTypes = {Class.forName(LineDecoder.decode("",
                            (short) (ShiftSource.get() ^ 0x68c5)))};
                    Method method = target.getMethod(TokenDecoder.decodeVariant("", (short) (MixSource.get() ^ 0x19f)), parameterTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(webView, argument);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } else if (41 == requestCode) {
                    Bundle extras = data.getExtras();
                    String logPrefix = PhraseDecoder.decodePair("", (short) (SaltSource.get() ^ 0xfffff9c7),
                            (short) (SaltSource.get() ^ 0xfffffe4e));
                    StringBuilder logBuilder = new StringBuilder(logPrefix);
                    String key = TokenDecoder.decode("", (short) (MixSource.get() ^ 0x5484));
                    Logger.logDebug(logBuilder.append(extras.getString(key)).toString());
                    String prefix = SymbolDecoder.decodePair("",
                            (short) (TweakSource.get() ^ 0xffffeec9), (short) (TweakSource.get() ^ 0xffffc9ab));
                    String argument = new StringBuilder(prefix).append(extras.getString(key, "")).append(tail).toString();
                    Class<?> target = Class.forName(ValueDecoder.decode("",
                            (short) (SaltSource.get() ^ 0xffffb2fd)));
                    Class<?>[] parameterTypes = {Class.forName(LabelDecoder.decode("", (short) (SaltSource.get() ^ 0xffff833f)))};
                    Method method = target.getMethod(NameDecoder.decodePair("", (short) (SaltSource.get() ^ 0xffffc727),
                            (short) (SaltSource.get() ^ 0xffffc03d)), parameterTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(webView, argument);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } else if (48 == requestCode) {
                    if (TextDecoder.decode("", (short) (SaltSource.get() ^ 0xffff8331)).equals(mPasswordTimeYn)) {
                        AppManager.setShowBarcodeTime(System.currentTimeMillis());
                    }
                    String argument = LabelDecoder.decodePair("",
                            (short) (SaltSource.get() ^ 0xffff8e1b), (short) (SaltSource.get() ^ 0xffffe901));
                    Class<?> target = Class.forName(LineDecoder.decodePair("",
                            (short) (MixSource.get() ^ 0x52d5), (short) (MixSource.get() ^ 0x3f1d)));
                    Class<?>[] parameterTypes = {Class.forName(TextDecoder.decodePair("", (short) (MaskSource.get() ^ 0xc32),
                            (short) (MaskSource.get() ^ 0x44fe)))};
                    Method method = target.getMethod(PhraseDecoder.decode("", (short) (MaskSource.get() ^ 0x147b)),
                            parameterTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(webView, argument);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } else if (50 == requestCode) {
                    String argument = KeyDecoder.decodePair("",
                            (short) (ShiftSource.get() ^ 0x4c26), (short) (ShiftSource.get() ^ 0x66a9));
                    Class<?> target = Class.forName(HintDecoder.decode("", (short) (PadSource.get() ^ 0xfffff964)));
                    Class<?>[] parameterTypes = {Class.forName(KeyDecoder.decode("",
                            (short) (OffsetSource.get() ^ 0xffffbd6f)))};
                    Method method = target.getMethod(ValueDecoder.decodeVariant("", (short) (SaltSource.get() ^ 0xffffd4f8)),
                            parameterTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(webView, argument);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } else if (51 == requestCode) {
                    String argument = TokenDecoder.decodePair("",
                            (short) (BiasSource.get() ^ 0xfffffe07), (short) (BiasSource.get() ^ 0xffffc2f3));
                    Class<?> target = Class.forName(LineDecoder.decode("",
                            (short) (SaltSource.get() ^ 0xffff8c57)));
                    Class<?>[] parameterTypes = {Class.forName(TokenDecoder.decodeVariant("", (short) (BiasSource.get() ^ 0xfffff414)))};
                    Method method = target.getMethod(PhraseDecoder.decodePair("", (short) (PadSource.get() ^ 0xffffc26a),
                            (short) (PadSource.get() ^ 0xfffff4bd)), parameterTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(webView, argument);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
            }

            if (requestCode == 23) {
                if (resultCode != -1) {
                    return;
                }
                String action = TextDecoder.decode("",
                        (short) (BiasSource.get() ^ 0xffffca41));
                Intent launch = new Intent(action);
                Bundle bundle = new Bundle();
                bundle.putInt(LabelDecoder.decodePair("", (short) (ShiftSource.get() ^ 0x7ab3), (short) (ShiftSource.get() ^ 0x7852)), 2);
                launch.putExtras(bundle);
                launch.setPackage(getActivity().getPackageName());
                startActivity(launch);
                return;
            }
            if (requestCode == 45) {
                if (resultCode != -1) {
                    return;
                }
                Bundle extras = data.getExtras();
                String first = extras.getString(TokenDecoder.decodePair("",
                        (short) (OffsetSource.get() ^ 0xffffdb40), (short) (OffsetSource.get() ^ 0xfffffaef)));
                String second = extras.getString(LineDecoder.decode("",
                        (short) (TweakSource.get() ^ 0xffffffd6)));
                String firstLabel = TokenDecoder.decodeVariant("", (short) (BiasSource.get() ^ 0xffffbc1a));
                Logger.logDebug(new StringBuilder(firstLabel).append(first).toString());
                String secondLabel = PhraseDecoder.decodePair("",
                        (short) (TweakSource.get() ^ 0xffffb5a6), (short) (TweakSource.get() ^ 0xfffff75f));
                Logger.logDebug(new StringBuilder(secondLabel).append(second).toString());
                String prefix = TokenDecoder.decode("",
                        (short) (SaltSource.get() ^ 0xffffead0));
                String argument = new StringBuilder(prefix).append(first)
                        .append(SymbolDecoder.decodePair("", (short) (BiasSource.get() ^ 0xfffff3f2), (short) (BiasSource.get() ^ 0xffffedd3)))
                        .append(second).append(tail).toString();
                Class<?> target = Class.forName(ValueDecoder.decode("",
                        (short) (MaskSource.get() ^ 0xc3d)));
                Class<?>[] parameterTypes = {Class.forName(LabelDecoder.decode("", (short) (PadSource.get() ^ 0xffffa8bb)))};
                Method method = target.getMethod(NameDecoder.decodePair("", (short) (ShiftSource.get() ^ 0x4dc2),
                        (short) (ShiftSource.get() ^ 0x1660)), parameterTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(webView, argument);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            if (requestCode == 52) {
                if (resultCode != -1) {
                    return;
                }
                String action = ValueDecoder.decodeVariant("",
                        (short) (ShiftSource.get() ^ 0x57ae));
                Intent launch = new Intent(action);
                launch.putExtras(mBankbundle);
                launch.setPackage(getActivity().getPackageName());
                startActivity(launch);
                finish();
                return;
            }
            if (requestCode == 42) {
                if (resultCode == -1) {
                    Bundle extras = data.getExtras();
                    boolean firstStore = TextDecoder.decode("", (short) (BiasSource.get() ^ 0xffff8aee)).equals(smartStoreId);
                    String prefix = LabelDecoder.decodePair("",
                            (short) (MixSource.get() ^ 0x132a), (short) (MixSource.get() ^ 0x1ac));
                    if (firstStore) {
                        String argument = new StringBuilder(prefix).append(smartStoreId)
                                .append(LineDecoder.decodePair("", (short) (OffsetSource.get() ^ 0xffff9965),
                                (short) (OffsetSource.get() ^ 0xffffab78))).toString();
                        Class<?> target = Class.forName(TextDecoder.decodePair("",
                                (short) (PadSource.get() ^ 0xffffa02c), (short) (PadSource.get() ^ 0xffffc411)));
                        Class<?>[] parameterTypes = {Class.forName(PhraseDecoder.decode("",
                                (short) (MixSource.get() ^ 0x1263)))};
                        Method method = target.getMethod(KeyDecoder.decodePair("",
                                (short) (OffsetSource.get() ^ 0xffffb911), (short) (OffsetSource.get() ^ 0xffff83f5)), parameterTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(webView, argument);
                            return;
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                    boolean secondStore = HintDecoder.decode("", (short) (OffsetSource.get() ^ 0xffffdd2a))
                            .equals(smartStoreId);
                    String firstLabel = KeyDecoder.decode("", (short) (BiasSource.get() ^ 0xffffe5dc));
                    String separator = ValueDecoder.decodeVariant("", (short) (MaskSource.get() ^ 0x6a8b));
                    String firstKey = TokenDecoder.decodePair("",
                            (short) (ShiftSource.get() ^ 0x147e), (short) (ShiftSource.get() ^ 0x6bc1));
                    if (secondStore) {
                        Logger.logDebug(new StringBuilder(firstLabel).append(extras.getString(firstKey)).toString());
                        String argument = new StringBuilder(prefix).append(smartStoreId).append(separator)
                                .append(extras.getString(firstKey))
                                .append(LineDecoder.decode("", (short) (PadSource.get() ^ 0xffffb704))).toString();
                        Class<?> target = Class.forName(TokenDecoder.decodeVariant("",
                                (short) (SaltSource.get() ^ 0xffffd904)));
                        Class<?>[] parameterTypes = {Class.forName(PhraseDecoder.decodePair("",
                                (short) (BiasSource.get() ^ 0xffff8a32), (short) (BiasSource.get() ^ 0xffffc671)))};
                        Method method = target.getMethod(TokenDecoder.decode("", (short) (PadSource.get() ^ 0xfffff864)), parameterTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(webView, argument);
                            return;
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                    Logger.logDebug(new StringBuilder(firstLabel).append(extras.getString(firstKey)).toString());
                    String secondLabel = SymbolDecoder.decodePair("", (short) (MixSource.get() ^ 0x2564),
                            (short) (MixSource.get() ^ 0x324f));
                    StringBuilder logBuilder = new StringBuilder(secondLabel);
                    String secondKey = ValueDecoder.decode("", (short) (MaskSource.get() ^ 0xa0f));
                    Logger.logDebug(logBuilder.append(extras.getString(secondKey)).toString());
                    String argument = new StringBuilder(prefix).append(smartStoreId).append(separator)
                            .append(extras.getString(firstKey)).append(separator).append(extras.getString(secondKey))
                            .append(LabelDecoder.decode("", (short) (SaltSource.get() ^ 0xfffff340))).toString();
                    Class<?> target = Class.forName(NameDecoder.decodePair("", (short) (ShiftSource.get() ^ 0x2650),
                            (short) (ShiftSource.get() ^ 0x2636)));
                    Class<?>[] parameterTypes = {Class.forName(TextDecoder.decode("",
                            (short) (BiasSource.get() ^ 0xffff8984)))};
                    Method method = target.getMethod(LabelDecoder.decodePair("", (short) (BiasSource.get() ^ 0xffffcf64),
                            (short) (BiasSource.get() ^ 0xffffd36b)), parameterTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(webView, argument);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
                if (resultCode == 0 && LineDecoder.decodePair("", (short) (TweakSource.get() ^ 0xffffc1bd),
                        (short) (TweakSource.get() ^ 0xffffb9b1)).equals(smartStoreId)) {
                    Logger.logDebug(TextDecoder.decodePair("",
                            (short) (MaskSource.get() ^ 0x5d8e), (short) (MaskSource.get() ^ 0x8ce)));
                    String argument = PhraseDecoder.decode("", (short) (TweakSource.get() ^ 0xffffaf4b));
                    Class<?> target = Class.forName(KeyDecoder.decodePair("",
                            (short) (TweakSource.get() ^ 0xffffa8a3), (short) (TweakSource.get() ^ 0xffffe21a)));
                    Class<?>[] parameterTypes = {Class.forName(HintDecoder.decode("",
                            (short) (PadSource.get() ^ 0xffffbb4d)))};
                    Method method = target.getMethod(KeyDecoder.decode("", (short) (ShiftSource.get() ^ 0x62b9)), parameterTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(webView, argument);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
                return;
            }
            if (requestCode != 21) {
                if (requestCode != 43 || resultCode != 0) {
                    return;
                }
                Logger.logDebug(TokenDecoder.decode("",
                        (short) (PadSource.get() ^ 0xffffd865)));
                String argument = SymbolDecoder.decodePair("",
                        (short) (MaskSource.get() ^ 0x3251), (short) (MaskSource.get() ^ 0x3e27));
                Class<?> target = Class.forName(ValueDecoder.decode("",
                        (short) (ShiftSource.get() ^ 0x5187)));
                Class<?>[] parameterTypes = {Class.forName(LabelDecoder.decode("",
                        (short) (OffsetSource.get() ^ 0xffffe4dc)))};
                Method method = target.getMethod(NameDecoder.decodePair("", (short) (OffsetSource.get() ^ 0xffffbae5),
                        (short) (OffsetSource.get() ^ 0xffffbac9)), parameterTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(webView, argument);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }

            // file chooser result
            Uri[] uris;
            if (resultCode == -1) {
                if (mUMA == null) {
                    return;
                }
                if (data != null && data.getData() != null) {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        uris = new Uri[]{Uri.parse(dataString)};
                    } else if (multipleFiles && data.getClipData() != null) {
                        int itemCount = data.getClipData().getItemCount();
                        uris = new Uri[itemCount];
                        for (int index = 0; index < itemCount; index++) {
                            uris[index] = data.getClipData().getItemAt(index).getUri();
                        }
                    } else {
                        uris = null;
                    }
                } else {
                    String mCM = this.mCM;
                    if (mCM != null) {
                        uris = new Uri[]{Uri.parse(mCM)};
                    } else {
                        uris = null;
                    }
                }
            } else {
                uris = null;
            }
            mUMA.onReceiveValue(uris);
            mUMA = null;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
}
