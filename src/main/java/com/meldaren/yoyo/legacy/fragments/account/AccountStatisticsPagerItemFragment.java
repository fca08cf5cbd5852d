/*
 * Displays one statistics entry as a single page item, showing its icon, label, value and unit.
 * newInstance copies these four strings out of a UserStatistics into the fragment's arguments
 * bundle. onViewCreated reads them back by the same keys to fill the bound views, so the content
 * comes from the arguments rather than from a held object.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meldaren.yoyo.legacy.dao.UserStatistics;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.ixsavan.yoyo.R;
import com.squareup.picasso.Picasso;

public class AccountStatisticsPagerItemFragment extends YoyoFragment {

  /**
   * Keys shared by newInstance and onViewCreated; if the two sides differ, getString returns null
   * and that view shows nothing.
   */
  private static final String ARGS_IMAGE_URL = "image";
  private static final String ARGS_LABEL = "label";
  private static final String ARGS_VALUE = "value";
  private static final String ARGS_UNIT = "unit";

  @BindView(R.id.fragment_statistics_pager_item_image)
  ImageView mImageView;
  @BindView(R.id.fragment_statistics_pager_item_label_text_view)
  TextView mLabelTextView;
  @BindView(R.id.fragment_statistics_pager_item_value_text_view)
  TextView mValueTextView;
  @BindView(R.id.fragment_statistics_pager_item_unit_text_view)
  TextView mUnitTextView;

  /**
   * Only the four strings are copied, so later changes to the statistics object do not reach this
   * fragment.
   */
  public static AccountStatisticsPagerItemFragment newInstance(Context context, UserStatistics statistics) {

    Bundle args = new Bundle();
    args.putString(ARGS_IMAGE_URL, statistics.getIcon());
    args.putString(ARGS_LABEL, statistics.getLabel());
    args.putString(ARGS_VALUE, statistics.getValue());
    args.putString(ARGS_UNIT, statistics.getUnit());

    return (AccountStatisticsPagerItemFragment) instantiate(context,
        AccountStatisticsPagerItemFragment.class.getName(), args);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    return createView(inflater, container, R.layout.fragment_statistics_pager_item);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Relies on the bundle that newInstance passes to instantiate.
    Bundle args = getArguments();
    String imageUrl = args.getString(ARGS_IMAGE_URL);
    String label = args.getString(ARGS_LABEL);
    String value = args.getString(ARGS_VALUE);
    String unit = args.getString(ARGS_UNIT);

    // fit() waits until the ImageView has a size before it loads the image, and centerInside keeps
    // the whole icon visible.
    Picasso.with(getContext()).load(imageUrl).fit().centerInside().into(mImageView);
    mLabelTextView.setText(label);
    mValueTextView.setText(value);
    mUnitTextView.setText(unit);

    // The first name goes into the action bar only when a login token is stored.
    String token = UserModel.getToken(getContext());
    if (token != null) {
      String name = UserModel.getUserFirstName(getContext());
      getYoyoActivity().showActionBarNameText(name);
    }
  }
}
