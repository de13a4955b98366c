/*
 * Collects a card's number in four groups, expiry month and year, CVC and the first two password
 * digits, and registers the card after a signature. A complete form opens SignActivity through the
 * activity; CardManageActivity hands the signature back to onActivityResult, which posts
 * REQUEST_REGISTER_CARD so that onHandleMessage calls requestRegisterCard. That method encrypts
 * each field with the shared HandShakeManager, queues one Volley request and, on success, replaces
 * the page with the registered-card page carrying the new card sequence. The scan button asks for
 * the camera permission first when needed, and app-card results are merged into the arguments that
 * go along with the request.
 */
package com.minolio.serviceapp.android.egiftcertificate.managecard;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.APIConst;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.SeedState;
import integrity.EntropySource;
import integrity.KeyTable;

/**
 * 카드 정보 직접 입력 화면 (카드번호, 유효기간, CVC, 비밀번호 앞 2자리).
 * 입력을 마치면 SignActivity에서 서명을 받아 카드를 등록하고, 등록 완료 화면으로 넘어간다.
 * 카드 스캔 화면(또는 앱카드)에서 넘어온 값은 인자로 받아 등록 요청에 함께 보낸다.
 */
public class InputCardInfoFragment extends SSGFragment implements View.OnClickListener, ResultCode {

	/**
	 * Handler message that carries the signature from onActivityResult to requestRegisterCard.
	 */
	private final static int REQUEST_REGISTER_CARD = 50001;
	private final static String KEY_SIGN = "sign";

	private EditText[] mCardNo = new EditText[4];
	private EditText mExpireMm, mExpireYy, mCvc, mPassword;
	private Button mBtnRegister;
	/**
	 * Own copy of the arguments; app-card extras are merged into it and it seeds the result page's
	 * bundle.
	 */
	private Bundle mArguments;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_input_card_info, container, false);
		setHeader(R.string.management_card_choice_company, view);

		mCardNo[0] = (EditText) view.findViewById(R.id.et_card_no_01);
		mCardNo[1] = (EditText) view.findViewById(R.id.et_card_no_02);
		mCardNo[2] = (EditText) view.findViewById(R.id.et_card_no_03);
		mCardNo[3] = (EditText) view.findViewById(R.id.et_card_no_04);
		mExpireMm = (EditText) view.findViewById(R.id.et_expire_mm);
		mExpireYy = (EditText) view.findViewById(R.id.et_expire_yy);
		mCvc = (EditText) view.findViewById(R.id.et_cvc);
		mPassword = (EditText) view.findViewById(R.id.et_password);
		mBtnRegister = (Button) view.findViewById(R.id.btn_register);
		mBtnRegister.setOnClickListener(this);
		view.findViewById(R.id.btn_scan).setOnClickListener(this);

		// Copying keeps putAll in onActivityResult from changing the fragment's arguments, and an
		// empty bundle lets later getString calls fall back to their defaults.
		mArguments = getArguments() == null ? new Bundle() : new Bundle(getArguments());
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// requestRegisterCard uses the inherited mRequestQueue and mPreferences that these calls
		// prepare.
		initialRequestQueue();
		initialPreference();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.btn_register) {
			// Registration waits for a full form; nothing is encrypted or sent before the
			// signature returns.
			if (!isInputComplete()) {
				SSGToast.showToast(getActivity(), getString(R.string.register_card_error_msg_05), Toast.LENGTH_SHORT);
				return;
			}
			// CardManageActivity hands the answer back to this screen (onActivityResult below)
			getActivity().startActivityForResult(new Intent(getActivity(), SignActivity.class), CardManageActivity.REQUEST_INPUT_SIGN);
		} else if (viewId == R.id.btn_scan) {
			String[] permissions = new String[] { Manifest.permission.CAMERA };
			if (!Utils.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
				// Request code 13 is how the answer finds its way back to
				// onCameraPermissionResult.
				ActivityCompat.requestPermissions(getActivity(), permissions, 13);
			} else {
				replaceNextPage(CardManageActivity.FRAGMENT_CARD_SCANNER, null);
			}
		}
	}

	private boolean isInputComplete() {
		for (EditText part : mCardNo) {
			// Each group needs at least 4 characters; content is not checked for digits.
			if (part.getText().length() < 4) {
				return false;
			}
		}
		// Exact lengths only: for example month 2, year 2, CVC 3 and password 2 pass, while a
		// 4-digit year fails; no range check is made on the month.
		return mExpireMm.getText().length() == 2 && mExpireYy.getText().length() == 2
				&& mCvc.getText().length() == 3 && mPassword.getText().length() == 2;
	}

	/** CardManageActivity hands the camera permission answer (request 13) to this screen. */
	public void onCameraPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the first answer is read because only the camera was requested; a denial leaves the
		// form as it is.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			replaceNextPage(CardManageActivity.FRAGMENT_CARD_SCANNER, null);
		}
	}

	/** CardManageActivity hands the sign pad's (REQUEST_INPUT_SIGN) and the app card's answers to this screen. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled sign pad or an empty result neither registers nor changes the arguments.
		if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
			return;
		}
		if (requestCode == CardManageActivity.REQUEST_INPUT_SIGN) {
			// SignActivity returns the signature image (Base64) as its one extra
			String sign = null;
			// The last String extra found is taken; when there is none, sign stays null and is
			// later sent as an empty string.
			for (String key : data.getExtras().keySet()) {
				Object value = data.getExtras().get(key);
				if (value instanceof String) {
					sign = (String) value;
				}
			}
			Bundle bundle = new Bundle();
			bundle.putString(KEY_SIGN, sign);
			// Registration runs from the message handler rather than directly inside this
			// callback.
			sendMessage(REQUEST_REGISTER_CARD, bundle);
		} else if (requestCode == CardManageActivity.REQUEST_CODE_APPCARD) {
			// App-card extras overwrite same-named arguments, such as the card company code read
			// later.
			mArguments.putAll(data.getExtras());
		}
	}

	@Override
	protected void onHandleMessage(int what, Bundle bundle) {
		if (what == REQUEST_REGISTER_CARD) {
			requestRegisterCard(bundle.getString(KEY_SIGN));
		} else {
			// Result codes sent by requestRegisterCard go on to the base handler.
			super.onHandleMessage(what, bundle);
		}
	}

	private void requestRegisterCard(String sign) {
		// Builds userNo, used below as the first encrypt argument for every field; each code point
		// is moved by three times the seed plus its index through the codec for its character.
		short seed = (short) (EntropySource.value() ^ 0xffffaf40);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int n = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes[n] = codec.fromCode(seed + seed + seed + n + codec.toCode(ch));
			n++;
		}
		String userNo = new String(codes, 0, n);

		short seed1 = (short) (SeedState.value() ^ 0xffffeb4e);
		short step1 = (short) (SeedState.value() ^ 0xffffffae);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int n1 = 0;
		while (cursor1.hasNext()) {
			int ch = cursor1.next();
			CharCodec codec = CharCodec.forChar(ch);
			int code = codec.toCode(ch);
			// Addition binds tighter than XOR, so each shift is KEYS[n1 % length] XOR (2 * seed1 +
			// n1 * step1), added to the character's code.
			codes1[n1] = codec.fromCode((KeyTable.KEYS[n1 % KeyTable.KEYS.length] ^ seed1 + seed1 + n1 * step1) + code);
			n1++;
		}
		String udidPrefKey = new String(codes1, 0, n1);
		short seed2 = (short) (SeedState.value() ^ 0xffff8c13);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int n2 = 0;
		while (cursor2.hasNext()) {
			int ch = cursor2.next();
			CharCodec codec = CharCodec.forChar(ch);
			// As above, the subtracted amount is KEYS[n2 % length] XOR (seed2 + n2).
			codes2[n2] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n2 % KeyTable.KEYS.length] ^ seed2 + n2));
			n2++;
		}
		String memDiCdPrefKey = new String(codes2, 0, n2);

		HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		// The progress is shown before encrypting, so each of the three exits dismisses it.
		mProgress.show();
		try {
			byte[] idm = handShakeManager.encrypt(userNo, AppManager.getDeviceUniqueId().getBytes());
			byte[] udidVal = handShakeManager.encrypt(userNo, mPreferences.getString(udidPrefKey, null).getBytes());
			byte[] memDiCdVal = handShakeManager.encrypt(userNo, mPreferences.getString(memDiCdPrefKey, null).getBytes());
			byte[][] cardNo = new byte[4][];
			// The four number groups are encrypted separately and sent as an array in field order.
			for (int i = 0; i < 4; i++) {
				cardNo[i] = handShakeManager.encrypt(userNo, mCardNo[i].getText().toString().getBytes());
			}
			byte[] expireMm = handShakeManager.encrypt(userNo, mExpireMm.getText().toString().getBytes());
			byte[] expireYy = handShakeManager.encrypt(userNo, mExpireYy.getText().toString().getBytes());
			byte[] cvc = handShakeManager.encrypt(userNo, mCvc.getText().toString().getBytes());
			byte[] password = handShakeManager.encrypt(userNo, mPassword.getText().toString().getBytes());
			// The card company code comes from the arguments or merged app-card extras, empty when
			// neither set it.
			String cardFirmCd = mArguments.getString(APIConst.PARAM_CARD_FIRM_CD, "");

			mRequestQueue.add(HttpHelper.getRegisterCard(Utils.getVersionName(getActivity()), idm, udidVal, memDiCdVal, cardNo,
					expireMm, expireYy, cvc, password, cardFirmCd, TextUtils.isEmpty(sign) ? "" : sign,
					new Response.Listener<BaseVO>() {
				@Override
				public void onResponse(BaseVO response) {
					mProgress.dismiss();
					if (response.getResultCode() == 0) {
						// The result page gets every argument plus the card sequence from the
						// response data.
						Bundle result = new Bundle(mArguments);
						result.putString(APIConst.PARAM_CARD_SEQ, response.getData());
						replaceNextPage(CardManageActivity.FRAGMENT_REGISTED_CARD, result);
					} else {
						// A non-zero result code is sent on without the server's message.
						sendMessage(response.getResultCode());
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					mProgress.dismiss();
					// A ServerError becomes 999; any other Volley error, such as a timeout,
					// becomes 10000.
					sendMessage(error instanceof ServerError ? 999 : 10000);
				}
			}));
		} catch (INISAFENetException e) {
			mProgress.dismiss();
			sendMessage(24);
		} catch (Exception e) {
			mProgress.dismiss();
			sendMessage(10000);
		}
	}
}
