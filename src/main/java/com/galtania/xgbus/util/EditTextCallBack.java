/*
 * Receives two results of form validation: whether the form is valid and whether the paired fields
 * match.
 */
package com.galtania.xgbus.util;

public interface EditTextCallBack {
    void etCallBack(Boolean isOK);
    void isEqual(Boolean isEqual);
}
