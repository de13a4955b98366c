package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import app.integrity.RandomState;
import app.integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;

public class SSGMoneyFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode {

    private void stub() {}

    private void showMenuModel(final LifeMenuModel model){
        // The log prefixes and popup types are decoded at runtime
        short pageTypKey = (short) (RandomSource.seed() ^ 0x293c);
        int[] pageTypCodes = new int["".length()];
        CharCursor pageTypCursor = new CharCursor("");
        int pageTypCount = 0;
        while (pageTypCursor.hasNext()) {
            int ch = pageTypCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int decoded = codec.decode(ch);
            pageTypCodes[pageTypCount] = codec.encode((KeyTable.KEYS[pageTypCount % KeyTable.KEYS.length] ^ pageTypKey + pageTypKey + pageTypCount) + decoded);
            pageTypCount++;
        }
        String pageTypPrefix = new String(pageTypCodes, 0, pageTypCount);
        Logger.logDebug(new StringBuilder(pageTypPrefix).append(model.getPageTyp()).toString());

        short linkUrlKey = (short) (SeedSource.seed() ^ 0xffff96ef);
        int[] linkUrlCodes = new int["".length()];
        CharCursor linkUrlCursor = new CharCursor("");
        int linkUrlCount = 0;
        while (linkUrlCursor.hasNext()) {
            int ch = linkUrlCursor.next();
            CharCodec codec = CharCodec.of(ch);
            linkUrlCodes[linkUrlCount] = codec.encode(codec.decode(ch) - (linkUrlKey + linkUrlKey + linkUrlCount));
            linkUrlCount++;
        }
        String linkUrlPrefix = new String(linkUrlCodes, 0, linkUrlCount);
        Logger.logDebug(new StringBuilder(linkUrlPrefix).append(model.getLinkUrl()).toString());

        short detailLinkUrlKey = (short) (MersenneRandom.seed() ^ 0x7c3e);
        short detailLinkUrlOffset = (short) (MersenneRandom.seed() ^ 0x690a);
        int[] detailLinkUrlCodes = new int["".length()];
        CharCursor detailLinkUrlCursor = new CharCursor("");
        int detailLinkUrlCount = 0;
        while (detailLinkUrlCursor.hasNext()) {
            int ch = detailLinkUrlCursor.next();
            CharCodec codec = CharCodec.of(ch);
            detailLinkUrlCodes[detailLinkUrlCount] = codec.encode(detailLinkUrlKey + detailLinkUrlCount + codec.decode(ch) + detailLinkUrlOffset);
            detailLinkUrlCount++;
        }
        String detailLinkUrlPrefix = new String(detailLinkUrlCodes, 0, detailLinkUrlCount);
        Logger.logDebug(new StringBuilder(detailLinkUrlPrefix).append(model.getDetailLinkUrl()).toString());

        short menuBtnNmKey = (short) (SeededRandom.seed() ^ 0xffffadec);
        int[] menuBtnNmCodes = new int["".length()];
        CharCursor menuBtnNmCursor = new CharCursor("");
        int menuBtnNmCount = 0;
        while (menuBtnNmCursor.hasNext()) {
            int ch = menuBtnNmCursor.next();
            CharCodec codec = CharCodec.of(ch);
            menuBtnNmCodes[menuBtnNmCount] = codec.encode(codec.decode(ch) - (menuBtnNmKey + menuBtnNmKey + menuBtnNmKey + menuBtnNmCount));
            menuBtnNmCount++;
        }
        String menuBtnNmPrefix = new String(menuBtnNmCodes, 0, menuBtnNmCount);
        Logger.logDebug(new StringBuilder(menuBtnNmPrefix).append(model.getMenuBtnNm()).toString());

        short popupTypKey = (short) (SeedState.seed() ^ 0x5a51);
        int[] popupTypCodes = new int["".length()];
        CharCursor popupTypCursor = new CharCursor("");
        int popupTypCount = 0;
        while (popupTypCursor.hasNext()) {
            int ch = popupTypCursor.next();
            CharCodec codec = CharCodec.of(ch);
            popupTypCodes[popupTypCount] = codec.encode(popupTypKey + popupTypKey + popupTypCount + codec.decode(ch));
            popupTypCount++;
        }
        String popupTypPrefix = new String(popupTypCodes, 0, popupTypCount);
        Logger.logDebug(new StringBuilder(popupTypPrefix).append(model.getPopupTyp()).toString());

        short popupMsgKey = (short) (SeededRandom.seed() ^ 0xfffff3d0);
        short popupMsgStep = (short) (SeededRandom.seed() ^ 0xfffffd83);
        int[] popupMsgCodes = new int["".length()];
        CharCursor popupMsgCursor = new CharCursor("");
        int popupMsgCount = 0;
        while (popupMsgCursor.hasNext()) {
            int ch = popupMsgCursor.next();
            CharCodec codec = CharCodec.of(ch);
            popupMsgCodes[popupMsgCount] = codec.encode((popupMsgCount * popupMsgStep ^ popupMsgKey) + codec.decode(ch));
            popupMsgCount++;
        }
        String popupMsgPrefix = new String(popupMsgCodes, 0, popupMsgCount);
        Logger.logDebug(new StringBuilder(popupMsgPrefix).append(model.getPopupMsg()).toString());

        short toastTypKey = (short) (SeedSource.seed() ^ 0xffffd010);
        int[] toastTypCodes = new int["".length()];
        CharCursor toastTypCursor = new CharCursor("");
        int toastTypCount = 0;
        while (toastTypCursor.hasNext()) {
            int ch = toastTypCursor.next();
            CharCodec codec = CharCodec.of(ch);
            toastTypCodes[toastTypCount] = codec.encode(toastTypKey + toastTypKey + toastTypKey + toastTypCount + codec.decode(ch));
            toastTypCount++;
        }
        if (new String(toastTypCodes, 0, toastTypCount).equals(model.getPopupTyp())) {
            SSGToast.showToast(getActivity(), model.getPopupMsg(), Toast.LENGTH_LONG);
        } else {
            short dialogTypKey = (short) (RandomState.seed() ^ 0xffffef1c);
            short dialogTypStep = (short) (RandomState.seed() ^ 0xffffbebd);
            int[] dialogTypCodes = new int["".length()];
            CharCursor dialogTypCursor = new CharCursor("");
            int dialogTypCount = 0;
            while (dialogTypCursor.hasNext()) {
                int ch = dialogTypCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int decoded = codec.decode(ch);
                dialogTypCodes[dialogTypCount] = codec.encode((KeyTable.KEYS[dialogTypCount % KeyTable.KEYS.length] ^ dialogTypKey + dialogTypKey + dialogTypCount * dialogTypStep) + decoded);
                dialogTypCount++;
            }
            if (new String(dialogTypCodes, 0, dialogTypCount).equals(model.getPopupTyp())) {
                Context context = getContext();
                SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(context);
                builder.setMessage(model.getPopupMsg())
                        .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                navigateToMenuItem(model);
                            }
                        })
                        .create()
                        .show();
            } else {
                navigateToMenuItem(model);
            }
        }
    }
}
