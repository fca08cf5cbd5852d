/*
 * Intro screen that hides the action bar buttons once its view is ready and passes its two taps to
 * the host IntroActivity: the ready button opens the language screen and the help text opens the
 * help screen.
 */
package com.meldaren.yoyo.legacy.fragments.intro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.meldaren.yoyo.legacy.IntroActivity;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.ixsavan.yoyo.R;

public class IntroFragment extends YoyoFragment {

    public static IntroFragment newInstance(@NonNull Context context) {
        return (IntroFragment) IntroFragment.instantiate(context, IntroFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_intro);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getYoyoActivity().hideActionBarButtons();
    }

    @OnClick({R.id.fragment_intro_button_ready, R.id.fragment_intro_text_view_help})
    public void onClick(View view) {
        // Both branches cast the host to IntroActivity, so this fragment works only inside that
        // activity; clicks from any other id are ignored.
        int id = view.getId();
        if (id == R.id.fragment_intro_button_ready) {
            ((IntroActivity)getActivity()).showLanguageFragment();
        }
        else if (id == R.id.fragment_intro_text_view_help) {
            ((IntroActivity)getActivity()).showHelpFragment();
        }
    }
}
