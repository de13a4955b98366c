/*
 * A wallet panel view that shows one of three sections and passes taps on them to the hosting
 * WalletFragment: a debit-registration prompt, a remittance alarm summary, or a linked debit bank
 * account. The constructors inflate the layout, bind the child views and fetch the fragment from
 * the WalletActivity context. Callers then store a DebitRemittanceModel with setDebitModel, and
 * only after that call showPanelType or updateBankInfo, because both read that model without a
 * null check. Log prefixes, regex patterns, placeholder text and menu-type keys are built at run
 * time by CharCodec loops keyed from seed classes. Taps on the bank rows compare the model's
 * clause-agreement flag with one of these built strings: a mismatch opens the clause dialog, and a
 * match delegates to the fragment.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet.panel;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitRemittanceModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletFragment;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedCache;
import integrity.SeedHolder;
import integrity.SeedPool;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedStore;

/**
 * The class acts as its own click listener, so the one onClick method handles all four clickable
 * views registered in initViews and tells them apart by view id.
 */
public class DebitRemittancePanelItem extends FrameLayout implements View.OnClickListener {

    /**
     * These are the type codes that showPanelType switches on; since the switch has no default
     * branch, any other value only produces the debug log line.
     */
    public static final int REG_DEBIT = 2;
    public static final int REMITTANCE_AR = 4;
    public static final int DEBIT_BANK = 5;

    /**
     * The context is kept so initViews can cast it to WalletActivity, and that cast throws
     * ClassCastException if the item is built with any other context.
     */
    private final Context mContext;

    /**
     * This fragment, looked up by index 2 on the activity, receives every menu, password, history,
     * send and clause-agreement action raised by this item.
     */
    private WalletFragment mFragment;

    /**
     * The model is null until setDebitModel runs, and showPanelType for REMITTANCE_AR or
     * DEBIT_BANK, updateBankInfo and both bank-row clicks all dereference it directly.
     */
    private DebitRemittanceModel mDebitModel;

    private LinearLayout llRegDebit;

    private LinearLayout mLlAlarm;
    private TextView mTvAlarm01;
    private TextView mTvAlarm02;
    private TextView mTvAlarm03;
    private TextView mTvAlarmCnt;

    /**
     * The bank section's views: mRlDebitBankSend has its own listener, so its taps arrive in
     * onClick under its own id instead of ll_debit_bank.
     */
    private LinearLayout mLlDebitBank;
    private RelativeLayout mRlDebitBankSend;
    private TextView mTvDebitBankNm;
    private TextView mTvDebitBankNum;
    private TextView mTvDebitBankBalance;
    private TextView mTvDebitBankBalanceWon;

    /**
     * In onClick this limit is compared with the milliseconds elapsed since
     * AppManager.getShowBarcodeTime(); it decides whether the history tap must go through a
     * password check first.
     */
    public static final long timeOut = 0 * 60 * 1000;
    private long mLastClickTime = 0;

    /**
     * Each of the three constructors stores the context and calls initViews, so items built in
     * code and items inflated from XML end up wired the same way.
     */
    public DebitRemittancePanelItem(Context context) {
        super(context);

        mContext = context;
        initViews();
    }

    public DebitRemittancePanelItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        initViews();
    }

    public DebitRemittancePanelItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
        initViews();
    }

    /**
     * The layout must be inflated with this view as its root before any findViewById call, because
     * the lookups search this FrameLayout's children and would return null otherwise.
     */
    private void initViews() {
        AppManager.getPreferece();

        inflate(getContext(), R.layout.layout_debit_remittance_item, this);

        // The cast to WalletActivity and the index-2 lookup run during construction, so the
        // fragment must already be retrievable from the activity when the item is created.
        mFragment = (WalletFragment) ((WalletActivity) mContext).getFragment(2);

        // REG_DEBIT
        llRegDebit = (LinearLayout) findViewById(R.id.ll_reg_debit);
        // Registering this object as listener on each section root is what makes a tap anywhere in
        // that section reach onClick.
        llRegDebit.setOnClickListener(this);

        // REMITTANCE_AR
        mLlAlarm = (LinearLayout) findViewById(R.id.ll_alarm);
        mLlAlarm.setOnClickListener(this);
        mTvAlarm01 = (TextView) findViewById(R.id.tv_alarm_01);
        mTvAlarm02 = (TextView) findViewById(R.id.tv_alarm_02);
        mTvAlarm03 = (TextView) findViewById(R.id.tv_alarm_03);
        mTvAlarmCnt = (TextView) findViewById(R.id.tv_alarm_cnt);

        // DEBIT BANK
        mLlDebitBank = (LinearLayout) findViewById(R.id.ll_debit_bank);
        mLlDebitBank.setOnClickListener(this);
        mRlDebitBankSend = (RelativeLayout) findViewById(R.id.rl_debit_bank_send);
        mRlDebitBankSend.setOnClickListener(this);
        mTvDebitBankNm = (TextView) findViewById(R.id.tv_debit_bank_nm);
        mTvDebitBankNum = (TextView) findViewById(R.id.tv_debit_bank_num);
        mTvDebitBankBalance = (TextView) findViewById(R.id.tv_debit_bank_balance);
        mTvDebitBankBalanceWon = (TextView) findViewById(R.id.tv_debit_bank_balance_won);
    }

    /**
     * The dialog shows the clause text; its close button does nothing extra, and its agree button
     * forwards the model together with the menu type that was passed in.
     */
    private void showBankClauseDialog(String selMenuType) {
        new SSGAlertDialog.Builder(getContext())
                .setMessage(R.string.wallet_debit_clause_alert_text)
                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.agree_text_02, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The model is read when the button is pressed rather than when the dialog
                        // was built, so a setDebitModel call made while the dialog is open changes
                        // what gets sent.
                        mFragment.openBankClauseRemittance(getDebitModel(), selMenuType);
                    }
                })
                .create().show();
    }

    /**
     * The method makes exactly one of the three sections visible and fills its text from
     * mDebitModel, building several text pieces through CharCodec loops along the way.
     */
    public void showPanelType(int type) {
        // decode the obfuscated log prefix
        short logKey = (short) (SeedRegistry.seed() ^ 0xffffc6a6);
        // Every such loop follows this pattern: the output array is sized to the source literal, a
        // CharCursor walks that literal, each code is decoded by its CharCodec and shifted by a
        // key taken from a seed call and the index, and the result is re-encoded into the array.
        int[] logChars = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLen = 0;
        while (logCursor.hasNext()) {
            int code = logCursor.next();
            CharCodec codec = CharCodec.of(code);
            // For this log prefix the shift applied to each character is twice logKey plus its
            // index.
            logChars[logLen] = codec.encode(logKey + logKey + logLen + codec.decode(code));
            logLen++;
        }
        String logPrefix = new String(logChars, 0, logLen);
        // The assembled prefix is followed by the requested type code in the debug log.
        Logger.logDebug(logPrefix + type);

        // Each case sets exactly one section to VISIBLE and the other two to GONE, so successive
        // calls switch cleanly between sections.
        switch (type) {
            case REG_DEBIT:
                llRegDebit.setVisibility(VISIBLE);
                mLlAlarm.setVisibility(GONE);
                mLlDebitBank.setVisibility(GONE);
                break;
            case REMITTANCE_AR:
                llRegDebit.setVisibility(GONE);
                mLlAlarm.setVisibility(VISIBLE);
                mLlDebitBank.setVisibility(GONE);
                // The alarm texts come straight from the model, so a null model at this point
                // throws NullPointerException.
                mTvAlarm01.setText(mDebitModel.getMenuNm());
                mTvAlarm02.setText(mDebitModel.getMenuBnftTxt());
                mTvAlarm03.setText(mDebitModel.getMenuDsc());
                // The alarm count is joined to a localized suffix string by string concatenation.
                mTvAlarmCnt.setText(mDebitModel.getAlarmCnt() + getResources().getString(R.string.wallet_remittance_text_10));
                break;
            case DEBIT_BANK:
                llRegDebit.setVisibility(GONE);
                mLlAlarm.setVisibility(GONE);
                mLlDebitBank.setVisibility(VISIBLE);

                // Two shorts derived from SeedPool act as key and step here, and each character is
                // shifted by (index * step) XOR key.
                short namePrefixKey = (short) (SeedPool.seed() ^ 0x64e3);
                short namePrefixStep = (short) (SeedPool.seed() ^ 0x5cf0);
                int[] namePrefixChars = new int["".length()];
                CharCursor namePrefixCursor = new CharCursor("");
                int namePrefixLen = 0;
                while (namePrefixCursor.hasNext()) {
                    int code = namePrefixCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    namePrefixChars[namePrefixLen] = codec.encode((namePrefixLen * namePrefixStep ^ namePrefixKey) + codec.decode(code));
                    namePrefixLen++;
                }
                String namePrefix = new String(namePrefixChars, 0, namePrefixLen);
                String debitFirmNm = mDebitModel.getDebitFirmNm();

                // The string built here is used as a regular expression, and every match of it is
                // removed from the firm name before the name is shown.
                short firmPatternKey = (short) (SeedPool.seed() ^ 0x273e);
                int[] firmPatternChars = new int["".length()];
                CharCursor firmPatternCursor = new CharCursor("");
                int firmPatternLen = 0;
                while (firmPatternCursor.hasNext()) {
                    int code = firmPatternCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    firmPatternChars[firmPatternLen] = codec.encode(firmPatternKey + firmPatternKey + firmPatternKey + firmPatternLen + codec.decode(code));
                    firmPatternLen++;
                }
                // A null firm name from the model makes replaceAll throw NullPointerException.
                String bankLabel = namePrefix + debitFirmNm.replaceAll(new String(firmPatternChars, 0, firmPatternLen), "");

                // The suffix loop mixes in KeyTable.keys, wrapping the index with modulo so that
                // sources longer than the table reuse its keys from the start.
                short nameSuffixKey = (short) (SeedState.seed() ^ 0x58c8);
                short nameSuffixStep = (short) (SeedState.seed() ^ 0x25b);
                int[] nameSuffixChars = new int["".length()];
                CharCursor nameSuffixCursor = new CharCursor("");
                int nameSuffixLen = 0;
                while (nameSuffixCursor.hasNext()) {
                    int code = nameSuffixCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    int value = codec.decode(code);
                    nameSuffixChars[nameSuffixLen] = codec.encode((KeyTable.keys[nameSuffixLen % KeyTable.keys.length] ^ nameSuffixKey + nameSuffixKey + nameSuffixLen * nameSuffixStep) + value);
                    nameSuffixLen++;
                }
                // The displayed name is made of the built prefix, the cleaned firm name, the built
                // suffix and the product name, in that order.
                mTvDebitBankNm.setText(bankLabel + new String(nameSuffixChars, 0, nameSuffixLen) + mDebitModel.getOpnbnkProdNm());

                // When the masked number is null or empty, the update is skipped and
                // mTvDebitBankNum keeps whatever text it already had.
                String replaceAll = mDebitModel.getDebitMaskNum();
                if (!TextUtils.isEmpty(replaceAll)) {
                    short maskRegexKey = (short) (SeedSource.seed() ^ 0xffffa3bf);
                    int[] maskRegexChars = new int["".length()];
                    CharCursor maskRegexCursor = new CharCursor("");
                    int maskRegexLen = 0;
                    while (maskRegexCursor.hasNext()) {
                        int code = maskRegexCursor.next();
                        CharCodec codec = CharCodec.of(code);
                        // This loop subtracts its key mix from each character instead of adding
                        // it.
                        maskRegexChars[maskRegexLen] = codec.encode(codec.decode(code) - (KeyTable.keys[maskRegexLen % KeyTable.keys.length] ^ maskRegexKey + maskRegexLen));
                        maskRegexLen++;
                    }
                    String maskRegex = new String(maskRegexChars, 0, maskRegexLen);

                    short maskReplacementKey = (short) (SeedRegistry.seed() ^ 0xffff875a);
                    int[] maskReplacementChars = new int["".length()];
                    CharCursor maskReplacementCursor = new CharCursor("");
                    int maskReplacementLen = 0;
                    while (maskReplacementCursor.hasNext()) {
                        int code = maskReplacementCursor.next();
                        CharCodec codec = CharCodec.of(code);
                        maskReplacementChars[maskReplacementLen] = codec.encode((maskReplacementKey ^ maskReplacementLen) + codec.decode(code));
                        maskReplacementLen++;
                    }
                    // The built pattern is applied as a regex, and the built replacement follows
                    // Matcher replacement rules, so a '$' or '\' in it would be treated specially.
                    mTvDebitBankNum.setText(replaceAll.replaceAll(maskRegex, new String(maskReplacementChars, 0, maskReplacementLen)));
                }

                // The agreement flag is compared by equals against a built string, so a null flag
                // from the model counts as not agreed.
                String opnbnkClauseAgreeYn = mDebitModel.getOpnbnkClauseAgreeYn();
                short agreedKey = (short) (SeedCache.seed() ^ 0xffffa1b6);
                short agreedOffset = (short) (SeedCache.seed() ^ 0xffffba48);
                int[] agreedChars = new int["".length()];
                CharCursor agreedCursor = new CharCursor("");
                int agreedLen = 0;
                while (agreedCursor.hasNext()) {
                    int code = agreedCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    agreedChars[agreedLen] = codec.encode(codec.decode(code) - (agreedKey + agreedLen) - agreedOffset);
                    agreedLen++;
                }
                // When the flag does not match, the balance line shows the clause prompt; when it
                // matches, both balance views are left untouched here, to be filled later by
                // updateBankInfo.
                if (!new String(agreedChars, 0, agreedLen).equals(opnbnkClauseAgreeYn)) {
                    mTvDebitBankBalance.setText(R.string.wallet_debit_clause_comment);

                    short balanceWonKey = (short) (SeedStore.seed() ^ 0xffff81fe);
                    // The source literal here is one character long, so the built string is also
                    // one character.
                    int[] balanceWonChars = new int["\f".length()];
                    CharCursor balanceWonCursor = new CharCursor("\f");
                    int balanceWonLen = 0;
                    while (balanceWonCursor.hasNext()) {
                        int code = balanceWonCursor.next();
                        CharCodec codec = CharCodec.of(code);
                        balanceWonChars[balanceWonLen] = codec.encode(codec.decode(code) - (balanceWonKey + balanceWonLen));
                        balanceWonLen++;
                    }
                    // This built text goes into the view next to the balance figure.
                    mTvDebitBankBalanceWon.setText(new String(balanceWonChars, 0, balanceWonLen));
                }
                break;
        }
    }

    /**
     * The model reference is stored as given, and later reads such as onClick and the dialog
     * callback see any change made to that object.
     */
    public void setDebitModel(DebitRemittanceModel debitModel) {
        mDebitModel = debitModel;
    }

    public DebitRemittanceModel getDebitModel() {
        return mDebitModel;
    }

    /**
     * The method applies a balance and bank name only when deposit equals the model's card
     * sequence; a null or non-matching deposit leaves the views unchanged after logging.
     */
    public void updateBankInfo(String deposit, String balance, String bankName) {
        short depositLogKey = (short) (SeedPool.seed() ^ 0x161d);
        int[] depositLogChars = new int["".length()];
        CharCursor depositLogCursor = new CharCursor("");
        int depositLogLen = 0;
        while (depositLogCursor.hasNext()) {
            int code = depositLogCursor.next();
            CharCodec codec = CharCodec.of(code);
            depositLogChars[depositLogLen] = codec.encode(depositLogKey + depositLogLen + codec.decode(code));
            depositLogLen++;
        }
        // Both debug lines join a built prefix to the raw value, which lets the deposit be
        // compared with the model's card sequence in the log.
        Logger.logDebug(new String(depositLogChars, 0, depositLogLen) + deposit);

        short seqLogKey = (short) (SeedHolder.seed() ^ 0xfffff9f6);
        short seqLogOffset = (short) (SeedHolder.seed() ^ 0xffffc621);
        int[] seqLogChars = new int["".length()];
        CharCursor seqLogCursor = new CharCursor("");
        int seqLogLen = 0;
        while (seqLogCursor.hasNext()) {
            int code = seqLogCursor.next();
            CharCodec codec = CharCodec.of(code);
            seqLogChars[seqLogLen] = codec.encode(seqLogKey + seqLogLen + codec.decode(code) - seqLogOffset);
            seqLogLen++;
        }
        Logger.logDebug(new String(seqLogChars, 0, seqLogLen) + mDebitModel.getDebitCardSeq());

        // deposit is checked for null first, because equals on a null receiver would throw.
        if (deposit != null && deposit.equals(mDebitModel.getDebitCardSeq())) {
            short emptyBalanceKey = (short) (SeedCache.seed() ^ 0xffff9e27);
            int[] emptyBalanceChars = new int["".length()];
            CharCursor emptyBalanceCursor = new CharCursor("");
            int emptyBalanceLen = 0;
            while (emptyBalanceCursor.hasNext()) {
                int code = emptyBalanceCursor.next();
                CharCodec codec = CharCodec.of(code);
                emptyBalanceChars[emptyBalanceLen] = codec.encode(codec.decode(code) - (emptyBalanceKey ^ emptyBalanceLen));
                emptyBalanceLen++;
            }
            // This built text does two jobs: it is the placeholder shown when no usable balance
            // arrives, and it is the sentinel value that stops such a balance from being
            // formatted.
            String emptyBalanceText = new String(emptyBalanceChars, 0, emptyBalanceLen);
            if (balance != null && !balance.equals("") && !balance.equals(emptyBalanceText)) {
                // Only a non-null, non-empty balance that differs from the placeholder goes
                // through Utils.formatGroupedNumber.
                mTvDebitBankBalance.setText(Utils.formatGroupedNumber(balance));
            } else {
                mTvDebitBankBalance.setText(emptyBalanceText);
            }

            // The name is rebuilt in the same shape as in showPanelType, but it ends with the
            // bankName passed by the caller instead of the model's product name.
            short namePrefixKey = (short) (SeedState.seed() ^ 0x4699);
            int[] namePrefixChars = new int["".length()];
            CharCursor namePrefixCursor = new CharCursor("");
            int namePrefixLen = 0;
            while (namePrefixCursor.hasNext()) {
                int code = namePrefixCursor.next();
                CharCodec codec = CharCodec.of(code);
                int value = codec.decode(code);
                namePrefixChars[namePrefixLen] = codec.encode((KeyTable.keys[namePrefixLen % KeyTable.keys.length] ^ namePrefixKey + namePrefixKey + namePrefixLen) + value);
                namePrefixLen++;
            }
            String namePrefix = new String(namePrefixChars, 0, namePrefixLen);
            String debitFirmNm = mDebitModel.getDebitFirmNm();

            short firmPatternKey = (short) (SeedPool.seed() ^ 0xedd);
            int[] firmPatternChars = new int["".length()];
            CharCursor firmPatternCursor = new CharCursor("");
            int firmPatternLen = 0;
            while (firmPatternCursor.hasNext()) {
                int code = firmPatternCursor.next();
                CharCodec codec = CharCodec.of(code);
                firmPatternChars[firmPatternLen] = codec.encode(codec.decode(code) - (firmPatternKey + firmPatternKey + firmPatternLen));
                firmPatternLen++;
            }
            // As in showPanelType, matches of the built pattern are stripped from the firm name,
            // so a null firm name throws here too.
            String bankLabel = namePrefix + debitFirmNm.replaceAll(new String(firmPatternChars, 0, firmPatternLen), "");

            short nameSuffixKey = (short) (SeedRegistry.seed() ^ 0xffff8009);
            short nameSuffixOffset = (short) (SeedRegistry.seed() ^ 0xfffff28c);
            int[] nameSuffixChars = new int["".length()];
            CharCursor nameSuffixCursor = new CharCursor("");
            int nameSuffixLen = 0;
            while (nameSuffixCursor.hasNext()) {
                int code = nameSuffixCursor.next();
                CharCodec codec = CharCodec.of(code);
                nameSuffixChars[nameSuffixLen] = codec.encode(nameSuffixKey + nameSuffixLen + codec.decode(code) + nameSuffixOffset);
                nameSuffixLen++;
            }
            mTvDebitBankNm.setText(bankLabel + new String(nameSuffixChars, 0, nameSuffixLen) + bankName);
        }
    }

    /**
     * The agreement string is built before the switch, so it is computed even for taps on the
     * registration and alarm sections, which do not use it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        short agreedKey = (short) (SeedSource.seed() ^ 0xffffa62c);
        short agreedOffset = (short) (SeedSource.seed() ^ 0xffffeaab);
        int[] agreedChars = new int["".length()];
        CharCursor agreedCursor = new CharCursor("");
        int agreedLen = 0;
        while (agreedCursor.hasNext()) {
            int code = agreedCursor.next();
            CharCodec codec = CharCodec.of(code);
            agreedChars[agreedLen] = codec.encode(codec.decode(code) - (agreedKey + agreedLen) + agreedOffset);
            agreedLen++;
        }
        String agreedYn = new String(agreedChars, 0, agreedLen);

        // Taps from any view without a matching case are ignored.
        switch (id) {
            case R.id.ll_reg_debit:
                // The registration and alarm sections each pass a fixed menu code to
                // onClickPanelMenu.
                mFragment.onClickPanelMenu(23030);
                break;
            case R.id.ll_alarm:
                mFragment.onClickPanelMenu(23058);
                break;
            case R.id.ll_debit_bank:
                String opnbnkClauseAgreeYn1 = getDebitModel().getOpnbnkClauseAgreeYn();
                // Agreement is decided by comparing the model's flag with the built string; a null
                // flag gives false, which leads to the clause dialog.
                boolean isAgree1 = agreedYn.equals(opnbnkClauseAgreeYn1);

                short historyKey = (short) (SeedSource.seed() ^ 0xffffdfd9);
                short historyStep = (short) (SeedSource.seed() ^ 0xffffab63);
                int[] historyChars = new int["".length()];
                CharCursor historyCursor = new CharCursor("");
                int historyLen = 0;
                while (historyCursor.hasNext()) {
                    int code = historyCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    historyChars[historyLen] = codec.encode(codec.decode(code) - (historyLen * historyStep ^ historyKey));
                    historyLen++;
                }
                // The history menu-type key built here goes either straight to the history call or
                // into the clause dialog, which passes it on after the user agrees.
                String selMenuType1 = new String(historyChars, 0, historyLen);

                if (isAgree1) {
                    long nowTime = AppManager.getShowBarcodeTime();
                    long diffTime1 = System.currentTimeMillis() - nowTime;
                    // A zero timestamp, or an elapsed time above timeOut, sends the user to
                    // checkPasswordRemittance with code 56; otherwise the history opens without a
                    // password check.
                    if (nowTime == 0 || diffTime1 > timeOut) {
                        mFragment.checkPasswordRemittance(56, getDebitModel());
                    } else {
                        mFragment.openbankHistoryRemittance(getDebitModel(), selMenuType1);
                    }
                } else {
                    // Without agreement the dialog is shown instead, and agreeing in it calls
                    // openBankClauseRemittance with this same menu type.
                    showBankClauseDialog(selMenuType1);
                }
                break;
            case R.id.rl_debit_bank_send:
                String opnbnkClauseAgreeYn2 = getDebitModel().getOpnbnkClauseAgreeYn();
                // The send row repeats the agreement test but builds its own menu-type key and,
                // once agreed, goes to openbankSendRemittance without any time check.
                boolean isAgree2 = agreedYn.equals(opnbnkClauseAgreeYn2);

                short sendKey = (short) (SeedRegistry.seed() ^ 0xfffffd80);
                short sendStep = (short) (SeedRegistry.seed() ^ 0xffffb538);
                int[] sendChars = new int["".length()];
                CharCursor sendCursor = new CharCursor("");
                int sendLen = 0;
                while (sendCursor.hasNext()) {
                    int code = sendCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    // As in the name suffix loop, KeyTable.keys is cycled by index modulo its
                    // length and combined with the seed-derived key and step.
                    sendChars[sendLen] = codec.encode(codec.decode(code) - (KeyTable.keys[sendLen % KeyTable.keys.length] ^ sendLen * sendStep + sendKey));
                    sendLen++;
                }
                String selMenuType2 = new String(sendChars, 0, sendLen);

                if (isAgree2) {
                    mFragment.openbankSendRemittance(getDebitModel(), selMenuType2);
                } else {
                    showBankClauseDialog(selMenuType2);
                }
                break;
        }
    }

    /**
     * Sets the notice text on the balance line and a built one-character string on the view next
     * to it, without letting an exception from either setText escape.
     */
    public void showDebitNotice() {
        TextView balanceWonView;
        // If the first setText throws, the method returns before the second view's text is built
        // or set.
        try {
            mTvDebitBankBalance.setText(R.string.wallet_debit_notice);
            balanceWonView = mTvDebitBankBalanceWon;
        } catch (Exception e) {
            return;
        }

        short balanceWonKey = (short) (SeedPool.seed() ^ 0x566);
        int[] balanceWonChars = new int["\f".length()];
        CharCursor balanceWonCursor = new CharCursor("\f");
        int balanceWonLen = 0;
        while (balanceWonCursor.hasNext()) {
            int code = balanceWonCursor.next();
            CharCodec codec = CharCodec.of(code);
            // For this string the shift is three times the key plus the character index.
            balanceWonChars[balanceWonLen] = codec.encode(codec.decode(code) - (balanceWonKey + balanceWonKey + balanceWonKey + balanceWonLen));
            balanceWonLen++;
        }
        String balanceWonText = new String(balanceWonChars, 0, balanceWonLen);

        // An exception from this last setText is swallowed, so a caller never sees a failure from
        // this view update.
        try {
            balanceWonView.setText(balanceWonText);
        } catch (Exception e) {
            // ignored
        }
    }
}
