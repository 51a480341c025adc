/*
 * Binds User_pic_activity's title bar and avatar views from a root view. It attaches debounced
 * click listeners to the more icon and the back icon, and both call onViewClicked, which tells
 * them apart by view id. unbind nulls those fields and detaches the listeners, and it throws if
 * called a second time.
 */
package com.galtania.xgbus.about.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class User_pic_activity_ViewBinding implements Unbinder {
  private User_pic_activity target;

  private View endTitleView;
  private View ivBackView;

  @UiThread
  public User_pic_activity_ViewBinding(User_pic_activity target) {
    // Binding against the decor view requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public User_pic_activity_ViewBinding(final User_pic_activity target, View source) {
    this.target = target;

    View view;
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.tvEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_title, "field 'tvEndTitle'", TextView.class);
    // The more icon is both a field and a click target, so it is found once, cast, and its raw
    // view is kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_end_title, "field 'iv_end_title' and method 'onViewClicked'");
    target.iv_end_title = Utils.castView(view, R.id.iv_end_title, "field 'iv_end_title'", ImageView.class);
    endTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar view is required as well; a layout without iv_imge makes this constructor throw.
    target.iv_imge = Utils.findRequiredViewAsType(source, R.id.iv_imge, "field 'iv_imge'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    User_pic_activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeat unbind into the IllegalStateException above.
    this.target = null;

    target.tvCenterTitle = null;
    target.tvEndTitle = null;
    target.iv_end_title = null;
    target.iv_back = null;
    target.iv_imge = null;

    // Listeners are cleared through the saved views, because the target's fields were already
    // nulled above.
    endTitleView.setOnClickListener(null);
    endTitleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
