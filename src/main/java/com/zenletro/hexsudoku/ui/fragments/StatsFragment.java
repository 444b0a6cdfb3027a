/*
 * Shows the statistics for one game difficulty as a vertical list. The difficulty arrives as a
 * string argument and is parsed with GameDifficulty.fromString. The adapter fetches (kind, value)
 * pairs from the stats presenter once, when it is built. Each row shows a localized title for the
 * kind and the value text as given.
 */
package com.zenletro.hexsudoku.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenletro.hexsudoku.R;
import com.zenletro.hexsudoku.model.GameDifficulty;
import com.zenletro.hexsudoku.model.StatKind;
import com.zenletro.hexsudoku.presenter.impl.DefaultPresenterFactory;

import java.util.List;

/**
 * Fragment to show stats for the given difficulty
 */
public class StatsFragment extends Fragment {
    /**
     * Holds the difficulty as a string, which onCreateView parses with GameDifficulty.fromString.
     */
    public static final String ARG_DIFFICULTY = "ARG_DIFFICULTY";

    @BindView(R.id.stats_list)
    RecyclerView statsList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_stats, container, false);
        ButterKnife.bind(this, root);

        Bundle arguments = getArguments();
        // Arguments must be set before the view is created; a fragment built without them throws a
        // NullPointerException here.
        final String gameDiffStr = arguments.getString(ARG_DIFFICULTY);
        GameDifficulty gameDifficulty = GameDifficulty.fromString(gameDiffStr);
        // The list's own size does not depend on its contents, so item changes need no new layout
        // pass of the RecyclerView itself.
        statsList.setHasFixedSize(true);
        statsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        statsList.setAdapter(new StatsListAdapter(getContext(), gameDifficulty));
        return root;
    }

    static class StatsListAdapter extends RecyclerView.Adapter<StatsListAdapter.ViewHolder> {
        /**
         * Loaded once in the constructor and never refreshed, so the rows show the stats as they
         * stood when the view was created.
         */
        private List<Pair<StatKind, String>> stats;
        private Context context;

        StatsListAdapter(Context context, GameDifficulty gameDifficulty) {
            this.context = context;
            // The presenter's list order becomes the row order.
            stats = DefaultPresenterFactory.getInstance().getStatsPresenter().getStats(gameDifficulty);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.stats_list_item, parent, false);
            return new ViewHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Pair<StatKind, String> record = stats.get(position);
            // first picks the localized title; second is already formatted and is shown as is.
            holder.titleTextView.setText(getStatKindDisplayText(record.first));
            holder.valueTextView.setText(record.second);
        }

        @Override
        public int getItemCount() {
            return stats.size();
        }

        /**
         * Any kind without a case here gets an empty title instead of failing.
         */
        private String getStatKindDisplayText(StatKind stat) {
            switch ( stat ) {
                case AVG_TIME:
                    return context.getString(R.string.stat_avg_time);
                case BEST_TIME:
                    return context.getString(R.string.stat_best_time);
                case GAMES_COMPLETED:
                    return context.getString(R.string.stat_game_completed);
                case GAMES_IN_PROGRESS:
                    return context.getString(R.string.stat_game_progress);
            }
            return "";
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.stat_title)
            TextView titleTextView;
            @BindView(R.id.stat_value)
            TextView valueTextView;

            ViewHolder(View itemView) {
                super(itemView);
                // Binding once per holder means the views are looked up once, then reused on every
                // onBindViewHolder.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
