/*
 * Lets the user pick a region and one of that region's languages, then restarts the app in the
 * chosen locale. onCreate reads the region list once. setUpSpinners builds one language adapter
 * per region, fills the region spinner and preselects the entries that match the current locale.
 * Selection callbacks track the chosen indices and swap the language adapter when the region
 * changes. The done button saves the region's currency and URLs along with the locale, then
 * restarts the process into IntroActivity with the locale name as an extra.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldaren.yoyo.legacy.IntroActivity;
import com.meldaren.yoyo.legacy.YoyoActivity;
import com.meldaren.yoyo.legacy.YoyoPreferences;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.dao.Language;
import com.meldaren.yoyo.legacy.dao.Region;
import com.meldaren.yoyo.legacy.dao.RegionLanguage;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.models.CommonModel;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.ixsavan.yoyo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AccountLanguageFragment extends YoyoFragment
        implements AdapterView.OnItemSelectedListener {

    private static final String TAG = AccountLanguageFragment.class.getSimpleName();

    /**
     * Stays false while setUpSpinners' own selections settle. The first language-spinner callback
     * only flips it to true, and until then the callbacks of both spinners change nothing.
     */
    private boolean areSpinnersSet = false;
    private CommonModel mCommonModel;
    private List<Region> mRegionList;
    /**
     * Parallel to mRegionList and mRegionLanguageAdapters: entry i holds region i's languages in
     * the same order as the names in adapter i, so a spinner position maps straight to a Language.
     */
    private ArrayList<ArrayList<Language>> mRegionLanguages;
    private ArrayList<ArrayAdapter<String>> mRegionLanguageAdapters;
    /**
     * mSelectedRegion indexes mRegionList, and mSelectedLanguage indexes that region's list in
     * mRegionLanguages; setLocale reads both.
     */
    private int mSelectedLanguage, mSelectedRegion;

    @BindView(R.id.fragment_account_settings_loading_layout)
    RelativeLayout mLoadingLayout;

    @BindView(R.id.fragment_account_settings_spinner_language)
    AppCompatSpinner mLanguageSpinner;

    @BindView(R.id.fragment_account_settings_spinner_region)
    AppCompatSpinner mRegionSpinner;

    public static AccountLanguageFragment newInstance(Context context) {
        return (AccountLanguageFragment) AccountLanguageFragment
                .instantiate(context, AccountLanguageFragment.class.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Regions are read once per fragment instance, and a recreated view reuses this list.
        mCommonModel = new CommonModel(getActivity());
        mRegionList = mCommonModel.listRegions();

        mRegionLanguageAdapters = new ArrayList<>();
        mRegionLanguages = new ArrayList<>();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_account_language);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getContext() == null)
            return;

        YoyoActivity activity = getYoyoActivity();
        activity.hideActionBarButtons();
        activity.showActionBarBackButton(true);

        if (UserModel.getToken(getContext()) != null)
            activity.showActionBarNameText(UserModel.getUserFirstName(getContext()));

        // Both spinners share this fragment as their listener, and onItemSelected tells them apart
        // by view id.
        mRegionSpinner.setOnItemSelectedListener(this);
        mLanguageSpinner.setOnItemSelectedListener(this);

        setUpSpinners();
    }

    @OnClick(R.id.fragment_account_settings_language_done_button)
    public void onClick(View view) {
        if (getContext() == null)
            return;

        switch (view.getId()) {
            case R.id.fragment_account_settings_language_done_button:
                String localeName = setLocale();
                Intent intent = new Intent(getContext(), IntroActivity.class);
                intent.putExtra("locale", localeName);
                // ProcessPhoenix restarts the app's process and opens the given intent, so the
                // saved locale and URLs are picked up on a fresh start.
                ProcessPhoenix.triggerRebirth(getContext(), intent);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (adapterView.getId()) {
            case R.id.fragment_account_settings_spinner_region:
                if (areSpinnersSet) {
                    mSelectedRegion = position;
                    // Each region index has its own prebuilt adapter, so the language list is
                    // swapped without being rebuilt.
                    mLanguageSpinner.setAdapter(mRegionLanguageAdapters.get(position));
                }
                break;
            case R.id.fragment_account_settings_spinner_language:
                if (areSpinnersSet) {
                    mSelectedLanguage = position;
                } else {
                    areSpinnersSet = true;
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}

    /**
     * Fills all three lists by index so they line up with mRegionList, then sets the preselected
     * positions directly, because the selection callbacks are ignored during setup.
     */
    private void setUpSpinners() {
        if (getContext() == null)
            return;

        // A view created again on this instance starts from empty lists and a new setup phase.
        mRegionLanguageAdapters.clear();
        mRegionLanguages.clear();
        areSpinnersSet = false;

        String[] regionStringArray = new String[mRegionList.size()];
        for (int i = 0; i < mRegionList.size(); i++) {
            Region region = mRegionList.get(i);
            regionStringArray[i] = region.getName();

            // A region's languages come from its RegionLanguage links, in the order the model
            // returns them.
            List<RegionLanguage> regionLanguageList = mCommonModel.listRegionLanguages(region.getId());
            String[] languageStringArray = new String[regionLanguageList.size()];
            ArrayList<Language> languageArrayList = new ArrayList<>();

            for (int j = 0; j < regionLanguageList.size(); j++) {
                RegionLanguage regionLanguage = regionLanguageList.get(j);
                Language language = regionLanguage.getLanguage();
                languageArrayList.add(language);

                languageStringArray[j] = language.getName();
            }

            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_spinner_item, languageStringArray);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mRegionLanguageAdapters.add(spinnerAdapter);
            mRegionLanguages.add(languageArrayList);
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, regionStringArray);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mRegionSpinner.setAdapter(spinnerAdapter);

        // The region chosen is the first whose code equals the locale's country, otherwise index
        // 0. Within it, the language chosen is the first whose code equals the locale's language,
        // otherwise 0. For example, a locale of fr_BE with regions [FR, BE] selects region 1, then
        // French if BE lists it.
        Locale locale = LocaleHelper.getLocale(getContext());
        String lang = locale.getLanguage();
        String country = locale.getCountry();

        int regionPos = 0;
        for (int i = 0; i < mRegionList.size(); i++) {
            if (mRegionList.get(i).getCode().equals(country)) {
                regionPos = i;
                break;
            }
        }
        mSelectedRegion = regionPos;
        mRegionSpinner.setSelection(regionPos);
        mLanguageSpinner.setAdapter(mRegionLanguageAdapters.get(regionPos));

        int langPos = 0;
        for (int j = 0; j < mRegionLanguages.get(regionPos).size(); j++) {
            if (mRegionLanguages.get(regionPos).get(j).getCode().equals(lang)) {
                langPos = j;
                break;
            }
        }
        mSelectedLanguage = langPos;
        mLanguageSpinner.setSelection(langPos);
    }

    /**
     * Applies the current choice and returns the locale name built from it, or null if there is no
     * context. For example, language "de" with region "AT" yields "de_AT".
     */
    private String setLocale() {
        Context context = getContext();
        if (context == null)
            return null;

        // Saves the selected region's currency, web and endpoint URLs together with the locale.
        Region region = mRegionList.get(mSelectedRegion);

        // Save currency and url server from region
        YoyoPreferences.saveCurrency(context, region.getCurrency());
        YoyoPreferences.saveWebUrl(context, region.getWebUrl());
        YoyoPreferences.saveEndpointUrl(context, region.getEndpoint());

        String countryCode = region.getCode();
        String languageCode = mRegionLanguages.get(mSelectedRegion)
                .get(mSelectedLanguage).getCode();

        String localeName = languageCode + "_" + countryCode;
        // Locale.setDefault changes only this process's default; saveLocale stores the name so the
        // choice survives the restart triggered in onClick.
        Locale.setDefault(new Locale(languageCode, countryCode));
        Utils.changeLocale(context, languageCode, countryCode);
        LocaleHelper.saveLocale(context, localeName);

        return localeName;
    }
}
