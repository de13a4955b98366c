package com.minolio.serviceapp.android.egiftcertificate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kakao.util.helper.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeededRandom;

public abstract class SSGActivity extends LockFragmentActivity implements FragmentCallback {

    public static final int BACK_PRESSED = 50001;
    public static final int PAGE_REFRESH = 50002;
    public static final int PAGE_REFRESH_FAIL = 50003;

    protected abstract SSGFragment getFragment(int code);

    private String locale;

    private Bundle data;
    private Map<Integer, ActivityCallback> mCallBacks;

    @Override
    public void onBackPressed() {
        ActivityCallback callback = getCallBack(0);
        if (callback != null) {
            callback.onMessageFromActivity(BACK_PRESSED, data);
            data = null;
        }
    }

    @Override
    public void onClearFragment() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        int i;
        for (i = 0; i < count - 1; i++) {
            fm.popBackStack();
            removeCallBack(fm.getBackStackEntryCount() - i);
        }
        ActivityCallback callback = getCallBack(i);
        if (callback != null) {
            callback.onMessageFromActivity(PAGE_REFRESH, data);
            data = null;
        }
    }

    @Override
    public void onFinish() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
            removeCallBack(fm.getBackStackEntryCount());
            ActivityCallback callback = getCallBack(1);
            if (callback != null) {
                callback.onMessageFromActivity(PAGE_REFRESH, data);
                data = null;
            }
        } else {
            finish();
            overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
        }
    }

    @Override
    public void onFailFragment() {
        ActivityCallback callback = getCallBack(0);
        if (callback != null) {
            callback.onMessageFromActivity(PAGE_REFRESH_FAIL, data);
            data = null;
        }
    }

    @Override
    public void onNext(int code, Bundle extras, int nextStep) {
        switch (nextStep) {
            case FragmentCallback.ADD:
                addFragment(code, extras, true);
                break;

            case FragmentCallback.ADD_PASSWORD:
                addPasswordFragment(code, extras, true);
                break;

            case FragmentCallback.ADD_ANI_FALSE:
                addFragment(code, extras, false);

                break;

            case FragmentCallback.ADD_COMMIT_LOSS:
                addFragmentCommitAllowingStateLoss(code, extras);
                break;

            case FragmentCallback.REPLACE:
                replaceFragment(code, extras, false);
                break;

            case FragmentCallback.REPLACE_COMMIT_LOSS:
                replaceFragmentCommitAllowingStateLoss(code, extras);
                break;

            case FragmentCallback.REPLACE_ANI:
                replaceFragment(code, extras, true);
                break;

            case FragmentCallback.BACK:
                backFragment(extras);
                break;

            default:
                break;
        }
    }

    private void backFragment(Bundle extras) {
        data = extras;
    }

    protected void addFragment(int code, Bundle extras) {
        addFragment(code, extras, true);
    }

    protected void addFragment(int code, Bundle extras, boolean isAni) {
        SSGFragment fragment = getFragment(code);
        if (fragment == null)
            return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();
        if (extras != null) {
            fragment.setArguments(extras);
        }

        if (fm.getBackStackEntryCount() > 0 && isAni == true)
            tr.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);

        setCallBack(fragment, fm.getBackStackEntryCount() + 1);
        tr.add(R.id.layout_container, fragment, fragment.getClass().getSimpleName());
        tr.addToBackStack(fragment.getClass().getSimpleName());
        tr.commitAllowingStateLoss();
    }

    protected void addFragmentCommitAllowingStateLoss(int code, Bundle extras) {
        SSGFragment fragment = getFragment(code);
        if (fragment == null)
            return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();
        if (extras != null) {
            fragment.setArguments(extras);
        }
        setCallBack(fragment, fm.getBackStackEntryCount() + 1);
        tr.add(R.id.layout_container, fragment, fragment.getClass().getSimpleName());
        tr.addToBackStack(null);
        tr.commitAllowingStateLoss();

    }

    protected void addPasswordFragment(int code, Bundle extras, boolean isAni) {
        // decodes an obfuscated string at runtime and logs it
        {
            String str = "+,-.RVWDVijohl_Bo_fmfpw,.";
            short bbb = (short) (SeedRegistry.getSeed() ^ 0xffffc957);
            short ccc = (short) (SeedRegistry.getSeed() ^ 0xffffba84);
            int length = str.length();
            int[] array = new int[length];
            CharCursor cc = new CharCursor(str);
            int index = 0;
            while (cc.hasNext()) {
                int i = cc.nextChar();
                final CharCodec codec = CharCodec.forIndex(i);
                int sw = codec.encode(i);
                int tmp = bbb + index;
                sw = sw - tmp - ccc;

                array[index] = codec.decode(sw);
                index++;
            }
            Logger.d(new String(array, 0, index));
        }

        SSGFragment fragment = getFragment(code);
        if (fragment == null)
            return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();
        if (extras != null) {
            fragment.setArguments(extras);
        }

        if (fm.getBackStackEntryCount() > 0 && isAni == true)
            tr.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);

        setCallBack(fragment, fm.getBackStackEntryCount() + 1);
        tr.add(R.id.layout_container, fragment, fragment.getClass().getSimpleName());
        tr.addToBackStack(fragment.getClass().getSimpleName());



        tr.commitAllowingStateLoss();
    }

    protected void setCallBack(ActivityCallback callBack, int key) {
        mCallBacks.put(key, callBack);
    }

    protected void removeCallBack(int key) {
        mCallBacks.remove(key);
    }

    protected ActivityCallback getCallBack(int key) {
        FragmentManager fm = getSupportFragmentManager();
        return mCallBacks.get(fm.getBackStackEntryCount() - key);
    }

    protected void replaceFragment(int code, Bundle extras, boolean isAni) {
        SSGFragment fragment = getFragment(code);
        if (fragment == null)
            return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();
        setCallBack(fragment, 1);
        if (extras != null) {
            fragment.setArguments(extras);
        }

        if (fm.getBackStackEntryCount() > 0 && isAni == true)
            tr.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);

        tr.replace(R.id.layout_container, fragment, fragment.getClass().getSimpleName());
        tr.commitAllowingStateLoss();
    }

    protected void replaceFragmentCommitAllowingStateLoss(int code, Bundle extras) {
        SSGFragment fragment = getFragment(code);
        if (fragment == null)
            return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();
        setCallBack(fragment, 1);
        if (extras != null) {
            fragment.setArguments(extras);
        }
        tr.replace(R.id.layout_container, fragment, fragment.getClass().getSimpleName());
        tr.commitAllowingStateLoss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources localObject = null;
        try {
            Context context = getBaseContext();
            // resolves a class and method by obfuscated names and reads the locale via reflection
            {
                String bbb = "2@7FD?;\u0006<IIPBLS\u000e$QQXJ^[";
                short cccc = (short) (SeedSource.getSeed() ^ 0xffff9119);
                int length = bbb.length();
                int[] array = new int[length];
                CharCursor cc = new CharCursor(bbb);
                int index = 0;
                while (cc.hasNext()) {
                    int i = cc.nextChar();
                    final CharCodec codec = CharCodec.forIndex(i);
                    int sw = codec.encode(i);
                    int tmp = cccc + index;
                    sw = (sw - tmp);
                    array[index] = codec.decode(sw);
                    index++;
                }
                Class localClass = Class.forName(new String(array, 0, index));
                Class[] arrayOfClass = new Class[0];
                short bbbb = (short) (SeededRandom.getRandomInt() ^ 0xffff8e9b);
                short cccccc = (short) (SeededRandom.getRandomInt() ^ 0xffffcbe8);
                String strDD = "QP`?Sb_fdVYh";
                int lengthDD = strDD.length();
                int[] arrayDD = new int[lengthDD];
                CharCursor ccDD = new CharCursor(strDD);
                int indexDD = 0;
                while (ccDD.hasNext()) {
                    int i = ccDD.nextChar();
                    final CharCodec codec = CharCodec.forIndex(i);
                    int sw = codec.encode(i);
                    int tmp = bbbb + indexDD;
                    sw = (sw - tmp) + cccccc;
                    arrayDD[indexDD] = codec.decode(sw);
                    indexDD++;
                }
                Method localMethod = localClass.getMethod(new String(arrayDD, 0, indexDD), arrayOfClass);
                Object[] arrayOfObject = new Object[0];
                try {
                    localMethod.setAccessible(true);
                    Object localObject2;
                    localObject2 = localMethod.invoke(context, arrayOfObject);
                    localObject = (Resources) localObject2;
                } catch (InvocationTargetException localInvocationTargetException) {
                    throw localInvocationTargetException.getCause();
                }
            }

            locale = localObject.getConfiguration().locale.getLanguage();
        } catch (Throwable localThrowable) {
            throw sneakyThrow(localThrowable);
        }

        if (AppManager.isMenuVisible()) {
            AppManager.setMenuVisible(false);
            overridePendingTransition(R.anim.enter_main, R.anim.exit);
        } else {
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }

        mCallBacks = new HashMap<>();

        if (!AppManager.isRunV3()) {
            AppManager.startV3MobilePlus();
        }
    }

    @Override
    protected void onDestroy() {
        if (mCallBacks != null) {
            mCallBacks.clear();
            mCallBacks = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!AppManager.isRunV3()) {
            AppManager.startV3MobilePlus();
        }
    }

    protected void startActivity(String action) throws ActivityNotFoundException {
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
