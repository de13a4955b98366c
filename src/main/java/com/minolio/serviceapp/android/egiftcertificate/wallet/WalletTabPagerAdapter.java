/*
 * Supplies the pages of the wallet tab pager. The constructor builds five tab fragments once, and
 * getItem hands the same instances back by position, while getCount reports the tab count the
 * caller passed in. The gift fragment is wired to the activity as its callback and to the menu
 * fragment as its wallet listener. The web-view tab gets an arguments Bundle whose keys are built
 * at runtime by character-mapping loops. That Bundle carries an int, a float, two strings and the
 * giftcard analytics name read from resources.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.WebViewFragment;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import app.integrity.SeededRandom2;

public class WalletTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page count reported to the pager, taken as given; getItem only has fragments for positions 0
     * to 4.
     */
    private int tabCount;

    WalletActivity mActivity;
    MenuFragment mMenuFragment;
    FragmentManager mFragmentManager;

    //복합 탭 url
    WebViewFragment tabFragment2;
    //eGift
    WalletFragment tabFragment1;
    //SSG Card
    SSGCardFragment tabFragment3;
    //쓱라이프
    LifeFragment tabFragment4;
    //쓱머니
    SSGMoneyFragment tabFragment5;

    public WalletTabPagerAdapter(WalletActivity activity, MenuFragment menuFragment, FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
        mActivity = activity;
        mMenuFragment = menuFragment;
        mFragmentManager = fm;

        // Built once here, so every call to getItem returns this same instance rather than a new
        // fragment.
        tabFragment1 = new WalletFragment();
        tabFragment1.setCallback(mActivity);
        tabFragment1.setOnWalletListener(mMenuFragment);

        Bundle bundle = new Bundle();

        // Stored as an int under the first decoded key.
        int ms_wallet_banner_url = 260;
        // Each key is a RandomSource value XORed with a constant; the short cast keeps only the
        // low 16 bits.
        short key36 = (short) (RandomSource.nextInt2() ^ 0x5458);
        short key39 = (short) (RandomSource.nextInt2() ^ 0x2108);
        // One output slot per source character; len36 counts the slots actually written, so the
        // String below takes only that many.
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int len36 = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forIndex(c);
            // Each code is mapped by the CharCodec picked for it, shifted, and mapped back. At
            // index 2 the shift is key36 + key39 + 2.
            chars[len36] = codec.decode(codec.encode(c) + (len36 + key36) + key39);
            len36++;
        }
        String decodedKey36 = new String(chars, 0, len36);
        short key15 = (short) (SeededRandom2.getRandomSeed() ^ 0x51b8);
        int[] chars1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int len44 = 0;
        while (cursor1.hasNext()) {
            int c = cursor1.next();
            CharCodec codec = CharCodec.forIndex(c);
            // This loop subtracts instead of adding: three times key15 plus the index, so the
            // shift grows by one per character.
            chars1[len44] = codec.decode(codec.encode(c) - (key15 + key15 + key15 + len44));
            len44++;
        }
        String decodedKey44 = new String(chars1, 0, len44);
        // The int and the float entries go under the two keys decoded above, so both loops must
        // finish before these puts.
        bundle.putInt(decodedKey36, ms_wallet_banner_url);
        bundle.putFloat(decodedKey44, (float) 109.0);
        short key11 = (short) (RandomSource.nextInt2() ^ 0x9aa);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int len14 = 0;
        while (cursor2.hasNext()) {
            int c = cursor2.next();
            CharCodec codec = CharCodec.forIndex(c);
            chars2[len14] = codec.decode(key11 + key11 + len14 + codec.encode(c));
            len14++;
        }
        String decodedKey14 = new String(chars2, 0, len14);
        // The MersenneRandom value is XORed with a constant whose upper bits are set; only the low
        // 16 bits survive the cast.
        short key22 = (short) (MersenneRandom.nextInt() ^ 0xffff85b8);
        short key40 = (short) (MersenneRandom.nextInt() ^ 0xffffc12e);
        int[] chars3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int len17 = 0;
        while (cursor3.hasNext()) {
            int c = cursor3.next();
            CharCodec codec = CharCodec.forIndex(c);
            // Multiplication binds before XOR, so the shift is (index * key40) XOR key22, and that
            // result is added to the encoded code.
            chars3[len17] = codec.decode((len17 * key40 ^ key22) + codec.encode(c));
            len17++;
        }
        String decodedKey17 = new String(chars3, 0, len17);
        // Both the key and the value of this entry come from decoding loops.
        bundle.putString(decodedKey14, decodedKey17);
        short key45 = (short) (SeedRegistry.getSeed() ^ 0xffffa18b);
        int[] chars4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int len45 = 0;
        while (cursor4.hasNext()) {
            int c = cursor4.next();
            CharCodec codec = CharCodec.forIndex(c);
            chars4[len45] = codec.decode(key45 + key45 + key45 + len45 + codec.encode(c));
            len45++;
        }
        String d = new String(chars4, 0, len45);
        bundle.putString(d, "");
        // The analytics name comes from string resources and is stored under the key decoded just
        // below.
        String analyticsName = mActivity.getResources().getString(R.string.google_analytics_giftcard);
        short key8 = (short) (RandomSource.nextInt2() ^ 0x320b);
        short key9 = (short) (RandomSource.nextInt2() ^ 0x6661);
        int[] chars5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int len8 = 0;
        while (cursor5.hasNext()) {
            int c = cursor5.next();
            CharCodec codec = CharCodec.forIndex(c);
            int encoded = codec.encode(c);
            // Addition and multiplication bind before XOR, so key8 + key8 + len8 * key9 is XORed
            // with the KeyTable entry, cycling by index modulo the table length, before the
            // encoded code is added.
            chars5[len8] = codec.decode((KeyTable.KEYS[len8 % KeyTable.KEYS.length] ^ key8 + key8 + len8 * key9) + encoded);
            len8++;
        }
        bundle.putString(new String(chars5, 0, len8), analyticsName);
        tabFragment2 = new WebViewFragment();
        // Arguments must be attached before the fragment is added to a FragmentManager, so this
        // happens right after construction.
        tabFragment2.setArguments(bundle);

        tabFragment3 = new SSGCardFragment();
        tabFragment4 = new LifeFragment();
        tabFragment5 = new SSGMoneyFragment();
    }

    @Override
    public Fragment getItem(int position) {
        // Tab order: position 0 is the web view, 1 money, 2 eGift, 3 card, 4 life; changing it
        // changes which page the pager shows at each index.
        switch (position) {
            case 0:
                return tabFragment2;
            case 1:
                return tabFragment5;
            case 2:
                return tabFragment1;
            case 3:
                return tabFragment3;
            case 4:
                return tabFragment4;

            default:
                return null;
        }
    }


    /**
     * The pager asks for pages only in the range 0 to this count minus one.
     */
    @Override
    public int getCount() {
        return tabCount;
    }
}
