/*
 * Robolectric checks of the fund-loading and QR entry screens. Each screen is built with setup(),
 * and its rows are clicked by their index in the layout. The intent each click starts is compared
 * by its component's short class name or by its extras, and index 0 stands for the toolbar and its
 * back button.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.nornerix.microbanking.loadFund.merchantlist.GatewayListActivity;
import com.nornerix.microbanking.loadFund.merchantlist.LoadFundActivity;
import com.nornerix.microbanking.main.MainActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    // Clicks a child of the screen's layout (0 is its toolbar) and returns what that started.
    private Intent click(Activity activity, int index) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup toolbar = (ViewGroup) root.getChildAt(0);
        // The loop only runs for index 0, clicking each ImageButton in the toolbar (its navigation
        // button) before the toolbar itself is clicked below.
        for (int i = 0; index == 0 && i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        root.getChildAt(index).performClick();
        // getNextStartedActivity removes the intent it returns, so each click sees only what it
        // started; when nothing started, an empty Intent is returned so callers can read extras
        // without a null check.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? new Intent() : intent;
    }

    @Test
    public void mainActivityOpensBothFlows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(".loadFund.merchantlist.GatewayListActivity", click(main, 1).getComponent().getShortClassName());
        assertEquals(".qr.qrpayment.QRSupportingActivity", click(main, 2).getComponent().getShortClassName());
    }

    @Test
    public void addMoneyRoutesOpenTheChargeFormWithTheirType() {
        GatewayListActivity gateway = Robolectric.buildActivity(GatewayListActivity.class).setup().get();
        assertEquals(" Bank Transfer", gateway.getSupportActionBar().getTitle());
        // Row 1 carries the connect_ips type, and row 2 opens the screen listing the other
        // channels.
        assertEquals("connect_ips", click(gateway, 1).getStringExtra("type"));
        assertEquals(".loadFund.merchantlist.LoadFundActivity", click(gateway, 2).getComponent().getShortClassName());

        LoadFundActivity loadFund = Robolectric.buildActivity(LoadFundActivity.class).setup().get();
        String[] types = {"mbanks", "ebanks", "sct", "connect_ips"};
        String[] titles = {"Mobile Banking", "Internet Banking", "Load via Card", "Connect IPS"};
        for (int i = 0; i < types.length; i++) {
            // Rows start at 1 because child 0 is the toolbar; type and title are joined so one
            // assertion checks both, for example "mbanksMobile Banking".
            Intent intent = click(loadFund, i + 1);
            assertEquals(".loadFund.chargeactivity.ChargeActivity", intent.getComponent().getShortClassName());
            assertEquals(types[i] + titles[i], intent.getStringExtra("type") + intent.getStringExtra("title"));
        }
        click(gateway, 0);
        click(loadFund, 0);
        assertTrue(gateway.isFinishing() && loadFund.isFinishing());
    }
}
