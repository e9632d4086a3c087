/*
 * Lists the fund-loading channels and opens ChargeActivity for the one tapped. onCreate binds the
 * layout and sets a toolbar whose up arrow finishes the activity. It then tints the four channel
 * icons and shows or removes the connect_ips row according to Constant.HAS_LOAD_FROM_CONNECTIPS.
 * Each click handler passes a "type" extra naming the channel and a "title" extra for the heading.
 * None of the handlers finishes this screen, so back returns here.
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
import com.nornerix.microbanking.databinding.ActivityLoadFundBinding;
import com.nornerix.microbanking.loadFund.chargeactivity.ChargeActivity;
import com.nornerix.microbanking.utilities.Constant;

public class LoadFundActivity extends BaseActivity {

    ActivityLoadFundBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_fund);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_load_fund);
        setSupportActionBar(binding.layoutToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Load Funds");

        try {
            // All four tints share one try, so an exception on one icon leaves the icons after it
            // untinted; the error is logged and the screen stays usable.
            binding.imageMobileBanking.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark)));
            binding.imageInternetBanking.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark)));
            binding.imageViaCard.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark)));
            binding.icWallet.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark)));
        }catch (Exception e){
            e.printStackTrace();
        }



        // GONE rather than INVISIBLE, so the hidden row takes no space and the other options close
        // up around it.
        if(Constant.HAS_LOAD_FROM_CONNECTIPS){
            binding.loadViaConnectIpsView.setVisibility(View.VISIBLE);
        }else {
            binding.loadViaConnectIpsView.setVisibility(View.GONE);
        }

        binding.layoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    public void onLoadMObileBanking(View view) {
        // The type values mbanks, ebanks, sct and connect_ips are plain string literals with no
        // shared constant, so a change to one has to be made by hand in each handler that uses it.
        startActivity(new Intent(this, ChargeActivity.class).putExtra("type", "mbanks").putExtra("title", "Mobile Banking"));
    }

    public void onLoadInternetBanking(View view) {
        startActivity(new Intent(this, ChargeActivity.class).putExtra("type", "ebanks").putExtra("title", "Internet Banking"));
    }

    public void onLoadViaCard(View view) {
        startActivity(new Intent(this, ChargeActivity.class).putExtra("type", "sct").putExtra("title", "Load via Card"));
    }

    public void onLoadViaConnectIps(View view) {
        startActivity(new Intent(this, ChargeActivity.class).putExtra("type", "connect_ips").putExtra("title", "Connect IPS"));
    }

}
