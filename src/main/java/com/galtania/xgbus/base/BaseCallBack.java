package com.galtania.xgbus.base;

/**
 * Two-outcome result callback; each receiver has to cast the Object payload to whatever type its
 * caller passes.
 */
public interface BaseCallBack {
    void success(Object object);

    void fail(Object object);
}
