/*
 * Hosts a WebView with a transparent background and no title bar. Each time the activity pauses,
 * it rebuilds a class name and a no-argument method name from seeded keys, looks the method up by
 * reflection and invokes it on the WebView. Lookup or invocation failures are logged and then
 * ignored.
 */
package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.minolio.serviceapp.android.egiftcertificate.LockFragmentActivity;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.RandomSource;
import app.integrity.SeedState;

public class TransparencyWebViewActivity extends LockFragmentActivity {

	WebView mWebView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the window rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_transparent_webview);
		
		mWebView = (WebView) findViewById(R.id.webView);
		// A color of 0 has zero alpha, so the page draws over whatever is behind the window.
		mWebView.setBackground(new ColorDrawable(0));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (mWebView != null) {
			// 인코딩된 클래스 이름 복원
			short s = (short) (RandomSource.nextInt2() ^ 11251);
			short s2 = (short) (RandomSource.nextInt2() ^ 31380);
			int[] cs = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int i = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.of(ch);
				// Each character value is lowered by the first key plus its index and by the
				// second key.
				cs[i] = codec.toChar(codec.toValue(ch) - (s + i) - s2);
				i++;
			}
			String className = new String(cs, 0, i);
			try {
				Class<?> c = Class.forName(className);

				// 인코딩된 메서드 이름 복원
				short s3 = (short) (SeedState.getKey() ^ 0xffffd83b);
				int[] cs2 = new int["".length()];
				CharCursor cursor2 = new CharCursor("");
				int i2 = 0;
				while (cursor2.hasNext()) {
					int ch = cursor2.next();
					CharCodec codec = CharCodec.of(ch);
					// Each character value is lowered by the key plus its index.
					cs2[i2] = codec.toChar(codec.toValue(ch) - (s3 + i2));
					i2++;
				}
				String methodName = new String(cs2, 0, i2);
				// A null parameter array means no parameters. getMethod finds only public methods,
				// inherited ones included.
				Method method = c.getMethod(methodName, null);
				
				method.invoke(mWebView, null);
			} catch (ClassNotFoundException e) {
				Logger.logThrowable(e);
			} catch (NoSuchMethodException e) {
				Logger.logThrowable(e);
			} catch (InvocationTargetException e) {
				Logger.logThrowable(e);
			} catch (IllegalAccessException e) {
				Logger.logThrowable(e);
			}
		}
	}

}
