package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.SSGRequest;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BuzzvilVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import app.integrity.CharCursor;
import app.integrity.CharCodec;
import app.integrity.KeyTable;
import app.integrity.SeedMixer;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeedTable;
import app.integrity.SeededRandom;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {
    private RequestQueue mRequestQueue;
    private SSGProgressDialog mProgress;

    private void requestBuzzvilImpression(Bundle data) {
        // all strings below are decoded at runtime
        short valuePrefixSeed = (short) (SeedState.seed() ^ 0xffffb55e);
        short valuePrefixOffset = (short) (SeedState.seed() ^ 0xffff85bf);
        int[] valuePrefixChars = new int[""
                .length()];
        CharCursor valuePrefixCursor = new CharCursor("");
        int valuePrefixLength = 0;
        while (valuePrefixCursor.hasNext()) {
            int encoded = valuePrefixCursor.next();
            CharCodec codec = CharCodec.forChar(encoded);
            valuePrefixChars[valuePrefixLength] = codec.encode(valuePrefixSeed + valuePrefixLength + codec.decode(encoded) - valuePrefixOffset);
            valuePrefixLength++;
        }
        String valueLogPrefix = new String(valuePrefixChars, 0, valuePrefixLength);

        short startSeed = (short) (SeedRegistry.seed() ^ 0xffffa7c1);
        int[] startChars = new int["".length()];
        CharCursor startCursor = new CharCursor("");
        int startLength = 0;
        while (startCursor.hasNext()) {
            int encoded = startCursor.next();
            CharCodec codec = CharCodec.forChar(encoded);
            startChars[startLength] = codec.encode(codec.decode(encoded) - (startSeed ^ startLength));
            startLength++;
        }
        Logger.logDebug(new String(startChars, 0, startLength));

        short keySeed = (short) (SeedState.seed() ^ 0xffff8077);
        int[] keyChars = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int encoded = keyCursor.next();
            CharCodec codec = CharCodec.forChar(encoded);
            int decoded = codec.decode(encoded);
            keyChars[keyLength] = codec.encode((KeyTable.KEYS[keyLength % KeyTable.KEYS.length] ^ keySeed + keySeed + keyLength) + decoded);
            keyLength++;
        }
        String messageKey = new String(keyChars, 0, keyLength);

        Exception failure;
        request:
        {
            RequestQueue queue;
            SSGRequest<BuzzvilVO> request;
            try {
                final String message = data.getString(messageKey, "");

                Logger.logDebug(new StringBuilder(valueLogPrefix).append(message).toString());
                queue = mRequestQueue;
                request = HttpHelper.getBuzzvilImpression(message,
                        new Response.Listener<BuzzvilVO>() {
                            @Override
                            public void onResponse(BuzzvilVO response) {
                                short responseSeed = (short) (SeededRandom.seed() ^ 0xffff9b3e);
                                int[] responseChars = new int["".length()];
                                CharCursor responseCursor = new CharCursor("");
                                int responseLength = 0;
                                while (responseCursor.hasNext()) {
                                    int encoded = responseCursor.next();
                                    CharCodec codec = CharCodec.forChar(encoded);
                                    responseChars[responseLength] = codec.encode(codec.decode(encoded) - (responseSeed + responseSeed + responseSeed + responseLength));
                                    responseLength++;
                                }
                                String responseLogPrefix = new String(responseChars, 0, responseLength);
                                Logger.logDebug(new StringBuilder(responseLogPrefix).append(response.toString()).toString());
                                mProgress.dismiss();
                                response.getCode();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        short errorSeed = (short) (SeedState.seed() ^ 0xffff9c15);
                        int[] errorChars = new int["".length()];
                        CharCursor errorCursor = new CharCursor("");
                        int errorLength = 0;
                        while (errorCursor.hasNext()) {
                            int encoded = errorCursor.next();
                            CharCodec codec = CharCodec.forChar(encoded);
                            errorChars[errorLength] = codec.encode(errorSeed + errorSeed + errorLength + codec.decode(encoded));
                            errorLength++;
                        }
                        String errorLogPrefix = new String(errorChars, 0, errorLength);
                        Logger.logDebug(new StringBuilder(errorLogPrefix).append(error.toString()).toString());
                        mProgress.dismiss();

                        if (error instanceof TimeoutError) {
                            return;
                        }
                        boolean isServerError = error instanceof ServerError;
                    }
                });
            } catch (Exception e) {
                failure = e;
                break request;
            }

            short tagSeed = (short) (SeedTable.seed() ^ 0x2043);
            int[] tagChars = new int["".length()];
            CharCursor tagCursor = new CharCursor("");
            int tagLength = 0;
            while (tagCursor.hasNext()) {
                int encoded = tagCursor.next();
                CharCodec codec = CharCodec.forChar(encoded);
                tagChars[tagLength] = codec.encode(codec.decode(encoded) - (tagSeed + tagSeed + tagLength));
                tagLength++;
            }
            String tag = new String(tagChars, 0, tagLength);
            try {
                queue.add(request.setTag(tag));
                return;
            } catch (Exception e) {
                failure = e;
            }
        }

        short failureSeed = (short) (SeedMixer.seed() ^ 0xffff8c91);
        short failureOffset = (short) (SeedMixer.seed() ^ 0xffffe74a);
        int[] failureChars = new int["".length()];
        CharCursor failureCursor = new CharCursor("");
        int failureLength = 0;
        while (failureCursor.hasNext()) {
            int encoded = failureCursor.next();
            CharCodec codec = CharCodec.forChar(encoded);
            failureChars[failureLength] = codec.encode(failureSeed + failureLength + codec.decode(encoded) + failureOffset);
            failureLength++;
        }
        String failureLogPrefix = new String(failureChars, 0, failureLength);
        Logger.logDebug(new StringBuilder(failureLogPrefix).append(failure.toString()).toString());

        mProgress.dismiss();
    }
}
