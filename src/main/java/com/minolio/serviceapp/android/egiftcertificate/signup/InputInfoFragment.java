/*
 * Collects a new member's identity details, gets an SMS certification number for them and confirms
 * it with the server before the flow moves on. onAttach creates the countdown timer and copies the
 * fragment arguments into mData; isDor is set when the arguments are missing or empty. The
 * certification button validates the input and sends the encrypted details. The reply's sequence
 * values go into mData and the timer starts. Next validates again and calls either
 * confirmCertification or requestDormantCertification, which read those sequence values back.
 * Network timeouts carry a request id that onHandleMessage can use to re-run the matching request.
 */
package com.minolio.serviceapp.android.egiftcertificate.signup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.android.widget.wheel.AbstractWheel;
import com.minolio.android.widget.wheel.OnWheelChangedListener;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SignupVO;
import com.minolio.serviceapp.android.egiftcertificate.certificate.CertificationActivity;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGDatePickerDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGTextPickerDialog;
import com.minolio.serviceapp.android.egiftcertificate.payment.PaymentActivity;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCountDownTimer;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.integrity.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.MaskSeed;
import app.integrity.NonceSeed;
import app.integrity.OffsetSeed;
import app.integrity.PadSeed;
import app.integrity.SaltSeed;
import app.integrity.ShiftSeed;
import app.integrity.TweakSeed;

/**
 * Implements its own click, focus, radio-group, countdown-timer and SMS callbacks, so every
 * listener set in initViews routes back into the switch statements of this one object.
 */
public class InputInfoFragment extends SSGFragment implements ResultCode, View.OnClickListener,
		View.OnFocusChangeListener, SSGCountDownTimer.OnTimerListener, RadioGroup.OnCheckedChangeListener,
		SignUpActivity.OnSMSReceiveListener {
	/** 고객명 미입력 */
	private static final int VALIDATION_RESULT_NAME_BLANK = 0x9001;
	/** 성별 미입력 */
	private static final int VALIDATION_RESULT_GENDER_NOT_SELECTION = 0x9002;
	/** 생년월일 미입력 */
	private static final int VALIDATION_RESULT_BIRTH_BLANK = 0x9003;
	/** 이동통신사 미입력 */
	private static final int VALIDATION_RESULT_OPERATOR_NOT_SELECTION = 0x9004;
	/** 휴대폰번호 */
	private static final int VALIDATION_RESULT_NUMBER_BLANK = 0x9005;
	/** 인증번호 미입력 */
	private static final int VALIDATION_RESULT_CERTIFICATION_NUMBER_BLANK = 0x9006;
	/** 인증번호 재전송 하지 않은 상태 */
	private static final int VALIDATION_RESULT_CERTIFICATION_NUMBER_DISABLED = 0x9007;

	/**
	 * Zero marks a passed validation; the 0x9001 to 0x9007 codes above are all non-zero, so
	 * callers test only for equality with this value. The 5000x request ids below are separate:
	 * onHandleMessage uses them, and they go into the timeout bundles.
	 */
	private static final int VALIDATION_RESULT_SUCCESS = 0;
	/** 인증번호 버튼 클릭 */
	private static final int REQUEST_CERTIFICATION_NUMBER = 50001;
	/** 인증번호 재전송 */
	private static final int REQUEST_CERTIFICATION_NUMBER_CONFIRM = 50002;
	/** 휴면회원 인증번호 재전송 Msg */
	private static final int REQUEST_CERTIFICATION_DORMANCY_NUMBER_CONFIRM = 50003;

	private final static String TIMER_FORMAT = "";
	/**
	 * One-second tick for the SSGCountDownTimer built in onAttach, so onTimerTick refreshes the
	 * clock text about once a second.
	 */
	private final static long TIMER_INTERVAL = 1000L;
	/**
	 * 5 × 60 × 1000 = 300000 ms, a five-minute window. The same value is formatted in
	 * onTimerFinish so the clock shows the full duration again after a timeout.
	 */
	private final static long TIMER_START_TIME = 5 * 60 * 1000L;

	/**
	 * Two nationality labels built in the constructor. getNationCode sends "0" only when the
	 * button text equals the first entry and "1" for anything else.
	 */
	private final String[] NATION;

	/**
	 * Two gender labels built in the constructor. getGenderCode maps the first entry to "0" and
	 * every other button text to "1".
	 */
	private final String[] GENDER;

	/** 고객명 */
	EditText mInputName;
	/** 추천인 코드 */
	EditText mRecommend;
	/** 국적 */
	Button mButtonNation;
	/** 성별 */
	Button mButtonGender;
	/** 생년월일 */
	Button mButtonBirth;
	/** 통신사 선택 */
	RadioGroup mRadioOperator;
	/** SKT */
	RadioButton mOperator01;
	/** KT */
	RadioButton mOperator02;
	/** LG U+ */
	RadioButton mOperator03;
	/** 기타 */
	RadioButton mEtcOperator;

	/** 인증번호 받기 */
	Button mButtonReqCert;

	/** 휴대폰번호 */
	EditText mInputNumber;

	/** 인증번호 */
	EditText mInputCert;

	/** 다음 */
	Button mButtonNext;

	/** SMS 수신 */
	private BroadcastReceiver mBroadcastReceiver;

	/**
	 * Holds the value the nation wheel is currently on. The picker's positive button copies it to
	 * the button, so it starts at NATION[0] and keeps the last scrolled value between dialogs.
	 */
	String mNation;
	/**
	 * Same role as mNation for the gender wheel, starting at GENDER[0].
	 */
	String mGender;

	/** 닫기 버튼 */
	ImageView mButtonClose;

	/**
	 * Shows the remaining certification time; its selected state follows the focus of the
	 * certification field in onFocusChange.
	 */
	TextView mTextViewClock;

	/**
	 * Lines between the carrier radio buttons, recoloured in onCheckedChanged to frame whichever
	 * carrier is checked.
	 */
	View mDivider1, mDivider2, mDivider3;

	/** 기타 선택시 이통사 선택 */
	int currentOperator = -1;
	/**
	 * Created in onAttach with the five-minute window. It is reset when a number has been sent,
	 * stopped on confirm success or failure, and stopped again in onDestroy.
	 */
	SSGCountDownTimer mTimer;
	String sciReqSeq;
	String userNo;
	/**
	 * Shared request state: a clone of the arguments, or an empty Bundle in dormant mode. It
	 * receives the sequence values from the send reply, is read when confirming, and is handed
	 * whole to addPasswordNextPage.
	 */
	Bundle mData;
	/**
	 * Labels shown in the "etc" carrier wheel. OPERATOR_VALUE holds the codes sent to the server
	 * and is indexed by currentOperator, whose low indices 0 to 2 belong to the three radio
	 * carriers.
	 */
	private String[] OPERATOR_LABLE;
	private String[] OPERATOR_VALUE;

	/**
	 * Index currently under the "etc" carrier wheel. The wheel listener updates it and
	 * selectOperator resets it to 0.
	 */
	int operator;

	/**
	 * The tmp fields are a snapshot of the values sent with the last successful certification
	 * request. They are written in onCertificationSent and compared by isInfoChanged before Next
	 * proceeds.
	 */
	private String tmpName;

	private String tmpBirth;

	private String tmpSex;

	private String tmpMdn;

	private String tmpDomestic;

	private String tmpTcom;

	public InputInfoFragment() {
		// Builds both two-entry label arrays before any view exists, then makes the first entry of
		// each the default wheel selection.
		String[] nations = new String[2];
		// Each loop below walks a CharCursor and maps every code point through its CharCodec,
		// shifting it by an amount derived from a seed and the position. pos ends as the number of
		// code points produced, which new String(int[], 0, pos) turns into the text.
		short seed1 = (short) (MaskSeed.get() ^ 0x4603);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int pos1 = 0;
		while (cursor1.hasNext()) {
			int ch = cursor1.next();
			CharCodec codec = CharCodec.of(ch);
			codes1[pos1] = codec.encode(codec.decode(ch) - (seed1 ^ pos1));
			pos1++;
		}
		nations[0] = new String(codes1, 0, pos1);
		short seed2 = (short) (ShiftSeed.get() ^ 0xffff9404);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int pos2 = 0;
		while (cursor2.hasNext()) {
			int ch = cursor2.next();
			CharCodec codec = CharCodec.of(ch);
			int decoded = codec.decode(ch);
			codes2[pos2] = codec.encode((KeyTable.KEYS[pos2 % KeyTable.KEYS.length] ^ seed2 + seed2 + pos2) + decoded);
			pos2++;
		}
		nations[1] = new String(codes2, 0, pos2);
		NATION = nations;
		String[] genders = new String[2];
		short seed3 = (short) (OffsetSeed.get() ^ 0xffffc8ac);
		int[] codes3 = new int["".length()];
		CharCursor cursor3 = new CharCursor("");
		int pos3 = 0;
		while (cursor3.hasNext()) {
			int ch = cursor3.next();
			CharCodec codec = CharCodec.of(ch);
			codes3[pos3] = codec.encode(codec.decode(ch) - (seed3 + seed3 + pos3));
			pos3++;
		}
		genders[0] = new String(codes3, 0, pos3);
		short seed4 = (short) (MaskSeed.get() ^ 0x7d72);
		short seed4b = (short) (MaskSeed.get() ^ 0x78f);
		int[] codes4 = new int["".length()];
		CharCursor cursor4 = new CharCursor("");
		int pos4 = 0;
		while (cursor4.hasNext()) {
			int ch = cursor4.next();
			CharCodec codec = CharCodec.of(ch);
			codes4[pos4] = codec.encode(seed4 + pos4 + codec.decode(ch) + seed4b);
			pos4++;
		}
		genders[1] = new String(codes4, 0, pos4);
		GENDER = genders;
		// Defaults must match NATION[0] and GENDER[0] so the code methods map an untouched
		// selection to "0".
		mNation = NATION[0];
		mGender = GENDER[0];
	}

	private void showOperatorPicker() {
		// Opens a wheel of the extra carriers, preselected with the label currently on the "etc"
		// radio button. The selection only takes effect through the positive button.
		new SSGTextPickerDialog.Builder(getActivity()).setItems(OPERATOR_LABLE)
				.setSelectedItem(mEtcOperator.getText().toString())
				.setNegativeButton(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancelling restores the default "etc" label and refocuses the radio
						// button of the carrier picked before. onFocusChange then checks that
						// button, which puts the radio selection back. When currentOperator is -1
						// or already an extra carrier, nothing changes.
						switch (currentOperator) {
						case 0:
							mEtcOperator.setText(getString(R.string.input_info_operator_etc));
							mOperator01.requestFocus();
							break;
						case 1:
							mEtcOperator.setText(getString(R.string.input_info_operator_etc));
							mOperator02.requestFocus();
							break;
						case 2:
							mEtcOperator.setText(getString(R.string.input_info_operator_etc));
							mOperator03.requestFocus();
							break;
						default:
							break;
						}
					}
				}).setPositiveButton(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// operator is whatever the wheel last reported. If the wheel was never
						// scrolled it keeps its previous value, which is 0 after selectOperator.
						mEtcOperator.setText(OPERATOR_LABLE[operator]);
						// Shifts the wheel index past the leading entries of OPERATOR_VALUE. For
						// example, with 6 values and 3 labels, choosing label 1 gives
						// currentOperator 1 + (6 − 3) = 4, clear of the radio carriers' indices 0
						// to 2.
						currentOperator = operator + (OPERATOR_VALUE.length - OPERATOR_LABLE.length);
					}
				}).setTextChangeListener(new OnWheelChangedListener() {
					@Override
					public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
						// Tracks the wheel live so the positive button can read the final
						// position.
						operator = newValue;
					}
				}).create().show();
	}

	static final String SMS_RECEIVED_ACTION = "";

	/**
	 * Listens for incoming SMS broadcasts and copies the first match of a pattern from the message
	 * text into the certification field.
	 */
	private void registerSmsReceiver() {
		short seed1 = (short) (SaltSeed.get() ^ 0xffffafdf);
		short seed1b = (short) (SaltSeed.get() ^ 0xffffccce);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int pos1 = 0;
		while (cursor1.hasNext()) {
			int ch = cursor1.next();
			CharCodec codec = CharCodec.of(ch);
			codes1[pos1] = codec.encode((pos1 * seed1b ^ seed1) + codec.decode(ch));
			pos1++;
		}
		Logger.logDebug(new String(codes1, 0, pos1));

		// A non-null receiver means one is already registered; returning here avoids registering a
		// second instance for the same action.
		if (mBroadcastReceiver != null) {
			return;
		}

		IntentFilter intentFilter = new IntentFilter();
		short seed2 = (short) (TweakSeed.get() ^ 0xaab);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int pos2 = 0;
		while (cursor2.hasNext()) {
			int ch = cursor2.next();
			CharCodec codec = CharCodec.of(ch);
			codes2[pos2] = codec.encode(seed2 + seed2 + seed2 + pos2 + codec.decode(ch));
			pos2++;
		}
		intentFilter.addAction(new String(codes2, 0, pos2));

		// The receiver is kept in a field so unregisterSmsReceiver can remove exactly this
		// instance and clear the field for a later registration.
		mBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				short seed1 = (short) (SaltSeed.get() ^ 0xffffb596);
				short seed1b = (short) (SaltSeed.get() ^ 0xffffad7b);
				int[] codes1 = new int["".length()];
				CharCursor cursor1 = new CharCursor("");
				int pos1 = 0;
				while (cursor1.hasNext()) {
					int ch = cursor1.next();
					CharCodec codec = CharCodec.of(ch);
					codes1[pos1] = codec.encode(codec.decode(ch) - (pos1 * seed1b ^ seed1));
					pos1++;
				}
				Logger.logDebug(new String(codes1, 0, pos1));
				Bundle bundle = intent.getExtras();
				// A broadcast without extras carries no message data, so it is only logged and
				// ignored.
				if (null == bundle) {
					short seed2 = (short) (OffsetSeed.get() ^ 0xffff8c47);
					int[] codes2 = new int["".length()];
					CharCursor cursor2 = new CharCursor("");
					int pos2 = 0;
					while (cursor2.hasNext()) {
						int ch = cursor2.next();
						CharCodec codec = CharCodec.of(ch);
						codes2[pos2] = codec.encode(seed2 + pos2 + codec.decode(ch));
						pos2++;
					}
					Logger.logDebug(new String(codes2, 0, pos2));

					return;
				}

				short seed3 = (short) (OffsetSeed.get() ^ 0xffffbc63);
				short seed3b = (short) (OffsetSeed.get() ^ 0xffff967b);
				int[] codes3 = new int["".length()];
				CharCursor cursor3 = new CharCursor("");
				int pos3 = 0;
				while (cursor3.hasNext()) {
					int ch = cursor3.next();
					CharCodec codec = CharCodec.of(ch);
					codes3[pos3] = codec.encode(seed3 + pos3 + codec.decode(ch) - seed3b);
					pos3++;
				}
				// The extras value is expected to be an array of raw PDUs, one per SMS part; a
				// missing entry ends the handling with only a log line.
				Object[] pdus = (Object[]) bundle.get(new String(codes3, 0, pos3));
				if (null == pdus) {
					short seed4 = (short) (NonceSeed.get() ^ 0xffff9c82);
					int[] codes4 = new int["".length()];
					CharCursor cursor4 = new CharCursor("");
					int pos4 = 0;
					while (cursor4.hasNext()) {
						int ch = cursor4.next();
						CharCodec codec = CharCodec.of(ch);
						codes4[pos4] = codec.encode(codec.decode(ch) - (seed4 ^ pos4));
						pos4++;
					}
					Logger.logDebug(new String(codes4, 0, pos4));

					return;
				}

				// Concatenates the bodies of all parts in order, so a number split across a
				// multi-part message is matched as one text.
				SmsMessage[] messages = new SmsMessage[pdus.length];
				String messageText = "";
				for (int i = 0; i < messages.length; ++i) {
					// Each array element is cast to byte[] and parsed by SmsMessage.createFromPdu
					// before its body is read.
					messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					String body = messages[i].getMessageBody();
					messages[i].getDisplayOriginatingAddress();
					messageText += body;
				}

				short seed5 = (short) (PadSeed.get() ^ 0x3726);
				int[] codes5 = new int["".length()];
				CharCursor cursor5 = new CharCursor("");
				int pos5 = 0;
				while (cursor5.hasNext()) {
					int ch = cursor5.next();
					CharCodec codec = CharCodec.of(ch);
					int decoded = codec.decode(ch);
					codes5[pos5] = codec.encode((KeyTable.KEYS[pos5 % KeyTable.KEYS.length] ^ seed5 + seed5 + pos5) + decoded);
					pos5++;
				}
				// The pattern is compiled for every broadcast; m.find() takes only the first match
				// in the joined text, and a message without a match leaves the field unchanged.
				Pattern p = Pattern.compile(new String(codes5, 0, pos5));
				Matcher m = p.matcher(messageText);
				if (m.find()) {
					String certification = m.group();
					onSmsReceived(certification);
				}
			}
		};

		// Registered on the host activity rather than the fragment, so the receiver must be
		// removed through the same activity.
		getActivity().registerReceiver(mBroadcastReceiver, intentFilter);
	}

	/**
	 * 닫기
	 */
	private void showCloseDialog() {
		// In dormant mode the screen closes at once with no confirmation. Otherwise the user must
		// confirm leaving.
		if (isDor) {
			getActivity().finish();
		} else {
			new SSGAlertDialog.Builder(getActivity()).setMessage(R.string.input_info_close_msg)
					.setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Goes to the wallet with a boolean extra. NEW_TASK together with
							// CLEAR_TASK makes it the root of a fresh task, so the sign-up
							// activities are cleared from the back stack. setPackage keeps the
							// intent inside this app.
							Intent i = new Intent(getActivity(), WalletActivity.class);
							short seed = (short) (ShiftSeed.get() ^ 0xffffce4c);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int pos = 0;
							while (cursor.hasNext()) {
								int ch = cursor.next();
								CharCodec codec = CharCodec.of(ch);
								codes[pos] = codec.encode(codec.decode(ch) - (seed + pos));
								pos++;
							}
							i.putExtra(new String(codes, 0, pos), true);
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							i.setPackage(getActivity().getPackageName());
							startActivity(i);
							getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
							getActivity().finish();
						}
					}).create().show();
		}
	}

	private void onNextClicked() {
		// true also demands an enabled, non-empty certification field, so Next only proceeds after
		// a number has been sent and typed.
		int validationResult = validateInput(true);
		if (validationResult == VALIDATION_RESULT_SUCCESS) {
			// 인증번호 결과 확인
			if (isDor) {
				requestDormantCertification();
			} else {
				confirmCertification();
			}
		} else {
			// onClick disabled Next before calling here, so a validation failure has to re-enable
			// it or the button would stay dead.
			mButtonNext.setEnabled(true);
			showValidationError(validationResult);
		}
	}

	private void showPhoneNumberErrorDialog() {
		// Shown when no phone number could be read. Retry calls loadPhoneNumber again, which
		// reopens this dialog for as long as the number stays empty.
		new SSGAlertDialog.Builder(getActivity()).setMessage(R.string.input_info_alert_msg_02)
				.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						loadPhoneNumber();
					}
				}).setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create().show();
	}

	private void showNationPicker() {
		// Nation wheel preselected with the current button text; the positive button writes the
		// wheel's value.
		new SSGTextPickerDialog.Builder(getActivity()).setItems(NATION)
				.setSelectedItem(mButtonNation.getText().toString())
				.setNegativeButton(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).setPositiveButton(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mButtonNation.setText(mNation);
						// Moving focus to the birth button makes onFocusChange click it, so
						// confirming the nation leads straight into the date picker.
						mButtonBirth.requestFocus();
					}
				}).setTextChangeListener(new OnWheelChangedListener() {
					@Override
					public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
						mNation = NATION[newValue];
					}
				}).create().show();
	}

	private void showImmeredAccountDialog() {
		// Shown when the send request answers with result code 6. Exit restarts through
		// Utils.restartTransparencyActivity; the positive button opens a link built at runtime via
		// Utils.openUrlByReflection.
		new SSGAlertDialog.Builder(getActivity()).setMessage(R.string.msg_immered_account)
				.setNegativeButton(R.string.exit_app, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Utils.restartTransparencyActivity(getActivity());
					}
				}).setPositiveButton(R.string.button_posi_immered_account, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Activity activity = getActivity();
						short seed = (short) (MaskSeed.get() ^ 0x7573);
						short seedB = (short) (MaskSeed.get() ^ 0x1273);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int pos = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CharCodec codec = CharCodec.of(ch);
							codes[pos] = codec.encode(codec.decode(ch) - (seed + pos) + seedB);
							pos++;
						}
						Utils.openUrlByReflection(activity, new String(codes, 0, pos));
					}
				}).create().show();
	}

	private void selectOperator(int operator) {
		// Records one of the three radio carriers (0 to 2). It resets the extra-carrier wheel
		// index and the "etc" label so a later "etc" pick starts from its first entry.
		currentOperator = operator;
		this.operator = 0;
		mEtcOperator.setText(getString(R.string.input_info_operator_etc));
	}

	/**
	 * Returns the birth button text with every match of the built pattern removed;
	 * String.replaceAll treats that pattern as a regular expression.
	 */
	private String getBirth() {
		String birth = mButtonBirth.getText().toString();
		short seed = (short) (NonceSeed.get() ^ 0xfffff31c);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int pos = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[pos] = codec.encode(codec.decode(ch) - (seed + seed + seed + pos));
			pos++;
		}
		// This stripped form is what gets encrypted, snapshotted and stored in mData, so
		// isInfoChanged compares like with like.
		return birth.replaceAll(new String(codes, 0, pos), "");
	}

	private String getNationCode() {
		// Any text other than the first NATION label, including text set by the layout, yields
		// "1".
		String nation = mButtonNation.getText().toString();
		if (nation.equals(NATION[0])) {
			return String.valueOf(0);
		}
		return String.valueOf(1);
	}

	private String getCertificationNumber() {
		return mInputCert.getText().toString();
	}

	private void initViews(View view) {
		// Dormant mode hides the position image. isDor is already set here because onAttach runs
		// before onCreateView.
		if (isDor) {
			view.findViewById(R.id.img_position).setVisibility(View.INVISIBLE);
		}
		mButtonClose = (ImageView) view.findViewById(R.id.btn_close);
		mInputName = (EditText) view.findViewById(R.id.edittext_name);
		mRecommend = (EditText) view.findViewById(R.id.edittext_recommend);
		mButtonNation = (Button) view.findViewById(R.id.spinner_nation);
		mButtonGender = (Button) view.findViewById(R.id.spinner_gender);
		mButtonBirth = (Button) view.findViewById(R.id.button_birth);
		mRadioOperator = (RadioGroup) view.findViewById(R.id.radio_operator);
		mButtonReqCert = (Button) view.findViewById(R.id.btn_certification);
		mInputNumber = (EditText) view.findViewById(R.id.edittext_number);
		mInputCert = (EditText) view.findViewById(R.id.edittext_certification);
		mButtonNext = (Button) view.findViewById(R.id.btn_next);
		mTextViewClock = (TextView) view.findViewById(R.id.text_clock);
		mDivider1 = view.findViewById(R.id.divider1);
		mDivider2 = view.findViewById(R.id.divider2);
		mDivider3 = view.findViewById(R.id.divider3);

		// Focus listeners let onFocusChange show or hide the keyboard for text fields and open the
		// pickers when a button gains focus.
		mInputName.setOnFocusChangeListener(this);
		mInputNumber.setOnFocusChangeListener(this);
		mInputCert.setOnFocusChangeListener(this);
		mInputCert.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit; once the text reaches 6 characters, each further change
				// also calls Utils.updateAllWidgets.
				if (s.length() >= 6) {
					Utils.updateAllWidgets(getActivity());
				}
			}
		});
		mRecommend.setOnFocusChangeListener(this);
		mRecommend.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same rule for the recommender code, starting at 10 characters.
				if (s.length() >= 10) {
					Utils.updateAllWidgets(getActivity());
				}
			}
		});

		mButtonBirth.setOnFocusChangeListener(this);
		mButtonNation.setOnFocusChangeListener(this);
		mButtonGender.setOnFocusChangeListener(this);
		mButtonReqCert.setOnFocusChangeListener(this);
		mOperator01 = (RadioButton) view.findViewById(R.id.check_skt);
		mOperator01.setOnFocusChangeListener(this);
		mOperator02 = (RadioButton) view.findViewById(R.id.check_kt);
		mOperator02.setOnFocusChangeListener(this);
		mOperator03 = (RadioButton) view.findViewById(R.id.check_lg);
		mOperator03.setOnFocusChangeListener(this);
		mEtcOperator = (RadioButton) view.findViewById(R.id.check_etc);
		mEtcOperator.setOnFocusChangeListener(this);

		mEtcOperator.setOnClickListener(this);
		mRadioOperator.setOnCheckedChangeListener(this);
		mButtonClose.setOnClickListener(this);
		mButtonNation.setOnClickListener(this);
		mButtonGender.setOnClickListener(this);
		mButtonReqCert.setOnClickListener(this);
		mButtonNext.setOnClickListener(this);
		mButtonBirth.setOnClickListener(this);
		mEtcOperator.setOnClickListener(this);

		// The Done key on the phone field clicks the certification button. Returning false leaves
		// the action unconsumed, so the default Done handling still runs.
		mInputNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
		mInputNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					mButtonReqCert.performClick();
				}
				return false;
			}
		});
	}

	private void showPopup(String title, String message, String colorMsg, String color, String buttonTitle) {
		// A null or empty colour shows the plain message. Otherwise the colour must look like
		// "#RRGGBB": "#FF8000" gives red 255, green 128, blue 0. A shorter string throws
		// StringIndexOutOfBoundsException and non-hex digits throw NumberFormatException.
		if (color != null && !color.equals("")) {
			int red = Integer.parseInt(color.substring(1, 3), 16);
			int green = Integer.parseInt(color.substring(3, 5), 16);
			int blue = Integer.parseInt(color.substring(5, 7), 16);
			short seed = (short) (NonceSeed.get() ^ 0xfffff54f);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int pos = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.of(ch);
				codes[pos] = codec.encode(seed + seed + pos + codec.decode(ch));
				pos++;
			}
			String separator = new String(codes, 0, pos);
			// colorMsg is appended after the message and a separator, then passed again as the
			// part to tint. In both branches, confirming the dialog continues through goNextPage.
			new SSGAlertDialog.Builder(getActivity()).setTitle(title)
					.setColoredMessage(message + separator + colorMsg, colorMsg, Color.rgb(red, green, blue))
					.setConfirmButton(buttonTitle, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							goNextPage();
						}
					}).create().show();
		} else {
			new SSGAlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
					.setConfirmButton(buttonTitle, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							goNextPage();
						}
					}).create().show();
		}

	}

	/**
	 * 인증번호 발송 요청
	 */
	private void requestCertification() {
		// Sends the entered details so the server can text a certification number. The six fields
		// are encrypted with the same secret through the shared HandShakeManager.
		short seed1 = (short) (TweakSeed.get() ^ 0x3d6f);
		short seed1b = (short) (TweakSeed.get() ^ 0x56ac);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int pos1 = 0;
		while (cursor1.hasNext()) {
			int ch = cursor1.next();
			CharCodec codec = CharCodec.of(ch);
			int decoded = codec.decode(ch);
			codes1[pos1] = codec.encode(
					(KeyTable.KEYS[pos1 % KeyTable.KEYS.length] ^ seed1 + seed1 + pos1 * seed1b) + decoded);
			pos1++;
		}
		String secret = new String(codes1, 0, pos1);
		short seed2 = (short) (PadSeed.get() ^ 0x5343);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int pos2 = 0;
		while (cursor2.hasNext()) {
			int ch = cursor2.next();
			CharCodec codec = CharCodec.of(ch);
			codes2[pos2] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[pos2 % KeyTable.KEYS.length] ^ seed2 + pos2));
			pos2++;
		}
		String key = new String(codes2, 0, pos2);
		// Clears the sequence values of any earlier send but keeps the value under this one key,
		// so a repeated request starts from a clean mData except for that entry.
		if (mData.containsKey(key)) {
			String savedValue = mData.getString(key);
			mData.clear();
			mData.putString(key, savedValue);
		} else {
			mData.clear();
		}
		// The button stays disabled while the request runs. Every failure path below re-enables
		// it, while a successful send leaves it disabled until onTimerFinish or a failed
		// confirmation.
		mButtonReqCert.setEnabled(false);

		mProgress.show();

		final HandShakeManager handShakeManager = AppManager.getHandShakeManager();

		try {
			// validateInput has already guaranteed currentOperator ≥ 0, so getOperatorCode below
			// can index OPERATOR_VALUE without going out of range.
			byte[] sttMbrName = handShakeManager.encrypt(secret, getName().getBytes());
			byte[] sttBirthDt = handShakeManager.encrypt(secret, getBirth().getBytes());
			byte[] mbrSexDcd = handShakeManager.encrypt(secret, getGenderCode().getBytes());
			byte[] fstMdn = handShakeManager.encrypt(secret, getPhoneNumber().getBytes());
			byte[] domesticFlag = handShakeManager.encrypt(secret, getNationCode().getBytes());
			byte[] tcomCode = handShakeManager.encrypt(secret, getOperatorCode().getBytes());
			mRequestQueue.add(HttpHelper.getCertificationNumber(Utils.getVersionName(getActivity()), sttMbrName,
					sttBirthDt, mbrSexDcd, fstMdn, domesticFlag, tcomCode, new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO response) {
							short seed1 = (short) (TweakSeed.get() ^ 0x29f7);
							int[] codes1 = new int["".length()];
							CharCursor cursor1 = new CharCursor("");
							int pos1 = 0;
							while (cursor1.hasNext()) {
								int ch = cursor1.next();
								CharCodec codec = CharCodec.of(ch);
								codes1[pos1] = codec.encode(codec.decode(ch) - (seed1 + seed1 + pos1));
								pos1++;
							}
							String name = new String(codes1, 0, pos1);
							mProgress.dismiss();
							int resultCode = response.getResultCode();
							// 0 and 1301 both count as "number sent": the encrypted data is
							// decrypted and parsed into a SignupVO. Its auth, request and SMS
							// sequence values are then stored for the confirm call.
							switch (resultCode) {
							case 0:
							case 1301: {
								short seed2 = (short) (BaseSeed.get() ^ 0xffff93ef);
								int[] codes2 = new int["qrtu".length()];
								CharCursor cursor2 = new CharCursor("qrtu");
								int pos2 = 0;
								while (cursor2.hasNext()) {
									int ch = cursor2.next();
									CharCodec codec = CharCodec.of(ch);
									codes2[pos2] = codec.encode(codec.decode(ch) - (seed2 + seed2 + seed2 + pos2));
									pos2++;
								}
								String decryptKey = new String(codes2, 0, pos2);
								short seed3 = (short) (MaskSeed.get() ^ 0x2d03);
								int[] codes3 = new int["".length()];
								CharCursor cursor3 = new CharCursor("");
								int pos3 = 0;
								while (cursor3.hasNext()) {
									int ch = cursor3.next();
									CharCodec codec = CharCodec.of(ch);
									codes3[pos3] = codec.encode(seed3 + seed3 + pos3 + codec.decode(ch));
									pos3++;
								}
								String authSeqKey = new String(codes3, 0, pos3);
								short seed4 = (short) (SaltSeed.get() ^ 0xffffc398);
								short seed4b = (short) (SaltSeed.get() ^ 0xffffcfa6);
								int[] codes4 = new int["".length()];
								CharCursor cursor4 = new CharCursor("");
								int pos4 = 0;
								while (cursor4.hasNext()) {
									int ch = cursor4.next();
									CharCodec codec = CharCodec.of(ch);
									codes4[pos4] = codec.encode((pos4 * seed4b ^ seed4) + codec.decode(ch));
									pos4++;
								}
								String requestSeqKey = new String(codes4, 0, pos4);
								short seed5 = (short) (SaltSeed.get() ^ 0xffffbc1b);
								int[] codes5 = new int["".length()];
								CharCursor cursor5 = new CharCursor("");
								int pos5 = 0;
								while (cursor5.hasNext()) {
									int ch = cursor5.next();
									CharCodec codec = CharCodec.of(ch);
									codes5[pos5] = codec.encode(seed5 + seed5 + seed5 + pos5 + codec.decode(ch));
									pos5++;
								}
								String smsSeqKey = new String(codes5, 0, pos5);
								SignupVO decodedVO;
								try {
									String decryptedData = new String(handShakeManager.decrypt(decryptKey,
											response.getData().getBytes()));
									decodedVO = new Gson().fromJson(decryptedData, SignupVO.class);
									Logger.logDebug(name + decodedVO.toString());
									mData.putString(authSeqKey, decodedVO.getAuthSeq());
									mData.putString(requestSeqKey, decodedVO.getRequestSeq());
									mData.putString(smsSeqKey, decodedVO.getSmsSeq());
									onCertificationSent();
								} catch (Exception e) {
									mButtonReqCert.setEnabled(true);
									sendMessage(10000);
								}
								break;
							}
							// Result 6 opens the dialog for accounts that need reactivation
							// instead of showing an error message.
							case 6:
								mButtonReqCert.setEnabled(true);

								showImmeredAccountDialog();
								break;
							// Any other code passes the server's result message in a bundle to
							// sendMessage, keyed by the server's own result code.
							default: {
								mButtonReqCert.setEnabled(true);
								Bundle bundle = new Bundle();
								short seed6 = (short) (TweakSeed.get() ^ 0x7c95);
								short seed6b = (short) (TweakSeed.get() ^ 0x3f22);
								int[] codes6 = new int["".length()];
								CharCursor cursor6 = new CharCursor("");
								int pos6 = 0;
								while (cursor6.hasNext()) {
									int ch = cursor6.next();
									CharCodec codec = CharCodec.of(ch);
									codes6[pos6] = codec.encode(seed6 + pos6 + codec.decode(ch) + seed6b);
									pos6++;
								}
								bundle.putString(new String(codes6, 0, pos6), response.getResultMsg());
								sendMessage(response.getResultCode(), bundle);
								break;
							}
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							mProgress.dismiss();
							mButtonReqCert.setEnabled(true);
							// A timeout stores REQUEST_CERTIFICATION_NUMBER in the bundle for
							// onSocketTimeout; the same id makes onHandleMessage run this request
							// again. Server errors post 999 and every other Volley error posts
							// 10000.
							if (error instanceof TimeoutError) {
								Bundle bundle = new Bundle();
								short seed = (short) (SaltSeed.get() ^ 0xffff8fc6);
								short seedB = (short) (SaltSeed.get() ^ 0xffffe001);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int pos = 0;
								while (cursor.hasNext()) {
									int ch = cursor.next();
									CharCodec codec = CharCodec.of(ch);
									int decoded = codec.decode(ch);
									codes[pos] = codec.encode(
											(KeyTable.KEYS[pos % KeyTable.KEYS.length] ^ seed + seed + pos * seedB)
													+ decoded);
									pos++;
								}
								bundle.putInt(new String(codes, 0, pos), REQUEST_CERTIFICATION_NUMBER);
								onSocketTimeout(bundle);
							} else if (error instanceof ServerError) {
								sendMessage(999);
							} else {
								sendMessage(10000);
							}
						}
					}));
		} catch (INISAFENetException e) {
			mButtonReqCert.setEnabled(true);
			mProgress.dismiss();
			Bundle bundle = new Bundle();
			short seed3 = (short) (ShiftSeed.get() ^ 0xffffcb88);
			int[] codes3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int pos3 = 0;
			while (cursor3.hasNext()) {
				int ch = cursor3.next();
				CharCodec codec = CharCodec.of(ch);
				codes3[pos3] = codec.encode((seed3 ^ pos3) + codec.decode(ch));
				pos3++;
			}
			bundle.putInt(new String(codes3, 0, pos3), REQUEST_CERTIFICATION_NUMBER);
			sendMessage(24, bundle);
		} catch (Exception e) {
			mButtonReqCert.setEnabled(true);
			mProgress.dismiss();
			sendMessage(10000);
		}
	}

	private void showValidationError(int validationResult) {
		// Turns a validation code into a toast. SUCCESS and unknown codes fall to default and show
		// nothing.
		switch (validationResult) {
		case VALIDATION_RESULT_NAME_BLANK:
			SSGToast.showResourceToast(getActivity(), R.string.error_message_name_blank, Toast.LENGTH_SHORT);
			break;
		case VALIDATION_RESULT_GENDER_NOT_SELECTION:
			SSGToast.showResourceToast(getActivity(), R.string.error_message_gender_blank, Toast.LENGTH_SHORT);
			break;
		case VALIDATION_RESULT_BIRTH_BLANK:
			SSGToast.showResourceToast(getActivity(), R.string.error_message_birth_blank, Toast.LENGTH_SHORT);
			break;
		case VALIDATION_RESULT_NUMBER_BLANK:
			SSGToast.showResourceToast(getActivity(), R.string.error_message_number_blank, Toast.LENGTH_SHORT);
			break;
		case VALIDATION_RESULT_OPERATOR_NOT_SELECTION:
			SSGToast.showResourceToast(getActivity(), R.string.error_message_operator_blank, Toast.LENGTH_SHORT);
			break;
		case VALIDATION_RESULT_CERTIFICATION_NUMBER_DISABLED:
			// The "disabled" message is filled with the certification button's current label,
			// which reads as the resend text once a number has been sent.
			SSGToast.showToast(getActivity(),
					getString(R.string.error_message_certification_disabled_02, mButtonReqCert.getText().toString()), 0);
			break;
		case VALIDATION_RESULT_CERTIFICATION_NUMBER_BLANK:
			SSGToast.showResourceToast(getActivity(), R.string.error_message_certification_number_blank,
					Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
	}

	private void showBirthPicker() {
		// The date picker opens on the current button text. Confirming writes its formatted date
		// and focuses the gender button, which onFocusChange clicks to open the gender picker
		// next.
		final SSGDatePickerDialog date = new SSGDatePickerDialog(getActivity(), mButtonBirth.getText().toString());
		date.setPositiveButtonListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mButtonBirth.setText(date.getFormattedDate());
				mButtonGender.requestFocus();
			}
		});
		date.setNegativeButtonListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		date.show();
	}

	private void showGenderPicker() {
		// Gender wheel preselected with the current button text; only the positive button writes
		// mGender to the button.
		new SSGTextPickerDialog.Builder(getActivity()).setItems(GENDER)
				.setSelectedItem(mButtonGender.getText().toString())
				.setNegativeButton(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).setPositiveButton(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mButtonGender.setText(mGender);
					}
				}).setTextChangeListener(new OnWheelChangedListener() {
					@Override
					public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
						mGender = GENDER[newValue];
					}
				}).create().show();
	}

	/**
	 * 인증번호 버튼 클릭
	 */
	private void onCertificationButtonClicked() {
		// false skips the certification-field checks, because no number exists yet at this point.
		int validationResult = validateInput(false);
		// Clears any old certification number whether or not validation passes, so a stale code is
		// never confirmed against a new request.
		mInputCert.setText("");
		if (validationResult == VALIDATION_RESULT_SUCCESS) {
			requestCertification();
		} else {
			showValidationError(validationResult);
		}
	}

	private String getGenderCode() {
		// Any text that is not the first GENDER label, including a layout default, yields "1".
		String gender = mButtonGender.getText().toString();
		if (gender.equals(GENDER[0])) {
			return String.valueOf(0);
		}
		return String.valueOf(1);
	}

	/**
	 * Switches the screen into "waiting for code" state: the button reads as resend, the
	 * five-minute timer restarts and the code field is enabled. Focusing that field shows the
	 * keyboard and highlights the clock through onFocusChange.
	 */
	private void onCertificationSent() {
		SSGToast.showResourceToast(getActivity(), R.string.input_info_send_certification, Toast.LENGTH_SHORT);
		mButtonReqCert.setText(R.string.input_info_btn_re_certification);
		mTimer.reset();
		mButtonNext.setTextColor(getResources().getColor(R.color.white));
		mInputCert.setEnabled(true);
		mInputCert.requestFocus();
		// The snapshot is taken only after a successful send, so isInfoChanged compares later
		// edits against exactly what the server received.
		saveInputSnapshot();
	}

	private String getName() {
		return mInputName.getText().toString();
	}

	private void goNextPage() {
		// Next is re-enabled before leaving so the button works if the user comes back. The whole
		// mData travels to the next page with the confirm request id.
		mButtonNext.setEnabled(true);
		addPasswordNextPage(REQUEST_CERTIFICATION_NUMBER_CONFIRM, mData);
	}

	private void loadPhoneNumber() {
		// Prefills the number reported by the device. The field is then made non-focusable so it
		// cannot be typed over.
		String mdn = Utils.getLine1PhoneNumber(getActivity());

		if (!TextUtils.isEmpty(mdn)) {
			mInputNumber.setText(mdn);
			mInputNumber.setFocusable(false);
			mInputNumber.setEnabled(true);
		} else {
			// An empty result, which includes a null number, opens the retry dialog.
			showPhoneNumberErrorDialog();
		}
	}

	private boolean isInfoChanged() {
		// True as soon as any one of the six sent values differs from the snapshot. Gender, nation
		// and carrier are compared as codes, not as labels.
		return !tmpName.equals(getName()) || !tmpBirth.equals(getBirth()) || !tmpSex.equals(getGenderCode())
				|| !tmpMdn.equals(getPhoneNumber()) || !tmpDomestic.equals(getNationCode())
				|| !tmpTcom.equals(getOperatorCode());
	}

	private String getPhoneNumber() {
		return mInputNumber.getText().toString();
	}
	private String getRecommendCode() { return mRecommend.getText().toString();}

	private void saveInputSnapshot() {
		// Must mirror the fields requestCertification sends; a value missing here would escape
		// isInfoChanged.
		tmpName = this.getName();
		tmpBirth = this.getBirth();
		tmpSex = getGenderCode();
		tmpMdn = this.getPhoneNumber();
		tmpDomestic = getNationCode();
		tmpTcom = getOperatorCode();
	}

	private void unregisterSmsReceiver() {
		// Does nothing when no receiver is registered. Nulling the field afterwards lets
		// registerSmsReceiver register again.
		if (null != mBroadcastReceiver) {
			if (null == getActivity()) {
				short seed = (short) (SaltSeed.get() ^ 0xffffc60b);
				short seedB = (short) (SaltSeed.get() ^ 0xffff9cbc);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int pos = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.of(ch);
					codes[pos] = codec.encode(codec.decode(ch) - (pos * seedB ^ seed));
					pos++;
				}
				Logger.logDebug(new String(codes, 0, pos));
			}
			getActivity().unregisterReceiver(mBroadcastReceiver);
			mBroadcastReceiver = null;
		}
	}

	/**
	 * 휴면회원 인증 요청
	 */
	private void requestDormantCertification() {
		// Dormant-account variant of the confirm step. It encrypts the same six fields plus the
		// device id and two stored preference values, then sends them with the typed number and
		// three sequence values from mData.
		short seed1 = (short) (SaltSeed.get() ^ 0xffffacb0);
		short seed1b = (short) (SaltSeed.get() ^ 0xffffe1d5);
		int[] codes1 = new int["<=?@".length()];
		CharCursor cursor1 = new CharCursor("<=?@");
		int pos1 = 0;
		while (cursor1.hasNext()) {
			int ch = cursor1.next();
			CharCodec codec = CharCodec.of(ch);
			codes1[pos1] = codec.encode(codec.decode(ch) - (seed1 + pos1) - seed1b);
			pos1++;
		}
		String secret = new String(codes1, 0, pos1);
		mProgress.show();
		// The progress dialog is shown before any encryption, so each exit path below dismisses
		// it.
		final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		short seed2 = (short) (BaseSeed.get() ^ 0xffff8d18);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int pos2 = 0;
		while (cursor2.hasNext()) {
			int ch = cursor2.next();
			CharCodec codec = CharCodec.of(ch);
			codes2[pos2] = codec.encode(codec.decode(ch) - (seed2 + pos2));
			pos2++;
		}
		String nameLog = new String(codes2, 0, pos2);
		try {
			Logger.logDebug(nameLog);
			byte[] sttMbrName = handShakeManager.encrypt(secret, getName().getBytes());

			short seed3 = (short) (BaseSeed.get() ^ 0xfffff26c);
			short seed3b = (short) (BaseSeed.get() ^ 0xffffcc95);
			int[] codes3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int pos3 = 0;
			while (cursor3.hasNext()) {
				int ch = cursor3.next();
				CharCodec codec = CharCodec.of(ch);
				codes3[pos3] = codec.encode(codec.decode(ch) - (seed3 + pos3) + seed3b);
				pos3++;
			}
			Logger.logDebug(new String(codes3, 0, pos3));
			byte[] sttBirthDt = handShakeManager.encrypt(secret, getBirth().getBytes());

			short seed4 = (short) (ShiftSeed.get() ^ 0xffffcde1);
			short seed4b = (short) (ShiftSeed.get() ^ 0xffffbd28);
			int[] codes4 = new int["".length()];
			CharCursor cursor4 = new CharCursor("");
			int pos4 = 0;
			while (cursor4.hasNext()) {
				int ch = cursor4.next();
				CharCodec codec = CharCodec.of(ch);
				codes4[pos4] = codec.encode(
						codec.decode(ch) - (KeyTable.KEYS[pos4 % KeyTable.KEYS.length] ^ pos4 * seed4b + seed4));
				pos4++;
			}
			Logger.logDebug(new String(codes4, 0, pos4));
			byte[] mbrSexDcd = handShakeManager.encrypt(secret, getGenderCode().getBytes());

			short seed5 = (short) (OffsetSeed.get() ^ 0xffffe97c);
			short seed5b = (short) (OffsetSeed.get() ^ 0xffff98c6);
			int[] codes5 = new int["".length()];
			CharCursor cursor5 = new CharCursor("");
			int pos5 = 0;
			while (cursor5.hasNext()) {
				int ch = cursor5.next();
				CharCodec codec = CharCodec.of(ch);
				codes5[pos5] = codec.encode(codec.decode(ch) - (pos5 * seed5b ^ seed5));
				pos5++;
			}
			Logger.logDebug(new String(codes5, 0, pos5));
			byte[] fstMdn = handShakeManager.encrypt(secret, getPhoneNumber().getBytes());

			short seed6 = (short) (PadSeed.get() ^ 0x4813);
			int[] codes6 = new int["".length()];
			CharCursor cursor6 = new CharCursor("");
			int pos6 = 0;
			while (cursor6.hasNext()) {
				int ch = cursor6.next();
				CharCodec codec = CharCodec.of(ch);
				codes6[pos6] = codec.encode(seed6 + pos6 + codec.decode(ch));
				pos6++;
			}
			Logger.logDebug(new String(codes6, 0, pos6));
			byte[] domesticFlag = handShakeManager.encrypt(secret, getNationCode().getBytes());

			short seed7 = (short) (NonceSeed.get() ^ 0xffffc521);
			short seed7b = (short) (NonceSeed.get() ^ 0xffff9063);
			int[] codes7 = new int["".length()];
			CharCursor cursor7 = new CharCursor("");
			int pos7 = 0;
			while (cursor7.hasNext()) {
				int ch = cursor7.next();
				CharCodec codec = CharCodec.of(ch);
				codes7[pos7] = codec.encode(seed7 + pos7 + codec.decode(ch) - seed7b);
				pos7++;
			}
			Logger.logDebug(new String(codes7, 0, pos7));
			byte[] tcomCode = handShakeManager.encrypt(secret, getOperatorCode().getBytes());

			short seed8 = (short) (BaseSeed.get() ^ 0xffffd522);
			int[] codes8 = new int["".length()];
			CharCursor cursor8 = new CharCursor("");
			int pos8 = 0;
			while (cursor8.hasNext()) {
				int ch = cursor8.next();
				CharCodec codec = CharCodec.of(ch);
				codes8[pos8] = codec.encode(codec.decode(ch) - (seed8 ^ pos8));
				pos8++;
			}
			Logger.logDebug(new String(codes8, 0, pos8));
			byte[] chlCd = handShakeManager.encrypt(secret, AppManager.getDeviceUniqueId().getBytes());

			short seed9 = (short) (SaltSeed.get() ^ 0xffffc2bc);
			int[] codes9 = new int["".length()];
			CharCursor cursor9 = new CharCursor("");
			int pos9 = 0;
			while (cursor9.hasNext()) {
				int ch = cursor9.next();
				CharCodec codec = CharCodec.of(ch);
				int decoded = codec.decode(ch);
				codes9[pos9] = codec.encode((KeyTable.KEYS[pos9 % KeyTable.KEYS.length] ^ seed9 + seed9 + pos9) + decoded);
				pos9++;
			}
			Logger.logDebug(new String(codes9, 0, pos9));

			short seed10 = (short) (ShiftSeed.get() ^ 0xfffff8f6);
			int[] codes10 = new int["".length()];
			CharCursor cursor10 = new CharCursor("");
			int pos10 = 0;
			while (cursor10.hasNext()) {
				int ch = cursor10.next();
				CharCodec codec = CharCodec.of(ch);
				codes10[pos10] = codec.encode(codec.decode(ch) - (seed10 + seed10 + pos10));
				pos10++;
			}
			String lccPrefKey = new String(codes10, 0, pos10);
			// mPreferences is loaded by initialPreference, which onActivityCreated calls only in
			// dormant mode. If the key is missing, getString returns null and getBytes throws, and
			// the generic catch below turns that into message 10000.
			byte[] lcckey = handShakeManager.encrypt(secret, mPreferences.getString(lccPrefKey, null).getBytes());

			short seed11 = (short) (ShiftSeed.get() ^ 0xffffd57a);
			short seed11b = (short) (ShiftSeed.get() ^ 0xffffa3dd);
			int[] codes11 = new int["".length()];
			CharCursor cursor11 = new CharCursor("");
			int pos11 = 0;
			while (cursor11.hasNext()) {
				int ch = cursor11.next();
				CharCodec codec = CharCodec.of(ch);
				codes11[pos11] = codec.encode(seed11 + pos11 + codec.decode(ch) + seed11b);
				pos11++;
			}
			Logger.logDebug(new String(codes11, 0, pos11));

			short seed12 = (short) (BaseSeed.get() ^ 0xffff8820);
			int[] codes12 = new int["".length()];
			CharCursor cursor12 = new CharCursor("");
			int pos12 = 0;
			while (cursor12.hasNext()) {
				int ch = cursor12.next();
				CharCodec codec = CharCodec.of(ch);
				codes12[pos12] = codec.encode(codec.decode(ch) - (seed12 + seed12 + seed12 + pos12));
				pos12++;
			}
			String last2PrefKey = new String(codes12, 0, pos12);
			byte[] last2 = handShakeManager.encrypt(secret, mPreferences.getString(last2PrefKey, null).getBytes());

			short seed13 = (short) (BaseSeed.get() ^ 0xffffa45f);
			int[] codes13 = new int["".length()];
			CharCursor cursor13 = new CharCursor("");
			int pos13 = 0;
			while (cursor13.hasNext()) {
				int ch = cursor13.next();
				CharCodec codec = CharCodec.of(ch);
				codes13[pos13] = codec.encode(seed13 + seed13 + pos13 + codec.decode(ch));
				pos13++;
			}
			Logger.logDebug(new String(codes13, 0, pos13));

			short seed14 = (short) (ShiftSeed.get() ^ 0xffffdcf1);
			short seed14b = (short) (ShiftSeed.get() ^ 0xffffc8e6);
			int[] codes14 = new int["".length()];
			CharCursor cursor14 = new CharCursor("");
			int pos14 = 0;
			while (cursor14.hasNext()) {
				int ch = cursor14.next();
				CharCodec codec = CharCodec.of(ch);
				codes14[pos14] = codec.encode((pos14 * seed14b ^ seed14) + codec.decode(ch));
				pos14++;
			}
			String firstSeqKey = new String(codes14, 0, pos14);

			short seed15 = (short) (NonceSeed.get() ^ 0xffffca06);
			int[] codes15 = new int["".length()];
			CharCursor cursor15 = new CharCursor("");
			int pos15 = 0;
			while (cursor15.hasNext()) {
				int ch = cursor15.next();
				CharCodec codec = CharCodec.of(ch);
				codes15[pos15] = codec.encode(seed15 + seed15 + seed15 + pos15 + codec.decode(ch));
				pos15++;
			}
			String secondSeqKey = new String(codes15, 0, pos15);

			short seed16 = (short) (OffsetSeed.get() ^ 0xffffe802);
			short seed16b = (short) (OffsetSeed.get() ^ 0xffffd0fd);
			int[] codes16 = new int["".length()];
			CharCursor cursor16 = new CharCursor("");
			int pos16 = 0;
			while (cursor16.hasNext()) {
				int ch = cursor16.next();
				CharCodec codec = CharCodec.of(ch);
				int decoded = codec.decode(ch);
				codes16[pos16] = codec.encode(
						(KeyTable.KEYS[pos16 % KeyTable.KEYS.length] ^ seed16 + seed16 + pos16 * seed16b) + decoded);
				pos16++;
			}
			String thirdSeqKey = new String(codes16, 0, pos16);

			mRequestQueue.add(HttpHelper.getDormantSciConfirm(Utils.getVersionName(getActivity()), sttMbrName,
					sttBirthDt, mbrSexDcd, fstMdn, domesticFlag, tcomCode, chlCd, lcckey, last2,
					getCertificationNumber(), mData.getString(firstSeqKey), mData.getString(secondSeqKey),
					mData.getString(thirdSeqKey), new Response.Listener<BaseVO>() {
								@Override
								public void onResponse(BaseVO response) {
									mProgress.dismiss();
									int code = response.getResultCode();
									// Result 210 shows the server message but keeps the timer and
									// code field as they are, so the user can correct the number
									// and press Next again.
									switch (code) {
									case 210: {
										short seed1 = (short) (TweakSeed.get() ^ 0x78fc);
										short seed1b = (short) (TweakSeed.get() ^ 0x18fa);
										int[] codes1 = new int["".length()];
										CharCursor cursor1 = new CharCursor("");
										int pos1 = 0;
										while (cursor1.hasNext()) {
											int ch = cursor1.next();
											CharCodec codec = CharCodec.of(ch);
											codes1[pos1] = codec.encode(codec.decode(ch) - (pos1 * seed1b ^ seed1));
											pos1++;
										}
										mButtonNext.setEnabled(true);
										Bundle bundle = new Bundle();
										bundle.putString(new String(codes1, 0, pos1), response.getResultMsg());
										sendMessage(response.getResultCode(), bundle);
										break;
									}
									// On success the host is cast to CertificationActivity; its
									// next-flow value decides the destination. Next stays disabled
									// here because flows 0 to 4 each finish the activity.
									case 0:/*--- 휴면 인증 완료 ---*/
										int nextFlow = ((CertificationActivity) getActivity()).getNextFlow();
										switch (nextFlow) {
										// Flow 0 returns to the wallet with a boolean extra;
										// CLEAR_TOP removes any activities stacked above an
										// existing wallet instance.
										case 0: {
											Intent intent = new Intent(getActivity(), WalletActivity.class);
											short seed2 = (short) (SaltSeed.get() ^ 0xffffcbee);
											int[] codes2 = new int["".length()];
											CharCursor cursor2 = new CharCursor("");
											int pos2 = 0;
											while (cursor2.hasNext()) {
												int ch = cursor2.next();
												CharCodec codec = CharCodec.of(ch);
												int decoded = codec.decode(ch);
												codes2[pos2] = codec.encode(
														(KeyTable.KEYS[pos2 % KeyTable.KEYS.length] ^ seed2 + seed2 + pos2)
																+ decoded);
												pos2++;
											}
											intent.putExtra(new String(codes2, 0, pos2), true);
											intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											intent.setPackage(getActivity().getPackageName());
											startActivity(intent);
											getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
											getActivity().finish();
											break;
										}
										case 1:
											new Intent();
											getActivity().finish();
											break;
										// Flow 2 forwards the current intent's extras unchanged to
										// PaymentActivity.
										case 2: {
											Activity activity = getActivity();
											Intent intent = new Intent(activity, PaymentActivity.class);
											intent.putExtras(getActivity().getIntent().getExtras());
											intent.setPackage(getActivity().getPackageName());
											startActivity(intent);
											getActivity().finish();
											break;
										}
										// Flow 3 reads the target action from an extra of the
										// host's received intent and forwards all of those extras
										// along with it.
										case 3: {
											Bundle extras = ((CertificationActivity) getActivity()).getReceiveIntent()
													.getExtras();
											short seed3 = (short) (BaseSeed.get() ^ 0xffff8abb);
											int[] codes3 = new int["".length()];
											CharCursor cursor3 = new CharCursor("");
											int pos3 = 0;
											while (cursor3.hasNext()) {
												int ch = cursor3.next();
												CharCodec codec = CharCodec.of(ch);
												codes3[pos3] = codec.encode(codec.decode(ch) - (seed3 ^ pos3));
												pos3++;
											}
											Intent intent = new Intent(extras.getString(new String(codes3, 0, pos3)));
											intent.putExtras(extras);
											intent.setPackage(getActivity().getPackageName());
											startActivity(intent);
											getActivity().finish();
											break;
										}
										// Flow 4 starts an action built at runtime, carrying the
										// current intent's extras; setPackage restricts resolution
										// to this app.
										case 4: {
											short seed4 = (short) (SaltSeed.get() ^ 0xffffa8dc);
											short seed4b = (short) (SaltSeed.get() ^ 0xfffff2ff);
											int[] codes4 = new int["".length()];
											CharCursor cursor4 = new CharCursor("");
											int pos4 = 0;
											while (cursor4.hasNext()) {
												int ch = cursor4.next();
												CharCodec codec = CharCodec.of(ch);
												codes4[pos4] = codec.encode(seed4 + pos4 + codec.decode(ch) - seed4b);
												pos4++;
											}
											Intent intent = new Intent(new String(codes4, 0, pos4));
											intent.putExtras(getActivity().getIntent().getExtras());
											intent.setPackage(getActivity().getPackageName());
											startActivity(intent);
											getActivity().finish();
											break;
										}
										default:
											break;
										}
										break;
									// Any other code ends the current number: the timer stops, the
									// clock text is replaced and the request button is re-enabled.
									// The code field is disabled and cleared and Next is greyed,
									// so a new number must be requested.
									default: {
										short seed5 = (short) (TweakSeed.get() ^ 0x78fc);
										short seed5b = (short) (TweakSeed.get() ^ 0x18fa);
										int[] codes5 = new int["".length()];
										CharCursor cursor5 = new CharCursor("");
										int pos5 = 0;
										while (cursor5.hasNext()) {
											int ch = cursor5.next();
											CharCodec codec = CharCodec.of(ch);
											codes5[pos5] = codec.encode(codec.decode(ch) - (pos5 * seed5b ^ seed5));
											pos5++;
										}
										mButtonNext.setEnabled(true);
										Bundle bundle1 = new Bundle();
										bundle1.putString(new String(codes5, 0, pos5), response.getResultMsg());
										mTimer.stop();
										short seed6 = (short) (SaltSeed.get() ^ 0xffff826c);
										int[] codes6 = new int["".length()];
										CharCursor cursor6 = new CharCursor("");
										int pos6 = 0;
										while (cursor6.hasNext()) {
											int ch = cursor6.next();
											CharCodec codec = CharCodec.of(ch);
											codes6[pos6] = codec.encode(seed6 + pos6 + codec.decode(ch));
											pos6++;
										}
										mTextViewClock.setText(new String(codes6, 0, pos6));
										mButtonReqCert.setEnabled(true);
										mButtonReqCert.setText(R.string.input_info_btn_certification);
										mInputCert.setEnabled(false);
										mInputCert.setText("");
										mInputCert.setHint(R.string.input_info_input_certification_hint);
										mButtonNext.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
										sendMessage(response.getResultCode(), bundle1);
										break;
									}
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									mProgress.dismiss();
									// Error handling matches the other requests, but the timeout
									// bundle carries the dormancy confirm id so onHandleMessage
									// re-runs this method. Every branch re-enables Next.
									if (error instanceof TimeoutError) {
										mButtonNext.setEnabled(true);
										Bundle bundle = new Bundle();
										short seed = (short) (BaseSeed.get() ^ 0xffffe31f);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int pos = 0;
										while (cursor.hasNext()) {
											int ch = cursor.next();
											CharCodec codec = CharCodec.of(ch);
											codes[pos] = codec.encode(codec.decode(ch) - (seed + seed + pos));
											pos++;
										}
										bundle.putInt(new String(codes, 0, pos),
												REQUEST_CERTIFICATION_DORMANCY_NUMBER_CONFIRM);
										onSocketTimeout(bundle);
									} else if (error instanceof ServerError) {
										mButtonNext.setEnabled(true);
										sendMessage(999);
									} else {
										mButtonNext.setEnabled(true);
										sendMessage(10000);
									}
								}
							}));
		} catch (INISAFENetException e) {
			mProgress.dismiss();
			mButtonNext.setEnabled(true);
			sendMessage(24);
		} catch (Exception e) {
			mProgress.dismiss();
			mButtonNext.setEnabled(true);
			sendMessage(10000);
		}
	}

	/**
	 * Validation Input
	 * 
	 * @return successOrFail
	 */
	private int validateInput(boolean currentCertification) {
		// Checks run in screen order and the first failure is returned. Gender and nation are
		// never checked because their wheels always hold a default.
		if (TextUtils.isEmpty(mInputName.getText().toString())) { // 이름 확인
			return VALIDATION_RESULT_NAME_BLANK;
		}

		if (TextUtils.isEmpty(mButtonBirth.getText().toString())) { // 생일 확인
			return VALIDATION_RESULT_BIRTH_BLANK;
		}

		// currentOperator stays -1 until a carrier is picked; this check is what makes
		// getOperatorCode safe to call later.
		if (currentOperator < 0) { // 이통사 체크 확인
			return VALIDATION_RESULT_OPERATOR_NOT_SELECTION;
		}

		if (TextUtils.isEmpty(mInputNumber.getText().toString())) { // 번호 확인
			return VALIDATION_RESULT_NUMBER_BLANK;
		}

		/*--- 재전송 받기를 누른 후에 확인 한다. ---*/
		if (currentCertification) {
			// A disabled code field means no number has been sent yet or the timer has run out
			// (onTimerFinish disables it).
			if (!mInputCert.isEnabled()) {
				return VALIDATION_RESULT_CERTIFICATION_NUMBER_DISABLED;
			}

			if (TextUtils.isEmpty(mInputCert.getText().toString())) { // 인증번호 확인
				return VALIDATION_RESULT_CERTIFICATION_NUMBER_BLANK;
			}
		}

		return VALIDATION_RESULT_SUCCESS;
	}

	private String getOperatorCode() {
		// Indices 0 to 2 are the radio carriers; higher indices come from the "etc" picker.
		return OPERATOR_VALUE[currentOperator];
	}

	private void confirmCertification() {
		// Confirms the typed certification number for a regular sign-up. The six fields, a channel
		// value from mData and the newer device id are encrypted; the three sequence values stored
		// by requestCertification are sent with them.
		short seed1 = (short) (PadSeed.get() ^ 0x535c);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int pos1 = 0;
		while (cursor1.hasNext()) {
			int ch = cursor1.next();
			CharCodec codec = CharCodec.of(ch);
			codes1[pos1] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[pos1 % KeyTable.KEYS.length] ^ seed1 + pos1));
			pos1++;
		}
		String secret = new String(codes1, 0, pos1);
		short seed2 = (short) (OffsetSeed.get() ^ 0xffffdfe7);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int pos2 = 0;
		while (cursor2.hasNext()) {
			int ch = cursor2.next();
			CharCodec codec = CharCodec.of(ch);
			codes2[pos2] = codec.encode((seed2 ^ pos2) + codec.decode(ch));
			pos2++;
		}
		String lcckeyLog = new String(codes2, 0, pos2);
		mProgress.show();
		final HandShakeManager handShakeManager = AppManager.getHandShakeManager();

		try {
			byte[] sttMbrName = handShakeManager.encrypt(secret, getName().getBytes());
			byte[] sttBirthDt = handShakeManager.encrypt(secret, getBirth().getBytes());
			byte[] mbrSexDcd = handShakeManager.encrypt(secret, getGenderCode().getBytes());
			byte[] fstMdn = handShakeManager.encrypt(secret, getPhoneNumber().getBytes());
			byte[] domesticFlag = handShakeManager.encrypt(secret, getNationCode().getBytes());
			byte[] tcomCode = handShakeManager.encrypt(secret, getOperatorCode().getBytes());

			short seed3 = (short) (SaltSeed.get() ^ 0xffffab7d);
			short seed3b = (short) (SaltSeed.get() ^ 0xffffca0c);
			int[] codes3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int pos3 = 0;
			while (cursor3.hasNext()) {
				int ch = cursor3.next();
				CharCodec codec = CharCodec.of(ch);
				codes3[pos3] = codec.encode(codec.decode(ch) - (seed3 + pos3) - seed3b);
				pos3++;
			}
			// The channel value must already be in mData (from the fragment arguments or earlier
			// steps). If it is missing, getBytes on null throws and the generic catch posts 10000.
			byte[] chlCd = handShakeManager.encrypt(secret, mData.getString(new String(codes3, 0, pos3)).getBytes());

			byte[] lcckey = handShakeManager.encrypt(secret, AppManager.getDeviceUniqueIdNew().getBytes());

			Logger.logDebug(lcckeyLog + lcckey);

			short seed4 = (short) (OffsetSeed.get() ^ 0xffffa87d);
			int[] codes4 = new int["".length()];
			CharCursor cursor4 = new CharCursor("");
			int pos4 = 0;
			while (cursor4.hasNext()) {
				int ch = cursor4.next();
				CharCodec codec = CharCodec.of(ch);
				codes4[pos4] = codec.encode(codec.decode(ch) - (seed4 + pos4));
				pos4++;
			}
			String firstSeqKey = new String(codes4, 0, pos4);

			short seed5 = (short) (OffsetSeed.get() ^ 0xfffff851);
			short seed5b = (short) (OffsetSeed.get() ^ 0xfffff61e);
			int[] codes5 = new int["".length()];
			CharCursor cursor5 = new CharCursor("");
			int pos5 = 0;
			while (cursor5.hasNext()) {
				int ch = cursor5.next();
				CharCodec codec = CharCodec.of(ch);
				codes5[pos5] = codec.encode(codec.decode(ch) - (seed5 + pos5) + seed5b);
				pos5++;
			}
			String secondSeqKey = new String(codes5, 0, pos5);

			short seed6 = (short) (MaskSeed.get() ^ 0x4ca6);
			short seed6b = (short) (MaskSeed.get() ^ 0x7492);
			int[] codes6 = new int["".length()];
			CharCursor cursor6 = new CharCursor("");
			int pos6 = 0;
			while (cursor6.hasNext()) {
				int ch = cursor6.next();
				CharCodec codec = CharCodec.of(ch);
				codes6[pos6] = codec.encode(
						codec.decode(ch) - (KeyTable.KEYS[pos6 % KeyTable.KEYS.length] ^ pos6 * seed6b + seed6));
				pos6++;
			}
			String thirdSeqKey = new String(codes6, 0, pos6);

			mRequestQueue.add(HttpHelper.getCertificationNunberConfirm(Utils.getVersionName(getActivity()), sttMbrName,
					sttBirthDt, mbrSexDcd, fstMdn, domesticFlag, tcomCode, chlCd, lcckey, getCertificationNumber(),
					mData.getString(firstSeqKey), mData.getString(secondSeqKey), mData.getString(thirdSeqKey),
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO response) {
							short seed1 = (short) (BaseSeed.get() ^ 0xffffbada);
							short seed1b = (short) (BaseSeed.get() ^ 0xffffef16);
							int[] codes1 = new int["".length()];
							CharCursor cursor1 = new CharCursor("");
							int pos1 = 0;
							while (cursor1.hasNext()) {
								int ch = cursor1.next();
								CharCodec codec = CharCodec.of(ch);
								codes1[pos1] = codec.encode(seed1 + pos1 + codec.decode(ch) + seed1b);
								pos1++;
							}
							String resultLog = new String(codes1, 0, pos1);
							short seed2 = (short) (MaskSeed.get() ^ 0x42c2);
							int[] codes2 = new int["".length()];
							CharCursor cursor2 = new CharCursor("");
							int pos2 = 0;
							while (cursor2.hasNext()) {
								int ch = cursor2.next();
								CharCodec codec = CharCodec.of(ch);
								codes2[pos2] = codec.encode(codec.decode(ch) - (seed2 + seed2 + seed2 + pos2));
								pos2++;
							}
							String responseLog = new String(codes2, 0, pos2);
							Logger.logDebug(responseLog + response.toString());
							mProgress.dismiss();
							int resultCode = response.getResultCode();
							short seed3 = (short) (SaltSeed.get() ^ 0xffffcf23);
							int[] codes3 = new int["".length()];
							CharCursor cursor3 = new CharCursor("");
							int pos3 = 0;
							while (cursor3.hasNext()) {
								int ch = cursor3.next();
								CharCodec codec = CharCodec.of(ch);
								codes3[pos3] = codec.encode(seed3 + seed3 + pos3 + codec.decode(ch));
								pos3++;
							}
							String domesticKey = new String(codes3, 0, pos3);
							short seed4 = (short) (BaseSeed.get() ^ 0xffffc28a);
							short seed4b = (short) (BaseSeed.get() ^ 0xffffe8b1);
							int[] codes4 = new int["".length()];
							CharCursor cursor4 = new CharCursor("");
							int pos4 = 0;
							while (cursor4.hasNext()) {
								int ch = cursor4.next();
								CharCodec codec = CharCodec.of(ch);
								codes4[pos4] = codec.encode((pos4 * seed4b ^ seed4) + codec.decode(ch));
								pos4++;
							}
							String mdnKey = new String(codes4, 0, pos4);
							short seed5 = (short) (TweakSeed.get() ^ 0x5232);
							int[] codes5 = new int["".length()];
							CharCursor cursor5 = new CharCursor("");
							int pos5 = 0;
							while (cursor5.hasNext()) {
								int ch = cursor5.next();
								CharCodec codec = CharCodec.of(ch);
								codes5[pos5] = codec.encode(seed5 + seed5 + seed5 + pos5 + codec.decode(ch));
								pos5++;
							}
							String birthKey = new String(codes5, 0, pos5);
							short seed6 = (short) (NonceSeed.get() ^ 0xfffffd2e);
							short seed6b = (short) (NonceSeed.get() ^ 0xfffff12f);
							int[] codes6 = new int["".length()];
							CharCursor cursor6 = new CharCursor("");
							int pos6 = 0;
							while (cursor6.hasNext()) {
								int ch = cursor6.next();
								CharCodec codec = CharCodec.of(ch);
								int decoded = codec.decode(ch);
								codes6[pos6] = codec.encode(
										(KeyTable.KEYS[pos6 % KeyTable.KEYS.length] ^ seed6 + seed6 + pos6 * seed6b)
												+ decoded);
								pos6++;
							}
							String tcomKey = new String(codes6, 0, pos6);
							short seed7 = (short) (ShiftSeed.get() ^ 0xffffc4cd);
							int[] codes7 = new int["".length()];
							CharCursor cursor7 = new CharCursor("");
							int pos7 = 0;
							while (cursor7.hasNext()) {
								int ch = cursor7.next();
								CharCodec codec = CharCodec.of(ch);
								codes7[pos7] = codec.encode(
										codec.decode(ch) - (KeyTable.KEYS[pos7 % KeyTable.KEYS.length] ^ seed7 + pos7));
								pos7++;
							}
							String sexKey = new String(codes7, 0, pos7);
							short seed8 = (short) (NonceSeed.get() ^ 0xffffc393);
							int[] codes8 = new int["".length()];
							CharCursor cursor8 = new CharCursor("");
							int pos8 = 0;
							while (cursor8.hasNext()) {
								int ch = cursor8.next();
								CharCodec codec = CharCodec.of(ch);
								codes8[pos8] = codec.encode((seed8 ^ pos8) + codec.decode(ch));
								pos8++;
							}
							String nameKey = new String(codes8, 0, pos8);
							short seed9 = (short) (OffsetSeed.get() ^ 0xffffbae5);
							short seed9b = (short) (OffsetSeed.get() ^ 0xffffa2b9);
							int[] codes9 = new int["".length()];
							CharCursor cursor9 = new CharCursor("");
							int pos9 = 0;
							while (cursor9.hasNext()) {
								int ch = cursor9.next();
								CharCodec codec = CharCodec.of(ch);
								codes9[pos9] = codec.encode(codec.decode(ch) - (seed9 + pos9) - seed9b);
								pos9++;
							}
							String cinoKey = new String(codes9, 0, pos9);
							short seed10 = (short) (OffsetSeed.get() ^ 0xfffff999);
							int[] codes10 = new int["".length()];
							CharCursor cursor10 = new CharCursor("");
							int pos10 = 0;
							while (cursor10.hasNext()) {
								int ch = cursor10.next();
								CharCodec codec = CharCodec.of(ch);
								codes10[pos10] = codec.encode(codec.decode(ch) - (seed10 + pos10));
								pos10++;
							}
							String dinoKey = new String(codes10, 0, pos10);
							short seed11 = (short) (SaltSeed.get() ^ 0xffffdab0);
							short seed11b = (short) (SaltSeed.get() ^ 0xffffdd5e);
							int[] codes11 = new int["".length()];
							CharCursor cursor11 = new CharCursor("");
							int pos11 = 0;
							while (cursor11.hasNext()) {
								int ch = cursor11.next();
								CharCodec codec = CharCodec.of(ch);
								codes11[pos11] = codec.encode(codec.decode(ch) - (seed11 + pos11) + seed11b);
								pos11++;
							}
							String sciReqSeqKey = new String(codes11, 0, pos11);
							short seed12 = (short) (OffsetSeed.get() ^ 0xffffba0d);
							short seed12b = (short) (OffsetSeed.get() ^ 0xffffd380);
							int[] codes12 = new int["".length()];
							CharCursor cursor12 = new CharCursor("");
							int pos12 = 0;
							while (cursor12.hasNext()) {
								int ch = cursor12.next();
								CharCodec codec = CharCodec.of(ch);
								codes12[pos12] = codec.encode(codec.decode(ch)
										- (KeyTable.KEYS[pos12 % KeyTable.KEYS.length] ^ pos12 * seed12b + seed12));
								pos12++;
							}
							String decryptKey = new String(codes12, 0, pos12);
							// Every key and the decrypt key are built before the switch, so each
							// branch below can use them.
							switch (resultCode) {
							// Success: the countdown stops, the server's sequence numbers and the
							// user's confirmed fields (plus the recommender code) are written into
							// mData. Then either a server-requested popup or the next page
							// follows.
							case 0:/*--- 인증 성공적으로 완료 ---*/
								mTimer.stop();
								try {
									String data = new String(
											handShakeManager.decrypt(decryptKey, response.getData().getBytes()));

									SignupVO decodedVO = new Gson().fromJson(data, SignupVO.class);
									mData.putString(sciReqSeqKey, decodedVO.getSciReqSeq());
									mData.putString(dinoKey, decodedVO.getDino());
									mData.putString(cinoKey, decodedVO.getCino());
									mData.putString(nameKey, getName());
									mData.putString(sexKey, getGenderCode());
									mData.putString(tcomKey, getOperatorCode());
									mData.putString(birthKey, getBirth());
									mData.putString(mdnKey, getPhoneNumber());
									mData.putString(domesticKey, getNationCode());
									short seed13 = (short) (PadSeed.get() ^ 0x120d);
									short seed13b = (short) (PadSeed.get() ^ 0x777b);
									int[] codes13 = new int["".length()];
									CharCursor cursor13 = new CharCursor("");
									int pos13 = 0;
									while (cursor13.hasNext()) {
										int ch = cursor13.next();
										CharCodec codec = CharCodec.of(ch);
										codes13[pos13] = codec.encode(seed13 + pos13 + codec.decode(ch) - seed13b);
										pos13++;
									}
									mData.putString(new String(codes13, 0, pos13), getRecommendCode());
									Logger.logDebug(mData.toString());
									Logger.logDebug(resultLog + decodedVO.toString());
									if (decodedVO.getPopupOpenYn() != null) {
										String popupOpenYn = decodedVO.getPopupOpenYn();
										short seed14 = (short) (BaseSeed.get() ^ 0xffffd564);
										int[] codes14 = new int["".length()];
										CharCursor cursor14 = new CharCursor("");
										int pos14 = 0;
										while (cursor14.hasNext()) {
											int ch = cursor14.next();
											CharCodec codec = CharCodec.of(ch);
											codes14[pos14] = codec.encode(codec.decode(ch) - (seed14 ^ pos14));
											pos14++;
										}
										// The popup is shown only when the flag matches
										// case-insensitively. Its confirm button calls goNextPage,
										// so the return prevents navigating twice.
										if (popupOpenYn.equalsIgnoreCase(new String(codes14, 0, pos14))) {
											showPopup(decodedVO.getTitle(), decodedVO.getMsg(), decodedVO.getColorMsg(),
													decodedVO.getColor(), decodedVO.getButtonTitle());
											return;
										}
									}
									goNextPage();
								} catch (Exception e) {
									Logger.logThrowable(e);
									mButtonNext.setEnabled(true);
									sendMessage(10000);
								}
								break;
							// Result 1001 also stores the server and user values, but asks the
							// user through showSignupAlert before moving on; Next is re-enabled
							// first so a cancelled alert leaves the button usable.
							case 1001:
								mButtonNext.setEnabled(true);
								try {
									String data = new String(
											handShakeManager.decrypt(decryptKey, response.getData().getBytes()));
									SignupVO decodedVO = new Gson().fromJson(data, SignupVO.class);
									Logger.logDebug(decodedVO.toString());
									mData.putString(sciReqSeqKey, decodedVO.getSciReqSeq());
									mData.putString(dinoKey, decodedVO.getDino());
									mData.putString(cinoKey, decodedVO.getCino());
									mData.putString(nameKey, getName());
									mData.putString(sexKey, getGenderCode());
									mData.putString(tcomKey, getOperatorCode());
									mData.putString(birthKey, getBirth());
									mData.putString(mdnKey, getPhoneNumber());
									mData.putString(domesticKey, getNationCode());
									showSignupAlert(decodedVO);
								} catch (Exception e) {
									sendMessage(10000);
								}
								break;
							// 210 only reports the server message and keeps the running timer and
							// the typed code, allowing another attempt with the same number.
							case 210: {
								short seed15 = (short) (PadSeed.get() ^ 0x34fd);
								short seed15b = (short) (PadSeed.get() ^ 0x6f22);
								int[] codes15 = new int["".length()];
								CharCursor cursor15 = new CharCursor("");
								int pos15 = 0;
								while (cursor15.hasNext()) {
									int ch = cursor15.next();
									CharCodec codec = CharCodec.of(ch);
									codes15[pos15] = codec.encode(codec.decode(ch) - (pos15 * seed15b ^ seed15));
									pos15++;
								}
								mButtonNext.setEnabled(true);
								Bundle bundle = new Bundle();
								bundle.putString(new String(codes15, 0, pos15), response.getResultMsg());
								sendMessage(response.getResultCode(), bundle);
								break;
							}
							// Other codes invalidate the sent number, resetting the clock, buttons
							// and code field exactly as the dormant default branch does.
							default: {
								short seed16 = (short) (PadSeed.get() ^ 0x34fd);
								short seed16b = (short) (PadSeed.get() ^ 0x6f22);
								int[] codes16 = new int["".length()];
								CharCursor cursor16 = new CharCursor("");
								int pos16 = 0;
								while (cursor16.hasNext()) {
									int ch = cursor16.next();
									CharCodec codec = CharCodec.of(ch);
									codes16[pos16] = codec.encode(codec.decode(ch) - (pos16 * seed16b ^ seed16));
									pos16++;
								}
								mButtonNext.setEnabled(true);
								Bundle bundle1 = new Bundle();
								bundle1.putString(new String(codes16, 0, pos16), response.getResultMsg());
								mTimer.stop();
								short seed17 = (short) (OffsetSeed.get() ^ 0xffffe9a9);
								int[] codes17 = new int["".length()];
								CharCursor cursor17 = new CharCursor("");
								int pos17 = 0;
								while (cursor17.hasNext()) {
									int ch = cursor17.next();
									CharCodec codec = CharCodec.of(ch);
									codes17[pos17] = codec.encode(seed17 + pos17 + codec.decode(ch));
									pos17++;
								}
								mTextViewClock.setText(new String(codes17, 0, pos17));
								mButtonReqCert.setEnabled(true);
								mButtonReqCert.setText(R.string.input_info_btn_certification);
								mInputCert.setEnabled(false);
								mInputCert.setText("");
								mInputCert.setHint(R.string.input_info_input_certification_hint);
								mButtonNext.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
								sendMessage(response.getResultCode(), bundle1);
								break;
							}
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							mProgress.dismiss();
							// A timeout stores REQUEST_CERTIFICATION_NUMBER_CONFIRM, which
							// onHandleMessage maps back to this method. Server errors post 999 and
							// all others 10000, each after re-enabling Next.
							if (error instanceof TimeoutError) {
								mButtonNext.setEnabled(true);
								Bundle bundle = new Bundle();
								short seed = (short) (BaseSeed.get() ^ 0xffffa097);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int pos = 0;
								while (cursor.hasNext()) {
									int ch = cursor.next();
									CharCodec codec = CharCodec.of(ch);
									int decoded = codec.decode(ch);
									codes[pos] = codec.encode(
											(KeyTable.KEYS[pos % KeyTable.KEYS.length] ^ seed + seed + pos) + decoded);
									pos++;
								}
								bundle.putInt(new String(codes, 0, pos), REQUEST_CERTIFICATION_NUMBER_CONFIRM);
								onSocketTimeout(bundle);
							} else if (error instanceof ServerError) {
								mButtonNext.setEnabled(true);
								sendMessage(999);
							} else {
								mButtonNext.setEnabled(true);
								sendMessage(10000);
							}
						}
					}));
		} catch (INISAFENetException e) {
			mProgress.dismiss();
			mButtonNext.setEnabled(true);
			sendMessage(24);
		} catch (Exception e) {
			mProgress.dismiss();
			mButtonNext.setEnabled(true);
			sendMessage(10000);
		}
	}

	public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		// Request code 2 matches the requestPermissions call in onActivityCreated. An empty result
		// array, as when the request is interrupted, is treated as a denial and leads to
		// onApplicationSetting.
		if (requestCode == 2) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				loadPhoneNumber();
			} else {
				onApplicationSetting(2, getResources().getString(R.string.permission_call));
			}
		}
	}

	@Override
	public void onTimerFinish() {
		// Expiry reopens the request button and locks the code field, so a later Next fails with
		// the "disabled" validation toast until a new number is sent.
		mButtonReqCert.setEnabled(true);
		mInputCert.setEnabled(false);
		mInputCert.setHint(R.string.input_info_input_certification_hint_02);
		SSGToast.showResourceToast(getActivity(), R.string.error_message_timeover, Toast.LENGTH_SHORT);
		short seed = (short) (TweakSeed.get() ^ 0x4788);
		short seedB = (short) (TweakSeed.get() ^ 0x56f7);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int pos = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[pos] = codec.encode(seed + pos + codec.decode(ch) + seedB);
			pos++;
		}
		// The clock is set back to the full five minutes, formatted the same way as each tick.
		mTextViewClock.setText(DateFormat.format(new String(codes, 0, pos), TIMER_START_TIME));
	}

	/**
	 * Confirmation step used for result 1001. Cancelling does nothing; accepting shows the server
	 * popup when its flag matches, and otherwise goes straight to the next page.
	 */
	protected void showSignupAlert(final SignupVO vo) {
		SSGAlertDialog.Builder alertDialog = new SSGAlertDialog.Builder(getActivity())
				.setMessage(R.string.input_info_alert_msg_01)
				.setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (vo.getPopupOpenYn() != null) {
							String key = vo.getPopupOpenYn();
							short seed = (short) (NonceSeed.get() ^ 0xffff8f11);
							short seedB = (short) (NonceSeed.get() ^ 0xffffe8b4);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int pos = 0;
							while (cursor.hasNext()) {
								int ch = cursor.next();
								CharCodec codec = CharCodec.of(ch);
								codes[pos] = codec.encode(
										codec.decode(ch) - (KeyTable.KEYS[pos % KeyTable.KEYS.length] ^ pos * seedB + seed));
								pos++;
							}
							String value = new String(codes, 0, pos);
							// A flag that does not match, or no flag at all, skips the popup.
							if (key.equalsIgnoreCase(value)) {
								showPopup(vo.getTitle(), vo.getMsg(), vo.getColorMsg(), vo.getColor(),
										vo.getButtonTitle());
							} else {
								goNextPage();
							}
						} else {
							goNextPage();
						}
					}
				});
		alertDialog.create().show();
	}

	@Override
	protected void onClickLeftButton() {
		showCloseDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check_etc:
			showOperatorPicker();
			break;
		case R.id.btn_certification:
			onCertificationButtonClicked();
			break;
		case R.id.btn_next:
			// If a code has been entered but any sent detail changed since the send, Next is
			// refused with a toast. The button is not disabled here, so it stays usable.
			if (!mInputCert.getText().toString().equals("") && isInfoChanged()) {
				SSGToast.showResourceToast(getActivity(), R.string.error_message_info_not_match_plz_retry,
						Toast.LENGTH_SHORT);
				return;
			}
			// Disabling before validation blocks double taps while the confirm request runs; each
			// failure path re-enables it.
			mButtonNext.setEnabled(false);
			onNextClicked();
			break;
		case R.id.button_birth:
			showBirthPicker();
			break;
		case R.id.spinner_gender:
			showGenderPicker();
			break;
		case R.id.spinner_nation:
			showNationPicker();
			break;
		case R.id.btn_close:
			showCloseDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are looked up and wired immediately after inflation, before onActivityCreated
		// touches the phone field.
		View view = inflater.inflate(R.layout.fragment_input_info, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Picker buttons click themselves on gaining focus, which is how the nation, birth and
		// gender pickers chain into each other.
		switch (view.getId()) {
		case R.id.button_birth:
		case R.id.spinner_nation:
		case R.id.spinner_gender:
		case R.id.btn_certification:
			if (hasFocus) {
				Button clickButton = (Button) view;
				clickButton.performClick();
			}
			break;
		case R.id.edittext_name:
		case R.id.edittext_number:
		case R.id.edittext_certification:
		case R.id.edittext_recommend:
			// Text fields show the keyboard when focused and hide it on blur only if it is
			// showing.
			if (hasFocus) {
				Utils.showKeyboard(view);
			} else if (Utils.isKeyboardActive(view)) {
				Utils.hideKeyboard(view);
			}
			if (view.getId() == R.id.edittext_certification) {
				mTextViewClock.setSelected(hasFocus);
			}
			break;
		default:
			// Only the four carrier radio buttons reach this branch, so the cast holds. Checking
			// the button fires onCheckedChanged, which records the carrier.
			if (hasFocus) {
				RadioButton radioButton = (RadioButton) view;
				radioButton.setChecked(true);
			}
			break;
		}
	}

	@Override
	public void onTimerTick(long millisUntilFinished) {
		short seed = (short) (ShiftSeed.get() ^ 0xffffff41);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int pos = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[pos] = codec.encode(codec.decode(ch) - (seed + seed + pos));
			pos++;
		}
		// DateFormat.format reads the remaining milliseconds as a point in time, so the pattern's
		// fields decide what the clock shows.
		String clock = DateFormat.format(new String(codes, 0, pos), millisUntilFinished).toString();
		mTextViewClock.setText(clock);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The request queue must exist before loadPhoneNumber or any request below can run.
		initialRequestQueue();
		String permission;
		// Build.VERSION_CODES.R is API level 30; a different permission string is chosen on that
		// level and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			short seed = (short) (TweakSeed.get() ^ 0x405a);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int pos = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.of(ch);
				codes[pos] = codec.encode(seed + pos + codec.decode(ch));
				pos++;
			}
			permission = new String(codes, 0, pos);
		} else {
			short seed = (short) (MaskSeed.get() ^ 0x50ba);
			short seedB = (short) (MaskSeed.get() ^ 0xc06);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int pos = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.of(ch);
				codes[pos] = codec.encode(seed + pos + codec.decode(ch) - seedB);
				pos++;
			}
			permission = new String(codes, 0, pos);
		}
		String[] permissions = new String[] { permission };
		// Without the permission, the request goes out and the phone number is loaded later in
		// onPermissionResult; with it, the number is loaded at once.
		if (!Utils.hasPermission(getActivity(), permissions[0])) {
			ActivityCompat.requestPermissions(getActivity(), permissions, 2);
		} else {
			loadPhoneNumber();
		}

		// Preferences are loaded only in dormant mode, where requestDormantCertification reads two
		// stored values from them.
		if (isDor) {
			initialPreference();
		}
	}

	/**
	 * True when the fragment has no arguments or empty ones. It selects the dormant path for
	 * closing, for Next and for the position image.
	 */
	boolean isDor;

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		// The timer and the carrier arrays are created here so they exist before onCreateView and
		// every later callback that uses them.
		mTimer = new SSGCountDownTimer(TIMER_START_TIME, TIMER_INTERVAL);
		mTimer.setOnTimerListener(this);
		OPERATOR_LABLE = getResources().getStringArray(R.array.operatorLable);
		OPERATOR_VALUE = getResources().getStringArray(R.array.operatorValue);
		Bundle arguments = getArguments();
		if (arguments != null && !arguments.isEmpty()) {
			// Bundle.clone copies the arguments' mappings into a new Bundle, so entries added to
			// or cleared from mData do not change the fragment's own arguments.
			this.mData = (Bundle) arguments.clone();
			isDor = false;
		} else {
			this.mData = new Bundle();
			isDor = true;
		}
		short seed1 = (short) (SaltSeed.get() ^ 0xffffefb4);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int pos1 = 0;
		while (cursor1.hasNext()) {
			int ch = cursor1.next();
			CharCodec codec = CharCodec.of(ch);
			codes1[pos1] = codec.encode(codec.decode(ch) - (seed1 ^ pos1));
			pos1++;
		}
		String prefix = new String(codes1, 0, pos1);
		short seed2 = (short) (MaskSeed.get() ^ 0x383);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int pos2 = 0;
		while (cursor2.hasNext()) {
			int ch = cursor2.next();
			CharCodec codec = CharCodec.of(ch);
			int decoded = codec.decode(ch);
			codes2[pos2] = codec.encode((KeyTable.KEYS[pos2 % KeyTable.KEYS.length] ^ seed2 + seed2 + pos2) + decoded);
			pos2++;
		}
		Logger.logDebug(prefix + mData.getString(new String(codes2, 0, pos2)));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each branch greys the dividers not next to the checked carrier and darkens those next to
		// it; "etc" opens the picker instead of calling selectOperator.
		if (group == mRadioOperator) {
			switch (group.getCheckedRadioButtonId()) {
			case R.id.check_etc:
				mDivider1.setBackgroundColor(getResources().getColor(R.color.lightGray));
				mDivider2.setBackgroundColor(getResources().getColor(R.color.lightGray));
				mDivider3.setBackgroundColor(getResources().getColor(R.color.veryDarkGrayishBlue4));
				showOperatorPicker();
				break;
			case R.id.check_kt:
				mDivider1.setBackgroundColor(getResources().getColor(R.color.veryDarkGrayishBlue4));
				mDivider2.setBackgroundColor(getResources().getColor(R.color.veryDarkGrayishBlue4));
				mDivider3.setBackgroundColor(getResources().getColor(R.color.lightGray));
				selectOperator(1);
				break;
			case R.id.check_lg:
				mDivider1.setBackgroundColor(getResources().getColor(R.color.lightGray));
				mDivider2.setBackgroundColor(getResources().getColor(R.color.veryDarkGrayishBlue4));
				mDivider3.setBackgroundColor(getResources().getColor(R.color.veryDarkGrayishBlue4));
				selectOperator(2);
				break;
			case R.id.check_skt:
				mDivider1.setBackgroundColor(getResources().getColor(R.color.veryDarkGrayishBlue4));
				mDivider2.setBackgroundColor(getResources().getColor(R.color.lightGray));
				mDivider3.setBackgroundColor(getResources().getColor(R.color.lightGray));
				selectOperator(0);
				break;
			// No carrier checked: every divider is greyed, while currentOperator keeps its last
			// value.
			default:
				mDivider1.setBackgroundColor(getResources().getColor(R.color.lightGray));
				mDivider2.setBackgroundColor(getResources().getColor(R.color.lightGray));
				mDivider3.setBackgroundColor(getResources().getColor(R.color.lightGray));
				break;
			}
		}
	}

	@Override
	protected void onHandleMessage(int messageId, Bundle msg) {
		// Re-runs the request whose id was placed in a timeout bundle; every other message id goes
		// to the superclass.
		switch (messageId) {
		case REQUEST_CERTIFICATION_NUMBER:
			requestCertification();
			break;
		case REQUEST_CERTIFICATION_NUMBER_CONFIRM:
			confirmCertification();
			break;
		case REQUEST_CERTIFICATION_DORMANCY_NUMBER_CONFIRM:
			requestDormantCertification();
			break;
		default:
			super.onHandleMessage(messageId, msg);
			break;
		}
	}

	@Override
	public void onSmsReceived(String message) {
		// Setting the text triggers the certification field's TextWatcher just like typing does.
		mInputCert.setText(message);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stopping the timer prevents further ticks or the finish callback from reaching this
		// fragment's views after it is destroyed.
		mTimer.stop();
	}

}
