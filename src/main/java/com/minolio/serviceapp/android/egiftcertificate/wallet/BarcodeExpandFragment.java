/*
 * Shows a popup with a barcode image, a masked barcode number and several point values, all read
 * from the fragment arguments. Android calls onAttach before onCreateView, so onAttach reads each
 * value from the argument Bundle and logs it first. The Bundle keys are strings built at run time.
 * onCreateView then inflates the layout and calls bindViews, which fills the views and draws the
 * barcode bitmap. bindViews also hands a backdrop fade-in Runnable to a reflective call on a
 * Handler, and raises window brightness after saving the old value in layout and mPrevBrightness.
 * Tapping the close button or the backdrop restores that brightness, clears the backdrop and calls
 * finish().
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import app.integrity.Random2;
import app.integrity.SeedRegistry;
import app.integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

/**
 * 바코드 확대 팝업
 */
public class BarcodeExpandFragment extends SSGFragment implements OnClickListener, ResultCode {

	/**
	 * Window attributes object read in bindViews; setFullBrightness edits and reapplies this same
	 * object, so it is null until bindViews reaches its brightness step.
	 */
	private WindowManager.LayoutParams layout;
	/**
	 * Brightness the window had before bindViews raised it; setFullBrightness(false) writes it
	 * back, and it stays 0 if bindViews never stored it.
	 */
	private float mPrevBrightness = 0;

    /**
     * Values copied from the argument Bundle in onAttach; each is "" when its key is missing, and
     * all stay null if onAttach returned early on a null or empty Bundle.
     */
    private String mBarcodeNo;
    private String mUbPoint;
    private String mCuPoint;
    private String mExPointMon01;
    private String mExPoint01;
    private String mExPointMon02;
    private String mExPoint02;
    private String mAddPoint;

    /**
     * View references are filled in bindViews and are null before onCreateView runs.
     */
    private ImageView mIvBarcodeImg;
    private TextView mTvUbPoint;
    private TextView mTvCuPoint;
    private TextView mTvExPointMon01;
    private TextView mTvExPoint01;
    private TextView mTvExPointMon02;
    private TextView mTvExPoint02;
    private TextView mTvbarcodeTxt;
    
	private RelativeLayout mLayoutBackColor;
	private ImageButton mBtnClose;

	/**
	 * @see android.app.Fragment#onCreateView(android.view.LayoutInflater,
	 *      android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A transparent window background lets the screen underneath show around the popup, and
		// FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
		getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		View view = inflater.inflate(R.layout.fragment_barcode_expand, container, false);
		// bindViews reads the fields onAttach filled, which holds because Android attaches a
		// fragment before creating its view.
		bindViews(view);
		return view;
	}

	/**
	 * 화면요소 바인딩
	 * 
	 * @param view
	 */
	private void bindViews(View view) {
		// Any failure in this body, including the checked exceptions from reflection, is passed to
		// sneakyThrow and leaves the method unchanged, so no throws clause is needed.
		try {
			// 바코드 번호
			mTvbarcodeTxt = (TextView) view.findViewById(R.id.tv_barcode_txt);
			
			// 바코드 이미지
	        mIvBarcodeImg = (ImageView) view.findViewById(R.id.iv_barcode_img);
	        
	        // UB 포인트
	        mTvUbPoint = (TextView) view.findViewById(R.id.tv_ub_point);
	        
	        // CU 포인트
	        mTvCuPoint = (TextView) view.findViewById(R.id.tv_cu_point);
	        
	        // 첫번째 월 소멸예정 포인트
	        mTvExPointMon01 = (TextView) view.findViewById(R.id.tv_ex_point_mon_01);
	        
	        // 첫번째 소멸예정 포인트
	        mTvExPoint01 = (TextView) view.findViewById(R.id.tv_ex_point_01);
	        
	        // 두번째 월 소멸예정 포인트
	        mTvExPointMon02 = (TextView) view.findViewById(R.id.tv_ex_point_mon_02);
	        
	        // 두번째 소멸예정 포인트
	        mTvExPoint02 = (TextView) view.findViewById(R.id.tv_ex_point_02);
	        
	        // 닫기
			mBtnClose = (ImageButton) view.findViewById(R.id.btn_close);
			// The close button and the backdrop share this listener, and onClick treats both ids
			// the same.
			mBtnClose.setOnClickListener(this);

	        // UB 포인트
	        mTvUbPoint.setText(Utils.formatGroupedNumber(mUbPoint));
	        
	        // CU 포인트 (추가적립 포인트 표시)
	        mTvCuPoint.setText(Utils.formatGroupedNumber(mAddPoint));
	        
	        // 월 표시 뒤에 붙는 문자열 복원
	        short suffixSeed = (short) (RandomSource.seed() ^ 0xffff95e1);
	        // The output array is sized from the same literal the cursor walks.
	        int[] suffixChars = new int["".length()];
	        CharCursor suffixCursor = new CharCursor("");
	        int suffixLen = 0;
	        while (suffixCursor.hasNext()) {
	            int codePoint = suffixCursor.next();
	            CharCodec codec = CharCodec.of(codePoint);
	            suffixChars[suffixLen] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[suffixLen % KeyTable.KEYS.length] ^ suffixSeed + suffixLen));
	            suffixLen++;
	        }
	        // Only the first suffixLen entries of the array become characters.
	        String suffix = new String(suffixChars, 0, suffixLen);
	        
	        // 첫번째 월 소멸예정 포인트
	        mTvExPointMon01.setText(mExPointMon01 + suffix);
	        
	        // 첫번째 소멸예정 포인트
	        mTvExPoint01.setText(Utils.formatGroupedNumber(mExPoint01));
	        
	        // 두번째 월 소멸예정 포인트
	        mTvExPointMon02.setText(mExPointMon02 + suffix);
	        
	        // 두번째 소멸예정 포인트
	        mTvExPoint02.setText(Utils.formatGroupedNumber(mExPoint02));
	        
	        // 바코드 이미지 생성
	        Bitmap barcodeBitmap = Utils.createBarcodeBitmap(mBarcodeNo,
	        		Utils.dpToPx(getActivity(), 255.5f),Utils.dpToPx(getActivity(), 63));
	        mIvBarcodeImg.setImageBitmap(barcodeBitmap);
	        
	        // 바코드 번호 표시 패턴 복원
	        short patternSeed = (short) (RandomSource.seed() ^ 0xffffd61c);
	        int[] patternChars = new int["".length()];
	        CharCursor patternCursor = new CharCursor("");
	        int patternLen = 0;
	        while (patternCursor.hasNext()) {
	            int codePoint = patternCursor.next();
	            CharCodec codec = CharCodec.of(codePoint);
	            patternChars[patternLen] = codec.encode((patternSeed ^ patternLen) + codec.decode(codePoint));
	            patternLen++;
	        }
	        
	        // 바코드 번호
	        mTvbarcodeTxt.setText(Utils.maskByPattern(mBarcodeNo, new String(patternChars, 0, patternLen)));
	        
	        // 백그라운드
	        mLayoutBackColor = (RelativeLayout) view.findViewById(R.id.layout_backcolor);
	        // Taps on the dimmed area around the popup close it just like the close button.
	        mLayoutBackColor.setOnClickListener(this);
	        
			// The no-argument Handler binds to the Looper of the calling thread, which here is the
			// thread running onCreateView.
			Handler handler = new Handler();
			// Dims the backdrop to black_opacity_50 and fades it in from alpha 0 to 1 over 200 ms.
			// It is not run here; it is passed as the first argument of the reflective call below.
			Runnable showBackground = new Runnable() {
				@Override
				public void run() {
					mLayoutBackColor.setBackgroundColor(getResources().getColor(R.color.black_opacity_50));
					AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
					alphaAnim.setDuration(200);
					mLayoutBackColor.startAnimation(alphaAnim);
				}
			};

			// 리플렉션 대상 클래스명 복원
			short classSeed = (short) (SeededRandom.seed() ^ 0x1c3c);
			short classOffset = (short) (SeededRandom.seed() ^ 0x55e8);
			int[] classChars = new int["".length()];
			CharCursor classCursor = new CharCursor("");
			int classLen = 0;
			while (classCursor.hasNext()) {
				int codePoint = classCursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				classChars[classLen] = codec.encode(codec.decode(codePoint) - (classSeed + classLen) - classOffset);
				classLen++;
			}
			Class<?> targetClass = Class.forName(new String(classChars, 0, classLen));

			// The signature must match args exactly. The first type is built by name below, and
			// the second is primitive long. The 400L in args is boxed to Long, and Method.invoke
			// unboxes it for the long parameter.
			Class[] paramTypes = new Class[2];
			// Builds the first parameter type name: each code point value minus (seed + index).
			short paramSeed = (short) (SeedRegistry.seed() ^ 0xfffff1bb);
			int[] paramChars = new int["".length()];
			CharCursor paramCursor = new CharCursor("");
			int paramLen = 0;
			while (paramCursor.hasNext()) {
				int codePoint = paramCursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				paramChars[paramLen] = codec.encode(codec.decode(codePoint) - (paramSeed + paramLen));
				paramLen++;
			}
			paramTypes[0] = Class.forName(new String(paramChars, 0, paramLen));
			paramTypes[1] = long.class;
			Object[] args = {showBackground, 400L};

			// 리플렉션 대상 메소드명 복원
			short methodSeed = (short) (SeedState.seed() ^ 0x1d75);
			short methodOffset = (short) (SeedState.seed() ^ 0x143c);
			int[] methodChars = new int["".length()];
			CharCursor methodCursor = new CharCursor("");
			int methodLen = 0;
			while (methodCursor.hasNext()) {
				int codePoint = methodCursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				methodChars[methodLen] = codec.encode(codec.decode(codePoint) - (methodSeed + methodLen) + methodOffset);
				methodLen++;
			}
			Method method = targetClass.getMethod(new String(methodChars, 0, methodLen), paramTypes);
			try {
				method.setAccessible(true);
				// Runs the looked-up method on handler, passing the backdrop Runnable and 400L.
				method.invoke(handler, args);
			} catch (InvocationTargetException e) {
				// Unwraps the reflective wrapper so callers see the exception the invoked method
				// itself threw.
				throw e.getCause();
			}

			// 현재 밝기 기억
			layout = getActivity().getWindow().getAttributes();
			mPrevBrightness = layout.screenBrightness;
			
			// 밝기 풀로 조정
			setFullBrightness(true);
		} catch (Throwable thrown) {
			// sneakyThrow always throws, so this throw statement only satisfies the compiler and
			// is never reached.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * 밝기 조정
	 * 
	 * @param setCustom
	 */
	private void setFullBrightness(boolean setCustom) {
		// true overrides brightness to full (1.0) and keeps the screen on, and false puts back
		// mPrevBrightness and clears that flag. Both branches go through setAttributes because
		// editing layout alone does not change the window. layout must already be set by
		// bindViews, or this throws NullPointerException.
		if (setCustom) {
			layout.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
			getActivity().getWindow().setAttributes(layout);
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			layout.screenBrightness = mPrevBrightness;
			getActivity().getWindow().setAttributes(layout);
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	
	/**
	 * @see android.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Sets up the request queue and then the preferences. Both helpers are not defined in this
		// class.
		super.onActivityCreated(savedInstanceState);
        
        // 요청큐 초기화
        initialRequestQueue();
		// 프리퍼런스 초기화
		initialPreference();
	}

	/**
	 * @see android.app.Fragment#onAttach(android.app.Activity)
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// 번들에서 파라미터 꺼내기
        Bundle bundle = getArguments();
        // With no arguments, every value field stays null and nothing is logged.
        if (bundle == null || bundle.isEmpty()) return;
        
        // 바코드 번호
        short barcodeSeed = (short) (SeedSource.seed() ^ 0xffff98b6);
        short barcodeStep = (short) (SeedSource.seed() ^ 0xffffe2d5);
        int[] barcodeChars = new int["".length()];
        CharCursor barcodeCursor = new CharCursor("");
        int barcodeLen = 0;
        while (barcodeCursor.hasNext()) {
            int codePoint = barcodeCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            barcodeChars[barcodeLen] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[barcodeLen % KeyTable.KEYS.length] ^ barcodeLen * barcodeStep + barcodeSeed));
            barcodeLen++;
        }
		// Bundle.getString with a default returns "" when the key is absent.
		mBarcodeNo = bundle.getString(new String(barcodeChars, 0, barcodeLen), "");

		// UB 포인트
        short ubSeed = (short) (Random2.seed() ^ 0x9f2);
        short ubStep = (short) (Random2.seed() ^ 0x5e9);
        int[] ubChars = new int["".length()];
        CharCursor ubCursor = new CharCursor("");
        int ubLen = 0;
        while (ubCursor.hasNext()) {
            int codePoint = ubCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            ubChars[ubLen] = codec.encode(codec.decode(codePoint) - (ubLen * ubStep ^ ubSeed));
            ubLen++;
        }
		mUbPoint = bundle.getString(new String(ubChars, 0, ubLen), "");

		// CU 포인트
        short cuSeed = (short) (Random2.seed() ^ 0x45e4);
        int[] cuChars = new int["".length()];
        CharCursor cuCursor = new CharCursor("");
        int cuLen = 0;
        while (cuCursor.hasNext()) {
            int codePoint = cuCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            cuChars[cuLen] = codec.encode(cuSeed + cuLen + codec.decode(codePoint));
            cuLen++;
        }
		mCuPoint = bundle.getString(new String(cuChars, 0, cuLen), "");

        // 첫번째 월 소멸예정 포인트
        short exMon01Seed = (short) (SeededRandom2.seed() ^ 0xffffcb9b);
        short exMon01Offset = (short) (SeededRandom2.seed() ^ 0xffffa0ed);
        int[] exMon01Chars = new int["".length()];
        CharCursor exMon01Cursor = new CharCursor("");
        int exMon01Len = 0;
        while (exMon01Cursor.hasNext()) {
            int codePoint = exMon01Cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            exMon01Chars[exMon01Len] = codec.encode(exMon01Seed + exMon01Len + codec.decode(codePoint) - exMon01Offset);
            exMon01Len++;
        }
		mExPointMon01 = bundle.getString(new String(exMon01Chars, 0, exMon01Len), "");

        // 첫번째 소멸예정 포인트
        short ex01Seed = (short) (SeedSource.seed() ^ 0xffffcbba);
        int[] ex01Chars = new int["".length()];
        CharCursor ex01Cursor = new CharCursor("");
        int ex01Len = 0;
        while (ex01Cursor.hasNext()) {
            int codePoint = ex01Cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            ex01Chars[ex01Len] = codec.encode(codec.decode(codePoint) - (ex01Seed ^ ex01Len));
            ex01Len++;
        }
		mExPoint01 = bundle.getString(new String(ex01Chars, 0, ex01Len), "");

        // 두번째 월 소멸예정 포인트
        short exMon02Seed = (short) (SeededRandom.seed() ^ 0x5ce7);
        int[] exMon02Chars = new int["".length()];
        CharCursor exMon02Cursor = new CharCursor("");
        int exMon02Len = 0;
        while (exMon02Cursor.hasNext()) {
            int codePoint = exMon02Cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            exMon02Chars[exMon02Len] = codec.encode((KeyTable.KEYS[exMon02Len % KeyTable.KEYS.length] ^ exMon02Seed + exMon02Seed + exMon02Len) + value);
            exMon02Len++;
        }
		mExPointMon02 = bundle.getString(new String(exMon02Chars, 0, exMon02Len), "");

        // 두번째 소멸예정 포인트
        short ex02Seed = (short) (RandomSource.seed() ^ 0xffffa9ab);
        int[] ex02Chars = new int["".length()];
        CharCursor ex02Cursor = new CharCursor("");
        int ex02Len = 0;
        while (ex02Cursor.hasNext()) {
            int codePoint = ex02Cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            ex02Chars[ex02Len] = codec.encode(codec.decode(codePoint) - (ex02Seed + ex02Seed + ex02Len));
            ex02Len++;
        }
		mExPoint02 = bundle.getString(new String(ex02Chars, 0, ex02Len), "");
    
        // 추가적립포인트
        short addSeed = (short) (SeedState.seed() ^ 0x3904);
        short addOffset = (short) (SeedState.seed() ^ 0x6b34);
        int[] addChars = new int["".length()];
        CharCursor addCursor = new CharCursor("");
        int addLen = 0;
        while (addCursor.hasNext()) {
            int codePoint = addCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            addChars[addLen] = codec.encode(addSeed + addLen + codec.decode(codePoint) + addOffset);
            addLen++;
        }
		mAddPoint = bundle.getString(new String(addChars, 0, addLen), "");

        // 디버깅
        short barcodeLabelSeed = (short) (SeededRandom2.seed() ^ 0xffffbb53);
        int[] barcodeLabelChars = new int["".length()];
        CharCursor barcodeLabelCursor = new CharCursor("");
        int barcodeLabelLen = 0;
        while (barcodeLabelCursor.hasNext()) {
            int codePoint = barcodeLabelCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            barcodeLabelChars[barcodeLabelLen] = codec.encode(codec.decode(codePoint) - (barcodeLabelSeed + barcodeLabelSeed + barcodeLabelSeed + barcodeLabelLen));
            barcodeLabelLen++;
        }
        String barcodeLabel = new String(barcodeLabelChars, 0, barcodeLabelLen);
		Logger.logDebug(barcodeLabel + mBarcodeNo);

        // Label: each code point value plus (2 * seed + index).
        short ubLabelSeed = (short) (SeededRandom2.seed() ^ 0xfffffe1e);
        int[] ubLabelChars = new int["".length()];
        CharCursor ubLabelCursor = new CharCursor("");
        int ubLabelLen = 0;
        while (ubLabelCursor.hasNext()) {
            int codePoint = ubLabelCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            ubLabelChars[ubLabelLen] = codec.encode(ubLabelSeed + ubLabelSeed + ubLabelLen + codec.decode(codePoint));
            ubLabelLen++;
        }
        String ubLabel = new String(ubLabelChars, 0, ubLabelLen);
		Logger.logDebug(ubLabel + mUbPoint);

        // Label: each code point value plus ((index * step) XOR seed).
        short cuLabelSeed = (short) (MersenneRandom.seed() ^ 0xffff96f9);
        short cuLabelStep = (short) (MersenneRandom.seed() ^ 0xffffb52b);
        int[] cuLabelChars = new int["".length()];
        CharCursor cuLabelCursor = new CharCursor("");
        int cuLabelLen = 0;
        while (cuLabelCursor.hasNext()) {
            int codePoint = cuLabelCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            cuLabelChars[cuLabelLen] = codec.encode((cuLabelLen * cuLabelStep ^ cuLabelSeed) + codec.decode(codePoint));
            cuLabelLen++;
        }
        String cuLabel = new String(cuLabelChars, 0, cuLabelLen);
		Logger.logDebug(cuLabel + mCuPoint);

        // Label: each code point value plus (3 * seed + index).
        short exMon01LabelSeed = (short) (SeededRandom.seed() ^ 0x163c);
        int[] exMon01LabelChars = new int["".length()];
        CharCursor exMon01LabelCursor = new CharCursor("");
        int exMon01LabelLen = 0;
        while (exMon01LabelCursor.hasNext()) {
            int codePoint = exMon01LabelCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            exMon01LabelChars[exMon01LabelLen] = codec.encode(exMon01LabelSeed + exMon01LabelSeed + exMon01LabelSeed + exMon01LabelLen + codec.decode(codePoint));
            exMon01LabelLen++;
        }
        String exMon01Label = new String(exMon01LabelChars, 0, exMon01LabelLen);
		Logger.logDebug(exMon01Label + mExPointMon01);

        // Label: each code point value plus a cycled key XORed with (2 * seed + index * step).
        short ex01LabelSeed = (short) (Random2.seed() ^ 0x1b97);
        short ex01LabelStep = (short) (Random2.seed() ^ 0x20ef);
        int[] ex01LabelChars = new int["".length()];
        CharCursor ex01LabelCursor = new CharCursor("");
        int ex01LabelLen = 0;
        while (ex01LabelCursor.hasNext()) {
            int codePoint = ex01LabelCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            ex01LabelChars[ex01LabelLen] = codec.encode((KeyTable.KEYS[ex01LabelLen % KeyTable.KEYS.length] ^ ex01LabelSeed + ex01LabelSeed + ex01LabelLen * ex01LabelStep) + value);
            ex01LabelLen++;
        }
        String ex01Label = new String(ex01LabelChars, 0, ex01LabelLen);
		Logger.logDebug(ex01Label + mExPoint01);

        // Label: each code point value minus a cycled key XORed with (seed + index).
        short exMon02LabelSeed = (short) (SeededRandom2.seed() ^ 0xffffd2ca);
        int[] exMon02LabelChars = new int["".length()];
        CharCursor exMon02LabelCursor = new CharCursor("");
        int exMon02LabelLen = 0;
        while (exMon02LabelCursor.hasNext()) {
            int codePoint = exMon02LabelCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            exMon02LabelChars[exMon02LabelLen] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[exMon02LabelLen % KeyTable.KEYS.length] ^ exMon02LabelSeed + exMon02LabelLen));
            exMon02LabelLen++;
        }
        String exMon02Label = new String(exMon02LabelChars, 0, exMon02LabelLen);
		Logger.logDebug(exMon02Label + mExPointMon02);

        // Label: each code point value plus (seed XOR index).
        short ex02LabelSeed = (short) (Random2.seed() ^ 0x1b71);
        int[] ex02LabelChars = new int["".length()];
        CharCursor ex02LabelCursor = new CharCursor("");
        int ex02LabelLen = 0;
        while (ex02LabelCursor.hasNext()) {
            int codePoint = ex02LabelCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            ex02LabelChars[ex02LabelLen] = codec.encode((ex02LabelSeed ^ ex02LabelLen) + codec.decode(codePoint));
            ex02LabelLen++;
        }
        String ex02Label = new String(ex02LabelChars, 0, ex02LabelLen);
		Logger.logDebug(ex02Label + mExPoint02);

        // Label: each code point value minus (seed + index), minus an offset.
        short addLabelSeed = (short) (MersenneRandom.seed() ^ 0xffff9868);
        short addLabelOffset = (short) (MersenneRandom.seed() ^ 0xffffe932);
        int[] addLabelChars = new int["".length()];
        CharCursor addLabelCursor = new CharCursor("");
        int addLabelLen = 0;
        while (addLabelCursor.hasNext()) {
            int codePoint = addLabelCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            addLabelChars[addLabelLen] = codec.encode(codec.decode(codePoint) - (addLabelSeed + addLabelLen) - addLabelOffset);
            addLabelLen++;
        }
        String addLabel = new String(addLabelChars, 0, addLabelLen);
		Logger.logDebug(addLabel + mAddPoint);
	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Only the close button and backdrop ids act; any other view id falls through with no
		// effect.
		switch (v.getId()) {
			case R.id.btn_close:
			case R.id.layout_backcolor:
				// 팝업 dismiss animation
				dismissOverlay();
				// 종료
				finish();
				break;
		}
	}

	/**
	 * 오버레이 닫기: 밝기 복원 및 배경 투명 처리
	 */
	public void dismissOverlay() {
		// 밝기 원상태로 조정
		setFullBrightness(false);
		// Clears the dim color before finish() so the backdrop is not left shaded. Calling this
		// before bindViews has set layout and mLayoutBackColor throws NullPointerException.
		mLayoutBackColor.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * @see android.app.Fragment#onPause()
	 */
	@Override
	public void onPause() {
		// Only forwards to the superclass; brightness is restored on close, not on pause.
		super.onPause();
	}

	/**
	 * @see android.app.Fragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	// 체크 예외를 선언 없이 그대로 다시 던진다
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original exception object is thrown as is,
		// while at the call site T is inferred as unchecked.
		throw (T) thrown;
	}

}
