package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.IntentSender;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import integrity.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSeed;
import integrity.OffsetSeed;
import integrity.SaltSeed;
import integrity.ShiftSeed;
import integrity.StepSeed;
import integrity.XorSeed;

/**
 * 지갑 프래그먼트
 */
public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {
	private static float TOP_BAR_HEIGHT = 59;
	private static float TAB_MENU_HEIGHT = 50;
	private static int BANNER_HEIGHT = 43;

	private SecurePreferences mPreferences;
	public int mHeaderHeight;
	public int mContentHeight;
	public int mTabMenuHeight;
	public int mPanelHeight;
	private int mTopPanelCloseY;
	private int mMiddlePanelOpenY;
	private int mMiddlePanelCloseY;
	private int mBottomPanelOpenY;
	private int mBottomPanelCloseY;
	private int mBarcodePanelX;
	private String mLocationShake;
	
	private void calculateSize() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

		int displayHeight = metrics.heightPixels;
		short heightKey = (short) (BaseSeed.get() ^ 0x117f);
		int[] heightCodes = new int["".length()];
		CharCursor heightCursor = new CharCursor("");
		int heightLength = 0;
		while (heightCursor.hasNext()) {
			int ch = heightCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			int value = codec.toValue(ch);
			heightCodes[heightLength] = codec.fromValue((KeyTable.KEYS[heightLength % KeyTable.KEYS.length] ^ heightKey + heightKey + heightLength) + value);
			heightLength++;
		}
		String heightLabel = new String(heightCodes, 0, heightLength);
		Logger.logDebug(heightLabel + displayHeight);

		short insetKey = (short) (OffsetSeed.get() ^ 0xffffc5a2);
		int[] insetCodes = new int["".length()];
		CharCursor insetCursor = new CharCursor("");
		int insetLength = 0;
		while (insetCursor.hasNext()) {
			int ch = insetCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			insetCodes[insetLength] = codec.fromValue(codec.toValue(ch) - (insetKey + insetKey + insetLength));
			insetLength++;
		}
		String insetName = new String(insetCodes, 0, insetLength);
		short typeKey = (short) (ShiftSeed.get() ^ 0xffffdec9);
		short typeStep = (short) (ShiftSeed.get() ^ 0xfffff1bf);
		int[] typeCodes = new int["".length()];
		CharCursor typeCursor = new CharCursor("");
		int typeLength = 0;
		while (typeCursor.hasNext()) {
			int ch = typeCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			typeCodes[typeLength] = codec.fromValue(typeKey + typeLength + codec.toValue(ch) + typeStep);
			typeLength++;
		}
		String dimenType = new String(typeCodes, 0, typeLength);
		short packageKey = (short) (ShiftSeed.get() ^ 0xffffcb92);
		int[] packageCodes = new int["".length()];
		CharCursor packageCursor = new CharCursor("");
		int packageLength = 0;
		while (packageCursor.hasNext()) {
			int ch = packageCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			packageCodes[packageLength] = codec.fromValue(codec.toValue(ch) - (packageKey + packageKey + packageKey + packageLength));
			packageLength++;
		}
		String resPackage = new String(packageCodes, 0, packageLength);

		int navigatorHeight = 0;
		int id = getResources().getIdentifier(insetName, dimenType, resPackage);
		if(id > 0) {
			navigatorHeight = getResources().getDimensionPixelSize(id);
		}
		short navigatorKey = (short) (SaltSeed.get() ^ 0xffffc66c);
		int[] navigatorCodes = new int["".length()];
		CharCursor navigatorCursor = new CharCursor("");
		int navigatorLength = 0;
		while (navigatorCursor.hasNext()) {
			int ch = navigatorCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			navigatorCodes[navigatorLength] = codec.fromValue(navigatorKey + navigatorKey + navigatorLength + codec.toValue(ch));
			navigatorLength++;
		}
		String navigatorLabel = new String(navigatorCodes, 0, navigatorLength);
		Logger.logDebug(navigatorLabel + navigatorHeight);

		int statusHeight = 0;
		short statusKey = (short) (MaskSeed.get() ^ 0xffffbcc7);
		short statusStep = (short) (MaskSeed.get() ^ 0xffff8651);
		int[] statusCodes = new int["".length()];
		CharCursor statusCursor = new CharCursor("");
		int statusLength = 0;
		while (statusCursor.hasNext()) {
			int ch = statusCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			statusCodes[statusLength] = codec.fromValue((statusLength * statusStep ^ statusKey) + codec.toValue(ch));
			statusLength++;
		}
		id = getResources().getIdentifier(new String(statusCodes, 0, statusLength), dimenType, resPackage);
		if(id > 0) {
			statusHeight = getResources().getDimensionPixelSize(id);
		}
		short statusLabelKey = (short) (StepSeed.get() ^ 0xffff8c43);
		int[] statusLabelCodes = new int["".length()];
		CharCursor statusLabelCursor = new CharCursor("");
		int statusLabelLength = 0;
		while (statusLabelCursor.hasNext()) {
			int ch = statusLabelCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			statusLabelCodes[statusLabelLength] = codec.fromValue(statusLabelKey + statusLabelKey + statusLabelKey + statusLabelLength + codec.toValue(ch));
			statusLabelLength++;
		}
		String statusLabel = new String(statusLabelCodes, 0, statusLabelLength);
		Logger.logDebug(statusLabel + statusHeight);

		short flagKey = (short) (OffsetSeed.get() ^ 0xffffbea8);
		short flagStep = (short) (OffsetSeed.get() ^ 0xffffa7cf);
		int[] flagCodes = new int["".length()];
		CharCursor flagCursor = new CharCursor("");
		int flagLength = 0;
		while (flagCursor.hasNext()) {
			int ch = flagCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			int value = codec.toValue(ch);
			flagCodes[flagLength] = codec.fromValue((KeyTable.KEYS[flagLength % KeyTable.KEYS.length] ^ flagKey + flagKey + flagLength * flagStep) + value);
			flagLength++;
		}
		String flagName = new String(flagCodes, 0, flagLength);
		short flagTypeKey = (short) (XorSeed.get() ^ 0x77b6);
		int[] flagTypeCodes = new int["".length()];
		CharCursor flagTypeCursor = new CharCursor("");
		int flagTypeLength = 0;
		while (flagTypeCursor.hasNext()) {
			int ch = flagTypeCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			flagTypeCodes[flagTypeLength] = codec.fromValue(codec.toValue(ch) - (KeyTable.KEYS[flagTypeLength % KeyTable.KEYS.length] ^ flagTypeKey + flagTypeLength));
			flagTypeLength++;
		}
		id = getResources().getIdentifier(flagName, new String(flagTypeCodes, 0, flagTypeLength), resPackage);
		boolean subtractStatusHeight = getResources().getBoolean(id);
		short flagLabelKey = (short) (SaltSeed.get() ^ 0xffffffee);
		int[] flagLabelCodes = new int["".length()];
		CharCursor flagLabelCursor = new CharCursor("");
		int flagLabelLength = 0;
		while (flagLabelCursor.hasNext()) {
			int ch = flagLabelCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			flagLabelCodes[flagLabelLength] = codec.fromValue((flagLabelKey ^ flagLabelLength) + codec.toValue(ch));
			flagLabelLength++;
		}
		String flagLabel = new String(flagLabelCodes, 0, flagLabelLength);
		Logger.logDebug(flagLabel + subtractStatusHeight);

		String model = Build.MODEL;
		short modelKey = (short) (StepSeed.get() ^ 0xffff8db8);
		short modelStep = (short) (StepSeed.get() ^ 0xffffc0fc);
		int[] modelCodes = new int["".length()];
		CharCursor modelCursor = new CharCursor("");
		int modelLength = 0;
		while (modelCursor.hasNext()) {
			int ch = modelCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			modelCodes[modelLength] = codec.fromValue(codec.toValue(ch) - (modelKey + modelLength) - modelStep);
			modelLength++;
		}
		String modelLabel = new String(modelCodes, 0, modelLength);
		Logger.logDebug(modelLabel + model);
		short prefixKey = (short) (MaskSeed.get() ^ 0xffffdeed);
		int[] prefixCodes = new int["".length()];
		CharCursor prefixCursor = new CharCursor("");
		int prefixLength = 0;
		while (prefixCursor.hasNext()) {
			int ch = prefixCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			prefixCodes[prefixLength] = codec.fromValue(codec.toValue(ch) - (prefixKey + prefixLength));
			prefixLength++;
		}
		// some models always take the second inset off, others follow the resource flag
		boolean subtractStatus = model.startsWith(new String(prefixCodes, 0, prefixLength)) ? true : subtractStatusHeight;
		int usableHeight = displayHeight - navigatorHeight;
		if (subtractStatus) {
			usableHeight -= statusHeight;
		}
		short usableKey = (short) (XorSeed.get() ^ 0x4c15);
		short usableStep = (short) (XorSeed.get() ^ 0x5071);
		int[] usableCodes = new int["".length()];
		CharCursor usableCursor = new CharCursor("");
		int usableLength = 0;
		while (usableCursor.hasNext()) {
			int ch = usableCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			usableCodes[usableLength] = codec.fromValue(codec.toValue(ch) - (usableKey + usableLength) + usableStep);
			usableLength++;
		}
		String usableLabel = new String(usableCodes, 0, usableLength);
		Logger.logDebug(usableLabel + usableHeight);

		mBarcodePanelX = metrics.widthPixels;
		mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TOP_BAR_HEIGHT, metrics);
		mTabMenuHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TAB_MENU_HEIGHT, metrics);
		mContentHeight = (usableHeight - mHeaderHeight - mTabMenuHeight) * BANNER_HEIGHT / 100;

		short contentKey = (short) (BaseSeed.get() ^ 0x678e);
		short contentStep = (short) (BaseSeed.get() ^ 0x1233);
		int[] contentCodes = new int["".length()];
		CharCursor contentCursor = new CharCursor("");
		int contentLength = 0;
		while (contentCursor.hasNext()) {
			int ch = contentCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			contentCodes[contentLength] = codec.fromValue(codec.toValue(ch) - (KeyTable.KEYS[contentLength % KeyTable.KEYS.length] ^ contentLength * contentStep + contentKey));
			contentLength++;
		}
		String contentLabel = new String(contentCodes, 0, contentLength);
		Logger.logDebug(contentLabel + mContentHeight);

		mPanelHeight = (usableHeight - mContentHeight - mHeaderHeight - mTabMenuHeight) / 3 + 1;
		mTopPanelCloseY = mHeaderHeight + mContentHeight + mTabMenuHeight;
		mMiddlePanelOpenY = mHeaderHeight + mPanelHeight;
		mMiddlePanelCloseY = mHeaderHeight + mContentHeight + mPanelHeight + mTabMenuHeight;
		mBottomPanelOpenY = mHeaderHeight + mPanelHeight * 2;
		mBottomPanelCloseY = mHeaderHeight + mContentHeight + mPanelHeight * 2 + mTabMenuHeight;
	}

	private void checkLocation() {

		GoogleApiClient googleApiClient = new GoogleApiClient.Builder(getContext())
				.addApi(LocationServices.API)
				.build();
		googleApiClient.connect();

		LocationRequest locationRequest = LocationRequest.create();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(10 * 1000);
		locationRequest.setFastestInterval(5 * 1000);
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
		builder.setAlwaysShow(true);

		PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build	());

		result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
			@Override
			public void onResult(LocationSettingsResult result) {
				short prefKey = (short) (XorSeed.get() ^ 0x18b7);
				int[] prefCodes = new int["".length()];
				CharCursor prefCursor = new CharCursor("");
				int prefLength = 0;
				while (prefCursor.hasNext()) {
					int ch = prefCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					prefCodes[prefLength] = codec.fromValue(prefKey + prefKey + prefKey + prefLength + codec.toValue(ch));
					prefLength++;
				}
				final String SHARED_PREFERENCE_LOC_CNT = new String(prefCodes, 0, prefLength);

				short enableKey = (short) (XorSeed.get() ^ 0x5144);
				short enableStep = (short) (XorSeed.get() ^ 0x52b6);
				int[] enableCodes = new int["".length()];
				CharCursor enableCursor = new CharCursor("");
				int enableLength = 0;
				while (enableCursor.hasNext()) {
					int ch = enableCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					int value = codec.toValue(ch);
					enableCodes[enableLength] = codec.fromValue((KeyTable.KEYS[enableLength % KeyTable.KEYS.length] ^ enableKey + enableKey + enableLength * enableStep) + value);
					enableLength++;
				}
				String gpsEnableText = new String(enableCodes, 0, enableLength);

				Status status = result.getStatus();
				int resultCode = status.getStatusCode();

				if (resultCode != LocationSettingsStatusCodes.SUCCESS) {
					short requestedKey = (short) (BaseSeed.get() ^ 0x70d6);
					int[] requestedCodes = new int["".length()];
					CharCursor requestedCursor = new CharCursor("");
					int requestedLength = 0;
					while (requestedCursor.hasNext()) {
						int ch = requestedCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						requestedCodes[requestedLength] = codec.fromValue(codec.toValue(ch) - (KeyTable.KEYS[requestedLength % KeyTable.KEYS.length] ^ requestedKey + requestedLength));
						requestedLength++;
					}
					String gpsRequestedText = new String(requestedCodes, 0, requestedLength);

					if (resultCode != LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
						if (resultCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
							short unavailableKey = (short) (ShiftSeed.get() ^ 0xffff99aa);
							int[] unavailableCodes = new int["".length()];
							CharCursor unavailableCursor = new CharCursor("");
							int unavailableLength = 0;
							while (unavailableCursor.hasNext()) {
								int ch = unavailableCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								unavailableCodes[unavailableLength] = codec.fromValue((unavailableKey ^ unavailableLength) + codec.toValue(ch));
								unavailableLength++;
							}
							Logger.logDebug(new String(unavailableCodes, 0, unavailableLength));
							mLocationShake = gpsRequestedText;
						}
					} else {
						short resolutionKey = (short) (StepSeed.get() ^ 0xffffa827);
						short resolutionStep = (short) (StepSeed.get() ^ 0xffffb821);
						int[] resolutionCodes = new int["".length()];
						CharCursor resolutionCursor = new CharCursor("");
						int resolutionLength = 0;
						while (resolutionCursor.hasNext()) {
							int ch = resolutionCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							resolutionCodes[resolutionLength] = codec.fromValue(codec.toValue(ch) - (resolutionKey + resolutionLength) - resolutionStep);
							resolutionLength++;
						}
						Logger.logDebug(new String(resolutionCodes, 0, resolutionLength));

						// 실패한 위치 설정을 보여 줄 수 있습니다. 시작 해상도를 호출하고 onActivityResult ()에서 결과를 처리합니다.
						try {
							if (gpsEnableText.equals(mLocationShake)) {
								mLocationShake = gpsRequestedText;
								sendLocationShake(0.0, 0.0);
							} else {
								if (mPreferences.getString(SHARED_PREFERENCE_LOC_CNT, gpsEnableText).equals(gpsEnableText)) {
									mPreferences.edit().putString(SHARED_PREFERENCE_LOC_CNT, gpsRequestedText).commit();

									status.startResolutionForResult(getActivity(), 44);
								}
							}
						} catch (IntentSender.SendIntentException e) {
							short errorKey = (short) (ShiftSeed.get() ^ 0xffff9978);
							int[] errorCodes = new int["".length()];
							CharCursor errorCursor = new CharCursor("");
							int errorLength = 0;
							while (errorCursor.hasNext()) {
								int ch = errorCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								errorCodes[errorLength] = codec.fromValue(codec.toValue(ch) - (errorKey + errorLength));
								errorLength++;
							}
							Logger.logDebug(new String(errorCodes, 0, errorLength));
						}
					}
				} else {
					// 기기가 GPS 설정이 켜져 있는경우
					short successKey = (short) (ShiftSeed.get() ^ 0xffffe9dd);
					short successStep = (short) (ShiftSeed.get() ^ 0xffffb68a);
					int[] successCodes = new int["".length()];
					CharCursor successCursor = new CharCursor("");
					int successLength = 0;
					while (successCursor.hasNext()) {
						int ch = successCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						successCodes[successLength] = codec.fromValue(codec.toValue(ch) - (successKey + successLength) + successStep);
						successLength++;
					}
					Logger.logDebug(new String(successCodes, 0, successLength));
					sendLocation();
				}
			}
		});
	}
}
