/*
 * Shows a grid of card companies loaded from the server, plus a bottom banner that slides up, and
 * opens the next page for the company the user taps. onActivityCreated posts REQUEST_GET_LIST.
 * onHandleMessage sends that to requestCardCompanyList, which encrypts three identifiers and
 * queues a Volley request. Its response posts SUCCESS_GET_LIST, and applyCompanyList refills
 * mCompanyModels, the same list object the adapter draws from. The response also posts a delayed
 * SHOW_BANNER_IMAGE, which runs showBanner. Result codes and errors not handled here are posted
 * under their own numbers and fall through to the superclass handler.
 */
package com.minolio.serviceapp.android.egiftcertificate.managecard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BannerModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardCompanyModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardCompanyVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.CardImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.EncodeUtil;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedHolder;
import integrity.SeedKey;
import integrity.SeedMask;
import integrity.SeedProvider;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedStore;
import integrity.SeedValue;

public class ChoiceCardCompanyFragment extends SSGFragment implements
ResultCode, AdapterView.OnItemClickListener, View.OnClickListener, AbsListView.OnScrollListener,
AdapterView.OnItemLongClickListener {

	/**
	 * 화면에 표시되는 카드사 리스트 요청 메시지
	 */
	private static final int REQUEST_GET_LIST = 50000;
	/**
	 * 서버로 부터 받은 받은 카드사 리스트 적용 메시지
	 */
	private static final int SUCCESS_GET_LIST = 50001;
	/**
	 * 하단 배너 애니메이션 
	 */
	private static final int SHOW_BANNER_IMAGE = 50002;
	/**
	 * Columns per grid row; the padding in applyCompanyList works in whole rows of this size.
	 */
	private static final int DEFAULT_ROW_ITEM_SIZE = 3;
	/**
	 * Minimum number of cells shown: 3 × 4 = 12, so four full rows even when the server returns
	 * fewer companies.
	 */
	private static final int DEFAULT_LIST_SIZE = DEFAULT_ROW_ITEM_SIZE * 4;

	/**
	 * Length in milliseconds of the banner slide-in run by animateBannerIn.
	 */
	private static final int ANIMATION_DURAION = 300;
	
	/**
	 * 카드 아이템 높이
	 */
	private int mItemHeight;
	/**
	 * 스크린 높이
	 */
	private int mScreenHeight;

	/**
	 * Grid holding one header view followed by one cell per entry of mCompanyModels.
	 */
	private SSGGridView mGridView;

	/**
	 * Grid 뷰에 추가된 해더 뷰의 개수
	 */
	private int gridHeaderViewCount = 3;
	
	/**
	 * Banner view, loaded through mImageLoader in showBanner and moved on screen by
	 * animateBannerIn; a click on it is handled in onClick.
	 */
	private NetworkImageView mBannerImgView;

	/**
	 * The list handed to CardCompanyAdapter. applyCompanyList changes it in place and then
	 * notifies the adapter. Null entries are blank padding cells that cannot be selected.
	 */
	private ArrayList<CardCompanyModel> mCompanyModels;
	private CardCompanyAdapter mAdapter;
	private TextView header;
	
	/**
	 * Banner from the latest successful response, or null when the response had none; showBanner
	 * and onClick read it.
	 */
	private BannerModel mBannerModel;

	/**
	 * 중복 클릭 방지용
	 */
	private long mLastClickTime = 0;
	/**
	 * 개발자용 메뉴
	 */	 
	private boolean mDevMode = false;

	/**
	 * Must run before any grid cell or banner animation, because both use mItemHeight and
	 * mScreenHeight; onCreateView calls it before initViews.
	 */
	private void readDisplayMetrics() {
		DisplayMetrics display = getResources().getDisplayMetrics();
		// Converts 118.5 dp to whole pixels for the current density, e.g. 118.5 × 2.0 = 237 px.
		// The same value sets the cell height and how far the banner rises.
		mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 118.5F, display);
		mScreenHeight = display.heightPixels;
	} 

	private void noOperation() {
	}
	
	/**
	 * Handles the three codes this fragment defines; every other code, including result codes
	 * posted by the request listeners, goes to the superclass.
	 */
	@Override
	protected void onHandleMessage(int what, Bundle bundle) {
		switch (what) {
		case REQUEST_GET_LIST:
			requestCardCompanyList();
			break;
		case SUCCESS_GET_LIST:
			if (bundle != null) {
				// Builds a key one character at a time from a seed and KeyTable; the list is
				// applied only when the bundle holds an entry under that key.
				short listSeed = (short) (SeedValue.value() ^ 0x3b0d);
				int[] listCodes = new int["".length()];
				CharCursor listCursor = new CharCursor("");
				int listLength = 0;
				while (listCursor.hasNext()) {
					int ch = listCursor.next();
					CharCodec codec = CharCodec.of(ch);
					listCodes[listLength] = codec.encode(codec.decode(ch) - (KeyTable.VALUES[listLength % KeyTable.VALUES.length] ^ listSeed + listLength));
					listLength++;
				}
				if (bundle.containsKey(new String(listCodes, 0, listLength))) {
					applyCompanyList(bundle);
				}
			}
			break;
		case SHOW_BANNER_IMAGE :
			showBanner();
			break;
		default:
			super.onHandleMessage(what, bundle);
			break;
		}
	}
	
	/**
	 * Runs 1000 ms after a successful list response. A non-null banner has its image URL joined to
	 * a prefix built at runtime, Hangul-encoded and loaded, and then slides in; a null banner
	 * hides the view.
	 */
	void showBanner() {
		if (mBannerModel != null) {
			// Builds the URL prefix one character at a time from a seed and a step taken from
			// SeedKey.
			short prefixSeed = (short) (SeedKey.value() ^ 0xffffad8d);
			short prefixStep = (short) (SeedKey.value() ^ 0xffffdc6d);
			int[] prefixCodes = new int["".length()];
			CharCursor prefixCursor = new CharCursor("");
			int prefixLength = 0;
			while (prefixCursor.hasNext()) {
				int ch = prefixCursor.next();
				CharCodec codec = CharCodec.of(ch);
				prefixCodes[prefixLength] = codec.encode(codec.decode(ch) - (prefixLength * prefixStep ^ prefixSeed));
				prefixLength++;
			}
			String imageUrlPrefix = new String(prefixCodes, 0, prefixLength);
			// EncodeUtil.encodeHangul is applied to the whole URL (prefix plus the server path)
			// before NetworkImageView fetches it through mImageLoader.
			mBannerImgView.setImageUrl(EncodeUtil.encodeHangul(imageUrlPrefix + mBannerModel.getImageUrl()), mImageLoader);
			mBannerImgView.setVisibility(View.VISIBLE);
			animateBannerIn();
		} else { 
			mBannerImgView.setVisibility(View.GONE);
		}
	} 

	/**
	 * 화면 하단 배너가 나타나는 애니메이션
	 */
	private void animateBannerIn() {
		// Puts the banner's top edge at the screen height, just out of sight below the screen, so
		// every call replays the full slide.
		mBannerImgView.setY(mScreenHeight);
		// Moves the banner up to one item height above the bottom edge. For example, with a 1920
		// px screen and 237 px items, y goes from 1920 to 1683 over 300 ms.
		ViewPropertyAnimator.animate(mBannerImgView).setDuration(ANIMATION_DURAION).y(mScreenHeight - mItemHeight);
	}
	
	/**
	 * Shows the progress dialog, builds the message type and two preference keys, encrypts the
	 * device id, app id and admin token with the handshake manager, and queues the list request.
	 * Every exit path (response, error listener, both catch blocks) dismisses the progress dialog.
	 */
	private void requestCardCompanyList() { 
		mProgress.show();
		short typeSeed = (short) (SeedSource.value() ^ 0xffff918f);
		short typeStep = (short) (SeedSource.value() ^ 0xffffbbbd);
		int[] typeCodes = new int["".length()];
		CharCursor typeCursor = new CharCursor("");
		int typeLength = 0;
		while (typeCursor.hasNext()) {
			int ch = typeCursor.next();
			CharCodec codec = CharCodec.of(ch);
			typeCodes[typeLength] = codec.encode(typeSeed + typeLength + codec.decode(ch) - typeStep);
			typeLength++;
		}
		// messageType is passed as the first argument to all three encrypt calls.
		String messageType = new String(typeCodes, 0, typeLength);
		HandShakeManager handShakeManager = AppManager.getHandShakeManager(); 
		byte[] encryptDeviceUUId = null;
		byte[] encryptAppId = null;
		byte[] encryptEbsAdminAppToken = null;

		short appIdSeed = (short) (SeedProvider.value() ^ 0xffffbd67);
		int[] appIdCodes = new int["".length()];
		CharCursor appIdCursor = new CharCursor("");
		int appIdLength = 0;
		while (appIdCursor.hasNext()) {
			int ch = appIdCursor.next();
			CharCodec codec = CharCodec.of(ch);
			appIdCodes[appIdLength] = codec.encode(codec.decode(ch) - (appIdSeed ^ appIdLength));
			appIdLength++;
		}
		// Preference key under which the app id is stored.
		String appIdKey = new String(appIdCodes, 0, appIdLength);

		short tokenSeed = (short) (SeedState.value() ^ 0x2a1d);
		int[] tokenCodes = new int["".length()];
		CharCursor tokenCursor = new CharCursor("");
		int tokenLength = 0;
		while (tokenCursor.hasNext()) {
			int ch = tokenCursor.next();
			CharCodec codec = CharCodec.of(ch);
			int decoded = codec.decode(ch);
			tokenCodes[tokenLength] = codec.encode((KeyTable.VALUES[tokenLength % KeyTable.VALUES.length] ^ tokenSeed + tokenSeed + tokenLength) + decoded);
			tokenLength++;
		}
		// Preference key under which the admin app token is stored.
		String adminTokenKey = new String(tokenCodes, 0, tokenLength);

		try {
			encryptDeviceUUId = handShakeManager.encrypt(messageType, AppManager.getDeviceUniqueId().getBytes());
			// getString returns null when the key is missing, and calling getBytes on it throws
			// NullPointerException. The generic catch below turns that into message 10000.
			encryptAppId = handShakeManager.encrypt(messageType, mPreferences.getString(appIdKey, null).getBytes());
			encryptEbsAdminAppToken = handShakeManager.encrypt(messageType, mPreferences.getString(adminTokenKey, null).getBytes());

			// Sends the app version name with the three encrypted values; the two anonymous
			// listeners below handle the success and failure outcomes.
			mRequestQueue.add(HttpHelper.getCardCompanyList(Utils.getVersionName(getActivity()), encryptDeviceUUId, encryptAppId, encryptEbsAdminAppToken, 
					new Response.Listener<CardCompanyVO>() {
				@Override
				public void onResponse(CardCompanyVO cardCompanyVO) {
						// Dismisses progress first so that every result code below leaves no
						// dialog open.
						mProgress.dismiss();
						Logger.logDebug(cardCompanyVO.toString());
						int resultCode = cardCompanyVO.getResultCode();
						// Result code 0 is success. 17 carries update information, 999 and 2999
						// carry a start/end date and time window, and every other code carries
						// only a result message.
						if (resultCode == 0) {
							short logSeed = (short) (SeedState.value() ^ 0x17ea);
							int[] logCodes = new int["".length()];
							CharCursor logCursor = new CharCursor("");
							int logLength = 0;
							while (logCursor.hasNext()) {
								int ch = logCursor.next();
								CharCodec codec = CharCodec.of(ch);
								logCodes[logLength] = codec.encode(logSeed + logSeed + logLength + codec.decode(ch));
								logLength++;
							}
							Logger.logDebug(new String(logCodes, 0, logLength) + mDevMode);
							// After a long press on an empty cell has set mDevMode, the second
							// list from the response is shown instead of the normal one.
							ArrayList<CardCompanyModel> cardCompanies = mDevMode ? 
									cardCompanyVO.getCardCompanyList2() : 
										cardCompanyVO.getCardCompanyList();
							// With a null list no SUCCESS_GET_LIST is posted and the grid keeps
							// its previous contents; the banner is still scheduled below.
							if (cardCompanies != null) {
								Bundle bundle = new Bundle();
								short listSeed = (short) (SeedHolder.value() ^ 0x24ef);
								short listStep = (short) (SeedHolder.value() ^ 0xe1e);
								int[] listCodes = new int["".length()];
								CharCursor listCursor = new CharCursor("");
								int listLength = 0;
								while (listCursor.hasNext()) {
									int ch = listCursor.next();
									CharCodec codec = CharCodec.of(ch);
									listCodes[listLength] = codec.encode((listLength * listStep ^ listSeed) + codec.decode(ch));
									listLength++;
								}
								// The list travels as a parcelable list inside a Bundle, so
								// applyCompanyList runs later from the message handler.
								bundle.putParcelableArrayList(new String(listCodes, 0, listLength), cardCompanies);
								sendMessage(SUCCESS_GET_LIST, bundle);
							} 
							// Both branches store the response's banner (possibly null) and
							// schedule showBanner after 1000 ms. A null banner therefore hides any
							// banner left from an earlier load.
							BannerModel bannerModel = cardCompanyVO.getBanner();
							if (bannerModel != null) {
								mBannerModel = bannerModel;
								sendMessageDelayed(SHOW_BANNER_IMAGE, 1000);
							} else {
								mBannerModel = null;
								sendMessageDelayed(SHOW_BANNER_IMAGE, 1000);
							}
						} else if (resultCode == 17) {
							// Code 17: the bundle gets the update flag, market URL and app
							// version, and a flag message only when it is non-empty, so the
							// receiver must allow that entry to be absent.
							Bundle bundle = new Bundle();
							short flagSeed = (short) (SeedValue.value() ^ 0x551a);
							int[] flagCodes = new int["".length()];
							CharCursor flagCursor = new CharCursor("");
							int flagLength = 0;
							while (flagCursor.hasNext()) {
								int ch = flagCursor.next();
								CharCodec codec = CharCodec.of(ch);
								int decoded = codec.decode(ch);
								flagCodes[flagLength] = codec.encode((KeyTable.VALUES[flagLength % KeyTable.VALUES.length] ^ flagSeed + flagSeed + flagLength) + decoded);
								flagLength++;
							}
							bundle.putString(new String(flagCodes, 0, flagLength), cardCompanyVO.getUpdateFlag());

							short marketSeed = (short) (SeedStore.value() ^ 0xffffeb26);
							int[] marketCodes = new int["".length()];
							CharCursor marketCursor = new CharCursor("");
							int marketLength = 0;
							while (marketCursor.hasNext()) {
								int ch = marketCursor.next();
								CharCodec codec = CharCodec.of(ch);
								marketCodes[marketLength] = codec.encode(codec.decode(ch) - (marketSeed + marketSeed + marketLength));
								marketLength++;
							}
							bundle.putString(new String(marketCodes, 0, marketLength), cardCompanyVO.getMarketurl());

							short versionSeed = (short) (SeedMask.value() ^ 0xfffffa98);
							short versionStep = (short) (SeedMask.value() ^ 0xffffa07b);
							int[] versionCodes = new int["".length()];
							CharCursor versionCursor = new CharCursor("");
							int versionLength = 0;
							while (versionCursor.hasNext()) {
								int ch = versionCursor.next();
								CharCodec codec = CharCodec.of(ch);
								versionCodes[versionLength] = codec.encode(versionSeed + versionLength + codec.decode(ch) + versionStep);
								versionLength++;
							}
							bundle.putString(new String(versionCodes, 0, versionLength), cardCompanyVO.getAppver());

							if (!TextUtils.isEmpty(cardCompanyVO.getFlagMsg())) {
								short flagMsgSeed = (short) (SeedValue.value() ^ 0x4e91);
								int[] flagMsgCodes = new int["".length()];
								CharCursor flagMsgCursor = new CharCursor("");
								int flagMsgLength = 0;
								while (flagMsgCursor.hasNext()) {
									int ch = flagMsgCursor.next();
									CharCodec codec = CharCodec.of(ch);
									flagMsgCodes[flagMsgLength] = codec.encode(codec.decode(ch) - (flagMsgSeed + flagMsgSeed + flagMsgSeed + flagMsgLength));
									flagMsgLength++;
								}
								bundle.putString(new String(flagMsgCodes, 0, flagMsgLength), cardCompanyVO.getFlagMsg());
							}
							// Posted under 17, which this fragment does not handle, so the
							// superclass receives it.
							sendMessage(17, bundle);
						} else {
							// The message key is built once here and shared by both sub-branches
							// below.
							short msgSeed = (short) (SeedStore.value() ^ 0xffff8372);
							short msgStep = (short) (SeedStore.value() ^ 0xffffd698);
							int[] msgCodes = new int["".length()];
							CharCursor msgCursor = new CharCursor("");
							int msgLength = 0;
							while (msgCursor.hasNext()) {
								int ch = msgCursor.next();
								CharCodec codec = CharCodec.of(ch);
								msgCodes[msgLength] = codec.encode(codec.decode(ch) - (KeyTable.VALUES[msgLength % KeyTable.VALUES.length] ^ msgLength * msgStep + msgSeed));
								msgLength++;
							}
							String msgKey = new String(msgCodes, 0, msgLength);
							// 999 and 2999 attach four start/end date and time strings and use
							// getMsg() as the message; other codes use getResultMsg().
							if (resultCode == 999 || resultCode == 2999) {
								Bundle bundle = new Bundle();
								short startDateSeed = (short) (SeedStore.value() ^ 0xffff8a5a);
								short startDateStep = (short) (SeedStore.value() ^ 0xffff94f5);
								int[] startDateCodes = new int["".length()];
								CharCursor startDateCursor = new CharCursor("");
								int startDateLength = 0;
								while (startDateCursor.hasNext()) {
									int ch = startDateCursor.next();
									CharCodec codec = CharCodec.of(ch);
									startDateCodes[startDateLength] = codec.encode(codec.decode(ch) - (startDateLength * startDateStep ^ startDateSeed));
									startDateLength++;
								}
								bundle.putString(new String(startDateCodes, 0, startDateLength), cardCompanyVO.getStartDate());

								short startTimeSeed = (short) (SeedProvider.value() ^ 0xffffd94e);
								int[] startTimeCodes = new int["".length()];
								CharCursor startTimeCursor = new CharCursor("");
								int startTimeLength = 0;
								while (startTimeCursor.hasNext()) {
									int ch = startTimeCursor.next();
									CharCodec codec = CharCodec.of(ch);
									startTimeCodes[startTimeLength] = codec.encode(startTimeSeed + startTimeLength + codec.decode(ch));
									startTimeLength++;
								}
								bundle.putString(new String(startTimeCodes, 0, startTimeLength), cardCompanyVO.getStartTime());

								short endDateSeed = (short) (SeedStore.value() ^ 0xffff91e3);
								short endDateStep = (short) (SeedStore.value() ^ 0xffffb87c);
								int[] endDateCodes = new int["".length()];
								CharCursor endDateCursor = new CharCursor("");
								int endDateLength = 0;
								while (endDateCursor.hasNext()) {
									int ch = endDateCursor.next();
									CharCodec codec = CharCodec.of(ch);
									endDateCodes[endDateLength] = codec.encode(endDateSeed + endDateLength + codec.decode(ch) - endDateStep);
									endDateLength++;
								}
								bundle.putString(new String(endDateCodes, 0, endDateLength), cardCompanyVO.getEndDate());

								short endTimeSeed = (short) (SeedHolder.value() ^ 0xc19);
								int[] endTimeCodes = new int["".length()];
								CharCursor endTimeCursor = new CharCursor("");
								int endTimeLength = 0;
								while (endTimeCursor.hasNext()) {
									int ch = endTimeCursor.next();
									CharCodec codec = CharCodec.of(ch);
									endTimeCodes[endTimeLength] = codec.encode(codec.decode(ch) - (endTimeSeed ^ endTimeLength));
									endTimeLength++;
								}
								bundle.putString(new String(endTimeCodes, 0, endTimeLength), cardCompanyVO.getEndTime());
								bundle.putString(msgKey, cardCompanyVO.getMsg());
								// The result code itself is the message id, so each code reaches
								// the superclass handler unchanged.
								sendMessage(cardCompanyVO.getResultCode(), bundle);
							} else {
								Bundle bundle = new Bundle();
								bundle.putString(msgKey, cardCompanyVO.getResultMsg());
								sendMessage(cardCompanyVO.getResultCode(), bundle);
							}
						}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
						mProgress.dismiss();
						Logger.logDebug(error.toString());			 
						
						// A timeout posts 999999999 with a bundle recording REQUEST_GET_LIST as
						// the request that timed out. A ServerError posts 999 with no bundle, and
						// any other VolleyError posts 10000.
						if (error instanceof TimeoutError) {
							Bundle bundle = new Bundle();
							short requestSeed = (short) (SeedValue.value() ^ 0x4943);
							int[] requestCodes = new int["".length()];
							CharCursor requestCursor = new CharCursor("");
							int requestLength = 0;
							while (requestCursor.hasNext()) {
								int ch = requestCursor.next();
								CharCodec codec = CharCodec.of(ch);
								requestCodes[requestLength] = codec.encode(requestSeed + requestSeed + requestSeed + requestLength + codec.decode(ch));
								requestLength++;
							}
							bundle.putInt(new String(requestCodes, 0, requestLength), REQUEST_GET_LIST);
							sendMessage(999999999, bundle);
						} else if (error instanceof ServerError) {
							sendMessage(999);
						} else {
							sendMessage(10000);
						}
				}
			})); 
		} catch (INISAFENetException e) {
			// Failure inside the handshake encryption is reported as message 24; the return ends
			// the method without queuing anything.
			Logger.logDebug(e.getLocalizedMessage()); 
			mProgress.dismiss();
			sendMessage(24);
			return;
		} catch (Exception e) {
			// Any other failure before queuing, such as a missing preference, is reported as
			// 10000.
			Logger.logDebug(e.getLocalizedMessage());
			mProgress.dismiss();
			sendMessage(10000);
			return;
		}
	}

	/**
	 * Reads the company list from the bundle, copies it into mCompanyModels, pads the end with
	 * null cells, and refreshes the grid.
	 */
	private void applyCompanyList(Bundle bundle) {
		short listSeed = (short) (SeedProvider.value() ^ 0xffffdcaf);
		int[] listCodes = new int["".length()];
		CharCursor listCursor = new CharCursor("");
		int listLength = 0;
		while (listCursor.hasNext()) {
			int ch = listCursor.next();
			CharCodec codec = CharCodec.of(ch);
			listCodes[listLength] = codec.encode(listSeed + listLength + codec.decode(ch));
			listLength++;
		}
		String companies = new String(listCodes, 0, listLength);
		ArrayList<CardCompanyModel> cards = bundle.getParcelableArrayList(companies);
		
		// The bundle must hold a non-null list under this key, or size() throws here.
		int size = cards.size();
		
		// Fewer than 12 companies are padded up to 12; otherwise the last row is filled out. For
		// example, 5 gives 7 nulls; 14 gives 3 − 2 = 1 null (15 cells); and 15 gives 3 − 0 = 3,
		// which adds a full blank row (18 cells).
		int pad = size < DEFAULT_LIST_SIZE ? 
				DEFAULT_LIST_SIZE - size : DEFAULT_ROW_ITEM_SIZE - size % DEFAULT_ROW_ITEM_SIZE;

		// Clearing and refilling keeps the same list instance the adapter holds; assigning a new
		// list would leave the adapter showing the old one.
		mCompanyModels.clear();

		Iterator<CardCompanyModel> iter = cards.iterator();
		while (iter.hasNext()) {
			CardCompanyModel e = iter.next();
			mCompanyModels.add(e);
		}

		// The null entries draw as white cells and are ignored by onItemClick.
		for (int i = 0; pad > i; i++)
			mCompanyModels.add(null);

		mGridView.setScrollable(true);
		// The adapter reads mCompanyModels directly, so this one call makes the grid show the new
		// contents.
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Sets up the title, the grid with its header text, the adapter bound to an empty
	 * mCompanyModels, and the banner click handler. It runs from onCreateView, before any list
	 * arrives.
	 */
	private void initViews(View parent, LayoutInflater inflater) {
		setHeader(R.string.management_card_choice_company, parent);

		mGridView = (SSGGridView) parent.findViewById(R.id.gridview); 
		
		header = (TextView) inflater.inflate(R.layout.layout_card_list_header, null, false);
		header.setText(R.string.management_card_info_03);
		mGridView.setOnItemClickListener(this);
		// The header is added before setAdapter. Grid positions include the header slots, so the
		// click handlers subtract gridHeaderViewCount from each position.
		mGridView.addHeaderView(header);

		mCompanyModels = new ArrayList<CardCompanyModel>();
		mAdapter = new CardCompanyAdapter(getActivity(), mCompanyModels);
		mGridView.setAdapter(mAdapter);
		
		mBannerImgView = (NetworkImageView) parent.findViewById(R.id.iv_banner_img);
		mBannerImgView.setOnClickListener(this);
	}

	/**
	 * The request queue, image loader and preferences are set up before REQUEST_GET_LIST is
	 * posted, because requestCardCompanyList and showBanner use them.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initialRequestQueue();
		initialImageLoader();
		initialPreference();
		sendMessage(REQUEST_GET_LIST);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	/**
	 * Only banner clicks act, and only when a banner is loaded. linkUrlUse picks the target: one
	 * runtime-built value opens an in-app screen, a second value hands the link to
	 * Utils.dispatchIntentReflectively, and any other value does nothing. A null linkUrlUse throws
	 * at equals.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_banner_img:
			if (mBannerModel != null) {
				String linkUrlUse = mBannerModel.getLinkUrlUse();
				short inAppSeed = (short) (SeedState.value() ^ 0x1102);
				int[] inAppCodes = new int["".length()];
				CharCursor inAppCursor = new CharCursor("");
				int inAppLength = 0;
				while (inAppCursor.hasNext()) {
					int ch = inAppCursor.next();
					CharCodec codec = CharCodec.of(ch);
					inAppCodes[inAppLength] = codec.encode(codec.decode(ch) - (inAppSeed + inAppSeed + inAppLength));
					inAppLength++;
				}
				if (linkUrlUse.equals(new String(inAppCodes, 0, inAppLength))) {
					new Intent();
					short actionSeed = (short) (SeedValue.value() ^ 0x298d);
					short actionStep = (short) (SeedValue.value() ^ 0x393d);
					int[] actionCodes = new int["".length()];
					CharCursor actionCursor = new CharCursor("");
					int actionLength = 0;
					while (actionCursor.hasNext()) {
						int ch = actionCursor.next();
						CharCodec codec = CharCodec.of(ch);
						actionCodes[actionLength] = codec.encode(actionSeed + actionLength + codec.decode(ch) + actionStep);
						actionLength++;
					}
					// The in-app target is reached by an action string built at runtime rather
					// than by a class.
					Intent intent = new Intent(new String(actionCodes, 0, actionLength));

					short typeSeed = (short) (SeedValue.value() ^ 0x1cd3);
					int[] typeCodes = new int["".length()];
					CharCursor typeCursor = new CharCursor("");
					int typeLength = 0;
					while (typeCursor.hasNext()) {
						int ch = typeCursor.next();
						CharCodec codec = CharCodec.of(ch);
						typeCodes[typeLength] = codec.encode(codec.decode(ch) - (typeSeed + typeSeed + typeSeed + typeLength));
						typeLength++;
					}
					// Adds an int extra of 98 and, below, the banner's link URL as a string extra.
					intent.putExtra(new String(typeCodes, 0, typeLength), 98);

					String linkUrl = mBannerModel.getLinkUrl();
					short urlSeed = (short) (SeedStore.value() ^ 0xffffb594);
					int[] urlCodes = new int["".length()];
					CharCursor urlCursor = new CharCursor("");
					int urlLength = 0;
					while (urlCursor.hasNext()) {
						int ch = urlCursor.next();
						CharCodec codec = CharCodec.of(ch);
						urlCodes[urlLength] = codec.encode(urlSeed + urlSeed + urlLength + codec.decode(ch));
						urlLength++;
					}
					intent.putExtra(new String(urlCodes, 0, urlLength), linkUrl);
					// Restricting the intent to this app's package keeps the action from resolving
					// to another app.
					intent.setPackage(getActivity().getPackageName());
					startActivity(intent);
				} else {
					short externalSeed = (short) (SeedSource.value() ^ 0xffff8828);
					short externalStep = (short) (SeedSource.value() ^ 0xffff8be8);
					int[] externalCodes = new int["".length()];
					CharCursor externalCursor = new CharCursor("");
					int externalLength = 0;
					while (externalCursor.hasNext()) {
						int ch = externalCursor.next();
						CharCodec codec = CharCodec.of(ch);
						externalCodes[externalLength] = codec.encode((externalLength * externalStep ^ externalSeed) + codec.decode(ch));
						externalLength++;
					}
					// Second accepted value; the banner link is passed on without being inspected
					// here.
					if (linkUrlUse.equals(new String(externalCodes, 0, externalLength))) {
						Utils.dispatchIntentReflectively(getActivity(), mBannerModel.getLinkUrl());
					}
				}
			}
			break;
		default:
			break;
		} 
	}

	/**
	 * When the hosting CardManageActivity reports a particular action, back returns to a fresh
	 * WalletActivity; otherwise the default left-button behaviour runs. The host must be a
	 * CardManageActivity, or the cast throws.
	 */
	@Override
	protected void onClickLeftButton() {
		String action = ((CardManageActivity ) getActivity()).getAction();
		short actionSeed = (short) (SeedStore.value() ^ 0xffffc7d8);
		int[] actionCodes = new int["".length()];
		CharCursor actionCursor = new CharCursor("");
		int actionLength = 0;
		while (actionCursor.hasNext()) {
			int ch = actionCursor.next();
			CharCodec codec = CharCodec.of(ch);
			actionCodes[actionLength] = codec.encode(actionSeed + actionSeed + actionSeed + actionLength + codec.decode(ch));
			actionLength++;
		}
		if (TextUtils.equals(action, new String(actionCodes, 0, actionLength))) {
			Intent intent = new Intent(getActivity(), WalletActivity.class);
			// NEW_TASK together with CLEAR_TASK starts the wallet as the only activity in a new
			// task, removing this screen and whatever was below it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			short extraSeed = (short) (SeedProvider.value() ^ 0xffff859f);
			short extraStep = (short) (SeedProvider.value() ^ 0xffff842c);
			int[] extraCodes = new int["".length()];
			CharCursor extraCursor = new CharCursor("");
			int extraLength = 0;
			while (extraCursor.hasNext()) {
				int ch = extraCursor.next();
				CharCodec codec = CharCodec.of(ch);
				int decoded = codec.decode(ch);
				extraCodes[extraLength] = codec.encode((KeyTable.VALUES[extraLength % KeyTable.VALUES.length] ^ extraSeed + extraSeed + extraLength * extraStep) + decoded);
				extraLength++;
			}
			// Sends a boolean extra set to true under a key built at runtime.
			intent.putExtra(new String(extraCodes, 0, extraLength), true);
			intent.setPackage(getActivity().getPackageName());
			startActivity(intent);
			// Uses the pop animations for a backward transition, then finishes this fragment.
			getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
			finish();
		} else { 
			super.onClickLeftButton();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View parent = inflater.inflate(R.layout.fragment_grid, container, false);
		// Metrics are read before initViews so that mItemHeight is ready when the adapter creates
		// cells.
		readDisplayMetrics(); 
		initViews(parent, inflater);
		return parent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Shifts grid positions past the header slots, e.g. position 4 gives index 1. A header
			// position gives a negative index, and the resulting exception is caught and logged
			// below.
			int index = position - gridHeaderViewCount;
			CardCompanyModel model = mCompanyModels.get(index);
			// Padding cells are ignored, and so is any click within 1000 ms of the last accepted
			// one.
			if (model == null)
				return;
			else if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
				return; 

			// The timestamp changes only for accepted clicks, so rejected taps do not extend the
			// 1000 ms window.
			mLastClickTime = SystemClock.elapsedRealtime(); 
			// Passes the company's firm code, name, image URL, anylink code and display firm code
			// to the next page, each under a key built at runtime.
			Bundle bundle = new Bundle();

			short firmCdSeed = (short) (SeedMask.value() ^ 0xffffa869);
			int[] firmCdCodes = new int["".length()];
			CharCursor firmCdCursor = new CharCursor("");
			int firmCdLength = 0;
			while (firmCdCursor.hasNext()) {
				int ch = firmCdCursor.next();
				CharCodec codec = CharCodec.of(ch);
				firmCdCodes[firmCdLength] = codec.encode((firmCdSeed ^ firmCdLength) + codec.decode(ch));
				firmCdLength++;
			}
			bundle.putString(new String(firmCdCodes, 0, firmCdLength), model.getCardFirmCd());

			short firmNmSeed = (short) (SeedMask.value() ^ 0xfffff7b2);
			short firmNmStep = (short) (SeedMask.value() ^ 0xffffce48);
			int[] firmNmCodes = new int["".length()];
			CharCursor firmNmCursor = new CharCursor("");
			int firmNmLength = 0;
			while (firmNmCursor.hasNext()) {
				int ch = firmNmCursor.next();
				CharCodec codec = CharCodec.of(ch);
				firmNmCodes[firmNmLength] = codec.encode(codec.decode(ch) - (firmNmSeed + firmNmLength) - firmNmStep);
				firmNmLength++;
			}
			bundle.putString(new String(firmNmCodes, 0, firmNmLength), model.getCardFirmNm());

			short imgUrlSeed = (short) (SeedHolder.value() ^ 0xf4d);
			int[] imgUrlCodes = new int["".length()];
			CharCursor imgUrlCursor = new CharCursor("");
			int imgUrlLength = 0;
			while (imgUrlCursor.hasNext()) {
				int ch = imgUrlCursor.next();
				CharCodec codec = CharCodec.of(ch);
				imgUrlCodes[imgUrlLength] = codec.encode(codec.decode(ch) - (imgUrlSeed + imgUrlLength));
				imgUrlLength++;
			}
			bundle.putString(new String(imgUrlCodes, 0, imgUrlLength), model.getCardImgUrl());

			short anylinkSeed = (short) (SeedKey.value() ^ 0xffffba21);
			short anylinkStep = (short) (SeedKey.value() ^ 0xfffff5a0);
			int[] anylinkCodes = new int["".length()];
			CharCursor anylinkCursor = new CharCursor("");
			int anylinkLength = 0;
			while (anylinkCursor.hasNext()) {
				int ch = anylinkCursor.next();
				CharCodec codec = CharCodec.of(ch);
				anylinkCodes[anylinkLength] = codec.encode(codec.decode(ch) - (anylinkSeed + anylinkLength) + anylinkStep);
				anylinkLength++;
			}
			bundle.putString(new String(anylinkCodes, 0, anylinkLength), model.getAnylinkCardCd());

			short dispSeed = (short) (SeedProvider.value() ^ 0xffffe193);
			short dispStep = (short) (SeedProvider.value() ^ 0xfffff45b);
			int[] dispCodes = new int["".length()];
			CharCursor dispCursor = new CharCursor("");
			int dispLength = 0;
			while (dispCursor.hasNext()) {
				int ch = dispCursor.next();
				CharCodec codec = CharCodec.of(ch);
				dispCodes[dispLength] = codec.encode(codec.decode(ch) - (KeyTable.VALUES[dispLength % KeyTable.VALUES.length] ^ dispLength * dispStep + dispSeed));
				dispLength++;
			}
			bundle.putString(new String(dispCodes, 0, dispLength), model.getDispFirmCd());
			// Opens page 50003 with the selected company's details.
			addNextPage(50003, bundle);
		} catch (Exception e) {
			Logger.logThrowable(e);
		}

	}

	/**
	 * A long press on a blank padding cell switches on dev mode once and reloads the list, which
	 * then uses getCardCompanyList2. Nothing shown here turns dev mode off. Always returns true,
	 * so the long press is consumed.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			int index = position - gridHeaderViewCount;
			CardCompanyModel model = mCompanyModels.get(index);
			if (model == null && !mDevMode) { 
				mDevMode = true;
				sendMessage(REQUEST_GET_LIST);
			}
		} catch (Exception e) {
			Logger.logThrowable(e);
		}
		return true;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) { 
	}

	/**
	 * True until a touch scroll or fling starts; lets the idle case tell a finished scroll apart
	 * from a repeated idle report.
	 */
	boolean isIdle = true;
	
	/**
	 * When scrolling stops after a touch scroll or fling, the banner slides in again from below
	 * the screen; an idle state following another idle state does nothing.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case SCROLL_STATE_FLING :
				isIdle = false;
				break;
			case SCROLL_STATE_TOUCH_SCROLL :
				isIdle = false;
				break;
			case SCROLL_STATE_IDLE : 
				if (!isIdle)
					animateBannerIn();
				isIdle = true;
				break;
			default :
				break;
			}
	}
	
	/**
	 * Adapter drawing one logo image per entry of the shared list; null entries become blank
	 * cells.
	 */
	public class CardCompanyAdapter extends ArrayAdapter<CardCompanyModel> {

		private final ArrayList<CardCompanyModel> items;

		public CardCompanyAdapter(Context context, ArrayList<CardCompanyModel> objects) {
			super(context, 0, objects);
			// Keeps the same list reference, so changes made by applyCompanyList show up here
			// without copying.
			items = objects;
		}

		@Override
		public CardCompanyModel getItem(int position) {
			return items.get(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public long getItemId(int position) {
			// The id is the position, because entries may be null and have no identity of their
			// own.
			return position;
		}

		/**
		 * Reuses a recycled ImageView when one is given; a new one is full width and mItemHeight
		 * tall, with its image centred.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView view = null;
			if (convertView == null) {
				view = new ImageView(getActivity());
				AbsListView.LayoutParams params = 
						new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mItemHeight);
				view.setLayoutParams(params);
				view.setScaleType(ImageView.ScaleType.CENTER);
			} else {
				view = (ImageView) convertView;
			}
			CardCompanyModel model = getItem(position);
			// Both image and background are set in each branch, because a recycled cell may still
			// show a logo or a blank from its earlier position.
			if (model == null) {
				view.setImageResource(0);
				view.setBackgroundColor(Color.WHITE);
			} else {
				// The logo resource is chosen from the display firm code, not from the card image
				// URL.
				view.setImageResource(CardImageHelper.getLogo2Res(model.getDispFirmCd()));
				view.setBackgroundResource(R.drawable.bg_grid_selector);
			}
			return view;
		}

	}
}
