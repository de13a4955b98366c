package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.SSGRequest;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BuzzvilVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import integrity.BaseSource;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeySource;
import integrity.KeyTable;
import integrity.MaskSource;
import integrity.OffsetSource;
import integrity.SaltSource;
import integrity.ShiftSource;
import integrity.TweakSource;

public class SSGMoneyFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode {

    private boolean mNetworkFlag = false;

    // Every text below is stored encoded and decoded character by character at run time.
    private void navigateToMenuItem(final LifeMenuModel item) {
        short mask1 = (short) (MaskSource.value() ^ 0x3077);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int length1 = 0;
        while (cursor1.hasNext()) {
            int c = cursor1.next();
            CharCodec codec = CharCodec.forChar(c);
            int code = codec.toCode(c);
            codes1[length1] = codec.fromCode((KeyTable.values[length1 % KeyTable.values.length] ^ mask1 + mask1 + length1) + code);
            length1++;
        }
        String pageTypeLogPrefix = new String(codes1, 0, length1);
        Logger.logDebug(pageTypeLogPrefix + item.getPageTyp());

        short mask2 = (short) (SaltSource.value() ^ 0x4ab7);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int c = cursor2.next();
            CharCodec codec = CharCodec.forChar(c);
            codes2[length2] = codec.fromCode(codec.toCode(c) - (mask2 + mask2 + length2));
            length2++;
        }
        String detailUrlLogPrefix = new String(codes2, 0, length2);
        Logger.logDebug(detailUrlLogPrefix + item.getDetailLinkUrl());

        short mask3 = (short) (BaseSource.value() ^ 0xfffff269);
        short step3 = (short) (BaseSource.value() ^ 0xffffd485);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int length3 = 0;
        while (cursor3.hasNext()) {
            int c = cursor3.next();
            CharCodec codec = CharCodec.forChar(c);
            codes3[length3] = codec.fromCode(mask3 + length3 + codec.toCode(c) + step3);
            length3++;
        }
        boolean matchesPageType = new String(codes3, 0, length3).equals(item.getPageTyp());

        short mask4 = (short) (MaskSource.value() ^ 0x77d5);
        int[] codes4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int length4 = 0;
        while (cursor4.hasNext()) {
            int c = cursor4.next();
            CharCodec codec = CharCodec.forChar(c);
            codes4[length4] = codec.fromCode(codec.toCode(c) - (mask4 + mask4 + mask4 + length4));
            length4++;
        }
        String titleKey = new String(codes4, 0, length4);

        short mask5 = (short) (BaseSource.value() ^ 0xffffa081);
        int[] codes5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int length5 = 0;
        while (cursor5.hasNext()) {
            int c = cursor5.next();
            CharCodec codec = CharCodec.forChar(c);
            codes5[length5] = codec.fromCode(mask5 + mask5 + length5 + codec.toCode(c));
            length5++;
        }
        String detailUrlKey = new String(codes5, 0, length5);

        short mask6 = (short) (MaskSource.value() ^ 0x1182);
        short step6 = (short) (MaskSource.value() ^ 0x4e76);
        int[] codes6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int length6 = 0;
        while (cursor6.hasNext()) {
            int c = cursor6.next();
            CharCodec codec = CharCodec.forChar(c);
            codes6[length6] = codec.fromCode((length6 * step6 ^ mask6) + codec.toCode(c));
            length6++;
        }
        String linkUrlKey = new String(codes6, 0, length6);

        short mask7 = (short) (ShiftSource.value() ^ 0xffffeb76);
        int[] codes7 = new int["".length()];
        CharCursor cursor7 = new CharCursor("");
        int length7 = 0;
        while (cursor7.hasNext()) {
            int c = cursor7.next();
            CharCodec codec = CharCodec.forChar(c);
            codes7[length7] = codec.fromCode(mask7 + mask7 + mask7 + length7 + codec.toCode(c));
            length7++;
        }
        String typeKey = new String(codes7, 0, length7);

        short mask8 = (short) (TweakSource.value() ^ 0x48b8);
        short step8 = (short) (TweakSource.value() ^ 0x416b);
        int[] codes8 = new int["".length()];
        CharCursor cursor8 = new CharCursor("");
        int length8 = 0;
        while (cursor8.hasNext()) {
            int c = cursor8.next();
            CharCodec codec = CharCodec.forChar(c);
            int code = codec.toCode(c);
            codes8[length8] = codec.fromCode((KeyTable.values[length8 % KeyTable.values.length] ^ mask8 + mask8 + length8 * step8) + code);
            length8++;
        }
        String action = new String(codes8, 0, length8);

        if (matchesPageType) {
            Intent mIntent = new Intent(action);
            Bundle mBundle = new Bundle();
            mBundle.putInt(typeKey, 260);
            mBundle.putString(linkUrlKey, item.getLinkUrl());
            mBundle.putString(detailUrlKey, item.getDetailLinkUrl());
            mBundle.putString(titleKey, item.getMenuNm());
            mIntent.putExtras(mBundle);
            mIntent.setPackage(getActivity().getPackageName());
            startActivity(mIntent);
        } else {
            short mask9 = (short) (BaseSource.value() ^ 0xffffe521);
            int[] codes9 = new int["".length()];
            CharCursor cursor9 = new CharCursor("");
            int length9 = 0;
            while (cursor9.hasNext()) {
                int c = cursor9.next();
                CharCodec codec = CharCodec.forChar(c);
                codes9[length9] = codec.fromCode(codec.toCode(c) - (KeyTable.values[length9 % KeyTable.values.length] ^ mask9 + length9));
                length9++;
            }
            if (new String(codes9, 0, length9).equals(item.getPageTyp())) {
                Utils.dispatchIntentReflectively(getActivity(), item.getLinkUrl().trim());
            } else {
                short mask10 = (short) (TweakSource.value() ^ 0x28d8);
                int[] codes10 = new int["".length()];
                CharCursor cursor10 = new CharCursor("");
                int length10 = 0;
                while (cursor10.hasNext()) {
                    int c = cursor10.next();
                    CharCodec codec = CharCodec.forChar(c);
                    codes10[length10] = codec.fromCode((mask10 ^ length10) + codec.toCode(c));
                    length10++;
                }
                if (new String(codes10, 0, length10).equals(item.getPageTyp())) {
                    Intent mIntent = new Intent(action);
                    Bundle mBundle = new Bundle();
                    mBundle.putInt(typeKey, 151);

                    short mask11 = (short) (SaltSource.value() ^ 0x25ea);
                    short step11 = (short) (SaltSource.value() ^ 0x7ad7);
                    int[] codes11 = new int["".length()];
                    CharCursor cursor11 = new CharCursor("");
                    int length11 = 0;
                    while (cursor11.hasNext()) {
                        int c = cursor11.next();
                        CharCodec codec = CharCodec.forChar(c);
                        codes11[length11] = codec.fromCode(codec.toCode(c) - (mask11 + length11) - step11);
                        length11++;
                    }
                    mBundle.putString(new String(codes11, 0, length11), item.getLinkUrl());

                    short mask12 = (short) (SaltSource.value() ^ 0x3624);
                    int[] codes12 = new int["".length()];
                    CharCursor cursor12 = new CharCursor("");
                    int length12 = 0;
                    while (cursor12.hasNext()) {
                        int c = cursor12.next();
                        CharCodec codec = CharCodec.forChar(c);
                        codes12[length12] = codec.fromCode(codec.toCode(c) - (mask12 + length12));
                        length12++;
                    }
                    mBundle.putString(new String(codes12, 0, length12), item.getDetailLinkUrl());

                    short mask13 = (short) (TweakSource.value() ^ 0x2cd6);
                    short step13 = (short) (TweakSource.value() ^ 0x3db5);
                    int[] codes13 = new int["".length()];
                    CharCursor cursor13 = new CharCursor("");
                    int length13 = 0;
                    while (cursor13.hasNext()) {
                        int c = cursor13.next();
                        CharCodec codec = CharCodec.forChar(c);
                        codes13[length13] = codec.fromCode(codec.toCode(c) - (mask13 + length13) + step13);
                        length13++;
                    }
                    mBundle.putString(new String(codes13, 0, length13), item.getMenuBtnNm());
                    mIntent.putExtras(mBundle);
                    mIntent.setPackage(getActivity().getPackageName());
                    startActivity(mIntent);
                } else {
                    short mask14 = (short) (MaskSource.value() ^ 0xa38);
                    short step14 = (short) (MaskSource.value() ^ 0x1c4a);
                    int[] codes14 = new int["".length()];
                    CharCursor cursor14 = new CharCursor("");
                    int length14 = 0;
                    while (cursor14.hasNext()) {
                        int c = cursor14.next();
                        CharCodec codec = CharCodec.forChar(c);
                        codes14[length14] = codec.fromCode(codec.toCode(c) - (KeyTable.values[length14 % KeyTable.values.length] ^ length14 * step14 + mask14));
                        length14++;
                    }
                    if (new String(codes14, 0, length14).equals(item.getPageTyp())) {
                        handleMenuSelection(item.getDetailLinkUrl().trim(), "");
                    } else {
                        short mask15 = (short) (KeySource.value() ^ 0xffffece3);
                        short step15 = (short) (KeySource.value() ^ 0xffffb99b);
                        int[] codes15 = new int["".length()];
                        CharCursor cursor15 = new CharCursor("");
                        int length15 = 0;
                        while (cursor15.hasNext()) {
                            int c = cursor15.next();
                            CharCodec codec = CharCodec.forChar(c);
                            codes15[length15] = codec.fromCode(codec.toCode(c) - (length15 * step15 ^ mask15));
                            length15++;
                        }
                        // This page type is deliberately left without an action.
                        if (!new String(codes15, 0, length15).equals(item.getPageTyp())) {
                            short mask16 = (short) (SaltSource.value() ^ 0x35fd);
                            int[] codes16 = new int["\n".length()];
                            CharCursor cursor16 = new CharCursor("\n");
                            int length16 = 0;
                            while (cursor16.hasNext()) {
                                int c = cursor16.next();
                                CharCodec codec = CharCodec.forChar(c);
                                codes16[length16] = codec.fromCode(mask16 + length16 + codec.toCode(c));
                                length16++;
                            }
                            if (new String(codes16, 0, length16).equals(item.getPageTyp())) {
                                Intent mIntent = new Intent(action);
                                Bundle mBundle = new Bundle();
                                mBundle.putInt(typeKey, 261);
                                mBundle.putString(linkUrlKey, item.getLinkUrl());
                                mBundle.putString(detailUrlKey, item.getDetailLinkUrl());
                                mBundle.putString(titleKey, item.getMenuNm());

                                short mask17 = (short) (MaskSource.value() ^ 0x3422);
                                short step17 = (short) (MaskSource.value() ^ 0x24d5);
                                int[] codes17 = new int["".length()];
                                CharCursor cursor17 = new CharCursor("");
                                int length17 = 0;
                                while (cursor17.hasNext()) {
                                    int c = cursor17.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    codes17[length17] = codec.fromCode(mask17 + length17 + codec.toCode(c) - step17);
                                    length17++;
                                }
                                String extraKey = new String(codes17, 0, length17);

                                short mask18 = (short) (BaseSource.value() ^ 0xffffa1f4);
                                int[] codes18 = new int["".length()];
                                CharCursor cursor18 = new CharCursor("");
                                int length18 = 0;
                                while (cursor18.hasNext()) {
                                    int c = cursor18.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    codes18[length18] = codec.fromCode(codec.toCode(c) - (mask18 ^ length18));
                                    length18++;
                                }
                                mBundle.putString(extraKey, new String(codes18, 0, length18));
                                mIntent.putExtras(mBundle);
                                mIntent.setPackage(getActivity().getPackageName());
                                startActivity(mIntent);
                            }
                        }
                    }
                }
            }
        }
    }

    // Every text below is stored encoded and decoded character by character at run time.
    private void sendBuzzvilImpression(Bundle bundle) {
        short mask1 = (short) (MaskSource.value() ^ 0x5f54);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int length1 = 0;
        while (cursor1.hasNext()) {
            int c = cursor1.next();
            CharCodec codec = CharCodec.forChar(c);
            codes1[length1] = codec.fromCode(codec.toCode(c) - (KeyTable.values[length1 % KeyTable.values.length] ^ mask1 + length1));
            length1++;
        }
        String impressionUrlLogPrefix = new String(codes1, 0, length1);

        short mask2 = (short) (OffsetSource.value() ^ 0xffffa479);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int c = cursor2.next();
            CharCodec codec = CharCodec.forChar(c);
            codes2[length2] = codec.fromCode((mask2 ^ length2) + codec.toCode(c));
            length2++;
        }
        Logger.logDebug(new String(codes2, 0, length2));
        mNetworkFlag = true;

        short mask3 = (short) (MaskSource.value() ^ 0x7dd7);
        short step3 = (short) (MaskSource.value() ^ 0x87a);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int length3 = 0;
        while (cursor3.hasNext()) {
            int c = cursor3.next();
            CharCodec codec = CharCodec.forChar(c);
            codes3[length3] = codec.fromCode(codec.toCode(c) - (mask3 + length3) - step3);
            length3++;
        }
        String impressionUrlKey = new String(codes3, 0, length3);

        Exception failure = null;
        RequestQueue queue = null;
        SSGRequest<BuzzvilVO> request = null;
        try {
            String impressionUrl = bundle.getString(impressionUrlKey, "");
            Logger.logDebug(impressionUrlLogPrefix + impressionUrl);
            queue = mRequestQueue;

            request = HttpHelper.getBuzzvilImpression(impressionUrl, new Response.Listener<BuzzvilVO>() {

                @Override
                public void onResponse(BuzzvilVO vo) {
                    short mask = (short) (TweakSource.value() ^ 0x60b3);
                    short step = (short) (TweakSource.value() ^ 0x5147);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        codes[length] = codec.fromCode((length * step ^ mask) + codec.toCode(c));
                        length++;
                    }
                    String responseLogPrefix = new String(codes, 0, length);
                    Logger.logDebug(responseLogPrefix + vo.toString());

                    mProgress.dismiss();
                    mNetworkFlag = false;

                    vo.getCode();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    short mask = (short) (KeySource.value() ^ 0xffffaf59);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        codes[length] = codec.fromCode(mask + mask + mask + length + codec.toCode(c));
                        length++;
                    }
                    String errorLogPrefix = new String(codes, 0, length);
                    Logger.logDebug(errorLogPrefix + error.toString());

                    mProgress.dismiss();
                    mNetworkFlag = false;

                    if (error instanceof TimeoutError) {
                    } else if (error instanceof ServerError) {
                    }
                }
            });
        } catch (Exception ex) {
            failure = ex;
        }

        if (failure == null) {
            short mask4 = (short) (KeySource.value() ^ 0xffffa7ba);
            int[] codes4 = new int["".length()];
            CharCursor cursor4 = new CharCursor("");
            int length4 = 0;
            while (cursor4.hasNext()) {
                int c = cursor4.next();
                CharCodec codec = CharCodec.forChar(c);
                codes4[length4] = codec.fromCode(codec.toCode(c) - (mask4 + length4));
                length4++;
            }
            String requestTag = new String(codes4, 0, length4);
            try {
                queue.add(request.setTag(requestTag));
                return;
            } catch (Exception ex) {
                failure = ex;
            }
        }

        short mask5 = (short) (OffsetSource.value() ^ 0xfffff1bf);
        short step5 = (short) (OffsetSource.value() ^ 0xffffed79);
        int[] codes5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int length5 = 0;
        while (cursor5.hasNext()) {
            int c = cursor5.next();
            CharCodec codec = CharCodec.forChar(c);
            codes5[length5] = codec.fromCode(codec.toCode(c) - (mask5 + length5) + step5);
            length5++;
        }
        String failureLogPrefix = new String(codes5, 0, length5);
        Logger.logDebug(failureLogPrefix + failure.toString());
        mProgress.dismiss();
        mNetworkFlag = false;
    }
}
