/*
 * Builds a top-anchored settings panel with five rows (definition/bitrate, custom game control,
 * show game control, input, exit) and a user-id label, and forwards taps on the rows to an
 * OnGameSettingCallBack. Callers set each row by integer flag through setItemVisibility,
 * setItemText and setItemImageViewRes. Each of these stores the value in a map and applies it at
 * once if the view already exists. initView looks up the views and then replays all three maps, so
 * settings made before the layout is inflated still take effect. A tap on a row's image dismisses
 * the dialog first and then calls the matching callback method if one is set.
 */
package com.obrevo.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.BaseDialogFragment;
import com.obrevo.dialog.callback.OnGameSettingCallBack;

import java.util.HashMap;
import java.util.Map;

//游戏设置
public class GameSettingDialog extends BaseDialogFragment {

    /**
     * Row keys shared by the three public setters and their Impl switches; any other int falls
     * through every switch and is ignored.
     */
    public static final int FLAG_DEFBIT = 0x111;
    public static final int FLAG_CUSTOME_GAMECONTROL = 0x112;
    public static final int FLAG_SHOW_GAMECONTROL = 0x113;
    public static final int FLAG_INPUT = 0x114;
    public static final int FLAG_EXIT = 0x115;

    /**
     * Key for the user-id label; only setItemText handles it, so visibility and image calls with
     * this key do nothing.
     */
    public static final int USERID_EXIT = 0x116;

    private TextView mTvuserid;

    private RelativeLayout mRlDefBitrate;
    private RelativeLayout mRlCustomGameControl;
    private RelativeLayout mRlShowGameControl;
    private RelativeLayout mRlInput;
    private RelativeLayout mRlExit;

    /**
     * These maps keep the last value per flag for each setter so initView can replay them. A
     * repeated call for the same flag overwrites the older entry, and replay order across
     * different flags is not fixed.
     */
    private HashMap<Integer, Integer> visiMap = new HashMap<>();
    private HashMap<Integer, CharSequence> textMap = new HashMap<>();
    private HashMap<Integer, Integer> ivResMap = new HashMap<>();

    private TextView mTvDefBitrate;
    private TextView mTvCustomGameControl;
    private TextView mTvShowGameControl;
    private TextView mTvInput;
    private TextView mTvExit;

    private ImageView mIvDefBitrate;
    private ImageView mIvCustomGameControl;
    private ImageView mIvShowGameControl;
    private ImageView mIvInput;
    private ImageView mIvExit;

    private OnGameSettingCallBack mOnGameSettingCallBack;

    /**
     * Attaches an empty argument Bundle; this dialog reads nothing from it and is configured only
     * through the setters.
     */
    public final static GameSettingDialog newInstance() {
        final Bundle bundle = new Bundle();
        GameSettingDialog fragment = new GameSettingDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialogfragment_gamesetting;
    }

    @Override
    public void initView() {
        initGravity(Gravity.TOP);
        mTvuserid = mRootView.findViewById(R.id.tv_userid);

        mRlDefBitrate = mRootView.findViewById(R.id.rl_definition_bitrate);
        mRlCustomGameControl = mRootView.findViewById(R.id.rl_custom_gamecontrol);
        mRlShowGameControl = mRootView.findViewById(R.id.rl_show_custom_gamepad);
        mRlInput = mRootView.findViewById(R.id.rl_input);
        mRlExit = mRootView.findViewById(R.id.rl_exit);

        // Each replay loop runs right after the findViewById block it depends on, because the Impl
        // methods skip views that are still null.
        for (Map.Entry<Integer, Integer> entry : visiMap.entrySet()) {
            setItemVisibilityImpl(entry.getKey(), entry.getValue());
        }

        mTvDefBitrate = mRootView.findViewById(R.id.tv_definition_bitrate);
        mTvCustomGameControl = mRootView.findViewById(R.id.tv_custom_gamecontrol);
        mTvShowGameControl = mRootView.findViewById(R.id.tv_show_custom_gamepad);
        mTvInput = mRootView.findViewById(R.id.tv_input);
        mTvExit = mRootView.findViewById(R.id.tv_exit);

        // The user-id label was found at the top of initView, so stored USERID_EXIT text is
        // applied here as well.
        for (Map.Entry<Integer, CharSequence> entry : textMap.entrySet()) {
            setItemTextImpl(entry.getKey(), entry.getValue());
        }

        mIvDefBitrate = mRootView.findViewById(R.id.iv_definition_bitrate);
        mIvCustomGameControl = mRootView.findViewById(R.id.iv_custom_gamecontrol);
        mIvShowGameControl = mRootView.findViewById(R.id.iv_show_custom_gamepad);
        mIvInput = mRootView.findViewById(R.id.iv_input);
        mIvExit = mRootView.findViewById(R.id.iv_exit);

        for (Map.Entry<Integer, Integer> entry : ivResMap.entrySet()) {
            setItemImageViewResImpl(entry.getKey(), entry.getValue());
        }

    }

    /**
     * Records the value and then applies it. Before initView, the Impl call finds a null view and
     * does nothing, but the map entry stays for replay. For example,
     * setItemImageViewRes(FLAG_EXIT, res) called right after newInstance() only stores
     * FLAG_EXIT→res, and initView later sets res on the exit image.
     */
    public void setItemImageViewRes(int flag, int ivRes) {
        ivResMap.put(flag, ivRes);
        setItemImageViewResImpl(flag, ivRes);
    }

    /**
     * Maps a flag to its image view; a view not yet found or an unknown flag is a silent no-op.
     */
    private void setItemImageViewResImpl(int flag, int ivRes) {
        switch (flag) {
            case FLAG_DEFBIT:
                if (mIvDefBitrate != null) {
                    mIvDefBitrate.setImageResource(ivRes);
                }
                break;
            case FLAG_CUSTOME_GAMECONTROL:
                if (mIvCustomGameControl != null) {
                    mIvCustomGameControl.setImageResource(ivRes);
                }
                break;
            case FLAG_SHOW_GAMECONTROL:
                if (mIvShowGameControl != null) {
                    mIvShowGameControl.setImageResource(ivRes);
                }
                break;
            case FLAG_INPUT:
                if (mIvInput != null) {
                    mIvInput.setImageResource(ivRes);
                }
                break;
            case FLAG_EXIT:
                if (mIvExit != null) {
                    mIvExit.setImageResource(ivRes);
                }
                break;
        }
    }

    /**
     * Same record-then-apply pattern as setItemImageViewRes; the CharSequence is passed to setText
     * as given, so styled text keeps its spans.
     */
    public void setItemText(int flag, CharSequence text) {
        textMap.put(flag, text);
        setItemTextImpl(flag, text);
    }

    /**
     * visibility goes straight to View.setVisibility, so it should be View.VISIBLE, INVISIBLE or
     * GONE, and it applies to the whole row layout rather than only its label or icon.
     */
    public void setItemVisibility(int flag, int visibility) {
        visiMap.put(flag, visibility);
        setItemVisibilityImpl(flag, visibility);
    }

    /**
     * Unlike the other two Impl switches, this one also handles USERID_EXIT, writing the text into
     * the user-id label.
     */
    private void setItemTextImpl(int flag, CharSequence text) {
        switch (flag) {
            case FLAG_DEFBIT:
                if (mTvDefBitrate != null) {
                    mTvDefBitrate.setText(text);
                }
                break;
            case FLAG_CUSTOME_GAMECONTROL:
                if (mTvCustomGameControl != null) {
                    mTvCustomGameControl.setText(text);
                }
                break;
            case FLAG_SHOW_GAMECONTROL:
                if (mTvShowGameControl != null) {
                    mTvShowGameControl.setText(text);
                }
                break;
            case FLAG_INPUT:
                if (mTvInput != null) {
                    mTvInput.setText(text);
                }
                break;
            case FLAG_EXIT:
                if (mTvExit != null) {
                    mTvExit.setText(text);
                }
                break;
            case USERID_EXIT:
                if (mTvuserid != null) {
                    mTvuserid.setText(text);
                }
                break;
        }
    }

    private void setItemVisibilityImpl(int flag, int visibility) {
        switch (flag) {
            case FLAG_DEFBIT:
                if (mRlDefBitrate != null) {
                    mRlDefBitrate.setVisibility(visibility);
                }
                break;
            case FLAG_CUSTOME_GAMECONTROL:
                if (mRlCustomGameControl != null) {
                    mRlCustomGameControl.setVisibility(visibility);
                }
                break;
            case FLAG_SHOW_GAMECONTROL:
                if (mRlShowGameControl != null) {
                    mRlShowGameControl.setVisibility(visibility);
                }
                break;
            case FLAG_INPUT:
                if (mRlInput != null) {
                    mRlInput.setVisibility(visibility);
                }
                break;
            case FLAG_EXIT:
                if (mRlExit != null) {
                    mRlExit.setVisibility(visibility);
                }
                break;
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Taps are taken from the image views, not the row layouts. These views are dereferenced
     * without null checks, so this must run after initView has found them.
     */
    @Override
    public void initListener() {
        mIvDefBitrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs; if no callback is set, a tap
                // only closes the dialog.
                dismiss();
                if (mOnGameSettingCallBack != null) {
                    mOnGameSettingCallBack.onDefinitionBitrateClick();
                }
            }
        });

        mIvCustomGameControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnGameSettingCallBack != null) {
                    mOnGameSettingCallBack.onCustomGameControlClick();
                }
            }
        });

        mIvShowGameControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnGameSettingCallBack != null) {
                    mOnGameSettingCallBack.onShowGameControlClick();
                }
            }
        });

        mIvInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnGameSettingCallBack != null) {
                    mOnGameSettingCallBack.onGameInputTextClick();
                }
            }
        });

        mIvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnGameSettingCallBack != null) {
                    mOnGameSettingCallBack.onGameExitClick();
                }
            }
        });
    }


    /**
     * The field is read when each click fires, so the callback can be set or replaced after the
     * dialog is shown, and null turns taps into plain dismissals.
     */
    public void setOnGameSettingCallBack(OnGameSettingCallBack onGameSettingCallBack) {
        mOnGameSettingCallBack = onGameSettingCallBack;
    }
}
