/*
 * Shows a list of notices as rows with a title and a message. A click on a row reports that notice
 * to the listener, if one is set. The list passed to the constructor is held by reference, so the
 * caller must notify the adapter after changing it.
 */
package com.nornerix.microbanking.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

import java.util.ArrayList;

public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.ViewHolder> {
    Context context;
    ArrayList<NoticeDetail> noticeDetails;
    TimeIndicatorAdapter.OnNoticeClickListener listener;

    public NoticeListAdapter(Context context, ArrayList<NoticeDetail> noticeDetails) {
        this.context = context;
        this.noticeDetails = noticeDetails;
    }

    public void setOnNoticeClickListener(TimeIndicatorAdapter.OnNoticeClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use the adapter_category layout.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The notice is captured per bind, so a recycled row reports the notice it shows now.
        final NoticeDetail noticeDetail = noticeDetails.get(position);
        holder.tvTitle.setText(noticeDetail.getTitle());
        holder.tvMessage.setText(noticeDetail.getMessage());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks do nothing.
                if (listener != null) {
                    listener.onNoticeClick(noticeDetail);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return noticeDetails.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvMessage;

        ViewHolder(View itemView) {
            super(itemView);
            // The rows' text views have ids navCategoryTv and navCategoryDescTv.
            tvTitle = itemView.findViewById(R.id.navCategoryTv);
            tvMessage = itemView.findViewById(R.id.navCategoryDescTv);
        }
    }
}
