/*
 * Holds the notification list of the time-indicator layout, whose root view is itself a
 * RecyclerView.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

public class LayoutTimeIndicatorBinding extends ViewsBinding {
    public final RecyclerView rvNotification;

    LayoutTimeIndicatorBinding(View root) {
        super(root);
        // The cast throws ClassCastException if the root of the view passed in is not a
        // RecyclerView.
        rvNotification = (RecyclerView) root;
    }

    public static LayoutTimeIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes parent and attachToParent straight to LayoutInflater.inflate.
        return new LayoutTimeIndicatorBinding(inflater.inflate(R.layout.layout_time_indicator, parent, attachToParent));
    }
}
