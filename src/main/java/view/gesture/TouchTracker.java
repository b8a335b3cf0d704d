/*
 * Classifies a touch on a parent ViewGroup as horizontal or vertical once it moves past the system
 * touch slop, and uses that to decide interception. handleTouch updates state from each event: 0
 * while undecided, 1 for horizontal, 2 for vertical. shouldIntercept feeds the event through
 * handleTouch and then compares state with the configured direction, toggling the parent's
 * requestDisallowInterceptTouchEvent. Moves are ignored until an ACTION_DOWN has set the active
 * pointer.
 */
package view.gesture;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class TouchTracker {
    public float downX;
    public float downY;
    public int state;
    /**
     * Holds 1 or 2 and is compared against state in shouldIntercept.
     */
    public int direction;
    /**
     * Stays INVALID_POINTER_ID until the first ACTION_DOWN and is not reset on up or cancel.
     */
    public int activePointerId = INVALID_POINTER_ID;
    private final ViewGroup parent;
    private int touchSlop;
    private static final int INVALID_POINTER_ID = -1;

    public TouchTracker(ViewGroup parent, int direction) {
        this.parent = parent;
        this.direction = direction;
        ViewConfiguration config = ViewConfiguration.get(parent.getContext());
        this.touchSlop = config.getScaledTouchSlop();
    }

    public void handleTouch(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                this.activePointerId = event.getPointerId(0);
                int downIndex = event.findPointerIndex(this.activePointerId);
                if (downIndex >= 0) {
                    this.downY = event.getY(downIndex);
                    this.downX = event.getX(downIndex);
                    // Restarts classification from this new down point.
                    this.state = 0;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                this.state = 0;
                // Releases any disallow flag requested during a cross-axis drag.
                this.parent.requestDisallowInterceptTouchEvent(false);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (this.activePointerId == INVALID_POINTER_ID) {
                    break;
                }
                int moveIndex = event.findPointerIndex(this.activePointerId);
                if (moveIndex < 0) {
                    break;
                }
                float y = event.getY(moveIndex);
                float x = event.getX(moveIndex);
                float dy = y - this.downY;
                float dx = x - this.downX;
                // Example: slop 8, dx 10 and dy 4 pass the slop and, since 10 > 4, set state 1;
                // equal magnitudes give 2.
                boolean moved = Math.abs(dx) > this.touchSlop  || Math.abs(dy) > this.touchSlop;
                // Every later move past the slop re-classifies from the down point, so state can
                // change mid-gesture.
                if (!moved) {
                    break;
                }
                // 1 = horizontal drag, 2 = vertical drag
                this.state = Math.abs(dx) > Math.abs(dy) ? 1: 2;
                break;
            }
        }
    }

    public boolean isTouchInside(MotionEvent event) {
        // Only the first pointer is tested.
        int downIndex = event.findPointerIndex(event.getPointerId(0));
        if (downIndex < 0) {
            return  false;
        }
        float y = event.getY(downIndex);
        float x = event.getX(downIndex);
        int[] coords = new int[2];
        parent.getLocationInWindow(coords);
        int x1 = coords[0];
        int y1 = coords[1];
        int y2 = y1 + this.parent.getHeight();
        int x2 = x1 + this.parent.getWidth();
        // Parent bounds in window coordinates, from getLocationInWindow plus its width and height.
        Rect outRect = new Rect(x1, y1, x2, y2);
        return outRect.contains((int)x, (int)y);
    }

    public boolean shouldIntercept(MotionEvent ev) {
        handleTouch(ev);
        // Undecided gestures and those along the configured axis return true; a cross-axis drag
        // returns false and asks the parent's ancestors not to intercept.
        if(state == 0 || state == direction) {
            parent.requestDisallowInterceptTouchEvent(false);
            return true;
        }
        parent.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
