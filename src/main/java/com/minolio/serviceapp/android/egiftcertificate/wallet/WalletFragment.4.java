package com.minolio.serviceapp.android.egiftcertificate.wallet;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import integrity.BundleKeyMask;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.LogPrefixMask;
import integrity.PermissionKeyMask;
import integrity.PrefDefaultMask;
import integrity.PrefKeyMask;
import integrity.PrefValueMask;

public class WalletFragment extends LockFragment
        implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {

    private boolean mNotiPermissonAlert;

    private SecurePreferences mPreferences;

    private void checkLocationPermission() {

        // Each obfuscated string is decoded character by character at run time.
        String[] locationPermission = new String[1];
        short permissionXor = (short) (PermissionKeyMask.value() ^ 0xffffefa0);
        short permissionStep = (short) (PermissionKeyMask.value() ^ 0xffffba0f);
        int[] permissionChars = new int[""
                .length()];
        CharCursor permissionCursor = new CharCursor("");
        int permissionLength = 0;
        while (permissionCursor.hasNext()) {
            int encoded = permissionCursor.next();
            CharCodec codec = CharCodec.forChar(encoded);
            permissionChars[permissionLength] = codec.encode(codec.decode(encoded) - (permissionLength * permissionStep ^ permissionXor));
            permissionLength++;
        }
        locationPermission[0] = new String(permissionChars, 0, permissionLength);

        short prefixShift = (short) (LogPrefixMask.value() ^ 0xffff9bea);
        int[] prefixChars = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int encoded = prefixCursor.next();
            CharCodec codec = CharCodec.forChar(encoded);
            prefixChars[prefixLength] = codec.encode(prefixShift + prefixLength + codec.decode(encoded));
            prefixLength++;
        }
        String logPrefix = new String(prefixChars, 0, prefixLength);

        StringBuilder stringBuilder = new StringBuilder(logPrefix);
        SecurePreferences preferences = this.mPreferences;

        short keyShift = (short) (PrefKeyMask.value() ^ 0xffffcdce);
        short keyOffset = (short) (PrefKeyMask.value() ^ 0xffffef42);
        int[] keyChars = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int encoded = keyCursor.next();
            CharCodec codec = CharCodec.forChar(encoded);
            keyChars[keyLength] = codec.encode(keyShift + keyLength + codec.decode(encoded) - keyOffset);
            keyLength++;
        }
        String prefKey = new String(keyChars, 0, keyLength);

        short defaultXor = (short) (PrefDefaultMask.value() ^ 0xffffd3e3);
        int[] defaultChars = new int["".length()];
        CharCursor defaultCursor = new CharCursor("");
        int defaultLength = 0;
        while (defaultCursor.hasNext()) {
            int encoded = defaultCursor.next();
            CharCodec codec = CharCodec.forChar(encoded);
            defaultChars[defaultLength] = codec.encode(codec.decode(encoded) - (defaultXor ^ defaultLength));
            defaultLength++;
        }
        String prefDefault = new String(defaultChars, 0, defaultLength);

        Logger.logDebug(stringBuilder.append(preferences.getString(prefKey, prefDefault)).toString());

        if (!Utils.hasPermission(getActivity(), locationPermission[0])) {
            if (!mNotiPermissonAlert
                    && this.mPreferences.getString(prefKey, prefDefault).equals(prefDefault)) {

                SecurePreferences.Editor editor = this.mPreferences.edit();
                short valueShift = (short) (PrefValueMask.value() ^ 0x4792);
                int[] valueChars = new int["".length()];
                CharCursor valueCursor = new CharCursor("");
                int valueLength = 0;
                while (valueCursor.hasNext()) {
                    int encoded = valueCursor.next();
                    CharCodec codec = CharCodec.forChar(encoded);
                    int decoded = codec.decode(encoded);
                    valueChars[valueLength] = codec.encode((KeyTable.entries[valueLength % KeyTable.entries.length] ^ valueShift + valueShift + valueLength) + decoded);
                    valueLength++;
                }
                    editor.putString(prefKey, new String(valueChars, 0, valueLength)).commit();

                ActivityCompat.requestPermissions(getActivity(), locationPermission, 4);
            }
        } else {
            checkLocation();
        }
    }

    private void debitErrorPopup(Bundle bundle) {

        short messageShift = (short) (BundleKeyMask.value() ^ 0x7dfc);
        int[] messageKeyChars = new int["".length()];
        CharCursor messageKeyCursor = new CharCursor("");
        int messageKeyLength = 0;
        while (messageKeyCursor.hasNext()) {
            int encoded = messageKeyCursor.next();
            CharCodec codec = CharCodec.forChar(encoded);
            messageKeyChars[messageKeyLength] = codec.encode(codec.decode(encoded) - (messageShift + messageShift + messageKeyLength));
            messageKeyLength++;
        }
        String alertMsg = bundle.getString(new String(messageKeyChars, 0, messageKeyLength), "");

        new SSGAlertDialog.Builder(getContext())
                .setMessage(alertMsg)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toggleBottomPanel();
                    }
                }).create().show();
    }
}
