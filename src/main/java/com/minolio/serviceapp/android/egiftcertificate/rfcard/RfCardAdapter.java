/*
 * Binds a list of RF card models to rows of a list, one row per model, and lets an edit area in
 * each row open that card's details through a list fragment. The constructor keeps the list and
 * finds the fragment once by a tag. getView inflates a row or reuses a recycled one, caches its
 * child views in a ViewHolder, and fills in the row number, nickname and a partly masked card
 * number. It then colors the row according to the fragment's isNfcTagIdSet state. Names used for
 * the tag, for reflective lookups and for the bundle key are built at runtime by shifting each
 * source character by seed-derived keys. Checked exceptions from the reflective calls leave
 * getView unchanged through rethrow.
 */
package com.minolio.serviceapp.android.egiftcertificate.rfcard;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.RfCardModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.EntropySource;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedValue;

/**
 * Gives ArrayAdapter one row per element of the list it is given; getView reads each row's data
 * from that same list by position.
 */
public class RfCardAdapter extends ArrayAdapter<RfCardModel> {
	private final Context mContext;
	/**
	 * The list passed to the superclass; getView and the click listeners index into it with the
	 * row position.
	 */
	private final ArrayList<RfCardModel> items;
    /**
     * Looked up once in the constructor and never reassigned; every getView call and every click
     * calls methods on it, so those calls fail with a NullPointerException if no fragment matched
     * the tag.
     */
    private final RfCardListFragment fragment;

    /**
     * Holds a row's child views so findViewById runs only when a row is first inflated; recycled
     * rows get their holder back from the view tag.
     */
    public class ViewHolder{
        public LinearLayout ll_editMode;
        public ImageView iv_editImg;
        public TextView tv_rfCardNo;
        public TextView tv_rfCardNickNm;
        public TextView tv_rfCardAccountNo;
    }

	/**
	 * The context must be a FragmentActivity, because it is cast to one to reach its support
	 * FragmentManager.
	 */
	public RfCardAdapter(Context context, int textViewResourceId, ArrayList<RfCardModel> item_list,ListView list) {
		super(context, textViewResourceId, item_list);

		this.items = item_list;
		this.mContext = context;
        FragmentManager fragmentManager = ((FragmentActivity)mContext).getSupportFragmentManager();
        // A single 16-bit key, the seed XORed with a constant and truncated to a short, drives
        // every character of the fragment tag.
        short tagKey = (short) (SeedSource.seed() ^ 0xffff89a6);
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Each character code is raised by the key XORed with its index; with a key of 0x10,
            // the character at index 3 is raised by 0x13.
            tagCodes[tagLength] = codec.fromCode((tagKey ^ tagLength) + codec.toCode(ch));
            tagLength++;
        }
        // findFragmentByTag returns null when no added fragment has this tag, and the fragment
        // field then stays null.
        fragment = (RfCardListFragment) fragmentManager.findFragmentByTag(new String(tagCodes, 0, tagLength));

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        // Wraps the whole body so the checked exceptions of reflection (class not found, no such
        // method, access) reach the catch below and are rethrown unwrapped.
        try {
		ViewHolder      viewHolder;

		View view = convertView;
		// A null convertView means there is no recycled row, so a new one is inflated and given a
		// holder; otherwise the recycled row's holder is reused.
		if ( view == null ) {
            // argument passed to the reflective inflater lookup
            String serviceName;
            {
                // Two seed-derived shorts; each code is lowered by key plus index and then by
                // offset, so with key 4 and offset 1 the code at index 2 drops by 7.
                short key = (short) (SeedRegistry.seed() ^ 0x3d81);
                short offset = (short) (SeedRegistry.seed() ^ 0x683b);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) - offset);
                    length++;
                }
                serviceName = new String(codes, 0, length);
            }
            // The class whose method is looked up and then invoked on mContext to obtain the
            // inflater.
            Class<?> contextClass;
            {
                short key = (short) (SeedSource.seed() ^ 0xffffb79e);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[length] = codec.fromCode(codec.toCode(ch) - (key + length));
                    length++;
                }
                // Class.forName throws ClassNotFoundException if the built name matches no class;
                // the outer catch passes it on unchanged.
                contextClass = Class.forName(new String(codes, 0, length));
            }
            // The lookup below matches a method with exactly one parameter, whose type is loaded
            // by name here.
            Class<?>[] parameterTypes = new Class<?>[1];
            {
                short key = (short) (SeedState.seed() ^ 0xffffcee5);
                short offset = (short) (SeedState.seed() ^ 0xffffd7dd);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // The offset is added here rather than subtracted: each code drops by key plus
                    // index and then rises by offset.
                    codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) + offset);
                    length++;
                }
                parameterTypes[0] = Class.forName(new String(codes, 0, length));
            }
            // The single call argument is the string built in the first block, matching the
            // one-parameter signature.
            Object[] arguments = {serviceName};
            String methodName;
            {
                short key = (short) (RandomSource.seed() ^ 0xffff9c94);
                short step = (short) (RandomSource.seed() ^ 0xfffff21c);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Because + binds tighter than ^, each code is lowered by KeyTable.VALUES[i %
                    // size] ^ (i * step + key), with the table index wrapping around.
                    codes[length] = codec.fromCode(codec.toCode(ch) - (KeyTable.VALUES[length % KeyTable.VALUES.length] ^ length * step + key));
                    length++;
                }
                methodName = new String(codes, 0, length);
            }
            // getMethod finds only public methods, including inherited ones, and throws
            // NoSuchMethodException if none matches the name and parameter types.
            Method inflaterGetter = contextClass.getMethod(methodName, parameterTypes);
            Object inflater;
            try {
                inflaterGetter.setAccessible(true);
                inflater = inflaterGetter.invoke(mContext, arguments);
            } catch (InvocationTargetException e) {
                // Throws the exception raised inside the invoked method instead of the reflective
                // wrapper, so callers see the original failure.
                throw e.getCause();
            }
			// The invoked method must return a LayoutInflater, or this cast throws
			// ClassCastException.
			LayoutInflater li = (LayoutInflater) inflater;
			// attachToRoot is false so the row gets layout parameters from the parent without
			// being added to it; the list adds the returned view itself.
			view = li.inflate(R.layout.layout_rfcard_item, parent, false);
			view.setTag(position);

            viewHolder = new ViewHolder();
            viewHolder.ll_editMode = (LinearLayout)view.findViewById(R.id.ll_editMode);
            viewHolder.iv_editImg = (ImageView)view.findViewById(R.id.iv_edit_img);
            viewHolder.tv_rfCardNo = (TextView)view.findViewById(R.id.tv_rfCardNo);
            viewHolder.tv_rfCardNickNm = (TextView)view.findViewById(R.id.tv_rfCardNickNm);
            viewHolder.tv_rfCardAccountNo = (TextView)view.findViewById(R.id.tv_rfCardAccountNo);

            // Stores the holder as the tag, which the else branch reads back when this view is
            // later recycled.
            view.setTag(viewHolder);
		} else {
            viewHolder = (ViewHolder) view.getTag();
        }

	    // Final so the click listener can capture it; the listener itself reads the list again by
	    // position.
	    final RfCardModel item = items.get(position);
        // Adding 1 happens before string concatenation because evaluation runs left to right, so
        // position 0 shows "1" and not "01".
        viewHolder.tv_rfCardNo.setText(position+1+"");
        viewHolder.tv_rfCardNickNm.setText(item.getRfcardNickNm());
		// The card number must be non-null and at least 7 characters long, or the substring calls
		// below throw.
		String accountNo = item.getRfcardNo();
        String mask;
        {
            short key = (short) (SeedState.seed() ^ 0xffffdb33);
            short step = (short) (SeedState.seed() ^ 0xffffcf10);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Multiplication binds tighter than ^, so each code is lowered by (i * step) ^
                // key.
                codes[length] = codec.fromCode(codec.toCode(ch) - (length * step ^ key));
                length++;
            }
            mask = new String(codes, 0, length);
        }
		// Keeps characters 0 to 2, replaces characters 3 to 6 with the mask and keeps the rest;
		// for "1234567890" the result is "123" + mask + "890".
		accountNo = accountNo.substring(0, 3)+ mask + accountNo.substring(7, accountNo.length());

		viewHolder.tv_rfCardAccountNo.setText(accountNo);

        // A new listener is set on every bind, so on a recycled row it replaces the listener from
        // the row's previous position.
        viewHolder.ll_editMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click does nothing until the fragment reports that an NFC tag id is set.
                if(fragment.isNfcTagIdSet()) {
                    Bundle bundle = new Bundle();
                    // The model must implement Parcelable, or this cast throws ClassCastException
                    // on click.
                    Parcelable parcelable = (Parcelable) items.get(position);
                    short key = (short) (SeedProvider.seed() ^ 0xfffffd9d);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // As elsewhere, + binds before ^: each code is lowered by
                        // KeyTable.VALUES[i % size] ^ (key + i).
                        codes[length] = codec.fromCode(codec.toCode(ch) - (KeyTable.VALUES[length % KeyTable.VALUES.length] ^ key + length));
                        length++;
                    }
                    bundle.putParcelable(new String(codes, 0, length), parcelable);
                    // Passes the bundle holding the selected card to the fragment, which handles
                    // the move to the detail screen.
                    fragment.goToRfCardDetail(bundle);
                }
            }
        });

        //NFC 등록처리
        if(!fragment.isNfcTagIdSet()) {
            // Both branches set all three text colors and the edit icon, so a recycled row never
            // keeps the previous row's styling.
            Resources noResources;
            {
                // Each color lookup loads a class by name, finds a public no-argument method on it
                // and invokes it on the adapter's context, expecting a Resources object.
                Context context = getContext();
                Class<?> ownerClass;
                {
                    short key = (short) (EntropySource.seed() ^ 0xffffb70b);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Each code is raised by key plus index.
                        codes[length] = codec.fromCode(key + length + codec.toCode(ch));
                        length++;
                    }
                    ownerClass = Class.forName(new String(codes, 0, length));
                }
                String getterName;
                {
                    short key = (short) (SeedProvider.seed() ^ 0xffffa23b);
                    short offset = (short) (SeedProvider.seed() ^ 0xffff8e6c);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[length] = codec.fromCode(key + length + codec.toCode(ch) - offset);
                        length++;
                    }
                    getterName = new String(codes, 0, length);
                }
                // An empty parameter array matches only a method that takes no arguments.
                Method getter = ownerClass.getMethod(getterName, new Class<?>[0]);
                Object result;
                try {
                    getter.setAccessible(true);
                    result = getter.invoke(context, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The invoked getter must return Resources, or this cast throws
                // ClassCastException.
                noResources = (Resources) result;
            }
            // getColor(int) resolves the color resource id to a packed ARGB value for
            // setTextColor.
            viewHolder.tv_rfCardNo.setTextColor(noResources.getColor(R.color.bottomBtnPressText));

            Resources nickNmResources;
            {
                Context context = getContext();
                Class<?> ownerClass;
                {
                    short key = (short) (RandomSource.seed() ^ 0xffff9751);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Each code is lowered by key XORed with its index.
                        codes[length] = codec.fromCode(codec.toCode(ch) - (key ^ length));
                        length++;
                    }
                    ownerClass = Class.forName(new String(codes, 0, length));
                }
                String getterName;
                {
                    short key = (short) (SeedValue.seed() ^ 0x32ff);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.toCode(ch);
                        // Because + binds before ^, each code is raised by KeyTable.VALUES[i %
                        // size] ^ (2 * key + i).
                        codes[length] = codec.fromCode((KeyTable.VALUES[length % KeyTable.VALUES.length] ^ key + key + length) + code);
                        length++;
                    }
                    getterName = new String(codes, 0, length);
                }
                Method getter = ownerClass.getMethod(getterName, new Class<?>[0]);
                Object result;
                try {
                    getter.setAccessible(true);
                    result = getter.invoke(context, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                nickNmResources = (Resources) result;
            }
            viewHolder.tv_rfCardNickNm.setTextColor(nickNmResources.getColor(R.color.bottomBtnPressText));

            Resources accountNoResources;
            {
                Context context = getContext();
                Class<?> ownerClass;
                {
                    short key = (short) (EntropySource.seed() ^ 0xffffcb81);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Each code is lowered by twice the key plus the index.
                        codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + length));
                        length++;
                    }
                    ownerClass = Class.forName(new String(codes, 0, length));
                }
                String getterName;
                {
                    short key = (short) (SeedSource.seed() ^ 0xffff9079);
                    short offset = (short) (SeedSource.seed() ^ 0xffffe20c);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Each code is raised by key, index and offset together.
                        codes[length] = codec.fromCode(key + length + codec.toCode(ch) + offset);
                        length++;
                    }
                    getterName = new String(codes, 0, length);
                }
                Method getter = ownerClass.getMethod(getterName, new Class<?>[0]);
                Object result;
                try {
                    getter.setAccessible(true);
                    result = getter.invoke(context, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                accountNoResources = (Resources) result;
            }
            viewHolder.tv_rfCardAccountNo.setTextColor(accountNoResources.getColor(R.color.veryDarkGray9));
            // Without a tag the row shows the off icon, matching the click listener doing nothing
            // in this state.
            viewHolder.iv_editImg.setImageResource(R.drawable.ico_edit_off);
        }else {
            // With a tag set, the row uses darker text colors and the active edit icon.
            Resources noResources;
            {
                Context context = getContext();
                Class<?> ownerClass;
                {
                    short key = (short) (SeedProvider.seed() ^ 0xffffaf98);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Each code is lowered by three times the key plus the index.
                        codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + key + length));
                        length++;
                    }
                    ownerClass = Class.forName(new String(codes, 0, length));
                }
                String getterName;
                {
                    short key = (short) (EntropySource.seed() ^ 0xffffabd3);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Each code is raised by twice the key plus the index.
                        codes[length] = codec.fromCode(key + key + length + codec.toCode(ch));
                        length++;
                    }
                    getterName = new String(codes, 0, length);
                }
                Method getter = ownerClass.getMethod(getterName, new Class<?>[0]);
                Object result;
                try {
                    getter.setAccessible(true);
                    result = getter.invoke(context, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                noResources = (Resources) result;
            }
            viewHolder.tv_rfCardNo.setTextColor(noResources.getColor(R.color.veryDarkGray6));

            Resources nickNmResources;
            {
                Context context = getContext();
                Class<?> ownerClass;
                {
                    short key = (short) (SeedSource.seed() ^ 0xfffffc83);
                    short step = (short) (SeedSource.seed() ^ 0xffffb7fc);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Multiplication binds before ^, so each code is raised by (i * step) ^
                        // key.
                        codes[length] = codec.fromCode((length * step ^ key) + codec.toCode(ch));
                        length++;
                    }
                    ownerClass = Class.forName(new String(codes, 0, length));
                }
                String getterName;
                {
                    short key = (short) (SeedState.seed() ^ 0xffffd87f);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Each code is raised by three times the key plus the index.
                        codes[length] = codec.fromCode(key + key + key + length + codec.toCode(ch));
                        length++;
                    }
                    getterName = new String(codes, 0, length);
                }
                Method getter = ownerClass.getMethod(getterName, new Class<?>[0]);
                Object result;
                try {
                    getter.setAccessible(true);
                    result = getter.invoke(context, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                nickNmResources = (Resources) result;
            }
            viewHolder.tv_rfCardNickNm.setTextColor(nickNmResources.getColor(R.color.veryDarkGrayMostlyBlack));

            Resources accountNoResources;
            {
                Context context = getContext();
                Class<?> ownerClass;
                {
                    short key = (short) (SeedProvider.seed() ^ 0xffff91d0);
                    short step = (short) (SeedProvider.seed() ^ 0xffffef49);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.toCode(ch);
                        // Precedence makes this KeyTable.VALUES[i % size] ^ (2 * key + i * step),
                        // which is added to the character code.
                        codes[length] = codec.fromCode((KeyTable.VALUES[length % KeyTable.VALUES.length] ^ key + key + length * step) + code);
                        length++;
                    }
                    ownerClass = Class.forName(new String(codes, 0, length));
                }
                String getterName;
                {
                    short key = (short) (SeedState.seed() ^ 0xffffa8b0);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Each code is lowered by KeyTable.VALUES[i % size] ^ (key + i).
                        codes[length] = codec.fromCode(codec.toCode(ch) - (KeyTable.VALUES[length % KeyTable.VALUES.length] ^ key + length));
                        length++;
                    }
                    getterName = new String(codes, 0, length);
                }
                Method getter = ownerClass.getMethod(getterName, new Class<?>[0]);
                Object result;
                try {
                    getter.setAccessible(true);
                    result = getter.invoke(context, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                accountNoResources = (Resources) result;
            }
            viewHolder.tv_rfCardAccountNo.setTextColor(accountNoResources.getColor(R.color.darkGray));
            // The active edit icon signals that a click on the edit area will open the detail
            // screen.
            viewHolder.iv_editImg.setImageResource(R.drawable.ico_edit);
        }
			
		// Returns the new or recycled row, which carries its ViewHolder as its tag.
		return view;
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw keyword only tells the compiler that this
            // path ends getView.
            throw rethrow(thrown);
        }
	}

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the very object that was caught is
        // thrown with no cast check and no wrapping.
        throw (T) thrown;
    }

}
