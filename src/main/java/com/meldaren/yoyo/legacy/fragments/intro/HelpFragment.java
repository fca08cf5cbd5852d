/*
 * Shows a three-page onboarding help pager with a dot indicator and a ready button. onViewCreated
 * installs an adapter that creates one HelpPagerItemFragment per position. In right-to-left
 * layouts the pager starts on the last position, because the item fragments reverse their content
 * order there. The ready button moves an IntroActivity host on to the language screen; under any
 * other host it acts as a back press.
 */
package com.meldaren.yoyo.legacy.fragments.intro;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldaren.yoyo.legacy.IntroActivity;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.views.ViewPagerIndicator;
import com.ixsavan.yoyo.R;

public class HelpFragment extends YoyoFragment {

    @BindView(R.id.fragment_help_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.fragment_help_view_pager_indicator)
    ViewPagerIndicator mViewPagerIndicator;

    public static HelpFragment newInstance(@NonNull Context context) {
        return (HelpFragment) HelpFragment.instantiate(context, HelpFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_help);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // View pager
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
        // The adapter uses the child fragment manager because the pages are nested inside this
        // fragment.
        mViewPager.setAdapter(adapter);
        // In RTL, position 2 shows help item 1 (see HelpPagerItemFragment), so starting there puts
        // the first help page on screen with the later pages to its left.
        if (Utils.isRTL()) {
            mViewPager.setCurrentItem(2);
        }

        // Pager indicator
        Drawable drawableSelected = Utils.getDrawableByResourceId(getContext(), R.drawable.indicator_circle_light_blue);
        Drawable drawableUnselected = Utils.getDrawableByResourceId(getContext(), R.drawable.indicator_circle_white);
        // Light blue marks the current page and white marks the others.
        mViewPagerIndicator.setDrawables(drawableSelected, drawableUnselected);
        mViewPagerIndicator.setViewPager(mViewPager);

        getYoyoActivity().showActionBarBackButton(true);
    }

    @OnClick(R.id.fragment_help_button_ready)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fragment_help_button_ready) {
            Activity activityHost = getActivity();
            // Opened from IntroActivity, the help screen continues the onboarding flow; from any
            // other activity it simply returns to the previous screen.
            if (activityHost instanceof IntroActivity) {
                ((IntroActivity)getActivity()).showLanguageFragment();
            }
            else {
                activityHost.onBackPressed();
            }
        }
    }

    /********************************************
     Inner Objects
     ********************************************/

    private class PagerAdapter extends FragmentStatePagerAdapter {

        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return HelpPagerItemFragment.newInstance(getContext(), position);
        }

        @Override
        public int getCount() {
            // Must match the three positions HelpPagerItemFragment handles and the RTL start index
            // 2 above; a larger count would create pages whose content is never set.
            return 3;
        }
    }
}
