package com.meldaren.yoyo.legacy.views;

import android.Manifest;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;

import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.YoyoActivity;
import com.ixsavan.yoyo.R;

/**
 * The app's action bar: layout_action_bar set as the custom view of the activity's support action
 * bar. Every button starts hidden; screens show the ones they need through YoyoActivity. The
 * buttons other than back lead to MainActivity screens, so they do nothing in another activity.
 */
public class YoyoActionBar {

    private final YoyoActivity mActivity;

    private final View mBackButton;
    private final View mSettingsButton;
    private final View mCallButton;
    private final View mSearchButton;
    private final View mFinderButton;
    private final View mSearchApplyButton;
    private final View mShareButton;
    private final TextView mNameTextView;

    /**
     * Must be created after setContentView, once the activity's action bar exists.
     */
    public YoyoActionBar(YoyoActivity activity) {
        mActivity = activity;

        ActionBar actionBar = activity.getSupportActionBar();
        // The bar's themed context gives the views the bar's text colours.
        View view = LayoutInflater.from(actionBar.getThemedContext()).inflate(R.layout.layout_action_bar, null);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mBackButton = view.findViewById(R.id.layout_action_bar_back_button);
        mSettingsButton = view.findViewById(R.id.layout_action_bar_settings_button);
        mCallButton = view.findViewById(R.id.layout_action_bar_call_button);
        mSearchButton = view.findViewById(R.id.layout_action_bar_search_button);
        mFinderButton = view.findViewById(R.id.layout_action_bar_finder_button);
        mSearchApplyButton = view.findViewById(R.id.layout_action_bar_search_apply_button);
        mShareButton = view.findViewById(R.id.layout_action_bar_share_button);
        mNameTextView = view.findViewById(R.id.layout_action_bar_name_text_view);

        // Back behaves like the system back key, so each activity's own onBackPressed applies.
        mBackButton.setOnClickListener(v -> mActivity.onBackPressed());
        // Settings is shown on the account and sign-in screens.
        mSettingsButton.setOnClickListener(v -> {
            if (mActivity instanceof MainActivity) {
                ((MainActivity) mActivity).showAccountSettingsFragment();
            }
        });
        // Call is shown with settings; MainActivity calls the region's call centre once granted.
        mCallButton.setOnClickListener(v -> {
            if (mActivity instanceof MainActivity) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, MainActivity.CALL_REQUEST);
            }
        });
        // Search and finder are shown on the vehicles screen: search opens the filter screen,
        // finder the tag finder.
        mSearchButton.setOnClickListener(v -> {
            if (mActivity instanceof MainActivity) {
                ((MainActivity) mActivity).showFilter();
            }
        });
        mFinderButton.setOnClickListener(v -> {
            if (mActivity instanceof MainActivity) {
                ((MainActivity) mActivity).showTagFragment();
            }
        });
        // Search-apply is shown on the filter screen. The vehicle list applies the filters set
        // there before it loads.
        mSearchApplyButton.setOnClickListener(v -> {
            if (mActivity instanceof MainActivity) {
                ((MainActivity) mActivity).showVehicleList();
            }
        });
        mShareButton.setOnClickListener(v -> share());

        hideButtons();
    }

    public void hideButtons() {
        mBackButton.setVisibility(View.GONE);
        mSettingsButton.setVisibility(View.GONE);
        mCallButton.setVisibility(View.GONE);
        mSearchButton.setVisibility(View.GONE);
        mFinderButton.setVisibility(View.GONE);
        mSearchApplyButton.setVisibility(View.GONE);
        mShareButton.setVisibility(View.GONE);
        // Invisible rather than gone: the name text's width keeps the other buttons at the end.
        mNameTextView.setVisibility(View.INVISIBLE);
    }

    public void showBackButton(boolean isVisible) {
        setVisible(mBackButton, isVisible);
    }

    public void showSettingsButton(boolean isVisible) {
        setVisible(mSettingsButton, isVisible);
        setVisible(mCallButton, isVisible);
    }

    public void showSearchButton(boolean isVisible) {
        setVisible(mSearchButton, isVisible);
    }

    public void showFinderButton(boolean isVisible) {
        setVisible(mFinderButton, isVisible);
    }

    public void showSearchApplyButton(boolean isVisible) {
        setVisible(mSearchApplyButton, isVisible);
    }

    public void showShareButton(boolean isVisible) {
        setVisible(mShareButton, isVisible);
    }

    public void showNameText(String name) {
        mNameTextView.setText(name);
        mNameTextView.setVisibility(View.VISIBLE);
    }

    private void setVisible(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Share is shown on the content detail screen, which hands nothing over, so the title and
     * subtitle it shows are shared as plain text through the system chooser.
     */
    private void share() {
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{R.id.fragment_content_detail_title_text_view, R.id.fragment_content_detail_subtitle_text_view}) {
            View view = mActivity.findViewById(id);
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(((TextView) view).getText());
            }
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text.toString());
        mActivity.startActivity(Intent.createChooser(shareIntent, mActivity.getString(R.string.action_bar_share)));
    }
}
