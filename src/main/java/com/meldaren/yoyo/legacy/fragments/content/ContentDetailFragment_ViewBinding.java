/*
 * Connects the fragment's @BindView fields to the views of its inflated layout and later
 * disconnects them. The constructor looks up each id in the source view and stores the view in the
 * matching field. unbind nulls those fields and the binding's own reference to the fragment, so
 * the fragment stops holding the destroyed view tree.
 */
package com.meldaren.yoyo.legacy.fragments.content;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class ContentDetailFragment_ViewBinding implements Unbinder {

    private ContentDetailFragment target;

    public ContentDetailFragment_ViewBinding(ContentDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, so a layout that drops or retypes a view fails here at bind time.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.fragment_content_detail_image_view, "field 'mImageView'", ImageView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_content_detail_title_text_view, "field 'mTitleTextView'", TextView.class);
        target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_content_detail_subtitle_text_view, "field 'mSubTitleTextView'", TextView.class);
        target.mDetailTextView = Utils.findRequiredViewAsType(source, R.id.fragment_content_detail_detail_text_view, "field 'mDetailTextView'", TextView.class);
        target.mDetailsTitle = Utils.findRequiredViewAsType(source, R.id.fragment_content_detail_details_title_text, "field 'mDetailsTitle'", TextView.class);
        target.mRequirementsTitle = Utils.findRequiredViewAsType(source, R.id.fragment_content_detail_requirements_title_text, "field 'mRequirementsTitle'", TextView.class);
        target.purchaseButton = Utils.findRequiredViewAsType(source, R.id.fragment_content_detail_purchase_button, "field 'purchaseButton'", Button.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding is cleared once
        // only.
        ContentDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }

        target.mImageView = null;
        target.mTitleTextView = null;
        target.mSubTitleTextView = null;
        target.mDetailTextView = null;
        target.mDetailsTitle = null;
        target.mRequirementsTitle = null;
        target.purchaseButton = null;
    }

}
