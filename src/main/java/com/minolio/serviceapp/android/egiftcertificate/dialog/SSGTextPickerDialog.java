/*
 * Builds a dialog holding one wheel of text items plus negative and positive buttons. The Builder
 * gathers the items, the preselected entry, the button callbacks and an optional change listener.
 * create() then gets a LayoutInflater by invoking a reflectively found method on the context,
 * inflates the picker layout and fills the wheel through TextAdapter. It then narrows the wheel's
 * container to the width of the longest item, measured with a hidden text view. Any failure in
 * create is rethrown unchanged, with no checked-exception declaration.
 */
package com.minolio.serviceapp.android.egiftcertificate.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minolio.android.widget.wheel.OnWheelChangedListener;
import com.minolio.android.widget.wheel.WheelVerticalView;
import com.minolio.android.widget.wheel.adapters.AbstractWheelTextAdapter;
import com.minolio.serviceapp.android.egiftcertificate.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.RandomSeed;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;

public class SSGTextPickerDialog extends Dialog
{
    public SSGTextPickerDialog(Context context, int theme) {
        super(context, theme);
    }

    public SSGTextPickerDialog(Context context, String[] items)
    {
        this(context, R.style.Dialog);
    }

    public static class Builder
    {
        /**
         * Used as the reflective call's target and by the wheel adapter. Both constructors store
         * it the same way.
         */
        private final Context context;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private String[] items;
        /**
         * Wheel index applied in create; it stays 0 unless setSelectedItem finds a match.
         */
        private int currentItemIndex = 0;
        private OnWheelChangedListener textChangeListener;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            negativeButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            positiveButtonClickListener = listener;
            return this;
        }

        /** 선택된 아이템을 설정한다. */
        public Builder setSelectedItem(String text) {

            // setItems must come first, because the loop reads items. Every match overwrites the
            // index, so the last duplicate wins; with items {"A","B","A"}, the text "A" gives 2.
            // No match, or empty text, keeps the previous index.
            if (!TextUtils.isEmpty(text))
            {
                for (int i = 0; i < items.length; i++)
                {
                    if (items[i].equals(text))
                    {
                        currentItemIndex = i;
                    }
                }
            }

            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setTextChangeListener(OnWheelChangedListener textChangeListener) {
            this.textChangeListener = textChangeListener;
            return this;
        }


        /**
         * Requires items to be set. Each call returns a new dialog. A button click reaches its
         * stored listener and then dismisses the dialog; a button with no listener does nothing.
         */
        public SSGTextPickerDialog create()
        {
            try
            {
                // 리플렉션 호출에 쓸 인자, 클래스, 메서드 이름을 복원한다.
                short argSeed = (short) (RandomSource.value() ^ 0x8b9);
                // The string argument for the call is rebuilt per character through CharCodec by
                // subtracting a KeyTable entry XORed with a term built from a RandomSource-derived
                // step and seed.
                short argStep = (short) (RandomSource.value() ^ 0x2258);
                int[] argCodes = new int["".length()];
                CharCursor argCursor = new CharCursor("");
                int argLength = 0;
                while (argCursor.hasNext()) {
                    int ch = argCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    argCodes[argLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.VALUES[argLength % KeyTable.VALUES.length] ^ argLength * argStep + argSeed));
                    argLength++;
                }
                String methodArgument = new String(argCodes, 0, argLength);

                // The target class name is rebuilt from two SeedState-derived values and then
                // loaded with Class.forName.
                short classSeed = (short) (SeedState.value() ^ 0xffffff31);
                short classStep = (short) (SeedState.value() ^ 0xffffa46c);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int ch = classCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    classCodes[classLength] = codec.fromCode(codec.toCode(ch) - (classLength * classStep ^ classSeed));
                    classLength++;
                }
                Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));

                // The method lookup takes exactly one parameter type, also loaded from a rebuilt
                // class name.
                Class<?>[] paramTypes = new Class<?>[1];
                short paramSeed = (short) (RandomSeed.value() ^ 0x565);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int ch = paramCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    paramCodes[paramLength] = codec.fromCode(paramSeed + paramLength + codec.toCode(ch));
                    paramLength++;
                }
                paramTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));

                Object[] args = {methodArgument};

                // The method name is rebuilt from a SeedRegistry-derived seed and offset.
                // getMethod only finds public methods, inherited ones included.
                short nameSeed = (short) (SeedRegistry.value() ^ 0xffffa88f);
                short nameOffset = (short) (SeedRegistry.value() ^ 0xffffdb19);
                int[] nameCodes = new int["".length()];
                CharCursor nameCursor = new CharCursor("");
                int nameLength = 0;
                while (nameCursor.hasNext()) {
                    int ch = nameCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    nameCodes[nameLength] = codec.fromCode(nameSeed + nameLength + codec.toCode(ch) - nameOffset);
                    nameLength++;
                }
                Method method = targetClass.getMethod(new String(nameCodes, 0, nameLength), paramTypes);

                Object result;
                try {
                    // InvocationTargetException is unwrapped, so the outer catch rethrows the
                    // exception the invoked method itself raised.
                    method.setAccessible(true);
                    result = method.invoke(context, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The invoked method has to return a LayoutInflater; otherwise the cast throws
                // ClassCastException, which the outer catch rethrows.
                LayoutInflater inflater = (LayoutInflater) result;

                final SSGTextPickerDialog dialog = new SSGTextPickerDialog(context, R.style.Dialog);

                // With a null parent the layout root's own layout parameters are not applied, so
                // explicit full-width, wrap-content parameters are passed to addContentView.
                final View layout = inflater.inflate(R.layout.dialog_text_picker, null);

                dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                                                         ViewGroup.LayoutParams.WRAP_CONTENT));

                final WheelVerticalView textPicker = (WheelVerticalView)layout.findViewById(R.id.text_picker);
                TextAdapter adapter = new TextAdapter(context, items);
                textPicker.setViewAdapter(adapter);
                // Starts at the index chosen by setSelectedItem, or 0 by default.
                textPicker.setCurrentItem(currentItemIndex);


                // Finds the longest item by character count, and ties keep the earlier item:
                // {"A","BBB","CC"} yields "BBB".
                String maxMeaningText = "";

                for (String text : items)
                {
                    if (maxMeaningText.length() < text.length())
                    {
                        maxMeaningText = text;
                    }
                }

                final TextView tv_temp = (TextView)layout.findViewById(R.id.tv_temp);
                tv_temp.setText(maxMeaningText);
                // Queued on the view's message queue. When it runs, tv_temp's measured width for
                // the longest text becomes the container width, the wheel is redrawn and the
                // helper view is hidden.
                tv_temp.post(new Runnable(){
                    public void run() {

                        LinearLayout ll = (LinearLayout)layout.findViewById(R.id.layout_text_picker);
                        ViewGroup.LayoutParams lp = ll.getLayoutParams();

                        // New RelativeLayout parameters take the measured width and keep only the
                        // old height.
                        lp =  new RelativeLayout.LayoutParams(tv_temp.getMeasuredWidth(), lp.height);
                        ll.setLayoutParams(lp);
                        textPicker.invalidate();
                        tv_temp.setVisibility(View.GONE);
                    }
                });


                Button negativeButton = (Button)layout.findViewById(R.id.dialog_button1);
                Button positiveButton = (Button)layout.findViewById(R.id.dialog_button2);

                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            dialog.dismiss();
                        }
                    }
                });

                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            dialog.dismiss();
                        }
                    }
                });

                // The optional change listener is attached last, after the initial index has been
                // set.
                if (textChangeListener != null)
                    textPicker.addChangingListener(textChangeListener);

                dialog.setCancelable(true);

                return dialog;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /** 검사 예외를 선언 없이 그대로 다시 던진다. */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Throws the given Throwable as it is. T is inferred as an unchecked type at the call
            // site and the cast is erased, so checked exceptions pass without a throws clause. The
            // RuntimeException return type lets the caller write throw, so the compiler sees that
            // path end.
            throw (T) thrown;
        }

        /**
         * The text adapter for text
         */
        private class TextAdapter extends AbstractWheelTextAdapter
        {
            /**
             * The items the wheel shows. getItemText indexes this array directly, so an index must
             * lie within it, and getItemsCount returns its length.
             */
            private final String[] strings;

            protected TextAdapter(Context context, String[] strings) {
                super(context, R.layout.layout_picker_item, 0);
                this.strings = strings;
            }


            @Override
            protected CharSequence getItemText(int index) {
                return strings[index];
            }

            @Override
            public int getItemsCount() {
                return strings.length;
            }
        }
    }

}
