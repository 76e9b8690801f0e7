/*
 * Binds WeightActivity's toolbar, statistics-period button and progress bar, and routes clicks on
 * the period button and the create button to the activity. The base binding is run first. unbind
 * clears this class's fields and listeners before it hands off to the base class.
 */
package com.pridedex.ifasting.ui.weight.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.ui.base.BaseActivity_ViewBinding;

public class WeightActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WeightActivity target;

  private View view7f09022e;

  private View view7f0900f4;

  public WeightActivity_ViewBinding(WeightActivity target) {
    // The window's decor view is used as the root, so views are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public WeightActivity_ViewBinding(final WeightActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a MaterialButton before it is stored.
    view = Utils.findRequiredView(source, R.id.stats_variation, "field 'mStatsVariation' and method 'onClickStatsVariationButton'");
    target.mStatsVariation = Utils.castView(view, R.id.stats_variation, "field 'mStatsVariation'", MaterialButton.class);
    view7f09022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStatsVariationButton(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_weight, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.floatingactionbutton_weight_create, "method 'onClickFloatingActionButtonCreateWeight'");
    view7f0900f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFloatingActionButtonCreateWeight();
      }
    });
  }

  @Override
  public void unbind() {
    WeightActivity target = this.target;
    // A second call throws here, before super.unbind, so the base bindings are also cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mStatsVariation = null;
    target.progressBar = null;

    view7f09022e.setOnClickListener(null);
    view7f09022e = null;
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;

    // The base bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
