/*
 * Shows a two-button dialog whose message embeds a price and a payment method and highlights both.
 * The constructor builds the price text, which is the grouped number plus a suffix generated at
 * runtime, and the method text, which is the method between two copies of a generated wrapper. It
 * also keeps the type and both listeners. onCreate inflates the layout, and setupContentViews then
 * picks the message by type: for 3 and 131 it calls a method found by reflection on the context,
 * passing a string resource id and the two texts, and for any other type the message is empty.
 * Both texts are then coloured inside the message, and the listeners are attached. Checked
 * exceptions raised along the way leave as unchecked ones through rethrow.
 */
package com.minolio.serviceapp.android.egiftcertificate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.kakao.util.helper.log.Logger;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import codec.SeedHolder;
import codec.SeedProvider;
import codec.SeedSource;
import app.integrity.SeedState;
import codec.SeedStore;
import codec.SeedValue;

public class PayConfirmDialog extends Dialog {

    private View.OnClickListener mCancelListener;
    private View.OnClickListener mOkClickListener;
    private TextView mContentView;
    private TextView mContentView_01;
    /**
     * mPrice and mPayMethod are the exact texts searched for later, so they are coloured only if
     * the message contains them verbatim.
     */
    private String mPrice;
    private String mPayMethod;
    private Button mCancelButton;
    private Button mOkButton;
    /**
     * Selects the message: only 3 and 131 produce text, and any other value gives an empty
     * message.
     */
    private int mType;

    public PayConfirmDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public PayConfirmDialog(Context context, String price, String payMethod, int type,
                            View.OnClickListener okListener, View.OnClickListener cancelListener) {
        super(context, R.style.Dialog);
        mOkClickListener = okListener;
        mCancelListener = cancelListener;
        // The grouped price goes first, and the suffix built by the loop below is appended to it.
        StringBuilder builder = new StringBuilder().append(Utils.formatGroupedNumber(price));
        // Decode the obfuscated suffix appended to the price
        short suffixKey = (short) (SeedSource.seed() ^ 0xffffc55c);
        short suffixShift = (short) (SeedSource.seed() ^ 0xffff8c41);
        // The array is sized to the literal's length, and suffixLength counts the codes written,
        // so new String(codes, 0, suffixLength) uses only the filled part.
        int[] suffixCodes = new int["".length()];
        CharCursor suffixCursor = new CharCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasNext()) {
            int code = suffixCursor.next();
            CharCodec codec = CharCodec.of(code);
            suffixCodes[suffixLength] = codec.fromCode(suffixKey + suffixLength + codec.toCode(code) + suffixShift);
            suffixLength++;
        }
        mPrice = builder.append(new String(suffixCodes, 0, suffixLength)).toString();
        // Decode the obfuscated text that wraps the payment method
        short wrapperKey = (short) (SeedStore.seed() ^ 0xffffe662);
        int[] wrapperCodes = new int["".length()];
        CharCursor wrapperCursor = new CharCursor("");
        int wrapperLength = 0;
        while (wrapperCursor.hasNext()) {
            int code = wrapperCursor.next();
            CharCodec codec = CharCodec.of(code);
            // Here the key, taken three times, plus the index is subtracted from each code instead
            // of added.
            wrapperCodes[wrapperLength] = codec.fromCode(codec.toCode(code) - (wrapperKey + wrapperKey + wrapperKey + wrapperLength));
            wrapperLength++;
        }
        String wrapper = new String(wrapperCodes, 0, wrapperLength);
        // The same wrapper text goes on both sides of the method, and setupContentViews searches
        // for the whole result.
        mPayMethod = wrapper + payMethod + wrapper;
        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.8f;
        // setupContentViews has to run after setContentView, because it finds its views with
        // findViewById.
        setContentView(R.layout.layout_check_dialog);
        setupContentViews();
    }

    @SuppressWarnings("deprecation")
    private void setupContentViews() {
        // One try block covers the whole setup, so reflective lookup failures, and causes
        // unwrapped from InvocationTargetException, all leave through rethrow.
        try {
            mContentView = (TextView) findViewById(R.id.dialog_view_text);
            mContentView_01 = (TextView) findViewById(R.id.dialog_view_text_01);
            String message;
            // Types 3 and 131 each build a class name and a method name at runtime. They look the
            // method up with an (int, Object[]) signature, call it on the dialog's context with a
            // string resource id and both texts, and cast the result to String.
            if (mType == 3) {
                // Reflectively formats R.string.check_info with the price and payment method
                Context context = getContext();
                Object[] formatArgs = {mPrice, mPayMethod};
                short classKey = (short) (SeedSource.seed() ^ 0xffffc56f);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int code = classCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    classCodes[classLength] = codec.fromCode(classKey + classKey + classLength + codec.toCode(code));
                    classLength++;
                }
                // If the built name resolves to no class, Class.forName throws
                // ClassNotFoundException, which goes to the outer catch.
                Class<?> contextClass = Class.forName(new String(classCodes, 0, classLength));
                Class<?>[] paramTypes = {int.class, Object[].class};
                Object[] invokeArgs = {R.string.check_info, formatArgs};
                short methodKey = (short) (SeedState.seed() ^ 0x60d3);
                short methodStep = (short) (SeedState.seed() ^ 0x162b);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int code = methodCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    // Multiplication binds tighter than XOR, so the offset is (methodLength *
                    // methodStep) ^ methodKey before the code is added.
                    methodCodes[methodLength] = codec.fromCode((methodLength * methodStep ^ methodKey) + codec.toCode(code));
                    methodLength++;
                }
                // getMethod searches public methods, inherited ones included. invoke then needs
                // context to be an instance of the loaded class.
                Method method = contextClass.getMethod(new String(methodCodes, 0, methodLength), paramTypes);
                Object result;
                try {
                    method.setAccessible(true);
                    result = method.invoke(context, invokeArgs);
                } catch (InvocationTargetException e) {
                    // Unwrapping hands the invoked method's own exception to the outer catch in
                    // place of the reflection wrapper.
                    throw e.getCause();
                }
                message = (String) result;
                // Only type 3 sets the second text view; for 131 that view keeps whatever the
                // layout gives it.
                mContentView_01.setText(R.string.check_info_01);
            } else if (mType == 131) {
                // Reflectively formats R.string.check_info_dutchpay with the price and payment method
                Context context = getContext();
                Object[] formatArgs = {mPrice, mPayMethod};
                short classKey = (short) (SeedStore.seed() ^ 0xffff8f02);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int code = classCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    classCodes[classLength] = codec.fromCode(classKey + classKey + classKey + classLength + codec.toCode(code));
                    classLength++;
                }
                Class<?> contextClass = Class.forName(new String(classCodes, 0, classLength));
                Class<?>[] paramTypes = {int.class, Object[].class};
                Object[] invokeArgs = {R.string.check_info_dutchpay, formatArgs};
                short methodKey = (short) (SeedHolder.seed() ^ 0xfffff633);
                short methodStep = (short) (SeedHolder.seed() ^ 0xffff8f45);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int code = methodCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    int charCode = codec.toCode(code);
                    // Addition and multiplication bind tighter than XOR, so the offset is keys[i %
                    // length] ^ (methodKey + methodKey + i * methodStep). The modulo cycles
                    // through the table; with a 4-entry table, index 4 reuses entry 0.
                    methodCodes[methodLength] = codec.fromCode((KeyTable.keys[methodLength % KeyTable.keys.length] ^ methodKey + methodKey + methodLength * methodStep) + charCode);
                    methodLength++;
                }
                Method method = contextClass.getMethod(new String(methodCodes, 0, methodLength), paramTypes);
                Object result;
                try {
                    method.setAccessible(true);
                    result = method.invoke(context, invokeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                message = (String) result;
            } else {
                // With an empty message, indexOf returns -1 for any non-empty text, and both spans
                // are skipped.
                message = "";
            }
            // SPANNABLE makes getText return a Spannable, and the cast on the next line relies on
            // that.
            mContentView.setText(message, TextView.BufferType.SPANNABLE);
            Spannable messageSpannable = (Spannable) mContentView.getText();
            // indexOf finds only the first occurrence: if the price text appears twice, only the
            // first copy is coloured.
            int findIndex = message.indexOf(mPrice);
            // Reflectively fetches the context's Resources to colour the price
            Context priceContext = getContext();
            short priceClassKey = (short) (SeedProvider.seed() ^ 0x3151);
            int[] priceClassCodes = new int["".length()];
            CharCursor priceClassCursor = new CharCursor("");
            int priceClassLength = 0;
            while (priceClassCursor.hasNext()) {
                int code = priceClassCursor.next();
                CharCodec codec = CharCodec.of(code);
                // By precedence the subtracted offset is keys[i % length] ^ (priceClassKey + i).
                priceClassCodes[priceClassLength] = codec.fromCode(codec.toCode(code) - (KeyTable.keys[priceClassLength % KeyTable.keys.length] ^ priceClassKey + priceClassLength));
                priceClassLength++;
            }
            Class<?> priceContextClass = Class.forName(new String(priceClassCodes, 0, priceClassLength));
            // The empty parameter and argument arrays mean the looked-up method takes no
            // arguments, and its result is cast to Resources below.
            Class<?>[] priceParamTypes = new Class<?>[0];
            Object[] priceArgs = new Object[0];
            short priceMethodKey = (short) (SeedProvider.seed() ^ 0x4324);
            int[] priceMethodCodes = new int["".length()];
            CharCursor priceMethodCursor = new CharCursor("");
            int priceMethodLength = 0;
            while (priceMethodCursor.hasNext()) {
                int code = priceMethodCursor.next();
                CharCodec codec = CharCodec.of(code);
                priceMethodCodes[priceMethodLength] = codec.fromCode((priceMethodKey ^ priceMethodLength) + codec.toCode(code));
                priceMethodLength++;
            }
            Method priceMethod = priceContextClass.getMethod(new String(priceMethodCodes, 0, priceMethodLength), priceParamTypes);
            Object priceResources;
            try {
                priceMethod.setAccessible(true);
                priceResources = priceMethod.invoke(priceContext, priceArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // This is the one-argument form of getColor, which is deprecated, hence the
            // SuppressWarnings on this method.
            int priceColor = ((Resources) priceResources).getColor(R.color.vividRed);
            // A value of -1 means the price is absent, so no span is set. EXCLUSIVE_EXCLUSIVE
            // keeps the colour from spreading to text inserted at either edge.
            if (findIndex >= 0)
                messageSpannable.setSpan(new ForegroundColorSpan(priceColor), findIndex, findIndex + mPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The method text is located and coloured the same way as the price, with the
            // Resources fetched a second time.
            int findIndex_1 = message.indexOf(mPayMethod);
            // Reflectively fetches the context's Resources to colour the payment method
            Context methodContext = getContext();
            short methodClassKey = (short) (SeedSource.seed() ^ 0xffffe3f2);
            short methodClassShift = (short) (SeedSource.seed() ^ 0xffffa1fd);
            int[] methodClassCodes = new int["".length()];
            CharCursor methodClassCursor = new CharCursor("");
            int methodClassLength = 0;
            while (methodClassCursor.hasNext()) {
                int code = methodClassCursor.next();
                CharCodec codec = CharCodec.of(code);
                // For each code, the key plus the index is subtracted, and then the shift is
                // subtracted.
                methodClassCodes[methodClassLength] = codec.fromCode(codec.toCode(code) - (methodClassKey + methodClassLength) - methodClassShift);
                methodClassLength++;
            }
            Class<?> methodContextClass = Class.forName(new String(methodClassCodes, 0, methodClassLength));
            Class<?>[] methodParamTypes = new Class<?>[0];
            Object[] methodArgs = new Object[0];
            short methodNameKey = (short) (SeedValue.seed() ^ 0xffff86f0);
            int[] methodNameCodes = new int["".length()];
            CharCursor methodNameCursor = new CharCursor("");
            int methodNameLength = 0;
            while (methodNameCursor.hasNext()) {
                int code = methodNameCursor.next();
                CharCodec codec = CharCodec.of(code);
                // The key plus the index is subtracted from each code.
                methodNameCodes[methodNameLength] = codec.fromCode(codec.toCode(code) - (methodNameKey + methodNameLength));
                methodNameLength++;
            }
            Method resourcesMethod = methodContextClass.getMethod(new String(methodNameCodes, 0, methodNameLength), methodParamTypes);
            Object methodResources;
            try {
                resourcesMethod.setAccessible(true);
                methodResources = resourcesMethod.invoke(methodContext, methodArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int methodColor = ((Resources) methodResources).getColor(R.color.vividRed);
            if (findIndex_1 >= 0)
                messageSpannable.setSpan(new ForegroundColorSpan(methodColor), findIndex_1, findIndex_1 + mPayMethod.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The listeners are attached last, so an exception earlier in the setup leaves both
            // buttons without them.
            mOkButton = (Button) findViewById(R.id.dialog_button2);
            // button2 gets the OK listener and button1 gets the cancel listener.
            mOkButton.setOnClickListener(mOkClickListener);
            mCancelButton = (Button) findViewById(R.id.dialog_button1);
            mCancelButton.setOnClickListener(mCancelListener);
        } catch (Throwable thrown) {
            // rethrow always throws, so it never returns a value. Writing throw here lets Java's
            // flow rules treat the catch block as ending at this line.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onBackPressed() {
        // Back press does not close the dialog; it is only logged
        short logKey = (short) (SeedHolder.seed() ^ 0xffffc5b5);
        short logShift = (short) (SeedHolder.seed() ^ 0xffffb88d);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int code = logCursor.next();
            CharCodec codec = CharCodec.of(code);
            logCodes[logLength] = codec.fromCode(codec.toCode(code) - (logKey + logLength) + logShift);
            logLength++;
        }
        Logger.d(new String(logCodes, 0, logLength));
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime. T is inferred
        // as RuntimeException at the call site, which lets checked exceptions pass without a
        // throws clause.
        throw (T) thrown;
    }
}
