/*
 * Turns a full-screen RelativeLayout into a game-control overlay: a joystick whose direction
 * changes become W, A, S and D key presses and releases through WLinkConfig.onKeyBoardEvent, a
 * toggle button, and user-added key buttons inside the layout_xianxia container. getShiZhiKeyStr
 * keeps the last direction in keynum, so each joystick callback sends only the key changes between
 * the old and new direction. While the static isMOVE flag is set, onTouch hands touches to
 * moveView, which re-anchors the touched view with top-left margins, clamped to the screen size
 * measured in onAttachedToWindow. Button labels and positions round-trip through the
 * "obrevo_config_xml" preferences: saveButon writes them and init_datas rebuilds them when the
 * view is constructed.
 */
package com.obrevo.gamecontrol.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.obrevo.mobile.WLinkConfig;
import com.obrevo.mobile.utils.NotchScreeUtils;
import com.obrevo.mobile.view.MyLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Overlay with a joystick that sends WASD key events, a right-mouse toggle and user-added key
 * buttons; their labels and positions persist in the "obrevo_config_xml" preferences, and while
 * isMOVE is set any child with this listener can be dragged.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
public class ObrevoKeyOverlayView extends RelativeLayout implements View.OnTouchListener{
    private View rootView;
    private TextView mouse_right_btn,add_btn,save_btn;
    private JoystickView button_yaogan;
    /**
     * Flipped by each click on mouse_right_btn; the click handler also switches that button's text
     * colour between the down and up colours.
     */
    private boolean isMouseRight = false;
    /**
     * When true every joystick direction 0 to 8 is forwarded; when false only 0 and the odd
     * directions pass, so the stick acts as a four-way pad.
     */
    private boolean isEightMove = true;
    private int lastX;
    private int lastY;
    private RelativeLayout.LayoutParams lp;
    private GestureDetector mGestureDetector;
    /**
     * Static, so every instance shares the last measured bounds; moveView clamps dragged views
     * against them, and screen_W may be narrowed by the notch or status-bar height.
     */
    public static int screen_W, screen_H;
    private SharedPreferences mSharedPrefUtil;
    /**
     * Static and shared by all instances: onTouch reads it to decide whether touches drag views,
     * setMOVE sets it, and the save click clears it.
     */
    public static boolean isMOVE = false;
    /**
     * Last joystick direction whose keys are currently held down, or -1 when no WASD key is held;
     * getShiZhiKeyStr diffs the new direction against it.
     */
    private int keynum = -1;
    /**
     * Touch position inside the dragged view, as given by the latest ACTION_MOVE in moveView.
     */
    public  static  float x;
    public  static float y;
    private String dialog_str;

    private Context context;
    private ObreVoMouse_TextView item1;
    /**
     * Number of ObreVoMouse_TextView children, counted by the add-button handler and recounted by
     * saveButon as the number of entries it writes.
     */
    private int count;
    /**
     * Number of saved buttons read from the "but" key by init_datas.
     */
    private int counts;
    private String list_str;
    private String  [] split;
    /**
     * Labels of the key buttons already in the container, rebuilt on each add-button click and
     * used to reject duplicate labels.
     */
    private ArrayList<String> list;
    /**
     * Multi-character labels that the add dialog accepts, compared after the input is upper-cased.
     */
    private List<String> list_special;

    /**
     * Linear scan with case-sensitive String.equals; returns false for an empty list, so callers
     * upper-case the input first when letters should match regardless of case.
     */
    public static boolean exists(List<String> arr, String targetValue) {
        for (String s : arr) {
            if (s.equals(targetValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same case-sensitive scan as exists, used against list_special to accept function-key names.
     */
    public static boolean exists_special(List<String> arr, String targetValue) {
        for (String s : arr) {
            if (s.equals(targetValue)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Container that holds the key buttons; init_datas adds saved buttons to it, the add dialog
     * adds new ones, and saveButon and the add handler read its children back.
     */
    private RelativeLayout add;
    /**
     * Private "obrevo_config_xml" store holding "but" (saved button count), "save_buts0",
     * "save_buts1" and so on (label-x-y strings) and the "isConMove" flag.
     */
    private SharedPreferences preferences;


    /**
     * All three constructors store the context before calling initView, because initView uses it
     * to open preferences and build views.
     */
    public ObrevoKeyOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ObrevoKeyOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public ObrevoKeyOverlayView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void findView() {
        button_yaogan = findViewById(R.id.obrevo_zennorio_button_wsad);
        mouse_right_btn = findViewById(R.id.mouse_right_btn);
        save_btn = rootView.findViewById(R.id.save_btn);
        add_btn = findViewById(R.id.add_btn);

    }
    /**
     * Measures the real display size into the static screen_W and screen_H, and narrows only the
     * width when the notch helpers report a notched device.
     */
    private void getWindowWidht() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        // getRealSize includes system-decoration areas, so the values are the full physical size
        // of the display.
        display.getRealSize(point);
        int statusheidhet = getStatusBarHeight(context);
        screen_W = point.x;
        screen_H = point.y;
        // If the notch height is 0 the status-bar height is subtracted instead; for example, a
        // 2340 by 1080 display with an 80-pixel notch gives screen_W 2260 and screen_H 1080.
        if (NotchScreeUtils.getDeviceBrand(context) || NotchScreeUtils.controlView(context)) {
            int notch = NotchScreeUtils.getNotchHeight(context);
            if (notch == 0) {
                screen_W = point.x - statusheidhet;
            } else {
                screen_W = point.x - notch;
            }
        }

    }
    /**
     * Order matters: preferences and the add container must exist before init_datas adds saved
     * buttons, and findView must run before the listeners below use save_btn, add_btn and
     * mouse_right_btn.
     */
    private void initView() {

        list = new ArrayList<String>();

        // Twenty-one accepted names: F1 to F12 plus TAB, CAPS, SHIFT, CTRLR, ALT, ENTER, SPACE,
        // ESC and CTRLL.
        list_special = new ArrayList<String>();
        list_special.add("F1");list_special.add("F2");list_special.add("F3");
        list_special.add("F4");list_special.add("F5");list_special.add("F6");
        list_special.add("F7");list_special.add("F8");list_special.add("F9");
        list_special.add("F10");list_special.add("F11");list_special.add("F12");
        list_special.add("TAB");list_special.add("CAPS");list_special.add("SHIFT");
        list_special.add("CTRLR");list_special.add("ALT");list_special.add("ENTER");
        list_special.add("SPACE");list_special.add("ESC");list_special.add("CTRLL");



        preferences = context.getSharedPreferences("obrevo_config_xml", Context.MODE_PRIVATE);


        // With attachToRoot set to true, inflate returns the root passed in, so rootView is this
        // view and rootView.findViewById searches the same tree as findViewById.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.obrevo_mouse_view_test_text, this, true);
        add = findViewById(R.id.layout_xianxia);

        findView();

        // Saved buttons are rebuilt during construction, before the view is attached and before
        // screen_W and screen_H are measured.
        init_datas();


        // The button gets both listeners; onTouch always returns false, so the click below still
        // fires even while the button is being dragged.
        rootView.findViewById(R.id.mouse_right_btn).setOnTouchListener(this);
        rootView.findViewById(R.id.mouse_right_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles isMouseRight and shows the state through the text colour only; nothing
                // in this class sends a mouse event for it.
                if (!isMouseRight){
                    mouse_right_btn.setTextColor(getResources().getColor(R.color.obrevo_text_btn_down_color));
                    isMouseRight = true;
                }else {
                    mouse_right_btn.setTextColor(getResources().getColor(R.color.obrevo_text_btn_up_color));
                    isMouseRight = false;
                }

            }
        });


        button_yaogan = rootView.findViewById(R.id.obrevo_zennorio_button_wsad);
        button_yaogan.setOnTouchListener(this);
        // The listener turns each reported direction into key events; 120L is passed through to
        // the joystick unchanged.
        button_yaogan.setOnJoystickMoveListener(new JoystickView.OnJoystickMoveListener() {
            @Override
            public void onValueChanged(int angle, int power, int direction) {
                MyLog.e("Joystick=======>", "angle==" + angle + "  direction==" + direction + "  power==" + power);
                //获取到的 状态
                if (isEightMove) {
                    getShiZhiKeyStr(direction);
                } else {
                    // For example, direction 2 (D plus W) is dropped here, so keynum keeps the
                    // last odd direction and its key stays held.
                    if (direction == 0 || (direction%2) != 0) {
                        getShiZhiKeyStr(direction);
                    }
                }
            }

            @Override
            public void onBarClick(int i) {

            }
        }, 120L);


        // Only does something in drag mode: it saves the layout, hides both edit buttons, stores
        // isConMove false and leaves drag mode.
        save_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility check below always passes, because save_btn was set to GONE just
                // before it.
                if (isMOVE){  //  判断 是否 拖动     保存布局

                    saveButon();//保存 布局
                    save_btn.setVisibility(GONE);
                    if (save_btn.getVisibility()==GONE){
                        add_btn.setVisibility(GONE);
                        preferences.edit().putBoolean("isConMove", false).commit();

                    }
                    isMOVE=false;


                }
            }
        });


        // The click collects the existing button labels, then opens a dialog whose yes button
        // validates the typed text and may add one new 175-by-175 button to the container.
        add_btn.setOnClickListener(new OnClickListener() {
            private Button yes;
            private Button no;
            private EditText editText;
            private TextView title;

            @Override
            public void onClick(View v) {
                // The list is rebuilt on every click, so labels of buttons added or removed since
                // the last click are taken into account.
                list.clear();
                int count = add.getChildCount();
                Log.e("TAG", "add_btn: " + count);

                // The local count shadows the field, so the field is set through
                // ObrevoKeyOverlayView.this.
                ObrevoKeyOverlayView.this.count = 0;
                for (int i = 0; i < count; i++) {
                    View view = add.getChildAt(i);
                    // The exact class name is compared, so subclasses of ObreVoMouse_TextView and
                    // all other children are not counted or listed.
                    if (view.getClass().getName().equals(ObreVoMouse_TextView.class.getName())) {
                        ObrevoKeyOverlayView.this.count++;

                        TextView counts_view = (TextView) view;
                        Log.e("TAG", "add_btn: " + view.getClass().getName() + i);
                        String counts_str = counts_view.getText().toString();

                        list.add(counts_str);

                    }
                }
                // 创建对话框
                Dialog dialog;

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View inflate = LayoutInflater.from(context).inflate(R.layout.layout_dialog_family, null);
                yes = inflate.findViewById(R.id.obrevo_game_yes_btn);
                no = inflate.findViewById(R.id.obrevo_game_no_btn);
                editText = inflate.findViewById(R.id.message);
                dialog = builder.create();
                // The custom layout is put into the dialog's window after show(), replacing the
                // window content of the dialog created by the builder.
                dialog.show();
                dialog.getWindow().setContentView(inflate);
                // AlertDialog windows carry FLAG_ALT_FOCUSABLE_IM by default; clearing it lets the
                // EditText open the soft keyboard.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                yes.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        for (int i = 0; i < list_special.size(); i++) {
                            Log.e("TAG", "onClick: "+list_special.get(i));
                        }

                        // Math.random() is in [0, 1), so x and y are integers from 100 to 999, a
                        // random start position for the new button.
                        int x = (int) (Math.random() * 900+100);
                        int y = (int) (Math.random() * 900+100);
                        dialog_str = editText.getText().toString();
                        // Empty input only shows the warning toast; in both cases the dialog
                        // closes at the end.
                        if (dialog_str.length() != 0) {
                            item1 = new ObreVoMouse_TextView(context);
                            if (editText.getText().toString() != null){
                                LayoutParams layoutParams = new LayoutParams(175, 175);
                                item1.setLayoutParams(layoutParams);
                                item1.setGravity(Gravity.CENTER);
                                item1.setBackgroundResource(R.drawable.obrevo_button_empty);
                                // The new view has not been laid out yet, so getWidth() is 0 and
                                // the position is simply x and y.
                                item1.setX(x - item1.getWidth());
                                item1.setY(y - item1.getWidth());
                                item1.setTextColor(getResources().getColorStateList(R.color.obrevo_mouse_btn_text_selector));
                                // Written before the input checks, so it is stored as true even
                                // when no button ends up being added.
                                preferences.edit().putBoolean("isConMove", true).commit();
                                // With the * quantifier the pattern matches any run of digits; for
                                // example "12" is added as a label "12" unless already present.
                                if (Pattern.compile("[0-9]*").matcher(dialog_str).matches()) {
                                    Toast.makeText(context, "输入的是数字", Toast.LENGTH_SHORT).show();

                                    if (exists(list, dialog_str)) {
                                        Toast.makeText(context, "添加过了", Toast.LENGTH_SHORT).show();
                                    } else {
                                        add.addView(item1);
                                        item1.setText(dialog_str);

                                    }
                                }
                                // Without a quantifier this matches only a single ASCII letter, so
                                // "q" enters this branch and "qq" does not.
                                if (Pattern.compile("[a-zA-Z]").matcher(dialog_str).matches()) {

                                    Toast.makeText(context, "输入的是字母", Toast.LENGTH_SHORT).show();
                                    char a = dialog_str.charAt(0);
                                    if (a >= 'A' && a <= 'Z') {
                                        Toast.makeText(context, "输入的是大写字母", Toast.LENGTH_SHORT).show();
                                        Log.e("TAG", "onClick: 输入的大写字母" + dialog_str);


                                        if (exists(list, dialog_str)) {
                                            Toast.makeText(context, "添加过了", Toast.LENGTH_SHORT).show();
                                        } else {
                                            item1.setText(dialog_str);
                                            add.addView(item1);
                                        }


                                    } else if (a >= 'a' && a <= 'z') {
                                        Toast.makeText(context, "您输入的是一个小写字母", Toast.LENGTH_SHORT).show();

                                        // A lower-case letter is stored upper-case, so typing "q"
                                        // when a "Q" button already exists is reported as a
                                        // duplicate.
                                        String upperCase = dialog_str.toUpperCase();

                                        if (exists(list, upperCase)) {
                                            Toast.makeText(context, "添加过了", Toast.LENGTH_SHORT).show();
                                        } else {
                                            add.addView(item1);
                                            item1.setText(upperCase);
                                        }

                                        Log.e("TAG", "onClick: 输入的小写字母" + upperCase);

                                    } else {
                                        Toast.makeText(context, "您输入的不是英文字母", Toast.LENGTH_SHORT).show();
                                        if (exists(list, dialog_str)) {
                                            Toast.makeText(context, "添加过了", Toast.LENGTH_SHORT).show();
                                        } else {
                                            add.addView(item1);
                                            item1.setText(dialog_str);

                                        }

                                    }
                                }
                                // A single CJK character only produces a toast; no button is added
                                // for it.
                                if (Pattern.compile("[\u4E00-\u9FA5]").matcher(dialog_str).matches()) {
                                    Toast.makeText(context, "输入的是汉字", Toast.LENGTH_SHORT).show();

                                }
                                // Longer input is accepted only if its upper-case form is a
                                // function-key name; for example "f5" becomes "F5", while "hello"
                                // is only logged.
                                if (dialog_str.length()>1){

                                    String upperCase = dialog_str.toUpperCase();
                                    if (exists_special(list_special, upperCase)){
                                        if (exists(list, upperCase)) {
                                            Toast.makeText(context, "添加过了", Toast.LENGTH_SHORT).show();
                                        } else {
                                            add.addView(item1);
                                            item1.setText(upperCase);
                                        }
                                    }else {
                                        Log.e("TAG", "onClick: 输入的不是功能键" );
                                    }



                                }


                            }

                        }else
                        {
                            Toast.makeText(context, "输入的不能为空", Toast.LENGTH_SHORT).show();
                        }
                        // The dialog closes after every yes click, whether or not a button was
                        // added.
                        dialog.dismiss();
                    }
                });

                no.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });


    }

    /**
     * Rebuilds saved buttons from "save_buts0" up to "save_buts(but-1)"; each value has the form
     * label-x-y, such as "Q-320-540", which gives label Q at x 320 and y 540.
     */
    private void init_datas(){
        // Defaults to 0 when nothing was ever saved, so the loop does not run.
        counts = preferences.getInt("but", 0);

        Log.e("TAG", "init_datas: " + counts);

        for (int i = 0; i < counts; i++) {
            String  btn_xy= preferences.getString("save_buts"+i, null);

            if (btn_xy != null) {
                Log.e("TAG", "init_datas: "+btn_xy);
                ObreVoMouse_TextView item3 = new ObreVoMouse_TextView(context);
                item3.setLayoutParams(new LayoutParams(175, 175));
                item3.setGravity(Gravity.CENTER);
                item3.setBackgroundResource(R.drawable.obrevo_button_empty);

                // Splitting on "-" gives the label, then the x and y strings, which
                // Integer.parseInt turns into the coordinates.
                split = btn_xy.split("-");

                item3.setText(split[0]);

                // Position is applied through setX and setY, which set translation, rather than
                // through layout margins as moveView does.
                item3.setX(Integer.parseInt(split[1]));
                item3.setY(Integer.parseInt(split[2]));

                item3.setTextColor(getResources().getColorStateList(R.color.obrevo_mouse_btn_text_selector));
                add.addView(item3);
            } else {
                Log.e("TAG", "init_datas: 没有按钮");
            }
        }




    }

    /**
     * Screen bounds are measured here, once the view is in a window, rather than in the
     * constructor.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindowWidht();
    }

    public boolean isEightMove() {
        return this.isEightMove;
    }

    /**
     * Switches between eight-way and four-way joystick filtering for later callbacks; keys already
     * held are released only by the next forwarded direction.
     */
    public void setEightMove(boolean stance) {
        this.isEightMove = stance;
    }

    public boolean isMOVE() {
        return this.isMOVE;
    }
    /**
     * Shows the save and add buttons whatever value is passed; they are hidden again only by the
     * save click.
     */
    public void setMOVE(boolean stance) {
        this.isMOVE = stance;
        save_btn.setVisibility(VISIBLE);
        add_btn.setVisibility(VISIBLE);
    }

    /**
     * Outside drag mode touches are ignored; the result is false in every case, so the touched
     * view still handles the event itself, such as a click or the joystick.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!isMOVE) {
            int action = event.getAction();
            return false;
        }
        // A view with id fangxiang_view is never moved, even in drag mode.
        if (v.getId() != R.id.fangxiang_view) {
            moveView(v, event);
        }
        return false;
    }

    /**
     * Drags a view so that its centre follows the finger: ACTION_DOWN raises the view above its
     * siblings and ACTION_MOVE repositions it; the boolean result is not used by onTouch.
     */
    private boolean moveView(View v, MotionEvent event) {
        // 获取用户手指触点相对于被点击组件的X和Y坐标
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                Log.e("TAG", "moveView: 按下***************");
                //将组件设置到所有子组件的最上层
                v.bringToFront();
                break;

            // 手指抬起
            case MotionEvent.ACTION_UP:
                Log.e("TAG", "moveView: 抬起***************");
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("TAG", "moveView: 移动***************");


                x = event.getX();
                y = event.getY();

                // Adding the view's left and top turns the view-local touch point into the finger
                // position in the parent's coordinates.
                lastX = (int) (v.getLeft() + event.getX());
                lastY = (int) (v.getTop() + event.getY());
                int width = v.getWidth();
                int height = v.getHeight();
                //屏幕边缘禁滑
                if (lastX + width / 2 >= screen_W) {
                    lastX = screen_W - width / 2;
                }
                if (lastX < width / 2) {
                    lastX = width / 2;
                }
                if (lastY + height / 2 >= screen_H) {
                    lastY = screen_H - height / 2;
                }
                if (lastY < height / 2) {
                    lastY = height / 2;
                }
                // The clamped centre becomes the top-left corner by subtracting half the size,
                // with the same integer halving used in the checks above.
                setRelativeViewLocation(v, lastX - width / 2, lastY - height / 2, lastX + width / 2, lastY + height / 2);
                break;


        }
        return true;
    }

    /**
     * 设置RelativeLayout父容器中组件的位置
     *
     * @param view   参数为需要设置的view
     * @param left   左
     * @param top    上
     * @param right  右
     * @param bottom 下
     */
    private void setRelativeViewLocation(View view, int left, int top, int right, int bottom) {
        // New params replace the old ones, dropping any earlier rules, and keep the size passed as
        // right-left by bottom-top.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(right - left, bottom - top);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        // With both ALIGN_PARENT rules set, the left and top margins fix the view at an absolute
        // position in this layout.
        layoutParams.setMargins(left, top, 0, 0);
        view.setLayoutParams(layoutParams);
    }


    //获取 状态栏的 高度
    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the system status_bar_height dimension; getIdentifier returns 0 when it does
        // not exist, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        MyLog.d("状态栏高度", "**getStatusBarHeight**" + result);
        return result;
    }



    /**
     * Writes one "save_buts" entry per visible ObreVoMouse_TextView, numbered from 0, then stores
     * the number written under "but".
     */
    private void saveButon() {
        int childCount = add.getChildCount();
        Log.e("TAG", "SaveButton: " + childCount);
        count = 0;

        for (int i = 0; i < childCount; i++) {
            View viewById = add.getChildAt(i);
            Log.e("TAG", "SaveButton: " + viewById.getClass().getName());

            // Only exact ObreVoMouse_TextView instances are saved, matching the class test used by
            // the add handler.
            if (viewById.getClass().getName().equals(ObreVoMouse_TextView.class.getName())){
                TextView getone = (TextView) viewById;
                // Hidden buttons are skipped without using up an index, so the saved indices stay
                // contiguous and init_datas can read them back with a simple loop.
                if (getone.getVisibility() == GONE) {
                    continue;
                } else {
                    Log.e("TAG", "SaveButton: " + viewById.getClass().getName() + i);
                    String getxyz = getone.getText().toString();
                    int x = (int) getone.getX();
                    int y = (int) getone.getY();

                    Log.e("TAG", "SaveButton: " + getxyz + "---" + x + "-----" + y);

                    Log.e("TAG", "saveButon: " + count + getxyz + x + "-------" + y);
                    // getX includes left plus translation, so the stored value is the button's
                    // current on-screen position; each commit writes to disk synchronously.
                    preferences.edit().putString("save_buts" + count, getxyz + "-" + x + "-" + y).commit();

                    count++;
                }
            }

        }

        Log.e("TAG", "saveButon: " + count + "----------------------------");
        // If fewer buttons are saved than last time, the older higher-numbered entries stay in the
        // file but are never read, because init_datas stops at this count.
        preferences.edit().putInt("but", count).commit();

    }

    // 摇杆方向转换为 WASD 按键事件（第二个参数 0 按下，1 抬起）
    public void getShiZhiKeyStr(int direction) {
        // Each direction is 1=D, 2=D+W, 3=W, 4=A+W, 5=A, 6=A+S, 7=S, 8=S+D; the second argument is
        // 0 for press and 1 for release, and every case sends only the difference from keynum,
        // then stores the new direction.
        switch (direction) {
            case 1:
                // The inner switch has no case for keynum equal to the new direction, so a
                // repeated direction sends no events.
                if (keynum != -1) {
                    switch (keynum) {
                        case 8:
                            keynum = 1;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 1);
                            break;
                        case 7:
                            keynum = 1;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 0);
                            break;
                        case 6:
                            keynum = 1;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 0);
                            break;
                        case 5:
                            keynum = 1;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 0);
                            break;
                        case 4:
                            keynum = 1;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 0);
                            break;
                        case 3:
                            keynum = 1;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 0);
                            break;
                        case 2:
                            keynum = 1;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 1);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Coming from rest (keynum -1) every key of the new direction is pressed;
                    // direction 1 presses only D.
                    keynum = 1;
                    WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 0);

                }


                break;

            // From rest this presses D and W; from 3 (W held) it only presses D, and from 1 (D
            // held) it only presses W.
            case 2:
                if (keynum != -1) {
                    switch (keynum) {
                        case 8:
                            keynum = 2;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 0);
                            break;
                        case 7:
                            keynum = 2;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 0);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 0);
                            break;
                        case 6:
                            keynum = 2;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 0);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 0);
                            break;
                        case 5:
                            keynum = 2;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 0);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 0);
                            break;
                        case 4:
                            keynum = 2;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 0);
                            break;
                        case 3:
                            keynum = 2;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 0);
                            break;
                        case 1:
                            keynum = 2;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 0);
                            break;
                        default:
                            break;
                    }
                } else {
                    keynum = 2;
                    WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 0);
                    WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 0);

                }

                break;

            // Example trace: from 2 (D plus W) this releases D and keeps W held, leaving keynum at
            // 3.
            case 3:
                if (keynum != -1) {
                    switch (keynum) {
                        case 8:
                            keynum = 3;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 0);
                            break;
                        case 7:
                            keynum = 3;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 0);
                            break;
                        case 6:
                            keynum = 3;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 0);
                            break;
                        case 5:
                            keynum = 3;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 0);
                            break;
                        case 4:
                            keynum = 3;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 1);
                            break;
                        case 2:
                            keynum = 3;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 1);
                            break;
                        case 1:
                            keynum = 3;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 0);
                            break;
                        default:
                            break;
                    }
                } else {
                    keynum = 3;
                    WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 0);
                }

                break;
            case 4:
                if (keynum != -1) {
                    switch (keynum) {
                        case 8:
                            keynum = 4;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 0);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 0);
                            break;
                        case 7:
                            keynum = 4;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 0);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 0);
                            break;
                        case 6:
                            keynum = 4;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 0);
                            break;
                        case 5:
                            keynum = 4;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 0);
                            break;
                        case 3:
                            keynum = 4;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 0);
                            break;
                        case 2:
                            keynum = 4;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 0);
                            break;
                        case 1:
                            keynum = 4;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D,1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A,0);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W,0);
                            break;
                        default:
                            break;
                    }
                } else {
                    keynum = 4;
                    WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 0);
                    WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 0);
                }
                break;
            case 5:
                if (keynum != -1) {
                    switch (keynum) {
                        case 8:
                            keynum = 5;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 0);
                            break;
                        case 7:
                            keynum = 5;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 0);
                            break;
                        case 6:
                            keynum = 5;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 1);
                            break;
                        case 4:
                            keynum = 5;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 1);
                            break;
                        case 3:
                            keynum = 5;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 0);
                            break;
                        case 2:
                            keynum = 5;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 0);
                            break;
                        case 1:
                            keynum = 5;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 0);
                            break;
                        default:
                            break;
                    }
                } else {
                    keynum = 5;
                    WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 0);
                }

                break;
            case 6:
                if (keynum != -1) {
                    switch (keynum) {
                        case 8:
                            keynum = 6;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 0);
                            break;
                        case 7:
                            keynum = 6;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 0);
                            break;
                        case 5:
                            keynum = 6;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 0);
                            break;
                        case 4:
                            keynum = 6;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 0);
                            break;
                        case 3:
                            keynum = 6;

                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 0);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 0);
                            break;
                        case 2:
                            keynum = 6;

                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 0);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 0);

                            break;
                        case 1:
                            keynum = 6;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 0);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 0);
                            break;
                        default:
                            break;
                    }
                } else {
                    keynum = 6;
                    WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 0);
                    WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 0);
                }
                break;
            case 7:
                if (keynum != -1) {
                    switch (keynum) {
                        case 8:
                            keynum = 7;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 1);
                            break;
                        case 1:
                            keynum = 7;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 0);
                            break;
                        case 2:
                            keynum = 7;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 0);
                            break;
                        case 3:
                            keynum = 7;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 0);
                            break;
                        case 4:
                            keynum = 7;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 0);
                            break;
                        case 5:
                            keynum = 7;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 0);
                            break;
                        case 6:
                            keynum = 7;

                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 1);
                            break;
                        default:
                            break;
                    }
                } else {
                    keynum = 7;
                    WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 0);
                }

                break;
            // Release: lets go of exactly the keys held for the last direction, such as D and W
            // when keynum was 2, and does nothing when keynum is already -1.
            case 0:
                switch (keynum) {
                    case 1:
                        WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 1);
                        break;
                    case 2:
                        WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 1);
                        WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 1);
                        break;
                    case 3:
                        WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 1);
                        break;
                    case 4:
                        WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 1);
                        WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 1);
                        break;
                    case 5:
                        WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 1);
                        break;
                    case 6:
                        WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 1);
                        WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 1);
                        break;
                    case 7:
                        WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 1);
                        break;
                    case 8:
                        WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 1);
                        WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 1);
                        break;
                    default:
                        break;
                }
                // Resetting to -1 means the next direction is treated as a fresh press of all its
                // keys.
                keynum = -1;
                break;
            // From rest this presses D and S; from 4 (A plus W) it releases A and W and then
            // presses D and S.
            case 8:
                if (keynum != -1) {
                    switch (keynum) {
                        case 7:
                            keynum = 8;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 0);
                            break;
                        case 1:
                            keynum = 8;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 0);
                            break;
                        case 2:
                            keynum = 8;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 0);

                            break;
                        case 3:
                            keynum = 8;

                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 0);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 0);
                            break;
                        case 4:
                            keynum = 8;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 0);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 0);
                            break;
                        case 6:
                            keynum = 8;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 0);
                            break;
                        case 5:
                            keynum = 8;
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 1);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 0);
                            WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 0);
                            break;
                        default:
                            break;
                    }
                } else {
                    keynum = 8;
                    WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 0);
                    WLinkConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 0);
                }

                break;
            // Values outside 0 to 8 leave keynum and all key states unchanged.
            default:
                break;
        }
    }




}
