/*
 * Turns a web site into an app: a single web view shows a fixed homepage, with a side drawer, an
 * options menu, a banner ad and swipe-to-refresh around it. onCreate picks the theme from the
 * SETTINGS preferences before inflating the layout. It then wires up the drawer, the ad and the
 * web view, and loads the homepage. onResume reapplies the web view preferences each time the
 * activity comes back. Navigation callbacks send links whose host matches a few keywords to other
 * apps, and the web view's page callbacks drive the refresh spinner, the progress bar and the
 * toolbar title. The iswebviewLoaded flag is set when a page finishes and cleared when the local
 * error page is shown; it decides whether the reload menu item reloads or goes back to the
 * homepage.
 */
package com.mobile.didar.webtoapp.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.refactor.lib.colordialog.ColorDialog;
import cn.refactor.lib.colordialog.PromptDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mobile.didar.webtoapp.Adapter.CustomAdapter;
import com.mobile.didar.webtoapp.R;

import es.dmoral.toasty.Toasty;

import im.delight.android.webview.AdvancedWebView;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * onCreate registers this activity as the web view's listener, so the web view drives the
 * onPageStarted, onPageFinished, onPageError, onDownloadRequested and onExternalPageRequest
 * callbacks below.
 */
public class MainActivity extends AppCompatActivity implements AdvancedWebView.Listener {

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mActionbarDrawerToggle;
    private ListView mDrawerList;
    /**
     * Title restored when the drawer closes. It starts as the activity label and is replaced by
     * each usable page title in onPageFinished.
     */
    private String actionbarTitle;
    /**
     * True once a page has finished loading. noInternetText sets it to false right after loading
     * the error page, and while it is false the reload menu item loads HOMEPAGE instead of
     * reloading.
     */
    boolean iswebviewLoaded = false;
    SwipeRefreshLayout mswipeRefreshLayout;

    ProgressBar progressBar;
    String title;
    AdvancedWebView mWebView;
    /**
     * Start page, read from the homepage string resource in onCreate. It is loaded at startup, by
     * the Home drawer item, by the home menu item, and by reload when the loaded flag is false.
     */
    String HOMEPAGE;
    public AdView adView;

    /**
     * Private SETTINGS preferences. Values are read as strings: "true" or "false" for the web view
     * options, and "0" to "6" for THEME.
     */
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preferences must be opened before checkThemepref, which reads THEME from them.
        preferences = this.getSharedPreferences("SETTINGS",
                Context.MODE_PRIVATE);
        // The theme is set before setContentView so the inflated views pick it up. It is read only
        // here, so a theme change shows only when the activity is created again.
        checkThemepref();
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mDrawerLayout = findViewById(R.id.activity_main);
        mDrawerList = findViewById(R.id.list_item);
        // Captures the initial title so the drawer can restore it before any page has supplied
        // one.
        actionbarTitle = getSupportActionBar().getTitle().toString();
        // addItem fills the drawer list and setUpDrawer colours it, so mDrawerList must be found
        // first. HOMEPAGE is only read later, inside click handlers, so assigning it after this is
        // fine.
        addItem();
        setUpDrawer();
        getSupportActionBar().setHomeButtonEnabled(true);
        mswipeRefreshLayout = findViewById(R.id.refresh_browser);
        progressBar = findViewById(R.id.progressBar);
        // getting homepage address from res class (String.xml)
        HOMEPAGE = getResources().getString(R.string.homepage);

        //ads setting
        AdRequest adRequest = new AdRequest.Builder().build();
        adView = findViewById(R.id.adView);

        // Start loading the ad
        adView.loadAd(adRequest);

        // webview setting
        mWebView = findViewById(R.id.webview);
        // Registers this activity for the web view's page, error, download and external page
        // callbacks.
        mWebView.setListener(this, this);
        mWebView.setMixedContentAllowed(true);
        // Applies the stored cache, location, cookie, JavaScript, zoom and desktop mode options
        // before the first load. onResume runs the same method again.
        applyPrefs();

        mWebView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int newProgress) {
                // new progress 0-100
                super.onProgressChanged(view, newProgress);
                // The bar tracks progress from 0 to 100 while visible. onPageStarted shows it and
                // onPageFinished hides it.
                progressBar.setProgress(newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            // Decides for each link whether the web view loads it or another app does. This
            // overload takes a string URL; the request-based one below applies the same rules.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                boolean isWebsiteLink = false;
                boolean result;

                try {
                    // A URL without a java.net handler, such as mailto:someone or tel:123, throws
                    // here. That leaves isWebsiteLink false, so the link goes to another app.
                    URL givedUrl = new URL(url);
                    String host = givedUrl.getHost();
                    if (!host.contains("play.google.com") && !host.contains("telephone") && !host.contains("mailto") && !host.contains("youtube")) {
                        isWebsiteLink = true;
                    }

                } catch (MalformedURLException e) {

                }

                if (isWebsiteLink) {
                    // The default WebViewClient answer is false, which lets the web view load the
                    // link itself.
                    result = super.shouldOverrideUrlLoading(view, url);

                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                    }
                    // True is returned even when no app accepted the intent and the exception was
                    // ignored, so the web view does not load the link in either case.
                    result = true;
                }
                return result;
            }


            /***
             * Callback listener for API 21 (Lollipop) devices
             */
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                boolean isWebsiteLink = false;
                boolean result;

                // Converts the request to a string so the same host checks as the older overload
                // apply.
                String url = request.getUrl().toString();

                try {
                    URL givedUrl = new URL(url);
                    String host = givedUrl.getHost();
                    if (!host.contains("play.google.com") && !host.contains("telephone") && !host.contains("mailto") && !host.contains("youtube")) {
                        isWebsiteLink = true;
                    }

                } catch (MalformedURLException e) {

                }


                if (isWebsiteLink) {
                    result = super.shouldOverrideUrlLoading(view, request);

                } else {

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                    }

                    result = true;
                }
                return result;
            }
        });

        mswipeRefreshLayout.setColorSchemeColors(getResources().getColor(
                R.color.colorAccent), getResources().getColor(
                R.color.colorPrimary));
        // Pulling down reloads the current page. onPageStarted turns the spinner on and
        // onPageFinished turns it off.
        mswipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        mWebView.reload();
                    }
                });

        // The dialog does not block, so the homepage load below starts whatever the user answers.
        if (!isConnected()) {
            noInternetAlert();
        }
        // load homepage address
        mWebView.loadUrl(HOMEPAGE);
    }

    /**
     * Reads each option as a string. A missing key counts as "true" and "false" turns the option
     * off. Any other stored value matches neither branch and leaves the web view's current setting
     * unchanged.
     */
    void applyPrefs(){
        final String TRUE = "true";
        final String FALSE = "false";

        if (preferences.getString("CACHE", TRUE).equals(TRUE)) {
            mWebView.getSettings().setAppCacheEnabled(true);

        } else if (preferences.getString("CACHE", FALSE).equals(FALSE)) {
            mWebView.getSettings().setAppCacheEnabled(false);
        }


        if (preferences.getString("LOCATION", TRUE).equals(TRUE)) {
            mWebView.setGeolocationEnabled(true);

        } else if (preferences.getString("LOCATION", FALSE).equals(FALSE)) {
            mWebView.setGeolocationEnabled(false);
        }

        // COOCKIE switches first-party and third-party cookies together.
        if (preferences.getString("COOCKIE", TRUE).equals(TRUE)) {
            mWebView.setThirdPartyCookiesEnabled(true);
            mWebView.setCookiesEnabled(true);

        } else if (preferences.getString("COOCKIE", FALSE).equals(FALSE)) {
            mWebView.setThirdPartyCookiesEnabled(false);
            mWebView.setCookiesEnabled(false);

        }

        if (preferences.getString("JAVASCRIPT", TRUE).equals(TRUE)) {
            mWebView.getSettings().setJavaScriptEnabled(true);

        } else if (preferences.getString("JAVASCRIPT", FALSE).equals(FALSE)) {
            mWebView.getSettings().setJavaScriptEnabled(false);
        }

        // ZOOM controls gesture zoom, built-in zoom and the on-screen zoom buttons as one option.
        if (preferences.getString("ZOOM", TRUE).equals(TRUE)) {
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setDisplayZoomControls(true);

        } else if (preferences.getString("ZOOM", FALSE).equals(FALSE)) {
            mWebView.getSettings().setSupportZoom(false);
            mWebView.getSettings().setBuiltInZoomControls(false);
            mWebView.getSettings().setDisplayZoomControls(false);
        }

        if (preferences.getString("DESKTOPMODE", TRUE).equals(TRUE)) {
            mWebView.setDesktopMode(true);

        } else if (preferences.getString("DESKTOPMODE", FALSE).equals(FALSE)) {
            mWebView.setDesktopMode(false);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // Reapplying here lets option changes take effect when the user returns to this activity.
        // The web view is resumed after the activity itself.
        applyPrefs();
        mWebView.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause, and destroyed before the
        // activity's own destroy, the reverse of the order in onResume.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards every result to the web view so results of activities it started can reach it.
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // Each page start shows both the swipe spinner and the progress bar.
        mswipeRefreshLayout.setRefreshing(true);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(String url) {
        iswebviewLoaded = true;
        mswipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        //show <title></title> tag text on toolbar
        title = mWebView.getTitle();
        try {
            // A null title throws here and is caught. An empty title, or one containing http such
            // as a bare address, is skipped. In both cases the toolbar keeps its previous title.
            // actionbarTitle is updated along with the toolbar, so closing the drawer restores the
            // page title rather than Options.
            if (!title.equals("") && !title.contains("http")) {
                getSupportActionBar().setTitle(title);
                actionbarTitle = title;
            }

        } catch (NullPointerException e) {

        }


    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Any load error replaces the page with the built-in HTML message, whatever the errorCode.
        noInternetText();
        mswipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        mswipeRefreshLayout.setRefreshing(false);

        try {
            // If the library download handler throws, the URL is handed to another app instead.
            // The success toast appears in both cases.
            AdvancedWebView.handleDownload(this, url, suggestedFilename);

        } catch (Exception e) {

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }

        Toasty.success(MainActivity.this, "Downloading file", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onExternalPageRequest(String url) {
        // Pages passed to this callback are loaded in this same web view rather than opened
        // elsewhere.
        mWebView.loadUrl(url);
        mswipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.activity_main);
        // Acts only when the web view's onBackPressed returns true; on false the back press ends
        // here. An open drawer is closed first. The activity's default back handling is never
        // called, so leaving the app always goes through the exit dialog.
        if (mWebView.onBackPressed()) {
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);

            } else {
                exitAlert();
            }
        }
    }


    // drawer
    private void addItem() {

        // Labels and icons are parallel arrays, and position i in the list selects case i below.
        // Changing the order of one means changing the other array and the switch to match.
        String[] s = new String[]{"Home", "Settings", "About us", "Call us", "Email us", "Rate", "Share", "Exit"};
        int[] im = new int[]{R.drawable.ic_home_black_24dp, R.drawable.ic_build_black_24dp,
                R.drawable.ic_info_black_24dp, R.drawable.ic_call_black_24dp, R.drawable.ic_email_black_24dp, android.R.drawable.btn_star_big_on,
                R.drawable.ic_share_black_24dp, R.drawable.ic_power_settings_new_black_24dp};

        CustomAdapter adapter = new CustomAdapter(MainActivity.this, s, im);

        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                String appPackageName = getPackageName();
                switch (i) {
                    case 0:
                        mWebView.loadUrl(HOMEPAGE);
                        break;
                    case 1:
                        // Settings replaces this activity: the web view is paused and the activity
                        // finished. Returning therefore creates the activity anew, and
                        // checkThemepref and setDrawerColor read the new theme.
                        startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                        mWebView.onPause();
                        finish();
                        break;
                    case 2:
                        aboutdialog();
                        break;
                    case 3:
                        // Dial intent with the number from the ContactPhone resource. If no app
                        // can dial, the exception is ignored.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("tel:" + getString(R.string.ContactPhone)));
                        try {
                            startActivity(intent);
                        } catch (android.content.ActivityNotFoundException ex) {
                        }
                        break;
                    case 4:
                        Intent email = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("mailto:" + getString(R.string.ContactMail)));
                        try {
                            startActivity(email);
                        } catch (android.content.ActivityNotFoundException ex) {
                        }
                        break;

                    case 5:
                        // Tries the market: scheme first. If no app handles it, falls back to the
                        // store web page for the same package id.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                        break;

                    case 6:
                        // Shares a plain-text store link built from this app's package name with
                        // any app that accepts text/plain.
                        String url = "https://play.google.com/store/apps/details?id=" + appPackageName;
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                        break;

                    case 7:
                        exitAlert();
                        break;
                }
                // Runs after every item, including ones that finished the activity or opened a
                // dialog.
                mDrawerLayout.closeDrawers();

            }
        });
    }

    private void setUpDrawer() {
        // The toggle sets the toolbar title to Options while the drawer is open and back to
        // actionbarTitle when it closes. It rebuilds the options menu on each change.
        mActionbarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getSupportActionBar().setTitle("Options");
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getSupportActionBar().setTitle(actionbarTitle);
                invalidateOptionsMenu();
            }
        };

        mActionbarDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.addDrawerListener(mActionbarDrawerToggle);
        // Needs preferences and mDrawerList, both assigned in onCreate before this runs.
        setDrawerColor();
    }

    /**
     * Maps THEME values 1 to 6 to the primary colour of the matching palette for the drawer list.
     * "0" or any other value leaves the layout's own background.
     */
    void setDrawerColor() {

        if (preferences.getString("THEME", "0").equals("1")) {
            mDrawerList.setBackgroundColor(getResources().getColor(
                    R.color.colorPrimary));

        } else if (preferences.getString("THEME", "0").equals("2")) {
            mDrawerList.setBackgroundColor(getResources().getColor(
                    R.color.colorBluePrimary));
        }

        if (preferences.getString("THEME", "0").equals("3")) {
            mDrawerList.setBackgroundColor(getResources().getColor(
                    R.color.colorRedPrimary));
        }

        if (preferences.getString("THEME", "0").equals("4")) {
            mDrawerList.setBackgroundColor(getResources().getColor(
                    R.color.colorOrangePrimary));
        }

        if (preferences.getString("THEME", "0").equals("5")) {
            mDrawerList.setBackgroundColor(getResources().getColor(
                    R.color.colorPurplePrimary));
        }

        if (preferences.getString("THEME", "0").equals("6")) {
            mDrawerList.setBackgroundColor(getResources().getColor(
                    R.color.colorIndigoPrimary));
        }
    }


    /**
     * Uses the same THEME codes as setDrawerColor, mapped to styles. "0" or unknown values never
     * call setTheme, so the activity keeps its default theme.
     */
    void checkThemepref() {
        if (preferences.getString("THEME", "0").equals("1")) {
            this.setTheme(R.style.AppTheme);

        } else if (preferences.getString("THEME", "0").equals("2")) {
            this.setTheme(R.style.BlueTheme);
        }

        if (preferences.getString("THEME", "0").equals("3")) {
            this.setTheme(R.style.RedTheme);
        }

        if (preferences.getString("THEME", "0").equals("4")) {
            this.setTheme(R.style.OrangeTheme);
        }

        if (preferences.getString("THEME", "0").equals("5")) {
            this.setTheme(R.style.PurpleTheme);
        }

        if (preferences.getString("THEME", "0").equals("6")) {
            this.setTheme(R.style.IndigoTheme);
        }

    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer indicator with the drawer's state after the activity has been restored.
        // This relies on onCreate having built the toggle.
        mActionbarDrawerToggle.syncState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The drawer toggle handles the home button first, opening or closing the drawer.
        if (mActionbarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        int id = item.getItemId();

        if (id == R.id.menu_relaod) {
            // While the loaded flag is false, the homepage is loaded instead of reloading whatever
            // the web view currently holds.
            if (iswebviewLoaded) {
                mWebView.reload();
            } else {
                mWebView.loadUrl(HOMEPAGE);

            }

        } else if (id == R.id.menu_back) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                // With no history, Back in the menu offers to leave the app.
                exitAlert();
            }
        } else if (id == R.id.menu_forward) {
            if (mWebView.canGoForward()) {
                mWebView.goForward();
            }
        } else if (id == R.id.menu_home) {
            mWebView.loadUrl(HOMEPAGE);
        } else if (id == R.id.menu_exit) {
            exitAlert();

        } else if (id == R.id.menu_about) {
            aboutdialog();

        }

        return super.onOptionsItemSelected(item);
    }

    // exit alert
    public void exitAlert() {

        final ColorDialog dialog = new ColorDialog(MainActivity.this);
        dialog.setTitle("Exit ?");
        dialog.setContentText("Are you sure ?");
        dialog.setContentImage(getResources().getDrawable(R.drawable.ic_warning_white_48dp));
        // Yes closes the activity through exit; No only dismisses the dialog.
        dialog.setPositiveListener("Yes", new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                exit();
            }
        }).setNegativeListener("No", new ColorDialog.OnNegativeListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    void exit() {
        Toasty.success(MainActivity.this, "Thank you for using our application!").show();
        // Pauses the web view before finishing. The lifecycle callbacks onPause and onDestroy
        // still run afterwards.
        mWebView.onPause();
        finish();
    }

    // no internet alert
    void noInternetText() {
        // Self-contained error page loaded from a string, so it can be shown without a network.
        String summary = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>No Internet</title></head><body style=\"background-color:rgba(200,200,200,0.3)\"><h1 style=\"color:#F0AD4E;text-align:center\"> Warning ! </h1><h1 style=\"color:#337AB7;text-align:center\">There was an error!</h1><h3 style=\"color:#C44A7B;text-align:center\">Please Check Wi-Fi or Mobile Data</h3></body></html>\n";
        mWebView.loadData(summary, "text/html", "utf-8");
        iswebviewLoaded = false;
    }

    // check internet connection
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives null and counts as offline. A network that is still connecting
        // already counts as connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Asks the user to open settings when isConnected reports no network. setCancelable(false)
     * keeps the dialog up until YES or NO is pressed, and NO only closes it.
     */
    public void noInternetAlert() {
        //alert display to user
        new AlertDialog
                .Builder(this)
                .setTitle("No internet connection!")
                .setMessage("Do you want to turn on internet ?")
                .setIcon(R.mipmap.icon_warning)
                .setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Opens the general system settings screen. The homepage load
                                // started in onCreate is not repeated when the user comes back.
                                startActivity(new Intent(Settings.ACTION_SETTINGS));
                            }
                        })
                .setNegativeButton("NO", null).setCancelable(false)
                .show();
    }


    // about dialog
    void aboutdialog() {

        // Shows the AboutText resource with an OK button that only dismisses the dialog.
        PromptDialog dialog = new PromptDialog(this);

        dialog.setDialogType(0)
                .setAnimationEnable(true)
                .setTitleText("About Us")
                .setContentText(getString(R.string.AboutText))
                .setPositiveListener("ok", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
