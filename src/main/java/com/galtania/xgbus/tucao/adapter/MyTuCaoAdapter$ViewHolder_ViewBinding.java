/*
 * Binds the six views of a MyTuCaoAdapter.ViewHolder from a row view by assigning each required
 * lookup to the holder's field; unbind nulls them again. ButterKnife.bind in the holder's
 * constructor creates this binding, so a missing id or wrong view type makes building the holder
 * throw.
 */
package com.galtania.xgbus.tucao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class MyTuCaoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyTuCaoAdapter.ViewHolder target;

  @UiThread
  public MyTuCaoAdapter$ViewHolder_ViewBinding(MyTuCaoAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType checks both that the id exists and that the view casts to the given
    // class.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTuCaoAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvDate = null;
    target.tv_delete = null;
    target.tv_name = null;
    target.iv_user_photo = null;
    target.ll_content = null;
  }
}
