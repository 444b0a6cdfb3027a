package com.zenletro.hexsudoku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.android.vending.billing.StoreBillingService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenletro.hexsudoku.ui.dialogs.AppRateDialog;

import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers shared by the Robolectric tests.
 */
public final class TestSupport {

    /**
     * Robolectric keeps static fields from one test to the next; a new process would not.
     */
    public static void freshProcess() throws ReflectiveOperationException {
        // Cleared by reflection, so each test sees the rate prompt as a new process would.
        Field rateDialog = AppRateDialog.class.getDeclaredField("appRateDialogInstance");
        rateDialog.setAccessible(true);
        rateDialog.set(null, null);
        // Logged events and the billing paid flag also outlive a test.
        events().clear();
        StoreBillingService.setAnswersPaid(false);
    }

    public static List<String> events() {
        // The analytics in the test build keeps the names of logged events, read here.
        return FirebaseAnalytics.getInstance(null).getLoggedEvents();
    }

    /**
     * Runs what the main thread has queued, such as the keypad's debounce reset.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a button of the latest framework alert, such as ViewsUtil's.
     */
    public static void answerAlert(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idles so the button's work, such as finish or reset, has run before the test checks.
        idle();
    }

    public static List<String> items(Dialog listDialog) {
        // Cast to the AndroidX AlertDialog, the kind the launcher's lists are built with.
        ListAdapter adapter = ((AlertDialog) listDialog).getListView().getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i).toString());
        }
        return items;
    }

    public static void clickItem(Dialog listDialog, int position) {
        ListView list = ((AlertDialog) listDialog).getListView();
        // Passes the item's view, position and id as a tap would; the id is the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }
}
