package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.UserNoVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import decoder.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import decoder.SeedSource;
import app.integrity.SeedState;
import decoder.SeedTable;
import app.integrity.SeededRandom;

public class OrderInfoFragment extends SSGFragment implements
                                                   EditEmoneyView.EmoneyViewListener,
                                                   View.OnClickListener,
                                                   EditAmountView.OnInputAmountListener,
                                                   PaymentCardAdapter.OnCardListListener,
                                                   PaymentDebitAdapter.OnDebitListListener,
                                                   EditCardView.OnChangedCardIndexListener,
                                                   EditDebitView.OnChangedDebitIndexListener,
                                                   ResultCode {
    UserNoVO mUserNoVo;

    private boolean paymentTestFlag;

    private void requestSelUserNo() {
        // Each block below decodes an obfuscated string constant
        String encryptKey;
        {
            short key = (short) (SeedTable.seed() ^ 0x7503);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.encode(codec.decode(ch) - (key ^ length));
                length++;
            }
            encryptKey = new String(codes, 0, length);
        }
        String logMessage;
        {
            short key = (short) (SeedTable.seed() ^ 0x3f3d);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.decode(ch);
                codes[length] = codec.encode((KeyTable.KEYS[length % KeyTable.KEYS.length] ^ key + key + length) + code);
                length++;
            }
            logMessage = new String(codes, 0, length);
        }
        Logger.logDebug(logMessage);
        mProgress.show();
        HandShakeManager manager = AppManager.getHandShakeManager();
        String firstPreferenceKey;
        {
            short key = (short) (MersenneRandom.seed() ^ 0xffffc6a1);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.encode(codec.decode(ch) - (key + key + length));
                length++;
            }
            firstPreferenceKey = new String(codes, 0, length);
        }
        String secondPreferenceKey;
        {
            short key = (short) (SeedRegistry.seed() ^ 0xffffe073);
            short offset = (short) (SeedRegistry.seed() ^ 0xffffa07f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.encode(key + length + codec.decode(ch) + offset);
                length++;
            }
            secondPreferenceKey = new String(codes, 0, length);
        }
        try {
            byte[] encryptedDeviceId = manager.encrypt(encryptKey, AppManager.getDeviceUniqueId().getBytes());
            byte[] encryptedFirst = manager.encrypt(encryptKey, mPreferences.getString(firstPreferenceKey, null).getBytes());
            byte[] encryptedSecond = manager.encrypt(encryptKey, mPreferences.getString(secondPreferenceKey, null).getBytes());
            mRequestQueue.add(HttpHelper.getSelUserNo(Utils.getVersionName(getActivity()), encryptedDeviceId, encryptedFirst, encryptedSecond, new Response.Listener<UserNoVO>() {
                @Override
                public void onResponse(UserNoVO result) {
                    String logPrefix;
                    {
                        short key = (short) (SeedState.seed() ^ 0xffff8127);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[length] = codec.encode(key + length + codec.decode(ch));
                            length++;
                        }
                        logPrefix = new String(codes, 0, length);
                    }
                    Logger.logDebug(logPrefix + result.toString());
                    mProgress.dismiss();

                    switch (result.getResultCode()) {
                        case 0: {
                            Bundle bundleSuccess = new Bundle();
                            try {
                                mUserNoVo = result;
                                paymentTestFlag = true;
                                String resultKey;
                                {
                                    short key = (short) (SeedTable.seed() ^ 0x756d);
                                    short step = (short) (SeedTable.seed() ^ 0x6c99);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int length = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        int code = codec.decode(ch);
                                        codes[length] = codec.encode((KeyTable.KEYS[length % KeyTable.KEYS.length] ^ key + key + length * step) + code);
                                        length++;
                                    }
                                    resultKey = new String(codes, 0, length);
                                }
                                bundleSuccess.putInt(resultKey, 0);
                                sendMessage(50001, bundleSuccess);
                            } catch (Exception e) {
                                sendMessage(10000);
                            }
                            break;
                        }
                        case 17: {
                            Bundle bundleUpdate = new Bundle();
                            String updateFlagKey;
                            {
                                short key = (short) (SeedState.seed() ^ 0xffffada0);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[length] = codec.encode(codec.decode(ch) - (key + key + key + length));
                                    length++;
                                }
                                updateFlagKey = new String(codes, 0, length);
                            }
                            bundleUpdate.putString(updateFlagKey, result.getUpdateFlag());
                            String marketUrlKey;
                            {
                                short key = (short) (SeedRegistry.seed() ^ 0xffffd043);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[length] = codec.encode(key + key + length + codec.decode(ch));
                                    length++;
                                }
                                marketUrlKey = new String(codes, 0, length);
                            }
                            bundleUpdate.putString(marketUrlKey, result.getMarketurl());
                            String appVersionKey;
                            {
                                short key = (short) (SeedRegistry.seed() ^ 0xffffa1d5);
                                short step = (short) (SeedRegistry.seed() ^ 0xffffa7fe);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[length] = codec.encode((length * step ^ key) + codec.decode(ch));
                                    length++;
                                }
                                appVersionKey = new String(codes, 0, length);
                            }
                            bundleUpdate.putString(appVersionKey, result.getAppver());

                            if (!TextUtils.isEmpty(result.getFlagMsg())) {
                                String flagMessageKey;
                                {
                                    short key = (short) (RandomSource.seed() ^ 0x61f9);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int length = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[length] = codec.encode(key + key + key + length + codec.decode(ch));
                                        length++;
                                    }
                                    flagMessageKey = new String(codes, 0, length);
                                }
                                bundleUpdate.putString(flagMessageKey, result.getFlagMsg());
                            }

                            sendMessage(17, bundleUpdate);
                            break;
                        }
                        case 24:
                            sendMessage(24);
                            break;
                        case 999:
                        case 2999: {
                            String messageKey;
                            {
                                short key = (short) (SeededRandom.seed() ^ 0xffff8b12);
                                short offset = (short) (SeededRandom.seed() ^ 0xffffd1f0);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[length] = codec.encode(key + length + codec.decode(ch) - offset);
                                    length++;
                                }
                                messageKey = new String(codes, 0, length);
                            }
                            Bundle bundleForbidden = new Bundle();
                            String startDateKey;
                            {
                                short key = (short) (SeedSource.seed() ^ 0xffff849e);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[length] = codec.encode(codec.decode(ch) - (key ^ length));
                                    length++;
                                }
                                startDateKey = new String(codes, 0, length);
                            }
                            bundleForbidden.putString(startDateKey, result.getStartDate());
                            String startTimeKey;
                            {
                                short key = (short) (SeedRegistry.seed() ^ 0xffffc2d7);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    int code = codec.decode(ch);
                                    codes[length] = codec.encode((KeyTable.KEYS[length % KeyTable.KEYS.length] ^ key + key + length) + code);
                                    length++;
                                }
                                startTimeKey = new String(codes, 0, length);
                            }
                            bundleForbidden.putString(startTimeKey, result.getStartTime());
                            String endDateKey;
                            {
                                short key = (short) (SeededRandom.seed() ^ 0xffffb9b8);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[length] = codec.encode(codec.decode(ch) - (key + key + length));
                                    length++;
                                }
                                endDateKey = new String(codes, 0, length);
                            }
                            bundleForbidden.putString(endDateKey, result.getEndDate());
                            String endTimeKey;
                            {
                                short key = (short) (SeededRandom.seed() ^ 0xffff8fa8);
                                short offset = (short) (SeededRandom.seed() ^ 0xffffaa3e);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[length] = codec.encode(key + length + codec.decode(ch) + offset);
                                    length++;
                                }
                                endTimeKey = new String(codes, 0, length);
                            }
                            bundleForbidden.putString(endTimeKey, result.getEndTime());
                            bundleForbidden.putString(messageKey, result.getMsg());

                            sendMessage(result.getResultCode(), bundleForbidden);
                            break;
                        }
                        default: {
                            String messageKey;
                            {
                                short key = (short) (SeededRandom.seed() ^ 0xffff8b12);
                                short offset = (short) (SeededRandom.seed() ^ 0xffffd1f0);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[length] = codec.encode(key + length + codec.decode(ch) - offset);
                                    length++;
                                }
                                messageKey = new String(codes, 0, length);
                            }
                            Bundle bundleError = new Bundle();

                            if (result.getResultMsg() != null) {
                                bundleError.putString(messageKey, result.getResultMsg());
                            } else {
                                bundleError.putString(messageKey,
                                        getResources().getString(R.string.error_msg_network));
                            }

                            sendMessage(result.getResultCode(), bundleError);
                            break;
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        sendMessage(999999999);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }
}
