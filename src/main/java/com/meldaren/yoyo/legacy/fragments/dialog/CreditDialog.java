/*
 * Builds a dialog with one decimal number field. setAvailableCredits sets both the balance shown
 * in the message and the upper limit. On OK, readAmount parses the field and clamps the value, so
 * the posted amount always lies between 0 and that limit.
 */
package com.meldaren.yoyo.legacy.fragments.dialog;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.meldaren.yoyo.legacy.common.Utils;
import com.ixsavan.yoyo.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks how many of the available credits to spend. OK posts CreditsChangedEvent with the amount,
 * kept between 0 and the available credits; an empty field means 0. Cancel posts nothing.
 */
public class CreditDialog extends AlertDialog {

    private EditText mAmountEditText;
    /**
     * Stays 0 until setAvailableCredits is called, so until then every amount is clamped to 0.
     */
    private float mAvailableCredits = 0.0f;

    public CreditDialog(Context context) {
        super(context);

        mAmountEditText = new EditText(context);
        mAmountEditText.setSingleLine(true);
        mAmountEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        int padding = (int) Utils.dpToPixels(context, 20);
        setTitle(R.string.credit_dialog_title);
        setView(mAmountEditText, padding, 0, padding, 0);
        setButton(BUTTON_POSITIVE, context.getString(R.string.okay), (dialog, which) -> {
            EventBus.getDefault().post(new CreditsChangedEvent(readAmount()));
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dismiss());
    }

    /**
     * Must be called before show(): the message and the upper limit come from it.
     */
    public void setAvailableCredits(float availableCredits) {
        // A negative balance is shown and capped as 0, which keeps readAmount's upper bound from
        // falling below its lower bound of 0.
        mAvailableCredits = Math.max(availableCredits, 0.0f);
        String available = Utils.parseNumber(mAvailableCredits) + " " + Utils.getCurrencySymbol(getContext());
        setMessage(getContext().getString(R.string.credit_dialog_available, available));
        mAmountEditText.setHint(Utils.parseNumber(mAvailableCredits));
    }

    private float readAmount() {
        float amount;
        try {
            // A comma is read as the decimal point, so "12,5" becomes 12.5; an empty field or
            // unparsable text falls back to 0.
            amount = Float.parseFloat(mAmountEditText.getText().toString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            amount = 0.0f;
        }
        // With 40 available, 55 gives 40 and -3 gives 0.
        return Math.max(0.0f, Math.min(amount, mAvailableCredits));
    }

    public static class CreditsChangedEvent {
        private float mCredits;

        CreditsChangedEvent(float credits) {
            mCredits = credits;
        }

        public float getCredits() {
            return mCredits;
        }
    }
}
