package com.minolio.serviceapp.android.egiftcertificate.certificate;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import decoder.KeyTable;
import decoder.MaskSource;
import decoder.NoiseSource;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import decoder.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class CheckPasswordFragment extends SSGFragment implements View.OnClickListener, NFilterOnClickListener, ResultCode {
    private RelativeLayout mLayoutBackColor;

    private void requestFidoInit(final int msgCode, String passData) {
        // decode the obfuscated handshake encryption key
        short keySeed = (short) (SeedSource.seed() ^ 0xffffe5b6);
        int[] keyChars = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int c = keyCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            keyChars[keyLength] = codec.fromCode(codec.toCode(c) - (keySeed ^ keyLength));
            keyLength++;
        }
        String encryptKey = new String(keyChars, 0, keyLength);

        short logSeed = (short) (SeedState.seed() ^ 0xfffff0b2);
        int[] logChars = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int c = logCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            int code = codec.toCode(c);
            logChars[logLength] = codec.fromCode((KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logSeed + logSeed + logLength) + code);
            logLength++;
        }
        String logPrefix = new String(logChars, 0, logLength);

        if (isAdded() && getActivity() != null && !getActivity().isFinishing())
            mProgress.show();

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            byte[] encryptedEvUniqueId = handShakeManager.encrypt(encryptKey, AppManager.getDeviceUniqueId().getBytes());

            short firstPrefSeed = (short) (SeedSource.seed() ^ 0xffffd9f8);
            int[] firstPrefChars = new int["".length()];
            CharCursor firstPrefCursor = new CharCursor("");
            int firstPrefLength = 0;
            while (firstPrefCursor.hasNext()) {
                int c = firstPrefCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                firstPrefChars[firstPrefLength] = codec.fromCode(codec.toCode(c) - (firstPrefSeed + firstPrefSeed + firstPrefLength));
                firstPrefLength++;
            }
            String firstPrefKey = new String(firstPrefChars, 0, firstPrefLength);
            byte[] encryptedFirstPref = handShakeManager.encrypt(encryptKey, mPreferences.getString(firstPrefKey, null).getBytes());

            short secondPrefSeed = (short) (SeedState.seed() ^ 0xffffd33c);
            short secondPrefStep = (short) (SeedState.seed() ^ 0xffffa8de);
            int[] secondPrefChars = new int["".length()];
            CharCursor secondPrefCursor = new CharCursor("");
            int secondPrefLength = 0;
            while (secondPrefCursor.hasNext()) {
                int c = secondPrefCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                secondPrefChars[secondPrefLength] = codec.fromCode(secondPrefSeed + secondPrefLength + codec.toCode(c) + secondPrefStep);
                secondPrefLength++;
            }
            String secondPrefKey = new String(secondPrefChars, 0, secondPrefLength);
            byte[] encryptedSecondPref = handShakeManager.encrypt(encryptKey, mPreferences.getString(secondPrefKey, null).getBytes());

            Logger.logDebug(logPrefix);

            mRequestQueue.add(HttpHelper.getFidoInit(Utils.getVersionName(getActivity()), encryptedEvUniqueId, encryptedFirstPref, encryptedSecondPref, passData, new Response.Listener<BaseVO>() {

                @Override
                public void onResponse(BaseVO response) {
                    mProgress.dismiss();

                    short responseSeed = (short) (SeedRegistry.seed() ^ 0x1ce3);
                    int[] responseChars = new int["".length()];
                    CharCursor responseCursor = new CharCursor("");
                    int responseLength = 0;
                    while (responseCursor.hasNext()) {
                        int c = responseCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        responseChars[responseLength] = codec.fromCode(codec.toCode(c) - (responseSeed + responseSeed + responseSeed + responseLength));
                        responseLength++;
                    }
                    String responseLogPrefix = new String(responseChars, 0, responseLength);
                    Logger.logDebug(responseLogPrefix + response.toString());

                    int code = response.getResultCode();

                    if (code == 0) {
                        String resData = response.getResData();
                        Message msg = Message.obtain();
                        msg.what = msgCode;
                        msg.obj = resData;
                        mHandler.sendMessage(msg);
                    } else {
                        short msgKeySeed = (short) (RandomSource.seed() ^ 0xfffff7d3);
                        int[] msgKeyChars = new int["".length()];
                        CharCursor msgKeyCursor = new CharCursor("");
                        int msgKeyLength = 0;
                        while (msgKeyCursor.hasNext()) {
                            int c = msgKeyCursor.next();
                            CharCodec codec = CharCodec.forChar(c);
                            msgKeyChars[msgKeyLength] = codec.fromCode(msgKeySeed + msgKeySeed + msgKeyLength + codec.toCode(c));
                            msgKeyLength++;
                        }
                        String resultMsgKey = new String(msgKeyChars, 0, msgKeyLength);

                        switch (code) {
                            case 10:
                            case 24:
                                mProgress.dismiss();
                                Bundle b = new Bundle();
                                b.putString(resultMsgKey, response.getResultMsg());
                                sendMessage(response.getResultCode(), b);
                                break;
                            case 17:
                                Bundle data = new Bundle();

                                short updateFlagSeed = (short) (RandomSource.seed() ^ 0xfffff744);
                                short updateFlagStep = (short) (RandomSource.seed() ^ 0xffffe45b);
                                int[] updateFlagChars = new int["".length()];
                                CharCursor updateFlagCursor = new CharCursor("");
                                int updateFlagLength = 0;
                                while (updateFlagCursor.hasNext()) {
                                    int c = updateFlagCursor.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    updateFlagChars[updateFlagLength] = codec.fromCode((updateFlagLength * updateFlagStep ^ updateFlagSeed) + codec.toCode(c));
                                    updateFlagLength++;
                                }
                                data.putString(new String(updateFlagChars, 0, updateFlagLength), response.getUpdateFlag());

                                short marketUrlSeed = (short) (SeededRandom.seed() ^ 0x1b94);
                                int[] marketUrlChars = new int["".length()];
                                CharCursor marketUrlCursor = new CharCursor("");
                                int marketUrlLength = 0;
                                while (marketUrlCursor.hasNext()) {
                                    int c = marketUrlCursor.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    marketUrlChars[marketUrlLength] = codec.fromCode(marketUrlSeed + marketUrlSeed + marketUrlSeed + marketUrlLength + codec.toCode(c));
                                    marketUrlLength++;
                                }
                                data.putString(new String(marketUrlChars, 0, marketUrlLength), response.getMarketurl());

                                short appVerSeed = (short) (MaskSource.seed() ^ 0x6f24);
                                short appVerStep = (short) (MaskSource.seed() ^ 0x7bac);
                                int[] appVerChars = new int["".length()];
                                CharCursor appVerCursor = new CharCursor("");
                                int appVerLength = 0;
                                while (appVerCursor.hasNext()) {
                                    int c = appVerCursor.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    int charCode = codec.toCode(c);
                                    appVerChars[appVerLength] = codec.fromCode((KeyTable.KEYS[appVerLength % KeyTable.KEYS.length] ^ appVerSeed + appVerSeed + appVerLength * appVerStep) + charCode);
                                    appVerLength++;
                                }
                                data.putString(new String(appVerChars, 0, appVerLength), response.getAppver());

                                if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                    short flagMsgSeed = (short) (NoiseSource.seed() ^ 0xfffffca6);
                                    int[] flagMsgChars = new int["".length()];
                                    CharCursor flagMsgCursor = new CharCursor("");
                                    int flagMsgLength = 0;
                                    while (flagMsgCursor.hasNext()) {
                                        int c = flagMsgCursor.next();
                                        CharCodec codec = CharCodec.forChar(c);
                                        flagMsgChars[flagMsgLength] = codec.fromCode(codec.toCode(c) - (KeyTable.KEYS[flagMsgLength % KeyTable.KEYS.length] ^ flagMsgSeed + flagMsgLength));
                                        flagMsgLength++;
                                    }
                                    data.putString(new String(flagMsgChars, 0, flagMsgLength), response.getFlagMsg());
                                }
                                sendMessage(response.getResultCode(), data);
                                return;
                            default:
                                showPasswordLayout();
                                b = new Bundle();
                                b.putString(resultMsgKey, response.getResultMsg());
                                sendMessage(response.getResultCode(), b);
                                break;
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();
                        short timeoutSeed = (short) (SeedRegistry.seed() ^ 0x6b90);
                        int[] timeoutChars = new int["".length()];
                        CharCursor timeoutCursor = new CharCursor("");
                        int timeoutLength = 0;
                        while (timeoutCursor.hasNext()) {
                            int c = timeoutCursor.next();
                            CharCodec codec = CharCodec.forChar(c);
                            timeoutChars[timeoutLength] = codec.fromCode((timeoutSeed ^ timeoutLength) + codec.toCode(c));
                            timeoutLength++;
                        }
                        bundle.putInt(new String(timeoutChars, 0, timeoutLength), 50010);
                        sendMessage(999999999, bundle);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException err) {
            mProgress.dismiss();
            Bundle bundle = new Bundle();
            short handshakeSeed = (short) (SeedRegistry.seed() ^ 0x794c);
            int[] handshakeChars = new int["".length()];
            CharCursor handshakeCursor = new CharCursor("");
            int handshakeLength = 0;
            while (handshakeCursor.hasNext()) {
                int c = handshakeCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                handshakeChars[handshakeLength] = codec.fromCode(codec.toCode(c) - (handshakeSeed + handshakeSeed + handshakeSeed + handshakeLength));
                handshakeLength++;
            }
            bundle.putInt(new String(handshakeChars, 0, handshakeLength), 50010);
            sendMessage(24, bundle);
        } catch (Exception e1) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    private void exitWithAnimation() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();

        clearBackground();
        getActivity().overridePendingTransition(R.anim.enter_y, R.anim.exit_y);
    }

    public void clearBackground() {
        mLayoutBackColor.setBackgroundColor(0);
    }

    public void doNothing() {
        // do nothing!!
    }
}
