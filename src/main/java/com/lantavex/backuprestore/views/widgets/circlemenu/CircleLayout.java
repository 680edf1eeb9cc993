/*
 * Places child views on a circle and turns them by a rotation angle that touch drags change.
 * onTouchEvent turns finger movement around the center into degrees added to rotation and asks for
 * a new layout, and onLayout puts child i at the top plus rotation plus i steps. On release a drag
 * snaps rotation to a whole step and reports the child at the top, while a touch that never passed
 * the touch slop counts as a tap on the child under it.
 */
package com.lantavex.backuprestore.views.widgets.circlemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lays its children out evenly on a circle that turns with the finger. The child standing at the
 * top is the selected one; on release the circle settles with the nearest child there.
 */
public class CircleLayout extends ViewGroup {
    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public interface OnRotationFinishedListener {
        void onRotationFinished(View view);

        void onRotationChanged(int degrees);
    }

    // Screen angles grow clockwise from the right, so 270 degrees is the top.
    private static final float TOP = 270;
    private OnItemClickListener onItemClickListener;
    private OnRotationFinishedListener onRotationFinishedListener;
    // How far the circle is turned clockwise from its start, in degrees.
    private float rotation = 0;
    /**
     * Angle of the last touch point around the center, as angleOf returns it, between -180 and 180
     * degrees.
     */
    private float touchAngle;
    private float downX;
    private float downY;
    /**
     * Set once the finger passes touchSlop; from then on every move turns the circle and release
     * snaps instead of tapping.
     */
    private boolean dragged;
    private final int touchSlop;

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnRotationFinishedListener(OnRotationFinishedListener listener) {
        onRotationFinishedListener = listener;
    }

    /**
     * Angle between neighbours: with five children, 72 degrees.
     */
    private float step() {
        return 360f / getChildCount();
    }

    private int selectedIndex() {
        int count = getChildCount();
        // The top child is the one whose i times step cancels rotation; the double modulo keeps
        // the index in range for negative values. Example with five children: rotation 72 gives
        // round(-1) = -1 and ((-1 % 5) + 5) % 5 = 4, and child 4 sits at 270 + 72 + 288 = 630,
        // which is 270.
        return ((Math.round(-rotation / step()) % count) + count) % count;
    }

    public View getSelectedItem() {
        return getChildAt(selectedIndex());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float centerX = (r - l) / 2f;
        float centerY = (b - t) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Keeps half the child's larger side inside the view: in a 400 by 400 view an 80 by 80
            // child gets 200 - 40 = 160.
            float radius = Math.min(centerX, centerY) - Math.max(width, height) / 2f;
            double angle = Math.toRadians(TOP + rotation + i * step());
            // Cosine and sine give the child's center on the circle; subtracting half its size
            // gives its left and top.
            int left = Math.round(centerX + radius * (float) Math.cos(angle) - width / 2f);
            int top = Math.round(centerY + radius * (float) Math.sin(angle) - height / 2f);
            child.layout(left, top, left + width, top + height);
        }
    }

    private float angleOf(float x, float y) {
        // atan2 with y growing downward measures degrees clockwise from the right, from -180 to
        // 180, so the top is -90 here, the same direction as TOP's 270.
        return (float) Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
    }

    private View childAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Uses the children's current layout bounds; the first child in index order holding
            // the point wins, and none gives null.
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                touchAngle = angleOf(x, y);
                dragged = false;
                // Returning true claims the gesture so the moves and release are delivered here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Below the slop the touch may still be a tap, so the circle doesn't move.
                if (!dragged && Math.hypot(x - downX, y - downY) < touchSlop) {
                    return true;
                }
                dragged = true;
                float angle = angleOf(x, y);
                float delta = angle - touchAngle;
                // Crossing the left side jumps the angle by 360 degrees; take the short way round.
                if (delta > 180) {
                    // Example: from -170 to 170 the raw delta is 340; subtracting 360 gives a turn
                    // of -20 degrees.
                    delta -= 360;
                } else if (delta < -180) {
                    delta += 360;
                }
                touchAngle = angle;
                rotation += delta;
                requestLayout();
                if (onRotationFinishedListener != null) {
                    // Reports the total rotation rounded to whole degrees; it isn't wrapped, so it
                    // can pass 360 or drop below zero.
                    onRotationFinishedListener.onRotationChanged(Math.round(rotation));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    // Snaps to the exact angle of the selected child. Example with five children:
                    // rotation 100 gives index 4 and rotation -288, the same turn as 72, the whole
                    // step nearest 100.
                    rotation = -selectedIndex() * step();
                    requestLayout();
                    if (onRotationFinishedListener != null) {
                        onRotationFinishedListener.onRotationFinished(getSelectedItem());
                    }
                } else {
                    View child = childAt(x, y);
                    if (child != null && onItemClickListener != null) {
                        onItemClickListener.onItemClick(child);
                    }
                }
                return true;
        }
        // Other actions, such as a cancel, go to the default handling.
        return super.onTouchEvent(event);
    }
}
