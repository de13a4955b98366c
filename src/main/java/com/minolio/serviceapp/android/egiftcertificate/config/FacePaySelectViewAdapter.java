/*
 * Binds a list of CardModel entries into RecyclerView rows for choosing a card, each row showing
 * either a registration panel or a card panel with nickname, number and image. onCreateViewHolder
 * inflates the row and the ViewHolder caches its child views, then onBindViewHolder reads the
 * model at the position and fills them in. The card image comes from a File returned by a
 * reflective call on the stored Context, with a bundled per-company resource used when there is no
 * sequence, no file, or a file under 1000 bytes. Taps pass the bound item to the listener.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.CardImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGTextView;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class FacePaySelectViewAdapter extends RecyclerView.Adapter<FacePaySelectViewAdapter.ViewHolder> {

    /**
     * This is the caller's list, not a copy, and it backs both getItemCount and onBindViewHolder.
     */
    private final List<CardModel> mValues;
    /**
     * May be null; the click handler checks for that before each call.
     */
    private final FacePaySelectFragment.OnListFragmentInteractionListener mListener;
    /**
     * Used for the file existence check and as the receiver of the reflective image-file lookup.
     */
    private final Context mContext;

    public FacePaySelectViewAdapter(Context context, List<CardModel> items, FacePaySelectFragment.OnListFragmentInteractionListener listener) {
        mContext = context;
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself, while passing
        // parent still applies its layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_face_pay_select_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Stored on the holder so the click listener reads whichever item was bound last, not one
        // captured earlier.
        holder.mItem = mValues.get(position);
        String regYn = mValues.get(position).getRegYn();
        // Decode the flag value that regYn is compared against
        short regKey = (short) (SeedState.seed() ^ 0x4535);
        // Each encoded character is restored by subtracting regKey XOR its index, e.g. index 2
        // subtracts regKey^2; regKey comes from SeedState.seed(), so the result depends on that
        // seed at run time.
        int[] regChars = new int["".length()];
        CharCursor regCursor = new CharCursor("");
        int regLength = 0;
        while (regCursor.hasNext()) {
            int ch = regCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            regChars[regLength] = codec.fromCode(codec.toCode(ch) - (regKey ^ regLength));
            regLength++;
        }
        // A match hides the card panel and shows the registration panel; any other regYn, null
        // included, shows the card details.
        if (new String(regChars, 0, regLength).equals(regYn)) {
            holder.mLlCard.setVisibility(View.GONE);
            holder.mLlCardReg.setVisibility(View.VISIBLE);
        } else {
            holder.mLlCard.setVisibility(View.VISIBLE);
            holder.mLlCardReg.setVisibility(View.GONE);
            holder.mTvCardName.setText(mValues.get(position).getCardNickNm());
            // Decode the separator placed between the card number parts
            short separatorKey = (short) (SeedRegistry.seed() ^ 0x72dc);
            int[] separatorChars = new int["".length()];
            CharCursor separatorCursor = new CharCursor("");
            int separatorLength = 0;
            while (separatorCursor.hasNext()) {
                int ch = separatorCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                // Because + binds tighter than ^, the shift is KeyTable.keys[i % length] XOR
                // (2*separatorKey + i); the modulo cycles through the table for inputs of any
                // length.
                separatorChars[separatorLength] = codec.fromCode((KeyTable.keys[separatorLength % KeyTable.keys.length] ^ separatorKey + separatorKey + separatorLength) + code);
                separatorLength++;
            }
            // The shown number is prefix, separator, suffix; a null part would appear as the text
            // "null" through string concatenation.
            String cardNumber = mValues.get(position).getCardPrefixNo4() +
                    new String(separatorChars, 0, separatorLength) +
                    mValues.get(position).getCardSuffixNo4();
            holder.mTvCardNumber.setText(cardNumber);
            String cardImageName = mValues.get(position).getCardSeq();
            String disFirmCd = mValues.get(position).getDispFirmCd();

            // A null or empty card sequence skips every file lookup and uses the bundled image for
            // disFirmCd.
            if (TextUtils.isEmpty(cardImageName)) {
                holder.mIvCard.setImageResource(CardImageHelper.getCardImageRes(disFirmCd));
            } else {
                // The file is read only when Utils.fileExists reports true for cardImageName.
                boolean isImageExist = Utils.fileExists(mContext, cardImageName);
                if (isImageExist) {
                    try {
                        // Decode the reflection target class name
                        short classKey = (short) (RandomSource.seed() ^ 0xffffe410);
                        int[] classChars = new int["".length()];
                        CharCursor classCursor = new CharCursor("");
                        int classLength = 0;
                        while (classCursor.hasNext()) {
                            int ch = classCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            // Subtracts twice classKey plus the index from each character code.
                            classChars[classLength] = codec.fromCode(codec.toCode(ch) - (classKey + classKey + classLength));
                            classLength++;
                        }
                        // A failed class lookup throws into the outer catch and is rethrown from
                        // there.
                        Class<?> ownerClass = Class.forName(new String(classChars, 0, classLength));
                        // Decode the parameter type name
                        short paramKey = (short) (SeededRandom.seed() ^ 0xffffec16);
                        short paramOffset = (short) (SeededRandom.seed() ^ 0xffffba31);
                        int[] paramChars = new int["".length()];
                        CharCursor paramCursor = new CharCursor("");
                        int paramLength = 0;
                        while (paramCursor.hasNext()) {
                            int ch = paramCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            // Adds paramKey, paramOffset and the index, both keys derived from
                            // SeededRandom.seed().
                            paramChars[paramLength] = codec.fromCode(paramKey + paramLength + codec.toCode(ch) + paramOffset);
                            paramLength++;
                        }
                        Class<?> paramType = Class.forName(new String(paramChars, 0, paramLength));
                        // Decode the method name
                        short methodKey = (short) (SeedRegistry.seed() ^ 0x60fb);
                        int[] methodChars = new int["".length()];
                        CharCursor methodCursor = new CharCursor("");
                        int methodLength = 0;
                        while (methodCursor.hasNext()) {
                            int ch = methodCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            // Subtracts three times methodKey plus the index from each character
                            // code.
                            methodChars[methodLength] = codec.fromCode(codec.toCode(ch) - (methodKey + methodKey + methodKey + methodLength));
                            methodLength++;
                        }
                        // getMethod finds only public methods, inherited ones included, taking
                        // exactly one argument of paramType.
                        Method m = ownerClass.getMethod(new String(methodChars, 0, methodLength), paramType);
                        Object result;
                        try {
                            m.setAccessible(true);
                            // Runs the method on mContext with cardImageName as its single
                            // argument.
                            result = m.invoke(mContext, cardImageName);
                        } catch (InvocationTargetException e) {
                            // Unwraps so the exception raised inside the invoked method, not the
                            // reflection wrapper, reaches the outer catch.
                            throw e.getCause();
                        }
                        // The cast throws ClassCastException if the method returns something other
                        // than a File.
                        File file = (File) result;
                        Uri imageUri = Uri.fromFile(file);

                        // Files under 1000 bytes are replaced by the bundled image: a 512-byte
                        // file shows the resource, a 20,000-byte file loads from its Uri.
                        // File.length() gives 0 for a missing file, which also falls back.
                        if(file.length() < 1000) {
                            holder.mIvCard.setImageResource(CardImageHelper.getCardImageRes(disFirmCd));
                        } else {
                            holder.mIvCard.setImageURI(imageUri);
                        }

                    }  catch (Throwable t) {
                        // Any failure escapes onBindViewHolder unchecked rather than falling back
                        // to the bundled image.
                        throw rethrow(t);
                    }
                } else {
                    holder.mIvCard.setImageResource(CardImageHelper.getCardImageRes(disFirmCd));
                }
            }
        }

        // A new listener is set on each bind; it reads holder.mItem at click time.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onCardSelected(holder.mItem);
                }
            }
        });
    }

    // Rethrows any throwable without wrapping it, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged even
        // when checked, and callers can write throw rethrow(t).
        throw (T) thrown;
    }

    @Override
    public int getItemCount() {
        // Row count follows the current size of the shared list.
        return mValues.size();
    }

    /**
     * Looks up its child views once at creation; mItem is the only field replaced on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final LinearLayout mLlCard;
        public final LinearLayout mLlCardReg;
        public final SSGTextView mTvCardName;
        public final SSGTextView mTvCardNumber;
        public final ImageView mIvCard;
        public CardModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // The casts assume the row layout declares these ids with these view types.
            mLlCard = (LinearLayout) view.findViewById(R.id.ll_card);
            mLlCardReg = (LinearLayout) view.findViewById(R.id.ll_card_reg);
            mTvCardName = (SSGTextView) view.findViewById(R.id.tv_card_name);
            mTvCardNumber = (SSGTextView) view.findViewById(R.id.tv_card_number);
            mIvCard = (ImageView) view.findViewById(R.id.iv_card);
        }
    }
}
