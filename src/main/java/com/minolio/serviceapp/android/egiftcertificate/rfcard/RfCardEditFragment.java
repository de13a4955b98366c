package com.minolio.serviceapp.android.egiftcertificate.rfcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;

/**
 * The RF card page that RfCardListFragment opens to register a card or show a registered one: while
 * it is shown, RfCardActivity reads tags over NFC and hands the tag id read to this page.
 */
public class RfCardEditFragment extends SSGFragment {

    private TextView mTagIdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rfcard_edit, container, false);
        setHeader(R.string.google_analytics_rfcard, view);
        mTagIdView = (TextView) view.findViewById(R.id.tv_card_id);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        RfCardActivity activity = (RfCardActivity) getActivity();
        activity.setupNfc();
        activity.enableNfcDispatch();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((RfCardActivity) getActivity()).disableNfcDispatch();
    }

    public void showRegisteredTagId(String tagId) {
        mTagIdView.setText(tagId);
    }
}
