/*
 * Shows the user's stored code full-screen as a barcode image and a masked number, with the window
 * at full brightness and the screen kept on while it is visible. onCreateView saves the window
 * attributes and the current brightness, derives touch thresholds from the screen height, then
 * builds and animates the views. Dragging on the background moves the content and close panels and
 * fades the background in proportion to the drag; a release far enough away dismisses, a shorter
 * one snaps back. dismiss restores brightness, plays exit animations and, when the background fade
 * ends, asks the host CoinSaveActivity to finish. Preference keys, log prefixes, analytics names
 * and a reflectively called class and method are built at runtime from CharCodec-mapped characters
 * instead of plain literals.
 */
package com.minolio.serviceapp.android.egiftcertificate.mycode;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import app.integrity.Random2;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

/**
 * The background layout is registered as both click and touch listener target, while the close
 * button only gets the click listener.
 */
public class CoinSaveFragment extends SSGFragment implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Duration in milliseconds shared by the background fade in, fade out and the snap-back alpha
	 * animation.
	 */
	private static final int ANIMATE_DURATION = 300;

	private FirebaseAnalytics mFirebaseAnalytics;

	private RelativeLayout mLayoutBackColor;
	private LinearLayout mLlcontent;
	private LinearLayout mLlclose;
	private ImageView mBtnClose;

	/**
	 * Y coordinate captured on ACTION_DOWN; every later MOVE and UP distance is measured from it.
	 */
	private float mLastMotionY = 0;
	/**
	 * mTouchRange is two thirds of the screen height and caps how far a drag still moves the
	 * views; mTouchChange is a third of that and is the release distance that dismisses. All three
	 * are zero until logScreenMetrics runs.
	 */
	private int mTouchRange = 0,
				mTouchChange = 0,
				mScreenHeight = 0;

	/**
	 * Brightness read in onCreateView before this fragment changes it, so
	 * applyScreenBrightness(false) can put it back.
	 */
	private float mPrevBrightness = 0;
	/**
	 * Window attributes object captured in onCreateView and mutated in place by
	 * applyScreenBrightness, which therefore must not run before onCreateView.
	 */
	private android.view.WindowManager.LayoutParams layout;


	/**
	 * Hooks the background up for touch and click, fades it in, starts the entry animations, reads
	 * the stored code and renders it as barcode and masked text. Any Throwable raised inside,
	 * including the reflective lookups, leaves through sneakyThrow unchanged and unchecked.
	 */
	private void initViews(View v) {
		try {
			mLayoutBackColor = (RelativeLayout)v.findViewById(R.id.layout_backcolor);
			mLayoutBackColor.setOnClickListener(this);
			mLayoutBackColor.setOnTouchListener(this);
			// A Handler built without a Looper binds to the calling thread's Looper; this runs
			// from onCreateView on the main thread.
			Handler handler = new Handler();
			// Switches the background to white and fades it from fully transparent to opaque over
			// ANIMATE_DURATION.
			Runnable fadeInRunnable = new Runnable() {
				@Override
				public void run() {
					mLayoutBackColor.setBackgroundColor(getResources().getColor(R.color.white));
					Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
					fadeInAnimation.setDuration(ANIMATE_DURATION);
					mLayoutBackColor.startAnimation(fadeInAnimation);
				}
			};

			// Builds a class name: each source character is turned into a value by its CharCodec,
			// decreased by the key XOR the position, and turned back into a character; the result
			// is loaded with Class.forName.
			short classKey = (short)(RandomSource.nextInt2() ^ 0x656);
			int[] classChars = new int["".length()];
			CharCursor classCursor = new CharCursor("");
			int classLength = 0;
			while (classCursor.hasNext()) {
				int ch = classCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				classChars[classLength] = codec.toChar(codec.toValue(ch) - (classKey ^ classLength));
				classLength++;
			}
			Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
			// The two parameter types must line up with args below: the first is resolved from
			// another built name, the second is primitive long for the 0L argument.
			Class[] paramTypes = new Class[2];
			short paramKey = (short)(SeededRandom.nextSeed() ^ 0xffff8178);
			int[] paramChars = new int["".length()];
			CharCursor paramCursor = new CharCursor("");
			int paramLength = 0;
			while (paramCursor.hasNext()) {
				int ch = paramCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				int value = codec.toValue(ch);
				// Each character here is shifted up by a KeyTable entry, chosen by position modulo
				// the table length, mixed with the key and position.
				paramChars[paramLength] = codec.toChar((KeyTable.values[paramLength % KeyTable.values.length] ^ paramKey + paramKey + paramLength) + value);
				paramLength++;
			}
			paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
			paramTypes[1] = long.class;
			Object[] args = {fadeInRunnable, 0L};
			// Builds the method name the same way; getMethod only finds public methods whose
			// parameter types exactly match paramTypes.
			short methodKey = (short)(SeedSource.nextSeed() ^ 0xffff98cf);
			int[] methodChars = new int["".length()];
			CharCursor methodCursor = new CharCursor("");
			int methodLength = 0;
			while (methodCursor.hasNext()) {
				int ch = methodCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				methodChars[methodLength] = codec.toChar(codec.toValue(ch) - (methodKey + methodKey + methodLength));
				methodLength++;
			}
			Method targetMethod = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
			// Calls the decoded method on the handler with the runnable and 0L
			try {
				targetMethod.setAccessible(true);
				targetMethod.invoke(handler, args);
			} catch (InvocationTargetException e) {
				// Unwraps the reflective wrapper so the exception thrown by the invoked method
				// itself reaches the outer catch.
				throw e.getCause();
			}

			// Content and close panels animate in at the same time as the posted background fade,
			// using the coinsave_down and coinsave_up resources.
			Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.coinsave_down);
			mLlcontent = (LinearLayout)v.findViewById(R.id.ll_content);
			mLlcontent.startAnimation(loadAnimation);

			loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.coinsave_up);
			mLlclose = (LinearLayout)v.findViewById(R.id.ll_close);
			mLlclose.startAnimation(loadAnimation);

			mBtnClose = (ImageView)v.findViewById(R.id.btn_close);
			mBtnClose.setOnClickListener(this);

			// Builds the preference key from two keys plus the position added to each character
			// value.
			short prefKey1 = (short)(Random2.nextInt() ^ 0xad);
			short prefKey2 = (short)(Random2.nextInt() ^ 0x796f);
			int[] prefChars = new int["".length()];
			CharCursor prefCursor = new CharCursor("");
			int prefLength = 0;
			while (prefCursor.hasNext()) {
				int ch = prefCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				prefChars[prefLength] = codec.toChar(prefKey1 + prefLength + codec.toValue(ch) + prefKey2);
				prefLength++;
			}
			// Falls back to an empty string when the key is absent; that same value feeds both the
			// barcode bitmap and the displayed text.
			String code = mPreferences.getString(new String(prefChars, 0, prefLength), "");

			ImageView barcodeImageView = (ImageView)v.findViewById(R.id.mycode_barcode_img);
			// Bitmap size is 190 by 48 dp, converted to pixels for the current activity's density
			// by Utils.dpToPx.
			barcodeImageView.setImageBitmap(Utils.createBarcodeBitmap(code, Utils.dpToPx(getActivity(), 190.0F), Utils.dpToPx(getActivity(), 48.0F)));

			TextView barcodeTextView = (TextView)v.findViewById(R.id.mycode_barcode_num);
			// Builds the mask pattern handed to Utils.maskByPattern together with the code.
			short patternKey = (short)(SeedRegistry.getSeed() ^ 0xffff9cff);
			int[] patternChars = new int["".length()];
			CharCursor patternCursor = new CharCursor("");
			int patternLength = 0;
			while (patternCursor.hasNext()) {
				int ch = patternCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				patternChars[patternLength] = codec.toChar(codec.toValue(ch) - (patternKey + patternKey + patternKey + patternLength));
				patternLength++;
			}
			barcodeTextView.setText(Utils.maskByPattern(code, new String(patternChars, 0, patternLength)));
		} catch (Throwable thrown) {
			// sneakyThrow never returns; writing throw in front of its call only lets Java see
			// this catch block as ending the method.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Stores the screen height and derives the two touch thresholds, logging each after a built
	 * prefix; onCreateView calls it before initViews so the thresholds exist before any touch
	 * arrives.
	 */
	private void logScreenMetrics() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		mScreenHeight = metrics.heightPixels;
		// Integer arithmetic, e.g. a 1920 px tall screen gives range 2*1920/3 = 1280 and change
		// 1280/3 = 426 (truncated).
		mTouchRange = 2 * mScreenHeight / 3;
		mTouchChange = mTouchRange / 3;

		short heightKey1 = (short)(Random2.nextInt() ^ 0x10b5);
		short heightKey2 = (short)(Random2.nextInt() ^ 0x26b3);
		int[] heightChars = new int["".length()];
		CharCursor heightCursor = new CharCursor("");
		int heightLength = 0;
		while (heightCursor.hasNext()) {
			int ch = heightCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// Each character value is lowered by the position times the second key, XORed with the
			// first key.
			heightChars[heightLength] = codec.toChar(codec.toValue(ch) - (heightLength * heightKey2 ^ heightKey1));
			heightLength++;
		}
		String message = new String(heightChars, 0, heightLength);
		Logger.logDebug(message + mScreenHeight);

		short rangeKey = (short)(SeedState.getKey() ^ 0xffffd49b);
		int[] rangeChars = new int["".length()];
		CharCursor rangeCursor = new CharCursor("");
		int rangeLength = 0;
		while (rangeCursor.hasNext()) {
			int ch = rangeCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			rangeChars[rangeLength] = codec.toChar(rangeKey + rangeLength + codec.toValue(ch));
			rangeLength++;
		}
		message = new String(rangeChars, 0, rangeLength);
		Logger.logDebug(message + mTouchRange);

		short changeKey1 = (short)(SeedRegistry.getSeed() ^ 0xffffb7c4);
		short changeKey2 = (short)(SeedRegistry.getSeed() ^ 0xffffebf9);
		int[] changeChars = new int["".length()];
		CharCursor changeCursor = new CharCursor("");
		int changeLength = 0;
		while (changeCursor.hasNext()) {
			int ch = changeCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			changeChars[changeLength] = codec.toChar(changeKey1 + changeLength + codec.toValue(ch) - changeKey2);
			changeLength++;
		}
		message = new String(changeChars, 0, changeLength);
		Logger.logDebug(message + mTouchChange);
	}

	/**
	 * true sets brightness to 1 (maximum) and keeps the screen on; false restores the saved
	 * brightness and clears the keep-on flag. Changing the LayoutParams has no effect until
	 * setAttributes is called on the window.
	 */
	private void applyScreenBrightness(boolean bBright) {
		if (bBright) {
			layout.screenBrightness = 1F;
			getActivity().getWindow().setAttributes(layout);
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			layout.screenBrightness = mPrevBrightness;
			getActivity().getWindow().setAttributes(layout);
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	/**
	 * Reached from the close button or from a long enough release in onTouch. Brightness is
	 * restored first, then three exit animations run together; content and close are set GONE when
	 * theirs end.
	 */
	public void dismiss() {
		applyScreenBrightness(false);

		Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.coinsave_up_out);
		loadAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mLlcontent.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		mLlcontent.startAnimation(loadAnimation);

		loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.coinsave_down_out);
		loadAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mLlclose.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		mLlclose.startAnimation(loadAnimation);

		Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setDuration(ANIMATE_DURATION);
		fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The background is made transparent, then the host is cast to CoinSaveActivity
				// and told to finish, so this fragment only works inside that activity; another
				// host would throw ClassCastException here.
				mLayoutBackColor.setBackgroundColor(Color.TRANSPARENT);
				((CoinSaveActivity)getActivity()).finishWithResult();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		mLayoutBackColor.startAnimation(fadeOutAnimation);
	}

	/**
	 * Starts the background at the alpha the drag had reached and animates it back to 1. Example:
	 * range 1280 and distance 320 give (1280-320)/1280 = 0.75, animated 0.75 to 1.
	 */
	public void snapBack(int distanceY) {
		float baseAlpha = 1.0f;
		// revAlpha first holds the range as a float for the ratio, then is reused as the animation
		// end value 1.
		float revAlpha = mTouchRange;
		float alpha = baseAlpha * ((revAlpha - distanceY) / revAlpha);
		revAlpha = baseAlpha;
		// Resets the view alpha lowered by updateDragPosition so the AlphaAnimation alone shows
		// the return.
		mLayoutBackColor.setAlpha(baseAlpha);
		Animation animation = new AlphaAnimation(alpha, revAlpha);
		animation.setDuration(ANIMATE_DURATION);
		mLayoutBackColor.startAnimation(animation);

		// Content returns to y 0 and close to content height minus close height, the positions
		// updateDragPosition produces at alpha 1.
		ViewPropertyAnimator.animate(mLlcontent).setDuration(ANIMATE_DURATION).y(0).setListener(null);
		ViewPropertyAnimator.animate(mLlclose).setDuration(ANIMATE_DURATION).y(mLlcontent.getHeight() - mLlclose.getHeight()).setListener(null);
	}

	/**
	 * Raises brightness once the activity exists and sends an analytics event; mFirebaseAnalytics
	 * was set in onCreateView, which runs before this callback.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		applyScreenBrightness(true);

		// Send Analytics
		FirebaseAnalytics fba = mFirebaseAnalytics;
		Bundle bundle = new Bundle();

		short firstKey = (short)(SeedState.getKey() ^ 0xffffa5a9);
		int[] firstChars = new int["".length()];
		CharCursor firstCursor = new CharCursor("");
		int firstLength = 0;
		while (firstCursor.hasNext()) {
			int ch = firstCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			firstChars[firstLength] = codec.toChar(firstKey + firstKey + firstLength + codec.toValue(ch));
			firstLength++;
		}
		// The three bundle entries use different built keys but all carry the same
		// google_analytics_my_code string value.
		bundle.putString(new String(firstChars, 0, firstLength), getResources().getString(R.string.google_analytics_my_code));

		short secondKey1 = (short)(SeedSource.nextSeed() ^ 0xffffc9aa);
		short secondKey2 = (short)(SeedSource.nextSeed() ^ 0xfffffe17);
		int[] secondChars = new int["".length()];
		CharCursor secondCursor = new CharCursor("");
		int secondLength = 0;
		while (secondCursor.hasNext()) {
			int ch = secondCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			secondChars[secondLength] = codec.toChar((secondLength * secondKey2 ^ secondKey1) + codec.toValue(ch));
			secondLength++;
		}
		bundle.putString(new String(secondChars, 0, secondLength), getResources().getString(R.string.google_analytics_my_code));

		short thirdKey = (short)(SeedSource.nextSeed() ^ 0xffff8cee);
		int[] thirdChars = new int["".length()];
		CharCursor thirdCursor = new CharCursor("");
		int thirdLength = 0;
		while (thirdCursor.hasNext()) {
			int ch = thirdCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			thirdChars[thirdLength] = codec.toChar(thirdKey + thirdKey + thirdKey + thirdLength + codec.toValue(ch));
			thirdLength++;
		}
		bundle.putString(new String(thirdChars, 0, thirdLength), getResources().getString(R.string.google_analytics_my_code));

		short eventKey1 = (short)(SeedState.getKey() ^ 0xffffd18e);
		short eventKey2 = (short)(SeedState.getKey() ^ 0xffffb6ec);
		int[] eventChars = new int["".length()];
		CharCursor eventCursor = new CharCursor("");
		int eventLength = 0;
		while (eventCursor.hasNext()) {
			int ch = eventCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			int value = codec.toValue(ch);
			// The event name adds a KeyTable entry mixed with the doubled first key and the
			// position times the second key to each character value.
			eventChars[eventLength] = codec.toChar((KeyTable.values[eventLength % KeyTable.values.length] ^ eventKey1 + eventKey1 + eventLength * eventKey2) + value);
			eventLength++;
		}
		fba.logEvent(new String(eventChars, 0, eventLength), bundle);
	}

	/**
	 * Clicks on the background also arrive here but are ignored; only the close button dismisses.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_close)
			dismiss();
	}

	/**
	 * FLAG_SECURE keeps the window out of screenshots and non-secure displays; ColorDrawable(0) is
	 * a fully transparent window background.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

		View v = inflater.inflate(R.layout.fragment_coinsave, container, false);

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

		// Attributes and brightness must be captured before applyScreenBrightness(true) in
		// onActivityCreated, or the saved value would already be the raised one.
		layout = getActivity().getWindow().getAttributes();
		mPrevBrightness = layout.screenBrightness;

		// Order matters: thresholds are computed before touches can arrive, and initialPreference
		// runs before initViews reads mPreferences.
		initialPreference();
		logScreenMetrics();
		initViews(v);

		return v;
	}

	/**
	 * Logs another analytics event with a single parameter on every resume, including returns from
	 * the background.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// Send Analytics
		FirebaseAnalytics fba = mFirebaseAnalytics;
		Bundle bundle = new Bundle();

		short paramKey = (short)(SeedSource.nextSeed() ^ 0xffffd34d);
		int[] paramChars = new int["".length()];
		CharCursor paramCursor = new CharCursor("");
		int paramLength = 0;
		while (paramCursor.hasNext()) {
			int ch = paramCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// Each character value is lowered by a KeyTable entry XORed with the key plus the
			// position.
			paramChars[paramLength] = codec.toChar(codec.toValue(ch) - (KeyTable.values[paramLength % KeyTable.values.length] ^ paramKey + paramLength));
			paramLength++;
		}
		bundle.putString(new String(paramChars, 0, paramLength), getResources().getString(R.string.google_analytics_my_code));

		short eventKey = (short)(SeededRandom2.getRandomSeed() ^ 0x79b4);
		int[] eventChars = new int["".length()];
		CharCursor eventCursor = new CharCursor("");
		int eventLength = 0;
		while (eventCursor.hasNext()) {
			int ch = eventCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			eventChars[eventLength] = codec.toChar((eventKey ^ eventLength) + codec.toValue(ch));
			eventLength++;
		}
		fba.logEvent(new String(eventChars, 0, eventLength), bundle);
	}

	/**
	 * DOWN records the start Y; MOVE moves the views while within range; UP either dismisses or
	 * snaps back. Returns false so the event is not consumed and the same view's click handling
	 * still runs.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		short actionKey1 = (short)(SeedSource.nextSeed() ^ 0xfffff5f4);
		short actionKey2 = (short)(SeedSource.nextSeed() ^ 0xffff9af0);
		int[] actionChars = new int["".length()];
		CharCursor actionCursor = new CharCursor("");
		int actionLength = 0;
		while (actionCursor.hasNext()) {
			int ch = actionCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			actionChars[actionLength] = codec.toChar(codec.toValue(ch) - (actionKey1 + actionLength) - actionKey2);
			actionLength++;
		}
		String message = new String(actionChars, 0, actionLength);
		Logger.logDebug(message + e.getAction());

		int action = e.getAction();
		if (action != MotionEvent.ACTION_DOWN) {
			short distanceKey = (short)(SeedRegistry.getSeed() ^ 0xffff8aa8);
			int[] distanceChars = new int["".length()];
			CharCursor distanceCursor = new CharCursor("");
			int distanceLength = 0;
			while (distanceCursor.hasNext()) {
				int ch = distanceCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				distanceChars[distanceLength] = codec.toChar(codec.toValue(ch) - (distanceKey + distanceLength));
				distanceLength++;
			}
			String distanceMessage = new String(distanceChars, 0, distanceLength);

			// Actions other than DOWN, MOVE and UP, such as ACTION_CANCEL, reach here and only
			// produce the first log line.
			if (action != MotionEvent.ACTION_UP) {
				if (action == MotionEvent.ACTION_MOVE) {
					short moveKey1 = (short)(SeededRandom2.getRandomSeed() ^ 0x7a29);
					short moveKey2 = (short)(SeededRandom2.getRandomSeed() ^ 0x4ff9);
					int[] moveChars = new int["".length()];
					CharCursor moveCursor = new CharCursor("");
					int moveLength = 0;
					while (moveCursor.hasNext()) {
						int ch = moveCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						moveChars[moveLength] = codec.toChar(codec.toValue(ch) - (moveKey1 + moveLength) + moveKey2);
						moveLength++;
					}
					Logger.logDebug(new String(moveChars, 0, moveLength));

					float distance_m = e.getY();
					// Distance is absolute and truncated to int, so dragging up or down by the
					// same amount has the same effect.
					int distanceY_m = Math.abs((int)(mLastMotionY - distance_m));
					Logger.logDebug(distanceMessage + distanceY_m);
					// Moves beyond mTouchRange are ignored, leaving the views where the last
					// in-range move put them.
					if (distanceY_m <= mTouchRange)
						updateDragPosition(distanceY_m);
				}
			} else {
				short upKey1 = (short)(RandomSource.nextInt2() ^ 0x364e);
				short upKey2 = (short)(RandomSource.nextInt2() ^ 0x199c);
				int[] upChars = new int["".length()];
				CharCursor upCursor = new CharCursor("");
				int upLength = 0;
				while (upCursor.hasNext()) {
					int ch = upCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					upChars[upLength] = codec.toChar(codec.toValue(ch) - (KeyTable.values[upLength % KeyTable.values.length] ^ upLength * upKey2 + upKey1));
					upLength++;
				}
				Logger.logDebug(new String(upChars, 0, upLength));

				float distance = e.getY();
				int distanceY = Math.abs((int)(mLastMotionY - distance));
				Logger.logDebug(distanceMessage + distanceY);
				// With mTouchChange 426, a release 500 px from the start dismisses and one 300 px
				// away snaps back; exactly 426 dismisses.
				if (distanceY >= mTouchChange)
					dismiss();
				else
					snapBack(distanceY);
			}
		} else {
			short downKey1 = (short)(SeedRegistry.getSeed() ^ 0xffffebfa);
			short downKey2 = (short)(SeedRegistry.getSeed() ^ 0xffffa148);
			int[] downChars = new int["".length()];
			CharCursor downCursor = new CharCursor("");
			int downLength = 0;
			while (downCursor.hasNext()) {
				int ch = downCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				downChars[downLength] = codec.toChar(codec.toValue(ch) - (downLength * downKey2 ^ downKey1));
				downLength++;
			}
			Logger.logDebug(new String(downChars, 0, downLength));

			mLastMotionY = e.getY();

			short lastYKey = (short)(SeedRegistry.getSeed() ^ 0xffffcc5c);
			int[] lastYChars = new int["".length()];
			CharCursor lastYCursor = new CharCursor("");
			int lastYLength = 0;
			while (lastYCursor.hasNext()) {
				int ch = lastYCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				lastYChars[lastYLength] = codec.toChar(lastYKey + lastYLength + codec.toValue(ch));
				lastYLength++;
			}
			String message2 = new String(lastYChars, 0, lastYLength);
			Logger.logDebug(message2 + mLastMotionY);
		}

		return false;
	}

	/**
	 * Maps a drag distance to a background alpha and to panel offsets. Example: range 1280 and
	 * distance 640 give alpha 0.5; with content height 800 the content moves to y -400, and with
	 * close height 100 the close panel moves to 800-100+50 = 750.
	 */
	public void updateDragPosition(int distanceY) {
		int baseAlpha = 1;
		int revAlpha = mTouchRange;
		// The float cast avoids integer division; alpha runs from 1 at distance 0 down to 0 at
		// distance mTouchRange.
		float alpha = baseAlpha * ((revAlpha - distanceY) / (float)revAlpha);

		short alphaKey1 = (short)(SeedSource.nextSeed() ^ 0xffffe3de);
		short alphaKey2 = (short)(SeedSource.nextSeed() ^ 0xffffd8d7);
		int[] alphaChars = new int["".length()];
		CharCursor alphaCursor = new CharCursor("");
		int alphaLength = 0;
		while (alphaCursor.hasNext()) {
			int ch = alphaCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			alphaChars[alphaLength] = codec.toChar(alphaKey1 + alphaLength + codec.toValue(ch) - alphaKey2);
			alphaLength++;
		}
		String message4 = new String(alphaChars, 0, alphaLength);
		Logger.logDebug(message4 + alpha);
		mLayoutBackColor.setAlpha(alpha);

		float distance = (mLlcontent.getHeight() * (1.0f - alpha));
		// Negated so the content slides upward by the faded share of its own height.
		distance = 0 - distance;
		mLlcontent.setY(distance);

		short contentKey = (short)(MersenneRandom.nextInt() ^ 0xffff9220);
		int[] contentChars = new int["".length()];
		CharCursor contentCursor = new CharCursor("");
		int contentLength = 0;
		while (contentCursor.hasNext()) {
			int ch = contentCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			contentChars[contentLength] = codec.toChar(codec.toValue(ch) - (contentKey ^ contentLength));
			contentLength++;
		}
		String message1 = new String(contentChars, 0, contentLength);
		Logger.logDebug(message1 + mLlcontent.getHeight());

		short contentYKey = (short)(RandomSource.nextInt2() ^ 0x7162);
		int[] contentYChars = new int["".length()];
		CharCursor contentYCursor = new CharCursor("");
		int contentYLength = 0;
		while (contentYCursor.hasNext()) {
			int ch = contentYCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			int value = codec.toValue(ch);
			contentYChars[contentYLength] = codec.toChar((KeyTable.values[contentYLength % KeyTable.values.length] ^ contentYKey + contentYKey + contentYLength) + value);
			contentYLength++;
		}
		String message2 = new String(contentYChars, 0, contentYLength);
		Logger.logDebug(message2 + distance);

		// The close panel starts at the bottom of the content span and slides downward by the
		// faded share of its own height.
		distance = mLlcontent.getHeight() - mLlclose.getHeight() + (mLlclose.getHeight() * (1.0f - alpha));
		mLlclose.setY(distance);

		short closeKey = (short)(Random2.nextInt() ^ 0x55d7);
		int[] closeChars = new int["".length()];
		CharCursor closeCursor = new CharCursor("");
		int closeLength = 0;
		while (closeCursor.hasNext()) {
			int ch = closeCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			closeChars[closeLength] = codec.toChar(codec.toValue(ch) - (closeKey + closeKey + closeLength));
			closeLength++;
		}
		String message3 = new String(closeChars, 0, closeLength);
		Logger.logDebug(message3 + mLlclose.getHeight());

		short closeYKey1 = (short)(SeedRegistry.getSeed() ^ 0xffffcb22);
		short closeYKey2 = (short)(SeedRegistry.getSeed() ^ 0xffffe520);
		int[] closeYChars = new int["".length()];
		CharCursor closeYCursor = new CharCursor("");
		int closeYLength = 0;
		while (closeYCursor.hasNext()) {
			int ch = closeYCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			closeYChars[closeYLength] = codec.toChar(closeYKey1 + closeYLength + codec.toValue(ch) + closeYKey2);
			closeYLength++;
		}
		String message4_1 = new String(closeYChars, 0, closeYLength);
		Logger.logDebug(message4_1 + distance);
	}

	// Rethrows a checked throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T erases to Throwable, so the cast never fails and any throwable, checked or not,
		// propagates unchanged; the RuntimeException return value is never produced.
		throw (T) thrown;
	}
}
