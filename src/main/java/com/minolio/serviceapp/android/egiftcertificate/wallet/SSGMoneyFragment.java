/*
 * Drives a wallet money screen inside a Fragment. It fetches the main balance data and a feed of
 * ads through a Volley queue, turns each response into a numbered message, and draws the results
 * into grids, banners and text views. Requests and rendering are linked by message codes. 50001
 * starts requestSsgMoneyMain, whose decrypted JSON returns as 5000 for bindSsgmoneyData. 60001
 * starts requestBuzzvilAds, whose ad list returns as 6000 for restoreBuzzvilBanners, and 70001
 * sends one impression. mNetworkFlag marks a request in flight and every listener and failure path
 * clears it, while mBundle keeps a timeout bundle so the retry button can replay it. Keys,
 * actions, URLs and log texts are decoded character by character at run time.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.managecard.SSGGridView;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelBuzzvil;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelSsgcard;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.LifeMenuAdapter;
import java.util.ArrayList;
import android.os.Build;
import android.text.TextUtils;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.SSGRequest;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BuzzvilVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.net.URLEncoder;
import app.integrity.CharCodec;
import codec.CodePointReader;
import codec.KeyTable;
import app.integrity.RandomSource;
import codec.SeedHolder;
import codec.SeedProvider;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import codec.SeedStore;
import codec.SeedTable;
import codec.SeedValue;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BuzzvilAdsModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BuzzvilCreativeVO;
import app.integrity.CharCursor;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import integrity.SeedSource;
import integrity.ActionDecoder;
import integrity.DeviceSeedHolder;
import integrity.ExtraDecoder;
import integrity.KeyDecoder;
import integrity.KeyMask;
import integrity.LabelDecoder;
import integrity.NameDecoder;
import integrity.PhraseDecoder;
import integrity.SymbolDecoder;
import integrity.TextDecoder;
import integrity.TokenDecoder;
import integrity.ValueDecoder;
import androidx.core.app.ActivityCompat;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import integrity.KeySeed;
import integrity.SaltSource;
import android.content.Intent;
import integrity.BaseSource;
import integrity.KeySource;
import integrity.MaskSource;
import integrity.OffsetSource;
import integrity.ShiftSource;
import integrity.TweakSource;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;
import app.integrity.RandomState;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import android.view.ViewGroup;
import com.google.gson.Gson;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BannerModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SsgmoneyMainVO;
import integrity.BiasSeed;
import integrity.MaskSeed;
import integrity.OffsetSeed;
import integrity.SaltSeed;
import integrity.ShiftSeed;
import integrity.StepSeed;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import integrity.BaseSeed;
import integrity.DriftSeed;
import integrity.MixSeed;
import integrity.PadSeed;
import integrity.RollSeed;
import integrity.TweakSeed;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.LayoutInflater;
import integrity.NoiseSource;

/**
 * The fragment is its own click listener for the buttons, the banner panels and the retry view,
 * and its own item listener for both menu grids, so onClick and onItemClick tell sources apart by
 * view id. Result codes in the listeners are compared as literal numbers.
 */
public class SSGMoneyFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode {

    /**
     * Filled in bindSsgmoneyData from the first entry of mTitleBModels: the menu name goes to the
     * first view and the benefit text to the second.
     */
    private TextView mTvTitleB01, mTvTitleB02;
    /**
     * Paging cursor for the ad feed, passed with every ad request. A response with at least one ad
     * replaces it with the server cursor. An empty ad list clears it, so the next request starts
     * the feed again.
     */
    private String mCursor = "";

    /**
     * Set only by the refresh tap in onClick. While it is true, a non-200, non-401 ad response is
     * reported to the user as a message. The handler then resets it, so failures of later
     * background requests stay silent.
     */
    private boolean mBuzzvilRefreshFlag = false;
    /**
     * Becomes true when bindSsgmoneyData finds ads enabled, and false after a successful ad
     * response or when ads are off. requestBuzzvilAds2 only requests while it is true, so the
     * automatic load runs once per enabling bind. The refresh button sends 60001 directly and
     * ignores this flag.
     */
    private boolean mBuzzvilAdsFlag = false;

    /**
     * Placeholder shown whenever the ad section mLlBuzzvil is hidden. The code always sets the two
     * views to opposite visibilities.
     */
    private View mVBuzzvilGone;
    private View mButtonChange;
    private View mButtonPaper;
    private View mButtonCharge;

    /**
     * Tapping this frame triggers a forced ad refresh through onClick.
     */
    private FrameLayout mFlBuzzvilRefresh;
    /**
     * Container for the first notice line. It becomes visible only when the main response carries
     * at least one notice entry.
     */
    private LinearLayout mLlMainTxt;
    private RelativeLayout mLlSsgmoneyMenu;
    private LinearLayout mLlTitleA, mLlTitleB;
    /**
     * The main scroll view. It is hidden by showNetworkError, shown again on any main response,
     * and scrolled to the top by resetScrollAndShowProgress.
     */
    private ScrollView mSvSsgmoney;
    private TextView mTvSsgmoneyMenuWon;
    private ImageView mIvTitleBArrow;
    private LinearLayout mLlBuzzvil;
    private TextView mTvBuzzvilMore;
    /**
     * Holds the ad banner panel. It swaps visibility with mLlBannerBuzzvilEmpty, depending on
     * whether the last ad list had entries.
     */
    private LinearLayout mLlBannerBuzzvil;
    private LinearLayout mLlBannerBuzzvilEmpty;

    /**
     * Ad banner panel. It gets the ad list, is refreshed on size changes, is asked for the current
     * ad on click, and is checked for on-screen visibility before an impression is sent.
     */
    private BannerPanelBuzzvil mPBannerBuzzvil;
    private BannerPanelSsgcard mBannerPanelMember;

    /**
     * Error layout shown in place of mSvSsgmoney after a timeout. Its btn_connect replays the
     * stored bundle.
     */
    private LinearLayout llNetworkError;
    private Button btnConnect;

    /**
     * Both grids share onItemClick. The handler picks the backing list by comparing the
     * AdapterView id with gv_ssgmoney_menu or gv_ssgmoney_menu_sub_a.
     */
    private SSGGridView mSsgmoneyGridView, mSsgmoneyGridViewSubA;
    /**
     * The two grid lists are created once in bindViews and handed to their adapters, so
     * bindSsgmoneyData fills these same list objects and calls notifyDataSetChanged. mTitleBModels
     * and mSsgmoneyMainTxtList are replaced whole by each main response, and only their first
     * element is read.
     */
    private ArrayList<LifeMenuModel> mSsgmoneyMenuModels, mSsgmoneyMenuSubAModels, mTitleBModels,mSsgmoneyMainTxtList;

    /**
     * Adapters built over the shared lists, with the view-type codes 1004 for the main grid and
     * 1007 for the sub grid.
     */
    private LifeMenuAdapter mSsgmoneyMenuAdapter, mSsgmoneyMenuSubAAdapter;
    private TextView mTvSsgmoneyMenu02, mTvMainTxt, mTvSsgmoneyMenu03;
    private LinearLayout mLlSsgmoneyStandby;

    /**
     * Pixel sizes computed once in bindViews from dp values: the sub-grid row height, the vertical
     * gap between main-grid rows, and the main-grid row height. The grid height formulas in
     * bindSsgmoneyData use them.
     */
    private int mSsgmoneyGridViewSubAHeight, mPointGridViewHeightSpacing, mSsgmoneyGridViewHeight;

    /**
     * Time of the last accepted grid tap, read from SystemClock.elapsedRealtime. Taps less than
     * 1000 ms later are dropped.
     */
    private long mLastClickTime = 0;

    /**
     * True from the moment a request is started until its listener or failure path runs.
     * resetScrollAndShowProgress shows the progress dialog only while it is set.
     */
    private boolean mNetworkFlag = false;

    /**
     * Bundle kept from the 999999999 timeout message. The retry button reads an int what-code from
     * it and resends the message with the same bundle.
     */
    private Bundle mBundle;

    private static final String SSGMONEY_REQ = "SSGMONEY_REQ";

    /**
     * Same value as the literal 50001 handled in onHandleMessage, which starts the main-data
     * request. Timeout and handshake failures also put 50001 into their bundles so a retry replays
     * it.
     */
    private static final int REQUEST_SSGMONEY_MAIN = 50001;
    /**
     * Matches the literal 5000 under which the decrypted main JSON is posted to bindSsgmoneyData.
     */
    private static final int COMPLETE_SSGMONEY_MAIN = 5000;

    /**
     * Matches the literal 60001 that starts requestBuzzvilAds, sent by the refresh tap and
     * requestBuzzvilAds2.
     */
    private static final int REQUEST_BUZZVIL_ADS = 60001;
    /**
     * Matches the literal 6000 used to hand the ad list to restoreBuzzvilBanners.
     */
    private static final int COMPLETE_BUZZVIL_ADS = 6000;
    private static final String BUZZVIL_ADS = "BUZZVIL_ADS";
    private static final String BUZZVIL_IMPRESSION = "BUZZVIL_IMPRESSION";

    /**
     * Matches the literal 70001 posted by postBannerMessage and routed to sendBuzzvilImpression.
     */
    private static final int REQUEST_BUZZVIL_IMPRESSION = 70001;

    /**
     * Compared in bindSsgmoneyData with the decoded enabledValue. Because String.equals returns
     * false for null, a missing value keeps the ad section hidden.
     */
    private String mBuzzvilAdsYn; // 버즈빌 광고 사용 (Y/N)
    /**
     * Sent with every ad request. It stays null until bindSsgmoneyData has parsed a main response.
     */
    private String mBirthdate; // 생년월일
    /**
     * Set from the main response together with mBirthdate and sent with the ad request. It is null
     * before the first successful bind.
     */
    private String mSex; // 성별

    /**
     * Obtained in onCreateView and used in onResume to log a screen event.
     */
    private FirebaseAnalytics mFirebaseAnalytics;


	// Requests Buzzvil ads from the current cursor; every string constant is decoded at runtime.
	private void requestBuzzvilAds() {
		// Each block like this derives a 16-bit key from a seed source XOR a constant (the short
		// cast keeps the low 16 bits, which sign-extend in int arithmetic), then walks the literal
		// by code point. For position i it subtracts KEYS[i % KEYS.length] ^ (i*step + seed); Java
		// binds * and + tighter than ^, so the sum is built first. For example, with seed 10, step
		// 3 and a four-entry table, position 5 subtracts KEYS[1] ^ 25. The int array is sized in
		// char units, so a code point count can never overflow it.
		short cursorLabelSeed = (short) (SeedRegistry.value() ^ 0x1a84);
		short cursorLabelStep = (short) (SeedRegistry.value() ^ 0x454a);
		int[] cursorLabelCodes = new int["".length()];
		CodePointReader cursorLabelReader = new CodePointReader("");
		int cursorLabelLen = 0;
		while (cursorLabelReader.hasNext()) {
			int ch = cursorLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			cursorLabelCodes[cursorLabelLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[cursorLabelLen % KeyTable.KEYS.length] ^ cursorLabelLen * cursorLabelStep + cursorLabelSeed));
			cursorLabelLen++;
		}
		String cursorLogLabel = new String(cursorLabelCodes, 0, cursorLabelLen);
		// Here the offset is (i*step) ^ seed with no table. For example, seed 6 and step 2 give
		// offsets 6, 4, 2, 0 for positions 0 to 3.
		short modelLabelSeed = (short) (SeedState.value() ^ 0x6084);
		short modelLabelStep = (short) (SeedState.value() ^ 0x4219);
		int[] modelLabelCodes = new int["".length()];
		CodePointReader modelLabelReader = new CodePointReader("");
		int modelLabelLen = 0;
		while (modelLabelReader.hasNext()) {
			int ch = modelLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			modelLabelCodes[modelLabelLen] = codec.fromCode(codec.toCode(ch) - (modelLabelLen * modelLabelStep ^ modelLabelSeed));
			modelLabelLen++;
		}
		String modelLogLabel = new String(modelLabelCodes, 0, modelLabelLen);
		// Additive variant: each code gets seed + i added. The seed is a sign-extended short, so a
		// negative seed shifts downward.
		short encodedLabelSeed = (short) (SeedState.value() ^ 0x5d5f);
		int[] encodedLabelCodes = new int["".length()];
		CodePointReader encodedLabelReader = new CodePointReader("");
		int encodedLabelLen = 0;
		while (encodedLabelReader.hasNext()) {
			int ch = encodedLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			encodedLabelCodes[encodedLabelLen] = codec.fromCode(encodedLabelSeed + encodedLabelLen + codec.toCode(ch));
			encodedLabelLen++;
		}
		String encodedLogLabel = new String(encodedLabelCodes, 0, encodedLabelLen);
		short sexLabelSeed = (short) (SeedStore.value() ^ 0x3c7e);
		short sexLabelStep = (short) (SeedStore.value() ^ 0x685a);
		int[] sexLabelCodes = new int["".length()];
		CodePointReader sexLabelReader = new CodePointReader("");
		int sexLabelLen = 0;
		while (sexLabelReader.hasNext()) {
			int ch = sexLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			sexLabelCodes[sexLabelLen] = codec.fromCode(sexLabelSeed + sexLabelLen + codec.toCode(ch) - sexLabelStep);
			sexLabelLen++;
		}
		String sexLogLabel = new String(sexLabelCodes, 0, sexLabelLen);
		// The offset is seed ^ i. With seed 8, positions 0 to 3 subtract 8, 9, 10 and 11, because
		// XOR with small i only flips low bits.
		short birthdateLabelSeed = (short) (SeedHolder.value() ^ 0xffffffdf);
		int[] birthdateLabelCodes = new int["".length()];
		CodePointReader birthdateLabelReader = new CodePointReader("");
		int birthdateLabelLen = 0;
		while (birthdateLabelReader.hasNext()) {
			int ch = birthdateLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			birthdateLabelCodes[birthdateLabelLen] = codec.fromCode(codec.toCode(ch) - (birthdateLabelSeed ^ birthdateLabelLen));
			birthdateLabelLen++;
		}
		String birthdateLogLabel = new String(birthdateLabelCodes, 0, birthdateLabelLen);
		// Table variant where the added offset is KEYS[i % n] ^ (2*seed + i), and it is added to
		// the code rather than subtracted.
		short deviceIdLabelSeed = (short) (RandomSource.value() ^ 0xfffff0a3);
		int[] deviceIdLabelCodes = new int["".length()];
		CodePointReader deviceIdLabelReader = new CodePointReader("");
		int deviceIdLabelLen = 0;
		while (deviceIdLabelReader.hasNext()) {
			int ch = deviceIdLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			int decoded = codec.toCode(ch);
			deviceIdLabelCodes[deviceIdLabelLen] = codec.fromCode((KeyTable.KEYS[deviceIdLabelLen % KeyTable.KEYS.length] ^ deviceIdLabelSeed + deviceIdLabelSeed + deviceIdLabelLen) + decoded);
			deviceIdLabelLen++;
		}
		String deviceIdLogLabel = new String(deviceIdLabelCodes, 0, deviceIdLabelLen);
		short secondPrefLabelSeed = (short) (SeedHolder.value() ^ 0xffff89b5);
		int[] secondPrefLabelCodes = new int["".length()];
		CodePointReader secondPrefLabelReader = new CodePointReader("");
		int secondPrefLabelLen = 0;
		while (secondPrefLabelReader.hasNext()) {
			int ch = secondPrefLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			secondPrefLabelCodes[secondPrefLabelLen] = codec.fromCode(codec.toCode(ch) - (secondPrefLabelSeed + secondPrefLabelSeed + secondPrefLabelLen));
			secondPrefLabelLen++;
		}
		String secondPrefLogLabel = new String(secondPrefLabelCodes, 0, secondPrefLabelLen);
		short firstPrefLabelSeed = (short) (SeedProvider.value() ^ 0xffffbd21);
		short firstPrefLabelStep = (short) (SeedProvider.value() ^ 0xffffe6d6);
		int[] firstPrefLabelCodes = new int["".length()];
		CodePointReader firstPrefLabelReader = new CodePointReader("");
		int firstPrefLabelLen = 0;
		while (firstPrefLabelReader.hasNext()) {
			int ch = firstPrefLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			firstPrefLabelCodes[firstPrefLabelLen] = codec.fromCode(firstPrefLabelSeed + firstPrefLabelLen + codec.toCode(ch) + firstPrefLabelStep);
			firstPrefLabelLen++;
		}
		String firstPrefLogLabel = new String(firstPrefLabelCodes, 0, firstPrefLabelLen);
		short secondParamLabelSeed = (short) (SeedState.value() ^ 0x4100);
		int[] secondParamLabelCodes = new int["".length()];
		CodePointReader secondParamLabelReader = new CodePointReader("");
		int secondParamLabelLen = 0;
		while (secondParamLabelReader.hasNext()) {
			int ch = secondParamLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			secondParamLabelCodes[secondParamLabelLen] = codec.fromCode(codec.toCode(ch) - (secondParamLabelSeed + secondParamLabelSeed + secondParamLabelSeed + secondParamLabelLen));
			secondParamLabelLen++;
		}
		String secondParamLogLabel = new String(secondParamLabelCodes, 0, secondParamLabelLen);
		short firstParamLabelSeed = (short) (SeedRegistry.value() ^ 0x431d);
		int[] firstParamLabelCodes = new int["".length()];
		CodePointReader firstParamLabelReader = new CodePointReader("");
		int firstParamLabelLen = 0;
		while (firstParamLabelReader.hasNext()) {
			int ch = firstParamLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			firstParamLabelCodes[firstParamLabelLen] = codec.fromCode(firstParamLabelSeed + firstParamLabelSeed + firstParamLabelLen + codec.toCode(ch));
			firstParamLabelLen++;
		}
		String firstParamLogLabel = new String(firstParamLabelCodes, 0, firstParamLabelLen);
		short startLogSeed = (short) (SeedRegistry.value() ^ 0x604c);
		short startLogStep = (short) (SeedRegistry.value() ^ 0x4359);
		int[] startLogCodes = new int["".length()];
		CodePointReader startLogReader = new CodePointReader("");
		int startLogLen = 0;
		while (startLogReader.hasNext()) {
			int ch = startLogReader.next();
			CharCodec codec = CharCodec.of(ch);
			startLogCodes[startLogLen] = codec.fromCode((startLogLen * startLogStep ^ startLogSeed) + codec.toCode(ch));
			startLogLen++;
		}
		// Logs the decoded start line before any state changes.
		Logger.logDebug(new String(startLogCodes, 0, startLogLen));
		// Set before the request is built so that a resetScrollAndShowProgress call in between
		// shows the progress dialog. Every exit below, whether success, error listener or the
		// failure tail, clears it again.
		mNetworkFlag = true;
		// The decoded first and second request parameters are passed unchanged as the first two
		// arguments of HttpHelper.getBuzzvilAds.
		short firstParamSeed = (short) (SeedProvider.value() ^ 0xffffaf16);
		int[] firstParamCodes = new int["".length()];
		CodePointReader firstParamReader = new CodePointReader("");
		int firstParamLen = 0;
		while (firstParamReader.hasNext()) {
			int ch = firstParamReader.next();
			CharCodec codec = CharCodec.of(ch);
			firstParamCodes[firstParamLen] = codec.fromCode(firstParamSeed + firstParamSeed + firstParamSeed + firstParamLen + codec.toCode(ch));
			firstParamLen++;
		}
		String firstParam = new String(firstParamCodes, 0, firstParamLen);
		short secondParamSeed = (short) (SeedRegistry.value() ^ 0x6bcf);
		short secondParamStep = (short) (SeedRegistry.value() ^ 0x3075);
		int[] secondParamCodes = new int["".length()];
		CodePointReader secondParamReader = new CodePointReader("");
		int secondParamLen = 0;
		while (secondParamReader.hasNext()) {
			int ch = secondParamReader.next();
			CharCodec codec = CharCodec.of(ch);
			int decoded = codec.toCode(ch);
			secondParamCodes[secondParamLen] = codec.fromCode((KeyTable.KEYS[secondParamLen % KeyTable.KEYS.length] ^ secondParamSeed + secondParamSeed + secondParamLen * secondParamStep) + decoded);
			secondParamLen++;
		}
		String secondParam = new String(secondParamCodes, 0, secondParamLen);
		// e collects the failure from any step. Each labelled block below is left with break after
		// assigning e, and control falls out to the shared failure tail after the outer block,
		// where e is logged. The success path returns from inside, so the tail runs only after a
		// failure, and Java's definite-assignment rules hold because every break assigns e first.
		Exception e;
		readPrefs: {
			SecurePreferences preferences;
			try {
				// The field read sits in its own try so that a failure takes the same
				// break-to-tail route as the later steps.
				preferences = this.mPreferences;
			} catch (Exception ex) {
				e = ex;
				break readPrefs;
			}
			short firstPrefKeySeed = (short) (SeedRegistry.value() ^ 0x4add);
			int[] firstPrefKeyCodes = new int["".length()];
			CodePointReader firstPrefKeyReader = new CodePointReader("");
			int firstPrefKeyLen = 0;
			while (firstPrefKeyReader.hasNext()) {
				int ch = firstPrefKeyReader.next();
				CharCodec codec = CharCodec.of(ch);
				firstPrefKeyCodes[firstPrefKeyLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[firstPrefKeyLen % KeyTable.KEYS.length] ^ firstPrefKeySeed + firstPrefKeyLen));
				firstPrefKeyLen++;
			}
			// Key for the first stored preference value. Like all decoded keys here, the lookup
			// only finds data when it equals the key the value was saved under.
			String firstPrefKey = new String(firstPrefKeyCodes, 0, firstPrefKeyLen);
			buildRequest: {
				String firstPrefValue;
				checkFirstPref: {
					try {
						// getString returns the stored value, or the empty default when the key is
						// absent. A non-empty result breaks out of checkFirstPref and skips the
						// fallback decode.
						firstPrefValue = preferences.getString(firstPrefKey, "");
						if (!TextUtils.isEmpty(firstPrefValue)) {
							break checkFirstPref;
						}
					} catch (Exception ex) {
						e = ex;
						break buildRequest;
					}
					// Fallback when the stored value is empty
					short firstPrefDefaultSeed = (short) (SeedProvider.value() ^ 0xffffc036);
					int[] firstPrefDefaultCodes = new int["".length()];
					CodePointReader firstPrefDefaultReader = new CodePointReader("");
					int firstPrefDefaultLen = 0;
					while (firstPrefDefaultReader.hasNext()) {
						int ch = firstPrefDefaultReader.next();
						CharCodec codec = CharCodec.of(ch);
						firstPrefDefaultCodes[firstPrefDefaultLen] = codec.fromCode((firstPrefDefaultSeed ^ firstPrefDefaultLen) + codec.toCode(ch));
						firstPrefDefaultLen++;
					}
					// Reached only when the stored value is empty. Both routes leave
					// firstPrefValue assigned before it is used in the request.
					firstPrefValue = new String(firstPrefDefaultCodes, 0, firstPrefDefaultLen);
				}
				SecurePreferences secondPreferences;
				try {
					secondPreferences = this.mPreferences;
				} catch (Exception ex) {
					e = ex;
					break buildRequest;
				}
				short secondPrefKeySeed = (short) (SeedRegistry.value() ^ 0x58ad);
				short secondPrefKeyStep = (short) (SeedRegistry.value() ^ 0x77bf);
				int[] secondPrefKeyCodes = new int["".length()];
				CodePointReader secondPrefKeyReader = new CodePointReader("");
				int secondPrefKeyLen = 0;
				while (secondPrefKeyReader.hasNext()) {
					int ch = secondPrefKeyReader.next();
					CharCodec codec = CharCodec.of(ch);
					secondPrefKeyCodes[secondPrefKeyLen] = codec.fromCode(codec.toCode(ch) - (secondPrefKeySeed + secondPrefKeyLen) - secondPrefKeyStep);
					secondPrefKeyLen++;
				}
				String secondPrefKey = new String(secondPrefKeyCodes, 0, secondPrefKeyLen);
				String secondPrefValue;
				String deviceId;
				String birthdate;
				String sex;
				try {
					// Unlike the first value, the second preference value has no fallback, so an
					// absent key is sent as the empty default. birthdate and sex are copied from
					// fields that stay null until bindSsgmoneyData has run.
					secondPrefValue = secondPreferences.getString(secondPrefKey, "");
					deviceId = Utils.getDeviceId();
					birthdate = this.mBirthdate;
					sex = this.mSex;
				} catch (Exception ex) {
					e = ex;
					break buildRequest;
				}
				short encodeSourceSeed = (short) (SeedHolder.value() ^ 0xffffcb58);
				int[] encodeSourceCodes = new int["".length()];
				CodePointReader encodeSourceReader = new CodePointReader("");
				int encodeSourceLen = 0;
				while (encodeSourceReader.hasNext()) {
					int ch = encodeSourceReader.next();
					CharCodec codec = CharCodec.of(ch);
					encodeSourceCodes[encodeSourceLen] = codec.fromCode(codec.toCode(ch) - (encodeSourceSeed + encodeSourceLen));
					encodeSourceLen++;
				}
				String encodeSource = new String(encodeSourceCodes, 0, encodeSourceLen);
				short charsetSeed = (short) (SeedProvider.value() ^ 0xffff8303);
				short charsetStep = (short) (SeedProvider.value() ^ 0xffff8b51);
				int[] charsetCodes = new int["".length()];
				CodePointReader charsetReader = new CodePointReader("");
				int charsetLen = 0;
				while (charsetReader.hasNext()) {
					int ch = charsetReader.next();
					CharCodec codec = CharCodec.of(ch);
					charsetCodes[charsetLen] = codec.fromCode(codec.toCode(ch) - (charsetSeed + charsetLen) + charsetStep);
					charsetLen++;
				}
				String charsetName = new String(charsetCodes, 0, charsetLen);
				String encodedValue;
				try {
					// URLEncoder.encode throws UnsupportedEncodingException when the decoded
					// charset name is not supported. That exception is caught and routed to the
					// failure tail, so no request is sent.
					encodedValue = URLEncoder.encode(encodeSource, charsetName);
				} catch (Exception ex) {
					e = ex;
					break buildRequest;
				}
				short ninthParamSeed = (short) (RandomSource.value() ^ 0xffff84ef);
				short ninthParamStep = (short) (RandomSource.value() ^ 0xffffb46a);
				int[] ninthParamCodes = new int["".length()];
				CodePointReader ninthParamReader = new CodePointReader("");
				int ninthParamLen = 0;
				while (ninthParamReader.hasNext()) {
					int ch = ninthParamReader.next();
					CharCodec codec = CharCodec.of(ch);
					ninthParamCodes[ninthParamLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[ninthParamLen % KeyTable.KEYS.length] ^ ninthParamLen * ninthParamStep + ninthParamSeed));
					ninthParamLen++;
				}
				String ninthParam = new String(ninthParamCodes, 0, ninthParamLen);
				short tenthParamSeed = (short) (SeedHolder.value() ^ 0xffffae12);
				short tenthParamStep = (short) (SeedHolder.value() ^ 0xffffd638);
				int[] tenthParamCodes = new int["".length()];
				CodePointReader tenthParamReader = new CodePointReader("");
				int tenthParamLen = 0;
				while (tenthParamReader.hasNext()) {
					int ch = tenthParamReader.next();
					CharCodec codec = CharCodec.of(ch);
					tenthParamCodes[tenthParamLen] = codec.fromCode(codec.toCode(ch) - (tenthParamLen * tenthParamStep ^ tenthParamSeed));
					tenthParamLen++;
				}
				String tenthParam = new String(tenthParamCodes, 0, tenthParamLen);
				sendRequest: {
					String model;
					try {
						// Device model string from the platform build info, sent as one request
						// parameter and written to the debug log.
						model = Build.MODEL;
					} catch (Exception ex) {
						e = ex;
						break sendRequest;
					}
					short twelfthParamSeed = (short) (SeedProvider.value() ^ 0xffffe308);
					int[] twelfthParamCodes = new int["".length()];
					CodePointReader twelfthParamReader = new CodePointReader("");
					int twelfthParamLen = 0;
					while (twelfthParamReader.hasNext()) {
						int ch = twelfthParamReader.next();
						CharCodec codec = CharCodec.of(ch);
						twelfthParamCodes[twelfthParamLen] = codec.fromCode(twelfthParamSeed + twelfthParamLen + codec.toCode(ch));
						twelfthParamLen++;
					}
					String twelfthParam = new String(twelfthParamCodes, 0, twelfthParamLen);
					try {
						// Writes every outgoing parameter to the debug log before the request is
						// built. A throw from the logger still breaks to the failure tail, so
						// logging errors also abort the request.
						Logger.logDebug(firstParamLogLabel.concat(firstParam));
						Logger.logDebug(secondParamLogLabel.concat(secondParam));
						Logger.logDebug(firstPrefLogLabel + firstPrefValue);
						Logger.logDebug(secondPrefLogLabel + secondPrefValue);
						Logger.logDebug(deviceIdLogLabel + deviceId);
						Logger.logDebug(birthdateLogLabel + birthdate);
						Logger.logDebug(sexLogLabel + sex);
						Logger.logDebug(encodedLogLabel + encodedValue);
					} catch (Exception ex) {
						e = ex;
						break sendRequest;
					}
					short firstExtraLineSeed = (short) (SeedRegistry.value() ^ 0x1a97);
					short firstExtraLineStep = (short) (SeedRegistry.value() ^ 0x258a);
					int[] firstExtraLineCodes = new int["".length()];
					CodePointReader firstExtraLineReader = new CodePointReader("");
					int firstExtraLineLen = 0;
					while (firstExtraLineReader.hasNext()) {
						int ch = firstExtraLineReader.next();
						CharCodec codec = CharCodec.of(ch);
						firstExtraLineCodes[firstExtraLineLen] = codec.fromCode(firstExtraLineSeed + firstExtraLineLen + codec.toCode(ch) - firstExtraLineStep);
						firstExtraLineLen++;
					}
					String firstExtraLine = new String(firstExtraLineCodes, 0, firstExtraLineLen);
					try {
						Logger.logDebug(firstExtraLine);
					} catch (Exception ex) {
						e = ex;
						break sendRequest;
					}
					short secondExtraLineSeed = (short) (SeedValue.value() ^ 0xffffd3e0);
					int[] secondExtraLineCodes = new int["".length()];
					CodePointReader secondExtraLineReader = new CodePointReader("");
					int secondExtraLineLen = 0;
					while (secondExtraLineReader.hasNext()) {
						int ch = secondExtraLineReader.next();
						CharCodec codec = CharCodec.of(ch);
						secondExtraLineCodes[secondExtraLineLen] = codec.fromCode(codec.toCode(ch) - (secondExtraLineSeed ^ secondExtraLineLen));
						secondExtraLineLen++;
					}
					String secondExtraLine = new String(secondExtraLineCodes, 0, secondExtraLineLen);
					try {
						Logger.logDebug(secondExtraLine);
						Logger.logDebug(modelLogLabel + model);
					} catch (Exception ex) {
						e = ex;
						break sendRequest;
					}
					short thirdExtraLineSeed = (short) (SeedProvider.value() ^ 0xffffc3c8);
					int[] thirdExtraLineCodes = new int["".length()];
					CodePointReader thirdExtraLineReader = new CodePointReader("");
					int thirdExtraLineLen = 0;
					while (thirdExtraLineReader.hasNext()) {
						int ch = thirdExtraLineReader.next();
						CharCodec codec = CharCodec.of(ch);
						int decoded = codec.toCode(ch);
						thirdExtraLineCodes[thirdExtraLineLen] = codec.fromCode((KeyTable.KEYS[thirdExtraLineLen % KeyTable.KEYS.length] ^ thirdExtraLineSeed + thirdExtraLineSeed + thirdExtraLineLen) + decoded);
						thirdExtraLineLen++;
					}
					String thirdExtraLine = new String(thirdExtraLineCodes, 0, thirdExtraLineLen);
					RequestQueue requestQueue;
					SSGRequest<BuzzvilVO> buzzvilAds;
					try {
						Logger.logDebug(thirdExtraLine);
						// mCursor is read at the moment the request is built. A response that
						// arrives later changes it only for the next call.
						Logger.logDebug(cursorLogLabel + mCursor);
						requestQueue = this.mRequestQueue;
						// Builds a Volley request with thirteen positional arguments and two
						// listeners. The order must match the HttpHelper signature, because
						// several arguments are plain strings and a swap would not be caught at
						// compile time.
						buzzvilAds = HttpHelper.getBuzzvilAds(firstParam, secondParam, firstPrefValue, secondPrefValue, deviceId, birthdate, sex, encodedValue,
								ninthParam, tenthParam, model, twelfthParam, mCursor, new Response.Listener<BuzzvilVO>() {
							@Override
							public void onResponse(BuzzvilVO vo) {
								short responseLabelSeed = (short) (SeedProvider.value() ^ 0xffffe83a);
								int[] responseLabelCodes = new int["".length()];
								CodePointReader responseLabelReader = new CodePointReader("");
								int responseLabelLen = 0;
								while (responseLabelReader.hasNext()) {
									int ch = responseLabelReader.next();
									CharCodec codec = CharCodec.of(ch);
									responseLabelCodes[responseLabelLen] = codec.fromCode(codec.toCode(ch) - (responseLabelSeed + responseLabelSeed + responseLabelLen));
									responseLabelLen++;
								}
								String responseLogLabel = new String(responseLabelCodes, 0, responseLabelLen);
								// Logs the whole response object through its toString before
								// branching.
								Logger.logDebug(responseLogLabel + vo.toString());
								// Progress is dismissed and the flag cleared before the result
								// code is examined, so every branch, including failures, leaves
								// the screen idle.
								mProgress.dismiss();
								mNetworkFlag = false;


								// 200 hands the ads to the renderer, 401 hides the ad section, and
								// any other code is reported only when the user asked for a
								// refresh.
								switch (vo.getResultCode()) {
									case 200: {
										Exception e;
										handleAds: {
											Bundle data;
											try {
												// A fresh bundle per response. Its construction sits
												// in a try so that any exception follows the same
												// log-and-stop route.
												data = new Bundle();
											} catch (Exception ex) {
												e = ex;
												break handleAds;
											}
											short adsKeySeed = (short) (SeedTable.value() ^ 0xffffbfb5);
											int[] adsKeyCodes = new int["".length()];
											CodePointReader adsKeyReader = new CodePointReader("");
											int adsKeyLen = 0;
											while (adsKeyReader.hasNext()) {
												int ch = adsKeyReader.next();
												CharCodec codec = CharCodec.of(ch);
												adsKeyCodes[adsKeyLen] = codec.fromCode(codec.toCode(ch) - (adsKeySeed + adsKeySeed + adsKeySeed + adsKeyLen));
												adsKeyLen++;
											}
											String adsKey = new String(adsKeyCodes, 0, adsKeyLen);
											try {
												// The ad list goes in under a decoded key that
												// restoreBuzzvilBanners must decode identically. If
												// getAds returns null, the size() call below throws
												// and the catch logs the error.
												data.putParcelableArrayList(adsKey, vo.getAds());

												// Cursor rule: with 3 ads and a server cursor, the
												// cursor is kept for the next page; with 0 ads,
												// mCursor is cleared so the next request starts
												// over.
												if (vo.getAds().size() != 0) {
													mCursor = vo.getCursor();
												} else {
													mCursor = "";
												}

												// Clearing the flag stops requestBuzzvilAds2 from
												// requesting again. Only the refresh tap or a new
												// enabling bind can load ads after this.
												mBuzzvilAdsFlag = false;
												// 6000 is routed by onHandleMessage to
												// restoreBuzzvilBanners with this bundle. The return
												// skips the logging below.
												sendMessage(6000, data);
												return;
											} catch (Exception ex) {
												e = ex;
											}
										}
										// Reached only when building the bundle or reading the ads
										// threw. The ad panel keeps whatever it showed before.
										Logger.logThrowable(e);
										break;
									}

									case 401:
										// 401 hides the ad section and shows its placeholder, the
										// same pair of views bindSsgmoneyData toggles when ads are
										// disabled.
										mLlBuzzvil.setVisibility(View.GONE);
										mVBuzzvilGone.setVisibility(View.VISIBLE);
										break;

									default:

										// Without a user refresh, other result codes do nothing.
										// With one, the server message is posted under its own
										// result code as the message what, and the flag is reset
										// so only this one answer is reported.
										if (mBuzzvilRefreshFlag) {
											Bundle data = new Bundle();
											short msgKeySeed = (short) (SeedState.value() ^ 0x1b8);
											short msgKeyStep = (short) (SeedState.value() ^ 0x5447);
											int[] msgKeyCodes = new int["".length()];
											CodePointReader msgKeyReader = new CodePointReader("");
											int msgKeyLen = 0;
											while (msgKeyReader.hasNext()) {
												int ch = msgKeyReader.next();
												CharCodec codec = CharCodec.of(ch);
												msgKeyCodes[msgKeyLen] = codec.fromCode(msgKeySeed + msgKeyLen + codec.toCode(ch) + msgKeyStep);
												msgKeyLen++;
											}
											data.putString(new String(msgKeyCodes, 0, msgKeyLen), vo.getResultMsg());
											sendMessage(vo.getResultCode(), data);
											mBuzzvilRefreshFlag = false;
										}
										break;
								}

							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								short errorResponseLabelSeed = (short) (RandomSource.value() ^ 0xffff8656);
								int[] errorResponseLabelCodes = new int["".length()];
								CodePointReader errorResponseLabelReader = new CodePointReader("");
								int errorResponseLabelLen = 0;
								while (errorResponseLabelReader.hasNext()) {
									int ch = errorResponseLabelReader.next();
									CharCodec codec = CharCodec.of(ch);
									errorResponseLabelCodes[errorResponseLabelLen] = codec.fromCode(errorResponseLabelSeed + errorResponseLabelSeed + errorResponseLabelLen + codec.toCode(ch));
									errorResponseLabelLen++;
								}
								String errorResponseLogLabel = new String(errorResponseLabelCodes, 0, errorResponseLabelLen);
								// Network errors on the ad request are only logged. No message is
								// posted, so the ad panel keeps its previous content.
								Logger.logDebug(errorResponseLogLabel + error.toString());
								// Cleared here as in the response listener, because a failed
								// request never reaches onResponse.
								mProgress.dismiss();
								mNetworkFlag = false;
							}
						});
					} catch (Exception ex) {
						e = ex;
						break sendRequest;
					}
					short requestTagSeed = (short) (SeedHolder.value() ^ 0xffffd565);
					int[] requestTagCodes = new int["".length()];
					CodePointReader requestTagReader = new CodePointReader("");
					int requestTagLen = 0;
					while (requestTagReader.hasNext()) {
						int ch = requestTagReader.next();
						CharCodec codec = CharCodec.of(ch);
						requestTagCodes[requestTagLen] = codec.fromCode(codec.toCode(ch) - (requestTagSeed + requestTagSeed + requestTagLen));
						requestTagLen++;
					}
					String requestTag = new String(requestTagCodes, 0, requestTagLen);
					try {
						// The tag lets onDestroy cancel pending requests with cancelAll. The
						// return is the only normal exit, so the code after the outer block runs
						// only on failure.
						requestQueue.add(buzzvilAds.setTag(requestTag));
						return;
					} catch (Exception ex) {
						e = ex;
					}
				}
			}
		}
		// Any failure while building or queueing the request ends up here
		short errorLabelSeed = (short) (RandomSource.value() ^ 0xffffe61d);
		short errorLabelStep = (short) (RandomSource.value() ^ 0xffffedf6);
		int[] errorLabelCodes = new int["".length()];
		CodePointReader errorLabelReader = new CodePointReader("");
		int errorLabelLen = 0;
		while (errorLabelReader.hasNext()) {
			int ch = errorLabelReader.next();
			CharCodec codec = CharCodec.of(ch);
			errorLabelCodes[errorLabelLen] = codec.fromCode(errorLabelSeed + errorLabelLen + codec.toCode(ch) + errorLabelStep);
			errorLabelLen++;
		}
		String errorLogLabel = new String(errorLabelCodes, 0, errorLabelLen);
		// Logs the exception saved by whichever break led here, then closes progress and clears
		// the in-flight flag so the screen does not stay busy.
		Logger.logDebug(errorLogLabel + e.toString());
		mProgress.dismiss();
		mNetworkFlag = false;
	}

    /**
     * Restores the Buzzvil banners from the saved state and logs every ad.
     * Each log label is decoded in place from its obfuscated form.
     */
    private void restoreBuzzvilBanners(Bundle inSavedInstanceState) {
        // The caller shown is onHandleMessage for code 6000, which passes the bundle built by the
        // ad response listener. A null bundle, or one without the decoded key, leaves the panel
        // unchanged.
        if (inSavedInstanceState != null) {
            String savedKey;
            {
                short key = (short) (SeedRegistry.getSeed() ^ 0xffffb82f);
                short keyStep = (short) (SeedRegistry.getSeed() ^ 0xffffd9e3);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.encode(key + length + codec.decode(ch) - keyStep);
                    length++;
                }
                // Must decode to the same text as the key used when the list was stored, or
                // containsKey fails and nothing is drawn.
                savedKey = new String(codes, 0, length);
            }
            if (inSavedInstanceState.containsKey(savedKey))
                try {
                    // A null list throws at size() and lands in the catch below, before any view
                    // changes.
                    ArrayList<BuzzvilAdsModel> buzzvilAdsModels = inSavedInstanceState.getParcelableArrayList(savedKey);

                    // Visibility rule: 4 ads feed the panel, refresh it and show it in place of
                    // the placeholder; 0 ads hide the panel and show the placeholder, keeping the
                    // old events inside it.
                    if (buzzvilAdsModels.size() != 0) {
                        mPBannerBuzzvil.setEvents(buzzvilAdsModels);
                        mPBannerBuzzvil.refresh();
                        mLlBannerBuzzvil.setVisibility(View.VISIBLE);
                        mLlBannerBuzzvilEmpty.setVisibility(View.GONE);
                    }
                    else {
                        mLlBannerBuzzvil.setVisibility(View.GONE);
                        mLlBannerBuzzvilEmpty.setVisibility(View.VISIBLE);
                    }


                    // Every ad is written to the debug log field by field. The panel has already
                    // been updated, so an exception in this loop only cuts the logging short for
                    // the rest of the list.
                    for (BuzzvilAdsModel buzzvilAdsModel : buzzvilAdsModels) {
                        String idLabel;
                        {
                            short key = (short) (MersenneRandom.nextInt() ^ 0x25ec);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (key ^ length));
                                length++;
                            }
                            idLabel = new String(codes, 0, length);
                        }
                        // Each field below is logged after a label decoded for it; none of these
                        // labels feed back into the UI.
                        Logger.logDebug(idLabel + buzzvilAdsModel.getId());

                        String nameLabel;
                        {
                            short key = (short) (SeededRandom2.getRandomSeed() ^ 0x1f23);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                int decoded = codec.decode(ch);
                                codes[length] = codec.encode((integrity.KeyTable.KEYS[length % integrity.KeyTable.KEYS.length] ^ key + key + length) + decoded);
                                length++;
                            }
                            nameLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(nameLabel + buzzvilAdsModel.getName());
                        // The impression URL list is logged by size and by its first entry. An ad
                        // with an empty list makes get(0) throw, which jumps to the catch and ends
                        // logging for the remaining ads.
                        ArrayList<String> impressionUrls = buzzvilAdsModel.getImpression_urls();

                        String impressionCountLabel;
                        {
                            short key = (short) (SeededRandom.getRandomInt() ^ 0xfffff9a8);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (key + key + length));
                                length++;
                            }
                            impressionCountLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(impressionCountLabel + impressionUrls.size());

                        String impressionUrlLabel;
                        {
                            short key = (short) (SeedState.getKey() ^ 0xffffe03e);
                            short keyStep = (short) (SeedState.getKey() ^ 0xfffffd58);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(key + length + codec.decode(ch) + keyStep);
                                length++;
                            }
                            impressionUrlLabel = new String(codes, 0, length);
                        }
                        // get(0) is the only impression URL logged, even when the list has
                        // several.
                        Logger.logDebug(impressionUrlLabel + impressionUrls.get(0));

                        String rewardLabel;
                        {
                            short key = (short) (Random2.nextValue() ^ 0xffffb1c9);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (key + key + key + length));
                                length++;
                            }
                            rewardLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(rewardLabel + buzzvilAdsModel.getReward());

                        String rewardConditionLabel;
                        {
                            short key = (short) (SeedSource.getValue() ^ 0xffffa822);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(key + key + length + codec.decode(ch));
                                length++;
                            }
                            rewardConditionLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(rewardConditionLabel + buzzvilAdsModel.getReward_condition());

                        String participationUrlLabel;
                        {
                            short key = (short) (SeedRegistry.getSeed() ^ 0xfffffa63);
                            short keyStep = (short) (SeedRegistry.getSeed() ^ 0xffff8ecc);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode((length * keyStep ^ key) + codec.decode(ch));
                                length++;
                            }
                            participationUrlLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(participationUrlLabel + buzzvilAdsModel.getCheck_participation_url());

                        String typeLabel;
                        {
                            short key = (short) (SeededRandom2.getRandomSeed() ^ 0x5bed);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(key + key + key + length + codec.decode(ch));
                                length++;
                            }
                            typeLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(typeLabel + buzzvilAdsModel.getType());
                        // The creative object carries the display fields logged next; a null
                        // creative throws on the first getter and ends the loop through the catch.
                        BuzzvilCreativeVO buzzvilCreativeVO = buzzvilAdsModel.getCreative();

                        String titleLabel;
                        {
                            short key = (short) (SeededRandom2.getRandomSeed() ^ 0x544c);
                            short keyStep = (short) (SeededRandom2.getRandomSeed() ^ 0x6848);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                int decoded = codec.decode(ch);
                                codes[length] = codec.encode((integrity.KeyTable.KEYS[length % integrity.KeyTable.KEYS.length] ^ key + key + length * keyStep) + decoded);
                                length++;
                            }
                            titleLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(titleLabel + buzzvilCreativeVO.getTitle());

                        String descriptionLabel;
                        {
                            short key = (short) (SeedState.getKey() ^ 0xfffff63c);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (integrity.KeyTable.KEYS[length % integrity.KeyTable.KEYS.length] ^ key + length));
                                length++;
                            }
                            descriptionLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(descriptionLabel + buzzvilCreativeVO.getDescription());

                        String clickUrlLabel;
                        {
                            short key = (short) (RandomSource.nextInt() ^ 0x6de);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode((key ^ length) + codec.decode(ch));
                                length++;
                            }
                            clickUrlLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(clickUrlLabel + buzzvilCreativeVO.getClick_url());

                        String callToActionLabel;
                        {
                            short key = (short) (SeedSource.getValue() ^ 0xffffba77);
                            short keyStep = (short) (SeedSource.getValue() ^ 0xffff8848);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (key + length) - keyStep);
                                length++;
                            }
                            callToActionLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(callToActionLabel + buzzvilCreativeVO.getCall_to_action());

                        String widthLabel;
                        {
                            short key = (short) (SeededRandom2.getRandomSeed() ^ 0x19c6);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (key + length));
                                length++;
                            }
                            widthLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(widthLabel + buzzvilCreativeVO.getWidth());

                        String heightLabel;
                        {
                            short key = (short) (SeededRandom2.getRandomSeed() ^ 0x6f0);
                            short keyStep = (short) (SeededRandom2.getRandomSeed() ^ 0x4b6b);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (key + length) + keyStep);
                                length++;
                            }
                            heightLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(heightLabel + buzzvilCreativeVO.getHeight());

                        String iconUrlLabel;
                        {
                            short key = (short) (SeededRandom2.getRandomSeed() ^ 0x5d79);
                            short keyStep = (short) (SeededRandom2.getRandomSeed() ^ 0x2c84);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (integrity.KeyTable.KEYS[length % integrity.KeyTable.KEYS.length] ^ length * keyStep + key));
                                length++;
                            }
                            iconUrlLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(iconUrlLabel + buzzvilCreativeVO.getIcon_url());

                        String imageUrlLabel;
                        {
                            short key = (short) (SeededRandom.getRandomInt() ^ 0xffffe69a);
                            short keyStep = (short) (SeededRandom.getRandomInt() ^ 0xfffff797);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (length * keyStep ^ key));
                                length++;
                            }
                            imageUrlLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(imageUrlLabel + buzzvilCreativeVO.getImage_url());

                        String deeplinkLabel;
                        {
                            short key = (short) (SeedRegistry.getSeed() ^ 0xffffefaf);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(key + length + codec.decode(ch));
                                length++;
                            }
                            deeplinkLabel = new String(codes, 0, length);
                        }
                        // Logs the boolean deep-link flag of the creative, printed through string
                        // concatenation.
                        Logger.logDebug(deeplinkLabel + buzzvilCreativeVO.isIs_deeplink());

                        String payloadLabel;
                        {
                            short key = (short) (RandomSource.nextInt() ^ 0xed5);
                            short keyStep = (short) (RandomSource.nextInt() ^ 0x757b);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(key + length + codec.decode(ch) - keyStep);
                                length++;
                            }
                            payloadLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(payloadLabel + buzzvilAdsModel.getPayload());

                        String externalBrowserLabel;
                        {
                            short key = (short) (SeedState.getKey() ^ 0xffffe7ad);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (key ^ length));
                                length++;
                            }
                            externalBrowserLabel = new String(codes, 0, length);
                        }
                        // Last field logged per ad, the external-browser boolean.
                        Logger.logDebug(externalBrowserLabel + buzzvilAdsModel.isExternal_browser());
                    }
                } catch (Exception pE) {
                    // One catch covers the list read, the panel update and the logging loop. Any
                    // failure is logged and the method returns normally.
                    Logger.logThrowable(pE);
                }
        }
    }

	private void requestSsgMoneyMain() {
		// Preference keys, cipher names, bundle keys and log texts are decoded at run time.
		short cookieDKeySeed = (short) (MersenneRandom.seed() ^ 0xfffff35e);
		// Decodes the preference key of the second cookie value. It uses the triple-seed form:
		// position i subtracts 3*seed + i, so seed 2 subtracts 6, 7, 8 for positions 0 to 2.
		int[] cookieDKeyChars = new int["".length()];
		CharCursor cookieDKeyCursor = new CharCursor("");
		int cookieDKeyLength = 0;
		while (cookieDKeyCursor.hasNext()) {
			int ch = cookieDKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			cookieDKeyChars[cookieDKeyLength] = codec.encode(codec.decode(ch) - (cookieDKeySeed + cookieDKeySeed + cookieDKeySeed + cookieDKeyLength));
			cookieDKeyLength++;
		}
		String cookieDKey = new String(cookieDKeyChars, 0, cookieDKeyLength);

		short cookieKeySeed = (short) (RandomSource.seed() ^ 0x79c3);
		int[] cookieKeyChars = new int["".length()];
		CharCursor cookieKeyCursor = new CharCursor("");
		int cookieKeyLength = 0;
		while (cookieKeyCursor.hasNext()) {
			int ch = cookieKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			cookieKeyChars[cookieKeyLength] = codec.encode(cookieKeySeed + cookieKeySeed + cookieKeyLength + codec.decode(ch));
			cookieKeyLength++;
		}
		// Preference key of the first cookie value. It is checked for emptiness before the value
		// is encrypted and sent.
		String cookieKey = new String(cookieKeyChars, 0, cookieKeyLength);

		short cipherSeed = (short) (SeedRegistry.seed() ^ 0x3050);
		short cipherStep = (short) (SeedRegistry.seed() ^ 0x523a);
		int[] cipherChars = new int["".length()];
		CharCursor cipherCursor = new CharCursor("");
		int cipherLength = 0;
		while (cipherCursor.hasNext()) {
			int ch = cipherCursor.next();
			CharCodec codec = CharCodec.of(ch);
			cipherChars[cipherLength] = codec.encode((cipherLength * cipherStep ^ cipherSeed) + codec.decode(ch));
			cipherLength++;
		}
		// Cipher name passed to HandShakeManager.encrypt for the device id and both cookies. The
		// response is decrypted with a separately decoded name.
		String cipherName = new String(cipherChars, 0, cipherLength);

		short startLogSeed = (short) (SeedRegistry.seed() ^ 0x7475);
		int[] startLogChars = new int["".length()];
		CharCursor startLogCursor = new CharCursor("");
		int startLogLength = 0;
		while (startLogCursor.hasNext()) {
			int ch = startLogCursor.next();
			CharCodec codec = CharCodec.of(ch);
			startLogChars[startLogLength] = codec.encode(startLogSeed + startLogSeed + startLogSeed + startLogLength + codec.decode(ch));
			startLogLength++;
		}
		Logger.logDebug(new String(startLogChars, 0, startLogLength));

		// Set before anything that can throw. Both catch blocks at the end and both listeners
		// clear it again.
		mNetworkFlag = true;

		// Held in a final local so the anonymous response listener can call decrypt on the same
		// manager that encrypted the request.
		final HandShakeManager handShakeManager = AppManager.getHandShakeManager();

		try {
			// The device unique id is encrypted as raw bytes from getBytes, which uses the
			// platform default charset. A handshake failure throws INISAFENetException, caught at
			// the end with its own message code.
			byte[] deviceId = handShakeManager.encrypt(cipherName, AppManager.getDeviceUniqueId().getBytes());

			byte[] cookie = null;

			// Each cookie is encrypted only when its stored value is non-empty; otherwise null is
			// passed, so an absent cookie is not sent as an encrypted empty value. Each preference
			// is read twice, once for the check and once for the bytes.
			if (!mPreferences.getString(cookieKey, "").equals("")) {
				cookie = handShakeManager.encrypt(cipherName, mPreferences
						.getString(cookieKey, "").getBytes());
			}

			byte[] cookieD = null;

			if (!mPreferences.getString(cookieDKey, "").equals("")) {
				cookieD = handShakeManager.encrypt(cipherName, mPreferences
						.getString(cookieDKey, "").getBytes());
			}

			// The request carries the app version name, the encrypted device id and the optional
			// encrypted cookies. Its listeners translate outcomes into the message codes handled
			// in onHandleMessage or by the superclass.
			SSGRequest<BaseVO> request = HttpHelper.getSsgMoneyMain(Utils.getVersionName(getActivity()), deviceId, cookie, cookieD,
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO response) {
							short decryptedLogSeed = (short) (SeedState.seed() ^ 0xffffbffd);
							int[] decryptedLogChars = new int["".length()];
							CharCursor decryptedLogCursor = new CharCursor("");
							int decryptedLogLength = 0;
							while (decryptedLogCursor.hasNext()) {
								int ch = decryptedLogCursor.next();
								CharCodec codec = CharCodec.of(ch);
								decryptedLogChars[decryptedLogLength] = codec.encode(decryptedLogSeed + decryptedLogSeed + decryptedLogLength + codec.decode(ch));
								decryptedLogLength++;
							}
							String decryptedLogPrefix = new String(decryptedLogChars, 0, decryptedLogLength);

							short responseLogSeed = (short) (SeedSource.seed() ^ 0xffffcb7a);
							short responseLogStep = (short) (SeedSource.seed() ^ 0xffffc587);
							int[] responseLogChars = new int["".length()];
							CharCursor responseLogCursor = new CharCursor("");
							int responseLogLength = 0;
							while (responseLogCursor.hasNext()) {
								int ch = responseLogCursor.next();
								CharCodec codec = CharCodec.of(ch);
								responseLogChars[responseLogLength] = codec.encode((responseLogLength * responseLogStep ^ responseLogSeed) + codec.decode(ch));
								responseLogLength++;
							}
							String responseLogPrefix = new String(responseLogChars, 0, responseLogLength);

							Logger.logDebug(responseLogPrefix + response.toString());
							// On any response, whatever the result code, the main view is shown
							// again and the error layout hidden. This undoes a previous timeout
							// screen before the code is examined.
							mSvSsgmoney.setVisibility(View.VISIBLE);
							llNetworkError.setVisibility(View.GONE);
							mProgress.dismiss();
							mNetworkFlag = false;

							// Result code routing: 0 decrypts data and posts 5000; 17 posts a
							// forced-update bundle; 999 or 2999 post a bundle with a time window
							// and message; any other code posts its message under the code itself.
							// For example, 999 passes the first two checks and fails the third, so
							// it reaches the time-window branch.
							int resultCode = response.getResultCode();
							if (resultCode != 0) {
								if (resultCode != 17) {
									short messageKeySeed = (short) (SeededRandom.seed() ^ 0xffffadbd);
									int[] messageKeyChars = new int["".length()];
									CharCursor messageKeyCursor = new CharCursor("");
									int messageKeyLength = 0;
									while (messageKeyCursor.hasNext()) {
										int ch = messageKeyCursor.next();
										CharCodec codec = CharCodec.of(ch);
										messageKeyChars[messageKeyLength] = codec.encode(messageKeySeed + messageKeySeed + messageKeySeed + messageKeyLength + codec.decode(ch));
										messageKeyLength++;
									}
									// Decoded once and used twice: for the plain error text, and
									// for the message inside the 999 and 2999 bundle.
									String messageKey = new String(messageKeyChars, 0, messageKeyLength);

									if (resultCode != 999 && resultCode != 2999) {
										// Generic failure: the server text is delivered under the
										// result code as the what value. Handling falls to the
										// superclass, since onHandleMessage has no case for these
										// codes.
										Bundle errorMessage = new Bundle();
										errorMessage.putString(messageKey, response.getResultMsg());
										sendMessage(response.getResultCode(), errorMessage);
									} else {
										Bundle update = new Bundle();

										short startDateSeed = (short) (SeededRandom.seed() ^ 0xffffe2fb);
										short startDateStep = (short) (SeededRandom.seed() ^ 0xffff9075);
										int[] startDateChars = new int["".length()];
										CharCursor startDateCursor = new CharCursor("");
										int startDateLength = 0;
										while (startDateCursor.hasNext()) {
											int ch = startDateCursor.next();
											CharCodec codec = CharCodec.of(ch);
											int decoded = codec.decode(ch);
											startDateChars[startDateLength] = codec.encode((integrity.KeyTable.keys[startDateLength % integrity.KeyTable.keys.length] ^ startDateSeed + startDateSeed + startDateLength * startDateStep) + decoded);
											startDateLength++;
										}
										// Start and end dates and times are copied as strings
										// under four decoded keys, and the receiver reads them
										// back with the same keys.
										update.putString(new String(startDateChars, 0, startDateLength), response.getStartDate());

										short startTimeSeed = (short) (SeedSource.seed() ^ 0xfffff4d8);
										int[] startTimeChars = new int["".length()];
										CharCursor startTimeCursor = new CharCursor("");
										int startTimeLength = 0;
										while (startTimeCursor.hasNext()) {
											int ch = startTimeCursor.next();
											CharCodec codec = CharCodec.of(ch);
											startTimeChars[startTimeLength] = codec.encode(codec.decode(ch) - (integrity.KeyTable.keys[startTimeLength % integrity.KeyTable.keys.length] ^ startTimeSeed + startTimeLength));
											startTimeLength++;
										}
										update.putString(new String(startTimeChars, 0, startTimeLength), response.getStartTime());

										short endDateSeed = (short) (RandomSource.seed() ^ 0x5c82);
										int[] endDateChars = new int["".length()];
										CharCursor endDateCursor = new CharCursor("");
										int endDateLength = 0;
										while (endDateCursor.hasNext()) {
											int ch = endDateCursor.next();
											CharCodec codec = CharCodec.of(ch);
											endDateChars[endDateLength] = codec.encode((endDateSeed ^ endDateLength) + codec.decode(ch));
											endDateLength++;
										}
										update.putString(new String(endDateChars, 0, endDateLength), response.getEndDate());

										short endTimeSeed = (short) (SeededRandom.seed() ^ 0xffff8ade);
										short endTimeOffset = (short) (SeededRandom.seed() ^ 0xfffff1b9);
										int[] endTimeChars = new int["".length()];
										CharCursor endTimeCursor = new CharCursor("");
										int endTimeLength = 0;
										while (endTimeCursor.hasNext()) {
											int ch = endTimeCursor.next();
											CharCodec codec = CharCodec.of(ch);
											endTimeChars[endTimeLength] = codec.encode(codec.decode(ch) - (endTimeSeed + endTimeLength) - endTimeOffset);
											endTimeLength++;
										}
										update.putString(new String(endTimeChars, 0, endTimeLength), response.getEndTime());

										update.putString(messageKey, response.getMsg());

										// Posted under the original 999 or 2999 code, so the
										// receiver can tell the two apart.
										sendMessage(response.getResultCode(), update);
									}
								} else {
									Bundle mustUpdate = new Bundle();

									short updateFlagSeed = (short) (SeededRandom.seed() ^ 0xffffeaca);
									int[] updateFlagChars = new int["".length()];
									CharCursor updateFlagCursor = new CharCursor("");
									int updateFlagLength = 0;
									while (updateFlagCursor.hasNext()) {
										int ch = updateFlagCursor.next();
										CharCodec codec = CharCodec.of(ch);
										updateFlagChars[updateFlagLength] = codec.encode(codec.decode(ch) - (updateFlagSeed + updateFlagLength));
										updateFlagLength++;
									}
									// The forced-update bundle always carries the update flag, the
									// market URL and the app version, all copied from the
									// response.
									mustUpdate.putString(new String(updateFlagChars, 0, updateFlagLength), response.getUpdateFlag());

									short marketUrlSeed = (short) (SeedState.seed() ^ 0xffffbc8b);
									short marketUrlOffset = (short) (SeedState.seed() ^ 0xffffd656);
									int[] marketUrlChars = new int["".length()];
									CharCursor marketUrlCursor = new CharCursor("");
									int marketUrlLength = 0;
									while (marketUrlCursor.hasNext()) {
										int ch = marketUrlCursor.next();
										CharCodec codec = CharCodec.of(ch);
										marketUrlChars[marketUrlLength] = codec.encode(codec.decode(ch) - (marketUrlSeed + marketUrlLength) + marketUrlOffset);
										marketUrlLength++;
									}
									mustUpdate.putString(new String(marketUrlChars, 0, marketUrlLength), response.getMarketurl());

									short appVersionSeed = (short) (SeedSource.seed() ^ 0xffffeba2);
									short appVersionStep = (short) (SeedSource.seed() ^ 0xffffac2c);
									int[] appVersionChars = new int["".length()];
									CharCursor appVersionCursor = new CharCursor("");
									int appVersionLength = 0;
									while (appVersionCursor.hasNext()) {
										int ch = appVersionCursor.next();
										CharCodec codec = CharCodec.of(ch);
										appVersionChars[appVersionLength] = codec.encode(codec.decode(ch) - (integrity.KeyTable.keys[appVersionLength % integrity.KeyTable.keys.length] ^ appVersionLength * appVersionStep + appVersionSeed));
										appVersionLength++;
									}
									mustUpdate.putString(new String(appVersionChars, 0, appVersionLength), response.getAppver());

									// The flag message is added only when non-empty, so the
									// receiver can treat a missing key as no text.
									if (!TextUtils.isEmpty(response.getFlagMsg())) {
										short flagMessageSeed = (short) (RandomSource.seed() ^ 0x1a2b);
										short flagMessageStep = (short) (RandomSource.seed() ^ 0x6ab9);
										int[] flagMessageChars = new int["".length()];
										CharCursor flagMessageCursor = new CharCursor("");
										int flagMessageLength = 0;
										while (flagMessageCursor.hasNext()) {
											int ch = flagMessageCursor.next();
											CharCodec codec = CharCodec.of(ch);
											flagMessageChars[flagMessageLength] = codec.encode(codec.decode(ch) - (flagMessageLength * flagMessageStep ^ flagMessageSeed));
											flagMessageLength++;
										}
										mustUpdate.putString(new String(flagMessageChars, 0, flagMessageLength), response.getFlagMsg());
									}

									// Posted as the literal 17, equal to the result code that led
									// here.
									sendMessage(17, mustUpdate);
								}
							} else {
								short decryptCipherSeed = (short) (SeedRegistry.seed() ^ 0x4803);
								int[] decryptCipherChars = new int["".length()];
								CharCursor decryptCipherCursor = new CharCursor("");
								int decryptCipherLength = 0;
								while (decryptCipherCursor.hasNext()) {
									int ch = decryptCipherCursor.next();
									CharCodec codec = CharCodec.of(ch);
									decryptCipherChars[decryptCipherLength] = codec.encode(decryptCipherSeed + decryptCipherLength + codec.decode(ch));
									decryptCipherLength++;
								}
								String decryptCipherName = new String(decryptCipherChars, 0, decryptCipherLength);

								try {
									// Decrypts the data field with the second cipher name. The
									// decrypted bytes become a String using the platform default
									// charset.
									byte[] data = handShakeManager.decrypt(decryptCipherName,
											 response.getData().getBytes());

									String value = new String(data);
									Logger.logDebug(decryptedLogPrefix + value);

									Bundle args = new Bundle();

									short resultKeySeed = (short) (KeySeed.seed() ^ 0xffffeac6);
									short resultKeyOffset = (short) (KeySeed.seed() ^ 0xfffff3a4);
									int[] resultKeyChars = new int["".length()];
									CharCursor resultKeyCursor = new CharCursor("");
									int resultKeyLength = 0;
									while (resultKeyCursor.hasNext()) {
										int ch = resultKeyCursor.next();
										CharCodec codec = CharCodec.of(ch);
										resultKeyChars[resultKeyLength] = codec.encode(resultKeySeed + resultKeyLength + codec.decode(ch) - resultKeyOffset);
										resultKeyLength++;
									}
									String resultKey = new String(resultKeyChars, 0, resultKeyLength);

									// The decrypted JSON goes under resultKey. bindSsgmoneyData
									// decodes its own key and parses the string with Gson, so both
									// decoded keys must match for the screen to fill.
									args.putString(resultKey, value);
									sendMessage(5000, args);
								} catch (Exception e) {
									// A decrypt or bundle failure is logged and no 5000 message is
									// sent, so the screen keeps its previous values while the main
									// view stays visible.
									Logger.logThrowable(e);
								}

								short elapsedLogSeed = (short) (KeySeed.seed() ^ 0xfffff80e);
								int[] elapsedLogChars = new int["".length()];
								CharCursor elapsedLogCursor = new CharCursor("");
								int elapsedLogLength = 0;
								while (elapsedLogCursor.hasNext()) {
									int ch = elapsedLogCursor.next();
									CharCodec codec = CharCodec.of(ch);
									elapsedLogChars[elapsedLogLength] = codec.encode(codec.decode(ch) - (elapsedLogSeed ^ elapsedLogLength));
									elapsedLogLength++;
								}
								String elapsedLogPrefix = new String(elapsedLogChars, 0, elapsedLogLength);

								// Logs the milliseconds since the host activity's mStartTime. The
								// cast requires the host to be a WalletActivity.
								Logger.logDebug(elapsedLogPrefix + (System.currentTimeMillis() - ((WalletActivity) getActivity()).mStartTime));
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Failure also ends the in-flight state first, so the progress dialog
							// closes whatever the error kind.
							mProgress.dismiss();
							mNetworkFlag = false;

							// A timeout stores 50001 under a decoded key and posts 999999999.
							// onHandleMessage keeps that bundle in mBundle and shows the error
							// layout, and btn_connect later reads 50001 back and reposts it, which
							// reruns this method.
							if (error instanceof TimeoutError) {
								Bundle timeout = new Bundle();

								short timeoutKeySeed = (short) (SeedSource.seed() ^ 0xffff89b8);
								int[] timeoutKeyChars = new int["".length()];
								CharCursor timeoutKeyCursor = new CharCursor("");
								int timeoutKeyLength = 0;
								while (timeoutKeyCursor.hasNext()) {
									int ch = timeoutKeyCursor.next();
									CharCodec codec = CharCodec.of(ch);
									int decoded = codec.decode(ch);
									timeoutKeyChars[timeoutKeyLength] = codec.encode((integrity.KeyTable.keys[timeoutKeyLength % integrity.KeyTable.keys.length] ^ timeoutKeySeed + timeoutKeySeed + timeoutKeyLength) + decoded);
									timeoutKeyLength++;
								}

								timeout.putInt(new String(timeoutKeyChars, 0, timeoutKeyLength), 50001);
								sendMessage(999999999, timeout);
							} else if (error instanceof ServerError) {
								// Server errors post 999 and all other Volley errors post 10000,
								// both with no data. They are handled outside onHandleMessage's
								// own cases.
								sendMessage(999);
							} else {
								sendMessage(10000);
							}
						}
					});

			short tagSeed = (short) (SeedSource.seed() ^ 0xffffbb3b);
			short tagStep = (short) (SeedSource.seed() ^ 0xffffaa03);
			int[] tagChars = new int["".length()];
			CharCursor tagCursor = new CharCursor("");
			int tagLength = 0;
			while (tagCursor.hasNext()) {
				int ch = tagCursor.next();
				CharCodec codec = CharCodec.of(ch);
				int decoded = codec.decode(ch);
				tagChars[tagLength] = codec.encode((integrity.KeyTable.keys[tagLength % integrity.KeyTable.keys.length] ^ tagSeed + tagSeed + tagLength * tagStep) + decoded);
				tagLength++;
			}
			String requestTag = new String(tagChars, 0, tagLength);

			// Queued with a decoded tag so onDestroy's cancelAll calls can drop the request.
			mRequestQueue.add(request.setTag(requestTag));
		} catch (INISAFENetException inisafenetException) {
			mProgress.dismiss();
			mNetworkFlag = false;

			Bundle error = new Bundle();

			short errorKeySeed = (short) (SaltSource.seed() ^ 0x65a7);
			int[] errorKeyChars = new int["".length()];
			CharCursor errorKeyCursor = new CharCursor("");
			int errorKeyLength = 0;
			while (errorKeyCursor.hasNext()) {
				int ch = errorKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				errorKeyChars[errorKeyLength] = codec.encode(codec.decode(ch) - (integrity.KeyTable.keys[errorKeyLength % integrity.KeyTable.keys.length] ^ errorKeySeed + errorKeyLength));
				errorKeyLength++;
			}

			error.putInt(new String(errorKeyChars, 0, errorKeyLength), 50001);
			sendMessage(24, error);
		} catch (Exception e) {
			mProgress.dismiss();
			mNetworkFlag = false;
			sendMessage(10000);
		}
	}

    // Every text below is stored encoded and decoded character by character at run time.
    private void navigateToMenuItem(final LifeMenuModel item) {
        // Logs the page type and detail URL, then tests the page type against decoded values in a
        // fixed order. The first match wins: an in-app screen with type 260, a reflective intent
        // dispatch, a screen with type 151, LifeFragment.menuLink, a value that does nothing, and
        // finally a screen with type 261. A null or unmatched page type falls through every test
        // and nothing happens.
        short mask1 = (short) (MaskSource.value() ^ 0x3077);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int length1 = 0;
        while (cursor1.hasNext()) {
            int c = cursor1.next();
            CharCodec codec = CharCodec.forChar(c);
            int code = codec.toCode(c);
            codes1[length1] = codec.fromCode((integrity.KeyTable.values[length1 % integrity.KeyTable.values.length] ^ mask1 + mask1 + length1) + code);
            length1++;
        }
        String pageTypeLogPrefix = new String(codes1, 0, length1);
        Logger.logDebug(pageTypeLogPrefix + item.getPageTyp());

        short mask2 = (short) (SaltSource.value() ^ 0x4ab7);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int c = cursor2.next();
            CharCodec codec = CharCodec.forChar(c);
            codes2[length2] = codec.fromCode(codec.toCode(c) - (mask2 + mask2 + length2));
            length2++;
        }
        String detailUrlLogPrefix = new String(codes2, 0, length2);
        Logger.logDebug(detailUrlLogPrefix + item.getDetailLinkUrl());

        short mask3 = (short) (BaseSource.value() ^ 0xfffff269);
        short step3 = (short) (BaseSource.value() ^ 0xffffd485);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int length3 = 0;
        while (cursor3.hasNext()) {
            int c = cursor3.next();
            CharCodec codec = CharCodec.forChar(c);
            codes3[length3] = codec.fromCode(mask3 + length3 + codec.toCode(c) + step3);
            length3++;
        }
        // String.equals with a null page type returns false, so a model with no page type never
        // opens the first screen.
        boolean matchesPageType = new String(codes3, 0, length3).equals(item.getPageTyp());

        short mask4 = (short) (MaskSource.value() ^ 0x77d5);
        int[] codes4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int length4 = 0;
        while (cursor4.hasNext()) {
            int c = cursor4.next();
            CharCodec codec = CharCodec.forChar(c);
            codes4[length4] = codec.fromCode(codec.toCode(c) - (mask4 + mask4 + mask4 + length4));
            length4++;
        }
        String titleKey = new String(codes4, 0, length4);

        short mask5 = (short) (BaseSource.value() ^ 0xffffa081);
        int[] codes5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int length5 = 0;
        while (cursor5.hasNext()) {
            int c = cursor5.next();
            CharCodec codec = CharCodec.forChar(c);
            codes5[length5] = codec.fromCode(mask5 + mask5 + length5 + codec.toCode(c));
            length5++;
        }
        String detailUrlKey = new String(codes5, 0, length5);

        short mask6 = (short) (MaskSource.value() ^ 0x1182);
        short step6 = (short) (MaskSource.value() ^ 0x4e76);
        int[] codes6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int length6 = 0;
        while (cursor6.hasNext()) {
            int c = cursor6.next();
            CharCodec codec = CharCodec.forChar(c);
            codes6[length6] = codec.fromCode((length6 * step6 ^ mask6) + codec.toCode(c));
            length6++;
        }
        String linkUrlKey = new String(codes6, 0, length6);

        short mask7 = (short) (ShiftSource.value() ^ 0xffffeb76);
        int[] codes7 = new int["".length()];
        CharCursor cursor7 = new CharCursor("");
        int length7 = 0;
        while (cursor7.hasNext()) {
            int c = cursor7.next();
            CharCodec codec = CharCodec.forChar(c);
            codes7[length7] = codec.fromCode(mask7 + mask7 + mask7 + length7 + codec.toCode(c));
            length7++;
        }
        String typeKey = new String(codes7, 0, length7);

        short mask8 = (short) (TweakSource.value() ^ 0x48b8);
        short step8 = (short) (TweakSource.value() ^ 0x416b);
        int[] codes8 = new int["".length()];
        CharCursor cursor8 = new CharCursor("");
        int length8 = 0;
        while (cursor8.hasNext()) {
            int c = cursor8.next();
            CharCodec codec = CharCodec.forChar(c);
            int code = codec.toCode(c);
            codes8[length8] = codec.fromCode((integrity.KeyTable.values[length8 % integrity.KeyTable.values.length] ^ mask8 + mask8 + length8 * step8) + code);
            length8++;
        }
        // Intent action shared by all three in-app branches. Only the int type extra and the
        // string extras differ between them.
        String action = new String(codes8, 0, length8);

        if (matchesPageType) {
            // Type 260 carries the link URL, detail URL and menu name. setPackage restricts
            // resolution of the implicit action to components of this app's own package.
            Intent mIntent = new Intent(action);
            Bundle mBundle = new Bundle();
            mBundle.putInt(typeKey, 260);
            mBundle.putString(linkUrlKey, item.getLinkUrl());
            mBundle.putString(detailUrlKey, item.getDetailLinkUrl());
            mBundle.putString(titleKey, item.getMenuNm());
            mIntent.putExtras(mBundle);
            mIntent.setPackage(getActivity().getPackageName());
            startActivity(mIntent);
        } else {
            short mask9 = (short) (BaseSource.value() ^ 0xffffe521);
            int[] codes9 = new int["".length()];
            CharCursor cursor9 = new CharCursor("");
            int length9 = 0;
            while (cursor9.hasNext()) {
                int c = cursor9.next();
                CharCodec codec = CharCodec.forChar(c);
                codes9[length9] = codec.fromCode(codec.toCode(c) - (integrity.KeyTable.values[length9 % integrity.KeyTable.values.length] ^ mask9 + length9));
                length9++;
            }
            if (new String(codes9, 0, length9).equals(item.getPageTyp())) {
                // The link is trimmed of surrounding whitespace before the reflective dispatch.
                Utils.dispatchIntentReflectively(getActivity(), item.getLinkUrl().trim());
            } else {
                short mask10 = (short) (TweakSource.value() ^ 0x28d8);
                int[] codes10 = new int["".length()];
                CharCursor cursor10 = new CharCursor("");
                int length10 = 0;
                while (cursor10.hasNext()) {
                    int c = cursor10.next();
                    CharCodec codec = CharCodec.forChar(c);
                    codes10[length10] = codec.fromCode((mask10 ^ length10) + codec.toCode(c));
                    length10++;
                }
                if (new String(codes10, 0, length10).equals(item.getPageTyp())) {
                    Intent mIntent = new Intent(action);
                    Bundle mBundle = new Bundle();
                    // Type 151 sends the button label instead of the menu name, under separately
                    // decoded keys for link, detail and label.
                    mBundle.putInt(typeKey, 151);

                    short mask11 = (short) (SaltSource.value() ^ 0x25ea);
                    short step11 = (short) (SaltSource.value() ^ 0x7ad7);
                    int[] codes11 = new int["".length()];
                    CharCursor cursor11 = new CharCursor("");
                    int length11 = 0;
                    while (cursor11.hasNext()) {
                        int c = cursor11.next();
                        CharCodec codec = CharCodec.forChar(c);
                        codes11[length11] = codec.fromCode(codec.toCode(c) - (mask11 + length11) - step11);
                        length11++;
                    }
                    mBundle.putString(new String(codes11, 0, length11), item.getLinkUrl());

                    short mask12 = (short) (SaltSource.value() ^ 0x3624);
                    int[] codes12 = new int["".length()];
                    CharCursor cursor12 = new CharCursor("");
                    int length12 = 0;
                    while (cursor12.hasNext()) {
                        int c = cursor12.next();
                        CharCodec codec = CharCodec.forChar(c);
                        codes12[length12] = codec.fromCode(codec.toCode(c) - (mask12 + length12));
                        length12++;
                    }
                    mBundle.putString(new String(codes12, 0, length12), item.getDetailLinkUrl());

                    short mask13 = (short) (TweakSource.value() ^ 0x2cd6);
                    short step13 = (short) (TweakSource.value() ^ 0x3db5);
                    int[] codes13 = new int["".length()];
                    CharCursor cursor13 = new CharCursor("");
                    int length13 = 0;
                    while (cursor13.hasNext()) {
                        int c = cursor13.next();
                        CharCodec codec = CharCodec.forChar(c);
                        codes13[length13] = codec.fromCode(codec.toCode(c) - (mask13 + length13) + step13);
                        length13++;
                    }
                    mBundle.putString(new String(codes13, 0, length13), item.getMenuBtnNm());
                    mIntent.putExtras(mBundle);
                    mIntent.setPackage(getActivity().getPackageName());
                    startActivity(mIntent);
                } else {
                    short mask14 = (short) (MaskSource.value() ^ 0xa38);
                    short step14 = (short) (MaskSource.value() ^ 0x1c4a);
                    int[] codes14 = new int["".length()];
                    CharCursor cursor14 = new CharCursor("");
                    int length14 = 0;
                    while (cursor14.hasNext()) {
                        int c = cursor14.next();
                        CharCodec codec = CharCodec.forChar(c);
                        codes14[length14] = codec.fromCode(codec.toCode(c) - (integrity.KeyTable.values[length14 % integrity.KeyTable.values.length] ^ length14 * step14 + mask14));
                        length14++;
                    }
                    if (new String(codes14, 0, length14).equals(item.getPageTyp())) {
                        // Hands the trimmed detail URL to LifeFragment.menuLink with this fragment
                        // and an empty second argument.
                        LifeFragment.menuLink(SSGMoneyFragment.this, item.getDetailLinkUrl().trim(), "");
                    } else {
                        short mask15 = (short) (KeySource.value() ^ 0xffffece3);
                        short step15 = (short) (KeySource.value() ^ 0xffffb99b);
                        int[] codes15 = new int["".length()];
                        CharCursor cursor15 = new CharCursor("");
                        int length15 = 0;
                        while (cursor15.hasNext()) {
                            int c = cursor15.next();
                            CharCodec codec = CharCodec.forChar(c);
                            codes15[length15] = codec.fromCode(codec.toCode(c) - (length15 * step15 ^ mask15));
                            length15++;
                        }
                        // This page type is deliberately left without an action.
                        if (!new String(codes15, 0, length15).equals(item.getPageTyp())) {
                            short mask16 = (short) (SaltSource.value() ^ 0x35fd);
                            int[] codes16 = new int["\n".length()];
                            CharCursor cursor16 = new CharCursor("\n");
                            int length16 = 0;
                            while (cursor16.hasNext()) {
                                int c = cursor16.next();
                                CharCodec codec = CharCodec.forChar(c);
                                codes16[length16] = codec.fromCode(mask16 + length16 + codec.toCode(c));
                                length16++;
                            }
                            // The last branch is reached only after every earlier page type failed
                            // and the do-nothing value did not match.
                            if (new String(codes16, 0, length16).equals(item.getPageTyp())) {
                                Intent mIntent = new Intent(action);
                                Bundle mBundle = new Bundle();
                                // Type 261 carries the same three extras as type 260 plus one more
                                // decoded key and value pair.
                                mBundle.putInt(typeKey, 261);
                                mBundle.putString(linkUrlKey, item.getLinkUrl());
                                mBundle.putString(detailUrlKey, item.getDetailLinkUrl());
                                mBundle.putString(titleKey, item.getMenuNm());

                                short mask17 = (short) (MaskSource.value() ^ 0x3422);
                                short step17 = (short) (MaskSource.value() ^ 0x24d5);
                                int[] codes17 = new int["".length()];
                                CharCursor cursor17 = new CharCursor("");
                                int length17 = 0;
                                while (cursor17.hasNext()) {
                                    int c = cursor17.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    codes17[length17] = codec.fromCode(mask17 + length17 + codec.toCode(c) - step17);
                                    length17++;
                                }
                                String extraKey = new String(codes17, 0, length17);

                                short mask18 = (short) (BaseSource.value() ^ 0xffffa1f4);
                                int[] codes18 = new int["".length()];
                                CharCursor cursor18 = new CharCursor("");
                                int length18 = 0;
                                while (cursor18.hasNext()) {
                                    int c = cursor18.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    codes18[length18] = codec.fromCode(codec.toCode(c) - (mask18 ^ length18));
                                    length18++;
                                }
                                mBundle.putString(extraKey, new String(codes18, 0, length18));
                                mIntent.putExtras(mBundle);
                                mIntent.setPackage(getActivity().getPackageName());
                                startActivity(mIntent);
                            }
                        }
                    }
                }
            }
        }
    }

    // Every text below is stored encoded and decoded character by character at run time.
    private void sendBuzzvilImpression(Bundle bundle) {
        // Decodes the log prefix, logs the start line and marks a request in flight before the
        // impression URL is read.
        short mask1 = (short) (MaskSource.value() ^ 0x5f54);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int length1 = 0;
        while (cursor1.hasNext()) {
            int c = cursor1.next();
            CharCodec codec = CharCodec.forChar(c);
            codes1[length1] = codec.fromCode(codec.toCode(c) - (integrity.KeyTable.values[length1 % integrity.KeyTable.values.length] ^ mask1 + length1));
            length1++;
        }
        String impressionUrlLogPrefix = new String(codes1, 0, length1);

        short mask2 = (short) (OffsetSource.value() ^ 0xffffa479);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int c = cursor2.next();
            CharCodec codec = CharCodec.forChar(c);
            codes2[length2] = codec.fromCode((mask2 ^ length2) + codec.toCode(c));
            length2++;
        }
        Logger.logDebug(new String(codes2, 0, length2));
        mNetworkFlag = true;

        short mask3 = (short) (MaskSource.value() ^ 0x7dd7);
        short step3 = (short) (MaskSource.value() ^ 0x87a);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int length3 = 0;
        while (cursor3.hasNext()) {
            int c = cursor3.next();
            CharCodec codec = CharCodec.forChar(c);
            codes3[length3] = codec.fromCode(codec.toCode(c) - (mask3 + length3) - step3);
            length3++;
        }
        // Must match the key postBannerMessage used to store the URL, or getString falls back to
        // its empty default and the request goes out with an empty URL.
        String impressionUrlKey = new String(codes3, 0, length3);

        // Assigned null so the later code can compile. They are non-null whenever failure is still
        // null at the check below, because both are set inside the try before any exception can
        // skip them.
        Exception failure = null;
        RequestQueue queue = null;
        SSGRequest<BuzzvilVO> request = null;
        try {
            String impressionUrl = bundle.getString(impressionUrlKey, "");
            Logger.logDebug(impressionUrlLogPrefix + impressionUrl);
            queue = mRequestQueue;

            // Builds the impression request with the single URL. Its listeners only log and reset
            // the progress and flag state.
            request = HttpHelper.getBuzzvilImpression(impressionUrl, new Response.Listener<BuzzvilVO>() {

                @Override
                public void onResponse(BuzzvilVO vo) {
                    short mask = (short) (TweakSource.value() ^ 0x60b3);
                    short step = (short) (TweakSource.value() ^ 0x5147);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        codes[length] = codec.fromCode((length * step ^ mask) + codec.toCode(c));
                        length++;
                    }
                    String responseLogPrefix = new String(codes, 0, length);
                    Logger.logDebug(responseLogPrefix + vo.toString());

                    // The impression answer does not change the UI beyond closing progress.
                    mProgress.dismiss();
                    mNetworkFlag = false;

                    vo.getCode();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    short mask = (short) (KeySource.value() ^ 0xffffaf59);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        codes[length] = codec.fromCode(mask + mask + mask + length + codec.toCode(c));
                        length++;
                    }
                    String errorLogPrefix = new String(codes, 0, length);
                    Logger.logDebug(errorLogPrefix + error.toString());

                    // Timeout and server errors get no special handling beyond the log and the
                    // state reset.
                    mProgress.dismiss();
                    mNetworkFlag = false;

                    if (error instanceof TimeoutError) {
                    } else if (error instanceof ServerError) {
                    }
                }
            });
        } catch (Exception ex) {
            failure = ex;
        }

        // Only queues the request when building it succeeded. A throw from add also falls through
        // to the failure log.
        if (failure == null) {
            short mask4 = (short) (KeySource.value() ^ 0xffffa7ba);
            int[] codes4 = new int["".length()];
            CharCursor cursor4 = new CharCursor("");
            int length4 = 0;
            while (cursor4.hasNext()) {
                int c = cursor4.next();
                CharCodec codec = CharCodec.forChar(c);
                codes4[length4] = codec.fromCode(codec.toCode(c) - (mask4 + length4));
                length4++;
            }
            String requestTag = new String(codes4, 0, length4);
            try {
                // The tag lets onDestroy cancel it; return skips the failure log.
                queue.add(request.setTag(requestTag));
                return;
            } catch (Exception ex) {
                failure = ex;
            }
        }

        short mask5 = (short) (OffsetSource.value() ^ 0xfffff1bf);
        short step5 = (short) (OffsetSource.value() ^ 0xffffed79);
        int[] codes5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int length5 = 0;
        while (cursor5.hasNext()) {
            int c = cursor5.next();
            CharCodec codec = CharCodec.forChar(c);
            codes5[length5] = codec.fromCode(codec.toCode(c) - (mask5 + length5) + step5);
            length5++;
        }
        String failureLogPrefix = new String(codes5, 0, length5);
        // Logs whichever exception stopped the build or the queueing, then closes progress and
        // clears the flag.
        Logger.logDebug(failureLogPrefix + failure.toString());
        mProgress.dismiss();
        mNetworkFlag = false;
    }

    private void stub() {}

    private void showMenuModel(final LifeMenuModel model){
        // The log prefixes and popup types are decoded at runtime
        short pageTypKey = (short) (RandomSource.seed() ^ 0x293c);
        int[] pageTypCodes = new int["".length()];
        CharCursor pageTypCursor = new CharCursor("");
        int pageTypCount = 0;
        while (pageTypCursor.hasNext()) {
            int ch = pageTypCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int decoded = codec.decode(ch);
            pageTypCodes[pageTypCount] = codec.encode((app.integrity.KeyTable.KEYS[pageTypCount % app.integrity.KeyTable.KEYS.length] ^ pageTypKey + pageTypKey + pageTypCount) + decoded);
            pageTypCount++;
        }
        String pageTypPrefix = new String(pageTypCodes, 0, pageTypCount);
        Logger.logDebug(new StringBuilder(pageTypPrefix).append(model.getPageTyp()).toString());

        short linkUrlKey = (short) (app.integrity.SeedSource.seed() ^ 0xffff96ef);
        int[] linkUrlCodes = new int["".length()];
        CharCursor linkUrlCursor = new CharCursor("");
        int linkUrlCount = 0;
        while (linkUrlCursor.hasNext()) {
            int ch = linkUrlCursor.next();
            CharCodec codec = CharCodec.of(ch);
            linkUrlCodes[linkUrlCount] = codec.encode(codec.decode(ch) - (linkUrlKey + linkUrlKey + linkUrlCount));
            linkUrlCount++;
        }
        String linkUrlPrefix = new String(linkUrlCodes, 0, linkUrlCount);
        Logger.logDebug(new StringBuilder(linkUrlPrefix).append(model.getLinkUrl()).toString());

        short detailLinkUrlKey = (short) (MersenneRandom.seed() ^ 0x7c3e);
        short detailLinkUrlOffset = (short) (MersenneRandom.seed() ^ 0x690a);
        int[] detailLinkUrlCodes = new int["".length()];
        CharCursor detailLinkUrlCursor = new CharCursor("");
        int detailLinkUrlCount = 0;
        while (detailLinkUrlCursor.hasNext()) {
            int ch = detailLinkUrlCursor.next();
            CharCodec codec = CharCodec.of(ch);
            detailLinkUrlCodes[detailLinkUrlCount] = codec.encode(detailLinkUrlKey + detailLinkUrlCount + codec.decode(ch) + detailLinkUrlOffset);
            detailLinkUrlCount++;
        }
        String detailLinkUrlPrefix = new String(detailLinkUrlCodes, 0, detailLinkUrlCount);
        Logger.logDebug(new StringBuilder(detailLinkUrlPrefix).append(model.getDetailLinkUrl()).toString());

        short menuBtnNmKey = (short) (SeededRandom.seed() ^ 0xffffadec);
        int[] menuBtnNmCodes = new int["".length()];
        CharCursor menuBtnNmCursor = new CharCursor("");
        int menuBtnNmCount = 0;
        while (menuBtnNmCursor.hasNext()) {
            int ch = menuBtnNmCursor.next();
            CharCodec codec = CharCodec.of(ch);
            menuBtnNmCodes[menuBtnNmCount] = codec.encode(codec.decode(ch) - (menuBtnNmKey + menuBtnNmKey + menuBtnNmKey + menuBtnNmCount));
            menuBtnNmCount++;
        }
        String menuBtnNmPrefix = new String(menuBtnNmCodes, 0, menuBtnNmCount);
        Logger.logDebug(new StringBuilder(menuBtnNmPrefix).append(model.getMenuBtnNm()).toString());

        short popupTypKey = (short) (SeedState.seed() ^ 0x5a51);
        int[] popupTypCodes = new int["".length()];
        CharCursor popupTypCursor = new CharCursor("");
        int popupTypCount = 0;
        while (popupTypCursor.hasNext()) {
            int ch = popupTypCursor.next();
            CharCodec codec = CharCodec.of(ch);
            popupTypCodes[popupTypCount] = codec.encode(popupTypKey + popupTypKey + popupTypCount + codec.decode(ch));
            popupTypCount++;
        }
        String popupTypPrefix = new String(popupTypCodes, 0, popupTypCount);
        Logger.logDebug(new StringBuilder(popupTypPrefix).append(model.getPopupTyp()).toString());

        short popupMsgKey = (short) (SeededRandom.seed() ^ 0xfffff3d0);
        short popupMsgStep = (short) (SeededRandom.seed() ^ 0xfffffd83);
        int[] popupMsgCodes = new int["".length()];
        CharCursor popupMsgCursor = new CharCursor("");
        int popupMsgCount = 0;
        while (popupMsgCursor.hasNext()) {
            int ch = popupMsgCursor.next();
            CharCodec codec = CharCodec.of(ch);
            popupMsgCodes[popupMsgCount] = codec.encode((popupMsgCount * popupMsgStep ^ popupMsgKey) + codec.decode(ch));
            popupMsgCount++;
        }
        String popupMsgPrefix = new String(popupMsgCodes, 0, popupMsgCount);
        Logger.logDebug(new StringBuilder(popupMsgPrefix).append(model.getPopupMsg()).toString());

        short toastTypKey = (short) (app.integrity.SeedSource.seed() ^ 0xffffd010);
        int[] toastTypCodes = new int["".length()];
        CharCursor toastTypCursor = new CharCursor("");
        int toastTypCount = 0;
        while (toastTypCursor.hasNext()) {
            int ch = toastTypCursor.next();
            CharCodec codec = CharCodec.of(ch);
            toastTypCodes[toastTypCount] = codec.encode(toastTypKey + toastTypKey + toastTypKey + toastTypCount + codec.decode(ch));
            toastTypCount++;
        }
        if (new String(toastTypCodes, 0, toastTypCount).equals(model.getPopupTyp())) {
            // The toast branch ends here; the menu item is not opened.
            SSGToast.showToast(getActivity(), model.getPopupMsg(), Toast.LENGTH_LONG);
        } else {
            short dialogTypKey = (short) (RandomState.seed() ^ 0xffffef1c);
            short dialogTypStep = (short) (RandomState.seed() ^ 0xffffbebd);
            int[] dialogTypCodes = new int["".length()];
            CharCursor dialogTypCursor = new CharCursor("");
            int dialogTypCount = 0;
            while (dialogTypCursor.hasNext()) {
                int ch = dialogTypCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int decoded = codec.decode(ch);
                dialogTypCodes[dialogTypCount] = codec.encode((app.integrity.KeyTable.KEYS[dialogTypCount % app.integrity.KeyTable.KEYS.length] ^ dialogTypKey + dialogTypKey + dialogTypCount * dialogTypStep) + decoded);
                dialogTypCount++;
            }
            if (new String(dialogTypCodes, 0, dialogTypCount).equals(model.getPopupTyp())) {
                Context context = getContext();
                // The dialog uses getContext, which is null when the fragment is not attached to a
                // host.
                SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(context);
                builder.setMessage(model.getPopupMsg())
                        .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The negative button only closes the dialog, so the item is not
                                // opened.
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The positive button opens the item through the same routing as
                                // the no-popup case.
                                navigateToMenuItem(model);
                            }
                        })
                        .create()
                        .show();
            } else {
                navigateToMenuItem(model);
            }
        }
    }


	/**
	 * Despite the parameter name, the caller shown passes the bundle of message 5000, whose
	 * decrypted JSON sits under a decoded key. Parsing, view filling and field updates all share
	 * one try, so a failure at any point leaves the rest of the screen and the three ad fields as
	 * they were.
	 */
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
			buzzvilCodes[buzzvilCount] = codec.fromValue((integrity.KeyTable.KEYS[buzzvilCount % integrity.KeyTable.KEYS.length] ^ buzzvilSeed + buzzvilSeed + buzzvilCount) + value);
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
			totalCodes[totalCount] = codec.fromValue((integrity.KeyTable.KEYS[totalCount % integrity.KeyTable.KEYS.length] ^ totalSeed + totalSeed + totalCount * totalStep) + value);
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
			standbyAmtCodes[standbyAmtCount] = codec.fromValue(codec.toValue(ch) - (integrity.KeyTable.KEYS[standbyAmtCount % integrity.KeyTable.KEYS.length] ^ standbyAmtSeed + standbyAmtCount));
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

		// A null bundle or a missing key skips the whole refresh. The ad section is still
		// re-evaluated from the current mBuzzvilAdsYn.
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
					// Gson returns null for null input, and then the first getter throws into the
					// catch. Malformed JSON throws from fromJson itself.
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
						prefCodes[prefCount] = codec.fromValue(codec.toValue(ch) - (integrity.KeyTable.KEYS[prefCount % integrity.KeyTable.KEYS.length] ^ prefCount * prefStep + prefSeed));
						prefCount++;
					}
					String prefKey = new String(prefCodes, 0, prefCount);
					// Reads a boolean preference with false as default. When it is false, the
					// balance line is hidden and the won label gets the fallback text; when true,
					// the available amount is shown with digit grouping.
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
						// Shown only when the standby flag equals the decoded enabled marker; any
						// other value, including null, hides it.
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
						// Rows are the ceiling of items over 4. For 6 items, 6 % 4 = 2, so the
						// grid gets 6 / 4 + 1 = 2 rows; with 8 items, 8 / 4 = 2 rows exactly.
						if (mSsgmoneyMenuModels.size() % 4 == 0) {
							lineCnt = mSsgmoneyMenuModels.size() / 4;
						} else {
							lineCnt = mSsgmoneyMenuModels.size() / 4 + 1;
						}

						ViewGroup.LayoutParams params = mSsgmoneyGridView.getLayoutParams();
						// Height is rows times row height plus gaps between rows. For 2 rows at
						// density 2.0, that is 138 * 2 + 50 * 1 = 326 px.
						params.height = mSsgmoneyGridViewHeight * lineCnt + mPointGridViewHeightSpacing * (lineCnt - 1);
						mSsgmoneyGridView.setLayoutParams(params);
						mSsgmoneyGridView.requestLayout();

						mSsgmoneyMenuAdapter.notifyDataSetChanged();
					}

					// 이벤트 광고 배너 Construct			
					ArrayList<BannerModel> eventBannersModels;
					eventBannersModels = vo.getMainBannerList();
					// A non-empty banner list shows and refreshes the member panel; an empty one
					// shows its empty view. A null list throws into the catch.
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
						
						// Only the first entry of the list drives the title row. onClick reads the
						// same first entry when the row is tapped.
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
						// Hides the arrow when the first entry's page type equals the decoded
						// value.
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
					
					// Only the first notice entry's name is shown, and the container is revealed
					// only when the list has entries. The tap handler in onClick uses the same
					// first entry.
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
		
		// Runs on every call, including when no data was bound. Enabled ads show the section and
		// arm mBuzzvilAdsFlag for requestBuzzvilAds2; anything else hides it and disarms the flag.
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
		// Logs the time since the host's mStartTime, and requires the host to be a WalletActivity.
		Logger.logDebug(elapsedLogPrefix + (System.currentTimeMillis() - ((WalletActivity) getActivity()).mStartTime));
	}

    private void bindViews(View view) {
        // Looks up every view once, wires listeners, and creates the grid lists with their
        // adapters. The later steps depend on this order: resizeBannerPanel needs
        // mBannerPanelMember and initBuzzvilPanel needs both ad layouts, so each call comes after
        // the lookups it uses.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mSvSsgmoney = (ScrollView) view.findViewById(R.id.sv_ssgmoney);
        mLlSsgmoneyMenu = (RelativeLayout) view.findViewById(R.id.ll_ssgmoney_menu);
        mLlSsgmoneyMenu.setOnClickListener(this);
        mTvSsgmoneyMenu02 = (TextView) view.findViewById(R.id.tv_ssgmoney_menu_02);
        mTvSsgmoneyMenu03 = (TextView) view.findViewById(R.id.tv_ssgmoney_menu_03);
        mLlSsgmoneyStandby = (LinearLayout) view.findViewById(R.id.ll_ssgmoney_standby);
        mTvSsgmoneyMenuWon = (TextView) view.findViewById(R.id.tv_ssgmoney_menu_won);
        mButtonPaper = view.findViewById(R.id.btn_paper);
        mButtonPaper.setOnClickListener(this);
        mButtonCharge = view.findViewById(R.id.btn_charge);
        mButtonCharge.setOnClickListener(this);
        mButtonChange = view.findViewById(R.id.btn_change);
        mButtonChange.setOnClickListener(this);

        mLlMainTxt = (LinearLayout) view.findViewById(R.id.ll_main_txt);
        mLlMainTxt.setOnClickListener(this);
        mTvMainTxt = (TextView) view.findViewById(R.id.tv_main_txt);
        mSsgmoneyGridView = (SSGGridView) view.findViewById(R.id.gv_ssgmoney_menu);
        mSsgmoneyGridView.setOnItemClickListener(this);
        // The list object handed to the adapter is the one bindSsgmoneyData later fills, so it
        // must not be replaced after this point.
        mSsgmoneyMenuModels = new ArrayList<>();
        mSsgmoneyMenuAdapter = new LifeMenuAdapter(getActivity(), 1004, mSsgmoneyMenuModels);
        mSsgmoneyGridView.setAdapter(mSsgmoneyMenuAdapter);
        // applyDimension converts dp to pixels and the cast truncates toward zero. At density 2.0,
        // 69 dp gives 138 px and 25 dp gives 50 px.
        mSsgmoneyGridViewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 69, dm);
        mPointGridViewHeightSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, dm);
        mSsgmoneyGridViewSubA = (SSGGridView) view.findViewById(R.id.gv_ssgmoney_menu_sub_a);
        mSsgmoneyGridViewSubA.setOnItemClickListener(this);
        mSsgmoneyMenuSubAModels = new ArrayList<>();
        mSsgmoneyMenuSubAAdapter = new LifeMenuAdapter(getActivity(), 1007, mSsgmoneyMenuSubAModels);
        mSsgmoneyGridViewSubA.setAdapter(mSsgmoneyMenuSubAAdapter);
        // 85.5 dp becomes 171 px at density 2.0, or 128 px at 1.5, where the exact value 128.25 is
        // truncated.
        mSsgmoneyGridViewSubAHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85.5f, dm);
        mBannerPanelMember = (BannerPanelSsgcard) view.findViewById(R.id.layout_ssgmoney_banners);
        mBannerPanelMember.setClickListener(this);
        // Sets the member banner height now, before any data arrives.
        resizeBannerPanel();

        mVBuzzvilGone = view.findViewById(R.id.v_buzzvil_gone);
        mLlBuzzvil = (LinearLayout) view.findViewById(R.id.ll_buzzvil);
        mLlBannerBuzzvil = (LinearLayout) view.findViewById(R.id.ll_banner_buzzvil);
        mLlBannerBuzzvilEmpty = (LinearLayout) view.findViewById(R.id.ll_banner_buzzvil_empty);
        mFlBuzzvilRefresh = (FrameLayout) view.findViewById(R.id.fl_buzzvil_refresh);
        mFlBuzzvilRefresh.setOnClickListener(this);
        mTvBuzzvilMore = (TextView) view.findViewById(R.id.tv_buzzvil_more);
        mTvBuzzvilMore.setOnClickListener(this);
        mPBannerBuzzvil = (BannerPanelBuzzvil) view.findViewById(R.id.p_banner_buzzvil);
        mPBannerBuzzvil.setClickListener(this);
        // Starts the ad area in its empty state until a response fills it.
        initBuzzvilPanel();

        mLlTitleB = (LinearLayout) view.findViewById(R.id.ll_titleB);
        mLlTitleB.setOnClickListener(this);
        mTvTitleB01 = (TextView) view.findViewById(R.id.tv_titleB_01);
        mTvTitleB02 = (TextView) view.findViewById(R.id.tv_titleB_02);
        mIvTitleBArrow = (ImageView) view.findViewById(R.id.iv_titleB_arrow);
        llNetworkError = (LinearLayout) view.findViewById(R.id.ll_network_error);
        // The retry button; onClick replays the stored timeout bundle when it is tapped.
        btnConnect = (Button) view.findViewById(R.id.btn_connect);
        btnConnect.setOnClickListener(this);
    }

    private void showNetworkError() {
        // Swaps the main scroll view for the error layout. The next main response swaps them back.
        mSvSsgmoney.setVisibility(View.GONE);
        llNetworkError.setVisibility(View.VISIBLE);
    }


    private void resizeBannerPanel() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The member banner height is 40.8 percent of the screen width in integer math: a 1080 px
        // wide screen gives 1080 * 408 / 1000 = 440 px, with the remainder dropped.
        int screen_width = dm.widthPixels;

        int height = screen_width * 408 / 1000;
        ViewGroup.LayoutParams params = mBannerPanelMember.getLayoutParams();
        params.height = height;
        mBannerPanelMember.setLayoutParams(params);
        mBannerPanelMember.requestLayout();
    }

    // 버즈빌 광고는 응답이 올 때까지 빈 배너를 보여준다
    private void initBuzzvilPanel() {
        mLlBannerBuzzvil.setVisibility(View.GONE);
        mLlBannerBuzzvilEmpty.setVisibility(View.VISIBLE);
    }

    // 화면 크기가 바뀌면 배너를 새 크기로 다시 그린다
    private void refreshViews() {
        // Both panels redraw with their current events after a size change.
        mBannerPanelMember.refresh();
        mPBannerBuzzvil.refresh();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // Adds nothing to the superclass step; views and requests are set up in onCreateView.
        super.onActivityCreated(savedInstanceState);

    }

    public void stopBannerPanels() {
        if (mBannerPanelMember != null) {
            mBannerPanelMember.startAutoScroll();
        }
        if (mPBannerBuzzvil != null) {
            mPBannerBuzzvil.startAutoScroll();
        }
    }

    public void resetScrollAndShowProgress(){
        // Decodes the log message
        short key = (short) (SeedSource.seed() ^ 0xffffcbf2);
        short step = (short) (SeedSource.seed() ^ 0xffff8a8f);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            chars[i] = codec.charAt(codec.indexOf(c) - (i * step ^ key));
            i++;
        }
        Logger.logDebug(new String(chars, 0, i));
        if (mNetworkFlag && mProgress != null) {
            mProgress.show();
        }
        if(mSvSsgmoney != null){
            // Scrolls the main view back to the top whenever the view exists.
            mSvSsgmoney.scrollTo(0,0);
        }
    }

    public void logAndNotify() {
        // Decodes the log message
        short key = (short) (SeedState.seed() ^ 0xffffc507);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            chars[i] = codec.charAt(codec.indexOf(c) - (key + i));
            i++;
        }
        Logger.logDebug(new String(chars, 0, i));
        sendMessage(50001);
    }

    @Override
    public void onClick(final View v) {
        /** 以下字符串在运行时解码 */
        final String charsetName;
        {
            // Every string used by any branch is decoded before the view id is examined, so each
            // tap pays for all the decodes, including those of branches that do not run.
            short key = (short) (RollSeed.value() ^ 0xffffb260);
            short salt = (short) (RollSeed.value() ^ 0xffff9b68);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(codec.decode(c) - (integrity.KeyTable.KEYS[n % integrity.KeyTable.KEYS.length] ^ n * salt + key));
                n++;
            }
            charsetName = new String(codes, 0, n);
        }
        final String urlLogPrefix;
        {
            short key = (short) (PadSeed.value() ^ 0xffffa1f2);
            short salt = (short) (PadSeed.value() ^ 0xfffffa87);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(codec.decode(c) - (n * salt ^ key));
                n++;
            }
            urlLogPrefix = new String(codes, 0, n);
        }
        final String rewardTagParam;
        {
            short key = (short) (ShiftSeed.value() ^ 0xb0f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(key + n + codec.decode(c));
                n++;
            }
            rewardTagParam = new String(codes, 0, n);
        }
        final String rewardParam;
        {
            short key = (short) (RollSeed.value() ^ 0xffffcb12);
            short salt = (short) (RollSeed.value() ^ 0xffffb5c3);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(key + n + codec.decode(c) - salt);
                n++;
            }
            rewardParam = new String(codes, 0, n);
        }
        final String imageUrlParam;
        {
            short key = (short) (MixSeed.value() ^ 0xffff8684);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(codec.decode(c) - (key ^ n));
                n++;
            }
            imageUrlParam = new String(codes, 0, n);
        }
        final String titleParam;
        {
            short key = (short) (MaskSeed.value() ^ 0x7e27);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                int value = codec.decode(c);
                codes[n] = codec.encode((integrity.KeyTable.KEYS[n % integrity.KeyTable.KEYS.length] ^ key + key + n) + value);
                n++;
            }
            titleParam = new String(codes, 0, n);
        }
        final String typeParam;
        {
            short key = (short) (MaskSeed.value() ^ 0x7bdc);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(codec.decode(c) - (key + key + n));
                n++;
            }
            typeParam = new String(codes, 0, n);
        }
        final String checkUrlParam;
        {
            short key = (short) (PadSeed.value() ^ 0xffffb893);
            short salt = (short) (PadSeed.value() ^ 0xffff9d17);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(key + n + codec.decode(c) + salt);
                n++;
            }
            checkUrlParam = new String(codes, 0, n);
        }
        final String payloadParam;
        {
            short key = (short) (PadSeed.value() ^ 0xffffb5cd);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(codec.decode(c) - (key + key + key + n));
                n++;
            }
            payloadParam = new String(codes, 0, n);
        }
        final String urlPrefix;
        {
            short key = (short) (TweakSeed.value() ^ 0xa6a);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(key + key + n + codec.decode(c));
                n++;
            }
            urlPrefix = new String(codes, 0, n);
        }
        // Local copy of the preference field used by the login check that follows.
        final SecurePreferences mPreferences = this.mPreferences;
        final String loginStateKey;
        {
            short key = (short) (DriftSeed.value() ^ 0xffff8f11);
            short salt = (short) (DriftSeed.value() ^ 0xffffdbf0);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode((n * salt ^ key) + codec.decode(c));
                n++;
            }
            loginStateKey = new String(codes, 0, n);
        }
        // Reads the login flag with false as default, so missing data counts as not logged in.
        final boolean isLogined = mPreferences.getBoolean(loginStateKey, false);
        final String extraIntKey;
        {
            short key = (short) (RollSeed.value() ^ 0xffff9853);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(key + key + key + n + codec.decode(c));
                n++;
            }
            extraIntKey = new String(codes, 0, n);
        }
        final String intentAction;
        {
            short key = (short) (TweakSeed.value() ^ 0x3afd);
            short salt = (short) (TweakSeed.value() ^ 0xb8f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                int value = codec.decode(c);
                codes[n] = codec.encode((integrity.KeyTable.KEYS[n % integrity.KeyTable.KEYS.length] ^ key + key + n * salt) + value);
                n++;
            }
            intentAction = new String(codes, 0, n);
        }

        /**
         * 判断用户是否已经登陆
         */
        if(!isLogined){
            final Intent loginIt = new Intent(intentAction);
            final Bundle loginBl = new Bundle();
            loginBl.putInt(extraIntKey,273);
            loginIt.putExtras(loginBl);
            loginIt.setPackage(getActivity().getPackageName());
            getActivity().startActivity(loginIt);
            return;
        }

        final int viewId = v.getId();
        final String extraTitleKey;
        {
            short key = (short) (ShiftSeed.value() ^ 0x1605);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(codec.decode(c) - (integrity.KeyTable.KEYS[n % integrity.KeyTable.KEYS.length] ^ key + n));
                n++;
            }
            extraTitleKey = new String(codes, 0, n);
        }
        final String extraEmptyValueKey;
        {
            short key = (short) (RollSeed.value() ^ 0xffff8795);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode((key ^ n) + codec.decode(c));
                n++;
            }
            extraEmptyValueKey = new String(codes, 0, n);
        }
        final String extraUrlKey;
        {
            short key = (short) (BaseSeed.value() ^ 0xffffc88a);
            short salt = (short) (BaseSeed.value() ^ 0xffffef5f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(codec.decode(c) - (key + n) - salt);
                n++;
            }
            extraUrlKey = new String(codes, 0, n);
        }

        /**
         * 根据不同的button执行相应的处理方法
         */
        switch(viewId) {

            // The notice line opens its first entry through showMenuModel. An empty or null list
            // makes the tap do nothing.
            case R.id.ll_main_txt:
                if(mSsgmoneyMainTxtList == null || mSsgmoneyMainTxtList.size() == 0){
                    return;
                }
                LifeMenuModel mMainTxtModelFirst = mSsgmoneyMainTxtList.get(0);
                if(mMainTxtModelFirst!=null){
                    /**点击后实现跳转的方法*/
                    showMenuModel(mMainTxtModelFirst);
                }

                break;
            // The member banner opens its current link through LifeFragment.menuLink, passing both
            // link values the panel reports.
            case R.id.iv_banner_img: {
                LifeFragment.menuLink(SSGMoneyFragment.this,
                        mBannerPanelMember.getCurrentLinkUrlUse(),
                        mBannerPanelMember.getCurrentLinkUrl());
                break;
            }

            // The title row opens the first entry of mTitleBModels, and does nothing when the list
            // or its first entry is missing.
            case R.id.ll_titleB:
                if(mTitleBModels == null || mTitleBModels.size() == 0){
                    return;
                }
                LifeMenuModel mTitleBModelFirst = mTitleBModels.get(0);
                //异常时
                if(mTitleBModelFirst== null){
                    return;
                }
                /**点击后实现跳转的方法*/
                showMenuModel(mTitleBModelFirst);
                break;
            case R.id.btn_paper:
                final Intent paperPayIt2 = new Intent(intentAction);
                final Bundle paperPayBl2 = new Bundle();
                // The paper, charge, change and money-menu buttons all start the same action with
                // type 260, a decoded URL, an empty extra and a title from string resources. Only
                // the URL and the title differ.
                paperPayBl2.putInt(extraIntKey,260);
                final String paperLinkUrl;
                {
                    short key = (short) (TweakSeed.value() ^ 0x14b9);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.encode(codec.decode(c) - (key ^ n));
                        n++;
                    }
                    paperLinkUrl = new String(codes, 0, n);
                }
                paperPayBl2.putString(extraUrlKey,paperLinkUrl);
                paperPayBl2.putString(extraEmptyValueKey,"");
                paperPayBl2.putString(extraTitleKey,getString(R.string.menu_paper));
                paperPayIt2.putExtras(paperPayBl2);
                paperPayIt2.setPackage(getActivity().getPackageName());
                startActivity(paperPayIt2);
                break;

            case R.id.btn_charge:
                final Intent chargeIt = new Intent(intentAction);
                final Bundle chargeBl = new Bundle();
                chargeBl.putInt(extraIntKey,260);
                final String chargeLinkUrl;
                {
                    short key = (short) (TweakSeed.value() ^ 0x7774);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.encode(codec.decode(c) - (key + key + n));
                        n++;
                    }
                    chargeLinkUrl = new String(codes, 0, n);
                }
                chargeBl.putString(extraUrlKey,chargeLinkUrl);
                chargeBl.putString(extraEmptyValueKey,"");
                chargeBl.putString(extraTitleKey,getString(R.string.menu_charge));
                chargeIt.putExtras(chargeBl);
                chargeIt.setPackage(getActivity().getPackageName());
                startActivity(chargeIt);
                break;
            case R.id.btn_change:
                final Intent changeIt = new Intent(intentAction);
                final Bundle changeBl = new Bundle();
                changeBl.putInt(extraIntKey,260);
                final String changeLinkUrl;
                {
                    short key = (short) (ShiftSeed.value() ^ 0x64a4);
                    short salt = (short) (ShiftSeed.value() ^ 0x1958);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.encode(key + n + codec.decode(c) + salt);
                        n++;
                    }
                    changeLinkUrl = new String(codes, 0, n);
                }
                changeBl.putString(extraUrlKey,changeLinkUrl);
                changeBl.putString(extraEmptyValueKey,"");
                changeBl.putString(extraTitleKey,getString(R.string.menu_change));
                changeIt.putExtras(changeBl);
                changeIt.setPackage(getActivity().getPackageName());
                startActivity(changeIt);
                break;
            case R.id.ll_ssgmoney_menu:
                final Intent crmIt = new Intent(intentAction);
                final Bundle crmBl = new Bundle();
                crmBl.putInt(extraIntKey,260);
                final String moneyMenuLinkUrl;
                {
                    short key = (short) (MaskSeed.value() ^ 0x2c62);
                    short salt = (short) (MaskSeed.value() ^ 0x1114);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.encode(codec.decode(c) - (key + n) + salt);
                        n++;
                    }
                    moneyMenuLinkUrl = new String(codes, 0, n);
                }
                crmBl.putString(extraUrlKey,moneyMenuLinkUrl);
                crmBl.putString(extraEmptyValueKey,"");
                crmBl.putString(extraTitleKey,getString(R.string.menu_mymoney));
                crmIt.putExtras(crmBl);
                crmIt.setPackage(getActivity().getPackageName());
                startActivity(crmIt);
                break;
            case R.id.tv_buzzvil_more:
                final Intent adpackIt = new Intent(intentAction);
                final Bundle adpackBl = new Bundle();
                adpackBl.putInt(extraIntKey,260);
                final String adMoreLinkUrl;
                {
                    short key = (short) (MaskSeed.value() ^ 0x13ab);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.encode(codec.decode(c) - (key + n));
                        n++;
                    }
                    adMoreLinkUrl = new String(codes, 0, n);
                }
                adpackBl.putString(extraUrlKey,adMoreLinkUrl);
                adpackBl.putString(extraEmptyValueKey,"");
                adpackBl.putString(extraTitleKey,getString(R.string.menu_adpack));

                adpackIt.putExtras(adpackBl);
                adpackIt.setPackage(getActivity().getPackageName());
                startActivity(adpackIt);
                break;
            // Retry after a timeout. The bundle kept in mBundle by the 999999999 handler carries
            // 50001 under the decoded key, so this reposts 50001 and requestSsgMoneyMain runs
            // again with the progress dialog shown.
            case R.id.btn_connect:
                /**member 更新 按钮*/
                if (mProgress != null){
                    mProgress.show();
                }
                final String messageWhatKey;
                {
                    short key = (short) (DriftSeed.value() ^ 0xffffdf8a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        int value = codec.decode(c);
                        codes[n] = codec.encode((integrity.KeyTable.KEYS[n % integrity.KeyTable.KEYS.length] ^ key + key + n) + value);
                        n++;
                    }
                    messageWhatKey = new String(codes, 0, n);
                }
                sendMessage(mBundle.getInt(messageWhatKey),mBundle);
                break;

            case R.id.ll_banner_click: {
                // The current ad's reward condition selects the action. One decoded value opens
                // the creative's click URL at once; another builds a URL from the prefix, the ad
                // id and encoded fields and opens it as type 262; any other value does nothing.
                final BuzzvilAdsModel mPBuzzvilModel = mPBannerBuzzvil.getCurrentEvent();
                final String clickRewardCondition;
                {
                    short key = (short) (MaskSeed.value() ^ 0xa02);
                    short salt = (short) (MaskSeed.value() ^ 0x766a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.encode(codec.decode(c) - (integrity.KeyTable.KEYS[n % integrity.KeyTable.KEYS.length] ^ n * salt + key));
                        n++;
                    }
                    clickRewardCondition = new String(codes, 0, n);
                }
                if(clickRewardCondition.equals(mPBuzzvilModel.getReward_condition())){
                    final String clickLogPrefix;
                    {
                        short key = (short) (MixSeed.value() ^ 0xffffb0f1);
                        short salt = (short) (MixSeed.value() ^ 0xffffdaa2);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            codes[n] = codec.encode(codec.decode(c) - (n * salt ^ key));
                            n++;
                        }
                        clickLogPrefix = new String(codes, 0, n);
                    }
                    Logger.logDebug(clickLogPrefix + mPBuzzvilModel.getCreative().getClick_url());
                    Utils.dispatchIntentReflectively(getActivity(), mPBuzzvilModel.getCreative().getClick_url());
                    break;
                }
                final String pageRewardCondition;
                {
                    short key = (short) (MaskSeed.value() ^ 0x5f8a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.encode(key + n + codec.decode(c));
                        n++;
                    }
                    pageRewardCondition = new String(codes, 0, n);
                }
                if(pageRewardCondition.equals(mPBuzzvilModel.getReward_condition())){
                    final String rewardTag;
                    {
                        short key = (short) (RollSeed.value() ^ 0xffff8ca8);
                        short salt = (short) (RollSeed.value() ^ 0xfffffc60);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            codes[n] = codec.encode(key + n + codec.decode(c) - salt);
                            n++;
                        }
                        rewardTag = new String(codes, 0, n);
                    }
                    try {
                        // Each string field is URL-encoded with the decoded charset, while the
                        // reward value is appended as is. A null field makes URLEncoder.encode
                        // throw, and the catch logs it without opening anything.
                        String urlSSGEgift = urlPrefix + mPBuzzvilModel.getId()
                                + payloadParam + URLEncoder.encode(mPBuzzvilModel.getPayload(), charsetName)
                                + checkUrlParam + URLEncoder.encode(mPBuzzvilModel.getCheck_participation_url(), charsetName)
                                + typeParam + URLEncoder.encode(mPBuzzvilModel.getType(), charsetName)
                                + titleParam + URLEncoder.encode(mPBuzzvilModel.getCreative().getTitle(), charsetName)
                                + imageUrlParam + URLEncoder.encode(mPBuzzvilModel.getCreative().getImage_url(), charsetName)
                                + rewardParam + mPBuzzvilModel.getReward()
                                + rewardTagParam + URLEncoder.encode(rewardTag, charsetName);

                        Logger.logDebug(urlLogPrefix + urlSSGEgift);

                        final Intent buzzvilIt = new Intent(intentAction);
                        final Bundle buzzvilBl = new Bundle();
                        buzzvilBl.putInt(extraIntKey,262);
                        buzzvilBl.putString(extraUrlKey,urlSSGEgift);
                        buzzvilBl.putString(extraEmptyValueKey,"");
                        buzzvilBl.putString(extraTitleKey,"");
                        buzzvilIt.putExtras(buzzvilBl);
                        buzzvilIt.setPackage(getActivity().getPackageName());
                        startActivity(buzzvilIt);
                    } catch (Exception e) {
                        Logger.logThrowable(e);
                    }

                }
                break;
            }
            /** 刷新 buzzvil 广告 */
            case R.id.fl_buzzvil_refresh:
                if (mProgress != null){
                    mProgress.show();
                }
                // Arms the refresh flag so a failing answer is shown to the user, then posts
                // 60001, which onHandleMessage turns into requestBuzzvilAds, ignoring
                // mBuzzvilAdsFlag.
                mBuzzvilRefreshFlag = true;
                sendMessage(60001);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The width changes on rotation, so the member banner height is recomputed before both
        // panels redraw.
        resizeBannerPanel();
        refreshViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, then initializes the request queue and preferences before
        // bindViews. The handlers bound there use mRequestQueue and mPreferences.
        View view = inflater.inflate(R.layout.fragment_ssgmoney, container, false);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        initialRequestQueue();
        initialPreference();
        bindViews(view);

        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels pending Volley requests under three decoded tags. Requests whose tag matches
        // none of them are not cancelled here.
        super.onDestroy();

        // Cancel all pending requests by their tags
        short firstKey = (short) (MaskSource.current() ^ 0xffffae2f);
        int[] firstCodes = new int["".length()];
        CharCursor firstCursor = new CharCursor("");
        int firstLength = 0;
        while (firstCursor.hasNext()) {
            int ch = firstCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            firstCodes[firstLength] = codec.fromCode(codec.toCode(ch) - (firstKey + firstKey + firstKey + firstLength));
            firstLength++;
        }
        mRequestQueue.cancelAll(new String(firstCodes, 0, firstLength));

        short secondKey = (short) (ShiftSource.current() ^ 0x7f6c);
        int[] secondCodes = new int["".length()];
        CharCursor secondCursor = new CharCursor("");
        int secondLength = 0;
        while (secondCursor.hasNext()) {
            int ch = secondCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            secondCodes[secondLength] = codec.fromCode(secondKey + secondKey + secondLength + codec.toCode(ch));
            secondLength++;
        }
        mRequestQueue.cancelAll(new String(secondCodes, 0, secondLength));

        short thirdKey = (short) (OffsetSource.current() ^ 0x39a9);
        short thirdStep = (short) (OffsetSource.current() ^ 0x2c06);
        int[] thirdCodes = new int["".length()];
        CharCursor thirdCursor = new CharCursor("");
        int thirdLength = 0;
        while (thirdCursor.hasNext()) {
            int ch = thirdCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            thirdCodes[thirdLength] = codec.fromCode((thirdLength * thirdStep ^ thirdKey) + codec.toCode(ch));
            thirdLength++;
        }
        mRequestQueue.cancelAll(new String(thirdCodes, 0, thirdLength));
    }

    @Override
    protected void onHandleMessage(int what, final Bundle data) {
        // Routes fragment messages: 5000 and 6000 render results, 50001, 60001 and 70001 start
        // requests, and 999999999 handles a timeout. Every other code, such as 17, 24, 999, 2999
        // or 10000, goes to the superclass.
        switch (what) {
            case 5000:
                bindSsgmoneyData(data);
                break;
            case 6000:
                restoreBuzzvilBanners(data);
                break;
            case 50001:
                requestSsgMoneyMain();
                break;
            case 60001:
                requestBuzzvilAds();
                break;
            case 70001:
                sendBuzzvilImpression(data);
                break;
            case 999999999: {
                short key = (short) (SeedSource.current() ^ 0xffff8971);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.fromCode(key + key + key + length + codec.toCode(ch));
                    length++;
                }
                // Logs a decoded line, keeps the bundle in mBundle for the retry button, and swaps
                // in the error layout.
                Logger.logDebug(new String(codes, 0, length));
                new Bundle();
                mBundle = data;
                showNetworkError();
                break;
            }
            default:
                super.onHandleMessage(what, data);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Logs the tapped position, then checks the stored login flag. When the user is not logged
        // in, it starts the in-app action with type 273 and stops, whichever grid was tapped.
        short logKey = (short) (SeedSource.current() ^ 0xffff83cd);
        short logStep = (short) (SeedSource.current() ^ 0xffffd4aa);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            logCodes[logLength] = codec.fromCode((integrity.KeyTable.KEYS[logLength % integrity.KeyTable.KEYS.length] ^ logKey + logKey + logLength * logStep) + code);
            logLength++;
        }
        String logPrefix = new String(logCodes, 0, logLength);
        Logger.logDebug(logPrefix + position);

        short prefKey = (short) (NoiseSource.current() ^ 0xffffb0d7);
        int[] prefCodes = new int["".length()];
        CharCursor prefCursor = new CharCursor("");
        int prefLength = 0;
        while (prefCursor.hasNext()) {
            int ch = prefCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            prefCodes[prefLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[prefLength % integrity.KeyTable.KEYS.length] ^ prefKey + prefLength));
            prefLength++;
        }
        boolean result = mPreferences.getBoolean(new String(prefCodes, 0, prefLength), false);

        if (!result) {
            short actionKey = (short) (SeedSource.current() ^ 0xffffa0cb);
            int[] actionCodes = new int["".length()];
            CharCursor actionCursor = new CharCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int ch = actionCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                actionCodes[actionLength] = codec.fromCode((actionKey ^ actionLength) + codec.toCode(ch));
                actionLength++;
            }
            String aPackage = new String(actionCodes, 0, actionLength);

            Intent intent = new Intent(aPackage);
            Bundle bundle = new Bundle();

            short navKey = (short) (SaltSource.current() ^ 0x7aeb);
            short navStep = (short) (SaltSource.current() ^ 0x520f);
            int[] navCodes = new int["".length()];
            CharCursor navCursor = new CharCursor("");
            int navLength = 0;
            while (navCursor.hasNext()) {
                int ch = navCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                navCodes[navLength] = codec.fromCode(codec.toCode(ch) - (navKey + navLength) - navStep);
                navLength++;
            }
            bundle.putInt(new String(navCodes, 0, navLength), 273);
            intent.putExtras(bundle);
            intent.setPackage(getActivity().getPackageName());

            getActivity().startActivity(intent);

            return;
        }

        try {
            LifeMenuModel model = null;

            // Chooses the backing list by the grid's id. A tap from any other AdapterView leaves
            // model null and returns quietly.
            if (adapterView.getId() == R.id.gv_ssgmoney_menu) {
                model = mSsgmoneyMenuModels.get(position);
            }
            else if (adapterView.getId() == R.id.gv_ssgmoney_menu_sub_a) {
                model = mSsgmoneyMenuSubAModels.get(position);
            }

            if (model == null)
                return;

            // Preventing multiple clicks, using threshold of 1 second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            showMenuModel(model);
        }
        catch (Exception e) {
            // An out-of-range position or a failure inside showMenuModel is logged here instead of
            // crashing the tap.
            Logger.logThrowable(e);
        }
    }

    @Override
    public void onResume() {
        // Logs one analytics event per resume, with the screen name from resources under a decoded
        // parameter key.
        super.onResume();

        // Google Analytics
        Bundle bundle = new Bundle();
        String screenName = getResources().getString(R.string.google_analytics_ssgmoney);

        short paramKey = (short) (SaltSource.current() ^ 0x6650);
        short paramStep = (short) (SaltSource.current() ^ 0x5539);
        int[] paramCodes = new int["".length()];
        CharCursor paramCursor = new CharCursor("");
        int paramLength = 0;
        while (paramCursor.hasNext()) {
            int ch = paramCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            paramCodes[paramLength] = codec.fromCode(codec.toCode(ch) - (paramKey + paramLength) + paramStep);
            paramLength++;
        }
        bundle.putString(new String(paramCodes, 0, paramLength), screenName);

        short eventKey = (short) (SaltSource.current() ^ 0x1f71);
        short eventStep = (short) (SaltSource.current() ^ 0x4d17);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLength = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            eventCodes[eventLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[eventLength % integrity.KeyTable.KEYS.length] ^ eventLength * eventStep + eventKey));
            eventLength++;
        }
        mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), bundle);
    }

    public void postBannerMessage(String message) {
        // Logs the message, then sends an impression only if the ad banner is visible on screen.
        short logKey = (short) (OffsetSource.current() ^ 0x3441);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logLength] = codec.fromCode((logKey ^ logLength) + codec.toCode(ch));
            logLength++;
        }
        String logPrefix = new String(logCodes, 0, logLength);
        Logger.logDebug(logPrefix + message);

        Rect rect = new Rect();
        // getHitRect fills the rectangle, and getLocalVisibleRect then overwrites it with the
        // banner's own visible area, returning true when any part of the banner shows.
        mSvSsgmoney.getHitRect(rect);

        // Only report an impression while the banner is actually visible on screen
        if (mPBannerBuzzvil.getLocalVisibleRect(rect)) {

            short visibleKey = (short) (MaskSource.current() ^ 0xffffa4ff);
            short visibleStep = (short) (MaskSource.current() ^ 0xffffccb9);
            int[] visibleCodes = new int["".length()];
            CharCursor visibleCursor = new CharCursor("");
            int visibleLength = 0;
            while (visibleCursor.hasNext()) {
                int ch = visibleCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                visibleCodes[visibleLength] = codec.fromCode(codec.toCode(ch) - (visibleKey + visibleLength) - visibleStep);
                visibleLength++;
            }
            Logger.logDebug(new String(visibleCodes, 0, visibleLength));

            // An empty or null message sends nothing. Otherwise the message is stored under a
            // decoded key and posted as 70001, so sendBuzzvilImpression receives it as the
            // impression URL.
            if (!TextUtils.isEmpty(message)) {
                Bundle bundle = new Bundle();

                short bodyKey = (short) (ShiftSource.current() ^ 0x7e9);
                int[] bodyCodes = new int["".length()];
                CharCursor bodyCursor = new CharCursor("");
                int bodyLength = 0;
                while (bodyCursor.hasNext()) {
                    int ch = bodyCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    bodyCodes[bodyLength] = codec.fromCode(codec.toCode(ch) - (bodyKey + bodyLength));
                    bodyLength++;
                }
                bundle.putString(new String(bodyCodes, 0, bodyLength), message);
                sendMessage(70001, bundle);
            }
        }
        else {
            short hiddenKey = (short) (NoiseSource.current() ^ 0xffffba3d);
            short hiddenStep = (short) (NoiseSource.current() ^ 0xffffc371);
            int[] hiddenCodes = new int["".length()];
            CharCursor hiddenCursor = new CharCursor("");
            int hiddenLength = 0;
            while (hiddenCursor.hasNext()) {
                int ch = hiddenCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                hiddenCodes[hiddenLength] = codec.fromCode(codec.toCode(ch) - (hiddenKey + hiddenLength) + hiddenStep);
                hiddenLength++;
            }
            // A banner outside the visible area only logs, and no impression is sent.
            Logger.logDebug(new String(hiddenCodes, 0, hiddenLength));
        }
    }

    public void requestBuzzvilAds2() {
        // Requests ads only while the flag is armed. bindSsgmoneyData arms it when ads are enabled
        // and a 200 answer disarms it, so repeated calls after a load do nothing.
        if (mBuzzvilAdsFlag)
            sendMessage(60001);
    }

    public void releaseBanners() {
        // Each panel is checked for null, so this is callable before bindViews has run.
        if (mBannerPanelMember != null) {
            mBannerPanelMember.stopAutoScroll();
        }
        if (mPBannerBuzzvil != null) {
            mPBannerBuzzvil.stopAutoScroll();
        }
    }

}
