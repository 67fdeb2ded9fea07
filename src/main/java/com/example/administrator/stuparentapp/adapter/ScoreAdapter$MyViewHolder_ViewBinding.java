/*
 * Binds the six views of a score row into ScoreAdapter.MyViewHolder and sets them all to null on
 * unbind: the row container, the subject, and the normal, midterm, final and overall score cells.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class ScoreAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ScoreAdapter.MyViewHolder target;

  public ScoreAdapter$MyViewHolder_ViewBinding(ScoreAdapter.MyViewHolder target, View source) {
    this.target = target;

    // ll_item must be a LinearLayout and each score cell a TextView, or the lookup fails with a
    // message naming the field.
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_normal_score = Utils.findRequiredViewAsType(source, R.id.tv_normal_score, "field 'tv_normal_score'", TextView.class);
    target.tv_midterm_score = Utils.findRequiredViewAsType(source, R.id.tv_midterm_score, "field 'tv_midterm_score'", TextView.class);
    target.tv_final_exam_score = Utils.findRequiredViewAsType(source, R.id.tv_final_exam_score, "field 'tv_final_exam_score'", TextView.class);
    target.tv_general_comment_score = Utils.findRequiredViewAsType(source, R.id.tv_general_comment_score, "field 'tv_general_comment_score'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreAdapter.MyViewHolder target = this.target;
    // Guards against a double unbind: the first call sets target to null, so any later call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_item = null;
    target.tv_subject = null;
    target.tv_normal_score = null;
    target.tv_midterm_score = null;
    target.tv_final_exam_score = null;
    target.tv_general_comment_score = null;
  }
}
