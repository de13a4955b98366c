/*
 * Binds a list of CardModel entries to ListView rows, each showing a card image, nickname, masked
 * number and, for some cards, an expiry date and a check mark. getView inflates a row once and
 * caches its child views in a ViewHolder stored as the view's tag. On every call it then re-binds
 * every field, so recycled rows do not keep a previous card's state. Delete and detail taps are
 * packed into a Bundle and handed back to the owning CardListFragment, which also decides edit
 * mode. Several strings and method targets are built at run time from seeded keys, and checked
 * exceptions from the reflective calls are rethrown unchanged through sneakyThrow.
 */
package com.minolio.serviceapp.android.egiftcertificate.managecard;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.CardImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SaltSource;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * Rows are built entirely in getView, which never calls the superclass version, so rows always
 * come from R.layout.layout_card_item whatever resource id the constructor receives.
 */
public class CardAdapter extends ArrayAdapter<CardModel> {
    private final Context mContext;
    /**
     * Same list instance given to the ArrayAdapter superclass, so the positions getView receives
     * index the same data the listeners later read.
     */
    private final ArrayList<CardModel> items;
    /**
     * Owning fragment: receives delete and detail requests and is asked for edit mode on every
     * bind, so it must be non-null before the first getView.
     */
    private final CardListFragment fragment;
    /**
     * Obtained once in the constructor and read on every bind to decide whether a card is shown in
     * its mobile layout.
     */
    private SecurePreferences mPreferences;

    public CardAdapter(CardListFragment cardListFragment, Context context,
                       int resource, ArrayList<CardModel> items, ListView list) {
        super(context, resource, items);
        this.items = items;
        this.mContext = context;
        fragment = cardListFragment;
        // Fetched up front so getView never looks the preferences up itself.
        mPreferences = AppManager.getPreferece();
    }

    /**
     * Shows a confirm dialog for the card at position. The message comes from the card itself when
     * it has one, otherwise from a resource fetched through a reflective call. The positive-button
     * listener captures position, so that index must still point at the same card when the user
     * confirms.
     */
    private void showDeleteDialog(final int position) {
        try {
            SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(mContext);
            // items.get throws IndexOutOfBoundsException if the list has shrunk below position
            // since the row was bound.
            String deleteMsg = items.get(position).getDelMsg();
            // TextUtils.isEmpty treats null and "" alike, so either falls back to the resource
            // text.
            if (TextUtils.isEmpty(deleteMsg)) {
                // decode the class name for the reflective lookup
                short classKey = (short) (RandomSource.seed() ^ 0x54bd);
                // Each source character is shifted by classKey plus its index minus classShift; at
                // index 2 the offset is classKey + 2 - classShift. The short casts keep only the
                // low 16 bits of each seed XOR.
                short classShift = (short) (RandomSource.seed() ^ 0x705c);
                // Buffer sized to the source length; the loop writes one code per source
                // character, and new String(int[], offset, count) reads them as code points.
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int ch = classCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    classCodes[classLength] = codec.charOf(classKey + classLength + codec.codeOf(ch) - classShift);
                    classLength++;
                }
                // Class.forName throws ClassNotFoundException if the built name does not resolve;
                // that checked exception leaves through the outer catch.
                Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
                Class[] paramTypes = {int.class};
                Object[] args = {R.string.management_card_dlg_msg_delete};
                // decode the method name
                short methodKey = (short) (RandomSource.seed() ^ 0x28bb);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Here the index enters by XOR rather than addition: index 3 subtracts
                    // methodKey ^ 3 from the code.
                    methodCodes[methodLength] = codec.charOf(codec.codeOf(ch) - (methodKey ^ methodLength));
                    methodLength++;
                }
                Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), paramTypes);
                Object result;
                try {
                    method.setAccessible(true);
                    // Invoked with mContext as receiver and the resource id as its only int
                    // argument; the result is cast to String below, so any other result type fails
                    // with ClassCastException.
                    result = method.invoke(mContext, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the exception raised inside the invoked method so callers see it
                    // rather than the reflection wrapper.
                    throw e.getCause();
                }
                deleteMsg = (String) result;
            }

            builder.setMessage(deleteMsg);

            // Cancel only closes the dialog; nothing is sent to the fragment.
            builder.setNegativeButton(R.string.negative_text,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();

                        }
                    });

            builder.setPositiveButton(R.string.positive_text,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            // The item goes in as a Parcelable under a key built at click time;
                            // the cast needs CardModel to be Parcelable, otherwise it fails here
                            // with ClassCastException.
                            Bundle data = new Bundle();
                            // decode the bundle key
                            short dataKey = (short) (RandomSource.seed() ^ 0x752);
                            int[] dataCodes = new int["".length()];
                            CharCursor dataCursor = new CharCursor("");
                            int dataLength = 0;
                            while (dataCursor.hasNext()) {
                                int ch = dataCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                dataCodes[dataLength] = codec.charOf(dataKey + dataLength + codec.codeOf(ch));
                                dataLength++;
                            }
                            data.putParcelable(new String(dataCodes, 0, dataLength), (Parcelable) items.get(position));
                            fragment.sendDeleteCardMessage(data);
                            // Dismissed only after sendDeleteCardMessage returns.
                            dialog.dismiss();

                        }
                    });

            builder.create().show();
        } catch (Throwable thrown) {
            // Any failure, including the checked reflection exceptions, is rethrown as-is instead
            // of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            View view = convertView;
            ViewHolder viewHolder;

            if (view == null) {
                // decode the service argument
                short serviceKey = (short) (RandomSource.seed() ^ 0x6f12);
                int[] serviceCodes = new int["".length()];
                CharCursor serviceCursor = new CharCursor("");
                int serviceLength = 0;
                while (serviceCursor.hasNext()) {
                    int ch = serviceCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.codeOf(ch);
                    serviceCodes[serviceLength] = codec.charOf((KeyTable.keys[serviceLength % KeyTable.keys.length] ^ serviceKey + serviceKey + serviceLength) + code);
                    serviceLength++;
                }
                String serviceName = new String(serviceCodes, 0, serviceLength);
                // decode the class name for the reflective lookup
                short classKey = (short) (SeedProvider.seed() ^ 0x83d);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int ch = classCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    classCodes[classLength] = codec.charOf(codec.codeOf(ch) - (classKey + classKey + classLength));
                    classLength++;
                }
                Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
                // A single parameter type, itself resolved by name, so getMethod matches one exact
                // signature and throws NoSuchMethodException on a mismatch.
                Class[] paramTypes = new Class[1];
                // decode the parameter type name
                short typeKey = (short) (RandomSource.seed() ^ 0xe2a);
                short typeShift = (short) (RandomSource.seed() ^ 0x18ff);
                int[] typeCodes = new int["".length()];
                CharCursor typeCursor = new CharCursor("");
                int typeLength = 0;
                while (typeCursor.hasNext()) {
                    int ch = typeCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Both key and shift are added here: index 1 adds typeKey + 1 + typeShift to
                    // the code.
                    typeCodes[typeLength] = codec.charOf(typeKey + typeLength + codec.codeOf(ch) + typeShift);
                    typeLength++;
                }
                paramTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
                Object[] args = {serviceName};
                // decode the method name
                short methodKey = (short) (SeedState.seed() ^ 0xffff8e36);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    methodCodes[methodLength] = codec.charOf(codec.codeOf(ch) - (methodKey + methodKey + methodKey + methodLength));
                    methodLength++;
                }
                Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), paramTypes);
                Object result;
                try {
                    method.setAccessible(true);
                    result = method.invoke(mContext, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The reflective result must be a LayoutInflater; anything else fails at this
                // cast.
                LayoutInflater vi = (LayoutInflater) result;
                // attachToRoot is false so the parent only supplies layout params; the ListView
                // adds the row itself.
                view = vi.inflate(R.layout.layout_card_item, parent, false);
                view.setTag(position);

                viewHolder = new ViewHolder();
                viewHolder.ll_editMode = (LinearLayout) view.findViewById(R.id.ll_editMode);
                viewHolder.iv_card = (ImageView) view.findViewById(R.id.iv_card);
                viewHolder.tv_cardNickNm = (TextView) view.findViewById(R.id.tv_cardNickNm);
                viewHolder.ll_dotView01 = (LinearLayout) view.findViewById(R.id.ll_dotView01);
                viewHolder.ll_dotView02 = (LinearLayout) view.findViewById(R.id.ll_dotView02);
                viewHolder.tv_cardPrefixNo = (TextView) view.findViewById(R.id.tv_cardPrefixNo);
                viewHolder.tv_cardSuffixNo = (TextView) view.findViewById(R.id.tv_cardSuffixNo);
                viewHolder.iv_del = (ImageView) view.findViewById(R.id.iv_del);
                viewHolder.drag_handle = (ImageView) view.findViewById(R.id.drag_handle);

                //모바일 카드
                viewHolder.ll_StandardCard = (LinearLayout) view.findViewById(R.id.ll_standard_card);
                viewHolder.ll_MobileCard = (LinearLayout) view.findViewById(R.id.ll_mobile_card);
                viewHolder.tvExpireDate = (TextView) view.findViewById(R.id.tv_expire_date);
                viewHolder.tv_cardNo = (TextView) view.findViewById(R.id.tv_cardNo);
                viewHolder.et_cardNickName = (EditText) view.findViewById(R.id.et_card_nickname);
                // Attached once per inflated row and never replaced, so the position it logs is
                // the one the row was first built for, even after the row is recycled.
                viewHolder.et_cardNickName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        short focusKey = (short) (SeedRegistry.seed() ^ 0xffff8181);
                        int[] focusCodes = new int["".length()];
                        CharCursor focusCursor = new CharCursor("");
                        int focusLength = 0;
                        while (focusCursor.hasNext()) {
                            int ch = focusCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            // Subtracts focusKey plus the index from each code to form a label;
                            // the focus flag is appended to it when logged.
                            focusCodes[focusLength] = codec.charOf(codec.codeOf(ch) - (focusKey + focusLength));
                            focusLength++;
                        }
                        String focusText = new String(focusCodes, 0, focusLength);
                        Logger.logDebug(focusText + b);
                        short positionKey = (short) (SeedState.seed() ^ 0xffffc0bf);
                        short positionShift = (short) (SeedState.seed() ^ 0xffff8597);
                        int[] positionCodes = new int["".length()];
                        CharCursor positionCursor = new CharCursor("");
                        int positionLength = 0;
                        while (positionCursor.hasNext()) {
                            int ch = positionCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            // Subtracts key plus index, then adds the shift: at index 0 each code
                            // changes by positionShift - positionKey.
                            positionCodes[positionLength] = codec.charOf(codec.codeOf(ch) - (positionKey + positionLength) + positionShift);
                            positionLength++;
                        }
                        String positionText = new String(positionCodes, 0, positionLength);
                        Logger.logDebug(positionText + position);

                    }
                });

                viewHolder.iv_nickNameDel = (ImageView) view.findViewById(R.id.iv_nickname_del);
                viewHolder.ll_authClick = (LinearLayout) view.findViewById(R.id.ll_auth_click);
                viewHolder.iv_auth_check = (ImageView) view.findViewById(R.id.iv_auth_check);
                // The holder replaces the earlier tag, so recycled views later hand it back in the
                // else branch.
                view.setTag(viewHolder);
            } else {
                // Relies on every view built here carrying a ViewHolder tag; a view from anywhere
                // else would fail this cast.
                viewHolder = (ViewHolder) view.getTag();
            }
            // The old watcher writes into the card this row showed before; removing it first stops
            // the setText below from renaming that previous card.
            if (viewHolder.cardNick_textWatcher != null) {
                viewHolder.et_cardNickName.removeTextChangedListener(viewHolder.cardNick_textWatcher);
            }
            // item is final, so the watcher and the nickname-delete listener keep this exact card
            // even if positions shift later.
            final CardModel item = items.get(position);
            // Each edit is copied straight into the model, so the list holds the typed nickname
            // with no separate save step.
            viewHolder.cardNick_textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    item.setMemCardNm(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            };
            viewHolder.et_cardNickName.addTextChangedListener(viewHolder.cardNick_textWatcher);
            // Runs after the watcher is added, so onTextChanged fires and stores the same value
            // back into item.
            viewHolder.et_cardNickName.setText(item.getMemCardNm());
            // Without a card sequence there is no stored image file to look for, so the default
            // image for the firm code is shown.
            if (TextUtils.isEmpty(item.getCardSeq())) {
                viewHolder.iv_card.setImageResource(CardImageHelper.getCardTypeImageRes(item.getDispFirmCd(), 4));
            } else {
                // The reflective lookup runs only when Utils reports a file for this sequence;
                // otherwise the default image is used.
                if (Utils.fileExists(mContext, item.getCardSeq())) {
                    String cardSeq = item.getCardSeq();
                    // decode the class name for the reflective lookup
                    short fileClassKey = (short) (MersenneRandom.seed() ^ 0xffff9e5d);
                    int[] fileClassCodes = new int["".length()];
                    CharCursor fileClassCursor = new CharCursor("");
                    int fileClassLength = 0;
                    while (fileClassCursor.hasNext()) {
                        int ch = fileClassCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Adds twice fileClassKey plus the index to each code.
                        fileClassCodes[fileClassLength] = codec.charOf(fileClassKey + fileClassKey + fileClassLength + codec.codeOf(ch));
                        fileClassLength++;
                    }
                    Class<?> fileClass = Class.forName(new String(fileClassCodes, 0, fileClassLength));
                    Class[] fileParamTypes = new Class[1];
                    // decode the parameter type name
                    short fileTypeKey = (short) (SaltSource.seed() ^ 0x2caf);
                    short fileTypeStep = (short) (SaltSource.seed() ^ 0x39c7);
                    int[] fileTypeCodes = new int["".length()];
                    CharCursor fileTypeCursor = new CharCursor("");
                    int fileTypeLength = 0;
                    while (fileTypeCursor.hasNext()) {
                        int ch = fileTypeCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // By precedence this adds (index * fileTypeStep) ^ fileTypeKey to each
                        // code: index 2 adds (2 * fileTypeStep) ^ fileTypeKey.
                        fileTypeCodes[fileTypeLength] = codec.charOf((fileTypeLength * fileTypeStep ^ fileTypeKey) + codec.codeOf(ch));
                        fileTypeLength++;
                    }
                    fileParamTypes[0] = Class.forName(new String(fileTypeCodes, 0, fileTypeLength));
                    Object[] fileArgs = {cardSeq};
                    // decode the method name
                    short fileMethodKey = (short) (SaltSource.seed() ^ 0x7567);
                    int[] fileMethodCodes = new int["".length()];
                    CharCursor fileMethodCursor = new CharCursor("");
                    int fileMethodLength = 0;
                    while (fileMethodCursor.hasNext()) {
                        int ch = fileMethodCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Adds three times fileMethodKey plus the index to each code.
                        fileMethodCodes[fileMethodLength] = codec.charOf(fileMethodKey + fileMethodKey + fileMethodKey + fileMethodLength + codec.codeOf(ch));
                        fileMethodLength++;
                    }
                    Method fileMethod = fileClass.getMethod(new String(fileMethodCodes, 0, fileMethodLength), fileParamTypes);
                    Object fileResult;
                    try {
                        fileMethod.setAccessible(true);
                        // Called on mContext with the card sequence as its only argument; the
                        // result must be a File.
                        fileResult = fileMethod.invoke(mContext, fileArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    File file = (File) fileResult;
                    Uri uri = Uri.fromFile(file);
                    // Files under 1000 bytes are treated as unusable and replaced by the default:
                    // a 512-byte file shows the firm image, a 2048-byte file is loaded from its
                    // Uri.
                    if (file.length() < 1000) {
                        viewHolder.iv_card.setImageResource(CardImageHelper.getCardTypeImageRes(item.getDispFirmCd(), 4));
                    } else {
                        viewHolder.iv_card.setImageURI(uri);
                    }
                } else {
                    viewHolder.iv_card.setImageResource(CardImageHelper.getCardTypeImageRes(item.getDispFirmCd(), 4));
                }
            }

            // 1-based number: position 0 shows "1". Concatenating "" turns the int into text, so
            // setText does not treat it as a resource id.
            viewHolder.tv_cardNo.setText(position + 1 + "");
            viewHolder.tv_cardNickNm.setText(item.getCardNickNm());
            viewHolder.et_cardNickName.setText(item.getMemCardNm());
            viewHolder.tv_cardPrefixNo.setText(item.getCardPrefixNo4());
            viewHolder.tv_cardSuffixNo.setText(item.getCardSuffixNo4());

            // for dash lines
            viewHolder.ll_dotView01.removeAllViews();
            // Four dots; i = 0 to 2 get 1 pixel of right padding, so the last dot sits flush at
            // the end.
            for (int i = 0; i < 4; i++) {
                ImageView dotImage = new ImageView(mContext);
                if (i != 3)
                    dotImage.setPadding(0, 0, 1, 0);
                dotImage.setImageResource(R.drawable.img_cardnum_dot);
                viewHolder.ll_dotView01.addView(dotImage);

            }

            // Same rebuild for the second dot group.
            viewHolder.ll_dotView02.removeAllViews();
            for (int i = 0; i < 4; i++) {
                ImageView dotImage = new ImageView(mContext);
                if (i != 3)
                    dotImage.setPadding(0, 0, 1, 0);
                dotImage.setImageResource(R.drawable.img_cardnum_dot);
                viewHolder.ll_dotView02.addView(dotImage);
            }

            // Replaced on each bind so the dialog uses the position this row now shows.
            viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(position);

                }
            });
            // Effectively-final copy needed for capture by the anonymous listener below.
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.iv_nickNameDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the model first; the setText that follows also fires the watcher,
                    // which stores the same empty string.
                    item.setMemCardNm("");
                    finalViewHolder.et_cardNickName.setText("");
                }
            });

            //카드등록여부 비교
            short regKey = (short) (SeedProvider.seed() ^ 0x7df0);
            short regStep = (short) (SeedProvider.seed() ^ 0x1ccb);
            int[] regCodes = new int["".length()];
            CharCursor regCursor = new CharCursor("");
            int regLength = 0;
            while (regCursor.hasNext()) {
                int ch = regCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.codeOf(ch);
                regCodes[regLength] = codec.charOf((KeyTable.keys[regLength % KeyTable.keys.length] ^ regKey + regKey + regLength * regStep) + code);
                regLength++;
            }
            // equals is called on the built string, so a null getRegYn gives false and the card is
            // treated as unregistered instead of throwing.
            if (new String(regCodes, 0, regLength).equals(item.getRegYn())) {
                viewHolder.iv_auth_check.setVisibility(View.VISIBLE);
                // Only cards that match become clickable for details.
                viewHolder.ll_authClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        short logKey = (short) (SeededRandom.seed() ^ 0xffffad8f);
                        short logStep = (short) (SeededRandom.seed() ^ 0xffffe5b2);
                        int[] logCodes = new int["".length()];
                        CharCursor logCursor = new CharCursor("");
                        int logLength = 0;
                        while (logCursor.hasNext()) {
                            int ch = logCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            // Subtracts keys[i] XOR (i * logStep + logKey) from each code to form
                            // the logged text.
                            logCodes[logLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.keys[logLength % KeyTable.keys.length] ^ logLength * logStep + logKey));
                            logLength++;
                        }
                        Logger.logDebug(new String(logCodes, 0, logLength));
                        Bundle data = new Bundle();
                        // decode the bundle key
                        short dataKey = (short) (SeedRegistry.seed() ^ 0xffffbf01);
                        short dataStep = (short) (SeedRegistry.seed() ^ 0xffff9477);
                        int[] dataCodes = new int["".length()];
                        CharCursor dataCursor = new CharCursor("");
                        int dataLength = 0;
                        while (dataCursor.hasNext()) {
                            int ch = dataCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            // (index * dataStep) ^ dataKey is subtracted from each code; index 0
                            // subtracts just dataKey.
                            dataCodes[dataLength] = codec.charOf(codec.codeOf(ch) - (dataLength * dataStep ^ dataKey));
                            dataLength++;
                        }
                        // Same Parcelable cast requirement as in the delete dialog; position is
                        // the one this row was bound with.
                        data.putParcelable(new String(dataCodes, 0, dataLength), (Parcelable) items.get(position));
                        fragment.startCardDetailActivity(data);

                    }
                });

            } else {
                viewHolder.iv_auth_check.setVisibility(View.GONE);
                // Removing the listener matters for recycled rows that last showed a registered
                // card.
                viewHolder.ll_authClick.setOnClickListener(null);

            }
            //Edit Mode
            if (fragment.isEditMode()) {
                viewHolder.ll_editMode.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_editMode.setVisibility(View.GONE);
            }

            //모바일 카드
            short prefKeySeed = (short) (RandomSource.seed() ^ 0x23d1);
            int[] prefCodes = new int["".length()];
            CharCursor prefCursor = new CharCursor("");
            int prefLength = 0;
            while (prefCursor.hasNext()) {
                int ch = prefCursor.next();
                CharCodec codec = CharCodec.of(ch);
                prefCodes[prefLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.keys[prefLength % KeyTable.keys.length] ^ prefKeySeed + prefLength));
                prefLength++;
            }
            final String prefKey = new String(prefCodes, 0, prefLength) + item.getCardSeq();
            // A stored entry for this card switches the row to the mobile layout and shows the
            // stored string as the expiry text.
            if (mPreferences.contains(prefKey)) {
                viewHolder.ll_StandardCard.setVisibility(View.GONE);
                viewHolder.ll_MobileCard.setVisibility(View.VISIBLE);
                viewHolder.tvExpireDate.setText(mPreferences.getString(prefKey, ""));
                // The suffix is appended to the nickname between two built strings. append does
                // not pile up across binds because tv_cardNickNm was reset by setText earlier in
                // this same bind.
                if (!TextUtils.isEmpty(item.getCardSuffixNo4())) {
                    short openKey = (short) (SeedRegistry.seed() ^ 0xffffaa2c);
                    int[] openCodes = new int["".length()];
                    CharCursor openCursor = new CharCursor("");
                    int openLength = 0;
                    while (openCursor.hasNext()) {
                        int ch = openCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // (openKey ^ index) is added to each code: index 1 adds openKey ^ 1.
                        openCodes[openLength] = codec.charOf((openKey ^ openLength) + codec.codeOf(ch));
                        openLength++;
                    }
                    String openText = new String(openCodes, 0, openLength);
                    short closeKey = (short) (MersenneRandom.seed() ^ 0xfffff3aa);
                    short closeShift = (short) (MersenneRandom.seed() ^ 0xffffa2be);
                    int[] closeCodes = new int["".length()];
                    CharCursor closeCursor = new CharCursor("");
                    int closeLength = 0;
                    while (closeCursor.hasNext()) {
                        int ch = closeCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Subtracts key plus index, then the shift, from each code.
                        closeCodes[closeLength] = codec.charOf(codec.codeOf(ch) - (closeKey + closeLength) - closeShift);
                        closeLength++;
                    }
                    viewHolder.tv_cardNickNm.append(openText + item.getCardSuffixNo4() + new String(closeCodes, 0, closeLength));
                }
            } else {
                // Both layouts are set in each branch so a recycled mobile row returns to the
                // standard layout.
                viewHolder.ll_StandardCard.setVisibility(View.VISIBLE);
                viewHolder.ll_MobileCard.setVisibility(View.GONE);
            }
            // Drops any focus the recycled EditText kept from its previous card.
            viewHolder.et_cardNickName.clearFocus();


            return view;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions from the reflective calls unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler accepts the throw
        // without a throws clause. Erasure makes the cast unchecked, so the original exception,
        // checked or not, propagates unchanged. The method never returns; its return type only
        // lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Caches a row's child views so re-binding skips findViewById; stored as the row's tag. Being
     * a non-static inner class, each holder also keeps a reference to its adapter.
     */
    public class ViewHolder {
        public TextView tv_cardNickNm;
        public TextView tv_cardPrefixNo;
        public TextView tv_cardSuffixNo;
        public ImageView iv_del;
        public LinearLayout ll_editMode;
        public ImageView iv_card;
        public LinearLayout ll_dotView01;
        public LinearLayout ll_dotView02;
        public ImageView iv_auth_check;
        public ImageView drag_handle;
        public LinearLayout ll_authClick;

        //모바일 카드
        public LinearLayout ll_StandardCard;
        public LinearLayout ll_MobileCard;
        public TextView tvExpireDate;
        public TextView tv_cardNo;
        public EditText et_cardNickName;
        public ImageView iv_nickNameDel;
        /**
         * The watcher currently attached to et_cardNickName, kept so the next bind can remove it;
         * null until the row is first bound.
         */
        public TextWatcher cardNick_textWatcher;
    }
}
