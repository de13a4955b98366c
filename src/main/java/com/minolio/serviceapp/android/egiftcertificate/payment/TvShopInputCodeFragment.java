/*
 * Collects a nine-digit payment code typed into a hidden edit text and mirrors each digit as a
 * keypad image in a row of nine ImageViews. When the ninth character arrives, it starts an
 * activity in this app's package with the code and other values in a bundle. The header's right
 * button hides the keyboard and either requests a permission with request code 6 or clears the
 * back stack and moves to page 5008. handlePermissionsResult continues to that page once the
 * permission is granted. initViews (from onCreateView) wires the views, and onActivityCreated
 * loads the digit images that onTextChanged needs.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGTvShoppingEditText;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedHolder;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedStore;
import integrity.SeedValue;

public class TvShopInputCodeFragment extends SSGFragment implements ResultCode, TextWatcher {
    /**
     * Number of digits in a code; sizes mInputView and is the length at which afterTextChanged
     * launches the next activity.
     */
    final int PAYMENT_CODE_LENGTH = 9;
    int mCount = 0;
    /**
     * Keypad image resource ids indexed by digit value, filled in onActivityCreated; an entry is
     * -1 when the array slot has no resource.
     */
    int[] mImgNumber;
    /**
     * One slot per code position; onTextChanged sets or clears the image in the slot matching the
     * edited character.
     */
    ImageView[] mInputView;
    private int currentTextLength = 0;
    private SSGTvShoppingEditText tempEditText;
    /**
     * While true, onResume reopens the soft keyboard; handlePermissionsResult clears it before
     * leaving for page 5008 so the keyboard is not shown.
     */
    private boolean tempEditTextFlag = true;

    /**
     * Back key from the edit text closes the whole host activity with the pop animation, the same
     * as the header back button.
     */
    private SSGTvShoppingEditText.OnBackPressListener onBackPressListener = new SSGTvShoppingEditText.OnBackPressListener() {
        @Override
        public void onBackPressed() {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
        }
    };

    /**
     * Each block below decodes one string by walking the encoded literal's characters, turning
     * each into a numeric code, shifting it by a seed-derived 16-bit key mixed with the
     * character's position, and converting it back. The decoded strings are used as the log label,
     * bundle keys, a bundle value and the intent action.
     */
    private void launchPaymentActivity(String code) {
        // Every string below is decoded at runtime from its encoded form.
        short messageKey = (short) (SeedSource.seed() ^ 0x74e);
        // The output buffer is sized to the encoded literal, so each character yields exactly one
        // decoded character.
        int[] messageChars = new int["".length()];
        CharCursor messageCursor = new CharCursor("");
        int messageLength = 0;
        while (messageCursor.hasNext()) {
            int ch = messageCursor.next();
            CharCodec codec = CharCodec.of(ch);
            messageChars[messageLength] = codec.fromCode(codec.toCode(ch) - (messageKey ^ messageLength));
            messageLength++;
        }
        Logger.logDebug(new String(messageChars, 0, messageLength) + code);

        Bundle bundle = new Bundle();
        short extraNameKey = (short) (SeedState.seed() ^ 0xffffd065);
        int[] extraNameChars = new int["".length()];
        CharCursor extraNameCursor = new CharCursor("");
        int extraNameLength = 0;
        while (extraNameCursor.hasNext()) {
            int ch = extraNameCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int charCode = codec.toCode(ch);
            // Addition binds tighter than XOR, so the table entry is XORed with (2 * key +
            // position) before being added to the character code.
            extraNameChars[extraNameLength] = codec.fromCode((KeyTable.KEYS[extraNameLength % KeyTable.KEYS.length] ^ extraNameKey + extraNameKey + extraNameLength) + charCode);
            extraNameLength++;
        }
        String extraName = new String(extraNameChars, 0, extraNameLength);

        short extraValueKey = (short) (SeedRegistry.seed() ^ 0xffff82d1);
        int[] extraValueChars = new int["".length()];
        CharCursor extraValueCursor = new CharCursor("");
        int extraValueLength = 0;
        while (extraValueCursor.hasNext()) {
            int ch = extraValueCursor.next();
            CharCodec codec = CharCodec.of(ch);
            extraValueChars[extraValueLength] = codec.fromCode(codec.toCode(ch) - (extraValueKey + extraValueKey + extraValueLength));
            extraValueLength++;
        }
        // The first extra pairs a decoded key with a decoded value, both independent of the
        // entered code.
        bundle.putString(extraName, new String(extraValueChars, 0, extraValueLength));

        short codeNameKey = (short) (SeedRegistry.seed() ^ 0xffffdeff);
        short codeNameOffset = (short) (SeedRegistry.seed() ^ 0xffffea1f);
        int[] codeNameChars = new int["".length()];
        CharCursor codeNameCursor = new CharCursor("");
        int codeNameLength = 0;
        while (codeNameCursor.hasNext()) {
            int ch = codeNameCursor.next();
            CharCodec codec = CharCodec.of(ch);
            codeNameChars[codeNameLength] = codec.fromCode(codeNameKey + codeNameLength + codec.toCode(ch) + codeNameOffset);
            codeNameLength++;
        }
        // The entered code is stored as-is under its decoded key.
        bundle.putString(new String(codeNameChars, 0, codeNameLength), code);

        short flagNameKey = (short) (SeedStore.seed() ^ 0xffffa4c9);
        int[] flagNameChars = new int["".length()];
        CharCursor flagNameCursor = new CharCursor("");
        int flagNameLength = 0;
        while (flagNameCursor.hasNext()) {
            int ch = flagNameCursor.next();
            CharCodec codec = CharCodec.of(ch);
            flagNameChars[flagNameLength] = codec.fromCode(codec.toCode(ch) - (flagNameKey + flagNameKey + flagNameKey + flagNameLength));
            flagNameLength++;
        }
        // The fixed int 64 goes under a decoded key alongside the code.
        bundle.putInt(new String(flagNameChars, 0, flagNameLength), 64);

        short actionKey = (short) (SeedRegistry.seed() ^ 0xffffc302);
        int[] actionChars = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.of(ch);
            actionChars[actionLength] = codec.fromCode(actionKey + actionKey + actionLength + codec.toCode(ch));
            actionLength++;
        }
        String action = new String(actionChars, 0, actionLength);

        // The decoded string is used as the intent action. setPackage limits resolution to
        // components in this app's own package.
        Intent newIntent = new Intent(action);
        newIntent.putExtras(bundle);
        newIntent.setPackage(getActivity().getPackageName());

        startActivity(newIntent);
        // Once the activity is started, finish() is called so this screen does not stay behind it.
        finish();
    }

    /**
     * Builds a dialog whose only button has an empty listener, so pressing it does no work beyond
     * what the dialog itself does.
     */
    private void showAlertDialog(String message) {
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    private void showAlertDialogFromResource(int id) {
        showAlertDialog(getString(id));
    }

    private void initViews(View view) {
        // Set the header
        setHeader(R.string.webview_title_tv_shopping, view);
        Button btnRight = (Button) view.findViewById(R.id.btn_header_right);
        btnRight.setBackgroundResource(R.drawable.btn_qr_n);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                // The decoded string is passed to getSystemService, and the result is cast to
                // InputMethodManager to hide the keyboard before leaving the screen.
                short serviceKey = (short) (SeedSource.seed() ^ 0x1d4b);
                int[] serviceChars = new int["".length()];
                CharCursor serviceCursor = new CharCursor("");
                int serviceLength = 0;
                while (serviceCursor.hasNext()) {
                    int ch = serviceCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    serviceChars[serviceLength] = codec.fromCode(serviceKey + serviceLength + codec.toCode(ch));
                    serviceLength++;
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(new String(serviceChars, 0, serviceLength));
                imm.hideSoftInputFromWindow(tempEditText.getWindowToken(), 0);

                short permissionKey = (short) (SeedState.seed() ^ 0xffff813c);
                short permissionOffset = (short) (SeedState.seed() ^ 0xfffff421);
                int[] permissionChars = new int["".length()];
                CharCursor permissionCursor = new CharCursor("");
                int permissionLength = 0;
                while (permissionCursor.hasNext()) {
                    int ch = permissionCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // The position-dependent key is added and a second seed-derived offset is
                    // subtracted from each character code.
                    permissionChars[permissionLength] = codec.fromCode(permissionKey + permissionLength + codec.toCode(ch) - permissionOffset);
                    permissionLength++;
                }
                String permission = new String(permissionChars, 0, permissionLength);

                // If the permission is missing, it is requested with code 6 and the flow resumes
                // in handlePermissionsResult. Otherwise popBackStack with a null name and
                // INCLUSIVE pops every back-stack entry before page 5008 opens with the same
                // arguments.
                if (!Utils.hasPermission(getActivity(), permission)) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, 6);
                } else {
                    getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    addAniFalseNextPage(5008, getArguments());
                }
            }
        });

        ImageButton btnBack = (ImageButton) view.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
            }
        });

        // The nine ids are listed in order, so index i of mInputView shows character i of the
        // typed text.
        mInputView = new ImageView[PAYMENT_CODE_LENGTH];
        mInputView[0] = (ImageView) view.findViewById(R.id.img_code_00);
        mInputView[1] = (ImageView) view.findViewById(R.id.img_code_01);
        mInputView[2] = (ImageView) view.findViewById(R.id.img_code_02);
        mInputView[3] = (ImageView) view.findViewById(R.id.img_code_03);
        mInputView[4] = (ImageView) view.findViewById(R.id.img_code_04);
        mInputView[5] = (ImageView) view.findViewById(R.id.img_code_05);
        mInputView[6] = (ImageView) view.findViewById(R.id.img_code_06);
        mInputView[7] = (ImageView) view.findViewById(R.id.img_code_07);
        mInputView[8] = (ImageView) view.findViewById(R.id.img_code_08);
        tempEditText = (SSGTvShoppingEditText) view.findViewById(R.id.tempEditText);
        tempEditText.setSelected(true);
        tempEditText.setEnabled(true);
        // This fragment receives every text change, which drives the digit images and the launch
        // at nine characters.
        tempEditText.addTextChangedListener(this);
        tempEditText.requestFocus();

        short focusKey = (short) (SeedHolder.seed() ^ 0x2c3e);
        short focusOffset = (short) (SeedHolder.seed() ^ 0x563a);
        int[] focusChars = new int["".length()];
        CharCursor focusCursor = new CharCursor("");
        int focusLength = 0;
        while (focusCursor.hasNext()) {
            int ch = focusCursor.next();
            CharCodec codec = CharCodec.of(ch);
            focusChars[focusLength] = codec.fromCode(focusKey + focusLength + codec.toCode(ch) - focusOffset);
            focusLength++;
        }
        // Logs a decoded label followed by whether the focus request took effect.
        Logger.logDebug(new String(focusChars, 0, focusLength) + tempEditText.isFocused());
        tempEditText.setOnBackPressListener(onBackPressListener);
        tempEditTextFlag = true;
    }

    // Continues to the next page once the requested permission has been granted.
    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked. A denial or any other request code leaves the
        // screen as it is.
        if (requestCode == 6 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            tempEditTextFlag = false;
            // Goes to the same page 5008 as the granted branch in the header click handler, using
            // a different add method.
            addNextPageCommitLoss(5008, getArguments());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The ids are copied into a plain int array so the TypedArray can be recycled right away.
        // After recycle(), imgs must not be read again.
        TypedArray imgs = getResources().obtainTypedArray(R.array.keypadNumber);
        mImgNumber = new int[imgs.length()];
        for (int i = 0; imgs.length() > i; i++) {
            mImgNumber[i] = imgs.getResourceId(i, -1);
        }
        imgs.recycle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_input_code_tvshop, container, false);

        initViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tempEditTextFlag) {
            // The 200 ms delay lets the window settle before the soft keyboard is requested for
            // tempEditText.
            tempEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FragmentActivity activity = getActivity();
                    short serviceKey = (short) (SeedRegistry.seed() ^ 0xffffe664);
                    int[] serviceChars = new int["".length()];
                    CharCursor serviceCursor = new CharCursor("");
                    int serviceLength = 0;
                    while (serviceCursor.hasNext()) {
                        int ch = serviceCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        serviceChars[serviceLength] = codec.fromCode(codec.toCode(ch) - (serviceKey ^ serviceLength));
                        serviceLength++;
                    }
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(new String(serviceChars, 0, serviceLength));
                    imm.showSoftInput(tempEditText, 0);
                }
            }, 200);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        short lengthKey = (short) (SeedState.seed() ^ 0xffff9b98);
        short lengthStep = (short) (SeedState.seed() ^ 0xffffd1c0);
        int[] lengthChars = new int["".length()];
        CharCursor lengthCursor = new CharCursor("");
        int lengthCount = 0;
        while (lengthCursor.hasNext()) {
            int ch = lengthCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Multiplication binds tighter than XOR, so each code is shifted by (position * step)
            // XOR key.
            lengthChars[lengthCount] = codec.fromCode((lengthCount * lengthStep ^ lengthKey) + codec.toCode(ch));
            lengthCount++;
        }
        Logger.logDebug(new String(lengthChars, 0, lengthCount) + s.length());

        // Checked with ==, so the launch happens once when the text reaches exactly nine
        // characters, not again for longer text. It runs after onTextChanged, so the ninth image
        // is already set.
        if(s.length() == PAYMENT_CODE_LENGTH) {
            short codeKey = (short) (SeedStore.seed() ^ 0xfffff170);
            int[] codeChars = new int["".length()];
            CharCursor codeCursor = new CharCursor("");
            int codeLength = 0;
            while (codeCursor.hasNext()) {
                int ch = codeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                codeChars[codeLength] = codec.fromCode(codeKey + codeKey + codeKey + codeLength + codec.toCode(ch));
                codeLength++;
            }
            Logger.logDebug(new String(codeChars, 0, codeLength) + tempEditText.getText().toString());
            launchPaymentActivity(tempEditText.getText().toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        short textKey = (short) (SeedStore.seed() ^ 0xffffdda8);
        short textStep = (short) (SeedStore.seed() ^ 0xffffdfaf);
        int[] textChars = new int["".length()];
        CharCursor textCursor = new CharCursor("");
        int textLength = 0;
        while (textCursor.hasNext()) {
            int ch = textCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int charCode = codec.toCode(ch);
            // The table entry is XORed with (2 * key + position * step), then added to the
            // character code.
            textChars[textLength] = codec.fromCode((KeyTable.KEYS[textLength % KeyTable.KEYS.length] ^ textKey + textKey + textLength * textStep) + charCode);
            textLength++;
        }
        Logger.logDebug(new String(textChars, 0, textLength) + s.toString());

        short startKey = (short) (SeedProvider.seed() ^ 0xffff9654);
        int[] startChars = new int["".length()];
        CharCursor startCursor = new CharCursor("");
        int startLength = 0;
        while (startCursor.hasNext()) {
            int ch = startCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // The table entry is XORed with (key + position), and that is subtracted from the
            // character code.
            startChars[startLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[startLength % KeyTable.KEYS.length] ^ startKey + startLength));
            startLength++;
        }
        Logger.logDebug(new String(startChars, 0, startLength) + start);

        short beforeKey = (short) (SeedValue.seed() ^ 0xffffd846);
        int[] beforeChars = new int["".length()];
        CharCursor beforeCursor = new CharCursor("");
        int beforeLength = 0;
        while (beforeCursor.hasNext()) {
            int ch = beforeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            beforeChars[beforeLength] = codec.fromCode((beforeKey ^ beforeLength) + codec.toCode(ch));
            beforeLength++;
        }
        Logger.logDebug(new String(beforeChars, 0, beforeLength) + before);

        short countKey = (short) (SeedStore.seed() ^ 0xffff934b);
        short countOffset = (short) (SeedStore.seed() ^ 0xffffcd34);
        int[] countChars = new int["".length()];
        CharCursor countCursor = new CharCursor("");
        int countLength = 0;
        while (countCursor.hasNext()) {
            int ch = countCursor.next();
            CharCodec codec = CharCodec.of(ch);
            countChars[countLength] = codec.fromCode(codec.toCode(ch) - (countKey + countLength) - countOffset);
            countLength++;
        }
        Logger.logDebug(new String(countChars, 0, countLength) + count);

        // For an insert at the end, before is 0, so the index is the new character's position;
        // typing the third digit gives start 2, imgIndex 2. For deleting the last of "123", start
        // 2 and before 1 give imgIndex 1.
        int imgIndex = start - before;

        if (imgIndex >= 0) {
            // Redraws the slot from the current text. Character.getNumericValue('7') is 7,
            // selecting mImgNumber[7], so each character must be a digit within the image array.
            mInputView[imgIndex].setImageResource(mImgNumber[Character.getNumericValue(s.charAt(imgIndex))]);

            if (before > 0) {
                // After a deletion, the slot just past the refreshed one held the removed digit;
                // in the "123" example, slot 2 is cleared and slot 1 is redrawn as '2'.
                mInputView[imgIndex + 1].setImageDrawable(null);
            }
        } else if (before > 0) {
            // Deleting the only character gives start 0 and before 1, so imgIndex is -1 and slot 0
            // is cleared without reading the now-empty text.
            mInputView[imgIndex + 1].setImageDrawable(null);
        }
    }
}
