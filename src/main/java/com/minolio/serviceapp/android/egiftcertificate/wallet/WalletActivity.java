/*
 * Drives the main wallet screen: a left sliding menu plus a five-page ViewPager of gift-card web,
 * money, wallet, card and life fragments. onCreate runs initView, buildSlidingMenu,
 * buildMenuFragment and buildWalletFragment in that order, because each step reads fields that the
 * earlier steps set. Selecting a tab toggles window security, auto-scroll and banners across the
 * shared fragment fields, folds panels through a Handler and logs an analytics event. Menu ids,
 * list actions, activity results and permission results all end in in-package intents, mostly
 * through startActivityWithData. Keys, actions and class names are rebuilt at runtime from encoded
 * literals by per-character shift loops.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.WebViewFragment;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGViewPager;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.SeededRandom2;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedBank;
import integrity.SeedCounter;
import integrity.SeedPool;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import integrity.DialogSeed;
import integrity.OptionSeed;
import integrity.PrimarySeed;
import integrity.SecondarySeed;
import android.app.Application;
import android.content.Intent;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import integrity.ActionCipher;
import integrity.BiasSeed;
import integrity.BundleCipher;
import integrity.ExtraCipher;
import integrity.IntentCipher;
import integrity.KeySeed;
import integrity.LinkCipher;
import integrity.MaskSeed;
import integrity.MenuCipher;
import integrity.PadSeed;
import integrity.PageCipher;
import integrity.RouteCipher;
import integrity.SaltSeed;
import integrity.ScreenCipher;
import integrity.ShiftSeed;
import integrity.StepSeed;
import integrity.TabCipher;
import integrity.TwistSeed;
import android.content.ActivityNotFoundException;
import android.content.res.Configuration;
import androidx.fragment.app.Fragment;
import textcodec.CodePointReader;
import textcodec.GlyphCodec;
import textcodec.OffsetSeed;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.BreakdownDetail;
import stringcodec.CodeSeed;
import stringcodec.TweakSeed;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ImportantNoticeModel;
import app.integrity.Random2;

/**
 * Serves as the callback target for WalletFragment, MenuFragment and NotificationListFragment, and
 * as the click listener for the header menu and coupon buttons. SlidingFragmentActivity supplies
 * the sliding menu that getSlidingMenu returns in buildSlidingMenu.
 */
public class WalletActivity extends SlidingFragmentActivity implements
	View.OnClickListener, WalletFragment.WalletInterface, MenuFragment.MenuInterface, NotificationListFragment.ItemClickInterface {
	private boolean mOnInitLoadFlag = true;

	/**
	 * Preference store fetched once in onCreate. Menu case 23025 and the coupon button read flags
	 * from it to choose between two screens; onPushAgree fetches its own handles through
	 * AppManager.getPreferece instead of using this field.
	 */
	private SecurePreferences mPreferences;

	private RelativeLayout mHeaderLayout;
	private ImageButton mBtnCoupon;
	private LinearLayout mLayoutCpn;
	private TextView mCpnCnt;
	private LinearLayout mLlHot;
	private ImageButton mBtnMenu;
	private LinearLayout mLayoutNoti;
	private TextView mNotiCnt;
	private ImageView mIvCouponNew;
	/**
	 * Current tab as text. It starts as the SELECT_TAB intent extra, which may be null. Every tab
	 * selection overwrites it with the position as a string, such as "3". After a successful
	 * integer parse in buildWalletFragment it is replaced by a decoded value, and
	 * startGiftCardFragment compares against it.
	 */
	public String mTabSelect;
	public int mNoticationType;
	/**
	 * Only read, when position 4 is selected. Unless it equals a decoded string, the life fragment
	 * replays its card animation; a null value never equals, so the animation runs in that case.
	 */
	public String mTabSelectSave;

	/**
	 * Pager holding the five tab pages. layoutOrder and setPagingEnabled switch swiping between
	 * pages on and off while the tab strip stays usable.
	 */
	private SSGViewPager mViewPager;
	/**
	 * Assigned in buildWalletFragment before any getFragment call. getFragment dereferences it, so
	 * it cannot be called before the tabs are built.
	 */
	private WalletTabPagerAdapter mPagerAdapter;
	/**
	 * Tab strip whose positions 0 to 4 match the pager pages. The tab listener and the page-change
	 * listener keep the two in step in both directions.
	 */
	private TabLayout mTabLayout;
	private static final int MENU_WIDTH_DP = 302;

	/**
	 * Page 2 of the pager. It receives most delegated work: back presses, panel folding and page
	 * resets, activity results for the codes it owns, permission codes 4, 19 and 25, and the
	 * restart task posted from onStart.
	 */
	private WalletFragment mWalletFragment;
	/**
	 * Page 3 of the pager. It receives activity results for request codes 31 to 35 when they
	 * succeed, plus auto-scroll and animation calls on tab changes.
	 */
	private SSGCardFragment mSsgCardFragment;
	public static final int PAGE_REFRESH = 50002;
	public String mAppCardNo, mAppCardDispFirmCode;
	/**
	 * Last coupon count passed to onMainCpnCnt. It is stored only; no view is updated from it
	 * here.
	 */
	private int couponCount;
	/**
	 * Last notification count from onMainNotiCnt, starting at 0. layoutOrder(1) reads it to show
	 * or hide the notification layout again when the header is restored.
	 */
	private int notiCount;
	/**
	 * Plain values exposed through getSelectedSeq and getSelectedType; setSelectedType is the only
	 * setter shown for them.
	 */
	private String mSelectedType, mSelectedSeq;

	/**
	 * Page 0 of the pager, a WebViewFragment. Selecting tab 0 calls selectedTab on it, and
	 * startGiftCardFragment restarts it under a tab condition.
	 */
	private WebViewFragment mGiftCardFragment;
	/**
	 * Page 4 of the pager. Tab 4 starts its auto-scroll and may replay its animation; every other
	 * tab stops its auto-scroll.
	 */
	private LifeFragment mLifeFragment;
	/**
	 * Side-menu content. It is built before the pager because WalletTabPagerAdapter receives it in
	 * its constructor.
	 */
	private MenuFragment mMenuFragment;
	/**
	 * Page 1 of the pager. Tab 1 stops its banner panels and requests ads; the other tabs that
	 * reset banners call releaseBanners instead.
	 */
	private SSGMoneyFragment mSSGMoneyFragment;

	/**
	 * Sliding menu obtained from the activity base class. onClickOpenMenuButton and onStop
	 * null-check it before use.
	 */
	private SlidingMenu mMenu;

	public static final int WALLET_DEFAULT = 0;
	public static final int WALLET_PANEL_OPEN = 1;
	public static final int WALLET_BARCODE_ZOOM = 2;

	/**
	 * Null until setImportantNotice runs. Menu case 23027 forwards it as extras, and
	 * startActivityWithData skips a null or empty bundle, so the screen still opens without it.
	 */
	private Bundle importantNoticeBundle;

	private AlertDialog dialog;
	private ImageView mLogoMain;

	private ImageView mImgHot;

	/**
	 * Wall-clock time in milliseconds at which onCreate ran.
	 */
	public long mStartTime;
	public int mWidgetId;

	/**
	 * Static flags, so they outlive this instance and can be raised from outside it. The onStart
	 * restart task clears each flag before calling the matching setMiddlePanelPageInit or
	 * setBottomPanelPageInit, so one raise causes exactly one init call.
	 */
	public static boolean middlePanelPageInit;
	public static boolean bottomPanelPageInit;


	private FirebaseAnalytics mFirebaseAnalytics;
	/**
	 * Same number that onItemClick passes to startActivityForResult. onActivityResult has no case
	 * for it, so its result ends in the switch's default return.
	 */
	private static final int REQUEST_PAY_SUCCESS = 60001;
	public static final int REQUEST_QR_PAYMENT = 60002;
	private static final int REQUEST_EVENT = 70001;

	public static final String INVOKE_FROM_SSGPAY = "INVOKE_FROM_SSGPAY";

	// SelectTab Receive Key
	public static final String SELECT_TAB = "selectTab";

	/**
	 * Order matters here: initView fills mTabLayout and mViewPager, buildSlidingMenu sets mMenu,
	 * buildMenuFragment creates mMenuFragment, and only then can buildWalletFragment create the
	 * adapter and select the starting tab.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet);
		// Shared preference store used by menu case 23025 and the coupon button.
		mPreferences = AppManager.getPreferece();
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		mStartTime = System.currentTimeMillis();
		// May be null when the launching intent has no SELECT_TAB extra. buildWalletFragment
		// treats null or empty as "use the default tab 2".
		mTabSelect = getIntent().getStringExtra(SELECT_TAB);
		// Must run before the build methods, since they use the pager, tab strip and header views
		// this call looks up.
		initView();
		buildSlidingMenu();
		buildMenuFragment();
		buildWalletFragment();
		// Currently adds nothing, so onCreate ends after buildWalletFragment has selected the
		// starting tab.
		buildNotificationListFragment();
	}

	/**
	 * Sizes the sliding menu so that about 12% of the screen width of content stays visible beside
	 * the open menu. It is rerun from onConfigurationChanged so the offset follows the new width
	 * after a rotation.
	 */
	private void buildSlidingMenu() {
		mMenu = getSlidingMenu();
		int percent = 12;
		// behind offset is 12% of the screen width
		int widthPx = getResources().getDisplayMetrics().widthPixels;
		// Works in dp so that the percentage is applied to density-independent width and converted
		// back to pixels at the end.
		int widthDp = Utils.pxToDp(this, widthPx);
		// Multiplies before dividing to keep precision with integer maths. For a 411 dp wide
		// screen: 411 * 12 = 4932, and 4932 / 100 = 49 dp. Dividing first would give 411 / 100 =
		// 4, then 4 * 12 = 48 dp.
		int contentDP = widthDp*percent;
		int menuWidth = contentDP/100;
		// The behind offset is the part of the content left showing when the menu is open; here it
		// is 49 dp converted back to pixels through Utils.dpToPx.
		mMenu.setBehindOffset(Utils.dpToPx(this, menuWidth));
		// Sets how strongly the menu fades while it slides, on the library's 0 to 1 scale.
		mMenu.setFadeDegree(0.6f);
		// The mode and above-touch mode are passed as raw SlidingMenu integer constants rather
		// than named ones.
		mMenu.setMode(0);
		mMenu.setTouchModeAbove(2);
	}

	/**
	 * Installs mMenuFragment as the sliding menu content. mMenu must already be set by
	 * buildSlidingMenu, and setCallback routes menu clicks back into onClickMenu and
	 * onClickMenuAndData.
	 */
	private void buildMenuFragment() {
		mMenuFragment = new MenuFragment();
		mMenuFragment.setCallback(this);
		// Inflates the menu_frame layout into the menu, so the R.id.menu_frame container exists
		// when the transaction below targets it.
		mMenu.setMenu(R.layout.menu_frame);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// decode the fragment tag
		short key = (short) (SeededRandom2.next() ^ 0x130c);
		// The output array is sized to the encoded literal's char length; count records how many
		// entries the loop filled, and only that many become the String.
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		// Reads one code point per pass, maps it to an integer through the codec chosen for it,
		// subtracts the running offset and maps the result back.
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[count] = codec.toChar(codec.toCode(ch) - (key + count));
			count++;
		}
		// Replaces whatever sits in menu_frame with mMenuFragment under the decoded tag. commit
		// schedules the change, so the fragment is attached later on the main thread rather than
		// during this call.
		transaction.replace(R.id.menu_frame, mMenuFragment, new String(codes, 0, count))
			.commit();
	}



	private void buildNotificationListFragment(){
	}

    /**
     * Builds the five tabs and the pager, caches the five page fragments by index, registers the
     * tab-selection logic, then selects the starting tab from mTabSelect, which defaults to 2.
     */
    private void buildWalletFragment() {

        // Insertion order fixes the tab positions that the rest of the class relies on: 0 gift
        // card web page, 1 money, 2 wallet, 3 card, 4 life. These must stay in line with the
        // adapter's getItem order.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.wallet_tab_title_07));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.wallet_tab_title_06));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.wallet_tab_title_02));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.wallet_tab_title_01));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.wallet_tab_title_03));

        // The adapter receives the tab count, five here, along with mMenuFragment, which is why
        // buildMenuFragment must run first.
        final WalletTabPagerAdapter adapter = new WalletTabPagerAdapter(this, mMenuFragment, getSupportFragmentManager(), mTabLayout.getTabCount());
        mPagerAdapter = adapter;

        // With five pages, a limit of 4 pages on each side of the current one keeps every page
        // attached once created, so switching tabs does not tear down the fragments cached in the
        // fields below.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(adapter);

        // Swiping the pager moves the tab indicator; the tab listener below does the reverse, so
        // taps and swipes stay in step.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        // The casts must match the adapter's page order; if the order changed, these lines would
        // throw ClassCastException on startup.
        mGiftCardFragment = (WebViewFragment) this.getFragment(0);
        mSSGMoneyFragment = (SSGMoneyFragment) this.getFragment(1);
        mWalletFragment = (WalletFragment) this.getFragment(2);
        mSsgCardFragment = (SSGCardFragment) this.getFragment(3);
        mLifeFragment = (LifeFragment) this.getFragment(4);

        // Runs for every newly selected tab, whether it was tapped or reached by a swipe or by the
        // select call at the end of this method. Shared strings are decoded first, then one branch
        // per position adjusts the fragments and logs an analytics event.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The reflective lookups below throw checked exceptions that onTabSelected cannot
                // declare; the outer catch passes them on unchanged through rethrow.
                try {
                    // 인코딩된 문자열 복원
                    short logSeed = (short) (SeedState.seed() ^ 0xea8);
                    short logStep = (short) (SeedState.seed() ^ 0x3c7b);
                    int[] logChars = new int["".length()];
                    CharCursor logCursor = new CharCursor("");
                    int logLength = 0;
                    while (logCursor.hasNext()) {
                        int code = logCursor.next();
                        CharCodec codec = CharCodec.of(code);
                        logChars[logLength] = codec.encode(logSeed + logLength + codec.decode(code) + logStep);
                        logLength++;
                    }
                    String logPrefix = new String(logChars, 0, logLength);
                    // Writes the decoded prefix followed by the position, for example the prefix
                    // and then "3" for the card tab.
                    Logger.logDebug(logPrefix + tab.getPosition());

                    // 해당하는 타겟 스크린으로 페이지 이동
                    mViewPager.setCurrentItem(tab.getPosition());

                    // Stored as text, for example "3", because mTabSelect is also compared with
                    // strings elsewhere.
                    mTabSelect = tab.getPosition() + "";

                    int position = tab.getPosition();

                    // The event name subtracts 3 * eventSeed + index from each character. It is
                    // decoded once per selection and shared by all five branches.
                    short eventSeed = (short) (SeedCounter.seed() ^ 0x10cd);
                    int[] eventChars = new int["".length()];
                    CharCursor eventCursor = new CharCursor("");
                    int eventLength = 0;
                    while (eventCursor.hasNext()) {
                        int code = eventCursor.next();
                        CharCodec codec = CharCodec.of(code);
                        eventChars[eventLength] = codec.encode(codec.decode(code) - (eventSeed + eventSeed + eventSeed + eventLength));
                        eventLength++;
                    }
                    String eventName = new String(eventChars, 0, eventLength);

                    // Casting to short drops the high 16 bits, so a mask such as 0xffffd64c only
                    // affects the result through its low part 0xd64c. Each character here is
                    // shifted up by 2 * thirdKeySeed + index.
                    short thirdKeySeed = (short) (SeedRegistry.seed() ^ 0xffffd64c);
                    int[] thirdKeyChars = new int["".length()];
                    CharCursor thirdKeyCursor = new CharCursor("");
                    int thirdKeyLength = 0;
                    while (thirdKeyCursor.hasNext()) {
                        int code = thirdKeyCursor.next();
                        CharCodec codec = CharCodec.of(code);
                        thirdKeyChars[thirdKeyLength] = codec.encode(thirdKeySeed + thirdKeySeed + thirdKeyLength + codec.decode(code));
                        thirdKeyLength++;
                    }
                    String thirdParamKey = new String(thirdKeyChars, 0, thirdKeyLength);

                    // Multiplication binds tighter than XOR, so the offset is (index *
                    // secondKeyStep) ^ secondKeySeed; with a step of 2 and seed of 5, index 1
                    // gives 2 ^ 5 = 7.
                    short secondKeySeed = (short) (SeedPool.seed() ^ 0xffffa805);
                    short secondKeyStep = (short) (SeedPool.seed() ^ 0xffff96c2);
                    int[] secondKeyChars = new int["".length()];
                    CharCursor secondKeyCursor = new CharCursor("");
                    int secondKeyLength = 0;
                    while (secondKeyCursor.hasNext()) {
                        int code = secondKeyCursor.next();
                        CharCodec codec = CharCodec.of(code);
                        secondKeyChars[secondKeyLength] = codec.encode((secondKeyLength * secondKeyStep ^ secondKeySeed) + codec.decode(code));
                        secondKeyLength++;
                    }
                    String secondParamKey = new String(secondKeyChars, 0, secondKeyLength);

                    // The offset added here is 3 * firstKeySeed + index. The three decoded keys
                    // are used only as analytics parameter names, each receiving the same tab
                    // label.
                    short firstKeySeed = (short) (SeedPool.seed() ^ 0xffffed7b);
                    int[] firstKeyChars = new int["".length()];
                    CharCursor firstKeyCursor = new CharCursor("");
                    int firstKeyLength = 0;
                    while (firstKeyCursor.hasNext()) {
                        int code = firstKeyCursor.next();
                        CharCodec codec = CharCodec.of(code);
                        firstKeyChars[firstKeyLength] = codec.encode(firstKeySeed + firstKeySeed + firstKeySeed + firstKeyLength + codec.decode(code));
                        firstKeyLength++;
                    }
                    String firstParamKey = new String(firstKeyChars, 0, firstKeyLength);

                    // The gift card tab. It marks the window secure, stops auto-scroll on the
                    // other scrolling pages, releases money-page banners, resets the wallet panel
                    // pages, folds panels after 400 ms and logs the gift card label.
                    if (position == 0) {

                        // 선물하기 선택
                        WalletActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

                        // 선택 탭 처리
                        mGiftCardFragment.selectedTab();
                        // 오토 스크롤 중지
                        mWalletFragment.stopAutoScroll();
                        // Every page other than the selected one stops auto-scrolling, so at most
                        // one page scrolls at a time through these branches.
                        mSsgCardFragment.stopAutoScroll();
                        // The life page stops too; only tab 4 starts it again.
                        mLifeFragment.stopAutoScroll();
                        // 배너 UI 클리어
                        mSSGMoneyFragment.releaseBanners();
                        // 각탭 초기화
                        mWalletFragment.setMiddlePanelPageInitTab();
                        // Resets the wallet fragment's middle and bottom panel pages, the same
                        // pair of calls made in branches 0, 1, 3 and 4.
                        mWalletFragment.setBottomPanelPageInitTab();
                        // 플로팅 패널 접기
                        Handler handler = new Handler();
                        // Task that folds all wallet panels. It is handed to the Handler through
                        // reflection below with a 400 ms argument rather than run at once.
                        Runnable closePanels = new Runnable() {
                            public void run() {
                                mWalletFragment.closeAllPanel();
                            }
                        };
                        // Rebuilds a class name. Since + and * bind tighter than ^, each offset is
                        // KEYS[index mod table length] ^ (2 * targetSeed + index * targetStep),
                        // and that offset is added to the character.
                        short targetSeed = (short) (SeedProvider.seed() ^ 0x4961);
                        short targetStep = (short) (SeedProvider.seed() ^ 0x7c3d);
                        int[] targetChars = new int["".length()];
                        CharCursor targetCursor = new CharCursor("");
                        int targetLength = 0;
                        while (targetCursor.hasNext()) {
                            int code = targetCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            int decoded = codec.decode(code);
                            targetChars[targetLength] = codec.encode((KeyTable.KEYS[targetLength % KeyTable.KEYS.length] ^ targetSeed + targetSeed + targetLength * targetStep) + decoded);
                            targetLength++;
                        }
                        // Throws ClassNotFoundException if the decoded name does not resolve; the
                        // outer catch rethrows it unchanged.
                        Class<?> targetClass = Class.forName(new String(targetChars, 0, targetLength));
                        // The looked-up method must take exactly these two parameter types, the
                        // second being the primitive long, or getMethod throws
                        // NoSuchMethodException.
                        Class[] argTypes = new Class[2];
                        short argSeed = (short) (SeedProvider.seed() ^ 0x4df4);
                        int[] argChars = new int["".length()];
                        CharCursor argCursor = new CharCursor("");
                        int argLength = 0;
                        while (argCursor.hasNext()) {
                            int code = argCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            // Offset subtracted per character is KEYS[index mod length] ^ (argSeed
                            // + index), again because + binds tighter than ^.
                            argChars[argLength] = codec.encode(codec.decode(code) - (KeyTable.KEYS[argLength % KeyTable.KEYS.length] ^ argSeed + argLength));
                            argLength++;
                        }
                        // The first parameter type is resolved by name at runtime; the second is
                        // fixed to long.class to match the 400L argument.
                        argTypes[0] = Class.forName(new String(argChars, 0, argLength));
                        argTypes[1] = long.class;
                        // 400L is boxed to Long here, and invoke unboxes it for the long
                        // parameter.
                        Object[] args = {closePanels, 400L};
                        // Method-name offsets are (methodSeed ^ index) added to each character, so
                        // they vary bit-wise rather than growing by one per character.
                        short methodSeed = (short) (SeedBank.seed() ^ 0xffffe63c);
                        int[] methodChars = new int["".length()];
                        CharCursor methodCursor = new CharCursor("");
                        int methodLength = 0;
                        while (methodCursor.hasNext()) {
                            int code = methodCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            methodChars[methodLength] = codec.encode((methodSeed ^ methodLength) + codec.decode(code));
                            methodLength++;
                        }
                        // 리플렉션으로 핸들러 메서드 호출
                        Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), argTypes);
                        // setAccessible is set before the call. invoke wraps any exception thrown
                        // by the target in InvocationTargetException.
                        try {
                            method.setAccessible(true);
                            // Invoked on the fresh Handler, created with no arguments and so bound
                            // to the current thread's Looper, which is the main thread for this UI
                            // callback.
                            method.invoke(handler, args);
                        } catch (InvocationTargetException e) {
                            // Unwraps the target's own exception so the outer catch rethrows the
                            // original rather than the reflective wrapper.
                            throw e.getCause();
                        }

                        // GA 발송
                        Bundle params = new Bundle();
                        // The same localized label goes under all three decoded parameter keys;
                        // only the label resource differs between the branches.
                        params.putString(firstParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_giftcard));
                        params.putString(secondParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_giftcard));
                        params.putString(thirdParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_giftcard));
                        // Logged after the UI work, so an exception in the fragment calls above
                        // means no event is sent for that selection.
                        mFirebaseAnalytics.logEvent(eventName, params);

                    } else if (tab.getPosition() == 1) {

                        // SSG MONEY 선택
                        WalletActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        // 카드 애니 효과 다시 줌
                        mSsgCardFragment.startAni();
                        // 선택 탭 처리
                        // 오토 스크롤 중지
                        mWalletFragment.stopAutoScroll();
                        // The card and life pages stop scrolling too, so no page auto-scrolls
                        // while the money tab is shown.
                        mSsgCardFragment.stopAutoScroll();
                        mLifeFragment.stopAutoScroll();
                        // 배너 초기화 진행
                        mSSGMoneyFragment.stopBannerPanels();
                        // Unlike the branches that call releaseBanners, this one keeps the money
                        // page's banners and requests ad content for it.
                        mSSGMoneyFragment.requestBuzzvilAds2();
                        // 각탭 초기화
                        mWalletFragment.setMiddlePanelPageInitTab();
                        // Bottom panel page reset, paired with the middle one above.
                        mWalletFragment.setBottomPanelPageInitTab();
                        // 플로팅 패널 접기
                        Handler handler = new Handler();
                        // Same folding task as in branch 0, posted through the same reflective
                        // path with a 400 ms delay argument.
                        Runnable closePanels = new Runnable() {
                            public void run() {
                                mWalletFragment.closeAllPanel();
                            }
                        };
                        // Class-name offsets here are index-dependent: each character drops by
                        // (targetSeed + index) and then by targetStep.
                        short targetSeed = (short) (RandomSource.seed() ^ 0xffffd678);
                        short targetStep = (short) (RandomSource.seed() ^ 0xffffc188);
                        int[] targetChars = new int["".length()];
                        CharCursor targetCursor = new CharCursor("");
                        int targetLength = 0;
                        while (targetCursor.hasNext()) {
                            int code = targetCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            targetChars[targetLength] = codec.encode(codec.decode(code) - (targetSeed + targetLength) - targetStep);
                            targetLength++;
                        }
                        // Resolves the Handler-side class by name; failure surfaces as
                        // ClassNotFoundException through the outer catch.
                        Class<?> targetClass = Class.forName(new String(targetChars, 0, targetLength));
                        Class[] argTypes = new Class[2];
                        // This argument-type name subtracts argSeed + index per character, a plain
                        // running offset with no key table.
                        short argSeed = (short) (SeedRegistry.seed() ^ 0xffffbd05);
                        int[] argChars = new int["".length()];
                        CharCursor argCursor = new CharCursor("");
                        int argLength = 0;
                        while (argCursor.hasNext()) {
                            int code = argCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            argChars[argLength] = codec.encode(codec.decode(code) - (argSeed + argLength));
                            argLength++;
                        }
                        // Two parameter types again: the decoded class and the primitive long.
                        argTypes[0] = Class.forName(new String(argChars, 0, argLength));
                        argTypes[1] = long.class;
                        // The 400 ms delay value is the same in all four folding branches.
                        Object[] args = {closePanels, 400L};
                        // The method-name decode subtracts (methodSeed + index) and then adds
                        // methodStep back to each character.
                        short methodSeed = (short) (SeededRandom.seed() ^ 0xffffc78c);
                        short methodStep = (short) (SeededRandom.seed() ^ 0xffff8951);
                        int[] methodChars = new int["".length()];
                        CharCursor methodCursor = new CharCursor("");
                        int methodLength = 0;
                        while (methodCursor.hasNext()) {
                            int code = methodCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            methodChars[methodLength] = codec.encode(codec.decode(code) - (methodSeed + methodLength) + methodStep);
                            methodLength++;
                        }
                        Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), argTypes);
                        // Same reflective call and unwrapping as in branch 0.
                        try {
                            method.setAccessible(true);
                            method.invoke(handler, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // GA 발송
                        Bundle params = new Bundle();
                        // Uses the money-tab label for all three analytics parameters.
                        params.putString(firstParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_ssgmoney));
                        params.putString(secondParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_ssgmoney));
                        params.putString(thirdParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_ssgmoney));
                        // Event sent once the money tab setup has finished without throwing.
                        mFirebaseAnalytics.logEvent(eventName, params);

                    } else if (tab.getPosition() == 2) {

                        // WALLET 선택
                        WalletActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

                        // 오토 스크롤 처리
                        mWalletFragment.startAutoScroll();
                        // Only the wallet page keeps auto-scrolling while tab 2 is shown.
                        mSsgCardFragment.stopAutoScroll();
                        mLifeFragment.stopAutoScroll();
                        // 배너 UI 클리어
                        mSSGMoneyFragment.releaseBanners();

                        // GA 발송
                        Bundle params = new Bundle();
                        // Uses the home label for all three analytics parameters.
                        params.putString(firstParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_home));
                        params.putString(secondParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_home));
                        params.putString(thirdParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_home));
                        mFirebaseAnalytics.logEvent(eventName, params);

                    } else if (tab.getPosition() == 3) {

                        // SSG CARD 선택
                        WalletActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

                        // 카드 애니 효과 다시 줌
                        mSsgCardFragment.startAni();

                        // 선택 탭 처리
                        // 오토 스크롤 처리
                        mWalletFragment.stopAutoScroll();
                        // The card page starts its own auto-scroll while the wallet and life pages
                        // stop theirs.
                        mSsgCardFragment.startAutoScroll();
                        mLifeFragment.stopAutoScroll();
                        // 배너 UI 클리어
                        mSSGMoneyFragment.releaseBanners();
                        // 각탭 초기화
                        mWalletFragment.setMiddlePanelPageInitTab();
                        // Bottom panel page reset, as in the other folding branches.
                        mWalletFragment.setBottomPanelPageInitTab();
                        // 플로팅 패널 접기
                        Handler handler = new Handler();
                        // Folding task for the wallet panels, handed to the Handler below.
                        Runnable closePanels = new Runnable() {
                            public void run() {
                                mWalletFragment.closeAllPanel();
                            }
                        };
                        // Offsets here are KEYS[index mod length] ^ (index * targetStep +
                        // targetSeed), subtracted from each character.
                        short targetSeed = (short) (SeedState.seed() ^ 0x1228);
                        short targetStep = (short) (SeedState.seed() ^ 0x39ae);
                        int[] targetChars = new int["".length()];
                        CharCursor targetCursor = new CharCursor("");
                        int targetLength = 0;
                        while (targetCursor.hasNext()) {
                            int code = targetCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            targetChars[targetLength] = codec.encode(codec.decode(code) - (KeyTable.KEYS[targetLength % KeyTable.KEYS.length] ^ targetLength * targetStep + targetSeed));
                            targetLength++;
                        }
                        // Class lookup for the Handler-side method.
                        Class<?> targetClass = Class.forName(new String(targetChars, 0, targetLength));
                        Class[] argTypes = new Class[2];
                        // Subtracts (index * argStep) ^ argSeed per character; with a step of 1
                        // and seed of 4, index 2 gives 2 ^ 4 = 6.
                        short argSeed = (short) (SeedRegistry.seed() ^ 0xffffb5e7);
                        short argStep = (short) (SeedRegistry.seed() ^ 0xffff8d4d);
                        int[] argChars = new int["".length()];
                        CharCursor argCursor = new CharCursor("");
                        int argLength = 0;
                        while (argCursor.hasNext()) {
                            int code = argCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            argChars[argLength] = codec.encode(codec.decode(code) - (argLength * argStep ^ argSeed));
                            argLength++;
                        }
                        // The second parameter is again the primitive long.
                        argTypes[0] = Class.forName(new String(argChars, 0, argLength));
                        argTypes[1] = long.class;
                        Object[] args = {closePanels, 400L};
                        // The method name adds methodSeed + index to each character.
                        short methodSeed = (short) (SeedState.seed() ^ 0x751d);
                        int[] methodChars = new int["".length()];
                        CharCursor methodCursor = new CharCursor("");
                        int methodLength = 0;
                        while (methodCursor.hasNext()) {
                            int code = methodCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            methodChars[methodLength] = codec.encode(methodSeed + methodLength + codec.decode(code));
                            methodLength++;
                        }
                        // Same exact-signature lookup as in the earlier branches.
                        Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), argTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(handler, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }

                        // GA 발송
                        Bundle params = new Bundle();
                        // Uses the card label for all three analytics parameters.
                        params.putString(firstParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_ssgcard));
                        params.putString(secondParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_ssgcard));
                        params.putString(thirdParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_ssgcard));
                        mFirebaseAnalytics.logEvent(eventName, params);

                    } else if (tab.getPosition() == 4) {

                        // LIFE 선택
                        WalletActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

                        // 선택 탭 처리
                        String tabSelectSave = mTabSelectSave;
                        // Rebuilds the comparison string for mTabSelectSave; each character gets
                        // expectedSeed + index added and expectedStep subtracted.
                        short expectedSeed = (short) (SeedRegistry.seed() ^ 0xffffad17);
                        short expectedStep = (short) (SeedRegistry.seed() ^ 0xffff9bf5);
                        int[] expectedChars = new int["".length()];
                        CharCursor expectedCursor = new CharCursor("");
                        int expectedLength = 0;
                        while (expectedCursor.hasNext()) {
                            int code = expectedCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            expectedChars[expectedLength] = codec.encode(expectedSeed + expectedLength + codec.decode(code) - expectedStep);
                            expectedLength++;
                        }
                        // String.equals returns false for a null argument, so when mTabSelectSave
                        // was never set the animation always replays.
                        if (!new String(expectedChars, 0, expectedLength).equals(tabSelectSave)) {
                            // 카드 애니 효과 다시 줌
                            mLifeFragment.startAni();
                        }
                        // 오토 스크롤 처리
                        mWalletFragment.stopAutoScroll();
                        // The card page stops while the life page, on the next line, starts
                        // scrolling.
                        mSsgCardFragment.stopAutoScroll();
                        mLifeFragment.startAutoScroll();
                        // 배너 UI 클리어
                        mSSGMoneyFragment.releaseBanners();
                        // 각탭 초기화
                        mWalletFragment.setMiddlePanelPageInitTab();
                        // Panel page resets, as in branches 0, 1 and 3.
                        mWalletFragment.setBottomPanelPageInitTab();
                        // 플로팅 패널 접기
                        Handler handler = new Handler();
                        // Folding task for the wallet panels.
                        Runnable closePanels = new Runnable() {
                            public void run() {
                                mWalletFragment.closeAllPanel();
                            }
                        };
                        // The class-name decode subtracts (targetSeed ^ index) per character.
                        short targetSeed = (short) (SeedBank.seed() ^ 0xffff8eb4);
                        int[] targetChars = new int["".length()];
                        CharCursor targetCursor = new CharCursor("");
                        int targetLength = 0;
                        while (targetCursor.hasNext()) {
                            int code = targetCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            targetChars[targetLength] = codec.encode(codec.decode(code) - (targetSeed ^ targetLength));
                            targetLength++;
                        }
                        // Looks up the same kind of Handler-side class as the other folding
                        // branches.
                        Class<?> targetClass = Class.forName(new String(targetChars, 0, targetLength));
                        Class[] argTypes = new Class[2];
                        // Adds KEYS[index mod length] ^ (2 * argSeed + index) to each character.
                        short argSeed = (short) (RandomSource.seed() ^ 0xffffb4a3);
                        int[] argChars = new int["".length()];
                        CharCursor argCursor = new CharCursor("");
                        int argLength = 0;
                        while (argCursor.hasNext()) {
                            int code = argCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            int decoded = codec.decode(code);
                            argChars[argLength] = codec.encode((KeyTable.KEYS[argLength % KeyTable.KEYS.length] ^ argSeed + argSeed + argLength) + decoded);
                            argLength++;
                        }
                        // First parameter type for the reflective call.
                        argTypes[0] = Class.forName(new String(argChars, 0, argLength));
                        argTypes[1] = long.class;
                        Object[] args = {closePanels, 400L};
                        // The method name subtracts 2 * methodSeed + index from each character.
                        short methodSeed = (short) (SeedBank.seed() ^ 0xffffbb94);
                        int[] methodChars = new int["".length()];
                        CharCursor methodCursor = new CharCursor("");
                        int methodLength = 0;
                        while (methodCursor.hasNext()) {
                            int code = methodCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            methodChars[methodLength] = codec.encode(codec.decode(code) - (methodSeed + methodSeed + methodLength));
                            methodLength++;
                        }
                        // Exact-signature lookup; a mismatch throws NoSuchMethodException through
                        // the outer catch.
                        Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), argTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(handler, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }

                        // GA 발송
                        Bundle params = new Bundle();
                        // Uses the life label for all three analytics parameters.
                        params.putString(firstParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_life));
                        params.putString(secondParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_life));
                        params.putString(thirdParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_life));
                        mFirebaseAnalytics.logEvent(eventName, params);

                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Leaving a tab needs no cleanup here; the newly selected tab's branch performs all
            // the stop and reset work.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected does nothing, so it sends no analytics
            // event and starts no panel fold.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            // 검사 예외를 감싸지 않고 그대로 다시 던짐
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The unchecked cast is erased at runtime, so any Throwable passes through. The
                // caller writes throw rethrow(...) so the compiler sees the path end without a
                // throws clause.
                throw (T) thrown;
            }

        });

        // Log prefix for the raw starting tab value: each character loses logSeed + index and
        // gains logStep.
        short logSeed = (short) (RandomSource.seed() ^ 0xffffc4e1);
        short logStep = (short) (RandomSource.seed() ^ 0xffffa24a);
        int[] logChars = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int code = logCursor.next();
            CharCodec codec = CharCodec.of(code);
            logChars[logLength] = codec.encode(codec.decode(code) - (logSeed + logLength) + logStep);
            logLength++;
        }
        String logPrefix = new String(logChars, 0, logLength);
        // Logs the requested tab before parsing, so a null extra shows up as "null".
        Logger.logDebug(logPrefix + mTabSelect);

        // 기본값은 WALLET 탭
        int index = 2;
        // Null or empty input keeps the default index 2. Text such as "3" parses to 3; text such
        // as "abc" throws NumberFormatException, which is swallowed, so index keeps 2 because the
        // assignment never happens.
        if (!TextUtils.isEmpty(mTabSelect)) {
            // Records whether parsing succeeded, so the replacement of mTabSelect below happens
            // only for numeric input.
            boolean parsed = false;
            try {
                // parseInt either assigns the new index or throws before the assignment, which
                // leaves the default in place.
                index = Integer.parseInt(mTabSelect);
                parsed = true;
            } catch (Exception e) {
            }
            // Only numeric input reaches this point. The parsed index stays in use, but mTabSelect
            // is swapped for a decoded string.
            if (parsed) {
                // Each character loses KEYS[index mod length] ^ (index * tabValueStep +
                // tabValueSeed).
                short tabValueSeed = (short) (SeedProvider.seed() ^ 0x5b2);
                short tabValueStep = (short) (SeedProvider.seed() ^ 0x7ab0);
                int[] tabValueChars = new int["".length()];
                CharCursor tabValueCursor = new CharCursor("");
                int tabValueLength = 0;
                while (tabValueCursor.hasNext()) {
                    int code = tabValueCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    tabValueChars[tabValueLength] = codec.encode(codec.decode(code) - (KeyTable.KEYS[tabValueLength % KeyTable.KEYS.length] ^ tabValueLength * tabValueStep + tabValueSeed));
                    tabValueLength++;
                }
                // From here on mTabSelect holds the decoded value, not the digits that were
                // parsed.
                mTabSelect = new String(tabValueChars, 0, tabValueLength);
            }
        }
        // 탭 네비케이션 상태 처리
        int selectedIndex = index <= 4 ? index : 0;
        // Indices above 4, for example 9, fall back to tab 0. Selecting a tab that is not already
        // selected dispatches onTabSelected to the listener registered above, which is why the
        // listener is added first.
        mTabLayout.getTabAt(selectedIndex).select();

    }

	
	/**
	 * Looks up the header, tab and pager views, starts the frame animation in the hot layout, and
	 * wires the menu and coupon buttons to onClick. It must run before the build methods that use
	 * these fields.
	 */
	private void initView() {
		mViewPager = (SSGViewPager) findViewById(R.id.vp_wallet);
		mTabLayout = (TabLayout) findViewById(R.id.tl_wallet);
		mLlHot = (LinearLayout) findViewById(R.id.ll_hot);
		mImgHot = (ImageView) findViewById(R.id.img_hot);
		
		// circle_ani must be an animation-list drawable, because the background is cast to
		// AnimationDrawable next; any other drawable type would throw ClassCastException.
		mImgHot.setBackgroundResource(R.anim.circle_ani);
		AnimationDrawable frameAnimation = (AnimationDrawable) mImgHot.getBackground();
		// The frame animation starts at once and keeps running; nothing in this class stops it.
		frameAnimation.start();

		mHeaderLayout = (RelativeLayout) findViewById(R.id.rl_header);

		mLogoMain = (ImageView) findViewById(R.id.iv_logo_main);

		mBtnMenu = (ImageButton) findViewById(R.id.btn_menu);
		// The activity itself is the listener, so a tap lands in onClick's btn_menu case.
		mBtnMenu.setOnClickListener(this);

		mBtnCoupon = (ImageButton) findViewById(R.id.btn_coupon);
		// Coupon taps land in onClick's btn_coupon case.
		mBtnCoupon.setOnClickListener(this);

		mIvCouponNew = (ImageView) findViewById(R.id.iv_coupon_new);
		
		mCpnCnt = (TextView) findViewById(R.id.tv_main_cpn_count);
		// Coupon count layout, hidden by layoutOrder(2).
		mLayoutCpn = (LinearLayout) findViewById(R.id.ll_main_cpn);
		mNotiCnt = (TextView) findViewById(R.id.tv_main_noti_count);
		// Notification layout, shown or hidden by onMainNotiCnt and layoutOrder.
		mLayoutNoti = (LinearLayout) findViewById(R.id.ll_main_noti);
	}

	/**
	 * An int parameter keeps this apart from Activity.startActivity(Intent) by overload
	 * resolution. It passes a null bundle, so branches guarded by a bundle != null check copy
	 * nothing.
	 */
	private void startActivity(final int index){
		startActivity(index, null);
	}

	/**
	 * Shows the push-consent dialog at most once. It needs the first stored flag true and the
	 * second false, and returns early otherwise; the third flag records that the dialog was shown.
	 */
	private void onPushAgree(){
		SecurePreferences preferences = AppManager.getPreferece();
		// First preference key: each character loses (index * firstStep) ^ firstMask.
		short firstMask = (short) (PrimarySeed.seed() ^ 0x6169);
		short firstStep = (short) (PrimarySeed.seed() ^ 0xc7b);
		int[] firstCodes = new int["".length()];
		CharCursor firstCursor = new CharCursor("");
		int firstCount = 0;
		while (firstCursor.hasNext()) {
			int ch = firstCursor.next();
			CharCodec codec = CharCodec.of(ch);
			firstCodes[firstCount] = codec.encode(codec.decode(ch) - (firstCount * firstStep ^ firstMask));
			firstCount++;
		}
		// A missing key reads as false through the default, so the method returns.
		if(!preferences.getBoolean(new String(firstCodes, 0, firstCount), false)) return;

		SecurePreferences secondPreferences = AppManager.getPreferece();
		// Second preference key: each character gains secondShift + index.
		short secondShift = (short) (SecondarySeed.seed() ^ 0x123b);
		int[] secondCodes = new int["".length()];
		CharCursor secondCursor = new CharCursor("");
		int secondCount = 0;
		while (secondCursor.hasNext()) {
			int ch = secondCursor.next();
			CharCodec codec = CharCodec.of(ch);
			secondCodes[secondCount] = codec.encode(secondShift + secondCount + codec.decode(ch));
			secondCount++;
		}
		// If this flag is already true the dialog is skipped.
		if(secondPreferences.getBoolean(new String(secondCodes, 0, secondCount), false)) return;

		SecurePreferences thirdPreferences = AppManager.getPreferece();
		// Third key: each character gains thirdShift + index and loses thirdOffset. The resulting
		// key both gates the dialog and is written just below.
		short thirdShift = (short) (PrimarySeed.seed() ^ 0x75e7);
		short thirdOffset = (short) (PrimarySeed.seed() ^ 0x4d3e);
		int[] thirdCodes = new int["".length()];
		CharCursor thirdCursor = new CharCursor("");
		int thirdCount = 0;
		while (thirdCursor.hasNext()) {
			int ch = thirdCursor.next();
			CharCodec codec = CharCodec.of(ch);
			thirdCodes[thirdCount] = codec.encode(thirdShift + thirdCount + codec.decode(ch) - thirdOffset);
			thirdCount++;
		}
		String agreeShownKey = new String(thirdCodes, 0, thirdCount);
		if(!thirdPreferences.getBoolean(agreeShownKey, false)) {
			// Written and committed before the dialog is built, so the flag is stored even if the
			// user dismisses the dialog without pressing either button.
			AppManager.getPreferece().edit().putBoolean(agreeShownKey, true).commit();		// 동의팝업 여러번 호출 방지
			new SSGAlertDialog.Builder(WalletActivity.this)
					.setMessage(R.string.config_text_push_event_agress_des)
					.setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The "later" button decodes its own option value with a running (mask
							// ^ index) offset and sends it with option 4.
							short mask = (short) (DialogSeed.seed() ^ 0xfffffbe9);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int index = 0;
							while (cursor.hasNext()) {
								int ch = cursor.next();
								CharCodec codec = CharCodec.of(ch);
								codes[index] = codec.encode(codec.decode(ch) - (mask ^ index));
								index++;
							}
							// Both buttons call requestChangePushOption with option 4; only the
							// decoded value string differs.
							mWalletFragment.requestChangePushOption(4, new String(codes, 0, index));
						}
					})
					.setPositiveButton(R.string.receive, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The "receive" button's value: each character gains shift + index and
							// loses offset.
							short shift = (short) (OptionSeed.seed() ^ 0xffffd79d);
							short offset = (short) (OptionSeed.seed() ^ 0xffffd85f);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int index = 0;
							while (cursor.hasNext()) {
								int ch = cursor.next();
								CharCodec codec = CharCodec.of(ch);
								codes[index] = codec.encode(shift + index + codec.decode(ch) - offset);
								index++;
							}
							mWalletFragment.requestChangePushOption(4, new String(codes, 0, index));
						}
					}).create().show();
		}
	}

    /**
     * Maps a numeric menu id to a screen. Strings any branch may need are decoded first. Nested
     * ifs then peel off 23101, 23102, 24001 and 230080, each needing a different key set, before a
     * switch handles 23001–23031; its default decodes more strings for an inner switch over
     * 23033–23070. Many ids end in commonAction with an int under typeKey, for example 23005 sends
     * 2. Unknown ids reach a toast.
     */
    private void startActivity(int what, Bundle bundle) {
        // Permission, bundle keys and action shared by the menu entries
        String[] permissions = new String[1];
        // Permission name checked by cases 23006, 23018 and 23063. Offsets are (permissionSeed ^
        // index), so with a key of 3 the first four characters shift by 3, 2, 1 and 0.
        short permissionSeed = (short) (KeySeed.value() ^ 0x130);
        int[] permissionChars = new int["".length()];
        CharCursor permissionCursor = new CharCursor("");
        int permissionLength = 0;
        while (permissionCursor.hasNext()) {
            int codePoint = permissionCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            permissionChars[permissionLength] = codec.fromValue(codec.toValue(codePoint) - (permissionSeed ^ permissionLength));
            permissionLength++;
        }
        String permission = new String(permissionChars, 0, permissionLength);
        // Wrapped in a one-element array because ActivityCompat.requestPermissions takes String[].
        permissions[0] = permission;

        // Bundle key for the page title in the web-page cases. The offset added is KEYS[index mod
        // length] ^ (2 * titleSeed + index), since + binds tighter than ^.
        short titleSeed = (short) (MaskSeed.value() ^ 0xffffc07f);
        int[] titleChars = new int["".length()];
        CharCursor titleCursor = new CharCursor("");
        int titleLength = 0;
        while (titleCursor.hasNext()) {
            int codePoint = titleCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            titleChars[titleLength] = codec.fromValue((KeyTable.values[titleLength % KeyTable.values.length] ^ titleSeed + titleSeed + titleLength) + value);
            titleLength++;
        }
        String titleKey = new String(titleChars, 0, titleLength);

        // Key under which the web-page cases store an empty string; each character loses 2 *
        // tokenSeed + index.
        short tokenSeed = (short) (MaskSeed.value() ^ 0xffffee7b);
        int[] tokenChars = new int["".length()];
        CharCursor tokenCursor = new CharCursor("");
        int tokenLength = 0;
        while (tokenCursor.hasNext()) {
            int codePoint = tokenCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            tokenChars[tokenLength] = codec.fromValue(codec.toValue(codePoint) - (tokenSeed + tokenSeed + tokenLength));
            tokenLength++;
        }
        String tokenKey = new String(tokenChars, 0, tokenLength);

        // Key for the page address in the type 260 and 261 cases; each character gains urlKeySeed
        // + index + urlKeyStep.
        short urlKeySeed = (short) (MaskSeed.value() ^ 0xffffde8c);
        short urlKeyStep = (short) (MaskSeed.value() ^ 0xffffa33f);
        int[] urlKeyChars = new int["".length()];
        CharCursor urlKeyCursor = new CharCursor("");
        int urlKeyLength = 0;
        while (urlKeyCursor.hasNext()) {
            int codePoint = urlKeyCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            urlKeyChars[urlKeyLength] = codec.fromValue(urlKeySeed + urlKeyLength + codec.toValue(codePoint) + urlKeyStep);
            urlKeyLength++;
        }
        String urlKey = new String(urlKeyChars, 0, urlKeyLength);

        // Action launched by many ids; the int stored under typeKey is what varies between them.
        // Each character loses 3 * commonActionSeed + index.
        short commonActionSeed = (short) (ShiftSeed.value() ^ 0xffffe312);
        int[] commonActionChars = new int["".length()];
        CharCursor commonActionCursor = new CharCursor("");
        int commonActionLength = 0;
        while (commonActionCursor.hasNext()) {
            int codePoint = commonActionCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            commonActionChars[commonActionLength] = codec.fromValue(codec.toValue(codePoint) - (commonActionSeed + commonActionSeed + commonActionSeed + commonActionLength));
            commonActionLength++;
        }
        String commonAction = new String(commonActionChars, 0, commonActionLength);

        // Key for the int that distinguishes commonAction launches, such as 260 for a web page
        // with url, token and title, or 261 for the same plus a notice message.
        short typeSeed = (short) (SaltSeed.value() ^ 0xfffff22d);
        int[] typeChars = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int codePoint = typeCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            typeChars[typeLength] = codec.fromValue(typeSeed + typeSeed + typeLength + codec.toValue(codePoint));
            typeLength++;
        }
        String typeKey = new String(typeChars, 0, typeLength);

        // Id 23101 skips every later decode and goes to the final else, so only the shared strings
        // above are built for it.
        if (what != 23101) {
            if (what != 23102) {
                // Decoded here because both the 24001 branch and the 230080 branch copy this key
                // from the incoming bundle. The offset added is (index * paramStep) ^ paramSeed.
                short paramSeed = (short) (KeySeed.value() ^ 0x28f4);
                short paramStep = (short) (KeySeed.value() ^ 0x278e);
                int[] paramChars = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int codePoint = paramCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    paramChars[paramLength] = codec.fromValue((paramLength * paramStep ^ paramSeed) + codec.toValue(codePoint));
                    paramLength++;
                }
                String paramKey = new String(paramChars, 0, paramLength);
                // Id 24001 stops here and takes the type 129 branch near the end.
                if (what != 24001) {
                    // Link key, used by case 23014 inside the switch and by the 230080 branch.
                    // Each character gains 3 * linkSeed + index.
                    short linkSeed = (short) (PadSeed.value() ^ 0xfffffd84);
                    int[] linkChars = new int["".length()];
                    CharCursor linkCursor = new CharCursor("");
                    int linkLength = 0;
                    while (linkCursor.hasNext()) {
                        int codePoint = linkCursor.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        linkChars[linkLength] = codec.fromValue(linkSeed + linkSeed + linkSeed + linkLength + codec.toValue(codePoint));
                        linkLength++;
                    }
                    String linkKey = new String(linkChars, 0, linkLength);
                    // Id 230080 skips the switch and copies known extras into a type 97 launch.
                    if (what != 230080) {
                        // Action shared by cases 23029 and 23030. The offset added is KEYS[index
                        // mod length] ^ (2 * bundleActionSeed + index * bundleActionStep).
                        short bundleActionSeed = (short) (StepSeed.value() ^ 0x6469);
                        short bundleActionStep = (short) (StepSeed.value() ^ 0x2076);
                        int[] bundleActionChars = new int["".length()];
                        CharCursor bundleActionCursor = new CharCursor("");
                        int bundleActionLength = 0;
                        while (bundleActionCursor.hasNext()) {
                            int codePoint = bundleActionCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            int value = codec.toValue(codePoint);
                            bundleActionChars[bundleActionLength] = codec.fromValue((KeyTable.values[bundleActionLength % KeyTable.values.length] ^ bundleActionSeed + bundleActionSeed + bundleActionLength * bundleActionStep) + value);
                            bundleActionLength++;
                        }
                        String bundleAction = new String(bundleActionChars, 0, bundleActionLength);

                        // Key used only by cases 23004, 23023 and 23024; the offset subtracted is
                        // KEYS[index mod length] ^ (tabIndexSeed + index).
                        short tabIndexSeed = (short) (KeySeed.value() ^ 0x234);
                        int[] tabIndexChars = new int["".length()];
                        CharCursor tabIndexCursor = new CharCursor("");
                        int tabIndexLength = 0;
                        while (tabIndexCursor.hasNext()) {
                            int codePoint = tabIndexCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            tabIndexChars[tabIndexLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.values[tabIndexLength % KeyTable.values.length] ^ tabIndexSeed + tabIndexLength));
                            tabIndexLength++;
                        }
                        String tabIndexKey = new String(tabIndexChars, 0, tabIndexLength);

                        // Cases 23001–23031 are handled directly. Anything else, including 23032,
                        // goes to the default block, which decodes further strings and runs a
                        // second switch.
                        switch (what) {
                            // Web-page entry: type 260, a decoded address under urlKey, an empty
                            // token and a localized title. Cases 23002, 23015 and 23019 follow the
                            // same shape with other addresses and titles.
                            case 23001: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 260);
                                extras.putString(urlKey, TabCipher.decodeKeyed("", (short) (MaskSeed.value() ^ 0xffff9aab), (short) (MaskSeed.value() ^ 0xffffe5db)));
                                extras.putString(tokenKey, "");
                                extras.putString(titleKey, getString(R.string.menu_charge));
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23002: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 260);
                                extras.putString(urlKey, ActionCipher.decode("", (short) (PadSeed.value() ^ 0xffffc7a0)));
                                extras.putString(tokenKey, "");
                                extras.putString(titleKey, getString(R.string.menu_change));
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            // Type-only entry: commonAction carries nothing but the int under
                            // typeKey. Cases 23005 (2), 23007 (1), 23008 (6), 23009 (4), 23010
                            // (8), 23016 (32), 23017 (48) and 23020 (131) differ only in that
                            // number.
                            case 23003: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 5);
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            // Uses the one-argument form, so the launched intent carries no
                            // extras.
                            case 23004:
                                new Bundle().putInt(tabIndexKey, 0);
                                startActivityWithData(RouteCipher.decode("", (short) (MaskSeed.value() ^ 0xffffbb0e)));
                                break;
                            case 23005: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 2);
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23006: {
                                // Without the permission, only the request is made and the case
                                // ends. The screen opens later from onRequestPermissionsResult
                                // case 14, which picks between two actions by the grant result.
                                if (!Utils.hasPermission(this, permission)) {
                                    ActivityCompat.requestPermissions(this, permissions, 14);
                                    break;
                                }
                                String cameraAction = IntentCipher.decode("", (short) (ShiftSeed.value() ^ 0xffff99cc));
                                // Started directly, not through startActivityWithData, so this
                                // launch does not go through that helper's
                                // ActivityNotFoundException handling.
                                Intent intent = new Intent(cameraAction);
                                intent.setPackage(getPackageName());
                                startActivity(intent);
                                break;
                            }
                            case 23007: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 1);
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23008: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 6);
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23009: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 4);
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23010: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 8);
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            // Opens a decoded action with no extras.
                            case 23011:
                                startActivityWithData(RouteCipher.decodeKeyed("", (short) (StepSeed.value() ^ 0x7d4e), (short) (StepSeed.value() ^ 0xcda)));
                                break;
                            // Builds the intent by hand with type 273, the same int the coupon
                            // button sends when its preference flag is false.
                            case 23012: {
                                Intent intent = new Intent(commonAction);
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 273);
                                intent.putExtras(extras);
                                intent.setPackage(getPackageName());
                                startActivity(intent);
                                break;
                            }
                            // Forwards the caller's bundle untouched; a null bundle just means no
                            // extras.
                            case 23013:
                                startActivityWithData(PageCipher.decode("", (short) (StepSeed.value() ^ 0x53f5)), bundle);
                                break;
                            // Opens the link stored under linkKey in the caller's bundle. Any
                            // Exception from Utils.openUrl is logged and the case ends quietly.
                            case 23014: {
                                String link = bundle.getString(linkKey);
                                try {
                                    Utils.openUrl(this, link);
                                } catch (Exception e) {
                                    Logger.logThrowable(e);
                                }
                                break;
                            }
                            case 23015: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 260);
                                extras.putString(urlKey, LinkCipher.decodeKeyed("", (short) (StepSeed.value() ^ 0x468a), (short) (StepSeed.value() ^ 0x5e7e)));
                                extras.putString(tokenKey, "");
                                extras.putString(titleKey, getString(R.string.menu_ssg_money_present));
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23016: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 32);
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23017: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 48);
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            // Same permission gate as 23006, but it requests with code 6, so
                            // onRequestPermissionsResult case 6 decides what opens next.
                            case 23018: {
                                if (!Utils.hasPermission(this, permission)) {
                                    ActivityCompat.requestPermissions(this, permissions, 6);
                                    break;
                                }
                                String cameraAction = ScreenCipher.decodeKeyed("", (short) (SaltSeed.value() ^ 0xffffbc81), (short) (SaltSeed.value() ^ 0xffffd202));
                                Intent intent = new Intent(cameraAction);
                                // Adds a decoded int extra with value 1 before launching
                                // in-package.
                                intent.putExtra(ExtraCipher.decodeKeyed("", (short) (BiasSeed.value() ^ 0x7a90), (short) (BiasSeed.value() ^ 0x62ba)), 1);
                                intent.setPackage(getPackageName());
                                startActivity(intent);
                                break;
                            }
                            case 23019: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 260);
                                extras.putString(urlKey, LinkCipher.decode("", (short) (SaltSeed.value() ^ 0xffffa243)));
                                extras.putString(tokenKey, "");
                                extras.putString(titleKey, getString(R.string.menu_coupon));
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23020: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 131);
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            case 23021:
                                startActivityWithData(BundleCipher.decodeKeyed("", (short) (BiasSeed.value() ^ 0x38e7), (short) (BiasSeed.value() ^ 0x5247)));
                                break;
                            // Accepted id that launches nothing.
                            case 23022:
                                break;
                            case 23023:
                                new Bundle().putInt(tabIndexKey, 0);
                                startActivityWithData(ScreenCipher.decode("", (short) (TwistSeed.value() ^ 0xffff934e)));
                                break;
                            case 23024:
                                new Bundle().putInt(tabIndexKey, 0);
                                startActivityWithData(ActionCipher.unpack("", (short) (SaltSeed.value() ^ 0xffffc143)));
                                break;
                            // If the decoded preference flag is false, the register action opens.
                            // If it is true, a stored barcode time decides between a type 149
                            // launch and a screen started for result code 30.
                            case 23025: {
                                if (mPreferences.getBoolean(TabCipher.decodeKeyed("", (short) (PadSeed.value() ^ 0xffffbf44), (short) (PadSeed.value() ^ 0xffffee8d)), false)) {
                                    // Worked case: a stored time of 0 fails the first test and
                                    // goes to the screen below. A stored time later than now makes
                                    // elapsed negative, so it opens commonAction with type 149.
                                    long showBarcodeTime = AppManager.getShowBarcodeTime();
                                    long elapsed = System.currentTimeMillis() - showBarcodeTime;
                                    if (showBarcodeTime != 0L && elapsed <= 0L) {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 149);
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Builds the screen with three int extras under decoded keys
                                    // (2, 5 and 1).
                                    String qrShowAction = ExtraCipher.decode("", (short) (TwistSeed.value() ^ 0xffffa62a));
                                    Intent intent = new Intent(qrShowAction);
                                    intent.putExtra(TabCipher.decode("", (short) (ShiftSeed.value() ^ 0xffffb4f6)), 2);
                                    intent.putExtra(PageCipher.decodeKeyed("", (short) (SaltSeed.value() ^ 0xffffc937), (short) (SaltSeed.value() ^ 0xffffc254)), 5);
                                    intent.putExtra(TabCipher.unpack("", (short) (MaskSeed.value() ^ 0xffffab5f)), 1);
                                    intent.setPackage(getPackageName());
                                    // Result code 30 is handled in onActivityResult, which on
                                    // RESULT_OK launches its own action with the same int 149 used
                                    // just above.
                                    startActivityForResult(intent, 30);
                                    break;
                                }
                                // Reached when the preference flag is false; opens a decoded
                                // action with no extras.
                                String qrRegisterAction = MenuCipher.decodeKeyed("", (short) (StepSeed.value() ^ 0x416a), (short) (StepSeed.value() ^ 0x2e38));
                                Intent intent = new Intent(qrRegisterAction);
                                intent.setPackage(getPackageName());
                                startActivity(intent);
                                break;
                            }
                            case 23026:
                                startActivityWithData(ActionCipher.decode("", (short) (PadSeed.value() ^ 0xffffc0f2)));
                                break;
                            // Logs the stored notice bundle, then forwards it. If
                            // setImportantNotice never ran, the bundle is null and the screen
                            // opens without extras.
                            case 23027: {
                                String logPrefix = IntentCipher.decode("", (short) (PadSeed.value() ^ 0xffff8d8e));
                                Logger.logDebug(logPrefix + importantNoticeBundle);
                                startActivityWithData(RouteCipher.decode("", (short) (ShiftSeed.value() ^ 0xffff9c00)), importantNoticeBundle);
                                break;
                            }
                            // Type 151 with three more decoded extras: one decoded value and two
                            // empty strings.
                            case 23028: {
                                Bundle extras = new Bundle();
                                extras.putInt(typeKey, 151);
                                extras.putString(ExtraCipher.decodeKeyed("", (short) (SaltSeed.value() ^ 0xffffa386), (short) (SaltSeed.value() ^ 0xffffbb6a)),
                                        LinkCipher.decodeKeyed("", (short) (SaltSeed.value() ^ 0xffffe2a4), (short) (SaltSeed.value() ^ 0xffff91bc)));
                                extras.putString(PageCipher.decode("", (short) (SaltSeed.value() ^ 0xffff8653)), "");
                                extras.putString(RouteCipher.decodeKeyed("", (short) (SaltSeed.value() ^ 0xffffcdb7), (short) (SaltSeed.value() ^ 0xffff914d)), "");
                                startActivityWithData(commonAction, extras);
                                break;
                            }
                            // Forwards the caller's bundle to bundleAction; 23030 uses the same
                            // action with a fresh bundle holding one int.
                            case 23029:
                                startActivityWithData(bundleAction, bundle);
                                break;
                            // Puts the int 1 under a decoded key and sends it to bundleAction.
                            case 23030: {
                                Bundle extras = new Bundle();
                                extras.putInt(ScreenCipher.decodeKeyed("", (short) (KeySeed.value() ^ 0x16af), (short) (KeySeed.value() ^ 0x212d)), 1);
                                startActivityWithData(bundleAction, extras);
                                break;
                            }
                            case 23031:
                                // Opens a decoded action with no extras.
                                startActivityWithData(LinkCipher.decode("", (short) (SaltSeed.value() ^ 0xffffb02e)));
                                break;
                            // Decodes three strings shared by the inner cases, even for ids that
                            // end in the toast. Ids 23033–23070 are handled in the inner switch;
                            // any other id, such as 23032 or 23071, shows the toast.
                            default: {
                                // Address shared by cases 23037 and 23067, which open the same
                                // page with different titles. The offset added is (sharedUrlSeed ^
                                // index).
                                short sharedUrlSeed = (short) (BiasSeed.value() ^ 0x1315);
                                int[] sharedUrlChars = new int["".length()];
                                CharCursor sharedUrlCursor = new CharCursor("");
                                int sharedUrlLength = 0;
                                while (sharedUrlCursor.hasNext()) {
                                    int codePoint = sharedUrlCursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    sharedUrlChars[sharedUrlLength] = codec.fromValue((sharedUrlSeed ^ sharedUrlLength) + codec.toValue(codePoint));
                                    sharedUrlLength++;
                                }
                                String sharedUrl = new String(sharedUrlChars, 0, sharedUrlLength);

                                // Notice text attached by the type 261 cases and by 23049 and
                                // 23050; each character loses noticeMessageSeed + index and then
                                // noticeMessageStep.
                                short noticeMessageSeed = (short) (KeySeed.value() ^ 0x361f);
                                short noticeMessageStep = (short) (KeySeed.value() ^ 0x345a);
                                int[] noticeMessageChars = new int["".length()];
                                CharCursor noticeMessageCursor = new CharCursor("");
                                int noticeMessageLength = 0;
                                while (noticeMessageCursor.hasNext()) {
                                    int codePoint = noticeMessageCursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    noticeMessageChars[noticeMessageLength] = codec.fromValue(codec.toValue(codePoint) - (noticeMessageSeed + noticeMessageLength) - noticeMessageStep);
                                    noticeMessageLength++;
                                }
                                String noticeMessage = new String(noticeMessageChars, 0, noticeMessageLength);

                                // Key for the notice text; each character loses noticeKeySeed +
                                // index.
                                short noticeKeySeed = (short) (TwistSeed.value() ^ 0xffffc98c);
                                int[] noticeKeyChars = new int["".length()];
                                CharCursor noticeKeyCursor = new CharCursor("");
                                int noticeKeyLength = 0;
                                while (noticeKeyCursor.hasNext()) {
                                    int codePoint = noticeKeyCursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    noticeKeyChars[noticeKeyLength] = codec.fromValue(codec.toValue(codePoint) - (noticeKeySeed + noticeKeyLength));
                                    noticeKeyLength++;
                                }
                                String noticeKey = new String(noticeKeyChars, 0, noticeKeyLength);

                                switch (what) {
                                    // Type-only launch with 256.
                                    case 23033: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 256);
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Web-page launch whose address comes from
                                    // BundleCipher.decodeKeyed.
                                    case 23034: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        extras.putString(urlKey, BundleCipher.decodeKeyed("", (short) (StepSeed.value() ^ 0x60b5), (short) (StepSeed.value() ^ 0x3478)));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_giftcode));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Web-page launch with the address decoded inline; each
                                    // character gains (urlSeed ^ index).
                                    case 23035: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (StepSeed.value() ^ 0x3dc5);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue((urlSeed ^ urlLength) + codec.toValue(codePoint));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_afficard));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Subtracts KEYS[index mod length] ^ (urlSeed + index) per
                                    // character of the address.
                                    case 23036: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (TwistSeed.value() ^ 0xffffbf3e);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint)
                                                    - (KeyTable.values[urlLength % KeyTable.values.length] ^ urlSeed + urlLength));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_delivery));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Reuses the shared address decoded in the default block, with
                                    // its own title.
                                    case 23037: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        extras.putString(urlKey, sharedUrl);
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_paycon));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Address offset is KEYS[index mod length] ^ (2 * urlSeed +
                                    // index * urlStep), added to each character.
                                    case 23038: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (ShiftSeed.value() ^ 0xffffb87d);
                                        short urlStep = (short) (ShiftSeed.value() ^ 0xffffbe1a);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            int value = codec.toValue(codePoint);
                                            urlChars[urlLength] = codec.fromValue((KeyTable.values[urlLength % KeyTable.values.length] ^ urlSeed + urlSeed + urlLength * urlStep)
                                                    + value);
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_flower));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Adds 3 * urlSeed + index to each character of the address.
                                    case 23039: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (ShiftSeed.value() ^ 0xffffb748);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(urlSeed + urlSeed + urlSeed + urlLength + codec.toValue(codePoint));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_smart_store));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Adds (index * urlStep) ^ urlSeed to each character of the
                                    // address.
                                    case 23040: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (StepSeed.value() ^ 0x694d);
                                        short urlStep = (short) (StepSeed.value() ^ 0x735a);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue((urlLength * urlStep ^ urlSeed) + codec.toValue(codePoint));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_fin_insu));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Adds 2 * urlSeed + index to each character of the address.
                                    case 23041: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (ShiftSeed.value() ^ 0xffff9d75);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(urlSeed + urlSeed + urlLength + codec.toValue(codePoint));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_loan));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Type-only launch with 130.
                                    case 23042: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 130);
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Subtracts 3 * urlSeed + index from each character of the
                                    // address.
                                    case 23043: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (PadSeed.value() ^ 0xffffa18c);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint) - (urlSeed + urlSeed + urlSeed + urlLength));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_assurance));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Type 261: the same url, token and title as type 260, plus
                                    // the shared notice text under noticeKey. Cases 23045, 23046
                                    // and 23047 follow this shape with other addresses and titles.
                                    case 23044: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 261);
                                        short urlSeed = (short) (MaskSeed.value() ^ 0xffffd98b);
                                        short urlStep = (short) (MaskSeed.value() ^ 0xffff8f45);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(urlSeed + urlLength + codec.toValue(codePoint) + urlStep);
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_insurance_samsung));
                                        extras.putString(noticeKey, noticeMessage);
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // The address subtracts 2 * urlSeed + index per character; the
                                    // notice text is attached as in 23044.
                                    case 23045: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 261);
                                        short urlSeed = (short) (StepSeed.value() ^ 0x4032);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint) - (urlSeed + urlSeed + urlLength));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_insurance_db));
                                        extras.putString(noticeKey, noticeMessage);
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // The address adds KEYS[index mod length] ^ (2 * urlSeed +
                                    // index) per character.
                                    case 23046: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 261);
                                        short urlSeed = (short) (SaltSeed.value() ^ 0xffff9bc2);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            int value = codec.toValue(codePoint);
                                            urlChars[urlLength] = codec.fromValue((KeyTable.values[urlLength % KeyTable.values.length] ^ urlSeed + urlSeed + urlLength) + value);
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_insurance_lina));
                                        extras.putString(noticeKey, noticeMessage);
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // The address subtracts (urlSeed ^ index) per character.
                                    case 23047: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 261);
                                        short urlSeed = (short) (TwistSeed.value() ^ 0xfffffae8);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint) - (urlSeed ^ urlLength));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_insurance_ezgoing));
                                        extras.putString(noticeKey, noticeMessage);
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Type 260 whose address gains urlSeed + index and loses
                                    // urlStep per character.
                                    case 23048: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (KeySeed.value() ^ 0x5649);
                                        short urlStep = (short) (KeySeed.value() ^ 0x5007);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(urlSeed + urlLength + codec.toValue(codePoint) - urlStep);
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_non_face_acct));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // The address comes from the caller's bundle under a decoded
                                    // key, defaulting to "" when that key is absent; the title is
                                    // empty and the notice text is attached. This case expects a
                                    // non-null bundle.
                                    case 23049: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short sourceKeySeed = (short) (MaskSeed.value() ^ 0xffff934b);
                                        int[] sourceKeyChars = new int["".length()];
                                        CharCursor sourceKeyCursor = new CharCursor("");
                                        int sourceKeyLength = 0;
                                        while (sourceKeyCursor.hasNext()) {
                                            int codePoint = sourceKeyCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            sourceKeyChars[sourceKeyLength] = codec.fromValue(sourceKeySeed + sourceKeyLength + codec.toValue(codePoint));
                                            sourceKeyLength++;
                                        }
                                        extras.putString(urlKey, bundle.getString(new String(sourceKeyChars, 0, sourceKeyLength), ""));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, "");
                                        extras.putString(noticeKey, noticeMessage);
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Same as 23049 but with type 261 and a different source-key
                                    // decode, (index * sourceKeyStep) ^ sourceKeySeed subtracted.
                                    case 23050: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 261);
                                        short sourceKeySeed = (short) (KeySeed.value() ^ 0x4895);
                                        short sourceKeyStep = (short) (KeySeed.value() ^ 0x34c4);
                                        int[] sourceKeyChars = new int["".length()];
                                        CharCursor sourceKeyCursor = new CharCursor("");
                                        int sourceKeyLength = 0;
                                        while (sourceKeyCursor.hasNext()) {
                                            int codePoint = sourceKeyCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            sourceKeyChars[sourceKeyLength] = codec.fromValue(codec.toValue(codePoint) - (sourceKeyLength * sourceKeyStep ^ sourceKeySeed));
                                            sourceKeyLength++;
                                        }
                                        extras.putString(urlKey, bundle.getString(new String(sourceKeyChars, 0, sourceKeyLength), ""));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, "");
                                        extras.putString(noticeKey, noticeMessage);
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Opens a decoded action with an explicit null bundle, so no
                                    // extras are attached.
                                    case 23051: {
                                        short actionSeed = (short) (BiasSeed.value() ^ 0x7960);
                                        short actionStep = (short) (BiasSeed.value() ^ 0x37f);
                                        int[] actionChars = new int["".length()];
                                        CharCursor actionCursor = new CharCursor("");
                                        int actionLength = 0;
                                        while (actionCursor.hasNext()) {
                                            int codePoint = actionCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            actionChars[actionLength] = codec.fromValue(codec.toValue(codePoint)
                                                    - (KeyTable.values[actionLength % KeyTable.values.length] ^ actionLength * actionStep + actionSeed));
                                            actionLength++;
                                        }
                                        startActivityWithData(new String(actionChars, 0, actionLength), null);
                                        break;
                                    }
                                    // The address subtracts urlSeed + index and adds urlStep back
                                    // per character.
                                    case 23052: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (SaltSeed.value() ^ 0xffffd232);
                                        short urlStep = (short) (SaltSeed.value() ^ 0xffff85a6);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint) - (urlSeed + urlLength) + urlStep);
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_kbank));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Opens a decoded action with no extras; each character loses
                                    // actionSeed + index.
                                    case 23053: {
                                        short actionSeed = (short) (ShiftSeed.value() ^ 0xffffc309);
                                        int[] actionChars = new int["".length()];
                                        CharCursor actionCursor = new CharCursor("");
                                        int actionLength = 0;
                                        while (actionCursor.hasNext()) {
                                            int codePoint = actionCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            actionChars[actionLength] = codec.fromValue(codec.toValue(codePoint) - (actionSeed + actionLength));
                                            actionLength++;
                                        }
                                        startActivityWithData(new String(actionChars, 0, actionLength), null);
                                        break;
                                    }
                                    // This is the entry the coupon button reaches through
                                    // onMenuClick(23054) when its preference flag is true.
                                    case 23054: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (ShiftSeed.value() ^ 0xffffad8a);
                                        short urlStep = (short) (ShiftSeed.value() ^ 0xffff8c04);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint) - (urlSeed + urlLength) - urlStep);
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_adpack));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // The address gains (urlSeed ^ index) per character.
                                    case 23055: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (StepSeed.value() ^ 0x13f2);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue((urlSeed ^ urlLength) + codec.toValue(codePoint));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_self));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23056: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (ShiftSeed.value() ^ 0xffff8c53);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint)
                                                    - (KeyTable.values[urlLength % KeyTable.values.length] ^ urlSeed + urlLength));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_fin_p2p));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    case 23057: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (PadSeed.value() ^ 0xffffb753);
                                        short urlStep = (short) (PadSeed.value() ^ 0xffffeb94);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            int value = codec.toValue(codePoint);
                                            urlChars[urlLength] = codec.fromValue((KeyTable.values[urlLength % KeyTable.values.length] ^ urlSeed + urlSeed + urlLength * urlStep)
                                                    + value);
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_chatbot));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Sends type 2, the same int as outer case 23005, but also
                                    // adds one decoded key and value pair.
                                    case 23058: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 2);
                                        short extraKeySeed = (short) (MaskSeed.value() ^ 0xffffd9d4);
                                        short extraKeyStep = (short) (MaskSeed.value() ^ 0xfffff8f0);
                                        int[] extraKeyChars = new int["".length()];
                                        CharCursor extraKeyCursor = new CharCursor("");
                                        int extraKeyLength = 0;
                                        while (extraKeyCursor.hasNext()) {
                                            int codePoint = extraKeyCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            extraKeyChars[extraKeyLength] = codec.fromValue((extraKeyLength * extraKeyStep ^ extraKeySeed) + codec.toValue(codePoint));
                                            extraKeyLength++;
                                        }
                                        String extraKey = new String(extraKeyChars, 0, extraKeyLength);
                                        short extraValueSeed = (short) (MaskSeed.value() ^ 0xffffc2e4);
                                        int[] extraValueChars = new int["".length()];
                                        CharCursor extraValueCursor = new CharCursor("");
                                        int extraValueLength = 0;
                                        while (extraValueCursor.hasNext()) {
                                            int codePoint = extraValueCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            extraValueChars[extraValueLength] = codec.fromValue(extraValueSeed + extraValueSeed + extraValueSeed + extraValueLength + codec.toValue(codePoint));
                                            extraValueLength++;
                                        }
                                        extras.putString(extraKey, new String(extraValueChars, 0, extraValueLength));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // The address gains 2 * urlSeed + index per character.
                                    case 23059: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (KeySeed.value() ^ 0x2f16);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(urlSeed + urlSeed + urlLength + codec.toValue(codePoint));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_mymoney));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // The address loses 3 * urlSeed + index per character.
                                    case 23060: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (StepSeed.value() ^ 0x5722);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint) - (urlSeed + urlSeed + urlSeed + urlLength));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_saving));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // The address gains urlSeed + index + urlStep per character.
                                    case 23061: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (ShiftSeed.value() ^ 0xffffdd73);
                                        short urlStep = (short) (ShiftSeed.value() ^ 0xffffadc6);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(urlSeed + urlLength + codec.toValue(codePoint) + urlStep);
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_use));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // The address loses 2 * urlSeed + index per character.
                                    case 23062: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (StepSeed.value() ^ 0x1f1c);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint) - (urlSeed + urlSeed + urlLength));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_fin_account));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Requests the permission with code 23 when it is missing, so
                                    // onRequestPermissionsResult case 23 chooses the next screen.
                                    case 23063: {
                                        if (!Utils.hasPermission(this, permission)) {
                                            ActivityCompat.requestPermissions(this, permissions, 23);
                                            break;
                                        }
                                        short actionSeed = (short) (TwistSeed.value() ^ 0xffffb25d);
                                        int[] actionChars = new int["".length()];
                                        CharCursor actionCursor = new CharCursor("");
                                        int actionLength = 0;
                                        while (actionCursor.hasNext()) {
                                            int codePoint = actionCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            int value = codec.toValue(codePoint);
                                            // Adds KEYS[index mod length] ^ (2 * actionSeed +
                                            // index) to each character of the action.
                                            actionChars[actionLength] = codec.fromValue((KeyTable.values[actionLength % KeyTable.values.length] ^ actionSeed + actionSeed + actionLength) + value);
                                            actionLength++;
                                        }
                                        String action = new String(actionChars, 0, actionLength);
                                        Intent intent = new Intent(action);
                                        intent.setPackage(getPackageName());
                                        startActivity(intent);
                                        break;
                                    }
                                    // Uses the wallet fragment's side-bar address when there is
                                    // one; a null or empty value launches nothing.
                                    case 23064:
                                        if (!TextUtils.isEmpty(mWalletFragment.getSideBarUrl())) {
                                            Bundle extras = new Bundle();
                                            extras.putInt(typeKey, 260);
                                            extras.putString(urlKey, mWalletFragment.getSideBarUrl());
                                            extras.putString(tokenKey, "");
                                            extras.putString(titleKey, "");
                                            startActivityWithData(commonAction, extras);
                                        }
                                        break;
                                    // The address subtracts (urlSeed ^ index) per character.
                                    case 23065: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (MaskSeed.value() ^ 0xffffd16d);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(codec.toValue(codePoint) - (urlSeed ^ urlLength));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_ssgmoney_autocharge));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // The address gains urlSeed + index and loses urlStep per
                                    // character.
                                    case 23066: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (SaltSeed.value() ^ 0xfffff812);
                                        short urlStep = (short) (SaltSeed.value() ^ 0xffffa70a);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(urlSeed + urlLength + codec.toValue(codePoint) - urlStep);
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_paper));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Reuses the shared address from the default block with
                                    // another title, as 23037 does.
                                    case 23067: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        extras.putString(urlKey, sharedUrl);
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_paper_main));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // The address gains urlSeed + index per character.
                                    case 23068: {
                                        Bundle extras = new Bundle();
                                        extras.putInt(typeKey, 260);
                                        short urlSeed = (short) (PadSeed.value() ^ 0xfffffc46);
                                        int[] urlChars = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLength = 0;
                                        while (urlCursor.hasNext()) {
                                            int codePoint = urlCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            urlChars[urlLength] = codec.fromValue(urlSeed + urlLength + codec.toValue(codePoint));
                                            urlLength++;
                                        }
                                        extras.putString(urlKey, new String(urlChars, 0, urlLength));
                                        extras.putString(tokenKey, "");
                                        extras.putString(titleKey, getString(R.string.menu_paper_orderlist));
                                        startActivityWithData(commonAction, extras);
                                        break;
                                    }
                                    // Launches a decoded action directly; each character loses
                                    // (index * actionStep) ^ actionSeed.
                                    case 23069: {
                                        short actionSeed = (short) (StepSeed.value() ^ 0x5a6a);
                                        short actionStep = (short) (StepSeed.value() ^ 0x676c);
                                        int[] actionChars = new int["".length()];
                                        CharCursor actionCursor = new CharCursor("");
                                        int actionLength = 0;
                                        while (actionCursor.hasNext()) {
                                            int codePoint = actionCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            actionChars[actionLength] = codec.fromValue(codec.toValue(codePoint) - (actionLength * actionStep ^ actionSeed));
                                            actionLength++;
                                        }
                                        String action = new String(actionChars, 0, actionLength);
                                        Intent intent = new Intent(action);
                                        intent.setPackage(getPackageName());
                                        startActivity(intent);
                                        break;
                                    }
                                    // Launches a decoded action directly; each character loses
                                    // KEYS[index mod length] ^ (index * actionStep + actionSeed).
                                    case 23070: {
                                        short actionSeed = (short) (PadSeed.value() ^ 0xffffdb6a);
                                        short actionStep = (short) (PadSeed.value() ^ 0xffffe5b4);
                                        int[] actionChars = new int["".length()];
                                        CharCursor actionCursor = new CharCursor("");
                                        int actionLength = 0;
                                        while (actionCursor.hasNext()) {
                                            int codePoint = actionCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            actionChars[actionLength] = codec.fromValue(codec.toValue(codePoint)
                                                    - (KeyTable.values[actionLength % KeyTable.values.length] ^ actionLength * actionStep + actionSeed));
                                            actionLength++;
                                        }
                                        String action = new String(actionChars, 0, actionLength);
                                        Intent intent = new Intent(action);
                                        intent.setPackage(getPackageName());
                                        startActivity(intent);
                                        break;
                                    }
                                    // Unknown id fallback. It uses the application context so the
                                    // toast does not depend on this activity's window.
                                    default: {
                                        Application application = getApplication();
                                        short toastSeed = (short) (SaltSeed.value() ^ 0xffff98e7);
                                        short toastStep = (short) (SaltSeed.value() ^ 0xffffedbc);
                                        int[] toastChars = new int["".length()];
                                        CharCursor toastCursor = new CharCursor("");
                                        int toastLength = 0;
                                        while (toastCursor.hasNext()) {
                                            int codePoint = toastCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            toastChars[toastLength] = codec.fromValue(codec.toValue(codePoint) - (toastSeed + toastLength) + toastStep);
                                            toastLength++;
                                        }
                                        String toastPrefix = new String(toastChars, 0, toastLength);
                                        // For example, id 23032 shows the decoded prefix followed
                                        // by "23032" for a short time.
                                        Toast.makeText(application, toastPrefix + what, Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    } else {
                        // Copy the known extras of the incoming bundle
                        Bundle extras = new Bundle();
                        // Id 230080: copies the link, the param value and one more decoded key
                        // from the caller's bundle when present. A null bundle copies nothing, and
                        // the launch still goes ahead with type 97.
                        if (bundle != null && bundle.containsKey(linkKey)) {
                            extras.putString(linkKey, bundle.getString(linkKey));
                        }
                        if (bundle != null && bundle.containsKey(paramKey)) {
                            extras.putString(paramKey, bundle.getString(paramKey));
                        }
                        if (bundle != null) {
                            // The extra key is decoded only when a bundle exists, since nothing
                            // can be copied otherwise.
                            String extraKey = ExtraCipher.decode("", (short) (SaltSeed.value() ^ 0xffffc5b8));
                            if (bundle.containsKey(extraKey)) {
                                extras.putString(extraKey, bundle.getString(extraKey));
                            }
                        }
                        // Type 97 is always set, whatever was copied.
                        extras.putInt(typeKey, 97);
                        startActivityWithData(commonAction, extras);
                    }
                } else {
                    // Id 24001: type 129, plus a decoded extra and the param value copied from the
                    // bundle when they exist.
                    Bundle extras = new Bundle();
                    extras.putInt(typeKey, 129);
                    if (bundle != null) {
                        String extraKey = TabCipher.decode("", (short) (PadSeed.value() ^ 0xffff9ad0));
                        if (bundle.containsKey(extraKey)) {
                            extras.putString(extraKey, bundle.getString(extraKey));
                        }
                    }
                    if (bundle != null && bundle.containsKey(paramKey)) {
                        extras.putString(paramKey, bundle.getString(paramKey));
                    }
                    startActivityWithData(commonAction, extras);
                }
            } else {
                // Id 23102: web page with a decoded address and the phone charge title.
                Bundle extras = new Bundle();
                extras.putInt(typeKey, 260);
                extras.putString(urlKey, PageCipher.decodeKeyed("", (short) (PadSeed.value() ^ 0xffff9a00), (short) (PadSeed.value() ^ 0xfffffe3b)));
                extras.putString(tokenKey, "");
                extras.putString(titleKey, getString(R.string.menu_ssgmoney_charge_phone));
                startActivityWithData(commonAction, extras);
            }
        } else {
            // Id 23101: web page with a decoded address and the charge title; only the shared
            // strings were decoded for it.
            Bundle extras = new Bundle();
            extras.putInt(typeKey, 260);
            extras.putString(urlKey, TabCipher.unpack("", (short) (MaskSeed.value() ^ 0xfffff432)));
            extras.putString(tokenKey, "");
            extras.putString(titleKey, getString(R.string.menu_ssgmoney_charge));
            startActivityWithData(commonAction, extras);
        }
    }

    public String getSelectedSeq() {
        return mSelectedSeq;
    }

    public String getSelectedType() {
        return mSelectedType;
    }

    public void CreateThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CallTamper1();

            }
        }).start();
    }

    public void CallTamper1() {
    }

    /**
     * Returns the adapter's page for a tab index 0 to 4. buildWalletFragment uses it to fill the
     * five fragment fields, so it depends on mPagerAdapter already being set.
     */
    public Fragment getFragment(int tabIndex) {
        return mPagerAdapter.getItem(tabIndex);
    }

    /**
     * Routes results. Codes 44, 47 and 62 go straight to the RESULT_OK check at the end and then
     * to mWalletFragment. Every other code passes through the switch, which launches a follow-up
     * screen, hands off to the card fragment, reruns onStart, or breaks to that same forwarding.
     * Unlisted codes, such as 60001 from onItemClick, return with no effect.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The action and key below are decoded only for codes that may need them.
        if (requestCode != 44 && requestCode != 47 && requestCode != 62) {
            // decode the obfuscated target action and extra key
            short actionSeed = (short) (textcodec.KeySeed.get() ^ 0xffff9f8d);
            // Action for the follow-up launches. Each character gains KEYS[index mod length] ^ (2
            // * actionSeed + index * actionStep).
            short actionStep = (short) (textcodec.KeySeed.get() ^ 0xffff8a7c);
            int[] actionChars = new int["".length()];
            CodePointReader actionReader = new CodePointReader("");
            int actionLength = 0;
            while (actionReader.hasNext()) {
                int codePoint = actionReader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                int index = codec.toIndex(codePoint);
                actionChars[actionLength] = codec.fromIndex((textcodec.KeyTable.values[actionLength % textcodec.KeyTable.values.length] ^ actionSeed + actionSeed + actionLength * actionStep) + index);
                actionLength++;
            }
            String targetAction = new String(actionChars, 0, actionLength);
            // Key for the int placed in each follow-up bundle; each character loses KEYS[index mod
            // length] ^ (keySeed + index).
            short keySeed = (short) (textcodec.MaskSeed.get() ^ 0xffff96d6);
            int[] keyChars = new int["".length()];
            CodePointReader keyReader = new CodePointReader("");
            int keyLength = 0;
            while (keyReader.hasNext()) {
                int codePoint = keyReader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                keyChars[keyLength] = codec.fromIndex(codec.toIndex(codePoint) - (textcodec.KeyTable.values[keyLength % textcodec.KeyTable.values.length] ^ keySeed + keyLength));
                keyLength++;
            }
            String extraKey = new String(keyChars, 0, keyLength);
            // A non-OK result ends each launching case at once.
            switch(requestCode) {
                // Code 23: on success, launches targetAction with the int 2.
                case 23:
                    if(resultCode != RESULT_OK) return;
                    Bundle cardData = new Bundle();
                    cardData.putInt(extraKey, 2);
                    startActivityWithData(targetAction, cardData);
                    return;
                // These codes break out of the switch to the shared end, which forwards successful
                // results to mWalletFragment.
                case 24:
                case 25:
                case 26:
                case 27:
                case 36:
                case 52:
                case 53:
                case 54:
                case 56:
                case 57:
                    break;
                // Pairs with menu case 23025's startActivityForResult: success launches
                // targetAction with 149.
                case 30:
                    if(resultCode != RESULT_OK) return;
                    Bundle giftCardData = new Bundle();
                    giftCardData.putInt(extraKey, 149);
                    startActivityWithData(targetAction, giftCardData);
                    return;
                // Successful card-related results are passed to mSsgCardFragment with the original
                // code and data.
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                    if(resultCode != RESULT_OK) return;
                    mSsgCardFragment.callOnActivityResult(requestCode, resultCode, data);
                    return;
                // Reruns onStart directly, whatever the result code, so its restart task is posted
                // again and mWalletFragment.onRestart runs.
                case 37:
                    onStart();
                    return;
                // Like code 23 but it also adds one decoded string extra.
                case 55:
                    if(resultCode != RESULT_OK) return;
                    Bundle giftCardChangeData = new Bundle();
                    giftCardChangeData.putInt(extraKey, 2);
                    // Extra name: each character gains (nameSeed ^ index).
                    short nameSeed = (short) (textcodec.KeySeed.get() ^ 0xffff8a32);
                    int[] nameChars = new int["".length()];
                    CodePointReader nameReader = new CodePointReader("");
                    int nameLength = 0;
                    while (nameReader.hasNext()) {
                        int codePoint = nameReader.next();
                        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                        nameChars[nameLength] = codec.fromIndex((nameSeed ^ nameLength) + codec.toIndex(codePoint));
                        nameLength++;
                    }
                    String extraName = new String(nameChars, 0, nameLength);
                    // Extra value: each character loses valueSeed + index and then valueShift.
                    short valueSeed = (short) (textcodec.ShiftSeed.get() ^ 0x5764);
                    short valueShift = (short) (textcodec.ShiftSeed.get() ^ 0x41a3);
                    int[] valueChars = new int["".length()];
                    CodePointReader valueReader = new CodePointReader("");
                    int valueLength = 0;
                    while (valueReader.hasNext()) {
                        int codePoint = valueReader.next();
                        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                        valueChars[valueLength] = codec.fromIndex(codec.toIndex(codePoint) - (valueSeed + valueLength) - valueShift);
                        valueLength++;
                    }
                    giftCardChangeData.putString(extraName, new String(valueChars, 0, valueLength));
                    startActivityWithData(targetAction, giftCardChangeData);
                    return;
                // Codes with no case are dropped here, so they never reach the wallet fragment.
                default:
                    return;
            }
        }
        // Reached by 44, 47, 62 and the break codes; only RESULT_OK is forwarded.
        if(resultCode != RESULT_OK) return;
        mWalletFragment.callOnActivityResult(requestCode, resultCode, data);

    }

    /**
     * Convenience form that launches an action with no extras.
     */
    private void startActivityWithData(String activity) {
        startActivityWithData(activity, null);
    }

    /**
     * Builds an implicit intent for the action and restricts it to this app's package, so only
     * this app's activities can resolve it.
     */
    private void startActivityWithData(String activity, Bundle targetBundle) {
        Intent intent = new Intent(activity);
        // An empty bundle is not attached, so the target sees no extras at all rather than an
        // empty set.
        if(targetBundle != null && !targetBundle.isEmpty()) intent.putExtras(targetBundle);
        try {
            // setPackage sits inside the try together with startActivity, so both run under the
            // same catch.
            intent.setPackage(this.getPackageName());
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A menu entry whose action no activity handles only writes a debug log; the user sees
            // nothing happen.
            Logger.logDebug(e.getMessage());
        }
    }

    /**
     * Does not call the base implementation, so the back key does not finish the activity here;
     * mWalletFragment decides what happens.
     */
    public void onBackPressed() {
        mWalletFragment.callOnBackPressed();
    }

    /**
     * Handles taps on the header buttons: the coupon button picks one of two screens by a
     * preference flag, and the menu button opens the side menu.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_coupon:

                // Preference key: each character loses prefSeed + index.
                short prefSeed = (short) (textcodec.ShiftSeed.get() ^ 0x4b69);
                int[] prefChars = new int["".length()];
                CodePointReader prefReader = new CodePointReader("");
                int prefLength = 0;
                while (prefReader.hasNext()) {
                    int codePoint = prefReader.next();
                    GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                    prefChars[prefLength] = codec.fromIndex(codec.toIndex(codePoint) - (prefSeed + prefLength));
                    prefLength++;
                }
                // A missing key reads as false, so users without the flag get the screen built
                // here, with type 273.
                if(!mPreferences.getBoolean(new String(prefChars, 0, prefLength), false)) {
                    // Action for that screen: each character loses actionSeed + index and gains
                    // actionShift.
                    short actionSeed = (short) (textcodec.ShiftSeed.get() ^ 0x38d9);
                    short actionShift = (short) (textcodec.ShiftSeed.get() ^ 0x58c4);
                    int[] actionChars = new int["".length()];
                    CodePointReader actionReader = new CodePointReader("");
                    int actionLength = 0;
                    while (actionReader.hasNext()) {
                        int codePoint = actionReader.next();
                        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                        actionChars[actionLength] = codec.fromIndex(codec.toIndex(codePoint) - (actionSeed + actionLength) + actionShift);
                        actionLength++;
                    }
                    Intent intent = new Intent(new String(actionChars, 0, actionLength));
                    Bundle bundle = new Bundle();
                    // Key for the 273 int; each character loses KEYS[index mod length] ^ (index *
                    // keyStep + keyOffset).
                    short keyOffset = (short) (OffsetSeed.get() ^ 0x729);
                    short keyStep = (short) (OffsetSeed.get() ^ 0x6abc);
                    int[] keyChars = new int["".length()];
                    CodePointReader keyReader = new CodePointReader("");
                    int keyLength = 0;
                    while (keyReader.hasNext()) {
                        int codePoint = keyReader.next();
                        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                        keyChars[keyLength] = codec.fromIndex(codec.toIndex(codePoint) - (textcodec.KeyTable.values[keyLength % textcodec.KeyTable.values.length] ^ keyLength * keyStep + keyOffset));
                        keyLength++;
                    }
                    // Same int 273 that menu case 23012 sends with commonAction.
                    bundle.putInt(new String(keyChars, 0, keyLength), 273);
                    intent.putExtras(bundle);
                    // Restricted to this package like the other launches; it is started directly
                    // rather than through startActivityWithData.
                    intent.setPackage(this.getPackageName());
                    startActivity(intent);
                } else {
                    // With the flag set, this goes through onMenuClick to startActivity(23054),
                    // the type 260 web page in the inner switch.
                    onMenuClick(23054);
                }

                break;
            case R.id.btn_menu:
                // Same path as a menu-open call from a fragment, including the ad call at its end.
                onClickOpenMenuButton();
                break;
        }
    }

    /**
     * Sets the header look for a state index. 0 shows the logo with dark icons; 1 and 2 hide the
     * logo and switch to the light icon set.
     */
    public void layoutVisible(int tabIndex){
        switch (tabIndex){
            case 0:
                mLogoMain.setVisibility(View.VISIBLE);
                mBtnMenu.setImageResource(R.drawable.img_menu);
                mBtnCoupon.setImageResource(R.drawable.btn_coupon);
                break;
            // State 1 applies only while the wallet tab, position 2, is selected; otherwise the
            // header is left as it was.
            case 1:
                if(mTabLayout.getSelectedTabPosition() != 2) {
                    return;
                }
                mLogoMain.setVisibility(View.GONE);
                mBtnMenu.setImageResource(R.drawable.img_menu_w);
                mBtnCoupon.setImageResource(R.drawable.btn_coupon_w);
                break;
            // State 2 applies whatever tab is selected.
            case 2:
                mLogoMain.setVisibility(View.GONE);
                mBtnMenu.setImageResource(R.drawable.img_menu_w);
                mBtnCoupon.setImageResource(R.drawable.btn_coupon_w);
                break;
        }

    }
    /**
     * Rearranges view stacking and interactivity for a state index. Each bringToFront moves a view
     * to the top among its siblings, so the last call in a sequence ends up on top.
     */
    public void layoutOrder(int tabIndex){
        switch (tabIndex){
            // State 0: pager first, then header, tabs and hot layout, so the hot layout ends up on
            // top; paging is on.
            case 0:

                mViewPager.bringToFront();
                mHeaderLayout.bringToFront();
                mTabLayout.bringToFront();
                mLlHot.bringToFront();
                mViewPager.setPagingEnabled(true);

                break;
            // Only while the wallet tab is selected: the header ends on top, the coupon and menu
            // buttons come back, paging turns off, and the notification layout follows notiCount.
            case 1:
                if (mTabLayout.getSelectedTabPosition() == 2) {
                    mTabLayout.bringToFront();
                    mLlHot.bringToFront();
                    mViewPager.bringToFront();
                    mHeaderLayout.bringToFront();
                    mBtnCoupon.setVisibility(View.VISIBLE);
                    mBtnMenu.setEnabled(true);
                    mViewPager.setPagingEnabled(false);
                    // Uses the count stored by onMainNotiCnt, so a count of 0 keeps the layout
                    // hidden after the restore.
                    if (notiCount == 0) {
                        mLayoutNoti.setVisibility(View.GONE);
                    } else {
                        mLayoutNoti.setVisibility(View.VISIBLE);
                    }
                }

                break;
            // State 2 hides the coupon and notification layouts and the coupon button, disables
            // the menu button and turns paging off, with no tab check.
            case 2:
                mLayoutCpn.setVisibility(View.GONE);
                mLayoutNoti.setVisibility(View.GONE);
                mBtnCoupon.setVisibility(View.GONE);
                mBtnMenu.setEnabled(false);
                mViewPager.setPagingEnabled(false);
                break;
        }

    }



    /**
     * Menu callback without data; ends in startActivity(menuId, null).
     */
    @Override
    public void onClickMenu(int menuId) {
        startActivity(menuId);
    }

    /**
     * Menu callback with data; the bundle reaches the cases that read or forward it, such as
     * 23013, 23014, 23029, 23049 and 23050.
     */
    @Override
    public void onClickMenuAndData(int menuId, Bundle targetBundle) {
        startActivity(menuId, targetBundle);
    }

    @Override
    public void onClickOpenNotiButton() {
    }

    /**
     * Opens the sliding menu and tells the menu fragment it has opened; the null check covers a
     * call before buildSlidingMenu.
     */
    @Override
    public void onClickOpenMenuButton() {
        if(mMenu != null) {
            mMenu.showMenu();
            mMenuFragment.onOpen();
        }

		// Runs even when mMenu is null, so the ad call does not depend on the menu opening.
		mWalletFragment.callbuzzvilAds();
    }

    /**
     * Runs for configuration changes the activity handles itself; it logs a decoded message and
     * recomputes the sliding menu offset for the new screen width.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each message character loses (index * messageStep) ^ messageSeed.
        short messageSeed = (short) (textcodec.StepSeed.get() ^ 0xffffaa26);
        short messageStep = (short) (textcodec.StepSeed.get() ^ 0xfffffdf6);
        int[] messageChars = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            messageChars[messageLength] = codec.fromIndex(codec.toIndex(codePoint) - (messageLength * messageStep ^ messageSeed));
            messageLength++;
        }
    	Logger.logDebug(new String(messageChars, 0, messageLength));
        // Recomputes the 12% behind offset from the current display width.
        buildSlidingMenu();
    }

	/**
	 * Matches an action name against a chain of decoded names and launches a matching screen. The
	 * first name sends targetAction with 129. Names 2 to 5 fall through to a final launch with 81.
	 * Name 6 opens its own action, name 7 builds a web address and starts for result, names 8 and
	 * 9 send 97, name 10 sends 132 and name 11 sends 133. Any other action launches nothing.
	 */
	@Override
	public void onItemClick(String action, Bundle bundle) {
		// Action names and extra keys are decoded at runtime.
		short key = (short) (CodeSeed.value() ^ 0x1b0e);
		// First name: each character gains key + index and loses salt.
		short salt = (short) (CodeSeed.value() ^ 0x1a96);
		int[] codes = new int["".length()];
		stringcodec.CodePointReader reader = new stringcodec.CodePointReader("");
		int n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			codes[n] = codec.fromValue(key + n + codec.toValue(cp) - salt);
			n++;
		}
		// Computed before the other decodes, because the first branch only needs this flag plus
		// the two strings below.
		boolean matchesFirst = action.equals(new String(codes, 0, n));

		// Key for the int extra put on targetAction launches; each character loses (key ^ index).
		key = (short) (stringcodec.KeySeed.value() ^ 0xfffff9fa);
		codes = new int["".length()];
		reader = new stringcodec.CodePointReader("");
		n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			codes[n] = codec.fromValue(codec.toValue(cp) - (key ^ n));
			n++;
		}
		String extraKey = new String(codes, 0, n);

		// Shared action for the 129, 132, 133, 97 and 81 launches. Each character gains KEYS[index
		// mod length] ^ (2 * key + index).
		key = (short) (CodeSeed.value() ^ 0x7bc4);
		codes = new int["".length()];
		reader = new stringcodec.CodePointReader("");
		n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			int value = codec.toValue(cp);
			codes[n] = codec.fromValue((stringcodec.KeyTable.KEYS[n % stringcodec.KeyTable.KEYS.length] ^ key + key + n) + value);
			n++;
		}
		String targetAction = new String(codes, 0, n);

		// A match on the first name launches targetAction with 129 and the caller's bundle.
		if (matchesFirst) {
			Intent intent = new Intent();
			intent = new Intent(targetAction);
			intent.putExtra(extraKey, 129);
			// putExtras runs after putExtra, so a bundle entry under the same extraKey would
			// replace the 129.
			intent.putExtras(bundle);
			intent.setPackage(getPackageName());
			startActivity(intent);
		} else {
			// Second name; each character loses 2 * key + index. A match here, or on names 3 to 5
			// below, skips every nested block and ends in the 81 launch.
			key = (short) (stringcodec.MaskSeed.value() ^ 0xffffc130);
			codes = new int["".length()];
			reader = new stringcodec.CodePointReader("");
			n = 0;
			while (reader.hasNext()) {
				int cp = reader.next();
				CharCodec codec = CharCodec.of(cp);
				codes[n] = codec.fromValue(codec.toValue(cp) - (key + key + n));
				n++;
			}
			if (!action.equals(new String(codes, 0, n))) {
				// Third name: each character gains key + index + salt.
				key = (short) (stringcodec.ShiftSeed.value() ^ 0x2ae0);
				salt = (short) (stringcodec.ShiftSeed.value() ^ 0x6de3);
				codes = new int["".length()];
				reader = new stringcodec.CodePointReader("");
				n = 0;
				while (reader.hasNext()) {
					int cp = reader.next();
					CharCodec codec = CharCodec.of(cp);
					codes[n] = codec.fromValue(key + n + codec.toValue(cp) + salt);
					n++;
				}
				if (!action.equals(new String(codes, 0, n))) {
					// Fourth name: each character loses 3 * key + index.
					key = (short) (stringcodec.OffsetSeed.value() ^ 0xffff927a);
					codes = new int["".length()];
					reader = new stringcodec.CodePointReader("");
					n = 0;
					while (reader.hasNext()) {
						int cp = reader.next();
						CharCodec codec = CharCodec.of(cp);
						codes[n] = codec.fromValue(codec.toValue(cp) - (key + key + key + n));
						n++;
					}
					if (!action.equals(new String(codes, 0, n))) {
						// Fifth name: each character gains 2 * key + index.
						key = (short) (stringcodec.ShiftSeed.value() ^ 0x2cdd);
						codes = new int["".length()];
						reader = new stringcodec.CodePointReader("");
						n = 0;
						while (reader.hasNext()) {
							int cp = reader.next();
							CharCodec codec = CharCodec.of(cp);
							codes[n] = codec.fromValue(key + key + n + codec.toValue(cp));
							n++;
						}
						if (!action.equals(new String(codes, 0, n))) {
							// Sixth name, compared by (index * salt) ^ key added per character.
							key = (short) (stringcodec.MaskSeed.value() ^ 0xffffedad);
							salt = (short) (stringcodec.MaskSeed.value() ^ 0xfffff05f);
							codes = new int["".length()];
							reader = new stringcodec.CodePointReader("");
							n = 0;
							while (reader.hasNext()) {
								int cp = reader.next();
								CharCodec codec = CharCodec.of(cp);
								codes[n] = codec.fromValue((n * salt ^ key) + codec.toValue(cp));
								n++;
							}
							// A match opens a separately decoded action with only the caller's
							// bundle as extras and returns.
							if (action.equals(new String(codes, 0, n))) {
								Intent intent = new Intent();
								// That action's characters each gain 3 * key + index.
								key = (short) (stringcodec.KeySeed.value() ^ 0xffffd23d);
								codes = new int["".length()];
								reader = new stringcodec.CodePointReader("");
								n = 0;
								while (reader.hasNext()) {
									int cp = reader.next();
									CharCodec codec = CharCodec.of(cp);
									codes[n] = codec.fromValue(key + key + key + n + codec.toValue(cp));
									n++;
								}
								intent = new Intent(new String(codes, 0, n));
								intent.putExtras(bundle);
								intent.setPackage(getPackageName());
								startActivity(intent);
								return;
							}

							// Seventh name: each character gains KEYS[index mod length] ^ (2 * key
							// + index * salt).
							key = (short) (stringcodec.MaskSeed.value() ^ 0xfffffd7e);
							salt = (short) (stringcodec.MaskSeed.value() ^ 0xffffafeb);
							codes = new int["".length()];
							reader = new stringcodec.CodePointReader("");
							n = 0;
							while (reader.hasNext()) {
								int cp = reader.next();
								CharCodec codec = CharCodec.of(cp);
								int value = codec.toValue(cp);
								codes[n] = codec.fromValue((stringcodec.KeyTable.KEYS[n % stringcodec.KeyTable.KEYS.length] ^ key + key + n * salt) + value);
								n++;
							}
							// A match turns the bundle into a detail-page request: a decoded
							// address prefix plus a value from the bundle, and a localized title,
							// started for result 60001.
							if (action.equals(new String(codes, 0, n))) {
								String urlParam = BreakdownDetail.INTENT_PARAM_URL;
								key = (short) (stringcodec.ShiftSeed.value() ^ 0x54e);
								codes = new int["".length()];
								reader = new stringcodec.CodePointReader("");
								n = 0;
								while (reader.hasNext()) {
									int cp = reader.next();
									CharCodec codec = CharCodec.of(cp);
									// Address prefix: each character loses KEYS[index mod length]
									// ^ (key + index).
									codes[n] = codec.fromValue(codec.toValue(cp) - (stringcodec.KeyTable.KEYS[n % stringcodec.KeyTable.KEYS.length] ^ key + n));
									n++;
								}
								StringBuilder url = new StringBuilder(new String(codes, 0, n));
								key = (short) (stringcodec.SaltSeed.value() ^ 0xffff9845);
								codes = new int["".length()];
								reader = new stringcodec.CodePointReader("");
								n = 0;
								while (reader.hasNext()) {
									int cp = reader.next();
									CharCodec codec = CharCodec.of(cp);
									// Key of the bundle value appended to the prefix; each
									// character gains (key ^ index).
									codes[n] = codec.fromValue((key ^ n) + codec.toValue(cp));
									n++;
								}
								// Writes into the caller's bundle, so the caller sees the new
								// entries. If the bundle lacks the key, getString returns null and
								// append adds the four characters "null".
								bundle.putString(urlParam, url.append(bundle.getString(new String(codes, 0, n))).toString());
								// Title shown by the detail page, taken from
								// menu_use_history_detail.
								bundle.putString(BreakdownDetail.INTENT_PARAM_TITLE, getString(R.string.menu_use_history_detail));
								key = (short) (stringcodec.OffsetSeed.value() ^ 0xfffffe8b);
								salt = (short) (stringcodec.OffsetSeed.value() ^ 0xffff95c4);
								codes = new int["".length()];
								reader = new stringcodec.CodePointReader("");
								n = 0;
								while (reader.hasNext()) {
									int cp = reader.next();
									CharCodec codec = CharCodec.of(cp);
									// Target action: each character loses key + index and then
									// salt.
									codes[n] = codec.fromValue(codec.toValue(cp) - (key + n) - salt);
									n++;
								}
								Intent intent = new Intent(new String(codes, 0, n));
								intent.putExtras(bundle);
								intent.setPackage(getPackageName());
								// 60001 equals REQUEST_PAY_SUCCESS, and onActivityResult's default
								// case drops it.
								startActivityForResult(intent, 60001);
								return;
							}

							// Eighth name: each character loses key + index. A match, or a match
							// on the ninth name, skips to the 97 launch.
							key = (short) (stringcodec.ShiftSeed.value() ^ 0x7325);
							codes = new int["".length()];
							reader = new stringcodec.CodePointReader("");
							n = 0;
							while (reader.hasNext()) {
								int cp = reader.next();
								CharCodec codec = CharCodec.of(cp);
								codes[n] = codec.fromValue(codec.toValue(cp) - (key + n));
								n++;
							}
							if (!action.equals(new String(codes, 0, n))) {
								// Ninth name: each character loses key + index and gains salt.
								key = (short) (stringcodec.ShiftSeed.value() ^ 0xff1);
								salt = (short) (stringcodec.ShiftSeed.value() ^ 0xe64);
								codes = new int["".length()];
								reader = new stringcodec.CodePointReader("");
								n = 0;
								while (reader.hasNext()) {
									int cp = reader.next();
									CharCodec codec = CharCodec.of(cp);
									codes[n] = codec.fromValue(codec.toValue(cp) - (key + n) + salt);
									n++;
								}
								if (!action.equals(new String(codes, 0, n))) {
									// Tenth name: each character loses KEYS[index mod length] ^
									// (index * salt + key).
									key = (short) (stringcodec.SaltSeed.value() ^ 0xffffc0a4);
									salt = (short) (stringcodec.SaltSeed.value() ^ 0xffffcf6c);
									codes = new int["".length()];
									reader = new stringcodec.CodePointReader("");
									n = 0;
									while (reader.hasNext()) {
										int cp = reader.next();
										CharCodec codec = CharCodec.of(cp);
										codes[n] = codec.fromValue(codec.toValue(cp) - (stringcodec.KeyTable.KEYS[n % stringcodec.KeyTable.KEYS.length] ^ n * salt + key));
										n++;
									}
									// A match launches targetAction with 132 and the bundle.
									if (new String(codes, 0, n).equals(action)) {
										Intent intent = new Intent();
										intent = new Intent(targetAction);
										intent.putExtra(extraKey, 132);
										intent.putExtras(bundle);
										intent.setPackage(getPackageName());
										startActivity(intent);
										return;
									}

									key = (short) (stringcodec.MaskSeed.value() ^ 0xfffffc94);
									salt = (short) (stringcodec.MaskSeed.value() ^ 0xffff8764);
									codes = new int["".length()];
									reader = new stringcodec.CodePointReader("");
									n = 0;
									while (reader.hasNext()) {
										int cp = reader.next();
										CharCodec codec = CharCodec.of(cp);
										// Eleventh name: each character loses (index * salt) ^
										// key.
										codes[n] = codec.fromValue(codec.toValue(cp) - (n * salt ^ key));
										n++;
									}
									// A match launches targetAction with 133.
									if (new String(codes, 0, n).equals(action)) {
										Intent intent = new Intent();
										intent = new Intent(targetAction);
										intent.putExtra(extraKey, 133);
										intent.putExtras(bundle);
										intent.setPackage(getPackageName());
										startActivity(intent);
									}
									// Returns whether or not the eleventh name matched, so an
									// unknown action launches nothing.
									return;
								}
							}

							// Shared launch for the eighth and ninth names: targetAction with 97.
							Intent intent = new Intent();
							intent = new Intent(targetAction);
							intent.putExtra(extraKey, 97);
							intent.putExtras(bundle);
							intent.setPackage(getPackageName());
							startActivity(intent);
							return;
						}
					}
				}
			}

			// Shared launch for names 2 to 5: targetAction with 81.
			Intent intent = new Intent();
			intent = new Intent(targetAction);
			intent.putExtra(extraKey, 81);
			intent.putExtras(bundle);
			intent.setPackage(getPackageName());
			startActivity(intent);
		}
	}

	/**
	 * Logs a decoded prefix with the count and stores it in couponCount; no view changes here.
	 */
	public void onMainCpnCnt(int count) {
		short key = (short) (TweakSeed.value() ^ 0xffffcd7c);
		int[] codes = new int["".length()];
		stringcodec.CodePointReader reader = new stringcodec.CodePointReader("");
		int n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			// Each prefix character gains key + index.
			codes[n] = codec.fromValue(key + n + codec.toValue(cp));
			n++;
		}
		Logger.logDebug(new String(codes, 0, n) + count);
		couponCount = count;
	}

	/**
	 * Logs a decoded prefix with the count, stores it for layoutOrder, and shows or hides the
	 * notification badge layout.
	 */
	public void onMainNotiCnt(int count) {
		short key = (short) (stringcodec.MaskSeed.value() ^ 0xffffa0be);
		short salt = (short) (stringcodec.MaskSeed.value() ^ 0xffffbd30);
		int[] codes = new int["".length()];
		stringcodec.CodePointReader reader = new stringcodec.CodePointReader("");
		int n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			// Each prefix character gains key + index and loses salt.
			codes[n] = codec.fromValue(key + n + codec.toValue(cp) - salt);
			n++;
		}
		Logger.logDebug(new String(codes, 0, n) + count);
		notiCount = count;
		// A count of 0 hides the layout and leaves the old text in place; any other count shows
		// it, so 5 displays "5".
		if (count == 0) {
			mLayoutNoti.setVisibility(View.GONE);
		} else {
			mLayoutNoti.setVisibility(View.VISIBLE);
			mNotiCnt.setText("" + count);
		}
	}

	/**
	 * Side-menu callback; same path as onClickMenu, ending in startActivity(resourceId, null).
	 */
	@Override
	public void onMenuClick(int resourceId) {
		startActivity(resourceId);
	}

    /**
     * Keeps one notice from the given bundle for menu case 23027. The parcelable is read under a
     * decoded key and placed in a fresh bundle under the same key, replacing any earlier one.
     */
    @Override
    public void setImportantNotice(Bundle bundle) {
        short key = (short) (SeededRandom.seed() ^ 0xffff85e1);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Each key character loses key + index.
            codes[length] = codec.fromCode(codec.toCode(ch) - (key + length));
            length++;
        }
        String noticeKey = new String(codes, 0, length);
        // Returns null when the key is missing, and the new bundle then holds a null value under
        // the key.
        ImportantNoticeModel data = bundle.getParcelable(noticeKey);
        importantNoticeBundle = new Bundle();
        importantNoticeBundle.putParcelable(noticeKey, data);
    }

    /**
     * Codes 4, 19 and 25 belong to the wallet fragment and are passed on. Codes 6, 14 and 23 come
     * from startActivity cases 23018, 23006 and 23063; each opens one of two in-package actions
     * depending on the first result. Other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Forwarded unchanged with the original arrays.
            case 4:
                mWalletFragment.callRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

            case 6: {
                // PERMISSION_GRANTED is 0, so a non-zero first result means denied. An empty
                // results array, which happens when the request is cancelled, takes the else
                // branch together with grants.
                if (grantResults.length > 0 && grantResults[0] != 0) {
                    // Each action character loses 3 * key + index.
                    short key = (short) (RandomSource.seed() ^ 0xde0);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + key + length));
                        length++;
                    }
                    String action = new String(codes, 0, length);
                    startActivity(new Intent(action).setPackage(getPackageName()));
                } else {
                    // Each action character gains 2 * key + index.
                    short key = (short) (RandomSource.seed() ^ 0x17c1);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[length] = codec.fromCode(key + key + length + codec.toCode(ch));
                        length++;
                    }
                    String action = new String(codes, 0, length);
                    startActivity(new Intent(action).setPackage(getPackageName()));
                }
                break;
            }

            case 14: {
                // Same test as case 6, for the request made by menu case 23006.
                if (grantResults.length > 0 && grantResults[0] != 0) {
                    // Each action character loses 2 * key + index.
                    short key = (short) (Random2.seed() ^ 0xffffa4f9);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + length));
                        length++;
                    }
                    String action = new String(codes, 0, length);
                    startActivity(new Intent(action).setPackage(getPackageName()));
                } else {
                    // Each action character gains key + index + offset.
                    short key = (short) (SeededRandom.seed() ^ 0xffff85a6);
                    short offset = (short) (SeededRandom.seed() ^ 0xffffcdb7);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[length] = codec.fromCode(key + length + codec.toCode(ch) + offset);
                        length++;
                    }
                    String action = new String(codes, 0, length);
                    startActivity(new Intent(action).setPackage(getPackageName()));
                }
                break;
            }

            // Forwarded to the wallet fragment like code 4.
            case 19:
                mWalletFragment.callRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

            case 23: {
                // Same test, for the request made by menu case 23063.
                if (grantResults.length > 0 && grantResults[0] != 0) {
                    // Each action character loses (key ^ index).
                    short key = (short) (SeededRandom2.seed() ^ 0xffff976a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[length] = codec.fromCode(codec.toCode(ch) - (key ^ length));
                        length++;
                    }
                    String action = new String(codes, 0, length);
                    startActivity(new Intent(action).setPackage(getPackageName()));
                } else {
                    // Each action character gains KEYS[index mod length] ^ (2 * key + index).
                    short key = (short) (SeededRandom2.seed() ^ 0xffffa201);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.toCode(ch);
                        codes[length] = codec.fromCode((KeyTable.KEYS[length % KeyTable.KEYS.length] ^ key + key + length) + code);
                        length++;
                    }
                    String action = new String(codes, 0, length);
                    startActivity(new Intent(action).setPackage(getPackageName()));
                }
                break;
            }

            // Forwarded to the wallet fragment like codes 4 and 19.
            case 25:
                mWalletFragment.callRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts the AppManager V3 component on each resume when it reports it is not running.
        if (!AppManager.isRunV3()) {
            AppManager.startV3MobilePlus();
        }
    }

    /**
     * Logs, then hands a restart task to a Handler through a reflectively looked-up one-argument
     * method, and logs again. onActivityResult's code 37 also calls this directly, which reruns
     * the whole sequence, base call included.
     */
    @Override
    protected void onStart() {
        // The try exists for the reflective calls' checked exceptions, which the rethrow below
        // passes on unchanged.
        try {
            super.onStart();

            // Each log character gains (index * step) ^ key.
            short key = (short) (SeedRegistry.seed() ^ 0x71f);
            short step = (short) (SeedRegistry.seed() ^ 0x4b96);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.fromCode((length * step ^ key) + codec.toCode(ch));
                length++;
            }
            Logger.logDebug(new String(codes, 0, length));

            // Created on the main thread, so it uses the main Looper.
            Handler handler = new Handler();
            // Restarts the wallet fragment, then runs each pending panel-page init at most once
            // according to the static flags.
            Runnable restartTask = new Runnable() {
                @Override
                public void run() {
                    // Runs before the flag checks, so the restart always happens first.
                    mWalletFragment.onRestart();

                    // Each log character loses (index * step) ^ key.
                    short key = (short) (SeedRegistry.seed() ^ 0x4f5e);
                    short step = (short) (SeedRegistry.seed() ^ 0x6f4a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[length] = codec.fromCode(codec.toCode(ch) - (length * step ^ key));
                        length++;
                    }
                    Logger.logDebug(new String(codes, 0, length) + middlePanelPageInit);
                    // The flag is cleared before the init call, so a flag raised once produces one
                    // init even if this task runs again.
                    if (middlePanelPageInit) {
                        middlePanelPageInit = false;
                        mWalletFragment.setMiddlePanelPageInit();
                    }

                    // Each log character gains bottomKey + index.
                    short bottomKey = (short) (SeedRegistry.seed() ^ 0x5b28);
                    int[] bottomCodes = new int["".length()];
                    CharCursor bottomCursor = new CharCursor("");
                    int bottomLength = 0;
                    while (bottomCursor.hasNext()) {
                        int ch = bottomCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        bottomCodes[bottomLength] = codec.fromCode(bottomKey + bottomLength + codec.toCode(ch));
                        bottomLength++;
                    }
                    Logger.logDebug(new String(bottomCodes, 0, bottomLength) + bottomPanelPageInit);
                    // Same clear-then-init pattern for the bottom panel.
                    if (bottomPanelPageInit) {
                        bottomPanelPageInit = false;
                        mWalletFragment.setBottomPanelPageInit();
                    }
                }
            };

            // Class-name decode: each character gains 3 * classKey + index.
            short classKey = (short) (SeededRandom2.seed() ^ 0xffffd224);
            int[] classCodes = new int["".length()];
            CharCursor classCursor = new CharCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.next();
                CharCodec codec = CharCodec.of(ch);
                classCodes[classLength] = codec.fromCode(classKey + classKey + classKey + classLength + codec.toCode(ch));
                classLength++;
            }
            Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));

            // The looked-up method must take exactly one parameter of the decoded type.
            Class[] parameterTypes = new Class[1];
            short typeKey = (short) (SeedRegistry.seed() ^ 0x5421);
            short typeStep = (short) (SeedRegistry.seed() ^ 0x6155);
            int[] typeCodes = new int["".length()];
            CharCursor typeCursor = new CharCursor("");
            int typeLength = 0;
            while (typeCursor.hasNext()) {
                int ch = typeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.toCode(ch);
                // Adds KEYS[index mod length] ^ (2 * typeKey + index * typeStep) to each
                // character.
                typeCodes[typeLength] = codec.fromCode((KeyTable.KEYS[typeLength % KeyTable.KEYS.length] ^ typeKey + typeKey + typeLength * typeStep) + code);
                typeLength++;
            }
            parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
            // The only argument is the restart task.
            Object[] arguments = {restartTask};

            short methodKey = (short) (SeededRandom2.seed() ^ 0xffffb056);
            int[] methodCodes = new int["".length()];
            CharCursor methodCursor = new CharCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Method name: each character loses KEYS[index mod length] ^ (methodKey + index).
                methodCodes[methodLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[methodLength % KeyTable.KEYS.length] ^ methodKey + methodLength));
                methodLength++;
            }
            // getMethod finds public methods, inherited ones included, and throws
            // NoSuchMethodException when the name or parameter type does not match.
            Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
            // the looked-up method is invoked on the handler with the restart task
            try {
                // A failure inside the target arrives wrapped in InvocationTargetException and is
                // unwrapped below.
                method.setAccessible(true);
                method.invoke(handler, arguments);
            } catch (InvocationTargetException e) {
                // Rethrows the target's own exception so the outer catch passes it on unchanged.
                throw e.getCause();
            }

            short endKey = (short) (RandomSource.seed() ^ 0x3872);
            int[] endCodes = new int["".length()];
            CharCursor endCursor = new CharCursor("");
            int endLength = 0;
            while (endCursor.hasNext()) {
                int ch = endCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Each end-log character gains (endKey ^ index).
                endCodes[endLength] = codec.fromCode((endKey ^ endLength) + codec.toCode(ch));
                endLength++;
            }
            Logger.logDebug(new String(endCodes, 0, endLength));
        } catch (Throwable thrown) {
            // Same unchecked rethrow as in the tab listener; onStart declares no checked
            // exceptions.
            throw rethrow(thrown);
        }
    }

    /**
     * Puts the content back in front, dismisses the menu fragment's two register dialogs, stops
     * the wallet fragment's location use, then logs. The null checks allow a stop before every
     * field has been set.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // Closes the sliding menu with the library's animate flag off, so the activity is not left
        // with the menu open when it returns.
        if (mMenu != null)
            mMenu.showContent(false);

        // Closing these dialogs on stop keeps them from outliving the visible activity.
        if (mMenuFragment != null) {
            mMenuFragment.dismissCardRegisterDialog();
            mMenuFragment.dismissDebitRegisterDialog();
        }

        // removeLocation is called on every stop.
        if (mWalletFragment != null)
            mWalletFragment.removeLocation();

        // Each log character loses key + index and then offset.
        short key = (short) (SeedRegistry.seed() ^ 0x6c18);
        short offset = (short) (SeedRegistry.seed() ^ 0x758);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) - offset);
            length++;
        }
        Logger.logDebug(new String(codes, 0, length));
    }

    /**
     * Logs a decoded prefix with the flag value and passes the flag to the pager.
     */
    public void setPagingEnabled(boolean enable) {
        short key = (short) (SeedRegistry.seed() ^ 0x6607);
        short offset = (short) (SeedRegistry.seed() ^ 0x377c);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Each log character loses key + index and gains offset.
            codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) + offset);
            length++;
        }
        Logger.logDebug(new String(codes, 0, length) + enable);
        // Only swiping is affected; tab taps still move the pager through setCurrentItem.
        mViewPager.setPagingEnabled(enable);
    }

    public void setSelectedType(String type) {
        mSelectedType = type;
    }

    /**
     * Restarts the gift card page unless mTabSelect equals a decoded value. A null mTabSelect
     * never equals, so the page restarts.
     */
    public void startGiftCardFragment() {
        short key = (short) (SeedState.seed() ^ 0x7e7a);
        short step = (short) (SeedState.seed() ^ 0xe44);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Each character loses KEYS[index mod length] ^ (index * step + key).
            codes[length] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[length % KeyTable.KEYS.length] ^ length * step + key));
            length++;
        }
        if (!new String(codes, 0, length).equals(mTabSelect))
            mGiftCardFragment.onRestart();
    }

    public void startLifeFragment() {
        // Restarts the life page unconditionally.
        mLifeFragment.onRestart();
    }

    public void startSSGMoneyFragment() {
        // Delegates to the money page's logAndNotify.
        mSSGMoneyFragment.logAndNotify();
    }

    public void startSSGCardFragment() {
        // Restarts the card page unconditionally.
        mSsgCardFragment.onRestart();

    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Shared by onStart: T is inferred as RuntimeException at the throw site, so no throws
        // clause is needed, while the erased cast lets any Throwable through unchanged.
        throw (T) thrown;
    }

    /**
     * Non-static inner dialog, so each instance holds a reference to the enclosing activity. It
     * shows the introduce layout full-screen on a translucent theme with a dimmed background and a
     * close button.
     */
    public class CustomDialog extends Dialog {

        /**
         * All three constructors use the same translucent, title-less, full-screen theme.
         */
        public CustomDialog(Context context) {
            super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        }

        /**
         * Builds the same dialog as the one-argument constructor.
         */
        public CustomDialog(Context context, String message, View.OnClickListener singleListener) {
            super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        }

        /**
         * Also builds the same dialog as the one-argument constructor.
         */
        public CustomDialog(Context context, String message,
                            String rightButtonText, View.OnClickListener rightListener, View.OnClickListener leftListener) {
            super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        }

        /**
         * Sets the window attributes before inflating the layout, then binds the close button,
         * which requires the layout to be in place.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // A fresh LayoutParams replaces the window's attributes, so only the flag and dim
            // amount set here differ from the defaults.
            WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();

            // FLAG_DIM_BEHIND darkens everything behind the dialog by dimAmount.
            lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // 0.8 dims what lies behind to 80% darkness, on a scale where 0 is no dim and 1 is
            // fully black.
            lpWindow.dimAmount = 0.8f;

            // Applied through setAttributes so the window picks up the new flag and dim level.
            getWindow().setAttributes(lpWindow);

            // The layout must contain R.id.btn_close, because bindCloseButton looks it up right
            // after.
            setContentView(R.layout.layout_introduce_dialog);

            // Must follow setContentView, since the button lookup needs the inflated layout.
            bindCloseButton();
        }

        /**
         * Finds the close button in the inflated layout and makes a tap dismiss the dialog.
         */
        private void bindCloseButton() {
            Button btnClose = (Button) findViewById(R.id.btn_close);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss closes the dialog window; the activity stays open.
                    dismiss();
                }
            });
        }
    }
}
