/*
 * Robolectric tests of MainActivity cover the agreement popup, the signed-in home screen and the
 * launch-image download. setUp starts the REST server through StandIns.start, resets it, clears
 * the account session and removes the agreement and home-page resource keys from PMMKV's default
 * store. That way every test begins unsigned and without consent. Tests that need the home screen
 * store consent and sign in before the activity's setup runs; the others wait for the
 * AgreementDialog through start and `shown`. The last test calls FileDownloader directly and turns
 * its callback into a result with a latch.
 */
package com.zennorio.xianjian.mi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.welbenia.common.mmkv.PMMKV;
import com.zennorio.xianjian.mi.R;
import com.zennorio.xianjian.mi.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.account.UserAgreementFragment;
import app.account.login.AccountSession;
import app.ui.binding.MainActivityBinding;
import app.view.dialog.AgreementDialog;
import e.d.a.ui.FileDownloader;
import standin.rest.RestStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The server for this test class, reset in setUp so that per-name request counts and trial or
     * real-name settings never carry between tests.
     */
    private RestStandIn rest;

    @Before
    public void setUp() throws Exception {
        rest = StandIns.start();
        rest.reset();
        AccountSession.clearSession();
        // Without these keys the app has no stored consent and no cached home background, which is
        // the state start() relies on to see the popup.
        for (String key : new String[] {"sp_agreement_is_agreed", "sp_agreement_update_time", "sp_home_page_res_type", "sp_home_page_res_url"}) {
            PMMKV.getInstance().getDefaultStore().remove(key);
        }
    }

    /**
     * Returns the first fragment of the given type whose dialog exists and is showing, or null.
     * Every match is cast to DialogFragment, so the type passed must be a DialogFragment subclass.
     */
    private static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private MainActivity start() throws Exception {
        // Builds the activity with no stored consent and returns only once the agreement popup is
        // on screen, so callers can tap its buttons straight away.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.waitFor(() -> shown(activity, AgreementDialog.class) != null);
        return activity;
    }

    @Test
    public void agreeingToTheConfigsPopupStoresItAndGoesOnToSignIn() throws Exception {
        MainActivity activity = start();

        // Confirm stores the consent flag at once and then moves on to the user agreement
        // fragment, which appears asynchronously and so is awaited.
        shown(activity, AgreementDialog.class).requireView().findViewById(R.id.bt_confirm).performClick();

        assertTrue(PMMKV.getInstance().getDefaultStore().decodeBool("sp_agreement_is_agreed"));
        StandIns.waitFor(() -> shown(activity, UserAgreementFragment.class) != null);
    }

    @Test
    public void decliningThePopupFinishes() throws Exception {
        MainActivity activity = start();

        shown(activity, AgreementDialog.class).requireView().findViewById(R.id.bt_cancel).performClick();

        // Declining leaves the app: the activity finishes instead of moving on.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedInHomeShowsTrialTimeAndBackgroundAndStartsTheGame() throws Exception {
        // The controller is built but not set up yet, so the sign-in, real-name status, trial
        // minutes and consent below are all in place when onCreate runs.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        StandIns.signIn(controller.get());
        rest.setRealName(AccountSession.getInstance().getBase64Uuid(), true);
        rest.setTrialMinutes("1001", 45);
        PMMKV.getInstance().getDefaultStore().encode("sp_agreement_is_agreed", true);
        // A stored update time beside the agreed flag is part of the consent state the home screen
        // reads.
        PMMKV.getInstance().getDefaultStore().encode("sp_agreement_update_time", 1_700_000_000_000L);
        MainActivity activity = controller.setup().get();
        MainActivityBinding binding = activity.getBinding();

        StandIns.waitFor(() -> binding.tvTrial.getVisibility() == View.VISIBLE);
        // The trial label is formatted with the 45 minutes set for id 1001.
        assertEquals(activity.getString(R.string.home_play_trial_time, "45分钟"), binding.tvTrial.getText().toString());

        File background = new File(activity.getExternalFilesDir("res"), "launch-2b6cb0.png");
        // The background is downloaded into the external res folder under the name the server
        // gives, and it must exist on disk before it can be shown.
        StandIns.waitFor(background::exists);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // onConfigurationChanged is called by hand with a landscape copy of the configuration,
        // because Robolectric does not rotate on its own; the landscape layout is where ivBg gets
        // its drawable.
        activity.onConfigurationChanged(landscape);
        StandIns.waitFor(() -> binding.ivBg.getDrawable() != null);

        binding.llStartGame.performClick();
        // The start button does not launch the game itself; it opens GameLoadingActivity, which is
        // tested on its own.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GameLoadingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLaunchImageTheServerLacksIsNotSaved() throws Exception {
        // The download writes to the same external res folder the home screen uses.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("res");
        AtomicReference<String> outcome = new AtomicReference<>();
        // The latch lets the test thread block until the downloader calls onComplete or onFailed,
        // whichever comes first; the AtomicReference carries which one it was across threads.
        CountDownLatch done = new CountDownLatch(1);
        FileDownloader.Api.download(rest.baseUrl() + "static/launch.jpg", dir.getPath(), "launch.jpg",
                new FileDownloader.DownloadListener() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onComplete() {
                        outcome.set("complete");
                        done.countDown();
                    }

                    @Override
                    public void onFailed() {
                        outcome.set("failed");
                        done.countDown();
                    }
                });

        // Ten seconds bounds the wait, so a callback that never arrives fails the test instead of
        // hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("failed", outcome.get());
        // A failed download must leave no partial file behind under the target name.
        assertFalse(new File(dir, "launch.jpg").exists());
    }
}
