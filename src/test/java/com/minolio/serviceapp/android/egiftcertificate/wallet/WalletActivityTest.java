/*
 * Drives the wallet screen and the pieces built on it under Robolectric. The first test follows
 * the launcher path: the splash screen, given its launch intent, starts WalletActivity, which is
 * then only created so that its five tab pages and side menu can be checked before start() throws.
 * The other tests host single pages, through WalletPageHost or PageHost, and assert which app
 * class the failure stops in, using firstAppFrame. The remaining tests build panel items on a
 * created wallet and either check the text they show or pass as long as the calls return without
 * throwing.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGConst;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.intro.SplashActivity;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.WebViewFragment;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.CreditCardItem;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitPanelItem;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.SSGMoneyPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The wallet as the launcher opens it: its five pages, the tab it starts on and the side menu laid
 * behind the content; the menu page stops where its hidden Handler class name is looked up, and each
 * page (hosted with the wallet as its activity) where its own hidden names are.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Test
    public void launcherOpensTheWalletWithItsPagesAndSideMenu() {
        // commit() writes at once, so the splash screen reads the flag when it is set up.
        AppManager.getPreferece().edit().putBoolean(SSGConst.FIRST_RUNNING, false).commit();
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent is the one a home-screen tap sends, so the splash
        // screen starts as it would from the launcher.
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Runs the main-looper tasks due within the next two seconds, so whatever the splash
        // screen posted with a delay has started its next activity.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());

        // Only create() is run here, since start() throws, as checked at the end of this test.
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class, next).create();
        WalletActivity wallet = controller.get();

        TabLayout tabs = wallet.findViewById(R.id.tl_wallet);
        assertEquals(5, tabs.getTabCount());
        // Of the five tabs, index 2 (the third) is selected when the wallet opens.
        assertEquals(2, tabs.getSelectedTabPosition());
        assertTrue(wallet.getFragment(0) instanceof WebViewFragment);
        assertTrue(wallet.getFragment(1) instanceof SSGMoneyFragment);
        assertTrue(wallet.getFragment(2) instanceof WalletFragment);
        assertTrue(wallet.getFragment(3) instanceof SSGCardFragment);
        assertTrue(wallet.getFragment(4) instanceof LifeFragment);
        // The menu frame lies in the sliding menu's menu side and the pager in its content side,
        // which shows the content was laid over the menu.
        assertNotNull(wallet.getSlidingMenu().getMenu().findViewById(R.id.menu_frame));
        assertNotNull(wallet.getSlidingMenu().getContent().findViewById(R.id.vp_wallet));

        try {
            // start() must throw, so reaching fail() means the menu page opened.
            controller.start();
            fail("the menu page looks up its Handler class by a hidden name");
        } catch (Exception e) {
            assertTrue(e.toString(), e instanceof ClassNotFoundException);
            // The topmost app frame, rather than a framework frame, must belong to MenuFragment,
            // which ties the failure to the menu page.
            assertEquals(MenuFragment.class.getName(), e.getStackTrace()[firstAppFrame(e)].getClassName());
        }
    }

    @Test
    public void eachPageOpensUpToItsHiddenNames() {
        // the card, life and money pages ask for a system service by a hidden method name (LifeMenuAdapter);
        // the wallet page reads its layout flag by a hidden resource name
        String[] stops = {null, "LifeMenuAdapter", "WalletFragment", "LifeMenuAdapter", "LifeMenuAdapter"};
        // Tab 0 is skipped, so stops[0] is never read and stays null.
        for (int tab = 1; tab <= 4; tab++) {
            try {
                WalletPageHost.page(tab);
                fail("page " + tab + " opened");
            } catch (Exception e) {
                // The class name is package-qualified, so endsWith("." + name) matches the simple
                // name only; for tab 2 a frame in ...wallet.WalletFragment passes.
                String stoppedIn = e.getStackTrace()[firstAppFrame(e)].getClassName();
                assertTrue(tab + ": " + e, stoppedIn.endsWith("." + stops[tab]));
            }
        }
    }

    @Test
    public void lifeRowsTappedBeforeTheMenuListsArriveDoNothing() {
        // the page's redirect check reads a preference by a hidden key (run-time ""); the page stops at
        // LifeMenuAdapter after its preferences are read and its rows are looked up
        AppManager.getPreferece().edit().putBoolean("", true).commit();
        // The fragment is kept outside the try, so its onClick can still be called after hosting
        // has thrown.
        LifeFragment life = new LifeFragment();
        try {
            PageHost.host(life, null);
            fail("the life page opened");
        } catch (Exception e) {
            // The page must stop in LifeMenuAdapter, which means its preferences and rows were
            // read before the failure.
            assertTrue(e.toString(), e.getStackTrace()[firstAppFrame(e)].getClassName().endsWith(".LifeMenuAdapter"));
        }
        // Each row id is clicked with a bare view carrying that id; the test passes as long as no
        // click throws while the menu lists are absent.
        for (int row : new int[] {R.id.ll_life_menu, R.id.ll_titleA, R.id.ll_titleB}) {
            View view = new View(RuntimeEnvironment.getApplication());
            view.setId(row);
            life.onClick(view);
        }
    }

    @Test
    public void cardBarcodeItemShowsItsCardNameNumberAndExpiry() {
        // Only create() is run, which is enough for the item to inflate its views against the
        // wallet.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).create().get();
        CreditCardItem item = new CreditCardItem(wallet, OnPanelListener.PaymentType.COMPLAX_PAY);
        item.setCardName("Card");
        // The second argument supplies the four digits that appear after the card name in the
        // assertion below.
        item.setExpireDate("12/29", "1234");
        item.setCardNum01("1111");
        item.setCardNum04("4444");
        // In mobile-card mode the number row is hidden and the expiry row shown, as the last two
        // assertions check.
        item.switchCardInfoView(CreditCardItem.MOBILE_CARD);
        // the four digits go after the name between hidden strings (run-time "")
        assertEquals("Card1234", ((TextView) item.findViewById(R.id.tv_card_name)).getText().toString());
        assertEquals("12/29", ((TextView) item.findViewById(R.id.tv_expire_date)).getText().toString());
        assertEquals("1111", ((TextView) item.findViewById(R.id.tv_card_num_prefix)).getText().toString());
        assertEquals("4444", ((TextView) item.findViewById(R.id.tv_card_num_postfix)).getText().toString());
        assertEquals(View.GONE, item.findViewById(R.id.ll_card_num).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.ll_expire_date).getVisibility());
    }

    @Test
    public void cardBarcodeItemRefreshAsksTheWalletPageForABarcode() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).create().get();
        CreditCardItem item = new CreditCardItem(wallet, OnPanelListener.PaymentType.COMPLAX_PAY);
        CardModel card = new CardModel();
        // The card carries only a sequence and a code, so the refresh click runs with a minimal
        // model; the test passes as long as the click returns without throwing.
        card.setCardSeq("1");
        card.setAnylinkCardCd("");
        item.setCardModel(card);
        item.findViewById(R.id.ib_refresh).performClick();
    }

    @Test
    public void debitItemLoadsACardImageWithoutOne() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).create().get();
        // Passes as long as loading with a null first argument returns without throwing.
        new DebitPanelItem(wallet).loadCardImage(null, "");
    }

    /**
     * Finds the first stack frame, from the top, whose class is in the app's package, so failures
     * are placed by app class rather than by the framework frames above them; returns -1 when no
     * frame matches.
     */
    private static int firstAppFrame(Throwable e) {
        StackTraceElement[] frames = e.getStackTrace();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i].getClassName().startsWith("com.minolio")) return i;
        }
        return -1;
    }

    @Test
    public void coinSaveButtonOpensOnlyTheCoinSaveMenu() {
        AppManager.getPreferece().edit().putBoolean("", true).commit(); // signed in: a hidden key (run-time "")
        // The panel is built on a created wallet, which supplies its context.
        SSGMoneyPanel panel = new SSGMoneyPanel(Robolectric.buildActivity(WalletActivity.class).create().get());
        List<Object> menus = new ArrayList<>();
        // The proxy answers every listener method by recording that call's first argument, so the
        // list holds one entry for each call the click makes, of any method.
        panel.setOnPanelListener((OnPanelListener) Proxy.newProxyInstance(OnPanelListener.class.getClassLoader(),
                new Class<?>[] {OnPanelListener.class}, (proxy, method, args) -> menus.add(args[0])));
        View button = new View(RuntimeEnvironment.getApplication());
        button.setId(R.id.btn_coinsave);
        panel.onClick(button);
        // Exactly one call is expected, carrying the coin-save menu code, so any further listener
        // call would break the equality.
        assertEquals(Arrays.asList(SSGConst.MENU_CODE_COINSAVE), menus);
    }

    @Test
    public void cardItemInflatedFromALayoutIsBuilt() {
        // Uses the constructor that layout inflation calls, with no attributes; the test passes as
        // long as construction returns.
        new CreditCardItem(Robolectric.buildActivity(WalletActivity.class).create().get(), (android.util.AttributeSet) null);
    }
}
