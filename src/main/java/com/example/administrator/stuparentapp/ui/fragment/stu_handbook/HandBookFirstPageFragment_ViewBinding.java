/*
 * Wires HandBookFirstPageFragment's 29 text-view fields to views in its layout. The constructor
 * looks up each id under the source view and assigns the result straight into the fragment's
 * package-private fields. unbind sets every one of those fields back to null and detaches this
 * binding from the fragment. ButterKnife.bind in the fragment's onCreateView creates this object,
 * and its unbind may be called at most once.
 */
package com.example.administrator.stuparentapp.ui.fragment.stu_handbook;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

/**
 * ButterKnife.bind finds this class by the target's class name plus the _ViewBinding suffix, so
 * renaming one class without the other breaks binding.
 */
public class HandBookFirstPageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, so it also serves as the already-unbound
   * flag.
   */
  private HandBookFirstPageFragment target;

  /**
   * source is the inflated layout root; every one of the 29 ids must be found under it.
   */
  public HandBookFirstPageFragment_ViewBinding(HandBookFirstPageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // a TextView; the quoted field name only feeds that message. If a lookup fails part way, the
    // fields bound before it stay assigned.
    target.tv_politicalQuality = Utils.findRequiredViewAsType(source, R.id.tv_politicalQuality, "field 'tv_politicalQuality'", TextView.class);
    target.tv_attitudeLearning = Utils.findRequiredViewAsType(source, R.id.tv_attitudeLearning, "field 'tv_attitudeLearning'", TextView.class);
    target.tv_politeness = Utils.findRequiredViewAsType(source, R.id.tv_politeness, "field 'tv_politeness'", TextView.class);
    target.tv_careProperty = Utils.findRequiredViewAsType(source, R.id.tv_careProperty, "field 'tv_careProperty'", TextView.class);
    target.tv_observeDiscipline = Utils.findRequiredViewAsType(source, R.id.tv_observeDiscipline, "field 'tv_observeDiscipline'", TextView.class);
    target.tv_healthHabit = Utils.findRequiredViewAsType(source, R.id.tv_healthHabit, "field 'tv_healthHabit'", TextView.class);
    target.tv_collectiveIdea = Utils.findRequiredViewAsType(source, R.id.tv_collectiveIdea, "field 'tv_collectiveIdea'", TextView.class);
    target.tv_arduousSimple = Utils.findRequiredViewAsType(source, R.id.tv_arduousSimple, "field 'tv_arduousSimple'", TextView.class);
    target.tv_solidarityFriendship = Utils.findRequiredViewAsType(source, R.id.tv_solidarityFriendship, "field 'tv_solidarityFriendship'", TextView.class);
    target.tv_labourAttitude = Utils.findRequiredViewAsType(source, R.id.tv_labourAttitude, "field 'tv_labourAttitude'", TextView.class);
    // These eight lookups feed the second group of fields, which the middle block of setData
    // fills.
    target.tv_studentStature = Utils.findRequiredViewAsType(source, R.id.tv_studentStature, "field 'tv_studentStature'", TextView.class);
    target.tv_leftVision = Utils.findRequiredViewAsType(source, R.id.tv_leftVision, "field 'tv_leftVision'", TextView.class);
    target.tv_studentWeight = Utils.findRequiredViewAsType(source, R.id.tv_studentWeight, "field 'tv_studentWeight'", TextView.class);
    target.tv_rightVision = Utils.findRequiredViewAsType(source, R.id.tv_rightVision, "field 'tv_rightVision'", TextView.class);
    target.tv_chestMeasurement = Utils.findRequiredViewAsType(source, R.id.tv_chestMeasurement, "field 'tv_chestMeasurement'", TextView.class);
    target.tv_toothDecay = Utils.findRequiredViewAsType(source, R.id.tv_toothDecay, "field 'tv_toothDecay'", TextView.class);
    target.tv_vitalCapacity = Utils.findRequiredViewAsType(source, R.id.tv_vitalCapacity, "field 'tv_vitalCapacity'", TextView.class);
    target.tv_illnessCount = Utils.findRequiredViewAsType(source, R.id.tv_illnessCount, "field 'tv_illnessCount'", TextView.class);
    // These ten lookups feed the third group, filled by the last block of setData.
    target.tv_discernAbility = Utils.findRequiredViewAsType(source, R.id.tv_discernAbility, "field 'tv_discernAbility'", TextView.class);
    target.tv_resolvingAbility = Utils.findRequiredViewAsType(source, R.id.tv_resolvingAbility, "field 'tv_resolvingAbility'", TextView.class);
    target.tv_expressAbility = Utils.findRequiredViewAsType(source, R.id.tv_expressAbility, "field 'tv_expressAbility'", TextView.class);
    target.tv_speakAbility = Utils.findRequiredViewAsType(source, R.id.tv_speakAbility, "field 'tv_speakAbility'", TextView.class);
    target.tv_readingAbility = Utils.findRequiredViewAsType(source, R.id.tv_readingAbility, "field 'tv_readingAbility'", TextView.class);
    target.tv_writingAbility = Utils.findRequiredViewAsType(source, R.id.tv_writingAbility, "field 'tv_writingAbility'", TextView.class);
    target.tv_organizingAbility = Utils.findRequiredViewAsType(source, R.id.tv_organizingAbility, "field 'tv_organizingAbility'", TextView.class);
    target.tv_subsistAbility = Utils.findRequiredViewAsType(source, R.id.tv_subsistAbility, "field 'tv_subsistAbility'", TextView.class);
    target.tv_associationAbility = Utils.findRequiredViewAsType(source, R.id.tv_associationAbility, "field 'tv_associationAbility'", TextView.class);
    target.tv_innovateAbility = Utils.findRequiredViewAsType(source, R.id.tv_innovateAbility, "field 'tv_innovateAbility'", TextView.class);
    // tv_title comes from the same layout as the data fields, so setTitle works as soon as this
    // constructor returns.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  /**
   * Reverses the constructor; afterwards the fragment's view fields are null and any setter call
   * on it throws NullPointerException.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the view fields are.
    HandBookFirstPageFragment target = this.target;
    // A second call stops here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree, so the fragment
    // does not keep those views alive.
    target.tv_politicalQuality = null;
    target.tv_attitudeLearning = null;
    target.tv_politeness = null;
    target.tv_careProperty = null;
    target.tv_observeDiscipline = null;
    target.tv_healthHabit = null;
    target.tv_collectiveIdea = null;
    target.tv_arduousSimple = null;
    target.tv_solidarityFriendship = null;
    target.tv_labourAttitude = null;
    target.tv_studentStature = null;
    target.tv_leftVision = null;
    target.tv_studentWeight = null;
    target.tv_rightVision = null;
    target.tv_chestMeasurement = null;
    target.tv_toothDecay = null;
    target.tv_vitalCapacity = null;
    target.tv_illnessCount = null;
    target.tv_discernAbility = null;
    target.tv_resolvingAbility = null;
    target.tv_expressAbility = null;
    target.tv_speakAbility = null;
    target.tv_readingAbility = null;
    target.tv_writingAbility = null;
    target.tv_organizingAbility = null;
    target.tv_subsistAbility = null;
    target.tv_associationAbility = null;
    target.tv_innovateAbility = null;
    // No listeners were set in this binding, so nulling the fields is all the cleanup needed.
    target.tv_title = null;
  }
}
