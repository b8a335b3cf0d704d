package standin.wlcgcore;

import com.obrevo.mobile.GameActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dalranex.GameActivityHolder;

/**
 * Stand-in for the streaming client's native library (libWLCGCore) and the game server behind it,
 * which can't be had here. It answers GameActivity's native calls in Java and plays the server's
 * side of the protocol GameActivity expects: after "initClient" it reports protoVersion 2.2 and
 * onConnected; after Auth/AuthEx it reports OnAuthResult success and first_video (the game is
 * playing); then BandwidthAndFPS once a second; every business datum sent is confirmed with
 * BusinessDataConfirm. Like the native side, it calls back from runOnce(), which GameActivity
 * pumps on its handler's thread. It sends no video. Everything the Java side sends is recorded
 * (commands, input bytes, data) for tests to read.
 *
 * install() puts it in GameActivityHolder's factory; System.loadLibrary("WLCGCore") is answered by
 * Robolectric, whose sandbox turns loadLibrary into a no-op in the instrumented package app.dalranex
 * (src/test/resources/robolectric.properties).
 */
public class WLCGCoreStandIn extends GameActivity {

    /** What the Java side sent, in order: "AndroidCmd <cmd> <p1> <p2> <p3>", "Input", "SendDataToGame <index>", ... */
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<>());
    /** The serialized InputDev.OneInputOPData messages given to Input and InputSensor. */
    public static final List<byte[]> inputs = Collections.synchronizedList(new ArrayList<>());
    /** The business data given to SendDataToGame/SendDataToGameWithKey. */
    public static final List<byte[]> gameData = Collections.synchronizedList(new ArrayList<>());

    public static void install() {
        GameActivityHolder.clientFactory = WLCGCoreStandIn::new;
    }

    private final ArrayDeque<String[]> toJava = new ArrayDeque<>();
    private boolean playing;
    private long lastStats;
    private int fps = 60;

    private void record(String what) {
        sent.add(what);
    }

    private synchronized void reply(String... msg) {
        toJava.add(msg);
    }

    @Override
    public boolean runOnce() {
        String[] msg;
        synchronized (this) {
            msg = toJava.poll();
        }
        if (msg != null) {
            MsgFromCpp(msg[0], msg.length > 1 ? msg[1] : "", msg.length > 2 ? msg[2] : "", msg.length > 3 ? msg[3] : "");
            return true;
        }
        if (playing && System.currentTimeMillis() - lastStats >= 1000) {
            lastStats = System.currentTimeMillis();
            MsgFromCpp("BandwidthAndFPS", "0", "0", "" + fps);
        }
        return false;
    }

    @Override
    public int AndroidCmd(String cmd, String p1, String p2, String p3) {
        record("AndroidCmd " + cmd + " " + p1 + " " + p2 + " " + p3);
        switch (cmd) {
            case "initClient":
                reply("protoVersion", "2.2");
                reply("onConnected", "1");
                break;
            case "Auth":
            case "AuthEx":
                reply("OnAuthResult", "success");
                reply("first_video", "first frame");
                break;
            case "SetFps":
                fps = Integer.parseInt(p1);
                break;
            case "stopGame":
            case "release":
                playing = false;
                break;
        }
        return 0;
    }

    @Override
    public void MsgFromCpp(String cmd, String p1, String p2, String p3) {
        if ("first_video".equals(cmd)) {
            playing = true;
            lastStats = System.currentTimeMillis();
        }
        super.MsgFromCpp(cmd, p1, p2, p3);
    }

    @Override
    public void initRender(android.view.Surface surface, int videoWidth, int videoHeight) {
        record("initRender " + videoWidth + "x" + videoHeight);
    }

    @Override
    public void SetEase(boolean enable) {
        record("SetEase " + enable);
    }

    @Override
    public void switchAVC(boolean enable, boolean isCopySurface, boolean needBlack) {
        record("switchAVC " + enable);
    }

    @Override
    public void SendStartGameKey(byte[] json, int len) {
        record("SendStartGameKey " + new String(json, 0, len));
    }

    @Override
    public void SendDataToGame(byte[] data, int len, int index) {
        record("SendDataToGame " + index);
        gameData.add(data);
        reply("BusinessDataConfirm", "" + index);
    }

    @Override
    public void SendDataToGameWithKey(int index, String key, byte[] data, int len) {
        record("SendDataToGameWithKey " + index + " " + key);
        gameData.add(data);
        reply("BusinessDataConfirm", "" + index);
    }

    @Override
    public void HighFqDataToGame(String key, byte[] data, int len) {
        record("HighFqDataToGame " + key + " " + len);
    }

    @Override
    public void InputString(String msg) {
        record("InputString " + msg);
    }

    @Override
    public void InputSensor(byte[] data, int len) {
        record("InputSensor");
        inputs.add(data);
    }

    @Override
    public void Input(byte[] data, int len) {
        record("Input");
        inputs.add(data);
    }
}
