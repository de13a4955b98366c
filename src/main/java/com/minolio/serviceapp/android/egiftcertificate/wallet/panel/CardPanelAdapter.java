/*
 * Supplies the pages of a ViewPager that shows a member's payment cards: one CreditCardPanelItem
 * per CardModel, plus one trailing panel after the last card. instantiateItem picks a card type
 * for each page by comparing the model's registration, coupon and request flags with values it
 * builds at run time from a CharCursor, a CharCodec and a key taken from one of several generator
 * classes. A labeled block lets each branch skip the shared fallback setup. The ViewPager owns the
 * created views: they are added at index 0, removed in destroyItem, and each page object is the
 * view itself. Debug logs record the construction time and, for each page, the milliseconds
 * elapsed since then.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.widget.indicator.IconPagerAdapter;

import java.util.List;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class CardPanelAdapter extends PagerAdapter implements IconPagerAdapter {
    private final Context mContext;
    private final List<CardModel> mCards;
    /**
     * Read once in the constructor; instantiateItem checks it for a stored entry per card sequence
     * to choose between the two full-card types.
     */
    private SecurePreferences mPreferences;
    /**
     * Passed unchanged to setMiddlePanelHeight on every page, the trailing one included.
     */
    private int mHeaderHeight;
    /**
     * Set before the constructor body runs; the constructor logs it, and each page build subtracts
     * it from the current time, so later log lines show time since construction, not the cost of
     * one page.
     */
    private long mStartTime =  System.currentTimeMillis();

    public CardPanelAdapter(Context context, List<CardModel> cards, int headerHeight) {
        // Each short keeps only the low 16 bits of the generator value XORed with the constant,
        // and is sign-extended again when used in the int arithmetic below.
        short key = (short) (SeedState.getKey() ^ 0xffffc67e);
        short offset = (short) (SeedState.getKey() ^ 0xffff8952);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        // Each character from the cursor gets the codec chosen for its value; its encoded form is
        // shifted down by key plus position and up by offset before decoding. The codes array is
        // sized to the cursor's input, so one slot per character is enough.
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes[length] = codec.decode(codec.encode(ch) - (key + length) + offset);
            length++;
        }
        String prefix = new String(codes, 0, length);
        // Logs the assembled prefix followed by the creation timestamp.
        Logger.logDebug(new StringBuilder(prefix).append(mStartTime).toString());
        mContext = context;
        mCards = cards;
        mHeaderHeight = headerHeight;
        // Taken from AppManager rather than built from mContext.
        mPreferences = AppManager.getPreferece();
    }

    @Override
    public int getIconResId(final int n) {
        // The same indicator drawable for every position, the trailing panel included.
        return R.drawable.btn_page_03_indicator;
    }

    @Override
    public void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
        ((ViewPager) viewGroup).removeView((CreditCardPanelItem) o);
    }

    @Override
    public int getCount() {
        // One extra page beyond the cards: with three cards, positions 0 to 2 are cards and
        // position 3 is the trailing panel. An empty list still yields one page.
        return mCards.size() + 1;
    }

    @Override
    public int getItemPosition(final Object o) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every existing page is
        // destroyed and instantiated again, which keeps the pages in step when mCards changes.
        return -2;
    }

    @Override
    public Object instantiateItem(final ViewGroup viewGroup, final int n) {
        final CreditCardPanelItem creditCardPanelItem = new CreditCardPanelItem(mContext);
        // Branches that finish their own setup leave with break bind; only the cases that fall
        // through reach the type-4 setup at the end of the else branch.
        bind: {
            // A position equal to the list size is the trailing page counted by getCount; it gets
            // only the height and type 3, with no card model.
            if (mCards.size() == n) {
                creditCardPanelItem.setMiddlePanelHeight(mHeaderHeight);
                creditCardPanelItem.setCardType(3);
            } else {
                final CardModel cardModel = mCards.get(n);
                // Key and factor come from RandomSource; with a KeyTable entry cycled by position,
                // they shift each code before decoding to give the prefix for the coupon-flag log
                // line.
                short logKey = (short) (RandomSource.nextInt2() ^ 0x5bb);
                short logFactor = (short) (RandomSource.nextInt2() ^ 0x1edf);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    logCodes[logLength] = codec.decode(codec.encode(ch) - (KeyTable.table[logLength % KeyTable.table.length] ^ logLength * logFactor + logKey));
                    logLength++;
                }
                String logPrefix = new String(logCodes, 0, logLength);
                Logger.logDebug(new StringBuilder(logPrefix).append(cardModel.getSsgpayCouponYn()).toString());
                creditCardPanelItem.setMiddlePanelHeight(mHeaderHeight);
                // The registration flag is checked in three stages. If getRegYn equals this first
                // value, or the second, the card falls through to the type-4 setup. Only the third
                // value selects the banner page, and a flag matching none of them gets the full
                // card setup.
                short regKey = (short) (Random2.nextInt() ^ 0x40d5);
                short regFactor = (short) (Random2.nextInt() ^ 0x469);
                int[] regCodes = new int["".length()];
                CharCursor regCursor = new CharCursor("");
                int regLength = 0;
                while (regCursor.hasNext()) {
                    int ch = regCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    regCodes[regLength] = codec.decode(codec.encode(ch) - (regLength * regFactor ^ regKey));
                    regLength++;
                }
                if (!new String(regCodes, 0, regLength).equals(cardModel.getRegYn())) {
                    short altRegKey = (short) (MersenneRandom.nextInt() ^ 0xffffdc07);
                    int[] altRegCodes = new int["".length()];
                    CharCursor altRegCursor = new CharCursor("");
                    int altRegLength = 0;
                    while (altRegCursor.hasNext()) {
                        int ch = altRegCursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        altRegCodes[altRegLength] = codec.decode(altRegKey + altRegLength + codec.encode(ch));
                        altRegLength++;
                    }
                    if (!new String(altRegCodes, 0, altRegLength).equals(cardModel.getRegYn())) {
                        short bannerRegKey = (short) (SeededRandom.getRandomInt() ^ 0xffffc7ee);
                        short bannerRegOffset = (short) (SeededRandom.getRandomInt() ^ 0xfffff4ae);
                        int[] bannerRegCodes = new int["".length()];
                        CharCursor bannerRegCursor = new CharCursor("");
                        int bannerRegLength = 0;
                        while (bannerRegCursor.hasNext()) {
                            int ch = bannerRegCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            bannerRegCodes[bannerRegLength] = codec.decode(bannerRegKey + bannerRegLength + codec.encode(ch) - bannerRegOffset);
                            bannerRegLength++;
                        }
                        if (new String(bannerRegCodes, 0, bannerRegLength).equals(cardModel.getRegYn())) {
                            // Banner page: the image path is appended to a prefix built at run
                            // time, and type 5 is set; name, number and tag are left unset.
                            short urlKey = (short) (RandomSource.nextInt2() ^ 0x1d34);
                            int[] urlCodes = new int["".length()];
                            CharCursor urlCursor = new CharCursor("");
                            int urlLength = 0;
                            while (urlCursor.hasNext()) {
                                int ch = urlCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                urlCodes[urlLength] = codec.decode(codec.encode(ch) - (urlKey ^ urlLength));
                                urlLength++;
                            }
                            String urlPrefix = new String(urlCodes, 0, urlLength);
                            String bannerUrl = new StringBuilder(urlPrefix).append(cardModel.getCrdBnnrImage()).toString();
                            creditCardPanelItem.setCardModel(cardModel);
                            creditCardPanelItem.setBannerImage(bannerUrl);
                            creditCardPanelItem.setCardType(5);
                            break bind;
                        }
                        // Full card setup, reached when the flag matches none of the three values.
                        // The card sequence serves as the view tag and selects the sign and card
                        // images.
                        creditCardPanelItem.setTag(cardModel.getCardSeq());
                        creditCardPanelItem.setCardModel(cardModel);
                        creditCardPanelItem.setCardName(cardModel.getCardNickNm());
                        creditCardPanelItem.setCardNickName(cardModel.getMemCardNm());
                        creditCardPanelItem.loadSignImage(cardModel.getCardSeq());
                        creditCardPanelItem.setCardImage(cardModel.getCardSeq(), cardModel.getDispFirmCd());
                        // The preferences key is a prefix built at run time plus the card
                        // sequence, so each card has its own entry.
                        short seqKey = (short) (SeedRegistry.getSeed() ^ 0xffffa1ce);
                        int[] seqCodes = new int["".length()];
                        CharCursor seqCursor = new CharCursor("");
                        int seqLength = 0;
                        while (seqCursor.hasNext()) {
                            int ch = seqCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            int code = codec.encode(ch);
                            seqCodes[seqLength] = codec.decode((KeyTable.table[seqLength % KeyTable.table.length] ^ seqKey + seqKey + seqLength) + code);
                            seqLength++;
                        }
                        String keyPrefix = new String(seqCodes, 0, seqLength);
                        String prefKey = new StringBuilder(keyPrefix).append(cardModel.getCardSeq()).toString();
                        // A stored entry gives type 2, with the saved string and the last four
                        // digits; without one the card is type 1, showing its first and last four
                        // digits.
                        if (mPreferences.contains(prefKey)) {
                            creditCardPanelItem.setCardType(2);
                            creditCardPanelItem.setCardInfo(mPreferences.getString(prefKey, ""), cardModel.getCardSuffixNo4());
                        }
                        else {
                            creditCardPanelItem.setCardType(1);
                            creditCardPanelItem.setCardNumber(cardModel.getCardPrefixNo4(), cardModel.getCardSuffixNo4());
                        }
                        // A coupon flag equal to the value built here passes 0 as the first
                        // setCouponUse argument; any other flag, null included, passes 8.
                        short couponKey = (short) (Random2.nextInt() ^ 0x31a4);
                        int[] couponCodes = new int["".length()];
                        CharCursor couponCursor = new CharCursor("");
                        int couponLength = 0;
                        while (couponCursor.hasNext()) {
                            int ch = couponCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            couponCodes[couponLength] = codec.decode(codec.encode(ch) - (couponKey + couponKey + couponLength));
                            couponLength++;
                        }
                        if (new String(couponCodes, 0, couponLength).equals(cardModel.getSsgpayCouponYn())) {
                            creditCardPanelItem.setCouponUse(0, 0);
                        }
                        else {
                            creditCardPanelItem.setCouponUse(8, 0);
                        }
                        // A request type equal to the value built here sets pay-auth state 1,
                        // anything else sets 0; both paths then leave the block.
                        short reqKey = (short) (SeededRandom2.getRandomSeed() ^ 0x6d08);
                        short reqOffset = (short) (SeededRandom2.getRandomSeed() ^ 0x6fd);
                        int[] reqCodes = new int["".length()];
                        CharCursor reqCursor = new CharCursor("");
                        int reqLength = 0;
                        while (reqCursor.hasNext()) {
                            int ch = reqCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            reqCodes[reqLength] = codec.decode(reqKey + reqLength + codec.encode(ch) + reqOffset);
                            reqLength++;
                        }
                        if (new String(reqCodes, 0, reqLength).equals(cardModel.getReqType())) {
                            creditCardPanelItem.setPayAuthState(1);
                            break bind;
                        }
                        creditCardPanelItem.setPayAuthState(0);
                        break bind;
                    }
                }
                // Fallback for flags matching the first or second value: type 4 with name,
                // full-number display and a temporary image, but no tag and no stored card info.
                creditCardPanelItem.setCardModel(cardModel);
                creditCardPanelItem.setCardName(cardModel.getCardNickNm());
                creditCardPanelItem.setCardNickName(cardModel.getMemCardNm());
                creditCardPanelItem.setCardNumber(cardModel.getCardPrefixNo4(), cardModel.getCardSuffixNo4());
                creditCardPanelItem.setTempCardImage(cardModel.getCardSeq(), cardModel.getDispFirmCd());
                creditCardPanelItem.setCardType(4);
            }
        }
        ((ViewPager) viewGroup).addView(creditCardPanelItem, 0);
        // Runs for every position, the trailing page included, after the view is attached.
        short timeKey = (short) (SeededRandom.getRandomInt() ^ 0xffffb925);
        int[] timeCodes = new int["".length()];
        CharCursor timeCursor = new CharCursor("");
        int timeLength = 0;
        while (timeCursor.hasNext()) {
            int ch = timeCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            timeCodes[timeLength] = codec.decode(codec.encode(ch) - (timeKey + timeKey + timeKey + timeLength));
            timeLength++;
        }
        String timePrefix = new String(timeCodes, 0, timeLength);
        // Logs milliseconds since construction, so the value grows with each page built rather
        // than measuring this call alone.
        Logger.logDebug(new StringBuilder(timePrefix).append(System.currentTimeMillis() - mStartTime).toString());
        // The view itself is the page key, matching the identity check in isViewFromObject.
        return creditCardPanelItem;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        // Reference equality against the returned view; the cast throws if the object is of
        // another type.
        return view == (CreditCardPanelItem) o;
    }
}
