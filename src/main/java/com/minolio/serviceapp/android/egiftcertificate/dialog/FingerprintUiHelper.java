/*
 * Drives a fingerprint prompt. startListening begins a FingerprintManager authentication with a
 * fresh CancellationSignal, and the framework then reports through the AuthenticationCallback
 * overrides. Those overrides update the icon and message view and, after a delay posted on the
 * icon, notify the caller's Callback. Help, failure and error messages show an error state that
 * returns to the idle text after ERROR_TIMEOUT_MILLIS, while success calls onAuthenticated after
 * SUCCESS_DELAY_MILLIS. cancelListening sets mSelfCancelled before cancelling, so the error
 * produced by that cancellation is not reported. Instances come only from the nested builder,
 * which supplies the FingerprintManager.
 */
package com.minolio.serviceapp.android.egiftcertificate.dialog;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;

public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

    /**
     * Both delays are in milliseconds. 1600 is how long a message stays before the idle state
     * returns, and also the wait before Callback.onError. 200 is the pause on the success state
     * before Callback.onAuthenticated.
     */
    static final long ERROR_TIMEOUT_MILLIS = 1600;
    static final long SUCCESS_DELAY_MILLIS = 200;
    private final FingerprintManager mFingerprintManager;
    private final ImageView mIcon;
    private final TextView mErrorTextView;
    private final Callback mCallback;
    private CancellationSignal mCancellationSignal;

    /**
     * This flag is true once cancelListening has cancelled the session, and startListening resets
     * it to false for each new session.
     */
    boolean mSelfCancelled;
    private Activity mActivity;
    /**
     * Builder class for {@link FingerprintUiHelper} which holds the {@link FingerprintManager} and takes the other arguments in the
     * {@link #build} method.
     */
    public static class FingerprintUiHelperBuilder {

        private final FingerprintManager mFingerPrintManager;

        public FingerprintUiHelperBuilder(FingerprintManager fingerprintManager) {
            mFingerPrintManager = fingerprintManager;
        }

        public FingerprintUiHelper build(Activity activity, ImageView icon, TextView errorTextView, Callback callback) {
            return new FingerprintUiHelper(activity, mFingerPrintManager, icon, errorTextView, callback);
        }
    }

    /**
     * Constructor for {@link FingerprintUiHelper}. This method is expected to be called from only the {@link FingerprintUiHelperBuilder} class.
     */
    private FingerprintUiHelper(Activity activity, FingerprintManager fingerprintManager, ImageView icon, TextView errorTextView, Callback callback) {
        mActivity = activity;
        mFingerprintManager = fingerprintManager;
        mIcon = icon;
        mErrorTextView = errorTextView;
        mCallback = callback;
    }

    /**
     * Starts listening for fingerprint events.
     *
     * @param cryptoObject to confirm identity with
     */
    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        // With no hardware or no enrolled fingerprint, nothing starts, so no override below runs
        // and the Callback is never notified.
        if (!isFingerprintAuthAvailable()) {
            return;
        }
        // Each session gets its own signal, and cancelListening cancels and then drops that
        // signal.
        mCancellationSignal = new CancellationSignal();
        mSelfCancelled = false;

        mFingerprintManager.authenticate(cryptoObject, mCancellationSignal, 0 /* flags */, this, null);
        mIcon.setImageResource(R.drawable.ic_fp_40px);
    }

    /**
     * Stops listening for fingerprint events.
     */
    public void cancelListening() {
        // If no session is active, for example on a second call or a call before startListening,
        // the signal is null and nothing happens.
        if (mCancellationSignal != null) {
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    /**
     * @return true if fingerprint hardware is present and at least one fingerprint is enrolled
     */
    public boolean isFingerprintAuthAvailable() {
        return mFingerprintManager.isHardwareDetected() && mFingerprintManager.hasEnrolledFingerprints();
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // An error that follows a cancel made by this class is ignored; any other error is shown
        // and then reported.
        if (!mSelfCancelled) {
            showError(errString);
            // Posting the delayed call on the icon lets the error text stay visible for 1600 ms
            // before the caller hears of it.
            mIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCallback.onError();
                }
            }, ERROR_TIMEOUT_MILLIS);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help hints use the same error icon, text and 1600 ms reset as recognition failures.
        showError(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        showError(mActivity.getString(R.string.fingerprint_not_recognized));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // This drops any pending reset from an earlier error so that it cannot overwrite the
        // success text.
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        mIcon.setImageResource(R.drawable.ic_fingerprint_success);
        mErrorTextView.setText(mActivity.getString(R.string.fingerprint_success));
        mIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCallback.onAuthenticated();
            }
        }, SUCCESS_DELAY_MILLIS);
    }

    /**
     * Restores the idle title text and icon. It is scheduled only by showError.
     */
    Runnable mResetErrorTextRunnable = new Runnable() {
        @Override
        public void run() {
            mErrorTextView.setText(mActivity.getString(R.string.fingerprint_title));
            mIcon.setImageResource(R.drawable.ic_fp_40px);
        }
    };

    private void showError(CharSequence error) {
        mIcon.setImageResource(R.drawable.ic_fingerprint_error);
        mErrorTextView.setText(error);
        // Removing the callback before posting keeps a single pending reset, so each new message
        // gets a full 1600 ms on screen.
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        mErrorTextView.postDelayed(mResetErrorTextRunnable, ERROR_TIMEOUT_MILLIS);
    }

    public interface Callback {

        void onAuthenticated();

        void onError();
    }
}
