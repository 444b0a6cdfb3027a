/*
 * Robolectric tests of the stats and help pagers and the launcher's rating prompt. Each test
 * starts from freshProcess, which clears the static prompt instance, the logged events and the
 * billing answer. page() turns a pager and reads the texts of its one resumed fragment, while
 * launch() seeds the "app_rate" preferences and starts MainActivity, then looks up the prompt
 * fragment tagged "RateAppDialog". The prompt tests pin when the prompt appears and what its
 * Later, Rate and Dismiss buttons do to later launches.
 */
package com.zenletro.hexsudoku.ui;

import static com.zenletro.hexsudoku.TestSupport.events;
import static com.zenletro.hexsudoku.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zenletro.hexsudoku.R;
import com.zenletro.hexsudoku.TestSupport;
import com.zenletro.hexsudoku.presenter.impl.DefaultPresenterFactory;
import com.zenletro.hexsudoku.presenter.interfaces.BoardPresenter;
import com.zenletro.hexsudoku.ui.activities.HelpActivity;
import com.zenletro.hexsudoku.ui.activities.MainActivity;
import com.zenletro.hexsudoku.ui.activities.StatsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestSupport.freshProcess();
    }

    /**
     * Walks the views depth first, so texts come out in layout order; views that are neither
     * TextViews nor groups add nothing.
     */
    private static List<String> texts(View view, List<String> found) {
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * Turns the pager, lets it settle on the main thread, then returns the texts of the resumed
     * fragment, or null when none is resumed.
     */
    private static List<String> page(FragmentActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(position);
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed()) {
                return texts(fragment.getView(), new ArrayList<>());
            }
        }
        return null;
    }

    @Test
    public void statsShowEachDifficultysCountsAndTimes() throws Exception {
        DefaultPresenterFactory presenters = DefaultPresenterFactory.getInstance();
        // Game 1 completed in 125 seconds and game 2 saved in progress at 30 seconds; the first
        // page's counts show both belong to the first difficulty.
        presenters.getProgressPresenter().setGameComplete(1, 125);
        BoardPresenter board = presenters.getBoardPresenter();
        board.createFromPuzzle(presenters.getGameCollectionPresenter().getGame(2));
        presenters.getProgressPresenter().setGameInProgress(2, board.getCurrentBoardState(), 30);

        StatsActivity activity = Robolectric.buildActivity(StatsActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The page at index 3 is titled with the fourth difficulty's name.
        assertEquals("EXTREME", pager.getAdapter().getPageTitle(3));
        // With one completion of 125 seconds, best and average both read "02:05"; the 30 seconds
        // of the game in progress count in neither.
        assertEquals(Arrays.asList("Games completed", "1", "Games in progress", "1", "Best time", "02:05",
                "Average time", "02:05"), page(activity, 0));
        // A difficulty with no completions shows "--:--" for both times.
        assertEquals(Arrays.asList("Games completed", "0", "Games in progress", "0", "Best time", "--:--",
                "Average time", "--:--"), page(activity, 1));
    }

    @Test
    public void helpShowsItsThreePages() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Opening help logs exactly one event.
        assertEquals(Arrays.asList("TUTORIAL_VIEWED"), events());
        assertTrue(page(activity, 0).get(0).startsWith("The board"));
        assertTrue(page(activity, 1).get(0).startsWith("The controls"));
        // The third page holds a single empty text.
        assertEquals(Arrays.asList(""), page(activity, 2));
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
    }

    private static SharedPreferences ratePrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_rate", Context.MODE_PRIVATE);
    }

    /**
     * A day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static DialogFragment prompt(FragmentActivity launcher) {
        // Runs queued main-thread work first, so a prompt shown by the launcher is in the fragment
        // manager before the lookup.
        idle();
        return (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("RateAppDialog");
    }

    /**
     * Starts the app as a new process would, after the given launches, the first of them days ago;
     * returns the rate prompt, if it shows.
     */
    private static DialogFragment launch(long launchesBefore, long daysAgo) throws ReflectiveOperationException {
        // Clears the static prompt instance so each launch behaves like a new process starting.
        TestSupport.freshProcess();
        // commit() writes the preferences before the activity reads them; e.g. launch(3, 5) means
        // three earlier launches with the first five days ago.
        ratePrefs().edit().putLong("launch_count", launchesBefore)
                .putLong("first_launch_date", System.currentTimeMillis() - daysAgo * DAY).commit();
        return prompt(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static void clickButton(DialogFragment prompt, int id) {
        prompt.getDialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void ratePromptComesOnTheFourthLaunchAndLaterBringsItBack() throws Exception {
        // Two earlier launches, or a first launch only three days ago, give no prompt; three
        // earlier launches five days back do.
        assertNull(launch(2, 5));
        assertNull(launch(3, 3));
        DialogFragment prompt = launch(3, 5);
        assertNotNull(prompt);
        clickButton(prompt, R.id.rate_app_later_btn);
        assertFalse(prompt.isAdded());
        // After Later, the launch with 4 earlier launches stays quiet while the one with 7 shows
        // the prompt again.
        assertNull(launch(4, 5));
        assertNotNull(launch(7, 5));
    }

    @Test
    public void promptShowsOnTheLauncherOpenNowWhenTheProcessStaysAlive() {
        // Without freshProcess the static prompt state survives each launcher, and launch_count
        // starts from the test's empty preferences.
        ratePrefs().edit().putLong("first_launch_date", System.currentTimeMillis() - 5 * DAY).commit();
        for (int launch = 1; launch <= 8; launch++) {
            ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
            DialogFragment prompt = prompt(launcher.get());
            // The prompt shows on the 4th and 8th launches, each time answered with Later.
            assertEquals(launch % 4 == 0, prompt != null);
            if (prompt != null) {
                assertTrue(prompt.getDialog().isShowing());
                clickButton(prompt, R.id.rate_app_later_btn);
                assertFalse(prompt.isAdded());
            }
            // Destroying the launcher before the next build makes each loop a fresh opening of the
            // app in the same process.
            launcher.pause().stop().destroy();
        }
    }

    @Test
    public void promptOutlivesTheLaunchersRecreationAndItsButtonsStillWork() {
        // Three earlier launches make this the fourth, so the prompt shows.
        ratePrefs().edit().putLong("launch_count", 3)
                .putLong("first_launch_date", System.currentTimeMillis() - 5 * DAY).commit();
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(prompt(launcher.get()));
        // After recreation the prompt is looked up again on the new activity, and its Dismiss
        // button still sets do_not_show_again.
        launcher.recreate();
        clickButton(prompt(launcher.get()), R.id.rate_app_dismiss_btn);
        assertTrue(ratePrefs().getBoolean("do_not_show_again", false));
    }

    @Test
    public void rateOpensTheStorePageAndStopsThePrompt() throws Exception {
        DialogFragment prompt = launch(3, 5);
        FragmentActivity activity = prompt.requireActivity();
        clickButton(prompt, R.id.rate_app_rate_btn);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate starts an ACTION_VIEW intent whose data ends with the app's package id.
        assertTrue(store.getDataString().endsWith("?id=com.zenletro.hexsudoku"));
        // After Rate, even the launch with 7 earlier launches shows no prompt.
        assertNull(launch(7, 5));
    }

    @Test
    public void dismissStopsThePromptForGood() throws Exception {
        // Dismiss stores do_not_show_again, after which a launch that would otherwise prompt stays
        // quiet.
        clickButton(launch(3, 5), R.id.rate_app_dismiss_btn);
        assertTrue(ratePrefs().getBoolean("do_not_show_again", false));
        assertNull(launch(7, 5));
    }
}
