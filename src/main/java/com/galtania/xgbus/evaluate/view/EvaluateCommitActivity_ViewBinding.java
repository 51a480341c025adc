/*
 * Binds the fields of EvaluateCommitActivity's comment form: title, end title, star rating, rating
 * text, comment box, picture grid, type label and commit button. Clicks on tv_commit and on
 * ll_back both go to onViewClicked with the clicked view, which tells them apart by id. unbind
 * nulls the fields and removes both listeners, and throws if called twice.
 */
package com.galtania.xgbus.evaluate.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;
import com.galtania.xgbus.weight.StarView;

public class EvaluateCommitActivity_ViewBinding implements Unbinder {
  private EvaluateCommitActivity target;

  /**
   * Holds the tv_commit view so unbind can remove its listener.
   */
  private View view2131296939;

  /**
   * Holds the ll_back view for the same reason.
   */
  private View view2131296524;

  @UiThread
  public EvaluateCommitActivity_ViewBinding(EvaluateCommitActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateCommitActivity_ViewBinding(final EvaluateCommitActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_end_title = Utils.findRequiredViewAsType(source, R.id.tv_end_title, "field 'tv_end_title'", TextView.class);
    // start_view must be a StarView; findRequiredViewAsType throws if the view with that id has
    // another type.
    target.start_view = Utils.findRequiredViewAsType(source, R.id.start_view, "field 'start_view'", StarView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", GridView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // The view is found once, stored in the field after a TextView type check and kept in
    // view2131296939 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onViewClicked'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back gets no field; only its view and listener are kept.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296524 = view;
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
    EvaluateCommitActivity target = this.target;
    // Clearing target first is what makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tv_end_title = null;
    target.start_view = null;
    target.tv_evaluate = null;
    target.et_content = null;
    target.gw = null;
    target.tv_type = null;
    target.tv_commit = null;

    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
