package com.mobile.didar.lvsclient.activity;

// returns to the lvsclient MainActivity, its parent in the manifest
public class SettingsActivity extends com.mobile.didar.webtoapp.activity.SettingsActivity {
}
