/*
 * Shows one switch per browser setting and a theme spinner, and saves every change at once as a
 * string in the private "SETTINGS" preferences. Switches are bound by index, so KEYS[i] is stored
 * for the view SWITCHES[i]. Back starts the parent activity afresh and finishes this screen.
 */
package com.mobile.didar.webtoapp.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;

import com.mobile.didar.webtoapp.R;

// settings that MainActivity reads from the "SETTINGS" preferences
public class SettingsActivity extends AppCompatActivity {

    /**
     * KEYS and SWITCHES are parallel and must keep the same order and length; "COOCKIE" is the key
     * exactly as stored.
     */
    private static final String[] KEYS = {"CACHE", "LOCATION", "COOCKIE", "JAVASCRIPT", "ZOOM", "DESKTOPMODE"};
    private static final int[] SWITCHES = {R.id.cache, R.id.location, R.id.cookie, R.id.javascript, R.id.zoom,
            R.id.desktopmode};

    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("SETTINGS", MODE_PRIVATE);
        setContentView(R.layout.activity_settings);

        for (int i = 0; i < KEYS.length; i++) {
            // A final copy lets each anonymous listener save under its own row's key.
            final String key = KEYS[i];
            Switch setting = findViewById(SWITCHES[i]);
            // Values are the strings "true" and "false"; an absent key reads as "true", so on a
            // fresh install every switch starts on.
            setting.setChecked(preferences.getString(key, "true").equals("true"));
            setting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    preferences.edit().putString(key, String.valueOf(checked)).apply();
                }
            });
        }

        Spinner theme = findViewById(R.id.theme);
        // THEME holds the spinner position as text, default "0"; text that is not an int makes
        // parseInt throw NumberFormatException.
        theme.setSelection(Integer.parseInt(preferences.getString("THEME", "0")));
        theme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The stored value is the position, so picking the third entry saves "2".
                preferences.edit().putString("THEME", String.valueOf(i)).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    // back to the app's MainActivity, which applies the settings
    @Override
    public void onBackPressed() {
        // Needs a parent declared for this class in the manifest; finish() removes this screen so
        // it is not left behind the new parent.
        startActivity(getParentActivityIntent());
        finish();
    }
}
