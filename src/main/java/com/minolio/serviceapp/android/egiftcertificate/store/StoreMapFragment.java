package com.minolio.serviceapp.android.egiftcertificate.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;

/**
 * The store page that StoreListFragment opens for the store picked in its list: shows what the list
 * handed over for it (its number and position).
 */
public class StoreMapFragment extends SSGFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_map, container, false);
        TextView storeInfo = (TextView) view.findViewById(R.id.tv_store_info);
        StringBuilder text = new StringBuilder();
        Bundle arguments = getArguments();
        if (arguments != null) {
            for (String key : arguments.keySet()) {
                Object value = arguments.get(key);
                if (value instanceof String) {
                    text.append(value).append('\n');
                }
            }
        }
        storeInfo.setText(text.toString().trim());
        return view;
    }
}
