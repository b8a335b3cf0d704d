/*
 * A modal loading indicator. showMessage or showMessageRes stores the text and shows the dialog,
 * and onCreate, run on the first show, inflates the layout, dims the window behind it and fills
 * the label.
 */
package app.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xiaomi.passport.ui.R;

public class LoadingDialog extends Dialog {
    /**
     * Read in onCreate, which the dialog runs on its first show; later showMessage calls set the
     * text view directly.
     */
    @NonNull
    private CharSequence message;
    /**
     * Stays null until onCreate inflates the layout, which is how showMessage tells whether the
     * view exists yet.
     */
    private TextView tvLoading;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.Passport_LoadingDialog);
    }

    public void showMessageRes(int resId) {
        CharSequence message = getContext().getString(resId);
        showMessage(message);
    }

    public void showMessage(@NonNull CharSequence message) {
        this.message = message;
        if (tvLoading != null) {
            tvLoading.setText(message);
        }
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_layout_loading_dialog);

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        TypedValue backgroundDimAmount = new TypedValue();
        // Reads the dim amount as a float resource, resolving references to their final value; it
        // only takes effect because FLAG_DIM_BEHIND is added below.
        getContext().getResources().getValue(R.dimen.passport_loading_dialog_bg_alpha, backgroundDimAmount, true);
        wlp.dimAmount = backgroundDimAmount.getFloat();
        getWindow().setAttributes(wlp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        tvLoading = findViewById(R.id.tv_loading);
        tvLoading.setText(message);
    }
}
