/*
 * Fills ContentListItemLargeHolder's image view and two text views from the item view by id. It
 * fails with an error naming the field if a view is missing or of another type. unbind nulls the
 * three fields again.
 */
package com.meldaren.yoyo.legacy.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class ContentListItemLargeHolder_ViewBinding implements Unbinder {
  private ContentListItemLargeHolder target;

  public ContentListItemLargeHolder_ViewBinding(ContentListItemLargeHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.layout_content_list_item_lg_image, "field 'mImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.layout_content_list_item_lg_title_text, "field 'mTitleTextView'", TextView.class);
    target.mDetailTextView = Utils.findRequiredViewAsType(source, R.id.layout_content_list_item_lg_detail_text, "field 'mDetailTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ContentListItemLargeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later call to unbind throw instead of running
    // twice.
    this.target = null;

    target.mImageView = null;
    target.mTitleTextView = null;
    target.mDetailTextView = null;
  }
}
