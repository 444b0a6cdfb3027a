/*
 * Shows stats as a pager with one StatsFragment page for each GameDifficulty in enum order,
 * passing the difficulty's name as ARG_DIFFICULTY and using the same name as the page title.
 */
package com.zenletro.hexsudoku.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenletro.hexsudoku.R;
import com.zenletro.hexsudoku.model.GameDifficulty;
import com.zenletro.hexsudoku.ui.fragments.StatsFragment;

/**
 * The stats screen: a StatsFragment page for each difficulty, titled with it.
 */
public class StatsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        // Read once, so page count, fragments and titles index the same array and agree on each
        // position.
        GameDifficulty[] difficulties = GameDifficulty.values();
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return difficulties.length;
            }

            @Override
            public Fragment getItem(int position) {
                Bundle arguments = new Bundle();
                // The fragment receives the difficulty's toString() name as a string, not the enum
                // value.
                arguments.putString(StatsFragment.ARG_DIFFICULTY, difficulties[position].toString());
                Fragment fragment = new StatsFragment();
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return difficulties[position].toString();
            }
        });
    }
}
