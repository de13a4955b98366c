/*
 * Shows an activity styled as a dialog: it drops the title bar, dims whatever lies behind its
 * window, inflates its layout and looks up three text views and two buttons. Its click handler
 * closes the activity when the clicked view has the id dialog_button1.
 */
package com.minolio.serviceapp.android.egiftcertificate.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;

public class ComplatePaymentDialog extends Activity implements View.OnClickListener {

    TextView mDate;
    TextView mPrice;
    TextView mPlace;
    Button mCloseButton;
    Button mDetailButton;

    @Override
    public void onClick(View v) {
        // Only the view with id dialog_button1 is handled, and finishing the activity is what
        // dismisses it.
        if (v.getId() == R.id.dialog_button1) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dimAmount only has an effect because FLAG_DIM_BEHIND is set. On the 0 to 1 scale,
        // 0.7 darkens the content behind the window strongly.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.7f;
        getWindow().setAttributes(layoutParams);

        setContentView(R.layout.dialog_complate_payment);

        mDate = (TextView) findViewById(R.id.payment_date);
        mPrice = (TextView) findViewById(R.id.payment_price);
        mPlace = (TextView) findViewById(R.id.payment_place);
        mCloseButton = (Button) findViewById(R.id.dialog_button1);
        mDetailButton = (Button) findViewById(R.id.dialog_button2);

        getIntent().getExtras();

    }


}
