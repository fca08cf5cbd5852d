/*
 * Shows one large content card in a RecyclerView list, for either a campaign or an announcement.
 * Each setViews overload loads the grid-size image with Picasso and fills the title and detail
 * text with HTML markup stripped. It then installs a tap listener that opens the matching detail
 * screen in MainActivity. Because holders are reused for other items, each call replaces the
 * image, texts and listener left by the previous item.
 */
package com.meldaren.yoyo.legacy.layouts;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldaren.yoyo.datasource.objects.db.Announcement;
import com.meldaren.yoyo.datasource.objects.db.Campaign;
import com.meldaren.yoyo.datasource.objects.db.ContentMedia;
import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.fragments.content.ContentDetailFragment;
import com.ixsavan.yoyo.R;
import com.squareup.picasso.Picasso;

public class ContentListItemLargeHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.layout_content_list_item_lg_image)
  ImageView mImageView;

  @BindView(R.id.layout_content_list_item_lg_title_text)
  TextView mTitleTextView;

  @BindView(R.id.layout_content_list_item_lg_detail_text)
  TextView mDetailTextView;

  public ContentListItemLargeHolder(View itemView) {
    super(itemView);

    ButterKnife.bind(this, itemView);
  }

  /**
   * The context must be a MainActivity, since a tap casts it to one. For a campaign, the name and
   * the description fill the two text views.
   */
  public void setViews(final Campaign campaign, final Context context) {
    ContentMedia media = campaign.getMedia();
    // With no media, a load still pending for a recycled view is cancelled and its image cleared.
    if (media != null) {
      Picasso.with(context).load(media.getGrid()).into(mImageView);
    } else {
      Picasso.with(context).cancelRequest(mImageView);
      mImageView.setImageDrawable(null);
    }
    // Html.fromHtml turns markup such as "<b>Sale</b> &amp; more" into the plain text "Sale &
    // more" before it is shown.
    String titleText = Html.fromHtml(campaign.getName()).toString();
    String detailText = Html.fromHtml(campaign.getDescription()).toString();

    mTitleTextView.setText(titleText);
    mDetailTextView.setText(detailText);

    // The listener is set anew on each bind, so a reused holder opens the campaign it now shows
    // rather than an earlier one.
    this.itemView.setOnClickListener(view -> {
      MainActivity activity = (MainActivity) context;
      activity.showContentDetail(campaign.getId(), ContentDetailFragment.CONTENT_TYPE_CAMPAIGN);
    });

  }

  /**
   * This follows the same steps as the campaign overload, using the announcement's title, its
   * excerpt and the announcement content type.
   */
  public void setViews(final Announcement announcement, final Context context) {
    ContentMedia media = announcement.getMedia();
    if (media != null) {
      Picasso.with(context).load(media.getGrid()).into(mImageView);
    } else {
      Picasso.with(context).cancelRequest(mImageView);
      mImageView.setImageDrawable(null);
    }

    String titleText = Html.fromHtml(announcement.getTitle()).toString();
    String detailText = Html.fromHtml(announcement.getExcerpt()).toString();
    mTitleTextView.setText(titleText);
    mDetailTextView.setText(detailText);
    this.itemView.setOnClickListener(view -> {
      MainActivity activity = (MainActivity) context;
      activity.showContentDetail(announcement.getId(), ContentDetailFragment.CONTENT_TYPE_ANNOUNCEMENT);
    });
  }
}
