/*
 * Builds the pages of a ViewPager from a list of DebitModel items, one page per item.
 * instantiateItem inflates a page layout and hands it to one of four bind methods, chosen by
 * comparing the model's mchDiscountUseYn against strings built at runtime. The constructor looks
 * up two order-info fragments once, by tag, through the activity's fragment manager. The bind
 * methods read those fragments' pay methods to decide whether the money-use toggle is enabled. The
 * toggle last bound is kept in mUseSsgmoneySet; toggleSsgmoneyUse flips it, writes amounts back
 * through the EditDebitView callback and reports the new state to the optional listener.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.utils.ViewHolder;
import com.minolio.serviceapp.android.egiftcertificate.widget.CheckableRelativeLayout;
import com.minolio.serviceapp.android.egiftcertificate.widget.indicator.IconPagerAdapter;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import app.integrity.SeededRandom;
import app.integrity.SeedState;
import app.integrity.Random2;

public class PaymentDebitAdapter extends PagerAdapter implements IconPagerAdapter {
    /**
     * Held as an Activity, but the constructor casts it to SSGActivity, so any other Activity type
     * fails there with a ClassCastException.
     */
    private Activity mContext;
    private LayoutInflater mInflater;
    private OnDebitListListener mListener;
    /**
     * Holds the caller's list by reference. getCount and instantiateItem read it on every call, so
     * the caller's later edits show up after notifyDataSetChanged.
     */
    private ArrayList<DebitModel> items;
    private EditDebitView callback;
    /**
     * Both fragment fields are resolved once in the constructor and may stay null if no fragment
     * carries the tag at that moment. Fragments added later are not picked up, and every bind
     * method null-checks both before reading a pay method.
     */
    private OrderInfoFragment orderInfoFragment;
    private SmartStoreOrderInfoFragment smartStoreOrderInfoFragment;
    /**
     * Points at the money-use toggle of whichever page was bound most recently, because each bind
     * method except bindUnregisteredDebit overwrites it. toggleSsgmoneyUse and
     * performSsgmoneyToggle act on this single reference.
     */
    private CheckableRelativeLayout mUseSsgmoneySet;

    public PaymentDebitAdapter(Activity activity, ArrayList<DebitModel> arrayList, EditDebitView editDebitView) {
        this.mContext = activity;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.items = arrayList;
        this.callback = editDebitView;
        // Each tag string is assembled character by character. A CharCursor walks a literal, a
        // CharCodec chosen per character encodes it, a key is mixed in, and the codec decodes the
        // result into a code point. The code points collected up to the counter become the String
        // passed to findFragmentByTag.
        FragmentManager supportFragmentManager = ((SSGActivity)this.mContext).getSupportFragmentManager();
        // The short casts keep only the low 16 bits of each XOR result. Those bits are
        // sign-extended back to int when used in the arithmetic below.
        short randomInt = (short) (Random2.nextInt() ^ 27498);
        short randomInt2 = (short) (Random2.nextInt() ^ 20882);
        int[] iArr = new int["".length()];
        CharCursor charCursor = new CharCursor("");
        int i = 0;
        while (charCursor.hasNext()) {
            int nextChar = charCursor.nextChar();
            CharCodec forIndex = CharCodec.forIndex(nextChar);
            int encode = forIndex.encode(nextChar);
            int[] iArr2 = KeyTable.table;
            // The table index wraps with the modulo. For example, at character index 5 with a
            // 3-entry table the slot is 5 % 3 = 2, so the table is reused cyclically for long
            // strings.
            int length = i % iArr2.length;
            int i2 = randomInt + randomInt;
            // Because + binds tighter than ^, the table entry is XORed with (2 * randomInt + i *
            // randomInt2) before the encoded value is added.
            iArr[i] = forIndex.decode((iArr2[length] ^ i2 + i * randomInt2) + encode);
            i++;
        }
        this.orderInfoFragment = (OrderInfoFragment) supportFragmentManager.findFragmentByTag(new String(iArr, "".length(), i));
        FragmentManager supportFragmentManager2 = ((SSGActivity)this.mContext).getSupportFragmentManager();
        short randomInt3 = (short) (Random2.nextInt() ^ 1908);
        int[] iArr3 = new int["".length()];
        CharCursor charCursor2 = new CharCursor("");
        int i3 = 0;
        while (charCursor2.hasNext()) {
            int nextChar2 = charCursor2.nextChar();
            CharCodec forIndex2 = CharCodec.forIndex(nextChar2);
            int encode2 = forIndex2.encode(nextChar2);
            int[] iArr4 = KeyTable.table;
            int length2 = i3 % iArr4.length;
            // Here the key is the table entry XOR (randomInt3 + i3), again grouped by precedence,
            // and it is subtracted from the encoded value rather than added.
            iArr3[i3] = forIndex2.decode(encode2 - (iArr4[length2] ^ randomInt3 + i3));
            i3++;
        }
        this.smartStoreOrderInfoFragment = (SmartStoreOrderInfoFragment) supportFragmentManager2.findFragmentByTag(new String(iArr3, "".length(), i3));
    }

    /**
     * Callbacks raised from page clicks. onAddDebitClick comes from the add button and the
     * register overlay, and onSsgmoneyToggled comes after a toggle with the toggle's new checked
     * state. Every call site checks that a listener has been set.
     */
    interface OnDebitListListener {
        void onAddDebitClick();

        void onSsgmoneyToggled(boolean ssgUse);
        void onDebitSelected(boolean load);
    }

    @Override
    public int getIconResId(int index) {
        // Every page index maps to the same indicator drawable.
        return R.drawable.btn_page_04_indicator;
    }

    /**
     * Uses the older View-based overload, casting the container to ViewPager and removing the page
     * view that instantiateItem returned as its key.
     */
    @Override
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) obj);
    }

    @Override
    public int getCount() {
        // A null list is treated as having no pages instead of throwing.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public int getItemPosition(Object obj) {
        // Returns PagerAdapter.POSITION_NONE for every object, so notifyDataSetChanged makes the
        // ViewPager destroy and re-instantiate all pages. Bind state such as the money toggle is
        // therefore rebuilt from the models and fragments each time.
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // Inflated with a null root, so the page gets its layout params from the ViewPager when
        // addView runs below.
        View inflate = this.mInflater.inflate(R.layout.layout_debitview_item_ex, null);
        DebitModel debitItem = this.items.get(i);
        // TextUtils.isEmpty is true for both null and an empty string, so either case shows the
        // unregistered card page. The compareTo calls below are only reached with a non-empty
        // value.
        if (TextUtils.isEmpty(debitItem.getMchDiscountUseYn())) {
            bindUnregisteredDebit(inflate, debitItem, i);
        } else {
            String mchDiscountUseYn = debitItem.getMchDiscountUseYn();
            // Each branch builds its comparison string with a different key formula, taken here
            // from SeedState and later from SeededRandom. The branches are tried in order,
            // registered then money card then covered, and the first equal string wins.
            short key = (short) (SeedState.getKey() ^ -28254);
            int[] iArr = new int["".length()];
            CharCursor charCursor = new CharCursor("");
            int i2 = 0;
            while (charCursor.hasNext()) {
                int nextChar = charCursor.nextChar();
                CharCodec forIndex = CharCodec.forIndex(nextChar);
                // The key subtracted grows by one per character: key + 0, key + 1 and so on.
                iArr[i2] = forIndex.decode(forIndex.encode(nextChar) - (key + i2));
                i2++;
            }
            // compareTo returning 0 means the two strings are equal character by character, the
            // same outcome as equals.
            if (mchDiscountUseYn.compareTo(new String(iArr, "".length(), i2)) == 0) {
                bindRegisteredDebit(inflate, debitItem, i);
            } else {
                String mchDiscountUseYn2 = debitItem.getMchDiscountUseYn();
                short key2 = (short) (SeedState.getKey() ^ -18988);
                short key3 = (short) (SeedState.getKey() ^ -8435);
                int[] iArr2 = new int["".length()];
                CharCursor charCursor2 = new CharCursor("");
                int i3 = 0;
                while (charCursor2.hasNext()) {
                    int nextChar2 = charCursor2.nextChar();
                    CharCodec forIndex2 = CharCodec.forIndex(nextChar2);
                    // The per-character key is (key2 + i3) subtracted and key3 added back.
                    iArr2[i3] = forIndex2.decode(forIndex2.encode(nextChar2) - (key2 + i3) + key3);
                    i3++;
                }
                if (mchDiscountUseYn2.compareTo(new String(iArr2, "".length(), i3)) == 0) {
                    bindSsgmoneyDebit(inflate, debitItem, i);
                } else {
                    String mchDiscountUseYn3 = debitItem.getMchDiscountUseYn();
                    short randomInt = (short) (SeededRandom.getRandomInt() ^ -30313);
                    short randomInt2 = (short) (SeededRandom.getRandomInt() ^ -899);
                    int[] iArr3 = new int["".length()];
                    CharCursor charCursor3 = new CharCursor("");
                    int i4 = 0;
                    while (charCursor3.hasNext()) {
                        int nextChar3 = charCursor3.nextChar();
                        CharCodec forIndex3 = CharCodec.forIndex(nextChar3);
                        int encode = forIndex3.encode(nextChar3);
                        int[] iArr4 = KeyTable.table;
                        int length = i4 % iArr4.length;
                        int i5 = randomInt2 * i4;
                        // The key is the table entry XOR (randomInt2 * i4 + randomInt), with the
                        // product and sum done before the XOR.
                        iArr3[i4] = forIndex3.decode(encode - (iArr4[length] ^ i5 + randomInt));
                        i4++;
                    }
                    // If none of the three strings matches, no bind method runs and the page is
                    // added with its layout exactly as inflated.
                    if (mchDiscountUseYn3.compareTo(new String(iArr3, "".length(), i4)) == 0) {
                        bindCoveredDebit(inflate, debitItem, i);
                    }
                }
            }
        }
        ((ViewPager) viewGroup).addView(inflate, 0);
        // The inflated view itself is the page key, which is why isViewFromObject can compare by
        // identity and destroyItem can remove it directly.
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Binds a registered card page. The money toggle ends up disabled, with the amount, fixed
     * text, status and sub-info hidden and the unavailable text shown, and the add button stays
     * visible. This method sets no masked card number.
     */
    private void bindRegisteredDebit(View view, DebitModel debitModel, int i) {

    //미등록 카드 오버레이 숨기기
    ViewHolder.findCachedView(view, R.id.view_register_debit).setVisibility(View.GONE);
    //카드정보 영역 보여주기
    ViewHolder.findCachedView(view, R.id.debit_info_layout).setVisibility(View.VISIBLE);
    //카드 정보 빈오버레이 숨기기
    ViewHolder.findCachedView(view, R.id.layout_debit_cover).setVisibility(View.GONE);
    //머니 사용 바인딩.
    this.mUseSsgmoneySet = (CheckableRelativeLayout) ViewHolder.findCachedView(view, R.id.rl_use_ssgmoney_setting);
    ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_price)).setText(Utils.formatGroupedNumber(String.valueOf(this.callback.getEmoneyHoldAmount())));
    // orderInfoFragment is checked first. Only when it is null or not paying by DEBIT is the
    // smart-store fragment consulted.
    OrderInfoFragment orderInfoFragment2 = this.orderInfoFragment;
    if (orderInfoFragment2 != null && orderInfoFragment2.getPayMethod() == PayMethod.DEBIT) {
        this.mUseSsgmoneySet.setEnabled(false);
        ((ImageView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_icon)).setImageResource(R.drawable.ico_o_ssgmoney);
        ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_price)).setVisibility(View.GONE);
        ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_fix_txt)).setVisibility(View.GONE);
        ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_status_txt)).setVisibility(View.GONE);
        ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_sub_info_txt)).setVisibility(View.GONE);
        ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_impossible_txt)).setVisibility(View.VISIBLE);
    } else {
        SmartStoreOrderInfoFragment smartStoreOrderInfoFragment2 = this.smartStoreOrderInfoFragment;
        // True when the smart-store fragment is missing or its pay method is anything other than
        // DEBIT.
        if (smartStoreOrderInfoFragment2 == null || smartStoreOrderInfoFragment2.getPayMethod() != PayMethod.DEBIT) {
            this.mUseSsgmoneySet.setEnabled(false);
            ((ImageView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_icon)).setImageResource(R.drawable.ico_o_ssgmoney);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_price)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_fix_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_status_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_sub_info_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_impossible_txt)).setVisibility(View.VISIBLE);
        } else {

            this.mUseSsgmoneySet.setEnabled(false);
            ((ImageView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_icon)).setImageResource(R.drawable.ico_o_ssgmoney);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_price)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_fix_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_status_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_sub_info_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_impossible_txt)).setVisibility(View.VISIBLE);
        }
    }
    // The page position is stored on the toggle as an Integer tag.
    this.mUseSsgmoneySet.setTag(Integer.valueOf(i));
    this.mUseSsgmoneySet.setVisibility(View.VISIBLE);
    this.mUseSsgmoneySet.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reads the field at click time, so the toggle acted on is the one bound most
            // recently, not necessarily the one on this page.
            PaymentDebitAdapter.this.toggleSsgmoneyUse(PaymentDebitAdapter.this.mUseSsgmoneySet);
        }
    });

    // The add button forwards to the listener only if one has been set when the click happens.
    View addView = ViewHolder.findCachedView(view, R.id.img_debit_add);// Add button
    addView.setVisibility(View.VISIBLE);
    addView.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View view){
            if(mListener != null){
                mListener.onAddDebitClick();
            }
        }
    });

    TextView tvDebitName = (TextView) ViewHolder.findCachedView(view, R.id.text_debit_name);
    tvDebitName.setVisibility(View.VISIBLE);
    // The card name is the firm name followed by a suffix built at runtime by the loop below.
    StringBuilder sb = new StringBuilder();
    sb.append(debitModel.getDebitFirmNm());
    // The two keys come from RandomSource, truncated to short like the others.
    short randomInt2 = (short) (RandomSource.nextInt() ^ 31106);
    short randomInt3 = (short) (RandomSource.nextInt() ^ 26998);
    int[] iArr2 = new int["".length()];
    CharCursor charCursor2 = new CharCursor("");
    int i3 = 0;
    while (charCursor2.hasNext()) {
        int nextChar2 = charCursor2.nextChar();
        CharCodec forIndex2 = CharCodec.forIndex(nextChar2);
        // Each character's key is (randomInt2 + i3) then randomInt3, both subtracted from the
        // encoded value.
        iArr2[i3] = forIndex2.decode(forIndex2.encode(nextChar2) - (randomInt2 + i3) - randomInt3);
        i3++;
    }
    sb.append(new String(iArr2, "".length(), i3));
    tvDebitName.setText(sb.toString());
    ((TextView) ViewHolder.findCachedView(view, R.id.text_debit_amount)).setText(Utils.formatGroupedNumber(String.valueOf(debitModel.getDebitAmount())));
}

    /**
     * Binds a page whose card info is visible but has the cover overlay shown on top, with the add
     * button hidden. It sets the firm name and masked number but no amount, and the money toggle
     * gets the same disabled layout as in bindRegisteredDebit.
     */
    private void bindCoveredDebit(View view, DebitModel debitModel, int i) {
        ViewHolder.findCachedView(view, R.id.view_register_debit).setVisibility(View.GONE);
        ViewHolder.findCachedView(view, R.id.debit_info_layout).setVisibility(View.VISIBLE);
        ViewHolder.findCachedView(view, R.id.layout_debit_cover).setVisibility(View.VISIBLE);
        ViewHolder.findCachedView(view, R.id.img_debit_add).setVisibility(View.GONE);
        ((TextView) ViewHolder.findCachedView(view, R.id.text_debit_name)).setText(debitModel.getDebitFirmNm());
        ((TextView) ViewHolder.findCachedView(view, R.id.debit_num)).setText(debitModel.getDebitMaskNum());
        // Overwrites the shared toggle reference with this page's toggle.
        this.mUseSsgmoneySet = (CheckableRelativeLayout) ViewHolder.findCachedView(view, R.id.rl_use_ssgmoney_setting);
        ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_price)).setText(Utils.formatGroupedNumber(String.valueOf(this.callback.getEmoneyHoldAmount())));
        OrderInfoFragment orderInfoFragment2 = this.orderInfoFragment;
        // Same fragment precedence as in bindRegisteredDebit: the main order fragment first, then
        // the smart-store one.
        if (orderInfoFragment2 != null && orderInfoFragment2.getPayMethod() == PayMethod.DEBIT) {
            this.mUseSsgmoneySet.setEnabled(false);
            ((ImageView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_icon)).setImageResource(R.drawable.ico_o_ssgmoney);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_price)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_fix_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_status_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_sub_info_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_impossible_txt)).setVisibility(View.VISIBLE);
        } else {
            SmartStoreOrderInfoFragment smartStoreOrderInfoFragment2 = this.smartStoreOrderInfoFragment;
            if (smartStoreOrderInfoFragment2 == null || smartStoreOrderInfoFragment2.getPayMethod() != PayMethod.DEBIT) {
                this.mUseSsgmoneySet.setEnabled(false);
                ((ImageView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_icon)).setImageResource(R.drawable.ico_o_ssgmoney);
                ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_price)).setVisibility(View.GONE);
                ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_fix_txt)).setVisibility(View.GONE);
                ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_status_txt)).setVisibility(View.GONE);
                ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_sub_info_txt)).setVisibility(View.GONE);
                ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_impossible_txt)).setVisibility(View.VISIBLE);
            } else {
                this.mUseSsgmoneySet.setEnabled(false);
                ((ImageView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_icon)).setImageResource(R.drawable.ico_o_ssgmoney);
                ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_price)).setVisibility(View.GONE);
                ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_fix_txt)).setVisibility(View.GONE);
                ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_status_txt)).setVisibility(View.GONE);
                ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_sub_info_txt)).setVisibility(View.GONE);
                ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_impossible_txt)).setVisibility(View.VISIBLE);
            }
        }
        // The tag and click handler are attached after the enabled state is decided. A disabled
        // view does not deliver clicks, so the handler only runs once the toggle is enabled.
        this.mUseSsgmoneySet.setTag(Integer.valueOf(i));
        this.mUseSsgmoneySet.setVisibility(View.VISIBLE);
        this.mUseSsgmoneySet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaymentDebitAdapter.this.toggleSsgmoneyUse(PaymentDebitAdapter.this.mUseSsgmoneySet);
            }
        });
    }

    /**
     * The new checked state is read after the flip. Checked sets the callback's use amount to
     * getEmoneyAmount(). Unchecked passes the callback's current hold amount back to
     * setEmoneyHoldAmount. The listener is told the state after the callback has been updated.
     */
    private void toggleSsgmoneyUse(CheckableRelativeLayout mUseSsgmoneySet){
        mUseSsgmoneySet.setChecked(!mUseSsgmoneySet.isChecked());
        if(!mUseSsgmoneySet.isChecked()){
            this.callback.setEmoneyHoldAmount(this.callback.getEmoneyHoldAmount());
        }else{
            this.callback.setEmoneyUseAmount(this.callback.getEmoneyAmount());
        }
        if (this.mListener != null) {
            this.mListener.onSsgmoneyToggled(mUseSsgmoneySet.isChecked());
        }

    }

    /**
     * Only hides the info area and shows the register overlay. It does not touch mUseSsgmoneySet,
     * so the shared toggle keeps pointing at an earlier page's toggle, or stays null.
     */
    private void bindUnregisteredDebit(View view, DebitModel debitModel, int i) {
        ViewHolder.findCachedView(view, R.id.debit_info_layout).setVisibility(View.GONE);
        View findCachedView = ViewHolder.findCachedView(view, R.id.view_register_debit);
        findCachedView.setVisibility(View.VISIBLE);
        findCachedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PaymentDebitAdapter.this.mListener != null) {
                    PaymentDebitAdapter.this.mListener.onAddDebitClick();
                }
            }
        });
    }

    /**
     * Binds a page whose money toggle can be enabled. Example: orderInfoFragment is null and the
     * smart-store pay method is not DEBIT, so the toggle is enabled with a white icon and white
     * texts. If either fragment reports DEBIT, the disabled layout is used instead.
     */
    private void bindSsgmoneyDebit(View view, DebitModel debitModel, int i) {
        ViewHolder.findCachedView(view, R.id.view_register_debit).setVisibility(View.GONE);
        ViewHolder.findCachedView(view, R.id.debit_info_layout).setVisibility(View.VISIBLE);
        ViewHolder.findCachedView(view, R.id.layout_debit_cover).setVisibility(View.GONE);
        ViewHolder.findCachedView(view, R.id.img_debit_add).setVisibility(View.GONE);
        this.mUseSsgmoneySet = (CheckableRelativeLayout) ViewHolder.findCachedView(view, R.id.rl_use_ssgmoney_setting);
        ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_price)).setText(this.callback.getEmoneyText());
        OrderInfoFragment orderInfoFragment2 = this.orderInfoFragment;
        if (orderInfoFragment2 != null && orderInfoFragment2.getPayMethod() == PayMethod.DEBIT) {
            this.mUseSsgmoneySet.setEnabled(false);
            ((ImageView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_icon)).setImageResource(R.drawable.ico_o_ssgmoney);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_price)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_fix_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_status_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_sub_info_txt)).setVisibility(View.GONE);
            ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_impossible_txt)).setVisibility(View.VISIBLE);
        } else {
            SmartStoreOrderInfoFragment smartStoreOrderInfoFragment2 = this.smartStoreOrderInfoFragment;
            // The toggle is enabled here only because orderInfoFragment was already found null or
            // not DEBIT, and the smart-store fragment is also null or not DEBIT.
            if (smartStoreOrderInfoFragment2 == null || smartStoreOrderInfoFragment2.getPayMethod() != PayMethod.DEBIT) {
                this.mUseSsgmoneySet.setEnabled(true);
                ((ImageView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_icon)).setImageResource(R.drawable.ico_w_ssgmoney);
                ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_price)).setTextColor(this.mContext.getResources().getColor(R.color.white));
                ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_fix_txt)).setTextColor(this.mContext.getResources().getColor(R.color.white));
                // An eMoneyType of 0 shows one of two hold messages in the disabled-hold colour.
                // Any other value shows the use message.
                if (this.callback.eMoneyType == 0) {
                    String moneyLimitYn = this.callback.getMoneyLimitYn();
                    // The key comes from MersenneRandom and is XORed with the character index,
                    // then added to the encoded value.
                    short nextInt = (short) (MersenneRandom.nextInt() ^ -22356);
                    int[] iArr = new int["".length()];
                    CharCursor charCursor = new CharCursor("");
                    int i2 = 0;
                    while (charCursor.hasNext()) {
                        int nextChar = charCursor.nextChar();
                        CharCodec forIndex = CharCodec.forIndex(nextChar);
                        iArr[i2] = forIndex.decode((nextInt ^ i2) + forIndex.encode(nextChar));
                        i2++;
                    }
                    // equals is called on the built string, so a null moneyLimitYn simply selects
                    // the second hold message instead of throwing.
                    if (new String(iArr, "".length(), i2).equals(moneyLimitYn)) {
                        ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_status_txt)).setText(this.mContext.getResources().getString(R.string.payment_money_hold_02));
                    } else {
                        ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_status_txt)).setText(this.mContext.getResources().getString(R.string.payment_money_hold));
                    }
                    ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_status_txt)).setTextColor(this.mContext.getResources().getColor(R.color.money_with_hold_disable));
                } else {
                    ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_status_txt)).setText(this.mContext.getResources().getString(R.string.payment_money_use));
                    ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_status_txt)).setTextColor(this.mContext.getResources().getColor(R.color.money_use_02));
                }
            } else {
                this.mUseSsgmoneySet.setEnabled(false);
                ((ImageView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_icon)).setImageResource(R.drawable.ico_o_ssgmoney);
                ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_price)).setVisibility(View.GONE);
                ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_fix_txt)).setVisibility(View.GONE);
                ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_status_txt)).setVisibility(View.GONE);
                ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_sub_info_txt)).setVisibility(View.GONE);
                ((TextView) ViewHolder.findCachedView(view, R.id.ssgmoney_use_impossible_txt)).setVisibility(View.VISIBLE);
            }
        }
        // The checked state is copied from orderInfoFragment if present, otherwise from the
        // smart-store fragment. With neither present, the layout's own default stays. setChecked
        // here does not go through toggleSsgmoneyUse, so the callback and listener are not
        // notified.
        this.mUseSsgmoneySet.setTag(Integer.valueOf(i));
        OrderInfoFragment orderInfoFragment3 = this.orderInfoFragment;
        if (orderInfoFragment3 != null) {
            this.mUseSsgmoneySet.setChecked(orderInfoFragment3.isUseSsgmoney());
        } else {
            SmartStoreOrderInfoFragment smartStoreOrderInfoFragment3 = this.smartStoreOrderInfoFragment;
            if (smartStoreOrderInfoFragment3 != null) {
                this.mUseSsgmoneySet.setChecked(smartStoreOrderInfoFragment3.isUseSsgmoney());
            }
        }
        this.mUseSsgmoneySet.setVisibility(View.VISIBLE);
        // This handler passes the clicked view itself to toggleSsgmoneyUse.
        this.mUseSsgmoneySet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaymentDebitAdapter.this.toggleSsgmoneyUse((CheckableRelativeLayout) view);
            }
        });
        ((TextView) ViewHolder.findCachedView(view, R.id.text_debit_name)).setText(debitModel.getDebitFirmNm());
        ((TextView) ViewHolder.findCachedView(view, R.id.debit_num)).setText(debitModel.getDebitMaskNum());
        ((TextView) ViewHolder.findCachedView(view, R.id.text_debit_amount)).setText(Utils.formatGroupedNumber(String.valueOf(debitModel.getDebitAmount())));
    }

    /**
     * Can be set after pages exist, because every click handler reads mListener at click time.
     */
    public void setOnDebitListListener(OnDebitListListener onDebitListListener) {
        this.mListener = onDebitListListener;
    }

    /**
     * Toggles the most recently bound toggle, as if it had been clicked. It does nothing before a
     * page with a toggle has been bound.
     */
    public void performSsgmoneyToggle() {
        if (this.mUseSsgmoneySet != null) {
            toggleSsgmoneyUse(this.mUseSsgmoneySet);
        }
    }
}
