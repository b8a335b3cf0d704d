/*
 * Shows a one-button tip dialog with a title, a scrollable message and a confirm label; all three
 * are passed in the argument Bundle and applied in initData. The OnDialogClick given to
 * newInstance is stored on the base class. It is called with "dismiss" after a tap on the confirm
 * label closes the dialog. The three set*Text methods update a shown dialog in place and also
 * rewrite the matching Bundle entry, so a later initData run reads the new text instead of the
 * original.
 */
package com.obrevo.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.dialog.BaseDialogFragment;
import com.obrevo.dialog.callback.OnDialogClick;

// 提示弹窗
public class TipsDialog extends BaseDialogFragment<String> {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSure;

    /**
     * The shorter overloads pass empty strings for the omitted parts, and initData skips empty
     * strings, so the layout's default title and button text remain.
     */
    public static final TipsDialog newInstance(String content, OnDialogClick<String> onDialogClick) {
        return newInstance("", content, "", onDialogClick);
    }

    public static final TipsDialog newInstance(String content, String sure, OnDialogClick<String> onDialogClick) {
        return newInstance("", content, sure, onDialogClick);
    }


    public static final TipsDialog newInstance(String title, String content, String sure, OnDialogClick<String> onDialogClick) {
        final TipsDialog tipsBondToPhoneDialog = new TipsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("sure", sure);
        tipsBondToPhoneDialog.setArguments(bundle);
        tipsBondToPhoneDialog.setOnDialogClick(onDialogClick);
        return tipsBondToPhoneDialog;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialogfragment_tips;
    }


    @Override
    public void initView() {
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mTvContent = mRootView.findViewById(R.id.tv_content);
        mTvSure = mRootView.findViewById(R.id.tv_sure);

        // Lets long content scroll inside the TextView instead of being cut off.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            if (!TextUtils.isEmpty(title)) {
                mTvTitle.setText(title);
            }

            String content = bundle.getString("content");
            if (!TextUtils.isEmpty(content)) {
                mTvContent.setText(content);
            }
            String sure = bundle.getString("sure");
            if (!TextUtils.isEmpty(sure)) {
                mTvSure.setText(sure);
            }
        }
    }

    @Override
    public void initListener() {

        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed string "dismiss" is the only value this dialog passes to onSureClick.
                dismiss();
                if (mOnDialogClick != null) {
                    mOnDialogClick.onSureClick("dismiss");
                }
            }
        });
    }

    /**
     * Acts only when content is non-empty and initView has already found the view. Called before
     * that, it changes neither the view nor the Bundle, so the text is dropped. Returns this for
     * chaining.
     */
    public TipsDialog setConetntText(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (mTvContent != null) {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    bundle.putString("content", content);
                }
                mTvContent.setText(content);
            }
        }
        return this;
    }

    /**
     * Follows the same rules as setConetntText, but for the confirm label and the "sure" entry.
     */
    public TipsDialog setSureBtnText(String sure) {
        if (!TextUtils.isEmpty(sure)) {
            if (mTvSure != null) {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    bundle.putString("sure", sure);
                }
                mTvSure.setText(sure);
            }
        }
        return this;
    }

    /**
     * Follows the same rules as setConetntText, but for the title label and the "title" entry.
     */
    public TipsDialog setTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            if (mTvTitle != null) {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    bundle.putString("title", title);
                }
                mTvTitle.setText(title);
            }
        }
        return this;
    }
}
