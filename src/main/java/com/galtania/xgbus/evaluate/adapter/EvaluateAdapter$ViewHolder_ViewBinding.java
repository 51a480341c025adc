/*
 * Binds the two views of an EvaluateAdapter.ViewHolder from its item layout and clears them again:
 * the constructor looks up iv_imge and iv_delete by id and fails if either is missing or of the
 * wrong type, and unbind sets both back to null.
 */
package com.galtania.xgbus.evaluate.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;
import com.galtania.xgbus.weight.XCRoundRectImageView;

public class EvaluateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvaluateAdapter.ViewHolder target;

  @UiThread
  public EvaluateAdapter$ViewHolder_ViewBinding(EvaluateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_imge = Utils.findRequiredViewAsType(source, R.id.iv_imge, "field 'iv_imge'", XCRoundRectImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateAdapter.ViewHolder target = this.target;
    // target was set to null by the first unbind, so a second call throws; each binding may be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_imge = null;
    target.iv_delete = null;
  }
}
