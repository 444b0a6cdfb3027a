/*
 * Shows help as a pager of HelpViewFragment pages, each told its index through EXTRA_POSITION and
 * titled "n / 3"; TUTORIAL_VIEWED is logged each time the activity is created.
 */
package com.zenletro.hexsudoku.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenletro.hexsudoku.R;
import com.zenletro.hexsudoku.ui.fragments.HelpViewFragment;
import com.zenletro.hexsudoku.ui.util.Telemetry;

/**
 * The help screen: the help view pager, with HelpViewFragment's three pages.
 */
public class HelpActivity extends AppCompatActivity {
    /**
     * Sets both the page count and the title's denominator, so HelpViewFragment must handle
     * positions 0 to PAGE_COUNT - 1.
     */
    private static final int PAGE_COUNT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return PAGE_COUNT;
            }

            @Override
            public Fragment getItem(int position) {
                // The index travels as a fragment argument, so a fragment the framework recreates
                // gets it back.
                Bundle arguments = new Bundle();
                arguments.putInt(HelpViewFragment.EXTRA_POSITION, position);
                Fragment fragment = new HelpViewFragment();
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position 0 gives "1 / 3".
                return (position + 1) + " / " + PAGE_COUNT;
            }
        });
        // onCreate also runs when the activity is recreated, which logs the event again.
        Telemetry.getInstance().logEvent(Telemetry.EventType.TUTORIAL_VIEWED);
    }
}
