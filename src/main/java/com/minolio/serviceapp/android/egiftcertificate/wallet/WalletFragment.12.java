package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EMoneyModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.WalletVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SeedClock;
import integrity.SeedCounter;
import integrity.SeedMixer;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {

    private View mOpenedView;
    private SecurePreferences mPreferences;
    private RequestQueue mRequestQueue;

    private void requestBarcodeCheck(final String _delegateBarcodeNo) {
        // Strings below are decoded at runtime from obfuscated literals.
        short tagMask = (short) (SeedState.seed() ^ 0xfffff74d);
        short tagShift = (short) (SeedState.seed() ^ 0xffffcb78);
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            tagCodes[tagLength] = codec.decode(codec.encode(ch) - (tagMask + tagLength) + tagShift);
            tagLength++;
        }
        final String CHECK_REQUEST_TAG = new String(tagCodes, 0, tagLength);

        short cipherBase = (short) (SeededRandom.seed() ^ 0xffffe41a);
        short cipherStep = (short) (SeededRandom.seed() ^ 0xffff9877);
        int[] cipherCodes = new int["".length()];
        CharCursor cipherCursor = new CharCursor("");
        int cipherLength = 0;
        while (cipherCursor.hasNext()) {
            int ch = cipherCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            cipherCodes[cipherLength] = codec.decode(codec.encode(ch)
                    - (KeyTable.table[cipherLength % KeyTable.table.length] ^ cipherLength * cipherStep + cipherBase));
            cipherLength++;
        }
        final String cipherKey = new String(cipherCodes, 0, cipherLength);

        if (mOpenedView == null)
            return;

        final HandShakeManager manager = AppManager.getHandShakeManager();

        short storedBase = (short) (RandomSource.seed() ^ 0xffffef54);
        short storedStep = (short) (RandomSource.seed() ^ 0xffffafb5);
        int[] storedCodes = new int["".length()];
        CharCursor storedCursor = new CharCursor("");
        int storedLength = 0;
        while (storedCursor.hasNext()) {
            int ch = storedCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            storedCodes[storedLength] = codec.decode(codec.encode(ch) - (storedLength * storedStep ^ storedBase));
            storedLength++;
        }
        String storedIdKey = new String(storedCodes, 0, storedLength);

        short userMask = (short) (SeedState.seed() ^ 0xffffcca7);
        int[] userCodes = new int["".length()];
        CharCursor userCursor = new CharCursor("");
        int userLength = 0;
        while (userCursor.hasNext()) {
            int ch = userCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            userCodes[userLength] = codec.decode(userMask + userLength + codec.encode(ch));
            userLength++;
        }
        String userIDKey = new String(userCodes, 0, userLength);

        try {
            SecurePreferences pref = mPreferences;
            byte[] storedId = manager.encrypt(cipherKey, pref.getString(storedIdKey, "").getBytes());
            byte[] deviceID = manager.encrypt(cipherKey, AppManager.getDeviceUniqueId().getBytes());
            pref = mPreferences;
            byte[] userID = manager.encrypt(cipherKey, pref.getString(userIDKey, "").getBytes());
            byte[] barcodeNo = manager.encrypt(cipherKey, _delegateBarcodeNo.getBytes());
            mRequestQueue.cancelAll(CHECK_REQUEST_TAG);
            mRequestQueue.add(HttpHelper.getBarcodeCheck(deviceID, storedId, userID, barcodeNo, new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            short resultMask = (short) (RandomSource.seed() ^ 0xfffff05f);
                            int[] resultCodes = new int["".length()];
                            CharCursor resultCursor = new CharCursor("");
                            int resultLength = 0;
                            while (resultCursor.hasNext()) {
                                int ch = resultCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                resultCodes[resultLength] = codec.decode((resultMask ^ resultLength) + codec.encode(ch));
                                resultLength++;
                            }
                            String result = new String(resultCodes, 0, resultLength);

                            short locMask = (short) (MersenneRandom.seed() ^ 0x7b89);
                            short locShift = (short) (MersenneRandom.seed() ^ 0x1596);
                            int[] locCodes = new int["".length()];
                            CharCursor locCursor = new CharCursor("");
                            int locLength = 0;
                            while (locCursor.hasNext()) {
                                int ch = locCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                locCodes[locLength] = codec.decode(codec.encode(ch) - (locMask + locLength) - locShift);
                                locLength++;
                            }
                            String loc = new String(locCodes, 0, locLength);

                            int resultCode = response.getResultCode();

                            short barcodeMask = (short) (SeedRegistry.seed() ^ 0xffff9751);
                            int[] barcodeCodes = new int["".length()];
                            CharCursor barcodeCursor = new CharCursor("");
                            int barcodeLength = 0;
                            while (barcodeCursor.hasNext()) {
                                int ch = barcodeCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                barcodeCodes[barcodeLength] = codec.decode(codec.encode(ch) - (barcodeMask + barcodeLength));
                                barcodeLength++;
                            }
                            String barcodeKey = new String(barcodeCodes, 0, barcodeLength);

                            short msgMask = (short) (RandomSource.seed() ^ 0xffffef62);
                            short msgShift = (short) (RandomSource.seed() ^ 0xfffffa3f);
                            int[] msgCodes = new int["".length()];
                            CharCursor msgCursor = new CharCursor("");
                            int msgLength = 0;
                            while (msgCursor.hasNext()) {
                                int ch = msgCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                msgCodes[msgLength] = codec.decode(codec.encode(ch) - (msgMask + msgLength) + msgShift);
                                msgLength++;
                            }
                            final String key_msg = new String(msgCodes, 0, msgLength);

                            switch (resultCode) {
                                case 0:
                                    try {
                                        short dataMask = (short) (SeedRegistry.seed() ^ 0xffffae96);
                                        int[] dataCodes = new int["".length()];
                                        CharCursor dataCursor = new CharCursor("");
                                        int dataLength = 0;
                                        while (dataCursor.hasNext()) {
                                            int ch = dataCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            dataCodes[dataLength] = codec.decode(dataMask + dataMask + dataLength + codec.encode(ch));
                                            dataLength++;
                                        }
                                        String msgKey = new String(dataCodes, 0, dataLength);

                                        byte[] data = manager.decrypt(msgKey, response.getData().getBytes());
                                        Gson gson = new Gson();
                                        WalletVO vo = gson.fromJson(new String(data), WalletVO.class);
                                        Logger.logDebug(loc + vo.toString());
                                        EMoneyModel emoneyVO = vo.getEmoneyInfo();
                                        Logger.logDebug(result + emoneyVO.getAvailablePrice());

                                        final Bundle bundle = new Bundle();

                                        short userYnBase = (short) (MersenneRandom.seed() ^ 0x3d3c);
                                        short userYnStep = (short) (MersenneRandom.seed() ^ 0x4ff6);
                                        int[] userYnCodes = new int["".length()];
                                        CharCursor userYnCursor = new CharCursor("");
                                        int userYnLength = 0;
                                        while (userYnCursor.hasNext()) {
                                            int ch = userYnCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            userYnCodes[userYnLength] = codec.decode((userYnLength * userYnStep ^ userYnBase) + codec.encode(ch));
                                            userYnLength++;
                                        }
                                        String key_userYn = new String(userYnCodes, 0, userYnLength);
                                        bundle.putString(key_userYn, vo.getUserYn());
                                        bundle.putString(barcodeKey, _delegateBarcodeNo);

                                        short priceMask = (short) (RandomSource.seed() ^ 0xffffbdd1);
                                        int[] priceCodes = new int["".length()];
                                        CharCursor priceCursor = new CharCursor("");
                                        int priceLength = 0;
                                        while (priceCursor.hasNext()) {
                                            int ch = priceCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            priceCodes[priceLength] = codec.decode(priceMask + priceMask + priceMask + priceLength + codec.encode(ch));
                                            priceLength++;
                                        }
                                        String key_available_price = new String(priceCodes, 0, priceLength);
                                        bundle.putString(key_available_price, emoneyVO.getAvailablePrice());

                                        sendEmptyMessageDelayed(327688, bundle, 5000L);
                                    } catch (Exception e) {
                                        Bundle errorBundle = new Bundle();
                                        errorBundle.putString(key_msg, e.toString());
                                        sendMessage(10001, errorBundle);
                                    }
                                    break;
                                case 17:
                                    Bundle bundle = new Bundle();
                                    short updateMask = (short) (SeedState.seed() ^ 0xffffde38);
                                    int[] updateCodes = new int["".length()];
                                    CharCursor updateCursor = new CharCursor("");
                                    int updateLength = 0;
                                    while (updateCursor.hasNext()) {
                                        int ch = updateCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        updateCodes[updateLength] = codec.decode(codec.encode(ch) - (updateMask ^ updateLength));
                                        updateLength++;
                                    }
                                    String key_update = new String(updateCodes, 0, updateLength);
                                    bundle.putString(key_update, response.getUpdateFlag());

                                    short marketMask = (short) (RandomSource.seed() ^ 0xfffff5cb);
                                    int[] marketCodes = new int["".length()];
                                    CharCursor marketCursor = new CharCursor("");
                                    int marketLength = 0;
                                    while (marketCursor.hasNext()) {
                                        int ch = marketCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        int code = codec.encode(ch);
                                        marketCodes[marketLength] = codec.decode((KeyTable.table[marketLength % KeyTable.table.length]
                                                ^ marketMask + marketMask + marketLength) + code);
                                        marketLength++;
                                    }
                                    String key_marketurl = new String(marketCodes, 0, marketLength);
                                    bundle.putString(key_marketurl, response.getMarketurl());

                                    short appverMask = (short) (SeedCounter.seed() ^ 0xffff8614);
                                    int[] appverCodes = new int["".length()];
                                    CharCursor appverCursor = new CharCursor("");
                                    int appverLength = 0;
                                    while (appverCursor.hasNext()) {
                                        int ch = appverCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        appverCodes[appverLength] = codec.decode(codec.encode(ch) - (appverMask + appverMask + appverLength));
                                        appverLength++;
                                    }
                                    String key_appver = new String(appverCodes, 0, appverLength);
                                    bundle.putString(key_appver, response.getAppver());

                                    if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                        short flagMask = (short) (SeedClock.seed() ^ 0x51d3);
                                        short flagShift = (short) (SeedClock.seed() ^ 0x6aa2);
                                        int[] flagCodes = new int["".length()];
                                        CharCursor flagCursor = new CharCursor("");
                                        int flagLength = 0;
                                        while (flagCursor.hasNext()) {
                                            int ch = flagCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            flagCodes[flagLength] = codec.decode(flagMask + flagLength + codec.encode(ch) + flagShift);
                                            flagLength++;
                                        }
                                        String token = new String(flagCodes, 0, flagLength);
                                        bundle.putString(token, response.getFlagMsg());
                                    }
                                    sendMessage(17, bundle);
                                    break;
                                case 999:
                                case 2999:
                                    short startDateBase = (short) (SeedState.seed() ^ 0xffffe7b8);
                                    short startDateStep = (short) (SeedState.seed() ^ 0xffffdc2c);
                                    int[] startDateCodes = new int["".length()];
                                    CharCursor startDateCursor = new CharCursor("");
                                    int startDateLength = 0;
                                    while (startDateCursor.hasNext()) {
                                        int ch = startDateCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        startDateCodes[startDateLength] = codec.decode(codec.encode(ch)
                                                - (KeyTable.table[startDateLength % KeyTable.table.length] ^ startDateLength * startDateStep + startDateBase));
                                        startDateLength++;
                                    }
                                    String key_start_date = new String(startDateCodes, 0, startDateLength);

                                    short startTimeBase = (short) (MersenneRandom.seed() ^ 0x2571);
                                    short startTimeStep = (short) (MersenneRandom.seed() ^ 0x1012);
                                    int[] startTimeCodes = new int["".length()];
                                    CharCursor startTimeCursor = new CharCursor("");
                                    int startTimeLength = 0;
                                    while (startTimeCursor.hasNext()) {
                                        int ch = startTimeCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        startTimeCodes[startTimeLength] = codec.decode(codec.encode(ch) - (startTimeLength * startTimeStep ^ startTimeBase));
                                        startTimeLength++;
                                    }
                                    String key_start_time = new String(startTimeCodes, 0, startTimeLength);

                                    short endDateMask = (short) (SeedState.seed() ^ 0xffffc973);
                                    int[] endDateCodes = new int["".length()];
                                    CharCursor endDateCursor = new CharCursor("");
                                    int endDateLength = 0;
                                    while (endDateCursor.hasNext()) {
                                        int ch = endDateCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        endDateCodes[endDateLength] = codec.decode(endDateMask + endDateLength + codec.encode(ch));
                                        endDateLength++;
                                    }
                                    String key_end_date = new String(endDateCodes, 0, endDateLength);

                                    short endTimeMask = (short) (MersenneRandom.seed() ^ 0x3634);
                                    short endTimeShift = (short) (MersenneRandom.seed() ^ 0x334e);
                                    int[] endTimeCodes = new int["".length()];
                                    CharCursor endTimeCursor = new CharCursor("");
                                    int endTimeLength = 0;
                                    while (endTimeCursor.hasNext()) {
                                        int ch = endTimeCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        endTimeCodes[endTimeLength] = codec.decode(endTimeMask + endTimeLength + codec.encode(ch) - endTimeShift);
                                        endTimeLength++;
                                    }
                                    String key_end_time = new String(endTimeCodes, 0, endTimeLength);

                                    Bundle msgBundle2 = new Bundle();
                                    msgBundle2.putString(key_start_date, response.getStartDate());
                                    msgBundle2.putString(key_start_time, response.getStartTime());
                                    msgBundle2.putString(key_end_date, response.getEndDate());
                                    msgBundle2.putString(key_end_time, response.getEndTime());
                                    msgBundle2.putString(key_msg, response.getMsg());
                                    sendMessage(response.getResultCode(), msgBundle2);
                                    break;
                                case 10:
                                case 24:
                                    Bundle bundle3 = new Bundle();
                                    short retryMask = (short) (SeedMixer.seed() ^ 0x2e4e);
                                    int[] retryCodes = new int["".length()];
                                    CharCursor retryCursor = new CharCursor("");
                                    int retryLength = 0;
                                    while (retryCursor.hasNext()) {
                                        int ch = retryCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        retryCodes[retryLength] = codec.decode(codec.encode(ch) - (retryMask + retryMask + retryMask + retryLength));
                                        retryLength++;
                                    }
                                    String key_retry = new String(retryCodes, 0, retryLength);
                                    bundle3.putInt(key_retry, 327687);
                                    bundle3.putString(barcodeKey, _delegateBarcodeNo);
                                    bundle3.putString(key_msg, response.getResultMsg());
                                    sendMessage(response.getResultCode(), bundle3);
                                    break;
                                default:
                                    Bundle bundle4 = new Bundle();
                                    bundle4.putString(key_msg, response.getResultMsg());
                                    sendMessage(response.getResultCode(), bundle4);
                                    break;
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                short retryMask = (short) (SeedMixer.seed() ^ 0x48f7);
                                short retryStep = (short) (SeedMixer.seed() ^ 0x4cd6);
                                int[] retryCodes = new int["".length()];
                                CharCursor retryCursor = new CharCursor("");
                                int retryLength = 0;
                                while (retryCursor.hasNext()) {
                                    int ch = retryCursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    int code = codec.encode(ch);
                                    retryCodes[retryLength] = codec.decode((KeyTable.table[retryLength % KeyTable.table.length]
                                            ^ retryMask + retryMask + retryLength * retryStep) + code);
                                    retryLength++;
                                }
                                String key_retry = new String(retryCodes, 0, retryLength);
                                bundle.putInt(key_retry, 327687);

                                short barcodeMask = (short) (SeededRandom.seed() ^ 0xffff8006);
                                int[] barcodeCodes = new int["".length()];
                                CharCursor barcodeCursor = new CharCursor("");
                                int barcodeLength = 0;
                                while (barcodeCursor.hasNext()) {
                                    int ch = barcodeCursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    barcodeCodes[barcodeLength] = codec.decode(codec.encode(ch)
                                            - (KeyTable.table[barcodeLength % KeyTable.table.length] ^ barcodeMask + barcodeLength));
                                    barcodeLength++;
                                }
                                String barcodeNum = new String(barcodeCodes, 0, barcodeLength);
                                bundle.putString(barcodeNum, _delegateBarcodeNo);
                                onFailureNetworkConnection(bundle);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            }
                        }
                    }).setTag(CHECK_REQUEST_TAG));
        } catch (INISAFENetException e) {
            sendMessage(24);
        } catch (Exception e) {
            sendMessage(10000);
        }
    }
}
