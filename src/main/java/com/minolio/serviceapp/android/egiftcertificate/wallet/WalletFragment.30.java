package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EmPopupModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NewPopupModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.CreditCardPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.SSGMoneyPanel;

import java.util.ArrayList;

import codec.AlphaSeed;
import codec.BetaSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.DeltaSeed;
import codec.EpsilonSeed;
import codec.EtaSeed;
import codec.GammaSeed;
import codec.KeyTable;
import codec.ThetaSeed;
import codec.ZetaSeed;

public class WalletFragment extends LockFragment
        implements ResultCode,
        View.OnClickListener,
        OnPanelListener,
        BarcodePanel.onBarcodePanelListener {
    private SSGMoneyPanel mTopPanel;
    private CreditCardPanel mMiddlePanel;
    private DebitPanel mBottomPanel;

    private BannerPanel mBannerPanel;

    private ArrayList<CardModel> mCards;
    private ArrayList<DebitModel> mDebits;
    private ArrayList<EmPopupModel> mForceList;
    private boolean forcePopupListFlag;
    private boolean mateAuthFlag;

    private ArrayList<EmPopupModel> mEventList;
    private boolean eventPopupListFlag;

    private String mLocationType;
    private String mDelegateBarcodeNo;

    public boolean mFirstSetup;

    private String mAppToAppYn;
    private String mPwdinvalidTimeYn;
    private int mAppToAppCardIdx;

    private String mBuzzvilAdsYn;
    private boolean mBuzzvilAdsFlag;

    private String mMobileCardDelYn;
    private String mMobileCardDelMsg;
    private boolean mobileDelFlag;

    private String mSsgCardYn;
    private String mSsgCardMsg;
    private boolean ssgCardPopupFlag;

    private boolean pwdPopupFlag;
    private boolean emPopupFlag;
    private boolean newPopupFlag;

    private int mSsgCardPupupSelect;

    private SecurePreferences mPreferences;
    private ArrayList<LifeMenuModel> mMainTxtList;
    private ArrayList<EmPopupModel> mExitList;
    private String availablePrice;

    private OnWalletListener mWalletListener;

    protected void drawWalletDataPanel(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // Bundle keys, preference keys and log texts are decoded at runtime.
        short debitKeySeed = (short) (ZetaSeed.seed() ^ 0xffffce2a);
        short debitKeyStep = (short) (ZetaSeed.seed() ^ 0xffff9de0);
        int[] debitKeyCodes = new int["".length()];
        CharCursor debitKeyCursor = new CharCursor("");
        int debitKeyLen = 0;
        while (debitKeyCursor.hasNext()) {
            int ch = debitKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            debitKeyCodes[debitKeyLen] = codec.encode(codec.decode(ch) - (debitKeySeed + debitKeyLen) + debitKeyStep);
            debitKeyLen++;
        }
        String debitListKey = new String(debitKeyCodes, 0, debitKeyLen);
        if (bundle.containsKey(debitListKey)) {

            mDebits = bundle.getParcelableArrayList(debitListKey);
            mBottomPanel.setDebits(mDebits);
            if (mDebits.size() > 0 && mDebits.size() == mBottomPanel.getCurrentPage()) {
                setBottomPanelPageInit();
            }
        }

        short elapsedSeed = (short) (ThetaSeed.seed() ^ 0x54cf);
        short elapsedStep = (short) (ThetaSeed.seed() ^ 0x7926);
        int[] elapsedCodes = new int["".length()];
        CharCursor elapsedCursor = new CharCursor("");
        int elapsedLen = 0;
        while (elapsedCursor.hasNext()) {
            int ch = elapsedCursor.next();
            CharCodec codec = CharCodec.of(ch);
            elapsedCodes[elapsedLen] = codec.encode(codec.decode(ch)
                    - (KeyTable.table[elapsedLen % KeyTable.table.length] ^ elapsedLen * elapsedStep + elapsedSeed));
            elapsedLen++;
        }
        String elapsedLogPrefix = new String(elapsedCodes, 0, elapsedLen);
        long endtime = System.currentTimeMillis() - ((WalletActivity) getActivity()).mStartTime;
        Logger.d(elapsedLogPrefix + endtime);
        onRequestRefresh();


        short forceKeySeed = (short) (EpsilonSeed.seed() ^ 0xffffde72);
        short forceKeyStep = (short) (EpsilonSeed.seed() ^ 0xffff9cc3);
        int[] forceKeyCodes = new int["".length()];
        CharCursor forceKeyCursor = new CharCursor("");
        int forceKeyLen = 0;
        while (forceKeyCursor.hasNext()) {
            int ch = forceKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            forceKeyCodes[forceKeyLen] = codec.encode(codec.decode(ch) - (forceKeyLen * forceKeyStep ^ forceKeySeed));
            forceKeyLen++;
        }
        String forceListKey = new String(forceKeyCodes, 0, forceKeyLen);
        if (bundle.containsKey(forceListKey) && !forcePopupListFlag) {
            short forceLogSeed = (short) (EpsilonSeed.seed() ^ 0xffff867c);
            int[] forceLogCodes = new int["".length()];
            CharCursor forceLogCursor = new CharCursor("");
            int forceLogLen = 0;
            while (forceLogCursor.hasNext()) {
                int ch = forceLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                forceLogCodes[forceLogLen] = codec.encode(forceLogSeed + forceLogLen + codec.decode(ch));
                forceLogLen++;
            }
            Logger.d(new String(forceLogCodes, 0, forceLogLen));
            mForceList = bundle.getParcelableArrayList(forceListKey);
            if (mForceList.size() > 0) {
                EmPopupModel info = mForceList.get(0);
                if (!forcePopupListFlag) {
                    forcePopupList(info);
                }
            }
        }

        short mateKeySeed = (short) (AlphaSeed.seed() ^ 0xffff970c);
        short mateKeyStep = (short) (AlphaSeed.seed() ^ 0xffffb20b);
        int[] mateKeyCodes = new int["".length()];
        CharCursor mateKeyCursor = new CharCursor("");
        int mateKeyLen = 0;
        while (mateKeyCursor.hasNext()) {
            int ch = mateKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            mateKeyCodes[mateKeyLen] = codec.encode(mateKeySeed + mateKeyLen + codec.decode(ch) - mateKeyStep);
            mateKeyLen++;
        }
        String mateAuthPrefKey = new String(mateKeyCodes, 0, mateKeyLen);
        short resetSeed = (short) (GammaSeed.seed() ^ 0xfffffac7);
        int[] resetCodes = new int["".length()];
        CharCursor resetCursor = new CharCursor("");
        int resetLen = 0;
        while (resetCursor.hasNext()) {
            int ch = resetCursor.next();
            CharCodec codec = CharCodec.of(ch);
            resetCodes[resetLen] = codec.encode(codec.decode(ch) - (resetSeed ^ resetLen));
            resetLen++;
        }
        String resetValue = new String(resetCodes, 0, resetLen);
        String mateAuthValue = mPreferences.getString(mateAuthPrefKey, resetValue);
        short mateValueSeed = (short) (DeltaSeed.seed() ^ 0xfffface4);
        int[] mateValueCodes = new int["".length()];
        CharCursor mateValueCursor = new CharCursor("");
        int mateValueLen = 0;
        while (mateValueCursor.hasNext()) {
            int ch = mateValueCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.decode(ch);
            mateValueCodes[mateValueLen] = codec.encode(
                    (KeyTable.table[mateValueLen % KeyTable.table.length] ^ mateValueSeed + mateValueSeed + mateValueLen) + code);
            mateValueLen++;
        }
        boolean visitMateAuthCheck = mateAuthValue.equals(new String(mateValueCodes, 0, mateValueLen));
        if (visitMateAuthCheck && !forcePopupListFlag && !mateAuthFlag) {
            if (((WalletActivity) getActivity()).mNoticationType != 1102) {
                mateAuthFlag = true;
                SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getContext());
                builder.setMessage(R.string.config_text_emp_mate_agree_alert)
                        .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        short actionSeed = (short) (EpsilonSeed.seed() ^ 0xffffa32f);
                        int[] actionCodes = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLen = 0;
                        while (actionCursor.hasNext()) {
                            int ch = actionCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            actionCodes[actionLen] = codec.encode(codec.decode(ch)
                                    - (KeyTable.table[actionLen % KeyTable.table.length] ^ actionSeed + actionLen));
                            actionLen++;
                        }
                        String intent_action = new String(actionCodes, 0, actionLen);
                        Intent intent = new Intent(intent_action);

                        short extraSeed = (short) (ThetaSeed.seed() ^ 0x616c);
                        int[] extraCodes = new int["".length()];
                        CharCursor extraCursor = new CharCursor("");
                        int extraLen = 0;
                        while (extraCursor.hasNext()) {
                            int ch = extraCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            extraCodes[extraLen] = codec.encode((extraSeed ^ extraLen) + codec.decode(ch));
                            extraLen++;
                        }
                        intent.putExtra(new String(extraCodes, 0, extraLen), 148);

                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                    }
                }).create().show();
            }
        }

        short activeSeed = (short) (BetaSeed.seed() ^ 0x4e53);
        int[] activeCodes = new int["".length()];
        CharCursor activeCursor = new CharCursor("");
        int activeLen = 0;
        while (activeCursor.hasNext()) {
            int ch = activeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            activeCodes[activeLen] = codec.encode(codec.decode(ch) - (activeSeed + activeSeed + activeLen));
            activeLen++;
        }
        String activeYn = new String(activeCodes, 0, activeLen);
        if (activeYn.equals(mMobileCardDelYn) && !forcePopupListFlag && !mateAuthFlag) {
            if (mobileDelFlag || ((WalletActivity) getActivity()).mNoticationType == 1102) {
            } else {
                mobileDelFlag = true;
                SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getContext());
                builder.setMessage(mMobileCardDelMsg)
                        .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
            }
        }

        if (activeYn.equals(mSsgCardYn) && !forcePopupListFlag && !mateAuthFlag && !mobileDelFlag && !ssgCardPopupFlag) {
            if (((WalletActivity) getActivity()).mNoticationType == 1102) {
            } else {
                ssgCardPopupFlag = true;
                SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getContext());
                builder.setMessage(mSsgCardMsg)
                        .setNegativeButton(R.string.no_01, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mSsgCardPupupSelect = 0;
                                WalletFragment.this.sendMessage(327704);
                            }
                        }).setPositiveButton(R.string.yes_01, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSsgCardPupupSelect = 1;
                        WalletFragment.this.sendMessage(327704);
                    }
                }).create().show();
            }
        }

        short newKeySeed = (short) (GammaSeed.seed() ^ 0xffffb35e);
        short newKeyStep = (short) (GammaSeed.seed() ^ 0xffffbd06);
        int[] newKeyCodes = new int["".length()];
        CharCursor newKeyCursor = new CharCursor("");
        int newKeyLen = 0;
        while (newKeyCursor.hasNext()) {
            int ch = newKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            newKeyCodes[newKeyLen] = codec.encode(newKeySeed + newKeyLen + codec.decode(ch) + newKeyStep);
            newKeyLen++;
        }
        String newPopupKey = new String(newKeyCodes, 0, newKeyLen);
        if (bundle.containsKey(newPopupKey)) {
            short newPrefSeed = (short) (AlphaSeed.seed() ^ 0xffff9606);
            int[] newPrefCodes = new int["".length()];
            CharCursor newPrefCursor = new CharCursor("");
            int newPrefLen = 0;
            while (newPrefCursor.hasNext()) {
                int ch = newPrefCursor.next();
                CharCodec codec = CharCodec.of(ch);
                newPrefCodes[newPrefLen] = codec.encode(codec.decode(ch) - (newPrefSeed + newPrefSeed + newPrefSeed + newPrefLen));
                newPrefLen++;
            }
            String newPopupPrefKey = new String(newPrefCodes, 0, newPrefLen);
            if (activeYn.equals(mPreferences.getString(newPopupPrefKey, resetValue))) {
                if (!forcePopupListFlag && !mateAuthFlag && !ssgCardPopupFlag && !mobileDelFlag) {
                    if (((WalletActivity) getActivity()).mNoticationType == 1102) {
                    } else {
                        SecurePreferences.Editor prefs = AppManager.getPreferece().edit();
                        prefs.putString(newPopupPrefKey, resetValue);
                        prefs.commit();
                        NewPopupModel info = bundle.getParcelable(newPopupKey);
                        if (!newPopupFlag) {
                            newPopup(info);
                        }
                    }
                }
            }
        }

        if (activeYn.equals(mPwdinvalidTimeYn) && !forcePopupListFlag && !mateAuthFlag && !ssgCardPopupFlag && !mobileDelFlag && !newPopupFlag) {
            if (((WalletActivity) getActivity()).mNoticationType == 1102) {
            } else {
                short pwdLogSeed = (short) (EpsilonSeed.seed() ^ 0xffff9424);
                int[] pwdLogCodes = new int["".length()];
                CharCursor pwdLogCursor = new CharCursor("");
                int pwdLogLen = 0;
                while (pwdLogCursor.hasNext()) {
                    int ch = pwdLogCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    pwdLogCodes[pwdLogLen] = codec.encode(pwdLogSeed + pwdLogSeed + pwdLogLen + codec.decode(ch));
                    pwdLogLen++;
                }
                Logger.d(new String(pwdLogCodes, 0, pwdLogLen));
                if (!pwdPopupFlag) {
                    pwdPopup();
                }
            }
        }

        short emKeySeed = (short) (ZetaSeed.seed() ^ 0xffffb083);
        short emKeyStep = (short) (ZetaSeed.seed() ^ 0xffffedee);
        int[] emKeyCodes = new int["".length()];
        CharCursor emKeyCursor = new CharCursor("");
        int emKeyLen = 0;
        while (emKeyCursor.hasNext()) {
            int ch = emKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            emKeyCodes[emKeyLen] = codec.encode((emKeyLen * emKeyStep ^ emKeySeed) + codec.decode(ch));
            emKeyLen++;
        }
        String emPopupKey = new String(emKeyCodes, 0, emKeyLen);
        boolean hasEmPopup = bundle.containsKey(emPopupKey);
        short fallbackSeed = (short) (EtaSeed.seed() ^ 0xc71);
        int[] fallbackCodes = new int["".length()];
        CharCursor fallbackCursor = new CharCursor("");
        int fallbackLen = 0;
        while (fallbackCursor.hasNext()) {
            int ch = fallbackCursor.next();
            CharCodec codec = CharCodec.of(ch);
            fallbackCodes[fallbackLen] = codec.encode(fallbackSeed + fallbackSeed + fallbackSeed + fallbackLen + codec.decode(ch));
            fallbackLen++;
        }
        String fallbackValue = new String(fallbackCodes, 0, fallbackLen);
        if (!hasEmPopup || forcePopupListFlag || mateAuthFlag || ssgCardPopupFlag || mobileDelFlag || newPopupFlag
                || pwdPopupFlag) {
        } else if (((WalletActivity) getActivity()).mNoticationType == 1102) {
        } else {
            short emLogSeed = (short) (DeltaSeed.seed() ^ 0xffff825f);
            short emLogStep = (short) (DeltaSeed.seed() ^ 0xffffd798);
            int[] emLogCodes = new int["".length()];
            CharCursor emLogCursor = new CharCursor("");
            int emLogLen = 0;
            while (emLogCursor.hasNext()) {
                int ch = emLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.decode(ch);
                emLogCodes[emLogLen] = codec.encode(
                        (KeyTable.table[emLogLen % KeyTable.table.length] ^ emLogSeed + emLogSeed + emLogLen * emLogStep) + code);
                emLogLen++;
            }
            Logger.d(new String(emLogCodes, 0, emLogLen));
            EmPopupModel info = bundle.getParcelable(emPopupKey);
            String popupId = info.getPopupId();
            short emPrefSeed = (short) (ZetaSeed.seed() ^ 0xfffffaa5);
            int[] emPrefCodes = new int["".length()];
            CharCursor emPrefCursor = new CharCursor("");
            int emPrefLen = 0;
            while (emPrefCursor.hasNext()) {
                int ch = emPrefCursor.next();
                CharCodec codec = CharCodec.of(ch);
                emPrefCodes[emPrefLen] = codec.encode(codec.decode(ch)
                        - (KeyTable.table[emPrefLen % KeyTable.table.length] ^ emPrefSeed + emPrefLen));
                emPrefLen++;
            }
            String visitEmPopUp = mPreferences.getString(new String(emPrefCodes, 0, emPrefLen), fallbackValue);
            if (!visitEmPopUp.equals(popupId) && !emPopupFlag) {
                emPopup(info);
            }
        }

        short eventKeySeed = (short) (DeltaSeed.seed() ^ 0xffffb117);
        int[] eventKeyCodes = new int["".length()];
        CharCursor eventKeyCursor = new CharCursor("");
        int eventKeyLen = 0;
        while (eventKeyCursor.hasNext()) {
            int ch = eventKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            eventKeyCodes[eventKeyLen] = codec.encode((eventKeySeed ^ eventKeyLen) + codec.decode(ch));
            eventKeyLen++;
        }
        String eventListKey = new String(eventKeyCodes, 0, eventKeyLen);
        if (bundle.containsKey(eventListKey)) {
            if (!forcePopupListFlag && !mateAuthFlag && !ssgCardPopupFlag && !mobileDelFlag && !newPopupFlag && !pwdPopupFlag && !emPopupFlag) {
                if (((WalletActivity) getActivity()).mNoticationType == 1102) {
                } else {
                    short eventLogSeed = (short) (GammaSeed.seed() ^ 0xffff80af);
                    short eventLogStep = (short) (GammaSeed.seed() ^ 0xffffb60c);
                    int[] eventLogCodes = new int["".length()];
                    CharCursor eventLogCursor = new CharCursor("");
                    int eventLogLen = 0;
                    while (eventLogCursor.hasNext()) {
                        int ch = eventLogCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        eventLogCodes[eventLogLen] = codec.encode(codec.decode(ch) - (eventLogSeed + eventLogLen) - eventLogStep);
                        eventLogLen++;
                    }
                    Logger.d(new String(eventLogCodes, 0, eventLogLen));
                    mEventList = bundle.getParcelableArrayList(eventListKey);
                    if (mEventList.size() > 0) {
                        EmPopupModel info = mEventList.get(0);
                        if (!eventPopupListFlag) {
                            eventPopupList(info);

                        }
                    }
                }
            }
        }

        newPopupFlag = false;

        short exitKeySeed = (short) (GammaSeed.seed() ^ 0xffff89d3);
        int[] exitKeyCodes = new int["".length()];
        CharCursor exitKeyCursor = new CharCursor("");
        int exitKeyLen = 0;
        while (exitKeyCursor.hasNext()) {
            int ch = exitKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            exitKeyCodes[exitKeyLen] = codec.encode(codec.decode(ch) - (exitKeySeed + exitKeyLen));
            exitKeyLen++;
        }
        String exitListKey = new String(exitKeyCodes, 0, exitKeyLen);
        if (bundle.containsKey(exitListKey)) {
            short exitLogSeed = (short) (DeltaSeed.seed() ^ 0xffff9394);
            short exitLogStep = (short) (DeltaSeed.seed() ^ 0xffffeac6);
            int[] exitLogCodes = new int["".length()];
            CharCursor exitLogCursor = new CharCursor("");
            int exitLogLen = 0;
            while (exitLogCursor.hasNext()) {
                int ch = exitLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                exitLogCodes[exitLogLen] = codec.encode(codec.decode(ch) - (exitLogSeed + exitLogLen) + exitLogStep);
                exitLogLen++;
            }
            Logger.d(new String(exitLogCodes, 0, exitLogLen));
            mExitList = bundle.getParcelableArrayList(exitListKey);
        }

        if (mMainTxtList != null && mMainTxtList.size() > 0) {
            mBannerPanel.setMainTxtVisibility(View.VISIBLE);
            String mainTxt = mMainTxtList.get(0).getMenuNm();
            mBannerPanel.setMainText(mainTxt);
        }

        short creditTypeSeed = (short) (ThetaSeed.seed() ^ 0x7589);
        short creditTypeStep = (short) (ThetaSeed.seed() ^ 0x5e9d);
        int[] creditTypeCodes = new int["".length()];
        CharCursor creditTypeCursor = new CharCursor("");
        int creditTypeLen = 0;
        while (creditTypeCursor.hasNext()) {
            int ch = creditTypeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            creditTypeCodes[creditTypeLen] = codec.encode(codec.decode(ch)
                    - (KeyTable.table[creditTypeLen % KeyTable.table.length] ^ creditTypeLen * creditTypeStep + creditTypeSeed));
            creditTypeLen++;
        }
        String creditCardType = new String(creditTypeCodes, 0, creditTypeLen);
        short topTypeSeed = (short) (GammaSeed.seed() ^ 0xfffff6da);
        short topTypeStep = (short) (GammaSeed.seed() ^ 0xffff98fe);
        int[] topTypeCodes = new int["".length()];
        CharCursor topTypeCursor = new CharCursor("");
        int topTypeLen = 0;
        while (topTypeCursor.hasNext()) {
            int ch = topTypeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            topTypeCodes[topTypeLen] = codec.encode(codec.decode(ch) - (topTypeLen * topTypeStep ^ topTypeSeed));
            topTypeLen++;
        }
        String topCardType = new String(topTypeCodes, 0, topTypeLen);

        // Opened from a home screen widget: show the card stored for that widget.
        if (((WalletActivity) getActivity()).mNoticationType == 1102) {
            short seqPrefixSeed = (short) (AlphaSeed.seed() ^ 0xffffff00);
            int[] seqPrefixCodes = new int["".length()];
            CharCursor seqPrefixCursor = new CharCursor("");
            int seqPrefixLen = 0;
            while (seqPrefixCursor.hasNext()) {
                int ch = seqPrefixCursor.next();
                CharCodec codec = CharCodec.of(ch);
                seqPrefixCodes[seqPrefixLen] = codec.encode(seqPrefixSeed + seqPrefixLen + codec.decode(ch));
                seqPrefixLen++;
            }
            String widgetSeqPrefix = new String(seqPrefixCodes, 0, seqPrefixLen);

            String cardSeq = mPreferences.getString(widgetSeqPrefix + ((WalletActivity) getActivity()).mWidgetId, "");

            short typePrefixSeed = (short) (EpsilonSeed.seed() ^ 0xffffe555);
            short typePrefixStep = (short) (EpsilonSeed.seed() ^ 0xffffdda9);
            int[] typePrefixCodes = new int["".length()];
            CharCursor typePrefixCursor = new CharCursor("");
            int typePrefixLen = 0;
            while (typePrefixCursor.hasNext()) {
                int ch = typePrefixCursor.next();
                CharCodec codec = CharCodec.of(ch);
                typePrefixCodes[typePrefixLen] = codec.encode(typePrefixSeed + typePrefixLen + codec.decode(ch) - typePrefixStep);
                typePrefixLen++;
            }
            String widgetTypePrefix = new String(typePrefixCodes, 0, typePrefixLen);

            String cardType = mPreferences.getString(widgetTypePrefix + ((WalletActivity) getActivity()).mWidgetId, "");

            short seqLogSeed = (short) (AlphaSeed.seed() ^ 0xffff9b7a);
            int[] seqLogCodes = new int["".length()];
            CharCursor seqLogCursor = new CharCursor("");
            int seqLogLen = 0;
            while (seqLogCursor.hasNext()) {
                int ch = seqLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                seqLogCodes[seqLogLen] = codec.encode(codec.decode(ch) - (seqLogSeed ^ seqLogLen));
                seqLogLen++;
            }
            Logger.d(new String(seqLogCodes, 0, seqLogLen) + cardSeq);
            short typeLogSeed = (short) (ZetaSeed.seed() ^ 0xfffff676);
            int[] typeLogCodes = new int["".length()];
            CharCursor typeLogCursor = new CharCursor("");
            int typeLogLen = 0;
            while (typeLogCursor.hasNext()) {
                int ch = typeLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.decode(ch);
                typeLogCodes[typeLogLen] = codec.encode(
                        (KeyTable.table[typeLogLen % KeyTable.table.length] ^ typeLogSeed + typeLogSeed + typeLogLen) + code);
                typeLogLen++;
            }
            Logger.d(new String(typeLogCodes, 0, typeLogLen) + cardType);

            if (topCardType.equals(cardType)) {
                toggleTopPanel();
                checkPassword(57);
            } else {
                boolean isCreditCard = creditCardType.equals(cardType);
                short typeTextSeed = (short) (AlphaSeed.seed() ^ 0xffff8c5a);
                int[] typeTextCodes = new int["".length()];
                CharCursor typeTextCursor = new CharCursor("");
                int typeTextLen = 0;
                while (typeTextCursor.hasNext()) {
                    int ch = typeTextCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    typeTextCodes[typeTextLen] = codec.encode(codec.decode(ch) - (typeTextSeed + typeTextSeed + typeTextLen));
                    typeTextLen++;
                }
                String widgetTypeTextPrefix = new String(typeTextCodes, 0, typeTextLen);
                if (isCreditCard) {
                    int selected = -1;
                    for (int i = 0; i < mCards.size(); i++) {
                        if (cardSeq.equals(mCards.get(i).getCardSeq())) {
                            selected = i;
                            break;
                        }
                    }
                    if (selected == -1) {
                        mPreferences.edit().putString(widgetSeqPrefix + ((WalletActivity) getActivity()).mWidgetId, "").commit();
                        mPreferences.edit().putString(widgetTypePrefix + ((WalletActivity) getActivity()).mWidgetId, topCardType).commit();
                        mPreferences.edit().putString(widgetTypeTextPrefix + ((WalletActivity) getActivity()).mWidgetId, getString(R.string.widget_ssg_money_str_02)).commit();
                        SecurePreferences.Editor editor = mPreferences.edit();
                        short extraPrefixSeed = (short) (BetaSeed.seed() ^ 0x1fd6);
                        short extraPrefixStep = (short) (BetaSeed.seed() ^ 0x714d);
                        int[] extraPrefixCodes = new int["".length()];
                        CharCursor extraPrefixCursor = new CharCursor("");
                        int extraPrefixLen = 0;
                        while (extraPrefixCursor.hasNext()) {
                            int ch = extraPrefixCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            extraPrefixCodes[extraPrefixLen] = codec.encode(extraPrefixSeed + extraPrefixLen + codec.decode(ch) + extraPrefixStep);
                            extraPrefixLen++;
                        }
                        String widgetExtraPrefix = new String(extraPrefixCodes, 0, extraPrefixLen);
                        editor.putString(widgetExtraPrefix + ((WalletActivity) getActivity()).mWidgetId, "").commit();
                        Utils.updateAllWidgets(getActivity());
                    } else {
                        toggleMiddlePanel();
                        mMiddlePanel.onPageSelected(selected);
                        mMiddlePanel.setCurrentPage(selected);
                        if (activeYn.equals(mCards.get(selected).getRegYn())) {
                            String reqType = mCards.get(selected).getReqType();
                            short reqTypeSeed = (short) (ThetaSeed.seed() ^ 0x551d);
                            int[] reqTypeCodes = new int["".length()];
                            CharCursor reqTypeCursor = new CharCursor("");
                            int reqTypeLen = 0;
                            while (reqTypeCursor.hasNext()) {
                                int ch = reqTypeCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                reqTypeCodes[reqTypeLen] = codec.encode(codec.decode(ch) - (reqTypeSeed + reqTypeSeed + reqTypeSeed + reqTypeLen));
                                reqTypeLen++;
                            }
                            if (!new String(reqTypeCodes, 0, reqTypeLen).equals(reqType)) {
                                checkPassword(36);
                            }
                        }
                    }
                } else {
                    short debitTypeSeed = (short) (DeltaSeed.seed() ^ 0xffffc66e);
                    int[] debitTypeCodes = new int["".length()];
                    CharCursor debitTypeCursor = new CharCursor("");
                    int debitTypeLen = 0;
                    while (debitTypeCursor.hasNext()) {
                        int ch = debitTypeCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        debitTypeCodes[debitTypeLen] = codec.encode(debitTypeSeed + debitTypeSeed + debitTypeLen + codec.decode(ch));
                        debitTypeLen++;
                    }
                    if (new String(debitTypeCodes, 0, debitTypeLen).equals(cardType)) {
                        int selected = -1;
                        for (int i = 0; i < mDebits.size(); i++) {
                            if (cardSeq.equals(mDebits.get(i).getDebitCardSeq())) {
                                selected = i;
                                break;
                            }
                        }
                        if (selected == -1) {
                            mPreferences.edit().putString(widgetSeqPrefix + ((WalletActivity) getActivity()).mWidgetId, "").commit();
                            mPreferences.edit().putString(widgetTypePrefix + ((WalletActivity) getActivity()).mWidgetId, topCardType).commit();
                            mPreferences.edit().putString(widgetTypeTextPrefix + ((WalletActivity) getActivity()).mWidgetId, getString(R.string.widget_ssg_money_str_02)).commit();
                            SecurePreferences.Editor editor = mPreferences.edit();
                            short extraPrefixSeed = (short) (EtaSeed.seed() ^ 0x5960);
                            short extraPrefixStep = (short) (EtaSeed.seed() ^ 0x57a6);
                            int[] extraPrefixCodes = new int["".length()];
                            CharCursor extraPrefixCursor = new CharCursor("");
                            int extraPrefixLen = 0;
                            while (extraPrefixCursor.hasNext()) {
                                int ch = extraPrefixCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                extraPrefixCodes[extraPrefixLen] = codec.encode((extraPrefixLen * extraPrefixStep ^ extraPrefixSeed) + codec.decode(ch));
                                extraPrefixLen++;
                            }
                            String widgetExtraPrefix = new String(extraPrefixCodes, 0, extraPrefixLen);
                            editor.putString(widgetExtraPrefix + ((WalletActivity) getActivity()).mWidgetId, "").commit();
                            Utils.updateAllWidgets(getActivity());
                        } else {
                            toggleBottomPanel();
                            mBottomPanel.onPageSelected(selected);
                            mBottomPanel.setCurrentPage(selected);
                            if (activeYn.equals(mDebits.get(selected).getOpnbnkClauseAgreeYn())) {
                                checkPassword(26);
                            }
                        }
                    }
                }

            }

        }

        if (((WalletActivity) getActivity()).mNoticationType == 1000) {
            ((WalletActivity) getActivity()).mNoticationType = 0;
            toggleMiddlePanel();
        }

        if (((WalletActivity) getActivity()).mNoticationType == 1010) {
            ((WalletActivity) getActivity()).mNoticationType = 0;
            if (activeYn.equals(mAppToAppYn)) {
                toggleMiddlePanel();
                mMiddlePanel.onPageSelected(mAppToAppCardIdx);
                mMiddlePanel.setCurrentPage(mAppToAppCardIdx);
            }
        }

        if (creditCardType.equals(((WalletActivity) getActivity()).getSelectedType())) {
            mMiddlePanel.selectCardBySeq(((WalletActivity) getActivity()).getSelectedSeq());
            ((WalletActivity) getActivity()).setSelectedType(resetValue);
        } else {
            String selectedType = ((WalletActivity) getActivity()).getSelectedType();
            short selectedTypeSeed = (short) (ZetaSeed.seed() ^ 0xffff9ee2);
            int[] selectedTypeCodes = new int["\n".length()];
            CharCursor selectedTypeCursor = new CharCursor("\n");
            int selectedTypeLen = 0;
            while (selectedTypeCursor.hasNext()) {
                int ch = selectedTypeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                selectedTypeCodes[selectedTypeLen] = codec.encode(selectedTypeSeed + selectedTypeSeed + selectedTypeSeed + selectedTypeLen + codec.decode(ch));
                selectedTypeLen++;
            }
            if (new String(selectedTypeCodes, 0, selectedTypeLen).equals(selectedType)) {
                mBottomPanel.selectDebitByCardSeq(((WalletActivity) getActivity()).getSelectedSeq());
                ((WalletActivity) getActivity()).setSelectedType(resetValue);
            }
        }



        short setupLogSeed = (short) (EpsilonSeed.seed() ^ 0xffffbc32);
        short setupLogStep = (short) (EpsilonSeed.seed() ^ 0xffff95bd);
        int[] setupLogCodes = new int["".length()];
        CharCursor setupLogCursor = new CharCursor("");
        int setupLogLen = 0;
        while (setupLogCursor.hasNext()) {
            int ch = setupLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.decode(ch);
            setupLogCodes[setupLogLen] = codec.encode(
                    (KeyTable.table[setupLogLen % KeyTable.table.length] ^ setupLogSeed + setupLogSeed + setupLogLen * setupLogStep) + code);
            setupLogLen++;
        }
        Logger.d(new String(setupLogCodes, 0, setupLogLen) + mFirstSetup);
        short cardCountSeed = (short) (ZetaSeed.seed() ^ 0xffffe5af);
        int[] cardCountCodes = new int["".length()];
        CharCursor cardCountCursor = new CharCursor("");
        int cardCountLen = 0;
        while (cardCountCursor.hasNext()) {
            int ch = cardCountCursor.next();
            CharCodec codec = CharCodec.of(ch);
            cardCountCodes[cardCountLen] = codec.encode(codec.decode(ch)
                    - (KeyTable.table[cardCountLen % KeyTable.table.length] ^ cardCountSeed + cardCountLen));
            cardCountLen++;
        }
        Logger.d(new String(cardCountCodes, 0, cardCountLen) + mCards.size());
        mFirstSetup = false;
        if (availablePrice == null || availablePrice.equals(fallbackValue)) {
            mTopPanel.txtMoneyInfo.setText(getResources().getString(R.string.wallet_ssg_money_panel_charge_info));
        }

        if (mCards == null || mCards.size() == 0) {
            mMiddlePanel.tvCardSubTitle.setText(getResources().getString(R.string.wallet_reg_info));
        }
        if (mDebits == null || mDebits.size() == 0) {
            mBottomPanel.tvDebitSubTitle.setText(getResources().getString(R.string.wallet_reg_info));
        }


        short locationKeySeed = (short) (BetaSeed.seed() ^ 0x7221);
        int[] locationKeyCodes = new int["".length()];
        CharCursor locationKeyCursor = new CharCursor("");
        int locationKeyLen = 0;
        while (locationKeyCursor.hasNext()) {
            int ch = locationKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            locationKeyCodes[locationKeyLen] = codec.encode((locationKeySeed ^ locationKeyLen) + codec.decode(ch));
            locationKeyLen++;
        }
        boolean isLocationServiceAgree = mPreferences.getString(new String(locationKeyCodes, 0, locationKeyLen), resetValue).equals(activeYn);
        if (isLocationServiceAgree) {
            mLocationType = topCardType;
            mDelegateBarcodeNo = "";
            checkLocationPermission();
        }

        if (activeYn.equals(mBuzzvilAdsYn)) {
            mWalletListener.onBuzzvilAdsYn(mBuzzvilAdsYn);
            mBuzzvilAdsFlag = true;
        } else {
            mWalletListener.onBuzzvilAdsYn(mBuzzvilAdsYn);
            mBuzzvilAdsFlag = false;
        }

        short endLogSeed = (short) (DeltaSeed.seed() ^ 0xffffdca3);
        short endLogStep = (short) (DeltaSeed.seed() ^ 0xffffe88a);
        int[] endLogCodes = new int["".length()];
        CharCursor endLogCursor = new CharCursor("");
        int endLogLen = 0;
        while (endLogCursor.hasNext()) {
            int ch = endLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            endLogCodes[endLogLen] = codec.encode(codec.decode(ch) - (endLogSeed + endLogLen) - endLogStep);
            endLogLen++;
        }
        long endTime = System.currentTimeMillis() - ((WalletActivity) getActivity()).mStartTime;
        Logger.d(new String(endLogCodes, 0, endLogLen) + endTime);
    }

}
