/*
 * Fills a TuCaoCommitAdapter.ViewHolder's avatar, name, time and reply-text fields from a row
 * view, and clears them in unbind. Every lookup is required, so a missing id or a view of the
 * wrong type throws while the holder is built.
 */
package com.galtania.xgbus.tucao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class TuCaoCommitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TuCaoCommitAdapter.ViewHolder target;

  @UiThread
  public TuCaoCommitAdapter$ViewHolder_ViewBinding(TuCaoCommitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_tucao_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_tucao_time, "field 'tvTime'", TextView.class);
    target.tvTucaoUser = Utils.findRequiredViewAsType(source, R.id.tv_tucao_user, "field 'tvTucaoUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuCaoCommitAdapter.ViewHolder target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPhoto = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTucaoUser = null;
  }
}
