/*
 * Builds the home screen from the local database: the latest campaigns and announcements, a
 * welcome block and three buttons. For a signed-in user the content is first refreshed through
 * ContentDataSource and drawn when its callback runs. A guest sees the stored content at once,
 * with the layout's own welcome texts. In both cases showArgumentsContent then opens the
 * announcement or campaign named in the arguments, once per fragment, and onClick reads
 * mButtonAction, set from the welcome message, to choose where the third button leads.
 */
package com.meldaren.yoyo.legacy.fragments.content;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldaren.yoyo.datasource.AppDatabase;
import com.meldaren.yoyo.datasource.ContentDataSource;
import com.meldaren.yoyo.datasource.LegacyStrategy;
import com.meldaren.yoyo.datasource.dao.ContentDao;
import com.meldaren.yoyo.datasource.objects.db.Announcement;
import com.meldaren.yoyo.datasource.objects.db.Campaign;
import com.meldaren.yoyo.datasource.objects.db.WelcomeMessage;
import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.fragments.account.AccountFragment;
import com.meldaren.yoyo.legacy.layouts.ContentListItemSmall;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.ixsavan.yoyo.R;

import java.util.List;

public class HomeFragment extends YoyoFragment {

    /**
     * Argument keys read by showArgumentsContent; each factory sets at most one of them.
     */
    private static final String ARGS_CAMPAIGN_ID = "campaignId";
    private static final String ARGS_ANNOUNCEMENT_ID = "announcementId";
    private static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Set on the first run of showArgumentsContent, so the requested item opens once and not again
     * each time the view is rebuilt, such as on return from the detail screen.
     */
    private boolean isArgumentsRead = false;
    /**
     * Deeplink of the welcome message, or null when there is none; onClick takes null to mean the
     * help screen.
     */
    private String mButtonAction;

    @BindView(R.id.fragment_home_campaigns_linear_layout)
    LinearLayout mCampaignsLayout;

    @BindView(R.id.fragment_home_announcements_linear_layout)
    LinearLayout mAnnouncementsLayout;

    @BindView(R.id.fragment_home_welcome_title_text)
    TextView mTitleTextView;

    @BindView(R.id.fragment_home_welcome_detail_text)
    TextView mDetailTextView;

    @BindView(R.id.fragment_home_show_me_how_button)
    Button mButton;

    /**
     * With no arguments, showArgumentsContent returns at once and only the home lists show.
     */
    public static HomeFragment newInstance(Context context) {
        return (HomeFragment) instantiate(context, HomeFragment.class.getName());
    }

    public static HomeFragment newInstanceWithAnnouncement(Context context, int announcementId) {
        Bundle args = new Bundle();
        args.putInt(ARGS_ANNOUNCEMENT_ID, announcementId);
        return (HomeFragment) instantiate(context, HomeFragment.class.getName(), args);
    }

    public static HomeFragment newInstanceWithCampaign(Context context, int campaignId) {
        Bundle args = new Bundle();
        args.putInt(ARGS_CAMPAIGN_ID, campaignId);
        return (HomeFragment) instantiate(context, HomeFragment.class.getName(), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_home);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MainActivity activity = (MainActivity) getActivity();
        Context context = getContext();

        if (activity == null || context == null) {
            return;
        }

        // The home screen shows no action bar buttons.
        activity.hideActionBarButtons();
        // Signed-in users get a refresh from the data source first. The lists and the welcome
        // message are redrawn, and the item of the arguments opened, when it reports back.
        if (UserModel.getToken(context) != null) {
            final ContentDataSource dataSource = new ContentDataSource(new LegacyStrategy());
            dataSource.news(context, () -> {
                // The views are updated through runOnUiThread, so the redraw happens on the main
                // thread, unless the view is gone by then.
                activity.runOnUiThread(() -> {
                    if (getView() == null) {
                        return;
                    }
                    listCampaigns();
                    listAnnouncements();
                    setWelcomeMessage();
                    showArgumentsContent(activity);
                });
                return null;
            });
        } else {
            listCampaigns();
            listAnnouncements();
            // Guests get no welcome message from the database, so the layout's title, text and
            // button are shown. mButtonAction stays null, so the button opens help.
            mTitleTextView.setVisibility(View.VISIBLE);
            mDetailTextView.setVisibility(View.VISIBLE);
            mButton.setVisibility(View.VISIBLE);
            showArgumentsContent(activity);
        }
    }

    /** Opens the announcement or campaign of the arguments once, if it is stored; else the home stays. */
    private void showArgumentsContent(MainActivity activity) {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        if (isArgumentsRead) {
            return;
        }
        isArgumentsRead = true;

        // -1 stands for an absent key. The announcement id is checked first, and an item opens
        // only if its row is stored. If not, nothing opens, and because the flag is already set, a
        // later refresh does not retry.
        int announcementId = args.getInt(ARGS_ANNOUNCEMENT_ID, -1);
        int campaignId = args.getInt(ARGS_CAMPAIGN_ID, -1);
        ContentDao contentDao = AppDatabase.Companion.instance(activity).contentDao();
        if (announcementId != -1) {
            if (contentDao.findAnnouncementById(announcementId) != null) {
                activity.showContentDetail(announcementId, ContentDetailFragment.CONTENT_TYPE_ANNOUNCEMENT);
            }
        } else if (campaignId != -1 && contentDao.findCampaignById(campaignId) != null) {
            activity.showContentDetail(campaignId, ContentDetailFragment.CONTENT_TYPE_CAMPAIGN);
        }
    }

    @OnClick({R.id.fragment_home_campaigns_show_more, R.id.fragment_home_announcements_show_more, R.id.fragment_home_show_me_how_button})
    public void onClick(View view) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }

        // Each show-more link opens the news list on its own tab: false for announcements, true
        // for campaigns.
        switch (view.getId()) {
            case R.id.fragment_home_announcements_show_more:
                activity.showNewsList(false);
                break;
            case R.id.fragment_home_campaigns_show_more:
                activity.showNewsList(true);
                break;
            case R.id.fragment_home_show_me_how_button:
                // without a deeplink the button opens the help screen
                if (mButtonAction == null) {
                    activity.showHelpFragment();
                    break;
                }
                // Only these two deeplinks lead anywhere; any other non-null value makes the
                // button do nothing.
                switch (mButtonAction) {
                    case "meldaren://account/reservations":
                        activity.navigateToAccountFragment(AccountFragment.POSITION_RESERVATIONS);
                        break;
                    case "meldaren://howto":
                        activity.showHelpFragment();
                        break;
                }
                break;
        }
    }

    /**
     * Redraws the campaign list from the database. removeViews keeps the first child and removes
     * every later one, so a call after a refresh replaces the items instead of adding more.
     */
    private void listCampaigns() {
        mCampaignsLayout.removeViews(1, mCampaignsLayout.getChildCount() - 1);

        Context context = getContext();
        if (context == null) {
            return;
        }

        AppDatabase appDatabase = AppDatabase.Companion.instance(context);
        ContentDao contentDao = appDatabase.contentDao();
        List<Campaign> campaigns = contentDao.listCampaigns(2);
        for (Campaign campaign : campaigns) {
            // Each item is built with the campaigns layout as its parent and filled from one
            // campaign.
            ContentListItemSmall itemSmall = new ContentListItemSmall(LayoutInflater.from(getContext()), mCampaignsLayout);
            itemSmall.setViews(campaign);
        }
    }

    /**
     * Works like listCampaigns, for announcements in their own layout.
     */
    private void listAnnouncements() {
        mAnnouncementsLayout.removeViews(1, mAnnouncementsLayout.getChildCount() - 1);

        Context context = getContext();
        if (context == null) {
            return;
        }

        AppDatabase appDatabase = AppDatabase.Companion.instance(context);
        ContentDao contentDao = appDatabase.contentDao();
        List<Announcement> announcements = contentDao.listAnnouncements(2);
        for (Announcement announcement : announcements) {
            ContentListItemSmall itemSmall = new ContentListItemSmall(LayoutInflater.from(getContext()), mAnnouncementsLayout);
            itemSmall.setViews(announcement);
        }
    }

    /**
     * Applies the stored welcome message. The title, text and button label are each set and shown
     * only when non-empty, and an empty value leaves that view as it was. The deeplink is read
     * anew on each call, so an empty one resets mButtonAction to null.
     */
    private void setWelcomeMessage() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        AppDatabase appDatabase = AppDatabase.Companion.instance(context);
        ContentDao contentDao = appDatabase.contentDao();
        WelcomeMessage welcomeMessage = contentDao.welcomeMessage();

        if (welcomeMessage.getTitle() != null && welcomeMessage.getTitle().length() > 0) {
            mTitleTextView.setText(welcomeMessage.getTitle());
            mTitleTextView.setVisibility(View.VISIBLE);
        }
        if (welcomeMessage.getText() != null && welcomeMessage.getText().length() > 0) {
            mDetailTextView.setText(welcomeMessage.getText());
            mDetailTextView.setVisibility(View.VISIBLE);
        }
        if (welcomeMessage.getButton() != null && welcomeMessage.getButton().length() > 0) {
            mButton.setText(welcomeMessage.getButton());
            mButton.setVisibility(View.VISIBLE);
        }
        if (welcomeMessage.getDeeplink() != null && welcomeMessage.getDeeplink().length() > 0) {
            mButtonAction = welcomeMessage.getDeeplink();
        } else {
            mButtonAction = null;
        }
    }
}
