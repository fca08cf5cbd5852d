package com.meldaren.yoyo.legacy.fragments.dialog;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.meldaren.yoyo.legacy.common.Utils;
import com.ixsavan.yoyo.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks for a campaign code. OK posts CampaignCodeChangedEvent with the code, or with null when the
 * field is left empty, which clears the code. Cancel posts nothing.
 */
public class CampaignDialog extends AlertDialog {

    private EditText mCodeEditText;

    public CampaignDialog(Context context) {
        super(context);

        mCodeEditText = new EditText(context);
        mCodeEditText.setSingleLine(true);
        mCodeEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        mCodeEditText.setHint(R.string.campaign_dialog_hint);

        int padding = (int) Utils.dpToPixels(context, 20);
        setTitle(R.string.campaign_dialog_title);
        setView(mCodeEditText, padding, 0, padding, 0);
        setButton(BUTTON_POSITIVE, context.getString(R.string.okay), (dialog, which) -> {
            String code = mCodeEditText.getText().toString().trim();
            EventBus.getDefault().post(new CampaignCodeChangedEvent(code.isEmpty() ? null : code));
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dismiss());
    }

    /**
     * A null code means no campaign.
     */
    public static class CampaignCodeChangedEvent {
        private String mCampaignCode;

        CampaignCodeChangedEvent(String campaignCode) {
            mCampaignCode = campaignCode;
        }

        public String getCampaignCode() {
            return mCampaignCode;
        }
    }
}
