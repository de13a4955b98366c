/*
 * A fragment that shows a grid of debit companies loaded from the server and lets the user pick
 * one to start debit registration. All work goes through sendMessage and onHandleMessage.
 * onActivityCreated posts REQUEST_GET_LIST. The list response posts SUCCESS_GET_LIST, which fills
 * the grid, and a delayed SHOW_BANNER_IMAGE, which slides in an optional banner. A tap on a grid
 * cell stores the chosen company in the model field and may set mDebitTyp. It then posts
 * BANK_LIST_CLICK or REQUEST_NONFACE_ACCT, and these lead to a next page, an account request or a
 * registration activity for result 52. Each network call encrypts values with the handshake
 * manager before it is queued. Failures become the message codes 24, 999, 10000 or 999999999, and
 * the last of these carries a retry tag.
 */
package com.minolio.serviceapp.android.egiftcertificate.debit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BannerModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitCompanyModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitCompanyVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.managecard.SSGGridView;
import com.minolio.serviceapp.android.egiftcertificate.utils.DebitImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.EncodeUtil;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

/**
 * Acts as the listener for grid item taps and long taps, for clicks on the banner and the bank
 * choice panel, and for scroll state changes. Result codes that the fragment does not handle fall
 * through to the base fragment's onHandleMessage.
 */
public class ChoiceDebitCompanyFragment extends SSGFragment implements
		ResultCode, AdapterView.OnItemClickListener, View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemLongClickListener {

	/**
	 * Message codes for onHandleMessage. REQUEST_GET_LIST, REQUEST_CHECK_AGREEMENT_DEBIT and
	 * REQUEST_NONFACE_ACCT are also stored as retry tags in the timeout extras, so a retry posts
	 * the same request again.
	 */
	private final static int REQUEST_GET_LIST = 50000;
	private final static int SUCCESS_GET_LIST = 50001;
	private final static int SHOW_BANNER_IMAGE = 50002;
	private static final int REQUEST_CHECK_AGREEMENT_DEBIT = 50003;
	private static final int REQUEST_NONFACE_ACCT = 50004;
	private static final int BANK_LIST_CLICK = 50005;

	private static final String CODE_AGREEMENT_TYPE = "";

	/**
	 * The adapter and the grid share one list instance. Padding cells are stored as null entries,
	 * and getView draws them as blanks.
	 */
	private DebitCompanyAdapter mAdapter;
	private ArrayList<DebitCompanyModel> mCompanyModels;
	private SSGGridView mGridView;
	/**
	 * Set by each successful list response, and set to null when the response has no banner.
	 * showBanner reads it, and so does the banner click handler in onClick.
	 */
	private BannerModel mBannerModel;
	private NetworkImageView mBannerImgView;
	/**
	 * Both values are filled by initItemSize. mItemHeight fixes the height of every grid cell and
	 * sets how far the banner rises from the bottom of the screen.
	 */
	private int mScreenHeight;
	private int mItemHeight;
	/**
	 * Banner slide-in duration in milliseconds, as passed to ViewPropertyAnimator.setDuration.
	 */
	private final static int ANIMATION_DURAION = 300;
	/**
	 * The grid always shows at least DEFAULT_LIST_SIZE cells. Beyond that it is padded to whole
	 * rows of DEFAULT_ROW_ITEM_SIZE columns (see showCompanyList).
	 */
	private final static int DEFAULT_LIST_SIZE = 12;
	private final static int DEFAULT_ROW_ITEM_SIZE = 3;
	/**
	 * Subtracted from the adapter position before mCompanyModels is indexed, because grid
	 * positions count header cells first.
	 */
	private int gridHeaderViewCount = 3;
	private LinearLayout header;
	
	/**
	 * Views of the bank choice panel. The panel opens over the grid for a company whose bank code
	 * matches a derived value, and it offers a face route (01) and a non-face route (02).
	 */
	private RelativeLayout mRlBankSelect01;
	private LinearLayout mLlBankSelectDis01;
	private RelativeLayout mRlBankSelect02;
	private LinearLayout mLlBankSelectDis02;
	private LinearLayout mLlBankSelect;
	private ImageView mIvBankSelectClose;
	
	/**
	 * Partnership type passed along in every next-page bundle. An empty string marks the face or
	 * default route. The non-face choice in onClick sets it to a derived value, which
	 * proceedWithBankSelection and requestDebitRegClause compare against their own derived
	 * debitTypValue.
	 */
	private String mDebitTyp;
	/**
	 * The company from the last accepted grid tap. proceedWithBankSelection,
	 * requestDebitRegClause, requestNonFaceAccount, the panel clicks and onActivityResult all read
	 * it.
	 */
	private DebitCompanyModel model;
	/**
	 * Time of the last accepted grid tap from SystemClock.elapsedRealtime. It is used for the
	 * one-second tap guard in onItemClick.
	 */
	private long mLastClickTime = 0L;
	
	/**
	 * Asks the server for the registration clause state of the selected company. It then routes to
	 * a non-face account request, an account page (50002), a registered-card page (50007) or a
	 * clause page (50006). It reads the model field and mDebitTyp, so a company must already be
	 * selected.
	 */
	private void requestDebitRegClause() {
		// Shown before any work. Every response, error and catch path below dismisses it, because
		// each of them ends the request.
		mProgress.show();
		HandShakeManager manager = AppManager.getHandShakeManager();
		// Each loop of this shape builds a string from a literal. It maps every code point through
		// CharCodec and shifts it by a term built from a short runtime key and the index, and the
		// first count entries become the string. This one gives the cipher name used for
		// encryption.
		short key1 = (short) (SeededRandom2.getRandomSeed() ^ 0x4560);
		int[] codes1 = new int["\"#%&".length()];
		CharCursor cursor1 = new CharCursor("\"#%&");
		int count1 = 0;
		while (cursor1.hasNext()) {
			int point = cursor1.next();
			CharCodec codec = CharCodec.forChar(point);
			codes1[count1] = codec.fromValue(codec.toValue(point) - (key1 + key1 + key1 + count1));
			count1++;
		}
		String cipherName = new String(codes1, 0, count1);
		try {
			// Derives the preference key whose stored value is encrypted next.
			short key2 = (short) (MersenneRandom.nextInt() ^ 0xffffa23a);
			int[] codes2 = new int["".length()];
			CharCursor cursor2 = new CharCursor("");
			int count2 = 0;
			while (cursor2.hasNext()) {
				int point = cursor2.next();
				CharCodec codec = CharCodec.forChar(point);
				codes2[count2] = codec.fromValue(key2 + key2 + count2 + codec.toValue(point));
				count2++;
			}
			String prefKey = new String(codes2, 0, count2);
			// getString defaults to null, so an absent preference makes getBytes throw
			// NullPointerException. The generic catch below handles it by posting message 10000.
			byte[] byteArgs = manager.encrypt(cipherName, mPreferences.getString(prefKey, null).getBytes());
			RequestQueue requestQueue = mRequestQueue;
			short key3 = (short) (Random2.nextInt() ^ 0x220);
			short step3 = (short) (Random2.nextInt() ^ 0x7a80);
			int[] codes3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int count3 = 0;
			while (cursor3.hasNext()) {
				int point = cursor3.next();
				CharCodec codec = CharCodec.forChar(point);
				codes3[count3] = codec.fromValue((count3 * step3 ^ key3) + codec.toValue(point));
				count3++;
			}
			String clauseParam = new String(codes3, 0, count3);
			// Queues the clause request with the encrypted value and a derived parameter. Volley
			// delivers the listener callbacks on the main thread, so they can touch views and post
			// messages directly.
			requestQueue.add(HttpHelper.getDebitRegClause(byteArgs, clauseParam, new Response.Listener<ClauseVO>() {

				@Override
				public void onResponse(ClauseVO clauseVO) {
					mProgress.dismiss();
					// Derives the log prefix placed in front of the result code.
					short key4 = (short) (MersenneRandom.nextInt() ^ 0xffffbd53);
					int[] codes4 = new int["".length()];
					CharCursor cursor4 = new CharCursor("");
					int count4 = 0;
					while (cursor4.hasNext()) {
						int point = cursor4.next();
						CharCodec codec = CharCodec.forChar(point);
						codes4[count4] = codec.fromValue(codec.toValue(point) - (key4 + key4 + key4 + count4));
						count4++;
					}
					String logPrefix = new String(codes4, 0, count4);
					Logger.logDebug(logPrefix + clauseVO.getResultCode());
					int resultCode = clauseVO.getResultCode();
					if (resultCode != 0) {
						if (resultCode != 17) {
							// Derives the bundle key used for the server message. Both the
							// ordinary-error branch and the 999/2999 branch use it.
							short key5 = (short) (SeededRandom2.getRandomSeed() ^ 0x6f01);
							int[] codes5 = new int["".length()];
							CharCursor cursor5 = new CharCursor("");
							int count5 = 0;
							while (cursor5.hasNext()) {
								int point = cursor5.next();
								CharCodec codec = CharCodec.forChar(point);
								codes5[count5] = codec.fromValue(key5 + key5 + count5 + codec.toValue(point));
								count5++;
							}
							String msgKey = new String(codes5, 0, count5);
							// Codes other than 999 and 2999 forward the server message under the
							// result code. With no message the generic code 10000 is posted
							// instead.
							if (resultCode != 999 && resultCode != 2999) {
								if (clauseVO.getResultMsg() == null) {
									sendMessage(10000);
								} else {
									Bundle bundle4 = new Bundle();
									bundle4.putString(msgKey, clauseVO.getResultMsg());
									sendMessage(clauseVO.getResultCode(), bundle4);
								}
							} else {
								// For 999 and 2999 the start date, start time, end date, end time
								// and message go into one bundle under derived keys. The bundle is
								// posted under the result code, so the base fragment's handler
								// receives it.
								Bundle bundle3 = new Bundle();
								short key6 = (short) (MersenneRandom.nextInt() ^ 0xffffb282);
								short step6 = (short) (MersenneRandom.nextInt() ^ 0xffffce46);
								int[] codes6 = new int["".length()];
								CharCursor cursor6 = new CharCursor("");
								int count6 = 0;
								while (cursor6.hasNext()) {
									int point = cursor6.next();
									CharCodec codec = CharCodec.forChar(point);
									codes6[count6] = codec.fromValue((count6 * step6 ^ key6) + codec.toValue(point));
									count6++;
								}
								bundle3.putString(new String(codes6, 0, count6), clauseVO.getStartDate());
								short key7 = (short) (SeededRandom.getRandomInt() ^ 0xffffcb25);
								int[] codes7 = new int["".length()];
								CharCursor cursor7 = new CharCursor("");
								int count7 = 0;
								while (cursor7.hasNext()) {
									int point = cursor7.next();
									CharCodec codec = CharCodec.forChar(point);
									codes7[count7] = codec.fromValue(key7 + key7 + key7 + count7 + codec.toValue(point));
									count7++;
								}
								bundle3.putString(new String(codes7, 0, count7), clauseVO.getStartTime());
								short key8 = (short) (SeedRegistry.getSeed() ^ 0xffffa25a);
								short step8 = (short) (SeedRegistry.getSeed() ^ 0xffff9459);
								int[] codes8 = new int["".length()];
								CharCursor cursor8 = new CharCursor("");
								int count8 = 0;
								while (cursor8.hasNext()) {
									int point = cursor8.next();
									CharCodec codec = CharCodec.forChar(point);
									int value = codec.toValue(point);
									codes8[count8] = codec.fromValue((KeyTable.TABLE[count8 % KeyTable.TABLE.length] ^ key8 + key8 + count8 * step8) + value);
									count8++;
								}
								bundle3.putString(new String(codes8, 0, count8), clauseVO.getEndDate());
								short key9 = (short) (SeedState.getKey() ^ 0xffff9701);
								int[] codes9 = new int["".length()];
								CharCursor cursor9 = new CharCursor("");
								int count9 = 0;
								while (cursor9.hasNext()) {
									int point = cursor9.next();
									CharCodec codec = CharCodec.forChar(point);
									codes9[count9] = codec.fromValue(codec.toValue(point) - (KeyTable.TABLE[count9 % KeyTable.TABLE.length] ^ key9 + count9));
									count9++;
								}
								bundle3.putString(new String(codes9, 0, count9), clauseVO.getEndTime());
								bundle3.putString(msgKey, clauseVO.getMsg());
								sendMessage(clauseVO.getResultCode(), bundle3);
							}
						} else {
							// Code 17 forwards the update flag, market URL and app version. The
							// flag message is added only when it is non-empty, so a receiver must
							// allow that key to be absent.
							Bundle bundle = new Bundle();
							short key5 = (short) (Random2.nextInt() ^ 0x2d07);
							int[] codes5 = new int["".length()];
							CharCursor cursor5 = new CharCursor("");
							int count5 = 0;
							while (cursor5.hasNext()) {
								int point = cursor5.next();
								CharCodec codec = CharCodec.forChar(point);
								codes5[count5] = codec.fromValue((key5 ^ count5) + codec.toValue(point));
								count5++;
							}
							bundle.putString(new String(codes5, 0, count5), clauseVO.getUpdateFlag());
							short key6 = (short) (SeedSource.nextSeed() ^ 0xfffffdd5);
							short step6 = (short) (SeedSource.nextSeed() ^ 0xfffff89a);
							int[] codes6 = new int["".length()];
							CharCursor cursor6 = new CharCursor("");
							int count6 = 0;
							while (cursor6.hasNext()) {
								int point = cursor6.next();
								CharCodec codec = CharCodec.forChar(point);
								codes6[count6] = codec.fromValue(codec.toValue(point) - (key6 + count6) - step6);
								count6++;
							}
							bundle.putString(new String(codes6, 0, count6), clauseVO.getMarketurl());
							short key7 = (short) (SeedSource.nextSeed() ^ 0xffff9f13);
							int[] codes7 = new int["".length()];
							CharCursor cursor7 = new CharCursor("");
							int count7 = 0;
							while (cursor7.hasNext()) {
								int point = cursor7.next();
								CharCodec codec = CharCodec.forChar(point);
								codes7[count7] = codec.fromValue(codec.toValue(point) - (key7 + count7));
								count7++;
							}
							bundle.putString(new String(codes7, 0, count7), clauseVO.getAppver());
							
							if (!TextUtils.isEmpty(clauseVO.getFlagMsg())) {
								short key8 = (short) (Random2.nextInt() ^ 0xbe5);
								short step8 = (short) (Random2.nextInt() ^ 0x2908);
								int[] codes8 = new int["".length()];
								CharCursor cursor8 = new CharCursor("");
								int count8 = 0;
								while (cursor8.hasNext()) {
									int point = cursor8.next();
									CharCodec codec = CharCodec.forChar(point);
									codes8[count8] = codec.fromValue(codec.toValue(point) - (key8 + count8) + step8);
									count8++;
								}
								bundle.putString(new String(codes8, 0, count8), clauseVO.getFlagMsg());
							}
							sendMessage(17, bundle);
						}
					} else {
						// Success path. Every derived key and every model read sits inside the try
						// below, so any exception, such as a null getAgreeSignupYn, is only
						// logged. No page opens in that case, and the progress dialog is already
						// dismissed.
						Bundle bundle2 = new Bundle();
						// Derives the log prefix written before the agreement flag.
						short key5 = (short) (RandomSource.nextInt2() ^ 0x33b6);
						short step5 = (short) (RandomSource.nextInt2() ^ 0x6f96);
						int[] codes5 = new int["".length()];
						CharCursor cursor5 = new CharCursor("");
						int count5 = 0;
						while (cursor5.hasNext()) {
							int point = cursor5.next();
							CharCodec codec = CharCodec.forChar(point);
							codes5[count5] = codec.fromValue(codec.toValue(point) - (KeyTable.TABLE[count5 % KeyTable.TABLE.length] ^ count5 * step5 + key5));
							count5++;
						}
						String logDebugMsg = new String(codes5, 0, count5);
						Logger.logDebug(logDebugMsg + clauseVO.getAgreeSignupYn());
						
						// Derives the value that the upper-cased agreement flag must equal for the
						// agreed branch.
						short key6 = (short) (SeedRegistry.getSeed() ^ 0xffffba69);
						short step6 = (short) (SeedRegistry.getSeed() ^ 0xffffc625);
						int[] codes6 = new int["".length()];
						CharCursor cursor6 = new CharCursor("");
						int count6 = 0;
						while (cursor6.hasNext()) {
							int point = cursor6.next();
							CharCodec codec = CharCodec.forChar(point);
							codes6[count6] = codec.fromValue(codec.toValue(point) - (count6 * step6 ^ key6));
							count6++;
						}
						String agreedValue = new String(codes6, 0, count6);
						try {
							// The server flag is upper-cased before the comparison, so a
							// lower-case reply still matches.
							boolean justEqual = agreedValue.equals(clauseVO.getAgreeSignupYn().toUpperCase());
							
							// The next six loops derive the bundle key names for partnership type,
							// bank code, display firm code, card code, van type and firm code,
							// plus the firm name key after them. The three branches below all
							// share these keys.
							short key7 = (short) (SeededRandom.getRandomInt() ^ 0xffffe3c9);
							int[] codes7 = new int["".length()];
							CharCursor cursor7 = new CharCursor("");
							int count7 = 0;
							while (cursor7.hasNext()) {
								int point = cursor7.next();
								CharCodec codec = CharCodec.forChar(point);
								codes7[count7] = codec.fromValue(key7 + count7 + codec.toValue(point));
								count7++;
							}
							String debitTypKey = new String(codes7, 0, count7);
							
							short key8 = (short) (SeededRandom.getRandomInt() ^ 0xfffff7a9);
							short step8 = (short) (SeededRandom.getRandomInt() ^ 0xfffffa4f);
							int[] codes8 = new int["".length()];
							CharCursor cursor8 = new CharCursor("");
							int count8 = 0;
							while (cursor8.hasNext()) {
								int point = cursor8.next();
								CharCodec codec = CharCodec.forChar(point);
								codes8[count8] = codec.fromValue(key8 + count8 + codec.toValue(point) - step8);
								count8++;
							}
							String bankCdKey = new String(codes8, 0, count8);
							
							short key9 = (short) (SeedRegistry.getSeed() ^ 0xffff976b);
							int[] codes9 = new int["".length()];
							CharCursor cursor9 = new CharCursor("");
							int count9 = 0;
							while (cursor9.hasNext()) {
								int point = cursor9.next();
								CharCodec codec = CharCodec.forChar(point);
								codes9[count9] = codec.fromValue(codec.toValue(point) - (key9 ^ count9));
								count9++;
							}
							String dispFirmCdKey = new String(codes9, 0, count9);
							
							short key10 = (short) (SeedRegistry.getSeed() ^ 0xffffac89);
							int[] codes10 = new int["".length()];
							CharCursor cursor10 = new CharCursor("");
							int count10 = 0;
							while (cursor10.hasNext()) {
								int point = cursor10.next();
								CharCodec codec = CharCodec.forChar(point);
								int value = codec.toValue(point);
								codes10[count10] = codec.fromValue((KeyTable.TABLE[count10 % KeyTable.TABLE.length] ^ key10 + key10 + count10) + value);
								count10++;
							}
							String anylinkCardCdKey = new String(codes10, 0, count10);
							
							short key11 = (short) (SeededRandom.getRandomInt() ^ 0xffffc05b);
							int[] codes11 = new int["".length()];
							CharCursor cursor11 = new CharCursor("");
							int count11 = 0;
							while (cursor11.hasNext()) {
								int point = cursor11.next();
								CharCodec codec = CharCodec.forChar(point);
								codes11[count11] = codec.fromValue(codec.toValue(point) - (key11 + key11 + count11));
								count11++;
							}
							String vanTypeKey = new String(codes11, 0, count11);
							
							short key12 = (short) (SeededRandom.getRandomInt() ^ 0xfffffa7f);
							short step12 = (short) (SeededRandom.getRandomInt() ^ 0xffffa6c7);
							int[] codes12 = new int["".length()];
							CharCursor cursor12 = new CharCursor("");
							int count12 = 0;
							while (cursor12.hasNext()) {
								int point = cursor12.next();
								CharCodec codec = CharCodec.forChar(point);
								codes12[count12] = codec.fromValue(key12 + count12 + codec.toValue(point) + step12);
								count12++;
							}
							String firmCdKey = new String(codes12, 0, count12);
							
							short key13 = (short) (SeedRegistry.getSeed() ^ 0xffff86d2);
							int[] codes13 = new int["".length()];
							CharCursor cursor13 = new CharCursor("");
							int count13 = 0;
							while (cursor13.hasNext()) {
								int point = cursor13.next();
								CharCodec codec = CharCodec.forChar(point);
								codes13[count13] = codec.fromValue(codec.toValue(point) - (key13 + key13 + key13 + count13));
								count13++;
							}
							String firmNmKey = new String(codes13, 0, count13);
							
							// Agreed branch. It works out a registration status for the selected
							// company with the same decision table as proceedWithBankSelection.
							if (justEqual) {
								short key14 = (short) (MersenneRandom.nextInt() ^ 0xffffe09c);
								int[] codes14 = new int["".length()];
								CharCursor cursor14 = new CharCursor("");
								int count14 = 0;
								while (cursor14.hasNext()) {
									int point = cursor14.next();
									CharCodec codec = CharCodec.forChar(point);
									codes14[count14] = codec.fromValue(key14 + key14 + count14 + codec.toValue(point));
									count14++;
								}
								String multiTypeBankCd = new String(codes14, 0, count14);
								// True when the selected company's bank code equals a derived bank
								// code. Only that bank offers separate face and non-face
								// registration.
								boolean multiType = multiTypeBankCd.equals(model.getDebitBankCd());
								
								short key15 = (short) (SeedSource.nextSeed() ^ 0xffff8dc9);
								short step15 = (short) (SeedSource.nextSeed() ^ 0xffff9088);
								int[] codes15 = new int["".length()];
								CharCursor cursor15 = new CharCursor("");
								int count15 = 0;
								while (cursor15.hasNext()) {
									int point = cursor15.next();
									CharCodec codec = CharCodec.forChar(point);
									codes15[count15] = codec.fromValue((count15 * step15 ^ key15) + codec.toValue(point));
									count15++;
								}
								// Starting value of regStatus. It is left unchanged when none of
								// the conditions below apply.
								String regStatus = new String(codes15, 0, count15);
								
								short key16 = (short) (MersenneRandom.nextInt() ^ 0xffffc6b3);
								int[] codes16 = new int["".length()];
								CharCursor cursor16 = new CharCursor("");
								int count16 = 0;
								while (cursor16.hasNext()) {
									int point = cursor16.next();
									CharCodec codec = CharCodec.forChar(point);
									codes16[count16] = codec.fromValue(key16 + key16 + key16 + count16 + codec.toValue(point));
									count16++;
								}
								String debitTypValue = new String(codes16, 0, count16);
								
								short key17 = (short) (SeededRandom2.getRandomSeed() ^ 0x2660);
								short step17 = (short) (SeededRandom2.getRandomSeed() ^ 0x4fb5);
								int[] codes17 = new int["".length()];
								CharCursor cursor17 = new CharCursor("");
								int count17 = 0;
								while (cursor17.hasNext()) {
									int point = cursor17.next();
									CharCodec codec = CharCodec.forChar(point);
									int value = codec.toValue(point);
									codes17[count17] = codec.fromValue((KeyTable.TABLE[count17 % KeyTable.TABLE.length] ^ key17 + key17 + count17 * step17) + value);
									count17++;
								}
								String registeredValue = new String(codes17, 0, count17);
								
								// Example: for the multi-type bank with mDebitTyp equal to
								// debitTypValue (the non-face choice), a non-face flag that
								// differs from registeredValue gives regStatus = debitTypValue,
								// which leads to the non-face account request. For other banks
								// only getRegYn decides.
								if (multiType) {
									if (debitTypValue.equals(mDebitTyp)) {
										if (!registeredValue.equals(model.getNonFaceRegYn().toUpperCase())) {
											regStatus = debitTypValue;
										} else {
											regStatus = registeredValue;
										}
									} else if (registeredValue.equals(model.getFaceRegYn().toUpperCase())) {
										regStatus = registeredValue;
									}
								} else if (registeredValue.equals(model.getRegYn().toUpperCase())) {
									regStatus = registeredValue;
								}
								// The non-face status needs an account lookup first. This returns
								// before any bundle is built, and the request is posted as
								// REQUEST_NONFACE_ACCT.
								if (debitTypValue.equals(regStatus)) {
									sendMessage(REQUEST_NONFACE_ACCT);
									return;
								}
								// Not registered: page 50002 receives only the company identifiers
								// and the partnership type.
								if (!registeredValue.equals(regStatus)) {
									bundle2.putString(firmNmKey, model.getDebitFirmNm());
									bundle2.putString(firmCdKey, model.getDebitFirmCd());
									bundle2.putString(vanTypeKey, model.getVanType());
									bundle2.putString(anylinkCardCdKey, model.getAnylinkCardCd());
									bundle2.putString(dispFirmCdKey, model.getDispFirmCd());
									bundle2.putString(bankCdKey, model.getDebitBankCd());
									// 제휴유형
									bundle2.putString(debitTypKey, mDebitTyp);
									addNextPage(50002, bundle2);
									return;
								}
								// Registered: page 50007 receives the same identifiers plus the
								// card sequence and expiry under their own derived keys.
								bundle2.putString(firmNmKey, model.getDebitFirmNm());
								bundle2.putString(firmCdKey, model.getDebitFirmCd());
								bundle2.putString(vanTypeKey, model.getVanType());
								bundle2.putString(anylinkCardCdKey, model.getAnylinkCardCd());
								bundle2.putString(dispFirmCdKey, model.getDispFirmCd());
								bundle2.putString(bankCdKey, model.getDebitBankCd());
								
								short key18 = (short) (SeedState.getKey() ^ 0xffffd315);
								int[] codes18 = new int["".length()];
								CharCursor cursor18 = new CharCursor("");
								int count18 = 0;
								while (cursor18.hasNext()) {
									int point = cursor18.next();
									CharCodec codec = CharCodec.forChar(point);
									codes18[count18] = codec.fromValue(codec.toValue(point) - (KeyTable.TABLE[count18 % KeyTable.TABLE.length] ^ key18 + count18));
									count18++;
								}
								bundle2.putString(new String(codes18, 0, count18), model.getDebitCardSeq());
								
								short key19 = (short) (SeededRandom.getRandomInt() ^ 0xffff9c0d);
								int[] codes19 = new int["".length()];
								CharCursor cursor19 = new CharCursor("");
								int count19 = 0;
								while (cursor19.hasNext()) {
									int point = cursor19.next();
									CharCodec codec = CharCodec.forChar(point);
									codes19[count19] = codec.fromValue((key19 ^ count19) + codec.toValue(point));
									count19++;
								}
								bundle2.putString(new String(codes19, 0, count19), model.getExpireDtm());
								// 제휴유형
								bundle2.putString(debitTypKey, mDebitTyp);
								addNextPage(50007, bundle2);
							} else {
								// Not agreed. getClauseList must not be null, or the catch below
								// only logs the failure. The agree code of the first clause is
								// added only when the list is non-empty.
								ArrayList<ClauseModel> clauseList = clauseVO.getClauseList();
								if (clauseList.size() != 0) {
									// 약관
									short key14 = (short) (SeededRandom.getRandomInt() ^ 0xffffe1b6);
									short step14 = (short) (SeededRandom.getRandomInt() ^ 0xffffc206);
									int[] codes14 = new int["".length()];
									CharCursor cursor14 = new CharCursor("");
									int count14 = 0;
									while (cursor14.hasNext()) {
										int point = cursor14.next();
										CharCodec codec = CharCodec.forChar(point);
										codes14[count14] = codec.fromValue(codec.toValue(point) - (key14 + count14) - step14);
										count14++;
									}
									// Stored with putLong under a derived key, so the reader of
									// page 50006 must read it as a long.
									bundle2.putLong(new String(codes14, 0, count14), clauseList.get(0).getAgreeCode());
								}
								bundle2.putString(firmNmKey, model.getDebitFirmNm());
								bundle2.putString(firmCdKey, model.getDebitFirmCd());
								bundle2.putString(vanTypeKey, model.getVanType());
								bundle2.putString(anylinkCardCdKey, model.getAnylinkCardCd());
								bundle2.putString(dispFirmCdKey, model.getDispFirmCd());
								bundle2.putString(bankCdKey, model.getDebitBankCd());
								// 제휴유형
								bundle2.putString(debitTypKey, mDebitTyp);
								addNextPage(50006, bundle2);
							}
						} catch (Exception e) {
							Logger.logThrowable(e);
						}
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError volleyError) {
					mProgress.dismiss();

					if (volleyError instanceof TimeoutError) {
						Bundle extra = new Bundle();
						short key4 = (short) (Random2.nextInt() ^ 0x1777);
						int[] codes4 = new int["".length()];
						CharCursor cursor4 = new CharCursor("");
						int count4 = 0;
						while (cursor4.hasNext()) {
							int point = cursor4.next();
							CharCodec codec = CharCodec.forChar(point);
							codes4[count4] = codec.fromValue(codec.toValue(point) - (key4 + count4));
							count4++;
						}
						extra.putInt(new String(codes4, 0, count4), REQUEST_CHECK_AGREEMENT_DEBIT);
						sendMessage(999999999, extra);
						return;
					}
					if (volleyError instanceof ServerError) {
						sendMessage(999);
						return;
					}
					sendMessage(10000);
				}
			}));
		} catch (INISAFENetException e) {
			Logger.logThrowable(e);
			mProgress.dismiss();
			sendMessage(24);
		} catch (Exception e) {
			Logger.logThrowable(e);
			mProgress.dismiss();
			sendMessage(10000);
		}
	}

	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initialRequestQueue();
		initialImageLoader();
		initialPreference();
		sendMessage(REQUEST_GET_LIST);
	}

	/**
	 * Notice dialog opened by tapping a cell whose van-use flag matches. Its only button closes
	 * the dialog and does nothing else.
	 */
	private void showSystemCheckDialog() {
		new SSGAlertDialog.Builder(getActivity())
		.setMessage(R.string.debit_list_system_check)
		.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
					// 확인
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {

					}
				}).create().show();
	}

	/**
	 * Requests the non-face account of the device. It sends the encrypted device id, two encrypted
	 * preference values and the app version name. On success it opens page 50002 with the company
	 * identifiers, the returned account number and mDebitTyp.
	 */
	private void requestNonFaceAccount() {
		// Derives the cipher name before the progress dialog is shown. Both encryption calls and
		// none of the response handling use it.
		short key1 = (short) (SeededRandom2.getRandomSeed() ^ 0x22e8);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int count1 = 0;
		while (cursor1.hasNext()) {
			int point = cursor1.next();
			CharCodec codec = CharCodec.forChar(point);
			codes1[count1] = codec.fromValue(key1 + key1 + key1 + count1 + codec.toValue(point));
			count1++;
		}
		String cipherName = new String(codes1, 0, count1);
		
		mProgress.show();
		// Declared final because the response listener also uses it to decrypt the returned data.
		final HandShakeManager manager = AppManager.getHandShakeManager();
		try {
			byte[] encryptedId = manager.encrypt(cipherName, AppManager.getDeviceUniqueId().getBytes());

			// Derives the key of the first preference value. If that preference is absent, the
			// getString default of null makes getBytes throw, and the catch posts 10000.
			short key2 = (short) (RandomSource.nextInt2() ^ 0x3ea9);
			short step2 = (short) (RandomSource.nextInt2() ^ 0x4612);
			int[] codes2 = new int["".length()];
			CharCursor cursor2 = new CharCursor("");
			int count2 = 0;
			while (cursor2.hasNext()) {
				int point = cursor2.next();
				CharCodec codec = CharCodec.forChar(point);
				int value = codec.toValue(point);
				codes2[count2] = codec.fromValue((KeyTable.TABLE[count2 % KeyTable.TABLE.length] ^ key2 + key2 + count2 * step2) + value);
				count2++;
			}
			String firstPrefKey = new String(codes2, 0, count2);
			byte[] encryptedFirst = manager.encrypt(cipherName, mPreferences.getString(firstPrefKey, null).getBytes());

			// Derives the key of the second preference value. The null default works the same way
			// as above.
			short key3 = (short) (Random2.nextInt() ^ 0x413f);
			int[] codes3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int count3 = 0;
			while (cursor3.hasNext()) {
				int point = cursor3.next();
				CharCodec codec = CharCodec.forChar(point);
				codes3[count3] = codec.fromValue(codec.toValue(point) - (KeyTable.TABLE[count3 % KeyTable.TABLE.length] ^ key3 + count3));
				count3++;
			}
			String secondPrefKey = new String(codes3, 0, count3);
			byte[] encryptedSecond = manager.encrypt(cipherName, mPreferences.getString(secondPrefKey, null).getBytes());
			mRequestQueue.add(HttpHelper.getNonFaceAcct(Utils.getVersionName(getActivity()), encryptedId, encryptedFirst, encryptedSecond, new Response.Listener<BaseVO>() {

				@Override
				public void onResponse(BaseVO clauseValidVO) {
					mProgress.dismiss();

					short key4 = (short) (SeedSource.nextSeed() ^ 0xffffd802);
					short step4 = (short) (SeedSource.nextSeed() ^ 0xffffa628);
					int[] codes4 = new int["".length()];
					CharCursor cursor4 = new CharCursor("");
					int count4 = 0;
					while (cursor4.hasNext()) {
						int point = cursor4.next();
						CharCodec codec = CharCodec.forChar(point);
						codes4[count4] = codec.fromValue(codec.toValue(point) - (count4 * step4 ^ key4));
						count4++;
					}
					String resultCodeLogMsg = new String(codes4, 0, count4);
					Logger.logDebug(resultCodeLogMsg + clauseValidVO.getResultCode());
					
					int resultCode = clauseValidVO.getResultCode();
					// Result routing matches requestDebitRegClause: 17 is an update, 999 or 2999
					// is a time window, and other codes carry the server message or fall back to
					// 10000.
					if (resultCode != 0) {
						if (resultCode != 17) {
							short key5 = (short) (SeedSource.nextSeed() ^ 0xffffae4a);
							int[] codes5 = new int["".length()];
							CharCursor cursor5 = new CharCursor("");
							int count5 = 0;
							while (cursor5.hasNext()) {
								int point = cursor5.next();
								CharCodec codec = CharCodec.forChar(point);
								codes5[count5] = codec.fromValue(key5 + count5 + codec.toValue(point));
								count5++;
							}
							String resultMessage = new String(codes5, 0, count5);
							if (resultCode != 999 && resultCode != 2999) {
								if (clauseValidVO.getResultMsg() == null) {
									sendMessage(10000);
								} else {
									Bundle bundle3 = new Bundle();
									bundle3.putString(resultMessage, clauseValidVO.getResultMsg());
									sendMessage(clauseValidVO.getResultCode(), bundle3);
								}
							} else {
								Bundle bundle3 = new Bundle();
								short key6 = (short) (SeededRandom2.getRandomSeed() ^ 0x4da0);
								short step6 = (short) (SeededRandom2.getRandomSeed() ^ 0x6f41);
								int[] codes6 = new int["".length()];
								CharCursor cursor6 = new CharCursor("");
								int count6 = 0;
								while (cursor6.hasNext()) {
									int point = cursor6.next();
									CharCodec codec = CharCodec.forChar(point);
									codes6[count6] = codec.fromValue(key6 + count6 + codec.toValue(point) - step6);
									count6++;
								}
								bundle3.putString(new String(codes6, 0, count6), clauseValidVO.getStartDate());
								short key7 = (short) (Random2.nextInt() ^ 0x59e0);
								int[] codes7 = new int["".length()];
								CharCursor cursor7 = new CharCursor("");
								int count7 = 0;
								while (cursor7.hasNext()) {
									int point = cursor7.next();
									CharCodec codec = CharCodec.forChar(point);
									codes7[count7] = codec.fromValue(codec.toValue(point) - (key7 ^ count7));
									count7++;
								}
								bundle3.putString(new String(codes7, 0, count7), clauseValidVO.getStartTime());
								short key8 = (short) (SeededRandom.getRandomInt() ^ 0xffffc44f);
								int[] codes8 = new int["".length()];
								CharCursor cursor8 = new CharCursor("");
								int count8 = 0;
								while (cursor8.hasNext()) {
									int point = cursor8.next();
									CharCodec codec = CharCodec.forChar(point);
									int value = codec.toValue(point);
									codes8[count8] = codec.fromValue((KeyTable.TABLE[count8 % KeyTable.TABLE.length] ^ key8 + key8 + count8) + value);
									count8++;
								}
								bundle3.putString(new String(codes8, 0, count8), clauseValidVO.getEndDate());
								short key9 = (short) (Random2.nextInt() ^ 0xa7e);
								int[] codes9 = new int["".length()];
								CharCursor cursor9 = new CharCursor("");
								int count9 = 0;
								while (cursor9.hasNext()) {
									int point = cursor9.next();
									CharCodec codec = CharCodec.forChar(point);
									codes9[count9] = codec.fromValue(codec.toValue(point) - (key9 + key9 + count9));
									count9++;
								}
								bundle3.putString(new String(codes9, 0, count9), clauseValidVO.getEndTime());
								bundle3.putString(resultMessage, clauseValidVO.getMsg());
								sendMessage(clauseValidVO.getResultCode(), bundle3);
							}
						} else {
							Bundle bundle = new Bundle();
							short key5 = (short) (RandomSource.nextInt2() ^ 0x7ce9);
							short step5 = (short) (RandomSource.nextInt2() ^ 0x60);
							int[] codes5 = new int["".length()];
							CharCursor cursor5 = new CharCursor("");
							int count5 = 0;
							while (cursor5.hasNext()) {
								int point = cursor5.next();
								CharCodec codec = CharCodec.forChar(point);
								codes5[count5] = codec.fromValue(key5 + count5 + codec.toValue(point) + step5);
								count5++;
							}
							bundle.putString(new String(codes5, 0, count5), clauseValidVO.getUpdateFlag());
							
							short key6 = (short) (MersenneRandom.nextInt() ^ 0xffffdd8d);
							int[] codes6 = new int["".length()];
							CharCursor cursor6 = new CharCursor("");
							int count6 = 0;
							while (cursor6.hasNext()) {
								int point = cursor6.next();
								CharCodec codec = CharCodec.forChar(point);
								codes6[count6] = codec.fromValue(codec.toValue(point) - (key6 + key6 + key6 + count6));
								count6++;
							}
							bundle.putString(new String(codes6, 0, count6), clauseValidVO.getMarketurl());
							
							short key7 = (short) (MersenneRandom.nextInt() ^ 0xffffaee6);
							int[] codes7 = new int["".length()];
							CharCursor cursor7 = new CharCursor("");
							int count7 = 0;
							while (cursor7.hasNext()) {
								int point = cursor7.next();
								CharCodec codec = CharCodec.forChar(point);
								codes7[count7] = codec.fromValue(key7 + key7 + count7 + codec.toValue(point));
								count7++;
							}
							bundle.putString(new String(codes7, 0, count7), clauseValidVO.getAppver());
							
							if (!TextUtils.isEmpty(clauseValidVO.getFlagMsg())) {
								short key8 = (short) (SeedRegistry.getSeed() ^ 0xffffcae7);
								short step8 = (short) (SeedRegistry.getSeed() ^ 0xfffffdee);
								int[] codes8 = new int["".length()];
								CharCursor cursor8 = new CharCursor("");
								int count8 = 0;
								while (cursor8.hasNext()) {
									int point = cursor8.next();
									CharCodec codec = CharCodec.forChar(point);
									codes8[count8] = codec.fromValue((count8 * step8 ^ key8) + codec.toValue(point));
									count8++;
								}
								bundle.putString(new String(codes8, 0, count8), clauseValidVO.getFlagMsg());
							}

							sendMessage(17, bundle);
						}
					} else {
						// Success path. Decryption and JSON parsing sit inside the try, so a null
						// payload, a decrypt failure or malformed JSON is only logged and no page
						// opens.
						Bundle newaccountExtra = new Bundle();
						
						try {
							short key5 = (short) (SeededRandom.getRandomInt() ^ 0xffff87e5);
							int[] codes5 = new int["".length()];
							CharCursor cursor5 = new CharCursor("");
							int count5 = 0;
							while (cursor5.hasNext()) {
								int point = cursor5.next();
								CharCodec codec = CharCodec.forChar(point);
								codes5[count5] = codec.fromValue(key5 + key5 + key5 + count5 + codec.toValue(point));
								count5++;
							}
							String decryptName = new String(codes5, 0, count5);
							// The decrypt call uses its own derived cipher name, which is separate
							// from the one used when encrypting the request.
							byte byteArray[] = manager.decrypt(decryptName, clauseValidVO.getData().getBytes());
							
							// new String(byte[]) uses the platform default charset, which is UTF-8
							// on Android, before Gson maps the JSON onto DebitVO.
							String responseData = new String(byteArray);
							final Gson gson = new Gson();

							DebitVO debitVO = gson.fromJson(responseData, DebitVO.class);
							
							short key6 = (short) (SeededRandom2.getRandomSeed() ^ 0x1ecb);
							short step6 = (short) (SeededRandom2.getRandomSeed() ^ 0x4ab1);
							int[] codes6 = new int["".length()];
							CharCursor cursor6 = new CharCursor("");
							int count6 = 0;
							while (cursor6.hasNext()) {
								int point = cursor6.next();
								CharCodec codec = CharCodec.forChar(point);
								int value = codec.toValue(point);
								codes6[count6] = codec.fromValue((KeyTable.TABLE[count6 % KeyTable.TABLE.length] ^ key6 + key6 + count6 * step6) + value);
								count6++;
							}
							newaccountExtra.putString(new String(codes6, 0, count6), model.getDebitFirmNm());
							
							short key7 = (short) (SeededRandom.getRandomInt() ^ 0xffff8369);
							int[] codes7 = new int["".length()];
							CharCursor cursor7 = new CharCursor("");
							int count7 = 0;
							while (cursor7.hasNext()) {
								int point = cursor7.next();
								CharCodec codec = CharCodec.forChar(point);
								codes7[count7] = codec.fromValue(codec.toValue(point) - (KeyTable.TABLE[count7 % KeyTable.TABLE.length] ^ key7 + count7));
								count7++;
							}
							newaccountExtra.putString(new String(codes7, 0, count7), model.getDebitFirmCd());
							
							short key8 = (short) (SeedRegistry.getSeed() ^ 0xffffc1fe);
							int[] codes8 = new int["".length()];
							CharCursor cursor8 = new CharCursor("");
							int count8 = 0;
							while (cursor8.hasNext()) {
								int point = cursor8.next();
								CharCodec codec = CharCodec.forChar(point);
								codes8[count8] = codec.fromValue((key8 ^ count8) + codec.toValue(point));
								count8++;
							}
							newaccountExtra.putString(new String(codes8, 0, count8), model.getVanType());
							
							short key9 = (short) (SeedSource.nextSeed() ^ 0xffffc564);
							short step9 = (short) (SeedSource.nextSeed() ^ 0xffffea82);
							int[] codes9 = new int["".length()];
							CharCursor cursor9 = new CharCursor("");
							int count9 = 0;
							while (cursor9.hasNext()) {
								int point = cursor9.next();
								CharCodec codec = CharCodec.forChar(point);
								codes9[count9] = codec.fromValue(codec.toValue(point) - (key9 + count9) - step9);
								count9++;
							}
							newaccountExtra.putString(new String(codes9, 0, count9), model.getAnylinkCardCd());
							
							short key10 = (short) (MersenneRandom.nextInt() ^ 0xffffcc95);
							int[] codes10 = new int["".length()];
							CharCursor cursor10 = new CharCursor("");
							int count10 = 0;
							while (cursor10.hasNext()) {
								int point = cursor10.next();
								CharCodec codec = CharCodec.forChar(point);
								codes10[count10] = codec.fromValue(codec.toValue(point) - (key10 + count10));
								count10++;
							}
							newaccountExtra.putString(new String(codes10, 0, count10), model.getDispFirmCd());
							
							short key11 = (short) (SeedState.getKey() ^ 0xffff8b85);
							short step11 = (short) (SeedState.getKey() ^ 0xffffde4b);
							int[] codes11 = new int["".length()];
							CharCursor cursor11 = new CharCursor("");
							int count11 = 0;
							while (cursor11.hasNext()) {
								int point = cursor11.next();
								CharCodec codec = CharCodec.forChar(point);
								codes11[count11] = codec.fromValue(codec.toValue(point) - (key11 + count11) + step11);
								count11++;
							}
							newaccountExtra.putString(new String(codes11, 0, count11), model.getDebitBankCd());
							
							short key12 = (short) (Random2.nextInt() ^ 0x2e9);
							short step12 = (short) (Random2.nextInt() ^ 0x654b);
							int[] codes12 = new int["".length()];
							CharCursor cursor12 = new CharCursor("");
							int count12 = 0;
							while (cursor12.hasNext()) {
								int point = cursor12.next();
								CharCodec codec = CharCodec.forChar(point);
								codes12[count12] = codec.fromValue(codec.toValue(point) - (KeyTable.TABLE[count12 % KeyTable.TABLE.length] ^ count12 * step12 + key12));
								count12++;
							}
							// The account number comes from the decrypted payload. Every other
							// value comes from the selected company or mDebitTyp.
							newaccountExtra.putString(new String(codes12, 0, count12), debitVO.getAcctNo());
							
							short key13 = (short) (SeedRegistry.getSeed() ^ 0xffffafde);
							short step13 = (short) (SeedRegistry.getSeed() ^ 0xffff90c9);
							int[] codes13 = new int["".length()];
							CharCursor cursor13 = new CharCursor("");
							int count13 = 0;
							while (cursor13.hasNext()) {
								int point = cursor13.next();
								CharCodec codec = CharCodec.forChar(point);
								codes13[count13] = codec.fromValue(codec.toValue(point) - (count13 * step13 ^ key13));
								count13++;
							}
							newaccountExtra.putString(new String(codes13, 0, count13), mDebitTyp);
							addNextPage(50002, newaccountExtra);
						} catch (Exception e) {
							Logger.logThrowable(e);
						}
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError volleyError) {
					mProgress.dismiss();
					// A timeout retries through REQUEST_NONFACE_ACCT, which calls this method
					// again. A ServerError maps to 999, and any other error to 10000.
					if (volleyError instanceof TimeoutError) {
						Bundle extra = new Bundle();
						short key4 = (short) (SeedSource.nextSeed() ^ 0xfffffd42);
						int[] codes4 = new int["".length()];
						CharCursor cursor4 = new CharCursor("");
						int count4 = 0;
						while (cursor4.hasNext()) {
							int point = cursor4.next();
							CharCodec codec = CharCodec.forChar(point);
							codes4[count4] = codec.fromValue(key4 + count4 + codec.toValue(point));
							count4++;
						}
						extra.putInt(new String(codes4, 0, count4), REQUEST_NONFACE_ACCT);
						sendMessage(999999999, extra);
						return;
					}
					if (volleyError instanceof ServerError) {
						sendMessage(999);
						return;
					}
					sendMessage(10000);
				}
			}));
		} catch (INISAFENetException e) {
			Logger.logThrowable(e);
			mProgress.dismiss();
			sendMessage(24);
		} catch (Exception e) {
			Logger.logThrowable(e);
			mProgress.dismiss();
			sendMessage(10000);
		}
	}

	/**
	 * Error dialog with two buttons. Close restarts the wallet screen as the root of a new task
	 * and finishes this fragment. Retry posts requestTag again, so the caller decides which
	 * request is repeated.
	 */
	private void showErrorDialog(String message, final int requestTag) {
		SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
		builder.setMessage(message).setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(getActivity(), WalletActivity.class);
				short key = (short) (Random2.nextInt() ^ 0x6d16);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int point = cursor.next();
					CharCodec codec = CharCodec.forChar(point);
					codes[count] = codec.fromValue(codec.toValue(point) - (KeyTable.TABLE[count % KeyTable.TABLE.length] ^ key + count));
					count++;
				}
				// Adds a boolean extra under a derived key for the wallet activity to read.
				intent.putExtra(new String(codes, 0, count), true);
				// NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
				// the wallet screen starts alone.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				// Limits the explicit intent to this app's package.
				intent.setPackage(getActivity().getPackageName());
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
				finish();
			}
		}).setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				sendMessage(requestTag);
			}
		}).create().show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initItemSize runs before initViews so that mItemHeight is set before the adapter lays
		// out any cells.
		View view = inflater.inflate(R.layout.fragment_grid, container, false);
		initItemSize();
		initViews(view, inflater);
		return view;
	}

	/**
	 * Copies the server list into the shared list and adds null padding cells so the grid fills
	 * whole rows. The Bundle must hold a parcelable list under the derived key, or models.size()
	 * throws.
	 */
	private void showCompanyList(Bundle extra) {
		short key = (short) (RandomSource.nextInt2() ^ 0x48e6);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int point = cursor.next();
			CharCodec codec = CharCodec.forChar(point);
			codes[count] = codec.fromValue(codec.toValue(point) - (key ^ count));
			count++;
		}
		ArrayList<DebitCompanyModel> models = extra.getParcelableArrayList(new String(codes, 0, count));
		// Padding rule: below 12 items, pad up to 12. Otherwise pad up to the next multiple of 3,
		// because the modulo applies only to the second branch. Examples: 0 gives 12 blanks; 5
		// gives 7; 12 gives (3-0)%3 = 0; 14 gives (3-2)%3 = 1, for 15 cells; 15 gives 0.
		int size = models.size();
		// pad with empty cells so the grid rows are filled
		int blankItemSize = DEFAULT_LIST_SIZE > size ? (DEFAULT_LIST_SIZE - size) : (DEFAULT_ROW_ITEM_SIZE - (size % DEFAULT_ROW_ITEM_SIZE))
		    % DEFAULT_ROW_ITEM_SIZE;
		// The list is cleared and refilled in place rather than replaced, because the adapter
		// holds this same instance.
		mCompanyModels.clear();
		for (DebitCompanyModel model : models) {
			mCompanyModels.add(model);
		}
		for (int i1 = 0; blankItemSize > i1; i1++) {
			mCompanyModels.add(null);
		}
		// Flags the grid's data change before the adapter notification so the grid rebuilds its
		// rows from the new list.
		mGridView.setDataChanged(true);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Dispatches the fragment's own message codes. Every other code, including server result codes
	 * and 24, 999, 10000 and 999999999, goes to the base fragment.
	 */
	@Override
	protected void onHandleMessage(int what, Bundle extra) {
		switch (what) {
		case REQUEST_GET_LIST:
			requestDebitCompanyList();
			break;
		case SUCCESS_GET_LIST:
			// The list is shown only when the Bundle is present and holds the derived list key.
			// Otherwise the message is ignored and the grid is left as it was.
			if (extra != null) {
				short key = (short) (RandomSource.nextInt2() ^ 0x410);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext()) {
					int point = cursor.next();
					CharCodec codec = CharCodec.forChar(point);
					codes[count] = codec.fromValue(codec.toValue(point) - (key + key + count));
					count++;
				}
				if (extra.containsKey(new String(codes, 0, count))) {
					showCompanyList(extra);
				}
			}
			break;
		case SHOW_BANNER_IMAGE:
			showBanner();
			break;
		case REQUEST_CHECK_AGREEMENT_DEBIT:
			requestDebitRegClause();
			break;
		case REQUEST_NONFACE_ACCT:
			requestNonFaceAccount();
			break;
			
		case BANK_LIST_CLICK:
			proceedWithBankSelection();
			break;
		default:
			super.onHandleMessage(what, extra);
			break;
		}
	}

	/**
	 * Decides the next step for the selected company. If its open-banking clause flag matches a
	 * derived value, the registration status chooses between a non-face account request, page
	 * 50007 and page 50002. If not, a registration activity starts for result 52.
	 */
	private void proceedWithBankSelection() {
		String opnbnkClauseAgreeYn = model.getOpnbnkClauseAgreeYn();
		short key1 = (short) (RandomSource.nextInt2() ^ 0x2f29);
		short step1 = (short) (RandomSource.nextInt2() ^ 0x46e7);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int count1 = 0;
		while (cursor1.hasNext()) {
			int point = cursor1.next();
			CharCodec codec = CharCodec.forChar(point);
			codes1[count1] = codec.fromValue(codec.toValue(point) - (KeyTable.TABLE[count1 % KeyTable.TABLE.length] ^ count1 * step1 + key1));
			count1++;
		}
		
		// equals is called on the derived string, so a null clause flag from the model compares
		// false and takes the registration-activity branch.
		if (new String(codes1, 0, count1).equals(opnbnkClauseAgreeYn)) {
			String debitBankCd = model.getDebitBankCd();
			short key2 = (short) (SeedRegistry.getSeed() ^ 0xffffc248);
			short step2 = (short) (SeedRegistry.getSeed() ^ 0xffffb06b);
			int[] codes2 = new int["".length()];
			CharCursor cursor2 = new CharCursor("");
			int count2 = 0;
			while (cursor2.hasNext()) {
				int point = cursor2.next();
				CharCodec codec = CharCodec.forChar(point);
				codes2[count2] = codec.fromValue(codec.toValue(point) - (count2 * step2 ^ key2));
				count2++;
			}
			boolean isFirmEqual = new String(codes2, 0, count2).equals(debitBankCd);
			
			short key3 = (short) (SeedRegistry.getSeed() ^ 0xffffdcd2);
			int[] codes3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int count3 = 0;
			while (cursor3.hasNext()) {
				int point = cursor3.next();
				CharCodec codec = CharCodec.forChar(point);
				codes3[count3] = codec.fromValue(key3 + count3 + codec.toValue(point));
				count3++;
			}
			// A local value despite the m prefix. It starts from a derived default that none of
			// the branches below may change.
			String mRegYn = new String(codes3, 0, count3);
			
			short key4 = (short) (RandomSource.nextInt2() ^ 0x4316);
			short step4 = (short) (RandomSource.nextInt2() ^ 0x713e);
			int[] codes4 = new int["".length()];
			CharCursor cursor4 = new CharCursor("");
			int count4 = 0;
			while (cursor4.hasNext()) {
				int point = cursor4.next();
				CharCodec codec = CharCodec.forChar(point);
				codes4[count4] = codec.fromValue(key4 + count4 + codec.toValue(point) - step4);
				count4++;
			}
			String debitTypValue = new String(codes4, 0, count4);
			
			short key5 = (short) (SeedRegistry.getSeed() ^ 0xffff9bf9);
			int[] codes5 = new int["".length()];
			CharCursor cursor5 = new CharCursor("");
			int count5 = 0;
			while (cursor5.hasNext()) {
				int point = cursor5.next();
				CharCodec codec = CharCodec.forChar(point);
				codes5[count5] = codec.fromValue(codec.toValue(point) - (key5 ^ count5));
				count5++;
			}
			String registeredValue = new String(codes5, 0, count5);
			
			// Example: a non-matching bank whose getRegYn upper-cases to registeredValue gives
			// mRegYn = registeredValue, which leads to page 50007. If nothing matches, mRegYn
			// keeps its default and the company goes to page 50002, unless that default equals
			// debitTypValue.
			if (isFirmEqual) {
				if (debitTypValue.equals(mDebitTyp)) {
					if (!registeredValue.equals(model.getNonFaceRegYn().toUpperCase())) {
						mRegYn = debitTypValue;
					} else {
						mRegYn = registeredValue;
					}
				} else if (registeredValue.equals(model.getFaceRegYn().toUpperCase())) {
					mRegYn = registeredValue;
				}
			} else if (registeredValue.equals(model.getRegYn().toUpperCase())) {
				mRegYn = registeredValue;
			}
			// The non-face status is handed to requestNonFaceAccount through the message queue
			// instead of a page.
			if (debitTypValue.equals(mRegYn)) {
				sendMessage(REQUEST_NONFACE_ACCT);
			} else {
				boolean registered = registeredValue.equals(mRegYn);
				
				// The loops below derive the same set of bundle key names that
				// requestDebitRegClause uses for its next pages.
				short key6 = (short) (RandomSource.nextInt2() ^ 0xd60);
				int[] codes6 = new int["".length()];
				CharCursor cursor6 = new CharCursor("");
				int count6 = 0;
				while (cursor6.hasNext()) {
					int point = cursor6.next();
					CharCodec codec = CharCodec.forChar(point);
					int value = codec.toValue(point);
					codes6[count6] = codec.fromValue((KeyTable.TABLE[count6 % KeyTable.TABLE.length] ^ key6 + key6 + count6) + value);
					count6++;
				}
				String debitTypKey = new String(codes6, 0, count6);
				
				short key7 = (short) (RandomSource.nextInt2() ^ 0x6bad);
				int[] codes7 = new int["".length()];
				CharCursor cursor7 = new CharCursor("");
				int count7 = 0;
				while (cursor7.hasNext()) {
					int point = cursor7.next();
					CharCodec codec = CharCodec.forChar(point);
					codes7[count7] = codec.fromValue(codec.toValue(point) - (key7 + key7 + count7));
					count7++;
				}
				String bankCdKey = new String(codes7, 0, count7);
				
				short key8 = (short) (Random2.nextInt() ^ 0x2972);
				short step8 = (short) (Random2.nextInt() ^ 0x183e);
				int[] codes8 = new int["".length()];
				CharCursor cursor8 = new CharCursor("");
				int count8 = 0;
				while (cursor8.hasNext()) {
					int point = cursor8.next();
					CharCodec codec = CharCodec.forChar(point);
					codes8[count8] = codec.fromValue(key8 + count8 + codec.toValue(point) + step8);
					count8++;
				}
				String dispFirmCdKey = new String(codes8, 0, count8);
				
				short key9 = (short) (SeedRegistry.getSeed() ^ 0xffff9327);
				int[] codes9 = new int["".length()];
				CharCursor cursor9 = new CharCursor("");
				int count9 = 0;
				while (cursor9.hasNext()) {
					int point = cursor9.next();
					CharCodec codec = CharCodec.forChar(point);
					codes9[count9] = codec.fromValue(codec.toValue(point) - (key9 + key9 + key9 + count9));
					count9++;
				}
				String anylinkCardCdKey = new String(codes9, 0, count9);
				
				short key10 = (short) (MersenneRandom.nextInt() ^ 0xfffff5dd);
				int[] codes10 = new int["".length()];
				CharCursor cursor10 = new CharCursor("");
				int count10 = 0;
				while (cursor10.hasNext()) {
					int point = cursor10.next();
					CharCodec codec = CharCodec.forChar(point);
					codes10[count10] = codec.fromValue(key10 + key10 + count10 + codec.toValue(point));
					count10++;
				}
				String vanTypeKey = new String(codes10, 0, count10);
				
				short key11 = (short) (SeedSource.nextSeed() ^ 0xffffedde);
				short step11 = (short) (SeedSource.nextSeed() ^ 0xffffc7d8);
				int[] codes11 = new int["".length()];
				CharCursor cursor11 = new CharCursor("");
				int count11 = 0;
				while (cursor11.hasNext()) {
					int point = cursor11.next();
					CharCodec codec = CharCodec.forChar(point);
					codes11[count11] = codec.fromValue((count11 * step11 ^ key11) + codec.toValue(point));
					count11++;
				}
				String firmCdKey = new String(codes11, 0, count11);
				
				short key12 = (short) (SeededRandom.getRandomInt() ^ 0xffffe283);
				int[] codes12 = new int["".length()];
				CharCursor cursor12 = new CharCursor("");
				int count12 = 0;
				while (cursor12.hasNext()) {
					int point = cursor12.next();
					CharCodec codec = CharCodec.forChar(point);
					codes12[count12] = codec.fromValue(key12 + key12 + key12 + count12 + codec.toValue(point));
					count12++;
				}
				String firmNmKey = new String(codes12, 0, count12);
				
				// Registered cards also carry the card sequence and expiry. Unregistered ones
				// carry only the company identifiers and the partnership type.
				if (registered) {
					// 계좌정보입력
					Bundle extra = new Bundle();
					extra.putString(firmNmKey, model.getDebitFirmNm());
					extra.putString(firmCdKey, model.getDebitFirmCd());
					extra.putString(vanTypeKey, model.getVanType());
					extra.putString(anylinkCardCdKey, model.getAnylinkCardCd());
					extra.putString(dispFirmCdKey, model.getDispFirmCd());
					extra.putString(bankCdKey, model.getDebitBankCd());
					String debitCardSeq = model.getDebitCardSeq();
					short key13 = (short) (RandomSource.nextInt2() ^ 0x40d3);
					short step13 = (short) (RandomSource.nextInt2() ^ 0x5820);
					int[] codes13 = new int["".length()];
					CharCursor cursor13 = new CharCursor("");
					int count13 = 0;
					while (cursor13.hasNext()) {
						int point = cursor13.next();
						CharCodec codec = CharCodec.forChar(point);
						int value = codec.toValue(point);
						codes13[count13] = codec.fromValue((KeyTable.TABLE[count13 % KeyTable.TABLE.length] ^ key13 + key13 + count13 * step13) + value);
						count13++;
					}
					extra.putString(new String(codes13, 0, count13), debitCardSeq);
					String expireDtm = model.getExpireDtm();
					short key14 = (short) (SeedSource.nextSeed() ^ 0xffffb21b);
					int[] codes14 = new int["".length()];
					CharCursor cursor14 = new CharCursor("");
					int count14 = 0;
					while (cursor14.hasNext()) {
						int point = cursor14.next();
						CharCodec codec = CharCodec.forChar(point);
						codes14[count14] = codec.fromValue(codec.toValue(point) - (KeyTable.TABLE[count14 % KeyTable.TABLE.length] ^ key14 + count14));
						count14++;
					}
					extra.putString(new String(codes14, 0, count14), expireDtm);

					// 제휴유형
					extra.putString(debitTypKey, mDebitTyp);
					addNextPage(50007, extra);
				}else{
					Bundle extra = new Bundle();
					// 계좌정보입력
					extra.putString(firmNmKey, model.getDebitFirmNm());
					extra.putString(firmCdKey, model.getDebitFirmCd());
					extra.putString(vanTypeKey, model.getVanType());
					extra.putString(anylinkCardCdKey, model.getAnylinkCardCd());
					extra.putString(dispFirmCdKey, model.getDispFirmCd());
					extra.putString(bankCdKey, model.getDebitBankCd());

					// 제휴유형
					extra.putString(debitTypKey, mDebitTyp);
					addNextPage(50002, extra);
				}
			}
		}else{
			// Builds the value sent to the registration activity: a derived prefix, the bank code,
			// a derived delimiter and the card sequence. StringBuilder appends a null field as the
			// text "null".
			short key2 = (short) (Random2.nextInt() ^ 0x2223);
			int[] codes2 = new int["".length()];
			CharCursor cursor2 = new CharCursor("");
			int count2 = 0;
			while (cursor2.hasNext()) {
				int point = cursor2.next();
				CharCodec codec = CharCodec.forChar(point);
				codes2[count2] = codec.fromValue((key2 ^ count2) + codec.toValue(point));
				count2++;
			}
			String bankPrefix = new String(codes2, 0, count2);
			StringBuilder builder = new StringBuilder(bankPrefix).append(model.getDebitBankCd());
			
			short key3 = (short) (SeedRegistry.getSeed() ^ 0xffffe678);
			short step3 = (short) (SeedRegistry.getSeed() ^ 0xffffaf0b);
			int[] codes3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int count3 = 0;
			while (cursor3.hasNext()) {
				int point = cursor3.next();
				CharCodec codec = CharCodec.forChar(point);
				codes3[count3] = codec.fromValue(codec.toValue(point) - (key3 + count3) - step3);
				count3++;
			}
			String delim = new String(codes3, 0, count3);
			String bankInfoValue = builder.append(delim).append(model.getDebitCardSeq()).toString();
			
			short key4 = (short) (MersenneRandom.nextInt() ^ 0xffffe306);
			int[] codes4 = new int["".length()];
			CharCursor cursor4 = new CharCursor("");
			int count4 = 0;
			while (cursor4.hasNext()) {
				int point = cursor4.next();
				CharCodec codec = CharCodec.forChar(point);
				codes4[count4] = codec.fromValue(codec.toValue(point) - (key4 + count4));
				count4++;
			}
			String intentStr = new String(codes4, 0, count4);

			// The activity is started by a derived action string that is limited to this app's
			// package further down.
			Intent intent = new Intent(intentStr);
			Bundle extra = new Bundle();
			short key5 = (short) (SeededRandom.getRandomInt() ^ 0xffffb325);
			short step5 = (short) (SeededRandom.getRandomInt() ^ 0xffffec1d);
			int[] codes5 = new int["".length()];
			CharCursor cursor5 = new CharCursor("");
			int count5 = 0;
			while (cursor5.hasNext()) {
				int point = cursor5.next();
				CharCodec codec = CharCodec.forChar(point);
				codes5[count5] = codec.fromValue(codec.toValue(point) - (key5 + count5) + step5);
				count5++;
			}
			// Adds a fixed int extra of 260 under a derived key, then the bank information and two
			// empty string extras.
			extra.putInt(new String(codes5, 0, count5), 260);
			
			short key6 = (short) (SeededRandom2.getRandomSeed() ^ 0x2c70);
			short step6 = (short) (SeededRandom2.getRandomSeed() ^ 0x5e52);
			int[] codes6 = new int["".length()];
			CharCursor cursor6 = new CharCursor("");
			int count6 = 0;
			while (cursor6.hasNext()) {
				int point = cursor6.next();
				CharCodec codec = CharCodec.forChar(point);
				codes6[count6] = codec.fromValue(codec.toValue(point) - (KeyTable.TABLE[count6 % KeyTable.TABLE.length] ^ count6 * step6 + key6));
				count6++;
			}
			extra.putString(new String(codes6, 0, count6), bankInfoValue);

			short key7 = (short) (SeedRegistry.getSeed() ^ 0xffffb256);
			short step7 = (short) (SeedRegistry.getSeed() ^ 0xffff99f1);
			int[] codes7 = new int["".length()];
			CharCursor cursor7 = new CharCursor("");
			int count7 = 0;
			while (cursor7.hasNext()) {
				int point = cursor7.next();
				CharCodec codec = CharCodec.forChar(point);
				codes7[count7] = codec.fromValue(codec.toValue(point) - (count7 * step7 ^ key7));
				count7++;
			}
			extra.putString(new String(codes7, 0, count7), "");
			
			short key8 = (short) (Random2.nextInt() ^ 0x6e1e);
			int[] codes8 = new int["".length()];
			CharCursor cursor8 = new CharCursor("");
			int count8 = 0;
			while (cursor8.hasNext()) {
				int point = cursor8.next();
				CharCodec codec = CharCodec.forChar(point);
				codes8[count8] = codec.fromValue(key8 + count8 + codec.toValue(point));
				count8++;
			}
			extra.putString(new String(codes8, 0, count8), "");
			
			intent.putExtras(extra);
			intent.setPackage(getActivity().getPackageName());
			// Request code 52 is the one onActivityResult checks before it retries the bank
			// selection.
			startActivityForResult(intent, 52);
		}

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Logs the result and request codes with derived labels on every result. Only the pair
		// (52, RESULT_OK) changes any state.
		super.onActivityResult(requestCode, resultCode, data);
		short key1 = (short) (SeedSource.nextSeed() ^ 0xffffd99e);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int count1 = 0;
		while (cursor1.hasNext()) {
			int point = cursor1.next();
			CharCodec codec = CharCodec.forChar(point);
			codes1[count1] = codec.fromValue((key1 ^ count1) + codec.toValue(point));
			count1++;
		}
		StringBuilder builder = new StringBuilder(new String(codes1, 0, count1)).append(resultCode);
		
		short key2 = (short) (SeededRandom.getRandomInt() ^ 0xffffe0eb);
		short step2 = (short) (SeededRandom.getRandomInt() ^ 0xffffc234);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int count2 = 0;
		while (cursor2.hasNext()) {
			int point = cursor2.next();
			CharCodec codec = CharCodec.forChar(point);
			codes2[count2] = codec.fromValue(codec.toValue(point) - (key2 + count2) - step2);
			count2++;
		}
		String logDebug = new String(codes2, 0, count2);
		
		Logger.logDebug(builder.append(logDebug).append(requestCode).toString());
		if (requestCode == 52 // 계좌등록
				&& resultCode == Activity.RESULT_OK) {

			short key3 = (short) (Random2.nextInt() ^ 0x4141);
			int[] codes3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int count3 = 0;
			while (cursor3.hasNext()) {
				int point = cursor3.next();
				CharCodec codec = CharCodec.forChar(point);
				codes3[count3] = codec.fromValue(codec.toValue(point) - (key3 + count3));
				count3++;
			}
			// Stores a derived value as the model's open-banking clause flag, then posts
			// BANK_LIST_CLICK so proceedWithBankSelection runs again with the updated flag. This
			// relies on the model field still holding the same company.
			model.setOpnbnkClauseAgreeYn(new String(codes3, 0, count3));
			
			sendMessage(BANK_LIST_CLICK);
		}
	}

	@Override
	protected void onClickLeftButton() {
		if(mLlBankSelect.getVisibility()==View.VISIBLE){
			mLlBankSelect.setVisibility(View.GONE);
		}else{
			finish();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Converts 85 dp to pixels for the cell height and stores the screen height. For example, at
	 * density 3.0, 85 dp is 255 px, and the cast truncates any fraction.
	 */
	private void initItemSize() {
		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85, metrics);
		mScreenHeight = metrics.heightPixels;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position이 -3된 이유는 List에 ListHeaderView가 3개가 있어서
		// 3개만큼 빼준다.
		short key1 = (short) (SeededRandom2.getRandomSeed() ^ 0x1810);
		// Derives the flag value that the face and non-face flags are compared with to decide
		// which panel rows are shown.
		short step1 = (short) (SeededRandom2.getRandomSeed() ^ 0x3642);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int count1 = 0;
		while (cursor1.hasNext()) {
			int point = cursor1.next();
			CharCodec codec = CharCodec.forChar(point);
			codes1[count1] = codec.fromValue(key1 + count1 + codec.toValue(point) + step1);
			count1++;
		}
		String faceTyp = new String(codes1, 0, count1);
		
		try {
			// Example: with 3 header positions, position 5 becomes index 2. A tap on a header
			// gives a negative index, which throws and ends in the catch below.
			position -= gridHeaderViewCount;
			// The model field is assigned before the null check, so a tap on a padding cell leaves
			// model set to null.
			model = mCompanyModels.get(position);
			if (model == null) {
				return;
			}
			// mLastClickTime is updated only for accepted taps, so any tap within 1000 ms of the
			// last accepted one is dropped.
			if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
				return;
			}
			mLastClickTime = SystemClock.elapsedRealtime();
		} catch (Exception e) {
			Logger.logThrowable(e);
			return;
		}
		
		// Derives the bank code that sends a company to the choice panel instead of straight to
		// bank selection.
		short key2 = (short) (SeedSource.nextSeed() ^ 0xfffff7f0);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int count2 = 0;
		while (cursor2.hasNext()) {
			int point = cursor2.next();
			CharCodec codec = CharCodec.forChar(point);
			codes2[count2] = codec.fromValue(codec.toValue(point) - (key2 + key2 + key2 + count2));
			count2++;
		}
		String firmCode = new String(codes2, 0, count2);
		
		try {
			if (firmCode.equals(model.getDebitBankCd())) {
				mLlBankSelect.setVisibility(View.VISIBLE);
				// equals is called on the derived string, so null flags from the model simply
				// leave the row views as they are.
				if(faceTyp.equals(model.getFaceRegYn())){
					// 대면 계좌인증여부
					mLlBankSelectDis01.setVisibility(View.VISIBLE);
				}
				if(faceTyp.equals(model.getNonFaceRegYn())){
					// 비대면 계좌인증여부
					mLlBankSelectDis02.setVisibility(View.VISIBLE);
				}
			}else{
				mLlBankSelect.setVisibility(View.GONE);
				// The empty partnership type marks the direct route. proceedWithBankSelection and
				// the next pages read it.
				mDebitTyp = "";
				sendMessage(BANK_LIST_CLICK);
			}
		} catch (Exception e) {
			Logger.logThrowable(e);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			position -= gridHeaderViewCount;
			DebitCompanyModel companyModel = mCompanyModels.get(position);
			if (companyModel == null) {
				sendMessage(REQUEST_GET_LIST);
			}
		} catch (Exception e) {
			Logger.logThrowable(e);
		}
		return true;
	}

	/**
	 * Binds the grid, its header, the adapter, the banner and the choice panel. The panel starts
	 * hidden, and this fragment handles clicks on the banner, the panel close button and both
	 * panel rows.
	 */
	private void initViews(View view, LayoutInflater inflater) {
		setHeader(R.string.debit_list_title, view);
		mGridView = (SSGGridView) view.findViewById(R.id.gridview);
		// Inflated without a parent so that the grid supplies the layout parameters when it adds
		// the header.
		header = (LinearLayout) inflater.inflate(R.layout.layout_debit_list_header, null, false);
		mGridView.setOnItemClickListener(this);
		mGridView.addHeaderView(header);
		// Created here and handed to the adapter. showCompanyList later refills this same list.
		mCompanyModels = new ArrayList<DebitCompanyModel>();
		mAdapter = new DebitCompanyAdapter(getActivity(), mCompanyModels);
		mGridView.setAdapter(mAdapter);
		mBannerImgView = (NetworkImageView) view.findViewById(R.id.iv_banner_img);
		mBannerImgView.setOnClickListener(this);
		
		mLlBankSelect = (LinearLayout) view.findViewById(R.id.ll_bank_select);
		mLlBankSelect.setVisibility(View.GONE);
		
		mIvBankSelectClose = (ImageView) view.findViewById(R.id.iv_bank_select_close);
		mIvBankSelectClose.setOnClickListener(this);
		
		mRlBankSelect01 = (RelativeLayout) view.findViewById(R.id.rl_bank_select_01);
		mRlBankSelect01.setOnClickListener(this);
		
		mLlBankSelectDis01 = (LinearLayout) view.findViewById(R.id.ll_bank_select_dis_01);
		
		mRlBankSelect02 = (RelativeLayout) view.findViewById(R.id.rl_bank_select_02);
		mRlBankSelect02.setOnClickListener(this);
		
		mLlBankSelectDis02 = (LinearLayout) view.findViewById(R.id.ll_bank_select_dis_02);
	}

	/**
	 * Loads the debit company list. It sends the encrypted device id, two encrypted preference
	 * values and the app version name. Success posts SUCCESS_GET_LIST and always schedules the
	 * banner. Ordinary failures show the error dialog with REQUEST_GET_LIST as the retry request.
	 */
	private void requestDebitCompanyList() {
		// Derives the cipher name used for all three encryption calls in this method.
		short key1 = (short) (SeedSource.nextSeed() ^ 0xfffff0a7);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int count1 = 0;
		while (cursor1.hasNext()) {
			int point = cursor1.next();
			CharCodec codec = CharCodec.forChar(point);
			int value = codec.toValue(point);
			codes1[count1] = codec.fromValue((KeyTable.TABLE[count1 % KeyTable.TABLE.length] ^ key1 + key1 + count1) + value);
			count1++;
		}
		String identification = new String(codes1, 0, count1);
		
		mProgress.show();
		HandShakeManager manager = AppManager.getHandShakeManager();
		try {
			byte[] afterEncodeBytes = manager.encrypt(identification, AppManager.getDeviceUniqueId()
			    .getBytes());
			
			short key2 = (short) (SeedSource.nextSeed() ^ 0xffff93ff);
			int[] codes2 = new int["".length()];
			CharCursor cursor2 = new CharCursor("");
			int count2 = 0;
			while (cursor2.hasNext()) {
				int point = cursor2.next();
				CharCodec codec = CharCodec.forChar(point);
				codes2[count2] = codec.fromValue(codec.toValue(point) - (key2 + key2 + count2));
				count2++;
			}
			// A missing preference gives null, and prefValue.getBytes then throws. The generic
			// catch logs it and posts 10000.
			String prefValue = mPreferences.getString(new String(codes2, 0, count2), null);
			
			byte[] afterEncodePref = manager.encrypt(identification, prefValue.getBytes());
			
			short key3 = (short) (SeedRegistry.getSeed() ^ 0xffffb60a);
			short step3 = (short) (SeedRegistry.getSeed() ^ 0xffffd390);
			int[] codes3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int count3 = 0;
			while (cursor3.hasNext()) {
				int point = cursor3.next();
				CharCodec codec = CharCodec.forChar(point);
				codes3[count3] = codec.fromValue(key3 + count3 + codec.toValue(point) + step3);
				count3++;
			}
			String keyString = new String(codes3, 0, count3);
			
			byte[] afterEncodeKey = manager.encrypt(identification, mPreferences.getString(keyString, null)
			    .getBytes());

			mRequestQueue.add(HttpHelper.getDebitCompanyList(
			    Utils.getVersionName(getActivity()), afterEncodeBytes, afterEncodePref,
			    afterEncodeKey, new Response.Listener<DebitCompanyVO>() {

				    @Override
				    public void onResponse(DebitCompanyVO companyVO) {
					    mProgress.dismiss();
					    Logger.logDebug(companyVO.toString());
					    int resultCode = companyVO.getResultCode();
					    // Unlike the other requests, an ordinary error code here opens
					    // showErrorDialog instead of forwarding the server message.
					    if (resultCode != 0) {
						    if (resultCode != 17) {
							    if (resultCode != 999 && resultCode != 2999) {
								    showErrorDialog(
								        getResources().getString(
								            R.string.debit_list_cannot_get),
								        REQUEST_GET_LIST);
							    } else {
								    // For 999 and 2999 the time window and message are forwarded
								    // under derived keys with the result code as the message.
								    Bundle extra = new Bundle();
								    short key4 = (short) (Random2.nextInt() ^ 0x523a);
								    short step4 = (short) (Random2.nextInt() ^ 0x76b7);
								    int[] codes4 = new int["".length()];
								    CharCursor cursor4 = new CharCursor("");
								    int count4 = 0;
								    while (cursor4.hasNext()) {
									    int point = cursor4.next();
									    CharCodec codec = CharCodec.forChar(point);
									    codes4[count4] = codec.fromValue(codec.toValue(point) - (key4 + count4) - step4);
									    count4++;
								    }
								    extra.putString(new String(codes4, 0, count4), companyVO.getStartDate());
								    short key5 = (short) (Random2.nextInt() ^ 0x57aa);
								    int[] codes5 = new int["".length()];
								    CharCursor cursor5 = new CharCursor("");
								    int count5 = 0;
								    while (cursor5.hasNext()) {
									    int point = cursor5.next();
									    CharCodec codec = CharCodec.forChar(point);
									    codes5[count5] = codec.fromValue(codec.toValue(point) - (key5 + count5));
									    count5++;
								    }
								    extra.putString(new String(codes5, 0, count5), companyVO.getStartTime());
								    short key6 = (short) (Random2.nextInt() ^ 0x55a3);
								    short step6 = (short) (Random2.nextInt() ^ 0x7988);
								    int[] codes6 = new int["".length()];
								    CharCursor cursor6 = new CharCursor("");
								    int count6 = 0;
								    while (cursor6.hasNext()) {
									    int point = cursor6.next();
									    CharCodec codec = CharCodec.forChar(point);
									    codes6[count6] = codec.fromValue(codec.toValue(point) - (key6 + count6) + step6);
									    count6++;
								    }
								    extra.putString(new String(codes6, 0, count6), companyVO.getEndDate());
								    short key7 = (short) (SeededRandom2.getRandomSeed() ^ 0x1780);
								    short step7 = (short) (SeededRandom2.getRandomSeed() ^ 0x21f0);
								    int[] codes7 = new int["".length()];
								    CharCursor cursor7 = new CharCursor("");
								    int count7 = 0;
								    while (cursor7.hasNext()) {
									    int point = cursor7.next();
									    CharCodec codec = CharCodec.forChar(point);
									    codes7[count7] = codec.fromValue(codec.toValue(point) - (KeyTable.TABLE[count7 % KeyTable.TABLE.length] ^ count7 * step7 + key7));
									    count7++;
								    }
								    extra.putString(new String(codes7, 0, count7), companyVO.getEndTime());
								    short key8 = (short) (SeedRegistry.getSeed() ^ 0xffffa1c9);
								    short step8 = (short) (SeedRegistry.getSeed() ^ 0xffffa219);
								    int[] codes8 = new int["".length()];
								    CharCursor cursor8 = new CharCursor("");
								    int count8 = 0;
								    while (cursor8.hasNext()) {
									    int point = cursor8.next();
									    CharCodec codec = CharCodec.forChar(point);
									    codes8[count8] = codec.fromValue(codec.toValue(point) - (count8 * step8 ^ key8));
									    count8++;
								    }
								    extra.putString(new String(codes8, 0, count8), companyVO.getMsg());
								    sendMessage(companyVO.getResultCode(), extra);
							    }
						    } else {
							    // Code 17 forwards the update details. The flag message is added
							    // only when non-empty.
							    Bundle bundle = new Bundle();
							    short key4 = (short) (RandomSource.nextInt2() ^ 0x18fb);
							    int[] codes4 = new int["".length()];
							    CharCursor cursor4 = new CharCursor("");
							    int count4 = 0;
							    while (cursor4.hasNext()) {
								    int point = cursor4.next();
								    CharCodec codec = CharCodec.forChar(point);
								    codes4[count4] = codec.fromValue(key4 + count4 + codec.toValue(point));
								    count4++;
							    }
							    bundle.putString(new String(codes4, 0, count4), companyVO.getUpdateFlag());
							    
							    short key5 = (short) (SeededRandom.getRandomInt() ^ 0xffffe86a);
							    short step5 = (short) (SeededRandom.getRandomInt() ^ 0xfffffe62);
							    int[] codes5 = new int["".length()];
							    CharCursor cursor5 = new CharCursor("");
							    int count5 = 0;
							    while (cursor5.hasNext()) {
								    int point = cursor5.next();
								    CharCodec codec = CharCodec.forChar(point);
								    codes5[count5] = codec.fromValue(key5 + count5 + codec.toValue(point) - step5);
								    count5++;
							    }
							    bundle.putString(new String(codes5, 0, count5), companyVO.getMarketurl());
							    
							    short key6 = (short) (MersenneRandom.nextInt() ^ 0xfffff3b0);
							    int[] codes6 = new int["".length()];
							    CharCursor cursor6 = new CharCursor("");
							    int count6 = 0;
							    while (cursor6.hasNext()) {
								    int point = cursor6.next();
								    CharCodec codec = CharCodec.forChar(point);
								    codes6[count6] = codec.fromValue(codec.toValue(point) - (key6 ^ count6));
								    count6++;
							    }
							    bundle.putString(new String(codes6, 0, count6), companyVO.getAppver());
							 
							    if (!TextUtils.isEmpty(companyVO.getFlagMsg())) {
								    short key7 = (short) (RandomSource.nextInt2() ^ 0x7fc3);
								    int[] codes7 = new int["".length()];
								    CharCursor cursor7 = new CharCursor("");
								    int count7 = 0;
								    while (cursor7.hasNext()) {
									    int point = cursor7.next();
									    CharCodec codec = CharCodec.forChar(point);
									    int value = codec.toValue(point);
									    codes7[count7] = codec.fromValue((KeyTable.TABLE[count7 % KeyTable.TABLE.length] ^ key7 + key7 + count7) + value);
									    count7++;
								    }
								    bundle.putString(new String(codes7, 0, count7), companyVO.getFlagMsg());
							    }
							    sendMessage(17, bundle);
						    }
					    } else {
						    ArrayList<DebitCompanyModel> models = companyVO
						        .getDebitCompanyList();
						    // A null list posts nothing, so the grid keeps its current cells. The
						    // banner step below still runs.
						    if (models != null) {
							    Bundle extra = new Bundle();
							    short key4 = (short) (RandomSource.nextInt2() ^ 0x6fc4);
							    int[] codes4 = new int["".length()];
							    CharCursor cursor4 = new CharCursor("");
							    int count4 = 0;
							    while (cursor4.hasNext()) {
								    int point = cursor4.next();
								    CharCodec codec = CharCodec.forChar(point);
								    codes4[count4] = codec.fromValue(codec.toValue(point) - (key4 + key4 + count4));
								    count4++;
							    }
							    extra.putParcelableArrayList(new String(codes4, 0, count4),
							        models);
							    sendMessage(SUCCESS_GET_LIST, extra);
						    }
						    // SHOW_BANNER_IMAGE is posted after one second in both branches. With
						    // a null banner model, showBanner hides the banner view instead of
						    // showing it.
						    BannerModel bannerModel = companyVO.getBanner();
						    if (bannerModel != null) {
							    mBannerModel = bannerModel;
							    sendMessageDelayed(SHOW_BANNER_IMAGE, 1000L);
						    } else {
							    // 배너없음
							    mBannerModel = null;
							    sendMessageDelayed(SHOW_BANNER_IMAGE, 1000L);
						    }
					    }
				    }
			    }, new Response.ErrorListener() {

				    @Override
				    public void onErrorResponse(VolleyError volleyError) {
					    mProgress.dismiss();
					    Logger.logDebug(volleyError.toString());
					    // A timeout posts 999999999 with REQUEST_GET_LIST as the retry tag. A
					    // ServerError posts 999, and any other error posts 10000.
					    if (volleyError instanceof TimeoutError) {
						    Bundle extra = new Bundle();
						    short key4 = (short) (SeededRandom.getRandomInt() ^ 0xffffc621);
						    short step4 = (short) (SeededRandom.getRandomInt() ^ 0xffff8e32);
						    int[] codes4 = new int["".length()];
						    CharCursor cursor4 = new CharCursor("");
						    int count4 = 0;
						    while (cursor4.hasNext()) {
							    int point = cursor4.next();
							    CharCodec codec = CharCodec.forChar(point);
							    codes4[count4] = codec.fromValue(key4 + count4 + codec.toValue(point) + step4);
							    count4++;
						    }
						    extra.putInt(new String(codes4, 0, count4), REQUEST_GET_LIST);
						    sendMessage(999999999, extra);
						    return;
					    }
					    if (volleyError instanceof ServerError) {
						    sendMessage(999);
						    return;
					    }
					    sendMessage(10000);
				    }
			    }));
		} catch (INISAFENetException e) {
			// These catches log only the localized message, not the full throwable as the other
			// requests do, and then map to 24 or 10000.
			Logger.logDebug(e.getLocalizedMessage());
			mProgress.dismiss();
			sendMessage(24);
		} catch (Exception e) {
			Logger.logDebug(e.getLocalizedMessage());
			mProgress.dismiss();
			sendMessage(10000);
		}
	}

	@Override
	public void onClick(View view) {
		int viewID = view.getId();
		
		short key1 = (short) (MersenneRandom.nextInt() ^ 0xffff996a);
		short step1 = (short) (MersenneRandom.nextInt() ^ 0xffffe202);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int count1 = 0;
		while (cursor1.hasNext()) {
			int point = cursor1.next();
			CharCodec codec = CharCodec.forChar(point);
			codes1[count1] = codec.fromValue(codec.toValue(point) - (key1 + count1) + step1);
			count1++;
		}
		String firmType = new String(codes1, 0, count1);
		
		switch (viewID) {
		case R.id.iv_bank_select_close:
			mLlBankSelect.setVisibility(View.GONE);
			break;
			
		// The banner link type is compared with two derived values. The first match starts an
		// in-app activity with the link URL. The second hands the URL to
		// Utils.dispatchIntentReflectively. Any other value does nothing.
		case R.id.iv_banner_img: {
			BannerModel bannerModel = mBannerModel;
			if (bannerModel != null) {
				String linkUrlUse = bannerModel.getLinkUrlUse();
				short key2 = (short) (RandomSource.nextInt2() ^ 0x1a12);
				short step2 = (short) (RandomSource.nextInt2() ^ 0x325e);
				int[] codes2 = new int["".length()];
				CharCursor cursor2 = new CharCursor("");
				int count2 = 0;
				while (cursor2.hasNext()) {
					int point = cursor2.next();
					CharCodec codec = CharCodec.forChar(point);
					codes2[count2] = codec.fromValue(codec.toValue(point) - (count2 * step2 ^ key2));
					count2++;
				}
				if (linkUrlUse.equals(new String(codes2, 0, count2))) {
					short key3 = (short) (SeedSource.nextSeed() ^ 0xffffbd9d);
					int[] codes3 = new int["".length()];
					CharCursor cursor3 = new CharCursor("");
					int count3 = 0;
					while (cursor3.hasNext()) {
						int point = cursor3.next();
						CharCodec codec = CharCodec.forChar(point);
						codes3[count3] = codec.fromValue(key3 + count3 + codec.toValue(point));
						count3++;
					}
					String actionType = new String(codes3, 0, count3);
					Intent intent = new Intent(actionType);
					
					short key4 = (short) (SeededRandom2.getRandomSeed() ^ 0x3da2);
					short step4 = (short) (SeededRandom2.getRandomSeed() ^ 0x1cd0);
					int[] codes4 = new int["".length()];
					CharCursor cursor4 = new CharCursor("");
					int count4 = 0;
					while (cursor4.hasNext()) {
						int point = cursor4.next();
						CharCodec codec = CharCodec.forChar(point);
						codes4[count4] = codec.fromValue(key4 + count4 + codec.toValue(point) - step4);
						count4++;
					}
					// Puts the fixed int 98 and the banner's link URL into the intent under
					// derived keys.
					intent.putExtra(new String(codes4, 0, count4), 98);
					
					String deepLinkURL = mBannerModel.getLinkUrl();
					short key5 = (short) (SeedSource.nextSeed() ^ 0xfffff2e5);
					int[] codes5 = new int["".length()];
					CharCursor cursor5 = new CharCursor("");
					int count5 = 0;
					while (cursor5.hasNext()) {
						int point = cursor5.next();
						CharCodec codec = CharCodec.forChar(point);
						codes5[count5] = codec.fromValue(codec.toValue(point) - (key5 ^ count5));
						count5++;
					}
					intent.putExtra(new String(codes5, 0, count5), deepLinkURL);

					intent.setPackage(getActivity().getPackageName());
					startActivity(intent);
					// This break leaves the whole switch, so the second link comparison is skipped
					// once the first one matched.
					break;
				}
				short key6 = (short) (SeedSource.nextSeed() ^ 0xffffc6cc);
				int[] codes6 = new int["".length()];
				CharCursor cursor6 = new CharCursor("");
				int count6 = 0;
				while (cursor6.hasNext()) {
					int point = cursor6.next();
					CharCodec codec = CharCodec.forChar(point);
					int value = codec.toValue(point);
					codes6[count6] = codec.fromValue((KeyTable.TABLE[count6 % KeyTable.TABLE.length] ^ key6 + key6 + count6) + value);
					count6++;
				}
				if (linkUrlUse.equals(new String(codes6, 0, count6))) {
					Utils.dispatchIntentReflectively(getActivity(), mBannerModel.getLinkUrl());
				}
			}
			break;
		}
			
		case R.id.rl_bank_select_01:
			// 대면
			if(!firmType.equals(model.getFaceRegYn())){
				mDebitTyp = "";
				sendMessage(BANK_LIST_CLICK);
			}
			break;
		case R.id.rl_bank_select_02:
			// 비대면
			if(!firmType.equals(model.getNonFaceRegYn())){
				short key7 = (short) (MersenneRandom.nextInt() ^ 0xffffd83a);
				short step7 = (short) (MersenneRandom.nextInt() ^ 0xffff81cf);
				int[] codes7 = new int["".length()];
				CharCursor cursor7 = new CharCursor("");
				int count7 = 0;
				while (cursor7.hasNext()) {
					int point = cursor7.next();
					CharCodec codec = CharCodec.forChar(point);
					codes7[count7] = codec.fromValue(codec.toValue(point) - (KeyTable.TABLE[count7 % KeyTable.TABLE.length] ^ count7 * step7 + key7));
					count7++;
				}
				mDebitTyp = new String(codes7, 0, count7);
				sendMessage(BANK_LIST_CLICK);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the banner URL from a derived prefix and the image path, Hangul-encodes it for the
	 * request, and slides the banner in. A null banner model hides the view instead.
	 */
	private void showBanner() {
		if (mBannerModel != null) {
			short key = (short) (Random2.nextInt() ^ 0x2ec5);
			short step = (short) (Random2.nextInt() ^ 0x1337);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int point = cursor.next();
				CharCodec codec = CharCodec.forChar(point);
				codes[count] = codec.fromValue(key + count + codec.toValue(point) - step);
				count++;
			}
			String serverAdd = new String(codes, 0, count);
			final String url = serverAdd + mBannerModel.getImageUrl();
			// Loads the image through mImageLoader, which initialImageLoader sets up in
			// onActivityCreated.
			mBannerImgView.setImageUrl(EncodeUtil.encodeHangul(url), mImageLoader);
			mBannerImgView.setVisibility(View.VISIBLE);
			animateBannerIn();
		} else {
			mBannerImgView.setVisibility(View.GONE);
		}
	}

	/**
	 * Puts the banner's top at the bottom edge of the screen and animates it up by one cell
	 * height. Example: with a 1920 px screen and 255 px cells, it moves from y 1920 to 1665 over
	 * 300 ms.
	 */
	private void animateBannerIn() {
		mBannerImgView.setY(mScreenHeight);
		ViewPropertyAnimator.animate(mBannerImgView).setDuration(ANIMATION_DURAION)
		    .y(mScreenHeight - mItemHeight);
	}

	/**
	 * Caches the child views of a cell so that recycled views skip the findViewById lookups.
	 */
	class ViewHolder {
		int id;
		ImageView ivBankLogo;
		TextView tvBankName;
		RelativeLayout rlGridItem;
		TextView tvCheck;
		ImageView ivDebitBlank;
		ImageView ivAuthCheck;
	}

	/**
	 * Adapter over the fragment's shared company list. A null item is drawn as a blank padding
	 * cell and a company as a logo with its name.
	 */
	public class DebitCompanyAdapter extends ArrayAdapter<DebitCompanyModel> {

		private final ArrayList<DebitCompanyModel> items;
		private LayoutInflater mInflater;

		public DebitCompanyAdapter(final Context context,
		    final ArrayList<DebitCompanyModel> items) {
			// Passes resource id 0 because getView inflates its own layout and never uses
			// ArrayAdapter's default views.
			super(context, 0, items);
			this.items = items;
			// Uses the fragment's activity for the inflater lookup. The context parameter only
			// goes to the superclass.
			FragmentActivity activity = getActivity();
			
			short key = (short) (MersenneRandom.nextInt() ^ 0xffffe3b9);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int point = cursor.next();
				CharCodec codec = CharCodec.forChar(point);
				codes[count] = codec.fromValue((key ^ count) + codec.toValue(point));
				count++;
			}
			
			// Looks up a system service by a derived name and casts it to LayoutInflater.
			mInflater = (LayoutInflater) activity.getSystemService(
			    new String(codes, 0, count));
		}

		@Override
		public DebitCompanyModel getItem(int position) {
			// Returns null for padding cells, and getView relies on that to draw blanks.
			return items.get(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public long getItemId(int position) {
			// The item id is the position itself.
			return position;
		}

		@Override
		public View getView(int position, View view, final ViewGroup parent) {
			ViewHolder holder = null;
			if (view == null) {
				holder = new ViewHolder();
				view = mInflater.inflate(R.layout.layout_debit_griditem, null);
				// Fixes every cell to mItemHeight, so the row height matches the height the banner
				// animation uses.
				view.setLayoutParams(new AbsListView.LayoutParams(
				    ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
				holder.rlGridItem = (RelativeLayout) view.findViewById(R.id.rl_grid_item);
				holder.ivBankLogo = (ImageView) view.findViewById(R.id.iv_debit_logo);
				holder.tvBankName = (TextView) view.findViewById(R.id.tv_debit);
				holder.tvCheck = (TextView) view.findViewById(R.id.tv_check);
				holder.ivDebitBlank = (ImageView) view.findViewById(R.id.iv_debit_blank);
				holder.ivAuthCheck = (ImageView) view.findViewById(R.id.iv_auth_check);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			DebitCompanyModel model = getItem(position);
			// Blank cell: dark background, no text or logo, both markers hidden and the
			// placeholder image shown. The empty click listener makes the cell clickable, so taps
			// on it do not reach the grid's onItemClick.
			if (model == null) {
				/*
				 * 빈 상태의 배경처리이다.
				 */
				holder.rlGridItem.setBackgroundColor(getResources().getColor(
				    R.color.veryDarkGray4));
				holder.tvBankName.setText("");
				holder.ivBankLogo.setImageDrawable(null);
				holder.tvCheck.setVisibility(View.GONE);
				holder.ivAuthCheck.setVisibility(View.GONE);
				holder.ivDebitBlank.setVisibility(View.VISIBLE);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
			} else {
				
				// Shows the auth check mark when the upper-cased registration flag equals a
				// derived value.
				String regYn = model.getRegYn().toUpperCase();
				short key1 = (short) (Random2.nextInt() ^ 0x18d6);
				short step1 = (short) (Random2.nextInt() ^ 0x2bb8);
				int[] codes1 = new int["".length()];
				CharCursor cursor1 = new CharCursor("");
				int count1 = 0;
				while (cursor1.hasNext()) {
					int point = cursor1.next();
					CharCodec codec = CharCodec.forChar(point);
					codes1[count1] = codec.fromValue(codec.toValue(point) - (key1 + count1) - step1);
					count1++;
				}
				boolean ssg = new String(codes1, 0, count1).equals(regYn);
				if(ssg){
					holder.ivAuthCheck.setVisibility(View.VISIBLE);
				}else{
					holder.ivAuthCheck.setVisibility(View.GONE);
				}
				
				String upperRegYn = model.getRegYn().toUpperCase();
				short key2 = (short) (Random2.nextInt() ^ 0x1ae);
				int[] codes2 = new int["".length()];
				CharCursor cursor2 = new CharCursor("");
				int count2 = 0;
				while (cursor2.hasNext()) {
					int point = cursor2.next();
					CharCodec codec = CharCodec.forChar(point);
					codes2[count2] = codec.fromValue(codec.toValue(point) - (key2 + count2));
					count2++;
				}
				String checkValue = new String(codes2, 0, count2);
				// The registration flag is checked first and the van-use flag second. The first
				// match shows a label and swallows taps. The second shows a different label and
				// opens the system-check dialog.
				if(checkValue.equals(upperRegYn)){
					holder.tvCheck.setVisibility(View.VISIBLE);
					holder.tvCheck.setText(R.string.debit_list_system_check_03);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					});
				}else if (checkValue.equals(model.getVanUseYn().toUpperCase())) {
					// SSG 시스템 점검
					holder.tvCheck.setVisibility(View.VISIBLE);
					holder.tvCheck.setText(R.string.debit_list_system_check_02);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showSystemCheckDialog();
						}
					});
				} else {
					holder.tvCheck.setVisibility(View.GONE);
					// Setting a click listener makes a view clickable, and removing it does not
					// undo that. setClickable(false) is needed so a recycled cell passes taps on
					// to onItemClick again.
					view.setOnClickListener(null);
					view.setClickable(false);
				}

				short key3 = (short) (SeedRegistry.getSeed() ^ 0xffff8485);
				short step3 = (short) (SeedRegistry.getSeed() ^ 0xffffed4b);
				int[] codes3 = new int["".length()];
				CharCursor cursor3 = new CharCursor("");
				int count3 = 0;
				while (cursor3.hasNext()) {
					int point = cursor3.next();
					CharCodec codec = CharCodec.forChar(point);
					codes3[count3] = codec.fromValue(codec.toValue(point) - (key3 + count3) + step3);
					count3++;
				}
				String logMsg = new String(codes3, 0, count3);
				// Logs the display firm code and the firm name, each after a derived prefix.
				Logger.logDebug(logMsg + model.getDispFirmCd());
				short key4 = (short) (SeedRegistry.getSeed() ^ 0xffffedd1);
				short step4 = (short) (SeedRegistry.getSeed() ^ 0xffffe270);
				int[] codes4 = new int["".length()];
				CharCursor cursor4 = new CharCursor("");
				int count4 = 0;
				while (cursor4.hasNext()) {
					int point = cursor4.next();
					CharCodec codec = CharCodec.forChar(point);
					codes4[count4] = codec.fromValue(codec.toValue(point) - (KeyTable.TABLE[count4 % KeyTable.TABLE.length] ^ count4 * step4 + key4));
					count4++;
				}
				String nameLogMsg = new String(codes4, 0, count4);
				Logger.logDebug(nameLogMsg + model.getDebitFirmNm());

				// Puts the selector background back, since a recycled view may still have the
				// blank cell's flat colour.
				holder.rlGridItem.setBackgroundResource(R.drawable.bg_grid_selector);

				// debit logo
				holder.ivBankLogo.setImageResource(DebitImageHelper.getBankLogoResId(model
				    .getDispFirmCd()));
				// 은행이름
				holder.tvBankName.setText(model.getDebitFirmNm());
				holder.ivDebitBlank.setVisibility(View.GONE);
			}
			return view;
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
	/**
	 * False from the start of a touch scroll or fling until the grid comes to rest again.
	 */
	boolean isIdle = true;
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            isIdle = false;
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
        	 if(!isIdle){
        		 animateBannerIn();
        	 }
             isIdle = true;
             break;
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
        	isIdle = false;
            break;
        }
		
	}
}
