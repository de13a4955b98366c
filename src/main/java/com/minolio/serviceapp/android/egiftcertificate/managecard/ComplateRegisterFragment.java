/*
 * Shows the result screen after a card is registered and routes the user onward from it. onAttach
 * copies the card's details from the argument bundle into fields, and onCreateView binds the views
 * and sets the bottom buttons from the host CardManageActivity's invoker mode. onActivityCreated
 * then fills in the card text, picks the layout for mobile or plain cards, and posts a delayed
 * image load. onClick uses the invoker mode, the host's action and the temp-card flag to choose
 * among a next page, a home intent, a WalletActivity launch, or an activity result. Every bundle
 * key, extra key and compared flag value is rebuilt at run time by a per-character decoding loop
 * over CharCursor and CharCodec.
 */
package com.minolio.serviceapp.android.egiftcertificate.managecard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.CardImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SeedCounter;
import integrity.SeedMixer;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * Fragment for the register-complete step; it also handles the clicks of its own two bottom
 * buttons, so the host activity must be a CardManageActivity, which it casts to in several places.
 */
public class ComplateRegisterFragment extends SSGFragment implements View.OnClickListener {

    /**
     * The left button is hidden for mobile cards and in several invoker modes; the right button's
     * label, and what it does, depend on the invoker mode.
     */
    Button mBtBottomLeft;
    Button mBtBottomRight;

    /**
     * Holds the plain-card info text; invoker mode 3 replaces its text in updateBottomButtons.
     */
    TextView mTvCardInfo;
    TextView mTvCardMobileCardInfo;
    TextView mTvCardMobileCardInfoSub;
    /**
     * Container for the two mobile-card info lines; it is shown only when a mobile card must be
     * searched for again.
     */
    LinearLayout mLlCardMobilecardInfo;

    ImageView mIvCardImage;
    /**
     * For mobile cards showCardInfo shows either this number layout or the expiry layout, never
     * both.
     */
    View mLayoutCardNum;
    View mLayoutCardExpireDate;
    TextView mTvCardStartNum;
    TextView mTvCardEndNum;
    TextView mTvCardName;
    TextView mTvCardExpireDate;
    /**
     * Parts of the expiry date, read with an empty default in onAttach and passed as format
     * arguments to the expiry strings.
     */
    private String mExpireDateYyyy;
    private String mExpireDateMm;
    private String mExpireDateDd;

    /**
     * Firm code of the card; it picks the fallback image and decides whether a mobile card must be
     * searched for again.
     */
    private String mDispFirmCd;
    private String mPrefixNo;
    private String mSuffixNo;
    private String mCardNickNm;
    /**
     * Card sequence id; it also serves as a file name in the app's private files dir, where
     * loadCardImage looks for a saved image.
     */
    private String mCardSeq;
    private String mAppCardYn;
    /**
     * Compared with decoded flag strings to decide whether the left button shows and where it
     * leads.
     */
    private String mTempCardYn;
    /**
     * Boxed flag, set only in onAttach; showCardInfo unboxes it, so it must be set before
     * onActivityCreated runs.
     */
    private Boolean mIsMobileCard;


    /**
     * Inflates the layout, runs the inherited preference setup, and binds the views; card data is
     * filled in later in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_cmp_reg_card, container, false);
        // Runs before any click; onClick later reads mPreferences, which is presumably set up by
        // this inherited call.
        initialPreference();
        initViews(root);

        return root;
    }

    /**
     * Looks up every view once and stores it in a field, wires both bottom buttons to this
     * fragment, and then sets the buttons for the current mode.
     */
    private void initViews(View root) {

        setHeader(R.string.management_card_complate_title,root);

        // The result screen offers no header back button; leaving it goes only through the bottom
        // buttons.
        setLeftBtnVisibility(View.GONE);
        mIvCardImage = (ImageView) root.findViewById(R.id.iv_card_img);

        mLayoutCardNum = root.findViewById(R.id.layout_card_num);
        mLayoutCardExpireDate = root.findViewById(R.id.layout_card_expiredate);

        mTvCardStartNum = (TextView) root.findViewById(R.id.tv_card_num_start);
        mTvCardEndNum = (TextView) root.findViewById(R.id.tv_card_num_end);
        mTvCardName = (TextView) root.findViewById(R.id.tv_card_name);
        mTvCardExpireDate = (TextView) root.findViewById(R.id.tv_card_expiredate);

        mBtBottomLeft = (Button) root.findViewById(R.id.btn_bottom_left);
        mBtBottomLeft.setOnClickListener(this);
        mBtBottomRight = (Button) root.findViewById(R.id.btn_bottom_right);
        mBtBottomRight.setOnClickListener(this);

        mTvCardInfo = (TextView) root.findViewById(R.id.tv_card_info);

        mTvCardMobileCardInfo = (TextView) root.findViewById(R.id.tv_card_mobilecard_info);
        mTvCardMobileCardInfoSub = (TextView) root.findViewById(R.id.tv_card_mobilecard_info_sub);
        mLlCardMobilecardInfo = (LinearLayout) root.findViewById(R.id.ll_card_mobilecard_info);

        // Must come after the button and info views are bound, because it changes their visibility
        // and text.
        updateBottomButtons();
    }

    /**
     * Fills in the card views from the fields that onAttach set. Mobile cards go through a
     * firm-code check that picks between the re-search notice and the card-number layout, and
     * plain cards always show the number layout. The method ends by posting the image load after a
     * delay.
     */
    private void showCardInfo() {

        mTvCardName.setText(mCardNickNm);

        // Throws a NullPointerException if onAttach saw no arguments, because mIsMobileCard would
        // still be null when it is unboxed here.
        if(mIsMobileCard) {
            mLayoutCardNum.setVisibility(View.GONE);
            mLayoutCardExpireDate.setVisibility(View.VISIBLE);

            mTvCardInfo.setVisibility(View.GONE);
            mLlCardMobilecardInfo.setVisibility(View.VISIBLE);

            // Expiry text for the card view. With an empty default, a missing date part gives
            // empty slots in the formatted string rather than a crash.
            String expireDate = getResources().getString(
                    R.string.input_mobile_card_list_cardinfo, mExpireDateYyyy, mExpireDateMm, mExpireDateDd);
            mTvCardExpireDate.setText(expireDate);

            // Second formatting of the same date with a different string; it is used only as the
            // argument of the re-search alert.
            String expireDateInfo = getResources().getString(
                    R.string.input_mobile_card_list_cardinfo_complate, mExpireDateYyyy, mExpireDateMm, mExpireDateDd);

            // The suffix is appended to the name only when it has text, wrapped in two decoded
            // strings; for a null or empty suffix the name stays as it is.
            if (!TextUtils.isEmpty(mSuffixNo)) {
                // The seed source is XORed with a 32-bit constant and cast to short, so only the
                // low 16 bits are kept, and they are sign-extended again when used in the int
                // arithmetic below.
                short headSeed = (short) (RandomSource.seed() ^ 0xffffc9ae);
                int[] headChars = new int["\r".length()];
                CharCursor headCursor = new CharCursor("\r");
                int headLen = 0;
                while (headCursor.hasNext()) {
                    int c = headCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    // Each code point is decoded, shifted down by the seed XOR the position, then
                    // encoded again; the loop counter doubles as the write index, so the array
                    // fills from 0 without gaps.
                    headChars[headLen] = codec.encode(codec.decode(c) - (headSeed ^ headLen));
                    headLen++;
                }
                short tailSeed = (short) (SeedState.seed() ^ 0xfffffb69);
                int[] tailChars = new int["".length()];
                CharCursor tailCursor = new CharCursor("");
                int tailLen = 0;
                while (tailCursor.hasNext()) {
                    int c = tailCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    int decoded = codec.decode(c);
                    // Because + binds tighter than ^, the shift is KEYS[i] ^ (2*seed + i), not
                    // (KEYS[i] ^ seed) + seed + i. For example, a key 6 with seed 1 at index 0
                    // gives 6 ^ 2 = 4, which is added to the decoded value.
                    tailChars[tailLen] = codec.encode((KeyTable.KEYS[tailLen % KeyTable.KEYS.length] ^ tailSeed + tailSeed + tailLen) + decoded);
                    tailLen++;
                }
                // The decoded pieces become Strings through the code-point constructor, using only
                // the count written, so the array's extra length does not matter.
                mTvCardName
                        .append(new StringBuilder()
                                .append(new String(headChars, 0, headLen))
                                .append(mSuffixNo)
                                .append(new String(tailChars, 0, tailLen))
                                .toString());
            }

            // Starts as true: the notice is shown unless the firm code equals one of the two
            // decoded codes checked below.
            boolean reSearchMobileCard = true;

            // First known firm code; equals is called on the decoded string, so a null mDispFirmCd
            // just fails to match instead of throwing.
            short firstFirmSeed = (short) (SeedState.seed() ^ 0xffffa585);
            int[] firstFirmChars = new int["".length()];
            CharCursor firstFirmCursor = new CharCursor("");
            int firstFirmLen = 0;
            while (firstFirmCursor.hasNext()) {
                int c = firstFirmCursor.next();
                CharCodec codec = CharCodec.of(c);
                firstFirmChars[firstFirmLen] = codec.encode(codec.decode(c) - (firstFirmSeed + firstFirmSeed + firstFirmLen));
                firstFirmLen++;
            }

            if(new String(firstFirmChars, 0, firstFirmLen).equals(mDispFirmCd)) {
                reSearchMobileCard = false;
            } else {
                // The second code is tried only when the first does not match; both the seed and
                // the step come from SeedRegistry.
                short secondFirmSeed = (short) (SeedRegistry.seed() ^ 0x6eda);
                short secondFirmStep = (short) (SeedRegistry.seed() ^ 0x5cc9);
                int[] secondFirmChars = new int["".length()];
                CharCursor secondFirmCursor = new CharCursor("");
                int secondFirmLen = 0;
                while (secondFirmCursor.hasNext()) {
                    int c = secondFirmCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    secondFirmChars[secondFirmLen] = codec.encode(secondFirmSeed + secondFirmLen + codec.decode(c) + secondFirmStep);
                    secondFirmLen++;
                }
                if(new String(secondFirmChars, 0, secondFirmLen).equals(mDispFirmCd)) {
                    reSearchMobileCard = false;
                }
            }

            // Not found: show the re-search texts and an alert that carries the expiry info. The
            // info container made visible above stays visible.
            if(reSearchMobileCard) {
                mTvCardMobileCardInfo
                        .setText(R.string.input_mobile_card_list_re_search_info);

                mTvCardMobileCardInfoSub
                        .setText(R.string.input_mobile_card_complate_info_sub);
                // Any failure while building or showing the dialog is caught and dropped, so the
                // rest of the method still runs and the image load is still posted.
                try{
                    FragmentActivity mContext = getActivity();
                    new SSGAlertDialog.Builder(mContext).setMessage(
                            getResources().getString(R.string.input_mobile_card_complate_alert,expireDateInfo))
                            .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                // The positive button does nothing beyond the dialog's own
                                // dismissal.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }}).create().show();
                } catch (Exception e) {}

            } else {
                // A known firm code switches back to the card-number layout, the same layout a
                // plain card gets.
                mLayoutCardNum.setVisibility(View.VISIBLE);
                mLayoutCardExpireDate.setVisibility(View.GONE);

                mTvCardInfo.setVisibility(View.VISIBLE);
                mLlCardMobilecardInfo.setVisibility(View.GONE);

                mTvCardStartNum.setText(mPrefixNo);
                mTvCardEndNum.setText(mSuffixNo);
            }

            // Set for every mobile card whatever the invoker mode, overriding what
            // updateBottomButtons chose in onCreateView.
            mBtBottomLeft.setVisibility(View.GONE);
            mBtBottomRight.setText(R.string.to_home);

        } else {
            // Plain card: the number layout with the prefix and suffix, and the buttons keep the
            // labels chosen for the mode.
            mLayoutCardNum.setVisibility(View.VISIBLE);
            mLayoutCardExpireDate.setVisibility(View.GONE);

            mTvCardInfo.setVisibility(View.VISIBLE);
            mLlCardMobilecardInfo.setVisibility(View.GONE);

            mTvCardStartNum.setText(mPrefixNo);
            mTvCardEndNum.setText(mSuffixNo);
        }


        ////////////////////////////////
        // Method access: loads the card image after a 600 ms delay on the handler
        Handler mHandler = new Handler();
        // The image load is wrapped in a Runnable so the handler, tied to the looper of the thread
        // running this lifecycle method, can run it later.
        Runnable _runnableCardImage = new Runnable() {
            @Override
            public void run() {

                loadCardImage();

            }
        };

        // The target class, the parameter type and the method name are all decoded at run time and
        // resolved through reflection; the arguments are the runnable and 600L.
        try {
            short classSeed = (short) (MersenneRandom.seed() ^ 0x1e39);
            int[] classChars = new int["".length()];
            CharCursor classCursor = new CharCursor("");
            int classLen = 0;
            while (classCursor.hasNext()) {
                int c = classCursor.next();
                CharCodec codec = CharCodec.of(c);
                // The shift here is three times the seed plus the position, taken from the decoded
                // code point.
                classChars[classLen] = codec.encode(codec.decode(c) - (classSeed + classSeed + classSeed + classLen));
                classLen++;
            }
            // Throws ClassNotFoundException if the decoded name resolves to no class; the outer
            // catch rethrows it unchanged.
            Class<?> findClazz = Class.forName(new String(classChars, 0, classLen));
            short paramSeed = (short) (RandomSource.seed() ^ 0xffffdce4);
            int[] paramChars = new int["".length()];
            CharCursor paramCursor = new CharCursor("");
            int paramLen = 0;
            while (paramCursor.hasNext()) {
                int c = paramCursor.next();
                CharCodec codec = CharCodec.of(c);
                paramChars[paramLen] = codec.encode(paramSeed + paramSeed + paramLen + codec.decode(c));
                paramLen++;
            }
            // The method is found by exact signature: the decoded parameter type first, then
            // primitive long, matching the two values in paramArr.
            Class[] paramTypes = { Class.forName(new String(paramChars, 0, paramLen)), long.class };
            Object[] paramArr = { _runnableCardImage, 600L};
            short methodSeed = (short) (SeededRandom.seed() ^ 0xffffeab4);
            short methodStep = (short) (SeededRandom.seed() ^ 0xffff9bc3);
            int[] methodChars = new int["".length()];
            CharCursor methodCursor = new CharCursor("");
            int methodLen = 0;
            while (methodCursor.hasNext()) {
                int c = methodCursor.next();
                CharCodec codec = CharCodec.of(c);
                // Multiplication binds before ^, so the shift is (i*step) ^ seed; at index 2 with
                // step 3 and seed 1 it is 6 ^ 1 = 7.
                methodChars[methodLen] = codec.encode((methodLen * methodStep ^ methodSeed) + codec.decode(c));
                methodLen++;
            }
            // getMethod finds public methods only, including inherited ones; a missing one throws
            // NoSuchMethodException into the outer catch.
            Method method = findClazz.getMethod(new String(methodChars, 0, methodLen), paramTypes);
            try {
                method.setAccessible(true);
                method.invoke(mHandler, paramArr);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the outer handler rethrows the exception the
                // invoked method raised, not the InvocationTargetException.
                throw e.getCause();
            }
        } catch (Throwable t) {
            // Every failure here, checked or not, leaves this method as-is through sneakyThrow, so
            // the method needs no throws clause.
            throw sneakyThrow(t);
        }
        ////////////////////////////////

    }

    /**
     * Sets the bottom buttons from the host's invoker mode; modes outside 0 to 6 leave both
     * buttons as the layout defines them.
     */
    private void updateBottomButtons() {

        // Throws ClassCastException if the host is another activity type, and NullPointerException
        // if the fragment is not attached.
        CardManageActivity activity = (CardManageActivity) getActivity();
        int currentMode = activity.getInvoker();

        // Decoded once and used by modes 1 and 5; the temp-card flag is compared to it with
        // equals, so an empty mTempCardYn never matches a non-empty value.
        short checkSeed = (short) (SeedState.seed() ^ 0xffffc7fe);
        int[] checkChars = new int["".length()];
        CharCursor checkCursor = new CharCursor("");
        int checkLen = 0;
        while (checkCursor.hasNext()) {
            int c = checkCursor.next();
            CharCodec codec = CharCodec.of(c);
            checkChars[checkLen] = codec.encode(checkSeed + checkSeed + checkSeed + checkLen + codec.decode(c));
            checkLen++;
        }
        String checkYn = new String(checkChars, 0, checkLen);

        // Each case pairs the left button's visibility with the right button's label; onClick's
        // right-button switch uses the same mode numbers.
        switch (currentMode) {
            case 0:
                mBtBottomLeft.setVisibility(View.VISIBLE);
                mBtBottomRight.setText(R.string.to_home);
                break;

            // Mode 1 hides the left button for a matching temp-card flag and labels the right
            // button for payment.
            case 1:
                if (checkYn.equals(mTempCardYn))
                    mBtBottomLeft.setVisibility(View.GONE);
                else
                    mBtBottomLeft.setVisibility(View.VISIBLE);
                mBtBottomRight.setText(R.string.now_payment);
                break;

            // Mode 2 hides the left button; the right button later returns the card sequence as a
            // result.
            case 2:
                mBtBottomLeft.setVisibility(View.GONE);
                mBtBottomRight.setText(R.string.speedpay_creditcard_reg);
                break;
            // Mode 3 is the only case that changes the info text as well as the buttons.
            case 3:
                mTvCardInfo.setText(R.string.management_card_info_06);
                mBtBottomLeft.setVisibility(View.GONE);
                mBtBottomRight.setText(R.string.smart_store_card_reg_complete);
                break;

            case 4:
                mBtBottomLeft.setVisibility(View.VISIBLE);
                mBtBottomRight.setText(R.string.to_home);
                break;

            // Mode 5 uses the same temp-card rule as mode 1 but with a "next" label.
            case 5:
                if (checkYn.equals(mTempCardYn))
                    mBtBottomLeft.setVisibility(View.GONE);
                else
                    mBtBottomLeft.setVisibility(View.VISIBLE);
                mBtBottomRight.setText(R.string.next_text);
                break;

            // Mode 6 hides the left button; the right button later finishes with RESULT_OK.
            case 6:
                mBtBottomLeft.setVisibility(View.GONE);
                mBtBottomRight.setText(R.string.smart_store_card_reg_complete);
                break;
        }

    }

    /**
     * Chooses the card image: the firm's default image when there is no sequence, when no file is
     * saved under it, or when the file is under 1000 bytes; otherwise the saved file. It runs on
     * the handler about 600 ms after showCardInfo.
     */
    private void loadCardImage() {

        // Decodes a label that the debug log line below puts in front of the card sequence.
        short seqLabelSeed = (short) (MersenneRandom.seed() ^ 0x2817);
        short seqLabelStep = (short) (MersenneRandom.seed() ^ 0x3404);
        int[] seqLabelChars = new int["".length()];
        CharCursor seqLabelCursor = new CharCursor("");
        int seqLabelLen = 0;
        while (seqLabelCursor.hasNext()) {
            int c = seqLabelCursor.next();
            CharCodec codec = CharCodec.of(c);
            seqLabelChars[seqLabelLen] = codec.encode(codec.decode(c) - (seqLabelLen * seqLabelStep ^ seqLabelSeed));
            seqLabelLen++;
        }
        Logger.logDebug(new String(seqLabelChars, 0, seqLabelLen) + mCardSeq);
        // 카드이미지 로드
        if (TextUtils.isEmpty(mCardSeq)) {
            // The second argument is 1 in all three fallback branches, so every fallback uses the
            // same image for the firm.
            mIvCardImage.setImageResource(CardImageHelper
                    .getCardTypeImageRes(mDispFirmCd, 1));
        } else {
            // The sequence is treated as a file name relative to the activity's files dir, the
            // same base that getFileStreamPath uses.
            boolean exists = Utils.fileExists(getActivity(), mCardSeq);
            if (exists) {
                String filePath = mCardSeq;
                File fileStreamPath = getActivity().getFileStreamPath(
                        filePath);
                Uri imgUri = Uri.fromFile(fileStreamPath);
                // Two decoded labels wrap the absolute path and the URI in one debug log line.
                short pathLabelSeed = (short) (SeedMixer.seed() ^ 0xffffdfb8);
                int[] pathLabelChars = new int["".length()];
                CharCursor pathLabelCursor = new CharCursor("");
                int pathLabelLen = 0;
                while (pathLabelCursor.hasNext()) {
                    int c = pathLabelCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    pathLabelChars[pathLabelLen] = codec.encode(pathLabelSeed + pathLabelLen + codec.decode(c));
                    pathLabelLen++;
                }
                short uriLabelSeed = (short) (SeedProvider.seed() ^ 0xffff9504);
                short uriLabelStep = (short) (SeedProvider.seed() ^ 0xffff9e71);
                int[] uriLabelChars = new int["".length()];
                CharCursor uriLabelCursor = new CharCursor("");
                int uriLabelLen = 0;
                while (uriLabelCursor.hasNext()) {
                    int c = uriLabelCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    uriLabelChars[uriLabelLen] = codec.encode(uriLabelSeed + uriLabelLen + codec.decode(c) - uriLabelStep);
                    uriLabelLen++;
                }
                Logger.logDebug(new String(pathLabelChars, 0, pathLabelLen) + fileStreamPath.getAbsolutePath()
                        + new String(uriLabelChars, 0, uriLabelLen) + imgUri.toString());
                // Size check in bytes: a 700-byte file falls back to the default image, while a
                // 1500-byte file is loaded from its URI. A missing file reports length 0 and also
                // falls back.
                if (fileStreamPath.length() < 1000)
                    mIvCardImage.setImageResource(CardImageHelper
                            .getCardTypeImageRes(mDispFirmCd, 1));
                else
                    mIvCardImage.setImageURI(imgUri);
            } else {
                mIvCardImage.setImageResource(CardImageHelper
                        .getCardTypeImageRes(mDispFirmCd, 1));
            }
        }

    }

    /**
     * showCardInfo runs here rather than in onCreateView, after the views are bound and the
     * activity exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showCardInfo();
    }

    /**
     * Reads the card arguments when the fragment attaches, before onCreateView, so every field is
     * set by the time showCardInfo runs. With no bundle, or an empty one, every field stays null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        // Each key below is decoded with its own seed and formula; a key missing from the bundle
        // gives null for the firm, prefix, suffix, name and sequence, and the given defaults for
        // the rest.
        if(bundle != null && !bundle.isEmpty()) {
            short dispFirmKeySeed = (short) (SeedProvider.seed() ^ 0xffffbf93);
            short dispFirmKeyStep = (short) (SeedProvider.seed() ^ 0xffff8767);
            int[] dispFirmKeyChars = new int["".length()];
            CharCursor dispFirmKeyCursor = new CharCursor("");
            int dispFirmKeyLen = 0;
            while (dispFirmKeyCursor.hasNext()) {
                int c = dispFirmKeyCursor.next();
                CharCodec codec = CharCodec.of(c);
                int decoded = codec.decode(c);
                // The shift is KEYS[i] ^ (2*seed + i*step), because + and * bind tighter than ^.
                dispFirmKeyChars[dispFirmKeyLen] = codec.encode((KeyTable.KEYS[dispFirmKeyLen % KeyTable.KEYS.length] ^ dispFirmKeySeed + dispFirmKeySeed + dispFirmKeyLen * dispFirmKeyStep) + decoded);
                dispFirmKeyLen++;
            }
            mDispFirmCd = bundle.getString(new String(dispFirmKeyChars, 0, dispFirmKeyLen));

            short prefixKeySeed = (short) (SeedState.seed() ^ 0xffff92db);
            int[] prefixKeyChars = new int["".length()];
            CharCursor prefixKeyCursor = new CharCursor("");
            int prefixKeyLen = 0;
            while (prefixKeyCursor.hasNext()) {
                int c = prefixKeyCursor.next();
                CharCodec codec = CharCodec.of(c);
                prefixKeyChars[prefixKeyLen] = codec.encode(codec.decode(c) - (KeyTable.KEYS[prefixKeyLen % KeyTable.KEYS.length] ^ prefixKeySeed + prefixKeyLen));
                prefixKeyLen++;
            }
            mPrefixNo = bundle.getString(new String(prefixKeyChars, 0, prefixKeyLen));

            short suffixKeySeed = (short) (SeedCounter.seed() ^ 0x199e);
            int[] suffixKeyChars = new int["".length()];
            CharCursor suffixKeyCursor = new CharCursor("");
            int suffixKeyLen = 0;
            while (suffixKeyCursor.hasNext()) {
                int c = suffixKeyCursor.next();
                CharCodec codec = CharCodec.of(c);
                suffixKeyChars[suffixKeyLen] = codec.encode((suffixKeySeed ^ suffixKeyLen) + codec.decode(c));
                suffixKeyLen++;
            }
            mSuffixNo = bundle.getString(new String(suffixKeyChars, 0, suffixKeyLen));

            short nickKeySeed = (short) (SeedProvider.seed() ^ 0xffff8c52);
            short nickKeyStep = (short) (SeedProvider.seed() ^ 0xffffcd90);
            int[] nickKeyChars = new int["".length()];
            CharCursor nickKeyCursor = new CharCursor("");
            int nickKeyLen = 0;
            while (nickKeyCursor.hasNext()) {
                int c = nickKeyCursor.next();
                CharCodec codec = CharCodec.of(c);
                nickKeyChars[nickKeyLen] = codec.encode(codec.decode(c) - (nickKeySeed + nickKeyLen) - nickKeyStep);
                nickKeyLen++;
            }
            mCardNickNm = bundle.getString(new String(nickKeyChars, 0, nickKeyLen));

            short seqKeySeed = (short) (SeedState.seed() ^ 0xffffe323);
            int[] seqKeyChars = new int["".length()];
            CharCursor seqKeyCursor = new CharCursor("");
            int seqKeyLen = 0;
            while (seqKeyCursor.hasNext()) {
                int c = seqKeyCursor.next();
                CharCodec codec = CharCodec.of(c);
                seqKeyChars[seqKeyLen] = codec.encode(codec.decode(c) - (seqKeySeed + seqKeyLen));
                seqKeyLen++;
            }
            mCardSeq = bundle.getString(new String(seqKeyChars, 0, seqKeyLen));

            short seqLogSeed = (short) (SeedMixer.seed() ^ 0xffff815a);
            short seqLogStep = (short) (SeedMixer.seed() ^ 0xffffa140);
            int[] seqLogChars = new int["".length()];
            CharCursor seqLogCursor = new CharCursor("");
            int seqLogLen = 0;
            while (seqLogCursor.hasNext()) {
                int c = seqLogCursor.next();
                CharCodec codec = CharCodec.of(c);
                seqLogChars[seqLogLen] = codec.encode(codec.decode(c) - (seqLogSeed + seqLogLen) + seqLogStep);
                seqLogLen++;
            }
            Logger.logDebug(new String(seqLogChars, 0, seqLogLen)
                    + mCardSeq);

            short mobileKeySeed = (short) (SeededRandom.seed() ^ 0xffffa753);
            short mobileKeyStep = (short) (SeededRandom.seed() ^ 0xffffb8ad);
            int[] mobileKeyChars = new int["".length()];
            CharCursor mobileKeyCursor = new CharCursor("");
            int mobileKeyLen = 0;
            while (mobileKeyCursor.hasNext()) {
                int c = mobileKeyCursor.next();
                CharCodec codec = CharCodec.of(c);
                mobileKeyChars[mobileKeyLen] = codec.encode(codec.decode(c) - (KeyTable.KEYS[mobileKeyLen % KeyTable.KEYS.length] ^ mobileKeyLen * mobileKeyStep + mobileKeySeed));
                mobileKeyLen++;
            }
            // Defaults to false, so a bundle without this key shows the card as a plain card.
            mIsMobileCard = bundle.getBoolean(new String(mobileKeyChars, 0, mobileKeyLen), false);

            short yyyyKeySeed = (short) (SeedCounter.seed() ^ 0x4db9);
            short yyyyKeyStep = (short) (SeedCounter.seed() ^ 0x4b46);
            int[] yyyyKeyChars = new int["".length()];
            CharCursor yyyyKeyCursor = new CharCursor("");
            int yyyyKeyLen = 0;
            while (yyyyKeyCursor.hasNext()) {
                int c = yyyyKeyCursor.next();
                CharCodec codec = CharCodec.of(c);
                yyyyKeyChars[yyyyKeyLen] = codec.encode(codec.decode(c) - (yyyyKeyLen * yyyyKeyStep ^ yyyyKeySeed));
                yyyyKeyLen++;
            }
            // The date parts and the two flags default to empty, so later equals checks on them
            // stay null-safe.
            mExpireDateYyyy = bundle.getString(new String(yyyyKeyChars, 0, yyyyKeyLen), "");

            short mmKeySeed = (short) (SeedRegistry.seed() ^ 0x7254);
            int[] mmKeyChars = new int["".length()];
            CharCursor mmKeyCursor = new CharCursor("");
            int mmKeyLen = 0;
            while (mmKeyCursor.hasNext()) {
                int c = mmKeyCursor.next();
                CharCodec codec = CharCodec.of(c);
                mmKeyChars[mmKeyLen] = codec.encode(mmKeySeed + mmKeyLen + codec.decode(c));
                mmKeyLen++;
            }
            mExpireDateMm = bundle.getString(new String(mmKeyChars, 0, mmKeyLen), "");

            short ddKeySeed = (short) (MersenneRandom.seed() ^ 0x7d54);
            short ddKeyStep = (short) (MersenneRandom.seed() ^ 0x749f);
            int[] ddKeyChars = new int["".length()];
            CharCursor ddKeyCursor = new CharCursor("");
            int ddKeyLen = 0;
            while (ddKeyCursor.hasNext()) {
                int c = ddKeyCursor.next();
                CharCodec codec = CharCodec.of(c);
                ddKeyChars[ddKeyLen] = codec.encode(ddKeySeed + ddKeyLen + codec.decode(c) - ddKeyStep);
                ddKeyLen++;
            }
            mExpireDateDd = bundle.getString(new String(ddKeyChars, 0, ddKeyLen), "");

            short tempKeySeed = (short) (SeedRegistry.seed() ^ 0x9d9);
            int[] tempKeyChars = new int["".length()];
            CharCursor tempKeyCursor = new CharCursor("");
            int tempKeyLen = 0;
            while (tempKeyCursor.hasNext()) {
                int c = tempKeyCursor.next();
                CharCodec codec = CharCodec.of(c);
                tempKeyChars[tempKeyLen] = codec.encode(codec.decode(c) - (tempKeySeed ^ tempKeyLen));
                tempKeyLen++;
            }
            mTempCardYn = bundle.getString(new String(tempKeyChars, 0, tempKeyLen), "");

            short appKeySeed = (short) (SeedState.seed() ^ 0xffffdbc2);
            int[] appKeyChars = new int["".length()];
            CharCursor appKeyCursor = new CharCursor("");
            int appKeyLen = 0;
            while (appKeyCursor.hasNext()) {
                int c = appKeyCursor.next();
                CharCodec codec = CharCodec.of(c);
                int decoded = codec.decode(c);
                appKeyChars[appKeyLen] = codec.encode((KeyTable.KEYS[appKeyLen % KeyTable.KEYS.length] ^ appKeySeed + appKeySeed + appKeyLen) + decoded);
                appKeyLen++;
            }
            // Stored here but not read by any method of this fragment.
            mAppCardYn = bundle.getString(new String(appKeyChars, 0, appKeyLen), "");
        }
    }

    /**
     * Handles both bottom buttons. The left button leads back into card management or home; the
     * right button acts by invoker mode, mostly by finishing the host activity with a result or
     * opening the wallet.
     */
    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        // The decoded value is compared with the host's getAction() by both buttons; equals on the
        // decoded string is null-safe for the action.
        short closureSeed = (short) (SeedState.seed() ^ 0xfffff054);
        int[] closureChars = new int["".length()];
        CharCursor closureCursor = new CharCursor("");
        int closureLen = 0;
        while (closureCursor.hasNext()) {
            int c = closureCursor.next();
            CharCodec codec = CharCodec.of(c);
            closureChars[closureLen] = codec.encode(codec.decode(c) - (closureSeed + closureSeed + closureLen));
            closureLen++;
        }
        String closure = new String(closureChars, 0, closureLen);

        switch (viewId) {
            case R.id.btn_bottom_left:
                // A matching action skips every temp-card check and simply opens page 50003.
                if(closure.equals(((CardManageActivity)getActivity()).getAction())) {
                    addNextPage(50003, null);
                } else {
                    // This flag value is decoded separately from the one in updateBottomButtons
                    // and is used only for the left button.
                    short checkSeed = (short) (SeededRandom.seed() ^ 0xffffebd6);
                    short checkStep = (short) (SeededRandom.seed() ^ 0xfffff02f);
                    int[] checkChars = new int["".length()];
                    CharCursor checkCursor = new CharCursor("");
                    int checkLen = 0;
                    while (checkCursor.hasNext()) {
                        int c = checkCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        int decoded = codec.decode(c);
                        checkChars[checkLen] = codec.encode((KeyTable.KEYS[checkLen % KeyTable.KEYS.length] ^ checkSeed + checkSeed + checkLen * checkStep) + decoded);
                        checkLen++;
                    }
                    String checkYn = new String(checkChars, 0, checkLen);
                    // True only when the flag read from the bundle equals the decoded value; an
                    // empty flag from a missing key is never a temp card here.
                    boolean isTempCard = checkYn.equals(mTempCardYn);

                    short actionSeed = (short) (SeedState.seed() ^ 0xffff9f63);
                    int[] actionChars = new int["".length()];
                    CharCursor actionCursor = new CharCursor("");
                    int actionLen = 0;
                    while (actionCursor.hasNext()) {
                        int c = actionCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        actionChars[actionLen] = codec.encode(codec.decode(c) - (KeyTable.KEYS[actionLen % KeyTable.KEYS.length] ^ actionSeed + actionLen));
                        actionLen++;
                    }
                    String intentAction = new String(actionChars, 0, actionLen);

                    // Temp card: the host is finished first, and the later getActivity calls still
                    // return that same finishing activity.
                    if (isTempCard) {
                        getActivity().finish();
                        Intent intent = new Intent(intentAction);
                        int invoker = ((CardManageActivity) getActivity()).getInvoker();
                        short invokerKeySeed = (short) (RandomSource.seed() ^ 0xfffff4fc);
                        int[] invokerKeyChars = new int["".length()];
                        CharCursor invokerKeyCursor = new CharCursor("");
                        int invokerKeyLen = 0;
                        while (invokerKeyCursor.hasNext()) {
                            int c = invokerKeyCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            invokerKeyChars[invokerKeyLen] = codec.encode((invokerKeySeed ^ invokerKeyLen) + codec.decode(c));
                            invokerKeyLen++;
                        }
                        // Passes the invoker mode on to the started screen under a decoded extra
                        // key.
                        intent.putExtra(new String(invokerKeyChars, 0, invokerKeyLen), invoker);
                        // Limiting the intent to this app's package means the action resolves only
                        // to components of this app.
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                    } else {

                        // Not a temp card: a stored flag is read from preferences, with a decoded
                        // key and a decoded default.
                        short prefKeySeed = (short) (SeedMixer.seed() ^ 0xffff8317);
                        short prefKeyStep = (short) (SeedMixer.seed() ^ 0xffffc918);
                        int[] prefKeyChars = new int["".length()];
                        CharCursor prefKeyCursor = new CharCursor("");
                        int prefKeyLen = 0;
                        while (prefKeyCursor.hasNext()) {
                            int c = prefKeyCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            prefKeyChars[prefKeyLen] = codec.encode(codec.decode(c) - (prefKeySeed + prefKeyLen) - prefKeyStep);
                            prefKeyLen++;
                        }
                        short prefDefaultSeed = (short) (RandomSource.seed() ^ 0xffffb3f5);
                        int[] prefDefaultChars = new int["".length()];
                        CharCursor prefDefaultCursor = new CharCursor("");
                        int prefDefaultLen = 0;
                        while (prefDefaultCursor.hasNext()) {
                            int c = prefDefaultCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            prefDefaultChars[prefDefaultLen] = codec.encode(codec.decode(c) - (prefDefaultSeed + prefDefaultLen));
                            prefDefaultLen++;
                        }
                        String savedTempCardYn = mPreferences.getString(
                                new String(prefKeyChars, 0, prefKeyLen),
                                new String(prefDefaultChars, 0, prefDefaultLen));
                        // A stored flag equal to the decoded value sends the user home by the
                        // action intent; otherwise page 50009 replaces this one.
                        if (checkYn.equals(savedTempCardYn)) {
                            Intent homeIntent = new Intent(intentAction);
                            homeIntent.setPackage(getActivity().getPackageName());
                            startActivity(homeIntent);

                            // This is the fragment's inherited finish(), not Activity.finish() as
                            // in the temp-card branch.
                            finish();
                        } else {
                            replaceNextPageAni(50009, null);
                        }

                    }
                }
                break;

            case R.id.btn_bottom_right:
                // The mode is read again at click time rather than cached, so it reflects the
                // host's current invoker.
                int currentMode = ((CardManageActivity) getActivity()).getInvoker();

                short walletKeySeed = (short) (SeededRandom.seed() ^ 0xffff964a);
                short walletKeyStep = (short) (SeededRandom.seed() ^ 0xffff856f);
                int[] walletKeyChars = new int["".length()];
                CharCursor walletKeyCursor = new CharCursor("");
                int walletKeyLen = 0;
                while (walletKeyCursor.hasNext()) {
                    int c = walletKeyCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    walletKeyChars[walletKeyLen] = codec.encode(walletKeySeed + walletKeyLen + codec.decode(c) + walletKeyStep);
                    walletKeyLen++;
                }
                // Decoded before the switch because modes 0 and 4 both use it as the key of a
                // boolean extra set to true.
                String walletExtraKey = new String(walletKeyChars, 0, walletKeyLen);

                switch (currentMode) {
                    case 0:
                        // A matching action opens the wallet with only the boolean extra;
                        // otherwise the wallet gets a decoded string extra and the card sequence.
                        if (closure.equals(((CardManageActivity) getActivity()).getAction())) {
                            final Intent walletIntent = new Intent(getActivity(), WalletActivity.class);
                            // NEW_TASK with CLEAR_TASK clears the existing task, so the wallet
                            // becomes its root and back does not return to this flow.
                            walletIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            walletIntent.putExtra(walletExtraKey, true);
                            walletIntent.setPackage(getActivity().getPackageName());
                            startActivity(walletIntent);
                            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                            getActivity().finish();
                        } else {
                            final Intent walletIntent = new Intent(getActivity(), WalletActivity.class);
                            walletIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            short extraKeySeed = (short) (SeedProvider.seed() ^ 0xffffc72d);
                            int[] extraKeyChars = new int["".length()];
                            CharCursor extraKeyCursor = new CharCursor("");
                            int extraKeyLen = 0;
                            while (extraKeyCursor.hasNext()) {
                                int c = extraKeyCursor.next();
                                CharCodec codec = CharCodec.of(c);
                                extraKeyChars[extraKeyLen] = codec.encode(extraKeySeed + extraKeySeed + extraKeyLen + codec.decode(c));
                                extraKeyLen++;
                            }
                            String extraKey = new String(extraKeyChars, 0, extraKeyLen);
                            short extraValueSeed = (short) (SeedCounter.seed() ^ 0x4fcb);
                            short extraValueStep = (short) (SeedCounter.seed() ^ 0x2118);
                            int[] extraValueChars = new int["".length()];
                            CharCursor extraValueCursor = new CharCursor("");
                            int extraValueLen = 0;
                            while (extraValueCursor.hasNext()) {
                                int c = extraValueCursor.next();
                                CharCodec codec = CharCodec.of(c);
                                extraValueChars[extraValueLen] = codec.encode((extraValueLen * extraValueStep ^ extraValueSeed) + codec.decode(c));
                                extraValueLen++;
                            }
                            // Key and value are both decoded strings, with separate seeds from
                            // SeedProvider and SeedCounter.
                            walletIntent.putExtra(extraKey, new String(extraValueChars, 0, extraValueLen));
                            short seqKeySeed = (short) (RandomSource.seed() ^ 0xffffb5ff);
                            int[] seqKeyChars = new int["".length()];
                            CharCursor seqKeyCursor = new CharCursor("");
                            int seqKeyLen = 0;
                            while (seqKeyCursor.hasNext()) {
                                int c = seqKeyCursor.next();
                                CharCodec codec = CharCodec.of(c);
                                seqKeyChars[seqKeyLen] = codec.encode(seqKeySeed + seqKeySeed + seqKeySeed + seqKeyLen + codec.decode(c));
                                seqKeyLen++;
                            }
                            // The card sequence may be null when the bundle lacked it; putExtra
                            // stores the null as it is.
                            walletIntent.putExtra(new String(seqKeyChars, 0, seqKeyLen), mCardSeq);
                            walletIntent.setPackage(getActivity().getPackageName());
                            startActivity(walletIntent);
                            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                            getActivity().finish();
                        }
                        break;

                    // Modes 1, 3 and 5 all return result code 50102 and close with the pop
                    // animations, which are set right after finish.
                    case 1:
                        getActivity().setResult(50102);
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
                        break;

                    // Mode 2 returns the card sequence to the caller in a bundle under a decoded
                    // key, with result code 50103.
                    case 2:
                        final Bundle speedPayCreditCardBundle = new Bundle();
                        short cardSeqKeySeed = (short) (MersenneRandom.seed() ^ 0x725a);
                        int[] cardSeqKeyChars = new int["".length()];
                        CharCursor cardSeqKeyCursor = new CharCursor("");
                        int cardSeqKeyLen = 0;
                        while (cardSeqKeyCursor.hasNext()) {
                            int c = cardSeqKeyCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            cardSeqKeyChars[cardSeqKeyLen] = codec.encode(codec.decode(c) - (cardSeqKeySeed + cardSeqKeySeed + cardSeqKeySeed + cardSeqKeyLen));
                            cardSeqKeyLen++;
                        }
                        speedPayCreditCardBundle.putString(new String(cardSeqKeyChars, 0, cardSeqKeyLen), mCardSeq);
                        final Intent intent2 = new Intent();
                        intent2.putExtras(speedPayCreditCardBundle);
                        getActivity().setResult(50103, intent2);
                        getActivity().finish();
                        break;

                    // Mode 4 opens the wallet the same way as mode 0 does when the action matches,
                    // whatever the action is.
                    case 4:
                        final Intent intent3 = new Intent(getActivity(), WalletActivity.class);
                        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent3.putExtra(walletExtraKey, true);
                        intent3.setPackage(getActivity().getPackageName());
                        startActivity(intent3);
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                        getActivity().finish();
                        break;

                    case 3:
                        getActivity().setResult(50102);
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
                        break;

                    case 5:
                        getActivity().setResult(50102);
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
                        break;

                    // Mode 6 returns the standard OK code instead of a custom one; other modes
                    // fall through the switch and do nothing.
                    case 6:
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
                        break;
                }
                break;
        }
    }

    /**
     * No messages from the activity are handled; the override exists to satisfy the base class.
     */
    @Override
    public void onMessageFromActivity(int type, Bundle param) {

    }

    /**
     * Adds nothing beyond the base class handling.
     */
    @Override
    protected void onHandleMessage(int type, Bundle data) {
        super.onHandleMessage(type, data);
    }

    /**
     * The header's right button does nothing on this screen.
     */
    @Override
    protected void onClickRightButton() {

    }

    // Rethrows the given throwable unchanged, without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the cast is erased, so the
        // original throwable, checked or not, propagates as it is. Writing throw sneakyThrow(t)
        // lets the compiler treat the call as ending the method.
        throw (T) thrown;
    }

}
