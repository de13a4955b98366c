package com.telriza.nswitch.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * A command whose work runs on its own thread. handleCommand ends by calling fire, which reports
 * to the listener on the main thread; errorCode stays 0 unless the command set one.
 */
abstract class ThreadCommand {

	public interface OnCommandCompletedListener {
		void onCommandCompleted(ThreadCommand cmd);
	}

	int errorCode = 0;

	private OnCommandCompletedListener listener = null;

	public abstract void handleCommand();

	public void setOnCommandResult(OnCommandCompletedListener listener) {
		this.listener = listener;
	}

	public void execute() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				handleCommand();
			}
		}).start();
	}

	public int getErrorCode() {
		return errorCode;
	}

	protected void fire() {
		final OnCommandCompletedListener target = listener;
		if (target == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				target.onCommandCompleted(ThreadCommand.this);
			}
		});
	}
}
