/*
 * Builds one small content row by inflating its layout and appending it to the given container,
 * then fills the row from a campaign or an announcement. Each setViews overload shows the
 * HTML-stripped name or title and loads the list-size image when media exists. It also makes a tap
 * open the detail screen through the hosting MainActivity.
 */
package com.meldaren.yoyo.legacy.layouts;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldaren.yoyo.datasource.objects.db.Announcement;
import com.meldaren.yoyo.datasource.objects.db.Campaign;
import com.meldaren.yoyo.datasource.objects.db.ContentMedia;
import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.fragments.content.ContentDetailFragment;
import com.ixsavan.yoyo.R;
import com.squareup.picasso.Picasso;

public class ContentListItemSmall {
    private static final String TAG = ContentListItemSmall.class.getSimpleName();

    @BindView(R.id.layout_content_list_item_sm_text)
    TextView mTextView;

    private View mItemView;

    @BindView(R.id.layout_content_list_item_sm_image)
    ImageView mImageView;

    /**
     * The layout is inflated with attachToRoot set to false and then added explicitly. As a
     * result, every instance appends exactly one row after the container's existing children.
     */
    public ContentListItemSmall(LayoutInflater inflater, ViewGroup container) {
        mItemView = inflater.inflate(R.layout.layout_content_list_item_sm, container, false);
        ButterKnife.bind(this, mItemView);
        container.addView(mItemView);
    }

    public void setViews(final Campaign campaignItem) {
        String text = Html.fromHtml(campaignItem.getName()).toString();
        mTextView.setText(text);

        ContentMedia media = campaignItem.getMedia();
        // With no media, the image view is left untouched and keeps whatever it showed before.
        if (media != null) {
            Picasso.with(mItemView.getContext())
                .load(media.getList()).into(mImageView);
        }
        // The row's context must be a MainActivity, because the tap handler casts it to one. The
        // listener captures this campaign, so each call to setViews replaces the target.
        mItemView.setOnClickListener(view -> {
            MainActivity activity = (MainActivity) mItemView.getContext();
            activity.showContentDetail(campaignItem.getId(), ContentDetailFragment.CONTENT_TYPE_CAMPAIGN);
        });
    }

    public void setViews(final Announcement announcement) {
        String text = Html.fromHtml(announcement.getTitle()).toString();
        mTextView.setText(text);
        ContentMedia media = announcement.getMedia();
        if (media != null) {
            Picasso.with(mItemView.getContext())
                .load(media.getList()).into(mImageView);
        }
        mItemView.setOnClickListener(view -> {
            MainActivity activity = (MainActivity) mItemView.getContext();
            activity.showContentDetail(announcement.getId(), ContentDetailFragment.CONTENT_TYPE_ANNOUNCEMENT);
        });
    }
}
