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

public class SettingPasswordFragment extends SSGFragment implements ResultCode, View.OnClickListener, NFilterOnClickListener {
	private static final int REQ_CHANGE_KEY = 60001;
    private static final int RES_CHANGE_KEY_SUCCEES = 60002;
	private static final int REQ_CHECK_PWD = 60003;
	private static final int RES_VALIDATE_PWD_SUCCESS = 60006;

	private static final int SHOW_AST_AT_LAST = 60011;

    String mClauseTp = "";

    String mPwdProcTp = "";
    String mShowMsg = "";


    /** 비밀번호 최대 자리 수 */
	private static final int MAX_LENGTH = 6;

	private static final String DELAYED_CHANGE_AST = "";

    private FirebaseAnalytics mFirebaseAnalytics;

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

    private ImageView[] mNumbers;
    private TextView mPasswordInfo;

    private int[] mImgNumber;
    private String mInputTextEncrypted;

    NFilter mNFilter;
    private String mNKey;
    private int mInputTextLength;

    private byte[] m1stInputPassword; //최대 MAX_LENGTH 자리
    private byte[] m2ndInputPassword; //최대 MAX_LENGTH 자리
    Bundle mData;

	private void changeLastNumber(final int textLength) {
        if( mNumbers != null && mInputTextLength == textLength ) {
            try {
                this.mNumbers[textLength-1].setImageResource(mImgNumber[10]);
            }catch (Exception e) {
            }
        }
    }

    private void initLayout(View view) {
    	try {
    	mLayoutPwd = ( RelativeLayout ) view.findViewById(R.id.layout_pwd);
    	mLayoutFingerprint = ( RelativeLayout ) view.findViewById(R.id.layout_fingerprint);
    	mLayoutPwd.setVisibility(View.VISIBLE);
    	mLayoutFingerprint.setVisibility(View.GONE);


    	mButtonClose = (ImageView) view.findViewById(R.id.btn_close);
    	mButtonClose.setOnClickListener(this);

        mNumbers = new ImageView[MAX_LENGTH];

        mNumbers[0] = (ImageView) view.findViewById(R.id.img_input_password_0);
        mNumbers[1] = (ImageView) view.findViewById(R.id.img_input_password_1);
        mNumbers[2] = (ImageView) view.findViewById(R.id.img_input_password_2);
        mNumbers[3] = (ImageView) view.findViewById(R.id.img_input_password_3);
        mNumbers[4] = (ImageView) view.findViewById(R.id.img_input_password_4);
        mNumbers[5] = (ImageView) view.findViewById(R.id.img_input_password_5);

        mPasswordInfo = ( TextView ) view.findViewById(R.id.tv_password_info);
        mLayoutInputs = ( LinearLayout ) view.findViewById(R.id.layout_password);

        mPasswordInfo.setVisibility(View.VISIBLE);
        mLayoutInputs.setVisibility(View.GONE);


        mTitle = ( TextView ) view.findViewById(R.id.title);
        mTitle.setText(R.string.setting_password_title);
        mTitle.setVisibility(View.INVISIBLE);
        mTitleComment = ( TextView ) view.findViewById(R.id.title_comment);
        mTitleComment.setVisibility(View.GONE);

        /** 비밀번호 화면 진입 backColor, title 처리*/
        mLayoutBackColor = ( RelativeLayout ) view.findViewById(R.id.layout_backcolor);
        mLayoutBackColor.setOnClickListener(this);

        final Handler delayHadnler = new Handler();

        Runnable showTitle = new Runnable() {
            @Override
            public void run() {
                mLayoutBackColor.setBackgroundColor(getResources().getColor(R.color.black_opacity_80));
                Animation a = new AlphaAnimation(0f, 1f);

                    a.setDuration(300);
                    mLayoutBackColor.startAnimation(a);
                    mTitle.setVisibility(View.VISIBLE);
                    mTitle.startAnimation(a);

                    if("".equals(mClauseTp)) {
                        mTitleComment.setVisibility(View.VISIBLE);
                        mTitleComment.startAnimation(a);
                    }

                }
        };

        // hands the runnable and 300L to the handler through a reflective call
        Class<?> targetClass = Class.forName("");
        Class<?>[] paramTypes = new Class<?>[2];
        paramTypes[0] = Class.forName("");
        paramTypes[1] = long.class;
        Object[] args = {showTitle, 300L};
        Method method = targetClass.getMethod("", paramTypes);
        try {
            method.setAccessible(true);
            method.invoke(delayHadnler, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        mInfo = (TextView) view.findViewById(R.id.info);
        mInfo.setText(R.string.setting_password_info_2_01);
        mInfo.setOnClickListener(this);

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
		mNFilter.setViewTopLayoutable(false);
		mNFilter.setPlainDataEnable(true);
		mNFilter.setOnClickListener(this);
        mNFilter.setParentViewClickable(true);
        mNFilter.setMaxLength(MAX_LENGTH);
        mNFilter.registerReceiver();

    	} catch (Throwable t) {
			throw rethrow(t);
		}

    }

    private void inputTextFromKeypad(NFilterTO nFilterTO ) {
    	if( nFilterTO == null ) {
    		for(ImageView number : mNumbers) {
                number.setImageResource(R.drawable.secret_input_bg2);
            }
            mInputTextLength = 0;
            mInputTextEncrypted = null;

            if (!TextUtils.isEmpty(mNKey)) {
                mNFilter.onViewNFilter(-2515736638855147762L);
                mNFilter.nFilterVisibility(View.VISIBLE);
            }
    	} else {
    		mInputTextEncrypted = nFilterTO.getEncData();
    		String strPlain = nFilterTO.getPlainData();
    		byte[] decrementPlain = NFilterUtils.getInstance().decrypt(strPlain);

    		int inputTextLength = nFilterTO.getPlainLength();
            if( inputTextLength == 0 ) {
            	mPasswordInfo.setVisibility(View.VISIBLE);
            	mLayoutInputs.setVisibility(View.GONE);

            } else {
                mPasswordInfo.setVisibility(View.GONE);
                mLayoutInputs.setVisibility(View.VISIBLE);
            }


            int diff = inputTextLength - mInputTextLength;

            if(inputTextLength == 0) {
            	for(int i = 0, length = mNumbers.length; i < length; i++) {
            		mNumbers[i].setImageResource(R.drawable.secret_input_bg2);
                }

            } else {

            	if (inputTextLength == MAX_LENGTH) {
                  if (isFirst) {
                      m1stInputPassword = decrementPlain;

                  } else {
                      m2ndInputPassword = decrementPlain;
                  }

                  sendMessage(REQ_CHECK_PWD);
                }
                if (diff > 0) {
                	mNumbers[inputTextLength - 1].setImageResource(mImgNumber[decrementPlain[inputTextLength - 1] - 48]);

                    if (inputTextLength > 1) {
                        mNumbers[inputTextLength - 2].setImageResource(mImgNumber[10]);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("", inputTextLength);
                    sendMessageDelayed(SHOW_AST_AT_LAST, bundle, 500);

                } else {
                	if(MAX_LENGTH > inputTextLength) {
                		mNumbers[inputTextLength].setImageResource(R.drawable.secret_input_bg2);
                	}
                }
            }

            mInputTextLength = inputTextLength;
    	}
    }

    /**
     * 취소버튼 클릭
     */
    private void onClickClose() {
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

    private void onRegisterPassword( final String msg ) {
    	SSGToast.showToast(getActivity(), msg, 0);

    	SecurePreferences.Editor pref = mPreferences.edit();
        pref.putBoolean("", true).commit();

        Intent main = new Intent(getActivity(), WalletActivity.class);
        main.putExtra("", true);
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        main.setPackage(getActivity().getPackageName());
        startActivity(main);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
        getActivity().finish();
	}

    private void requestKeyChangeNFilter() {
        mRequestQueue.add(
                HttpHelper.getKeyChangeNFilter(
                        Utils.getVersionName(getActivity()),
                        "",
                        new Response.Listener<NKeyVO>() {
                            @Override
                            public void onResponse(final NKeyVO response) {
                                Logger.logDebug(response.toString());
                                if( response.getResultCode() == 0 ) {
                                    mNKey = response.getNfilterPublicKey();
                                    sendMessage(RES_CHANGE_KEY_SUCCEES);
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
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


}
