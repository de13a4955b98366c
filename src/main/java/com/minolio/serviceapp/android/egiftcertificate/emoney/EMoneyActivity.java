/*
 * Sets up the e-money exchange screen. onCreate picks one start fragment by matching the launching
 * intent's action against a chain of strings that are each rebuilt at runtime. It then adds that
 * fragment with an int argument giving the exchange type or scan mode. getFragment is the factory
 * that turns the FRAGMENT_* indices into fragment instances and wires each one back to this
 * activity as its listener. Later activity and permission results are passed on only to an
 * ExchangePaperFragment that fills layout_container, and all other results stop here.
 */
package com.minolio.serviceapp.android.egiftcertificate.emoney;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedTable;
import integrity.SeedValue;
import app.integrity.SeededRandom;

/**
 * Acts as the FragmentCallback for every fragment it creates, because getFragment passes this
 * activity to setFragmentListener.
 */
public class EMoneyActivity extends SSGActivity implements FragmentCallback {
    /**
     * Fragment indices understood by getFragment and addFragment. ExchangeComplateFragment also
     * compares incoming message ids with FRAGMENT_EXCHANGE, so changing a value changes which
     * message closes that screen.
     */
    final static int FRAGMENT_EXCHANGE_MAIN = 50000;
    final static int FRAGMENT_EXCHANGE = 50001;
    final static int FRAGMENT_EXCHANGE_COMPLETED = 50005;
    final static int FRAGMENT_POINT_TERMS = 50006;
    final static int FRAGMENT_POINT_PASSWORD = 50007;
    final static int FRAGMENT_EXCHANGE_OCR = 50008;

    /**
     * Indices for the newer terms screen and the paper info screen, each with its own case in
     * getFragment.
     */
    final static int FRAGMENT_TERMS_NEW = 50009;
    final static int FRAGMENT_EXCHANGE_PAPER_INFO = 50010;

    @Override
    protected SSGFragment getFragment(int index) {
        // Stays null when index matches no case below, and null is then returned.
        SSGFragment fragment = null;

        switch (index) {
            case FRAGMENT_EXCHANGE_MAIN:
                fragment = new ExchangeMainFragment();
                // Each new fragment gets this activity as its listener before it is returned, so
                // its callbacks reach the FragmentCallback methods here.
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_EXCHANGE:
                fragment = new ExchangePaperFragment();
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_EXCHANGE_COMPLETED:
                fragment = new ExchangeComplateFragment();
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_POINT_TERMS:
                fragment = new TermsFragment();
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_EXCHANGE_OCR:
                fragment = new OCRScannerFragment();
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_TERMS_NEW:
                fragment = new TermsNewFragment();
                fragment.setFragmentListener(this);
                break;
            case FRAGMENT_EXCHANGE_PAPER_INFO:
                fragment = new ExchangePaperInfo();
                fragment.setFragmentListener(this);
                break;
        }

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Looks up whichever fragment currently fills layout_container, which is the only fragment
        // that can receive the result.
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        // Only request code 64 is forwarded, and only when the current fragment is an
        // ExchangePaperFragment. Any other code or fragment drops the result here.
        if (requestCode ==64){
            if(frag instanceof ExchangePaperFragment) {
                // forward the result to the exchange fragment
                ((ExchangePaperFragment) frag).handleActivityResult(requestCode,resultCode,data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, so layout_container exists when the current fragment is looked
        // up there later.
        setContentView(R.layout.activity_fragment);

        // The branches below compare the action with rebuilt strings in a fixed order and the
        // first match wins. At most one fragment is added, and the shared bundle carries at most
        // one key.
        String action = getIntent().getAction();
        Bundle bundle = new Bundle();
        // the start fragment and its arguments are chosen by the intent action
        short seed1 = (short) (SeedState.seed() ^ 0xffffa653);
        // The code-point array is sized by the source's char count, which is never smaller than
        // its code-point count, so it always has room. length1 counts the slots actually filled.
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int length1 = 0;
        // Walks the source one code point at a time. CharCodec.of picks a codec for each point,
        // toValue maps the point to a number, the seed-and-index offset is applied, and fromValue
        // maps the number back to a code point.
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.of(ch);
            int value = codec.toValue(ch);
            // Because + binds tighter than ^, the key is XORed with (seed1 + seed1 + length1) and
            // the value is added afterwards. For seed1 = 3 at index 2, the offset is keys[2 %
            // keys.length] ^ 8.
            codes1[length1] = codec.fromValue((KeyTable.keys[length1 % KeyTable.keys.length] ^ seed1 + seed1 + length1) + value);
            length1++;
        }
        // String(int[], int, int) builds the text from the first length1 code points. equals is an
        // exact, case-sensitive match.
        boolean isFirstAction = action.equals(new String(codes1, 0, length1));
        // This key and scanModeKey are each built once and reused. exchangeTypeKey serves every
        // branch that opens FRAGMENT_EXCHANGE, and scanModeKey serves every branch that opens
        // FRAGMENT_EXCHANGE_OCR.
        short seed2 = (short) (SeedRegistry.seed() ^ 0xffffdb9f);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.of(ch);
            // This loop subtracts its offset, seed2 doubled plus the index, instead of adding it.
            // With seed2 = 5, the point at index 1 is lowered by 11.
            codes2[length2] = codec.fromValue(codec.toValue(ch) - (seed2 + seed2 + length2));
            length2++;
        }
        String exchangeTypeKey = new String(codes2, 0, length2);
        if (isFirstAction) {
            // Exchange type 60002 belongs to this action. The other actions that open
            // FRAGMENT_EXCHANGE use 60001, 60006, 60003, 60004 and 60005, so each one hands the
            // exchange fragment a distinct type.
            bundle.putInt(exchangeTypeKey, 60002);
            addFragment(FRAGMENT_EXCHANGE, bundle);
        } else {
            // Both numbers come from SeededRandom.seed(), each XORed with its own constant. The
            // offset at index i is seed3 + step3 + i, so seed3 = 2 and step3 = 4 give 9 at index
            // 3.
            short seed3 = (short) (SeededRandom.seed() ^ 0x630f);
            short step3 = (short) (SeededRandom.seed() ^ 0x550d);
            int[] codes3 = new int["".length()];
            CharCursor cursor3 = new CharCursor("");
            int length3 = 0;
            while (cursor3.hasNext()) {
                int ch = cursor3.next();
                CharCodec codec = CharCodec.of(ch);
                codes3[length3] = codec.fromValue(seed3 + length3 + codec.toValue(ch) + step3);
                length3++;
            }
            boolean isSecondAction = action.equals(new String(codes3, 0, length3));
            short seed4 = (short) (SeedValue.seed() ^ 0xffffb2bb);
            int[] codes4 = new int["".length()];
            CharCursor cursor4 = new CharCursor("");
            int length4 = 0;
            while (cursor4.hasNext()) {
                int ch = cursor4.next();
                CharCodec codec = CharCodec.of(ch);
                codes4[length4] = codec.fromValue(codec.toValue(ch) - (seed4 + seed4 + seed4 + length4));
                length4++;
            }
            String scanModeKey = new String(codes4, 0, length4);
            if (isSecondAction) {
                // Scan mode 2 belongs to this action, while the other OCR actions use 3 and 1. No
                // branch sets both keys.
                bundle.putInt(scanModeKey, 2);
                addFragment(FRAGMENT_EXCHANGE_OCR, bundle);
            } else {
                short seed5 = (short) (SeedTable.seed() ^ 0x5f6a);
                int[] codes5 = new int["".length()];
                CharCursor cursor5 = new CharCursor("");
                int length5 = 0;
                while (cursor5.hasNext()) {
                    int ch = cursor5.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes5[length5] = codec.fromValue(seed5 + seed5 + length5 + codec.toValue(ch));
                    length5++;
                }
                // Third check in the chain, reached only when neither earlier action matched.
                if (action.equals(new String(codes5, 0, length5))) {
                    bundle.putInt(exchangeTypeKey, 60001);
                    addFragment(FRAGMENT_EXCHANGE, bundle);
                } else {
                    short seed6 = (short) (SeededRandom.seed() ^ 0x527f);
                    short step6 = (short) (SeededRandom.seed() ^ 0x4ec0);
                    int[] codes6 = new int["".length()];
                    CharCursor cursor6 = new CharCursor("");
                    int length6 = 0;
                    while (cursor6.hasNext()) {
                        int ch = cursor6.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Multiplication comes first, then XOR, then addition. Index 2 with step6
                        // = 3 and seed6 = 5 gives (6 ^ 5) + value, which is 3 + value.
                        codes6[length6] = codec.fromValue((length6 * step6 ^ seed6) + codec.toValue(ch));
                        length6++;
                    }
                    if (action.equals(new String(codes6, 0, length6))) {
                        bundle.putInt(scanModeKey, 3);
                        addFragment(FRAGMENT_EXCHANGE_OCR, bundle);
                    } else {
                        short seed7 = (short) (SeedRegistry.seed() ^ 0xffffbc90);
                        int[] codes7 = new int["".length()];
                        CharCursor cursor7 = new CharCursor("");
                        int length7 = 0;
                        while (cursor7.hasNext()) {
                            int ch = cursor7.next();
                            CharCodec codec = CharCodec.of(ch);
                            // The seed is counted three times here, so seed7 = 2 at index 1 adds
                            // 7.
                            codes7[length7] = codec.fromValue(seed7 + seed7 + seed7 + length7 + codec.toValue(ch));
                            length7++;
                        }
                        if (action.equals(new String(codes7, 0, length7))) {
                            bundle.putInt(exchangeTypeKey, 60006);
                            addFragment(FRAGMENT_EXCHANGE, bundle);
                        } else {
                            short seed8 = (short) (SeedProvider.seed() ^ 0xffffd44d);
                            short step8 = (short) (SeedProvider.seed() ^ 0xffffa47d);
                            int[] codes8 = new int["".length()];
                            CharCursor cursor8 = new CharCursor("");
                            int length8 = 0;
                            while (cursor8.hasNext()) {
                                int ch = cursor8.next();
                                CharCodec codec = CharCodec.of(ch);
                                int value = codec.toValue(ch);
                                // Parsed as keys[i % keys.length] ^ (seed8 + seed8 + i * step8),
                                // so the step is scaled by the index before the XOR.
                                codes8[length8] = codec.fromValue((KeyTable.keys[length8 % KeyTable.keys.length] ^ seed8 + seed8 + length8 * step8) + value);
                                length8++;
                            }
                            if (action.equals(new String(codes8, 0, length8))) {
                                bundle.putInt(exchangeTypeKey, 60003);
                                addFragment(FRAGMENT_EXCHANGE, bundle);
                            } else {
                                short seed9 = (short) (SeedTable.seed() ^ 0x5b01);
                                int[] codes9 = new int["".length()];
                                CharCursor cursor9 = new CharCursor("");
                                int length9 = 0;
                                while (cursor9.hasNext()) {
                                    int ch = cursor9.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    // Parsed as value - (keys[i % keys.length] ^ (seed9 + i)). The
                                    // key index wraps with modulo, so a source longer than
                                    // KeyTable.keys reuses keys from the start.
                                    codes9[length9] = codec.fromValue(codec.toValue(ch) - (KeyTable.keys[length9 % KeyTable.keys.length] ^ seed9 + length9));
                                    length9++;
                                }
                                if (action.equals(new String(codes9, 0, length9))) {
                                    bundle.putInt(exchangeTypeKey, 60004);
                                    addFragment(FRAGMENT_EXCHANGE, bundle);
                                } else {
                                    short seed10 = (short) (SeedSource.seed() ^ 0xffffb81c);
                                    int[] codes10 = new int["".length()];
                                    CharCursor cursor10 = new CharCursor("");
                                    int length10 = 0;
                                    while (cursor10.hasNext()) {
                                        int ch = cursor10.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        // The parentheses XOR seed10 with the index before adding.
                                        // With seed10 = 4, index 1 adds 5 and index 4 adds 0.
                                        codes10[length10] = codec.fromValue((seed10 ^ length10) + codec.toValue(ch));
                                        length10++;
                                    }
                                    if (action.equals(new String(codes10, 0, length10))) {
                                        bundle.putInt(scanModeKey, 1);
                                        addFragment(FRAGMENT_EXCHANGE_OCR, bundle);
                                    } else {
                                        short seed11 = (short) (SeedRegistry.seed() ^ 0xffffcf53);
                                        short step11 = (short) (SeedRegistry.seed() ^ 0xfffff734);
                                        int[] codes11 = new int["".length()];
                                        CharCursor cursor11 = new CharCursor("");
                                        int length11 = 0;
                                        while (cursor11.hasNext()) {
                                            int ch = cursor11.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            // Subtracts seed11 + i and then step11. With seed11 =
                                            // 3 and step11 = 2, index 2 lowers the value by 7.
                                            codes11[length11] = codec.fromValue(codec.toValue(ch) - (seed11 + length11) - step11);
                                            length11++;
                                        }
                                        if (action.equals(new String(codes11, 0, length11))) {
                                            bundle.putInt(exchangeTypeKey, 60005);
                                            addFragment(FRAGMENT_EXCHANGE, bundle);
                                        } else {
                                            short seed12 = (short) (SeedProvider.seed() ^ 0xffffb9cd);
                                            int[] codes12 = new int["".length()];
                                            CharCursor cursor12 = new CharCursor("");
                                            int length12 = 0;
                                            while (cursor12.hasNext()) {
                                                int ch = cursor12.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                codes12[length12] = codec.fromValue(codec.toValue(ch) - (seed12 + length12));
                                                length12++;
                                            }
                                            if (action.equals(new String(codes12, 0, length12))) {
                                                // The terms screens get null instead of the bundle,
                                                // so they receive no exchange type or scan mode.
                                                addFragment(FRAGMENT_POINT_TERMS, null);
                                            } else {
                                                short seed13 = (short) (SeedState.seed() ^ 0xffffe071);
                                                short step13 = (short) (SeedState.seed() ^ 0xffffa393);
                                                int[] codes13 = new int["".length()];
                                                CharCursor cursor13 = new CharCursor("");
                                                int length13 = 0;
                                                while (cursor13.hasNext()) {
                                                    int ch = cursor13.next();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    codes13[length13] = codec.fromValue(codec.toValue(ch) - (seed13 + length13) + step13);
                                                    length13++;
                                                }
                                                // There is no final else: if no action matches,
                                                // onCreate adds no fragment.
                                                if (action.equals(new String(codes13, 0, length13))) {
                                                    addFragment(FRAGMENT_TERMS_NEW, null);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results, like activity results, go to the fragment that currently fills
        // layout_container.
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        // Only request codes 7, 8, 9 and 23 are passed on, and only to an ExchangePaperFragment.
        // Any other code or fragment leaves the result unhandled here.
        if ((requestCode == 7) || (requestCode == 8) || (requestCode == 9) || (requestCode == 23)){
            if(frag instanceof ExchangePaperFragment) {
                // forward the permission result to the exchange fragment
                ((ExchangePaperFragment) frag).handleRequestPermissionsResult(requestCode,permissions,grantResults);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
