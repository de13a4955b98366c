package com.minolio.serviceapp.android.egiftcertificate.payment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The zero pay CPM bank list: its adapter in a RecyclerView as ZeroPayCPMBankSelectFragment joins them (the
 * fragment's own argument keys are hidden strings, all "", so its bank list cannot be passed to it here).
 */
@RunWith(RobolectricTestRunner.class)
public class ZeroPayCPMBankSelectTest {

    private static DebitModel bank(String seq, String name) {
        DebitModel bank = new DebitModel();
        bank.setDebitCardSeq(seq);
        bank.setDebitFirmNm(name);
        bank.setDebitMaskNum("***-" + seq);
        return bank;
    }

    @Test
    public void aRowReusedForABankNotSelectedLosesTheSelectedHighlight() {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        ArrayList<DebitModel> banks = new ArrayList<DebitModel>();
        banks.add(bank("1", "Bank A"));
        banks.add(bank("2", "Bank B"));
        ZeroPayCPMBankSelectViewAdapter adapter = new ZeroPayCPMBankSelectViewAdapter(banks, banks.get(0), null);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);

        ZeroPayCPMBankSelectViewAdapter.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        assertNotNull("the selected bank is highlighted", row.mView.getBackground());

        // the list scrolls and the same row now shows the bank that is not selected
        adapter.bindViewHolder(row, 1);
        assertNull(row.mView.getBackground());
    }
}
