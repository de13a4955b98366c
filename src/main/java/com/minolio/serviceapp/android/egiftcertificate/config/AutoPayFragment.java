/*
 * Shows the user's automatic-payment registrations in a list and lets them open, change or delete
 * an entry. Work runs through a message loop: onHandleMessage maps REQUEST_AUTOPAY_INFO to
 * requestAutoPayInfo, whose Volley callback decrypts the reply and posts COMPLETE_AUTOPAY_INFO
 * with the plain JSON, and handleAutoPayInfo turns that JSON into rows of mAutoPayList for the
 * adapter built in onCreateView. Row taps reach handleAutoPayItemAction, which stores the item in
 * mSelectAutoPay and then launches an in-app activity, moves to another page or confirms a delete;
 * a successful delete posts another info request. mReqAutoPay connects startAutoPayActivity to
 * onResume so the list reloads on return. Bundle keys, intent strings and log labels are built at
 * run time by small per-character loops.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.AutoPayModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.AutoPayVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedFactory;
import integrity.SeedGenerator;
import integrity.SeedHolder;
import integrity.SeedOrigin;
import integrity.SeedProvider;
import integrity.SeedSource;
import integrity.SeedStore;
import integrity.SeedSupplier;

/**
 * String constants in this class are decoded at runtime from an obfuscated form.
 */
public class AutoPayFragment extends SSGFragment implements View.OnClickListener, ResultCode {
    /**
     * Message ids posted through sendMessage and routed in onHandleMessage. They must stay
     * different from the result codes this class passes on to the base handler (17, 24, 999, 2999,
     * 10000, 999999999 and any server code), or those would be caught by the switch here.
     */
    private static final int REQUEST_AUTOPAY_INFO = 50001;
    /**
     * Posted by the success branch of the info request with the decrypted reply in its bundle;
     * handleAutoPayInfo consumes it.
     */
    private static final int COMPLETE_AUTOPAY_INFO = 50002;
    /**
     * Posted only from the positive button of the delete confirmation; requestAutoPayDelete, which
     * handles it, reads mSelectAutoPay.
     */
    private static final int REQUEST_AUTOPAY_DEL = 50003;

    /**
     * Chooses the layout manager in initRecyclerView: 1 or less gives a vertical list, and
     * anything larger gives a grid with that many columns. Nothing in this class changes it from
     * 1.
     */
    private int mColumnCount = 1;
    private RecyclerView mAutoRecyclerView;
    /**
     * Built over mAutoPayList and sharing that list object, so rows change only when mAutoPayList
     * is edited in place and notifyDataSetChanged is called.
     */
    private AutoPayViewAdapter mAdapter;
    /**
     * Host activity captured in onAttach and passed to the adapter when it is created; set to null
     * in onDetach.
     */
    private OnListInteractionListener mListener;
    /**
     * Set in onCreateView, which the platform runs before onActivityCreated and onResume, the two
     * methods that log events through it.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Last parsed reply; handleAutoPayInfo reads its two item lists and its periodic-info text
     * from it.
     */
    private AutoPayVO mAutoPayVO;
    /**
     * Rows shown by the list, in order: ordinary auto-pay items, then an optional header row, then
     * periodic-payment items. Created in initRecyclerView and afterwards only cleared and
     * refilled.
     */
    private ArrayList<AutoPayModel> mAutoPayList;
    /**
     * Item the user last acted on. startAutoPayActivity and requestAutoPayDelete both read it, so
     * handleAutoPayItemAction must have stored it first; it is null until the first tap.
     */
    private AutoPayModel mSelectAutoPay;
    /**
     * Set when startAutoPayActivity launches an in-app screen; onResume clears it and posts a list
     * request, so changes made on that screen show when the user comes back.
     */
    private boolean mReqAutoPay = false;

    /**
     * Public no-argument constructor, which the platform needs to recreate the fragment.
     */
    public AutoPayFragment() {
    }

    /**
     * Launches an in-app screen for mSelectAutoPay through an implicit intent whose action and
     * extra keys are built at run time. It needs mSelectAutoPay to be non-null and the fragment
     * attached, since getActivity() supplies the package name. The list is reloaded later by
     * onResume rather than here.
     */
    private void startAutoPayActivity() {
        // Set before the launch so that the onResume following the return from the new screen
        // reloads the list.
        mReqAutoPay = true;
        String action;
        {
            // Each block of this shape builds one string code point by code point: seed is the low
            // 16 bits of a SeedSupplier value XORed with a constant, CharCursor walks the source,
            // CharCodec.of picks a codec for each code point, and toIndex and fromIndex shift it
            // by an offset made from seed, the position len and here a KeyTable entry. The sums
            // run in int, so the short cast bounds only seed, to -32768..32767, not the offset.
            short seed = (short) (SeedSupplier.value() ^ 0xffffe163);
            // Sized by the source's char count, which is never smaller than its code point count,
            // so every write below fits.
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                int base = codec.toIndex(cp);
                // Since + binds tighter than ^, the offset is KEYS[i] XOR (2*seed + len), added to
                // the index. len % KEYS.length cycles the table: with four entries, positions 0 to
                // 5 use entries 0, 1, 2, 3, 0, 1.
                codes[len] = codec.fromIndex((KeyTable.KEYS[len % KeyTable.KEYS.length] ^ seed + seed + len) + base);
                len++;
            }
            // Only the first len slots are turned into the string, since len counts code points
            // actually written.
            action = new String(codes, 0, len);
        }
        // The action string alone picks the target; no component class is named on the intent.
        Intent i = new Intent(action);
        Bundle extra = new Bundle();
        String menuKey;
        {
            // Same walk, but the offset 2*seed + len is subtracted from each index instead of
            // added, and no table entry is used.
            short seed = (short) (SeedSource.value() ^ 0xffffcdbc);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + seed + len));
                len++;
            }
            menuKey = new String(codes, 0, len);
        }
        // The value put under the menu key is 0x106, which is 262 in decimal.
        extra.putInt(menuKey, 0x106);
        // The selected row's link URL is passed on unchanged; a null mSelectAutoPay throws at this
        // call.
        String lnkUrl = mSelectAutoPay.getLnkUrl();
        String linkKey;
        {
            // Two values from the same seed source with different constants; position len shifts
            // its index up by seed + len + step.
            short seed = (short) (SeedFactory.value() ^ 0x362a);
            short step = (short) (SeedFactory.value() ^ 0x5cdd);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex(seed + len + codec.toIndex(cp) + step);
                len++;
            }
            linkKey = new String(codes, 0, len);
        }
        // The link URL goes in as given, so a null URL is stored as a null string extra.
        extra.putString(linkKey, lnkUrl);
        String firstEmptyKey;
        {
            // Offset 3*seed + len, subtracted from each index.
            short seed = (short) (SeedProvider.value() ^ 0x7eb8);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + seed + seed + len));
                len++;
            }
            firstEmptyKey = new String(codes, 0, len);
        }
        // This extra and the next are put with empty strings instead of being left out, so a
        // getString on the receiving side returns an empty string rather than null.
        extra.putString(firstEmptyKey, "");
        String secondEmptyKey;
        {
            // Offset 2*seed + len, added to each index.
            short seed = (short) (SeedSupplier.value() ^ 0xffffc4a0);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex(seed + seed + len + codec.toIndex(cp));
                len++;
            }
            secondEmptyKey = new String(codes, 0, len);
        }
        extra.putString(secondEmptyKey, "");
        String lastKey;
        {
            // Offset (len * step) XOR seed, added; * binds before ^, so step is scaled by the
            // position before the XOR, e.g. position 3 uses (3*step) ^ seed.
            short seed = (short) (SeedFactory.value() ^ 0x74cc);
            short step = (short) (SeedFactory.value() ^ 0x63fc);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex((len * step ^ seed) + codec.toIndex(cp));
                len++;
            }
            lastKey = new String(codes, 0, len);
        }
        String lastValue;
        {
            // Offset 3*seed + len, added; it builds the value for the last extra, whose key comes
            // from the previous block.
            short seed = (short) (SeedStore.value() ^ 0xffffed5e);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex(seed + seed + seed + len + codec.toIndex(cp));
                len++;
            }
            lastValue = new String(codes, 0, len);
        }
        // Last extra: both its key and its value are built at run time.
        extra.putString(lastKey, lastValue);
        i.putExtras(extra);
        // setPackage restricts resolution of the implicit intent to components of this app's own
        // package.
        i.setPackage(getActivity().getPackageName());
        // mReqAutoPay is already true at this point, so even an immediate return triggers the
        // reload in onResume.
        startActivity(i);
    }

    /**
     * Parses the reply that requestAutoPayInfo posted and rebuilds the list. A null bundle, or one
     * without the data key, leaves the list as it is. Rows are appended as all ordinary items,
     * then a header row only when the periodic list has entries, then every periodic item; each
     * group gets its own run-time type string through setAutoPayType. Field values are then
     * written to the debug log.
     */
    private void handleAutoPayInfo(Bundle bundle)
    {
        if (bundle != null) {
            String dataKey;
            {
                // Key under which requestAutoPayInfo stored the decrypted reply. The two blocks
                // use different seeds and formulas but must produce the same string, or
                // containsKey below fails and nothing is shown.
                short seed = (short) (SeedProvider.value() ^ 0x4028);
                short step = (short) (SeedProvider.value() ^ 0x4e4);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len = 0;
                while (cursor.hasNext()) {
                    int cp = cursor.next();
                    CharCodec codec = CharCodec.of(cp);
                    int base = codec.toIndex(cp);
                    // Offset KEYS[i] XOR (2*seed + len*step), added; + and * both bind tighter
                    // than ^.
                    codes[len] = codec.fromIndex((KeyTable.KEYS[len % KeyTable.KEYS.length] ^ seed + seed + len * step) + base);
                    len++;
                }
                dataKey = new String(codes, 0, len);
            }
            // Without the key the method returns without touching the list or the adapter.
            if (bundle.containsKey(dataKey))
            {
                String metaBody = bundle.getString(dataKey);
                try {
                    // Gson maps the JSON onto AutoPayVO. Malformed JSON throws here, and a null
                    // body makes fromJson return null so the next getter call throws; in both
                    // cases the catch runs before the list is cleared, so the old rows stay
                    // visible.
                    mAutoPayVO = new Gson().fromJson(metaBody, AutoPayVO.class);

                    //자동결제 항목 리스트를 갱신
                    ArrayList<AutoPayModel> autoPayList = mAutoPayVO.getAutoPayList();
                    // May be null; the header and periodic rows are appended only when it is not.
                    ArrayList<AutoPayModel> perdcPaymtList = mAutoPayVO.getPerdcPaymtList();

                    // Cleared in place rather than replaced because the adapter holds this same
                    // list object; a new list would leave the adapter showing the old one.
                    mAutoPayList.clear();

                    //자동결제 항목
                    for (AutoPayModel item : autoPayList) {
                        String autoPayType;
                        {
                            // Offset KEYS[i] XOR (seed + len), subtracted. The resulting type
                            // overwrites whatever type the JSON gave each ordinary item.
                            short seed = (short) (SeedHolder.value() ^ 0xffffba7b);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int len = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.of(cp);
                                codes[len] = codec.fromIndex(codec.toIndex(cp) - (KeyTable.KEYS[len % KeyTable.KEYS.length] ^ seed + len));
                                len++;
                            }
                            autoPayType = new String(codes, 0, len);
                        }
                        item.setAutoPayType(autoPayType);
                        mAutoPayList.add(item);
                    }

                    if (perdcPaymtList != null) {
                        // The header is added only when at least one periodic item exists: with 2
                        // ordinary and 3 periodic items the list holds 2 + 1 + 3 = 6 rows, and
                        // with an empty periodic list just the 2 ordinary rows.
                        if (perdcPaymtList.size() > 0) {
                            // A row built here rather than parsed; it carries only its type and
                            // the reply's periodic-info text in the description field.
                            AutoPayModel autoPay = new AutoPayModel();
                            String headerType;
                            {
                                short seed = (short) (SeedStore.value() ^ 0xffffad36);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int len = 0;
                                while (cursor.hasNext()) {
                                    int cp = cursor.next();
                                    CharCodec codec = CharCodec.of(cp);
                                    // Offset seed XOR len, added; the type string marks the header
                                    // row.
                                    codes[len] = codec.fromIndex((seed ^ len) + codec.toIndex(cp));
                                    len++;
                                }
                                headerType = new String(codes, 0, len);
                            }
                            autoPay.setAutoPayType(headerType);
                            autoPay.setSerComDsc(mAutoPayVO.getPerdcInfo());

                            mAutoPayList.add(autoPay);
                        }

                        // Runs for an empty list too, adding nothing.
                        for (AutoPayModel item : perdcPaymtList) {
                            String perdcType;
                            {
                                // Offset (seed + len) + step, subtracted; the result tags every
                                // periodic item and replaces any type from the JSON.
                                short seed = (short) (SeedStore.value() ^ 0xffff9982);
                                short step = (short) (SeedStore.value() ^ 0xffff99fc);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int len = 0;
                                while (cursor.hasNext()) {
                                    int cp = cursor.next();
                                    CharCodec codec = CharCodec.of(cp);
                                    codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + len) - step);
                                    len++;
                                }
                                perdcType = new String(codes, 0, len);
                            }
                            item.setAutoPayType(perdcType);
                            mAutoPayList.add(item);
                        }
                    }

                    // One full refresh after all appends, so the adapter sees the finished list in
                    // a single pass.
                    mAdapter.notifyDataSetChanged();

                    //Log..
                    StringBuilder sb = new StringBuilder();
                    // Debug logging of each ordinary item's fields; it runs after the refresh and
                    // only reads getters, so it does not change what is shown.
                    for (AutoPayModel item : autoPayList) {
                        String label;
                        {
                            // Offset seed + len, subtracted; each label block below builds one
                            // prefix for one field.
                            short seed = (short) (SeedHolder.value() ^ 0xffffa662);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int len = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.of(cp);
                                codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + len));
                                len++;
                            }
                            label = new String(codes, 0, len);
                        }
                        // A new builder per line keeps each log entry to one label and one value;
                        // reusing sb would carry every earlier line into the next.
                        sb = new StringBuilder();
                        // StringBuilder.append writes the text null for a null field, so missing
                        // values are logged rather than throwing.
                        Logger.logDebug(sb.append(label).append(item.getSerComCd()).toString());
                        {
                            // Offset (seed + len) - step, subtracted from the index, which is the
                            // same as subtracting seed + len and adding step.
                            short seed = (short) (SeedFactory.value() ^ 0x7cc9);
                            short step = (short) (SeedFactory.value() ^ 0x165);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int len = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.of(cp);
                                codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + len) + step);
                                len++;
                            }
                            label = new String(codes, 0, len);
                        }
                        sb = new StringBuilder();
                        Logger.logDebug(sb.append(label).append(item.getSerComNm()).toString());
                        {
                            // Offset KEYS[i] XOR (len*step + seed), subtracted.
                            short seed = (short) (SeedSupplier.value() ^ 0xfffff9ee);
                            short step = (short) (SeedSupplier.value() ^ 0xffffc343);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int len = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.of(cp);
                                codes[len] = codec.fromIndex(codec.toIndex(cp) - (KeyTable.KEYS[len % KeyTable.KEYS.length] ^ len * step + seed));
                                len++;
                            }
                            label = new String(codes, 0, len);
                        }
                        sb = new StringBuilder();
                        Logger.logDebug(sb.append(label).append(item.getSerComDsc()).toString());
                        {
                            // Offset (len*step) XOR seed, subtracted.
                            short seed = (short) (SeedOrigin.value() ^ 0x3677);
                            short step = (short) (SeedOrigin.value() ^ 0x488);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int len = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.of(cp);
                                codes[len] = codec.fromIndex(codec.toIndex(cp) - (len * step ^ seed));
                                len++;
                            }
                            label = new String(codes, 0, len);
                        }
                        sb = new StringBuilder();
                        Logger.logDebug(sb.append(label).append(item.getSerComImgNm()).toString());
                        {
                            // Offset seed + len, added.
                            short seed = (short) (SeedSource.value() ^ 0xffffa769);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int len = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.of(cp);
                                codes[len] = codec.fromIndex(seed + len + codec.toIndex(cp));
                                len++;
                            }
                            label = new String(codes, 0, len);
                        }
                        sb = new StringBuilder();
                        Logger.logDebug(sb.append(label).append(item.getPayMthdRegYn()).toString());
                        {
                            // Offset seed + len - step, added.
                            short seed = (short) (SeedSupplier.value() ^ 0xffff9fbb);
                            short step = (short) (SeedSupplier.value() ^ 0xffff905c);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int len = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.of(cp);
                                codes[len] = codec.fromIndex(seed + len + codec.toIndex(cp) - step);
                                len++;
                            }
                            label = new String(codes, 0, len);
                        }
                        sb = new StringBuilder();
                        Logger.logDebug(sb.append(label).append(item.getPayMthdKey()).toString());
                        {
                            // Offset seed XOR len, subtracted.
                            short seed = (short) (SeedOrigin.value() ^ 0x5553);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int len = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.of(cp);
                                codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed ^ len));
                                len++;
                            }
                            label = new String(codes, 0, len);
                        }
                        sb = new StringBuilder();
                        Logger.logDebug(sb.append(label).append(item.getPayMthdNm()).toString());
                        {
                            // Offset KEYS[i] XOR (2*seed + len), added, the same shape as the
                            // intent action block.
                            short seed = (short) (SeedSource.value() ^ 0xffffbc79);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int len = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.of(cp);
                                int base = codec.toIndex(cp);
                                codes[len] = codec.fromIndex((KeyTable.KEYS[len % KeyTable.KEYS.length] ^ seed + seed + len) + base);
                                len++;
                            }
                            label = new String(codes, 0, len);
                        }
                        sb = new StringBuilder();
                        Logger.logDebug(sb.append(label).append(item.getPopupTyp()).toString());
                        {
                            // Offset 2*seed + len, subtracted.
                            short seed = (short) (SeedOrigin.value() ^ 0x3259);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int len = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.of(cp);
                                codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + seed + len));
                                len++;
                            }
                            label = new String(codes, 0, len);
                        }
                        sb = new StringBuilder();
                        Logger.logDebug(sb.append(label).append(item.getPopupMsg()).toString());
                        {
                            // Offset seed + len + step, added.
                            short seed = (short) (SeedGenerator.value() ^ 0xffffcd0b);
                            short step = (short) (SeedGenerator.value() ^ 0xffffa8d7);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int len = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.of(cp);
                                codes[len] = codec.fromIndex(seed + len + codec.toIndex(cp) + step);
                                len++;
                            }
                            label = new String(codes, 0, len);
                        }
                        sb = new StringBuilder();
                        Logger.logDebug(sb.append(label).append(item.getCallTyp()).toString());
                        {
                            // Offset 3*seed + len, subtracted.
                            short seed = (short) (SeedOrigin.value() ^ 0x6782);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int len = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.of(cp);
                                codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + seed + seed + len));
                                len++;
                            }
                            label = new String(codes, 0, len);
                        }
                        sb = new StringBuilder();
                        Logger.logDebug(sb.append(label).append(item.getLnkUrl()).toString());
                    }

                    // Periodic items are logged with their own fields, preceded by their count;
                    // this is skipped when the list is null.
                    if (perdcPaymtList != null) {
                        String sizeLabel;
                        {
                            // Offset 2*seed + len, added.
                            short seed = (short) (SeedOrigin.value() ^ 0x3b94);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int len = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.of(cp);
                                codes[len] = codec.fromIndex(seed + seed + len + codec.toIndex(cp));
                                len++;
                            }
                            sizeLabel = new String(codes, 0, len);
                        }
                        sb = new StringBuilder();
                        // size() is appended as an int, so an empty periodic list logs 0.
                        Logger.logDebug(sb.append(sizeLabel).append(perdcPaymtList.size()).toString());

                        for (AutoPayModel item : perdcPaymtList) {
                            String label;
                            {
                                // Offset (len*step) XOR seed, added.
                                short seed = (short) (SeedOrigin.value() ^ 0xbc8);
                                short step = (short) (SeedOrigin.value() ^ 0x6e7c);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int len = 0;
                                while (cursor.hasNext()) {
                                    int cp = cursor.next();
                                    CharCodec codec = CharCodec.of(cp);
                                    codes[len] = codec.fromIndex((len * step ^ seed) + codec.toIndex(cp));
                                    len++;
                                }
                                label = new String(codes, 0, len);
                            }
                            sb = new StringBuilder();
                            Logger.logDebug(sb.append(label).append(item.getCompanyNm()).toString());
                            {
                                // Offset 3*seed + len, added.
                                short seed = (short) (SeedGenerator.value() ^ 0xffffabad);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int len = 0;
                                while (cursor.hasNext()) {
                                    int cp = cursor.next();
                                    CharCodec codec = CharCodec.of(cp);
                                    codes[len] = codec.fromIndex(seed + seed + seed + len + codec.toIndex(cp));
                                    len++;
                                }
                                label = new String(codes, 0, len);
                            }
                            sb = new StringBuilder();
                            Logger.logDebug(sb.append(label).append(item.getSvcNm()).toString());
                            {
                                // Offset KEYS[i] XOR (2*seed + len*step), added.
                                short seed = (short) (SeedProvider.value() ^ 0x661a);
                                short step = (short) (SeedProvider.value() ^ 0x1422);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int len = 0;
                                while (cursor.hasNext()) {
                                    int cp = cursor.next();
                                    CharCodec codec = CharCodec.of(cp);
                                    int base = codec.toIndex(cp);
                                    codes[len] = codec.fromIndex((KeyTable.KEYS[len % KeyTable.KEYS.length] ^ seed + seed + len * step) + base);
                                    len++;
                                }
                                label = new String(codes, 0, len);
                            }
                            sb = new StringBuilder();
                            Logger.logDebug(sb.append(label).append(item.getTradeAmt()).toString());
                            {
                                // Offset KEYS[i] XOR (seed + len), subtracted.
                                short seed = (short) (SeedProvider.value() ^ 0x396b);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int len = 0;
                                while (cursor.hasNext()) {
                                    int cp = cursor.next();
                                    CharCodec codec = CharCodec.of(cp);
                                    codes[len] = codec.fromIndex(codec.toIndex(cp) - (KeyTable.KEYS[len % KeyTable.KEYS.length] ^ seed + len));
                                    len++;
                                }
                                label = new String(codes, 0, len);
                            }
                            sb = new StringBuilder();
                            Logger.logDebug(sb.append(label).append(item.getRegDate()).toString());
                            {
                                // Offset seed XOR len, added.
                                short seed = (short) (SeedProvider.value() ^ 0x5963);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int len = 0;
                                while (cursor.hasNext()) {
                                    int cp = cursor.next();
                                    CharCodec codec = CharCodec.of(cp);
                                    codes[len] = codec.fromIndex((seed ^ len) + codec.toIndex(cp));
                                    len++;
                                }
                                label = new String(codes, 0, len);
                            }
                            sb = new StringBuilder();
                            Logger.logDebug(sb.append(label).append(item.getCiUrl()).toString());
                            {
                                // Offset (seed + len) + step, subtracted.
                                short seed = (short) (SeedHolder.value() ^ 0xffffce6c);
                                short step = (short) (SeedHolder.value() ^ 0xffff8121);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int len = 0;
                                while (cursor.hasNext()) {
                                    int cp = cursor.next();
                                    CharCodec codec = CharCodec.of(cp);
                                    codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + len) - step);
                                    len++;
                                }
                                label = new String(codes, 0, len);
                            }
                            sb = new StringBuilder();
                            Logger.logDebug(sb.append(label).append(item.getCardFirm()).toString());
                        }
                    }

                    String infoLabel;
                    {
                        // The periodic-info text is logged whether or not a header row was added.
                        short seed = (short) (SeedSupplier.value() ^ 0xffffd642);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int len = 0;
                        while (cursor.hasNext()) {
                            int cp = cursor.next();
                            CharCodec codec = CharCodec.of(cp);
                            codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + len));
                            len++;
                        }
                        infoLabel = new String(codes, 0, len);
                    }
                    sb = new StringBuilder();
                    Logger.logDebug(sb.append(infoLabel).append(mAutoPayVO.getPerdcInfo()).toString());

                } catch (Exception e) {
                    String errorLabel;
                    {
                        // Any failure in parsing, building the list or logging is only written to
                        // the debug log. No message is posted, and the progress indicator needs no
                        // handling here because the response listener dismissed it before posting.
                        short seed = (short) (SeedSupplier.value() ^ 0xffffeb5b);
                        short step = (short) (SeedSupplier.value() ^ 0xffffeafe);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int len = 0;
                        while (cursor.hasNext()) {
                            int cp = cursor.next();
                            CharCodec codec = CharCodec.of(cp);
                            codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + len) + step);
                            len++;
                        }
                        errorLabel = new String(codes, 0, len);
                    }
                    Logger.logDebug(new StringBuilder(errorLabel).append(e.toString()).toString());
                }
            }
        }
    }

    /**
     * Builds the list view for a newly created view: a layout manager chosen by mColumnCount, a
     * vertical divider from a drawable resource, and a new adapter over a new mAutoPayList. It
     * must run before any COMPLETE_AUTOPAY_INFO is handled, since handleAutoPayInfo clears the
     * list and notifies the adapter; onCreateView calls it before returning the view. mListener is
     * already set by onAttach, which the platform runs before onCreateView.
     */
    private void initRecyclerView(View view) {
        mAutoRecyclerView = (RecyclerView) view.findViewById(R.id.rv_autopay_list);

        // With the default of 1 this takes the linear branch; a value of 3 would give a
        // three-column grid.
        if (mColumnCount <= 1) {
            mAutoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            mAutoRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        }

        // VERTICAL places the divider between rows stacked top to bottom, and setDrawable replaces
        // the platform's default divider image.
        DividerItemDecoration itemDecor = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.auto_pay_divider));
        mAutoRecyclerView.addItemDecoration(itemDecor);

        // A new list each time the view is created, so rows from an earlier view are dropped until
        // the next reply refills it.
        mAutoPayList = new ArrayList<>();
        mAdapter = new AutoPayViewAdapter(getContext(), mAutoPayList, mListener);
        mAutoRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Requests the auto-pay list from the server. Four values are encrypted with one run-time key
     * through the shared HandShakeManager: the device id, two stored preference strings and the
     * current time in a run-time pattern. On result code 0 the listener decrypts the data and
     * posts COMPLETE_AUTOPAY_INFO; other codes and network errors are forwarded as message ids,
     * some with a bundle of display fields.
     */
    private void requestAutoPayInfo() {
        String cipherKey;
        {
            // Cipher key name shared by all four encrypt calls below; offset KEYS[i] XOR (2*seed +
            // len), added.
            short seed = (short) (SeedHolder.value() ^ 0xffffee3d);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                int base = codec.toIndex(cp);
                codes[len] = codec.fromIndex((KeyTable.KEYS[len % KeyTable.KEYS.length] ^ seed + seed + len) + base);
                len++;
            }
            cipherKey = new String(codes, 0, len);
        }
        String timeLabel;
        {
            // Prefix for the timestamp debug line; offset 2*seed + len, subtracted.
            short seed = (short) (SeedSource.value() ^ 0xffffe4af);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + seed + len));
                len++;
            }
            timeLabel = new String(codes, 0, len);
        }

        // The progress indicator is shown before the try, and every exit dismisses it: the
        // response listener, the error listener and both catch blocks.
        mProgress.show();
        // final so the anonymous response listener can use the same manager to decrypt the reply.
        final HandShakeManager manager = AppManager.getHandShakeManager();

        try {
            // key1 carries the encrypted device identifier as bytes in the platform default
            // charset.
            byte[] key1 = manager.encrypt(cipherKey, AppManager.getDeviceUniqueId().getBytes());
            String firstPrefKey;
            {
                short seed = (short) (SeedHolder.value() ^ 0xffffb2c9);
                short step = (short) (SeedHolder.value() ^ 0xffff88be);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len = 0;
                while (cursor.hasNext()) {
                    int cp = cursor.next();
                    CharCodec codec = CharCodec.of(cp);
                    codes[len] = codec.fromIndex(seed + len + codec.toIndex(cp) + step);
                    len++;
                }
                firstPrefKey = new String(codes, 0, len);
            }
            // getString with a null default returns null for a missing preference, and getBytes on
            // it then throws; the general catch dismisses the progress indicator and posts 10000.
            byte[] key2 = manager.encrypt(cipherKey, mPreferences.getString(firstPrefKey, null).getBytes());
            String secondPrefKey;
            {
                short seed = (short) (SeedFactory.value() ^ 0x7e8);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len = 0;
                while (cursor.hasNext()) {
                    int cp = cursor.next();
                    CharCodec codec = CharCodec.of(cp);
                    codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + seed + seed + len));
                    len++;
                }
                secondPrefKey = new String(codes, 0, len);
            }
            // key3 is built the same way as key2 from a second stored preference, with the same
            // null behavior.
            byte[] key3 = manager.encrypt(cipherKey, mPreferences.getString(secondPrefKey, null).getBytes());

            // The timestamp is taken when the request is built, before it is queued.
            long time = System.currentTimeMillis();
            Date date = new Date(time);
            String pattern;
            {
                short seed = (short) (SeedStore.value() ^ 0xffffa19a);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len = 0;
                while (cursor.hasNext()) {
                    int cp = cursor.next();
                    CharCodec codec = CharCodec.of(cp);
                    codes[len] = codec.fromIndex(seed + seed + len + codec.toIndex(cp));
                    len++;
                }
                pattern = new String(codes, 0, len);
            }
            // SimpleDateFormat without a locale argument formats with the device's default locale,
            // so locale-sensitive pattern letters can differ between devices.
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            String formatedDate = format.format(date);
            // Logs the plain formatted time before it is encrypted into key4.
            Logger.logDebug(new StringBuilder(timeLabel).append(formatedDate).toString());
            byte[] key4 = manager.encrypt(cipherKey, formatedDate.getBytes());

            // The app version name is sent along with the four encrypted values; the request is
            // only queued here, and the listeners run when Volley delivers a reply or an error.
            mRequestQueue.add(HttpHelper.getAutoPayInfo(Utils.getVersionName(getActivity()), key1, key2, key3, key4,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            String responseLabel;
                            {
                                // Offset seed + len, subtracted; used as the prefix of the
                                // response log line.
                                short seed = (short) (SeedSource.value() ^ 0xffffd72f);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int len = 0;
                                while (cursor.hasNext()) {
                                    int cp = cursor.next();
                                    CharCodec codec = CharCodec.of(cp);
                                    codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + len));
                                    len++;
                                }
                                responseLabel = new String(codes, 0, len);
                            }
                            Logger.logDebug(new StringBuilder(responseLabel).append(response.toString()).toString());
                            // Dismissed after logging and before any branch, so every result code,
                            // including ones sent to the base handler, sees the indicator already
                            // closed.
                            mProgress.dismiss();

                            // Branches on the server result code: 0 is success, 0x11 (17) carries
                            // new-version data, 999 and 2999 carry a start and end schedule with a
                            // message, and any other code carries an error message.
                            switch (response.getResultCode()) {
                                //COMPLETE
                                case 0x0:
                                    try {
                                        String decryptKey;
                                        {
                                            // Offset 3*seed + len, subtracted; names the key used
                                            // to decrypt the reply data.
                                            short seed = (short) (SeedFactory.value() ^ 0x1a6a);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int len = 0;
                                            while (cursor.hasNext()) {
                                                int cp = cursor.next();
                                                CharCodec codec = CharCodec.of(cp);
                                                codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + seed + seed + len));
                                                len++;
                                            }
                                            decryptKey = new String(codes, 0, len);
                                        }
                                        // The reply data is decrypted with its own run-time key;
                                        // getBytes and the String constructor both use the
                                        // platform default charset.
                                        String decrypData = new String(manager.decrypt(
                                                decryptKey,
                                                response.getData().getBytes()));

                                        Bundle bundle = new Bundle();
                                        String dataKey;
                                        {
                                            // Offset 2*seed + len, added. handleAutoPayInfo must
                                            // compute the same string to find the data.
                                            short seed = (short) (SeedSupplier.value() ^ 0xffffe7f0);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int len = 0;
                                            while (cursor.hasNext()) {
                                                int cp = cursor.next();
                                                CharCodec codec = CharCodec.of(cp);
                                                codes[len] = codec.fromIndex(seed + seed + len + codec.toIndex(cp));
                                                len++;
                                            }
                                            dataKey = new String(codes, 0, len);
                                        }
                                        bundle.putString(dataKey, decrypData);
                                        // The list is not touched here; parsing happens when the
                                        // message loop delivers COMPLETE_AUTOPAY_INFO.
                                        sendMessage(COMPLETE_AUTOPAY_INFO, bundle);

                                    } catch (Exception e) {
                                        // A decrypt failure is only logged; no message is posted
                                        // and the list keeps its previous rows.
                                        Logger.logThrowable(e);
                                    }
                                    break;
                                //NEW_VERSION
                                case 0x11:
                                    // Declared in this case but in scope for the whole switch, so
                                    // the later cases assign bundle instead of declaring it; Java
                                    // treats it as unassigned there, which is why each assigns a
                                    // new Bundle before use.
                                    Bundle bundle = new Bundle();
                                    String updateKey;
                                    {
                                        short seed = (short) (SeedGenerator.value() ^ 0xffffe7f6);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int cp = cursor.next();
                                            CharCodec codec = CharCodec.of(cp);
                                            codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed ^ len));
                                            len++;
                                        }
                                        updateKey = new String(codes, 0, len);
                                    }
                                    // Update flag, market URL and app version are always put, even
                                    // when null; the flag message is added only when present.
                                    bundle.putString(updateKey, response.getUpdateFlag());
                                    String marketKey;
                                    {
                                        short seed = (short) (SeedOrigin.value() ^ 0x3f30);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int cp = cursor.next();
                                            CharCodec codec = CharCodec.of(cp);
                                            int base = codec.toIndex(cp);
                                            codes[len] = codec.fromIndex((KeyTable.KEYS[len % KeyTable.KEYS.length] ^ seed + seed + len) + base);
                                            len++;
                                        }
                                        marketKey = new String(codes, 0, len);
                                    }
                                    bundle.putString(marketKey, response.getMarketurl());
                                    String appverKey;
                                    {
                                        short seed = (short) (SeedHolder.value() ^ 0xffffa3c8);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int cp = cursor.next();
                                            CharCodec codec = CharCodec.of(cp);
                                            codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + seed + len));
                                            len++;
                                        }
                                        appverKey = new String(codes, 0, len);
                                    }
                                    bundle.putString(appverKey, response.getAppver());
                                    // TextUtils.isEmpty counts both null and the empty string as
                                    // empty, so neither is put.
                                    if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                        String flagMsgKey;
                                        {
                                            short seed = (short) (SeedFactory.value() ^ 0x193f);
                                            short step = (short) (SeedFactory.value() ^ 0x4682);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int len = 0;
                                            while (cursor.hasNext()) {
                                                int cp = cursor.next();
                                                CharCodec codec = CharCodec.of(cp);
                                                codes[len] = codec.fromIndex(seed + len + codec.toIndex(cp) + step);
                                                len++;
                                            }
                                            flagMsgKey = new String(codes, 0, len);
                                        }
                                        bundle.putString(flagMsgKey, response.getFlagMsg());
                                    }

                                    // 17 equals the 0x11 case label, so the result code is passed
                                    // to the base handler unchanged.
                                    sendMessage(17, bundle);
                                    break;
                                //점검 and 팝업점검
                                case 999:
                                // Both codes share one bundle layout, start and end date and time
                                // plus a message, and the bundle is forwarded under the reply's
                                // own code, 999 or 2999.
                                case 2999: {
                                    String msgKey;
                                    {
                                        // The message key here uses the same seed source,
                                        // constants and formula as the one in the default branch
                                        // below.
                                        short seed = (short) (SeedStore.value() ^ 0xffffbb3b);
                                        short step = (short) (SeedStore.value() ^ 0xffffa3e3);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int cp = cursor.next();
                                            CharCodec codec = CharCodec.of(cp);
                                            codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + len) + step);
                                            len++;
                                        }
                                        msgKey = new String(codes, 0, len);
                                    }
                                    bundle = new Bundle();
                                    String startDateKey;
                                    {
                                        // Offset KEYS[i] XOR (len*step + seed), subtracted.
                                        short seed = (short) (SeedProvider.value() ^ 0xcfb);
                                        short step = (short) (SeedProvider.value() ^ 0x64e4);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int cp = cursor.next();
                                            CharCodec codec = CharCodec.of(cp);
                                            codes[len] = codec.fromIndex(codec.toIndex(cp) - (KeyTable.KEYS[len % KeyTable.KEYS.length] ^ len * step + seed));
                                            len++;
                                        }
                                        startDateKey = new String(codes, 0, len);
                                    }
                                    bundle.putString(startDateKey, response.getStartDate());
                                    String startTimeKey;
                                    {
                                        // Offset (len*step) XOR seed, subtracted.
                                        short seed = (short) (SeedProvider.value() ^ 0xc6);
                                        short step = (short) (SeedProvider.value() ^ 0x14d4);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int cp = cursor.next();
                                            CharCodec codec = CharCodec.of(cp);
                                            codes[len] = codec.fromIndex(codec.toIndex(cp) - (len * step ^ seed));
                                            len++;
                                        }
                                        startTimeKey = new String(codes, 0, len);
                                    }
                                    bundle.putString(startTimeKey, response.getStartTime());
                                    String endDateKey;
                                    {
                                        // Offset seed + len, added.
                                        short seed = (short) (SeedGenerator.value() ^ 0xffffa24e);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int cp = cursor.next();
                                            CharCodec codec = CharCodec.of(cp);
                                            codes[len] = codec.fromIndex(seed + len + codec.toIndex(cp));
                                            len++;
                                        }
                                        endDateKey = new String(codes, 0, len);
                                    }
                                    bundle.putString(endDateKey, response.getEndDate());
                                    String endTimeKey;
                                    {
                                        // Offset seed + len - step, added.
                                        short seed = (short) (SeedGenerator.value() ^ 0xfffff418);
                                        short step = (short) (SeedGenerator.value() ^ 0xffff84d4);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int cp = cursor.next();
                                            CharCodec codec = CharCodec.of(cp);
                                            codes[len] = codec.fromIndex(seed + len + codec.toIndex(cp) - step);
                                            len++;
                                        }
                                        endTimeKey = new String(codes, 0, len);
                                    }
                                    bundle.putString(endTimeKey, response.getEndTime());
                                    bundle.putString(msgKey, response.getMsg());

                                    sendMessage(response.getResultCode(), bundle);
                                    break;
                                }
                                //ERROR
                                default: {
                                    // Error replies carry only the result message, under the same
                                    // key as the schedule branch.
                                    String msgKey;
                                    {
                                        short seed = (short) (SeedStore.value() ^ 0xffffbb3b);
                                        short step = (short) (SeedStore.value() ^ 0xffffa3e3);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int cp = cursor.next();
                                            CharCodec codec = CharCodec.of(cp);
                                            codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + len) + step);
                                            len++;
                                        }
                                        msgKey = new String(codes, 0, len);
                                    }
                                    bundle = new Bundle();
                                    bundle.putString(msgKey, response.getResultMsg());

                                    // Forwarded under the server's own code; every value without a
                                    // case above, including negative ones, lands here.
                                    sendMessage(response.getResultCode(), bundle);
                                    break;
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failures map to local ids: a timeout to 999999999 with an
                            // empty bundle, a server error to 999 with no bundle, and everything
                            // else to 10000.
                            mProgress.dismiss();

                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                sendMessage(999999999, bundle);
                            } else if (error instanceof ServerError) {
                                // 999 is the same id the schedule branch forwards, but here it
                                // carries no bundle.
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }));

        } catch (INISAFENetException e) {
            // INISAFENetException from the encrypt calls maps to message 24; any other exception
            // while building the request, such as a missing preference, maps to 10000.
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Asks the server to delete the selected item, identified by mSelectAutoPay's service code,
     * using the same four encrypted values as the info request but with separately computed key
     * strings. On result code 0 it posts REQUEST_AUTOPAY_INFO so the list is rebuilt from the
     * server; other codes, network errors and exceptions are mapped as in the info request.
     */
    private void requestAutoPayDelete() {
        String cipherKey;
        {
            // Cipher key name for all four encrypt calls here; offset KEYS[i] XOR (len*step +
            // seed), subtracted.
            short seed = (short) (SeedGenerator.value() ^ 0xffffc86c);
            short step = (short) (SeedGenerator.value() ^ 0xffffcba4);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex(codec.toIndex(cp) - (KeyTable.KEYS[len % KeyTable.KEYS.length] ^ len * step + seed));
                len++;
            }
            cipherKey = new String(codes, 0, len);
        }
        String timeLabel;
        {
            // Prefix for the timestamp debug line; offset (len*step) XOR seed, subtracted.
            short seed = (short) (SeedSource.value() ^ 0xffffd3c9);
            short step = (short) (SeedSource.value() ^ 0xffff9d77);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex(codec.toIndex(cp) - (len * step ^ seed));
                len++;
            }
            timeLabel = new String(codes, 0, len);
        }

        // As in the info request, the indicator is dismissed on every exit below.
        mProgress.show();
        HandShakeManager manager = AppManager.getHandShakeManager();

        try {
            byte[] key1 = manager.encrypt(cipherKey, AppManager.getDeviceUniqueId().getBytes());
            String firstPrefKey;
            {
                short seed = (short) (SeedStore.value() ^ 0xffffb791);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len = 0;
                while (cursor.hasNext()) {
                    int cp = cursor.next();
                    CharCodec codec = CharCodec.of(cp);
                    codes[len] = codec.fromIndex(seed + len + codec.toIndex(cp));
                    len++;
                }
                firstPrefKey = new String(codes, 0, len);
            }
            // A missing preference yields null and getBytes throws, which the general catch maps
            // to 10000.
            byte[] key2 = manager.encrypt(cipherKey, mPreferences.getString(firstPrefKey, null).getBytes());
            String secondPrefKey;
            {
                short seed = (short) (SeedSource.value() ^ 0xffff8624);
                short step = (short) (SeedSource.value() ^ 0xffffe213);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len = 0;
                while (cursor.hasNext()) {
                    int cp = cursor.next();
                    CharCodec codec = CharCodec.of(cp);
                    codes[len] = codec.fromIndex(seed + len + codec.toIndex(cp) - step);
                    len++;
                }
                secondPrefKey = new String(codes, 0, len);
            }
            byte[] key3 = manager.encrypt(cipherKey, mPreferences.getString(secondPrefKey, null).getBytes());

            long time = System.currentTimeMillis();
            Date date = new Date(time);
            String pattern;
            {
                // Pattern for the request time; offset seed XOR len, subtracted.
                short seed = (short) (SeedStore.value() ^ 0xffff9ee2);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len = 0;
                while (cursor.hasNext()) {
                    int cp = cursor.next();
                    CharCodec codec = CharCodec.of(cp);
                    codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed ^ len));
                    len++;
                }
                pattern = new String(codes, 0, len);
            }
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            String formatedDate = format.format(date);
            Logger.logDebug(new StringBuilder(timeLabel).append(formatedDate).toString());
            byte[] key4 = manager.encrypt(cipherKey, formatedDate.getBytes());

            // Read after all keys are built; handleAutoPayItemAction stored this item before the
            // confirmation dialog opened, and a null service code is passed through as is.
            String serComCd = mSelectAutoPay.getSerComCd(); //선택된 자동결제 항목 코드

            mRequestQueue.add(HttpHelper.getAutoPayDel(Utils.getVersionName(getActivity()), key1, key2, key3, key4, serComCd,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            String responseLabel;
                            {
                                // Offset (len*step) XOR seed, added; prefix of the response log
                                // line.
                                short seed = (short) (SeedOrigin.value() ^ 0x3ad5);
                                short step = (short) (SeedOrigin.value() ^ 0x7bc8);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int len = 0;
                                while (cursor.hasNext()) {
                                    int cp = cursor.next();
                                    CharCodec codec = CharCodec.of(cp);
                                    codes[len] = codec.fromIndex((len * step ^ seed) + codec.toIndex(cp));
                                    len++;
                                }
                                responseLabel = new String(codes, 0, len);
                            }
                            Logger.logDebug(new StringBuilder(responseLabel).append(response.toString()).toString());

                            // Dismissed before branching, exactly as in the info request.
                            mProgress.dismiss();

                            switch (response.getResultCode()) {
                                //COMPLETE
                                case 0x0:
                                    // Success reloads the whole list from the server instead of
                                    // removing the row locally.
                                    sendMessage(REQUEST_AUTOPAY_INFO);
                                    break;
                                //NEW_VERSION
                                case 0x11:
                                    // Same three fields and optional flag message as in the info
                                    // request, with keys built by different seed constants and
                                    // formulas.
                                    Bundle bundle = new Bundle();
                                    String updateKey;
                                    {
                                        short seed = (short) (SeedOrigin.value() ^ 0x75c3);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int cp = cursor.next();
                                            CharCodec codec = CharCodec.of(cp);
                                            codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + len));
                                            len++;
                                        }
                                        updateKey = new String(codes, 0, len);
                                    }
                                    bundle.putString(updateKey, response.getUpdateFlag());
                                    String marketKey;
                                    {
                                        // Offset (seed + len) - step, subtracted.
                                        short seed = (short) (SeedSupplier.value() ^ 0xffffff79);
                                        short step = (short) (SeedSupplier.value() ^ 0xfffff746);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int cp = cursor.next();
                                            CharCodec codec = CharCodec.of(cp);
                                            codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + len) + step);
                                            len++;
                                        }
                                        marketKey = new String(codes, 0, len);
                                    }
                                    bundle.putString(marketKey, response.getMarketurl());
                                    String appverKey;
                                    {
                                        // Offset KEYS[i] XOR (len*step + seed), subtracted.
                                        short seed = (short) (SeedProvider.value() ^ 0x66ed);
                                        short step = (short) (SeedProvider.value() ^ 0x67c3);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int cp = cursor.next();
                                            CharCodec codec = CharCodec.of(cp);
                                            codes[len] = codec.fromIndex(codec.toIndex(cp) - (KeyTable.KEYS[len % KeyTable.KEYS.length] ^ len * step + seed));
                                            len++;
                                        }
                                        appverKey = new String(codes, 0, len);
                                    }
                                    bundle.putString(appverKey, response.getAppver());
                                    if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                        String flagMsgKey;
                                        {
                                            // Offset (len*step) XOR seed, subtracted; the flag
                                            // message is put only when it is non-empty.
                                            short seed = (short) (SeedGenerator.value() ^ 0xffff9b23);
                                            short step = (short) (SeedGenerator.value() ^ 0xfffffd37);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int len = 0;
                                            while (cursor.hasNext()) {
                                                int cp = cursor.next();
                                                CharCodec codec = CharCodec.of(cp);
                                                codes[len] = codec.fromIndex(codec.toIndex(cp) - (len * step ^ seed));
                                                len++;
                                            }
                                            flagMsgKey = new String(codes, 0, len);
                                        }
                                        bundle.putString(flagMsgKey, response.getFlagMsg());
                                    }

                                    // 17 matches the 0x11 case label, so the code reaches the base
                                    // handler unchanged.
                                    sendMessage(17, bundle);
                                    break;
                                //점검 and 팝업점검
                                case 999:
                                case 2999: {
                                    String msgKey;
                                    {
                                        // Here the message key is built by adding 3*seed + len;
                                        // the default branch below uses the identical computation,
                                        // so both branches store the message under one key.
                                        short seed = (short) (SeedStore.value() ^ 0xffff9ec1);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int cp = cursor.next();
                                            CharCodec codec = CharCodec.of(cp);
                                            codes[len] = codec.fromIndex(seed + seed + seed + len + codec.toIndex(cp));
                                            len++;
                                        }
                                        msgKey = new String(codes, 0, len);
                                    }
                                    bundle = new Bundle();
                                    String startDateKey;
                                    {
                                        // Offset KEYS[i] XOR (2*seed + len*step), added.
                                        short seed = (short) (SeedOrigin.value() ^ 0x4377);
                                        short step = (short) (SeedOrigin.value() ^ 0x2aa0);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int cp = cursor.next();
                                            CharCodec codec = CharCodec.of(cp);
                                            int base = codec.toIndex(cp);
                                            codes[len] = codec.fromIndex((KeyTable.KEYS[len % KeyTable.KEYS.length] ^ seed + seed + len * step) + base);
                                            len++;
                                        }
                                        startDateKey = new String(codes, 0, len);
                                    }
                                    bundle.putString(startDateKey, response.getStartDate());
                                    String startTimeKey;
                                    {
                                        // Offset KEYS[i] XOR (seed + len), subtracted.
                                        short seed = (short) (SeedStore.value() ^ 0xffffed70);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int cp = cursor.next();
                                            CharCodec codec = CharCodec.of(cp);
                                            codes[len] = codec.fromIndex(codec.toIndex(cp) - (KeyTable.KEYS[len % KeyTable.KEYS.length] ^ seed + len));
                                            len++;
                                        }
                                        startTimeKey = new String(codes, 0, len);
                                    }
                                    bundle.putString(startTimeKey, response.getStartTime());
                                    String endDateKey;
                                    {
                                        // Offset seed XOR len, added.
                                        short seed = (short) (SeedFactory.value() ^ 0x4b9);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int cp = cursor.next();
                                            CharCodec codec = CharCodec.of(cp);
                                            codes[len] = codec.fromIndex((seed ^ len) + codec.toIndex(cp));
                                            len++;
                                        }
                                        endDateKey = new String(codes, 0, len);
                                    }
                                    bundle.putString(endDateKey, response.getEndDate());
                                    String endTimeKey;
                                    {
                                        // Offset (seed + len) + step, subtracted.
                                        short seed = (short) (SeedFactory.value() ^ 0x16ec);
                                        short step = (short) (SeedFactory.value() ^ 0x5def);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int cp = cursor.next();
                                            CharCodec codec = CharCodec.of(cp);
                                            codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + len) - step);
                                            len++;
                                        }
                                        endTimeKey = new String(codes, 0, len);
                                    }
                                    bundle.putString(endTimeKey, response.getEndTime());
                                    bundle.putString(msgKey, response.getMsg());

                                    // Forwarded under 999 or 2999, whichever the server sent.
                                    sendMessage(response.getResultCode(), bundle);
                                    break;
                                }
                                //ERROR
                                default: {
                                    String msgKey;
                                    {
                                        short seed = (short) (SeedStore.value() ^ 0xffff9ec1);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int len = 0;
                                        while (cursor.hasNext()) {
                                            int cp = cursor.next();
                                            CharCodec codec = CharCodec.of(cp);
                                            codes[len] = codec.fromIndex(seed + seed + seed + len + codec.toIndex(cp));
                                            len++;
                                        }
                                        msgKey = new String(codes, 0, len);
                                    }
                                    bundle = new Bundle();
                                    bundle.putString(msgKey, response.getResultMsg());

                                    // Any code without a case above, including negative ones, is
                                    // forwarded here with only the result message.
                                    sendMessage(response.getResultCode(), bundle);
                                    break;
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mProgress.dismiss();

                            // Same mapping as the info request: timeout to 999999999 with an empty
                            // bundle, server error to 999, anything else to 10000.
                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                sendMessage(999999999, bundle);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }));

        } catch (INISAFENetException e) {
            // Encryption failures map to 24 and every other exception to 10000, matching the info
            // request.
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }


    /**
     * 자동결제 리스트 아이템에 대한 처리
     *
     * @param model 자동결제 아이템
     */
    public void handleAutoPayItemAction(AutoPayModel model, int code)
    {
        // Logs the action code and stores model as mSelectAutoPay before any branch, so a later
        // launch or delete acts on this item. Codes 0x65 (101) and 0x66 (102) follow one flow and
        // differ only in the sub-page value they send; 0x67 (103) opens the delete confirmation;
        // any other code only logs and stores the selection.
        String selectLabel;
        {
            short seed = (short) (SeedOrigin.value() ^ 0x4e86);
            short step = (short) (SeedOrigin.value() ^ 0x58d7);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + len) - step);
                len++;
            }
            selectLabel = new String(codes, 0, len);
        }
        Logger.logDebug(new StringBuilder(selectLabel).append(code).toString());
        mSelectAutoPay = model;

        // Five run-time strings used below: two popup type values, the bundle keys for sub-page
        // and service code, and the call type value that selects the in-app launch path.
        String popupTypeDialog;
        {
            short seed = (short) (SeedStore.value() ^ 0xffffc32c);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + len));
                len++;
            }
            popupTypeDialog = new String(codes, 0, len);
        }
        String popupTypeToast;
        {
            short seed = (short) (SeedProvider.value() ^ 0x2dd9);
            short step = (short) (SeedProvider.value() ^ 0x33e);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + len) + step);
                len++;
            }
            popupTypeToast = new String(codes, 0, len);
        }
        String subPageKey;
        {
            short seed = (short) (SeedStore.value() ^ 0xffffae35);
            short step = (short) (SeedStore.value() ^ 0xffffe318);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex(codec.toIndex(cp) - (KeyTable.KEYS[len % KeyTable.KEYS.length] ^ len * step + seed));
                len++;
            }
            subPageKey = new String(codes, 0, len);
        }
        String serComKey;
        {
            short seed = (short) (SeedSource.value() ^ 0xfffffcce);
            short step = (short) (SeedSource.value() ^ 0xffffd330);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex(codec.toIndex(cp) - (len * step ^ seed));
                len++;
            }
            serComKey = new String(codes, 0, len);
        }
        String callTypeDefault;
        {
            short seed = (short) (SeedFactory.value() ^ 0x79fc);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex(seed + len + codec.toIndex(cp));
                len++;
            }
            callTypeDefault = new String(codes, 0, len);
        }

        // 0x65 is 101. A call type equal to the run-time default value leads to popup handling and
        // possibly startAutoPayActivity; any other call type, including null, since equals(null)
        // is false, opens page 23 with the service code and a sub-page value.
        if (code == 0x65) {
            if (callTypeDefault.equals(model.getCallTyp())) {
                // The toast type only informs: it shows the popup message and launches nothing.
                // mSelectAutoPay is the same object as model at this point.
                if (popupTypeToast.equals(mSelectAutoPay.getPopupTyp())) {
                    SSGToast.showToast(getActivity(), mSelectAutoPay.getPopupMsg(), 1);
                } else {
                    // The dialog type asks first: the positive button launches and the negative
                    // one just closes. Any other popup type, including null, launches at once.
                    if (popupTypeDialog.equals(mSelectAutoPay.getPopupTyp())) {
                        new SSGAlertDialog.Builder(getContext())
                                .setMessage(mSelectAutoPay.getPopupMsg())
                                .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startAutoPayActivity();
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        startAutoPayActivity();
                    }
                }


            } else {
                // Page 23 receives the selected service code and a sub-page value;
                // addAniFalseNextPage comes from the base class.
                Bundle bundle = new Bundle();
                bundle.putString(serComKey, mSelectAutoPay.getSerComCd());
                String subPageValue;
                {
                    // Sub-page value for code 0x65; offset seed + len - step, added.
                    short seed = (short) (SeedOrigin.value() ^ 0x4764);
                    short step = (short) (SeedOrigin.value() ^ 0x194);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int len = 0;
                    while (cursor.hasNext()) {
                        int cp = cursor.next();
                        CharCodec codec = CharCodec.of(cp);
                        codes[len] = codec.fromIndex(seed + len + codec.toIndex(cp) - step);
                        len++;
                    }
                    subPageValue = new String(codes, 0, len);
                }
                bundle.putString(subPageKey, subPageValue);
                addAniFalseNextPage(23, bundle);
            }


        } else if (code == 0x66) {
            // 0x66 is 102; same decision tree as the 0x65 branch.
            if (callTypeDefault.equals(model.getCallTyp())) {
                if (popupTypeToast.equals(mSelectAutoPay.getPopupTyp())) {
                    SSGToast.showToast(getActivity(), mSelectAutoPay.getPopupMsg(), 1);
                } else {
                    if (popupTypeDialog.equals(mSelectAutoPay.getPopupTyp())) {
                        new SSGAlertDialog.Builder(getContext())
                                .setMessage(mSelectAutoPay.getPopupMsg())
                                .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startAutoPayActivity();
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        startAutoPayActivity();
                    }
                }

            } else {
                Bundle bundle = new Bundle();
                bundle.putString(serComKey, mSelectAutoPay.getSerComCd());
                String subPageValue;
                {
                    // Only this value differs from the 0x65 branch; offset seed XOR len,
                    // subtracted.
                    short seed = (short) (SeedFactory.value() ^ 0x3cbd);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int len = 0;
                    while (cursor.hasNext()) {
                        int cp = cursor.next();
                        CharCodec codec = CharCodec.of(cp);
                        codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed ^ len));
                        len++;
                    }
                    subPageValue = new String(codes, 0, len);
                }
                bundle.putString(subPageKey, subPageValue);
                addAniFalseNextPage(23, bundle);
            }

        } else if (code == 0x67) {
            // 0x67 is 103. Deleting needs confirmation: only the positive button posts
            // REQUEST_AUTOPAY_DEL, which sends the delete for mSelectAutoPay; the dialog is closed
            // before the message is posted.
            new SSGAlertDialog.Builder(getActivity())
                    .setMessage(R.string.config_auto_pay_del_alert)
                    .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.config_auto_pay_del_btn, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sendMessage(REQUEST_AUTOPAY_DEL);
                        }
                    })
                    .create()
                    .show();
        }
    }

    public void showChangeSuccess(CardModel cardModel)
    {
        // Posts a list reload and shows the change toast at once; the toast does not wait for the
        // reloaded list to arrive.
        sendMessage(REQUEST_AUTOPAY_INFO);
        SSGToast.showResourceToast(getActivity(), R.string.config_auto_pay_change_success, 0);
    }

    public void showRegisterSuccess(CardModel cardModel)
    {
        // Same reload and immediate toast as after a change, with the registration message.
        sendMessage(REQUEST_AUTOPAY_INFO);
        SSGToast.showResourceToast(getActivity(), R.string.config_auto_pay_reg_success, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both set-up calls come before the first REQUEST_AUTOPAY_INFO, whose handler adds to
        // mRequestQueue and reads mPreferences.
        initialRequestQueue();
        initialPreference();
        sendMessage(REQUEST_AUTOPAY_INFO);

        // Three run-time keys are all given the same screen-name string resource.
        Bundle bundle = new Bundle();
        String firstKey;
        {
            // Offset (len*step) XOR seed, added.
            short seed = (short) (SeedStore.value() ^ 0xffffc27d);
            short step = (short) (SeedStore.value() ^ 0xffff838f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex((len * step ^ seed) + codec.toIndex(cp));
                len++;
            }
            firstKey = new String(codes, 0, len);
        }
        bundle.putString(firstKey, getResources().getString(R.string.google_analytics_config_auto_pay));
        String secondKey;
        {
            // Offset 3*seed + len, added.
            short seed = (short) (SeedSupplier.value() ^ 0xffffdb1f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex(seed + seed + seed + len + codec.toIndex(cp));
                len++;
            }
            secondKey = new String(codes, 0, len);
        }
        bundle.putString(secondKey, getResources().getString(R.string.google_analytics_config_auto_pay));
        String thirdKey;
        {
            // Offset KEYS[i] XOR (2*seed + len*step), added.
            short seed = (short) (SeedStore.value() ^ 0xffffc557);
            short step = (short) (SeedStore.value() ^ 0xffff862d);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                int base = codec.toIndex(cp);
                codes[len] = codec.fromIndex((KeyTable.KEYS[len % KeyTable.KEYS.length] ^ seed + seed + len * step) + base);
                len++;
            }
            thirdKey = new String(codes, 0, len);
        }
        bundle.putString(thirdKey, getResources().getString(R.string.google_analytics_config_auto_pay));

        String eventName;
        {
            // Event name; offset KEYS[i] XOR (seed + len), subtracted.
            short seed = (short) (SeedFactory.value() ^ 0x682c);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex(codec.toIndex(cp) - (KeyTable.KEYS[len % KeyTable.KEYS.length] ^ seed + len));
                len++;
            }
            eventName = new String(codes, 0, len);
        }
        // mFirebaseAnalytics is set by now because onCreateView runs before onActivityCreated.
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnListInteractionListener; otherwise attaching fails with a
        // RuntimeException whose message is the context's toString followed by a run-time suffix.
        if (context instanceof OnListInteractionListener) {
            mListener = (OnListInteractionListener) context;
        } else {
            String suffix;
            {
                // Suffix for the exception message; offset seed XOR len, added.
                short seed = (short) (SeedGenerator.value() ^ 0xffffdd1e);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len = 0;
                while (cursor.hasNext()) {
                    int cp = cursor.next();
                    CharCodec codec = CharCodec.of(cp);
                    codes[len] = codec.fromIndex((seed ^ len) + codec.toIndex(cp));
                    len++;
                }
                suffix = new String(codes, 0, len);
            }
            throw new RuntimeException(context.toString() + suffix);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config_auto_pay, container, false);
        // Analytics must be set before onActivityCreated and onResume log events, and
        // initRecyclerView must create the list and adapter before any reply is handled; both
        // happen here, before the view is returned.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        setHeader(R.string.config_auto_pay_title, view);
        initRecyclerView(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops this fragment's reference to the host once detached.
        mListener = null;
    }

    @Override
    protected void onHandleMessage(int msgId, Bundle bundle) {
        // Only the three ids declared in this class are handled here; every other id, including
        // the result codes posted by the request callbacks, goes to the base class.
        switch (msgId) {
            case REQUEST_AUTOPAY_INFO:
                requestAutoPayInfo();
                break;
            case COMPLETE_AUTOPAY_INFO:
                handleAutoPayInfo(bundle);
                break;
            case REQUEST_AUTOPAY_DEL:
                requestAutoPayDelete();
                break;
            default:
                super.onHandleMessage(msgId, bundle);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        String pauseLabel;
        {
            // Label for the pause debug line; offset KEYS[i] XOR (2*seed + len), added.
            short seed = (short) (SeedSupplier.value() ^ 0xffffc3ba);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                int base = codec.toIndex(cp);
                codes[len] = codec.fromIndex((KeyTable.KEYS[len % KeyTable.KEYS.length] ^ seed + seed + len) + base);
                len++;
            }
            pauseLabel = new String(codes, 0, len);
        }
        Logger.logDebug(pauseLabel);
    }

    @Override
    public void onResume() {
        super.onResume();
        String resumeLabel;
        {
            // Label for the resume debug line; offset 2*seed + len, subtracted.
            short seed = (short) (SeedSource.value() ^ 0xffffee4a);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + seed + len));
                len++;
            }
            resumeLabel = new String(codes, 0, len);
        }
        Logger.logDebug(resumeLabel);

        // The flag is cleared before posting so later resumes without a new launch do not reload
        // again. On the first resume after creation the flag is still false, so only the request
        // from onActivityCreated runs.
        if (mReqAutoPay) {
            mReqAutoPay = false;
            sendMessage(REQUEST_AUTOPAY_INFO);
        }

        // Logs an analytics event on every resume, with the screen-name resource under one
        // run-time key.
        Bundle bundle = new Bundle();
        String screenKey;
        {
            // Offset seed + len + step, added.
            short seed = (short) (SeedProvider.value() ^ 0x2c2e);
            short step = (short) (SeedProvider.value() ^ 0x5b3);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex(seed + len + codec.toIndex(cp) + step);
                len++;
            }
            screenKey = new String(codes, 0, len);
        }
        bundle.putString(screenKey, getResources().getString(R.string.google_analytics_config_auto_pay));
        String eventName;
        {
            // Event name; offset 3*seed + len, subtracted.
            short seed = (short) (SeedHolder.value() ^ 0xffffd9ee);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.of(cp);
                codes[len] = codec.fromIndex(codec.toIndex(cp) - (seed + seed + seed + len));
                len++;
            }
            eventName = new String(codes, 0, len);
        }
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Implemented by the host activity, checked in onAttach and given to the adapter. The codes
     * handleAutoPayItemAction acts on are 0x65, 0x66 and 0x67.
     */
    public interface OnListInteractionListener
    {
        /**
         * Receives the row's model and an action code; which code a row sends is decided by the
         * adapter.
         */
        void onItemInteraction(AutoPayModel autoPayModel, int code);
    }
}
