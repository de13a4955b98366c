/*
 * Shows an OrderInfoFragment in the fragment container layout, adding it only on first creation.
 */
package com.minolio.serviceapp.android.egiftcertificate;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.minolio.serviceapp.android.egiftcertificate.payment.OrderInfoFragment;

public class TestActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);
		// Skipped on recreation because the fragment manager restores the already added fragment
		// from saved state.
		if (savedInstanceState == null) {
			addOrderInfoFragment();
		}
	}

    private void addOrderInfoFragment() {
        OrderInfoFragment fragment = new OrderInfoFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();
        tr.add(R.id.layout_container, fragment);
        // Unnamed back stack entry, so the first Back pops this fragment and leaves the container
        // empty before a second Back finishes the activity.
        tr.addToBackStack(null);
        tr.commitAllowingStateLoss();
    }
}
