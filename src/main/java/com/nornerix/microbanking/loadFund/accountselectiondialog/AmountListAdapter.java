/*
 * Shows a list of preset amounts as tappable text cells. updatePrice swaps in a new list and
 * redraws it. Each cell's background shows whether its model is checked. Taps go to the registered
 * OnAmountSelectedListener with the tapped model.
 */
package com.nornerix.microbanking.loadFund.accountselectiondialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

import java.util.ArrayList;

public class AmountListAdapter extends RecyclerView.Adapter<AmountListAdapter.ViewHolder> {
    Context context;
    /**
     * Starts empty, so the list shows nothing until updatePrice is called.
     */
    ArrayList<AmountModel> amountModels = new ArrayList<>();
    OnAmountSelectedListener listener;

    public AmountListAdapter(Context context) {
        this.context = context;
    }

    public void updatePrice(ArrayList<AmountModel> amountModels) {
        // Keeps the caller's list itself. Later changes to that list appear only after another
        // notify call.
        this.amountModels = amountModels;
        notifyDataSetChanged();
    }

    public void setOnAmountSelectedListener(OnAmountSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_amount, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AmountModel model = amountModels.get(position);
        holder.tvAmount.setText(model.getAmount());
        // Checked amounts get colorAccent and all others get colorPrimary. To move the highlight,
        // the listener must update the models and call updatePrice again.
        holder.tvAmount.setBackgroundColor(ContextCompat.getColor(context, model.isChecked() ? R.color.colorAccent : R.color.colorPrimary));
        holder.tvAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before the first tap; none is checked for here.
                listener.onClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return amountModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAmount;

        ViewHolder(View itemView) {
            super(itemView);
            // The root of item_amount must be a TextView.
            tvAmount = (TextView) itemView;
        }
    }

    public interface OnAmountSelectedListener {
        void onClick(AmountModel model);
    }
}
