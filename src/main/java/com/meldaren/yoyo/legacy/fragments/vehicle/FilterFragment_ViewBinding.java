/*
 * Wires the filter screen's views to FilterFragment once its layout is inflated, and undoes that
 * wiring when unbind is called. The constructor looks up each id under the source view, stores the
 * result in the fragment's field, and attaches a listener where one is needed. It keeps every view
 * that got a listener in a field of its own, because unbind later has to detach those listeners.
 * The target field is shared state: it holds the fragment from construction until unbind, and null
 * afterwards tells unbind the bindings are already gone. The constructor must run exactly once
 * before unbind, and unbind must run at most once.
 */
package com.meldaren.yoyo.legacy.fragments.vehicle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

/**
 * Binds the filter screen's switches, selection texts and date spinners, and routes the selector
 * rows to onClick and the spinners to onItemSelected. Every lookup is required.
 */
public class FilterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null afterwards means the bindings are already cleared, which
   * is the state unbind checks before doing anything.
   */
  private FilterFragment target;

  /**
   * Views that got a listener, kept so unbind can detach them; the selector rows have no field.
   */
  private View viewLocationLayout;

  private View viewBrandsLayout;

  private View viewGearLayout;

  private View viewFuelLayout;

  private View viewSortLayout;

  /**
   * Each spinner is held as a plain View. Unbind casts it back to AdapterView to clear its item
   * listener.
   */
  private View viewStartDaySpinner;

  private View viewStartHourSpinner;

  private View viewFinishDaySpinner;

  private View viewFinishHourSpinner;

  /**
   * Every lookup searches under source. If an id is absent, findRequiredView throws
   * IllegalStateException naming the field or method from the description string, so a layout
   * missing any of these ids fails here and not later with a null field.
   */
  public FilterFragment_ViewBinding(final FilterFragment target, View source) {
    this.target = target;

    // The same local is reused for each view that gets a listener. For that reason, each view is
    // copied into its own field before the next lookup overwrites the local.
    View view;
    // The switches get their checked listener from the fragment itself in onViewCreated.
    target.mTeleportSwitch = Utils.findRequiredViewAsType(source, R.id.fragment_filter_teleport_switch, "field 'mTeleportSwitch'", SwitchCompat.class);
    target.mLongTermSwitch = Utils.findRequiredViewAsType(source, R.id.fragment_filter_long_term_switch, "field 'mLongTermSwitch'", SwitchCompat.class);
    target.mDiscountSwitch = Utils.findRequiredViewAsType(source, R.id.fragment_filter_discount_switch, "field 'mDiscountSwitch'", SwitchCompat.class);
    target.mDateSwitch = Utils.findRequiredViewAsType(source, R.id.fragment_filter_date_switch, "field 'mDateSwitch'", SwitchCompat.class);
    // This view is found without a castView check, so the layout may use any view type for this
    // id.
    target.mDateSelectContainer = Utils.findRequiredView(source, R.id.fragment_filter_date_select_container, "field 'mDateSelectContainer'");
    target.mStartLocationTextView = Utils.findRequiredViewAsType(source, R.id.filter_fragment_location_selection_text, "field 'mStartLocationTextView'", TextView.class);
    target.mBrandSelectionTextView = Utils.findRequiredViewAsType(source, R.id.filter_fragment_brand_selection_text, "field 'mBrandSelectionTextView'", TextView.class);
    target.mFuelSelectionTextView = Utils.findRequiredViewAsType(source, R.id.filter_fragment_fuel_selection_text, "field 'mFuelSelectionTextView'", TextView.class);
    target.mGearTypeSelectionTextView = Utils.findRequiredViewAsType(source, R.id.filter_fragment_gear_selection_text, "field 'mGearTypeSelectionTextView'", TextView.class);
    target.mSortSelectionTextView = Utils.findRequiredViewAsType(source, R.id.filter_fragment_sort_selection_text, "field 'mSortSelectionTextView'", TextView.class);
    // The four spinners share onItemSelected(Spinner, position), which tells them apart by id.
    // Spinners also report their initial selection once laid out, which the fragment's setting-up
    // flags rely on.
    view = Utils.findRequiredView(source, R.id.fragment_reserve_availability_start_day_spinner, "field 'mStartDaySpinner' and method 'onItemSelected'");
    // castView throws if the view under this id is not an AppCompatSpinner. The description string
    // names the field in that error.
    target.mStartDaySpinner = Utils.castView(view, R.id.fragment_reserve_availability_start_day_spinner, "field 'mStartDaySpinner'", AppCompatSpinner.class);
    // Kept so that unbind can clear this spinner's listener.
    viewStartDaySpinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // castParam narrows the AdapterView to Spinner and throws if it is not one. Only the
        // position p2 is passed on, and the row view p1 and the row id p3 are dropped.
        target.onItemSelected(Utils.castParam(p0, "onItemSelected", 0, "onItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_reserve_availability_start_hour_spinner, "field 'mStartHourSpinner' and method 'onItemSelected'");
    target.mStartHourSpinner = Utils.castView(view, R.id.fragment_reserve_availability_start_hour_spinner, "field 'mStartHourSpinner'", AppCompatSpinner.class);
    viewStartHourSpinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(Utils.castParam(p0, "onItemSelected", 0, "onItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_reserve_availability_finish_day_spinner, "field 'mFinishDaySpinner' and method 'onItemSelected'");
    target.mFinishDaySpinner = Utils.castView(view, R.id.fragment_reserve_availability_finish_day_spinner, "field 'mFinishDaySpinner'", AppCompatSpinner.class);
    viewFinishDaySpinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(Utils.castParam(p0, "onItemSelected", 0, "onItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_reserve_availability_finish_hour_spinner, "field 'mFinishHourSpinner' and method 'onItemSelected'");
    target.mFinishHourSpinner = Utils.castView(view, R.id.fragment_reserve_availability_finish_hour_spinner, "field 'mFinishHourSpinner'", AppCompatSpinner.class);
    viewFinishHourSpinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(Utils.castParam(p0, "onItemSelected", 0, "onItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The five selector rows share onClick(View), which opens the matching filter dialog.
    view = Utils.findRequiredView(source, R.id.fragment_filter_location_layout, "method 'onClick'");
    viewLocationLayout = view;
    // Butterknife's debouncing listener drops a click that arrives before the previous accepted
    // click's posted re-enable has run. The flag it uses is shared across instances, so a quick
    // tap on two rows reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped row itself, so the fragment's onClick can tell the five rows apart by
        // their id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_filter_brands_layout, "method 'onClick'");
    viewBrandsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_filter_gear_layout, "method 'onClick'");
    viewGearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_filter_fuel_layout, "method 'onClick'");
    viewFuelLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_filter_sort_layout, "method 'onClick'");
    viewSortLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local first so it can be set to null before the fragment's fields
    // are cleared.
    FilterFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be released while the
    // fragment object lives on. Any code in the fragment that reads these fields after unbind sees
    // null.
    target.mTeleportSwitch = null;
    target.mLongTermSwitch = null;
    target.mDiscountSwitch = null;
    target.mDateSwitch = null;
    target.mDateSelectContainer = null;
    target.mStartLocationTextView = null;
    target.mBrandSelectionTextView = null;
    target.mFuelSelectionTextView = null;
    target.mGearTypeSelectionTextView = null;
    target.mSortSelectionTextView = null;
    target.mStartDaySpinner = null;
    target.mStartHourSpinner = null;
    target.mFinishDaySpinner = null;
    target.mFinishHourSpinner = null;

    ((AdapterView<?>) viewStartDaySpinner).setOnItemSelectedListener(null);
    viewStartDaySpinner = null;
    ((AdapterView<?>) viewStartHourSpinner).setOnItemSelectedListener(null);
    viewStartHourSpinner = null;
    ((AdapterView<?>) viewFinishDaySpinner).setOnItemSelectedListener(null);
    viewFinishDaySpinner = null;
    ((AdapterView<?>) viewFinishHourSpinner).setOnItemSelectedListener(null);
    viewFinishHourSpinner = null;
    // The selector rows have no field on the fragment, so their listener is the only thing to undo
    // here.
    viewLocationLayout.setOnClickListener(null);
    viewLocationLayout = null;
    viewBrandsLayout.setOnClickListener(null);
    viewBrandsLayout = null;
    viewGearLayout.setOnClickListener(null);
    viewGearLayout = null;
    viewFuelLayout.setOnClickListener(null);
    viewFuelLayout = null;
    viewSortLayout.setOnClickListener(null);
    viewSortLayout = null;
  }
}
