/*
 * Drives the load-fund charge form against the running backend. Each test signs in and opens
 * ChargeActivity with a channel type. It fills the bound fields directly and calls the proceed
 * handler, then reads either the web URL of the page that opened or the snackbar text.
 */
package com.nornerix.microbanking.loadFund.chargeactivity;

import static com.nornerix.microbanking.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.loadFund.banklist.BankListActivity;
import com.nornerix.microbanking.network.NetworkUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {
    private static final String PAYMENT = NetworkUtil.BASE_URL + "api/load_from_bank/payment?amount=";
    private ChargeActivity activity;

    private void open(String type) {
        activity = Robolectric.buildActivity(ChargeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChargeActivity.class).putExtra("type", type)).setup().get();
    }

    // The page opened, or else the last snackbar.
    private String proceed(String amount, String remarks) {
        activity.binding.etAmounts.setText(amount);
        activity.binding.etRemarks.setText(remarks);
        // The handler is called directly with a null view, and idle then lets any posted work run
        // before the result is read.
        activity.onProceedClicked(null);
        idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // A started page takes priority over the snackbar text.
        return page != null ? page.getStringExtra("webUrl") : snackbar.getText().toString();
    }

    private String charge() {
        return activity.binding.schemecharge.getText().toString();
    }

    @Test
    public void cardLoadShowsChargeAndInfoAndOpensThePaymentPage() throws Exception {
        signIn("demo-token");
        open("sct");
        // The charge and the info list load asynchronously; the default charge is 10.0, and typing
        // 5000 makes it 15.0, both as the backend reports them.
        await(() -> activity.binding.rvInfo.getVisibility() == View.VISIBLE && !charge().isEmpty());
        assertEquals(2, activity.binding.customerSpinner.getCount());
        assertEquals("10.0", charge());
        activity.binding.etAmounts.setText("5000");
        await(() -> charge().equals("15.0"));
        assertEquals("15.0", charge());

        activity.binding.rvStaticPrice.getChildAt(1).performClick();
        assertEquals("2000", activity.binding.etAmounts.getText().toString());
        activity.binding.lvAdd.performClick();
        awaitDialogTitle();
        clickPositive();
        // accountNo is the first signed-in account because the spinner starts on it, and card
        // loads send bankCode SCT without any bank being chosen.
        assertEquals(PAYMENT + "1000&remarks=rent&accountNo=0011223344&bankCode=SCT",
                proceed(activity.binding.etAmounts.getText().toString(), "rent"));
    }

    @Test
    public void invalidInputStaysWithItsMessage() throws Exception {
        signIn("demo-token");
        open("mbanks");
        // The checks run in this order, one message at a time. 999 and 25001 are rejected while
        // 1000 and 25000 pass the limits, so both bounds are inclusive; "Maximum  amount" has two
        // spaces and must match exactly.
        assertEquals("Minimum amount required is 1000", proceed("999", "rent"));
        assertEquals("Maximum  amount required is 25000", proceed("25001", "rent"));
        assertEquals("Amount is Required", proceed("", "rent"));
        assertEquals("Remarks is Required", proceed("1000", ""));
        assertEquals("Please choose bank", proceed("25000", "rent"));
    }

    @Test
    public void chosenBankGoesIntoThePaymentUrl() throws Exception {
        signIn("demo-token");
        String[][] cases = {{"mbanks", "Himal Bikas Bank", "HIMB&payment_type=mobilecheckout"}, {"ebanks", "Koshi Laghubitta Bank", "KOSI"}};
        for (String[] c : cases) {
            open(c[0]);
            activity.binding.etbankname.performClick();
            Intent pick = shadowOf(activity).getNextStartedActivity();
            // The bank list is built from the intent ChargeActivity started, and its result is
            // delivered back through receiveResult against that same intent, as if the list had
            // returned.
            BankListActivity bankList = Robolectric.buildActivity(BankListActivity.class, pick).setup().get();
            ListView banks = bankList.findViewById(R.id.lvBanks);
            await(() -> banks.getAdapter() != null);
            shadowOf(banks).performItemClick(0);
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(bankList).getResultIntent());
            assertEquals(c[1], activity.binding.etbankname.getText().toString());
            // Mobile banking adds payment_type=mobilecheckout after the bank code, while internet
            // banking sends the code alone.
            assertEquals(PAYMENT + "2000&remarks=rent&accountNo=0011223344&bankCode=" + c[2], proceed("2000", "rent"));
        }
    }

    @Test
    public void expiredSessionShowsTheDialogThenTheLockScreen() throws Exception {
        signIn("expired");
        open("sct");
        assertEquals(".main.MainActivity", dismissSessionDialog(activity));
    }
}
