/*
 * Collects a handwritten signature and returns it to the calling activity. The PaintView listener
 * hides the prompt text and brightens OK on drawing, and reverses both on clear. The prompt's
 * visibility then serves as the "signed" flag for both OK and refresh. On OK the drawing is
 * PNG-compressed and passed with a 0 flag to a static method that is found by reflection from
 * run-time rebuilt names. The returned string goes into the result intent under a rebuilt key
 * before RESULT_OK and finish.
 */
package com.minolio.serviceapp.android.egiftcertificate.managecard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.widget.PaintView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class SignActivity extends SSGActivity implements
		View.OnClickListener {

	private PaintView mPaint;
	private ImageView mRefresh;
	private Button mBtnCancel; // [취소]
	private Button mBtnOk; // [확인]
	private TextView tvPlzSign;

	/**
	 * Returns null because this screen uses its own layout and no fragments.
	 */
	@Override
	protected SSGFragment getFragment(int fragmentId) {
		return null;
	}

	@Override
	public void onClick(View v) {
		// The try lets the checked reflection exceptions and the unwrapped cause leave onClick
		// through sneakyThrow without being declared.
		try {
			int viewId = v.getId();
			switch (viewId) {
			case R.id.btn_cancel:
				finish();
				break;
			case R.id.btn_ok:

				Intent data = new Intent();
				// GONE means onPathChanged has fired since the last clear, so at least one stroke
				// exists. Otherwise a toast asks for a signature.
				if (tvPlzSign.getVisibility() == View.GONE) {
					Bitmap bm = mPaint.getBitmap(); // 이미지 받고

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// PNG is lossless, so the quality value of 100 has no effect on the output.
					bm.compress(Bitmap.CompressFormat.PNG, 100, baos); // PNG로 압축함.
					byte[] b = baos.toByteArray(); // byte 취득.

					// 인코딩된 클래스 이름 복원
					short s = (short) (RandomSource.nextInt2() ^ 0xbda);
					int[] cs = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int i = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CharCodec codec = CharCodec.of(ch);
						cs[i] = codec.toChar(codec.toValue(ch) - (s ^ i));
						i++;
					}
					Class<?> c = Class.forName(new String(cs, 0, i));

					// getDeclaredMethod needs these types to match the declared signature exactly,
					// here (byte[], int).
					Class[] parameters = new Class[] { byte[].class,
							int.class };

					Object[] initargs = new Object[2];
					initargs[0] = b;
					initargs[1] = 0;

					// 인코딩된 메서드 이름 복원
					short s2 = (short) (SeededRandom2.getRandomSeed() ^ 0x57e4);
					int[] cs2 = new int["".length()];
					CharCursor cursor2 = new CharCursor("");
					int i2 = 0;
					while (cursor2.hasNext()) {
						int ch = cursor2.next();
						CharCodec codec = CharCodec.of(ch);
						int value = codec.toValue(ch);
						// By operator precedence, s2 + s2 + i2 is computed first and then XORed
						// with the key-table entry chosen cyclically by index. That result is
						// added to the character value; for example, entry 3, s2 1, i2 0 gives
						// 3^2=1.
						cs2[i2] = codec.toChar((KeyTable.KEYS[i2 % KeyTable.KEYS.length] ^ s2 + s2 + i2) + value);
						i2++;
					}
					Method m = c.getDeclaredMethod(new String(cs2, 0, i2), parameters);

					String iId = null;

					try {
						// setAccessible allows a non-public method to be called. The null receiver
						// in invoke means the method is static.
						m.setAccessible(true);
						iId = (String) m.invoke(null, initargs);
					} catch (InvocationTargetException e) {
						Throwable cause = e.getCause();
						// Unwrapping passes on the method's own exception instead of the
						// reflection wrapper.
						throw cause;
					}

					// 인코딩된 키 이름 복원
					short s3 = (short) (SeededRandom.getRandomInt() ^ 0xffffa15c);
					int[] cs3 = new int["".length()];
					CharCursor cursor3 = new CharCursor("");
					int i3 = 0;
					while (cursor3.hasNext()) {
						int ch = cursor3.next();
						CharCodec codec = CharCodec.of(ch);
						cs3[i3] = codec.toChar(codec.toValue(ch) - (s3 + s3 + i3));
						i3++;
					}
					data.putExtra(new String(cs3, 0, i3), iId);

					// Only this path sets a result, so Cancel finishes with the default
					// RESULT_CANCELED.
					setResult(Activity.RESULT_OK, data);
					finish();
				} else {
					SSGToast.showResourceToast(this,
							R.string.register_card_error_msg_05,
							Toast.LENGTH_SHORT);
				}
				break;
			case R.id.iv_refresh:
				// Clearing is allowed only when something is drawn. Invalidating the content root
				// redraws the emptied canvas.
				if (tvPlzSign.getVisibility() == View.GONE) {
					mPaint.clear();
					getWindow().getDecorView().findViewById(android.R.id.content)
							.invalidate();
				} else {
					SSGToast.showResourceToast(this,
							R.string.register_card_error_msg_05,
							Toast.LENGTH_SHORT);
				}
				break;
			default:
				break;
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

		setContentView(R.layout.layout_sign_view);

		mPaint = (PaintView) findViewById(R.id.signView);
		mPaint.setOnDrawListener(new PaintView.OnDrawListener() {

			@Override
			public void onPathChanged() {
				mBtnOk.setTextColor(getResources().getColor(R.color.white));
				tvPlzSign.setVisibility(View.GONE);
			}

			@Override
			public void onCleared() {
				mBtnOk.setTextColor(getResources().getColor(
						R.color.darkGrayishBlue));
				tvPlzSign.setVisibility(View.VISIBLE);
			}
		});

		tvPlzSign = (TextView) findViewById(R.id.tv_plzSign);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Converts a 3 dp stroke to pixels; for example, at density 3.0 this gives 9 px.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
				dm);
		mPaint.setStrokeWidth(px);

		mRefresh = (ImageView) findViewById(R.id.iv_refresh);
		mRefresh.setOnClickListener(this);

		mBtnCancel = (Button) findViewById(R.id.btn_cancel);
		mBtnCancel.setOnClickListener(this);

		mBtnOk = (Button) findViewById(R.id.btn_ok);
		mBtnOk.setOnClickListener(this);
	}

	// 검사 예외를 선언 없이 그대로 다시 던짐
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because of erasure the cast to T is unchecked, so any Throwable, checked ones included,
		// propagates undeclared. The RuntimeException return type lets callers write "throw
		// sneakyThrow(t)".
		throw (T) thrown;
	}

}
