package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.nornerix.microbanking.loadFund.chargeactivity.ChargeActivity;
import com.nornerix.microbanking.loadFund.merchantlist.GatewayListActivity;
import com.nornerix.microbanking.loadFund.merchantlist.LoadFundActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.qr.qrpayment.QRSupportingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Clicks a child of the screen's layout and returns what that started.
     */
    static Intent click(Activity activity, int index) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(index).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void clickUp(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void mainActivityOpensBothFlows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(GatewayListActivity.class.getName(), click(main, 1).getComponent().getClassName());
        assertEquals(QRSupportingActivity.class.getName(), click(main, 2).getComponent().getClassName());
    }

    @Test
    public void addMoneyRoutesOpenTheChargeFormWithTheirType() {
        GatewayListActivity gateway = Robolectric.buildActivity(GatewayListActivity.class).setup().get();
        assertEquals(" Bank Transfer", gateway.getSupportActionBar().getTitle());
        assertEquals("connect_ips", click(gateway, 1).getStringExtra("type"));
        assertEquals(LoadFundActivity.class.getName(), click(gateway, 2).getComponent().getClassName());

        LoadFundActivity loadFund = Robolectric.buildActivity(LoadFundActivity.class).setup().get();
        String[][] rows = {{"mbanks", "Mobile Banking"}, {"ebanks", "Inernet Banking"}, {"sct", "Load via Card"}, {"connect_ips", "Connect IPS"}};
        for (int i = 0; i < rows.length; i++) {
            Intent intent = click(loadFund, i + 1);
            assertEquals(ChargeActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(rows[i][0], intent.getStringExtra("type"));
            assertEquals(rows[i][1], intent.getStringExtra("title"));
        }
        clickUp(gateway.findViewById(R.id.layoutToolbar));
        clickUp(loadFund.findViewById(R.id.layoutToolbar));
        assertTrue(gateway.isFinishing() && loadFund.isFinishing());
    }
}
