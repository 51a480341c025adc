/*
 * Binds the login screen: views are looked up with ButterKnife's Utils and stored into the
 * activity's fields, and clicks from five views go to the activity's single onViewClicked(View).
 * The constructor does all binding in one pass, and unbind undoes it once, throwing on a second
 * call. Clickable views are also kept in this class because unbind removes their listeners after
 * it has cleared the activity's fields.
 */
package com.galtania.xgbus.launch.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;
import com.galtania.xgbus.weight.CustomButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The five view fields here exist so unbind can remove listeners. iv_read has no activity field,
   * so viewRead is the only reference to it.
   */
  private View viewWeixinLogin;

  private View viewBtnMsg;

  private View viewBtnLoad;

  private View viewDelete;

  private View viewRead;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the quoted field if et_phone is absent or is not an
    // EditText. Bindings made before a lookup that throws stay in place.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onViewClicked'");
    target.btnMsg = Utils.castView(view, R.id.btn_msg, "field 'btnMsg'", CustomButton.class);
    viewBtnMsg = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released on the main thread. All five views share onViewClicked, so the passed view is what
    // tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_load, "field 'btnLoad' and method 'onViewClicked'");
    target.btnLoad = Utils.castView(view, R.id.btn_load, "field 'btnLoad'", Button.class);
    viewBtnLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_login, "field 'iv_weixin_login' and method 'onViewClicked'");
    target.iv_weixin_login = Utils.castView(view, R.id.iv_weixin_login, "field 'iv_weixin_login'", ImageView.class);
    viewWeixinLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read, "method 'onViewClicked'");
    viewRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etMsg = null;
    target.btnMsg = null;
    target.btnLoad = null;
    target.iv_weixin_login = null;
    target.iv_delete = null;

    viewBtnMsg.setOnClickListener(null);
    viewBtnMsg = null;
    viewBtnLoad.setOnClickListener(null);
    viewBtnLoad = null;
    viewWeixinLogin.setOnClickListener(null);
    viewWeixinLogin = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewRead.setOnClickListener(null);
    viewRead = null;
  }
}
