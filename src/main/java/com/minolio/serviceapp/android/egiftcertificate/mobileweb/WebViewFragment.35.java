package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import stringcodec.BiasSeed;
import stringcodec.CharMapper;
import stringcodec.CodePointReader;
import stringcodec.KeyTable;
import stringcodec.MixSeed;
import stringcodec.OffsetSeed;
import stringcodec.SaltSeed;
import stringcodec.ShiftSeed;
import stringcodec.StepSeed;
import stringcodec.TweakSeed;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {
    private final Handler handler = new Handler();
    private String mPasswordTimeYn;

    private class JsHandler {

        @JavascriptInterface
        public void pageClose() {
            try {
                Handler handler = WebViewFragment.this.handler;
                Runnable task = new Runnable() {
                    public void run() {
                        onClickLeftButton();
                    }
                };
                // The target class, parameter type and method are resolved by reflection from encoded names
                short classKey = (short) (ShiftSeed.get() ^ 0xfffffb5e);
                int[] classChars = new int["".length()];
                CodePointReader classReader = new CodePointReader("");
                int classLength = 0;
                while (classReader.hasNext()) {
                    int codePoint = classReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    classChars[classLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (classKey + classKey + classKey + classLength));
                    classLength++;
                }
                Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                Class<?>[] paramTypes = new Class<?>[1];
                short paramKey = (short) (ShiftSeed.get() ^ 0xffffe61f);
                int[] paramChars = new int[""
                        .length()];
                CodePointReader paramReader = new CodePointReader("");
                int paramLength = 0;
                while (paramReader.hasNext()) {
                    int codePoint = paramReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    paramChars[paramLength] = mapper.fromIndex(paramKey + paramKey + paramLength + mapper.toIndex(codePoint));
                    paramLength++;
                }
                paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                Object[] args = {task};
                short methodKey = (short) (StepSeed.get() ^ 0xffffb142);
                short methodStep = (short) (StepSeed.get() ^ 0xffff9638);
                int[] methodChars = new int["".length()];
                CodePointReader methodReader = new CodePointReader("");
                int methodLength = 0;
                while (methodReader.hasNext()) {
                    int codePoint = methodReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    methodChars[methodLength] = mapper.fromIndex((methodLength * methodStep ^ methodKey) + mapper.toIndex(codePoint));
                    methodLength++;
                }
                Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, args);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
        }

        @JavascriptInterface
        public void pageFinish() {
            try {
                Handler handler = WebViewFragment.this.handler;
                Runnable task = new Runnable() {
                    public void run() {
                        Intent intent = new Intent();
                        getActivity().setResult(50210, intent);
                        finish();
                    }
                };
                short classKey = (short) (OffsetSeed.get() ^ 0xffffa640);
                int[] classChars = new int["".length()];
                CodePointReader classReader = new CodePointReader("");
                int classLength = 0;
                while (classReader.hasNext()) {
                    int codePoint = classReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    classChars[classLength] = mapper.fromIndex(classKey + classKey + classKey + classLength + mapper.toIndex(codePoint));
                    classLength++;
                }
                Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                Class<?>[] paramTypes = new Class<?>[1];
                short paramKey = (short) (MixSeed.get() ^ 0xffff9912);
                short paramStep = (short) (MixSeed.get() ^ 0xffffebdf);
                int[] paramChars = new int["".length()];
                CodePointReader paramReader = new CodePointReader("");
                int paramLength = 0;
                while (paramReader.hasNext()) {
                    int codePoint = paramReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    int index = mapper.toIndex(codePoint);
                    paramChars[paramLength] = mapper.fromIndex((KeyTable.KEY[paramLength % KeyTable.KEY.length] ^ paramKey + paramKey + paramLength * paramStep) + index);
                    paramLength++;
                }
                paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                Object[] args = {task};
                short methodKey = (short) (TweakSeed.get() ^ 0x49a8);
                int[] methodChars = new int["".length()];
                CodePointReader methodReader = new CodePointReader("");
                int methodLength = 0;
                while (methodReader.hasNext()) {
                    int codePoint = methodReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    methodChars[methodLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (KeyTable.KEY[methodLength % KeyTable.KEY.length] ^ methodKey + methodLength));
                    methodLength++;
                }
                Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, args);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
        }

        @JavascriptInterface
        public void passwordAuth(String fidoYn) {
            try {
                short prefixKey = (short) (SaltSeed.get() ^ 0xffffa0b9);
                int[] prefixChars = new int["".length()];
                CodePointReader prefixReader = new CodePointReader("");
                int prefixLength = 0;
                while (prefixReader.hasNext()) {
                    int codePoint = prefixReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    prefixChars[prefixLength] = mapper.fromIndex((prefixKey ^ prefixLength) + mapper.toIndex(codePoint));
                    prefixLength++;
                }
                String prefix = new String(prefixChars, 0, prefixLength);
                Logger.debug(prefix + fidoYn);
                short timeKey = (short) (SaltSeed.get() ^ 0xffffc54f);
                short timeOffset = (short) (SaltSeed.get() ^ 0xffffbe1d);
                int[] timeChars = new int["".length()];
                CodePointReader timeReader = new CodePointReader("");
                int timeLength = 0;
                while (timeReader.hasNext()) {
                    int codePoint = timeReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    timeChars[timeLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (timeKey + timeLength) - timeOffset);
                    timeLength++;
                }
                mPasswordTimeYn = new String(timeChars, 0, timeLength);
                Handler handler = WebViewFragment.this.handler;
                Runnable task = new Runnable() {
                    public void run() {
                        short actionKey = (short) (StepSeed.get() ^ 0xffffe0d6);
                        int[] actionChars = new int[""
                                .length()];
                        CodePointReader actionReader = new CodePointReader("");
                        int actionLength = 0;
                        while (actionReader.hasNext()) {
                            int codePoint = actionReader.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            actionChars[actionLength] = mapper.fromIndex((actionKey ^ actionLength) + mapper.toIndex(codePoint));
                            actionLength++;
                        }
                        String action = new String(actionChars, 0, actionLength);
                        Intent intent = new Intent(action);
                        short firstKey = (short) (MixSeed.get() ^ 0xffffc5df);
                        short firstOffset = (short) (MixSeed.get() ^ 0xffffbf03);
                        int[] firstChars = new int["".length()];
                        CodePointReader firstReader = new CodePointReader("");
                        int firstLength = 0;
                        while (firstReader.hasNext()) {
                            int codePoint = firstReader.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            firstChars[firstLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (firstKey + firstLength) - firstOffset);
                            firstLength++;
                        }
                        intent.putExtra(new String(firstChars, 0, firstLength), 2);
                        short secondKey = (short) (BiasSeed.get() ^ 0x73c2);
                        int[] secondChars = new int["".length()];
                        CodePointReader secondReader = new CodePointReader("");
                        int secondLength = 0;
                        while (secondReader.hasNext()) {
                            int codePoint = secondReader.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            secondChars[secondLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (secondKey + secondLength));
                            secondLength++;
                        }
                        intent.putExtra(new String(secondChars, 0, secondLength), 5);
                        short flagKey = (short) (StepSeed.get() ^ 0xffff858a);
                        short flagOffset = (short) (StepSeed.get() ^ 0xffffd872);
                        int[] flagChars = new int["".length()];
                        CodePointReader flagReader = new CodePointReader("");
                        int flagLength = 0;
                        while (flagReader.hasNext()) {
                            int codePoint = flagReader.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            flagChars[flagLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (flagKey + flagLength) + flagOffset);
                            flagLength++;
                        }
                        if (new String(flagChars, 0, flagLength).equals(fidoYn)) {
                            short extraKey = (short) (MixSeed.get() ^ 0xfffff8d8);
                            short extraStep = (short) (MixSeed.get() ^ 0xffff9eb9);
                            int[] extraChars = new int["".length()];
                            CodePointReader extraReader = new CodePointReader("");
                            int extraLength = 0;
                            while (extraReader.hasNext()) {
                                int codePoint = extraReader.next();
                                CharMapper mapper = CharMapper.of(codePoint);
                                extraChars[extraLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (KeyTable.KEY[extraLength % KeyTable.KEY.length] ^ extraLength * extraStep + extraKey));
                                extraLength++;
                            }
                            intent.putExtra(new String(extraChars, 0, extraLength), 1);
                        }
                        intent.setPackage(getActivity().getPackageName());
                        startActivityForResult(intent, 48);
                    }
                };
                short classKey = (short) (BiasSeed.get() ^ 0x1397);
                int[] classChars = new int["".length()];
                CodePointReader classReader = new CodePointReader("");
                int classLength = 0;
                while (classReader.hasNext()) {
                    int codePoint = classReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    classChars[classLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (classKey + classLength));
                    classLength++;
                }
                Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                Class<?>[] paramTypes = new Class<?>[1];
                short paramKey = (short) (StepSeed.get() ^ 0xffffc30b);
                short paramOffset = (short) (StepSeed.get() ^ 0xffffe929);
                int[] paramChars = new int["".length()];
                CodePointReader paramReader = new CodePointReader("");
                int paramLength = 0;
                while (paramReader.hasNext()) {
                    int codePoint = paramReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    paramChars[paramLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (paramKey + paramLength) + paramOffset);
                    paramLength++;
                }
                paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                Object[] args = {task};
                short methodKey = (short) (TweakSeed.get() ^ 0x73fe);
                short methodStep = (short) (TweakSeed.get() ^ 0x715e);
                int[] methodChars = new int["".length()];
                CodePointReader methodReader = new CodePointReader("");
                int methodLength = 0;
                while (methodReader.hasNext()) {
                    int codePoint = methodReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    methodChars[methodLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (KeyTable.KEY[methodLength % KeyTable.KEY.length] ^ methodLength * methodStep + methodKey));
                    methodLength++;
                }
                Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, args);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
        }
    }

}
