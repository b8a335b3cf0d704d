/*
 * Robolectric tests run PlayGameActivity from a launch taken through GameLoadingActivity.
 * WLCGCoreStandIn is installed to record the commands and input messages the client sends.
 * startPlaying sets a balance and an anti-addiction limit, waits for the loading screen's next
 * intent, builds the play screen and waits for its poster to hide. Each test needs it first. The
 * tests then drive the game listener, the pad keys, the in-game menu or the lifecycle, and check
 * what the client was sent, what the server received and what the screen shows.
 */
package com.zennorio.xianjian.mi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welbenia.common.mmkv.PMMKV;
import com.zennorio.xianjian.mi.R;

import com.obrevo.dialog.GameSettingDialog;
import com.obrevo.dialog.SeekDialog;
import com.obrevo.mobile.entity.InputDev.OneInputOPData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import standin.rest.RestStandIn;
import standin.wlcgcore.WLCGCoreStandIn;

@RunWith(RobolectricTestRunner.class)
public class PlayGameActivityTest {
    private PlayStandIns s;
    private ActivityController<PlayGameActivity> controller;
    /**
     * Set by startPlaying; every test and helper below reads it after that call.
     */
    private PlayGameActivity game;
    /** The anti-addiction play time the user has left, in ms; -1 is no limit. */
    private long antiAddictionLeft = -1;

    @Before
    public void setUp() throws Exception {
        s = new PlayStandIns();
        // Both keys are cleared so the network overlay and the picture level start from their
        // defaults.
        PMMKV.getInstance().getDefaultStore().remove("open_net_view");
        PMMKV.getInstance().getDefaultStore().remove("display_level");
        WLCGCoreStandIn.install();
        // The sent commands are shared across tests, so they are emptied before each test.
        WLCGCoreStandIn.sent.clear();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /** No trial; 310 diamonds at 10 a minute: the first heartbeat charges the started minute. */
    private void startPlaying() throws Exception {
        s.rest.setTrialMinutes("1001", 0);
        Intent launch = s.startButton(() -> {
            // The resources and limit are set for s.user inside the lambda passed to startButton,
            // with the antiAddictionLeft value the test chose.
            s.rest.setResources(s.user, 0, 0, 310);
            s.rest.setAntiAddictionLeft(s.user, antiAddictionLeft);
        });
        GameLoadingActivity loading = Robolectric.buildActivity(GameLoadingActivity.class, launch).setup().get();
        PlayStandIns.waitFor(() -> PlayStandIns.next(loading) != null);
        controller = Robolectric.buildActivity(PlayGameActivity.class, PlayStandIns.next(loading)).setup();
        game = controller.get();
        // The poster hides once the stream is up, which is where each test starts.
        PlayStandIns.waitFor(() -> game.getBinding().poster.getVisibility() == View.GONE);
    }

    @Test
    public void aStartedGamePlaysShowsTheHeartbeatsTimeAndEndsThroughTheDrawer() throws Exception {
        antiAddictionLeft = 3 * 60_000;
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
        // 310 diamonds less the started minute's 10 leave 300, which at 10 a minute is 30 minutes.
        assertEquals(game.getString(R.string.game_remain_time, "30分钟"),
                PlayStandIns.text(game, R.id.tv_remain_time));
        // Three minutes of anti-addiction time left: its own notice, that play time is ending.
        ViewGroup wallow = game.findViewById(R.id.ll_notice_wallow_container);
        assertEquals(View.VISIBLE, wallow.getVisibility());
        assertEquals(game.getString(R.string.play_wallow_notice),
                ((TextView) ((ViewGroup) wallow.getChildAt(0)).getChildAt(0)).getText().toString());
        // The billing session is kept so the end request can be matched to it.
        String session = s.rest.last("billing").json().get("sessionId").getAsString();

        Fragment drawer = game.getSupportFragmentManager().findFragmentByTag(PlayGameActivity.drawerFragmentTag);
        drawer.requireView().findViewById(R.id.tv_exit_game).performClick();
        PlayStandIns.waitFor(() -> game.getString(R.string.dialog_content_exit_game).equals(PlayStandIns.dialogText(game)));
        PlayStandIns.dialogButton(game, R.id.tv_right_button).performClick();
        assertTrue(game.isFinishing());
        // The test stops and waits for end before destroying, so the request has time to go out.
        controller.pause().stop();

        PlayStandIns.waitFor(() -> s.rest.last("end") != null);
        controller.destroy();
        RestStandIn.Received end = s.rest.last("end");
        assertEquals(session, end.json().get("sessionId").getAsString());
        // The end request must carry the billing session and be answered with code 0.
        assertEquals(0, end.responseJson().get("code").getAsInt());
    }

    @Test
    public void threeMinutesInTheBackgroundEndTheGame() throws Exception {
        startPlaying();
        String session = s.rest.last("start").json().get("sessionId").getAsString();

        controller.pause().stop();
        // 179 s in the background is still under three minutes, so no end request yet; 2 s more
        // passes 180 s, and the game ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(179));
        assertNull(s.rest.last("end"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PlayStandIns.waitFor(() -> s.rest.last("end") != null);
        assertEquals(session, s.rest.last("end").json().get("sessionId").getAsString());

        controller.start().resume();
        PlayStandIns.waitFor(() -> PlayStandIns.dialogText(game) != null);
        // Back in front after the session has ended, the screen shows the load error dialog.
        assertEquals(game.getString(R.string.dialog_content_game_load_error_8), PlayStandIns.dialogText(game));
    }

    @Test
    public void playTimeRunningOutInTheStreamOffersPayment() throws Exception {
        startPlaying();

        // The stream reports 1001 with a time-exhausted message, the same path as running out of
        // play time during a game.
        game.getGameListener().startGameError(1001, "", "100203003 game time exhausted");
        PlayStandIns.waitFor(() -> PlayStandIns.dialogText(game) != null);

        assertEquals(game.getString(R.string.dialog_content_db_empty), PlayStandIns.dialogText(game));
        PlayStandIns.dialogButton(game, R.id.tv_right_button).performClick();
        Intent pay = PlayStandIns.next(game);
        assertNotNull(pay);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(PaymentActivity.TAB_SECOND, pay.getIntExtra("tab_page", -1));
        // The client must be stopped or released before the user goes to pay.
        assertTrue(WLCGCoreStandIn.sent.stream().anyMatch(c -> c.startsWith("AndroidCmd stopGame") || c.startsWith("AndroidCmd release")));
    }

    @Test
    public void thePlayScreenSendsKeysAndTheMenusTextToTheStream() throws Exception {
        startPlaying();
        // Inputs sent while starting up are cleared, so the last one is the key below.
        WLCGCoreStandIn.inputs.clear();

        // A pad's A button (scan code 304): the pad's XInput buttons with A (0x1000) down.
        press(KeyEvent.KEYCODE_BUTTON_A, 304);
        OneInputOPData a = OneInputOPData.parseFrom(WLCGCoreStandIn.inputs.get(WLCGCoreStandIn.inputs.size() - 1));
        assertEquals(3, a.getOpDevice());
        assertEquals(0x1000, a.getValue());

        // The menu's 输入 row: the typed text goes to the game; an empty entry sends nothing.
        inputText("hello");
        // An empty entry must send nothing, so exactly one InputString arrives.
        inputText("");
        assertEquals(List.of("InputString hello"),
                WLCGCoreStandIn.sent.stream().filter(c -> c.startsWith("InputString")).collect(Collectors.toList()));
    }

    @Test
    public void theMenusPictureLevelIsSetAtTheClientStoredAndShownInTheDrawer() throws Exception {
        startPlaying();
        // The system's surface callbacks (Robolectric makes no surface) start the client's picture.
        SurfaceView picture = (SurfaceView) game.getBinding().gameContainer.getChildAt(0);
        // Every registered callback is told a 1920 by 1080 surface exists, as the system would do.
        for (SurfaceHolder.Callback callback : shadowOf(picture).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(picture.getHolder());
            callback.surfaceChanged(picture.getHolder(), PixelFormat.RGBA_8888, 1920, 1080);
        }

        openMenu().getDialog().findViewById(R.id.iv_definition_bitrate).performClick();
        PlayStandIns.waitFor(() -> game.getSupportFragmentManager().findFragmentByTag("game_bitrate") != null);
        SeekDialog seek = (SeekDialog) game.getSupportFragmentManager().findFragmentByTag("game_bitrate");
        ((SeekBar) seek.getDialog().findViewById(R.id.seekbar)).setProgress(1);
        String level = ((TextView) seek.getDialog().findViewById(R.id.tv_current)).getText().toString();
        seek.getDialog().findViewById(R.id.tv_sure).performClick();

        // Confirming sends the bitrate command to the client and stores display_level as 2.
        assertTrue(WLCGCoreStandIn.sent.contains("AndroidCmd resetVideoBitrate 6000  "));
        assertEquals(2, PMMKV.getInstance().getDefaultStore().decodeInt("display_level", 0));
        // The float button opens the drawer, where the chosen level must be the selected entry.
        game.getBinding().gameFloat.performClick();
        Fragment drawer = game.getSupportFragmentManager().findFragmentByTag(PlayGameActivity.drawerFragmentTag);
        TextView shown = drawer.requireView().findViewById(R.id.tv_high_clear);
        assertTrue(shown.isSelected());
        assertEquals(level, shown.getText().toString());
    }

    /**
     * The sources mark the device as a gamepad, which the play screen needs to treat keys as pad
     * buttons.
     */
    private static final InputDevice PAD = new InputDevice.Builder().setId(7).setName("Test Gamepad")
            .setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).build();

    /** A pad button pressed on the play screen. */
    private void press(int keyCode, int scanCode) {
        KeyEvent down = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, 0, PAD.getId(), scanCode, 0, InputDevice.SOURCE_GAMEPAD);
        // The device is set on the shadow so the event's getDevice returns PAD.
        shadowOf(down).setDevice(PAD);
        // onKeyDown is called directly, so no focus or dispatch is involved.
        game.onKeyDown(keyCode, down);
    }

    /** The player's way into the in-game menu: L1 and SELECT held on a pad. */
    private GameSettingDialog openMenu() throws Exception {
        // L1 is pressed first, then SELECT.
        press(KeyEvent.KEYCODE_BUTTON_L1, 0);
        press(KeyEvent.KEYCODE_BUTTON_SELECT, 0);
        PlayStandIns.waitFor(() -> game.getSupportFragmentManager().findFragmentByTag("game_setting") instanceof GameSettingDialog
                && ((GameSettingDialog) game.getSupportFragmentManager().findFragmentByTag("game_setting")).isShowing());
        return (GameSettingDialog) game.getSupportFragmentManager().findFragmentByTag("game_setting");
    }

    /** The menu's 输入 row, the text typed and confirmed. */
    private void inputText(String text) throws Exception {
        openMenu().getDialog().findViewById(R.id.iv_input).performClick();
        // The input row opens an AlertDialog whose view is the text field.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
