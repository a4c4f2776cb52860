/*
 * Builds a Toolbar-based action bar view inside a fragment, choosing one of four layouts from the
 * dark_theme flag in default shared preferences and from the orientation passed in the fragment
 * arguments. Callers put LAYOUT_ORIENTATION, and optionally TITLE, into the arguments bundle. They
 * call setParentActivity before the view is created if the toolbar should be installed as the
 * activity's support action bar. getActionBar returns the toolbar only after onCreateView has run.
 */
package ru.brasazo.powermenu;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ActionBarFragment extends Fragment {

    /**
     * Argument keys read in onCreateView; the orientation key takes LAYOUT_PORTRAIT or
     * LAYOUT_LANDSCAPE.
     */
    public static final String LAYOUT_ORIENTATION = "layout";
    public static final String TITLE = "title";
    public static final int LAYOUT_PORTRAIT = 0,
                            LAYOUT_LANDSCAPE = 1;

    /**
     * Set through setParentActivity; while null, onCreateView builds the toolbar but does not
     * install it.
     */
    private ActionBarActivity activity;
    private Toolbar actionBar;

    public ActionBarFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
        View view;
        int themeBaseColor;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A missing dark_theme preference reads as false, so the light layouts and colors are the
        // fallback.
        boolean darkStyle = preferences.getBoolean("dark_theme", false);

        if (darkStyle) {
            themeBaseColor = getResources().getColor(R.color.color_background_toolbar_dark);
        } else {
            themeBaseColor = getResources().getColor(R.color.color_accent_light);
        }

        // определяем тип бара
        Bundle args = getArguments();
        // A missing orientation key yields 0, which is LAYOUT_PORTRAIT, and an unknown value such
        // as 2 reaches default, which also uses the portrait layouts, so every path assigns view
        // and actionBar.
        switch (args.getInt(LAYOUT_ORIENTATION)) {
            case LAYOUT_PORTRAIT:
                if (darkStyle) {
                    view = inflater.inflate(R.layout.action_bar_fragment_portrait_dark, null);
                    actionBar = (Toolbar)view.findViewById(R.id.action_bar);
                    actionBar.setTitleTextAppearance(getActivity(), R.style.ActionBarTitlePortraitDark);
                } else {
                    view = inflater.inflate(R.layout.action_bar_fragment_portrait, null);
                    actionBar = (Toolbar)view.findViewById(R.id.action_bar);
                    actionBar.setTitleTextAppearance(getActivity(), R.style.ActionBarTitlePortraitLight);
                }
                break;
            case LAYOUT_LANDSCAPE:
                if (darkStyle) {
                    view = inflater.inflate(R.layout.action_bar_fragment_landscape_dark, null);
                    actionBar = (Toolbar)view.findViewById(R.id.action_bar);
                    actionBar.setTitleTextAppearance(getActivity(), R.style.ActionBarTitleLandscapeDark);
                } else {
                    view = inflater.inflate(R.layout.action_bar_fragment_landscape, null);
                    actionBar = (Toolbar)view.findViewById(R.id.action_bar);
                    actionBar.setTitleTextAppearance(getActivity(), R.style.ActionBarTitleLandscapeLight);
                }
                break;
            default:
                if (darkStyle) {
                    view = inflater.inflate(R.layout.action_bar_fragment_portrait_dark, null);
                    actionBar = (Toolbar)view.findViewById(R.id.action_bar);
                    actionBar.setTitleTextAppearance(getActivity(), R.style.ActionBarTitlePortraitDark);
                } else {
                    view = inflater.inflate(R.layout.action_bar_fragment_portrait, null);
                    actionBar = (Toolbar)view.findViewById(R.id.action_bar);
                    actionBar.setTitleTextAppearance(getActivity(), R.style.ActionBarTitlePortraitLight);
                }
        }

        // The color is set in code after inflation, so it replaces any background the chosen
        // layout declares.
        view.setBackgroundColor(themeBaseColor);

        String title = args.getString(TITLE);
        // Without a TITLE argument the toolbar keeps the title its layout gives it.
        if (title != null) actionBar.setTitle(title);

        if (activity != null) activity.setSupportActionBar(actionBar);

        return view;
    }

    public void setParentActivity(ActionBarActivity activity) {
        this.activity = activity;
    }
    
    public Toolbar getActionBar() {
        return actionBar;
    }

}
