/*
 * Holds the banner row's SimpleDraweeView, found once when the holder is built so that binding
 * code can set the image without looking the view up again.
 */
package com.nornerix.microbanking.mbankdetails.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerix.microbanking.R;

class BannerViewHolder extends RecyclerView.ViewHolder {
    SimpleDraweeView simpleDraweeView;

    public BannerViewHolder(View itemView) {
        super(itemView);
        simpleDraweeView = itemView.findViewById(R.id.simpleDraweeView);

    }
}
