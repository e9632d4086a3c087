/*
 * Shows one image per URL in a RecyclerView, and each row's view is itself the ImageView. The list
 * is swapped whole through updateImageData. Every bind downloads and decodes its URL on a new
 * background thread, then posts the bitmap to the row's view so that the ImageView is only touched
 * on the main thread.
 */
package com.nornerix.microbanking.qr.qrpayment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class QrMerchantListAdapter extends RecyclerView.Adapter<QrMerchantListAdapter.ViewHolder> {
    Context context;
    List<String> imageUrls = new ArrayList<>();

    public QrMerchantListAdapter(Context context) {
        this.context = context;
    }

    public void updateImageData(List<String> imageUrls) {
        // The given list is kept by reference, not copied, and notifyDataSetChanged rebinds every
        // visible row, which starts a fresh download for each.
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of item_qr_partner must be an ImageView, because the ViewHolder casts itemView
        // to it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_qr_partner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final String imageUrl = imageUrls.get(position);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream even when decoding fails. An IOException
                // from opening or reading is only printed, so the row keeps its old image; data
                // BitmapFactory cannot decode gives null, which clears the image.
                try (InputStream in = new URL(imageUrl).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    holder.imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
        }
    }
}
