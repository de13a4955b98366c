package com.minolio.serviceapp.android.egiftcertificate.certificate;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.fido.INISafeFido;
import com.lordara.inisafenet.HandShakeManager;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.util.NFilterUtils;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.util.Arrays;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import app.integrity.SeedProvider;
import app.integrity.SeedRegistry;
import app.integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.TableSeed;

// Strings used here are decoded at runtime from their obfuscated form.
public class CheckPasswordFragment extends SSGFragment implements View.OnClickListener, NFilterOnClickListener,
        ResultCode {
    private String enc;
    private INISafeFido iniSafeFido;
    private String mInputTextEncrypted;
    NFilter mNFilter;
    private String mNKey;
    private boolean bFailSession = false;

    public void sendFidoRegistrationOrAuth() {
        short registeredSeed = (short) (MersenneRandom.nextInt() ^ 0xffffdbe2);
        int[] registeredCodes = new int["".length()];
        CharCursor registeredCursor = new CharCursor("");
        int registeredLength = 0;
        while (registeredCursor.hasNext()) {
            int ch = registeredCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            registeredCodes[registeredLength] = codec.decode(codec.encode(ch) - (registeredSeed + registeredLength));
            registeredLength++;
        }
        String registeredKey = new String(registeredCodes, 0, registeredLength);
        short prefixSeed = (short) (SeedRegistry.getSeed() ^ 0xffff9999);
        short prefixOffset = (short) (SeedRegistry.getSeed() ^ 0xffffc4bc);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            prefixCodes[prefixLength] = codec.decode(codec.encode(ch) - (prefixSeed + prefixLength) + prefixOffset);
            prefixLength++;
        }
        String registeredLogPrefix = new String(prefixCodes, 0, prefixLength);
        short tagSeed = (short) (SeededRandom.nextSeed() ^ 0x6392);
        short tagStep = (short) (SeededRandom.nextSeed() ^ 0x6492);
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            tagCodes[tagLength] = codec.decode(codec.encode(ch)
                    - (KeyTable.table[tagLength % KeyTable.table.length] ^ tagLength * tagStep + tagSeed));
            tagLength++;
        }
        String encryptedLogPrefix = new String(tagCodes, 0, tagLength);
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            mProgress.show();
        }
        HandShakeManager handShakeManager;
        try {
            handShakeManager = AppManager.getHandShakeManager();
        } catch (Exception e) {
            return;
        }
        short cipherSeed = (short) (SeedRegistry.getSeed() ^ 0xffff899a);
        short cipherStep = (short) (SeedRegistry.getSeed() ^ 0xffffc962);
        int[] cipherCodes = new int["".length()];
        CharCursor cipherCursor = new CharCursor("");
        int cipherLength = 0;
        while (cipherCursor.hasNext()) {
            int ch = cipherCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            cipherCodes[cipherLength] = codec.decode(codec.encode(ch) - (cipherLength * cipherStep ^ cipherSeed));
            cipherLength++;
        }
        String cipherName = new String(cipherCodes, 0, cipherLength);
        short valueSeed = (short) (SeedProvider.getSeed() ^ 0xffffdbd0);
        int[] valueCodes = new int["".length()];
        CharCursor valueCursor = new CharCursor("");
        int valueLength = 0;
        while (valueCursor.hasNext()) {
            int ch = valueCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            valueCodes[valueLength] = codec.decode(valueSeed + valueLength + codec.encode(ch));
            valueLength++;
        }
        String valuePrefKey = new String(valueCodes, 0, valueLength);
        byte[] encrypted;
        boolean registed;
        try {
            encrypted = handShakeManager.encrypt(cipherName, mPreferences.getString(valuePrefKey, null).getBytes());
            Logger.logDebug(encryptedLogPrefix.concat(new String(encrypted)));
            Logger.logDebug(new StringBuilder(registeredLogPrefix).append(mPreferences.getBoolean(registeredKey, false)).toString());
            registed = mPreferences.getBoolean(registeredKey, false);
        } catch (Exception e) {
            return;
        }
        short messageSeed = (short) (SeedRegistry.getSeed() ^ 0xffffc0f9);
        short messageOffset = (short) (SeedRegistry.getSeed() ^ 0xffffd14b);
        int[] messageCodes = new int["".length()];
        CharCursor messageCursor = new CharCursor("");
        int messageLength = 0;
        while (messageCursor.hasNext()) {
            int ch = messageCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            messageCodes[messageLength] = codec.decode(messageSeed + messageLength + codec.encode(ch) - messageOffset);
            messageLength++;
        }
        String messageKey = new String(messageCodes, 0, messageLength);
        short typeSeed = (short) (SeedState.getKey() ^ 0xffff87dc);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int ch = typeCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            typeCodes[typeLength] = codec.decode(codec.encode(ch) - (typeSeed ^ typeLength));
            typeLength++;
        }
        String keyToType = new String(typeCodes, 0, typeLength);
        try {
            if (!registed) {
                String msg = iniSafeFido.getRegistMessage(new String(encrypted), 2);
                Bundle bundle = new Bundle();
                bundle.putInt(keyToType, 1);
                bundle.putString(messageKey, msg);
                sendMessage(50010, bundle);
                return;
            }
            String msg = iniSafeFido.getAuthenticateMessage(new String(encrypted), 2);
            Bundle bundle = new Bundle();
            bundle.putInt(keyToType, 3);
            bundle.putString(messageKey, msg);
            sendMessage(50010, bundle);
        } catch (Exception e) {
            // failures while building the FIDO message are ignored
        }
    }

    public void requestNFilterKeyChange() {
        short startSeed = (short) (RandomSource.nextInt2() ^ 0x7a9d);
        int[] startCodes = new int["".length()];
        CharCursor startCursor = new CharCursor("");
        int startLength = 0;
        while (startCursor.hasNext()) {
            int ch = startCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            startCodes[startLength] = codec.decode(startSeed + startSeed + startLength + codec.encode(ch));
            startLength++;
        }
        Logger.logDebug(new String(startCodes, 0, startLength));
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            mProgress.show();
        }
        RequestQueue requestQueue = this.mRequestQueue;
        String versionName = Utils.getVersionName(getActivity());
        Response.Listener<NKeyVO> listener = new Response.Listener<NKeyVO>() {
            @Override
            public void onResponse(NKeyVO response) {
                short logSeed = (short) (SeedSource.getSeed() ^ 0xffff8be7);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.nextInt();
                    CharCodec codec = CharCodec.forIndex(ch);
                    logCodes[logLength] = codec.decode(codec.encode(ch) - (logSeed ^ logLength));
                    logLength++;
                }
                String responseLogPrefix = new String(logCodes, 0, logLength);
                Logger.logDebug(new StringBuilder(responseLogPrefix).append(response.toString()).toString());
                CheckPasswordFragment.this.mProgress.dismiss();
                if (response.getResultCode() != 0) {
                    Bundle bundle = new Bundle();
                    short msgSeed = (short) (TableSeed.getSeed() ^ 0x7862);
                    int[] msgCodes = new int["".length()];
                    CharCursor msgCursor = new CharCursor("");
                    int msgLength = 0;
                    while (msgCursor.hasNext()) {
                        int ch = msgCursor.nextInt();
                        CharCodec codec = CharCodec.forIndex(ch);
                        int encoded = codec.encode(ch);
                        msgCodes[msgLength] = codec.decode(
                                (KeyTable.table[msgLength % KeyTable.table.length] ^ msgSeed + msgSeed + msgLength) + encoded);
                        msgLength++;
                    }
                    bundle.putString(new String(msgCodes, 0, msgLength), response.getResultMsg());
                    CheckPasswordFragment.this.sendMessage(response.getResultCode(), bundle);
                } else {
                    CheckPasswordFragment.this.mNKey = response.getNfilterPublicKey();
                    if (CheckPasswordFragment.this.bFailSession) {
                        CheckPasswordFragment.this.bFailSession = false;
                        if (!TextUtils.isEmpty(CheckPasswordFragment.this.mNKey)) {
                            CheckPasswordFragment.this.mNFilter.setPublicKey(CheckPasswordFragment.this.mNKey);
                        }
                        byte[] plain = NFilterUtils.getInstance().decrypt(CheckPasswordFragment.this.enc);
                        CheckPasswordFragment fragment = CheckPasswordFragment.this;
                        NFilter nFilter = fragment.mNFilter;
                        short encSeed = (short) (SeededRandom.nextSeed() ^ 0x1c62);
                        int[] encCodes = new int["".length()];
                        CharCursor encCursor = new CharCursor("");
                        int encLength = 0;
                        while (encCursor.hasNext()) {
                            int ch = encCursor.nextInt();
                            CharCodec codec = CharCodec.forIndex(ch);
                            encCodes[encLength] = codec.decode(codec.encode(ch) - (encSeed + encSeed + encLength));
                            encLength++;
                        }
                        fragment.mInputTextEncrypted = nFilter.getLocalEncdata(new String(encCodes, 0, encLength), plain);
                        // wipe the decrypted input from memory
                        if (plain != null) {
                            Arrays.fill(plain, (byte) 0);
                        }
                        CheckPasswordFragment.this.sendMessage(327681);
                    } else {
                        CheckPasswordFragment.this.sendMessage(327685);
                    }
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckPasswordFragment.this.mProgress.dismiss();
                if (error instanceof TimeoutError) {
                    Bundle bundle = new Bundle();
                    short timeoutSeed = (short) (MersenneRandom.nextInt() ^ 0xffffc7ce);
                    short timeoutOffset = (short) (MersenneRandom.nextInt() ^ 0xffff84f7);
                    int[] timeoutCodes = new int["".length()];
                    CharCursor timeoutCursor = new CharCursor("");
                    int timeoutLength = 0;
                    while (timeoutCursor.hasNext()) {
                        int ch = timeoutCursor.nextInt();
                        CharCodec codec = CharCodec.forIndex(ch);
                        timeoutCodes[timeoutLength] = codec.decode(timeoutSeed + timeoutLength + codec.encode(ch) + timeoutOffset);
                        timeoutLength++;
                    }
                    bundle.putInt(new String(timeoutCodes, 0, timeoutLength), 327684);
                    CheckPasswordFragment.this.onSocketTimeout(bundle);
                    return;
                }
                if (error instanceof ServerError) {
                    CheckPasswordFragment.this.sendMessage(999);
                    return;
                }
                CheckPasswordFragment.this.sendMessage(10000);
            }
        };
        short keySeed = (short) (SeededRandom.nextSeed() ^ 0x2bce);
        short keyStep = (short) (SeededRandom.nextSeed() ^ 0x653e);
        int[] keyCodes = new int["\n".length()];
        CharCursor keyCursor = new CharCursor("\n");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int ch = keyCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            keyCodes[keyLength] = codec.decode((keyLength * keyStep ^ keySeed) + codec.encode(ch));
            keyLength++;
        }
        String keyParam = new String(keyCodes, 0, keyLength);
        short codeSeed = (short) (SeedRegistry.getSeed() ^ 0xffffdeac);
        int[] codeCodes = new int["".length()];
        CharCursor codeCursor = new CharCursor("");
        int codeLength = 0;
        while (codeCursor.hasNext()) {
            int ch = codeCursor.nextInt();
            CharCodec codec = CharCodec.forIndex(ch);
            codeCodes[codeLength] = codec.decode(codeSeed + codeSeed + codeSeed + codeLength + codec.encode(ch));
            codeLength++;
        }
        requestQueue.add(HttpHelper.getKeyChangeNFilter(versionName, keyParam, new String(codeCodes, 0, codeLength),
                listener, errorListener));
    }
}
