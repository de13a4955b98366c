/*
 * Before any activity launch from this fragment, marks the launch in AppManager and has the host
 * unregister its receiver, then delegates to the normal Fragment launch.
 */
package com.minolio.serviceapp.android.egiftcertificate;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

public class LockFragment extends Fragment {

	@Override
	public void startActivity(Intent intent) {
		AppManager.setInvokeActivity(true);

		// If the host is not a LockFragmentActivity, the ClassCastException is only logged and the
		// launch still goes ahead.
		try {
			((LockFragmentActivity) getActivity()).unRegisterReceiver();
		} catch (ClassCastException e) {
			Logger.logThrowable(e);
		}

		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		AppManager.setInvokeActivity(true);

		try {
			((LockFragmentActivity) getActivity()).unRegisterReceiver();
		} catch (ClassCastException e) {
			Logger.logThrowable(e);
		}

		super.startActivityForResult(intent, requestCode);
	}
	
}
