/*
 * Binds PolicyItem entries to expandable agreement rows in a ListView. Each row has an agreement
 * checkbox, an open toggle and a WebView that shows the item's content. getView inflates a row
 * only when no recycled view is supplied, looks up the row's child views and loads the content
 * through a method found by reflection. It then attaches listeners that write back into the shared
 * mItems list. The expand and checked states live on the PolicyItem objects, so each listener ends
 * with notifyDataSetChanged to redraw rows from that state. Agreement changes are reported to an
 * optional OnItemCheckListener.
 */
package com.minolio.serviceapp.android.egiftcertificate.signup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.utils.ViewHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedHolder;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedTable;

public class PolicyListAdapter extends ArrayAdapter<PolicyItem> {

    private final Context mContext;
    private final ArrayList<PolicyItem> mItems;
    /**
     * The ListView hosting the rows; the WebView touch listener tells it not to intercept touches
     * so the content can scroll inside a row.
     */
    private final ListView mListView;
    /**
     * Null until setListener is called; both callbacks are skipped while it is null.
     */
    private OnItemCheckListener mListener;
    /**
     * Last all-checked value sent through onAllItemsChecked. It starts false, so the first report
     * happens only once every item is checked.
     */
    private boolean check = false;

    /**
     * Callbacks fired by the agreement checkbox listener after an item's checked flag changes.
     */
    public interface OnItemCheckListener{
        void onAllItemsChecked(boolean isAllChecked);
        void onRequiredItemsChecked(boolean isRequiredItemsChecked);
    }
    /**
     * The list is kept by reference both here and in the superclass, so PolicyItem fields changed
     * by the listeners are seen by getItem and later getView calls. Resource id 0 is passed
     * because getView inflates its own layout.
     */
    public PolicyListAdapter(Context context, ArrayList<PolicyItem> items, ListView listView) {
        super(context, 0, items);
        mContext = context;
        mItems = items;
        mListView = listView;
    }

    @Override
    public PolicyItem getItem(int position) {
        // Reads straight from mItems; a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return mItems.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every throwable, checked reflection exceptions included, is rethrown unchanged through
        // sneakyThrow, so getView declares none.
        try {
            if (convertView == null) {
                // The inflater is obtained reflectively; class, method and argument names are decoded at runtime
                short argumentKey = (short) (SeedSource.seed() ^ 0xffffd9d4);
                // Each name is rebuilt one code point at a time. CharCursor walks the input,
                // CharCodec turns a code point into a number and back, and the number is shifted
                // by a seed-derived key plus the index. One output entry is written per code point
                // read.
                int[] argumentChars = new int["".length()];
                CharCursor argumentCursor = new CharCursor("");
                int argumentLength = 0;
                while (argumentCursor.hasNext()) {
                    int codePoint = argumentCursor.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // The key counted twice plus the index is subtracted; with key 5 at index 2, a
                    // value of 40 becomes 40 - 12 = 28.
                    argumentChars[argumentLength] = codec.fromValue(codec.toValue(codePoint) - (argumentKey + argumentKey + argumentLength));
                    argumentLength++;
                }
                String inflaterArgument = new String(argumentChars, 0, argumentLength);
                // Key and offset come from the same seed under different masks; both are added
                // along with the index.
                short classKey = (short) (SeedRegistry.seed() ^ 0xffffdfb4);
                short classOffset = (short) (SeedRegistry.seed() ^ 0xffffd27b);
                int[] classChars = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int codePoint = classCursor.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    classChars[classLength] = codec.fromValue(classKey + classLength + codec.toValue(codePoint) + classOffset);
                    classLength++;
                }
                // If the rebuilt name does not resolve, Class.forName throws
                // ClassNotFoundException, which leaves getView through sneakyThrow.
                Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                // One-parameter signature; its single argument is the string rebuilt above.
                Class<?>[] parameterTypes = new Class<?>[1];
                short parameterKey = (short) (SeedState.seed() ^ 0x2795);
                int[] parameterChars = new int["".length()];
                CharCursor parameterCursor = new CharCursor("");
                int parameterLength = 0;
                while (parameterCursor.hasNext()) {
                    int codePoint = parameterCursor.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Subtracts the key three times plus the index; key 2 at index 1 subtracts 7.
                    parameterChars[parameterLength] = codec.fromValue(codec.toValue(codePoint) - (parameterKey + parameterKey + parameterKey + parameterLength));
                    parameterLength++;
                }
                parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
                Object[] arguments = {inflaterArgument};
                short methodKey = (short) (RandomSource.seed() ^ 0x163);
                int[] methodChars = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int codePoint = methodCursor.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    methodChars[methodLength] = codec.fromValue(methodKey + methodKey + methodLength + codec.toValue(codePoint));
                    methodLength++;
                }
                // getMethod finds only public methods, inherited ones included, whose parameter
                // types match exactly.
                Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
                Object inflater;
                // invoke wraps anything the target throws in InvocationTargetException. Unwrapping
                // it with getCause lets the target's own exception reach the outer catch.
                try {
                    method.setAccessible(true);
                    // mContext is the receiver. The result is cast to LayoutInflater below, so any
                    // other return type fails with ClassCastException.
                    inflater = method.invoke(mContext, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // attachToRoot is false because the ListView adds the row itself; parent only
                // supplies the layout params.
                convertView = ((LayoutInflater) inflater).inflate(R.layout.layout_agreement_item, parent, false);
            }
            // Looked up on every bind, recycled rows included, because the listeners below must
            // refer to this row's views.
            final CheckBox check_agreement = ViewHolder.findCachedView(convertView, R.id.check_agreement);
            final CheckBox check_open_content = ViewHolder.findCachedView(convertView, R.id.check_open_content);
            TextView textview_policy_title = ViewHolder.findCachedView(convertView, R.id.textview_policy_title);
            TextView textview_policy_thumbnail = ViewHolder.findCachedView(convertView, R.id.textview_policy_thumbnail);
            RelativeLayout layout_agreement = ViewHolder.findCachedView(convertView, R.id.layout_agreement);
            final View div_content = ViewHolder.findCachedView(convertView, R.id.div_content);
            final LinearLayout layout_policy_content = ViewHolder.findCachedView(convertView, R.id.layout_policy_content);
            final WebView textview_policy_content = ViewHolder.findCachedView(convertView, R.id.textview_policy_content);

            // Returning false lets the WebView still handle the event; the listener only stops the
            // ListView from taking over the gesture.
            textview_policy_content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mListView.requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            // The item is final, so the anonymous listeners below update this exact PolicyItem.
            final PolicyItem item = getItem(position);
            textview_policy_title.setText(item.title);
            textview_policy_thumbnail.setText(item.thumbnail);
            // Passed as the second of the five arguments of the reflective call below.
            String content = item.content;

            // The content is loaded through a reflective call whose names are decoded at runtime
            short fourthKey = (short) (SeedTable.seed() ^ 0x137a);
            // The index times the step is XORed with the key and then added. With step 2 and key 1
            // at index 3, (6 ^ 1) = 7 is added.
            short fourthStep = (short) (SeedTable.seed() ^ 0x31cd);
            int[] fourthChars = new int["".length()];
            CharCursor fourthCursor = new CharCursor("");
            int fourthLength = 0;
            while (fourthCursor.hasNext()) {
                int codePoint = fourthCursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                fourthChars[fourthLength] = codec.fromValue((fourthLength * fourthStep ^ fourthKey) + codec.toValue(codePoint));
                fourthLength++;
            }
            String fourthArgument = new String(fourthChars, 0, fourthLength);
            short thirdKey = (short) (SeedProvider.seed() ^ 0xffffd23d);
            int[] thirdChars = new int["".length()];
            CharCursor thirdCursor = new CharCursor("");
            int thirdLength = 0;
            while (thirdCursor.hasNext()) {
                int codePoint = thirdCursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Adds the key three times plus the index.
                thirdChars[thirdLength] = codec.fromValue(thirdKey + thirdKey + thirdKey + thirdLength + codec.toValue(codePoint));
                thirdLength++;
            }
            String thirdArgument = new String(thirdChars, 0, thirdLength);
            // This name also mixes in KeyTable.keys, cycled by the index modulo the table length,
            // so with four keys index 5 uses keys[1].
            short contentClassKey = (short) (SeedProvider.seed() ^ 0xffffaef4);
            short contentClassStep = (short) (SeedProvider.seed() ^ 0xffffd2fb);
            int[] contentClassChars = new int["".length()];
            CharCursor contentClassCursor = new CharCursor("");
            int contentClassLength = 0;
            while (contentClassCursor.hasNext()) {
                int codePoint = contentClassCursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                // Addition binds tighter than XOR, so the amount added is keys[i % n] ^ (2 * key +
                // i * step).
                contentClassChars[contentClassLength] = codec.fromValue((KeyTable.keys[contentClassLength % KeyTable.keys.length] ^ contentClassKey + contentClassKey + contentClassLength * contentClassStep) + value);
                contentClassLength++;
            }
            Class<?> contentTargetClass = Class.forName(new String(contentClassChars, 0, contentClassLength));
            // Five parameter types, each rebuilt with its own formula; their order must match the
            // arguments array.
            Class<?>[] contentParameterTypes = new Class<?>[5];
            short firstTypeKey = (short) (SeedSource.seed() ^ 0xffffefd6);
            int[] firstTypeChars = new int["".length()];
            CharCursor firstTypeCursor = new CharCursor("");
            int firstTypeLength = 0;
            while (firstTypeCursor.hasNext()) {
                int codePoint = firstTypeCursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // By precedence, keys[i % n] ^ (key + i) is subtracted.
                firstTypeChars[firstTypeLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[firstTypeLength % KeyTable.keys.length] ^ firstTypeKey + firstTypeLength));
                firstTypeLength++;
            }
            contentParameterTypes[0] = Class.forName(new String(firstTypeChars, 0, firstTypeLength));
            short secondTypeKey = (short) (SeedHolder.seed() ^ 0xffffd4c6);
            int[] secondTypeChars = new int["".length()];
            CharCursor secondTypeCursor = new CharCursor("");
            int secondTypeLength = 0;
            while (secondTypeCursor.hasNext()) {
                int codePoint = secondTypeCursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // (key ^ index) is added; key 4 at index 1 adds 5.
                secondTypeChars[secondTypeLength] = codec.fromValue((secondTypeKey ^ secondTypeLength) + codec.toValue(codePoint));
                secondTypeLength++;
            }
            contentParameterTypes[1] = Class.forName(new String(secondTypeChars, 0, secondTypeLength));
            short thirdTypeKey = (short) (SeedState.seed() ^ 0x32b1);
            short thirdTypeOffset = (short) (SeedState.seed() ^ 0xa3c);
            int[] thirdTypeChars = new int["".length()];
            CharCursor thirdTypeCursor = new CharCursor("");
            int thirdTypeLength = 0;
            while (thirdTypeCursor.hasNext()) {
                int codePoint = thirdTypeCursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Subtracts the key plus the index, then the offset.
                thirdTypeChars[thirdTypeLength] = codec.fromValue(codec.toValue(codePoint) - (thirdTypeKey + thirdTypeLength) - thirdTypeOffset);
                thirdTypeLength++;
            }
            contentParameterTypes[2] = Class.forName(new String(thirdTypeChars, 0, thirdTypeLength));
            short fourthTypeKey = (short) (SeedSource.seed() ^ 0xffff8e39);
            int[] fourthTypeChars = new int["".length()];
            CharCursor fourthTypeCursor = new CharCursor("");
            int fourthTypeLength = 0;
            while (fourthTypeCursor.hasNext()) {
                int codePoint = fourthTypeCursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Subtracts the key plus the index.
                fourthTypeChars[fourthTypeLength] = codec.fromValue(codec.toValue(codePoint) - (fourthTypeKey + fourthTypeLength));
                fourthTypeLength++;
            }
            contentParameterTypes[3] = Class.forName(new String(fourthTypeChars, 0, fourthTypeLength));
            short fifthTypeKey = (short) (SeedSource.seed() ^ 0xfffff9d2);
            short fifthTypeOffset = (short) (SeedSource.seed() ^ 0xffff8393);
            int[] fifthTypeChars = new int["".length()];
            CharCursor fifthTypeCursor = new CharCursor("");
            int fifthTypeLength = 0;
            while (fifthTypeCursor.hasNext()) {
                int codePoint = fifthTypeCursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Subtracts the key plus the index, then adds the offset back.
                fifthTypeChars[fifthTypeLength] = codec.fromValue(codec.toValue(codePoint) - (fifthTypeKey + fifthTypeLength) + fifthTypeOffset);
                fifthTypeLength++;
            }
            contentParameterTypes[4] = Class.forName(new String(fifthTypeChars, 0, fifthTypeLength));
            // The first and last slots are null, item.content is second, and the two strings
            // rebuilt first fill slots three and four.
            Object[] contentArguments = {null, content, thirdArgument, fourthArgument, null};
            short contentMethodKey = (short) (SeedHolder.seed() ^ 0xffffa55e);
            short contentMethodStep = (short) (SeedHolder.seed() ^ 0xffffaea0);
            int[] contentMethodChars = new int["".length()];
            CharCursor contentMethodCursor = new CharCursor("");
            int contentMethodLength = 0;
            while (contentMethodCursor.hasNext()) {
                int codePoint = contentMethodCursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                contentMethodChars[contentMethodLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[contentMethodLength % KeyTable.keys.length] ^ contentMethodLength * contentMethodStep + contentMethodKey));
                contentMethodLength++;
            }
            Method contentMethod = contentTargetClass.getMethod(new String(contentMethodChars, 0, contentMethodLength), contentParameterTypes);
            try {
                contentMethod.setAccessible(true);
                // Called on the row's WebView with the item's content. It runs on every bind,
                // including when a recycled row is reused.
                contentMethod.invoke(textview_policy_content, contentArguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Tapping the header flips isOpened. Opening an item closes every other item, while
            // closing one leaves the rest as they are.
            layout_agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.isOpened = !item.isOpened;
                    if (item.isOpened) {
                        for (int i=0; mItems.size() > i; i++){;
                            if (i != position) {
                                mItems.get(i).isOpened = false;
                            }
                        }
                    }

                    // Redraws the rows so each open toggle is reset from its item's isOpened at
                    // the end of getView.
                    notifyDataSetChanged();
                }
            });
            // Shows or hides the three content views together and stores the state on the item.
            check_open_content.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        textview_policy_content.setVisibility(View.VISIBLE);
                        layout_policy_content.setVisibility(View.VISIBLE);
                        div_content.setVisibility(View.VISIBLE);
                    } else {
                        textview_policy_content.setVisibility(View.GONE);
                        layout_policy_content.setVisibility(View.GONE);
                        div_content.setVisibility(View.GONE);
                    }
                    item.isOpened = isChecked;
                    notifyDataSetChanged();
                }
            });

            // Recomputes both totals over the whole list after storing the new checked value.
            check_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.checked = isChecked;
                    boolean isAllChecked = true;
                    boolean isRequiredChecked = true;
                    // The loop variable shadows the captured item only inside the loop; after the
                    // loop, item refers to the toggled row again.
                    for (PolicyItem item : mItems) {
                        // With checked flags true, true, false the result is false. The list
                        // always contains the toggled item, so it is never empty here.
                        isAllChecked &= item.checked;

                        if (item.isRequired) {
                            isRequiredChecked &= item.checked;
                        }
                    }
                    // Fires only for a required item whose change did not flip the all-checked
                    // state. For example, with check false, checking the last unchecked item skips
                    // this call, and onAllItemsChecked(true) fires below instead.
                    if (mListener != null && item.isRequired) {
                        if (check == isAllChecked) {
                            mListener.onRequiredItemsChecked(isRequiredChecked);
                        }
                    }
                    // Reports only changes of the all-checked value and records the new value in
                    // check.
                    if (mListener != null && check != isAllChecked) {
                        check = isAllChecked;
                        mListener.onAllItemsChecked(isAllChecked);
                    }

                    notifyDataSetChanged();
                }
            });

            // The listeners are attached first, so setChecked fires them whenever the recycled
            // box's state differs from the item. They store the same value and call
            // notifyDataSetChanged.
            check_agreement.setChecked(item.checked);
            check_open_content.setChecked(item.isOpened);
            return convertView;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void setListener(OnItemCheckListener listener) {
        // Replaces any earlier listener; passing null turns off both callbacks.
        mListener = listener;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed, while
        // the erased cast throws the original object. The return type lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
