package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.securepreferences.SecurePreferences;
import com.securepreferences.util.Base64;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PublicKey;
import java.util.Calendar;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import integrity.ShiftRandom;

public class BreakdownDetail extends Activity implements View.OnClickListener{
    //전역변수 선언
    public static String INTENT_PARAM_URL = "";
    public static String INTENT_PARAM_CLAUSE = "";
    public static String INTENT_PARAM_TITLE = "";

    private final Handler handler = new Handler();

    private final String jsObjectNm;
    private String url;
    private String title;
	private TextView tvTitle;
    private int textPickermIndex = 0;
	
	private long mDownloadContentLength;
	private String mDownloadContentDisposition;
	private String mDownloadMimetype;
	private String mDownloadUrl;
	private String mDownloadUserAgent;
    private String clauseContent;

	private FirebaseAnalytics mFirebaseAnalytics;


    public static final String PAGE_URL_LAYER_POPUP = "";
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_SUCCESS = -1;
    private WebView webView;

    private String mInitData;
    private ImageView mReceiptSave;

    private Bundle mFabundle;
    private String mCurrentUrl;
    private static final String PARAM_INITDATA = "";


    private String mPasswordTimeYn;

    private SecurePreferences mPreferences ;

    private SSGProgressDialog mProgess;

    private PublicKey mPublicKey;

    private String mTimeStamp;

    public BreakdownDetail() {
        // 인코딩된 문자열을 복원한다.
        short jsObjectKey = (short) (MersenneRandom.nextInt() ^ 0xffffbb95);
        short jsObjectStep = (short) (MersenneRandom.nextInt() ^ 0xffffe1ca);
        int[] jsObjectChars = new int["".length()];
        CharCursor jsObjectCursor = new CharCursor("");
        int jsObjectLength = 0;
        while (jsObjectCursor.hasNext()) {
            int code = jsObjectCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            jsObjectChars[jsObjectLength] = codec.encode(codec.decode(code) - (jsObjectLength * jsObjectStep ^ jsObjectKey));
            jsObjectLength++;
        }
        jsObjectNm = new String(jsObjectChars, 0, jsObjectLength);
    }

	private String createAndSaveFileFromBase64Url(String url) {
        try {
            File filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

            short typeStartKey = (short) (SeedRegistry.getSeed() ^ 0xffffda4e);
            int[] typeStartChars = new int["".length()];
            CharCursor typeStartCursor = new CharCursor("");
            int typeStartLength = 0;
            while (typeStartCursor.hasNext()) {
                int code = typeStartCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                typeStartChars[typeStartLength] = codec.encode(typeStartKey + typeStartLength + codec.decode(code));
                typeStartLength++;
            }
            int typeStart = url.indexOf(new String(typeStartChars, 0, typeStartLength)) + 1;

            short typeEndKey = (short) (SeedRegistry.getSeed() ^ 0xffffce06);
            short typeEndStep = (short) (SeedRegistry.getSeed() ^ 0xffffcc10);
            int[] typeEndChars = new int["".length()];
            CharCursor typeEndCursor = new CharCursor("");
            int typeEndLength = 0;
            while (typeEndCursor.hasNext()) {
                int code = typeEndCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                typeEndChars[typeEndLength] = codec.encode(typeEndKey + typeEndLength + codec.decode(code) - typeEndStep);
                typeEndLength++;
            }
            String fileType = url.substring(typeStart, url.indexOf(new String(typeEndChars, 0, typeEndLength)));

            StringBuilder nameBuilder = new StringBuilder().append(System.currentTimeMillis());
            short nameInfixKey = (short) (SeedRegistry.getSeed() ^ 0xffffd90d);
            int[] nameInfixChars = new int["".length()];
            CharCursor nameInfixCursor = new CharCursor("");
            int nameInfixLength = 0;
            while (nameInfixCursor.hasNext()) {
                int code = nameInfixCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                nameInfixChars[nameInfixLength] = codec.encode(codec.decode(code) - (nameInfixKey ^ nameInfixLength));
                nameInfixLength++;
            }
            String currentFileName = nameBuilder.append(new String(nameInfixChars, 0, nameInfixLength)).append(fileType).toString();

            short fileNameLogKey = (short) (ShiftRandom.nextInt() ^ 0x4916);
            int[] fileNameLogChars = new int["".length()];
            CharCursor fileNameLogCursor = new CharCursor("");
            int fileNameLogLength = 0;
            while (fileNameLogCursor.hasNext()) {
                int code = fileNameLogCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                int decoded = codec.decode(code);
                fileNameLogChars[fileNameLogLength] = codec.encode((KeyTable.keys[fileNameLogLength % KeyTable.keys.length] ^ fileNameLogKey + fileNameLogKey + fileNameLogLength) + decoded);
                fileNameLogLength++;
            }
            String fileNameLogPrefix = new String(fileNameLogChars, 0, fileNameLogLength);
            Logger.logDebug(fileNameLogPrefix+currentFileName);
            File file = new File(filePath, currentFileName);

            try {
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }

                short dataStartKey = (short) (SeedSource.nextSeed() ^ 0xffffb0d1);
                int[] dataStartChars = new int["".length()];
                CharCursor dataStartCursor = new CharCursor("");
                int dataStartLength = 0;
                while (dataStartCursor.hasNext()) {
                    int code = dataStartCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    dataStartChars[dataStartLength] = codec.encode(codec.decode(code) - (dataStartKey + dataStartKey + dataStartLength));
                    dataStartLength++;
                }
                String dataStart = new String(dataStartChars, 0, dataStartLength);

                FileOutputStream fos;
                byte[] imageAsBytes = Base64.decode(url.substring(url.indexOf(dataStart) + 1), 0);
                fos = new FileOutputStream(file);
                fos.write(imageAsBytes);
                fos.close();
                MediaScannerConnection.scanFile(BreakdownDetail.this,
                        new String[]{file.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            /*
                             * (non-Javadoc)
                             * @see
                             * android.media.MediaScannerConnection.OnScanCompletedListener
                             * #onScanCompleted(java.lang.String, android.net.Uri)
                             */
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                Runnable dismissTask = new Runnable() {
                    @Override
                    public void run() {
                        if (mProgess != null) {
                            mProgess.dismiss();
                        }
                    }
                };

                // handler 의 메소드를 리플렉션으로 호출한다.
                short classNameKey = (short) (SeededRandom.getRandomInt() ^ 0xfffff927);
                short classNameStep = (short) (SeededRandom.getRandomInt() ^ 0xffffc1b9);
                int[] classNameChars = new int["".length()];
                CharCursor classNameCursor = new CharCursor("");
                int classNameLength = 0;
                while (classNameCursor.hasNext()) {
                    int code = classNameCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    classNameChars[classNameLength] = codec.encode(classNameKey + classNameLength + codec.decode(code) + classNameStep);
                    classNameLength++;
                }
                Class<?> handlerClass = Class.forName(new String(classNameChars, 0, classNameLength));
                Class<?>[] parameterTypes = new Class[1];

                short paramTypeKey = (short) (MersenneRandom.nextInt() ^ 0xffffd9e9);
                int[] paramTypeChars = new int["".length()];
                CharCursor paramTypeCursor = new CharCursor("");
                int paramTypeLength = 0;
                while (paramTypeCursor.hasNext()) {
                    int code = paramTypeCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    paramTypeChars[paramTypeLength] = codec.encode(codec.decode(code) - (paramTypeKey + paramTypeKey + paramTypeKey + paramTypeLength));
                    paramTypeLength++;
                }
                parameterTypes[0] = Class.forName(new String(paramTypeChars, 0, paramTypeLength));
                Object[] arguments = {dismissTask};

                short methodNameKey = (short) (SeededRandom.getRandomInt() ^ 0xffffa5ae);
                int[] methodNameChars = new int["".length()];
                CharCursor methodNameCursor = new CharCursor("");
                int methodNameLength = 0;
                while (methodNameCursor.hasNext()) {
                    int code = methodNameCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    methodNameChars[methodNameLength] = codec.encode(methodNameKey + methodNameKey + methodNameLength + codec.decode(code));
                    methodNameLength++;
                }
                Method m = handlerClass.getMethod(new String(methodNameChars, 0, methodNameLength), parameterTypes);
                try {
                    m.setAccessible(true);
                    m.invoke(handler, arguments);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
                SSGToast.showResourceToast(this, R.string.webview_image_download, 0);
            } catch (Exception e) {
                Runnable dismissTask = new Runnable() {
                    @Override
                    public void run() {
                        if (mProgess != null) {
                            mProgess.dismiss();
                        }
                    }
                };

                short classNameKey = (short) (ShiftRandom.nextInt() ^ 0x7dad);
                short classNameStep = (short) (ShiftRandom.nextInt() ^ 0x6d13);
                int[] classNameChars = new int["".length()];
                CharCursor classNameCursor = new CharCursor("");
                int classNameLength = 0;
                while (classNameCursor.hasNext()) {
                    int code = classNameCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    classNameChars[classNameLength] = codec.encode((classNameLength * classNameStep ^ classNameKey) + codec.decode(code));
                    classNameLength++;
                }
                Class<?> handlerClass = Class.forName(new String(classNameChars, 0, classNameLength));
                Class<?>[] parameterTypes = new Class[1];

                short paramTypeKey = (short) (ShiftRandom.nextInt() ^ 0x25a4);
                int[] paramTypeChars = new int["".length()];
                CharCursor paramTypeCursor = new CharCursor("");
                int paramTypeLength = 0;
                while (paramTypeCursor.hasNext()) {
                    int code = paramTypeCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    paramTypeChars[paramTypeLength] = codec.encode(paramTypeKey + paramTypeKey + paramTypeKey + paramTypeLength + codec.decode(code));
                    paramTypeLength++;
                }
                parameterTypes[0] = Class.forName(new String(paramTypeChars, 0, paramTypeLength));
                Object[] arguments = {dismissTask};

                short methodNameKey = (short) (SeedState.getKey() ^ 0xffff873c);
                short methodNameStep = (short) (SeedState.getKey() ^ 0xffff99e1);
                int[] methodNameChars = new int["".length()];
                CharCursor methodNameCursor = new CharCursor("");
                int methodNameLength = 0;
                while (methodNameCursor.hasNext()) {
                    int code = methodNameCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    int decoded = codec.decode(code);
                    methodNameChars[methodNameLength] = codec.encode((KeyTable.keys[methodNameLength % KeyTable.keys.length] ^ methodNameKey + methodNameKey + methodNameLength * methodNameStep) + decoded);
                    methodNameLength++;
                }
                Method m = handlerClass.getMethod(new String(methodNameChars, 0, methodNameLength), parameterTypes);
                try {
                    m.setAccessible(true);
                    m.invoke(handler, arguments);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
                SSGToast.showResourceToast(this, R.string.webview_image_download_error, 0);

                short errorLogKey = (short) (RandomSource.nextInt() ^ 0x3ec0);
                int[] errorLogChars = new int["".length()];
                CharCursor errorLogCursor = new CharCursor("");
                int errorLogLength = 0;
                while (errorLogCursor.hasNext()) {
                    int code = errorLogCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    errorLogChars[errorLogLength] = codec.encode(codec.decode(code) - (KeyTable.keys[errorLogLength % KeyTable.keys.length] ^ errorLogKey + errorLogLength));
                    errorLogLength++;
                }
                String errorLogPrefix = new String(errorLogChars, 0, errorLogLength);
                Logger.logDebug(errorLogPrefix+e.toString());
            }
            return file.toString();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * 다운로드
     */
    private void downLoad(final String downUrl, String downUserAgent,
                          String downContentDisposition, String downMimetype,
                          long downContentLength) {
        try {
            short dataUrlKey = (short) (SeedSource.nextSeed() ^ 0xffffc6f6);
            int[] dataUrlChars = new int["".length()];
            CharCursor dataUrlCursor = new CharCursor("");
            int dataUrlLength = 0;
            while (dataUrlCursor.hasNext()) {
                int code = dataUrlCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                dataUrlChars[dataUrlLength] = codec.encode((dataUrlKey ^ dataUrlLength) + codec.decode(code));
                dataUrlLength++;
            }

            if (downUrl.startsWith(new String(dataUrlChars, 0, dataUrlLength))) {
                createAndSaveFileFromBase64Url(downUrl);
            } else {
                Request request = new Request(Uri.parse(downUrl));
                request.setMimeType(downMimetype);

                short headerNameKey = (short) (SeedSource.nextSeed() ^ 0xffffc5d9);
                short headerNameStep = (short) (SeedSource.nextSeed() ^ 0xffffb8bd);
                int[] headerNameChars = new int["".length()];
                CharCursor headerNameCursor = new CharCursor("");
                int headerNameLength = 0;
                while (headerNameCursor.hasNext()) {
                    int code = headerNameCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    headerNameChars[headerNameLength] = codec.encode(codec.decode(code) - (headerNameKey + headerNameLength) - headerNameStep);
                    headerNameLength++;
                }
                request.addRequestHeader(new String(headerNameChars, 0, headerNameLength), downUserAgent);

                short descriptionKey = (short) (SeededRandom.getRandomInt() ^ 0xffffe6d4);
                int[] descriptionChars = new int["".length()];
                CharCursor descriptionCursor = new CharCursor("");
                int descriptionLength = 0;
                while (descriptionCursor.hasNext()) {
                    int code = descriptionCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    descriptionChars[descriptionLength] = codec.encode(codec.decode(code) - (descriptionKey + descriptionLength));
                    descriptionLength++;
                }
                request.setDescription(new String(descriptionChars, 0, descriptionLength));

                //split url
                short splitKey = (short) (MersenneRandom.nextInt() ^ 0xffff84fb);
                short splitStep = (short) (MersenneRandom.nextInt() ^ 0xffff9b3c);
                int[] splitChars = new int["".length()];
                CharCursor splitCursor = new CharCursor("");
                int splitLength = 0;
                while (splitCursor.hasNext()) {
                    int code = splitCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    splitChars[splitLength] = codec.encode(codec.decode(code) - (splitKey + splitLength) + splitStep);
                    splitLength++;
                }
                String[] downArr = downUrl.split(new String(splitChars, 0, splitLength));

                String urlNm = downArr[downArr.length - 1];
                request.setTitle(urlNm);
                request.allowScanningByMediaScanner();

                request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, urlNm);

                short serviceNameKey = (short) (MersenneRandom.nextInt() ^ 0xffffbff0);
                short serviceNameStep = (short) (MersenneRandom.nextInt() ^ 0xffffa244);
                int[] serviceNameChars = new int["".length()];
                CharCursor serviceNameCursor = new CharCursor("");
                int serviceNameLength = 0;
                while (serviceNameCursor.hasNext()) {
                    int code = serviceNameCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    serviceNameChars[serviceNameLength] = codec.encode(codec.decode(code) - (KeyTable.keys[serviceNameLength % KeyTable.keys.length] ^ serviceNameLength * serviceNameStep + serviceNameKey));
                    serviceNameLength++;
                }
                DownloadManager manager = (DownloadManager) getSystemService(new String(serviceNameChars, 0, serviceNameLength));
                manager.enqueue(request);

                Runnable dismissTask = new Runnable() {
                    @Override
                    public void run() {
                        if (mProgess != null) {
                            mProgess.dismiss();
                        }
                    }
                };

                // handler 의 메소드를 리플렉션으로 호출한다.
                short classNameKey = (short) (MersenneRandom.nextInt() ^ 0xffffc253);
                short classNameStep = (short) (MersenneRandom.nextInt() ^ 0xffffd523);
                int[] classNameChars = new int["".length()];
                CharCursor classNameCursor = new CharCursor("");
                int classNameLength = 0;
                while (classNameCursor.hasNext()) {
                    int code = classNameCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    classNameChars[classNameLength] = codec.encode(codec.decode(code) - (classNameLength * classNameStep ^ classNameKey));
                    classNameLength++;
                }
                Class<?> handlerClass = Class.forName(new String(classNameChars, 0, classNameLength));
                Class<?>[] parameterTypes = new Class[1];

                short paramTypeKey = (short) (SeededRandom.getRandomInt() ^ 0xffffeee8);
                int[] paramTypeChars = new int["".length()];
                CharCursor paramTypeCursor = new CharCursor("");
                int paramTypeLength = 0;
                while (paramTypeCursor.hasNext()) {
                    int code = paramTypeCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    paramTypeChars[paramTypeLength] = codec.encode(paramTypeKey + paramTypeLength + codec.decode(code));
                    paramTypeLength++;
                }
                parameterTypes[0] = Class.forName(new String(paramTypeChars, 0, paramTypeLength));
                Object[] arguments = {dismissTask};

                short methodNameKey = (short) (SeedState.getKey() ^ 0xffffe3ab);
                short methodNameStep = (short) (SeedState.getKey() ^ 0xffffd024);
                int[] methodNameChars = new int["".length()];
                CharCursor methodNameCursor = new CharCursor("");
                int methodNameLength = 0;
                while (methodNameCursor.hasNext()) {
                    int code = methodNameCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    methodNameChars[methodNameLength] = codec.encode(methodNameKey + methodNameLength + codec.decode(code) - methodNameStep);
                    methodNameLength++;
                }
                Method m = handlerClass.getMethod(new String(methodNameChars, 0, methodNameLength), parameterTypes);
                try {
                    m.setAccessible(true);
                    m.invoke(handler, arguments);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
                SSGToast.showResourceToast(this, R.string.webview_image_download, 0);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }

    }


    /**
     * 오늘 날짜를 연, 월, 일 순서로 이어 반환하여 준다.
     */
    public static String getToday() {
        Calendar ca = Calendar.getInstance();

        short separatorKey = (short) (SeededRandom.getRandomInt() ^ 0xffffbd20);
        int[] separatorChars = new int["".length()];
        CharCursor separatorCursor = new CharCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext()) {
            int code = separatorCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            separatorChars[separatorLength] = codec.encode(codec.decode(code) - (separatorKey ^ separatorLength));
            separatorLength++;
        }
        String separator = new String(separatorChars, 0, separatorLength);

        return String.valueOf(ca.get(Calendar.YEAR))
                + separator
                + String.valueOf(ca.get(Calendar.MONTH) + 1) + separator
                + String.valueOf(ca.get(Calendar.DATE));
    }

}
