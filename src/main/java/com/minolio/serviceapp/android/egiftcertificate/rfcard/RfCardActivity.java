/*
 * Runs the RF card screens. onCreate shows the card list and records an analytics event, and
 * onResume records another on every return to the foreground. setupNfc finds the NFC adapter and
 * builds a pending intent back to this activity. enableNfcDispatch and disableNfcDispatch do
 * nothing until setupNfc has found an adapter. A scanned tag reaches onNewIntent, whose ID is
 * turned into hex, then decimal, and passed to the edit fragment on top of the back stack;
 * refreshCurrentFragment asks the list fragment below the top to reload.
 */
package com.minolio.serviceapp.android.egiftcertificate.rfcard;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcF;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedHolder;
import integrity.SeedPool;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedStore;
import app.integrity.SeededRandom;

public class RfCardActivity extends SSGActivity {

    /**
     * Set by setupNfc; getDefaultAdapter leaves it null on a device without NFC, which both
     * dispatch methods check.
     */
    public NfcAdapter mNfcAdapter;
    /**
     * Built in setupNfc and handed to enableForegroundDispatch as the target for discovered tags.
     */
    public PendingIntent mPendingIntent;
    /**
     * Assigned only when addDataType succeeds in setupNfc; otherwise it stays null.
     */
    public IntentFilter[] mIntentFilters;
    /**
     * One tech list naming only NfcF, filled by setupNfc.
     */
    public String[][] mNFCTechLists;
    /**
     * Assigned in onCreate, which the activity lifecycle runs before onResume uses it.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    // fragment list
    static final int FRAGMENT_RFCARD_LIST = 50010;
    static final int FRAGMENT_RFCARD_EDIT = 50011;

    @Override
    protected SSGFragment getFragment(int fragmentId) {
        // Ids other than the list and edit ids leave this null; each created fragment reports back
        // to this activity through its listener.
        SSGFragment _fragment = null;
        switch (fragmentId){
            case FRAGMENT_RFCARD_LIST:
                _fragment = new RfCardListFragment();
                _fragment.setFragmentListener(this);
                break;
            case FRAGMENT_RFCARD_EDIT:
                _fragment = new RfCardEditFragment();
                _fragment.setFragmentListener(this);
                break;
        }

        return _fragment;
    }

    /**
     * Renders each byte as two uppercase hex digits, high nibble first, so the output is twice the
     * input length: {0x0A, (byte) 0xFF} gives "0AFF".
     */
    public static String bytesToHex(byte[] in) {
        final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        final char[] hexChars = new char[in.length * 2];

        for (int i = 0; i < in.length; i++) {
            // Masking undoes sign extension: byte -1 becomes 255, whereas -1 would index outside
            // the table.
            int v = in[i] & 0xFF;

            // v >>> 4 picks the high nibble (255 gives 15, 'F') and v & 0x0F the low one.
            hexChars[i * 2] = hexArray[v >>> 4];
            hexChars[i * 2 + 1] = hexArray[v & 0x0F];
        }

        return new String(hexChars);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // The instance is fetched here because onResume also logs through it.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The card list is the first screen added.
        addFragment(FRAGMENT_RFCARD_LIST, null);

        // Three entries are put, each with the rfcard string resource as value and a key from its
        // own codec loop; putString with a key already present keeps only the last value.
        Bundle params = new Bundle();
        String val1 = getResources().getString(R.string.google_analytics_rfcard);
        // The cast keeps only the low 16 bits of the XOR, so the offset lies in -32768..32767 once
        // widened for int arithmetic.
        short s2 = (short) (SeedSource.seed() ^ 0xffff888b);
        String str3 = "".toString();
        int sKey3 = 0;
        int[] orig3 = new int["".length()];
        CharCursor iter3 = new CharCursor(str3);
        // Each character is encoded, offset by a key-table value, and decoded into orig3; sKey3
        // counts the characters and bounds the key string.
        while (iter3.hasNext()) {
            int ch3 = iter3.nextChar();
            CharCodec codec3 = CharCodec.forIndex(ch3);
            // Because + binds before ^, the table entry is XORed with (s2 + sKey3): entry 5, s2 3,
            // index 1 gives 5 ^ 4 = 1, not (5 ^ 3) + 1 = 7.
            int n3 = KeyTable.table[sKey3 % KeyTable.table.length] ^ s2 + sKey3;
            orig3[sKey3++] = codec3.decode(codec3.encode(ch3) - n3);
        }
        params.putString(new String(orig3, 0, sKey3), val1);

        String val2 = getResources().getString(R.string.google_analytics_rfcard);
        short s4 = (short) (SeedPool.seed() ^ 0xffffed41);
        String str5 = "".toString();
        int sKey5 = 0;
        int[] orig5 = new int["".length()];
        CharCursor iter5 = new CharCursor(str5);
        while (iter5.hasNext()) {
            int ch5 = iter5.nextChar();
            CharCodec codec5 = CharCodec.forIndex(ch5);
            int n5 = s4 ^ sKey5;
            orig5[sKey5++] = codec5.decode(n5 + codec5.encode(ch5));
        }
        params.putString(new String(orig5, 0, sKey5), val2);

        String val = getResources().getString(R.string.google_analytics_rfcard);
        short s6 = (short) (SeedPool.seed() ^ 0xffffde60);
        short s8 = (short) (SeedPool.seed() ^ 0xffffeb7d);
        String str7 = "".toString();
        int sKey7 = 0;
        int[] orig7 = new int["".length()];
        CharCursor iter7 = new CharCursor(str7);
        while (iter7.hasNext()) {
            int ch7 = iter7.nextChar();
            CharCodec codec7 = CharCodec.forIndex(ch7);
            int n7 = s6 + sKey7;
            // Here both shorts are subtracted from the encoded character, the first one together
            // with the position.
            orig7[sKey7++] = codec7.decode(codec7.encode(ch7) - n7 - s8);
        }
        params.putString(new String(orig7, 0, sKey7), val);

        short s10 = (short) (SeedStore.seed() ^ 0x7674);
        int sKey11 = 0;
        int[] orig11 = new int["".length()];
        CharCursor iter11 = new CharCursor("".toString());
        while (iter11.hasNext()) {
            int ch11 = iter11.nextChar();
            CharCodec codec11 = CharCodec.forIndex(ch11);
            int n11 = s10 + sKey11;
            orig11[sKey11++] = codec11.decode(codec11.encode(ch11) - n11);
        }
        // The event name comes from one more codec loop, and the bundle filled above travels with
        // it.
        mFirebaseAnalytics.logEvent(new String(orig11, 0, sKey11), params);
    }

    /**
     * Must run before enableNfcDispatch, which otherwise finds no adapter and does nothing.
     */
    public void setupNfc() {
        short s42 = (short) (SeedHolder.seed() ^ 0x3ffb);
        String str43 = "".toString();
        int sKey43 = 0;
        int[] orig43 = new int["".length()];
        CharCursor iter43 = new CharCursor(str43);
        while (iter43.hasNext()) {
            int ch43 = iter43.nextChar();
            CharCodec codec43 = CharCodec.forIndex(ch43);
            int n43 = s42 + s42 + s42 + sKey43;
            orig43[sKey43++] = codec43.decode(codec43.encode(ch43) - n43);
        }
        Logger.logDebug(new String(orig43, 0, sKey43));
        this.mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // The intent targets this activity's own class, so tags dispatched while it is in front
        // are delivered back to it.
        Intent localIntent = new Intent(this, getClass());
        localIntent.addFlags(536870912);
        this.mPendingIntent = PendingIntent.getActivity(this, 0, localIntent, 33554432);
        short s44 = (short) (SeedSource.seed() ^ 0xfffffb2c);
        String str45 = "".toString();
        int sKey45 = 0;
        int[] orig45 = new int["".length()];
        CharCursor iter45 = new CharCursor(str45);
        while (iter45.hasNext()) {
            int ch45 = iter45.nextChar();
            CharCodec codec45 = CharCodec.forIndex(ch45);
            int n45 = s44 + s44 + sKey45 + codec45.encode(ch45);
            orig45[sKey45++] = codec45.decode(n45);
        }
        String str46 = new String(orig45, 0, sKey45);
        // The filter's action string is built by the loop above; a data type string follows.
        IntentFilter filter = new IntentFilter(str46);
        short s47 = (short) (SeedState.seed() ^ 0xffffa2bf);
        String str48 = "".toString();
        short sSeed48 = (short) (SeedState.seed() ^ 0xffff8f85);
        int sKey48 = 0;
        int[] orig48 = new int["".length()];
        CharCursor iter48 = new CharCursor(str48);
        while (iter48.hasNext()) {
            int ch48 = iter48.nextChar();
            CharCodec codec48 = CharCodec.forIndex(ch48);
            // Evaluated as ((sKey48 * sSeed48) ^ s47) plus the encoded character, because * binds
            // tighter than ^.
            int n48 = (sKey48 * sSeed48 ^ s47) + codec48.encode(ch48);
            orig48[sKey48++] = codec48.decode(n48);
        }
        String str49 = new String(orig48, 0, sKey48);
        // addDataType throws MalformedMimeTypeException for a type it cannot parse. The catch
        // swallows it, so mIntentFilters is set only on success.
        try {
            filter.addDataType(str49);
            this.mIntentFilters = new IntentFilter[]{filter};
        } catch (Exception e) {
            // a malformed data type leaves the filters unset
        }

        // Tech list with a single entry, the NfcF class name.
        String[] str50=new String[1];
        str50[0]=NfcF.class.getName();
        this.mNFCTechLists = new String[][]{str50};
    }

    public void enableNfcDispatch() {
        short s = (short) (SeededRandom.seed() ^ 0xfffffa26);
        String str = "".toString();
        int sKey = 0;
        int[] orig = new int["".length()];
        CharCursor iter = new CharCursor(str);
        while (iter.hasNext()) {
            int ch = iter.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int n = s + s + s + sKey + codec.encode(ch);
            orig[sKey++] = codec.decode(n);
        }

        Logger.logDebug(new String(orig, 0, sKey));
        // With null filters and tech lists, foreground dispatch sends every discovered tag to
        // mPendingIntent. The null check skips devices without NFC and calls made before setupNfc.
        if (this.mNfcAdapter != null) {
            this.mNfcAdapter.enableForegroundDispatch(this, this.mPendingIntent, null, null);
        }
    }

    public void disableNfcDispatch() {
        short s = (short) (RandomSource.seed() ^ 0x591d);
        String str = "".toString();
        short sSeed = (short) (RandomSource.seed() ^ 0x11c6);
        int sKey = 0;
        int[] orig = new int["".length()];
        CharCursor iter = new CharCursor(str);
        while (iter.hasNext()) {
            int ch = iter.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // The bracketed term is table entry ^ (s + s + sKey * sSeed), since + and * bind
            // before ^. It is then added to the encoded character.
            int n = (KeyTable.table[sKey % KeyTable.table.length] ^ s + s + sKey * sSeed) + codec.encode(ch);
            orig[sKey++] = codec.decode(n);
        }
        Logger.logDebug(new String(orig, 0, sKey));

        // Same guard as enableNfcDispatch, so without an adapter this only logs.
        if (this.mNfcAdapter != null) {
            this.mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public void onNewIntent(Intent paramIntent) {
        super.onNewIntent(paramIntent);
        short s50 = (short) (SeedHolder.seed() ^ 0x636a);
        String str51 = "".toString();
        short sSeed51 = (short) (SeedHolder.seed() ^ 0x314c);
        int sKey51 = 0;
        int[] orig51 = new int["".length()];
        CharCursor iter51 = new CharCursor(str51);
        while (iter51.hasNext()) {
            int ch51 = iter51.nextChar();
            CharCodec codec51 = CharCodec.forIndex(ch51);
            int n51 = s50 + sKey51;
            orig51[sKey51++] = codec51.decode(codec51.encode(ch51) - n51 + sSeed51);
        }
        String str52 = new String(orig51, 0, sKey51);
        Logger.logDebug(str52);
        paramIntent.getAction();
        short s1 = (short) (SeedRegistry.seed() ^ 0xffff93c3);
        String str2 = "".toString();
        short sSeed2 = (short) (SeedRegistry.seed() ^ 0xffffc4d6);
        int sKey2 = 0;
        int[] orig2 = new int["".length()];
        CharCursor iter2 = new CharCursor(str2);
        while (iter2.hasNext()) {
            int ch2 = iter2.nextChar();
            CharCodec codec2 = CharCodec.forIndex(ch2);
            // The table entry is XORed with (sKey2 * sSeed2 + s1), the whole sum taken before the
            // XOR.
            int n2 = KeyTable.table[sKey2 % KeyTable.table.length] ^ sKey2 * sSeed2 + s1;
            orig2[sKey2++] = codec2.decode(codec2.encode(ch2) - n2);
        }
        // The Tag extra is read under the key built above. Without that extra, the cast yields
        // null and getId throws a NullPointerException.
        String cardIDHex = bytesToHex(((Tag) paramIntent.getParcelableExtra(new String(orig2, 0, sKey2))).getId());
        // "0AFF" becomes "2815". An ID over 16 hex digits, or an 8-byte ID whose first byte is
        // 0x80 or more, exceeds the long range, and parseLong throws NumberFormatException.
        String cardIDNumber = toDecimalString(cardIDHex);
        short s = (short) (SeedPool.seed() ^ 0xffff8afd);
        String str26 = "".toString();
        short sSeed26 = (short) (SeedPool.seed() ^ 0xffff9ea9);
        int sKey26 = 0;
        int[] orig26 = new int["".length()];
        CharCursor iter26 = new CharCursor(str26);
        while (iter26.hasNext()) {
            int ch26 = iter26.nextChar();
            CharCodec codec26 = CharCodec.forIndex(ch26);
            int n26 = sKey26 * sSeed26 ^ s;
            orig26[sKey26++] = codec26.decode(codec26.encode(ch26) - n26);
        }
        String str27 = new String(orig26, 0, sKey26);
        // The debug line is a prefix, the hex ID, a suffix, then the decimal ID.
        str27 = str27 + cardIDHex;
        short s6 = (short) (SeedSource.seed() ^ 0xfffff1cf);
        String str4 = "".toString();
        int sKey4 = 0;
        int[] orig4 = new int["".length()];
        CharCursor iter4 = new CharCursor(str4);
        while (iter4.hasNext()) {
            int ch4 = iter4.nextChar();
            CharCodec codec4 = CharCodec.forIndex(ch4);
            int n4 = s6 + sKey4;
            orig4[sKey4++] = codec4.decode(n4 + codec4.encode(ch4));
        }
        str27 = str27 + new String(orig4, 0, sKey4);
        Logger.logDebug(str27 + cardIDNumber);
        // IDs over ten decimal digits get a toast and stop here. A 4-byte ID is at most
        // 4294967295, exactly ten digits, so it always passes; longer IDs pass only when their
        // value is below 10^10.
        if (cardIDNumber.length() > 10) {
            SSGToast.showResourceToast(this.getApplicationContext(), R.string.config_nfc_tagid_register_error_length, Toast.LENGTH_SHORT);
            return;
        }

        String str28;
        // The top back-stack entry's name is used as the fragment tag. With an empty back stack
        // the index is -1 and getBackStackEntryAt throws.
        String str29 = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        Fragment _fragment = getSupportFragmentManager().findFragmentByTag(str29);
        short s8 = (short) (SeedPool.seed() ^ 0xffffe6cb);
        String str30 = "".toString();
        short sSeed28 = (short) (SeedPool.seed() ^ 0xffff8c0c);
        int sKey28 = 0;
        int[] orig28 = new int["".length()];
        CharCursor iter28 = new CharCursor(str30);
        while (iter28.hasNext()) {
            int ch28 = iter28.nextChar();
            CharCodec codec28 = CharCodec.forIndex(ch28);
            int n28 = s8 + sKey28 + codec28.encode(ch28) - sSeed28;
            orig28[sKey28++] = codec28.decode(n28);
        }
        str28 = new String(orig28, 0, sKey28);

        Logger.logDebug(str28 + str29);
        // Only the edit fragment receives the decimal ID. If any other fragment is on top, the tag
        // is logged and dropped.
        if (_fragment instanceof RfCardEditFragment) {
            short s31 = (short) (RandomSource.seed() ^ 0x46fa);
            String str32 = "".toString();
            int sKey32 = 0;
            int[] orig32 = new int["".length()];
            CharCursor iter32 = new CharCursor(str32);
            while (iter32.hasNext()) {
                int ch32 = iter32.nextChar();
                CharCodec codec32 = CharCodec.forIndex(ch32);
                int n32 = s31 ^ sKey32;
                orig32[sKey32++] = codec32.decode(codec32.encode(ch32) - n32);
            }
            String str35 = new String(orig32, 0, sKey32);

            Logger.logDebug(str35 + str29);
            ((RfCardEditFragment) _fragment).showRegisteredTagId(cardIDNumber);
        }
    }

    /**
     * Runs on every return to the foreground, logging one event whose single key carries the
     * rfcard string resource.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Bundle params = new Bundle();
        String val = getResources().getString(R.string.google_analytics_rfcard);
        short s = (short) (SeedState.seed() ^ 0xffffef33);
        int sKey = 0;
        int[] orig = new int["".length()];
        CharCursor iter = new CharCursor("".toString());
        while (iter.hasNext()) {
            int ch = iter.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // The table entry is XORed with (s + s + sKey) before the encoded character is added.
            int n = (KeyTable.table[sKey % KeyTable.table.length] ^ s + s + sKey) + codec.encode(ch);
            orig[sKey++] = codec.decode(n);
        }
        params.putString(new String(orig, 0, sKey), val);

        short s1 = (short) (RandomSource.seed() ^ 0x14bb);
        int sKey1 = 0;
        int[] orig1 = new int["".length()];
        CharCursor iter1 = new CharCursor("".toString());
        while (iter1.hasNext()) {
            int ch1 = iter1.nextChar();
            CharCodec codec1 = CharCodec.forIndex(ch1);
            int n1 = s1 + s1 + sKey1;
            orig1[sKey1++] = codec1.decode(codec1.encode(ch1) - n1);
        }
        mFirebaseAnalytics.logEvent(new String(orig1, 0, sKey1), params);
    }

    /**
     * Needs at least two back-stack entries. With only one, count - 2 is -1 and the lookup throws.
     */
    public void refreshCurrentFragment() {
        // fragment just below the top of the back stack
        String str = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2).getName();
        Fragment _fragment = getSupportFragmentManager().findFragmentByTag(str);
        short s1 = (short) (SeededRandom.seed() ^ 0xffffa855);
        short s2 = (short) (SeededRandom.seed() ^ 0xffffda44);
        int sKey1 = 0;
        int[] orig1 = new int["".length()];
        CharCursor iter1 = new CharCursor("".toString());
        while (iter1.hasNext()) {
            int ch1 = iter1.nextChar();
            CharCodec codec1 = CharCodec.forIndex(ch1);
            int n1 = s1 + sKey1 + codec1.encode(ch1);
            orig1[sKey1++] = codec1.decode(n1 + s2);
        }

        String str1 = new String(orig1, 0, sKey1);
        Logger.logDebug(new StringBuilder()
                .append(str1)
                .append(str)
                .toString());
        // Reloads only when that fragment is the card list; otherwise it is just logged.
        if (_fragment instanceof RfCardListFragment) {
            short s3 = (short) (SeedSource.seed() ^ 0xffffc196);
            String str2 = "".toString();
            int sKey2 = 0;
            int[] orig2 = new int["".length()];
            CharCursor iter2 = new CharCursor(str2);
            while (iter2.hasNext()) {
                int ch2 = iter2.nextChar();
                CharCodec codec2 = CharCodec.forIndex(ch2);
                int n2 = s3 + s3 + s3 + sKey2;
                orig2[sKey2++] = codec2.decode(codec2.encode(ch2) - n2);
            }
            String str4 = new String(orig2, 0, sKey2);

            Logger.logDebug(str4 + str);
            ((RfCardListFragment) _fragment).requestRfCardList();
        }
    }

    private String toDecimalString(String hexString) {
        // Parses base 16 into a signed long and prints it in base 10. bytesToHex emits only 0-9
        // and A-F, so no sign character reaches parseLong.
        long l=Long.parseLong(hexString,16);
        return String.valueOf(l);
    }
}
