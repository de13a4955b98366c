package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ImportantNoticeModel;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.WebViewFragment;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGViewPager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;

public class WalletActivity extends SlidingFragmentActivity implements View.OnClickListener,
        WalletFragment.WalletInterface, MenuFragment.MenuInterface, NotificationListFragment.ItemClickInterface {

    private SSGViewPager mViewPager;

    private WalletFragment mWalletFragment;
    private WebViewFragment mGiftCardFragment;
    private SSGCardFragment mSsgCardFragment;
    private SSGMoneyFragment mSSGMoneyFragment;
    private MenuFragment mMenuFragment;
    private LifeFragment mLifeFragment;

    public static boolean bottomPanelPageInit = false;
    public static boolean middlePanelPageInit = false;

    private Bundle importantNoticeBundle;
    private String mSelectedType;
    public String mTabSelect;
    private SlidingMenu mMenu;

    @Override
    public void setImportantNotice(Bundle bundle) {
        short key = (short) (SeededRandom.seed() ^ 0xffff85e1);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[length] = codec.fromCode(codec.toCode(ch) - (key + length));
            length++;
        }
        String noticeKey = new String(codes, 0, length);
        ImportantNoticeModel data = bundle.getParcelable(noticeKey);
        importantNoticeBundle = new Bundle();
        importantNoticeBundle.putParcelable(noticeKey, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 4:
                mWalletFragment.callRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

            case 6: {
                if (grantResults.length > 0 && grantResults[0] != 0) {
                    short key = (short) (RandomSource.seed() ^ 0xde0);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + key + length));
                        length++;
                    }
                    String action = new String(codes, 0, length);
                    startActivity(new Intent(action).setPackage(getPackageName()));
                } else {
                    short key = (short) (RandomSource.seed() ^ 0x17c1);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[length] = codec.fromCode(key + key + length + codec.toCode(ch));
                        length++;
                    }
                    String action = new String(codes, 0, length);
                    startActivity(new Intent(action).setPackage(getPackageName()));
                }
                break;
            }

            case 14: {
                if (grantResults.length > 0 && grantResults[0] != 0) {
                    short key = (short) (Random2.seed() ^ 0xffffa4f9);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + length));
                        length++;
                    }
                    String action = new String(codes, 0, length);
                    startActivity(new Intent(action).setPackage(getPackageName()));
                } else {
                    short key = (short) (SeededRandom.seed() ^ 0xffff85a6);
                    short offset = (short) (SeededRandom.seed() ^ 0xffffcdb7);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[length] = codec.fromCode(key + length + codec.toCode(ch) + offset);
                        length++;
                    }
                    String action = new String(codes, 0, length);
                    startActivity(new Intent(action).setPackage(getPackageName()));
                }
                break;
            }

            case 19:
                mWalletFragment.callRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

            case 23: {
                if (grantResults.length > 0 && grantResults[0] != 0) {
                    short key = (short) (SeededRandom2.seed() ^ 0xffff976a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[length] = codec.fromCode(codec.toCode(ch) - (key ^ length));
                        length++;
                    }
                    String action = new String(codes, 0, length);
                    startActivity(new Intent(action).setPackage(getPackageName()));
                } else {
                    short key = (short) (SeededRandom2.seed() ^ 0xffffa201);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.toCode(ch);
                        codes[length] = codec.fromCode((KeyTable.KEYS[length % KeyTable.KEYS.length] ^ key + key + length) + code);
                        length++;
                    }
                    String action = new String(codes, 0, length);
                    startActivity(new Intent(action).setPackage(getPackageName()));
                }
                break;
            }

            case 25:
                mWalletFragment.callRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!AppManager.isRunV3()) {
            AppManager.startV3MobilePlus();
        }
    }

    @Override
    protected void onStart() {
        try {
            super.onStart();

            short key = (short) (SeedRegistry.seed() ^ 0x71f);
            short step = (short) (SeedRegistry.seed() ^ 0x4b96);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.fromCode((length * step ^ key) + codec.toCode(ch));
                length++;
            }
            Logger.logDebug(new String(codes, 0, length));

            Handler handler = new Handler();
            Runnable restartTask = new Runnable() {
                @Override
                public void run() {
                    mWalletFragment.onRestart();

                    short key = (short) (SeedRegistry.seed() ^ 0x4f5e);
                    short step = (short) (SeedRegistry.seed() ^ 0x6f4a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[length] = codec.fromCode(codec.toCode(ch) - (length * step ^ key));
                        length++;
                    }
                    Logger.logDebug(new String(codes, 0, length) + middlePanelPageInit);
                    if (middlePanelPageInit) {
                        middlePanelPageInit = false;
                        mWalletFragment.setMiddlePanelPageInit();
                    }

                    short bottomKey = (short) (SeedRegistry.seed() ^ 0x5b28);
                    int[] bottomCodes = new int["".length()];
                    CharCursor bottomCursor = new CharCursor("");
                    int bottomLength = 0;
                    while (bottomCursor.hasNext()) {
                        int ch = bottomCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        bottomCodes[bottomLength] = codec.fromCode(bottomKey + bottomLength + codec.toCode(ch));
                        bottomLength++;
                    }
                    Logger.logDebug(new String(bottomCodes, 0, bottomLength) + bottomPanelPageInit);
                    if (bottomPanelPageInit) {
                        bottomPanelPageInit = false;
                        mWalletFragment.setBottomPanelPageInit();
                    }
                }
            };

            short classKey = (short) (SeededRandom2.seed() ^ 0xffffd224);
            int[] classCodes = new int["".length()];
            CharCursor classCursor = new CharCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.next();
                CharCodec codec = CharCodec.of(ch);
                classCodes[classLength] = codec.fromCode(classKey + classKey + classKey + classLength + codec.toCode(ch));
                classLength++;
            }
            Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));

            Class[] parameterTypes = new Class[1];
            short typeKey = (short) (SeedRegistry.seed() ^ 0x5421);
            short typeStep = (short) (SeedRegistry.seed() ^ 0x6155);
            int[] typeCodes = new int["".length()];
            CharCursor typeCursor = new CharCursor("");
            int typeLength = 0;
            while (typeCursor.hasNext()) {
                int ch = typeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.toCode(ch);
                typeCodes[typeLength] = codec.fromCode((KeyTable.KEYS[typeLength % KeyTable.KEYS.length] ^ typeKey + typeKey + typeLength * typeStep) + code);
                typeLength++;
            }
            parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
            Object[] arguments = {restartTask};

            short methodKey = (short) (SeededRandom2.seed() ^ 0xffffb056);
            int[] methodCodes = new int["".length()];
            CharCursor methodCursor = new CharCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.next();
                CharCodec codec = CharCodec.of(ch);
                methodCodes[methodLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[methodLength % KeyTable.KEYS.length] ^ methodKey + methodLength));
                methodLength++;
            }
            Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
            // the looked-up method is invoked on the handler with the restart task
            try {
                method.setAccessible(true);
                method.invoke(handler, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            short endKey = (short) (RandomSource.seed() ^ 0x3872);
            int[] endCodes = new int["".length()];
            CharCursor endCursor = new CharCursor("");
            int endLength = 0;
            while (endCursor.hasNext()) {
                int ch = endCursor.next();
                CharCodec codec = CharCodec.of(ch);
                endCodes[endLength] = codec.fromCode((endKey ^ endLength) + codec.toCode(ch));
                endLength++;
            }
            Logger.logDebug(new String(endCodes, 0, endLength));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (mMenu != null)
            mMenu.showContent(false);

        if (mMenuFragment != null) {
            mMenuFragment.dismissCardRegisterDialog();
            mMenuFragment.dismissDebitRegisterDialog();
        }

        if (mWalletFragment != null)
            mWalletFragment.removeLocation();

        short key = (short) (SeedRegistry.seed() ^ 0x6c18);
        short offset = (short) (SeedRegistry.seed() ^ 0x758);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) - offset);
            length++;
        }
        Logger.logDebug(new String(codes, 0, length));
    }

    public void setPagingEnabled(boolean enable) {
        short key = (short) (SeedRegistry.seed() ^ 0x6607);
        short offset = (short) (SeedRegistry.seed() ^ 0x377c);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) + offset);
            length++;
        }
        Logger.logDebug(new String(codes, 0, length) + enable);
        mViewPager.setPagingEnabled(enable);
    }

    public void setSelectedType(String type) {
        mSelectedType = type;
    }

    public void startGiftCardFragment() {
        short key = (short) (SeedState.seed() ^ 0x7e7a);
        short step = (short) (SeedState.seed() ^ 0xe44);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[length] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[length % KeyTable.KEYS.length] ^ length * step + key));
            length++;
        }
        if (!new String(codes, 0, length).equals(mTabSelect))
            mGiftCardFragment.onRestart();
    }

    public void startLifeFragment() {
        mLifeFragment.onRestart();
    }

    public void startSSGMoneyFragment() {
        mSSGMoneyFragment.logAndNotify();
    }

    public void startSSGCardFragment() {
        mSsgCardFragment.onRestart();

    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public class CustomDialog extends Dialog {

        public CustomDialog(Context context) {
            super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        }

        public CustomDialog(Context context, String message, View.OnClickListener singleListener) {
            super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        }

        public CustomDialog(Context context, String message,
                            String rightButtonText, View.OnClickListener rightListener, View.OnClickListener leftListener) {
            super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();

            lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lpWindow.dimAmount = 0.8f;

            getWindow().setAttributes(lpWindow);

            setContentView(R.layout.layout_introduce_dialog);

            bindCloseButton();
        }

        private void bindCloseButton() {
            Button btnClose = (Button) findViewById(R.id.btn_close);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
