/*
 * Shows campaigns stored in the local app database. When the view is created, the content DAO's
 * listCampaigns result is read once and wrapped in an adapter that renders each campaign with the
 * same large content item used for announcements. Nothing reloads the list until the view is
 * created again. The recycler view itself is inherited from BaseListFragment.
 */
package com.meldaren.yoyo.legacy.fragments.content;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meldaren.yoyo.datasource.AppDatabase;
import com.meldaren.yoyo.datasource.objects.db.Campaign;
import com.meldaren.yoyo.legacy.fragments.BaseListFragment;
import com.meldaren.yoyo.legacy.layouts.ContentListItemLargeHolder;
import com.ixsavan.yoyo.R;

import java.util.List;

public class CampaignListFragment extends BaseListFragment {

    public static CampaignListFragment newInstance(Context context) {
        CampaignListFragment fragment =
                (CampaignListFragment) instantiate(context, CampaignListFragment.class.getName());
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listCampaigns();
    }

    /**
     * A detached fragment has no context, so no adapter is set. The database read happens
     * synchronously on the main thread during onViewCreated.
     */
    private void listCampaigns() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        AppDatabase database = AppDatabase.Companion.instance(context);
        List<Campaign> list = database.contentDao().listCampaigns();

        CampaignAdapter adapter = new CampaignAdapter(list);
        mRecyclerView.setAdapter(adapter);
    }

    private class CampaignAdapter extends RecyclerView.Adapter<ContentListItemLargeHolder> {

        /**
         * The adapter reads positions and the item count straight from this list, without copying
         * it.
         */
        List<Campaign> mCampaignList;

        CampaignAdapter(List<Campaign> campaignList) {
            mCampaignList = campaignList;
        }

        @Override
        public ContentListItemLargeHolder onCreateViewHolder(
                ViewGroup parent, int viewType
        ) {
            // attachToRoot is false since the RecyclerView adds the item view to the parent
            // itself.
            View view =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.layout_content_list_item_lg, parent, false);

            ContentListItemLargeHolder holder = new ContentListItemLargeHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ContentListItemLargeHolder holder, int position) {
            Campaign campaign = mCampaignList.get(position);
            // Binding passes the fragment's context, not the parent's, to the holder.
            holder.setViews(campaign, getContext());
        }

        @Override
        public int getItemCount() {
            return mCampaignList.size();
        }
    }

}
