/*
 * Runs the app's self-update flow under Robolectric against the update server from StandIns.
 * MainActivity shows the agreement dialog, agreeing triggers a version check, and a newer version
 * opens UpdateDialogFragment, which downloads the package and fires an install intent. Other tests
 * call SelfUpdateChecker, UpdateDialogHelper and UpdateUtils directly to cover no newer version, a
 * cancelled forced update, a blank description and a package signed with another key. setUp clears
 * the stored agreement flags, the session and FileProvider's root cache, and fakes a connected
 * mobile network. tearDown destroys the activity and releases the background executor, so each
 * test begins with no agreement given.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.valletro.upgrade.aphrodite.R;
import com.valletro.upgrade.aphrodite.upgrade.KnightsSelfUpdateResult;
import com.welbenia.common.mmkv.PMMKV;
import com.zennorio.xianjian.mi.StandIns;
import com.zennorio.xianjian.mi.ui.activity.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.account.login.AccountSession;
import app.update.prefs.PrefsStore;
import app.update.task.BackgroundExecutor;
import app.update.ui.UpdateDialogFragment;
import app.update.ui.UpdateDialogHelper;
import app.upgrade.UpdateUtils;
import app.view.dialog.AgreementDialog;
import standin.UpdateServerStandIn;
import upgrade.check.SelfUpdateChecker;

/** The self-update flow as the app joins it: MiApplication checks after the agreement, MainActivity shows the dialog. */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateTest {
    private Application app;
    private UpdateServerStandIn server;
    /**
     * Set only by startMainActivity; tearDown destroys the activity only when a test built one.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Starts and resets the StandIns services, then resets the update server, so the checks
        // and downloads counted in the asserts come from this test alone.
        StandIns.start().reset();
        server = StandIns.updateServer();
        server.reset();
        AccountSession.clearSession();
        // With both agreement keys gone, MainActivity treats the agreement as not yet given; the
        // first test relies on this, since no check reaches the server before agreeing.
        for (String key : new String[] {"sp_agreement_is_agreed", "sp_agreement_update_time"}) {
            PMMKV.getInstance().getDefaultStore().remove(key);
        }
        app = RuntimeEnvironment.getApplication();
        // DownloadModule is initialised with the application as context before any update dialog
        // uses it.
        DownloadModule.init(app, new DownloadModule.Builder().setAppName("云游戏")
                .setIcon(com.zennorio.xianjian.mi.R.mipmap.ic_launcher).setContext(app).build());
        // Resets the static showing flag, which otherwise persists across tests in the same
        // process.
        UpdateDialogHelper.setShowing(false);
        // FileProvider keeps the roots it read first; each test has its own files directory
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // Reflection reaches the private static cache so that it can be emptied.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // A connected mobile network rather than Wi-Fi: the update dialog then shows the size and
        // waits for a confirm before downloading.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs the activity down through pause, stop and destroy so that its dialogs do not
            // outlive the test.
            controller.pause().stop().destroy();
        }
        // Releases the executor singleton so that background work from this test does not carry
        // into the next.
        BackgroundExecutor.getInstance().release();
        server.reset();
    }

    private MainActivity startMainActivity() {
        controller = Robolectric.buildActivity(MainActivity.class);
        return controller.setup().get();
    }

    /**
     * Returns the first fragment of the given type whose dialog exists and is showing, or null; a
     * fragment that is added but not yet shown, or already dismissed, does not count.
     */
    private static <T extends DialogFragment> T shown(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void newerVersionShowsTheDialogAndDownloadsAndInstallsThePackage() throws Exception {
        // 3000 bytes, so the size shown later is 3000 / 1024 = 2.93 KB.
        byte[] apk = new byte[3000];
        // Offers version code 2 with version name 1.1.0, not forced; the app under test reports
        // version code 1 in its check.
        server.offer(2, "1.1.0", false, "新版本上线", "1. 修复问题\r\n2. 体验优化", apk);
        // The file the download is expected to land in, named from the offered version code:
        // 2_update.apk.
        File target = new File(app.getExternalFilesDir("cache"), "2_update.apk");
        // Same key for the installed app and the archive, so the install goes ahead.
        signPackages(target, "0a0b", "0a0b");

        MainActivity activity = startMainActivity();
        // waitFor polls until the agreement dialog shows; no check has reached the server yet,
        // because the check waits for agreement.
        StandIns.waitFor(() -> shown(activity, AgreementDialog.class) != null);
        assertTrue(server.checks.isEmpty());
        // agreeing starts the app's SDKs, the update check among them
        shown(activity, AgreementDialog.class).requireView().findViewById(com.zennorio.xianjian.mi.R.id.bt_confirm).performClick();
        StandIns.waitFor(() -> shown(activity, UpdateDialogFragment.class) != null);

        // The check request carries the installed version code, 1, below the offered 2.
        assertEquals("1", server.checks.get(0).getString("versionCode"));
        View view = shown(activity, UpdateDialogFragment.class).requireView();
        // The title joins a fixed label with the offered version name.
        assertEquals("发现新版本 1.1.0", text(view, R.id.update_title));
        assertEquals("新版本上线", text(view, R.id.download_title));
        // The offered description's \r\n line break comes back as \n in the first row of the
        // update area.
        assertEquals("1. 修复问题\n2. 体验优化", ((TextView) ((LinearLayout) view.findViewById(R.id.update_area)).getChildAt(0)).getText().toString());
        // Not forced, so the must-update tip is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.must_update_tip).getVisibility());

        // not on Wi-Fi: the size is shown first, the download starts on confirming
        view.findViewById(R.id.update_btn).performClick();
        // 3000 bytes over 1024 gives 2.93 KB, shown in the tip before any download starts.
        assertTrue(text(view, R.id.update_tip).contains("2.93KB"));
        view.findViewById(R.id.tip_btn).performClick();

        // waitFor keeps taking started intents until one is a VIEW intent; any other started
        // intent is consumed and skipped.
        AtomicReference<Intent> installer = new AtomicReference<>();
        StandIns.waitFor(() -> {
            installer.set(shadowOf(app).getNextStartedActivity());
            return installer.get() != null && Intent.ACTION_VIEW.equals(installer.get().getAction());
        });
        // Exactly one download, with all 3000 bytes on disk.
        assertEquals(1, server.downloads);
        assertEquals(3000, target.length());
        assertEquals(Intent.ACTION_VIEW, installer.get().getAction());
        // The package goes to the installer through a content URI with the package-archive MIME
        // type, not through a file URI.
        assertEquals("application/vnd.android.package-archive", installer.get().getType());
        assertEquals("content", installer.get().getData().getScheme());
    }

    @Test
    public void noNewerVersionShowsNothing() throws Exception {
        // Offers version code 1, the same as installed, so there is nothing newer.
        server.offer(1, "1.0.0", false, "", "", new byte[10]);
        MainActivity activity = startMainActivity();
        AtomicReference<String> outcome = new AtomicReference<>();

        // Calls the checker directly rather than through the agreement dialog; the callback's ok
        // flag and message are recorded as one string.
        new SelfUpdateChecker().checkUpdateInternal(app, "", true, (ok, message, info) -> outcome.set(ok + " " + message));
        StandIns.waitFor(() -> outcome.get() != null);
        // Idling the main looper lets any dialog the check posts appear before it is looked for.
        shadowOf(Looper.getMainLooper()).idle();

        // ok is false when nothing newer is offered.
        assertTrue(outcome.get().startsWith("false"));
        assertNull(shown(activity, UpdateDialogFragment.class));
        assertEquals(0, server.downloads);
    }

    @Test
    public void cancellingAForcedUpdateExits() throws Exception {
        MainActivity activity = startMainActivity();
        // result(true) builds a forced update pointing at the server's /apk path and shows it
        // without going through the check.
        UpdateDialogHelper.checkAndShowUpdate(result(true));
        StandIns.waitFor(() -> shown(activity, UpdateDialogFragment.class) != null);
        View view = shown(activity, UpdateDialogFragment.class).requireView();
        // Forced: the must-update tip shows, and the cancel button carries the exit label.
        assertEquals(View.VISIBLE, view.findViewById(R.id.must_update_tip).getVisibility());
        assertEquals("退出", text(view, R.id.cancel));

        view.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Cancelling a forced update finishes the activity instead of only closing the dialog.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBlankDescriptionStillShowsTheDialog() throws Exception {
        MainActivity activity = startMainActivity();
        // The description is only spaces and a line break, and no download URL is given.
        UpdateDialogHelper.checkAndShowUpdate(new KnightsSelfUpdateResult(new JSONObject()
                .put("versionCode", 2).put("versionName", "1.1.0").put("fileSize", "100").put("description", " \r\n ")));
        StandIns.waitFor(() -> shown(activity, UpdateDialogFragment.class) != null);

        View view = shown(activity, UpdateDialogFragment.class).requireView();
        // Blank lines produce no rows in the update area.
        assertEquals(0, ((LinearLayout) view.findViewById(R.id.update_area)).getChildCount());
        // the binding goes on past the description to the size and the download's progress bar
        assertEquals(View.VISIBLE, view.findViewById(R.id.download_progress).getVisibility());
    }

    @Test
    public void aPackageWithAnotherSignatureIsNotInstalled() throws Exception {
        // The file name a version-2 download would use, written directly with 100 zero bytes.
        File file = new File(app.getExternalFilesDir("cache"), "2_update.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[100]);
        }
        // Different keys for the installed app and the archive, so the signature check fails.
        signPackages(file, "0a0b", "0c0d");
        // Records the file and its version code as a finished download; commit writes them before
        // the install call reads them.
        PrefsStore.getInstance().putString("new_knights_apk_local_file_path", file.getAbsolutePath());
        PrefsStore.getInstance().putString("new_knights_apk_local_file_VERSIONCODE", "2");
        PrefsStore.getInstance().commit();

        // Called with a plain activity, so only the stored path and the signature decide the
        // outcome.
        UpdateUtils.installDownloadedApk(Robolectric.buildActivity(Activity.class).setup().get());

        // No installer starts, and both the file and its stored path are removed.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(file.exists());
        assertNull(PrefsStore.getInstance().getString("new_knights_apk_local_file_path"));
    }

    private KnightsSelfUpdateResult result(boolean force) throws Exception {
        // fileSize is given as a string; downloadUrl points at the server's /apk path.
        return new KnightsSelfUpdateResult(new JSONObject().put("versionCode", 2).put("versionName", "1.1.0")
                .put("downloadUrl", server.baseUrl() + "/apk").put("fileSize", "100").put("forceUpdate", force));
    }

    /** The installed app is signed with one key, the package file at path with another (or the same). */
    private void signPackages(File path, String installedKey, String archiveKey) {
        // Replaces the installed package's signatures in place through the shadow package manager.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(installedKey)};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{new Signature(archiveKey)};
        // The archive info is tied to the file's path, so a read of the package at that path
        // reports this signature.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(path.getPath(), archive);
    }

    private static String text(View root, int id) {
        // Assumes the view with that id is a TextView; any other type fails with a
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
