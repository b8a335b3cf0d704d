// Stand-in for the vendor passport UI SDK (not served): a card showing one phone account (avatar,
// phone, user name) whose tap asks its listener to sign in with that account. The event name it
// is given is kept; no analytics are sent here.
package com.xiaomi.passport.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.passport.ui.data.PhoneAccount;

public class PhoneAccountCard extends LinearLayout {
    public interface ActionListener {
        void onLoginClicked(PhoneAccount account);
    }

    private final ImageView avatarView;
    private final TextView phoneView;
    private final TextView userNameView;
    private PhoneAccount account;
    private String eventName;
    private ActionListener actionListener;

    public PhoneAccountCard(Context context) {
        this(context, null);
    }

    public PhoneAccountCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        avatarView = new ImageView(context);
        phoneView = new TextView(context);
        userNameView = new TextView(context);
        addView(avatarView);
        addView(phoneView);
        addView(userNameView);
        setOnClickListener(v -> {
            if (actionListener != null && account != null) {
                actionListener.onLoginClicked(account);
            }
        });
    }

    public void setUserAvatarPlaceholder(int resId) {
        avatarView.setImageResource(resId);
    }

    public void setCustomUserNameVisible(boolean visible) {
        userNameView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public void setPhoneAccount(PhoneAccount account, String eventName) {
        this.account = account;
        this.eventName = eventName;
        phoneView.setText(account.activatorPhoneInfo == null ? "" : account.activatorPhoneInfo.phone);
        userNameView.setText(account.userName);
    }
}
