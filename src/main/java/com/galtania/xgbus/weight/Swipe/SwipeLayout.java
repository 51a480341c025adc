/*
 * Lays out a list row that slides its first child left to uncover its second child, a panel placed
 * just past the content's right edge. A ViewDragHelper runs the drags: either child can be
 * grabbed, and each child is clamped so the pair travels between closed (content left 0) and open
 * (content left minus the panel width). Each move shifts the other child by the same dx. On
 * release the row settles to the nearer end, animated through computeScroll, and the shared
 * SwipeLayoutManager records the open row so that a touch on another row closes it first.
 */
package com.galtania.xgbus.weight.Swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑删除的条目布局
 * 第一个子控件是内容（ll_content），第二个是藏在右边的删除按钮（tv_delete）；
 * 向左滑动露出删除按钮，同一时间只有一个条目打开（见 SwipeLayoutManager）。
 */
public class SwipeLayout extends FrameLayout {
    /**
     * These are set in onFinishInflate from child 0 and child 1, so the inflated layout must put
     * the content first and the panel second.
     */
    private View contentView;
    private View deleteView;
    private ViewDragHelper dragHelper;
    /**
     * onLayout reads this to decide the rest position, so a relayout keeps an open row open and a
     * closed row closed.
     */
    private boolean isOpen;
    private float downX, downY;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The callback field initializer runs after super() returns and before this line, so
        // callback is already non-null here.
        dragHelper = ViewDragHelper.create(this, callback);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        deleteView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = contentView.getMeasuredWidth();
        // For example, with a panel 80 px wide an open row places the content at -80..width-80 and
        // the panel at width-80..width.
        int offset = isOpen ? -deleteView.getMeasuredWidth() : 0;
        contentView.layout(offset, 0, offset + width, contentView.getMeasuredHeight());
        deleteView.layout(offset + width, 0, offset + width + deleteView.getMeasuredWidth(),
                deleteView.getMeasuredHeight());
    }

    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Accepting the panel as well lets a drag that starts on the uncovered panel move the
            // row back.
            return child == contentView || child == deleteView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper claim horizontal drags that begin over clickable
            // children once touch slop is passed.
            return deleteView.getMeasuredWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int deleteWidth = deleteView.getMeasuredWidth();
            if (child == contentView) {
                // This keeps the content's left edge within [-panel width, 0]; with an 80 px
                // panel, -100 becomes -80 and 10 becomes 0.
                return Math.max(-deleteWidth, Math.min(left, 0));
            }
            int width = contentView.getMeasuredWidth();
            // The panel gets the mirrored range [width - panel width, width], so it never leaves
            // the content's right edge.
            return Math.max(width - deleteWidth, Math.min(left, width));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // 内容和删除按钮一起移动
            if (changedView == contentView) {
                // Shifting the other child by the same dx keeps the two edge to edge while either
                // one is dragged or settling.
                deleteView.offsetLeftAndRight(dx);
            } else {
                contentView.offsetLeftAndRight(dx);
            }
            // The row registers as open as soon as a user drag moves it off 0. The state check
            // leaves out moves made while settling.
            if (contentView.getLeft() != 0 && dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                SwipeLayoutManager.getInstance().setSwipeLayout(SwipeLayout.this);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // The threshold is half the panel, and velocity is ignored; with an 80 px panel, a
            // release below -40 opens and -40 or more closes.
            if (contentView.getLeft() < -deleteView.getMeasuredWidth() / 2) {
                slide(true);
            } else {
                slide(false);
            }
        }
    };

    private void slide(boolean open) {
        isOpen = open;
        // Closing clears the manager's record, so any row may swipe next.
        SwipeLayoutManager.getInstance().setSwipeLayout(open ? this : null);
        int left = open ? -deleteView.getMeasuredWidth() : 0;
        // smoothSlideViewTo returns true while distance remains, and the frames that follow are
        // driven from computeScroll.
        if (dragHelper.smoothSlideViewTo(contentView, left, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 立即关闭
     */
    public void close() {
        // Closing skips the animation: abort ends any settling, and the relayout puts both
        // children at the closed offset because isOpen is now false.
        isOpen = false;
        dragHelper.abort();
        requestLayout();
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle by one step and asks for another frame until the helper
        // reports it has stopped.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = dragHelper.shouldInterceptTouchEvent(ev);
        // 别的条目开着时，先把它关上，本次触摸不再传给子控件
        if (!SwipeLayoutManager.getInstance().isShouldSwipe(this)) {
            SwipeLayoutManager.getInstance().clearCurrentLayout();
            result = true;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With another row still recorded as open, the event is swallowed without dragging.
        if (!SwipeLayoutManager.getInstance().isShouldSwipe(this)) {
            requestDisallowInterceptTouchEvent(true);
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 横向滑动时不让列表拦截
                if (Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
