package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import integrity.BiasSource;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import integrity.OffsetSource;
import integrity.PadSource;
import integrity.SaltSource;
import integrity.SeedSource;
import integrity.ShiftSource;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

        private View view;
        private WebView webView;

        // 푸시 알림 설정
        private final Handler handler = new Handler();

        /**
         * 설정 팝업창(푸시)
         */
        public void notificationPopup(final String title, final String msg2) {
                try {
                        short key = (short) (MaskSource.key() ^ 0xffffe073);
                        short fk = (short) (MaskSource.key() ^ 0xfffff4e7);
                        int[] iArr = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int k = 0;
                        while (cursor.hasNext()) {
                                int index = cursor.nextIndex();
                                CharCodec codec = CharCodec.forIndex(index);
                                iArr[k] = codec.decode(codec.encode(index) - (key + k) - fk);
                                k++;
                        }
                        String prefix = new String(iArr, 0, k);
                        StringBuilder logBuilder = new StringBuilder(prefix);
                        Context applicationContext = getActivity().getApplicationContext();
                        short key2 = (short) (OffsetSource.key() ^ 0xffffbebb);
                        int[] iArr2 = new int["".length()];
                        CharCursor cursor2 = new CharCursor("");
                        int k2 = 0;
                        while (cursor2.hasNext()) {
                                int index2 = cursor2.nextIndex();
                                CharCodec codec2 = CharCodec.forIndex(index2);
                                iArr2[k2] = codec2.decode(codec2.encode(index2) - (key2 + k2));
                                k2++;
                        }
                        String channelId = new String(iArr2, 0, k2);
                        Logger.logDebug(logBuilder.append(isNotificationChannelEnabled(applicationContext, channelId)).toString());

                        // 푸시알림 권한 가져오기
                        if (!isNotificationChannelEnabled(getActivity().getApplicationContext(), channelId)) { // true 일반 false 해제
                                Runnable task = new Runnable() {
                                        @Override
                                        public void run() {
                                                try {
                                                        short key3 = (short) (ShiftSource.key() ^ 0x7530);
                                                        int[] iArr3 = new int["".length()];
                                                        CharCursor cursor3 = new CharCursor("");
                                                        int k3 = 0;
                                                        while (cursor3.hasNext()) {
                                                                int index3 = cursor3.nextIndex();
                                                                CharCodec codec3 = CharCodec.forIndex(index3);
                                                                int code3 = codec3.encode(index3);
                                                                iArr3[k3] = codec3.decode((KeyTable.table[k3 % KeyTable.table.length] ^ key3 + key3 + k3) + code3);
                                                                k3++;
                                                        }
                                                        String argument = new String(iArr3, 0, k3);
                                                        short key4 = (short) (SaltSource.key() ^ 0x426d);
                                                        int[] iArr4 = new int["".length()];
                                                        CharCursor cursor4 = new CharCursor("");
                                                        int k4 = 0;
                                                        while (cursor4.hasNext()) {
                                                                int index4 = cursor4.nextIndex();
                                                                CharCodec codec4 = CharCodec.forIndex(index4);
                                                                iArr4[k4] = codec4.decode(codec4.encode(index4) - (key4 + key4 + k4));
                                                                k4++;
                                                        }
                                                        Class<?> clazz = Class.forName(new String(iArr4, 0, k4));
                                                        Class[] parameterTypes = new Class[1];
                                                        short key5 = (short) (SaltSource.key() ^ 0x5e98);
                                                        short fk5 = (short) (SaltSource.key() ^ 0x45fb);
                                                        int[] iArr5 = new int["".length()];
                                                        CharCursor cursor5 = new CharCursor("");
                                                        int k5 = 0;
                                                        while (cursor5.hasNext()) {
                                                                int index5 = cursor5.nextIndex();
                                                                CharCodec codec5 = CharCodec.forIndex(index5);
                                                                iArr5[k5] = codec5.decode(key5 + k5 + codec5.encode(index5) + fk5);
                                                                k5++;
                                                        }
                                                        parameterTypes[0] = Class.forName(new String(iArr5, 0, k5));
                                                        final Object[] objArr = {argument};
                                                        short key6 = (short) (SeedSource.key() ^ 0xffffcf7a);
                                                        int[] iArr6 = new int["".length()];
                                                        CharCursor cursor6 = new CharCursor("");
                                                        int k6 = 0;
                                                        while (cursor6.hasNext()) {
                                                                int index6 = cursor6.nextIndex();
                                                                CharCodec codec6 = CharCodec.forIndex(index6);
                                                                iArr6[k6] = codec6.decode(codec6.encode(index6) - (key6 + key6 + key6 + k6));
                                                                k6++;
                                                        }
                                                        Method method = clazz.getMethod(new String(iArr6, 0, k6), parameterTypes);
                                                        try {
                                                                method.setAccessible(true);
                                                                method.invoke(webView, objArr);
                                                                return;
                                                        } catch (InvocationTargetException e3) {
                                                                throw e3.getCause();
                                                        }
                                                } catch (Throwable th3) {
                                                        throw rethrow$(th3);
                                                }
                                        }

                                        private <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
                                                throw (T) th;
                                        }
                                };
                                short key7 = (short) (SeedSource.key() ^ 0xffffbf13);
                                short fk7 = (short) (SeedSource.key() ^ 0xffffff60);
                                int[] iArr7 = new int["".length()];
                                CharCursor cursor7 = new CharCursor("");
                                int k7 = 0;
                                while (cursor7.hasNext()) {
                                        int index7 = cursor7.nextIndex();
                                        CharCodec codec7 = CharCodec.forIndex(index7);
                                        iArr7[k7] = codec7.decode(codec7.encode(index7) - (key7 + k7) + fk7);
                                        k7++;
                                }
                                Class<?> handlerClass = Class.forName(new String(iArr7, 0, k7));
                                Class[] handlerParameterTypes = new Class[1];
                                short key8 = (short) (PadSource.key() ^ 0xffffc6de);
                                short fk8 = (short) (PadSource.key() ^ 0xffffcd88);
                                int[] iArr8 = new int["".length()];
                                CharCursor cursor8 = new CharCursor("");
                                int k8 = 0;
                                while (cursor8.hasNext()) {
                                        int index8 = cursor8.nextIndex();
                                        CharCodec codec8 = CharCodec.forIndex(index8);
                                        iArr8[k8] = codec8.decode(codec8.encode(index8) - (KeyTable.table[k8 % KeyTable.table.length] ^ k8 * fk8 + key8));
                                        k8++;
                                }
                                handlerParameterTypes[0] = Class.forName(new String(iArr8, 0, k8));
                                Object[] handlerArgs = {task};
                                short key9 = (short) (ShiftSource.key() ^ 0x2021);
                                short fk9 = (short) (ShiftSource.key() ^ 0x7309);
                                int[] iArr9 = new int["".length()];
                                CharCursor cursor9 = new CharCursor("");
                                int k9 = 0;
                                while (cursor9.hasNext()) {
                                        int index9 = cursor9.nextIndex();
                                        CharCodec codec9 = CharCodec.forIndex(index9);
                                        iArr9[k9] = codec9.decode(codec9.encode(index9) - (k9 * fk9 ^ key9));
                                        k9++;
                                }
                                Method handlerMethod = handlerClass.getMethod(new String(iArr9, 0, k9), handlerParameterTypes);
                                try {
                                        handlerMethod.setAccessible(true);
                                        handlerMethod.invoke(handler, handlerArgs);
                                } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                }

                                FragmentActivity activity = getActivity();
                                SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(activity);

                                builder.setMessage(title)
                                        .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                        notificationPopup2(msg2);
                                                }
                                        })
                                        .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                        // 푸시 알림 설정창 이동
                                                        goNotificationSetting();
                                                }
                                        })
                                        .create()
                                        .show();
                        } else {
                                Runnable task = new Runnable() {
                                        @Override
                                        public void run() {
                                                try {
                                                        short key3 = (short) (ShiftSource.key() ^ 0x25b9);
                                                        short fk3 = (short) (ShiftSource.key() ^ 0x4112);
                                                        int[] iArr3 = new int["".length()];
                                                        CharCursor cursor3 = new CharCursor("");
                                                        int k3 = 0;
                                                        while (cursor3.hasNext()) {
                                                                int index3 = cursor3.nextIndex();
                                                                CharCodec codec3 = CharCodec.forIndex(index3);
                                                                iArr3[k3] = codec3.decode(codec3.encode(index3) - (k3 * fk3 ^ key3));
                                                                k3++;
                                                        }
                                                        String argument = new String(iArr3, 0, k3);
                                                        short key4 = (short) (OffsetSource.key() ^ 0xffff87bb);
                                                        int[] iArr4 = new int["".length()];
                                                        CharCursor cursor4 = new CharCursor("");
                                                        int k4 = 0;
                                                        while (cursor4.hasNext()) {
                                                                int index4 = cursor4.nextIndex();
                                                                CharCodec codec4 = CharCodec.forIndex(index4);
                                                                iArr4[k4] = codec4.decode(key4 + k4 + codec4.encode(index4));
                                                                k4++;
                                                        }
                                                        Class<?> clazz = Class.forName(new String(iArr4, 0, k4));
                                                        Class[] parameterTypes = new Class[1];
                                                        short key5 = (short) (MaskSource.key() ^ 0xffff90ee);
                                                        short fk5 = (short) (MaskSource.key() ^ 0xffffce7b);
                                                        int[] iArr5 = new int["".length()];
                                                        CharCursor cursor5 = new CharCursor("");
                                                        int k5 = 0;
                                                        while (cursor5.hasNext()) {
                                                                int index5 = cursor5.nextIndex();
                                                                CharCodec codec5 = CharCodec.forIndex(index5);
                                                                iArr5[k5] = codec5.decode(key5 + k5 + codec5.encode(index5) - fk5);
                                                                k5++;
                                                        }
                                                        parameterTypes[0] = Class.forName(new String(iArr5, 0, k5));
                                                        final Object[] objArr2 = {argument};
                                                        short key6 = (short) (OffsetSource.key() ^ 0xffffe4cb);
                                                        int[] iArr6 = new int["".length()];
                                                        CharCursor cursor6 = new CharCursor("");
                                                        int k6 = 0;
                                                        while (cursor6.hasNext()) {
                                                                int index6 = cursor6.nextIndex();
                                                                CharCodec codec6 = CharCodec.forIndex(index6);
                                                                iArr6[k6] = codec6.decode(codec6.encode(index6) - (key6 ^ k6));
                                                                k6++;
                                                        }
                                                        Method method = clazz.getMethod(new String(iArr6, 0, k6), parameterTypes);
                                                        try {
                                                                method.setAccessible(true);
                                                                method.invoke(webView, objArr2);
                                                                return;
                                                        } catch (InvocationTargetException e4) {
                                                                throw e4.getCause();
                                                        }
                                                } catch (Throwable th4) {
                                                        throw rethrow$(th4);
                                                }
                                        }

                                        private <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
                                                throw (T) th;
                                        }
                                };
                                short key7 = (short) (BiasSource.key() ^ 0x3255);
                                int[] iArr7 = new int["".length()];
                                CharCursor cursor7 = new CharCursor("");
                                int k7 = 0;
                                while (cursor7.hasNext()) {
                                        int index7 = cursor7.nextIndex();
                                        CharCodec codec7 = CharCodec.forIndex(index7);
                                        iArr7[k7] = codec7.decode(key7 + k7 + codec7.encode(index7));
                                        k7++;
                                }
                                Class<?> handlerClass = Class.forName(new String(iArr7, 0, k7));
                                Class[] handlerParameterTypes = new Class[1];
                                short key8 = (short) (OffsetSource.key() ^ 0xfffffdcf);
                                short fk8 = (short) (OffsetSource.key() ^ 0xffffb138);
                                int[] iArr8 = new int["".length()];
                                CharCursor cursor8 = new CharCursor("");
                                int k8 = 0;
                                while (cursor8.hasNext()) {
                                        int index8 = cursor8.nextIndex();
                                        CharCodec codec8 = CharCodec.forIndex(index8);
                                        iArr8[k8] = codec8.decode(key8 + k8 + codec8.encode(index8) - fk8);
                                        k8++;
                                }
                                handlerParameterTypes[0] = Class.forName(new String(iArr8, 0, k8));
                                Object[] handlerArgs = {task};
                                short key9 = (short) (MaskSource.key() ^ 0xffffa364);
                                int[] iArr9 = new int["".length()];
                                CharCursor cursor9 = new CharCursor("");
                                int k9 = 0;
                                while (cursor9.hasNext()) {
                                        int index9 = cursor9.nextIndex();
                                        CharCodec codec9 = CharCodec.forIndex(index9);
                                        iArr9[k9] = codec9.decode(codec9.encode(index9) - (key9 ^ k9));
                                        k9++;
                                }
                                Method handlerMethod = handlerClass.getMethod(new String(iArr9, 0, k9), handlerParameterTypes);
                                try {
                                        handlerMethod.setAccessible(true);
                                        handlerMethod.invoke(handler, handlerArgs);
                                } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                }
                        }
                } catch (Throwable undeclared) {
                        throw rethrow$(undeclared);
                }
        }

        /**
         * 설정 팝업창2(푸시)
         */
        public void notificationPopup2(String title) {
            new SSGAlertDialog.Builder(getActivity())
                    .setMessage(title)
                    .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create()
                    .show();
        }


}
