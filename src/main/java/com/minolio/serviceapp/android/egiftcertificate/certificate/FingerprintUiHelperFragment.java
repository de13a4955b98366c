/*
 * Wraps one FingerprintManager authentication session for an activity. startListening begins
 * authentication only when hardware is detected and fingerprints are enrolled, and cancelListening
 * ends the session through its CancellationSignal. The framework callbacks below show toasts for
 * failures and help text and forward success and errors to the Callback. mSelfCancelled keeps an
 * error caused by cancelListening from being reported.
 */
package com.minolio.serviceapp.android.egiftcertificate.certificate;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;

/**
 * 지문인식을 돕는 클래스
 */
public class FingerprintUiHelperFragment extends FingerprintManager.AuthenticationCallback {

    static final long ERROR_TIMEOUT_MILLIS = 1600;
    static final long SUCCESS_DELAY_MILLIS = 200;

    private Activity mActivity;
    private final FingerprintManager mFingerprintManager;
    private CancellationSignal mCancellationSignal;
    private final Callback mCallback;

    /**
     * Set by cancelListening and reset by startListening. The framework reports a cancellation
     * through onAuthenticationError, which checks this flag.
     */
    boolean mSelfCancelled;

    public interface Callback {
        void onAuthenticated();
        void onError();
    }

    public static class FingerprintUiHelperBuilder {
        private final FingerprintManager mFingerPrintManager;

        public FingerprintUiHelperBuilder(FingerprintManager fingerPrintManager) {
            mFingerPrintManager = fingerPrintManager;
        }

        /**
         * UI 헬퍼 객체를 생성한다.
         */
        public FingerprintUiHelperFragment build(Activity activity, ImageView imageView, TextView errorTextView, Callback callback) {
            return new FingerprintUiHelperFragment(activity, mFingerPrintManager, callback);
        }
    }

    public FingerprintUiHelperFragment(Activity activity, FingerprintManager fingerprintManager, Callback callback) {
        this.mActivity = activity;
        this.mFingerprintManager = fingerprintManager;
        this.mCallback = callback;
    }

    public boolean isFingerprintAuthAvailable() {
        return this.mFingerprintManager.isHardwareDetected() && this.mFingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * 지문 인식을 시작한다.
     */
    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        if (!isFingerprintAuthAvailable()) {
            return;
        }

        // A fresh signal is created for each session, because a CancellationSignal that has been
        // cancelled stays cancelled.
        mCancellationSignal = new CancellationSignal();
        mSelfCancelled = false;
        // Flags of 0 and a null handler make the framework deliver the callbacks on the main
        // looper.
        mFingerprintManager.authenticate(cryptoObject, mCancellationSignal, 0, this, null);
    }

    /**
     * 지문 인식을 중단한다.
     */
    public void cancelListening() {
        if (mCancellationSignal != null) {
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            // Clearing the signal turns repeated calls into no-ops until startListening runs
            // again.
            mCancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (!mSelfCancelled) {
            SSGToast.showToast(mActivity, errString.toString(), Toast.LENGTH_SHORT);
            // A real error, such as a lockout, shows the system message and notifies the callback.
            // An error that follows our own cancel does neither.
            mCallback.onError();
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // A finger that does not match only shows a toast. The session keeps listening, so the
        // callback is not told.
        SSGToast.showToast(mActivity, mActivity.getString(R.string.fingerprint_not_recognized), Toast.LENGTH_SHORT);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        SSGToast.showToast(mActivity, helpString.toString(), Toast.LENGTH_SHORT);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
    	// The crypto object in the result is not forwarded; the callback only learns that
    	// authentication succeeded.
    	mCallback.onAuthenticated();
    }

}
