/*
 * Runs a settings screen with one checkable row for automatic coupon issuance and an icon that
 * opens another app. When the activity is created, it posts a message that onHandleMessage turns
 * into an encrypted query request. Tapping the row posts a second message, which sends a value
 * chosen from the row's checked state. Both requests encrypt the device id and two stored tokens
 * with the shared HandShakeManager and send them on the app-wide Volley queue. On success they
 * decrypt a JSON payload and refresh the row and the history label. Lookup keys and comparison
 * values are rebuilt at run time from character codes, and screen events go to Firebase Analytics.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EmartCpnVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.CheckableRelativeLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import integrity.AlphaSeed;
import integrity.BetaSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.DeltaSeed;
import integrity.EpsilonSeed;
import integrity.EtaSeed;
import integrity.GammaSeed;
import integrity.KeyTable;
import integrity.ThetaSeed;
import integrity.ZetaSeed;

/**
 * Implements View.OnClickListener itself, so both clickable views route to one onClick switch
 * keyed by view id.
 */
public class CouponFragment extends SSGFragment implements ResultCode, View.OnClickListener {

	/**
	 * Message codes passed to sendMessage and matched in onHandleMessage. The timeout handlers
	 * also store them in the retry bundle so the retried request can be told apart. They share the
	 * sendMessage channel with server result codes such as 17, 24, 999 and 10000, so they must not
	 * collide with those.
	 */
	private static final int REQUEST_GET_EMART_AUTO_CPN = 50001;
	private static final int REQUEST_SET_EMART_AUTO_CPN = 50002;

    /**
     * Firebase Analytics 사용을 위한 클라이언트
     */
	private FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * Checkable row that mirrors the server's auto-coupon flag. onHandleMessage reads its checked
	 * state to choose the value sent on a change.
	 */
	private CheckableRelativeLayout mEmartCoupon;
	/**
	 * Label filled by updateCouponHistory with the current state and the last change time.
	 */
	private TextView mEmartCouponHis;

	/**
	 * Volley queue taken from AppManager in onActivityCreated. No request can be queued before
	 * that runs.
	 */
	private RequestQueue mRequestQueue;

	// 이마트자동쿠폰여부
	private String fmyEmCpYn;

	/**
	 * Gives fmyEmCpYn a starting value before any server response. Each response with result 0
	 * overwrites it.
	 */
	public CouponFragment() {
		// 인코딩된 문자열을 복원해 초기값으로 사용
		short seed = (short) (EpsilonSeed.value() ^ 0xffff9fa1);
		// Both shorts keep only the low 16 bits of the XOR and are sign-extended again when mixed
		// into the int arithmetic below.
		short step = (short) (EpsilonSeed.value() ^ 0xffffb3d8);
		// The buffer is sized to the source's char count, while length counts the codes the cursor
		// actually yields.
		int[] chars = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// Multiplication binds before XOR, so each code is shifted by (index * step) ^ seed,
			// giving each position its own offset. fromCode maps the shifted number back to a
			// character with the same codec that read it.
			chars[length] = codec.fromCode((length * step ^ seed) + codec.toCode(ch));
			length++;
		}
		// Only the first length entries are copied, so a cursor that yields fewer codes than the
		// buffer holds leaves no trailing zeros in the string.
		fmyEmCpYn = new String(chars, 0, length);
	}

	/**
	 * Runs after onCreateView, so mFirebaseAnalytics and the views already exist when the request
	 * and analytics event below use them.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The queue is assigned before sendMessage because the message leads to
		// requestGetEmartCoupon, which adds its request to this queue.
		mRequestQueue = AppManager.getRequestQueue();
		// Asks for the current server-side flag; onHandleMessage maps this code to
		// requestGetEmartCoupon.
		sendMessage(REQUEST_GET_EMART_AUTO_CPN);

		// Firebase ScreenTracker 설정
        Bundle bundle = new Bundle();

        // Three parameter keys are rebuilt one after another and each is mapped to the same
        // screen-name resource, so the event carries that name under three keys.
        short firstSeed = (short) (EpsilonSeed.value() ^ 0xffffeea9);
        int[] firstChars = new int["".length()];
        CharCursor firstCursor = new CharCursor("");
        int firstLength = 0;
        while (firstCursor.hasNext()) {
            int ch = firstCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Each code is lowered by seed ^ index; the parentheses make the XOR happen before the
            // subtraction.
            firstChars[firstLength] = codec.fromCode(codec.toCode(ch) - (firstSeed ^ firstLength));
            firstLength++;
        }
        String firstParamKey = new String(firstChars, 0, firstLength);
        bundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_config_coupon));

        short secondSeed = (short) (GammaSeed.value() ^ 0xffffacf8);
        int[] secondChars = new int["".length()];
        CharCursor secondCursor = new CharCursor("");
        int secondLength = 0;
        while (secondCursor.hasNext()) {
            int ch = secondCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int charCode = codec.toCode(ch);
            // Addition binds before XOR, so the offset is KEYS[i % KEYS.length] ^ (2*seed + i).
            // The modulo wraps the table index: with a table of length n, index n reads entry 0
            // again.
            secondChars[secondLength] = codec.fromCode((KeyTable.KEYS[secondLength % KeyTable.KEYS.length] ^ secondSeed + secondSeed + secondLength) + charCode);
            secondLength++;
        }
        String secondParamKey = new String(secondChars, 0, secondLength);
        bundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_config_coupon));

        short thirdSeed = (short) (EpsilonSeed.value() ^ 0xffff9f68);
        int[] thirdChars = new int["".length()];
        CharCursor thirdCursor = new CharCursor("");
        int thirdLength = 0;
        while (thirdCursor.hasNext()) {
            int ch = thirdCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts 2*seed + index from each code.
            thirdChars[thirdLength] = codec.fromCode(codec.toCode(ch) - (thirdSeed + thirdSeed + thirdLength));
            thirdLength++;
        }
        String thirdParamKey = new String(thirdChars, 0, thirdLength);
        bundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_config_coupon));

        // Same seed-and-step pattern for the event name, with the step added once to every
        // character.
        short eventSeed = (short) (ZetaSeed.value() ^ 0xffffc504);
        short eventStep = (short) (ZetaSeed.value() ^ 0xffffeb23);
        int[] eventChars = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLength = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            eventChars[eventLength] = codec.fromCode(eventSeed + eventLength + codec.toCode(ch) + eventStep);
            eventLength++;
        }
        String eventName = new String(eventChars, 0, eventLength);
        // Logged once per activity creation; onResume logs a separate event each time the screen
        // comes back.
        mFirebaseAnalytics.logEvent(eventName, bundle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initialPreference();
		View view = inflater.inflate(R.layout.fragment_config_coupon, container, false);

		// Firebase 사용을 위한 클라이언트 설정
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

		// The analytics client is obtained here because getActivity() needs an attached activity.
		// onActivityCreated and onResume both rely on it being set first.
		setHeader(R.string.config_text_coupon, view);
		initViews(view);

		// The inflated view is returned without being attached to container, matching the false
		// flag passed to inflate.
		return view;
	}

	/**
	 * <p>이마트 쿠폰 UI 초기화</p>
	 */
	private void initViews(View container) {
		// The casts assume these layout ids map to these view types; a mismatch throws
		// ClassCastException while the view is created.
		mEmartCoupon = (CheckableRelativeLayout) container.findViewById(R.id.rl_emart_coupon);
		mEmartCouponHis = (TextView) container.findViewById(R.id.tv_emart_coupon_his);

		// The row starts visible and checked until the query response sets the real state. A
		// failed query leaves it checked.
		mEmartCoupon.setVisibility(View.VISIBLE);
		mEmartCoupon.setChecked(true);

		// 이마트 쿠폰 상태 변경을 위한 리스너 설정
		mEmartCoupon.setOnClickListener(this);
		// 이마트 앱실행을 위한 리스너 설정
		container.findViewById(R.id.iv_run_emart_app).setOnClickListener(this);
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Dispatches by view id; ids other than the two wired in initViews fall through with no
		// action.
		int viewId = v.getId();
		switch (viewId) {
		case R.id.rl_emart_coupon:
			// Only posts a message. The value actually sent is chosen later in onHandleMessage
			// from the row's checked state at that moment.
			sendMessage(REQUEST_SET_EMART_AUTO_CPN);
			break;

		case R.id.iv_run_emart_app:
			// The same resource string is used as a package name for the installed-app check and,
			// when that check fails, is parsed as a URI.
			String packageName = getResources().getString(R.string.config_text_coupon_emart_packagename);
			// When true, the launch intent is fetched by reflection on the PackageManager;
			// otherwise a URI built from the same string is opened.
			if (Utils.applyPackageSetting(getActivity(), packageName)) {
				try {
					PackageManager pm = getActivity().getPackageManager();

					// Rebuilds the class name for the reflective lookup. The method is later
					// invoked on the activity's PackageManager, so that object must be an instance
					// of the loaded class.
					short classSeed = (short) (BetaSeed.value() ^ 0x72b0);
					int[] classChars = new int["".length()];
					CharCursor classCursor = new CharCursor("");
					int classLength = 0;
					while (classCursor.hasNext()) {
						int ch = classCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						classChars[classLength] = codec.fromCode(codec.toCode(ch) - (classSeed + classSeed + classSeed + classLength));
						classLength++;
					}
					// Class.forName throws ClassNotFoundException if the name cannot be loaded;
					// the outer catch rethrows it unchecked.
					Class<?> cPackageManager = Class.forName(new String(classChars, 0, classLength));

					// The single parameter type must accept packageName, the one argument in
					// params, or getMethod throws NoSuchMethodException.
					Class<?>[] types = new Class[1];
					short typeSeed = (short) (ThetaSeed.value() ^ 0x3cda);
					int[] typeChars = new int["".length()];
					CharCursor typeCursor = new CharCursor("");
					int typeLength = 0;
					while (typeCursor.hasNext()) {
						int ch = typeCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						typeChars[typeLength] = codec.fromCode(typeSeed + typeSeed + typeLength + codec.toCode(ch));
						typeLength++;
					}
					types[0] = Class.forName(new String(typeChars, 0, typeLength));

					Object[] params = new Object[1];
					params[0] = packageName;

					short methodSeed = (short) (EpsilonSeed.value() ^ 0xffff9809);
					short methodStep = (short) (EpsilonSeed.value() ^ 0xffff960a);
					int[] methodChars = new int["".length()];
					CharCursor methodCursor = new CharCursor("");
					int methodLength = 0;
					while (methodCursor.hasNext()) {
						int ch = methodCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						methodChars[methodLength] = codec.fromCode((methodLength * methodStep ^ methodSeed) + codec.toCode(ch));
						methodLength++;
					}
					// getMethod finds only public methods, including inherited ones, and matches
					// the rebuilt name against the one-element type array.
					Method method = cPackageManager.getMethod(new String(methodChars, 0, methodLength), types);

					Object invoke;
					try {
						method.setAccessible(true);
						invoke = method.invoke(pm, params);
					} catch (InvocationTargetException e) {
						// Unwraps the exception raised inside the invoked method so the real cause
						// propagates instead of the reflection wrapper.
						throw e.getCause();
					}

					// The reflective result is cast to Intent; anything else throws
					// ClassCastException, which the catch below rethrows.
					startActivity((Intent) invoke);
				} catch (Throwable e) {
					// rethrow throws every caught Throwable, checked or not, without wrapping it.
					// The throw keyword only tells the compiler this path ends here.
					throw rethrow(e);
				}
			} else {
				// Fallback when applyPackageSetting returns false: the package string is parsed
				// into a URI and handed to a URI-based intent.
				Uri uri = Utils.parseUri(packageName);
				Utils.invokeWithUriIntent(getActivity(), uri);
			}

			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.minolio.serviceapp.android.egiftcertificate.SSGFragment#onHandleMessage(int, android.os.Bundle)
	 */
	@Override
	protected void onHandleMessage(int msgWhat, Bundle data) {
		// Starts both request kinds from message codes, so clicks and lifecycle callbacks only
		// post messages. Codes not handled here, including the server result codes the response
		// handlers post, go to the base class.
		switch (msgWhat) {
		case REQUEST_GET_EMART_AUTO_CPN:
			requestGetEmartCoupon();
			break;

		case REQUEST_SET_EMART_AUTO_CPN:
			String cpnValue;
			// The row's current checked state picks which of two rebuilt values is sent; the two
			// branches use different seeds and formulas.
			if (mEmartCoupon.isChecked()) {
				short checkedSeed = (short) (EtaSeed.value() ^ 0x10d4);
				short checkedStep = (short) (EtaSeed.value() ^ 0x50e0);
				int[] checkedChars = new int["".length()];
				CharCursor checkedCursor = new CharCursor("");
				int checkedLength = 0;
				while (checkedCursor.hasNext()) {
					int ch = checkedCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					int charCode = codec.toCode(ch);
					// The offset is KEYS[i % KEYS.length] ^ (2*seed + i*step), because + and *
					// bind before ^.
					checkedChars[checkedLength] = codec.fromCode((KeyTable.KEYS[checkedLength % KeyTable.KEYS.length] ^ checkedSeed + checkedSeed + checkedLength * checkedStep) + charCode);
					checkedLength++;
				}
				cpnValue = new String(checkedChars, 0, checkedLength);
			} else {
				short uncheckedSeed = (short) (BetaSeed.value() ^ 0x7e35);
				int[] uncheckedChars = new int["".length()];
				CharCursor uncheckedCursor = new CharCursor("");
				int uncheckedLength = 0;
				while (uncheckedCursor.hasNext()) {
					int ch = uncheckedCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					// Adds 3*seed + index to each code.
					uncheckedChars[uncheckedLength] = codec.fromCode(uncheckedSeed + uncheckedSeed + uncheckedSeed + uncheckedLength + codec.toCode(ch));
					uncheckedLength++;
				}
				cpnValue = new String(uncheckedChars, 0, uncheckedLength);
			}

			// Sends the chosen value. The response then sets the row from the server's returned
			// flag, not from this value.
			requestSetEmartCoupon(cpnValue);
			break;

		default:
			super.onHandleMessage(msgWhat, data);
			break;
		}
	}

	/**
	 * Logs a screen event on every resume, including the first one, with one parameter key holding
	 * the screen-name resource.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// Firebase ScreenTracker 설정
        Bundle bundle = new Bundle();

        short paramSeed = (short) (GammaSeed.value() ^ 0xffffcb4b);
        int[] paramChars = new int["".length()];
        CharCursor paramCursor = new CharCursor("");
        int paramLength = 0;
        while (paramCursor.hasNext()) {
            int ch = paramCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts KEYS[i % KEYS.length] ^ (seed + i) from each code.
            paramChars[paramLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[paramLength % KeyTable.KEYS.length] ^ paramSeed + paramLength));
            paramLength++;
        }
        bundle.putString(new String(paramChars, 0, paramLength), getResources().getString(R.string.google_analytics_config_coupon));

        short eventSeed = (short) (EtaSeed.value() ^ 0x5988);
        int[] eventChars = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLength = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Adds (seed ^ index); the XOR is parenthesized so it happens before the addition.
            eventChars[eventLength] = codec.fromCode((eventSeed ^ eventLength) + codec.toCode(ch));
            eventLength++;
        }
        // mFirebaseAnalytics is set in onCreateView, which runs before onResume.
        mFirebaseAnalytics.logEvent(new String(eventChars, 0, eventLength), bundle);
	}

	/**
	 * <p>이마트 자동 쿠폰 발급 조회 함수</p>
	 */
	private void requestGetEmartCoupon() {
		// The rebuilt code names the handshake key used by all three encrypt calls below. The
		// response is decrypted with a separately rebuilt key.
		short codeSeed = (short) (AlphaSeed.value() ^ 0xffff971c);
		int[] codeChars = new int["".length()];
		CharCursor codeCursor = new CharCursor("");
		int codeLength = 0;
		while (codeCursor.hasNext()) {
			int ch = codeCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			codeChars[codeLength] = codec.fromCode(codeSeed + codeSeed + codeSeed + codeLength + codec.toCode(ch));
			codeLength++;
		}
		final String code = new String(codeChars, 0, codeLength);

		// Progress is shown before any step that can fail. The success listener, the error
		// listener and both catch blocks each dismiss it.
		mProgress.show();

		// The shared HandShakeManager instance also decrypts the response payload inside the
		// listener.
		HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		byte[] encDvcId;
		byte[] encToken;
		byte[] encAutToken;

		try {
			// The device id is turned into bytes with the platform default charset from
			// getBytes().
			encDvcId = handShakeManager.encrypt(code, AppManager.getDeviceUniqueId().getBytes());

			short tokenSeed = (short) (EpsilonSeed.value() ^ 0xffffa5c1);
			short tokenStep = (short) (EpsilonSeed.value() ^ 0xffffa700);
			int[] tokenChars = new int["".length()];
			CharCursor tokenCursor = new CharCursor("");
			int tokenLength = 0;
			while (tokenCursor.hasNext()) {
				int ch = tokenCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				int charCode = codec.toCode(ch);
				tokenChars[tokenLength] = codec.fromCode((KeyTable.KEYS[tokenLength % KeyTable.KEYS.length] ^ tokenSeed + tokenSeed + tokenLength * tokenStep) + charCode);
				tokenLength++;
			}
			String tokenPrefKey = new String(tokenChars, 0, tokenLength);
			// getString with a null default returns null when the token is not stored, so getBytes
			// throws NullPointerException. The generic catch then dismisses progress and posts
			// 10000.
			encToken = handShakeManager.encrypt(code, mPreferences.getString(tokenPrefKey, null).getBytes());

			// Rebuilds the auto-token preference key by subtracting KEYS[i % KEYS.length] ^ (seed
			// + i). A missing auto token fails the same way as the token.
			short autoTokenSeed = (short) (DeltaSeed.value() ^ 0xffffdf28);
			int[] autoTokenChars = new int["".length()];
			CharCursor autoTokenCursor = new CharCursor("");
			int autoTokenLength = 0;
			while (autoTokenCursor.hasNext()) {
				int ch = autoTokenCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				autoTokenChars[autoTokenLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[autoTokenLength % KeyTable.KEYS.length] ^ autoTokenSeed + autoTokenLength));
				autoTokenLength++;
			}
			String autoTokenPrefKey = new String(autoTokenChars, 0, autoTokenLength);
			encAutToken = handShakeManager.encrypt(code, mPreferences.getString(autoTokenPrefKey, null).getBytes());

			// Passes the app version name and the three encrypted arrays to HttpHelper. Adding to
			// the queue returns at once; Volley runs the listeners later, on the main thread by
			// default, so they can touch views.
			mRequestQueue.add(HttpHelper.getEmartAutoCpn(Utils.getVersionName(getActivity()), encDvcId, encToken, encAutToken,
				new Response.Listener<BaseVO>() {

					/*
					 * (non-Javadoc)
					 * @see com.android.volley.Response.Listener#onResponse(java.lang.Object)
					 */
					@Override
					public void onResponse(BaseVO vo) {
						// Logs the whole response, then dismisses progress before branching on the
						// result code.
						Logger.logDebug(vo.toString());
						mProgress.dismiss();

						int resultCode = vo.getResultCode();
						// The label lets case 17 leave the whole switch with break ResultCode
						// after its braced block.
						ResultCode: switch (resultCode) {
						// 0 is success: the data field is decrypted, parsed as JSON into
						// EmartCpnVO and applied to the row and the label.
						case 0:
							try {

								short keySeed = (short) (AlphaSeed.value() ^ 0xffffe4d7);
								short keyStep = (short) (AlphaSeed.value() ^ 0xffffe085);
								int[] keyChars = new int["".length()];
								CharCursor keyCursor = new CharCursor("");
								int keyLength = 0;
								while (keyCursor.hasNext()) {
									int ch = keyCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									keyChars[keyLength] = codec.fromCode((keyLength * keyStep ^ keySeed) + codec.toCode(ch));
									keyLength++;
								}
								// Decryption uses its own rebuilt key rather than the request's
								// code, on the same HandShakeManager that encrypted the request.
								String handShakeKey = new String(keyChars, 0, keyLength);
								// getData() is converted with the default charset. A null data
								// field throws here and lands in the catch below.
								byte[] encData = vo.getData().getBytes();
								byte[] decData = handShakeManager.decrypt(handShakeKey, encData);
								String decDataStr = new String(decData);

								Gson gson = new Gson();
								EmartCpnVO emartCpnVO = gson.fromJson(decDataStr, EmartCpnVO.class);

								// Overwrites the field so it holds the latest server flag.
								fmyEmCpYn = emartCpnVO.getFmyEmCpYn();

								short enabledSeed = (short) (DeltaSeed.value() ^ 0xffffc643);
								int[] enabledChars = new int["".length()];
								CharCursor enabledCursor = new CharCursor("");
								int enabledLength = 0;
								while (enabledCursor.hasNext()) {
									int ch = enabledCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									enabledChars[enabledLength] = codec.fromCode(enabledSeed + enabledSeed + enabledSeed + enabledLength + codec.toCode(ch));
									enabledLength++;
								}
								String enabledValue = new String(enabledChars, 0, enabledLength);

								// The row is checked only when the flag is non-empty and equals
								// the rebuilt enabled value. Null, empty or any other value
								// unchecks it.
								if (!TextUtils.isEmpty(fmyEmCpYn) && enabledValue.equals(fmyEmCpYn)) {
									mEmartCoupon.setChecked(true);
								} else {
									mEmartCoupon.setChecked(false);
								}

								// 쿠폰변경내역 업데이트
								updateCouponHistory(fmyEmCpYn, emartCpnVO.getAppSetChgDtm());

							} catch (Exception e) {
								// Failures in decrypting, parsing or formatting the history are
								// only logged and no message is posted. Steps already done, such
								// as setting the row, stay in place.
								Logger.logThrowable(e);
							}
							break;

						// 17 asks for an app update. The flag, market URL and version, plus a flag
						// message only when one is present, go into a bundle posted as message 17.
						case 17: {
							Bundle data = new Bundle();

							short flagSeed = (short) (ThetaSeed.value() ^ 0x6399);
							int[] flagChars = new int["".length()];
							CharCursor flagCursor = new CharCursor("");
							int flagLength = 0;
							while (flagCursor.hasNext()) {
								int ch = flagCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								flagChars[flagLength] = codec.fromCode(codec.toCode(ch) - (flagSeed + flagSeed + flagLength));
								flagLength++;
							}
							data.putString(new String(flagChars, 0, flagLength), vo.getUpdateFlag());

							short urlSeed = (short) (ThetaSeed.value() ^ 0x2a80);
							short urlStep = (short) (ThetaSeed.value() ^ 0xf6b);
							int[] urlChars = new int["".length()];
							CharCursor urlCursor = new CharCursor("");
							int urlLength = 0;
							while (urlCursor.hasNext()) {
								int ch = urlCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								urlChars[urlLength] = codec.fromCode(urlSeed + urlLength + codec.toCode(ch) + urlStep);
								urlLength++;
							}
							data.putString(new String(urlChars, 0, urlLength), vo.getMarketurl());

							short verSeed = (short) (AlphaSeed.value() ^ 0xfffffe6e);
							int[] verChars = new int["".length()];
							CharCursor verCursor = new CharCursor("");
							int verLength = 0;
							while (verCursor.hasNext()) {
								int ch = verCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								verChars[verLength] = codec.fromCode(codec.toCode(ch) - (verSeed + verSeed + verSeed + verLength));
								verLength++;
							}
							data.putString(new String(verChars, 0, verLength), vo.getAppver());

							// The flag-message key is added only for a non-empty message, so
							// whoever receives message 17 must treat it as optional.
							if (!TextUtils.isEmpty(vo.getFlagMsg())) {
								short msgSeed = (short) (ZetaSeed.value() ^ 0xffffdc87);
								int[] msgChars = new int["".length()];
								CharCursor msgCursor = new CharCursor("");
								int msgLength = 0;
								while (msgCursor.hasNext()) {
									int ch = msgCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									msgChars[msgLength] = codec.fromCode(msgSeed + msgSeed + msgLength + codec.toCode(ch));
									msgLength++;
								}
								data.putString(new String(msgChars, 0, msgLength), vo.getFlagMsg());
							}

							// 업데이트 창
							sendMessage(17, data);
						}
						// Leaves the labeled switch; without this line, control would fall through
						// into default.
						break ResultCode;

						// Other codes: the text goes under one rebuilt message key, and 999 and
						// 2999 also carry start and end dates and times.
						default: {
							short messageSeed = (short) (ThetaSeed.value() ^ 0x1e98);
							short messageStep = (short) (ThetaSeed.value() ^ 0x7b07);
							int[] messageChars = new int["".length()];
							CharCursor messageCursor = new CharCursor("");
							int messageLength = 0;
							while (messageCursor.hasNext()) {
								int ch = messageCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								messageChars[messageLength] = codec.fromCode(codec.toCode(ch) - (messageLength * messageStep ^ messageSeed));
								messageLength++;
							}
							String messageKey = new String(messageChars, 0, messageLength);

							// Codes other than 999 and 2999 forward getResultMsg. Those two
							// forward getMsg plus the four date and time fields.
							if (resultCode != 999 && resultCode != 2999) {
								Bundle data = new Bundle();
								data.putString(messageKey, vo.getResultMsg());
								// Posts the server's own result code as the message code, together
								// with the text bundle.
								sendMessage(vo.getResultCode(), data);
							} else {
								Bundle data = new Bundle();

								short startDateSeed = (short) (EpsilonSeed.value() ^ 0xffff8769);
								int[] startDateChars = new int["".length()];
								CharCursor startDateCursor = new CharCursor("");
								int startDateLength = 0;
								while (startDateCursor.hasNext()) {
									int ch = startDateCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									// Start-date key: adds seed + index to each code.
									startDateChars[startDateLength] = codec.fromCode(startDateSeed + startDateLength + codec.toCode(ch));
									startDateLength++;
								}
								data.putString(new String(startDateChars, 0, startDateLength), vo.getStartDate());

								short startTimeSeed = (short) (EpsilonSeed.value() ^ 0xffff9f23);
								short startTimeStep = (short) (EpsilonSeed.value() ^ 0xffff8b64);
								int[] startTimeChars = new int["".length()];
								CharCursor startTimeCursor = new CharCursor("");
								int startTimeLength = 0;
								while (startTimeCursor.hasNext()) {
									int ch = startTimeCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									// Start-time key: adds seed + index and subtracts step from
									// each code.
									startTimeChars[startTimeLength] = codec.fromCode(startTimeSeed + startTimeLength + codec.toCode(ch) - startTimeStep);
									startTimeLength++;
								}
								data.putString(new String(startTimeChars, 0, startTimeLength), vo.getStartTime());

								short endDateSeed = (short) (BetaSeed.value() ^ 0x434a);
								int[] endDateChars = new int["".length()];
								CharCursor endDateCursor = new CharCursor("");
								int endDateLength = 0;
								while (endDateCursor.hasNext()) {
									int ch = endDateCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									// End-date key: subtracts seed ^ index.
									endDateChars[endDateLength] = codec.fromCode(codec.toCode(ch) - (endDateSeed ^ endDateLength));
									endDateLength++;
								}
								data.putString(new String(endDateChars, 0, endDateLength), vo.getEndDate());

								short endTimeSeed = (short) (ThetaSeed.value() ^ 0x6f0a);
								int[] endTimeChars = new int["".length()];
								CharCursor endTimeCursor = new CharCursor("");
								int endTimeLength = 0;
								while (endTimeCursor.hasNext()) {
									int ch = endTimeCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									int charCode = codec.toCode(ch);
									// End-time key: adds KEYS[i % KEYS.length] ^ (2*seed + i).
									endTimeChars[endTimeLength] = codec.fromCode((KeyTable.KEYS[endTimeLength % KeyTable.KEYS.length] ^ endTimeSeed + endTimeSeed + endTimeLength) + charCode);
									endTimeLength++;
								}
								data.putString(new String(endTimeChars, 0, endTimeLength), vo.getEndTime());

								// Reuses the message key built above but fills it from getMsg
								// instead of getResultMsg.
								data.putString(messageKey, vo.getMsg());
								sendMessage(vo.getResultCode(), data);
							}
						}
						}

					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Every error type first dismisses progress, then picks the message to
						// post.
						mProgress.dismiss();

						// A timeout posts 999999999 with this request's message code so a retry
						// can re-run requestGetEmartCoupon. A server error posts 999 with no data,
						// and any other Volley error posts 10000.
						if (error instanceof TimeoutError) {
							Bundle data = new Bundle();

							short requestSeed = (short) (ThetaSeed.value() ^ 0x4667);
							short requestStep = (short) (ThetaSeed.value() ^ 0x629d);
							int[] requestChars = new int["".length()];
							CharCursor requestCursor = new CharCursor("");
							int requestLength = 0;
							while (requestCursor.hasNext()) {
								int ch = requestCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								int charCode = codec.toCode(ch);
								// Same precedence as elsewhere: the offset is KEYS[i %
								// KEYS.length] ^ (2*seed + i*step).
								requestChars[requestLength] = codec.fromCode((KeyTable.KEYS[requestLength % KeyTable.KEYS.length] ^ requestSeed + requestSeed + requestLength * requestStep) + charCode);
								requestLength++;
							}
							data.putInt(new String(requestChars, 0, requestLength), REQUEST_GET_EMART_AUTO_CPN);

							// 재전송 창
							sendMessage(999999999, data);
						} else if (error instanceof ServerError) {
							// 네트워크 장애
							sendMessage(999);
						} else {
							sendMessage(10000);
						}
					}
				}
			));
		} catch (INISAFENetException e) {
			// Encryption failures from the handshake library post 24. This catch is listed before
			// the generic one so it is matched first.
			mProgress.dismiss();
			sendMessage(24);
		} catch (Exception e) {
			mProgress.dismiss();
			// Any other exception, such as a missing stored token, posts 10000.
			sendMessage(10000);
		}
	}

	/**
	 * <p>이마트 자동 쿠폰발급여부 변경 함수</p>
	 */
	private void requestSetEmartCoupon(String etcVal) {

		// Handshake key for encrypting this request, rebuilt by adding (seed ^ index) to each
		// code.
		short codeSeed = (short) (EtaSeed.value() ^ 0x4bb4);
		int[] codeChars = new int["".length()];
		CharCursor codeCursor = new CharCursor("");
		int codeLength = 0;
		while (codeCursor.hasNext()) {
			int ch = codeCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			codeChars[codeLength] = codec.fromCode((codeSeed ^ codeLength) + codec.toCode(ch));
			codeLength++;
		}
		final String code = new String(codeChars, 0, codeLength);
		// As in the query, the listeners and both catches below each dismiss this progress.
		mProgress.show();

		HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		byte[] encDvcId;
		byte[] encToken;
		byte[] encAutToken;

		try {
			encDvcId = handShakeManager.encrypt(code, AppManager.getDeviceUniqueId().getBytes());

			short tokenSeed = (short) (ThetaSeed.value() ^ 0x5209);
			short tokenStep = (short) (ThetaSeed.value() ^ 0x740d);
			int[] tokenChars = new int["".length()];
			CharCursor tokenCursor = new CharCursor("");
			int tokenLength = 0;
			while (tokenCursor.hasNext()) {
				int ch = tokenCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				// Token key: subtracts seed + index and then step from each code.
				tokenChars[tokenLength] = codec.fromCode(codec.toCode(ch) - (tokenSeed + tokenLength) - tokenStep);
				tokenLength++;
			}
			String tokenPrefKey = new String(tokenChars, 0, tokenLength);
			// As in the query, a missing token makes getBytes throw, and the generic catch posts
			// 10000.
			encToken = handShakeManager.encrypt(code, mPreferences.getString(tokenPrefKey, null).getBytes());

			short autoTokenSeed = (short) (GammaSeed.value() ^ 0xffff99d4);
			int[] autoTokenChars = new int["".length()];
			CharCursor autoTokenCursor = new CharCursor("");
			int autoTokenLength = 0;
			while (autoTokenCursor.hasNext()) {
				int ch = autoTokenCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				// Auto-token key: subtracts seed + index.
				autoTokenChars[autoTokenLength] = codec.fromCode(codec.toCode(ch) - (autoTokenSeed + autoTokenLength));
				autoTokenLength++;
			}
			String autoTokenPrefKey = new String(autoTokenChars, 0, autoTokenLength);
			encAutToken = handShakeManager.encrypt(code, mPreferences.getString(autoTokenPrefKey, null).getBytes());

			// Same call shape as the query plus etcVal, the value onHandleMessage chose from the
			// row's state.
			mRequestQueue.add(HttpHelper.setEmartAutoCpn(Utils.getVersionName(getActivity()), encDvcId, encToken, encAutToken, etcVal,
				new Response.Listener<BaseVO>() {

					/*
					 * (non-Javadoc)
					 * @see com.android.volley.Response.Listener#onResponse(java.lang.Object)
					 */
					@Override
					public void onResponse(BaseVO vo) {
						Logger.logDebug(vo.toString());
						mProgress.dismiss();

						int resultCode = vo.getResultCode();
						// Labeled so the braced case 17 block can exit the switch directly.
						ResultCode: switch (resultCode) {
						case 0:
							try {

								short keySeed = (short) (AlphaSeed.value() ^ 0xffffeb3d);
								int[] keyChars = new int["".length()];
								CharCursor keyCursor = new CharCursor("");
								int keyLength = 0;
								while (keyCursor.hasNext()) {
									int ch = keyCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									// Response key: subtracts seed ^ index from each code.
									keyChars[keyLength] = codec.fromCode(codec.toCode(ch) - (keySeed ^ keyLength));
									keyLength++;
								}
								String handShakeKey = new String(keyChars, 0, keyLength);
								byte[] encData = vo.getData().getBytes();
								byte[] decData = handShakeManager.decrypt(handShakeKey, encData);
								String decDataStr = new String(decData);

								Gson gson = new Gson();
								EmartCpnVO emartCpnVO = gson.fromJson(decDataStr, EmartCpnVO.class);

								// The history is refreshed before the row is updated. If
								// formatting the change time throws, the toast and row update
								// below are skipped.
								fmyEmCpYn = emartCpnVO.getFmyEmCpYn();

								// 쿠폰변경내역 업데이트
								updateCouponHistory(fmyEmCpYn, emartCpnVO.getAppSetChgDtm());

								short enabledSeed = (short) (EpsilonSeed.value() ^ 0xffffd0c2);
								int[] enabledChars = new int["".length()];
								CharCursor enabledCursor = new CharCursor("");
								int enabledLength = 0;
								while (enabledCursor.hasNext()) {
									int ch = enabledCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									int charCode = codec.toCode(ch);
									enabledChars[enabledLength] = codec.fromCode((KeyTable.KEYS[enabledLength % KeyTable.KEYS.length] ^ enabledSeed + enabledSeed + enabledLength) + charCode);
									enabledLength++;
								}
								String enabledValue = new String(enabledChars, 0, enabledLength);

								// The toast compares against the row's state before setChecked.
								// For example, an unchecked row with the enabled value returned
								// shows the on toast and then becomes checked.
								if (!TextUtils.isEmpty(fmyEmCpYn) && enabledValue.equals(fmyEmCpYn)) {
									if (!mEmartCoupon.isChecked()) {
										SSGToast.showResourceToast(getActivity(), R.string.config_text_coupon_emart_on, Toast.LENGTH_SHORT);
									}
									mEmartCoupon.setChecked(true);
								} else {
									// The off toast appears only when the flag is non-empty and
									// the row was checked. An empty or null flag unchecks the row
									// silently.
									if (!TextUtils.isEmpty(fmyEmCpYn) && mEmartCoupon.isChecked()) {
										SSGToast.showResourceToast(getActivity(), R.string.config_text_coupon_emart_off, Toast.LENGTH_SHORT);
									}
									mEmartCoupon.setChecked(false);
								}
							} catch (Exception e) {
								Logger.logThrowable(e);
							}

							break;

						// Update-required response, handled as in the query: flag, market URL,
						// version and an optional message, posted as 17.
						case 17: {
							Bundle data = new Bundle();

							short flagSeed = (short) (GammaSeed.value() ^ 0xffffacdf);
							short flagStep = (short) (GammaSeed.value() ^ 0xffffc72d);
							int[] flagChars = new int["".length()];
							CharCursor flagCursor = new CharCursor("");
							int flagLength = 0;
							while (flagCursor.hasNext()) {
								int ch = flagCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								// The offset is KEYS[i % KEYS.length] ^ (i*step + seed).
								flagChars[flagLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[flagLength % KeyTable.KEYS.length] ^ flagLength * flagStep + flagSeed));
								flagLength++;
							}
							data.putString(new String(flagChars, 0, flagLength), vo.getUpdateFlag());

							short urlSeed = (short) (ThetaSeed.value() ^ 0x2087);
							short urlStep = (short) (ThetaSeed.value() ^ 0x6b46);
							int[] urlChars = new int["".length()];
							CharCursor urlCursor = new CharCursor("");
							int urlLength = 0;
							while (urlCursor.hasNext()) {
								int ch = urlCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								// Subtracts (index * step) ^ seed; multiplication happens before
								// the XOR.
								urlChars[urlLength] = codec.fromCode(codec.toCode(ch) - (urlLength * urlStep ^ urlSeed));
								urlLength++;
							}
							data.putString(new String(urlChars, 0, urlLength), vo.getMarketurl());

							short verSeed = (short) (ThetaSeed.value() ^ 0x32b0);
							int[] verChars = new int["".length()];
							CharCursor verCursor = new CharCursor("");
							int verLength = 0;
							while (verCursor.hasNext()) {
								int ch = verCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								verChars[verLength] = codec.fromCode(verSeed + verLength + codec.toCode(ch));
								verLength++;
							}
							data.putString(new String(verChars, 0, verLength), vo.getAppver());

							if (!TextUtils.isEmpty(vo.getFlagMsg())) {
								short msgSeed = (short) (ZetaSeed.value() ^ 0xfffff6b3);
								short msgStep = (short) (ZetaSeed.value() ^ 0xffffadda);
								int[] msgChars = new int["".length()];
								CharCursor msgCursor = new CharCursor("");
								int msgLength = 0;
								while (msgCursor.hasNext()) {
									int ch = msgCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									msgChars[msgLength] = codec.fromCode(msgSeed + msgLength + codec.toCode(ch) - msgStep);
									msgLength++;
								}
								data.putString(new String(msgChars, 0, msgLength), vo.getFlagMsg());
							}

							// 업데이트 창
							sendMessage(17, data);
						}

						// Leaves the labeled switch so case 17 does not run the default block.
						break ResultCode;

						// Same split as in the query: ordinary codes carry getResultMsg, while 999
						// and 2999 carry getMsg and the four schedule fields.
						default: {
							short messageSeed = (short) (GammaSeed.value() ^ 0xffffa779);
							int[] messageChars = new int["".length()];
							CharCursor messageCursor = new CharCursor("");
							int messageLength = 0;
							while (messageCursor.hasNext()) {
								int ch = messageCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								messageChars[messageLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[messageLength % KeyTable.KEYS.length] ^ messageSeed + messageLength));
								messageLength++;
							}
							String messageKey = new String(messageChars, 0, messageLength);

							if (resultCode != 999 && resultCode != 2999) {
								Bundle data = new Bundle();
								data.putString(messageKey, vo.getResultMsg());
								// Posts the server's result code as the message code.
								sendMessage(vo.getResultCode(), data);
							} else {
								Bundle data = new Bundle();

								short startDateSeed = (short) (GammaSeed.value() ^ 0xffffe556);
								int[] startDateChars = new int["".length()];
								CharCursor startDateCursor = new CharCursor("");
								int startDateLength = 0;
								while (startDateCursor.hasNext()) {
									int ch = startDateCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									// Start-date key: adds (seed ^ index).
									startDateChars[startDateLength] = codec.fromCode((startDateSeed ^ startDateLength) + codec.toCode(ch));
									startDateLength++;
								}
								data.putString(new String(startDateChars, 0, startDateLength), vo.getStartDate());

								short startTimeSeed = (short) (ZetaSeed.value() ^ 0xffff807f);
								short startTimeStep = (short) (ZetaSeed.value() ^ 0xffffd712);
								int[] startTimeChars = new int["".length()];
								CharCursor startTimeCursor = new CharCursor("");
								int startTimeLength = 0;
								while (startTimeCursor.hasNext()) {
									int ch = startTimeCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									// Start-time key: subtracts seed + index and then step.
									startTimeChars[startTimeLength] = codec.fromCode(codec.toCode(ch) - (startTimeSeed + startTimeLength) - startTimeStep);
									startTimeLength++;
								}
								data.putString(new String(startTimeChars, 0, startTimeLength), vo.getStartTime());

								short endDateSeed = (short) (AlphaSeed.value() ^ 0xfffffcca);
								int[] endDateChars = new int["".length()];
								CharCursor endDateCursor = new CharCursor("");
								int endDateLength = 0;
								while (endDateCursor.hasNext()) {
									int ch = endDateCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									// End-date key: subtracts seed + index.
									endDateChars[endDateLength] = codec.fromCode(codec.toCode(ch) - (endDateSeed + endDateLength));
									endDateLength++;
								}
								data.putString(new String(endDateChars, 0, endDateLength), vo.getEndDate());

								short endTimeSeed = (short) (DeltaSeed.value() ^ 0xffffeb13);
								short endTimeStep = (short) (DeltaSeed.value() ^ 0xffffe1f5);
								int[] endTimeChars = new int["".length()];
								CharCursor endTimeCursor = new CharCursor("");
								int endTimeLength = 0;
								while (endTimeCursor.hasNext()) {
									int ch = endTimeCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									// End-time key: subtracts seed + index and then adds step.
									endTimeChars[endTimeLength] = codec.fromCode(codec.toCode(ch) - (endTimeSeed + endTimeLength) + endTimeStep);
									endTimeLength++;
								}
								data.putString(new String(endTimeChars, 0, endTimeLength), vo.getEndTime());

								data.putString(messageKey, vo.getMsg());
								sendMessage(vo.getResultCode(), data);
							}
						}
						}

					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Dismisses progress on every error type before choosing the message.
						mProgress.dismiss();

						// A timeout carries REQUEST_SET_EMART_AUTO_CPN, so a retry re-sends a
						// change. The retried message reads the row's state again in
						// onHandleMessage rather than reusing etcVal.
						if (error instanceof TimeoutError) {
							Bundle data = new Bundle();

							short requestSeed = (short) (EpsilonSeed.value() ^ 0xfffff23e);
							int[] requestChars = new int["".length()];
							CharCursor requestCursor = new CharCursor("");
							int requestLength = 0;
							while (requestCursor.hasNext()) {
								int ch = requestCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								requestChars[requestLength] = codec.fromCode(codec.toCode(ch) - (requestSeed + requestSeed + requestLength));
								requestLength++;
							}
							data.putInt(new String(requestChars, 0, requestLength), REQUEST_SET_EMART_AUTO_CPN);

							// 재전송 창
							sendMessage(999999999, data);
						} else if (error instanceof ServerError) {
							// 네트워크 장애
							sendMessage(999);
						} else {
							sendMessage(10000);
						}

					}
				}
			));
		} catch (INISAFENetException e) {
			// Handshake encryption failures post 24, and they are matched before the generic
			// catch.
			mProgress.dismiss();
			sendMessage(24);
		} catch (Exception e) {
			// Any other exception, such as a missing stored token, posts 10000.
			mProgress.dismiss();
			sendMessage(10000);
		}
	}


	/**
	 * <p>이마트쿠폰변경내역을 업데이트한다.</p>
	 * @param fmyEmCpYn
	 * @param appSetChgDtm
	 */
	private void updateCouponHistory(String fmyEmCpYn, String appSetChgDtm) {
		// The parameter fmyEmCpYn shadows the field of the same name, so this method reads only
		// the value passed in. The text is his_01, then his_02 or his_03, then the formatted
		// change time.
		String cpnChgWrdgs;

		String tempStr = getResources().getString(R.string.config_text_coupon_his_01);

		// Comparison value rebuilt by subtracting seed + index and then adding step to each code.
		short enabledSeed = (short) (EpsilonSeed.value() ^ 0xffff93d3);
		short enabledStep = (short) (EpsilonSeed.value() ^ 0xffffb9ba);
		int[] enabledChars = new int["".length()];
		CharCursor enabledCursor = new CharCursor("");
		int enabledLength = 0;
		while (enabledCursor.hasNext()) {
			int ch = enabledCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			enabledChars[enabledLength] = codec.fromCode(codec.toCode(ch) - (enabledSeed + enabledLength) + enabledStep);
			enabledLength++;
		}
		String enabledValue = new String(enabledChars, 0, enabledLength);

		// A non-empty flag equal to the rebuilt enabled value selects his_02; null, empty or other
		// values select his_03.
		if (!TextUtils.isEmpty(fmyEmCpYn) && enabledValue.equals(fmyEmCpYn)) {
			tempStr += getResources().getString(R.string.config_text_coupon_his_02);
		} else {
			tempStr += getResources().getString(R.string.config_text_coupon_his_03);
		}

		// With no change time, the label gets only the rebuilt fallback string, and tempStr built
		// above is not used on this branch.
		if (TextUtils.isEmpty(appSetChgDtm)) {
			short emptySeed = (short) (GammaSeed.value() ^ 0xffffe4ba);
			short emptyStep = (short) (GammaSeed.value() ^ 0xffffc059);
			int[] emptyChars = new int["".length()];
			CharCursor emptyCursor = new CharCursor("");
			int emptyLength = 0;
			while (emptyCursor.hasNext()) {
				int ch = emptyCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				emptyChars[emptyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[emptyLength % KeyTable.KEYS.length] ^ emptyLength * emptyStep + emptySeed));
				emptyLength++;
			}
			cpnChgWrdgs = new String(emptyChars, 0, emptyLength);
		} else {
			short dateSepSeed = (short) (EpsilonSeed.value() ^ 0xffffe362);
			short dateSepStep = (short) (EpsilonSeed.value() ^ 0xffff95fe);
			int[] dateSepChars = new int["".length()];
			CharCursor dateSepCursor = new CharCursor("");
			int dateSepLength = 0;
			while (dateSepCursor.hasNext()) {
				int ch = dateSepCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				dateSepChars[dateSepLength] = codec.fromCode(codec.toCode(ch) - (dateSepLength * dateSepStep ^ dateSepSeed));
				dateSepLength++;
			}
			// Separator placed between the year, month and day parts.
			String dateSeparator = new String(dateSepChars, 0, dateSepLength);

			short timeSepSeed = (short) (EtaSeed.value() ^ 0x7e0);
			int[] timeSepChars = new int["".length()];
			CharCursor timeSepCursor = new CharCursor("");
			int timeSepLength = 0;
			while (timeSepCursor.hasNext()) {
				int ch = timeSepCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				timeSepChars[timeSepLength] = codec.fromCode(timeSepSeed + timeSepLength + codec.toCode(ch));
				timeSepLength++;
			}
			// Separator placed between the date and the time.
			String dateTimeSeparator = new String(timeSepChars, 0, timeSepLength);

			short clockSepSeed = (short) (DeltaSeed.value() ^ 0xffffd4e9);
			short clockSepStep = (short) (DeltaSeed.value() ^ 0xffffa789);
			int[] clockSepChars = new int["".length()];
			CharCursor clockSepCursor = new CharCursor("");
			int clockSepLength = 0;
			while (clockSepCursor.hasNext()) {
				int ch = clockSepCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				clockSepChars[clockSepLength] = codec.fromCode(clockSepSeed + clockSepLength + codec.toCode(ch) - clockSepStep);
				clockSepLength++;
			}
			// Separator placed between the hour and minute parts.
			String timeSeparator = new String(clockSepChars, 0, clockSepLength);

			cpnChgWrdgs = tempStr;
			// appSetChgDtm needs at least 12 characters, cut 4-2-2-2-2, and extra characters are
			// ignored. For example, ABCDEFGHIJKL becomes ABCD, sep, EF, sep, GH, date-time sep,
			// IJ, time sep, KL. A shorter value throws StringIndexOutOfBoundsException, which the
			// calling response handler catches and logs.
			cpnChgWrdgs += appSetChgDtm.substring(0, 4) + dateSeparator +
              appSetChgDtm.substring(4, 6) + dateSeparator +
              appSetChgDtm.substring(6, 8) + dateTimeSeparator +
              appSetChgDtm.substring(8, 10) + timeSeparator +
              appSetChgDtm.substring(10, 12);
		}

		// Both callers are Volley response listeners, so the label is set on the thread Volley
		// delivers to.
		mEmartCouponHis.setText(cpnChgWrdgs);
	}

	// 검사 예외를 선언하지 않고 그대로 다시 던진다
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original Throwable is thrown unchanged. At
		// the call site T is inferred as RuntimeException, so checked exceptions pass without a
		// throws clause, and the declared return value is never produced.
		throw (T) thrown;
	}
}
