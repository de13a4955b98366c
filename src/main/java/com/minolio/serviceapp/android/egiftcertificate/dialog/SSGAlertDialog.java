/*
 * Builds an alert dialog entirely in code from the settings gathered in its Builder. The dialog
 * keeps the Builder object itself as its parameters and reads it in onCreate, so settings changed
 * on the builder before the dialog is first shown still take effect. The Builder sets
 * cancelability and listeners at create time, and onCreate lays out the title, message, optional
 * description, optional custom view and a row of equal-width buttons. The highlight helper colours
 * the first match of given substrings, and many builder methods are aliases that delegate to a few
 * setters.
 */
package com.minolio.serviceapp.android.egiftcertificate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's alert: a title, a message (parts of either may stand out in a colour), a description,
 * a view of its own and up to three buttons (negative on the left, positive on the right).
 * Built with {@link Builder}; a button dismisses the dialog after its listener ran, unless the
 * dialog is to stay shown.
 */
public class SSGAlertDialog extends Dialog {

    public static final int BUTTON_POSITIVE = DialogInterface.BUTTON_POSITIVE;
    public static final int BUTTON_NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
    public static final int BUTTON_NEUTRAL = DialogInterface.BUTTON_NEUTRAL;

    /**
     * The same Builder instance that created the dialog. setMessage and setTitle write into it, so
     * a view created later still shows the latest text.
     */
    private final Builder mParams;
    private TextView mTitleView;
    private TextView mMessageView;
    private Button mPositiveButton;
    private Button mNegativeButton;
    private Button mNeutralButton;

    protected SSGAlertDialog(Builder params) {
        super(params.mContext);
        mParams = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView in this method, because a window feature cannot be
        // requested after content is added. Without a system title, only the view's own title is
        // shown.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // The title, message and description take their content from mParams at this point. An
        // empty or null title or message gets GONE, so it takes no space in the layout.
        int padding = dp(20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, dp(10));

        mTitleView = new TextView(context);
        mTitleView.setId(android.R.id.title);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setPadding(0, 0, 0, dp(10));
        mTitleView.setText(mParams.mTitle);
        mTitleView.setVisibility(TextUtils.isEmpty(mParams.mTitle) ? View.GONE : View.VISIBLE);
        root.addView(mTitleView);

        mMessageView = new TextView(context);
        mMessageView.setId(android.R.id.message);
        mMessageView.setGravity(mParams.mGravity);
        // A size of 0 or less, the default, keeps the theme's text size. Any other value is taken
        // in dp, while the title is in sp.
        if (mParams.mMessageTextSize > 0) {
            mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mParams.mMessageTextSize);
        }
        mMessageView.setText(mParams.mMessage);
        mMessageView.setVisibility(TextUtils.isEmpty(mParams.mMessage) ? View.GONE : View.VISIBLE);
        root.addView(mMessageView);

        if (!TextUtils.isEmpty(mParams.mDescription)) {
            TextView description = new TextView(context);
            description.setGravity(mParams.mGravity);
            description.setPadding(0, dp(8), 0, 0);
            if (mParams.mMessageTextSize > 0) {
                description.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mParams.mMessageTextSize);
            }
            description.setText(mParams.mDescription);
            root.addView(description);
        }

        // A view that already has a parent cannot be added to another, so it is first detached.
        // This happens when show() or create() is called again on the same builder, and the view
        // then moves to the newest dialog.
        if (mParams.mView != null) {
            if (mParams.mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mParams.mView.getParent()).removeView(mParams.mView);
            }
            root.addView(mParams.mView);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, dp(16), 0, 0);
        // Buttons are added left to right in the order negative, neutral, positive. addButton
        // returns null and adds nothing when a button has no text, so the fields stay null for
        // missing buttons.
        mNegativeButton = addButton(buttons, mParams.mNegativeText, mParams.mNegativeListener, BUTTON_NEGATIVE);
        mNeutralButton = addButton(buttons, mParams.mNeutralText, mParams.mNeutralListener, BUTTON_NEUTRAL);
        mPositiveButton = addButton(buttons, mParams.mPositiveText, mParams.mPositiveListener, BUTTON_POSITIVE);
        root.addView(buttons);

        setContentView(root);
    }

    private Button addButton(LinearLayout parent, CharSequence text, final DialogInterface.OnClickListener listener,
                             final int which) {
        // Only null text skips the button. An empty string still makes an empty button.
        if (text == null) {
            return null;
        }
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets this dialog and the BUTTON_* constant, matching the
                // DialogInterface convention. The dialog closes after the listener runs unless
                // mAlwaysShow is set, in which case the listener has to dismiss it itself.
                if (listener != null) {
                    listener.onClick(SSGAlertDialog.this, which);
                }
                if (!mParams.mAlwaysShow) {
                    dismiss();
                }
            }
        });
        // Zero width with weight 1 splits the row evenly. With two buttons, for example, each
        // takes half the width.
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    /**
     * Converts dp to pixels for the current screen and truncates. For example, dp(20) at density
     * 2.0 gives 40 px, and at density 1.5 it gives 30.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /** The button of that kind (BUTTON_POSITIVE, ...), or null when it has none or isn't shown yet. */
    public Button getButton(int which) {
        // The fields are filled only in onCreate, so every case returns null before the dialog has
        // been shown.
        switch (which) {
            case BUTTON_POSITIVE:
                return mPositiveButton;
            case BUTTON_NEGATIVE:
                return mNegativeButton;
            case BUTTON_NEUTRAL:
                return mNeutralButton;
            default:
                return null;
        }
    }

    public void setMessage(CharSequence message) {
        // Stored first so that a view not yet created picks the message up in onCreate. If the
        // view already exists, the text and visibility are updated at once, hiding the view when
        // the message is empty.
        mParams.mMessage = message;
        if (mMessageView != null) {
            mMessageView.setText(message);
            mMessageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Does not call the superclass, since the window has no system title. The text goes into
        // the builder and, once the view exists, into the dialog's own title view.
        mParams.mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
            mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    /** The text with each of the parts in that colour. */
    static CharSequence highlight(CharSequence text, int color, String... parts) {
        // Only the first occurrence of each non-empty part is coloured, found with indexOf on the
        // plain string. For example, in "Pay 500 now" with part "500", the start is 4 and the span
        // covers 4 to 7. A part that does not occur is skipped silently, and a null text gives
        // null.
        if (text == null) {
            return null;
        }
        SpannableString span = new SpannableString(text);
        String plain = text.toString();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            int start = plain.indexOf(part);
            if (start >= 0) {
                span.setSpan(new ForegroundColorSpan(color), start, start + part.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    /**
     * Collects every setting for the dialog. create() passes this object to the dialog, which
     * reads it again in onCreate, so one builder can produce several dialogs that share the same
     * settings and view.
     */
    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private CharSequence mDescription;
        private View mView;
        /**
         * Applies to the message and the description only. The title is always centred.
         */
        private int mGravity = Gravity.CENTER;
        private float mMessageTextSize;
        private boolean mAlwaysShow;
        private CharSequence mPositiveText;
        private DialogInterface.OnClickListener mPositiveListener;
        private CharSequence mNegativeText;
        private DialogInterface.OnClickListener mNegativeListener;
        private CharSequence mNeutralText;
        private DialogInterface.OnClickListener mNeutralListener;
        /**
         * Defaults to true, so back or an outside touch cancels the dialog unless this is set to
         * false.
         */
        private boolean mCancelable = true;
        private DialogInterface.OnCancelListener mOnCancelListener;
        private DialogInterface.OnDismissListener mOnDismissListener;
        private DialogInterface.OnKeyListener mOnKeyListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        // ------------------------------------------------------------ title

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            mTitle = mContext.getText(titleId);
            return this;
        }

        /** The title from the format string with the argument in that colour. */
        public Builder setTitle(int titleId, String argument, int color) {
            // The argument is formatted into the string, then its first occurrence in the result
            // is coloured, wherever that falls. For example, "Send %s?" with "3" gives "Send 3?"
            // with the span at 5 to 6.
            mTitle = highlight(mContext.getString(titleId, argument), color, argument);
            return this;
        }

        public Builder setColoredTitle(int titleId, String argument, int color) {
            return setTitle(titleId, argument, color);
        }

        public Builder setHighlightedTitle(int titleId, String argument, int color) {
            return setTitle(titleId, argument, color);
        }

        /** The title with the text of the second resource in that colour. */
        public Builder setHighlightTitle(int titleId, int highlightId, int color) {
            // getText keeps any styling in the title resource, and the highlight part is the plain
            // text of the second resource.
            mTitle = highlight(mContext.getText(titleId), color, mContext.getString(highlightId));
            return this;
        }

        /** A title and a content message in that colour. */
        public Builder setTitleAndContent(int titleId, int contentId, int color) {
            mTitle = mContext.getText(titleId);
            CharSequence content = mContext.getText(contentId);
            // The part is the whole content text, so the entire message is coloured. An empty
            // content string matches nothing and stays uncoloured.
            mMessage = highlight(content, color, content.toString());
            return this;
        }

        public Builder withTitleAndContent(int titleId, int contentId, int color) {
            return setTitleAndContent(titleId, contentId, color);
        }

        // ------------------------------------------------------------ message

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            mMessage = mContext.getText(messageId);
            return this;
        }

        /**
         * The String aliases below all resolve to setMessage(CharSequence), and the int aliases to
         * setMessage(int).
         */
        public Builder setMessageText(String message) {
            return setMessage(message);
        }

        public Builder withMessage(String message) {
            return setMessage(message);
        }

        public Builder message(String message) {
            return setMessage(message);
        }

        public Builder setMessageRes(int messageId) {
            return setMessage(messageId);
        }

        public Builder setMessageId(int messageId) {
            return setMessage(messageId);
        }

        public Builder setMessageResId(int messageId) {
            return setMessage(messageId);
        }

        public Builder withMessageRes(int messageId) {
            return setMessage(messageId);
        }

        public Builder messageRes(int messageId) {
            return setMessage(messageId);
        }

        /** The message with the given parts in that colour. */
        public Builder setHighlightMessage(String message, String part, int color) {
            // A null message leaves the message null, so the message view is hidden.
            mMessage = highlight(message, color, part);
            return this;
        }

        public Builder setHighlightMessage(String message, String part, String otherPart, int color) {
            // Each of the two parts is coloured at its own first occurrence. A missing or empty
            // part is skipped without affecting the other.
            mMessage = highlight(message, color, part, otherPart);
            return this;
        }

        public Builder setHighlightedMessage(String message, String part, int color) {
            return setHighlightMessage(message, part, color);
        }

        public Builder setMessageColored(String message, String part, int color) {
            return setHighlightMessage(message, part, color);
        }

        public Builder setHighlightText(String message, String part, int color) {
            return setHighlightMessage(message, part, color);
        }

        public Builder setColoredMessage(String message, String part, int color) {
            return setHighlightMessage(message, part, color);
        }

        /** The message with the text of the second resource in that colour. */
        public Builder colorMessage(int messageId, int highlightId, int color) {
            // Same as setHighlightTitle, but for the message: the styled message resource with the
            // plain text of the second resource coloured.
            mMessage = highlight(mContext.getText(messageId), color, mContext.getString(highlightId));
            return this;
        }

        public Builder setDescription(int descriptionId) {
            // Shown below the message, 8 dp apart, and only when non-empty. It uses the message's
            // gravity and text size.
            mDescription = mContext.getText(descriptionId);
            return this;
        }

        public Builder setContentTextSize(float size) {
            // Taken in dp, not sp, and shared by the message and the description. 0 or less keeps
            // the theme size.
            mMessageTextSize = size;
            return this;
        }

        public Builder withContentTextSize(float size) {
            return setContentTextSize(size);
        }

        public Builder setMessageTextSize(float size) {
            return setContentTextSize(size);
        }

        public Builder setTextSize(float size) {
            return setContentTextSize(size);
        }

        public Builder textSize(float size) {
            return setContentTextSize(size);
        }

        /** The gravity of the message (Gravity.LEFT, CENTER, ...). */
        public Builder gravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder setView(View view) {
            // Added below the description when the dialog is built, and taken from any parent it
            // has at that time.
            mView = view;
            return this;
        }

        /** When true the buttons leave the dialog shown; their listener dismisses it. */
        public Builder setAlwaysShow(boolean alwaysShow) {
            mAlwaysShow = alwaysShow;
            return this;
        }

        // ------------------------------------------------------------ buttons

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // Null text means no positive button. Calling this again with null removes one set
            // earlier. A null listener still leaves a button that just dismisses the dialog.
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getText(textId), listener);
        }

        public Builder withPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, listener);
        }

        public Builder positiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, listener);
        }

        public Builder positiveResId(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getText(textId), listener);
        }

        public Builder withNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(textId, listener);
        }

        public Builder negativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(textId, listener);
        }

        /** The left button stands where the negative one does. */
        public Builder setLeftButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // The negative button is added first, so it stands at the left.
            return setNegativeButton(text, listener);
        }

        public Builder setLeftButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(textId, listener);
        }

        /** The right button stands where the positive one does. */
        public Builder setRightButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // The positive button is added last, so it stands at the right.
            return setPositiveButton(text, listener);
        }

        public Builder setRightButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, listener);
        }

        /** A single confirming button. */
        public Builder setConfirmButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // Same as the positive button. Whether it is the only button depends on whether the
            // others were set.
            return setPositiveButton(text, listener);
        }

        public Builder setConfirmButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, listener);
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // Placed between the negative and positive buttons.
            mNeutralText = text;
            mNeutralListener = listener;
            return this;
        }

        public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            return setNeutralButton(mContext.getText(textId), listener);
        }

        // ------------------------------------------------------------ behaviour

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            mOnCancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            mOnKeyListener = listener;
            return this;
        }

        public SSGAlertDialog create() {
            SSGAlertDialog dialog = new SSGAlertDialog(this);
            dialog.setCancelable(mCancelable);
            // The listeners are set only when given, so Dialog's own defaults remain otherwise.
            if (mOnCancelListener != null) {
                dialog.setOnCancelListener(mOnCancelListener);
            }
            if (mOnDismissListener != null) {
                dialog.setOnDismissListener(mOnDismissListener);
            }
            if (mOnKeyListener != null) {
                dialog.setOnKeyListener(mOnKeyListener);
            }
            return dialog;
        }

        public SSGAlertDialog build() {
            return create();
        }

        /**
         * Each call makes and shows a new dialog from this builder. A custom view moves to the
         * newest one.
         */
        public SSGAlertDialog show() {
            SSGAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
