/*
 * Robolectric tests for SettingsActivity's preference list: they check the category title styling
 * in both themes and drive the icon theme dialog and an action checkbox. The effect of each
 * setting is then confirmed by starting a new MainActivity with MainActivityTest's helpers, since
 * both activities share the default SharedPreferences.
 */
package ru.brasazo.powermenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    static ListView start(boolean darkTheme) {
        PreferenceManager.getDefaultSharedPreferences(MainActivityTest.context()).edit().putBoolean("dark_theme", darkTheme).commit();
        // PreferenceActivity shows the preferences as rows of this ListView, so the tests click
        // and inspect them by position.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get().getListView();
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Positions: 0 appearance, 1 dark_theme, 2 icon_theme, 3 actions, 4 power_off_enabled, 5 reboot_enabled, ... */
    static void click(ListView list, int position) {
        // The position doubles as the item id.
        list.performItemClick(row(list, position), position, position);
    }

    @Test
    public void categoryTitleTakesAccentOfThemeAndTopPadding() {
        // Restarts the activity for each theme, so the two runs do not share views.
        for (boolean dark : new boolean[] {false, true}) {
            ListView list = start(dark);
            TextView title = (TextView)row(list, 0).findViewById(android.R.id.title);
            int accent = dark ? R.color.color_accent_dark : R.color.color_accent_light;
            assertEquals(list.getResources().getColor(accent), title.getCurrentTextColor());
            // 12 dp converted to pixels and truncated, the same way as the toolbar height in
            // MainActivityTest.
            assertEquals((int)(12 * list.getResources().getDisplayMetrics().density), title.getPaddingTop());
        }
    }

    @Test
    public void iconThemeDialogStoresChosenThemeForNewMainActivity() {
        click(start(false), 2);
        AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
        ListView themes = dialog.getListView();
        // Two rows, one per entry of the icon_themes array.
        assertEquals(2, themes.getCount());
        for (int i = 0; i < 2; i++) {
            // With no icon_theme stored yet, SettingsActivity falls back to "0", so only the first
            // radio button is checked.
            assertEquals(i == 0, ((RadioButton)row(themes, i).findViewById(R.id.btn_radio)).isChecked());
        }
        click(themes, 1);
        // A list dialog closes on a row click without any button.
        assertFalse(dialog.isShowing());
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(MainActivityTest.context()).getString("icon_theme", null));
        // A new MainActivity reads the stored "1", so every icon name must end in "_1".
        MainActivityTest.assertRows(MainActivityTest.start("dark_theme", false), "1");
    }

    @Test
    public void uncheckedActionIsHiddenInNewMainActivity() {
        // Position 5 is reboot_enabled; the click stores it unchecked, and the start call below
        // writes only dark_theme, leaving that value in place.
        click(start(false), 5);
        assertEquals(View.GONE, MainActivityTest.row(MainActivityTest.start("dark_theme", false), 1).getVisibility());
    }

}
