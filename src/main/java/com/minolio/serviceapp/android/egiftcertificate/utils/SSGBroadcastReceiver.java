package com.minolio.serviceapp.android.egiftcertificate.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.config.NotificationServiceManager;

import integrity.AltSeededRandom;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class SSGBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String strAction = intent.getAction();

		short logKey = (short) (MersenneRandom.value() ^ 0xffffa83b);
		short logStep = (short) (MersenneRandom.value() ^ 0xffff8d49);
		int[] logCodes = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logLength = 0;
		while (logCursor.hasNext()) {
			int ch = logCursor.next();
			CharCodec codec = CharCodec.of(ch);
			logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logLength * logStep ^ logKey));
			logLength++;
		}
		Logger.logDebug(new String(logCodes, 0, logLength) + strAction);
		SecurePreferences prefs = AppManager.getPreferece();

		short flagKey = (short) (SeededRandom.value() ^ 0x687);
		int[] flagCodes = new int["".length()];
		CharCursor flagCursor = new CharCursor("");
		int flagLength = 0;
		while (flagCursor.hasNext()) {
			int ch = flagCursor.next();
			CharCodec codec = CharCodec.of(ch);
			flagCodes[flagLength] = codec.fromCode(flagKey + flagLength + codec.toCode(ch));
			flagLength++;
		}

		// Actions are only handled while the stored flag is set
		if (prefs.getBoolean(new String(flagCodes, 0, flagLength), false)) {
			short firstActionKey = (short) (AltSeededRandom.value() ^ 0x70ab);
			short firstActionOffset = (short) (AltSeededRandom.value() ^ 0x4e7f);
			int[] firstActionCodes = new int["".length()];
			CharCursor firstActionCursor = new CharCursor("");
			int firstActionLength = 0;
			while (firstActionCursor.hasNext()) {
				int ch = firstActionCursor.next();
				CharCodec codec = CharCodec.of(ch);
				firstActionCodes[firstActionLength] = codec.fromCode(firstActionKey + firstActionLength + codec.toCode(ch) - firstActionOffset);
				firstActionLength++;
			}
			if (!new String(firstActionCodes, 0, firstActionLength).equals(strAction)) {
				short secondActionKey = (short) (RandomSource.value() ^ 0xffffe21f);
				int[] secondActionCodes = new int["".length()];
				CharCursor secondActionCursor = new CharCursor("");
				int secondActionLength = 0;
				while (secondActionCursor.hasNext()) {
					int ch = secondActionCursor.next();
					CharCodec codec = CharCodec.of(ch);
					secondActionCodes[secondActionLength] = codec.fromCode(codec.toCode(ch) - (secondActionKey ^ secondActionLength));
					secondActionLength++;
				}
				if (!new String(secondActionCodes, 0, secondActionLength).equals(strAction)) {
					short thirdActionKey = (short) (SeedState.value() ^ 0xffffe946);
					int[] thirdActionCodes = new int["".length()];
					CharCursor thirdActionCursor = new CharCursor("");
					int thirdActionLength = 0;
					while (thirdActionCursor.hasNext()) {
						int ch = thirdActionCursor.next();
						CharCodec codec = CharCodec.of(ch);
						int code = codec.toCode(ch);
						thirdActionCodes[thirdActionLength] = codec.fromCode((KeyTable.values[thirdActionLength % KeyTable.values.length] ^ thirdActionKey + thirdActionKey + thirdActionLength) + code);
						thirdActionLength++;
					}
					if (new String(thirdActionCodes, 0, thirdActionLength).equals(strAction)) {
						new NotificationServiceManager(context, 0);
					}

					return;
				}
			}

			new NotificationServiceManager(context, 1);
		}
	}
}
