/*
 * Shows the developer (server) settings screen and reports its use to Firebase Analytics.
 * onCreateView inflates the layout, sets the header and stores the analytics instance, which
 * onActivityCreated and onResume later read, so it relies on the fragment lifecycle calling
 * onCreateView first. onActivityCreated runs the inherited preference and request-queue setup,
 * triggers a vibration and logs an event whose bundle holds the screen title under three keys.
 * onResume logs a second event with the title under one key. Every event name, bundle key and the
 * system service name is rebuilt at runtime by a per-character loop over CharCursor and CharCodec.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import app.integrity.RandomSource;
import integrity.SeedSource;
import app.integrity.SeededRandom;
import integrity.ShiftSource;

/**
 * 마스터 설정 - 개발자 (서버) 설정
 *
 */
public class DeveloperFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    /**
     * Set in onCreateView and read by onActivityCreated and onResume; it stays null until the view
     * has been created.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    private Button mBottomButton;

    private void initViews(View view) {
    }

    /**
     * Looks up a system service by a name rebuilt at runtime, casts it to Vibrator and plays
     * vibratePattern; the repeat index of -1 means the pattern is played once and not repeated.
     */
    private void triggerVibration() {

        long TIME_VIBRATE_SHORT = 200;
        long TIME_VIBRATE_LONG = 500;
        long [] vibratePattern = { };

        FragmentActivity activity = getActivity();

        // decode the system service name at runtime
        short key = (short) (MaskSource.seed() ^ 0x29a6);
        short shift = (short) (MaskSource.seed() ^ 0x5b08);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            // Each output character is the decoded input minus key, its position and shift. For
            // example, the character at position 3 is lowered by key + 3 + shift, so the same
            // stored character yields different output at different positions.
            chars[length] = codec.encode(codec.decode(code) - (key + length) - shift);
            length++;
        }

        ((Vibrator) activity.getSystemService(new String(chars, 0, length))).vibrate(vibratePattern, -1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // 최초 설정 파일을 읽어 적용한다.
        initialPreference();

        // api 설정을 초기화 한다.
        initialRequestQueue();

        triggerVibration();

        Bundle bundle = new Bundle();
        String strTitle = getResources().getString(R.string.config_developer_title);
        short key = (short) (ShiftSource.seed() ^ 0x7d28);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            // Same scheme without a shift: position n is lowered by key + n.
            chars[length] = codec.encode(codec.decode(code) - (key + length));
            length++;
        }
        bundle.putString(new String(chars, 0, length), strTitle);

        strTitle = getResources().getString(R.string.config_developer_title);
        short key2 = (short) (SeededRandom.seed() ^ 0x40cd);
        short offset2 = (short) (SeededRandom.seed() ^ 0x73e1);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int code = cursor2.next();
            CharCodec codec = CharCodec.of(code);
            // The offset is added back after subtracting key2 + n, so position n moves by offset2
            // - key2 - n.
            chars2[length2] = codec.encode(codec.decode(code) - (key2 + length2) + offset2);
            length2++;
        }
        bundle.putString(new String(chars2, 0, length2), strTitle);

        strTitle = getResources().getString(R.string.config_developer_title);
        short base3 = (short) (SeedSource.seed() ^ 0xffffc569);
        short step3 = (short) (SeedSource.seed() ^ 0xffffe2c2);
        int[] chars3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int length3 = 0;
        while (cursor3.hasNext()) {
            int code = cursor3.next();
            CharCodec codec = CharCodec.of(code);
            // Since ^ binds looser than + and *, the amount is KEYS[n % size] XOR (n * step3 +
            // base3). For example, position 5 with a four-entry table uses KEYS[1] ^ (5 * step3 +
            // base3).
            chars3[length3] = codec.encode(codec.decode(code) - (KeyTable.KEYS[length3 % KeyTable.KEYS.length] ^ length3 * step3 + base3));
            length3++;
        }
        bundle.putString(new String(chars3, 0, length3), strTitle);

        short mask4 = (short) (ShiftSource.seed() ^ 0x1303);
        short step4 = (short) (ShiftSource.seed() ^ 0x5b2c);
        int[] chars4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int length4 = 0;
        while (cursor4.hasNext()) {
            int code = cursor4.next();
            CharCodec codec = CharCodec.of(code);
            // Multiplication binds first, so position n is lowered by (n * step4) XOR mask4.
            chars4[length4] = codec.encode(codec.decode(code) - (length4 * step4 ^ mask4));
            length4++;
        }
        // The bundle carries the title under the three keys built above. If two keys came out
        // equal, the later putString would replace the earlier value.
        mFirebaseAnalytics.logEvent(new String(chars4, 0, length4), bundle);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_config_developer,
                container, false);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        setHeader(R.string.config_developer_title, view);

        initViews(view);

        return view;
    }

    @Override
    protected void onHandleMessage(int what, Bundle bundle) {
        super.onHandleMessage(what, bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Bundle bundle = new Bundle();
        String strTitle = getResources().getString(R.string.config_developer_title);
        // Unlike the loops in onActivityCreated, this one adds: position n is raised by key + n.
        short key = (short) (RandomSource.seed() ^ 0xffff99cb);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            chars[length] = codec.encode(key + length + codec.decode(code));
            length++;
        }
        bundle.putString(new String(chars, 0, length), strTitle);

        short key2 = (short) (RandomSource.seed() ^ 0xffff8953);
        short offset2 = (short) (RandomSource.seed() ^ 0xfffffce8);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int code = cursor2.next();
            CharCodec codec = CharCodec.of(code);
            // Position n moves by key2 + n - offset2.
            chars2[length2] = codec.encode(key2 + length2 + codec.decode(code) - offset2);
            length2++;
        }
        // This runs on every resume, so each return to the screen logs another event. The event in
        // onActivityCreated is logged only when the activity is created.
        mFirebaseAnalytics.logEvent(new String(chars2, 0, length2), bundle);
    }
}
