/*
 * Shows a list of Category items in a RecyclerView, one row per item, with the name and
 * description placed in two text views inflated from adapter_category. Items are only ever
 * appended through addTransactions, and each append redraws the whole list.
 */
package com.nornerix.microbanking.mbankdetails.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private List<Category> datas=new ArrayList<>();

    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_category, parent, false);
        return new CategoryAdapter.ViewHolder(view);
    }

    /**
     * Appends rather than replaces, so passing the same items twice lists them twice;
     * notifyDataSetChanged redraws every row because the inserted range is not reported.
     */
    public void addTransactions(List<Category> data){
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is always within 0..size-1 because getItemCount reports datas.size().
        Category data = datas.get(position);
        holder.navCategoryTv.setText(data.getCategoryName());
        holder.navCategoryDescTv.setText(data.getCategoryDesc());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        protected AppCompatTextView navCategoryTv;
        protected AppCompatTextView navCategoryDescTv;

        public ViewHolder(View view) {
            super(view);
            navCategoryTv = view.findViewById(R.id.navCategoryTv);
            navCategoryDescTv = view.findViewById(R.id.navCategoryDescTv);
        }
    }
}
