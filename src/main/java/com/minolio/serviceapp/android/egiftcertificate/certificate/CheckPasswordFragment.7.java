package com.minolio.serviceapp.android.egiftcertificate.certificate;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordara.fido.INISafeFido;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import app.integrity.SeededRandom;

public class CheckPasswordFragment extends SSGFragment implements NFilterOnClickListener, View.OnClickListener, ResultCode {

	NFilter mNFilter;
	private RelativeLayout mLayoutPwd;
	private int[] mImgNumber;
	private RelativeLayout mLayoutFingerprint;

	private FirebaseAnalytics mFirebaseAnalytics;

	private INISafeFido iniSafeFido;
	private INISafeFido.OnINISafeFidoListener fidoListener;

	private long mLastClickTime = 0L;

	public void setupNFilter() {

		mNFilter = new NFilter(getActivity());
		mNFilter.setViewTopLayoutable(false);
		mNFilter.setPlainDataEnable(true);
		mNFilter.setOnClickListener(this);
		mNFilter.setParentViewClickable(true);

		mNFilter.setMaxLength(6);

		mNFilter.registerReceiver();
	}

	FragmentCallback mFragmentCallback;

	@Override
	protected void finish() {
		if (mFragmentCallback != null) {
			mFragmentCallback.onFinish();
		}
	}

	public void setFragmentCallback(FragmentCallback callback) {
		mFragmentCallback = callback;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Decodes the obfuscated string literals used below
		short keySeed = (short) (RandomSource.seed() ^ 0x18f8);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int codePoint = keyCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			int decoded = codec.decode(codePoint);
			keyCodes[keyLength] = codec.encode((KeyTable.keys[keyLength % KeyTable.keys.length] ^ keySeed + keySeed + keyLength) + decoded);
			keyLength++;
		}
		final String fingerprintKey = new String(keyCodes, 0, keyLength);

		short eventSeed = (short) (SeededRandom.seed() ^ 0xffffa35a);
		int[] eventCodes = new int["".length()];
		CharCursor eventCursor = new CharCursor("");
		int eventLength = 0;
		while (eventCursor.hasNext()) {
			int codePoint = eventCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			eventCodes[eventLength] = codec.encode(codec.decode(codePoint) - (eventSeed + eventSeed + eventLength));
			eventLength++;
		}
		final String eventName = new String(eventCodes, 0, eventLength);

		short thirdSeed = (short) (SeedRegistry.seed() ^ 0xffffb0b1);
		short thirdOffset = (short) (SeedRegistry.seed() ^ 0xffffd641);
		int[] thirdCodes = new int["".length()];
		CharCursor thirdCursor = new CharCursor("");
		int thirdLength = 0;
		while (thirdCursor.hasNext()) {
			int codePoint = thirdCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			thirdCodes[thirdLength] = codec.encode(thirdSeed + thirdLength + codec.decode(codePoint) + thirdOffset);
			thirdLength++;
		}
		final String thirdParamKey = new String(thirdCodes, 0, thirdLength);

		short secondSeed = (short) (SeededRandom.seed() ^ 0xffffc4a7);
		int[] secondCodes = new int["".length()];
		CharCursor secondCursor = new CharCursor("");
		int secondLength = 0;
		while (secondCursor.hasNext()) {
			int codePoint = secondCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			secondCodes[secondLength] = codec.encode(codec.decode(codePoint) - (secondSeed + secondSeed + secondSeed + secondLength));
			secondLength++;
		}
		final String secondParamKey = new String(secondCodes, 0, secondLength);

		short firstSeed = (short) (SeededRandom.seed() ^ 0xffffdc0c);
		int[] firstCodes = new int["".length()];
		CharCursor firstCursor = new CharCursor("");
		int firstLength = 0;
		while (firstCursor.hasNext()) {
			int codePoint = firstCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			firstCodes[firstLength] = codec.encode(firstSeed + firstSeed + firstLength + codec.decode(codePoint));
			firstLength++;
		}
		final String firstParamKey = new String(firstCodes, 0, firstLength);

		super.onActivityCreated(savedInstanceState);

		mRequestQueue = AppManager.getRequestQueue();

		TypedArray numbers = getResources().obtainTypedArray(R.array.keypadNumber2);
		mImgNumber = new int[numbers.length()];

		for (int i = 0; numbers.length() > i; i++) {
			mImgNumber[i] = numbers.getResourceId(i, -1);
		}

		numbers.recycle();

		try {
			final FingerprintManager mFingerprintManager = (FingerprintManager) getActivity().getSystemService(fingerprintKey);

			boolean bUseFingerPrint = mPreferences.getBoolean(fingerprintKey, false);
			if (bUseFingerPrint && mFingerprintManager.isHardwareDetected() && mFingerprintManager.hasEnrolledFingerprints()) {
				mLayoutPwd.setVisibility(View.GONE);
				mLayoutFingerprint.setVisibility(View.VISIBLE);

				sendFidoRegistrationOrAuth();

				Bundle bundle = new Bundle();
				bundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_input_fingerprint));
				bundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_input_fingerprint));
				bundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_input_fingerprint));
				mFirebaseAnalytics.logEvent(eventName, bundle);
			} else {
				mLayoutPwd.setVisibility(View.VISIBLE);
				mLayoutFingerprint.setVisibility(View.GONE);

				setupNFilter();
				requestNFilterKeyChange();


				Bundle bundle = new Bundle();
				bundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_input_password));
				bundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_input_password));
				bundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_input_password));
				mFirebaseAnalytics.logEvent(eventName, bundle);
			}
		} catch (Exception e) {
			mLayoutPwd.setVisibility(View.VISIBLE);
			mLayoutFingerprint.setVisibility(View.GONE);

			setupNFilter();
			requestNFilterKeyChange();


			Bundle bundle = new Bundle();
			bundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_input_password));
			bundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_input_password));
			bundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_input_password));
			mFirebaseAnalytics.logEvent(eventName, bundle);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// Decodes the obfuscated string literals used below
		short logSeed = (short) (SeedProvider.seed() ^ 0xffff8087);
		short logStep = (short) (SeedProvider.seed() ^ 0xffffd2b8);
		int[] logCodes = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logLength = 0;
		while (logCursor.hasNext()) {
			int codePoint = logCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			logCodes[logLength] = codec.encode((logLength * logStep ^ logSeed) + codec.decode(codePoint));
			logLength++;
		}
		final String logMessage = new String(logCodes, 0, logLength);

		short keySeed = (short) (SeedProvider.seed() ^ 0xffffe5fb);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int codePoint = keyCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			keyCodes[keyLength] = codec.encode(keySeed + keySeed + keySeed + keyLength + codec.decode(codePoint));
			keyLength++;
		}
		final String fingerprintKey = new String(keyCodes, 0, keyLength);

		switch (id) {

			case R.id.btn_close:
			case R.id.btn_close_fingerprint:
			case R.id.layout_backcolor:
				if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
					return;
				}
				mLastClickTime = SystemClock.elapsedRealtime();

				try {
					final FingerprintManager mFingerprintManager = (FingerprintManager) getActivity().getSystemService(fingerprintKey);

					boolean bUseFingerPrint = mPreferences.getBoolean(fingerprintKey, false);
					if (bUseFingerPrint && mFingerprintManager.isHardwareDetected() && mFingerprintManager.hasEnrolledFingerprints()) {
						Logger.logDebug(logMessage);
						iniSafeFido.cancel();
						fidoListener = null;
					}
				} catch (Exception e) {
				}
				exitWithAnimation();
				break;

			case R.id.info:
				if (mFragmentCallback != null) {
					mFragmentCallback.onNext(50002, null, 0);
				}
				break;

			case R.id.info_fingerprint:
				mLayoutPwd.setVisibility(View.VISIBLE);
				mLayoutFingerprint.setVisibility(View.GONE);

				setupNFilter();
				requestNFilterKeyChange();

				try {
					final FingerprintManager mFingerprintManager = (FingerprintManager) getActivity().getSystemService(fingerprintKey);

					boolean bUseFingerPrint = mPreferences.getBoolean(fingerprintKey, false);
					if (!bUseFingerPrint || !mFingerprintManager.isHardwareDetected() || !mFingerprintManager.hasEnrolledFingerprints()) {
						break;
					}


					Logger.logDebug(logMessage);
					iniSafeFido.cancel();
					fidoListener = null;
				} catch (Exception e) {
				}
				break;
		}
	}

	public void onIdle() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(0));

		Window window = getActivity().getWindow();

		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(Color.TRANSPARENT);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			window.setDecorFitsSystemWindows(false);
			WindowInsetsController windowInsetsController = window.getInsetsController();
			if (windowInsetsController != null) {
				windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
			}
		} else {
			View decorView  = window.getDecorView();
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}

		View layout = inflater.inflate(R.layout.fragment_password, container, false);

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
		mPreferences = AppManager.getPreferece();
		
		initViews(layout);
	
		return layout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
