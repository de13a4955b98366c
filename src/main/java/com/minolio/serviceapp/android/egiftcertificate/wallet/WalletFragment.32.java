package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EmPopupModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.DriftSeed;
import integrity.FoldSeed;
import integrity.KeyTable;
import integrity.MixSeed;
import integrity.NoiseSeed;
import integrity.RotationSeed;
import integrity.ShiftSeed;
import integrity.VectorSeed;
import integrity.ZoneSeed;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener,OnPanelListener,BarcodePanel.onBarcodePanelListener{

    private SSGAlertDialog eventPopupListDialog;

    WalletInterface mCallback;

    public void eventPopupListClick(EmPopupModel model) {
        if (mCallback != null) {
            AppManager.setLeaveTime(0L);
            String type = model.getLinkUrlUseTyp();

            // Every label used below is decoded from its obfuscated form right before it is needed.
            short key;
            short offset;
            int[] codes;
            CharCursor cursor;
            int length;

            key = (short) (RotationSeed.seed() ^ 0xffffc228);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length));
                length++;
            }
            Logger.logDebug(type + new String(codes, 0, length) + model.getLinkUrlUseTyp());

            Bundle d = new Bundle();

            key = (short) (ShiftSeed.seed() ^ 0xaab);
            offset = (short) (ShiftSeed.seed() ^ 0x6953);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) + offset);
                length++;
            }
            d.putString(new String(codes, 0, length), model.getPopupId());

            key = (short) (ZoneSeed.seed() ^ 0xffffc1b9);
            offset = (short) (ZoneSeed.seed() ^ 0xffffa355);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[length % KeyTable.values.length] ^ length * offset + key));
                length++;
            }
            String eventKey = new String(codes, 0, length);

            key = (short) (DriftSeed.seed() ^ 0xfffff837);
            offset = (short) (DriftSeed.seed() ^ 0xffffa154);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (length * offset ^ key));
                length++;
            }
            d.putString(eventKey, new String(codes, 0, length));

            sendMessage(328705, d);
            eventPopupListDialog.dismiss();

            if (TextUtils.isEmpty(type)) {
                key = (short) (ZoneSeed.seed() ^ 0xffff8417);
                codes = new int["".length()];
                cursor = new CharCursor("");
                length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.fromCode(key + length + codec.toCode(ch));
                    length++;
                }
                Logger.logDebug(new String(codes, 0, length));
                return;
            }

            // Dispatch on the link type of the selected popup entry
            key = (short) (RotationSeed.seed() ^ 0xffffe977);
            offset = (short) (RotationSeed.seed() ^ 0xffff84bf);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + length + codec.toCode(ch) - offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                Utils.restartTransparencyActivity(getActivity());
                return;
            }

            key = (short) (ZoneSeed.seed() ^ 0xffffdfaa);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key ^ length));
                length++;
            }
            boolean equals = type.equals(new String(codes, 0, length));

            key = (short) (ZoneSeed.seed() ^ 0xffffe2b3);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                codes[length] = codec.fromCode((KeyTable.values[length % KeyTable.values.length] ^ key + key + length) + code);
                length++;
            }
            String extraValue = new String(codes, 0, length);

            key = (short) (RotationSeed.seed() ^ 0xffff9157);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + length));
                length++;
            }
            String extraKey = new String(codes, 0, length);

            key = (short) (ZoneSeed.seed() ^ 0xffff912d);
            offset = (short) (ZoneSeed.seed() ^ 0xfffffebb);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + length + codec.toCode(ch) + offset);
                length++;
            }
            String linkUrlKey = new String(codes, 0, length);

            if (equals) {
                String url = model.getLinkUrl();
                Bundle data = new Bundle();
                data.putString(linkUrlKey, url);
                data.putString(extraKey, extraValue);

                key = (short) (ShiftSeed.seed() ^ 0x4ac7);
                codes = new int["".length()];
                cursor = new CharCursor("");
                length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + key + length));
                    length++;
                }
                String secondExtraKey = new String(codes, 0, length);

                key = (short) (ZoneSeed.seed() ^ 0xffff9cec);
                codes = new int["".length()];
                cursor = new CharCursor("");
                length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.fromCode(key + key + length + codec.toCode(ch));
                    length++;
                }
                data.putString(secondExtraKey, new String(codes, 0, length));
                mCallback.onClickMenuAndData(230080, data);
                return;
            }

            key = (short) (ZoneSeed.seed() ^ 0xffffe84f);
            offset = (short) (ZoneSeed.seed() ^ 0xffffdd63);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode((length * offset ^ key) + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                String url = model.getLinkUrl();
                Bundle data = new Bundle();
                data.putString(linkUrlKey, url);
                mCallback.onClickMenuAndData(23014, data);
                return;
            }

            key = (short) (RotationSeed.seed() ^ 0xffffc6ac);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + key + key + length + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                String url = model.getLinkUrl();
                Bundle data = new Bundle();

                key = (short) (VectorSeed.seed() ^ 0x6206);
                offset = (short) (VectorSeed.seed() ^ 0xf8);
                codes = new int["".length()];
                cursor = new CharCursor("");
                length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.toCode(ch);
                    codes[length] = codec.fromCode((KeyTable.values[length % KeyTable.values.length] ^ key + key + length * offset) + code);
                    length++;
                }
                data.putString(new String(codes, 0, length), url);
                data.putString(extraKey, extraValue);
                mCallback.onClickMenuAndData(24001, data);
                return;
            }

            key = (short) (DriftSeed.seed() ^ 0xffffce6e);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[length % KeyTable.values.length] ^ key + length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23011, null);
                return;
            }

            key = (short) (VectorSeed.seed() ^ 0x779);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode((key ^ length) + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23031, null);
                return;
            }

            key = (short) (NoiseSeed.seed() ^ 0xffff9d34);
            offset = (short) (NoiseSeed.seed() ^ 0xffffb6e6);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) - offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23006, null);
                return;
            }

            key = (short) (ShiftSeed.seed() ^ 0x707d);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23018, null);
                return;
            }

            key = (short) (NoiseSeed.seed() ^ 0xffffce26);
            offset = (short) (NoiseSeed.seed() ^ 0xffffdd9f);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) + offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23019, null);
                return;
            }

            key = (short) (VectorSeed.seed() ^ 0x7b3a);
            offset = (short) (VectorSeed.seed() ^ 0x3c90);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[length % KeyTable.values.length] ^ length * offset + key));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                Bundle data = new Bundle();
                String url = model.getLinkUrl();

                key = (short) (MixSeed.seed() ^ 0xffff842e);
                offset = (short) (MixSeed.seed() ^ 0xffff9e78);
                codes = new int["".length()];
                cursor = new CharCursor("");
                length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.fromCode(codec.toCode(ch) - (length * offset ^ key));
                    length++;
                }
                boolean linkMatches = new String(codes, 0, length).equals(url);

                key = (short) (ZoneSeed.seed() ^ 0xffffdb1c);
                codes = new int["".length()];
                cursor = new CharCursor("");
                length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.fromCode(key + length + codec.toCode(ch));
                    length++;
                }
                String flagKey = new String(codes, 0, length);

                if (linkMatches) {
                    data.putInt(flagKey, 1);
                } else {
                    data.putInt(flagKey, 0);
                }
                mCallback.onClickMenuAndData(23029, data);
                return;
            }

            key = (short) (VectorSeed.seed() ^ 0x5fa0);
            offset = (short) (VectorSeed.seed() ^ 0x313e);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + length + codec.toCode(ch) - offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23001, null);
                return;
            }

            key = (short) (ZoneSeed.seed() ^ 0xffffb786);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key ^ length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23002, null);
                return;
            }

            key = (short) (FoldSeed.seed() ^ 0x6afb);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                codes[length] = codec.fromCode((KeyTable.values[length % KeyTable.values.length] ^ key + key + length) + code);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23015, null);
                return;
            }

            key = (short) (ZoneSeed.seed() ^ 0xffffe1d0);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23003, null);
                return;
            }

            key = (short) (ShiftSeed.seed() ^ 0x3fec);
            offset = (short) (ShiftSeed.seed() ^ 0x2c92);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + length + codec.toCode(ch) + offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23017, null);
                return;
            }

            key = (short) (ShiftSeed.seed() ^ 0x2d5b);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + key + length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23020, null);
                return;
            }

            key = (short) (ZoneSeed.seed() ^ 0xffff95b9);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + key + length + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23022, null);
                return;
            }

            key = (short) (VectorSeed.seed() ^ 0x1cdc);
            offset = (short) (VectorSeed.seed() ^ 0x3317);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode((length * offset ^ key) + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23007, null);
                return;
            }

            key = (short) (DriftSeed.seed() ^ 0xffff94d3);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + key + key + length + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23005, null);
                return;
            }

            key = (short) (MixSeed.seed() ^ 0xffffc0e6);
            offset = (short) (MixSeed.seed() ^ 0xfffffab1);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                codes[length] = codec.fromCode((KeyTable.values[length % KeyTable.values.length] ^ key + key + length * offset) + code);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23058, null);
                return;
            }

            key = (short) (NoiseSeed.seed() ^ 0xffff8efe);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[length % KeyTable.values.length] ^ key + length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23028, null);
                return;
            }

            key = (short) (ZoneSeed.seed() ^ 0xffff8bfd);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode((key ^ length) + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23009, null);
                return;
            }

            key = (short) (RotationSeed.seed() ^ 0xffff856e);
            offset = (short) (RotationSeed.seed() ^ 0xffff8679);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) - offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23010, null);
                return;
            }

            key = (short) (RotationSeed.seed() ^ 0xffffce84);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23033, null);
                return;
            }

            key = (short) (DriftSeed.seed() ^ 0xffffb007);
            offset = (short) (DriftSeed.seed() ^ 0xffffc0de);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) + offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23034, null);
                return;
            }

            key = (short) (ShiftSeed.seed() ^ 0x33e2);
            offset = (short) (ShiftSeed.seed() ^ 0x65e0);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[length % KeyTable.values.length] ^ length * offset + key));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23035, null);
                return;
            }

            key = (short) (RotationSeed.seed() ^ 0xffffdbc6);
            offset = (short) (RotationSeed.seed() ^ 0xfffffa92);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (length * offset ^ key));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23036, null);
                return;
            }

            key = (short) (MixSeed.seed() ^ 0xffffe6fb);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + length + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23037, null);
                return;
            }

            key = (short) (DriftSeed.seed() ^ 0xffff99a3);
            offset = (short) (DriftSeed.seed() ^ 0xfffff410);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + length + codec.toCode(ch) - offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23038, null);
                return;
            }

            key = (short) (NoiseSeed.seed() ^ 0xffffbe60);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key ^ length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23039, null);
                return;
            }

            key = (short) (NoiseSeed.seed() ^ 0xffffa5f2);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                codes[length] = codec.fromCode((KeyTable.values[length % KeyTable.values.length] ^ key + key + length) + code);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23040, null);
                return;
            }

            key = (short) (MixSeed.seed() ^ 0xffffa12d);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23041, null);
                return;
            }

            key = (short) (RotationSeed.seed() ^ 0xffff9923);
            offset = (short) (RotationSeed.seed() ^ 0xffff9815);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + length + codec.toCode(ch) + offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23043, null);
                return;
            }

            key = (short) (MixSeed.seed() ^ 0xffffa7b5);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + key + length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23044, null);
                return;
            }

            key = (short) (VectorSeed.seed() ^ 0x53aa);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + key + length + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23045, null);
                return;
            }

            key = (short) (FoldSeed.seed() ^ 0xbc0);
            offset = (short) (FoldSeed.seed() ^ 0x127c);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode((length * offset ^ key) + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23046, null);
                return;
            }

            key = (short) (VectorSeed.seed() ^ 0x4a9b);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + key + key + length + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23047, null);
                return;
            }

            key = (short) (NoiseSeed.seed() ^ 0xffffdbae);
            offset = (short) (NoiseSeed.seed() ^ 0xffffef7f);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                codes[length] = codec.fromCode((KeyTable.values[length % KeyTable.values.length] ^ key + key + length * offset) + code);
                length++;
            }
            boolean typeMatches = type.equals(new String(codes, 0, length));

            key = (short) (RotationSeed.seed() ^ 0xffff8dc8);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[length % KeyTable.values.length] ^ key + length));
                length++;
            }
            String menuLinkKey = new String(codes, 0, length);

            if (typeMatches) {
                String url = model.getLinkUrl();
                Bundle data = new Bundle();
                data.putString(menuLinkKey, url);
                mCallback.onClickMenuAndData(23049, data);
                return;
            }

            key = (short) (MixSeed.seed() ^ 0xfffff11c);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode((key ^ length) + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                String url = model.getLinkUrl();
                Bundle data = new Bundle();
                data.putString(menuLinkKey, url);
                mCallback.onClickMenuAndData(23050, data);
                return;
            }

            key = (short) (ShiftSeed.seed() ^ 0x1c93);
            offset = (short) (ShiftSeed.seed() ^ 0x5a5c);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) - offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23051, null);
                return;
            }

            key = (short) (DriftSeed.seed() ^ 0xffffd66b);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23053, null);
                return;
            }

            key = (short) (ZoneSeed.seed() ^ 0xffffa647);
            offset = (short) (ZoneSeed.seed() ^ 0xffffb590);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) + offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23069, null);
                return;
            }

            key = (short) (ShiftSeed.seed() ^ 0x2fc0);
            offset = (short) (ShiftSeed.seed() ^ 0x7fae);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[length % KeyTable.values.length] ^ length * offset + key));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23070, null);
            }
        }
    }

}
