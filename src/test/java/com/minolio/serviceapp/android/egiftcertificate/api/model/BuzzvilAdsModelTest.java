/*
 * Writes an ad holding a creative and a payload into a Parcel, then reads it back through CREATOR.
 * The nested creative's title and the payload must both come through.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuzzvilAdsModelTest {

    @Test
    public void anAdWithItsCreativeGoesThroughAParcel() {
        // as the wallet puts the server's ads into a bundle
        BuzzvilCreativeVO creative = new BuzzvilCreativeVO();
        creative.setTitle("Spring sale");
        BuzzvilAdsModel ad = new BuzzvilAdsModel();
        ad.setCreative(creative);
        ad.setPayload("p1");
        Parcel parcel = Parcel.obtain();
        ad.writeToParcel(parcel, 0);
        // Rewinds the parcel; without this, reading would start after the written data.
        parcel.setDataPosition(0);
        BuzzvilAdsModel read = (BuzzvilAdsModel) BuzzvilAdsModel.CREATOR.createFromParcel(parcel);
        assertEquals("Spring sale", read.getCreative().getTitle());
        assertEquals("p1", read.getPayload());
    }
}
