/*
 * Lets the user pick a region and one of that region's languages during the intro, and offers a
 * location permission request. Regions are read from a local model when the fragment is created.
 * Once the server's locale suggestion arrives, or fails and falls back to region code "TR",
 * setUpSpinners builds one language adapter per region and preselects the suggested region.
 * Picking a region swaps the language spinner's adapter, and fields keep both selected indices.
 * The done button turns those indices into a language_country code, saves the region's currency,
 * URLs and locale, and passes the code to the hosting IntroActivity.
 */
package com.meldaren.yoyo.legacy.fragments.intro;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldaren.yoyo.legacy.IntroActivity;
import com.meldaren.yoyo.legacy.YoyoPreferences;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.dao.Language;
import com.meldaren.yoyo.legacy.dao.Region;
import com.meldaren.yoyo.legacy.dao.RegionLanguage;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.models.CommonModel;
import com.meldaren.yoyo.legacy.services.YoyoService;
import com.ixsavan.yoyo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.gallara.yoyo.api.response.SuggestionResponse;

/**
 * Language selection and location permission fragment.
 */
public class LanguageFragment extends YoyoFragment implements AdapterView.OnItemSelectedListener {
    private static final String TAG = LanguageFragment.class.getSimpleName();

    public static LanguageFragment newInstance(Context context) {
        return (LanguageFragment) instantiate(context, LanguageFragment.class.getName());
    }

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, so both places
     * must use this same value.
     */
    private final int LOCATION_PERMISSION_REQUEST_CODE = 101;

    @BindView(R.id.fragment_language_button_give_permissions) Button mPermissionButton;
    @BindView(R.id.fragment_language_spinner_language) AppCompatSpinner mLanguageSpinner;
    @BindView(R.id.fragment_language_spinner_region) AppCompatSpinner mRegionSpinner;
    @BindView(R.id.fragment_language_text_view_permission) TextView mPermissionTextView;

    private CommonModel mCommonModel;
    private List<Region> mRegionList;
    private int mSelectedLanguage;
    private int mSelectedRegion;
    /**
     * This list and mRegionLanguages run parallel to mRegionList. Entry i holds the adapter and
     * the Language objects for region i, so one region index selects from all three lists.
     */
    private ArrayList<ArrayAdapter<String>> mRegionLanguageAdapters;
    private ArrayList<ArrayList<Language>> mRegionLanguages;

    /**
     * Default constructor.
     */
    public LanguageFragment() {
        // Intentional.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize.
        mCommonModel = new CommonModel(getActivity());
        // Read once here. setUpSpinners builds its adapter lists in this list's order, and
        // setLocale indexes it by spinner position.
        mRegionList = mCommonModel.listRegions();
        mRegionLanguageAdapters = new ArrayList<>();
        mRegionLanguages = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_language);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Let user go back.
        getYoyoActivity().showActionBarBackButton(true);

        // Load locale suggestion from server, then [on result] set up spinners.
        YoyoService.getService(getContext()).getLocaleSuggestion((body, error) -> {
            // Any error, or a reply with no included suggestion, falls back to region code "TR".
            // The spinners are built in every case.
            if (error == null) {
                SuggestionResponse.Included included = body.getIncluded();
                SuggestionResponse.Included.Suggestion suggestion = null != included ? included.getSuggestion() : null;
                setUpSpinners(null != suggestion ? suggestion.getRegion() : "TR");

            } else {
                setUpSpinners("TR");
            }
        });

        // Check if location permission is already given. If it is hide permission related views.
        checkLocationPermissions();
    }

    @OnClick({R.id.fragment_language_button_give_permissions, R.id.fragment_language_relative_layout_done_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_language_button_give_permissions: {
                // Coarse and fine location are requested together, to match
                // checkLocationPermissions, which hides the prompt only when both are granted.
                String[] permissions = { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION };
                requestPermissions(permissions, LOCATION_PERMISSION_REQUEST_CODE);
                break;
            }

            case R.id.fragment_language_relative_layout_done_button: {
                // Nothing is chosen until the suggestion reply has set up the spinners.
                if (mRegionLanguages.isEmpty()) {
                    break;
                }
                String locale = setLocale();
                // getActivity returns null once the fragment is detached, so the host is checked
                // before loadData is called with the chosen code.
                IntroActivity activity = (IntroActivity)getActivity();
                if (null != activity) {
                    activity.loadData(locale);
                }
                break;
            }
        }
    }

    // If permission is given, hide permission message text and button too.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // Only the first grant result is read. With the request order above, that result is
            // coarse location.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPermissionTextView.setVisibility(View.INVISIBLE);
                mPermissionButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.fragment_language_spinner_language: {
                mSelectedLanguage = position;
                break;
            }
            case R.id.fragment_language_spinner_region: {
                mSelectedRegion = position;
                // Each region has its own prebuilt adapter, so choosing region i makes the
                // language spinner show region i's languages.
                mLanguageSpinner.setAdapter(mRegionLanguageAdapters.get(position));
                break;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Intentional.
    }

    /**
     * Set up language and region spinners.
     *
     * @param regionCode Selected region code.
     */
    private void setUpSpinners(String regionCode) {
        // The suggestion reply arrives asynchronously. If the fragment has detached by then, there
        // is no Context for the adapters and nothing is built.
        Context context = getContext();
        if (null == context) {
            return;
        }

        mRegionSpinner.setOnItemSelectedListener(this);
        mLanguageSpinner.setOnItemSelectedListener(this);

        // Set up region spinner's data, and create adapters that will be used for the language spinner.
        String[] regionArray = new String[mRegionList.size()];
        for (int i = 0; i < mRegionList.size(); ++i) {
            Region region = mRegionList.get(i);
            regionArray[i] = region.getName();

            // Get the languages of the current region.
            List<RegionLanguage> languageList = mCommonModel.listRegionLanguages(region.getId());

            // Set up the array adapter.
            String[] languageArray = new String[languageList.size()];
            // Holds the Language objects in the same order as the names shown, so a language
            // spinner position maps back to a Language in setLocale.
            ArrayList<Language> copyRegionLanguages = new ArrayList<>();
            for (int j = 0; j < languageList.size(); ++j) {
                Language language = languageList.get(j).getLanguage();
                copyRegionLanguages.add(language);
                languageArray[j] = language.getName();
            }
            ArrayAdapter<String> spinnerArray = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, languageArray);
            spinnerArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // Add to the lists.
            mRegionLanguageAdapters.add(spinnerArray);
            mRegionLanguages.add(copyRegionLanguages);
        }

        ArrayAdapter<String> regionAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, regionArray);
        regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mRegionSpinner.setAdapter(regionAdapter);

        // Defaults to index 0 when no region code matches. For example, with region codes [US, TR]
        // and regionCode "TR", the loop stops at index 1.
        int selectedRegion = 0;
        for (int i = 0; i < mRegionList.size(); ++i) {
            if (mRegionList.get(i).getCode().equals(regionCode)) {
                selectedRegion = i;
                break;
            }
        }

        mRegionSpinner.setSelection(selectedRegion);
        // Shows the preselected region's languages right away, using the adapter at the same index
        // as the region.
        mLanguageSpinner.setAdapter(mRegionLanguageAdapters.get(selectedRegion));
    }

    /**
     * Check location permissions and hide the view if they are given.
     */
    private void checkLocationPermissions() {
        Context context = getContext();
        if (null == context) {
            return;
        }

        boolean hasCoarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean hasFineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // The permission prompt is hidden only when both permissions are already held.
        if (hasCoarseLocationPermission && hasFineLocationPermission) {
            mPermissionTextView.setVisibility(View.INVISIBLE);
            mPermissionButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Select current locale and sets it.
     *
     * @return Locale code.
     */
    private String setLocale() {
        // Get selected region and language objects.
        Region region = mRegionList.get(mSelectedRegion);
        String country = region.getCode(); // e.g. TR, US
        String language = mRegionLanguages.get(mSelectedRegion).get(mSelectedLanguage).getCode(); // e.g. tr, en
        // Joined with an underscore, so language "en" and country "US" give "en_US". The same
        // string is returned to the caller and saved through LocaleHelper.
        String locale = language + "_" + country;

        Context context = getContext();
        // Without a Context the code is still returned, but no preferences are written and the
        // locale is not applied.
        if (null == context) {
            return locale;
        }

        // Put all in the YoyoPreferences.
        YoyoPreferences.saveCurrency(context, region.getCurrency());
        YoyoPreferences.saveWebUrl(context, region.getWebUrl());
        YoyoPreferences.saveEndpointUrl(context, region.getEndpoint());

        // Set up locale.
        Locale.setDefault(new Locale(language, country));
        // Sets the process-wide default first, then applies the language and country to the
        // context through Utils, then stores the combined code through LocaleHelper.
        Utils.changeLocale(context, language, country);
        LocaleHelper.saveLocale(context, locale);

        return locale;
    }
}
