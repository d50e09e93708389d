/*
 * Opens the menu by scrolling the whole layout (scrollX from 0 up to the menu's total width), not
 * by moving its children. onInterceptTouchEvent records the down point and takes the gesture once
 * it turns clearly horizontal. onTouchEvent then drags the scroll offset, and on release it
 * settles through smoothTo. smoothTo starts the Scroller, which computeScroll steps frame by
 * frame, and it reports any change of state to the listener at once. downX, lastX, dragging and
 * scrollX are shared across these methods within one gesture.
 */
package com.obnovan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

// Row whose first child is the content and whose other children form a menu to its right,
// revealed by swiping left. Taps on the content and menu reach those children.
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Called from smoothTo as soon as a settle toward the other state starts, before the animation
     * ends.
     */
    public interface addSlideClickListener {
        void open();

        void close();
    }

    private final int touchSlop;
    private final Scroller scroller;
    private addSlideClickListener listener;
    /**
     * downX/downY hold the ACTION_DOWN point for the slop tests; lastX is the previous x, used for
     * step-by-step drag deltas.
     */
    private float downX, downY, lastX;
    /**
     * opened is the state last reported, so settling toward the same side again notifies no one.
     */
    private boolean dragging, opened;
    /**
     * Sum of the visible menu children's widths, recomputed on each measure; it is the largest
     * scrollX allowed.
     */
    private int menuWidth;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public void setAddSlideListener(addSlideClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Requires at least one child: child 0 is the content and is forced to the full width, so
        // the menu starts just past the right edge.
        View content = getChildAt(0);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
        int height = content.getMeasuredHeight();
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) continue;
            // Menu items get an unbounded width and exactly the content's height, so each one
            // fills the row's height.
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Children sit side by side from x = 0, so the menu lies beyond the right edge until
            // scrollX brings it in.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Stopping any running animation lets a new touch catch the row mid-slide.
                scroller.forceFinished(true);
                // While open, a touch on the content closes the menu instead of reaching the content.
                return getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Only a move past the touch slop that is more horizontal than vertical is taken,
                // so a parent list can still scroll vertically; the parent is then barred from
                // intercepting for the rest of the gesture.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Resetting lastX makes the first drag step start here, so the row does not
                    // jump by the slop distance.
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on a menu item closes the menu; the item still gets its click.
                if (getScrollX() > 0) smoothTo(0);
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Covers drags that reach this view directly, when no child took the down event,
                // so no interception happened.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moves by the finger's step since lastX, clamped to 0..menuWidth; for example
                    // scrollX 40, lastX 200 and x 180 give 60.
                    scrollTo((int) Math.max(0, Math.min(menuWidth, getScrollX() + lastX - ev.getX())), 0);
                }
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Opens only after a drag past half the menu. With a menu 160 wide, a release at
                // scrollX 81 goes to 160 and one at 80 goes to 0. A release without a drag closes.
                smoothTo(dragging && getScrollX() > menuWidth / 2 ? menuWidth : 0);
                break;
        }
        return true;
    }

    private void smoothTo(int x) {
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
        invalidate();
        // Parsed as opened != (x > 0), because relational operators bind tighter than equality.
        if (opened != x > 0) {
            opened = x > 0;
            if (listener != null) {
                if (opened) listener.open();
                else listener.close();
            }
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset turns false once the animation is done, which ends the invalidate
        // loop.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }
}
