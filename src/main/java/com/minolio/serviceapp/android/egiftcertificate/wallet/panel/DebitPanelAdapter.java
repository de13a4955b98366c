/*
 * Builds the ViewPager pages for a list of debit accounts: one DebitPanelItem per DebitModel, plus
 * a trailing panel after the last one. For each account, instantiateItem compares the registration
 * flag with a value assembled at run time and shows either a banner page or the account's name and
 * masked number. Pages are added to the pager at index 0 and removed in destroyItem, and each page
 * object is the view itself.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.widget.indicator.IconPagerAdapter;

import java.util.List;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class DebitPanelAdapter extends PagerAdapter implements IconPagerAdapter {
    private final Context mContext;
    private final List<DebitModel> mDebits;
    private int mHeaderHeight;

    public DebitPanelAdapter(Context context, List<DebitModel> debits, int headerHeight) {
        mContext = context;
        mDebits = debits;
        mHeaderHeight = headerHeight;
    }

    @Override
    public int getIconResId(final int n) {
        return R.drawable.btn_page_03_indicator;
    }

    @Override
    public void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
        ((ViewPager) viewGroup).removeView((DebitPanelItem) o);
    }

    @Override
    public int getCount() {
        // With two accounts, positions 0 and 1 are accounts and position 2 is the trailing panel;
        // an empty list still gives one page.
        return mDebits.size() + 1;
    }

    @Override
    public int getItemPosition(final Object o) {
        // POSITION_NONE, so notifyDataSetChanged rebuilds every page instead of keeping the
        // existing ones.
        return -2;
    }

    @Override
    public Object instantiateItem(final ViewGroup viewGroup, final int n) {
        final DebitPanelItem debitPanelItem = new DebitPanelItem(mContext);
        // Trailing page: only the bottom height and state 2, with no model attached.
        if (mDebits.size() == n) {
            debitPanelItem.setBottomPanelHeight(mHeaderHeight);
            debitPanelItem.setPanelState(2);
        } else {
            final DebitModel debitModel = mDebits.get(n);
            debitPanelItem.setBottomPanelHeight(mHeaderHeight);
            // Each code is shifted by a KeyTable entry, cycled by position and XORed with the key
            // plus position; the result is the value the registration flag is matched against.
            short regKey = (short) (SeededRandom2.getRandomSeed() ^ 0x2789);
            int[] regCodes = new int["".length()];
            CharCursor regCursor = new CharCursor("");
            int regLength = 0;
            while (regCursor.hasNext()) {
                int ch = regCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                regCodes[regLength] = codec.decode(codec.encode(ch) - (KeyTable.table[regLength % KeyTable.table.length] ^ regKey + regLength));
                regLength++;
            }
            // A matching flag gives the banner page, state 3, with the image path appended to a
            // prefix built the same way. Any other flag, null included, gives state 1 with tag,
            // firm name and masked number.
            if (new String(regCodes, 0, regLength).equals(debitModel.getDbtRegYn())) {
                short urlKey = (short) (SeededRandom.getRandomInt() ^ 0xffffc316);
                int[] urlCodes = new int["".length()];
                CharCursor urlCursor = new CharCursor("");
                int urlLength = 0;
                while (urlCursor.hasNext()) {
                    int ch = urlCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    urlCodes[urlLength] = codec.decode((urlKey ^ urlLength) + codec.encode(ch));
                    urlLength++;
                }
                String urlPrefix = new String(urlCodes, 0, urlLength);
                String string = new StringBuilder(urlPrefix).append(debitModel.getDbtBnnrImage()).toString();
                debitPanelItem.setDebitModel(debitModel);
                debitPanelItem.loadBannerImage(string);
                debitPanelItem.setPanelState(3);
            }
            else {
                debitPanelItem.setDebitModel(debitModel);
                debitPanelItem.setPanelState(1);
                debitPanelItem.setTag(debitModel.getDebitCardSeq());
                debitPanelItem.setDebitName(debitModel.getDebitFirmNm());
                debitPanelItem.setDebitNumber(debitModel.getDebitMaskNum());
            }
        }
        ((ViewPager) viewGroup).addView(debitPanelItem, 0);
        // The returned page key is the view, as isViewFromObject expects.
        return debitPanelItem;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        return view == (DebitPanelItem) o;
    }
}
