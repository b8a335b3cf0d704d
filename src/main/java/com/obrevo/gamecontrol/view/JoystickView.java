/*
 * Turns a one-finger drag into a stick position. onTouchEvent hands each point to moveKnob, which
 * clamps it to the ring and derives the angle, power and an eight-way sector, and notifyListener
 * then reports them. A main-thread Runnable repeats the report while held is set, and onDraw reads
 * the same fields to paint the ring, the lit bars and the knob. Release and detach both clear held
 * and remove the Runnable, so no repeat outlives the touch.
 */
package com.obrevo.gamecontrol.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The on-screen stick of the key overlay: a ring with four bars (east, north, west, south) and a
 * knob that follows the finger inside the ring. While it is held, the listener gets the angle
 * (degrees, 0 = right, counter-clockwise), the power (0..100, distance from the centre over the
 * radius) and the direction: 1 right, 2 right-up, 3 up, 4 left-up, 5 left, 6 left-down, 7 down,
 * 8 right-down, 0 at rest. It is told on every move and again every repeat interval; on release
 * the knob goes back to the centre and the listener gets direction 0.
 */
public class JoystickView extends View {

    public interface OnJoystickMoveListener {
        void onValueChanged(int angle, int power, int direction);

        void onBarClick(int i);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Touch events and repeats both run on the main thread, so held and the knob fields are read
     * and written without synchronisation.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int backgroundColor;
    private int strokeColor;
    private float strokeWidth;
    private int barBackgroundColor;
    private int barStrokeColor;
    private float barStrokeWidth;
    private float barStrokeRatio;

    private OnJoystickMoveListener listener;
    private long repeatInterval;
    /**
     * Pixel offsets from the view's centre, not view coordinates.
     */
    private float knobX, knobY;
    private boolean held;
    private int angle, power, direction;

    /**
     * Reposts itself after each report and stops once held is false or the callback is removed.
     */
    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            if (held) {
                notifyListener();
                handler.postDelayed(this, repeatInterval);
            }
        }
    };

    public JoystickView(Context context) {
        this(context, null);
    }

    public JoystickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JoystickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JoystickView, defStyleAttr, 0);
        backgroundColor = a.getColor(R.styleable.JoystickView_JoystickView_background_color, 0x55000000);
        strokeColor = a.getColor(R.styleable.JoystickView_JoystickView_stroke_color, Color.WHITE);
        strokeWidth = a.getDimension(R.styleable.JoystickView_JoystickView_stroke_width, 4f);
        barBackgroundColor = a.getColor(R.styleable.JoystickView_JoystickView_bar_background_color, 0x88FFFFFF);
        barStrokeColor = a.getColor(R.styleable.JoystickView_JoystickView_bar_stroke_color, 0xFF4CAF50);
        barStrokeWidth = a.getDimension(R.styleable.JoystickView_JoystickView_bar_stroke_width, 10f);
        barStrokeRatio = a.getFloat(R.styleable.JoystickView_JoystickView_bar_stroke_ratio, 0.25f);
        a.recycle();
    }

    /**
     * The Runnable reads repeatInterval on every run, so a new interval applies from the next
     * repeat onwards.
     */
    public void setOnJoystickMoveListener(OnJoystickMoveListener listener, long repeatInterval) {
        this.listener = listener;
        this.repeatInterval = repeatInterval;
    }

    /**
     * Half the smaller side less the ring stroke, e.g. a 300x200 view with stroke 4 gives 96. Tiny
     * views give 0 or less, and moveKnob and onDraw guard for that.
     */
    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - strokeWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first pointer's actions are handled; extra-finger actions fall through to
        // super.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                moveKnob(event.getX(), event.getY());
                notifyListener();
                // The guard keeps a single repeat pending per gesture; each move still reports at
                // once.
                if (!held) {
                    held = true;
                    handler.postDelayed(repeat, repeatInterval);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The fields are zeroed before notifyListener, so on release the listener gets (0,
                // 0, 0).
                held = false;
                handler.removeCallbacks(repeat);
                knobX = 0;
                knobY = 0;
                angle = 0;
                power = 0;
                direction = 0;
                invalidate();
                notifyListener();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** The knob is kept relative to the centre and inside the ring. */
    private void moveKnob(float x, float y) {
        float r = radius();
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.hypot(dx, dy);
        // With r 96, a finger at dx 120, dy 0 is pulled back to dx 96, so power is 100.
        if (r > 0 && distance > r) {
            dx = (float) (dx * r / distance);
            dy = (float) (dy * r / distance);
            distance = r;
        }
        knobX = dx;
        knobY = dy;
        // A knob 48 px out on r 96 gives power 50.
        power = r > 0 ? (int) Math.round(distance * 100 / r) : 0;
        // A finger exactly on the centre reports direction 0 even while held.
        if (distance == 0) {
            angle = 0;
            direction = 0;
        } else {
            // screen y grows downwards, so up is -dy
            double degrees = Math.toDegrees(Math.atan2(-dy, dx));
            // atan2 gives -180..180; adding 360 to negatives makes the angle 0..359 after
            // truncation.
            if (degrees < 0) degrees += 360;
            angle = (int) degrees;
            // Sectors are 45° wide and centred on multiples of 45: 350° gives (372.5/45)=8, 8%8=0,
            // so 1 (right); 100° gives 2, so 3 (up).
            direction = ((int) ((degrees + 22.5) / 45) % 8) + 1;
        }
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onValueChanged(angle, power, direction);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the repeat so the handler stops reporting after the view is removed.
        held = false;
        handler.removeCallbacks(repeat);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        if (r <= 0) return;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        canvas.drawCircle(cx, cy, r, paint);

        // the four bars, the ones of the held direction lit
        float inner = r * (1 - barStrokeRatio);
        // inner is r*(1-ratio): with r 96 and ratio 0.25, each bar runs from 72 to r minus the
        // stroke width, 92.
        paint.setStrokeWidth(barStrokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Bar 0 points east and each further bar turns 90° counter-clockwise; sin is negated
        // because screen y grows downwards.
        for (int bar = 0; bar < 4; bar++) {
            double a = Math.toRadians(bar * 90);
            float cos = (float) Math.cos(a), sin = (float) -Math.sin(a);
            // straight takes the values 1, 3, 5 and 7, and the bar lights for that direction or
            // its two neighbouring diagonals; for bar 0 these are 2 and (7%8)+1=8, so a diagonal
            // lights two bars.
            int straight = bar * 2 + 1;
            boolean lit = direction != 0
                    && (direction == straight || direction == straight + 1 || direction == (straight + 6) % 8 + 1);
            paint.setColor(lit ? barStrokeColor : barBackgroundColor);
            canvas.drawLine(cx + cos * inner, cy + sin * inner, cx + cos * (r - strokeWidth), cy + sin * (r - strokeWidth), paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(held ? barStrokeColor : strokeColor);
        // The knob's centre is clamped to r, so a knob of radius r/3 can reach past the ring.
        canvas.drawCircle(cx + knobX, cy + knobY, r / 3, paint);
    }
}
