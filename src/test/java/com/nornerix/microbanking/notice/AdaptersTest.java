/*
 * Renders two list adapters in a plain activity's RecyclerView and reads the texts of the rows it
 * lays out. Notices are grouped by period, one outer row each, and each outer row holds a nested
 * RecyclerView of notice rows. Categories form a flat list that grows with each addTransactions
 * call.
 */
package com.nornerix.microbanking.notice;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestSupport;
import com.nornerix.microbanking.mbankdetails.adapter.CategoryAdapter;
import com.nornerix.microbanking.model.Category;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * JUnit makes a new test instance for each method, so each test gets its own activity and
     * list.
     */
    private final RecyclerView list = new RecyclerView(activity);

    private void show(RecyclerView.Adapter<?> adapter) {
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling the main looper lets the RecyclerView lay out its rows before getChildAt is used.
        TestSupport.idle();
    }

    // The two texts of a row, or of a row in a nested list.
    private String texts(View row) {
        // Both adapters' rows use the same two TextView ids, so one reader serves notices and
        // categories.
        return ((TextView) row.findViewById(R.id.navCategoryTv)).getText() + ": " + ((TextView) row.findViewById(R.id.navCategoryDescTv)).getText();
    }

    @Test
    public void noticesShowPerPeriodAndATapReachesTheListener() {
        NoticeDetail holiday = new NoticeDetail("Holiday", "Closed on Friday");
        // LinkedHashMap keeps insertion order, so "Today" becomes outer row 0 and "Earlier"
        // becomes row 1.
        LinkedHashMap<String, ArrayList<NoticeDetail>> notices = new LinkedHashMap<>();
        notices.put("Today", new ArrayList<>(Arrays.asList(holiday, new NoticeDetail("Rates", "New rates"))));
        notices.put("Earlier", new ArrayList<>(Arrays.asList(new NoticeDetail("Upgrade", "Update the app"))));
        TimeIndicatorAdapter adapter = new TimeIndicatorAdapter(notices, activity);
        List<NoticeDetail> tapped = new ArrayList<>();
        adapter.setOnNoticeClickListener(tapped::add);
        show(adapter);

        RecyclerView today = (RecyclerView) list.getChildAt(0);
        assertEquals(2, today.getChildCount());
        assertEquals("Rates: New rates", texts(today.getChildAt(1)));
        assertEquals("Upgrade: Update the app", texts(((RecyclerView) list.getChildAt(1)).getChildAt(0)));
        today.getChildAt(0).performClick();
        // The listener receives the very NoticeDetail bound to the tapped row.
        assertEquals(Arrays.asList(holiday), tapped);
    }

    @Test
    public void categoriesAreAppended() {
        CategoryAdapter adapter = new CategoryAdapter();
        List<Category> categories = Arrays.asList(new Category("Savings", "Daily savings"), new Category("Loans", "Home loans"));
        adapter.addTransactions(categories);
        show(adapter);
        assertEquals("Loans: Home loans", texts(list.getChildAt(1)));
        adapter.addTransactions(categories);
        TestSupport.idle();
        // Adding the same two categories again appends rather than replaces, giving 4 rows.
        assertEquals(4, list.getChildCount());
    }
}
