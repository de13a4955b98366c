package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BuzzvilAdsModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BuzzvilCreativeVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelBuzzvil;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class SSGMoneyFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode
{

    private LinearLayout mLlBannerBuzzvil;
    private BannerPanelBuzzvil mPBannerBuzzvil;
    private LinearLayout mLlBannerBuzzvilEmpty;

    /**
     * Restores the Buzzvil banners from the saved state and logs every ad.
     * Each log label is decoded in place from its obfuscated form.
     */
    private void restoreBuzzvilBanners(Bundle inSavedInstanceState) {
        if (inSavedInstanceState != null) {
            String savedKey;
            {
                short key = (short) (SeedRegistry.getSeed() ^ 0xffffb82f);
                short keyStep = (short) (SeedRegistry.getSeed() ^ 0xffffd9e3);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.encode(key + length + codec.decode(ch) - keyStep);
                    length++;
                }
                savedKey = new String(codes, 0, length);
            }
            if (inSavedInstanceState.containsKey(savedKey))
                try {
                    ArrayList<BuzzvilAdsModel> buzzvilAdsModels = inSavedInstanceState.getParcelableArrayList(savedKey);

                    if (buzzvilAdsModels.size() != 0) {
                        mPBannerBuzzvil.setEvents(buzzvilAdsModels);
                        mPBannerBuzzvil.refresh();
                        mLlBannerBuzzvil.setVisibility(View.VISIBLE);
                        mLlBannerBuzzvilEmpty.setVisibility(View.GONE);
                    }
                    else {
                        mLlBannerBuzzvil.setVisibility(View.GONE);
                        mLlBannerBuzzvilEmpty.setVisibility(View.VISIBLE);
                    }


                    for (BuzzvilAdsModel buzzvilAdsModel : buzzvilAdsModels) {
                        String idLabel;
                        {
                            short key = (short) (MersenneRandom.nextInt() ^ 0x25ec);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (key ^ length));
                                length++;
                            }
                            idLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(idLabel + buzzvilAdsModel.getId());

                        String nameLabel;
                        {
                            short key = (short) (SeededRandom2.getRandomSeed() ^ 0x1f23);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                int decoded = codec.decode(ch);
                                codes[length] = codec.encode((KeyTable.KEYS[length % KeyTable.KEYS.length] ^ key + key + length) + decoded);
                                length++;
                            }
                            nameLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(nameLabel + buzzvilAdsModel.getName());
                        ArrayList<String> impressionUrls = buzzvilAdsModel.getImpression_urls();

                        String impressionCountLabel;
                        {
                            short key = (short) (SeededRandom.getRandomInt() ^ 0xfffff9a8);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (key + key + length));
                                length++;
                            }
                            impressionCountLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(impressionCountLabel + impressionUrls.size());

                        String impressionUrlLabel;
                        {
                            short key = (short) (SeedState.getKey() ^ 0xffffe03e);
                            short keyStep = (short) (SeedState.getKey() ^ 0xfffffd58);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(key + length + codec.decode(ch) + keyStep);
                                length++;
                            }
                            impressionUrlLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(impressionUrlLabel + impressionUrls.get(0));

                        String rewardLabel;
                        {
                            short key = (short) (Random2.nextValue() ^ 0xffffb1c9);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (key + key + key + length));
                                length++;
                            }
                            rewardLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(rewardLabel + buzzvilAdsModel.getReward());

                        String rewardConditionLabel;
                        {
                            short key = (short) (SeedSource.getValue() ^ 0xffffa822);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(key + key + length + codec.decode(ch));
                                length++;
                            }
                            rewardConditionLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(rewardConditionLabel + buzzvilAdsModel.getReward_condition());

                        String participationUrlLabel;
                        {
                            short key = (short) (SeedRegistry.getSeed() ^ 0xfffffa63);
                            short keyStep = (short) (SeedRegistry.getSeed() ^ 0xffff8ecc);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode((length * keyStep ^ key) + codec.decode(ch));
                                length++;
                            }
                            participationUrlLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(participationUrlLabel + buzzvilAdsModel.getCheck_participation_url());

                        String typeLabel;
                        {
                            short key = (short) (SeededRandom2.getRandomSeed() ^ 0x5bed);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(key + key + key + length + codec.decode(ch));
                                length++;
                            }
                            typeLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(typeLabel + buzzvilAdsModel.getType());
                        BuzzvilCreativeVO buzzvilCreativeVO = buzzvilAdsModel.getCreative();

                        String titleLabel;
                        {
                            short key = (short) (SeededRandom2.getRandomSeed() ^ 0x544c);
                            short keyStep = (short) (SeededRandom2.getRandomSeed() ^ 0x6848);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                int decoded = codec.decode(ch);
                                codes[length] = codec.encode((KeyTable.KEYS[length % KeyTable.KEYS.length] ^ key + key + length * keyStep) + decoded);
                                length++;
                            }
                            titleLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(titleLabel + buzzvilCreativeVO.getTitle());

                        String descriptionLabel;
                        {
                            short key = (short) (SeedState.getKey() ^ 0xfffff63c);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[length % KeyTable.KEYS.length] ^ key + length));
                                length++;
                            }
                            descriptionLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(descriptionLabel + buzzvilCreativeVO.getDescription());

                        String clickUrlLabel;
                        {
                            short key = (short) (RandomSource.nextInt() ^ 0x6de);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode((key ^ length) + codec.decode(ch));
                                length++;
                            }
                            clickUrlLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(clickUrlLabel + buzzvilCreativeVO.getClick_url());

                        String callToActionLabel;
                        {
                            short key = (short) (SeedSource.getValue() ^ 0xffffba77);
                            short keyStep = (short) (SeedSource.getValue() ^ 0xffff8848);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (key + length) - keyStep);
                                length++;
                            }
                            callToActionLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(callToActionLabel + buzzvilCreativeVO.getCall_to_action());

                        String widthLabel;
                        {
                            short key = (short) (SeededRandom2.getRandomSeed() ^ 0x19c6);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (key + length));
                                length++;
                            }
                            widthLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(widthLabel + buzzvilCreativeVO.getWidth());

                        String heightLabel;
                        {
                            short key = (short) (SeededRandom2.getRandomSeed() ^ 0x6f0);
                            short keyStep = (short) (SeededRandom2.getRandomSeed() ^ 0x4b6b);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (key + length) + keyStep);
                                length++;
                            }
                            heightLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(heightLabel + buzzvilCreativeVO.getHeight());

                        String iconUrlLabel;
                        {
                            short key = (short) (SeededRandom2.getRandomSeed() ^ 0x5d79);
                            short keyStep = (short) (SeededRandom2.getRandomSeed() ^ 0x2c84);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[length % KeyTable.KEYS.length] ^ length * keyStep + key));
                                length++;
                            }
                            iconUrlLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(iconUrlLabel + buzzvilCreativeVO.getIcon_url());

                        String imageUrlLabel;
                        {
                            short key = (short) (SeededRandom.getRandomInt() ^ 0xffffe69a);
                            short keyStep = (short) (SeededRandom.getRandomInt() ^ 0xfffff797);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (length * keyStep ^ key));
                                length++;
                            }
                            imageUrlLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(imageUrlLabel + buzzvilCreativeVO.getImage_url());

                        String deeplinkLabel;
                        {
                            short key = (short) (SeedRegistry.getSeed() ^ 0xffffefaf);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(key + length + codec.decode(ch));
                                length++;
                            }
                            deeplinkLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(deeplinkLabel + buzzvilCreativeVO.isIs_deeplink());

                        String payloadLabel;
                        {
                            short key = (short) (RandomSource.nextInt() ^ 0xed5);
                            short keyStep = (short) (RandomSource.nextInt() ^ 0x757b);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(key + length + codec.decode(ch) - keyStep);
                                length++;
                            }
                            payloadLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(payloadLabel + buzzvilAdsModel.getPayload());

                        String externalBrowserLabel;
                        {
                            short key = (short) (SeedState.getKey() ^ 0xffffe7ad);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[length] = codec.encode(codec.decode(ch) - (key ^ length));
                                length++;
                            }
                            externalBrowserLabel = new String(codes, 0, length);
                        }
                        Logger.logDebug(externalBrowserLabel + buzzvilAdsModel.isExternal_browser());
                    }
                } catch (Exception pE) {
                    Logger.logThrowable(pE);
                }
        }
    }
}
