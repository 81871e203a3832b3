/*
 * Connects a FixAdapter row holder to its five text views. The constructor looks up each view by
 * id in the row view and stores it in the matching holder field. unbind later clears those same
 * fields. The two must run in that order, and unbind runs only once: a second call throws because
 * target is already null.
 */
package com.belnodex.allpaysolution.recharge_plan.recharge_plan_fragment.recharge_plan_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.allpaysolution.R;

public class FixAdapter$ViewHolder_ViewBinding<T extends FixAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FixAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or is not a TextView,
    // so binding never leaves a field null.
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount_id, "field 'amount'", TextView.class);
    target.talktime = Utils.findRequiredViewAsType(source, R.id.tilktime_id, "field 'talktime'", TextView.class);
    target.validity = Utils.findRequiredViewAsType(source, R.id.validity_id, "field 'validity'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description_id, "field 'description'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type_id, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.amount = null;
    target.talktime = null;
    target.validity = null;
    target.description = null;
    target.type = null;

    this.target = null;
  }
}
