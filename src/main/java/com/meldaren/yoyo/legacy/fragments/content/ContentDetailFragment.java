/*
 * Shows one stored announcement or campaign in full. newInstance packs the id and kind into the
 * arguments, and onViewCreated reads them back. It then loads the row from the content DAO and
 * hands it to the matching setViews overload, which fills the image and text views. Campaigns
 * whose purchase option is "withPrice" also get a purchase button, and the activity's action bar
 * is switched to back and share.
 */
package com.meldaren.yoyo.legacy.fragments.content;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meldaren.yoyo.datasource.AppDatabase;
import com.meldaren.yoyo.datasource.dao.ContentDao;
import com.meldaren.yoyo.datasource.objects.db.Announcement;
import com.meldaren.yoyo.datasource.objects.db.Campaign;
import com.meldaren.yoyo.datasource.objects.db.ContentMedia;
import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.ixsavan.yoyo.R;
import com.squareup.picasso.Picasso;

public class ContentDetailFragment extends YoyoFragment {

    /**
     * Bundle keys shared by newInstance and onViewCreated, so each value is read back under the
     * key it was written with.
     */
    private static final String ARGS_CONTENT_ID   = "contentId";
    private static final String ARGS_CONTENT_TYPE = "contentType";

    /**
     * Values passed as contentType; onViewCreated maps each to its own DAO lookup.
     */
    public static final int CONTENT_TYPE_ANNOUNCEMENT = 0;
    public static final int CONTENT_TYPE_CAMPAIGN     = 1;

    @BindView(R.id.fragment_content_detail_image_view)
    ImageView mImageView;
    @BindView(R.id.fragment_content_detail_title_text_view)
    TextView mTitleTextView;
    @BindView(R.id.fragment_content_detail_subtitle_text_view)
    TextView mSubTitleTextView;
    @BindView(R.id.fragment_content_detail_detail_text_view)
    TextView mDetailTextView;
    @BindView(R.id.fragment_content_detail_details_title_text)
    TextView mDetailsTitle;
    @BindView(R.id.fragment_content_detail_requirements_title_text)
    TextView mRequirementsTitle;
    @BindView(R.id.fragment_content_detail_purchase_button)
    Button   purchaseButton;

    /**
     * Arguments go in a Bundle through instantiate, so the id and type survive when the system
     * recreates the fragment.
     */
    public static ContentDetailFragment newInstance(Context context, int contentId, int contentType) {
        Bundle args = new Bundle();
        args.putInt(ARGS_CONTENT_ID, contentId);
        args.putInt(ARGS_CONTENT_TYPE, contentType);
        return (ContentDetailFragment) instantiate(context, ContentDetailFragment.class.getName(), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_content_detail);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments nothing is loaded: the views keep the layout's contents and the action
        // bar is left as it was.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        // Bundle.getInt returns 0 for a missing key, so a bundle without a type reads as
        // CONTENT_TYPE_ANNOUNCEMENT.
        int contentId   = args.getInt(ARGS_CONTENT_ID);
        int contentType = args.getInt(ARGS_CONTENT_TYPE);

        Context context = getContext();
        if (context == null) {
            return;
        }

        ContentDao contentDao = AppDatabase.Companion.instance(context).contentDao();

        // A type other than the two constants matches no case, so no view is filled, though the
        // action bar is still set below.
        switch (contentType) {
            case CONTENT_TYPE_CAMPAIGN:
                setViews(contentDao.findCampaignById(contentId));
                break;
            case CONTENT_TYPE_ANNOUNCEMENT:
                setViews(contentDao.findAnnouncementById(contentId));
                break;
        }

        MainActivity activity = (MainActivity) getActivity();

        if (activity != null) {
            activity.hideActionBarButtons();
            activity.showActionBarBackButton(true);
            activity.showActionBarShareButton(true);
        }
    }

    /**
     * Fills the views from an announcement's title, excerpt and body, and hides both section
     * titles.
     */
    private void setViews(Announcement announcement) {
        ContentMedia contentMedia = announcement.getMedia();
        if (contentMedia != null) {
            // fit() scales the image to the ImageView's measured size and centerCrop() fills it
            // without distortion; with no media the layout's image stays.
            Picasso.with(getContext())
                    .load(contentMedia.getView())
                    .fit()
                    .centerCrop()
                    .into(mImageView);
        }

        // Html.fromHtml parses the stored HTML and toString() keeps only its text, so "<b>Sale</b>
        // &amp; more" shows as "Sale & more".
        String title    = Html.fromHtml(announcement.getTitle()).toString();
        String subTitle = Html.fromHtml(announcement.getExcerpt()).toString();
        String detail   = Html.fromHtml(announcement.getBody()).toString();

        mTitleTextView.setText(title);
        mSubTitleTextView.setText(subTitle);
        mDetailTextView.setText(detail);

        mDetailsTitle.setVisibility(View.GONE);
        mRequirementsTitle.setVisibility(View.GONE);
    }

    /**
     * Fills the views from a campaign: name as title, description as a dark gray subtitle,
     * requirements as detail text. Unlike the announcement overload, the section titles keep their
     * layout visibility.
     */
    private void setViews(Campaign campaign) {
        ContentMedia contentMedia = campaign.getMedia();
        if (contentMedia != null) {
            Picasso.with(getContext())
                    .load(contentMedia.getView())
                    .fit()
                    .centerCrop()
                    .into(mImageView);
        }

        String title        = Html.fromHtml(campaign.getName()).toString();
        String subTitle     = Html.fromHtml(campaign.getDescription()).toString();
        String requirements = Html.fromHtml(campaign.getRequirements()).toString();

        mTitleTextView.setText(title);
        mSubTitleTextView.setText(subTitle);
        mSubTitleTextView.setTextColor(Utils.getColorFromResourceId(getContext(), R.color.gray_dark));
        mDetailTextView.setText(requirements);

        // Campaigns that can be bought show a purchase button; guests are sent to the account screen first
        if (campaign.getPurchaseOptions().equals("withPrice")) {
            purchaseButton.setVisibility(View.VISIBLE);
            // The token is read at click time, so a user who signs in after the view was built
            // goes straight to the purchase screen for this campaign's id.
            purchaseButton.setOnClickListener(v -> {
                MainActivity activity = (MainActivity) getActivity();
                if (activity == null) {
                    return;
                }

                String token = UserModel.getToken(activity);
                if (token != null) {
                    activity.showCampaignPurchase(campaign.getId());
                } else {
                    activity.selectAccount();
                }
            });
        }
    }
}
