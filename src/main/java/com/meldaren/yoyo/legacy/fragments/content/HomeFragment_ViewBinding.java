/*
 * Binds the home fragment's fields and routes clicks on the show-me-how button and both show-more
 * links to its onClick. The three clicked views are kept in fields so that unbind can remove their
 * listeners as well as null the fragment's fields. That leaves nothing in the view tree pointing
 * back to the fragment.
 */
package com.meldaren.yoyo.legacy.fragments.content;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class HomeFragment_ViewBinding implements Unbinder {

    private HomeFragment target;

    /**
     * Clicked views, held so unbind can detach their listeners.
     */
    private View view7f080110;
    private View view7f08010d;
    private View view7f08010f;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.mAnnouncementsLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_announcements_linear_layout, "field 'mAnnouncementsLayout'", LinearLayout.class);
        target.mCampaignsLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_campaigns_linear_layout, "field 'mCampaignsLayout'", LinearLayout.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_home_welcome_title_text, "field 'mTitleTextView'", TextView.class);
        target.mDetailTextView = Utils.findRequiredViewAsType(source, R.id.fragment_home_welcome_detail_text, "field 'mDetailTextView'", TextView.class);
        // The button is both a field and a click target, so it is found once as a View, cast for
        // the field, and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.fragment_home_show_me_how_button, "field 'mButton' and method 'onClick'");
        target.mButton = Utils.castView(view, R.id.fragment_home_show_me_how_button, "field 'mButton'", Button.class);
        view7f080110 = view;
        // DebouncingOnClickListener drops clicks that come right after one already taken, so a
        // quick double tap doesn't open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The show-more links are click targets only, with no field, so no cast is made.
        view = Utils.findRequiredView(source, R.id.fragment_home_announcements_show_more, "method 'onClick'");
        view7f08010d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.fragment_home_campaigns_show_more, "method 'onClick'");
        view7f08010f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already null.
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }

        target.mAnnouncementsLayout = null;
        target.mCampaignsLayout = null;
        target.mTitleTextView = null;
        target.mDetailTextView = null;
        target.mButton = null;

        // Removing the listeners drops the anonymous classes' references to the fragment.
        view7f080110.setOnClickListener(null);
        view7f080110 = null;
        view7f08010d.setOnClickListener(null);
        view7f08010d = null;
        view7f08010f.setOnClickListener(null);
        view7f08010f = null;
    }

}
