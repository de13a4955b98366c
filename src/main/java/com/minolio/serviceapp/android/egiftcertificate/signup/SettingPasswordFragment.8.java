package com.minolio.serviceapp.android.egiftcertificate.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedGenerator;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedSupplier;
import app.integrity.SeededRandom;

public class SettingPasswordFragment extends SSGFragment implements ResultCode, View.OnClickListener, NFilterOnClickListener {

	private TextView mTitle;
	private TextView mTitleComment;
	NFilter mNFilter;
	private TextView mInfo;
	private FirebaseAnalytics mFirebaseAnalytics;
	private String mNKey;
	boolean isFirst = true;

	String mClauseTp = "";
	String mPwdProcTp = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_password, container, false);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

		initLayout(view);
		AppManager.initiallizeAdvertising();

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// strings below are decoded at runtime
		short key = (short) (SeedGenerator.seed() ^ 0xffff98a9);
		short offset = (short) (SeedGenerator.seed() ^ 0xffff9027);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[length] = codec.encode(key + length + codec.decode(codePoint) - offset);
			length++;
		}
		Logger.logDebug(new String(codes, 0, length));
		mNFilter.unregisterReceiver();
	}

	@Override
	public void onResume() {
		super.onResume();

		Bundle bundle = new Bundle();
		String screenTitle = getResources().getString(R.string.google_analytics_setting_password);
		short paramKey = (short) (SeedState.seed() ^ 0xfffff586);
		int[] paramCodes = new int["".length()];
		CharCursor paramCursor = new CharCursor("");
		int paramLength = 0;
		while (paramCursor.hasNext()) {
			int codePoint = paramCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			paramCodes[paramLength] = codec.encode(codec.decode(codePoint) - (paramKey + paramKey + paramKey + paramLength));
			paramLength++;
		}
		bundle.putString(new String(paramCodes, 0, paramLength), screenTitle);
		short eventKey = (short) (SeedRegistry.seed() ^ 0xfffff44b);
		int[] eventCodes = new int["".length()];
		CharCursor eventCursor = new CharCursor("");
		int eventLength = 0;
		while (eventCursor.hasNext()) {
			int codePoint = eventCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			eventCodes[eventLength] = codec.encode(eventKey + eventKey + eventLength + codec.decode(codePoint));
			eventLength++;
		}
		mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), bundle);
	}

	@Override
	protected void onHandleMessage(int what, Bundle data) {
		switch (what) {
		case 1003:
			short countKey = (short) (SeedRegistry.seed() ^ 0xffffe6dc);
			short countOffset = (short) (SeedRegistry.seed() ^ 0xfffff910);
			int[] countCodes = new int["".length()];
			CharCursor countCursor = new CharCursor("");
			int countLength = 0;
			while (countCursor.hasNext()) {
				int codePoint = countCursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				countCodes[countLength] = codec.encode(countKey + countLength + codec.decode(codePoint) + countOffset);
				countLength++;
			}
			int wrongNumberCount = data.getInt(new String(countCodes, 0, countLength), 5);
			if (wrongNumberCount == 5) {
				showAppInitialAlert();
			} else {
				showWrongNumberAlert(wrongNumberCount);
			}
			break;

		case 60011:
			short serialKey = (short) (SeedSource.seed() ^ 0xffffafff);
			int[] serialCodes = new int["Reg".length()];
			CharCursor serialCursor = new CharCursor("Reg");
			int serialLength = 0;
			while (serialCursor.hasNext()) {
				int codePoint = serialCursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				serialCodes[serialLength] = codec.encode(codec.decode(codePoint) - (serialKey + serialKey + serialLength));
				serialLength++;
			}
			int serialNo = data.getInt(new String(serialCodes, 0, serialLength), 0);
			changeLastNumber(serialNo);
			break;

		case 60002:
			showKeypad();
			break;

		case 60006:
			inputTextFromKeypad(null);
			mTitle.setText(R.string.setting_password_title2);
			break;

		case 60001:
			requestKeyChangeNFilter();
			break;

		case 60003: {
			short procKey = (short) (SeedSupplier.seed() ^ 0x48c5);
			int[] procCodes = new int["".length()];
			CharCursor procCursor = new CharCursor("");
			int procLength = 0;
			while (procCursor.hasNext()) {
				int codePoint = procCursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				procCodes[procLength] = codec.encode(codec.decode(codePoint) - (procKey ^ procLength));
				procLength++;
			}

			if (new String(procCodes, 0, procLength).equals(mPwdProcTp)) {
				requestRegisterPasswordWeb();
			} else {
				short clauseKey = (short) (SeedGenerator.seed() ^ 0xffffaa83);
				int[] clauseCodes = new int["".length()];
				CharCursor clauseCursor = new CharCursor("");
				int clauseLength = 0;
				while (clauseCursor.hasNext()) {
					int codePoint = clauseCursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					int value = codec.decode(codePoint);
					clauseCodes[clauseLength] = codec.encode((KeyTable.keys[clauseLength % KeyTable.keys.length] ^ clauseKey + clauseKey + clauseLength) + value);
					clauseLength++;
				}
				String clauseTp = new String(clauseCodes, 0, clauseLength);
				if (isFirst) {
					if (clauseTp.equals(mClauseTp)) {
						isFirst = false;
						sendMessage(60006);
					} else {
						requestValidatePassword();
					}
				} else {
					if (clauseTp.equals(mClauseTp)) {
						requestRegisterPasswordLogin();
					} else {
						requestRegisterPasswordWeb();
					}
				}
			}

			break;
		}

		default:
			super.onHandleMessage(what, data);
			break;
		}
	}

	@Override
	protected void onClickLeftButton() {
		onClickClose();
	}

	@Override
	protected void onClickRightButton() {

	}

	@Override
	protected void onChangeKeyComplate(String key) {
		super.onChangeKeyComplate(key);
		mNKey = key;
		showKeypad();
	}

	@Override
	public void onNFilterClick(NFilterTO nFilterTO) {
		if (nFilterTO.getFocus() != -5743565934200411539L) {
			inputTextFromKeypad(nFilterTO);
		} else {
			if (nFilterTO.getPlainLength() != 6) {
				SSGToast.showResourceToast(getActivity(), R.string.setting_password_info_7, Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_close:
			onClickClose();
			break;
			
		case R.id.info:
			short key = (short) (SeedRegistry.seed() ^ 0xffffe7cc);
			short step = (short) (SeedRegistry.seed() ^ 0xffffd34a);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[length] = codec.encode(codec.decode(codePoint) - (length * step ^ key));
				length++;
			}
			String temp = new String(codes, 0, length);
			if (temp.equals(mPwdProcTp)) {
				short nextKey = (short) (SeedState.seed() ^ 0xffffe1e9);
				int[] nextCodes = new int["".length()];
				CharCursor nextCursor = new CharCursor("");
				int nextLength = 0;
				while (nextCursor.hasNext()) {
					int codePoint = nextCursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					nextCodes[nextLength] = codec.encode(nextKey + nextLength + codec.decode(codePoint));
					nextLength++;
				}
				mPwdProcTp = new String(nextCodes, 0, nextLength);
				mTitle.setText(R.string.setting_password_title);
				mInfo.setText(R.string.setting_password_info_2_01);
				mTitleComment.setVisibility(View.GONE);
			} else {
				onClickInfo(R.string.setting_password_info_2);
			}

			break;
		}
	}

	public void setFingerprintChecked(boolean isChecked) {
		short logKey = (short) (SeedState.seed() ^ 0xffff9449);
		short logStep = (short) (SeedState.seed() ^ 0xfffff188);
		int[] logCodes = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logLength = 0;
		while (logCursor.hasNext()) {
			int codePoint = logCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			logCodes[logLength] = codec.encode((logLength * logStep ^ logKey) + codec.decode(codePoint));
			logLength++;
		}
		String prefix = new String(logCodes, 0, logLength);
		Logger.logDebug(prefix + isChecked);

		short aliveKey = (short) (SeedSupplier.seed() ^ 0x60f9);
		int[] aliveCodes = new int["".length()];
		CharCursor aliveCursor = new CharCursor("");
		int aliveLength = 0;
		while (aliveCursor.hasNext()) {
			int codePoint = aliveCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			aliveCodes[aliveLength] = codec.encode(aliveKey + aliveKey + aliveKey + aliveLength + codec.decode(codePoint));
			aliveLength++;
		}
		mPreferences.edit().putBoolean(new String(aliveCodes, 0, aliveLength), isChecked)
				.commit();

		short statusKey = (short) (SeedRegistry.seed() ^ 0xffffc71b);
		short statusStep = (short) (SeedRegistry.seed() ^ 0xfffffe9b);
		int[] statusCodes = new int["".length()];
		CharCursor statusCursor = new CharCursor("");
		int statusLength = 0;
		while (statusCursor.hasNext()) {
			int codePoint = statusCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			int value = codec.decode(codePoint);
			statusCodes[statusLength] = codec.encode((KeyTable.keys[statusLength % KeyTable.keys.length] ^ statusKey + statusKey + statusLength * statusStep) + value);
			statusLength++;
		}
		String status = new String(statusCodes, 0, statusLength);

		if (isChecked) {
			short prefKey = (short) (SeedSource.seed() ^ 0xffff8fac);
			int[] prefCodes = new int["".length()];
			CharCursor prefCursor = new CharCursor("");
			int prefLength = 0;
			while (prefCursor.hasNext()) {
				int codePoint = prefCursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				prefCodes[prefLength] = codec.encode(codec.decode(codePoint) - (KeyTable.keys[prefLength % KeyTable.keys.length] ^ prefKey + prefLength));
				prefLength++;
			}
			mPreferences.edit().putString(new String(prefCodes, 0, prefLength), status)
					.commit();
		}

		if (isChecked) {
			short checkedKey = (short) (SeededRandom.seed() ^ 0xffffe605);
			int[] checkedCodes = new int["".length()];
			CharCursor checkedCursor = new CharCursor("");
			int checkedLength = 0;
			while (checkedCursor.hasNext()) {
				int codePoint = checkedCursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				checkedCodes[checkedLength] = codec.encode((checkedKey ^ checkedLength) + codec.decode(codePoint));
				checkedLength++;
			}
			status = new String(checkedCodes, 0, checkedLength);
		}

		short settingKey = (short) (SeedProvider.seed() ^ 0x446c);
		short settingOffset = (short) (SeedProvider.seed() ^ 0xcc4);
		int[] settingCodes = new int["".length()];
		CharCursor settingCursor = new CharCursor("");
		int settingLength = 0;
		while (settingCursor.hasNext()) {
			int codePoint = settingCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			settingCodes[settingLength] = codec.encode(codec.decode(codePoint) - (settingKey + settingLength) - settingOffset);
			settingLength++;
		}
		requestSetAppSetting(new String(settingCodes, 0, settingLength), status);
	}
}
