/*
 * Shows the user's stored code as a barcode image and a masked number. While shown, it forces full
 * brightness, keeps the screen on and marks the window secure. onCreateView captures the window
 * attributes and the current brightness, then loads preferences and binds views.
 * onActivityCreated, which runs after it, applies the brightness change that depends on that
 * captured state and logs an analytics event. onResume logs another event on every return to the
 * screen. Each key, event name, pattern, URL and action is rebuilt by the same character loop from
 * a seed-derived short key.
 */
package com.minolio.serviceapp.android.egiftcertificate.mycode;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.BreakdownDetail;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class MycodeFragment extends SSGFragment implements View.OnClickListener {

    private LinearLayout mMycodeInfo;
    private ImageView mMycodeTip;
    /**
     * This is the window's own attributes object, fetched in onCreateView. setBrightnessAndKeepOn
     * edits it and writes it back, so it must be set before that method runs.
     */
    private WindowManager.LayoutParams layout;
    /**
     * Brightness in effect before this screen raised it. It is read in onCreateView and stays 0
     * until then.
     */
    private float mPrevBrightness = 0;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * 밝기 세팅과 화면유지
     */
    @SuppressWarnings("all")
    private void setBrightnessAndKeepOn(boolean check) {
        // true forces the maximum value 1 and keeps the screen on. false writes back the
        // brightness captured in onCreateView and clears the flag.
        if (check) {
            layout.screenBrightness = 1;
            getActivity().getWindow().setAttributes(layout);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            layout.screenBrightness = mPrevBrightness;
            getActivity().getWindow().setAttributes(layout);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on onCreateView having already filled layout and mPrevBrightness.
        setBrightnessAndKeepOn(true);

        // Google Analytics 코드 추가
        Bundle bundle = new Bundle();

        // The same screen-name resource is stored under three separately built keys, then one
        // event is logged with the whole bundle.
        String screenName = getResources().getString(R.string.google_analytics_my_code);
        // The two keys come from two calls on the same source. (i * key1 ^ key) means (i*key1) XOR
        // key, so at index 0 the offset is just key.
        short key = (short) (SeedState.getKey() ^ 0xffff9f19);
        short key1 = (short) (SeedState.getKey() ^ 0xffffce80);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes[i] = codec.decode((i * key1 ^ key) + codec.encode(ch));
            i++;
        }
        bundle.putString(new String(codes, 0, i), screenName);

        String screenName1 = getResources().getString(R.string.google_analytics_my_code);
        // The offset is 3*key2 + index. For key2 of 2 that gives 6 at index 0 and 7 at index 1.
        short key2 = (short) (SaltSource.next() ^ 0x2523);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int i1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes1[i1] = codec.decode(key2 + key2 + key2 + i1 + codec.encode(ch));
            i1++;
        }
        bundle.putString(new String(codes1, 0, i1), screenName1);

        String screenName2 = getResources().getString(R.string.google_analytics_my_code);
        short key3 = (short) (SeededRandom2.getRandomSeed() ^ 0xffff883d);
        short key4 = (short) (SeededRandom2.getRandomSeed() ^ 0xffffbc78);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int i2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int encoded = codec.encode(ch);
            // Because + binds tighter than ^, the offset is the table entry XOR (2*key3 +
            // i2*key4).
            codes2[i2] = codec.decode((KeyTable.table[i2 % KeyTable.table.length] ^ key3 + key3 + i2 * key4) + encoded);
            i2++;
        }
        bundle.putString(new String(codes2, 0, i2), screenName2);

        short key5 = (short) (SeedSource.nextSeed() ^ 0xffffa2b2);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int i3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // Subtracts the table entry XOR (key5 + i3). The table index wraps by modulo, so any
            // string length works.
            codes3[i3] = codec.decode(codec.encode(ch) - (KeyTable.table[i3 % KeyTable.table.length] ^ key5 + i3));
            i3++;
        }
        // mFirebaseAnalytics is set in onCreateView, which runs before this callback.
        mFirebaseAnalytics.logEvent(new String(codes3, 0, i3), bundle);
    }

    private void bindViews(View v) {
        mMycodeInfo = v.findViewById(R.id.ll_mycode_info);
        mMycodeInfo.setOnClickListener(this);

        mMycodeTip = v.findViewById(R.id.iv_mycode_tip);
        mMycodeTip.setOnClickListener(this);

        // decode the obfuscated preference key
        short key = (short) (SeedRegistry.getSeed() ^ 0xffff9c41);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // The offset subtracted is 3*key + index.
            codes[i] = codec.decode(codec.encode(ch) - (key + key + key + i));
            i++;
        }
        String barcode = mPreferences.getString(new String(codes, 0, i), "");

        ImageView barIv = v.findViewById(R.id.mycode_barcode_img);
        // The bitmap is 190 by 48 dp, converted to pixels for this device's density.
        barIv.setImageBitmap(Utils.createBarcodeBitmap(barcode, Utils.dpToPx(getActivity(), 190), Utils.dpToPx(getActivity(), 48)));

        TextView textView = v.findViewById(R.id.mycode_barcode_num);
        short key1 = (short) (SeededRandom.getRandomInt() ^ 0xffffbb1e);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int i1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // Adds 2*key1 + index. The resulting pattern is what Utils.maskByPattern uses to mask
            // the visible number.
            codes1[i1] = codec.decode(key1 + key1 + i1 + codec.encode(ch));
            i1++;
        }

        textView.setText(Utils.maskByPattern(barcode, new String(codes1, 0, i1)));
    }

    @SuppressWarnings("all")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // FLAG_SECURE is set on the host activity's window, not only on this view, and blocks
        // screenshots of it while set.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        View v = inflater.inflate(R.layout.fragment_mycode_main, container, false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());


        // Captured before any change, so the false branch of setBrightnessAndKeepOn can restore
        // it.
        layout = getActivity().getWindow().getAttributes();
        mPrevBrightness = layout.screenBrightness;

        setHeader(R.string.mycode_title, v);

        // get preference
        initialPreference();

        // bind View
        bindViews(v);

        return v;
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first. The first display therefore logs both this
        // event and the one from onActivityCreated.
        super.onResume();
        // Google Analytics 코드 추가
        Bundle bundle = new Bundle();

        String screenName = getResources().getString(R.string.google_analytics_my_code);
        short key = (short) (SaltSource.next() ^ 0x3d11);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int encoded = codec.encode(ch);
            // Because + binds tighter than ^, the offset is the table entry XOR (2*key + i).
            codes[i] = codec.decode((KeyTable.table[i % KeyTable.table.length] ^ key + key + i) + encoded);
            i++;
        }
        bundle.putString(new String(codes, 0, i), screenName);

        short key1 = (short) (SeededRandom2.getRandomSeed() ^ 0xffffd242);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int i1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // Subtracts 2*key1 + index.
            codes1[i1] = codec.decode(codec.encode(ch) - (key1 + key1 + i1));
            i1++;
        }
        mFirebaseAnalytics.logEvent(new String(codes1, 0, i1), bundle);
    }

    @Override
    public void onClick(View v) {
        // Only the two views given this listener in bindViews are handled. Any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.ll_mycode_info: {
                FragmentActivity act = getActivity();
                // Explicit intent to BreakdownDetail carrying a built URL, one built name/value
                // extra and an empty title.
                Intent intent = new Intent(act, BreakdownDetail.class);

                short key = (short) (SeededRandom.getRandomInt() ^ 0xffffeb5d);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int i = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    // Adds key XOR index. With key 6, index 2 shifts by 4.
                    codes[i] = codec.decode((key ^ i) + codec.encode(ch));
                    i++;
                }
                intent.putExtra(BreakdownDetail.INTENT_PARAM_URL, new String(codes, 0, i));

                short key1 = (short) (SeedSource.nextSeed() ^ 0xfffff34e);
                short key2 = (short) (SeedSource.nextSeed() ^ 0xffff9078);
                int[] codes1 = new int["".length()];
                CharCursor cursor1 = new CharCursor("");
                int i1 = 0;
                while (cursor1.hasNext()) {
                    int ch = cursor1.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    // Subtracts key1 + i1 and then key2, a total of key1 + key2 + index.
                    codes1[i1] = codec.decode(codec.encode(ch) - (key1 + i1) - key2);
                    i1++;
                }
                String extraName = new String(codes1, 0, i1);

                short key3 = (short) (SeedState.getKey() ^ 0xffff92c7);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int i2 = 0;
                while (cursor2.hasNext()) {
                    int ch = cursor2.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    codes2[i2] = codec.decode(codec.encode(ch) - (key3 + i2));
                    i2++;
                }

                intent.putExtra(extraName, new String(codes2, 0, i2));
                intent.putExtra(BreakdownDetail.INTENT_PARAM_TITLE, "");

                // Restricts resolution to this app's own package.
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);

                break;
            }
            case R.id.iv_mycode_tip: {
                // The offset is key1 - (key + i), so it shrinks by one per index.
                short key = (short) (SeedRegistry.getSeed() ^ 0xffffb133);
                short key1 = (short) (SeedRegistry.getSeed() ^ 0xffffc57c);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int i = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    codes[i] = codec.decode(codec.encode(ch) - (key + i) + key1);
                    i++;
                }
                String action = new String(codes, 0, i);
                // Implicit intent by action. The setPackage call below keeps it inside this app.
                Intent intent = new Intent(action);

                Bundle bundle = new Bundle();

                short key2 = (short) (SeedState.getKey() ^ 0xffffae61);
                short key3 = (short) (SeedState.getKey() ^ 0xffff89fa);
                int[] codes1 = new int["".length()];
                CharCursor cursor1 = new CharCursor("");
                int i1 = 0;
                while (cursor1.hasNext()) {
                    int ch = cursor1.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    // Because * and + bind tighter than ^, (i1*key3 + key2) is XORed with the
                    // table entry and then subtracted.
                    codes1[i1] = codec.decode(codec.encode(ch) - (KeyTable.table[i1 % KeyTable.table.length] ^ i1 * key3 + key2));
                    i1++;
                }

                // Stored as an int under a built key. The other bundle entries are strings, two of
                // them empty.
                int integer = 151;
                bundle.putInt(new String(codes1, 0, i1), integer);

                short key4 = (short) (RandomSource.nextInt2() ^ 0x562f);
                short key5 = (short) (RandomSource.nextInt2() ^ 0x8da);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int i2 = 0;
                while (cursor2.hasNext()) {
                    int ch = cursor2.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    // Subtracts (i2*key5) XOR key4.
                    codes2[i2] = codec.decode(codec.encode(ch) - (i2 * key5 ^ key4));
                    i2++;
                }
                String extraName = new String(codes2, 0, i2);

                short key6 = (short) (RandomSource.nextInt2() ^ 0x6ea3);
                int[] codes3 = new int["".length()];
                CharCursor cursor3 = new CharCursor("");
                int i3 = 0;
                while (cursor3.hasNext()) {
                    int ch = cursor3.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    // Adds key6 + index.
                    codes3[i3] = codec.decode(key6 + i3 + codec.encode(ch));
                    i3++;
                }
                bundle.putString(extraName, new String(codes3, 0, i3));

                short key7 = (short) (SaltSource.next() ^ 0x32c9);
                short key8 = (short) (SaltSource.next() ^ 0x5a9a);
                int[] codes4 = new int["".length()];
                CharCursor cursor4 = new CharCursor("");
                int i4 = 0;
                while (cursor4.hasNext()) {
                    int ch = cursor4.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    // Adds key7 - key8 + index.
                    codes4[i4] = codec.decode(key7 + i4 + codec.encode(ch) - key8);
                    i4++;
                }
                bundle.putString(new String(codes4, 0, i4), "");

                short key9 = (short) (SeededRandom2.getRandomSeed() ^ 0xffff92bd);
                int[] codes5 = new int["".length()];
                CharCursor cursor5 = new CharCursor("");
                int i5 = 0;
                while (cursor5.hasNext()) {
                    int ch = cursor5.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    // Subtracts key9 XOR index.
                    codes5[i5] = codec.decode(codec.encode(ch) - (key9 ^ i5));
                    i5++;
                }
                bundle.putString(new String(codes5, 0, i5), "");
                // Copies every bundle entry into the intent's extras before launch.
                intent.putExtras(bundle);

                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
                break;
            }
        }
    }

}
