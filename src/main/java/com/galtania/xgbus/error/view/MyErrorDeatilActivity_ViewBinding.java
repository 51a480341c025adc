/*
 * Connects MyErrorDeatilActivity to its layout. The constructor looks up each bound id in the
 * source view, stores the typed view in the activity's field and routes clicks on the back row to
 * onViewClicked. unbind undoes all of this and can run only once per instance.
 */
package com.galtania.xgbus.error.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class MyErrorDeatilActivity_ViewBinding implements Unbinder {
  private MyErrorDeatilActivity target;

  /**
   * Holds the back row so unbind can remove its click listener.
   */
  private View view2131296524;

  @UiThread
  public MyErrorDeatilActivity_ViewBinding(MyErrorDeatilActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyErrorDeatilActivity_ViewBinding(final MyErrorDeatilActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing, or if the view is
    // not of the requested class.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvKey1 = Utils.findRequiredViewAsType(source, R.id.tv_key1, "field 'tvKey1'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
    target.tvKey2 = Utils.findRequiredViewAsType(source, R.id.tv_key2, "field 'tvKey2'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tvValue2'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvReplyDate = Utils.findRequiredViewAsType(source, R.id.tv_reply_date, "field 'tvReplyDate'", TextView.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296524 = view;
    // DebouncingOnClickListener drops clicks that come in too quickly after a previous one, so a
    // double tap on back calls onViewClicked once.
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
    MyErrorDeatilActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views.
    target.titleText = null;
    target.tvDate = null;
    target.tvContent = null;
    target.tvClassify = null;
    target.tvKey1 = null;
    target.tvValue1 = null;
    target.tvKey2 = null;
    target.tvValue2 = null;
    target.llRemark = null;
    target.tvReply = null;
    target.tvReplyDate = null;
    target.llReply = null;

    // Detaches the back handler so the view no longer refers to this binding or the activity.
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
