/*
 * Robolectric tests drive GameLoadingActivity from a launch intent built by PlayStandIns, whose
 * RestStandIn, `s.rest`, records each request by name. Each test sets server state on `s.rest`
 * before building the activity. It then polls with PlayStandIns.waitFor until the dialog text or
 * the next started intent appears, and checks the recorded requests. setUp builds a new
 * PlayStandIns for every test and tearDown stops it, so request counts and server state start
 * fresh in each test.
 */
package com.zennorio.xianjian.mi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonParser;
import com.zennorio.xianjian.mi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.rest.RestStandIn;

@RunWith(RobolectricTestRunner.class)
public class GameLoadingActivityTest {
    private PlayStandIns s;

    @Before
    public void setUp() throws Exception {
        s = new PlayStandIns();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    @Test
    public void startButtonSpeedTestQueueAndStartOpenTheGame() throws Exception {
        // With a queue length of 2, the test expects the dialog to reach position 1 of 2 for node
        // fast before the game intent appears.
        s.rest.setQueueLength(2);
        Intent launch = s.startButton();
        GameLoadingActivity loading = Robolectric.buildActivity(GameLoadingActivity.class, launch).setup().get();

        // The queue text is awaited before the next intent, so the test proves the queue step was
        // shown and not skipped.
        PlayStandIns.waitFor(() -> "node fast 排队中：1/2".equals(PlayStandIns.dialogText(loading)));
        PlayStandIns.waitFor(() -> PlayStandIns.next(loading) != null);

        Intent play = PlayStandIns.next(loading);
        assertEquals(PlayGameActivity.class.getName(), play.getComponent().getClassName());
        RestStandIn.Received start = s.rest.last("start");
        assertNotNull(start);
        // The session id the client sent in its start request must reach PlayGameActivity
        // unchanged, as the sdk session extra.
        assertEquals(start.json().get("sessionId").getAsString(), play.getStringExtra(PlayGameActivity.sdkSessionIdKey));
        assertTrue(play.getStringExtra(PlayGameActivity.sdkParamsKey).contains("verify"));
        // Cleared first, then asked for every second until granted, for the fastest node.
        assertEquals(3, s.rest.count("get-resource"));
        // One clear means the resource was cleared once, no matter how many times it was asked
        // for.
        assertEquals(1, s.rest.count("clear"));
        // extEndpointInfo is a JSON string inside the JSON body, so it is parsed a second time to
        // read sortNodes; "fast" in first place is the node the speed test ranked best.
        String info = s.rest.last("get-resource").json().get("extEndpointInfo").getAsString();
        assertEquals("fast", JsonParser.parseString(info).getAsJsonObject().getAsJsonArray("sortNodes").get(0).getAsString());
        // The loading screen finishes itself once it has started the play screen.
        assertTrue(loading.isFinishing());
    }

    @Test
    public void withoutTheTenantLicenceTheSpeedTestFailsAndNothingIsQueued() throws Exception {
        // The false argument to startButton is what this test ties to the missing tenant licence;
        // the empty lambda arranges nothing more.
        Intent launch = s.startButton(() -> { }, false);
        GameLoadingActivity loading = Robolectric.buildActivity(GameLoadingActivity.class, launch).setup().get();

        PlayStandIns.waitFor(() -> PlayStandIns.dialogText(loading) != null);

        // The dialog must show the speed-error string formatted with 6108, and a get-resource
        // count of 0 shows that nothing was queued after the failure.
        assertEquals(loading.getString(R.string.dialog_content_node_speed_error, "6108"), PlayStandIns.dialogText(loading));
        assertEquals(0, s.rest.count("get-resource"));
    }

    @Test
    public void withoutPlayTimeTheLaunchOpensPaymentOnTheDiamondsTab() throws Exception {
        // Zero trial minutes for id 1001 with no other play time leads to the payment screen
        // instead of the queue.
        s.rest.setTrialMinutes("1001", 0);
        Intent launch = s.startButton();
        GameLoadingActivity loading = Robolectric.buildActivity(GameLoadingActivity.class, launch).setup().get();

        PlayStandIns.waitFor(() -> PlayStandIns.next(loading) != null);

        Intent pay = PlayStandIns.next(loading);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The default of -1 makes a missing tab extra fail the check instead of matching a tab.
        assertEquals(PaymentActivity.TAB_SECOND, pay.getIntExtra("tab_page", -1));
        assertEquals(0, s.rest.count("get-resource"));
        assertTrue(loading.isFinishing());
    }

    @Test
    public void leavingTheQueueQuitsIt() throws Exception {
        // Fifty in the queue keeps the user waiting at 50/50, so there is time to leave.
        s.rest.setQueueLength(50);
        Intent launch = s.startButton();
        ActivityController<GameLoadingActivity> controller = Robolectric.buildActivity(GameLoadingActivity.class, launch).setup();
        GameLoadingActivity loading = controller.get();
        PlayStandIns.waitFor(() -> "node fast 排队中：50/50".equals(PlayStandIns.dialogText(loading)));

        // The right button of the queue dialog leaves the queue; pause and stop follow, as when
        // the screen is left, before quit-queue is awaited.
        PlayStandIns.dialogButton(loading, R.id.tv_right_button).performClick();
        controller.pause().stop();

        PlayStandIns.waitFor(() -> s.rest.last("quit-queue") != null);
        controller.destroy();
        // quit-queue must name the connectionId that the last get-resource response handed out, or
        // the server could not tell which queue entry to drop.
        String connection = s.rest.last("get-resource").responseJson().getAsJsonObject("data").get("connectionId").getAsString();
        assertEquals(connection, s.rest.last("quit-queue").param("connectionId"));
        // Counting, sleeping 1.5 s of real time and counting again proves polling stopped: with a
        // poll every second, at least one more get-resource would appear.
        int polls = s.rest.count("get-resource");
        Thread.sleep(1500);
        assertEquals(polls, s.rest.count("get-resource"));
    }
}
