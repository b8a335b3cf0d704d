/*
 * Shows a top-anchored, full-style dialog with three image buttons (default, cancel, save) for a
 * custom control configuration, and reports which one was tapped through
 * OnSaveCustomConfigCallBack. Each button dismisses the dialog before notifying the callback.
 * Without a callback, every tap is only a dismissal.
 */
package com.obrevo.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import app.dialog.BaseDialogFragment;
import com.obrevo.dialog.callback.OnSaveCustomConfigCallBack;

//游戏设置-自定义游戏方案-保存配置
public class SaveCustomConfigDialog extends BaseDialogFragment {

    private ImageView mBtnDefault;
    private ImageView mBtnCancle;
    private ImageView mBtnSave;
    private OnSaveCustomConfigCallBack mOnSaveCustomConfigCallBack;

    /**
     * The argument Bundle stays empty; no values are read back from it.
     */
    public static SaveCustomConfigDialog newInstance() {
        final Bundle args = new Bundle();
        SaveCustomConfigDialog fragment = new SaveCustomConfigDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialogfragment_save_custom_config;
    }

    @Override
    public int getStyleId() {
        return R.style.ObreVo_UI_Full_DialogFragment_Style;
    }

    @Override
    public void initView() {
        initGravity(Gravity.TOP);
        mBtnDefault = mRootView.findViewById(R.id.obrevo_zennorio_custompad_default_btn);
        mBtnCancle = mRootView.findViewById(R.id.obrevo_zennorio_custompad_cancel_btn);
        mBtnSave = mRootView.findViewById(R.id.obrevo_zennorio_custompad_save_btn);
    }

    @Override
    public void initData() {

    }

    /**
     * The three buttons are used without null checks, so this depends on initView having found
     * them in this layout.
     */
    @Override
    public void initListener() {
        mBtnDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the callback runs once this dialog is already
                // being closed.
                dismiss();

                if (mOnSaveCustomConfigCallBack != null) {
                    mOnSaveCustomConfigCallBack.onDefaultClick();
                }

            }
        });

        mBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (mOnSaveCustomConfigCallBack != null) {
                    mOnSaveCustomConfigCallBack.onCancelClick();
                }
            }
        });

        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (mOnSaveCustomConfigCallBack != null) {
                    mOnSaveCustomConfigCallBack.onSaveClick();
                }
            }
        });
    }


    /**
     * The callback is read on each click rather than captured in initListener, so it can be set or
     * replaced after the dialog is shown.
     */
    public void setOnSaveCustomConfigCallBack(OnSaveCustomConfigCallBack onSaveCustomConfigCallBack) {
        mOnSaveCustomConfigCallBack = onSaveCustomConfigCallBack;
    }

}
