/*
 * Wires an OrderUsedFragment to its inflated layout. The constructor finds six views by resource
 * id under source and assigns them to the fragment's fields, and unbind nulls them again.
 * Construct first; unbind may then run only once per instance.
 */
package com.galtania.xgbus.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class OrderUsedFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets this to null, and a repeated unbind call finds null and
   * throws.
   */
  private OrderUsedFragment target;

  @UiThread
  public OrderUsedFragment_ViewBinding(OrderUsedFragment target, View source) {
    this.target = target;

    // Every lookup throws, naming the field, if the id is missing under source or the view is of
    // another class, so the layout must contain all six ids.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSrl'", SwipeRefreshLayout.class);
    target.iv_imge = Utils.findRequiredViewAsType(source, R.id.iv_imge, "field 'iv_imge'", ImageView.class);
    target.tv_pay_card = Utils.findRequiredViewAsType(source, R.id.tv_pay_card, "field 'tv_pay_card'", TextView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.rl_home = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rl_home'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderUsedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSrl = null;
    target.iv_imge = null;
    target.tv_pay_card = null;
    target.rl_nodata = null;
    target.rl_home = null;
  }
}
