/*
 * Binds each StoreListModel in a caller-supplied list to a row with a logo, name, address, phone
 * number and distance, and reports row taps to the listener. getLogoResource picks the logo by
 * decoding a series of encoded filter-type codes, each with its own seed-derived key. It returns
 * the drawable of the first code equal to the item's filter type and falls back to
 * store_shinsegae. ViewHolder caches the row views, and onBindViewHolder refreshes the holder's
 * item and click listener on every bind.
 */
package com.minolio.serviceapp.android.egiftcertificate.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.StoreListModel;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGTextView;

import java.util.List;

import integrity.BuildSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.DeviceSeed;
import integrity.KeyTable;
import integrity.LaunchSeed;
import integrity.ProcessSeed;
import app.integrity.RandomSource;
import integrity.RuntimeSeed;
import integrity.SessionSeed;

/**
 * {@link RecyclerView.Adapter} that displays {@link StoreListModel} items and notifies the
 * specified {@link StoreListFragment.OnListInteractionListenerStore}.
 */
public class StoreListViewAdapter extends RecyclerView.Adapter<StoreListViewAdapter.ViewHolder> {

    /**
     * Kept by reference as given, so the item count and binding read the caller's list directly.
     */
    private final List<StoreListModel> mValues;
    /**
     * May be null; the click handler checks before calling it.
     */
    private final StoreListFragment.OnListInteractionListenerStore mListener;
    private final Context mContext;

    public StoreListViewAdapter(Context context, List<StoreListModel> items, StoreListFragment.OnListInteractionListenerStore listener) {
        mContext = context;
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_store_list_item, parent, false);
        return new ViewHolder(view);
    }

    // Each filter type code is stored encoded and decoded before comparison
    private int getLogoResource(final String filterType){

        // A null or empty filter type gets the default logo with no decoding. Past this point
        // filterType is non-null, so the equals calls below cannot throw.
        if (TextUtils.isEmpty(filterType)) return R.drawable.store_shinsegae;

        // Every block below follows one pattern. A key, and sometimes a step, is a seed value
        // XORed with a constant and cut to 16 bits by the short cast. Each encoded char becomes a
        // value through CharCodec, is offset by a position-dependent amount and becomes a char
        // again. The result is compared to filterType, and the first match returns its drawable,
        // so block order decides precedence.
        short emartKey = (short) (BuildSeed.value() ^ 0xffffa57e);
        short emartStep = (short) (BuildSeed.value() ^ 0xfffff0b4);
        int[] emartCodes = new int["^".length()];
        CharCursor emartCursor = new CharCursor("^");
        int emartLength = 0;
        while (emartCursor.hasNext()) {
            int code = emartCursor.next();
            CharCodec codec = CharCodec.of(code);
            // The offset here is -(key + i) + step, so position 0 subtracts the key and adds the
            // step.
            emartCodes[emartLength] = codec.toChar(codec.toValue(code) - (emartKey + emartLength) + emartStep);
            emartLength++;
        }
        // Keys are recomputed from the seed on every call, so this decoding repeats for each bound
        // row.
        if (filterType.equals(new String(emartCodes, 0, emartLength))) {
            return R.drawable.store_emart;
        }

        short shinsegaeKey = (short) (BuildSeed.value() ^ 0xffffc3fd);
        short shinsegaeStep = (short) (BuildSeed.value() ^ 0xffffceab);
        int[] shinsegaeCodes = new int["".length()];
        CharCursor shinsegaeCursor = new CharCursor("");
        int shinsegaeLength = 0;
        while (shinsegaeCursor.hasNext()) {
            int code = shinsegaeCursor.next();
            CharCodec codec = CharCodec.of(code);
            // + and * bind before ^, so the subtracted amount is KEYS[i mod table length] ^ (i *
            // step + key); at i = 0 it reduces to KEYS[0] ^ key.
            shinsegaeCodes[shinsegaeLength] = codec.toChar(codec.toValue(code) - (KeyTable.KEYS[shinsegaeLength % KeyTable.KEYS.length] ^ shinsegaeLength * shinsegaeStep + shinsegaeKey));
            shinsegaeLength++;
        }
        if (filterType.equals(new String(shinsegaeCodes, 0, shinsegaeLength))) {
            return R.drawable.store_shinsegae;
        }

        // Key and step come from the device seed value, each with a different constant.
        short dutyfreeKey = (short) (DeviceSeed.value() ^ 0x1e5a);
        short dutyfreeStep = (short) (DeviceSeed.value() ^ 0x3987);
        int[] dutyfreeCodes = new int["".length()];
        CharCursor dutyfreeCursor = new CharCursor("");
        int dutyfreeLength = 0;
        while (dutyfreeCursor.hasNext()) {
            int code = dutyfreeCursor.next();
            CharCodec codec = CharCodec.of(code);
            // Subtracts (i * step) ^ key, so the first character is shifted by the key alone,
            // since 0 * step is 0.
            dutyfreeCodes[dutyfreeLength] = codec.toChar(codec.toValue(code) - (dutyfreeLength * dutyfreeStep ^ dutyfreeKey));
            dutyfreeLength++;
        }
        if (filterType.equals(new String(dutyfreeCodes, 0, dutyfreeLength))) {
            return R.drawable.store_dutyfree ;
        }

        short emarteveryKey = (short) (ProcessSeed.value() ^ 0xffffea0c);
        int[] emarteveryCodes = new int["".length()];
        CharCursor emarteveryCursor = new CharCursor("");
        int emarteveryLength = 0;
        while (emarteveryCursor.hasNext()) {
            int code = emarteveryCursor.next();
            CharCodec codec = CharCodec.of(code);
            // Adds key + i to each value instead of subtracting, with no step or table term.
            emarteveryCodes[emarteveryLength] = codec.toChar(emarteveryKey + emarteveryLength + codec.toValue(code));
            emarteveryLength++;
        }
        if (filterType.equals(new String(emarteveryCodes, 0, emarteveryLength))) {
            return R.drawable.store_emartevery ;
        }

        // The offset added at position i is key + i - step, with both terms taken from
        // RandomSource.
        short outletKey = (short) (RandomSource.value() ^ 0x25ff);
        short outletStep = (short) (RandomSource.value() ^ 0x1e3c);
        int[] outletCodes = new int["\"".length()];
        CharCursor outletCursor = new CharCursor("\"");
        int outletLength = 0;
        while (outletCursor.hasNext()) {
            int code = outletCursor.next();
            CharCodec codec = CharCodec.of(code);
            outletCodes[outletLength] = codec.toChar(outletKey + outletLength + codec.toValue(code) - outletStep);
            outletLength++;
        }
        if (filterType.equals(new String(outletCodes, 0, outletLength))) {
            return R.drawable.store_outlet ;
        }

        short starfieldKey = (short) (DeviceSeed.value() ^ 0xe23);
        int[] starfieldCodes = new int["&".length()];
        CharCursor starfieldCursor = new CharCursor("&");
        int starfieldLength = 0;
        while (starfieldCursor.hasNext()) {
            int code = starfieldCursor.next();
            CharCodec codec = CharCodec.of(code);
            // Subtracts key ^ i; at i = 0 that is the key itself, and at i = 1 it is the key with
            // its lowest bit flipped.
            starfieldCodes[starfieldLength] = codec.toChar(codec.toValue(code) - (starfieldKey ^ starfieldLength));
            starfieldLength++;
        }
        if (filterType.equals(new String(starfieldCodes, 0, starfieldLength))) {
            return R.drawable.store_starfield ;
        }

        short emart24Key = (short) (SessionSeed.value() ^ 0xffff8c3f);
        int[] emart24Codes = new int["".length()];
        CharCursor emart24Cursor = new CharCursor("");
        int emart24Length = 0;
        while (emart24Cursor.hasNext()) {
            int code = emart24Cursor.next();
            CharCodec codec = CharCodec.of(code);
            int value = codec.toValue(code);
            // The value is read first and added after the table term KEYS[i] ^ (2 * key + i); the
            // key is added to itself before the XOR.
            emart24Codes[emart24Length] = codec.toChar((KeyTable.KEYS[emart24Length % KeyTable.KEYS.length] ^ emart24Key + emart24Key + emart24Length) + value);
            emart24Length++;
        }
        if (filterType.equals(new String(emart24Codes, 0, emart24Length))) {
            return R.drawable.store_emart24 ;
        }

        short foodKey = (short) (LaunchSeed.value() ^ 0x3d7b);
        int[] foodCodes = new int["".length()];
        CharCursor foodCursor = new CharCursor("");
        int foodLength = 0;
        while (foodCursor.hasNext()) {
            int code = foodCursor.next();
            CharCodec codec = CharCodec.of(code);
            // Subtracts 2 * key + i, the same doubled key as the block above but without the
            // table.
            foodCodes[foodLength] = codec.toChar(codec.toValue(code) - (foodKey + foodKey + foodLength));
            foodLength++;
        }
        if (filterType.equals(new String(foodCodes, 0, foodLength))) {
            return R.drawable.store_food  ;
        }

        short lnbKey = (short) (RuntimeSeed.value() ^ 0xffffc058);
        short lnbStep = (short) (RuntimeSeed.value() ^ 0xffffa9f0);
        int[] lnbCodes = new int["".length()];
        CharCursor lnbCursor = new CharCursor("");
        int lnbLength = 0;
        while (lnbCursor.hasNext()) {
            int code = lnbCursor.next();
            CharCodec codec = CharCodec.of(code);
            // Adds key + i + step, so both seed-derived terms raise the value.
            lnbCodes[lnbLength] = codec.toChar(lnbKey + lnbLength + codec.toValue(code) + lnbStep);
            lnbLength++;
        }
        if (filterType.equals(new String(lnbCodes, 0, lnbLength))) {
            return R.drawable.store_lnb ;
        }

        short chosunKey = (short) (BuildSeed.value() ^ 0xffff9ec2);
        int[] chosunCodes = new int["JJ".length()];
        CharCursor chosunCursor = new CharCursor("JJ");
        int chosunLength = 0;
        while (chosunCursor.hasNext()) {
            int code = chosunCursor.next();
            CharCodec codec = CharCodec.of(code);
            // Subtracts 3 * key + i; the triple sum is computed in int, so it is not cut back to
            // 16 bits.
            chosunCodes[chosunLength] = codec.toChar(codec.toValue(code) - (chosunKey + chosunKey + chosunKey + chosunLength));
            chosunLength++;
        }
        if (filterType.equals(new String(chosunCodes, 0, chosunLength))) {
            return R.drawable.store_chosun ;
        }

        short starbucksKey = (short) (RandomSource.value() ^ 0x66ba);
        int[] starbucksCodes = new int[")(".length()];
        CharCursor starbucksCursor = new CharCursor(")(");
        int starbucksLength = 0;
        while (starbucksCursor.hasNext()) {
            int code = starbucksCursor.next();
            CharCodec codec = CharCodec.of(code);
            // Adds 2 * key + i.
            starbucksCodes[starbucksLength] = codec.toChar(starbucksKey + starbucksKey + starbucksLength + codec.toValue(code));
            starbucksLength++;
        }
        if (filterType.equals(new String(starbucksCodes, 0, starbucksLength))) {
            return R.drawable.store_starbucks ;
        }

        short interKey = (short) (RuntimeSeed.value() ^ 0xffffc111);
        short interStep = (short) (RuntimeSeed.value() ^ 0xffffe6f7);
        int[] interCodes = new int["\"{".length()];
        CharCursor interCursor = new CharCursor("\"{");
        int interLength = 0;
        while (interCursor.hasNext()) {
            int code = interCursor.next();
            CharCodec codec = CharCodec.of(code);
            // The parentheses make (i * step) ^ key be added as a whole.
            interCodes[interLength] = codec.toChar((interLength * interStep ^ interKey) + codec.toValue(code));
            interLength++;
        }
        if (filterType.equals(new String(interCodes, 0, interLength))) {
            return R.drawable.store_inter ;
        }

        short casamiaKey = (short) (ProcessSeed.value() ^ 0xffffde15);
        int[] casamiaCodes = new int["".length()];
        CharCursor casamiaCursor = new CharCursor("");
        int casamiaLength = 0;
        while (casamiaCursor.hasNext()) {
            int code = casamiaCursor.next();
            CharCodec codec = CharCodec.of(code);
            // Adds 3 * key + i, the reverse of the subtraction in the earlier triple-key block.
            casamiaCodes[casamiaLength] = codec.toChar(casamiaKey + casamiaKey + casamiaKey + casamiaLength + codec.toValue(code));
            casamiaLength++;
        }
        if (filterType.equals(new String(casamiaCodes, 0, casamiaLength))) {
            return R.drawable.store_casamia ;
        }

        short centralKey = (short) (ProcessSeed.value() ^ 0xffffefc3);
        short centralStep = (short) (ProcessSeed.value() ^ 0xffffa739);
        int[] centralCodes = new int["".length()];
        CharCursor centralCursor = new CharCursor("");
        int centralLength = 0;
        while (centralCursor.hasNext()) {
            int code = centralCursor.next();
            CharCodec codec = CharCodec.of(code);
            int value = codec.toValue(code);
            // Adds KEYS[i] ^ (2 * key + i * step) to the value read just before.
            centralCodes[centralLength] = codec.toChar((KeyTable.KEYS[centralLength % KeyTable.KEYS.length] ^ centralKey + centralKey + centralLength * centralStep) + value);
            centralLength++;
        }
        if (filterType.equals(new String(centralCodes, 0, centralLength))) {
            return R.drawable.store_central ;
        }

        // No decoded code matched, so this returns the same default as an empty filter type.
        return R.drawable.store_shinsegae;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // mItem is set on each bind so the click reads the item currently bound to this holder;
        // binding position 3 sets mItem to mValues.get(3).
        holder.mItem = mValues.get(position);
        holder.mIvStoreLogo.setImageResource(getLogoResource(mValues.get(position).getFilterTyp()));
        holder.mTvStoreNm.setText(mValues.get(position).getMemstrNm());
        holder.mTvStoreAddr.setText(mValues.get(position).getMemstrAddr());
        holder.mTvStoreTel.setText(mValues.get(position).getMemstrRpnTelno());
        holder.mTvStoreDis.setText(mValues.get(position).getDistance());

        // A new listener replaces the previous one on every bind, since holders are recycled
        // across positions.
        holder.mLlStoreList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // 101 is the link type sent for row taps; the listener decides what to do with
                    // it.
                    mListener.onStoreSelected(holder.mItem, 101);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call.
        return mValues.size();
    }

    /**
     * View Holder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Reassigned on every bind; it is the only mutable field of the holder.
         */
        public StoreListModel mItem;

        public final View mView;

        public final LinearLayout mLlStoreList;
        public final ImageView mIvStoreLogo;
        public final SSGTextView mTvStoreNm;
        public final SSGTextView mTvStoreAddr;
        public final SSGTextView mTvStoreTel;
        public final SSGTextView mTvStoreDis;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // Views are looked up once per holder and cached in final fields, so binding does no
            // lookups.
            mLlStoreList = (LinearLayout)view.findViewById(R.id.ll_store_list);
            mIvStoreLogo = (ImageView)view.findViewById(R.id.iv_store_logo);
            mTvStoreNm = (SSGTextView)view.findViewById(R.id.tv_store_nm);
            mTvStoreAddr = (SSGTextView)view.findViewById(R.id.tv_store_addr);
            mTvStoreTel = (SSGTextView)view.findViewById(R.id.tv_store_tel);
            mTvStoreDis = (SSGTextView)view.findViewById(R.id.tv_store_dis);
        }
    }
}
