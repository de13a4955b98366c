/*
 * Drives one debit-card panel in the wallet's bottom sheet. It inflates its layout, finds the
 * owning WalletFragment through the hosting WalletActivity, and sends every click back to that
 * fragment: barcode requests, bank balance lookups, password checks and menu navigation. A barcode
 * moves through three steps: loading (showLoading), display (showBarcode starts a 120-second
 * countdown), then expiry or payment (onTimerFinish or showPaymentComplete raise a cover with a
 * refresh button). setDebitModel must be called before setPanelState, the bank methods and most
 * clicks, because they dereference mDebitModel. Preference keys, bundle keys, log text, display
 * placeholders and reflective class and method names are built at run time by CharCodec loops
 * seeded from the seed-source classes.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet.panel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.ImageLoader;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EMoneyModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.CardImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.DebitImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.EncodeUtil;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCountDownTimer;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletFragment;
import com.minolio.serviceapp.android.egiftcertificate.widget.CheckableRelativeLayout;
import com.minolio.serviceapp.android.egiftcertificate.widget.ProgressLineView;
import com.minolio.serviceapp.android.egiftcertificate.widget.ProgressView;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGNetworkImageView;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeySource;
import integrity.KeyTable;
import integrity.MaskSource;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import integrity.ShiftSource;

/**
 * Acts as the click listener for every interactive child and as the countdown timer's listener. As
 * a result, onClick, onTimerTick and onTimerFinish all read and write the same fields of this
 * view.
 */
public class DebitPanelItem extends FrameLayout implements View.OnClickListener, SSGCountDownTimer.OnTimerListener {

    static final int ANIMATE_DURATION = 300;
    /**
     * Duration in milliseconds used for the cover, timer text and refresh button fades; the
     * loading fade in setLoadingVisible uses a literal 500 of the same length.
     */
    private static final int ANIMATION_DURAITION = 500;

    /**
     * Mode values for setPanelState. 1 restyles the bank cover from the model, 2 shows the card
     * registration prompt and 3 shows the banner; any other int only shows the bank cover without
     * restyling it.
     */
    public static final int STANDARD_DEBIT = 1;
    public static final int REG_DEBIT = 2;
    public static final int DEBIT_BANNER = 3;

    public static final long timeOut = 0l;

    // 잔액
    private String mBalance;
    // 바코드 타임 관련 타이머
    private SSGCountDownTimer mTimer;

    private View mBarcodeLayout;

    /**
     * Holds mBarcodeBitmap. Taps on it open the zoomed barcode, but only while neither the loading
     * overlay nor the cover is visible.
     */
    private ImageView mBarcodeView;

    /**
     * Overlay shown while a barcode number is being fetched. Its visibility also blocks the zoom
     * tap, and its alpha is reset because fades leave it at 0.
     */
    private View mLoadingLayout;

    /**
     * Shows the remaining barcode time produced by updateTimerText; faded in when a countdown
     * starts and faded out when the refresh cover appears.
     */
    private TextView mTimerTxt;

    /**
     * Its current width and height size the barcode bitmap in showBarcode, so the bitmap depends
     * on this container already having been laid out; before layout both sizes read 0.
     */
    private LinearLayout mBottomLayout;

    /**
     * Cover placed over an expired or paid barcode. showRefreshState grows it up from its bottom
     * edge, and showLoading hides it again before the next barcode.
     */
    private View mCoveredLayout;

    /**
     * Moving line shown while a barcode is live. showBarcode starts it; expiry, payment,
     * stopBarcode and resumeBarcode stop it.
     */
    private ProgressLineView mBarcodePlayingView;

    private ProgressView mProgressView;

    /**
     * Refresh button on the cover. startBarcodeTimer checks whether it is VISIBLE to decide
     * whether it must be faded out before the countdown starts.
     */
    private ImageView mRefreshButton;

    /**
     * Last barcode number shown; passed to expandBarcodeZoom together with mRemainTime so the
     * zoomed view gets the same code.
     */
    private String mBarcode;
    /**
     * Bitmap owned by this view. recycleBarcodeBitmap is the only place it is released, and it
     * detaches it from mBarcodeView first.
     */
    private Bitmap mBarcodeBitmap;

    /**
     * Owning fragment, fetched once in initViews. Nearly every action goes through it: barcode
     * requests, cancellation, password checks, bank screens and panel toggling.
     */
    private WalletFragment mFragment;
    private LinearLayout mLlRefresh;
    private LinearLayout llRegDebit;
    private RelativeLayout llBanner;
    public RelativeLayout rlBottomContent;

    // xml용 변수 정의
    private final Context mContext;
    private TextView mDebitNameTxt;
    private TextView mDebitNum;
    private TextView mTvRefreshTitle;
    private TextView mTvRefreshSubTitle;
    private TextView mTvBalance;
    private TextView mTvBalanceWait;
    private TextView mTvBankBalance;
    private TextView mTvBankBalanceWon;
    private TextView mTvBankBalanceReq;
    private TextView mTvBankName01;
    private TextView mTvBankName02;
    private LinearLayout mLlBankBalance01;
    private LinearLayout mLlBankBalance02;
    private RelativeLayout mBtnBankPay;
    private RelativeLayout mBtnBankSend;
    private RelativeLayout mBtnBankHistory;

    private ImageView ivEmp;
    private ImageView mDebitImg;
    private ImageView mIvPayBadge;
    private ImageView mIvBankBox;
    private ImageView mIvBankLogo;

    private View mViewMargin01;
    private View mViewMargin02;
    private RelativeLayout rlBankCover;

    /**
     * Public toggle that chooses the payment type. When checked, barcode requests and the zoom use
     * DEBIT_EMONEY; otherwise DEBIT.
     */
    public CheckableRelativeLayout mUseSsgmoneySet;

    /**
     * Preferences read in initViews for the staff and spouse badge, and in setPanelState for the
     * pay badge flag.
     */
    private SecurePreferences mPreferences;

    private RelativeLayout rlPayAuthBtn;


    SSGNetworkImageView mBannerImg;

    /**
     * Card data for this panel. It is null until setDebitModel, and setPanelState,
     * updateBankBalance, showBankBarcode and the bank and banner clicks dereference it without a
     * check.
     */
    private DebitModel mDebitModel;
    private FrameLayout flBottomPanel;
    /**
     * Set to true when the e-money toggle is clicked and cleared at the start of every showLoading
     * pass.
     */
    private boolean isSsgmoneyChanging = false;

    /**
     * Every constructor stores the context and calls initViews. initViews casts that context to
     * WalletActivity, so the view only works when inflated or created inside that activity.
     */
    public DebitPanelItem(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public DebitPanelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public DebitPanelItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initViews();
    }

    // UI 초기화
    private void initViews() {

        mPreferences = AppManager.getPreferece();

        inflate(getContext(), R.layout.layout_debit_home_item, this);

        flBottomPanel = findViewById(R.id.bottom_header);
        // Ignores taps while the fragment's top, middle or bottom panel is animating, so a toggle
        // never starts in the middle of another panel's animation. Otherwise it asks the fragment
        // to open or close the bottom panel.
        flBottomPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragment.getTopPanel().isPanelAnimating() || mFragment.getMiddlePanel().isAnimating() || mFragment.getBottomPanel().isAnimating()) {
                    return;
                }
                long showBarcodeTime = AppManager.getShowBarcodeTime();
                long currentTime = System.currentTimeMillis();
                mFragment.toggleBottomPanel();
            }
        });

        mBarcodeLayout = findViewById(R.id.debit_barcode_layout);
        mCoveredLayout = findViewById(R.id.view_cover);
        mLoadingLayout = findViewById(R.id.view_loading);

        mDebitNameTxt = findViewById(R.id.tv_debit_name);
        mDebitNum = findViewById(R.id.tv_debit_num);

        // Takes the fragment at index 2 from the host activity. The cast throws ClassCastException
        // if the context is not a WalletActivity or the fragment there is not a WalletFragment.
        mFragment = (WalletFragment) ((WalletActivity) mContext).getFragment(2);
        mBottomLayout = findViewById(R.id.container);

        mUseSsgmoneySet = findViewById(R.id.rl_use_ssgmoney_setting);
        mUseSsgmoneySet.setOnClickListener(this);

        mTvBalance = findViewById(R.id.tv_use_ssgmoney_price);
        mTvBalanceWait = findViewById(R.id.tv_use_ssgmoney_price_wait);

        mBarcodePlayingView = findViewById(R.id.iv_playing);
        mProgressView = findViewById(R.id.iv_loading);

        mRefreshButton = findViewById(R.id.ib_refresh);
        mRefreshButton.setOnClickListener(this);

        mBarcodeView = findViewById(R.id.iv_barcode_image);
        mBarcodeView.setOnClickListener(this);

        mTimerTxt = findViewById(R.id.tv_timer);
        // 120000 ms with a 1000 ms interval gives about 120 onTimerTick calls, each rewriting the
        // timer text, followed by onTimerFinish. The listener is this view.
        mTimer = new SSGCountDownTimer(120000L, 1000);
        mTimer.setOnTimerListener(this);

        mLlRefresh = findViewById(R.id.ll_refresh);
        mLlRefresh.setOnClickListener(this);

        mTvRefreshTitle = findViewById(R.id.refresh_title);
        mTvRefreshSubTitle = findViewById(R.id.refresh_sub_title);

        ivEmp = findViewById(R.id.iv_emp);
        // Builds the staff-flag preference key one character at a time. Each code from the cursor
        // is decoded by its CharCodec, offset by twice the 16-bit seed plus its index, and encoded
        // again. The short cast keeps only the low 16 bits of the XOR.
        short empKeySeed = (short) (SeedSource.seed() ^ 0x4d8c);
        int[] empKeyCodes = new int["".length()];
        CharCursor empKeyCursor = new CharCursor("");
        int empKeyIndex = 0;
        while (empKeyCursor.hasNext()) {
            int ch = empKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            empKeyCodes[empKeyIndex] = codec.encode(empKeySeed + empKeySeed + empKeyIndex + codec.decode(ch));
            empKeyIndex++;
        }
        String empKey = new String(empKeyCodes, 0, empKeyIndex);
        // Default returned by the preference lookups when a key is missing. It is built with a
        // per-index step XORed with a seed, so each position gets its own offset.
        short empDefaultSeed = (short) (SeedState.seed() ^ 0xffffaa88);
        short empDefaultStep = (short) (SeedState.seed() ^ 0xffff9739);
        int[] empDefaultCodes = new int["".length()];
        CharCursor empDefaultCursor = new CharCursor("");
        int empDefaultIndex = 0;
        while (empDefaultCursor.hasNext()) {
            int ch = empDefaultCursor.next();
            CharCodec codec = CharCodec.of(ch);
            empDefaultCodes[empDefaultIndex] = codec.encode((empDefaultIndex * empDefaultStep ^ empDefaultSeed) + codec.decode(ch));
            empDefaultIndex++;
        }
        String empDefault = new String(empDefaultCodes, 0, empDefaultIndex);
        // Reads the stored staff flag. isEmp compares it below with matchValue, built by a third
        // loop.
        String empValue = mPreferences.getString(empKey, empDefault);
        short matchSeed = (short) (SeedRegistry.seed() ^ 0xffff9b1e);
        int[] matchCodes = new int["".length()];
        CharCursor matchCursor = new CharCursor("");
        int matchIndex = 0;
        while (matchCursor.hasNext()) {
            int ch = matchCursor.next();
            CharCodec codec = CharCodec.of(ch);
            matchCodes[matchIndex] = codec.encode(matchSeed + matchSeed + matchSeed + matchIndex + codec.decode(ch));
            matchIndex++;
        }
        String matchValue = new String(matchCodes, 0, matchIndex);
        boolean isEmp = empValue.equals(matchValue);
        // Key for the spouse flag. Each offset also mixes in an entry of KeyTable.keys chosen by
        // index modulo the table length, so long strings cycle through the table.
        short spouseKeySeed = (short) (SeedSource.seed() ^ 0xe9f);
        short spouseKeyStep = (short) (SeedSource.seed() ^ 0x7d1b);
        int[] spouseKeyCodes = new int["".length()];
        CharCursor spouseKeyCursor = new CharCursor("");
        int spouseKeyIndex = 0;
        while (spouseKeyCursor.hasNext()) {
            int ch = spouseKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int decoded = codec.decode(ch);
            spouseKeyCodes[spouseKeyIndex] = codec.encode((KeyTable.keys[spouseKeyIndex % KeyTable.keys.length] ^ spouseKeySeed + spouseKeySeed + spouseKeyIndex * spouseKeyStep) + decoded);
            spouseKeyIndex++;
        }
        String spouseKey = new String(spouseKeyCodes, 0, spouseKeyIndex);
        // The badge is hidden only when neither the staff nor the spouse preference equals
        // matchValue. When shown, a matching spouse value wins, so a user with both flags sees the
        // spouse image.
        if (!isEmp && !mPreferences.getString(spouseKey, empDefault).equals(matchValue)) {
            ivEmp.setVisibility(View.GONE);
        } else {
            if (mPreferences.getString(spouseKey, empDefault).equals(matchValue)) {
                ivEmp.setImageResource(R.drawable.img_spouse);
            } else {
                ivEmp.setImageResource(R.drawable.img_staff);
            }
            ivEmp.setVisibility(View.VISIBLE);
        }

        // 배지
        mIvPayBadge = findViewById(R.id.iv_pay_badge);

        rlBottomContent = findViewById(R.id.bottom_content);

        rlBankCover = findViewById(R.id.rl_bank_cover);
        rlBankCover.setOnClickListener(this);

        llRegDebit = findViewById(R.id.ll_reg_debit);
        llRegDebit.setOnClickListener(this);
        llBanner = findViewById(R.id.ll_banner);
        llBanner.setOnClickListener(this);
        mBannerImg = findViewById(R.id.iv_banner_image);

        // Hidden at start; showPayAuthButton makes it visible only for the length of one
        // animation.
        rlPayAuthBtn = findViewById(R.id.rl_pay_auth_btn);
        rlPayAuthBtn.setVisibility(View.GONE);

        mIvBankBox = findViewById(R.id.iv_bank_box);
        mIvBankLogo = findViewById(R.id.iv_bank_logo);

        mTvBankName01 = findViewById(R.id.tv_bank_name_01);
        mTvBankName02 = findViewById(R.id.tv_bank_name_02);
        mLlBankBalance01 = findViewById(R.id.ll_bank_balance_01);
        mLlBankBalance01.setOnClickListener(this);
        mLlBankBalance02 = findViewById(R.id.ll_bank_balance_02);
        mLlBankBalance02.setOnClickListener(this);
        mTvBankBalance = findViewById(R.id.tv_bank_balance);
        mTvBankBalanceWon = findViewById(R.id.tv_bank_balance_won);
        mTvBankBalanceReq = findViewById(R.id.tv_bank_balance_req);

        mViewMargin01 = findViewById(R.id.view_margin_01);
        mViewMargin02 = findViewById(R.id.view_margin_02);


        mBtnBankPay = findViewById(R.id.btn_bank_pay);
        mBtnBankPay.setOnClickListener(this);
        mBtnBankSend = findViewById(R.id.btn_bank_send);
        mBtnBankSend.setOnClickListener(this);
        mBtnBankHistory = findViewById(R.id.btn_bank_history);
        mBtnBankHistory.setOnClickListener(this);



    }

    public void setDebitName(String debitName) {
        mDebitNameTxt.setText(debitName);
    }

    /**
     * Leaves the current text untouched for null or empty input. Otherwise it builds a regular
     * expression and a replacement with two codec loops and applies String.replaceAll. The pattern
     * follows java.util.regex rules, and a $ or backslash in the replacement is treated as a group
     * reference or escape.
     */
    public void setDebitNumber(String debitNumber) {
        if (!TextUtils.isEmpty(debitNumber)) {
            short patternSeed = (short) (ShiftSource.seed() ^ 0x1f86);
            short patternStep = (short) (ShiftSource.seed() ^ 0x5ec3);
            int[] patternCodes = new int["".length()];
            CharCursor patternCursor = new CharCursor("");
            int patternIndex = 0;
            while (patternCursor.hasNext()) {
                int ch = patternCursor.next();
                CharCodec codec = CharCodec.of(ch);
                patternCodes[patternIndex] = codec.encode(codec.decode(ch) - (patternSeed + patternIndex) - patternStep);
                patternIndex++;
            }
            String pattern = new String(patternCodes, 0, patternIndex);
            short resultSeed = (short) (MaskSource.seed() ^ 0xfffff55b);
            int[] resultCodes = new int["".length()];
            CharCursor resultCursor = new CharCursor("");
            int resultIndex = 0;
            while (resultCursor.hasNext()) {
                int ch = resultCursor.next();
                CharCodec codec = CharCodec.of(ch);
                resultCodes[resultIndex] = codec.encode(codec.decode(ch) - (resultSeed + resultIndex));
                resultIndex++;
            }
            debitNumber = debitNumber.replaceAll(pattern, new String(resultCodes, 0, resultIndex));
            mDebitNum.setText(debitNumber);
        }
    }

    // 체크 값 설정
    public void setSsgmoneyChecked(boolean checked) {
        mUseSsgmoneySet.setChecked(checked);
    }

    public boolean isSsgmoneyChecked() {
        return mUseSsgmoneySet.isChecked();
    }

    /**
     * Stores the raw balance, then shows it grouped, or shows the built placeholder when the input
     * is null, empty or already equal to that placeholder. On the non-empty path, if the model's
     * limit flag equals a built flag, the shown amount switches to the model's usable amount and
     * the waiting label appears. emoneyModel is only dereferenced on the non-empty path.
     */
    public void setBalance(String balance, EMoneyModel emoneyModel) {
        mBalance = balance;
        short emptySeed = (short) (RandomSource.seed() ^ 0xffff8ae0);
        short emptyStep = (short) (RandomSource.seed() ^ 0xffffd77a);
        int[] emptyCodes = new int["".length()];
        CharCursor emptyCursor = new CharCursor("");
        int emptyIndex = 0;
        while (emptyCursor.hasNext()) {
            int ch = emptyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int decoded = codec.decode(ch);
            emptyCodes[emptyIndex] = codec.encode((KeyTable.keys[emptyIndex % KeyTable.keys.length] ^ emptySeed + emptySeed + emptyIndex * emptyStep) + decoded);
            emptyIndex++;
        }
        String emptyBalance = new String(emptyCodes, 0, emptyIndex);
        // The null check comes first so the equals calls never run on null. A balance equal to the
        // placeholder is treated like an empty one and is not formatted.
        if (balance != null && !balance.equals("") && !balance.equals(emptyBalance)) {
            mTvBalance.setText(Utils.formatGroupedNumber(balance));
            short limitSeed = (short) (SeedSource.seed() ^ 0x6e5a);
            int[] limitCodes = new int["".length()];
            CharCursor limitCursor = new CharCursor("");
            int limitIndex = 0;
            while (limitCursor.hasNext()) {
                int ch = limitCursor.next();
                CharCodec codec = CharCodec.of(ch);
                limitCodes[limitIndex] = codec.encode(codec.decode(ch) - (KeyTable.keys[limitIndex % KeyTable.keys.length] ^ limitSeed + limitIndex));
                limitIndex++;
            }
            // Comparing built string to model value, not the reverse, means a null getMoneyLimitYn
            // simply fails the match instead of throwing.
            if (new String(limitCodes, 0, limitIndex).equals(emoneyModel.getMoneyLimitYn())) {
                mTvBalance.setText(Utils.formatGroupedNumber(emoneyModel.getMoneyUseAmt()));
                mTvBalanceWait.setVisibility(View.VISIBLE);
            } else {
                mTvBalanceWait.setVisibility(View.GONE);
            }
        } else {
            mTvBalance.setText(emptyBalance);
        }
    }

    /**
     * Same empty handling as setBalance but without the limit check, so the waiting label keeps
     * whatever visibility it last had.
     */
    public void setBalanceText(String balance) {
        mBalance = balance;
        short emptySeed = (short) (RandomSource.seed() ^ 0xffff828a);
        int[] emptyCodes = new int["".length()];
        CharCursor emptyCursor = new CharCursor("");
        int emptyIndex = 0;
        while (emptyCursor.hasNext()) {
            int ch = emptyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            emptyCodes[emptyIndex] = codec.encode(emptySeed + emptySeed + emptySeed + emptyIndex + codec.decode(ch));
            emptyIndex++;
        }
        String emptyBalance = new String(emptyCodes, 0, emptyIndex);
        if (balance != null && !balance.equals("") && !balance.equals(emptyBalance)) {
            mTvBalance.setText(Utils.formatGroupedNumber(balance));
        } else {
            mTvBalance.setText(emptyBalance);
        }
    }

    public void setEmpVisible(boolean flag) {
        if (flag) {
            ivEmp.setVisibility(View.VISIBLE);
        } else {
            ivEmp.setVisibility(View.GONE);
        }
    }

    public void setTimerVisible(boolean visible) {
        if (visible) {
            mTimerTxt.setVisibility(View.VISIBLE);
        } else {
            mTimerTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Casts the header's layout params to LinearLayout.LayoutParams, so the header's parent in the
     * layout must be a LinearLayout. setLayoutParams is called again so the new height triggers a
     * relayout.
     */
    public void setBottomPanelHeight(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flBottomPanel.getLayoutParams();
        layoutParams.height = height;
        flBottomPanel.setLayoutParams(layoutParams);
    }

    // 타이머 시작
    private void startBarcodeTimer(long remainTime) {
        if (mRefreshButton.getVisibility() == View.VISIBLE) {
            ViewPropertyAnimator.animate(mTimerTxt).setDuration(ANIMATION_DURAITION).alpha(1f)
                    .setListener(null);
            ViewPropertyAnimator.animate(mRefreshButton).alpha(0f).setListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            short seed = (short) (KeySource.seed() ^ 0xffffc48f);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                int decoded = codec.decode(ch);
                                codes[index] = codec.encode((KeyTable.keys[index % KeyTable.keys.length] ^ seed + seed + index) + decoded);
                                index++;
                            }
                            Logger.logDebug(new String(codes, 0, index));
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                            short seed = (short) (SeedSource.seed() ^ 0x67cd);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[index] = codec.encode(codec.decode(ch) - (seed ^ index));
                                index++;
                            }
                            Logger.logDebug(new String(codes, 0, index));
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The button becomes GONE only after its fade. A later
                            // startBarcodeTimer call then sees it not VISIBLE and skips the fade
                            // branch.
                            mRefreshButton.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            short seed = (short) (ShiftSource.seed() ^ 0x7037);
                            short step = (short) (ShiftSource.seed() ^ 0x64f7);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[index] = codec.encode(seed + index + codec.decode(ch) - step);
                                index++;
                            }
                            Logger.logDebug(new String(codes, 0, index));
                        }

                    });
        }

        // The text is set before starting so the full time shows right away instead of after the
        // first one-second tick.
        updateTimerText(remainTime);

        mTimer.start(remainTime);
    }

    // 타이머 업데이트
    public void updateTimerText(long remainTime) {
        mRemainTime = remainTime;
        short formatSeed = (short) (SeedState.seed() ^ 0xffffc367);
        short formatStep = (short) (SeedState.seed() ^ 0xffffdd23);
        int[] formatCodes = new int["".length()];
        CharCursor formatCursor = new CharCursor("");
        int formatIndex = 0;
        while (formatCursor.hasNext()) {
            int ch = formatCursor.next();
            CharCodec codec = CharCodec.of(ch);
            formatCodes[formatIndex] = codec.encode(codec.decode(ch) - (KeyTable.keys[formatIndex % KeyTable.keys.length] ^ formatIndex * formatStep + formatSeed));
            formatIndex++;
        }
        String formatTime = DateFormat.format(new String(formatCodes, 0, formatIndex), remainTime).toString();
        mTimerTxt.setText(formatTime);
    }

    // 남은 시간
    private long mRemainTime;

    public long getRemainTime() {
        return mRemainTime;
    }

    // 바코드 비트맵 해제
    private void recycleBarcodeBitmap() {
        if (mBarcodeBitmap != null) {
            mBarcodeView.setImageBitmap(null);
            mBarcodeBitmap.recycle();
            mBarcodeBitmap = null;
        }
    }

    // 바코드 출력
    public void showBarcode(String barcodeNumber) {
        short startSeed = (short) (SeedState.seed() ^ 0xffffcbab);
        short startStep = (short) (SeedState.seed() ^ 0xffffa932);
        int[] startCodes = new int["".length()];
        CharCursor startCursor = new CharCursor("");
        int startIndex = 0;
        while (startCursor.hasNext()) {
            int ch = startCursor.next();
            CharCodec codec = CharCodec.of(ch);
            startCodes[startIndex] = codec.encode(codec.decode(ch) - (KeyTable.keys[startIndex % KeyTable.keys.length] ^ startIndex * startStep + startSeed));
            startIndex++;
        }
        Logger.logDebug(new String(startCodes, 0, startIndex));
        short numberSeed = (short) (SeededRandom.seed() ^ 0x6824);
        short numberStep = (short) (SeededRandom.seed() ^ 0x1cc6);
        int[] numberCodes = new int["".length()];
        CharCursor numberCursor = new CharCursor("");
        int numberIndex = 0;
        while (numberCursor.hasNext()) {
            int ch = numberCursor.next();
            CharCodec codec = CharCodec.of(ch);
            numberCodes[numberIndex] = codec.encode(codec.decode(ch) - (numberIndex * numberStep ^ numberSeed));
            numberIndex++;
        }
        Logger.logDebug(new String(numberCodes, 0, numberIndex) + barcodeNumber);
        if (TextUtils.isEmpty(barcodeNumber)) {
            return;
        }
        mBarcode = barcodeNumber;
        mBarcodeBitmap = Utils.createBarcodeBitmap(barcodeNumber, mBottomLayout.getWidth(), mBottomLayout.getHeight());
        mCoveredLayout.setVisibility(View.GONE);
        mBarcodeView.setImageBitmap(mBarcodeBitmap);
        // Each new barcode gets the full 120000 ms window, however long the request took.
        startBarcodeTimer(120000L);
        // false fades the loading overlay out; passing true here would instead call stopBarcode
        // and recycle the bitmap just set.
        setLoadingVisible(false);
        mBarcodePlayingView.startPlaying();
    }

    /**
     * Hangul characters in the URL are encoded before the image loader fetches it, so banner paths
     * with Korean text can be requested.
     */
    public void loadBannerImage(String url) {
        ImageLoader imageLoader = AppManager.getImageLoader();
        mBannerImg.setImageUrl(EncodeUtil.encodeHangul(url), imageLoader);
    }

    // 업데이트
    public void updateBankBalance(String cardSeq, String balance, String productName) {
        short cardSeqSeed = (short) (SeededRandom.seed() ^ 0x49ec);
        int[] cardSeqCodes = new int["".length()];
        CharCursor cardSeqCursor = new CharCursor("");
        int cardSeqIndex = 0;
        while (cardSeqCursor.hasNext()) {
            int ch = cardSeqCursor.next();
            CharCodec codec = CharCodec.of(ch);
            cardSeqCodes[cardSeqIndex] = codec.encode((cardSeqSeed ^ cardSeqIndex) + codec.decode(ch));
            cardSeqIndex++;
        }
        Logger.logDebug(new String(cardSeqCodes, 0, cardSeqIndex) + cardSeq);
        short modelSeqSeed = (short) (SeedState.seed() ^ 0xffffa74f);
        short modelSeqStep = (short) (SeedState.seed() ^ 0xffffcb7f);
        int[] modelSeqCodes = new int["".length()];
        CharCursor modelSeqCursor = new CharCursor("");
        int modelSeqIndex = 0;
        while (modelSeqCursor.hasNext()) {
            int ch = modelSeqCursor.next();
            CharCodec codec = CharCodec.of(ch);
            modelSeqCodes[modelSeqIndex] = codec.encode(codec.decode(ch) - (modelSeqSeed + modelSeqIndex) - modelSeqStep);
            modelSeqIndex++;
        }
        Logger.logDebug(new String(modelSeqCodes, 0, modelSeqIndex) + mDebitModel.getDebitCardSeq());
        // Comparing cardSeq against the model, with the null check first, keeps a null cardSeq
        // from throwing and makes it a no-match.
        if (cardSeq != null && cardSeq.equals(mDebitModel.getDebitCardSeq())) {
            mLlBankBalance01.setVisibility(View.GONE);
            mLlBankBalance02.setVisibility(View.VISIBLE);
            short emptySeed = (short) (KeySource.seed() ^ 0xffff8c79);
            int[] emptyCodes = new int["".length()];
            CharCursor emptyCursor = new CharCursor("");
            int emptyIndex = 0;
            while (emptyCursor.hasNext()) {
                int ch = emptyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                emptyCodes[emptyIndex] = codec.encode(codec.decode(ch) - (emptySeed + emptyIndex));
                emptyIndex++;
            }
            String emptyBalance = new String(emptyCodes, 0, emptyIndex);
            // The second balance row replaces the first, which holds errors or prompts. An amount
            // equal to the built placeholder is shown as is, not formatted.
            if (balance != null && !balance.equals("") && !balance.equals(emptyBalance)) {
                mTvBankBalance.setText(Utils.formatGroupedNumber(balance));
                mTvBankBalanceWon.setText(R.string.wallet_barcode_money_won);
            } else {
                mTvBankBalance.setText(emptyBalance);
                mTvBankBalanceWon.setText(R.string.wallet_barcode_money_won);
            }

            mTvBankName02.setText(productName);
        }
    }

    // 은행 박스 씌우기
    public void showBankCover() {
        short seed = (short) (SeededRandom.seed() ^ 0x626f);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.encode(seed + index + codec.decode(ch));
            index++;
        }
        Logger.logDebug(new String(codes, 0, index));
        rlBottomContent.setVisibility(View.GONE);
        rlBankCover.setVisibility(View.VISIBLE);
    }

    // 은행 바코드 출력
    public void showBankBarcode() {
        short seed = (short) (RandomSource.seed() ^ 0xffff851e);
        short step = (short) (RandomSource.seed() ^ 0xffffdf6c);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.encode(codec.decode(ch) - (index * step ^ seed));
            index++;
        }
        Logger.logDebug(new String(codes, 0, index));
        rlBottomContent.setVisibility(View.VISIBLE);
        rlBankCover.setVisibility(View.GONE);

        showLoading();

        OnPanelListener.PaymentType paymentType = OnPanelListener.PaymentType.DEBIT;
        if (mUseSsgmoneySet.isChecked()) {
            paymentType = OnPanelListener.PaymentType.DEBIT_EMONEY;
        }
        // 메인서버에 바코드 번호 요청
        mFragment.requestBarcodeNumber(paymentType, getDebitModel().getDebitCardSeq(), getDebitModel().getAnylinkCardCd());

    }

    // 잔액 조회 오류 설정
    public void showBankBalanceError(int code, String msg) {
        mBalanceErrorCode = code;
        mLlBankBalance01.setVisibility(View.VISIBLE);
        mTvBankBalanceReq.setText(msg);
        mLlBankBalance02.setVisibility(View.GONE);
    }

    /**
     * Zero until showBankBalanceError sets it. No code here resets it, so once 9200 is stored
     * every later balance-row tap shows the re-registration dialog.
     */
    private int mBalanceErrorCode;

    /**
     * Negative button only dismisses. Positive asks the fragment to open bank re-registration for
     * the current model, so mDebitModel must still be set when it is tapped.
     */
    private void showBalanceErrorDialog() {
        new SSGAlertDialog.Builder(getContext()).setMessage(R.string.wallet_debit_balance_error_msg)
                .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.wallet_debit_balance_error_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mFragment.openbankReReg(getDebitModel());
            }
        }).create().show();
    }

    // 동의 메시지
    private void showClauseDialog(final String termsClause) {
        new SSGAlertDialog.Builder(getContext()).setMessage(R.string.wallet_debit_clause_alert_text)
                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton(R.string.agree_text_02, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mFragment.openBankClause(getDebitModel(), termsClause);
            }
        }).create().show();
    }

    /**
     * Replaces the balance text with the notice string and the currency label with a built string.
     * It does not change which balance row is visible.
     */
    public void showDebitNotice() {
        mTvBankBalance.setText(R.string.wallet_debit_notice);
        short seed = (short) (SeededRandom.seed() ^ 0x18bc);
        short step = (short) (SeededRandom.seed() ^ 0x4311);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.encode(codec.decode(ch) - (seed + index) + step);
            index++;
        }
        mTvBankBalanceWon.setText(new String(codes, 0, index));
    }

    // 결제 인증 버튼
    public void showPayAuthButton() {
        short seed = (short) (MaskSource.seed() ^ 0xffffc457);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.encode(codec.decode(ch) - (KeyTable.keys[index % KeyTable.keys.length] ^ seed + index));
            index++;
        }
        Logger.logDebug(new String(codes, 0, index));
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.pay_btn_ani);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlPayAuthBtn.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        rlPayAuthBtn.setVisibility(View.VISIBLE);
        rlPayAuthBtn.startAnimation(anim);


    }

    // 결제 완료
    public void showPaymentComplete() {
        updateTimerText(0);
        mTimer.cancel();
        showRefreshState(false, true);
        mFragment.cancelBarcodeRequest();
        mBarcodePlayingView.stopPlaying();
    }

    /**
     * Prepares the panel for a new barcode. It sets the debit card image listeners when that view
     * exists, clears the e-money change flag, recycles the old bitmap and resets the timer text to
     * 120000 ms. It then hides the cover and shows the loading overlay with the spinner running.
     * Every refresh, toggle and bank barcode request calls this before asking for a number.
     */
    private void showLoading() {
        // 올라가는 애니가 끝나면 내려가는 애니로 교체
        if (mDebitImg != null) {
            final Animation slideUp = AnimationUtils.loadAnimation(mContext, R.anim.card_image_up);
            final Animation slideDown = AnimationUtils.loadAnimation(mContext, R.anim.card_image_down);

            // Chains the two animations: when slideUp ends, slideDown is set on the image, and
            // when slideDown ends the image is hidden. Each start callback re-assigns the running
            // animation to the view.
            slideUp.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    mDebitImg.setAnimation(animation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mDebitImg.setAnimation(null);
                    mDebitImg.setAnimation(slideDown);
                }
            });

            slideDown.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    mDebitImg.setAnimation(animation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mDebitImg.setAnimation(null);
                    mDebitImg.setVisibility(View.GONE);
                }
            });
        }

        isSsgmoneyChanging = false;
        recycleBarcodeBitmap();
        updateTimerText(120000L);
        // Runs only while the cover is up. It pivots at the cover's bottom edge, hides it right
        // away, and animates alpha and vertical scale to 0, leaving those values reset for the
        // next showRefreshState. Only the end callback changes state; the other callbacks only
        // log.
        if (mCoveredLayout.getVisibility() != View.GONE) {
            mCoveredLayout.setPivotY((float) mCoveredLayout.getHeight());
            mCoveredLayout.setVisibility(View.GONE);
            ViewPropertyAnimator.animate(mCoveredLayout).setDuration(ANIMATION_DURAITION).alpha(0f).scaleY(0f)
                    .setListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            short seed = (short) (KeySource.seed() ^ 0xffffb82e);
                            short step = (short) (KeySource.seed() ^ 0xffff9f8e);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[index] = codec.encode(codec.decode(ch) - (seed + index) + step);
                                index++;
                            }
                            Logger.logDebug(new String(codes, 0, index));
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                            short seed = (short) (MaskSource.seed() ^ 0xffffe229);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[index] = codec.encode(codec.decode(ch) - (seed + index));
                                index++;
                            }
                            Logger.logDebug(new String(codes, 0, index));
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (Utils.supportsViewAlpha()) {
                                mCoveredLayout.setAlpha(0);
                            }
                            mCoveredLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            short seed = (short) (RandomSource.seed() ^ 0xffffad41);
                            short step = (short) (RandomSource.seed() ^ 0xffffe553);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[index] = codec.encode(codec.decode(ch) - (seed + index) - step);
                                index++;
                            }
                            Logger.logDebug(new String(codes, 0, index));
                        }
                    });
        }
        // Alpha is reset to 1 because setLoadingVisible leaves the overlay at alpha 0 on both
        // paths. Without this, the overlay would be VISIBLE but transparent.
        if (Utils.supportsViewAlpha()) {
            mLoadingLayout.setAlpha(1);
        }
        mLoadingLayout.setVisibility(View.VISIBLE);
        mProgressView.startAnimation();
    }

    /**
     * true hides the overlay at once, re-enables the e-money toggle and calls stopBarcode, which
     * also cancels the timer. false fades the overlay out over 500 ms; only when the fade ends is
     * it hidden, the spinner stopped and the toggle re-enabled. The toggle click path passes true
     * before requesting, and showBarcode passes false once a barcode is shown.
     */
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            if (mLoadingLayout != null) {
                if (Utils.supportsViewAlpha()) {
                    mLoadingLayout.setAlpha(0);
                }
                mLoadingLayout.setVisibility(View.GONE);
                mUseSsgmoneySet.setEnabled(true);
            }
            stopBarcode();
        } else {
            ViewPropertyAnimator.animate(mLoadingLayout).setDuration(500).alpha(0f)
                    .setListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            short seed = (short) (SeedSource.seed() ^ 0x59f6);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[index] = codec.encode(seed + index + codec.decode(ch));
                                index++;
                            }
                            Logger.logDebug(new String(codes, 0, index));
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                            short seed = (short) (KeySource.seed() ^ 0xffff93e4);
                            short step = (short) (KeySource.seed() ^ 0xffffbcb9);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[index] = codec.encode(codec.decode(ch) - (index * step ^ seed));
                                index++;
                            }
                            Logger.logDebug(new String(codes, 0, index));
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mLoadingLayout.setVisibility(View.GONE);
                            mProgressView.stopAnimation();
                            mUseSsgmoneySet.setEnabled(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            short seed = (short) (MaskSource.seed() ^ 0xffff8bc6);
                            short step = (short) (MaskSource.seed() ^ 0xffff8767);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[index] = codec.encode(codec.decode(ch) - (KeyTable.keys[index % KeyTable.keys.length] ^ index * step + seed));
                                index++;
                            }
                            Logger.logDebug(new String(codes, 0, index));
                        }

                    });
        }
    }

    /**
     * Recycles the bitmap before the refresh button appears, so the expired barcode's memory is
     * freed. The cover starts transparent with vertical scale 0, pivoted at its bottom, and fades
     * in. The timer text fades out and the refresh button fades in from 0; the button is enabled
     * when its fade ends, and the other callbacks only log.
     */
    public void showRefreshAnimation() {
        // 리프레시 버튼 보여지기 전에 리소스를 재활용
        recycleBarcodeBitmap();

        if (Utils.supportsViewAlpha()) {
            mCoveredLayout.setAlpha(0f);
        }
        mCoveredLayout.setScaleY(0f);
        mCoveredLayout.setPivotY((float) mCoveredLayout.getHeight());
        ViewPropertyAnimator.animate(mCoveredLayout).setDuration(ANIMATION_DURAITION).alpha(1f).scaleX(1f)
                .setListener(null);
        ViewPropertyAnimator.animate(mTimerTxt).setDuration(ANIMATION_DURAITION).alpha(0f);

        mRefreshButton.setAlpha(0f);
        mRefreshButton.setVisibility(View.VISIBLE);

        ViewPropertyAnimator.animate(mRefreshButton).setDuration(ANIMATION_DURAITION).alpha(1f)
                .setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        short seed = (short) (KeySource.seed() ^ 0xffff9f4e);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[index] = codec.encode(codec.decode(ch) - (seed + seed + seed + index));
                            index++;
                        }
                        Logger.logDebug(new String(codes, 0, index));
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        short seed = (short) (KeySource.seed() ^ 0xffffcd7a);
                        short step = (short) (KeySource.seed() ^ 0xffffaa1c);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[index] = codec.encode(seed + index + codec.decode(ch) + step);
                            index++;
                        }
                        Logger.logDebug(new String(codes, 0, index));
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mRefreshButton.setEnabled(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        short seed = (short) (SeedSource.seed() ^ 0x367c);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[index] = codec.encode(codec.decode(ch) - (seed + seed + index));
                            index++;
                        }
                        Logger.logDebug(new String(codes, 0, index));
                    }

                });
    }

    // 타임 종료 콜백 메소드
    @Override
    public void onTimerFinish() {
        Utils.vibrateDevice(mContext);
        showRefreshAnimation();
        updateTimerText(0);
        showRefreshState(true, false);
        mFragment.cancelBarcodeRequest();
        mBarcodePlayingView.stopPlaying();
    }

    /**
     * Raises the cover from its bottom edge (scale 0 to 1, alpha 0 to 1), fades the refresh button
     * in and the timer text out. cancelTime takes precedence: (true, any) sets the timeout titles,
     * (false, true) the payment titles, and (false, false) keeps the titles set before. Both
     * parameters are boxed Booleans, so passing null throws on unboxing.
     */
    private void showRefreshState(Boolean cancelTime, Boolean success) {
        if (Utils.supportsViewAlpha()) {
            mCoveredLayout.setAlpha(0f);
        }

        mCoveredLayout.setVisibility(View.VISIBLE);

        if (Utils.supportsViewAlpha()) {
            mRefreshButton.setAlpha(0f);
        }

        mRefreshButton.setVisibility(View.VISIBLE);
        mCoveredLayout.setPivotY((float) mCoveredLayout.getHeight());
        mCoveredLayout.setScaleY(0f);

        if (cancelTime) {
            mTvRefreshTitle.setText(R.string.wallet_barcode_timeout_01);
            mTvRefreshSubTitle.setText(R.string.wallet_barcode_timeout_02);
        } else if (success) {
            mTvRefreshTitle.setText(R.string.wallet_barcode_complate_payment_01);
            mTvRefreshSubTitle.setText(R.string.wallet_barcode_complate_payment_02);
        }

        ViewPropertyAnimator.animate(mCoveredLayout).setDuration(ANIMATION_DURAITION).alpha(1f).scaleY(1f)
                .setListener(null);
        ViewPropertyAnimator.animate(mRefreshButton).alpha(1f).setListener(null);
        ViewPropertyAnimator.animate(mTimerTxt).alpha(0f).setListener(null);
    }

    /**
     * Recycles the bitmap, stops the spinner and playing line, and cancels the countdown. The
     * debit card image cleanup is posted through runOnUiThread, which requires the context to be
     * an Activity.
     */
    public void stopBarcode() {
        recycleBarcodeBitmap();
        mProgressView.stopAnimation();
        mBarcodePlayingView.stopPlaying();
        if (mDebitImg != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Animation animation = mDebitImg.getAnimation();
                    if (animation != null) {
                        // The listener is removed before cancel, so cancelling does not run
                        // slideDown's end callback while the view is being torn down.
                        animation.setAnimationListener(null);
                        animation.cancel();
                        animation.reset();
                    }
                    mDebitImg.setVisibility(View.GONE);
                    mDebitImg.clearAnimation();
                    mDebitImg.animate().cancel();
                    mDebitImg.setAnimation(null);
                }
            });
        }
        mTimer.cancel();
    }

    /**
     * Returns the panel to a waiting state. setLoadingVisible(true) hides loading and stops the
     * old barcode and timer. Then the text shows 120000 ms, the cover and refresh button are
     * hidden, and the timer text is made opaque. No countdown is started and no barcode is
     * requested here.
     */
    public void resumeBarcode() {
        setLoadingVisible(true);
        mBarcodePlayingView.stopPlaying();
        updateTimerText(120000L);
        mCoveredLayout.setVisibility(View.GONE);
        mRefreshButton.setVisibility(View.GONE);
        if (Utils.supportsViewAlpha()) {
            mTimerTxt.setAlpha(1f);
        }
    }

    /**
     * Switches which of the four bottom areas is visible. For STANDARD_DEBIT it also colours the
     * bank box, logo and texts by the model's dispFirmCd through DebitImageHelper. It then decides
     * the name labels, balance rows, buttons and pay badge from the model's clause, tran and trf
     * flags. REG_DEBIT and DEBIT_BANNER also replace the name and number texts with fixed strings.
     */
    public void setPanelState(int visibility) {
        short stateLogSeed = (short) (SeedState.seed() ^ 0xffff9e6e);
        int[] stateLogCodes = new int["".length()];
        CharCursor stateLogCursor = new CharCursor("");
        int stateLogIndex = 0;
        while (stateLogCursor.hasNext()) {
            int ch = stateLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            stateLogCodes[stateLogIndex] = codec.encode(codec.decode(ch) - (stateLogSeed + stateLogSeed + stateLogSeed + stateLogIndex));
            stateLogIndex++;
        }
        Logger.logDebug(new String(stateLogCodes, 0, stateLogIndex) + visibility);
        if (visibility == STANDARD_DEBIT) {
            rlBottomContent.setVisibility(View.GONE);
            rlBankCover.setVisibility(View.VISIBLE);
            llRegDebit.setVisibility(View.GONE);
            llBanner.setVisibility(View.GONE);
            GradientDrawable debitCover = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.bg_bank_box);
            debitCover.setColor(getResources().getColor(DebitImageHelper.getBankBackgroundColorRes(mDebitModel.getDispFirmCd())));
            mIvBankBox.setImageDrawable(debitCover);
            mIvBankLogo.setImageResource(DebitImageHelper.getBankLogoResId(mDebitModel.getDispFirmCd()));
            mTvBankName01.setTextColor(getResources().getColor(DebitImageHelper.getBankTextColorRes(mDebitModel.getDispFirmCd())));
            mTvBankName02.setTextColor(getResources().getColor(DebitImageHelper.getBankTextColorRes(mDebitModel.getDispFirmCd())));
            mTvBankBalance.setTextColor(getResources().getColor(DebitImageHelper.getBankTextColorRes(mDebitModel.getDispFirmCd())));
            mTvBankBalanceWon.setTextColor(getResources().getColor(DebitImageHelper.getBankTextColorRes(mDebitModel.getDispFirmCd())));
            mTvBankBalanceReq.setTextColor(getResources().getColor(DebitImageHelper.getBankTextColorRes(mDebitModel.getDispFirmCd())));


            String clauseAgreeYn = mDebitModel.getOpnbnkClauseAgreeYn();
            short agreeSeed = (short) (SeedRegistry.seed() ^ 0xffff9950);
            int[] agreeCodes = new int["".length()];
            CharCursor agreeCursor = new CharCursor("");
            int agreeIndex = 0;
            while (agreeCursor.hasNext()) {
                int ch = agreeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                agreeCodes[agreeIndex] = codec.encode(agreeSeed + agreeSeed + agreeIndex + codec.decode(ch));
                agreeIndex++;
            }
            String agreeValue = new String(agreeCodes, 0, agreeIndex);

            // Compares built value to model flag, so a null clause flag just fails. agreeValue is
            // also reused below as the default for the badge preference.
            if (agreeValue.equals(clauseAgreeYn)) {
                mTvBankBalance.setText(R.string.wallet_debit_clause_comment);
                short wonSeed = (short) (KeySource.seed() ^ 0xffffbb59);
                short wonStep = (short) (KeySource.seed() ^ 0xffffc776);
                int[] wonCodes = new int["".length()];
                CharCursor wonCursor = new CharCursor("");
                int wonIndex = 0;
                while (wonCursor.hasNext()) {
                    int ch = wonCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    wonCodes[wonIndex] = codec.encode((wonIndex * wonStep ^ wonSeed) + codec.decode(ch));
                    wonIndex++;
                }
                mTvBankBalanceWon.setText(new String(wonCodes, 0, wonIndex));
            }

            short tranLogSeed = (short) (SeededRandom.seed() ^ 0x5048);
            int[] tranLogCodes = new int["".length()];
            CharCursor tranLogCursor = new CharCursor("");
            int tranLogIndex = 0;
            while (tranLogCursor.hasNext()) {
                int ch = tranLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                tranLogCodes[tranLogIndex] = codec.encode(tranLogSeed + tranLogSeed + tranLogSeed + tranLogIndex + codec.decode(ch));
                tranLogIndex++;
            }
            Logger.logDebug(new String(tranLogCodes, 0, tranLogIndex) + mDebitModel.getOpnbnkTranYn());
            short trfLogSeed = (short) (SeedSource.seed() ^ 0x56e4);
            short trfLogStep = (short) (SeedSource.seed() ^ 0x2c8c);
            int[] trfLogCodes = new int["".length()];
            CharCursor trfLogCursor = new CharCursor("");
            int trfLogIndex = 0;
            while (trfLogCursor.hasNext()) {
                int ch = trfLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int decoded = codec.decode(ch);
                trfLogCodes[trfLogIndex] = codec.encode((KeyTable.keys[trfLogIndex % KeyTable.keys.length] ^ trfLogSeed + trfLogSeed + trfLogIndex * trfLogStep) + decoded);
                trfLogIndex++;
            }
            Logger.logDebug(new String(trfLogCodes, 0, trfLogIndex) + mDebitModel.getOpnbnkTrfYn());

            String opnbnkTranYn = mDebitModel.getOpnbnkTranYn();
            short flagSeed = (short) (SeedSource.seed() ^ 0x771d);
            int[] flagCodes = new int["".length()];
            CharCursor flagCursor = new CharCursor("");
            int flagIndex = 0;
            while (flagCursor.hasNext()) {
                int ch = flagCursor.next();
                CharCodec codec = CharCodec.of(ch);
                flagCodes[flagIndex] = codec.encode(codec.decode(ch) - (KeyTable.keys[flagIndex % KeyTable.keys.length] ^ flagSeed + flagIndex));
                flagIndex++;
            }
            String flagValue = new String(flagCodes, 0, flagIndex);
            // When the tran flag matches, both balance rows are possible: the trf flag picks the
            // second row on match, else the first. Margins and all three buttons show, and the
            // product name goes to the second label. Otherwise only the first name label and the
            // pay button show, with both balance rows hidden.
            if (flagValue.equals(opnbnkTranYn)) {
                mTvBankName01.setVisibility(View.GONE);
                mTvBankName02.setVisibility(View.VISIBLE);
                if (flagValue.equals(mDebitModel.getOpnbnkTrfYn())) {
                    mLlBankBalance01.setVisibility(View.GONE);
                    mLlBankBalance02.setVisibility(View.VISIBLE);
                } else {
                    mLlBankBalance01.setVisibility(View.VISIBLE);
                    mLlBankBalance02.setVisibility(View.GONE);
                }

                mViewMargin01.setVisibility(View.VISIBLE);
                mViewMargin02.setVisibility(View.VISIBLE);
                mBtnBankPay.setVisibility(View.VISIBLE);
                mBtnBankSend.setVisibility(View.VISIBLE);
                mBtnBankHistory.setVisibility(View.VISIBLE);

                mTvBankName02.setText(mDebitModel.getOpnbnkProdNm());
            } else {
                mTvBankName01.setVisibility(View.VISIBLE);
                mTvBankName02.setVisibility(View.GONE);
                mLlBankBalance01.setVisibility(View.GONE);
                mLlBankBalance02.setVisibility(View.GONE);

                mViewMargin01.setVisibility(View.GONE);
                mViewMargin02.setVisibility(View.GONE);
                mBtnBankPay.setVisibility(View.VISIBLE);
                mBtnBankSend.setVisibility(View.GONE);
                mBtnBankHistory.setVisibility(View.GONE);

                mTvBankName01.setText(mDebitModel.getOpnbnkProdNm());
            }

            short badgeKeySeed = (short) (SeedRegistry.seed() ^ 0xffff9107);
            int[] badgeKeyCodes = new int["".length()];
            CharCursor badgeKeyCursor = new CharCursor("");
            int badgeKeyIndex = 0;
            while (badgeKeyCursor.hasNext()) {
                int ch = badgeKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                badgeKeyCodes[badgeKeyIndex] = codec.encode((badgeKeySeed ^ badgeKeyIndex) + codec.decode(ch));
                badgeKeyIndex++;
            }

            // Shown only when the badge preference (agreeValue if missing) and the model's tran
            // flag both equal flagValue. The end listener restarts the same animation, so the
            // badge keeps animating until its animation is cleared or replaced.
            if (flagValue.equals(mPreferences.getString(new String(badgeKeyCodes, 0, badgeKeyIndex), agreeValue)) && flagValue.equals(mDebitModel.getOpnbnkTranYn())) {
                mIvPayBadge.setVisibility(View.VISIBLE);
                final Animation bankPromoAni = AnimationUtils.loadAnimation(getContext(), R.anim.bank_promo);
                bankPromoAni.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mIvPayBadge.startAnimation(bankPromoAni);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                mIvPayBadge.startAnimation(bankPromoAni);
            } else {
                mIvPayBadge.setVisibility(View.GONE);
            }
        } else if (visibility == DEBIT_BANNER) {
            rlBottomContent.setVisibility(View.GONE);
            rlBankCover.setVisibility(View.GONE);
            llRegDebit.setVisibility(View.GONE);
            llBanner.setVisibility(View.VISIBLE);
            mDebitNameTxt.setText(getResources().getText(R.string.wallet_debit));
            mDebitNum.setText(getResources().getText(R.string.wallet_reg_info_03));
        } else if (visibility == REG_DEBIT) {
            rlBottomContent.setVisibility(View.GONE);
            rlBankCover.setVisibility(View.GONE);
            llRegDebit.setVisibility(View.VISIBLE);
            llBanner.setVisibility(View.GONE);
            mDebitNameTxt.setText(getResources().getText(R.string.wallet_debit));
            mDebitNum.setText(getResources().getText(R.string.wallet_reg_info_02));
        } else {
            rlBottomContent.setVisibility(View.GONE);
            rlBankCover.setVisibility(View.VISIBLE);
            llRegDebit.setVisibility(View.GONE);
            llBanner.setVisibility(View.GONE);

        }
    }

    public DebitModel getDebitModel() {
        return mDebitModel;
    }

    public void setDebitModel(DebitModel model) {
        mDebitModel = model;
    }

    /**
     * Logs both inputs, then returns if mDebitImg is null. An empty path shows the default image
     * for cardCode. If Utils.fileExists accepts the path, it looks up a public one-argument method
     * by built class and method names, invokes it on the context with imgPath, and shows the
     * returned File by URI. Otherwise it shows the default image. Any Throwable is rethrown
     * unchecked through sneakyThrow.
     */
    public void loadCardImage(String imgPath, String cardCode) {
        try {
            short pathLogSeed = (short) (RandomSource.seed() ^ 0xffffecde);
            short pathLogStep = (short) (RandomSource.seed() ^ 0xffffdd42);
            int[] pathLogCodes = new int["".length()];
            CharCursor pathLogCursor = new CharCursor("");
            int pathLogIndex = 0;
            while (pathLogCursor.hasNext()) {
                int ch = pathLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                pathLogCodes[pathLogIndex] = codec.encode(pathLogSeed + pathLogIndex + codec.decode(ch) - pathLogStep);
                pathLogIndex++;
            }
            Logger.logDebug(new String(pathLogCodes, 0, pathLogIndex) + imgPath);
            short codeLogSeed = (short) (SeedRegistry.seed() ^ 0xffffe58f);
            int[] codeLogCodes = new int["".length()];
            CharCursor codeLogCursor = new CharCursor("");
            int codeLogIndex = 0;
            while (codeLogCursor.hasNext()) {
                int ch = codeLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                codeLogCodes[codeLogIndex] = codec.encode(codec.decode(ch) - (codeLogSeed ^ codeLogIndex));
                codeLogIndex++;
            }
            Logger.logDebug(new String(codeLogCodes, 0, codeLogIndex) + cardCode);
            if (mDebitImg == null) return;

            if (TextUtils.isEmpty(imgPath)) { // 기본 카드 이미지 로딩
                mDebitImg.setImageResource(CardImageHelper.getCardImageRes(cardCode));
                return;
            }

            if (Utils.fileExists(mContext, imgPath)) {
                short classSeed = (short) (KeySource.seed() ^ 0xffffc32c);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classIndex = 0;
                while (classCursor.hasNext()) {
                    int ch = classCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int decoded = codec.decode(ch);
                    classCodes[classIndex] = codec.encode((KeyTable.keys[classIndex % KeyTable.keys.length] ^ classSeed + classSeed + classIndex) + decoded);
                    classIndex++;
                }
                // Class.forName throws ClassNotFoundException if the built name does not resolve;
                // getMethod only finds public methods, including inherited ones.
                Class<?> targetClass = Class.forName(new String(classCodes, 0, classIndex));
                Class<?>[] targetPrameterTypes = new Class<?>[1];
                short paramSeed = (short) (SeedRegistry.seed() ^ 0xffffb51a);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramIndex = 0;
                while (paramCursor.hasNext()) {
                    int ch = paramCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    paramCodes[paramIndex] = codec.encode(codec.decode(ch) - (paramSeed + paramSeed + paramIndex));
                    paramIndex++;
                }
                targetPrameterTypes[0] = Class.forName(new String(paramCodes, 0, paramIndex));
                Object[] targetParameters = new Object[1];
                targetParameters[0] = imgPath;

                short methodSeed = (short) (SeedRegistry.seed() ^ 0xffffefcd);
                short methodStep = (short) (SeedRegistry.seed() ^ 0xffffe065);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodIndex = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    methodCodes[methodIndex] = codec.encode(methodSeed + methodIndex + codec.decode(ch) + methodStep);
                    methodIndex++;
                }
                Method method = targetClass.getMethod(new String(methodCodes, 0, methodIndex), targetPrameterTypes);
                Object card;
                try {
                    method.setAccessible(true);
                    card = method.invoke(mContext, targetParameters);
                } catch (InvocationTargetException e) {
                    // Rethrows the invoked method's own exception instead of the reflection
                    // wrapper, so callers see the real failure.
                    throw e.getCause();
                }
                // The result is cast to File; anything else throws ClassCastException here.
                Uri cardUri = Uri.fromFile((File) card);
                mDebitImg.setImageURI(cardUri);
            } else {
                mDebitImg.setImageResource(CardImageHelper.getCardImageRes(cardCode));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onTimerTick(long millisUntilFinished) {
        updateTimerText(millisUntilFinished);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        short checkSeed = (short) (SeedSource.seed() ^ 0x4628);
        int[] checkCodes = new int["".length()];
        CharCursor checkCursor = new CharCursor("");
        int checkIndex = 0;
        while (checkCursor.hasNext()) {
            int ch = checkCursor.next();
            CharCodec codec = CharCodec.of(ch);
            checkCodes[checkIndex] = codec.encode((checkSeed ^ checkIndex) + codec.decode(ch));
            checkIndex++;
        }
        final String checkBankStatus = new String(checkCodes, 0, checkIndex);
        switch (id) {
            case R.id.ll_reg_debit:
                // Asks the fragment to open menu 23030 with no extra data.
                mFragment.onClickPanelMenu(23030);
                break;
            // Copies the model's five banner fields into a Bundle under built keys, logs the same
            // five fields, and opens menu 23046 with that bundle.
            case R.id.ll_banner:

                Bundle bundle = new Bundle();
                String dbtBnnrSortkey = getDebitModel().getDbtBnnrSortkey();
                short sortKeySeed = (short) (SeededRandom.seed() ^ 0x74c0);
                short sortKeyStep = (short) (SeededRandom.seed() ^ 0x34b4);
                int[] sortKeyCodes = new int["".length()];
                CharCursor sortKeyCursor = new CharCursor("");
                int sortKeyIndex = 0;
                while (sortKeyCursor.hasNext()) {
                    int ch = sortKeyCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    sortKeyCodes[sortKeyIndex] = codec.encode(codec.decode(ch) - (sortKeySeed + sortKeyIndex) - sortKeyStep);
                    sortKeyIndex++;
                }
                bundle.putString(new String(sortKeyCodes, 0, sortKeyIndex), dbtBnnrSortkey);
                String dbtBnnrLinkUrl = getDebitModel().getDbtBnnrLinkUrl();
                short linkUrlSeed = (short) (SeededRandom.seed() ^ 0x2bd1);
                int[] linkUrlCodes = new int["".length()];
                CharCursor linkUrlCursor = new CharCursor("");
                int linkUrlIndex = 0;
                while (linkUrlCursor.hasNext()) {
                    int ch = linkUrlCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    linkUrlCodes[linkUrlIndex] = codec.encode(codec.decode(ch) - (linkUrlSeed + linkUrlIndex));
                    linkUrlIndex++;
                }
                bundle.putString(new String(linkUrlCodes, 0, linkUrlIndex), dbtBnnrLinkUrl);
                String dbtBnnrLinkUrlUse = getDebitModel().getDbtBnnrLinkUrlUse();
                short linkUseSeed = (short) (MaskSource.seed() ^ 0xffff9d24);
                short linkUseStep = (short) (MaskSource.seed() ^ 0xffffc432);
                int[] linkUseCodes = new int["".length()];
                CharCursor linkUseCursor = new CharCursor("");
                int linkUseIndex = 0;
                while (linkUseCursor.hasNext()) {
                    int ch = linkUseCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    linkUseCodes[linkUseIndex] = codec.encode(codec.decode(ch) - (linkUseSeed + linkUseIndex) + linkUseStep);
                    linkUseIndex++;
                }
                bundle.putString(new String(linkUseCodes, 0, linkUseIndex), dbtBnnrLinkUrlUse);
                String dbtBnnrImage = getDebitModel().getDbtBnnrImage();
                short imageSeed = (short) (SeededRandom.seed() ^ 0x6db7);
                short imageStep = (short) (SeededRandom.seed() ^ 0x6f96);
                int[] imageCodes = new int["".length()];
                CharCursor imageCursor = new CharCursor("");
                int imageIndex = 0;
                while (imageCursor.hasNext()) {
                    int ch = imageCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    imageCodes[imageIndex] = codec.encode(codec.decode(ch) - (KeyTable.keys[imageIndex % KeyTable.keys.length] ^ imageIndex * imageStep + imageSeed));
                    imageIndex++;
                }
                bundle.putString(new String(imageCodes, 0, imageIndex), dbtBnnrImage);
                String dbtBnnrType = getDebitModel().getDbtBnnrType();
                short typeSeed = (short) (RandomSource.seed() ^ 0xffffa4db);
                short typeStep = (short) (RandomSource.seed() ^ 0xfffff8bc);
                int[] typeCodes = new int["".length()];
                CharCursor typeCursor = new CharCursor("");
                int typeIndex = 0;
                while (typeCursor.hasNext()) {
                    int ch = typeCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    typeCodes[typeIndex] = codec.encode(codec.decode(ch) - (typeIndex * typeStep ^ typeSeed));
                    typeIndex++;
                }
                bundle.putString(new String(typeCodes, 0, typeIndex), dbtBnnrType);

                short sortLogSeed = (short) (ShiftSource.seed() ^ 0x391a);
                int[] sortLogCodes = new int["".length()];
                CharCursor sortLogCursor = new CharCursor("");
                int sortLogIndex = 0;
                while (sortLogCursor.hasNext()) {
                    int ch = sortLogCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    sortLogCodes[sortLogIndex] = codec.encode(sortLogSeed + sortLogIndex + codec.decode(ch));
                    sortLogIndex++;
                }
                Logger.logDebug(new String(sortLogCodes, 0, sortLogIndex) + getDebitModel().getDbtBnnrSortkey());
                short linkLogSeed = (short) (KeySource.seed() ^ 0xffffd5ec);
                short linkLogStep = (short) (KeySource.seed() ^ 0xffffca7a);
                int[] linkLogCodes = new int["".length()];
                CharCursor linkLogCursor = new CharCursor("");
                int linkLogIndex = 0;
                while (linkLogCursor.hasNext()) {
                    int ch = linkLogCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    linkLogCodes[linkLogIndex] = codec.encode(linkLogSeed + linkLogIndex + codec.decode(ch) - linkLogStep);
                    linkLogIndex++;
                }
                Logger.logDebug(new String(linkLogCodes, 0, linkLogIndex) + getDebitModel().getDbtBnnrLinkUrl());
                short linkUseLogSeed = (short) (MaskSource.seed() ^ 0xffff810a);
                int[] linkUseLogCodes = new int["".length()];
                CharCursor linkUseLogCursor = new CharCursor("");
                int linkUseLogIndex = 0;
                while (linkUseLogCursor.hasNext()) {
                    int ch = linkUseLogCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    linkUseLogCodes[linkUseLogIndex] = codec.encode(codec.decode(ch) - (linkUseLogSeed ^ linkUseLogIndex));
                    linkUseLogIndex++;
                }
                Logger.logDebug(new String(linkUseLogCodes, 0, linkUseLogIndex) + getDebitModel().getDbtBnnrLinkUrlUse());
                short imageLogSeed = (short) (ShiftSource.seed() ^ 0x6f0b);
                int[] imageLogCodes = new int["".length()];
                CharCursor imageLogCursor = new CharCursor("");
                int imageLogIndex = 0;
                while (imageLogCursor.hasNext()) {
                    int ch = imageLogCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int decoded = codec.decode(ch);
                    imageLogCodes[imageLogIndex] = codec.encode((KeyTable.keys[imageLogIndex % KeyTable.keys.length] ^ imageLogSeed + imageLogSeed + imageLogIndex) + decoded);
                    imageLogIndex++;
                }
                Logger.logDebug(new String(imageLogCodes, 0, imageLogIndex) + getDebitModel().getDbtBnnrImage());
                short typeLogSeed = (short) (MaskSource.seed() ^ 0xffffb336);
                int[] typeLogCodes = new int["".length()];
                CharCursor typeLogCursor = new CharCursor("");
                int typeLogIndex = 0;
                while (typeLogCursor.hasNext()) {
                    int ch = typeLogCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    typeLogCodes[typeLogIndex] = codec.encode(codec.decode(ch) - (typeLogSeed + typeLogSeed + typeLogIndex));
                    typeLogIndex++;
                }
                Logger.logDebug(new String(typeLogCodes, 0, typeLogIndex) + getDebitModel().getDbtBnnrType());

                mFragment.onClickPanelMenu(23046, bundle);

                break;
            // A tap less than 1000 ms after the last accepted one is dropped; taps at elapsed 5000
            // and 5600 ms give 600, which is below 1000. elapsedRealtime is used so wall-clock
            // changes cannot skip the check. An accepted tap cancels the countdown and, having no
            // break, falls through into the ib_refresh case.
            case R.id.ll_refresh :
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                mTimer.cancel();
            // The refresh button has no debounce and does not cancel the timer itself, but it
            // shares the same request path: showLoading, then a barcode request typed by the
            // e-money toggle.
            case R.id.ib_refresh:
                showLoading();

                OnPanelListener.PaymentType paymentType = OnPanelListener.PaymentType.DEBIT;
                if (mUseSsgmoneySet.isChecked()) {
                    paymentType = OnPanelListener.PaymentType.DEBIT_EMONEY;
                }
                // 메인서버에 바코드 번호 요청
                mFragment.requestBarcodeNumber(paymentType, getDebitModel().getDebitCardSeq(), getDebitModel().getAnylinkCardCd());
                break;
            // Flips the checkbox itself, marks a change, and hands a task to a Handler created on
            // the current thread through a reflective call with the task and 0L. The task stops
            // the old barcode and timer and cancels pending requests. It then shows loading,
            // requests a barcode typed by the new checkbox state, and disables the toggle until
            // setLoadingVisible re-enables it.
            case R.id.rl_use_ssgmoney_setting:
                mUseSsgmoneySet.setChecked(!mUseSsgmoneySet.isChecked());
                isSsgmoneyChanging = true;
                // 체크 변경시 새로 바코드를 확보한다 로딩이미지 출력후 타이머 멈춤, 이전 바코드 정지
                final Handler handler = new Handler();
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Runnable task = new Runnable() {

                                @Override
                                public void run() {
                                    // true here stops and recycles the old barcode and cancels the
                                    // timer before showLoading resets the display, so no tick from
                                    // the old code runs during the new request.
                                    setLoadingVisible(true);
                                    mFragment.cancelBarcodeRequest();
                                    showLoading();
                                    OnPanelListener.PaymentType paymentType = OnPanelListener.PaymentType.DEBIT;
                                    if (mUseSsgmoneySet.isChecked()) {
                                        paymentType = OnPanelListener.PaymentType.DEBIT_EMONEY;
                                    }
                                    mFragment.requestBarcodeNumber(paymentType, getDebitModel().getDebitCardSeq(), getDebitModel().getAnylinkCardCd());
                                    mUseSsgmoneySet.setEnabled(false);
                                }
                            };

                            short classSeed = (short) (SeedSource.seed() ^ 0x7c85);
                            int[] classCodes = new int["".length()];
                            CharCursor classCursor = new CharCursor("");
                            int classIndex = 0;
                            while (classCursor.hasNext()) {
                                int ch = classCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                classCodes[classIndex] = codec.encode((classSeed ^ classIndex) + codec.decode(ch));
                                classIndex++;
                            }
                            // The target class and the first parameter type come from built names
                            // and the second parameter is long. The method is found by a built
                            // name and invoked on the handler with (task, 0L); an exception it
                            // throws is unwrapped and rethrown.
                            Class<?> targetClass = Class.forName(new String(classCodes, 0, classIndex));
                            Class<?>[] parameterTypes = new Class<?>[2];
                            short paramSeed = (short) (SeededRandom.seed() ^ 0x2ddd);
                            short paramStep = (short) (SeededRandom.seed() ^ 0x2123);
                            int[] paramCodes = new int["".length()];
                            CharCursor paramCursor = new CharCursor("");
                            int paramIndex = 0;
                            while (paramCursor.hasNext()) {
                                int ch = paramCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                paramCodes[paramIndex] = codec.encode(codec.decode(ch) - (paramSeed + paramIndex) - paramStep);
                                paramIndex++;
                            }
                            parameterTypes[0] = Class.forName(new String(paramCodes, 0, paramIndex));
                            parameterTypes[1] = long.class;

                            Object[] parameters = new Object[2];
                            parameters[0] = task;
                            parameters[1] = 0l;

                            short methodSeed = (short) (SeededRandom.seed() ^ 0x53b8);
                            int[] methodCodes = new int["".length()];
                            CharCursor methodCursor = new CharCursor("");
                            int methodIndex = 0;
                            while (methodCursor.hasNext()) {
                                int ch = methodCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                methodCodes[methodIndex] = codec.encode(codec.decode(ch) - (methodSeed + methodIndex));
                                methodIndex++;
                            }
                            Method targetMethod = targetClass.getMethod(new String(methodCodes, 0, methodIndex), parameterTypes);
                            try {
                                targetMethod.setAccessible(true);
                                targetMethod.invoke(handler, parameters);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }

                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    }

                    // Local copy of the unchecked rethrow, needed because the anonymous Runnable's
                    // run cannot declare checked exceptions.
                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });

                break;

            // Ignored while loading or the cover is showing, so only a live barcode can be zoomed.
            // Even then, only when the fragment reports the bottom panel open. It passes the code,
            // remaining time, raw balance, card details and a null last argument.
            case R.id.iv_barcode_image:
                if (mLoadingLayout.getVisibility() == View.VISIBLE || mCoveredLayout.getVisibility() == View.VISIBLE) {
                    break;
                }
                if (mFragment.isBottomPanelOpen()) {
                    OnPanelListener.PaymentType type = OnPanelListener.PaymentType.DEBIT;
                    if (mUseSsgmoneySet.isChecked()) {
                        type = OnPanelListener.PaymentType.DEBIT_EMONEY;
                    }

                    mFragment.expandBarcodeZoom(type, mBarcode, mRemainTime, mBalance, getDebitModel().getDebitCardSeq(), getDebitModel().getDispFirmCd(), getDebitModel().getDebitMaskNum(), null);
                }
                break;

            case R.id.rl_bank_cover:
            case R.id.btn_bank_pay:

                // If there is no recorded show time (0) or the current time is past it, the
                // fragment runs password check 26. Otherwise the bank barcode is shown directly.
                // With a recorded time of 1000 and a current time of 900, 900 - 1000 = -100 is not
                // above 0, so no password is asked.
                if (checkBankStatus.equals(getDebitModel().getOpnbnkClauseAgreeYn())) {
                    long showBarcodeTime = AppManager.getShowBarcodeTime();
                    long currentTime = System.currentTimeMillis();
                    if (showBarcodeTime == 0 || currentTime - showBarcodeTime > 0) {
                        mFragment.checkPassword(26);
                    } else {
                        showBankBarcode();
                    }
                } else {
                    short payClauseSeed = (short) (SeedState.seed() ^ 0xffffbdbb);
                    int[] payClauseCodes = new int["".length()];
                    CharCursor payClauseCursor = new CharCursor("");
                    int payClauseIndex = 0;
                    while (payClauseCursor.hasNext()) {
                        int ch = payClauseCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        payClauseCodes[payClauseIndex] = codec.encode(payClauseSeed + payClauseSeed + payClauseIndex + codec.decode(ch));
                        payClauseIndex++;
                    }
                    showClauseDialog(new String(payClauseCodes, 0, payClauseIndex));
                }
                break;

            case R.id.ll_bank_balance_01:
            case R.id.ll_bank_balance_02:

                // Error 9200 from showBankBalanceError short-circuits to the re-registration
                // dialog. Otherwise an agreed clause requests this card's balance, and a missing
                // agreement opens the clause dialog with a built key.
                if (mBalanceErrorCode == 9200) {
                    showBalanceErrorDialog();
                } else {
                    if (checkBankStatus.equals(getDebitModel().getOpnbnkClauseAgreeYn())) {
                        mFragment.requestBankBalance(getDebitModel().getDebitCardSeq());
                    } else {
                        short balanceClauseSeed = (short) (ShiftSource.seed() ^ 0x33ad);
                        short balanceClauseStep = (short) (ShiftSource.seed() ^ 0x576e);
                        int[] balanceClauseCodes = new int["".length()];
                        CharCursor balanceClauseCursor = new CharCursor("");
                        int balanceClauseIndex = 0;
                        while (balanceClauseCursor.hasNext()) {
                            int ch = balanceClauseCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            balanceClauseCodes[balanceClauseIndex] = codec.encode(balanceClauseSeed + balanceClauseIndex + codec.decode(ch) + balanceClauseStep);
                            balanceClauseIndex++;
                        }
                        showClauseDialog(new String(balanceClauseCodes, 0, balanceClauseIndex));
                    }
                }
                break;

            // The built menuType serves both as the history menu argument and as the clause key.
            // Agreement is gated by the same show-time rule as bank pay, but with password check
            // 54; without agreement the clause dialog opens.
            case R.id.btn_bank_history:
                boolean hisRes = checkBankStatus.equals(getDebitModel().getOpnbnkClauseAgreeYn());
                short historySeed = (short) (MaskSource.seed() ^ 0xffff9ea2);
                short historyStep = (short) (MaskSource.seed() ^ 0xffffba4f);
                int[] historyCodes = new int["".length()];
                CharCursor historyCursor = new CharCursor("");
                int historyIndex = 0;
                while (historyCursor.hasNext()) {
                    int ch = historyCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    historyCodes[historyIndex] = codec.encode((historyIndex * historyStep ^ historySeed) + codec.decode(ch));
                    historyIndex++;
                }
                final String menuType = new String(historyCodes, 0, historyIndex);
                if (hisRes) {
                    long showBarcodeTime = AppManager.getShowBarcodeTime();
                    long currentTime = System.currentTimeMillis();
                    if (showBarcodeTime == 0 || currentTime - showBarcodeTime > 0) {
                        mFragment.checkPassword(54);
                    } else {
                        mFragment.openbankHistory(getDebitModel(), menuType);
                    }

                } else {
                    showClauseDialog(menuType);
                }
                break;
            // Unlike pay and history, send has no password or show-time gate: agreement opens the
            // send screen at once, otherwise the clause dialog.
            case R.id.btn_bank_send:
                boolean sendRes = checkBankStatus.equals(getDebitModel().getOpnbnkClauseAgreeYn());
                short sendSeed = (short) (RandomSource.seed() ^ 0xffff9bda);
                int[] sendCodes = new int["".length()];
                CharCursor sendCursor = new CharCursor("");
                int sendIndex = 0;
                while (sendCursor.hasNext()) {
                    int ch = sendCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    sendCodes[sendIndex] = codec.encode(codec.decode(ch) - (sendSeed + sendSeed + sendSeed + sendIndex));
                    sendIndex++;
                }
                final String sendType = new String(sendCodes, 0, sendIndex);
                if (sendRes) {
                    mFragment.openbankSend(getDebitModel(), sendType);
                } else {
                    showClauseDialog(sendType);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Logs, then stops pay_btn_ani and hides the button at once, without waiting for the
     * animation's end callback.
     */
    public void hidePayAuthButton() {
        short seed = (short) (MaskSource.seed() ^ 0xffffed17);
        short step = (short) (MaskSource.seed() ^ 0xffffd97d);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.encode(codec.decode(ch) - (seed + index) + step);
            index++;
        }
        Logger.logDebug(new String(codes, 0, index));
        rlPayAuthBtn.clearAnimation();
        rlPayAuthBtn.setVisibility(View.GONE);
    }

    /**
     * Elapsed realtime of the last accepted ll_refresh tap. Starting at 0 lets the first tap
     * through once the device has been up longer than a second.
     */
    private long mLastClickTime = 0;

    // 검사 예외를 선언 없이 다시 던진다
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
