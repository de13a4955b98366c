/*
 * Shows the completion screen after a smart-store payment. onCreateView copies the order amount,
 * goods name and payment method from the fragment arguments into fields and logs them, then
 * initViews writes the current date and those fields into the text views. initViews also builds
 * mCloseRunnable, which stops V3 if it is running and finishes the host activity. It passes that
 * runnable and 1000L to mCloseHandler through a method found by reflection from built class,
 * parameter and method names. The bottom button does the same stop-and-finish at once, and
 * onDestroy removes mCloseRunnable from mCloseHandler.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.APIConst;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGButton;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import codec.BiasSource;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeySource;
import codec.KeyTable;
import codec.MaskSource;
import codec.OffsetSource;
import codec.SaltSource;
import codec.ShiftSource;
import codec.TweakSource;

/**
 * 스마트 즉시 결재 결재 완료 후 표시되는 화면을 담당한다.
 * 
 */
public class SmartStoreComplateFragment extends SSGFragment  implements View.OnClickListener, ResultCode, APIConst {
	private SSGButton mBottom;
	/**
	 * Set from the arguments bundle in onCreateView before initViews reads them; stays null when
	 * the bundle is null or empty, and so do the next two fields.
	 */
	private String mOrderAmount;
	private String mGoodsNm;
	private String mSelectPayNm;
	private TextView mTvPaymentDate;
	private TextView mTvGoodsName;
	private TextView mTvTotalPrice;
	private TextView mTvPaymentPrice;
	OrderModel orderModel;
	/**
	 * Created in initViews and read in onDestroy; the null check there covers a fragment destroyed
	 * before initViews ran.
	 */
	private Handler mCloseHandler;
	private Runnable mCloseRunnable;

	/**
	 * Needs the three order fields set first, since it copies them into the views; any throwable
	 * from a view lookup or the reflective section leaves through sneakyThrow unchanged.
	 */
	private void initViews(View rootView) {
		try {
			setHeader(R.string.smart_store_complete_title, rootView);
			
			// 첫페이지로 버튼
			mBottom = (SSGButton) rootView.findViewById(R.id.btn_bottom);
			mBottom.setOnClickListener(this);
			
			 // 결재일시 조회
			long systemTime = System.currentTimeMillis();
			Date currentDate = new Date(systemTime);
			// 16-bit key from MaskSource.value() XOR a constant, used only by the format-pattern
			// loop below.
			short formatKey = (short) (MaskSource.value() ^ 0xffffea57);
			int[] formatChars = new int["".length()];
			CharCursor formatCursor = new CharCursor("");
			int formatLength = 0;
			// Each code point is shifted by twice formatKey plus its index and re-encoded; the
			// built text is the SimpleDateFormat pattern.
			while (formatCursor.hasNext()) {
				int code = formatCursor.next();
				CharCodec codec = CharCodec.of(code);
				formatChars[formatLength] = codec.encode(formatKey + formatKey + formatLength + codec.decode(code));
				formatLength++;
			}
	        // The pattern uses the default locale and time zone, and the time is taken when the
	        // view is built, not when payment finished.
	        SimpleDateFormat simpleDate = new SimpleDateFormat(new String(formatChars, 0, formatLength));
	        String paymentDate = simpleDate.format(currentDate);
	        
	        // 결재 완료된 주문 정보 표시
	        mTvPaymentDate = (TextView) rootView.findViewById(R.id.tv_payment_date);
	        mTvPaymentDate.setText(paymentDate);
	        
	        mTvGoodsName = (TextView) rootView.findViewById(R.id.tv_goods_name);
	        mTvGoodsName.setText(mGoodsNm);
	        
	        mTvTotalPrice = (TextView) rootView.findViewById(R.id.tv_total_price);
	        // Amount is grouped by Utils.formatGroupedNumber, then the currency unit string is
	        // appended.
	        mTvTotalPrice.setText(Utils.formatGroupedNumber(mOrderAmount) + getString(R.string.payment_won_unformated));
	        
	        mTvPaymentPrice = (TextView) rootView.findViewById(R.id.tv_payment_price);
	        mTvPaymentPrice.setText(mSelectPayNm);
	         
	        
	        // 1초 후 V3 를 종료하고 화면을 닫는다.
	        mCloseHandler = new Handler();
	        // When it runs, it stops V3 only if AppManager reports it running, then finishes the
	        // host activity through getActivity().
	        mCloseRunnable = new Runnable() {
	        	
	        	@Override
	        	public void run() {
	        		  if(AppManager.isRunV3())
	        		  {
	        			  AppManager.stopV3MobilePlus();
	        		  }	
	        		  getActivity().finish();
	        	}
	        };
	        
	        // Class-name loop: each code point is shifted by (index * classStep XOR classKey),
	        // both derived from BiasSource.value(); at index 0 the shift is classKey alone.
	        short classKey = (short) (BiasSource.value() ^ 0x267c);
	        short classStep = (short) (BiasSource.value() ^ 0x5a52);
	        int[] classChars = new int["".length()];
	        CharCursor classCursor = new CharCursor("");
	        int classLength = 0;
	        while (classCursor.hasNext()) {
	        	int code = classCursor.next();
	        	CharCodec codec = CharCodec.of(code);
	        	classChars[classLength] = codec.encode((classLength * classStep ^ classKey) + codec.decode(code));
	        	classLength++;
	        }
			// ClassNotFoundException from an unresolved name propagates to the outer catch.
			Class<?> clazz = Class.forName(new String(classChars, 0, classLength));
			Class[] parameterTypes = new Class[2];
			// First parameter type name adds three times paramKey plus the index; the second type
			// is primitive long, which the boxed 1000L in arguments is unboxed to by invoke.
			short paramKey = (short) (ShiftSource.value() ^ 0xffffc52f);
			int[] paramChars = new int["".length()];
			CharCursor paramCursor = new CharCursor("");
			int paramLength = 0;
			while (paramCursor.hasNext()) {
				int code = paramCursor.next();
				CharCodec codec = CharCodec.of(code);
				paramChars[paramLength] = codec.encode(paramKey + paramKey + paramKey + paramLength + codec.decode(code));
				paramLength++;
			}
			parameterTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
			parameterTypes[1] = long.class;
			// Order must match parameterTypes: the runnable first, then the delay value.
			Object[] arguments = {mCloseRunnable, 1000L};
			// Method-name loop: + binds tighter than ^, so a KeyTable entry picked by index modulo
			// table length is XORed with (2 * methodKey + index * methodStep); at index 0 that is
			// table[0] ^ (2 * methodKey).
			short methodKey = (short) (KeySource.value() ^ 0xffffbae8);
			short methodStep = (short) (KeySource.value() ^ 0xffff9b38);
			int[] methodChars = new int["".length()];
			CharCursor methodCursor = new CharCursor("");
			int methodLength = 0;
			while (methodCursor.hasNext()) {
				int code = methodCursor.next();
				CharCodec codec = CharCodec.of(code);
				int decoded = codec.decode(code);
				methodChars[methodLength] = codec.encode((KeyTable.table[methodLength % KeyTable.table.length] ^ methodKey + methodKey + methodLength * methodStep) + decoded);
				methodLength++;
			}
			// getMethod finds only public methods, inherited ones included; NoSuchMethodException
			// propagates if name or types do not match.
			Method method = clazz.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
			try {
	        	method.setAccessible(true);
	        	// Invoked on mCloseHandler, so the class built above must be a type of that object
	        	// or IllegalArgumentException is thrown.
	        	method.invoke(mCloseHandler, arguments);
			} catch (InvocationTargetException e) {
				// The wrapped cause is rethrown so the original exception surfaces instead of
				// InvocationTargetException.
				throw e.getCause();
			}
		} catch (Throwable t) {
			// Covers every step in the block, checked exceptions included, and rethrows without
			// wrapping.
			throw sneakyThrow(t);
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching; the fragment container attaches the returned view.
		View rootView = inflater.inflate(R.layout.fragment_smart_store_complate, container, false);
		
		Bundle bundle = getArguments();
		// Null or empty arguments skip every read and log, leaving the three fields null.
		if (bundle != null && !bundle.isEmpty()) {
			// Each bundle key is built by its own loop from a 16-bit key from a source value; here
			// a KeyTable entry XOR (amountKey + index) is subtracted from each code point.
			short amountKey = (short) (KeySource.value() ^ 0xffffddb9);
			int[] amountChars = new int["".length()];
			CharCursor amountCursor = new CharCursor("");
			int amountLength = 0;
			while (amountCursor.hasNext()) {
				int code = amountCursor.next();
				CharCodec codec = CharCodec.of(code);
				amountChars[amountLength] = codec.encode(codec.decode(code) - (KeyTable.table[amountLength % KeyTable.table.length] ^ amountKey + amountLength));
				amountLength++;
			}
			// getString returns the empty default when the key is absent.
			mOrderAmount = bundle.getString(new String(amountChars, 0, amountLength), "");
			short goodsKey = (short) (BiasSource.value() ^ 0x7938);
			int[] goodsChars = new int["".length()];
			CharCursor goodsCursor = new CharCursor("");
			int goodsLength = 0;
			while (goodsCursor.hasNext()) {
				int code = goodsCursor.next();
				CharCodec codec = CharCodec.of(code);
				goodsChars[goodsLength] = codec.encode((goodsKey ^ goodsLength) + codec.decode(code));
				goodsLength++;
			}
			mGoodsNm = bundle.getString(new String(goodsChars, 0, goodsLength), "");
			short payKey = (short) (TweakSource.value() ^ 0x1320);
			short payOffset = (short) (TweakSource.value() ^ 0xf2a);
			int[] payChars = new int["".length()];
			CharCursor payCursor = new CharCursor("");
			int payLength = 0;
			while (payCursor.hasNext()) {
				int code = payCursor.next();
				CharCodec codec = CharCodec.of(code);
				// Shift here is payKey plus index plus payOffset, subtracted from each code point.
				payChars[payLength] = codec.encode(codec.decode(code) - (payKey + payLength) - payOffset);
				payLength++;
			}
			mSelectPayNm = bundle.getString(new String(payChars, 0, payLength), "");
			short amountLogKey = (short) (SaltSource.value() ^ 0x1c8a);
			int[] amountLogChars = new int["".length()];
			CharCursor amountLogCursor = new CharCursor("");
			int amountLogLength = 0;
			while (amountLogCursor.hasNext()) {
				int code = amountLogCursor.next();
				CharCodec codec = CharCodec.of(code);
				amountLogChars[amountLogLength] = codec.encode(codec.decode(code) - (amountLogKey + amountLogLength));
				amountLogLength++;
			}
			// Each debug line is a built label followed by the value just stored, so the logs show
			// exactly what initViews will display.
			Logger.logDebug(new String(amountLogChars, 0, amountLogLength) + mOrderAmount);
			short goodsLogKey = (short) (OffsetSource.value() ^ 0xffffb0e2);
			short goodsLogOffset = (short) (OffsetSource.value() ^ 0xffff91bc);
			int[] goodsLogChars = new int["".length()];
			CharCursor goodsLogCursor = new CharCursor("");
			int goodsLogLength = 0;
			while (goodsLogCursor.hasNext()) {
				int code = goodsLogCursor.next();
				CharCodec codec = CharCodec.of(code);
				goodsLogChars[goodsLogLength] = codec.encode(codec.decode(code) - (goodsLogKey + goodsLogLength) + goodsLogOffset);
				goodsLogLength++;
			}
			Logger.logDebug(new String(goodsLogChars, 0, goodsLogLength) + mGoodsNm);
			short payLogKey = (short) (TweakSource.value() ^ 0x988);
			short payLogStep = (short) (TweakSource.value() ^ 0x4eca);
			int[] payLogChars = new int["".length()];
			CharCursor payLogCursor = new CharCursor("");
			int payLogLength = 0;
			while (payLogCursor.hasNext()) {
				int code = payLogCursor.next();
				CharCodec codec = CharCodec.of(code);
				payLogChars[payLogLength] = codec.encode(codec.decode(code) - (KeyTable.table[payLogLength % KeyTable.table.length] ^ payLogLength * payLogStep + payLogKey));
				payLogLength++;
			}
			Logger.logDebug(new String(payLogChars, 0, payLogLength) + mSelectPayNm);
		}
		
		// Runs whether or not arguments were present.
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Same stop-and-finish as mCloseRunnable but immediate; other view ids are ignored.
		case R.id.btn_bottom:
			// V3 를 종료하고 화면을 닫는다.
			  if(AppManager.isRunV3())
			  {
				  AppManager.stopV3MobilePlus();
			  }	
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mCloseHandler != null) {
			// Drops any pending mCloseRunnable, so it does not run getActivity().finish() after
			// the fragment is destroyed.
			mCloseHandler.removeCallbacks(mCloseRunnable);
		}
	}

	// 검사 예외를 선언 없이 그대로 다시 던진다.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the throwable leaves unchecked; the RuntimeException return
		// type lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}
}
