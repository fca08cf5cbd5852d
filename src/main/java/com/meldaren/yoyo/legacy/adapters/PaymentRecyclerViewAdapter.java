/*
 * Shows one row per Payment from the list it is given. Each row is inflated once per holder, and
 * setViews fills it on every bind. The currency symbol is looked up from the row's context rather
 * than stored on the payment, so every row shows the current region's symbol.
 */
package com.meldaren.yoyo.legacy.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.dao.Payment;
import com.ixsavan.yoyo.R;

import java.util.List;

/**
 * Payment rows as on the account payment page: description, then amount and currency symbol.
 */
public class PaymentRecyclerViewAdapter extends RecyclerView.Adapter<PaymentRecyclerViewAdapter.PaymentViewHolder> {

    /**
     * The caller's list is kept as is, not copied, so later changes to it appear only after the
     * caller notifies the adapter.
     */
    private List<Payment> mPaymentList;

    public PaymentRecyclerViewAdapter(List<Payment> paymentList) {
        mPaymentList = paymentList;
    }

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_payment_list_item, parent, false);
        return new PaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, int position) {
        // Holders are reused, so setViews must set every view each time, or text from an earlier
        // row would stay.
        holder.setViews(mPaymentList.get(position));
    }

    @Override
    public int getItemCount() {
        return mPaymentList.size();
    }

    static class PaymentViewHolder extends RecyclerView.ViewHolder {
        TextView mNameTextView;
        TextView mPriceTextView;

        PaymentViewHolder(View itemView) {
            super(itemView);
            mNameTextView = itemView.findViewById(R.id.layout_payment_list_item_name_text_view);
            mPriceTextView = itemView.findViewById(R.id.layout_payment_list_item_price_text_view);
        }

        void setViews(Payment payment) {
            String price = payment.getAmount();
            // Fetched on every bind, so a change of region shows up the next time a row is bound.
            String currency = Utils.getCurrencySymbol(itemView.getContext());
            // A missing amount, null or the text "null", shows as "0".
            if (price == null || price.equals("null")) {
                price = "0";
            }

            mNameTextView.setText(payment.getDescription());
            // An amount "12.50" with symbol s is shown as "12.50 s"; a null amount is shown as "0
            // s".
            mPriceTextView.setText(price + " " + currency);
        }
    }
}
