package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.BreakdownDetail;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import app.integrity.CharCodec;
import stringcodec.CodePointReader;
import stringcodec.CodeSeed;
import stringcodec.KeySeed;
import stringcodec.KeyTable;
import stringcodec.MaskSeed;
import stringcodec.OffsetSeed;
import stringcodec.SaltSeed;
import stringcodec.ShiftSeed;
import stringcodec.TweakSeed;

public class WalletActivity extends SlidingFragmentActivity implements View.OnClickListener,
		WalletFragment.WalletInterface, MenuFragment.MenuInterface, NotificationListFragment.ItemClickInterface {
	private int couponCount;
	private LinearLayout mLayoutNoti;
	private TextView mNotiCnt;
	private int notiCount;

	@Override
	public void onItemClick(String action, Bundle bundle) {
		// Action names and extra keys are decoded at runtime.
		short key = (short) (CodeSeed.value() ^ 0x1b0e);
		short salt = (short) (CodeSeed.value() ^ 0x1a96);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			codes[n] = codec.fromValue(key + n + codec.toValue(cp) - salt);
			n++;
		}
		boolean matchesFirst = action.equals(new String(codes, 0, n));

		key = (short) (KeySeed.value() ^ 0xfffff9fa);
		codes = new int["".length()];
		reader = new CodePointReader("");
		n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			codes[n] = codec.fromValue(codec.toValue(cp) - (key ^ n));
			n++;
		}
		String extraKey = new String(codes, 0, n);

		key = (short) (CodeSeed.value() ^ 0x7bc4);
		codes = new int["".length()];
		reader = new CodePointReader("");
		n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			int value = codec.toValue(cp);
			codes[n] = codec.fromValue((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n) + value);
			n++;
		}
		String targetAction = new String(codes, 0, n);

		if (matchesFirst) {
			Intent intent = new Intent();
			intent = new Intent(targetAction);
			intent.putExtra(extraKey, 129);
			intent.putExtras(bundle);
			intent.setPackage(getPackageName());
			startActivity(intent);
		} else {
			key = (short) (MaskSeed.value() ^ 0xffffc130);
			codes = new int["".length()];
			reader = new CodePointReader("");
			n = 0;
			while (reader.hasNext()) {
				int cp = reader.next();
				CharCodec codec = CharCodec.of(cp);
				codes[n] = codec.fromValue(codec.toValue(cp) - (key + key + n));
				n++;
			}
			if (!action.equals(new String(codes, 0, n))) {
				key = (short) (ShiftSeed.value() ^ 0x2ae0);
				salt = (short) (ShiftSeed.value() ^ 0x6de3);
				codes = new int["".length()];
				reader = new CodePointReader("");
				n = 0;
				while (reader.hasNext()) {
					int cp = reader.next();
					CharCodec codec = CharCodec.of(cp);
					codes[n] = codec.fromValue(key + n + codec.toValue(cp) + salt);
					n++;
				}
				if (!action.equals(new String(codes, 0, n))) {
					key = (short) (OffsetSeed.value() ^ 0xffff927a);
					codes = new int["".length()];
					reader = new CodePointReader("");
					n = 0;
					while (reader.hasNext()) {
						int cp = reader.next();
						CharCodec codec = CharCodec.of(cp);
						codes[n] = codec.fromValue(codec.toValue(cp) - (key + key + key + n));
						n++;
					}
					if (!action.equals(new String(codes, 0, n))) {
						key = (short) (ShiftSeed.value() ^ 0x2cdd);
						codes = new int["".length()];
						reader = new CodePointReader("");
						n = 0;
						while (reader.hasNext()) {
							int cp = reader.next();
							CharCodec codec = CharCodec.of(cp);
							codes[n] = codec.fromValue(key + key + n + codec.toValue(cp));
							n++;
						}
						if (!action.equals(new String(codes, 0, n))) {
							key = (short) (MaskSeed.value() ^ 0xffffedad);
							salt = (short) (MaskSeed.value() ^ 0xfffff05f);
							codes = new int["".length()];
							reader = new CodePointReader("");
							n = 0;
							while (reader.hasNext()) {
								int cp = reader.next();
								CharCodec codec = CharCodec.of(cp);
								codes[n] = codec.fromValue((n * salt ^ key) + codec.toValue(cp));
								n++;
							}
							if (action.equals(new String(codes, 0, n))) {
								Intent intent = new Intent();
								key = (short) (KeySeed.value() ^ 0xffffd23d);
								codes = new int["".length()];
								reader = new CodePointReader("");
								n = 0;
								while (reader.hasNext()) {
									int cp = reader.next();
									CharCodec codec = CharCodec.of(cp);
									codes[n] = codec.fromValue(key + key + key + n + codec.toValue(cp));
									n++;
								}
								intent = new Intent(new String(codes, 0, n));
								intent.putExtras(bundle);
								intent.setPackage(getPackageName());
								startActivity(intent);
								return;
							}

							key = (short) (MaskSeed.value() ^ 0xfffffd7e);
							salt = (short) (MaskSeed.value() ^ 0xffffafeb);
							codes = new int["".length()];
							reader = new CodePointReader("");
							n = 0;
							while (reader.hasNext()) {
								int cp = reader.next();
								CharCodec codec = CharCodec.of(cp);
								int value = codec.toValue(cp);
								codes[n] = codec.fromValue((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n * salt) + value);
								n++;
							}
							if (action.equals(new String(codes, 0, n))) {
								String urlParam = BreakdownDetail.INTENT_PARAM_URL;
								key = (short) (ShiftSeed.value() ^ 0x54e);
								codes = new int["".length()];
								reader = new CodePointReader("");
								n = 0;
								while (reader.hasNext()) {
									int cp = reader.next();
									CharCodec codec = CharCodec.of(cp);
									codes[n] = codec.fromValue(codec.toValue(cp) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + n));
									n++;
								}
								StringBuilder url = new StringBuilder(new String(codes, 0, n));
								key = (short) (SaltSeed.value() ^ 0xffff9845);
								codes = new int["".length()];
								reader = new CodePointReader("");
								n = 0;
								while (reader.hasNext()) {
									int cp = reader.next();
									CharCodec codec = CharCodec.of(cp);
									codes[n] = codec.fromValue((key ^ n) + codec.toValue(cp));
									n++;
								}
								bundle.putString(urlParam, url.append(bundle.getString(new String(codes, 0, n))).toString());
								bundle.putString(BreakdownDetail.INTENT_PARAM_TITLE, getString(R.string.menu_use_history_detail));
								key = (short) (OffsetSeed.value() ^ 0xfffffe8b);
								salt = (short) (OffsetSeed.value() ^ 0xffff95c4);
								codes = new int["".length()];
								reader = new CodePointReader("");
								n = 0;
								while (reader.hasNext()) {
									int cp = reader.next();
									CharCodec codec = CharCodec.of(cp);
									codes[n] = codec.fromValue(codec.toValue(cp) - (key + n) - salt);
									n++;
								}
								Intent intent = new Intent(new String(codes, 0, n));
								intent.putExtras(bundle);
								intent.setPackage(getPackageName());
								startActivityForResult(intent, 60001);
								return;
							}

							key = (short) (ShiftSeed.value() ^ 0x7325);
							codes = new int["".length()];
							reader = new CodePointReader("");
							n = 0;
							while (reader.hasNext()) {
								int cp = reader.next();
								CharCodec codec = CharCodec.of(cp);
								codes[n] = codec.fromValue(codec.toValue(cp) - (key + n));
								n++;
							}
							if (!action.equals(new String(codes, 0, n))) {
								key = (short) (ShiftSeed.value() ^ 0xff1);
								salt = (short) (ShiftSeed.value() ^ 0xe64);
								codes = new int["".length()];
								reader = new CodePointReader("");
								n = 0;
								while (reader.hasNext()) {
									int cp = reader.next();
									CharCodec codec = CharCodec.of(cp);
									codes[n] = codec.fromValue(codec.toValue(cp) - (key + n) + salt);
									n++;
								}
								if (!action.equals(new String(codes, 0, n))) {
									key = (short) (SaltSeed.value() ^ 0xffffc0a4);
									salt = (short) (SaltSeed.value() ^ 0xffffcf6c);
									codes = new int["".length()];
									reader = new CodePointReader("");
									n = 0;
									while (reader.hasNext()) {
										int cp = reader.next();
										CharCodec codec = CharCodec.of(cp);
										codes[n] = codec.fromValue(codec.toValue(cp) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * salt + key));
										n++;
									}
									if (new String(codes, 0, n).equals(action)) {
										Intent intent = new Intent();
										intent = new Intent(targetAction);
										intent.putExtra(extraKey, 132);
										intent.putExtras(bundle);
										intent.setPackage(getPackageName());
										startActivity(intent);
										return;
									}

									key = (short) (MaskSeed.value() ^ 0xfffffc94);
									salt = (short) (MaskSeed.value() ^ 0xffff8764);
									codes = new int["".length()];
									reader = new CodePointReader("");
									n = 0;
									while (reader.hasNext()) {
										int cp = reader.next();
										CharCodec codec = CharCodec.of(cp);
										codes[n] = codec.fromValue(codec.toValue(cp) - (n * salt ^ key));
										n++;
									}
									if (new String(codes, 0, n).equals(action)) {
										Intent intent = new Intent();
										intent = new Intent(targetAction);
										intent.putExtra(extraKey, 133);
										intent.putExtras(bundle);
										intent.setPackage(getPackageName());
										startActivity(intent);
									}
									return;
								}
							}

							Intent intent = new Intent();
							intent = new Intent(targetAction);
							intent.putExtra(extraKey, 97);
							intent.putExtras(bundle);
							intent.setPackage(getPackageName());
							startActivity(intent);
							return;
						}
					}
				}
			}

			Intent intent = new Intent();
			intent = new Intent(targetAction);
			intent.putExtra(extraKey, 81);
			intent.putExtras(bundle);
			intent.setPackage(getPackageName());
			startActivity(intent);
		}
	}

	public void onMainCpnCnt(int count) {
		short key = (short) (TweakSeed.value() ^ 0xffffcd7c);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			codes[n] = codec.fromValue(key + n + codec.toValue(cp));
			n++;
		}
		Logger.logDebug(new String(codes, 0, n) + count);
		couponCount = count;
	}

	public void onMainNotiCnt(int count) {
		short key = (short) (MaskSeed.value() ^ 0xffffa0be);
		short salt = (short) (MaskSeed.value() ^ 0xffffbd30);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			codes[n] = codec.fromValue(key + n + codec.toValue(cp) - salt);
			n++;
		}
		Logger.logDebug(new String(codes, 0, n) + count);
		notiCount = count;
		if (count == 0) {
			mLayoutNoti.setVisibility(View.GONE);
		} else {
			mLayoutNoti.setVisibility(View.VISIBLE);
			mNotiCnt.setText("" + count);
		}
	}

	@Override
	public void onMenuClick(int resourceId) {
		startActivity(resourceId);
	}
}
