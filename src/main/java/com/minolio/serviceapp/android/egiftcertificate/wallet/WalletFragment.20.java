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
import com.minolio.serviceapp.android.egiftcertificate.api.model.PaymentVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.CreditCardPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.NoiseSource;
import app.integrity.RandomSource;
import integrity.SaltSource;
import integrity.SeedMixer;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener,
        OnPanelListener, BarcodePanel.onBarcodePanelListener {

    private CreditCardPanel mMiddlePanel;
    private DebitPanel mBottomPanel;

    private View mOpenedView;

    private String mSsgCardAbnormalCd;
    private String mSsgCardSeq;
    private String mSsgCardFirmCd;
    private String mSsgCardAffiFirmNo;
    private String mSsgCardDispFirmCd;
    private String mSsgCardBinNo;


    private SecurePreferences mPreferences;
    private String mPwdTokenNo;
    private RequestQueue mRequestQueue;


    private boolean bMiddleExpandBarcodeZoom;
    private boolean bBottomExpandBarcodeZoom;

    private void requestPaymentOffline(final String cardSeq, final String emoneyMainCard, final String reqId)
    {
        short s = (short) (SeedSource.seed() ^ 0xffffa33f);
        int[] _f = new int["".length()];
        CharCursor _ib = new CharCursor("");
        int _if = 0;
        while (_ib.hasNext()) {
            int _ic = _ib.nextChar();
            CharCodec _cf = CharCodec.forIndex(_ic);
            _f[_if] = _cf.decode(s + _if + _cf.encode(_ic));
            _if++;
        }
        String requestTag = new String(_f, 0, _if);
        short s2 = (short) (SeedState.seed() ^ 0x55d5);
        short s3 = (short) (SeedState.seed() ^ 0x52ec);
        int[] _f2 = new int["".length()];
        CharCursor _ib2 = new CharCursor("");
        int _if2 = 0;
        while (_ib2.hasNext()) {
            int _ic = _ib2.nextChar();
            CharCodec _cf = CharCodec.forIndex(_ic);
            _f2[_if2] = _cf.decode(s2 + _if2 + _cf.encode(_ic) - s3);
            _if2++;
        }
        String iniKey = new String(_f2, 0, _if2);
        short s4 = (short) (SeedMixer.seed() ^ 0x2367);
        int[] _f3 = new int["".length()];
        CharCursor _ib3 = new CharCursor("");
        int _if3 = 0;
        while (_ib3.hasNext()) {
            int _ic = _ib3.nextChar();
            CharCodec _cf = CharCodec.forIndex(_ic);
            _f3[_if3] = _cf.decode(_cf.encode(_ic) - (s4 ^ _if3));
            _if3++;
        }
        String sequenceLog = new String(_f3, 0, _if3);
        short s5 = (short) (SeedRegistry.seed() ^ 0xffffd5df);
        int[] _f4 = new int["".length()];
        CharCursor _ib4 = new CharCursor("");
        int _if4 = 0;
        while (_ib4.hasNext()) {
            int _ic = _ib4.nextChar();
            CharCodec _cf = CharCodec.forIndex(_ic);
            int _ec = _cf.encode(_ic);
            _f4[_if4] = _cf.decode((KeyTable.KEYS[_if4 % KeyTable.KEYS.length] ^ s5 + s5 + _if4) + _ec);
            _if4++;
        }
        Logger.d(new String(_f4, 0, _if4));


        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        try {
            short s6 = (short) (SeedSource.seed() ^ 0xffffdbf4);
            int[] _f5 = new int["".length()];
            CharCursor _ib5 = new CharCursor("");
            int _if5 = 0;
            while (_ib5.hasNext()) {
                int _ic = _ib5.nextChar();
                CharCodec _cf = CharCodec.forIndex(_ic);
                _f5[_if5] = _cf.decode(_cf.encode(_ic) - (s6 + s6 + _if5));
                _if5++;
            }
            String deviceIdName = new String(_f5, 0, _if5);
            byte[] encryDeviceId = handShakeManager.encrypt(
                    iniKey,
                    mPreferences.getString(deviceIdName, "").getBytes());
            byte[] encryDeviceKey = handShakeManager.encrypt(
                    iniKey,
                    AppManager.getDeviceUniqueId().getBytes());
            short s7 = (short) (SeedState.seed() ^ 0x1901);
            short s8 = (short) (SeedState.seed() ^ 0x241b);
            int[] _f6 = new int["".length()];
            CharCursor _ib6 = new CharCursor("");
            int _if6 = 0;
            while (_ib6.hasNext()) {
                int _ic = _ib6.nextChar();
                CharCodec _cf = CharCodec.forIndex(_ic);
                _f6[_if6] = _cf.decode(s7 + _if6 + _cf.encode(_ic) + s8);
                _if6++;
            }
            String mobileKeyName = new String(_f6, 0, _if6);
            byte[] encryMobileKey = handShakeManager.encrypt(
                    iniKey,
                    mPreferences.getString(mobileKeyName, "").getBytes());
            byte[] encryRequestTagId = null;
            byte[] encryCoupnStrSeq = null;
            byte[] encryMainCardNo = null;

            encryRequestTagId = TextUtils.isEmpty(reqId) ? null : handShakeManager.encrypt(iniKey, reqId.getBytes());
            encryCoupnStrSeq = TextUtils.isEmpty(cardSeq) ? null : handShakeManager.encrypt(iniKey, cardSeq.getBytes());
            encryMainCardNo = TextUtils.isEmpty(emoneyMainCard) ? null : handShakeManager.encrypt(iniKey, emoneyMainCard.getBytes());

            short s9 = (short) (SeedRegistry.seed() ^ 0xffff9a0f);
            int[] _f7 = new int["".length()];
            CharCursor _ib7 = new CharCursor("");
            int _if7 = 0;
            while (_ib7.hasNext()) {
                int _ic = _ib7.nextChar();
                CharCodec _cf = CharCodec.forIndex(_ic);
                _f7[_if7] = _cf.decode(_cf.encode(_ic) - (s9 + s9 + s9 + _if7));
                _if7++;
            }
            String requestMode = new String(_f7, 0, _if7);
            // a pending notification of type 1102 is consumed here and switches the request mode
            if (((WalletActivity) getActivity()).mNoticationType == 1102) {
                ((WalletActivity) getActivity()).mNoticationType = 0;
                short s10 = (short) (RandomSource.seed() ^ 0xffffd698);
                int[] _f8 = new int["".length()];
                CharCursor _ib8 = new CharCursor("");
                int _if8 = 0;
                while (_ib8.hasNext()) {
                    int _ic = _ib8.nextChar();
                    CharCodec _cf = CharCodec.forIndex(_ic);
                    _f8[_if8] = _cf.decode(s10 + s10 + _if8 + _cf.encode(_ic));
                    _if8++;
                }
                requestMode = new String(_f8, 0, _if8);
            }

            mRequestQueue.cancelAll(requestTag);
            Logger.d(sequenceLog + mRequestQueue.getSequenceNumber());
            mRequestQueue.add(HttpHelper.getConfirmPaymentOffline(Utils.getVersionName(getActivity()),
                    encryDeviceKey,
                    encryDeviceId,
                    encryMobileKey,
                    encryRequestTagId,
                    encryCoupnStrSeq,
                    encryMainCardNo,
                    mPwdTokenNo,
                    requestMode, new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO baseObject) {
                            short s = (short) (SeededRandom.seed() ^ 0xfffff793);
                            int[] _f = new int["".length()];
                            CharCursor _ib = new CharCursor("");
                            int _if = 0;
                            while (_ib.hasNext()) {
                                int _ic = _ib.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                _f[_if] = _cf.decode(s + _if + _cf.encode(_ic));
                                _if++;
                            }
                            String pwdTokenLog = new String(_f, 0, _if);
                            short s2 = (short) (SeedState.seed() ^ 0x49e3);
                            short s3 = (short) (SeedState.seed() ^ 0x6a1a);
                            int[] _f2 = new int["".length()];
                            CharCursor _ib2 = new CharCursor("");
                            int _if2 = 0;
                            while (_ib2.hasNext()) {
                                int _ic = _ib2.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                _f2[_if2] = _cf.decode(s2 + _if2 + _cf.encode(_ic) - s3);
                                _if2++;
                            }
                            String paymentLog = new String(_f2, 0, _if2);
                            short s4 = (short) (RandomSource.seed() ^ 0xffffe133);
                            int[] _f3 = new int["".length()];
                            CharCursor _ib3 = new CharCursor("");
                            int _if3 = 0;
                            while (_ib3.hasNext()) {
                                int _ic = _ib3.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                _f3[_if3] = _cf.decode(_cf.encode(_ic) - (s4 ^ _if3));
                                _if3++;
                            }
                            String decryptedLog = new String(_f3, 0, _if3);
                            Logger.d(baseObject.toString());
                            int resultCode = baseObject.getResultCode();
                            short s5 = (short) (SeedSource.seed() ^ 0xffffbebb);
                            int[] _f4 = new int["".length()];
                            CharCursor _ib4 = new CharCursor("");
                            int _if4 = 0;
                            while (_ib4.hasNext()) {
                                int _ic = _ib4.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                int _ec = _cf.encode(_ic);
                                _f4[_if4] = _cf.decode((KeyTable.KEYS[_if4 % KeyTable.KEYS.length] ^ s5 + s5 + _if4) + _ec);
                                _if4++;
                            }
                            String decryptKey = new String(_f4, 0, _if4);
                            short s6 = (short) (SeedSource.seed() ^ 0xfffff402);
                            int[] _f5 = new int["".length()];
                            CharCursor _ib5 = new CharCursor("");
                            int _if5 = 0;
                            while (_ib5.hasNext()) {
                                int _ic = _ib5.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                _f5[_if5] = _cf.decode(_cf.encode(_ic) - (s6 + s6 + _if5));
                                _if5++;
                            }
                            String cardSeqKey = new String(_f5, 0, _if5);
                            short s7 = (short) (RandomSource.seed() ^ 0xffffae5d);
                            short s8 = (short) (RandomSource.seed() ^ 0xfffff2e9);
                            int[] _f6 = new int["".length()];
                            CharCursor _ib6 = new CharCursor("");
                            int _if6 = 0;
                            while (_ib6.hasNext()) {
                                int _ic = _ib6.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                _f6[_if6] = _cf.decode(s7 + _if6 + _cf.encode(_ic) + s8);
                                _if6++;
                            }
                            String messageKey = new String(_f6, 0, _if6);
                            switch(resultCode)
                            {
                                case 0:
                                {
                                    short s9 = (short) (SeededRandom.seed() ^ 0xffffb088);
                                    int[] _f7 = new int["".length()];
                                    CharCursor _ib7 = new CharCursor("");
                                    int _if7 = 0;
                                    while (_ib7.hasNext()) {
                                        int _ic = _ib7.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f7[_if7] = _cf.decode(s9 + _if7 + _cf.encode(_ic));
                                        _if7++;
                                    }
                                    String startLog = new String(_f7, 0, _if7);
                                    try {
                                        Logger.d(startLog);
                                        String ssgCardSeq = new String(handShakeManager.decrypt(decryptKey, baseObject.getData().getBytes()));
                                        PaymentVO paymentVo = new Gson().fromJson(ssgCardSeq, PaymentVO.class);
                                        Logger.d(paymentLog + paymentVo.toString());
                                        mPwdTokenNo = paymentVo.getPwdTokenNo();
                                        Logger.d(pwdTokenLog);

                                        Bundle bundle = new Bundle();
                                        bundle.putString(cardSeqKey, paymentVo.getCardSeq());
                                        short s10 = (short) (SeededRandom.seed() ^ 0xffffc8ce);
                                        short s11 = (short) (SeededRandom.seed() ^ 0xffffa5d8);
                                        int[] _f8 = new int["".length()];
                                        CharCursor _ib8 = new CharCursor("");
                                        int _if8 = 0;
                                        while (_ib8.hasNext()) {
                                            int _ic = _ib8.nextChar();
                                            CharCodec _cf = CharCodec.forIndex(_ic);
                                            _f8[_if8] = _cf.decode(s10 + _if8 + _cf.encode(_ic) - s11);
                                            _if8++;
                                        }
                                        bundle.putString(new String(_f8, 0, _if8), paymentVo.getDelegateBarcodeNo());
                                        short s12 = (short) (SaltSource.seed() ^ 0xffffe16a);
                                        int[] _f9 = new int["".length()];
                                        CharCursor _ib9 = new CharCursor("");
                                        int _if9 = 0;
                                        while (_ib9.hasNext()) {
                                            int _ic = _ib9.nextChar();
                                            CharCodec _cf = CharCodec.forIndex(_ic);
                                            _f9[_if9] = _cf.decode(_cf.encode(_ic) - (s12 ^ _if9));
                                            _if9++;
                                        }
                                        bundle.putString(new String(_f9, 0, _if9), paymentVo.getAvailablePrice());
                                        short s13 = (short) (SeedMixer.seed() ^ 0x2185);
                                        int[] _f10 = new int["".length()];
                                        CharCursor _ib10 = new CharCursor("");
                                        int _if10 = 0;
                                        while (_ib10.hasNext()) {
                                            int _ic = _ib10.nextChar();
                                            CharCodec _cf = CharCodec.forIndex(_ic);
                                            int _ec = _cf.encode(_ic);
                                            _f10[_if10] = _cf.decode((KeyTable.KEYS[_if10 % KeyTable.KEYS.length] ^ s13 + s13 + _if10) + _ec);
                                            _if10++;
                                        }
                                        bundle.putString(new String(_f10, 0, _if10), paymentVo.getSsgPointCustSt());

                                        sendMessage(327685, bundle);

                                    } catch(Exception e) {
                                        Bundle b = new Bundle();
                                        b.putString(messageKey, e.toString());
                                        sendMessage(10001, b);
                                    }
                                }
                                break;

                                case 17:
                                {
                                    Bundle b = new Bundle();
                                    short s9 = (short) (SeedMixer.seed() ^ 0x7021);
                                    int[] _f7 = new int["".length()];
                                    CharCursor _ib7 = new CharCursor("");
                                    int _if7 = 0;
                                    while (_ib7.hasNext()) {
                                        int _ic = _ib7.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f7[_if7] = _cf.decode(_cf.encode(_ic) - (KeyTable.KEYS[_if7 % KeyTable.KEYS.length] ^ s9 + _if7));
                                        _if7++;
                                    }
                                    b.putString(new String(_f7, 0, _if7), baseObject.getUpdateFlag());
                                    short s10 = (short) (SeedState.seed() ^ 0x1234);
                                    int[] _f8 = new int["".length()];
                                    CharCursor _ib8 = new CharCursor("");
                                    int _if8 = 0;
                                    while (_ib8.hasNext()) {
                                        int _ic = _ib8.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f8[_if8] = _cf.decode((s10 ^ _if8) + _cf.encode(_ic));
                                        _if8++;
                                    }
                                    b.putString(new String(_f8, 0, _if8), baseObject.getMarketurl());
                                    short s11 = (short) (SeededRandom.seed() ^ 0xffff8552);
                                    short s12 = (short) (SeededRandom.seed() ^ 0xfffffbb5);
                                    int[] _f9 = new int["".length()];
                                    CharCursor _ib9 = new CharCursor("");
                                    int _if9 = 0;
                                    while (_ib9.hasNext()) {
                                        int _ic = _ib9.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f9[_if9] = _cf.decode(_cf.encode(_ic) - (s11 + _if9) - s12);
                                        _if9++;
                                    }
                                    b.putString(new String(_f9, 0, _if9), baseObject.getAppver());
                                    if(!TextUtils.isEmpty(baseObject.getFlagMsg())) {
                                        short s13 = (short) (SeedRegistry.seed() ^ 0xffffa232);
                                        int[] _f10 = new int["".length()];
                                        CharCursor _ib10 = new CharCursor("");
                                        int _if10 = 0;
                                        while (_ib10.hasNext()) {
                                            int _ic = _ib10.nextChar();
                                            CharCodec _cf = CharCodec.forIndex(_ic);
                                            _f10[_if10] = _cf.decode(_cf.encode(_ic) - (s13 + _if10));
                                            _if10++;
                                        }
                                        b.putString(new String(_f10, 0, _if10), baseObject.getFlagMsg());
                                    }
                                    sendMessage(17, b);
                                }
                                return;

                                case 999:
                                case 2999:
                                {
                                    Bundle b = new Bundle();
                                    short s9 = (short) (RandomSource.seed() ^ 0xffffc5fc);
                                    int[] _f7 = new int["".length()];
                                    CharCursor _ib7 = new CharCursor("");
                                    int _if7 = 0;
                                    while (_ib7.hasNext()) {
                                        int _ic = _ib7.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f7[_if7] = _cf.decode(s9 + s9 + _if7 + _cf.encode(_ic));
                                        _if7++;
                                    }
                                    b.putString(new String(_f7, 0, _if7), baseObject.getStartDate());
                                    short s10 = (short) (SaltSource.seed() ^ 0xffffb2f0);
                                    short s11 = (short) (SaltSource.seed() ^ 0xffffe938);
                                    int[] _f8 = new int["".length()];
                                    CharCursor _ib8 = new CharCursor("");
                                    int _if8 = 0;
                                    while (_ib8.hasNext()) {
                                        int _ic = _ib8.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f8[_if8] = _cf.decode((_if8 * s11 ^ s10) + _cf.encode(_ic));
                                        _if8++;
                                    }
                                    b.putString(new String(_f8, 0, _if8), baseObject.getStartTime());
                                    short s12 = (short) (NoiseSource.seed() ^ 0x5f05);
                                    int[] _f9 = new int["".length()];
                                    CharCursor _ib9 = new CharCursor("");
                                    int _if9 = 0;
                                    while (_ib9.hasNext()) {
                                        int _ic = _ib9.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f9[_if9] = _cf.decode(s12 + s12 + s12 + _if9 + _cf.encode(_ic));
                                        _if9++;
                                    }
                                    b.putString(new String(_f9, 0, _if9), baseObject.getEndDate());
                                    short s13 = (short) (SeededRandom.seed() ^ 0xffffabd4);
                                    short s14 = (short) (SeededRandom.seed() ^ 0xfffffbb1);
                                    int[] _f10 = new int["".length()];
                                    CharCursor _ib10 = new CharCursor("");
                                    int _if10 = 0;
                                    while (_ib10.hasNext()) {
                                        int _ic = _ib10.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        int _ec = _cf.encode(_ic);
                                        _f10[_if10] = _cf.decode((KeyTable.KEYS[_if10 % KeyTable.KEYS.length] ^ s13 + s13 + _if10 * s14) + _ec);
                                        _if10++;
                                    }
                                    b.putString(new String(_f10, 0, _if10), baseObject.getEndTime());
                                    b.putString(messageKey, baseObject.getMsg());
                                    sendMessage(baseObject.getResultCode(), b);
                                }
                                return;

                                case 3026:
                                {
                                    short s9 = (short) (SaltSource.seed() ^ 0xffffdbad);
                                    int[] _f7 = new int["".length()];
                                    CharCursor _ib7 = new CharCursor("");
                                    int _if7 = 0;
                                    while (_ib7.hasNext()) {
                                        int _ic = _ib7.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f7[_if7] = _cf.decode(_cf.encode(_ic) - (s9 + s9 + s9 + _if7));
                                        _if7++;
                                    }
                                    String startLog = new String(_f7, 0, _if7);
                                    try {
                                        Logger.d(startLog);
                                        String ssgCardSeq = new String(handShakeManager.decrypt(decryptKey, baseObject.getData().getBytes()));
                                        Logger.d(decryptedLog + ssgCardSeq);
                                        Gson gson = new Gson();
                                        PaymentVO ssgCardVo = gson.fromJson(ssgCardSeq, PaymentVO.class);

                                        mSsgCardAbnormalCd = ssgCardVo.getAbnormalCd();
                                        String ssgCardMsg = ssgCardVo.getAbnormalMsg();
                                        mSsgCardSeq = ssgCardVo.getCardSeq();
                                        mSsgCardFirmCd = ssgCardVo.getCardFirmCd();
                                        mSsgCardAffiFirmNo = ssgCardVo.getAffiFirmNo();
                                        mSsgCardDispFirmCd = ssgCardVo.getDispFirmCd();
                                        mSsgCardBinNo = ssgCardVo.getCardBinNo();

                                        ssgCardPopup(ssgCardMsg);
                                    } catch(Exception e) {
                                        Bundle b = new Bundle();
                                        b.putString(messageKey, e.toString());
                                        sendMessage(10001, b);
                                    }
                                }
                                return;

                                case 10:
                                case 24:
                                {
                                    Bundle b = new Bundle();
                                    short s9 = (short) (SeedSource.seed() ^ 0xfffff5f8);
                                    short s10 = (short) (SeedSource.seed() ^ 0xffffb34b);
                                    int[] _f7 = new int["".length()];
                                    CharCursor _ib7 = new CharCursor("");
                                    int _if7 = 0;
                                    while (_ib7.hasNext()) {
                                        int _ic = _ib7.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f7[_if7] = _cf.decode(_cf.encode(_ic) - (s9 + _if7) + s10);
                                        _if7++;
                                    }
                                    b.putInt(new String(_f7, 0, _if7), 327684);
                                    b.putString(cardSeqKey, cardSeq);
                                    short s11 = (short) (RandomSource.seed() ^ 0xffff9b99);
                                    short s12 = (short) (RandomSource.seed() ^ 0xffffdb9f);
                                    int[] _f8 = new int["".length()];
                                    CharCursor _ib8 = new CharCursor("");
                                    int _if8 = 0;
                                    while (_ib8.hasNext()) {
                                        int _ic = _ib8.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f8[_if8] = _cf.decode(_cf.encode(_ic) - (KeyTable.KEYS[_if8 % KeyTable.KEYS.length] ^ _if8 * s12 + s11));
                                        _if8++;
                                    }
                                    b.putString(new String(_f8, 0, _if8), emoneyMainCard);
                                    short s13 = (short) (SeedRegistry.seed() ^ 0xffffe3fc);
                                    short s14 = (short) (SeedRegistry.seed() ^ 0xffffcea9);
                                    int[] _f9 = new int["".length()];
                                    CharCursor _ib9 = new CharCursor("");
                                    int _if9 = 0;
                                    while (_ib9.hasNext()) {
                                        int _ic = _ib9.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f9[_if9] = _cf.decode(_cf.encode(_ic) - (_if9 * s14 ^ s13));
                                        _if9++;
                                    }
                                    b.putString(new String(_f9, 0, _if9), reqId);
                                    b.putString(messageKey, baseObject.getResultMsg());
                                    sendMessage(baseObject.getResultCode(), b);
                                }
                                break;

                                default:
                                {
                                    if (mOpenedView == mMiddlePanel) {
                                        bMiddleExpandBarcodeZoom = false;
                                        mMiddlePanel.getBarcodeView().resetZoom(true);
                                    } else if(mOpenedView == mBottomPanel) {
                                        bBottomExpandBarcodeZoom = false;
                                        mBottomPanel.getBarcodeView().clearZoom(true);
                                    }
                                    Bundle b = new Bundle();
                                    b.putString(messageKey, baseObject.getResultMsg());
                                    sendMessage(baseObject.getResultCode(), b);
                                }
                                return;
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            Bundle b = new Bundle();
                            short s = (short) (SeedMixer.seed() ^ 0x7258);
                            int[] _f = new int["".length()];
                            CharCursor _ib = new CharCursor("");
                            int _if = 0;
                            while (_ib.hasNext()) {
                                int _ic = _ib.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                _f[_if] = _cf.decode(_cf.encode(_ic) - (s + s + _if));
                                _if++;
                            }
                            b.putInt(new String(_f, 0, _if), 327684);
                            short s2 = (short) (SaltSource.seed() ^ 0xffffc3dc);
                            short s3 = (short) (SaltSource.seed() ^ 0xffff896e);
                            int[] _f2 = new int["".length()];
                            CharCursor _ib2 = new CharCursor("");
                            int _if2 = 0;
                            while (_ib2.hasNext()) {
                                int _ic = _ib2.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                _f2[_if2] = _cf.decode(s2 + _if2 + _cf.encode(_ic) + s3);
                                _if2++;
                            }
                            b.putString(new String(_f2, 0, _if2), cardSeq);
                            short s4 = (short) (RandomSource.seed() ^ 0xffffa2a5);
                            int[] _f3 = new int["".length()];
                            CharCursor _ib3 = new CharCursor("");
                            int _if3 = 0;
                            while (_ib3.hasNext()) {
                                int _ic = _ib3.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                _f3[_if3] = _cf.decode(_cf.encode(_ic) - (s4 + s4 + s4 + _if3));
                                _if3++;
                            }
                            b.putString(new String(_f3, 0, _if3), emoneyMainCard);
                            short s5 = (short) (SeedSource.seed() ^ 0xffffea25);
                            int[] _f4 = new int["".length()];
                            CharCursor _ib4 = new CharCursor("");
                            int _if4 = 0;
                            while (_ib4.hasNext()) {
                                int _ic = _ib4.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                _f4[_if4] = _cf.decode(s5 + s5 + _if4 + _cf.encode(_ic));
                                _if4++;
                            }
                            b.putString(new String(_f4, 0, _if4), reqId);
                            if (error instanceof TimeoutError) {
                                sendMessage(999999999, b);
                                return;
                            }
                            if (error instanceof ServerError) {
                                sendMessage(999);
                                return;
                            }
                            sendMessage(10000, b);
                        }
                    })
                    .setTag(requestTag)
            );
        } catch(INISAFENetException e) {
            sendMessage(24);
        } catch(Exception e) {
            sendMessage(10000);
        }
    }


}
