/*
 * Turns a list of AutoPayModel records into RecyclerView rows of three layouts, picked by each
 * record's auto-pay type. getItemViewType compares that type against strings decoded at run time
 * and returns 1, 2 or 0, falling back to 1. onCreateViewHolder maps those numbers onto layouts and
 * holder classes. onBindViewHolder repeats similar comparisons to choose which holder cast to make
 * and which fields to fill. Service rows show a logo, name, description and register/name/delete
 * controls whose clicks report codes 101, 102 and 103 to the listener, while the second row kind
 * shows company, service, date and an optional amount line whose labels are fetched through
 * reflection on the stored context.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.AutoPayModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.EncodeUtil;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGNetworkImageView;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGTextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * Declared over the base RecyclerView.ViewHolder so that onCreateViewHolder can return either
 * ViewHolder or ViewHolderPerdc, and onBindViewHolder casts back to the kind the row's type calls
 * for.
 */
public class AutoPayViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used as the receiver for each reflective label lookup in onBindViewHolder, so it must be an
     * instance of whatever class those lookups resolve, or invoke fails.
     */
    private final Context mContext;
    /**
     * Kept by reference as passed; positions from RecyclerView index straight into it, so later
     * changes to this list must be reported to the adapter before the next layout pass.
     */
    private final List<AutoPayModel> mValues;
    /**
     * May be null; every click handler checks it before calling, so a null listener just makes the
     * controls inert.
     */
    private final AutoPayFragment.OnListInteractionListener mListener;

    /**
     * Stores the three arguments as given; nothing is copied or validated here, so a null list
     * only fails later, in getItemCount.
     */
    public AutoPayViewAdapter(Context context, List<AutoPayModel> values, AutoPayFragment.OnListInteractionListener listener) {
        mContext = context;
        mValues = values;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type string is compared against three decoded values in turn; the first that matches
        // picks the view type, and null or unmatched types fall through to 1.
        String strTmp = mValues.get(position).getAutoPayType();
        String value;
        {
            // The key is the seed XORed with a constant and cut to a short. Each character of the
            // literal is then shifted through its CharCodec by the key plus its index, so the same
            // literal yields different text if the seed changes.
            short key = (short) (SeedSource.seed() ^ 0xffff9bf7);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Hypothetical trace: with key 5, index 2 and a toCode result of 10, fromCode
                // receives 17 and returns the output code for that slot.
                codes[count] = codec.fromCode(key + count + codec.toCode(ch));
                count++;
            }
            // Builds the string from code points, using only the count slots the loop filled.
            value = new String(codes, 0, count);
        }

        // equals is called on the decoded value, so a null auto-pay type simply fails the match
        // instead of throwing.
        if (value.equals(strTmp)) {
            return 1;
        } else {
            strTmp = mValues.get(position).getAutoPayType();
            {
                // The second decode draws both a key and a shift from the same seed source; the
                // shift is subtracted after adding key and index.
                short key = (short) (SeedSource.seed() ^ 0xffffdd67);
                short shift = (short) (SeedSource.seed() ^ 0xffffbebf);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[count] = codec.fromCode(key + count + codec.toCode(ch) - shift);
                    count++;
                }
                value = new String(codes, 0, count);
            }
            // Match here selects view type 2, which onCreateViewHolder backs with a
            // ViewHolderPerdc.
            if (value.equals(strTmp)) {
                return 2;
            } else {
                strTmp = mValues.get(position).getAutoPayType();
                {
                    // Uses SeedState rather than SeedSource, and subtracts key XOR index from each
                    // code instead of adding.
                    short key = (short) (SeedState.seed() ^ 0xffffb2a3);
                    int[] codes = new int[" ".length()];
                    CharCursor cursor = new CharCursor(" ");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        // Parenthesised, so the XOR happens first: with key 6 at index 1 the
                        // subtrahend is 7.
                        codes[count] = codec.fromCode(codec.toCode(ch) - (key ^ count));
                        count++;
                    }
                    value = new String(codes, 0, count);
                }
                if (value.equals(strTmp)) {
                    // Type 0 gets the title layout, though it is still held in a plain ViewHolder.
                    return 0;
                } else {
                    // Any type matching none of the three decoded values gets type 1, the ordinary
                    // service layout.
                    return 1;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The whole bind sits in a try so that checked exceptions from the reflective calls below
        // can leave through sneakyThrow without the override declaring them.
        try {
            String strTmp = mValues.get(position).getAutoPayType();
            String value;
            {
                short key = (short) (SeedSource.seed() ^ 0xffff8f24);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.toCode(ch);
                    // Java's + binds tighter than ^, so this is keys[i] XOR (2*key + index), then
                    // plus the character code; e.g. keys[i] 3, key 1, index 0 gives 3 ^ 2 = 1
                    // added to the code.
                    codes[count] = codec.fromCode((KeyTable.keys[count % KeyTable.keys.length] ^ key + key + count) + code);
                    count++;
                }
                value = new String(codes, 0, count);
            }

            // Chooses the ViewHolder branch; the cast that follows relies on onCreateViewHolder
            // having built a ViewHolder for this position's type.
            boolean isServiceItem = value.equals(strTmp);

            String format;
            {
                short key = (short) (SeedRegistry.seed() ^ 0xffffbfc9);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    // Subtracts twice the key plus the index from each character code.
                    codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + count));
                    count++;
                }
                // Used as a prefix for both image paths below: the service image name here and the
                // CI URL in the second row kind.
                format = new String(codes, 0, count);
            }

            if (isServiceItem) {
                final ViewHolder mHolder = (ViewHolder) holder;
                // The bound record is kept on the holder so the click handlers report whatever
                // item the holder currently shows, even after recycling.
                mHolder.mItem = this.mValues.get(position);

                // String concatenation turns a null image name into the text "null", so a missing
                // name still produces a URL.
                String imagePathAll = format + this.mValues.get(position).getSerComImgNm();

                // load
                ImageLoader mImageLoader = AppManager.getImageLoader();
                // The joined path goes through EncodeUtil.encodeHangul before the network image
                // view loads it with the shared AppManager image loader.
                mHolder.mIvMenuLogo.setImageUrl(EncodeUtil.encodeHangul(imagePathAll), mImageLoader);

                // set bind
                mHolder.mTvMenuTitle.setText(this.mValues.get(position).getSerComNm());
                mHolder.mTvMenuInfo.setText(this.mValues.get(position).getSerComDsc());

                // Compared below against a decoded value; a null flag never equals it, so such
                // rows take the unregistered branch.
                String payMthdRegYn = this.mValues.get(position).getPayMthdRegYn();

                {
                    short key = (short) (SeededRandom.seed() ^ 0x78af);
                    short shift = (short) (SeededRandom.seed() ^ 0x37ae);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        // Adds key, index and shift to each character code; e.g. key 2, shift 3,
                        // index 1 adds 6.
                        codes[count] = codec.fromCode(key + count + codec.toCode(ch) + shift);
                        count++;
                    }
                    strTmp = new String(codes, 0, count);
                }
                // Matched means a payment method is registered: the register control is hidden,
                // and the method name is shown instead.
                if (strTmp.equals(payMthdRegYn)) {
                    mHolder.mLlAutoPayReg.setVisibility(View.GONE);
                    mHolder.mLlAutoPayName.setVisibility(View.VISIBLE);
                    String callTyp = this.mValues.get(position).getCallTyp();

                    {
                        short key = (short) (SeedRegistry.seed() ^ 0xffff92c8);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            // Subtracts three times the key plus the index from each code.
                            codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + key + count));
                            count++;
                        }
                        strTmp = new String(codes, 0, count);
                    }

                    // The delete control is hidden only when callTyp equals the decoded value; a
                    // null callTyp leaves it visible.
                    if (strTmp.equals(callTyp)) {
                        mHolder.mLlAutoPayDel.setVisibility(View.GONE);
                    } else {
                        mHolder.mLlAutoPayDel.setVisibility(View.VISIBLE);
                    }

                    mHolder.mTvAutoPayName.setText(this.mValues.get(position).getPayMthdNm());
                } else {
                    // Unregistered rows show only the register control. Both other controls are
                    // set explicitly, because a recycled holder may still carry visibility from an
                    // earlier row.
                    mHolder.mLlAutoPayReg.setVisibility(View.VISIBLE);
                    mHolder.mLlAutoPayName.setVisibility(View.GONE);
                    mHolder.mLlAutoPayDel.setVisibility(View.GONE);
                }

                // Set Listener
                mHolder.mLlAutoPayReg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Listeners are replaced on every bind rather than added, so a recycled
                        // holder never fires for an old row; 101 is the register action code.
                        if (mListener != null) {
                            mListener.onItemInteraction(mHolder.mItem, 101);
                        }
                    }
                });

                mHolder.mLlAutoPayName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports code 102 for the payment-method name area, with the item read
                        // from the holder at click time.
                        if (mListener != null) {
                            mListener.onItemInteraction(mHolder.mItem, 102);
                        }
                    }
                });

                mHolder.mLlAutoPayDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports code 103 for the delete control, which is only visible for
                        // registered rows whose callTyp fails the check above.
                        if (mListener != null) {
                            mListener.onItemInteraction(mHolder.mItem, 103);
                        }
                    }
                });
            } else {
                // Not a service item, so the type is tested again to tell the second row kind from
                // the rest.
                String autoPayType = this.mValues.get(position).getAutoPayType();
                {
                    short key = (short) (RandomSource.seed() ^ 0xffffacf4);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        // Adds twice the key plus the index to each character code.
                        codes[count] = codec.fromCode(key + key + count + codec.toCode(ch));
                        count++;
                    }
                    strTmp = new String(codes, 0, count);
                }
                if (strTmp.equals(autoPayType)) {
                    // Cast assumes onCreateViewHolder built a ViewHolderPerdc here; a plain
                    // ViewHolder would throw ClassCastException, which the outer catch rethrows
                    // unchanged.
                    final ViewHolderPerdc mHolderPerDC = (ViewHolderPerdc) holder;

                    mHolderPerDC.mItem = this.mValues.get(position);

                    // Same decoded prefix as the service image path, joined to this record's CI
                    // URL.
                    String ciUrl = format + this.mValues.get(position).getCiUrl();

                    // load
                    ImageLoader mImageLoader = AppManager.getImageLoader();
                    mHolderPerDC.mIvMenuLogo.setImageUrl(EncodeUtil.encodeHangul(ciUrl), mImageLoader);

                    // set bind
                    mHolderPerDC.mTvMenuTitle.setText(this.mValues.get(position).getCompanyNm());

                    // PerDC - service name, label resolved reflectively on the context
                    String serviceLabel;
                    {
                        String className;
                        {
                            short key = (short) (RandomSource.seed() ^ 0xffffe6bc);
                            short step = (short) (RandomSource.seed() ^ 0xffff8508);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                // Multiplication binds first, so this adds (index*step XOR key) to
                                // the code; e.g. index 2, step 3, key 1 gives 6 ^ 1 = 7.
                                codes[count] = codec.fromCode((count * step ^ key) + codec.toCode(ch));
                                count++;
                            }
                            className = new String(codes, 0, count);
                        }
                        // Class.forName throws the checked ClassNotFoundException if the decoded
                        // name resolves to nothing, which escapes through sneakyThrow.
                        Class<?> targetClass = Class.forName(className);
                        Class<?>[] paramTypes = {int.class};
                        // The single int argument is a string resource id; the looked-up method
                        // must take exactly one int parameter.
                        Object[] args = {R.string.config_auto_pay_list_05};
                        String methodName;
                        {
                            short key = (short) (SeedProvider.seed() ^ 0x7eec);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[count] = codec.fromCode(key + key + key + count + codec.toCode(ch));
                                count++;
                            }
                            methodName = new String(codes, 0, count);
                        }
                        // getMethod finds only public methods, including inherited ones, matching
                        // the decoded name and the int signature.
                        Method targetMethod = targetClass.getMethod(methodName, paramTypes);
                        Object result;
                        try {
                            targetMethod.setAccessible(true);
                            // invoke requires mContext to be an instance of targetClass, otherwise
                            // it throws IllegalArgumentException.
                            result = targetMethod.invoke(mContext, args);
                        } catch (InvocationTargetException e) {
                            // Unwraps the reflective wrapper so the method's own exception
                            // surfaces to the outer catch rather than InvocationTargetException.
                            throw e.getCause();
                        }
                        // A non-String return value would throw ClassCastException here.
                        serviceLabel = (String) result;
                    }
                    // The label is followed directly by the service name; StringBuilder appends a
                    // null name as the text "null".
                    mHolderPerDC.mTvMenuInfo_01.setText(new StringBuilder()
                            .append(serviceLabel)
                            .append(this.mValues.get(position).getSvcNm()).toString());

                    // PerDC - Date
                    String dateLabel;
                    {
                        String className;
                        {
                            short key = (short) (SeedRegistry.seed() ^ 0xfffff5b3);
                            short step = (short) (SeedRegistry.seed() ^ 0xffffadf4);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                int code = codec.toCode(ch);
                                // Evaluates as keys[i] XOR (2*key + index*step), then adds the
                                // character code.
                                codes[count] = codec.fromCode((KeyTable.keys[count % KeyTable.keys.length] ^ key + key + count * step) + code);
                                count++;
                            }
                            className = new String(codes, 0, count);
                        }
                        Class<?> targetClass = Class.forName(className);
                        Class<?>[] paramTypes = {int.class};
                        Object[] args = {R.string.config_auto_pay_list_06};
                        String methodName;
                        {
                            short key = (short) (SeededRandom.seed() ^ 0xc27);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                // Subtracts keys[i] XOR (key + index) from each code; the key
                                // table cycles by index modulo its length.
                                codes[count] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[count % KeyTable.keys.length] ^ key + count));
                                count++;
                            }
                            methodName = new String(codes, 0, count);
                        }
                        Method targetMethod = targetClass.getMethod(methodName, paramTypes);
                        Object result;
                        try {
                            targetMethod.setAccessible(true);
                            result = targetMethod.invoke(mContext, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        dateLabel = (String) result;
                    }
                    // Label then registration date, joined with no separator.
                    mHolderPerDC.mTvMenuInfo_02.setText(new StringBuilder()
                            .append(dateLabel)
                            .append(this.mValues.get(position).getRegDate()).toString());

                    // PerDC - Amount
                    if (TextUtils.isEmpty(this.mValues.get(position).getTradeAmt())) {
                        mHolderPerDC.mTvMenuInfo_03.setVisibility(View.GONE);
                    } else {
                        // Set visible explicitly because a recycled holder may have had this line
                        // hidden by an earlier row without an amount.
                        mHolderPerDC.mTvMenuInfo_03.setVisibility(View.VISIBLE);

                        String amountLabel;
                        {
                            String className;
                            {
                                short key = (short) (SeededRandom.seed() ^ 0x5a24);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    // Adds key XOR index to each code; e.g. key 4 at index 1 adds
                                    // 5.
                                    codes[count] = codec.fromCode((key ^ count) + codec.toCode(ch));
                                    count++;
                                }
                                className = new String(codes, 0, count);
                            }
                            Class<?> targetClass = Class.forName(className);
                            Class<?>[] paramTypes = {int.class};
                            Object[] args = {R.string.config_auto_pay_list_07};
                            String methodName;
                            {
                                short key = (short) (RandomSource.seed() ^ 0xffffd716);
                                short shift = (short) (RandomSource.seed() ^ 0xffffd542);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    // Subtracts key plus index, then the shift, from each
                                    // character code.
                                    codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) - shift);
                                    count++;
                                }
                                methodName = new String(codes, 0, count);
                            }
                            Method targetMethod = targetClass.getMethod(methodName, paramTypes);
                            Object result;
                            try {
                                targetMethod.setAccessible(true);
                                result = targetMethod.invoke(mContext, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            amountLabel = (String) result;
                        }

                        // The raw trade amount is run through Utils.formatGroupedNumber before
                        // being placed between the two labels.
                        String amount = Utils.formatGroupedNumber(this.mValues.get(position).getTradeAmt());

                        String wonLabel;
                        {
                            String className;
                            {
                                short key = (short) (SeedSource.seed() ^ 0xffff9baa);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    // Subtracts key plus index from each code.
                                    codes[count] = codec.fromCode(codec.toCode(ch) - (key + count));
                                    count++;
                                }
                                className = new String(codes, 0, count);
                            }
                            Class<?> targetClass = Class.forName(className);
                            Class<?>[] paramTypes = {int.class};
                            Object[] args = {R.string.payment_won_unformated};
                            String methodName;
                            {
                                short key = (short) (SeedRegistry.seed() ^ 0xffffd9a8);
                                short shift = (short) (SeedRegistry.seed() ^ 0xffffd303);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int count = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    // Here the shift is added back after subtracting key plus
                                    // index, unlike the decode for the amount label.
                                    codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) + shift);
                                    count++;
                                }
                                methodName = new String(codes, 0, count);
                            }
                            Method targetMethod = targetClass.getMethod(methodName, paramTypes);
                            Object result;
                            try {
                                targetMethod.setAccessible(true);
                                result = targetMethod.invoke(mContext, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            wonLabel = (String) result;
                        }

                        // Final text is amount label, formatted amount, then the unit label from
                        // payment_won_unformated, with no separators added.
                        mHolderPerDC.mTvMenuInfo_03.setText(new StringBuilder()
                                .append(amountLabel)
                                .append(amount)
                                .append(wonLabel).toString());
                    }

                    // Read from the field directly rather than through this, which is the same
                    // list.
                    mHolderPerDC.mTvAutoPayName.setText(mValues.get(position).getCardFirm());
                } else {
                    // Third comparison of the type for rows that are neither service items nor the
                    // second kind.
                    autoPayType = this.mValues.get(position).getAutoPayType();
                    {
                        short key = (short) (RandomSource.seed() ^ 0xffffd2c6);
                        short step = (short) (RandomSource.seed() ^ 0xffffadd6);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            // Precedence gives keys[i] XOR (index*step + key), which is then
                            // subtracted from the character code.
                            codes[count] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[count % KeyTable.keys.length] ^ count * step + key));
                            count++;
                        }
                        strTmp = new String(codes, 0, count);
                    }
                    // On a match only the description is set; every other view in the holder keeps
                    // whatever the layout or an earlier bind left there, and unmatched rows are
                    // not bound at all.
                    if (strTmp.equals(autoPayType)) {
                        final ViewHolder mHolder = (ViewHolder) holder;

                        // set bind
                        mHolder.mTvMenuInfo.setText(this.mValues.get(position).getSerComDsc());
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler's flow
            // check.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps the numbers from getItemViewType onto layouts: 1 service item, 2 the second row
        // kind, 0 its title row.
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_auto_pay_item, parent, false);
                return new ViewHolder(view);
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_auto_pay_perdc_item, parent, false);
                // The only case that builds a ViewHolderPerdc, which the second bind branch casts
                // to.
                return new ViewHolderPerdc(view);
            }
            case 0: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_auto_pay_perdc_title_item, parent, false);
                // The title layout is wrapped in a plain ViewHolder, so its fields are looked up
                // by the same ids as the service row.
                return new ViewHolder(view);
            }
        }

        // Any other view type falls back to the service item layout and holder.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_auto_pay_item, parent, false);
        return new ViewHolder(view);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and vanishes at run time, so the original
        // throwable, checked or not, propagates as is; the RuntimeException return type only lets
        // callers write throw.
        throw (T) thrown;
    }

    /**
     * Holder for the service and title layouts; view lookups happen once here so binding does no
     * findViewById work.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final SSGNetworkImageView mIvMenuLogo;
        public final SSGTextView mTvMenuTitle;
        public final SSGTextView mTvMenuInfo;
        public final LinearLayout mLlAutoPayReg;
        public final LinearLayout mLlAutoPayName;
        public final LinearLayout mLlAutoPayDel;
        public final SSGTextView mTvAutoPayName;

        /**
         * Mutable and reassigned on each bind; click handlers read it when clicked, not when
         * attached.
         */
        public AutoPayModel mItem;

        public ViewHolder(View view) {
            super(view);
            // Keeps the root view alongside the child views it was searched for.
            mView = view;
            // Each lookup is by id in the inflated layout; an id missing from it yields a null
            // field.
            mIvMenuLogo = view.findViewById(R.id.iv_menu_logo);
            mTvMenuTitle = view.findViewById(R.id.tv_menu_title);
            mTvMenuInfo = view.findViewById(R.id.tv_menu_info);
            mLlAutoPayReg = view.findViewById(R.id.ll_auto_pay_reg);
            mLlAutoPayName = view.findViewById(R.id.ll_auto_pay_name);
            mTvAutoPayName = view.findViewById(R.id.tv_auto_pay_name);
            mLlAutoPayDel = view.findViewById(R.id.ll_auto_pay_del);
        }
    }

    // PerDC
    public class ViewHolderPerdc extends RecyclerView.ViewHolder {

        /**
         * Keeps the root view of the second row kind's layout.
         */
        public final View mView;

        public final SSGNetworkImageView mIvMenuLogo;
        public final SSGTextView mTvMenuTitle;
        public final SSGTextView mTvMenuInfo_01;
        public final SSGTextView mTvMenuInfo_02;
        public final SSGTextView mTvMenuInfo_03;
        public final LinearLayout mLlAutoPayName;
        public final SSGTextView mTvAutoPayName;

        /**
         * Assigned on bind like the service holder's item, though no click handler on this holder
         * reads it.
         */
        public AutoPayModel mItem;

        /**
         * Resolves the three info lines and the name views once when the holder is created, for
         * reuse on every bind.
         */
        public ViewHolderPerdc(View view) {
            super(view);

            mView = view;

            mIvMenuLogo = view.findViewById(R.id.iv_menu_logo);
            mTvMenuTitle = view.findViewById(R.id.tv_menu_title);
            mTvMenuInfo_01 = view.findViewById(R.id.tv_menu_info_01);
            mTvMenuInfo_02 = view.findViewById(R.id.tv_menu_info_02);
            mTvMenuInfo_03 = view.findViewById(R.id.tv_menu_info_03);
            mLlAutoPayName = view.findViewById(R.id.ll_auto_pay_name);
            mTvAutoPayName = view.findViewById(R.id.tv_auto_pay_name);
        }
    }
}
