/*
 * Drives the pay flow end to end against AdcStandIn. Paying from a game activity starts the
 * container activity, the test hands its login WebView a redirect with an OAuth code, and the pay
 * activity that follows is used for WeChat H5 payment, which is simulated by installing the WeChat
 * package, clicking its item, then pausing and resuming. Every test shares the Result field,
 * written by SDK callbacks and read inside waitFor. setUp clears SdkState and creates the provider
 * before each test, so each run starts from the same state.
 */
package com.xiaomi.adc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.adc.AdcStandIn;

/**
 * The pay SDK as PaymentFragment drives it: pay from the game's activity, the account check with
 * the OAuth sign-in of the stand-in's test account, the order on the stand-in order server, the pay
 * screen, WeChat H5 payment and the receipt-status polling, and the result back to the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiAdcPayTest {
    /**
     * Base of the redirect handed to the login page's WebViewClient; payAndSignIn appends the code
     * and the page's state.
     */
    private static final String REDIRECT = "http://game.example/oauthcallback/mioauth";
    private AdcStandIn standIn;
    private Application app;
    private final Result result = new Result();

    /**
     * The fields are volatile because the SDK may call back on other threads while waitFor reads
     * them on the test thread.
     */
    private static final class Result implements MiAdcPayResultListener {
        volatile String paidOrder;
        volatile MiAdcError error;

        @Override
        public void onPaySucceed(String orderid) {
            paidOrder = orderid;
        }

        @Override
        public void onPayFailed(MiAdcError e) {
            error = e;
        }
    }

    @Before
    public void setUp() throws Exception {
        standIn = AdcStandIn.start();
        app = RuntimeEnvironment.getApplication();
        // Cleared before the provider starts, so nothing an earlier test saved carries over.
        SdkState.getInstance().clear(app);
        // the manifest's provider starts the SDK with the app's ids, as on a device
        Robolectric.setupContentProvider(MiAdcProvider.class);
        // appId is set only once the provider has started the SDK from the manifest, so a failure
        // here means the SDK never initialised.
        assertEquals(Long.valueOf(10001L), MiAdc.appId);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void payReachesThePayScreenWithTheOrder() throws Exception {
        MiAdcPayActivity pay = payToPayScreen(standIn.issueOAuthCode()).get();

        // The pay screen shows the cpOrderId 777 as the order name and amount 6 formatted as
        // 6.00元.
        assertEquals("订单 777", text(pay, "tv_purchase_name"));
        assertEquals("6.00元", text(pay, "tv_price"));
        assertEquals("小米账号：" + AdcStandIn.TEST_UUID, text(pay, "tv_fuid"));
        assertEquals(View.VISIBLE, view(pay, "wx_pay_item").getVisibility());
        assertNull(result.error);
    }

    @Test
    public void unpaidOrderIsReportedAsNotPaidAndItsLogUploaded() throws Exception {
        ActivityController<MiAdcPayActivity> pay = payToPayScreen(standIn.issueOAuthCode());
        payWithWeChatAndComeBack(pay);

        // The order is never marked paid. Advancing the clock lets the status polling run, and it
        // ends with 103016 and a message ending in WAIT_BUYER_PAY.
        waitFor(() -> result.error != null, true);
        assertEquals(103016, result.error.errorCode);
        assertTrue(result.error.message, result.error.message.endsWith("WAIT_BUYER_PAY"));
        assertNull(result.paidOrder);
        assertTrue(pay.get().isFinishing());

        // The log upload is awaited only after the pay activity is destroyed, with the looper
        // idled but its time not advanced.
        pay.destroy();
        waitFor(() -> !standIn.receivedLogs().isEmpty(), false);
        JSONObject log = standIn.receivedLogs().get(0);
        assertEquals("MiADC_PAY_LOG", log.getString("event"));
        assertEquals("103016", log.getString("subevent"));
    }

    @Test
    public void orderPaidMeanwhileIsReportedAsPaid() throws Exception {
        ActivityController<MiAdcPayActivity> pay = payToPayScreen(standIn.issueOAuthCode());
        MiAdcOrder order = pay.getIntent().getParcelableExtra("order");
        standIn.markOrderPaid(order.orderId);
        payWithWeChatAndComeBack(pay);

        waitFor(() -> result.paidOrder != null, true);
        assertEquals(order.orderId, result.paidOrder);
        assertNull(result.error);
        assertTrue(pay.get().isFinishing());
    }

    @Test
    public void signInWithARefusedCodeFailsThePayment() throws Exception {
        ActivityController<MiAdcContainerActivity> container = payAndSignIn("not-issued");

        waitFor(() -> result.error != null, false);
        assertEquals(102007, result.error.errorCode);
        assertEquals(4001, result.error.subErrorCode);
        assertTrue(container.get().isFinishing());
        assertNull(started(MiAdcPayActivity.class));
    }

    /** pay as PaymentFragment calls it, then the OAuth page redirects with the code. */
    private ActivityController<MiAdcContainerActivity> payAndSignIn(String code) {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.cpOrderId = "777";
        buyInfo.amount = 6;
        MiAdc.acceptUserPrivacy(game);
        // pay only starts the container activity; Robolectric records the intent instead of
        // launching it, so the test builds the activity itself.
        MiAdc.pay(game, buyInfo, result);

        Intent toContainer = started(MiAdcContainerActivity.class);
        ActivityController<MiAdcContainerActivity> container =
                Robolectric.buildActivity(MiAdcContainerActivity.class, toContainer).setup();
        // Idling lets the container add the LoginWebView fragment before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        LoginWebViewFragment page = (LoginWebViewFragment) container.get().getFragmentManager().findFragmentByTag("LoginWebView");
        WebView web = (WebView) page.getView();
        String state = page.getArguments().getString("_state");
        // Calling shouldOverrideUrlLoading directly stands for the page navigating to the
        // redirect, with the state taken from the fragment's arguments.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, REDIRECT + "?code=" + code + "&state=" + state);
        return container;
    }

    private ActivityController<MiAdcPayActivity> payToPayScreen(String code) throws Exception {
        ActivityController<MiAdcContainerActivity> container = payAndSignIn(code);
        Intent[] toPay = new Intent[1];
        // The pay intent appears only after the SDK's workers have created the order. The
        // one-element array lets the lambda hand the found intent out.
        waitFor(() -> (toPay[0] = started(MiAdcPayActivity.class)) != null, false);
        return Robolectric.buildActivity(MiAdcPayActivity.class, toPay[0]).setup();
    }

    /** WeChat is installed: choose it, the H5 page opens, and the user comes back from WeChat. */
    private void payWithWeChatAndComeBack(ActivityController<MiAdcPayActivity> pay) throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        shadowOf(app.getPackageManager()).installPackage(weChat);
        view(pay.get(), "wx_pay_item").performClick();
        WebView web = (WebView) view(pay.get(), "empty_web_view");
        // The H5 page is loaded with loadDataWithBaseURL, so the wait watches for that call rather
        // than for a URL load.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, false);
        assertNotNull(shadowOf(web).getLastLoadDataWithBaseURL().data);
        // Pausing and resuming stands for the user leaving for WeChat and coming back.
        pay.pause().resume();
    }

    /**
     * Runs the main looper until the condition holds, while the SDK's workers talk to the
     * stand-in; with clock, the looper's time moves on in small steps (the polling timer).
     */
    private static void waitFor(Callable<Boolean> condition, boolean clock) throws Exception {
        // There are 600 rounds with a 25 ms sleep each: about 15 s of wall time, and with clock
        // also 30 s of looper time (600 × 50 ms).
        for (int i = 0; i < 600; i++) {
            if (clock) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /** The next activity started for the class, any other started ones passed over. */
    private Intent started(Class<?> activity) {
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so intents passed over are lost,
        // and once the class's intent is taken a later call returns null.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(activity.getName())) {
                return intent;
            }
        }
        return null;
    }

    private static View view(Activity activity, String id) {
        // The id is looked up at run time from its resource name through ResourceLookup.
        return activity.findViewById(ResourceLookup.getViewId(activity, id));
    }

    private static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }
}
