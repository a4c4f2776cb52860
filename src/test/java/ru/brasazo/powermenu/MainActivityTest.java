/*
 * Robolectric tests that start MainActivity after writing a single boolean preference, then check
 * the power menu list (labels, icon resource names, row visibility), the toolbar fragment's
 * colours and sizes, and the settings menu item. The static helpers are reused by
 * SettingsActivityTest, so a preference written there is read by the activities these helpers
 * start. Each test writes its preference before building the activity, because the default
 * SharedPreferences are the only state the tests pass to it.
 */
package ru.brasazo.powermenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Expected row labels in list order; they also build the icon names, e.g. "Hot reboot" with
     * theme "0" gives "apm_hot_reboot_0".
     */
    static final String[] LABELS = {"Power off", "Reboot", "Hot reboot", "Boot loader", "Recovery", "Sleep"};

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static MainActivity start(String key, boolean value) {
        // Committed before the activity is built, so the value is already stored when setup() runs
        // the activity through create and resume.
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putBoolean(key, value).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static View row(MainActivity activity, int position) {
        ListView list = (ListView)activity.findViewById(R.id.list);
        // Checked on every call, so every row lookup also confirms that hidden actions stay in the
        // list rather than being removed.
        assertEquals(6, list.getCount());
        // A null convertView makes the adapter build a fresh row instead of reusing one.
        return list.getAdapter().getView(position, null, list);
    }

    static void assertRows(MainActivity activity, String theme) {
        for (int i = 0; i < 6; i++) {
            View row = row(activity, i);
            assertEquals(LABELS[i], ((TextView)row.findViewById(R.id.text1)).getText().toString());
            // Lower-cases the label and turns spaces into underscores, then appends the icon theme
            // index: "Boot loader" and "1" give "apm_boot_loader_1".
            String icon = "apm_" + LABELS[i].toLowerCase().replace(' ', '_') + "_" + theme;
            // The shadow records which resource id the drawable was loaded from, and the entry
            // name turns that id back into a name to compare.
            assertEquals(icon, activity.getResources().getResourceEntryName(
                    shadowOf(((ImageView)row.findViewById(R.id.choose_img)).getDrawable()).getCreatedFromResId()));
        }
    }

    static Toolbar toolbar(MainActivity activity) {
        return ((ActionBarFragment)activity.getSupportFragmentManager().findFragmentById(R.id.action_bar_container)).getActionBar();
    }

    static TextView title(Toolbar toolbar) {
        // Returns the first TextView child, taken as the title; with none it returns null and the
        // callers' assertions fail with a NullPointerException.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) return (TextView)toolbar.getChildAt(i);
        }
        return null;
    }

    static void assertToolbar(MainActivity activity, int background, int popupTheme, int titleColor, float heightDp, float titleSp) {
        Toolbar toolbar = toolbar(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(activity.getResources().getColor(background), ((ColorDrawable)toolbar.getBackground()).getColor());
        assertEquals(popupTheme, toolbar.getPopupTheme());
        assertEquals(titleColor, title(toolbar).getCurrentTextColor());
        // Dimensions are given in dp and sp; the dp height is multiplied by density and truncated
        // to int as pixels are, e.g. 56 at density 1.5 gives 84.
        assertEquals((int)(heightDp * density), toolbar.getMinimumHeight());
        // sp times density equals the pixel text size only at the default font scale; 0.01 absorbs
        // float rounding.
        assertEquals(titleSp * density, title(toolbar).getTextSize(), 0.01f);
    }

    @Test
    public void startShowsTitleAndSixActionsWithThemeZeroIcons() {
        MainActivity activity = start("dark_theme", false);
        assertEquals("Power menu", activity.getSupportActionBar().getTitle());
        assertRows(activity, "0");
        assertToolbar(activity, R.color.color_accent_light, R.style.ThemeOverlay_AppCompat_Light, 0xFFFFFFFF, 56, 20);
    }

    @Test
    public void disabledActionIsHiddenAndTheOthersShown() {
        // Reboot is index 1 in LABELS, so only that row should be GONE.
        MainActivity activity = start("reboot_enabled", false);
        for (int i = 0; i < 6; i++) {
            assertEquals(i == 1 ? View.GONE : View.VISIBLE, row(activity, i).getVisibility());
        }
        // ListView hands a recycled row back for another position: the hidden one must show again.
        ListView list = (ListView)activity.findViewById(R.id.list);
        // Row 1, which is GONE, is passed as convertView for position 0.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, row(activity, 1), list).getVisibility());
    }

    @Test
    public void darkThemeUsesDarkToolbarLayoutAndTitleStyle() {
        MainActivity activity = start("dark_theme", true);
        assertToolbar(activity, R.color.color_background_toolbar_dark, R.style.ThemeOverlay_AppCompat_Dark,
                activity.getResources().getColor(R.color.color_accent_dark), 56, 20);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeUsesLowerToolbarAndSmallerTitle() {
        MainActivity activity = start("dark_theme", false);
        assertToolbar(activity, R.color.color_accent_light, R.style.ThemeOverlay_AppCompat_Light, 0xFFFFFFFF, 48, 16);
    }

    @Test
    public void settingsMenuItemStartsSettingsActivity() {
        MainActivity activity = start("dark_theme", false);
        // Fired through the toolbar's own menu, as a user tap would be, rather than by calling
        // onOptionsItemSelected directly.
        toolbar(activity).getMenu().performIdentifierAction(R.id.settings, 0);
        assertEquals(new ComponentName(activity, SettingsActivity.class), shadowOf(activity).getNextStartedActivity().getComponent());
    }

}
