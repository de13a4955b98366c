/*
 * Shows a dialog with three wheels for year, month and day. The string constructor parses a
 * three-part date into the year, month and day fields, and onCreate builds the wheels from them;
 * setSelectedDate can later move the month and day wheels. One change listener on the year and
 * month wheels calls updateDayItems, which refits the day wheel to the length of the chosen month.
 * getFormattedDate reads the wheel positions back and formats them, and the two buttons forward
 * clicks to the listeners given through the setters.
 */
package com.minolio.serviceapp.android.egiftcertificate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.minolio.android.widget.wheel.AbstractWheel;
import com.minolio.android.widget.wheel.OnWheelChangedListener;
import com.minolio.android.widget.wheel.WheelVerticalView;
import com.minolio.android.widget.wheel.adapters.NumericWheelAdapter;
import com.minolio.serviceapp.android.egiftcertificate.R;

import java.util.Calendar;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.SeedRegistry;
import app.integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class SSGDatePickerDialog extends Dialog
{
    /**
     * Callbacks for the negative and positive buttons. Either may stay null, and then that button
     * does nothing and the dialog stays open.
     */
    private DialogInterface.OnClickListener negativeButtonClickListener;
    private DialogInterface.OnClickListener positiveButtonClickListener;

    private WheelVerticalView yearPicker;
    private WheelVerticalView monthPicker;
    private WheelVerticalView dayPicker;

    /**
     * Initial date from the string constructor. month and day are zero-based wheel indexes, and a
     * year of 0 means no date was given, which onCreate treats as the default position.
     */
    private int year = 0;
    private int month = 0;
    private int day = 0;
    /**
     * Current calendar year, set in onCreate. The year wheel spans cYear - 99 through cYear, so it
     * must be set before updateDayItems runs.
     */
    private int cYear = 0;

    public SSGDatePickerDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Expects three separator-delimited numeric parts: year, month, day. An empty string or any
     * other part count leaves all fields at 0, and a non-numeric part makes Integer.parseInt throw
     * NumberFormatException.
     */
    public SSGDatePickerDialog(Context context, String date) {
        this(context, R.style.Dialog);

        if (TextUtils.isEmpty(date))
            return;

        // 구분자 문자열을 복원한다.
        short seed = (short) (SeedRegistry.value() ^ 0xffff9439);
        // Each separator character is rebuilt by mapping it through its CharCodec and shifting its
        // code by a KeyTable entry combined with two SeedRegistry-derived values.
        short step = (short) (SeedRegistry.value() ^ 0xfffffeea);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            codes[length] = codec.fromCode((KeyTable.VALUES[length % KeyTable.VALUES.length] ^ seed + seed + length * step) + code);
            length++;
        }

        // String.split treats the rebuilt separator as a regular expression.
        String[] dates = date.split(new String(codes, 0, length));

        if (dates.length != 3)
            return;

        year = Integer.parseInt(dates[0]);
        // Month and day become zero-based indexes. For example, the parts 1990, 03 and 15 give
        // year 1990, month 2 and day 14.
        month = Integer.parseInt( dates[1] ) - 1;
        day = Integer.parseInt ( dates[2] ) - 1;
    }



    /**
     * Rebuilds the day wheel for the year and month the source wheels show. Year index i maps to
     * cYear - 99 + i, so with cYear 2024, year index 99 and month index 1 give February 2024, and
     * getActualMaximum returns 29.
     */
    private void updateDayItems(WheelVerticalView srcYearPicker, WheelVerticalView srcMonthPicker, WheelVerticalView dstDayPicker)
    {
        final Calendar orgDateCal = Calendar.getInstance();
        // clear() drops the current time and day of month, so the two set calls describe the
        // chosen month. Otherwise a leftover day such as 31 would, under the lenient default, push
        // a February date into March before the maximum is read.
        orgDateCal.clear();

        orgDateCal.set(Calendar.YEAR,  cYear - 99 + srcYearPicker.getCurrentItem() );
        orgDateCal.set(Calendar.MONTH, srcMonthPicker.getCurrentItem());

        final int maxDay = orgDateCal.getActualMaximum(Calendar.DAY_OF_MONTH);

        Context context = getContext();

        // 일자 표시 형식을 복원한다.
        short seed = (short) (SeedState.value() ^ 0xffffc80e);
        // The day label pattern is rebuilt per character through CharCodec by subtracting a
        // KeyTable entry mixed with a SeedState-derived seed and the index.
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.fromCode(codec.toCode(ch) - (KeyTable.VALUES[length % KeyTable.VALUES.length] ^ seed + length));
            length++;
        }
        String dayFormat = new String(codes, 0, length);

        // 일자를 세팅한다.
        NumericWheelAdapter dayAdpater = new NumericWheelAdapter(context, 1, maxDay, dayFormat);
        // A fresh adapter covering 1..maxDay is installed on every call.
        dayAdpater.setItemResource(R.layout.layout_picker_item);
        dstDayPicker.setViewAdapter(dayAdpater);

        // 일자의 Max값이 달라질 경우, 현 일자가 maxDay를 벗어나지 않도록 조정한다.
        int minDay = Math.min(maxDay, dstDayPicker.getCurrentItem() + 1);
        // With the 31st selected (index 30) and maxDay 29, min(29, 31) = 29 moves the wheel to
        // index 28, which is the 29th.
        dstDayPicker.setCurrentItem(minDay - 1, true);
    }

    /**
     * 텍스트로부터 월, 일 값을 설정한다.
     * @param date
     */
    public void setSelectedDate(String date)
    {
        // The year part is ignored and the year wheel is left unchanged. This method must run
        // after onCreate, because it uses the wheel fields that onCreate assigns. A null date, or
        // one that does not split into three parts, changes nothing.
        if (date == null)
            return;

        // 구분자 문자열을 복원한다.
        short seed = (short) (SeedSource.value() ^ 0xffffb593);
        // The separator is rebuilt per character from CharCodec codes, shifted by a
        // SeedSource-derived seed, the index and an offset.
        short offset = (short) (SeedSource.value() ^ 0xffffe281);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.fromCode(codec.toCode(ch) - (seed + length) + offset);
            length++;
        }

        String[] values = date.split(new String(codes, 0, length));

        if (values.length != 3)
            return;

        // The day and month parts are one-based, so each is lowered by one to become a wheel
        // index.
        dayPicker.setCurrentItem(Integer.parseInt(values[2]) - 1);
        monthPicker.setCurrentItem(Integer.parseInt(values[1]) - 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The wheels can only be looked up after the content view is set.
        setContentView(R.layout.dialog_date_picker);

        yearPicker      = (WheelVerticalView)findViewById(R.id.year);
        monthPicker     = (WheelVerticalView)findViewById(R.id.month);
        dayPicker       = (WheelVerticalView)findViewById(R.id.day);

        // The same listener instance is shared by the year and month wheels.
        final OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                                                              // 년, 월 Wheel이 변경될 경우에 마지막 일 수가 달라질 수 있으므로 일 수를 재계산한다.
                updateDayItems(yearPicker, monthPicker, dayPicker);
            }
        };

        final Calendar registerDateCal = Calendar.getInstance();
        // cYear is fixed here, before any adapter or updateDayItems call uses it.
        cYear = registerDateCal.get(Calendar.YEAR);

        Context context = getContext();

        // 년도 표시 형식을 복원한다.
        short yearSeed = (short) (SeedState.value() ^ 0xffffc451);
        // The year label pattern is rebuilt per character through CharCodec, using two
        // SeedState-derived values and the index.
        short yearOffset = (short) (SeedState.value() ^ 0xfffff35a);
        int[] yearCodes = new int["".length()];
        CharCursor yearCursor = new CharCursor("");
        int yearLength = 0;
        while (yearCursor.hasNext()) {
            int ch = yearCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            yearCodes[yearLength] = codec.fromCode(codec.toCode(ch) - (yearSeed + yearLength) - yearOffset);
            yearLength++;
        }
        String yearFormat = new String(yearCodes, 0, yearLength);

        // 년도를 세팅한다.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(context, cYear - 99, cYear, yearFormat);
        // The year wheel holds 100 entries, cYear - 99 through cYear, so its last index, 99, is
        // the current year.
        yearAdapter.setItemResource(R.layout.layout_picker_item);
        yearPicker.setViewAdapter(yearAdapter);
        if (year != 0)
        {
            // Index = 99 - (cYear - year). With cYear 2024 and year 1990 this is 99 - 34 = 65. The
            // default index 69 below is cYear - 30, which is 1994 in 2024.
            yearPicker.setCurrentItem(99 - (cYear - year));
        }
        else
        {
            yearPicker.setCurrentItem(69);          // 최초 진입했을 때는 30을 보여주도록 한다.
        }
        yearPicker.addChangingListener(wheelChangedListener);

        // 달(MONTH)를 세팅한다.
        registerDateCal.get(Calendar.MONTH);
        // month is already zero-based, matching the wheel index for labels 1 to 12.
        int tMonth = month;                                       // 0 ~ 11
        Context monthContext = getContext();

        // 월 표시 형식을 복원한다.
        short monthSeed = (short) (SeededRandom.value() ^ 0x5055);
        // The month label pattern is rebuilt per character by subtracting a SeededRandom-derived
        // seed plus the index from each code.
        int[] monthCodes = new int["".length()];
        CharCursor monthCursor = new CharCursor("");
        int monthLength = 0;
        while (monthCursor.hasNext()) {
            int ch = monthCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            monthCodes[monthLength] = codec.fromCode(codec.toCode(ch) - (monthSeed + monthLength));
            monthLength++;
        }
        String monthFormat = new String(monthCodes, 0, monthLength);

        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(monthContext, 1, 12, monthFormat);
        monthAdapter.setItemResource(R.layout.layout_picker_item);
        monthPicker.setViewAdapter(monthAdapter);
        monthPicker.setCurrentItem( tMonth );
        monthPicker.addChangingListener(wheelChangedListener);
        // A cyclic wheel wraps from 12 back to 1.
        monthPicker.setCyclic(true);

        // 일자를 세팅한다.
        registerDateCal.get(Calendar.DAY_OF_MONTH);
        int tDay = day;
        // The day adapter has to exist for the selected year and month before the parsed day index
        // is applied on the next line.
        updateDayItems(yearPicker, monthPicker, dayPicker);
        dayPicker.setCurrentItem(tDay);
        // A cyclic wheel wraps from the last day of the month back to 1.
        dayPicker.setCyclic(true);


        // dialog_button1 acts as the negative button and dialog_button2 as the positive one.
        Button negativeButton = (Button)findViewById(R.id.dialog_button1);
        Button positiveButton = (Button)findViewById(R.id.dialog_button2);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed only after a listener has handled the click.
                if (negativeButtonClickListener != null) {
                    negativeButtonClickListener.onClick(SSGDatePickerDialog.this, DialogInterface.BUTTON_NEGATIVE);
                    dismiss();
                }
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveButtonClickListener != null) {
                    positiveButtonClickListener.onClick(SSGDatePickerDialog.this, DialogInterface.BUTTON_POSITIVE);
                    dismiss();
                }
            }
        });

        // Cancelable, so the back key can close the dialog without either listener being called.
        setCancelable(true);

    }

    public void setNegativeButtonListener(DialogInterface.OnClickListener listener) {
        negativeButtonClickListener = listener;
    }

    public void setPositiveButtonListener(DialogInterface.OnClickListener listener) {
        positiveButtonClickListener = listener;
    }


    /**
     * Returns the selected date, formatted with a rebuilt pattern that receives the year, the
     * one-based month and the one-based day. The year comes from the current calendar year, not
     * cYear. With 2024 and year index 65 it is 2024 - (99 - 65) = 1990.
     */
    public String getFormattedDate()
    {
        Object[] values = {Calendar.getInstance().get(Calendar.YEAR) - (99 - yearPicker.getCurrentItem()),
                           monthPicker.getCurrentItem() + 1,                         // 0~11
                           dayPicker.getCurrentItem() + 1};

        // 날짜 출력 형식을 복원한다.
        short seed = (short) (SeededRandom.value() ^ 0x33c);
        // The output pattern is rebuilt per character by adding a SeededRandom-derived seed XORed
        // with the index to each code.
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.fromCode((seed ^ length) + codec.toCode(ch));
            length++;
        }

        return String.format(new String(codes, 0, length), values);
    }

    public static class Builder
    {
        private Context context;
    }

}
