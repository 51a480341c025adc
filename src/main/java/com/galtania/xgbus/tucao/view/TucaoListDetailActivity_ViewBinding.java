/*
 * Connects TucaoListDetailActivity to its layout. The constructor looks up each required view
 * under the source, assigns ten fields, and gives five views debouncing click listeners.
 * iv_comment, bt_text_comment, rl_comment and comment_send call onViewClicked(View) with the
 * tapped view, while ll_back calls the no-argument onViewClicked. The five listener views are kept
 * in their own fields so that unbind can remove their listeners after nulling the activity fields;
 * unbind can run only once.
 */
package com.galtania.xgbus.tucao.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class TucaoListDetailActivity_ViewBinding implements Unbinder {
  private TucaoListDetailActivity target;

  private View ivCommentView;

  private View btTextCommentView;

  private View rlCommentView;

  private View commentSendView;

  private View llBackView;

  @UiThread
  public TucaoListDetailActivity_ViewBinding(TucaoListDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TucaoListDetailActivity_ViewBinding(final TucaoListDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast to the field's type,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvListview = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'lvListview'", ListView.class);
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
    target.llTextComment = Utils.findRequiredViewAsType(source, R.id.ll_text_comment, "field 'llTextComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_text_comment, "field 'btTextComment' and method 'onViewClicked'");
    target.btTextComment = Utils.castView(view, R.id.bt_text_comment, "field 'btTextComment'", Button.class);
    btTextCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rl_comment' and method 'onViewClicked'");
    target.rl_comment = Utils.castView(view, R.id.rl_comment, "field 'rl_comment'", RelativeLayout.class);
    rlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This comment_send is looked up in the activity layout, and the required lookup throws if
    // that layout lacks it; the popup's send button is a separate inflated view with its own
    // listener.
    view = Utils.findRequiredView(source, R.id.comment_send, "method 'onViewClicked'");
    commentSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back goes to the no-argument onViewClicked, which finishes the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TucaoListDetailActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvData = null;
    target.tvDetail = null;
    target.titleText = null;
    target.ivComment = null;
    target.lvListview = null;
    target.ivUserPhoto = null;
    target.llTextComment = null;
    target.btTextComment = null;
    target.rl_comment = null;

    // Each saved view loses its listener, so a late tap no longer calls into the activity.
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    btTextCommentView.setOnClickListener(null);
    btTextCommentView = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
    commentSendView.setOnClickListener(null);
    commentSendView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
