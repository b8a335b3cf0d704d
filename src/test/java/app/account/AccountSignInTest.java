/*
 * Drives the sign-in chain under Robolectric. ServiceTokenTask fetches a service token and mid for
 * the account added in setUp. LoginTask then trades the token and mid for a game-center login
 * whose outcome lands in AccountSession. The tests check the saved session fields, and that those
 * fields survive a reset of the cached singleton. Failures are forced through
 * AccountSide.setRefuseTokens and ChannelSide.setOnline, and tearDown puts both back so later
 * tests start with tokens accepted and the channel online. Each test starts from a cleared
 * session, so an empty mid afterwards means no login was saved.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.welbenia.common.mvvm.BaseApplication;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import com.xiaomi.passport.servicetoken.ServiceTokenResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.account.login.AccountSession;
import app.account.login.LoginResponse;
import app.account.login.LoginTask;
import drariro.channel.DrariRoManager;
import standin.AccountSide;
import standin.ChannelSide;

/** The sign-in chain after the vendor account is on the device: service token, game-center login, session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AccountSignInTest {
    /**
     * Built fresh in setUp and passed as the context to MiAccountManager and LoginTask.
     */
    private Activity activity;

    /** What a ServiceTokenTask reported. */
    private static class TokenOutcome implements ServiceTokenTask.Callback {
        /**
         * Stays null unless onSuccess ran, which is how the refusal test sees that no token came
         * back.
         */
        String token;
        String mid;
        /**
         * Boxed so that null means onFailed never ran; the refusal test unboxes it with a cast,
         * which throws if the failure callback was skipped.
         */
        Integer failCode;

        @Override
        public void onSuccess(String serviceToken, String mId) {
            token = serviceToken;
            mid = mId;
        }

        @Override
        public void onFailed(int code, String msg) {
            // Only the code is kept; the message is dropped.
            failCode = code;
        }
    }

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can serve as a live
        // context for the account manager and the login task.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Removes any session an earlier test saved, so the empty-mid checks in the failure tests
        // reflect only this test's login attempt.
        AccountSession.clearSession();
        // Registers an account of type com.xiaomi on the device before any test asks for a service
        // token.
        MiAccountManager.get(activity).addAccount("com.xiaomi", "hyxmyx", null, new Bundle(), activity, null, null);
    }

    @After
    public void tearDown() {
        // Restores the defaults that the failure tests change, so a failed assertion cannot leave
        // tokens refused or the channel offline for the next test.
        AccountSide.setRefuseTokens(false);
        ChannelSide.setOnline(true);
    }

    private TokenOutcome fetchServiceToken() throws Exception {
        TokenOutcome outcome = new TokenOutcome();
        ServiceTokenTask task = new ServiceTokenTask(outcome);
        task.execute();
        // Waits up to 10 seconds for the background work; get throws if it has not finished by
        // then.
        task.get(10, TimeUnit.SECONDS);
        // Draining the main looper runs any callback posted there after the background work ends,
        // before the outcome is read.
        shadowOf(Looper.getMainLooper()).idle();
        return outcome;
    }

    private LoginResponse.Result loginGameCenter(String mid, String token) throws Exception {
        // A one-slot array lets the lambda store the result, since a lambda may only capture
        // effectively final locals.
        LoginResponse.Result[] result = new LoginResponse.Result[1];
        // Waits up to 30 seconds; the result is read as soon as get returns, with no looper
        // draining in between.
        new LoginTask(activity, mid, token, r -> result[0] = r).execute().get(30, TimeUnit.SECONDS);
        return result[0];
    }

    @Test
    public void signInSavesSessionThatIsReadBackAfterRestart() throws Exception {
        TokenOutcome token = fetchServiceToken();
        assertNotNull(token.token);
        assertEquals("10000001", token.mid);

        LoginResponse.Result result = loginGameCenter(token.mid, token.token);
        assertEquals(LoginTask.CODE_SUCCESS, result.getCode());
        AccountSession session = AccountSession.getInstance();
        assertEquals("10000001", session.getMid());
        assertTrue(session.getUuid() > 0);
        assertFalse(session.getServiceToken().isEmpty());
        assertEquals("test_user", session.getNickname());

        // A new process: nothing in memory, the session comes back from the store.
        Field instance = AccountSession.class.getDeclaredField("instance");
        // The field is private; setAccessible lets the test null it so that getInstance must build
        // a new instance, as in a fresh process.
        instance.setAccessible(true);
        instance.set(null, null);
        // Rebuilt from the persisted store rather than from memory, so each field compared below
        // must have been saved by the login.
        AccountSession restored = AccountSession.getInstance();
        assertEquals(session.getUuid(), restored.getUuid());
        assertEquals(session.getServiceToken(), restored.getServiceToken());
        assertEquals(session.getBase64Uuid(), restored.getBase64Uuid());
        assertEquals("10000001", restored.getMid());
    }

    @Test
    public void refusedTokensEndAsFailures() throws Exception {
        // The account side now refuses to issue tokens; tearDown turns this back off.
        AccountSide.setRefuseTokens(true);
        TokenOutcome refused = fetchServiceToken();
        assertNull(refused.token);
        // The failure code is compared with the ordinal of ERROR_AUTH_FAILED, so the callback
        // reports the enum constant's position.
        assertEquals(ServiceTokenResult.ErrorCode.ERROR_AUTH_FAILED.ordinal(), (int) refused.failCode);

        // The game-center side refuses a vendor token it cannot verify: an error, not retryable, no session.
        LoginResponse.Result result = loginGameCenter("10000001", "not-issued");
        assertEquals(LoginTask.CODE_ERROR, result.getCode());
        assertFalse(result.isRetryable());
        // Unlike the network case below, there is no sub-code here: it reads -1.
        assertEquals(-1, result.getSubCode());
        // A cleared session reads back an empty mid, not null.
        assertEquals("", AccountSession.getInstance().getMid());
    }

    @Test
    public void channelFailureReachesTheNetworkErrorBranch() throws Exception {
        TokenOutcome token = fetchServiceToken();
        // DrariRoManager is created while the channel is still online, so only the login's own
        // channel call meets the offline state.
        DrariRoManager.getInstance();
        ChannelSide.setOnline(false);

        LoginResponse.Result result = loginGameCenter(token.mid, token.token);
        assertEquals(LoginTask.CODE_ERROR, result.getCode());
        // The network failure is told apart only by its sub-code; the top-level code is the same
        // CODE_ERROR as for a refused token.
        assertEquals(LoginTask.CODE_NETWORK_ERROR, result.getSubCode());
        assertEquals("", AccountSession.getInstance().getMid());
    }
}
