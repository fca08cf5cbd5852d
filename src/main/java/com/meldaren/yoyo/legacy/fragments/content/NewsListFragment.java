/*
 * Shows announcements and campaigns as two pages of a ViewPager, switched by swiping or by two
 * buttons above it. Page 0 holds the announcement list and page 1 the campaign list. A page-change
 * listener restyles the buttons to mark the current page, and the campaignsSelected argument picks
 * the starting page.
 */
package com.meldaren.yoyo.legacy.fragments.content;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.ixsavan.yoyo.R;

public class NewsListFragment extends YoyoFragment {

    /**
     * A missing key reads as false, which starts on announcements.
     */
    private static final String ARGS_CAMPAIGNS_SELECTED = "campaignsSelected";

    @BindView(R.id.fragment_news_list_campaigns_button)
	Button mCampaignsButton;

    @BindView(R.id.fragment_news_list_announcements_button)
	Button mAnnouncementsButton;

    @BindView(R.id.fragment_news_list_pager)
	ViewPager mViewPager;

	public static NewsListFragment newInstance(Context context, boolean campaignsSelected) {
		Bundle args = new Bundle();
		args.putBoolean(ARGS_CAMPAIGNS_SELECTED, campaignsSelected);
		return (NewsListFragment) instantiate(context, NewsListFragment.class.getName(), args);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_news_list);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pages are child fragments of this one, so they are kept and restored along with it.
        mViewPager.setAdapter(new NewsPagerAdapter(getChildFragmentManager()));
        // Restyles the buttons so the one for the current page is blue with white text and the
        // other is white with blue text.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Positions match NewsPagerAdapter.getItem: 0 is announcements, 1 is campaigns.
                switch (position) {
                    case 0:
                        mCampaignsButton.setBackgroundResource(R.drawable.bg_button_bar_right_rounded_white);
                        mCampaignsButton.setTextColor(Utils.getColorFromResourceId(getContext(), R.color.blue));

                        mAnnouncementsButton.setBackgroundResource(R.drawable.bg_button_bar_left_rounded_blue);
                        mAnnouncementsButton.setTextColor(Utils.getColorFromResourceId(getContext(), R.color.white));
                        break;
                    case 1:
                        mCampaignsButton.setBackgroundResource(R.drawable.bg_button_bar_right_rounded_blue);
                        mCampaignsButton.setTextColor(Utils.getColorFromResourceId(getContext(), R.color.white));

                        mAnnouncementsButton.setBackgroundResource(R.drawable.bg_button_bar_left_rounded_white);
                        mAnnouncementsButton.setTextColor(Utils.getColorFromResourceId(getContext(), R.color.blue));
                        break;
                }
            }
        });

        // The listener is added before this call, so moving to page 1 fires onPageSelected and
        // styles the buttons. Starting on page 0 changes no page, so the listener isn't called and
        // the buttons keep their layout styles.
        Bundle args = getArguments();
        if (args != null && args.getBoolean(ARGS_CAMPAIGNS_SELECTED)) {
            mViewPager.setCurrentItem(1);
        }

        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.showActionBarBackButton(true);
        }
    }

    /**
     * Each button moves the pager to its page, which in turn fires the restyle above; tapping the
     * current page's button changes nothing.
     */
    @OnClick({R.id.fragment_news_list_campaigns_button, R.id.fragment_news_list_announcements_button})
    public void onClick(Button button) {
        switch (button.getId()) {
            case R.id.fragment_news_list_announcements_button:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.fragment_news_list_campaigns_button:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Supplies the two list pages. FragmentStatePagerAdapter may destroy an off-screen page and
     * keep only its saved state, calling getItem again when the page returns.
     */
    private class NewsPagerAdapter extends FragmentStatePagerAdapter {

        NewsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return AnnouncementListFragment.newInstance(getContext());
                case 1:
                    return CampaignListFragment.newInstance(getContext());
                default:
                    // The pager asks only for positions below getCount, so this case is not
                    // reached.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
