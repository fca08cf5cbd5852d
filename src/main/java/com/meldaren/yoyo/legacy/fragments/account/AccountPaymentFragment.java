/*
 * Shows the user's payment list and available credits on an account screen. Both are drawn from
 * local models and preferences when the view is created. While the fragment is started it listens
 * on the default EventBus, and a payment or credit update event redraws only the matching part on
 * the main thread. Each payment becomes a row that a small holder class inflates into a plain
 * LinearLayout, and the whole list is rebuilt on each refresh.
 */
package com.meldaren.yoyo.legacy.fragments.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldaren.yoyo.legacy.YoyoPreferences;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.dao.Payment;
import com.meldaren.yoyo.legacy.events.CreditsUpdatedEvent;
import com.meldaren.yoyo.legacy.events.PaymentsUpdatedEvent;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.models.PaymentModel;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.ixsavan.yoyo.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountPaymentFragment extends YoyoFragment {

    private static final String TAG = AccountPaymentFragment.class.getSimpleName();

    @BindView(R.id.fragment_account_payment_available_credits_text_view)
    TextView mAvailableCreditsTextView;

    @BindView(R.id.fragment_account_payment_container)
    LinearLayout mPaymentContainerLayout;


    public static AccountPaymentFragment newInstance(Context context) {
        return (AccountPaymentFragment) YoyoFragment.instantiate(context, AccountPaymentFragment.class.getName());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_account_payment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPayments();
        viewCredits();
        // The first name goes to the action bar only when a token is stored; otherwise the action
        // bar is left unchanged.
        if (UserModel.getToken(getContext()) != null) {
            String firstName = UserModel.getUserFirstName(getContext());
            getYoyoActivity().showActionBarNameText(firstName);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so update events posted while the fragment is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentsUpdatedEvent(PaymentsUpdatedEvent event) {
        viewPayments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreditsUpdatedEvent(CreditsUpdatedEvent event) {
        viewCredits();
    }


    /**
     * Holds one inflated payment row; ButterKnife fills the two text fields from the row view, not
     * from the fragment's view.
     */
    class PaymentViewHolder {

        @BindView(R.id.layout_payment_list_item_name_text_view)
        TextView mNameTextView;

        @BindView(R.id.layout_payment_list_item_price_text_view)
        TextView mPriceTextView;

        View mItemView;


        PaymentViewHolder() {
            // The container is passed only to supply layout parameters; attachToRoot is false
            // because viewPayments adds the row itself.
            mItemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_payment_list_item, mPaymentContainerLayout, false);
            ButterKnife.bind(this, mItemView);
        }

        void setViews(Payment payment) {
            String name = payment.getDescription();
            String price = payment.getAmount();

            String currency = Utils.getCurrencySymbol(mItemView.getContext());
            String priceWithCurrency = "0" + " " + currency;
            // A missing amount or the literal text "null" is shown as "0" followed by a space and
            // the currency symbol; an amount of "12.50" is shown as "12.50", a space, then the
            // symbol.
            if (price != null && !price.equals("null")) {
                priceWithCurrency = price + " " + currency;
            }

            mNameTextView.setText(name);
            mPriceTextView.setText(priceWithCurrency);
        }

        View getView() {
            return mItemView;
        }
    }

    private void viewPayments() {
        PaymentModel paymentModel = new PaymentModel(getActivity());
        List<Payment> payments = paymentModel.list();
        // Clearing first stops repeated refreshes from stacking duplicate rows; an empty list
        // leaves the container empty.
        mPaymentContainerLayout.removeAllViews();
        for(Payment payment : payments) {
            PaymentViewHolder paymentViewHolder = new PaymentViewHolder();
            paymentViewHolder.setViews(payment);
            mPaymentContainerLayout.addView(paymentViewHolder.getView());
        }
    }

    private void viewCredits() {
        float credits = YoyoPreferences.getCredits(getContext());
        String currency = Utils.getCurrencySymbol(getContext());
        // Shows the stored credits as formatted by Utils.parseNumber, then a space and the
        // currency symbol.
        String creditsWithCurrency = Utils.parseNumber(credits) + " " + currency;
        mAvailableCreditsTextView.setText(creditsWithCurrency);
    }
}
