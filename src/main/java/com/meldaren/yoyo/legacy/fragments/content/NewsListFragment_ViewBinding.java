/*
 * Binds the two tab buttons and the pager to the news list fragment and sends clicks on either
 * button to its onClick. unbind nulls the fields and removes both listeners, after which the
 * binding can't be used again.
 */
package com.meldaren.yoyo.legacy.fragments.content;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavan.yoyo.R;

public class NewsListFragment_ViewBinding implements Unbinder {
    private NewsListFragment target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    private View view7f08013c;
    private View view7f08013b;

    public NewsListFragment_ViewBinding(final NewsListFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.fragment_news_list_campaigns_button, "field 'mCampaignsButton' and method 'onClick'");
        target.mCampaignsButton = Utils.castView(view, R.id.fragment_news_list_campaigns_button, "field 'mCampaignsButton'", Button.class);
        view7f08013c = view;
        // Debounced, so rapid repeat taps are dropped after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick takes a Button, so castParam casts the clicked view to Button and throws
                // if it has another type.
                target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
            }
        });

        view = Utils.findRequiredView(source, R.id.fragment_news_list_announcements_button, "field 'mAnnouncementsButton' and method 'onClick'");
        target.mAnnouncementsButton = Utils.castView(view, R.id.fragment_news_list_announcements_button, "field 'mAnnouncementsButton'", Button.class);
        view7f08013b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
            }
        });

        // The pager has no click handling, so only its field is set.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_news_list_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already null.
        NewsListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }

        target.mCampaignsButton = null;
        target.mAnnouncementsButton = null;
        target.mViewPager = null;

        view7f08013c.setOnClickListener(null);
        view7f08013c = null;
        view7f08013b.setOnClickListener(null);
        view7f08013b = null;
    }
}
