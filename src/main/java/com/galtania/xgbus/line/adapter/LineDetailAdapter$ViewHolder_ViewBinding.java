/*
 * Looks up the two side connector images, the location image and the name text in a line detail
 * row and stores them in a LineDetailAdapter.ViewHolder; unbind drops all four references.
 */
package com.galtania.xgbus.line.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class LineDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LineDetailAdapter.ViewHolder target;

  @UiThread
  public LineDetailAdapter$ViewHolder_ViewBinding(LineDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks the id or holds a view of another type.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineDetailAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise clear already-null fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.ivAddress = null;
    target.ivRight = null;
    target.tvName = null;
  }
}
