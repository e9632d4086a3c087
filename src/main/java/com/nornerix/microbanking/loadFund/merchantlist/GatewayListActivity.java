/*
 * Shows two choices for adding funds and starts the matching screen when one is tapped. onCreate
 * binds the layout, sets a toolbar whose up arrow simply finishes the activity, and tints both
 * option icons. One click handler starts ChargeActivity with "type" and "title" extras; the other
 * starts LoadFundActivity with no extras.
 */
package com.nornerix.microbanking.loadFund.merchantlist;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityGatewayListBinding;
import com.nornerix.microbanking.loadFund.chargeactivity.ChargeActivity;

/**
 * Entry screen with two ways to add money: bank transfer through ChargeActivity's Connect IPS, or
 * cooperative deposit through LoadFundActivity.
 */
public class GatewayListActivity extends BaseActivity {

    ActivityGatewayListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,R.layout.activity_gateway_list);
        setSupportActionBar(binding.layoutToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(" Bank Transfer");


        try {
            // Tinting sits in a try, so if the color cannot be resolved or the tint cannot be
            // applied, the error is only logged and the screen still opens.
            binding.ivBankTransfer.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark)));
            binding.ivCoopDeposit.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark)));
        }catch (Exception e){
            e.printStackTrace();
        }

        binding.layoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Public and taking one View, the form a layout onClick attribute needs; "type" names the
     * channel for ChargeActivity and "title" is its heading.
     */
    public void onBankTransferClick(View view){
        startActivity(new Intent(this, ChargeActivity.class).putExtra("type", "connect_ips").putExtra("title", "Connect IPS"));
    }
    public void onCoopDepositClick(View view){
        startActivity(new Intent(this, LoadFundActivity.class));
    }


}
