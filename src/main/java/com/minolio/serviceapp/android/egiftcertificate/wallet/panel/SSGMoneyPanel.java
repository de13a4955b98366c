/*
 * Runs the sliding e-money wallet panel: a FrameLayout that moves between a closed and an opened Y
 * position, shows the balance in its header and, once opened, a time-limited payment barcode above
 * a bar of wallet action buttons. The host supplies geometry through setPanelDimensions and data
 * through setEMoneyModel or updateBalanceText. setPanelOpen inflates the barcode, button bar and
 * join views on its first call, then animates the panel, header, arrow and balance text, and its
 * end listeners call refreshBarcode. setBarcode stores barcode text and draws it unless an
 * animation is running; refreshBarcode can start a 120-second SSGCountDownTimer whose finish
 * covers the barcode and cancels the request. closePanel, resetPanel and onPaymentComplete undo
 * that state, all paths share isAnimating, mBarcode and mBalance, and clicks go to the
 * OnPanelListener, the WalletFragment and FirebaseAnalytics.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet.panel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EMoneyModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCountDownTimer;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletFragment;
import com.minolio.serviceapp.android.egiftcertificate.widget.ProgressLineView;
import com.minolio.serviceapp.android.egiftcertificate.widget.ProgressView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SeedGenerator;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * Slide-up panel view that listens to its own child clicks and to the countdown timer. Every
 * constructor runs initCoverPivot and then initViews, and initViews casts the given context to
 * WalletActivity. Creating the panel with any other kind of context therefore fails with a
 * ClassCastException before the object is usable.
 */
public class SSGMoneyPanel extends FrameLayout implements View.OnClickListener, SSGCountDownTimer.OnTimerListener {
    private static final int ANIMATE_DURATION = 300;
    /**
     * Pivot distance in dp for the barcode cover view. initCoverPivot converts it to pixels once,
     * and showCoverView uses the result as pivotY, so the cover grows and collapses around that
     * point instead of around its centre.
     */
    private static final float COVER_PIVOT = 101.0f;
    public static final long timeOut = 0;

    /**
     * Badge image next to the balance. It is made visible when a money-limit flag matches the
     * model, after the open animation of txtMoneyInfo ends. It is hidden again when the panel
     * closes or resets.
     */
    public ImageView imgMoneyInfo_04;
    /**
     * Container for the two-line balance display. It replaces txtMoneyInfo when the model's limit
     * flag matches. It is clickable, and in onClick it opens an information dialog, but only while
     * the top panel is open.
     */
    public LinearLayout layoutMoneyInfo;
    /**
     * Bitmap currently shown in mBarcodeImgView. recycleBarcodeImage releases it and clears the
     * field. refreshBarcode replaces it with a freshly rendered bitmap for each new barcode.
     */
    private Bitmap mBarcodeImage;
    private ImageView mBarcodeImgView;
    private ProgressLineView mBarcodePlayingView;
    private View mBarcodeView;
    /**
     * Extra downward offset, in pixels, added to the barcode view, button bar or join view just
     * before they animate to their final Y. This makes them slide up into place as the panel
     * opens.
     */
    private float mBounceHeight;
    private View mButtonBar;
    private View mButtonChange;
    private View mButtonCharge;
    private View mButtonCoinSave;
    private View mButtonGift;
    private View mButtonMyMoney;
    private View mButtonPaper;
    private View mButtonUse;
    /**
     * Y positions of the whole panel when closed and when opened, as given to setPanelDimensions.
     * updateLayoutHeights and resetPanel snap the panel to mClosedY. The open and close animations
     * move it to mOpenedY or mClosedY.
     */
    private int mClosedY;
    /**
     * Two-minute barcode validity timer, created once when the child views are first inflated. Its
     * ticks update the timer label and its finish shows the timeout cover. Methods that call it
     * before setPanelOpen has inflated the children find it still null.
     */
    private SSGCountDownTimer mCountDownTimer;
    /**
     * Pixel value of COVER_PIVOT, computed in the constructor. For example, on a screen with a
     * display density of 3.0, 101 dp gives 303 px.
     */
    private int mCoverPivot;
    private View mCoveredBarcodeView;
    /**
     * Wallet fragment owning this panel, fetched in initViews as fragment 2 of the WalletActivity.
     * It answers isTopPanelOpen, which gates most clicks, and it receives cancelBarcodeRequest,
     * closeAllPanel and checkPassword calls.
     */
    private WalletFragment mFragment;
    /**
     * Pixel height of the header strip. The barcode view and the join view sit just below the
     * status height plus this value.
     */
    private int mHeaderHeight;
    private FrameLayout mHeaderView;
    /**
     * Total panel height in pixels, applied to the panel's own layout params. The button bar
     * receives whatever is left below the header, the status area and the barcode.
     */
    private int mHeight;
    /**
     * Host callback for barcode requests, zoom and menu actions. closePanel and the not-logged-in
     * branches of onClick call it without checking for null, so it must be set before those paths
     * run.
     */
    private OnPanelListener mListener;
    private LinearLayout mLlRefresh;
    /**
     * Overlay shown while a barcode is being fetched. setLoading shows it and hideLoadingLayout
     * hides it. Its visibility also blocks the barcode zoom in onClick.
     */
    private View mLoadingLayout;
    private ProgressView mLoadingView;
    /**
     * The panel shows either mMoneyCardLayout or mMoneyBarcodeLayout. Tapping the card asks for a
     * barcode and switches to the barcode layout. Closing or resetting the panel switches back to
     * the card.
     */
    private FrameLayout mMoneyBarcodeLayout;
    private FrameLayout mMoneyCardLayout;
    private int mOpenedY;
    private View mOrientJoinView;
    /**
     * Shared settings from AppManager.getPreferece. They are read for the staff and spouse badge
     * flags in setPanelOpen and for the login flag in onClick.
     */
    private SecurePreferences mPreferences;
    public View mRefreshButton;
    private TextView mTimerTxtView;
    private TextView mTvBarcodeTimeout;
    private TextView mTvComplatePayment;
    private TextView mTvRefreshSubTitle;
    private TextView mTvRefreshTitle;
    /**
     * Pay-authentication button. It is set to GONE when first found, then shown and animated by
     * showPayAuthButton on each setPanelOpen call, and hidden again when that animation ends.
     */
    private RelativeLayout rlPayAuthBtn;
    public TextView txtMoneyInfo;
    public TextView txtMoneyInfo_02;
    public TextView txtMoneyInfo_03;
    private ImageView ivEmp;
    /**
     * elapsedRealtime of the last accepted tap on the refresh row. onClick uses it to ignore taps
     * that come less than one second after it.
     */
    private long mLastClickTime = 0L;

    /**
     * Each constructor stores the context and computes the cover pivot before initViews inflates
     * the base layout. Only that base layout exists after construction; the barcode and button-bar
     * children are added later by setPanelOpen.
     */
    public SSGMoneyPanel(Context context) {
        super(context);
        mContext = context;
        initCoverPivot();
        initViews();
    }

    public SSGMoneyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initCoverPivot();
        initViews();
    }

    public SSGMoneyPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initCoverPivot();
        initViews();
    }

    /**
     * Registers the host that handles barcode requests, zoom and menu clicks. Several paths in
     * this class call the listener without a null check, so it should be set before the panel is
     * opened or closed.
     */
    public void setOnPanelListener(OnPanelListener listener) {
        mListener = listener;
    }

    /**
     * Opens the panel, or only flips the arrow and enlarges the balance, depending on the two
     * flags. animate and flagToOpen slides everything up. animate without flagToOpen rotates the
     * arrow and scales the text but does not move the panel. flagToOpen without animate still
     * slides the panel and header over 300 ms. Neither flag only clears isAnimating. isAnimating
     * stays true until the right end listener runs, and setBarcode checks it to decide whether to
     * draw at once. Any Throwable, including reflective failures, is rethrown unchecked through
     * sneakyThrow.
     */
    public void setPanelOpen(boolean animate, boolean flagToOpen) {
        try {
            // Builds a debug log line one character at a time. Each code from CharCursor is
            // shifted by a key taken from SeedState.seed() and by the character's position. The
            // same pattern, with other seed sources and formulas, produces every built string in
            // this class.
            short logKey = (short) (SeedState.seed() ^ 0xffffb864);
            int[] logCodes = new int["".length()];
            CharCursor logCursor = new CharCursor("");
            int logCount = 0;
            while (logCursor.hasNext()) {
                int ch = logCursor.next();
                CharCodec codec = CharCodec.of(ch);
                logCodes[logCount] = codec.fromCode(codec.toCode(ch) - (logKey + logCount));
                logCount++;
            }
            Logger.logDebug(new String(logCodes, 0, logCount));
            // Set before any animation starts so that a setBarcode call arriving mid-slide only
            // stores the barcode. The end listeners then draw it with refreshBarcode.
            isAnimating = true;
            // The barcode, button-bar and join views are inflated only once, on the first open.
            // isLoadChildPannel records that they exist, and setBarcodeMode, updateLayoutHeights
            // and the balance updaters check this flag before touching them.
            if (!isLoadChildPannel) {
                isLoadChildPannel = true;
                // Builds the single String argument passed to the method that is looked up by
                // reflection below.
                short argKey = (short) (SeedProvider.seed() ^ 0x1ae2);
                short argOffset = (short) (SeedProvider.seed() ^ 0x2871);
                int[] argCodes = new int["".length()];
                CharCursor argCursor = new CharCursor("");
                int argCount = 0;
                while (argCursor.hasNext()) {
                    int ch = argCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    argCodes[argCount] = codec.fromCode(codec.toCode(ch) - (argKey + argCount) + argOffset);
                    argCount++;
                }
                String lookupArg = new String(argCodes, 0, argCount);
                short classKey = (short) (SeededRandom.seed() ^ 0x5ca8);
                short classOffset = (short) (SeededRandom.seed() ^ 0x1cd4);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classCount = 0;
                while (classCursor.hasNext()) {
                    int ch = classCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    classCodes[classCount] = codec.fromCode(codec.toCode(ch)
                            - (KeyTable.KEYS[classCount % KeyTable.KEYS.length] ^ classCount * classOffset + classKey));
                    classCount++;
                }
                // The target class and the method name are both assembled at runtime and resolved
                // with Class.forName and getMethod. If a name does not resolve,
                // ClassNotFoundException or NoSuchMethodException propagates through the outer
                // catch and sneakyThrow.
                Class<?> targetClass = Class.forName(new String(classCodes, 0, classCount));
                Class<?>[] paramTypes = new Class<?>[1];
                short paramKey = (short) (SeedState.seed() ^ 0xffffca32);
                short paramOffset = (short) (SeedState.seed() ^ 0xfffff14c);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramCount = 0;
                while (paramCursor.hasNext()) {
                    int ch = paramCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    paramCodes[paramCount] = codec.fromCode(codec.toCode(ch) - (paramCount * paramOffset ^ paramKey));
                    paramCount++;
                }
                paramTypes[0] = Class.forName(new String(paramCodes, 0, paramCount));
                Object[] args = {lookupArg};
                short methodKey = (short) (SeedRegistry.seed() ^ 0xffff97d3);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodCount = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    methodCodes[methodCount] = codec.fromCode(methodKey + methodCount + codec.toCode(ch));
                    methodCount++;
                }
                // The method is looked up by the built name with one parameter of the class built
                // just above. It is invoked on mContext with lookupArg, and the result is cast to
                // LayoutInflater to inflate the child layouts.
                Method method = targetClass.getMethod(new String(methodCodes, 0, methodCount), paramTypes);
                Object result;
                try {
                    method.setAccessible(true);
                    result = method.invoke(mContext, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so that the exception thrown by the invoked
                    // method itself propagates, rather than InvocationTargetException.
                    throw e.getCause();
                }
                LayoutInflater inflater = (LayoutInflater) result;
                // Inserts the barcode, bottom-bar and join layouts at child indices 1, 2 and 3,
                // above whatever sits at index 0 from the base layout. ViewGroup.addView throws
                // IndexOutOfBoundsException when the index is larger than the current child count,
                // so this order relies on the base layout already supplying index 0.
                addView(inflater.inflate(R.layout.layout_ssgmoney_panel_ssg_barcode, this, false), 1);
                addView(inflater.inflate(R.layout.layout_ssgmoney_panel_ssg_bottom, this, false), 2);
                addView(inflater.inflate(R.layout.layout_ssgmoney_panel_orient_join, this, false), 3);
                // From here on, findViewById also searches the newly added children, so these
                // lookups succeed only after the three addView calls above.
                mOrientJoinView = findViewById(R.id.layout_orient_join);
                mOrientJoinView.setOnClickListener(this);
                mBarcodeView = findViewById(R.id.layout_ssg_barcode);
                mBarcodeImgView = (ImageView) findViewById(R.id.iv_barcode);
                mBarcodeImgView.setOnClickListener(this);
                mTimerTxtView = (TextView) findViewById(R.id.tv_timer);

                mLlRefresh = findViewById(R.id.ll_refresh);
                mLlRefresh.setOnClickListener(this);

                mLoadingLayout = findViewById(R.id.view_loading);
                mLoadingView = (ProgressView) findViewById(R.id.iv_loading);
                mBarcodePlayingView = findViewById(R.id.iv_playing);
                mCoveredBarcodeView = findViewById(R.id.view_cover);
                mRefreshButton = mCoveredBarcodeView.findViewById(R.id.refresh_btn);
                mRefreshButton.setOnClickListener(this);
                mButtonBar = findViewById(R.id.layout_ssg_bottom);
                mButtonPaper = findViewById(R.id.btn_paper);
                mButtonPaper.setOnClickListener(this);
                mButtonCharge = findViewById(R.id.btn_charge);
                mButtonCharge.setOnClickListener(this);
                mButtonChange = findViewById(R.id.btn_change);
                mButtonChange.setOnClickListener(this);
                mButtonUse = findViewById(R.id.btn_use);
                mButtonUse.setOnClickListener(this);
                mButtonGift = findViewById(R.id.btn_gift);
                mButtonGift.setOnClickListener(this);
                mButtonCoinSave = findViewById(R.id.btn_coinsave);
                mButtonCoinSave.setOnClickListener(this);
                mButtonMyMoney = findViewById(R.id.btn_mymoney);
                mButtonMyMoney.setOnClickListener(this);
                // The barcode validity timer: 120000 ms in total with a tick every 1000 ms. It is
                // created here rather than in the constructor, so timer calls before the first
                // open find it null.
                mCountDownTimer = new SSGCountDownTimer(120000, 1000);
                mCountDownTimer.setOnTimerListener(this);
                ivEmp = (ImageView) findViewById(R.id.iv_emp);
                // Applies any barcode mode that setBarcodeMode stored before the children existed.
                // Then it lays out the new children with the current dimensions and shows the
                // stored balance.
                setBarcodeMode(isBarcode);
                // updateLayoutHeights also snaps the panel back to mClosedY, so every open
                // animation below starts from the closed position.
                updateLayoutHeights();
                updateBalanceText(mBalance);
                mTvBarcodeTimeout = (TextView) findViewById(R.id.tv_cover_info);
                mTvComplatePayment = (TextView) findViewById(R.id.tv_payment_complate);
                mTvRefreshTitle = ((TextView) mCoveredBarcodeView.findViewById(R.id.refresh_title));
                mTvRefreshSubTitle = ((TextView) mCoveredBarcodeView.findViewById(R.id.refresh_sub_title));
                mMoneyBarcodeLayout = findViewById(R.id.layout_ssg_barcode_layout);
                mMoneyCardLayout = findViewById(R.id.layout_ssg_money_card);
                mMoneyCardLayout.setOnClickListener(this);
                rlPayAuthBtn = findViewById(R.id.rl_pay_auth_btn);
                rlPayAuthBtn.setVisibility(GONE);
                txtMoney_01 = (TextView) findViewById(R.id.tv_money_01);
                txtMoney_02 = (TextView) findViewById(R.id.tv_money_02);

            }

            // Runs on every open, not only the first, so the two money lines reflect the latest
            // mBalance and model.
            updateMoneyText();
            // Builds the preference key for the staff flag, the default value for a missing entry,
            // and the value that means the flag is on. These are then compared to choose the
            // badge.
            short staffKeyKey = (short) (SeededRandom.seed() ^ 0x5894);
            short staffKeyOffset = (short) (SeededRandom.seed() ^ 0x429c);
            int[] staffKeyCodes = new int["".length()];
            CharCursor staffKeyCursor = new CharCursor("");
            int staffKeyCount = 0;
            while (staffKeyCursor.hasNext()) {
                int ch = staffKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                staffKeyCodes[staffKeyCount] = codec.fromCode(staffKeyKey + staffKeyCount + codec.toCode(ch) - staffKeyOffset);
                staffKeyCount++;
            }
            String staffFlagKey = new String(staffKeyCodes, 0, staffKeyCount);
            short defaultKey = (short) (SeedProvider.seed() ^ 0x3ee8);
            int[] defaultCodes = new int["".length()];
            CharCursor defaultCursor = new CharCursor("");
            int defaultCount = 0;
            while (defaultCursor.hasNext()) {
                int ch = defaultCursor.next();
                CharCodec codec = CharCodec.of(ch);
                defaultCodes[defaultCount] = codec.fromCode(codec.toCode(ch) - (defaultKey ^ defaultCount));
                defaultCount++;
            }
            String flagDefault = new String(defaultCodes, 0, defaultCount);
            // SecurePreferences is read like SharedPreferences. flagDefault is returned when the
            // key is absent, so a missing entry counts as on only if it equals flagOn.
            String staffFlag = mPreferences.getString(staffFlagKey, flagDefault);
            short flagOnKey = (short) (SeededRandom.seed() ^ 0x42a2);
            int[] flagOnCodes = new int["".length()];
            CharCursor flagOnCursor = new CharCursor("");
            int flagOnCount = 0;
            while (flagOnCursor.hasNext()) {
                int ch = flagOnCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.toCode(ch);
                flagOnCodes[flagOnCount] = codec.fromCode(
                        (KeyTable.KEYS[flagOnCount % KeyTable.KEYS.length] ^ flagOnKey + flagOnKey + flagOnCount) + code);
                flagOnCount++;
            }
            String flagOn = new String(flagOnCodes, 0, flagOnCount);
            boolean isStaff = staffFlag.equals(flagOn);
            short spouseKeyKey = (short) (SeededRandom.seed() ^ 0xec4);
            int[] spouseKeyCodes = new int["".length()];
            CharCursor spouseKeyCursor = new CharCursor("");
            int spouseKeyCount = 0;
            while (spouseKeyCursor.hasNext()) {
                int ch = spouseKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                spouseKeyCodes[spouseKeyCount] = codec.fromCode(codec.toCode(ch) - (spouseKeyKey + spouseKeyKey + spouseKeyCount));
                spouseKeyCount++;
            }
            String spouseFlagKey = new String(spouseKeyCodes, 0, spouseKeyCount);
            // Badge choice: if neither the staff nor the spouse flag equals flagOn, the badge is
            // hidden. If the spouse flag matches, the spouse image wins even when the staff flag
            // also matches. Otherwise the staff image is shown. For example, staff on and spouse
            // off gives img_staff.
            if (!isStaff && !mPreferences.getString(spouseFlagKey, flagDefault).equals(flagOn)) {
                ivEmp.setVisibility(GONE);
            } else {
                if (mPreferences.getString(spouseFlagKey, flagDefault).equals(flagOn)) {
                    ivEmp.setImageResource(R.drawable.img_spouse);
                } else {
                    ivEmp.setImageResource(R.drawable.img_staff);
                }
                ivEmp.setVisibility(VISIBLE);
            }
            // Plays the pay-authentication button animation on every open call, whatever the flags
            // are.
            showPayAuthButton();
            short markerKey = (short) (SeedRegistry.seed() ^ 0xfffff798);
            short markerOffset = (short) (SeedRegistry.seed() ^ 0xffffa7a4);
            int[] markerCodes = new int["".length()];
            CharCursor markerCursor = new CharCursor("");
            int markerCount = 0;
            while (markerCursor.hasNext()) {
                int ch = markerCursor.next();
                CharCodec codec = CharCodec.of(ch);
                markerCodes[markerCount] = codec.fromCode(markerKey + markerCount + codec.toCode(ch) + markerOffset);
                markerCount++;
            }
            // Built value compared against mBalance below. A balance equal to it is treated like
            // an empty balance, so the balance text is not enlarged.
            String balanceMarker = new String(markerCodes, 0, markerCount);

            if (animate && flagToOpen) {
                // Panel and header move together: the panel to mOpenedY and the header to
                // mStatusHieght, both over 300 ms.
                ViewPropertyAnimator.animate(this).setDuration(300L).y(mOpenedY).setListener(null);
                ViewPropertyAnimator.animate(mHeaderView).setDuration(300L).y(mStatusHieght).setListener(null);
                // In barcode mode the barcode view and button bar are pushed down by mBounceHeight
                // and then animated to their stacked positions. The button bar starts 100 ms later
                // for a staggered rise. In join mode only the join view makes that move.
                if (isBarcode) {
                    View view = mBarcodeView;
                    view.setY(view.getY() + mBounceHeight);
                    View view2 = mButtonBar;
                    view2.setY(view2.getY() + mBounceHeight);
                    ViewPropertyAnimator.animate(mBarcodeView).setDuration(300L).y(mStatusHieght + mHeaderHeight).setListener(null);
                    // The button bar ends last in barcode mode, so its end listener clears
                    // isAnimating and draws any barcode stored during the slide. The arrow's end
                    // listener leaves isAnimating alone in this mode.
                    ViewPropertyAnimator.animate(mButtonBar).setDuration(300L).y(mStatusHieght + mHeaderHeight + mBarcodeHeight).setStartDelay(100L).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animator) {
                            // The cancel, repeat and start callbacks of these animation listeners
                            // only write a built debug line. In every listener of this class, only
                            // onAnimationEnd changes panel state.
                            short key = (short) (RandomSource.seed() ^ 0xfffffa39);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode(key + key + count + codec.toCode(ch));
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            isAnimating = false;
                            refreshBarcode();
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                            short key = (short) (SeedGenerator.seed() ^ 0x415d);
                            short offset = (short) (SeedGenerator.seed() ^ 0x362a);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode((count * offset ^ key) + codec.toCode(ch));
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            short key = (short) (SeededRandom.seed() ^ 0x4cc4);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode(key + key + key + count + codec.toCode(ch));
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }
                    });
                } else {
                    View view3 = mOrientJoinView;
                    view3.setY(view3.getY() + mBounceHeight);
                    ViewPropertyAnimator.animate(mOrientJoinView).setDuration(300L).y(mStatusHieght + mHeaderHeight).setListener(null);
                }
                // Rotates the arrow by a relative 180 degrees. Two open calls in a row therefore
                // leave it pointing back the other way, while the icon is still set to the open
                // resource.
                ViewPropertyAnimator.animate(mArrowView).setDuration(300L).rotationBy(180.0f).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        short key = (short) (SeedProvider.seed() ^ 0x1d81);
                        short offset = (short) (SeedProvider.seed() ^ 0x72e9);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            int code = codec.toCode(ch);
                            codes[count] = codec.fromCode(
                                    (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + key + count * offset) + code);
                            count++;
                        }
                        Logger.logDebug(new String(codes, 0, count));
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mArrowView.setImageResource(R.drawable.ico_home_arrow_s);
                        // Clears isAnimating only in join mode. In barcode mode the delayed
                        // button-bar listener clears it, so a setBarcode call during the slide
                        // stays deferred until the barcode has moved into place.
                        if (!isBarcode) {
                            isAnimating = false;
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        short key = (short) (SeedSource.seed() ^ 0xffffc2c2);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[count] = codec.fromCode(codec.toCode(ch)
                                    - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + count));
                            count++;
                        }
                        Logger.logDebug(new String(codes, 0, count));
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        short key = (short) (SeedRegistry.seed() ^ 0xffffe68a);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[count] = codec.fromCode((key ^ count) + codec.toCode(ch));
                            count++;
                        }
                        Logger.logDebug(new String(codes, 0, count));
                    }
                });
                // The balance text is enlarged only when a real balance exists: it must be
                // non-null, non-empty and different from the built marker.
                if (mBalance != null && !mBalance.equals("")) {
                    if (!mBalance.equals(balanceMarker)) {
                        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                        short densityKey = (short) (SeededRandom.seed() ^ 0x2a50);
                        int[] densityCodes = new int["".length()];
                        CharCursor densityCursor = new CharCursor("");
                        int densityCount = 0;
                        while (densityCursor.hasNext()) {
                            int ch = densityCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            densityCodes[densityCount] = codec.fromCode(codec.toCode(ch) - (densityKey + densityKey + densityKey + densityCount));
                            densityCount++;
                        }
                        String densityLabel = new String(densityCodes, 0, densityCount);
                        Logger.logDebug(densityLabel + displayMetrics.densityDpi);
                        // Converts 110 dp to pixels, using the screen density. For example, at
                        // density 3.0 this gives 330 px for the X position of txtMoneyInfo.
                        int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110.0f, getResources().getDisplayMetrics());
                        short positionKey = (short) (SeedState.seed() ^ 0xffffb0bf);
                        int[] positionCodes = new int["".length()];
                        CharCursor positionCursor = new CharCursor("");
                        int positionCount = 0;
                        while (positionCursor.hasNext()) {
                            int ch = positionCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            positionCodes[positionCount] = codec.fromCode(positionKey + positionKey + positionCount + codec.toCode(ch));
                            positionCount++;
                        }
                        String positionLabel = new String(positionCodes, 0, positionCount);
                        Logger.logDebug(positionLabel + applyDimension);
                        // Moves the balance text to 110 dp and scales it by 1.36 in both
                        // directions. The close and reset paths undo this with 50 dp and a scale
                        // of 1.0.
                        ViewPropertyAnimator.animate(txtMoneyInfo).setDuration(300L).x(applyDimension).scaleX(1.36f).scaleY(1.36f).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationCancel(Animator animator) {
                                short key = (short) (SeedGenerator.seed() ^ 0x6624);
                                short offset = (short) (SeedGenerator.seed() ^ 0x1c65);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) - offset);
                                    count++;
                                }
                                Logger.logDebug(new String(codes, 0, count));
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // Flag value 32 is Paint.FAKE_BOLD_TEXT_FLAG, so the enlarged
                                // balance is also drawn in synthetic bold. The close and reset
                                // paths clear it with the mask -33.
                                txtMoneyInfo.setPaintFlags(txtMoneyInfo.getPaintFlags() | 32);
                                // mEMoneyModel must already be set by setEMoneyModel when this
                                // animation ends, because getMoneyLimitYn is called on it without
                                // a null check.
                                String moneyLimitYn = mEMoneyModel.getMoneyLimitYn();
                                short key = (short) (SeedSource.seed() ^ 0xffffeb2b);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[count] = codec.fromCode(codec.toCode(ch) - (key + count));
                                    count++;
                                }
                                // The limit badge is shown only when the model's money-limit flag
                                // equals the built value.
                                if (new String(codes, 0, count).equals(moneyLimitYn)) {
                                    imgMoneyInfo_04.setVisibility(VISIBLE);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                                short key = (short) (SeededRandom.seed() ^ 0x43d6);
                                short offset = (short) (SeededRandom.seed() ^ 0xf91);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) + offset);
                                    count++;
                                }
                                Logger.logDebug(new String(codes, 0, count));
                            }

                            @Override
                            public void onAnimationStart(Animator animator) {
                                short key = (short) (MersenneRandom.seed() ^ 0xffffc4f8);
                                short offset = (short) (MersenneRandom.seed() ^ 0xffffd3dd);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[count] = codec.fromCode(codec.toCode(ch)
                                            - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ count * offset + key));
                                    count++;
                                }
                                Logger.logDebug(new String(codes, 0, count));
                            }
                        });
                    }
                }
            } else if (animate && !flagToOpen) {
                // Here the panel does not move. The arrow flips and, on its end, clears
                // isAnimating and calls refreshBarcode, which does nothing while mBarcode is
                // empty.
                ViewPropertyAnimator.animate(mArrowView).setDuration(300L).rotationBy(180.0f).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        short key = (short) (MersenneRandom.seed() ^ 0xffffb36a);
                        short offset = (short) (MersenneRandom.seed() ^ 0xffffe687);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[count] = codec.fromCode(codec.toCode(ch) - (count * offset ^ key));
                            count++;
                        }
                        Logger.logDebug(new String(codes, 0, count));
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mArrowView.setImageResource(R.drawable.ico_home_arrow_s);
                        isAnimating = false;
                        refreshBarcode();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        short key = (short) (SeedProvider.seed() ^ 0x7438);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[count] = codec.fromCode(key + count + codec.toCode(ch));
                            count++;
                        }
                        Logger.logDebug(new String(codes, 0, count));
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        short key = (short) (SeedSource.seed() ^ 0xffff9426);
                        short offset = (short) (SeedSource.seed() ^ 0xffffaac3);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[count] = codec.fromCode(key + count + codec.toCode(ch) - offset);
                            count++;
                        }
                        Logger.logDebug(new String(codes, 0, count));
                    }
                });
                // Same enlargement of the balance text as in the full open branch, without the
                // density log line.
                if (mBalance != null && !mBalance.equals("")) {
                    if (!mBalance.equals(balanceMarker)) {
                        int applyDimension2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110.0f, getResources().getDisplayMetrics());
                        ViewPropertyAnimator.animate(txtMoneyInfo).setDuration(300L).x(applyDimension2).scaleX(1.36f).scaleY(1.36f).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationCancel(Animator animator) {
                                short key = (short) (SeedProvider.seed() ^ 0x2dcf);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[count] = codec.fromCode(codec.toCode(ch) - (key ^ count));
                                    count++;
                                }
                                Logger.logDebug(new String(codes, 0, count));
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // Adds synthetic bold and shows the limit badge when the flag
                                // matches, exactly as in the full open branch.
                                txtMoneyInfo.setPaintFlags(txtMoneyInfo.getPaintFlags() | 32);
                                String moneyLimitYn = mEMoneyModel.getMoneyLimitYn();
                                short key = (short) (MersenneRandom.seed() ^ 0xffff8b8b);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    int code = codec.toCode(ch);
                                    codes[count] = codec.fromCode(
                                            (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + key + count) + code);
                                    count++;
                                }
                                if (new String(codes, 0, count).equals(moneyLimitYn)) {
                                    imgMoneyInfo_04.setVisibility(VISIBLE);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                                short key = (short) (SeedRegistry.seed() ^ 0xffff9c85);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + count));
                                    count++;
                                }
                                Logger.logDebug(new String(codes, 0, count));
                            }

                            @Override
                            public void onAnimationStart(Animator animator) {
                                short key = (short) (SeededRandom.seed() ^ 0x17bb);
                                short offset = (short) (SeededRandom.seed() ^ 0x668f);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[count] = codec.fromCode(key + count + codec.toCode(ch) + offset);
                                    count++;
                                }
                                Logger.logDebug(new String(codes, 0, count));
                            }
                        });
                    }
                }
            } else if (!animate && flagToOpen) {
                // Even without animate, the panel and header slide over 300 ms. The header's end
                // listener clears isAnimating. The arrow, the barcode view and the balance text
                // are not animated in this branch.
                ViewPropertyAnimator.animate(this).setDuration(300L).y(mOpenedY).setListener(null);
                ViewPropertyAnimator.animate(mHeaderView).setDuration(300L).y(mStatusHieght).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        short key = (short) (SeedState.seed() ^ 0xffffc2ab);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + key + count));
                            count++;
                        }
                        Logger.logDebug(new String(codes, 0, count));
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        isAnimating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        short key = (short) (SeedProvider.seed() ^ 0x7fba);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[count] = codec.fromCode(key + key + count + codec.toCode(ch));
                            count++;
                        }
                        Logger.logDebug(new String(codes, 0, count));
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        short key = (short) (RandomSource.seed() ^ 0xfffffbdd);
                        short offset = (short) (RandomSource.seed() ^ 0xffffc3cc);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[count] = codec.fromCode((count * offset ^ key) + codec.toCode(ch));
                            count++;
                        }
                        Logger.logDebug(new String(codes, 0, count));
                    }
                });
            } else {
                // Neither flag set: nothing animates, so the busy flag is cleared right away.
                isAnimating = false;
            }
        } catch (Throwable thrown) {
            // Rethrows any failure from the reflective lookups or from the view code as an
            // unchecked exception, so the method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores the geometry computed by the host and lays the panel out again at once. This also
     * snaps the panel to the closed position. If the child views already exist, they are placed
     * again too; if not, updateLayoutHeights handles them on the first open.
     */
    public void setPanelDimensions(int totalHeight, int headerHeight, int bodyHeight, int bounceHeight, int statusHeight, int openedY, int closedY) {
        mHeight = totalHeight;
        mHeaderHeight = headerHeight;
        mBounceHeight = bounceHeight;
        mStatusHieght = statusHeight;
        mOpenedY = openedY;
        mClosedY = closedY;
        updateLayoutHeights();
    }

    /**
     * Closes the panel and throws the current barcode away. resetArrow also flips the arrow back
     * and shrinks the balance text. animate chooses between sliding the panel down and only
     * running a 300 ms header alpha animation whose end resets the views; in that second case the
     * panel's Y does not change. The views go back to the card state only when the header
     * animation ends.
     */
    public void closePanel(boolean resetArrow, boolean animate) {
        // Marks the panel busy for the whole close, so a setBarcode call arriving now only stores
        // its value. The end listener clears the flag.
        isAnimating = true;
        // Drops the barcode first so that a later refreshBarcode finds nothing to draw. The
        // listener is then told to cancel any pending request, and the two-minute timer is
        // stopped.
        mBarcode = null;
        mListener.cancelBarcodeRequest();
        // mCountDownTimer exists only after the first setPanelOpen, so closing before any open
        // reaches a null timer here.
        mCountDownTimer.stopTimer();

        if (animate) {
            // The panel goes down to mClosedY and the header back to Y 0, both over 300 ms.
            ViewPropertyAnimator.animate(this).setDuration(300L).y(mClosedY).setListener(null);
            ViewPropertyAnimator.animate(mHeaderView).setDuration(300L).y(0.0f).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    short key = (short) (SeedGenerator.seed() ^ 0x206d);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[count] = codec.fromCode(key + key + key + count + codec.toCode(ch));
                        count++;
                    }
                    Logger.logDebug(new String(codes, 0, count));
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Restores the card state after the slide: the loading overlay is hidden at
                    // once, the progress stops, the label shows the full 120000 ms, the cover and
                    // refresh button are removed, the barcode layout is swapped for the card, and
                    // the timer label becomes fully opaque.
                    isAnimating = false;
                    hideLoadingLayout(true);
                    mBarcodePlayingView.stopProgress();
                    updateTimerText(120000);
                    mCoveredBarcodeView.setVisibility(GONE);
                    mRefreshButton.setVisibility(GONE);
                    mMoneyBarcodeLayout.setVisibility(GONE);
                    mMoneyCardLayout.setVisibility(VISIBLE);
                    mTimerTxtView.setAlpha(1.0f);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    short key = (short) (MersenneRandom.seed() ^ 0xffffb08e);
                    short offset = (short) (MersenneRandom.seed() ^ 0xffff8b6f);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.toCode(ch);
                        codes[count] = codec.fromCode(
                                (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + key + count * offset) + code);
                        count++;
                    }
                    Logger.logDebug(new String(codes, 0, count));
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    short key = (short) (RandomSource.seed() ^ 0xfffff894);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[count] = codec.fromCode(codec.toCode(ch)
                                - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + count));
                        count++;
                    }
                    Logger.logDebug(new String(codes, 0, count));
                }
            });
        } else {
            // Without animate, the header only animates its alpha to 1. This still gives a 300 ms
            // delay before the same card-state reset, but the panel itself is not moved.
            ViewPropertyAnimator.animate(mHeaderView).setDuration(300L).alpha(1.0f).setListener(
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animator) {
                            short key = (short) (SeedRegistry.seed() ^ 0xffffc36f);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode((key ^ count) + codec.toCode(ch));
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }

                        // Same reset as the animated branch. resetPanel performs the same steps
                        // synchronously.
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            isAnimating = false;
                            hideLoadingLayout(true);
                            mBarcodePlayingView.stopProgress();
                            updateTimerText(120000);
                            mCoveredBarcodeView.setVisibility(GONE);
                            mRefreshButton.setVisibility(GONE);
                            mMoneyBarcodeLayout.setVisibility(GONE);
                            mMoneyCardLayout.setVisibility(VISIBLE);
                            mTimerTxtView.setAlpha(1.0f);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                            short key = (short) (SeededRandom.seed() ^ 0x410c);
                            short offset = (short) (SeededRandom.seed() ^ 0x7799);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) - offset);
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            short key = (short) (SeedGenerator.seed() ^ 0x2add);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode(codec.toCode(ch) - (key + count));
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }
                    });
        }

        if (resetArrow) {
            // A relative rotation of -180 degrees undoes the 180 added by the open path. When it
            // ends, the icon switches back to the closed arrow.
            ViewPropertyAnimator.animate(mArrowView).setDuration(300L).rotationBy(-180.0f).setListener(
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animator) {
                            short key = (short) (SeedProvider.seed() ^ 0x6909);
                            short offset = (short) (SeedProvider.seed() ^ 0x4bc7);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) + offset);
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            mArrowView.setImageResource(R.drawable.ico_home_arrow_n);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                            short key = (short) (SeedState.seed() ^ 0xffffee6b);
                            short offset = (short) (SeedState.seed() ^ 0xffff828c);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode(codec.toCode(ch)
                                        - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ count * offset + key));
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            short key = (short) (SeedProvider.seed() ^ 0x2ac);
                            short offset = (short) (SeedProvider.seed() ^ 0x6ce0);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode(codec.toCode(ch) - (count * offset ^ key));
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }
                    });
            // The balance text is shrunk only under the same rule used when opening: the balance
            // must be non-empty and not equal to the built marker.
            if (mBalance != null && !mBalance.equals("")) {
                short markerKey = (short) (SeedProvider.seed() ^ 0x5a62);
                int[] markerCodes = new int["".length()];
                CharCursor markerCursor = new CharCursor("");
                int markerCount = 0;
                while (markerCursor.hasNext()) {
                    int ch = markerCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    markerCodes[markerCount] = codec.fromCode(codec.toCode(ch) - (markerKey + markerKey + markerKey + markerCount));
                    markerCount++;
                }
                if (!mBalance.equals(new String(markerCodes, 0, markerCount))) {
                    // 50 dp is the resting X of the balance text. For example, at density 2.0 this
                    // is 100 px. resetPanel uses the same value.
                    int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, getResources().getDisplayMetrics());
                    ViewPropertyAnimator.animate(txtMoneyInfo).setDuration(300L).x(applyDimension).scaleX(1.0f).scaleY(1.0f).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animator) {
                            short key = (short) (SeededRandom.seed() ^ 0x70dd);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode(key + key + key + count + codec.toCode(ch));
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // -33 is the bit mask that clears only Paint.FAKE_BOLD_TEXT_FLAG (32)
                            // and keeps all other paint flags.
                            txtMoneyInfo.setPaintFlags(txtMoneyInfo.getPaintFlags() & -33);
                            String moneyLimitYn = mEMoneyModel.getMoneyLimitYn();
                            short key = (short) (RandomSource.seed() ^ 0xffffebdb);
                            short offset = (short) (RandomSource.seed() ^ 0xffff8666);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                int code = codec.toCode(ch);
                                codes[count] = codec.fromCode(
                                        (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + key + count * offset) + code);
                                count++;
                            }
                            // The limit badge is hidden only when the model's limit flag matches
                            // the built value. mEMoneyModel must not be null here.
                            if (new String(codes, 0, count).equals(moneyLimitYn)) {
                                imgMoneyInfo_04.setVisibility(GONE);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                            short key = (short) (RandomSource.seed() ^ 0xffffc44a);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode(codec.toCode(ch)
                                        - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + count));
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            short key = (short) (SeedRegistry.seed() ^ 0xffffca1c);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode((key ^ count) + codec.toCode(ch));
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }
                    });
                }
            }
        }
    }

    /**
     * Called when a payment is reported. It zeroes the timer label, stops the countdown, shows the
     * cover with the payment-complete texts, cancels the pending request through the fragment and
     * stops the progress line. showCoverView also clears mBarcode, so the barcode can no longer be
     * zoomed.
     */
    public void onPaymentComplete() {
        updateTimerText(0);
        mCountDownTimer.stopTimer();
        showCoverView(false, true);
        mFragment.cancelBarcodeRequest();
        mBarcodePlayingView.stopProgress();
    }

    /**
     * Synchronous version of closePanel: no animation and no listener call. The panel jumps to
     * mClosedY, the header to 0, and every barcode view goes back to the card state. It needs the
     * child views and the timer, so it must only run after setPanelOpen has inflated them.
     */
    public void resetPanel(boolean resetArrow) {
        mBarcode = null;
        mCountDownTimer.stopTimer();
        setY(mClosedY);
        mHeaderView.setY(0.0f);
        hideLoadingLayout(true);
        mBarcodePlayingView.stopProgress();
        updateTimerText(120000);
        mCoveredBarcodeView.setVisibility(GONE);
        mRefreshButton.setVisibility(GONE);
        mMoneyBarcodeLayout.setVisibility(GONE);
        mMoneyCardLayout.setVisibility(VISIBLE);
        mTimerTxtView.setAlpha(1.0f);
        // With resetArrow, the arrow is set to an absolute 0 degrees instead of being rotated by a
        // relative amount, so any accumulated rotation is discarded.
        if (resetArrow) {
            mArrowView.setRotation(0.0f);
            mArrowView.setImageResource(R.drawable.ico_home_arrow_n);
        }
        // Returns the balance text to 50 dp, scale 1 and normal weight, matching the end state of
        // the closing animation.
        int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, getResources().getDisplayMetrics());
        txtMoneyInfo.setX(applyDimension);
        txtMoneyInfo.setScaleX(1.0f);
        txtMoneyInfo.setScaleY(1.0f);
        txtMoneyInfo.setPaintFlags(txtMoneyInfo.getPaintFlags() & -33);
        short limitKey = (short) (RandomSource.seed() ^ 0xffff91d9);
        int[] limitCodes = new int["".length()];
        CharCursor limitCursor = new CharCursor("");
        int limitCount = 0;
        while (limitCursor.hasNext()) {
            int ch = limitCursor.next();
            CharCodec codec = CharCodec.of(ch);
            limitCodes[limitCount] = codec.fromCode(limitKey + limitKey + limitCount + codec.toCode(ch));
            limitCount++;
        }
        String limitFlag = new String(limitCodes, 0, limitCount);
        // Hiding the badge is wrapped in a catch, so a reset before any model is set, where
        // mEMoneyModel is null, is silently skipped.
        try {
            if (limitFlag.equals(mEMoneyModel.getMoneyLimitYn())) {
                imgMoneyInfo_04.setVisibility(GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Stores the mode even before the child views exist; setPanelOpen applies it after inflating
     * them. Barcode mode shows the barcode view and hides the join view, and the other mode does
     * the reverse. The button bar is visible in both modes.
     */
    public void setBarcodeMode(boolean isBarcodeMode) {
        isBarcode = isBarcodeMode;
        if (!isLoadChildPannel) {
            return;
        }
        if (isBarcodeMode) {
            mBarcodeView.setVisibility(View.VISIBLE);
            mButtonBar.setVisibility(View.VISIBLE);
            mOrientJoinView.setVisibility(View.GONE);
            return;
        }
        mBarcodeView.setVisibility(View.GONE);
        mButtonBar.setVisibility(View.VISIBLE);
        mOrientJoinView.setVisibility(View.VISIBLE);
    }

    /**
     * Stores a new barcode value after releasing the old bitmap. If a panel animation is running,
     * drawing is left to the animation's end listener; otherwise the barcode is drawn and the
     * timer started now. Passing null or an empty string clears the image without drawing a new
     * one.
     */
    public void setBarcode(String barcode) {
        // Recycling happens before the new value is stored, so the ImageView never keeps a
        // recycled bitmap attached while the next one is being built.
        recycleBarcodeImage();
        mBarcode = barcode;
        if (!isAnimating) {
            refreshBarcode();
        }
    }

    /**
     * Switches from the money card to the barcode area and asks the host for a new e-money
     * barcode. The layout swap happens even without a listener. The timer stop, the loading
     * fade-in and the request happen only when a listener is registered.
     */
    public void requestBarcodeFromCard() {
        mMoneyBarcodeLayout.setVisibility(VISIBLE);
        mMoneyCardLayout.setVisibility(GONE);
        if (mListener != null) {
            mCountDownTimer.stopTimer();
            // false selects the animated fade-in of the loading overlay, or the collapse of the
            // cover if one is showing, rather than an immediate show.
            setLoading(false);
            mListener.requestBarcodeNumber(OnPanelListener.PaymentType.EMONEY, null, null);
        }
    }

    public void setHeaderClickListener(OnClickListener listener) {
        mHeaderView.setOnClickListener(listener);
    }

    /**
     * Shows the loading overlay. true shows it at once. false fades it in from 0 over 300 ms when
     * no cover is visible. When a cover is visible, false shows the overlay fully and collapses
     * the cover to alpha 0 and scaleY 0 before hiding it. The spinner animation starts in every
     * case.
     */
    public void setLoading(boolean flagToShow) {
        mLoadingView.startAnimation();
        if (flagToShow) {
            mLoadingLayout.setVisibility(View.VISIBLE);
            mLoadingLayout.setAlpha(1.0f);
        } else if (mCoveredBarcodeView.getVisibility() == View.GONE) {
            // The overlay starts transparent, is made visible and is then faded in, so it does not
            // flash at full opacity.
            mLoadingLayout.setAlpha(0.0f);
            mLoadingLayout.setVisibility(View.VISIBLE);
            ViewPropertyAnimator.animate(mLoadingLayout).setDuration(300L).alpha(1.0f).setListener(
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animator) {
                            short key = (short) (SeedProvider.seed() ^ 0x2788);
                            short offset = (short) (SeedProvider.seed() ^ 0x1ff2);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) - offset);
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The cover is already GONE in this branch; resetting its alpha to 0
                            // keeps it ready for the next showCoverView, which fades it in from 0.
                            mCoveredBarcodeView.setAlpha(0.0f);
                            mCoveredBarcodeView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                            short key = (short) (SeedRegistry.seed() ^ 0xffffa0d1);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode(codec.toCode(ch) - (key + count));
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            short key = (short) (SeedSource.seed() ^ 0xffffa778);
                            short offset = (short) (SeedSource.seed() ^ 0xffff85fa);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) + offset);
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }
                    });
        } else {
            // When a timeout or payment cover is showing, the overlay appears at full opacity and
            // the cover collapses around mCoverPivot. The refresh button and the timer label are
            // handled later by startRefreshTimer.
            mLoadingLayout.setAlpha(1.0f);
            mLoadingLayout.setVisibility(View.VISIBLE);
            ViewPropertyAnimator.animate(mCoveredBarcodeView).setDuration(300L).alpha(0.0f).scaleY(0.0f).setListener(
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animator) {
                            short key = (short) (MersenneRandom.seed() ^ 0xffff8f07);
                            short offset = (short) (MersenneRandom.seed() ^ 0xfffff841);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode(codec.toCode(ch)
                                        - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ count * offset + key));
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            mCoveredBarcodeView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                            short key = (short) (SeedGenerator.seed() ^ 0x1fd2);
                            short offset = (short) (SeedGenerator.seed() ^ 0x2267);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode(codec.toCode(ch) - (count * offset ^ key));
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            short key = (short) (SeedSource.seed() ^ 0xffffaafc);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode(key + count + codec.toCode(ch));
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }
                    });
        }
    }

    /**
     * Stores a new balance and rewrites the header text. A real balance, meaning non-empty and not
     * equal to the built marker, is shown with grouped digits, and the timer and refresh row
     * become visible. Anything else shows the charge prompt and hides them. In both branches the
     * Resources object comes from a method resolved by reflection and invoked on mContext.
     */
    public void updateBalanceText(String balance) {
        try {
            short logKey = (short) (SeedState.seed() ^ 0xffff9588);
            short logOffset = (short) (SeedState.seed() ^ 0xffffda19);
            int[] logCodes = new int["".length()];
            CharCursor logCursor = new CharCursor("");
            int logCount = 0;
            while (logCursor.hasNext()) {
                int ch = logCursor.next();
                CharCodec codec = CharCodec.of(ch);
                logCodes[logCount] = codec.fromCode(codec.toCode(ch) - (logKey + logCount) + logOffset);
                logCount++;
            }
            String logLabel = new String(logCodes, 0, logCount);
            Logger.logDebug(logLabel + balance);
            // mBalance is stored before any checks, so getBalance and the panel animations see the
            // new value even when the charge prompt is shown.
            mBalance = balance;
            if (balance != null && !balance.equals("")) {
                short markerKey = (short) (SeedState.seed() ^ 0xffffcfdb);
                short markerOffset = (short) (SeedState.seed() ^ 0xffff8d62);
                int[] markerCodes = new int["".length()];
                CharCursor markerCursor = new CharCursor("");
                int markerCount = 0;
                while (markerCursor.hasNext()) {
                    int ch = markerCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    markerCodes[markerCount] = codec.fromCode(codec.toCode(ch)
                            - (KeyTable.KEYS[markerCount % KeyTable.KEYS.length] ^ markerCount * markerOffset + markerKey));
                    markerCount++;
                }
                // For a real balance the amount string is formatted from the raw balance text. For
                // example, 12345 would go through Utils.formatGroupedNumber before it fills
                // R.string.wallet_ssg_money_panel_amount.
                if (!mBalance.equals(new String(markerCodes, 0, markerCount))) {
                    short classKey = (short) (SeededRandom.seed() ^ 0x36f8);
                    short classOffset = (short) (SeededRandom.seed() ^ 0x1772);
                    int[] classCodes = new int["".length()];
                    CharCursor classCursor = new CharCursor("");
                    int classCount = 0;
                    while (classCursor.hasNext()) {
                        int ch = classCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        classCodes[classCount] = codec.fromCode(codec.toCode(ch) - (classCount * classOffset ^ classKey));
                        classCount++;
                    }
                    // Resolves a no-argument method by a name built at runtime and casts its
                    // result, invoked on mContext, to Resources. A lookup failure propagates
                    // through the outer catch.
                    Class<?> targetClass = Class.forName(new String(classCodes, 0, classCount));
                    Class<?>[] paramTypes = new Class<?>[0];
                    Object[] args = new Object[0];
                    short methodKey = (short) (RandomSource.seed() ^ 0xffff8c5f);
                    int[] methodCodes = new int["".length()];
                    CharCursor methodCursor = new CharCursor("");
                    int methodCount = 0;
                    while (methodCursor.hasNext()) {
                        int ch = methodCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        methodCodes[methodCount] = codec.fromCode(methodKey + methodCount + codec.toCode(ch));
                        methodCount++;
                    }
                    Method method = targetClass.getMethod(new String(methodCodes, 0, methodCount), paramTypes);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(mContext, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    txtMoneyInfo.setText(((Resources) result).getString(R.string.wallet_ssg_money_panel_amount, Utils.formatGroupedNumber(balance)));
                    // The timer and refresh row exist only after the first open. Before that, only
                    // the header text is updated, and the flags are applied on later calls.
                    if (isLoadChildPannel) {
                        mTimerTxtView.setVisibility(VISIBLE);
                        mLlRefresh.setVisibility(VISIBLE);
                        return;
                    }
                    return;
                }
            }
            // Empty, missing or marker balance: the charge prompt string is loaded through a
            // second reflectively resolved method.
            short classKey = (short) (SeedState.seed() ^ 0xffffca5b);
            short classOffset = (short) (SeedState.seed() ^ 0xffffa31d);
            int[] classCodes = new int["".length()];
            CharCursor classCursor = new CharCursor("");
            int classCount = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.next();
                CharCodec codec = CharCodec.of(ch);
                classCodes[classCount] = codec.fromCode(classKey + classCount + codec.toCode(ch) - classOffset);
                classCount++;
            }
            Class<?> targetClass = Class.forName(new String(classCodes, 0, classCount));
            Class<?>[] paramTypes = new Class<?>[0];
            Object[] args = new Object[0];
            short methodKey = (short) (MersenneRandom.seed() ^ 0xffffbf20);
            int[] methodCodes = new int["".length()];
            CharCursor methodCursor = new CharCursor("");
            int methodCount = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.next();
                CharCodec codec = CharCodec.of(ch);
                methodCodes[methodCount] = codec.fromCode(codec.toCode(ch) - (methodKey ^ methodCount));
                methodCount++;
            }
            Method method = targetClass.getMethod(new String(methodCodes, 0, methodCount), paramTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(mContext, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            txtMoneyInfo.setText(((Resources) result).getString(R.string.wallet_ssg_money_panel_charge_info));
            // Without a balance there is nothing to pay with, so the countdown label and the
            // refresh row are hidden, once they exist.
            if (isLoadChildPannel) {
                mTimerTxtView.setVisibility(GONE);
                mLlRefresh.setVisibility(GONE);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Hides the loading overlay. true does it at once, sets alpha to 0 and stops the spinner.
     * false fades it out over 300 ms and stops the spinner when the fade ends. closePanel and
     * resetPanel use the immediate form, and refreshBarcode the faded one.
     */
    private void hideLoadingLayout(boolean flagImmediate) {
        if (flagImmediate) {
            mLoadingLayout.setAlpha(0.0f);
            mLoadingLayout.setVisibility(GONE);
            mLoadingView.stopAnimation();
        } else {
            ViewPropertyAnimator.animate(mLoadingLayout).setDuration(300L).alpha(0.0f).setListener(
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animator) {
                            short key = (short) (RandomSource.seed() ^ 0xffffe69f);
                            short offset = (short) (RandomSource.seed() ^ 0xffffdf69);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode(key + count + codec.toCode(ch) - offset);
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            mLoadingLayout.setVisibility(GONE);
                            mLoadingView.stopAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                            short key = (short) (SeedGenerator.seed() ^ 0x4ab3);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[count] = codec.fromCode(codec.toCode(ch) - (key ^ count));
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            short key = (short) (SeedSource.seed() ^ 0xffffae81);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                int code = codec.toCode(ch);
                                codes[count] = codec.fromCode(
                                        (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + key + count) + code);
                                count++;
                            }
                            Logger.logDebug(new String(codes, 0, count));
                        }
                    });
        }
    }

    /**
     * Inflates the base panel layout into this view and caches the header, arrow and balance
     * views, which exist before any open. The fragment comes from index 2 of the WalletActivity,
     * and FirebaseAnalytics is bound to that fragment's activity.
     */
    private void initViews() {
        // Uses View.inflate with this view as the root, so the base layout is attached as children
        // of this panel. Those children sit before the indices used later by setPanelOpen.
        inflate(getContext(), R.layout.layout_ssgmoney_panel, this);
        mFragment = (WalletFragment) ((WalletActivity) mContext).getFragment(2);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mFragment.getActivity());
        mPreferences = AppManager.getPreferece();
        mHeaderView = (FrameLayout) findViewById(R.id.top_header);
        mArrowView = (ImageView) findViewById(R.id.iv_arrow);
        txtMoneyInfo = (TextView) findViewById(R.id.ssg_money_panel_info);
        txtMoneyInfo_02 = (TextView) findViewById(R.id.ssg_money_panel_info_02);
        layoutMoneyInfo = (LinearLayout) findViewById(R.id.ssg_money_panel_info_layout);
        layoutMoneyInfo.setOnClickListener(this);
        txtMoneyInfo_03 = (TextView) findViewById(R.id.ssg_money_panel_info_03);
        imgMoneyInfo_04 = (ImageView) findViewById(R.id.ssg_money_panel_info_04);
    }

    /**
     * Handles every clickable child. The event name, the three parameter keys and the login-flag
     * key are rebuilt on each tap. The wallet menu buttons act only while the fragment's top panel
     * is open: a user without the login flag is sent to menu 23012, otherwise the action's own
     * menu code is sent and one analytics event is logged. The refresh, barcode, card and info
     * targets follow their own rules.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        short eventKey = (short) (SeedGenerator.seed() ^ 0x197);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventCount = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.next();
            CharCodec codec = CharCodec.of(ch);
            eventCodes[eventCount] = codec.fromCode(eventKey + eventKey + eventKey + eventCount + codec.toCode(ch));
            eventCount++;
        }
        String eventName = new String(eventCodes, 0, eventCount);
        short thirdKey = (short) (SeedProvider.seed() ^ 0x5113);
        short thirdOffset = (short) (SeedProvider.seed() ^ 0x49d);
        int[] thirdCodes = new int["".length()];
        CharCursor thirdCursor = new CharCursor("");
        int thirdCount = 0;
        while (thirdCursor.hasNext()) {
            int ch = thirdCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            thirdCodes[thirdCount] = codec.fromCode(
                    (KeyTable.KEYS[thirdCount % KeyTable.KEYS.length] ^ thirdKey + thirdKey + thirdCount * thirdOffset) + code);
            thirdCount++;
        }
        String thirdParamKey = new String(thirdCodes, 0, thirdCount);
        short secondKey = (short) (SeedRegistry.seed() ^ 0xffffd804);
        int[] secondCodes = new int["".length()];
        CharCursor secondCursor = new CharCursor("");
        int secondCount = 0;
        while (secondCursor.hasNext()) {
            int ch = secondCursor.next();
            CharCodec codec = CharCodec.of(ch);
            secondCodes[secondCount] = codec.fromCode(codec.toCode(ch)
                    - (KeyTable.KEYS[secondCount % KeyTable.KEYS.length] ^ secondKey + secondCount));
            secondCount++;
        }
        String secondParamKey = new String(secondCodes, 0, secondCount);
        short firstKey = (short) (MersenneRandom.seed() ^ 0xffffd8ae);
        int[] firstCodes = new int["".length()];
        CharCursor firstCursor = new CharCursor("");
        int firstCount = 0;
        while (firstCursor.hasNext()) {
            int ch = firstCursor.next();
            CharCodec codec = CharCodec.of(ch);
            firstCodes[firstCount] = codec.fromCode((firstKey ^ firstCount) + codec.toCode(ch));
            firstCount++;
        }
        String firstParamKey = new String(firstCodes, 0, firstCount);
        short loginKey = (short) (MersenneRandom.seed() ^ 0xffffdb78);
        short loginOffset = (short) (MersenneRandom.seed() ^ 0xffff973b);
        int[] loginCodes = new int["".length()];
        CharCursor loginCursor = new CharCursor("");
        int loginCount = 0;
        while (loginCursor.hasNext()) {
            int ch = loginCursor.next();
            CharCodec codec = CharCodec.of(ch);
            loginCodes[loginCount] = codec.fromCode(codec.toCode(ch) - (loginKey + loginCount) - loginOffset);
            loginCount++;
        }
        String loginFlagKey = new String(loginCodes, 0, loginCount);
        // The cases return or break so that each tap triggers exactly one action. The menu codes
        // such as 23002 or 23061 are passed to onClickPanelMenu as they are.
        switch (id) {
            case R.id.btn_change:
                if (!mFragment.isTopPanelOpen()) {
                    return;
                } else {
                    // The login flag defaults to false when the preference is missing, so a
                    // missing entry takes the 23012 path, which is the same code the join view
                    // sends.
                    if (!mPreferences.getBoolean(loginFlagKey, false)) {
                        mListener.onClickPanelMenu(23012);
                    } else if (mListener != null) {
                        // Sends the menu code, then logs one analytics event whose three
                        // parameters all carry the same resource string for this button.
                        mListener.onClickPanelMenu(23002);
                        Bundle bundle = new Bundle();
                        bundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_money_barcode_change));
                        bundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_money_barcode_change));
                        bundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_money_barcode_change));
                        mFirebaseAnalytics.logEvent(eventName, bundle);
                    }
                    return;
                }
            case R.id.btn_use:
                if (!mFragment.isTopPanelOpen()) {
                    return;
                } else {
                    if (!mPreferences.getBoolean(loginFlagKey, false)) {
                        mListener.onClickPanelMenu(23012);
                    } else if (mListener != null) {
                        mListener.onClickPanelMenu(23061);
                        Bundle bundle = new Bundle();
                        bundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_money_barcode_use));
                        bundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_money_barcode_use));
                        bundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_money_barcode_use));
                        mFirebaseAnalytics.logEvent(eventName, bundle);
                    }
                    return;
                }
            case R.id.btn_charge:
                if (!mFragment.isTopPanelOpen()) {
                    return;
                } else {
                    if (!mPreferences.getBoolean(loginFlagKey, false)) {
                        mListener.onClickPanelMenu(23012);
                    } else if (mListener != null) {
                        mListener.onClickPanelMenu(23001);
                        Bundle bundle = new Bundle();
                        bundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_money_barcode_charge));
                        bundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_money_barcode_charge));
                        bundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_money_barcode_charge));
                        mFirebaseAnalytics.logEvent(eventName, bundle);
                    }
                    return;
                }
            case R.id.btn_gift:
                if (!mFragment.isTopPanelOpen()) {
                    return;
                } else {
                    if (!mPreferences.getBoolean(loginFlagKey, false)) {
                        mListener.onClickPanelMenu(23012);
                    } else if (mListener != null) {
                        mListener.onClickPanelMenu(23015);
                        Bundle bundle = new Bundle();
                        bundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_money_barcode_gift));
                        bundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_money_barcode_gift));
                        bundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_money_barcode_gift));
                        mFirebaseAnalytics.logEvent(eventName, bundle);
                    }
                    return;
                }
            case R.id.btn_paper:
                if (!mFragment.isTopPanelOpen()) {
                    return;
                } else {
                    if (!mPreferences.getBoolean(loginFlagKey, false)) {
                        mListener.onClickPanelMenu(23012);
                    } else if (mListener != null) {
                        mListener.onClickPanelMenu(23066);
                        Bundle bundle = new Bundle();
                        bundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_money_barcode_paper));
                        bundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_money_barcode_paper));
                        bundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_money_barcode_paper));
                        mFirebaseAnalytics.logEvent(eventName, bundle);
                    }
                    return;
                }
            case R.id.btn_coinsave:
                if (!mFragment.isTopPanelOpen()) {
                    return;
                }
                if (!mPreferences.getBoolean(loginFlagKey, false)) {
                    mListener.onClickPanelMenu(23012);
                } else if (mListener != null) {
                    // Coin save and my money close every wallet panel through the fragment before
                    // sending their menu code.
                    mFragment.closeAllPanel();
                    mListener.onClickPanelMenu(23032);
                    Bundle bundle = new Bundle();
                    bundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_money_barcode_coinsave));
                    bundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_money_barcode_coinsave));
                    bundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_money_barcode_coinsave));
                    mFirebaseAnalytics.logEvent(eventName, bundle);
                }
                return;
            case R.id.btn_mymoney:
                if (!mFragment.isTopPanelOpen()) {
                    return;
                } else {
                    if (!mPreferences.getBoolean(loginFlagKey, false)) {
                        mListener.onClickPanelMenu(23012);
                    } else if (mListener != null) {
                        mFragment.closeAllPanel();
                        mListener.onClickPanelMenu(23059);
                        Bundle bundle = new Bundle();
                        bundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_money_barcode_mymoney));
                        bundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_money_barcode_mymoney));
                        bundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_money_barcode_mymoney));
                        mFirebaseAnalytics.logEvent(eventName, bundle);
                    }
                    return;
                }
            // The refresh button on the cover asks for a new barcode with the animated loading
            // mode. It does not stop the timer here, because the cover only appears after the
            // timer has finished or a payment has completed.
            case R.id.refresh_btn:
                if (mListener != null) {
                    setLoading(false);
                    mListener.requestBarcodeNumber(OnPanelListener.PaymentType.EMONEY, null, null);
                    return;
                }
                return;
            case R.id.iv_barcode:
                // Non-short-circuit & evaluates every operand, so mFragment.isTopPanelOpen is
                // called on each tap. The zoom opens only when a listener exists, neither the
                // loading overlay nor the cover is visible, and the top panel is open. It passes
                // the current barcode, the remaining milliseconds and the balance.
                if (mListener != null & (mLoadingLayout.getVisibility() != View.VISIBLE) & ((mCoveredBarcodeView.getVisibility() != View.VISIBLE) & mFragment.isTopPanelOpen())) {
                    mListener.expandBarcodeZoom(OnPanelListener.PaymentType.EMONEY, mBarcode, mRemainTime, mBalance, null, null, null, null);
                    return;
                }
                return;

            case R.id.layout_orient_join:
                if (mListener != null) {
                    mListener.onClickPanelMenu(23012);
                    return;
                }
                return;

            case R.id.layout_ssg_money_card:
                // Decides whether tapping the card needs the password first. A stored time of 0
                // always asks for it. hold <= 0, meaning the stored time is now or later, requests
                // the barcode directly. For example, stored = now + 5000 gives hold = -5000 and
                // goes straight to the barcode, while stored = now - 1000 gives hold = 1000 and
                // asks for the password with code 57.
                long shopBarcodeTime = AppManager.getShowBarcodeTime();
                long sysCurMillis = System.currentTimeMillis();
                long hold = sysCurMillis - shopBarcodeTime;
                if (shopBarcodeTime == 0) {
                    mFragment.checkPassword(57);
                    break;
                } else if (hold <= 0) {
                    requestBarcodeFromCard();
                } else {
                    mFragment.checkPassword(57);
                }
                break;
            case R.id.ll_refresh:
                // Debounces the refresh row with the monotonic clock. For example, taps at 10000
                // and 10600 ms are 600 ms apart, which is under 1000, so the second one is
                // ignored; a tap at 11100 would be accepted.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000 * 1) {
                    return;
                }
                // The timestamp is recorded before the listener check, so even a tap without a
                // listener starts a new one-second window.
                mLastClickTime = SystemClock.elapsedRealtime();
                if (mListener != null) {
                    mCountDownTimer.stopTimer();
                    setLoading(false);
                    mListener.requestBarcodeNumber(OnPanelListener.PaymentType.EMONEY, null, null);
                }
                break;
            case R.id.ssg_money_panel_info_layout:
                if (!mFragment.isTopPanelOpen()) return;
                // Information dialog for the balance area. The positive button's handler is empty,
                // so the button only closes the dialog.
                new SSGAlertDialog.Builder(getContext())
                        .setTitle(R.string.wallet_ssg_money_panel_alert_title)
                        .setMessage(R.string.wallet_ssg_money_panel_alert_msg)
                        .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create().show();
                break;
        }
    }

    /**
     * Converts the cover pivot from dp to pixels once. It is called before initViews and only
     * needs the resources.
     */
    private void initCoverPivot() {
        mCoverPivot = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, COVER_PIVOT, getResources().getDisplayMetrics());
    }

    /**
     * Applies the stored geometry. The panel gets height mHeight and is placed at mClosedY, and
     * the header gets mHeaderHeight at Y 0. Once the children exist, the barcode view goes just
     * under header plus status height and the button bar fills the rest below it. For example,
     * with mHeight 1600, header 200, status 60 and barcode 500, the bar gets height 840 at Y 760.
     */
    private void updateLayoutHeights() {
        // The cast expects the panel's parent to have given it FrameLayout.LayoutParams or a
        // subclass. A parent with another params type makes this throw ClassCastException.
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.height = mHeight;
        setLayoutParams(layoutParams);
        setY((float) mClosedY);
        LayoutParams layoutParams2 = (LayoutParams) mHeaderView.getLayoutParams();
        layoutParams2.height = mHeaderHeight;
        mHeaderView.setLayoutParams(layoutParams2);
        mHeaderView.setY(0.0f);
        // Before the first open only the panel and the header exist, so the child placement is
        // skipped; setPanelOpen calls this method again after inflating.
        if (!isLoadChildPannel) {
            return;
        }
        mBarcodeView.setY((float) (mHeaderHeight + mStatusHieght));
        // The barcode height is taken from the inflated layout params rather than measured, so it
        // is known before layout. The open animation and the button-bar position rely on it.
        mBarcodeHeight = mBarcodeView.getLayoutParams().height;
        LayoutParams layoutParams3 = (LayoutParams) mButtonBar.getLayoutParams();
        layoutParams3.height = mHeight - (mHeaderHeight + mStatusHieght + mBarcodeHeight);
        mButtonBar.setLayoutParams(layoutParams3);
        mButtonBar.setY((float) (mHeaderHeight + mStatusHieght + mBarcodeHeight));
        mOrientJoinView.setY((float) (mHeaderHeight + mStatusHieght));
    }

    /**
     * Fills the two money lines. A real balance, non-empty and not the built marker, is shown
     * grouped in the first line. The second line gets the model's waiting-amount message only when
     * the model's limit flag matches, and is cleared otherwise. For any other balance the first
     * line still gets the formatted value and the second line is cleared.
     */
    public void updateMoneyText() {
        short logKey = (short) (SeedGenerator.seed() ^ 0x7eeb);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logCount = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            logCodes[logCount] = codec.fromCode(
                    (KeyTable.KEYS[logCount % KeyTable.KEYS.length] ^ logKey + logKey + logCount) + code);
            logCount++;
        }
        Logger.logDebug(new String(logCodes, 0, logCount));
        // txtMoney_01 and txtMoney_02 are found only during the first open, so this method relies
        // on setPanelOpen having inflated the children first.
        if (mBalance != null && !mBalance.equals("")) {
            short markerKey = (short) (SeedRegistry.seed() ^ 0xfffffa2c);
            int[] markerCodes = new int["".length()];
            CharCursor markerCursor = new CharCursor("");
            int markerCount = 0;
            while (markerCursor.hasNext()) {
                int ch = markerCursor.next();
                CharCodec codec = CharCodec.of(ch);
                markerCodes[markerCount] = codec.fromCode(codec.toCode(ch) - (markerKey + markerKey + markerCount));
                markerCount++;
            }
            if (!mBalance.equals(new String(markerCodes, 0, markerCount))) {
                // A real balance here also requires mEMoneyModel to be set, because
                // getMoneyLimitYn is called on it directly.
                String moneyLimitYn = mEMoneyModel.getMoneyLimitYn();
                short limitKey = (short) (MersenneRandom.seed() ^ 0xfffff40d);
                short limitOffset = (short) (MersenneRandom.seed() ^ 0xffff8b6e);
                int[] limitCodes = new int["".length()];
                CharCursor limitCursor = new CharCursor("");
                int limitCount = 0;
                while (limitCursor.hasNext()) {
                    int ch = limitCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    limitCodes[limitCount] = codec.fromCode(limitKey + limitCount + codec.toCode(ch) + limitOffset);
                    limitCount++;
                }
                if (new String(limitCodes, 0, limitCount).equals(moneyLimitYn)) {
                    // 현재보유금액
                    txtMoney_01.setText(Utils.formatGroupedNumber(mBalance));
                    txtMoney_02.setText(mEMoneyModel.getMoneyWaitAmtMsg());
                } else {
                    txtMoney_01.setText(Utils.formatGroupedNumber(mBalance));
                    txtMoney_02.setText("");
                }
                return;
            }
        }
        txtMoney_01.setText(Utils.formatGroupedNumber(mBalance));
        txtMoney_02.setText("");
    }

    /**
     * Draws the stored barcode and starts its validity period. It does nothing when mBarcode is
     * null or empty, so a deferred call at an animation end is harmless before any barcode
     * arrives. Otherwise it renders a bitmap the size of the barcode view, starts the two-minute
     * timer and the progress line when the balance is real, and fades out the loading overlay.
     */
    private void refreshBarcode() {
        short widthKey = (short) (SeedState.seed() ^ 0xffffb072);
        short widthOffset = (short) (SeedState.seed() ^ 0xffffae5b);
        int[] widthCodes = new int["".length()];
        CharCursor widthCursor = new CharCursor("");
        int widthCount = 0;
        while (widthCursor.hasNext()) {
            int ch = widthCursor.next();
            CharCodec codec = CharCodec.of(ch);
            widthCodes[widthCount] = codec.fromCode(widthKey + widthCount + codec.toCode(ch) - widthOffset);
            widthCount++;
        }
        String widthLabel = new String(widthCodes, 0, widthCount);
        short barcodeKey = (short) (SeedRegistry.seed() ^ 0xffff87be);
        int[] barcodeCodes = new int["".length()];
        CharCursor barcodeCursor = new CharCursor("");
        int barcodeCount = 0;
        while (barcodeCursor.hasNext()) {
            int ch = barcodeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            barcodeCodes[barcodeCount] = codec.fromCode(codec.toCode(ch) - (barcodeKey ^ barcodeCount));
            barcodeCount++;
        }
        String barcodeLabel = new String(barcodeCodes, 0, barcodeCount);
        if (!TextUtils.isEmpty(mBarcode)) {
            // Locks on the current barcode String object itself, so two refreshes of the same
            // value are serialized. A new value stored by setBarcode is a different lock object.
            synchronized (mBarcode) {
                Logger.logDebug(barcodeLabel + mBarcode);
                // The bitmap is sized to the barcode view's current width and height, so the view
                // must already have been laid out for the image to match its area.
                mBarcodeImage = Utils.createBarcodeBitmap(mBarcode, mBarcodeView.getWidth(), mBarcodeView.getHeight());
                mBarcodeImgView.setImageBitmap(mBarcodeImage);
                // Logs the rendered width and height, joined by built labels.
                StringBuilder builder = new StringBuilder(widthLabel).append(mBarcodeImage.getWidth());
                short heightKey = (short) (MersenneRandom.seed() ^ 0xffffc35f);
                int[] heightCodes = new int["".length()];
                CharCursor heightCursor = new CharCursor("");
                int heightCount = 0;
                while (heightCursor.hasNext()) {
                    int ch = heightCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    heightCodes[heightCount] = codec.fromCode(
                            (KeyTable.KEYS[heightCount % KeyTable.KEYS.length] ^ heightKey + heightKey + heightCount) + code);
                    heightCount++;
                }
                Logger.logDebug(builder.append(new String(heightCodes, 0, heightCount)).append(mBarcodeImage.getHeight()).toString());
                if (mBalance != null && !mBalance.equals("")) {
                    short markerKey = (short) (RandomSource.seed() ^ 0xffffa5ec);
                    int[] markerCodes = new int["".length()];
                    CharCursor markerCursor = new CharCursor("");
                    int markerCount = 0;
                    while (markerCursor.hasNext()) {
                        int ch = markerCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        markerCodes[markerCount] = codec.fromCode(codec.toCode(ch) - (markerKey + markerKey + markerCount));
                        markerCount++;
                    }
                    // The timer runs only for a real balance. startRefreshTimer also hides a
                    // refresh button left over from a previous timeout.
                    if (!mBalance.equals(new String(markerCodes, 0, markerCount))) {
                        startRefreshTimer(120000L);
                    }
                }
                // Fades the loading overlay out over 300 ms once the image is in place.
                hideLoadingLayout(false);
                if (mBalance != null && !mBalance.equals("")) {
                    short markerKey = (short) (SeedRegistry.seed() ^ 0xfffff3fb);
                    short markerOffset = (short) (SeedRegistry.seed() ^ 0xffffed3f);
                    int[] markerCodes = new int["".length()];
                    CharCursor markerCursor = new CharCursor("");
                    int markerCount = 0;
                    while (markerCursor.hasNext()) {
                        int ch = markerCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        markerCodes[markerCount] = codec.fromCode(markerKey + markerCount + codec.toCode(ch) + markerOffset);
                        markerCount++;
                    }
                    // The progress line runs under the same balance rule as the timer, so both
                    // start and stop together in practice.
                    if (!mBalance.equals(new String(markerCodes, 0, markerCount))) {
                        mBarcodePlayingView.startProgress();
                    }
                }
            }
            return;
        }
    }

    /**
     * Detaches the bitmap from the ImageView before recycling it, so the view is not left drawing
     * a recycled bitmap. Drawing one makes Android throw an exception. The field is then cleared
     * so a second call does nothing.
     */
    private void recycleBarcodeImage() {
        if (mBarcodeImage != null) {
            mBarcodeImgView.setImageBitmap(null);
            mBarcodeImage.recycle();
            mBarcodeImage = null;
        }
    }

    /**
     * Starts the countdown for a newly drawn barcode. If the refresh button from an earlier
     * timeout is still visible, the timer label fades back in and the button fades out and is
     * removed. The label is then set to the full time before the timer starts, so it never shows a
     * stale value.
     */
    private void startRefreshTimer(long time) {
        if (mRefreshButton.getVisibility() == View.VISIBLE) {
            ViewPropertyAnimator.animate(mTimerTxtView).setDuration(300L).alpha(1.0f).setListener(null);
            // No duration is set on this animator, so it runs with the default duration of the
            // animator library instead of 300 ms.
            ViewPropertyAnimator.animate(mRefreshButton).alpha(0.0f).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    short key = (short) (MersenneRandom.seed() ^ 0xffffa3a1);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + count));
                        count++;
                    }
                    Logger.logDebug(new String(codes, 0, count));
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    mRefreshButton.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    short key = (short) (SeedState.seed() ^ 0xfffffb45);
                    short offset = (short) (SeedState.seed() ^ 0xffff8b23);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[count] = codec.fromCode(key + count + codec.toCode(ch) + offset);
                        count++;
                    }
                    Logger.logDebug(new String(codes, 0, count));
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    short key = (short) (SeedGenerator.seed() ^ 0x2d5a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + key + count));
                        count++;
                    }
                    Logger.logDebug(new String(codes, 0, count));
                }
            });
        }
        updateTimerText(time);
        mCountDownTimer.startTimer(time);
    }

    /**
     * Records the remaining time and shows it in the timer label. mRemainTime is what the barcode
     * zoom receives. The milliseconds are passed to DateFormat.format as a time instant with a
     * pattern built at runtime; for example, 120000 is two minutes after the epoch.
     */
    private void updateTimerText(long milliSec) {
        mRemainTime = milliSec;
        short formatKey = (short) (SeedProvider.seed() ^ 0x1878);
        int[] formatCodes = new int["".length()];
        CharCursor formatCursor = new CharCursor("");
        int formatCount = 0;
        while (formatCursor.hasNext()) {
            int ch = formatCursor.next();
            CharCodec codec = CharCodec.of(ch);
            formatCodes[formatCount] = codec.fromCode(formatKey + formatCount + codec.toCode(ch));
            formatCount++;
        }
        mTimerTxtView.setText(DateFormat.format(new String(formatCodes, 0, formatCount), milliSec).toString());
    }

    /**
     * Covers the barcode after a timeout or a completed payment. The cover and the refresh button
     * start transparent and the cover starts fully collapsed around mCoverPivot, then both fade in
     * while the timer label fades out. The titles are chosen by the first true flag, timeout
     * before payment; if both flags are false, the titles keep their previous text.
     */
    private void showCoverView(Boolean timeOut, Boolean paymentComplate) {
        mCoveredBarcodeView.setAlpha(0.0f);
        mCoveredBarcodeView.setVisibility(VISIBLE);
        mCoveredBarcodeView.setBackgroundResource(R.drawable.bg_easy_payment_barcode);
        mRefreshButton.setAlpha(0.0f);
        mRefreshButton.setVisibility(VISIBLE);
        mCoveredBarcodeView.setPivotY((float) mCoverPivot);
        mCoveredBarcodeView.setScaleY(0.0f);

        if (timeOut) {
            mTvRefreshTitle.setText(R.string.wallet_barcode_timeout_01);
            mTvRefreshSubTitle.setText(R.string.wallet_barcode_timeout_02);
        } else if (paymentComplate) {
            mTvRefreshTitle.setText(R.string.wallet_barcode_complate_payment_01);
            mTvRefreshSubTitle.setText(R.string.wallet_barcode_complate_payment_02);
        }

        ViewPropertyAnimator.animate(mCoveredBarcodeView).setDuration(300L).alpha(1.0f).scaleY(1.0f).setListener(null);
        ViewPropertyAnimator.animate(mRefreshButton).alpha(1.0f).setListener(null);
        ViewPropertyAnimator.animate(mTimerTxtView).alpha(0.0f).setListener(null);
        // Clearing the barcode means the zoom receives null and a later refreshBarcode draws
        // nothing until a new barcode is set.
        mBarcode = null;
    }

    /**
     * Called once per second by the countdown. It keeps the label and mRemainTime in step with the
     * timer.
     */
    @Override
    public void onTimerTick(long millisUntilFinished) {
        updateTimerText(millisUntilFinished);
    }

    /**
     * Barcode validity ran out. The fragment's timeout flag is set, the device vibrates, the label
     * shows zero, the cover with the timeout texts appears, the request is cancelled and the
     * progress line stops.
     */
    @Override
    public void onTimerFinish() {
        mFragment.isTimeout = true;
        Utils.vibrateDevice(mContext);
        updateTimerText(0);
        showCoverView(true, false);
        mFragment.cancelBarcodeRequest();
        mBarcodePlayingView.stopProgress();
    }

    /**
     * True from the start of an open or close until the matching end listener runs. Hosts can use
     * it to ignore taps on a moving panel.
     */
    public boolean isPanelAnimating() {
        return isAnimating;
    }

    public String getBalance() {
        return mBalance;
    }

    /**
     * Stores the model and derives mBalance from it. When the limit flag matches, the balance is
     * the usable amount and the two-line layout shows the use and waiting messages. Otherwise the
     * balance is the available price and the single enlarged text shows it. A missing or marker
     * balance shows the charge prompt instead. Failures are rethrown unchecked.
     */
    public void setEMoneyModel(EMoneyModel emoney) {
        try {
            short logKey = (short) (SeedState.seed() ^ 0xfffff4e0);
            short logOffset = (short) (SeedState.seed() ^ 0xffffb585);
            int[] logCodes = new int["".length()];
            CharCursor logCursor = new CharCursor("");
            int logCount = 0;
            while (logCursor.hasNext()) {
                int ch = logCursor.next();
                CharCodec codec = CharCodec.of(ch);
                logCodes[logCount] = codec.fromCode((logCount * logOffset ^ logKey) + codec.toCode(ch));
                logCount++;
            }
            String logLabel = new String(logCodes, 0, logCount);
            // The model is used before any null check, so passing null fails here and is rethrown
            // through sneakyThrow.
            Logger.logDebug(logLabel + emoney.getAvailablePrice());
            mEMoneyModel = emoney;
            String moneyLimitYn = emoney.getMoneyLimitYn();
            short limitKey = (short) (SeedState.seed() ^ 0xffffdf14);
            int[] limitCodes = new int["".length()];
            CharCursor limitCursor = new CharCursor("");
            int limitCount = 0;
            while (limitCursor.hasNext()) {
                int ch = limitCursor.next();
                CharCodec codec = CharCodec.of(ch);
                limitCodes[limitCount] = codec.fromCode(limitKey + limitKey + limitKey + limitCount + codec.toCode(ch));
                limitCount++;
            }
            String limitFlag = new String(limitCodes, 0, limitCount);
            // The same built flag selects both the source of the balance and, below, the layout.
            // For example, with the flag matching, getMoneyUseAmt becomes mBalance and
            // txtMoneyInfo is hidden.
            if (limitFlag.equals(moneyLimitYn)) {
                mBalance = emoney.getMoneyUseAmt();
            } else {
                mBalance = emoney.getAvailablePrice();
            }
            if (mBalance != null && !mBalance.equals("")) {
                short markerKey = (short) (SeedGenerator.seed() ^ 0x30bb);
                short markerOffset = (short) (SeedGenerator.seed() ^ 0x7f4d);
                int[] markerCodes = new int["".length()];
                CharCursor markerCursor = new CharCursor("");
                int markerCount = 0;
                while (markerCursor.hasNext()) {
                    int ch = markerCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    markerCodes[markerCount] = codec.fromCode(
                            (KeyTable.KEYS[markerCount % KeyTable.KEYS.length] ^ markerKey + markerKey + markerCount * markerOffset) + code);
                    markerCount++;
                }
                if (!mBalance.equals(new String(markerCodes, 0, markerCount))) {
                    // Limit case: the two message lines replace the single amount text, and
                    // txtMoneyInfo is hidden.
                    if (limitFlag.equals(emoney.getMoneyLimitYn())) {
                        txtMoneyInfo.setVisibility(GONE);
                        txtMoneyInfo_02.setVisibility(VISIBLE);
                        layoutMoneyInfo.setVisibility(VISIBLE);
                        txtMoneyInfo_02.setText(emoney.getMoneyUseAmtMsg());
                        txtMoneyInfo_03.setText(emoney.getMoneyWaitAmtMsg());
                    } else {
                        txtMoneyInfo.setVisibility(View.VISIBLE);
                        txtMoneyInfo_02.setVisibility(GONE);
                        layoutMoneyInfo.setVisibility(GONE);
                        short classKey = (short) (MersenneRandom.seed() ^ 0xffff95f7);
                        int[] classCodes = new int["".length()];
                        CharCursor classCursor = new CharCursor("");
                        int classCount = 0;
                        while (classCursor.hasNext()) {
                            int ch = classCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            classCodes[classCount] = codec.fromCode(codec.toCode(ch)
                                    - (KeyTable.KEYS[classCount % KeyTable.KEYS.length] ^ classKey + classCount));
                            classCount++;
                        }
                        // Loads Resources through a method resolved by name and invoked on
                        // mContext, then fills the amount string with the grouped balance.
                        Class<?> targetClass = Class.forName(new String(classCodes, 0, classCount));
                        Class<?>[] paramTypes = new Class<?>[0];
                        Object[] args = new Object[0];
                        short methodKey = (short) (SeedState.seed() ^ 0xffffc756);
                        int[] methodCodes = new int["".length()];
                        CharCursor methodCursor = new CharCursor("");
                        int methodCount = 0;
                        while (methodCursor.hasNext()) {
                            int ch = methodCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            methodCodes[methodCount] = codec.fromCode((methodKey ^ methodCount) + codec.toCode(ch));
                            methodCount++;
                        }
                        Method method = targetClass.getMethod(new String(methodCodes, 0, methodCount), paramTypes);
                        Object result;
                        try {
                            method.setAccessible(true);
                            result = method.invoke(mContext, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        txtMoneyInfo.setText(((Resources) result).getString(R.string.wallet_ssg_money_panel_amount, Utils.formatGroupedNumber(mBalance)));
                    }

                    // Unlike updateBalanceText, only the timer label is shown here; the refresh
                    // row's visibility is left unchanged.
                    if (isLoadChildPannel) {
                        mTimerTxtView.setVisibility(VISIBLE);
                    }
                    return;
                }
            }
            // Fallback for a missing or marker balance: the charge prompt is shown and, once the
            // children exist, the timer label is hidden.
            short classKey = (short) (SeedProvider.seed() ^ 0x18bc);
            short classOffset = (short) (SeedProvider.seed() ^ 0x3605);
            int[] classCodes = new int["".length()];
            CharCursor classCursor = new CharCursor("");
            int classCount = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.next();
                CharCodec codec = CharCodec.of(ch);
                classCodes[classCount] = codec.fromCode(codec.toCode(ch) - (classKey + classCount) - classOffset);
                classCount++;
            }
            Class<?> targetClass = Class.forName(new String(classCodes, 0, classCount));
            Class<?>[] paramTypes = new Class<?>[0];
            Object[] args = new Object[0];
            short methodKey = (short) (SeededRandom.seed() ^ 0x63d1);
            int[] methodCodes = new int["".length()];
            CharCursor methodCursor = new CharCursor("");
            int methodCount = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.next();
                CharCodec codec = CharCodec.of(ch);
                methodCodes[methodCount] = codec.fromCode(codec.toCode(ch) - (methodKey + methodCount));
                methodCount++;
            }
            Method method = targetClass.getMethod(new String(methodCodes, 0, methodCount), paramTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(mContext, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            txtMoneyInfo.setText(((Resources) result).getString(R.string.wallet_ssg_money_panel_charge_info));
            if (isLoadChildPannel) {
                mTimerTxtView.setVisibility(GONE);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public EMoneyModel getEMoneyModel() {
        return mEMoneyModel;
    }

    /**
     * Shows the pay-authentication button and plays R.anim.pay_btn_ani on it. The animation's end
     * listener hides the button again, so it appears briefly on each call. rlPayAuthBtn exists
     * only after the first setPanelOpen.
     */
    public void showPayAuthButton() {
        short logKey = (short) (SeedSource.seed() ^ 0xffffb06f);
        short logOffset = (short) (SeedSource.seed() ^ 0xffffbb5e);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logCount = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logCount] = codec.fromCode((logCount * logOffset ^ logKey) + codec.toCode(ch));
            logCount++;
        }
        Logger.logDebug(new String(logCodes, 0, logCount));
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pay_btn_ani);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlPayAuthBtn.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlPayAuthBtn.setVisibility(VISIBLE);
        rlPayAuthBtn.startAnimation(loadAnimation);
    }

    private void releaseResources() {
    }

    // Rethrows checked exceptions from the reflective calls without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to the type parameter lets a checked Throwable pass through without a throws
        // clause. The RuntimeException return type lets callers write "throw sneakyThrow(e)",
        // which ends the method for flow analysis even though this line always throws.
        throw (T) thrown;
    }

    /**
     * Analytics client used by the menu buttons in onClick, bound to the fragment's activity in
     * initViews.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Context passed to the constructor. It must be a WalletActivity, and it is the receiver of
     * every reflective invoke in this class.
     */
    private Context mContext;
    /**
     * Raw balance text. It comes from updateBalanceText or from the model in setEMoneyModel. Null,
     * empty or the built marker value all mean no usable balance, which hides the timer and keeps
     * the text unscaled.
     */
    private String mBalance;
    /**
     * Current barcode mode, read by the open animation to decide whether the barcode and button
     * bar or the join view slide in.
     */
    private boolean isBarcode;
    /**
     * Height of the barcode view, read from its layout params in updateLayoutHeights. Used for the
     * button bar's position and for its open animation target.
     */
    private int mBarcodeHeight;
    /**
     * Pixel height of the status area. The header rests at this Y when the panel is open, and the
     * children are offset by it.
     */
    private int mStatusHieght;
    /*
              visible state로 변경시 필요한 변수.
         **/
    private boolean isLoadChildPannel = false;
    /**
     * Arrow icon in the header. It rotates 180 degrees on open and -180 degrees on close;
     * resetPanel sets it to 0 directly.
     */
    private ImageView mArrowView;
    /**
     * Busy flag shared by the open and close paths and by setBarcode. While it is true, new
     * barcodes are stored but not drawn.
     */
    private boolean isAnimating;
    /**
     * Milliseconds left on the barcode timer as last shown on the label. It is passed to the zoom
     * view so the enlarged barcode can continue the countdown.
     */
    private long mRemainTime;
    /**
     * Latest model from setEMoneyModel. The animation end listeners and updateMoneyText read its
     * limit flag and messages.
     */
    private EMoneyModel mEMoneyModel;
    /**
     * Barcode text waiting to be drawn or currently shown. It is cleared by closePanel, resetPanel
     * and showCoverView, and it is the lock object in refreshBarcode.
     */
    private String mBarcode;
    /**
     * Money lines filled by updateMoneyText. They are public and are found only when the children
     * are first inflated.
     */
    public TextView txtMoney_01;
    public TextView txtMoney_02;
}
