/*
 * Binds the three views of a TagContainerLayout tag holder from the tag's view by id: the
 * clickable container, the name text and the check icon. It fails with a message naming the field
 * if a view is missing or of the wrong type. unbind nulls all three and throws on a repeat call.
 */
package com.meldaren.yoyo.legacy.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class TagContainerLayout$Holder_ViewBinding implements Unbinder {
  private TagContainerLayout.Holder target;

  /**
   * The holder's item view and filter are not set here; the holder's constructor stores the item
   * view itself.
   */
  public TagContainerLayout$Holder_ViewBinding(TagContainerLayout.Holder target, View source) {
    this.target = target;

    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.layout_tag_grid_container_linear_layout, "field 'mContainerLayout'", LinearLayout.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.layout_tag_grid_item_text_view, "field 'mNameTextView'", TextView.class);
    target.mCheckImageView = Utils.findRequiredViewAsType(source, R.id.layout_tag_grid_check_image_view, "field 'mCheckImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TagContainerLayout.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLayout = null;
    target.mNameTextView = null;
    target.mCheckImageView = null;
  }
}
