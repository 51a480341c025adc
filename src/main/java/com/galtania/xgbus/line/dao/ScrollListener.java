/*
 * Declares one callback through which a listener receives the current int position during
 * scrolling.
 */
package com.galtania.xgbus.line.dao;

/**
 * 滑动的监听
 */
public interface ScrollListener {
    void scroll(int currentPosition);
}
