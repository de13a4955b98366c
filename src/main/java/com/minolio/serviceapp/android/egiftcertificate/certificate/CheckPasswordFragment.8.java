package com.minolio.serviceapp.android.egiftcertificate.certificate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.payment.PaymentActivity;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCheckRestart;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeySeed;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SaltSource;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * 간편 비밀번호를 확인하는 Fragment 이다
 */
public class CheckPasswordFragment extends SSGFragment implements View.OnClickListener, NFilterOnClickListener, ResultCode {

	private int tryState = 0;
	private FirebaseAnalytics mFirebaseAnalytics;

	@Override
	protected void onHandleMessage(int what, Bundle functionInfo) {
		short messageSeed = (short) (KeySeed.value() ^ 0x1d59);
		short messageStep = (short) (KeySeed.value() ^ 0x6e3f);
		int[] messageChars = new int["".length()];
		CharCursor messageCursor = new CharCursor("");
		int messageLength = 0;
		while (messageCursor.hasNext()) {
			int ch = messageCursor.next();
			CharCodec codec = CharCodec.of(ch);
			int decoded = codec.decode(ch);
			messageChars[messageLength] = codec.encode((KeyTable.keys[messageLength % KeyTable.keys.length] ^ messageSeed + messageSeed + messageLength * messageStep) + decoded);
			messageLength++;
		}
		String messageKey = new String(messageChars, 0, messageLength);

		switch (what) {
			case 20:
			case 26:
			case 327684:
				requestNFilterKeyChange();
				break;

			/* 엔필터 handshake */
			case 24:
				startHandShake(functionInfo);
				break;

			/* 성공 시*/
			case 327682:
				switch (((CertificationActivity) getActivity()).getNextFlow()) {
					case 0:
						FragmentActivity activity = getActivity();
						Intent intent = new Intent(activity, WalletActivity.class);
						short flowSeed = (short) (SeedState.value() ^ 0xfffffbee);
						short flowStep = (short) (SeedState.value() ^ 0xffffa34d);
						int[] flowChars = new int["".length()];
						CharCursor flowCursor = new CharCursor("");
						int flowLength = 0;
						while (flowCursor.hasNext()) {
							int ch = flowCursor.next();
							CharCodec codec = CharCodec.of(ch);
							flowChars[flowLength] = codec.encode(codec.decode(ch) - (KeyTable.keys[flowLength % KeyTable.keys.length] ^ flowLength * flowStep + flowSeed));
							flowLength++;
						}
						intent.putExtra(new String(flowChars, 0, flowLength), true);
						int noticationType = ((CertificationActivity) getActivity()).getNoticationType();
						short modeSeed = (short) (KeySeed.value() ^ 0x6f98);
						short modeStep = (short) (KeySeed.value() ^ 0x170d);
						int[] modeChars = new int["".length()];
						CharCursor modeCursor = new CharCursor("");
						int modeLength = 0;
						while (modeCursor.hasNext()) {
							int ch = modeCursor.next();
							CharCodec codec = CharCodec.of(ch);
							modeChars[modeLength] = codec.encode(codec.decode(ch) - (modeLength * modeStep ^ modeSeed));
							modeLength++;
						}
						intent.putExtra(new String(modeChars, 0, modeLength), noticationType);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.setPackage(getActivity().getPackageName());
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
						getActivity().finish();
						break;

					case 2:
						activity = getActivity();
						intent = new Intent(activity, PaymentActivity.class);
						intent.putExtras(getActivity().getIntent().getExtras());
						intent.setPackage(getActivity().getPackageName());
						startActivity(intent);
						getActivity().finish();
						break;

					case 3:
						Bundle bundle = ((CertificationActivity) getActivity()).getReceiveIntent().getExtras();
						short classSeed = (short) (KeySeed.value() ^ 0x31e2);
						short classStep = (short) (KeySeed.value() ^ 0x75e5);
						int[] classChars = new int["".length()];
						CharCursor classCursor = new CharCursor("");
						int classLength = 0;
						while (classCursor.hasNext()) {
							int ch = classCursor.next();
							CharCodec codec = CharCodec.of(ch);
							classChars[classLength] = codec.encode(codec.decode(ch) - (classSeed + classLength) + classStep);
							classLength++;
						}
						String className = bundle.getString(new String(classChars, 0, classLength));
						intent = new Intent(className);
						intent.putExtras(bundle);
						intent.setPackage(getActivity().getPackageName());
						startActivity(intent);
						getActivity().finish();
						break;

					case 4:
						short historySeed = (short) (SaltSource.value() ^ 0xfffff402);
						int[] historyChars = new int["".length()];
						CharCursor historyCursor = new CharCursor("");
						int historyLength = 0;
						while (historyCursor.hasNext()) {
							int ch = historyCursor.next();
							CharCodec codec = CharCodec.of(ch);
							historyChars[historyLength] = codec.encode(codec.decode(ch) - (historySeed + historyLength));
							historyLength++;
						}
						className = new String(historyChars, 0, historyLength);
						Bundle tmpBundle = getActivity().getIntent().getExtras();
						intent = new Intent(className);
						intent.putExtras(tmpBundle);
						intent.setPackage(getActivity().getPackageName());
						startActivity(intent);
						getActivity().finish();
						break;

					case 6:
						short storeSeed = (short) (SaltSource.value() ^ 0xffffc164);
						short storeStep = (short) (SaltSource.value() ^ 0xffffe620);
						int[] storeChars = new int["".length()];
						CharCursor storeCursor = new CharCursor("");
						int storeLength = 0;
						while (storeCursor.hasNext()) {
							int ch = storeCursor.next();
							CharCodec codec = CharCodec.of(ch);
							storeChars[storeLength] = codec.encode(codec.decode(ch) - (storeSeed + storeLength) - storeStep);
							storeLength++;
						}
						className = new String(storeChars, 0, storeLength);
						tmpBundle = getActivity().getIntent().getExtras();
						intent = new Intent(className);
						intent.putExtras(tmpBundle);
						intent.setPackage(getActivity().getPackageName());
						startActivity(intent);
						getActivity().finish();
						break;
					case 5:
						Intent intentResult = new Intent();
						intentResult.putExtras(functionInfo);
						getActivity().setResult(Activity.RESULT_OK, intentResult);
						getActivity().finish();
						getActivity().overridePendingTransition(0, 0);
						break;

					case 1:
						new Intent();
						getActivity().finish();
						break;
				}
				break;

			case 7:
				clearNFilter(null);
				SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
				short failSeed = (short) (SeededRandom.value() ^ 0xffff946b);
				int[] failChars = new int["".length()];
				CharCursor failCursor = new CharCursor("");
				int failLength = 0;
				while (failCursor.hasNext()) {
					int ch = failCursor.next();
					CharCodec codec = CharCodec.of(ch);
					failChars[failLength] = codec.encode(codec.decode(ch) - (failSeed ^ failLength));
					failLength++;
				}
				builder.setMessage(functionInfo.getString(new String(failChars, 0, failLength)))
					.setPositiveButton(R.string.button_posi_dormanted_accounts, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AppManager.appClear();
							SSGCheckRestart.restartApp(getActivity());
						}
					})
					.create().show();
				break;
			/* 비밀번호 검증 및 비밀번호 검증 할 때 사용하는 기능 */
			case 327681:
				requestPasswordCheck();
				break;

			case 10:
				if (tryState < 3) {
					tryState++;
					startHandShake(functionInfo);
				} else {
					showErrorDialog(functionInfo);
				}
				break;

			case 327685:
				sendMessage(327686);
				break;
			case 327686:
				setupNFilter2();
				break;
			case 327687: {
				short maskSeed = (short) (SeedState.value() ^ 0xffff9152);
				int[] maskChars = new int["".length()];
				CharCursor maskCursor = new CharCursor("");
				int maskLength = 0;
				while (maskCursor.hasNext()) {
					int ch = maskCursor.next();
					CharCodec codec = CharCodec.of(ch);
					maskChars[maskLength] = codec.encode((maskSeed ^ maskLength) + codec.decode(ch));
					maskLength++;
				}
				maskDigit(functionInfo.getInt(new String(maskChars, 0, maskLength)));
				break;
			}

			case 8:
				clearNFilter(null);
				AppManager.appClear();
				showRestartDialog(getActivity());
				break;

			case 1003: {
				short resultSeed = (short) (RandomSource.value() ^ 0x58a7);
				short resultStep = (short) (RandomSource.value() ^ 0x3bad);
				int[] resultChars = new int["".length()];
				CharCursor resultCursor = new CharCursor("");
				int resultLength = 0;
				while (resultCursor.hasNext()) {
					int ch = resultCursor.next();
					CharCodec codec = CharCodec.of(ch);
					resultChars[resultLength] = codec.encode(resultSeed + resultLength + codec.decode(ch) - resultStep);
					resultLength++;
				}
				int authCode = functionInfo.getInt(new String(resultChars, 0, resultLength), 5);
				if (authCode == 5) {
					handleDefaultAuthCode();
				} else {
					handleAuthCode(authCode);
				}
				break;
			}

			case 327939: {
				mProgress.dismiss();
				short redirectSeed = (short) (KeySeed.value() ^ 0x2771);
				int[] redirectChars = new int["".length()];
				CharCursor redirectCursor = new CharCursor("");
				int redirectLength = 0;
				while (redirectCursor.hasNext()) {
					int ch = redirectCursor.next();
					CharCodec codec = CharCodec.of(ch);
					redirectChars[redirectLength] = codec.encode(codec.decode(ch) - (KeyTable.keys[redirectLength % KeyTable.keys.length] ^ redirectSeed + redirectLength));
					redirectLength++;
				}
				showRedirectDialog(new String(redirectChars, 0, redirectLength));
				break;
			}

			//Fido 통신
			case 50010: {
				short typeSeed = (short) (SeededRandom.value() ^ 0xffffb299);
				int[] typeChars = new int["".length()];
				CharCursor typeCursor = new CharCursor("");
				int typeLength = 0;
				while (typeCursor.hasNext()) {
					int ch = typeCursor.next();
					CharCodec codec = CharCodec.of(ch);
					typeChars[typeLength] = codec.encode(typeSeed + typeLength + codec.decode(ch));
					typeLength++;
				}
				requestFidoInit(functionInfo.getInt(new String(typeChars, 0, typeLength)), functionInfo.getString(messageKey, ""));
				break;
			}

			case 50011:
				requestFidoReg(2, functionInfo.getString(messageKey, ""));
				break;

			case 50012:
				requestFidoAuth(4, functionInfo.getString(messageKey, ""));
				break;

			case 458753:
				handleFidoRegResult(functionInfo);
				break;

			case 458754:
				handleFidoAuthResult(functionInfo);
				break;

			default:
				clearNFilter(null);
				super.onHandleMessage(what, functionInfo);
				break;
		}
	}

	@Override
	public void onNFilterClick(NFilterTO to) {
		if (to.getFocus() != -5743565934200411539L) {
			clearNFilter(to);
		} else if (to.getPlainLength() != 6) {
			SSGToast.showResourceToast(getActivity(), R.string.setting_password_info_7, Toast.LENGTH_SHORT);
		}
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		short fingerprintSeed = (short) (SaltSource.value() ^ 0xffff9783);
		int[] fingerprintChars = new int["".length()];
		CharCursor fingerprintCursor = new CharCursor("");
		int fingerprintLength = 0;
		while (fingerprintCursor.hasNext()) {
			int ch = fingerprintCursor.next();
			CharCodec codec = CharCodec.of(ch);
			int decoded = codec.decode(ch);
			fingerprintChars[fingerprintLength] = codec.encode((KeyTable.keys[fingerprintLength % KeyTable.keys.length] ^ fingerprintSeed + fingerprintSeed + fingerprintLength) + decoded);
			fingerprintLength++;
		}
		String fingerprintKey = new String(fingerprintChars, 0, fingerprintLength);
		short paramSeed = (short) (SeedSource.value() ^ 0xffffb812);
		int[] paramChars = new int["".length()];
		CharCursor paramCursor = new CharCursor("");
		int paramLength = 0;
		while (paramCursor.hasNext()) {
			int ch = paramCursor.next();
			CharCodec codec = CharCodec.of(ch);
			paramChars[paramLength] = codec.encode(codec.decode(ch) - (paramSeed + paramSeed + paramLength));
			paramLength++;
		}
		String paramKey = new String(paramChars, 0, paramLength);
		super.onResume();
		Bundle analyticsBundle = new Bundle();

		try {
			FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(fingerprintKey);
			if (mPreferences.getBoolean(fingerprintKey, false) &&
				fingerprintManager.isHardwareDetected() &&
				fingerprintManager.hasEnrolledFingerprints()) {
				analyticsBundle.putString(paramKey, getResources().getString(R.string.google_analytics_input_fingerprint));
			} else {
				analyticsBundle.putString(paramKey, getResources().getString(R.string.google_analytics_input_password));
			}
		} catch (Exception e) {
			analyticsBundle.putString(paramKey, getResources().getString(R.string.google_analytics_input_password));
		}

		short eventSeed = (short) (SeededRandom.value() ^ 0xfffffec2);
		short eventStep = (short) (SeededRandom.value() ^ 0xffff83c9);
		int[] eventChars = new int["".length()];
		CharCursor eventCursor = new CharCursor("");
		int eventLength = 0;
		while (eventCursor.hasNext()) {
			int ch = eventCursor.next();
			CharCodec codec = CharCodec.of(ch);
			eventChars[eventLength] = codec.encode(eventSeed + eventLength + codec.decode(ch) + eventStep);
			eventLength++;
		}
		mFirebaseAnalytics.logEvent(new String(eventChars, 0, eventLength), analyticsBundle);
	}

	@Override
	public void onStart() {
		short fingerprintSeed = (short) (KeySeed.value() ^ 0x2c80);
		int[] fingerprintChars = new int["".length()];
		CharCursor fingerprintCursor = new CharCursor("");
		int fingerprintLength = 0;
		while (fingerprintCursor.hasNext()) {
			int ch = fingerprintCursor.next();
			CharCodec codec = CharCodec.of(ch);
			fingerprintChars[fingerprintLength] = codec.encode(codec.decode(ch) - (fingerprintSeed + fingerprintSeed + fingerprintSeed + fingerprintLength));
			fingerprintLength++;
		}
		String fingerprintKey = new String(fingerprintChars, 0, fingerprintLength);
		super.onStart();
		try {
			FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(fingerprintKey);

			//보안설정에서 지문체크하지 않은 경우
			if (!mPreferences.getBoolean(fingerprintKey, false) ||
				!fingerprintManager.isHardwareDetected() ||
				!fingerprintManager.hasEnrolledFingerprints()) {
				sendMessage(327684);
			}
		} catch (Exception e) {

			sendMessage(327684);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		clearNFilter(null);
	}


}
