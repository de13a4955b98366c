package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BannerModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SsgmoneyMainVO;
import com.minolio.serviceapp.android.egiftcertificate.managecard.SSGGridView;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelSsgcard;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.LifeMenuAdapter;
import java.util.ArrayList;

import integrity.BiasSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeySeed;
import integrity.KeyTable;
import integrity.MaskSeed;
import integrity.OffsetSeed;
import integrity.SaltSeed;
import integrity.ShiftSeed;
import integrity.StepSeed;

public class SSGMoneyFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode {

	private TextView mTvSsgmoneyMenuWon;
	private TextView mTvSsgmoneyMenu02;
	private TextView mTvSsgmoneyMenu03;
	private ArrayList<LifeMenuModel> mSsgmoneyMenuModels;
	private ArrayList<LifeMenuModel> mSsgmoneyMenuSubAModels;
	private SSGGridView mSsgmoneyGridView;
	private SSGGridView mSsgmoneyGridViewSubA;
	private LifeMenuAdapter mSsgmoneyMenuAdapter;
	private LifeMenuAdapter mSsgmoneyMenuSubAAdapter;
	private int mSsgmoneyGridViewHeight;
	private int mSsgmoneyGridViewSubAHeight;
	private int mPointGridViewHeightSpacing;
	private ArrayList<LifeMenuModel> mSsgmoneyMainTxtList;	
	private LinearLayout mLlMainTxt;
	private TextView mTvMainTxt;
	
	private LinearLayout mLlBuzzvil;
	private LinearLayout mLlSsgmoneyStandby;
	private View mVBuzzvilGone;
	private BannerPanelSsgcard mBannerPanelMember;
	private ArrayList<LifeMenuModel> mTitleBModels;
	
	private TextView mTvTitleB01;
	private TextView mTvTitleB02;
	private ImageView mIvTitleBArrow;
	private boolean mBuzzvilAdsFlag = false;
	private String mSex;
	private String mBirthdate;
	private String mBuzzvilAdsYn;


	private void bindSsgmoneyData(Bundle savedInstanceState) {

		// Log prefixes and comparison values are decoded at runtime
		short buzzvilSeed = (short) (SaltSeed.value() ^ 0xffff8877);
		int[] buzzvilCodes = new int["".length()];
		CharCursor buzzvilCursor = new CharCursor("");
		int buzzvilCount = 0;
		while (buzzvilCursor.hasNext()) {
			int ch = buzzvilCursor.next();
			CharCodec codec = CharCodec.of(ch);
			int value = codec.toValue(ch);
			buzzvilCodes[buzzvilCount] = codec.fromValue((KeyTable.KEYS[buzzvilCount % KeyTable.KEYS.length] ^ buzzvilSeed + buzzvilSeed + buzzvilCount) + value);
			buzzvilCount++;
		}
		String buzzvilAdsYnLogPrefix = new String(buzzvilCodes, 0, buzzvilCount);

		short birthdateSeed = (short) (SaltSeed.value() ^ 0xffffc058);
		int[] birthdateCodes = new int["".length()];
		CharCursor birthdateCursor = new CharCursor("");
		int birthdateCount = 0;
		while (birthdateCursor.hasNext()) {
			int ch = birthdateCursor.next();
			CharCodec codec = CharCodec.of(ch);
			birthdateCodes[birthdateCount] = codec.fromValue(codec.toValue(ch) - (birthdateSeed + birthdateSeed + birthdateCount));
			birthdateCount++;
		}
		String birthdateLogPrefix = new String(birthdateCodes, 0, birthdateCount);

		short sexSeed = (short) (OffsetSeed.value() ^ 0x2cab);
		short sexOffset = (short) (OffsetSeed.value() ^ 0x62b6);
		int[] sexCodes = new int["".length()];
		CharCursor sexCursor = new CharCursor("");
		int sexCount = 0;
		while (sexCursor.hasNext()) {
			int ch = sexCursor.next();
			CharCodec codec = CharCodec.of(ch);
			sexCodes[sexCount] = codec.fromValue(sexSeed + sexCount + codec.toValue(ch) + sexOffset);
			sexCount++;
		}
		String sexLogPrefix = new String(sexCodes, 0, sexCount);

		short chargeNormSeed = (short) (ShiftSeed.value() ^ 0x4d22);
		int[] chargeNormCodes = new int["".length()];
		CharCursor chargeNormCursor = new CharCursor("");
		int chargeNormCount = 0;
		while (chargeNormCursor.hasNext()) {
			int ch = chargeNormCursor.next();
			CharCodec codec = CharCodec.of(ch);
			chargeNormCodes[chargeNormCount] = codec.fromValue(codec.toValue(ch) - (chargeNormSeed + chargeNormSeed + chargeNormSeed + chargeNormCount));
			chargeNormCount++;
		}
		String chargeNormAmtLogPrefix = new String(chargeNormCodes, 0, chargeNormCount);

		short chargeCashSeed = (short) (MaskSeed.value() ^ 0xffffc6ff);
		int[] chargeCashCodes = new int["".length()];
		CharCursor chargeCashCursor = new CharCursor("");
		int chargeCashCount = 0;
		while (chargeCashCursor.hasNext()) {
			int ch = chargeCashCursor.next();
			CharCodec codec = CharCodec.of(ch);
			chargeCashCodes[chargeCashCount] = codec.fromValue(chargeCashSeed + chargeCashSeed + chargeCashCount + codec.toValue(ch));
			chargeCashCount++;
		}
		String chargeCashAmtLogPrefix = new String(chargeCashCodes, 0, chargeCashCount);

		short freeChargeSeed = (short) (KeySeed.value() ^ 0xffffca64);
		short freeChargeStep = (short) (KeySeed.value() ^ 0xffffd6a3);
		int[] freeChargeCodes = new int["".length()];
		CharCursor freeChargeCursor = new CharCursor("");
		int freeChargeCount = 0;
		while (freeChargeCursor.hasNext()) {
			int ch = freeChargeCursor.next();
			CharCodec codec = CharCodec.of(ch);
			freeChargeCodes[freeChargeCount] = codec.fromValue((freeChargeCount * freeChargeStep ^ freeChargeSeed) + codec.toValue(ch));
			freeChargeCount++;
		}
		String freeChargeAmtLogPrefix = new String(freeChargeCodes, 0, freeChargeCount);

		short chargeSeed = (short) (KeySeed.value() ^ 0xffffa3c9);
		int[] chargeCodes = new int["".length()];
		CharCursor chargeCursor = new CharCursor("");
		int chargeCount = 0;
		while (chargeCursor.hasNext()) {
			int ch = chargeCursor.next();
			CharCodec codec = CharCodec.of(ch);
			chargeCodes[chargeCount] = codec.fromValue(chargeSeed + chargeSeed + chargeSeed + chargeCount + codec.toValue(ch));
			chargeCount++;
		}
		String chargeAmtLogPrefix = new String(chargeCodes, 0, chargeCount);

		short totalSeed = (short) (SaltSeed.value() ^ 0xffffa033);
		short totalStep = (short) (SaltSeed.value() ^ 0xffffe9db);
		int[] totalCodes = new int["".length()];
		CharCursor totalCursor = new CharCursor("");
		int totalCount = 0;
		while (totalCursor.hasNext()) {
			int ch = totalCursor.next();
			CharCodec codec = CharCodec.of(ch);
			int value = codec.toValue(ch);
			totalCodes[totalCount] = codec.fromValue((KeyTable.KEYS[totalCount % KeyTable.KEYS.length] ^ totalSeed + totalSeed + totalCount * totalStep) + value);
			totalCount++;
		}
		String totalAmtLogPrefix = new String(totalCodes, 0, totalCount);

		short standbyAmtSeed = (short) (KeySeed.value() ^ 0xffffe163);
		int[] standbyAmtCodes = new int["".length()];
		CharCursor standbyAmtCursor = new CharCursor("");
		int standbyAmtCount = 0;
		while (standbyAmtCursor.hasNext()) {
			int ch = standbyAmtCursor.next();
			CharCodec codec = CharCodec.of(ch);
			standbyAmtCodes[standbyAmtCount] = codec.fromValue(codec.toValue(ch) - (KeyTable.KEYS[standbyAmtCount % KeyTable.KEYS.length] ^ standbyAmtSeed + standbyAmtCount));
			standbyAmtCount++;
		}
		String standbyAmtLogPrefix = new String(standbyAmtCodes, 0, standbyAmtCount);

		short availableSeed = (short) (ShiftSeed.value() ^ 0x115d);
		int[] availableCodes = new int["".length()];
		CharCursor availableCursor = new CharCursor("");
		int availableCount = 0;
		while (availableCursor.hasNext()) {
			int ch = availableCursor.next();
			CharCodec codec = CharCodec.of(ch);
			availableCodes[availableCount] = codec.fromValue((availableSeed ^ availableCount) + codec.toValue(ch));
			availableCount++;
		}
		String availableAmtLogPrefix = new String(availableCodes, 0, availableCount);

		short standbyYnSeed = (short) (BiasSeed.value() ^ 0xfffff066);
		short standbyYnOffset = (short) (BiasSeed.value() ^ 0xffffb046);
		int[] standbyYnCodes = new int["".length()];
		CharCursor standbyYnCursor = new CharCursor("");
		int standbyYnCount = 0;
		while (standbyYnCursor.hasNext()) {
			int ch = standbyYnCursor.next();
			CharCodec codec = CharCodec.of(ch);
			standbyYnCodes[standbyYnCount] = codec.fromValue(codec.toValue(ch) - (standbyYnSeed + standbyYnCount) - standbyYnOffset);
			standbyYnCount++;
		}
		String standbyYnLogPrefix = new String(standbyYnCodes, 0, standbyYnCount);

		short enabledSeed = (short) (ShiftSeed.value() ^ 0x331e);
		int[] enabledCodes = new int["".length()];
		CharCursor enabledCursor = new CharCursor("");
		int enabledCount = 0;
		while (enabledCursor.hasNext()) {
			int ch = enabledCursor.next();
			CharCodec codec = CharCodec.of(ch);
			enabledCodes[enabledCount] = codec.fromValue(codec.toValue(ch) - (enabledSeed + enabledCount));
			enabledCount++;
		}
		String enabledValue = new String(enabledCodes, 0, enabledCount);

		if (savedInstanceState != null) {
			short keySeed = (short) (StepSeed.value() ^ 0xffff9a82);
			short keyOffset = (short) (StepSeed.value() ^ 0xffff9623);
			int[] keyCodes = new int["".length()];
			CharCursor keyCursor = new CharCursor("");
			int keyCount = 0;
			while (keyCursor.hasNext()) {
				int ch = keyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				keyCodes[keyCount] = codec.fromValue(codec.toValue(ch) - (keySeed + keyCount) + keyOffset);
				keyCount++;
			}
			String key = new String(keyCodes, 0, keyCount);
			if (savedInstanceState.containsKey(key)) {
				String jsonResult = savedInstanceState.getString(key);

				SsgmoneyMainVO vo;
				try {
					vo = new Gson().fromJson(jsonResult, SsgmoneyMainVO.class);

					Logger.logDebug(standbyYnLogPrefix + vo.getStandbyYn());
					Logger.logDebug(availableAmtLogPrefix + vo.getAvailAbleAmt());
					Logger.logDebug(standbyAmtLogPrefix + vo.getStandbyAmt());
					Logger.logDebug(totalAmtLogPrefix + vo.getTotalAmt());
					Logger.logDebug(chargeAmtLogPrefix + vo.getChargeAmt());
					Logger.logDebug(freeChargeAmtLogPrefix + vo.getFreeChargeAmt());
					Logger.logDebug(chargeCashAmtLogPrefix + vo.getChargeCashAmt());
					Logger.logDebug(chargeNormAmtLogPrefix + vo.getChargeNormAmt());
					Logger.logDebug(sexLogPrefix + vo.getSex());
					Logger.logDebug(birthdateLogPrefix + vo.getBirthdate());
					Logger.logDebug(buzzvilAdsYnLogPrefix + vo.getBuzzvilAdsYn());


					SecurePreferences pref = mPreferences;
					short prefSeed = (short) (KeySeed.value() ^ 0xffff9b7c);
					short prefStep = (short) (KeySeed.value() ^ 0xffff9394);
					int[] prefCodes = new int["".length()];
					CharCursor prefCursor = new CharCursor("");
					int prefCount = 0;
					while (prefCursor.hasNext()) {
						int ch = prefCursor.next();
						CharCodec codec = CharCodec.of(ch);
						prefCodes[prefCount] = codec.fromValue(codec.toValue(ch) - (KeyTable.KEYS[prefCount % KeyTable.KEYS.length] ^ prefCount * prefStep + prefSeed));
						prefCount++;
					}
					String prefKey = new String(prefCodes, 0, prefCount);
					if (!pref.getBoolean(prefKey, false))
					{
						mTvSsgmoneyMenu02.setVisibility(View.GONE);
						mTvSsgmoneyMenuWon.setText(getString(R.string.wallet_ssgmoney_text_04)); // 미인증 회원 정렬 작업 
					} else {
						mTvSsgmoneyMenu02.setText(Utils.formatGroupedNumber(vo.getAvailAbleAmt()));
					}				

					// 대기 금액
					if (enabledValue.equals(vo.getStandbyYn()))
					{
						mLlSsgmoneyStandby.setVisibility(View.VISIBLE);
						mTvSsgmoneyMenu03.setText(Utils.formatGroupedNumber(vo.getStandbyAmt()));
					} else {
						mLlSsgmoneyStandby.setVisibility(View.GONE);
					}

					ArrayList<LifeMenuModel> ssgmoneyMenuModels;
					ssgmoneyMenuModels = vo.getMainMenuList();

					// Grid set data....
					if (mSsgmoneyMenuModels.size() == 0) {
						mSsgmoneyMenuModels.clear();
						for (LifeMenuModel lifeMenuModel : ssgmoneyMenuModels) {
							mSsgmoneyMenuModels.add(lifeMenuModel);
						}

						int lineCnt = 0;
						if (mSsgmoneyMenuModels.size() % 4 == 0) {
							lineCnt = mSsgmoneyMenuModels.size() / 4;
						} else {
							lineCnt = mSsgmoneyMenuModels.size() / 4 + 1;
						}

						ViewGroup.LayoutParams params = mSsgmoneyGridView.getLayoutParams();
						params.height = mSsgmoneyGridViewHeight * lineCnt + mPointGridViewHeightSpacing * (lineCnt - 1);
						mSsgmoneyGridView.setLayoutParams(params);
						mSsgmoneyGridView.requestLayout();

						mSsgmoneyMenuAdapter.notifyDataSetChanged();
					}

					// 이벤트 광고 배너 Construct			
					ArrayList<BannerModel> eventBannersModels;
					eventBannersModels = vo.getMainBannerList();
					if (eventBannersModels.size() != 0) 
					{
						mBannerPanelMember.showBanner();
						mBannerPanelMember.setEvents(eventBannersModels);	
						mBannerPanelMember.refresh();
					} 
					else 
					{
						mBannerPanelMember.showEmptyView();
					}

					mTitleBModels =  vo.getMoneyATtMenuList();
					if (mTitleBModels != null && mTitleBModels.size()>0) {
						
						mTvTitleB01.setText(mTitleBModels.get(0).getMenuNm());
						mTvTitleB02.setText(mTitleBModels.get(0).getMenuBnftTxt());
						short pageSeed = (short) (StepSeed.value() ^ 0xffffde2f);
						short pageStep = (short) (StepSeed.value() ^ 0xffff8083);
						int[] pageCodes = new int["".length()];
						CharCursor pageCursor = new CharCursor("");
						int pageCount = 0;
						while (pageCursor.hasNext()) {
							int ch = pageCursor.next();
							CharCodec codec = CharCodec.of(ch);
							pageCodes[pageCount] = codec.fromValue(codec.toValue(ch) - (pageCount * pageStep ^ pageSeed));
							pageCount++;
						}
						String arrowlessPageType = new String(pageCodes, 0, pageCount);
						if(arrowlessPageType.equals(mTitleBModels.get(0).getPageTyp())){
							mIvTitleBArrow.setVisibility(View.GONE);
						} 	
					}

					// Sub A menu grid
					ArrayList<LifeMenuModel> ssgmoneyMenuATT;
					ssgmoneyMenuATT = vo.getMoneyAMenuList();
					// Grid set data....
					if (mSsgmoneyMenuSubAModels.size() == 0) {
						mSsgmoneyMenuSubAModels.clear();
						for (LifeMenuModel lifeMenuModel : ssgmoneyMenuATT) {
							mSsgmoneyMenuSubAModels.add(lifeMenuModel);
						}

						int lineCnt = 0;
						lineCnt = mSsgmoneyMenuSubAModels.size();

						ViewGroup.LayoutParams params = mSsgmoneyGridViewSubA.getLayoutParams();
						params.height = mSsgmoneyGridViewSubAHeight * lineCnt;
						mSsgmoneyGridViewSubA.setLayoutParams(params);
						mSsgmoneyGridViewSubA.requestLayout();

						mSsgmoneyMenuSubAAdapter.notifyDataSetChanged();
					}

					// 상단 공지 메인텍스트 
					ArrayList<LifeMenuModel> lifeMenuModels;
					lifeMenuModels = vo.getSsgMoneyMainTxtList();
					mSsgmoneyMainTxtList =  lifeMenuModels;
					
					if (mSsgmoneyMainTxtList != null && mSsgmoneyMainTxtList.size()>0) {
						mLlMainTxt.setVisibility(View.VISIBLE);
						mTvMainTxt.setText(mSsgmoneyMainTxtList.get(0).getMenuNm());
					}
					
					// buzzvil and sex
					mSex = vo.getSex(); 
					mBirthdate = vo.getBirthdate(); 
					mBuzzvilAdsYn = vo.getBuzzvilAdsYn(); 

				} catch (Exception ex) {
					Logger.logThrowable(ex);
				}		
			}
		}
		
		if (enabledValue.equals(mBuzzvilAdsYn)) {
			mLlBuzzvil.setVisibility(View.VISIBLE);
			mVBuzzvilGone.setVisibility(View.GONE);
			mBuzzvilAdsFlag = true;
		} else {
			mLlBuzzvil.setVisibility(View.GONE);
			mVBuzzvilGone.setVisibility(View.VISIBLE);
			mBuzzvilAdsFlag = false;
		}

		short elapsedSeed = (short) (KeySeed.value() ^ 0xfffff330);
		int[] elapsedCodes = new int["".length()];
		CharCursor elapsedCursor = new CharCursor("");
		int elapsedCount = 0;
		while (elapsedCursor.hasNext()) {
			int ch = elapsedCursor.next();
			CharCodec codec = CharCodec.of(ch);
			elapsedCodes[elapsedCount] = codec.fromValue(elapsedSeed + elapsedCount + codec.toValue(ch));
			elapsedCount++;
		}
		String elapsedLogPrefix = new String(elapsedCodes, 0, elapsedCount);
		Logger.logDebug(elapsedLogPrefix + (System.currentTimeMillis() - ((WalletActivity) getActivity()).mStartTime));
	}
}
