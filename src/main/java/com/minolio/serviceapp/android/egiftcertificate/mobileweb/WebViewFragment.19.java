package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import androidx.core.app.NotificationManagerCompat;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSeed;
import integrity.OffsetSeed;
import integrity.PadSeed;
import integrity.PrimarySeed;
import integrity.SaltSeed;
import integrity.ShiftSeed;
import integrity.StepSeed;
import integrity.XorSeed;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    private WebView webView;

    /**
     * 노티피케이션 설정화면으로 이동
     */
    public void goNotificationSetting() {

        Intent intent = new Intent();
        int sdkInt = Build.VERSION.SDK_INT;
        short actionKey = (short) (PrimarySeed.seed() ^ 0xffff8354);
        short actionShift = (short) (PrimarySeed.seed() ^ 0xffffebc4);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int codePoint = actionCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            actionCodes[actionLength] = codec.fromValue(codec.toValue(codePoint) - (actionKey + actionLength) + actionShift);
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);
        if (sdkInt >= Build.VERSION_CODES.O) {//8.0 이상
            intent.setAction(action);
            String packageName = getActivity().getPackageName();
            short packageKey = (short) (MaskSeed.seed() ^ 0x43ca);
            short packageStep = (short) (MaskSeed.seed() ^ 0x2a1);
            int[] packageCodes = new int["".length()];
            CharCursor packageCursor = new CharCursor("");
            int packageLength = 0;
            while (packageCursor.hasNext()) {
                int codePoint = packageCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                packageCodes[packageLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.KEYS[packageLength % KeyTable.KEYS.length] ^ packageLength * packageStep + packageKey));
                packageLength++;
            }
            intent.putExtra(new String(packageCodes, 0, packageLength), packageName);
        } else {
            intent.setAction(action);
            String packageName = getActivity().getPackageName();
            short packageKey = (short) (ShiftSeed.seed() ^ 0xffff9d65);
            short packageStep = (short) (ShiftSeed.seed() ^ 0xffffbd67);
            int[] packageCodes = new int["".length()];
            CharCursor packageCursor = new CharCursor("");
            int packageLength = 0;
            while (packageCursor.hasNext()) {
                int codePoint = packageCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                packageCodes[packageLength] = codec.fromValue(codec.toValue(codePoint) - (packageLength * packageStep ^ packageKey));
                packageLength++;
            }
            intent.putExtra(new String(packageCodes, 0, packageLength), packageName);
            ApplicationInfo applicationInfo = getActivity().getApplicationInfo();
            short classKey = (short) (OffsetSeed.seed() ^ 0x46ff);
            int[] classCodes = new int["".length()];
            CharCursor classCursor = new CharCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int codePoint = classCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                classCodes[classLength] = codec.fromValue(classKey + classLength + codec.toValue(codePoint));
                classLength++;
            }
            String className = new String(classCodes, 0, classLength);
            short fieldKey = (short) (PrimarySeed.seed() ^ 0xffff8006);
            short fieldShift = (short) (PrimarySeed.seed() ^ 0xffffcdae);
            int[] fieldCodes = new int["".length()];
            CharCursor fieldCursor = new CharCursor("");
            int fieldLength = 0;
            while (fieldCursor.hasNext()) {
                int codePoint = fieldCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                fieldCodes[fieldLength] = codec.fromValue(fieldKey + fieldLength + codec.toValue(codePoint) - fieldShift);
                fieldLength++;
            }
            String fieldName = new String(fieldCodes, 0, fieldLength);
            // reads a field of the ApplicationInfo reflectively
            Object value = null;
            try {
                Class<?> infoClass = Class.forName(className);
                Field field;
                if (1 != 0) {
                    field = infoClass.getField(fieldName);
                } else {
                    field = infoClass.getDeclaredField(fieldName);
                }
                field.setAccessible(true);
                value = field.get(applicationInfo);
            } catch (Throwable ignored) {
                // value stays null
            }
            int infoValue = (Integer) value;
            short extraKey = (short) (XorSeed.seed() ^ 0xffff9c4e);
            int[] extraCodes = new int["".length()];
            CharCursor extraCursor = new CharCursor("");
            int extraLength = 0;
            while (extraCursor.hasNext()) {
                int codePoint = extraCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                extraCodes[extraLength] = codec.fromValue(codec.toValue(codePoint) - (extraKey ^ extraLength));
                extraLength++;
            }
            intent.putExtra(new String(extraCodes, 0, extraLength), infoValue);
        }
        startActivity(intent);

    }

    public void goWallet() {

        if (getActivity() instanceof WebViewActivity) {
            Utils.activityList.remove(getActivity());
        }
        getActivity().setResult(0);
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);

        short messageKey = (short) (SaltSeed.seed() ^ 0xfffff65a);
        int[] messageCodes = new int["".length()];
        CharCursor messageCursor = new CharCursor("");
        int messageLength = 0;
        while (messageCursor.hasNext()) {
            int codePoint = messageCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            messageCodes[messageLength] = codec.fromValue((KeyTable.KEYS[messageLength % KeyTable.KEYS.length] ^ messageKey + messageKey + messageLength) + value);
            messageLength++;
        }
        Logger.d(new String(messageCodes, 0, messageLength));

    }

    public void gotoDutchRequestForm() {
        try {
            WebView webView = this.webView;
            short argumentKey = (short) (OffsetSeed.seed() ^ 0x79b5);
            int[] argumentCodes = new int["".length()];
            CharCursor argumentCursor = new CharCursor("");
            int argumentLength = 0;
            while (argumentCursor.hasNext()) {
                int codePoint = argumentCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                argumentCodes[argumentLength] = codec.fromValue(codec.toValue(codePoint) - (argumentKey + argumentKey + argumentLength));
                argumentLength++;
            }
            String argument = new String(argumentCodes, 0, argumentLength);
            short classKey = (short) (MaskSeed.seed() ^ 0x5b16);
            short classShift = (short) (MaskSeed.seed() ^ 0x5249);
            int[] classCodes = new int["".length()];
            CharCursor classCursor = new CharCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int codePoint = classCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                classCodes[classLength] = codec.fromValue(classKey + classLength + codec.toValue(codePoint) + classShift);
                classLength++;
            }
            Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
            Class<?>[] parameterTypes = new Class<?>[1];
            short typeKey = (short) (MaskSeed.seed() ^ 0x4fef);
            int[] typeCodes = new int["".length()];
            CharCursor typeCursor = new CharCursor("");
            int typeLength = 0;
            while (typeCursor.hasNext()) {
                int codePoint = typeCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                typeCodes[typeLength] = codec.fromValue(codec.toValue(codePoint) - (typeKey + typeKey + typeKey + typeLength));
                typeLength++;
            }
            parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
            Object[] arguments = {argument};
            short methodKey = (short) (PadSeed.seed() ^ 0xfffff271);
            int[] methodCodes = new int["".length()];
            CharCursor methodCursor = new CharCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int codePoint = methodCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                methodCodes[methodLength] = codec.fromValue(methodKey + methodKey + methodLength + codec.toValue(codePoint));
                methodLength++;
            }
            Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
            try {
                method.setAccessible(true);
                method.invoke(webView, arguments);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // 알림 활성화 상태
    public boolean isNotificationChannelEnabled(Context context, String channelId) {
        try {
            short logKey = (short) (XorSeed.seed() ^ 0xffffe541);
            short logStep = (short) (XorSeed.seed() ^ 0xffffa958);
            int[] logCodes = new int["".length()];
            CharCursor logCursor = new CharCursor("");
            int logLength = 0;
            while (logCursor.hasNext()) {
                int codePoint = logCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                logCodes[logLength] = codec.fromValue((logLength * logStep ^ logKey) + codec.toValue(codePoint));
                logLength++;
            }
            String logPrefix = new String(logCodes, 0, logLength);
            Logger.d(new StringBuilder(logPrefix).append(NotificationManagerCompat.from(context).areNotificationsEnabled())
                    .toString());
            boolean isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            boolean channelEnabled = false;
            if (isEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !TextUtils.isEmpty(channelId)) {
                short serviceKey = (short) (PadSeed.seed() ^ 0xffffc2dc);
                int[] serviceCodes = new int["".length()];
                CharCursor serviceCursor = new CharCursor("");
                int serviceLength = 0;
                while (serviceCursor.hasNext()) {
                    int codePoint = serviceCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    serviceCodes[serviceLength] = codec.fromValue(serviceKey + serviceKey + serviceKey + serviceLength + codec.toValue(codePoint));
                    serviceLength++;
                }
                String serviceName = new String(serviceCodes, 0, serviceLength);
                short classKey = (short) (PadSeed.seed() ^ 0xffffcf00);
                short classStep = (short) (PadSeed.seed() ^ 0xffffbfec);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int codePoint = classCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    classCodes[classLength] = codec.fromValue((KeyTable.KEYS[classLength % KeyTable.KEYS.length] ^ classKey + classKey + classLength * classStep) + value);
                    classLength++;
                }
                Class<?> contextClass = Class.forName(new String(classCodes, 0, classLength));
                Class<?>[] parameterTypes = new Class<?>[1];
                short typeKey = (short) (SaltSeed.seed() ^ 0xffffdb9d);
                int[] typeCodes = new int["".length()];
                CharCursor typeCursor = new CharCursor("");
                int typeLength = 0;
                while (typeCursor.hasNext()) {
                    int codePoint = typeCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    typeCodes[typeLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.KEYS[typeLength % KeyTable.KEYS.length] ^ typeKey + typeLength));
                    typeLength++;
                }
                parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
                Object[] arguments = {serviceName};
                short methodKey = (short) (StepSeed.seed() ^ 0x1d0a);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int codePoint = methodCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    methodCodes[methodLength] = codec.fromValue((methodKey ^ methodLength) + codec.toValue(codePoint));
                    methodLength++;
                }
                Method method = contextClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
                // obtains the notification manager reflectively
                Object service;
                try {
                    method.setAccessible(true);
                    service = method.invoke(context, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                NotificationChannel notificationChannel = ((NotificationManager) service).getNotificationChannel(channelId);
                if (notificationChannel == null || notificationChannel.getImportance() != 0) {
                    channelEnabled = true;
                }
            }
            return channelEnabled;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

}
