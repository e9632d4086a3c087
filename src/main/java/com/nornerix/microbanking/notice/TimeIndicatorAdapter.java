/*
 * Shows notices grouped under time headings, with one outer row per map entry. Each outer row
 * hosts a nested vertical list built from that entry's NoticeDetail list. Row position maps to a
 * key by the map's iteration order. The click listener given to this adapter is handed to each
 * nested NoticeListAdapter at bind time, so it should be set before rows are bound.
 */
package com.nornerix.microbanking.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.databinding.LayoutTimeIndicatorBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class TimeIndicatorAdapter extends RecyclerView.Adapter<TimeIndicatorAdapter.MyViewHolder> {
    Map<String, ArrayList<NoticeDetail>> noticeDetailHashMap = new LinkedHashMap<>();
    Context context;
    OnNoticeClickListener listener;
    NoticeListAdapter noticeListAdapter;

    /**
     * The passed map replaces the empty default, so its iteration order decides the row order; for
     * a LinkedHashMap that is insertion order.
     */
    public TimeIndicatorAdapter(Map<String, ArrayList<NoticeDetail>> noticeDetailHashMap, Context context) {
        this.noticeDetailHashMap = noticeDetailHashMap;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutTimeIndicatorBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Position picks the key from the key set's array form, so with keys Today then Earlier,
        // position 1 binds the Earlier list. A fresh nested adapter is made on every bind.
        noticeListAdapter = new NoticeListAdapter(context, noticeDetailHashMap.get(noticeDetailHashMap.keySet().toArray(new String[noticeDetailHashMap.size()])[position]));
        noticeListAdapter.setOnNoticeClickListener(listener);
        holder.binding.rvNotification.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        holder.binding.rvNotification.setAdapter(noticeListAdapter);
    }

    @Override
    public int getItemCount() {
        return noticeDetailHashMap.size();
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LayoutTimeIndicatorBinding binding;

        public MyViewHolder(@NonNull LayoutTimeIndicatorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnNoticeClickListener {
        void onNoticeClick(NoticeDetail noticeDetail);
    }
}
