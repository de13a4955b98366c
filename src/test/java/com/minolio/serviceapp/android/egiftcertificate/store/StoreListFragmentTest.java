package com.minolio.serviceapp.android.egiftcertificate.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationListener;
import android.view.View;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.APIConst;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.model.StoreListModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.wallet.PageHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import apiserver.ApiServer;

/**
 * The store list (StoreActivity's page): with the location permission it asks Play services for the
 * location settings, which no service answers here, so it waits with no stores and asks for none.
 * (The store type picker stops at a hidden class name, and the list request would stop at the
 * secure channel, whose licence is refused.)
 */
@RunWith(RobolectricTestRunner.class)
public class StoreListFragmentTest {

    public static class Host extends PageHost implements StoreListFragment.OnListInteractionListenerStore {
        @Override
        public void onStoreSelected(StoreListModel model, int viewId) {
        }
    }

    @Test
    public void opensAndWaitsForTheLocationSettings() {
        System.setProperty(HttpHelper.SERVER_URL_PROPERTY, ApiServer.start());
        // the location permission's name is a hidden string: its run-time value is granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        StoreListFragment fragment = new StoreListFragment();
        PageHost.host(Host.class, fragment, null);

        View view = fragment.getView();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SSGProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_store_list_none).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.rv_store_list).getVisibility());
        assertNull(ApiServer.get().lastRequest(APIConst.PATH_GET_STORE_LIST));
    }

    @Test
    public void locationWithNoAddressStillAsksForTheStoreList() throws Exception {
        System.setProperty(HttpHelper.SERVER_URL_PROPERTY, ApiServer.start());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        StoreListFragment fragment = new StoreListFragment();
        Host host = PageHost.host(Host.class, fragment, null);
        // the location settings answer starts the updates; the location service's name is hidden (""), so no
        // manager is had, but the listener stands
        Method start = StoreListFragment.class.getDeclaredMethod("startLocationUpdates");
        start.setAccessible(true);
        try {
            start.invoke(fragment);
        } catch (InvocationTargetException e) {
            assertTrue(e.getCause() instanceof NullPointerException);
        }
        Field listener = StoreListFragment.class.getDeclaredField("mLocationListener");
        listener.setAccessible(true);

        // the geocoder finds no address here: the store list is still asked for (and meets the refused licence)
        ((LocationListener) listener.get(fragment)).onLocationChanged(new Location("gps"));
        ShadowLooper.idleMainLooper();
        assertEquals(host.getString(R.string.error_msg_network),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
