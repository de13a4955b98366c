package com.minolio.serviceapp.android.egiftcertificate.paymentmanage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.minolio.serviceapp.android.egiftcertificate.debit.DebitListFragment;
import com.minolio.serviceapp.android.egiftcertificate.managecard.CardListFragment;

public class PaymentTabPagerAdapter extends FragmentStatePagerAdapter {
    //integer to count number of tabs
    private int tabCount;
    FragmentManager mFragmentManager;

    //Constructor to the class
    public PaymentTabPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
        mFragmentManager = fm;
        tabFragment1 = new CardListFragment();
        tabFragment2 = new DebitListFragment();
    }

    CardListFragment tabFragment1;
    DebitListFragment tabFragment2;

    //Overriding method getItem
    @Override
    public Fragment getItem(int position) {
        //Returning the current tabs
        switch (position) {
            case 0:
                return tabFragment2;
            case 1:
                return tabFragment1;
            default:
                return null;
        }
    }

    //Overriden method getCount to get the number of tabs
    @Override
    public int getCount() {
        return tabCount;
    }
}
