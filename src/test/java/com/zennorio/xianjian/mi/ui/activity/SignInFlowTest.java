/*
 * Walks the home screen's sign-in from a clean start: the agreement dialog, then the login dialog,
 * then the vendor account sign-in, the REST login and the user card, plus logout, back, the
 * agreement link, a cancelled sign-in and the real-name check. Each test builds MainActivity with
 * no session, no vendor account and no stored agreement flags, so the agreement dialog comes
 * first. The helpers find a showing dialog by its fragment type and drive its buttons. RestStandIn
 * answers the app's requests, and its request counts show which calls were made.
 */
package com.zennorio.xianjian.mi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.NetworkCapabilities;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.welbenia.common.Constants;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import com.welbenia.common.mmkv.PMMKV;
import com.zennorio.xianjian.mi.R;
import com.zennorio.xianjian.mi.StandIns;
import com.zennorio.xianjian.mi.ui.fragment.HomeUserInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.account.ActionDialogFragment;
import app.account.UserAgreementFragment;
import app.account.login.AccountSession;
import app.view.dialog.AgreementDialog;
import app.view.dialog.ConfirmDialog;
import standin.AccountSide;
import standin.rest.RestStandIn;

/** From the home screen's login dialog through the vendor account, the session and the REST login to the user card, and back out. */
@RunWith(RobolectricTestRunner.class)
public class SignInFlowTest {
    private RestStandIn rest;
    private String userId;

    @Before
    public void setUp() throws Exception {
        // The REST server is reset before each test so that resources, real-name flags and request
        // counts from an earlier test don't carry over.
        rest = StandIns.start();
        rest.reset();
        // The stand-in's user id of the test account: the base64 uuid the game-center side keeps for it.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Signs in only to learn the account's base64 uuid, which the REST resources are keyed by;
        // the session is cleared straight after, so each test starts signed out.
        StandIns.signIn(activity);
        userId = AccountSession.getInstance().getBase64Uuid();
        AccountSession.clearSession();
        // Then the phone holds no vendor account, and like the default device it has no account type for one.
        MiAccountManager.get(activity).removeXiaomiAccount(null, null);
        // With these keys removed the agreement has never been accepted, which is what makes
        // MainActivity open AgreementDialog before the login dialog.
        for (String key : new String[] {"sp_agreement_is_agreed", "sp_agreement_update_time", "sp_private_policy", "sp_user_agreement"}) {
            PMMKV.getInstance().getDefaultStore().remove(key);
        }
    }


    @After
    public void tearDown() {
        // The cancel flag is static and would otherwise make sign-ins in later tests cancel.
        AccountSide.setCancelSignIn(false);
    }

    /**
     * Returns the first fragment of the given type whose dialog is showing, or null. The cast to
     * DialogFragment means the type must be a dialog fragment, and the activity must be a
     * MainActivity.
     */
    private static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        for (Fragment fragment : ((MainActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * The agreement dialog has to be confirmed before the login dialog (UserAgreementFragment)
     * appears.
     */
    private MainActivity loginDialogShown() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.waitFor(() -> shown(activity, AgreementDialog.class) != null);
        shown(activity, AgreementDialog.class).requireView().findViewById(R.id.bt_confirm).performClick();
        StandIns.waitFor(() -> shown(activity, UserAgreementFragment.class) != null);
        return activity;
    }

    /**
     * The mi-account button must be visible once the checkbox row is ticked; the assertion fails
     * here if ticking did not reveal it.
     */
    private static void signInFromDialog(MainActivity activity) {
        View dialog = shown(activity, UserAgreementFragment.class).requireView();
        dialog.findViewById(R.id.rl_cb).performClick();
        assertTrue(dialog.findViewById(R.id.tv_login_mi_account).isShown());
        dialog.findViewById(R.id.tv_login_mi_account).performClick();
    }

    /**
     * Returns the card only when its view exists and it is resumed. Checking only by tag could
     * return a fragment that is added but not yet, or no longer, on screen.
     */
    private static HomeUserInfoFragment card(MainActivity activity) {
        Fragment card = activity.getSupportFragmentManager().findFragmentByTag("tag_fragment_userinfo");
        return card != null && card.getView() != null && card.isResumed() ? (HomeUserInfoFragment) card : null;
    }

    @Test
    public void signInShowsTheUserCardAndLogoutShowsTheLoginDialogAgain() throws Exception {
        // The expiry is 10 days from now, i.e. 10 × 24 × 3,600,000 = 864,000,000 ms; only its date
        // is checked, formatted as yyyy-MM-dd.
        long expiry = System.currentTimeMillis() + 10 * 24 * 3600_000L;
        rest.setResources(userId, expiry, 90, 250);
        MainActivity activity = loginDialogShown();

        signInFromDialog(activity);

        // The card can appear before the resources have loaded, so the wait is for the value 250
        // to be shown as well.
        StandIns.waitFor(() -> card(activity) != null
                && StandIns.shownText(card(activity).requireView()).contains("250"));
        String text = StandIns.shownText(card(activity).requireView());
        assertTrue(text, text.contains("test_user"));
        assertTrue(text, text.contains(activity.getString(R.string.home_vip_tip3, new SimpleDateFormat("yyyy-MM-dd").format(new Date(expiry)))));
        assertTrue(text, text.contains(activity.getString(R.string.home_vip_review)));
        // The 90 given to setResources is expected on the card as 1小时30分钟, so that value is shown
        // split into hours and minutes.
        assertTrue(text, text.contains("1小时30分钟"));
        assertEquals(userId, AccountSession.getInstance().getBase64Uuid());
        assertEquals(View.VISIBLE, activity.getBinding().btLogout.getVisibility());
        assertNull(shown(activity, UserAgreementFragment.class));

        activity.getBinding().btLogout.performClick();
        StandIns.waitFor(() -> shown(activity, ActionDialogFragment.class) != null);
        shown(activity, ActionDialogFragment.class).requireView().findViewById(R.id.bt_confirm).performClick();

        StandIns.waitFor(() -> shown(activity, UserAgreementFragment.class) != null);
        // Logout leaves an empty mid rather than null, removes the card fragment entirely and
        // hides the logout button.
        assertEquals("", AccountSession.getInstance().getMid());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tag_fragment_userinfo"));
        assertEquals(View.GONE, activity.getBinding().btLogout.getVisibility());
    }

    @Test
    public void backLeavesTheLoginDialogShowing() throws Exception {
        MainActivity activity = loginDialogShown();

        Dialog dialog = shown(activity, UserAgreementFragment.class).getDialog();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        StandIns.waitFor(() -> true);

        // Back on the login dialog must not dismiss it, because the home screen has nothing to
        // show without a session.
        assertNotNull(shown(activity, UserAgreementFragment.class));
    }

    @Test
    public void theDialogsAgreementLinkOpensTheConfigsPage() throws Exception {
        MainActivity activity = loginDialogShown();

        shown(activity, UserAgreementFragment.class).requireView().findViewById(R.id.tv_user).performClick();

        // The link opens an H5 page whose URL comes from the REST server's config: its base URL
        // plus static/user-agreement.html.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoInteractH5Activity.class.getName(), page.getComponent().getClassName());
        NoInteractH5Activity h5 = Robolectric.buildActivity(NoInteractH5Activity.class, page).setup().get();
        assertEquals(rest.baseUrl() + "static/user-agreement.html", shadowOf(h5.getBinding().webView).getLastLoadedUrl());
    }

    @Test
    public void cancelledSignInToastsAndSavesNoSession() throws Exception {
        AccountSide.setCancelSignIn(true);
        MainActivity activity = loginDialogShown();

        signInFromDialog(activity);

        // The cancel shows the login_cancel toast. The checks after it confirm that no session was
        // stored, the login dialog is still up, and no REST login was sent.
        StandIns.waitFor(() -> activity.getString(R.string.login_cancel).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", AccountSession.getInstance().getMid());
        assertNotNull(shown(activity, UserAgreementFragment.class));
        assertEquals(0, rest.count("login"));
    }

    @Test
    public void realNameCheckOpensThePageAndItsVerifySuccessShowsTheCard() throws Exception {
        // With real name not verified, sign-in stops at a ConfirmDialog and the card stays hidden
        // until verification succeeds.
        rest.setRealName(userId, false);
        rest.setResources(userId, 0, 0, 40);
        MainActivity activity = loginDialogShown();
        signInFromDialog(activity);
        StandIns.waitFor(() -> shown(activity, ConfirmDialog.class) != null);
        assertNull(card(activity));

        shown(activity, ConfirmDialog.class).requireView().findViewById(R.id.bt_confirm).performClick();
        // The page is opened for a result, so it is read from the started-for-result queue, not
        // the plain started-activity queue.
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RealNameWebViewActivity.class.getName(), page.getComponent().getClassName());
        ActivityController<RealNameWebViewActivity> realName =
                Robolectric.buildActivity(RealNameWebViewActivity.class, page).setup();
        WebView webView = realName.get().getBinding().webView;
        assertEquals(Constants.getRealNameUrl(), shadowOf(webView).getLastLoadedUrl());
        assertTrue(Constants.getRealNameUrl().startsWith(rest.baseUrl() + "static/"));

        ((RealNameWebViewActivity.JsBridge) shadowOf(webView).getJavascriptInterface("native")).verifySuccess();
        assertTrue(realName.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(realName.get()).getResultCode());
        // Robolectric does not deliver the result by itself, so it is passed back to MainActivity,
        // which then loads the card with the resource value 40 and dismisses the ConfirmDialog.
        shadowOf(activity).receiveResult(page, Activity.RESULT_OK, null);

        StandIns.waitFor(() -> card(activity) != null
                && StandIns.shownText(card(activity).requireView()).contains("40"));
        assertNull(shown(activity, ConfirmDialog.class));
    }
}
