/*
 * A wallet panel view that shows one payment card: its picture, name, number fragments, expiry
 * date, balance and a barcode that stays valid for a limited time. Control runs in a loop with the
 * WalletFragment. A refresh click calls animateCardFlip, which shows the loading layer, and then
 * asks the fragment for a barcode. When the barcode arrives, setBarcode draws it, hides the
 * loading layer and starts a 120-second SSGCountDownTimer. onTimerTick refreshes the countdown
 * text, and onTimerFinish covers the barcode and brings back the refresh button. The view shares
 * mBarcodeBitmap, mRemainTime and the cover, loading and refresh views across these steps. Several
 * steps build class, method and text values at runtime, call methods through reflection, and
 * rethrow any failure unchecked through sneakyThrow.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.CardImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.DBManager;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCountDownTimer;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletFragment;
import com.minolio.serviceapp.android.egiftcertificate.widget.CheckableRelativeLayout;
import com.minolio.serviceapp.android.egiftcertificate.widget.ProgressLineView;
import com.minolio.serviceapp.android.egiftcertificate.widget.ProgressView;

import java.io.File;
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

public class CreditCardItem extends FrameLayout implements
		SSGCountDownTimer.OnTimerListener, View.OnClickListener {

	/**
	 * Duration in milliseconds for most fade and scale animations here; some ViewPropertyAnimator
	 * calls set no duration of their own.
	 */
	private static final int ANIMATION_DURAITION = 500;

	private final Context mContext;

	private RelativeLayout mCreditCardView;

	private ImageView mBarcodeView;
	private ImageView mCardImg;

	private TextView mTvBarcodeTimeout;
	private TextView mTvComplatePayment;

	private ImageView mSignView;

	private RelativeLayout mSsgMoneyView;
	private TextView mTvBalance;

	/**
	 * Raw balance exactly as passed to setBalance, before grouping or suffixing; it is returned
	 * unchanged by getBalance.
	 */
	private String mBalance;

	private WalletFragment mFragment;
	public ImageButton mRefreshButton;

	private TextView mTimerTxt;
	private TextView mInfoTxt;
	private TextView mCardNameTxt;

	private View mCoveredLayout;
	private View mLoadingLayout;

	/**
	 * Remaining barcode validity in milliseconds, as last passed to setRemainTime; it is forwarded
	 * to the zoom view so the enlarged barcode can continue the same countdown.
	 */
	private long mRemainTime;
	private TextView tvExpireDate;
	private TextView mCardNum04;
	private TextView mCardNum01;
	private View llCardNum;
	private View llExpireDate;

	private CardModel mCardModel;
	private ImageView mIvCardSign;
	/**
	 * Last non-empty barcode value given to setBarcode; an empty value never overwrites it.
	 */
	private String mBarcode;

	private ImageView mIvCardFirm;
	private ImageView mIvWon;
	private ImageView ivEmp;
	/**
	 * Bitmap drawn into mBarcodeView; recycleBarcodeBitmap detaches, recycles and nulls it.
	 */
	private Bitmap mBarcodeBitmap;
	public CheckableRelativeLayout mUseSsgmoneySet;
	private ProgressView mProgressView;
	/**
	 * Line animation that runs only while a live barcode is shown; every path that ends or
	 * replaces the barcode stops it.
	 */
	private ProgressLineView mBarcodePlayingView;

	/**
	 * Decides which layout initViews inflates and which branch onClick takes for barcode taps.
	 */
	private OnPanelListener.PaymentType mType = OnPanelListener.PaymentType.CREDIT_CARD; // an item inflated from a layout
	/**
	 * Created in initViews with 120000 ms total and 1000 ms ticks; restartTimer starts it and
	 * hideLoading, stopBarcode and onTimerFinish paths stop it.
	 */
	private SSGCountDownTimer mTimer;

	/**
	 * Accepted by switchCardInfoView; any other int changes nothing.
	 */
	public static final int STANDARD_CARD = 1;
	public static final int MOBILE_CARD = 2;

	/**
	 * Layout-inflation constructor; mType keeps its CREDIT_CARD default, so the card barcode
	 * layout is used.
	 */
	public CreditCardItem(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		mContext = context;

		initViews();
	}

	public CreditCardItem(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);

		mContext = context;

		initViews();
	}

	/**
	 * mType must be assigned before initViews, because initViews chooses the layout from it;
	 * swapping these two lines would always inflate the credit-card layout.
	 */
	public CreditCardItem(final Context context,
			final OnPanelListener.PaymentType creditCardPayment) {
		super(context);

		mContext = context;
		mType = creditCardPayment;

		initViews();
	}

	/**
	 * Inflates the layout for mType, looks up every child view, wires click and timer listeners,
	 * and chooses the visibility and image of the ivEmp badge from two stored preference values.
	 * The switch handles only CREDIT_CARD and COMPLAX_PAY; for any other type nothing is inflated
	 * and the lookups find no views.
	 */
	private void initViews() {
		SecurePreferences preferences = AppManager.getPreferece();

		switch (this.mType) {
		case CREDIT_CARD:
			inflate(getContext(), R.layout.layout_card_barcode_item, this);
			break;
		case COMPLAX_PAY:
			inflate(getContext(), R.layout.layout_complex_barcode_item, this);
			break;
		}

		mCardImg = (ImageView) findViewById(R.id.iv_card_image);

		mCardNameTxt = (TextView) findViewById(R.id.tv_card_name);
		mCardNum01 = (TextView) findViewById(R.id.tv_card_num_prefix);
		mCardNum04 = (TextView) findViewById(R.id.tv_card_num_postfix);
		llCardNum = findViewById(R.id.ll_card_num);
		llExpireDate = findViewById(R.id.ll_expire_date);
		tvExpireDate = (TextView) findViewById(R.id.tv_expire_date);

		// The context must be a WalletActivity, or this cast throws ClassCastException; the
		// fragment at index 2 receives barcode requests, cancellations and zoom requests from this
		// view.
		mFragment = (WalletFragment) ((WalletActivity) mContext).getFragment(2);

		mIvCardSign = (ImageView) findViewById(R.id.iv_card_sign);

		mUseSsgmoneySet = (CheckableRelativeLayout) findViewById(R.id.rl_use_ssgmoney_setting);
		// The settings row, refresh button and barcode image all route to onClick, which tells
		// them apart by view id.
		mUseSsgmoneySet.setOnClickListener(this);

		mTvBalance = (TextView) findViewById(R.id.tv_use_ssgmoney_price);

		mLoadingLayout = findViewById(R.id.view_loading);
		mCoveredLayout = findViewById(R.id.view_cover);

		mProgressView = (ProgressView) findViewById(R.id.iv_loading);
		mBarcodePlayingView = (ProgressLineView) findViewById(R.id.iv_playing);

		mRefreshButton = (ImageButton) findViewById(R.id.ib_refresh);
		mRefreshButton.setOnClickListener(this);

		mBarcodeView = (ImageView) findViewById(R.id.iv_barcode_image);
		mBarcodeView.setOnClickListener(this);

		mTimerTxt = (TextView) findViewById(R.id.tv_timer);
		mInfoTxt = (TextView) findViewById(R.id.tv_info);

		mTimer = new SSGCountDownTimer(120000L, 1000L);
		// Registering this view makes onTimerTick run once per interval and onTimerFinish run when
		// the 120 seconds run out.
		mTimer.setOnTimerListener(this);

		mTvBarcodeTimeout = (TextView) findViewById(R.id.tv_cover_info);
		mTvComplatePayment = (TextView) findViewById(R.id.tv_payment_complate);
		ivEmp = (ImageView) findViewById(R.id.iv_emp);

		// Preference keys and values are decoded at runtime.
		short keySeed = (short) (SeedSource.getSeed() ^ 0xffff809f);
		// Each loop below builds a string one code point at a time: the CharCodec chosen for the
		// character encodes it, a seed-derived offset is removed, and the codec decodes the
		// shifted value. The int array is sized to the source length, so it can hold one entry per
		// code point.
		int[] keyChars = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int ch = keyCursor.nextChar();
			CharCodec codec = CharCodec.forIndex(ch);
			keyChars[keyLength] = codec.decode(codec.encode(ch)
					- (KeyTable.table[keyLength % KeyTable.table.length] ^ keySeed + keyLength));
			keyLength++;
		}
		String key = new String(keyChars, 0, keyLength);
		short defaultSeed = (short) (SeedProvider.getSeed() ^ 0x29bd);
		int[] defaultChars = new int["".length()];
		CharCursor defaultCursor = new CharCursor("");
		int defaultLength = 0;
		while (defaultCursor.hasNext()) {
			int ch = defaultCursor.nextChar();
			CharCodec codec = CharCodec.forIndex(ch);
			defaultChars[defaultLength] = codec.decode((defaultSeed ^ defaultLength) + codec.encode(ch));
			defaultLength++;
		}
		String defaultValue = new String(defaultChars, 0, defaultLength);
		// If the key is absent, defaultValue is returned, and it is then compared against
		// expectedValue just like a stored value.
		String storedValue = preferences.getString(key, defaultValue);

		// The expected value draws two successive SeededRandom values, one as seed and one as
		// mask; the order of these two calls sets which value plays which role.
		short expectedSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffd83f);
		short expectedMask = (short) (SeededRandom.getRandomInt() ^ 0xffff80c7);
		int[] expectedChars = new int["".length()];
		CharCursor expectedCursor = new CharCursor("");
		int expectedLength = 0;
		while (expectedCursor.hasNext()) {
			int ch = expectedCursor.nextChar();
			CharCodec codec = CharCodec.forIndex(ch);
			expectedChars[expectedLength] = codec.decode(codec.encode(ch)
					- (expectedSeed + expectedLength) - expectedMask);
			expectedLength++;
		}
		String expectedValue = new String(expectedChars, 0, expectedLength);

		boolean matchesFirst = storedValue.equals(expectedValue);
		short secondSeed = (short) (SeedProvider.getSeed() ^ 0x3a36);
		int[] secondChars = new int["".length()];
		CharCursor secondCursor = new CharCursor("");
		int secondLength = 0;
		while (secondCursor.hasNext()) {
			int ch = secondCursor.nextChar();
			CharCodec codec = CharCodec.forIndex(ch);
			secondChars[secondLength] = codec.decode(codec.encode(ch) - (secondSeed + secondLength));
			secondLength++;
		}
		String secondKey = new String(secondChars, 0, secondLength);
		// The second key is read with the same fallback as the first, so a missing entry behaves
		// the same for both keys.
		String secondValue = preferences.getString(secondKey, defaultValue);

		// Badge rule: hidden when neither stored value equals expectedValue. For example, first
		// matches and second does not gives a visible badge with the layout's own image; second
		// matches gives a visible badge with the family2 image, whatever the first value is.
		if (!matchesFirst && secondValue.equals(expectedValue) == false) {
			ivEmp.setVisibility(View.GONE);
		} else {
			if (secondValue.equals(expectedValue)) {
				ivEmp.setImageResource(R.drawable.img_ssgmembers_family2);
			}

			ivEmp.setVisibility(View.VISIBLE);
		}

		mTvBarcodeTimeout = (TextView) findViewById(R.id.tv_cover_info);
		mTvComplatePayment = (TextView) findViewById(R.id.tv_payment_complate);
	}

	/**
	 * STANDARD_CARD shows the card-number row and hides the expiry row; MOBILE_CARD does the
	 * reverse.
	 */
	public void switchCardInfoView(int type) {
		if (type == STANDARD_CARD) {
			llCardNum.setVisibility(View.VISIBLE);
			llExpireDate.setVisibility(View.GONE);
		} else if (type == MOBILE_CARD) {
			llCardNum.setVisibility(View.GONE);
			llExpireDate.setVisibility(View.VISIBLE);
		}
	}

	public long getRemainTime() {
		return mRemainTime;
	}

	/**
	 * Stores the time first so getRemainTime and the zoom view see the same value, then formats it
	 * with android.text.format.DateFormat using a pattern built at runtime. DateFormat treats the
	 * number as an epoch instant in the device time zone. Called with 0 when the barcode ends and
	 * with 120000 when a fresh countdown begins.
	 */
	public void setRemainTime(final long millis) {
		mRemainTime = millis;

		short formatSeed = (short) (SeedProvider.getSeed() ^ 0x46d9);
		short formatMask = (short) (SeedProvider.getSeed() ^ 0x40d6);
		int[] formatChars = new int["".length()];
		CharCursor formatCursor = new CharCursor("");
		int formatLength = 0;
		while (formatCursor.hasNext()) {
			int ch = formatCursor.nextChar();
			CharCodec codec = CharCodec.forIndex(ch);
			formatChars[formatLength] = codec.decode(codec.encode(ch)
					- (formatLength * formatMask ^ formatSeed));
			formatLength++;
		}
		String value = DateFormat.format(new String(formatChars, 0, formatLength), millis)
				.toString();

		mTimerTxt.setText(value);
	}

	public String getBalance() {
		return mBalance;
	}

	/**
	 * Shows either the grouped balance with a currency suffix or a no-money message. A null or
	 * empty balance, or one equal to the string built in the first loop, takes the message path.
	 * Any exception, including one raised inside a reflective call, leaves the method through
	 * sneakyThrow.
	 */
	public void setBalance(final String balance) {
		try {
			mBalance = balance;
			if (balance != null && !balance.equals("")) {
				short unknownSeed = (short) (SeedState.getSeed() ^ 0x4399);
				short unknownMask = (short) (SeedState.getSeed() ^ 0x75a6);
				int[] unknownChars = new int["".length()];
				CharCursor unknownCursor = new CharCursor("");
				int unknownLength = 0;
				while (unknownCursor.hasNext()) {
					int ch = unknownCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					unknownChars[unknownLength] = codec.decode(codec.encode(ch)
							- (unknownSeed + unknownLength) + unknownMask);
					unknownLength++;
				}
				// Only a balance different from this runtime-built value is formatted; an equal
				// one falls through to the no-money text below.
				if (!balance.equals(new String(unknownChars, 0, unknownLength))) {
					// Utils.formatGroupedNumber receives the raw string, so its grouping rules
					// apply to whatever text was passed in.
					StringBuilder builder = new StringBuilder().append(Utils.formatGroupedNumber(balance));
					short wonClassSeed = (short) (SeedState.getSeed() ^ 0x77f1);
					short wonClassMask = (short) (SeedState.getSeed() ^ 0x7b3f);
					int[] wonClassChars = new int["".length()];
					CharCursor wonClassCursor = new CharCursor("");
					int wonClassLength = 0;
					while (wonClassCursor.hasNext()) {
						int ch = wonClassCursor.nextChar();
						CharCodec codec = CharCodec.forIndex(ch);
						wonClassChars[wonClassLength] = codec.decode(codec.encode(ch)
								- (KeyTable.table[wonClassLength % KeyTable.table.length]
										^ wonClassLength * wonClassMask + wonClassSeed));
						wonClassLength++;
					}
					// Class name, method name and parameter list are resolved at runtime; the
					// method takes one int and is invoked on mContext with the
					// payment_won_unformated resource id. Its result is cast to String before
					// being appended.
					Class<?> wonClass = Class.forName(new String(wonClassChars, 0, wonClassLength));
					Class<?>[] wonParameterTypes = { int.class };
					Object[] wonArguments = { R.string.payment_won_unformated };
					short wonMethodSeed = (short) (SeedGenerator.getSeed() ^ 0xffffb9f4);
					short wonMethodMask = (short) (SeedGenerator.getSeed() ^ 0xffffdf51);
					int[] wonMethodChars = new int["".length()];
					CharCursor wonMethodCursor = new CharCursor("");
					int wonMethodLength = 0;
					while (wonMethodCursor.hasNext()) {
						int ch = wonMethodCursor.nextChar();
						CharCodec codec = CharCodec.forIndex(ch);
						wonMethodChars[wonMethodLength] = codec.decode(codec.encode(ch)
								- (wonMethodLength * wonMethodMask ^ wonMethodSeed));
						wonMethodLength++;
					}
					Method wonMethod = wonClass.getMethod(new String(wonMethodChars, 0, wonMethodLength),
							wonParameterTypes);
					Object wonText;
					try {
						wonMethod.setAccessible(true);
						wonText = wonMethod.invoke(mContext, wonArguments);
					} catch (InvocationTargetException e) {
						// Unwrapping InvocationTargetException lets callers see the exception the
						// reflected method itself raised, not the reflection wrapper.
						throw e.getCause();
					}
					mTvBalance.setText(builder.append((String) wonText).toString());
					// Returning here skips the no-money branch; without it, the formatted balance
					// would be overwritten at once.
					return;
				}
			}

			short emptyClassSeed = (short) (MersenneRandom.nextInt() ^ 0xffff9592);
			int[] emptyClassChars = new int["".length()];
			CharCursor emptyClassCursor = new CharCursor("");
			int emptyClassLength = 0;
			while (emptyClassCursor.hasNext()) {
				int ch = emptyClassCursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				emptyClassChars[emptyClassLength] = codec.decode(emptyClassSeed + emptyClassLength
						+ codec.encode(ch));
				emptyClassLength++;
			}
			// Same reflective pattern as above, this time passing the wallet_barcode_have_no_money
			// resource id; the result fully replaces the balance text.
			Class<?> emptyClass = Class.forName(new String(emptyClassChars, 0, emptyClassLength));
			Class<?>[] emptyParameterTypes = { int.class };
			Object[] emptyArguments = { R.string.wallet_barcode_have_no_money };
			short emptyMethodSeed = (short) (RandomSource.nextInt() ^ 0x7155);
			short emptyMethodMask = (short) (RandomSource.nextInt() ^ 0x36f6);
			int[] emptyMethodChars = new int["".length()];
			CharCursor emptyMethodCursor = new CharCursor("");
			int emptyMethodLength = 0;
			while (emptyMethodCursor.hasNext()) {
				int ch = emptyMethodCursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				emptyMethodChars[emptyMethodLength] = codec.decode(emptyMethodSeed + emptyMethodLength
						+ codec.encode(ch) - emptyMethodMask);
				emptyMethodLength++;
			}
			Method emptyMethod = emptyClass.getMethod(new String(emptyMethodChars, 0, emptyMethodLength),
					emptyParameterTypes);
			Object emptyText;
			try {
				emptyMethod.setAccessible(true);
				emptyText = emptyMethod.invoke(mContext, emptyArguments);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			mTvBalance.setText((String) emptyText);
		} catch (Throwable t) {
			// Rethrows the original throwable unchecked, so setBalance needs no throws clause and
			// callers get the real failure, not a wrapper.
			throw sneakyThrow(t);
		}
	}

	/**
	 * The expiry text is always replaced. When fourNumsDC is non-empty, a runtime-built prefix,
	 * the digits and a runtime-built suffix are appended to the card name text rather than
	 * replacing it, so each such call adds another copy.
	 */
	public void setExpireDate(String value, String fourNumsDC) {
		tvExpireDate.setText(value);
		if (!TextUtils.isEmpty(fourNumsDC)) {
			short prefixSeed = (short) (MersenneRandom.nextInt() ^ 0xffffe19c);
			int[] prefixChars = new int["".length()];
			CharCursor prefixCursor = new CharCursor("");
			int prefixLength = 0;
			while (prefixCursor.hasNext()) {
				int ch = prefixCursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				prefixChars[prefixLength] = codec.decode(codec.encode(ch)
						- (prefixSeed + prefixSeed + prefixLength));
				prefixLength++;
			}
			StringBuilder builder = new StringBuilder(new String(prefixChars, 0, prefixLength))
					.append(fourNumsDC);
			short suffixSeed = (short) (RandomSource.nextInt() ^ 0x48a1);
			short suffixMask = (short) (RandomSource.nextInt() ^ 0x62a9);
			int[] suffixChars = new int["".length()];
			CharCursor suffixCursor = new CharCursor("");
			int suffixLength = 0;
			while (suffixCursor.hasNext()) {
				int ch = suffixCursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				suffixChars[suffixLength] = codec.decode(suffixSeed + suffixLength
						+ codec.encode(ch) + suffixMask);
				suffixLength++;
			}
			mCardNameTxt.append(builder.append(new String(suffixChars, 0, suffixLength)).toString());
		}
	}

	public CardModel getCardModel() {
		return mCardModel;
	}

	public void setCardModel(CardModel cardModel) {
		mCardModel = cardModel;
	}

	/**
	 * Ends the barcode after a completed payment. The order is: zero the countdown text, stop the
	 * timer so no later tick rewrites it, raise the cover with the payment-complete message,
	 * cancel any barcode request still pending in the fragment, and stop the line animation.
	 */
	public void stopBarcode() {
		setRemainTime(0L);

		mTimer.stopTimer();

		// isTimeout is false and isPaymentComplete is true, so showCoverLayout shows the
		// completion text, not the timeout text.
		showCoverLayout(false, true);

		mFragment.cancelBarcodeRequest();
		mBarcodePlayingView.stopPlaying();
	}

	/**
	 * Installs a new barcode: logs two runtime-built debug lines, and then, for a non-empty value,
	 * renders it, removes the cover, restarts the 120-second countdown, fades out the loading
	 * layer and starts the line animation.
	 */
	public void setBarcode(final String value) {
		short headerSeed = (short) (RandomSource.nextInt() ^ 0x48c8);
		int[] headerChars = new int["".length()];
		CharCursor headerCursor = new CharCursor("");
		int headerLength = 0;
		while (headerCursor.hasNext()) {
			int ch = headerCursor.nextChar();
			CharCodec codec = CharCodec.forIndex(ch);
			headerChars[headerLength] = codec.decode(codec.encode(ch) - (headerSeed ^ headerLength));
			headerLength++;
		}
		Logger.logDebug(new String(headerChars, 0, headerLength));
		short labelSeed = (short) (SeedSource.getSeed() ^ 0xffff8078);
		int[] labelChars = new int["".length()];
		CharCursor labelCursor = new CharCursor("");
		int labelLength = 0;
		while (labelCursor.hasNext()) {
			int ch = labelCursor.nextChar();
			CharCodec codec = CharCodec.forIndex(ch);
			labelChars[labelLength] = codec.decode((KeyTable.table[labelLength % KeyTable.table.length]
					^ labelSeed + labelSeed + labelLength) + codec.encode(ch));
			labelLength++;
		}
		// The barcode itself is a payment credential and is not logged.
		Logger.logDebug(new String(labelChars, 0, labelLength));

		// An empty value returns after the logging and changes nothing, so the previous barcode,
		// bitmap and timer state stay as they were.
		if (TextUtils.isEmpty(value))
			return;

		mBarcode = value;

		// The bitmap is sized to mBarcodeView's current width and height, so its resolution
		// depends on the view's laid-out size at this moment.
		mBarcodeBitmap = Utils.createBarcodeBitmap(value, mBarcodeView.getWidth(),
				mBarcodeView.getHeight());

		mCoveredLayout.setVisibility(View.GONE);

		mBarcodeView.setImageBitmap(mBarcodeBitmap);

		// Restarting before setLoading(false) matters: setLoading(false) only fades the loading
		// layer, while setLoading(true) would call hideLoading and stop this timer again.
		restartTimer(120000L);

		setLoading(false);

		mBarcodePlayingView.startPlaying();
	}

	public void setCardName(final String name) {
		mCardNameTxt.setText(name);
	}

	public void setCardFirmImage(final String firmCD) {
		mIvCardFirm.setImageResource(CardImageHelper.getLogo3Res(firmCD));
	}

	/**
	 * Chooses the card picture. An empty path, a missing file or a file under 1000 bytes all fall
	 * back to CardImageHelper's default image for firmCD; only a larger existing file is shown
	 * through its URI. Failures, including reflective ones, are rethrown unchecked.
	 */
	public void setCardImage(final String imagePath, final String firmCD) {
		try {
			short pathSeed = (short) (SeedRegistry.getSeed() ^ 0xffffe5b8);
			int[] pathChars = new int["".length()];
			CharCursor pathCursor = new CharCursor("");
			int pathLength = 0;
			while (pathCursor.hasNext()) {
				int ch = pathCursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				pathChars[pathLength] = codec.decode(codec.encode(ch)
						- (pathSeed + pathSeed + pathSeed + pathLength));
				pathLength++;
			}
			// Logs a runtime-built label followed by the path, and then the firm code, before any
			// branching, so every call produces both debug lines.
			Logger.logDebug(new StringBuilder(new String(pathChars, 0, pathLength)).append(imagePath)
					.toString());
			short firmSeed = (short) (SeedRegistry.getSeed() ^ 0xffff9dae);
			int[] firmChars = new int["".length()];
			CharCursor firmCursor = new CharCursor("");
			int firmLength = 0;
			while (firmCursor.hasNext()) {
				int ch = firmCursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				firmChars[firmLength] = codec.decode(firmSeed + firmSeed + firmLength + codec.encode(ch));
				firmLength++;
			}
			Logger.logDebug(new StringBuilder(new String(firmChars, 0, firmLength)).append(firmCD)
					.toString());

			if (TextUtils.isEmpty(imagePath)) {
				mCardImg.setImageResource(CardImageHelper.getCardImageRes(firmCD));
				return;
			}

			// Utils.fileExists decides the branch; when it reports false, the default image is
			// used and no reflective call is made.
			if (Utils.fileExists(mContext, imagePath)) {
				short classSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffcdcb);
				short classMask = (short) (SeededRandom.getRandomInt() ^ 0xffffabe6);
				int[] classChars = new int["".length()];
				CharCursor classCursor = new CharCursor("");
				int classLength = 0;
				while (classCursor.hasNext()) {
					int ch = classCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					classChars[classLength] = codec.decode((classLength * classMask ^ classSeed)
							+ codec.encode(ch));
					classLength++;
				}
				// A one-parameter method resolved at runtime is invoked on mContext with
				// imagePath; its result must be a File, or the cast below throws
				// ClassCastException, which is then rethrown.
				Class<?> contextClass = Class.forName(new String(classChars, 0, classLength));
				Class<?>[] parameterTypes = new Class<?>[1];
				short paramSeed = (short) (SeedSource.getSeed() ^ 0xffff95c5);
				int[] paramChars = new int["".length()];
				CharCursor paramCursor = new CharCursor("");
				int paramLength = 0;
				while (paramCursor.hasNext()) {
					int ch = paramCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					paramChars[paramLength] = codec.decode(paramSeed + paramSeed + paramSeed
							+ paramLength + codec.encode(ch));
					paramLength++;
				}
				parameterTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
				Object[] arguments = { imagePath };
				short methodSeed = (short) (SeedGenerator.getSeed() ^ 0xffffb9e9);
				short methodMask = (short) (SeedGenerator.getSeed() ^ 0xffff8d41);
				int[] methodChars = new int["".length()];
				CharCursor methodCursor = new CharCursor("");
				int methodLength = 0;
				while (methodCursor.hasNext()) {
					int ch = methodCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					methodChars[methodLength] = codec.decode((KeyTable.table[methodLength
							% KeyTable.table.length] ^ methodSeed + methodSeed + methodLength * methodMask)
							+ codec.encode(ch));
					methodLength++;
				}
				Method method = contextClass.getMethod(new String(methodChars, 0, methodLength),
						parameterTypes);
				Object result;
				try {
					method.setAccessible(true);
					result = method.invoke(mContext, arguments);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				File mFile = (File) result;
				Uri uri = Uri.fromFile(mFile);

				// Threshold example: an 800-byte file gets the default firm image, while a
				// 50000-byte file is shown through Uri.fromFile.
				if (mFile.length() < 1000L) {
					mCardImg.setImageResource(CardImageHelper.getCardImageRes(firmCD));
				} else {
					mCardImg.setImageURI(uri);
				}
			} else {
				mCardImg.setImageResource(CardImageHelper.getCardImageRes(firmCD));
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Loads the card signature image. It logs the value, looks up stored content for it through
	 * DBManager, turns that content into bytes with a static method resolved by reflection, and
	 * decodes the bytes into a Bitmap for mIvCardSign.
	 */
	public void setCardSignImage(final String value) {
		try {
			short labelSeed = (short) (SeedRegistry.getSeed() ^ 0xfffff35a);
			int[] labelChars = new int["".length()];
			CharCursor labelCursor = new CharCursor("");
			int labelLength = 0;
			while (labelCursor.hasNext()) {
				int ch = labelCursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				labelChars[labelLength] = codec.decode(codec.encode(ch)
						- (KeyTable.table[labelLength % KeyTable.table.length] ^ labelSeed + labelLength));
				labelLength++;
			}
			Logger.logDebug(new StringBuilder(new String(labelChars, 0, labelLength)).append(value)
					.toString());

			// Returns early when the layout has no sign view or the value is empty, so no database
			// query or reflective call happens then.
			if (mIvCardSign == null || TextUtils.isEmpty(value))
				return;

			DBManager dbManager = AppManager.getDBManager();
			short columnSeed = (short) (RandomSource.nextInt() ^ 0x4163);
			int[] columnChars = new int["".length()];
			CharCursor columnCursor = new CharCursor("");
			int columnLength = 0;
			while (columnCursor.hasNext()) {
				int ch = columnCursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				columnChars[columnLength] = codec.decode((columnSeed ^ columnLength) + codec.encode(ch));
				columnLength++;
			}
			String contentColumn = new String(columnChars, 0, columnLength);
			short tableSeed = (short) (SeedSource.getSeed() ^ 0xffff9e1a);
			short tableMask = (short) (SeedSource.getSeed() ^ 0xffff99c6);
			int[] tableChars = new int["".length()];
			CharCursor tableCursor = new CharCursor("");
			int tableLength = 0;
			while (tableCursor.hasNext()) {
				int ch = tableCursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				tableChars[tableLength] = codec.decode(codec.encode(ch) - (tableSeed + tableLength)
						- tableMask);
				tableLength++;
			}
			// The table name and column name are built at runtime; value is the lookup argument,
			// and the last argument is passed as true.
			String contentData = dbManager.queryColumnValue(new String(tableChars, 0, tableLength),
					value, contentColumn, true);
			short classSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffc3f6);
			int[] classChars = new int["".length()];
			CharCursor classCursor = new CharCursor("");
			int classLength = 0;
			while (classCursor.hasNext()) {
				int ch = classCursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				classChars[classLength] = codec.decode(codec.encode(ch) - (classSeed + classLength));
				classLength++;
			}
			Class<?> decoderClass = Class.forName(new String(classChars, 0, classLength));
			Class<?>[] parameterTypes = new Class<?>[2];
			short paramSeed = (short) (MersenneRandom.nextInt() ^ 0xffff8980);
			short paramMask = (short) (MersenneRandom.nextInt() ^ 0xffff9437);
			int[] paramChars = new int["".length()];
			CharCursor paramCursor = new CharCursor("");
			int paramLength = 0;
			while (paramCursor.hasNext()) {
				int ch = paramCursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				paramChars[paramLength] = codec.decode(codec.encode(ch) - (paramSeed + paramLength)
						+ paramMask);
				paramLength++;
			}
			parameterTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
			parameterTypes[1] = int.class;
			Object[] arguments = new Object[] { contentData, 0 };
			short methodSeed = (short) (SeedRegistry.getSeed() ^ 0xffffd6f5);
			short methodMask = (short) (SeedRegistry.getSeed() ^ 0xffff9078);
			int[] methodChars = new int["".length()];
			CharCursor methodCursor = new CharCursor("");
			int methodLength = 0;
			while (methodCursor.hasNext()) {
				int ch = methodCursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				methodChars[methodLength] = codec.decode(codec.encode(ch)
						- (KeyTable.table[methodLength % KeyTable.table.length]
								^ methodLength * methodMask + methodSeed));
				methodLength++;
			}
			// getDeclaredMethod together with setAccessible allows a non-public method to be found
			// and called; invoking with null as the target means it must be static, or invoke
			// throws.
			Method m = decoderClass.getDeclaredMethod(new String(methodChars, 0, methodLength),
					parameterTypes);
			Object result;
			try {
				m.setAccessible(true);
				// Arguments are the stored content and the int 0, matching the two parameter types
				// assembled just above.
				result = m.invoke(null, arguments);
			} catch (InvocationTargetException ite) {
				throw ite.getCause();
			}
			byte[] bytes = (byte[]) result;
			// BitmapFactory returns null for bytes it cannot decode, and setImageBitmap(null) then
			// leaves the sign view empty.
			Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			mIvCardSign.setImageBitmap(bmp);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public void setCardNum04(String cardNO) {
		mCardNum04.setText(cardNO);
	}

	public void setCardNum01(String cardNO) {
		mCardNum01.setText(cardNO);
	}

	/**
	 * Overrides the badge visibility that initViews chose from preferences.
	 */
	public void setEmpVisible(boolean isOwn) {
		if (isOwn) {
			ivEmp.setVisibility(View.VISIBLE);
		} else {
			ivEmp.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the item to its waiting state. setLoading(true) also calls hideLoading, which
	 * recycles the bitmap and stops the progress view, the line animation and the timer. The
	 * countdown text is set to the full 120 seconds, the cover and refresh button are hidden, and
	 * the timer text is made opaque again where alpha is supported.
	 */
	public void resetBarcodeView() {
		setLoading(true);

		mBarcodePlayingView.stopPlaying();

		setRemainTime(120000L);

		mCoveredLayout.setVisibility(View.GONE);
		mRefreshButton.setVisibility(View.GONE);

		if (Utils.isAlphaSupported()) {
			mTimerTxt.setAlpha(1.0F);
		}
	}

	/**
	 * Both branches end with the loading layout gone. true does it at once and also calls
	 * hideLoading, so the bitmap, progress view, line animation and timer are all stopped. false
	 * fades the layout out over ANIMATION_DURAITION and only stops the progress view when the fade
	 * ends.
	 */
	public void setLoading(final boolean visible) {
		if (visible) {
			if (Utils.isAlphaSupported()) {
				mLoadingLayout.setAlpha(0.0F);
			}

			mLoadingLayout.setVisibility(View.GONE);

			hideLoading();
		} else {
			ViewPropertyAnimator
					.animate(mLoadingLayout)
					.setDuration(ANIMATION_DURAITION)
					.alpha(0.0F)
					.setListener(
							new Animator.AnimatorListener() {
								// The cancel, repeat and start callbacks only write a
								// runtime-built debug line; onAnimationEnd is the only callback
								// that changes view state.
								@Override
								public void onAnimationCancel(Animator animator) {
									short seed = (short) (SeedProvider.getSeed() ^ 0x31d);
									int[] chars = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										chars[length] = codec.decode(codec.encode(ch) - (seed ^ length));
										length++;
									}
									Logger.logDebug(new String(chars, 0, length));
								}

								@Override
								public void onAnimationEnd(Animator animator) {
									// Setting GONE after the fade removes the transparent layer
									// from layout so it no longer covers the barcode.
									mLoadingLayout.setVisibility(View.GONE);
									mProgressView.stopAnimation();
								}

								@Override
								public void onAnimationRepeat(Animator animator) {
									short seed = (short) (SeedSource.getSeed() ^ 0xffffe874);
									int[] chars = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										chars[length] = codec.decode((KeyTable.table[length
												% KeyTable.table.length] ^ seed + seed + length)
												+ codec.encode(ch));
										length++;
									}
									Logger.logDebug(new String(chars, 0, length));
								}

								@Override
								public void onAnimationStart(Animator animator) {
									short seed = (short) (SeededRandom.getRandomInt() ^ 0xffff832c);
									int[] chars = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										chars[length] = codec.decode(codec.encode(ch) - (seed + seed + length));
										length++;
									}
									Logger.logDebug(new String(chars, 0, length));
								}
							});
		}
	}

	/**
	 * Timeout presentation: frees the barcode bitmap, resets the cover to invisible and collapsed
	 * from the bottom edge, fades the timer text out, and fades the refresh button in from alpha
	 * 0.
	 */
	public void showRefreshButton() {
		recycleBarcodeBitmap();

		if (Utils.isAlphaSupported()) {
			mCoveredLayout.setAlpha(0.0F);
		}
		// Pivot at the bottom edge makes the scale animation grow upward from the bottom of the
		// cover.
		mCoveredLayout.setScaleY(0.0F);

		mCoveredLayout.setPivotY(mCoveredLayout.getHeight());

		ViewPropertyAnimator.animate(mCoveredLayout)
				.setDuration(ANIMATION_DURAITION).alpha(1.0F).scaleX(1.0F)
				.setListener(null);
		ViewPropertyAnimator.animate(mTimerTxt).setDuration(ANIMATION_DURAITION)
				.alpha(0.0F);

		mRefreshButton.setAlpha(0.0F);
		// The button must be visible before its fade-in starts, or the alpha animation would run
		// on a hidden view.
		mRefreshButton.setVisibility(View.VISIBLE);

		ViewPropertyAnimator
				.animate(mRefreshButton)
				.setDuration(ANIMATION_DURAITION)
				.alpha(1.0F)
				.setListener(
						new Animator.AnimatorListener() {
							// As with the other listeners here, only onAnimationEnd changes state;
							// the remaining callbacks log a runtime-built line.
							@Override
							public void onAnimationCancel(Animator animator) {
								short seed = (short) (MersenneRandom.nextInt() ^ 0xffffec60);
								short mask = (short) (MersenneRandom.nextInt() ^ 0xffffa16f);
								int[] chars = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int length = 0;
								while (cursor.hasNext()) {
									int ch = cursor.nextChar();
									CharCodec codec = CharCodec.forIndex(ch);
									chars[length] = codec.decode((length * mask ^ seed) + codec.encode(ch));
									length++;
								}
								Logger.logDebug(new String(chars, 0, length));
							}

							@Override
							public void onAnimationEnd(Animator animator) {
								// The fragment's isTimeout flag and the button's enabled state are
								// set only after the fade finishes, so a refresh tap during the
								// fade does not go through this path.
								mFragment.isTimeout = true;
								mRefreshButton.setEnabled(true);
							}

							@Override
							public void onAnimationRepeat(Animator animator) {
								short seed = (short) (RandomSource.nextInt() ^ 0x2b67);
								int[] chars = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int length = 0;
								while (cursor.hasNext()) {
									int ch = cursor.nextChar();
									CharCodec codec = CharCodec.forIndex(ch);
									chars[length] = codec.decode(seed + seed + seed + length + codec.encode(ch));
									length++;
								}
								Logger.logDebug(new String(chars, 0, length));
							}

							@Override
							public void onAnimationStart(Animator animator) {
								short seed = (short) (SeedGenerator.getSeed() ^ 0xffff97d3);
								short mask = (short) (SeedGenerator.getSeed() ^ 0xffffc651);
								int[] chars = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int length = 0;
								while (cursor.hasNext()) {
									int ch = cursor.nextChar();
									CharCodec codec = CharCodec.forIndex(ch);
									chars[length] = codec.decode((KeyTable.table[length
											% KeyTable.table.length] ^ seed + seed + length * mask)
											+ codec.encode(ch));
									length++;
								}
								Logger.logDebug(new String(chars, 0, length));
							}
						});
	}

	/**
	 * Starts a barcode refresh visually. The card image is shown and plays card_image_up. When
	 * that ends, card_image_down is scheduled 500 ms later, and its end hides the image again. At
	 * the same time the old bitmap is recycled, the countdown text reset to 120 seconds, any cover
	 * collapsed, and the loading layer shown with its progress animation. The loading layer stays
	 * until setBarcode calls setLoading(false).
	 */
	public void animateCardFlip() {
		Animation.AnimationListener listener = new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(final Animation animation) {
			}

			@Override
			public void onAnimationEnd(final Animation animation) {
				// Hiding the image after the down animation returns the card image to the hidden
				// state that the flip began by lifting.
				mCardImg.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(final Animation animation) {
			}
		};

		final Animation aniDown = AnimationUtils.loadAnimation(mContext, R.anim.card_image_down);
		aniDown.setAnimationListener(listener);

		Animation.AnimationListener upListener = new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(final Animation animation) {
			}

			@Override
			public void onAnimationEnd(final Animation animation) {
				try {
					// A Handler created with no arguments binds to the looper of the current
					// thread; animation callbacks run on the UI thread, so the delayed Runnable
					// runs there too.
					Handler handler = new Handler();

					Runnable startDown = new Runnable() {
						@Override
						public void run() {
							mCardImg.startAnimation(aniDown);
						}
					};
					// Schedules the down animation through a reflected Handler call.
					short classSeed = (short) (MersenneRandom.nextInt() ^ 0xffffd27c);
					short classMask = (short) (MersenneRandom.nextInt() ^ 0xffffb489);
					int[] classChars = new int["".length()];
					CharCursor classCursor = new CharCursor("");
					int classLength = 0;
					while (classCursor.hasNext()) {
						int ch = classCursor.nextChar();
						CharCodec codec = CharCodec.forIndex(ch);
						classChars[classLength] = codec.decode(classSeed + classLength
								+ codec.encode(ch) + classMask);
						classLength++;
					}
					// The Handler class, the Runnable-typed parameter and the method name are all
					// resolved at runtime; the call receives startDown and a 500 ms delay.
					Class<?> handlerClass = Class.forName(new String(classChars, 0, classLength));
					Class<?>[] parameterTypes = new Class<?>[2];
					short paramSeed = (short) (SeedProvider.getSeed() ^ 0x267f);
					int[] paramChars = new int["".length()];
					CharCursor paramCursor = new CharCursor("");
					int paramLength = 0;
					while (paramCursor.hasNext()) {
						int ch = paramCursor.nextChar();
						CharCodec codec = CharCodec.forIndex(ch);
						paramChars[paramLength] = codec.decode(codec.encode(ch)
								- (paramSeed + paramSeed + paramSeed + paramLength));
						paramLength++;
					}
					parameterTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
					parameterTypes[1] = long.class;
					Object[] arguments = { startDown, 500L };
					short methodSeed = (short) (SeedRegistry.getSeed() ^ 0xffffc144);
					int[] methodChars = new int["".length()];
					CharCursor methodCursor = new CharCursor("");
					int methodLength = 0;
					while (methodCursor.hasNext()) {
						int ch = methodCursor.nextChar();
						CharCodec codec = CharCodec.forIndex(ch);
						methodChars[methodLength] = codec.decode(methodSeed + methodSeed + methodLength
								+ codec.encode(ch));
						methodLength++;
					}
					Method method = handlerClass.getMethod(new String(methodChars, 0, methodLength),
							parameterTypes);
					try {
						method.setAccessible(true);
						method.invoke(handler, arguments);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				} catch (Throwable t) {
					// Any failure in the reflective scheduling escapes the animation callback
					// unchecked through sneakyThrow, not silently.
					throw sneakyThrow(t);
				}
			}

			@Override
			public void onAnimationRepeat(final Animation animation) {
			}
		};

		mCardImg.setVisibility(View.VISIBLE);

		Animation up = AnimationUtils.loadAnimation(mContext, R.anim.card_image_up);
		up.setAnimationListener(upListener);

		mCardImg.startAnimation(up);

		recycleBarcodeBitmap();

		setRemainTime(120000L);

		// The cover is set GONE immediately and also animated to alpha 0 and scaleY 0, so the next
		// showCoverLayout call starts from a collapsed, transparent state.
		if (mCoveredLayout.getVisibility() != View.GONE) {
			mCoveredLayout.setPivotY(mCoveredLayout.getHeight());
			mCoveredLayout.setVisibility(View.GONE);

			ViewPropertyAnimator
					.animate(mCoveredLayout)
					.setDuration(ANIMATION_DURAITION)
					.alpha(0.0F)
					.scaleY(0.0F)
					.setListener(
							new Animator.AnimatorListener() {
								@Override
								public void onAnimationCancel(Animator animator) {
									short seed = (short) (MersenneRandom.nextInt() ^ 0xffff89e5);
									short mask = (short) (MersenneRandom.nextInt() ^ 0xffffdbc2);
									int[] chars = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										chars[length] = codec.decode(codec.encode(ch) - (length * mask ^ seed));
										length++;
									}
									Logger.logDebug(new String(chars, 0, length));
								}

								@Override
								public void onAnimationEnd(Animator animator) {
									if (Utils.isAlphaSupported()) {
										mCoveredLayout.setAlpha(0.0F);
									}
									mCoveredLayout.setVisibility(View.GONE);
								}

								@Override
								public void onAnimationRepeat(Animator animator) {
									short seed = (short) (SeedState.getSeed() ^ 0x4fce);
									int[] chars = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										chars[length] = codec.decode(seed + length + codec.encode(ch));
										length++;
									}
									Logger.logDebug(new String(chars, 0, length));
								}

								@Override
								public void onAnimationStart(Animator animator) {
									short seed = (short) (MersenneRandom.nextInt() ^ 0xffffac2c);
									short mask = (short) (MersenneRandom.nextInt() ^ 0xffffa31f);
									int[] chars = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										chars[length] = codec.decode(seed + length + codec.encode(ch) - mask);
										length++;
									}
									Logger.logDebug(new String(chars, 0, length));
								}
							});
		}

		if (Utils.isAlphaSupported()) {
			mLoadingLayout.setAlpha(1.0F);
		}

		// The loading layer appears at full alpha at once, with no fade; setLoading(false) later
		// fades it away.
		mLoadingLayout.setVisibility(View.VISIBLE);

		mProgressView.startAnimation();
	}

	/**
	 * Raises the cover over the barcode. The cover and refresh button are made visible at alpha 0,
	 * the cover is collapsed to scaleY 0 around its bottom edge, and then both animate in while
	 * the timer text fades out. isTimeout takes precedence over isPaymentComplete; if both are
	 * false, the two message views keep whatever visibility they had.
	 */
	private void showCoverLayout(final boolean isTimeout, final boolean isPaymentComplete) {
		if (Utils.isAlphaSupported()) {
			mCoveredLayout.setAlpha(0.0F);
		}

		mCoveredLayout.setVisibility(View.VISIBLE);

		if (Utils.isAlphaSupported()) {
			mRefreshButton.setAlpha(0.0F);
		}

		mRefreshButton.setVisibility(View.VISIBLE);

		// The pivot uses the current height, so the cover must already be laid out for the growth
		// to start at its bottom edge.
		mCoveredLayout.setPivotY(mCoveredLayout.getHeight());

		mCoveredLayout.setScaleY(0.0f);

		if (isTimeout) {
			mTvBarcodeTimeout.setVisibility(View.VISIBLE);
			mTvComplatePayment.setVisibility(View.GONE);
		} else if (isPaymentComplete) {
			mTvBarcodeTimeout.setVisibility(View.GONE);
			mTvComplatePayment.setVisibility(View.VISIBLE);
		}

		// Only the cover animation sets ANIMATION_DURAITION here; the refresh and timer animations
		// use whatever duration their animators already have.
		ViewPropertyAnimator.animate(mCoveredLayout).setDuration(ANIMATION_DURAITION)
				.alpha(1.0F).scaleY(1.0f).setListener(null);
		ViewPropertyAnimator.animate(mRefreshButton).alpha(1.0F)
				.setListener(null);
		ViewPropertyAnimator.animate(mTimerTxt).alpha(0.0F)
				.setListener(null);
	}

	/**
	 * When a refresh button is on screen, the timer text fades back in and the button fades out,
	 * becoming GONE once the fade ends. In every case the text is then set to the given time and
	 * the countdown starts from it.
	 */
	private void restartTimer(final long time) {
		if (mRefreshButton.getVisibility() == View.VISIBLE) {
			ViewPropertyAnimator.animate(mTimerTxt).setDuration(ANIMATION_DURAITION)
					.alpha(1.0F).setListener(null);
			ViewPropertyAnimator.animate(mRefreshButton).alpha(0.0F)
					.setListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationCancel(Animator animator) {
							short seed = (short) (MersenneRandom.nextInt() ^ 0xffff9e50);
							short mask = (short) (MersenneRandom.nextInt() ^ 0xffff98d2);
							int[] chars = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int length = 0;
							while (cursor.hasNext()) {
								int ch = cursor.nextChar();
								CharCodec codec = CharCodec.forIndex(ch);
								chars[length] = codec.decode(seed + length + codec.encode(ch) + mask);
								length++;
							}
							Logger.logDebug(new String(chars, 0, length));
						}

						@Override
						public void onAnimationEnd(Animator animator) {
							mRefreshButton.setVisibility(View.GONE);
						}

						@Override
						public void onAnimationRepeat(Animator animator) {
							short seed = (short) (SeedSource.getSeed() ^ 0xfffff336);
							int[] chars = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int length = 0;
							while (cursor.hasNext()) {
								int ch = cursor.nextChar();
								CharCodec codec = CharCodec.forIndex(ch);
								chars[length] = codec.decode(codec.encode(ch) - (seed + seed + seed + length));
								length++;
							}
							Logger.logDebug(new String(chars, 0, length));
						}

						@Override
						public void onAnimationStart(Animator animator) {
							short seed = (short) (SeedState.getSeed() ^ 0x1e95);
							int[] chars = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int length = 0;
							while (cursor.hasNext()) {
								int ch = cursor.nextChar();
								CharCodec codec = CharCodec.forIndex(ch);
								chars[length] = codec.decode(seed + seed + length + codec.encode(ch));
								length++;
							}
							Logger.logDebug(new String(chars, 0, length));
						}
					});
		}
		// The text is set before startTimer, so the full duration shows right away rather than
		// after the first one-second tick.
		setRemainTime(time);
		mTimer.startTimer(time);
	}

	/**
	 * Stops everything tied to a live barcode: bitmap, progress animation, line animation and
	 * countdown. The loading layout's own visibility is left as it is.
	 */
	public void hideLoading() {
		recycleBarcodeBitmap();

		mProgressView.stopAnimation();

		mBarcodePlayingView.stopPlaying();

		mTimer.stopTimer();
	}

	/**
	 * The image view is cleared before recycle so it never draws a recycled bitmap; nulling the
	 * field makes a second call do nothing.
	 */
	private void recycleBarcodeBitmap() {
		if (mBarcodeBitmap != null) {
			mBarcodeView.setImageBitmap(null);
			mBarcodeBitmap.recycle();
			mBarcodeBitmap = null;
		}
	}

	/**
	 * Handles taps by view id. Both branches read mCardModel, so setCardModel must be called
	 * before the user can tap, or a NullPointerException follows.
	 */
	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.ib_refresh:
			// The flip comes first so the loading layer is already showing when the fragment
			// starts the barcode request; the request always passes the CREDIT_CARD type, whatever
			// mType is.
			animateCardFlip();
			mFragment.requestBarcodeNumber(OnPanelListener.PaymentType.CREDIT_CARD,
					mCardModel.getCardSeq(), mCardModel.getAnylinkCardCd());
			break;

		case R.id.iv_barcode_image:
			switch (this.mType) {
			case CREDIT_CARD:
				// Taps are ignored while the loading layer or the cover is visible, so the zoom
				// only opens for a live barcode.
				if (mLoadingLayout.getVisibility() == View.VISIBLE
						|| mCoveredLayout.getVisibility() == View.VISIBLE) {
					return;
				}

				// The zoom view gets the current barcode and mRemainTime so it can continue the
				// same countdown, together with the card sequence, display firm code and the first
				// and last four card digits; no balance is passed for a plain card.
				mFragment.expandBarcodeZoom(OnPanelListener.PaymentType.CREDIT_CARD, mBarcode,
						mRemainTime, null,
						mCardModel.getCardSeq(), mCardModel.getDispFirmCd(),
						mCardModel.getCardPrefixNo4(), mCardModel.getCardSuffixNo4());
				break;

			case COMPLAX_PAY:
				if (mLoadingLayout.getVisibility() == View.VISIBLE
						|| mCoveredLayout.getVisibility() == View.VISIBLE) {
					return;
				}

				// For a complex payment, the balance comes from the fragment's top panel, not from
				// this item's mBalance, and is grouped before it is passed.
				mFragment.expandBarcodeZoom(OnPanelListener.PaymentType.COMPLAX_PAY, mBarcode,
						mRemainTime,
						Utils.formatGroupedNumber(mFragment.getTopPanel().getBalance()),
						mCardModel.getCardSeq(), mCardModel.getDispFirmCd(),
						mCardModel.getCardPrefixNo4(), mCardModel.getCardSuffixNo4());
				break;

			}
			break;
		}
	}

	@Override
	public void onTimerTick(final long millisUntilFinished) {
		// Each one-second tick rewrites the countdown text and mRemainTime, which keeps the value
		// handed to the zoom view current.
		setRemainTime(millisUntilFinished);
	}

	@Override
	public void onTimerFinish() {
		// On expiry, vibrates the device, shows the refresh button, zeroes the countdown, raises
		// the cover with the timeout message, cancels any pending request and stops the line
		// animation.
		Utils.vibrateDevice(mContext);

		showRefreshButton();

		setRemainTime(0L);

		showCoverLayout(true, false);

		mFragment.cancelBarcodeRequest();
		mBarcodePlayingView.stopPlaying();
	}

	/** Rethrows any throwable without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because of type erasure, the cast to T is never checked, so the original throwable
		// leaves unchanged; T is inferred as RuntimeException at the call sites, so callers need
		// no throws clause. The RuntimeException return type lets callers write throw
		// sneakyThrow(t), which tells the compiler the branch ends there.
		throw (T) thrown;
	}
}
