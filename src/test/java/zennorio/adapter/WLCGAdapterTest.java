package zennorio.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.service.RecordingListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.wlcgcore.WLCGCoreStandIn;

/**
 * The player WLCGStartService starts for a checked schedule, given the schedule as the service hands
 * it over (with the decrypted "gameparame"), on the streaming client's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WLCGAdapterTest {

    @Test
    public void aStartReachesPlayingAndBusinessDataIsConfirmed() {
        WLCGCoreStandIn.install();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        JSONObject server = new JSONObject();
        server.put("c", "18");
        server.put("gs_ip", "127.0.0.1");
        server.put("gs_tcp_port", "7000");
        server.put("is_udp", "0");
        server.put("gsm_token", "token-1");
        server.put("account_id", "user-1");
        JSONObject schedule = new JSONObject();
        schedule.put("provide", "wl");
        // gameparame is put as a string holding JSON, not as a nested object, matching how the
        // service hands the schedule over.
        schedule.put("gameparame", server.toJSONString());
        RecordingListener listener = new RecordingListener();
        WLCGAdapter player = new WLCGAdapter();

        player.startGame(activity, container, 1, 18, schedule.toJSONString(), listener);
        // Advances the main looper's clock by 1 s so that posted and delayed steps of the start
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(listener.playing);
        assertTrue(listener.errors.isEmpty());
        assertEquals(1, container.getChildCount());

        // The count 5 matches the length of "hello".
        player.sendBytes("hello".getBytes(), 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Sent once and confirmed, so the 2-second resend loop had nothing left to send.
        assertEquals(1, WLCGCoreStandIn.sent.stream().filter(s -> s.startsWith("SendDataToGame")).count());
    }
}
