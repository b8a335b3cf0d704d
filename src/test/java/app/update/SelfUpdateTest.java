package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.valletro.upgrade.aphrodite.R;
import com.valletro.upgrade.aphrodite.upgrade.KnightsSelfUpdateResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.update.event.UpdateDialogEvent;
import app.update.event.UpdateExitEvent;
import app.update.prefs.PrefsStore;
import app.update.task.BackgroundExecutor;
import app.update.ui.UpdateDialogFragment;
import app.update.ui.UpdateDialogHelper;
import app.upgrade.UpdateUtils;
import standin.UpdateServerStandIn;
import upgrade.check.SelfUpdateChecker;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelfUpdateTest {

    /** Does with the update events what MainActivity does. */
    public static class Host {
        final FragmentActivity activity;
        UpdateDialogFragment dialog;

        Host(FragmentActivity activity) {
            this.activity = activity;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(UpdateDialogEvent event) {
            if ("first_show_update_dialog".equals(event.updateKey)) {
                dialog = new UpdateDialogFragment();
                dialog.showNow(activity.getSupportFragmentManager(), "UpgradeDialog");
                if (event.updateResult != null) {
                    dialog.bindResult(event.updateResult);
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCloseEventMainThread(UpdateExitEvent event) {
            activity.finish();
        }
    }

    private Application app;
    private Host host;
    private UpdateServerStandIn server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DownloadModule.init(app, new DownloadModule.Builder().setAppName("云游戏")
                .setIcon(com.zennorio.xianjian.mi.R.mipmap.ic_launcher).setContext(app).build());
        UpdateDialogHelper.setShowing(false);
        // FileProvider keeps the roots it read first; each test has its own files directory
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        host = new Host(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        EventBus.getDefault().register(host);
        server = new UpdateServerStandIn();
        System.setProperty("upgrade.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(host);
        BackgroundExecutor.getInstance().release();
        System.clearProperty("upgrade.server");
        server.close();
    }

    @Test
    public void newerVersionShowsTheDialogAndDownloadsAndInstallsThePackage() throws Exception {
        byte[] apk = new byte[3000];
        server.offer(2, "1.1.0", false, "新版本上线", "1. 修复问题\r\n2. 体验优化", apk);
        File target = new File(app.getExternalFilesDir("cache"), "2_update.apk");
        signPackages(target, "0a0b", "0a0b");

        assertTrue(new SelfUpdateChecker().checkUpdate(app));
        waitFor(() -> host.dialog != null);

        assertEquals("1", server.checks.get(0).getString("versionCode"));
        View view = host.dialog.requireView();
        assertEquals("发现新版本 1.1.0", text(view, R.id.update_title));
        assertEquals("新版本上线", text(view, R.id.download_title));
        assertEquals("1. 修复问题\n2. 体验优化", ((TextView) ((LinearLayout) view.findViewById(R.id.update_area)).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.must_update_tip).getVisibility());

        // not on Wi-Fi: the size is shown first, the download starts on confirming
        view.findViewById(R.id.update_btn).performClick();
        assertTrue(text(view, R.id.update_tip).contains("2.93KB"));
        view.findViewById(R.id.tip_btn).performClick();

        AtomicReference<Intent> installer = new AtomicReference<>();
        waitFor(() -> {
            installer.set(shadowOf(app).getNextStartedActivity());
            return installer.get() != null;
        });
        assertEquals(1, server.downloads);
        assertEquals(3000, target.length());
        assertEquals(Intent.ACTION_VIEW, installer.get().getAction());
        assertEquals("application/vnd.android.package-archive", installer.get().getType());
        assertEquals("content", installer.get().getData().getScheme());
    }

    @Test
    public void noNewerVersionShowsNothing() throws Exception {
        server.offer(1, "1.0.0", false, "", "", new byte[10]);
        AtomicReference<String> outcome = new AtomicReference<>();

        new SelfUpdateChecker().checkUpdateInternal(app, "", true, (ok, message, info) -> outcome.set(ok + " " + message));
        waitFor(() -> outcome.get() != null);

        assertTrue(outcome.get().startsWith("false"));
        assertNull(host.dialog);
        assertEquals(0, server.downloads);
    }

    @Test
    public void cancellingAForcedUpdateExits() throws Exception {
        UpdateDialogHelper.checkAndShowUpdate(result(true));
        waitFor(() -> host.dialog != null);
        View view = host.dialog.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.must_update_tip).getVisibility());
        assertEquals("退出", text(view, R.id.cancel));

        view.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void aPackageWithAnotherSignatureIsNotInstalled() throws Exception {
        File file = new File(app.getExternalFilesDir("cache"), "2_update.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[100]);
        }
        signPackages(file, "0a0b", "0c0d");
        PrefsStore.getInstance().putString("new_knights_apk_local_file_path", file.getAbsolutePath());
        PrefsStore.getInstance().putString("new_knights_apk_local_file_VERSIONCODE", "2");
        PrefsStore.getInstance().commit();

        UpdateUtils.installDownloadedApk(host.activity);

        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(file.exists());
        assertNull(PrefsStore.getInstance().getString("new_knights_apk_local_file_path"));
    }

    private KnightsSelfUpdateResult result(boolean force) throws Exception {
        return new KnightsSelfUpdateResult(new JSONObject().put("versionCode", 2).put("versionName", "1.1.0")
                .put("downloadUrl", server.baseUrl() + "/apk").put("fileSize", "100").put("forceUpdate", force));
    }

    /** The installed app is signed with one key, the package file at path with another (or the same). */
    private void signPackages(File path, String installedKey, String archiveKey) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(installedKey)};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{new Signature(archiveKey)};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(path.getPath(), archive);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
