/*
 * Binds four views from the NoUsedFragment layout into the fragment's fields, and clears them
 * again on unbind. Each lookup fails with the quoted field name if the id is missing or the view
 * has the wrong type.
 */
package com.galtania.xgbus.coupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class NoUsedFragment_ViewBinding implements Unbinder {
  private NoUsedFragment target;

  @UiThread
  public NoUsedFragment_ViewBinding(NoUsedFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSrl'", SwipeRefreshLayout.class);
    target.iv_imge = Utils.findRequiredViewAsType(source, R.id.iv_imge, "field 'iv_imge'", ImageView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoUsedFragment target = this.target;
    // A second unbind throws rather than passing silently. Clearing target first makes the throw
    // happen on any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSrl = null;
    target.iv_imge = null;
    target.rl_nodata = null;
  }
}
