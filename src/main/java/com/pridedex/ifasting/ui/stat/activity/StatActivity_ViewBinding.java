/*
 * Binds four views by id into StatActivity's fields after the base binding runs, and clears them
 * again in unbind. A binding instance can be unbound only once.
 */
package com.pridedex.ifasting.ui.stat.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.ui.base.BaseActivity_ViewBinding;

public class StatActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StatActivity target;

  @UiThread
  public StatActivity_ViewBinding(StatActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatActivity_ViewBinding(StatActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type; the quoted field name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdsContainer = Utils.findRequiredViewAsType(source, R.id.ads_container, "field 'mAdsContainer'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_stat, "field 'scrollView'", ScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_stat, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    StatActivity target = this.target;
    // Since target is cleared below, a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAdsContainer = null;
    target.scrollView = null;
    target.progressBar = null;

    // Own fields are nulled before the base binding clears the fields it set.
    super.unbind();
  }
}
