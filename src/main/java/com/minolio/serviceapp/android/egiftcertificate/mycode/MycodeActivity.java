/*
 * Shows the my-code screen by adding the MycodeFragment on every creation, with no check on the
 * intent.
 */
package com.minolio.serviceapp.android.egiftcertificate.mycode;

import android.os.Bundle;
import android.view.View;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;

public class MycodeActivity extends SSGActivity {

    static final int FRAGMENT_MYCODE = 6400;

    @Override
    protected SSGFragment getFragment(int fragmentTag) {
        SSGFragment fragment = null;

        switch (fragmentTag) {
            case FRAGMENT_MYCODE:
                fragment = new MycodeFragment();
                fragment.setFragmentListener(this);
                break;
        }

        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        // The stable-layout flag lays content out as if the system bars were shown, so the layout
        // does not jump when they toggle.
        decorView.setSystemUiVisibility(uiOptions);
        setContentView(R.layout.activity_fragment);

        addFragment(FRAGMENT_MYCODE, null);
    }
}
