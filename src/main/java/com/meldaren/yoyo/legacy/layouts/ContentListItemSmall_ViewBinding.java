/*
 * Binds ContentListItemSmall's text and image views from the inflated row by id and type, failing
 * with a message naming the field if either is absent. unbind nulls both fields and throws on a
 * second call.
 */
package com.meldaren.yoyo.legacy.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class ContentListItemSmall_ViewBinding implements Unbinder {
  private ContentListItemSmall target;

  public ContentListItemSmall_ViewBinding(ContentListItemSmall target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.layout_content_list_item_sm_text, "field 'mTextView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.layout_content_list_item_sm_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContentListItemSmall target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two bound view fields are cleared; the row view held by the item is left as it is.
    target.mTextView = null;
    target.mImageView = null;
  }
}
