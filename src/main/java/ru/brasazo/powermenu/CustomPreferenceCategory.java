/*
 * Styles a preference category header by tinting its title with an accent color chosen at
 * construction from the "dark_theme" boolean in the default shared preferences (false when
 * absent), and by giving the title a fixed 12dp top padding. Each constructor repeats the same
 * setup after its super call. onBindView applies both values on every bind, so a changed theme
 * setting shows only in newly created categories.
 */
package ru.brasazo.powermenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class CustomPreferenceCategory extends PreferenceCategory {

    /**
     * Resolved once per instance from the dark or light accent resource.
     */
    private int themeBaseColor;
    /**
     * Converted to pixels in each constructor.
     */
    private int paddingTopDp = 12;
    /**
     * Top padding in pixels, e.g. 12dp at density 2.0 gives 24. The int cast truncates, so at
     * density 1.33 the 15.96 result becomes 15.
     */
    private int paddingTop;

    public CustomPreferenceCategory(Context context) {
        super(context);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean darkStyle = preferences.getBoolean("dark_theme", false);

        if (darkStyle) {
            themeBaseColor = context.getResources().getColor(R.color.color_accent_dark);
        } else {
            themeBaseColor = context.getResources().getColor(R.color.color_accent_light);
        }

        paddingTop = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingTopDp, context.getResources().getDisplayMetrics());
    }

    public CustomPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean darkStyle = preferences.getBoolean("dark_theme", false);

        if (darkStyle) {
            themeBaseColor = context.getResources().getColor(R.color.color_accent_dark);
        } else {
            themeBaseColor = context.getResources().getColor(R.color.color_accent_light);
        }

        paddingTop = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingTopDp, context.getResources().getDisplayMetrics());
    }

    public CustomPreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean darkStyle = preferences.getBoolean("dark_theme", false);

        if (darkStyle) {
            themeBaseColor = context.getResources().getColor(R.color.color_accent_dark);
        } else {
            themeBaseColor = context.getResources().getColor(R.color.color_accent_light);
        }

        paddingTop = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingTopDp, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onBindView (View view) {
        super.onBindView(view);
        // Relies on the bound layout having a TextView with android.R.id.title; otherwise this is
        // null and the next line throws.
        TextView titleView = (TextView)view.findViewById(android.R.id.title);
        // Only the top padding is replaced; left, right and bottom keep their layout values.
        titleView.setPadding(titleView.getPaddingLeft(), paddingTop, titleView.getPaddingRight(), titleView.getPaddingBottom());
        titleView.setBackgroundColor(Color.TRANSPARENT);
        titleView.setTextColor(themeBaseColor);
    }

}
