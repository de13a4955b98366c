package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedBank;
import integrity.SeedFeed;
import integrity.SeedOrigin;
import integrity.SeedProvider;
import integrity.SeedSource;
import integrity.SeedStore;
import integrity.SeedSupplier;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    private boolean multipleFiles;
    private String mCM;                     // 촬영 이미지 파일 경로
    private ValueCallback<Uri[]> mUMA;      // 파일 선택 결과 콜백

    private class WebChromeClientClass extends WebChromeClient {

        // WebView 안에서 input:file(파일 선택)을 담당하는 메소드.
        @Override
        public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback, FileChooserParams params) {
            try {
                if(!filePermission()) {             // permission
                    return false;
                }
                else {

                    int OSVersion = Build.VERSION.SDK_INT;
                    // 난독화된 문자열 복원 (두 분기에서 함께 사용)
                    String temp;
                    {
                        short key = (short) (SeedSource.seed() ^ 0x5329);
                        short step = (short) (SeedSource.seed() ^ 0x2996);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            int value = codec.toValue(c);
                            chars[n] = codec.fromValue((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n * step) + value);
                            n++;
                        }
                        temp = new String(chars, 0, n);
                    }
                    if (OSVersion >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(getContext(), temp) != PackageManager.PERMISSION_GRANTED)
                            ActivityCompat.requestPermissions(getActivity(), new String[]{temp}, 21);
                    }else {
                        String temp1;
                        {
                            short key = (short) (SeedProvider.seed() ^ 0xe10);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.of(c);
                                chars[n] = codec.fromValue(codec.toValue(c) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + n));
                                n++;
                            }
                            temp1 = new String(chars, 0, n);
                        }
                        String temp2;
                        {
                            short key = (short) (SeedSource.seed() ^ 0xefd);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.of(c);
                                chars[n] = codec.fromValue((key ^ n) + codec.toValue(c));
                                n++;
                            }
                            temp2 = new String(chars, 0, n);
                        }
                        String[] permissions = new String[]{temp1, temp2, temp};
                        if (ContextCompat.checkSelfPermission(getContext(), temp1) != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getActivity(), temp) != PackageManager.PERMISSION_GRANTED)
                            ActivityCompat.requestPermissions(getActivity(), permissions, 21);
                        else if (ContextCompat.checkSelfPermission(getContext(), temp1) != PackageManager.PERMISSION_GRANTED)
                            ActivityCompat.requestPermissions(getActivity(), new String[]{temp1, temp2}, 21);
                        else if (ContextCompat.checkSelfPermission(getContext(), temp) != PackageManager.PERMISSION_GRANTED)
                            ActivityCompat.requestPermissions(getActivity(), new String[]{temp}, 21);
                    }

                    if (mUMA != null) {
                        mUMA.onReceiveValue(null);
                    }
                    mUMA = callback;

                    String captureAction;
                    {
                        short key = (short) (SeedOrigin.seed() ^ 0xfffff10d);
                        short offset = (short) (SeedOrigin.seed() ^ 0xffffc0a4);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            chars[n] = codec.fromValue(codec.toValue(c) - (key + n) - offset);
                            n++;
                        }
                        captureAction = new String(chars, 0, n);
                    }
                    Intent captureIntent = new Intent(captureAction);

                    // 리플렉션으로 PackageManager를 얻는다
                    Context context = getContext();
                    Class<?> contextClass;
                    {
                        short key = (short) (SeedSupplier.seed() ^ 0xffffaec6);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            chars[n] = codec.fromValue(codec.toValue(c) - (key + n));
                            n++;
                        }
                        contextClass = Class.forName(new String(chars, 0, n));
                    }
                    String managerMethodName;
                    {
                        short key = (short) (SeedStore.seed() ^ 0xffffc840);
                        short offset = (short) (SeedStore.seed() ^ 0xffff8e80);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            chars[n] = codec.fromValue(codec.toValue(c) - (key + n) + offset);
                            n++;
                        }
                        managerMethodName = new String(chars, 0, n);
                    }
                    Method managerMethod = contextClass.getMethod(managerMethodName, new Class[0]);
                    Object packageManager;
                    try {
                        managerMethod.setAccessible(true);
                        packageManager = managerMethod.invoke(context, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }

                    if (captureIntent.resolveActivity((PackageManager) packageManager) != null) {
                        File imageFile = null;
                        try {
                            imageFile = createImageFile();
                            String pathKey;
                            {
                                short key = (short) (SeedBank.seed() ^ 0x666e);
                                short step = (short) (SeedBank.seed() ^ 0x591c);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    chars[n] = codec.fromValue(codec.toValue(c) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * step + key));
                                    n++;
                                }
                                pathKey = new String(chars, 0, n);
                            }
                            captureIntent.putExtra(pathKey, mCM);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }

                        if (imageFile != null) {
                            String pathPrefix;
                            {
                                short key = (short) (SeedProvider.seed() ^ 0xd2);
                                short step = (short) (SeedProvider.seed() ^ 0x15bc);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    chars[n] = codec.fromValue(codec.toValue(c) - (n * step ^ key));
                                    n++;
                                }
                                pathPrefix = new String(chars, 0, n);
                            }
                            mCM = pathPrefix + imageFile.getAbsolutePath();

                            Uri imageFileUri = Uri.fromFile(imageFile);
                            String fileUrl = imageFileUri.getPath();

                            File fileName = new File(fileUrl);

                            // FileProvider authority 구성
                            Context providerContext = getContext();
                            Context authorityContext = getContext();
                            Class<?> authorityClass;
                            {
                                short key = (short) (SeedBank.seed() ^ 0x4002);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    chars[n] = codec.fromValue(key + n + codec.toValue(c));
                                    n++;
                                }
                                authorityClass = Class.forName(new String(chars, 0, n));
                            }
                            String authorityMethodName;
                            {
                                short key = (short) (SeedSource.seed() ^ 0x150e);
                                short offset = (short) (SeedSource.seed() ^ 0x2e37);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    chars[n] = codec.fromValue(key + n + codec.toValue(c) - offset);
                                    n++;
                                }
                                authorityMethodName = new String(chars, 0, n);
                            }
                            Method authorityMethod = authorityClass.getMethod(authorityMethodName, new Class[0]);
                            Object authorityBase;
                            try {
                                authorityMethod.setAccessible(true);
                                authorityBase = authorityMethod.invoke(authorityContext, new Object[0]);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            String authoritySuffix;
                            {
                                short key = (short) (SeedProvider.seed() ^ 0x7449);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    chars[n] = codec.fromValue(codec.toValue(c) - (key ^ n));
                                    n++;
                                }
                                authoritySuffix = new String(chars, 0, n);
                            }

                            imageFileUri = FileProvider.getUriForFile(providerContext, (String) authorityBase + authoritySuffix, fileName);

                            String uriKey;
                            {
                                short key = (short) (SeedStore.seed() ^ 0xffffe335);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    int value = codec.toValue(c);
                                    chars[n] = codec.fromValue((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n) + value);
                                    n++;
                                }
                                uriKey = new String(chars, 0, n);
                            }
                            captureIntent.putExtra(uriKey, imageFileUri);
                            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                        } else
                            captureIntent = null;
                    }

                    String selectionAction;
                    {
                        short key = (short) (SeedFeed.seed() ^ 0xffffdf9e);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            chars[n] = codec.fromValue(codec.toValue(c) - (key + key + n));
                            n++;
                        }
                        selectionAction = new String(chars, 0, n);
                    }
                    Intent fileSelectionIntent = new Intent(selectionAction);
                    String selectionCategory;
                    {
                        short key = (short) (SeedProvider.seed() ^ 0x77bb);
                        short offset = (short) (SeedProvider.seed() ^ 0x13e0);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            chars[n] = codec.fromValue(key + n + codec.toValue(c) + offset);
                            n++;
                        }
                        selectionCategory = new String(chars, 0, n);
                    }
                    fileSelectionIntent.addCategory(selectionCategory);
                    String selectionType;
                    {
                        short key = (short) (SeedProvider.seed() ^ 0x6b4b);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            chars[n] = codec.fromValue(codec.toValue(c) - (key + key + key + n));
                            n++;
                        }
                        selectionType = new String(chars, 0, n);
                    }
                    fileSelectionIntent.setType(selectionType);

                    if (multipleFiles) {
                        String multipleKey;
                        {
                            short key = (short) (SeedFeed.seed() ^ 0xfffffbad);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.of(c);
                                chars[n] = codec.fromValue(key + key + n + codec.toValue(c));
                                n++;
                            }
                            multipleKey = new String(chars, 0, n);
                        }
                        fileSelectionIntent.putExtra(multipleKey, true);
                    }

                    String intentArrayExtraKey;
                    {
                        short key = (short) (SeedStore.seed() ^ 0xffffafc1);
                        short step = (short) (SeedStore.seed() ^ 0xffffc340);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            chars[n] = codec.fromValue((n * step ^ key) + codec.toValue(c));
                            n++;
                        }
                        intentArrayExtraKey = new String(chars, 0, n);
                    }
                    String appNameExtraKey;
                    {
                        short key = (short) (SeedStore.seed() ^ 0xffffee0a);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            chars[n] = codec.fromValue(key + key + key + n + codec.toValue(c));
                            n++;
                        }
                        appNameExtraKey = new String(chars, 0, n);
                    }
                    String selectionExtraKey;
                    {
                        short key = (short) (SeedSupplier.seed() ^ 0xffff88d3);
                        short step = (short) (SeedSupplier.seed() ^ 0xffffd3dd);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            int value = codec.toValue(c);
                            chars[n] = codec.fromValue((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n * step) + value);
                            n++;
                        }
                        selectionExtraKey = new String(chars, 0, n);
                    }
                    String chooserAction;
                    {
                        short key = (short) (SeedSource.seed() ^ 0x7ac8);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            chars[n] = codec.fromValue(codec.toValue(c) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + n));
                            n++;
                        }
                        chooserAction = new String(chars, 0, n);
                    }

                    Intent[] intentArray;
                    if (captureIntent != null) {

                        if (params.isCaptureEnabled()) {
                            startActivityForResult(captureIntent, 21);
                        } else {
                            intentArray = new Intent[]{captureIntent};
                            Intent chooserIntent = new Intent(chooserAction);
                            chooserIntent.putExtra(selectionExtraKey, fileSelectionIntent);
                            chooserIntent.putExtra(appNameExtraKey, getString(R.string.app_name));
                            chooserIntent.putExtra(intentArrayExtraKey, intentArray);
                            startActivityForResult(chooserIntent, 21);
                        }
                    }
                    else {
                        intentArray = new Intent[0];
                        Intent chooserIntent = new Intent(chooserAction);
                        chooserIntent.putExtra(selectionExtraKey, fileSelectionIntent);
                        chooserIntent.putExtra(appNameExtraKey, getString(R.string.app_name));
                        chooserIntent.putExtra(intentArrayExtraKey, intentArray);
                        startActivityForResult(chooserIntent, 21);
                    }

                    return true;
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg, acceptType, null);
        }

    }

}
