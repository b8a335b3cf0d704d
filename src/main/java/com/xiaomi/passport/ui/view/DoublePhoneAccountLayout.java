/*
 * Shows two phone-account cards under a page title, plus a button for signing in another way.
 * bindAccounts looks at both accounts together to pick the avatar placeholders, whether custom
 * user names show, and the title, then hands each account to its card with its own metrics event
 * name. One listener is shared by the button and both cards. Every constructor calls init, which
 * assigns the view fields that bindAccounts and setOnActionListener rely on.
 */
package com.xiaomi.passport.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.passport.ui.R;
import com.xiaomi.passport.ui.data.PhoneAccount;

import app.analytics.events.MetricsTracker;

public class DoublePhoneAccountLayout extends FrameLayout {
    @NonNull
    private TextView titleTextView;
    @NonNull
    private PhoneAccountCard firstPhoneAccountCard;
    @NonNull
    private PhoneAccountCard secondPhoneAccountCard;
    @Nullable
    private OnActionListener actionListener;

    public DoublePhoneAccountLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DoublePhoneAccountLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DoublePhoneAccountLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.passport_layout_double_phone_account, this);
        findViewById(R.id.btn_login_other).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onLoginOtherClicked(v);
                }
                // The metrics event is recorded on every click, whether or not a listener is set.
                MetricsTracker.track("phoneaccount_otherlogin");
            }
        });
        firstPhoneAccountCard = findViewById(R.id.phone_account_1);
        secondPhoneAccountCard = findViewById(R.id.phone_account_2);
        titleTextView = findViewById(R.id.tv_page_title);
    }

    public void bindAccounts(@NonNull PhoneAccount account1, @NonNull PhoneAccount account2) {
        // Numbered SIM avatars only when neither account asks for the common one
        if (account1.useCommonSimAvatar() || account2.useCommonSimAvatar()) {
            firstPhoneAccountCard.setUserAvatarPlaceholder(R.drawable.passport_ic_user_avatar_sim);
            secondPhoneAccountCard.setUserAvatarPlaceholder(R.drawable.passport_ic_user_avatar_sim);
        } else {
            firstPhoneAccountCard.setUserAvatarPlaceholder(R.drawable.passport_ic_user_avatar_sim1);
            secondPhoneAccountCard.setUserAvatarPlaceholder(R.drawable.passport_ic_user_avatar_sim2);
        }

        // Custom names are hidden on both cards only when both accounts have default user names;
        // if either has its own name, both cards show it.
        if (account1.hasDefaultUserName() && account2.hasDefaultUserName()) {
            firstPhoneAccountCard.setCustomUserNameVisible(false);
            secondPhoneAccountCard.setCustomUserNameVisible(false);
        } else {
            firstPhoneAccountCard.setCustomUserNameVisible(true);
            secondPhoneAccountCard.setCustomUserNameVisible(true);
        }

        // Each card gets its own event name, so the first and second accounts are tracked apart.
        firstPhoneAccountCard.setPhoneAccount(account1, "phoneaccount_mainlogin");
        secondPhoneAccountCard.setPhoneAccount(account2, "phoneaccount_secondlogin");

        int pageTitleRes;
        // For example, if both accounts are registered the page title offers login; if exactly one
        // is, it offers login or register; if neither is, it offers register.
        if (account1.isRegistered()) {
            if (account2.isRegistered()) {
                pageTitleRes = R.string.login_by_local_phone_long_text;
            } else {
                pageTitleRes = R.string.login_register_by_local_phone_long_text;
            }
        } else if (account2.isRegistered()) {
            pageTitleRes = R.string.login_register_by_local_phone_long_text;
        } else {
            pageTitleRes = R.string.register_by_local_phone_long_text;
        }
        titleTextView.setText(pageTitleRes);
    }

    public void setOnActionListener(@Nullable OnActionListener listener) {
        // The same object goes to both cards as their PhoneAccountCard.ActionListener; passing
        // null detaches it from the button and from both cards.
        this.actionListener = listener;
        firstPhoneAccountCard.setOnActionListener(listener);
        secondPhoneAccountCard.setOnActionListener(listener);
    }

    /**
     * Adds the callback for the other-login button to the card callbacks, so one object can handle
     * every action on this page.
     */
    public interface OnActionListener extends PhoneAccountCard.ActionListener {
        void onLoginOtherClicked(View source);
    }
}
