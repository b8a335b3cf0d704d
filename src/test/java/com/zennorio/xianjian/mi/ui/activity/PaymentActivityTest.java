/*
 * Robolectric tests take the store from the home screen's user card through choosing an item,
 * placing the order, signing in to the pay SDK, paying through its screens and reading the balance
 * back on the card. setUp signs a user in with a balance of 5, starts the REST and ADC servers,
 * registers MiAdcProvider and waits until the card shows 5. openFromCard then builds
 * PaymentActivity from the intent the card sent, in landscape. payToPayScreen,
 * payWithWeChatAndComeBack and closeAndShowBalance must be called in that order. The file's own
 * waitFor idles the main looper, and can also move its clock on, for SDK steps that poll on a
 * timer.
 */
package com.zennorio.xianjian.mi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welbenia.common.mmkv.PMMKV;
import com.xiaomi.adc.LoginWebViewFragment;
import com.xiaomi.adc.MiAdcContainerActivity;
import com.xiaomi.adc.MiAdcOrder;
import com.xiaomi.adc.MiAdcPayActivity;
import com.xiaomi.adc.MiAdcProvider;
import com.xiaomi.adc.ResourceLookup;
import com.xiaomi.adc.SdkState;
import com.zennorio.xianjian.mi.R;
import com.zennorio.xianjian.mi.StandIns;
import com.zennorio.xianjian.mi.bean.UserResourcesInfo;
import com.zennorio.xianjian.mi.ui.fragment.HomeUserInfoFragment;
import com.zennorio.xianjian.mi.ui.fragment.PaymentFragment;
import com.zennorio.xianjian.mi.viewmodel.HomeViewModel;
import com.zennorio.xianjian.mi.viewmodel.PayViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.account.login.AccountSession;
import app.payment.ui.PaymentPagerAdapter;
import app.ui.binding.FragmentPaymentBinding;
import app.ui.binding.HomeUserInfoBinding;
import standin.adc.AdcStandIn;
import standin.rest.RestStandIn;

/**
 * The store as the user card opens it: the shelves, an item chosen, the order placed and paid
 * through the pay SDK's screens, and the card's balance after coming back.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    /**
     * Server for shelves, orders, resources and pay limits, reset in setUp so that counts such as
     * order-place start at 0.
     */
    private RestStandIn rest;
    /**
     * The pay SDK's server; it issues OAuth codes and marks orders paid, and is stopped in
     * tearDown.
     */
    private AdcStandIn adc;
    /**
     * The home screen stays alive under the store; tests pause, stop and later restart it by hand,
     * as the system would.
     */
    private ActivityController<MainActivity> home;
    private String userId;

    @Before
    public void setUp() throws Exception {
        rest = StandIns.start();
        rest.reset();
        AccountSession.clearSession();
        PMMKV.getInstance().getDefaultStore().remove("game_server_agree");
        adc = AdcStandIn.start();
        // The SDK's stored state is cleared so each test signs in through the login web view
        // again.
        SdkState.getInstance().clear(RuntimeEnvironment.getApplication());
        // The SDK reaches its provider through a content URI, and Robolectric only serves
        // providers that have been set up.
        Robolectric.setupContentProvider(MiAdcProvider.class);

        home = Robolectric.buildActivity(MainActivity.class);
        StandIns.signIn(home.get());
        userId = AccountSession.getInstance().getBase64Uuid();
        rest.setRealName(userId, true);
        // Resources 0, 0 and 5 give the balance of 5 that the card's nameText shows and that the
        // tests compare against.
        rest.setResources(userId, 0, 0, 5);
        PMMKV.getInstance().getDefaultStore().encode("sp_agreement_is_agreed", true);
        PMMKV.getInstance().getDefaultStore().encode("sp_agreement_update_time", 1_700_000_000_000L);
        home.setup();
        // The card fragment's view may not exist yet, so the null check guards the text read while
        // the first load completes.
        StandIns.waitFor(() -> card() != null && "5".contentEquals(card().nameText.getText()));
    }

    @After
    public void tearDown() {
        adc.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the text measured as drawn
    public void unpaidOrderLeavesTheBalance() throws Exception {
        PaymentActivity store = openFromCard(card().descText);
        FragmentPaymentBinding page = page(store);
        // The description button opens the store on tab 1; the gender button in the VIP test opens
        // it on tab 0.
        assertEquals(1, page.viewPager.getCurrentItem());

        chooseItem(page, 1);
        // Item 1 costs 30.00, and the pay button repeats the price of the chosen item.
        assertEquals(store.getString(R.string.payment_pay_button_count, "30.00"), page.tvPay.getText().toString());
        // the tile's name and price each stand on one line, not squeezed a few letters a line
        View tile = ((RecyclerView) ((PaymentPagerAdapter) page.viewPager.getAdapter()).getItem(1).requireView()
                .findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(1).itemView;
        for (int id : new int[] {R.id.tv_diamond_num, R.id.tv_currency_num}) {
            TextView text = tile.findViewById(id);
            assertEquals(text.getText().toString(), 1, text.getLineCount());
        }

        // the agreement comes first: no order without it
        page.tvPay.performClick();
        assertEquals(store.getString(R.string.please_agree_user_agreement), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rest.count("order-place"));
        // The clock is moved on one second between the refused tap and ticking the box.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.checkBox.performClick();
        // Ticking the box stores the consent under game_server_agree, so it survives the store
        // being closed.
        assertTrue(PMMKV.getInstance().getDefaultStore().decodeBool("game_server_agree"));

        ActivityController<MiAdcPayActivity> pay = payToPayScreen(store, page);
        // The SDK's pay screen shows the same 30.00 that the store charged.
        assertEquals("30.00元", text(pay.get(), "tv_price"));
        payWithWeChatAndComeBack(pay);

        // The clock is moved on, because the SDK checks the order on a timer after the user
        // returns; the order was never marked paid, so it reports a failure.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), true);
        // A failed payment never asks the server for order details, and paySuccess stays null, not
        // false.
        assertEquals(0, rest.count("order-details"));
        assertNull(new ViewModelProvider(store).get(PayViewModel.class).getPaySuccess().getValue());
        // The balance is unchanged at 5.
        assertEquals("5", closeAndShowBalance(store));
    }

    @Test
    public void paidOrderRefreshesTheBalance() throws Exception {
        PaymentActivity store = openFromCard(card().descText);
        FragmentPaymentBinding page = page(store);
        chooseItem(page, 1);
        page.checkBox.performClick();

        ActivityController<MiAdcPayActivity> pay = payToPayScreen(store, page);
        // The order id the SDK was handed is the one marked paid in the SDK's server, while the
        // app server's own last order id is marked separately; both sides must agree before the
        // flow reports success.
        MiAdcOrder order = pay.getIntent().getParcelableExtra("order");
        adc.markOrderPaid(order.orderId);
        rest.markOrderPaid(rest.lastOrderId());
        payWithWeChatAndComeBack(pay);

        // Once the SDK reports success, the app asks its server for the details of its own last
        // order.
        waitFor(() -> rest.count("order-details") == 1, true);
        assertEquals(String.valueOf(rest.lastOrderId()), rest.last("order-details").param("orderId"));
        StandIns.waitFor(() -> Boolean.TRUE.equals(new ViewModelProvider(store).get(PayViewModel.class).getPaySuccess().getValue()));
        // The paid item adds 300 to the starting 5, so the reloaded card shows 305.
        assertEquals("305", closeAndShowBalance(store));
    }

    @Test
    public void vipButtonOpensTheCardsAndThePayLimitShowsItsDialog() throws Exception {
        // A pay limit of 0 makes the server refuse any order with code 7000.
        rest.setPayLimit(userId, 0);
        PaymentActivity store = openFromCard(card().genderText);
        FragmentPaymentBinding page = page(store);
        assertEquals(0, page.viewPager.getCurrentItem());
        // The pay button is disabled until the VIP tab has loaded what it needs, so it is awaited
        // before tapping.
        StandIns.waitFor(() -> page.tvPay.isEnabled());
        page.tvAgreement.performClick();
        Intent link = shadowOf(store).getNextStartedActivity();
        assertEquals(NoInteractH5Activity.class.getName(), link.getComponent().getClassName());
        // The agreement link opens in NoInteractH5Activity with the URL PaymentFragment publishes.
        assertEquals(PaymentFragment.Companion.getAgreementUrl(), link.getStringExtra("url"));
        page.checkBox.performClick();

        page.tvPay.performClick();
        StandIns.waitFor(() -> rest.count("order-place") == 1);
        StandIns.waitFor(() -> shownDialog(store) != null);
        // The refused order opens a limit dialog, and the store never starts the SDK's container.
        assertEquals(7000, rest.last("order-place").responseJson().get("code").getAsInt());
        assertTrue(StandIns.shownText(shownDialog(store).getDialog().getWindow().getDecorView())
                .contains(store.getString(R.string.anti_limit_content)));
        assertNull(shadowOf(store).getNextStartedActivity());
    }

    @Test
    public void anEmptyShelfOpensTheStoreWithNothingChosen() throws Exception {
        ((Map<?, ?>) ReflectionHelpers.getField(rest, "skus")).clear();
        // what the list's observer throws reaches the thread's uncaught handler, which ends the app
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // The app's handler is saved and restored in finally, so the test's capturing handler
        // never outlives this test.
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            PaymentActivity store = openFromCard(card().descText);
            // Waiting for two shelf requests and one more second of real time gives any late
            // observer on the empty shelf a chance to throw before the crash slot is read.
            long answered = System.currentTimeMillis() + 1000;
            StandIns.waitFor(() -> rest.count("shelf") == 2 && System.currentTimeMillis() > answered);

            assertNull(crash.get());
            // With nothing to show, the store still opens on tab 1, and the payment value stays
            // null because nothing was chosen.
            assertEquals(1, page(store).viewPager.getCurrentItem());
            assertNull(new ViewModelProvider(store).get(PayViewModel.class).getPayment().getValue());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(appHandler);
        }
    }

    /**
     * Returns the binding of the home screen's user card once its fragment has a view, else null.
     */
    private HomeUserInfoBinding card() {
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeUserInfoFragment && f.getView() != null) {
                return ((HomeUserInfoFragment) f).getBinding();
            }
        }
        return null;
    }

    /** Taps the card's button; the store opens over the home screen with the intent it sent. */
    private PaymentActivity openFromCard(TextView button) throws Exception {
        button.performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        // Home is paused and stopped before the store is built, as when one activity covers
        // another.
        home.pause().stop();
        // The system turns the screen to the orientation that the store's manifest entry asks for.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                home.get().getPackageManager().getActivityInfo(intent.getComponent(), 0).screenOrientation);
        // Robolectric does not apply manifest orientation, so the test checks the manifest asks
        // for landscape and then switches qualifiers itself before building the store.
        RuntimeEnvironment.setQualifiers("+land");
        PaymentActivity store = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        StandIns.waitFor(() -> page(store) != null);
        return store;
    }

    private static FragmentPaymentBinding page(PaymentActivity store) {
        // Returns null until the payment fragment is attached with a view, which lets callers poll
        // with it.
        Fragment f = store.getSupportFragmentManager().findFragmentByTag("tag_fragment_payment");
        return f == null || f.getView() == null ? null : ((PaymentFragment) f).getBinding();
    }

    /** Taps the item in the open tab's list once the shelf has loaded and shows. */
    private static void chooseItem(FragmentPaymentBinding page, int position) throws Exception {
        PaymentPagerAdapter tabs = (PaymentPagerAdapter) page.viewPager.getAdapter();
        // The list is read from the fragment of whichever tab is current, so the same position
        // means different items on different tabs.
        RecyclerView list = tabs.getItem(page.viewPager.getCurrentItem()).requireView().findViewById(R.id.rv_list);
        // The clock moves on while waiting, in case the shelf's load or layout is posted with a
        // delay.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, true);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling runs what the tap posted, such as the price update on the pay button.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pays: the order is placed, the SDK signs the test account in and opens its pay screen. */
    private ActivityController<MiAdcPayActivity> payToPayScreen(PaymentActivity store, FragmentPaymentBinding page) throws Exception {
        page.tvPay.performClick();
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent it polled, because getNextStartedActivity
        // removes the intent it returns.
        StandIns.waitFor(() -> (next[0] = shadowOf(store).getNextStartedActivity()) != null);
        assertEquals(MiAdcContainerActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, rest.count("order-place"));

        // The container is built by hand from the intent the store sent; after idling, the SDK's
        // login web view fragment is found through the platform fragment manager.
        ActivityController<MiAdcContainerActivity> container = Robolectric.buildActivity(MiAdcContainerActivity.class, next[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
        LoginWebViewFragment login = (LoginWebViewFragment) container.get().getFragmentManager().findFragmentByTag("LoginWebView");
        WebView web = (WebView) login.getView();
        // The redirect to the OAuth callback is simulated with a code from the ADC server and the
        // state the fragment was given, so the SDK's state check matches.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://game.example/oauthcallback/mioauth?code="
                + adc.issueOAuthCode() + "&state=" + login.getArguments().getString("_state"));
        // Here the clock is not moved, so only work already queued runs.
        waitFor(() -> (next[0] = shadowOf(container.get()).getNextStartedActivity()) != null, false);
        assertEquals(MiAdcPayActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(MiAdcPayActivity.class, next[0]).setup();
    }

    /** WeChat is installed: the user chooses it, its H5 page opens, and the user comes back. */
    private static void payWithWeChatAndComeBack(ActivityController<MiAdcPayActivity> pay) throws Exception {
        // A package record is enough for the package manager to report the app as installed, which
        // the SDK's pay screen checks.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        pay.get().findViewById(ResourceLookup.getViewId(pay.get(), "wx_pay_item")).performClick();
        WebView web = pay.get().findViewById(ResourceLookup.getViewId(pay.get(), "empty_web_view"));
        // The SDK loads its H5 page into empty_web_view through loadDataWithBaseURL; once that has
        // happened, the user has left for the other app.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, false);
        // Pause then resume is the user coming back, which starts the SDK's result check.
        pay.pause().resume();
    }

    /** Closes the store; the home screen comes back and shows the balance it reloads. */
    private String closeAndShowBalance(PaymentActivity store) throws Exception {
        HomeViewModel homeModel = new ViewModelProvider(home.get()).get(HomeViewModel.class);
        // The value held before closing is kept so the wait can tell a reload apart; the check
        // compares references, so a reload must post a new object.
        UserResourcesInfo shown = homeModel.getUserResourcesLiveData().getValue();
        page(store).ivClose.performClick();
        assertTrue(store.isFinishing());
        // Home goes through restart and resume, as when it comes back into view after the store
        // finishes.
        home.restart().resume();
        StandIns.waitFor(() -> homeModel.getUserResourcesLiveData().getValue() != shown);
        return card().nameText.getText().toString();
    }

    private static DialogFragment shownDialog(PaymentActivity store) {
        Fragment f = store.getSupportFragmentManager().findFragmentByTag("tag_fragment_payment");
        // The limit dialog is a child of the payment fragment, not of the activity, so the
        // fragment's child manager is searched.
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            if (child instanceof DialogFragment && ((DialogFragment) child).getDialog() != null
                    && ((DialogFragment) child).getDialog().isShowing()) {
                return (DialogFragment) child;
            }
        }
        return null;
    }

    private static String text(Activity activity, String id) {
        // SDK views are found by name through ResourceLookup, since the app's R has no ids for
        // them.
        return ((TextView) activity.findViewById(ResourceLookup.getViewId(activity, id))).getText().toString();
    }

    /** Idles the main looper until the condition holds; with clock, its time moves on (the SDK's polling). */
    private static void waitFor(BooleanSupplier condition, boolean clock) throws Exception {
        // At most 600 rounds: with clock on, up to 30 s of looper time; each round also sleeps 25
        // ms of real time, so background threads can deliver, for at least 15 s in all.
        for (int i = 0; i < 600; i++) {
            if (clock) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
