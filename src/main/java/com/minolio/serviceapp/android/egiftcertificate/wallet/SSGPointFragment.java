package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SsgPointMainVO;
import com.minolio.serviceapp.android.egiftcertificate.managecard.SSGGridView;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelPoint;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelSsgcard;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.LifeMenuAdapter;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MixSource;
import app.integrity.RandomSource;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import app.integrity.SeededRandom;

public class SSGPointFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode {

	private static final int COMPLETE_SSGPOINT_MAIN = 5001;
	private static final int REQUEST_SSGPOINT_MAIN = 50000;
	private static final String SSGPOINT_REQ = "SSGPOINT_REQ";
	
	private Button btnConnect;
	private LinearLayout llNetworkError;
	private LinearLayout llSsgPoint;
	
	private int mResultCode = 0;

	private long mLastClickTime = 0;

	private LinearLayout mLlSsgpointApp;
	private LinearLayout mLlSsgpointMember;
	private RelativeLayout mRlSsgpointCoalition;
	private RelativeLayout mRlSsgpointInfo;
	private LinearLayout mLlSsgpointFaq;
	private LinearLayout mLlSsgpointJoin;
	private LinearLayout mLlSsgpointNotice;
	private LinearLayout mLlSsgpointRetry;
	private LinearLayout mllSsgpointCall;
	
	private Bundle mBundle;

	private FirebaseAnalytics mFirebaseAnalytics;

	private BannerPanelPoint mBannerPanelAfficard;
	private BannerPanelSsgcard mBannerPanelMember;

	private SsgPointMainVO mSsgpointMainVO;
	private ScrollView mSvSsgPoint;
	
	int[][] ssgPointMenuTab03 = new int[][]{            
	        {R.string.ssgpoint_menu_tab03_01_01, R.string.ssgpoint_menu_tab03_02_01, R.string.ssgpoint_menu_tab03_03_01, R.string.ssgpoint_menu_tab03_04_01, R.string.ssgpoint_menu_tab03_05_01},
	        {R.string.ssgpoint_menu_tab03_01_02, R.string.ssgpoint_menu_tab03_02_02, R.string.ssgpoint_menu_tab03_03_02, R.string.ssgpoint_menu_tab03_04_02, R.string.ssgpoint_menu_tab03_05_02},
	        {R.drawable.ssgpoint_ico_tab03_01, R.drawable.ssgpoint_ico_tab03_02, R.drawable.ssgpoint_ico_tab03_03, R.drawable.ssgpoint_ico_tab03_04, R.drawable.ssgpoint_ico_tab03_05},
	};
	
	String[] ssgPointMenuUrlTab03;

	// 그리드 뷰
	private SSGGridView mPointGridView;
	private LifeMenuAdapter mPointMenuAdapter;
	private ArrayList<LifeMenuModel> mPointMenuModels;
	private int mPointGridViewHeight;
	private int mPointGridViewHeightSpacing;

	// 그리드 뷰
	private SSGGridView mPointGridViewSub;
	private LifeMenuAdapter mPointMenuSubAdapter;
	private ArrayList<LifeMenuModel> mPointMenuSubModels;
	private int mPointGridViewSubHeight;
	
	// 그리드 뷰
	private SSGGridView mPointGridViewClub;
	private LifeMenuAdapter mPointMenuClubAdapter;
	private ArrayList<LifeMenuModel> mPointMenuClubModels;
	private int mPointGridViewClubHeight;

	private TextView mTvSsgPointUbPoint;
	private TextView mTvSsgPointBarcodeNum;
	private ImageView mIvSsgPointBarcode;
	private RelativeLayout mRlSsgPointBarcode;

	private LinearLayout mLlTitleA;
	private LinearLayout mLlTitleB;
	private LinearLayout mLlTitleC;
	private ImageView mIvTitleAArrow;
	private ImageView mIvTitleBArrow;
	private ImageView mIvTitleCArrow;
	private TextView mTvTitleA01;
	private TextView mTvTitleA02;
	private TextView mTvTitleB01;
	private TextView mTvTitleB02;
	private TextView mTvTitleC01;
	private TextView mTvTitleC02;
	private ArrayList<LifeMenuModel> mTitleAModels;
	private ArrayList<LifeMenuModel> mTitleBModels;
	private ArrayList<LifeMenuModel> mTitleCModels;

	public SSGPointFragment() {
		// The menu link targets are decoded from encoded strings at construction.
		String[] urls = new String[5];
		short key = (short) (SeedRegistry.seed() ^ 0xffff813c);
		int[] codes = new int["\u0010|".length()];
		CharCursor cursor = new CharCursor("\u0010|");
		int i = 0;
		while (cursor.hasNext()) {
			int i1 = cursor.next();
			CharCodec codec = CharCodec.of(i1);
			codes[i] = codec.fromCode(key + i + codec.toCode(i1));
			i++;
		}
		urls[0] = new String(codes, 0, i);
		short key1 = (short) (RandomSource.seed() ^ 0x225e);
		short key2 = (short) (RandomSource.seed() ^ 0xfca);
		int[] codes1 = new int["\u0016\u0006".length()];
		CharCursor cursor1 = new CharCursor("\u0016\u0006");
		int i1 = 0;
		while (cursor1.hasNext()) {
			int i2 = cursor1.next();
			CharCodec codec = CharCodec.of(i2);
			codes1[i1] = codec.fromCode(key1 + i1 + codec.toCode(i2) - key2);
			i1++;
		}
		urls[1] = new String(codes1, 0, i1);
		short key3 = (short) (SeededRandom.seed() ^ 0x3ebc);
		int[] codes2 = new int["\u001c\f".length()];
		CharCursor cursor2 = new CharCursor("\u001c\f");
		int i2 = 0;
		while (cursor2.hasNext()) {
			int i3 = cursor2.next();
			CharCodec codec = CharCodec.of(i3);
			codes2[i2] = codec.fromCode(codec.toCode(i3) - (key3 ^ i2));
			i2++;
		}
		urls[2] = new String(codes2, 0, i2);
		short key4 = (short) (SaltSource.seed() ^ 0xffffb6da);
		int[] codes3 = new int["q\u0016".length()];
		CharCursor cursor3 = new CharCursor("q\u0016");
		int i3 = 0;
		while (cursor3.hasNext()) {
			int i4 = cursor3.next();
			CharCodec codec = CharCodec.of(i4);
			int code = codec.toCode(i4);
			codes3[i3] = codec.fromCode((KeyTable.KEYS[i3 % KeyTable.KEYS.length] ^ key4 + key4 + i3) + code);
			i3++;
		}
		urls[3] = new String(codes3, 0, i3);
		short key5 = (short) (MixSource.seed() ^ 0xffffe8ee);
		int[] codes4 = new int["\u001c\r".length()];
		CharCursor cursor4 = new CharCursor("\u001c\r");
		int i4 = 0;
		while (cursor4.hasNext()) {
			int i5 = cursor4.next();
			CharCodec codec = CharCodec.of(i5);
			codes4[i4] = codec.fromCode(codec.toCode(i5) - (key5 + key5 + i4));
			i4++;
		}
		urls[4] = new String(codes4, 0, i4);
		ssgPointMenuUrlTab03 = urls;
	}
	
	private void calBannerPanelAfficard() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int height = width * 408 / 1000;

		ViewGroup.LayoutParams layoutParams = mBannerPanelAfficard.getLayoutParams();
		layoutParams.height = height;
		mBannerPanelAfficard.setLayoutParams(layoutParams);
		mBannerPanelAfficard.requestLayout();
	}

	private void calBannerPanelMember() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int height = width * 408 / 1000;

		ViewGroup.LayoutParams layoutParams = mBannerPanelMember.getLayoutParams();
		layoutParams.height = height;
		mBannerPanelMember.setLayoutParams(layoutParams);
		mBannerPanelMember.requestLayout();
	}

}
