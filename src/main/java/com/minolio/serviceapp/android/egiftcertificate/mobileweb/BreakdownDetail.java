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
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.securepreferences.SecurePreferences;
import android.util.Base64;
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

import android.content.DialogInterface;
import com.minolio.android.widget.wheel.AbstractWheel;
import com.minolio.android.widget.wheel.OnWheelChangedListener;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGDatePickerDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGTextPickerDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import integrity.MaskSource;
import integrity.RandomState;
import android.content.pm.PackageManager;
import app.integrity.Random2;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;
import integrity.BuildSeed;
import integrity.ClockSeed;
import integrity.DeviceSeed;
import integrity.ProcessSeed;
import integrity.ThreadSeed;
import guard.KeySource;
import guard.SaltSource;
import app.integrity.KeyBase;
import app.integrity.KeyDelta;
import app.integrity.KeyFactor;
import app.integrity.KeyMask;
import app.integrity.KeyOffset;
import app.integrity.KeySalt;
import app.integrity.KeySeed;
import app.integrity.KeyShift;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import integrity.EntropySource;
import integrity.NoiseSource;
import com.minolio.serviceapp.android.egiftcertificate.utils.ApiAesUtil;
import integrity.SeedCounter;
import app.integrity.SeededRandom2;
/**
 * Activity that is also its own click listener for the back button. Its constructor, fields,
 * lifecycle overrides, private helpers and the inner JsHandler all share one Handler, one WebView
 * and a few fields such as textPickermIndex and the saved download arguments, which is how
 * callbacks from dialogs, the web view and the bridge reach each other.
 */
public class BreakdownDetail extends Activity implements View.OnClickListener{
    //전역변수 선언
    public static String INTENT_PARAM_URL = "";
    /**
     * INTENT_PARAM_URL, INTENT_PARAM_CLAUSE and INTENT_PARAM_TITLE are the Intent extra keys read
     * in onCreate; executeCommand writes the URL and title keys when it opens another instance of
     * this screen. They are public, static and not final, so any code that reassigns one changes
     * the key for the writer and the reader at the same moment, and a launcher using a different
     * key leaves the matching field null in onCreate.
     */
    public static String INTENT_PARAM_CLAUSE = "";
    public static String INTENT_PARAM_TITLE = "";

    /**
     * Created while the activity object is constructed, so it is bound to the Looper of the
     * constructing thread. The dismiss tasks and the Runnables built by the bridge methods are
     * passed to a method of this object that is found by reflection; it is final and shared by the
     * outer class and JsHandler.
     */
    private final Handler handler = new Handler();

    /**
     * Name under which JsHandler is registered with the web view in onCreate. It is final and
     * filled once by the constructor, so its value is fixed before onCreate can use it, and the
     * page must call the bridge through this same name.
     */
    private final String jsObjectNm;
    private String url;
    private String title;
	private TextView tvTitle;
    /**
     * Position of the item currently chosen in the text picker. onTextPicker seeds it from the
     * initial value, the wheel listener overwrites it on every change, and the picker's positive
     * button sends it to the page. Being one field for the whole activity, a second picker opened
     * before the first is confirmed resets it for both.
     */
    private int textPickermIndex = 0;
	
	/**
	 * The five mDownload fields hold the arguments of the last download the web view started,
	 * captured in onDownloadStart before downLoad runs. onRequestPermissionsResult reads them to
	 * replay the same downLoad call when request code 17 is granted; every new download overwrites
	 * them.
	 */
	private long mDownloadContentLength;
	private String mDownloadContentDisposition;
	private String mDownloadMimetype;
	private String mDownloadUrl;
	private String mDownloadUserAgent;
    private String clauseContent;

	private FirebaseAnalytics mFirebaseAnalytics;


    public static final String PAGE_URL_LAYER_POPUP = "";
    /**
     * RESULT_CANCELED and RESULT_SUCCESS have the same values as the framework's
     * Activity.RESULT_CANCELED (0) and Activity.RESULT_OK (-1). RESULT_CANCELED hides the
     * inherited constant of the same name, so inside this class the name refers to this field.
     */
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_SUCCESS = -1;
    private WebView webView;

    private String mInitData;
    private ImageView mReceiptSave;

    private Bundle mFabundle;
    /**
     * Set by the WebViewClient each time a page finishes loading, so during a load it still holds
     * the previous page's URL and afterwards the last fully loaded one.
     */
    private String mCurrentUrl;
    private static final String PARAM_INITDATA = "";


    /**
     * Written by both passwordAuth overloads: the one-argument form stores a value built at run
     * time, while the two-argument form stores the page's isTimeCheck string as it arrived,
     * including null.
     */
    private String mPasswordTimeYn;

    /**
     * Fetched once in onCreate, before any page is loaded, and read later by the user-info bridge
     * methods inside their Runnables; because the page cannot call the bridge before it is loaded,
     * those reads see a value that onCreate has already assigned.
     */
    private SecurePreferences mPreferences ;

    /**
     * Created in onCreate. Each dismiss Runnable in this class checks it for null before calling
     * dismiss, so a Runnable that runs while the field is unset does nothing instead of throwing.
     */
    private SSGProgressDialog mProgess;

    private PublicKey mPublicKey;

    /**
     * Last value of Utils.getFormattedTime, assigned by the timeStamp bridge call immediately
     * before the same value is sent back to the page.
     */
    private String mTimeStamp;

    /**
     * Builds jsObjectNm before onCreate runs. The output array is sized to the source text's
     * length because each source character yields exactly one output character, and only the first
     * jsObjectLength slots are turned into the String.
     */
    public BreakdownDetail() {
        // 인코딩된 문자열을 복원한다.
        short jsObjectKey = (short) (MersenneRandom.nextInt() ^ 0xffffbb95);
        // Key above and step here each come from a separate call to MersenneRandom.nextInt(). The
        // (short) cast keeps only the low 16 bits, as a signed value, so XOR with 0xffffbb95 acts
        // like XOR with 0xbb95: low bits 0x0001 give 0xbb94, which as a short is -17516. A
        // negative key makes the subtraction below add. Swapping these two lines changes which
        // call feeds which value whenever the source returns different numbers on successive
        // calls.
        short jsObjectStep = (short) (MersenneRandom.nextInt() ^ 0xffffe1ca);
        int[] jsObjectChars = new int["".length()];
        CharCursor jsObjectCursor = new CharCursor("");
        int jsObjectLength = 0;
        // The cursor yields one character code per step; the codec chosen by CharCodec.forChar for
        // that code is used both to read it as a number (decode) and to turn the shifted number
        // back into a character (encode). The shift subtracted is (index * step) ^ key, since
        // multiplication binds tighter than XOR: with step 3 and key 5, index 2 gives (2 * 3) ^ 5
        // = 6 ^ 5 = 3.
        while (jsObjectCursor.hasNext()) {
            int code = jsObjectCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            jsObjectChars[jsObjectLength] = codec.encode(codec.decode(code) - (jsObjectLength * jsObjectStep ^ jsObjectKey));
            jsObjectLength++;
        }
        // The length argument limits the String to the characters actually produced, which equals
        // the number of cursor steps.
        jsObjectNm = new String(jsObjectChars, 0, jsObjectLength);
    }

    /**
     * 이용내역 상세 화면: 전달받은 URL(또는 약관 본문)을 웹뷰에 띄우고 JsHandler를 웹 페이지에 붙인다.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set before any findViewById, the preferences and
        // progress dialog are assigned before a page can call the bridge, and the bridge, client
        // and download listener are all attached before loadUrl or loadDataWithBaseURL so that
        // even the first page sees them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breakdown_detail);

        mPreferences = AppManager.getPreferece();
        mProgess = new SSGProgressDialog(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Intent intent = getIntent();
        // Any of the three extras is null when the launching Intent lacks it. A null title shows
        // no text; null or empty url and clause values are sorted out by the load choice at the
        // end of this method.
        url = intent.getStringExtra(INTENT_PARAM_URL);
        title = intent.getStringExtra(INTENT_PARAM_TITLE);
        clauseContent = intent.getStringExtra(INTENT_PARAM_CLAUSE);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        findViewById(R.id.btn_back).setOnClickListener(this);
        mReceiptSave = (ImageView) findViewById(R.id.iv_receipt_save);
        // The save button starts hidden; only the isShowCaptureBtn bridge call changes its
        // visibility afterwards.
        mReceiptSave.setVisibility(View.GONE);

        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are switched on because the page drives this screen through
        // the JsHandler bridge registered next; without JavaScript none of the bridge methods
        // could be called.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A new JsHandler is registered under jsObjectNm; only its public methods annotated with
        // @JavascriptInterface become callable from the page's scripts.
        webView.addJavascriptInterface(new JsHandler(), jsObjectNm);
        // Only onPageFinished is overridden. Setting any WebViewClient makes the web view load
        // followed links itself rather than handing them to another app, and the override just
        // records the finished URL.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String loadedUrl) {
                mCurrentUrl = loadedUrl;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String downUrl, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // The arguments are saved to fields before downLoad runs, so a later permission
                // result can repeat exactly this download even though the listener's parameters
                // are gone by then.
                mDownloadUrl = downUrl;
                mDownloadUserAgent = userAgent;
                mDownloadContentDisposition = contentDisposition;
                mDownloadMimetype = mimetype;
                mDownloadContentLength = contentLength;
                downLoad(downUrl, userAgent, contentDisposition, mimetype, contentLength);
            }
        });

        // Clause text wins only when it is non-empty and the url is null or empty; otherwise any
        // non-null url is loaded, and when both are null nothing is loaded. For url "" and clause
        // "<p>x</p>" the HTML is shown; for url "" and no clause, loadUrl receives the empty
        // string.
        if (clauseContent != null && clauseContent.length() > 0 && (url == null || url.length() == 0)) {
            // Null base URL, MIME type text/html and encoding UTF-8: the clause string is rendered
            // directly as an HTML document without being fetched from anywhere.
            webView.loadDataWithBaseURL(null, clauseContent, "text/html", "UTF-8", null);
        } else if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener in onCreate, so clicks from any
        // other view id pass through with no effect.
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web view's own history; the activity closes only when the
        // web view has no earlier page to return to. A null webView, possible before onCreate
        // finishes, falls straight to the default behaviour.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

	/**
	 * Writes the Base64 payload carried inside an inline URL to a new file in the public Downloads
	 * folder and returns that file's path. The file type is cut from between two run-time built
	 * markers, the name is the millisecond clock plus an infix plus that type, and the payload is
	 * everything after a third marker. Success and error branches each hand a dismiss task to the
	 * handler and show a toast; the path is returned in both cases, whether or not bytes were
	 * written.
	 */
	private String createAndSaveFileFromBase64Url(String url) {
        try {
            // The shared Downloads folder may not exist yet; the inner block creates it with
            // mkdirs before opening the file.
            File filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

            // Key from SeedRegistry.getSeed(), XORed and cut to a signed 16-bit value. For this
            // marker the shift added to each character is key + index, so index 0 uses the key
            // alone and each later character gets one more: key 7 adds 7, 8, 9 at indexes 0, 1, 2.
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
            // indexOf returns -1 when the marker is absent and the + 1 turns that into 0, so the
            // type then starts at the first character of the URL. When the marker is present at
            // index 4, typeStart is 5, the position after the marker's first character.
            int typeStart = url.indexOf(new String(typeStartChars, 0, typeStartLength)) + 1;

            short typeEndKey = (short) (SeedRegistry.getSeed() ^ 0xffffce06);
            short typeEndStep = (short) (SeedRegistry.getSeed() ^ 0xffffcc10);
            int[] typeEndChars = new int["".length()];
            CharCursor typeEndCursor = new CharCursor("");
            int typeEndLength = 0;
            while (typeEndCursor.hasNext()) {
                int code = typeEndCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                // Shift added is key + index - step: key 10, step 4 and index 1 add 7 to that
                // character's value.
                typeEndChars[typeEndLength] = codec.encode(typeEndKey + typeEndLength + codec.decode(code) - typeEndStep);
                typeEndLength++;
            }
            // The end index is the first occurrence of the second marker anywhere in the URL. If
            // that marker is absent (-1) or lies before typeStart, substring throws
            // StringIndexOutOfBoundsException here, before the inner try, so it leaves through the
            // outer catch and rethrow$ instead of the error toast. Example: typeStart 5 and end
            // marker at 9 give the four characters at positions 5 to 8.
            String fileType = url.substring(typeStart, url.indexOf(new String(typeEndChars, 0, typeEndLength)));

            // Name = milliseconds + infix + fileType: a clock value of 12345 with type T gives
            // 12345, then the infix, then T.
            StringBuilder nameBuilder = new StringBuilder().append(System.currentTimeMillis());
            short nameInfixKey = (short) (SeedRegistry.getSeed() ^ 0xffffd90d);
            int[] nameInfixChars = new int["".length()];
            CharCursor nameInfixCursor = new CharCursor("");
            int nameInfixLength = 0;
            while (nameInfixCursor.hasNext()) {
                int code = nameInfixCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                // Subtracted shift is (key ^ index), grouped by parentheses: key 12 gives 12, 13,
                // 14, 15 at indexes 0 to 3.
                nameInfixChars[nameInfixLength] = codec.encode(codec.decode(code) - (nameInfixKey ^ nameInfixLength));
                nameInfixLength++;
            }
            String currentFileName = nameBuilder.append(new String(nameInfixChars, 0, nameInfixLength)).append(fileType).toString();

            // Log prefix built with ShiftRandom and a KeyTable entry per index. In keys[i % n] ^
            // key + key + i the additions bind first, so it is keys[i % n] ^ (2 * key + i): index
            // 1 with key 3 and entry 4 gives 4 ^ 7 = 3. The modulo makes indexes past the table's
            // end reuse its entries from the start.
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
            // Only a path at this point; nothing exists on disk until the inner block creates the
            // directory and the file.
            File file = new File(filePath, currentFileName);

            try {
                // The boolean results of mkdirs and createNewFile are not checked, so a failure in
                // either only shows up when opening or writing the stream throws, and that
                // exception reaches the error branch below.
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }

                // Marker for the start of the payload. The subtracted shift is 2 * key + index:
                // for key 10, index 0 moves down by 20 and index 1 by 21. Shorts are promoted to
                // int here, so 2 * key cannot wrap around at 16 bits.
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
                // Decodes everything after the first character of the payload marker, with flag 0,
                // which is Base64.DEFAULT. If the marker is absent, indexOf gives -1 and the + 1
                // makes it 0, so the whole URL is decoded. Malformed Base64 throws
                // IllegalArgumentException, which the catch below turns into the error toast and a
                // log line.
                byte[] imageAsBytes = Base64.decode(url.substring(url.indexOf(dataStart) + 1), 0);
                // The stream is opened only after decoding succeeded, so a decoding failure leaves
                // the empty file created above in the folder.
                fos = new FileOutputStream(file);
                fos.write(imageAsBytes);
                fos.close();
                // Asks the media scanner to index the new file. The completion listener is empty,
                // so this method does not wait for the scan and the toast below can appear before
                // indexing finishes.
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
                // Dismiss task passed as the only argument of the handler method resolved below;
                // the dismiss is not done directly in this method.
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
                // Class name, parameter type and method name are each rebuilt, then Class.forName
                // and getMethod look them up. getMethod finds only public methods, inherited ones
                // included, whose parameter list matches the given types exactly. A
                // ClassNotFoundException or NoSuchMethodException here is an Exception, so it
                // lands in the error branch below.
                short classNameStep = (short) (SeededRandom.getRandomInt() ^ 0xffffc1b9);
                int[] classNameChars = new int["".length()];
                CharCursor classNameCursor = new CharCursor("");
                int classNameLength = 0;
                while (classNameCursor.hasNext()) {
                    int code = classNameCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    // Added shift is key + index + step: key 2, step 3 and index 4 add 9.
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
                    // Subtracted shift is 3 * key + index: key 1 gives 3 at index 0 and 4 at index
                    // 1.
                    paramTypeChars[paramTypeLength] = codec.encode(codec.decode(code) - (paramTypeKey + paramTypeKey + paramTypeKey + paramTypeLength));
                    paramTypeLength++;
                }
                // The parameter type must be exactly the declared one; getMethod does not look for
                // supertypes, so naming the Runnable's own class would not match.
                parameterTypes[0] = Class.forName(new String(paramTypeChars, 0, paramTypeLength));
                Object[] arguments = {dismissTask};

                short methodNameKey = (short) (SeededRandom.getRandomInt() ^ 0xffffa5ae);
                int[] methodNameChars = new int["".length()];
                CharCursor methodNameCursor = new CharCursor("");
                int methodNameLength = 0;
                while (methodNameCursor.hasNext()) {
                    int code = methodNameCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    // Added shift is 2 * key + index, so key 5 adds 10 at index 0 and 11 at index
                    // 1.
                    methodNameChars[methodNameLength] = codec.encode(methodNameKey + methodNameKey + methodNameLength + codec.decode(code));
                    methodNameLength++;
                }
                Method m = handlerClass.getMethod(new String(methodNameChars, 0, methodNameLength), parameterTypes);
                // InvocationTargetException wraps whatever the invoked method threw; rethrowing
                // its cause keeps the original exception. A cause that is an Exception reaches the
                // catch below, while an Error skips it and goes to the outer Throwable catch.
                try {
                    m.setAccessible(true);
                    m.invoke(handler, arguments);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
                // Reached only when the write, the scan request and the handler call all returned
                // without throwing.
                SSGToast.showResourceToast(this, R.string.webview_image_download, 0);
            } catch (Exception e) {
                // Error branch: it repeats the dismiss step with names built by separate keys,
                // then shows the error toast and logs the exception. An exception thrown inside
                // this branch is not caught here and leaves through the outer catch and rethrow$.
                Runnable dismissTask = new Runnable() {
                    @Override
                    public void run() {
                        if (mProgess != null) {
                            mProgess.dismiss();
                        }
                    }
                };

                // ShiftRandom's value is XORed with a positive constant; the short cast again
                // keeps the low 16 bits. Added shift is (index * step) ^ key: step 2, key 7 and
                // index 3 give 6 ^ 7 = 1.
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
                    // Added shift is 3 * key + index: key 2 gives 6 at index 0 and 7 at index 1.
                    paramTypeChars[paramTypeLength] = codec.encode(paramTypeKey + paramTypeKey + paramTypeKey + paramTypeLength + codec.decode(code));
                    paramTypeLength++;
                }
                parameterTypes[0] = Class.forName(new String(paramTypeChars, 0, paramTypeLength));
                Object[] arguments = {dismissTask};

                // SeedState.getKey() is read twice, first for the key and then for the step.
                short methodNameKey = (short) (SeedState.getKey() ^ 0xffff873c);
                short methodNameStep = (short) (SeedState.getKey() ^ 0xffff99e1);
                int[] methodNameChars = new int["".length()];
                CharCursor methodNameCursor = new CharCursor("");
                int methodNameLength = 0;
                while (methodNameCursor.hasNext()) {
                    int code = methodNameCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    int decoded = codec.decode(code);
                    // keys[i % n] ^ key + key + i * step groups as keys[i % n] ^ (2 * key + i *
                    // step): key 1, step 2, index 2 and table entry 8 give 8 ^ (2 + 4) = 8 ^ 6 =
                    // 14.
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
                    // keys[i % n] ^ key + i groups as keys[i % n] ^ (key + i): key 3, index 1 and
                    // entry 6 give 6 ^ 4 = 2, subtracted from the character.
                    errorLogChars[errorLogLength] = codec.encode(codec.decode(code) - (KeyTable.keys[errorLogLength % KeyTable.keys.length] ^ errorLogKey + errorLogLength));
                    errorLogLength++;
                }
                String errorLogPrefix = new String(errorLogChars, 0, errorLogLength);
                // e.toString() gives the exception's class name and message, not a stack trace.
                Logger.logDebug(errorLogPrefix+e.toString());
            }
            // Reached after either branch, so the caller gets the intended path whether or not the
            // bytes were written; downLoad discards the value.
            return file.toString();
        } catch (Throwable thrown) {
            // Any Throwable, including the StringIndexOutOfBoundsException from the type lookup
            // and anything thrown in the branches above, is rethrown unchanged through rethrow$,
            // which keeps this method free of a throws clause.
            throw rethrow$(thrown);
        }
    }

    /**
     * 다운로드
     */
    private void downLoad(final String downUrl, String downUserAgent,
                          String downContentDisposition, String downMimetype,
                          long downContentLength) {
        // Chooses between two download routes by the URL's prefix: URLs that start with a run-time
        // built prefix are decoded and written locally by createAndSaveFileFromBase64Url, and
        // every other URL becomes a DownloadManager request saved in the public Downloads folder
        // under the URL's last segment. A null downUrl throws NullPointerException at startsWith,
        // which rethrow$ passes on to whoever called this method.
        try {
            short dataUrlKey = (short) (SeedSource.nextSeed() ^ 0xffffc6f6);
            int[] dataUrlChars = new int["".length()];
            CharCursor dataUrlCursor = new CharCursor("");
            int dataUrlLength = 0;
            while (dataUrlCursor.hasNext()) {
                int code = dataUrlCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                // Added shift is (key ^ index): key 12 gives 12, 13, 14 and 15 at indexes 0 to 3.
                dataUrlChars[dataUrlLength] = codec.encode((dataUrlKey ^ dataUrlLength) + codec.decode(code));
                dataUrlLength++;
            }

            // startsWith compares from position 0 only. The local route shows its own toast and
            // hands over its own dismiss task inside createAndSaveFileFromBase64Url, so this
            // branch does nothing more.
            if (downUrl.startsWith(new String(dataUrlChars, 0, dataUrlLength))) {
                createAndSaveFileFromBase64Url(downUrl);
            } else {
                // Uri.parse does not validate; DownloadManager.Request accepts only http and https
                // URIs and throws IllegalArgumentException for any other scheme, which leaves
                // through rethrow$.
                Request request = new Request(Uri.parse(downUrl));
                request.setMimeType(downMimetype);

                // Header name is built at run time; its value is the user agent string the web
                // view passed to the listener, so the request carries the same agent the page was
                // loaded with.
                short headerNameKey = (short) (SeedSource.nextSeed() ^ 0xffffc5d9);
                short headerNameStep = (short) (SeedSource.nextSeed() ^ 0xffffb8bd);
                int[] headerNameChars = new int["".length()];
                CharCursor headerNameCursor = new CharCursor("");
                int headerNameLength = 0;
                while (headerNameCursor.hasNext()) {
                    int code = headerNameCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    // Subtracted shift is key + index, then step is subtracted as well: key 4,
                    // step 1 and index 2 move that character down by 7.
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
                    // Subtracted shift is key + index: key 9 moves index 0 down by 9 and index 1
                    // by 10.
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
                    // The step is added back after subtracting key + index: key 6, step 2 and
                    // index 1 give a net shift of -7 + 2 = -5.
                    splitChars[splitLength] = codec.encode(codec.decode(code) - (splitKey + splitLength) + splitStep);
                    splitLength++;
                }
                // String.split treats its argument as a regular expression and drops trailing
                // empty pieces, so for pieces a, b, c the title and file name become c, and a URL
                // ending in the separator still yields its last non-empty piece. A URL without the
                // separator gives one piece, the whole URL, and everything after the last
                // separator, query text included, becomes the name.
                String[] downArr = downUrl.split(new String(splitChars, 0, splitLength));

                String urlNm = downArr[downArr.length - 1];
                request.setTitle(urlNm);
                request.allowScanningByMediaScanner();

                // The system notification stays visible while the download runs and after it
                // completes.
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
                    // keys[i % n] ^ i * step + key groups as keys[i % n] ^ ((i * step) + key):
                    // index 1, step 2, key 3 and entry 5 give 5 ^ 5 = 0, so that character is
                    // unchanged.
                    serviceNameChars[serviceNameLength] = codec.encode(codec.decode(code) - (KeyTable.keys[serviceNameLength % KeyTable.keys.length] ^ serviceNameLength * serviceNameStep + serviceNameKey));
                    serviceNameLength++;
                }
                // The service name is built at run time and the result cast to DownloadManager; a
                // lookup returning another type throws ClassCastException here, and a null result
                // throws NullPointerException at enqueue.
                DownloadManager manager = (DownloadManager) getSystemService(new String(serviceNameChars, 0, serviceNameLength));
                // enqueue only queues the request; the system fetches the file in the background,
                // so the success toast below means the request was accepted, not that the file
                // arrived.
                manager.enqueue(request);

                // Same dismiss task as in the local route, built again because the local route
                // never reaches this branch.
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
                // This call site rebuilds the class name, parameter type and method name with its
                // own sources and keys; each call site in this class does the same independently.
                short classNameStep = (short) (MersenneRandom.nextInt() ^ 0xffffd523);
                int[] classNameChars = new int["".length()];
                CharCursor classNameCursor = new CharCursor("");
                int classNameLength = 0;
                while (classNameCursor.hasNext()) {
                    int code = classNameCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    // Subtracted shift is (index * step) ^ key: step 5, key 1 and index 2 give 10
                    // ^ 1 = 11.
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
                    // Added shift is key + index: key 2 adds 2 at index 0 and 5 at index 3.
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
                    // Added shift is key + index - step: key 8, step 3 and index 1 add 6.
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
            // Any Throwable from either route, including failures from reflection, the cast or
            // enqueue, is rethrown unchanged.
            throw rethrow$(thrown);
        }

    }


    /**
     * 오늘 날짜를 연, 월, 일 순서로 이어 반환하여 준다.
     */
    public static String getToday() {
        // Joins year, month and day with a run-time built separator and no zero padding.
        // Calendar.MONTH counts from 0, hence the + 1: a month field of 0 with day 7 contributes 1
        // and 7, not 01 and 07. Calendar.getInstance() uses the default time zone and locale.
        Calendar ca = Calendar.getInstance();

        short separatorKey = (short) (SeededRandom.getRandomInt() ^ 0xffffbd20);
        int[] separatorChars = new int["".length()];
        CharCursor separatorCursor = new CharCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext()) {
            int code = separatorCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            // Subtracted shift is (key ^ index): key 4 gives 4, 5, 6 and 7 at indexes 0 to 3.
            separatorChars[separatorLength] = codec.encode(codec.decode(code) - (separatorKey ^ separatorLength));
            separatorLength++;
        }
        String separator = new String(separatorChars, 0, separatorLength);

        return String.valueOf(ca.get(Calendar.YEAR))
                + separator
                + String.valueOf(ca.get(Calendar.MONTH) + 1) + separator
                + String.valueOf(ca.get(Calendar.DATE));
    }

    /**
     * Opens the date picker preset to psInitDate and, on confirm, sends the picked date back to
     * the page through the callback name psCallBack. An empty psInitDate means today from
     * getToday; any other value is read as eight characters in year, month, day order and
     * re-joined with a run-time built separator. A null psInitDate throws at equals, and a value
     * shorter than eight characters throws StringIndexOutOfBoundsException at substring.
     */
    private void onDatePicker(String psInitDate, final String psCallBack) {
        if(psInitDate.equals(""))
            psInitDate = getToday();
        else {
            // Slots 0, 2 and 4 take characters 0-3, 4-5 and 6-7, so for digits d0 to d7 they hold
            // d0d1d2d3, d4d5 and d6d7; only those three slots are joined below. Characters after
            // the eighth are ignored.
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
                // This loop uses CharCodec.of and KeyTable.TABLE. TABLE[i % n] ^ mask + mask + i
                // groups as TABLE[i % n] ^ (2 * mask + i): mask 1, index 0 and entry 6 give 6 ^ 2
                // = 4, added to the character.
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
                    // The picker's text has every match of a run-time built regular expression
                    // removed by replaceAll; the pattern is read as a regex, so special characters
                    // in it act as operators, not literals.
                    String asCont = datePicker.getFormattedDate();
                    short rplcMask = (short) (RandomState.value() ^ 0xffffa263);
                    short rplcOffset = (short) (RandomState.value() ^ 0xffff96ef);
                    int[] rplcCodes = new int["".length()];
                    CharCursor rplcCursor = new CharCursor("");
                    int rplcLen = 0;
                    while (rplcCursor.hasNext()) {
                        int ch = rplcCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Net shift is -(mask + index) + offset: mask 3, offset 1 and index 2 give
                        // -4.
                        rplcCodes[rplcLen] = codec.encode(codec.decode(ch) - (rplcMask + rplcLen) + rplcOffset);
                        rplcLen++;
                    }
                    String asRplc = new String(rplcCodes, 0, rplcLen);
                    asCont = asCont.replaceAll(asRplc, "");

                    // the script is built from run-time decoded parts and handed to the web view by reflection
                    WebView view = webView;
                    // The reply string is prefix + psCallBack + middle + date + suffix, each fixed
                    // piece built at run time. psCallBack and the date go in verbatim, so quotes
                    // or other special characters in them become part of the reply text as they
                    // are.
                    short prefixMask = (short) (MaskSource.value() ^ 0x134e);
                    short prefixStep = (short) (MaskSource.value() ^ 0x10e);
                    int[] prefixCodes = new int["".length()];
                    CharCursor prefixCursor = new CharCursor("");
                    int prefixLen = 0;
                    while (prefixCursor.hasNext()) {
                        int ch = prefixCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // TABLE[i % n] ^ i * step + mask groups as TABLE[i % n] ^ ((i * step) +
                        // mask): index 1, step 2, mask 1 and entry 7 give 7 ^ 3 = 4, subtracted.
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
                        // Subtracted shift is (i * step) ^ mask; index 0 always uses the mask
                        // alone, since 0 * step is 0.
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
                        // Added shift is mask + index: mask 5 adds 5, 6, 7 at indexes 0 to 2.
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
                    // Raw Class is used here, hence the rawtypes suppression; the resolved class
                    // supplies the one-argument method that is invoked on the activity's web view
                    // with the reply string.
                    Class oClz = Class.forName(new String(clzCodes, 0, clzLen));

                    Class[] param = new Class[1];
                    short paramMask = (short) (MaskSource.value() ^ 0x78cf);
                    int[] paramCodes = new int["".length()];
                    CharCursor paramCursor = new CharCursor("");
                    int paramLen = 0;
                    while (paramCursor.hasNext()) {
                        int ch = paramCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Subtracted shift is (mask ^ index), so the shift differs from the mask
                        // only in the low bits flipped by the index.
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
                        // Same grouping as the separator above: TABLE[i % n] ^ (2 * mask + i),
                        // added to each character.
                        mtdCodes[mtdLen] = codec.encode((KeyTable.TABLE[mtdLen % KeyTable.TABLE.length] ^ mtdMask + mtdMask + mtdLen) + value);
                        mtdLen++;
                    }
                    Method oMtd = oClz.getMethod(new String(mtdCodes, 0, mtdLen), param);
                    try {
                        oMtd.setAccessible(true);
                        // Dialog button callbacks run on the main thread, so this invoke reaches
                        // the web view from the thread it was created on.
                        oMtd.invoke(view, arg);
                    } catch(InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch(Throwable undeclared) {
                    // rethrow$ here is the anonymous listener's own generic helper declared below,
                    // which hides the activity's static rethrow$ of the same name; both throw the
                    // given object unchanged.
                    throw rethrow$(undeclared);
                }
            }

            // The cast to the inferred T, taken as RuntimeException at the call, lets a checked
            // Throwable escape onClick's signature; the cast is erased at run time, so the
            // original object is thrown and the method never returns normally.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        // Cancel has an empty listener, so the page receives no reply when the user dismisses the
        // picker this way.
        datePicker.setNegativeButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        datePicker.show();
    }

    /**
     * Shows a wheel picker over the items of psData, split by a run-time built separator, with
     * psInitData pre-selected, and on confirm sends the selected position, not its text, to the
     * page under psCallBack. A null psData throws at split; an empty psData yields one empty item,
     * so lsData[index] still exists.
     */
    private void onTextPicker(String psData, String psInitData, final String psCallBack) {
        short sepMask = (short) (RandomState.value() ^ 0xffffccb3);
        int[] sepCodes = new int["".length()];
        CharCursor sepCursor = new CharCursor("");
        int sepLen = 0;
        while (sepCursor.hasNext()) {
            int ch = sepCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Subtracted shift is 2 * mask + index: mask 4 moves index 0 down by 8 and index 1 by
            // 9.
            sepCodes[sepLen] = codec.encode(codec.decode(ch) - (sepMask + sepMask + sepLen));
            sepLen++;
        }
        String lsSeparator = new String(sepCodes, 0, sepLen);
        // split reads the separator as a regular expression and drops trailing empty items, so
        // item1 + sep + item2 + sep yields two items, not three.
        String[] lsData = psData.split(lsSeparator);

        int index = 0;
        // The loop does not stop at the first match, so the last equal item wins: for items A, B,
        // A and initial A the index is 2. With no match, or a null psInitData, it stays 0.
        for(int i = 0; i < lsData.length; i++) {
            if(lsData[i].equals(psInitData)) {
                index = i;
            }
        }
        // Stored in the shared field because the positive listener reads the field, not this
        // local; the wheel listener keeps it current while the user scrolls.
        textPickermIndex = index;

        SSGTextPickerDialog.Builder builder = new SSGTextPickerDialog.Builder(this)
                .setItems(lsData)
                .setSelectedItem(lsData[index])
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    // Cancel does nothing, so the page receives no reply.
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
                            // Reply string: prefix + psCallBack + middle + textPickermIndex +
                            // suffix; the index is appended as decimal text, so position 2 becomes
                            // 2.
                            short prefixMask = (short) (SeedRegistry.value() ^ 0xffffdde4);
                            int[] prefixCodes = new int["".length()];
                            CharCursor prefixCursor = new CharCursor("");
                            int prefixLen = 0;
                            while (prefixCursor.hasNext()) {
                                int ch = prefixCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                // Subtracted shift is 2 * mask + index: mask 3 moves index 0 down
                                // by 6 and index 2 by 8.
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
                                // Added shift is mask + index + offset: mask 1, offset 2 and index
                                // 3 add 6.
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
                                // Subtracted shift is 3 * mask + index: mask 2 gives 6 at index 0
                                // and 7 at index 1.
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
                                // Added shift is 2 * mask + index.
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
                                // Added shift is (index * step) ^ mask: index 2, step 3 and mask 4
                                // give 6 ^ 4 = 2.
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
                                // Added shift is 3 * mask + index.
                                mtdCodes[mtdLen] = codec.encode(mtdMask + mtdMask + mtdMask + mtdLen + codec.decode(ch));
                                mtdLen++;
                            }
                            Method oMtd = oClz.getMethod(new String(mtdCodes, 0, mtdLen), param);
                            try {
                                oMtd.setAccessible(true);
                                // The reply is sent from the dialog's click callback, on the main
                                // thread, using the one-argument method resolved just above.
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
                        // newValue is the wheel position after the change and replaces the stored
                        // index, so the positive button sends the position last shown.
                        textPickermIndex = newValue;
                    }
                });
        // create builds the dialog with the listeners attached above, and it is shown immediately.
        SSGTextPickerDialog pickerDialog = builder.create();
        pickerDialog.show();
    }

    /**
     * Offers two ways out of a network error: retry calls a zero-argument method, found by a
     * run-time built name, on the web view, and exit hands this activity to
     * Utils.restartTransparencyActivity. Retry does nothing when webView is null.
     */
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
                                    // TABLE[i % n] ^ mask + i groups as TABLE[i % n] ^ (mask + i):
                                    // mask 2, index 1 and entry 5 give 5 ^ 3 = 6, subtracted.
                                    clzCodes[clzLen] = codec.encode(codec.decode(ch) - (KeyTable.TABLE[clzLen % KeyTable.TABLE.length] ^ clzMask + clzLen));
                                    clzLen++;
                                }
                                Class oClz = Class.forName(new String(clzCodes, 0, clzLen));
                                // Zero-length parameter and argument arrays select and call the
                                // overload that takes no arguments.
                                Class[] param = new Class[0];
                                Object[] arg = new Object[0];

                                short mtdMask = (short) (SeedSource.value() ^ 0xffffa524);
                                int[] mtdCodes = new int["".length()];
                                CharCursor mtdCursor = new CharCursor("");
                                int mtdLen = 0;
                                while (mtdCursor.hasNext()) {
                                    int ch = mtdCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    // Added shift is (mask ^ index), grouped by parentheses.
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

	/**
	 * Handles only request code 17. When the first permission in the result is granted it replays
	 * the last download with the saved mDownload fields; otherwise, including an empty result from
	 * a cancelled request, it hands a progress-dismiss Runnable to the handler. Other request
	 * codes leave the switch with no action.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 17:
				/** 퍼미션 seq 에 해당하는 권한에 따른 Runnable. **/
				if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Replays with the values captured in onDownloadStart; if no download has
					// started since the activity was created, mDownloadUrl is null and downLoad
					// throws at startsWith.
					downLoad(mDownloadUrl, mDownloadUserAgent, mDownloadContentDisposition,
							mDownloadMimetype, mDownloadContentLength);
				} else {
					Runnable listener = new Runnable() {
						public void run() {
							if (mProgess != null)
								mProgess.dismiss();
						}
					};
					try {
					// decode the target class name
					short classKey = (short) (MersenneRandom.seed() ^ 0xffffb85b);
					int[] classCodes = new int["".length()];
					CharCursor classCursor = new CharCursor("");
					int classLength = 0;
					while (classCursor.hasNext()) {
						int codePoint = classCursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						// Added shift is (key ^ index), with MersenneRandom.seed() as the source.
						classCodes[classLength] = codec.encode((classKey ^ classLength) + codec.decode(codePoint));
						classLength++;
					}
					Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));

					// decode the parameter type name
					Class[] parameterTypes = new Class[1];
					short typeKey = (short) (SeedState.seed() ^ 0xffff95a2);
					short typeOffset = (short) (SeedState.seed() ^ 0xffff982a);
					int[] typeCodes = new int["".length()];
					CharCursor typeCursor = new CharCursor("");
					int typeLength = 0;
					while (typeCursor.hasNext()) {
						int codePoint = typeCursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						// Subtracted shift is key + index, then the offset is subtracted too: key
						// 3, offset 2 and index 1 move that character down by 6.
						typeCodes[typeLength] = codec.encode(codec.decode(codePoint) - (typeKey + typeLength) - typeOffset);
						typeLength++;
					}
					parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));

					// decode the method name
					short methodKey = (short) (MersenneRandom.seed() ^ 0xffff8095);
					int[] methodCodes = new int["".length()];
					CharCursor methodCursor = new CharCursor("");
					int methodLength = 0;
					while (methodCursor.hasNext()) {
						int codePoint = methodCursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						// Subtracted shift is key + index.
						methodCodes[methodLength] = codec.encode(codec.decode(codePoint) - (methodKey + methodLength));
						methodLength++;
					}
					Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);

					try {
						method.setAccessible(true);
						// The listener is passed as the single element of a new array, matching
						// the one parameter type resolved above.
						method.invoke(handler, new Object[] { listener });

					}
					catch (InvocationTargetException e) {
						throw e.getCause();
					}
				} catch (Throwable throwable) {
					// sneakyThrow is the static helper declared below; both the unwrapped cause
					// and any lookup failure go through it unchanged.
					throw sneakyThrow(throwable);
				}
				}
				break;
		}
	}
	/**
	 * Logs a run-time built message before letting the framework start the activity.
	 */
	@Override
	protected void onStart() {
		// decode the log message
		short key = (short) (SeedRegistry.seed() ^ 0xa4d);
		short offset = (short) (SeedRegistry.seed() ^ 0x196d);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			// Net shift is -(key + index) + offset: key 5, offset 2 and index 0 give -3.
			codes[length] = codec.encode(codec.decode(codePoint) - (key + length) + offset);
			length++;
		}
		Logger.logDebug(new String(codes, 0, length));
		super.onStart();
	}
	/**
	 * Logs, then calls super.onPause, then overridePendingTransition(0, 0), which asks for no
	 * enter or exit animation for the window change in progress.
	 */
	@Override
	protected void onPause() {
		// decode the log message
		short key = (short) (Random2.seed() ^ 0xffffd870);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			// KEYS[i % n] ^ key + i groups as KEYS[i % n] ^ (key + i), subtracted from each
			// character.
			codes[length] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length % KeyTable.KEYS.length] ^ key + length));
			length++;
		}
		Logger.logDebug(new String(codes, 0, length));
		super.onPause();
		overridePendingTransition(0,0);
	}

	/**
	 * Called when the user leaves the activity by choice, for example with the home key; it logs
	 * and records the time through Utils.updateLeaveTime before the framework's own handling.
	 */
	@Override
	protected void onUserLeaveHint() {
		// decode the log message
		short key = (short) (MersenneRandom.seed() ^ 0xfffff3ce);
		short step = (short) (MersenneRandom.seed() ^ 0xfffff15b);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			// KEYS[i % n] ^ i * step + key groups as KEYS[i % n] ^ ((i * step) + key): index 2,
			// step 1, key 1 and entry 2 give 2 ^ 3 = 1.
			codes[length] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[length % KeyTable.KEYS.length] ^ length * step + key));
			length++;
		}
		Logger.logDebug(new String(codes, 0, length));
		Utils.updateLeaveTime();
		super.onUserLeaveHint();
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased at run time, so the Throwable passed in is thrown as it is.
		// T is inferred as RuntimeException at each call, so callers need no throws clause, and
		// the RuntimeException return type lets them write throw sneakyThrow(t) to end a path even
		// though the method never returns.
		throw (T) thrown;
	}

	private class JsHandler {

		/**
		 * Page request to open a detail screen: the Runnable builds an Intent with a run-time
		 * built action, puts id and authNo plus two fixed string extras and the int 97 under built
		 * keys, limits the Intent to this app's package, starts it and finishes this activity. A
		 * null id or authNo is stored as null in the Bundle.
		 */
		@JavascriptInterface
		public void eventDetail(final String id, final String authNo) {
			try {
				// Local copy of the activity's handler; the reflective invoke at the end of this
				// method targets this object.
				Handler handler = BreakdownDetail.this.handler;
				Runnable task = new Runnable() {
					@Override
					public void run() {
						short actionKey = (short) (ClockSeed.seed() ^ 0xffffdf20);
						int[] actionChars = new int["".length()];
						CharCursor actionCursor = new CharCursor("");
						int actionLength = 0;
						while (actionCursor.hasNext()) {
							int ch = actionCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							// In JsHandler's first three methods the codec pair is used the other
							// way round: encode reads the source character and decode builds the
							// result, with CharCodec.forIndex and nextChar instead of forChar and
							// next. Added shift is (key ^ index).
							actionChars[actionLength] = codec.decode((actionKey ^ actionLength) + codec.encode(ch));
							actionLength++;
						}
						String action = new String(actionChars, 0, actionLength);
						Intent intent = new Intent(action);
						Bundle bundle = new Bundle();
						short idKeyBase = (short) (DeviceSeed.seed() ^ 0x2281);
						short idKeyOffset = (short) (DeviceSeed.seed() ^ 0x3a31);
						int[] idKeyChars = new int["".length()];
						CharCursor idKeyCursor = new CharCursor("");
						int idKeyLength = 0;
						while (idKeyCursor.hasNext()) {
							int ch = idKeyCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							// Subtracted shift is base + index, then the offset is subtracted too:
							// base 2, offset 1 and index 3 move the character down by 6.
							idKeyChars[idKeyLength] = codec.decode(codec.encode(ch) - (idKeyBase + idKeyLength) - idKeyOffset);
							idKeyLength++;
						}
						bundle.putString(new String(idKeyChars, 0, idKeyLength), id);
						short authNoKeyBase = (short) (RandomSource.seed() ^ 0x696b);
						int[] authNoKeyChars = new int["".length()];
						CharCursor authNoKeyCursor = new CharCursor("");
						int authNoKeyLength = 0;
						while (authNoKeyCursor.hasNext()) {
							int ch = authNoKeyCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							// Subtracted shift is base + index.
							authNoKeyChars[authNoKeyLength] = codec.decode(codec.encode(ch) - (authNoKeyBase + authNoKeyLength));
							authNoKeyLength++;
						}
						bundle.putString(new String(authNoKeyChars, 0, authNoKeyLength), authNo);
						short extraKeyBase = (short) (ClockSeed.seed() ^ 0xffffff4c);
						short extraKeyOffset = (short) (ClockSeed.seed() ^ 0xffffcda2);
						int[] extraKeyChars = new int["".length()];
						CharCursor extraKeyCursor = new CharCursor("");
						int extraKeyLength = 0;
						while (extraKeyCursor.hasNext()) {
							int ch = extraKeyCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							// Net shift is -(base + index) + offset: base 4, offset 1 and index 0
							// give -3.
							extraKeyChars[extraKeyLength] = codec.decode(codec.encode(ch) - (extraKeyBase + extraKeyLength) + extraKeyOffset);
							extraKeyLength++;
						}
						String extraKey = new String(extraKeyChars, 0, extraKeyLength);
						short extraValueBase = (short) (SeededRandom.seed() ^ 0xffffa3fc);
						short extraValueStep = (short) (SeededRandom.seed() ^ 0xffff9a81);
						int[] extraValueChars = new int["".length()];
						CharCursor extraValueCursor = new CharCursor("");
						int extraValueLength = 0;
						while (extraValueCursor.hasNext()) {
							int ch = extraValueCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							// KEYS[i % n] ^ i * step + base groups as KEYS[i % n] ^ ((i * step) +
							// base), subtracted from each character.
							extraValueChars[extraValueLength] = codec.decode(codec.encode(ch) - (KeyTable.KEYS[extraValueLength % KeyTable.KEYS.length] ^ extraValueLength * extraValueStep + extraValueBase));
							extraValueLength++;
						}
						bundle.putString(extraKey, new String(extraValueChars, 0, extraValueLength));
						short secondKeyBase = (short) (BuildSeed.seed() ^ 0x6b04);
						short secondKeyStep = (short) (BuildSeed.seed() ^ 0x4907);
						int[] secondKeyChars = new int["".length()];
						CharCursor secondKeyCursor = new CharCursor("");
						int secondKeyLength = 0;
						while (secondKeyCursor.hasNext()) {
							int ch = secondKeyCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							// Subtracted shift is (index * step) ^ base: index 1, step 4 and base
							// 6 give 4 ^ 6 = 2.
							secondKeyChars[secondKeyLength] = codec.decode(codec.encode(ch) - (secondKeyLength * secondKeyStep ^ secondKeyBase));
							secondKeyLength++;
						}
						String secondKey = new String(secondKeyChars, 0, secondKeyLength);
						short secondValueBase = (short) (SeedRegistry.seed() ^ 0xffffde91);
						int[] secondValueChars = new int["".length()];
						CharCursor secondValueCursor = new CharCursor("");
						int secondValueLength = 0;
						while (secondValueCursor.hasNext()) {
							int ch = secondValueCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							// Added shift is base + index.
							secondValueChars[secondValueLength] = codec.decode(secondValueBase + secondValueLength + codec.encode(ch));
							secondValueLength++;
						}
						bundle.putString(secondKey, new String(secondValueChars, 0, secondValueLength));
						short intKeyBase = (short) (RandomSource.seed() ^ 0xd02);
						short intKeyOffset = (short) (RandomSource.seed() ^ 0x2e9b);
						int[] intKeyChars = new int["".length()];
						CharCursor intKeyCursor = new CharCursor("");
						int intKeyLength = 0;
						while (intKeyCursor.hasNext()) {
							int ch = intKeyCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							// Added shift is base + index - offset: base 5, offset 2 and index 1
							// add 4.
							intKeyChars[intKeyLength] = codec.decode(intKeyBase + intKeyLength + codec.encode(ch) - intKeyOffset);
							intKeyLength++;
						}
						// The fixed int 97 is stored under the key built just above; this Bundle
						// is then copied into the Intent.
						bundle.putInt(new String(intKeyChars, 0, intKeyLength), 97);
						intent.putExtras(bundle);
						// setPackage limits resolution of the action to activities in this app, so
						// no other installed app can receive the Intent.
						intent.setPackage(getPackageName());
						startActivity(intent);
						// finish runs right after startActivity, so this screen closes and back
						// from the new screen does not return here.
						finish();
					}
				};
				// The runnable is posted to the handler through reflection.
				short classNameKey = (short) (SeededRandom.seed() ^ 0xffffb42a);
				int[] classNameChars = new int["".length()];
				CharCursor classNameCursor = new CharCursor("");
				int classNameLength = 0;
				while (classNameCursor.hasNext()) {
					int ch = classNameCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					// Subtracted shift is 2 * key + index.
					classNameChars[classNameLength] = codec.decode(codec.encode(ch) - (classNameKey + classNameKey + classNameLength));
					classNameLength++;
				}
				Class<?> clazz = Class.forName(new String(classNameChars, 0, classNameLength));
				Class[] paramTypes = new Class[1];
				short paramTypeBase = (short) (ClockSeed.seed() ^ 0xffffb1bf);
				short paramTypeOffset = (short) (ClockSeed.seed() ^ 0xffff90dd);
				int[] paramTypeChars = new int["".length()];
				CharCursor paramTypeCursor = new CharCursor("");
				int paramTypeLength = 0;
				while (paramTypeCursor.hasNext()) {
					int ch = paramTypeCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					// Added shift is base + index + offset.
					paramTypeChars[paramTypeLength] = codec.decode(paramTypeBase + paramTypeLength + codec.encode(ch) + paramTypeOffset);
					paramTypeLength++;
				}
				paramTypes[0] = Class.forName(new String(paramTypeChars, 0, paramTypeLength));
				Object[] params = {task};
				short methodNameKey = (short) (SeedRegistry.seed() ^ 0xffffc1f5);
				int[] methodNameChars = new int["".length()];
				CharCursor methodNameCursor = new CharCursor("");
				int methodNameLength = 0;
				while (methodNameCursor.hasNext()) {
					int ch = methodNameCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					// Subtracted shift is 3 * key + index: key 1 gives 3 at index 0 and 4 at index
					// 1.
					methodNameChars[methodNameLength] = codec.decode(codec.encode(ch) - (methodNameKey + methodNameKey + methodNameKey + methodNameLength));
					methodNameLength++;
				}
				Method method = clazz.getMethod(new String(methodNameChars, 0, methodNameLength), paramTypes);
				try {
					method.setAccessible(true);
					// The return follows a successful invoke; the catch only unwraps an exception
					// thrown by the invoked handler method itself.
					method.invoke(handler, params);
					return;
				} catch (InvocationTargetException ite) {
					throw ite.getCause();
				}
			} catch (Throwable thrown) {
				throw rethrow$(thrown);
			}
		}

		/*
		 * 震動
		 */
		@JavascriptInterface
		public void excuteVibrate() {
			// Page request to vibrate: the Runnable calls Utils.vibrateDevice with this activity,
			// and the rest of the method resolves and invokes the handler method with that
			// Runnable.
			try {
				Handler handler = BreakdownDetail.this.handler;
				Runnable task = new Runnable() {
					@Override
					public void run() {
						Utils.vibrateDevice(BreakdownDetail.this);
					}
				};
				// The runnable is posted to the handler through reflection.
				short classNameKey = (short) (SeedRegistry.seed() ^ 0xffff9737);
				int[] classNameChars = new int["".length()];
				CharCursor classNameCursor = new CharCursor("");
				int classNameLength = 0;
				while (classNameCursor.hasNext()) {
					int ch = classNameCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					// Added shift is 2 * key + index, with forIndex and the reversed encode/decode
					// order described in eventDetail.
					classNameChars[classNameLength] = codec.decode(classNameKey + classNameKey + classNameLength + codec.encode(ch));
					classNameLength++;
				}
				Class<?> clazz = Class.forName(new String(classNameChars, 0, classNameLength));
				Class[] paramTypes = new Class[1];
				short paramTypeBase = (short) (BuildSeed.seed() ^ 0x3486);
				short paramTypeStep = (short) (BuildSeed.seed() ^ 0x3d64);
				int[] paramTypeChars = new int["".length()];
				CharCursor paramTypeCursor = new CharCursor("");
				int paramTypeLength = 0;
				while (paramTypeCursor.hasNext()) {
					int ch = paramTypeCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					// Added shift is (index * step) ^ base: index 0 always uses base alone.
					paramTypeChars[paramTypeLength] = codec.decode((paramTypeLength * paramTypeStep ^ paramTypeBase) + codec.encode(ch));
					paramTypeLength++;
				}
				paramTypes[0] = Class.forName(new String(paramTypeChars, 0, paramTypeLength));
				Object[] params = {task};
				short methodNameKey = (short) (SeededRandom.seed() ^ 0xffffd665);
				int[] methodNameChars = new int["".length()];
				CharCursor methodNameCursor = new CharCursor("");
				int methodNameLength = 0;
				while (methodNameCursor.hasNext()) {
					int ch = methodNameCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					// Added shift is 3 * key + index.
					methodNameChars[methodNameLength] = codec.decode(methodNameKey + methodNameKey + methodNameKey + methodNameLength + codec.encode(ch));
					methodNameLength++;
				}
				Method method = clazz.getMethod(new String(methodNameChars, 0, methodNameLength), paramTypes);
				try {
					method.setAccessible(true);
					method.invoke(handler, params);
					return;
				} catch (InvocationTargetException ite) {
					throw ite.getCause();
				}
			} catch (Throwable thrown) {
				throw rethrow$(thrown);
			}
		}

		/**
		 * Single entry point for several page commands: the Runnable logs, then compares cmd, in
		 * this order, with run-time built names for the text picker, date picker, title, toast,
		 * new-screen and call commands and runs the first match. Argument roles differ by command,
		 * and callback is used only by the two pickers. A cmd matching none is only logged, and a
		 * null cmd throws NullPointerException at the first equals inside the Runnable.
		 */
		@JavascriptInterface
		public void executeCommand(final String cmd, final String arg1, final String arg2, final String callback) {
			try {
				Handler handler = BreakdownDetail.this.handler;
				Runnable task = new Runnable() {
					/**
					 * Got a command event from JS page.
					 */
					@Override
					public void run() {
						short logKey = (short) (ProcessSeed.seed() ^ 0xffff83f1);
						int[] logChars = new int["".length()];
						CharCursor logCursor = new CharCursor("");
						int logLength = 0;
						while (logCursor.hasNext()) {
							int ch = logCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							// Added shift is 2 * key + index.
							logChars[logLength] = codec.decode(logKey + logKey + logLength + codec.encode(ch));
							logLength++;
						}
						Logger.logDebug(new String(logChars, 0, logLength));
						short textPickerBase = (short) (ThreadSeed.seed() ^ 0xffffc287);
						short textPickerStep = (short) (ThreadSeed.seed() ^ 0xffff862f);
						int[] textPickerChars = new int["".length()];
						CharCursor textPickerCursor = new CharCursor("");
						int textPickerLength = 0;
						while (textPickerCursor.hasNext()) {
							int ch = textPickerCursor.nextChar();
							CharCodec codec = CharCodec.forIndex(ch);
							// Added shift is (index * step) ^ base.
							textPickerChars[textPickerLength] = codec.decode((textPickerLength * textPickerStep ^ textPickerBase) + codec.encode(ch));
							textPickerLength++;
						}
						if (cmd.equals(new String(textPickerChars, 0, textPickerLength))) {
							// Order of arguments is swapped on purpose of the call signature: arg2
							// is the separator-joined item list and arg1 the initial item,
							// matching onTextPicker(psData, psInitData, psCallBack).
							onTextPicker(arg2, arg1, callback);
						} else {
							short datePickerKey = (short) (DeviceSeed.seed() ^ 0x6e67);
							int[] datePickerChars = new int["".length()];
							CharCursor datePickerCursor = new CharCursor("");
							int datePickerLength = 0;
							while (datePickerCursor.hasNext()) {
								int ch = datePickerCursor.nextChar();
								CharCodec codec = CharCodec.forIndex(ch);
								// Added shift is 3 * key + index.
								datePickerChars[datePickerLength] = codec.decode(datePickerKey + datePickerKey + datePickerKey + datePickerLength + codec.encode(ch));
								datePickerLength++;
							}
							if (cmd.equals(new String(datePickerChars, 0, datePickerLength))) {
								// arg1 is the initial date, empty for today and otherwise eight
								// characters in year, month, day order; arg2 is ignored by this
								// command.
								onDatePicker(arg1, callback);
							} else {
								short titleBase = (short) (DeviceSeed.seed() ^ 0x509);
								short titleStep = (short) (DeviceSeed.seed() ^ 0x7433);
								int[] titleChars = new int["".length()];
								CharCursor titleCursor = new CharCursor("");
								int titleLength = 0;
								while (titleCursor.hasNext()) {
									int ch = titleCursor.nextChar();
									CharCodec codec = CharCodec.forIndex(ch);
									int encoded = codec.encode(ch);
									// KEYS[i % n] ^ base + base + i * step groups as KEYS[i % n] ^
									// (2 * base + i * step), added to each character.
									titleChars[titleLength] = codec.decode((KeyTable.KEYS[titleLength % KeyTable.KEYS.length] ^ titleBase + titleBase + titleLength * titleStep) + encoded);
									titleLength++;
								}
								if (cmd.equals(new String(titleChars, 0, titleLength))) {
									// Replaces the header text that onCreate set from the Intent's
									// title.
									tvTitle.setText(arg1);
								} else {
									short toastKey = (short) (ProcessSeed.seed() ^ 0xffffe8eb);
									int[] toastChars = new int["".length()];
									CharCursor toastCursor = new CharCursor("");
									int toastLength = 0;
									while (toastCursor.hasNext()) {
										int ch = toastCursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										// KEYS[i % n] ^ key + i groups as KEYS[i % n] ^ (key + i),
										// subtracted.
										toastChars[toastLength] = codec.decode(codec.encode(ch) - (KeyTable.KEYS[toastLength % KeyTable.KEYS.length] ^ toastKey + toastLength));
										toastLength++;
									}
									if (cmd.equals(new String(toastChars, 0, toastLength))) {
										// arg1 is shown as given, with the application context
										// rather than this activity.
										SSGToast.showToast(getApplicationContext(), arg1, Toast.LENGTH_SHORT);
									} else {
										short urlKey = (short) (SeedRegistry.seed() ^ 0xffff8de9);
										int[] urlChars = new int["".length()];
										CharCursor urlCursor = new CharCursor("");
										int urlLength = 0;
										while (urlCursor.hasNext()) {
											int ch = urlCursor.nextChar();
											CharCodec codec = CharCodec.forIndex(ch);
											// Added shift is (key ^ index).
											urlChars[urlLength] = codec.decode((urlKey ^ urlLength) + codec.encode(ch));
											urlLength++;
										}
										if (cmd.equals(new String(urlChars, 0, urlLength))) {
											// Opens another instance of this activity with arg1 as
											// its URL and arg2 as its title, using the same static
											// keys onCreate reads; this screen is not finished, so
											// back returns to it.
											Intent intent = new Intent(BreakdownDetail.this, BreakdownDetail.class);
											intent.putExtra(INTENT_PARAM_URL, arg1);
											intent.putExtra(INTENT_PARAM_TITLE, arg2);
											intent.setPackage(getPackageName());
											startActivity(intent);
										} else {
											short callBase = (short) (ProcessSeed.seed() ^ 0xffffbc9a);
											short callOffset = (short) (ProcessSeed.seed() ^ 0xfffff2d1);
											int[] callChars = new int["".length()];
											CharCursor callCursor = new CharCursor("");
											int callLength = 0;
											while (callCursor.hasNext()) {
												int ch = callCursor.nextChar();
												CharCodec codec = CharCodec.forIndex(ch);
												// Subtracted shift is base + index, then the offset
												// is subtracted too.
												callChars[callLength] = codec.decode(codec.encode(ch) - (callBase + callLength) - callOffset);
												callLength++;
											}
											// Builds a confirm dialog whose message is arg1 plus a
											// run-time built suffix; only the positive button
											// acts, passing the same arg1 to
											// Utils.openUrlByReflection, so the shown text and the
											// opened target are identical.
											if (cmd.equals(new String(callChars, 0, callLength))) {
												SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(BreakdownDetail.this);
												StringBuilder message = new StringBuilder().append(arg1);
												short suffixKey = (short) (ProcessSeed.seed() ^ 0xffffb83c);
												int[] suffixChars = new int["".length()];
												CharCursor suffixCursor = new CharCursor("");
												int suffixLength = 0;
												while (suffixCursor.hasNext()) {
													int ch = suffixCursor.nextChar();
													CharCodec codec = CharCodec.forIndex(ch);
													// Subtracted shift is key + index.
													suffixChars[suffixLength] = codec.decode(codec.encode(ch) - (suffixKey + suffixLength));
													suffixLength++;
												}
												builder.setMessage(message.append(new String(suffixChars, 0, suffixLength)).toString());
												builder.setNegativeButton(R.string.negative_text,
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {}
														});
												builder.setPositiveButton(R.string.button_call,
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {
																Utils.openUrlByReflection(BreakdownDetail.this, arg1);
															}
														});
												builder.create().show();
											}
										}
									}
								}
							}
						}
					}
				};
				// The runnable is posted to the handler through reflection.
				short classNameBase = (short) (SeededRandom.seed() ^ 0xffffaef5);
				short classNameStep = (short) (SeededRandom.seed() ^ 0xffffd7e2);
				int[] classNameChars = new int["".length()];
				CharCursor classNameCursor = new CharCursor("");
				int classNameLength = 0;
				while (classNameCursor.hasNext()) {
					int ch = classNameCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					int encoded = codec.encode(ch);
					// KEYS[i % n] ^ base + base + i * step groups as KEYS[i % n] ^ (2 * base + i *
					// step).
					classNameChars[classNameLength] = codec.decode((KeyTable.KEYS[classNameLength % KeyTable.KEYS.length] ^ classNameBase + classNameBase + classNameLength * classNameStep) + encoded);
					classNameLength++;
				}
				Class<?> clazz = Class.forName(new String(classNameChars, 0, classNameLength));
				Class[] paramTypes = new Class[1];
				short paramTypeKey = (short) (ProcessSeed.seed() ^ 0xffffaf2c);
				int[] paramTypeChars = new int["".length()];
				CharCursor paramTypeCursor = new CharCursor("");
				int paramTypeLength = 0;
				while (paramTypeCursor.hasNext()) {
					int ch = paramTypeCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					// KEYS[i % n] ^ key + i groups as KEYS[i % n] ^ (key + i), subtracted.
					paramTypeChars[paramTypeLength] = codec.decode(codec.encode(ch) - (KeyTable.KEYS[paramTypeLength % KeyTable.KEYS.length] ^ paramTypeKey + paramTypeLength));
					paramTypeLength++;
				}
				paramTypes[0] = Class.forName(new String(paramTypeChars, 0, paramTypeLength));
				Object[] params = {task};
				short methodNameKey = (short) (ThreadSeed.seed() ^ 0xffffb63e);
				int[] methodNameChars = new int["".length()];
				CharCursor methodNameCursor = new CharCursor("");
				int methodNameLength = 0;
				while (methodNameCursor.hasNext()) {
					int ch = methodNameCursor.nextChar();
					CharCodec codec = CharCodec.forIndex(ch);
					// Added shift is (key ^ index).
					methodNameChars[methodNameLength] = codec.decode((methodNameKey ^ methodNameLength) + codec.encode(ch));
					methodNameLength++;
				}
				Method method = clazz.getMethod(new String(methodNameChars, 0, methodNameLength), paramTypes);
				try {
					method.setAccessible(true);
					method.invoke(handler, params);
					return;
				} catch (InvocationTargetException ite) {
					throw ite.getCause();
				}
			} catch (Throwable thrown) {
				throw rethrow$(thrown);
			}
		}


        /**
         * Page request to show or hide the save button: isShow is logged, and the Runnable makes
         * mReceiptSave visible only when isShow equals a run-time built value, hiding it for any
         * other value, null included. This method draws its keys from the guard package's sources
         * and KeyTable and uses the codec's toCode/fromCode pair.
         */
        @JavascriptInterface
        public void isShowCaptureBtn(final String isShow) {
            try {
                // Decode the obfuscated log prefix
                short prefixKey = (short) (SaltSource.current() ^ 0xffffbff2);
                short prefixMask = (short) (SaltSource.current() ^ 0xffffc47b);
                int[] prefixCodes = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int encoded = prefixCursor.next();
                    CharCodec codec = CharCodec.forChar(encoded);
                    // Subtracted shift is key + index, then the mask is subtracted too: key 2,
                    // mask 1 and index 1 move the character down by 4.
                    prefixCodes[prefixLength] = codec.fromCode(codec.toCode(encoded) - (prefixKey + prefixLength) - prefixMask);
                    prefixLength++;
                }
                String subheaderStr = new String(prefixCodes, 0, prefixLength);
                Logger.logDebug(new StringBuilder(subheaderStr).append(isShow).toString());
                final Handler handler = BreakdownDetail.this.handler;
                final Runnable callback = new Runnable() {
                    @Override
                    public void run() {
                        short showKey = (short) (KeySource.current() ^ 0xffff87fd);
                        short showMask = (short) (KeySource.current() ^ 0xffff8933);
                        int[] showCodes = new int["".length()];
                        CharCursor showCursor = new CharCursor("");
                        int showLength = 0;
                        while (showCursor.hasNext()) {
                            int encoded = showCursor.next();
                            CharCodec codec = CharCodec.forChar(encoded);
                            // Same form as the log prefix: value - (key + index) - mask.
                            showCodes[showLength] = codec.fromCode(codec.toCode(encoded) - (showKey + showLength) - showMask);
                            showLength++;
                        }
                        // equals is called on the built value, so a null isShow gives false and
                        // hides the button instead of throwing.
                        if (new String(showCodes, 0, showLength).equals(isShow)) {
                            mReceiptSave.setVisibility(View.VISIBLE);
                        } else {
                            mReceiptSave.setVisibility(View.GONE);
                        }
                    }
                };

                // Resolve the handler class, the parameter type and the method name reflectively
                short classKey = (short) (guard.SeedSource.current() ^ 0xffffc712);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int encoded = classCursor.next();
                    CharCodec codec = CharCodec.forChar(encoded);
                    // Key comes from guard.SeedSource, written fully qualified because the
                    // imported SeedSource is integrity.SeedSource. Subtracted shift is key +
                    // index.
                    classCodes[classLength] = codec.fromCode(codec.toCode(encoded) - (classKey + classLength));
                    classLength++;
                }
                Class<?> handlerClass = Class.forName(new String(classCodes, 0, classLength));
                Class[] parameterTypes = new Class[1];
                short paramKey = (short) (guard.MaskSource.current() ^ 0x1e1a);
                short paramMask = (short) (guard.MaskSource.current() ^ 0x112b);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int encoded = paramCursor.next();
                    CharCodec codec = CharCodec.forChar(encoded);
                    // Key and mask come from guard.MaskSource, not the imported
                    // integrity.MaskSource. Net shift is -(key + index) + mask.
                    paramCodes[paramLength] = codec.fromCode(codec.toCode(encoded) - (paramKey + paramLength) + paramMask);
                    paramLength++;
                }
                parameterTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                final Object[] args = {callback};
                short methodKey = (short) (guard.SeedSource.current() ^ 0xffffb6dd);
                short methodStep = (short) (guard.SeedSource.current() ^ 0xffffd279);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int encoded = methodCursor.next();
                    CharCodec codec = CharCodec.forChar(encoded);
                    // Uses guard.KeyTable.values. values[i % n] ^ i * step + key groups as
                    // values[i % n] ^ ((i * step) + key), subtracted.
                    methodCodes[methodLength] = codec.fromCode(codec.toCode(encoded) - (guard.KeyTable.values[methodLength % guard.KeyTable.values.length] ^ methodLength * methodStep + methodKey));
                    methodLength++;
                }
                final Method method = handlerClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, args);
                    return;
                } catch (InvocationTargetException exception) {
                    throw exception.getCause();
                }
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        }

        // Strings are decoded at run time and the calls go through reflection.
        @JavascriptInterface
        public void messageBox(final String type, final String content, final String btn, final String flag) {
            // Page request for an alert: the four arguments are logged joined by a separator, and
            // the Runnable builds a one-button or two-button dialog depending on which run-time
            // built name type equals. Each button sends prefix + its flag + suffix to a
            // one-argument method invoked on the web view. Any other type shows nothing.
            try {
                short headKey = (short) (KeySeed.value() ^ 0xffff815c);
                short headStep = (short) (KeySeed.value() ^ 0xffff8e4c);
                int[] headChars = new int["".length()];
                CharCursor headCursor = new CharCursor("");
                int headLength = 0;
                while (headCursor.hasNext()) {
                    int ch = headCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    // Subtracted shift is (index * step) ^ key, using the codec's
                    // toValue/fromValue pair.
                    headChars[headLength] = codec.fromValue(codec.toValue(ch) - (headLength * headStep ^ headKey));
                    headLength++;
                }
                String head = new String(headChars, 0, headLength);
                StringBuilder builder = new StringBuilder(head).append(type);
                short separatorKey = (short) (KeyMask.value() ^ 0x552b);
                int[] separatorChars = new int["".length()];
                CharCursor separatorCursor = new CharCursor("");
                int separatorLength = 0;
                while (separatorCursor.hasNext()) {
                    int ch = separatorCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    // Added shift is key + index; the same separator then joins all four logged
                    // fields.
                    separatorChars[separatorLength] = codec.fromValue(separatorKey + separatorLength + codec.toValue(ch));
                    separatorLength++;
                }
                String separator = new String(separatorChars, 0, separatorLength);
                // StringBuilder.append writes a null argument as the text null, so the log line is
                // built even when the page passes nulls.
                Logger.logDebug(builder.append(separator).append(content).append(separator).append(btn).append(separator).append(flag).toString());
                Handler handler = BreakdownDetail.this.handler;
                Runnable showDialog = new Runnable() {
                    @Override
                    public void run() {
                        short singleTypeKey = (short) (KeyBase.value() ^ 0xffffff2f);
                        int[] singleTypeChars = new int["".length()];
                        CharCursor singleTypeCursor = new CharCursor("");
                        int singleTypeLength = 0;
                        while (singleTypeCursor.hasNext()) {
                            int ch = singleTypeCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            // Subtracted shift is key + index.
                            singleTypeChars[singleTypeLength] = codec.fromValue(codec.toValue(ch) - (singleTypeKey + singleTypeLength));
                            singleTypeLength++;
                        }
                        SSGAlertDialog alertDialog;
                        if (new String(singleTypeChars, 0, singleTypeLength).equals(type)) {
                            // Locals for the listener: btn is the single button's label and the
                            // whole flag string is its reply value.
                            String btnName = btn;
                            String rightBtnFlag = flag;
                            alertDialog = new SSGAlertDialog.Builder(BreakdownDetail.this).setMessage(content)
                                    .setRightButton(btnName, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                WebView view = BreakdownDetail.this.webView;
                                                short prefixKey = (short) (KeyBase.value() ^ 0xffff922c);
                                                short prefixStep = (short) (KeyBase.value() ^ 0xffffaeca);
                                                int[] prefixChars = new int["".length()];
                                                CharCursor prefixCursor = new CharCursor("");
                                                int prefixLength = 0;
                                                while (prefixCursor.hasNext()) {
                                                    int ch = prefixCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    // Subtracted shift is (index * step) ^ key.
                                                    prefixChars[prefixLength] = codec.fromValue(codec.toValue(ch) - (prefixLength * prefixStep ^ prefixKey));
                                                    prefixLength++;
                                                }
                                                String prefix = new String(prefixChars, 0, prefixLength);
                                                StringBuilder argumentBuilder = new StringBuilder(prefix).append(rightBtnFlag);
                                                short suffixKey = (short) (KeySalt.value() ^ 0x6eff);
                                                int[] suffixChars = new int["".length()];
                                                CharCursor suffixCursor = new CharCursor("");
                                                int suffixLength = 0;
                                                while (suffixCursor.hasNext()) {
                                                    int ch = suffixCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    // Added shift is key + index.
                                                    suffixChars[suffixLength] = codec.fromValue(suffixKey + suffixLength + codec.toValue(ch));
                                                    suffixLength++;
                                                }
                                                String argument = argumentBuilder.append(new String(suffixChars, 0, suffixLength)).toString();
                                                short viewClassKey = (short) (KeyOffset.value() ^ 0x1d6d);
                                                short viewClassOffset = (short) (KeyOffset.value() ^ 0x789);
                                                int[] viewClassChars = new int["".length()];
                                                CharCursor viewClassCursor = new CharCursor("");
                                                int viewClassLength = 0;
                                                while (viewClassCursor.hasNext()) {
                                                    int ch = viewClassCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    // Added shift is key + index - offset.
                                                    viewClassChars[viewClassLength] = codec.fromValue(viewClassKey + viewClassLength + codec.toValue(ch) - viewClassOffset);
                                                    viewClassLength++;
                                                }
                                                Class<?> viewClass = Class.forName(new String(viewClassChars, 0, viewClassLength));
                                                Class[] parameterTypes = new Class[1];
                                                short parameterKey = (short) (KeyShift.value() ^ 0xffff919f);
                                                int[] parameterChars = new int["".length()];
                                                CharCursor parameterCursor = new CharCursor("");
                                                int parameterLength = 0;
                                                while (parameterCursor.hasNext()) {
                                                    int ch = parameterCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    // Subtracted shift is (key ^ index).
                                                    parameterChars[parameterLength] = codec.fromValue(codec.toValue(ch) - (parameterKey ^ parameterLength));
                                                    parameterLength++;
                                                }
                                                parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
                                                Object[] arguments = {argument};
                                                short methodKey = (short) (KeySalt.value() ^ 0x256d);
                                                int[] methodChars = new int["".length()];
                                                CharCursor methodCursor = new CharCursor("");
                                                int methodLength = 0;
                                                while (methodCursor.hasNext()) {
                                                    int ch = methodCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    int value = codec.toValue(ch);
                                                    // Uses app.integrity.KeyTable, written fully
                                                    // qualified because the imported KeyTable is
                                                    // integrity.KeyTable. KEYS[i % n] ^ key + key + i
                                                    // groups as KEYS[i % n] ^ (2 * key + i).
                                                    methodChars[methodLength] = codec.fromValue((app.integrity.KeyTable.KEYS[methodLength % app.integrity.KeyTable.KEYS.length] ^ methodKey + methodKey + methodLength) + value);
                                                    methodLength++;
                                                }
                                                Method viewMethod = viewClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
                                                try {
                                                    viewMethod.setAccessible(true);
                                                    viewMethod.invoke(view, arguments);
                                                    return;
                                                } catch (InvocationTargetException e) {
                                                    throw e.getCause();
                                                }
                                            } catch (Throwable undeclared$) {
                                                throw sneakyThrow(undeclared$);
                                            }
                                        }

                                        // Same unchecked-rethrow helper, declared inside this
                                        // listener so its catch can call it without a throws
                                        // clause.
                                        private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                                            throw (T) t;
                                        }
                                    }).create();
                        } else {
                            short twoTypeKey = (short) (KeyFactor.value() ^ 0xffffe0ec);
                            short twoTypeOffset = (short) (KeyFactor.value() ^ 0xffffb183);
                            int[] twoTypeChars = new int["".length()];
                            CharCursor twoTypeCursor = new CharCursor("");
                            int twoTypeLength = 0;
                            while (twoTypeCursor.hasNext()) {
                                int ch = twoTypeCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                // Net shift is -(key + index) + offset.
                                twoTypeChars[twoTypeLength] = codec.fromValue(codec.toValue(ch) - (twoTypeKey + twoTypeLength) + twoTypeOffset);
                                twoTypeLength++;
                            }
                            if (new String(twoTypeChars, 0, twoTypeLength).equals(type)) {
                                String btnText = btn;
                                short splitKey = (short) (KeyBase.value() ^ 0xffff8bd2);
                                short splitStep = (short) (KeyBase.value() ^ 0xfffff847);
                                int[] splitChars = new int["".length()];
                                CharCursor splitCursor = new CharCursor("");
                                int splitLength = 0;
                                while (splitCursor.hasNext()) {
                                    int ch = splitCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    // KEYS[i % n] ^ i * step + key groups as KEYS[i % n] ^ ((i *
                                    // step) + key), subtracted.
                                    splitChars[splitLength] = codec.fromValue(codec.toValue(ch) - (app.integrity.KeyTable.KEYS[splitLength % app.integrity.KeyTable.KEYS.length] ^ splitLength * splitStep + splitKey));
                                    splitLength++;
                                }
                                String buttonSeparator = new String(splitChars, 0, splitLength);
                                // split reads the separator as a regex. For btn = L + sep + R the
                                // labels are L and R, and flag is split the same way, so labels
                                // and reply values pair by position. Fewer than two parts in
                                // either string throws ArrayIndexOutOfBoundsException inside the
                                // Runnable; parts after the second are not used.
                                String[] btnNames = btnText.split(buttonSeparator);
                                String leftBtnName = btnNames[0];
                                String rightBtnName = btnNames[1];
                                String[] btnFlags = flag.split(buttonSeparator);
                                String leftBtnFlag = btnFlags[0];
                                String rightBtnFlag = btnFlags[1];
                                alertDialog = new SSGAlertDialog.Builder(BreakdownDetail.this).setMessage(content)
                                        .setLeftButton(leftBtnName, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    WebView view = BreakdownDetail.this.webView;
                                                    short prefixKey = (short) (KeyMask.value() ^ 0x6eeb);
                                                    int[] prefixChars = new int["".length()];
                                                    CharCursor prefixCursor = new CharCursor("");
                                                    int prefixLength = 0;
                                                    while (prefixCursor.hasNext()) {
                                                        int ch = prefixCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        // Added shift is 3 * key + index.
                                                        prefixChars[prefixLength] = codec.fromValue(prefixKey + prefixKey + prefixKey + prefixLength + codec.toValue(ch));
                                                        prefixLength++;
                                                    }
                                                    String prefix = new String(prefixChars, 0, prefixLength);
                                                    StringBuilder argumentBuilder = new StringBuilder(prefix).append(leftBtnFlag);
                                                    short suffixKey = (short) (KeyShift.value() ^ 0xffff9785);
                                                    short suffixStep = (short) (KeyShift.value() ^ 0xffffd3bb);
                                                    int[] suffixChars = new int["".length()];
                                                    CharCursor suffixCursor = new CharCursor("");
                                                    int suffixLength = 0;
                                                    while (suffixCursor.hasNext()) {
                                                        int ch = suffixCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        int value = codec.toValue(ch);
                                                        // KEYS[i % n] ^ key + key + i * step groups as
                                                        // KEYS[i % n] ^ (2 * key + i * step), added.
                                                        suffixChars[suffixLength] = codec.fromValue((app.integrity.KeyTable.KEYS[suffixLength % app.integrity.KeyTable.KEYS.length] ^ suffixKey + suffixKey + suffixLength * suffixStep)
                                                                + value);
                                                        suffixLength++;
                                                    }
                                                    String argument = argumentBuilder.append(new String(suffixChars, 0, suffixLength)).toString();
                                                    short viewClassKey = (short) (KeyBase.value() ^ 0xffffe969);
                                                    int[] viewClassChars = new int["".length()];
                                                    CharCursor viewClassCursor = new CharCursor("");
                                                    int viewClassLength = 0;
                                                    while (viewClassCursor.hasNext()) {
                                                        int ch = viewClassCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        // KEYS[i % n] ^ key + i groups as KEYS[i % n] ^ (key
                                                        // + i), subtracted.
                                                        viewClassChars[viewClassLength] = codec.fromValue(codec.toValue(ch) - (app.integrity.KeyTable.KEYS[viewClassLength % app.integrity.KeyTable.KEYS.length] ^ viewClassKey + viewClassLength));
                                                        viewClassLength++;
                                                    }
                                                    Class<?> viewClass = Class.forName(new String(viewClassChars, 0, viewClassLength));
                                                    Class[] parameterTypes = new Class[1];
                                                    short parameterKey = (short) (KeyBase.value() ^ 0xffff95ca);
                                                    int[] parameterChars = new int["".length()];
                                                    CharCursor parameterCursor = new CharCursor("");
                                                    int parameterLength = 0;
                                                    while (parameterCursor.hasNext()) {
                                                        int ch = parameterCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        // Added shift is (key ^ index).
                                                        parameterChars[parameterLength] = codec.fromValue((parameterKey ^ parameterLength) + codec.toValue(ch));
                                                        parameterLength++;
                                                    }
                                                    parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
                                                    Object[] arguments = {argument};
                                                    short methodKey = (short) (KeyOffset.value() ^ 0x281e);
                                                    short methodOffset = (short) (KeyOffset.value() ^ 0x7776);
                                                    int[] methodChars = new int["".length()];
                                                    CharCursor methodCursor = new CharCursor("");
                                                    int methodLength = 0;
                                                    while (methodCursor.hasNext()) {
                                                        int ch = methodCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        // Subtracted shift is key + index, then the offset
                                                        // is subtracted too.
                                                        methodChars[methodLength] = codec.fromValue(codec.toValue(ch) - (methodKey + methodLength) - methodOffset);
                                                        methodLength++;
                                                    }
                                                    Method viewMethod = viewClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
                                                    try {
                                                        viewMethod.setAccessible(true);
                                                        viewMethod.invoke(view, arguments);
                                                        return;
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getCause();
                                                    }
                                                } catch (Throwable undeclared$) {
                                                    throw sneakyThrow(undeclared$);
                                                }
                                            }

                                            private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                                                throw (T) t;
                                            }
                                        }).setRightButton(rightBtnName, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    WebView view = BreakdownDetail.this.webView;
                                                    short prefixKey = (short) (KeyDelta.value() ^ 0xffff8df1);
                                                    int[] prefixChars = new int["".length()];
                                                    CharCursor prefixCursor = new CharCursor("");
                                                    int prefixLength = 0;
                                                    while (prefixCursor.hasNext()) {
                                                        int ch = prefixCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        // Subtracted shift is 2 * key + index.
                                                        prefixChars[prefixLength] = codec.fromValue(codec.toValue(ch) - (prefixKey + prefixKey + prefixLength));
                                                        prefixLength++;
                                                    }
                                                    String prefix = new String(prefixChars, 0, prefixLength);
                                                    StringBuilder argumentBuilder = new StringBuilder(prefix).append(rightBtnFlag);
                                                    short suffixKey = (short) (KeySeed.value() ^ 0xffffa0af);
                                                    short suffixOffset = (short) (KeySeed.value() ^ 0xffffd53b);
                                                    int[] suffixChars = new int["".length()];
                                                    CharCursor suffixCursor = new CharCursor("");
                                                    int suffixLength = 0;
                                                    while (suffixCursor.hasNext()) {
                                                        int ch = suffixCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        // Added shift is key + index + offset: key 1, offset
                                                        // 2 and index 2 add 5.
                                                        suffixChars[suffixLength] = codec.fromValue(suffixKey + suffixLength + codec.toValue(ch) + suffixOffset);
                                                        suffixLength++;
                                                    }
                                                    String argument = argumentBuilder.append(new String(suffixChars, 0, suffixLength)).toString();
                                                    short viewClassKey = (short) (KeySeed.value() ^ 0xffffc0d8);
                                                    int[] viewClassChars = new int["".length()];
                                                    CharCursor viewClassCursor = new CharCursor("");
                                                    int viewClassLength = 0;
                                                    while (viewClassCursor.hasNext()) {
                                                        int ch = viewClassCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        // Subtracted shift is 3 * key + index.
                                                        viewClassChars[viewClassLength] = codec.fromValue(codec.toValue(ch) - (viewClassKey + viewClassKey + viewClassKey + viewClassLength));
                                                        viewClassLength++;
                                                    }
                                                    Class<?> viewClass = Class.forName(new String(viewClassChars, 0, viewClassLength));
                                                    Class[] parameterTypes = new Class[1];
                                                    short parameterKey = (short) (KeySeed.value() ^ 0xffffda09);
                                                    int[] parameterChars = new int["".length()];
                                                    CharCursor parameterCursor = new CharCursor("");
                                                    int parameterLength = 0;
                                                    while (parameterCursor.hasNext()) {
                                                        int ch = parameterCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        // Added shift is 2 * key + index.
                                                        parameterChars[parameterLength] = codec.fromValue(parameterKey + parameterKey + parameterLength + codec.toValue(ch));
                                                        parameterLength++;
                                                    }
                                                    parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
                                                    Object[] arguments = {argument};
                                                    short methodKey = (short) (KeyMask.value() ^ 0x111);
                                                    short methodStep = (short) (KeyMask.value() ^ 0xe13);
                                                    int[] methodChars = new int["".length()];
                                                    CharCursor methodCursor = new CharCursor("");
                                                    int methodLength = 0;
                                                    while (methodCursor.hasNext()) {
                                                        int ch = methodCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        // Added shift is (index * step) ^ key.
                                                        methodChars[methodLength] = codec.fromValue((methodLength * methodStep ^ methodKey) + codec.toValue(ch));
                                                        methodLength++;
                                                    }
                                                    Method viewMethod = viewClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
                                                    try {
                                                        viewMethod.setAccessible(true);
                                                        viewMethod.invoke(view, arguments);
                                                        return;
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getCause();
                                                    }
                                                } catch (Throwable undeclared$) {
                                                    throw sneakyThrow(undeclared$);
                                                }
                                            }

                                            private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                                                throw (T) t;
                                            }
                                        }).create();
                            } else {
                                alertDialog = null;
                            }
                        }
                        // Unknown dialog types show nothing.
                        if (alertDialog != null) {
                            alertDialog.show();
                        }
                    }
                };
                short handlerClassKey = (short) (KeyBase.value() ^ 0xffffb0cf);
                short handlerClassOffset = (short) (KeyBase.value() ^ 0xffff901d);
                int[] handlerClassChars = new int["".length()];
                CharCursor handlerClassCursor = new CharCursor("");
                int handlerClassLength = 0;
                while (handlerClassCursor.hasNext()) {
                    int ch = handlerClassCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    // Added shift is key + index - offset.
                    handlerClassChars[handlerClassLength] = codec.fromValue(handlerClassKey + handlerClassLength + codec.toValue(ch) - handlerClassOffset);
                    handlerClassLength++;
                }
                Class<?> handlerClass = Class.forName(new String(handlerClassChars, 0, handlerClassLength));
                Class[] parameterTypes = new Class[1];
                short parameterKey = (short) (KeySeed.value() ^ 0xffffc967);
                int[] parameterChars = new int["".length()];
                CharCursor parameterCursor = new CharCursor("");
                int parameterLength = 0;
                while (parameterCursor.hasNext()) {
                    int ch = parameterCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    // Subtracted shift is (key ^ index).
                    parameterChars[parameterLength] = codec.fromValue(codec.toValue(ch) - (parameterKey ^ parameterLength));
                    parameterLength++;
                }
                parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
                Object[] arguments = {showDialog};
                short methodKey = (short) (KeySalt.value() ^ 0x6bb0);
                int[] methodChars = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int value = codec.toValue(ch);
                    // KEYS[i % n] ^ key + key + i groups as KEYS[i % n] ^ (2 * key + i), added.
                    methodChars[methodLength] = codec.fromValue((app.integrity.KeyTable.KEYS[methodLength % app.integrity.KeyTable.KEYS.length] ^ methodKey + methodKey + methodLength) + value);
                    methodLength++;
                }
                Method handlerMethod = handlerClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
                try {
                    handlerMethod.setAccessible(true);
                    handlerMethod.invoke(handler, arguments);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }


        /**
         * Page request to start password authentication: fidoYn is logged, mPasswordTimeYn is set
         * to a run-time built value, and the Runnable starts a run-time built action limited to
         * this package for request code 48, with int extras 2 and 5 under built keys and an int
         * extra 1 added only when fidoYn equals a built flag.
         */
        @JavascriptInterface
        public void passwordAuth(String fidoYn) {
            try {
                short logKey = (short) (SeedSource.seed() ^ 0xffffe72a);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int codePoint = logCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Codec's toCode/fromCode pair with CharCodec.of; subtracted shift is 2 * key
                    // + index.
                    logCodes[logLength] = codec.fromCode(codec.toCode(codePoint) - (logKey + logKey + logLength));
                    logLength++;
                }
                String logPrefix = new String(logCodes, 0, logLength);
                Logger.logDebug(logPrefix + fidoYn);

                short timeKey = (short) (SeedSource.seed() ^ 0xffff8555);
                short timeStep = (short) (SeedSource.seed() ^ 0xfffffd10);
                int[] timeCodes = new int["".length()];
                CharCursor timeCursor = new CharCursor("");
                int timeLength = 0;
                while (timeCursor.hasNext()) {
                    int codePoint = timeCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Added shift is key + index + step.
                    timeCodes[timeLength] = codec.fromCode(timeKey + timeLength + codec.toCode(codePoint) + timeStep);
                    timeLength++;
                }
                mPasswordTimeYn = new String(timeCodes, 0, timeLength);

                Runnable resp = new Runnable() {
                    @Override
                    public void run() {
                        short actionKey = (short) (RandomSource.seed() ^ 0xffffe186);
                        int[] actionCodes = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLength = 0;
                        while (actionCursor.hasNext()) {
                            int codePoint = actionCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            int code = codec.toCode(codePoint);
                            // keys[i % n] ^ key + key + i groups as keys[i % n] ^ (2 * key + i),
                            // added.
                            actionCodes[actionLength] = codec.fromCode((KeyTable.keys[actionLength % KeyTable.keys.length] ^ actionKey + actionKey + actionLength) + code);
                            actionLength++;
                        }
                        String action = new String(actionCodes, 0, actionLength);
                        Intent intent = new Intent(action);

                        short authTypeKey = (short) (SeedRegistry.seed() ^ 0x7b9a);
                        int[] authTypeCodes = new int["".length()];
                        CharCursor authTypeCursor = new CharCursor("");
                        int authTypeLength = 0;
                        while (authTypeCursor.hasNext()) {
                            int codePoint = authTypeCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // Subtracted shift is 2 * key + index.
                            authTypeCodes[authTypeLength] = codec.fromCode(codec.toCode(codePoint) - (authTypeKey + authTypeKey + authTypeLength));
                            authTypeLength++;
                        }
                        intent.putExtra(new String(authTypeCodes, 0, authTypeLength), 2);

                        short modeKey = (short) (SeedState.seed() ^ 0x79b3);
                        short modeStep = (short) (SeedState.seed() ^ 0x33c1);
                        int[] modeCodes = new int["".length()];
                        CharCursor modeCursor = new CharCursor("");
                        int modeLength = 0;
                        while (modeCursor.hasNext()) {
                            int codePoint = modeCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // Added shift is key + index + step.
                            modeCodes[modeLength] = codec.fromCode(modeKey + modeLength + codec.toCode(codePoint) + modeStep);
                            modeLength++;
                        }
                        intent.putExtra(new String(modeCodes, 0, modeLength), 5);

                        short flagKey = (short) (SeededRandom.seed() ^ 0xffffe5c5);
                        int[] flagCodes = new int["".length()];
                        CharCursor flagCursor = new CharCursor("");
                        int flagLength = 0;
                        while (flagCursor.hasNext()) {
                            int codePoint = flagCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // Subtracted shift is 3 * key + index.
                            flagCodes[flagLength] = codec.fromCode(codec.toCode(codePoint) - (flagKey + flagKey + flagKey + flagLength));
                            flagLength++;
                        }
                        // equals is called on the built flag with fidoYn as its argument, so a
                        // null fidoYn just leaves out the extra.
                        if (new String(flagCodes, 0, flagLength).equals(fidoYn)) {
                            short fidoKey = (short) (NoiseSource.seed() ^ 0xffff8982);
                            int[] fidoCodes = new int["".length()];
                            CharCursor fidoCursor = new CharCursor("");
                            int fidoLength = 0;
                            while (fidoCursor.hasNext()) {
                                int codePoint = fidoCursor.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                // Added shift is 2 * key + index.
                                fidoCodes[fidoLength] = codec.fromCode(fidoKey + fidoKey + fidoLength + codec.toCode(codePoint));
                                fidoLength++;
                            }
                            intent.putExtra(new String(fidoCodes, 0, fidoLength), 1);
                        }
                        intent.setPackage(getPackageName());
                        // Request code 48 identifies this start when its result returns to the
                        // activity.
                        startActivityForResult(intent, 48);
                    }
                };

                short classKey = (short) (RandomSource.seed() ^ 0xffffcdda);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int codePoint = classCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Subtracted shift is 3 * key + index.
                    classCodes[classLength] = codec.fromCode(codec.toCode(codePoint) - (classKey + classKey + classKey + classLength));
                    classLength++;
                }
                Class<?> clazz = Class.forName(new String(classCodes, 0, classLength));
                Class[] parameterTypes = new Class[1];
                short paramKey = (short) (integrity.SaltSource.seed() ^ 0xa1a);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int codePoint = paramCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Key comes from integrity.SaltSource, written fully qualified because the
                    // imported SaltSource is guard.SaltSource. Added shift is 2 * key + index.
                    paramCodes[paramLength] = codec.fromCode(paramKey + paramKey + paramLength + codec.toCode(codePoint));
                    paramLength++;
                }
                parameterTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                Object[] arguments = {resp};
                short methodKey = (short) (SeedState.seed() ^ 0x2a69);
                short methodStep = (short) (SeedState.seed() ^ 0x4640);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int codePoint = methodCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Added shift is (index * step) ^ key.
                    methodCodes[methodLength] = codec.fromCode((methodLength * methodStep ^ methodKey) + codec.toCode(codePoint));
                    methodLength++;
                }
                Method method = clazz.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, arguments);
                    return;
                } catch (InvocationTargetException ite) {
                    throw ite.getCause();
                }
            } catch (Throwable throwable) {
                // rethrowUnchecked is the activity's static helper, with the same erased-cast
                // behaviour as rethrow$.
                throw rethrowUnchecked(throwable);
            }
        }

        /**
         * Two-argument form: it stores isTimeCheck in mPasswordTimeYn and decides inside the
         * Runnable whether authentication is needed. When isTimeCheck equals a built flag and
         * AppManager.getShowBarcodeTime() is non-zero and not earlier than now, it sends a fixed
         * built reply to the page; in every other case it starts the same kind of authentication
         * request as the one-argument form, with code 48.
         */
        @JavascriptInterface
        public void passwordAuth(String fidoYn, String isTimeCheck) {
            try {
                short fidoLogKey = (short) (EntropySource.seed() ^ 0xffff995b);
                int[] fidoLogCodes = new int["".length()];
                CharCursor fidoLogCursor = new CharCursor("");
                int fidoLogLength = 0;
                while (fidoLogCursor.hasNext()) {
                    int codePoint = fidoLogCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Added shift is 3 * key + index.
                    fidoLogCodes[fidoLogLength] = codec.fromCode(fidoLogKey + fidoLogKey + fidoLogKey + fidoLogLength + codec.toCode(codePoint));
                    fidoLogLength++;
                }
                String fidoLogPrefix = new String(fidoLogCodes, 0, fidoLogLength);
                Logger.logDebug(fidoLogPrefix + fidoYn);

                short timeLogKey = (short) (RandomSource.seed() ^ 0xffff84af);
                short timeLogStep = (short) (RandomSource.seed() ^ 0xffff9cab);
                int[] timeLogCodes = new int["".length()];
                CharCursor timeLogCursor = new CharCursor("");
                int timeLogLength = 0;
                while (timeLogCursor.hasNext()) {
                    int codePoint = timeLogCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int code = codec.toCode(codePoint);
                    // keys[i % n] ^ key + key + i * step groups as keys[i % n] ^ (2 * key + i *
                    // step), added.
                    timeLogCodes[timeLogLength] = codec.fromCode((KeyTable.keys[timeLogLength % KeyTable.keys.length] ^ timeLogKey + timeLogKey + timeLogLength * timeLogStep) + code);
                    timeLogLength++;
                }
                String timeLogPrefix = new String(timeLogCodes, 0, timeLogLength);
                Logger.logDebug(timeLogPrefix + isTimeCheck);

                // Stored as received, unlike the one-argument form, which stores a built value.
                mPasswordTimeYn = isTimeCheck;

                Runnable resp = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            short flagKey = (short) (SeedSource.seed() ^ 0xffffe6ca);
                            short flagStep = (short) (SeedSource.seed() ^ 0xffffa5cf);
                            int[] flagCodes = new int["".length()];
                            CharCursor flagCursor = new CharCursor("");
                            int flagLength = 0;
                            while (flagCursor.hasNext()) {
                                int codePoint = flagCursor.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                // Added shift is (index * step) ^ key.
                                flagCodes[flagLength] = codec.fromCode((flagLength * flagStep ^ flagKey) + codec.toCode(codePoint));
                                flagLength++;
                            }
                            String flagValue = new String(flagCodes, 0, flagLength);
                            // equals is called on the built value, so a null isTimeCheck gives
                            // false and the authentication screen is started.
                            boolean isCheck = flagValue.equals(isTimeCheck);

                            short fidoKey = (short) (RandomSource.seed() ^ 0xffffcea0);
                            int[] fidoCodes = new int["".length()];
                            CharCursor fidoCursor = new CharCursor("");
                            int fidoLength = 0;
                            while (fidoCursor.hasNext()) {
                                int codePoint = fidoCursor.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                // Added shift is 3 * key + index.
                                fidoCodes[fidoLength] = codec.fromCode(fidoKey + fidoKey + fidoKey + fidoLength + codec.toCode(codePoint));
                                fidoLength++;
                            }
                            String fidoExtra = new String(fidoCodes, 0, fidoLength);

                            short modeKey = (short) (EntropySource.seed() ^ 0xfffffe62);
                            short modeStep = (short) (EntropySource.seed() ^ 0xffffe693);
                            int[] modeCodes = new int["".length()];
                            CharCursor modeCursor = new CharCursor("");
                            int modeLength = 0;
                            while (modeCursor.hasNext()) {
                                int codePoint = modeCursor.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                int code = codec.toCode(codePoint);
                                // Same grouping as above: keys[i % n] ^ (2 * key + i * step).
                                modeCodes[modeLength] = codec.fromCode((KeyTable.keys[modeLength % KeyTable.keys.length] ^ modeKey + modeKey + modeLength * modeStep) + code);
                                modeLength++;
                            }
                            String modeExtra = new String(modeCodes, 0, modeLength);

                            short extraKey = (short) (SeedRegistry.seed() ^ 0x495);
                            int[] extraCodes = new int["".length()];
                            CharCursor extraCursor = new CharCursor("");
                            int extraLength = 0;
                            while (extraCursor.hasNext()) {
                                int codePoint = extraCursor.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                // keys[i % n] ^ key + i groups as keys[i % n] ^ (key + i),
                                // subtracted.
                                extraCodes[extraLength] = codec.fromCode(codec.toCode(codePoint) - (KeyTable.keys[extraLength % KeyTable.keys.length] ^ extraKey + extraLength));
                                extraLength++;
                            }
                            String extra = new String(extraCodes, 0, extraLength);

                            short actionKey = (short) (NoiseSource.seed() ^ 0xffff9f4b);
                            int[] actionCodes = new int["".length()];
                            CharCursor actionCursor = new CharCursor("");
                            int actionLength = 0;
                            while (actionCursor.hasNext()) {
                                int codePoint = actionCursor.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                // Added shift is (key ^ index).
                                actionCodes[actionLength] = codec.fromCode((actionKey ^ actionLength) + codec.toCode(codePoint));
                                actionLength++;
                            }
                            String action = new String(actionCodes, 0, actionLength);

                            if (isCheck) {
                                long showBarcodeTime = AppManager.getShowBarcodeTime();
                                // time = now - showBarcodeTime; the reply path needs a non-zero
                                // stored time that is at or after now. Example: stored = now +
                                // 5000 gives time = -5000, so the page gets the reply; stored =
                                // now - 1 gives time = 1 and stored = 0 is excluded, and both
                                // start authentication.
                                long time = System.currentTimeMillis() - showBarcodeTime;

                                if (showBarcodeTime != 0L && time <= 0L) {
                                    WebView view = webView;
                                    short callbackKey = (short) (integrity.SaltSource.seed() ^ 0x23f2);
                                    short callbackStep = (short) (integrity.SaltSource.seed() ^ 0x3baa);
                                    int[] callbackCodes = new int["".length()];
                                    CharCursor callbackCursor = new CharCursor("");
                                    int callbackLength = 0;
                                    while (callbackCursor.hasNext()) {
                                        int codePoint = callbackCursor.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        callbackCodes[callbackLength] = codec.fromCode(codec.toCode(codePoint) - (callbackKey + callbackLength) - callbackStep);
                                        callbackLength++;
                                    }
                                    // The reply is a fixed built string; nothing from the page's
                                    // arguments goes into it.
                                    String callback = new String(callbackCodes, 0, callbackLength);

                                    short viewClassKey = (short) (SeedRegistry.seed() ^ 0x7b8);
                                    int[] viewClassCodes = new int["".length()];
                                    CharCursor viewClassCursor = new CharCursor("");
                                    int viewClassLength = 0;
                                    while (viewClassCursor.hasNext()) {
                                        int codePoint = viewClassCursor.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        // Subtracted shift is key + index.
                                        viewClassCodes[viewClassLength] = codec.fromCode(codec.toCode(codePoint) - (viewClassKey + viewClassLength));
                                        viewClassLength++;
                                    }
                                    Class<?> viewClass = Class.forName(new String(viewClassCodes, 0, viewClassLength));
                                    Class[] viewParameterTypes = new Class[1];
                                    short viewParamKey = (short) (integrity.SaltSource.seed() ^ 0x5f62);
                                    short viewParamStep = (short) (integrity.SaltSource.seed() ^ 0x4efb);
                                    int[] viewParamCodes = new int["".length()];
                                    CharCursor viewParamCursor = new CharCursor("");
                                    int viewParamLength = 0;
                                    while (viewParamCursor.hasNext()) {
                                        int codePoint = viewParamCursor.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        // Net shift is -(key + index) + step.
                                        viewParamCodes[viewParamLength] = codec.fromCode(codec.toCode(codePoint) - (viewParamKey + viewParamLength) + viewParamStep);
                                        viewParamLength++;
                                    }
                                    viewParameterTypes[0] = Class.forName(new String(viewParamCodes, 0, viewParamLength));
                                    Object[] viewArguments = {callback};
                                    short viewMethodKey = (short) (EntropySource.seed() ^ 0xffffa209);
                                    short viewMethodStep = (short) (EntropySource.seed() ^ 0xffff9297);
                                    int[] viewMethodCodes = new int["".length()];
                                    CharCursor viewMethodCursor = new CharCursor("");
                                    int viewMethodLength = 0;
                                    while (viewMethodCursor.hasNext()) {
                                        int codePoint = viewMethodCursor.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        // keys[i % n] ^ i * step + key groups as keys[i % n] ^ ((i
                                        // * step) + key), subtracted.
                                        viewMethodCodes[viewMethodLength] = codec.fromCode(codec.toCode(codePoint) - (KeyTable.keys[viewMethodLength % KeyTable.keys.length] ^ viewMethodLength * viewMethodStep + viewMethodKey));
                                        viewMethodLength++;
                                    }
                                    Method viewMethod = viewClass.getMethod(new String(viewMethodCodes, 0, viewMethodLength), viewParameterTypes);
                                    try {
                                        viewMethod.setAccessible(true);
                                        viewMethod.invoke(view, viewArguments);
                                    } catch (InvocationTargetException ite) {
                                        throw ite.getCause();
                                    }
                                } else {
                                    // Both else branches build the same Intent: action, extra 2,
                                    // mode 5, and the fido extra 1 when fidoYn equals flagValue,
                                    // the same built value isTimeCheck was compared with.
                                    Intent intent = new Intent(action);
                                    intent.putExtra(extra, 2);
                                    intent.putExtra(modeExtra, 5);
                                    if (flagValue.equals(fidoYn)) {
                                        intent.putExtra(fidoExtra, 1);
                                    }
                                    intent.setPackage(getPackageName());
                                    startActivityForResult(intent, 48);
                                }
                            } else {
                                Intent intent = new Intent(action);
                                intent.putExtra(extra, 2);
                                intent.putExtra(modeExtra, 5);
                                if (flagValue.equals(fidoYn)) {
                                    intent.putExtra(fidoExtra, 1);
                                }
                                intent.setPackage(getPackageName());
                                startActivityForResult(intent, 48);
                            }
                        } catch (Throwable throwable) {
                            throw rethrowUnchecked(throwable);
                        }
                    }

                    // The Runnable's own rethrow helper; it lets run(), which declares no checked
                    // exceptions, pass any Throwable on unchanged.
                    private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                };

                short classKey = (short) (SeededRandom.seed() ^ 0xffffeead);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int codePoint = classCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // keys[i % n] ^ key + i groups as keys[i % n] ^ (key + i), subtracted.
                    classCodes[classLength] = codec.fromCode(codec.toCode(codePoint) - (KeyTable.keys[classLength % KeyTable.keys.length] ^ classKey + classLength));
                    classLength++;
                }
                Class<?> clazz = Class.forName(new String(classCodes, 0, classLength));
                Class[] parameterTypes = new Class[1];
                short paramKey = (short) (SeedSource.seed() ^ 0xffffdf6f);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int codePoint = paramCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Added shift is (key ^ index).
                    paramCodes[paramLength] = codec.fromCode((paramKey ^ paramLength) + codec.toCode(codePoint));
                    paramLength++;
                }
                parameterTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                Object[] arguments = {resp};
                short methodKey = (short) (integrity.SaltSource.seed() ^ 0x7d73);
                short methodStep = (short) (integrity.SaltSource.seed() ^ 0x6efb);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int codePoint = methodCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Subtracted shift is key + index, then the step is subtracted too.
                    methodCodes[methodLength] = codec.fromCode(codec.toCode(codePoint) - (methodKey + methodLength) - methodStep);
                    methodLength++;
                }
                Method method = clazz.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, arguments);
                    return;
                } catch (InvocationTargetException ite) {
                    throw ite.getCause();
                }
            } catch (Throwable throwable) {
                throw rethrowUnchecked(throwable);
            }
        }


        /**
         * Page request for the user id: the Runnable encrypts a stored preference with an IV made
         * from the current time and replies with prefix + callback + opener + userId + separator +
         * that time + closer through a one-argument method invoked on the web view. When
         * encryption returns null or throws, a built default id is sent instead.
         */
        @JavascriptInterface
        public void ssgpayUserInfo(String callback) {
            try {
                Handler handler = BreakdownDetail.this.handler;
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            short defaultKey = (short) (SeedState.seed() ^ 0xffffe862);
                            short defaultStep = (short) (SeedState.seed() ^ 0xffffa925);
                            int[] defaultChars = new int["".length()];
                            CharCursor defaultCursor = new CharCursor("");
                            int defaultLength = 0;
                            while (defaultCursor.hasNext()) {
                                int ch = defaultCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                // Subtracted shift is (index * step) ^ key; the result is the
                                // default id used when encryption gives nothing.
                                defaultChars[defaultLength] = codec.encode(codec.decode(ch) - (defaultLength * defaultStep ^ defaultKey));
                                defaultLength++;
                            }
                            String userId = new String(defaultChars, 0, defaultLength);

                            short logKey = (short) (SeedState.seed() ^ 0xfffffc24);
                            int[] logChars = new int["".length()];
                            CharCursor logCursor = new CharCursor("");
                            int logLength = 0;
                            while (logCursor.hasNext()) {
                                int ch = logCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                logChars[logLength] = codec.encode(logKey + logLength + codec.decode(ch));
                                logLength++;
                            }
                            Logger.logDebug(new String(logChars, 0, logLength));

                            // requestTime is read once and used both for makeIv and in the reply,
                            // so the IV and the time the page receives come from the same clock
                            // reading.
                            long requestTime = System.currentTimeMillis();
                            byte[] iv = ApiAesUtil.makeIv(requestTime);

                            SecurePreferences preferences = BreakdownDetail.this.mPreferences;
                            short prefKeyKey = (short) (SeedRegistry.seed() ^ 0xffffb350);
                            short prefKeyOffset = (short) (SeedRegistry.seed() ^ 0xffffff08);
                            int[] prefKeyChars = new int["".length()];
                            CharCursor prefKeyCursor = new CharCursor("");
                            int prefKeyLength = 0;
                            while (prefKeyCursor.hasNext()) {
                                int ch = prefKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                // Added shift is key + index - offset.
                                prefKeyChars[prefKeyLength] = codec.encode(prefKeyKey + prefKeyLength + codec.decode(ch) - prefKeyOffset);
                                prefKeyLength++;
                            }
                            String prefKey = new String(prefKeyChars, 0, prefKeyLength);
                            try {
                                // getString returns null when the key is absent; whatever
                                // encryptAes then returns or throws decides whether the default id
                                // stays.
                                String tmp = ApiAesUtil.encryptAes(iv, preferences.getString(prefKey, null));
                                if (tmp != null) {
                                    userId = tmp;
                                }
                            } catch (Exception e) {
                                // the default user id is kept
                            }

                            WebView view = BreakdownDetail.this.webView;
                            short prefixKey = (short) (SeededRandom.seed() ^ 0xffff96d9);
                            int[] prefixChars = new int["".length()];
                            CharCursor prefixCursor = new CharCursor("");
                            int prefixLength = 0;
                            while (prefixCursor.hasNext()) {
                                int ch = prefixCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                // Subtracted shift is (key ^ index).
                                prefixChars[prefixLength] = codec.encode(codec.decode(ch) - (prefixKey ^ prefixLength));
                                prefixLength++;
                            }
                            String prefix = new String(prefixChars, 0, prefixLength);
                            StringBuilder builder = new StringBuilder(prefix).append(callback);

                            short openKey = (short) (SeedSource.seed() ^ 0xa7b);
                            int[] openChars = new int["".length()];
                            CharCursor openCursor = new CharCursor("");
                            int openLength = 0;
                            while (openCursor.hasNext()) {
                                int ch = openCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                int decoded = codec.decode(ch);
                                // keys[i % n] ^ key + key + i groups as keys[i % n] ^ (2 * key +
                                // i), added.
                                openChars[openLength] = codec.encode((KeyTable.keys[openLength % KeyTable.keys.length] ^ openKey + openKey + openLength) + decoded);
                                openLength++;
                            }
                            builder.append(new String(openChars, 0, openLength)).append(userId);

                            short separatorKey = (short) (SeededRandom.seed() ^ 0xffffa26a);
                            int[] separatorChars = new int["".length()];
                            CharCursor separatorCursor = new CharCursor("");
                            int separatorLength = 0;
                            while (separatorCursor.hasNext()) {
                                int ch = separatorCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                // Subtracted shift is 2 * key + index.
                                separatorChars[separatorLength] = codec.encode(codec.decode(ch) - (separatorKey + separatorKey + separatorLength));
                                separatorLength++;
                            }
                            // Long.toString writes the milliseconds in decimal, so 12345 becomes
                            // 12345 with no separators.
                            builder.append(new String(separatorChars, 0, separatorLength))
                                    .append(Long.toString(requestTime));

                            short closeKey = (short) (SeedState.seed() ^ 0xffffde63);
                            short closeOffset = (short) (SeedState.seed() ^ 0xffffd0ac);
                            int[] closeChars = new int["".length()];
                            CharCursor closeCursor = new CharCursor("");
                            int closeLength = 0;
                            while (closeCursor.hasNext()) {
                                int ch = closeCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                // Added shift is key + index + offset.
                                closeChars[closeLength] = codec.encode(closeKey + closeLength + codec.decode(ch) + closeOffset);
                                closeLength++;
                            }
                            String ssgpayInfo = builder.append(new String(closeChars, 0, closeLength)).toString();

                            // the target class and method are resolved reflectively from decoded names
                            short viewClassKey = (short) (RandomSource.seed() ^ 0xffffffb2);
                            int[] viewClassChars = new int["".length()];
                            CharCursor viewClassCursor = new CharCursor("");
                            int viewClassLength = 0;
                            while (viewClassCursor.hasNext()) {
                                int ch = viewClassCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                // Subtracted shift is 3 * key + index.
                                viewClassChars[viewClassLength] = codec.encode(codec.decode(ch) - (viewClassKey + viewClassKey + viewClassKey + viewClassLength));
                                viewClassLength++;
                            }
                            Class<?> viewClass = Class.forName(new String(viewClassChars, 0, viewClassLength));
                            Class[] paramTypes = new Class[1];

                            short paramKey = (short) (SeedRegistry.seed() ^ 0xffff9be4);
                            int[] paramChars = new int["".length()];
                            CharCursor paramCursor = new CharCursor("");
                            int paramLength = 0;
                            while (paramCursor.hasNext()) {
                                int ch = paramCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                // Added shift is 2 * key + index.
                                paramChars[paramLength] = codec.encode(paramKey + paramKey + paramLength + codec.decode(ch));
                                paramLength++;
                            }
                            paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                            Object[] args = {ssgpayInfo};

                            short methodKey = (short) (SeedRegistry.seed() ^ 0xffffa899);
                            short methodStep = (short) (SeedRegistry.seed() ^ 0xffffdbb8);
                            int[] methodChars = new int["".length()];
                            CharCursor methodCursor = new CharCursor("");
                            int methodLength = 0;
                            while (methodCursor.hasNext()) {
                                int ch = methodCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                // Added shift is (index * step) ^ key.
                                methodChars[methodLength] = codec.encode((methodLength * methodStep ^ methodKey) + codec.decode(ch));
                                methodLength++;
                            }
                            Method method = viewClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                            try {
                                method.setAccessible(true);
                                method.invoke(view, args);
                                return;
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        } catch (Throwable undeclared) {
                            throw rethrow$(undeclared);
                        }
                    }

                    private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                };

                short handlerClassKey = (short) (SeedRegistry.seed() ^ 0xffffa198);
                int[] handlerClassChars = new int["".length()];
                CharCursor handlerClassCursor = new CharCursor("");
                int handlerClassLength = 0;
                while (handlerClassCursor.hasNext()) {
                    int ch = handlerClassCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    // Subtracted shift is (key ^ index).
                    handlerClassChars[handlerClassLength] = codec.encode(codec.decode(ch) - (handlerClassKey ^ handlerClassLength));
                    handlerClassLength++;
                }
                Class<?> handlerClass = Class.forName(new String(handlerClassChars, 0, handlerClassLength));
                Class[] paramTypes = new Class[1];

                short taskClassKey = (short) (SeedCounter.seed() ^ 0x2dc7);
                int[] taskClassChars = new int["".length()];
                CharCursor taskClassCursor = new CharCursor("");
                int taskClassLength = 0;
                while (taskClassCursor.hasNext()) {
                    int ch = taskClassCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int decoded = codec.decode(ch);
                    // keys[i % n] ^ key + key + i groups as keys[i % n] ^ (2 * key + i), added;
                    // the key comes from SeedCounter.
                    taskClassChars[taskClassLength] = codec.encode((KeyTable.keys[taskClassLength % KeyTable.keys.length] ^ taskClassKey + taskClassKey + taskClassLength) + decoded);
                    taskClassLength++;
                }
                paramTypes[0] = Class.forName(new String(taskClassChars, 0, taskClassLength));
                Object[] args = {task};

                short methodKey = (short) (RandomSource.seed() ^ 0xffffc927);
                int[] methodChars = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    // Subtracted shift is 2 * key + index.
                    methodChars[methodLength] = codec.encode(codec.decode(ch) - (methodKey + methodKey + methodLength));
                    methodLength++;
                }
                Method method = handlerClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, args);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }


		/**
		 * Page request for encrypted member, device and back-press values. The Runnable builds a
		 * default for each, replaces it with an AES-encrypted stored or device value when
		 * encryption succeeds, and replies with prefix + callback + first separator + backPressYn
		 * + separator + time + separator + member + separator + device + suffix. One timestamp
		 * feeds both the IV and the reply.
		 */
		@JavascriptInterface
		public void ssgpayUserInfoAuth(final String callback) {
			try {
				Handler handler = BreakdownDetail.this.handler;
				Runnable task = new Runnable() {

					@Override
					public void run() {
						try {
							String memberIdKey;
							{
								short key = (short) (SeedState.seed() ^ 0xffffff1a);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// Codec's codeOf/charOf pair; added shift is 3 * key + index.
									codes[count] = codec.charOf(key + key + key + count + codec.codeOf(codePoint));
									count++;
								}
								memberIdKey = new String(codes, 0, count);
							}
							String deviceId;
							{
								short key = (short) (SeedSource.seed() ^ 0xffffba72);
								short step = (short) (SeedSource.seed() ^ 0xffffd139);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									int code = codec.codeOf(codePoint);
									// KEYS[i % n] ^ key + key + i * step groups as KEYS[i % n] ^
									// (2 * key + i * step), added; the result is the default
									// device value.
									codes[count] = codec.charOf((KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + key + count * step) + code);
									count++;
								}
								deviceId = new String(codes, 0, count);
							}
							String ssgMemberId;
							{
								short key = (short) (SeededRandom.seed() ^ 0x5627);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// KEYS[i % n] ^ key + i groups as KEYS[i % n] ^ (key + i),
									// subtracted; the result is the default member value.
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + count));
									count++;
								}
								ssgMemberId = new String(codes, 0, count);
							}
							String backPressYn;
							{
								short key = (short) (SeedState.seed() ^ 0xffffe027);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// Added shift is (key ^ index); the result is the default
									// back-press value.
									codes[count] = codec.charOf((key ^ count) + codec.codeOf(codePoint));
									count++;
								}
								backPressYn = new String(codes, 0, count);
							}
							String storedMemberIdLogPrefix;
							{
								short key = (short) (RandomSource.seed() ^ 0xffff954b);
								short offset = (short) (RandomSource.seed() ^ 0xffff9769);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// Subtracted shift is key + index, then the offset is
									// subtracted too.
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (key + count) - offset);
									count++;
								}
								storedMemberIdLogPrefix = new String(codes, 0, count);
							}
							String callbackLogPrefix;
							{
								short key = (short) (SeedRegistry.seed() ^ 0xffff815f);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// Subtracted shift is key + index.
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (key + count));
									count++;
								}
								callbackLogPrefix = new String(codes, 0, count);
							}
							Logger.logDebug(callbackLogPrefix + callback);
							long timeStamp = System.currentTimeMillis();
							// The IV for all three encryptions below comes from this one
							// timestamp, which is also the time placed in the reply.
							byte[] iv = ApiAesUtil.makeIv(timeStamp);
							String backPressKey;
							{
								short key = (short) (RandomSource.seed() ^ 0xffffb9ec);
								short offset = (short) (RandomSource.seed() ^ 0xffff81a4);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// Net shift is -(key + index) + offset.
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (key + count) + offset);
									count++;
								}
								backPressKey = new String(codes, 0, count);
							}
							try {
								// On a null result or an exception the built default stays, and
								// the empty catch moves straight on to the next value.
								String encrypted = ApiAesUtil.encryptAes(iv, mPreferences.getString(backPressKey, null));
								if (encrypted != null) {
									backPressYn = encrypted;
								}
							} catch (Exception e) {
							}
							try {
								Logger.logDebug(storedMemberIdLogPrefix + mPreferences.getString(memberIdKey, null));
								// Encrypts the value stored under the same memberIdKey as the line
								// above; on null or an exception ssgMemberId keeps its default.
								String encrypted = ApiAesUtil.encryptAes(iv, mPreferences.getString(memberIdKey, null));
								if (encrypted != null) {
									ssgMemberId = encrypted;
								}
							} catch (Exception e) {
							}
							String memberIdLogPrefix;
							{
								short key = (short) (SeedState.seed() ^ 0xffffd193);
								short step = (short) (SeedState.seed() ^ 0xfffff575);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// KEYS[i % n] ^ i * step + key groups as KEYS[i % n] ^ ((i *
									// step) + key), subtracted.
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ count * step + key));
									count++;
								}
								memberIdLogPrefix = new String(codes, 0, count);
							}
							Logger.logDebug(memberIdLogPrefix + ssgMemberId);
							// if the device id cannot be encrypted, the member slot keeps the device
							// default and the device slot stays null
							String deviceIdParam = null;
							// Fallback pair: the member slot starts with the device default and
							// the device slot with null, and only the try below replaces both.
							String memberIdParam = deviceId;
							try {
								// If encryptAes returns null, deviceId keeps its default but still
								// moves to deviceIdParam and the member slot switches to
								// ssgMemberId; only an exception keeps the fallback pair.
								String encrypted = ApiAesUtil.encryptAes(iv, AppManager.getDeviceUniqueId());
								if (encrypted != null) {
									deviceId = encrypted;
								}
								deviceIdParam = deviceId;
								memberIdParam = ssgMemberId;
							} catch (Exception e) {
							}
							String deviceIdLogPrefix;
							{
								short key = (short) (SeedState.seed() ^ 0xffffbc1b);
								short step = (short) (SeedState.seed() ^ 0xffffa58d);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// Subtracted shift is (count * step) ^ key.
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (count * step ^ key));
									count++;
								}
								deviceIdLogPrefix = new String(codes, 0, count);
							}
							Logger.logDebug(deviceIdLogPrefix + deviceIdParam);
							WebView view = BreakdownDetail.this.webView;
							String scriptPrefix;
							{
								short key = (short) (MersenneRandom.seed() ^ 0x7819);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// Added shift is key + index.
									codes[count] = codec.charOf(key + count + codec.codeOf(codePoint));
									count++;
								}
								scriptPrefix = new String(codes, 0, count);
							}
							StringBuilder builder = new StringBuilder(scriptPrefix).append(callback);
							String firstSeparator;
							{
								short key = (short) (RandomSource.seed() ^ 0xffff91f8);
								short offset = (short) (RandomSource.seed() ^ 0xffff8161);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// Added shift is key + index - offset.
									codes[count] = codec.charOf(key + count + codec.codeOf(codePoint) - offset);
									count++;
								}
								firstSeparator = new String(codes, 0, count);
							}
							builder.append(firstSeparator).append(backPressYn);
							String separator;
							{
								short key = (short) (SeedSource.seed() ^ 0xfffff039);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// Subtracted shift is (key ^ index); the same separator is
									// used three times below.
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (key ^ count));
									count++;
								}
								separator = new String(codes, 0, count);
							}
							// deviceIdParam can be null after a failed encryption;
							// StringBuilder.append then writes the four characters null into the
							// reply.
							builder.append(separator).append(Long.toString(timeStamp)).append(separator).append(memberIdParam)
									.append(separator).append(deviceIdParam);
							String scriptSuffix;
							{
								short key = (short) (SeededRandom2.seed() ^ 0x2c75);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									int code = codec.codeOf(codePoint);
									// KEYS[i % n] ^ key + key + i groups as KEYS[i % n] ^ (2 * key
									// + i), added.
									codes[count] = codec.charOf((KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + key + count) + code);
									count++;
								}
								scriptSuffix = new String(codes, 0, count);
							}
							String args = builder.append(scriptSuffix).toString();
							String viewClassName;
							{
								short key = (short) (SeedRegistry.seed() ^ 0xffff96f9);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// Subtracted shift is 2 * key + index.
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (key + key + count));
									count++;
								}
								viewClassName = new String(codes, 0, count);
							}
							Class<?> viewClass = Class.forName(viewClassName);
							Class<?>[] parameterTypes = new Class<?>[1];
							String parameterClassName;
							{
								short key = (short) (MersenneRandom.seed() ^ 0x1d47);
								short offset = (short) (MersenneRandom.seed() ^ 0x735d);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// Added shift is key + index + offset.
									codes[count] = codec.charOf(key + count + codec.codeOf(codePoint) + offset);
									count++;
								}
								parameterClassName = new String(codes, 0, count);
							}
							parameterTypes[0] = Class.forName(parameterClassName);
							Object[] arguments = { args };
							String methodName;
							{
								short key = (short) (SeedSource.seed() ^ 0xffff9496);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// Subtracted shift is 3 * key + index.
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (key + key + key + count));
									count++;
								}
								methodName = new String(codes, 0, count);
							}
							Method method = viewClass.getMethod(methodName, parameterTypes);
							try {
								method.setAccessible(true);
								method.invoke(view, arguments);
								return;
							} catch (InvocationTargetException e) {
								throw e.getCause();
							}
						} catch (Throwable thrown) {
							// rethrow here is the Runnable's own helper declared just below, not
							// JsHandler's method of the same name.
							throw rethrow(thrown);
						}
					}

					private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
						throw (T) thrown;
					}
				};
				String handlerClassName;
				{
					short key = (short) (Random2.seed() ^ 0xfffffa39);
					short offset = (short) (Random2.seed() ^ 0xffffe22d);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						// Added shift is key + index + offset, with Random2 as the source.
						codes[count] = codec.charOf(key + count + codec.codeOf(codePoint) + offset);
						count++;
					}
					handlerClassName = new String(codes, 0, count);
				}
				Class<?> handlerClass = Class.forName(handlerClassName);
				Class<?>[] parameterTypes = new Class<?>[1];
				String parameterClassName;
				{
					short key = (short) (SeededRandom.seed() ^ 0x1ff6);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						// Subtracted shift is 3 * key + index.
						codes[count] = codec.charOf(codec.codeOf(codePoint) - (key + key + key + count));
						count++;
					}
					parameterClassName = new String(codes, 0, count);
				}
				parameterTypes[0] = Class.forName(parameterClassName);
				Object[] arguments = { task };
				String methodName;
				{
					short key = (short) (MersenneRandom.seed() ^ 0x3903);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						// Added shift is 2 * key + index.
						codes[count] = codec.charOf(key + key + count + codec.codeOf(codePoint));
						count++;
					}
					methodName = new String(codes, 0, count);
				}
				Method method = handlerClass.getMethod(methodName, parameterTypes);
				try {
					method.setAccessible(true);
					method.invoke(handler, arguments);
					return;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		/**
		 * Page request for the current formatted time: the Runnable logs, stores
		 * Utils.getFormattedTime() in mTimeStamp and replies with prefix + that time + suffix
		 * through a one-argument method invoked on the web view.
		 */
		@JavascriptInterface
		public void timeStamp() {
			try {
				Handler handler = BreakdownDetail.this.handler;
				Runnable task = new Runnable() {

					@Override
					public void run() {
						try {
							String logMessage;
							{
								short key = (short) (SeededRandom2.seed() ^ 0x5da4);
								short offset = (short) (SeededRandom2.seed() ^ 0x7202);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// Net shift is -(key + index) + offset, with SeededRandom2 as
									// the source.
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (key + count) + offset);
									count++;
								}
								logMessage = new String(codes, 0, count);
							}
							Logger.logDebug(logMessage);
							// Assigned on the handler's thread inside the Runnable, right before
							// the same value is put into the reply.
							mTimeStamp = Utils.getFormattedTime();
							WebView view = BreakdownDetail.this.webView;
							String scriptPrefix;
							{
								short key = (short) (RandomSource.seed() ^ 0xffffc026);
								short step = (short) (RandomSource.seed() ^ 0xffff90f5);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// KEYS[i % n] ^ i * step + key groups as KEYS[i % n] ^ ((i *
									// step) + key), subtracted.
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ count * step + key));
									count++;
								}
								scriptPrefix = new String(codes, 0, count);
							}
							StringBuilder builder = new StringBuilder(scriptPrefix).append(mTimeStamp);
							String scriptSuffix;
							{
								short key = (short) (SeededRandom.seed() ^ 0x967);
								short step = (short) (SeededRandom.seed() ^ 0x1347);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// Subtracted shift is (count * step) ^ key.
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (count * step ^ key));
									count++;
								}
								scriptSuffix = new String(codes, 0, count);
							}
							String script = builder.append(scriptSuffix).toString();
							String viewClassName;
							{
								short key = (short) (SeededRandom.seed() ^ 0x1da3);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// Added shift is key + index.
									codes[count] = codec.charOf(key + count + codec.codeOf(codePoint));
									count++;
								}
								viewClassName = new String(codes, 0, count);
							}
							Class<?> viewClass = Class.forName(viewClassName);
							Class<?>[] parameterTypes = new Class<?>[1];
							String parameterClassName;
							{
								short key = (short) (SeedRegistry.seed() ^ 0xffffbfb1);
								short offset = (short) (SeedRegistry.seed() ^ 0xfffff706);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// Added shift is key + index - offset.
									codes[count] = codec.charOf(key + count + codec.codeOf(codePoint) - offset);
									count++;
								}
								parameterClassName = new String(codes, 0, count);
							}
							parameterTypes[0] = Class.forName(parameterClassName);
							Object[] arguments = { script };
							String methodName;
							{
								short key = (short) (SeedSource.seed() ^ 0xfffffafa);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int count = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									// Subtracted shift is (key ^ index).
									codes[count] = codec.charOf(codec.codeOf(codePoint) - (key ^ count));
									count++;
								}
								methodName = new String(codes, 0, count);
							}
							Method method = viewClass.getMethod(methodName, parameterTypes);
							try {
								method.setAccessible(true);
								method.invoke(view, arguments);
								return;
							} catch (InvocationTargetException e) {
								throw e.getCause();
							}
						} catch (Throwable thrown) {
							throw rethrow(thrown);
						}
					}

					private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
						throw (T) thrown;
					}
				};
				String handlerClassName;
				{
					short key = (short) (SeedSource.seed() ^ 0xffffc8a0);
					short step = (short) (SeedSource.seed() ^ 0xffff939f);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						// Added shift is (count * step) ^ key.
						codes[count] = codec.charOf((count * step ^ key) + codec.codeOf(codePoint));
						count++;
					}
					handlerClassName = new String(codes, 0, count);
				}
				Class<?> handlerClass = Class.forName(handlerClassName);
				Class<?>[] parameterTypes = new Class<?>[1];
				String parameterClassName;
				{
					short key = (short) (Random2.seed() ^ 0xffff8327);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						// Added shift is 3 * key + index.
						codes[count] = codec.charOf(key + key + key + count + codec.codeOf(codePoint));
						count++;
					}
					parameterClassName = new String(codes, 0, count);
				}
				parameterTypes[0] = Class.forName(parameterClassName);
				Object[] arguments = { task };
				String methodName;
				{
					short key = (short) (SeededRandom.seed() ^ 0x263b);
					short step = (short) (SeededRandom.seed() ^ 0x67e9);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						int code = codec.codeOf(codePoint);
						// KEYS[i % n] ^ key + key + i * step groups as KEYS[i % n] ^ (2 * key + i
						// * step), added.
						codes[count] = codec.charOf((KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + key + count * step) + code);
						count++;
					}
					methodName = new String(codes, 0, count);
				}
				Method method = handlerClass.getMethod(methodName, parameterTypes);
				try {
					method.setAccessible(true);
					method.invoke(handler, arguments);
					return;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		// Rethrows any throwable without declaring it.
		private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// JsHandler's own helper, used by its later bridge methods; like the activity's static
			// helpers it throws the given object unchanged through an erased cast.
			throw (T) thrown;
		}
	}


    // rethrows a checked throwable without declaring it (called by the pieces under this name)
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Static helper used by createAndSaveFileFromBase64Url, downLoad and the first bridge
        // methods; the cast is erased, so the original Throwable is thrown and the declared
        // RuntimeException return is never produced.
        throw (T) thrown;
    }

    // rethrows a checked throwable without declaring it (called by the pieces under this name)
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Same behaviour as rethrow$ under a second name, used by the passwordAuth methods.
        throw (T) thrown;
    }
}
