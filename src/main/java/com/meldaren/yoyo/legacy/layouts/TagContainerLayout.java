/*
 * Lays tag views out as wrapped horizontal rows and keeps each tag's selected state in step with
 * the shared VehicleFilterHelper. A caller first registers an OnLayoutReadyListener, which records
 * the container width after the first layout pass, and then passes Holders to setItems. Each
 * holder's view is measured and appended to the current row or to a new one. A Holder switches
 * between its selected and deselected look on each tap and adds or removes its filter in the
 * helper each time.
 */
package com.meldaren.yoyo.legacy.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.dao.Filter;
import com.meldaren.yoyo.legacy.services.VehicleFilterHelper;
import com.ixsavan.yoyo.R;

import java.util.List;

public class TagContainerLayout extends LinearLayout {
    private static final String TAG = TagContainerLayout.class.getSimpleName();

    /**
     * This width is captured on the first layout pass. It stays 0 until then, which makes every
     * tag start its own row.
     */
    private int mLayoutWidth;

    private LinearLayout mCurrentRow;

    /**
     * This is the running width of the current row, counting 4dp of spacing per tag. Neither it
     * nor mCurrentRow is reset between setItems calls, so a later call continues the last row.
     */
    private int mCurrentRowWidth = 0;

    private OnLayoutReadyListener mOnLayoutReadyListener;

    public TagContainerLayout(Context context) {
        super(context);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLayoutReadyListener(OnLayoutReadyListener onLayoutReadyListener) {
        mOnLayoutReadyListener = onLayoutReadyListener;

        // The listener removes itself after its first callback, so the width is captured once and
        // later size changes are not picked up.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLayoutWidth = getWidth();
                mOnLayoutReadyListener.onLayoutReady();
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Call this after onLayoutReady, once mLayoutWidth holds the real width.
     */
    public void setItems(List<Holder> holderList) {
        for (Holder holder: holderList) {
            loadView(holder.mItemView);
        }
    }

    // Wraps tags into rows, starting a new row when the next tag does not fit.
    private void loadView(View view) {
        // Measuring with UNSPECIFIED gives the tag's natural width, whatever the size of the
        // container.
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int width = view.getMeasuredWidth();
        // Example with a width of 300 and 4dp equal to 8px: tags of 100, 120 and 90px bring the
        // row width to 108, then 236. Since 236 + 90 = 326 exceeds 300, the third tag opens a new
        // row, whose width restarts at 0 and ends at 98.
        if (mCurrentRowWidth + width > mLayoutWidth) {
            mCurrentRow = createRow();
            addView(mCurrentRow);
            mCurrentRowWidth = 0;
        } else if (mCurrentRow == null) {
            mCurrentRow = createRow();
            addView(mCurrentRow);
        }

        mCurrentRow.addView(view);
        mCurrentRowWidth += width + Utils.dpToPixels(getContext(), 4);
    }

    private LinearLayout createRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(layoutParams);
        return row;
    }

    public interface OnLayoutReadyListener {
        void onLayoutReady();
    }

    /**
     * Wraps one tag view and its Filter. isSelected tracks the look currently shown, and mItemView
     * is the view that setItems places into a row.
     */
    public static class Holder {
        View mItemView;

        @BindView(R.id.layout_tag_grid_container_linear_layout)
        LinearLayout mContainerLayout;

        @BindView(R.id.layout_tag_grid_item_text_view)
        TextView mNameTextView;

        Filter mFilter;

        @BindView(R.id.layout_tag_grid_check_image_view)
        ImageView mCheckImageView;

        private boolean isSelected;

        public Holder(View itemView) {
            mItemView = itemView;
            ButterKnife.bind(this, itemView);
            isSelected = false;
        }

        public void setViews(final Filter filter) {
            mFilter = filter;
            String name = filter.getName();
            mNameTextView.setText(name);
            // Tags already known to the helper as tag filters start selected. select() also
            // calls addRemoveFilter with true.
            if (VehicleFilterHelper.getInstance().checkIfHasFilter(mFilter, VehicleFilterHelper.TYPE_TAG)) {
                select();
            }
            mContainerLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSelected) {
                        deselect();
                    } else {
                        select();
                    }
                }
            });

        }


        /**
         * Both select and deselect pass the new state to addRemoveFilter, so every tap keeps the
         * helper in step with what is drawn.
         */
        private void select() {
            isSelected = true;
            mNameTextView.setTextColor(Utils.getColorFromResourceId(mItemView.getContext(), R.color.white));
            mCheckImageView.setImageResource(R.drawable.ic_check_white);
            mItemView.setBackgroundResource(R.drawable.bg_button_rounded_blue);
            VehicleFilterHelper.getInstance().addRemoveFilter(mFilter, VehicleFilterHelper.TYPE_TAG, isSelected);
        }

        public void deselect() {
            isSelected = false;
            mNameTextView.setTextColor(Utils.getColorFromResourceId(mItemView.getContext(), R.color.blue));
            mCheckImageView.setImageResource(R.drawable.ic_check_blue);
            mItemView.setBackgroundResource(R.drawable.bg_white_blue_border);
            VehicleFilterHelper.getInstance().addRemoveFilter(mFilter, VehicleFilterHelper.TYPE_TAG, isSelected);
        }
    }
}
