/*
 * Runs the six-digit password step of sign-up: it opens a secure number keypad, shows each typed
 * digit for up to half a second before masking it, and collects a first entry and a confirming
 * second entry. Control moves through handler codes: 60001 asks the server for a keypad key, 60002
 * opens the keypad, and every full entry posts 60003. For 60003, onHandleMessage picks validation
 * or one of three registration requests from isFirst, mClauseTp and mPwdProcTp. All steps share
 * the two entry arrays, isFirst, mNKey, mInputTextEncrypted and the copied argument Bundle mData.
 * A successful registration commits the returned user data to preferences, then either offers a
 * fingerprint page or restarts the wallet activity on a cleared task.
 */
package com.minolio.serviceapp.android.egiftcertificate.signup;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterUtils;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import android.app.Activity;
import android.content.res.TypedArray;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedGenerator;
import app.integrity.SeedMixer;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import codec.AmberMask;
import codec.BlueMask;
import codec.CharIterator;
import codec.CopperMask;
import codec.DuskMask;
import codec.EmberMask;
import codec.FernMask;
import codec.GraniteMask;
import codec.KeyTable;
import com.fingerpush.android.FingerPushManager;
import com.fingerpush.android.NetworkUtility;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.api.model.AppSettingVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SignupVO;
import integrity.ClockSeed2Source;
import integrity.MaskSource;
import integrity.OffsetSource;
import integrity.PadSource;
import integrity.SaltSource;
import integrity.SeedCounter;
import integrity.SeedProvider;
import integrity.SeedSource;
import integrity.SeedSupplier;
import integrity.SeedValue;
import integrity.ShiftSource;
import integrity.TweakSource;
import java.util.Arrays;
import org.json.JSONObject;

/**
 * Implements ResultCode alongside two listener interfaces. onClick handles the close button and
 * the info text, and onNFilterClick receives every keypad change. Each server callback below
 * reports back by posting a code that onHandleMessage handles, either in its own cases or through
 * the base class.
 */
public class SettingPasswordFragment extends SSGFragment implements ResultCode, View.OnClickListener, NFilterOnClickListener {
	/**
	 * Has the value 60001, like NFILTER_KEYPAD_NUMBER further down, so both lead to the case that
	 * calls requestKeyChangeNFilter. The key request's timeout handler puts this code into the
	 * Bundle it posts with 999999999.
	 */
	private static final int REQ_CHANGE_KEY = 60001;
    /**
     * Posted once the keypad key has arrived and been stored in mNKey. The 60002 case of
     * onHandleMessage answers it with showKeypad, which hands the key to the keypad and opens it.
     */
    private static final int RES_CHANGE_KEY_SUCCEES = 60002;
	/**
	 * Posted by inputTextFromKeypad each time an entry reaches MAX_LENGTH digits; the 60003 case
	 * then decides which request receives the entry. The same number goes into the Bundle sent
	 * with code 24 whenever a handshake exception aborts one of the request methods.
	 */
	private static final int REQ_CHECK_PWD = 60003;
	/**
	 * Matches the 60006 case, which clears the dots and switches the title to the confirmation
	 * text. requestValidatePassword and the 60003 case post the literal 60006 rather than this
	 * name, so both must change together if the value changes.
	 */
	private static final int RES_VALIDATE_PWD_SUCCESS = 60006;

	/**
	 * Code of the delayed message that masks the most recently shown digit. Its Bundle carries the
	 * entry length at scheduling time, and changeLastNumber acts only if the current length still
	 * equals it.
	 */
	private static final int SHOW_AST_AT_LAST = 60011;

    /**
     * Read from the argument Bundle in onAttach. Comparing it with strings rebuilt at run time
     * decides the title texts in initLayout, the routing in the 60003 case and whether web
     * registration offers the fingerprint page. The web sign-up request also sends it unchanged.
     */
    String mClauseTp = "";

    /**
     * Assigned in both branches of initLayout and replaced in onClick when the info text is tapped
     * in one mode. Its value decides whether a full entry goes straight to
     * requestRegisterPasswordWeb, and whether the login and web requests compare the confirmation
     * with the first entry. The web request also sends it.
     */
    String mPwdProcTp = "";
    /**
     * Holds the server's show message while the fingerprint page is open. requestSetAppSetting,
     * reached later through setFingerprintChecked, passes it to onRegisterPassword when that
     * request returns result 0.
     */
    String mShowMsg = "";


    /** 비밀번호 최대 자리 수 */
	private static final int MAX_LENGTH = 6;

	private static final String DELAYED_CHANGE_AST = "";

    /**
     * Obtained in onCreateView, which the fragment lifecycle runs before onActivityCreated and
     * onResume, so the analytics calls in both find it set.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * True while the first entry is typed and false during the confirmation. It selects which byte
     * array a full entry fills and how the 60003 case routes the entry. Validation success, or the
     * clause type that skips validation, sets it to false. Mismatches and rejected results set it
     * back to true, but network errors leave it unchanged.
     */
    boolean isFirst = true;
    private String beforePwd;

    private RelativeLayout mLayoutBackColor;
    private LinearLayout mLayoutInputs;
    private RelativeLayout mLayoutPwd;
    private RelativeLayout mLayoutFingerprint;
    private ImageView mButtonClose;
    private TextView mTitle;
    private TextView mTitleComment;
    private TextView mInfo;

    /**
     * The MAX_LENGTH dot images in entry order: index i stands for the (i+1)th digit. Each dot
     * shows the empty background, the typed digit or the mask image mImgNumber[10].
     */
    private ImageView[] mNumbers;
    private TextView mPasswordInfo;

    /**
     * Drawable ids copied from the keypadNumber2 array in onActivityCreated. Indexes 0 to 9 are
     * used for the digit images and index 10 for the masked dot, so the array needs at least
     * eleven items.
     */
    private int[] mImgNumber;
    /**
     * Encrypted form of the current entry as the keypad last reported it. Every validation and
     * registration request sends this value, and a reset sets it back to null.
     */
    private String mInputTextEncrypted;

    /**
     * Secure keypad. initLayout creates and configures it and registers its receiver, showKeypad
     * gives it the key, and onDestroy unregisters the receiver.
     */
    NFilter mNFilter;
    /**
     * Keypad key from requestKeyChangeNFilter or onChangeKeyComplate. While it is empty,
     * showKeypad does nothing and a reset through inputTextFromKeypad(null) clears the dots
     * without reopening the keypad.
     */
    private String mNKey;
    /**
     * Entry length from the previous keypad event. It tells a new digit from a deletion and lets
     * changeLastNumber ignore masks scheduled for an older length.
     */
    private int mInputTextLength;

    /**
     * Plain digit bytes of the first full entry, set only when an entry reaches MAX_LENGTH while
     * isFirst is true. A reset does not clear it.
     */
    private byte[] m1stInputPassword; //최대 MAX_LENGTH 자리
    /**
     * Plain digit bytes of the confirming entry. Registration compares it with the first entry
     * through Arrays.equals, which also counts two null arrays as equal.
     */
    private byte[] m2ndInputPassword; //최대 MAX_LENGTH 자리
    /**
     * Copy of the fragment arguments made in onAttach; it is never null after attach. The requests
     * read the values they encrypt or send from it, using keys rebuilt at run time.
     */
    Bundle mData;

	/**
	 * Throws any Throwable without declaring it. The unchecked cast to the inferred type parameter
	 * lets a checked exception leave a method that has no throws clause. Callers write throw
	 * rethrow(t) so the compiler sees the statement end; the RuntimeException return type is never
	 * produced.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Masks the dot at textLength-1 only when the entry length still equals the one recorded when
	 * the delayed message was sent. Example: after the fourth digit a mask for 4 is scheduled. If
	 * a fifth digit arrives within 500 ms, mInputTextLength is 5 and this call does nothing,
	 * because the fifth digit's own step has already masked dot 4. Exceptions from the update,
	 * such as index -1 for a length of 0, are swallowed.
	 */
	private void changeLastNumber(final int textLength) {
        if( mNumbers != null && mInputTextLength == textLength ) {
            try {
                this.mNumbers[textLength-1].setImageResource(mImgNumber[10]);
            }catch (Exception e) {
            }
        }
    }

    /**
     * Finds the views, hides the fingerprint layout, schedules the title fade, chooses texts by
     * clause type and sets up the keypad. Every step sits in one try block because the reflective
     * scheduling throws checked exceptions that this method does not declare; rethrow passes them
     * on unchanged.
     */
    private void initLayout(View view) {
    	try {
    	mLayoutPwd = ( RelativeLayout ) view.findViewById(R.id.layout_pwd);
    	mLayoutFingerprint = ( RelativeLayout ) view.findViewById(R.id.layout_fingerprint);
    	mLayoutPwd.setVisibility(View.VISIBLE);
    	mLayoutFingerprint.setVisibility(View.GONE);


    	mButtonClose = (ImageView) view.findViewById(R.id.btn_close);
    	mButtonClose.setOnClickListener(this);

        // Sized by MAX_LENGTH but filled from six fixed layout ids. A different MAX_LENGTH needs
        // the same number of views in the layout and matching assignments here.
        mNumbers = new ImageView[MAX_LENGTH];

        mNumbers[0] = (ImageView) view.findViewById(R.id.img_input_password_0);
        mNumbers[1] = (ImageView) view.findViewById(R.id.img_input_password_1);
        mNumbers[2] = (ImageView) view.findViewById(R.id.img_input_password_2);
        mNumbers[3] = (ImageView) view.findViewById(R.id.img_input_password_3);
        mNumbers[4] = (ImageView) view.findViewById(R.id.img_input_password_4);
        mNumbers[5] = (ImageView) view.findViewById(R.id.img_input_password_5);

        mPasswordInfo = ( TextView ) view.findViewById(R.id.tv_password_info);
        mLayoutInputs = ( LinearLayout ) view.findViewById(R.id.layout_password);

        // Before the first digit the hint text is shown and the dot row is hidden.
        // inputTextFromKeypad swaps them whenever the length moves between zero and non-zero.
        mPasswordInfo.setVisibility(View.VISIBLE);
        mLayoutInputs.setVisibility(View.GONE);


        mTitle = ( TextView ) view.findViewById(R.id.title);
        mTitle.setText(R.string.setting_password_title);
        // INVISIBLE rather than GONE keeps the title's space in the layout, so the later fade-in
        // does not move the views around it.
        mTitle.setVisibility(View.INVISIBLE);
        mTitleComment = ( TextView ) view.findViewById(R.id.title_comment);
        mTitleComment.setVisibility(View.GONE);

        /** 비밀번호 화면 진입 backColor, title 처리*/
        mLayoutBackColor = ( RelativeLayout ) view.findViewById(R.id.layout_backcolor);
        // onClick has no case for this id, so a tap on the dimmed backdrop runs no action in this
        // class.
        mLayoutBackColor.setOnClickListener(this);

        // A no-argument Handler binds to the looper of the thread that creates it. This method
        // runs from onCreateView, so the title runnable later runs on that same thread.
        final Handler delayHadnler = new Handler();

        // Dims the backdrop to an 80 percent black and fades it in together with the title. It is
        // scheduled to run 300 ms after the layout is set up.
        Runnable showTitle = new Runnable() {
            @Override
            public void run() {
                mLayoutBackColor.setBackgroundColor(getResources().getColor(R.color.black_opacity_80));
                // A single AlphaAnimation from 0 to 1 over 300 ms is started on the backdrop, the
                // title and, for one clause type, the comment. Sharing the instance makes all of
                // them fade in step.
                Animation a = new AlphaAnimation(0f, 1f);

                    a.setDuration(300);
                    mLayoutBackColor.startAnimation(a);
                    mTitle.setVisibility(View.VISIBLE);
                    mTitle.startAnimation(a);

                    // The comment fades in only for the clause type whose comment text the branch
                    // further down sets; otherwise it stays GONE as set earlier.
                    if("".equals(mClauseTp)) {
                        mTitleComment.setVisibility(View.VISIBLE);
                        mTitleComment.startAnimation(a);
                    }

                }
        };

        // hands the runnable and 300L to the handler through a reflective call
        Class<?> targetClass = Class.forName("");
        // Two parameter types are declared, the second a primitive long, so the lookup matches a
        // method that takes an object and a delay in that order.
        Class<?>[] paramTypes = new Class<?>[2];
        paramTypes[0] = Class.forName("");
        paramTypes[1] = long.class;
        Object[] args = {showTitle, 300L};
        Method method = targetClass.getMethod("", paramTypes);
        try {
            method.setAccessible(true);
            method.invoke(delayHadnler, args);
        } catch (InvocationTargetException e) {
            // Unwraps the exception thrown inside the invoked method, so the outer catch and
            // rethrow pass on the original cause rather than the reflection wrapper.
            throw e.getCause();
        }

        mInfo = (TextView) view.findViewById(R.id.info);
        mInfo.setText(R.string.setting_password_info_2_01);
        mInfo.setOnClickListener(this);

		// Chooses title, comment and info texts for one clause type. Both branches also set
		// mPwdProcTp, which later routes full entries in the 60003 case and changes what a tap on
		// the info text does.
		if ("".equals(mClauseTp)) {
			mPwdProcTp = "";
			mTitle.setText(R.string.setting_password_title_3);
			mTitleComment.setText(R.string.setting_password_title_4);
			mInfo.setText(R.string.setting_password_info_2_02);
		} else {
			mPwdProcTp = "";
		}

		// 초기 비밀번호 입력 처리
		mNFilter = new NFilter(getActivity());
		// Plain data is enabled because inputTextFromKeypad reads getPlainData both to store full
		// entries and to draw digit images. The maximum length caps input at MAX_LENGTH digits.
		mNFilter.setViewTopLayoutable(false);
		mNFilter.setPlainDataEnable(true);
		mNFilter.setOnClickListener(this);
        mNFilter.setParentViewClickable(true);
        mNFilter.setMaxLength(MAX_LENGTH);
        // Paired with unregisterReceiver in onDestroy.
        mNFilter.registerReceiver();

    	} catch (Throwable t) {
			throw rethrow(t);
		}

    }

    /**
     * Updates the dots from a keypad event or, when given null, resets the entry. A full entry is
     * stored in the first or second byte array and posts REQ_CHECK_PWD. A new digit is drawn as
     * its number, then masked by the next digit or by the delayed SHOW_AST_AT_LAST message.
     */
    private void inputTextFromKeypad(NFilterTO nFilterTO ) {
    	// Reset path, used after mismatches, rule violations, server errors and dialog buttons.
    	// Every dot returns to the empty background and the stored length and encrypted value are
    	// cleared, while the two byte arrays and isFirst keep their values.
    	if( nFilterTO == null ) {
    		for(ImageView number : mNumbers) {
                number.setImageResource(R.drawable.secret_input_bg2);
            }
            mInputTextLength = 0;
            mInputTextEncrypted = null;

            // The keypad is reopened only once a key is known. Before requestKeyChangeNFilter
            // succeeds, a reset only clears the dots.
            if (!TextUtils.isEmpty(mNKey)) {
                mNFilter.onViewNFilter(-2515736638855147762L);
                mNFilter.nFilterVisibility(View.VISIBLE);
            }
    	} else {
    		mInputTextEncrypted = nFilterTO.getEncData();
    		String strPlain = nFilterTO.getPlainData();
    		// The plain data is decrypted to bytes, one ASCII digit per byte. The same array is
    		// stored as the entry and used to pick digit images.
    		byte[] decrementPlain = NFilterUtils.getInstance().decrypt(strPlain);

    		int inputTextLength = nFilterTO.getPlainLength();
            // With no digits the hint text replaces the dot row; any digit shows the row again.
            if( inputTextLength == 0 ) {
            	mPasswordInfo.setVisibility(View.VISIBLE);
            	mLayoutInputs.setVisibility(View.GONE);

            } else {
                mPasswordInfo.setVisibility(View.GONE);
                mLayoutInputs.setVisibility(View.VISIBLE);
            }


            // Positive when a digit was added, negative when one was deleted, zero when the length
            // is unchanged. Example: going from 3 to 4 digits gives 1, and going from 4 back to 3
            // gives -1.
            int diff = inputTextLength - mInputTextLength;

            if(inputTextLength == 0) {
            	for(int i = 0, length = mNumbers.length; i < length; i++) {
            		mNumbers[i].setImageResource(R.drawable.secret_input_bg2);
                }

            } else {

            	// The full entry is stored and the check posted before the digit is drawn, so the
            	// sixth digit still shows briefly after REQ_CHECK_PWD is posted.
            	if (inputTextLength == MAX_LENGTH) {
                  if (isFirst) {
                      m1stInputPassword = decrementPlain;

                  } else {
                      m2ndInputPassword = decrementPlain;
                  }

                  sendMessage(REQ_CHECK_PWD);
                }
                // On a new digit, dot inputTextLength-1 shows the typed number and the dot before
                // it is masked with mImgNumber[10] straight away.
                if (diff > 0) {
                	// Subtracting 48, the ASCII code of '0', turns the byte into a digit index.
                	// Example: typing 7 gives byte 55, and 55 - 48 = 7 selects mImgNumber[7].
                	mNumbers[inputTextLength - 1].setImageResource(mImgNumber[decrementPlain[inputTextLength - 1] - 48]);

                    if (inputTextLength > 1) {
                        mNumbers[inputTextLength - 2].setImageResource(mImgNumber[10]);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("", inputTextLength);
                    // Schedules the mask for this digit after 500 ms. The Bundle carries the
                    // current length so changeLastNumber can ignore the mask if more input has
                    // arrived by then.
                    sendMessageDelayed(SHOW_AST_AT_LAST, bundle, 500);

                } else {
                	// After a deletion the dot just past the new end goes back to the empty
                	// background. The bound check keeps the index inside the six-entry array: a
                	// full entry with diff zero would otherwise index one past the end.
                	if(MAX_LENGTH > inputTextLength) {
                		mNumbers[inputTextLength].setImageResource(R.drawable.secret_input_bg2);
                	}
                }
            }

            // Stored last, so the next event computes its diff from this length and pending masks
            // are checked against it.
            mInputTextLength = inputTextLength;
    	}
    }

    /**
     * 취소버튼 클릭
     */
    private void onClickClose() {
        // Asks for confirmation before leaving sign-up. The negative handler does nothing. The
        // positive handler leaves for the wallet activity in the same way onRegisterPassword does,
        // but without storing anything.
        new SSGAlertDialog.Builder(getActivity())
                .messageRes(R.string.input_info_close_msg)
                .negativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .positiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // NEW_TASK together with CLEAR_TASK starts the wallet activity as the root
                        // of a fresh task and removes the sign-up activities beneath it.
                        // setPackage keeps the intent inside this app, and finish closes the
                        // current activity.
                        Intent intent = new Intent(getActivity(), WalletActivity.class);
                        intent.putExtra("", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                        getActivity().finish();
                    }
                })
                .build()
                .show();
	}

    /**
     * Shows the password rules in a dialog laid out with the given gravity and 13-point text. Its
     * OK handler does nothing.
     */
    private void onClickInfo( final int gravity ) {
        int color = getResources().getColor(R.color.darkGray);
        new SSGAlertDialog.Builder(getActivity())
                .colorMessage(R.string.setting_password_info_3, R.string.setting_password_info_3, color)
                .positiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .gravity(gravity)
                .textSize(13.0f)
                .build()
                .show();
    }

    /**
     * Same dialog as onClickInfo, but its OK handler also resets the entry and reopens the keypad
     * through inputTextFromKeypad(null).
     */
    private void onClickInfoPw( final int gravity ) {
        int color = getResources().getColor(R.color.darkGray);
        new SSGAlertDialog.Builder(getActivity())
                .colorMessage(R.string.setting_password_info_3, R.string.setting_password_info_3, color)
                .positiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        inputTextFromKeypad(null);
                    }
                })
                .gravity(gravity)
                .textSize(13.0f)
                .build()
                .show();
    }

    /**
     * Last step of a successful registration. It shows the server message as a toast, commits a
     * flag to preferences and restarts the wallet activity on a cleared task, as the close
     * dialog's positive button does.
     */
    private void onRegisterPassword( final String msg ) {
    	SSGToast.showToast(getActivity(), msg, 0);

    	SecurePreferences.Editor pref = mPreferences.edit();
        // commit writes synchronously, so the flag is stored before the wallet activity is
        // started.
        pref.putBoolean("", true).commit();

        Intent main = new Intent(getActivity(), WalletActivity.class);
        main.putExtra("", true);
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        main.setPackage(getActivity().getPackageName());
        startActivity(main);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
        getActivity().finish();
	}

    /**
     * Asks the server for the keypad key, sending the app version. Result 0 stores the key and
     * posts RES_CHANGE_KEY_SUCCEES, which opens the keypad. Any other result posts nothing, so the
     * keypad stays closed unless onChangeKeyComplate later supplies a key.
     */
    private void requestKeyChangeNFilter() {
        mRequestQueue.add(
                HttpHelper.getKeyChangeNFilter(
                        Utils.getVersionName(getActivity()),
                        "",
                        new Response.Listener<NKeyVO>() {
                            @Override
                            public void onResponse(final NKeyVO response) {
                                Logger.logDebug(response.toString());
                                // Only result 0 counts; the response's other fields are only
                                // logged.
                                if( response.getResultCode() == 0 ) {
                                    mNKey = response.getNfilterPublicKey();
                                    sendMessage(RES_CHANGE_KEY_SUCCEES);
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // Network errors become handler codes. TimeoutError posts
                                // 999999999 with REQ_CHANGE_KEY in its Bundle, ServerError posts
                                // 999, and anything else posts 10000. None of these codes has its
                                // own case, so they go to the base class through the default case.
                                if( volleyError instanceof TimeoutError) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("", REQ_CHANGE_KEY);
                                    sendMessage(999999999, bundle);

                                } else if( volleyError instanceof ServerError ) {
                                    sendMessage(999);
                                } else {
                                    sendMessage(10000);
                                }
                            }
                        }
                )
        );
	}




    /**
     * Registers the password through the getUserSignUp request. A confirmation that differs from
     * the first entry restarts input. Otherwise the device id and many mData values are encrypted
     * with the handshake manager, one value is also stored in preferences, and the response
     * decides between storing user data, ending the screen or restarting input.
     */
    private void requestRegisterPassword() {
        // string constants are decoded at runtime
        short seed0 = (short) (SeedSource.getSeedValue() ^ 0xffff995e);
        // The cast keeps only the low 16 bits, so XOR with 0xffff995e has the same effect as XOR
        // with 0x995e. Example: low bits 0x1234 give 0x1234 ^ 0x995e = 0x8b6a, which as a short is
        // -29846.
        short seed0b = (short) (SeedSource.getSeedValue() ^ 0xfffff23d);
        // Each rebuilt string gets an int array as long as its literal. The loop writes at most
        // one code per character, and the String is built from only the number of codes actually
        // written.
        int[] codes0 = new int["".length()];
        CharCursor cursor0 = new CharCursor("");
        int count0 = 0;
        while (cursor0.hasNext()) {
            int m = cursor0.nextChar();
            CharCodec d = CharCodec.forIndex(m);
            // Each character's code is shifted back by a table entry XOR a position-dependent
            // term, and the result is turned back into a character. The index wraps with %, so
            // position 5 with a table of length 4 uses entry 1, XORed with 5 * seed0b + seed0.
            codes0[count0] = d.decode(d.encode(m) - (integrity.KeyTable.table[count0 % integrity.KeyTable.table.length] ^ (count0 * seed0b + seed0)));
            count0++;
        }
        String storedKey = new String(codes0, 0, count0);
        short seed1 = (short) (SeedRegistry.getSeed() ^ 0xffffa4d2);
        short seed1b = (short) (SeedRegistry.getSeed() ^ 0xfffff34f);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int m = cursor1.nextChar();
            CharCodec d = CharCodec.forIndex(m);
            codes1[count1] = d.decode(d.encode(m) - ((count1 * seed1b) ^ seed1));
            count1++;
        }
        String cipherKey = new String(codes1, 0, count1);
        short seed2 = (short) (SeedState.getKey() ^ 0xfffffe93);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int m = cursor2.nextChar();
            CharCodec d = CharCodec.forIndex(m);
            codes2[count2] = d.decode(seed2 + count2 + d.encode(m));
            count2++;
        }
        String startMessage = new String(codes2, 0, count2);
        Logger.logDebug(startMessage);
        // A confirmation that differs from the first entry shows a mismatch toast and restarts
        // from the first entry, restoring the title and info text before clearing the dots.
        if (!Arrays.equals(m2ndInputPassword, m1stInputPassword)) {
            SSGToast.showResourceToast(getActivity(), R.string.setting_password_info_5, Toast.LENGTH_SHORT);
            isFirst = true;
            mTitle.setText(R.string.setting_password_title);
            mInfo.setVisibility(View.VISIBLE);
            inputTextFromKeypad(null);
        } else {
            // The progress indicator is dismissed in both listeners and in both catch blocks
            // below, so every outcome closes it.
            mProgress.show();
            HandShakeManager handShakeManager = AppManager.getHandShakeManager();
            try {
                // Every request value is encrypted with the same alias, cipherKey. An
                // INISAFENetException from any of these calls lands in the first catch below; any
                // other failure lands in the second.
                byte[] encryptedDeviceId = handShakeManager.encrypt(cipherKey, AppManager.getDeviceUniqueIdNew().getBytes());
                Bundle mData =this.mData;
                short seed3 = (short) (ClockSeed2Source.getRandomSeed() ^ 0x12ca);
                short seed3b = (short) (ClockSeed2Source.getRandomSeed() ^ 0x2b0a);
                int[] codes3 = new int["".length()];
                CharCursor cursor3 = new CharCursor("");
                int count3 = 0;
                while (cursor3.hasNext()) {
                    int m = cursor3.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes3[count3] = d.decode(seed3 + count3 + scrambled - seed3b);
                    count3++;
                }
                String key3 = new String(codes3, 0, count3);
                // Bundle.getString returns null for a missing key, so a value absent from mData
                // makes getBytes throw and ends in the generic catch, which posts 10000.
                byte[] encrypted3 = handShakeManager.encrypt(cipherKey, mData.getString(key3).getBytes());
                short seed4 = (short) (SeedState.getKey() ^ 0xffff9563);
                int[] codes4 = new int["".length()];
                CharCursor cursor4 = new CharCursor("");
                int count4 = 0;
                while (cursor4.hasNext()) {
                    int m = cursor4.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes4[count4] = d.decode(scrambled - (seed4 ^ count4));
                    count4++;
                }
                String key4 = new String(codes4, 0, count4);
                byte[] encrypted4 = handShakeManager.encrypt(cipherKey, mData.getString(key4).getBytes());
                short seed5 = (short) (MersenneRandom.nextInt() ^ 0xffffa2a5);
                int[] codes5 = new int["".length()];
                CharCursor cursor5 = new CharCursor("");
                int count5 = 0;
                while (cursor5.hasNext()) {
                    int m = cursor5.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes5[count5] = d.decode((integrity.KeyTable.table[count5 % integrity.KeyTable.table.length] ^ (seed5 + seed5 + count5)) + scrambled);
                    count5++;
                }
                String key5 = new String(codes5, 0, count5);
                byte[] encrypted5 = handShakeManager.encrypt(cipherKey, mData.getString(key5).getBytes());
                short seed6 = (short) (SeedState.getKey() ^ 0xffffb7d9);
                int[] codes6 = new int["".length()];
                CharCursor cursor6 = new CharCursor("");
                int count6 = 0;
                while (cursor6.hasNext()) {
                    int m = cursor6.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes6[count6] = d.decode(scrambled - (seed6 + seed6 + count6));
                    count6++;
                }
                String key6 = new String(codes6, 0, count6);
                byte[] encrypted6 = handShakeManager.encrypt(cipherKey, mData.getString(key6).getBytes());
                // The value read through storedKey is encrypted for the request and, a few lines
                // below, also put into the preference editor as read.
                byte[] encrypted0 = handShakeManager.encrypt(cipherKey, this.mData.getString(storedKey).getBytes());
                SecurePreferences.Editor editor = AppManager.getPreferece().edit();
                short seed7 = (short) (MersenneRandom.nextInt() ^ 0xffffa076);
                short seed7b = (short) (MersenneRandom.nextInt() ^ 0xffffa7a9);
                int[] codes7 = new int["".length()];
                CharCursor cursor7 = new CharCursor("");
                int count7 = 0;
                while (cursor7.hasNext()) {
                    int m = cursor7.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes7[count7] = d.decode(seed7 + count7 + scrambled + seed7b);
                    count7++;
                }
                String prefKey7 = new String(codes7, 0, count7);
                // Committed before the request is sent, so the value stays stored even if the
                // request later fails.
                editor.putString(prefKey7, this.mData.getString(storedKey));
                editor.commit();
                short seed8 = (short) (ClockSeed2Source.getRandomSeed() ^ 0x55cd);
                int[] codes8 = new int["".length()];
                CharCursor cursor8 = new CharCursor("");
                int count8 = 0;
                while (cursor8.hasNext()) {
                    int m = cursor8.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes8[count8] = d.decode(scrambled - (seed8 + seed8 + seed8 + count8));
                    count8++;
                }
                String key8 = new String(codes8, 0, count8);
                byte[] encrypted8 = handShakeManager.encrypt(cipherKey, mData.getString(key8).getBytes());
                short seed9 = (short) (Random2.nextInt() ^ 0x222d);
                int[] codes9 = new int["".length()];
                CharCursor cursor9 = new CharCursor("");
                int count9 = 0;
                while (cursor9.hasNext()) {
                    int m = cursor9.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes9[count9] = d.decode(seed9 + seed9 + count9 + scrambled);
                    count9++;
                }
                String key9 = new String(codes9, 0, count9);
                byte[] encrypted9 = handShakeManager.encrypt(cipherKey, mData.getString(key9).getBytes());
                short seed10 = (short) (SeededRandom.nextInt() ^ 0xfffffd50);
                short seed10b = (short) (SeededRandom.nextInt() ^ 0xffff8ba0);
                int[] codes10 = new int["".length()];
                CharCursor cursor10 = new CharCursor("");
                int count10 = 0;
                while (cursor10.hasNext()) {
                    int m = cursor10.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes10[count10] = d.decode(((count10 * seed10b) ^ seed10) + scrambled);
                    count10++;
                }
                String key10 = new String(codes10, 0, count10);
                byte[] encrypted10 = handShakeManager.encrypt(cipherKey, mData.getString(key10).getBytes());
                short seed11 = (short) (ClockSeed2Source.getRandomSeed() ^ 0x5c76);
                int[] codes11 = new int["".length()];
                CharCursor cursor11 = new CharCursor("");
                int count11 = 0;
                while (cursor11.hasNext()) {
                    int m = cursor11.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes11[count11] = d.decode(seed11 + seed11 + seed11 + count11 + scrambled);
                    count11++;
                }
                String key11 = new String(codes11, 0, count11);
                byte[] encrypted11 = handShakeManager.encrypt(cipherKey, mData.getString(key11).getBytes());
                short seed12 = (short) (ClockSeed2Source.getRandomSeed() ^ 0x1102);
                short seed12b = (short) (ClockSeed2Source.getRandomSeed() ^ 0x1be6);
                int[] codes12 = new int["".length()];
                CharCursor cursor12 = new CharCursor("");
                int count12 = 0;
                while (cursor12.hasNext()) {
                    int m = cursor12.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes12[count12] = d.decode((integrity.KeyTable.table[count12 % integrity.KeyTable.table.length] ^ (seed12 + seed12 + count12 * seed12b)) + scrambled);
                    count12++;
                }
                String key12 = new String(codes12, 0, count12);
                byte[] encrypted12 = handShakeManager.encrypt(cipherKey, mData.getString(key12).getBytes());
                short seed13 = (short) (SeedSource.getSeedValue() ^ 0xffffcac1);
                int[] codes13 = new int["".length()];
                CharCursor cursor13 = new CharCursor("");
                int count13 = 0;
                while (cursor13.hasNext()) {
                    int m = cursor13.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes13[count13] = d.decode(scrambled - (integrity.KeyTable.table[count13 % integrity.KeyTable.table.length] ^ (seed13 + count13)));
                    count13++;
                }
                String key13 = new String(codes13, 0, count13);
                // Read with a default, as are the two preference reads below, so a missing entry
                // does not throw. Only the reads without a default can abort the request.
                String extraValue = mData.getString(key13, "");
                String model = Build.MODEL;
                String versionName = Utils.getVersionName(getActivity());
                short seed14 = (short) (ClockSeed2Source.getRandomSeed() ^ 0x4f76);
                int[] codes14 = new int["".length()];
                CharCursor cursor14 = new CharCursor("");
                int count14 = 0;
                while (cursor14.hasNext()) {
                    int m = cursor14.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes14[count14] = d.decode((seed14 ^ count14) + scrambled);
                    count14++;
                }
                String prefKey14 = new String(codes14, 0, count14);
                // Two stored preference values go into the request as read, not encrypted.
                String prefValue14 = mPreferences.getString(prefKey14, "");
                short seed15 = (short) (SeedRegistry.getSeed() ^ 0xffffa249);
                short seed15b = (short) (SeedRegistry.getSeed() ^ 0xffffc1d1);
                int[] codes15 = new int["".length()];
                CharCursor cursor15 = new CharCursor("");
                int count15 = 0;
                while (cursor15.hasNext()) {
                    int m = cursor15.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes15[count15] = d.decode(scrambled - (seed15 + count15) - seed15b);
                    count15++;
                }
                String prefKey15 = new String(codes15, 0, count15);
                // Seventeen values are passed by position, followed by the two listeners. Their
                // order must match getUserSignUp's parameters, since nothing here checks it.
                this.mRequestQueue.add(HttpHelper.getUserSignUp(versionName, encrypted4, encrypted5, encrypted6, encrypted0,
                        encrypted9, encrypted8, encrypted10, encryptedDeviceId, encrypted3, encrypted11, encrypted12,
                        mInputTextEncrypted, prefValue14, mPreferences.getString(prefKey15, ""), Utils.getDeviceId2(this.getActivity()), extraValue, model,
                        new Response.Listener<BaseVO>() {
                            @Override
                            public void onResponse(final BaseVO response) {
                                // Three log labels are rebuilt before the result is read. They
                                // only feed debug logging.
                                short seed20 = (short) (ClockSeed2Source.getRandomSeed() ^ 0x3324);
                                int[] codes20 = new int["".length()];
                                CharCursor cursor20 = new CharCursor("");
                                int count20 = 0;
                                while (cursor20.hasNext()) {
                                    int m = cursor20.nextChar();
                                    CharCodec d = CharCodec.forIndex(m);
                                    int scrambled = d.encode(m);
                                    codes20[count20] = d.decode(scrambled - (integrity.KeyTable.table[count20 % integrity.KeyTable.table.length] ^ (seed20 + count20)));
                                    count20++;
                                }
                                String cpaLogPrefix = new String(codes20, 0, count20);
                                short seed21 = (short) (SeedSource.getSeedValue() ^ 0xffff8a2a);
                                int[] codes21 = new int["".length()];
                                CharCursor cursor21 = new CharCursor("");
                                int count21 = 0;
                                while (cursor21.hasNext()) {
                                    int m = cursor21.nextChar();
                                    CharCodec d = CharCodec.forIndex(m);
                                    int scrambled = d.encode(m);
                                    codes21[count21] = d.decode((seed21 ^ count21) + scrambled);
                                    count21++;
                                }
                                String signNewLogPrefix = new String(codes21, 0, count21);
                                short seed22 = (short) (ClockSeed2Source.getRandomSeed() ^ 0x162c);
                                short seed22b = (short) (ClockSeed2Source.getRandomSeed() ^ 0x26);
                                int[] codes22 = new int["".length()];
                                CharCursor cursor22 = new CharCursor("");
                                int count22 = 0;
                                while (cursor22.hasNext()) {
                                    int m = cursor22.nextChar();
                                    CharCodec d = CharCodec.forIndex(m);
                                    int scrambled = d.encode(m);
                                    codes22[count22] = d.decode(scrambled - (seed22 + count22) - seed22b);
                                    count22++;
                                }
                                String dataLogPrefix = new String(codes22, 0, count22);
                                Logger.logDebug(response.toString());
                                // Progress is hidden before the switch, so every branch starts
                                // with it closed.
                                mProgress.dismiss();
                                // Codes 0 and 1301 both count as success. 45 shows the server
                                // message and ends the screen. Every other code restarts input and
                                // reports the code.
                                switch (response.getResultCode()) {
                                    case 0:
                                    case 1301:
                                        short seed24 = (short) (SeedSource.getSeedValue() ^ 0xffffa6ba);
                                        short seed24b = (short) (SeedSource.getSeedValue() ^ 0xfffff7c8);
                                        int[] codes24 = new int["z{}~".length()];
                                        CharCursor cursor24 = new CharCursor("z{}~");
                                        int count24 = 0;
                                        while (cursor24.hasNext()) {
                                            int m = cursor24.nextChar();
                                            CharCodec d = CharCodec.forIndex(m);
                                            int scrambled = d.encode(m);
                                            codes24[count24] = d.decode(scrambled - (seed24 + count24) + seed24b);
                                            count24++;
                                        }
                                        // The alias used to decrypt the response is rebuilt here
                                        // from its own literal, separately from cipherKey.
                                        String responseCipherKey = new String(codes24, 0, count24);
                                        final SignupVO data;
                                        try {
                                            // The response data is decrypted, logged and parsed
                                            // into SignupVO. Any failure from here until the
                                            // commit posts 10000 and returns, and the preference
                                            // edits are not committed.
                                            String json = new String(handShakeManager.decrypt(responseCipherKey, response.getData().getBytes()));
                                            Logger.logDebug(dataLogPrefix.concat(json));
                                            data = new Gson().fromJson(json, SignupVO.class);
                                            Logger.logDebug(data.toString());
                                            // The returned user number, request sequence and
                                            // new-sign-up marker are stored with two flags under
                                            // rebuilt keys, all in one edit.
                                            SecurePreferences.Editor edit = AppManager.getPreferece().edit();
                                            short seed25 = (short) (RandomSource.nextInt2() ^ 0x18f8);
                                            short seed25b = (short) (RandomSource.nextInt2() ^ 0x4a4a);
                                            int[] codes25 = new int["".length()];
                                            CharCursor cursor25 = new CharCursor("");
                                            int count25 = 0;
                                            while (cursor25.hasNext()) {
                                                int m = cursor25.nextChar();
                                                CharCodec d = CharCodec.forIndex(m);
                                                int scrambled = d.encode(m);
                                                codes25[count25] = d.decode(scrambled - (integrity.KeyTable.table[count25 % integrity.KeyTable.table.length] ^ (count25 * seed25b + seed25)));
                                                count25++;
                                            }
                                            edit.putBoolean(new String(codes25, 0, count25), true);
                                            short seed26 = (short) (Random2.nextInt() ^ 0x459b);
                                            short seed26b = (short) (Random2.nextInt() ^ 0x5a4c);
                                            int[] codes26 = new int["".length()];
                                            CharCursor cursor26 = new CharCursor("");
                                            int count26 = 0;
                                            while (cursor26.hasNext()) {
                                                int m = cursor26.nextChar();
                                                CharCodec d = CharCodec.forIndex(m);
                                                int scrambled = d.encode(m);
                                                codes26[count26] = d.decode(scrambled - ((count26 * seed26b) ^ seed26));
                                                count26++;
                                            }
                                            edit.putString(new String(codes26, 0, count26), data.getUserNo());
                                            short seed27 = (short) (ClockSeed2Source.getRandomSeed() ^ 0x5da);
                                            int[] codes27 = new int["".length()];
                                            CharCursor cursor27 = new CharCursor("");
                                            int count27 = 0;
                                            while (cursor27.hasNext()) {
                                                int m = cursor27.nextChar();
                                                CharCodec d = CharCodec.forIndex(m);
                                                int scrambled = d.encode(m);
                                                codes27[count27] = d.decode(seed27 + count27 + scrambled);
                                                count27++;
                                            }
                                            edit.putString(new String(codes27, 0, count27), data.getSciReqSeq());
                                            short seed28 = (short) (SeedSource.getSeedValue() ^ 0xffffcf5c);
                                            short seed28b = (short) (SeedSource.getSeedValue() ^ 0xfffff0cb);
                                            int[] codes28 = new int["".length()];
                                            CharCursor cursor28 = new CharCursor("");
                                            int count28 = 0;
                                            while (cursor28.hasNext()) {
                                                int m = cursor28.nextChar();
                                                CharCodec d = CharCodec.forIndex(m);
                                                int scrambled = d.encode(m);
                                                codes28[count28] = d.decode(seed28 + count28 + scrambled - seed28b);
                                                count28++;
                                            }
                                            edit.putString(new String(codes28, 0, count28), data.getSignNewYn());
                                            short seed29 = (short) (SeedState.getKey() ^ 0xffffc644);
                                            int[] codes29 = new int["".length()];
                                            CharCursor cursor29 = new CharCursor("");
                                            int count29 = 0;
                                            while (cursor29.hasNext()) {
                                                int m = cursor29.nextChar();
                                                CharCodec d = CharCodec.forIndex(m);
                                                int scrambled = d.encode(m);
                                                codes29[count29] = d.decode(scrambled - (seed29 ^ count29));
                                                count29++;
                                            }
                                            edit.putBoolean(new String(codes29, 0, count29), true);
                                            // initializePreference runs after the commit, so it
                                            // sees the values just written.
                                            edit.commit();
                                            AppManager.getInstance().initializePreference();
                                            Logger.logDebug(signNewLogPrefix + data.getSignNewYn());
                                            Logger.logDebug(cpaLogPrefix + data.getCpaSendYn());
                                        } catch (Exception e) {
                                            // A failed decrypt, parse or write stops here. The
                                            // fingerprint step below is skipped, and because of
                                            // the return, data is always assigned whenever the
                                            // code below runs.
                                            sendMessage(10000);
                                            Logger.logDebug(e.getLocalizedMessage());
                                            return;
                                        }
                                        // A separate try block: a failure while checking
                                        // fingerprint support falls back to finishing registration
                                        // without the fingerprint offer, instead of reporting an
                                        // error.
                                        try {
                                            FragmentActivity activity = getActivity();
                                            short seed30 = (short) (SeedSource.getSeedValue() ^ 0xffffc21f);
                                            int[] codes30 = new int["".length()];
                                            CharCursor cursor30 = new CharCursor("");
                                            int count30 = 0;
                                            while (cursor30.hasNext()) {
                                                int m = cursor30.nextChar();
                                                CharCodec d = CharCodec.forIndex(m);
                                                int scrambled = d.encode(m);
                                                codes30[count30] = d.decode((integrity.KeyTable.table[count30 % integrity.KeyTable.table.length] ^ (seed30 + seed30 + count30)) + scrambled);
                                                count30++;
                                            }
                                            // The system service is looked up by a name rebuilt at
                                            // run time and cast to FingerprintManager. A failing
                                            // cast, or a null service on the calls below, throws
                                            // into the catch that finishes registration.
                                            FingerprintManager fingerprintManager = (FingerprintManager) activity.getSystemService(new String(codes30, 0, count30));
                                            // The fingerprint page is offered only when the device
                                            // reports the hardware and at least one enrolled
                                            // fingerprint.
                                            if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                                                FragmentActivity activity1 = getActivity();
                                                new SSGAlertDialog.Builder(activity1).setMessage(getString(R.string.register_fingerprint_message))
                                                        .setNegativeButton(R.string.negative_text,
                                                                new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(final DialogInterface dialog, final int which) {
                                                                        dialog.dismiss();
                                                                        // Declining finishes registration at once with the
                                                                        // server's show message.
                                                                        onRegisterPassword(data.getShowMsg());
                                                                    }
                                                                }).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(final DialogInterface dialog, final int which) {
                                                        dialog.dismiss();
                                                        // Accepting keeps the show message in mShowMsg for
                                                        // requestSetAppSetting, then passes page code 50004
                                                        // and one string argument to addNextPage instead of
                                                        // finishing here.
                                                        mShowMsg = data.getShowMsg();
                                                        Bundle args = new Bundle();
                                                        short seed31 = (short) (Random2.nextInt() ^ 0x335b);
                                                        int[] codes31 = new int["".length()];
                                                        CharCursor cursor31 = new CharCursor("");
                                                        int count31 = 0;
                                                        while (cursor31.hasNext()) {
                                                            int m = cursor31.nextChar();
                                                            CharCodec d = CharCodec.forIndex(m);
                                                            int scrambled = d.encode(m);
                                                            codes31[count31] = d.decode(seed31 + seed31 + count31 + scrambled);
                                                            count31++;
                                                        }
                                                        String pageKey = new String(codes31, 0, count31);
                                                        short seed32 = (short) (Random2.nextInt() ^ 0x7a0b);
                                                        short seed32b = (short) (Random2.nextInt() ^ 0x1664);
                                                        int[] codes32 = new int["".length()];
                                                        CharCursor cursor32 = new CharCursor("");
                                                        int count32 = 0;
                                                        while (cursor32.hasNext()) {
                                                            int m = cursor32.nextChar();
                                                            CharCodec d = CharCodec.forIndex(m);
                                                            int scrambled = d.encode(m);
                                                            codes32[count32] = d.decode(((count32 * seed32b) ^ seed32) + scrambled);
                                                            count32++;
                                                        }
                                                        args.putString(pageKey, new String(codes32, 0, count32));
                                                        // The dialog closes before the next page is added;
                                                        // registration is completed later through
                                                        // setFingerprintChecked.
                                                        addNextPage(50004, args);
                                                    }
                                                }).create().show();
                                            } else {
                                                // Without usable fingerprint support, registration
                                                // finishes straight away.
                                                onRegisterPassword(data.getShowMsg());
                                            }
                                        } catch (Exception e) {
                                            // fall back to finishing without fingerprint registration
                                            try {
                                                // If finishing also fails, the error is reported
                                                // with 10000 and logged.
                                                onRegisterPassword(data.getShowMsg());
                                            } catch (Exception e1) {
                                                sendMessage(10000);
                                                Logger.logDebug(e1.getLocalizedMessage());
                                            }
                                        }
                                        break;
                                    // Result 45 shows the server's message; its OK button calls
                                    // the base class's finish.
                                    case 45:
                                        FragmentActivity activity1 = getActivity();
                                        new SSGAlertDialog.Builder(activity1).setMessage(response.getResultMsg()).setPositiveButton(R.string.positive_text,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(final DialogInterface dialog, final int which) {
                                                        finish();
                                                    }
                                                }).create().show();
                                        break;
                                    // Other results restart from the first entry. The result code
                                    // is then posted with the server message in a Bundle, which
                                    // the default case of onHandleMessage passes to the base
                                    // class.
                                    default:
                                        isFirst = true;
                                        inputTextFromKeypad(null);
                                        mTitle.setText(R.string.setting_password_title);
                                        mInfo.setVisibility(View.VISIBLE);
                                        Bundle bundle = new Bundle();
                                        short seed23 = (short) (ClockSeed2Source.getRandomSeed() ^ 0x3555);
                                        int[] codes23 = new int["".length()];
                                        CharCursor cursor23 = new CharCursor("");
                                        int count23 = 0;
                                        while (cursor23.hasNext()) {
                                            int m = cursor23.nextChar();
                                            CharCodec d = CharCodec.forIndex(m);
                                            int scrambled = d.encode(m);
                                            codes23[count23] = d.decode(scrambled - (seed23 + count23));
                                            count23++;
                                        }
                                        bundle.putString(new String(codes23, 0, count23), response.getResultMsg());
                                        sendMessage(response.getResultCode(), bundle);

                                }
                            }
                        }, new Response.ErrorListener() {
                    // Each network error posts its code and resets the dots and keypad. isFirst is
                    // left as it is, so the next full entry is again taken as the confirmation.
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        mProgress.dismiss();
                        if (error instanceof TimeoutError) {
                            sendMessage(999999999);
                            inputTextFromKeypad(null);
                        } else if (error instanceof ServerError) {
                            sendMessage(999);
                            inputTextFromKeypad(null);
                        } else {
                            sendMessage(10000);
                            inputTextFromKeypad(null);
                        }
                    }
                }));
            } catch (INISAFENetException e) {
                // Handshake failure: log the exception, hide progress, then post 24 with 60003
                // (the REQ_CHECK_PWD value) stored in the Bundle under a rebuilt key.
                short seed16 = (short) (SeedSource.getSeedValue() ^ 0xffffc3f4);
                short seed16b = (short) (SeedSource.getSeedValue() ^ 0xfffffd27);
                int[] codes16 = new int["".length()];
                CharCursor cursor16 = new CharCursor("");
                int count16 = 0;
                while (cursor16.hasNext()) {
                    int m = cursor16.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes16[count16] = d.decode(scrambled - (seed16 + count16) + seed16b);
                    count16++;
                }
                String netErrorPrefix = new String(codes16, 0, count16);
                Logger.logDebug(netErrorPrefix + e);
                mProgress.dismiss();
                Bundle data = new Bundle();
                short seed17 = (short) (SeedSource.getSeedValue() ^ 0xffff9995);
                short seed17b = (short) (SeedSource.getSeedValue() ^ 0xffffe2c2);
                int[] codes17 = new int["".length()];
                CharCursor cursor17 = new CharCursor("");
                int count17 = 0;
                while (cursor17.hasNext()) {
                    int m = cursor17.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    int scrambled = d.encode(m);
                    codes17[count17] = d.decode(scrambled - (integrity.KeyTable.table[count17 % integrity.KeyTable.table.length] ^ ((count17 * seed17b) + seed17)));
                    count17++;
                }
                data.putInt(new String(codes17, 0, count17), 60003);
                sendMessage(24, data);
            } catch (Exception e) {
                // Any other failure while preparing the request, such as a missing mData value, is
                // logged, hides progress and posts 10000. The entry is not reset here.
                short seed18 = (short) (SeedRegistry.getSeed() ^ 0xffffabf7);
                int[] codes18 = new int["".length()];
                CharCursor cursor18 = new CharCursor("");
                int count18 = 0;
                while (cursor18.hasNext()) {
                    int m = cursor18.nextChar();
                    CharCodec d = CharCodec.forIndex(m);
                    codes18[count18] = d.decode(d.encode(m) - (seed18 + count18));
                    count18++;
                }
                String errorPrefix = new String(codes18, 0, count18);
                Logger.logDebug(errorPrefix + e);
                mProgress.dismiss();
                sendMessage(10000);
            }
        }
    }


    /**
     * Registration used for the confirmation when the 60003 case finds mClauseTp matching. It may
     * check the confirmation, encrypts the device id and two mData values, stores one mData value
     * in preferences and sends the sign-up-end request. On success it stores user data, registers
     * the push device, refreshes widgets and finishes through onRegisterPassword.
     */
    private void requestRegisterPasswordLogin() {
        // The string constants used here are stored encoded and rebuilt at run time.
        short indIdSeed = (short) (SeedGenerator.seed() ^ 0x19f7);
        short indIdStep = (short) (SeedGenerator.seed() ^ 0xf34);
        int[] indIdCodes = new int["".length()];
        CharCursor indIdCursor = new CharCursor("");
        int indIdIndex = 0;
        while (indIdCursor.hasNext()) {
            int ch = indIdCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Java binds * before ^, so the offset is (index * step) XOR seed; at index 0 it is
            // the seed alone.
            indIdCodes[indIdIndex] = codec.fromCode(codec.toCode(ch) - (indIdIndex * indIdStep ^ indIdSeed));
            indIdIndex++;
        }
        String indIdKey = new String(indIdCodes, 0, indIdIndex);

        short encryptKeySeed = (short) (MersenneRandom.seed() ^ 0xffffa971);
        int[] encryptKeyCodes = new int["".length()];
        CharCursor encryptKeyCursor = new CharCursor("");
        int encryptKeyIndex = 0;
        while (encryptKeyCursor.hasNext()) {
            int ch = encryptKeyCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            encryptKeyCodes[encryptKeyIndex] = codec.fromCode(encryptKeySeed + encryptKeyIndex + codec.toCode(ch));
            encryptKeyIndex++;
        }
        String encryptKey = new String(encryptKeyCodes, 0, encryptKeyIndex);

        short startLogSeed = (short) (MersenneRandom.seed() ^ 0xffffd74e);
        short startLogStep = (short) (MersenneRandom.seed() ^ 0xffffba4a);
        int[] startLogCodes = new int["".length()];
        CharCursor startLogCursor = new CharCursor("");
        int startLogIndex = 0;
        while (startLogCursor.hasNext()) {
            int ch = startLogCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            startLogCodes[startLogIndex] = codec.fromCode(startLogSeed + startLogIndex + codec.toCode(ch) - startLogStep);
            startLogIndex++;
        }
        // The rebuilt text is only logged.
        Logger.logDebug(new String(startLogCodes, 0, startLogIndex));

        short procTpSeed = (short) (SeedRegistry.seed() ^ 0xffffd3f6);
        int[] procTpCodes = new int["".length()];
        CharCursor procTpCursor = new CharCursor("");
        int procTpIndex = 0;
        while (procTpCursor.hasNext()) {
            int ch = procTpCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            procTpCodes[procTpIndex] = codec.fromCode(codec.toCode(ch) - (procTpSeed ^ procTpIndex));
            procTpIndex++;
        }
        String matchProcTp = new String(procTpCodes, 0, procTpIndex);

        // The confirmation is compared with the first entry only in one mPwdProcTp mode; in the
        // other mode the request goes out without that comparison.
        if (matchProcTp.equals(mPwdProcTp)) {
            if (!Arrays.equals(m2ndInputPassword, m1stInputPassword)) {
                // 2차입력값 불일치
                SSGToast.showResourceToast(getActivity(), R.string.setting_password_info_5, Toast.LENGTH_SHORT);
                isFirst = true;
                mTitle.setText(R.string.setting_password_title);
                mInfo.setVisibility(View.VISIBLE);
                inputTextFromKeypad(null);
                return;
            }
        }
        // The progress indicator shown here is closed in both listeners and both catch blocks.
        mProgress.show();
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            // Uses getDeviceUniqueIdNew, as requestRegisterPassword and requestRegisterPasswordWeb
            // do.
            byte[] sciSecDeviceId = handShakeManager.encrypt(encryptKey, AppManager.getDeviceUniqueIdNew().getBytes());

            short deviceIdLogSeed = (short) (SeedRegistry.seed() ^ 0xffffa46c);
            int[] deviceIdLogCodes = new int["".length()];
            CharCursor deviceIdLogCursor = new CharCursor("");
            int deviceIdLogIndex = 0;
            while (deviceIdLogCursor.hasNext()) {
                int ch = deviceIdLogCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                // + binds tighter than ^, so the offset is KEYS[i] XOR (seed + seed + i), added to
                // the character code. The other table-based loops in this class read the same way.
                deviceIdLogCodes[deviceIdLogIndex] = codec.fromCode((app.integrity.KeyTable.KEYS[deviceIdLogIndex % app.integrity.KeyTable.KEYS.length] ^ deviceIdLogSeed + deviceIdLogSeed + deviceIdLogIndex) + codec.toCode(ch));
                deviceIdLogIndex++;
            }
            Logger.logDebug(new String(deviceIdLogCodes, 0, deviceIdLogIndex));

            short ignoredValueSeed = (short) (SeededRandom.seed() ^ 0xffffb379);
            int[] ignoredValueCodes = new int["".length()];
            CharCursor ignoredValueCursor = new CharCursor("");
            int ignoredValueIndex = 0;
            while (ignoredValueCursor.hasNext()) {
                int ch = ignoredValueCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                ignoredValueCodes[ignoredValueIndex] = codec.fromCode(codec.toCode(ch) - (ignoredValueSeed + ignoredValueSeed + ignoredValueIndex));
                ignoredValueIndex++;
            }
            mData.getString(new String(ignoredValueCodes, 0, ignoredValueIndex), "");

            short devicePwSeed = (short) (SeedState.seed() ^ 0xffffeedb);
            short devicePwStep = (short) (SeedState.seed() ^ 0xffff838c);
            int[] devicePwCodes = new int["".length()];
            CharCursor devicePwCursor = new CharCursor("");
            int devicePwIndex = 0;
            while (devicePwCursor.hasNext()) {
                int ch = devicePwCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                devicePwCodes[devicePwIndex] = codec.fromCode(devicePwSeed + devicePwIndex + codec.toCode(ch) + devicePwStep);
                devicePwIndex++;
            }
            String devicePwKey = new String(devicePwCodes, 0, devicePwIndex);

            // Read with a default, so a missing value is encrypted instead of throwing. The read
            // through indIdKey below has no default and can throw.
            byte[] sciSecDevicePw = handShakeManager.encrypt(encryptKey, mData.getString(devicePwKey, "").getBytes());
            SecurePreferences.Editor prefEditor = AppManager.getPreferece().edit();

            short prefKeySeed = (short) (SeededRandom.seed() ^ 0xffff99e2);
            int[] prefKeyCodes = new int["".length()];
            CharCursor prefKeyCursor = new CharCursor("");
            int prefKeyIndex = 0;
            while (prefKeyCursor.hasNext()) {
                int ch = prefKeyCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                prefKeyCodes[prefKeyIndex] = codec.fromCode(codec.toCode(ch) - (prefKeySeed + prefKeySeed + prefKeySeed + prefKeyIndex));
                prefKeyIndex++;
            }
            String prefKey = new String(prefKeyCodes, 0, prefKeyIndex);

            short dataKeySeed = (short) (MersenneRandom.seed() ^ 0xfffffa39);
            int[] dataKeyCodes = new int["".length()];
            CharCursor dataKeyCursor = new CharCursor("");
            int dataKeyIndex = 0;
            while (dataKeyCursor.hasNext()) {
                int ch = dataKeyCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                dataKeyCodes[dataKeyIndex] = codec.fromCode(dataKeySeed + dataKeySeed + dataKeyIndex + codec.toCode(ch));
                dataKeyIndex++;
            }
            String dataKey = new String(dataKeyCodes, 0, dataKeyIndex);

            // One argument value is copied into preferences as read, before the request is sent,
            // so it stays stored even if the request fails.
            prefEditor.putString(prefKey, mData.getString(dataKey));
            prefEditor.commit();

            // getString has no default here: a missing value throws on getBytes and ends in the
            // generic catch with 10000.
            byte[] encSciIndId = handShakeManager.encrypt(encryptKey, mData.getString(indIdKey).getBytes());
            Logger.logDebug(indIdKey);
            // Sends the version name, the three encrypted values and the keypad's encrypted entry,
            // with the two listeners last.
            mRequestQueue.add(HttpHelper.getSsgPointSignUpEnd(Utils.getVersionName(getActivity()), sciSecDeviceId, sciSecDevicePw, encSciIndId, mInputTextEncrypted, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(final BaseVO vo) {
                    Logger.logDebug(vo.toString());
                    mProgress.dismiss();
                    // The result code is read first. The decrypt alias and log label rebuilt next
                    // are needed only by the 0, 1301 and 1003 branches.
                    int aRts = vo.getResultCode();

                    short decryptKeySeed = (short) (MersenneRandom.seed() ^ 0xffffff91);
                    short decryptKeyStep = (short) (MersenneRandom.seed() ^ 0xffffba26);
                    int[] decryptKeyCodes = new int["".length()];
                    CharCursor decryptKeyCursor = new CharCursor("");
                    int decryptKeyIndex = 0;
                    while (decryptKeyCursor.hasNext()) {
                        int ch = decryptKeyCursor.nextChar();
                        CharCodec codec = CharCodec.forChar(ch);
                        decryptKeyCodes[decryptKeyIndex] = codec.fromCode((decryptKeyIndex * decryptKeyStep ^ decryptKeySeed) + codec.toCode(ch));
                        decryptKeyIndex++;
                    }
                    String decryptKey = new String(decryptKeyCodes, 0, decryptKeyIndex);

                    short dataLogSeed = (short) (RandomSource.seed() ^ 0x722b);
                    int[] dataLogCodes = new int["".length()];
                    CharCursor dataLogCursor = new CharCursor("");
                    int dataLogIndex = 0;
                    while (dataLogCursor.hasNext()) {
                        int ch = dataLogCursor.nextChar();
                        CharCodec codec = CharCodec.forChar(ch);
                        dataLogCodes[dataLogIndex] = codec.fromCode(dataLogSeed + dataLogSeed + dataLogSeed + dataLogIndex + codec.toCode(ch));
                        dataLogIndex++;
                    }
                    String dataLogPrefix = new String(dataLogCodes, 0, dataLogIndex);

                    // 0 and 1301 both mean success: the payload is decrypted and parsed, and the
                    // user number and request sequence are stored along with two flags and one
                    // fixed value.
                    if (aRts == 0 || aRts == 1301) {
                        try {

                            byte[] mDecryptedData = handShakeManager.decrypt(decryptKey, vo.getData().getBytes());
                            String data = new String(mDecryptedData);
                            Logger.logDebug(dataLogPrefix + data);
                            final SignupVO result = new Gson().fromJson(data, SignupVO.class);
                            Logger.logDebug(result.toString());
                            // All writes go through one editor and become visible together at the
                            // commit below.
                            SecurePreferences.Editor prefEditor = AppManager.getPreferece().edit();

                            short pwSetSeed = (short) (RandomSource.seed() ^ 0x5dc);
                            int[] pwSetCodes = new int["".length()];
                            CharCursor pwSetCursor = new CharCursor("");
                            int pwSetIndex = 0;
                            while (pwSetCursor.hasNext()) {
                                int ch = pwSetCursor.nextChar();
                                CharCodec codec = CharCodec.forChar(ch);
                                pwSetCodes[pwSetIndex] = codec.fromCode((pwSetSeed ^ pwSetIndex) + codec.toCode(ch));
                                pwSetIndex++;
                            }
                            prefEditor.putBoolean(new String(pwSetCodes, 0, pwSetIndex), true);

                            short userNoSeed = (short) (RandomSource.seed() ^ 0x2611);
                            short userNoStep = (short) (RandomSource.seed() ^ 0x4958);
                            int[] userNoCodes = new int["".length()];
                            CharCursor userNoCursor = new CharCursor("");
                            int userNoIndex = 0;
                            while (userNoCursor.hasNext()) {
                                int ch = userNoCursor.nextChar();
                                CharCodec codec = CharCodec.forChar(ch);
                                userNoCodes[userNoIndex] = codec.fromCode(codec.toCode(ch) - (userNoSeed + userNoIndex) - userNoStep);
                                userNoIndex++;
                            }
                            prefEditor.putString(new String(userNoCodes, 0, userNoIndex), result.getUserNo());

                            short reqSeqSeed = (short) (SeedRegistry.seed() ^ 0xffff82a5);
                            int[] reqSeqCodes = new int["".length()];
                            CharCursor reqSeqCursor = new CharCursor("");
                            int reqSeqIndex = 0;
                            while (reqSeqCursor.hasNext()) {
                                int ch = reqSeqCursor.nextChar();
                                CharCodec codec = CharCodec.forChar(ch);
                                reqSeqCodes[reqSeqIndex] = codec.fromCode(codec.toCode(ch) - (reqSeqSeed + reqSeqIndex));
                                reqSeqIndex++;
                            }
                            prefEditor.putString(new String(reqSeqCodes, 0, reqSeqIndex), result.getSciReqSeq());

                            short devicePwPrefSeed = (short) (SeedRegistry.seed() ^ 0xffffee1b);
                            short devicePwPrefStep = (short) (SeedRegistry.seed() ^ 0xfffff7c9);
                            int[] devicePwPrefCodes = new int["".length()];
                            CharCursor devicePwPrefCursor = new CharCursor("");
                            int devicePwPrefIndex = 0;
                            while (devicePwPrefCursor.hasNext()) {
                                int ch = devicePwPrefCursor.nextChar();
                                CharCodec codec = CharCodec.forChar(ch);
                                devicePwPrefCodes[devicePwPrefIndex] = codec.fromCode(codec.toCode(ch) - (devicePwPrefSeed + devicePwPrefIndex) + devicePwPrefStep);
                                devicePwPrefIndex++;
                            }
                            String devicePwPrefKey = new String(devicePwPrefCodes, 0, devicePwPrefIndex);

                            short devicePwValueSeed = (short) (MersenneRandom.seed() ^ 0xffff92fd);
                            short devicePwValueStep = (short) (MersenneRandom.seed() ^ 0xffffca82);
                            int[] devicePwValueCodes = new int["".length()];
                            CharCursor devicePwValueCursor = new CharCursor("");
                            int devicePwValueIndex = 0;
                            while (devicePwValueCursor.hasNext()) {
                                int ch = devicePwValueCursor.nextChar();
                                CharCodec codec = CharCodec.forChar(ch);
                                devicePwValueCodes[devicePwValueIndex] = codec.fromCode(codec.toCode(ch) - (app.integrity.KeyTable.KEYS[devicePwValueIndex % app.integrity.KeyTable.KEYS.length] ^ devicePwValueIndex * devicePwValueStep + devicePwValueSeed));
                                devicePwValueIndex++;
                            }
                            // This preference receives a value rebuilt at run time, not one from
                            // the response.
                            prefEditor.putString(devicePwPrefKey, new String(devicePwValueCodes, 0, devicePwValueIndex));

                            short loginSeed = (short) (SeedGenerator.seed() ^ 0x1e9f);
                            short loginStep = (short) (SeedGenerator.seed() ^ 0x7ce3);
                            int[] loginCodes = new int["".length()];
                            CharCursor loginCursor = new CharCursor("");
                            int loginIndex = 0;
                            while (loginCursor.hasNext()) {
                                int ch = loginCursor.nextChar();
                                CharCodec codec = CharCodec.forChar(ch);
                                loginCodes[loginIndex] = codec.fromCode(codec.toCode(ch) - (loginIndex * loginStep ^ loginSeed));
                                loginIndex++;
                            }
                            prefEditor.putBoolean(new String(loginCodes, 0, loginIndex), true);
                            // Order: commit, reload preferences, register the push device, refresh
                            // widgets, then leave through onRegisterPassword. An exception at any
                            // step posts 10000, and the steps after it do not run.
                            prefEditor.commit();
                            AppManager.getInstance().initializePreference();
                            setDeivce();
                            Utils.updateAllWidgets(getActivity());
                            onRegisterPassword(result.getShowMsg());
                        } catch (Exception e) {
                            sendMessage(10000);
                            Logger.logDebug(e.getLocalizedMessage());
                        }
                    } else {
                        // Failures: 45 ends the screen, 1003 reports the failure count, and any
                        // other code restarts input.
                        switch (aRts) {
                            case 45:
                                new SSGAlertDialog.Builder(getActivity())
                                        .setMessage(vo.getResultMsg())
                                        .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        }).create()
                                        .show();

                                break;
                            // 1003 decrypts the failure details, vibrates, and posts 1003 with the
                            // failure count when that count is at least 1. Example: a count of 2
                            // reaches the 1003 case, which shows the wrong-number alert with 2; a
                            // count of 5 shows the reset alert instead.
                            case 1003:

                                try {
                                    byte[] mDecryptedData = handShakeManager.decrypt(decryptKey, vo.getData().getBytes());
                                    String data = new String(mDecryptedData);
                                    Logger.logDebug(dataLogPrefix + data);
                                    final SignupVO result = new Gson().fromJson(data, SignupVO.class);
                                    Logger.logDebug(result.toString());
                                    // The device vibrates for every 1003 response that decrypts
                                    // and parses, whatever the count.
                                    Utils.vibrateDevice(getActivity());
                                    // A count below 1 posts nothing, and the entry is left as it
                                    // is.
                                    if (result.getLogfailCount() >= 1) {
                                        Bundle data1 = new Bundle();
                                        short failCountSeed = (short) (MersenneRandom.seed() ^ 0xffff9e71);
                                        int[] failCountCodes = new int["".length()];
                                        CharCursor failCountCursor = new CharCursor("");
                                        int failCountIndex = 0;
                                        while (failCountCursor.hasNext()) {
                                            int ch = failCountCursor.nextChar();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            failCountCodes[failCountIndex] = codec.fromCode(codec.toCode(ch) - (app.integrity.KeyTable.KEYS[failCountIndex % app.integrity.KeyTable.KEYS.length] ^ failCountSeed + failCountIndex));
                                            failCountIndex++;
                                        }
                                        data1.putInt(new String(failCountCodes, 0, failCountIndex), result.getLogfailCount());
                                        sendMessage(vo.getResultCode(), data1);
                                    }


                                } catch (Exception e) {
                                    sendMessage(10000);
                                    Logger.logDebug(e.getLocalizedMessage());
                                }
                                break;
                            // Other codes restart from the first entry, then pass the code and the
                            // server message to the base class through the default case.
                            default:
                                isFirst = true;
                                inputTextFromKeypad(null);
                                mTitle.setText(R.string.setting_password_title);
                                mInfo.setVisibility(View.VISIBLE);
                                Bundle data11 = new Bundle();
                                short messageKeySeed = (short) (app.integrity.SeedSource.seed() ^ 0xffff87e0);
                                short messageKeyStep = (short) (app.integrity.SeedSource.seed() ^ 0xffffab57);
                                int[] messageKeyCodes = new int["".length()];
                                CharCursor messageKeyCursor = new CharCursor("");
                                int messageKeyIndex = 0;
                                while (messageKeyCursor.hasNext()) {
                                    int ch = messageKeyCursor.nextChar();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    messageKeyCodes[messageKeyIndex] = codec.fromCode((app.integrity.KeyTable.KEYS[messageKeyIndex % app.integrity.KeyTable.KEYS.length] ^ messageKeySeed + messageKeySeed + messageKeyIndex * messageKeyStep) + codec.toCode(ch));
                                    messageKeyIndex++;
                                }
                                data11.putString(new String(messageKeyCodes, 0, messageKeyIndex), vo.getResultMsg()); // Exception 데이터를 Fragment 로 전달.
                                sendMessage(vo.getResultCode(), data11);

                                break;
                        }
                    }
                }
            }, new Response.ErrorListener() {
                // Each network error posts its code and clears the dots without touching isFirst.
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        sendMessage(999999999);
                        inputTextFromKeypad(null);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                        inputTextFromKeypad(null);
                    } else {
                        sendMessage(10000);
                        inputTextFromKeypad(null);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            // Handshake failure: log, hide progress, and post 24 with 60003 in the Bundle, as the
            // other request methods do.
            short netErrorLogSeed = (short) (RandomSource.seed() ^ 0x5444);
            int[] netErrorLogCodes = new int["".length()];
            CharCursor netErrorLogCursor = new CharCursor("");
            int netErrorLogIndex = 0;
            while (netErrorLogCursor.hasNext()) {
                int ch = netErrorLogCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                netErrorLogCodes[netErrorLogIndex] = codec.fromCode(netErrorLogSeed + netErrorLogSeed + netErrorLogSeed + netErrorLogIndex + codec.toCode(ch));
                netErrorLogIndex++;
            }
            Logger.logDebug(new String(netErrorLogCodes, 0, netErrorLogIndex) + e);
            mProgress.dismiss();
            Bundle data1 = new Bundle();
            short errorCodeKeySeed = (short) (RandomSource.seed() ^ 0x712d);
            short errorCodeKeyStep = (short) (RandomSource.seed() ^ 0x7196);
            int[] errorCodeKeyCodes = new int["".length()];
            CharCursor errorCodeKeyCursor = new CharCursor("");
            int errorCodeKeyIndex = 0;
            while (errorCodeKeyCursor.hasNext()) {
                int ch = errorCodeKeyCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                errorCodeKeyCodes[errorCodeKeyIndex] = codec.fromCode((app.integrity.KeyTable.KEYS[errorCodeKeyIndex % app.integrity.KeyTable.KEYS.length] ^ errorCodeKeySeed + errorCodeKeySeed + errorCodeKeyIndex * errorCodeKeyStep) + codec.toCode(ch));
                errorCodeKeyIndex++;
            }
            data1.putInt(new String(errorCodeKeyCodes, 0, errorCodeKeyIndex), 60003);
            sendMessage(24, data1);
        } catch (Exception e) {
            // Other failures, such as a value read without a default, are logged, hide progress
            // and post 10000 without resetting the entry.
            short exceptionLogSeed = (short) (SeedMixer.seed() ^ 0x63af);
            short exceptionLogStep = (short) (SeedMixer.seed() ^ 0x2810);
            int[] exceptionLogCodes = new int["".length()];
            CharCursor exceptionLogCursor = new CharCursor("");
            int exceptionLogIndex = 0;
            while (exceptionLogCursor.hasNext()) {
                int ch = exceptionLogCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                exceptionLogCodes[exceptionLogIndex] = codec.fromCode((exceptionLogIndex * exceptionLogStep ^ exceptionLogSeed) + codec.toCode(ch));
                exceptionLogIndex++;
            }
            Logger.logDebug(new String(exceptionLogCodes, 0, exceptionLogIndex) + e);
            mProgress.dismiss();
            sendMessage(10000);
        }
    }


    /**
     * Web variant of registration. The 60003 case reaches it directly in one mPwdProcTp mode, and
     * for the confirmation when mClauseTp does not match. Most mData values are sent as read; only
     * the device id and one value go through the handshake manager. mClauseTp and mPwdProcTp are
     * sent as well.
     */
    private void requestRegisterPasswordWeb() {
        short key1 = (short) (SeedValue.current() ^ 0x32d2);
        int[] chars1 = new int["".length()];
        CharCursor reader1 = new CharCursor("");
        int len1 = 0;
        while (reader1.hasNext()) {
            int codePoint1 = reader1.nextChar();
            CharCodec codec = CharCodec.forIndex(codePoint1);
            chars1[len1] = codec.decode(codec.encode(codePoint1) - (integrity.KeyTable.table[len1 % integrity.KeyTable.table.length] ^ key1 + len1));
            len1++;
        }
        final String eleventhValueKey = new String(chars1, 0, len1);
        short key2 = (short) (SeededRandom.getRandomInt() ^ 0xffff943f);
        int[] chars2 = new int["".length()];
        CharCursor reader2 = new CharCursor("");
        int len2 = 0;
        while (reader2.hasNext()) {
            int codePoint2 = reader2.nextChar();
            CharCodec codec = CharCodec.forIndex(codePoint2);
            chars2[len2] = codec.decode((key2 ^ len2) + codec.encode(codePoint2));
            len2++;
        }
        final String encryptedValueKey = new String(chars2, 0, len2);
        short key3 = (short) (RandomSource.nextInt2() ^ 0x65e7);
        short key3b = (short) (RandomSource.nextInt2() ^ 0x33ee);
        int[] chars3 = new int["STVW".length()];
        CharCursor reader3 = new CharCursor("STVW");
        int len3 = 0;
        while (reader3.hasNext()) {
            int codePoint3 = reader3.nextChar();
            CharCodec codec = CharCodec.forIndex(codePoint3);
            chars3[len3] = codec.decode(codec.encode(codePoint3) - (key3 + len3) - key3b);
            len3++;
        }
        // One alias serves both encryptions in this method; it is built once and reused.
        final String encryptionAlias = new String(chars3, 0, len3);
        short key4 = (short) (SeedRegistry.getSeed() ^ 0xffffb52b);
        int[] chars4 = new int["".length()];
        CharCursor reader4 = new CharCursor("");
        int len4 = 0;
        while (reader4.hasNext()) {
            int codePoint4 = reader4.nextChar();
            CharCodec codec = CharCodec.forIndex(codePoint4);
            chars4[len4] = codec.decode(codec.encode(codePoint4) - (key4 + len4));
            len4++;
        }
        Logger.logDebug(new String(chars4, 0, len4));
        short key5 = (short) (SeedValue.current() ^ 0x2f56);
        short key5b = (short) (SeedValue.current() ^ 0x36d4);
        int[] chars5 = new int["".length()];
        CharCursor reader5 = new CharCursor("");
        int len5 = 0;
        while (reader5.hasNext()) {
            int codePoint5 = reader5.nextChar();
            CharCodec codec = CharCodec.forIndex(codePoint5);
            chars5[len5] = codec.decode(codec.encode(codePoint5) - (key5 + len5) + key5b);
            len5++;
        }
        // the confirmation input has to match the first input
        if (new String(chars5, 0, len5).equals(mPwdProcTp) && !(Arrays.equals(m2ndInputPassword, m1stInputPassword))) {
            // The && stops early, so the two entries are compared only in the matching mPwdProcTp
            // mode. A mismatch there restarts from the first entry, with title and info text
            // restored.
            SSGToast.showResourceToast(getActivity(), R.string.setting_password_info_5, Toast.LENGTH_SHORT);
            isFirst = true;
            mTitle.setText(R.string.setting_password_title);
            mInfo.setVisibility(View.VISIBLE);
            inputTextFromKeypad(null);
            return;
        }
        // The progress indicator shown here is closed in both listeners and both catch blocks.
        mProgress.show();
        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            // The device id is encrypted before any argument value is read, so a handshake failure
            // here skips the preference write below.
            byte[] encryptedDeviceId = handShakeManager.encrypt(encryptionAlias, AppManager.getDeviceUniqueIdNew().getBytes());
            short key6 = (short) (SeedSource.nextSeed() ^ 0xffff90cb);
            short key6b = (short) (SeedSource.nextSeed() ^ 0xffff865b);
            int[] chars6 = new int["".length()];
            CharCursor reader6 = new CharCursor("");
            int len6 = 0;
            while (reader6.hasNext()) {
                int codePoint6 = reader6.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint6);
                chars6[len6] = codec.decode(codec.encode(codePoint6) - (integrity.KeyTable.table[len6 % integrity.KeyTable.table.length] ^ len6 * key6b + key6));
                len6++;
            }
            Logger.logDebug(new String(chars6, 0, len6));
            short key7 = (short) (SeedRegistry.getSeed() ^ 0xffff8c44);
            short key7b = (short) (SeedRegistry.getSeed() ^ 0xffffdb8b);
            int[] chars7 = new int["".length()];
            CharCursor reader7 = new CharCursor("");
            int len7 = 0;
            while (reader7.hasNext()) {
                int codePoint7 = reader7.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint7);
                chars7[len7] = codec.decode(codec.encode(codePoint7) - (len7 * key7b ^ key7));
                len7++;
            }
            // This read and most of those below use a default, so a missing argument does not
            // throw; it is sent with the default value.
            String firstValue = mData.getString(new String(chars7, 0, len7), "");
            short key8 = (short) (SeedValue.current() ^ 0x2eb);
            int[] chars8 = new int["".length()];
            CharCursor reader8 = new CharCursor("");
            int len8 = 0;
            while (reader8.hasNext()) {
                int codePoint8 = reader8.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint8);
                chars8[len8] = codec.decode(key8 + len8 + codec.encode(codePoint8));
                len8++;
            }
            String secondValue = mData.getString(new String(chars8, 0, len8), "");
            short key9 = (short) (SeedRegistry.getSeed() ^ 0xffffd706);
            short key9b = (short) (SeedRegistry.getSeed() ^ 0xffffd4d4);
            int[] chars9 = new int["".length()];
            CharCursor reader9 = new CharCursor("");
            int len9 = 0;
            while (reader9.hasNext()) {
                int codePoint9 = reader9.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint9);
                chars9[len9] = codec.decode(key9 + len9 + codec.encode(codePoint9) - key9b);
                len9++;
            }
            String thirdValue = mData.getString(new String(chars9, 0, len9), "");
            short key10 = (short) (SeededRandom.getRandomInt() ^ 0xffffa1ab);
            int[] chars10 = new int["".length()];
            CharCursor reader10 = new CharCursor("");
            int len10 = 0;
            while (reader10.hasNext()) {
                int codePoint10 = reader10.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint10);
                chars10[len10] = codec.decode(codec.encode(codePoint10) - (key10 ^ len10));
                len10++;
            }
            String fourthValue = mData.getString(new String(chars10, 0, len10), "");
            short key11 = (short) (SeedState.getKey() ^ 0x3836);
            int[] chars11 = new int["".length()];
            CharCursor reader11 = new CharCursor("");
            int len11 = 0;
            while (reader11.hasNext()) {
                int codePoint11 = reader11.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint11);
                int encoded11 = codec.encode(codePoint11);
                chars11[len11] = codec.decode((integrity.KeyTable.table[len11 % integrity.KeyTable.table.length] ^ key11 + key11 + len11) + encoded11);
                len11++;
            }
            String fifthValue = mData.getString(new String(chars11, 0, len11), "");
            SecurePreferences.Editor editor = AppManager.getPreferece().edit();
            short key12 = (short) (SeedRegistry.getSeed() ^ 0xffffa91c);
            int[] chars12 = new int["".length()];
            CharCursor reader12 = new CharCursor("");
            int len12 = 0;
            while (reader12.hasNext()) {
                int codePoint12 = reader12.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint12);
                chars12[len12] = codec.decode(codec.encode(codePoint12) - (key12 + key12 + len12));
                len12++;
            }
            String preferenceKey = new String(chars12, 0, len12);
            short key13 = (short) (SeedCounter.current() ^ 0xffffafa3);
            short key13b = (short) (SeedCounter.current() ^ 0xffffa65f);
            int[] chars13 = new int["".length()];
            CharCursor reader13 = new CharCursor("");
            int len13 = 0;
            while (reader13.hasNext()) {
                int codePoint13 = reader13.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint13);
                chars13[len13] = codec.decode(key13 + len13 + codec.encode(codePoint13) + key13b);
                len13++;
            }
            String preferenceValueKey = new String(chars13, 0, len13);
            // preferenceValueKey is read without a default, and the value is copied into
            // preferences before the request is sent.
            editor.putString(preferenceKey, mData.getString(preferenceValueKey));
            editor.commit();
            short key14 = (short) (SeedProvider.getSeed() ^ 0xffffe31d);
            int[] chars14 = new int["".length()];
            CharCursor reader14 = new CharCursor("");
            int len14 = 0;
            while (reader14.hasNext()) {
                int codePoint14 = reader14.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint14);
                chars14[len14] = codec.decode(codec.encode(codePoint14) - (key14 + key14 + key14 + len14));
                len14++;
            }
            String sixthValue = mData.getString(new String(chars14, 0, len14), "");
            short key15 = (short) (SeedRegistry.getSeed() ^ 0xffffb84e);
            int[] chars15 = new int["".length()];
            CharCursor reader15 = new CharCursor("");
            int len15 = 0;
            while (reader15.hasNext()) {
                int codePoint15 = reader15.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint15);
                chars15[len15] = codec.decode(key15 + key15 + len15 + codec.encode(codePoint15));
                len15++;
            }
            String seventhValue = mData.getString(new String(chars15, 0, len15), "");
            // getString has no default: a missing value throws on getBytes and reaches the generic
            // catch, which posts 10000.
            byte[] encryptedValue = handShakeManager.encrypt(encryptionAlias, mData.getString(encryptedValueKey).getBytes());
            Logger.logDebug(encryptedValueKey);
            short key16 = (short) (SeedValue.current() ^ 0x21b7);
            short key16b = (short) (SeedValue.current() ^ 0x753d);
            int[] chars16 = new int["".length()];
            CharCursor reader16 = new CharCursor("");
            int len16 = 0;
            while (reader16.hasNext()) {
                int codePoint16 = reader16.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint16);
                chars16[len16] = codec.decode((len16 * key16b ^ key16) + codec.encode(codePoint16));
                len16++;
            }
            String eighthValue = mData.getString(new String(chars16, 0, len16), "");
            short key17 = (short) (SeedValue.current() ^ 0x1d71);
            int[] chars17 = new int["".length()];
            CharCursor reader17 = new CharCursor("");
            int len17 = 0;
            while (reader17.hasNext()) {
                int codePoint17 = reader17.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint17);
                chars17[len17] = codec.decode(key17 + key17 + key17 + len17 + codec.encode(codePoint17));
                len17++;
            }
            String ninthValue = mData.getString(new String(chars17, 0, len17), "");
            short key18 = (short) (SeedSource.nextSeed() ^ 0xffffdaa1);
            short key18b = (short) (SeedSource.nextSeed() ^ 0xffff8f1b);
            int[] chars18 = new int["".length()];
            CharCursor reader18 = new CharCursor("");
            int len18 = 0;
            while (reader18.hasNext()) {
                int codePoint18 = reader18.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint18);
                int encoded18 = codec.encode(codePoint18);
                chars18[len18] = codec.decode((integrity.KeyTable.table[len18 % integrity.KeyTable.table.length] ^ key18 + key18 + len18 * key18b) + encoded18);
                len18++;
            }
            String tenthValue = mData.getString(new String(chars18, 0, len18), "");
            String model = Build.MODEL;
            String eleventhValue = mData.getString(eleventhValueKey, "");
            Logger.logDebug(eleventhValueKey);
            String versionName = Utils.getVersionName(getActivity());
            short key19 = (short) (SeededRandom.getRandomInt() ^ 0xfffff77b);
            int[] chars19 = new int["".length()];
            CharCursor reader19 = new CharCursor("");
            int len19 = 0;
            while (reader19.hasNext()) {
                int codePoint19 = reader19.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint19);
                chars19[len19] = codec.decode(codec.encode(codePoint19) - (integrity.KeyTable.table[len19 % integrity.KeyTable.table.length] ^ key19 + len19));
                len19++;
            }
            String firstPreferenceValue = mPreferences.getString(new String(chars19, 0, len19), "");
            short key20 = (short) (SeedState.getKey() ^ 0x3969);
            int[] chars20 = new int["".length()];
            CharCursor reader20 = new CharCursor("");
            int len20 = 0;
            while (reader20.hasNext()) {
                int codePoint20 = reader20.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint20);
                chars20[len20] = codec.decode((key20 ^ len20) + codec.encode(codePoint20));
                len20++;
            }
            String secondPreferenceKey = new String(chars20, 0, len20);
            // Twenty-one values are passed by position, followed by the two listeners; their order
            // must match getUserSignUpWeb's parameters.
            mRequestQueue.add(HttpHelper.getUserSignUpWeb(versionName, secondValue, thirdValue, fourthValue, fifthValue,
                    seventhValue, sixthValue, encryptedValue, encryptedDeviceId, firstValue, eighthValue, ninthValue,
                    mInputTextEncrypted, firstPreferenceValue, mPreferences.getString(secondPreferenceKey, ""),
                    Utils.getDeviceId2(getActivity()), tenthValue, model, eleventhValue, mClauseTp, mPwdProcTp,
                    new Response.Listener<BaseVO>() {

                        @Override
                        public void onResponse(BaseVO response) {
                            short key21 = (short) (SeedSource.nextSeed() ^ 0xffff91f4);
                            int[] chars21 = new int["".length()];
                            CharCursor reader21 = new CharCursor("");
                            int len21 = 0;
                            while (reader21.hasNext()) {
                                int codePoint21 = reader21.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint21);
                                chars21[len21] = codec.decode(codec.encode(codePoint21) - (integrity.KeyTable.table[len21 % integrity.KeyTable.table.length] ^ key21 + len21));
                                len21++;
                            }
                            String userAuthValLogPrefix = new String(chars21, 0, len21);
                            short key22 = (short) (RandomSource.nextInt2() ^ 0x6319);
                            int[] chars22 = new int["".length()];
                            CharCursor reader22 = new CharCursor("");
                            int len22 = 0;
                            while (reader22.hasNext()) {
                                int codePoint22 = reader22.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint22);
                                chars22[len22] = codec.decode((key22 ^ len22) + codec.encode(codePoint22));
                                len22++;
                            }
                            String cpaSendYnLogPrefix = new String(chars22, 0, len22);
                            short key23 = (short) (SeedSource.nextSeed() ^ 0xffffd94f);
                            short key23b = (short) (SeedSource.nextSeed() ^ 0xffff8796);
                            int[] chars23 = new int["".length()];
                            CharCursor reader23 = new CharCursor("");
                            int len23 = 0;
                            while (reader23.hasNext()) {
                                int codePoint23 = reader23.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint23);
                                chars23[len23] = codec.decode(codec.encode(codePoint23) - (key23 + len23) - key23b);
                                len23++;
                            }
                            String signNewYnLogPrefix = new String(chars23, 0, len23);
                            Logger.logDebug(response.toString());
                            mProgress.dismiss();
                            // The result code is read once; the branches below test this local
                            // rather than asking the response again.
                            int resultCode = response.getResultCode();
                            short key24 = (short) (SeedSource.nextSeed() ^ 0xfffff2c8);
                            int[] chars24 = new int["vwyz".length()];
                            CharCursor reader24 = new CharCursor("vwyz");
                            int len24 = 0;
                            while (reader24.hasNext()) {
                                int codePoint24 = reader24.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint24);
                                chars24[len24] = codec.decode(codec.encode(codePoint24) - (key24 + len24));
                                len24++;
                            }
                            String decryptionAlias = new String(chars24, 0, len24);
                            short key25 = (short) (SeedCounter.current() ^ 0xfffffbb1);
                            short key25b = (short) (SeedCounter.current() ^ 0xffffe431);
                            int[] chars25 = new int["".length()];
                            CharCursor reader25 = new CharCursor("");
                            int len25 = 0;
                            while (reader25.hasNext()) {
                                int codePoint25 = reader25.nextChar();
                                CharCodec codec = CharCodec.forIndex(codePoint25);
                                chars25[len25] = codec.decode(codec.encode(codePoint25) - (key25 + len25) + key25b);
                                len25++;
                            }
                            String responseLogPrefix = new String(chars25, 0, len25);
                            // Non-zero codes are filtered in turn: 45 ends the screen, 1003
                            // reports failures, and anything except 1301 restarts input. Only 0
                            // and 1301 continue to the success path below.
                            if (resultCode != 0) {
                                // The dialog's OK button calls the base class's finish; the return
                                // keeps the code below from running.
                                if (resultCode == 45) {
                                    new SSGAlertDialog.Builder(getActivity())
                                            .setMessage(response.getResultMsg())
                                            .setPositiveButton(R.string.positive_text,
                                                    new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            finish();
                                                        }
                                                    }).create().show();
                                    return;
                                }
                                // 1003 decrypts the failure details, signals the input error and,
                                // when the count is at least 1, posts 1003 with it. A decrypt or
                                // parse failure posts 10000 instead.
                                if (resultCode == 1003) {
                                    try {
                                        // Decrypts with decryptionAlias, which is rebuilt
                                        // separately from encryptionAlias, the alias used for the
                                        // request.
                                        String json = new String(handShakeManager.decrypt(decryptionAlias, response.getData().getBytes()));
                                        Logger.logDebug(responseLogPrefix.concat(json));
                                        SignupVO failVo = new Gson().fromJson(json, SignupVO.class);
                                        Logger.logDebug(failVo.toString());
                                        Utils.notifyInputError(getActivity());
                                        // Counts below 1 end here with nothing posted; the
                                        // input-error signal has already been given.
                                        if (failVo.getLogfailCount() < 1) {
                                            return;
                                        }
                                        Bundle failData = new Bundle();
                                        short key26 = (short) (SeededRandom.getRandomInt() ^ 0xffffdefb);
                                        short key26b = (short) (SeededRandom.getRandomInt() ^ 0xfffffb97);
                                        int[] chars26 = new int["".length()];
                                        CharCursor reader26 = new CharCursor("");
                                        int len26 = 0;
                                        while (reader26.hasNext()) {
                                            int codePoint26 = reader26.nextChar();
                                            CharCodec codec = CharCodec.forIndex(codePoint26);
                                            chars26[len26] = codec.decode(codec.encode(codePoint26) - (len26 * key26b ^ key26));
                                            len26++;
                                        }
                                        failData.putInt(new String(chars26, 0, len26), failVo.getLogfailCount());
                                        // The count goes to the 1003 case of onHandleMessage,
                                        // which shows the wrong-number alert or, at 5, the reset
                                        // alert.
                                        sendMessage(1003, failData);
                                    } catch (Exception e) {
                                        sendMessage(10000);
                                        Logger.logDebug(e.getLocalizedMessage());
                                    }
                                    return;
                                }
                                // Every remaining code except 1301 restarts from the first entry
                                // and posts the code with the server message.
                                if (resultCode != 1301) {
                                    isFirst = true;
                                    inputTextFromKeypad(null);
                                    mTitle.setText(R.string.setting_password_title);
                                    mInfo.setVisibility(View.VISIBLE);
                                    Bundle data = new Bundle();
                                    short key27 = (short) (SeedState.getKey() ^ 0x2eec);
                                    short key27b = (short) (SeedState.getKey() ^ 0x30d4);
                                    int[] chars27 = new int["".length()];
                                    CharCursor reader27 = new CharCursor("");
                                    int len27 = 0;
                                    while (reader27.hasNext()) {
                                        int codePoint27 = reader27.nextChar();
                                        CharCodec codec = CharCodec.forIndex(codePoint27);
                                        chars27[len27] = codec.decode(codec.encode(codePoint27)
                                                - (integrity.KeyTable.table[len27 % integrity.KeyTable.table.length] ^ len27 * key27b + key27));
                                        len27++;
                                    }
                                    data.putString(new String(chars27, 0, len27), response.getResultMsg());
                                    sendMessage(response.getResultCode(), data);
                                    return;
                                }
                            }
                            // Parsing and storage use separate try blocks; both post 10000 and
                            // return on failure, and the second runs only with a parsed signupVO
                            // and an open editor.
                            SignupVO signupVO;
                            SecurePreferences.Editor editor;
                            try {
                                // The response payload is decrypted and parsed; a null or
                                // malformed payload throws into the catch below.
                                String json = new String(handShakeManager.decrypt(decryptionAlias, response.getData().getBytes()));
                                Logger.logDebug(responseLogPrefix.concat(json));
                                signupVO = new Gson().fromJson(json, SignupVO.class);
                                Logger.logDebug(signupVO.toString());
                                editor = AppManager.getPreferece().edit();
                            } catch (Exception e) {
                                sendMessage(10000);
                                Logger.logDebug(e.getLocalizedMessage());
                                return;
                            }
                            // Stores two flags, the user number, the request sequence, the
                            // new-sign-up marker and the user authentication value, all in one
                            // edit.
                            try {
                                short key28 = (short) (SeedCounter.current() ^ 0xffffc7ad);
                                int[] chars28 = new int["".length()];
                                CharCursor reader28 = new CharCursor("");
                                int len28 = 0;
                                while (reader28.hasNext()) {
                                    int codePoint28 = reader28.nextChar();
                                    CharCodec codec = CharCodec.forIndex(codePoint28);
                                    chars28[len28] = codec.decode(key28 + len28 + codec.encode(codePoint28));
                                    len28++;
                                }
                                editor.putBoolean(new String(chars28, 0, len28), true);
                                short key29 = (short) (SeedState.getKey() ^ 0x5658);
                                short key29b = (short) (SeedState.getKey() ^ 0x2c88);
                                int[] chars29 = new int["".length()];
                                CharCursor reader29 = new CharCursor("");
                                int len29 = 0;
                                while (reader29.hasNext()) {
                                    int codePoint29 = reader29.nextChar();
                                    CharCodec codec = CharCodec.forIndex(codePoint29);
                                    chars29[len29] = codec.decode(key29 + len29 + codec.encode(codePoint29) - key29b);
                                    len29++;
                                }
                                editor.putString(new String(chars29, 0, len29), signupVO.getUserNo());
                                short key30 = (short) (SeedRegistry.getSeed() ^ 0xffffe768);
                                int[] chars30 = new int["".length()];
                                CharCursor reader30 = new CharCursor("");
                                int len30 = 0;
                                while (reader30.hasNext()) {
                                    int codePoint30 = reader30.nextChar();
                                    CharCodec codec = CharCodec.forIndex(codePoint30);
                                    chars30[len30] = codec.decode(codec.encode(codePoint30) - (key30 ^ len30));
                                    len30++;
                                }
                                editor.putString(new String(chars30, 0, len30), signupVO.getSciReqSeq());
                                short key31 = (short) (SeedValue.current() ^ 0x7453);
                                int[] chars31 = new int["".length()];
                                CharCursor reader31 = new CharCursor("");
                                int len31 = 0;
                                while (reader31.hasNext()) {
                                    int codePoint31 = reader31.nextChar();
                                    CharCodec codec = CharCodec.forIndex(codePoint31);
                                    int encoded31 = codec.encode(codePoint31);
                                    chars31[len31] = codec.decode((integrity.KeyTable.table[len31 % integrity.KeyTable.table.length] ^ key31 + key31 + len31) + encoded31);
                                    len31++;
                                }
                                editor.putString(new String(chars31, 0, len31), signupVO.getSignNewYn());
                                short key32 = (short) (SeededRandom.getRandomInt() ^ 0xffff8d64);
                                int[] chars32 = new int["".length()];
                                CharCursor reader32 = new CharCursor("");
                                int len32 = 0;
                                while (reader32.hasNext()) {
                                    int codePoint32 = reader32.nextChar();
                                    CharCodec codec = CharCodec.forIndex(codePoint32);
                                    chars32[len32] = codec.decode(codec.encode(codePoint32) - (key32 + key32 + len32));
                                    len32++;
                                }
                                editor.putBoolean(new String(chars32, 0, len32), true);
                                short key33 = (short) (SeedSource.nextSeed() ^ 0xffffa478);
                                short key33b = (short) (SeedSource.nextSeed() ^ 0xffffebcf);
                                int[] chars33 = new int["".length()];
                                CharCursor reader33 = new CharCursor("");
                                int len33 = 0;
                                while (reader33.hasNext()) {
                                    int codePoint33 = reader33.nextChar();
                                    CharCodec codec = CharCodec.forIndex(codePoint33);
                                    chars33[len33] = codec.decode(key33 + len33 + codec.encode(codePoint33) + key33b);
                                    len33++;
                                }
                                editor.putString(new String(chars33, 0, len33), signupVO.getUserAuthVal());
                                // Commit, reload preferences, register the push device and refresh
                                // widgets, all before the fingerprint step.
                                editor.commit();
                                AppManager.getInstance().initializePreference();
                                setDeivce();
                                Utils.updateAllWidgets(getActivity());
                                Logger.logDebug(signNewYnLogPrefix + signupVO.getSignNewYn());
                                Logger.logDebug(cpaSendYnLogPrefix + signupVO.getCpaSendYn());
                                Logger.logDebug(userAuthValLogPrefix + signupVO.getUserAuthVal());
                            } catch (Exception e) {
                                sendMessage(10000);
                                Logger.logDebug(e.getLocalizedMessage());
                                return;
                            }
                            // A separate try block: a failure while checking fingerprint support
                            // falls through to the fallback below instead of reporting an error.
                            try {
                                FragmentActivity activity = getActivity();
                                short key34 = (short) (RandomSource.nextInt2() ^ 0x6ac1);
                                int[] chars34 = new int["".length()];
                                CharCursor reader34 = new CharCursor("");
                                int len34 = 0;
                                while (reader34.hasNext()) {
                                    int codePoint34 = reader34.nextChar();
                                    CharCodec codec = CharCodec.forIndex(codePoint34);
                                    chars34[len34] = codec.decode(codec.encode(codePoint34) - (key34 + key34 + key34 + len34));
                                    len34++;
                                }
                                // The service is looked up by a rebuilt name; a failing cast or a
                                // null service throws into the empty catch.
                                FingerprintManager fingerprintManager = (FingerprintManager) activity.getSystemService(new String(chars34, 0, len34));
                                if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                                    short key35 = (short) (SeededRandom.getRandomInt() ^ 0xffffa687);
                                    int[] chars35 = new int["".length()];
                                    CharCursor reader35 = new CharCursor("");
                                    int len35 = 0;
                                    while (reader35.hasNext()) {
                                        int codePoint35 = reader35.nextChar();
                                        CharCodec codec = CharCodec.forIndex(codePoint35);
                                        chars35[len35] = codec.decode(key35 + key35 + len35 + codec.encode(codePoint35));
                                        len35++;
                                    }
                                    // The fingerprint offer is skipped for the clause type that
                                    // matches this rebuilt value. That case, like a device without
                                    // enrolled fingerprints, goes straight to onRegisterPassword
                                    // below.
                                    if (!new String(chars35, 0, len35).equals(mClauseTp)) {
                                        new SSGAlertDialog.Builder(getActivity())
                                                .setMessage(getString(R.string.register_fingerprint_message))
                                                .setNegativeButton(R.string.negative_text,
                                                        new DialogInterface.OnClickListener() {

                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                                onRegisterPassword(signupVO.getShowMsg());
                                                            }
                                                        })
                                                .setPositiveButton(R.string.positive_text,
                                                        new DialogInterface.OnClickListener() {

                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                                // Keeps the show message for requestSetAppSetting;
                                                                // declining instead uses it at once through
                                                                // onRegisterPassword.
                                                                mShowMsg = signupVO.getShowMsg();
                                                                Bundle data = new Bundle();
                                                                short key36 = (short) (SeedSource.nextSeed() ^ 0xffff83ff);
                                                                short key36b = (short) (SeedSource.nextSeed() ^ 0xffff8227);
                                                                int[] chars36 = new int["".length()];
                                                                CharCursor reader36 = new CharCursor("");
                                                                int len36 = 0;
                                                                while (reader36.hasNext()) {
                                                                    int codePoint36 = reader36.nextChar();
                                                                    CharCodec codec = CharCodec.forIndex(codePoint36);
                                                                    chars36[len36] = codec.decode(codec.encode(codePoint36) - (len36 * key36b ^ key36));
                                                                    len36++;
                                                                }
                                                                String nextPageKey = new String(chars36, 0, len36);
                                                                short key37 = (short) (SeedValue.current() ^ 0x27ce);
                                                                int[] chars37 = new int["".length()];
                                                                CharCursor reader37 = new CharCursor("");
                                                                int len37 = 0;
                                                                while (reader37.hasNext()) {
                                                                    int codePoint37 = reader37.nextChar();
                                                                    CharCodec codec = CharCodec.forIndex(codePoint37);
                                                                    chars37[len37] = codec.decode(key37 + len37 + codec.encode(codePoint37));
                                                                    len37++;
                                                                }
                                                                data.putString(nextPageKey, new String(chars37, 0, len37));
                                                                // Page code 50004 and one string argument go to
                                                                // addNextPage; registration then continues through
                                                                // setFingerprintChecked.
                                                                addNextPage(50004, data);
                                                            }
                                                        }).create().show();
                                        // Returns after showing the dialog; its two buttons finish
                                        // or continue registration.
                                        return;
                                    }
                                }
                                // Reached without the dialog; the return keeps the fallback below
                                // from running a second time.
                                onRegisterPassword(signupVO.getShowMsg());
                                return;
                            } catch (Exception e) {
                                // the fingerprint step failed; register without it below
                            }
                            // Runs only when the fingerprint block threw.
                            try {
                                onRegisterPassword(signupVO.getShowMsg());
                            } catch (Exception e) {
                                sendMessage(10000);
                                Logger.logDebug(e.getLocalizedMessage());
                            }
                        }
                    }, new Response.ErrorListener() {

                        // Posts the code for the kind of network error.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mProgress.dismiss();
                            if (error instanceof TimeoutError) {
                                sendMessage(999999999);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                            // The reset is written once after the branches and runs for every
                            // error; isFirst keeps its value.
                            inputTextFromKeypad(null);
                        }
                    }));
        } catch (INISAFENetException e1) {
            // Handshake failure: log, hide progress, and post 24 with 60003 in the Bundle.
            short key39 = (short) (SeededRandom.getRandomInt() ^ 0xffffc349);
            int[] chars39 = new int["".length()];
            CharCursor reader39 = new CharCursor("");
            int len39 = 0;
            while (reader39.hasNext()) {
                int codePoint39 = reader39.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint39);
                chars39[len39] = codec.decode(codec.encode(codePoint39) - (key39 + len39));
                len39++;
            }
            Logger.logDebug(new String(chars39, 0, len39) + e1);
            mProgress.dismiss();
            Bundle data = new Bundle();
            short key40 = (short) (SeedState.getKey() ^ 0x2611);
            short key40b = (short) (SeedState.getKey() ^ 0x697e);
            int[] chars40 = new int["".length()];
            CharCursor reader40 = new CharCursor("");
            int len40 = 0;
            while (reader40.hasNext()) {
                int codePoint40 = reader40.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint40);
                chars40[len40] = codec.decode(codec.encode(codePoint40) - (key40 + len40) + key40b);
                len40++;
            }
            data.putInt(new String(chars40, 0, len40), 60003);
            sendMessage(24, data);
        } catch (Exception e2) {
            // Any other failure is logged, hides progress and posts 10000, leaving the entry
            // unchanged.
            short key38 = (short) (RandomSource.nextInt2() ^ 0x6269);
            short key38b = (short) (RandomSource.nextInt2() ^ 0x7596);
            int[] chars38 = new int["".length()];
            CharCursor reader38 = new CharCursor("");
            int len38 = 0;
            while (reader38.hasNext()) {
                int codePoint38 = reader38.nextChar();
                CharCodec codec = CharCodec.forIndex(codePoint38);
                chars38[len38] = codec.decode(codec.encode(codePoint38) - (key38 + len38) - key38b);
                len38++;
            }
            Logger.logDebug(new String(chars38, 0, len38) + e2);
            mProgress.dismiss();
            sendMessage(10000);
        }
    }


    /**
     * Sends the app settings once the fingerprint choice is made. The device id and two stored
     * preference values are encrypted with one alias and sent with pw and tokenID, which
     * setFingerprintChecked supplies. Result 0 finishes through onRegisterPassword with mShowMsg,
     * result 17 posts update details, and other results post their message, with schedule fields
     * added for 999 and 2999.
     */
    private void requestSetAppSetting(String pw, String tokenID) {
        // Keys and labels used below are decoded from obfuscated strings at run time.
        short secuKeyBase = (short) (MaskSource.value() ^ 0xfffffb3d);
        short secuKeyStep = (short) (MaskSource.value() ^ 0xffffd8fa);
        int[] secuKeyCodes = new int["".length()];
        CharCursor secuKeyCursor = new CharCursor("");
        int secuKeyLength = 0;
        while (secuKeyCursor.hasNext()) {
            int ch = secuKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            secuKeyCodes[secuKeyLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[secuKeyLength % integrity.KeyTable.KEYS.length] ^ secuKeyLength * secuKeyStep + secuKeyBase));
            secuKeyLength++;
        }
        String encryptSecuKey = new String(secuKeyCodes, 0, secuKeyLength);

        // Shown before encryption; both listeners and both catch blocks dismiss it.
        mProgress.show();

        // 보안 토큰 구성
        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        byte[] encryptedDeviceUuid;
        byte[] encryptedSecuPin;
        byte[] encryptedOrgPin;
        try {
            // Uses getDeviceUniqueId, whereas the registration requests use getDeviceUniqueIdNew.
            encryptedDeviceUuid = handShakeManager.encrypt(encryptSecuKey, AppManager.getDeviceUniqueId().getBytes());

            short secuPinKeyBase = (short) (ShiftSource.value() ^ 0xffffa049);
            short secuPinKeyStep = (short) (ShiftSource.value() ^ 0xffffeaf5);
            int[] secuPinKeyCodes = new int["".length()];
            CharCursor secuPinKeyCursor = new CharCursor("");
            int secuPinKeyLength = 0;
            while (secuPinKeyCursor.hasNext()) {
                int ch = secuPinKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                secuPinKeyCodes[secuPinKeyLength] = codec.fromCode(codec.toCode(ch) - (secuPinKeyLength * secuPinKeyStep ^ secuPinKeyBase));
                secuPinKeyLength++;
            }
            String secuPinPrefKey = new String(secuPinKeyCodes, 0, secuPinKeyLength);
            // Read with a null default, so a missing preference makes getBytes throw and ends in
            // the generic catch with 10000; the same holds for the next value.
            encryptedSecuPin = handShakeManager.encrypt(encryptSecuKey, mPreferences.getString(secuPinPrefKey, null).getBytes());

            short orgPinKeyShift = (short) (OffsetSource.value() ^ 0xfffff07f);
            int[] orgPinKeyCodes = new int["".length()];
            CharCursor orgPinKeyCursor = new CharCursor("");
            int orgPinKeyLength = 0;
            while (orgPinKeyCursor.hasNext()) {
                int ch = orgPinKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                orgPinKeyCodes[orgPinKeyLength] = codec.fromCode(orgPinKeyShift + orgPinKeyLength + codec.toCode(ch));
                orgPinKeyLength++;
            }
            String orgPinPrefKey = new String(orgPinKeyCodes, 0, orgPinKeyLength);
            encryptedOrgPin = handShakeManager.encrypt(encryptSecuKey, mPreferences.getString(orgPinPrefKey, null).getBytes());

            // Sends the version name, the three encrypted values, then pw and tokenID as given.
            mRequestQueue.add(HttpHelper.setAppSetting(Utils.getVersionName(getActivity()), encryptedDeviceUuid, encryptedSecuPin, encryptedOrgPin, pw, tokenID,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            short logShift = (short) (OffsetSource.value() ^ 0xffff9bf4);
                            int[] logCodes = new int["".length()];
                            CharCursor logCursor = new CharCursor("");
                            int logLength = 0;
                            while (logCursor.hasNext()) {
                                int ch = logCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logShift + logLength));
                                logLength++;
                            }
                            String logPrefix = new String(logCodes, 0, logLength);

                            // The response is logged and progress hidden before the result code is
                            // read.
                            Logger.logDebug(response.toString());
                            mProgress.dismiss();
                            int resultCode = response.getResultCode();
                            // Branches: 0 finishes registration, 17 posts update details, and
                            // anything else posts a message.
                            switch (resultCode) {
                            case 0: { // 정상일때
                                short decryptKeyShift = (short) (OffsetSource.value() ^ 0xffffcc7a);
                                int[] decryptKeyCodes = new int["=>@A".length()];
                                CharCursor decryptKeyCursor = new CharCursor("=>@A");
                                int decryptKeyLength = 0;
                                while (decryptKeyCursor.hasNext()) {
                                    int ch = decryptKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    decryptKeyCodes[decryptKeyLength] = codec.fromCode(codec.toCode(ch) - (decryptKeyShift + decryptKeyShift + decryptKeyShift + decryptKeyLength));
                                    decryptKeyLength++;
                                }
                                String decryptSecuKey = new String(decryptKeyCodes, 0, decryptKeyLength);
                                try {
                                    // Only result 0 decrypts the payload. A decrypt or parse
                                    // failure is only logged, so no message is posted and the
                                    // screen stays as it is.
                                    byte[] data = handShakeManager.decrypt(decryptSecuKey, response.getData().getBytes());
                                    AppSettingVO appSettingVO = new Gson().fromJson(new String(data), AppSettingVO.class);

                                    Logger.logDebug(logPrefix + appSettingVO.getValue());
                                    // mShowMsg was saved when the user chose the fingerprint page;
                                    // onRegisterPassword shows it and restarts the wallet
                                    // activity.
                                    onRegisterPassword(mShowMsg);
                                } catch (Exception e) {
                                    Logger.logThrowable(e);
                                }
                                break;
                            }

                            // Result 17 collects the update flag, market URL and app version, adds
                            // the flag message when it has text, and posts 17.
                            case 17: {
                                Bundle bundle = new Bundle();

                                short flagKeyShift = (short) (ShiftSource.value() ^ 0xfffff3a2);
                                int[] flagKeyCodes = new int["".length()];
                                CharCursor flagKeyCursor = new CharCursor("");
                                int flagKeyLength = 0;
                                while (flagKeyCursor.hasNext()) {
                                    int ch = flagKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    flagKeyCodes[flagKeyLength] = codec.fromCode(codec.toCode(ch) - (flagKeyShift ^ flagKeyLength));
                                    flagKeyLength++;
                                }
                                // Each field goes under its own rebuilt Bundle key; the handler of
                                // 17 has to read them under the same keys.
                                bundle.putString(new String(flagKeyCodes, 0, flagKeyLength), response.getUpdateFlag());

                                short urlKeyShift = (short) (SaltSource.value() ^ 0x4d2c);
                                int[] urlKeyCodes = new int["".length()];
                                CharCursor urlKeyCursor = new CharCursor("");
                                int urlKeyLength = 0;
                                while (urlKeyCursor.hasNext()) {
                                    int ch = urlKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    int code = codec.toCode(ch);
                                    urlKeyCodes[urlKeyLength] = codec.fromCode((integrity.KeyTable.KEYS[urlKeyLength % integrity.KeyTable.KEYS.length] ^ urlKeyShift + urlKeyShift + urlKeyLength) + code);
                                    urlKeyLength++;
                                }
                                bundle.putString(new String(urlKeyCodes, 0, urlKeyLength), response.getMarketurl());

                                short verKeyShift = (short) (SaltSource.value() ^ 0x6265);
                                int[] verKeyCodes = new int["".length()];
                                CharCursor verKeyCursor = new CharCursor("");
                                int verKeyLength = 0;
                                while (verKeyCursor.hasNext()) {
                                    int ch = verKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    verKeyCodes[verKeyLength] = codec.fromCode(codec.toCode(ch) - (verKeyShift + verKeyShift + verKeyLength));
                                    verKeyLength++;
                                }
                                bundle.putString(new String(verKeyCodes, 0, verKeyLength), response.getAppver());

                                // The flag message is added only when it has text, so the handler
                                // of 17 finds no value under that key otherwise.
                                if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                    short flagMsgKeyShift = (short) (ShiftSource.value() ^ 0xffff9b60);
                                    short flagMsgKeyOffset = (short) (ShiftSource.value() ^ 0xffffe1cc);
                                    int[] flagMsgKeyCodes = new int["".length()];
                                    CharCursor flagMsgKeyCursor = new CharCursor("");
                                    int flagMsgKeyLength = 0;
                                    while (flagMsgKeyCursor.hasNext()) {
                                        int ch = flagMsgKeyCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        flagMsgKeyCodes[flagMsgKeyLength] = codec.fromCode(flagMsgKeyShift + flagMsgKeyLength + codec.toCode(ch) + flagMsgKeyOffset);
                                        flagMsgKeyLength++;
                                    }
                                    bundle.putString(new String(flagMsgKeyCodes, 0, flagMsgKeyLength), response.getFlagMsg());
                                }
                                sendMessage(17, bundle);
                                break;
                            }

                            // The message key is rebuilt once and used in both branches.
                            default: {
                                short msgKeyShift = (short) (ShiftSource.value() ^ 0xffff98d3);
                                short msgKeyOffset = (short) (ShiftSource.value() ^ 0xffffeb26);
                                int[] msgKeyCodes = new int["".length()];
                                CharCursor msgKeyCursor = new CharCursor("");
                                int msgKeyLength = 0;
                                while (msgKeyCursor.hasNext()) {
                                    int ch = msgKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    msgKeyCodes[msgKeyLength] = codec.fromCode(codec.toCode(ch) - (msgKeyShift + msgKeyLength) + msgKeyOffset);
                                    msgKeyLength++;
                                }
                                String messageKey = new String(msgKeyCodes, 0, msgKeyLength);

                                // Codes 999 and 2999 get the start and end date and time plus
                                // getMsg under the message key; any other code gets getResultMsg
                                // under the same key.
                                if (resultCode != 999 && resultCode != 2999) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(messageKey, response.getResultMsg());
                                    sendMessage(response.getResultCode(), bundle);
                                } else {
                                    Bundle bundle = new Bundle();

                                    short startDateKeyBase = (short) (OffsetSource.value() ^ 0xfffff588);
                                    short startDateKeyStep = (short) (OffsetSource.value() ^ 0xfffff108);
                                    int[] startDateKeyCodes = new int["".length()];
                                    CharCursor startDateKeyCursor = new CharCursor("");
                                    int startDateKeyLength = 0;
                                    while (startDateKeyCursor.hasNext()) {
                                        int ch = startDateKeyCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        startDateKeyCodes[startDateKeyLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[startDateKeyLength % integrity.KeyTable.KEYS.length] ^ startDateKeyLength * startDateKeyStep + startDateKeyBase));
                                        startDateKeyLength++;
                                    }
                                    bundle.putString(new String(startDateKeyCodes, 0, startDateKeyLength), response.getStartDate());

                                    short startTimeKeyBase = (short) (PadSource.value() ^ 0x7853);
                                    short startTimeKeyStep = (short) (PadSource.value() ^ 0x110d);
                                    int[] startTimeKeyCodes = new int["".length()];
                                    CharCursor startTimeKeyCursor = new CharCursor("");
                                    int startTimeKeyLength = 0;
                                    while (startTimeKeyCursor.hasNext()) {
                                        int ch = startTimeKeyCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        startTimeKeyCodes[startTimeKeyLength] = codec.fromCode(codec.toCode(ch) - (startTimeKeyLength * startTimeKeyStep ^ startTimeKeyBase));
                                        startTimeKeyLength++;
                                    }
                                    bundle.putString(new String(startTimeKeyCodes, 0, startTimeKeyLength), response.getStartTime());

                                    short endDateKeyShift = (short) (TweakSource.value() ^ 0x49da);
                                    int[] endDateKeyCodes = new int["".length()];
                                    CharCursor endDateKeyCursor = new CharCursor("");
                                    int endDateKeyLength = 0;
                                    while (endDateKeyCursor.hasNext()) {
                                        int ch = endDateKeyCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        endDateKeyCodes[endDateKeyLength] = codec.fromCode(endDateKeyShift + endDateKeyLength + codec.toCode(ch));
                                        endDateKeyLength++;
                                    }
                                    bundle.putString(new String(endDateKeyCodes, 0, endDateKeyLength), response.getEndDate());

                                    short endTimeKeyShift = (short) (ShiftSource.value() ^ 0xffffb9cb);
                                    short endTimeKeyOffset = (short) (ShiftSource.value() ^ 0xffff91c1);
                                    int[] endTimeKeyCodes = new int["".length()];
                                    CharCursor endTimeKeyCursor = new CharCursor("");
                                    int endTimeKeyLength = 0;
                                    while (endTimeKeyCursor.hasNext()) {
                                        int ch = endTimeKeyCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        endTimeKeyCodes[endTimeKeyLength] = codec.fromCode(endTimeKeyShift + endTimeKeyLength + codec.toCode(ch) - endTimeKeyOffset);
                                        endTimeKeyLength++;
                                    }
                                    bundle.putString(new String(endTimeKeyCodes, 0, endTimeKeyLength), response.getEndTime());

                                    // The 999 and 2999 branch takes its text from getMsg, not
                                    // getResultMsg.
                                    bundle.putString(messageKey, response.getMsg());
                                    sendMessage(response.getResultCode(), bundle);
                                }
                                break;
                            }
                            }
                        }
                    }, new Response.ErrorListener() {
                        // Timeout posts 999999999 with an empty Bundle, ServerError posts 999, and
                        // others post 10000; none of them reset the entry.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mProgress.dismiss();
                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                sendMessage(999999999, bundle);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }));
        } catch (INISAFENetException e) {
            // Handshake failure posts 24 without a Bundle, unlike the request methods, which
            // attach 60003.
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            // Any other failure, such as a missing preference value, posts 10000.
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    
    // Sends the encrypted signup data and the entered password to the server for validation.
    private void requestValidatePassword() {
        // The strings below are decoded at runtime.
        short userIdentifcKeyMask = (short) (AmberMask.value() ^ 0x6dbd);
        // Validates the first entry with the server. Keys for three mData values, an encryption
        // alias and log labels are rebuilt first. The device id and the three values are then
        // encrypted and sent with the keypad's encrypted entry. A matching answer posts 60006 for
        // the confirmation step, and codes 100 to 105 show rule messages and clear the entry.
        short userIdentifcKeyStep = (short) (AmberMask.value() ^ 0x765);
        int[] userIdentifcKeyCodes = new int["".length()];
        CharIterator userIdentifcKeyChars = new CharIterator("");
        int userIdentifcKeyLength = 0;
        while (userIdentifcKeyChars.hasNext()) {
            int c = userIdentifcKeyChars.next();
            CharCodec codec = CharCodec.of(c);
            userIdentifcKeyCodes[userIdentifcKeyLength] = codec.fromCode(userIdentifcKeyMask + userIdentifcKeyLength + codec.toCode(c) - userIdentifcKeyStep);
            userIdentifcKeyLength++;
        }
        String userIdentifcKey = new String(userIdentifcKeyCodes, 0, userIdentifcKeyLength);

        short pinNumberKeyMask = (short) (BlueMask.value() ^ 0xfffffbbf);
        int[] pinNumberKeyCodes = new int["".length()];
        CharIterator pinNumberKeyChars = new CharIterator("");
        int pinNumberKeyLength = 0;
        while (pinNumberKeyChars.hasNext()) {
            int c = pinNumberKeyChars.next();
            CharCodec codec = CharCodec.of(c);
            pinNumberKeyCodes[pinNumberKeyLength] = codec.fromCode(codec.toCode(c) - (pinNumberKeyMask ^ pinNumberKeyLength));
            pinNumberKeyLength++;
        }
        String pinNumberKey = new String(pinNumberKeyCodes, 0, pinNumberKeyLength);

        short userPasswordKeyMask = (short) (AmberMask.value() ^ 0x551d);
        int[] userPasswordKeyCodes = new int["".length()];
        CharIterator userPasswordKeyChars = new CharIterator("");
        int userPasswordKeyLength = 0;
        while (userPasswordKeyChars.hasNext()) {
            int c = userPasswordKeyChars.next();
            CharCodec codec = CharCodec.of(c);
            int code = codec.toCode(c);
            userPasswordKeyCodes[userPasswordKeyLength] = codec.fromCode((KeyTable.KEYS[userPasswordKeyLength % KeyTable.KEYS.length] ^ userPasswordKeyMask + userPasswordKeyMask + userPasswordKeyLength) + code);
            userPasswordKeyLength++;
        }
        String userPasswordKey = new String(userPasswordKeyCodes, 0, userPasswordKeyLength);

        short cipherNameMask = (short) (CopperMask.value() ^ 0xffffa2b1);
        int[] cipherNameCodes = new int["hikl".length()];
        CharIterator cipherNameChars = new CharIterator("hikl");
        int cipherNameLength = 0;
        while (cipherNameChars.hasNext()) {
            int c = cipherNameChars.next();
            CharCodec codec = CharCodec.of(c);
            cipherNameCodes[cipherNameLength] = codec.fromCode(codec.toCode(c) - (cipherNameMask + cipherNameMask + cipherNameLength));
            cipherNameLength++;
        }
        String cipherName = new String(cipherNameCodes, 0, cipherNameLength);

        short userIdentifcLogMask = (short) (AmberMask.value() ^ 0x7761);
        short userIdentifcLogStep = (short) (AmberMask.value() ^ 0x32a1);
        int[] userIdentifcLogCodes = new int["".length()];
        CharIterator userIdentifcLogChars = new CharIterator("");
        int userIdentifcLogLength = 0;
        while (userIdentifcLogChars.hasNext()) {
            int c = userIdentifcLogChars.next();
            CharCodec codec = CharCodec.of(c);
            userIdentifcLogCodes[userIdentifcLogLength] = codec.fromCode(userIdentifcLogMask + userIdentifcLogLength + codec.toCode(c) + userIdentifcLogStep);
            userIdentifcLogLength++;
        }
        String userIdentifcLogPrefix = new String(userIdentifcLogCodes, 0, userIdentifcLogLength);

        short pinNumberLogMask = (short) (DuskMask.value() ^ 0xffffcf10);
        int[] pinNumberLogCodes = new int["".length()];
        CharIterator pinNumberLogChars = new CharIterator("");
        int pinNumberLogLength = 0;
        while (pinNumberLogChars.hasNext()) {
            int c = pinNumberLogChars.next();
            CharCodec codec = CharCodec.of(c);
            pinNumberLogCodes[pinNumberLogLength] = codec.fromCode(codec.toCode(c) - (pinNumberLogMask + pinNumberLogMask + pinNumberLogMask + pinNumberLogLength));
            pinNumberLogLength++;
        }
        String pinNumberLogPrefix = new String(pinNumberLogCodes, 0, pinNumberLogLength);

        short userPasswordLogMask = (short) (EmberMask.value() ^ 0x6e0);
        int[] userPasswordLogCodes = new int["".length()];
        CharIterator userPasswordLogChars = new CharIterator("");
        int userPasswordLogLength = 0;
        while (userPasswordLogChars.hasNext()) {
            int c = userPasswordLogChars.next();
            CharCodec codec = CharCodec.of(c);
            userPasswordLogCodes[userPasswordLogLength] = codec.fromCode(userPasswordLogMask + userPasswordLogMask + userPasswordLogLength + codec.toCode(c));
            userPasswordLogLength++;
        }
        String userPasswordLogPrefix = new String(userPasswordLogCodes, 0, userPasswordLogLength);

        mProgress.show();

        final HandShakeManager manager = AppManager.getHandShakeManager();
        try {
            // The mData values are read without defaults: a missing key gives null, getBytes
            // throws, and the generic catch posts 10000 and resets the entry.
            byte[] deviceH = manager.encrypt(cipherName, AppManager.getDeviceUniqueId().getBytes());
            byte[] userPassword = manager.encrypt(cipherName, mData.getString(userPasswordKey).getBytes());
    		// All four values use the alias cipherName; the response is decrypted with an alias
    		// rebuilt separately.
    		byte[] pinNumber = manager.encrypt(cipherName, mData.getString(pinNumberKey).getBytes());
            byte[] userIdentifc = manager.encrypt(cipherName, mData.getString(userIdentifcKey).getBytes());

            // This request sends the client info from Utils rather than the bare version name.
            mRequestQueue.add(HttpHelper.getValidatePasswordSignup(Utils.getClientInfo(getActivity()), deviceH, userPassword, pinNumber, userIdentifc, mInputTextEncrypted, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO vo) {
                    mProgress.dismiss();

                    // Progress is hidden first, so every branch starts with it closed.
                    switch(vo.getResultCode()) {
                        case 0:
                        	
                            try {
                                short decryptCipherMask = (short) (AmberMask.value() ^ 0x57ce);
                                short decryptCipherStep = (short) (AmberMask.value() ^ 0x5a7c);
                                int[] decryptCipherCodes = new int["".length()];
                                CharIterator decryptCipherChars = new CharIterator("");
                                int decryptCipherLength = 0;
                                while (decryptCipherChars.hasNext()) {
                                    int c = decryptCipherChars.next();
                                    CharCodec codec = CharCodec.of(c);
                                    decryptCipherCodes[decryptCipherLength] = codec.fromCode((decryptCipherLength * decryptCipherStep ^ decryptCipherMask) + codec.toCode(c));
                                    decryptCipherLength++;
                                }
                                String decryptCipherName = new String(decryptCipherCodes, 0, decryptCipherLength);

                                // Decrypts the payload and parses it into SignupVO; a null or
                                // malformed payload throws into the shared catch.
                                byte[] decrypted = manager.decrypt(decryptCipherName, vo.getData().getBytes());
                                String jsonString = new String(decrypted);
                                Gson gson = new Gson();
                                SignupVO signupVO = gson.fromJson(jsonString, SignupVO.class);
                                String decodedResultCode = signupVO.getPwdValidation();

                                short expectedValidationMask = (short) (CopperMask.value() ^ 0xffffa0d2);
                                int[] expectedValidationCodes = new int["".length()];
                                CharIterator expectedValidationChars = new CharIterator("");
                                int expectedValidationLength = 0;
                                while (expectedValidationChars.hasNext()) {
                                    int c = expectedValidationChars.next();
                                    CharCodec codec = CharCodec.of(c);
                                    expectedValidationCodes[expectedValidationLength] = codec.fromCode(expectedValidationMask + expectedValidationMask + expectedValidationMask + expectedValidationLength + codec.toCode(c));
                                    expectedValidationLength++;
                                }
                                String expectedValidation = new String(expectedValidationCodes, 0, expectedValidationLength);

                                // Only a validation value equal to the rebuilt expected value
                                // moves on: isFirst becomes false and 60006 clears the dots and
                                // shows the confirmation title. A null validation value throws
                                // here and is handled like a mismatch.
                                if (decodedResultCode.equals(expectedValidation)) {
                                	isFirst = false;
                                    sendMessage(60006);
                                } else {
                                    short errorMessageMask = (short) (DuskMask.value() ^ 0xffffb17d);
                                    short errorMessageStep = (short) (DuskMask.value() ^ 0xffffdd75);
                                    int[] errorMessageCodes = new int["".length()];
                                    CharIterator errorMessageChars = new CharIterator("");
                                    int errorMessageLength = 0;
                                    while (errorMessageChars.hasNext()) {
                                        int c = errorMessageChars.next();
                                        CharCodec codec = CharCodec.of(c);
                                        int code = codec.toCode(c);
                                        errorMessageCodes[errorMessageLength] = codec.fromCode((KeyTable.KEYS[errorMessageLength % KeyTable.KEYS.length] ^ errorMessageMask + errorMessageMask + errorMessageLength * errorMessageStep) + code);
                                        errorMessageLength++;
                                    }
                                    String validationErrorMessage = new String(errorMessageCodes, 0, errorMessageLength);
                                    // A mismatch is thrown on purpose, so it shares the catch
                                    // below with decrypt and parse failures.
                                    throw new Exception(validationErrorMessage);
                                }
                            } catch (Exception e) {
                            	// All three failures post 10000. The entry is not cleared, and
                            	// isFirst stays true.
                            	mProgress.dismiss();
                                sendMessage(10000);
                            }

                            break;

                        // Codes 103, 104, 105, 100, 102 and 101 each show their own rule message
                        // and clear the entry. isFirst stays true, so the next full entry is
                        // validated again.
                        case 103:
                            // A toast rather than a dialog, so the keypad reopens at once through
                            // the reset below.
                            SSGToast.showResourceToast(getActivity(), R.string.error_message_not_use_same_number_02, Toast.LENGTH_SHORT);
                            inputTextFromKeypad(null);
                            break;

                        case 104:
                            SSGToast.showResourceToast(getActivity(), R.string.error_message_not_use_same_number_01, Toast.LENGTH_SHORT);
                            inputTextFromKeypad(null);
                            break;

                        case 105:
                            SSGToast.showResourceToast(getActivity(), R.string.error_message_not_use_same_pw, Toast.LENGTH_SHORT);
                            inputTextFromKeypad(null);
                            break;

                        case 100:
                            SSGToast.showResourceToast(getActivity(), R.string.error_message_not_use_birth_day, Toast.LENGTH_SHORT);
                            inputTextFromKeypad(null);
                            break;

                        case 102:
                            SSGToast.showResourceToast(getActivity(), R.string.error_message_not_use_number, Toast.LENGTH_SHORT);
                            inputTextFromKeypad(null);
                            break;

                        case 101:
                            SSGToast.showResourceToast(getActivity(), R.string.setting_password_info_7, Toast.LENGTH_SHORT);
                            inputTextFromKeypad(null);
                            break;

                        // Unknown codes post the code with the server message under a rebuilt key,
                        // and also clear the entry.
                        default:
                            Bundle b = new Bundle();
                            short resultMsgMask = (short) (AmberMask.value() ^ 0x7182);
                            int[] resultMsgCodes = new int["".length()];
                            CharIterator resultMsgChars = new CharIterator("");
                            int resultMsgLength = 0;
                            while (resultMsgChars.hasNext()) {
                                int c = resultMsgChars.next();
                                CharCodec codec = CharCodec.of(c);
                                resultMsgCodes[resultMsgLength] = codec.fromCode(resultMsgMask + resultMsgMask + resultMsgLength + codec.toCode(c));
                                resultMsgLength++;
                            }
                            String resultMsg = new String(resultMsgCodes, 0, resultMsgLength);
                            b.putString(resultMsg, vo.getResultMsg());
                            sendMessage(vo.getResultCode(), b);
                            inputTextFromKeypad(null);
                            break;
                    }
                }
            }, new Response.ErrorListener() {
                // Timeout and server errors only post their code; other errors also clear the
                // entry.
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        sendMessage(999999999);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                        inputTextFromKeypad(null);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            // Handshake failure posts 24 with 60003 in the Bundle; the entry is not cleared.
            mProgress.dismiss();
            Bundle b = new Bundle();
            short keyMask = (short) (FernMask.value() ^ 0xffff9b56);
            int[] keyCodes = new int["".length()];
            CharIterator keyChars = new CharIterator("");
            int keyLength = 0;
            while (keyChars.hasNext()) {
                int c = keyChars.next();
                CharCodec codec = CharCodec.of(c);
                keyCodes[keyLength] = codec.fromCode(keyMask + keyMask + keyMask + keyLength + codec.toCode(c));
                keyLength++;
            }
            String m = new String(keyCodes, 0, keyLength);
            b.putInt(m, 60003);
            sendMessage(24, b);
        } catch (Exception e) {
            // Any other failure is logged, posts 10000 and clears the entry.
            short errorLogMask = (short) (GraniteMask.value() ^ 0x1aba);
            short errorLogStep = (short) (GraniteMask.value() ^ 0x4df);
            int[] errorLogCodes = new int["".length()];
            CharIterator errorLogChars = new CharIterator("");
            int errorLogLength = 0;
            while (errorLogChars.hasNext()) {
                int c = errorLogChars.next();
                CharCodec codec = CharCodec.of(c);
                errorLogCodes[errorLogLength] = codec.fromCode((errorLogLength * errorLogStep ^ errorLogMask) + codec.toCode(c));
                errorLogLength++;
            }
            String errorLogPrefix = new String(errorLogCodes, 0, errorLogLength);
        	Logger.logDebug(errorLogPrefix + e.toString());

            mProgress.dismiss();
            sendMessage(10000);
            inputTextFromKeypad(null);
        }
    }


    /**
     * Registers this device with the push manager obtained from the static SignUpActivity.context.
     * When registration completes, or fails with one particular result, it sets the push identity
     * to a value read from preferences. The nested identity callbacks only log.
     */
    private void setDeivce() {
        FingerPushManager fingerPushManager;
        fingerPushManager = FingerPushManager.getInstance(SignUpActivity.context);
        fingerPushManager.setDevice(new NetworkUtility.ObjectListener() {
            @Override
            public void onComplete(String result, String message, JSONObject jo) {
                short prefixKey = (short) (MersenneRandom.seed() ^ 0xffff9075);
                int[] prefixCodes = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int ch = prefixCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixKey + prefixKey + prefixLength));
                    prefixLength++;
                }
                String prefix = new String(prefixCodes, 0, prefixLength);

                short separatorKey = (short) (SeedProvider.seed() ^ 0x29d9);
                short separatorStep = (short) (SeedProvider.seed() ^ 0x7a58);
                int[] separatorCodes = new int["".length()];
                CharCursor separatorCursor = new CharCursor("");
                int separatorLength = 0;
                while (separatorCursor.hasNext()) {
                    int ch = separatorCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    separatorCodes[separatorLength] = codec.fromCode(separatorKey + separatorLength + codec.toCode(ch) + separatorStep);
                    separatorLength++;
                }
                String separator = new String(separatorCodes, 0, separatorLength);

                Logger.logDebug(prefix + result + separator + message);

                short firstAcceptedKey = (short) (RandomSource.seed() ^ 0x54d0);
                int[] firstAcceptedCodes = new int["".length()];
                CharCursor firstAcceptedCursor = new CharCursor("");
                int firstAcceptedLength = 0;
                while (firstAcceptedCursor.hasNext()) {
                    int ch = firstAcceptedCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    firstAcceptedCodes[firstAcceptedLength] = codec.fromCode(codec.toCode(ch) - (firstAcceptedKey + firstAcceptedKey + firstAcceptedKey + firstAcceptedLength));
                    firstAcceptedLength++;
                }

                // Continues only when result equals one of two rebuilt values; any other result
                // returns after the log line.
                if (!result.equals(new String(firstAcceptedCodes, 0, firstAcceptedLength))) {
                    short secondAcceptedKey = (short) (SeedState.seed() ^ 0xfffff5d3);
                    int[] secondAcceptedCodes = new int["".length()];
                    CharCursor secondAcceptedCursor = new CharCursor("");
                    int secondAcceptedLength = 0;
                    while (secondAcceptedCursor.hasNext()) {
                        int ch = secondAcceptedCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        secondAcceptedCodes[secondAcceptedLength] = codec.fromCode(secondAcceptedKey + secondAcceptedKey + secondAcceptedLength + codec.toCode(ch));
                        secondAcceptedLength++;
                    }
                    // Neither value matched, so no identity is set.
                    if (!result.equals(new String(secondAcceptedCodes, 0, secondAcceptedLength))) {
                        return;
                    }
                }

                short tokenKey = (short) (SeedSource.seed() ^ 0xffffa57c);
                short tokenStep = (short) (SeedSource.seed() ^ 0xffffb509);
                int[] tokenCodes = new int["".length()];
                CharCursor tokenCursor = new CharCursor("");
                int tokenLength = 0;
                while (tokenCursor.hasNext()) {
                    int ch = tokenCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    tokenCodes[tokenLength] = codec.fromCode((tokenLength * tokenStep ^ tokenKey) + codec.toCode(ch));
                    tokenLength++;
                }

                // The identity is read from preferences with a default, so setIdentity is called
                // even when the value was never stored; its error callback is empty.
                FingerPushManager.getInstance(SignUpActivity.context).setIdentity(mPreferences.getString(new String(tokenCodes, 0, tokenLength), ""), new NetworkUtility.ObjectListener() {
                    @Override
                    public void onComplete(String result, String message, JSONObject jo) {
                        short prefixKey = (short) (SeedRegistry.seed() ^ 0xfffff8ab);
                        int[] prefixCodes = new int["".length()];
                        CharCursor prefixCursor = new CharCursor("");
                        int prefixLength = 0;
                        while (prefixCursor.hasNext()) {
                            int ch = prefixCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            prefixCodes[prefixLength] = codec.fromCode(prefixKey + prefixLength + codec.toCode(ch));
                            prefixLength++;
                        }
                        String prefix = new String(prefixCodes, 0, prefixLength);

                        short separatorKey = (short) (SeedProvider.seed() ^ 0x339b);
                        short separatorStep = (short) (SeedProvider.seed() ^ 0x1d02);
                        int[] separatorCodes = new int["".length()];
                        CharCursor separatorCursor = new CharCursor("");
                        int separatorLength = 0;
                        while (separatorCursor.hasNext()) {
                            int ch = separatorCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            separatorCodes[separatorLength] = codec.fromCode(separatorKey + separatorLength + codec.toCode(ch) - separatorStep);
                            separatorLength++;
                        }
                        String separator = new String(separatorCodes, 0, separatorLength);

                        Logger.logDebug(prefix + result + separator + message);
                    }

                    @Override
                    public void onError(String result, String message) {

                    }
                });
            }

            // setDevice errors are logged, and one matching result still leads to setIdentity with
            // the stored value.
            @Override
            public void onError(String result, String message) {
                short prefixKey = (short) (integrity.SeedGenerator.seed() ^ 0x3796);
                int[] prefixCodes = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int ch = prefixCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    prefixCodes[prefixLength] = codec.fromCode(prefixKey + prefixKey + prefixKey + prefixLength + codec.toCode(ch));
                    prefixLength++;
                }
                String prefix = new String(prefixCodes, 0, prefixLength);

                short separatorKey = (short) (MersenneRandom.seed() ^ 0xffffa6d3);
                short separatorStep = (short) (MersenneRandom.seed() ^ 0xffff8cb8);
                int[] separatorCodes = new int["".length()];
                CharCursor separatorCursor = new CharCursor("");
                int separatorLength = 0;
                while (separatorCursor.hasNext()) {
                    int ch = separatorCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    separatorCodes[separatorLength] = codec.fromCode((integrity.KeyTable.keys[separatorLength % integrity.KeyTable.keys.length] ^ separatorKey + separatorKey + separatorLength * separatorStep) + code);
                    separatorLength++;
                }
                String separator = new String(separatorCodes, 0, separatorLength);

                Logger.logDebug(prefix + result + separator + message);

                short acceptedKey = (short) (SeededRandom.seed() ^ 0xffffddb8);
                int[] acceptedCodes = new int["".length()];
                CharCursor acceptedCursor = new CharCursor("");
                int acceptedLength = 0;
                while (acceptedCursor.hasNext()) {
                    int ch = acceptedCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    acceptedCodes[acceptedLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.keys[acceptedLength % integrity.KeyTable.keys.length] ^ acceptedKey + acceptedLength));
                    acceptedLength++;
                }

                // Only this one result is followed by setIdentity; other errors end after the log
                // line.
                if (result.equals(new String(acceptedCodes, 0, acceptedLength))) {
                    short tokenKey = (short) (SeedProvider.seed() ^ 0x5f1e);
                    int[] tokenCodes = new int["".length()];
                    CharCursor tokenCursor = new CharCursor("");
                    int tokenLength = 0;
                    while (tokenCursor.hasNext()) {
                        int ch = tokenCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        tokenCodes[tokenLength] = codec.fromCode((tokenKey ^ tokenLength) + codec.toCode(ch));
                        tokenLength++;
                    }

                    FingerPushManager.getInstance(SignUpActivity.context).setIdentity(mPreferences.getString(new String(tokenCodes, 0, tokenLength), ""), new NetworkUtility.ObjectListener() {
                        @Override
                        public void onComplete(String result, String message, JSONObject jo) {
                            short prefixKey = (short) (SeedRegistry.seed() ^ 0xffffb902);
                            int[] prefixCodes = new int["".length()];
                            CharCursor prefixCursor = new CharCursor("");
                            int prefixLength = 0;
                            while (prefixCursor.hasNext()) {
                                int ch = prefixCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixKey ^ prefixLength));
                                prefixLength++;
                            }
                            String prefix = new String(prefixCodes, 0, prefixLength);

                            short separatorKey = (short) (SeedState.seed() ^ 0xffff9ef2);
                            int[] separatorCodes = new int["".length()];
                            CharCursor separatorCursor = new CharCursor("");
                            int separatorLength = 0;
                            while (separatorCursor.hasNext()) {
                                int ch = separatorCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                int code = codec.toCode(ch);
                                separatorCodes[separatorLength] = codec.fromCode((integrity.KeyTable.keys[separatorLength % integrity.KeyTable.keys.length] ^ separatorKey + separatorKey + separatorLength) + code);
                                separatorLength++;
                            }
                            String separator = new String(separatorCodes, 0, separatorLength);

                            Logger.logDebug(prefix + result + separator + message);
                        }

                        @Override
                        public void onError(String result, String message) {

                        }
                    });
                }
            }
        });
    }


    /**
     * Shown when the wrong-entry count reaches 5. Its only button starts an activity by an action
     * rebuilt at run time, with an int extra of 273 and one string extra, then finishes the
     * current activity. The intent is limited to this app's package.
     */
    private void showAppInitialAlert() {
        SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
        int color = getResources().getColor(R.color.vividRed);

        short highlightKey = (short) (MersenneRandom.seed() ^ 0xffffd5cf);
        short highlightStep = (short) (MersenneRandom.seed() ^ 0xffffbb7e);
        int[] highlightCodes = new int["".length()];
        CharCursor highlightCursor = new CharCursor("");
        int highlightLength = 0;
        while (highlightCursor.hasNext()) {
            int ch = highlightCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            highlightCodes[highlightLength] = codec.fromCode((integrity.KeyTable.keys[highlightLength % integrity.KeyTable.keys.length] ^ highlightKey + highlightKey + highlightLength * highlightStep) + code);
            highlightLength++;
        }

        // Part of the title is drawn in vividRed; the rebuilt highlight string picks that part.
        builder.setHighlightedTitle(R.string.input_password_alert_02_title, new String(highlightCodes, 0, highlightLength), color)
                .setMessage(R.string.input_password_alert_02_msg)
                .setPositiveButton(R.string.init_app_02, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        short actionKey = (short) (SeedProvider.seed() ^ 0x37cb);
                        short actionStep = (short) (SeedProvider.seed() ^ 0x7701);
                        int[] actionCodes = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLength = 0;
                        while (actionCursor.hasNext()) {
                            int ch = actionCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            actionCodes[actionLength] = codec.fromCode(actionKey + actionLength + codec.toCode(ch) - actionStep);
                            actionLength++;
                        }

                        // The intent is built from an action alone; setPackage below limits which
                        // activity can receive it.
                        Intent intent = new Intent(new String(actionCodes, 0, actionLength));
                        Bundle bundle = new Bundle();

                        short clauseKey = (short) (SeedProvider.seed() ^ 0xe23);
                        int[] clauseCodes = new int["".length()];
                        CharCursor clauseCursor = new CharCursor("");
                        int clauseLength = 0;
                        while (clauseCursor.hasNext()) {
                            int ch = clauseCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            clauseCodes[clauseLength] = codec.fromCode(codec.toCode(ch) - (clauseKey ^ clauseLength));
                            clauseLength++;
                        }
                        // The int extra and the string extra both travel in one Bundle attached
                        // with putExtras.
                        bundle.putInt(new String(clauseCodes, 0, clauseLength), 273);

                        short extraNameKey = (short) (SeedRegistry.seed() ^ 0xffffe296);
                        int[] extraNameCodes = new int["".length()];
                        CharCursor extraNameCursor = new CharCursor("");
                        int extraNameLength = 0;
                        while (extraNameCursor.hasNext()) {
                            int ch = extraNameCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            int code = codec.toCode(ch);
                            extraNameCodes[extraNameLength] = codec.fromCode((integrity.KeyTable.keys[extraNameLength % integrity.KeyTable.keys.length] ^ extraNameKey + extraNameKey + extraNameLength) + code);
                            extraNameLength++;
                        }
                        String extraName = new String(extraNameCodes, 0, extraNameLength);

                        short extraValueKey = (short) (SeedProvider.seed() ^ 0x9e1);
                        int[] extraValueCodes = new int["".length()];
                        CharCursor extraValueCursor = new CharCursor("");
                        int extraValueLength = 0;
                        while (extraValueCursor.hasNext()) {
                            int ch = extraValueCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            extraValueCodes[extraValueLength] = codec.fromCode(codec.toCode(ch) - (extraValueKey + extraValueKey + extraValueLength));
                            extraValueLength++;
                        }
                        bundle.putString(extraName, new String(extraValueCodes, 0, extraValueLength));
                        intent.putExtras(bundle);
                        intent.setPackage(getActivity().getPackageName());

                        startActivity(intent);

                        // finish leaves the started activity in front; no flags clear the task
                        // here, unlike onRegisterPassword.
                        getActivity().finish();
                    }
                }).create().show();
    }


    /**
     * Hands the key to the keypad, opens it and clears the dots. Without a key nothing happens. A
     * NullPointerException, for example from a keypad not yet created, is only logged.
     */
    private void showKeypad(){
        try {
            if(!TextUtils.isEmpty(mNKey)){
                mNFilter.setPublicKey(mNKey);
                mNFilter.onViewNFilter(-2515736638855147762L);
                inputTextFromKeypad(null);
            }

        } catch (NullPointerException e) {
            Logger.logThrowable(e);
        }

    }


    /**
     * Shows how many wrong entries the server counted, with the number in red; OK clears the entry
     * and reopens the keypad. Example: a count of 3 fills input_password_alert_01 with 3 and
     * highlights "3".
     */
    private void showWrongNumberAlert(int wrongCount) {

        String alertMessage = getString(R.string.input_password_alert_01, wrongCount);

        String highlightText = String.valueOf(wrongCount);

        new SSGAlertDialog.Builder(getActivity())
                .setHighlightedMessage(alertMessage, highlightText, getResources().getColor(R.color.vividRed))
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        inputTextFromKeypad(null);

                    }
                })
                .create()
                .show();
    }


    /**
     * Creates the request queue, loads the digit images, starts the key request and logs an
     * analytics event whose three parameters all carry the same screen-name string.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before the key request, which the 60001 case adds to mRequestQueue.
        initialRequestQueue();

        // Each item's resource id is copied, with -1 for a missing one; recycle then releases the
        // TypedArray.
        TypedArray tempArray = getResources().obtainTypedArray(R.array.keypadNumber2);
        mImgNumber = new int[tempArray.length()];
        for (int i = 0; tempArray.length() > i; i++) {
            mImgNumber[i] = tempArray.getResourceId(i, -1);
        }
        tempArray.recycle();

        // NFILTER_KEYPAD_NUMBER is 60001, so the 60001 case calls requestKeyChangeNFilter.
        sendMessage(NFILTER_KEYPAD_NUMBER);


        Bundle params = new Bundle();

        String firstValue = getResources().getString(R.string.google_analytics_setting_password);
        short firstParamKey = (short) (SeededRandom.seed() ^ 0xffffa559);
        int[] firstParamCodes = new int["".length()];
        CharCursor firstParamCursor = new CharCursor("");
        int firstParamLength = 0;
        while (firstParamCursor.hasNext()) {
            int ch = firstParamCursor.next();
            CharCodec codec = CharCodec.of(ch);
            firstParamCodes[firstParamLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.keys[firstParamLength % integrity.KeyTable.keys.length] ^ firstParamKey + firstParamLength));
            firstParamLength++;
        }
        params.putString(new String(firstParamCodes, 0, firstParamLength), firstValue);

        String secondValue = getResources().getString(R.string.google_analytics_setting_password);
        short secondParamKey = (short) (integrity.SeedGenerator.seed() ^ 0x6e33);
        int[] secondParamCodes = new int["".length()];
        CharCursor secondParamCursor = new CharCursor("");
        int secondParamLength = 0;
        while (secondParamCursor.hasNext()) {
            int ch = secondParamCursor.next();
            CharCodec codec = CharCodec.of(ch);
            secondParamCodes[secondParamLength] = codec.fromCode((secondParamKey ^ secondParamLength) + codec.toCode(ch));
            secondParamLength++;
        }
        params.putString(new String(secondParamCodes, 0, secondParamLength), secondValue);

        String thirdValue = getResources().getString(R.string.google_analytics_setting_password);
        short thirdParamKey = (short) (MersenneRandom.seed() ^ 0xffffe94b);
        short thirdParamStep = (short) (MersenneRandom.seed() ^ 0xffff9130);
        int[] thirdParamCodes = new int["".length()];
        CharCursor thirdParamCursor = new CharCursor("");
        int thirdParamLength = 0;
        while (thirdParamCursor.hasNext()) {
            int ch = thirdParamCursor.next();
            CharCodec codec = CharCodec.of(ch);
            thirdParamCodes[thirdParamLength] = codec.fromCode(codec.toCode(ch) - (thirdParamKey + thirdParamLength) - thirdParamStep);
            thirdParamLength++;
        }
        params.putString(new String(thirdParamCodes, 0, thirdParamLength), thirdValue);

        short eventKey = (short) (SeedState.seed() ^ 0xffffd53e);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLength = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.next();
            CharCodec codec = CharCodec.of(ch);
            eventCodes[eventLength] = codec.fromCode(codec.toCode(ch) - (eventKey + eventLength));
            eventLength++;
        }
        // The event name is rebuilt at run time; the same screen-name string fills all three
        // parameters.
        mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), params);
    }


    /**
     * Copies the arguments into mData before any view exists, so initLayout can already use
     * mClauseTp. With no or empty arguments, mData becomes a new empty Bundle and mClauseTp keeps
     * its initial value.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        if(args == null || args.isEmpty()){
            mData = new Bundle();
        }else{
            // clone gives the fragment its own Bundle mapping, while the values themselves are
            // shared, not copied.
            mData = (Bundle)args.clone();

            short clauseKey = (short) (MersenneRandom.seed() ^ 0xffffc14b);
            short clauseStep = (short) (MersenneRandom.seed() ^ 0xffff9a90);
            int[] clauseCodes = new int["".length()];
            CharCursor clauseCursor = new CharCursor("");
            int clauseLength = 0;
            while (clauseCursor.hasNext()) {
                int ch = clauseCursor.next();
                CharCodec codec = CharCodec.of(ch);
                clauseCodes[clauseLength] = codec.fromCode(codec.toCode(ch) - (clauseKey + clauseLength) + clauseStep);
                clauseLength++;
            }
            // Read without a default: a missing key leaves mClauseTp null. The comparisons
            // elsewhere call equals on the literal or the rebuilt strings, with mClauseTp as the
            // argument.
            mClauseTp = mData.getString(new String(clauseCodes, 0, clauseLength));

            short prefixKey = (short) (SeedState.seed() ^ 0xffff9b1a);
            short prefixStep = (short) (SeedState.seed() ^ 0xffffdb2c);
            int[] prefixCodes = new int["".length()];
            CharCursor prefixCursor = new CharCursor("");
            int prefixLength = 0;
            while (prefixCursor.hasNext()) {
                int ch = prefixCursor.next();
                CharCodec codec = CharCodec.of(ch);
                prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.keys[prefixLength % integrity.KeyTable.keys.length] ^ prefixLength * prefixStep + prefixKey));
                prefixLength++;
            }
            String prefix = new String(prefixCodes, 0, prefixLength);

            Logger.logDebug(
                    prefix + mData.toString()
            );
        }
    }


    /**
     * Same value as REQ_CHANGE_KEY; posted once from onActivityCreated to start the key request.
     */
    private static final int NFILTER_KEYPAD_NUMBER = 60001;


	/**
	 * Inflates the password layout, gets the analytics instance and builds the views and keypad
	 * through initLayout before returning the view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_password, container, false);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

		initLayout(view);
		AppManager.initiallizeAdvertising();

		return view;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// strings below are decoded at runtime
		short key = (short) (integrity.SeedGenerator.seed() ^ 0xffff98a9);
		short offset = (short) (integrity.SeedGenerator.seed() ^ 0xffff9027);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[length] = codec.encode(key + length + codec.decode(codePoint) - offset);
			length++;
		}
		Logger.logDebug(new String(codes, 0, length));
		// Unregisters the receiver that initLayout registered on mNFilter.
		mNFilter.unregisterReceiver();
	}


	/**
	 * Logs an analytics event carrying the screen-name string each time the fragment resumes.
	 */
	@Override
	public void onResume() {
		super.onResume();

		Bundle bundle = new Bundle();
		String screenTitle = getResources().getString(R.string.google_analytics_setting_password);
		short paramKey = (short) (SeedState.seed() ^ 0xfffff586);
		int[] paramCodes = new int["".length()];
		CharCursor paramCursor = new CharCursor("");
		int paramLength = 0;
		while (paramCursor.hasNext()) {
			int codePoint = paramCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			paramCodes[paramLength] = codec.encode(codec.decode(codePoint) - (paramKey + paramKey + paramKey + paramLength));
			paramLength++;
		}
		bundle.putString(new String(paramCodes, 0, paramLength), screenTitle);
		short eventKey = (short) (SeedRegistry.seed() ^ 0xfffff44b);
		int[] eventCodes = new int["".length()];
		CharCursor eventCursor = new CharCursor("");
		int eventLength = 0;
		while (eventCursor.hasNext()) {
			int codePoint = eventCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			eventCodes[eventLength] = codec.encode(eventKey + eventKey + eventLength + codec.decode(codePoint));
			eventLength++;
		}
		mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), bundle);
	}


	/**
	 * Dispatches the codes this class posts. Codes not listed, such as 999, 10000, 24, 17 and
	 * forwarded server result codes, go to the base class.
	 */
	@Override
	protected void onHandleMessage(int what, Bundle data) {
		switch (what) {
		// Failure count from a 1003 response; read under a rebuilt key that the posting code must
		// use too.
		case 1003:
			short countKey = (short) (SeedRegistry.seed() ^ 0xffffe6dc);
			short countOffset = (short) (SeedRegistry.seed() ^ 0xfffff910);
			int[] countCodes = new int["".length()];
			CharCursor countCursor = new CharCursor("");
			int countLength = 0;
			while (countCursor.hasNext()) {
				int codePoint = countCursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				countCodes[countLength] = codec.encode(countKey + countLength + codec.decode(codePoint) + countOffset);
				countLength++;
			}
			// A missing count defaults to 5 and is treated as the limit. Example: 5 or no count
			// opens the reset alert; 2 shows the wrong-number alert with 2.
			int wrongNumberCount = data.getInt(new String(countCodes, 0, countLength), 5);
			if (wrongNumberCount == 5) {
				showAppInitialAlert();
			} else {
				showWrongNumberAlert(wrongNumberCount);
			}
			break;

		// The length scheduled by inputTextFromKeypad is read back under a rebuilt key.
		case 60011:
			short serialKey = (short) (SeedSource.seed() ^ 0xffffafff);
			int[] serialCodes = new int["Reg".length()];
			CharCursor serialCursor = new CharCursor("Reg");
			int serialLength = 0;
			while (serialCursor.hasNext()) {
				int codePoint = serialCursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				serialCodes[serialLength] = codec.encode(codec.decode(codePoint) - (serialKey + serialKey + serialLength));
				serialLength++;
			}
			int serialNo = data.getInt(new String(serialCodes, 0, serialLength), 0);
			// A missing value reads as 0; changeLastNumber swallows the index error that 0 would
			// cause.
			changeLastNumber(serialNo);
			break;

		// The key has arrived, so the keypad can be opened.
		case 60002:
			showKeypad();
			break;

		// Starts the confirmation: clears the entry and shows the second title. Whoever posted
		// 60006 has already set isFirst to false.
		case 60006:
			inputTextFromKeypad(null);
			mTitle.setText(R.string.setting_password_title2);
			break;

		// Shared by NFILTER_KEYPAD_NUMBER and REQ_CHANGE_KEY.
		case 60001:
			requestKeyChangeNFilter();
			break;

		// Routes a full entry. One mPwdProcTp value always goes to web registration. Otherwise a
		// first entry is validated with the server, except for the matching clause type, which
		// moves straight to confirmation. A confirmation goes to login registration for that
		// clause type and to web registration for the rest.
		case 60003: {
			short procKey = (short) (SeedSupplier.seed() ^ 0x48c5);
			int[] procCodes = new int["".length()];
			CharCursor procCursor = new CharCursor("");
			int procLength = 0;
			while (procCursor.hasNext()) {
				int codePoint = procCursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				procCodes[procLength] = codec.encode(codec.decode(codePoint) - (procKey ^ procLength));
				procLength++;
			}

			// Checked before isFirst, so in this mode even the first full entry is sent for web
			// registration.
			if (new String(procCodes, 0, procLength).equals(mPwdProcTp)) {
				requestRegisterPasswordWeb();
			} else {
				short clauseKey = (short) (integrity.SeedGenerator.seed() ^ 0xffffaa83);
				int[] clauseCodes = new int["".length()];
				CharCursor clauseCursor = new CharCursor("");
				int clauseLength = 0;
				while (clauseCursor.hasNext()) {
					int codePoint = clauseCursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					int value = codec.decode(codePoint);
					clauseCodes[clauseLength] = codec.encode((integrity.KeyTable.keys[clauseLength % integrity.KeyTable.keys.length] ^ clauseKey + clauseKey + clauseLength) + value);
					clauseLength++;
				}
				String clauseTp = new String(clauseCodes, 0, clauseLength);
				if (isFirst) {
					// This clause type skips server validation of the first entry and asks for the
					// confirmation at once.
					if (clauseTp.equals(mClauseTp)) {
						isFirst = false;
						sendMessage(60006);
					} else {
						requestValidatePassword();
					}
				} else {
					// Confirmation: login registration for the matching clause type, web
					// registration for the rest.
					if (clauseTp.equals(mClauseTp)) {
						requestRegisterPasswordLogin();
					} else {
						requestRegisterPasswordWeb();
					}
				}
			}

			break;
		}

		// Codes not handled here, including network and server errors, go to the base class.
		default:
			super.onHandleMessage(what, data);
			break;
		}
	}


	/**
	 * The left header button opens the same close confirmation as the close button.
	 */
	@Override
	protected void onClickLeftButton() {
		onClickClose();
	}


	/**
	 * The right header button has no action on this screen.
	 */
	@Override
	protected void onClickRightButton() {

	}


	/**
	 * Stores the key that the base class delivers, then opens the keypad with it.
	 */
	@Override
	protected void onChangeKeyComplate(String key) {
		super.onChangeKeyComplate(key);
		mNKey = key;
		showKeypad();
	}


	/**
	 * Every keypad event arrives here.
	 */
	@Override
	public void onNFilterClick(NFilterTO nFilterTO) {
		// Events with this focus value skip the dot update and only warn when the entry is shorter
		// or longer than six digits; every other event updates the dots and may complete the
		// entry.
		if (nFilterTO.getFocus() != -5743565934200411539L) {
			inputTextFromKeypad(nFilterTO);
		} else {
			// The fixed 6 here matches MAX_LENGTH.
			if (nFilterTO.getPlainLength() != 6) {
				SSGToast.showResourceToast(getActivity(), R.string.setting_password_info_7, Toast.LENGTH_SHORT);
			}
		}
	}


	/**
	 * The close button asks for confirmation; the info text either switches the password mode or
	 * explains the rules.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_close:
			onClickClose();
			break;
			
		// The comparison value is rebuilt at run time on each tap.
		case R.id.info:
			short key = (short) (SeedRegistry.seed() ^ 0xffffe7cc);
			short step = (short) (SeedRegistry.seed() ^ 0xffffd34a);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[length] = codec.encode(codec.decode(codePoint) - (length * step ^ key));
				length++;
			}
			String temp = new String(codes, 0, length);
			// In one mPwdProcTp mode, a tap switches to another rebuilt mode value, restores the
			// default title and info text and hides the comment. This changes how later full
			// entries are routed.
			if (temp.equals(mPwdProcTp)) {
				short nextKey = (short) (SeedState.seed() ^ 0xffffe1e9);
				int[] nextCodes = new int["".length()];
				CharCursor nextCursor = new CharCursor("");
				int nextLength = 0;
				while (nextCursor.hasNext()) {
					int codePoint = nextCursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					nextCodes[nextLength] = codec.encode(nextKey + nextLength + codec.decode(codePoint));
					nextLength++;
				}
				// After this assignment the comparison above no longer matches, so a further tap
				// opens the rules dialog.
				mPwdProcTp = new String(nextCodes, 0, nextLength);
				mTitle.setText(R.string.setting_password_title);
				mInfo.setText(R.string.setting_password_info_2_01);
				mTitleComment.setVisibility(View.GONE);
			} else {
				// The value passed here is used as the dialog's gravity.
				onClickInfo(R.string.setting_password_info_2);
			}

			break;
		}
	}


	/**
	 * Records the fingerprint choice and sends the app settings. The choice is stored as a
	 * boolean. When checked, the status string is also stored and then replaced by another rebuilt
	 * value. The status and a rebuilt first argument are sent through requestSetAppSetting.
	 */
	public void setFingerprintChecked(boolean isChecked) {
		short logKey = (short) (SeedState.seed() ^ 0xffff9449);
		short logStep = (short) (SeedState.seed() ^ 0xfffff188);
		int[] logCodes = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logLength = 0;
		while (logCursor.hasNext()) {
			int codePoint = logCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			logCodes[logLength] = codec.encode((logLength * logStep ^ logKey) + codec.decode(codePoint));
			logLength++;
		}
		String prefix = new String(logCodes, 0, logLength);
		Logger.logDebug(prefix + isChecked);

		short aliveKey = (short) (SeedSupplier.seed() ^ 0x60f9);
		int[] aliveCodes = new int["".length()];
		CharCursor aliveCursor = new CharCursor("");
		int aliveLength = 0;
		while (aliveCursor.hasNext()) {
			int codePoint = aliveCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			aliveCodes[aliveLength] = codec.encode(aliveKey + aliveKey + aliveKey + aliveLength + codec.decode(codePoint));
			aliveLength++;
		}
		// commit writes synchronously, before the request is built.
		mPreferences.edit().putBoolean(new String(aliveCodes, 0, aliveLength), isChecked)
				.commit();

		short statusKey = (short) (SeedRegistry.seed() ^ 0xffffc71b);
		short statusStep = (short) (SeedRegistry.seed() ^ 0xfffffe9b);
		int[] statusCodes = new int["".length()];
		CharCursor statusCursor = new CharCursor("");
		int statusLength = 0;
		while (statusCursor.hasNext()) {
			int codePoint = statusCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			int value = codec.decode(codePoint);
			statusCodes[statusLength] = codec.encode((integrity.KeyTable.keys[statusLength % integrity.KeyTable.keys.length] ^ statusKey + statusKey + statusLength * statusStep) + value);
			statusLength++;
		}
		String status = new String(statusCodes, 0, statusLength);

		if (isChecked) {
			short prefKey = (short) (SeedSource.seed() ^ 0xffff8fac);
			int[] prefCodes = new int["".length()];
			CharCursor prefCursor = new CharCursor("");
			int prefLength = 0;
			while (prefCursor.hasNext()) {
				int codePoint = prefCursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				prefCodes[prefLength] = codec.encode(codec.decode(codePoint) - (integrity.KeyTable.keys[prefLength % integrity.KeyTable.keys.length] ^ prefKey + prefLength));
				prefLength++;
			}
			mPreferences.edit().putString(new String(prefCodes, 0, prefLength), status)
					.commit();
		}

		// A second test of the same flag. It runs after the first value has been stored, so
		// preferences get the first value while the request sends the second.
		if (isChecked) {
			short checkedKey = (short) (SeededRandom.seed() ^ 0xffffe605);
			int[] checkedCodes = new int["".length()];
			CharCursor checkedCursor = new CharCursor("");
			int checkedLength = 0;
			while (checkedCursor.hasNext()) {
				int codePoint = checkedCursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				checkedCodes[checkedLength] = codec.encode((checkedKey ^ checkedLength) + codec.decode(codePoint));
				checkedLength++;
			}
			status = new String(checkedCodes, 0, checkedLength);
		}

		short settingKey = (short) (SeedProvider.seed() ^ 0x446c);
		short settingOffset = (short) (SeedProvider.seed() ^ 0xcc4);
		int[] settingCodes = new int["".length()];
		CharCursor settingCursor = new CharCursor("");
		int settingLength = 0;
		while (settingCursor.hasNext()) {
			int codePoint = settingCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			settingCodes[settingLength] = codec.encode(codec.decode(codePoint) - (settingKey + settingLength) - settingOffset);
			settingLength++;
		}
		// requestSetAppSetting shows mShowMsg, saved earlier from the sign-up response, when its
		// result is 0.
		requestSetAppSetting(new String(settingCodes, 0, settingLength), status);
	}
}
