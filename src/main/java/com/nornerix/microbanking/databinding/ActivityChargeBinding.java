/*
 * Holds the charge screen's views as typed fields, each looked up once by id. DataBinderMapperImpl
 * builds it for R.layout.activity_charge.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.topupAll.selectAccount.CustomAccountSpinner;

public class ActivityChargeBinding extends ViewsBinding {
    /**
     * The root view itself, not a child looked up by id.
     */
    public final View rootLayout;
    public final Toolbar toolbar;
    public final CustomAccountSpinner customerSpinner;
    public final RecyclerView rvStaticPrice;
    public final View lvAdd;
    public final EditText etAmounts;
    public final View lvCharge;
    public final TextView schemecharge;
    public final View ltbankk;
    public final TextView etbankname;
    public final EditText etRemarks;
    public final View rvInfo;
    public final WebView tvInfo;

    /**
     * Each findViewById result is assigned to a typed field. A view of another type throws
     * ClassCastException here, and an id missing from the layout leaves its field null.
     */
    public ActivityChargeBinding(View root) {
        super(root);
        rootLayout = root;
        toolbar = root.findViewById(R.id.toolbar);
        customerSpinner = root.findViewById(R.id.customerSpinner);
        rvStaticPrice = root.findViewById(R.id.rvStaticPrice);
        lvAdd = root.findViewById(R.id.lvAdd);
        etAmounts = root.findViewById(R.id.etAmounts);
        lvCharge = root.findViewById(R.id.lvCharge);
        schemecharge = root.findViewById(R.id.schemecharge);
        ltbankk = root.findViewById(R.id.ltbankk);
        etbankname = root.findViewById(R.id.etbankname);
        etRemarks = root.findViewById(R.id.etRemarks);
        rvInfo = root.findViewById(R.id.rvInfo);
        tvInfo = root.findViewById(R.id.tvInfo);
    }
}
