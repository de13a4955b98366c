package com.minolio.serviceapp.android.egiftcertificate.payment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.minolio.serviceapp.android.egiftcertificate.api.model.PaymentVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGPayProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import integrity.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeySeed;
import integrity.KeyTable;
import integrity.MaskSeed;
import integrity.OffsetSeed;
import integrity.SaltSeed;
import integrity.ShiftSeed;

public class OrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener, View.OnClickListener, EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener, PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener, EditDebitView.OnChangedDebitIndexListener, ResultCode {
    private SSGPayProgressDialog mPayPrgoress;

    private String mTotalAmt;
    private String feeResult;

    
    private void requestOnlineOtp(final String orderId) {
        // Each loop below decodes an obfuscated string literal character by character.
        short j3 = (short) (SaltSeed.value() ^ 0xffff9044);
        short j2 = (short) (SaltSeed.value() ^ 0xffffbfce);
        int[] iArr = new int["CDFG".length()];
        CharCursor cursor = new CharCursor("CDFG");
        int i = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            iArr[i] = codec.fromCode(codec.toCode(ch) - (j3 + i) - j2);
            i++;
        }
        String convertVariables2CharString;
        convertVariables2CharString = new String(iArr, 0, i);

        short j4 = (short) (ShiftSeed.value() ^ 0xfffffd1a);
        int[] iArr1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int i1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.forChar(ch);
            iArr1[i1] = codec.fromCode(codec.toCode(ch) - (j4 + i1));
            i1++;
        }
        Logger.logDebug(new String(iArr1, 0, i1));
        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        try {

            byte[] encAccessToken = handShakeManager.encrypt(convertVariables2CharString, AppManager.getDeviceUniqueId().getBytes());
            byte[] encUnitymoneyResult;
            byte[] encCardResult;

            short j11 = (short) (ShiftSeed.value() ^ 0xffff96de);
            short j10 = (short) (ShiftSeed.value() ^ 0xffffd694);
            int[] iArr4 = new int["".length()];
            CharCursor cursor4 = new CharCursor("");
            int i4 = 0;
            while (cursor4.hasNext()) {
                int ch = cursor4.next();
                CharCodec codec = CharCodec.forChar(ch);
                iArr4[i4] = codec.fromCode(codec.toCode(ch) - (j11 + i4) + j10);
                i4++;
            }
            encUnitymoneyResult = handShakeManager.encrypt(convertVariables2CharString, mPreferences.getString(new String(iArr4, 0, i4), null).getBytes());

            short j12 = (short) (KeySeed.value() ^ 0xffff9a85);
            short j13 = (short) (KeySeed.value() ^ 0xffffdf98);
            iArr4 = new int["".length()];
            cursor4 = new CharCursor("");
            i4 = 0;
            while (cursor4.hasNext()) {
                int ch = cursor4.next();
                CharCodec codec = CharCodec.forChar(ch);
                iArr4[i4] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[i4 % KeyTable.KEYS.length] ^ i4 * j13 + j12));
                i4++;
            }
            encCardResult = handShakeManager.encrypt(convertVariables2CharString, mPreferences.getString(new String(iArr4, 0, i4), null).getBytes());

            byte[] encOrderId = handShakeManager.encrypt(convertVariables2CharString, orderId.getBytes());
            byte[] encTotalPrice = handShakeManager.encrypt(convertVariables2CharString, mTotalAmt.getBytes());
            byte[] encAddPrice = handShakeManager.encrypt(convertVariables2CharString, feeResult.getBytes());

            mRequestQueue.add(HttpHelper.getOnlineOtpRequestTrans(Utils.getVersionName(getActivity()), encAccessToken, encUnitymoneyResult, encCardResult, encOrderId, encTotalPrice, encAddPrice, new Response.Listener<BaseVO>() {

                @Override
                public void onResponse(BaseVO response) {
                    short j3 = (short) (OffsetSeed.value() ^ 0xffffca59);
                    int[] iArr = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int i = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        iArr[i] = codec.fromCode(j3 + i + codec.toCode(ch));
                        i++;
                    }
                    String convertVariables2CharString;
                    String convertVariables2CharString2;
                    String convertVariables2CharString3;
                    String convertVariables2CharString4;
                    convertVariables2CharString = new String(iArr, 0, i);

                    short j4 = (short) (ShiftSeed.value() ^ 0xffffda6e);
                    short j5 = (short) (ShiftSeed.value() ^ 0xfffff349);
                    int[] iArr2 = new int["".length()];
                    CharCursor cursor2 = new CharCursor("");
                    int i2 = 0;
                    while (cursor2.hasNext()) {
                        int ch = cursor2.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        iArr2[i2] = codec.fromCode(j4 + i2 + codec.toCode(ch) - j5);
                        i2++;
                    }
                    convertVariables2CharString2 = new String(iArr2, 0, i2);

                    Logger.logDebug(response.toString());
                    try {
                        if (response.getResultCode() == 0) {

                            short j6 = (short) (BaseSeed.value() ^ 0x6931);
                            int[] iArr3 = new int["VWYZ".length()];
                            CharCursor cursor3 = new CharCursor("VWYZ");
                            int i3 = 0;
                            while (cursor3.hasNext()) {
                                int ch = cursor3.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                iArr3[i3] = codec.fromCode(codec.toCode(ch) - (j6 ^ i3));
                                i3++;
                            }
                            convertVariables2CharString3 = new String(iArr3, 0, i3);

                            byte[] decryptedAccessToken = handShakeManager.decrypt(convertVariables2CharString3, response.getData().getBytes());

                            PaymentVO paymentVO = new Gson().fromJson(new String(decryptedAccessToken), PaymentVO.class);

                            Bundle b = new Bundle();

                            //승인요청 정보를 생성한다.
                            Logger.logDebug(convertVariables2CharString2 + orderId);
                            Logger.logDebug(convertVariables2CharString2 + paymentVO.getAuthTrdNo());
                            Logger.logDebug(convertVariables2CharString + paymentVO.getAuthCode());
                            short j8 = (short) (BaseSeed.value() ^ 0x4f82);
                            int[] iArr4 = new int["".length()];
                            CharCursor cursor4 = new CharCursor("");
                            int i4 = 0;
                            while (cursor4.hasNext()) {
                                int ch = cursor4.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                int code = codec.toCode(ch);
                                iArr4[i4] = codec.fromCode((KeyTable.KEYS[i4 % KeyTable.KEYS.length] ^ j8 + j8 + i4) + code);
                                i4++;
                            }
                            b.putString(new String(iArr4, 0, i4), orderId);

                            short j14 = (short) (BaseSeed.value() ^ 0x1ea0);
                            int[] iArr5 = new int["".length()];
                            CharCursor cursor5 = new CharCursor("");
                            int i5 = 0;
                            while (cursor5.hasNext()) {
                                int ch = cursor5.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                iArr5[i5] = codec.fromCode(codec.toCode(ch) - (j14 + j14 + i5));
                                i5++;
                            }
                            b.putString(new String(iArr5, 0, i5), paymentVO.getAuthTrdNo());

                            short j16 = (short) (OffsetSeed.value() ^ 0xffffd15b);
                            short j17 = (short) (OffsetSeed.value() ^ 0xffff8dd1);
                            iArr4 = new int["".length()];
                            cursor4 = new CharCursor("");
                            i4 = 0;
                            while (cursor4.hasNext()) {
                                int ch = cursor4.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                iArr4[i4] = codec.fromCode(j16 + i4 + codec.toCode(ch) + j17);
                                i4++;
                            }
                            b.putString(new String(iArr4, 0, i4), paymentVO.getAuthCode());
                            sendMessage(50026, b);
                        } else {
                            Logger.logDebug(response.toString());
                            mPayPrgoress.dismiss();
                            short j18 = (short) (KeySeed.value() ^ 0xffffc10b);
                            int[] iArr6 = new int["".length()];
                            CharCursor cursor6 = new CharCursor("");
                            int i6 = 0;
                            while (cursor6.hasNext()) {
                                int ch = cursor6.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                iArr6[i6] = codec.fromCode(codec.toCode(ch) - (j18 + j18 + j18 + i6));
                                i6++;
                            }
                            convertVariables2CharString4 = new String(iArr6, 0, i6);
                            switch (response.getResultCode()) {
                                case 17: {
                                    Bundle b1 = new Bundle();
                                    short j32 = (short) (KeySeed.value() ^ 0xffffc616);
                                    int[] iArr32 = new int["".length()];
                                    CharCursor cursor22 = new CharCursor("");
                                    int i22 = 0;
                                    while (cursor22.hasNext()) {
                                        int ch = cursor22.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        iArr32[i22] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[i22 % KeyTable.KEYS.length] ^ j32 + i22));
                                        i22++;
                                    }
                                    b1.putString(new String(iArr32, 0, i22), response.getUpdateFlag());

                                    short j33 = (short) (SaltSeed.value() ^ 0xffffefa3);
                                    int[] iArr33 = new int["".length()];
                                    CharCursor cursor23 = new CharCursor("");
                                    int i23 = 0;
                                    while (cursor23.hasNext()) {
                                        int ch = cursor23.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        iArr33[i23] = codec.fromCode((j33 ^ i23) + codec.toCode(ch));
                                        i23++;
                                    }
                                    b1.putString(new String(iArr33, 0, i23), response.getMarketurl());

                                    short j34 = (short) (MaskSeed.value() ^ 0x6b07);
                                    short j24 = (short) (MaskSeed.value() ^ 0x5720);
                                    int[] iArr34 = new int["".length()];
                                    CharCursor cursor24 = new CharCursor("");
                                    int i24 = 0;
                                    while (cursor24.hasNext()) {
                                        int ch = cursor24.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        iArr34[i24] = codec.fromCode(codec.toCode(ch) - (j34 + i24) - j24);
                                        i24++;
                                    }
                                    b1.putString(new String(iArr34, 0, i24), response.getAppver());
                                    sendMessage(17, b1);
                                    break;
                                }
                                case 999:
                                case 2999: {
                                    Bundle b9 = new Bundle();
                                    short j99 = (short) (BaseSeed.value() ^ 0x2357);
                                    int[] iArr99 = new int["".length()];
                                    CharCursor cursor99 = new CharCursor("");
                                    int i99 = 0;
                                    while (cursor99.hasNext()) {
                                        int ch = cursor99.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        iArr99[i99] = codec.fromCode(j99 + j99 + i99 + codec.toCode(ch));
                                        i99++;
                                    }
                                    b9.putString(new String(iArr99, 0, i99), response.getStartDate());

                                    short j100 = (short) (MaskSeed.value() ^ 0x5df9);
                                    short j77 = (short) (MaskSeed.value() ^ 0x4e66);
                                    int[] iArr88 = new int["".length()];
                                    CharCursor cursor88 = new CharCursor("");
                                    int i88 = 0;
                                    while (cursor88.hasNext()) {
                                        int ch = cursor88.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        iArr88[i88] = codec.fromCode((i88 * j77 ^ j100) + codec.toCode(ch));
                                        i88++;
                                    }
                                    b9.putString(new String(iArr88, 0, i88), response.getStartTime());

                                    short j88 = (short) (SaltSeed.value() ^ 0xffffedae);
                                    int[] iArr77 = new int["".length()];
                                    CharCursor cursor77 = new CharCursor("");
                                    int i77 = 0;
                                    while (cursor77.hasNext()) {
                                        int ch = cursor77.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        iArr77[i77] = codec.fromCode(j88 + j88 + j88 + i77 + codec.toCode(ch));
                                        i77++;
                                    }
                                    b9.putString(new String(iArr77, 0, i77), response.getEndDate());

                                    short j66 = (short) (ShiftSeed.value() ^ 0xffff80c6);
                                    short j55 = (short) (ShiftSeed.value() ^ 0xffffa3ca);
                                    int[] iArr66 = new int["".length()];
                                    CharCursor cursor66 = new CharCursor("");
                                    int i66 = 0;
                                    while (cursor66.hasNext()) {
                                        int ch = cursor66.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        int code = codec.toCode(ch);
                                        iArr66[i66] = codec.fromCode((KeyTable.KEYS[i66 % KeyTable.KEYS.length] ^ j66 + j66 + i66 * j55) + code);
                                        i66++;
                                    }
                                    b9.putString(new String(iArr66, 0, i66), response.getEndTime());
                                    b9.putString(convertVariables2CharString4, response.getMsg());
                                    sendMessage(response.getResultCode(), b9);
                                    break;
                                }
                                case 10:
                                case 20:
                                case 24:
                                case 26:
                                default: {
                                    Bundle b2 = new Bundle();
                                    b2.putString(convertVariables2CharString4, response.getResultMsg());
                                    sendMessage(response.getResultCode(), b2);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.logThrowable(e);
                        mPayPrgoress.dismiss();
                        sendMessage(10000);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    mPayPrgoress.dismiss();
                    if (volleyError instanceof TimeoutError) {
                        Bundle b = new Bundle();
                        short j3 = (short) (BaseSeed.value() ^ 0x12a9);
                        int[] iArr = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int i = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            iArr[i] = codec.fromCode(codec.toCode(ch) - (j3 + i));
                            i++;
                        }
                        b.putInt(new String(iArr, 0, i), 50025);
                        sendMessage(999999999, b);
                    } else if (volleyError instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }

                }
            }));
        } catch (INISAFENetException e) {
            Logger.logThrowable(e);
            mPayPrgoress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            Logger.logThrowable(e);
            mPayPrgoress.dismiss();

            Bundle b = new Bundle();
            short j5 = (short) (OffsetSeed.value() ^ 0xffffe831);
            short j6 = (short) (OffsetSeed.value() ^ 0xffffb8bf);
            int[] iArr2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int i2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.next();
                CharCodec codec = CharCodec.forChar(ch);
                iArr2[i2] = codec.fromCode(codec.toCode(ch) - (i2 * j6 ^ j5));
                i2++;
            }
            b.putString(new String(iArr2, 0, i2), e.toString());
            sendMessage(10001, b);
        }
    }

    @Override
    public void onRegisterCard(String selectName) {
        short j2 = (short) (ShiftSeed.value() ^ 0xffffb762);
        short j22 = (short) (ShiftSeed.value() ^ 0xffffe6a9);
        int[] iArr = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            iArr[i] = codec.fromCode(j2 + i + codec.toCode(ch) - j22);
            i++;
        }
        String convertVariables2CharString = new String(iArr, 0, i);
        Intent i2 = new Intent(convertVariables2CharString);
        short j3 = (short) (ShiftSeed.value() ^ 0xffffecf9);
        int[] iArr1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int i1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.forChar(ch);
            iArr1[i1] = codec.fromCode(codec.toCode(ch) - (j3 ^ i1));
            i1++;
        }
        i2.putExtra(new String(iArr1, 0, i1), 1);
        i2.setPackage(getActivity().getPackageName());
        startActivityForResult(i2, 0);
    }
}
