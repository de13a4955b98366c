package com.minolio.serviceapp.android.egiftcertificate.wallet;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import com.android.volley.RequestQueue;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitRemittanceModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EmPopupModel;
import com.minolio.serviceapp.android.egiftcertificate.config.NotificationServiceManager;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.CreditCardPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.SSGMoneyPanel;
import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedBase;
import integrity.SeedPool;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import integrity.SeedStore;
import integrity.SeedTable;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener,
        BarcodePanel.onBarcodePanelListener {

    private OnWalletListener mWalletListener;

    // Presentation layer
    private SSGProgressDialog mProgress;

    private SSGMoneyPanel mTopPanel;
    private CreditCardPanel mMiddlePanel;
    private DebitPanel mBottomPanel;

    // Business layer
    private RequestQueue mRequestQueue;

    // Data layer
    private SecurePreferences mPreferences;

    // App data
    private ArrayList<EmPopupModel> mExitList;
    private String mPwdTokenNo;

    public String mOpnbnkClauseMenuType;
    private boolean bCheckPassword=false;

    private DebitRemittanceModel mDebitRemittanceModel;

    private long mBackKeyPressedTime;
    // Flag
    private boolean mNotiPermissonAlert;

    private Handler mHandler;

    // Buzzvil
    private boolean mBuzzvilRefreshFlag;
    private boolean mBuzzvilAdsFlag;

    /**
     * buzzvilAds Flag true : call refresh  of buzvill , false : none call
     */
    public void callbuzzvilAds() {
        if(mBuzzvilAdsFlag){
            sendMessage(393217);
        }
    }
    /**
     * call refresh  of buzvill
     */
    public void callBuzzvilRefresh(){
        short logKey = (short) (RandomSource.seed() ^ 0x199d);
        short logStep = (short) (RandomSource.seed() ^ 0x47b);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logIndex = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logIndex] = codec.charOf((logIndex * logStep ^ logKey) + codec.codeOf(ch));
            logIndex++;
        }
        Logger.logDebug(new String(logCodes, 0, logIndex));
        if (mProgress!=null) mProgress.show();
        mBuzzvilRefreshFlag=true;
        sendMessage(393217);
    }

    /**
     * call buzziVil url(impressionUrl) save with server
     */
    public void callImpressionUrl(String impressionUrl) {
        short logKey = (short) (RandomSource.seed() ^ 0x69b4);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logIndex = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logIndex] = codec.charOf(logKey + logKey + logKey + logIndex + codec.codeOf(ch));
            logIndex++;
        }
        String logPrefix = new String(logCodes, 0, logIndex);
        Logger.logDebug(logPrefix + (impressionUrl));
        //활성된 화면에서만 응답
        if (mWalletListener.onBuzzvilCheckVisible() && !TextUtils.isEmpty(impressionUrl)) {
            Bundle bundle = new Bundle();
            short bundleKey = (short) (SeedState.seed() ^ 0xffffba88);
            short bundleStep = (short) (SeedState.seed() ^ 0xffffb3d1);
            int[] keyCodes = new int["".length()];
            CharCursor keyCursor = new CharCursor("");
            int keyIndex = 0;
            while (keyCursor.hasNext()) {
                int ch = keyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.codeOf(ch);
                keyCodes[keyIndex] = codec.charOf((KeyTable.KEYS[keyIndex % KeyTable.KEYS.length] ^ bundleKey + bundleKey + keyIndex * bundleStep) + code);
                keyIndex++;
            }
            bundle.putString(new String(keyCodes, 0, keyIndex), impressionUrl);
            sendMessage(393218, bundle);
        }
    }


    /**
     * <pre class="prettyprint">
     * Override onActivityResult
     * Usually use startActivityForResult and finish() or onBackPressed()
     * </pre>
     */
    public void callOnActivityResult(int requestCode, int resultCode, Intent data) {
        bCheckPassword=true;
        Bundle data0 = data.getExtras();

        short tokenLogKey = (short) (SeedState.seed() ^ 0xffff9402);
        int[] tokenLogCodes = new int["".length()];
        CharCursor tokenLogCursor = new CharCursor("");
        int tokenLogIndex = 0;
        while (tokenLogCursor.hasNext()) {
            int ch = tokenLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            tokenLogCodes[tokenLogIndex] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[tokenLogIndex % KeyTable.KEYS.length] ^ tokenLogKey + tokenLogIndex));
            tokenLogIndex++;
        }
        String tokenLogPrefix = new String(tokenLogCodes, 0, tokenLogIndex);

        short tokenNameKey = (short) (SeedRegistry.seed() ^ 0xffffef18);
        int[] tokenNameCodes = new int["".length()];
        CharCursor tokenNameCursor = new CharCursor("");
        int tokenNameIndex = 0;
        while (tokenNameCursor.hasNext()) {
            int ch = tokenNameCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            tokenNameCodes[tokenNameIndex] = codec.charOf((tokenNameKey ^ tokenNameIndex) + codec.codeOf(ch));
            tokenNameIndex++;
        }
        String tokenName = new String(tokenNameCodes, 0, tokenNameIndex);

        short passwordKey = (short) (SeedTable.seed() ^ 0x15fa);
        short passwordShift = (short) (SeedTable.seed() ^ 0x47e0);
        int[] passwordCodes = new int["".length()];
        CharCursor passwordCursor = new CharCursor("");
        int passwordIndex = 0;
        while (passwordCursor.hasNext()) {
            int ch = passwordCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            passwordCodes[passwordIndex] = codec.charOf(codec.codeOf(ch) - (passwordKey + passwordIndex) - passwordShift);
            passwordIndex++;
        }
        String passwordMenuType = new String(passwordCodes, 0, passwordIndex);

        short agreeKey = (short) (SeedBase.seed() ^ 0x6c68);
        int[] agreeCodes = new int["".length()];
        CharCursor agreeCursor = new CharCursor("");
        int agreeIndex = 0;
        while (agreeCursor.hasNext()) {
            int ch = agreeCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            agreeCodes[agreeIndex] = codec.charOf(codec.codeOf(ch) - (agreeKey + agreeIndex));
            agreeIndex++;
        }
        String opnbnkClauseAgreeYn = new String(agreeCodes, 0, agreeIndex);

        short historyKey = (short) (SeedRegistry.seed() ^ 0xffff831e);
        short historyShift = (short) (SeedRegistry.seed() ^ 0xffffad39);
        int[] historyCodes = new int["".length()];
        CharCursor historyCursor = new CharCursor("");
        int historyIndex = 0;
        while (historyCursor.hasNext()) {
            int ch = historyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            historyCodes[historyIndex] = codec.charOf(codec.codeOf(ch) - (historyKey + historyIndex) + historyShift);
            historyIndex++;
        }
        String historyMenuType =  new String(historyCodes, 0, historyIndex);

        short sendKey = (short) (SeedStore.seed() ^ 0xffffc4db);
        short sendStep = (short) (SeedStore.seed() ^ 0xffffa1b1);
        int[] sendCodes = new int["".length()];
        CharCursor sendCursor = new CharCursor("");
        int sendIndex = 0;
        while (sendCursor.hasNext()) {
            int ch = sendCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            sendCodes[sendIndex] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[sendIndex % KeyTable.KEYS.length] ^ sendIndex * sendStep + sendKey));
            sendIndex++;
        }
        String sendMenuType = new String(sendCodes, 0, sendIndex);

        switch(requestCode)
        {
            case 24:
                AppManager.setShowBarcodeTime(System.currentTimeMillis());
                toggleTopPanel();
                break;
            case 25:
                AppManager.setShowBarcodeTime(System.currentTimeMillis());
                toggleMiddlePanel();
                break;
            case 26:
                AppManager.setShowBarcodeTime(System.currentTimeMillis());
                mPwdTokenNo = data0.getString(tokenName);
                Logger.logDebug(tokenLogPrefix);
                mBottomPanel.updateCurrentItem();
                break;
            case 36:
                AppManager.setShowBarcodeTime(System.currentTimeMillis());
                mPwdTokenNo = data0.getString(tokenName);
                Logger.logDebug(tokenLogPrefix);
                mMiddlePanel.refreshPanelItem();
                break;
            case 44:
                sendLocation();
                break;
            case 47:
                AppManager.setShowBarcodeTime(System.currentTimeMillis());
                short actionKey = (short) (SeedTable.seed() ^ 0x620e);
                int[] actionCodes = new int["".length()];
                CharCursor actionCursor = new CharCursor("");
                int actionIndex = 0;
                while (actionCursor.hasNext()) {
                    int ch = actionCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    actionCodes[actionIndex] = codec.charOf(actionKey + actionIndex + codec.codeOf(ch));
                    actionIndex++;
                }
                Intent intent = new Intent(new String(actionCodes, 0, actionIndex));
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
                break;
            case 52:
                if (resultCode == Activity.RESULT_OK) {
                    mBottomPanel.getCurrentPanelItem().getDebitModel().setOpnbnkClauseAgreeYn(opnbnkClauseAgreeYn);
                    if (passwordMenuType.equals(mOpnbnkClauseMenuType)) {// 비밀번호 등록
                        checkPassword(26);
                    } else if (sendMenuType.equals(mOpnbnkClauseMenuType)) {// 송금하기
                        openbankSend(mBottomPanel.getCurrentPanelItem().getDebitModel(), sendMenuType);
                    } else if (historyMenuType.equals(mOpnbnkClauseMenuType)) {// 송금내역
                        checkPassword(54);
                    } else {
                        short balanceKey = (short) (RandomSource.seed() ^ 0x4ad0);
                        short balanceStep = (short) (RandomSource.seed() ^ 0x728f);
                        int[] balanceCodes = new int["".length()];
                        CharCursor balanceCursor = new CharCursor("");
                        int balanceIndex = 0;
                        while (balanceCursor.hasNext()) {
                            int ch = balanceCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            balanceCodes[balanceIndex] = codec.charOf(codec.codeOf(ch) - (balanceIndex * balanceStep ^ balanceKey));
                            balanceIndex++;
                        }
                        final String exchangeTypeConfirm = new String(balanceCodes, 0, balanceIndex);
                        if (exchangeTypeConfirm.equals(mOpnbnkClauseMenuType)) {// 잔액조회
                            requestBankBalance(mBottomPanel.getCurrentPanelItem().getDebitModel().getDebitCardSeq());
                        }
                    }
                }
                break;
            case 53:
                openbankSend(mBottomPanel.getCurrentPanelItem().getDebitModel(), sendMenuType);
                break;
            case 54:
                AppManager.setShowBarcodeTime(System.currentTimeMillis());
                openbankHistory(mBottomPanel.getCurrentPanelItem().getDebitModel(), historyMenuType);
                break;
            case 56:
                AppManager.setShowBarcodeTime(System.currentTimeMillis());
                openbankHistoryRemittance(mDebitRemittanceModel, historyMenuType);
                break;
            case 57:
                AppManager.setShowBarcodeTime(System.currentTimeMillis());
                mPwdTokenNo = data0.getString(tokenName);
                Logger.logDebug(tokenLogPrefix);
                mTopPanel.requestBarcodeFromCard();
                break;
            case 62:
                if (resultCode == Activity.RESULT_OK) {
                    mDebitRemittanceModel.setOpnbnkClauseAgreeYn(opnbnkClauseAgreeYn);
                    onRestart();
                    if (passwordMenuType.equals(mOpnbnkClauseMenuType)) {// 비밀번호 등록
                        checkPasswordRemittance(56, mDebitRemittanceModel);
                    } else if (sendMenuType.equals(mOpnbnkClauseMenuType)) {// 송금하기
                        openbankSendRemittance(mDebitRemittanceModel, sendMenuType);
                    } else if (historyMenuType.equals(mOpnbnkClauseMenuType)) {// 송금내역
                        checkPasswordRemittance(56, mDebitRemittanceModel);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void callRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
            case 4:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    checkLocation();
                }
                break;
            case 19:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    zeroPayStart();
                }
                break;
            case 25:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    new NotificationServiceManager(getActivity(), 1);
                } else {
                    short prefKey = (short) (SeedBase.seed() ^ 0x2607);
                    short prefShift = (short) (SeedBase.seed() ^ 0x2744);
                    int[] prefCodes = new int["".length()];
                    CharCursor prefCursor = new CharCursor("");
                    int prefIndex = 0;
                    while (prefCursor.hasNext()) {
                        int ch = prefCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        prefCodes[prefIndex] = codec.charOf(prefKey + prefIndex + codec.codeOf(ch) - prefShift);
                        prefIndex++;
                    }
                    final String keyTitle = new String(prefCodes, 0, prefIndex);

                    short defaultKey = (short) (RandomSource.seed() ^ 0x3ad8);
                    int[] defaultCodes = new int["".length()];
                    CharCursor defaultCursor = new CharCursor("");
                    int defaultIndex = 0;
                    while (defaultCursor.hasNext()) {
                        int ch = defaultCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        defaultCodes[defaultIndex] = codec.charOf(codec.codeOf(ch) - (defaultKey ^ defaultIndex));
                        defaultIndex++;
                    }
                    String value = new String(defaultCodes, 0, defaultIndex);

                    // Show the settings prompt only once
                    if (mPreferences.getString(keyTitle, value).equals(value)) {
                        SecurePreferences.Editor editor = mPreferences.edit();
                        short shownKey = (short) (SeedRegistry.seed() ^ 0xffff8763);
                        int[] shownCodes = new int["".length()];
                        CharCursor shownCursor = new CharCursor("");
                        int shownIndex = 0;
                        while (shownCursor.hasNext()) {
                            int ch = shownCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int code = codec.codeOf(ch);
                            shownCodes[shownIndex] = codec.charOf((KeyTable.KEYS[shownIndex % KeyTable.KEYS.length] ^ shownKey + shownKey + shownIndex) + code);
                            shownIndex++;
                        }
                        editor.putString(keyTitle, new String(shownCodes, 0, shownIndex)).commit();
                        new SSGAlertDialog.Builder(getActivity()).setMessage(
                                getResources().getString(R.string.wallet_notification_permission))
                                .setNegativeButton(R.string.negative_text,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {}
                                        })
                                .setPositiveButton(R.string.setting,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                WalletFragment.this.goNotificationSetting();
                                            }
                                        }).create().show();
                    }
                }
                mNotiPermissonAlert = false;
                break;
            default:
                break;
        }
    }


    /**
     * <pre class="prettyprint">
     * Override onBackPressed
     * </pre>
     */
    public void callOnBackPressed() {
        if (mExitList != null && mExitList.size() > 0) {
            exitPopupList(mExitList.get(0));
        } else {
            long gap = System.currentTimeMillis();
            if ((5000L) < (gap - mBackKeyPressedTime)) {
                mBackKeyPressedTime = gap;
                SSGToast.showResourceToast(getActivity(), R.string.exitAppMassage, Toast.LENGTH_SHORT);
            } else {
                SSGToast.cancelToast();
                // 백그라운드 종료시 V3 런처 서비스 종료
                if (AppManager.isRunV3()) {
                    AppManager.stopV3MobilePlus();
                }
                removeLocation();
                getActivity().finish();
            }
        }
    }

    public void checkFidoAuth() {

    }

    @Override
    public void cancelBarcodeRequest() {
        short tagKey = (short) (SeedPool.seed() ^ 0xffffac02);
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagIndex = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            tagCodes[tagIndex] = codec.charOf(codec.codeOf(ch) - (tagKey + tagKey + tagIndex));
            tagIndex++;
        }
        mRequestQueue.cancelAll(new String(tagCodes, 0, tagIndex));
        mHandler.removeMessages(327687);
        mHandler.removeMessages(327688);
    }

}
