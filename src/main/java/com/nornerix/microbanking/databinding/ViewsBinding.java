/*
 * Base class for the app's view-only bindings. Every binding call is answered as if nothing is
 * bound, so ViewDataBinding never schedules or runs any binding work.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

// The app's bindings hold views and bind no variables.
abstract class ViewsBinding extends ViewDataBinding {

    ViewsBinding(View root) {
        // No binding component and zero local fields, so no observable is ever tracked.
        super((Object) null, root, 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false means any layout variable set on these bindings is rejected.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
