package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGViewPager;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.DialogSeed;
import integrity.OptionSeed;
import integrity.PrimarySeed;
import integrity.SecondarySeed;

public class WalletActivity extends SlidingFragmentActivity implements View.OnClickListener,
		WalletFragment.WalletInterface, MenuFragment.MenuInterface,
		NotificationListFragment.ItemClickInterface {
	private WalletFragment mWalletFragment;
	
	private SSGViewPager mViewPager;
	private TabLayout mTabLayout;

	// Header layout
	private RelativeLayout mHeaderLayout;

	private ImageView mLogoMain;

	// header
	private ImageButton mBtnMenu;
	private ImageButton mBtnCoupon;
	private TextView mCpnCnt;
	private TextView mNotiCnt;
	private LinearLayout mLayoutCpn;
	private LinearLayout mLayoutNoti;
	
	// hot
	private LinearLayout mLlHot;
	private ImageView mImgHot;
	
	private ImageView mIvCouponNew;
	
	private void initView() {
		mViewPager = (SSGViewPager) findViewById(R.id.vp_wallet);
		mTabLayout = (TabLayout) findViewById(R.id.tl_wallet);
		mLlHot = (LinearLayout) findViewById(R.id.ll_hot);
		mImgHot = (ImageView) findViewById(R.id.img_hot);
		
		mImgHot.setBackgroundResource(R.anim.circle_ani);
		AnimationDrawable frameAnimation = (AnimationDrawable) mImgHot.getBackground();
		frameAnimation.start();

		mHeaderLayout = (RelativeLayout) findViewById(R.id.rl_header);

		mLogoMain = (ImageView) findViewById(R.id.iv_logo_main);

		mBtnMenu = (ImageButton) findViewById(R.id.btn_menu);
		mBtnMenu.setOnClickListener(this);

		mBtnCoupon = (ImageButton) findViewById(R.id.btn_coupon);
		mBtnCoupon.setOnClickListener(this);

		mIvCouponNew = (ImageView) findViewById(R.id.iv_coupon_new);
		
		mCpnCnt = (TextView) findViewById(R.id.tv_main_cpn_count);
		mLayoutCpn = (LinearLayout) findViewById(R.id.ll_main_cpn);
		mNotiCnt = (TextView) findViewById(R.id.tv_main_noti_count);
		mLayoutNoti = (LinearLayout) findViewById(R.id.ll_main_noti);
	}

	private void startActivity(final int index){
		startActivity(index, null);
	}

	private void onPushAgree(){
		SecurePreferences preferences = AppManager.getPreferece();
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
		if(!preferences.getBoolean(new String(firstCodes, 0, firstCount), false)) return;

		SecurePreferences secondPreferences = AppManager.getPreferece();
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
		if(secondPreferences.getBoolean(new String(secondCodes, 0, secondCount), false)) return;

		SecurePreferences thirdPreferences = AppManager.getPreferece();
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
			AppManager.getPreferece().edit().putBoolean(agreeShownKey, true).commit();		// 동의팝업 여러번 호출 방지
			new SSGAlertDialog.Builder(WalletActivity.this)
					.setMessage(R.string.config_text_push_event_agress_des)
					.setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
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
							mWalletFragment.requestChangePushOption(4, new String(codes, 0, index));
						}
					})
					.setPositiveButton(R.string.receive, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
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
}
