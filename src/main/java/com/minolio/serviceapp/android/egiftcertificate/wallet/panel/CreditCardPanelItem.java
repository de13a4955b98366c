/*
 * A wallet panel view for one payment card. It shows the card image, number, nickname and name, a
 * time-limited payment barcode with a countdown, a money-usage toggle, a coupon toggle and a
 * pay-auth button. initViews inflates the layout, looks up the WalletFragment from the host
 * WalletActivity, and wires clicks to fragment calls such as requestBarcodeNumber,
 * expandBarcodeZoom, onClickPanelMenu and checkPassword. The barcode cycle runs like this:
 * requestBarcode hides the overlay and shows the loading layer; the fragment answers through
 * showBarcode, which draws the bitmap and starts a 120-second SSGCountDownTimer; onTimerFinish or
 * showPaymentComplete then stops the cycle and raises the refresh overlay. Many labels, preference
 * keys, lookup names and reflection targets are composed at runtime by CharCodec loops seeded from
 * the integrity seed sources.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet.panel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EMoneyModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.CardImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.DBManager;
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
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedBank;
import integrity.SeedHolder;
import integrity.SeedPool;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * Acts as its own click listener and its own countdown listener. Each constructor casts the
 * context to WalletActivity and Activity, so this view can only live inside a WalletActivity.
 */
public class CreditCardPanelItem extends FrameLayout implements
        View.OnClickListener, SSGCountDownTimer.OnTimerListener {

    /**
     * Kept from the constructor. It is cast to WalletActivity in initViews and to Activity for
     * runOnUiThread, so it must be that activity and not an application context.
     */
    private final Context mContext;
    /**
     * Set once in initViews from the host activity's fragment slot 2. Every click path, overlay
     * path and timer path dereferences it, so it must be non-null before any listener fires.
     */
    private WalletFragment mFragment;

    /**
     * Set to true when the money toggle is clicked and back to false by hideRefreshOverlay, which
     * the toggle's own barcode request calls.
     */
    private boolean isSsgmoneyChanging = false;

    private FrameLayout flMiddlePanel; // 클릭 시 중간 패널을 토글하는 헤더 레이아웃
    private RelativeLayout llCardImage; // 카드 이미지를 포함하는 레이아웃.
    private RelativeLayout llBanner; // 배너 이미지를 포함하는 레이아웃.
    /**
     * Holds the barcode, timer, progress line and refresh control. Its visibility is swapped
     * against llCardImage by showCardImage, requestBarcode and setCardType, so at most one of the
     * two sections is meant to be shown at a time.
     */
    public RelativeLayout flMiddleContent; // 바코드 이미지를 포함하는 레이아웃. 프로그래스바, 타이머, 새로고침 버튼 등을 포함.
    private LinearLayout llCardInfo; // 카드 정보를 포함하는 레이아웃.
    private LinearLayout llRegCard; // 카드 미등록시 보여주는 카드 등록 레이아웃.
    private RelativeLayout llRegTempCard;
    private LinearLayout mLlRefresh, llMiddleLayout;
    private ImageView ivEmp, ivCouponUse, mCardNumMiddle;
    private TextView tvTimer, moneyAmount, moneyAmountWait, tvPayAuthText;
    /**
     * A public refresh control whose alpha and visibility are animated by startBarcodeTimer,
     * showRefreshOverlay and showRefreshButton. Clicking it goes through the same barcode-request
     * check as tapping the card image.
     */
    public ImageView ibRefresh;
    /**
     * Its checked state picks the payment type for every barcode request and zoom: checked gives
     * COMPLAX_PAY and unchecked gives CREDIT_CARD. It is disabled while a toggle-triggered request
     * is loading, and setLoading re-enables it on both of its paths.
     */
    public CheckableRelativeLayout moneySettingLayout;
    private RelativeLayout rlPayAuthBtn, rlPayAuthBtn02;

    private ProgressLineView progressLineView; // barcode 프로그레스
    private ImageView ivBarcode; // barcode 이미지
    /**
     * The barcode bitmap is created by showBarcode and owned by this view. clearBarcodeBitmap
     * detaches it from ivBarcode and recycles it, so nothing else should hold a reference to it.
     */
    private Bitmap mBarcodeBitmap;

    // Refresh Overlay
    private FrameLayout flViewCover, flLoadingLayout; // Refresh 오버레이
    private TextView mTvRefreshTitle; // 오버레이에서 title부분
    private TextView mTvRefreshSubTitle; // 오버레이에서 sub title부분

    private ProgressView progressLoading; // 로딩 바

    /**
     * Card View
     */
    private TextView mCardNum01, mCardNum04; // 카드 번호 prefix, postfix
    private ImageView ivCardImage, ivTempCardImage, ivCardSign; // 카드 이미지, 임시 카드 이미지, 카드 사인

    /**
     * The last balance string given to setMoneyInfo or setMoneyText. It is passed unchanged to
     * expandBarcodeZoom when the barcode is tapped.
     */
    private String mBalance;
    /**
     * Must be set through setCardModel before any click that reaches getCardModel(). The zoom,
     * temp-card, banner, refresh and money-toggle paths all dereference it without a null check.
     */
    private CardModel mCardModel;

    private View llCardNum, llCardRegComment, llExpireDate;

    /**
     * The barcode number last accepted by showBarcode. An empty barcode leaves the previous value
     * in place.
     */
    private String mBarcode; // 바코드 번호
    /**
     * Remaining barcode lifetime in milliseconds, written only through setRemainTime so that the
     * timer text stays in step with it.
     */
    private long mRemainTime; // 바코드 타이머
    /**
     * Created in initViews with a 120000 ms total and a 1000 ms tick. startBarcodeTimer starts it;
     * showPaymentComplete, clearBarcodeView and the refresh click stop it.
     */
    private SSGCountDownTimer mTimer; // 타이머
    /**
     * The decoded signature image from loadSignImage. It is null until that call succeeds, and
     * also null if the stored bytes cannot be decoded.
     */
    private Bitmap signBitmap;
    private TextView mCardNickName, mTvSlash, mCardNameTxt;
    private TextView tvCardSubTitle, tvExpireDate;
    /**
     * Set by setPayAuthState: a composed value for state 1 and "" for any other state. onClick
     * compares it against another composed value to choose between requesting a barcode at once
     * and asking the fragment for a password.
     */
    private String mReqType;
    public static final long timeOut = 0L;
    /**
     * Card layout codes understood by setCardType. Any other value keeps the default layout that
     * setCardType sets first.
     */
    public static final int CARD_BANNER = 5;
    public static final int MOBILE_CARD = 2;
    public static final int REG_CARD = 3;
    public static final int REG_TEMP_CARD = 4;
    public static final int STANDARD_CARD = 1;
    SSGNetworkImageView mBannerImg;

    /**
     * Obtained from AppManager in initViews. It is read for the staff and spouse badge keys and
     * for the flag checked in setPayAuthText.
     */
    SecurePreferences mPreferences;

    /**
     * All three constructors store the context before calling initViews, because initViews casts
     * mContext to find the fragment.
     */
    public CreditCardPanelItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initViews();
    }

    public CreditCardPanelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }

    public CreditCardPanelItem(Context context) {
        super(context);
        this.mContext = context;
        initViews();
    }

    /**
     * The bitmap is detached from the ImageView before recycle so the view never draws a recycled
     * bitmap. Setting the field to null makes a repeated call do nothing.
     */
    private void clearBarcodeBitmap() {
        if (mBarcodeBitmap != null) {
            ivBarcode.setImageBitmap(null);
            mBarcodeBitmap.recycle();
            mBarcodeBitmap = null;
        }
    }

    /**
     * When the refresh control is showing, this fades the timer text in and the refresh control
     * out, and hides the control once its fade ends. It then shows the start time and starts the
     * countdown; showBarcode passes 120000 ms here.
     */
    private void startBarcodeTimer(long milliseconds) {

        if (ibRefresh.getVisibility() == View.VISIBLE) {
            ViewPropertyAnimator.animate(tvTimer).setDuration(ANIMATION_DURAITION).alpha(1).setListener(null);
            ViewPropertyAnimator.animate(ibRefresh).alpha(0).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator arg0) {
                    // Builds a debug message one code point at a time through CharCodec, shifting
                    // each value by a RandomSource-derived seed plus its index. The result is only
                    // logged.
                    short seed = (short) (RandomSource.value() ^ 0xffffd0ba);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        chars[count] = codec.fromValue(seed + count + codec.toValue(codePoint));
                        count++;
                    }
                    Logger.logDebug(new String(chars, 0, count));
                }

                @Override
                public void onAnimationRepeat(Animator arg0) {
                    // Same kind of composed debug log, keyed by SeedHolder. The index is
                    // multiplied by a mask and XORed with the seed before being subtracted.
                    short seed = (short) (SeedHolder.value() ^ 0x6c8f);
                    short mask = (short) (SeedHolder.value() ^ 0x3f11);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        chars[count] = codec.fromValue(codec.toValue(codePoint) - (count * mask ^ seed));
                        count++;
                    }
                    Logger.logDebug(new String(chars, 0, count));
                }

                @Override
                public void onAnimationEnd(Animator arg0) {
                    // Setting GONE once the fade ends stops the now-transparent refresh control
                    // from taking clicks.
                    ibRefresh.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator arg0) {
                    // Composed debug log whose per-character offset also mixes in an entry from
                    // KeyTable.keys, chosen by the index modulo the table length.
                    short seed = (short) (SeedState.value() ^ 0x5579);
                    short mask = (short) (SeedState.value() ^ 0x52ad);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        chars[count] = codec.fromValue(codec.toValue(codePoint)
                                - (KeyTable.keys[count % KeyTable.keys.length] ^ count * mask + seed));
                        count++;
                    }
                    Logger.logDebug(new String(chars, 0, count));
                }
            });
        }
        // The remaining time is set before the timer starts, so the text shows the full duration
        // before the first tick arrives.
        setRemainTime(milliseconds);
        mTimer.startTimer(milliseconds);
    }

    /**
     * Order matters here. Preferences are read before the badge check, the layout is inflated
     * before any findViewById, and mFragment is resolved before setPayAuthText, which uses both
     * mFragment and mPreferences.
     */
    private void initViews() {
        mPreferences = AppManager.getPreferece();
        inflate(getContext(), R.layout.layout_credit_card_item, this);

        flMiddlePanel = (FrameLayout) findViewById(R.id.middle_header);
        // Header taps are ignored while the top panel is animating or while the middle or bottom
        // panel is animating. This keeps toggleMiddlePanel from starting on top of a running
        // transition.
        flMiddlePanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!mFragment.getTopPanel().isPanelAnimating()) {

                    if (mFragment.getMiddlePanel().isAnimating()
                            || mFragment.getBottomPanel().isAnimating()) {
                        return;
                    }

                    long time = AppManager.getShowBarcodeTime();
                    long current = System.currentTimeMillis();
                    long remain = current - time;

                    mFragment.toggleMiddlePanel();
                }
            }
        });

        llCardInfo = (LinearLayout) findViewById(R.id.ll_card_info);
        mCardNameTxt = (TextView) findViewById(R.id.tv_card_name);
        mCardNum01 = (TextView) findViewById(R.id.tv_card_num_prefix);
        mCardNumMiddle = (ImageView) findViewById(R.id.iv_card_num_middle);
        mCardNum04 = (TextView) findViewById(R.id.tv_card_num_postfix);
        mCardNickName = (TextView) findViewById(R.id.tv_card_nickname);
        mTvSlash = (TextView) findViewById(R.id.tv_slash);

        llCardNum = findViewById(R.id.ll_card_num);
        llCardRegComment = findViewById(R.id.ll_card_reg_comment);
        llExpireDate = findViewById(R.id.ll_expire_date);

        tvCardSubTitle = (TextView) findViewById(R.id.tv_card_sub_title);
        tvExpireDate = (TextView) findViewById(R.id.tv_expire_date);

        // Takes fragment slot 2 of the host activity as the WalletFragment. If the host is not a
        // WalletActivity, or that slot holds another type, construction fails with a
        // ClassCastException.
        mFragment = (WalletFragment) ((WalletActivity) mContext)
                .getFragment(2);

        llMiddleLayout = (LinearLayout) findViewById(R.id.container);

        /* Barcode View */
        ivEmp = (ImageView) findViewById(R.id.iv_emp);

        // Composes the preference key for the staff badge. Each code point is shifted down by
        // twice the seed plus its index.
        short staffKeySeed = (short) (SeedPool.value() ^ 0xffff9599);
        int[] staffKeyChars = new int["".length()];
        CharCursor staffKeyCursor = new CharCursor("");
        int staffKeyLength = 0;
        while (staffKeyCursor.hasNext()) {
            int codePoint = staffKeyCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            staffKeyChars[staffKeyLength] = codec.fromValue(codec.toValue(codePoint)
                    - (staffKeySeed + staffKeySeed + staffKeyLength));
            staffKeyLength++;
        }
        String staffPrefKey = new String(staffKeyChars, 0, staffKeyLength);

        // The fallback value given to getString for both badge keys, so a missing preference
        // compares as this value instead of null.
        short defaultSeed = (short) (SeedState.value() ^ 0x71e8);
        short defaultMask = (short) (SeedState.value() ^ 0x7591);
        int[] defaultChars = new int["".length()];
        CharCursor defaultCursor = new CharCursor("");
        int defaultLength = 0;
        while (defaultCursor.hasNext()) {
            int codePoint = defaultCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            defaultChars[defaultLength] = codec.fromValue(defaultSeed + defaultLength
                    + codec.toValue(codePoint) + defaultMask);
            defaultLength++;
        }
        String defaultValue = new String(defaultChars, 0, defaultLength);

        String staffValue = mPreferences.getString(staffPrefKey, defaultValue);

        // The value that marks a match for either badge preference. Both stored values are
        // compared against it with equals.
        short expectedSeed = (short) (SeededRandom.value() ^ 0xffff8f81);
        int[] expectedChars = new int["".length()];
        CharCursor expectedCursor = new CharCursor("");
        int expectedLength = 0;
        while (expectedCursor.hasNext()) {
            int codePoint = expectedCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            expectedChars[expectedLength] = codec.fromValue(codec.toValue(codePoint)
                    - (expectedSeed + expectedSeed + expectedSeed + expectedLength));
            expectedLength++;
        }
        String expectedValue = new String(expectedChars, 0, expectedLength);

        // True when the staff preference holds the expected value.
        boolean result1 = staffValue.equals(expectedValue);

        // Composes the preference key for the spouse badge. It is read with the same fallback and
        // compared with the same expected value.
        short spouseKeySeed = (short) (SeedState.value() ^ 0x46dd);
        int[] spouseKeyChars = new int["".length()];
        CharCursor spouseKeyCursor = new CharCursor("");
        int spouseKeyLength = 0;
        while (spouseKeyCursor.hasNext()) {
            int codePoint = spouseKeyCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            spouseKeyChars[spouseKeyLength] = codec.fromValue(spouseKeySeed + spouseKeySeed
                    + spouseKeyLength + codec.toValue(codePoint));
            spouseKeyLength++;
        }
        String spousePrefKey = new String(spouseKeyChars, 0, spouseKeyLength);

        // The badge shows when either preference matches. Inside, the spouse check comes first, so
        // when both match the spouse image wins over the staff image.
        if (result1 || mPreferences.getString(spousePrefKey, defaultValue).equals(expectedValue)) {
            // 직원 또는 배우자 표시 아이콘
            if (mPreferences.getString(spousePrefKey, defaultValue).equals(expectedValue))
                ivEmp.setImageResource(R.drawable.img_spouse);
            else
                ivEmp.setImageResource(R.drawable.img_staff);

            // Otherwise the badge is hidden, so a card without either flag shows no marker.
            ivEmp.setVisibility(View.VISIBLE);
        } else {
            ivEmp.setVisibility(View.GONE);
        }

        progressLineView = (ProgressLineView) findViewById(R.id.iv_playing);
        ivBarcode = (ImageView) findViewById(R.id.iv_barcode_image);
        ivBarcode.setOnClickListener(this);
        tvTimer = (TextView) findViewById(R.id.tv_timer);
        // The countdown runs 120 × 1000 = 120000 ms and ticks every 1000 ms, giving 120
        // onTimerTick calls before onTimerFinish.
        mTimer = new SSGCountDownTimer(120 * 1000, 1000);
        mTimer.setOnTimerListener(this);

        mLlRefresh = (LinearLayout) findViewById(R.id.ll_refresh);
        mLlRefresh.setOnClickListener(this);

        ivCardSign = (ImageView) findViewById(R.id.iv_card_sign);

        ivCouponUse = (ImageView) findViewById(R.id.iv_coupon_use);
        // The coupon state lives in the view tag as an Integer, starting at 0. getCouponUseState
        // casts it back, so later tags must also be Integers.
        ivCouponUse.setTag(0);
        ivCouponUse.setOnClickListener(this);

        flLoadingLayout = (FrameLayout) findViewById(R.id.view_loading);

        progressLoading = (ProgressView) findViewById(R.id.iv_loading);

        flViewCover = (FrameLayout) findViewById(R.id.view_cover);
        mTvRefreshTitle = (TextView) findViewById(R.id.refresh_title);
        mTvRefreshSubTitle = (TextView) findViewById(R.id.refresh_sub_title);

        ibRefresh = (ImageView) findViewById(R.id.ib_refresh);
        ibRefresh.setOnClickListener(this);

        ivCardImage = (ImageView) findViewById(R.id.iv_card_image);
        ivCardImage.setOnClickListener(this);
        ivTempCardImage = (ImageView) findViewById(R.id.iv_temp_card_image);
        ivTempCardImage.setOnClickListener(this);
        rlPayAuthBtn02 = (RelativeLayout) findViewById(R.id.rl_pay_auth_btn_02);
        rlPayAuthBtn = (RelativeLayout) findViewById(R.id.rl_pay_auth_btn);
        // The first pay-auth button starts hidden. setPayAuthState and showPayAuthButton decide
        // when it appears.
        rlPayAuthBtn.setVisibility(GONE);
        tvPayAuthText = (TextView) findViewById(R.id.tv_pay_auth_text);
        // Called after mFragment and mPreferences are assigned, since setPayAuthText reads both.
        setPayAuthText();

        moneySettingLayout = (CheckableRelativeLayout) findViewById(R.id.rl_use_ssgmoney_setting);
        moneySettingLayout.setOnClickListener(this);
        moneyAmount = (TextView) findViewById(R.id.tv_use_ssgmoney_price);
        moneyAmountWait = (TextView) findViewById(R.id.tv_use_ssgmoney_price_wait);

        flMiddleContent = (RelativeLayout) findViewById(R.id.middle_content);

        llRegCard = (LinearLayout) findViewById(R.id.ll_reg_card);
        llRegCard.setOnClickListener(this);

        llCardImage = (RelativeLayout) findViewById(R.id.ll_card_image);
        llCardImage.setOnClickListener(this);

        llBanner = (RelativeLayout) findViewById(R.id.ll_banner);
        llBanner.setOnClickListener(this);

        llRegTempCard = (RelativeLayout) findViewById(R.id.ll_reg_temp_card);
        llRegTempCard.setOnClickListener(this);

        mBannerImg = (SSGNetworkImageView) findViewById(R.id.iv_banner_image);
    }

    /**
     * The cover and refresh control are first set to alpha 0 where Utils.isAvailable2 allows it,
     * then animated to full opacity while the timer text fades out. If both flags are false, the
     * titles keep whatever text they had before.
     */
    private void showRefreshOverlay(Boolean isCheckTimeOut, Boolean isComplatePayment) {

        if (Utils.isAvailable2()) {
            flViewCover.setAlpha(0f);
        }
        flViewCover.setVisibility(View.VISIBLE);

        if (Utils.isAvailable2()) {
            ibRefresh.setAlpha(0f);
        }
        ibRefresh.setVisibility(View.VISIBLE);

        // Pivoting at the bottom edge with scaleY 0 makes the cover grow upward from the bottom as
        // it scales to 1.
        flViewCover.setPivotY(flViewCover.getHeight());
        flViewCover.setScaleY(0.0f);

        // A timeout takes priority: when both flags are true, only the timeout titles are used.
        if (isCheckTimeOut) {
            mTvRefreshTitle.setText(R.string.wallet_barcode_timeout_01);
            mTvRefreshSubTitle.setText(R.string.wallet_barcode_timeout_02);

        } else if (isComplatePayment) {
            mTvRefreshTitle.setText(R.string.wallet_barcode_complate_payment_01);
            mTvRefreshSubTitle
                    .setText(R.string.wallet_barcode_complate_payment_02);
        }

        ViewPropertyAnimator.animate(flViewCover).setDuration(ANIMATION_DURAITION).alpha(1f).scaleY(1.0f).setListener(null);
        ViewPropertyAnimator.animate(ibRefresh).alpha(1f).setListener(null);
        ViewPropertyAnimator.animate(tvTimer).alpha(0).setListener(null);
    }

    /**
     * Stopping the timer before showing the overlay keeps onTimerFinish from later replacing the
     * payment-complete titles with the timeout ones. The fragment's pending barcode request is
     * then cancelled.
     */
    public void showPaymentComplete() {
        setRemainTime(0);
        mTimer.stopTimer();
        showRefreshOverlay(false, true);
        mFragment.cancelBarcodeRequest();
        progressLineView.stopProgress();
    }

    /**
     * Frees the barcode bitmap, stops both progress indicators and the countdown. The card-image
     * animation cleanup is posted through runOnUiThread, which runs it at once when already on the
     * UI thread.
     */
    public void clearBarcodeView() {
        clearBarcodeBitmap();
        progressLoading.stopAnimation();
        progressLineView.stopProgress();

        if (ivCardImage != null) {

            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both the legacy view Animation and the property animator are cancelled, and
                    // the listener is removed first, so no end callback runs against this view
                    // afterwards.
                    Animation a = ivCardImage.getAnimation();
                    if (a != null) {
                        a.setAnimationListener(null);
                        a.cancel();
                        a.reset();
                    }
                    ivCardImage.clearAnimation();

                    ivCardImage.animate().cancel();
                    ivCardImage.setAnimation(null);
                }
            });
        }
        mTimer.stopTimer();
    }

    /**
     * Returns the Integer tag (0, 1 or whatever setCouponUse stored) while the coupon button is
     * visible, and 3 when it is hidden or gone. This lets callers tell "no coupon control" apart
     * from the on and off states.
     */
    public int getCouponUseState() {
        if (ivCouponUse.getVisibility() == VISIBLE) {
            return (Integer) ivCouponUse.getTag();
        } else {
            return 3;
        }

    }

    /**
     * Stores the balance, then compares it with a composed placeholder. A non-null, non-empty
     * value that differs from the placeholder is shown with digit grouping; anything else shows
     * the placeholder itself. emoneyInfo is only read on the first path, so it may be null when
     * the balance is empty.
     */
    public void setMoneyInfo(final String balnceString, EMoneyModel emoneyInfo) {
        this.mBalance = balnceString;

        short zeroSeed = (short) (SeededRandom.value() ^ 0xfffff6a7);
        short zeroMask = (short) (SeededRandom.value() ^ 0xffffd127);
        int[] zeroChars = new int["".length()];
        CharCursor zeroCursor = new CharCursor("");
        int zeroLength = 0;
        while (zeroCursor.hasNext()) {
            int codePoint = zeroCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            zeroChars[zeroLength] = codec.fromValue(zeroSeed + zeroLength + codec.toValue(codePoint) - zeroMask);
            zeroLength++;
        }
        String testBalance = new String(zeroChars, 0, zeroLength);

        if (balnceString != null && !balnceString.equals("") && !balnceString.equals(testBalance)) {
            moneyAmount.setText(Utils.formatGroupedNumber(balnceString));

            short limitSeed = (short) (SeedPool.value() ^ 0xffffd481);
            // A one-character flag value is composed from a one-character literal and compared
            // with emoneyInfo.getMoneyLimitYn.
            int[] limitChars = new int["\f".length()];
            CharCursor limitCursor = new CharCursor("\f");
            int limitLength = 0;
            while (limitCursor.hasNext()) {
                int codePoint = limitCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                limitChars[limitLength] = codec.fromValue(codec.toValue(codePoint) - (limitSeed ^ limitLength));
                limitLength++;
            }

            // When the limit flag matches, the grouped balance just set is replaced by the grouped
            // use amount and the wait label is shown. Otherwise the wait label is hidden.
            if (new String(limitChars, 0, limitLength).equals(emoneyInfo.getMoneyLimitYn())) {
                moneyAmount.setText(Utils.formatGroupedNumber(emoneyInfo.getMoneyUseAmt()));
                moneyAmountWait.setVisibility(View.VISIBLE);
            } else {
                moneyAmountWait.setVisibility(View.GONE);
            }
        } else {
            moneyAmount.setText(testBalance);
        }
    }

    public void setMoneySettingChecked(boolean isUse) {
        // Only sets the check state. Unlike a click on the toggle, it does not request a new
        // barcode.
        moneySettingLayout.setChecked(isUse);
    }

    /**
     * The nickname and its slash separator are shown or hidden together, so a null or empty
     * nickname leaves no stray slash.
     */
    public void setCardNickName(String cardNickName) {

        if (TextUtils.isEmpty(cardNickName)) {
            mCardNickName.setVisibility(GONE);
            mTvSlash.setVisibility(GONE);
        } else {
            mCardNickName.setVisibility(VISIBLE);
            mTvSlash.setVisibility(VISIBLE);
            mCardNickName.setText(cardNickName);
        }
    }

    public Bitmap getSignBitmap() {
        return signBitmap;
    }

    /**
     * Returns 1 while the second pay-auth button is visible, which setPayAuthState(1) arranges,
     * and 0 otherwise.
     */
    public int getAuthType() {
        return rlPayAuthBtn02.getVisibility() == View.VISIBLE ? 1 : 0;
    }

    /**
     * State 1 sets mReqType to a composed value and shows the second button. Any other state
     * clears mReqType to "" and shows the first button. The refresh and card-image click path
     * reads this to decide whether a password check is needed.
     */
    public void setPayAuthState(int state) {
        if (state == 1) {
            short seed = (short) (SeedBank.value() ^ 0x1460);
            short mask = (short) (SeedBank.value() ^ 0x1e27);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[count] = codec.fromValue(seed + count + codec.toValue(codePoint) - mask);
                count++;
            }
            mReqType = new String(chars, 0, count);
            rlPayAuthBtn.setVisibility(View.GONE);
            rlPayAuthBtn02.setVisibility(View.VISIBLE);
        } else {
            mReqType = "";
            rlPayAuthBtn.setVisibility(View.VISIBLE);
            rlPayAuthBtn02.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the countdown at zero. It vibrates, then showRefreshButton frees the barcode
     * bitmap, the time is zeroed, the timeout overlay is raised, and any pending barcode request
     * and the progress line are stopped.
     */
    @Override
    public void onTimerFinish() {
        Utils.vibrateDevice(mContext);
        showRefreshButton();
        setRemainTime(0);
        showRefreshOverlay(true, false);
        mFragment.cancelBarcodeRequest();
        progressLineView.stopProgress();
    }

    /**
     * Uses the same image mapping as setCouponUse: 1 shows the on image and any other value shows
     * the use image. The button's visibility is left alone.
     */
    public void setCouponUseState(int state) {
        ivCouponUse.setTag(state);
        if (state == 1) {
            ivCouponUse.setImageResource(R.drawable.btn_coupon_on);
        } else {
            ivCouponUse.setImageResource(R.drawable.btn_coupon_use);
        }
    }

    public boolean isMoneySettingChecked() {
        return moneySettingLayout.isChecked();
    }

    /**
     * Forwarded to expandBarcodeZoom so the zoomed view can continue the same countdown.
     */
    public long getRemainTime() {
        return mRemainTime;
    }

    /**
     * setLoading(true) takes the immediate path, which hides the loading layer and, through
     * clearBarcodeView, frees the bitmap and stops the timer. Then the time is reset to 120000 ms
     * and the cover and refresh control are hidden.
     */
    public void resetBarcode() {
        setLoading(true);
        progressLineView.stopProgress();
        setRemainTime(120L * 1000);
        flViewCover.setVisibility(GONE);
        ibRefresh.setVisibility(GONE);
        if (Utils.isAvailable2()) {
            tvTimer.setAlpha(1f);
        }
    }

    public void showBarcode(String barcode) {
        // Logs two composed debug messages before any check. The barcode value itself is not part
        // of either message.
        short seed = (short) (SeedBank.value() ^ 0x78e4);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            chars[count] = codec.fromValue((KeyTable.keys[count % KeyTable.keys.length] ^ seed + seed + count) + value);
            count++;
        }
        Logger.logDebug(new String(chars, 0, count));

        short labelSeed = (short) (SeededRandom.value() ^ 0xffffb1dd);
        int[] labelChars = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelLength = 0;
        while (labelCursor.hasNext()) {
            int codePoint = labelCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            labelChars[labelLength] = codec.fromValue(codec.toValue(codePoint) - (labelSeed + labelSeed + labelLength));
            labelLength++;
        }
        String getBarcode = new String(labelChars, 0, labelLength);

        // 결제용 바코드 번호는 로그에 남기지 않는다.
        Logger.logDebug(getBarcode);

        // A null or empty barcode returns here, leaving the previous bitmap, timer and loading
        // state unchanged.
        if (TextUtils.isEmpty(barcode)) {
            return;
        }

        this.mBarcode = barcode;

        // The bitmap is sized to llMiddleLayout's current width and height, so the panel should
        // already be laid out when the barcode arrives.
        mBarcodeBitmap = Utils.createBarcodeBitmap(barcode,
                llMiddleLayout.getWidth(), llMiddleLayout.getHeight());

        flViewCover.setVisibility(GONE);
        ivBarcode.setImageBitmap(mBarcodeBitmap);
        // Order: hide the cover, show the image, start the 120000 ms countdown, fade out the
        // loading layer, then start the progress line.
        startBarcodeTimer(120 * 1000);
        setLoading(false);
        progressLineView.startProgress();

    }

    /**
     * Prepares the panel for a new request. It clears the toggle flag, frees the bitmap, shows the
     * full 120000 ms, hides the cover, and shows the loading layer with its spinner running until
     * showBarcode or setLoading takes it down.
     */
    public void hideRefreshOverlay() {
        isSsgmoneyChanging = false;

        clearBarcodeBitmap();
        setRemainTime(120 * 1000);

        // The cover is set GONE before the fade starts, and the end callback sets alpha 0 and GONE
        // again, so it ends up hidden however the animation finishes.
        if (flViewCover.getVisibility() != GONE) {
            flViewCover.setPivotY(flViewCover.getHeight());
            flViewCover.setVisibility(GONE);

            ViewPropertyAnimator.animate(flViewCover).setDuration(ANIMATION_DURAITION).alpha(0f).scaleY(0.0f).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator arg0) {
                    // Composed debug log. Each code point is raised by the seed XORed with its
                    // index.
                    short seed = (short) (SeedState.value() ^ 0x2802);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        chars[count] = codec.fromValue((seed ^ count) + codec.toValue(codePoint));
                        count++;
                    }
                    Logger.logDebug(new String(chars, 0, count));
                }

                @Override
                public void onAnimationRepeat(Animator arg0) {
                    // Composed debug log that subtracts a KeyTable entry XORed with the seed plus
                    // the index.
                    short seed = (short) (SeedState.value() ^ 0x6e8d);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        chars[count] = codec.fromValue(codec.toValue(codePoint)
                                - (KeyTable.keys[count % KeyTable.keys.length] ^ seed + count));
                        count++;
                    }
                    Logger.logDebug(new String(chars, 0, count));
                }

                @Override
                public void onAnimationEnd(Animator arg0) {
                    if (Utils.isAvailable2()) {
                        flViewCover.setAlpha(0f);
                    }
                    flViewCover.setVisibility(GONE);

                }

                @Override
                public void onAnimationCancel(Animator arg0) {
                    // Composed debug log combining a KeyTable entry with twice the seed plus the
                    // index times a mask.
                    short seed = (short) (SeededRandom.value() ^ 0xffff963f);
                    short mask = (short) (SeededRandom.value() ^ 0xffff931d);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.toValue(codePoint);
                        chars[count] = codec.fromValue((KeyTable.keys[count % KeyTable.keys.length] ^ seed + seed + count * mask) + value);
                        count++;
                    }
                    Logger.logDebug(new String(chars, 0, count));
                }
            });
        }

        // The loading layer's alpha is restored to 1 where Utils.isAvailable2 allows it, because
        // an earlier setLoading fade leaves it at 0.
        if (Utils.isAvailable2()) {
            flLoadingLayout.setAlpha(1f);
        }
        flLoadingLayout.setVisibility(VISIBLE);
        progressLoading.startAnimation();
    }

    /**
     * Sets the prefix text. When the suffix is non-empty, it appends a composed opening piece, the
     * suffix and a composed closing piece to the card name view. Because this appends instead of
     * replacing, calling it twice repeats the suffix unless setCardName resets the text in
     * between.
     */
    public void setCardInfo(String cardPrefixNo, String cardSuffixNo) {
        mCardNum01.setText(cardPrefixNo);
        if (!TextUtils.isEmpty(cardSuffixNo))
        {
            TextView mCardNameTxt;
            mCardNameTxt = this.mCardNameTxt;

            short openSeed = (short) (SeedState.value() ^ 0x4686);
            short openMask = (short) (SeedState.value() ^ 0x453b);
            int[] openChars = new int["".length()];
            CharCursor openCursor = new CharCursor("");
            int openLength = 0;
            while (openCursor.hasNext()) {
                int codePoint = openCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                openChars[openLength] = codec.fromValue(openSeed + openLength + codec.toValue(codePoint) + openMask);
                openLength++;
            }

            StringBuilder mCardNameTxtBuilder;
            mCardNameTxtBuilder = new StringBuilder(new String(openChars, 0, openLength));
            mCardNameTxtBuilder.append(cardSuffixNo);

            short closeSeed = (short) (SeededRandom.value() ^ 0xffffb755);
            int[] closeChars = new int["".length()];
            CharCursor closeCursor = new CharCursor("");
            int closeLength = 0;
            while (closeCursor.hasNext()) {
                int codePoint = closeCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                closeChars[closeLength] = codec.fromValue(codec.toValue(codePoint)
                        - (closeSeed + closeSeed + closeSeed + closeLength));
                closeLength++;
            }
            mCardNameTxtBuilder.append(new String(closeChars, 0, closeLength));

            mCardNameTxt.append(mCardNameTxtBuilder.toString());
        }

    }

    public void setMiddlePanelHeight(int height) {
        // The cast requires the header's parent to be a LinearLayout. Reassigning the params
        // triggers a new layout pass with the new height.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) flMiddlePanel.getLayoutParams();
        lp.height = height;
        flMiddlePanel.setLayoutParams(lp);
    }

    public void setCardModel(CardModel cardModel) {
        // Every click path that reads card fields depends on this model being set first.
        this.mCardModel = cardModel;
    }

    public void setCardNumPostfix(String cardPostfixNo) {
        mCardNum04.setText(cardPostfixNo);
    }

    public void showCardImage() {
        // The reverse of requestBarcode's swap: the barcode area is hidden and the card image is
        // shown.
        flMiddleContent.setVisibility(GONE);
        llCardImage.setVisibility(VISIBLE);
    }

    /**
     * visible takes a View visibility constant such as VISIBLE or GONE. state is stored as the
     * Integer tag and picks the image, where 1 means on.
     */
    public void setCouponUse(int visible, int state) {
        ivCouponUse.setVisibility(visible);
        ivCouponUse.setTag(state);
        if (state == 1) {
            ivCouponUse.setImageResource(R.drawable.btn_coupon_on);
        } else {
            ivCouponUse.setImageResource(R.drawable.btn_coupon_use);
        }
    }

    public CardModel getCardModel() {
        return mCardModel;
    }

    /**
     * Overrides the badge visibility chosen from preferences in initViews. The badge image itself
     * is not changed.
     */
    public void setEmpVisible(boolean setFlag) {

        if (setFlag) {
            ivEmp.setVisibility(VISIBLE);
        } else {
            ivEmp.setVisibility(GONE);
        }
    }

    @Override
    public void onTimerTick(long millisUntilFinished) {
        // Keeps mRemainTime and the timer text in step with each one-second tick.
        setRemainTime(millisUntilFinished);
    }

    /**
     * Same placeholder rule as setMoneyInfo (null, empty or placeholder text shows the
     * placeholder, otherwise grouped digits), but without the limit check and the wait label.
     */
    public void setMoneyText(String balnceString) {
        mBalance = balnceString;

        short seed = (short) (SeedHolder.value() ^ 0x53ce);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[count] = codec.fromValue(seed + count + codec.toValue(codePoint));
            count++;
        }
        String testBalance = new String(chars, 0, count);

        if (balnceString != null && !balnceString.equals("") && !balnceString.equals(testBalance))
            moneyAmount.setText(Utils.formatGroupedNumber(balnceString));
        else
            moneyAmount.setText(testBalance);
    }

    /**
     * Stores the time and renders it through a composed DateFormat pattern. DateFormat.format
     * treats the value as milliseconds since the epoch in the device time zone, so the shown text
     * depends on which pattern fields are used.
     */
    public void setRemainTime(long remainTime) {
        mRemainTime = remainTime;

        short seed = (short) (SeedSource.value() ^ 0xffffeb95);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[count] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + count));
            count++;
        }

        String dateTime = DateFormat.format(new String(chars, 0, count), remainTime).toString();
        tvTimer.setText(dateTime);
    }

    private static final int ANIMATE_DURATION = 300;
    /**
     * The 500 ms duration shared by the overlay, timer, refresh and loading fades.
     */
    private static final int ANIMATION_DURAITION = 500;

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Several ids share one branch, so the refresh control, card image
        // and card-image container behave the same, as do the coupon button and the barcode image.
        switch (v.getId()) {
            case R.id.iv_coupon_use:
            case R.id.iv_barcode_image:
                if (flLoadingLayout.getVisibility() != View.VISIBLE
                        && flViewCover.getVisibility() != View.VISIBLE && mFragment.isMiddlePanelOpen()) { // 로딩 중이거나 오버레이가 보일 때는 동작하지 않음.
                    OnPanelListener.PaymentType paytype;
                    // The toggle state picks the payment type passed to the zoom, the same rule
                    // that requestBarcode uses.
                    if (moneySettingLayout.isChecked()) {
                        paytype = OnPanelListener.PaymentType.COMPLAX_PAY;
                    } else {
                        paytype = OnPanelListener.PaymentType.CREDIT_CARD;
                    }

                    // Passes the barcode, the live remaining time and the balance, plus four card
                    // fields. getCardModel() must be non-null here.
                    mFragment.expandBarcodeZoom(paytype, mBarcode, getRemainTime(), mBalance, getCardModel().getCardSeq(),
                            getCardModel().getDispFirmCd(), getCardModel().getCardPrefixNo4(), getCardModel().getCardSuffixNo4());
                }
                break;
            case R.id.ib_refresh:
            case R.id.ll_card_image:
            case R.id.iv_card_image:

                AppManager.getPreferece();
                // showBarcodeTime is compared with wall-clock time. A non-zero value that is not
                // yet in the past requests directly; for example, a value 5000 ms ahead gives
                // remain = -5000. A zero or past value falls through to the auth-type check.
                long showBarcodeTime = AppManager.getShowBarcodeTime();
                long current = System.currentTimeMillis();
                long remain = current - showBarcodeTime;

                if (showBarcodeTime != 0 && remain <= 0) {
                    requestBarcode();
                } else {
                    // Composes the request type that setPayAuthState(1) also produces. A match
                    // requests the barcode at once; otherwise the fragment is asked to check the
                    // password with code 36.
                    short reqTypeSeed = (short) (SeedBank.value() ^ 0x5351);
                    short reqTypeMask = (short) (SeedBank.value() ^ 0x3456);
                    int[] reqTypeChars = new int["".length()];
                    CharCursor reqTypeCursor = new CharCursor("");
                    int reqTypeLength = 0;
                    while (reqTypeCursor.hasNext()) {
                        int codePoint = reqTypeCursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        reqTypeChars[reqTypeLength] = codec.fromValue(codec.toValue(codePoint)
                                - (reqTypeLength * reqTypeMask ^ reqTypeSeed));
                        reqTypeLength++;
                    }
                    String mBarcodeReqType = new String(reqTypeChars, 0, reqTypeLength);

                    if (mBarcodeReqType.equals(mReqType)) {
                        requestBarcode();
                    } else {
                        mFragment.checkPassword(36);
                    }
                }
                break;
            case R.id.ll_reg_card:
                // Hands the card-registration tap to the fragment as menu code 23029, with no
                // extra data.
                mFragment.onClickPanelMenu(23029);
                break;
            case R.id.ll_reg_temp_card:
            case R.id.iv_temp_card_image:

                // Builds the bundle for the temporary-card menu. One fixed type entry is followed
                // by seven card-model fields, each stored under a key composed at runtime.
                Bundle bundle = new Bundle();

                short typeKeySeed = (short) (SeedPool.value() ^ 0xffffe8fb);
                short typeKeyMask = (short) (SeedPool.value() ^ 0xffffb802);
                int[] typeKeyChars = new int["".length()];
                CharCursor typeKeyCursor = new CharCursor("");
                int typeKeyLength = 0;
                while (typeKeyCursor.hasNext()) {
                    int codePoint = typeKeyCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    typeKeyChars[typeKeyLength] = codec.fromValue(typeKeySeed + typeKeyLength
                            + codec.toValue(codePoint) - typeKeyMask);
                    typeKeyLength++;
                }
                String val1 = new String(typeKeyChars, 0, typeKeyLength);

                short typeValueSeed = (short) (SeedRegistry.value() ^ 0xffffb272);
                int[] typeValueChars = new int["".length()];
                CharCursor typeValueCursor = new CharCursor("");
                int typeValueLength = 0;
                while (typeValueCursor.hasNext()) {
                    int codePoint = typeValueCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    typeValueChars[typeValueLength] = codec.fromValue(codec.toValue(codePoint)
                            - (typeValueSeed ^ typeValueLength));
                    typeValueLength++;
                }
                // Adds the type entry. Both its key and its value are composed by codec loops.
                bundle.putString(val1, new String(typeValueChars, 0, typeValueLength));

                short firmCdSeed = (short) (SeedState.value() ^ 0x1ab2);
                int[] firmCdChars = new int["".length()];
                CharCursor firmCdCursor = new CharCursor("");
                int firmCdLength = 0;
                while (firmCdCursor.hasNext()) {
                    int codePoint = firmCdCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    firmCdChars[firmCdLength] = codec.fromValue((KeyTable.keys[firmCdLength % KeyTable.keys.length]
                            ^ firmCdSeed + firmCdSeed + firmCdLength) + value);
                    firmCdLength++;
                }
                String val3 = new String(firmCdChars, 0, firmCdLength);
                // Firm code, affiliate firm number, display firm code, BIN, member card name,
                // registration flag and card sequence follow, each read from the card model under
                // its own composed key.
                bundle.putString(val3, getCardModel().getCardFirmCd());

                short affiSeed = (short) (SeedPool.value() ^ 0xffff8e00);
                int[] affiChars = new int["".length()];
                CharCursor affiCursor = new CharCursor("");
                int affiLength = 0;
                while (affiCursor.hasNext()) {
                    int codePoint = affiCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    affiChars[affiLength] = codec.fromValue(codec.toValue(codePoint) - (affiSeed + affiSeed + affiLength));
                    affiLength++;
                }
                String val4 = new String(affiChars, 0, affiLength);
                bundle.putString(val4, getCardModel().getAffiFirmNo());

                short dispSeed = (short) (SeedRegistry.value() ^ 0xfffff84e);
                short dispMask = (short) (SeedRegistry.value() ^ 0xffff914f);
                int[] dispChars = new int["".length()];
                CharCursor dispCursor = new CharCursor("");
                int dispLength = 0;
                while (dispCursor.hasNext()) {
                    int codePoint = dispCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    dispChars[dispLength] = codec.fromValue(dispSeed + dispLength + codec.toValue(codePoint) + dispMask);
                    dispLength++;
                }
                String val5 = new String(dispChars, 0, dispLength);
                bundle.putString(val5, getCardModel().getDispFirmCd());

                short binSeed = (short) (SeedState.value() ^ 0x315e);
                int[] binChars = new int["".length()];
                CharCursor binCursor = new CharCursor("");
                int binLength = 0;
                while (binCursor.hasNext()) {
                    int codePoint = binCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    binChars[binLength] = codec.fromValue(codec.toValue(codePoint)
                            - (binSeed + binSeed + binSeed + binLength));
                    binLength++;
                }
                String val6 = new String(binChars, 0, binLength);
                bundle.putString(val6, getCardModel().getCardBinNo());

                short memNameSeed = (short) (RandomSource.value() ^ 0xffff9c96);
                int[] memNameChars = new int["".length()];
                CharCursor memNameCursor = new CharCursor("");
                int memNameLength = 0;
                while (memNameCursor.hasNext()) {
                    int codePoint = memNameCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    memNameChars[memNameLength] = codec.fromValue(memNameSeed + memNameSeed + memNameLength
                            + codec.toValue(codePoint));
                    memNameLength++;
                }
                String val7 = new String(memNameChars, 0, memNameLength);
                bundle.putString(val7, getCardModel().getMemCardNm());

                short regYnSeed = (short) (SeedPool.value() ^ 0xffffd4d2);
                short regYnMask = (short) (SeedPool.value() ^ 0xffffb24f);
                int[] regYnChars = new int["".length()];
                CharCursor regYnCursor = new CharCursor("");
                int regYnLength = 0;
                while (regYnCursor.hasNext()) {
                    int codePoint = regYnCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    regYnChars[regYnLength] = codec.fromValue((regYnLength * regYnMask ^ regYnSeed)
                            + codec.toValue(codePoint));
                    regYnLength++;
                }
                String val8 = new String(regYnChars, 0, regYnLength);
                bundle.putString(val8, getCardModel().getRegYn());

                short seqSeed = (short) (SeedState.value() ^ 0x25fe);
                int[] seqChars = new int["".length()];
                CharCursor seqCursor = new CharCursor("");
                int seqLength = 0;
                while (seqCursor.hasNext()) {
                    int codePoint = seqCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    seqChars[seqLength] = codec.fromValue(seqSeed + seqSeed + seqSeed + seqLength
                            + codec.toValue(codePoint));
                    seqLength++;
                }
                String val9 = new String(seqChars, 0, seqLength);
                bundle.putString(val9, getCardModel().getCardSeq());

                short firmCdLogSeed = (short) (SeedBank.value() ^ 0x433b);
                short firmCdLogMask = (short) (SeedBank.value() ^ 0x66cb);
                int[] firmCdLogChars = new int["".length()];
                CharCursor firmCdLogCursor = new CharCursor("");
                int firmCdLogLength = 0;
                while (firmCdLogCursor.hasNext()) {
                    int codePoint = firmCdLogCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    firmCdLogChars[firmCdLogLength] = codec.fromValue((KeyTable.keys[firmCdLogLength % KeyTable.keys.length]
                            ^ firmCdLogSeed + firmCdLogSeed + firmCdLogLength * firmCdLogMask) + value);
                    firmCdLogLength++;
                }
                // The next seven debug lines log the same card-model fields, each behind its own
                // composed label. They run after the bundle is filled and do not change it.
                Logger.logDebug(new String(firmCdLogChars, 0, firmCdLogLength) + getCardModel().getCardFirmCd());

                short affiLogSeed = (short) (SeedBank.value() ^ 0x46af);
                int[] affiLogChars = new int["".length()];
                CharCursor affiLogCursor = new CharCursor("");
                int affiLogLength = 0;
                while (affiLogCursor.hasNext()) {
                    int codePoint = affiLogCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    affiLogChars[affiLogLength] = codec.fromValue(codec.toValue(codePoint)
                            - (KeyTable.keys[affiLogLength % KeyTable.keys.length] ^ affiLogSeed + affiLogLength));
                    affiLogLength++;
                }
                Logger.logDebug(new String(affiLogChars, 0, affiLogLength) + getCardModel().getAffiFirmNo());

                short dispLogSeed = (short) (RandomSource.value() ^ 0xffff9918);
                int[] dispLogChars = new int["".length()];
                CharCursor dispLogCursor = new CharCursor("");
                int dispLogLength = 0;
                while (dispLogCursor.hasNext()) {
                    int codePoint = dispLogCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    dispLogChars[dispLogLength] = codec.fromValue((dispLogSeed ^ dispLogLength) + codec.toValue(codePoint));
                    dispLogLength++;
                }
                Logger.logDebug(new String(dispLogChars, 0, dispLogLength) + getCardModel().getDispFirmCd());

                short binLogSeed = (short) (SeedRegistry.value() ^ 0xffff826c);
                short binLogMask = (short) (SeedRegistry.value() ^ 0xffffbca1);
                int[] binLogChars = new int["".length()];
                CharCursor binLogCursor = new CharCursor("");
                int binLogLength = 0;
                while (binLogCursor.hasNext()) {
                    int codePoint = binLogCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    binLogChars[binLogLength] = codec.fromValue(codec.toValue(codePoint)
                            - (binLogSeed + binLogLength) - binLogMask);
                    binLogLength++;
                }
                Logger.logDebug(new String(binLogChars, 0, binLogLength) + getCardModel().getCardBinNo());

                short memNameLogSeed = (short) (SeedState.value() ^ 0x2b52);
                int[] memNameLogChars = new int["".length()];
                CharCursor memNameLogCursor = new CharCursor("");
                int memNameLogLength = 0;
                while (memNameLogCursor.hasNext()) {
                    int codePoint = memNameLogCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    memNameLogChars[memNameLogLength] = codec.fromValue(codec.toValue(codePoint)
                            - (memNameLogSeed + memNameLogLength));
                    memNameLogLength++;
                }
                Logger.logDebug(new String(memNameLogChars, 0, memNameLogLength) + getCardModel().getMemCardNm());

                short regYnLogSeed = (short) (SeedBank.value() ^ 0x1b19);
                short regYnLogMask = (short) (SeedBank.value() ^ 0x30f7);
                int[] regYnLogChars = new int["".length()];
                CharCursor regYnLogCursor = new CharCursor("");
                int regYnLogLength = 0;
                while (regYnLogCursor.hasNext()) {
                    int codePoint = regYnLogCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    regYnLogChars[regYnLogLength] = codec.fromValue(codec.toValue(codePoint)
                            - (regYnLogSeed + regYnLogLength) + regYnLogMask);
                    regYnLogLength++;
                }
                Logger.logDebug(new String(regYnLogChars, 0, regYnLogLength) + getCardModel().getRegYn());

                short seqLogSeed = (short) (SeedState.value() ^ 0x4fd2);
                short seqLogMask = (short) (SeedState.value() ^ 0x2c79);
                int[] seqLogChars = new int["".length()];
                CharCursor seqLogCursor = new CharCursor("");
                int seqLogLength = 0;
                while (seqLogCursor.hasNext()) {
                    int codePoint = seqLogCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    seqLogChars[seqLogLength] = codec.fromValue(codec.toValue(codePoint)
                            - (KeyTable.keys[seqLogLength % KeyTable.keys.length] ^ seqLogLength * seqLogMask + seqLogSeed));
                    seqLogLength++;
                }
                Logger.logDebug(new String(seqLogChars, 0, seqLogLength) + getCardModel().getCardSeq());

                // Opens menu 23013 with the filled bundle.
                mFragment.onClickPanelMenu(23013, bundle);
                break;
            case R.id.ll_banner:
                // Builds the banner bundle from five card-model fields under composed keys: sort
                // key, link URL, link-use flag, image and banner type.
                Bundle adBundel = new Bundle();

                short sortkeySeed = (short) (SeedState.value() ^ 0x3118);
                int[] sortkeyChars = new int["".length()];
                CharCursor sortkeyCursor = new CharCursor("");
                int sortkeyLength = 0;
                while (sortkeyCursor.hasNext()) {
                    int codePoint = sortkeyCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    sortkeyChars[sortkeyLength] = codec.fromValue(sortkeySeed + sortkeySeed + sortkeySeed + sortkeyLength
                            + codec.toValue(codePoint));
                    sortkeyLength++;
                }
                String val111 = new String(sortkeyChars, 0, sortkeyLength);
                adBundel.putString(val111, getCardModel().getCrdBnnrSortkey());

                short linkUrlSeed = (short) (SeedBank.value() ^ 0x2704);
                short linkUrlMask = (short) (SeedBank.value() ^ 0x23e7);
                int[] linkUrlChars = new int["".length()];
                CharCursor linkUrlCursor = new CharCursor("");
                int linkUrlLength = 0;
                while (linkUrlCursor.hasNext()) {
                    int codePoint = linkUrlCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    linkUrlChars[linkUrlLength] = codec.fromValue((KeyTable.keys[linkUrlLength % KeyTable.keys.length]
                            ^ linkUrlSeed + linkUrlSeed + linkUrlLength * linkUrlMask) + value);
                    linkUrlLength++;
                }
                String val222 = new String(linkUrlChars, 0, linkUrlLength);
                adBundel.putString(val222, getCardModel().getCrdBnnrLinkUrl());

                short linkUseSeed = (short) (RandomSource.value() ^ 0xffff905e);
                int[] linkUseChars = new int["".length()];
                CharCursor linkUseCursor = new CharCursor("");
                int linkUseLength = 0;
                while (linkUseCursor.hasNext()) {
                    int codePoint = linkUseCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    linkUseChars[linkUseLength] = codec.fromValue(codec.toValue(codePoint)
                            - (KeyTable.keys[linkUseLength % KeyTable.keys.length] ^ linkUseSeed + linkUseLength));
                    linkUseLength++;
                }
                String val333 = new String(linkUseChars, 0, linkUseLength);
                adBundel.putString(val333, getCardModel().getCrdBnnrLinkUrlUse());

                short imageSeed = (short) (SeededRandom.value() ^ 0xffffc5c7);
                int[] imageChars = new int["".length()];
                CharCursor imageCursor = new CharCursor("");
                int imageLength = 0;
                while (imageCursor.hasNext()) {
                    int codePoint = imageCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    imageChars[imageLength] = codec.fromValue((imageSeed ^ imageLength) + codec.toValue(codePoint));
                    imageLength++;
                }
                String val444 = new String(imageChars, 0, imageLength);
                adBundel.putString(val444, getCardModel().getCrdBnnrImage());

                short bannerTypeSeed = (short) (SeedBank.value() ^ 0x6a06);
                short bannerTypeMask = (short) (SeedBank.value() ^ 0x5509);
                int[] bannerTypeChars = new int["".length()];
                CharCursor bannerTypeCursor = new CharCursor("");
                int bannerTypeLength = 0;
                while (bannerTypeCursor.hasNext()) {
                    int codePoint = bannerTypeCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    bannerTypeChars[bannerTypeLength] = codec.fromValue(codec.toValue(codePoint)
                            - (bannerTypeSeed + bannerTypeLength) - bannerTypeMask);
                    bannerTypeLength++;
                }
                String val555 = new String(bannerTypeChars, 0, bannerTypeLength);
                adBundel.putString(val555, getCardModel().getCrdBnnrType());

                short sortkeyLogSeed = (short) (SeedRegistry.value() ^ 0xffffd843);
                int[] sortkeyLogChars = new int["".length()];
                CharCursor sortkeyLogCursor = new CharCursor("");
                int sortkeyLogLength = 0;
                while (sortkeyLogCursor.hasNext()) {
                    int codePoint = sortkeyLogCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    sortkeyLogChars[sortkeyLogLength] = codec.fromValue(codec.toValue(codePoint)
                            - (sortkeyLogSeed + sortkeyLogLength));
                    sortkeyLogLength++;
                }
                // Debug logs of the same five banner fields, each behind a composed label.
                Logger.logDebug(new String(sortkeyLogChars, 0, sortkeyLogLength) + getCardModel().getCrdBnnrSortkey());

                short linkUrlLogSeed = (short) (RandomSource.value() ^ 0xfffff0b6);
                short linkUrlLogMask = (short) (RandomSource.value() ^ 0xffffc6ec);
                int[] linkUrlLogChars = new int["".length()];
                CharCursor linkUrlLogCursor = new CharCursor("");
                int linkUrlLogLength = 0;
                while (linkUrlLogCursor.hasNext()) {
                    int codePoint = linkUrlLogCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    linkUrlLogChars[linkUrlLogLength] = codec.fromValue(codec.toValue(codePoint)
                            - (linkUrlLogSeed + linkUrlLogLength) + linkUrlLogMask);
                    linkUrlLogLength++;
                }
                Logger.logDebug(new String(linkUrlLogChars, 0, linkUrlLogLength) + getCardModel().getCrdBnnrLinkUrl());

                short linkUseLogSeed = (short) (SeededRandom.value() ^ 0xffffa2b4);
                short linkUseLogMask = (short) (SeededRandom.value() ^ 0xffffcbcb);
                int[] linkUseLogChars = new int["".length()];
                CharCursor linkUseLogCursor = new CharCursor("");
                int linkUseLogLength = 0;
                while (linkUseLogCursor.hasNext()) {
                    int codePoint = linkUseLogCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    linkUseLogChars[linkUseLogLength] = codec.fromValue(codec.toValue(codePoint)
                            - (KeyTable.keys[linkUseLogLength % KeyTable.keys.length] ^ linkUseLogLength * linkUseLogMask + linkUseLogSeed));
                    linkUseLogLength++;
                }
                Logger.logDebug(new String(linkUseLogChars, 0, linkUseLogLength) + getCardModel().getCrdBnnrLinkUrlUse());

                short imageLogSeed = (short) (SeedSource.value() ^ 0xffff80ee);
                short imageLogMask = (short) (SeedSource.value() ^ 0xffff998c);
                int[] imageLogChars = new int["".length()];
                CharCursor imageLogCursor = new CharCursor("");
                int imageLogLength = 0;
                while (imageLogCursor.hasNext()) {
                    int codePoint = imageLogCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    imageLogChars[imageLogLength] = codec.fromValue(codec.toValue(codePoint)
                            - (imageLogLength * imageLogMask ^ imageLogSeed));
                    imageLogLength++;
                }
                Logger.logDebug(new String(imageLogChars, 0, imageLogLength) + getCardModel().getCrdBnnrImage());

                short bannerTypeLogSeed = (short) (SeedPool.value() ^ 0xffffb6e9);
                int[] bannerTypeLogChars = new int["".length()];
                CharCursor bannerTypeLogCursor = new CharCursor("");
                int bannerTypeLogLength = 0;
                while (bannerTypeLogCursor.hasNext()) {
                    int codePoint = bannerTypeLogCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    bannerTypeLogChars[bannerTypeLogLength] = codec.fromValue(bannerTypeLogSeed + bannerTypeLogLength
                            + codec.toValue(codePoint));
                    bannerTypeLogLength++;
                }
                Logger.logDebug(new String(bannerTypeLogChars, 0, bannerTypeLogLength) + getCardModel().getCrdBnnrType());

                // Opens menu 23046 with the banner bundle.
                mFragment.onClickPanelMenu(23046, adBundel);
                break;
            case R.id.ll_refresh:
                // A 1000 ms debounce on elapsedRealtime, which is not affected by wall-clock
                // changes. For example, clicks at 5000 and 5600 ms differ by 600 ms, so the second
                // is dropped; mLastClickTime only moves on accepted clicks.
                if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // The running countdown is stopped before the new request, so an old onTimerFinish
                // cannot fire during the reload.
                mTimer.stopTimer();
                requestBarcode();
                break;
            case R.id.rl_use_ssgmoney_setting:
                // Flips the toggle first, so the request built below reads the new payment type.
                moneySettingLayout.setChecked(!moneySettingLayout.isChecked());

                isSsgmoneyChanging = true;

                // Created inside the click callback, so it is bound to the UI thread's looper.
                final Handler handler = new Handler();
                ((Activity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // The request runnable shows loading, cancels any pending fragment
                            // request, resets the overlay, requests a barcode for the new payment
                            // type, and disables the toggle until setLoading re-enables it when
                            // loading ends.
                            Runnable barcodeRequest = new Runnable() {

                                @Override
                                public void run() {
                                    setLoading(true);
                                    mFragment.cancelBarcodeRequest();
                                    hideRefreshOverlay();

                                    OnPanelListener.PaymentType paytype = moneySettingLayout.isChecked()
                                            ? OnPanelListener.PaymentType.COMPLAX_PAY
                                            : OnPanelListener.PaymentType.CREDIT_CARD;
                                    mFragment.requestBarcodeNumber(paytype, getCardModel().getCardSeq(),
                                            getCardModel().getAnylinkCardCd());

                                    moneySettingLayout.setEnabled(false);
                                }
                            };

                            // 지연 시간 0으로 핸들러에 등록 (리플렉션 호출)
                            short classSeed = (short) (SeedBank.value() ^ 0x1f2d);
                            // The target class, the first parameter type and the method name are
                            // all composed at runtime. The method looked up takes the runnable and
                            // a long, and is invoked on handler with 0L.
                            int[] classChars = new int["".length()];
                            CharCursor classCursor = new CharCursor("");
                            int classLength = 0;
                            while (classCursor.hasNext()) {
                                int codePoint = classCursor.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                classChars[classLength] = codec.fromValue(classSeed + classSeed + classSeed + classLength
                                        + codec.toValue(codePoint));
                                classLength++;
                            }
                            Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                            Class[] parameterTypes = new Class[2];

                            short paramSeed = (short) (SeedHolder.value() ^ 0x550);
                            short paramMask = (short) (SeedHolder.value() ^ 0x2984);
                            int[] paramChars = new int["".length()];
                            CharCursor paramCursor = new CharCursor("");
                            int paramLength = 0;
                            while (paramCursor.hasNext()) {
                                int codePoint = paramCursor.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                int value = codec.toValue(codePoint);
                                paramChars[paramLength] = codec.fromValue((KeyTable.keys[paramLength % KeyTable.keys.length]
                                        ^ paramSeed + paramSeed + paramLength * paramMask) + value);
                                paramLength++;
                            }
                            parameterTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                            parameterTypes[1] = long.class;
                            Object[] arguments = {barcodeRequest, 0L};

                            short methodSeed = (short) (SeedPool.value() ^ 0xffffac54);
                            int[] methodChars = new int["".length()];
                            CharCursor methodCursor = new CharCursor("");
                            int methodLength = 0;
                            while (methodCursor.hasNext()) {
                                int codePoint = methodCursor.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                methodChars[methodLength] = codec.fromValue(codec.toValue(codePoint)
                                        - (KeyTable.keys[methodLength % KeyTable.keys.length] ^ methodSeed + methodLength));
                                methodLength++;
                            }
                            // getMethod finds only public methods, including inherited ones. A
                            // wrong name or signature throws NoSuchMethodException, which the
                            // outer catch rethrows unchecked.
                            Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
                            try {
                                method.setAccessible(true);
                                method.invoke(handler, arguments);
                                return;
                            } catch (InvocationTargetException e) {
                                // The exception thrown inside the invoked method is unwrapped, so
                                // callers see the real cause instead of InvocationTargetException.
                                throw e.getCause();
                            }
                        } catch (Throwable throwable) {
                            throw rethrow(throwable);
                        }
                    }

                    // Same generic rethrow trick as the class-level helper, repeated inside the
                    // anonymous class.
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                break;

        }
    }

    /**
     * Logs the path and type, then picks the image. An empty path uses the bundled image for the
     * card type. An existing file is resolved to a File through a reflective call on mContext and
     * shown if it is large enough. Otherwise the bundled image is used.
     */
    public void setCardImage(String path, String cardType) {
        try {
            short pathLogSeed = (short) (SeedBank.value() ^ 0x5d98);
            int[] pathLogChars = new int["".length()];
            CharCursor pathLogCursor = new CharCursor("");
            int pathLogLength = 0;
            while (pathLogCursor.hasNext()) {
                int codePoint = pathLogCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                pathLogChars[pathLogLength] = codec.fromValue(pathLogSeed + pathLogSeed + pathLogLength
                        + codec.toValue(codePoint));
                pathLogLength++;
            }
            Logger.logDebug(new String(pathLogChars, 0, pathLogLength) + path);

            short typeLogSeed = (short) (RandomSource.value() ^ 0xffffbbda);
            short typeLogMask = (short) (RandomSource.value() ^ 0xffff87bd);
            int[] typeLogChars = new int["".length()];
            CharCursor typeLogCursor = new CharCursor("");
            int typeLogLength = 0;
            while (typeLogCursor.hasNext()) {
                int codePoint = typeLogCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                typeLogChars[typeLogLength] = codec.fromValue((typeLogLength * typeLogMask ^ typeLogSeed)
                        + codec.toValue(codePoint));
                typeLogLength++;
            }
            Logger.logDebug(new String(typeLogChars, 0, typeLogLength) + cardType);

            if (TextUtils.isEmpty(path)) {
                ivCardImage.setImageResource(CardImageHelper
                        .getCardImageRes(cardType));
                return;
            }
            // Utils.fileExists decides the branch using the context and the path.
            if (Utils.fileExists(mContext, path)) {

                short classSeed = (short) (SeedRegistry.value() ^ 0xfffff988);
                int[] classChars = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int codePoint = classCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    classChars[classLength] = codec.fromValue(classSeed + classSeed + classSeed + classLength
                            + codec.toValue(codePoint));
                    classLength++;
                }
                // Class, parameter type and method name are composed at runtime. The lookup is a
                // public one-argument method invoked on mContext with the path, and its result is
                // cast to File.
                Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                Class[] parameterTypes = new Class[1];

                short paramSeed = (short) (SeedSource.value() ^ 0xffffed57);
                short paramMask = (short) (SeedSource.value() ^ 0xffff9e58);
                int[] paramChars = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int codePoint = paramCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    paramChars[paramLength] = codec.fromValue((KeyTable.keys[paramLength % KeyTable.keys.length]
                            ^ paramSeed + paramSeed + paramLength * paramMask) + value);
                    paramLength++;
                }
                parameterTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                Object[] arguments = {path};

                short methodSeed = (short) (SeedBank.value() ^ 0x5da1);
                int[] methodChars = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int codePoint = methodCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    methodChars[methodLength] = codec.fromValue(codec.toValue(codePoint)
                            - (KeyTable.keys[methodLength % KeyTable.keys.length] ^ methodSeed + methodLength));
                    methodLength++;
                }
                Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
                Object result;
                try {
                    method.setAccessible(true);
                    result = method.invoke(mContext, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }

                File file = (File) result;
                Uri imageUri = Uri.fromFile(file);

                // Files under 1000 bytes are treated as unusable: a 800-byte file falls back to
                // the bundled image, while a 1000-byte or larger file is loaded by URI.
                if (file.length() < 1000) {
                    ivCardImage.setImageResource(CardImageHelper
                            .getCardImageRes(cardType));
                } else {
                    ivCardImage.setImageURI(imageUri);
                }
            } else {
                ivCardImage.setImageResource(CardImageHelper
                        .getCardImageRes(cardType));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Time of the last accepted refresh tap, in elapsedRealtime milliseconds. It starts at 0, so
     * the first tap passes the debounce.
     */
    private long mLastClickTime = 0;

    /**
     * Starts a barcode fetch. It logs a composed message, swaps the card image for the barcode
     * area, then hideRefreshOverlay frees the old bitmap, shows 120000 ms and shows loading. The
     * fragment is then asked for a barcode for the current payment type, card sequence and Anylink
     * code.
     */
    public void requestBarcode() {
        short seed = (short) (SeedState.value() ^ 0x125a);
        short mask = (short) (SeedState.value() ^ 0x5e74);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            chars[count] = codec.fromValue((KeyTable.keys[count % KeyTable.keys.length] ^ seed + seed + count * mask) + value);
            count++;
        }
        Logger.logDebug(new String(chars, 0, count));

        llCardImage.setVisibility(View.GONE);
        flMiddleContent.setVisibility(View.VISIBLE);
        hideRefreshOverlay();
        OnPanelListener.PaymentType paytype;
        if (moneySettingLayout.isChecked()) {
            paytype = OnPanelListener.PaymentType.COMPLAX_PAY;
        } else {
            paytype = OnPanelListener.PaymentType.CREDIT_CARD;
        }

        mFragment.requestBarcodeNumber(paytype, getCardModel()
                .getCardSeq(), getCardModel().getAnylinkCardCd());

    }

    /**
     * Mirrors setCardImage for the temporary-card image view, with the same empty-path fallback,
     * reflective file lookup and 1000-byte threshold. Only the composed names and seeds differ.
     */
    public void setTempCardImage(String path, String cardType) {
        try {
            short pathLogSeed = (short) (SeedRegistry.value() ^ 0xffff918e);
            short pathLogMask = (short) (SeedRegistry.value() ^ 0xffffebc8);
            int[] pathLogChars = new int["".length()];
            CharCursor pathLogCursor = new CharCursor("");
            int pathLogLength = 0;
            while (pathLogCursor.hasNext()) {
                int codePoint = pathLogCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                pathLogChars[pathLogLength] = codec.fromValue(pathLogSeed + pathLogLength
                        + codec.toValue(codePoint) + pathLogMask);
                pathLogLength++;
            }
            Logger.logDebug(new String(pathLogChars, 0, pathLogLength) + path);

            short typeLogSeed = (short) (SeedHolder.value() ^ 0x308a);
            int[] typeLogChars = new int["".length()];
            CharCursor typeLogCursor = new CharCursor("");
            int typeLogLength = 0;
            while (typeLogCursor.hasNext()) {
                int codePoint = typeLogCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                typeLogChars[typeLogLength] = codec.fromValue(codec.toValue(codePoint)
                        - (typeLogSeed + typeLogSeed + typeLogSeed + typeLogLength));
                typeLogLength++;
            }
            Logger.logDebug(new String(typeLogChars, 0, typeLogLength) + cardType);

            if (TextUtils.isEmpty(path)) {
                ivTempCardImage.setImageResource(CardImageHelper
                        .getCardImageRes(cardType));
                return;
            }
            if (Utils.fileExists(mContext, path)) {

                short classSeed = (short) (SeedBank.value() ^ 0x6486);
                int[] classChars = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int codePoint = classCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    classChars[classLength] = codec.fromValue(classSeed + classSeed + classLength
                            + codec.toValue(codePoint));
                    classLength++;
                }
                Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                Class[] parameterTypes = new Class[1];

                short paramSeed = (short) (SeedHolder.value() ^ 0xc9d);
                short paramMask = (short) (SeedHolder.value() ^ 0x5894);
                int[] paramChars = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int codePoint = paramCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    paramChars[paramLength] = codec.fromValue((paramLength * paramMask ^ paramSeed)
                            + codec.toValue(codePoint));
                    paramLength++;
                }
                parameterTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                Object[] arguments = {path};

                short methodSeed = (short) (SeedHolder.value() ^ 0x48c0);
                int[] methodChars = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int codePoint = methodCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    methodChars[methodLength] = codec.fromValue(methodSeed + methodSeed + methodSeed + methodLength
                            + codec.toValue(codePoint));
                    methodLength++;
                }
                Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
                Object result;
                try {
                    method.setAccessible(true);
                    result = method.invoke(mContext, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }

                File file = (File) result;
                Uri imageUri = Uri.fromFile(file);

                if (file.length() < 1000) {
                    ivTempCardImage.setImageResource(CardImageHelper
                            .getCardImageRes(cardType));
                } else {
                    ivTempCardImage.setImageURI(imageUri);
                }
            } else {
                ivTempCardImage.setImageResource(CardImageHelper
                        .getCardImageRes(cardType));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void setPayAuthText() {
        // One composed string serves both as the system service name passed to getSystemService
        // and as the boolean preference key.
        short seed = (short) (SeedState.value() ^ 0x8fe);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            chars[count] = codec.fromValue((KeyTable.keys[count % KeyTable.keys.length] ^ seed + seed + count) + value);
            count++;
        }
        String serviceKey = new String(chars, 0, count);

        tvPayAuthText.setText(R.string.wallet_info_comment_10);

        // The fingerprint query runs only when showBarcodeTime is 0 or already in the past, the
        // reverse of the direct-request condition in onClick.
        long showBarcodeTime = AppManager.getShowBarcodeTime();
        long current = System.currentTimeMillis();
        long remain = current - showBarcodeTime;

        if (showBarcodeTime == 0 || remain > 0) {
            try {
                FingerprintManager fingerprintManager = (FingerprintManager) mFragment.getActivity()
                        .getApplication().getSystemService(serviceKey);

                // The hardware check runs only when the preference flag is true, so a null service
                // is not dereferenced while the flag is false.
                boolean isEnabled = mPreferences.getBoolean(serviceKey, false);

                if (isEnabled && fingerprintManager.isHardwareDetected()) {
                    fingerprintManager.hasEnrolledFingerprints();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * First resets every section: barcode area and card info shown, card image, banner,
     * registration and temp-registration hidden. Each type then overrides part of that. For
     * example, REG_CARD hides the barcode area, shows the registration layout and comment, and
     * sets the generic card name; an unknown code keeps the reset state.
     */
    public void setCardType(int cardType) {
        flMiddleContent.setVisibility(View.VISIBLE);
        llCardImage.setVisibility(View.GONE);
        llBanner.setVisibility(View.GONE);
        llRegCard.setVisibility(View.GONE);
        llCardInfo.setVisibility(View.VISIBLE);
        llRegTempCard.setVisibility(View.GONE);

        if (cardType == CreditCardPanelItem.STANDARD_CARD) {
            flMiddleContent.setVisibility(View.GONE);
            llCardImage.setVisibility(View.VISIBLE);

            llCardNum.setVisibility(View.VISIBLE);
            llCardRegComment.setVisibility(View.GONE);

            mCardNum01.setVisibility(View.VISIBLE);
            mCardNumMiddle.setVisibility(View.GONE);
            mCardNum04.setVisibility(View.GONE);


        } else if (cardType == CreditCardPanelItem.MOBILE_CARD) {

            llCardNum.setVisibility(View.VISIBLE);
            llCardRegComment.setVisibility(View.GONE);

            mCardNum01.setVisibility(View.VISIBLE);
            mCardNumMiddle.setVisibility(View.GONE);
            mCardNum04.setVisibility(View.GONE);
        } else if (cardType == CreditCardPanelItem.CARD_BANNER) {
            flMiddleContent.setVisibility(View.GONE);
            llBanner.setVisibility(View.VISIBLE);

            llCardNum.setVisibility(View.GONE);
            llCardRegComment.setVisibility(View.VISIBLE);
            tvCardSubTitle.setText(R.string.wallet_reg_info_03);
            setCardName(getResources().getString(R.string.wallet_card));

        } else if (cardType == CreditCardPanelItem.REG_CARD) {
            flMiddleContent.setVisibility(View.GONE);
            llRegCard.setVisibility(View.VISIBLE);

            llCardNum.setVisibility(View.GONE);
            llCardRegComment.setVisibility(View.VISIBLE);
            setCardName(getResources().getString(R.string.wallet_card));

        } else if (cardType == CreditCardPanelItem.REG_TEMP_CARD) {
            flMiddleContent.setVisibility(View.GONE);
            llRegTempCard.setVisibility(View.VISIBLE);

            llCardNum.setVisibility(View.VISIBLE);
            llCardRegComment.setVisibility(View.GONE);

            mCardNum01.setVisibility(View.VISIBLE);
            mCardNumMiddle.setVisibility(View.GONE);
            mCardNum04.setVisibility(View.GONE);
        }
    }

    /**
     * true hides the loading layer at once, re-enables the toggle, and through clearBarcodeView
     * frees the bitmap and stops the countdown. false fades the layer out over 500 ms and, once
     * the fade ends, hides it, stops the spinner and re-enables the toggle.
     */
    public void setLoading(boolean isError) {

        if (isError) {
            // The toggle is re-enabled only inside this null check, while clearBarcodeView below
            // runs either way.
            if (flLoadingLayout != null) {
                if (Utils.isAvailable2()) {
                    flLoadingLayout.setAlpha(0f);
                }
                flLoadingLayout.setVisibility(GONE);

                // 로딩이 끝나면 SSG MONEY 설정을 다시 누를 수 있게 한다.
                moneySettingLayout.setEnabled(true);
            }
            clearBarcodeView();

        } else {
            ViewPropertyAnimator.animate(flLoadingLayout).setDuration(ANIMATION_DURAITION).alpha(0f).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator arg0) {
                    // Composed debug log. Each code point is lowered by the seed plus its index
                    // and raised by a mask.
                    short seed = (short) (SeedBank.value() ^ 0x687b);
                    short mask = (short) (SeedBank.value() ^ 0x426d);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        chars[count] = codec.fromValue(codec.toValue(codePoint) - (seed + count) + mask);
                        count++;
                    }
                    Logger.logDebug(new String(chars, 0, count));
                }

                @Override
                public void onAnimationRepeat(Animator arg0) {
                    // Composed debug log. Each code point is lowered by the seed plus its index.
                    short seed = (short) (SeedPool.value() ^ 0xffffd27e);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        chars[count] = codec.fromValue(codec.toValue(codePoint) - (seed + count));
                        count++;
                    }
                    Logger.logDebug(new String(chars, 0, count));
                }

                @Override
                public void onAnimationEnd(Animator arg0) {
                    flLoadingLayout.setVisibility(GONE);
                    progressLoading.stopAnimation();

                    // 로딩이 끝나면 SSG MONEY 설정을 다시 누를 수 있게 한다.
                    moneySettingLayout.setEnabled(true);
                }

                @Override
                public void onAnimationCancel(Animator arg0) {
                    // Composed debug log. Each code point is lowered by the seed plus its index
                    // and then by a mask.
                    short seed = (short) (SeededRandom.value() ^ 0xffffd3d5);
                    short mask = (short) (SeededRandom.value() ^ 0xffffe120);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        chars[count] = codec.fromValue(codec.toValue(codePoint) - (seed + count) - mask);
                        count++;
                    }
                    Logger.logDebug(new String(chars, 0, count));
                }
            });

        }

    }

    /**
     * Logs the employee number. An empty one returns with the signature left as it was. Otherwise
     * the stored value is read from the database, turned into bytes by a static method found
     * reflectively, and decoded into signBitmap and the sign view.
     */
    public void loadSignImage(String employeeNo) {
        try {
            short logSeed = (short) (SeedBank.value() ^ 0x65e3);
            short logMask = (short) (SeedBank.value() ^ 0x1ddb);
            int[] logChars = new int["".length()];
            CharCursor logCursor = new CharCursor("");
            int logLength = 0;
            while (logCursor.hasNext()) {
                int codePoint = logCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                logChars[logLength] = codec.fromValue(codec.toValue(codePoint) - (logSeed + logLength) - logMask);
                logLength++;
            }
            Logger.logDebug(new String(logChars, 0, logLength) + employeeNo);

            if (TextUtils.isEmpty(employeeNo)) {
                return;
            }

            DBManager dbManager = AppManager.getDBManager();

            short columnSeed = (short) (SeedRegistry.value() ^ 0xffffa6c7);
            int[] columnChars = new int["".length()];
            CharCursor columnCursor = new CharCursor("");
            int columnLength = 0;
            while (columnCursor.hasNext()) {
                int codePoint = columnCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                columnChars[columnLength] = codec.fromValue(codec.toValue(codePoint) - (columnSeed + columnLength));
                columnLength++;
            }
            String lookupColumn = new String(columnChars, 0, columnLength);

            short tableSeed = (short) (SeedRegistry.value() ^ 0xffffbaa0);
            short tableMask = (short) (SeedRegistry.value() ^ 0xffffbafa);
            int[] tableChars = new int["".length()];
            CharCursor tableCursor = new CharCursor("");
            int tableLength = 0;
            while (tableCursor.hasNext()) {
                int codePoint = tableCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                tableChars[tableLength] = codec.fromValue(codec.toValue(codePoint) - (tableSeed + tableLength) + tableMask);
                tableLength++;
            }

            // The table and column names are composed at runtime, and employeeNo is the lookup
            // value. The final true is passed through to queryColumnValue.
            String signData = dbManager
                    .queryColumnValue(
                            new String(tableChars, 0, tableLength),
                            employeeNo,
                            lookupColumn,
                            true);

            short classSeed = (short) (SeedSource.value() ^ 0xffff808c);
            short classMask = (short) (SeedSource.value() ^ 0xffffad79);
            int[] classChars = new int["".length()];
            CharCursor classCursor = new CharCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int codePoint = classCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                classChars[classLength] = codec.fromValue(codec.toValue(codePoint)
                        - (KeyTable.keys[classLength % KeyTable.keys.length] ^ classLength * classMask + classSeed));
                classLength++;
            }
            // The class, the first parameter type and the method name are composed at runtime.
            // getDeclaredMethod finds the method even if it is not public, and invoking with null
            // as the receiver requires a static method taking the data and an int, called here
            // with 0.
            Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
            Class[] parameterTypes = new Class[2];

            short paramSeed = (short) (SeededRandom.value() ^ 0xffffe2c7);
            short paramMask = (short) (SeededRandom.value() ^ 0xffff8402);
            int[] paramChars = new int["".length()];
            CharCursor paramCursor = new CharCursor("");
            int paramLength = 0;
            while (paramCursor.hasNext()) {
                int codePoint = paramCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                paramChars[paramLength] = codec.fromValue(codec.toValue(codePoint) - (paramLength * paramMask ^ paramSeed));
                paramLength++;
            }
            parameterTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
            parameterTypes[1] = int.class;
            Object[] arguments = {signData, 0};

            short methodSeed = (short) (SeedBank.value() ^ 0x78d3);
            int[] methodChars = new int["".length()];
            CharCursor methodCursor = new CharCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int codePoint = methodCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                methodChars[methodLength] = codec.fromValue(methodSeed + methodLength + codec.toValue(codePoint));
                methodLength++;
            }
            Method declaredMethod = targetClass.getDeclaredMethod(new String(methodChars, 0, methodLength), parameterTypes);
            Object result;
            try {
                declaredMethod.setAccessible(true);
                result = declaredMethod.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // A null result fails at decodeByte.length and is rethrown. Bytes that BitmapFactory
            // cannot decode give a null bitmap, which sets both signBitmap and the image to null.
            byte[] decodeByte = (byte[]) result;
            Bitmap bitmap = signBitmap = BitmapFactory.decodeByteArray(decodeByte, 0,
                    decodeByte.length);
            ivCardSign.setImageBitmap(bitmap);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void hidePayAuthButton() {
        // Composed debug log, then any running slide animation is cleared before the button is
        // hidden.
        short seed = (short) (SeedHolder.value() ^ 0x3654);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[count] = codec.fromValue(codec.toValue(codePoint) - (seed ^ count));
            count++;
        }
        Logger.logDebug(new String(chars, 0, count));
        rlPayAuthBtn.clearAnimation();
        rlPayAuthBtn.setVisibility(View.GONE);
    }

    public void setCardNumPrefix(String cardNumPrefix) {
        String cardNumPrefix1;

        cardNumPrefix1 = cardNumPrefix;

        this.mCardNum01.setText(cardNumPrefix1);
    }

    /**
     * Shows the first pay-auth button and plays pay_btn_ani on it. The end listener hides the
     * button again, so it is only visible while the animation runs.
     */
    public void showPayAuthButton() {
        short seed = (short) (SeedPool.value() ^ 0xffffec7f);
        short mask = (short) (SeedPool.value() ^ 0xffffc702);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[count] = codec.fromValue((count * mask ^ seed) + codec.toValue(codePoint));
            count++;
        }
        Logger.logDebug(new String(chars, 0, count));

        Animation anim = AnimationUtils.loadAnimation(getContext(),
                R.anim.pay_btn_ani);

        Integer visible;

        visible = View.VISIBLE;

        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                rlPayAuthBtn.setVisibility(View.GONE);
            }
        });

        // Made visible before the animation starts, so the animation has a visible view to act on.
        rlPayAuthBtn.setVisibility(visible);

        rlPayAuthBtn.startAnimation(anim);
    }

    /**
     * Frees the barcode bitmap and shows the cover from alpha 0, pivoted at its bottom edge. The
     * timer text fades out and the refresh control fades in from alpha 0.
     */
    public void showRefreshButton() {

        clearBarcodeBitmap();

        if (Utils.isAvailable2()) {
            flViewCover.setAlpha(0f);
        }
        flViewCover.setScaleY(0);
        flViewCover.setPivotY(flViewCover.getHeight());
        ViewPropertyAnimator.animate(flViewCover).setDuration(ANIMATION_DURAITION).alpha(1f).scaleX(1.0f).setListener(null);
        ViewPropertyAnimator.animate(tvTimer).setDuration(ANIMATION_DURAITION).alpha(0f);
        ibRefresh.setAlpha(0f);
        ibRefresh.setVisibility(View.VISIBLE);
        ViewPropertyAnimator.animate(ibRefresh).setDuration(ANIMATION_DURAITION).alpha(1f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
                short seed = (short) (SeedPool.value() ^ 0xffff9b89);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    chars[count] = codec.fromValue((KeyTable.keys[count % KeyTable.keys.length] ^ seed + seed + count) + value);
                    count++;
                }
                Logger.logDebug(new String(chars, 0, count));
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
                short seed = (short) (SeedBank.value() ^ 0x3a2b);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    chars[count] = codec.fromValue(codec.toValue(codePoint) - (seed ^ count));
                    count++;
                }
                Logger.logDebug(new String(chars, 0, count));
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // Once the refresh control is fully shown, the fragment is marked as timed out and
                // the control becomes clickable.
                mFragment.isTimeout = true;
                ibRefresh.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
                short seed = (short) (SeededRandom.value() ^ 0xfffff0c2);
                short mask = (short) (SeededRandom.value() ^ 0xffffec07);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    chars[count] = codec.fromValue(seed + count + codec.toValue(codePoint) - mask);
                    count++;
                }
                Logger.logDebug(new String(chars, 0, count));
            }
        });
    }

    /**
     * Joins the prefix, a composed separator and the suffix into a single string and sets it on
     * the prefix view, replacing any earlier text. The postfix view is not used here.
     */
    public void setCardNumber(String cardPrefixNo,
            String cardSuffixNo) {

        String cardNumPrefix;
        StringBuilder cardNumPrefixBuilder;

        cardNumPrefixBuilder = new StringBuilder().append(cardPrefixNo);

        short seed = (short) (SeedHolder.value() ^ 0x408d);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[count] = codec.fromValue((seed ^ count) + codec.toValue(codePoint));
            count++;
        }

        cardNumPrefixBuilder.append(new String(chars, 0, count));
        cardNumPrefixBuilder.append(cardSuffixNo);

        cardNumPrefix = cardNumPrefixBuilder.toString();

        this.mCardNum01.setText(cardNumPrefix);
    }

    public void setBannerImage(String bannerImage) {
        ImageLoader imageLoader = AppManager.getImageLoader();

        // Passes the URL through EncodeUtil.encodeHangul before loading, then loads it into the
        // network image view with the app-wide ImageLoader.
        bannerImage = EncodeUtil.encodeHangul(bannerImage);

        mBannerImg.setImageUrl(bannerImage, imageLoader);
    }

    public void setCardName(String cardName) {
        // Replaces the name text, which resets anything setCardInfo appended earlier.
        this.mCardNameTxt.setText(cardName);
        this.mCardNameTxt.setGravity(Gravity.CENTER_VERTICAL);
    }

    // 검사 예외를 선언 없이 다시 던진다.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast does no check and the original Throwable is thrown
        // unchanged. Declaring a RuntimeException return type lets callers write "throw
        // rethrow(...)" so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
