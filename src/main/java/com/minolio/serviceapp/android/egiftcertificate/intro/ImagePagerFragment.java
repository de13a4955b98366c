/*
 * Runs an intro pager: a ViewPager of image pages with previous, next and start buttons, a page
 * indicator, and a tap target on each page that opens the wallet screen. onCreateView wires the
 * views and the adapter, and asks for a runtime permission. onPageSelected shows or hides the
 * controls for the current page, and onClick moves the pager or launches the next screen. Request
 * code 2 links the permission steps: a denial in onRequestPermissionsResult opens a dialog, the
 * dialog can start a settings screen, and its return in onActivityResult checks and requests the
 * permission again. Analytics events are logged on activity creation and on each resume.
 */
package com.minolio.serviceapp.android.egiftcertificate.intro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;
import com.minolio.serviceapp.android.egiftcertificate.widget.indicator.IconPageIndicator;
import com.minolio.serviceapp.android.egiftcertificate.widget.indicator.IconPagerAdapter;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.SeededRandom;
import app.integrity.RandomSource;
import app.integrity.MersenneRandom;
import integrity.SeedSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom2;

/**
 * Acts as the click listener for its three buttons and as the page-change listener, so one
 * instance drives both navigation and control visibility.
 */
public class ImagePagerFragment extends LockFragment implements
        View.OnClickListener, ViewPager.OnPageChangeListener {
    
    /**
     * Set in onCreateView and read in onActivityCreated and onResume, so those two rely on the
     * view having been created first.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Shown or hidden by onPageSelected to match the current page position.
     */
    private ImageButton mBtnBefore;
    private ImageButton mBtnNext;

    /**
     * Shows a dialog naming the denied permission. The positive button restarts through Utils; the
     * negative button starts a settings screen with startActivityForResult using type as the
     * request code, so the result returns to onActivityResult under that same code.
     */
    private void onApplicationSetting(final int type, String permission) {

        new SSGAlertDialog.Builder(getActivity())
            .setMessage(getResources().getString(R.string.permission_application_setting, permission))
            .setPositiveButton(R.string.exit_app, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Utils.restartTransparencyActivity(getActivity());
                }
            }).setNegativeButton(R.string.config_title, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // If no activity handles the first intent, ActivityNotFoundException sends
                    // control to the catch block, which tries a second action without a data URI.
                    try {

                        // The key is a registry seed XORed with a constant and cut to 16 bits; for
                        // example, (short)0x12345 keeps 0x2345. Inside the loop each code is
                        // lowered by key plus index, so with key 5 the code at index 2 drops by 7.
                        short uriKey = (short)(SeedRegistry.getSeed() ^ 0xFFFF8C82);
                        // Each input character yields exactly one code, so the array is sized to
                        // the input and uriLength counts the filled slots.
                        int[] uriCodes = new int["".length()];
                        CharCursor uriCursor = new CharCursor("");
                        int uriLength = 0;
                        while (uriCursor.hasNext()) {
                            int ch = uriCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            uriCodes[uriLength] = codec.decode(codec.encode(ch) - (uriKey + uriLength));
                            uriLength++;
                        }
                        // The int[] constructor reads each entry as a Unicode code point, taking
                        // only the first uriLength entries.
                        String uriPrefix = new String(uriCodes, 0, uriLength);
                        
                        short actionKey = (short)(SeededRandom.getRandomInt() ^ 0xFFFF8697);
                        short actionShift = (short)(SeededRandom.getRandomInt() ^ 0xFFFF91F2);
                        int[] actionCodes = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLength = 0;
                        while (actionCursor.hasNext()) {
                            int ch = actionCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            // The shift is added after subtracting key plus index, so the net
                            // change at index i is actionShift − actionKey − i.
                            actionCodes[actionLength] = codec.decode(codec.encode(ch) - (actionKey + actionLength) + actionShift);
                            actionLength++;
                        }
                        String settingsAction = new String(actionCodes, 0, actionLength);
                        
                        // The data URI appends this app's package name to the built prefix, which
                        // points the settings intent at this app.
                        Intent intent = new Intent(settingsAction)
                                .setData(Uri.parse(uriPrefix + getActivity().getPackageName()));
                        startActivityForResult(intent, type);
                    } catch (ActivityNotFoundException e) {
                        Logger.logThrowable(e);

                        // Two separate reads of SeedState.getKey() feed the key and the step, each
                        // XORed with its own constant.
                        short fallbackKey = (short)(SeedState.getKey() ^ 0xFFFFC248);
                        short fallbackStep = (short)(SeedState.getKey() ^ 0xFFFF847B);
                        int[] fallbackCodes = new int["".length()];
                        CharCursor fallbackCursor = new CharCursor("");
                        int fallbackLength = 0;
                        while (fallbackCursor.hasNext()) {
                            int ch = fallbackCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            // Java binds + tighter than ^, so the table entry is XORed with
                            // (i*step + key). The table is reused in a cycle through i %
                            // table.length, which keeps any length in bounds.
                            fallbackCodes[fallbackLength] = codec.decode(codec.encode(ch) - (KeyTable.table[fallbackLength % KeyTable.table.length] ^ fallbackLength * fallbackStep + fallbackKey));
                            fallbackLength++;
                        }
                        String fallbackAction = new String(fallbackCodes, 0, fallbackLength);

                        // This fallback intent carries an action only, with no data, and it reuses
                        // the same request code.
                        Intent intent = new Intent(fallbackAction);
                        startActivityForResult(intent, type);
                    }
                }
            }).create().show();
    }

    /**
     * Builds three string parameters that all hold the same resource value under different built
     * names, then logs one event. It needs mFirebaseAnalytics, which onCreateView sets earlier in
     * the fragment lifecycle.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle params = new Bundle();

        String buildPhase = getResources().getString(R.string.google_analytics_service_info);
        short phaseKey = (short)(SeedSource.nextValue() ^ 0xFFFFD15B);
        int[] phaseCodes = new int["".length()];
        CharCursor phaseCursor = new CharCursor("");
        int phaseLength = 0;
        while (phaseCursor.hasNext()) {
            int ch = phaseCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // The key is used three times, so the code at index i is lowered by 3*key + i; key 2
            // at index 1 gives 7.
            phaseCodes[phaseLength] = codec.decode(codec.encode(ch) - (phaseKey + phaseKey + phaseKey + phaseLength));
            phaseLength++;
        }
        params.putString(new String(phaseCodes, 0, phaseLength), buildPhase);

        String server = getResources().getString(R.string.google_analytics_service_info);
        short serverKey = (short)(MersenneRandom.nextInt() ^ 0xFFFFEB59);
        int[] serverCodes = new int["".length()];
        CharCursor serverCursor = new CharCursor("");
        int serverLength = 0;
        while (serverCursor.hasNext()) {
            int ch = serverCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // Here the offset is added rather than subtracted: 2*serverKey + index.
            serverCodes[serverLength] = codec.decode(serverKey + serverKey + serverLength + codec.encode(ch));
            serverLength++;
        }
        params.putString(new String(serverCodes, 0, serverLength), server);

        String domain = getResources().getString(R.string.google_analytics_service_info);
        short domainKey = (short)(SeededRandom.getRandomInt() ^ 0xFFFFC27D);
        short domainStep = (short)(SeededRandom.getRandomInt() ^ 0xFFFFAE7A);
        int[] domainCodes = new int["".length()];
        CharCursor domainCursor = new CharCursor("");
        int domainLength = 0;
        while (domainCursor.hasNext()) {
            int ch = domainCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // Multiplication comes before ^, so each step is (i*domainStep) XOR domainKey, added
            // to the code.
            domainCodes[domainLength] = codec.decode((domainLength * domainStep ^ domainKey) + codec.encode(ch));
            domainLength++;
        }
        params.putString(new String(domainCodes, 0, domainLength), domain);

        // The constant is positive and below 0x8000, so the XOR result keeps its value through the
        // cast only when the random value also fits in 16 bits.
        short eventKey = (short)(RandomSource.nextInt2() ^ 0x1E10);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLength = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // Each code is raised by 3*eventKey + index.
            eventCodes[eventLength] = codec.decode(eventKey + eventKey + eventKey + eventLength + codec.encode(ch));
            eventLength++;
        }
        mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), params);
    }
    
    /**
     * Request code 2 is the code the settings screen returns under. On return the permission is
     * checked again and requested once more if it is still missing; other codes go to the
     * superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2:

                String buildPhase = null;
                // The permission name is built by a different routine on API 30 and above than
                // below it.
                if (Build.VERSION.SDK_INT >= 30) {
                    short key = (short)(SeededRandom.getRandomInt() ^ 0xFFFF906A);
                    short step = (short)(SeededRandom.getRandomInt() ^ 0xFFFFE2E7);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        int code = codec.encode(ch);
                        // Due to precedence, the table entry is XORed with (2*key + i*step), and
                        // the result is added to the code.
                        codes[length] = codec.decode((KeyTable.table[length % KeyTable.table.length] ^ key + key + length * step) + code);
                        length++;
                    }
                    buildPhase = new String(codes, 0, length);
                } else {
                    short key = (short)(MersenneRandom.nextInt() ^ 0xFFFF9187);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        // The table entry is XORed with (key + i), and the result is subtracted
                        // from the code.
                        codes[length] = codec.decode(codec.encode(ch) - (KeyTable.table[length % KeyTable.table.length] ^ key + length));
                        length++;
                    }
                    buildPhase = new String(codes, 0, length);
                }

                String[] permission = new String[]{buildPhase};
                if (!Utils.hasPermission(getActivity(), buildPhase)) {
                    // The fragment's own requestPermissions is used with code 2, so the answer
                    // reaches onRequestPermissionsResult below.
                    requestPermissions(permission, 2);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * onPageSelected hides the previous button on page 0 and the next button on page 4, which
     * limits where these buttons can step the pager.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_before:
                mPager.setCurrentItem(mPager.getCurrentItem() - 1);
                break;
            case R.id.btn_next:
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                break;
            // Launches the next screen through an implicit intent whose action is built at
            // runtime, then finishes the host activity so Back does not return to the intro.
            case R.id.btn_start:
                short actionKey = (short)(SeededRandom.getRandomInt() ^ 0xFFFF8C68);
                int[] actionCodes = new int["".length()];
                CharCursor actionCursor = new CharCursor("");
                int actionLength = 0;
                while (actionCursor.hasNext()) {
                    int ch = actionCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    // Each code is raised by (actionKey XOR index).
                    actionCodes[actionLength] = codec.decode((actionKey ^ actionLength) + codec.encode(ch));
                    actionLength++;
                }
                String cs = new String(actionCodes, 0, actionLength);

                Intent intent = new Intent(cs);
                
                Bundle extras = new Bundle();

                short extraKey = (short)(SeededRandom2.getRandomSeed() ^ 0x1CA9);
                short extraShift = (short)(SeededRandom2.getRandomSeed() ^ 0x66E1);
                int[] extraCodes = new int["".length()];
                CharCursor extraCursor = new CharCursor("");
                int extraLength = 0;
                while (extraCursor.hasNext()) {
                    int ch = extraCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    // Each code is lowered by (extraKey + index) and then by extraShift.
                    extraCodes[extraLength] = codec.decode(codec.encode(ch) - (extraKey + extraLength) - extraShift);
                    extraLength++;
                }
                // The extra holds the int 0x111, which is 273 in decimal.
                extras.putInt(new String(extraCodes, 0, extraLength), 0x111);
                
                intent.putExtras(extras);
                // setPackage limits resolution of the implicit intent to components in this app's
                // own package.
                intent.setPackage(getActivity().getPackageName());

                getActivity().startActivity(intent);
                getActivity().finish();
                break;
        }
    }

    /**
     * Inflates the pager layout, binds the adapter, the indicator and the buttons to this
     * fragment, and then asks the activity for a permission chosen by API level, using request
     * code 2.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image_pager, container,
                false);

        // Obtained here so the analytics calls in onActivityCreated and onResume find it set.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        mAdapter = new ImageAdapter(getActivity());

        mPager = (ViewPager) root.findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
        // Keeps up to four pages on each side of the current page alive instead of destroying and
        // rebuilding them.
        mPager.setOffscreenPageLimit(4);

        mIndicator = (IconPageIndicator) root.findViewById(R.id.indicator);
        // The listener is registered on the indicator before the indicator is bound to the pager.
        mIndicator.setOnPageChangeListener(this);
        mIndicator.setViewPager(mPager);

        mBtnBefore = (ImageButton) root.findViewById(R.id.btn_before);
        mBtnBefore.setOnClickListener(this);
        mBtnNext = (ImageButton) root.findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);
        mStart = (Button) root.findViewById(R.id.btn_start);
        mStart.setOnClickListener(this);
        // Shown and hidden together with mStart in onPageSelected.
        mStartLine = (View) root.findViewById(R.id.start_line);

        String buildPhase = null;
        // The permission name differs between API 30 and above and older versions, with a
        // different build routine on each side.
        if (Build.VERSION.SDK_INT >= 30) {
            short key = (short)(RandomSource.nextInt2() ^ 0x6C5D);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                codes[length] = codec.decode(codec.encode(ch) - (key + length));
                length++;
            }
            buildPhase = new String(codes, 0, length);
        } else {
            short key = (short)(SeedState.getKey() ^ 0xFFFFBF9D);
            short shift = (short)(SeedState.getKey() ^ 0xFFFFE18B);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                // The net change at index i is shift − key − i.
                codes[length] = codec.decode(codec.encode(ch) - (key + length) + shift);
                length++;
            }
            buildPhase = new String(codes, 0, length);
        }

        // The request goes through ActivityCompat on the host activity and is made only when Utils
        // reports the permission as missing.
        if (!Utils.hasPermission(getActivity(), buildPhase)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{buildPhase}, 2);
        }

        return root;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    /**
     * Page 0 shows only the next button. Page 4 is treated as the last page, with the next button
     * hidden. Every other page shows all of the controls.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            mBtnBefore.setVisibility(View.GONE);
            mBtnNext.setVisibility(View.VISIBLE);

            // The indicator and the start controls are hidden on the first page only.
            mIndicator.setVisibility(View.GONE);

            mStart.setVisibility(View.GONE);
            mStartLine.setVisibility(View.GONE);

        } else if (position == 4) {
            mBtnBefore.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(View.GONE);

            mIndicator.setVisibility(View.VISIBLE);

            mStart.setVisibility(View.VISIBLE);
            mStartLine.setVisibility(View.VISIBLE);
        } else {
            mBtnBefore.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(View.VISIBLE);

            mIndicator.setVisibility(View.VISIBLE);

            mStart.setVisibility(View.VISIBLE);
            mStartLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns quietly when the first result is granted. A denial, or an empty result array such as
     * a cancelled request, opens the settings dialog with code 2, which leads back into
     * onActivityResult case 2.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2:
                // The length check comes before the index, so an empty grantResults never raises
                // an out-of-bounds error.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                onApplicationSetting(2, getResources().getString(R.string.permission_call));
                return;
            default:
        }
    }

    /**
     * Logs one analytics event each time the fragment resumes, with a single parameter whose value
     * comes from a resource.
     */
    @Override
    public void onResume() {
        super.onResume();

        Bundle params = new Bundle();

        String buildPhase = getResources().getString(R.string.google_analytics_service_info);
        short paramKey = (short)(MersenneRandom.nextInt() ^ 0xFFFFC691);
        short paramStep = (short)(MersenneRandom.nextInt() ^ 0xFFFFAFA5);
        int[] paramCodes = new int["".length()];
        CharCursor paramCursor = new CharCursor("");
        int paramLength = 0;
        while (paramCursor.hasNext()) {
            int ch = paramCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // The table entry is XORed with (i*paramStep + paramKey) because + binds tighter than
            // ^.
            paramCodes[paramLength] = codec.decode(codec.encode(ch) - (KeyTable.table[paramLength % KeyTable.table.length] ^ paramLength * paramStep + paramKey));
            paramLength++;
        }
        String event = new String(paramCodes, 0, paramLength);
        params.putString(event, buildPhase);

        short eventKey = (short)(SeededRandom2.getRandomSeed() ^ 0x74FE);
        short eventStep = (short)(SeededRandom2.getRandomSeed() ^ 0x2DFF);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLength = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // Each code is lowered by (i*eventStep) XOR eventKey.
            eventCodes[eventLength] = codec.decode(codec.encode(ch) - (eventLength * eventStep ^ eventKey));
            eventLength++;
        }
        mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), params);
    }

    /**
     * Package-private fields that onCreateView assigns and the click and page handlers then use.
     */
    ImageAdapter mAdapter;

    IconPageIndicator mIndicator;
    ViewPager mPager;

    Button mStart;
    View mStartLine;

    /**
     * Supplies one page for each entry of the text image array, taking the device image from the
     * matching entry at the same position. The device array must therefore be at least as long as
     * the text array.
     */
    class ImageAdapter extends PagerAdapter implements IconPagerAdapter {
        private final Context mContext;
        private LayoutInflater mInflater;

        /**
         * Resource ids copied from typed arrays in the constructor. An entry that is not a
         * resource becomes -1.
         */
        private final int[] ImagesText;
        private final int[] ImagesDevice;

        /**
         * These fields hold only the views of the page instantiated most recently, and each
         * instantiateItem call overwrites them.
         */
        private ImageView mImgText;
        private ImageView mImgDevice;
        private TextView mTvMain;

        public ImageAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);

            // Ids are copied out before recycle, because a TypedArray must not be read once it has
            // been recycled.
            TypedArray a = getResources().obtainTypedArray(
                    R.array.IntroServiceImagesText);
            ImagesText = new int[a.length()];
            for (int i = 0; a.length() > i; i++) {
                ImagesText[i] = a.getResourceId(i, -1);
            }
            a.recycle();

            TypedArray d = getResources().obtainTypedArray(
                    R.array.IntroServiceImagesDevice);
            ImagesDevice = new int[d.length()];
            for (int i = 0; d.length() > i; i++) {
                ImagesDevice[i] = d.getResourceId(i, -1);
            }
            d.recycle();

            // getCount already works at this point because ImagesText was assigned above.
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

            int SCREEN_WIDTH = displayMetrics.widthPixels;
            // An integer share of the screen width for each page; for example, 1080 px across 5
            // pages gives 216. If the array were empty, this would throw ArithmeticException.
            int SCREEN_LEFT = displayMetrics.widthPixels / getCount();

            short widthKey = (short)(SeededRandom.getRandomInt() ^ 0xFFFF9C3F);
            short widthStep = (short)(SeededRandom.getRandomInt() ^ 0xFFFFF636);
            int[] widthCodes = new int["".length()];
            CharCursor widthCursor = new CharCursor("");
            int widthLength = 0;
            while (widthCursor.hasNext()) {
                int ch = widthCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                // Each code is lowered by the table entry XORed with (i*widthStep + widthKey).
                widthCodes[widthLength] = codec.decode(codec.encode(ch) - (KeyTable.table[widthLength % KeyTable.table.length] ^ widthLength * widthStep + widthKey));
                widthLength++;
            }
            String left = new String(widthCodes, 0, widthLength);
            // A debug line that pairs the built label with the screen width.
            Logger.logDebug(left + SCREEN_WIDTH);

            short countKey = (short)(SeedSource.nextValue() ^ 0xFFFF89CB);
            short countStep = (short)(SeedSource.nextValue() ^ 0xFFFF8865);
            int[] countCodes = new int["".length()];
            CharCursor countCursor = new CharCursor("");
            int countLength = 0;
            while (countCursor.hasNext()) {
                int ch = countCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                // Each code is lowered by (i*countStep) XOR countKey.
                countCodes[countLength] = codec.decode(codec.encode(ch) - (countLength * countStep ^ countKey));
                countLength++;
            }
            String right = new String(countCodes, 0, countLength);
            // A debug line that pairs the built label with the per-page width.
            Logger.logDebug(right + SCREEN_LEFT);
        }

        /**
         * Every index returns the same drawable, so all of the indicator icons look the same.
         */
        @Override
        public int getIconResId(int index) {
            return R.drawable.btn_indicator_12;
        }

        /**
         * Logs the position, then removes the page view that instantiateItem added to the pager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            String p = null;
            short key = (short)(MersenneRandom.nextInt() ^ 0xFFFFFD4A);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                // Each code is raised by key plus index.
                codes[length] = codec.decode(key + length + codec.encode(ch));
                length++;
            }
            p = new String(codes, 0, length);
            Logger.logDebug(p + position);
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * The text array alone sets the page count.
         */
        @Override
        public int getCount() {
            return ImagesText.length;
        }

        /**
         * Inflates a page without a parent, fills in its images for the given position, adds it to
         * the pager, and returns the root view as the page key.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View root = mInflater.inflate(R.layout.layout_intro_pager, null);

            mImgText = (ImageView) root.findViewById(R.id.img_text);
            mImgDevice = (ImageView) root.findViewById(R.id.img_device);
            mTvMain = (TextView) root.findViewById(R.id.tv_main);
            mTvMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the wallet screen with a boolean extra. NEW_TASK combined with
                    // CLEAR_TASK clears the existing back stack before the intro activity
                    // finishes.
                    Intent intent = new Intent(getActivity(), WalletActivity.class);
                    String extraName = null;
                    short key = (short)(MersenneRandom.nextInt() ^ 0xFFFFCAF0);
                    short step = (short)(MersenneRandom.nextInt() ^ 0xFFFFD059);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        // Each code is lowered by (i*step) XOR key.
                        codes[length] = codec.decode(codec.encode(ch) - (length * step ^ key));
                        length++;
                    }
                    extraName = new String(codes, 0, length);
                    intent.putExtra(extraName, true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                    // The custom enter and exit animations are applied to the transition before
                    // finish.
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                    getActivity().finish();
                }
            });
            // INVISIBLE hides the tap target on the first page but still keeps its space in the
            // layout.
            if (position == 0) {
                mTvMain.setVisibility(View.INVISIBLE);
            } else {
                mTvMain.setVisibility(View.VISIBLE);
            }

            mImgText.setImageResource(ImagesText[position]);
            mImgDevice.setImageResource(ImagesDevice[position]);

            ((ViewPager) container).addView(root, 0);

            return root;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Page keys are the views themselves, so the check compares identities; a layout root
            // that is not a RelativeLayout would throw ClassCastException here.
            return arg0 == ((RelativeLayout) arg1);
        }

    }

}
