/*
 * Shows a signature entry screen and returns the signature to the host activity as its result.
 * onCreateView makes the window transparent, clears the shared SmartStoreSignManager signature
 * data and calls setupViews. setupViews wires the views and passes a backdrop fade-in runnable and
 * 300L to a Handler through a method found by reflection from built names. Tapping the backdrop or
 * cancel returns RESULT_CANCELED. Confirm returns the signature under a built bundle key with
 * RESULT_OK, or shows a toast when it is empty.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGButton;
import com.minolio.serviceapp.android.egiftcertificate.widget.SignatureView;
import com.minolio.serviceapp.android.egiftcertificate.widget.SmartStoreSignManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeySource;
import codec.KeyTable;
import codec.OffsetSource;
import codec.SaltSource;
import codec.TweakSource;

/**
 * 서명을 입력받아 결과로 돌려주는 화면을 담당한다.
 */
public class SmartStoreSignFragment extends SSGFragment implements View.OnClickListener {

	private SSGButton cancelBtn;
	private RelativeLayout mLayoutBackColor;
	private SignatureView signView;

	private SSGButton confirmBtn;

	/**
	 * The reflective section runs before the sign view and buttons are looked up, so a throwable
	 * there escapes through sneakyThrow before they are wired.
	 */
	private void setupViews(View rootView) {
		mLayoutBackColor = (RelativeLayout) rootView.findViewById(R.id.layout_backcolor);
		mLayoutBackColor.setOnClickListener(this);

		// 배경색 표시를 제어한다.
		try{
			Handler handler = new Handler();
			// Sets the black_opacity_80 colour on the backdrop and animates its alpha from 0 to 1
			// over 300 ms.
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					mLayoutBackColor.setBackgroundColor(
							getResources().getColor(R.color.black_opacity_80));

					// 배경 표시 애니메이션 처리
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(300);
					mLayoutBackColor.startAnimation(anim);
				}
			};

			// Class-name loop subtracts (classKey + index) from each code point and adds
			// classOffset, both derived from KeySource.value().
			short classKey = (short) (KeySource.value() ^ 0xffffa9cd);
			short classOffset = (short) (KeySource.value() ^ 0xffff89bb);
			int[] classChars = new int["".length()];
			CharCursor classCursor = new CharCursor("");
			int classLength = 0;
			while (classCursor.hasNext()) {
				int code = classCursor.next();
				CharCodec codec = CharCodec.of(code);
				classChars[classLength] = codec.encode(codec.decode(code) - (classKey + classLength) + classOffset);
				classLength++;
			}
			Class<?> clazz = Class.forName(new String(classChars, 0, classLength));
			Class[] parameterTypes = new Class[2];
			// First parameter type name subtracts a KeyTable entry XOR (index * paramStep +
			// paramKey); the second type is primitive long, matched by the boxed 300L.
			short paramKey = (short) (SaltSource.value() ^ 0x7271);
			short paramStep = (short) (SaltSource.value() ^ 0x6b8d);
			int[] paramChars = new int["".length()];
			CharCursor paramCursor = new CharCursor("");
			int paramLength = 0;
			while (paramCursor.hasNext()) {
				int code = paramCursor.next();
				CharCodec codec = CharCodec.of(code);
				paramChars[paramLength] = codec.encode(codec.decode(code) - (KeyTable.table[paramLength % KeyTable.table.length] ^ paramLength * paramStep + paramKey));
				paramLength++;
			}
			parameterTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
			parameterTypes[1] = long.class;
			Object[] arguments = {runnable, 300L};
			// Method-name loop subtracts (index * methodStep XOR methodKey); at index 0 it
			// subtracts methodKey alone.
			short methodKey = (short) (TweakSource.value() ^ 0x75dc);
			short methodStep = (short) (TweakSource.value() ^ 0x3c11);
			int[] methodChars = new int["".length()];
			CharCursor methodCursor = new CharCursor("");
			int methodLength = 0;
			while (methodCursor.hasNext()) {
				int code = methodCursor.next();
				CharCodec codec = CharCodec.of(code);
				methodChars[methodLength] = codec.encode(codec.decode(code) - (methodLength * methodStep ^ methodKey));
				methodLength++;
			}
			Method method = clazz.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
			try {
				method.setAccessible(true);
				// Invoked on handler, so the built class must be a type of that object.
				method.invoke(handler, arguments);
			} catch (InvocationTargetException e) {
				// The wrapped cause is rethrown so the original exception surfaces.
				throw e.getCause();
			}
		} catch (Throwable t) {
			// Every throwable from the block, checked ones included, is rethrown without wrapping.
			throw sneakyThrow(t);
		}

		signView = (SignatureView)rootView.findViewById(R.id.smart_store_sign_view);
		cancelBtn = (SSGButton) rootView.findViewById(R.id.smart_store_sign_cancel);
		cancelBtn.setOnClickListener(this);

		confirmBtn = (SSGButton) rootView.findViewById(R.id.smart_store_sign_confirm);
		confirmBtn.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Backdrop tap and cancel share one path; overridePendingTransition comes right after
		// finish so it applies to this close.
		case R.id.layout_backcolor:
		case R.id.smart_store_sign_cancel:
			getActivity().setResult(Activity.RESULT_CANCELED);
			getActivity().finish();
			clearBackColor();
			getActivity().overridePendingTransition(R.anim.enter_y, R.anim.exit_y);
			break;	
		case R.id.smart_store_sign_confirm: {
			// onCreateView cleared this shared data, so a value set before this screen opened is
			// not returned.
			String signatureString = SmartStoreSignManager.getInstance().getSignatureData();
			// Null or empty keeps the screen open with a toast and sets no result.
			if (TextUtils.isEmpty(signatureString)) {
				SSGToast.showResourceToast(getActivity(), R.string.register_card_error_msg_05, Toast.LENGTH_SHORT);

			}else {
				Bundle bundle = new Bundle();
				// Result key loop adds keyOffset plus the index to each code point.
				short keyOffset = (short) (OffsetSource.value() ^ 0xffffb180);
				int[] keyChars = new int["".length()];
				CharCursor keyCursor = new CharCursor("");
				int keyLength = 0;
				while (keyCursor.hasNext()) {
					int code = keyCursor.next();
					CharCodec codec = CharCodec.of(code);
					keyChars[keyLength] = codec.encode(keyOffset + keyLength + codec.decode(code));
					keyLength++;
				}
				bundle.putString(new String(keyChars, 0, keyLength), signatureString);

				Intent intent = new Intent();
				intent.putExtras(bundle);
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
				clearBackColor();
				getActivity().overridePendingTransition(R.anim.enter_y, R.anim.exit_y);
			}
			break;	
		}

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Colour 0 gives a transparent window background until the backdrop colour is set.
		getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		View rootView = inflater.inflate(R.layout.layout_smart_store_sign, container, false);
		// Cleared before setupViews, so confirm cannot return data left from an earlier use.
		SmartStoreSignManager.getInstance().clearSignatureData();
		initialRequestQueue();
		initialPreference();
		setupViews(rootView);
		return rootView;
	}

	/**
	 * Called on both exit paths after finish; resets the backdrop to colour 0.
	 */
	public void clearBackColor() {
		mLayoutBackColor.setBackgroundColor(0);
	}

	// 검사 예외를 선언 없이 그대로 다시 던진다.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the throwable leaves unchecked; the RuntimeException return
		// type lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}

}
