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

public class WalletActivity extends SlidingFragmentActivity implements
	View.OnClickListener, WalletFragment.WalletInterface, MenuFragment.MenuInterface, NotificationListFragment.ItemClickInterface {
	private boolean mOnInitLoadFlag = true;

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
	public String mTabSelect;
	public int mNoticationType;
	public String mTabSelectSave;

	private SSGViewPager mViewPager;
	private WalletTabPagerAdapter mPagerAdapter;
	private TabLayout mTabLayout;
	private static final int MENU_WIDTH_DP = 302;

	private WalletFragment mWalletFragment;
	private SSGCardFragment mSsgCardFragment;
	public static final int PAGE_REFRESH = 50002;
	public String mAppCardNo, mAppCardDispFirmCode;
	private int couponCount;
	private int notiCount;
	private String mSelectedType, mSelectedSeq;

	private WebViewFragment mGiftCardFragment;
	private LifeFragment mLifeFragment;
	private MenuFragment mMenuFragment;
	private SSGMoneyFragment mSSGMoneyFragment;

	private SlidingMenu mMenu;

	public static final int WALLET_DEFAULT = 0;
	public static final int WALLET_PANEL_OPEN = 1;
	public static final int WALLET_BARCODE_ZOOM = 2;

	private Bundle importantNoticeBundle;

	private AlertDialog dialog;
	private ImageView mLogoMain;

	private ImageView mImgHot;

	public long mStartTime;
	public int mWidgetId;

	public static boolean middlePanelPageInit;
	public static boolean bottomPanelPageInit;


	private FirebaseAnalytics mFirebaseAnalytics;
	private static final int REQUEST_PAY_SUCCESS = 60001;
	public static final int REQUEST_QR_PAYMENT = 60002;
	private static final int REQUEST_EVENT = 70001;

	public static final String INVOKE_FROM_SSGPAY = "INVOKE_FROM_SSGPAY";

	// SelectTab Receive Key
	public static final String SELECT_TAB = "selectTab";

	private void buildSlidingMenu() {
		mMenu = getSlidingMenu();
		int percent = 12;
		// behind offset is 12% of the screen width
		int widthPx = getResources().getDisplayMetrics().widthPixels;
		int widthDp = Utils.pxToDp(this, widthPx);
		int contentDP = widthDp*percent;
		int menuWidth = contentDP/100;
		mMenu.setBehindOffset(Utils.dpToPx(this, menuWidth));
		mMenu.setFadeDegree(0.6f);
		mMenu.setMode(0);
		mMenu.setTouchModeAbove(2);
	}

	private void buildMenuFragment() {
		mMenuFragment = new MenuFragment();
		mMenuFragment.setCallback(this);
		mMenu.setMenu(R.layout.menu_frame);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// decode the fragment tag
		short key = (short) (SeededRandom2.next() ^ 0x130c);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[count] = codec.toChar(codec.toCode(ch) - (key + count));
			count++;
		}
		transaction.replace(R.id.menu_frame, mMenuFragment, new String(codes, 0, count))
			.commit();
	}



	private void buildNotificationListFragment(){
	}
}
