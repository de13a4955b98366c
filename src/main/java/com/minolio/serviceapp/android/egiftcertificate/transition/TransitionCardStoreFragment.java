/*
 * Shows a store list passed in through the fragment's arguments. onAttach looks up one string
 * argument under a key it builds at run time and stores it in mStoreList. onCreateView, which
 * Android calls after onAttach, inflates the layout, logs that value, applies three literal
 * replacements in sequence and puts the result into mTxtStore. Each key, log prefix and
 * replacement text is built the same way: a loop walks the codes from an Rk reader, picks a vQ
 * decoder for each code and maps it with a mask and the position index.
 */
package com.minolio.serviceapp.android.egiftcertificate.transition;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import ze.GQ;
import ze.Hws;
import ze.QQ;
import ze.Qws;
import ze.Rk;
import ze.Wws;
import ze.lws;
import ze.oi;
import ze.vQ;
import ze.xO;
import ze.zi;

public class TransitionCardStoreFragment extends SSGFragment implements View.OnClickListener, ResultCode {
    public TextView mTxtStore;
    /**
     * Set only in onAttach, and only when the arguments Bundle is non-null and non-empty;
     * otherwise it stays null.
     */
    public String mStoreList;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In the fragment lifecycle these setup calls run after onCreateView, so nothing built in
        // onCreateView can rely on them.
        initialRequestQueue();
        initialPreference();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null && !bundle.isEmpty()) {
            // decode the argument key
            short keyMask = (short) (xO.Vl() ^ 0xffff9cbf);
            int[] keyChars = new int["".length()];
            Rk keyReader = new Rk("");
            int keyLength = 0;
            // Each output is the decoder's value plus keyMask XOR the index, so equal input codes
            // map differently at different positions; keyLength ends as the count of codes read
            // and bounds the String below.
            while (keyReader.GJ()) {
                int code = keyReader.BJ();
                vQ decoder = vQ.Vl(code);
                int value = decoder.Vy(code);
                keyChars[keyLength] = decoder.ly((keyMask ^ keyLength) + value);
                keyLength++;
            }
            // getString returns null for an absent key, so mStoreList can still be null after
            // this.
            mStoreList = bundle.getString(new String(keyChars, 0, keyLength));
            Logger.logDebug(Qws.Yl("", (short) (xO.Vl() ^ 0xffffa606), (short) (xO.Vl() ^ 0xffffd9c9)) + mStoreList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transition_card_store, container, false);
        setHeader(R.string.transition_card_config_store, view);
        mTxtStore = (TextView) view.findViewById(R.id.txt_store);

        StringBuilder builder = new StringBuilder();
        short logMask = (short) (oi.Vl() ^ 0x5477);
        short logStep = (short) (oi.Vl() ^ 0x5a7b);
        int[] logChars = new int["".length()];
        Rk logReader = new Rk("");
        int logLength = 0;
        while (logReader.GJ()) {
            int code = logReader.BJ();
            vQ decoder = vQ.Vl(code);
            // Same scheme as the key, with the index times logStep XORed with logMask.
            logChars[logLength] = decoder.ly((logLength * logStep ^ logMask) + decoder.Vy(code));
            logLength++;
        }
        Logger.logDebug(builder.append(new String(logChars, 0, logLength)).append(this.mStoreList).toString());

        // replace is called on this directly, so it must be non-null, which holds only when
        // onAttach found the argument.
        String storeList = this.mStoreList;

        // first replacement
        String firstTarget = Wws.Tl("", (short) (GQ.Vl() ^ -11367));
        short firstOffset = (short) (QQ.Vl() ^ 0x2005);
        short firstShift = (short) (QQ.Vl() ^ 0x183a);
        int[] firstChars = new int["".length()];
        Rk firstReader = new Rk("");
        int firstLength = 0;
        while (firstReader.GJ()) {
            int code = firstReader.BJ();
            vQ decoder = vQ.Vl(code);
            firstChars[firstLength] = decoder.ly(decoder.Vy(code) - (firstOffset + firstLength) + firstShift);
            firstLength++;
        }
        // String.replace swaps every literal occurrence from left to right, with no regular
        // expressions.
        String firstReplaced = storeList.replace(firstTarget, new String(firstChars, 0, firstLength));

        // second replacement
        String secondTarget = lws.kl("", (short) (xO.Vl() ^ 0xffffb92e));
        short secondBase = (short) (GQ.Vl() ^ 0xffffb7b5);
        short secondStep = (short) (GQ.Vl() ^ -22025);
        int[] secondChars = new int["".length()];
        Rk secondReader = new Rk("");
        int secondLength = 0;
        while (secondReader.GJ()) {
            int code = secondReader.BJ();
            vQ decoder = vQ.Vl(code);
            int value = decoder.Vy(code);
            short[] table = zi.Vl;
            short tableMask = table[secondLength % table.length];
            // The mask cycles through the zi.Vl table by index modulo its length; with a
            // five-entry table, indices 0, 5 and 10 share a mask.
            secondChars[secondLength] = decoder.ly((tableMask ^ (secondBase + secondBase + secondLength * secondStep)) + value);
            secondLength++;
        }
        // Runs on the first step's output, so text inserted there can match this target; the three
        // steps must keep this order.
        String secondReplaced = firstReplaced.replace(secondTarget, new String(secondChars, 0, secondLength));

        // third replacement
        short thirdOffset = (short) (QQ.Vl() ^ 0x5075);
        int[] thirdChars = new int["".length()];
        Rk thirdReader = new Rk("");
        int thirdLength = 0;
        while (thirdReader.GJ()) {
            int code = thirdReader.BJ();
            vQ decoder = vQ.Vl(code);
            int value = decoder.Vy(code);
            thirdChars[thirdLength] = decoder.ly(thirdOffset + thirdOffset + thirdLength + value);
            thirdLength++;
        }
        String thirdTarget = new String(thirdChars, 0, thirdLength);
        String thirdReplaced = secondReplaced.replace(thirdTarget, Hws.wl("", (short) (oi.Vl() ^ 0x3a66)));

        mTxtStore.setText(thirdReplaced);
        return view;
    }

    @Override
    public void onHandleMessage(int what, Bundle bundle) {
        super.onHandleMessage(what, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
