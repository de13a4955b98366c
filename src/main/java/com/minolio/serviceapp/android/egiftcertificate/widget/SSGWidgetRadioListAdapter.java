/*
 * Fills each row of a single-choice list of payment methods and tracks which row is selected.
 * getView inflates or reuses a row. It then compares the item's pay method type against three
 * strings built at runtime. On the first match it sets the row background color, chooses whether
 * the money or the card sub-layout shows, and sets the card or bank image. Colors are read from a
 * Resources object returned by a reflective call on the context, whose class and method names are
 * also built at runtime. A row's radio button is checked only when its position equals the stored
 * selected position.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.WidgetPayModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.CardImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.DebitImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.integrity.CharCodec;
import integrity.CodePointReader;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import integrity.SeededRandom;
import integrity.XorShiftRandom;

public class SSGWidgetRadioListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter keeps the caller's list itself, not a copy, so getCount and every row read
     * whatever that list holds at the time of the call.
     */
    private ArrayList<WidgetPayModel> items;

    // 현재 선택된 아이템의 위치를 저장하기 위한 변수
    private int selectedPosition = 0;

    public SSGWidgetRadioListAdapter(Context context, ArrayList<WidgetPayModel> items) {
        this.context = context;
        this.items = items;
    }

    // 선택된 아이템을 반환하는 메소드
    public WidgetPayModel getSelectedItem() {
        // Returns null only for -1. With the default of 0, the list must hold at least one item,
        // because ArrayList.get throws IndexOutOfBoundsException for any index past the end.
        return selectedPosition != -1 ? items.get(selectedPosition) : null;
    }

    // 선택된 아이템의 위치를 설정하는 메소드
    public void setSelectedPosition(int position) {
        // Only stores the value. Radio buttons change only when getView runs again for each
        // visible row, so the caller has to trigger a redraw after changing the selection.
        this.selectedPosition = position;
    }
    public int getSelectedPosition(){
        return this.selectedPosition;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any failure below, including checked reflection exceptions such as a class or method not
        // being found, is caught as a Throwable and rethrown unchanged through sneakyThrow, so
        // getView needs no throws clause.
        try {
            // A recycled row keeps the colors, visibility and image from the item it showed
            // before, and each branch below overwrites them.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.widget_list_item, parent, false);
            }

            LinearLayout layout_listview = (LinearLayout) convertView.findViewById(R.id.layout_listview);

            LinearLayout ll_money = (LinearLayout) convertView.findViewById(R.id.ll_money);
            LinearLayout ll_card = (LinearLayout) convertView.findViewById(R.id.ll_card);

            RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.radio_button);
            TextView tvPayName = (TextView) convertView.findViewById(R.id.tv_pay_name);
            TextView tvPayNumber = (TextView) convertView.findViewById(R.id.tv_pay_number);

            ImageView ivCard = (ImageView) convertView.findViewById(R.id.iv_card);
            LinearLayout ll_card_background = (LinearLayout) convertView.findViewById(R.id.ll_card_background);

            // May be null. In that case every equals check below is false and the row takes none
            // of the three styled branches.
            String payMethodType = items.get(position).getPayMethodType();

            // 난독화된 문자열 복원
            String firstType;
            {
                // Builds a string one code point at a time from a literal. Each value is decoded
                // by the CharCodec chosen for it, shifted by a mix of a 16-bit key (a seed XORed
                // with a constant and truncated by the short cast), the index and a step, and then
                // re-encoded.
                short key = (short) (SeedSource.seed() ^ 0xffffdc00);
                short step = (short) (SeedSource.seed() ^ 0xffffca30);
                int[] chars = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int decoded = codec.decode(codePoint);
                    // Because + binds tighter than ^, this is KEYS[count % len] ^ (2*key +
                    // count*step). For count 2 that is KEYS[2 % len] ^ (2*key + 2*step), and the
                    // result is added to the decoded value.
                    chars[count] = codec.encode((KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + key + count * step) + decoded);
                    count++;
                }
                // Uses only the first count entries. The array is sized by the literal's char
                // length, and the loop writes one entry per value it reads.
                firstType = new String(chars, 0, count);
            }

            // The literal is the receiver, so a null payMethodType simply fails the match and does
            // not throw.
            if(firstType.equals(payMethodType)){
                String className;
                {
                    short key = (short) (SeedSource.seed() ^ 0xffffc536);
                    int[] chars = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        chars[count] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + count));
                        count++;
                    }
                    className = new String(chars, 0, count);
                }
                // The class is looked up by the name just built. ClassNotFoundException leaves
                // getView through the outer catch.
                Class<?> targetClass = Class.forName(className);
                String methodName;
                {
                    short key = (short) (SeedSource.seed() ^ 0xffffee1b);
                    int[] chars = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        chars[count] = codec.encode((key ^ count) + codec.decode(codePoint));
                        count++;
                    }
                    methodName = new String(chars, 0, count);
                }
                // getMethod finds only public methods, and here only one with no parameters.
                Method method = targetClass.getMethod(methodName, new Class[0]);
                Object result;
                try {
                    method.setAccessible(true);
                    // The method is invoked with the context as receiver. When the invoked method
                    // itself throws, InvocationTargetException is unwrapped so the original
                    // exception propagates instead of the wrapper.
                    result = method.invoke(context, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The reflective result must be a Resources object. Otherwise the cast throws
                // ClassCastException.
                layout_listview.setBackgroundColor(((Resources) result).getColor(R.color.charcoal_grey));
                // First type: only the money sub-layout shows, and the card views keep whatever
                // the recycled row had.
                ll_money.setVisibility(View.VISIBLE);
                ll_card.setVisibility(View.GONE);

            } else {
                String secondType;
                {
                    short key = (short) (MersenneRandom.seed() ^ 0xffffb9f2);
                    short offset = (short) (MersenneRandom.seed() ^ 0xffffcdcb);
                    int[] chars = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        chars[count] = codec.encode(codec.decode(codePoint) - (key + count) - offset);
                        count++;
                    }
                    secondType = new String(chars, 0, count);
                }

                // Second type: the card sub-layout shows with the bank box background, and the
                // image comes from a saved file when one is usable.
                if(secondType.equals(payMethodType)){
                    String className;
                    {
                        short key = (short) (XorShiftRandom.seed() ^ 0x14da);
                        int[] chars = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            chars[count] = codec.encode(codec.decode(codePoint) - (key + count));
                            count++;
                        }
                        className = new String(chars, 0, count);
                    }
                    Class<?> targetClass = Class.forName(className);
                    String methodName;
                    {
                        short key = (short) (MersenneRandom.seed() ^ 0xffffe379);
                        short offset = (short) (MersenneRandom.seed() ^ 0xffffd3f0);
                        int[] chars = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            chars[count] = codec.encode(codec.decode(codePoint) - (key + count) + offset);
                            count++;
                        }
                        methodName = new String(chars, 0, count);
                    }
                    Method method = targetClass.getMethod(methodName, new Class[0]);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(context, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    layout_listview.setBackgroundColor(((Resources) result).getColor(R.color.darkGrayishRed));
                    ll_money.setVisibility(View.GONE);
                    ll_card.setVisibility(View.VISIBLE);
                    ll_card_background.setBackgroundResource(R.drawable.widget_bank_box);

                    // With no pay sequence there is no file to look up, so the default card image
                    // is chosen from the firm code with the argument 4.
                    if (TextUtils.isEmpty(items.get(position).getPaySeq())) {
                        ivCard.setImageResource(CardImageHelper.getCardTypeImageRes(items.get(position).getFirmCd(), 4)); // 기본 이미지 설정
                    } else {
                        // Checks that a file for this pay sequence exists before resolving it.
                        // When it does not, the else branch uses the default image.
                        if(Utils.fileExists(context, items.get(position).getPaySeq())) {
                            String paySeq = items.get(position).getPaySeq();
                            String lookupClassName;
                            {
                                short key = (short) (SeedRegistry.seed() ^ 0xffffee25);
                                short step = (short) (SeedRegistry.seed() ^ 0xffffb1bc);
                                int[] chars = new int["".length()];
                                CodePointReader reader = new CodePointReader("");
                                int count = 0;
                                while (reader.hasNext()) {
                                    int codePoint = reader.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    // The expression groups as KEYS[count % len] ^ (count*step +
                                    // key). At index 0 the step drops out and only KEYS[0] ^ key
                                    // is subtracted.
                                    chars[count] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ count * step + key));
                                    count++;
                                }
                                lookupClassName = new String(chars, 0, count);
                            }
                            // The class holding the file lookup is resolved by a name built at
                            // runtime, like the other reflective calls.
                            Class<?> lookupClass = Class.forName(lookupClassName);
                            Class[] parameterTypes = new Class[1];
                            String parameterClassName;
                            {
                                short key = (short) (SeedSource.seed() ^ 0xffffc567);
                                short step = (short) (SeedSource.seed() ^ 0xfffff380);
                                int[] chars = new int["".length()];
                                CodePointReader reader = new CodePointReader("");
                                int count = 0;
                                while (reader.hasNext()) {
                                    int codePoint = reader.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    chars[count] = codec.encode(codec.decode(codePoint) - (count * step ^ key));
                                    count++;
                                }
                                parameterClassName = new String(chars, 0, count);
                            }
                            // The one parameter type of the lookup method is also resolved by
                            // name. It must accept paySeq, a String, as the single argument.
                            parameterTypes[0] = Class.forName(parameterClassName);
                            Object[] arguments = {paySeq};
                            String lookupMethodName;
                            {
                                short key = (short) (RandomSource.seed() ^ 0x2d21);
                                int[] chars = new int["".length()];
                                CodePointReader reader = new CodePointReader("");
                                int count = 0;
                                while (reader.hasNext()) {
                                    int codePoint = reader.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    chars[count] = codec.encode(key + count + codec.decode(codePoint));
                                    count++;
                                }
                                lookupMethodName = new String(chars, 0, count);
                            }
                            // Matches a public method taking exactly the one parameter type
                            // resolved above.
                            Method lookupMethod = lookupClass.getMethod(lookupMethodName, parameterTypes);
                            Object lookupResult;
                            try {
                                lookupMethod.setAccessible(true);
                                // The method is called on the context with the pay sequence as its
                                // only argument. Its result must be a File, or the cast below
                                // fails.
                                lookupResult = lookupMethod.invoke(context, arguments);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            File file = (File) lookupResult;
                            // The URI is built before the size check but is used only when the
                            // image file is large enough.
                            Uri imageUri = Uri.fromFile(file);

                            // Files under 1000 bytes are treated as unusable. For example, an
                            // 800-byte file shows the default card image, while a 1500-byte file
                            // is loaded from its URI.
                            if (file.length() < 1000) { // 파일 데이터가 1000바이트 미만이면
                                ivCard.setImageResource(CardImageHelper.getCardTypeImageRes(items.get(position).getFirmCd(), 4));
                            } else {
                                ivCard.setImageURI(imageUri);
                            }
                        }else{
                            // No stored file for this pay sequence, so the firm's default card
                            // image is shown.
                            ivCard.setImageResource(CardImageHelper.getCardTypeImageRes(items.get(position).getFirmCd(), 4)); // 기본 이미지 설정
                        }
                    }

                } else {
                    String thirdType;
                    {
                        short key = (short) (SeededRandom.seed() ^ 0x725);
                        short offset = (short) (SeededRandom.seed() ^ 0x2305);
                        int[] chars = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            // Formula: key + count + decoded - offset. Each index raises the shift
                            // by one.
                            chars[count] = codec.encode(key + count + codec.decode(codePoint) - offset);
                            count++;
                        }
                        thirdType = new String(chars, 0, count);
                    }

                    // Third type: the bank box background and logo both come from the firm code.
                    // If none of the three types match, the row's background, visibility and image
                    // are left as they were.
                    if(thirdType.equals(payMethodType)) {
                        String className;
                        {
                            short key = (short) (SeedSource.seed() ^ 0xffffb828);
                            int[] chars = new int["".length()];
                            CodePointReader reader = new CodePointReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                chars[count] = codec.encode(codec.decode(codePoint) - (key ^ count));
                                count++;
                            }
                            className = new String(chars, 0, count);
                        }
                        Class<?> targetClass = Class.forName(className);
                        String methodName;
                        {
                            short key = (short) (SeedRegistry.seed() ^ 0xffffb44f);
                            int[] chars = new int["".length()];
                            CodePointReader reader = new CodePointReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                int decoded = codec.decode(codePoint);
                                chars[count] = codec.encode((KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + key + count) + decoded);
                                count++;
                            }
                            methodName = new String(chars, 0, count);
                        }
                        Method method = targetClass.getMethod(methodName, new Class[0]);
                        Object result;
                        try {
                            method.setAccessible(true);
                            result = method.invoke(context, new Object[0]);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        layout_listview.setBackgroundColor(((Resources) result).getColor(R.color.brightRed));
                        ll_money.setVisibility(View.GONE);
                        ll_card.setVisibility(View.VISIBLE);
                        // The same firm code selects both the box background and the bank logo, so
                        // the two always refer to one bank.
                        ll_card_background.setBackgroundResource(DebitImageHelper.getWidgetBankBoxResId(items.get(position).getFirmCd()));
                        ivCard.setImageResource(DebitImageHelper.getBankLogoResId(items.get(position).getFirmCd()));
                    }
                }
            }

            // Runs for every row, whether or not any pay method type matched.
            tvPayName.setText(items.get(position).getPayName());
            tvPayNumber.setText(items.get(position).getPayNumber());

            // Set on every bind in both directions, so a recycled row never keeps a check from
            // another position. With selectedPosition 2, only row 2 shows as checked.
            radioButton.setChecked(position == selectedPosition);

            return convertView;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 검사 예외를 선언 없이 그대로 다시 던짐
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter is erased, so this cast performs no check and the original throwable
        // is thrown as is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

}
