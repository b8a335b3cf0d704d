/*
 * Checks that the agreement dialog's two login buttons do nothing but show a toast until its
 * checkbox is ticked, while the user-agreement link works at any time. Each listener callback is
 * recorded by name in the order it fires.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welbenia.common.mvvm.BaseApplication;
import com.zennorio.xianjian.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserAgreementFragmentTest {

    @Test
    public void loginButtonsWaitForTheAgreementCheckbox() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // An authenticator for com.xiaomi is registered before the dialog is shown, and the test
        // then expects the system login button to be visible.
        shadowOf(AccountManager.get(activity)).addAuthenticator("com.xiaomi");
        // Holds callback names in firing order, so the asserts check both which callbacks ran and
        // their sequence.
        List<String> calls = new ArrayList<>();
        UserAgreementFragment dialog = new UserAgreementFragment();
        dialog.setListener(new UserAgreementFragment.AgreementListener() {
            @Override
            public void onAgreeClick() {
                calls.add("agree");
            }

            @Override
            public void onDisagreeClick() {
                calls.add("disagree");
            }

            @Override
            public void onUserAgreementClick() {
                calls.add("userAgreement");
            }

            @Override
            public void onPrivacyPolicyClick() {
                calls.add("privacy");
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "");
        // show commits the fragment transaction asynchronously; idling the main looper lets the
        // dialog and its views be created before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getDialog().getWindow().getDecorView();
        View system = root.findViewById(R.id.tv_login_system);
        View local = root.findViewById(R.id.tv_login_local);
        assertEquals(View.VISIBLE, system.getVisibility());

        // Before the box is ticked, both login clicks are ignored, so the link's callback is the
        // only one recorded.
        system.performClick();
        local.performClick();
        root.findViewById(R.id.tv_user).performClick();
        assertEquals(List.of("userAgreement"), calls);
        // The latest toast shows the please-agree string.
        assertEquals(activity.getString(R.string.please_agree_user_agreement), ShadowToast.getTextOfLatestToast());

        // The click goes to the row around the checkbox, and the checkbox itself must end up
        // checked.
        root.findViewById(R.id.rl_cb).performClick();
        assertTrue(((android.widget.CheckBox) root.findViewById(R.id.cb_agree)).isChecked());
        system.performClick();
        local.performClick();
        // Once agreed, the system button reports agree and the local button reports disagree, each
        // appended after the earlier link click.
        assertEquals(List.of("userAgreement", "agree", "disagree"), calls);
    }
}
