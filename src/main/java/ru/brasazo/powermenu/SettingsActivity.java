package ru.brasazo.powermenu;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * Settings screen: the theme and the icon theme, and which actions the power menu shows.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        findPreference("icon_theme").setOnPreferenceClickListener(preference -> {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            int selected = Integer.parseInt(preferences.getString("icon_theme", "0"));
            // The chosen row's index is the suffix that PowerMenuAdapter builds drawable names from;
            // a list dialog closes itself on a row's click.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.icon_theme)
                    .setAdapter(new AdapterDialogChooseValue(this, getResources().getStringArray(R.array.icon_themes), selected),
                            (dialog, which) -> preferences.edit().putString("icon_theme", String.valueOf(which)).commit())
                    .show();
            return true;
        });
    }

}
