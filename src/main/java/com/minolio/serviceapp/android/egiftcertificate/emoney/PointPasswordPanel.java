/*
 * Implements a slide-up panel for entering a two-digit point password on an NFilter keypad. show
 * sets the keypad's public key, resets the input state and animates the panel up from below its
 * parent. Each keypad event goes to handleInput. handleInput keeps the encrypted data and draws
 * the new digit in one of two image slots. A delayed Handler message later swaps that digit for a
 * masking image. Entering the second digit, or pressing close, calls hide. hide slides the panel
 * down, and when the slide ends it clears the slots and passes the encrypted data to
 * onPasswordInputListener. The embedded PointPasswordInfoPanel is opened from the info link and
 * closed through onLinkClicked.
 */
package com.minolio.serviceapp.android.egiftcertificate.emoney;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterUtils;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class PointPasswordPanel extends FrameLayout implements View.OnClickListener, NFilterOnClickListener, PointPasswordInfoPanel.onPointLinkListener {
    /**
     * Slide duration in milliseconds, used by both show and hide.
     */
    private static int ANIMATION_DURAITION = 500;
    /**
     * Handler message code; arg1 carries the input length at the moment the message was posted.
     */
    private static final int SHOW_AST_AT_LAST = 50003;

    private NFilter mNFilter;
    private ImageView[] mInputNumbers;
    /**
     * Digit count from the previous keypad event; handleInput compares the new count with it to
     * tell an added digit from a removal.
     */
    private int mInputTextLength;
    /**
     * Drawable ids from R.array.keypadNumber, indexed by digit value 0-9, with index 10 used as
     * the masking image, so the array needs at least 11 entries.
     */
    private int[] mImgNumber;

    private PointPasswordInfoPanel mPointPasswordInfoPanel;
    private ImageView mCloseButton;
    private TextView mTvInfoLink;


    interface onPasswordInputListener {
        void onPasswordEntered(String encData);
    }

    public PointPasswordPanel(Context context) {
        super(context);
        initView();
    }

    /**
     * Encrypted data from the latest keypad event; null after show, and after hide hands it to a
     * listener.
     */
    private String mInputTextEncrypted;

    private onPasswordInputListener mListener;

    public PointPasswordPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public PointPasswordPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void showInputImage(int length) {
        if(mInputNumbers != null) {
            // Masks the slot only if the length is unchanged since posting. Example: digit one
            // posts arg1 1; if it is deleted before the delay ends, mInputTextLength is 0 and
            // nothing is masked.
            if (mInputTextLength == length) {
                mInputNumbers[length - 1].setImageResource(mImgNumber[10]);
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view, so
     * masking runs on that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_AST_AT_LAST:
                    showInputImage(msg.arg1);
                    break;
            }
        }
    };

    /**
     * 키패드 화면 초기화
     */
    private void initView() {
        inflate(getContext(), R.layout.fragment_point_password, this);

        mCloseButton = (ImageView) findViewById(R.id.btn_close);
        mCloseButton.setOnClickListener(this);

        mTvInfoLink = (TextView) findViewById(R.id.info_link);
        mTvInfoLink.setOnClickListener(this);
        mPointPasswordInfoPanel = (PointPasswordInfoPanel) findViewById(R.id.password_info_panel);
        mPointPasswordInfoPanel.setListener(this);

        // Two slots match setMaxLength(2) and the 2 == inputLength check in handleInput; a
        // different password length needs all three changed together.
        mInputNumbers = new ImageView[2];
        mInputNumbers[0] = (ImageView) findViewById(R.id.iv_password_00);
        mInputNumbers[1] = (ImageView) findViewById(R.id.iv_password_01);

        TypedArray ar = getResources().obtainTypedArray(R.array.keypadNumber);
        mImgNumber = new int[ar.length()];
        for (int i = 0; ar.length() > i; i++) {
            // -1 is stored for any entry that is not a resource.
            mImgNumber[i] = ar.getResourceId(i, -1);
        }
        ar.recycle();

        mNFilter = new NFilter(getContext());
        mNFilter.setViewTopLayoutable(false);
        // Plain data is enabled because handleInput decrypts it to choose each slot's digit image.
        mNFilter.setPlainDataEnable(true);
        mNFilter.setOnClickListener(this);
        mNFilter.setParentViewClickable(true);
        mNFilter.setMaxLength(2);
        mNFilter.registerReceiver();
    }

    private void handleInput(NFilterTO to) {
        // A null event, as sent from show, drops the held encrypted data and redisplays the keypad
        // without touching the image slots.
        if (to == null) {
            mInputTextEncrypted = null;
            mNFilter.onViewNFilter(-2515736638855147762L);
            return;
        }

        mInputTextEncrypted = to.getEncData();
        String plain = to.getPlainData();
        byte[] raw = NFilterUtils.getInstance().decrypt(plain);

        int inputLength = to.getPlainLength();
        // A positive diff means a digit was added; zero or negative means one was removed or the
        // count stayed the same.
        int diff = inputLength - mInputTextLength;

        if (inputLength != 0) {
            // The second digit starts the slide-down at once. The slots are still updated during
            // the animation, and the encrypted data already stored above is what hide's end
            // callback delivers.
            if (2 == inputLength) {
                hide();
            }

            if (0 < diff) {
                // The raw byte at the new position is an ASCII digit; subtracting '0' gives its
                // image index, for example '7' (55) minus '0' (48) gives 7.
                mInputNumbers[inputLength - 1].setImageResource(mImgNumber[(int) (raw[inputLength - 1] - '0')]);
                if (inputLength > 1) {
                    // The earlier digit is masked at once when a newer one arrives, so only the
                    // latest digit shows until its delayed message fires.
                    mInputNumbers[inputLength - 2].setImageResource(mImgNumber[10]);
                }

                final Message msg = new Message();
                msg.what = SHOW_AST_AT_LAST;
                msg.arg1 = inputLength;

                // After 500 ms, showInputImage masks this slot unless the length has changed in
                // the meantime.
                mHandler.sendMessageDelayed(msg, 500);
            } else if (2 > inputLength) {
                mInputNumbers[inputLength].setImageDrawable(null);
            }
        } else {
            // A count of zero empties both slots.
            for (ImageView number : mInputNumbers) {
                number.setImageDrawable(null);
            }
        }

        // Stored last so that the next event and any pending delayed message compare against this
        // count.
        mInputTextLength = inputLength;
    }

    public void setListener2(onPasswordInputListener listener){
        mListener = listener;
    }

    /**
     * Called from the info panel's bottom or back button; it only hides the info panel and leaves
     * the keypad state untouched.
     */
    @Override
    public void onLinkClicked() {
        mPointPasswordInfoPanel.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                hide();
                break;
            case R.id.info_link:
                mPointPasswordInfoPanel.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onNFilterClick(NFilterTO to) {
        // Events whose focus equals this constant are ignored and change neither the slots nor the
        // stored data.
        if (to.getFocus() != -5743565934200411539L) {
            handleInput(to);
        }
    }

    public void show(String publicKey) {
        mNFilter.setPublicKey(publicKey);
        mNFilter.onViewNFilter(-2515736638855147762L);

        // Reset before handleInput(null) so the next digit counts as an addition (diff 1) and
        // lands in slot 0.
        mInputTextLength = 0;
        handleInput(null);

        // Starts at the parent's bottom edge so that animating y to 0 slides the panel into view.
        // If the parent has not been laid out, its height is 0 and the panel appears without
        // sliding.
        setY(((View) getParent()).getHeight());
        setVisibility(VISIBLE);
        // Each callback logs an encoded message
        ViewPropertyAnimator.animate(this).setDuration(ANIMATION_DURAITION).y(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
                // Chars here are shifted down by three times the seed plus the index, where the
                // builders in initView add their offsets instead.
                short seed = (short) (SeededRandom.seed() ^ 0x4969);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    chars[length] = codec.encode(codec.decode(c) - (seed + seed + seed + length));
                    length++;
                }
                Logger.logDebug(new String(chars, 0, length));
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
                short seed = (short) (SeedSource.seed() ^ 0xffffd79b);
                short offset = (short) (SeedSource.seed() ^ 0xffffef5f);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    chars[length] = codec.encode(seed + length + codec.decode(c) + offset);
                    length++;
                }
                Logger.logDebug(new String(chars, 0, length));
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                short seed = (short) (SeedState.seed() ^ 0xffffebaa);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    chars[length] = codec.encode(codec.decode(c) - (seed + seed + length));
                    length++;
                }
                Logger.logDebug(new String(chars, 0, length));
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                short seed = (short) (SeededRandom.seed() ^ 0x6263);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    int decoded = codec.decode(c);
                    // As in initView, + binds before ^, so the key-table entry is XORed with
                    // 2*seed + index before the decoded char is added.
                    chars[length] = codec.encode((KeyTable.KEYS[length % KeyTable.KEYS.length] ^ seed + seed + length) + decoded);
                    length++;
                }
                Logger.logDebug(new String(chars, 0, length));
            }
        });
        ViewPropertyAnimator.animate(this).setListener(null);
    }

    public void hide() {
        // Moves the panel's top edge down to a y equal to its own height.
        ViewPropertyAnimator.animate(this).setDuration(ANIMATION_DURAITION).y(getHeight()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
                // Among hide's callbacks, only onAnimationEnd changes state; the other three only
                // log a message built char by char from a seed and the index.
                short seed = (short) (SeedState.seed() ^ 0xffff8c56);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    chars[length] = codec.encode(seed + seed + seed + length + codec.decode(c));
                    length++;
                }
                Logger.logDebug(new String(chars, 0, length));
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
                short seed = (short) (SeedState.seed() ^ 0xffffd43d);
                short step = (short) (SeedState.seed() ^ 0xffff820c);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    chars[length] = codec.encode((length * step ^ seed) + codec.decode(c));
                    length++;
                }
                Logger.logDebug(new String(chars, 0, length));
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // The slots are cleared here because show's handleInput(null) leaves them
                // untouched.
                setVisibility(GONE);
                mInputNumbers[0].setImageDrawable(null);
                mInputNumbers[1].setImageDrawable(null);
                // The listener gets whatever is held: null if close is pressed before any digit,
                // or one-digit data if closed after one. The field is reset only when a listener
                // is set.
                if (mListener != null) {
                    mListener.onPasswordEntered(mInputTextEncrypted);
                    mInputTextEncrypted = null;
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
                short seed = (short) (SeedSource.seed() ^ 0xffffef5a);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    chars[length] = codec.encode(seed + seed + length + codec.decode(c));
                    length++;
                }
                Logger.logDebug(new String(chars, 0, length));
            }
        });
    }
}
