/*
 * Connects one FastingLogViewHolder to its row view. It fills the holder's date, result, target,
 * notes and mood view fields and routes clicks on the remove and details areas to the holder's
 * handlers through debouncing listeners. unbind clears the fields and listeners, and a second call
 * throws because the target is nulled first.
 */
package com.pridedex.ifasting.ui.fasting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridedex.ifasting.R;

public class FastingAdapter$FastingLogViewHolder_ViewBinding implements Unbinder {
  private FastingAdapter.FastingLogViewHolder target;

  /**
   * The remove view has no field on the holder, so it is kept here only to detach its listener in
   * unbind.
   */
  private View removeView;

  /**
   * Kept only for unbind, like removeView; clicks on this area open the fasting's details through
   * the holder.
   */
  private View fastingLogDetailsView;

  public FastingAdapter$FastingLogViewHolder_ViewBinding(FastingAdapter.FastingLogViewHolder target,
      View source) {
    this.target = target;

    target.startAndEndDateTextView = Utils.findRequiredViewAsType(source, R.id.textview_home_startandenddate, "field 'startAndEndDateTextView'", TextView.class);
    target.fastingResultTextView = Utils.findRequiredViewAsType(source, R.id.textview_home_fastingresult, "field 'fastingResultTextView'", TextView.class);
    target.fastingTargetTextView = Utils.findRequiredViewAsType(source, R.id.textview_home_fastingtarget, "field 'fastingTargetTextView'", TextView.class);
    target.mNotes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'mNotes'", ImageView.class);
    target.moodImageView = Utils.findRequiredViewAsType(source, R.id.imageview_fasting_mood, "field 'moodImageView'", ImageView.class);
    View view;
    // findRequiredView fails immediately if the row layout lacks this id. The error text names the
    // handler to make that failure traceable.
    view = Utils.findRequiredView(source, R.id.remove, "method 'onClickRemove'");
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemove();
      }
    });
    view = Utils.findRequiredView(source, R.id.fasting_log_details, "method 'onClickFasting'");
    fastingLogDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFasting();
      }
    });
  }

  @Override
  public void unbind() {
    FastingAdapter.FastingLogViewHolder target = this.target;
    // A null target means bindings were already cleared. Throwing here keeps the listener removal
    // below from running on views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startAndEndDateTextView = null;
    target.fastingResultTextView = null;
    target.fastingTargetTextView = null;
    target.mNotes = null;
    target.moodImageView = null;

    // Removing the listeners drops their references to the holder along with the view fields
    // above.
    removeView.setOnClickListener(null);
    removeView = null;
    fastingLogDetailsView.setOnClickListener(null);
    fastingLogDetailsView = null;
  }
}
