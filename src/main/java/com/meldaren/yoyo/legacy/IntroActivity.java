package com.meldaren.yoyo.legacy;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.events.CitiesLoadedEvent;
import com.meldaren.yoyo.legacy.events.CommonLoadedEvent;
import com.meldaren.yoyo.legacy.events.ModelsLoadedEvent;
import com.meldaren.yoyo.legacy.fragments.SplashFragment;
import com.meldaren.yoyo.legacy.fragments.intro.HelpFragment;
import com.meldaren.yoyo.legacy.fragments.intro.IntroFragment;
import com.meldaren.yoyo.legacy.fragments.intro.LanguageFragment;
import com.meldaren.yoyo.legacy.models.CityModel;
import com.meldaren.yoyo.legacy.models.CommonModel;
import com.meldaren.yoyo.legacy.models.ModelModel;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.meldaren.yoyo.legacy.services.YoyoService;
import com.meldaren.yoyo.legacy.views.YoyoActionBar;
import com.ixsavan.yoyo.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher. On a first start it loads the regions and languages from the default endpoint,
 * then leads through intro, help and language choice. Once a locale is chosen, or on any later
 * start, loadData stores the region's reference data and opens MainActivity.
 */
public class IntroActivity extends YoyoActivity {

    /**
     * Extras of a tapped notification; they are handed on to MainActivity, which reads them.
     */
    private static final String[] NOTIFICATION_EXTRAS = {"title", "message", "screen", "parameters", "notification"};

    private static final String STATE_LOADING_COMMON = "loadingCommon";
    private static final String STATE_LOADING_LOCALE = "loadingLocale";

    private final int FRAME = R.id.activity_intro_frame;

    /**
     * True while a first start waits for the common data before showing the intro.
     */
    private boolean mLoadingCommon = false;
    /**
     * The locale loadData is loading for, or null. The three flags mark what has arrived for it.
     */
    private String mLoadingLocale;
    private boolean mCommonLoaded;
    private boolean mModelsLoaded;
    private boolean mCitiesLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // Load action bar
        mYoyoActionBar = new YoyoActionBar(this);

        // Registered for the whole life of the activity, so a load finishing while it is in the
        // background is not lost.
        EventBus.getDefault().register(this);

        if (savedInstanceState == null) {
            String locale = getIntent().getStringExtra("locale");
            if (locale == null && LocaleHelper.hasLocale(this)) {
                locale = LocaleHelper.getLocaleString(this);
            }
            if (locale != null) {
                loadData(locale);
            } else {
                loadCommonData();
            }
        } else if (savedInstanceState.getString(STATE_LOADING_LOCALE) != null) {
            // A load cut off by recreation starts over; otherwise the restored screens stay.
            loadData(savedInstanceState.getString(STATE_LOADING_LOCALE));
        } else if (savedInstanceState.getBoolean(STATE_LOADING_COMMON)) {
            loadCommonData();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_LOADING_COMMON, mLoadingCommon);
        outState.putString(STATE_LOADING_LOCALE, mLoadingLocale);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void showHelpFragment() {
        getSupportFragmentManager().beginTransaction().
                addToBackStack(null).
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, HelpFragment.newInstance(this)).commit();
    }

    public void showLanguageFragment() {
        getSupportFragmentManager().beginTransaction().
                addToBackStack(null).
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                replace(FRAME, LanguageFragment.newInstance(this)).commit();
    }

    /**
     * Loads the common data, models and cities for the locale ("ll_CC") from the endpoint saved
     * for its region, storing each as it arrives, with the splash screen shown meanwhile. When
     * all three are in, MainActivity opens and this activity finishes.
     */
    public void loadData(String locale) {
        mLoadingLocale = locale;
        mCommonLoaded = false;
        mModelsLoaded = false;
        mCitiesLoaded = false;

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction().
                replace(FRAME, SplashFragment.newInstance(this)).commitAllowingStateLoss();
        hideActionBarButtons();

        YoyoService service = new YoyoService();
        service.loadCommon(this, UserModel.getToken(this), locale);
        service.loadModels(this, locale);
        service.loadCities(this, locale);
    }

    /**
     * First start: the language screen lists the regions and languages of the common data, so
     * they are loaded from the default endpoint in the device's locale before the intro shows.
     */
    private void loadCommonData() {
        mLoadingCommon = true;
        getSupportFragmentManager().beginTransaction().
                replace(FRAME, SplashFragment.newInstance(this)).commit();
        hideActionBarButtons();

        new YoyoService().loadCommon(this, UserModel.getToken(this), LocaleHelper.getLocaleString(this));
    }

    /**
     * A failed load carries null, which leaves the stored data as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonLoadedEvent(CommonLoadedEvent event) {
        new CommonModel(this).saveCommonData(event.response);

        if (mLoadingLocale != null) {
            mCommonLoaded = true;
            openMainActivityWhenLoaded();
        } else if (mLoadingCommon) {
            mLoadingCommon = false;
            // The load may end while the activity is stopped; the intro then shows on return.
            getSupportFragmentManager().beginTransaction().
                    replace(FRAME, IntroFragment.newInstance(this)).commitAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModelsLoadedEvent(ModelsLoadedEvent event) {
        if (mLoadingLocale != null) {
            new ModelModel(this).saveModels(event.models);
            mModelsLoaded = true;
            openMainActivityWhenLoaded();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCitiesLoadedEvent(CitiesLoadedEvent event) {
        if (mLoadingLocale != null) {
            if (event.response != null) {
                new CityModel(this).save(event.response.getCities());
            }
            mCitiesLoaded = true;
            openMainActivityWhenLoaded();
        }
    }

    /**
     * Opens MainActivity with the notification extras this activity was started with, once the
     * common data, models and cities have all arrived.
     */
    private void openMainActivityWhenLoaded() {
        if (!mCommonLoaded || !mModelsLoaded || !mCitiesLoaded) {
            return;
        }
        mLoadingLocale = null;

        Intent intent = new Intent(this, MainActivity.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : NOTIFICATION_EXTRAS) {
                if (extras.containsKey(key)) {
                    intent.putExtra(key, extras.getString(key));
                }
            }
        }
        startActivity(intent);
        finish();
    }
}
