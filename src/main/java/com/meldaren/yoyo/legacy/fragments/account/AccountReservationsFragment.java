/*
 * Shows the stored reservations as a list and opens the detail screen for a tapped row.
 * viewReservations() reads the list from ReservationModel and installs a fresh ReservationAdapter
 * on the inherited mRecyclerView. It runs once when the view is created and again on each
 * ReservationsUpdatedEvent, which is received on the main thread only between onStart and onStop.
 * Each row holder formats the start date, loads the vehicle image with Picasso and stores the
 * reservation id as the row's tag for its click handler.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.dao.Reservation;
import com.meldaren.yoyo.legacy.events.ReservationsUpdatedEvent;
import com.meldaren.yoyo.legacy.fragments.BaseListFragment;
import com.meldaren.yoyo.legacy.models.ReservationModel;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.ixsavan.yoyo.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountReservationsFragment extends BaseListFragment {

  private static final String TAG = AccountReservationsFragment.class.getSimpleName();

  public static AccountReservationsFragment newInstance(Context context) {
    return (AccountReservationsFragment) instantiate(context,
        AccountReservationsFragment.class.getName());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Fills the list before the event subscription starts in onStart, so rows appear even if no
    // update event ever arrives.
    viewReservations();

    // The first name goes into the action bar only when a login token is stored.
    String token = UserModel.getToken(getContext());
    if (token != null) {
      String name = UserModel.getUserFirstName(getContext());
      getYoyoActivity().showActionBarNameText(name);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registered only while started, so updates posted while the fragment is stopped are not
    // delivered to it.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReservationsUpdatedEvent(ReservationsUpdatedEvent event) {
    viewReservations();
  }

  /**
   * Builds a new adapter on every call instead of notifying the old one, so every row is rebuilt
   * from the model's current list.
   */
  private void viewReservations() {
    ReservationModel model = new ReservationModel(getActivity());
    List<Reservation> reservations = model.list();

    ReservationAdapter adapter = new ReservationAdapter(reservations);
    mRecyclerView.setAdapter(adapter);
  }

  /**
   * Inner, not static, so it can call getContext() and getYoyoActivity() of the enclosing
   * fragment.
   */
  class ReservationItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_reservation_list_item_image_view)
    ImageView mVehicleImageView;
    @BindView(R.id.layout_reservation_list_item_name_text_view)
    TextView mVehicleNameTextView;
    @BindView(R.id.layout_reservation_list_item_date_text_view)
    TextView mDateTextView;

    ReservationItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    void setViews(Reservation reservation) {
      Date date = reservation.getStartDate();

      Locale locale = LocaleHelper.getLocale(getContext());
      // dd and HH are zero-padded, HH is the 24-hour clock, and MMMM gives the full month name in
      // the app locale from LocaleHelper.
      SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy HH:mm", locale);

      String reservationVehicleName = reservation.getVehicleName();
      String reservationVehicleImage = reservation.getVehicleImageUrl();
      String reservationDate = format.format(date);

      mVehicleNameTextView.setText(reservationVehicleName);
      mDateTextView.setText(reservationDate);

      Picasso.with(getContext())
          .load(reservationVehicleImage)
          .fit()
          .centerInside()
          .into(mVehicleImageView);

      // The click lambda reads the id back from the tag and unboxes it to long, so it relies on
      // getId() yielding a long value.
      itemView.setTag(reservation.getId());
      // Reassigned on every bind, so a recycled row opens the reservation it currently shows.
      itemView.setOnClickListener((View v) -> {
        long reservationId = (long) v.getTag();
        ((MainActivity) getYoyoActivity()).showAccountReservationFragment(reservationId);
      });
    }
  }

  /**
   * Keeps the list it was given and never changes it, so new data appears only when
   * viewReservations() installs a new adapter.
   */
  private class ReservationAdapter extends RecyclerView.Adapter<ReservationItemHolder> {

    private List<Reservation> mItems;

    ReservationAdapter(List<Reservation> items) {
      mItems = items;
    }

    @Override
    public ReservationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // attachToRoot is false because RecyclerView attaches the row view itself.
      View itemView = inflater.inflate(R.layout.layout_reservation_list_item, parent, false);
      return new ReservationItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReservationItemHolder holder, int position) {
      Reservation item = mItems.get(position);
      holder.setViews(item);
    }

    @Override
    public int getItemCount() { return mItems.size(); }
  }
}
