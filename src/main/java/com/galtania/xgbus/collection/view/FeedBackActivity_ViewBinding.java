/*
 * Binds the views of FeedBackActivity's layout to the activity's fields and sends clicks on ten of
 * those views to its one onViewClicked method. The constructor finds each view by id under a
 * source view, casts it and stores it in the activity. For each clickable view it also keeps the
 * View in a private field here, so that unbind can remove the listener later. unbind is meant to
 * be called once after construction: it clears the activity's fields and listeners, and a second
 * call throws.
 */
package com.galtania.xgbus.collection.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; unbind sets it to null, and that null is how unbind detects a second call.
   */
  private FeedBackActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener, including tv_1 to tv_5,
   * which have no field in the activity.
   */
  private View llBackView;
  private View ivTitleAddView;
  private View rlLineView;
  private View rlQuestionView;
  private View btnCommitView;
  private View tv1View;
  private View tv2View;
  private View tv3View;
  private View tv4View;
  private View tv5View;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    // Find and cast are separate steps because the same View is stored in the activity, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Every listener forwards to the same onViewClicked with the clicked view, so that method has
    // to branch on the view's id. The debouncing listener drops a rapid second click that arrives
    // before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_add, "field 'ivTitleAdd' and method 'onViewClicked'");
    target.ivTitleAdd = Utils.castView(view, R.id.iv_title_add, "field 'ivTitleAdd'", ImageView.class);
    ivTitleAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbColl = Utils.findRequiredViewAsType(source, R.id.cb_coll, "field 'cbColl'", CheckBox.class);
    target.llStationCollect = Utils.findRequiredViewAsType(source, R.id.ll_station_collect, "field 'llStationCollect'", LinearLayout.class);
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_line, "field 'rl_line' and method 'onViewClicked'");
    target.rl_line = Utils.castView(view, R.id.rl_line, "field 'rl_line'", RelativeLayout.class);
    rlLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_question, "field 'rl_question' and method 'onViewClicked'");
    target.rl_question = Utils.castView(view, R.id.rl_question, "field 'rl_question'", RelativeLayout.class);
    rlQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_1 to tv_5 are looked up only to attach the click listener; the description names no field
    // because none is assigned.
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'onViewClicked'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "method 'onViewClicked'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "method 'onViewClicked'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4, "method 'onViewClicked'");
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "method 'onViewClicked'");
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before any other step, so a repeated call fails
    // at the check below and does not act on half-cleared state.
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared here; any code in the activity that runs after unbind will
    // see them as null.
    target.ivBack = null;
    target.tvBack = null;
    target.llBack = null;
    target.ivTitle = null;
    target.titleText = null;
    target.ivTitleAdd = null;
    target.cbColl = null;
    target.llStationCollect = null;
    target.ll_add = null;
    target.tv_line = null;
    target.tv_question = null;
    target.titleBg = null;
    target.rl_line = null;
    target.rl_question = null;
    target.etContent = null;
    target.btnCommit = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // activity; the view field is then nulled as well.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivTitleAddView.setOnClickListener(null);
    ivTitleAddView = null;
    rlLineView.setOnClickListener(null);
    rlLineView = null;
    rlQuestionView.setOnClickListener(null);
    rlQuestionView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
  }
}
