/*
 * Hosts the store screens in one fragment container and routes activity callbacks to whichever
 * fragment is showing. onCreate sets the layout and reads the intent action. It adds the store
 * list fragment only when that action matches a decoded expected value. getFragment maps the two
 * fragment ids to new instances that use this activity as their listener. Store selections,
 * activity results with request code 44, permission results with request code 4, back presses and
 * stops are each forwarded only when the container holds a StoreListFragment; the last two stop
 * its location updates.
 */
package com.minolio.serviceapp.android.egiftcertificate.store;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.model.StoreListModel;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;

public class StoreActivity extends SSGActivity implements StoreListFragment.OnListInteractionListenerStore {

    //Fragment ID 정의
    static final int FRAGMENT_STORE_LIST                 = 50001;
    static final int FRAGMENT_STORE_MAP                  = 50002;

    /**
     * Action of the launching intent, read once in onCreate and used only for the fragment
     * decision there.
     */
    private String mAction;

    /* StoreListFragment OnListInteractionListenerStore - start */
    @Override
    public void onStoreSelected(StoreListModel item, int linkType) {
        // The activity is the list listener, so a selection reported here goes back to the list
        // fragment in R.id.layout_container; if another fragment is showing, the selection is
        // dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        if(fragment instanceof StoreListFragment) {
            ((StoreListFragment) fragment).handleStoreSelection(item, linkType);
        }

    }
    /* StoreListFragment OnListInteractionListenerStore - end */

    @Override
    protected SSGFragment getFragment(int fragmentId) {

        // Each call returns a fresh instance; an unknown id such as 50003 falls through the switch
        // and returns null.
        SSGFragment fragment = null;
        switch (fragmentId) {
            case FRAGMENT_STORE_LIST :
                fragment = (SSGFragment)new StoreListFragment();
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_STORE_MAP :
                fragment = (SSGFragment)new StoreMapFragment();
                fragment.setFragmentListener(this);
                break;

        }
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);

        // Only request code 44 is passed on, and only to the list fragment.
        if(requestCode == 44) {
            if(fragment instanceof StoreListFragment) {
                ((StoreListFragment) fragment).handleActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The lookup runs after the base back handling, so it acts on whatever fragment the
        // container holds at that point.
        super.onBackPressed();

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        if(fragment instanceof StoreListFragment) {
            ((StoreListFragment) fragment).stopLocationUpdates();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Activity Content View Layout Resource 등록
        setContentView(R.layout.activity_fragment);

        //Intent Action
        mAction = getIntent().getAction();

        // Decode the expected action before comparing
        short actionKey = (short) (RandomSource.value() ^ 0x7f5b);
        // Sized to the encoded text; actionLength counts the filled slots so the String built
        // later uses only decoded characters.
        int[] actionCodes = new int[""
                .length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int code = actionCursor.next();
            CharCodec codec = CharCodec.of(code);
            // The key is a random value XORed with a constant and cut to 16 bits by the short
            // cast. Because + binds before ^, each character is shifted down by KEYS[i mod table
            // length] ^ (actionKey + i).
            actionCodes[actionLength] = codec.toChar(codec.toValue(code) - (KeyTable.KEYS[actionLength % KeyTable.KEYS.length] ^ actionKey + actionLength));
            actionLength++;
        }

        //Fragment Show/Hide
        if (mAction.equals(new String(actionCodes, 0, actionLength))) {
            addFragment(FRAGMENT_STORE_LIST, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        // Permission results are passed on only for request code 4 and only to the list fragment.
        if(requestCode == 4) {
            if(fragment instanceof StoreListFragment) {
                ((StoreListFragment) fragment).handlePermissionResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location updates stop whenever the activity leaves the foreground, as on the back-press
        // path.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        if(fragment instanceof StoreListFragment) {
            ((StoreListFragment) fragment).stopLocationUpdates();
        }
    }
}
