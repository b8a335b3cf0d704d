package com.obrevo.gamecontrol.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obrevo.game.wlcg.WLCGConfig;
import com.obrevo.game.wlcg.WLCGListener;
import com.obrevo.mobile.entity.InputDev.OneInputOPData;
import com.obrevo.entities.WLCGGamePadInfo;
import com.obrevo.service.WLCGStartService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cloud.brironor.input.GamePadUtility;
import standin.wlcgcore.WLCGCoreStandIn;
import zennorio.adapter.WLCGAdapter;

/**
 * The game's input as the play screen gets it: the SDK's input calls, the on-screen keys and the
 * in-game menus, down to what the streaming client's stand-in receives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "app.dalranex")
public class InGameInputTest {
    /**
     * Hosts the game container; built anew for each test.
     */
    private FragmentActivity activity;
    private FrameLayout container;
    /**
     * Names of the WLCGListener methods called, in call order; the proxy appends to it.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * A session playing on the client's stand-in, with the player WLCGStartService starts for a
     * schedule that passed its checks (the schedule's signature and the tenant key can't be made
     * here, so the test hands the service its player).
     */
    @Before
    public void playing() {
        // Installs WLCGCoreStandIn and empties its recorded inputs, so sent() counts back only
        // over this test's inputs.
        WLCGCoreStandIn.install();
        WLCGCoreStandIn.inputs.clear();
        // The client keeps the preferences of the first context it saw; an earlier test's is gone.
        ReflectionHelpers.setField(app.dalranex.GameSdk.getInstance(), "settings", null);
        // The static edit flag is reset because a static field outlives each test, and the overlay
        // test switches edit mode on.
        ObrevoKeyOverlayView.isMOVE = false;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Every WLCGListener method is answered by recording its name and returning null; a
        // listener method with a primitive return type would throw on that null.
        WLCGListener listener = (WLCGListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WLCGListener.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                });
        WLCGAdapter player = new WLCGAdapter();
        player.startGame(activity, container, 1, 18, "{\"provide\":\"wl\",\"gameparame\":"
                + "\"{\\\"gs_ip\\\":\\\"127.0.0.1\\\",\\\"gs_tcp_port\\\":7000,\\\"is_udp\\\":0,\\\"gsm_token\\\":\\\"t\\\",\\\"account_id\\\":\\\"u\\\"}\"}", listener);
        ReflectionHelpers.setField(WLCGStartService.getInstance(), "player", player);
        // One second of main-looper time lets the start callbacks posted during startGame run;
        // startGameScreen must have been called by then.
        idle(1);
        assertTrue(events.contains("startGameScreen"));
    }

    @After
    public void endSession() {
        ReflectionHelpers.setField(WLCGStartService.getInstance(), "player", null);
        // The pad slots are static in GamePadUtility; clearing them keeps a pad registered here
        // from carrying into the next test.
        for (WLCGGamePadInfo slot : GamePadUtility.pads) slot.clear();
    }

    private static void idle(int seconds) {
        // idleFor advances the looper clock, so posts delayed within that time run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static OneInputOPData sent(int fromEnd) throws Exception {
        // 0 is the newest input and 1 the one before it; throws if fewer inputs were recorded.
        return OneInputOPData.parseFrom(WLCGCoreStandIn.inputs.get(WLCGCoreStandIn.inputs.size() - 1 - fromEnd));
    }

    /** The last two inputs are the key's press and its release. */
    private static void assertPressedAndReleased(int virtualKey) throws Exception {
        assertEquals(virtualKey, sent(1).getInputOp());
        assertEquals(OneInputOPData.InputState.OP_STATE_DOWN, sent(1).getInputState());
        assertEquals(virtualKey, sent(0).getInputOp());
        assertEquals(OneInputOPData.InputState.OP_STATE_UP, sent(0).getInputState());
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Touches at (10, 10) in the view's own coordinates, dispatched straight to it rather than
        // through a parent.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /**
     * Device id 7 with gamepad and joystick sources; padKey sets it as the device of every key
     * event through the shadow.
     */
    private static final InputDevice PAD = new InputDevice.Builder().setId(7).setName("Test Gamepad")
            .setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).build();

    /** A touch at the view's centre, handed on by its parent, which keeps the gesture's target. */
    private static void touchThroughParent(View view, int action) {
        // The point is the view's centre in its parent's coordinates: a view at x 300 with width
        // 100 gives x 350.
        long now = SystemClock.uptimeMillis();
        ((View) view.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                view.getX() + view.getWidth() / 2f, view.getY() + view.getHeight() / 2f, 0));
    }

    private static KeyEvent padKey(int action, int keyCode, int scanCode) {
        long now = SystemClock.uptimeMillis();
        // Carries the pad's device id, the scan code and the gamepad source; meta state, repeat
        // count and flags are 0.
        KeyEvent event = new KeyEvent(now, now, action, keyCode, 0, 0, PAD.getId(), scanCode, 0, InputDevice.SOURCE_GAMEPAD);
        shadowOf(event).setDevice(PAD);
        return event;
    }

    @Test
    public void aTouchAKeyAndAPadButtonReachTheClientEncoded() throws Exception {
        // a finger on the picture
        SurfaceView surface = (SurfaceView) container.getChildAt(0);
        int[] at = new int[2];
        // Screen location plus half the size gives the picture's centre, sent through the SDK's
        // custom touch entry rather than the view.
        surface.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        WLCGConfig.onCustomTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                at[0] + surface.getWidth() / 2f, at[1] + surface.getHeight() / 2f, 0));
        OneInputOPData touch = sent(0);
        // A touch goes out as op device 16, with the motion action as its op.
        assertEquals(16, touch.getOpDevice());
        assertEquals(MotionEvent.ACTION_DOWN, touch.getInputOp());
        assertEquals(OneInputOPData.InputState.OP_STATE_DOWN, touch.getInputState());

        // an on-screen key, pressed and let go: F9 is VK_F9 (0x78); a digit key sends its digit
        ObreVoMouse_TextView f9 = new ObreVoMouse_TextView(activity);
        f9.setText("F9");
        touch(f9, MotionEvent.ACTION_DOWN);
        touch(f9, MotionEvent.ACTION_UP);
        // The two newest inputs are the press and release of the same key code.
        assertPressedAndReleased(0x78);
        ObreVoMouse_TextView five = new ObreVoMouse_TextView(activity);
        five.setText("5");
        touch(five, MotionEvent.ACTION_DOWN);
        // A digit key goes out as op device 1 with the character's ASCII code: 0x35 for 5.
        assertEquals(1, sent(0).getOpDevice());
        assertEquals(0x35, sent(0).getInputOp());

        // a pad's A button (scan code 304), through the SDK's key call: XInput button 0x1000
        WLCGConfig.defaultOnKeyDown(KeyEvent.KEYCODE_BUTTON_A, padKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 304));
        // Pad buttons go out as op device 3, with the button's bit in value.
        assertEquals(3, sent(0).getOpDevice());
        assertEquals(0x1000, sent(0).getValue());
        WLCGConfig.defaultOnKeyUp(KeyEvent.KEYCODE_BUTTON_A, padKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A, 304));
        // The release sends value 0, with no buttons held.
        assertEquals(0, sent(0).getValue());

        // L1 with SELECT held opens the in-game menu
        WLCGConfig.defaultOnKeyDown(KeyEvent.KEYCODE_BUTTON_L1, padKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_L1, 0));
        // SELECT is pressed while L1 is still down, so both are held together; neither key is
        // released first.
        WLCGConfig.defaultOnKeyDown(KeyEvent.KEYCODE_BUTTON_SELECT, padKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_SELECT, 0));
        // The menu opens through a posted callback, so the looper runs for a second before the
        // check.
        idle(1);
        assertTrue(events.contains("showConfigView"));
    }

    @Test
    public void theOverlayAddsAKeyOnceSavesItAndTheSavedKeySendsPressAndRelease() throws Exception {
        // Used to read the preferences file that the overlay saves to.
        Context app = RuntimeEnvironment.getApplication();
        ObrevoKeyOverlayView overlay = new ObrevoKeyOverlayView(activity);
        activity.setContentView(overlay);
        // Puts the overlay in edit mode; saving turns it off again, as the later isMOVE check
        // shows.
        overlay.setMOVE(true);
        RelativeLayout keys = overlay.findViewById(R.id.layout_xianxia);

        // Labels are upper-cased and duplicates dropped: q then Q give one key, Q, and alt becomes
        // ALT, so two keys result.
        addKey(overlay, "q");
        addKey(overlay, "Q");
        addKey(overlay, "alt");
        assertEquals(2, keys.getChildCount());
        assertEquals("Q", ((TextView) keys.getChildAt(0)).getText().toString());
        assertEquals("ALT", ((TextView) keys.getChildAt(1)).getText().toString());
        // a tap on a key being edited leaves it where it stands
        View alt = keys.getChildAt(1);
        ((RelativeLayout.LayoutParams) alt.getLayoutParams()).setMargins(300, 200, 0, 0);
        // requestLayout plus a second of looper time places the key at its new margins before it
        // is touched.
        alt.requestLayout();
        idle(1);
        // A down and an up with no move between them; the margins must be unchanged afterwards.
        touchThroughParent(alt, MotionEvent.ACTION_DOWN);
        touchThroughParent(alt, MotionEvent.ACTION_UP);
        assertEquals(300, ((RelativeLayout.LayoutParams) alt.getLayoutParams()).leftMargin);
        assertEquals(200, ((RelativeLayout.LayoutParams) alt.getLayoutParams()).topMargin);

        // Saving stores the key count under but and each key under a save_buts key followed by its
        // index, beginning with the key's label and a dash, and it ends edit mode.
        overlay.findViewById(R.id.save_btn).performClick();
        SharedPreferences prefs = app.getSharedPreferences("obrevo_config_xml", Context.MODE_PRIVATE);
        assertEquals(2, prefs.getInt("but", 0));
        assertTrue(prefs.getString("save_buts0", "").startsWith("Q-"));
        assertFalse(overlay.isMOVE());
        // a saved key, tapped through its container as a finger would: Q (VK 0x51) down and up
        idle(1);
        // Out of edit mode, the first key, Q, is tapped through its parent so that the container
        // routes the touch as it would a finger's.
        View q = keys.getChildAt(0);
        touchThroughParent(q, MotionEvent.ACTION_DOWN);
        touchThroughParent(q, MotionEvent.ACTION_UP);
        assertPressedAndReleased(0x51);

        // A new overlay reads the saved preferences and rebuilds both keys, in order.
        RelativeLayout restored = new ObrevoKeyOverlayView(activity).findViewById(R.id.layout_xianxia);
        assertEquals(2, restored.getChildCount());
        assertEquals("ALT", ((TextView) restored.getChildAt(1)).getText().toString());
    }

    private static void addKey(ObrevoKeyOverlayView overlay, String label) {
        // Each add opens a dialog; the label is typed into its message field and confirmed.
        overlay.findViewById(R.id.add_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.message)).setText(label);
        dialog.findViewById(R.id.obrevo_game_yes_btn).performClick();
        // Confirming closes the dialog whether or not a key was added, as the duplicate Q shows.
        assertFalse(dialog.isShowing());
    }
}
