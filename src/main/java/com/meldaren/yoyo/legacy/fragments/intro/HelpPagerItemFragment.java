/*
 * Renders one help page. newInstance stores the page position in the fragment arguments, and
 * onViewCreated reads it back to choose the title, detail text and image. In right-to-left layouts
 * the mapping is mirrored: position 0 shows item 3 and position 2 shows item 1. This matches
 * HelpFragment starting its pager at position 2.
 */
package com.meldaren.yoyo.legacy.fragments.intro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.ixsavan.yoyo.R;

public class HelpPagerItemFragment extends YoyoFragment {

    /**
     * Argument key shared by newInstance and onViewCreated.
     */
    private static final String ARGS_POSITION = "position";

    @BindView(R.id.fragment_pager_item_help_image)
    ImageView mImageView;
    @BindView(R.id.fragment_pager_item_help_text_view_title)
    TextView mTitleTextView;
    @BindView(R.id.fragment_pager_item_help_text_view_detail)
    TextView mDetailTextView;

    public static HelpPagerItemFragment newInstance(@NonNull Context context, int position) {
        Bundle bundle = new Bundle();
        // The position travels in the arguments rather than a field, so it survives the system
        // recreating the fragment.
        bundle.putInt(ARGS_POSITION, position);

        return (HelpPagerItemFragment) HelpPagerItemFragment.instantiate(context, HelpPagerItemFragment.class.getName(), bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_pager_item_help);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bundle.getInt returns 0 when the key is absent, which would show the first page of the
        // current layout direction.
        int position = getArguments().getInt(ARGS_POSITION);
        // Mirrored mapping: with three pages, position p shows item 3 - p, so position 0 gives
        // item 3 and position 2 gives item 1.
        if (Utils.isRTL()) {
           switch (position) {
                case 0:
                    mTitleTextView.setText(R.string.help_item_3_title);
                    mDetailTextView.setText(R.string.help_item_3_detail);
                    mImageView.setImageResource(R.drawable.ic_onboard3);
                    break;
                case 1:
                    mTitleTextView.setText(R.string.help_item_2_title);
                    mDetailTextView.setText(R.string.help_item_2_detail);
                    mImageView.setImageResource(R.drawable.ic_onboard2);
                    break;
                case 2:
                    mTitleTextView.setText(R.string.help_item_1_title);
                    mDetailTextView.setText(R.string.help_item_1_detail);
                    mImageView.setImageResource(R.drawable.ic_onboard1);
                    break;
            }
        }
        else {
            // Direct mapping: position p shows item p + 1. A position outside 0 to 2 matches no
            // case in either branch and leaves the views as the layout inflated them.
            switch (position) {
                case 0:
                    mTitleTextView.setText(R.string.help_item_1_title);
                    mDetailTextView.setText(R.string.help_item_1_detail);
                    mImageView.setImageResource(R.drawable.ic_onboard1);
                    break;
                case 1:
                    mTitleTextView.setText(R.string.help_item_2_title);
                    mDetailTextView.setText(R.string.help_item_2_detail);
                    mImageView.setImageResource(R.drawable.ic_onboard2);
                    break;
                case 2:
                    mTitleTextView.setText(R.string.help_item_3_title);
                    mDetailTextView.setText(R.string.help_item_3_detail);
                    mImageView.setImageResource(R.drawable.ic_onboard3);
                    break;
            }
        }
    }
}
