package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.TvShopProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedHolder;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {
    private ImageButton mRightButton;
    private ImageButton mRightButtonGift;
    private String mCurrentUrl;
    private int pageType = 0;
    private SSGProgressDialog mProgess;
    private TvShopProgressDialog mProgress_tvShop;

    private class WebViewClientClass extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            short logKey = (short) (SeedSource.current() ^ 0xffffa140);
            int[] logChars = new int["".length()];
            CharCursor logCursor = new CharCursor("");
            int logLength = 0;
            while (logCursor.hasNext()) {
                int code = logCursor.next();
                CharCodec codec = CharCodec.of(code);
                logChars[logLength] = codec.charOf(logKey + logLength + codec.codeOf(code));
                logLength++;
            }
            Logger.logDebug(new String(logChars, 0, logLength) + url);
            mCurrentUrl = url;

            if (mRightButton != null)
                mRightButton.setVisibility(View.GONE);
            if (mRightButtonGift != null)
                mRightButtonGift.setVisibility(View.GONE);

            if (mProgess == null)
                mProgess = new SSGProgressDialog(getActivity());
            mProgess.setCanceledOnTouchOutside(true);

            if (mProgress_tvShop == null)
                mProgress_tvShop = new TvShopProgressDialog(getActivity());

            if (64 == pageType) {
                mProgress_tvShop.show();
            } else {
                // URL for which no progress dialog is shown
                short urlKey = (short) (SeedState.current() ^ 0xffffee81);
                short urlOffset = (short) (SeedState.current() ^ 0xffffe1a0);
                int[] urlChars = new int["".length()];
                CharCursor urlCursor = new CharCursor("");
                int urlLength = 0;
                while (urlCursor.hasNext()) {
                    int code = urlCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    urlChars[urlLength] = codec.charOf(urlKey + urlLength + codec.codeOf(code) - urlOffset);
                    urlLength++;
                }
                if (!url.equals(new String(urlChars, 0, urlLength)))
                    mProgess.show();
            }


            if (273 == pageType) {
                setLeftBtnVisibility(View.GONE);
            } else {
                setLeftBtnVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            try {
                short errorCodeKey = (short) (SeedRegistry.current() ^ 0xffffb067);
                int[] errorCodeChars = new int["".length()];
                CharCursor errorCodeCursor = new CharCursor("");
                int errorCodeLength = 0;
                while (errorCodeCursor.hasNext()) {
                    int code = errorCodeCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    errorCodeChars[errorCodeLength] = codec.charOf(codec.codeOf(code) - (errorCodeKey ^ errorCodeLength));
                    errorCodeLength++;
                }
                Logger.logDebug(new String(errorCodeChars, 0, errorCodeLength) + errorCode);

                short descriptionKey = (short) (SeededRandom.current() ^ 0x787b);
                int[] descriptionChars = new int["".length()];
                CharCursor descriptionCursor = new CharCursor("");
                int descriptionLength = 0;
                while (descriptionCursor.hasNext()) {
                    int code = descriptionCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    int decoded = codec.codeOf(code);
                    descriptionChars[descriptionLength] = codec.charOf((KeyTable.KEYS[descriptionLength % KeyTable.KEYS.length] ^ descriptionKey + descriptionKey + descriptionLength) + decoded);
                    descriptionLength++;
                }
                Logger.logDebug(new String(descriptionChars, 0, descriptionLength) + description);

                short failingUrlKey = (short) (RandomSource.current() ^ 0xffffa7f8);
                int[] failingUrlChars = new int["".length()];
                CharCursor failingUrlCursor = new CharCursor("");
                int failingUrlLength = 0;
                while (failingUrlCursor.hasNext()) {
                    int code = failingUrlCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    failingUrlChars[failingUrlLength] = codec.charOf(codec.codeOf(code) - (failingUrlKey + failingUrlKey + failingUrlLength));
                    failingUrlLength++;
                }
                Logger.logDebug(new String(failingUrlChars, 0, failingUrlLength) + failingUrl);
                if (errorCode == -10)
                    return;

                short paramKey = (short) (SeedSource.current() ^ 0xffff981f);
                short paramOffset = (short) (SeedSource.current() ^ 0xffffb304);
                int[] paramChars = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int code = paramCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    paramChars[paramLength] = codec.charOf(paramKey + paramLength + codec.codeOf(code) + paramOffset);
                    paramLength++;
                }
                String param = new String(paramChars, 0, paramLength);

                short classNameKey = (short) (RandomSource.current() ^ 0xffffb7ca);
                int[] classNameChars = new int["".length()];
                CharCursor classNameCursor = new CharCursor("");
                int classNameLength = 0;
                while (classNameCursor.hasNext()) {
                    int code = classNameCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    classNameChars[classNameLength] = codec.charOf(codec.codeOf(code) - (classNameKey + classNameKey + classNameKey + classNameLength));
                    classNameLength++;
                }
                Class myClass = Class.forName(new String(classNameChars, 0, classNameLength));
                Class[] parameterTypes = new Class[1];

                short paramTypeKey = (short) (SeededRandom.current() ^ 0x5f5f);
                int[] paramTypeChars = new int["".length()];
                CharCursor paramTypeCursor = new CharCursor("");
                int paramTypeLength = 0;
                while (paramTypeCursor.hasNext()) {
                    int code = paramTypeCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    paramTypeChars[paramTypeLength] = codec.charOf(paramTypeKey + paramTypeKey + paramTypeLength + codec.codeOf(code));
                    paramTypeLength++;
                }
                parameterTypes[0] = Class.forName(new String(paramTypeChars, 0, paramTypeLength));
                Object[] arg = new Object[] {param};

                short methodNameKey = (short) (SeedProvider.current() ^ 0xffffeeab);
                short methodNameStep = (short) (SeedProvider.current() ^ 0xffffcf39);
                int[] methodNameChars = new int["".length()];
                CharCursor methodNameCursor = new CharCursor("");
                int methodNameLength = 0;
                while (methodNameCursor.hasNext()) {
                    int code = methodNameCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    methodNameChars[methodNameLength] = codec.charOf((methodNameLength * methodNameStep ^ methodNameKey) + codec.codeOf(code));
                    methodNameLength++;
                }
                // Invokes the looked-up method on the view by reflection
                Method method = myClass.getMethod(new String(methodNameChars, 0, methodNameLength), parameterTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(view, arg);
                } catch ( InvocationTargetException ie ) {
                    Throwable cause = ie.getCause();
                    throw cause;
                }

                short errorUrlKey = (short) (SeedHolder.current() ^ 0x17a9);
                int[] errorUrlChars = new int["".length()];
                CharCursor errorUrlCursor = new CharCursor("");
                int errorUrlLength = 0;
                while (errorUrlCursor.hasNext()) {
                    int code = errorUrlCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    errorUrlChars[errorUrlLength] = codec.charOf(errorUrlKey + errorUrlKey + errorUrlKey + errorUrlLength + codec.codeOf(code));
                    errorUrlLength++;
                }
                mCurrentUrl = new String(errorUrlChars, 0, errorUrlLength);
                if (mProgess != null)
                    mProgess.dismiss();

                showErrorPopup();
            } catch ( Throwable thrown ) {
                throw rethrow(thrown);
            }

        }
    }

}
