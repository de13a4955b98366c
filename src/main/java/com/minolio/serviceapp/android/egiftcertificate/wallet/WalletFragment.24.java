package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.HandshakeKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import decoder.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.SeedRegistry;
import decoder.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener,
        BarcodePanel.onBarcodePanelListener{

    private ImageButton mMenuButton;
    private ImageButton mNotiButton;
    private WindowManager.LayoutParams layout;
    private boolean transPopupFlag;
    private boolean ssgcardPopupFlag;
    private int mPushUncheckedCnt;
    private SSGAlertDialog ssgcardPopupDialog;
    private SSGAlertDialog transPopupDialog;
    WalletInterface mCallback;

    private RequestQueue mRequestQueue;

    /**
     * 이벤트 팝업 디알로그를 보여주기 위함.
     */
    private void ssgcardEventPopup(){
        ssgcardPopupFlag = true;
        View promanagerView = getActivity().getLayoutInflater().inflate(R.layout.layout_ssgcard_popup_dialog, null, false);

        ssgcardPopupDialog = new SSGAlertDialog.Builder(getContext()).setView(promanagerView).setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                transPopupFlag = false;
                SecurePreferences.Editor editor = AppManager.getPreferece().edit();
                // 암호화된 환경설정 키 복호화
                short s = (short) (Random2.nextInt() ^ 0x12f4);
                short s1 = (short) (Random2.nextInt() ^ 0x4180);
                int[] chars = new int["".length()];
                CharCursor cur = new CharCursor("");
                int pos = 0;
                while (cur.hasNext()) {
                    int c = cur.nextChar();
                    CharCodec codec = CharCodec.forIndex(c);
                    chars[pos] = codec.decode(codec.encode(c) - (KeyTable.table[pos % KeyTable.table.length] ^ pos * s1 + s));
                    pos++;
                }
                String key2 = new String(chars, 0, pos);
                short s2 = (short) (SeedSource.nextSeed() ^ 0xfffff483);
                short s3 = (short) (SeedSource.nextSeed() ^ 0xffffb6fb);
                int[] chars2 = new int["".length()];
                CharCursor cur2 = new CharCursor("");
                int pos2 = 0;
                while (cur2.hasNext()) {
                    int c2 = cur2.nextChar();
                    CharCodec codec2 = CharCodec.forIndex(c2);
                    chars2[pos2] = codec2.decode(codec2.encode(c2) - (pos2 * s3 ^ s2));
                    pos2++;
                }
                editor.putString(key2, new String(chars2, 0, pos2));
                editor.commit();
            }
        }).setPositiveButton(R.string.detail_02, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                transPopupFlag = false;
                SecurePreferences.Editor editor = AppManager.getPreferece().edit();
                // 암호화된 환경설정 키 복호화
                short s = (short) (SeedSource.nextSeed() ^ 0xffffb39c);
                short s1 = (short) (SeedSource.nextSeed() ^ 0xffff8ba0);
                int[] chars = new int["".length()];
                CharCursor cur = new CharCursor("");
                int pos = 0;
                while (cur.hasNext()) {
                    int c = cur.nextChar();
                    CharCodec codec = CharCodec.forIndex(c);
                    int value = codec.encode(c);
                    chars[pos] = codec.decode((KeyTable.table[pos % KeyTable.table.length] ^ s + s + pos * s1) + value);
                    pos++;
                }
                String key2 = new String(chars, 0, pos);
                short s2 = (short) (SeedRegistry.getSeed() ^ 0xffff9551);
                int[] chars2 = new int["".length()];
                CharCursor cur2 = new CharCursor("");
                int pos2 = 0;
                while (cur2.hasNext()) {
                    int c2 = cur2.nextChar();
                    CharCodec codec2 = CharCodec.forIndex(c2);
                    chars2[pos2] = codec2.decode(codec2.encode(c2) - (KeyTable.table[pos2 % KeyTable.table.length] ^ s2 + pos2));
                    pos2++;
                }
                editor.putString(key2, new String(chars2, 0, pos2));
                editor.commit();

                // 인텐트 액션 문자열 복호화
                short s3 = (short) (SeedRegistry.getSeed() ^ 0xffffb529);
                int[] chars3 = new int["".length()];
                CharCursor cur3 = new CharCursor("");
                int pos3 = 0;
                while (cur3.hasNext()) {
                    int c3 = cur3.nextChar();
                    CharCodec codec3 = CharCodec.forIndex(c3);
                    chars3[pos3] = codec3.decode((s3 ^ pos3) + codec3.encode(c3));
                    pos3++;
                }
                String action = new String(chars3, 0, pos3);
                Intent intent = new Intent(action);

                Bundle data = new Bundle();
                short s4 = (short) (SeedSource.nextSeed() ^ 0xffff8cc5);
                short s5 = (short) (SeedSource.nextSeed() ^ 0xffffdb1c);
                int[] chars4 = new int["".length()];
                CharCursor cur4 = new CharCursor("");
                int pos4 = 0;
                while (cur4.hasNext()) {
                    int c4 = cur4.nextChar();
                    CharCodec codec4 = CharCodec.forIndex(c4);
                    chars4[pos4] = codec4.decode(codec4.encode(c4) - (s4 + pos4) - s5);
                    pos4++;
                }
                data.putInt(new String(chars4, 0, pos4), 152);

                short s6 = (short) (SeedSource.nextSeed() ^ 0xffffc555);
                int[] chars5 = new int["".length()];
                CharCursor cur5 = new CharCursor("");
                int pos5 = 0;
                while (cur5.hasNext()) {
                    int c5 = cur5.nextChar();
                    CharCodec codec5 = CharCodec.forIndex(c5);
                    chars5[pos5] = codec5.decode(codec5.encode(c5) - (s6 + pos5));
                    pos5++;
                }
                String key6 = new String(chars5, 0, pos5);
                short s7 = (short) (MersenneRandom.nextInt() ^ 0xffff9ab4);
                short s8 = (short) (MersenneRandom.nextInt() ^ 0xfffff701);
                int[] chars6 = new int["".length()];
                CharCursor cur6 = new CharCursor("");
                int pos6 = 0;
                while (cur6.hasNext()) {
                    int c6 = cur6.nextChar();
                    CharCodec codec6 = CharCodec.forIndex(c6);
                    chars6[pos6] = codec6.decode(codec6.encode(c6) - (s7 + pos6) + s8);
                    pos6++;
                }
                data.putString(key6, new String(chars6, 0, pos6));
                intent.putExtras(data);
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
            }
        }).create();

        ssgcardPopupDialog.show();
    }

    /**
     *
     * @param wh true 이면 흰색 버튼 이미지와 태그 1, false 이면 기본 버튼 이미지와 태그 2
     */
    private void toggleMenuButtonColor(boolean wh){

        // 흰색 배경일때 배너 on 일때(1) 이미지 변경 작업
        if(wh){
            ((WalletActivity)getActivity()).layoutOrder(1);
            ((WalletActivity)getActivity()).layoutVisible(1);
            if(mPushUncheckedCnt > 0){
                mMenuButton.setImageResource(R.drawable.btn_top_menu_wh_selector);
                mNotiButton.setImageResource(R.drawable.btn_top_newnotice_wh_selector);
            }else{
                mMenuButton.setImageResource(R.drawable.btn_top_menu_wh_selector);
                mNotiButton.setImageResource(R.drawable.btn_top_notice_wh_selector);
            }
            mNotiButton.setTag(1);
        }else{
            ((WalletActivity)getActivity()).layoutOrder(0);
            ((WalletActivity)getActivity()).layoutVisible(0);
            if(mPushUncheckedCnt > 0){
                mMenuButton.setImageResource(R.drawable.btn_top_menu_selector);
                mNotiButton.setImageResource(R.drawable.btn_top_newnotice_selector);
            }else{
                mMenuButton.setImageResource(R.drawable.btn_top_menu_selector);
                mNotiButton.setImageResource(R.drawable.btn_top_notice_selector);
            }
            mNotiButton.setTag(2);
        }
    }

    /**
     *
     * @param wh true 이면 흰색 버튼 이미지와 태그 1, false 이면 기본 버튼 이미지와 태그 2
     * @param nb 새 알림 아이콘 표시 여부
     */
    private void toggleMenuButtonColor(boolean wh, boolean nb){
        // 흰색 배경일때 배너 on 일때(1) 이미지 변경 작업
        if(wh){
            if(nb){
                mMenuButton.setImageResource(R.drawable.btn_top_menu_wh_selector);
                mNotiButton.setImageResource(R.drawable.btn_top_newnotice_wh_selector);
            }else{
                mMenuButton.setImageResource(R.drawable.btn_top_menu_wh_selector);
                mNotiButton.setImageResource(R.drawable.btn_top_notice_wh_selector);
            }
            mNotiButton.setTag(1);
        }else{
            if(nb){
                mMenuButton.setImageResource(R.drawable.btn_top_menu_selector);
                mNotiButton.setImageResource(R.drawable.btn_top_newnotice_selector);
            }else{
                mMenuButton.setImageResource(R.drawable.btn_top_menu_selector);
                mNotiButton.setImageResource(R.drawable.btn_top_notice_selector);
            }
            mNotiButton.setTag(2);
        }
    }

    /**
     * 잔액이전 이벤트 팝업 디알로그
     */
    private void transPopup(){
        transPopupFlag = true;
        View promanagerView = getActivity().getLayoutInflater().inflate(R.layout.layout_trans_popup_dialog, null, false);

        transPopupDialog = new SSGAlertDialog.Builder(getContext()).setView(promanagerView).setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                transPopupFlag = false;
                SecurePreferences.Editor editor = AppManager.getPreferece().edit();
                // 암호화된 환경설정 키 복호화
                short s = (short) (SeedSource.nextSeed() ^ 0xffffed35);
                int[] chars = new int["".length()];
                CharCursor cur = new CharCursor("");
                int pos = 0;
                while (cur.hasNext()) {
                    int c = cur.nextChar();
                    CharCodec codec = CharCodec.forIndex(c);
                    chars[pos] = codec.decode(s + pos + codec.encode(c));
                    pos++;
                }
                String key2 = new String(chars, 0, pos);

                short s2 = (short) (SeedSource.nextSeed() ^ 0xfffff093);
                short s3 = (short) (SeedSource.nextSeed() ^ 0xffffda45);
                int[] chars2 = new int["".length()];
                CharCursor cur2 = new CharCursor("");
                int pos2 = 0;
                while (cur2.hasNext()) {
                    int c2 = cur2.nextChar();
                    CharCodec codec2 = CharCodec.forIndex(c2);
                    chars2[pos2] = codec2.decode(s2 + pos2 + codec2.encode(c2) - s3);
                    pos2++;
                }
                editor.putString(key2, new String(chars2, 0, pos2));
                editor.commit();
            }
        }).setPositiveButton(R.string.detail_02, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                transPopupFlag = false;
                SecurePreferences.Editor editor = AppManager.getPreferece().edit();
                // 암호화된 환경설정 키 복호화
                short s = (short) (SeededRandom.getRandomInt() ^ 0xffffe2d9);
                int[] chars = new int["".length()];
                CharCursor cur = new CharCursor("");
                int pos = 0;
                while (cur.hasNext()) {
                    int c = cur.nextChar();
                    CharCodec codec = CharCodec.forIndex(c);
                    chars[pos] = codec.decode((s ^ pos) + codec.encode(c));
                    pos++;
                }
                String key = new String(chars, 0, pos);
                short s2 = (short) (SeededRandom2.getRandomSeed() ^ 0x14f);
                short s3 = (short) (SeededRandom2.getRandomSeed() ^ 0x6bc4);
                int[] chars2 = new int["".length()];
                CharCursor cur2 = new CharCursor("");
                int pos2 = 0;
                while (cur2.hasNext()) {
                    int c2 = cur2.nextChar();
                    CharCodec codec2 = CharCodec.forIndex(c2);
                    chars2[pos2] = codec2.decode(codec2.encode(c2) - (s2 + pos2) - s3);
                    pos2++;
                }
                editor.putString(key, new String(chars2, 0, pos2));
                editor.commit();

                Bundle bundle = new Bundle();
                short s4 = (short) (SeedSource.nextSeed() ^ 0xffffbdd2);
                int[] chars3 = new int["".length()];
                CharCursor cur3 = new CharCursor("");
                int pos3 = 0;
                while (cur3.hasNext()) {
                    int c3 = cur3.nextChar();
                    CharCodec codec3 = CharCodec.forIndex(c3);
                    chars3[pos3] = codec3.decode(codec3.encode(c3) - (s4 + pos3));
                    pos3++;
                }
                String key5 = new String(chars3, 0, pos3);
                short s5 = (short) (MersenneRandom.nextInt() ^ 0xffffcf90);
                short s6 = (short) (MersenneRandom.nextInt() ^ 0xffff9810);
                int[] chars4 = new int["".length()];
                CharCursor cur4 = new CharCursor("");
                int pos4 = 0;
                while (cur4.hasNext()) {
                    int c4 = cur4.nextChar();
                    CharCodec codec4 = CharCodec.forIndex(c4);
                    chars4[pos4] = codec4.decode(codec4.encode(c4) - (s5 + pos4) + s6);
                    pos4++;
                }
                bundle.putString(key5, new String(chars4, 0, pos4));
                short s7 = (short) (SeedRegistry.getSeed() ^ 0xffffb79a);
                short s8 = (short) (SeedRegistry.getSeed() ^ 0xffffb958);
                int[] chars5 = new int["".length()];
                CharCursor cur5 = new CharCursor("");
                int pos5 = 0;
                while (cur5.hasNext()) {
                    int c5 = cur5.nextChar();
                    CharCodec codec5 = CharCodec.forIndex(c5);
                    chars5[pos5] = codec5.decode(codec5.encode(c5) - (KeyTable.table[pos5 % KeyTable.table.length] ^ pos5 * s8 + s7));
                    pos5++;
                }
                String key9 = new String(chars5, 0, pos5);
                short s9 = (short) (SeedRegistry.getSeed() ^ 0xffff9bed);
                short s10 = (short) (SeedRegistry.getSeed() ^ 0xffffda05);
                int[] chars6 = new int["".length()];
                CharCursor cur6 = new CharCursor("");
                int pos6 = 0;
                while (cur6.hasNext()) {
                    int c6 = cur6.nextChar();
                    CharCodec codec6 = CharCodec.forIndex(c6);
                    chars6[pos6] = codec6.decode(codec6.encode(c6) - (pos6 * s10 ^ s9));
                    pos6++;
                }
                bundle.putString(key9, new String(chars6, 0, pos6));
                mCallback.onClickMenuAndData(230080, bundle);
            }
        }).create();
        transPopupDialog.show();

    }

    private void updateHandshakeKey(final Bundle data){
        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        // 암호화된 번들 키 복호화
        short s = (short) (Random2.nextInt() ^ 0xd53);
        int[] chars = new int["".length()];
        CharCursor cur = new CharCursor("");
        int pos = 0;
        while (cur.hasNext()) {
            int c = cur.nextChar();
            CharCodec codec = CharCodec.forIndex(c);
            chars[pos] = codec.decode((s ^ pos) + codec.encode(c));
            pos++;
        }
        final String key = new String(chars, 0, pos);
        final String data_ = data.getString(key);

        try {
            mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase2(Utils.getVersionName(getActivity()), data_, new com.android.volley.Response.Listener<HandshakeKeyVO>() {
                @Override
                public void onResponse(HandshakeKeyVO response) {
                    Logger.logDebug(response.toString());
                    if(response.getResultCode() == 0){
                        try {
                            byte[] key_ = handShakeManager.finalHandShakeClient(response.getServerPhase2().getBytes());
                            short s = (short) (SeedState.getKey() ^ 0xffffc294);
                            int[] chars = new int["".length()];
                            CharCursor cur = new CharCursor("");
                            int pos = 0;
                            while (cur.hasNext()) {
                                int c = cur.nextChar();
                                CharCodec codec = CharCodec.forIndex(c);
                                chars[pos] = codec.decode(codec.encode(c) - (s ^ pos));
                                pos++;
                            }
                            String key2 = new String(chars, 0, pos);
                            data.putString(key2, new String(key_));
                            sendMessage(458754, data);
                        } catch (Exception e) {
                            sendMessage(10000);
                        }
                    }else{
                        Bundle data = new Bundle();
                        short s1 = (short) (SeededRandom.getRandomInt() ^ 0xffffd5ba);
                        short s2 = (short) (SeededRandom.getRandomInt() ^ 0xfffff710);
                        int[] chars2 = new int["".length()];
                        CharCursor cur2 = new CharCursor("");
                        int pos2 = 0;
                        while (cur2.hasNext()) {
                            int c2 = cur2.nextChar();
                            CharCodec codec2 = CharCodec.forIndex(c2);
                            chars2[pos2] = codec2.decode(s1 + pos2 + codec2.encode(c2) - s2);
                            pos2++;
                        }
                        String key5 = new String(chars2, 0, pos2);
                        data.putString(key5, response.getResultMsg());
                        sendMessage(response.getResultCode(), data);
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(error instanceof com.android.volley.TimeoutError){
                        Bundle data = new Bundle();
                        short s = (short) (SeededRandom2.getRandomSeed() ^ 0x3a5a);
                        int[] chars3 = new int["".length()];
                        CharCursor cur3 = new CharCursor("");
                        int pos3 = 0;
                        while (cur3.hasNext()) {
                            int c3 = cur3.nextChar();
                            CharCodec codec3 = CharCodec.forIndex(c3);
                            int value3 = codec3.encode(c3);
                            chars3[pos3] = codec3.decode((KeyTable.table[pos3 % KeyTable.table.length] ^ s + s + pos3) + value3);
                            pos3++;
                        }
                        String key4 = new String(chars3, 0, pos3);
                        data.putInt(key4, 24);
                        onFailureNetworkConnection(data);
                    }else if(error instanceof ServerError){
                        sendMessage(999);
                    }else{
                        sendMessage(10000);
                    }
                }
            }));
        } catch (Exception e) {
            sendMessage(10000);
        }
    }
}
