/*
 * Shows the voucher-exchange guide: a header and one body text, both from string resources, with
 * no requests or input.
 */
package com.minolio.serviceapp.android.egiftcertificate.emoney;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;

/**
 * 상품권 전환 안내 화면 (EMoneyActivity.FRAGMENT_EXCHANGE_PAPER_INFO)
 */
public class ExchangePaperInfo extends SSGFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchange_paper_info, container, false);
        // The header title is distinct from the exchange screen's own, while the body text is set
        // on the view separately.
        setHeader(R.string.ssg_meney_exchange_paper_check, view);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.ssg_meney_exchange_paper_content);
        return view;
    }
}
