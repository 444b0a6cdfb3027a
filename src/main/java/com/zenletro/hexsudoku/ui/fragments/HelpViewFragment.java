/*
 * Shows one page of the help pager. It inflates the page layout, binds its text and image views,
 * and picks content by the page index passed in the arguments. Pages 0 and 1 get HTML text and an
 * image, page 2 gets only an image.
 */
package com.zenletro.hexsudoku.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenletro.hexsudoku.R;
import com.zenletro.hexsudoku.ui.util.ViewsUtil;

/**
 * Fragments used in help view pager.
 */
public class HelpViewFragment extends Fragment {
    public static final String EXTRA_POSITION = "EXTRA_POSITION";

    @BindView(R.id.help_txt)
    TextView helpText;

    @BindView(R.id.help_image)
    ImageView helpImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_help, container, false);
        ButterKnife.bind(this, root);

        Bundle args = getArguments();
        // Stays -1 when there are no arguments or the key is absent; -1 matches no branch, so the
        // views keep their layout defaults.
        int position = -1;
        if ( args != null ) {
            position = args.getInt(EXTRA_POSITION, -1);
        }

        if ( position == 0 ) {
            ViewsUtil.setTextViewHtmlText(getActivity(), helpText, R.string.help1);
            helpImage.setImageResource(R.drawable.help1);
        } else if ( position == 1 ) {
            ViewsUtil.setTextViewHtmlText(getActivity(), helpText, R.string.help2);
            helpImage.setImageResource(R.drawable.help2);
        } else if ( position == 2 ) {
            helpImage.setImageResource(R.drawable.help3);
        }
        return root;
    }
}
