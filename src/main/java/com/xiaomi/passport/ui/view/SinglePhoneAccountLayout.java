/*
 * Inflates a single-phone-account layout that holds a PhoneAccountCard and a "login other" button.
 * bindAccount hands the account to the card along with a fixed tag. setOnActionListener stores one
 * listener for the button and gives the same object to the card, which LoginActionListener allows
 * because it extends the card's ActionListener.
 */
package com.xiaomi.passport.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.passport.ui.R;
import com.xiaomi.passport.ui.data.PhoneAccount;

import app.analytics.events.MetricsTracker;

public class SinglePhoneAccountLayout extends FrameLayout {

    /**
     * Assigned at the end of initView, so it is set once any constructor returns; findViewById
     * gives null if the inflated layout has no R.id.phone_account.
     */
    @NonNull
    private PhoneAccountCard accountCard;

    @Nullable
    private LoginActionListener actionListener;

    public SinglePhoneAccountLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SinglePhoneAccountLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SinglePhoneAccountLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.passport_layout_single_phone_account, this);

        View loginOtherButton = findViewById(R.id.btn_login_other);
        loginOtherButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, but the tracking call below still runs on every click.
                if (actionListener != null) {
                    actionListener.onLoginOtherClick(v);
                }
                // Recorded after the listener callback, including when no listener is set.
                MetricsTracker.track("phoneaccount_otherlogin");
            }
        });

        accountCard = findViewById(R.id.phone_account);
    }

    public void bindAccount(@NonNull PhoneAccount account) {
        // The fixed second argument marks this as the single-account case.
        accountCard.setPhoneAccount(account, "phoneaccount_singlelogin");
    }

    public void setOnActionListener(@Nullable LoginActionListener actionListener) {
        this.actionListener = actionListener;
        // The same listener object serves both the button and the card, so a null here also clears
        // this layout's button handler.
        accountCard.setOnActionListener(actionListener);
    }

    public interface LoginActionListener extends PhoneAccountCard.ActionListener {
        void onLoginOtherClick(View view);
    }
}
