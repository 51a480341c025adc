package com.galtania.xgbus.base;

/**
 * Two-outcome result callback. success gets the reply bean (typed where a caller names T); fail
 * gets whatever the caller passes, usually a message String, so it stays Object.
 */
public interface BaseCallBack<T> {
    void success(T object);

    void fail(Object object);
}
