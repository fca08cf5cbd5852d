/*
 * Fills the three view fields of one AccountReservationsFragment.ReservationItemHolder from its
 * row view, and clears them again on unbind(). The holder's constructor calls ButterKnife.bind, so
 * each row view gets its own binding. No click listener is set here, because the row's click
 * handling is assigned in setViews.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class AccountReservationsFragment$ReservationItemHolder_ViewBinding implements Unbinder {
  private AccountReservationsFragment.ReservationItemHolder target;

  public AccountReservationsFragment$ReservationItemHolder_ViewBinding(
      AccountReservationsFragment.ReservationItemHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks one of these ids or a view has the wrong type.
    target.mVehicleImageView = Utils.findRequiredViewAsType(source, R.id.layout_reservation_list_item_image_view, "field 'mVehicleImageView'", ImageView.class);
    target.mVehicleNameTextView = Utils.findRequiredViewAsType(source, R.id.layout_reservation_list_item_name_text_view, "field 'mVehicleNameTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.layout_reservation_list_item_date_text_view, "field 'mDateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountReservationsFragment.ReservationItemHolder target = this.target;
    // The first unbind() nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVehicleImageView = null;
    target.mVehicleNameTextView = null;
    target.mDateTextView = null;
  }
}
