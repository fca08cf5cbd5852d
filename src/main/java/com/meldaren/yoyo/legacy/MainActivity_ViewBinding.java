/*
 * Finds MainActivity's views in its layout and wires the click handlers when constructed, then
 * undoes both in unbind. The constructor writes straight into MainActivity's fields, so those
 * fields must not be private and can be used as soon as it returns. Each view that gets a listener
 * is also stored here so unbind can detach it. After unbind, the target's view fields are null.
 * The five nav images and five nav texts are grouped into lists whose positions match the five nav
 * layouts.
 */
package com.meldaren.yoyo.legacy;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

/**
 * Binds the bottom navigation, the date filter bar and the progress overlay of activity_main, and
 * routes the tab and filter-bar clicks to MainActivity. Every lookup is required.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; unbind sets it to null, and that null is what marks the binding as cleared.
   */
  private MainActivity target;

  /**
   * Views that got a listener, kept so unbind can detach them; the tab layouts have no field.
   */
  private View viewNavLayoutAccount;

  private View viewNavLayoutDrive;

  private View viewNavLayoutMap;

  private View viewNavLayoutNews;

  private View viewNavLayoutVehicles;

  private View viewDateFilterCancel;

  private View viewDateFilterOkLayout;

  /**
   * ButterKnife.bind(activity) binds against the window's decor view.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The content view must already be set, because every lookup below throws when its id is not
    // found under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or is not of the given class; the quoted
    // text names the member in that error.
    target.mNavigationLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_navigation_layout, "field 'mNavigationLayout'", LinearLayout.class);
    target.mDateFilterLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_date_filter_layout, "field 'mDateFilterLayout'", LinearLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_progress_layout, "field 'mProgressLayout'", FrameLayout.class);
    target.filterArrow = Utils.findRequiredViewAsType(source, R.id.activity_main_date_filter_ok_arrow, "field 'filterArrow'", ImageView.class);
    // Cancel is both a field and a click target; OK's click goes to its surrounding layout.
    view = Utils.findRequiredView(source, R.id.activity_main_date_filter_cancel, "field 'filterCancel' and method 'onDateFilterButtonClick'");
    // castView checks the type of the view just found, so one lookup serves both the field and the
    // listener.
    target.filterCancel = Utils.castView(view, R.id.activity_main_date_filter_cancel, "field 'filterCancel'", TextView.class);
    viewDateFilterCancel = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next frame, and that
    // guard is shared by every such listener, so a fast double tap on any two bound views runs
    // only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onDateFilterButtonClick can tell cancel from the OK layout by
        // its id.
        target.onDateFilterButtonClick(p0);
      }
    });
    // filterOk is bound as a field only and gets no listener here.
    target.filterOk = Utils.findRequiredViewAsType(source, R.id.activity_main_date_filter_ok, "field 'filterOk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_main_date_filter_ok_layout, "method 'onDateFilterButtonClick'");
    viewDateFilterOkLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateFilterButtonClick(p0);
      }
    });
    // All five tab layouts share onClick(View), which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.nav_layout_account, "method 'onClick'");
    viewNavLayoutAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five tabs call the same target method; the layout view passed in carries the tab's
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_layout_drive, "method 'onClick'");
    viewNavLayoutDrive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_layout_map, "method 'onClick'");
    viewNavLayoutMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_layout_news, "method 'onClick'");
    viewNavLayoutNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_layout_vehicles, "method 'onClick'");
    viewNavLayoutVehicles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // List order is the tab index MainActivity reads: 0 account, 1 drive, 2 map, 3 news,
    // 4 vehicles.
    target.mNavButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.nav_button_account, "field 'mNavButtons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.nav_button_drive, "field 'mNavButtons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.nav_button_map, "field 'mNavButtons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.nav_button_news, "field 'mNavButtons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.nav_button_vehicles, "field 'mNavButtons'", ImageView.class));
    // Must list the text ids in the same order as mNavButtons, so that index i names the same tab
    // in both lists. All five lookups are required, so listFilteringNull never drops one and each
    // list has five entries.
    target.mNavTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.nav_text_account, "field 'mNavTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.nav_text_drive, "field 'mNavTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.nav_text_map, "field 'mNavTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.nav_text_news, "field 'mNavTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.nav_text_vehicles, "field 'mNavTexts'", TextView.class));
  }

  @Override
  public void unbind() {
    // Read into a local first, so the fields can still be cleared through it after this.target is
    // nulled.
    MainActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind hits the check above.
    this.target = null;

    // Dropping these references stops the activity from holding its views after unbind.
    target.mNavigationLayout = null;
    target.mDateFilterLayout = null;
    target.mProgressLayout = null;
    target.filterArrow = null;
    target.filterCancel = null;
    target.filterOk = null;
    target.mNavButtons = null;
    target.mNavTexts = null;

    // The anonymous listeners keep a reference to the activity, so detaching them stops these
    // views from holding it.
    viewDateFilterCancel.setOnClickListener(null);
    viewDateFilterCancel = null;
    viewDateFilterOkLayout.setOnClickListener(null);
    viewDateFilterOkLayout = null;
    viewNavLayoutAccount.setOnClickListener(null);
    viewNavLayoutAccount = null;
    viewNavLayoutDrive.setOnClickListener(null);
    viewNavLayoutDrive = null;
    viewNavLayoutMap.setOnClickListener(null);
    viewNavLayoutMap = null;
    viewNavLayoutNews.setOnClickListener(null);
    viewNavLayoutNews = null;
    viewNavLayoutVehicles.setOnClickListener(null);
    viewNavLayoutVehicles = null;
  }
}
