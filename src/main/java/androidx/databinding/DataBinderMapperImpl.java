/*
 * Maps a layout resource id to the binding class for that layout, so data binding can wrap an
 * inflated view. Three layouts are known: gateway list, load fund and charge.
 */
package androidx.databinding;

import android.view.View;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.ActivityChargeBinding;
import com.nornerix.microbanking.databinding.ActivityGatewayListBinding;
import com.nornerix.microbanking.databinding.ActivityLoadFundBinding;

// The mapper DataBindingUtil looks up: the binding of each layout set with DataBindingUtil.
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An if-chain on the resource id; each branch builds its binding from the already inflated
        // root view.
        if (layoutId == R.layout.activity_gateway_list) {
            return new ActivityGatewayListBinding(view);
        } else if (layoutId == R.layout.activity_load_fund) {
            return new ActivityLoadFundBinding(view);
        } else if (layoutId == R.layout.activity_charge) {
            return new ActivityChargeBinding(view);
        }
        // Any other layout id gets no binding.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Layouts made of several root views are never mapped.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Every tag maps to 0, so no layout is found by its tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
