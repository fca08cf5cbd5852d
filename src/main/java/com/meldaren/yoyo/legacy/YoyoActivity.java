package com.meldaren.yoyo.legacy;

import androidx.appcompat.app.AppCompatActivity;

import com.meldaren.yoyo.legacy.views.YoyoActionBar;

/**
 * Base of both activities. Fragments drive the action bar through these methods; the subclass
 * creates mYoyoActionBar after setContentView, and until then the calls do nothing.
 */
public abstract class YoyoActivity extends AppCompatActivity {

    protected YoyoActionBar mYoyoActionBar;

    /**
     * Hides every button and the name text. Screens call this first, then show what they need.
     */
    public void hideActionBarButtons() {
        if (mYoyoActionBar != null) {
            mYoyoActionBar.hideButtons();
        }
    }

    public void showActionBarBackButton(boolean isVisible) {
        if (mYoyoActionBar != null) {
            mYoyoActionBar.showBackButton(isVisible);
        }
    }

    public void showActionBarSettingsButton(boolean isVisible) {
        if (mYoyoActionBar != null) {
            mYoyoActionBar.showSettingsButton(isVisible);
        }
    }

    public void showActionBarSearchButton(boolean isVisible) {
        if (mYoyoActionBar != null) {
            mYoyoActionBar.showSearchButton(isVisible);
        }
    }

    public void showActionBarFinderButton(boolean isVisible) {
        if (mYoyoActionBar != null) {
            mYoyoActionBar.showFinderButton(isVisible);
        }
    }

    public void showActionBarSearchApplyButton(boolean isVisible) {
        if (mYoyoActionBar != null) {
            mYoyoActionBar.showSearchApplyButton(isVisible);
        }
    }

    public void showActionBarShareButton(boolean isVisible) {
        if (mYoyoActionBar != null) {
            mYoyoActionBar.showShareButton(isVisible);
        }
    }

    /**
     * Shows the given text, usually the signed-in user's first name, in the middle of the bar.
     */
    public void showActionBarNameText(String name) {
        if (mYoyoActionBar != null) {
            mYoyoActionBar.showNameText(name);
        }
    }
}
