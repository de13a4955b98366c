package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.UserNoVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import integrity.SeedGenerator;
import integrity.SeedProvider;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedVector;
import app.integrity.SeededRandom;

public class OrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener, View.OnClickListener,
        EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener,
        PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener,
        EditDebitView.OnChangedDebitIndexListener, ResultCode {
    private boolean paymentTestFlag;
    String mOrderId;
    int mWebType;
    UserNoVO mUserNoVo;
    OrderVO mOrderVO;
    String mPaymentAction;
    PayMethod mPayMethod;
    private boolean mFirstPage;
    private EditAmountView mEditAmountView;

    public PayMethod getPayMethod() {
        return mPayMethod;
    }

    public EditAmountView getEditAmountView() {
        return mEditAmountView;
    }

    @Override
    public void onCardIndexChanged(int index) {
        short seed = (short) (MersenneRandom.nextInt() ^ 0xffffe537);
        short offset = (short) (MersenneRandom.nextInt() ^ 0xffff979e);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[length] = codec.encode(seed + length + codec.decode(ch) - offset);
            length++;
        }

        if (!new String(codes, 0, length).equals(mPaymentAction)) {
            updatePaymentButtonColor();
        } else {
            updateButtonTextColor();
        }

        applyCardCoupon(index);
    }

    public void requestInquireOrder(int view) {
        short separatorSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffd915);
        short separatorStep = (short) (SeededRandom.getRandomInt() ^ 0xffffdcd5);
        int[] separatorCodes = new int["".length()];
        CharCursor separatorCursor = new CharCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext()) {
            int ch = separatorCursor.next();
            CharCodec codec = CharCodec.of(ch);
            separatorCodes[separatorLength] = codec.encode(codec.decode(ch)
                    - (KeyTable.keys[separatorLength % KeyTable.keys.length] ^ separatorLength * separatorStep + separatorSeed));
            separatorLength++;
        }

        String separator = new String(separatorCodes, 0, separatorLength);
        short cipherSeed = (short) (SeedVector.nextSeed() ^ 0x2a1);
        short cipherStep = (short) (SeedVector.nextSeed() ^ 0x74bf);
        int[] cipherCodes = new int["".length()];
        CharCursor cipherCursor = new CharCursor("");
        int cipherLength = 0;
        while (cipherCursor.hasNext()) {
            int ch = cipherCursor.next();
            CharCodec codec = CharCodec.of(ch);
            cipherCodes[cipherLength] = codec.encode(codec.decode(ch) - (cipherLength * cipherStep ^ cipherSeed));
            cipherLength++;
        }

        String cipherName = new String(cipherCodes, 0, cipherLength);
        short logSeed = (short) (SeededRandom.getRandomInt() ^ 0xffff83bf);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.encode(logSeed + logLength + codec.decode(ch));
            logLength++;
        }

        String logPrefix = new String(logCodes, 0, logLength);
        mProgress.show();
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            String sciReqSeq;
            String userNo;
            String appId;
            String extraParam = null;
            if (paymentTestFlag) {
                appId = mUserNoVo.getAppId();
                userNo = mUserNoVo.getUserNo();
                sciReqSeq = mUserNoVo.getSciReqSeq();
                Logger.logDebug(logPrefix + appId + separator + userNo + separator + sciReqSeq);
            } else {
                appId = AppManager.getDeviceUniqueId();
                short userNoSeed = (short) (SeedState.getKey() ^ 0xffffbd52);
                short userNoOffset = (short) (SeedState.getKey() ^ 0xffffc77b);
                int[] userNoCodes = new int["".length()];
                CharCursor userNoCursor = new CharCursor("");
                int userNoLength = 0;
                while (userNoCursor.hasNext()) {
                    int ch = userNoCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    userNoCodes[userNoLength] = codec.encode(userNoSeed + userNoLength + codec.decode(ch) - userNoOffset);
                    userNoLength++;
                }

                String userNoKey = new String(userNoCodes, 0, userNoLength);
                userNo = mPreferences.getString(userNoKey, null);
                short seqSeed = (short) (SeedState.getKey() ^ 0xffffe528);
                int[] seqCodes = new int["".length()];
                CharCursor seqCursor = new CharCursor("");
                int seqLength = 0;
                while (seqCursor.hasNext()) {
                    int ch = seqCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    seqCodes[seqLength] = codec.encode(codec.decode(ch) - (seqSeed ^ seqLength));
                    seqLength++;
                }

                String sciReqSeqKey = new String(seqCodes, 0, seqLength);
                sciReqSeq = mPreferences.getString(sciReqSeqKey, null);
            }

            byte[] encryptedAppId = handShakeManager.encrypt(cipherName, appId.getBytes());
            byte[] encryptedUserNo = handShakeManager.encrypt(cipherName, userNo.getBytes());
            byte[] encryptedSciReqSeq = handShakeManager.encrypt(cipherName, sciReqSeq.getBytes());
            byte[] encryptedOrderId = handShakeManager.encrypt(cipherName, mOrderId.getBytes());
            if (mWebType == 3 || mWebType == 131 || mWebType == 136) {
                short paramSeed = (short) (SeedSource.nextSeed() ^ 0xffffea70);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int ch = paramCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int decoded = codec.decode(ch);
                    paramCodes[paramLength] = codec.encode(
                            (KeyTable.keys[paramLength % KeyTable.keys.length] ^ paramSeed + paramSeed + paramLength) + decoded);
                    paramLength++;
                }

                extraParam = new String(paramCodes, 0, paramLength);
            }

            mRequestQueue
                    .add(HttpHelper.getInquireOrder(Utils.getVersionName(getActivity()), encryptedAppId, encryptedUserNo,
                            encryptedSciReqSeq, encryptedOrderId, null, mFirstPage, view, extraParam,
                            new Response.Listener<BaseVO>() {
                                @Override
                                public void onResponse(BaseVO response) {
                                    short responseLogSeed = (short) (MersenneRandom.nextInt() ^ 0xffffd4de);
                                    int[] responseLogCodes = new int["".length()];
                                    CharCursor responseLogCursor = new CharCursor("");
                                    int responseLogLength = 0;
                                    while (responseLogCursor.hasNext()) {
                                        int ch = responseLogCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        responseLogCodes[responseLogLength] = codec.encode(responseLogSeed + responseLogSeed
                                                + responseLogSeed + responseLogLength + codec.decode(ch));
                                        responseLogLength++;
                                    }

                                    String responseLogPrefix = new String(responseLogCodes, 0, responseLogLength);
                                    if (response.getResultCode() == 0) {
                                        try {
                                            short decryptSeed = (short) (SeedGenerator.nextInt() ^ 0x56de);
                                            int[] decryptCodes = new int["".length()];
                                            CharCursor decryptCursor = new CharCursor("");
                                            int decryptLength = 0;
                                            while (decryptCursor.hasNext()) {
                                                int ch = decryptCursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                decryptCodes[decryptLength] = codec.encode(codec.decode(ch) - (decryptSeed ^ decryptLength));
                                                decryptLength++;
                                            }

                                            String decryptCipherName = new String(decryptCodes, 0, decryptLength);
                                            byte[] bytes = handShakeManager.decrypt(decryptCipherName, response.getData().getBytes());
                                            String orderJson = new String(bytes);
                                            Logger.logDebug(responseLogPrefix + orderJson);
                                            Gson gson = new Gson();
                                            mOrderVO = gson.fromJson(orderJson, OrderVO.class);
                                            parseOrderInfo(orderJson);
                                        } catch (Exception e) {
                                            Logger.logThrowable(e);
                                            sendMessage(10000);
                                        } finally {
                                            mProgress.dismiss();
                                        }
                                        return;
                                    }

                                    mProgress.dismiss();
                                    int code = response.getResultCode();
                                    if (code == 17) {
                                        Bundle bundle = new Bundle();
                                        short updateFlagSeed = (short) (SeedState.getKey() ^ 0xfffff92a);
                                        short updateFlagStep = (short) (SeedState.getKey() ^ 0xffff8cb4);
                                        int[] updateFlagCodes = new int["".length()];
                                        CharCursor updateFlagCursor = new CharCursor("");
                                        int updateFlagLength = 0;
                                        while (updateFlagCursor.hasNext()) {
                                            int ch = updateFlagCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            updateFlagCodes[updateFlagLength] = codec.encode(codec.decode(ch)
                                                    - (KeyTable.keys[updateFlagLength % KeyTable.keys.length] ^ updateFlagLength * updateFlagStep + updateFlagSeed));
                                            updateFlagLength++;
                                        }

                                        bundle.putString(new String(updateFlagCodes, 0, updateFlagLength), response.getUpdateFlag());
                                        short marketSeed = (short) (SeedVector.nextSeed() ^ 0x41f);
                                        short marketStep = (short) (SeedVector.nextSeed() ^ 0x1f0);
                                        int[] marketCodes = new int["".length()];
                                        CharCursor marketCursor = new CharCursor("");
                                        int marketLength = 0;
                                        while (marketCursor.hasNext()) {
                                            int ch = marketCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            marketCodes[marketLength] = codec.encode(codec.decode(ch) - (marketLength * marketStep ^ marketSeed));
                                            marketLength++;
                                        }

                                        bundle.putString(new String(marketCodes, 0, marketLength), response.getMarketurl());
                                        short appVerSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffd3d0);
                                        int[] appVerCodes = new int["".length()];
                                        CharCursor appVerCursor = new CharCursor("");
                                        int appVerLength = 0;
                                        while (appVerCursor.hasNext()) {
                                            int ch = appVerCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            appVerCodes[appVerLength] = codec.encode(appVerSeed + appVerLength + codec.decode(ch));
                                            appVerLength++;
                                        }

                                        bundle.putString(new String(appVerCodes, 0, appVerLength), response.getAppver());
                                        if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                            short flagMsgSeed = (short) (SeedGenerator.nextInt() ^ 0x5296);
                                            short flagMsgOffset = (short) (SeedGenerator.nextInt() ^ 0x20f3);
                                            int[] flagMsgCodes = new int["".length()];
                                            CharCursor flagMsgCursor = new CharCursor("");
                                            int flagMsgLength = 0;
                                            while (flagMsgCursor.hasNext()) {
                                                int ch = flagMsgCursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                flagMsgCodes[flagMsgLength] = codec.encode(flagMsgSeed + flagMsgLength + codec.decode(ch) - flagMsgOffset);
                                                flagMsgLength++;
                                            }

                                            bundle.putString(new String(flagMsgCodes, 0, flagMsgLength), response.getFlagMsg());
                                        }

                                        sendMessage(17, bundle);
                                        return;
                                    }

                                    short messageSeed = (short) (SeedProvider.nextSeed() ^ 0x66ba);
                                    short messageStep = (short) (SeedProvider.nextSeed() ^ 0x2499);
                                    int[] messageCodes = new int["".length()];
                                    CharCursor messageCursor = new CharCursor("");
                                    int messageLength = 0;
                                    while (messageCursor.hasNext()) {
                                        int ch = messageCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        int decoded = codec.decode(ch);
                                        messageCodes[messageLength] = codec.encode(
                                                (KeyTable.keys[messageLength % KeyTable.keys.length] ^ messageSeed + messageSeed + messageLength * messageStep) + decoded);
                                        messageLength++;
                                    }

                                    String messageKey = new String(messageCodes, 0, messageLength);
                                    if (code == 999 || code == 2999) {
                                        Bundle bundle = new Bundle();
                                        short startDateSeed = (short) (SeedSource.nextSeed() ^ 0xffffb1b6);
                                        int[] startDateCodes = new int["".length()];
                                        CharCursor startDateCursor = new CharCursor("");
                                        int startDateLength = 0;
                                        while (startDateCursor.hasNext()) {
                                            int ch = startDateCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            startDateCodes[startDateLength] = codec.encode((startDateSeed ^ startDateLength) + codec.decode(ch));
                                            startDateLength++;
                                        }

                                        bundle.putString(new String(startDateCodes, 0, startDateLength), response.getStartDate());
                                        short startTimeSeed = (short) (SeededRandom.getRandomInt() ^ 0xffff9f00);
                                        short startTimeOffset = (short) (SeededRandom.getRandomInt() ^ 0xffff9e46);
                                        int[] startTimeCodes = new int["".length()];
                                        CharCursor startTimeCursor = new CharCursor("");
                                        int startTimeLength = 0;
                                        while (startTimeCursor.hasNext()) {
                                            int ch = startTimeCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            startTimeCodes[startTimeLength] = codec.encode(codec.decode(ch) - (startTimeSeed + startTimeLength) - startTimeOffset);
                                            startTimeLength++;
                                        }

                                        bundle.putString(new String(startTimeCodes, 0, startTimeLength), response.getStartTime());
                                        short endDateSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffbae9);
                                        int[] endDateCodes = new int["".length()];
                                        CharCursor endDateCursor = new CharCursor("");
                                        int endDateLength = 0;
                                        while (endDateCursor.hasNext()) {
                                            int ch = endDateCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            endDateCodes[endDateLength] = codec.encode(codec.decode(ch) - (endDateSeed + endDateLength));
                                            endDateLength++;
                                        }

                                        bundle.putString(new String(endDateCodes, 0, endDateLength), response.getEndDate());
                                        short endTimeSeed = (short) (SeedVector.nextSeed() ^ 0x3622);
                                        short endTimeOffset = (short) (SeedVector.nextSeed() ^ 0x23ef);
                                        int[] endTimeCodes = new int["".length()];
                                        CharCursor endTimeCursor = new CharCursor("");
                                        int endTimeLength = 0;
                                        while (endTimeCursor.hasNext()) {
                                            int ch = endTimeCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            endTimeCodes[endTimeLength] = codec.encode(codec.decode(ch) - (endTimeSeed + endTimeLength) + endTimeOffset);
                                            endTimeLength++;
                                        }

                                        bundle.putString(new String(endTimeCodes, 0, endTimeLength), response.getEndTime());
                                        bundle.putString(messageKey, response.getMsg());
                                        sendMessage(response.getResultCode(), bundle);
                                    } else if (code == 6503 || code == 6504) {
                                        FragmentActivity activity = getActivity();
                                        SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(activity);
                                        builder.setMessage(response.getResultMsg());
                                        builder.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                getActivity().finish();
                                            }
                                        });

                                        SSGAlertDialog dialog = builder.create();
                                        dialog.show();
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(messageKey, response.getResultMsg());
                                        short errorCodeSeed = (short) (SeedVector.nextSeed() ^ 0x372a);
                                        int[] errorCodeCodes = new int["".length()];
                                        CharCursor errorCodeCursor = new CharCursor("");
                                        int errorCodeLength = 0;
                                        while (errorCodeCursor.hasNext()) {
                                            int ch = errorCodeCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            errorCodeCodes[errorCodeLength] = codec.encode(codec.decode(ch)
                                                    - (KeyTable.keys[errorCodeLength % KeyTable.keys.length] ^ errorCodeSeed + errorCodeLength));
                                            errorCodeLength++;
                                        }

                                        bundle.putInt(new String(errorCodeCodes, 0, errorCodeLength), 50001);
                                        sendMessage(response.getResultCode(), bundle);
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError e) {
                                    mProgress.dismiss();
                                    if (e instanceof TimeoutError) {
                                        Bundle bundle = new Bundle();
                                        short timeoutSeed = (short) (SeedGenerator.nextInt() ^ 0x7d3b);
                                        int[] timeoutCodes = new int["".length()];
                                        CharCursor timeoutCursor = new CharCursor("");
                                        int timeoutLength = 0;
                                        while (timeoutCursor.hasNext()) {
                                            int ch = timeoutCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            int decoded = codec.decode(ch);
                                            timeoutCodes[timeoutLength] = codec.encode(
                                                    (KeyTable.keys[timeoutLength % KeyTable.keys.length] ^ timeoutSeed + timeoutSeed + timeoutLength) + decoded);
                                            timeoutLength++;
                                        }

                                        bundle.putInt(new String(timeoutCodes, 0, timeoutLength), 50001);
                                        sendMessage(999999999, bundle);
                                    } else if (e instanceof ServerError) {
                                        sendMessage(999);
                                    } else {
                                        sendMessage(10000);
                                    }
                                }
                            }));
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            Bundle bundle = new Bundle();
            short handshakeSeed = (short) (SeededRandom.getRandomInt() ^ 0xffff8bc4);
            int[] handshakeCodes = new int["".length()];
            CharCursor handshakeCursor = new CharCursor("");
            int handshakeLength = 0;
            while (handshakeCursor.hasNext()) {
                int ch = handshakeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                handshakeCodes[handshakeLength] = codec.encode(codec.decode(ch) - (handshakeSeed + handshakeSeed + handshakeLength));
                handshakeLength++;
            }

            bundle.putInt(new String(handshakeCodes, 0, handshakeLength), 50001);
            sendMessage(24, bundle);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    @Override
    public void onRetentionChanged(boolean bChecked) {
        if (bChecked) {
            distributeAmounts(PayMethod.SSG_MONEY, 0L);
        }
    }

}
