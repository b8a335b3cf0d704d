/*
 * Shows a full-style dialog with a SeekBar, a title, a current-value label, a content label and
 * confirm/cancel buttons. The starting title, confirm text, progress and maximum travel in the
 * argument Bundle and are applied in initData. The OnSeekDialogCallBack formats both labels from a
 * progress value and receives live changes as well as the confirmed value. Without a callback the
 * bar still moves, but the labels are never updated and confirm only dismisses.
 */
package com.obrevo.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.dialog.BaseDialogFragment;
import com.obrevo.dialog.callback.OnSeekDialogCallBack;

// 滑动条弹窗
public class SeekDialog extends BaseDialogFragment {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCurrent;
    private TextView mTvSure;
    private TextView mTvCancel;

    private SeekBar mSeekBar;

    private OnSeekDialogCallBack mOnSeekDialogCallBack;

    /**
     * Defaults are an empty title and confirm text, which initData skips so the layout's own text
     * stays, and a 0..100 range starting at 0.
     */
    public final static SeekDialog newInstantce() {
        return newInstantce("", "", 0, 100);
    }

    public static final SeekDialog newInstantce(String title, String rightText, int current, int max) {
        final SeekDialog seekDialog = new SeekDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("sure", rightText);
        bundle.putInt("currentProgress", current);
        bundle.putInt("maxProgress", max);
        seekDialog.setArguments(bundle);
        seekDialog.setCanOutSideBackDismiss(false);
        return seekDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialogfragment_seek;
    }


    @Override
    public int getStyleId() {
        return R.style.ObreVo_UI_Full_DialogFragment_Style;
    }

    @Override
    public void initView() {
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mTvContent = mRootView.findViewById(R.id.tv_content);
        mTvCurrent = mRootView.findViewById(R.id.tv_current);
        mTvSure = mRootView.findViewById(R.id.tv_sure);
        mTvCancel = mRootView.findViewById(R.id.tv_cancel);

        mSeekBar = mRootView.findViewById(R.id.seekbar);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            if (!TextUtils.isEmpty(title)) {
                mTvTitle.setText(title);
            }

            String sure = bundle.getString("sure");
            if (!TextUtils.isEmpty(sure)) {
                mTvSure.setText(sure);
            }

            // getInt returns 0 for a missing key, but newInstantce always writes both keys.
            int current = bundle.getInt("currentProgress");
            int max = bundle.getInt("maxProgress");

            // Max is set before progress so that progress is clamped to the new range. For
            // example, with current 150 and max 200, setting progress first would cut it to 100
            // against the SeekBar's default max of 100.
            mSeekBar.setMax(max);
            mSeekBar.setProgress(current);

            // The labels are only filled here if the callback was set before initData runs;
            // otherwise they keep the layout text until the bar first moves.
            if (mOnSeekDialogCallBack != null) {
                mTvCurrent.setText(mOnSeekDialogCallBack.currentMsg(current));
                mTvContent.setText(mOnSeekDialogCallBack.contentMsg(current));
            }
        }
    }

    @Override
    public void initListener() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for every progress change, whether from a drag or from code. Each change
                // reports the value and refreshes both labels; for example, dragging to 40 calls
                // onSeekChange(40), currentMsg(40) and contentMsg(40).
                if (mOnSeekDialogCallBack != null) {
                    mOnSeekDialogCallBack.onSeekChange(progress);
                    mTvCurrent.setText(mOnSeekDialogCallBack.currentMsg(progress));
                    mTvContent.setText(mOnSeekDialogCallBack.contentMsg(progress));
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports the final position again on release, so onSeekChange can receive the
                // same value twice for one drag.
                int progress = seekBar.getProgress();

                if (mOnSeekDialogCallBack != null) {
                    mOnSeekDialogCallBack.onSeekChange(progress);
                    mTvCurrent.setText(mOnSeekDialogCallBack.currentMsg(progress));
                    mTvContent.setText(mOnSeekDialogCallBack.contentMsg(progress));
                }

            }
        });

        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is read before dismiss, so onSureClick gets the bar's position at the
                // moment of the tap.
                int progress = mSeekBar.getProgress();
                dismiss();

                if (mOnSeekDialogCallBack != null) {
                    mOnSeekDialogCallBack.onSureClick(progress);
                }

            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel only dismisses and sends no callback, although onSeekChange may already
                // have received values during dragging.
                dismiss();
            }
        });


    }

    public void setOnSeekDialogCallBack(OnSeekDialogCallBack onSeekDialogCallBack) {
        mOnSeekDialogCallBack = onSeekDialogCallBack;
    }

}
