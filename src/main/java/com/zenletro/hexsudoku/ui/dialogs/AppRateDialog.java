/*
 * Counts app launches and stores the first launch time in a private preferences file, then shows a
 * rating prompt on every fourth launch once four days have passed since the first, unless the user
 * has opted out. One static dialog is reused. showIfConditionsMet gives it the current context
 * before each check, and showing it requires that context to be a FragmentActivity. Once the
 * dialog is shown, its three buttons work on the same preferences: rating opens the store page and
 * opts out, dismissing only opts out, and "later" leaves everything as it was.
 */
package com.zenletro.hexsudoku.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenletro.hexsudoku.R;

import java.util.List;

/**
 * A dialog that is shown to the user to prompt for rating the app. The dialog is shown only if certain
 * requirements are satisfied.
 */
public class AppRateDialog extends DialogFragment {
    /**
     * All prompt state lives in this one private file: launch count and first launch time as
     * longs, the opt-out flag as a boolean.
     */
    private static final String SP_APP_RATE_NAME = "app_rate";
    private static final String SP_VAR_LAUNCH_COUNT = "launch_count";
    private static final String SP_VAR_FIRST_LAUNCH_DATE = "first_launch_date";
    private static final String SP_VAR_DO_NOT_SHOW = "do_not_show_again";
    /**
     * With both at 4 the prompt can appear only on launches 4, 8, 12 and so on, and only after
     * 4*24*60*60*1000 = 345,600,000 ms have passed since the first counted launch.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 4;
    private static final int DAYS_UNTIL_PROMPT = 4;
    /**
     * The app's own package name is appended to this to form the store page address.
     */
    private static final String GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=";
    private static final String GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending";

    //Keeping instance to ensure only one instance exists in the application.
    private static AppRateDialog appRateDialogInstance;

    /**
     * Replaced on every showIfConditionsMet call and in onCreateDialog; used for preferences, the
     * package manager and starting the store activity.
     */
    private Context context;
    /**
     * Must be set before setDoNotShow runs; both showIfConditionsMetInternal and onCreateDialog
     * assign it.
     */
    private SharedPreferences sharedPrefs;

    /**
     * Only the first call creates the dialog; each call hands it the Context it is given, so the
     * prompt shows on the activity open now. Each call counts as one launch.
     */
    public static void showIfConditionsMet(Context context) {
        if ( appRateDialogInstance == null ) {
            appRateDialogInstance = new AppRateDialog(context);
        }
        appRateDialogInstance.context = context;
        appRateDialogInstance.showIfConditionsMetInternal();
    }

    private AppRateDialog(Context context) {
        this.context = context;
    }

    /**
     * For the framework, which recreates the shown dialog with its activity.
     */
    public AppRateDialog() {
    }

    private void showIfConditionsMetInternal() {
        sharedPrefs = context.getSharedPreferences(SP_APP_RATE_NAME, Context.MODE_PRIVATE);
        // After an opt-out the method returns before counting, so the launch count stops growing.
        if ( sharedPrefs.getBoolean(SP_VAR_DO_NOT_SHOW, false) ) {
            return;
        }

        final SharedPreferences.Editor editor = sharedPrefs.edit();
        // A missing key reads as 0, so the very first call stores 1.
        long launchCount = sharedPrefs.getLong(SP_VAR_LAUNCH_COUNT, 0) + 1;
        editor.putLong(SP_VAR_LAUNCH_COUNT, launchCount);
        long launchTime = sharedPrefs.getLong(SP_VAR_FIRST_LAUNCH_DATE, 0);
        // Zero means no first launch is recorded yet; only the first call stores the current time,
        // and later calls keep it.
        if ( launchTime == 0 ) {
            launchTime = System.currentTimeMillis();
            editor.putLong(SP_VAR_FIRST_LAUNCH_DATE, launchTime);
        }

        Log.e("DBG", "Launch Count " + launchCount);
        Log.e("DBG", "Cond 1 " + (launchCount >= LAUNCHES_UNTIL_PROMPT && launchCount % LAUNCHES_UNTIL_PROMPT == 0));
        Log.e("DBG", "first launch " + launchTime);
        Log.e("DBG", "current time " + System.currentTimeMillis());
        Log.e("DBG", "Cond 2 " + (System.currentTimeMillis() >= launchTime + (DAYS_UNTIL_PROMPT*24*60*60*1000L)));

        // Example: launch 8, first launch 5 days ago, so 8 % 4 == 0 and the time has passed, and
        // the prompt shows; launch 8 on day 3 shows nothing, and the next chance is launch 12.
        if ( (launchCount >= LAUNCHES_UNTIL_PROMPT && launchCount % LAUNCHES_UNTIL_PROMPT == 0) ) {
            if ( (System.currentTimeMillis() >= launchTime + (DAYS_UNTIL_PROMPT*24*60*60*1000L))) {
                // The cast requires the context passed to showIfConditionsMet to be a
                // FragmentActivity, or this throws ClassCastException.
                show(((FragmentActivity) context).getSupportFragmentManager(), "RateAppDialog");
            }
        }

        // The new count and first-launch time are saved whether or not the prompt was shown; apply
        // writes them asynchronously.
        editor.apply();
    }

    private void setDoNotShow() {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean(SP_VAR_DO_NOT_SHOW, true);
        editor.apply();
    }

    private Uri getGooglePlay(String packageName) {
        // A null package name gives a null Uri rather than a partial address.
        return packageName == null ? null : Uri.parse(GOOGLE_PLAY + packageName);
    }

    private boolean isPackageExists() {
        // Scans every installed application for the store's package name.
        List<ApplicationInfo> applicationInfos = context.getPackageManager().getInstalledApplications(0);
        for ( ApplicationInfo appInfo: applicationInfos ) {
            if ( appInfo.packageName.equals(GOOGLE_PLAY_PACKAGE_NAME)) {
                return true;
            }
        }
        return false;
    }

    private Intent createIntentForGooglePlay() {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, getGooglePlay(packageName));
        // If the store app is absent, the intent stays unpinned, so any handler for the web
        // address can open it.
        if ( isPackageExists() ) {
            intent.setPackage(GOOGLE_PLAY_PACKAGE_NAME);
        }
        return intent;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated dialog has neither yet; its buttons need both.
        context = requireActivity();
        sharedPrefs = context.getSharedPreferences(SP_APP_RATE_NAME, Context.MODE_PRIVATE);
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.dialog_app_rate, null);
        // Binding wires the three @OnClick handlers below to the buttons of this inflated layout.
        ButterKnife.bind(this, inflate);
        alert.setView(inflate);
        return alert.create();
    }

    @OnClick(R.id.rate_app_rate_btn)
    void handleRateAppButton() {
        // Starts the store page first, then opts out, so the prompt never returns after a rating
        // attempt.
        Intent gpIntent = createIntentForGooglePlay();
        context.startActivity(gpIntent);
        setDoNotShow();
        dismiss();
    }

    @OnClick(R.id.rate_app_dismiss_btn)
    void handleDoNotShowAgainButton() {
        // Opting out makes every later showIfConditionsMet return before counting.
        setDoNotShow();
        dismiss();
    }

    @OnClick(R.id.rate_app_later_btn)
    void handleRemindLaterButton() {
        // Preferences stay untouched, so the prompt can return on a later multiple of four
        // launches.
        dismiss();
    }
}
