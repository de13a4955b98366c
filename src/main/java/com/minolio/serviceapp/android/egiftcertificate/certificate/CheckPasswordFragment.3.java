package com.minolio.serviceapp.android.egiftcertificate.certificate;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import com.lordara.fido.INISafeFido;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import integrity.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSeed;
import integrity.MixSeed;
import integrity.OffsetSeed;
import integrity.SaltSeed;
import integrity.ScaleSeed;
import integrity.ShiftSeed;

public class CheckPasswordFragment extends SSGFragment implements View.OnClickListener, NFilterOnClickListener, ResultCode {

    private String mNKey;

    NFilter mNFilter;

    ImageView[] mNumbers;
    TextView mPasswordInfo;
    LinearLayout mLayoutInputs;
    TextView mInfo;
    ImageView mInfoFingerPrint;
    private ImageButton mButtonClose;
    private ImageButton mButtonCloseFingerPrint;
    private RelativeLayout mLayoutBackColor;
    private RelativeLayout mLayoutPwd;
    private RelativeLayout mLayoutFingerprint;
    private ImageView mIvFingerprintLaser;
    private INISafeFido iniSafeFido;
    private INISafeFido.OnINISafeFidoListener fidoListener;

    private void initViews(View v) {
        mNumbers = new ImageView[6];
        mNumbers[0] = (ImageView) v.findViewById(R.id.img_input_password_0);
        mNumbers[1] = (ImageView) v.findViewById(R.id.img_input_password_1);
        mNumbers[2] = (ImageView) v.findViewById(R.id.img_input_password_2);
        mNumbers[3] = (ImageView) v.findViewById(R.id.img_input_password_3);
        mNumbers[4] = (ImageView) v.findViewById(R.id.img_input_password_4);
        mNumbers[5] = (ImageView) v.findViewById(R.id.img_input_password_5);

        mPasswordInfo = (TextView) v.findViewById(R.id.tv_password_info);
        mLayoutInputs = (LinearLayout) v.findViewById(R.id.layout_password);

        mInfo = (TextView) v.findViewById(R.id.info);
        mInfo.setOnClickListener(this);

        mInfoFingerPrint = (ImageView) v.findViewById(R.id.info_fingerprint);
        mInfoFingerPrint.setOnClickListener(this);

        mButtonClose = (ImageButton) v.findViewById(R.id.btn_close);
        mButtonClose.setOnClickListener(this);
        if (((CertificationActivity) getActivity()).getNextFlow() == 5) {
            mButtonClose.setVisibility(View.VISIBLE);
        } else {
            mButtonClose.setVisibility(View.VISIBLE);
        }

        mButtonCloseFingerPrint = (ImageButton) v.findViewById(R.id.btn_close_fingerprint);
        mButtonCloseFingerPrint.setOnClickListener(this);

        mLayoutBackColor = (RelativeLayout) v.findViewById(R.id.layout_backcolor);
        mLayoutBackColor.setOnClickListener(this);

        android.os.Handler handler = new android.os.Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                mLayoutBackColor.setBackgroundColor(getResources().getColor(R.color.black_opacity_80));

                AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                fadeIn.setDuration(300);
                mLayoutBackColor.startAnimation(fadeIn);
            }
        };

        // 리플렉션으로 handler의 메서드를 (r, 300) 인자로 호출
        try {
            short classKey = (short) (SaltSeed.seed() ^ 0x453d);
            int[] classCodes = new int["".length()];
            CharCursor classCursor = new CharCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                classCodes[classLength] = codec.fromCode(codec.toCode(ch) - (classKey ^ classLength));
                classLength++;
            }
            Class<?> handlerClass = Class.forName(new String(classCodes, 0, classLength));
            Class[] paramTypes = new Class[2];
            short paramKey = (short) (MixSeed.seed() ^ 0xc08);
            int[] paramCodes = new int["".length()];
            CharCursor paramCursor = new CharCursor("");
            int paramLength = 0;
            while (paramCursor.hasNext()) {
                int ch = paramCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                paramCodes[paramLength] = codec.fromCode((KeyTable.keys[paramLength % KeyTable.keys.length] ^ paramKey + paramKey + paramLength) + code);
                paramLength++;
            }
            paramTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
            paramTypes[1] = long.class;
            Object[] args = {r, 300L};
            short methodKey = (short) (OffsetSeed.seed() ^ 0xffffb492);
            int[] methodCodes = new int["".length()];
            CharCursor methodCursor = new CharCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                methodCodes[methodLength] = codec.fromCode(codec.toCode(ch) - (methodKey + methodKey + methodLength));
                methodLength++;
            }
            Method method = handlerClass.getMethod(new String(methodCodes, 0, methodLength), paramTypes);
            try {
                method.setAccessible(true);
                method.invoke(handler, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

        mLayoutPwd = (RelativeLayout) v.findViewById(R.id.layout_pwd);
        mLayoutFingerprint = (RelativeLayout) v.findViewById(R.id.layout_fingerprint);

        mIvFingerprintLaser = (ImageView) v.findViewById(R.id.iv_fingerprint_laser); // 지문 레이저 라인
        Animation fingerPrintAni = AnimationUtils.loadAnimation(getContext(), R.anim.fingerprint_ani);
        fingerPrintAni.setAnimationListener(new Animation.AnimationListener(){

            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIvFingerprintLaser.startAnimation(fingerPrintAni); // 애니메이션 재시작
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        mIvFingerprintLaser.startAnimation(fingerPrintAni);

        // iniSafeFido instance 생성
        iniSafeFido = new INISafeFido(getActivity());
        // optional 설정
        // - [지문인식] 지문 인증 시도 횟수 지정
        INISafeFido.setVerifyTryLimit(5);
        // - [지문인식] 지문 생체키 무효화 체크 여부 지정.
        INISafeFido.setShouldCheckBiometricKeyInvalidated(true);
        // 레거시 지문 API 사용 여부
        INISafeFido.setUseLegacyFingerprintApi(false);
        // - [지문인식] BiometricPrompt의 메시지 정의
        INISafeFido.setBiometricPrompt(getString(R.string.fingerprint_msg01)  // 지문인증 API에서 사용될 제목,
                , ""                // 부제목
                , getString(R.string.fingerprint_msg02)   // 설명
                , getString(R.string.fingerprint_msg03)); // 취소버튼 설명,

        // iniSafeFido listener 생성
        fidoListener = new INISafeFido.OnINISafeFidoListener() {
            @Override
            public void onRegistrationResponse(String resultJson) {
                short logKey = (short) (MixSeed.seed() ^ 0x3b3e);
                short logMask = (short) (MixSeed.seed() ^ 0x6d86);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(ch);
                    logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logKey + logLength) - logMask);
                    logLength++;
                }
                Logger.logDebug(new String(logCodes, 0, logLength));
                Bundle bundle = new Bundle();
                short dataKey = (short) (OffsetSeed.seed() ^ 0xffffcb7c);
                int[] dataCodes = new int["".length()];
                CharCursor dataCursor = new CharCursor("");
                int dataLength = 0;
                while (dataCursor.hasNext()) {
                    int ch = dataCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(ch);
                    dataCodes[dataLength] = codec.fromCode(codec.toCode(ch) - (dataKey + dataLength));
                    dataLength++;
                }
                bundle.putString(new String(dataCodes, 0, dataLength), resultJson);

                sendMessage(50011, bundle);
            }

            @Override
            public void onAuthenticationResponse(String resultJson) {
                short logKey = (short) (OffsetSeed.seed() ^ 0xffff9d3f);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(ch);
                    logCodes[logLength] = codec.fromCode(logKey + logKey + logKey + logLength + codec.toCode(ch));
                    logLength++;
                }
                Logger.logDebug(new String(logCodes, 0, logLength));
                Bundle bundle = new Bundle();
                short dataKey = (short) (ScaleSeed.seed() ^ 0xffffa108);
                short dataMask = (short) (ScaleSeed.seed() ^ 0xfffff0ad);
                int[] dataCodes = new int["".length()];
                CharCursor dataCursor = new CharCursor("");
                int dataLength = 0;
                while (dataCursor.hasNext()) {
                    int ch = dataCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.toCode(ch);
                    dataCodes[dataLength] = codec.fromCode((KeyTable.keys[dataLength % KeyTable.keys.length] ^ dataKey + dataKey + dataLength * dataMask) + code);
                    dataLength++;
                }
                bundle.putString(new String(dataCodes, 0, dataLength), resultJson);

                sendMessage(50012, bundle);
            }

            @Override
            public void onDeregistrationResponse() {
                short logKey = (short) (BaseSeed.seed() ^ 0xffffc17f);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(ch);
                    logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[logLength % KeyTable.keys.length] ^ logKey + logLength));
                    logLength++;
                }
                Logger.logDebug(new String(logCodes, 0, logLength));
            }

            @Override
            public void onError(int errorCode) {
                short logKey = (short) (ShiftSeed.seed() ^ 0x5c71);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(ch);
                    logCodes[logLength] = codec.fromCode((logKey ^ logLength) + codec.toCode(ch));
                    logLength++;
                }
                String logPrefix = new String(logCodes, 0, logLength);
                Logger.logDebug(logPrefix + errorCode);
                mProgress.dismiss();

                if(errorCode == 35){
                    showPasswordLayout();
                }else if(errorCode == 37){
                    FragmentActivity activity = getActivity();
                    new SSGAlertDialog.Builder(activity)
                            .setMessage(R.string.fido_bio_key_invalidated)
                            .setNegativeButton(R.string.fido_bio_key_invalidated_nagative_btn, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showPasswordLayout();
                                }
                            })
                            .setPositiveButton(R.string.fido_bio_key_invalidated_positive_btn, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    short actionKey = (short) (BaseSeed.seed() ^ 0xfffff37e);
                                    short actionMask = (short) (BaseSeed.seed() ^ 0xffffd6c7);
                                    int[] actionCodes = new int["".length()];
                                    CharCursor actionCursor = new CharCursor("");
                                    int actionLength = 0;
                                    while (actionCursor.hasNext()) {
                                        int ch = actionCursor.nextChar();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionKey + actionLength) + actionMask);
                                        actionLength++;
                                    }
                                    String action = new String(actionCodes, 0, actionLength);
                                    Intent intent = new Intent(action);
                                    Bundle bundle = new Bundle();

                                    short intNameKey = (short) (MixSeed.seed() ^ 0x4af6);
                                    short intNameMask = (short) (MixSeed.seed() ^ 0x61d);
                                    int[] intNameCodes = new int["".length()];
                                    CharCursor intNameCursor = new CharCursor("");
                                    int intNameLength = 0;
                                    while (intNameCursor.hasNext()) {
                                        int ch = intNameCursor.nextChar();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        intNameCodes[intNameLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[intNameLength % KeyTable.keys.length] ^ intNameLength * intNameMask + intNameKey));
                                        intNameLength++;
                                    }
                                    bundle.putInt(new String(intNameCodes, 0, intNameLength), 260);

                                    short textNameKey = (short) (MixSeed.seed() ^ 0x271a);
                                    short textNameMask = (short) (MixSeed.seed() ^ 0x4ca);
                                    int[] textNameCodes = new int["".length()];
                                    CharCursor textNameCursor = new CharCursor("");
                                    int textNameLength = 0;
                                    while (textNameCursor.hasNext()) {
                                        int ch = textNameCursor.nextChar();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        textNameCodes[textNameLength] = codec.fromCode(codec.toCode(ch) - (textNameLength * textNameMask ^ textNameKey));
                                        textNameLength++;
                                    }
                                    String textName = new String(textNameCodes, 0, textNameLength);
                                    short textValueKey = (short) (SaltSeed.seed() ^ 0x4c4);
                                    int[] textValueCodes = new int["".length()];
                                    CharCursor textValueCursor = new CharCursor("");
                                    int textValueLength = 0;
                                    while (textValueCursor.hasNext()) {
                                        int ch = textValueCursor.nextChar();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        textValueCodes[textValueLength] = codec.fromCode(textValueKey + textValueLength + codec.toCode(ch));
                                        textValueLength++;
                                    }
                                    bundle.putString(textName, new String(textValueCodes, 0, textValueLength));

                                    short emptyNameKey = (short) (ShiftSeed.seed() ^ 0x7813);
                                    short emptyNameMask = (short) (ShiftSeed.seed() ^ 0x261f);
                                    int[] emptyNameCodes = new int["".length()];
                                    CharCursor emptyNameCursor = new CharCursor("");
                                    int emptyNameLength = 0;
                                    while (emptyNameCursor.hasNext()) {
                                        int ch = emptyNameCursor.nextChar();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        emptyNameCodes[emptyNameLength] = codec.fromCode(emptyNameKey + emptyNameLength + codec.toCode(ch) - emptyNameMask);
                                        emptyNameLength++;
                                    }
                                    bundle.putString(new String(emptyNameCodes, 0, emptyNameLength), "");

                                    short lastNameKey = (short) (MixSeed.seed() ^ 0x2323);
                                    int[] lastNameCodes = new int["".length()];
                                    CharCursor lastNameCursor = new CharCursor("");
                                    int lastNameLength = 0;
                                    while (lastNameCursor.hasNext()) {
                                        int ch = lastNameCursor.nextChar();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        lastNameCodes[lastNameLength] = codec.fromCode(codec.toCode(ch) - (lastNameKey ^ lastNameLength));
                                        lastNameLength++;
                                    }
                                    bundle.putString(new String(lastNameCodes, 0, lastNameLength), "");
                                    intent.putExtras(bundle);
                                    intent.setPackage(getActivity().getPackageName());
                                    getActivity().startActivityForResult(intent, 59);
                                }
                            })
                            .create()
                            .show();
                } else if(errorCode==3){
                } else {
                    showPasswordLayout();
                    handleError(errorCode);
                }
            }

            @Override
            public void onVerifyReady() {
                short logKey = (short) (OffsetSeed.seed() ^ 0xffffa21e);
                short logMask = (short) (OffsetSeed.seed() ^ 0xffffb3a8);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(ch);
                    logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[logLength % KeyTable.keys.length] ^ logLength * logMask + logKey));
                    logLength++;
                }
                Logger.logDebug(new String(logCodes, 0, logLength));
                mProgress.dismiss();
            }

            @Override
            public void onVerifyFail(int retryCount) {
                short logKey = (short) (MixSeed.seed() ^ 0x3a5);
                short logMask = (short) (MixSeed.seed() ^ 0x675a);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(ch);
                    logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logKey + logLength) + logMask);
                    logLength++;
                }
                Logger.logDebug(new String(logCodes, 0, logLength));
                mProgress.dismiss();
            }
        };

    }

    private void setupNFilter2() {
        short logKey = (short) (MixSeed.seed() ^ 0x36bf);
        short logMask = (short) (MixSeed.seed() ^ 0x2d95);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logKey + logLength) - logMask);
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength));
        try {
            if (!TextUtils.isEmpty(mNKey)) {
                mNFilter.setPublicKey(mNKey);
                mNFilter.onViewNFilter(-2515736638855147762L);
                bindNFilterView(null);
            }
        } catch (NullPointerException e) {
            Logger.logThrowable(e);
        }
    }

    /**
     * 오류 메시지 다이얼로그
     */
    private void showErrorDialog(Bundle data){
        // 메시지 전달 받음
        short nameKey = (short) (MaskSeed.seed() ^ 0xffffd428);
        int[] nameCodes = new int["".length()];
        CharCursor nameCursor = new CharCursor("");
        int nameLength = 0;
        while (nameCursor.hasNext()) {
            int ch = nameCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            nameCodes[nameLength] = codec.fromCode(codec.toCode(ch) - (nameKey + nameKey + nameKey + nameLength));
            nameLength++;
        }
        String message = data.getString(new String(nameCodes, 0, nameLength));
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onFailureCallback();
                    }
                })
                .create()
                .show();
    }

    /**
     * 지문인식 에러 리턴
     */
    private void showAuthError(String message){
        mProgress.dismiss();
        mLayoutPwd.setVisibility(View.VISIBLE);
        mLayoutFingerprint.setVisibility(View.GONE);
        setupNFilter();
        sendMessage(327684);
        SSGToast.showToast(getActivity(), getString(R.string.fido_auth_error, message), Toast.LENGTH_SHORT);
    }

}
