package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageButton;
import com.ixdedor.mobilecard.hce.ApiManager;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCheckRestart;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.CreditCardPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.SSGMoneyPanel;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyBias;
import integrity.KeyMask;
import integrity.KeyMix;
import integrity.KeyOffset;
import integrity.KeySalt;
import integrity.KeyShift;
import integrity.KeyStep;
import integrity.KeyTable;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {

    private Handler				mHandler;
    public String				mOpnbnkClauseMenuType;
    private boolean				mOpnbnkClauseCallFlag;
    private boolean                  bCheckPassword;
    private BarcodePanel mBarcodePanel;
    private DebitPanel mBottomPanel;
    private CreditCardPanel mMiddlePanel;
    private SSGMoneyPanel mTopPanel;
    private ImageButton mNfcButton;
    private View mOpenedView;
    private String              mEmoneyCardNo;

    private long mLastClickTime = 0;

    private SecurePreferences	mPreferences;

    private ApiInfo				bindServiceInfo;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onRequestRefresh() {

        // 전자머니 카드번호 키
        short emoneyKeyMask = (short) (KeySalt.value() ^ 0x48c6);
        short emoneyKeyStep = (short) (KeySalt.value() ^ 0x793d);
        int[] emoneyKeyCodes = new int["".length()];
        CharCursor emoneyKeyCursor = new CharCursor("");
        int emoneyKeyLen = 0;
        while (emoneyKeyCursor.hasNext()) {
            int ch = emoneyKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            emoneyKeyCodes[emoneyKeyLen] = codec.encode(codec.decode(ch) - (KeyTable.keys[emoneyKeyLen % KeyTable.keys.length] ^ emoneyKeyLen * emoneyKeyStep + emoneyKeyMask));
            emoneyKeyLen++;
        }
        String emoneyKey = new String(emoneyKeyCodes, 0, emoneyKeyLen);

        if( mOpenedView == mTopPanel ) {
            mTopPanel.setLoading(false);
            Bundle bu = new Bundle();
            bu.putString(emoneyKey, mEmoneyCardNo);
            Message msg = new Message();
            msg.what = 327684;
            msg.setData(bu);
            mHandler.sendMessage(msg);
        }
        else {
            // 카드 순번 키
            short cardSeqKeyMask = (short) (KeyMask.value() ^ 0x7de0);
            short cardSeqKeyStep = (short) (KeyMask.value() ^ 0x195f);
            int[] cardSeqKeyCodes = new int["".length()];
            CharCursor cardSeqKeyCursor = new CharCursor("");
            int cardSeqKeyLen = 0;
            while (cardSeqKeyCursor.hasNext()) {
                int ch = cardSeqKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                cardSeqKeyCodes[cardSeqKeyLen] = codec.encode(codec.decode(ch) - (cardSeqKeyLen * cardSeqKeyStep ^ cardSeqKeyMask));
                cardSeqKeyLen++;
            }
            String cardSeqKey = new String(cardSeqKeyCodes, 0, cardSeqKeyLen);

            if( mOpenedView == mMiddlePanel ) {
                if(mMiddlePanel.getCurrentPanelItem() == null) return;
                Bundle bu = new Bundle();
                // 바코드 패널이 열려 있으면 요청을 취소하고 바코드 패널의 설정을 현재 카드에 반영
                if (mBarcodePanel.isOpen()) {
                    cancelBarcodeRequest();
                    mMiddlePanel.getCurrentPanelItem().moneySettingLayout.setChecked(mBarcodePanel.mUseSsgmoneySet.isChecked());
                    if (mMiddlePanel.getCurrentPanelItem().getPaymentType() != 3) {
                        if (mBarcodePanel.mUseCouponSet.isChecked()) {
                            mMiddlePanel.getCurrentPanelItem().setCouponOption(0, 1);
                        } else {
                            mMiddlePanel.getCurrentPanelItem().setCouponOption(0, 0);
                        }
                    }
                }

                if (mMiddlePanel.getCurrentPanelItem().moneySettingLayout.isChecked()) {
                    bu.putString(emoneyKey, mEmoneyCardNo);
                }
                bu.putString(cardSeqKey, mMiddlePanel.getCurrentPanelItem().getCardInfo().getCardSeq());
                Message msg = new Message();
                String anylinkCardCd = mMiddlePanel.getCurrentPanelItem().getCardInfo().getAnylinkCardCd();
                short anylinkMask = (short) (KeySalt.value() ^ 0x625f);
                int[] anylinkCodes = new int["".length()];
                CharCursor anylinkCursor = new CharCursor("");
                int anylinkLen = 0;
                while (anylinkCursor.hasNext()) {
                    int ch = anylinkCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    anylinkCodes[anylinkLen] = codec.encode(anylinkMask + anylinkLen + codec.decode(ch));
                    anylinkLen++;
                }
                if( anylinkCardCd.equalsIgnoreCase(new String(anylinkCodes, 0, anylinkLen)) )
                    msg.what = 327684;
                else
                    msg.what = 327681;
                msg.setData(bu);
                mHandler.sendMessage(msg);
            }
            else if( mOpenedView == mBottomPanel ) {
                if(mBottomPanel.getCurrentPanelItem() == null) return;
                Bundle bu = new Bundle();
                // 바코드 패널이 열려 있으면 요청을 취소하고 바코드 패널의 설정을 현재 카드에 반영
                if (mBarcodePanel.isOpen()) {
                    cancelBarcodeRequest();
                    mBottomPanel.getCurrentPanelItem().mUseSsgmoneySet.setChecked(mBarcodePanel.mUseSsgmoneySet.isChecked());
                }
                if (mBottomPanel.getCurrentPanelItem().mUseSsgmoneySet.isChecked()) {
                    bu.putString(emoneyKey, mEmoneyCardNo);
                }
                bu.putString(cardSeqKey, mBottomPanel.getCurrentPanelItem().getDebitCardInfo().getDebitCardSeq());
                Message msg = new Message();
                mBottomPanel.getCurrentPanelItem().getDebitCardInfo().getAnylinkCardCd();
                msg.what = 327702;
                msg.setData(bu);
                mHandler.sendMessage(msg);
            }
        }
    }


    public void onRestart() {

        short logMask = (short) (KeyShift.value() ^ 0x3707);
        short logStep = (short) (KeyShift.value() ^ 0x17d4);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLen = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLen] = codec.encode(logMask + logLen + codec.decode(ch) - logStep);
            logLen++;
        }
        String logPrefix = new String(logCodes, 0, logLen);
        Logger.logDebug(logPrefix + bCheckPassword );

        if( !bCheckPassword ) {
            setOnBrightness(false);
            sendMessage(327696);
        } else {
            bCheckPassword = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        short resumeLogMask = (short) (KeyMask.value() ^ 0x3f48);
        int[] resumeLogCodes = new int["".length()];
        CharCursor resumeLogCursor = new CharCursor("");
        int resumeLogLen = 0;
        while (resumeLogCursor.hasNext()) {
            int ch = resumeLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            resumeLogCodes[resumeLogLen] = codec.encode(codec.decode(ch) - (resumeLogMask ^ resumeLogLen));
            resumeLogLen++;
        }
        Logger.logDebug(new String(resumeLogCodes, 0, resumeLogLen));

        // NFC 사용 여부 설정 키
        short nfcKeyMask = (short) (KeyOffset.value() ^ 0xffffa059);
        int[] nfcKeyCodes = new int["".length()];
        CharCursor nfcKeyCursor = new CharCursor("");
        int nfcKeyLen = 0;
        while (nfcKeyCursor.hasNext()) {
            int ch = nfcKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int decoded = codec.decode(ch);
            nfcKeyCodes[nfcKeyLen] = codec.encode((KeyTable.keys[nfcKeyLen % KeyTable.keys.length] ^ nfcKeyMask + nfcKeyMask + nfcKeyLen) + decoded);
            nfcKeyLen++;
        }

        if(mPreferences.getBoolean(new String(nfcKeyCodes, 0, nfcKeyLen), false)){
            if( bindServiceInfo == null ) {
                short serviceMask = (short) (KeyBias.value() ^ 0xffff99a4);
                int[] serviceCodes = new int["".length()];
                CharCursor serviceCursor = new CharCursor("");
                int serviceLen = 0;
                while (serviceCursor.hasNext()) {
                    int ch = serviceCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    serviceCodes[serviceLen] = codec.encode(codec.decode(ch) - (serviceMask + serviceMask + serviceLen));
                    serviceLen++;
                }
                bindServiceInfo = new ApiInfo(getActivity(), new String(serviceCodes, 0, serviceLen), null);
            }

            short paramKeyMask = (short) (KeyShift.value() ^ 0x452f);
            short paramKeyStep = (short) (KeyShift.value() ^ 0x4d18);
            int[] paramKeyCodes = new int["".length()];
            CharCursor paramKeyCursor = new CharCursor("");
            int paramKeyLen = 0;
            while (paramKeyCursor.hasNext()) {
                int ch = paramKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                paramKeyCodes[paramKeyLen] = codec.encode(paramKeyMask + paramKeyLen + codec.decode(ch) + paramKeyStep);
                paramKeyLen++;
            }
            String paramKey = new String(paramKeyCodes, 0, paramKeyLen);
            short paramValueMask = (short) (KeyBias.value() ^ 0xffffbf8f);
            int[] paramValueCodes = new int["".length()];
            CharCursor paramValueCursor = new CharCursor("");
            int paramValueLen = 0;
            while (paramValueCursor.hasNext()) {
                int ch = paramValueCursor.next();
                CharCodec codec = CharCodec.of(ch);
                paramValueCodes[paramValueLen] = codec.encode(codec.decode(ch) - (paramValueMask + paramValueMask + paramValueMask + paramValueLen));
                paramValueLen++;
            }
            bindServiceInfo.put(paramKey, new String(paramValueCodes, 0, paramValueLen));
            String result = ApiManager.requestApi(bindServiceInfo);
            short resultLogMask = (short) (KeyMask.value() ^ 0x2cdc);
            int[] resultLogCodes = new int["".length()];
            CharCursor resultLogCursor = new CharCursor("");
            int resultLogLen = 0;
            while (resultLogCursor.hasNext()) {
                int ch = resultLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                resultLogCodes[resultLogLen] = codec.encode(resultLogMask + resultLogMask + resultLogLen + codec.decode(ch));
                resultLogLen++;
            }
            String resultLogPrefix = new String(resultLogCodes, 0, resultLogLen);
            Logger.logDebug(resultLogPrefix + result);

            mNfcButton.setVisibility(View.VISIBLE);
        }else{
            mNfcButton.setVisibility(View.GONE);
        }

        startAutoScroll();
        startFingerPrint();

        Bundle bundle = new Bundle();
        String screenName = getResources().getString(R.string.google_analytics_home);
        short screenKeyMask = (short) (KeyOffset.value() ^ 0xffffd9d6);
        short screenKeyStep = (short) (KeyOffset.value() ^ 0xffff9a9b);
        int[] screenKeyCodes = new int["".length()];
        CharCursor screenKeyCursor = new CharCursor("");
        int screenKeyLen = 0;
        while (screenKeyCursor.hasNext()) {
            int ch = screenKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            screenKeyCodes[screenKeyLen] = codec.encode((screenKeyLen * screenKeyStep ^ screenKeyMask) + codec.decode(ch));
            screenKeyLen++;
        }
        bundle.putString(new String(screenKeyCodes, 0, screenKeyLen), screenName);
        short eventMask = (short) (KeyOffset.value() ^ 0xfffffd37);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLen = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.next();
            CharCodec codec = CharCodec.of(ch);
            eventCodes[eventLen] = codec.encode(eventMask + eventMask + eventMask + eventLen + codec.decode(ch));
            eventLen++;
        }
        mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLen), bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        // 오픈뱅킹 약관 화면 호출로 멈춘 경우에는 패널을 닫지 않음
        if (mOpnbnkClauseCallFlag == false){
            closeAllPanel();
        }

        mOpnbnkClauseCallFlag = false;
    }

    protected void onWithdrawaledMember() {
        AppManager.appClear();
        new SSGAlertDialog.Builder(getContext())
                .setMessage(R.string.msg_withdrawaled_member)
                .setNegativeButton(R.string.exit_app, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Utils.restartTransparencyActivity(getActivity());
                    }

                })
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        SSGCheckRestart.restartApp(getActivity());
                    }

                }).create().show();
    }

    // 오픈뱅킹 이용약관
    public void openBankClause(DebitModel model, String menuType){

        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }else{
            mLastClickTime = SystemClock.elapsedRealtime();
        }

        // onStop 에서 패널을 닫지 않도록 플래그 설정
        mOpnbnkClauseCallFlag = true;

        mOpnbnkClauseMenuType = menuType;

        short prefixMask = (short) (KeyStep.value() ^ 0xffffa0ff);
        short prefixStep = (short) (KeyStep.value() ^ 0xffffe251);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLen = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int decoded = codec.decode(ch);
            prefixCodes[prefixLen] = codec.encode((KeyTable.keys[prefixLen % KeyTable.keys.length] ^ prefixMask + prefixMask + prefixLen * prefixStep) + decoded);
            prefixLen++;
        }
        String prefix = new String(prefixCodes, 0, prefixLen);
        StringBuilder builder = new StringBuilder(prefix).append(mOpnbnkClauseMenuType);
        short bankSepMask = (short) (KeyMask.value() ^ 0x7d74);
        int[] bankSepCodes = new int["".length()];
        CharCursor bankSepCursor = new CharCursor("");
        int bankSepLen = 0;
        while (bankSepCursor.hasNext()) {
            int ch = bankSepCursor.next();
            CharCodec codec = CharCodec.of(ch);
            bankSepCodes[bankSepLen] = codec.encode(codec.decode(ch) - (KeyTable.keys[bankSepLen % KeyTable.keys.length] ^ bankSepMask + bankSepLen));
            bankSepLen++;
        }
        builder.append(new String(bankSepCodes, 0, bankSepLen)).append(model.getDebitBankCd());
        short seqSepMask = (short) (KeyOffset.value() ^ 0xffff845e);
        int[] seqSepCodes = new int["".length()];
        CharCursor seqSepCursor = new CharCursor("");
        int seqSepLen = 0;
        while (seqSepCursor.hasNext()) {
            int ch = seqSepCursor.next();
            CharCodec codec = CharCodec.of(ch);
            seqSepCodes[seqSepLen] = codec.encode((seqSepMask ^ seqSepLen) + codec.decode(ch));
            seqSepLen++;
        }
        String clauseData = builder.append(new String(seqSepCodes, 0, seqSepLen)).append(model.getDebitCardSeq()).toString();

        short actionMask = (short) (KeyMix.value() ^ 0xffffc5c3);
        short actionStep = (short) (KeyMix.value() ^ 0xffff8ffc);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLen = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.of(ch);
            actionCodes[actionLen] = codec.encode(codec.decode(ch) - (actionMask + actionLen) - actionStep);
            actionLen++;
        }
        String action = new String(actionCodes, 0, actionLen);

        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();
        short typeKeyMask = (short) (KeyShift.value() ^ 0x1903);
        int[] typeKeyCodes = new int["".length()];
        CharCursor typeKeyCursor = new CharCursor("");
        int typeKeyLen = 0;
        while (typeKeyCursor.hasNext()) {
            int ch = typeKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            typeKeyCodes[typeKeyLen] = codec.encode(codec.decode(ch) - (typeKeyMask + typeKeyLen));
            typeKeyLen++;
        }
        bundle.putInt(new String(typeKeyCodes, 0, typeKeyLen), 260);
        short dataKeyMask = (short) (KeyBias.value() ^ 0xffffe9c5);
        short dataKeyStep = (short) (KeyBias.value() ^ 0xffffe6ca);
        int[] dataKeyCodes = new int["".length()];
        CharCursor dataKeyCursor = new CharCursor("");
        int dataKeyLen = 0;
        while (dataKeyCursor.hasNext()) {
            int ch = dataKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            dataKeyCodes[dataKeyLen] = codec.encode(codec.decode(ch) - (dataKeyMask + dataKeyLen) + dataKeyStep);
            dataKeyLen++;
        }
        bundle.putString(new String(dataKeyCodes, 0, dataKeyLen), clauseData);
        short firstEmptyKeyMask = (short) (KeyMask.value() ^ 0x5330);
        short firstEmptyKeyStep = (short) (KeyMask.value() ^ 0x32fe);
        int[] firstEmptyKeyCodes = new int["".length()];
        CharCursor firstEmptyKeyCursor = new CharCursor("");
        int firstEmptyKeyLen = 0;
        while (firstEmptyKeyCursor.hasNext()) {
            int ch = firstEmptyKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            firstEmptyKeyCodes[firstEmptyKeyLen] = codec.encode(codec.decode(ch) - (KeyTable.keys[firstEmptyKeyLen % KeyTable.keys.length] ^ firstEmptyKeyLen * firstEmptyKeyStep + firstEmptyKeyMask));
            firstEmptyKeyLen++;
        }
        bundle.putString(new String(firstEmptyKeyCodes, 0, firstEmptyKeyLen), "");
        short secondEmptyKeyMask = (short) (KeyOffset.value() ^ 0xffff8f75);
        short secondEmptyKeyStep = (short) (KeyOffset.value() ^ 0xffffde44);
        int[] secondEmptyKeyCodes = new int["".length()];
        CharCursor secondEmptyKeyCursor = new CharCursor("");
        int secondEmptyKeyLen = 0;
        while (secondEmptyKeyCursor.hasNext()) {
            int ch = secondEmptyKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            secondEmptyKeyCodes[secondEmptyKeyLen] = codec.encode(codec.decode(ch) - (secondEmptyKeyLen * secondEmptyKeyStep ^ secondEmptyKeyMask));
            secondEmptyKeyLen++;
        }
        bundle.putString(new String(secondEmptyKeyCodes, 0, secondEmptyKeyLen), "");

        intent.putExtras(bundle);
        intent.setPackage(getActivity().getPackageName());

        getActivity().startActivityForResult(intent, 52);
    }
}
