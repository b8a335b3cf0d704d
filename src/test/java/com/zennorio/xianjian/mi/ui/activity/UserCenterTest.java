/*
 * Tests the user centre that opens from the user card's avatar. It checks the values the REST
 * server returns, the rows that start the records and help pages, and the paged records list with
 * load-more, refresh and an offline retry. It also checks the hidden environment switch, which
 * stores staging, clears the session and is read by a newly created application. Each test starts
 * signed in with a reset REST server and no stored environment. The home screen is opened with the
 * agreement already accepted, so it logs in and shows the card without any dialogs.
 */
package com.zennorio.xianjian.mi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.sobot.chat.activity.SobotChatActivity;
import com.welbenia.common.Constants;
import com.welbenia.common.mmkv.PMMKV;
import com.welbenia.common.mvvm.BaseApplication;
import com.zennorio.xianjian.mi.MiApplication;
import com.zennorio.xianjian.mi.R;
import com.zennorio.xianjian.mi.StandIns;
import com.zennorio.xianjian.mi.test.TestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.account.login.AccountSession;
import app.payment.ui.ConsumeRecordAdapter;
import app.ui.binding.ActivityConsumeRecordBinding;
import app.ui.binding.UserCenterBinding;
import standin.rest.RestStandIn;

/** The user centre from the card's avatar, its records lists and the hidden environment switch. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private RestStandIn rest;
    private String userId;

    @Before
    public void setUp() throws Exception {
        rest = StandIns.start();
        rest.reset();
        // A staging environment left stored by the switch test would change which environment the
        // app starts with.
        PMMKV.getInstance().getDefaultStore().remove("cloud_env_staging");
        // The session is kept here, unlike the sign-in tests, so homeWithCard's MainActivity goes
        // straight to the REST login and the card.
        StandIns.signIn(Robolectric.buildActivity(Activity.class).get());
        userId = AccountSession.getInstance().getBase64Uuid();
    }

    @After
    public void tearDown() {
        PMMKV.getInstance().getDefaultStore().remove("cloud_env_staging");
        // The switch test sets Constants.rpcType through a new application's onCreate; this static
        // would otherwise stay STAGING for later tests.
        Constants.rpcType = Constants.RpcType.ONLINE;
    }

    /**
     * Takes the next started activity and checks its class. If nothing was started it fails with a
     * NullPointerException rather than an assertion message.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The signed-in home screen, which logs in at the REST server and shows the user card. */
    private static MainActivity homeWithCard() throws Exception {
        // With the agreement flag and an update time stored, MainActivity skips the agreement
        // dialog. The wait only needs the card fragment to have a view, not loaded values.
        PMMKV.getInstance().getDefaultStore().encode("sp_agreement_is_agreed", true);
        PMMKV.getInstance().getDefaultStore().encode("sp_agreement_update_time", 1_700_000_000_000L);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.waitFor(() -> {
            Fragment card = home.getSupportFragmentManager().findFragmentByTag("tag_fragment_userinfo");
            return card != null && card.getView() != null;
        });
        return home;
    }

    @Test
    public void userCentreShowsTheStandInsValuesAndItsRowsOpenTheirPages() throws Exception {
        // The expiry is 30 days from now; only its yyyy-MM-dd date is compared against
        // home_vip_tip3.
        long expiry = System.currentTimeMillis() + 30 * 24 * 3600_000L;
        rest.setResources(userId, expiry, 600, 980);
        MainActivity home = homeWithCard();
        home.getSupportFragmentManager().findFragmentByTag("tag_fragment_userinfo").requireView()
                .findViewById(R.id.iv_avatar).performClick();

        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class, next(home, UserCenterActivity.class)).setup().get();
        UserCenterBinding binding = centre.getBinding();
        StandIns.waitFor(() -> binding.dbText.getText().length() > 0);
        assertEquals("980", binding.dbText.getText().toString());
        // The 600 passed to setResources shows as 10小时0分钟, the same hours-and-minutes split the
        // card uses: 600 = 10 × 60 + 0.
        assertEquals("10小时0分钟", binding.exTimeText.getText().toString());
        assertEquals(centre.getString(R.string.home_vip_tip3, new SimpleDateFormat("yyyy-MM-dd").format(new Date(expiry))),
                binding.vipLabelText.getText().toString());
        assertEquals(centre.getString(R.string.home_vip_review), binding.openVipText.getText().toString());
        assertEquals("test_user", binding.nicknameText.getText().toString());
        assertEquals(centre.getString(R.string.user_mi_id, "10000001"), binding.userIdText.getText().toString());

        binding.userDbContainer.performClick();
        // The diamond and time rows open the same records page; only EXTRA_TYPE tells them apart,
        // DIAMOND or TIME.
        assertEquals("DIAMOND", next(centre, ConsumeRecordListActivity.class).getStringExtra(ConsumeRecordListActivity.EXTRA_TYPE));
        // Runs queued main-looper work and moves the clock on a second before the next tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        binding.freeTimeContainer.performClick();
        assertEquals("TIME", next(centre, ConsumeRecordListActivity.class).getStringExtra(ConsumeRecordListActivity.EXTRA_TYPE));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        binding.feedbackContainer.performClick();
        // The help page is started from the application context, so it is read from the
        // application's shadow, not the centre's.
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SobotChatActivity.class.getName(), help.getComponent().getClassName());

        // Nine taps on the poster start nothing; the tenth opens TestActivity, the environment
        // switch.
        for (int i = 0; i < 9; i++) {
            binding.posterImage.performClick();
        }
        assertNull(shadowOf(centre).getNextStartedActivity());
        binding.posterImage.performClick();
        next(centre, TestActivity.class);
    }

    private static int rows(ConsumeRecordListActivity activity) {
        // Counts the rows the adapter holds, not the rows laid out, so the count includes rows off
        // screen.
        return ((ConsumeRecordAdapter) activity.getBinding().recyclerView.getAdapter()).getData().size();
    }

    /** Scrolls to the list's end, where the adapter asks for the next page. */
    private static void scrollToEnd(ConsumeRecordListActivity activity) {
        RecyclerView list = activity.getBinding().recyclerView;
        // Scrolling to the last row lets the adapter's load-more module ask for the next page. The
        // 100 ms idle runs the resulting request's main-thread work.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static ConsumeRecordListActivity records(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsumeRecordListActivity.class)
                .putExtra(ConsumeRecordListActivity.EXTRA_TYPE, type);
        // visible() attaches the window so the RecyclerView lays out. Both scrolling to the end
        // and findViewByPosition need that layout.
        return Robolectric.buildActivity(ConsumeRecordListActivity.class, intent).setup().visible().get();
    }

    @Test
    public void recordsPageToTheLastPageAndRefreshStartsAgain() throws Exception {
        // There are 45 diamond records with pages of 20, so the list grows 20 → 40 → 45. The third
        // page is short, which sets LoadMoreStatus.End.
        for (int i = 1; i <= 45; i++) {
            rest.addResourceChange(userId, 300, 2, -10, 0, "游戏" + i);
        }
        // A single record of resource 101, shown only by the TIME list.
        rest.addResourceChange(userId, 101, 2, 0, 25, "时长游戏");
        homeWithCard();
        ConsumeRecordListActivity activity = records("DIAMOND");
        ConsumeRecordAdapter adapter = (ConsumeRecordAdapter) activity.getBinding().recyclerView.getAdapter();
        StandIns.waitFor(() -> rows(activity) == 20);
        // The newest record comes first: record 45 heads the first page.
        assertEquals("游戏45", adapter.getData().get(0).getGameName());

        scrollToEnd(activity);
        StandIns.waitFor(() -> rows(activity) == 40);
        scrollToEnd(activity);
        StandIns.waitFor(() -> rows(activity) == 45);
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
        // Once the status is End, a further scroll sends no request, so the count stays at 3 and
        // the last request is still page 3.
        scrollToEnd(activity);
        assertEquals(3, rest.count("changes"));
        assertEquals("300", rest.last("changes").param("resourceId"));
        assertEquals("3", rest.last("changes").param("page"));

        // The record added after paging becomes the newest. After the refresh it heads a list cut
        // back to the first 20 rows, which shows the refresh reloaded page 1 instead of appending.
        rest.addResourceChange(userId, 300, 1, 60, 0, "充值");
        activity.getBinding().refreshLayout.autoRefresh();
        StandIns.waitFor(() -> {
            // The looper is idled inside the condition so the refresh animation and its request
            // keep running while the test waits.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return rows(activity) == 20 && adapter.getData().get(0).getValue() == 60;
        });
        assertEquals("1", rest.last("changes").param("page"));

        ConsumeRecordListActivity time = records("TIME");
        StandIns.waitFor(() -> rows(time) == 1);
        // The TIME list asks for resource 101 and shows its 25 as -25分钟.
        assertEquals("101", rest.last("changes").param("resourceId"));
        assertEquals("尊享卡时长记录", time.getBinding().title.getText().toString());
        View row = time.getBinding().recyclerView.getLayoutManager().findViewByPosition(0);
        assertTrue(StandIns.shownText(row), StandIns.shownText(row).contains("-25分钟"));
    }

    @Test
    public void recordsOpenedOfflineShowRetryWhichLoadsTheFirstPageBackOnline() throws Exception {
        rest.addResourceChange(userId, 300, 2, -10, 0, "游戏1");
        homeWithCard();
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Empty network capabilities make the active network look unconnected, so the records page
        // shows its retry view and sends no request.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        ConsumeRecordListActivity activity = records("DIAMOND");
        View retry = activity.findViewById(R.id.tv_error_retry);
        assertTrue(retry.isShown());
        assertEquals(0, rest.count("changes"));

        StandIns.start();
        // The retry loads the first page, and the list replaces the error view.
        retry.performClick();

        StandIns.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return rows(activity) == 1;
        });
        assertTrue(activity.getBinding().recyclerView.isShown());
    }

    @Test
    public void envSwitchStoresStagingClearsTheSessionRelaunchesAndIsReadAtTheNextStart() throws Exception {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The first option is checked at start because no staging environment is stored.
        assertTrue(test.getBinding().radioButtonOne.isChecked());

        // Choosing the second option stores staging, clears the session, starts MainActivity and
        // kills the process. The assertions below check each of these.
        test.getBinding().radioButtonTwo.performClick();

        assertEquals("staging", PMMKV.getInstance().getDefaultStore().decodeString("cloud_env_staging"));
        assertEquals("", AccountSession.getInstance().getMid());
        next(test, MainActivity.class);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // The next start: a new application reads the stored environment.
        Application started = RuntimeEnvironment.getApplication();
        // A new application is attached to the running one's base context and created, standing
        // for the next process start; its onCreate reads the stored staging value into
        // Constants.rpcType.
        MiApplication restarted = new MiApplication();
        ReflectionHelpers.callInstanceMethod(Application.class, restarted, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, started.getBaseContext()));
        try {
            restarted.onCreate();
            assertEquals(Constants.RpcType.STAGING, Constants.rpcType);
        } finally {
            // The running application is put back in both static INSTANCE fields, even if the
            // assertion fails, so later code in this JVM keeps using it.
            MiApplication.INSTANCE = (MiApplication) started;
            BaseApplication.INSTANCE = (BaseApplication) started;
        }
    }
}
