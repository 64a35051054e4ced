// Stand-in for EasySwipeMenuLayout (com.guanaj.easyswipemenulibrary), which no registry here serves.
// A FrameLayout holding a content view and a right menu (the children named by the layout
// attributes contentView and rightMenuView, read by name; otherwise the first and second child).
// The menu sits just right of the content; a left swipe scrolls the content left by the menu's
// width to reveal it, a right swipe or a tap on the content (or touching another such layout)
// closes it.
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Handles only the right menu, unlike the library, which also offers a left menu and switches for
 * each swipe direction. Opening and closing jump straight to the end position with scrollTo, where
 * the library scrolls there in an animation.
 */
public class EasySwipeMenuLayout extends FrameLayout {

    private static EasySwipeMenuLayout openLayout;

    private int contentViewId;
    private int rightMenuViewId;
    private View contentView;
    private View rightMenuView;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int downScrollX;
    private boolean dragging;
    private boolean closeOnUp;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    /**
     * Of the layout attributes, only contentView and rightMenuView are read, matched by bare name.
     * The library reads its full attribute set, including leftMenuView and the swipe switches.
     */
    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("contentView".equals(name)) {
                    contentViewId = attrs.getAttributeResourceValue(i, 0);
                } else if ("rightMenuView".equals(name)) {
                    rightMenuViewId = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (contentViewId != 0) {
            contentView = findViewById(contentViewId);
        }
        if (rightMenuViewId != 0) {
            rightMenuView = findViewById(rightMenuViewId);
        }
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        if (rightMenuView == null && getChildCount() > 1) {
            rightMenuView = getChildAt(contentView == getChildAt(0) ? 1 : 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView == null || rightMenuView == null) {
            return;
        }
        int l = getPaddingLeft();
        int t = getPaddingTop();
        int contentRight = l + contentView.getMeasuredWidth();
        contentView.layout(l, t, contentRight, t + contentView.getMeasuredHeight());
        rightMenuView.layout(contentRight, t, contentRight + rightMenuView.getMeasuredWidth(),
                t + rightMenuView.getMeasuredHeight());
        if (getScrollX() > menuWidth()) {
            scrollTo(menuWidth(), 0);
        }
    }

    private int menuWidth() {
        return rightMenuView == null ? 0 : rightMenuView.getMeasuredWidth();
    }

    private boolean isMenuOpen() {
        return getScrollX() > 0;
    }

    public void resetStatus() {
        scrollTo(0, 0);
        if (openLayout == this) {
            openLayout = null;
        }
    }

    private void open() {
        scrollTo(menuWidth(), 0);
        openLayout = this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (openLayout != null && openLayout != this) {
                    openLayout.resetStatus();
                }
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                dragging = false;
                // While open, a touch on the visible part of the content closes the menu.
                closeOnUp = isMenuOpen() && ev.getX() < getWidth() - getScrollX();
                return closeOnUp;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (menuWidth() > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    int x = (int) (downScrollX - dx);
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    float dx = ev.getX() - downX;
                    if (dx < 0 && getScrollX() > menuWidth() / 3) {
                        open();
                    } else {
                        resetStatus();
                    }
                } else if (closeOnUp) {
                    resetStatus();
                }
                dragging = false;
                closeOnUp = false;
                return true;
            default:
                return true;
        }
    }
}
