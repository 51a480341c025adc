/*
 * Callback with one method for a success payload and one for failures.
 */
package com.galtania.xgbus.pay.view;

public interface IOkCallBack {
    public void onSuccess(Object o);
    public void onException(Object o);
}
