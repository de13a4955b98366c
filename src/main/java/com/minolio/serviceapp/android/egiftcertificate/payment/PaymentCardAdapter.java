/*
 * Builds the pages of a swipeable payment-card pager, one freshly inflated view per CardModel, and
 * routes taps on those pages to an optional listener and to the EditCardView callback.
 * instantiateItem picks one of five bind methods, or none, by comparing the model's discount-use
 * string against strings built at runtime through CharCodec, then attaches the page to the
 * ViewPager. The bind methods store the money-use toggle and point-check layouts of the most
 * recently bound page in fields, which the toggle methods and isCheckPointChecked read later, so
 * those calls depend on a page of a matching kind having been bound first. The constructor
 * resolves the two order fragments once; they supply coupon updates, pay method, payment action
 * and installment data, and each use of them is guarded against either being absent.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.CardImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.utils.ViewHolder;
import com.minolio.serviceapp.android.egiftcertificate.widget.CheckableRelativeLayout;
import com.minolio.serviceapp.android.egiftcertificate.widget.indicator.IconPagerAdapter;

import java.util.ArrayList;

import stringcodec.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import stringcodec.KeySeed;
import stringcodec.KeyTable;
import stringcodec.MaskSeed;
import stringcodec.MixSeed;
import stringcodec.OffsetSeed;
import stringcodec.SaltSeed;
import stringcodec.ShiftSeed;
import stringcodec.StepSeed;

/**
 * A ViewPager adapter that also answers IconPagerAdapter, so a page indicator can ask for one icon
 * per page; no views are recycled here, and every instantiateItem inflates a new layout.
 */
public class PaymentCardAdapter extends PagerAdapter implements IconPagerAdapter {
    private ImageView ivCheckPoint;
    /**
     * Supplies the current pager position, money amounts, point flags and installment tables;
     * instantiateItem, the toggle methods and the bind methods dereference it without a null
     * check, so a null callback only survives in setInstallmentText.
     */
    private EditCardView callback;
    /**
     * Used for inflation, resources and the fragment manager; the constructor casts it to the host
     * activity class, so any other Activity subtype fails there with a ClassCastException.
     */
    private Activity mContext;
    /**
     * Receives page taps; null until setListener is called, and every call site in this class
     * checks for null before calling it.
     */
    private OnCardListListener mListener;
    private LayoutInflater mInflater;
    private SecurePreferences mPreferences = AppManager.getPreferece();
    /**
     * Money-use toggle of the last page bound by bindRegisteredCard, bindCardWithAddButton or
     * bindCardWithSsgmoneyStatus; the pager also instantiates neighbouring pages, so this is not
     * necessarily the page on screen.
     */
    private CheckableRelativeLayout mUseSsgmoneySet;
    /**
     * Null when no fragment carries the looked-up tag; when both order fragments are present, the
     * places that consult only one of them check this field first.
     */
    private OrderInfoFragment orderInfoFragment;
    /**
     * Used only where orderInfoFragment is null, except for the pay-method test, which checks
     * both.
     */
    private SmartStoreOrderInfoFragment smartStoreOrderInfoFragment;
    /**
     * Held by reference, not copied, so the caller's changes show up after notifyDataSetChanged; a
     * null list counts as zero pages.
     */
    private ArrayList<CardModel> items;
    /**
     * Point-check layout of the last page bound by bindRegisteredCard or
     * bindCardWithSsgmoneyStatus; it stays null until one of those runs.
     */
    private CheckableRelativeLayout rlCheckPoint;

    /**
     * Tap callbacks raised from click listeners on the page views, so they arrive on the Android
     * main thread.
     */
    interface OnCardListListener {
        void onCheckPointToggled(boolean checked);

        /**
         * Carries the adapter page index and the installment button's label as it reads at the
         * moment of the tap.
         */
        void onInstallmentSelected(int position, String text);

        /**
         * Receives null from the empty register page and the model's card code from the add icon
         * on a card page.
         */
        void onRegisterCard(String cardCode);

        /**
         * Receives the toggle's checked state after it has been flipped and after the callback
         * amounts have been updated.
         */
        void onSsgmoneyToggled2(boolean checked);

        /**
         * Receives the model of the temp-card page that was tapped, captured when that page was
         * bound.
         */
        void onTempCardClick(CardModel cardModel);
    }

    @Override
    public int getCount() {
        // A null list yields 0, so the pager never calls instantiateItem and items.get cannot run
        // on null.
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Inflates a page, logs it, triggers a coupon update when this page is the current one, binds
     * one of the layouts by the discount-use flag, and then attaches the view. The returned view
     * is the key object the pager later hands back to isViewFromObject and destroyItem.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with no parent, so the root's layout_* attributes are not resolved against the
        // container; the view is attached only at the end through addView.
        View v = this.mInflater.inflate(R.layout.layout_cardview_item_ex, null);
        // Safe to index because the pager only requests positions below getCount.
        final CardModel model = this.items.get(position);
        // Each loop of this shape builds a short string: a seed is XORed with a constant and
        // truncated to 16 bits by the short cast, then every character is converted to its
        // CharCodec value, shifted by a key-and-index term, and converted back.
        short prefixKey = (short) (BaseSeed.seed() ^ 0xffffb1ce);
        int[] prefixChars = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int code = prefixCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            int value = codec.toValue(code);
            // Java applies + before ^, so the table entry is XORed with (2 × key + index) and not
            // combined with the key first; keep that grouping when editing.
            prefixChars[prefixLength] = codec.fromValue((KeyTable.values[prefixLength % KeyTable.values.length] ^ prefixKey + prefixKey + prefixLength) + value);
            prefixLength++;
        }
        // The prefix and the separator below only shape the debug line and do not affect binding.
        String logPrefix = new String(prefixChars, 0, prefixLength);
        StringBuilder logBuilder = new StringBuilder(logPrefix).append(position);
        short separatorKey = (short) (KeySeed.seed() ^ 0x71ab);
        int[] separatorChars = new int["".length()];
        CharCursor separatorCursor = new CharCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext()) {
            int code = separatorCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            separatorChars[separatorLength] = codec.fromValue(codec.toValue(code) - (separatorKey + separatorKey + separatorLength));
            separatorLength++;
        }
        String separator = new String(separatorChars, 0, separatorLength);
        // One debug line joins this position, the callback's current position, the card code and
        // the raw discount-use flag.
        Logger.logDebug(logBuilder.append(separator).append(this.callback.getCurrentPosition()).append(separator).append(model.getAnylinkCardCd()).append(separator).append(model.getMchDiscountUseYn()).toString());
        // Only the page at the callback's current position updates coupons; neighbours that the
        // pager instantiates ahead of time skip this step.
        if (position == this.callback.getCurrentPosition()) {
            // The order fragment takes priority, and the smart-store fragment is asked only when
            // the order fragment is absent.
            if (this.orderInfoFragment != null) {
                this.orderInfoFragment.applyCardCoupon(position);
            } else if (this.smartStoreOrderInfoFragment != null) {
                this.smartStoreOrderInfoFragment.updateCouponForCard(position);
            }
        }
        // Null or empty flags select the register page; checking this first also keeps the
        // compareTo calls below from running on a null flag.
        if (TextUtils.isEmpty(model.getMchDiscountUseYn())) {
            bindRegisterCard(v, model, position);
        } else {
            String addButtonType = model.getMchDiscountUseYn();
            // The branches below compare the same flag, in order, against an add-button string, a
            // money-status string, two strings that both select the registered layout, and finally
            // a temp-card string.
            short addButtonKey = (short) (KeySeed.seed() ^ 0x5777);
            short addButtonStep = (short) (KeySeed.seed() ^ 0x3364);
            int[] addButtonChars = new int["".length()];
            CharCursor addButtonCursor = new CharCursor("");
            int addButtonLength = 0;
            while (addButtonCursor.hasNext()) {
                int code = addButtonCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                addButtonChars[addButtonLength] = codec.fromValue(addButtonKey + addButtonLength + codec.toValue(code) + addButtonStep);
                addButtonLength++;
            }
            // compareTo returning 0 requires an exact, case-sensitive match of every character.
            if (addButtonType.compareTo(new String(addButtonChars, 0, addButtonLength)) == 0) {
                bindCardWithAddButton(v, model, position);
            } else {
                String ssgmoneyType = model.getMchDiscountUseYn();
                short ssgmoneyKey = (short) (ShiftSeed.seed() ^ 0x3cdb);
                int[] ssgmoneyChars = new int["".length()];
                CharCursor ssgmoneyCursor = new CharCursor("");
                int ssgmoneyLength = 0;
                while (ssgmoneyCursor.hasNext()) {
                    int code = ssgmoneyCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    ssgmoneyChars[ssgmoneyLength] = codec.fromValue(codec.toValue(code) - (ssgmoneyKey + ssgmoneyKey + ssgmoneyKey + ssgmoneyLength));
                    ssgmoneyLength++;
                }
                // Reached only when the add-button string did not match.
                if (ssgmoneyType.compareTo(new String(ssgmoneyChars, 0, ssgmoneyLength)) == 0) {
                    bindCardWithSsgmoneyStatus(v, model, position);
                } else {
                    String registeredType = model.getMchDiscountUseYn();
                    short registeredKey = (short) (BaseSeed.seed() ^ 0xffff82a2);
                    int[] registeredChars = new int["".length()];
                    CharCursor registeredCursor = new CharCursor("");
                    int registeredLength = 0;
                    while (registeredCursor.hasNext()) {
                        int code = registeredCursor.next();
                        CharCodec codec = CharCodec.forChar(code);
                        registeredChars[registeredLength] = codec.fromValue(registeredKey + registeredKey + registeredLength + codec.toValue(code));
                        registeredLength++;
                    }
                    // The test is inverted: a match here falls to the else branch and binds the
                    // registered layout, while a mismatch goes on to try a second string for the
                    // same layout.
                    if (registeredType.compareTo(new String(registeredChars, 0, registeredLength)) != 0) {
                        String otherRegisteredType = model.getMchDiscountUseYn();
                        short otherRegisteredKey = (short) (SaltSeed.seed() ^ 0xffffc591);
                        short otherRegisteredStep = (short) (SaltSeed.seed() ^ 0xffffd7ec);
                        int[] otherRegisteredChars = new int["".length()];
                        CharCursor otherRegisteredCursor = new CharCursor("");
                        int otherRegisteredLength = 0;
                        while (otherRegisteredCursor.hasNext()) {
                            int code = otherRegisteredCursor.next();
                            CharCodec codec = CharCodec.forChar(code);
                            otherRegisteredChars[otherRegisteredLength] = codec.fromValue((otherRegisteredLength * otherRegisteredStep ^ otherRegisteredKey) + codec.toValue(code));
                            otherRegisteredLength++;
                        }
                        // A match with this second string also binds the registered layout in the
                        // else branch; a mismatch goes on to the temp-card test.
                        if (otherRegisteredType.compareTo(new String(otherRegisteredChars, 0, otherRegisteredLength)) != 0) {
                            String tempType = model.getMchDiscountUseYn();
                            short tempKey = (short) (MaskSeed.seed() ^ 0x220a);
                            int[] tempChars = new int["".length()];
                            CharCursor tempCursor = new CharCursor("");
                            int tempLength = 0;
                            while (tempCursor.hasNext()) {
                                int code = tempCursor.next();
                                CharCodec codec = CharCodec.forChar(code);
                                tempChars[tempLength] = codec.fromValue(tempKey + tempKey + tempKey + tempLength + codec.toValue(code));
                                tempLength++;
                            }
                            // If this last string does not match either, no bind method runs and
                            // the page is attached with its layout as inflated.
                            if (tempType.compareTo(new String(tempChars, 0, tempLength)) == 0) {
                                bindTempCard(v, model, position);
                            }
                        } else {
                            bindRegisteredCard(v, model, position);
                        }
                    } else {
                        bindRegisteredCard(v, model, position);
                    }
                }
            }
        }
        ((ViewPager) container).addView(v, 0);
        return v;
    }

    /**
     * Resolves the two order fragments once from the activity's support fragment manager, so a
     * fragment attached after construction is never seen by this adapter.
     */
    public PaymentCardAdapter(Activity context, ArrayList<CardModel> items, EditCardView callback) {
        this.mContext = context;
        // Taking the inflater from the activity gives the pages that activity's theme.
        this.mInflater = LayoutInflater.from(this.mContext);
        this.items = items;
        this.callback = callback;
        // This cast is why the context must be the host activity class and not just any Activity.
        FragmentManager orderFragmentManager = ((SSGActivity) this.mContext).getSupportFragmentManager();
        // Decodes the obfuscated fragment tag.
        short orderTagKey = (short) (BaseSeed.seed() ^ 0xffffaf1e);
        int[] orderTagChars = new int["".length()];
        CharCursor orderTagCursor = new CharCursor("");
        int orderTagLength = 0;
        while (orderTagCursor.hasNext()) {
            int code = orderTagCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            orderTagChars[orderTagLength] = codec.fromValue(codec.toValue(code) - (KeyTable.values[orderTagLength % KeyTable.values.length] ^ orderTagKey + orderTagLength));
            orderTagLength++;
        }
        // findFragmentByTag returns null when no fragment has the tag; the cast throws if a
        // fragment of another type holds it.
        this.orderInfoFragment = (OrderInfoFragment) orderFragmentManager.findFragmentByTag(new String(orderTagChars, 0, orderTagLength));
        FragmentManager smartStoreFragmentManager = ((SSGActivity) this.mContext).getSupportFragmentManager();
        // The smart-store tag is built the same way with its own seed and key rule.
        short smartStoreTagKey = (short) (ShiftSeed.seed() ^ 0xc91);
        int[] smartStoreTagChars = new int["".length()];
        CharCursor smartStoreTagCursor = new CharCursor("");
        int smartStoreTagLength = 0;
        while (smartStoreTagCursor.hasNext()) {
            int code = smartStoreTagCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            smartStoreTagChars[smartStoreTagLength] = codec.fromValue((smartStoreTagKey ^ smartStoreTagLength) + codec.toValue(code));
            smartStoreTagLength++;
        }
        // Both fields may end up non-null; later code orders its checks so that the order fragment
        // comes first.
        this.smartStoreOrderInfoFragment = (SmartStoreOrderInfoFragment) smartStoreFragmentManager.findFragmentByTag(new String(smartStoreTagChars, 0, smartStoreTagLength));
    }

    /**
     * Uses the older View-based overload; the object is the view returned by instantiateItem, so
     * removing it detaches that page.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own key objects, so identity comparison is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE: after notifyDataSetChanged the pager destroys and
        // re-instantiates every page, which reruns the bind methods and reassigns the shared
        // toggle fields.
        return -2;
    }

    @Override
    public int getIconResId(int index) {
        // Every index gets the same indicator drawable.
        return R.drawable.btn_page_04_indicator;
    }

    /**
     * Lets outside code flip the money toggle; before any page with a toggle has been bound, the
     * field is null and the call does nothing.
     */
    public void toggleSsgmoneyUseIfPresent() {
        if (this.mUseSsgmoneySet != null) {
            toggleSsgmoneyUse(this.mUseSsgmoneySet);
        }
    }

    /**
     * Flips v and then syncs the callback: when the new state is unchecked it re-applies the hold
     * amount through setEmoneyHoldAmount(getEmoneyHoldAmount()), and when it is checked it sets
     * the use amount to getEmoneyAmount().
     */
    private void toggleSsgmoneyUse(CheckableRelativeLayout v) {
        v.setChecked(!v.isChecked());
        // isChecked is read after setChecked, so this tests the new state, not the old one.
        if (!v.isChecked()) {
            this.callback.setEmoneyHoldAmount(this.callback.getEmoneyHoldAmount());
        } else {
            this.callback.setEmoneyUseAmount(this.callback.getEmoneyAmount());
        }
        // The listener is notified after the callback amounts are updated, so it sees the new
        // values.
        if (this.mListener != null) {
            this.mListener.onSsgmoneyToggled2(v.isChecked());
        }
    }

    /**
     * Point-check tap handler: the new checked state is the inverse of
     * callback.isCurrentMpointUsed(), not of the layout's own state, and it is then pushed to all
     * cards. For example, if the callback reports used = true, the layout becomes unchecked and
     * setMpointUseFlagForAll(false) follows.
     */
    private void toggleCheckPoint() {
        short usedKey = (short) (StepSeed.seed() ^ 0xffffd02f);
        short usedStep = (short) (StepSeed.seed() ^ 0xffffffe8);
        int[] usedChars = new int["".length()];
        CharCursor usedCursor = new CharCursor("");
        int usedLength = 0;
        while (usedCursor.hasNext()) {
            int code = usedCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            usedChars[usedLength] = codec.fromValue(codec.toValue(code) - (usedLength * usedStep ^ usedKey));
            usedLength++;
        }
        String usedPrefix = new String(usedChars, 0, usedLength);
        // Logs the callback's flag before the change.
        Logger.logDebug(new StringBuilder(usedPrefix).append(this.callback.isCurrentMpointUsed()).toString());
        // rlCheckPoint must be non-null here; this method is only wired as a click listener in the
        // two bind methods that assign it.
        this.rlCheckPoint.setChecked(!this.callback.isCurrentMpointUsed());
        short checkedKey = (short) (StepSeed.seed() ^ 0xffffced9);
        int[] checkedChars = new int["".length()];
        CharCursor checkedCursor = new CharCursor("");
        int checkedLength = 0;
        while (checkedCursor.hasNext()) {
            int code = checkedCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            checkedChars[checkedLength] = codec.fromValue(checkedKey + checkedLength + codec.toValue(code));
            checkedLength++;
        }
        String checkedPrefix = new String(checkedChars, 0, checkedLength);
        // Logs the layout's state after the change.
        Logger.logDebug(new StringBuilder(checkedPrefix).append(this.rlCheckPoint.isChecked()).toString());
        // Passes the layout's state, read back after setChecked, as the flag for every card.
        this.callback.setMpointUseFlagForAll(this.rlCheckPoint.isChecked());
    }

    /**
     * May be replaced or cleared at any time, because each call site reads the field when the tap
     * happens.
     */
    public void setListener(OnCardListListener listener) {
        this.mListener = listener;
    }

    /**
     * Requires that a registered or money-status page has been bound; until then rlCheckPoint is
     * null and this throws NullPointerException.
     */
    public boolean isCheckPointChecked() {
        return this.rlCheckPoint.isChecked();
    }

    /**
     * Shows the temp-card view in place of the card info, labels its auth button with the company
     * name followed by a resource message, and reports taps on the temp view through
     * onTempCardClick.
     */
    private void bindTempCard(View contentView, final CardModel model, int position) {
        ViewHolder.findCachedView(contentView, R.id.card_info_layout).setVisibility(View.GONE);
        View temp = ViewHolder.findCachedView(contentView, R.id.view_register_temp_card);
        temp.setVisibility(View.VISIBLE);
        TextView btnAuth = (TextView) ViewHolder.findCachedView(contentView, R.id.btn_auth);
        // The label is the company name resolved from the firm code, then a built joiner string,
        // then the wallet comment resource.
        StringBuilder tempBuilder = new StringBuilder().append(CardImageHelper.resolveCompanyName(model.getDispFirmCd()));
        short joinKey = (short) (StepSeed.seed() ^ 0xffffd432);
        short joinStep = (short) (StepSeed.seed() ^ 0xffffaf5f);
        int[] joinChars = new int["".length()];
        CharCursor joinCursor = new CharCursor("");
        int joinLength = 0;
        while (joinCursor.hasNext()) {
            int code = joinCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            joinChars[joinLength] = codec.fromValue(codec.toValue(code) - (joinKey + joinLength) + joinStep);
            joinLength++;
        }
        String strTemp = tempBuilder.append(new String(joinChars, 0, joinLength)).append(this.mContext.getResources().getString(R.string.wallet_info_comment_11)).toString();
        // model is final and captured, so each page reports its own card even after later pages
        // are bound.
        temp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PaymentCardAdapter.this.mListener != null) {
                    PaymentCardAdapter.this.mListener.onTempCardClick(model);
                }
            }
        });
        short firmKey = (short) (MixSeed.seed() ^ 0xffff8ce8);
        short firmStep = (short) (MixSeed.seed() ^ 0xfffffcb5);
        int[] firmChars = new int["".length()];
        CharCursor firmCursor = new CharCursor("");
        int firmLength = 0;
        while (firmCursor.hasNext()) {
            int code = firmCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            firmChars[firmLength] = codec.fromValue(codec.toValue(code) - (KeyTable.values[firmLength % KeyTable.values.length] ^ firmLength * firmStep + firmKey));
            firmLength++;
        }
        // For one firm code, matched against a built string, the label gets a colored span; every
        // other firm code gets plain text.
        if (new String(firmChars, 0, firmLength).equals(model.getDispFirmCd())) {
            String company = CardImageHelper.resolveCompanyName(model.getDispFirmCd());
            int color = this.mContext.getResources().getColor(R.color.orange_pink_two);
            // The span bounds passed are 0 and company.length() + 1; for a five-character company
            // name that is 0 and 6, which covers the name plus the character that follows it.
            btnAuth.setText(Utils.applyTextStyle(2, strTemp, 0, company.length() + 1, color, 0));
            return;
        }
        // Plain label for non-matching firm codes.
        btnAuth.setText(strTemp);
    }

    /**
     * Hides the card info and shows the register view; a tap passes null to onRegisterCard, unlike
     * the add icon in bindCardWithAddButton, which passes the model's card code.
     */
    private void bindRegisterCard(View contentView, CardModel model, int position) {
        ViewHolder.findCachedView(contentView, R.id.card_info_layout).setVisibility(View.GONE);
        View registerView = ViewHolder.findCachedView(contentView, R.id.view_register_card);
        registerView.setVisibility(View.VISIBLE);
        registerView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PaymentCardAdapter.this.mListener != null) {
                    PaymentCardAdapter.this.mListener.onRegisterCard(null);
                }
            }
        });
    }

    /**
     * Shows a registered card: its name, an optional nickname button, a point-check layout whose
     * visibility follows the model's point flags, and a money toggle that is always left disabled.
     */
    private void bindRegisteredCard(View contentView, CardModel model, int position) {
        ViewHolder.findCachedView(contentView, R.id.view_register_card).setVisibility(View.GONE);
        ViewHolder.findCachedView(contentView, R.id.card_info_layout).setVisibility(View.VISIBLE);
        ViewHolder.findCachedView(contentView, R.id.layout_card_cover).setVisibility(View.VISIBLE);
        ViewHolder.findCachedView(contentView, R.id.img_card_add).setVisibility(View.GONE);
        ((TextView) ViewHolder.findCachedView(contentView, R.id.text_card_name)).setText(model.getCardNickNm());
        short disableKey = (short) (BaseSeed.seed() ^ 0xffffa0c6);
        short disableStep = (short) (BaseSeed.seed() ^ 0xffffd7ee);
        int[] disableChars = new int["".length()];
        CharCursor disableCursor = new CharCursor("");
        int disableLength = 0;
        while (disableCursor.hasNext()) {
            int code = disableCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            disableChars[disableLength] = codec.fromValue(disableKey + disableLength + codec.toValue(code) + disableStep);
            disableLength++;
        }
        String strDisableCard = new String(disableChars, 0, disableLength);
        // When the discount-use flag equals this built string, the cover text becomes the
        // disabled-card message; otherwise the cover keeps its inflated text.
        if (strDisableCard.equals(model.getMchDiscountUseYn())) {
            ((TextView) ViewHolder.findCachedView(contentView, R.id.txt_card_cover)).setText(this.mContext.getResources().getString(R.string.payment_disabled_card_02));
        }
        // The nickname button is shown only when getMemCardNm returns non-empty text.
        Button btnNickNm = (Button) ViewHolder.findCachedView(contentView, R.id.btn_card_nickname);
        String memCardNm = model.getMemCardNm();
        short nickKey = (short) (MaskSeed.seed() ^ 0x22d0);
        int[] nickChars = new int["".length()];
        CharCursor nickCursor = new CharCursor("");
        int nickLength = 0;
        while (nickCursor.hasNext()) {
            int code = nickCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            nickChars[nickLength] = codec.fromValue(codec.toValue(code) - (nickKey + nickKey + nickKey + nickLength));
            nickLength++;
        }
        String nickPrefix = new String(nickChars, 0, nickLength);
        Logger.logDebug(new StringBuilder(nickPrefix).append(memCardNm).toString());
        // TextUtils.isEmpty treats both null and the empty string as empty.
        if (TextUtils.isEmpty(memCardNm)) {
            btnNickNm.setVisibility(View.GONE);
        } else {
            btnNickNm.setVisibility(View.VISIBLE);
            btnNickNm.setText(memCardNm);
        }
        short mpointKey = (short) (OffsetSeed.seed() ^ 0xffffb482);
        int[] mpointChars = new int["".length()];
        CharCursor mpointCursor = new CharCursor("");
        int mpointLength = 0;
        while (mpointCursor.hasNext()) {
            int code = mpointCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            mpointChars[mpointLength] = codec.fromValue(mpointKey + mpointKey + mpointLength + codec.toValue(code));
            mpointLength++;
        }
        String mpointPrefix = new String(mpointChars, 0, mpointLength);
        Logger.logDebug(new StringBuilder(mpointPrefix).append(model.getHyundaiMpointYn()).toString());
        // Overwrites fields shared across pages, so the last bound page wins for toggleCheckPoint
        // and isCheckPointChecked.
        this.ivCheckPoint = (ImageView) ViewHolder.findCachedView(contentView, R.id.iv_check_point);
        this.rlCheckPoint = (CheckableRelativeLayout) ViewHolder.findCachedView(contentView, R.id.rl_check_point);
        // The initial checked state comes from the model; later taps derive their state from the
        // callback in toggleCheckPoint.
        this.rlCheckPoint.setChecked(model.isHyundaiMpointUseFlag());
        // Tapping hands control to toggleCheckPoint, which reads the callback rather than this
        // model.
        this.rlCheckPoint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PaymentCardAdapter.this.toggleCheckPoint();
            }
        });
        String hyundaiMpointYn = model.getHyundaiMpointYn();
        short flagKey = (short) (OffsetSeed.seed() ^ 0xffffed53);
        short flagStep = (short) (OffsetSeed.seed() ^ 0xffffca17);
        int[] flagChars = new int["".length()];
        CharCursor flagCursor = new CharCursor("");
        int flagLength = 0;
        while (flagCursor.hasNext()) {
            int code = flagCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            flagChars[flagLength] = codec.fromValue((flagLength * flagStep ^ flagKey) + codec.toValue(code));
            flagLength++;
        }
        String flagYn = new String(flagChars, 0, flagLength);
        // Visibility rules: a mpoint flag mismatch hides the layout; a match with the point-use
        // flag equal to the same string shows it disabled; a match with the point-use flag equal
        // to the second string hides it; any other point-use value leaves the inflated visibility.
        if (flagYn.equals(hyundaiMpointYn)) {
            // A disabled layout stays visible but no longer delivers clicks to toggleCheckPoint.
            if (flagYn.equals(model.getCardPointUseYn())) {
                this.rlCheckPoint.setVisibility(View.VISIBLE);
                this.rlCheckPoint.setEnabled(false);
            } else {
                short pointKey = (short) (MaskSeed.seed() ^ 0xd3a);
                int[] pointChars = new int["".length()];
                CharCursor pointCursor = new CharCursor("");
                int pointLength = 0;
                while (pointCursor.hasNext()) {
                    int code = pointCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    pointChars[pointLength] = codec.fromValue(pointKey + pointKey + pointKey + pointLength + codec.toValue(code));
                    pointLength++;
                }
                // A point-use value matching neither string falls through with no visibility
                // change.
                if (new String(pointChars, 0, pointLength).equals(model.getCardPointUseYn())) {
                    this.rlCheckPoint.setVisibility(View.GONE);
                }
            }
        } else {
            // Hidden whenever the mpoint flag does not match.
            this.rlCheckPoint.setVisibility(View.GONE);
        }
        // Stored for toggleSsgmoneyUseIfPresent, replacing any earlier page's toggle.
        this.mUseSsgmoneySet = (CheckableRelativeLayout) ViewHolder.findCachedView(contentView, R.id.rl_use_ssgmoney_setting);
        ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_price)).setText(Utils.formatGroupedNumber(String.valueOf(this.callback.getEmoneyHoldAmount())));
        // Both outcomes of this pay-method test configure the toggle identically: disabled, grey
        // icon, amount and status texts hidden, and only the unavailable text shown.
        if ((this.orderInfoFragment != null && this.orderInfoFragment.getPayMethod() == PayMethod.CARD) || (this.smartStoreOrderInfoFragment != null && this.smartStoreOrderInfoFragment.getPayMethod() == PayMethod.CARD)) {
            this.mUseSsgmoneySet.setEnabled(false);
            ((ImageView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_icon)).setImageResource(R.drawable.ico_g_ssgmoney);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_price)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_fix_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_status_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_sub_info)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_impossible_txt)).setVisibility(View.VISIBLE);
        } else {
            this.mUseSsgmoneySet.setEnabled(false);
            ((ImageView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_icon)).setImageResource(R.drawable.ico_g_ssgmoney);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_price)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_fix_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_status_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_sub_info)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_impossible_txt)).setVisibility(View.VISIBLE);
        }
        // The tag records the page position on the toggle view.
        this.mUseSsgmoneySet.setTag(Integer.valueOf(position));
        this.mUseSsgmoneySet.setVisibility(View.VISIBLE);
        // The listener toggles the layout held in the field rather than the tapped view, so it
        // acts on whichever page was bound most recently.
        this.mUseSsgmoneySet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PaymentCardAdapter.this.toggleSsgmoneyUse(PaymentCardAdapter.this.mUseSsgmoneySet);
            }
        });
    }

    /**
     * Shows a card with an add icon: the name with a suffix, an amount chosen by payment action,
     * an optional discount row, a disabled money toggle and an installment label filled by
     * setInstallmentText.
     */
    private void bindCardWithAddButton(View contentView, final CardModel model, final int position) {
        ViewHolder.findCachedView(contentView, R.id.view_register_card).setVisibility(View.GONE);
        ViewHolder.findCachedView(contentView, R.id.card_info_layout).setVisibility(View.VISIBLE);
        ViewHolder.findCachedView(contentView, R.id.layout_card_cover).setVisibility(View.GONE);
        // Stored the same way as in bindRegisteredCard, and replaces any earlier page's toggle.
        this.mUseSsgmoneySet = (CheckableRelativeLayout) ViewHolder.findCachedView(contentView, R.id.rl_use_ssgmoney_setting);
        ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_price)).setText(Utils.formatGroupedNumber(String.valueOf(this.callback.getEmoneyHoldAmount())));
        // As in bindRegisteredCard, both outcomes leave the toggle disabled, with only the
        // unavailable text shown.
        if ((this.orderInfoFragment != null && this.orderInfoFragment.getPayMethod() == PayMethod.CARD) || (this.smartStoreOrderInfoFragment != null && this.smartStoreOrderInfoFragment.getPayMethod() == PayMethod.CARD)) {
            this.mUseSsgmoneySet.setEnabled(false);
            ((ImageView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_icon)).setImageResource(R.drawable.ico_g_ssgmoney);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_price)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_fix_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_status_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_sub_info)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_impossible_txt)).setVisibility(View.VISIBLE);
        } else {
            this.mUseSsgmoneySet.setEnabled(false);
            ((ImageView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_icon)).setImageResource(R.drawable.ico_g_ssgmoney);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_price)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_fix_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_status_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_sub_info)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_impossible_txt)).setVisibility(View.VISIBLE);
        }
        this.mUseSsgmoneySet.setTag(Integer.valueOf(position));
        this.mUseSsgmoneySet.setVisibility(View.VISIBLE);
        this.mUseSsgmoneySet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PaymentCardAdapter.this.toggleSsgmoneyUse(PaymentCardAdapter.this.mUseSsgmoneySet);
            }
        });
        // The add icon reports this card's code through onRegisterCard.
        ViewHolder.findCachedView(contentView, R.id.img_card_add).setVisibility(View.VISIBLE);
        ViewHolder.findCachedView(contentView, R.id.img_card_add).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PaymentCardAdapter.this.mListener != null) {
                    PaymentCardAdapter.this.mListener.onRegisterCard(model.getMchCardCode());
                }
            }
        });
        TextView view = (TextView) ViewHolder.findCachedView(contentView, R.id.text_card_name);
        view.setVisibility(View.VISIBLE);
        // The card name is the model's nickname followed by a built suffix.
        StringBuilder nameBuilder = new StringBuilder().append(model.getCardNickNm());
        short suffixKey = (short) (SaltSeed.seed() ^ 0xffffaec4);
        short suffixStep = (short) (SaltSeed.seed() ^ 0xffff9525);
        int[] suffixChars = new int["".length()];
        CharCursor suffixCursor = new CharCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasNext()) {
            int code = suffixCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            int value = codec.toValue(code);
            suffixChars[suffixLength] = codec.fromValue((KeyTable.values[suffixLength % KeyTable.values.length] ^ suffixKey + suffixKey + suffixLength * suffixStep) + value);
            suffixLength++;
        }
        view.setText(nameBuilder.append(new String(suffixChars, 0, suffixLength)).toString());
        // With an order fragment whose mPaymentAction equals the built string, the transfer charge
        // amount is shown; in every other case, including the smart-store fragment, the card
        // amount is shown.
        if (this.orderInfoFragment != null) {
            short actionKey = (short) (OffsetSeed.seed() ^ 0xffff993a);
            int[] actionChars = new int["".length()];
            CharCursor actionCursor = new CharCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int code = actionCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                actionChars[actionLength] = codec.fromValue(codec.toValue(code) - (KeyTable.values[actionLength % KeyTable.values.length] ^ actionKey + actionLength));
                actionLength++;
            }
            // equals is called on the built string, so a null mPaymentAction simply fails to
            // match.
            if (new String(actionChars, 0, actionLength).equals(this.orderInfoFragment.mPaymentAction)) {
                ((TextView) ViewHolder.findCachedView(contentView, R.id.text_card_amount)).setText(Utils.formatGroupedNumber(String.valueOf(model.getTransChargeAmount())));
            } else {
                ((TextView) ViewHolder.findCachedView(contentView, R.id.text_card_amount)).setText(Utils.formatGroupedNumber(String.valueOf(model.getCardAmount())));
            }
        } else {
            ((TextView) ViewHolder.findCachedView(contentView, R.id.text_card_amount)).setText(Utils.formatGroupedNumber(String.valueOf(model.getCardAmount())));
        }
        // When there is a demand, the amount texts are recoloured and the discount amount is
        // filled in; otherwise the whole discount row is hidden.
        if (model.hasDemand()) {
            ((TextView) ViewHolder.findCachedView(contentView, R.id.text_card_amount_title)).setTextColor(this.mContext.getResources().getColor(R.color.online_payment_info_title_01));
            ((TextView) ViewHolder.findCachedView(contentView, R.id.text_card_amount)).setTextColor(this.mContext.getResources().getColor(R.color.online_payment_info_title_01));
            ((TextView) ViewHolder.findCachedView(contentView, R.id.text_card_amount_won)).setTextColor(this.mContext.getResources().getColor(R.color.online_payment_info_title_01));
            ((TextView) ViewHolder.findCachedView(contentView, R.id.text_discount_amount)).setText(Utils.formatGroupedNumber(String.valueOf(model.getDisAmount())));
        } else {
            // Hidden rather than zero-filled, so no empty discount line appears.
            ViewHolder.findCachedView(contentView, R.id.layout_discount_amount).setVisibility(View.GONE);
        }
        // No click listener is attached to this button here, unlike on the money-status page, so
        // this adapter raises no onInstallmentSelected from this layout.
        Button installment = (Button) ViewHolder.findCachedView(contentView, R.id.btn_selected_installment);
        String installmentFlag = model.getInstallmentFlag();
        short installmentKey = (short) (OffsetSeed.seed() ^ 0xffff8c04);
        // This string is built from a one-character source with the same per-character rule as the
        // empty ones elsewhere.
        int[] installmentChars = new int[" ".length()];
        CharCursor installmentCursor = new CharCursor(" ");
        int installmentLength = 0;
        while (installmentCursor.hasNext()) {
            int code = installmentCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            installmentChars[installmentLength] = codec.fromValue((installmentKey ^ installmentLength) + codec.toValue(code));
            installmentLength++;
        }
        String strCardInsMon;
        // A matching installment flag passes the model's month list to setInstallmentText;
        // otherwise a built default list string is passed.
        if (new String(installmentChars, 0, installmentLength).equals(installmentFlag)) {
            strCardInsMon = model.getCardInsMon();
        } else {
            // The default list uses its own seed, key and step.
            short insMonKey = (short) (MixSeed.seed() ^ 0xffffecf0);
            short insMonStep = (short) (MixSeed.seed() ^ 0xffff95f1);
            int[] insMonChars = new int["".length()];
            CharCursor insMonCursor = new CharCursor("");
            int insMonLength = 0;
            while (insMonCursor.hasNext()) {
                int code = insMonCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                insMonChars[insMonLength] = codec.fromValue(codec.toValue(code) - (insMonKey + insMonLength) - insMonStep);
                insMonLength++;
            }
            strCardInsMon = new String(insMonChars, 0, insMonLength);
        }
        short insMonLogKey = (short) (StepSeed.seed() ^ 0xffffb885);
        int[] insMonLogChars = new int["".length()];
        CharCursor insMonLogCursor = new CharCursor("");
        int insMonLogLength = 0;
        while (insMonLogCursor.hasNext()) {
            int code = insMonLogCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            insMonLogChars[insMonLogLength] = codec.fromValue(codec.toValue(code) - (insMonLogKey + insMonLogLength));
            insMonLogLength++;
        }
        String insMonPrefix = new String(insMonLogChars, 0, insMonLogLength);
        Logger.logDebug(new StringBuilder(insMonPrefix).append(strCardInsMon).toString());
        // The installment label is based on the card amount even when the transfer charge amount
        // is displayed above.
        setInstallmentText(installment, model.getCardAmount(), model.getNointfIndex(), model.getMchCardCode(), model.getCardInstlMinAmt(), strCardInsMon);
    }

    /**
     * Shows a card with a live money toggle: enabled unless a fragment is in card pay mode,
     * checked from the fragment's use flag, with status text chosen by the callback's money type
     * and limit flag. It also sets up point-check and installment controls that raise listener
     * events.
     */
    private void bindCardWithSsgmoneyStatus(View contentView, CardModel model, final int position) {
        ViewHolder.findCachedView(contentView, R.id.view_register_card).setVisibility(View.GONE);
        ViewHolder.findCachedView(contentView, R.id.card_info_layout).setVisibility(View.VISIBLE);
        ViewHolder.findCachedView(contentView, R.id.layout_card_cover).setVisibility(View.GONE);
        ViewHolder.findCachedView(contentView, R.id.img_card_add).setVisibility(View.GONE);
        // Stored for toggleSsgmoneyUseIfPresent; the price text below comes from getEmoneyText
        // rather than from the formatted hold amount.
        this.mUseSsgmoneySet = (CheckableRelativeLayout) ViewHolder.findCachedView(contentView, R.id.rl_use_ssgmoney_setting);
        ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_price)).setText(this.callback.getEmoneyText());
        // limitYn is compared against the money-limit flag and, further down, against the mpoint
        // and point-use flags as well.
        short limitKey = (short) (ShiftSeed.seed() ^ 0x632d);
        short limitStep = (short) (ShiftSeed.seed() ^ 0x8cc);
        int[] limitChars = new int["".length()];
        CharCursor limitCursor = new CharCursor("");
        int limitLength = 0;
        while (limitCursor.hasNext()) {
            int code = limitCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            limitChars[limitLength] = codec.fromValue(codec.toValue(code) - (limitKey + limitLength) - limitStep);
            limitLength++;
        }
        String limitYn = new String(limitChars, 0, limitLength);
        // The toggle is disabled when either fragment is in card pay mode; otherwise it is enabled
        // with white styling.
        if ((this.orderInfoFragment != null && this.orderInfoFragment.getPayMethod() == PayMethod.CARD) || (this.smartStoreOrderInfoFragment != null && this.smartStoreOrderInfoFragment.getPayMethod() == PayMethod.CARD)) {
            this.mUseSsgmoneySet.setEnabled(false);
            ((ImageView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_icon)).setImageResource(R.drawable.ico_g_ssgmoney);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_price)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_fix_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_status_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_sub_info)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_impossible_txt)).setVisibility(View.VISIBLE);
        } else {
            // The enabled styling turns the icon and the price texts white.
            this.mUseSsgmoneySet.setEnabled(true);
            ((ImageView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_icon)).setImageResource(R.drawable.ico_w_ssgmoney);
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_price)).setTextColor(this.mContext.getResources().getColor(R.color.white));
            ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_fix_txt)).setTextColor(this.mContext.getResources().getColor(R.color.white));
            // Money type 0 shows a hold status, whose wording depends on the limit flag; any other
            // type shows the use status in its own color.
            if (this.callback.eMoneyType == 0) {
                // A limit flag equal to limitYn selects the second hold message; any other value,
                // including null, selects the first.
                if (limitYn.equals(this.callback.getMoneyLimitYn())) {
                    ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_status_txt)).setText(this.mContext.getResources().getString(R.string.payment_money_hold_02));
                } else {
                    ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_status_txt)).setText(this.mContext.getResources().getString(R.string.payment_money_hold));
                }
                ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_status_txt)).setTextColor(this.mContext.getResources().getColor(R.color.money_with_hold_disable));
            } else {
                ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_status_txt)).setText(this.mContext.getResources().getString(R.string.payment_money_use));
                ((TextView) ViewHolder.findCachedView(contentView, R.id.ssgmoney_use_status_txt)).setTextColor(this.mContext.getResources().getColor(R.color.money_use));
            }
        }
        // The tag records the page position on the toggle view.
        this.mUseSsgmoneySet.setTag(Integer.valueOf(position));
        // The checked state is taken from the order fragment, else from the smart-store fragment,
        // else false, so each bind resets the toggle to the fragment's state.
        if (this.orderInfoFragment != null) {
            this.mUseSsgmoneySet.setChecked(this.orderInfoFragment.isUseSsgmoney());
        } else if (this.smartStoreOrderInfoFragment != null) {
            this.mUseSsgmoneySet.setChecked(this.smartStoreOrderInfoFragment.isUseSsgmoney());
        } else {
            this.mUseSsgmoneySet.setChecked(false);
        }
        this.mUseSsgmoneySet.setVisibility(View.VISIBLE);
        // Unlike the other two pages, this listener flips the tapped view itself.
        this.mUseSsgmoneySet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PaymentCardAdapter.this.toggleSsgmoneyUse((CheckableRelativeLayout) view);
            }
        });
        ((TextView) ViewHolder.findCachedView(contentView, R.id.text_card_name)).setText(model.getCardNickNm());
        // Nickname handling matches bindRegisteredCard: the button is hidden for null or empty
        // text.
        Button btnNickNm = (Button) ViewHolder.findCachedView(contentView, R.id.btn_card_nickname);
        String memCardNm = model.getMemCardNm();
        short nickKey = (short) (BaseSeed.seed() ^ 0xffffc5f1);
        int[] nickChars = new int["".length()];
        CharCursor nickCursor = new CharCursor("");
        int nickLength = 0;
        while (nickCursor.hasNext()) {
            int code = nickCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            nickChars[nickLength] = codec.fromValue(codec.toValue(code) - (nickKey + nickLength));
            nickLength++;
        }
        String nickPrefix = new String(nickChars, 0, nickLength);
        Logger.logDebug(new StringBuilder(nickPrefix).append(memCardNm).toString());
        if (TextUtils.isEmpty(memCardNm)) {
            btnNickNm.setVisibility(View.GONE);
        } else {
            btnNickNm.setVisibility(View.VISIBLE);
            btnNickNm.setText(memCardNm);
        }
        short mpointKey = (short) (MaskSeed.seed() ^ 0x4711);
        short mpointStep = (short) (MaskSeed.seed() ^ 0x6d8e);
        int[] mpointChars = new int["".length()];
        CharCursor mpointCursor = new CharCursor("");
        int mpointLength = 0;
        while (mpointCursor.hasNext()) {
            int code = mpointCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            mpointChars[mpointLength] = codec.fromValue(codec.toValue(code) - (mpointKey + mpointLength) + mpointStep);
            mpointLength++;
        }
        String mpointPrefix = new String(mpointChars, 0, mpointLength);
        Logger.logDebug(new StringBuilder(mpointPrefix).append(model.getHyundaiMpointYn()).toString());
        short pointUseKey = (short) (OffsetSeed.seed() ^ 0xffffd900);
        short pointUseStep = (short) (OffsetSeed.seed() ^ 0xffff9c71);
        int[] pointUseChars = new int["".length()];
        CharCursor pointUseCursor = new CharCursor("");
        int pointUseLength = 0;
        while (pointUseCursor.hasNext()) {
            int code = pointUseCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            pointUseChars[pointUseLength] = codec.fromValue(codec.toValue(code) - (KeyTable.values[pointUseLength % KeyTable.values.length] ^ pointUseLength * pointUseStep + pointUseKey));
            pointUseLength++;
        }
        String pointUsePrefix = new String(pointUseChars, 0, pointUseLength);
        // The debug lines log the raw point flags so that the visibility outcome below can be
        // traced.
        Logger.logDebug(new StringBuilder(pointUsePrefix).append(model.getCardPointUseYn()).toString());
        short useFlagKey = (short) (SaltSeed.seed() ^ 0xffffa972);
        short useFlagStep = (short) (SaltSeed.seed() ^ 0xffffd5da);
        int[] useFlagChars = new int["".length()];
        CharCursor useFlagCursor = new CharCursor("");
        int useFlagLength = 0;
        while (useFlagCursor.hasNext()) {
            int code = useFlagCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            useFlagChars[useFlagLength] = codec.fromValue(codec.toValue(code) - (useFlagLength * useFlagStep ^ useFlagKey));
            useFlagLength++;
        }
        String useFlagPrefix = new String(useFlagChars, 0, useFlagLength);
        Logger.logDebug(new StringBuilder(useFlagPrefix).append(model.isHyundaiMpointUseFlag()).toString());
        // Reassigns the shared point-check fields, so toggleCheckPoint acts on this page until
        // another one is bound.
        this.ivCheckPoint = (ImageView) ViewHolder.findCachedView(contentView, R.id.iv_check_point);
        this.rlCheckPoint = (CheckableRelativeLayout) ViewHolder.findCachedView(contentView, R.id.rl_check_point);
        this.rlCheckPoint.setChecked(model.isHyundaiMpointUseFlag());
        this.rlCheckPoint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PaymentCardAdapter.this.toggleCheckPoint();
            }
        });
        // The layout is shown but disabled when both the mpoint and point-use flags equal limitYn;
        // it is hidden when the mpoint flag matches and point-use equals altFlagYn, or when the
        // mpoint flag does not match; otherwise it keeps its inflated visibility.
        boolean mpointMatches = limitYn.equals(model.getHyundaiMpointYn());
        short altFlagKey = (short) (ShiftSeed.seed() ^ 0x7270);
        int[] altFlagChars = new int["".length()];
        CharCursor altFlagCursor = new CharCursor("");
        int altFlagLength = 0;
        while (altFlagCursor.hasNext()) {
            int code = altFlagCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            altFlagChars[altFlagLength] = codec.fromValue(altFlagKey + altFlagLength + codec.toValue(code));
            altFlagLength++;
        }
        String altFlagYn = new String(altFlagChars, 0, altFlagLength);
        if (mpointMatches) {
            if (limitYn.equals(model.getCardPointUseYn())) {
                this.rlCheckPoint.setVisibility(View.VISIBLE);
                this.rlCheckPoint.setEnabled(false);
            } else if (altFlagYn.equals(model.getCardPointUseYn())) {
                this.rlCheckPoint.setVisibility(View.GONE);
            }
        } else {
            this.rlCheckPoint.setVisibility(View.GONE);
        }
        // Same amount rule as in bindCardWithAddButton, with its own built action string.
        if (this.orderInfoFragment != null) {
            short actionKey = (short) (StepSeed.seed() ^ 0xffffbf90);
            short actionStep = (short) (StepSeed.seed() ^ 0xffffe89b);
            int[] actionChars = new int["".length()];
            CharCursor actionCursor = new CharCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int code = actionCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                actionChars[actionLength] = codec.fromValue(actionKey + actionLength + codec.toValue(code) - actionStep);
                actionLength++;
            }
            if (new String(actionChars, 0, actionLength).equals(this.orderInfoFragment.mPaymentAction)) {
                ((TextView) ViewHolder.findCachedView(contentView, R.id.text_card_amount)).setText(Utils.formatGroupedNumber(String.valueOf(model.getTransChargeAmount())));
            } else {
                ((TextView) ViewHolder.findCachedView(contentView, R.id.text_card_amount)).setText(Utils.formatGroupedNumber(String.valueOf(model.getCardAmount())));
            }
        } else {
            ((TextView) ViewHolder.findCachedView(contentView, R.id.text_card_amount)).setText(Utils.formatGroupedNumber(String.valueOf(model.getCardAmount())));
        }
        if (model.hasDemand()) {
            ((TextView) ViewHolder.findCachedView(contentView, R.id.text_card_amount_title)).setTextColor(this.mContext.getResources().getColor(R.color.online_payment_info_title_01));
            ((TextView) ViewHolder.findCachedView(contentView, R.id.text_card_amount)).setTextColor(this.mContext.getResources().getColor(R.color.online_payment_info_title_01));
            ((TextView) ViewHolder.findCachedView(contentView, R.id.text_card_amount_won)).setTextColor(this.mContext.getResources().getColor(R.color.online_payment_info_title_01));
            ((TextView) ViewHolder.findCachedView(contentView, R.id.text_discount_amount)).setText(Utils.formatGroupedNumber(String.valueOf(model.getDisAmount())));
        } else {
            ViewHolder.findCachedView(contentView, R.id.layout_discount_amount).setVisibility(View.GONE);
        }
        // final so the click listener can read the label at tap time.
        final Button installment = (Button) ViewHolder.findCachedView(contentView, R.id.btn_selected_installment);
        // Reports the page position and the label as currently displayed, which setInstallmentText
        // fills in below.
        installment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PaymentCardAdapter.this.mListener != null) {
                    PaymentCardAdapter.this.mListener.onInstallmentSelected(position, installment.getText().toString());
                }
            }
        });
        String strCardInsMon;
        // altFlagYn decides both the source of the month list and, further down, whether the
        // button is disabled.
        if (altFlagYn.equals(model.getInstallmentFlag())) {
            strCardInsMon = model.getCardInsMon();
        } else {
            short insMonKey = (short) (MaskSeed.seed() ^ 0x258f);
            int[] insMonChars = new int["".length()];
            CharCursor insMonCursor = new CharCursor("");
            int insMonLength = 0;
            while (insMonCursor.hasNext()) {
                int code = insMonCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                insMonChars[insMonLength] = codec.fromValue(codec.toValue(code) - (insMonKey ^ insMonLength));
                insMonLength++;
            }
            strCardInsMon = new String(insMonChars, 0, insMonLength);
        }
        short insMonLogKey = (short) (OffsetSeed.seed() ^ 0xffffe166);
        int[] insMonLogChars = new int["".length()];
        CharCursor insMonLogCursor = new CharCursor("");
        int insMonLogLength = 0;
        while (insMonLogCursor.hasNext()) {
            int code = insMonLogCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            int value = codec.toValue(code);
            insMonLogChars[insMonLogLength] = codec.fromValue((KeyTable.values[insMonLogLength % KeyTable.values.length] ^ insMonLogKey + insMonLogKey + insMonLogLength) + value);
            insMonLogLength++;
        }
        String insMonPrefix = new String(insMonLogChars, 0, insMonLogLength);
        Logger.logDebug(new StringBuilder(insMonPrefix).append(strCardInsMon).toString());
        // Fills the label before the enabled state is set, so the text is present even on a
        // disabled button.
        setInstallmentText(installment, model.getCardAmount(), model.getNointfIndex(), model.getMchCardCode(), model.getCardInstlMinAmt(), strCardInsMon);
        short installmentLogKey = (short) (MaskSeed.seed() ^ 0x47b4);
        int[] installmentLogChars = new int["".length()];
        CharCursor installmentLogCursor = new CharCursor("");
        int installmentLogLength = 0;
        while (installmentLogCursor.hasNext()) {
            int code = installmentLogCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            installmentLogChars[installmentLogLength] = codec.fromValue(codec.toValue(code) - (installmentLogKey + installmentLogKey + installmentLogLength));
            installmentLogLength++;
        }
        String installmentPrefix = new String(installmentLogChars, 0, installmentLogLength);
        Logger.logDebug(new StringBuilder(installmentPrefix).append(model.getInstallmentFlag()).toString());
        // A matching installment flag leaves the button visible but disabled, so it delivers no
        // clicks to the listener above.
        if (altFlagYn.equals(model.getInstallmentFlag())) {
            installment.setVisibility(View.VISIBLE);
            installment.setEnabled(false);
            return;
        }
        // In the other case the button is made visible and its enabled state is left as inflated.
        installment.setVisibility(View.VISIBLE);
    }

    /**
     * Fills v, a Button passed as a TextView, with one entry of an installment list. The
     * order-fragment path comes first: a matching no-interest flag gives the single-payment label,
     * and otherwise, unless the payment action matches, the entry comes from getNointinf. The
     * smart-store path uses getInsMonDisp. With neither fragment, the text is left unchanged.
     */
    private void setInstallmentText(TextView v, long payAmount, int nointfIndex, String mchCardCode, long cardInstlMinAmt, String insMonList) {
        // The single-payment label takes priority over every list lookup.
        if (this.orderInfoFragment != null) {
            short singleKey = (short) (OffsetSeed.seed() ^ 0xffffea72);
            short singleStep = (short) (OffsetSeed.seed() ^ 0xffff9efe);
            int[] singleChars = new int["".length()];
            CharCursor singleCursor = new CharCursor("");
            int singleLength = 0;
            while (singleCursor.hasNext()) {
                int code = singleCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                singleChars[singleLength] = codec.fromValue(singleKey + singleLength + codec.toValue(code) - singleStep);
                singleLength++;
            }
            // The label comes through AppManager's instance rather than the activity; the method
            // returns right after.
            if (new String(singleChars, 0, singleLength).equals(this.orderInfoFragment.getNoInterestFlag())) {
                v.setText(AppManager.getInstance().getString(R.string.payment_single));
                return;
            }
        }
        // The order path also requires a non-null callback; when that fails, control moves on to
        // the smart-store test.
        if (this.orderInfoFragment != null && this.callback != null) {
            short actionKey = (short) (SaltSeed.seed() ^ 0xffff87f4);
            int[] actionChars = new int["".length()];
            CharCursor actionCursor = new CharCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int code = actionCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                actionChars[actionLength] = codec.fromValue(codec.toValue(code) - (actionKey ^ actionLength));
                actionLength++;
            }
            // When the payment action matches this built string, the label is left as it was.
            if (!new String(actionChars, 0, actionLength).equals(this.orderInfoFragment.mPaymentAction)) {
                String[] items;
                // Both branches make the same lookup; an amount below the card's minimum forces
                // index 0. For example, with an amount of 30,000, a minimum of 50,000 and
                // nointfIndex 3, items[0] is shown.
                if (payAmount < cardInstlMinAmt) {
                    items = this.callback.mNointinf.getNointinf(mchCardCode, payAmount, this.orderInfoFragment.getMerchantMid(), cardInstlMinAmt, insMonList);
                    nointfIndex = 0;
                } else {
                    items = this.callback.mNointinf.getNointinf(mchCardCode, payAmount, this.orderInfoFragment.getMerchantMid(), cardInstlMinAmt, insMonList);
                }
                // At or above the minimum the given index is used, and it must be below the array
                // length or an ArrayIndexOutOfBoundsException is thrown.
                v.setText(items[nointfIndex]);
            }
        } else if (this.smartStoreOrderInfoFragment != null && this.callback != null) {
            // The smart-store path depends only on the amount, and it uses nointfIndex as given
            // with no minimum-amount check.
            String[] items = this.callback.mNointinf.getInsMonDisp(payAmount);
            v.setText(items[nointfIndex]);
        }
    }
}
