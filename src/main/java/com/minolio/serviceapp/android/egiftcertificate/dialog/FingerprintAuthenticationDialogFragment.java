/*
 * Shows a fingerprint prompt built in code: an icon, a status line and a cancel button, stacked
 * and centred. The icon and status view go to a FingerprintUiHelper made from the system
 * FingerprintManager, which listens from onResume to onPause using the crypto object set
 * beforehand. The helper reports back to this fragment, which forwards success or error to the
 * caller's callback and closes itself only on success.
 */
package com.minolio.serviceapp.android.egiftcertificate.dialog;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.minolio.serviceapp.android.egiftcertificate.R;

/**
 * Asks for a fingerprint: the icon and status line of {@link FingerprintUiHelper}, which listens
 * while the dialog is in front; the callback hears the result, the cancel button closes it.
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment implements FingerprintUiHelper.Callback {

    /**
     * Created in onCreateView, so onResume and onPause rely on the view having been made first.
     */
    private FingerprintUiHelper mFingerprintUiHelper;
    /**
     * Read at each onResume, so it must be set before the dialog comes to the front to be used for
     * that listening pass.
     */
    private FingerprintManager.CryptoObject mCryptoObject;
    private FingerprintUiHelper.Callback mCallback;

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        mCryptoObject = cryptoObject;
    }

    public void setCallback(FingerprintUiHelper.Callback callback) {
        mCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_fp_40px);
        root.addView(icon);
        TextView status = new TextView(context);
        root.addView(status);
        Button cancel = new Button(context);
        cancel.setText(R.string.negative_text);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);

        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        mFingerprintUiHelper = new FingerprintUiHelper.FingerprintUiHelperBuilder(manager)
                .build(getActivity(), icon, status, this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        mFingerprintUiHelper.startListening(mCryptoObject);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the start in onResume: listening is cancelled each time the dialog leaves
        // the front and started again when it returns.
        mFingerprintUiHelper.cancelListening();
    }

    @Override
    public void onAuthenticated() {
        if (mCallback != null) {
            mCallback.onAuthenticated();
        }
        // Dismisses after the caller has been told, and dismisses even when no callback is set.
        dismiss();
    }

    @Override
    public void onError() {
        // An error is only forwarded, and the dialog stays open until the user presses cancel.
        if (mCallback != null) {
            mCallback.onError();
        }
    }
}
