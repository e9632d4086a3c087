/*
 * Binding for an included toolbar layout, whose root must be the Toolbar itself.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public class LayoutToolbarBinding extends ViewsBinding {
    public final Toolbar toolbar;

    public LayoutToolbarBinding(View root) {
        super(root);
        toolbar = (Toolbar) root;
    }
}
