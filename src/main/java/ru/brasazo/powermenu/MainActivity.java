package ru.brasazo.powermenu;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

/**
 * Launcher activity: the toolbar fragment, installed as the support action bar, above the power
 * menu list.
 */
public class MainActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Bundle args = new Bundle();
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        args.putInt(ActionBarFragment.LAYOUT_ORIENTATION, landscape ? ActionBarFragment.LAYOUT_LANDSCAPE : ActionBarFragment.LAYOUT_PORTRAIT);
        args.putString(ActionBarFragment.TITLE, getString(R.string.app_name));
        ActionBarFragment actionBarFragment = new ActionBarFragment();
        actionBarFragment.setArguments(args);
        // Set before the fragment's view is created, so that it installs its Toolbar.
        actionBarFragment.setParentActivity(this);
        // A fragment restored after a configuration change would lack the parent activity and
        // keep the old orientation, so a new one always replaces it.
        getSupportFragmentManager().beginTransaction().replace(R.id.action_bar_container, actionBarFragment).commit();

        ListView list = (ListView)findViewById(R.id.list);
        list.setAdapter(new PowerMenuAdapter(this, getResources().getStringArray(R.array.power_menu_actions)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
