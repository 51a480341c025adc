/*
 * Holds, as a single process-wide instance, the one SwipeLayout recorded as open. Rows set or
 * clear that record through setSwipeLayout, check isShouldSwipe before dragging, and call
 * clearCurrentLayout to close the row that is open.
 */
package com.galtania.xgbus.weight.Swipe;

/**
 * 侧滑删除的管理类：同一时间只允许一个 SwipeLayout 打开
 */
public class SwipeLayoutManager {
    private static SwipeLayoutManager instance = new SwipeLayoutManager();
    /**
     * 当前打开的条目
     */
    private SwipeLayout currentLayout;

    private SwipeLayoutManager() {
    }

    public static SwipeLayoutManager getInstance() {
        return instance;
    }

    public void setSwipeLayout(SwipeLayout layout) {
        this.currentLayout = layout;
    }

    /**
     * 关闭当前打开的条目并清空记录（删除后列表会重新加载）
     */
    public void clearCurrentLayout() {
        if (currentLayout != null) {
            currentLayout.close();
            // The record is cleared here because SwipeLayout.close does not touch it.
            currentLayout = null;
        }
    }

    /**
     * 没有打开的条目，或打开的就是它自己时，才允许滑动
     */
    public boolean isShouldSwipe(SwipeLayout layout) {
        return currentLayout == null || currentLayout == layout;
    }
}
