package com.minolio.serviceapp.android.egiftcertificate.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.APIConst;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ImportantNoticeModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NotificationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/**
 * The notification list as the wallet and the settings open it: the important notice handed over is
 * shown; the list itself is asked for through the secure channel, whose licence is refused, so no
 * request goes out and the network error is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationListFragmentTest {

    @Test
    public void showsTheNoticeAndStopsAtTheSecureChannel() {
        System.setProperty(HttpHelper.SERVER_URL_PROPERTY, ApiServer.start());
        ImportantNoticeModel notice = new ImportantNoticeModel();
        notice.setTITLE("Service hours change");
        Bundle arguments = new Bundle();
        arguments.putParcelable("", notice); // the notice's key is a hidden string: its run-time value

        NotificationListFragment fragment = new NotificationListFragment();
        PageHost host = PageHost.host(fragment, arguments);

        View view = fragment.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_important_notice).getVisibility());
        assertEquals("Service hours change", ((TextView) view.findViewById(R.id.tv_important_notice_title)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(host.getString(R.string.error_msg_network),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(ApiServer.get().lastRequest(APIConst.PATH_PUSH_LIST));
    }

    @Test
    public void pickingATypeEmptiesTheShownList() {
        NotificationListFragment fragment = new NotificationListFragment();
        PageHost.host(fragment, null);
        fragment.mNotificationModels.add(new NotificationModel());
        fragment.mAdapter.notifyDataSetChanged(); // a row arrives
        fragment.getView().findViewById(R.id.btn_noti_type_all).performClick();
        // the list is told at once that its rows are gone (else its next layout finds the adapter changed)
        assertEquals(0, fragment.mList.getCount());
    }
}
