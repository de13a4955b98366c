package com.minolio.serviceapp.android.egiftcertificate.utils;

import android.os.CountDownTimer;

/**
 * A count-down that can be started again with a new length; it tells its listener each tick
 * and the end.
 */
public class SSGCountDownTimer {

    public interface OnTimerListener {
        void onTimerTick(long millisUntilFinished);

        void onTimerFinish();
    }

    private final long mMillisInFuture;
    private final long mCountDownInterval;
    private OnTimerListener mListener;
    private CountDownTimer mTimer;

    public SSGCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval;
    }

    public void setOnTimerListener(OnTimerListener listener) {
        mListener = listener;
    }

    /** Starts over from the full length. */
    public void startTimer() {
        startTimer(mMillisInFuture);
    }

    /** Starts over with that many milliseconds left. */
    public synchronized void startTimer(long millisInFuture) {
        stopTimer();
        mTimer = new CountDownTimer(millisInFuture, mCountDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mListener != null) {
                    mListener.onTimerTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (mListener != null) {
                    mListener.onTimerFinish();
                }
            }
        };
        mTimer.start();
    }

    public synchronized void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void start() {
        startTimer();
    }

    public void start(long millisInFuture) {
        startTimer(millisInFuture);
    }

    public void cancel() {
        stopTimer();
    }

    public void stop() {
        stopTimer();
    }

    /** Starts over from the full length. */
    public void reset() {
        startTimer();
    }
}
