/*
 * Shows the member's registered bank accounts with a banner header, lets the member delete
 * accounts in edit mode, and opens account certification or registration screens. Work moves
 * through message codes: a REQUEST code runs a network call, and the Volley listener posts the
 * matching COMPLATE code with a Bundle that onHandleMessage applies to the list. Both calls
 * encrypt the device id, two stored preference values and, for deletion, the account sequence, all
 * with one key text per request. The same key decrypts the reply. mDebits is shared with
 * DebitAdapter, so edits to that list show up after a notify call.
 */
package com.minolio.serviceapp.android.egiftcertificate.debit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGConst;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BannerModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.Debits;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelCard;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.MersenneRandom;
import app.integrity.SeedState;
import app.integrity.SeededRandom2;
import integrity.EntropySource;
import integrity.KeyTable;

/**
 * 등록된 계좌 목록 (계좌 관리 화면, 결제수단 관리의 계좌 탭).
 * 목록을 받아 보여주고, 편집 모드에서 계좌를 삭제하며, 인증이 필요한 계좌는 계좌 인증 화면으로 보낸다.
 */
public class DebitListFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    /**
     * Message codes for onHandleMessage. Each REQUEST code starts a call and its COMPLATE code
     * applies that call's result; any other code, such as a server result code or 24, 999 or
     * 10000, falls to the super handler.
     */
    private final static int REQUEST_DEBIT_LIST = 50001;
    private final static int COMPLATE_DEBIT_LIST = 50002;
    private final static int REQUEST_DELETE_DEBIT = 50003;
    private final static int COMPLATE_DELETE_DEBIT = 50004;

    /**
     * Bundle keys: the decrypted JSON of the account list, and the DebitModel to delete or just
     * deleted.
     */
    private final static String KEY_DEBIT_LIST = "debitListResponse";
    private final static String KEY_DEBIT_ITEM = "debitItem";

    private Button mBottomButton;
    private LinearLayout mEmptyList;
    private BannerPanelCard mBannerPanel;
    private View header;

    private ListView mListView;
    private DebitAdapter mDebitAdapter;
    private ArrayList<DebitModel> mDebits;
    /**
     * Read by DebitAdapter through isEditMode() while it draws rows; onClickRightButton toggles
     * it.
     */
    private boolean isEditMode = false;

    @Override
    protected void onHandleMessage(int what, Bundle bundle) {
        switch (what) {
        case REQUEST_DEBIT_LIST:
            requestDebitList();
            break;

        // The empty view is refreshed even when the bundle was missing or parsing failed, so it
        // always matches the adapter's count.
        case COMPLATE_DEBIT_LIST:
            handleDebitListResult(bundle);
            updateEmptyView();
            break;

        case REQUEST_DELETE_DEBIT:
            requestDeleteDebit((DebitModel) bundle.getParcelable(KEY_DEBIT_ITEM));
            break;

        case COMPLATE_DELETE_DEBIT:
            // Removes the same DebitModel that requestDeleteDebit put in the bundle, so the
            // adapter's remove must match it against the row it holds.
            mDebitAdapter.remove((DebitModel) bundle.getParcelable(KEY_DEBIT_ITEM));
            SSGToast.showToast(getActivity(), getString(R.string.management_card_dlg_msg_deleted), 0);
            updateEmptyView();
            break;

        default:
            super.onHandleMessage(what, bundle);
            break;
        }
    }

    /**
     * Parses the decrypted JSON into Debits, replaces mDebits in place so the adapter keeps the
     * same list, and shows or hides the banner panel. A missing key returns without touching the
     * list; any parse or view error is only logged and leaves the previous rows.
     */
    private void handleDebitListResult(Bundle bundle) {
        if (bundle == null || !bundle.containsKey(KEY_DEBIT_LIST)) {
            return;
        }
        try {
            Debits resDebit = new Gson().fromJson(bundle.getString(KEY_DEBIT_LIST), Debits.class);

            //계좌목록
            mDebits.clear();
            // A null account list leaves mDebits empty instead of failing addAll.
            if (resDebit.getDebitCardList() != null) {
                mDebits.addAll(resDebit.getDebitCardList());
            }
            mDebitAdapter.notifyDataSetInvalidated();

            //배너리스트
            ArrayList<BannerModel> banners = resDebit.getBannerList();
            // Null or empty banners hide the panel; otherwise the banners are set, redrawn and
            // auto-scrolled, in that order.
            if (banners == null || banners.size() == 0) {
                mBannerPanel.setVisibility(View.GONE);
            } else {
                mBannerPanel.showBannerView();
                mBannerPanel.setBanners(banners);
                mBannerPanel.refreshBanners();
                mBannerPanel.startAutoScroll();
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
    }

    private void updateEmptyView() {
        if (mDebitAdapter.getCount() == 0) {
            mEmptyList.setVisibility(View.VISIBLE);
        } else {
            mEmptyList.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the title bar with an edit button, the bottom register button, the banner header and
     * the adapter. The header must be added before setAdapter, and mDebits must exist before the
     * adapter that shares it is made.
     */
    private void initViews(View v) {
        setHeader(R.string.debit_common_title, R.string.management_card_edit, v, 0);

        mBottomButton = (Button) v.findViewById(R.id.btn_bottom);
        mBottomButton.setOnClickListener(this);

        mEmptyList = (LinearLayout) v.findViewById(R.id.ll_emptyList);
        mListView = (ListView) v.findViewById(R.id.listView);

        header = getActivity().getLayoutInflater().inflate(R.layout.header_listitem_card, null, false);
        int width = getResources().getDisplayMetrics().widthPixels;
        mBannerPanel = (BannerPanelCard) header.findViewById(R.id.layout_cardlist_banners);
        mBannerPanel.setOnBannerClickListener(this);
        ViewGroup.LayoutParams params = mBannerPanel.getLayoutParams();
        // The banner keeps a 281:1000 height to width ratio, e.g. a 1080 px wide screen gives
        // (1080 × 281) / 1000 = 303 px, the integer division dropping the fraction.
        params.height = (width * 281) / 1000;
        mBannerPanel.setLayoutParams(params);
        // Because of this header, ListView positions are one higher than indexes into mDebits.
        mListView.addHeaderView(header);

        mDebits = new ArrayList<DebitModel>();
        mDebitAdapter = new DebitAdapter(this, getActivity(), R.layout.layout_debit_item, mDebits, mListView);
        mListView.setAdapter(mDebitAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_card_list, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request queue and preferences are set up before the first list request, since
        // requestDebitList uses mRequestQueue and mPreferences.
        initialRequestQueue();
        initialPreference();

        sendMessage(REQUEST_DEBIT_LIST);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_bottom) {
            Intent intent = new Intent(getActivity(), DebitManageActivity.class);
            intent.setAction(SSGConst.INTENT_REGISTER_DEBIT);
            startActivity(intent);
        }
    }

    /**
     * Makes the key text, shows progress, encrypts the device id and two preference values with
     * that key, and queues the list request. The listener captures userNo and handShakeManager so
     * that decryption of the reply uses the same key.
     */
    private void requestDebitList() {
        short seed = (short) (EntropySource.value() ^ 0xffffaf40);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[n] = codec.fromCode(seed + seed + seed + n + codec.toCode(ch));
            n++;
        }
        final String userNo = new String(codes, 0, n);

        // A null manager, returned when its licence is refused, makes the first encrypt throw; the
        // last catch turns that into message 10000 with the progress dismissed.
        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        mProgress.show();

        short seed1 = (short) (SeedState.value() ^ 0xffffeb4e);
        short step1 = (short) (SeedState.value() ^ 0xffffffae);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int n1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            codes1[n1] = codec.fromCode((KeyTable.KEYS[n1 % KeyTable.KEYS.length] ^ seed1 + seed1 + n1 * step1) + code);
            n1++;
        }
        String udidPrefKey = new String(codes1, 0, n1);
        short seed2 = (short) (SeedState.value() ^ 0xffff8c13);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int n2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes2[n2] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n2 % KeyTable.KEYS.length] ^ seed2 + n2));
            n2++;
        }
        String memDiCdPrefKey = new String(codes2, 0, n2);
        try {
            byte[] idm = handShakeManager.encrypt(userNo, AppManager.getDeviceUniqueId().getBytes());
            // A missing preference value makes getBytes throw, which also ends in message 10000.
            byte[] udidVal = handShakeManager.encrypt(userNo, mPreferences.getString(udidPrefKey, null).getBytes());
            byte[] memDiCdVal = handShakeManager.encrypt(userNo, mPreferences.getString(memDiCdPrefKey, null).getBytes());

            mRequestQueue.add(HttpHelper.getDebitList(Utils.getVersionName(getActivity()), idm, udidVal, memDiCdVal,
                    new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {
                    mProgress.dismiss();
                    // Result code 0 means success: the data field is decrypted to JSON and posted
                    // as COMPLATE_DEBIT_LIST. A decrypt failure posts 10000, and any other code is
                    // posted as it is for the super handler.
                    if (response.getResultCode() == 0) {
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString(KEY_DEBIT_LIST,
                                    new String(handShakeManager.decrypt(userNo, response.getData().getBytes())));
                            sendMessage(COMPLATE_DEBIT_LIST, bundle);
                        } catch (Exception e) {
                            sendMessage(10000);
                        }
                    } else {
                        sendMessage(response.getResultCode());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    // A ServerError is reported as 999; every other Volley failure, such as a
                    // timeout or lost connection, is reported as 10000.
                    sendMessage(error instanceof ServerError ? 999 : 10000);
                }
            }));
        } catch (INISAFENetException e) {
            // Failures of the secure channel library while encrypting are reported as 24, separate
            // from other exceptions.
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Works like requestDebitList with a key text of its own, plus the encrypted account sequence.
     * On code 0 the same model is posted back with COMPLATE_DELETE_DEBIT, so the row is removed
     * only after the server accepts the deletion.
     */
    private void requestDeleteDebit(final DebitModel model) {
        short key = (short) (SeededRandom2.getRandomSeed() ^ 31644);
        short key_1 = (short) (SeededRandom2.getRandomSeed() ^ 30628);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(code);
            chars[index] = codec.decode(key + index + codec.encode(code) + key_1);
            index++;
        }
        String userKey = new String(chars, 0, index);
        mProgress.show();
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            byte[] productACode = handShakeManager.encrypt(userKey, AppManager.getDeviceUniqueId().getBytes());
            short key_4 = (short) (MersenneRandom.nextInt() ^ 0xffffe951);
            short key_5 = (short) (MersenneRandom.nextInt() ^ 0xffffca3f);
            int[] chars_3 = new int["".length()];
            CharCursor cursor_3 = new CharCursor("");
            int index_3 = 0;
            while (cursor_3.hasNext()) {
                int code_3 = cursor_3.nextChar();
                CharCodec codec = CharCodec.forIndex(code_3);
                chars_3[index_3] = codec.decode((index_3 * key_5 ^ key_4) + codec.encode(code_3));
                index_3++;
            }
            byte[] nonce = handShakeManager.encrypt(userKey, (mPreferences.getString(
                    new String(chars_3, 0, index_3), null)).getBytes());
            short key_6 = (short) (SeededRandom2.getRandomSeed() ^ 0x1429);
            int[] chars_4 = new int["".length()];
            CharCursor cursor_4 = new CharCursor("");
            int index_4 = 0;
            while (cursor_4.hasNext()) {
                int code_4 = cursor_4.nextChar();
                CharCodec codec = CharCodec.forIndex(code_4);
                chars_4[index_4] = codec.decode(key_6 + key_6 + key_6 + index_4 + codec.encode(code_4));
                index_4++;
            }
            byte[] certiNum = handShakeManager.encrypt(userKey, (mPreferences.getString(
                    new String(chars_4, 0, index_4), null)).getBytes());
            // getDebitCardSeq() is sent encrypted like the other fields, under the same userKey.
            byte[] debitCardSeq = handShakeManager.encrypt(userKey, model.getDebitCardSeq().getBytes());
            mRequestQueue.add(HttpHelper.getDeleteDebit(Utils.getVersionName(getActivity()), productACode, nonce,
                    certiNum, debitCardSeq, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO baseVo) {
                    mProgress.dismiss();
                    if (baseVo.getResultCode() == 0) {
                        Bundle bundle = new Bundle();
                        // The model is captured by the listener, so the removed row is the one the
                        // user asked to delete even if the list changed meanwhile.
                        bundle.putParcelable(KEY_DEBIT_ITEM, model);
                        sendMessage(COMPLATE_DELETE_DEBIT, bundle);
                    } else {
                        sendMessage(baseVo.getResultCode());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    sendMessage(error instanceof ServerError ? 999 : 10000);
                }
            }));
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /** The adapter hands over the row's account as the bundle's one parcelable. */
    private static DebitModel debitOf(Bundle bundle) {
        // Returns the first DebitModel value in the bundle's key order, or null when there is
        // none. The caller then passes null on, and a later cast or remove gets null.
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof DebitModel) {
                return (DebitModel) value;
            }
        }
        return null;
    }

    /**
     * Passes the adapter's bundle on to the certification screen unchanged.
     */
    public void openDebitDetail(Bundle bundle) {
        Intent intent = new Intent(getActivity(), DebitManageActivity.class);
        intent.setAction(SSGConst.INTENT_CERTIFICATION_ACCOUNT);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Copies the account under KEY_DEBIT_ITEM and queues the delete request as a message instead
     * of calling it directly.
     */
    public void requestDeleteDebit(Bundle bundle) {
        Bundle data = new Bundle();
        data.putParcelable(KEY_DEBIT_ITEM, (Parcelable) debitOf(bundle));
        sendMessage(REQUEST_DELETE_DEBIT, data);
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    @Override
    protected void onClickRightButton() {
        // Flips edit mode, swaps the right button label between complete and edit, and redraws the
        // rows so DebitAdapter reads the new mode.
        isEditMode = !isEditMode;
        setRightBtnText(isEditMode ? R.string.management_card_complete : R.string.management_card_edit);
        mDebitAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickLeftButton() {
        super.onClickLeftButton();
    }

    public void pauseBanner() {
        if (mBannerPanel != null) {
            mBannerPanel.stopAutoScroll();
        }
    }

    public void resumeBanner() {
        // Auto-scroll resumes only when the panel is shown, so a panel hidden for having no
        // banners stays still.
        if (mBannerPanel != null && mBannerPanel.getVisibility() == View.VISIBLE) {
            mBannerPanel.startAutoScroll();
        }
    }
}
