/*
 * A key on an on-screen keyboard that can be dragged, pinch-scaled or typed with. onTouchEvent
 * checks the static ObrevoKeyOverlayView.isMOVE flag. When it is set, moveView moves the view with
 * layout() and keeps the new position through RelativeLayout margins. It also scales the view with
 * two fingers and starts a one-second Timer whose long-press check calls removeView, which shows a
 * delete popup on the main thread. When the flag is clear, the trimmed label picks a key name, and
 * onkeyMethod turns it and the raw touch action into an Android key code for
 * WLCGConfig.onKeyBoardEvent. The touch-position fields are shared between the UI thread and the
 * Timer thread.
 */
package com.obrevo.gamecontrol.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.obrevo.game.wlcg.WLCGConfig;
import com.obrevo.mobile.utils.NotchScreeUtils;
import com.obrevo.mobile.view.MyLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 恒屏端/手机端触屏鼠标模式下的虚拟键盘的key
 */
@SuppressLint("AppCompatCustomView")
public class ObreVoMouse_TextView extends TextView {

    private int maxWidth, maxHeight;
    /**
     * Exclusive upper bound for the pinch scale; a computed scale at or above it leaves the
     * current scale unchanged.
     */
    public static final float SCALE_MAX = 3.0f;
    /**
     * Exclusive lower bound in the pinch branch; a scale below it is clamped to 1.0, and exactly
     * 1.0 passes neither test, so nothing is set.
     */
    private static final float SCALE_MIN = 1.0f;
    public static int count = 2;
    public boolean flag;
    /**
     * getWindowWidht fills these from the display when the view is attached, and onMeasure
     * overwrites them with the view's own measured size, so they hold whichever ran last.
     */
    private int screen_h;
    private int screen_w;
    private Context context;
    private SharedPreferences preferences;
    /**
     * Bounds read at each one-finger MOVE, before the view is shifted; ACTION_UP reuses left and
     * top as the new margins.
     */
    private int left;
    private int right;

    private int top;
    private int bottom;
    /**
     * A new Timer is made on every ACTION_DOWN in move mode and cancelled on UP or CANCEL.
     */
    private Timer timer;
    /**
     * Pointer position relative to the view in the current MOVE.
     */
    private int endx;
    private int endy;
    /**
     * Pointer position relative to the view at ACTION_DOWN; because the view follows the finger,
     * each MOVE offset is measured against this fixed local point.
     */
    private int startx;
    private int starty;
    /**
     * Offset of this MOVE from the down point, added to all four bounds.
     */
    private int hor;
    private int ver;
    /**
     * Number of fingers down as tracked by moveView: 1 drags, 2 pinches, and any other count does
     * neither.
     */
    private int point_num = 0;
    /**
     * Both hold spacing() readings, so the pinch step works from the distance between the
     * fingers.
     */
    private double oldDist = 0;
    private double moveDist = 0;
    /**
     * Pointer position relative to the view at ACTION_UP.
     */
    private int upX = 0;
    private int upY = 0;
    /**
     * Raw screen coordinates at ACTION_DOWN, compared with x and y by the long-press check and by
     * ACTION_UP.
     */
    private int downX = 0;
    private int downY = 0;
    /**
     * Latest raw screen coordinates, written at the start of every moveView call. The Timer thread
     * reads them when its check fires, so the check sees where the finger is after one second, not
     * where it went in between.
     */
    private int x;
    private int y;
    private int lastX;
    private int lastY;
    /**
     * Delete button of the most recent popup; each removeView call replaces it.
     */
    private Button delete;

    public ObreVoMouse_TextView(Context context) {
        super(context);
        // The context must be stored before initview, which opens the preferences through it.
        this.context = context;
        initview();
    }

    public ObreVoMouse_TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initview();
    }

    public ObreVoMouse_TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initview();
    }

    /**
     * Takes the full physical display size from getRealSize, which includes the system bars. When
     * either NotchScreeUtils check is true, the width loses the notch height, or the status bar
     * height if the notch height is 0. For example, a 2340 by 1080 display with an 80 px notch
     * gives screen_w 2260. The height is never reduced.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void getWindowWidht() {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        int barHeight = getStatusBarHeight(context);

        screen_w = point.x;
        screen_h = point.y;
        if (NotchScreeUtils.getDeviceBrand(context) || NotchScreeUtils.controlView(context)) {
            int notchHeight = NotchScreeUtils.getNotchHeight(context);
            if (notchHeight == 0) {
                screen_w = point.x - barHeight;
            } else {
                screen_w = point.x - notchHeight;
            }
            MyLog.e("TAG", "宽==" + screen_w + "  高==" + screen_h + " notchHeight=" + notchHeight);
        }
        MyLog.e("TAG--------实际", "宽==" + screen_w + "  高==" + screen_h + " barHeight=" + barHeight);

    }

    /**
     * This runs in every constructor.
     */
    private void initview() {
        preferences = context.getSharedPreferences("obrevo_config_xml", Context.MODE_PRIVATE);

    }

    /**
     * 设置缩放的中心点
     *
     * @param x 中心点x坐标
     * @param y 中心点y坐标
     */
    private void setPivot(float x, float y) {
        // Pivot coordinates are relative to the view, and scaling grows and shrinks the key around
        // this point.
        setPivotX(x);
        setPivotY(y);
    }

    /**
     * 响应触摸放大缩小view
     *
     * @param scale 缩放比例
     */
    private void setScale(float scale) {
        // The same factor goes to both axes, so the key keeps its aspect ratio.
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * 计算两指间的距离
     *
     * @param event
     * @return
     */
    private double spacing(MotionEvent event) {
        // Only an event with exactly two pointers yields a distance; with one or three pointers
        // the result is 0. Example: pointers at (100,100) and (130,140) give sqrt(900 + 1600) =
        // 50.
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        } else {
            return 0;
        }
    }

    /**
     * 移动虚拟键盘
     *
     * @param event
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean moveView(MotionEvent event) {
        // Raw coordinates are read for every action, including POINTER_UP and MOVE, so x and y
        // track the finger's latest screen position for the long-press check and for ACTION_UP.
        x = (int) event.getRawX();
        y = (int) event.getRawY();
        // Masking with ACTION_MASK strips the pointer index, so a second finger's down and up
        // events reach the POINTER_DOWN and POINTER_UP cases.
        switch (event.getAction() & event.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                Log.e("TAG", "moveView: down");
                // A new gesture resets the finger count to one, whatever the previous gesture
                // left.
                point_num = 1;
                startx = (int) event.getX();
                starty = (int) event.getY();

                Log.e("TAG", "moveView: " + startx + "------------------------------------" + starty);

                downX = x;
                downY = y;

                // 计时器
                timer = new Timer();
                // The check runs once, 1000 ms after DOWN, unless ACTION_UP or ACTION_CANCEL
                // cancels the timer first. If it passes the distance test it posts the delete
                // popup.
                timer.schedule(new TimerTask() {

                    // This runs on the Timer's own thread, not the UI thread, which is why
                    // removeView posts its popup work to the main looper.
                    @Override
                    public void run() {
                        Log.e("TAG", "run: ----------------------------------");
                        String text = getText().toString();
                        Log.e("TAG", "run: " + text);
                        //判断有效长安的几种情况:
                        // 手指在悬浮球上停留了一段时间，并未移动
                        // 手指在悬浮球上停留了一段时间，移动后又回到了原始位置
                        int dx = downX - x;
                        int dy = downY - y;
                        // Example: a down at (500,300) with the finger now at (520,310) gives 20
                        // and 10, inside the 30 by 20 window, so the touch counts as a long press.
                        int absdx = Math.abs(dx);
                        int absdy = Math.abs(dy);

                        // 有效的长安范围
                        if (absdx <= 30 && absdy <= 20) {
                            Log.e("TAG", "run: 长安删除" + text);
                            // This is reached only in move mode, because moveView is called only
                            // while ObrevoKeyOverlayView.isMOVE is set.
                            removeView();
                        }
                    }
                }, 1000);

                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of several fingers lowers the count, so going from two fingers back
                // to one switches MOVE from pinching to dragging.
                point_num -= 1;

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The starting distance is taken as the second finger lands, so the first pinch
                // MOVE measures change from this point.
                oldDist = spacing(event);
                point_num += 1;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("TAG", "moveView: move");
                // Because layout() moves the view under the finger, the finger's view-local
                // position returns near startx after each step, so hor and ver stay small
                // increments. Example: a down at local x 10 and a MOVE at local x 15 give hor 5
                // and shift the view 5 px right; after that the same finger reads local x 10
                // again.
                if (point_num == 1) {
                    endx = (int) event.getX(); //这才是正宗的getX，获取的太宗得到的是相对手机屏幕的位置
                    endy = (int) event.getY(); //这才是正宗的getY
                    left = getLeft();
                    top = getTop();
                    right = getRight();
                    bottom = getBottom();
                    hor = endx - startx;
                    ver = endy - starty;  //以上这几个参数还可以动态获取，为了方便，省略

                    if (hor != 0 || ver != 0 || left != 0 || top != 0 || right != 0 || bottom != 0) //避免未移动时有向左或向上“飘”的感觉
                        layout(left + hor, top + ver, right + hor, bottom + ver);

                } else if (point_num == 2) {
                    moveDist = spacing(event);
                    double scaleAdd = moveDist - oldDist;
                    // The change in finger distance is divided by the view width and added to the
                    // current scale. Example: width 100, a distance growing from 200 to 230 and a
                    // scale of 1.0 give 1.3.
                    float scale = (float) (getScaleX() + scaleAdd / getWidth());
                    if (scale > SCALE_MIN && scale < SCALE_MAX) {
                        setScale(scale);
                    } else if (scale < 1.0f) {
                        setScale(1.0f);
                    }
                    spacing(event);
                    // Each MOVE becomes the base for the next, so the steps add up instead of each
                    // being measured from the first distance.
                    oldDist = moveDist;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL can arrive before any Timer exists, hence the null check; cancelling
                // stops a pending long-press check.
                if (timer != null) {
                    timer.cancel();
                }
                point_num = 0;
                break;
            case MotionEvent.ACTION_UP:
                // Cancelling here stops the long-press check when the finger lifts within one
                // second.
                timer.cancel();
                upX = (int) event.getX();
                upY = (int) event.getY();
                Log.e("TAG", "moveView: up");
                // A movement of more than 2 px on either axis, in raw screen coordinates, counts
                // as a drag; a plain tap leaves the layout params alone.
                if (Math.abs(x - downX) > 2 || Math.abs(y - downY) > 2) {
                    // The cast needs the parent to be a RelativeLayout; margins there survive
                    // later layout passes, unlike the bounds set by layout().
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                    layoutParams.setMargins(left, top, 0, 0);
                    setLayoutParams(layoutParams);
                }
                point_num = 0;
                break;
        }
        // The result is the global move flag, not whether this event was handled.
        return ObrevoKeyOverlayView.isMOVE;
    }

    /**
     * @return 返回状态栏的高度
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, so the height then
        // stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        MyLog.e("状态栏高度", "**getStatusBarHeight**" + result);
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These overwrite the display size set by getWindowWidht with this view's own measured
        // size.
        screen_w = getMeasuredWidth();
        screen_h = getMeasuredHeight();
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();
        // The display size is read only once the view has a window.
        getWindowWidht();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // getCompoundDrawables returns four slots: left, top, right and bottom. Only left and top
        // are handled here, and left wins when both are set.
        Drawable[] ds = getCompoundDrawables();
        Drawable tmpDrawable = null;
        //获取drawableLeft,若有其它位置的drawable，获取方法类似
        if (ds != null && (tmpDrawable = ds[0]) != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = tmpDrawable.getIntrinsicWidth();
            // 文本整体居中，两边为drawable设置距离
            float bodyWidth = textWidth + drawablePadding + drawableWidth;
            // The canvas shifts before super.onDraw, so the whole text-plus-drawable group is
            // centred. Example: width 200, text 60, padding 10 and drawable 30 give a body of 100
            // and a shift of 50.
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        } else if (ds != null && (tmpDrawable = ds[1]) != null) {//获取drawableTop
            Rect bounds = new Rect();
            getPaint().getTextBounds(getText().toString(), 0, getText().toString().length(), bounds);
            // For a top drawable, the text's height from its bounds takes the place of its width,
            // and the group is centred vertically.
            float textWidth = bounds.height();
            float drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = tmpDrawable.getIntrinsicHeight();

            float bodyWidth = textWidth + drawablePadding + drawableWidth;
            canvas.translate(0, (getHeight() - bodyWidth) / 2);
        }
        super.onDraw(canvas);
    }

    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The label is trimmed, so spaces around it do not stop it from matching.
        String text = getText().
                toString();
        text = text.trim();

        // This static flag switches every key between editing (drag, pinch, long-press delete) and
        // typing.
        if (ObrevoKeyOverlayView.isMOVE) {
            moveView(event);
        } else {
            String key = "";
            // The unmasked action is passed on, so a second finger's POINTER_DOWN or POINTER_UP,
            // whose value includes the pointer index, matches none of onkeyMethod's cases.
            int action = event.getAction();
            if (text != null) {
                // Each recognised label is copied into key unchanged; any other label leaves key
                // empty, and onkeyMethod then sends nothing.
                if (text.equals("P")) {
                    key = "P";
                } else if (text.equals("O")) {
                    key = "O";

                } else if (text.equals("I")) {
                    key = "I";

                } else if (text.equals("U")) {
                    key = "U";

                } else if (text.equals("Y")) {
                    key = "Y";

                } else if (text.equals("T")) {
                    key = "T";

                } else if (text.equals("R")) {
                    key = "R";

                } else if (text.equals("E")) {
                    key = "E";

                } else if (text.equals("W")) {
                    key = "W";

                } else if (text.equals("Q")) {
                    key = "Q";

                } else if (text.equals("A")) {
                    key = "A";

                } else if (text.equals("S")) {
                    key = "S";

                } else if (text.equals("D")) {
                    key = "D";

                } else if (text.equals("F")) {
                    key = "F";

                } else if (text.equals("G")) {
                    key = "G";

                } else if (text.equals("H")) {
                    key = "H";

                } else if (text.equals("J")) {
                    key = "J";

                } else if (text.equals("K")) {
                    key = "K";

                } else if (text.equals("L")) {
                    key = "L";

                } else if (text.equals("M")) {
                    key = "M";

                } else if (text.equals("N")) {
                    key = "N";

                } else if (text.equals("B")) {
                    key = "B";

                } else if (text.equals("V")) {
                    key = "V";

                } else if (text.equals("C")) {
                    key = "C";

                } else if (text.equals("X")) {
                    key = "X";

                } else if (text.equals("Z")) {
                    key = "Z";

                } else if (text.equals("F1")) {
                    key = "F1";

                } else if (text.equals("F2")) {
                    key = "F2";

                } else if (text.equals("F3")) {
                    key = "F3";

                } else if (text.equals("F4")) {
                    key = "F4";

                } else if (text.equals("F5")) {
                    key = "F5";

                } else if (text.equals("F6")) {
                    key = "F6";

                } else if (text.equals("F7")) {
                    key = "F7";

                } else if (text.equals("F8")) {
                    key = "F8";

                } else if (text.equals("F9")) {
                    key = "F9";

                } else if (text.equals("F10")) {
                    key = "F10";

                } else if (text.equals("F11")) {
                    key = "F11";

                } else if (text.equals("F12")) {
                    key = "F12";

                } else if (text.equals("ESC")) {
                    key = "ESC";

                } else if (text.equals("TAB")) {
                    key = "TAB";

                } else if (text.equals("CAPS")) {
                    key = "CAPS";

                } else if (text.equals("SHIFT")) {
                    key = "SHIFT";

                } else if (text.equals("CTRLR")) {
                    key = "CTRLR";

                } else if (text.equals("CTRLL")) {
                    key = "CTRLL";

                } else if (text.equals("ALT")) {
                    key = "ALT";

                } else if (text.equals("SPACE")) {
                    key = "SPACE";

                } else if (text.equals("ENTER")) {
                    key = "ENTER";

                } else if (text.equals("1")) {
                    key = "1";

                } else if (text.equals("2")) {
                    key = "2";

                } else if (text.equals("3")) {
                    key = "3";

                } else if (text.equals("4")) {
                    key = "4";

                } else if (text.equals("5")) {
                    key = "5";

                } else if (text.equals("6")) {
                    key = "6";

                } else if (text.equals("7")) {
                    key = "7";

                } else if (text.equals("8")) {
                    key = "8";

                } else if (text.equals("9")) {
                    key = "9";

                } else if (text.equals("0")) {
                    key = "0";

                }
            }
            onkeyMethod(action, key, event);
        }
        // The key takes the whole gesture, editing or not, so a press always gets its UP or CANCEL.
        return true;
    }

    /**
     * 触控方式时键盘的回调
     *
     * @param action
     * @param key
     */
    public void onkeyMethod(int action, String key, MotionEvent event) {
        // Actions are compared as raw numbers: 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE and 3
        // ACTION_CANCEL. A press sends the key code with 0, and a lift or cancel sends it with 1,
        // so a cancelled touch makes the same call as a lift.
        switch (action) {
            case 1:
            case 3:
                switch (key) {
                    case "P":
                        // Each letter label maps to the KeyEvent.KEYCODE constant of the same
                        // letter.
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_P, 1);
                        Log.e("TAG", "onkeyMethod: P");
                        break;
                    case "O":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_O, 1);
                        Log.e("TAG", "onkeyMethod: O");
                        break;
                    case "I":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_I, 1);
                        Log.e("TAG", "onkeyMethod: I");
                        break;
                    case "U":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_U, 1);
                        Log.e("TAG", "onkeyMethod: U");
                        break;
                    case "Y":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_Y, 1);
                        Log.e("TAG", "onkeyMethod: Y");
                        break;
                    case "T":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_T, 1);
                        Log.e("TAG", "onkeyMethod: T");
                        break;
                    case "R":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_R, 1);
                        Log.e("TAG", "onkeyMethod: R");
                        break;
                    case "E":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_E, 1);
                        Log.e("TAG", "onkeyMethod: E");
                        break;
                    case "W":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 1);
                        Log.e("TAG", "onkeyMethod: W");
                        break;
                    case "Q":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_Q, 1);
                        Log.e("TAG", "onkeyMethod: Q");
                        break;
                    case "A":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 1);
                        Log.e("TAG", "onkeyMethod: A");
                        break;
                    case "S":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 1);
                        Log.e("TAG", "onkeyMethod: S");
                        break;
                    case "D":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 1);
                        Log.e("TAG", "onkeyMethod: D");
                        break;
                    case "F":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F, 1);
                        Log.e("TAG", "onkeyMethod: F");
                        break;
                    case "G":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_G, 1);
                        Log.e("TAG", "onkeyMethod: G");
                        break;
                    case "H":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_H, 1);
                        Log.e("TAG", "onkeyMethod: H");
                        break;
                    case "J":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_J, 1);
                        Log.e("TAG", "onkeyMethod: J");
                        break;
                    case "K":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_K, 1);
                        Log.e("TAG", "onkeyMethod: K");
                        break;
                    case "L":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_L, 1);
                        Log.e("TAG", "onkeyMethod: L");
                        break;
                    case "M":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_M, 1);
                        Log.e("TAG", "onkeyMethod: M");
                        break;
                    case "N":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_N, 1);
                        Log.e("TAG", "onkeyMethod: N");
                        break;
                    case "B":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_B, 1);
                        Log.e("TAG", "onkeyMethod: B");
                        break;
                    case "V":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_V, 1);
                        Log.e("TAG", "onkeyMethod: V");
                        break;
                    case "C":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_C, 1);
                        Log.e("TAG", "onkeyMethod: C");
                        break;
                    case "X":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_X, 1);
                        Log.e("TAG", "onkeyMethod: X");
                        break;
                    case "Z":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_Z, 1);
                        Log.e("TAG", "onkeyMethod: Z");
                        break;

                    case "F1":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F1, 1);
                        MyLog.e("TAG", "onkeyMethod: f1");
                        break;
                    case "F2":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F2, 1);
                        MyLog.e("TAG", "onkeyMethod: f2");
                        break;
                    case "F3":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F3, 1);
                        MyLog.e("TAG", "onkeyMethod: f3");
                        break;
                    case "F4":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F4, 1);
                        MyLog.e("TAG", "onkeyMethod: f4");
                        break;
                    case "F5":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F5, 1);
                        MyLog.e("TAG", "onkeyMethod: f5");
                        break;
                    case "F6":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F6, 1);
                        MyLog.e("TAG", "onkeyMethod: f6");
                        break;
                    case "F7":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F7, 1);
                        break;
                    case "F8":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F8, 1);
                        break;
                    case "F9":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F9, 1);
                        break;
                    case "F10":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F10, 1);
                        break;
                    case "F11":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F11, 1);
                        break;
                    case "F12":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F12, 1);
                        break;
                    case "ESC":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_ESCAPE, 1);
                        break;
                    case "TAB":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_TAB, 1);
                        break;
                    case "CAPS":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_CAPS_LOCK, 1);
                        break;
                    case "SHIFT":
                        // SHIFT and ALT send the left-hand key codes; the two control keys are
                        // told apart by the CTRLL and CTRLR labels.
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_SHIFT_LEFT, 1);
                        break;
                    case "ALT":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_ALT_LEFT, 1);
                        break;
                    case "CTRLL":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_CTRL_LEFT, 1);
                        break;
                    case "CTRLR":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_CTRL_RIGHT, 1);
                        break;
                    case "AIT":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_ALT_LEFT, 1);
                        break;
                    case "SPACE":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_SPACE, 1);
                        break;
                    case "ENTER":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_ENTER, 1);
                        break;
                    default:
                        // the digit keys "0".."9"
                        if (key.length() == 1 && Character.isDigit(key.charAt(0))) {
                            // Android's digit key codes are consecutive from KEYCODE_0, so adding
                            // the digit's value picks the code: "7" gives KEYCODE_0 + 7, which is
                            // KEYCODE_7. An empty key fails the length test and sends nothing.
                            WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_0 + (key.charAt(0) - '0'), 1);
                        }
                        break;
                }
                break;
            // The press branch mirrors the release branch key for key; only the 0 passed with each
            // code differs.
            case 0:
                switch (key) {
                    case "P":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_P, 0);
                        Log.e("TAG", "onkeyMethod: P");
                        break;
                    case "O":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_O, 0);
                        Log.e("TAG", "onkeyMethod: O");
                        break;
                    case "I":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_I, 0);
                        Log.e("TAG", "onkeyMethod: I");
                        break;
                    case "U":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_U, 0);
                        Log.e("TAG", "onkeyMethod: U");
                        break;
                    case "Y":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_Y, 0);
                        Log.e("TAG", "onkeyMethod: Y");
                        break;
                    case "T":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_T, 0);
                        Log.e("TAG", "onkeyMethod: T");
                        break;
                    case "R":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_R, 0);
                        Log.e("TAG", "onkeyMethod: R");
                        break;
                    case "E":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_E, 0);
                        Log.e("TAG", "onkeyMethod: E");
                        break;
                    case "W":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_W, 0);
                        Log.e("TAG", "onkeyMethod: W");
                        break;
                    case "Q":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_Q, 0);
                        Log.e("TAG", "onkeyMethod: Q");
                        break;
                    case "A":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_A, 0);
                        Log.e("TAG", "onkeyMethod: A");
                        break;
                    case "S":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_S, 0);
                        Log.e("TAG", "onkeyMethod: S");
                        break;
                    case "D":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_D, 0);
                        Log.e("TAG", "onkeyMethod: D");
                        break;
                    case "F":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F, 0);
                        Log.e("TAG", "onkeyMethod: F");
                        break;
                    case "G":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_G, 0);
                        Log.e("TAG", "onkeyMethod: G");
                        break;
                    case "H":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_H, 0);
                        Log.e("TAG", "onkeyMethod: H");
                        break;
                    case "J":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_J, 0);
                        Log.e("TAG", "onkeyMethod: J");
                        break;
                    case "K":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_K, 0);
                        Log.e("TAG", "onkeyMethod: K");
                        break;
                    case "L":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_L, 0);
                        Log.e("TAG", "onkeyMethod: L");
                        break;
                    case "M":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_M, 0);
                        Log.e("TAG", "onkeyMethod: M");
                        break;
                    case "N":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_N, 0);
                        Log.e("TAG", "onkeyMethod: N");
                        break;
                    case "B":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_B, 0);
                        Log.e("TAG", "onkeyMethod: B");
                        break;
                    case "V":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_V, 0);
                        Log.e("TAG", "onkeyMethod: V");
                        break;
                    case "C":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_C, 0);
                        Log.e("TAG", "onkeyMethod: C");
                        break;
                    case "X":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_X, 0);
                        Log.e("TAG", "onkeyMethod: X");
                        break;
                    case "Z":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_Z, 0);
                        Log.e("TAG", "onkeyMethod: Z");
                        break;

                    case "F1":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F1, 0);
                        Log.e("TAG", "onkeyMethod: f1");
                        break;
                    case "F2":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F2, 0);
                        MyLog.e("TAG", "onkeyMethod: f2");
                        break;
                    case "F3":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F3, 0);
                        MyLog.e("TAG", "onkeyMethod: f3");
                        break;
                    case "F4":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F4, 0);
                        MyLog.e("TAG", "onkeyMethod: f4");
                        break;
                    case "F5":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F5, 0);
                        MyLog.e("TAG", "onkeyMethod: f5");
                        break;
                    case "F6":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F6, 0);
                        MyLog.e("TAG", "onkeyMethod: f6");
                        break;
                    case "F7":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F7, 0);
                        break;
                    case "F8":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F8, 0);
                        break;
                    case "F9":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F9, 0);
                        break;
                    case "F10":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F10, 0);
                        break;
                    case "F11":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F11, 0);
                        break;
                    case "F12":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_F12, 0);
                        break;
                    case "ESC":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_ESCAPE, 0);
                        break;
                    case "TAB":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_TAB, 0);
                        Log.e("TAG", "onkeyMethod: TAB");
                        break;
                    case "CAPS":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_CAPS_LOCK, 0);
                        break;
                    case "SHIFT":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_SHIFT_LEFT, 0);
                        break;
                    case "ALT":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_ALT_LEFT, 0);
                        break;
                    case "CTRLL":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_CTRL_LEFT, 0);
                        break;
                    case "CTRLR":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_CTRL_RIGHT, 0);
                        break;
                    case "AIT":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_ALT_LEFT, 0);
                        break;
                    case "SPACE":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_SPACE, 0);
                        break;
                    case "ENTER":
                        WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_ENTER, 0);
                        break;
                    default:
                        // the digit keys "0".."9"
                        if (key.length() == 1 && Character.isDigit(key.charAt(0))) {
                            // Same digit arithmetic as the release branch, sent with 0.
                            WLCGConfig.onKeyBoardEvent(KeyEvent.KEYCODE_0 + (key.charAt(0) - '0'), 0);
                        }
                        break;


                }

                break;
            // MOVE events send nothing, so holding a key gives one press and one release, not
            // repeats.
            case 2:
                break;
        }
    }

    /**
     * 长按移除view
     */
    public void removeView() {
        // Posting to the main looper lets the Timer thread call this method; the popup is inflated
        // and shown on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.layout_pop, null, false); //获得PopupWindow布局
                delete = (Button) view.findViewById(R.id.tv_delete);
                // The true last argument makes the popup focusable, so it takes focus while it is
                // shown.
                PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                // Returning false passes every touch on to the popup's own handling, including the
                // delete button.
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                int[] location = new int[2];
                //确定位置
                ObreVoMouse_TextView.this.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                // Example: a key at screen (400,600), sized 120 by 80, places the popup at
                // (360,560), half the key's size up and left of its corner, then 20 px right.
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x - ObreVoMouse_TextView.this.getWidth() / 2 + 20, y - ObreVoMouse_TextView.this.getHeight() / 2);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("TAG", "removeView: *****************************************");
                        popupWindow.dismiss();
                        // GONE hides the key and frees its space in the layout; the view itself
                        // stays in its parent.
                        ObreVoMouse_TextView.this.setVisibility(GONE);

                    }
                });
            }
        });


    }

    /**
     * 使该控件的比例恢复
     */
    public void setInitScale() {
        // Undoes any pinch scaling and resets the pivot to the centre using integer halves; for
        // example, a 101 by 51 key gets pivot (50,25).
        setScaleX(1.0f);
        setScaleY(1.0f);
        setPivot(getWidth() / 2, getHeight() / 2);
    }
}
