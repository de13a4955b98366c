/*
 * Shows the stores the server returns for the device's current position, and lets the user narrow
 * them with a filter picker. The work runs as a chain of sendMessage codes that onHandleMessage
 * dispatches. CHECK_LOCATION checks the location permission and then the Google Play location
 * settings. The first location fix is reverse-geocoded into the address label and sends
 * REQUEST_STORE_LIST, and a successful encrypted reply comes back as COMPLETE_STORE_LIST, which
 * fills the RecyclerView. mLat, mLon and mFilterSelect are the state every store request reads,
 * and mStoreListList is the single list the adapter renders. The public handle methods take
 * permission results (code 4), settings-dialog results (code 44) and store taps (view id 101).
 */
package com.minolio.serviceapp.android.egiftcertificate.store;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.android.widget.wheel.AbstractWheel;
import com.minolio.android.widget.wheel.OnWheelChangedListener;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.StoreListModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.StoreListVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGTextPickerDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedGenerator;
import integrity.SeedMixer;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListInteractionListenerStore}
 * interface.
 */
public class StoreListFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    /**
     * Fragment-internal message codes given to sendMessage and dispatched in onHandleMessage. They
     * differ from the server result codes and error codes (0, 10, 17, 24, 999, 2999, 10000,
     * 999999999) that are also passed to sendMessage. onHandleMessage sends those to the
     * superclass instead of treating them as one of these three steps.
     */
    private static final int REQUEST_STORE_LIST = 50001;
    private static final int COMPLETE_STORE_LIST = 50002;
    private static final int CHECK_LOCATION = 50003;

    /**
     * Marks which pass of checkLocationSettings is running. On FIRST, a RESOLUTION_REQUIRED result
     * opens the system settings dialog. On SECOND, which handleActivityResult starts after that
     * dialog returns, the same result finishes the screen.
     */
    private static final int CHECK_LOCATION_FIRST = 0;
    private static final int CHECK_LOCATION_SECOND = 1;

    /**
     * Listener registered with two providers in startLocationUpdates. It is non-null only while
     * updates are active and is set back to null once removed. Both removal paths check for null
     * first, so removeUpdates runs at most once per registration.
     */
    private LocationListener mLocationListener;
    /**
     * Coordinates of the last fix, written in onLocationChanged before geocoding and read by
     * requestStoreList. They stay 0.0 until the first fix, so a filter change confirmed before any
     * fix sends 0.0, 0.0.
     */
    private double mLat;
    private double mLon;

    /**
     * With the default of 1, initViews uses a LinearLayoutManager; any value above 1 would switch
     * to a GridLayoutManager with that many columns.
     */
    private int mColumnCount = 1;
    /**
     * Host activity cast in onAttach and passed to the adapter in initViews; cleared in onDetach.
     */
    private OnListInteractionListenerStore mListener;

    private RecyclerView mStoreListRecyclerView;
    private StoreListViewAdapter mAdapter;
    /**
     * Empty-state layout, shown instead of the RecyclerView from initViews until a parsed store
     * list has at least one row.
     */
    private LinearLayout mLlStoreListNone;

    /**
     * The one list instance the adapter was built with. parseStoreList clears and refills it in
     * place. Assigning a new list object here would leave the adapter rendering the old one.
     */
    private ArrayList<StoreListModel> mStoreListList;

    /**
     * Last reply parsed by Gson; its getMchLocationList supplies the rows.
     */
    private StoreListVO mStoreListVO;
    /**
     * Model most recently passed to handleStoreSelection; its getter values fill the next-page
     * bundle.
     */
    private StoreListModel mSelectStoreList;

    /**
     * Fifteen labels built in the constructor. The picker shows them, and mFilterSelect indexes
     * them.
     */
    private String[] mFilterList;

    /**
     * Index into mFilterList, from 0 to 14, written live by the picker wheel. requestStoreList
     * sends index 0 as its own built string and any other index as decimal text, e.g. 7 is sent as
     * "7".
     */
    private int mFilterSelect = 0;
    /**
     * Filter button; when the picker's positive button is pressed, its text becomes the chosen
     * label.
     */
    private Button mBtnFilter;
    /**
     * Holds the reverse-geocoded address text assembled in onLocationChanged.
     */
    private TextView mTvMyAddr;

    /**
     * Builds the labels offered by the filter picker.
     */
    public StoreListFragment() {
        // The array length fixes the picker at 15 entries and so bounds mFilterSelect. Every block
        // below builds one label the same way. A 16-bit key comes from a seed class XORed with a
        // constant, and CharCursor walks a source string. Each character's code is shifted by an
        // amount that mixes the key with its position n (some blocks also use a mask or a KeyTable
        // entry), then mapped back through the CharCodec chosen for that character.
        String[] filters = new String[15];
        {
            // The short cast keeps only the low 16 bits of seed XOR constant, so key ranges over
            // -32768..32767 before it is widened again in the int arithmetic below.
            short key = (short) (SeedProvider.seed() ^ 0x1fd6);
            // codes is sized to the source length because each source character yields exactly one
            // output code. n counts the codes written, and new String(codes, 0, n) takes just
            // those.
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[n] = codec.charOf(key + n + codec.codeOf(ch));
                n++;
            }
            // new String(int[], offset, count) treats the values as code points, so a computed
            // value outside the valid code point range would throw IllegalArgumentException here.
            filters[0] = new String(codes, 0, n);
        }
        {
            // This variant derives a second value, mask, from the same seed class and subtracts it
            // from every shifted code, on top of the key and position.
            short key = (short) (SeedMixer.seed() ^ 0x72a3);
            short mask = (short) (SeedMixer.seed() ^ 0x7d10);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[n] = codec.charOf(key + n + codec.codeOf(ch) - mask);
                n++;
            }
            filters[1] = new String(codes, 0, n);
        }
        {
            short key = (short) (SeedGenerator.seed() ^ 0xffffbbae);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Here the position enters by XOR with the key rather than by addition, so the
                // shift changes bit by bit as n grows instead of stepping by one.
                codes[n] = codec.charOf(codec.codeOf(ch) - (key ^ n));
                n++;
            }
            filters[2] = new String(codes, 0, n);
        }
        {
            short key = (short) (SeedGenerator.seed() ^ 0xffffa1a6);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.codeOf(ch);
                // Java's + binds tighter than ^, so this is the KeyTable entry XOR (key + key +
                // n), not (entry ^ key) + key + n. n % KeyTable.keys.length makes the table
                // entries repeat every table-length characters. Keep this grouping when editing.
                codes[n] = codec.charOf((KeyTable.keys[n % KeyTable.keys.length] ^ key + key + n) + code);
                n++;
            }
            filters[3] = new String(codes, 0, n);
        }
        {
            short key = (short) (SeedMixer.seed() ^ 0x28a6);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // The key is added twice before the position, so the shift is 2 * key + n,
                // subtracted from the character code.
                codes[n] = codec.charOf(codec.codeOf(ch) - (key + key + n));
                n++;
            }
            filters[4] = new String(codes, 0, n);
        }
        {
            short key = (short) (SeedProvider.seed() ^ 0x37a6);
            short mask = (short) (SeedProvider.seed() ^ 0x3de);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[n] = codec.charOf(key + n + codec.codeOf(ch) + mask);
                n++;
            }
            filters[5] = new String(codes, 0, n);
        }
        {
            short key = (short) (SeedRegistry.seed() ^ 0xffffbcc2);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Same shape as the block above, but with the key taken three times: the shift is
                // 3 * key + n.
                codes[n] = codec.charOf(codec.codeOf(ch) - (key + key + key + n));
                n++;
            }
            filters[6] = new String(codes, 0, n);
        }
        {
            short key = (short) (SeedGenerator.seed() ^ 0xffffe753);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[n] = codec.charOf(key + key + n + codec.codeOf(ch));
                n++;
            }
            filters[7] = new String(codes, 0, n);
        }
        {
            short key = (short) (SeedRegistry.seed() ^ 0xffffc4ac);
            short mask = (short) (SeedRegistry.seed() ^ 0xffffdd1e);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Multiplication first, then XOR: the position scales the mask, the result is
                // XORed with the key, and that sum is added to the code.
                codes[n] = codec.charOf((n * mask ^ key) + codec.codeOf(ch));
                n++;
            }
            filters[8] = new String(codes, 0, n);
        }
        {
            short key = (short) (SeedSource.seed() ^ 0xffffba31);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[n] = codec.charOf(key + key + key + n + codec.codeOf(ch));
                n++;
            }
            filters[9] = new String(codes, 0, n);
        }
        {
            short key = (short) (RandomSource.seed() ^ 0xffff8dc7);
            short mask = (short) (RandomSource.seed() ^ 0xfffffc39);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.codeOf(ch);
                // Combines a KeyTable entry with key + key + n * mask; the mask multiplies the
                // position before the XOR is applied.
                codes[n] = codec.charOf((KeyTable.keys[n % KeyTable.keys.length] ^ key + key + n * mask) + code);
                n++;
            }
            filters[10] = new String(codes, 0, n);
        }
        {
            short key = (short) (SeedState.seed() ^ 0x2c95);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[n] = codec.charOf(codec.codeOf(ch) - (KeyTable.keys[n % KeyTable.keys.length] ^ key + n));
                n++;
            }
            filters[11] = new String(codes, 0, n);
        }
        {
            short key = (short) (SeedMixer.seed() ^ 0x7551);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[n] = codec.charOf((key ^ n) + codec.codeOf(ch));
                n++;
            }
            filters[12] = new String(codes, 0, n);
        }
        {
            short key = (short) (SeedProvider.seed() ^ 0x3396);
            short mask = (short) (SeedProvider.seed() ^ 0x233c);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Subtracts the key plus position and then the mask, so the total shift for
                // character n is key + n + mask.
                codes[n] = codec.charOf(codec.codeOf(ch) - (key + n) - mask);
                n++;
            }
            filters[13] = new String(codes, 0, n);
        }
        {
            short key = (short) (SeedGenerator.seed() ^ 0xffffcae7);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[n] = codec.charOf(codec.codeOf(ch) - (key + n));
                n++;
            }
            filters[14] = new String(codes, 0, n);
        }
        // mFilterList is assigned only here; no other code in the class writes it.
        mFilterList = filters;
    }

    /**
     * First step of the location flow, run for CHECK_LOCATION. Without the permission, it requests
     * it under code 4, and handlePermissionResult deals with the answer. With the permission
     * already granted, it goes straight to the first settings pass.
     */
    private void checkLocationPermission() {
        // requestPermissions takes an array, so the single permission name is built into a
        // one-element array that both the check and the request use.
        String[] perm = new String[1];
        {
            short key = (short) (SeedGenerator.seed() ^ 0xffffdf98);
            short mask = (short) (SeedGenerator.seed() ^ 0xffffba0f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[n] = codec.charOf(codec.codeOf(ch) - (key + n) + mask);
                n++;
            }
            perm[0] = new String(codes, 0, n);
        }
        if (!Utils.hasPermission(getActivity(), perm[0])) {
            // Request code 4 must match the case in handlePermissionResult. The grant arrives
            // asynchronously, so nothing further happens in this call.
            ActivityCompat.requestPermissions(getActivity(), perm, 4);
        } else {
            checkLocationSettings(CHECK_LOCATION_FIRST);
        }
    }

    /**
     * Registers mLocationListener with two providers. The first fix from either one unregisters it
     * from both, because removeUpdates drops every registration of that listener. Only a SUCCESS
     * settings result calls this.
     */
    private void startLocationUpdates() {
        String sStartLog;
        {
            short key = (short) (SeedState.seed() ^ 0x68a);
            short mask = (short) (SeedState.seed() ^ 0x255c);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[n] = codec.charOf(codec.codeOf(ch) - (key + n) - mask);
                n++;
            }
            sStartLog = new String(codes, 0, n);
        }
        // Debug trace only; the log text has no effect on the flow.
        Logger.logDebug(sStartLog);
        String sService;
        {
            short key = (short) (SeedGenerator.seed() ^ 0xfffff1b4);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[n] = codec.charOf(codec.codeOf(ch) - (key + n));
                n++;
            }
            sService = new String(codes, 0, n);
        }
        // This manager is used only to register. The listener and stopLocationUpdates each fetch
        // the service again through getActivity() to unregister.
        LocationManager manager = (LocationManager) getActivity().getSystemService(sService);

        // Only onLocationChanged does real work. onStatusChanged and onProviderEnabled only log,
        // and onProviderDisabled also closes the progress dialog.
        mLocationListener = new LocationListener() {

            @Override
            public void onLocationChanged(Location location) {
                // The strings built first are log prefixes for the Address fields printed inside
                // the try below.
                String sListenerLog;
                {
                    short key = (short) (SeedSource.seed() ^ 0xffff94b1);
                    short mask = (short) (SeedSource.seed() ^ 0xffff9032);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int code = codec.codeOf(ch);
                        codes[n] = codec.charOf((KeyTable.keys[n % KeyTable.keys.length] ^ key + key + n * mask) + code);
                        n++;
                    }
                    sListenerLog = new String(codes, 0, n);
                }
                String sThoroughfareLog;
                {
                    short key = (short) (SeedProvider.seed() ^ 0x4889);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[n] = codec.charOf(codec.codeOf(ch) - (KeyTable.keys[n % KeyTable.keys.length] ^ key + n));
                        n++;
                    }
                    sThoroughfareLog = new String(codes, 0, n);
                }
                String sSubLocalityLog;
                {
                    short key = (short) (RandomSource.seed() ^ 0xffffc717);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[n] = codec.charOf((key ^ n) + codec.codeOf(ch));
                        n++;
                    }
                    sSubLocalityLog = new String(codes, 0, n);
                }
                String sAdminAreaLog;
                {
                    short key = (short) (SeedProvider.seed() ^ 0x289);
                    short mask = (short) (SeedProvider.seed() ^ 0x1adf);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[n] = codec.charOf(codec.codeOf(ch) - (key + n) - mask);
                        n++;
                    }
                    sAdminAreaLog = new String(codes, 0, n);
                }
                String sAddressLineLog;
                {
                    short key = (short) (RandomSource.seed() ^ 0xffffedc1);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[n] = codec.charOf(codec.codeOf(ch) - (key + n));
                        n++;
                    }
                    sAddressLineLog = new String(codes, 0, n);
                }
                String sAddressLog;
                {
                    short key = (short) (SeedProvider.seed() ^ 0x1e81);
                    short mask = (short) (SeedProvider.seed() ^ 0x7c09);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[n] = codec.charOf(codec.codeOf(ch) - (key + n) + mask);
                        n++;
                    }
                    sAddressLog = new String(codes, 0, n);
                }
                // A fix ends the progress shown by checkLocationSettings before the geocoder runs.
                mProgress.dismiss();

                String sLocation;
                {
                    short key = (short) (SeedGenerator.seed() ^ 0xffffc037);
                    short mask = (short) (SeedGenerator.seed() ^ 0xffffd8e3);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[n] = codec.charOf(codec.codeOf(ch) - (KeyTable.keys[n % KeyTable.keys.length] ^ n * mask + key));
                        n++;
                    }
                    sLocation = new String(codes, 0, n);
                }
                // Prints the whole Location object after a built prefix, for debugging only.
                Logger.logDebug(sLocation + location);


                // Stored before the try, so requestStoreList still gets these coordinates if the
                // geocoder below throws.
                mLat = location.getLatitude();
                mLon = location.getLongitude();

                // Altitude, accuracy and provider are read only for the debug lines that follow;
                // nothing else uses them.
                double dAlt = location.getAltitude();
                float fAcu = location.getAccuracy();
                String sProv = location.getProvider();

                String sLong;
                {
                    short key = (short) (SeededRandom.seed() ^ 0xffff9cc8);
                    short mask = (short) (SeededRandom.seed() ^ 0xffffac30);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[n] = codec.charOf(codec.codeOf(ch) - (n * mask ^ key));
                        n++;
                    }
                    sLong = new String(codes, 0, n);
                }
                Logger.logDebug(sLong + sProv);

                {
                    short key = (short) (RandomSource.seed() ^ 0xffff8f54);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[n] = codec.charOf(key + n + codec.codeOf(ch));
                        n++;
                    }
                    sLong = new String(codes, 0, n);
                }
                // The prefixes for latitude, longitude, altitude and accuracy are rebuilt into the
                // same variable sLong before each log call.
                Logger.logDebug(sLong + mLat);

                {
                    short key = (short) (RandomSource.seed() ^ 0xffffc4a0);
                    short mask = (short) (RandomSource.seed() ^ 0xffffc9a0);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[n] = codec.charOf(key + n + codec.codeOf(ch) - mask);
                        n++;
                    }
                    sLong = new String(codes, 0, n);
                }
                Logger.logDebug(sLong + mLon);

                {
                    short key = (short) (SeedState.seed() ^ 0x2558);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[n] = codec.charOf(codec.codeOf(ch) - (key ^ n));
                        n++;
                    }
                    sLong = new String(codes, 0, n);
                }
                Logger.logDebug(sLong + dAlt);


                {
                    short key = (short) (RandomSource.seed() ^ 0xfffff351);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int code = codec.codeOf(ch);
                        codes[n] = codec.charOf((KeyTable.keys[n % KeyTable.keys.length] ^ key + key + n) + code);
                        n++;
                    }
                    sLong = new String(codes, 0, n);
                }
                Logger.logDebug(sLong + fAcu);


                try {
                    // Locale.KOREA makes the Geocoder return address parts for that locale.
                    // getFromLocation is synchronous and runs on whatever thread delivers this
                    // callback. maxResults 1 asks for at most one Address.
                    Geocoder geocoder = new Geocoder(getActivity(), Locale.KOREA);
                    List<Address> list = geocoder.getFromLocation(mLat, mLon, 1);

                    // list.get(0) throws IndexOutOfBoundsException when the geocoder finds
                    // nothing. That lands in the catch below, which still requests the store list.
                    Logger.logDebug(sAddressLog + list.get(0).toString());

                    Logger.logDebug(sAddressLineLog + list.get(0).getAddressLine(0));

                    Logger.logDebug(sAdminAreaLog + list.get(0).getAdminArea());

                    Logger.logDebug(sSubLocalityLog + list.get(0).getSubLocality());

                    Logger.logDebug(sThoroughfareLog + list.get(0).getThoroughfare());

                    // Logs the listener reference just before the null check, so the log shows
                    // whether it was already removed.
                    Logger.logDebug(sListenerLog + mLocationListener);


                    // If the listener was already cleared, for example by stopLocationUpdates,
                    // this returns without setting the address or requesting stores.
                    if (mLocationListener == null) return;
                    String sLocationService;
                    {
                        short key = (short) (SeededRandom.seed() ^ 0xffffc846);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes[n] = codec.charOf(codec.codeOf(ch) - (key + key + n));
                            n++;
                        }
                        sLocationService = new String(codes, 0, n);
                    }
                    // Unregistering after the first fix makes the lookup one-shot. Nulling the
                    // field turns later stopLocationUpdates calls into log-only calls.
                    LocationManager locationManager = (LocationManager) getActivity().getSystemService(sLocationService);
                    locationManager.removeUpdates(mLocationListener);
                    mLocationListener = null;

                    // The label joins admin area, locality, sub-locality and thoroughfare,
                    // skipping empty parts, with sSeparator after every part but the last.
                    // Example: admin area A, no locality, sub-locality S and thoroughfare T give
                    // A, separator, S, separator, T. Without a thoroughfare, the text ends in a
                    // separator.
                    boolean bEmpty = TextUtils.isEmpty(list.get(0).getAdminArea());
                    String sSeparator;
                    {
                        short key = (short) (SeedRegistry.seed() ^ 0xffffdaeb);
                        short mask = (short) (SeedRegistry.seed() ^ 0xffff9de6);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes[n] = codec.charOf(key + n + codec.codeOf(ch) + mask);
                            n++;
                        }
                        sSeparator = new String(codes, 0, n);
                    }
                    String sDesc = "";
                    sDesc += bEmpty ? "" : list.get(0).getAdminArea() + sSeparator;

                    bEmpty = TextUtils.isEmpty(list.get(0).getLocality());
                    sDesc += bEmpty ? "" : list.get(0).getLocality() + sSeparator;

                    bEmpty = TextUtils.isEmpty(list.get(0).getSubLocality());
                    sDesc += bEmpty ? "" : list.get(0).getSubLocality() + sSeparator;

                    bEmpty = TextUtils.isEmpty(list.get(0).getThoroughfare());
                    sDesc += bEmpty ? "" : list.get(0).getThoroughfare();


                    // The label is set first. REQUEST_STORE_LIST then starts the server call with
                    // the mLat and mLon stored above.
                    mTvMyAddr.setText(sDesc);
                    sendMessage(REQUEST_STORE_LIST);

                } catch (final Exception e) {
                    // Any exception in the try, from the geocoder, an empty result or the location
                    // service, is logged. Updates are then stopped (a no-op if already removed),
                    // and the store list is still requested. The address label keeps its previous
                    // text.
                    String sError;
                    {
                        short key = (short) (SeedGenerator.seed() ^ 0xfffff6e1);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes[n] = codec.charOf(codec.codeOf(ch) - (key + key + key + n));
                            n++;
                        }
                        sError = new String(codes, 0, n);
                    }
                    Logger.logDebug(sError + e.toString());
                    stopLocationUpdates();
                    sendMessage(REQUEST_STORE_LIST);
                }
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
                // Builds three log prefixes and prints provider name, status value and extras in
                // one debug line; nothing else happens.
                String sProviderLog;
                {
                    short key = (short) (SeedRegistry.seed() ^ 0xffffbf2a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[n] = codec.charOf(key + key + key + n + codec.codeOf(ch));
                        n++;
                    }
                    sProviderLog = new String(codes, 0, n);
                }
                String sStatusLog;
                {
                    short key = (short) (SeedMixer.seed() ^ 0x5c39);
                    short mask = (short) (SeedMixer.seed() ^ 0x6fa5);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int code = codec.codeOf(ch);
                        codes[n] = codec.charOf((KeyTable.keys[n % KeyTable.keys.length] ^ key + key + n * mask) + code);
                        n++;
                    }
                    sStatusLog = new String(codes, 0, n);
                }
                String sExtrasLog;
                {
                    short key = (short) (SeedState.seed() ^ 0xa55);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[n] = codec.charOf(codec.codeOf(ch) - (KeyTable.keys[n % KeyTable.keys.length] ^ key + n));
                        n++;
                    }
                    sExtrasLog = new String(codes, 0, n);
                }
                Logger.logDebug(sProviderLog + s + sStatusLog + i + sExtrasLog + bundle);

            }

            @Override
            public void onProviderEnabled(String s) {
                String sLog;
                {
                    short key = (short) (SeedRegistry.seed() ^ 0xfffff1b9);
                    short mask = (short) (SeedRegistry.seed() ^ 0xfffff0b3);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[n] = codec.charOf((n * mask ^ key) + codec.codeOf(ch));
                        n++;
                    }
                    sLog = new String(codes, 0, n);
                }
                // Enabling a provider only logs; registration from startLocationUpdates is
                // unchanged.
                Logger.logDebug(sLog + s);
            }

            @Override
            public void onProviderDisabled(String s) {
                // Closes the progress but leaves the listener registered, so a fix from the other
                // provider can still arrive and continue the flow.
                mProgress.dismiss();
                String sLog;
                {
                    short key = (short) (SeedGenerator.seed() ^ 0xffffbc81);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[n] = codec.charOf(key + key + n + codec.codeOf(ch));
                        n++;
                    }
                    sLog = new String(codes, 0, n);
                }
                Logger.logDebug(sLog + s);
            }
        };

        // Updates are requested only if this permission check passes. Otherwise the listener is
        // created but never registered, and no fix or store request follows from this call.
        String sPermission;
        {
            short key = (short) (SeedRegistry.seed() ^ 0xffffb537);
            short mask = (short) (SeedRegistry.seed() ^ 0xffffb1e4);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[n] = codec.charOf(codec.codeOf(ch) - (key + n) + mask);
                n++;
            }
            sPermission = new String(codes, 0, n);
        }
        if (Utils.hasPermission(getActivity(), sPermission)) {
            String sProvider;
            {
                short key = (short) (RandomSource.seed() ^ 0xffffebdd);
                short mask = (short) (RandomSource.seed() ^ 0xffffbf9c);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[n] = codec.charOf(codec.codeOf(ch) - (KeyTable.keys[n % KeyTable.keys.length] ^ n * mask + key));
                    n++;
                }
                sProvider = new String(codes, 0, n);
            }
            // 100L is the minimum time between updates in milliseconds, and 1.0F the minimum
            // distance in metres. The same listener is registered for a second provider just
            // below, and whichever reports first wins.
            manager.requestLocationUpdates(sProvider, 100L, 1.0F, mLocationListener);
            {
                short key = (short) (SeedState.seed() ^ 0x527c);
                short mask = (short) (SeedState.seed() ^ 0x7cbf);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[n] = codec.charOf(codec.codeOf(ch) - (n * mask ^ key));
                    n++;
                }
                sProvider = new String(codes, 0, n);
            }
            manager.requestLocationUpdates(sProvider, 100L, 1.0F, mLocationListener);
        }
    }

    /**
     * Builds and queues the encrypted store-list request. The handshake manager encrypts the
     * device id, two stored preference values and the current time. These go out with mLat, mLon
     * and the filter type. The reply continues as COMPLETE_STORE_LIST, a message named by the
     * server result code, or an error code.
     */
    private void requestStoreList() {
        String sDateFormat;
        {
            short key = (short) (RandomSource.seed() ^ 0xffffcf4f);
            // One of the two blocks in this class with a non-empty source string. The built value
            // is the first argument to every encrypt call in this method.
            int[] codes = new int["yz|}".length()];
            CharCursor cursor = new CharCursor("yz|}");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[n] = codec.charOf(codec.codeOf(ch) - (key + key + key + n));
                n++;
            }
            sDateFormat = new String(codes, 0, n);
        }
        String sDateLog;
        {
            short key = (short) (SeededRandom.seed() ^ 0xffffd552);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[n] = codec.charOf(key + key + n + codec.codeOf(ch));
                n++;
            }
            sDateLog = new String(codes, 0, n);
        }
        // Every path below dismisses this progress: success, server error code, Volley error and
        // both catch blocks.
        mProgress.show();
        // The same manager encrypts each request field here and decrypts the reply inside
        // onResponse.
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        try {
            // The device id is passed as its default-charset bytes. All four encrypted fields use
            // the same first argument, sDateFormat.
            byte[] bTid = handShakeManager.encrypt(sDateFormat, AppManager.getDeviceUniqueId().getBytes());
            String sE2eKey;
            {
                short key = (short) (SeedMixer.seed() ^ 0x2fda);
                short mask = (short) (SeedMixer.seed() ^ 0x11af);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[n] = codec.charOf((n * mask ^ key) + codec.codeOf(ch));
                    n++;
                }
                sE2eKey = new String(codes, 0, n);
            }
            // getString returns null when the key is absent. getBytes then throws
            // NullPointerException, which the generic catch at the end reports as message 10000.
            byte[] bE2e = handShakeManager.encrypt(sDateFormat, mPreferences.getString(sE2eKey, null).getBytes());
            String sM2uKey;
            {
                short key = (short) (SeedState.seed() ^ 0xc99);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[n] = codec.charOf(key + key + key + n + codec.codeOf(ch));
                    n++;
                }
                sM2uKey = new String(codes, 0, n);
            }
            byte[] bM2u = handShakeManager.encrypt(sDateFormat, mPreferences.getString(sM2uKey, null).getBytes());

            // The current time is formatted with a pattern built at run time and sent only in
            // encrypted form. The plain text goes to the debug log.
            Date date = new Date(System.currentTimeMillis());
            String sFormat;
            {
                short key = (short) (SeedRegistry.seed() ^ 0xffffb14f);
                short mask = (short) (SeedRegistry.seed() ^ 0xffffcc27);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.codeOf(ch);
                    codes[n] = codec.charOf((KeyTable.keys[n % KeyTable.keys.length] ^ key + key + n * mask) + code);
                    n++;
                }
                sFormat = new String(codes, 0, n);
            }
            // SimpleDateFormat(pattern) uses the default locale. An invalid pattern throws
            // IllegalArgumentException, which the generic catch reports as 10000.
            SimpleDateFormat dateFormat = new SimpleDateFormat(sFormat);
            String sDate = dateFormat.format(date);
            Logger.logDebug(sDateLog + sDate);

            byte[] bData = handShakeManager.encrypt(sDateFormat, sDate.getBytes());
            // Coordinates go as decimal text through string concatenation, e.g. 37.5665 becomes
            // "37.5665". Before any fix they are "0.0".
            String sLat = mLat + "";
            String sLon = mLon + "";
            String sFilterType;

            // Index 0 sends a fixed built string instead of "0"; any other index n is sent as its
            // decimal text.
            if (mFilterSelect == 0) {
                short key = (short) (SeededRandom.seed() ^ 0xffffaafb);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[n] = codec.charOf(codec.codeOf(ch) - (KeyTable.keys[n % KeyTable.keys.length] ^ key + n));
                    n++;
                }
                sFilterType = new String(codes, 0, n);
            } else {
                sFilterType = mFilterSelect + "";
            }

            // Volley delivers onResponse or onErrorResponse later, so this method returns before
            // any result arrives.
            mRequestQueue.add(HttpHelper.getStoreList(Utils.getVersionName(getActivity()), bTid, bE2e, bM2u, bData, sLat, sLon, sFilterType, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {
                    String sDataLog;
                    {
                        short key = (short) (SeedState.seed() ^ 0x6bab);
                        short mask = (short) (SeedState.seed() ^ 0x1e5c);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes[n] = codec.charOf(key + n + codec.codeOf(ch) - mask);
                            n++;
                        }
                        sDataLog = new String(codes, 0, n);
                    }
                    String sLog;
                    {
                        short key = (short) (SeedSource.seed() ^ 0xffffb19d);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes[n] = codec.charOf(codec.codeOf(ch) - (key ^ n));
                            n++;
                        }
                        sLog = new String(codes, 0, n);
                    }
                    // Logs the raw BaseVO before the result code is examined.
                    Logger.logDebug(sLog + response.toString());

                    // Dismissed before branching, so no success or failure branch below leaves the
                    // dialog open.
                    mProgress.dismiss();

                    // Code 0 is success: the data field is decrypted and forwarded. Any other code
                    // is copied with its fields into a bundle and sent under the code itself.
                    if (response.getResultCode() == 0) {
                        try {
                            String sCharset;
                            {
                                short key = (short) (SeedState.seed() ^ 0x61dd);
                                short mask = (short) (SeedState.seed() ^ 0x6a1);
                                // The second block with a non-empty source; its result is the
                                // first argument to decrypt. The variable is then reused for the
                                // bundle key below.
                                int[] codes = new int["EFHI".length()];
                                CharCursor cursor = new CharCursor("EFHI");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    codes[n] = codec.charOf(codec.codeOf(ch) - (key + n) - mask);
                                    n++;
                                }
                                sCharset = new String(codes, 0, n);
                            }
                            // The data string's default-charset bytes are decrypted. new
                            // String(bData) then decodes the result with the platform default
                            // charset.
                            byte[] bData = handShakeManager.decrypt(sCharset, response.getData().getBytes());
                            String sJson = new String(bData);
                            Logger.logDebug(sDataLog.concat(sJson));

                            Bundle bundle = new Bundle();
                            {
                                short key = (short) (RandomSource.seed() ^ 0xffffbf9b);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    codes[n] = codec.charOf(codec.codeOf(ch) - (key + n));
                                    n++;
                                }
                                sCharset = new String(codes, 0, n);
                            }
                            // parseStoreList finds the JSON only if it builds this same key
                            // string. If they differ, its containsKey check fails and the list
                            // stays unchanged.
                            bundle.putString(sCharset, sJson);

                            sendMessage(COMPLETE_STORE_LIST, bundle);
                        } catch (Exception e) {
                            Logger.logThrowable(e);
                        }
                    } else {
                        // Bundle key for the server message, used by cases 10, 24, 999 and 2999
                        // and by the default branch. Case 17 does not use it.
                        String sMsgKey;
                        {
                            short key = (short) (SeededRandom.seed() ^ 0xffffa3f4);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                int code = codec.codeOf(ch);
                                codes[n] = codec.charOf((KeyTable.keys[n % KeyTable.keys.length] ^ key + key + n) + code);
                                n++;
                            }
                            sMsgKey = new String(codes, 0, n);
                        }
                        String sKey;
                        Bundle bundle = new Bundle();
                        // None of these codes equals the three fragment codes, so onHandleMessage
                        // hands them to the superclass.
                        switch (response.getResultCode()) {
                            // Codes 10 and 24 carry REQUEST_STORE_LIST as an int plus the result
                            // message. The INISAFENetException path below also sends 24 with the
                            // same int.
                            case 10:
                            case 24:
                                {
                                    short key = (short) (RandomSource.seed() ^ 0xffffa9f5);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        codes[n] = codec.charOf((key ^ n) + codec.codeOf(ch));
                                        n++;
                                    }
                                    sKey = new String(codes, 0, n);
                                }
                                bundle.putInt(sKey, REQUEST_STORE_LIST);
                                String sVal = response.getResultMsg();
                                bundle.putString(sMsgKey, sVal);

                                break;
                            // Code 17 carries update data: flag, market URL and app version. A
                            // flag message is added only when non-empty.
                            case 17:
                                {
                                    short key = (short) (SeedMixer.seed() ^ 0x432d);
                                    short mask = (short) (SeedMixer.seed() ^ 0x15b0);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        codes[n] = codec.charOf((n * mask ^ key) + codec.codeOf(ch));
                                        n++;
                                    }
                                    sKey = new String(codes, 0, n);
                                }
                                bundle.putString(sKey, response.getUpdateFlag());

                                {
                                    short key = (short) (SeedRegistry.seed() ^ 0xffffc8ed);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        codes[n] = codec.charOf(key + key + key + n + codec.codeOf(ch));
                                        n++;
                                    }
                                    sKey = new String(codes, 0, n);
                                }
                                bundle.putString(sKey, response.getMarketurl());

                                {
                                    short key = (short) (SeedSource.seed() ^ 0xfffff2fc);
                                    short mask = (short) (SeedSource.seed() ^ 0xffffb028);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        int code = codec.codeOf(ch);
                                        codes[n] = codec.charOf((KeyTable.keys[n % KeyTable.keys.length] ^ key + key + n * mask) + code);
                                        n++;
                                    }
                                    sKey = new String(codes, 0, n);
                                }
                                bundle.putString(sKey, response.getAppver());

                                // TextUtils.isEmpty is true for both null and "", so the flag
                                // message key is absent in either case.
                                if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                    {
                                        short key = (short) (SeedRegistry.seed() ^ 0xffffba07);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            codes[n] = codec.charOf(codec.codeOf(ch) - (KeyTable.keys[n % KeyTable.keys.length] ^ key + n));
                                            n++;
                                        }
                                        sKey = new String(codes, 0, n);
                                    }
                                    String flagMsg = response.getFlagMsg();
                                    bundle.putString(sKey, flagMsg);
                                }
                                break;
                            // Codes 999 and 2999 carry start and end dates and times, plus a
                            // message from getMsg rather than getResultMsg.
                            case 999:
                            case 2999:
                                {
                                    short key = (short) (SeededRandom.seed() ^ 0xfffffdfe);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        codes[n] = codec.charOf(codec.codeOf(ch) - (key + key + n));
                                        n++;
                                    }
                                    sKey = new String(codes, 0, n);
                                }
                                bundle.putString(sKey, response.getStartDate());

                                {
                                    short key = (short) (SeedState.seed() ^ 0x3704);
                                    short mask = (short) (SeedState.seed() ^ 0x7ff5);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        codes[n] = codec.charOf(key + n + codec.codeOf(ch) + mask);
                                        n++;
                                    }
                                    sKey = new String(codes, 0, n);
                                }
                                bundle.putString(sKey, response.getStartTime());

                                {
                                    short key = (short) (RandomSource.seed() ^ 0xfffffb4d);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        codes[n] = codec.charOf(codec.codeOf(ch) - (key + key + key + n));
                                        n++;
                                    }
                                    sKey = new String(codes, 0, n);
                                }
                                bundle.putString(sKey, response.getEndDate());

                                {
                                    short key = (short) (SeedRegistry.seed() ^ 0xffffa057);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        codes[n] = codec.charOf(key + key + n + codec.codeOf(ch));
                                        n++;
                                    }
                                    sKey = new String(codes, 0, n);
                                }
                                bundle.putString(sKey, response.getEndTime());

                                bundle.putString(sMsgKey, response.getMsg());
                                break;
                            // Any other non-zero code passes only the result message.
                            default:
                                String msg = response.getResultMsg();
                                bundle.putString(sMsgKey, msg);
                                break;
                        }

                        // The server's result code itself becomes the message code, e.g. a reply
                        // with code 17 is sent as message 17 with the update bundle.
                        sendMessage(response.getResultCode(), bundle);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    // Volley errors map to fixed codes. TimeoutError becomes 999999999 with an
                    // empty bundle. ServerError becomes 999 with no bundle, so without the date
                    // fields a server 999 reply carries. Anything else, such as NoConnectionError,
                    // becomes 10000.
                    if (error instanceof TimeoutError) {
                        sendMessage(999999999, new Bundle());
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            Bundle bundle = new Bundle();
            String sKey;
            {
                short key = (short) (SeedProvider.seed() ^ 0xa69);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[n] = codec.charOf((key ^ n) + codec.codeOf(ch));
                    n++;
                }
                sKey = new String(codes, 0, n);
            }
            bundle.putInt(sKey, REQUEST_STORE_LIST);
            sendMessage(24, bundle);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Handles COMPLETE_STORE_LIST. A null bundle or one without the JSON key is ignored. Otherwise
     * the JSON is parsed with Gson and its location list replaces the rows.
     */
    private void parseStoreList(Bundle bundle) {
        if (bundle != null) {
            String sKey;
            {
                short key = (short) (SeedProvider.seed() ^ 0x119f);
                short mask = (short) (SeedProvider.seed() ^ 0xc8e);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[n] = codec.charOf(codec.codeOf(ch) - (KeyTable.keys[n % KeyTable.keys.length] ^ n * mask + key));
                    n++;
                }
                sKey = new String(codes, 0, n);
            }
            if (bundle.containsKey(sKey)) {
                String sJson = bundle.getString(sKey);
                try {
                    Gson gson = new Gson();
                    // Gson maps JSON fields onto StoreListVO. Malformed JSON throws
                    // JsonSyntaxException, which the empty catch swallows with no change to the
                    // rows.
                    mStoreListVO = gson.fromJson(sJson, StoreListVO.class);

                    // A null list here makes size() throw. The catch swallows it, leaving the
                    // previous rows and visibility untouched.
                    ArrayList<StoreListModel> listStoreModel = mStoreListVO.getMchLocationList();

                    // Zero rows shows the empty-state layout; one or more shows the RecyclerView
                    // instead.
                    if (listStoreModel.size() == 0) {
                        mStoreListRecyclerView.setVisibility(View.GONE);
                        mLlStoreListNone.setVisibility(View.VISIBLE);
                    } else {
                        mStoreListRecyclerView.setVisibility(View.VISIBLE);
                        mLlStoreListNone.setVisibility(View.GONE);
                    }

                    // Cleared and refilled rather than replaced, because the adapter holds this
                    // instance.
                    mStoreListList.clear();

                    for (StoreListModel model : listStoreModel) {
                        mStoreListList.add(model);
                    }

                    // Scrolls to the first row, then notifyDataSetChanged makes the adapter rebind
                    // from the refilled list.
                    mStoreListRecyclerView.scrollToPosition(0);
                    mAdapter.notifyDataSetChanged();

                    // Logs each row's getter values after the adapter is updated; this loop does
                    // not change any state.
                    for (StoreListModel model : listStoreModel) {
                        String sLog;
                        {
                            short key = (short) (SeedRegistry.seed() ^ 0xffff93ee);
                            short mask = (short) (SeedRegistry.seed() ^ 0xffffae83);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[n] = codec.charOf(codec.codeOf(ch) - (n * mask ^ key));
                                n++;
                            }
                            sLog = new String(codes, 0, n);
                        }
                        Logger.logDebug(sLog + model.getMemstrNm());

                        {
                            short key = (short) (RandomSource.seed() ^ 0xffffb45e);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[n] = codec.charOf(key + n + codec.codeOf(ch));
                                n++;
                            }
                            sLog = new String(codes, 0, n);
                        }
                        Logger.logDebug(sLog + model.getMemstrAddr());

                        {
                            short key = (short) (SeedMixer.seed() ^ 0x13c);
                            short mask = (short) (SeedMixer.seed() ^ 0x4307);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[n] = codec.charOf(key + n + codec.codeOf(ch) - mask);
                                n++;
                            }
                            sLog = new String(codes, 0, n);
                        }
                        Logger.logDebug(sLog + model.getMemstrRpnTelno());

                        {
                            short key = (short) (SeedState.seed() ^ 0x25f7);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[n] = codec.charOf(codec.codeOf(ch) - (key ^ n));
                                n++;
                            }
                            sLog = new String(codes, 0, n);
                        }
                        Logger.logDebug(sLog + model.getMemstrLat());

                        {
                            short key = (short) (RandomSource.seed() ^ 0xfffffdd2);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                int code = codec.codeOf(ch);
                                codes[n] = codec.charOf((KeyTable.keys[n % KeyTable.keys.length] ^ key + key + n) + code);
                                n++;
                            }
                            sLog = new String(codes, 0, n);
                        }
                        Logger.logDebug(sLog + model.getMemstrLon());

                        {
                            short key = (short) (SeedGenerator.seed() ^ 0xffffc49d);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[n] = codec.charOf(codec.codeOf(ch) - (key + key + n));
                                n++;
                            }
                            sLog = new String(codes, 0, n);
                        }
                        Logger.logDebug(sLog + model.getDistance());

                        {
                            short key = (short) (RandomSource.seed() ^ 0xffffadc9);
                            short mask = (short) (RandomSource.seed() ^ 0xffffb7c0);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[n] = codec.charOf(key + n + codec.codeOf(ch) + mask);
                                n++;
                            }
                            sLog = new String(codes, 0, n);
                        }
                        Logger.logDebug(sLog + model.getFilterTyp());
                    }
                } catch (Exception e) {
                    // an unreadable store list is ignored
                }
            }
        }
    }

    /**
     * Asks Google Play services whether the device's location settings satisfy a high-accuracy
     * request. checkCount decides what RESOLUTION_REQUIRED does. On the first pass, the system
     * dialog opens under code 44; on the second, the screen finishes.
     */
    private void checkLocationSettings(final int checkCount) {
        // This progress is dismissed by the first location fix or by a disabled provider. The
        // settings result itself never dismisses it.
        mProgress.show();
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(LocationServices.API)
                .build();
        // connect() returns before the connection exists. The settings check is made through this
        // client, and its answer comes back in the callback below.
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000); // 10 seconds, in milliseconds
        locationRequest.setFastestInterval(5 * 1000); // 5 second, in milliseconds

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(final LocationSettingsResult result) {
                final Status status = result.getStatus();
                // SUCCESS starts location updates. RESOLUTION_REQUIRED opens the dialog or
                // finishes, depending on checkCount. SETTINGS_CHANGE_UNAVAILABLE only logs, so no
                // fix or store request follows.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        String sLog;
                        {
                            short key = (short) (RandomSource.seed() ^ 0xffffe800);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[n] = codec.charOf(key + n + codec.codeOf(ch));
                                n++;
                            }
                            sLog = new String(codes, 0, n);
                        }
                        Logger.logDebug(sLog);
                        // Permission has already passed in checkLocationPermission or
                        // handlePermissionResult, and startLocationUpdates checks it once more
                        // before registering.
                        startLocationUpdates();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        {
                            short key = (short) (SeedState.seed() ^ 0x5e67);
                            short mask = (short) (SeedState.seed() ^ 0x7813);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[n] = codec.charOf(codec.codeOf(ch) - (KeyTable.keys[n % KeyTable.keys.length] ^ n * mask + key));
                                n++;
                            }
                            sLog = new String(codes, 0, n);
                        }
                        Logger.logDebug(sLog);

                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in handleActivityResult().
                            if (checkCount == CHECK_LOCATION_FIRST) {
                                // Code 44 must match handleActivityResult, which starts the second
                                // pass whatever the dialog returned. A user who declines gets
                                // RESOLUTION_REQUIRED again, and the screen finishes.
                                status.startResolutionForResult(getActivity(), 44);
                            } else if (checkCount == CHECK_LOCATION_SECOND) {
                                // 위치 정보 설정 체크 통과 실패시 종료
                                finish();
                            }
                        } catch (IntentSender.SendIntentException e) {
                            {
                                short key = (short) (RandomSource.seed() ^ 0xffff9792);
                                short mask = (short) (RandomSource.seed() ^ 0xffffc2bb);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    codes[n] = codec.charOf(codec.codeOf(ch) - (n * mask ^ key));
                                    n++;
                                }
                                sLog = new String(codes, 0, n);
                            }
                            // Failing to launch the resolution dialog only logs; no second pass or
                            // finish follows.
                            Logger.logDebug(sLog);
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        {
                            short key = (short) (SeedRegistry.seed() ^ 0xfffff4d0);
                            short mask = (short) (SeedRegistry.seed() ^ 0xffffcfe2);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[n] = codec.charOf(codec.codeOf(ch) - (key + n) + mask);
                                n++;
                            }
                            sLog = new String(codes, 0, n);
                        }
                        // Settings cannot be changed by a dialog here, so the flow stops after the
                        // log.
                        Logger.logDebug(sLog);
                        break;
                }
            }
        });
    }

    /**
     * Handles request code 4 from checkLocationPermission; other codes are ignored.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 4:
                // A grant starts the first settings pass. A denial, or an empty results array as
                // delivered when the request is interrupted, finishes the screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkLocationSettings(CHECK_LOCATION_FIRST);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Records the tapped model. Only for view id 101 does it open the next page, with a bundle of
     * the store's getMemstrNm, getMemstrLat and getMemstrLon values. Other ids just log and
     * record.
     */
    public void handleStoreSelection(StoreListModel model, int viewId) {
        String sLog;
        {
            short key = (short) (SeedSource.seed() ^ 0xfffff21e);
            short mask = (short) (SeedSource.seed() ^ 0xffffa40d);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[n] = codec.charOf(key + n + codec.codeOf(ch) - mask);
                n++;
            }
            sLog = new String(codes, 0, n);
        }
        Logger.logDebug(sLog + viewId);

        // Stored before the switch, so mSelectStoreList is updated for every view id, not only
        // 101.
        this.mSelectStoreList = model;
        Bundle bundle = null;
        switch (viewId) {
            case 101:
                bundle = new Bundle();
                // The local variable names do not match the getters. The three bundle values are,
                // in order, the name, latitude and longitude getters' results, each under its own
                // built key.
                String sMchNo = mSelectStoreList.getMemstrNm();
                {
                    short key = (short) (SeedSource.seed() ^ 0xffffac54);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[n] = codec.charOf(codec.codeOf(ch) - (key ^ n));
                        n++;
                    }
                    sLog = new String(codes, 0, n);
                }
                bundle.putString(sLog, sMchNo);

                String sMchNm = mSelectStoreList.getMemstrLat();
                {
                    short key = (short) (SeedGenerator.seed() ^ 0xffffbd3d);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int code = codec.codeOf(ch);
                        codes[n] = codec.charOf((KeyTable.keys[n % KeyTable.keys.length] ^ key + key + n) + code);
                        n++;
                    }
                    sLog = new String(codes, 0, n);
                }
                bundle.putString(sLog, sMchNm);

                String sMemAddr = mSelectStoreList.getMemstrLon();
                {
                    short key = (short) (SeedSource.seed() ^ 0xffff885d);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[n] = codec.charOf(codec.codeOf(ch) - (key + key + n));
                        n++;
                    }
                    sLog = new String(codes, 0, n);
                }
                bundle.putString(sLog, sMemAddr);

                // COMPLETE_STORE_LIST is passed to addNextPage as its first argument together with
                // the bundle.
                addNextPage(COMPLETE_STORE_LIST, bundle);
                break;
        }
    }

    /**
     * Code 44 is the settings resolution dialog. resultCode and data are not read; the second
     * settings pass alone decides between starting updates and finishing.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 44:
                checkLocationSettings(CHECK_LOCATION_SECOND);
                break;
        }
    }

    /**
     * Unregisters mLocationListener if it is still set and clears it. Called from the listener's
     * catch and available publicly. Once the field is null, further calls only log.
     */
    public void stopLocationUpdates() {
        String sLocation;
        {
            short key = (short) (RandomSource.seed() ^ 0xffffa7c3);
            short mask = (short) (RandomSource.seed() ^ 0xffffb328);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[n] = codec.charOf(key + n + codec.codeOf(ch) + mask);
                n++;
            }
            sLocation = new String(codes, 0, n);
        }
        // Any exception during removal, for example from getActivity() after detach, is caught and
        // only logged, so the listener field stays as it was.
        try {
            Logger.logDebug(sLocation + mLocationListener);
            if (mLocationListener == null) return;
            String sService;
            {
                short key = (short) (SeedRegistry.seed() ^ 0xffffefae);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[n] = codec.charOf(codec.codeOf(ch) - (key + key + key + n));
                    n++;
                }
                sService = new String(codes, 0, n);
            }
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(sService);
            locationManager.removeUpdates(mLocationListener);
            mLocationListener = null;
        } catch (final Exception e) {
            String sError;
            {
                short key = (short) (SeedMixer.seed() ^ 0x640b);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[n] = codec.charOf(key + key + n + codec.codeOf(ch));
                    n++;
                }
                sError = new String(codes, 0, n);
            }
            Logger.logDebug(sError + e.toString());
        }
    }

    /**
     * Request queue and preferences are set up before CHECK_LOCATION is sent, because
     * requestStoreList later reads mRequestQueue and mPreferences.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialRequestQueue();
        initialPreference();

        // Starts the chain: permission check, settings check, location fix, then store request.
        sendMessage(CHECK_LOCATION);
    }

    /**
     * The host must implement OnListInteractionListenerStore. Otherwise attaching throws a
     * RuntimeException whose message starts with the context's toString. onAttach runs before
     * onCreateView, so mListener is set when initViews builds the adapter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListInteractionListenerStore) {
            mListener = (OnListInteractionListenerStore) context;
        } else {
            String sContext = context.toString();
            String sSuffix;
            {
                short key = (short) (RandomSource.seed() ^ 0xffffe7e0);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[n] = codec.charOf(key + n + codec.codeOf(ch));
                    n++;
                }
                sSuffix = new String(codes, 0, n);
            }
            throw new RuntimeException(sContext + sSuffix);
        }
    }

    /**
     * Clears the fragment's own reference only; the adapter received the listener at construction.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Inflates the layout, sets the title and wires the views. Rows arrive later through the
     * message chain started in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_list, container, false);
        setHeader(R.string.store_list_title, view);
        initViews(view);
        return view;
    }

    /**
     * Creates mStoreListList and the adapter sharing it. parseStoreList depends on these, and it
     * only runs after a request that follows onActivityCreated.
     */
    private void initViews(View v) {
        mLlStoreListNone = v.findViewById(R.id.ll_store_list_none);
        mStoreListRecyclerView = v.findViewById(R.id.rv_store_list);

        if (mColumnCount <= 1) {
            mStoreListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            mStoreListRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        }

        // A VERTICAL divider with a custom drawable, matching the LinearLayoutManager used when
        // mColumnCount is 1.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.store_list_divider));

        mStoreListRecyclerView.addItemDecoration(itemDecoration);

        mStoreListList = new ArrayList<>();
        mAdapter = new StoreListViewAdapter(getContext(), mStoreListList, mListener);
        mStoreListRecyclerView.setAdapter(mAdapter);

        mTvMyAddr = v.findViewById(R.id.tv_my_addr);

        mBtnFilter = v.findViewById(R.id.btn_filter);
        // The fragment itself is the click listener; onClick handles only this button.
        mBtnFilter.setOnClickListener(this);

        // Starts in the empty state until parseStoreList receives at least one row.
        mStoreListRecyclerView.setVisibility(View.GONE);
        mLlStoreListNone.setVisibility(View.VISIBLE);
    }

    /**
     * Only btn_filter is handled. It opens a wheel picker over mFilterList with the current choice
     * preselected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_filter:
                SSGTextPickerDialog.Builder builder = new SSGTextPickerDialog.Builder(getActivity())
                        .setItems(mFilterList)
                        .setSelectedItem(mFilterList[mFilterSelect])
                        .setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // On confirm, the button shows the chosen label, and the list is
                                // requested again with the new filter and the last stored
                                // coordinates.
                                mBtnFilter.setText(mFilterList[mFilterSelect]);
                                sendMessage(REQUEST_STORE_LIST);
                            }
                        }).setTextChangeListener(new OnWheelChangedListener() {
                            @Override
                            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                                // The wheel writes the index as it turns, before either button is
                                // pressed; the negative button does nothing further.
                                mFilterSelect = newValue;
                            }
                        });
                builder.create().show();
                break;
        }
    }

    /**
     * Dispatches the three fragment codes. Every other code, including server result codes and the
     * error codes, goes to the superclass.
     */
    @Override
    protected void onHandleMessage(int what, Bundle data) {
        switch (what) {
            case REQUEST_STORE_LIST:
                requestStoreList();
                break;
            case COMPLETE_STORE_LIST:
                parseStoreList(data);
                break;
            case CHECK_LOCATION:
                checkLocationPermission();
                break;
            default:
                super.onHandleMessage(what, data);
                break;
        }
    }

    /**
     * Contract the host activity must implement, enforced in onAttach; the adapter is constructed
     * with this listener.
     */
    public interface OnListInteractionListenerStore {
        void onStoreSelected(StoreListModel model, int viewId);
    }
}
