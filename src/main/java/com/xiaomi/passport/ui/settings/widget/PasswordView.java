/*
 * A password input widget built from an inflated layout holding an EditText and a visibility icon,
 * hosted in this FrameLayout. Tapping the icon flips the shared passwordVisible flag and switches
 * the field's input type to match. getPassword validates the text and, on failure, focuses the
 * field, shows an inline error and returns null. Any focus change clears that error. The rule
 * check can only be switched on through the XML attribute, because the code-only constructor
 * leaves it off.
 */
package com.xiaomi.passport.ui.settings.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.passport.ui.R;

import app.account.ui.support.password.util.PasswordHelper;

public class PasswordView extends FrameLayout {

    private EditText passwordEditText;
    private ImageView showPasswordIcon;
    private boolean passwordVisible;
    /**
     * Set only by the XML constructor from the checkPasswordRule attribute; with the
     * single-argument constructor it stays false and getPassword checks for emptiness alone.
     */
    private boolean checkPasswordRule;

    public PasswordView(@NonNull Context context) {
        super(context);
        init(context, false, null);
    }

    public PasswordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The hint and both flags are read before init inflates the layout, and the TypedArray is
        // recycled only after init has used them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordView);
        boolean provision = a.getBoolean(R.styleable.PasswordView_provision, false);
        String passwordHint = a.getString(R.styleable.PasswordView_passwordHint);
        checkPasswordRule = a.getBoolean(R.styleable.PasswordView_checkPasswordRule, false);
        init(context, provision, passwordHint);
        a.recycle();
    }

    private void init(Context context, boolean provision, String passwordHint) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.passport_password, this);
        passwordEditText = contentView.findViewById(R.id.input_pwd_view);
        if (!TextUtils.isEmpty(passwordHint)) {
            passwordEditText.setHint(passwordHint);
        }
        passwordEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Clears the error on gaining and on losing focus, so an error from getPassword or
                // setError lasts only until the user moves into or out of the field.
                passwordEditText.setError(null);
            }
        });
        showPasswordIcon = contentView.findViewById(R.id.show_pwd_img);
        showPasswordIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePasswordVisibility();
            }
        });
    }

    private void togglePasswordVisibility() {
        // The flag starts false, so the first tap makes the text visible and the second hides it
        // again.
        passwordVisible = !passwordVisible;
        if (passwordEditText != null && showPasswordIcon != null) {
            passwordEditText.setInputType(PasswordHelper.getInputType(passwordVisible));
            // The typeface is set again right after the input type change, so it is the same in
            // both modes.
            passwordEditText.setTypeface(Typeface.DEFAULT);
            // Moves the cursor to the end of the text after the input type change.
            passwordEditText.setSelection(passwordEditText.getText().length());
            showPasswordIcon.setImageResource(passwordVisible ? R.drawable.passport_password_show
                    : R.drawable.passport_password_not_show);
        }
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        if (passwordEditText == null) return;
        passwordEditText.addTextChangedListener(textWatcher);
    }

    public String getPassword() {
        // Returns null both when there is no field and when validation fails, so callers treat
        // null as no usable password; on failure the error is already shown.
        if (passwordEditText == null) return null;
        String password = passwordEditText.getText().toString();
        if (TextUtils.isEmpty(password)) {
            passwordEditText.requestFocus();
            passwordEditText.setError(getContext().getString(R.string.passport_error_empty_pwd));
            return null;
        } else if (checkPasswordRule && !PasswordHelper.isLegal(password)) {
            passwordEditText.requestFocus();
            passwordEditText.setError(getContext().getString(R.string.passport_error_illegal_pwd));
            return null;
        } else {
            return password;
        }
    }

    public void setError(CharSequence error) {
        if (passwordEditText == null) return;
        passwordEditText.setError(error);
    }

    public void setPassword(CharSequence password) {
        if (passwordEditText == null) return;
        // A null or empty argument leaves the current text unchanged rather than clearing it;
        // otherwise the cursor is placed after the last character.
        if (!TextUtils.isEmpty(password)) {
            passwordEditText.setText(password);
            passwordEditText.setSelection(password.length());
        }
    }
}
