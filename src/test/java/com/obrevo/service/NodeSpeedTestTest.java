package com.obrevo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrevo.game.callback.ResutCallBackListener;
import com.obrevo.game.wlcg.WLCGConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.vendor.VendorHosts;

/** The node speed test: node config from the config host, real TCP connections to the node listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NodeSpeedTestTest {
    private VendorHosts hosts;
    private String result;
    private int errorCode;

    /**
     * Shared by both queries: succes keeps the payload and error keeps the code, and each wait
     * stops on either. errorCode is never reset, so an error from the first query also ends the
     * second wait.
     */
    private final ResutCallBackListener listener = new ResutCallBackListener() {
        @Override
        public void succes(String r) {
            result = r;
        }

        @Override
        public void error(int code, String msg) {
            errorCode = code;
        }
    };

    @After
    public void stopHosts() {
        hosts.stop();
    }

    @Test
    public void theFastestNodeIsChosen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        hosts = VendorHosts.start();
        hosts.setTenant(SdkBehindLicence.TENANT);
        hosts.addNode("slow", true);
        hosts.addNode("fast", false);
        WLCGStartService sdk = SdkBehindLicence.init(app, hosts.pointSdkAtThem());
        SdkBehindLicence.passLicenceCheckInThisTest(app, sdk);

        WLCGStartService.startNodeRequest(sdk);
        // The node request answers off the main thread, so the wait keeps idling the main looper
        // until the SDK reports its nodes loaded.
        SdkBehindLicence.await(() -> WLCGStartService.isNodesLoaded(sdk));
        WLCGConfig.getNodeList(listener);
        SdkBehindLicence.await(() -> result != null || errorCode != 0);

        JSONObject speed = JSON.parseObject(result);
        // Both nodes must appear in nodeResult, and some bandwidth must have been measured.
        assertEquals(2, speed.getJSONArray("nodeResult").size());
        assertTrue(speed.getDoubleValue("bandwidth") > 0);

        // Without this reset the second wait would end at once on the first query's payload.
        result = null;
        WLCGConfig.getNode(listener);
        SdkBehindLicence.await(() -> result != null || errorCode != 0);
        // The message carries errorCode, so a failed choice shows the SDK's error rather than just
        // null.
        assertEquals("error " + errorCode, "fast", result);
    }
}
