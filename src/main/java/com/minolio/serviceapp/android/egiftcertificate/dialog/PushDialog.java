/*
 * Shows a dimmed pop-up for an incoming push message and, when the user confirms, sends the user
 * to the screen that matches the message's type. onCreate builds the views and then calls
 * readIntentExtras, which copies the launching intent's values into fields and into the shared
 * mExt bundle. onClick reads the push type from mExt, reports the push through FingerPushManager,
 * and writes a route code and target names into mExt before forwarding it. While the app is
 * running, the target screen or action is started directly. Otherwise the request goes through
 * SplashActivity, with the target action stored in mExt.
 */
package com.minolio.serviceapp.android.egiftcertificate.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fingerpush.android.FingerPushManager;
import com.fingerpush.android.NetworkUtility;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.intro.SplashActivity;
import com.minolio.serviceapp.android.egiftcertificate.utils.ApiAesUtil;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;

import java.net.URLEncoder;

import org.json.JSONObject;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedHolder;
import integrity.SeedPool;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import integrity.SeedStore;
import integrity.SeedSupplier;
import integrity.StringCipher;
import integrity.StringCloak;
import integrity.StringGuard;
import integrity.StringMask;
import integrity.StringScramble;
import integrity.StringSeal;
import integrity.StringShield;
import integrity.StringShift;
import integrity.StringVeil;
import integrity.StringWrap;

/**
 * Activity styled as a dialog that listens to its own two buttons. State flows one way: the intent
 * extras go into the fields and mExt, and onClick reads and changes mExt before handing it to the
 * next screen.
 */
public class PushDialog extends Activity implements View.OnClickListener {
	/**
	 * Both buttons use this activity as their click listener, and onClick tells them apart by view
	 * id.
	 */
	Button         mConfirmButton, mCancelButton;
	ImageView      mImagePrize;
	TextView       mTitleText, mMessageText;
	/**
	 * Filled from the current intent by readIntentExtras; alert is shown as the dialog's message
	 * text.
	 */
	private String jsonString, alert, seqno, key;
	/**
	 * Chooses the routing mode in onClick: true starts targets directly, false routes them through
	 * SplashActivity. Defaults to false when the intent lacks the extra.
	 */
	private boolean	isRunningApp;
	/**
	 * The launching intent's extras bundle. onClick adds route codes and names to it and forwards
	 * it, so every change made before startActivity reaches the next screen.
	 */
	private Bundle mExt;

	@Override
	public void onClick(View v) {
		// Only dialog_button2 runs the routing logic. dialog_button1 just closes the dialog, and
		// any other id does nothing.
		switch (v.getId()) {
		case R.id.dialog_button2:
			AppManager.getPreferece();

			// Every name and label in this class is built by the same kind of loop. A short key
			// comes from a seed class's value XORed with a constant, and the cast keeps only the
			// low 16 bits, sign-extended. The loop then walks a CharCursor over a source string,
			// shifts each decoded value by an amount built from the key and the position, and
			// re-encodes it through the CharCodec chosen for that value.
			short appKeyNameKey = (short) (SeedSupplier.value() ^ 0xffffbf69);
			// One slot is filled for each value the cursor returns, and only the first
			// appKeyNameLength slots become the String, so the array's size is an upper bound.
			int[] appKeyNameCodes = new int["".length()];
			CharCursor appKeyNameCursor = new CharCursor("");
			int appKeyNameLength = 0;
			while (appKeyNameCursor.hasNext()) {
				int point = appKeyNameCursor.next();
				CharCodec codec = CharCodec.of(point);
				// The shift is computed in int arithmetic, so three times the key does not wrap at
				// short range. For example, a key of 30000 at position 2 subtracts 90002, not a
				// wrapped 16-bit value.
				appKeyNameCodes[appKeyNameLength] = codec.encode(codec.decode(point) - (appKeyNameKey + appKeyNameKey + appKeyNameKey + appKeyNameLength));
				appKeyNameLength++;
			}
			// Bundle.getString returns null when the name is absent, so applicationKey can be null
			// here and is passed on as-is to the log and to requestPush.
			final String applicationKey = mExt.getString(new String(appKeyNameCodes, 0, appKeyNameLength));

			short userKeyNameKey = (short) (SeedState.value() ^ 0xffffca10);
			int[] userKeyNameCodes = new int["".length()];
			CharCursor userKeyNameCursor = new CharCursor("");
			int userKeyNameLength = 0;
			while (userKeyNameCursor.hasNext()) {
				int point = userKeyNameCursor.next();
				CharCodec codec = CharCodec.of(point);
				userKeyNameCodes[userKeyNameLength] = codec.encode(userKeyNameKey + userKeyNameKey + userKeyNameLength + codec.decode(point));
				userKeyNameLength++;
			}
			final String userKey = mExt.getString(new String(userKeyNameCodes, 0, userKeyNameLength));

			short tokenNameKey = (short) (SeedProvider.value() ^ 0x1dd6);
			short tokenNameStep = (short) (SeedProvider.value() ^ 0x78bb);
			int[] tokenNameCodes = new int["".length()];
			CharCursor tokenNameCursor = new CharCursor("");
			int tokenNameLength = 0;
			while (tokenNameCursor.hasNext()) {
				int point = tokenNameCursor.next();
				CharCodec codec = CharCodec.of(point);
				// Multiplication binds tighter than XOR, so this is (position * step) ^ key. With
				// a step of 3 and a key of 5, position 2 gives 6 ^ 5 = 3.
				tokenNameCodes[tokenNameLength] = codec.encode((tokenNameLength * tokenNameStep ^ tokenNameKey) + codec.decode(point));
				tokenNameLength++;
			}
			final String token = mExt.getString(new String(tokenNameCodes, 0, tokenNameLength));

			short appKeyLogKey = (short) (SeedSupplier.value() ^ 0xffffc393);
			int[] appKeyLogCodes = new int["".length()];
			CharCursor appKeyLogCursor = new CharCursor("");
			int appKeyLogLength = 0;
			while (appKeyLogCursor.hasNext()) {
				int point = appKeyLogCursor.next();
				CharCodec codec = CharCodec.of(point);
				appKeyLogCodes[appKeyLogLength] = codec.encode(appKeyLogKey + appKeyLogKey + appKeyLogKey + appKeyLogLength + codec.decode(point));
				appKeyLogLength++;
			}
			Logger.logDebug(new String(appKeyLogCodes, 0, appKeyLogLength) + applicationKey);

			short userKeyLogKey = (short) (SeedRegistry.value() ^ 0xffff8ab6);
			short userKeyLogStep = (short) (SeedRegistry.value() ^ 0xffffe01e);
			int[] userKeyLogCodes = new int["".length()];
			CharCursor userKeyLogCursor = new CharCursor("");
			int userKeyLogLength = 0;
			while (userKeyLogCursor.hasNext()) {
				int point = userKeyLogCursor.next();
				CharCodec codec = CharCodec.of(point);
				int decoded = codec.decode(point);
				// Addition binds tighter than XOR, so the table entry is XORed with the whole sum
				// key + key + position * step, not with the key alone. The result is then added to
				// the decoded value.
				userKeyLogCodes[userKeyLogLength] = codec.encode((KeyTable.KEYS[userKeyLogLength % KeyTable.KEYS.length] ^ userKeyLogKey + userKeyLogKey + userKeyLogLength * userKeyLogStep) + decoded);
				userKeyLogLength++;
			}
			Logger.logDebug(new String(userKeyLogCodes, 0, userKeyLogLength) + userKey);

			short tokenLogKey = (short) (SeedProvider.value() ^ 0x3128);
			int[] tokenLogCodes = new int["".length()];
			CharCursor tokenLogCursor = new CharCursor("");
			int tokenLogLength = 0;
			while (tokenLogCursor.hasNext()) {
				int point = tokenLogCursor.next();
				CharCodec codec = CharCodec.of(point);
				// The table entry is picked by position modulo the table length, so the entries
				// repeat once the position passes the table's end.
				tokenLogCodes[tokenLogLength] = codec.encode(codec.decode(point) - (KeyTable.KEYS[tokenLogLength % KeyTable.KEYS.length] ^ tokenLogKey + tokenLogLength));
				tokenLogLength++;
			}
			Logger.logDebug(new String(tokenLogCodes, 0, tokenLogLength) + token);

			// The push is reported on every confirm, before the type is known and whatever route
			// follows. The report does not change the routing below.
			requestPush(applicationKey,userKey,token);

			short typeNameKey = (short) (RandomSource.value() ^ 0xffff8d88);
			int[] typeNameCodes = new int["".length()];
			CharCursor typeNameCursor = new CharCursor("");
			int typeNameLength = 0;
			while (typeNameCursor.hasNext()) {
				int point = typeNameCursor.next();
				CharCodec codec = CharCodec.of(point);
				typeNameCodes[typeNameLength] = codec.encode((typeNameKey ^ typeNameLength) + codec.decode(point));
				typeNameLength++;
			}
			// Null when the bundle has no such entry. Both routing paths test it with
			// TextUtils.isEmpty before any equals call, so every later pushType.equals call runs
			// on a non-null value.
			final String pushType = mExt.getString(new String(typeNameCodes, 0, typeNameLength));

			short typeLogKey = (short) (SeedProvider.value() ^ 0x20ef);
			short typeLogStep = (short) (SeedProvider.value() ^ 0x7a91);
			int[] typeLogCodes = new int["".length()];
			CharCursor typeLogCursor = new CharCursor("");
			int typeLogLength = 0;
			while (typeLogCursor.hasNext()) {
				int point = typeLogCursor.next();
				CharCodec codec = CharCodec.of(point);
				typeLogCodes[typeLogLength] = codec.encode(codec.decode(point) - (typeLogKey + typeLogLength) - typeLogStep);
				typeLogLength++;
			}
			Logger.logDebug(new String(typeLogCodes, 0, typeLogLength) + pushType);

			short runningLogKey = (short) (SeedSupplier.value() ^ 0xfffff858);
			int[] runningLogCodes = new int["".length()];
			CharCursor runningLogCursor = new CharCursor("");
			int runningLogLength = 0;
			while (runningLogCursor.hasNext()) {
				int point = runningLogCursor.next();
				CharCodec codec = CharCodec.of(point);
				runningLogCodes[runningLogLength] = codec.encode(codec.decode(point) - (runningLogKey + runningLogLength));
				runningLogLength++;
			}
			Logger.logDebug(new String(runningLogCodes, 0, runningLogLength) + isRunningApp);

			// The comparison values and extra names from here on are built once, before the
			// isRunningApp split, so both routing paths compare pushType against the same values
			// and write the same names.
			short type97Key = (short) (SeedRegistry.value() ^ 0xffff950a);
			short type97Step = (short) (SeedRegistry.value() ^ 0xffff99b5);
			int[] type97Codes = new int["".length()];
			CharCursor type97Cursor = new CharCursor("");
			int type97Length = 0;
			while (type97Cursor.hasNext()) {
				int point = type97Cursor.next();
				CharCodec codec = CharCodec.of(point);
				type97Codes[type97Length] = codec.encode(codec.decode(point) - (type97Key + type97Length) + type97Step);
				type97Length++;
			}
			final String type97 = new String(type97Codes, 0, type97Length);

			short secondaryActionKey = (short) (RandomSource.value() ^ 0xffffc452);
			short secondaryActionStep = (short) (RandomSource.value() ^ 0xffff9e96);
			int[] secondaryActionCodes = new int["".length()];
			CharCursor secondaryActionCursor = new CharCursor("");
			int secondaryActionLength = 0;
			while (secondaryActionCursor.hasNext()) {
				int point = secondaryActionCursor.next();
				CharCodec codec = CharCodec.of(point);
				// XOR is applied to position * step + key as a whole, because multiplication and
				// addition both bind tighter than XOR.
				secondaryActionCodes[secondaryActionLength] = codec.encode(codec.decode(point) - (KeyTable.KEYS[secondaryActionLength % KeyTable.KEYS.length] ^ secondaryActionLength * secondaryActionStep + secondaryActionKey));
				secondaryActionLength++;
			}
			final String secondaryAction = new String(secondaryActionCodes, 0, secondaryActionLength);

			short type16Key = (short) (SeedPool.value() ^ 0xf35);
			short type16Step = (short) (SeedPool.value() ^ 0x5913);
			int[] type16Codes = new int["".length()];
			CharCursor type16Cursor = new CharCursor("");
			int type16Length = 0;
			while (type16Cursor.hasNext()) {
				int point = type16Cursor.next();
				CharCodec codec = CharCodec.of(point);
				type16Codes[type16Length] = codec.encode(codec.decode(point) - (type16Length * type16Step ^ type16Key));
				type16Length++;
			}
			final String type16 = new String(type16Codes, 0, type16Length);

			short typeSecondaryKey = (short) (RandomSource.value() ^ 0xffff81dd);
			int[] typeSecondaryCodes = new int["".length()];
			CharCursor typeSecondaryCursor = new CharCursor("");
			int typeSecondaryLength = 0;
			while (typeSecondaryCursor.hasNext()) {
				int point = typeSecondaryCursor.next();
				CharCodec codec = CharCodec.of(point);
				typeSecondaryCodes[typeSecondaryLength] = codec.encode(typeSecondaryKey + typeSecondaryLength + codec.decode(point));
				typeSecondaryLength++;
			}
			final String typeSecondary = new String(typeSecondaryCodes, 0, typeSecondaryLength);

			short type81FourthKey = (short) (SeedRegistry.value() ^ 0xffffba23);
			short type81FourthStep = (short) (SeedRegistry.value() ^ 0xffff8339);
			int[] type81FourthCodes = new int["".length()];
			CharCursor type81FourthCursor = new CharCursor("");
			int type81FourthLength = 0;
			while (type81FourthCursor.hasNext()) {
				int point = type81FourthCursor.next();
				CharCodec codec = CharCodec.of(point);
				type81FourthCodes[type81FourthLength] = codec.encode(type81FourthKey + type81FourthLength + codec.decode(point) - type81FourthStep);
				type81FourthLength++;
			}
			final String type81Fourth = new String(type81FourthCodes, 0, type81FourthLength);

			short type81ThirdKey = (short) (SeedProvider.value() ^ 0x3e86);
			int[] type81ThirdCodes = new int["".length()];
			CharCursor type81ThirdCursor = new CharCursor("");
			int type81ThirdLength = 0;
			while (type81ThirdCursor.hasNext()) {
				int point = type81ThirdCursor.next();
				CharCodec codec = CharCodec.of(point);
				type81ThirdCodes[type81ThirdLength] = codec.encode(codec.decode(point) - (type81ThirdKey ^ type81ThirdLength));
				type81ThirdLength++;
			}
			final String type81Third = new String(type81ThirdCodes, 0, type81ThirdLength);

			short type81SecondKey = (short) (SeedState.value() ^ 0xffffb1cd);
			int[] type81SecondCodes = new int["".length()];
			CharCursor type81SecondCursor = new CharCursor("");
			int type81SecondLength = 0;
			while (type81SecondCursor.hasNext()) {
				int point = type81SecondCursor.next();
				CharCodec codec = CharCodec.of(point);
				int decoded = codec.decode(point);
				type81SecondCodes[type81SecondLength] = codec.encode((KeyTable.KEYS[type81SecondLength % KeyTable.KEYS.length] ^ type81SecondKey + type81SecondKey + type81SecondLength) + decoded);
				type81SecondLength++;
			}
			final String type81Second = new String(type81SecondCodes, 0, type81SecondLength);

			short type81FirstKey = (short) (SeedRegistry.value() ^ 0xffffb788);
			int[] type81FirstCodes = new int["".length()];
			CharCursor type81FirstCursor = new CharCursor("");
			int type81FirstLength = 0;
			while (type81FirstCursor.hasNext()) {
				int point = type81FirstCursor.next();
				CharCodec codec = CharCodec.of(point);
				type81FirstCodes[type81FirstLength] = codec.encode(codec.decode(point) - (type81FirstKey + type81FirstKey + type81FirstLength));
				type81FirstLength++;
			}
			final String type81First = new String(type81FirstCodes, 0, type81FirstLength);

			short type129Key = (short) (SeedState.value() ^ 0xffff9d06);
			short type129Step = (short) (SeedState.value() ^ 0xffff93ef);
			int[] type129Codes = new int["".length()];
			CharCursor type129Cursor = new CharCursor("");
			int type129Length = 0;
			while (type129Cursor.hasNext()) {
				int point = type129Cursor.next();
				CharCodec codec = CharCodec.of(point);
				type129Codes[type129Length] = codec.encode(type129Key + type129Length + codec.decode(point) + type129Step);
				type129Length++;
			}
			final String type129 = new String(type129Codes, 0, type129Length);

			short encodedParamKey = (short) (RandomSource.value() ^ 0xffffd369);
			int[] encodedParamCodes = new int["".length()];
			CharCursor encodedParamCursor = new CharCursor("");
			int encodedParamLength = 0;
			while (encodedParamCursor.hasNext()) {
				int point = encodedParamCursor.next();
				CharCodec codec = CharCodec.of(point);
				encodedParamCodes[encodedParamLength] = codec.encode(codec.decode(point) - (encodedParamKey + encodedParamKey + encodedParamKey + encodedParamLength));
				encodedParamLength++;
			}
			// replaced by the URL-encoded, encrypted preference value when that succeeds
			String encodedParam = new String(encodedParamCodes, 0, encodedParamLength);

			short secondCopyNameKey = (short) (SeedStore.value() ^ 0x5da3);
			int[] secondCopyNameCodes = new int["".length()];
			CharCursor secondCopyNameCursor = new CharCursor("");
			int secondCopyNameLength = 0;
			while (secondCopyNameCursor.hasNext()) {
				int point = secondCopyNameCursor.next();
				CharCodec codec = CharCodec.of(point);
				secondCopyNameCodes[secondCopyNameLength] = codec.encode(secondCopyNameKey + secondCopyNameKey + secondCopyNameLength + codec.decode(point));
				secondCopyNameLength++;
			}
			final String secondCopyName = new String(secondCopyNameCodes, 0, secondCopyNameLength);

			short firstCopyNameKey = (short) (SeedProvider.value() ^ 0x4c0e);
			short firstCopyNameStep = (short) (SeedProvider.value() ^ 0x33cd);
			int[] firstCopyNameCodes = new int["".length()];
			CharCursor firstCopyNameCursor = new CharCursor("");
			int firstCopyNameLength = 0;
			while (firstCopyNameCursor.hasNext()) {
				int point = firstCopyNameCursor.next();
				CharCodec codec = CharCodec.of(point);
				firstCopyNameCodes[firstCopyNameLength] = codec.encode((firstCopyNameLength * firstCopyNameStep ^ firstCopyNameKey) + codec.decode(point));
				firstCopyNameLength++;
			}
			final String firstCopyName = new String(firstCopyNameCodes, 0, firstCopyNameLength);

			short linkNameKey = (short) (SeedStore.value() ^ 0x7bcf);
			int[] linkNameCodes = new int["".length()];
			CharCursor linkNameCursor = new CharCursor("");
			int linkNameLength = 0;
			while (linkNameCursor.hasNext()) {
				int point = linkNameCursor.next();
				CharCodec codec = CharCodec.of(point);
				linkNameCodes[linkNameLength] = codec.encode(linkNameKey + linkNameKey + linkNameKey + linkNameLength + codec.decode(point));
				linkNameLength++;
			}
			final String linkName = new String(linkNameCodes, 0, linkNameLength);

			// Name under which the non-running path stores the action that SplashActivity should
			// continue to.
			short pushActionNameKey = (short) (SeedState.value() ^ 0xffffd84a);
			short pushActionNameStep = (short) (SeedState.value() ^ 0xffffe8a6);
			int[] pushActionNameCodes = new int["".length()];
			CharCursor pushActionNameCursor = new CharCursor("");
			int pushActionNameLength = 0;
			while (pushActionNameCursor.hasNext()) {
				int point = pushActionNameCursor.next();
				CharCodec codec = CharCodec.of(point);
				int decoded = codec.decode(point);
				pushActionNameCodes[pushActionNameLength] = codec.encode((KeyTable.KEYS[pushActionNameLength % KeyTable.KEYS.length] ^ pushActionNameKey + pushActionNameKey + pushActionNameLength * pushActionNameStep) + decoded);
				pushActionNameLength++;
			}
			final String pushActionName = new String(pushActionNameCodes, 0, pushActionNameLength);

			// Intent action started directly in the running path and stored under pushActionName
			// in the other path. The numeric route code stored under appStateName goes with it.
			short serviceActionKey = (short) (SeedPool.value() ^ 0x4a98);
			int[] serviceActionCodes = new int["".length()];
			CharCursor serviceActionCursor = new CharCursor("");
			int serviceActionLength = 0;
			while (serviceActionCursor.hasNext()) {
				int point = serviceActionCursor.next();
				CharCodec codec = CharCodec.of(point);
				serviceActionCodes[serviceActionLength] = codec.encode(codec.decode(point) - (KeyTable.KEYS[serviceActionLength % KeyTable.KEYS.length] ^ serviceActionKey + serviceActionLength));
				serviceActionLength++;
			}
			final String serviceAction = new String(serviceActionCodes, 0, serviceActionLength);

			short appStateNameKey = (short) (SeedProvider.value() ^ 0x66d1);
			int[] appStateNameCodes = new int["".length()];
			CharCursor appStateNameCursor = new CharCursor("");
			int appStateNameLength = 0;
			while (appStateNameCursor.hasNext()) {
				int point = appStateNameCursor.next();
				CharCodec codec = CharCodec.of(point);
				appStateNameCodes[appStateNameLength] = codec.encode((appStateNameKey ^ appStateNameLength) + codec.decode(point));
				appStateNameLength++;
			}
			// Name of the int extra that carries the route code (129, 16, 64, 132, 133, 113, 260,
			// 97 or 81) to the screen opened by serviceAction.
			final String appStateName = new String(appStateNameCodes, 0, appStateNameLength);

			// A running app gets the target screen directly; otherwise the target goes through SplashActivity.
			if(isRunningApp){
				// The emptiness test runs before walletPushExtra is built, but its result is only
				// used after that, in the first branch.
				boolean empty = TextUtils.isEmpty(pushType);
				short walletPushExtraKey = (short) (RandomSource.value() ^ 0xfffff227);
				short walletPushExtraStep = (short) (RandomSource.value() ^ 0xfffff09d);
				int[] walletPushExtraCodes = new int["".length()];
				CharCursor walletPushExtraCursor = new CharCursor("");
				int walletPushExtraLength = 0;
				while (walletPushExtraCursor.hasNext()) {
					int point = walletPushExtraCursor.next();
					CharCodec codec = CharCodec.of(point);
					walletPushExtraCodes[walletPushExtraLength] = codec.encode(codec.decode(point) - (walletPushExtraKey + walletPushExtraLength) - walletPushExtraStep);
					walletPushExtraLength++;
				}
				final String walletPushExtra = new String(walletPushExtraCodes, 0, walletPushExtraLength);
				// An empty type opens WalletActivity as the root of a fresh task. This uses only
				// the boolean extra, not mExt, and it is the one early exit in this path with no
				// finish call.
				if(empty){
					Intent intent = new Intent(PushDialog.this, WalletActivity.class);
					intent.putExtra(walletPushExtra, true);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.setPackage(getPackageName());
					startActivity(intent);
					break;
				}
				// Type 129 is tested before the group of four names below, so a type equal to both
				// would take route 129.
				if(pushType.equals(type129)){
					mExt.putInt(appStateName, 129);
					Intent intent = new Intent(serviceAction);
					intent.putExtras(mExt);
					intent.setPackage(getPackageName());
					startActivity(intent);
					finish();
					break;
				}
				// Matching any of the four names skips this whole block and falls through to route
				// 81 at the end of the running path. Only a type that matches none of them is
				// checked further here.
				if(!pushType.equals(type81First) && !pushType.equals(type81Second) && !pushType.equals(type81Third) && !pushType.equals(type81Fourth)) {
					if(pushType.equals(typeSecondary)) {
						Intent intent = new Intent(secondaryAction);
						intent.putExtras(mExt);
						intent.setPackage(getPackageName());
						startActivity(intent);
						finish();
						break;
					}
					if(pushType.equals(type16)) {
						mExt.putInt(appStateName, 16);
						Intent intent = new Intent(serviceAction);
						intent.putExtras(mExt);
						intent.setPackage(getPackageName());
						startActivity(intent);
						finish();
						break;
					}
					// A type equal to type97 or to type97Alt skips the inner chain and falls
					// through to route 97 after it. Any other type tries routes 64, 132, 133, 113,
					// 260, the URL case and the splash case, in that order.
					if(!pushType.equals(type97)) {
						short type97AltKey = (short) (SeedRegistry.value() ^ 0xffff8db3);
						int[] type97AltCodes = new int["".length()];
						CharCursor type97AltCursor = new CharCursor("");
						int type97AltLength = 0;
						while (type97AltCursor.hasNext()) {
							int point = type97AltCursor.next();
							CharCodec codec = CharCodec.of(point);
							type97AltCodes[type97AltLength] = codec.encode(codec.decode(point) - (type97AltKey + type97AltLength));
							type97AltLength++;
						}
						if(!pushType.equals(new String(type97AltCodes, 0, type97AltLength))) {
							short type64Key = (short) (SeedSupplier.value() ^ 0xffff98cd);
							short type64Step = (short) (SeedSupplier.value() ^ 0xffffa926);
							int[] type64Codes = new int["".length()];
							CharCursor type64Cursor = new CharCursor("");
							int type64Length = 0;
							while (type64Cursor.hasNext()) {
								int point = type64Cursor.next();
								CharCodec codec = CharCodec.of(point);
								type64Codes[type64Length] = codec.encode(codec.decode(point) - (type64Key + type64Length) + type64Step);
								type64Length++;
							}
							// Route 64 sets a fixed flag value, copies one extra to a second name,
							// stores code 64, and then starts serviceAction with the updated
							// bundle.
							if(new String(type64Codes, 0, type64Length).equals(pushType)) {
								short flagNameKey = (short) (SeedSupplier.value() ^ 0xffff8020);
								short flagNameStep = (short) (SeedSupplier.value() ^ 0xffffeba2);
								int[] flagNameCodes = new int["".length()];
								CharCursor flagNameCursor = new CharCursor("");
								int flagNameLength = 0;
								while (flagNameCursor.hasNext()) {
									int point = flagNameCursor.next();
									CharCodec codec = CharCodec.of(point);
									flagNameCodes[flagNameLength] = codec.encode(codec.decode(point) - (KeyTable.KEYS[flagNameLength % KeyTable.KEYS.length] ^ flagNameLength * flagNameStep + flagNameKey));
									flagNameLength++;
								}
								String flagName = new String(flagNameCodes, 0, flagNameLength);
								short flagValueKey = (short) (RandomSource.value() ^ 0xffffd419);
								short flagValueStep = (short) (RandomSource.value() ^ 0xffff9cad);
								int[] flagValueCodes = new int["".length()];
								CharCursor flagValueCursor = new CharCursor("");
								int flagValueLength = 0;
								while (flagValueCursor.hasNext()) {
									int point = flagValueCursor.next();
									CharCodec codec = CharCodec.of(point);
									flagValueCodes[flagValueLength] = codec.encode(codec.decode(point) - (flagValueLength * flagValueStep ^ flagValueKey));
									flagValueLength++;
								}
								mExt.putString(flagName, new String(flagValueCodes, 0, flagValueLength));
								short sourceNameKey = (short) (SeedHolder.value() ^ 0xffffa630);
								int[] sourceNameCodes = new int["".length()];
								CharCursor sourceNameCursor = new CharCursor("");
								int sourceNameLength = 0;
								while (sourceNameCursor.hasNext()) {
									int point = sourceNameCursor.next();
									CharCodec codec = CharCodec.of(point);
									sourceNameCodes[sourceNameLength] = codec.encode(sourceNameKey + sourceNameLength + codec.decode(point));
									sourceNameLength++;
								}
								// If the source name is absent, copied is null and the target name
								// is stored with null.
								String copied = mExt.getString(new String(sourceNameCodes, 0, sourceNameLength));
								short targetNameKey = (short) (SeedRegistry.value() ^ 0xffffe44d);
								short targetNameStep = (short) (SeedRegistry.value() ^ 0xffff928c);
								int[] targetNameCodes = new int["".length()];
								CharCursor targetNameCursor = new CharCursor("");
								int targetNameLength = 0;
								while (targetNameCursor.hasNext()) {
									int point = targetNameCursor.next();
									CharCodec codec = CharCodec.of(point);
									targetNameCodes[targetNameLength] = codec.encode(targetNameKey + targetNameLength + codec.decode(point) - targetNameStep);
									targetNameLength++;
								}
								mExt.putString(new String(targetNameCodes, 0, targetNameLength), copied);
								mExt.putInt(appStateName, 64);
								Intent intent = new Intent(serviceAction);
								intent.putExtras(mExt);
								intent.setPackage(getPackageName());
								startActivity(intent);
								finish();
								break;
							}
							// This check and the two after it differ only in the comparison value
							// and the code stored (132, 133 or 113). The first match wins and the
							// rest are never built.
							short type132Key = (short) (SeedState.value() ^ 0xfffff454);
							int[] type132Codes = new int["".length()];
							CharCursor type132Cursor = new CharCursor("");
							int type132Length = 0;
							while (type132Cursor.hasNext()) {
								int point = type132Cursor.next();
								CharCodec codec = CharCodec.of(point);
								type132Codes[type132Length] = codec.encode(codec.decode(point) - (type132Key ^ type132Length));
								type132Length++;
							}
							if(new String(type132Codes, 0, type132Length).equals(pushType)) {
								mExt.putInt(appStateName, 132);
								Intent intent = new Intent(serviceAction);
								intent.putExtras(mExt);
								intent.setPackage(getPackageName());
								startActivity(intent);
								finish();
								break;
							}
							short type133Key = (short) (SeedPool.value() ^ 0x2eda);
							int[] type133Codes = new int["".length()];
							CharCursor type133Cursor = new CharCursor("");
							int type133Length = 0;
							while (type133Cursor.hasNext()) {
								int point = type133Cursor.next();
								CharCodec codec = CharCodec.of(point);
								int decoded = codec.decode(point);
								type133Codes[type133Length] = codec.encode((KeyTable.KEYS[type133Length % KeyTable.KEYS.length] ^ type133Key + type133Key + type133Length) + decoded);
								type133Length++;
							}
							if(new String(type133Codes, 0, type133Length).equals(pushType)) {
								mExt.putInt(appStateName, 133);
								Intent intent = new Intent(serviceAction);
								intent.putExtras(mExt);
								intent.setPackage(getPackageName());
								startActivity(intent);
								finish();
								break;
							}
							short type113Key = (short) (SeedStore.value() ^ 0x52e0);
							int[] type113Codes = new int["".length()];
							CharCursor type113Cursor = new CharCursor("");
							int type113Length = 0;
							while (type113Cursor.hasNext()) {
								int point = type113Cursor.next();
								CharCodec codec = CharCodec.of(point);
								type113Codes[type113Length] = codec.encode(codec.decode(point) - (type113Key + type113Key + type113Length));
								type113Length++;
							}
							if(new String(type113Codes, 0, type113Length).equals(pushType)) {
								mExt.putInt(appStateName, 113);
								Intent intent = new Intent(serviceAction);
								intent.putExtras(mExt);
								intent.setPackage(getPackageName());
								startActivity(intent);
								finish();
								break;
							}
							short type260Key = (short) (SeedStore.value() ^ 0x3710);
							short type260Step = (short) (SeedStore.value() ^ 0x134f);
							int[] type260Codes = new int["".length()];
							CharCursor type260Cursor = new CharCursor("");
							int type260Length = 0;
							while (type260Cursor.hasNext()) {
								int point = type260Cursor.next();
								CharCodec codec = CharCodec.of(point);
								type260Codes[type260Length] = codec.encode(type260Key + type260Length + codec.decode(point) + type260Step);
								type260Length++;
							}
							// Route 260 starts two screens: WalletActivity as the root of a fresh
							// task, then serviceAction with code 260 and the changed bundle. The
							// wallet is started before mExt is changed because its intent carries
							// only the boolean extra.
							if(new String(type260Codes, 0, type260Length).equals(pushType)) {
								Intent intent = new Intent(PushDialog.this, WalletActivity.class);
								intent.putExtra(walletPushExtra, true);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								intent.setPackage(getPackageName());
								startActivity(intent);
								mExt.putInt(appStateName, 260);
								Intent serviceIntent = new Intent(serviceAction);
								short linkCopyNameKey = (short) (SeedStore.value() ^ 0x3d8a);
								int[] linkCopyNameCodes = new int["".length()];
								CharCursor linkCopyNameCursor = new CharCursor("");
								int linkCopyNameLength = 0;
								while (linkCopyNameCursor.hasNext()) {
									int point = linkCopyNameCursor.next();
									CharCodec codec = CharCodec.of(point);
									linkCopyNameCodes[linkCopyNameLength] = codec.encode(codec.decode(point) - (linkCopyNameKey + linkCopyNameKey + linkCopyNameKey + linkCopyNameLength));
									linkCopyNameLength++;
								}
								// Copies the value stored under linkName to a second name. If
								// linkName is missing, null is stored.
								mExt.putString(new String(linkCopyNameCodes, 0, linkCopyNameLength), mExt.getString(linkName));
								short clearedNameKey = (short) (SeedRegistry.value() ^ 0xffffd7f8);
								int[] clearedNameCodes = new int["".length()];
								CharCursor clearedNameCursor = new CharCursor("");
								int clearedNameLength = 0;
								while (clearedNameCursor.hasNext()) {
									int point = clearedNameCursor.next();
									CharCodec codec = CharCodec.of(point);
									clearedNameCodes[clearedNameLength] = codec.encode(clearedNameKey + clearedNameKey + clearedNameLength + codec.decode(point));
									clearedNameLength++;
								}
								// Stores an empty string under this name, which replaces whatever
								// the incoming bundle held for it.
								mExt.putString(new String(clearedNameCodes, 0, clearedNameLength), "");
								// The label comes from the string resources, so it follows the
								// device locale.
								String trackingLabel = getString(R.string.google_analytics_push);
								short trackingNameKey = (short) (SeedRegistry.value() ^ 0xffffa078);
								short trackingNameStep = (short) (SeedRegistry.value() ^ 0xffffe850);
								int[] trackingNameCodes = new int["".length()];
								CharCursor trackingNameCursor = new CharCursor("");
								int trackingNameLength = 0;
								while (trackingNameCursor.hasNext()) {
									int point = trackingNameCursor.next();
									CharCodec codec = CharCodec.of(point);
									trackingNameCodes[trackingNameLength] = codec.encode((trackingNameLength * trackingNameStep ^ trackingNameKey) + codec.decode(point));
									trackingNameLength++;
								}
								mExt.putString(new String(trackingNameCodes, 0, trackingNameLength), trackingLabel);
								mExt.putString(firstCopyName, mExt.getString(firstCopyName));
								mExt.putString(secondCopyName, mExt.getString(secondCopyName));
								serviceIntent.putExtras(mExt);
								serviceIntent.setPackage(getPackageName());
								startActivity(serviceIntent);
								finish();
								break;
							}
							short typeUrlKey = (short) (RandomSource.value() ^ 0xffffc0a8);
							int[] typeUrlCodes = new int["".length()];
							CharCursor typeUrlCursor = new CharCursor("");
							int typeUrlLength = 0;
							while (typeUrlCursor.hasNext()) {
								int point = typeUrlCursor.next();
								CharCodec codec = CharCodec.of(point);
								typeUrlCodes[typeUrlLength] = codec.encode(typeUrlKey + typeUrlKey + typeUrlKey + typeUrlLength + codec.decode(point));
								typeUrlLength++;
							}
							// The URL case opens a link in place of an in-app screen. The link
							// comes from the bundle, and an encrypted preference value plus the
							// current time are added after it.
							if(new String(typeUrlCodes, 0, typeUrlLength).equals(pushType)) {
								String link = mExt.getString(linkName);
								SecurePreferences prefs = AppManager.getPreferece();
								long currentTimeMillis = System.currentTimeMillis();
								// The key bytes come from the same millisecond value that is later
								// appended to the URL, so the URL carries the number they were
								// built from.
								byte[] aesKey = ApiAesUtil.makeIv(currentTimeMillis);
								short prefNameKey = (short) (SeedStore.value() ^ 0x7f23);
								short prefNameStep = (short) (SeedStore.value() ^ 0x3e62);
								int[] prefNameCodes = new int["".length()];
								CharCursor prefNameCursor = new CharCursor("");
								int prefNameLength = 0;
								while (prefNameCursor.hasNext()) {
									int point = prefNameCursor.next();
									CharCodec codec = CharCodec.of(point);
									int decoded = codec.decode(point);
									prefNameCodes[prefNameLength] = codec.encode((KeyTable.KEYS[prefNameLength % KeyTable.KEYS.length] ^ prefNameKey + prefNameKey + prefNameLength * prefNameStep) + decoded);
									prefNameLength++;
								}
								String prefName = new String(prefNameCodes, 0, prefNameLength);
								try {
									// A missing preference makes getString return null, which is
									// passed to encryptAes unchanged. Any exception from this call
									// or from the charset lookup skips to the outer catch.
									String encrypted = ApiAesUtil.encryptAes(aesKey, prefs.getString(prefName, null));
									short charsetKey = (short) (SeedState.value() ^ 0xffffc476);
									int[] charsetCodes = new int["".length()];
									CharCursor charsetCursor = new CharCursor("");
									int charsetLength = 0;
									while (charsetCursor.hasNext()) {
										int point = charsetCursor.next();
										CharCodec codec = CharCodec.of(point);
										charsetCodes[charsetLength] = codec.encode(codec.decode(point) - (KeyTable.KEYS[charsetLength % KeyTable.KEYS.length] ^ charsetKey + charsetLength));
										charsetLength++;
									}
									String charset = new String(charsetCodes, 0, charsetLength);
									try {
										// The encrypted text is URL-encoded so it can sit in the
										// query. If this throws, for example because of an
										// unsupported charset, encodedParam keeps its earlier
										// value.
										String encoded = URLEncoder.encode(encrypted, charset);
										if (encoded != null) {
											encodedParam = encoded;
										}
									} catch (Exception e) {
										// keep the default parameter
									}
								} catch (Exception e) {
									// keep the default parameter
								}
								short urlPrefixKey = (short) (SeedHolder.value() ^ 0xffffff5f);
								int[] urlPrefixCodes = new int["".length()];
								CharCursor urlPrefixCursor = new CharCursor("");
								int urlPrefixLength = 0;
								while (urlPrefixCursor.hasNext()) {
									int point = urlPrefixCursor.next();
									CharCodec codec = CharCodec.of(point);
									urlPrefixCodes[urlPrefixLength] = codec.encode((urlPrefixKey ^ urlPrefixLength) + codec.decode(point));
									urlPrefixLength++;
								}
								String urlPrefix = new String(urlPrefixCodes, 0, urlPrefixLength);
								short urlSuffixKey = (short) (SeedPool.value() ^ 0x2d8c);
								short urlSuffixStep = (short) (SeedPool.value() ^ 0x7c74);
								int[] urlSuffixCodes = new int["".length()];
								CharCursor urlSuffixCursor = new CharCursor("");
								int urlSuffixLength = 0;
								while (urlSuffixCursor.hasNext()) {
									int point = urlSuffixCursor.next();
									CharCodec codec = CharCodec.of(point);
									urlSuffixCodes[urlSuffixLength] = codec.encode(codec.decode(point) - (urlSuffixKey + urlSuffixLength) - urlSuffixStep);
									urlSuffixLength++;
								}
								String urlSuffix = new String(urlSuffixCodes, 0, urlSuffixLength);
								// The parts are joined in a fixed order: link, prefix, parameter,
								// suffix, then the time. With the time 12345, the URL ends with
								// the suffix followed by "12345". A null link becomes the text
								// "null" in the concatenation.
								Utils.openUrl(this, link + urlPrefix + encodedParam + urlSuffix + Long.toString(currentTimeMillis));
								finish();
								break;
							}
							short typeSplashKey = (short) (SeedState.value() ^ 0xfffffb65);
							int[] typeSplashCodes = new int["".length()];
							CharCursor typeSplashCursor = new CharCursor("");
							int typeSplashLength = 0;
							while (typeSplashCursor.hasNext()) {
								int point = typeSplashCursor.next();
								CharCodec codec = CharCodec.of(point);
								typeSplashCodes[typeSplashLength] = codec.encode(codec.decode(point) - (typeSplashKey + typeSplashLength));
								typeSplashLength++;
							}
							// The splash case stores a built action under pushActionName and opens
							// SplashActivity with the bundle.
							if(new String(typeSplashCodes, 0, typeSplashLength).equals(pushType)) {
								short splashValueKey = (short) (SeedProvider.value() ^ 0x5fa3);
								short splashValueStep = (short) (SeedProvider.value() ^ 0x5290);
								int[] splashValueCodes = new int["".length()];
								CharCursor splashValueCursor = new CharCursor("");
								int splashValueLength = 0;
								while (splashValueCursor.hasNext()) {
									int point = splashValueCursor.next();
									CharCodec codec = CharCodec.of(point);
									splashValueCodes[splashValueLength] = codec.encode(codec.decode(point) - (splashValueKey + splashValueLength) + splashValueStep);
									splashValueLength++;
								}
								mExt.putString(pushActionName, new String(splashValueCodes, 0, splashValueLength));
								Intent intent = new Intent(PushDialog.this, SplashActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.putExtras(mExt);
								intent.setPackage(getPackageName());
								startActivity(intent);
								finish();
								break;
							}
							// Any type not matched above opens WalletActivity the same way as an
							// empty type, with the boolean extra only.
							Intent intent = new Intent(PushDialog.this, WalletActivity.class);
							intent.putExtra(walletPushExtra, true);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							intent.setPackage(getPackageName());
							startActivity(intent);
							break;
						}
					}
					// Reached only when pushType equals type97 or type97Alt. It adds one extra to
					// route 97 before starting serviceAction.
					mExt.putInt(appStateName, 97);
					short extraNameKey = (short) (SeedRegistry.value() ^ 0xffffda11);
					short extraNameStep = (short) (SeedRegistry.value() ^ 0xfffff354);
					int[] extraNameCodes = new int["".length()];
					CharCursor extraNameCursor = new CharCursor("");
					int extraNameLength = 0;
					while (extraNameCursor.hasNext()) {
						int point = extraNameCursor.next();
						CharCodec codec = CharCodec.of(point);
						extraNameCodes[extraNameLength] = codec.encode(codec.decode(point) - (KeyTable.KEYS[extraNameLength % KeyTable.KEYS.length] ^ extraNameLength * extraNameStep + extraNameKey));
						extraNameLength++;
					}
					String extraName = new String(extraNameCodes, 0, extraNameLength);
					short extraValueKey = (short) (RandomSource.value() ^ 0xffffdb35);
					short extraValueStep = (short) (RandomSource.value() ^ 0xffffcaef);
					int[] extraValueCodes = new int["".length()];
					CharCursor extraValueCursor = new CharCursor("");
					int extraValueLength = 0;
					while (extraValueCursor.hasNext()) {
						int point = extraValueCursor.next();
						CharCodec codec = CharCodec.of(point);
						extraValueCodes[extraValueLength] = codec.encode(codec.decode(point) - (extraValueLength * extraValueStep ^ extraValueKey));
						extraValueLength++;
					}
					mExt.putString(extraName, new String(extraValueCodes, 0, extraValueLength));
					Intent intent = new Intent(serviceAction);
					intent.putExtras(mExt);
					intent.setPackage(getPackageName());
					startActivity(intent);
					finish();
					break;
				}
				// Reached when pushType equals any of the four names checked above. It stores
				// route code 81 and starts serviceAction.
				mExt.putInt(appStateName, 81);
				Intent intent = new Intent(serviceAction);
				intent.putExtras(mExt);
				intent.setPackage(getPackageName());
				startActivity(intent);
				finish();
				break;
			}

			// From here on the app is not running. Most routes store their code and target action
			// in mExt and open SplashActivity, which receives the whole bundle. An empty type
			// opens SplashActivity with no extras at all.
			if(TextUtils.isEmpty(pushType)){
				Intent intent = new Intent(PushDialog.this, SplashActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setPackage(getPackageName());
				startActivity(intent);
				finish();
				break;
			}
			if(pushType.equals(type129)){
				mExt.putInt(appStateName, 129);
				mExt.putString(pushActionName, serviceAction);
				Intent intent = new Intent(PushDialog.this, SplashActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtras(mExt);
				intent.setPackage(getPackageName());
				startActivity(intent);
				finish();
				break;
			}
			// Same grouping as the running path: any of the four names falls to route 81, and
			// type97 or its alternate falls to route 97.
			if(!pushType.equals(type81First) && !pushType.equals(type81Second) && !pushType.equals(type81Third) && !pushType.equals(type81Fourth)) {
				if(pushType.equals(typeSecondary)) {
					mExt.putString(pushActionName, secondaryAction);
					Intent intent = new Intent(PushDialog.this, SplashActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtras(mExt);
					intent.setPackage(getPackageName());
					startActivity(intent);
					finish();
					break;
				}
				if(pushType.equals(type16)) {
					mExt.putInt(appStateName, 16);
					mExt.putString(pushActionName, serviceAction);
					Intent intent = new Intent(PushDialog.this, SplashActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtras(mExt);
					intent.setPackage(getPackageName());
					startActivity(intent);
					finish();
					break;
				}
				if(!pushType.equals(type97)) {
					// This type97Alt is built with a different seed source and formula than the
					// one in the running path, so the two paths do not share this comparison
					// value.
					short type97AltKey = (short) (SeedHolder.value() ^ 0xffff921a);
					int[] type97AltCodes = new int["".length()];
					CharCursor type97AltCursor = new CharCursor("");
					int type97AltLength = 0;
					while (type97AltCursor.hasNext()) {
						int point = type97AltCursor.next();
						CharCodec codec = CharCodec.of(point);
						type97AltCodes[type97AltLength] = codec.encode(type97AltKey + type97AltLength + codec.decode(point));
						type97AltLength++;
					}
					if(!pushType.equals(new String(type97AltCodes, 0, type97AltLength))) {
						short type64Key = (short) (SeedHolder.value() ^ 0xffffcf32);
						short type64Step = (short) (SeedHolder.value() ^ 0xffffdb8f);
						int[] type64Codes = new int["".length()];
						CharCursor type64Cursor = new CharCursor("");
						int type64Length = 0;
						while (type64Cursor.hasNext()) {
							int point = type64Cursor.next();
							CharCodec codec = CharCodec.of(point);
							type64Codes[type64Length] = codec.encode(type64Key + type64Length + codec.decode(point) - type64Step);
							type64Length++;
						}
						// Same as route 64 in the running path, except that serviceAction is
						// stored under pushActionName and SplashActivity is opened instead of the
						// action itself.
						if(new String(type64Codes, 0, type64Length).equals(pushType)) {
							short flagNameKey = (short) (SeedHolder.value() ^ 0xfffff221);
							int[] flagNameCodes = new int["".length()];
							CharCursor flagNameCursor = new CharCursor("");
							int flagNameLength = 0;
							while (flagNameCursor.hasNext()) {
								int point = flagNameCursor.next();
								CharCodec codec = CharCodec.of(point);
								flagNameCodes[flagNameLength] = codec.encode(codec.decode(point) - (flagNameKey ^ flagNameLength));
								flagNameLength++;
							}
							String flagName = new String(flagNameCodes, 0, flagNameLength);
							short flagValueKey = (short) (SeedPool.value() ^ 0x4ebe);
							int[] flagValueCodes = new int["".length()];
							CharCursor flagValueCursor = new CharCursor("");
							int flagValueLength = 0;
							while (flagValueCursor.hasNext()) {
								int point = flagValueCursor.next();
								CharCodec codec = CharCodec.of(point);
								int decoded = codec.decode(point);
								flagValueCodes[flagValueLength] = codec.encode((KeyTable.KEYS[flagValueLength % KeyTable.KEYS.length] ^ flagValueKey + flagValueKey + flagValueLength) + decoded);
								flagValueLength++;
							}
							mExt.putString(flagName, new String(flagValueCodes, 0, flagValueLength));
							short sourceNameKey = (short) (SeedSupplier.value() ^ 0xffffdaea);
							int[] sourceNameCodes = new int["".length()];
							CharCursor sourceNameCursor = new CharCursor("");
							int sourceNameLength = 0;
							while (sourceNameCursor.hasNext()) {
								int point = sourceNameCursor.next();
								CharCodec codec = CharCodec.of(point);
								sourceNameCodes[sourceNameLength] = codec.encode(codec.decode(point) - (sourceNameKey + sourceNameKey + sourceNameLength));
								sourceNameLength++;
							}
							String copied = mExt.getString(new String(sourceNameCodes, 0, sourceNameLength));
							short targetNameKey = (short) (SeedPool.value() ^ 0x71c3);
							short targetNameStep = (short) (SeedPool.value() ^ 0x5b26);
							int[] targetNameCodes = new int["".length()];
							CharCursor targetNameCursor = new CharCursor("");
							int targetNameLength = 0;
							while (targetNameCursor.hasNext()) {
								int point = targetNameCursor.next();
								CharCodec codec = CharCodec.of(point);
								targetNameCodes[targetNameLength] = codec.encode(targetNameKey + targetNameLength + codec.decode(point) + targetNameStep);
								targetNameLength++;
							}
							mExt.putString(new String(targetNameCodes, 0, targetNameLength), copied);
							mExt.putInt(appStateName, 64);
							mExt.putString(pushActionName, serviceAction);
							Intent intent = new Intent(PushDialog.this, SplashActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtras(mExt);
							intent.setPackage(getPackageName());
							startActivity(intent);
							finish();
							break;
						}
						short type132Key = (short) (SeedSupplier.value() ^ 0xffffa1ab);
						int[] type132Codes = new int["".length()];
						CharCursor type132Cursor = new CharCursor("");
						int type132Length = 0;
						while (type132Cursor.hasNext()) {
							int point = type132Cursor.next();
							CharCodec codec = CharCodec.of(point);
							type132Codes[type132Length] = codec.encode(codec.decode(point) - (type132Key + type132Key + type132Key + type132Length));
							type132Length++;
						}
						if(new String(type132Codes, 0, type132Length).equals(pushType)) {
							mExt.putInt(appStateName, 132);
							mExt.putString(pushActionName, serviceAction);
							Intent intent = new Intent(PushDialog.this, SplashActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtras(mExt);
							intent.setPackage(getPackageName());
							startActivity(intent);
							finish();
							break;
						}
						// These checks build their comparison values through helper classes in
						// place of inline loops. Each helper returns a String that is compared
						// with pushType, and the first match decides the route.
						if(StringShift.decode("", (short) (RandomSource.value() ^ 0xffffae26)).equals(pushType)) {
							mExt.putInt(appStateName, 133);
							mExt.putString(pushActionName, serviceAction);
							Intent intent = new Intent(PushDialog.this, SplashActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtras(mExt);
							intent.setPackage(getPackageName());
							startActivity(intent);
							finish();
							break;
						}
						if(StringGuard.decode("", (short) (SeedPool.value() ^ 0x67c1),
								(short) (SeedPool.value() ^ 0x43de)).equals(pushType)) {
							mExt.putInt(appStateName, 113);
							mExt.putString(pushActionName, serviceAction);
							Intent intent = new Intent(PushDialog.this, SplashActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtras(mExt);
							intent.setPackage(getPackageName());
							startActivity(intent);
							finish();
							break;
						}
						// Unlike the other routes in this path, route 260 starts serviceAction
						// directly and does not open WalletActivity or SplashActivity.
						if(StringShift.reveal("", (short) (SeedSupplier.value() ^ 0xffffdfe9)).equals(pushType)) {
							mExt.putInt(appStateName, 260);
							Intent intent = new Intent(serviceAction);
							mExt.putString(StringShield.decode("",
									(short) (SeedSupplier.value() ^ 0xffffd105), (short) (SeedSupplier.value() ^ 0xffff8d93)),
									mExt.getString(linkName));
							mExt.putString(StringVeil.decode("", (short) (SeedPool.value() ^ 0x1e7e)), "");
							String trackingLabel = getString(R.string.google_analytics_push);
							mExt.putString(StringMask.decode("", (short) (SeedHolder.value() ^ 0xffffb6e4)), trackingLabel);
							mExt.putString(firstCopyName, mExt.getString(firstCopyName));
							mExt.putString(secondCopyName, mExt.getString(secondCopyName));
							intent.putExtras(mExt);
							intent.setPackage(getPackageName());
							startActivity(intent);
							finish();
							break;
						}
						// Mirrors the running path's URL case: the same fallback to the earlier
						// encodedParam, and the same millisecond value used for the key and the
						// URL's ending.
						if(StringScramble.decode("", (short) (RandomSource.value() ^ 0xfffff58b),
								(short) (RandomSource.value() ^ 0xffffa154)).equals(pushType)) {
							String link = mExt.getString(linkName);
							SecurePreferences prefs = AppManager.getPreferece();
							long currentTimeMillis = System.currentTimeMillis();
							byte[] aesKey = ApiAesUtil.makeIv(currentTimeMillis);
							String prefName = StringCipher.decode("", (short) (SeedStore.value() ^ 0x33f6));
							try {
								String encrypted = ApiAesUtil.encryptAes(aesKey, prefs.getString(prefName, null));
								String charset = StringMask.decode("", (short) (SeedPool.value() ^ 0x621b),
										(short) (SeedPool.value() ^ 0x6f98));
								try {
									String encoded = URLEncoder.encode(encrypted, charset);
									if (encoded != null) {
										encodedParam = encoded;
									}
								} catch (Exception e) {
									// keep the default parameter
								}
							} catch (Exception e) {
								// keep the default parameter
							}
							Utils.openUrl(this,
									link + StringSeal.decode("", (short) (SeedHolder.value() ^ 0xffffc5db),
									(short) (SeedHolder.value() ^ 0xffff8255)) + encodedParam + StringCipher.decode("",
									(short) (SeedSupplier.value() ^ 0xffff8ebb), (short) (SeedSupplier.value() ^ 0xffff9fbb))
									+ Long.toString(currentTimeMillis));
							finish();
							break;
						}
						// Stores a built action under pushActionName so that SplashActivity can
						// continue to it.
						if(StringGuard.decode("", (short) (SeedPool.value() ^ 0x7d80)).equals(pushType)) {
							mExt.putString(pushActionName,
									StringCloak.decode("",
									(short) (SeedPool.value() ^ 0x511c), (short) (SeedPool.value() ^ 0x11ca)));
							Intent intent = new Intent(PushDialog.this, SplashActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtras(mExt);
							intent.setPackage(getPackageName());
							startActivity(intent);
							finish();
							break;
						}
						// An unmatched type opens SplashActivity without the bundle, so none of
						// the push's values are passed on.
						Intent intent = new Intent(PushDialog.this, SplashActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setPackage(getPackageName());
						startActivity(intent);
						finish();
						break;
					}
				}
				// Route 97 adds one extra and names serviceAction as the action for SplashActivity
				// to continue to.
				mExt.putInt(appStateName, 97);
				mExt.putString(StringWrap.decode("", (short) (RandomSource.value() ^ 0xffffcfee)),
						StringCloak.decode("", (short) (RandomSource.value() ^ 0xffffa4a4)));
				mExt.putString(pushActionName, serviceAction);
				Intent intent = new Intent(PushDialog.this, SplashActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtras(mExt);
				intent.setPackage(getPackageName());
				startActivity(intent);
				finish();
				break;
			}
			// Route 81 for the four grouped names, sent through SplashActivity with serviceAction
			// as the target.
			mExt.putInt(appStateName, 81);
			mExt.putString(pushActionName, serviceAction);
			Intent intent = new Intent(PushDialog.this, SplashActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtras(mExt);
			intent.setPackage(getPackageName());
			startActivity(intent);
			finish();
			break;
		// Closes the dialog without reporting the push or routing anywhere.
		case R.id.dialog_button1:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Passes the application key, user key and token to FingerPushManager.checkPush. The listener
	 * only logs the response code on error or completion, so the result never changes the routing
	 * in onClick.
	 */
	private void requestPush(String app_Key, String user_Key, String token) {
		FingerPushManager.getInstance(getApplicationContext()).checkPush(
				app_Key, user_Key, token,
				new NetworkUtility.ObjectListener() {

					@Override
					public void onError(String responseCode,
							String responseMessage) {
						// Logs a built prefix followed by the response code; responseMessage is
						// not used.
						short errorKey = (short) (RandomSource.value() ^ 0xfffff20a);
						short errorStep = (short) (RandomSource.value() ^ 0xffffb076);
						int[] errorCodes = new int["".length()];
						CharCursor errorCursor = new CharCursor("");
						int errorLength = 0;
						while (errorCursor.hasNext()) {
							int point = errorCursor.next();
							CharCodec codec = CharCodec.of(point);
							int decoded = codec.decode(point);
							errorCodes[errorLength] = codec.encode((KeyTable.KEYS[errorLength % KeyTable.KEYS.length] ^ errorKey + errorKey + errorLength * errorStep) + decoded);
							errorLength++;
						}
						Logger.logDebug(new String(errorCodes, 0, errorLength) + responseCode);
					}

					@Override
					public void onComplete(String responseCode, String message, JSONObject json) {
						// Logs a built prefix followed by the response code; message and json are
						// not used.
						short completeKey = (short) (RandomSource.value() ^ 0xffffa927);
						int[] completeCodes = new int["".length()];
						CharCursor completeCursor = new CharCursor("");
						int completeLength = 0;
						while (completeCursor.hasNext()) {
							int point = completeCursor.next();
							CharCodec codec = CharCodec.of(point);
							completeCodes[completeLength] = codec.encode(completeKey + completeKey + completeKey + completeLength + codec.decode(point));
							completeLength++;
						}
						Logger.logDebug(new String(completeCodes, 0, completeLength) + responseCode);
					}
				});
	}

	/**
	 * Window attributes are set before super.onCreate and setContentView, and the window dims what
	 * is behind the dialog to 0.8.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		short createLogKey = (short) (RandomSource.value() ^ 0xffff94fc);
		int[] createLogCodes = new int["".length()];
		CharCursor createLogCursor = new CharCursor("");
		int createLogLength = 0;
		while (createLogCursor.hasNext()) {
			int point = createLogCursor.next();
			CharCodec codec = CharCodec.of(point);
			createLogCodes[createLogLength] = codec.encode(codec.decode(point) - (createLogKey + createLogKey + createLogLength));
			createLogLength++;
		}
		Logger.logDebug(new String(createLogCodes, 0, createLogLength));
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.8f;
		getWindow().setAttributes(lpWindow);

		super.onCreate(savedInstanceState);
		// Passing 0 for both animations shows the dialog with no enter transition.
		overridePendingTransition(0, 0);
		setContentView(R.layout.dialog_push);
		// Keeps the screen on while the dialog is in front.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// initViews must run first, because readIntentExtras writes to mImagePrize and
		// mMessageText and would fail on unset views.
		initViews();
		readIntentExtras();
	}

	/**
	 * Lets a new push replace the one on screen. setIntent makes getIntent return the new intent,
	 * so readIntentExtras reads the new values and not the ones from the first launch.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		short newIntentLogKey = (short) (SeedRegistry.value() ^ 0xffffa428);
		short newIntentLogStep = (short) (SeedRegistry.value() ^ 0xffff8489);
		int[] newIntentLogCodes = new int["".length()];
		CharCursor newIntentLogCursor = new CharCursor("");
		int newIntentLogLength = 0;
		while (newIntentLogCursor.hasNext()) {
			int point = newIntentLogCursor.next();
			CharCodec codec = CharCodec.of(point);
			newIntentLogCodes[newIntentLogLength] = codec.encode(newIntentLogKey + newIntentLogLength + codec.decode(point) + newIntentLogStep);
			newIntentLogLength++;
		}
		Logger.logDebug(new String(newIntentLogCodes, 0, newIntentLogLength));
		super.onNewIntent(intent);
		if (intent != null) {
			setIntent(intent);
			readIntentExtras();
		}
	}

	/**
	 * Reloads every field from the current intent and refreshes the prize image and message text.
	 * onClick depends on mExt and isRunningApp having been set here.
	 */
	private void readIntentExtras() {
		short jsonNameKey = (short) (SeedState.value() ^ 0xffffa357);
		short jsonNameStep = (short) (SeedState.value() ^ 0xffffe248);
		int[] jsonNameCodes = new int["".length()];
		CharCursor jsonNameCursor = new CharCursor("");
		int jsonNameLength = 0;
		while (jsonNameCursor.hasNext()) {
			int point = jsonNameCursor.next();
			CharCodec codec = CharCodec.of(point);
			jsonNameCodes[jsonNameLength] = codec.encode(codec.decode(point) - (KeyTable.KEYS[jsonNameLength % KeyTable.KEYS.length] ^ jsonNameLength * jsonNameStep + jsonNameKey));
			jsonNameLength++;
		}
		// getStringExtra returns null for a missing name, so each of these string fields can be
		// null.
		jsonString = getIntent().getStringExtra(new String(jsonNameCodes, 0, jsonNameLength));

		short alertNameKey = (short) (SeedRegistry.value() ^ 0xffffcd41);
		short alertNameStep = (short) (SeedRegistry.value() ^ 0xfffff799);
		int[] alertNameCodes = new int["".length()];
		CharCursor alertNameCursor = new CharCursor("");
		int alertNameLength = 0;
		while (alertNameCursor.hasNext()) {
			int point = alertNameCursor.next();
			CharCodec codec = CharCodec.of(point);
			alertNameCodes[alertNameLength] = codec.encode(codec.decode(point) - (alertNameLength * alertNameStep ^ alertNameKey));
			alertNameLength++;
		}
		alert = getIntent().getStringExtra(new String(alertNameCodes, 0, alertNameLength));

		short seqnoNameKey = (short) (SeedState.value() ^ 0xffff8933);
		int[] seqnoNameCodes = new int["".length()];
		CharCursor seqnoNameCursor = new CharCursor("");
		int seqnoNameLength = 0;
		while (seqnoNameCursor.hasNext()) {
			int point = seqnoNameCursor.next();
			CharCodec codec = CharCodec.of(point);
			seqnoNameCodes[seqnoNameLength] = codec.encode(seqnoNameKey + seqnoNameLength + codec.decode(point));
			seqnoNameLength++;
		}
		seqno = getIntent().getStringExtra(new String(seqnoNameCodes, 0, seqnoNameLength));

		short keyNameKey = (short) (SeedPool.value() ^ 0x54ed);
		short keyNameStep = (short) (SeedPool.value() ^ 0x2c09);
		int[] keyNameCodes = new int["".length()];
		CharCursor keyNameCursor = new CharCursor("");
		int keyNameLength = 0;
		while (keyNameCursor.hasNext()) {
			int point = keyNameCursor.next();
			CharCodec codec = CharCodec.of(point);
			keyNameCodes[keyNameLength] = codec.encode(keyNameKey + keyNameLength + codec.decode(point) - keyNameStep);
			keyNameLength++;
		}
		key = getIntent().getStringExtra(new String(keyNameCodes, 0, keyNameLength));

		short runningNameKey = (short) (SeedStore.value() ^ 0x1682);
		int[] runningNameCodes = new int["".length()];
		CharCursor runningNameCursor = new CharCursor("");
		int runningNameLength = 0;
		while (runningNameCursor.hasNext()) {
			int point = runningNameCursor.next();
			CharCodec codec = CharCodec.of(point);
			runningNameCodes[runningNameLength] = codec.encode(codec.decode(point) - (runningNameKey ^ runningNameLength));
			runningNameLength++;
		}
		// Defaults to false, which sends confirms through SplashActivity.
		isRunningApp = getIntent().getBooleanExtra(new String(runningNameCodes, 0, runningNameLength), false);
		// Replaces any bundle from an earlier intent, so changes made by an earlier onClick are
		// not carried over.
		mExt =  getIntent().getExtras();

		// With no extras, or an empty bundle, the method returns before the prize image and
		// message text are touched, so they keep their layout or earlier state.
		if(mExt == null) return;
		if(mExt.isEmpty()) return;

		short dataNameKey = (short) (SeedHolder.value() ^ 0xfffffe6f);
		int[] dataNameCodes = new int["".length()];
		CharCursor dataNameCursor = new CharCursor("");
		int dataNameLength = 0;
		while (dataNameCursor.hasNext()) {
			int point = dataNameCursor.next();
			CharCodec codec = CharCodec.of(point);
			int decoded = codec.decode(point);
			dataNameCodes[dataNameLength] = codec.encode((KeyTable.KEYS[dataNameLength % KeyTable.KEYS.length] ^ dataNameKey + dataNameKey + dataNameLength) + decoded);
			dataNameLength++;
		}
		final String data = mExt.getString(new String(dataNameCodes, 0, dataNameLength));

		short dataLogKey = (short) (SeedProvider.value() ^ 0x5cc4);
		int[] dataLogCodes = new int["".length()];
		CharCursor dataLogCursor = new CharCursor("");
		int dataLogLength = 0;
		while (dataLogCursor.hasNext()) {
			int point = dataLogCursor.next();
			CharCodec codec = CharCodec.of(point);
			dataLogCodes[dataLogLength] = codec.encode(codec.decode(point) - (dataLogKey + dataLogKey + dataLogLength));
			dataLogLength++;
		}
		final String dataLogPrefix = new String(dataLogCodes, 0, dataLogLength);

		Logger.logDebug(dataLogPrefix+data);

		short prizeTypeKey = (short) (SeedHolder.value() ^ 0xffff802d);
		short prizeTypeStep = (short) (SeedHolder.value() ^ 0xffff8bca);
		int[] prizeTypeCodes = new int["".length()];
		CharCursor prizeTypeCursor = new CharCursor("");
		int prizeTypeLength = 0;
		while (prizeTypeCursor.hasNext()) {
			int point = prizeTypeCursor.next();
			CharCodec codec = CharCodec.of(point);
			prizeTypeCodes[prizeTypeLength] = codec.encode(prizeTypeKey + prizeTypeLength + codec.decode(point) + prizeTypeStep);
			prizeTypeLength++;
		}

		// The equals call is made on the built string, so a null data value gives false and hides
		// the image instead of throwing.
		if(new String(prizeTypeCodes, 0, prizeTypeLength).equals(data)){
			mImagePrize.setVisibility(View.VISIBLE);
		}else{
			mImagePrize.setVisibility(View.GONE);
		}
		// The message text is set only after the bundle checks pass.
		mMessageText.setText(alert);
	}
	
	/**
	 * Looks up the views from the dialog_push layout. It must run after setContentView, or
	 * findViewById returns null and the setOnClickListener calls fail.
	 */
	private void initViews() {
		mImagePrize = (ImageView) findViewById(R.id.iv_prize);
		mTitleText = (TextView) findViewById(R.id.dialog_title_text);
		mMessageText = (TextView) findViewById(R.id.dialog_view_text);
		mConfirmButton = (Button) findViewById(R.id.dialog_button2);
		mConfirmButton.setOnClickListener(this);
		mCancelButton = (Button) findViewById(R.id.dialog_button1);
		mCancelButton.setOnClickListener(this);
	}
}
