package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import com.minolio.android.widget.wheel.AbstractWheel;
import com.minolio.android.widget.wheel.OnWheelChangedListener;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGDatePickerDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGTextPickerDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import app.integrity.RandomSource;
import integrity.RandomState;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class BreakdownDetail extends Activity implements View.OnClickListener {
    private int textPickermIndex;
    private WebView webView;

    private void onDatePicker(String psInitDate, final String psCallBack) {
        if(psInitDate.equals(""))
            psInitDate = getToday();
        else {
            String[] heb = new String[] {psInitDate.substring(0, 4),"",psInitDate.substring(4, 6),"",psInitDate.substring(6, 8)};
            // separator between the date parts, decoded at run time
            short sepMask = (short) (SeededRandom.value() ^ 0xfffffe1d);
            int[] sepCodes = new int["".length()];
            CharCursor sepCursor = new CharCursor("");
            int sepLen = 0;
            while (sepCursor.hasNext()) {
                int ch = sepCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int value = codec.decode(ch);
                sepCodes[sepLen] = codec.encode((KeyTable.TABLE[sepLen % KeyTable.TABLE.length] ^ sepMask + sepMask + sepLen) + value);
                sepLen++;
            }
            String lsSeparator = new String(sepCodes, 0, sepLen);
            psInitDate = heb[0]+lsSeparator+heb[2]+lsSeparator+heb[4];
        }

        final SSGDatePickerDialog datePicker = new SSGDatePickerDialog(this, psInitDate);
        datePicker.setPositiveButtonListener(new DialogInterface.OnClickListener() {
            @SuppressWarnings("rawtypes")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    String asCont = datePicker.getFormattedDate();
                    short rplcMask = (short) (RandomState.value() ^ 0xffffa263);
                    short rplcOffset = (short) (RandomState.value() ^ 0xffff96ef);
                    int[] rplcCodes = new int["".length()];
                    CharCursor rplcCursor = new CharCursor("");
                    int rplcLen = 0;
                    while (rplcCursor.hasNext()) {
                        int ch = rplcCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        rplcCodes[rplcLen] = codec.encode(codec.decode(ch) - (rplcMask + rplcLen) + rplcOffset);
                        rplcLen++;
                    }
                    String asRplc = new String(rplcCodes, 0, rplcLen);
                    asCont = asCont.replaceAll(asRplc, "");

                    // the script is built from run-time decoded parts and handed to the web view by reflection
                    WebView view = webView;
                    short prefixMask = (short) (MaskSource.value() ^ 0x134e);
                    short prefixStep = (short) (MaskSource.value() ^ 0x10e);
                    int[] prefixCodes = new int["".length()];
                    CharCursor prefixCursor = new CharCursor("");
                    int prefixLen = 0;
                    while (prefixCursor.hasNext()) {
                        int ch = prefixCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        prefixCodes[prefixLen] = codec.encode(codec.decode(ch) - (KeyTable.TABLE[prefixLen % KeyTable.TABLE.length] ^ prefixLen * prefixStep + prefixMask));
                        prefixLen++;
                    }
                    StringBuilder oBuf = new StringBuilder(new String(prefixCodes, 0, prefixLen)).append(psCallBack);

                    short midMask = (short) (RandomSource.value() ^ 0xffffaa8e);
                    short midStep = (short) (RandomSource.value() ^ 0xffff8707);
                    int[] midCodes = new int["".length()];
                    CharCursor midCursor = new CharCursor("");
                    int midLen = 0;
                    while (midCursor.hasNext()) {
                        int ch = midCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        midCodes[midLen] = codec.encode(codec.decode(ch) - (midLen * midStep ^ midMask));
                        midLen++;
                    }
                    oBuf.append(new String(midCodes, 0, midLen)).append(asCont);

                    short suffixMask = (short) (SeedRegistry.value() ^ 0xffffc0f3);
                    int[] suffixCodes = new int["".length()];
                    CharCursor suffixCursor = new CharCursor("");
                    int suffixLen = 0;
                    while (suffixCursor.hasNext()) {
                        int ch = suffixCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        suffixCodes[suffixLen] = codec.encode(suffixMask + suffixLen + codec.decode(ch));
                        suffixLen++;
                    }
                    asCont = oBuf.append(new String(suffixCodes, 0, suffixLen)).toString();

                    short clzMask = (short) (MaskSource.value() ^ 0x3ec1);
                    short clzOffset = (short) (MaskSource.value() ^ 0x7f0a);
                    int[] clzCodes = new int["".length()];
                    CharCursor clzCursor = new CharCursor("");
                    int clzLen = 0;
                    while (clzCursor.hasNext()) {
                        int ch = clzCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        clzCodes[clzLen] = codec.encode(clzMask + clzLen + codec.decode(ch) - clzOffset);
                        clzLen++;
                    }
                    Class oClz = Class.forName(new String(clzCodes, 0, clzLen));

                    Class[] param = new Class[1];
                    short paramMask = (short) (MaskSource.value() ^ 0x78cf);
                    int[] paramCodes = new int["".length()];
                    CharCursor paramCursor = new CharCursor("");
                    int paramLen = 0;
                    while (paramCursor.hasNext()) {
                        int ch = paramCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        paramCodes[paramLen] = codec.encode(codec.decode(ch) - (paramMask ^ paramLen));
                        paramLen++;
                    }
                    param[0] = Class.forName(new String(paramCodes, 0, paramLen));

                    Object[] arg = {asCont};

                    short mtdMask = (short) (SeedState.value() ^ 0x5544);
                    int[] mtdCodes = new int["".length()];
                    CharCursor mtdCursor = new CharCursor("");
                    int mtdLen = 0;
                    while (mtdCursor.hasNext()) {
                        int ch = mtdCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int value = codec.decode(ch);
                        mtdCodes[mtdLen] = codec.encode((KeyTable.TABLE[mtdLen % KeyTable.TABLE.length] ^ mtdMask + mtdMask + mtdLen) + value);
                        mtdLen++;
                    }
                    Method oMtd = oClz.getMethod(new String(mtdCodes, 0, mtdLen), param);
                    try {
                        oMtd.setAccessible(true);
                        oMtd.invoke(view, arg);
                    } catch(InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch(Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        datePicker.setNegativeButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        datePicker.show();
    }

    private void onTextPicker(String psData, String psInitData, final String psCallBack) {
        short sepMask = (short) (RandomState.value() ^ 0xffffccb3);
        int[] sepCodes = new int["".length()];
        CharCursor sepCursor = new CharCursor("");
        int sepLen = 0;
        while (sepCursor.hasNext()) {
            int ch = sepCursor.next();
            CharCodec codec = CharCodec.of(ch);
            sepCodes[sepLen] = codec.encode(codec.decode(ch) - (sepMask + sepMask + sepLen));
            sepLen++;
        }
        String lsSeparator = new String(sepCodes, 0, sepLen);
        String[] lsData = psData.split(lsSeparator);

        int index = 0;
        for(int i = 0; i < lsData.length; i++) {
            if(lsData[i].equals(psInitData)) {
                index = i;
            }
        }

        SSGTextPickerDialog.Builder builder = new SSGTextPickerDialog.Builder(this)
                .setItems(lsData)
                .setSelectedItem(lsData[index])
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @SuppressWarnings({"rawtypes", "unchecked"})
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // the script is built from run-time decoded parts and handed to the web view by reflection
                            WebView view = webView;
                            short prefixMask = (short) (SeedRegistry.value() ^ 0xffffdde4);
                            int[] prefixCodes = new int["".length()];
                            CharCursor prefixCursor = new CharCursor("");
                            int prefixLen = 0;
                            while (prefixCursor.hasNext()) {
                                int ch = prefixCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                prefixCodes[prefixLen] = codec.encode(codec.decode(ch) - (prefixMask + prefixMask + prefixLen));
                                prefixLen++;
                            }
                            StringBuilder oBuf = new StringBuilder(new String(prefixCodes, 0, prefixLen)).append(psCallBack);

                            short midMask = (short) (SeededRandom.value() ^ 0xfffff1cc);
                            short midOffset = (short) (SeededRandom.value() ^ 0xffffbc0e);
                            int[] midCodes = new int["".length()];
                            CharCursor midCursor = new CharCursor("");
                            int midLen = 0;
                            while (midCursor.hasNext()) {
                                int ch = midCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                midCodes[midLen] = codec.encode(midMask + midLen + codec.decode(ch) + midOffset);
                                midLen++;
                            }
                            oBuf.append(new String(midCodes, 0, midLen)).append(textPickermIndex);

                            short suffixMask = (short) (SeedState.value() ^ 0x1db1);
                            int[] suffixCodes = new int["".length()];
                            CharCursor suffixCursor = new CharCursor("");
                            int suffixLen = 0;
                            while (suffixCursor.hasNext()) {
                                int ch = suffixCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                suffixCodes[suffixLen] = codec.encode(codec.decode(ch) - (suffixMask + suffixMask + suffixMask + suffixLen));
                                suffixLen++;
                            }
                            String lsData = oBuf.append(new String(suffixCodes, 0, suffixLen)).toString();

                            short clzMask = (short) (SeedSource.value() ^ 0xffffaa32);
                            int[] clzCodes = new int["".length()];
                            CharCursor clzCursor = new CharCursor("");
                            int clzLen = 0;
                            while (clzCursor.hasNext()) {
                                int ch = clzCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                clzCodes[clzLen] = codec.encode(clzMask + clzMask + clzLen + codec.decode(ch));
                                clzLen++;
                            }
                            Class oClz = Class.forName(new String(clzCodes, 0, clzLen));

                            Class[] param = new Class[1];
                            short paramMask = (short) (RandomState.value() ^ 0xfffff2cc);
                            short paramStep = (short) (RandomState.value() ^ 0xffffc5fa);
                            int[] paramCodes = new int["".length()];
                            CharCursor paramCursor = new CharCursor("");
                            int paramLen = 0;
                            while (paramCursor.hasNext()) {
                                int ch = paramCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                paramCodes[paramLen] = codec.encode((paramLen * paramStep ^ paramMask) + codec.decode(ch));
                                paramLen++;
                            }
                            param[0] = Class.forName(new String(paramCodes, 0, paramLen));

                            Object[] arg = {lsData};

                            short mtdMask = (short) (MaskSource.value() ^ 0x1c54);
                            int[] mtdCodes = new int["".length()];
                            CharCursor mtdCursor = new CharCursor("");
                            int mtdLen = 0;
                            while (mtdCursor.hasNext()) {
                                int ch = mtdCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                mtdCodes[mtdLen] = codec.encode(mtdMask + mtdMask + mtdMask + mtdLen + codec.decode(ch));
                                mtdLen++;
                            }
                            Method oMtd = oClz.getMethod(new String(mtdCodes, 0, mtdLen), param);
                            try {
                                oMtd.setAccessible(true);
                                oMtd.invoke(view, arg);
                            } catch(InvocationTargetException e) {
                                throw e.getCause();
                            }
                        } catch(Throwable undeclared) {
                            throw rethrow$(undeclared);
                        }
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                })
                .setTextChangeListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                        textPickermIndex = newValue;
                    }
                });
        SSGTextPickerDialog pickerDialog = builder.create();
        pickerDialog.show();
    }

    private void showErrorPopup() {
        new SSGAlertDialog.Builder(this)
                .setMessage(R.string.error_msg_network)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @SuppressWarnings("rawtypes")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            if (webView != null) {
                                // the web view call is made by reflection with run-time decoded names
                                WebView view = webView;
                                short clzMask = (short) (MaskSource.value() ^ 0xd02);
                                int[] clzCodes = new int["".length()];
                                CharCursor clzCursor = new CharCursor("");
                                int clzLen = 0;
                                while (clzCursor.hasNext()) {
                                    int ch = clzCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    clzCodes[clzLen] = codec.encode(codec.decode(ch) - (KeyTable.TABLE[clzLen % KeyTable.TABLE.length] ^ clzMask + clzLen));
                                    clzLen++;
                                }
                                Class oClz = Class.forName(new String(clzCodes, 0, clzLen));
                                Class[] param = new Class[0];
                                Object[] arg = new Object[0];

                                short mtdMask = (short) (SeedSource.value() ^ 0xffffa524);
                                int[] mtdCodes = new int["".length()];
                                CharCursor mtdCursor = new CharCursor("");
                                int mtdLen = 0;
                                while (mtdCursor.hasNext()) {
                                    int ch = mtdCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    mtdCodes[mtdLen] = codec.encode((mtdMask ^ mtdLen) + codec.decode(ch));
                                    mtdLen++;
                                }
                                Method oMtd = oClz.getMethod(new String(mtdCodes, 0, mtdLen), param);
                                try {
                                    oMtd.setAccessible(true);
                                    oMtd.invoke(view, arg);
                                } catch(InvocationTargetException e) {
                                    throw e.getCause();
                                }
                            }
                        } catch(Throwable undeclared) {
                            throw rethrow$(undeclared);
                        }
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                })
                .setNegativeButton(R.string.exit_app, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.restartTransparencyActivity(BreakdownDetail.this);
                    }
                })
                .create()
                .show();
    }

}
