package com.minolio.serviceapp.android.egiftcertificate.payment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.PaymentVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.UserNoVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGPayProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedHolder;
import integrity.SeedKeeper;
import integrity.SeedOrigin;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedStore;

public class OrderInfoFragment extends SSGFragment implements
    EditEmoneyView.EmoneyViewListener, View.OnClickListener, EditAmountView.OnInputAmountListener,
    PaymentCardAdapter.OnCardListListener, PaymentDebitAdapter.OnDebitListListener,
    EditCardView.OnChangedCardIndexListener, EditDebitView.OnChangedDebitIndexListener,
    ResultCode {

  private OrderModel mOrderInfo;

  private String mainCard;
  private long emoneyAmount;
  private long debitAmount;

  private SSGPayProgressDialog mPayPrgoress;

  private Button mButtonPayments;

  private ArrayList<DebitModel> mDebits;

  private String mPwdTokenNo;
  String mOrderId;
  int mWebType;
  String mInAppTitle;
  String mSendGubun;
  UserNoVO mUserNoVo;
  private EditDebitView mEditDebitView;
  private boolean paymentTestFlag = false;

  private void requestOnlineOcaAuth() {
    // Key strings are decoded at run time from obfuscated literals.
    short cipherSeed = (short) (SeedSource.getSeed() ^ 0x2a90);
    int[] cipherCodes = new int["".length()];
    int cipherLength = 0;
    for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); cipherLength++) {
      int ch = cursor.nextChar();
      CharCodec codec = CharCodec.forIndex(ch);
      cipherCodes[cipherLength] = codec.decode(codec.encode(ch)
          - (KeyTable.table[cipherLength % KeyTable.table.length] ^ cipherSeed + cipherLength));
    }
    String cipherName = new String(cipherCodes, 0, cipherLength);

    short prefixSeed = (short) (SeedSource.getSeed() ^ 0x3e77);
    int[] prefixCodes = new int["".length()];
    int prefixLength = 0;
    for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); prefixLength++) {
      int ch = cursor.nextChar();
      CharCodec codec = CharCodec.forIndex(ch);
      prefixCodes[prefixLength] = codec.decode((prefixSeed ^ prefixLength) + codec.encode(ch));
    }
    String debitLogPrefix = new String(prefixCodes, 0, prefixLength);
    mPayPrgoress.show();

    HandShakeManager mgr = AppManager.getHandShakeManager();

    try {
      String appId = null;
      String userNo = null;
      String sciReqSeq = null;
      if (paymentTestFlag) {
        appId = mUserNoVo.getAppId();
        userNo = mUserNoVo.getUserNo();
        sciReqSeq = mUserNoVo.getSciReqSeq();
      } else {
        appId = AppManager.getDeviceUniqueId();
        short userNoSeed = (short) (SeedOrigin.getSeed() ^ 0xffff8179);
        short userNoOffset = (short) (SeedOrigin.getSeed() ^ 0xffff8b63);
        int[] userNoCodes = new int["".length()];
        int userNoLength = 0;
        for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); userNoLength++) {
          int ch = cursor.nextChar();
          CharCodec codec = CharCodec.forIndex(ch);
          userNoCodes[userNoLength] = codec.decode(
              codec.encode(ch) - (userNoSeed + userNoLength) - userNoOffset);
        }
        String userNoKey = new String(userNoCodes, 0, userNoLength);
        userNo = mPreferences.getString(userNoKey, null);

        short seqSeed = (short) (SeedHolder.getSeed() ^ 0xed7);
        int[] seqCodes = new int["".length()];
        int seqLength = 0;
        for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); seqLength++) {
          int ch = cursor.nextChar();
          CharCodec codec = CharCodec.forIndex(ch);
          seqCodes[seqLength] = codec.decode(codec.encode(ch) - (seqSeed + seqLength));
        }
        String sciReqSeqKey = new String(seqCodes, 0, seqLength);
        sciReqSeq = mPreferences.getString(sciReqSeqKey, null);
      }

      byte[] appIdArray = mgr.encrypt(cipherName, appId.getBytes());
      byte[] userNoArray = mgr.encrypt(cipherName, userNo.getBytes());
      byte[] sciReqSeqArray = mgr.encrypt(cipherName, sciReqSeq.getBytes());
      byte[] mToken = mgr.encrypt(cipherName, mOrderInfo.getReqId().getBytes());

      byte[] mCardSeqArray = null;
      byte[] mCardAmountArray = null;
      byte[] mDebitResvArray = null;

      // 체크카드 정보
      int selMethodBv = mOrderInfo.getPaymethodBv();
      if (selMethodBv > 1) {
        int position = mEditDebitView.getCurrentPosition();
        DebitModel cardInfo = mDebits.get(position);
        StringBuilder stringBuilder = new StringBuilder(debitLogPrefix).append(position);

        short labelSeed = (short) (SeedProvider.getSeed() ^ 0xffffa4ea);
        short labelOffset = (short) (SeedProvider.getSeed() ^ 0xffff98eb);
        int[] labelCodes = new int["".length()];
        int labelLength = 0;
        for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); labelLength++) {
          int ch = cursor.nextChar();
          CharCodec codec = CharCodec.forIndex(ch);
          labelCodes[labelLength] = codec.decode(
              codec.encode(ch) - (labelSeed + labelLength) + labelOffset);
        }
        String discountLabel = new String(labelCodes, 0, labelLength);
        Logger.logDebug(stringBuilder.append(discountLabel).append(cardInfo.getMchDiscountUseYn()).toString());
        String mchDiscountUseYn = cardInfo.getMchDiscountUseYn();

        short flagSeed = (short) (SeedStore.getSeed() ^ 0xffffeb40);
        short flagStep = (short) (SeedStore.getSeed() ^ 0xffff8bbb);
        int[] flagCodes = new int["".length()];
        int flagLength = 0;
        for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); flagLength++) {
          int ch = cursor.nextChar();
          CharCodec codec = CharCodec.forIndex(ch);
          flagCodes[flagLength] = codec.decode(codec.encode(ch)
              - (KeyTable.table[flagLength % KeyTable.table.length] ^ flagLength * flagStep + flagSeed));
        }
        String discountUseFlag = new String(flagCodes, 0, flagLength);

        if (mchDiscountUseYn.compareTo(discountUseFlag) == 0 && debitAmount > 0) {
          mCardSeqArray = mgr.encrypt(cipherName, cardInfo.getDebitCardSeq().getBytes());
          mCardAmountArray = mgr
              .encrypt(cipherName, String.valueOf(debitAmount).getBytes());
          short reserveSeed = (short) (SeedHolder.getSeed() ^ 0x3de);
          short reserveStep = (short) (SeedHolder.getSeed() ^ 0x7d88);
          int[] reserveCodes = new int["".length()];
          int reserveLength = 0;
          for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); reserveLength++) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            reserveCodes[reserveLength] = codec.decode(
                codec.encode(ch) - (reserveLength * reserveStep ^ reserveSeed));
          }
          String debitReserve = new String(reserveCodes, 0, reserveLength);
          mDebitResvArray = mgr.encrypt(cipherName, debitReserve.getBytes());
        }
      }

      byte[] mainCardArray = null, emoneyArray = null;

      if (0 != emoneyAmount) {
        if (!TextUtils.isEmpty(mainCard)) {
          mainCardArray = mgr.encrypt(cipherName, mainCard.getBytes());
          emoneyArray = mgr.encrypt(cipherName, String.valueOf(emoneyAmount).getBytes());
        }
      }

      String webT = null;
      if (mWebType == 3 || mWebType == 131 || mWebType == 136) {
        short webSeed = (short) (SeedProvider.getSeed() ^ 0xffffbcf4);
        int[] webCodes = new int["".length()];
        int webLength = 0;
        for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); webLength++) {
          int ch = cursor.nextChar();
          CharCodec codec = CharCodec.forIndex(ch);
          webCodes[webLength] = codec.decode(webSeed + webLength + codec.encode(ch));
        }
        webT = new String(webCodes, 0, webLength);
      }

      mRequestQueue.add(
          HttpHelper.getOnlineOcaAuth(Utils.getVersionName(getActivity()), appIdArray, userNoArray,
              sciReqSeqArray,
              mToken, mCardSeqArray, mCardAmountArray, mDebitResvArray, mainCardArray, emoneyArray,
              selMethodBv, webT, mPwdTokenNo, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {
                  mButtonPayments.setEnabled(true);

                  int resultCode = response.getResultCode();
                  short paymentSeed = (short) (SeedHolder.getSeed() ^ 0x2a70);
                  int[] paymentCodes = new int["".length()];
                  int paymentLength = 0;
                  for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); paymentLength++) {
                    int ch = cursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    paymentCodes[paymentLength] = codec.decode(
                        (paymentSeed ^ paymentLength) + codec.encode(ch));
                  }
                  String paymentKey = new String(paymentCodes, 0, paymentLength);

                  if (resultCode == 0) {
                    try {
                      Logger.logDebug(response.toString());
                      short decryptSeed = (short) (SeedKeeper.getSeed() ^ 0x1a28);
                      short decryptOffset = (short) (SeedKeeper.getSeed() ^ 0xda7);
                      int[] decryptCodes = new int["qrtu".length()];
                      int decryptLength = 0;
                      for (CharCursor cursor = new CharCursor("qrtu"); cursor.hasNext(); decryptLength++) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        decryptCodes[decryptLength] = codec.decode(
                            codec.encode(ch) - (decryptSeed + decryptLength) - decryptOffset);
                      }
                      String decryptName = new String(decryptCodes, 0, decryptLength);

                      byte[] data = mgr.decrypt(decryptName, response.getData().getBytes());
                      Gson gson = new Gson();
                      PaymentVO payVo = gson.fromJson(new String(data), PaymentVO.class);

                      Logger.logDebug(payVo.toString());
                      Bundle b = new Bundle();
                      b.putParcelable(paymentKey, payVo);

                      mPayPrgoress.dismiss();

                      if (64 == mWebType) {
                        sendMessage(50007, b);
                      } else if (mWebType == 3) {
                        getActivity().setResult(50104);
                        finish();
                      } else if (mWebType == 131) {
                        getActivity().setResult(50204);
                        finish();
                      } else if (mWebType == 136) {
                        getActivity().setResult(50206);
                        finish();
                      } else if (mWebType == 256
                          || mWebType == 258
                          || mWebType == 259
                          || mWebType == 260
                          || mWebType == 261
                          || mWebType == 262) {
                        Intent intent = new Intent();
                        Bundle extras = new Bundle();

                        short orderIdSeed = (short) (SeedStore.getSeed() ^ 0xffffe7c7);
                        int[] orderIdCodes = new int["".length()];
                        int orderIdLength = 0;
                        for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); orderIdLength++) {
                          int ch = cursor.nextChar();
                          CharCodec codec = CharCodec.forIndex(ch);
                          orderIdCodes[orderIdLength] = codec.decode(
                              codec.encode(ch) - (orderIdSeed + orderIdLength));
                        }
                        extras.putString(new String(orderIdCodes, 0, orderIdLength), mOrderId);

                        short gubunSeed = (short) (SeedProvider.getSeed() ^ 0xffffedee);
                        short gubunOffset = (short) (SeedProvider.getSeed() ^ 0xffffcb77);
                        int[] gubunCodes = new int["".length()];
                        int gubunLength = 0;
                        for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); gubunLength++) {
                          int ch = cursor.nextChar();
                          CharCodec codec = CharCodec.forIndex(ch);
                          gubunCodes[gubunLength] = codec.decode(
                              codec.encode(ch) - (gubunSeed + gubunLength) + gubunOffset);
                        }
                        extras.putString(new String(gubunCodes, 0, gubunLength), mSendGubun);

                        short titleSeed = (short) (SeedKeeper.getSeed() ^ 0x5669);
                        short titleStep = (short) (SeedKeeper.getSeed() ^ 0x483b);
                        int[] titleCodes = new int["".length()];
                        int titleLength = 0;
                        for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); titleLength++) {
                          int ch = cursor.nextChar();
                          CharCodec codec = CharCodec.forIndex(ch);
                          titleCodes[titleLength] = codec.decode(codec.encode(ch)
                              - (KeyTable.table[titleLength % KeyTable.table.length]
                                  ^ titleLength * titleStep + titleSeed));
                        }
                        extras.putString(new String(titleCodes, 0, titleLength), mInAppTitle);
                        intent.putExtras(extras);
                        getActivity().setResult(50208, intent);
                        finish();
                      } else {
                        sendMessage(50004, b);
                      }
                    } catch (Exception e) {
                      sendMessage(10000);
                    }

                  } else {
                    Logger.logDebug(response.toString());

                    mPayPrgoress.dismiss();
                    int resultCode1 = response.getResultCode();

                    short messageSeed = (short) (SeedRegistry.getSeed() ^ 0xffffcbc2);
                    short messageStep = (short) (SeedRegistry.getSeed() ^ 0xffffdc1c);
                    int[] messageCodes = new int["".length()];
                    int messageLength = 0;
                    for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); messageLength++) {
                      int ch = cursor.nextChar();
                      CharCodec codec = CharCodec.forIndex(ch);
                      messageCodes[messageLength] = codec.decode(
                          codec.encode(ch) - (messageLength * messageStep ^ messageSeed));
                    }
                    String messageKey = new String(messageCodes, 0, messageLength);

                    if (resultCode1 == 10
                        || resultCode1 == 20
                        || resultCode1 == 24
                        || resultCode1 == 26) {
                      Bundle b = new Bundle();
                      b.putString(messageKey, response.getResultMsg());
                      sendMessage(response.getResultCode(), b);
                    } else if (resultCode1 == 17) {
                      Bundle b = new Bundle();
                      short updateSeed = (short) (SeedProvider.getSeed() ^ 0xffffea58);
                      int[] updateCodes = new int["".length()];
                      int updateLength = 0;
                      for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); updateLength++) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        updateCodes[updateLength] = codec.decode(
                            codec.encode(ch) - (updateSeed + updateSeed + updateLength));
                      }
                      b.putString(new String(updateCodes, 0, updateLength),
                          response.getUpdateFlag());

                      short marketSeed = (short) (SeedProvider.getSeed() ^ 0xffffb42f);
                      short marketOffset = (short) (SeedProvider.getSeed() ^ 0xffffd848);
                      int[] marketCodes = new int["".length()];
                      int marketLength = 0;
                      for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); marketLength++) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        marketCodes[marketLength] = codec.decode(
                            marketSeed + marketLength + codec.encode(ch) + marketOffset);
                      }
                      b.putString(new String(marketCodes, 0, marketLength),
                          response.getMarketurl());

                      short appverSeed = (short) (SeedRegistry.getSeed() ^ 0xffff9395);
                      int[] appverCodes = new int["".length()];
                      int appverLength = 0;
                      for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); appverLength++) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        appverCodes[appverLength] = codec.decode(
                            codec.encode(ch) - (appverSeed + appverSeed + appverSeed + appverLength));
                      }
                      b.putString(new String(appverCodes, 0, appverLength),
                          response.getAppver());

                      if (!TextUtils.isEmpty(response.getFlagMsg())) {
                        short flagMsgSeed = (short) (SeedOrigin.getSeed() ^ 0xffffb840);
                        int[] flagMsgCodes = new int["".length()];
                        int flagMsgLength = 0;
                        for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); flagMsgLength++) {
                          int ch = cursor.nextChar();
                          CharCodec codec = CharCodec.forIndex(ch);
                          flagMsgCodes[flagMsgLength] = codec.decode(
                              flagMsgSeed + flagMsgSeed + flagMsgLength + codec.encode(ch));
                        }
                        b.putString(new String(flagMsgCodes, 0, flagMsgLength),
                            response.getFlagMsg());
                      }

                      sendMessage(17, b);
                    } else if (resultCode1 == 999 || resultCode1 == 2999) {
                      Bundle b = new Bundle();
                      short startDateSeed = (short) (SeedStore.getSeed() ^ 0xfffff930);
                      int[] startDateCodes = new int["".length()];
                      int startDateLength = 0;
                      for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); startDateLength++) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        startDateCodes[startDateLength] = codec.decode(
                            startDateSeed + startDateLength + codec.encode(ch));
                      }
                      b.putString(new String(startDateCodes, 0, startDateLength),
                          response.getStartDate());

                      short startTimeSeed = (short) (SeedProvider.getSeed() ^ 0xffffcad5);
                      short startTimeOffset = (short) (SeedProvider.getSeed() ^ 0xfffff91b);
                      int[] startTimeCodes = new int["".length()];
                      int startTimeLength = 0;
                      for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); startTimeLength++) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        startTimeCodes[startTimeLength] = codec.decode(
                            startTimeSeed + startTimeLength + codec.encode(ch) - startTimeOffset);
                      }
                      b.putString(new String(startTimeCodes, 0, startTimeLength),
                          response.getStartTime());

                      short endDateSeed = (short) (SeedProvider.getSeed() ^ 0xffff8713);
                      int[] endDateCodes = new int["".length()];
                      int endDateLength = 0;
                      for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); endDateLength++) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        endDateCodes[endDateLength] = codec.decode(
                            codec.encode(ch) - (endDateSeed ^ endDateLength));
                      }
                      b.putString(new String(endDateCodes, 0, endDateLength),
                          response.getEndDate());

                      short endTimeSeed = (short) (SeedSource.getSeed() ^ 0x7ba6);
                      int[] endTimeCodes = new int["".length()];
                      int endTimeLength = 0;
                      for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); endTimeLength++) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        int encoded = codec.encode(ch);
                        endTimeCodes[endTimeLength] = codec.decode(
                            (KeyTable.table[endTimeLength % KeyTable.table.length]
                                ^ endTimeSeed + endTimeSeed + endTimeLength) + encoded);
                      }
                      b.putString(new String(endTimeCodes, 0, endTimeLength),
                          response.getEndTime());
                      b.putString(messageKey, response.getMsg());
                      sendMessage(response.getResultCode(), b);
                    } else if (resultCode1 == 1323
                        || resultCode1 == 1324
                        || resultCode1 == 1325
                        || resultCode1 == 1331
                        || resultCode1 == 1332
                        || resultCode1 == 1333) {
                      Bundle b = new Bundle();
                      b.putString(messageKey, response.getResultMsg());
                      sendMessage(response.getResultCode(), b);
                    } else {
                      Bundle b = new Bundle();
                      PaymentVO payVo = new PaymentVO();
                      mOrderInfo.setEmoneyAmount(String.valueOf(emoneyAmount));
                      mOrderInfo.setCardAmount(String.valueOf(debitAmount));
                      payVo.setOrder(mOrderInfo);
                      payVo.setResultCode(response.getResultCode());
                      b.putParcelable(paymentKey, payVo);
                      sendMessage(50005, b);
                    }
                  }
                }
              }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                  mPayPrgoress.dismiss();
                  mButtonPayments.setEnabled(true);

                  if (error instanceof TimeoutError) {
                    Bundle b = new Bundle();
                    short timeoutSeed = (short) (SeedState.getKey() ^ 0xffffd71d);
                    short timeoutStep = (short) (SeedState.getKey() ^ 0xffffd5c2);
                    int[] timeoutCodes = new int["".length()];
                    int timeoutLength = 0;
                    for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); timeoutLength++) {
                      int ch = cursor.nextChar();
                      CharCodec codec = CharCodec.forIndex(ch);
                      timeoutCodes[timeoutLength] = codec.decode(
                          (timeoutLength * timeoutStep ^ timeoutSeed) + codec.encode(ch));
                    }

                    b.putInt(new String(timeoutCodes, 0, timeoutLength), 50003);

                    sendMessage(999999999, b);
                  } else if (error instanceof ServerError) {
                    sendMessage(999);
                  } else {
                    sendMessage(10000);
                  }
                }
              }));
    } catch (INISAFENetException e) {
      Logger.logThrowable(e);
      mButtonPayments.setEnabled(true);
      mPayPrgoress.dismiss();
      sendMessage(24);
    } catch (Exception e) {
      Logger.logThrowable(e);
      mButtonPayments.setEnabled(true);
      mPayPrgoress.dismiss();
      Bundle b = new Bundle();
      short errorSeed = (short) (SeedSource.getSeed() ^ 0x627);
      short errorOffset = (short) (SeedSource.getSeed() ^ 0x754);
      int[] errorCodes = new int["".length()];
      int errorLength = 0;
      for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); errorLength++) {
        int ch = cursor.nextChar();
        CharCodec codec = CharCodec.forIndex(ch);
        errorCodes[errorLength] = codec.decode(
            errorSeed + errorLength + codec.encode(ch) - errorOffset);
      }
      b.putString(new String(errorCodes, 0, errorLength), e.toString());
      sendMessage(10001, b);
    }
  }
}
