package com.zennorio.xianjian.mi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welbenia.common.mmkv.PMMKV;
import com.zennorio.xianjian.mi.R;

import com.obrevo.dialog.GameSettingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.rest.RestStandIn;
import standin.wlcgcore.WLCGCoreStandIn;

@RunWith(RobolectricTestRunner.class)
public class PlayGameActivityTest {
    private PlayStandIns s;
    private ActivityController<PlayGameActivity> controller;
    private PlayGameActivity game;

    @Before
    public void setUp() throws Exception {
        s = new PlayStandIns();
        PMMKV.getInstance().getDefaultStore().remove("open_net_view");
        PMMKV.getInstance().getDefaultStore().remove("display_level");
        WLCGCoreStandIn.install();
        WLCGCoreStandIn.sent.clear();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /** No trial; 310 diamonds at 10 a minute: the first heartbeat charges the started minute. */
    private void startPlaying() throws Exception {
        s.rest.setTrialMinutes("1001", 0);
        Intent launch = s.startButton(() -> s.rest.setResources(s.user, 0, 0, 310));
        GameLoadingActivity loading = Robolectric.buildActivity(GameLoadingActivity.class, launch).setup().get();
        PlayStandIns.waitFor(() -> PlayStandIns.next(loading) != null);
        controller = Robolectric.buildActivity(PlayGameActivity.class, PlayStandIns.next(loading)).setup();
        game = controller.get();
        PlayStandIns.waitFor(() -> game.getBinding().poster.getVisibility() == View.GONE);
    }

    @Test
    public void aStartedGamePlaysShowsTheHeartbeatsTimeAndEndsThroughTheDrawer() throws Exception {
        startPlaying();
        String ticket = s.rest.last("get-resource").responseJson().getAsJsonObject("data").get("ticket").getAsString();
        assertTrue(WLCGCoreStandIn.sent.contains("AndroidCmd initClient 127.0.0.1 7000 0"));
        assertTrue(WLCGCoreStandIn.sent.stream().anyMatch(c -> c.startsWith("AndroidCmd AuthEx " + ticket)));

        // The drawer's network switch is on by default: the stream's statistics show in the overlay.
        game.getGameListener().showGameStatisticsData("{\"bandWidth\":2500000,\"netWorkDelay\":150,\"fps\":60}");
        PlayStandIns.waitFor(() -> PlayStandIns.text(game, R.id.tv_net_fps).equals(game.getString(R.string.game_info_net_fps, "60")));
        assertEquals(game.getString(R.string.game_info_net_bandwidth_mb, "2.50"), PlayStandIns.text(game, R.id.tv_net_bandwidth));
        View notice = game.findViewById(R.id.ll_notice_container);
        PlayStandIns.waitFor(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals(game.getString(R.string.game_remain_time, "30分钟"),
                PlayStandIns.text(game, R.id.tv_remain_time));
        String session = s.rest.last("billing").json().get("sessionId").getAsString();

        Fragment drawer = game.getSupportFragmentManager().findFragmentByTag(PlayGameActivity.drawerFragmentTag);
        drawer.requireView().findViewById(R.id.tv_exit_game).performClick();
        PlayStandIns.waitFor(() -> game.getString(R.string.dialog_content_exit_game).equals(PlayStandIns.dialogText(game)));
        PlayStandIns.dialogButton(game, R.id.tv_right_button).performClick();
        assertTrue(game.isFinishing());
        controller.pause().stop();

        PlayStandIns.waitFor(() -> s.rest.last("end") != null);
        controller.destroy();
        RestStandIn.Received end = s.rest.last("end");
        assertEquals(session, end.json().get("sessionId").getAsString());
        assertEquals(0, end.responseJson().get("code").getAsInt());
    }

    @Test
    public void threeMinutesInTheBackgroundEndTheGame() throws Exception {
        startPlaying();
        String session = s.rest.last("start").json().get("sessionId").getAsString();

        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(179));
        assertNull(s.rest.last("end"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PlayStandIns.waitFor(() -> s.rest.last("end") != null);
        assertEquals(session, s.rest.last("end").json().get("sessionId").getAsString());

        controller.start().resume();
        PlayStandIns.waitFor(() -> PlayStandIns.dialogText(game) != null);
        assertEquals(game.getString(R.string.dialog_content_game_load_error_8), PlayStandIns.dialogText(game));
    }

    @Test
    public void playTimeRunningOutInTheStreamOffersPayment() throws Exception {
        startPlaying();

        game.getGameListener().startGameError(1001, "", "100203003 game time exhausted");
        PlayStandIns.waitFor(() -> PlayStandIns.dialogText(game) != null);

        assertEquals(game.getString(R.string.dialog_content_db_empty), PlayStandIns.dialogText(game));
        PlayStandIns.dialogButton(game, R.id.tv_right_button).performClick();
        Intent pay = PlayStandIns.next(game);
        assertNotNull(pay);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(PaymentActivity.TAB_SECOND, pay.getIntExtra("tab_page", -1));
        assertTrue(WLCGCoreStandIn.sent.stream().anyMatch(c -> c.startsWith("AndroidCmd stopGame") || c.startsWith("AndroidCmd release")));
    }

    @Test
    public void thePlayScreenSendsKeysToTheStreamAndOpensItsMenu() throws Exception {
        startPlaying();
        WLCGCoreStandIn.inputs.clear();

        InputDevice pad = new InputDevice.Builder().setId(7).setName("Test Gamepad")
                .setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).build();
        KeyEvent buttonA = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, pad.getId(), 304, 0, InputDevice.SOURCE_GAMEPAD);
        shadowOf(buttonA).setDevice(pad);
        game.onKeyDown(KeyEvent.KEYCODE_BUTTON_A, buttonA);
        assertFalse(WLCGCoreStandIn.inputs.isEmpty());

        game.getGameListener().showConfigView();
        PlayStandIns.waitFor(() -> game.getSupportFragmentManager().findFragmentByTag("game_setting") != null);
        assertTrue(game.getSupportFragmentManager().findFragmentByTag("game_setting") instanceof GameSettingDialog);
    }
}
