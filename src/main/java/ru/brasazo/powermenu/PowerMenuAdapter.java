/*
 * Renders the power menu rows, pairing each label with an icon and hiding actions the user has
 * turned off. The icon set is a suffix read once from the icon_theme preference when the adapter
 * is built. Each action's enabled flag is read from default shared preferences on every getView.
 * Toggling an action therefore shows on the next redraw, but a new icon theme needs a new adapter.
 * Positions 0 to 5 are bound to fixed actions, so the label array must follow that order.
 */
package ru.brasazo.powermenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class PowerMenuAdapter extends ArrayAdapter<String> {

    private Context context;
    private String  iconTheme;
    private String[] data;
    private LayoutInflater lInflater;

    public PowerMenuAdapter(Context context, String[] strs){
        super(context, 0, strs);
        this.data = strs;
        this.context = context;
        lInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to "0" when unset; it is appended to drawable names, so theme "0" turns the
        // power-off icon into apm_power_off_0.
        iconTheme = preferences.getString("icon_theme", "0");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View view = convertView;
        // Rows are recycled, so any state that an earlier position changed on this view must be
        // reset here.
        if (view == null) {
            view = lInflater.inflate(R.layout.power_menu_cell, parent, false);
        }
        // A recycled row may have been hidden for a disabled action.
        view.setVisibility(View.VISIBLE);

        TextView textView = (TextView)view.findViewById(R.id.text1);
        textView.setText(data[position]);
        ImageView imageView = (ImageView)view.findViewById(R.id.choose_img);
        // Each case reads a per-action enabled flag that defaults to true. When the flag is false,
        // the row is set GONE and its icon is left untouched. Otherwise the drawable is looked up
        // by name through getIdentifier, which yields 0 when no drawable of that name exists.
        // Positions past 5 match no case and stay visible, with no icon assigned in this call.
        switch (position) {
            case 0:
                // power off
                if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("power_off_enabled", true)) {
                    // GONE rather than INVISIBLE, so the hidden row takes up no space in the list.
                    view.setVisibility(View.GONE);
                } else {
                    imageView.setImageResource(context.getResources().getIdentifier("apm_power_off_" + iconTheme, "drawable", context.getPackageName()));
                }
                break;
            case 1:
                // reboot
                if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("reboot_enabled", true)) {
                    view.setVisibility(View.GONE);
                } else {
                    imageView.setImageResource(context.getResources().getIdentifier("apm_reboot_" + iconTheme, "drawable", context.getPackageName()));
                }
                break;
            case 2:
                // hot reboot
                if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("hot_reboot_enabled", true)) {
                    view.setVisibility(View.GONE);
                } else {
                    imageView.setImageResource(context.getResources().getIdentifier("apm_hot_reboot_" + iconTheme, "drawable", context.getPackageName()));
                }
                break;
            case 3:
                // boot loader
                if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("boot_loader_enabled", true)) {
                    view.setVisibility(View.GONE);
                } else {
                    imageView.setImageResource(context.getResources().getIdentifier("apm_boot_loader_" + iconTheme, "drawable", context.getPackageName()));
                }
                break;
            case 4:
                // recovery
                if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("recovery_enabled", true)) {
                    view.setVisibility(View.GONE);
                } else {
                    imageView.setImageResource(context.getResources().getIdentifier("apm_recovery_" + iconTheme, "drawable", context.getPackageName()));
                }
                break;
            case 5:
                // sleep
                if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sleep_enabled", true)) {
                    view.setVisibility(View.GONE);
                } else {
                    imageView.setImageResource(context.getResources().getIdentifier("apm_sleep_" + iconTheme, "drawable", context.getPackageName()));
                }
                break;
        }
        return view;
    }

}
