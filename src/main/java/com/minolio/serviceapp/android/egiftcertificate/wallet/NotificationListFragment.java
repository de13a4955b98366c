/*
 * Shows the user's notification list, loads further pages from the server as the list is scrolled,
 * and turns a tapped row into an in-app navigation or an opened URL. requestNotificationList
 * encrypts device and preference values and a paging cursor with HandShakeManager, queues a Volley
 * request, appends the decrypted page to mNotificationModels and passes a message code to
 * sendMessage, which onHandleMessage answers by redrawing ItemAdapter over that same list.
 * onItemClick copies a row's JSON extras into a Bundle, marks the row read and hands the row's
 * action string to handleItemAction, which picks the destination. The filter buttons change
 * mMsgType and refetch from the first page. Delete-all starts a Timer-driven row animation and a
 * separate server request. Keys, actions and log text are built at run time by loops that shift
 * each character of a literal by an amount that depends on a seed value and the character's
 * position.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.fingerpush.android.FingerPushManager;
import com.fingerpush.android.NetworkUtility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CommuteVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ImportantNoticeModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NotificationModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NotificationVO;
import com.minolio.serviceapp.android.egiftcertificate.commute.CLBeacon;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.BreakdownDetail;
import com.minolio.serviceapp.android.egiftcertificate.utils.ApiAesUtil;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.utils.ViewHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import codec.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import codec.MaskSeed;
import codec.NonceSeed;
import codec.OffsetSeed;
import codec.PadSeed;
import codec.SaltSeed;
import codec.ShiftSeed;
import codec.TweakSeed;

/**
 * 알림조회 화면
 */
public class NotificationListFragment extends SSGFragment implements AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener, ResultCode, View.OnClickListener {
    /**
     * Message code passed to sendMessage after a page has been appended to mNotificationModels.
     * onHandleMessage answers it only by calling notifyDataSetChanged on mAdapter, so the network
     * callback changes the data and this message makes the new rows visible.
     */
    private final int COMPLATE_NOTIFICATION_LIST = 10002;
    /**
     * Message code that re-enables the commute buttons and their labels after the in/out clicks
     * disabled them. requestCommuteCheck passes it to sendMessage when there is no beacon entry to
     * report. onHandleMessage turns the same five views back on.
     */
    private final int BUTTON_ENABLE = 10003;

    private static final long SCAN_PERIOD = 3000L;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Direction code stored by the in and out buttons. requestCommuteCheck encrypts it for the
     * request, and the success toast compares it with a derived code to choose its wording.
     */
    private String gubun;

    private LinearLayout llCommute;
    private LinearLayout inBtn;
    private LinearLayout outBtn;
    private TextView inBtnText;
    private TextView outBtnText;
    private View commuteLine;

    /**
     * Page size. It is sent as a string with every list request, so 20 goes out as "20". onScroll
     * also uses it and asks for another page only when the loaded total is an exact multiple of
     * it.
     */
    private static final int VIEW_CNT = 20;

    /**
     * Handler created together with the fragment. Each Timer tick of startItemAnimation posts its
     * view work to this handler rather than touching the ListView directly from the Timer's own
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * The running delete-animation task. clearList cancels it and sets it to null, so a second
     * clearList call finds nothing to stop and only resets the index and empties the adapter.
     */
    private TimerTask mTimer;
    /**
     * One Timer shared by every delete animation. Only the TimerTask is ever cancelled, so the
     * Timer stays available for the next startItemAnimation unless a task has thrown and ended its
     * thread.
     */
    private Timer timer = new Timer();
    /**
     * Set to true by the delete confirmation before the animation starts, and to false by
     * clearList. While it is false, a posted tick returns without hiding any row.
     */
    private Boolean bRunning = false;
    /**
     * Index of the next ListView child to hide. It counts visible children, not adapter positions.
     * clearList and the delete confirmation both reset it to 0.
     */
    private int mListIndex = 0;
    /**
     * Row-removal animation loaded from R.anim.delete_listview in onCreateView. The same instance
     * is started on each row that the delete animation hides.
     */
    private Animation animation;

    /**
     * ItemAdapter.getView sets this whenever it draws a row whose read flag does not match the
     * read value. requestNotificationList clears it before each fetch, so it only reflects rows
     * drawn after that fetch.
     */
    private Boolean bNewNoti = false;
    private LinearLayout llNotiTypeSelect;
    private Button btnNotiType;
    private Button btnNotiTypeAll;
    private Button btnNotiTypePayment;
    private Button btnNotiTypeGift;
    private Button btnNotiTypeDpay;
    private Button btnNotiTypeEvent;
    private Button btnNotiTypeEtc;
    private LinearLayout llImportantNotice;
    /**
     * The notice shown in the banner. It is set only by showImportantNotice, and the banner's
     * click handler reads its BID.
     */
    private ImportantNoticeModel importantNoticeModel;
    private TextView tvImportantNotice;

    /**
     * Backing list for the screen. The same ArrayList is handed to ItemAdapter, so adding rows,
     * clearing it or removing through the adapter all change what the adapter reports, and
     * notifyDataSetChanged makes the change visible.
     */
    ArrayList<NotificationModel> mNotificationModels;
    ListView mList;
    private TextView tvAllDelete;
    ItemAdapter mAdapter;
    ItemClickInterface mCallback;
    /**
     * Last-item count at which onScroll already asked for a page. Repeated scroll callbacks at the
     * same bottom position compare against it, so they do not send duplicate requests.
     */
    private int mPrevLastItem;
    /**
     * Message-type filter sent with every list request. The constructor, reloadNotificationList
     * and each filter button set it before a fetch is triggered.
     */
    private String mMsgType;

    private static List<BluetoothDevice> mDevice = new ArrayList<>();
    /**
     * Static beacon list shared by all instances of this fragment. requestCommuteCheck reads at
     * most its first two entries and uses the one with the stronger rssi.
     */
    private static List<CLBeacon> mBeacon = new ArrayList<>();
    private ImageView enableBackground;

    private Button btnSetting;

    /**
     * Assigned once in the constructor. It reacts to exactly one action carrying one int state
     * value, and then only logs and calls the onBluetoothStateOn chain.
     */
    private final BroadcastReceiver mBluetoothStateReceiver;

    /**
     * Sets the starting mMsgType filter and builds mBluetoothStateReceiver. The receiver is an
     * anonymous inner class, so it reaches this fragment instance through
     * NotificationListFragment.this.
     */
    public NotificationListFragment() {
        // The string constants of this class are decoded at runtime.
        short seed = (short) (NonceSeed.value() ^ 0xffff9945);
        short step = (short) (NonceSeed.value() ^ 0xffff9395);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int point = cursor.next();
            CharCodec codec = CharCodec.of(point);
            // Each output character is the input character's ordinal minus (count * step ^ seed),
            // with both step and seed taken from NonceSeed. Because count changes at every
            // position, the same input character comes out differently at each index.
            chars[count] = codec.fromOrdinal(codec.toOrdinal(point) - (count * step ^ seed));
            count++;
        }
        mMsgType = new String(chars, 0, count);
        mBluetoothStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The derived action string is the receiver of equals, so a broadcast with a null
                // action fails the comparison instead of throwing.
                String action = intent.getAction();
                short seed = (short) (MaskSeed.value() ^ 0xffff80ad);
                short step = (short) (MaskSeed.value() ^ 0xffff806f);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int point = cursor.next();
                    CharCodec codec = CharCodec.of(point);
                    chars[count] = codec.fromOrdinal(seed + count + codec.toOrdinal(point) + step);
                    count++;
                }
                if (new String(chars, 0, count).equals(action)) {
                    short seed1 = (short) (TweakSeed.value() ^ 0x27a6);
                    int[] chars1 = new int["".length()];
                    CharCursor cursor1 = new CharCursor("");
                    int count1 = 0;
                    while (cursor1.hasNext()) {
                        int point = cursor1.next();
                        CharCodec codec = CharCodec.of(point);
                        chars1[count1] = codec.fromOrdinal(codec.toOrdinal(point) - (seed1 + seed1 + seed1 + count1));
                        count1++;
                    }
                    // Reads an int extra under a derived key. A missing extra yields the default
                    // Integer.MIN_VALUE, so only an intent that actually carries 12 reaches the
                    // debug log and onBluetoothStateOn.
                    if (intent.getIntExtra(new String(chars1, 0, count1), Integer.MIN_VALUE) == 12) {
                        short seed2 = (short) (TweakSeed.value() ^ 0x2aa6);
                        int[] chars2 = new int["".length()];
                        CharCursor cursor2 = new CharCursor("");
                        int count2 = 0;
                        while (cursor2.hasNext()) {
                            int point = cursor2.next();
                            CharCodec codec = CharCodec.of(point);
                            chars2[count2] = codec.fromOrdinal(seed2 + seed2 + count2 + codec.toOrdinal(point));
                            count2++;
                        }
                        Logger.logDebug(new String(chars2, 0, count2));
                        NotificationListFragment.this.onBluetoothStateOn();
                    }
                }
            }
        };
    }

    /**
     * Forwards to onBluetoothReady, whose body is empty, so a matching broadcast ends with the
     * debug log written by the receiver.
     */
    private void onBluetoothStateOn() {
        onBluetoothReady();
    }

    private void onBluetoothReady() {
    }

    /**
     * Fetches the page that follows the last row already held. The request carries the encrypted
     * device id, two encrypted preference values, the encrypted reqNo of the last row as a cursor,
     * the page size and mMsgType. The Volley listeners append to mNotificationModels, dismiss the
     * progress indicator and end by passing a result code to sendMessage.
     */
    private void requestNotificationList() {
        short seed = (short) (TweakSeed.value() ^ 0x6a59);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int point = cursor.next();
            CharCodec codec = CharCodec.of(point);
            chars[count] = codec.fromOrdinal(codec.toOrdinal(point) - (seed + seed + count));
            count++;
        }
        String logPrefix = new String(chars, 0, count);

        // Reset before the fetch so the flag describes only rows drawn from now on. getView sets
        // it again for each unread row it renders.
        bNewNoti = false;
        HandShakeManager mHandShakeManager = AppManager.getHandShakeManager();
        try {
            // The progress indicator shown here is dismissed by each response branch, by the error
            // listener and by the INISAFENetException handler.
            mProgress.show();

            Logger.logDebug(logPrefix + mMsgType);

            String deviceId = AppManager.getDeviceUniqueId();
            // A null or empty device id is sent as a null macAddr instead of being encrypted. t1
            // and t2 below follow the same rule: an absent value is sent as null.
            boolean empty = TextUtils.isEmpty(deviceId);

            short seed1 = (short) (SaltSeed.value() ^ 0xffffca22);
            short step1 = (short) (SaltSeed.value() ^ 0xffffac47);
            int[] chars1 = new int["".length()];
            CharCursor cursor1 = new CharCursor("");
            int count1 = 0;
            while (cursor1.hasNext()) {
                int point = cursor1.next();
                CharCodec codec = CharCodec.of(point);
                chars1[count1] = codec.fromOrdinal(seed1 + count1 + codec.toOrdinal(point) + step1);
                count1++;
            }
            String cryptoKey = new String(chars1, 0, count1);

            byte[] macAddr = !empty ? mHandShakeManager.encrypt(cryptoKey, deviceId.getBytes()) : null;

            // t1
            SecurePreferences preferences = mPreferences;
            short seed2 = (short) (ShiftSeed.value() ^ 0x64a6);
            int[] chars2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int count2 = 0;
            while (cursor2.hasNext()) {
                int point = cursor2.next();
                CharCodec codec = CharCodec.of(point);
                chars2[count2] = codec.fromOrdinal(codec.toOrdinal(point) - (seed2 + seed2 + seed2 + count2));
                count2++;
            }
            // A missing preference comes back as null. TextUtils.isEmpty treats null and "" alike,
            // so either case leaves t1 null and skips the encrypt call.
            String t1Data = preferences.getString(new String(chars2, 0, count2), null);
            byte[] t1 = !TextUtils.isEmpty(t1Data) ? mHandShakeManager.encrypt(cryptoKey, t1Data.getBytes()) : null;

            // t2
            SecurePreferences preferences1 = mPreferences;
            short seed3 = (short) (BaseSeed.value() ^ 0xffffe7ec);
            int[] chars3 = new int["".length()];
            CharCursor cursor3 = new CharCursor("");
            int count3 = 0;
            while (cursor3.hasNext()) {
                int point = cursor3.next();
                CharCodec codec = CharCodec.of(point);
                chars3[count3] = codec.fromOrdinal(seed3 + seed3 + count3 + codec.toOrdinal(point));
                count3++;
            }
            String t2Data = preferences1.getString(new String(chars3, 0, count3), null);
            byte[] t2 = !TextUtils.isEmpty(t2Data) ? mHandShakeManager.encrypt(cryptoKey, t2Data.getBytes()) : null;

            // The cursor is the reqNo of the last row held, or an empty string on the first page.
            // Unlike macAddr, t1 and t2, it goes through encrypt even when empty.
            byte[] lastReqNo = mHandShakeManager.encrypt(cryptoKey, getLastReqNo().getBytes());

            // Volley calls exactly one of the two listeners below for this request. VIEW_CNT goes
            // out in its string form.
            mRequestQueue.add(HttpHelper.getPushList(Utils.getVersionName(getActivity()), macAddr, t1, t2, lastReqNo,
                    String.valueOf(VIEW_CNT), mMsgType, new Response.Listener<BaseVO>() {

                @Override
                public void onResponse(BaseVO response) {
                    short seed = (short) (MaskSeed.value() ^ 0xffff9ebb);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int point = cursor.next();
                        CharCodec codec = CharCodec.of(point);
                        chars[count] = codec.fromOrdinal(codec.toOrdinal(point) - (seed + count));
                        count++;
                    }
                    String dataLogPrefix = new String(chars, 0, count);

                    // Result-code dispatch. 0 carries an encrypted payload. 17 carries an update
                    // flag, a market URL, an app version and an optional message. 999 and 2999
                    // carry a start/end date and time and a message. Any other code is forwarded
                    // with the server's result message.
                    int resultCode = response.getResultCode();
                    // A fresh Bundle for each response. The branches for 17 and for other codes
                    // fill it with keys for the message handler, while the success branch sends no
                    // Bundle.
                    Bundle params = new Bundle();
                    if (resultCode == 0) {
                        mProgress.dismiss();

                        short seed1 = (short) (NonceSeed.value() ^ 0xffffa5dc);
                        int[] chars1 = new int["NOQR".length()];
                        CharCursor cursor1 = new CharCursor("NOQR");
                        int count1 = 0;
                        while (cursor1.hasNext()) {
                            int point = cursor1.next();
                            CharCodec codec = CharCodec.of(point);
                            chars1[count1] = codec.fromOrdinal(codec.toOrdinal(point) - (seed1 + seed1 + seed1 + count1));
                            count1++;
                        }
                        String decryptKey = new String(chars1, 0, count1);
                        try {
                            // The payload is decrypted with a key derived from a four-character
                            // literal, then parsed by Gson into NotificationVO. Any failure is
                            // swallowed and reported as 10000 below, including a null data field,
                            // which fails at getBytes, or a null push list, which fails in the
                            // loop.
                            byte[] data = mHandShakeManager.decrypt(decryptKey, response.getData().getBytes());
                            String decryptData = new String(data);
                            Logger.logDebug(dataLogPrefix.concat(decryptData));
                            NotificationVO vo = new Gson().fromJson(decryptData, NotificationVO.class);

                            // Rows are appended, not replaced, so each page extends the list.
                            // reloadNotificationList and resetNotiTypeButtons clear the list first
                            // when the first page is wanted.
                            for (NotificationModel nn : vo.getPushList()) {
                                mNotificationModels.add(nn);
                            }

                            // Whether delete-all is enabled depends on the size of the page just
                            // received, not on the total held in mNotificationModels.
                            if (vo.getPushList().size() == 0)
                                tvAllDelete.setEnabled(false);
                            else
                                tvAllDelete.setEnabled(true);

                            // Returning here keeps the fallback sendMessage(10000) below from
                            // running after a successful parse.
                            sendMessage(COMPLATE_NOTIFICATION_LIST);
                            return;
                        } catch (Exception e) {
                        }
                        // Reached only when decryption or parsing threw. The progress indicator
                        // was already dismissed at the top of this branch.
                        sendMessage(10000);
                    } else if (resultCode == 17) {
                        mProgress.dismiss();

                        short seed1 = (short) (TweakSeed.value() ^ 0xbc9);
                        int[] chars1 = new int["".length()];
                        CharCursor cursor1 = new CharCursor("");
                        int count1 = 0;
                        while (cursor1.hasNext()) {
                            int point = cursor1.next();
                            CharCodec codec = CharCodec.of(point);
                            chars1[count1] = codec.fromOrdinal(codec.toOrdinal(point) - (seed1 ^ count1));
                            count1++;
                        }
                        // Update data is copied into params under derived keys. The flag message
                        // is added only when it is non-empty, so code that reads params for 17
                        // must allow that key to be absent.
                        params.putString(new String(chars1, 0, count1), response.getUpdateFlag());

                        short seed2 = (short) (BaseSeed.value() ^ 0xffffdae1);
                        int[] chars2 = new int["".length()];
                        CharCursor cursor2 = new CharCursor("");
                        int count2 = 0;
                        while (cursor2.hasNext()) {
                            int point = cursor2.next();
                            CharCodec codec = CharCodec.of(point);
                            int ordinal = codec.toOrdinal(point);
                            chars2[count2] = codec.fromOrdinal((KeyTable.KEYS[count2 % KeyTable.KEYS.length] ^ seed2 + seed2 + count2) + ordinal);
                            count2++;
                        }
                        params.putString(new String(chars2, 0, count2), response.getMarketurl());

                        short seed3 = (short) (ShiftSeed.value() ^ 0x90e);
                        int[] chars3 = new int["".length()];
                        CharCursor cursor3 = new CharCursor("");
                        int count3 = 0;
                        while (cursor3.hasNext()) {
                            int point = cursor3.next();
                            CharCodec codec = CharCodec.of(point);
                            chars3[count3] = codec.fromOrdinal(codec.toOrdinal(point) - (seed3 + seed3 + count3));
                            count3++;
                        }
                        params.putString(new String(chars3, 0, count3), response.getAppver());

                        if (!TextUtils.isEmpty(response.getFlagMsg())) {
                            short seed4 = (short) (MaskSeed.value() ^ 0xffff90a0);
                            short step4 = (short) (MaskSeed.value() ^ 0xffffea8a);
                            int[] chars4 = new int["".length()];
                            CharCursor cursor4 = new CharCursor("");
                            int count4 = 0;
                            while (cursor4.hasNext()) {
                                int point = cursor4.next();
                                CharCodec codec = CharCodec.of(point);
                                chars4[count4] = codec.fromOrdinal(seed4 + count4 + codec.toOrdinal(point) + step4);
                                count4++;
                            }
                            params.putString(new String(chars4, 0, count4), response.getFlagMsg());
                        }

                        sendMessage(17, params);
                    } else {
                        short seed1 = (short) (NonceSeed.value() ^ 0xffff8709);
                        short step1 = (short) (NonceSeed.value() ^ 0xfffff4e4);
                        int[] chars1 = new int["".length()];
                        CharCursor cursor1 = new CharCursor("");
                        int count1 = 0;
                        while (cursor1.hasNext()) {
                            int point = cursor1.next();
                            CharCodec codec = CharCodec.of(point);
                            chars1[count1] = codec.fromOrdinal(codec.toOrdinal(point) - (seed1 + count1) + step1);
                            count1++;
                        }
                        // Derived once because both sub-branches store a message under this key:
                        // getResultMsg for ordinary codes and getMsg for 999 and 2999.
                        String msgKey = new String(chars1, 0, count1);
                        // Codes other than 999 and 2999 are forwarded unchanged with only the
                        // result message. For example, a server code of 5 would reach sendMessage
                        // as what 5.
                        if (resultCode != 999 && resultCode != 2999) {
                            mProgress.dismiss();

                            params.putString(msgKey, response.getResultMsg());
                            sendMessage(response.getResultCode(), params);
                        } else {
                            mProgress.dismiss();

                            // 999 and 2999 put start date, start time, end date and end time into
                            // params under four derived keys, then the general message under
                            // msgKey, and forward the same code.
                            short seed2 = (short) (ShiftSeed.value() ^ 0x50d9);
                            short step2 = (short) (ShiftSeed.value() ^ 0x2ae5);
                            int[] chars2 = new int["".length()];
                            CharCursor cursor2 = new CharCursor("");
                            int count2 = 0;
                            while (cursor2.hasNext()) {
                                int point = cursor2.next();
                                CharCodec codec = CharCodec.of(point);
                                chars2[count2] = codec.fromOrdinal(codec.toOrdinal(point) - (KeyTable.KEYS[count2 % KeyTable.KEYS.length] ^ count2 * step2 + seed2));
                                count2++;
                            }
                            params.putString(new String(chars2, 0, count2), response.getStartDate());

                            short seed3 = (short) (PadSeed.value() ^ 0x6982);
                            short step3 = (short) (PadSeed.value() ^ 0x7f1d);
                            int[] chars3 = new int["".length()];
                            CharCursor cursor3 = new CharCursor("");
                            int count3 = 0;
                            while (cursor3.hasNext()) {
                                int point = cursor3.next();
                                CharCodec codec = CharCodec.of(point);
                                chars3[count3] = codec.fromOrdinal(codec.toOrdinal(point) - (count3 * step3 ^ seed3));
                                count3++;
                            }
                            params.putString(new String(chars3, 0, count3), response.getStartTime());

                            short seed4 = (short) (OffsetSeed.value() ^ 0xffff9843);
                            int[] chars4 = new int["".length()];
                            CharCursor cursor4 = new CharCursor("");
                            int count4 = 0;
                            while (cursor4.hasNext()) {
                                int point = cursor4.next();
                                CharCodec codec = CharCodec.of(point);
                                chars4[count4] = codec.fromOrdinal(seed4 + count4 + codec.toOrdinal(point));
                                count4++;
                            }
                            params.putString(new String(chars4, 0, count4), response.getEndDate());

                            short seed5 = (short) (MaskSeed.value() ^ 0xffffbfd1);
                            short step5 = (short) (MaskSeed.value() ^ 0xffffd841);
                            int[] chars5 = new int["".length()];
                            CharCursor cursor5 = new CharCursor("");
                            int count5 = 0;
                            while (cursor5.hasNext()) {
                                int point = cursor5.next();
                                CharCodec codec = CharCodec.of(point);
                                chars5[count5] = codec.fromOrdinal(seed5 + count5 + codec.toOrdinal(point) - step5);
                                count5++;
                            }
                            params.putString(new String(chars5, 0, count5), response.getEndTime());

                            params.putString(msgKey, response.getMsg());

                            sendMessage(response.getResultCode(), params);
                        }
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Transport failures. A TimeoutError is passed on as 999999999 and a
                    // ServerError as 999, which is the same code as the server-reported 999 branch
                    // but without its Bundle. Anything else becomes 10000.
                    mProgress.dismiss();

                    if (error instanceof TimeoutError) {
                        sendMessage(999999999);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));

        } catch (INISAFENetException iex) {
            // Encryption failures from HandShakeManager surface as INISAFENetException before any
            // request is queued. They dismiss the progress indicator and post code 24.
            mProgress.dismiss();
            sendMessage(24);

        } catch (Exception ex) {
            // Any other exception while preparing the request, for example a NullPointerException
            // from a null HandShakeManager, posts 10000.
            sendMessage(10000);
        }
    }

    /**
     * Returns the row view for an adapter position. An on-screen position returns the existing
     * child at its offset from the first visible position; any other position gets a freshly built
     * view from the adapter, with no recycled view. Example: first visible position 5 with 4
     * children covers positions 5 to 8, so position 7 maps to child 2.
     */
    private View getListItemView(int position, ListView listview) {
        final int firstVisiblePosition = listview.getFirstVisiblePosition();
        final int lastVisiblePosition = firstVisiblePosition + listview.getChildCount() - 1;
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            return listview.getChildAt(position - firstVisiblePosition);
        } else {
            return listview.getAdapter().getView(position, null, listview);
        }
    }

    /**
     * Adapter over the fragment's notification list. It keeps its own reference to the same
     * ArrayList passed to ArrayAdapter, and getItem and getCount read that list directly, so
     * changes made through mNotificationModels show up at once.
     */
    class ItemAdapter extends ArrayAdapter<NotificationModel> {
        private ArrayList<NotificationModel> objects;

        public ItemAdapter(Context context, int textViewResourceId, ArrayList<NotificationModel> objects) {
            super(context, textViewResourceId, objects);
            this.objects = objects;
        }

        @Override
        public NotificationModel getItem(int position) {
            return objects.get(position);
        }

        @Override
        public int getCount() {
            return objects.size();
        }

        /**
         * Ids are plain positions, so a row's id shifts when earlier rows are removed or the list
         * is reloaded.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Changes the model in place. The caller must then call notifyDataSetChanged, as
         * onItemClick does, for the row colour to change.
         */
        public void updateReadStatus(int position, String status) {
            objects.get(position).setReadYn(status);
        }

        /**
         * Builds or reuses a row, fills its title and date from the model and colours it by read
         * state. Any Throwable, including one from a null read flag or from the reflective
         * inflater lookup, is rethrown unchanged through sneakyThrow.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                View v = convertView;
                // An inflater is needed only when no recycled view is offered. A class is loaded
                // by name, a one-argument method is looked up on it by name, and that method is
                // invoked on the adapter's context with a derived string. The result is cast to
                // LayoutInflater.
                if (v == null) {
                    Context context = getContext();
                    short seed = (short) (PadSeed.value() ^ 0x503b);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int point = cursor.next();
                        CharCodec codec = CharCodec.of(point);
                        chars[count] = codec.fromOrdinal((seed ^ count) + codec.toOrdinal(point));
                        count++;
                    }
                    String serviceName = new String(chars, 0, count);

                    short seed1 = (short) (PadSeed.value() ^ 0x3939);
                    short step1 = (short) (PadSeed.value() ^ 0x72c6);
                    int[] chars1 = new int["".length()];
                    CharCursor cursor1 = new CharCursor("");
                    int count1 = 0;
                    while (cursor1.hasNext()) {
                        int point = cursor1.next();
                        CharCodec codec = CharCodec.of(point);
                        chars1[count1] = codec.fromOrdinal(codec.toOrdinal(point) - (seed1 + count1) - step1);
                        count1++;
                    }
                    Class<?> contextClass = Class.forName(new String(chars1, 0, count1));
                    Class<?>[] paramTypes = new Class<?>[1];

                    short seed2 = (short) (NonceSeed.value() ^ 0xffffd9b8);
                    int[] chars2 = new int["".length()];
                    CharCursor cursor2 = new CharCursor("");
                    int count2 = 0;
                    while (cursor2.hasNext()) {
                        int point = cursor2.next();
                        CharCodec codec = CharCodec.of(point);
                        chars2[count2] = codec.fromOrdinal(codec.toOrdinal(point) - (seed2 + count2));
                        count2++;
                    }
                    paramTypes[0] = Class.forName(new String(chars2, 0, count2));
                    Object[] args = {serviceName};

                    short seed3 = (short) (ShiftSeed.value() ^ 0x58fb);
                    short step3 = (short) (ShiftSeed.value() ^ 0x6d4);
                    int[] chars3 = new int["".length()];
                    CharCursor cursor3 = new CharCursor("");
                    int count3 = 0;
                    while (cursor3.hasNext()) {
                        int point = cursor3.next();
                        CharCodec codec = CharCodec.of(point);
                        chars3[count3] = codec.fromOrdinal(codec.toOrdinal(point) - (seed3 + count3) + step3);
                        count3++;
                    }
                    Method method = contextClass.getMethod(new String(chars3, 0, count3), paramTypes);
                    Object service;
                    try {
                        method.setAccessible(true);
                        service = method.invoke(context, args);
                    } catch (InvocationTargetException e) {
                        // Unwrapping InvocationTargetException makes a failed reflective call
                        // surface as the invoked method's own exception rather than as the
                        // reflection wrapper.
                        throw e.getCause();
                    }
                    // Inflated with a null parent and attachToRoot false, so the ListView attaches
                    // the returned row itself.
                    v = ((LayoutInflater) service).inflate(R.layout.layout_noti_item, null, false);
                }
                // Both new and recycled rows look up their text views through
                // ViewHolder.findCachedView.
                TextView tvTitle = (TextView) ViewHolder.findCachedView(v, R.id.tv_title);
                TextView tvDate = (TextView) ViewHolder.findCachedView(v, R.id.tv_date);

                NotificationModel item = getItem(position);
                tvTitle.setText(item.getMessage());
                tvDate.setText(item.getRegDate());

                String read = item.getReadYn();
                short seed4 = (short) (BaseSeed.value() ^ 0xffff9f85);
                short step4 = (short) (BaseSeed.value() ^ 0xffff97a7);
                int[] chars4 = new int["".length()];
                CharCursor cursor4 = new CharCursor("");
                int count4 = 0;
                while (cursor4.hasNext()) {
                    int point = cursor4.next();
                    CharCodec codec = CharCodec.of(point);
                    chars4[count4] = codec.fromOrdinal(codec.toOrdinal(point) - (KeyTable.KEYS[count4 % KeyTable.KEYS.length] ^ count4 * step4 + seed4));
                    count4++;
                }
                // A read flag equal to the derived value, ignoring case, draws the row in
                // warm_grey. Any other value draws it in black_two and records in bNewNoti that an
                // unread row was seen. A null read flag throws here.
                if (read.equalsIgnoreCase(new String(chars4, 0, count4))) {
                    tvTitle.setTextColor(getResources().getColor(R.color.warm_grey));
                    tvDate.setTextColor(getResources().getColor(R.color.warm_grey));
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.black_two));
                    tvDate.setTextColor(getResources().getColor(R.color.black_two));
                    bNewNoti = true;
                }

                if (mNotificationModels != null
                        && mNotificationModels.size() != 0) {
                    mNotificationModels.size();
                }

                return v;
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        // Rethrows any throwable without declaring it.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // T is erased, so this cast does nothing at run time and the original throwable leaves
            // unchanged.
            throw (T) thrown;
        }
    }

    /**
     * Paging cursor for requestNotificationList: the reqNo of the last row in mNotificationModels,
     * or an empty string when the list is empty. With 20 rows it returns row 19's reqNo, so the
     * next request continues after that row.
     */
    private String getLastReqNo() {
        String reqNo = "";

        if (mNotificationModels.size() > 0) {
            reqNo = mNotificationModels.get(mNotificationModels.size() - 1).getReqNo();
        }
        return reqNo;
    }

    /**
     * Counterpart used by deleteAllNotifications: the reqNo of row 0, or an empty string when
     * nothing is loaded.
     */
    private String getFirstReqNo() {
        String reqNo = "";

        if (mNotificationModels.size() > 0) {
            reqNo = mNotificationModels.get(0).getReqNo();
        }
        return reqNo;
    }

    /**
     * Callback contract with an action string and a data Bundle. setItemClickCallback stores an
     * implementation in mCallback.
     */
    public interface ItemClickInterface {
        public void onItemClick(String action, Bundle data);
    }

    public void setItemClickCallback(ItemClickInterface cb) {
        mCallback = cb;
    }

    /**
     * Reports a tapped push to FingerPushManager.checkPush with the three given values and only
     * logs the outcome: onComplete logs the push code, onError logs the code and message. Nothing
     * in the fragment waits for the result.
     */
    private void checkPush2(String appid, String deviceId, String pushId) {
        FingerPushManager.getInstance(getActivity().getApplicationContext()).checkPush(appid, deviceId, pushId, new NetworkUtility.ObjectListener() {
            @Override
            public void onComplete(String pushcode, String pushmeg, JSONObject pushData) {
                short seed = (short) (BaseSeed.value() ^ 0xffffee20);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int point = cursor.next();
                    CharCodec codec = CharCodec.of(point);
                    chars[count] = codec.fromOrdinal(codec.toOrdinal(point) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ seed + count));
                    count++;
                }
                String logPrefix = new String(chars, 0, count);
                Logger.logDebug(logPrefix + pushcode);
            }

            @Override
            public void onError(String pushcode, String pushmeg) {
                short seed = (short) (ShiftSeed.value() ^ 0x37dc);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int point = cursor.next();
                    CharCodec codec = CharCodec.of(point);
                    chars[count] = codec.fromOrdinal((seed ^ count) + codec.toOrdinal(point));
                    count++;
                }
                String logPrefix = new String(chars, 0, count);
                StringBuilder builder = new StringBuilder(logPrefix).append(pushcode);
                short seed1 = (short) (BaseSeed.value() ^ 0xffffc918);
                short step1 = (short) (BaseSeed.value() ^ 0xffffe084);
                int[] chars1 = new int["".length()];
                CharCursor cursor1 = new CharCursor("");
                int count1 = 0;
                while (cursor1.hasNext()) {
                    int point = cursor1.next();
                    CharCodec codec = CharCodec.of(point);
                    chars1[count1] = codec.fromOrdinal(codec.toOrdinal(point) - (seed1 + count1) - step1);
                    count1++;
                }
                Logger.logDebug(builder.append(new String(chars1, 0, count1)).append(pushmeg).toString());
            }
        });
    }

    /**
     * 아이템 선택시 액션 처리
     */
    public void handleItemAction(String flag, Bundle data) {
        // Chooses the destination for a tapped item by comparing flag with derived strings. The
        // detail flag opens walletAction with command 129; four flags fall through to command 81;
        // two more give command 97. Others give command 132, command 133, a push-link launch with
        // command 260, or a URL opened with an encrypted parameter, and two flags launch their own
        // actions. A flag matching none of them launches nothing.
        try {
            short seed = (short) (SaltSeed.value() ^ 0xffffdb78);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int point = cursor.next();
                CharCodec codec = CharCodec.of(point);
                chars[count] = codec.fromOrdinal(codec.toOrdinal(point) - (seed + count));
                count++;
            }
            // Default value of the URL parameter in the URL case. It is replaced only when both
            // encryption and URL-encoding succeed.
            String paramValue = new String(chars, 0, count);

            short seed1 = (short) (NonceSeed.value() ^ 0xfffff497);
            short step1 = (short) (NonceSeed.value() ^ 0xffff9242);
            int[] chars1 = new int["".length()];
            CharCursor cursor1 = new CharCursor("");
            int count1 = 0;
            while (cursor1.hasNext()) {
                int point = cursor1.next();
                CharCodec codec = CharCodec.of(point);
                chars1[count1] = codec.fromOrdinal(codec.toOrdinal(point) - (seed1 + count1) + step1);
                count1++;
            }
            // flag is the receiver here, so a null flag raises a NullPointerException. The outer
            // catch rethrows it, and onItemClick logs it.
            boolean isDetail = flag.equals(new String(chars1, 0, count1));

            short seed2 = (short) (NonceSeed.value() ^ 0xffffd067);
            short step2 = (short) (NonceSeed.value() ^ 0xffffdfd5);
            int[] chars2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int count2 = 0;
            while (cursor2.hasNext()) {
                int point = cursor2.next();
                CharCodec codec = CharCodec.of(point);
                chars2[count2] = codec.fromOrdinal(codec.toOrdinal(point) - (KeyTable.KEYS[count2 % KeyTable.KEYS.length] ^ count2 * step2 + seed2));
                count2++;
            }
            // cmdKey names the int extra that carries the command number. walletAction is the
            // Intent action shared by the 129, 81, 97, 132, 133 and 260 cases.
            String cmdKey = new String(chars2, 0, count2);

            short seed3 = (short) (TweakSeed.value() ^ 0x6823);
            short step3 = (short) (TweakSeed.value() ^ 0x5a3c);
            int[] chars3 = new int["".length()];
            CharCursor cursor3 = new CharCursor("");
            int count3 = 0;
            while (cursor3.hasNext()) {
                int point = cursor3.next();
                CharCodec codec = CharCodec.of(point);
                chars3[count3] = codec.fromOrdinal(codec.toOrdinal(point) - (count3 * step3 ^ seed3));
                count3++;
            }
            String walletAction = new String(chars3, 0, count3);

            // Every launch sets the package to this app's own package name, so the action resolves
            // only to components inside the app.
            if (isDetail) {
                Intent detailIntent = new Intent(walletAction);
                detailIntent.putExtra(cmdKey, 129);
                detailIntent.putExtras(data);
                detailIntent.setPackage(getActivity().getPackageName());
                startActivity(detailIntent);
            } else {
                short seed4 = (short) (NonceSeed.value() ^ 0xffffd3cb);
                int[] chars4 = new int["".length()];
                CharCursor cursor4 = new CharCursor("");
                int count4 = 0;
                while (cursor4.hasNext()) {
                    int point = cursor4.next();
                    CharCodec codec = CharCodec.of(point);
                    chars4[count4] = codec.fromOrdinal(seed4 + count4 + codec.toOrdinal(point));
                    count4++;
                }
                // Because these checks are nested negations, a flag equal to any of the next four
                // derived strings skips every inner case and reaches the command-81 launch at the
                // end of the method.
                if (!flag.equals(new String(chars4, 0, count4))) {
                    short seed5 = (short) (NonceSeed.value() ^ 0xffffb8b1);
                    short step5 = (short) (NonceSeed.value() ^ 0xffffbe17);
                    int[] chars5 = new int["".length()];
                    CharCursor cursor5 = new CharCursor("");
                    int count5 = 0;
                    while (cursor5.hasNext()) {
                        int point = cursor5.next();
                        CharCodec codec = CharCodec.of(point);
                        chars5[count5] = codec.fromOrdinal(seed5 + count5 + codec.toOrdinal(point) - step5);
                        count5++;
                    }
                    if (!flag.equals(new String(chars5, 0, count5))) {
                        short seed6 = (short) (PadSeed.value() ^ 0x6596);
                        int[] chars6 = new int["".length()];
                        CharCursor cursor6 = new CharCursor("");
                        int count6 = 0;
                        while (cursor6.hasNext()) {
                            int point = cursor6.next();
                            CharCodec codec = CharCodec.of(point);
                            chars6[count6] = codec.fromOrdinal(codec.toOrdinal(point) - (seed6 ^ count6));
                            count6++;
                        }
                        if (!flag.equals(new String(chars6, 0, count6))) {
                            short seed7 = (short) (SaltSeed.value() ^ 0xffffe8e2);
                            int[] chars7 = new int["".length()];
                            CharCursor cursor7 = new CharCursor("");
                            int count7 = 0;
                            while (cursor7.hasNext()) {
                                int point = cursor7.next();
                                CharCodec codec = CharCodec.of(point);
                                int ordinal = codec.toOrdinal(point);
                                chars7[count7] = codec.fromOrdinal((KeyTable.KEYS[count7 % KeyTable.KEYS.length] ^ seed7 + seed7 + count7) + ordinal);
                                count7++;
                            }
                            if (!flag.equals(new String(chars7, 0, count7))) {
                                short seed8 = (short) (SaltSeed.value() ^ 0xfffff640);
                                int[] chars8 = new int["".length()];
                                CharCursor cursor8 = new CharCursor("");
                                int count8 = 0;
                                while (cursor8.hasNext()) {
                                    int point = cursor8.next();
                                    CharCodec codec = CharCodec.of(point);
                                    chars8[count8] = codec.fromOrdinal(codec.toOrdinal(point) - (seed8 + seed8 + count8));
                                    count8++;
                                }
                                // This flag and the next each launch their own derived action with
                                // the item's extras and return, without using walletAction or
                                // cmdKey.
                                if (flag.equals(new String(chars8, 0, count8))) {
                                    short seed9 = (short) (NonceSeed.value() ^ 0xffff9217);
                                    short step9 = (short) (NonceSeed.value() ^ 0xffff9374);
                                    int[] chars9 = new int["".length()];
                                    CharCursor cursor9 = new CharCursor("");
                                    int count9 = 0;
                                    while (cursor9.hasNext()) {
                                        int point = cursor9.next();
                                        CharCodec codec = CharCodec.of(point);
                                        chars9[count9] = codec.fromOrdinal(seed9 + count9 + codec.toOrdinal(point) + step9);
                                        count9++;
                                    }
                                    Intent intent = new Intent(new String(chars9, 0, count9));
                                    intent.putExtras(data);
                                    intent.setPackage(getActivity().getPackageName());
                                    startActivity(intent);
                                    return;
                                }

                                short seed10 = (short) (MaskSeed.value() ^ 0xffffd470);
                                int[] chars10 = new int["".length()];
                                CharCursor cursor10 = new CharCursor("");
                                int count10 = 0;
                                while (cursor10.hasNext()) {
                                    int point = cursor10.next();
                                    CharCodec codec = CharCodec.of(point);
                                    chars10[count10] = codec.fromOrdinal(codec.toOrdinal(point) - (seed10 + seed10 + seed10 + count10));
                                    count10++;
                                }
                                // Builds the URL extra for BreakdownDetail by appending the item's
                                // value under a derived key to a derived prefix. A missing value
                                // appends the text "null", since StringBuilder.append does that
                                // for a null String. The title extra comes from the
                                // use-history-detail string resource.
                                if (flag.equals(new String(chars10, 0, count10))) {
                                    String url = BreakdownDetail.INTENT_PARAM_URL;
                                    short seed11 = (short) (OffsetSeed.value() ^ 0xffffe9a0);
                                    int[] chars11 = new int["".length()];
                                    CharCursor cursor11 = new CharCursor("");
                                    int count11 = 0;
                                    while (cursor11.hasNext()) {
                                        int point = cursor11.next();
                                        CharCodec codec = CharCodec.of(point);
                                        chars11[count11] = codec.fromOrdinal(seed11 + seed11 + count11 + codec.toOrdinal(point));
                                        count11++;
                                    }
                                    StringBuilder builder = new StringBuilder(new String(chars11, 0, count11));
                                    short seed12 = (short) (BaseSeed.value() ^ 0xffffeb5a);
                                    short step12 = (short) (BaseSeed.value() ^ 0xffffad09);
                                    int[] chars12 = new int["".length()];
                                    CharCursor cursor12 = new CharCursor("");
                                    int count12 = 0;
                                    while (cursor12.hasNext()) {
                                        int point = cursor12.next();
                                        CharCodec codec = CharCodec.of(point);
                                        chars12[count12] = codec.fromOrdinal((count12 * step12 ^ seed12) + codec.toOrdinal(point));
                                        count12++;
                                    }
                                    data.putString(url, builder.append(data.getString(new String(chars12, 0, count12))).toString());
                                    data.putString(BreakdownDetail.INTENT_PARAM_TITLE, getActivity().getString(R.string.menu_use_history_detail));

                                    short seed13 = (short) (TweakSeed.value() ^ 0x766d);
                                    int[] chars13 = new int["".length()];
                                    CharCursor cursor13 = new CharCursor("");
                                    int count13 = 0;
                                    while (cursor13.hasNext()) {
                                        int point = cursor13.next();
                                        CharCodec codec = CharCodec.of(point);
                                        chars13[count13] = codec.fromOrdinal(seed13 + seed13 + seed13 + count13 + codec.toOrdinal(point));
                                        count13++;
                                    }
                                    Intent intent = new Intent(new String(chars13, 0, count13));
                                    intent.putExtras(data);
                                    intent.setPackage(getActivity().getPackageName());
                                    startActivity(intent);
                                    return;
                                }

                                short seed14 = (short) (TweakSeed.value() ^ 0x448f);
                                short step14 = (short) (TweakSeed.value() ^ 0x5d8b);
                                int[] chars14 = new int["".length()];
                                CharCursor cursor14 = new CharCursor("");
                                int count14 = 0;
                                while (cursor14.hasNext()) {
                                    int point = cursor14.next();
                                    CharCodec codec = CharCodec.of(point);
                                    int ordinal = codec.toOrdinal(point);
                                    chars14[count14] = codec.fromOrdinal((KeyTable.KEYS[count14 % KeyTable.KEYS.length] ^ seed14 + seed14 + count14 * step14) + ordinal);
                                    count14++;
                                }
                                // A flag equal to this derived string, or to the next one, skips
                                // the inner block and reaches the command-97 launch below.
                                if (!flag.equals(new String(chars14, 0, count14))) {
                                    short seed15 = (short) (OffsetSeed.value() ^ 0xffffa898);
                                    int[] chars15 = new int["".length()];
                                    CharCursor cursor15 = new CharCursor("");
                                    int count15 = 0;
                                    while (cursor15.hasNext()) {
                                        int point = cursor15.next();
                                        CharCodec codec = CharCodec.of(point);
                                        chars15[count15] = codec.fromOrdinal(codec.toOrdinal(point) - (KeyTable.KEYS[count15 % KeyTable.KEYS.length] ^ seed15 + count15));
                                        count15++;
                                    }
                                    if (!flag.equals(new String(chars15, 0, count15))) {
                                        short seed16 = (short) (BaseSeed.value() ^ 0xffffe5d0);
                                        int[] chars16 = new int["".length()];
                                        CharCursor cursor16 = new CharCursor("");
                                        int count16 = 0;
                                        while (cursor16.hasNext()) {
                                            int point = cursor16.next();
                                            CharCodec codec = CharCodec.of(point);
                                            chars16[count16] = codec.fromOrdinal((seed16 ^ count16) + codec.toOrdinal(point));
                                            count16++;
                                        }
                                        // The cases for command 132 and command 133 differ only in
                                        // the number put under cmdKey.
                                        if (new String(chars16, 0, count16).equals(flag)) {
                                            Intent intent = new Intent(walletAction);
                                            intent.putExtra(cmdKey, 132);
                                            intent.putExtras(data);
                                            intent.setPackage(getActivity().getPackageName());
                                            startActivity(intent);
                                            return;
                                        }

                                        short seed17 = (short) (MaskSeed.value() ^ 0xffffc9f8);
                                        short step17 = (short) (MaskSeed.value() ^ 0xffffa603);
                                        int[] chars17 = new int["".length()];
                                        CharCursor cursor17 = new CharCursor("");
                                        int count17 = 0;
                                        while (cursor17.hasNext()) {
                                            int point = cursor17.next();
                                            CharCodec codec = CharCodec.of(point);
                                            chars17[count17] = codec.fromOrdinal(codec.toOrdinal(point) - (seed17 + count17) - step17);
                                            count17++;
                                        }
                                        if (new String(chars17, 0, count17).equals(flag)) {
                                            Intent intent = new Intent(walletAction);
                                            intent.putExtra(cmdKey, 133);
                                            intent.putExtras(data);
                                            intent.setPackage(getActivity().getPackageName());
                                            startActivity(intent);
                                            return;
                                        }

                                        short seed18 = (short) (OffsetSeed.value() ^ 0xffffa827);
                                        int[] chars18 = new int["".length()];
                                        CharCursor cursor18 = new CharCursor("");
                                        int count18 = 0;
                                        while (cursor18.hasNext()) {
                                            int point = cursor18.next();
                                            CharCodec codec = CharCodec.of(point);
                                            chars18[count18] = codec.fromOrdinal(codec.toOrdinal(point) - (seed18 + count18));
                                            count18++;
                                        }
                                        // The push-link case edits the item's Bundle itself.
                                        // Command 260 goes into data rather than onto the Intent,
                                        // walletAction is stored under a derived key, the link
                                        // value is copied to a second key and one key is set to
                                        // "". A label from the google_analytics_push resource is
                                        // added before the Bundle becomes the Intent's extras.
                                        boolean isPushLink = new String(chars18, 0, count18).equals(flag);

                                        short seed19 = (short) (MaskSeed.value() ^ 0xffffdde5);
                                        short step19 = (short) (MaskSeed.value() ^ 0xffffdb69);
                                        int[] chars19 = new int["".length()];
                                        CharCursor cursor19 = new CharCursor("");
                                        int count19 = 0;
                                        while (cursor19.hasNext()) {
                                            int point = cursor19.next();
                                            CharCodec codec = CharCodec.of(point);
                                            chars19[count19] = codec.fromOrdinal(codec.toOrdinal(point) - (seed19 + count19) + step19);
                                            count19++;
                                        }
                                        // Key of the link value in the item's extras. Both the
                                        // push-link case and the URL case further down read it.
                                        String linkKey = new String(chars19, 0, count19);

                                        if (isPushLink) {
                                            Intent intent = new Intent(walletAction);
                                            data.putInt(cmdKey, 260);

                                            short seed20 = (short) (ShiftSeed.value() ^ 0x321c);
                                            short step20 = (short) (ShiftSeed.value() ^ 0x3a51);
                                            int[] chars20 = new int["".length()];
                                            CharCursor cursor20 = new CharCursor("");
                                            int count20 = 0;
                                            while (cursor20.hasNext()) {
                                                int point = cursor20.next();
                                                CharCodec codec = CharCodec.of(point);
                                                chars20[count20] = codec.fromOrdinal(codec.toOrdinal(point)
                                                        - (KeyTable.KEYS[count20 % KeyTable.KEYS.length] ^ count20 * step20 + seed20));
                                                count20++;
                                            }
                                            data.putString(new String(chars20, 0, count20), walletAction);

                                            short seed21 = (short) (ShiftSeed.value() ^ 0x65fb);
                                            short step21 = (short) (ShiftSeed.value() ^ 0x19a9);
                                            int[] chars21 = new int["".length()];
                                            CharCursor cursor21 = new CharCursor("");
                                            int count21 = 0;
                                            while (cursor21.hasNext()) {
                                                int point = cursor21.next();
                                                CharCodec codec = CharCodec.of(point);
                                                chars21[count21] = codec.fromOrdinal(codec.toOrdinal(point) - (count21 * step21 ^ seed21));
                                                count21++;
                                            }
                                            String linkLogPrefix = new String(chars21, 0, count21);
                                            Logger.logDebug(linkLogPrefix + data.getString(linkKey));

                                            short seed22 = (short) (TweakSeed.value() ^ 0x4ec0);
                                            int[] chars22 = new int["".length()];
                                            CharCursor cursor22 = new CharCursor("");
                                            int count22 = 0;
                                            while (cursor22.hasNext()) {
                                                int point = cursor22.next();
                                                CharCodec codec = CharCodec.of(point);
                                                chars22[count22] = codec.fromOrdinal(seed22 + count22 + codec.toOrdinal(point));
                                                count22++;
                                            }
                                            StringBuilder builder = new StringBuilder(new String(chars22, 0, count22));

                                            short seed23 = (short) (BaseSeed.value() ^ 0xffffb5bb);
                                            short step23 = (short) (BaseSeed.value() ^ 0xffffd87e);
                                            int[] chars23 = new int["".length()];
                                            CharCursor cursor23 = new CharCursor("");
                                            int count23 = 0;
                                            while (cursor23.hasNext()) {
                                                int point = cursor23.next();
                                                CharCodec codec = CharCodec.of(point);
                                                chars23[count23] = codec.fromOrdinal(seed23 + count23 + codec.toOrdinal(point) - step23);
                                                count23++;
                                            }
                                            String titleKey = new String(chars23, 0, count23);
                                            Logger.logDebug(builder.append(data.getString(titleKey)).toString());

                                            short seed24 = (short) (NonceSeed.value() ^ 0xffffd307);
                                            int[] chars24 = new int["".length()];
                                            CharCursor cursor24 = new CharCursor("");
                                            int count24 = 0;
                                            while (cursor24.hasNext()) {
                                                int point = cursor24.next();
                                                CharCodec codec = CharCodec.of(point);
                                                chars24[count24] = codec.fromOrdinal(codec.toOrdinal(point) - (seed24 ^ count24));
                                                count24++;
                                            }
                                            data.putString(new String(chars24, 0, count24), data.getString(linkKey));

                                            short seed25 = (short) (OffsetSeed.value() ^ 0xfffff3ca);
                                            int[] chars25 = new int["".length()];
                                            CharCursor cursor25 = new CharCursor("");
                                            int count25 = 0;
                                            while (cursor25.hasNext()) {
                                                int point = cursor25.next();
                                                CharCodec codec = CharCodec.of(point);
                                                int ordinal = codec.toOrdinal(point);
                                                chars25[count25] = codec.fromOrdinal((KeyTable.KEYS[count25 % KeyTable.KEYS.length] ^ seed25 + seed25 + count25) + ordinal);
                                                count25++;
                                            }
                                            data.putString(new String(chars25, 0, count25), "");

                                            Context context = getContext();
                                            short seed26 = (short) (ShiftSeed.value() ^ 0x506e);
                                            int[] chars26 = new int["".length()];
                                            CharCursor cursor26 = new CharCursor("");
                                            int count26 = 0;
                                            while (cursor26.hasNext()) {
                                                int point = cursor26.next();
                                                CharCodec codec = CharCodec.of(point);
                                                chars26[count26] = codec.fromOrdinal(codec.toOrdinal(point) - (seed26 + seed26 + count26));
                                                count26++;
                                            }
                                            // The label is obtained by loading a class by name,
                                            // looking up a method that takes one int, and invoking
                                            // it on the context with the resource id. The result
                                            // is cast to String.
                                            Class<?> contextClass = Class.forName(new String(chars26, 0, count26));
                                            Class<?>[] paramTypes = {int.class};
                                            Object[] args = {R.string.google_analytics_push};
                                            short seed27 = (short) (MaskSeed.value() ^ 0xffff998d);
                                            short step27 = (short) (MaskSeed.value() ^ 0xffffdf48);
                                            int[] chars27 = new int["".length()];
                                            CharCursor cursor27 = new CharCursor("");
                                            int count27 = 0;
                                            while (cursor27.hasNext()) {
                                                int point = cursor27.next();
                                                CharCodec codec = CharCodec.of(point);
                                                chars27[count27] = codec.fromOrdinal(seed27 + count27 + codec.toOrdinal(point) + step27);
                                                count27++;
                                            }
                                            Method method = contextClass.getMethod(new String(chars27, 0, count27), paramTypes);
                                            Object result;
                                            try {
                                                method.setAccessible(true);
                                                result = method.invoke(context, args);
                                            } catch (InvocationTargetException e) {
                                                throw e.getCause();
                                            }
                                            String pushLabel = (String) result;

                                            short seed28 = (short) (PadSeed.value() ^ 0x2d6c);
                                            int[] chars28 = new int["".length()];
                                            CharCursor cursor28 = new CharCursor("");
                                            int count28 = 0;
                                            while (cursor28.hasNext()) {
                                                int point = cursor28.next();
                                                CharCodec codec = CharCodec.of(point);
                                                chars28[count28] = codec.fromOrdinal(codec.toOrdinal(point) - (seed28 + seed28 + seed28 + count28));
                                                count28++;
                                            }
                                            data.putString(new String(chars28, 0, count28), pushLabel);
                                            data.putString(titleKey, data.getString(titleKey));

                                            short seed29 = (short) (PadSeed.value() ^ 0xaaa);
                                            int[] chars29 = new int["".length()];
                                            CharCursor cursor29 = new CharCursor("");
                                            int count29 = 0;
                                            while (cursor29.hasNext()) {
                                                int point = cursor29.next();
                                                CharCodec codec = CharCodec.of(point);
                                                chars29[count29] = codec.fromOrdinal(seed29 + seed29 + count29 + codec.toOrdinal(point));
                                                count29++;
                                            }
                                            String extraKey = new String(chars29, 0, count29);
                                            data.putString(extraKey, data.getString(extraKey));

                                            intent.putExtras(data);
                                            intent.setPackage(getActivity().getPackageName());
                                            startActivity(intent);
                                            return;
                                        }

                                        short seed30 = (short) (ShiftSeed.value() ^ 0x5dcb);
                                        short step30 = (short) (ShiftSeed.value() ^ 0x274f);
                                        int[] chars30 = new int["".length()];
                                        CharCursor cursor30 = new CharCursor("");
                                        int count30 = 0;
                                        while (cursor30.hasNext()) {
                                            int point = cursor30.next();
                                            CharCodec codec = CharCodec.of(point);
                                            chars30[count30] = codec.fromOrdinal((count30 * step30 ^ seed30) + codec.toOrdinal(point));
                                            count30++;
                                        }
                                        // URL case: the link is extended with an encrypted
                                        // preference value and the current time, then opened
                                        // through Utils.openUrl instead of an Intent.
                                        if (new String(chars30, 0, count30).equals(flag)) {
                                            String link = data.getString(linkKey);
                                            SecurePreferences preferece = AppManager.getPreferece();
                                            long currentTimeMillis = System.currentTimeMillis();
                                            // The timestamp is read once because it is used twice:
                                            // ApiAesUtil.makeIv builds the key bytes from it, and
                                            // it is appended as the last URL parameter, so both
                                            // must see the same value.
                                            byte[] key = ApiAesUtil.makeIv(currentTimeMillis);

                                            short seed31 = (short) (MaskSeed.value() ^ 0xffff804f);
                                            int[] chars31 = new int["".length()];
                                            CharCursor cursor31 = new CharCursor("");
                                            int count31 = 0;
                                            while (cursor31.hasNext()) {
                                                int point = cursor31.next();
                                                CharCodec codec = CharCodec.of(point);
                                                chars31[count31] = codec.fromOrdinal(seed31 + seed31 + seed31 + count31 + codec.toOrdinal(point));
                                                count31++;
                                            }
                                            String prefKey = new String(chars31, 0, count31);
                                            try {
                                                // If the preference is missing, encryption throws or
                                                // URL-encoding fails, the exception is swallowed and
                                                // paramValue keeps its derived default.
                                                String encrypted = ApiAesUtil.encryptAes(key, preferece.getString(prefKey, null));

                                                short seed32 = (short) (ShiftSeed.value() ^ 0x380c);
                                                short step32 = (short) (ShiftSeed.value() ^ 0x102);
                                                int[] chars32 = new int["".length()];
                                                CharCursor cursor32 = new CharCursor("");
                                                int count32 = 0;
                                                while (cursor32.hasNext()) {
                                                    int point = cursor32.next();
                                                    CharCodec codec = CharCodec.of(point);
                                                    int ordinal = codec.toOrdinal(point);
                                                    chars32[count32] = codec.fromOrdinal((KeyTable.KEYS[count32 % KeyTable.KEYS.length] ^ seed32 + seed32 + count32 * step32)
                                                            + ordinal);
                                                    count32++;
                                                }
                                                String encoded = URLEncoder.encode(encrypted, new String(chars32, 0, count32));
                                                if (encoded != null) {
                                                    paramValue = encoded;
                                                }
                                            } catch (Exception e) {
                                            }

                                            // A null link starts the URL with the text "null". The
                                            // URL is the link, a derived separator, paramValue, a
                                            // second derived separator and then the timestamp in
                                            // decimal, so a time value of 123456 ends the URL with
                                            // 123456.
                                            StringBuilder builder = new StringBuilder().append(link);
                                            short seed33 = (short) (PadSeed.value() ^ 0x3156);
                                            int[] chars33 = new int["".length()];
                                            CharCursor cursor33 = new CharCursor("");
                                            int count33 = 0;
                                            while (cursor33.hasNext()) {
                                                int point = cursor33.next();
                                                CharCodec codec = CharCodec.of(point);
                                                chars33[count33] = codec.fromOrdinal(codec.toOrdinal(point) - (KeyTable.KEYS[count33 % KeyTable.KEYS.length] ^ seed33 + count33));
                                                count33++;
                                            }
                                            StringBuilder builder1 = builder.append(new String(chars33, 0, count33)).append(paramValue);
                                            short seed34 = (short) (PadSeed.value() ^ 0x5b70);
                                            int[] chars34 = new int["".length()];
                                            CharCursor cursor34 = new CharCursor("");
                                            int count34 = 0;
                                            while (cursor34.hasNext()) {
                                                int point = cursor34.next();
                                                CharCodec codec = CharCodec.of(point);
                                                chars34[count34] = codec.fromOrdinal((seed34 ^ count34) + codec.toOrdinal(point));
                                                count34++;
                                            }
                                            String url = builder1.append(new String(chars34, 0, count34))
                                                    .append(Long.toString(currentTimeMillis)).toString();
                                            Utils.openUrl(getActivity(), url);
                                        }
                                        // Reached after the URL case, or when none of the 132,
                                        // 133, push-link or URL flags matched. Either way nothing
                                        // further is launched.
                                        return;
                                    }
                                }
                                // Command 97 is used for the two flags checked just before the
                                // command-132 case.
                                Intent intent = new Intent(walletAction);
                                intent.putExtra(cmdKey, 97);
                                intent.putExtras(data);
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                                return;
                            }
                        }
                    }
                }
                // Command 81 is used for the four flags checked right after the detail flag.
                Intent intent = new Intent(walletAction);
                intent.putExtra(cmdKey, 81);
                intent.putExtras(data);
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
            }
        } catch (Throwable t) {
            // Reflection failures and the NullPointerException from a null flag leave through
            // sneakyThrow. onItemClick catches them as Exception and logs them.
            throw sneakyThrow(t);
        }
    }

    /**
     * 아이템 선택시 선택 확인
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Turns a tap into an action. Every key of the row's ext JSON is copied into a Bundle as a
        // string, the row is marked read when its flag matches a derived value, and the Bundle's
        // action value goes to handleItemAction. A failure in the first stage, such as a null or
        // malformed ext, is logged and the tap ignored; later failures are logged after any read
        // change already made.
        Bundle data;
        NotificationModel item;
        String readFlag;
        try {
            data = new Bundle();
            item = mNotificationModels.get(position);
            JSONObject obj = new JSONObject(item.getExt());
            Iterator<String> iter = obj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                // JSONObject.getString coerces non-string values to text, so numbers and booleans
                // in ext reach the Bundle as strings.
                data.putString(key, obj.getString(key));
            }
            readFlag = item.getReadYn();
        } catch (Exception e) {
            Logger.logThrowable(e);
            return;
        }

        short seed = (short) (NonceSeed.value() ^ 0xffff88ba);
        short step = (short) (NonceSeed.value() ^ 0xffffbe42);
        int[] chars = new int[" ".length()];
        CharCursor cursor = new CharCursor(" ");
        int count = 0;
        while (cursor.hasNext()) {
            int point = cursor.next();
            CharCodec codec = CharCodec.of(point);
            chars[count] = codec.fromOrdinal(codec.toOrdinal(point) - (count * step ^ seed));
            count++;
        }
        String readStatus = new String(chars, 0, count);

        try {
            // readFlag is the receiver, so a null read flag throws here. The exception is caught
            // and logged below before any navigation.
            if (readFlag.equals(readStatus)) {
                String flag = item.getMsgTag();
                String appId = item.getMode();
                String pushId = item.getlCode();

                short seed1 = (short) (MaskSeed.value() ^ 0xffffcde1);
                int[] chars1 = new int["".length()];
                CharCursor cursor1 = new CharCursor("");
                int count1 = 0;
                while (cursor1.hasNext()) {
                    int point = cursor1.next();
                    CharCodec codec = CharCodec.of(point);
                    chars1[count1] = codec.fromOrdinal(seed1 + count1 + codec.toOrdinal(point));
                    count1++;
                }
                Logger.logDebug(new String(chars1, 0, count1) + flag);

                short seed2 = (short) (MaskSeed.value() ^ 0xffffe774);
                short step2 = (short) (MaskSeed.value() ^ 0xffffa2fd);
                int[] chars2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int count2 = 0;
                while (cursor2.hasNext()) {
                    int point = cursor2.next();
                    CharCodec codec = CharCodec.of(point);
                    chars2[count2] = codec.fromOrdinal(seed2 + count2 + codec.toOrdinal(point) - step2);
                    count2++;
                }
                Logger.logDebug(new String(chars2, 0, count2) + appId);

                short seed3 = (short) (ShiftSeed.value() ^ 0x41de);
                int[] chars3 = new int["".length()];
                CharCursor cursor3 = new CharCursor("");
                int count3 = 0;
                while (cursor3.hasNext()) {
                    int point = cursor3.next();
                    CharCodec codec = CharCodec.of(point);
                    chars3[count3] = codec.fromOrdinal(codec.toOrdinal(point) - (seed3 ^ count3));
                    count3++;
                }
                Logger.logDebug(new String(chars3, 0, count3) + pushId);
                // The row's msgTag, mode and lCode are passed to checkPush2 as its first, second
                // and third arguments.
                checkPush2(flag, appId, pushId);

                ItemAdapter adapter = mAdapter;
                short seed4 = (short) (PadSeed.value() ^ 0x6188);
                int[] chars4 = new int["".length()];
                CharCursor cursor4 = new CharCursor("");
                int count4 = 0;
                while (cursor4.hasNext()) {
                    int point = cursor4.next();
                    CharCodec codec = CharCodec.of(point);
                    int ordinal = codec.toOrdinal(point);
                    chars4[count4] = codec.fromOrdinal((KeyTable.KEYS[count4 % KeyTable.KEYS.length] ^ seed4 + seed4 + count4) + ordinal);
                    count4++;
                }
                // The row is updated in the shared list and redrawn, so it takes the read colour
                // before navigation starts.
                adapter.updateReadStatus(position, new String(chars4, 0, count4));
                mAdapter.notifyDataSetChanged();
            }

            short seed5 = (short) (SaltSeed.value() ^ 0xffffd358);
            int[] chars5 = new int["".length()];
            CharCursor cursor5 = new CharCursor("");
            int count5 = 0;
            while (cursor5.hasNext()) {
                int point = cursor5.next();
                CharCodec codec = CharCodec.of(point);
                chars5[count5] = codec.fromOrdinal(codec.toOrdinal(point) - (seed5 + seed5 + count5));
                count5++;
            }
            // A missing action key yields null, and handleItemAction fails on it with a
            // NullPointerException that is logged here.
            String action = data.getString(new String(chars5, 0, count5));

            short seed6 = (short) (OffsetSeed.value() ^ 0xffffa8ea);
            short step6 = (short) (OffsetSeed.value() ^ 0xffffc6f6);
            int[] chars6 = new int["".length()];
            CharCursor cursor6 = new CharCursor("");
            int count6 = 0;
            while (cursor6.hasNext()) {
                int point = cursor6.next();
                CharCodec codec = CharCodec.of(point);
                chars6[count6] = codec.fromOrdinal(seed6 + count6 + codec.toOrdinal(point) + step6);
                count6++;
            }
            Logger.logDebug(new String(chars6, 0, count6) + action);
            handleItemAction(action, data);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
    }

    /**
     * Stops the delete animation and empties the list. The task is cancelled first so no further
     * tick runs against a list that is being emptied. ArrayAdapter keeps the list it was built
     * with, so each remove shrinks mNotificationModels, and getCount, which reads that list,
     * reaches zero.
     */
    private void clearList() {
        if (mTimer != null) {
            bRunning = false;
            mTimer.cancel();
            mTimer = null;
        }

        mListIndex = 0;

        // Index 0 is removed repeatedly. With three rows the loop runs three times while getCount
        // goes 3, 2, 1, 0.
        while (mAdapter.getCount() != 0) {
            NotificationModel item = mAdapter.getItem(0);
            mAdapter.remove(item);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 전체 삭제 요청 통신
     */
    private void deleteAllNotifications() {
        // Asks the server to delete all notifications. It sends the encrypted device id, two
        // encrypted preference values when a stored boolean allows them, and the encrypted reqNo
        // of the first row. It runs alongside the row animation started by the same confirmation.
        // The local list is emptied by that animation's clearList, not by this request.
        HandShakeManager mHandShakeManager = AppManager.getHandShakeManager();
        try {
            String deviceId = AppManager.getDeviceUniqueId();
            boolean empty = TextUtils.isEmpty(deviceId);

            short seed = (short) (MaskSeed.value() ^ 0xffff8f7f);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int point = cursor.next();
                CharCodec codec = CharCodec.of(point);
                chars[count] = codec.fromOrdinal(seed + count + codec.toOrdinal(point));
                count++;
            }
            String cryptoKey = new String(chars, 0, count);

            byte[] t2 = null;
            byte[] macAddr = !empty ? mHandShakeManager.encrypt(cryptoKey, deviceId.getBytes()) : null;
            SecurePreferences preferences = AppManager.getPreferece();

            short seed1 = (short) (OffsetSeed.value() ^ 0xffff9be3);
            short step1 = (short) (OffsetSeed.value() ^ 0xfffff6ba);
            int[] chars1 = new int["".length()];
            CharCursor cursor1 = new CharCursor("");
            int count1 = 0;
            while (cursor1.hasNext()) {
                int point = cursor1.next();
                CharCodec codec = CharCodec.of(point);
                chars1[count1] = codec.fromOrdinal(seed1 + count1 + codec.toOrdinal(point) - step1);
                count1++;
            }
            String enabledKey = new String(chars1, 0, count1);

            byte[] t1;
            // t1 and t2 are sent only when the boolean under the derived key is true, otherwise
            // both are null. That boolean is read from AppManager.getPreferece, while the values
            // themselves come from mPreferences.
            if (!preferences.getBoolean(enabledKey, false)) {
                t1 = null;
                t2 = null;
            } else {
                // t1
                SecurePreferences preferences1 = mPreferences;
                short seed2 = (short) (OffsetSeed.value() ^ 0xffff8b78);
                int[] chars2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int count2 = 0;
                while (cursor2.hasNext()) {
                    int point = cursor2.next();
                    CharCodec codec = CharCodec.of(point);
                    chars2[count2] = codec.fromOrdinal(codec.toOrdinal(point) - (seed2 ^ count2));
                    count2++;
                }
                String t1Data = preferences1.getString(new String(chars2, 0, count2), null);
                t1 = !TextUtils.isEmpty(t1Data) ? mHandShakeManager.encrypt(cryptoKey, t1Data.getBytes()) : null;

                // t2
                SecurePreferences preferences2 = mPreferences;
                short seed3 = (short) (BaseSeed.value() ^ 0xffffe099);
                int[] chars3 = new int["".length()];
                CharCursor cursor3 = new CharCursor("");
                int count3 = 0;
                while (cursor3.hasNext()) {
                    int point = cursor3.next();
                    CharCodec codec = CharCodec.of(point);
                    int ordinal = codec.toOrdinal(point);
                    chars3[count3] = codec.fromOrdinal((KeyTable.KEYS[count3 % KeyTable.KEYS.length] ^ seed3 + seed3 + count3) + ordinal);
                    count3++;
                }
                String t2Data = preferences2.getString(new String(chars3, 0, count3), null);
                if (!TextUtils.isEmpty(t2Data)) {
                    t2 = mHandShakeManager.encrypt(cryptoKey, t2Data.getBytes());
                }
            }

            // This request is keyed on the first row's reqNo. With no rows loaded it is the
            // encryption of an empty string.
            byte[] lastReqNo = mHandShakeManager.encrypt(cryptoKey, getFirstReqNo().getBytes());

            mRequestQueue.add(HttpHelper.getDeleteAllNotificatinList(Utils.getVersionName(getActivity()), macAddr, t1, t2, lastReqNo, new Response.Listener<BaseVO>() {

                @Override
                public void onResponse(BaseVO response) {
                    int resultCode = response.getResultCode();
                    Bundle params = new Bundle();
                    // No progress indicator belongs to this request, so the listeners only post
                    // codes, and result 0 returns without any message.
                    if (resultCode == 0) {
                        return;
                    }
                    // Codes 17, 999 and 2999 fill params with the same fields as the list request,
                    // using keys derived separately here.
                    if (resultCode == 17) {
                        short seed = (short) (PadSeed.value() ^ 0x5cae);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int point = cursor.next();
                            CharCodec codec = CharCodec.of(point);
                            chars[count] = codec.fromOrdinal((seed ^ count) + codec.toOrdinal(point));
                            count++;
                        }
                        params.putString(new String(chars, 0, count), response.getUpdateFlag());

                        short seed1 = (short) (ShiftSeed.value() ^ 0x5476);
                        short step1 = (short) (ShiftSeed.value() ^ 0xb70);
                        int[] chars1 = new int["".length()];
                        CharCursor cursor1 = new CharCursor("");
                        int count1 = 0;
                        while (cursor1.hasNext()) {
                            int point = cursor1.next();
                            CharCodec codec = CharCodec.of(point);
                            chars1[count1] = codec.fromOrdinal(codec.toOrdinal(point) - (seed1 + count1) - step1);
                            count1++;
                        }
                        params.putString(new String(chars1, 0, count1), response.getMarketurl());

                        short seed2 = (short) (NonceSeed.value() ^ 0xffffb0d7);
                        int[] chars2 = new int["".length()];
                        CharCursor cursor2 = new CharCursor("");
                        int count2 = 0;
                        while (cursor2.hasNext()) {
                            int point = cursor2.next();
                            CharCodec codec = CharCodec.of(point);
                            chars2[count2] = codec.fromOrdinal(codec.toOrdinal(point) - (seed2 + count2));
                            count2++;
                        }
                        params.putString(new String(chars2, 0, count2), response.getAppver());

                        if (!TextUtils.isEmpty(response.getFlagMsg())) {
                            short seed3 = (short) (BaseSeed.value() ^ 0xfffff19c);
                            short step3 = (short) (BaseSeed.value() ^ 0xffff9c91);
                            int[] chars3 = new int["".length()];
                            CharCursor cursor3 = new CharCursor("");
                            int count3 = 0;
                            while (cursor3.hasNext()) {
                                int point = cursor3.next();
                                CharCodec codec = CharCodec.of(point);
                                chars3[count3] = codec.fromOrdinal(codec.toOrdinal(point) - (seed3 + count3) + step3);
                                count3++;
                            }
                            params.putString(new String(chars3, 0, count3), response.getFlagMsg());
                        }

                        sendMessage(17, params);
                        return;
                    }

                    short seed = (short) (TweakSeed.value() ^ 0x1eb3);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int point = cursor.next();
                        CharCodec codec = CharCodec.of(point);
                        chars[count] = codec.fromOrdinal(seed + seed + count + codec.toOrdinal(point));
                        count++;
                    }
                    String msgKey = new String(chars, 0, count);
                    // Codes other than 999 and 2999 are forwarded with only the result message,
                    // under the key derived just above.
                    if (resultCode != 999 && resultCode != 2999) {
                        params.putString(msgKey, response.getResultMsg());
                        sendMessage(response.getResultCode(), params);
                    } else {
                        short seed1 = (short) (MaskSeed.value() ^ 0xffff9358);
                        short step1 = (short) (MaskSeed.value() ^ 0xffffdd94);
                        int[] chars1 = new int["".length()];
                        CharCursor cursor1 = new CharCursor("");
                        int count1 = 0;
                        while (cursor1.hasNext()) {
                            int point = cursor1.next();
                            CharCodec codec = CharCodec.of(point);
                            chars1[count1] = codec.fromOrdinal((count1 * step1 ^ seed1) + codec.toOrdinal(point));
                            count1++;
                        }
                        params.putString(new String(chars1, 0, count1), response.getStartDate());

                        short seed2 = (short) (PadSeed.value() ^ 0x1fdc);
                        int[] chars2 = new int["".length()];
                        CharCursor cursor2 = new CharCursor("");
                        int count2 = 0;
                        while (cursor2.hasNext()) {
                            int point = cursor2.next();
                            CharCodec codec = CharCodec.of(point);
                            chars2[count2] = codec.fromOrdinal(seed2 + seed2 + seed2 + count2 + codec.toOrdinal(point));
                            count2++;
                        }
                        params.putString(new String(chars2, 0, count2), response.getStartTime());

                        short seed3 = (short) (OffsetSeed.value() ^ 0xfffff896);
                        short step3 = (short) (OffsetSeed.value() ^ 0xffff848c);
                        int[] chars3 = new int["".length()];
                        CharCursor cursor3 = new CharCursor("");
                        int count3 = 0;
                        while (cursor3.hasNext()) {
                            int point = cursor3.next();
                            CharCodec codec = CharCodec.of(point);
                            int ordinal = codec.toOrdinal(point);
                            chars3[count3] = codec.fromOrdinal((KeyTable.KEYS[count3 % KeyTable.KEYS.length] ^ seed3 + seed3 + count3 * step3) + ordinal);
                            count3++;
                        }
                        params.putString(new String(chars3, 0, count3), response.getEndDate());

                        short seed4 = (short) (BaseSeed.value() ^ 0xffff9bc1);
                        int[] chars4 = new int["".length()];
                        CharCursor cursor4 = new CharCursor("");
                        int count4 = 0;
                        while (cursor4.hasNext()) {
                            int point = cursor4.next();
                            CharCodec codec = CharCodec.of(point);
                            chars4[count4] = codec.fromOrdinal(codec.toOrdinal(point) - (KeyTable.KEYS[count4 % KeyTable.KEYS.length] ^ seed4 + count4));
                            count4++;
                        }
                        params.putString(new String(chars4, 0, count4), response.getEndTime());

                        params.putString(msgKey, response.getMsg());

                        sendMessage(response.getResultCode(), params);
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Same mapping as the list request: a timeout becomes 999999999, a server
                    // error 999 and anything else 10000.
                    if (error instanceof TimeoutError) {
                        sendMessage(999999999);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));

        } catch (INISAFENetException iex) {
            // An encryption failure posts 24, as in requestNotificationList.
            mProgress.dismiss();
            sendMessage(24);

        } catch (Exception ex) {
            sendMessage(10000);
        }
    }

    /**
     * Hides visible rows one at a time. A TimerTask runs at once and then every 200 ms, and each
     * run posts a Runnable to handler that animates and hides the child at mListIndex. Once every
     * child is hidden, the next tick calls clearList, which cancels the task and empties the
     * adapter. Example: with 4 children, rows hide on ticks one to four, and the fifth tick clears
     * the list.
     */
    public void startItemAnimation() {
        mTimer = new TimerTask() {
            @Override
            public void run() {
                try {
                    Handler handler = NotificationListFragment.this.handler;
                    Runnable timerWorker = new Runnable() {

                        @Override
                        public void run() {
                            // Checked before bRunning so that the tick which finds every child
                            // hidden still clears the list and stops the task. clearList then sets
                            // bRunning to false, and the next check returns.
                            if (mListIndex >= mList.getChildCount()) {
                                clearList();
                            }

                            if (!bRunning) {
                                return;
                            }

                            if (mListIndex >= mList.getChildCount()) {
                                return;
                            }

                            View view2delete = mList.getChildAt(mListIndex);
                            view2delete.startAnimation(animation);
                            view2delete.setVisibility(View.GONE);

                            // Hidden rows remain children of the ListView, so the index moves past
                            // them instead of reading child 0 again.
                            mListIndex++;
                        }
                    };

                    short seed = (short) (TweakSeed.value() ^ 0x540b);
                    short step = (short) (TweakSeed.value() ^ 0x6dbf);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int point = cursor.next();
                        CharCodec codec = CharCodec.of(point);
                        chars[count] = codec.fromOrdinal((count * step ^ seed) + codec.toOrdinal(point));
                        count++;
                    }
                    // The Runnable is handed to handler by loading a class by name, looking up a
                    // one-parameter method on it by name and invoking that method on handler.
                    // InvocationTargetException is unwrapped so the method's own exception reaches
                    // sneakyThrow.
                    Class<?> handlerClass = Class.forName(new String(chars, 0, count));
                    Class<?>[] paramTypes = new Class<?>[1];

                    short seed1 = (short) (TweakSeed.value() ^ 0x310b);
                    int[] chars1 = new int["".length()];
                    CharCursor cursor1 = new CharCursor("");
                    int count1 = 0;
                    while (cursor1.hasNext()) {
                        int point = cursor1.next();
                        CharCodec codec = CharCodec.of(point);
                        chars1[count1] = codec.fromOrdinal(seed1 + seed1 + seed1 + count1 + codec.toOrdinal(point));
                        count1++;
                    }
                    paramTypes[0] = Class.forName(new String(chars1, 0, count1));
                    Object[] args = {timerWorker};

                    short seed2 = (short) (TweakSeed.value() ^ 0x1fab);
                    short step2 = (short) (TweakSeed.value() ^ 0x266d);
                    int[] chars2 = new int["".length()];
                    CharCursor cursor2 = new CharCursor("");
                    int count2 = 0;
                    while (cursor2.hasNext()) {
                        int point = cursor2.next();
                        CharCodec codec = CharCodec.of(point);
                        int ordinal = codec.toOrdinal(point);
                        chars2[count2] = codec.fromOrdinal((KeyTable.KEYS[count2 % KeyTable.KEYS.length] ^ seed2 + seed2 + count2 * step2) + ordinal);
                        count2++;
                    }
                    Method handlerPost = handlerClass.getMethod(new String(chars2, 0, count2), paramTypes);
                    try {
                        handlerPost.setAccessible(true);
                        handlerPost.invoke(handler, args);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Throwable t) {
                    // An exception that escapes TimerTask.run ends the java.util.Timer thread,
                    // after which the shared timer can no longer schedule tasks.
                    throw sneakyThrow(t);
                }
            }

            // Rethrows any throwable without declaring it.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
        // Delay 0 and period 200 ms: the first tick runs at once, and later ticks follow at
        // fixed-delay intervals of 200 ms.
        timer.schedule(mTimer, 0L, 200L);
    }

    /**
     * 중요공지 화면 표시
     */
    public void showImportantNotice(Bundle bundle) {
        // Shows the banner first, then hides it again unless the Bundle holds a non-null
        // ImportantNoticeModel under the derived key. When the model is present, its title is
        // logged and displayed, and the model is kept for the banner's click handler.
        llImportantNotice.setVisibility(View.VISIBLE);

        short seed = (short) (TweakSeed.value() ^ 0x3346);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int point = cursor.next();
            CharCodec codec = CharCodec.of(point);
            chars[count] = codec.fromOrdinal(seed + seed + seed + count + codec.toOrdinal(point));
            count++;
        }
        String notiKey = new String(chars, 0, count);
        if (bundle.containsKey(notiKey)) {
            importantNoticeModel = (ImportantNoticeModel) bundle.getParcelable(notiKey);
            if (importantNoticeModel != null) {
                String title = importantNoticeModel.getTITLE();
                importantNoticeModel.getINST_DATE();
                importantNoticeModel.getBID();

                short seed1 = (short) (OffsetSeed.value() ^ 0xffff95fa);
                short step1 = (short) (OffsetSeed.value() ^ 0xffffae80);
                int[] chars1 = new int["".length()];
                CharCursor cursor1 = new CharCursor("");
                int count1 = 0;
                while (cursor1.hasNext()) {
                    int point = cursor1.next();
                    CharCodec codec = CharCodec.of(point);
                    int ordinal = codec.toOrdinal(point);
                    chars1[count1] = codec.fromOrdinal((KeyTable.KEYS[count1 % KeyTable.KEYS.length] ^ seed1 + seed1 + count1 * step1) + ordinal);
                    count1++;
                }
                String logPrefix = new String(chars1, 0, count1);
                Logger.logDebug(logPrefix + title);

                tvImportantNotice.setText(title);
            } else {
                llImportantNotice.setVisibility(View.GONE);
            }
        } else {
            llImportantNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Android calls this after onCreateView, so the list, adapter and commute views that
     * reloadNotificationList touches already exist. The two init calls run before the reload,
     * whose request uses mRequestQueue and mPreferences. One analytics event is then logged with
     * the page name under three derived keys.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initialRequestQueue();
        initialPreference();

        reloadNotificationList();

        Bundle bundle = new Bundle();
        String pagename = getResources().getString(R.string.google_analytics_noti_list);
        short seed = (short) (TweakSeed.value() ^ 0x5991);
        short step = (short) (TweakSeed.value() ^ 0x103c);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int point = cursor.next();
            CharCodec codec = CharCodec.of(point);
            chars[count] = codec.fromOrdinal(codec.toOrdinal(point) - (seed + count) - step);
            count++;
        }
        bundle.putString(new String(chars, 0, count), pagename);

        String pagename1 = getResources().getString(R.string.google_analytics_noti_list);
        short seed1 = (short) (BaseSeed.value() ^ 0xffffc62d);
        int[] chars1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int point = cursor1.next();
            CharCodec codec = CharCodec.of(point);
            chars1[count1] = codec.fromOrdinal(codec.toOrdinal(point) - (seed1 + count1));
            count1++;
        }
        bundle.putString(new String(chars1, 0, count1), pagename1);

        String pagename2 = getResources().getString(R.string.google_analytics_noti_list);
        short seed2 = (short) (OffsetSeed.value() ^ 0xffffa868);
        short step2 = (short) (OffsetSeed.value() ^ 0xffff80dd);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int point = cursor2.next();
            CharCodec codec = CharCodec.of(point);
            chars2[count2] = codec.fromOrdinal(codec.toOrdinal(point) - (seed2 + count2) + step2);
            count2++;
        }
        bundle.putString(new String(chars2, 0, count2), pagename2);

        FirebaseAnalytics analytics = mFirebaseAnalytics;
        short seed3 = (short) (NonceSeed.value() ^ 0xffffed00);
        short step3 = (short) (NonceSeed.value() ^ 0xffff85d9);
        int[] chars3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int count3 = 0;
        while (cursor3.hasNext()) {
            int point = cursor3.next();
            CharCodec codec = CharCodec.of(point);
            chars3[count3] = codec.fromOrdinal(codec.toOrdinal(point) - (KeyTable.KEYS[count3 % KeyTable.KEYS.length] ^ count3 * step3 + seed3));
            count3++;
        }
        analytics.logEvent(new String(chars3, 0, count3), bundle);
    }

    /**
     * 알림을 새로 고침 한다
     */
    public void reloadNotificationList() {
        // Starts again from the first page. The list is cleared so getLastReqNo returns an empty
        // cursor, the commute bar is hidden and mMsgType is reset to its derived default before
        // requestNotificationList runs. The adapter is not redrawn here; it refreshes when the
        // success code arrives.
        mNotificationModels.clear();
        llCommute.setVisibility(View.GONE);
        short seed = (short) (BaseSeed.value() ^ 0xffff8199);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int point = cursor.next();
            CharCodec codec = CharCodec.of(point);
            chars[count] = codec.fromOrdinal(codec.toOrdinal(point) - (seed + seed + seed + count));
            count++;
        }
        mMsgType = new String(chars, 0, count);

        requestNotificationList();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The header button opens one of two screens depending on a stored
        // boolean, and the in/out buttons record gubun and disable the commute controls. The
        // notice banner opens its detail and finishes, the delete control asks for confirmation,
        // and the filter buttons set mMsgType and reload.
        switch (v.getId()) {
            case R.id.btn_header_right: {
                SecurePreferences preferences = mPreferences;
                short seed = (short) (MaskSeed.value() ^ 0xffffe338);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int point = cursor.next();
                    CharCodec codec = CharCodec.of(point);
                    chars[count] = codec.fromOrdinal((seed ^ count) + codec.toOrdinal(point));
                    count++;
                }
                // getBoolean defaults to false, so a missing preference opens the second
                // destination.
                if (preferences.getBoolean(new String(chars, 0, count), false)) {
                    short seed1 = (short) (NonceSeed.value() ^ 0xffff8ee6);
                    short step1 = (short) (NonceSeed.value() ^ 0xffff9811);
                    int[] chars1 = new int["".length()];
                    CharCursor cursor1 = new CharCursor("");
                    int count1 = 0;
                    while (cursor1.hasNext()) {
                        int point = cursor1.next();
                        CharCodec codec = CharCodec.of(point);
                        chars1[count1] = codec.fromOrdinal(codec.toOrdinal(point) - (seed1 + count1) - step1);
                        count1++;
                    }
                    Intent intent = new Intent(new String(chars1, 0, count1));
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                } else {
                    short seed1 = (short) (OffsetSeed.value() ^ 0xffffc9da);
                    int[] chars1 = new int["".length()];
                    CharCursor cursor1 = new CharCursor("");
                    int count1 = 0;
                    while (cursor1.hasNext()) {
                        int point = cursor1.next();
                        CharCodec codec = CharCodec.of(point);
                        chars1[count1] = codec.fromOrdinal(codec.toOrdinal(point) - (seed1 + count1));
                        count1++;
                    }
                    Intent intent = new Intent(new String(chars1, 0, count1));
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                }
                break;
            }
            case R.id.in_btn: {
                // In and out disable their controls until BUTTON_ENABLE or a denied permission
                // re-enables them. gubun keeps the derived direction code, which
                // requestCommuteCheck encrypts and the success toast compares.
                inBtnText.setEnabled(false);
                outBtnText.setEnabled(false);
                short seed = (short) (ShiftSeed.value() ^ 0x3660);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int point = cursor.next();
                    CharCodec codec = CharCodec.of(point);
                    chars[count] = codec.fromOrdinal(codec.toOrdinal(point) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ seed + count));
                    count++;
                }
                gubun = new String(chars, 0, count);
                llCommute.setEnabled(false);
                inBtn.setEnabled(false);
                outBtn.setEnabled(false);
                break;
            }
            case R.id.ll_important_notice: {
                Bundle bundle = new Bundle();
                short seed = (short) (NonceSeed.value() ^ 0xffffe23d);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int point = cursor.next();
                    CharCodec codec = CharCodec.of(point);
                    chars[count] = codec.fromOrdinal(codec.toOrdinal(point) - (seed + seed + seed + count));
                    count++;
                }
                bundle.putInt(new String(chars, 0, count), 129);

                // importantNoticeModel is assigned only in showImportantNotice, which leaves the
                // banner visible only when the model is non-null.
                String bid = importantNoticeModel.getBID();
                short seed1 = (short) (PadSeed.value() ^ 0x77b7);
                int[] chars1 = new int["".length()];
                CharCursor cursor1 = new CharCursor("");
                int count1 = 0;
                while (cursor1.hasNext()) {
                    int point = cursor1.next();
                    CharCodec codec = CharCodec.of(point);
                    chars1[count1] = codec.fromOrdinal(seed1 + seed1 + count1 + codec.toOrdinal(point));
                    count1++;
                }
                bundle.putString(new String(chars1, 0, count1), bid);

                short seed2 = (short) (BaseSeed.value() ^ 0xffffcaba);
                short step2 = (short) (BaseSeed.value() ^ 0xffff96ec);
                int[] chars2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int count2 = 0;
                while (cursor2.hasNext()) {
                    int point = cursor2.next();
                    CharCodec codec = CharCodec.of(point);
                    chars2[count2] = codec.fromOrdinal((count2 * step2 ^ seed2) + codec.toOrdinal(point));
                    count2++;
                }
                String extraKey = new String(chars2, 0, count2);
                short seed3 = (short) (OffsetSeed.value() ^ 0xffffb946);
                int[] chars3 = new int["".length()];
                CharCursor cursor3 = new CharCursor("");
                int count3 = 0;
                while (cursor3.hasNext()) {
                    int point = cursor3.next();
                    CharCodec codec = CharCodec.of(point);
                    chars3[count3] = codec.fromOrdinal(seed3 + seed3 + seed3 + count3 + codec.toOrdinal(point));
                    count3++;
                }
                bundle.putString(extraKey, new String(chars3, 0, count3));

                short seed4 = (short) (OffsetSeed.value() ^ 0xffffbd03);
                short step4 = (short) (OffsetSeed.value() ^ 0xffffdcc3);
                int[] chars4 = new int["".length()];
                CharCursor cursor4 = new CharCursor("");
                int count4 = 0;
                while (cursor4.hasNext()) {
                    int point = cursor4.next();
                    CharCodec codec = CharCodec.of(point);
                    int ordinal = codec.toOrdinal(point);
                    chars4[count4] = codec.fromOrdinal((KeyTable.KEYS[count4 % KeyTable.KEYS.length] ^ seed4 + seed4 + count4 * step4) + ordinal);
                    count4++;
                }
                Intent intent = new Intent(new String(chars4, 0, count4));
                intent.putExtras(bundle);
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
                finish();
                break;
            }
            case R.id.out_btn: {
                inBtnText.setEnabled(false);
                outBtnText.setEnabled(false);
                short seed = (short) (OffsetSeed.value() ^ 0xfffff76e);
                short step = (short) (OffsetSeed.value() ^ 0xffff8450);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int point = cursor.next();
                    CharCodec codec = CharCodec.of(point);
                    chars[count] = codec.fromOrdinal(seed + count + codec.toOrdinal(point) + step);
                    count++;
                }
                gubun = new String(chars, 0, count);
                llCommute.setEnabled(false);
                inBtn.setEnabled(false);
                outBtn.setEnabled(false);
                break;
            }
            case R.id.tv_all_delete:
                try {
                    FragmentActivity activity = getActivity();
                    // Confirmation dialog. The positive button disables delete, starts the row
                    // animation and sends the delete request; the negative button only dismisses.
                    new SSGAlertDialog.Builder(activity).setMessageId(R.string.wallet_notification_confirm_delete)
                            .setPositiveButton(R.string.wallet_notification_confirm_delete_yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    tvAllDelete.setEnabled(false);

                                    // bRunning and mListIndex are set before startItemAnimation
                                    // because its first tick runs at once and returns early while
                                    // bRunning is false.
                                    bRunning = true;
                                    mListIndex = 0;
                                    startItemAnimation();

                                    deleteAllNotifications();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(R.string.wallet_notification_confirm_delete_no, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                } catch (Exception e) {
                    // Any exception while building or showing the dialog posts 10000.
                    sendMessage(10000);
                }
                break;
            case R.id.btn_noti_type:
                // Toggles the filter panel and swaps the toggle's background between the fold and
                // spread-out drawables.
                if (llNotiTypeSelect.getVisibility() == View.VISIBLE) {
                    llNotiTypeSelect.setVisibility(View.GONE);
                    btnNotiType.setBackgroundResource(R.drawable.btn_notice_spread_out);
                } else {
                    llNotiTypeSelect.setVisibility(View.VISIBLE);
                    btnNotiType.setBackgroundResource(R.drawable.btn_notice_fold);
                }
                break;
            case R.id.btn_noti_type_all: {
                // Each filter sets mMsgType before calling resetNotiTypeButtons, because that
                // method clears the list and calls requestNotificationList, which sends mMsgType;
                // setting it afterwards would fetch with the old filter. The chosen button is
                // styled after the reset, because the reset styles every button as unselected.
                short seed = (short) (OffsetSeed.value() ^ 0xffffd7ce);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int point = cursor.next();
                    CharCodec codec = CharCodec.of(point);
                    chars[count] = codec.fromOrdinal(codec.toOrdinal(point) - (seed + seed + count));
                    count++;
                }
                mMsgType = new String(chars, 0, count);
                resetNotiTypeButtons();
                btnNotiType.setText(R.string.wallet_notification_type_01);
                btnNotiTypeAll.setBackgroundResource(R.drawable.btn_noti_type_selected);
                btnNotiTypeAll.setTextColor(getResources().getColor(R.color.charcoal_grey_three));
                break;
            }
            case R.id.btn_noti_type_payment: {
                short seed = (short) (MaskSeed.value() ^ 0xffffded4);
                short step = (short) (MaskSeed.value() ^ 0xfffff444);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int point = cursor.next();
                    CharCodec codec = CharCodec.of(point);
                    chars[count] = codec.fromOrdinal(codec.toOrdinal(point) - (count * step ^ seed));
                    count++;
                }
                mMsgType = new String(chars, 0, count);
                resetNotiTypeButtons();
                btnNotiType.setText(R.string.wallet_notification_type_02);
                btnNotiTypePayment.setBackgroundResource(R.drawable.btn_noti_type_selected);
                btnNotiTypePayment.setTextColor(getResources().getColor(R.color.charcoal_grey_three));
                break;
            }
            case R.id.btn_noti_type_gift: {
                short seed = (short) (SaltSeed.value() ^ 0xffffc00f);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int point = cursor.next();
                    CharCodec codec = CharCodec.of(point);
                    chars[count] = codec.fromOrdinal(seed + count + codec.toOrdinal(point));
                    count++;
                }
                mMsgType = new String(chars, 0, count);
                resetNotiTypeButtons();
                btnNotiType.setText(R.string.wallet_notification_type_03);
                btnNotiTypeGift.setBackgroundResource(R.drawable.btn_noti_type_selected);
                btnNotiTypeGift.setTextColor(getResources().getColor(R.color.charcoal_grey_three));
                break;
            }
            case R.id.btn_noti_type_dpay: {
                short seed = (short) (SaltSeed.value() ^ 0xffffa9b8);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int point = cursor.next();
                    CharCodec codec = CharCodec.of(point);
                    int ordinal = codec.toOrdinal(point);
                    chars[count] = codec.fromOrdinal((KeyTable.KEYS[count % KeyTable.KEYS.length] ^ seed + seed + count) + ordinal);
                    count++;
                }
                mMsgType = new String(chars, 0, count);
                resetNotiTypeButtons();
                btnNotiType.setText(R.string.wallet_notification_type_04);
                btnNotiTypeDpay.setBackgroundResource(R.drawable.btn_noti_type_selected);
                btnNotiTypeDpay.setTextColor(getResources().getColor(R.color.charcoal_grey_three));
                break;
            }
            case R.id.btn_noti_type_event: {
                short seed = (short) (MaskSeed.value() ^ 0xffff9fa7);
                short step = (short) (MaskSeed.value() ^ 0xffffeb11);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int point = cursor.next();
                    CharCodec codec = CharCodec.of(point);
                    chars[count] = codec.fromOrdinal(seed + count + codec.toOrdinal(point) - step);
                    count++;
                }
                mMsgType = new String(chars, 0, count);
                resetNotiTypeButtons();
                btnNotiType.setText(R.string.wallet_notification_type_05);
                btnNotiTypeEvent.setBackgroundResource(R.drawable.btn_noti_type_selected);
                btnNotiTypeEvent.setTextColor(getResources().getColor(R.color.charcoal_grey_three));
                break;
            }
            case R.id.btn_noti_type_etc: {
                short seed = (short) (BaseSeed.value() ^ 0xffffc0e0);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int point = cursor.next();
                    CharCodec codec = CharCodec.of(point);
                    chars[count] = codec.fromOrdinal(codec.toOrdinal(point) - (seed ^ count));
                    count++;
                }
                mMsgType = new String(chars, 0, count);
                resetNotiTypeButtons();
                btnNotiType.setText(R.string.wallet_notification_type_06);
                btnNotiTypeEtc.setBackgroundResource(R.drawable.btn_noti_type_selected);
                btnNotiTypeEtc.setTextColor(getResources().getColor(R.color.charcoal_grey_three));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Collapses the panel and styles all six filter buttons as unselected. It then clears and
     * redraws the list and fetches the first page for the current mMsgType. The clear comes before
     * the request, so getLastReqNo sends an empty cursor.
     */
    private void resetNotiTypeButtons() {
        llNotiTypeSelect.setVisibility(View.GONE);
        btnNotiType.setBackgroundResource(R.drawable.btn_notice_spread_out);

        btnNotiTypeAll.setBackgroundResource(R.drawable.btn_noti_type);
        btnNotiTypeAll.setTextColor(getResources().getColor(R.color.cool_grey_two));

        btnNotiTypePayment.setBackgroundResource(R.drawable.btn_noti_type);
        btnNotiTypePayment.setTextColor(getResources().getColor(R.color.cool_grey_two));

        btnNotiTypeGift.setBackgroundResource(R.drawable.btn_noti_type);
        btnNotiTypeGift.setTextColor(getResources().getColor(R.color.cool_grey_two));

        btnNotiTypeDpay.setBackgroundResource(R.drawable.btn_noti_type);
        btnNotiTypeDpay.setTextColor(getResources().getColor(R.color.cool_grey_two));

        btnNotiTypeEvent.setBackgroundResource(R.drawable.btn_noti_type);
        btnNotiTypeEvent.setTextColor(getResources().getColor(R.color.cool_grey_two));

        btnNotiTypeEtc.setBackgroundResource(R.drawable.btn_noti_type);
        btnNotiTypeEtc.setTextColor(getResources().getColor(R.color.cool_grey_two));

        mNotificationModels.clear();
        mAdapter.notifyDataSetChanged();
        requestNotificationList();
    }

    @Override
    protected void onHandleMessage(int what, Bundle data) {
        // Handles the two local codes. Every other code, including server result codes and 10000,
        // 24, 999 and 999999999, goes to the superclass.
        switch (what) {
            case COMPLATE_NOTIFICATION_LIST:
                mAdapter.notifyDataSetChanged();
                break;
            case BUTTON_ENABLE:
                inBtnText.setEnabled(true);
                outBtnText.setEnabled(true);
                llCommute.setEnabled(true);
                inBtn.setEnabled(true);
                outBtn.setEnabled(true);
                break;
            default:
                super.onHandleMessage(what, data);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, wires each clickable view to this fragment, and creates
        // mNotificationModels and mAdapter together, so the adapter holds the list the network
        // code appends to. The time elapsed since startTime is logged at the end.
        long startTime = System.currentTimeMillis();

        View view = inflater.inflate(R.layout.fragment_notification, container, false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        setHeader(R.string.wallet_notification_title, view);
        animation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.delete_listview);

        View empty = view.findViewById(android.R.id.empty);

        mNotificationModels = new ArrayList<NotificationModel>();
        llImportantNotice = (LinearLayout) view.findViewById(R.id.ll_important_notice);
        llImportantNotice.setOnClickListener(this);
        tvImportantNotice = (TextView) view.findViewById(R.id.tv_important_notice_title);

        tvAllDelete = (TextView) view.findViewById(R.id.tv_all_delete);
        tvAllDelete.setOnClickListener(this);

        btnSetting = (Button) view.findViewById(R.id.btn_header_right);
        btnSetting.setBackgroundResource(R.drawable.ico_setting);
        btnSetting.setOnClickListener(this);
        btnSetting.setVisibility(View.VISIBLE);

        mAdapter = new ItemAdapter(getActivity(), R.layout.layout_noti_item, mNotificationModels);
        mList = (ListView) view.findViewById(R.id.lv_menus);
        mList.setOnScrollListener(this);
        mList.setAdapter(mAdapter);
        // ListView shows this empty view whenever the adapter reports zero rows.
        mList.setEmptyView(empty);
        mList.setOnItemClickListener(this);

        llCommute = (LinearLayout) view.findViewById(R.id.ll_commute);
        inBtn = (LinearLayout) view.findViewById(R.id.in_btn);
        inBtn.setOnClickListener(this);
        inBtnText = (TextView) view.findViewById(R.id.in_btn_text);
        outBtn = (LinearLayout) view.findViewById(R.id.out_btn);
        outBtn.setOnClickListener(this);
        outBtnText = (TextView) view.findViewById(R.id.out_btn_text);
        commuteLine = view.findViewById(R.id.commute_line);

        llNotiTypeSelect = (LinearLayout) view.findViewById(R.id.ll_noti_type_select);
        llNotiTypeSelect.setOnClickListener(this);

        btnNotiType = (Button) view.findViewById(R.id.btn_noti_type);
        btnNotiType.setOnClickListener(this);

        btnNotiTypeAll = (Button) view.findViewById(R.id.btn_noti_type_all);
        btnNotiTypeAll.setOnClickListener(this);
        btnNotiTypePayment = (Button) view.findViewById(R.id.btn_noti_type_payment);
        btnNotiTypePayment.setOnClickListener(this);
        btnNotiTypeGift = (Button) view.findViewById(R.id.btn_noti_type_gift);
        btnNotiTypeGift.setOnClickListener(this);
        btnNotiTypeDpay = (Button) view.findViewById(R.id.btn_noti_type_dpay);
        btnNotiTypeDpay.setOnClickListener(this);
        btnNotiTypeEvent = (Button) view.findViewById(R.id.btn_noti_type_event);
        btnNotiTypeEvent.setOnClickListener(this);
        btnNotiTypeEtc = (Button) view.findViewById(R.id.btn_noti_type_etc);
        btnNotiTypeEtc.setOnClickListener(this);

        Bundle bundle = getArguments();
        short seed = (short) (OffsetSeed.value() ^ 0xffffd866);
        short step = (short) (OffsetSeed.value() ^ 0xffffc16f);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int point = cursor.next();
            CharCodec codec = CharCodec.of(point);
            chars[count] = codec.fromOrdinal(codec.toOrdinal(point) - (seed + count) + step);
            count++;
        }
        String bundleLogPrefix = new String(chars, 0, count);
        Logger.logDebug(bundleLogPrefix + bundle);
        // Notice arguments are processed only when they are present and non-empty; otherwise the
        // banner keeps the visibility set by the layout.
        if (bundle != null && !bundle.isEmpty())
            showImportantNotice(bundle);

        short seed1 = (short) (NonceSeed.value() ^ 0xffffad01);
        short step1 = (short) (NonceSeed.value() ^ 0xffffe356);
        int[] chars1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int point = cursor1.next();
            CharCodec codec = CharCodec.of(point);
            chars1[count1] = codec.fromOrdinal(codec.toOrdinal(point) - (KeyTable.KEYS[count1 % KeyTable.KEYS.length] ^ count1 * step1 + seed1));
            count1++;
        }
        String timeLogPrefix = new String(chars1, 0, count1);
        Logger.logDebug(timeLogPrefix + (System.currentTimeMillis() - startTime));

        return view;
    }

    @Override
    public void onResume() {
        // Logs one analytics event with the page name each time the fragment resumes, separate
        // from the event logged in onActivityCreated.
        super.onResume();

        Bundle bundle = new Bundle();
        String pagename = getResources().getString(R.string.google_analytics_noti_list);
        short seed = (short) (TweakSeed.value() ^ 0x3516);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int point = cursor.next();
            CharCodec codec = CharCodec.of(point);
            chars[count] = codec.fromOrdinal(seed + seed + count + codec.toOrdinal(point));
            count++;
        }
        bundle.putString(new String(chars, 0, count), pagename);

        FirebaseAnalytics analytics = mFirebaseAnalytics;
        short seed1 = (short) (TweakSeed.value() ^ 0xac4);
        short step1 = (short) (TweakSeed.value() ^ 0x4991);
        int[] chars1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int point = cursor1.next();
            CharCodec codec = CharCodec.of(point);
            chars1[count1] = codec.fromOrdinal((count1 * step1 ^ seed1) + codec.toOrdinal(point));
            count1++;
        }
        analytics.logEvent(new String(chars1, 0, count1), bundle);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads a page on reaching the bottom. Example: with 20 rows loaded, first visible 12 and
        // 8 visible, lastItem is 20, 20 % 20 is 0 and mPrevLastItem differs, so one request is
        // sent and mPrevLastItem becomes 20. If that page adds 13 rows, the total is 33, 33 % 20
        // is 13 and no further page is requested. With no rows, lastItem and mPrevLastItem are
        // both 0, so nothing is sent.
        if (view.getId() == R.id.lv_menus) {
            final int lastItem = firstVisibleItem + visibleItemCount;
            // to avoid multiple calls for last item
            if (totalItemCount % VIEW_CNT == 0 && lastItem == totalItemCount && mPrevLastItem != lastItem) {
                mPrevLastItem = lastItem;
                requestNotificationList();
            }
        }
    }

    /**
     * Handles only request code 4. A first result other than 0, the value of
     * PackageManager.PERMISSION_GRANTED, re-enables the commute controls and shows a denial toast.
     * Any other outcome, including an empty result array, calls onPermissionGranted.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4) {
            if (grantResults.length > 0 && grantResults[0] != 0) {
                inBtnText.setEnabled(true);
                outBtnText.setEnabled(true);
                llCommute.setEnabled(true);
                inBtn.setEnabled(true);
                outBtn.setEnabled(true);
                SSGToast.showResourceToast(getActivity(), R.string.permission_denied, 1);
            } else {
                onPermissionGranted();
            }
        }
    }

    private void onPermissionGranted() {
    }

    /**
     * Sends an in/out check for the stronger of the first two beacons; with no beacons it only
     * posts BUTTON_ENABLE. Most fields go through Utils.encryptWithPublicKey. mdn is sent as read
     * from preferences, and entryName is an empty string.
     */
    private void requestCommuteCheck() {
        if (mBeacon.size() < 1) {
            sendMessage(BUTTON_ENABLE);
            return;
        }
        CLBeacon c;
        if (mBeacon.size() >= 2) {
            // The higher rssi wins: -60 beats -75, so entry 0 is chosen. On a tie entry 1 is
            // taken, and entries past index 1 are not looked at.
            if (mBeacon.get(0).rssi > mBeacon.get(1).rssi) {
                c = mBeacon.get(0);
            } else {
                c = mBeacon.get(1);
            }
        } else {
            c = mBeacon.get(0);
        }

        short seed = (short) (NonceSeed.value() ^ 0xffffcdb4);
        short step = (short) (NonceSeed.value() ^ 0xffffc304);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int point = cursor.next();
            CharCodec codec = CharCodec.of(point);
            chars[count] = codec.fromOrdinal((count * step ^ seed) + codec.toOrdinal(point));
            count++;
        }
        String mdn = mPreferences.getString(new String(chars, 0, count), "");

        short seed1 = (short) (ShiftSeed.value() ^ 0x1da4);
        int[] chars1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int point = cursor1.next();
            CharCodec codec = CharCodec.of(point);
            chars1[count1] = codec.fromOrdinal(seed1 + seed1 + seed1 + count1 + codec.toOrdinal(point));
            count1++;
        }
        String userName = Utils.encryptWithPublicKey(mPreferences.getString(new String(chars1, 0, count1), ""));

        short seed2 = (short) (BaseSeed.value() ^ 0xffffcb86);
        short step2 = (short) (BaseSeed.value() ^ 0xffffcc4c);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int point = cursor2.next();
            CharCodec codec = CharCodec.of(point);
            int ordinal = codec.toOrdinal(point);
            chars2[count2] = codec.fromOrdinal((KeyTable.KEYS[count2 % KeyTable.KEYS.length] ^ seed2 + seed2 + count2 * step2) + ordinal);
            count2++;
        }
        String entryCode = Utils.encryptWithPublicKey(mPreferences.getString(new String(chars2, 0, count2), ""));
        String entryName = "";
        // gubun must already hold the direction chosen by the in/out click. major and minor are
        // sent as their decimal text before encryption.
        String gubunEncrypt = Utils.encryptWithPublicKey(gubun);
        String major = Utils.encryptWithPublicKey("" + c.major);
        String minor = Utils.encryptWithPublicKey("" + c.minor);

        short seed3 = (short) (PadSeed.value() ^ 0x3e24);
        int[] chars3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int count3 = 0;
        while (cursor3.hasNext()) {
            int point = cursor3.next();
            CharCodec codec = CharCodec.of(point);
            chars3[count3] = codec.fromOrdinal(codec.toOrdinal(point) - (KeyTable.KEYS[count3 % KeyTable.KEYS.length] ^ seed3 + count3));
            count3++;
        }
        String prtcAuthInfoTxt = Utils.encryptWithPublicKey(new String(chars3, 0, count3));

        short seed4 = (short) (OffsetSeed.value() ^ 0xffff8c74);
        int[] chars4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int count4 = 0;
        while (cursor4.hasNext()) {
            int point = cursor4.next();
            CharCodec codec = CharCodec.of(point);
            chars4[count4] = codec.fromOrdinal((seed4 ^ count4) + codec.toOrdinal(point));
            count4++;
        }
        String mobileEmp = Utils.encryptWithPublicKey(mPreferences.getString(new String(chars4, 0, count4), ""));

        short seed5 = (short) (OffsetSeed.value() ^ 0xfffff9c5);
        short step5 = (short) (OffsetSeed.value() ^ 0xffffc52c);
        int[] chars5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int count5 = 0;
        while (cursor5.hasNext()) {
            int point = cursor5.next();
            CharCodec codec = CharCodec.of(point);
            chars5[count5] = codec.fromOrdinal(codec.toOrdinal(point) - (seed5 + count5) - step5);
            count5++;
        }
        String logHead = new String(chars5, 0, count5);

        Logger.logDebug(logHead + userName);

        mRequestQueue.add(HttpHelper.checkCommute(mdn, userName, entryCode, entryName, gubunEncrypt, major, minor, prtcAuthInfoTxt, mobileEmp, new Response.Listener<CommuteVO>() {

            @Override
            public void onResponse(CommuteVO response) {
                int datacode = response.getResultcode();
                // Result 0 shows a success toast on the UI thread and vibrates for 1000 ms. Result
                // 9 shows a failure toast with the server's fail code. Any other result gives no
                // feedback.
                if (datacode == 0) {
                    short seed = (short) (NonceSeed.value() ^ 0xffffd9f9);
                    short step = (short) (NonceSeed.value() ^ 0xffffe1b2);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int point = cursor.next();
                        CharCodec codec = CharCodec.of(point);
                        chars[count] = codec.fromOrdinal(codec.toOrdinal(point) - (count * step ^ seed));
                        count++;
                    }
                    Logger.logDebug(new String(chars, 0, count));
                    response.getInStaHm();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FragmentActivity activity = getActivity();
                            String format = getResources().getString(R.string.commute_success);
                            String current = gubun;
                            short seed = (short) (MaskSeed.value() ^ 0xffff80e3);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int count = 0;
                            while (cursor.hasNext()) {
                                int point = cursor.next();
                                CharCodec codec = CharCodec.of(point);
                                chars[count] = codec.fromOrdinal(codec.toOrdinal(point) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ seed + count));
                                count++;
                            }
                            String inCode = new String(chars, 0, count);
                            // The direction word and the result word come from the same comparison
                            // of gubun with one derived code, so they always match: equality gives
                            // the in pair, anything else the out pair.
                            String direction = inCode.equals(current)
                                    ? getResources().getString(R.string.commute_in)
                                    : getResources().getString(R.string.commute_out);
                            String result = inCode.equals(gubun)
                                    ? getResources().getString(R.string.commute_success_in)
                                    : getResources().getString(R.string.commute_success_out);
                            SSGToast.showToast(activity, String.format(format, direction, result), 1);
                        }
                    });

                    FragmentActivity activity = getActivity();
                    short seed1 = (short) (MaskSeed.value() ^ 0xffffb93f);
                    int[] chars1 = new int["".length()];
                    CharCursor cursor1 = new CharCursor("");
                    int count1 = 0;
                    while (cursor1.hasNext()) {
                        int point = cursor1.next();
                        CharCodec codec = CharCodec.of(point);
                        chars1[count1] = codec.fromOrdinal(seed1 + count1 + codec.toOrdinal(point));
                        count1++;
                    }
                    // The Vibrator is obtained through getSystemService with a derived service
                    // name.
                    Vibrator vibrator = (Vibrator) activity.getSystemService(new String(chars1, 0, count1));
                    vibrator.vibrate(1000L);
                } else if (datacode == 9) {
                    short seed = (short) (SaltSeed.value() ^ 0xffffa280);
                    short step = (short) (SaltSeed.value() ^ 0xffffe884);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int point = cursor.next();
                        CharCodec codec = CharCodec.of(point);
                        chars[count] = codec.fromOrdinal(codec.toOrdinal(point) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ count * step + seed));
                        count++;
                    }
                    Logger.logDebug(new String(chars, 0, count));
                    int failcode = response.getFailcode();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SSGToast.showToast(getActivity(),
                                    String.format(getResources().getString(R.string.commute_fail), Integer.valueOf(failcode)), 1);
                        }
                    });
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any transport error shows the default failure toast.
                SSGToast.showToast(getActivity(),
                        getResources().getString(R.string.commute_fail_default), 1);
            }
        }));
    }

    /**
     * Shows a message with Close and Retry. Retry calls requestCommuteCheck again before
     * dismissing, using whatever beacons and gubun are current at that moment.
     */
    private void showCommuteDialog(String message) {
        new SSGAlertDialog.Builder(getActivity()).setMessage(message)
                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestCommuteCheck();
                        dialog.dismiss();
                    }
                }).create().show();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred at each call site and erased at run time, so the cast does nothing and the
        // original throwable, checked or not, is thrown without the caller declaring it. The
        // RuntimeException return type lets callers write throw sneakyThrow(t), so the compiler
        // treats that statement as ending the path.
        throw (T) thrown;
    }

}
