package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentHostCallback;

import com.minolio.serviceapp.android.egiftcertificate.R;

import org.robolectric.Robolectric;

/**
 * Test host for a page of WalletActivity. The page's views look up the wallet (its context) for their
 * page fragments, but the wallet itself stops once started (its side menu looks up a Handler class by
 * a hidden name, ""), so the wallet is only created and the page runs in a fragment host of its own
 * whose activity is that wallet.
 */
final class WalletPageHost {
    final WalletActivity wallet;
    final FrameLayout container;
    final FragmentController controller;

    private WalletPageHost() {
        wallet = Robolectric.buildActivity(WalletActivity.class).create().get();
        container = new FrameLayout(wallet);
        container.setId(R.id.layout_container);
        controller = FragmentController.createController(new FragmentHostCallback<WalletActivity>(
                wallet, new Handler(Looper.getMainLooper()), 0) {
            @Override
            public WalletActivity onGetHost() {
                return wallet;
            }

            @Override
            public LayoutInflater onGetLayoutInflater() {
                return wallet.getLayoutInflater().cloneInContext(wallet);
            }

            @Override
            public boolean onHasView() {
                return true;
            }

            @Override
            public View onFindViewById(int id) {
                return container.getId() == id ? container : container.findViewById(id);
            }
        });
        controller.attachHost(null);
        controller.dispatchCreate();
        controller.dispatchActivityCreated();
        controller.dispatchStart();
        controller.dispatchResume();
    }

    /** Opens the wallet's own page at the tab index (the instance its views look up). */
    static WalletPageHost page(int tabIndex) {
        WalletPageHost host = new WalletPageHost();
        Fragment page = host.wallet.getFragment(tabIndex);
        host.controller.getSupportFragmentManager().beginTransaction().add(R.id.layout_container, page).commitNow();
        return host;
    }
}
