package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedHolder;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import integrity.SeedStore;
import integrity.SeedTable;

public class SSGPointFragment extends SSGFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, ResultCode {
    private FirebaseAnalytics mFirebaseAnalytics;

    public void callOnActivityResult(int requestCode, int resultCode, Intent data) {
        AppManager.setShowBarcodeTime(System.currentTimeMillis());

        // The action and extra keys are decoded at run time.
        short stringKeySeed = (short) (SeedRegistry.value() ^ 0xffffdc09);
        int[] stringKeyChars = new int["".length()];
        CharCursor stringKeyCursor = new CharCursor("");
        int stringKeyLength = 0;
        while (stringKeyCursor.hasNext()) {
            int ch = stringKeyCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            stringKeyChars[stringKeyLength] = codec.decode(codec.encode(ch) - (stringKeySeed + stringKeySeed + stringKeyLength));
            stringKeyLength++;
        }
        String stringExtraKey = new String(stringKeyChars, 0, stringKeyLength);

        short intKeySeed = (short) (SeedState.value() ^ 0x4d34);
        short intKeyOffset = (short) (SeedState.value() ^ 0x4875);
        int[] intKeyChars = new int["".length()];
        CharCursor intKeyCursor = new CharCursor("");
        int intKeyLength = 0;
        while (intKeyCursor.hasNext()) {
            int ch = intKeyCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            intKeyChars[intKeyLength] = codec.decode(intKeySeed + intKeyLength + codec.encode(ch) + intKeyOffset);
            intKeyLength++;
        }
        String intExtraKey = new String(intKeyChars, 0, intKeyLength);

        short actionSeed = (short) (RandomSource.value() ^ 0xffffe595);
        int[] actionChars = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            actionChars[actionLength] = codec.decode(codec.encode(ch) - (actionSeed + actionSeed + actionSeed + actionLength));
            actionLength++;
        }
        String action = new String(actionChars, 0, actionLength);

        switch (requestCode) {
            case 31:
                {
                    Intent intent = new Intent(action);
                    Bundle extras = new Bundle();
                    extras.putInt(intExtraKey, 152);
                    short seed = (short) (SeedState.value() ^ 0x47e6);
                    int[] valueChars = new int["".length()];
                    CharCursor valueCursor = new CharCursor("");
                    int valueLength = 0;
                    while (valueCursor.hasNext()) {
                        int ch = valueCursor.nextChar();
                        CharCodec codec = CharCodec.of(ch);
                        valueChars[valueLength] = codec.decode(codec.encode(ch) - (KeyTable.KEYS[valueLength % KeyTable.KEYS.length] ^ seed + valueLength));
                        valueLength++;
                    }
                    extras.putString(stringExtraKey, new String(valueChars, 0, valueLength));
                    intent.putExtras(extras);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                    break;
                }
            case 32:
                {
                    Intent intent = new Intent(action);
                    Bundle extras = new Bundle();
                    extras.putInt(intExtraKey, 152);
                    short seed = (short) (SeedTable.value() ^ 0xffff8f4a);
                    short step = (short) (SeedTable.value() ^ 0xffffb5b8);
                    int[] valueChars = new int["".length()];
                    CharCursor valueCursor = new CharCursor("");
                    int valueLength = 0;
                    while (valueCursor.hasNext()) {
                        int ch = valueCursor.nextChar();
                        CharCodec codec = CharCodec.of(ch);
                        int encoded = codec.encode(ch);
                        valueChars[valueLength] = codec.decode((KeyTable.KEYS[valueLength % KeyTable.KEYS.length] ^ seed + seed + valueLength * step) + encoded);
                        valueLength++;
                    }
                    extras.putString(stringExtraKey, new String(valueChars, 0, valueLength));
                    intent.putExtras(extras);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                    break;
                }
            case 33:
                {
                    Intent intent = new Intent(action);
                    Bundle extras = new Bundle();
                    extras.putInt(intExtraKey, 152);
                    short seed = (short) (SeedHolder.value() ^ 0xb0c);
                    int[] valueChars = new int["".length()];
                    CharCursor valueCursor = new CharCursor("");
                    int valueLength = 0;
                    while (valueCursor.hasNext()) {
                        int ch = valueCursor.nextChar();
                        CharCodec codec = CharCodec.of(ch);
                        valueChars[valueLength] = codec.decode(seed + seed + seed + valueLength + codec.encode(ch));
                        valueLength++;
                    }
                    extras.putString(stringExtraKey, new String(valueChars, 0, valueLength));
                    intent.putExtras(extras);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                    break;
                }
            case 34:
                {
                    Intent intent = new Intent(action);
                    Bundle extras = new Bundle();
                    extras.putInt(intExtraKey, 152);
                    short seed = (short) (SeedStore.value() ^ 0xffffaa7b);
                    short step = (short) (SeedStore.value() ^ 0xffffcf66);
                    int[] valueChars = new int["".length()];
                    CharCursor valueCursor = new CharCursor("");
                    int valueLength = 0;
                    while (valueCursor.hasNext()) {
                        int ch = valueCursor.nextChar();
                        CharCodec codec = CharCodec.of(ch);
                        valueChars[valueLength] = codec.decode((valueLength * step ^ seed) + codec.encode(ch));
                        valueLength++;
                    }
                    extras.putString(stringExtraKey, new String(valueChars, 0, valueLength));
                    intent.putExtras(extras);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                    break;
                }
            case 35:
                {
                    Intent intent = new Intent(action);
                    Bundle extras = new Bundle();
                    extras.putInt(intExtraKey, 152);
                    short seed = (short) (SeedState.value() ^ 0x7631);
                    int[] valueChars = new int["".length()];
                    CharCursor valueCursor = new CharCursor("");
                    int valueLength = 0;
                    while (valueCursor.hasNext()) {
                        int ch = valueCursor.nextChar();
                        CharCodec codec = CharCodec.of(ch);
                        valueChars[valueLength] = codec.decode(seed + seed + valueLength + codec.encode(ch));
                        valueLength++;
                    }
                    extras.putString(stringExtraKey, new String(valueChars, 0, valueLength));
                    intent.putExtras(extras);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sendMessage(50000);

        // Analytics parameter keys and the event name are decoded at run time.
        Bundle bundle = new Bundle();
        String screenLabel = getResources().getString(R.string.google_analytics_ssgpoint);
        short firstKeySeed = (short) (SeedTable.value() ^ 0xffffaf52);
        int[] firstKeyChars = new int["".length()];
        CharCursor firstKeyCursor = new CharCursor("");
        int firstKeyLength = 0;
        while (firstKeyCursor.hasNext()) {
            int ch = firstKeyCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            firstKeyChars[firstKeyLength] = codec.decode((firstKeySeed ^ firstKeyLength) + codec.encode(ch));
            firstKeyLength++;
        }
        bundle.putString(new String(firstKeyChars, 0, firstKeyLength), screenLabel);

        String screenLabel2 = getResources().getString(R.string.google_analytics_ssgpoint);
        short secondKeySeed = (short) (RandomSource.value() ^ 0xfffff1f9);
        short secondKeyOffset = (short) (RandomSource.value() ^ 0xfffff210);
        int[] secondKeyChars = new int["".length()];
        CharCursor secondKeyCursor = new CharCursor("");
        int secondKeyLength = 0;
        while (secondKeyCursor.hasNext()) {
            int ch = secondKeyCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            secondKeyChars[secondKeyLength] = codec.decode(codec.encode(ch) - (secondKeySeed + secondKeyLength) - secondKeyOffset);
            secondKeyLength++;
        }
        bundle.putString(new String(secondKeyChars, 0, secondKeyLength), screenLabel2);

        String screenLabel3 = getResources().getString(R.string.google_analytics_ssgpoint);
        short thirdKeySeed = (short) (SeedRegistry.value() ^ 0xffffe137);
        int[] thirdKeyChars = new int["".length()];
        CharCursor thirdKeyCursor = new CharCursor("");
        int thirdKeyLength = 0;
        while (thirdKeyCursor.hasNext()) {
            int ch = thirdKeyCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            thirdKeyChars[thirdKeyLength] = codec.decode(codec.encode(ch) - (thirdKeySeed + thirdKeyLength));
            thirdKeyLength++;
        }
        bundle.putString(new String(thirdKeyChars, 0, thirdKeyLength), screenLabel3);

        FirebaseAnalytics analytics = this.mFirebaseAnalytics;
        short eventSeed = (short) (SeedState.value() ^ 0x23ad);
        short eventOffset = (short) (SeedState.value() ^ 0x51d0);
        int[] eventChars = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLength = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            eventChars[eventLength] = codec.decode(codec.encode(ch) - (eventSeed + eventLength) + eventOffset);
            eventLength++;
        }
        analytics.logEvent(new String(eventChars, 0, eventLength), bundle);

        short logOffset = (short) (SeedTable.value() ^ 0xfffffeca);
        short logStep = (short) (SeedTable.value() ^ 0xffff92b1);
        int[] logChars = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            logChars[logLength] = codec.decode(codec.encode(ch) - (KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logLength * logStep + logOffset));
            logLength++;
        }
        Logger.debug(new String(logChars, 0, logLength));
    }
}
