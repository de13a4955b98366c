package com.minolio.serviceapp.android.egiftcertificate.mobileweb;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.EntryDecoder;
import codec.ExtraDecoder;
import codec.FieldDecoder;
import codec.KeyDecoder;
import codec.KeyTable;
import codec.LabelDecoder;
import codec.NameDecoder;
import codec.PathDecoder;
import codec.SeedBank;
import codec.SeedHolder;
import codec.SeedPool;
import codec.SeedProvider;
import app.integrity.SeedRegistry;
import codec.SeedSource;
import app.integrity.SeedState;
import codec.SeedStore;
import codec.TextDecoder;
import codec.TokenDecoder;
import codec.ValueDecoder;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {
    private Bundle bundle;

    private void menuLink(String menu, String url) {
        String[] permission = new String[1];
        // Each loop below rebuilds an obfuscated string constant character by character.
        short key = (short) (SeedRegistry.get() ^ 0xffffae8d);
        int[] codes = new int[""
                .length()];
        CharCursor cursor = new CharCursor("");
        int len = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[len] = codec.fromCode(key + key + key + len + codec.toCode(ch));
            len++;
        }
        permission[0] = new String(codes, 0, len);
        if (TextUtils.isEmpty(menu)) {
            short key1 = (short) (SeedState.get() ^ 0x56a1);
            short step1 = (short) (SeedState.get() ^ 0x67ed);
            int[] codes1 = new int["".length()];
            CharCursor cursor1 = new CharCursor("");
            int len1 = 0;
            while (cursor1.hasNext()) {
                int ch1 = cursor1.next();
                CharCodec codec = CharCodec.forChar(ch1);
                int code = codec.toCode(ch1);
                codes1[len1] = codec.fromCode((KeyTable.KEY[len1 % KeyTable.KEY.length] ^ key1 + key1 + len1 * step1) + code);
                len1++;
            }
            Logger.logDebug(new String(codes1, 0, len1));
        } else {
            short key1 = (short) (SeedState.get() ^ 0x1e4);
            int[] codes1 = new int["".length()];
            CharCursor cursor1 = new CharCursor("");
            int len1 = 0;
            while (cursor1.hasNext()) {
                int ch1 = cursor1.next();
                CharCodec codec = CharCodec.forChar(ch1);
                codes1[len1] = codec.fromCode(codec.toCode(ch1) - (KeyTable.KEY[len1 % KeyTable.KEY.length] ^ key1 + len1));
                len1++;
            }
            boolean isLinkMenu = menu.equals(new String(codes1, 0, len1));
            short key2 = (short) (SeedStore.get() ^ 0xffffffa6);
            int[] codes2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int len2 = 0;
            while (cursor2.hasNext()) {
                int ch2 = cursor2.next();
                CharCodec codec = CharCodec.forChar(ch2);
                codes2[len2] = codec.fromCode((key2 ^ len2) + codec.toCode(ch2));
                len2++;
            }
            String extraValue = new String(codes2, 0, len2);
            short key3 = (short) (SeedProvider.get() ^ 0x1b7);
            short step3 = (short) (SeedProvider.get() ^ 0xe8c);
            int[] codes3 = new int["".length()];
            CharCursor cursor3 = new CharCursor("");
            int len3 = 0;
            while (cursor3.hasNext()) {
                int ch3 = cursor3.next();
                CharCodec codec = CharCodec.forChar(ch3);
                codes3[len3] = codec.fromCode(codec.toCode(ch3) - (key3 + len3) - step3);
                len3++;
            }
            String extraKey = new String(codes3, 0, len3);
            short key4 = (short) (SeedRegistry.get() ^ 0xffffd397);
            int[] codes4 = new int["".length()];
            CharCursor cursor4 = new CharCursor("");
            int len4 = 0;
            while (cursor4.hasNext()) {
                int ch4 = cursor4.next();
                CharCodec codec = CharCodec.forChar(ch4);
                codes4[len4] = codec.fromCode(codec.toCode(ch4) - (key4 + len4));
                len4++;
            }
            String typeKey = new String(codes4, 0, len4);
            short key5 = (short) (SeedHolder.get() ^ 0x12a3);
            short step5 = (short) (SeedHolder.get() ^ 0x440d);
            int[] codes5 = new int[""
                    .length()];
            CharCursor cursor5 = new CharCursor("");
            int len5 = 0;
            while (cursor5.hasNext()) {
                int ch5 = cursor5.next();
                CharCodec codec = CharCodec.forChar(ch5);
                codes5[len5] = codec.fromCode(codec.toCode(ch5) - (key5 + len5) + step5);
                len5++;
            }
            String menuAction = new String(codes5, 0, len5);
            if (isLinkMenu) {
                Intent intent = new Intent(menuAction);
                Bundle bundle = new Bundle();
                short key6 = (short) (SeedState.get() ^ 0x1707);
                short step6 = (short) (SeedState.get() ^ 0x786b);
                int[] codes6 = new int["".length()];
                CharCursor cursor6 = new CharCursor("");
                int len6 = 0;
                while (cursor6.hasNext()) {
                    int ch6 = cursor6.next();
                    CharCodec codec = CharCodec.forChar(ch6);
                    codes6[len6] = codec.fromCode(codec.toCode(ch6) - (KeyTable.KEY[len6 % KeyTable.KEY.length] ^ len6 * step6 + key6));
                    len6++;
                }
                bundle.putString(new String(codes6, 0, len6), url);
                bundle.putString(extraKey, extraValue);
                short key7 = (short) (SeedSource.get() ^ 0xfffff560);
                short step7 = (short) (SeedSource.get() ^ 0xffffb6a8);
                int[] codes7 = new int["".length()];
                CharCursor cursor7 = new CharCursor("");
                int len7 = 0;
                while (cursor7.hasNext()) {
                    int ch7 = cursor7.next();
                    CharCodec codec = CharCodec.forChar(ch7);
                    codes7[len7] = codec.fromCode(codec.toCode(ch7) - (len7 * step7 ^ key7));
                    len7++;
                }
                String modeKey = new String(codes7, 0, len7);
                short key8 = (short) (SeedSource.get() ^ 0xffff81dc);
                int[] codes8 = new int["".length()];
                CharCursor cursor8 = new CharCursor("");
                int len8 = 0;
                while (cursor8.hasNext()) {
                    int ch8 = cursor8.next();
                    CharCodec codec = CharCodec.forChar(ch8);
                    codes8[len8] = codec.fromCode(key8 + len8 + codec.toCode(ch8));
                    len8++;
                }
                bundle.putString(modeKey, new String(codes8, 0, len8));
                bundle.putInt(typeKey, 97);
                intent.putExtras(bundle);
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
            } else {
                short key6 = (short) (SeedState.get() ^ 0x7c69);
                short step6 = (short) (SeedState.get() ^ 0x2e57);
                int[] codes6 = new int["".length()];
                CharCursor cursor6 = new CharCursor("");
                int len6 = 0;
                while (cursor6.hasNext()) {
                    int ch6 = cursor6.next();
                    CharCodec codec = CharCodec.forChar(ch6);
                    codes6[len6] = codec.fromCode(key6 + len6 + codec.toCode(ch6) - step6);
                    len6++;
                }
                if (menu.equals(new String(codes6, 0, len6))) {
                    Utils.dispatchIntentReflectively(getActivity(), url);
                } else {
                    short key7 = (short) (SeedState.get() ^ 0x3a0b);
                    int[] codes7 = new int["".length()];
                    CharCursor cursor7 = new CharCursor("");
                    int len7 = 0;
                    while (cursor7.hasNext()) {
                        int ch7 = cursor7.next();
                        CharCodec codec = CharCodec.forChar(ch7);
                        codes7[len7] = codec.fromCode(codec.toCode(ch7) - (key7 ^ len7));
                        len7++;
                    }
                    if (menu.equals(new String(codes7, 0, len7))) {
                        Intent intent = new Intent(menuAction);
                        Bundle bundle = new Bundle();
                        short key8 = (short) (SeedRegistry.get() ^ 0xffff9c2d);
                        int[] codes8 = new int["".length()];
                        CharCursor cursor8 = new CharCursor("");
                        int len8 = 0;
                        while (cursor8.hasNext()) {
                            int ch8 = cursor8.next();
                            CharCodec codec = CharCodec.forChar(ch8);
                            int code = codec.toCode(ch8);
                            codes8[len8] = codec.fromCode((KeyTable.KEY[len8 % KeyTable.KEY.length] ^ key8 + key8 + len8) + code);
                            len8++;
                        }
                        bundle.putString(new String(codes8, 0, len8), url);
                        bundle.putString(extraKey, extraValue);
                        bundle.putInt(typeKey, 129);
                        intent.putExtras(bundle);
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                    } else {
                        short key8 = (short) (SeedStore.get() ^ 0xffff96db);
                        int[] codes8 = new int["".length()];
                        CharCursor cursor8 = new CharCursor("");
                        int len8 = 0;
                        while (cursor8.hasNext()) {
                            int ch8 = cursor8.next();
                            CharCodec codec = CharCodec.forChar(ch8);
                            codes8[len8] = codec.fromCode(codec.toCode(ch8) - (key8 + key8 + len8));
                            len8++;
                        }
                        if (menu.equals(new String(codes8, 0, len8))) {
                            short key9 = (short) (SeedProvider.get() ^ 0x145a);
                            short step9 = (short) (SeedProvider.get() ^ 0x520d);
                            int[] codes9 = new int[""
                                    .length()];
                            CharCursor cursor9 = new CharCursor("");
                            int len9 = 0;
                            while (cursor9.hasNext()) {
                                int ch9 = cursor9.next();
                                CharCodec codec = CharCodec.forChar(ch9);
                                codes9[len9] = codec.fromCode(key9 + len9 + codec.toCode(ch9) + step9);
                                len9++;
                            }
                            String targetAction = new String(codes9, 0, len9);
                            Intent intent = new Intent(targetAction);
                            intent.setPackage(getActivity().getPackageName());
                            startActivity(intent);
                        } else {
                            short key9 = (short) (SeedState.get() ^ 0x77c4);
                            int[] codes9 = new int["".length()];
                            CharCursor cursor9 = new CharCursor("");
                            int len9 = 0;
                            while (cursor9.hasNext()) {
                                int ch9 = cursor9.next();
                                CharCodec codec = CharCodec.forChar(ch9);
                                codes9[len9] = codec.fromCode(codec.toCode(ch9) - (key9 + key9 + key9 + len9));
                                len9++;
                            }
                            if (menu.equals(new String(codes9, 0, len9))) {
                                short key10 = (short) (SeedState.get() ^ 0x3d7d);
                                int[] codes10 = new int[""
                                        .length()];
                                CharCursor cursor10 = new CharCursor("");
                                int len10 = 0;
                                while (cursor10.hasNext()) {
                                    int ch10 = cursor10.next();
                                    CharCodec codec = CharCodec.forChar(ch10);
                                    codes10[len10] = codec.fromCode(key10 + key10 + len10 + codec.toCode(ch10));
                                    len10++;
                                }
                                String targetAction = new String(codes10, 0, len10);
                                Intent intent = new Intent(targetAction);
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                            } else {
                                short key10 = (short) (SeedBank.get() ^ 0xffffc672);
                                short step10 = (short) (SeedBank.get() ^ 0xffff833a);
                                int[] codes10 = new int["".length()];
                                CharCursor cursor10 = new CharCursor("");
                                int len10 = 0;
                                while (cursor10.hasNext()) {
                                    int ch10 = cursor10.next();
                                    CharCodec codec = CharCodec.forChar(ch10);
                                    codes10[len10] = codec.fromCode((len10 * step10 ^ key10) + codec.toCode(ch10));
                                    len10++;
                                }
                                if (menu.equals(new String(codes10, 0, len10))) {
                                    if (!Utils.hasPermission(getActivity(), permission[0])) {
                                        ActivityCompat.requestPermissions(getActivity(), permission, 14);
                                    } else {
                                        short key11 = (short) (SeedStore.get() ^ 0xffffca59);
                                        int[] codes11 = new int[""
                                                .length()];
                                        CharCursor cursor11 = new CharCursor("");
                                        int len11 = 0;
                                        while (cursor11.hasNext()) {
                                            int ch11 = cursor11.next();
                                            CharCodec codec = CharCodec.forChar(ch11);
                                            codes11[len11] = codec.fromCode(key11 + key11 + key11 + len11 + codec.toCode(ch11));
                                            len11++;
                                        }
                                        String targetAction = new String(codes11, 0, len11);
                                        Intent intent = new Intent(targetAction);
                                        intent.setPackage(getActivity().getPackageName());
                                        startActivity(intent);
                                    }
                                } else {
                                    short key11 = (short) (SeedPool.get() ^ 0xffff88f1);
                                    short step11 = (short) (SeedPool.get() ^ 0xffffe3ac);
                                    int[] codes11 = new int["".length()];
                                    CharCursor cursor11 = new CharCursor("");
                                    int len11 = 0;
                                    while (cursor11.hasNext()) {
                                        int ch11 = cursor11.next();
                                        CharCodec codec = CharCodec.forChar(ch11);
                                        int code = codec.toCode(ch11);
                                        codes11[len11] = codec.fromCode((KeyTable.KEY[len11 % KeyTable.KEY.length] ^ key11 + key11 + len11 * step11) + code);
                                        len11++;
                                    }
                                    if (menu.equals(new String(codes11, 0, len11))) {
                                        if (!Utils.hasPermission(getActivity(), permission[0])) {
                                            ActivityCompat.requestPermissions(getActivity(), permission, 6);
                                        } else {
                                            short key12 = (short) (SeedStore.get() ^ 0xffffb98a);
                                            int[] codes12 = new int[""
                                                    .length()];
                                            CharCursor cursor12 = new CharCursor("");
                                            int len12 = 0;
                                            while (cursor12.hasNext()) {
                                                int ch12 = cursor12.next();
                                                CharCodec codec = CharCodec.forChar(ch12);
                                                codes12[len12] = codec.fromCode(codec.toCode(ch12) - (KeyTable.KEY[len12 % KeyTable.KEY.length] ^ key12 + len12));
                                                len12++;
                                            }
                                            String targetAction = new String(codes12, 0, len12);
                                            Intent intent = new Intent(targetAction);
                                            intent.setPackage(getActivity().getPackageName());
                                            startActivity(intent);
                                        }
                                    } else {
                                        short key12 = (short) (SeedHolder.get() ^ 0x4836);
                                        int[] codes12 = new int["".length()];
                                        CharCursor cursor12 = new CharCursor("");
                                        int len12 = 0;
                                        while (cursor12.hasNext()) {
                                            int ch12 = cursor12.next();
                                            CharCodec codec = CharCodec.forChar(ch12);
                                            codes12[len12] = codec.fromCode((key12 ^ len12) + codec.toCode(ch12));
                                            len12++;
                                        }
                                        boolean isCouponMenu = menu.equals(new String(codes12, 0, len12));
                                        short key13 = (short) (SeedRegistry.get() ^ 0xfffff0e7);
                                        short step13 = (short) (SeedRegistry.get() ^ 0xffff9670);
                                        int[] codes13 = new int["".length()];
                                        CharCursor cursor13 = new CharCursor("");
                                        int len13 = 0;
                                        while (cursor13.hasNext()) {
                                            int ch13 = cursor13.next();
                                            CharCodec codec = CharCodec.forChar(ch13);
                                            codes13[len13] = codec.fromCode(codec.toCode(ch13) - (key13 + len13) - step13);
                                            len13++;
                                        }
                                        String titleKey = new String(codes13, 0, len13);
                                        short key14 = (short) (SeedPool.get() ^ 0xffff993d);
                                        int[] codes14 = new int["".length()];
                                        CharCursor cursor14 = new CharCursor("");
                                        int len14 = 0;
                                        while (cursor14.hasNext()) {
                                            int ch14 = cursor14.next();
                                            CharCodec codec = CharCodec.forChar(ch14);
                                            codes14[len14] = codec.fromCode(codec.toCode(ch14) - (key14 + len14));
                                            len14++;
                                        }
                                        String paramKey = new String(codes14, 0, len14);
                                        short key15 = (short) (SeedSource.get() ^ 0xffffae45);
                                        short step15 = (short) (SeedSource.get() ^ 0xffff9804);
                                        int[] codes15 = new int["".length()];
                                        CharCursor cursor15 = new CharCursor("");
                                        int len15 = 0;
                                        while (cursor15.hasNext()) {
                                            int ch15 = cursor15.next();
                                            CharCodec codec = CharCodec.forChar(ch15);
                                            codes15[len15] = codec.fromCode(codec.toCode(ch15) - (key15 + len15) + step15);
                                            len15++;
                                        }
                                        String urlKey = new String(codes15, 0, len15);
                                        if (isCouponMenu) {
                                            Intent intent = new Intent(menuAction);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt(typeKey, 260);
                                            short key16 = (short) (SeedHolder.get() ^ 0x3dd1);
                                            short step16 = (short) (SeedHolder.get() ^ 0x70ab);
                                            int[] codes16 = new int[""
                                                    .length()];
                                            CharCursor cursor16 = new CharCursor("");
                                            int len16 = 0;
                                            while (cursor16.hasNext()) {
                                                int ch16 = cursor16.next();
                                                CharCodec codec = CharCodec.forChar(ch16);
                                                codes16[len16] = codec.fromCode(codec.toCode(ch16)
                                                        - (KeyTable.KEY[len16 % KeyTable.KEY.length] ^ len16 * step16 + key16));
                                                len16++;
                                            }
                                            bundle.putString(urlKey, new String(codes16, 0, len16));
                                            bundle.putString(paramKey, "");
                                            bundle.putString(titleKey,
                                                    getString(com.minolio.serviceapp.android.egiftcertificate.R.string.menu_coupon));
                                            intent.putExtras(bundle);
                                            intent.setPackage(getActivity().getPackageName());
                                            startActivity(intent);
                                        } else {
                                            short key16 = (short) (SeedHolder.get() ^ 0x2a67);
                                            short step16 = (short) (SeedHolder.get() ^ 0x46b3);
                                            int[] codes16 = new int["".length()];
                                            CharCursor cursor16 = new CharCursor("");
                                            int len16 = 0;
                                            while (cursor16.hasNext()) {
                                                int ch16 = cursor16.next();
                                                CharCodec codec = CharCodec.forChar(ch16);
                                                codes16[len16] = codec.fromCode(codec.toCode(ch16) - (len16 * step16 ^ key16));
                                                len16++;
                                            }
                                            if (menu.equals(new String(codes16, 0, len16))) {
                                                Bundle bundle = new Bundle();
                                                short key17 = (short) (SeedRegistry.get() ^ 0xffffaa09);
                                                int[] codes17 = new int["".length()];
                                                CharCursor cursor17 = new CharCursor("");
                                                int len17 = 0;
                                                while (cursor17.hasNext()) {
                                                    int ch17 = cursor17.next();
                                                    CharCodec codec = CharCodec.forChar(ch17);
                                                    codes17[len17] = codec.fromCode(key17 + len17 + codec.toCode(ch17));
                                                    len17++;
                                                }
                                                boolean urlMatched = new String(codes17, 0, len17).equals(url);
                                                short key18 = (short) (SeedRegistry.get() ^ 0xffff8a9d);
                                                short step18 = (short) (SeedRegistry.get() ^ 0xffffc197);
                                                int[] codes18 = new int["".length()];
                                                CharCursor cursor18 = new CharCursor("");
                                                int len18 = 0;
                                                while (cursor18.hasNext()) {
                                                    int ch18 = cursor18.next();
                                                    CharCodec codec = CharCodec.forChar(ch18);
                                                    codes18[len18] = codec.fromCode(key18 + len18 + codec.toCode(ch18) - step18);
                                                    len18++;
                                                }
                                                String flagKey = new String(codes18, 0, len18);
                                                if (urlMatched) {
                                                    bundle.putInt(flagKey, 1);
                                                } else {
                                                    bundle.putInt(flagKey, 0);
                                                }
                                                short key19 = (short) (SeedPool.get() ^ 0xffffcfd4);
                                                int[] codes19 = new int[""
                                                        .length()];
                                                CharCursor cursor19 = new CharCursor("");
                                                int len19 = 0;
                                                while (cursor19.hasNext()) {
                                                    int ch19 = cursor19.next();
                                                    CharCodec codec = CharCodec.forChar(ch19);
                                                    codes19[len19] = codec.fromCode(codec.toCode(ch19) - (key19 ^ len19));
                                                    len19++;
                                                }
                                                String targetAction = new String(codes19, 0, len19);
                                                Intent intent = new Intent(targetAction);
                                                intent.putExtras(bundle);
                                                intent.setPackage(getActivity().getPackageName());
                                                startActivity(intent);
                                            } else {
                                                short key17 = (short) (SeedStore.get() ^ 0xffffc4fd);
                                                int[] codes17 = new int["".length()];
                                                CharCursor cursor17 = new CharCursor("");
                                                int len17 = 0;
                                                while (cursor17.hasNext()) {
                                                    int ch17 = cursor17.next();
                                                    CharCodec codec = CharCodec.forChar(ch17);
                                                    int code = codec.toCode(ch17);
                                                    codes17[len17] = codec.fromCode((KeyTable.KEY[len17 % KeyTable.KEY.length] ^ key17 + key17 + len17) + code);
                                                    len17++;
                                                }
                                                if (menu.equals(new String(codes17, 0, len17))) {
                                                    Intent intent = new Intent(menuAction);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt(typeKey, 260);
                                                    short key18 = (short) (SeedSource.get() ^ 0xffff9995);
                                                    int[] codes18 = new int[""
                                                            .length()];
                                                    CharCursor cursor18 = new CharCursor("");
                                                    int len18 = 0;
                                                    while (cursor18.hasNext()) {
                                                        int ch18 = cursor18.next();
                                                        CharCodec codec = CharCodec.forChar(ch18);
                                                        codes18[len18] = codec.fromCode(codec.toCode(ch18) - (key18 + key18 + len18));
                                                        len18++;
                                                    }
                                                    bundle.putString(urlKey, new String(codes18, 0, len18));
                                                    bundle.putString(paramKey, "");
                                                    bundle.putString(titleKey,
                                                            getString(com.minolio.serviceapp.android.egiftcertificate.R.string.menu_charge));
                                                    intent.putExtras(bundle);
                                                    intent.setPackage(getActivity().getPackageName());
                                                    startActivity(intent);
                                                } else {
                                                    short key18 = (short) (SeedState.get() ^ 0x1cec);
                                                    short step18 = (short) (SeedState.get() ^ 0x290c);
                                                    int[] codes18 = new int["".length()];
                                                    CharCursor cursor18 = new CharCursor("");
                                                    int len18 = 0;
                                                    while (cursor18.hasNext()) {
                                                        int ch18 = cursor18.next();
                                                        CharCodec codec = CharCodec.forChar(ch18);
                                                        codes18[len18] = codec.fromCode(key18 + len18 + codec.toCode(ch18) + step18);
                                                        len18++;
                                                    }
                                                    if (menu.equals(new String(codes18, 0, len18))) {
                                                        Intent intent = new Intent(menuAction);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt(typeKey, 145);
                                                        intent.putExtras(bundle);
                                                        intent.setPackage(getActivity().getPackageName());
                                                        startActivity(intent);
                                                    } else {
                                                        short key19 = (short) (SeedPool.get() ^ 0xffffdc1b);
                                                        int[] codes19 = new int["".length()];
                                                        CharCursor cursor19 = new CharCursor("");
                                                        int len19 = 0;
                                                        while (cursor19.hasNext()) {
                                                            int ch19 = cursor19.next();
                                                            CharCodec codec = CharCodec.forChar(ch19);
                                                            codes19[len19] = codec.fromCode(codec.toCode(ch19) - (key19 + key19 + key19 + len19));
                                                            len19++;
                                                        }
                                                        if (menu.equals(new String(codes19, 0, len19))) {
                                                            Intent intent = new Intent(menuAction);
                                                            Bundle bundle = new Bundle();
                                                            bundle.putInt(typeKey, 260);
                                                            short key20 = (short) (SeedBank.get() ^ 0xffffc12b);
                                                            int[] codes20 = new int[""
                                                                    .length()];
                                                            CharCursor cursor20 = new CharCursor("");
                                                            int len20 = 0;
                                                            while (cursor20.hasNext()) {
                                                                int ch20 = cursor20.next();
                                                                CharCodec codec = CharCodec.forChar(ch20);
                                                                codes20[len20] = codec.fromCode(key20 + key20 + len20 + codec.toCode(ch20));
                                                                len20++;
                                                            }
                                                            bundle.putString(urlKey, new String(codes20, 0, len20));
                                                            bundle.putString(paramKey, "");
                                                            bundle.putString(titleKey,
                                                                    getString(com.minolio.serviceapp.android.egiftcertificate.R.string.menu_ssg_money_present));
                                                            intent.putExtras(bundle);
                                                            intent.setPackage(getActivity().getPackageName());
                                                            startActivity(intent);
                                                        } else {
                                                            short key20 = (short) (SeedHolder.get() ^ 0x5b21);
                                                            short step20 = (short) (SeedHolder.get() ^ 0x362e);
                                                            int[] codes20 = new int["".length()];
                                                            CharCursor cursor20 = new CharCursor("");
                                                            int len20 = 0;
                                                            while (cursor20.hasNext()) {
                                                                int ch20 = cursor20.next();
                                                                CharCodec codec = CharCodec.forChar(ch20);
                                                                codes20[len20] = codec.fromCode((len20 * step20 ^ key20) + codec.toCode(ch20));
                                                                len20++;
                                                            }
                                                            if (menu.equals(new String(codes20, 0, len20))) {
                                                                Intent intent = new Intent(menuAction);
                                                                Bundle bundle = new Bundle();
                                                                bundle.putInt(typeKey, 5);
                                                                intent.putExtras(bundle);
                                                                intent.setPackage(getActivity().getPackageName());
                                                                startActivity(intent);
                                                            } else {
                                                                short key21 = (short) (SeedRegistry.get() ^ 0xffffdc6a);
                                                                int[] codes21 = new int["".length()];
                                                                CharCursor cursor21 = new CharCursor("");
                                                                int len21 = 0;
                                                                while (cursor21.hasNext()) {
                                                                    int ch21 = cursor21.next();
                                                                    CharCodec codec = CharCodec.forChar(ch21);
                                                                    codes21[len21] = codec.fromCode(key21 + key21 + key21 + len21 + codec.toCode(ch21));
                                                                    len21++;
                                                                }
                                                                if (menu.equals(new String(codes21, 0, len21))) {
                                                                    Intent intent = new Intent(menuAction);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(typeKey, 48);
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else {
                                                                    short key22 = (short) (SeedBank.get() ^ 0xffffeb00);
                                                                    short step22 = (short) (SeedBank.get() ^ 0xffffa087);
                                                                    int[] codes22 = new int["".length()];
                                                                    CharCursor cursor22 = new CharCursor("");
                                                                    int len22 = 0;
                                                                    while (cursor22.hasNext()) {
                                                                        int ch22 = cursor22.next();
                                                                        CharCodec codec = CharCodec.forChar(ch22);
                                                                        int code = codec.toCode(ch22);
                                                                        codes22[len22] = codec.fromCode((KeyTable.KEY[len22 % KeyTable.KEY.length]
                                                                                ^ key22 + key22 + len22 * step22) + code);
                                                                        len22++;
                                                                    }
                                                                    if (menu.equals(new String(codes22, 0, len22))) {
                                                                        Intent intent = new Intent(menuAction);
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putInt(typeKey, 131);
                                                                        intent.putExtras(bundle);
                                                                        intent.setPackage(getActivity().getPackageName());
                                                                        startActivity(intent);
                                                                    } else {
                                                                        short key23 = (short) (SeedRegistry.get() ^ 0xffff8b9f);
                                                                        int[] codes23 = new int["".length()];
                                                                        CharCursor cursor23 = new CharCursor("");
                                                                        int len23 = 0;
                                                                        while (cursor23.hasNext()) {
                                                                            int ch23 = cursor23.next();
                                                                            CharCodec codec = CharCodec.forChar(ch23);
                                                                            codes23[len23] = codec.fromCode(codec.toCode(ch23) - (KeyTable.KEY[len23
                                                                                    % KeyTable.KEY.length] ^ key23 + len23));
                                                                            len23++;
                                                                        }
                                                                        if (menu.equals(new String(codes23, 0, len23))) {
                                                                            String targetAction = TextDecoder.decode("",
                                                                                    (short) (SeedState.get() ^ 0x64f7));
                                                                            Intent intent = new Intent(targetAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putBoolean(LabelDecoder.decodeStepped("",
                                                                                    (short) (SeedSource.get() ^ 0xffff8b22),
                                                                                    (short) (SeedSource.get() ^ 0xffffef93)), true);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (menu.equals(TokenDecoder.decode("",
                                                                                (short) (SeedPool.get() ^ 0xffffc421)))) {
                                                                            Intent intent = new Intent(menuAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 1);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (menu.equals(TextDecoder.decodeStepped("",
                                                                                (short) (SeedProvider.get() ^ 0xa81),
                                                                                (short) (SeedProvider.get() ^ 0x47c4)))) {
                                                                            Intent intent = new Intent(menuAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 2);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (menu.equals(FieldDecoder.decodeStepped("",
                                                                                (short) (SeedSource.get() ^ 0xffff979e),
                                                                                (short) (SeedSource.get() ^ 0xffffe7ee)))) {
                                                                            Intent intent = new Intent(menuAction);
                                                                            long showBarcodeTime = AppManager.getShowBarcodeTime();
                                                                            long elapsed = System.currentTimeMillis()
                                                                                    - showBarcodeTime;
                                                                            if (showBarcodeTime != 0L && elapsed <= 0L) {
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 2);
                                                                                bundle.putString(TokenDecoder.decodeStepped("",
                                                                                        (short) (SeedPool.get() ^ 0xffffefb7),
                                                                                        (short) (SeedPool.get() ^ 0xffff9b1a)),
                                                                                        ValueDecoder.decode("", (short) (SeedHolder.get() ^ 0x1dc2)));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else {
                                                                                String targetAction = NameDecoder.decodeStepped("",
                                                                                        (short) (SeedProvider.get() ^ 0x2a69),
                                                                                        (short) (SeedProvider.get() ^ 0x71be));
                                                                                Intent barcodeIntent = new Intent(targetAction);
                                                                                barcodeIntent.putExtra(KeyDecoder.decode("",
                                                                                        (short) (SeedStore.get() ^ 0xffff921e)), 2);
                                                                                barcodeIntent.putExtra(NameDecoder.decode("",
                                                                                        (short) (SeedSource.get() ^ 0xffff8aae)), 5);
                                                                                barcodeIntent.putExtra(EntryDecoder.decode("",
                                                                                        (short) (SeedState.get() ^ 0x394)), 1);
                                                                                barcodeIntent.setPackage(getActivity()
                                                                                        .getPackageName());
                                                                                startActivityForResult(barcodeIntent, 55);
                                                                            }
                                                                        } else if (menu.equals(PathDecoder.decodeStepped("",
                                                                                (short) (SeedProvider.get() ^ 0xb1e),
                                                                                (short) (SeedProvider.get() ^ 0x5630)))) {
                                                                            Intent intent = new Intent(menuAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 151);
                                                                            bundle.putString(FieldDecoder.decode("",
                                                                                    (short) (SeedSource.get() ^ 0xffff99c4)),
                                                                                    PathDecoder.decode("",
                                                                                    (short) (SeedRegistry.get() ^ 0xffff97b1)));
                                                                            bundle.putString(ValueDecoder.decodeStepped("",
                                                                                    (short) (SeedHolder.get() ^ 0x3104),
                                                                                    (short) (SeedHolder.get() ^ 0x26db)), "");
                                                                            bundle.putString(PathDecoder.decodeKeyed("",
                                                                                    (short) (SeedRegistry.get() ^ 0xffffdf32)), "");
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (menu.equals(ExtraDecoder.decodeStepped("",
                                                                                (short) (SeedPool.get() ^ 0xffffac28),
                                                                                (short) (SeedPool.get() ^ 0xffffd448)))) {
                                                                            Intent intent = new Intent(menuAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 4);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (menu.equals(EntryDecoder.decodeKeyed("",
                                                                                (short) (SeedStore.get() ^ 0xffffcfa6)))) {
                                                                            Intent intent = new Intent(menuAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 8);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (menu.equals(TextDecoder.decode("",
                                                                                (short) (SeedBank.get() ^ 0xffff8e30)))) {
                                                                            Intent intent = new Intent(menuAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 256);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (menu.equals(LabelDecoder.decodeStepped("",
                                                                                (short) (SeedSource.get() ^ 0xffffdafa),
                                                                                (short) (SeedSource.get() ^ 0xffff8354)))) {
                                                                            Intent intent = new Intent(menuAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    TokenDecoder.decode("",
                                                                                    (short) (SeedState.get() ^ 0x350e)));
                                                                            bundle.putString(paramKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    getString(com.minolio.serviceapp.android.egiftcertificate.R.string.menu_giftcode));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (menu.equals(TextDecoder.decodeStepped("",
                                                                                (short) (SeedRegistry.get() ^ 0xffff9e2e),
                                                                                (short) (SeedRegistry.get() ^ 0xffffd0d9)))) {
                                                                            Intent intent = new Intent(menuAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    FieldDecoder.decodeStepped("",
                                                                                    (short) (SeedBank.get() ^ 0xffffd8d8),
                                                                                    (short) (SeedBank.get() ^ 0xffffd8f3)));
                                                                            bundle.putString(paramKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    getString(com.minolio.serviceapp.android.egiftcertificate.R.string.menu_afficard));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (menu.equals(TokenDecoder.decodeStepped("",
                                                                                (short) (SeedProvider.get() ^ 0x4b37),
                                                                                (short) (SeedProvider.get() ^ 0x3ed6)))) {
                                                                            Intent intent = new Intent(menuAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    ValueDecoder.decode("",
                                                                                    (short) (SeedSource.get() ^ 0xffff84a6)));
                                                                            bundle.putString(paramKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    getString(com.minolio.serviceapp.android.egiftcertificate.R.string.menu_delivery));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (menu.equals(NameDecoder.decodeStepped("",
                                                                                (short) (SeedState.get() ^ 0x6e64),
                                                                                (short) (SeedState.get() ^ 0x78a)))) {
                                                                            Intent intent = new Intent(menuAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    KeyDecoder.decode("",
                                                                                    (short) (SeedBank.get() ^ 0xffff9786)));
                                                                            bundle.putString(paramKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    getString(com.minolio.serviceapp.android.egiftcertificate.R.string.menu_paycon));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (menu.equals(NameDecoder.decode("",
                                                                                (short) (SeedState.get() ^ 0x7ee9)))) {
                                                                            Intent intent = new Intent(menuAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    EntryDecoder.decode("",
                                                                                    (short) (SeedState.get() ^ 0x7b56)));
                                                                            bundle.putString(paramKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    getString(com.minolio.serviceapp.android.egiftcertificate.R.string.menu_flower));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (menu.equals(PathDecoder.decodeStepped("",
                                                                                (short) (SeedPool.get() ^ 0xfffff481),
                                                                                (short) (SeedPool.get() ^ 0xffffb39e)))) {
                                                                            Intent intent = new Intent(menuAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    FieldDecoder.decode("",
                                                                                    (short) (SeedState.get() ^ 0x5175)));
                                                                            bundle.putString(paramKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    getString(com.minolio.serviceapp.android.egiftcertificate.R.string.menu_smart_store));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (menu.equals(PathDecoder.decode("",
                                                                                (short) (SeedPool.get() ^ 0xffffc6a1)))) {
                                                                            Intent intent = new Intent(menuAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    ValueDecoder.decodeStepped("",
                                                                                    (short) (SeedRegistry.get() ^ 0xffffa5e8),
                                                                                    (short) (SeedRegistry.get() ^ 0xffffe9bc)));
                                                                            bundle.putString(paramKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    getString(com.minolio.serviceapp.android.egiftcertificate.R.string.menu_insurance));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (menu.equals(PathDecoder.decodeKeyed("",
                                                                                (short) (SeedPool.get() ^ 0xffff92d8)))) {
                                                                            Intent intent = new Intent(menuAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    ExtraDecoder.decodeStepped("",
                                                                                    (short) (SeedSource.get() ^ 0xffffe023),
                                                                                    (short) (SeedSource.get() ^ 0xffffe12e)));
                                                                            bundle.putString(paramKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    getString(com.minolio.serviceapp.android.egiftcertificate.R.string.menu_loan));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (menu.equals(EntryDecoder.decodeKeyed("",
                                                                                (short) (SeedStore.get() ^ 0xffff8804)))) {
                                                                            Intent intent = new Intent(menuAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    TextDecoder.decode("",
                                                                                    (short) (SeedHolder.get() ^ 0x33c6)));
                                                                            bundle.putString(paramKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    getString(com.minolio.serviceapp.android.egiftcertificate.R.string.menu_assurance));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else {
                                                                            boolean isSamsungInsurance = menu.equals(LabelDecoder.decodeStepped("",
                                                                                    (short) (SeedStore.get() ^ 0xffff8dd3),
                                                                                    (short) (SeedStore.get() ^ 0xffffe151)));
                                                                            String partnerValue = TokenDecoder.decode("",
                                                                                    (short) (SeedRegistry.get() ^ 0xffffdc45));
                                                                            String partnerKey = TextDecoder.decodeStepped("",
                                                                                    (short) (SeedRegistry.get() ^ 0xffff8aec),
                                                                                    (short) (SeedRegistry.get() ^ 0xfffffef1));
                                                                            if (isSamsungInsurance) {
                                                                                Intent intent = new Intent(menuAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 261);
                                                                                bundle.putString(urlKey,
                                                                                        FieldDecoder.decodeStepped("",
                                                                                        (short) (SeedRegistry.get() ^ 0xffffa24f),
                                                                                        (short) (SeedRegistry.get() ^ 0xffffc73f)));
                                                                                bundle.putString(paramKey, "");
                                                                                bundle.putString(titleKey,
                                                                                        getString(com.minolio.serviceapp.android.egiftcertificate.R.string.menu_insurance_samsung));
                                                                                bundle.putString(partnerKey, partnerValue);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (menu.equals(TokenDecoder.decodeStepped("",
                                                                                    (short) (SeedProvider.get() ^ 0x4461),
                                                                                    (short) (SeedProvider.get() ^ 0x46e8)))) {
                                                                                Intent intent = new Intent(menuAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 261);
                                                                                bundle.putString(urlKey,
                                                                                        ValueDecoder.decode("",
                                                                                        (short) (SeedHolder.get() ^ 0x3d06)));
                                                                                bundle.putString(paramKey, "");
                                                                                bundle.putString(titleKey,
                                                                                        getString(com.minolio.serviceapp.android.egiftcertificate.R.string.menu_insurance_db));
                                                                                bundle.putString(partnerKey, partnerValue);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (menu.equals(NameDecoder.decodeStepped("",
                                                                                    (short) (SeedStore.get() ^ 0xffff8a50),
                                                                                    (short) (SeedStore.get() ^ 0xffffb829)))) {
                                                                                Intent intent = new Intent(menuAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 261);
                                                                                bundle.putString(urlKey,
                                                                                        KeyDecoder.decode("",
                                                                                        (short) (SeedState.get() ^ 0x3d2b)));
                                                                                bundle.putString(paramKey, "");
                                                                                bundle.putString(titleKey,
                                                                                        getString(com.minolio.serviceapp.android.egiftcertificate.R.string.menu_insurance_lina));
                                                                                bundle.putString(partnerKey, partnerValue);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (menu.equals(NameDecoder.decode("",
                                                                                    (short) (SeedSource.get() ^ 0xffffc8c6)))) {
                                                                                Intent intent = new Intent(menuAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 261);
                                                                                bundle.putString(urlKey,
                                                                                        EntryDecoder.decode("",
                                                                                        (short) (SeedStore.get() ^ 0xffff959a)));
                                                                                bundle.putString(paramKey, "");
                                                                                bundle.putString(titleKey,
                                                                                        getString(com.minolio.serviceapp.android.egiftcertificate.R.string.menu_insurance_ezgoing));
                                                                                bundle.putString(partnerKey, partnerValue);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (menu.equals(PathDecoder.decodeStepped("",
                                                                                    (short) (SeedProvider.get() ^ 0x2884),
                                                                                    (short) (SeedProvider.get() ^ 0x5813)))) {
                                                                                Intent intent = new Intent(menuAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                bundle.putString(urlKey, url);
                                                                                bundle.putString(paramKey, "");
                                                                                bundle.putString(titleKey,
                                                                                        getString(com.minolio.serviceapp.android.egiftcertificate.R.string.menu_insurance_ezgoing));
                                                                                bundle.putString(partnerKey, partnerValue);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (menu.equals(FieldDecoder.decode("",
                                                                                    (short) (SeedSource.get() ^ 0xffff84f2)))) {
                                                                                Intent intent = new Intent(menuAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 261);
                                                                                bundle.putString(urlKey, url);
                                                                                bundle.putString(paramKey, "");
                                                                                bundle.putString(titleKey,
                                                                                        getString(com.minolio.serviceapp.android.egiftcertificate.R.string.menu_insurance_ezgoing));
                                                                                bundle.putString(partnerKey, partnerValue);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (menu.equals(PathDecoder.decode("",
                                                                                    (short) (SeedRegistry.get() ^ 0xfffffb26)))) {
                                                                                String targetAction = ValueDecoder.decodeStepped("",
                                                                                        (short) (SeedStore.get() ^ 0xffffe2a2),
                                                                                        (short) (SeedStore.get() ^ 0xffff88a0));
                                                                                Intent intent = new Intent(targetAction);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (menu.equals(PathDecoder.decodeKeyed("",
                                                                                    (short) (SeedBank.get() ^ 0xffffd14f)))) {
                                                                                String targetAction = ExtraDecoder.decodeStepped("",
                                                                                        (short) (SeedState.get() ^ 0x7fe),
                                                                                        (short) (SeedState.get() ^ 0x4fe8));
                                                                                Intent intent = new Intent(targetAction);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (menu.equals(EntryDecoder.decodeKeyed("",
                                                                                    (short) (SeedState.get() ^ 0x46b5)))) {
                                                                                String targetAction = TextDecoder.decode("",
                                                                                        (short) (SeedBank.get() ^ 0xffffbfd2));
                                                                                Intent intent = new Intent(targetAction);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (menu.equals(LabelDecoder.decodeStepped("",
                                                                                    (short) (SeedState.get() ^ 0x7c43),
                                                                                    (short) (SeedState.get() ^ 0x4e28)))) {
                                                                                String targetAction = TokenDecoder.decode("",
                                                                                        (short) (SeedSource.get() ^ 0xffff9c18));
                                                                                Intent intent = new Intent(targetAction);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
