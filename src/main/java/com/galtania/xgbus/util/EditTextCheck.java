/*
 * Validates a form while the user types. The constructor stores the field list and an optional
 * pair of fields in static fields, then attaches a watcher to each field. On every text change the
 * watcher checks that no listed field is empty. When both fields of the pair hold non-blank
 * trimmed text, it also checks that they are equal. It reports the match first and then the
 * combined result through the callback. Because all state is static, the latest constructor call
 * and setter govern every watcher already attached.
 */
package com.galtania.xgbus.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.List;

public class EditTextCheck {

    static EditTextCallBack editTextCallBack;
    static List<EditText> list;
    static EditText editText1;
    static EditText editText2;

    /**
     * Must be called before the first text change, because onTextChanged calls the callback
     * without a null check.
     */
    public void setEditTextCallBack(EditTextCallBack editTextCallBack) {
        this.editTextCallBack = editTextCallBack;
    }

    public EditTextCheck(List<EditText> editTextList, EditText etSign, EditText etConfirmSign) {

        list = editTextList;
        editText1 = etSign;
        editText2 = etConfirmSign;

        startCheck();
    }

    /**
     * 检测输入框是否已经合法
     * 所有的输入框都不为空,
     * 并且确认密码前后一致
     */

    public static void startCheck() {
        // editTextList must not be null; an empty list attaches no watchers here.
        if (list.size() > 0) {
            for (EditText e : list) {
                e.addTextChangedListener(new EditTextWatcher());
            }
        }
        if (editText1 != null && editText2 != null) {
            editText1.addTextChangedListener(new EditTextWatcher());
            editText2.addTextChangedListener(new EditTextWatcher());
        }
    }

    static class EditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            Boolean isOk = checkAllEditText();

            // Starts as true so that a blank field in the pair never reports a mismatch; a blank
            // pair field only fails validation if it is also in the list.
            Boolean isEqual = true;

            if (editText1 != null && editText2 != null) {
                if (!TextUtils.isEmpty(editText1.getText().toString().trim()) && !TextUtils.isEmpty(editText2.getText().toString().trim())) {

                    isEqual = (editText1.getText().toString().trim() + "").equals(editText2.getText().toString().trim() + "");
                }
            }

            editTextCallBack.isEqual(isEqual);

            isOk = isOk && isEqual;

            editTextCallBack.etCallBack(isOk);

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private static Boolean checkAllEditText() {

        for (EditText e : list) {
            // Unlike the pair check there is no trimming here, so a field holding only spaces
            // counts as filled.
            String values = "" + e.getText();
            if (TextUtils.isEmpty(values)) {
                return false;
            }
        }
        return true;
    }
}
