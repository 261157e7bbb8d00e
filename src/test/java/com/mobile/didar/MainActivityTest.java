/*
 * Robolectric tests run every case twice, once for each app's MainActivity paired with its
 * SettingsActivity, and drive the browser by calling the clients and listeners installed on the
 * WebView directly. Each test begins with launch(), which builds the activity to the resumed state
 * and stores the activity, its WebView, that view's shadow and the home URL in fields the test
 * then reads. idle() and settle() advance the main looper so that posted work and drawer slides
 * have finished before the assertions run.
 */
package com.mobile.didar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.didar.webtoapp.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

// Each job of MainActivity, run for both apps through the WebView's own clients as the platform calls them.
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * "{0}" labels each run with its MainActivity class, so a failure shows which app broke.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> apps() {
        // Each row feeds the constructor in order: the MainActivity class, then the settings class
        // it must open and come back from.
        return Arrays.asList(new Object[][]{
                {com.mobile.didar.webtoapp.activity.MainActivity.class,
                        com.mobile.didar.webtoapp.activity.SettingsActivity.class},
                {com.mobile.didar.lvsclient.activity.MainActivity.class,
                        com.mobile.didar.lvsclient.activity.SettingsActivity.class}});
    }

    /**
     * A site page other than home; tests expect it to stay inside the WebView and use it as a
     * second history entry.
     */
    private static final String PAGE = "https://www.example.com/news";

    private final Class<? extends AppCompatActivity> main;
    private final Class<? extends Activity> settings;
    /**
     * Set by launch() and overwritten on every call, so after launch(back) these refer to the new
     * activity.
     */
    private ActivityController<? extends AppCompatActivity> controller;
    private AppCompatActivity activity;
    private WebView web;
    private ShadowWebView shadowWeb;
    private String home;

    public MainActivityTest(Class<? extends AppCompatActivity> main, Class<? extends Activity> settings) {
        this.main = main;
        this.settings = settings;
    }

    private void launch(Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so onCreate has already
        // loaded the home page.
        controller = Robolectric.buildActivity(main, intent).setup();
        activity = controller.get();
        web = activity.findViewById(R.id.webview);
        shadowWeb = shadowOf(web);
        // The homepage string resource, the URL expected on start and after Home or reload from
        // the error page.
        home = activity.getString(R.string.homepage);
    }

    private void launch() {
        // A null intent lets Robolectric build a plain launch intent for the activity class.
        launch(null);
    }

    private static void idle() {
        // Runs everything already queued on the main looper, such as dialog clicks and dismissals,
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Robolectric draws no frames: run the drawer's slide by hand until it settles
    private static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms give about 0.96 s of simulated time; computeScroll moves the drawer's
        // scroller one frame each time.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static WebResourceRequest request(final String url) {
        // The minimal request the API 21 overload of shouldOverrideUrlLoading receives: a tapped
        // GET in the main frame, not a redirect, with no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void startLoadsHomePage() {
        launch();
        // No dialog means the start-up connectivity check passed with Robolectric's default active
        // network.
        assertEquals(home, shadowWeb.getLastLoadedUrl());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void startWithoutNetworkOffersSettings() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the activity sees that there is no connection at start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        // The alert is expected to be the support AlertDialog, whose layout holds the alertTitle
        // view read below.
        android.support.v7.app.AlertDialog alert = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No internet connection!", ((TextView) alert.findViewById(R.id.alertTitle)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The settings intent is started by queued work, so the looper must run first.
        idle();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void drawerRowsDoTheirJobs() {
        launch();
        ListView list = activity.findViewById(R.id.list_item);
        DrawerLayout drawer = activity.findViewById(R.id.activity_main);
        // Rows are built through the adapter itself, so titles and icons are checked even for rows
        // not laid out.
        String[] rows = new String[list.getCount()];
        for (int i = 0; i < rows.length; i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            rows[i] = row.getText().toString();
            // A positive width shows that the row received a left drawable with a real intrinsic
            // size.
            assertTrue(row.getCompoundDrawables()[0].getBounds().width() > 0);
        }
        assertArrayEquals(new String[]{"Home", "Settings", "About us", "Call us", "Email us", "Rate", "Share", "Exit"},
                rows);

        // Opened without animation, so it is open at once; settle() below checks that a row click
        // closes it.
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        // Position 3 is "Call us" in the order asserted above, with the id equal to the position;
        // the view is null, so the click handler must not need it.
        list.performItemClick(null, 3, 3);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:" + activity.getString(R.string.ContactPhone), call.getDataString());
        // Position 6 is "Share", whose text is the Play Store link built from this app's package
        // name.
        list.performItemClick(null, 6, 6);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        // A row click is expected to close the drawer; settle() runs that slide to its end before
        // the check.
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void settingsAreAppliedOnReturn() {
        launch();
        ((ListView) activity.findViewById(R.id.list_item)).performItemClick(null, 1, 1);
        // Opening settings finishes MainActivity, so the app is built again on return and picks up
        // the new values there.
        assertTrue(activity.isFinishing());
        Intent open = shadowOf(activity).getNextStartedActivity();
        // Each app must open its own SettingsActivity, as paired in the parameter row.
        assertEquals(settings.getName(), open.getComponent().getClassName());

        // Built from the very intent that MainActivity started.
        Activity screen = Robolectric.buildActivity(settings, open).setup().get();
        // The click turns the JavaScript switch from its default on to off, and its listener saves
        // "false".
        screen.findViewById(R.id.javascript).performClick();
        ((Spinner) screen.findViewById(R.id.theme)).setSelection(2);
        // Lets the spinner's posted selection callback run, so THEME is saved as "2" before
        // leaving.
        idle();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        Intent back = shadowOf(screen).getNextStartedActivity();
        // Back must lead to this app's own MainActivity, the parent named in its manifest.
        assertEquals(main.getName(), back.getComponent().getClassName());

        // A fresh MainActivity from the back intent reads the saved preferences at creation.
        launch(back);
        assertFalse(web.getSettings().getJavaScriptEnabled());
        // Theme position 2 is expected to mean blue: both the theme's colorPrimary and the drawer
        // list background must equal colorBluePrimary.
        int blue = activity.getResources().getColor(R.color.colorBluePrimary);
        TypedValue primary = new TypedValue();
        // With resolveRefs true, references are followed, so data holds the final color value.
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(blue, primary.data);
        assertEquals(blue, ((ColorDrawable) activity.findViewById(R.id.list_item).getBackground()).getColor());
    }

    @Test
    public void pageEventsDriveProgressAndTitle() {
        launch();
        // The client installed on the view itself, so each call passes through whatever wrapping
        // the view does, as a real page event would.
        WebViewClient client = shadowWeb.getWebViewClient();
        ProgressBar bar = activity.findViewById(R.id.progressBar);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_browser);
        // Captured before any page event, to show that a finished page whose title holds "http"
        // leaves the title alone.
        String title = activity.getSupportActionBar().getTitle().toString();

        client.onPageFinished(web, home); // the page's title here is its URL, which holds "http"
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(refresh.isRefreshing());
        assertEquals(title, activity.getSupportActionBar().getTitle());

        // Starting a load shows both the progress bar and the refresh spinner.
        client.onPageStarted(web, PAGE, null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(refresh.isRefreshing());
        // Progress arrives through the chrome client, and 40 percent becomes the bar's progress
        // unchanged.
        shadowWeb.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());

        // Makes about:blank the current page, so its title, which holds no "http", replaces the
        // action bar title.
        web.loadUrl("about:blank");
        client.onPageFinished(web, "about:blank");
        assertEquals("about:blank", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void pullToRefreshReloads() {
        launch();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_browser);
        // SwipeRefreshLayout has no public getter for its listener, so it is read from the private
        // field mListener; this depends on that field name.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        assertEquals(1, shadowWeb.getReloadInvocations());
    }

    @Test
    public void siteLinksStayAndOthersOpenOutside() {
        launch();
        WebViewClient client = shadowWeb.getWebViewClient();
        // false means the WebView keeps the site page itself, and no intent may be started.
        assertFalse(client.shouldOverrideUrlLoading(web, request(PAGE)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A Play Store link and a tel: number must both leave the WebView as ACTION_VIEW intents
        // carrying the same URL.
        for (String url : new String[]{"https://play.google.com/store/apps/details?id=x", "tel:+10000000000"}) {
            assertTrue(client.shouldOverrideUrlLoading(web, request(url)));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        }
        // A link that no installed app handles, through the pre-Lollipop callback, does not crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent, so the String overload must absorb that and still return true.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://play.google.com/store/apps/details?id=x"));
    }

    @Test
    public void pageErrorShowsNoInternetPageThenReloadGoesHome() {
        launch();
        WebViewClient client = shadowWeb.getWebViewClient();
        // Moves off home, so reload from the error page can be seen to load home rather than this
        // page.
        web.loadUrl(PAGE);
        // A failed host lookup is the offline case; the activity is expected to load a built-in
        // page through loadData, whose title is No Internet.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        assertTrue(shadowWeb.getLastLoadData().data.contains("<title>No Internet</title>"));
        // menu_relaod is the id as spelled; after an error, reload must load home rather than
        // reload the error page.
        shadowOf(activity).clickMenuItem(R.id.menu_relaod);
        assertEquals(home, shadowWeb.getLastLoadedUrl());

        // Once a real page has finished, reload only calls WebView.reload(), counted once.
        client.onPageFinished(web, home);
        shadowOf(activity).clickMenuItem(R.id.menu_relaod);
        assertEquals(1, shadowWeb.getReloadInvocations());
    }

    @Test
    public void downloadGoesToDownloadManager() {
        launch();
        // With a null content disposition the name comes from the URL, so this gives report.pdf.
        shadowWeb.getDownloadListener().onDownloadStart("https://www.example.com/files/report.pdf", "Mozilla/5.0",
                null, "application/pdf", 1024);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The request goes to the public Downloads folder under the guessed name.
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getDestination().getPath().endsWith("/Download/report.pdf"));
        assertEquals("Downloading file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionsMenuNavigates() {
        launch();
        // With no history, the menu's Back falls through to the exit question.
        shadowOf(activity).clickMenuItem(R.id.menu_back);
        assertEquals("Exit ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // Two history entries give the WebView a page to go back to.
        shadowWeb.pushEntryToHistory(home);
        shadowWeb.pushEntryToHistory(PAGE);
        shadowOf(activity).clickMenuItem(R.id.menu_back);
        assertEquals(1, shadowWeb.getGoBackInvocations());
        shadowOf(activity).clickMenuItem(R.id.menu_forward);
        assertEquals(1, shadowWeb.getGoForwardInvocations());
        // Moves off home, so Home must load the home URL again.
        web.loadUrl(PAGE);
        shadowOf(activity).clickMenuItem(R.id.menu_home);
        assertEquals(home, shadowWeb.getLastLoadedUrl());
    }

    @Test
    public void backKeyGoesBackThenClosesDrawerThenAsksToExit() {
        launch();
        DrawerLayout drawer = activity.findViewById(R.id.activity_main);
        shadowWeb.pushEntryToHistory(home);
        shadowWeb.pushEntryToHistory(PAGE);
        // First press: there is history, so the WebView goes back and no dialog appears.
        activity.onBackPressed();
        assertEquals(1, shadowWeb.getGoBackInvocations());

        drawer.openDrawer(GravityCompat.START, false);
        idle();
        // Second press with the drawer open: closing the drawer comes first and no exit dialog
        // appears.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Third press: the drawer is shut and the earlier goBack used up the history, so the exit
        // question is shown.
        activity.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void exitDialogNoStaysYesFinishes() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.menu_exit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No dismisses the dialog and leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.menu_exit);
        // Yes shows a thank-you toast and finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Thank you for using our application!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutDialogShowsAboutText() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message must be the AboutText resource, and its button only closes the dialog.
        assertEquals(activity.getString(R.string.AboutText), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lifecycleReachesWebViewAndResumeAppliesSettings() {
        launch();
        controller.pause();
        // Written while paused, with commit so it is stored before resume; onResume must read
        // SETTINGS again, which is shown by zoom turning off.
        activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putString("ZOOM", "false").commit();
        // Zoom is still on before resume, so the change has not been applied yet.
        assertTrue(web.getSettings().supportZoom());
        controller.resume();
        assertFalse(web.getSettings().supportZoom());
        assertTrue(shadowWeb.wasOnPauseCalled());
        assertTrue(shadowWeb.wasOnResumeCalled());
        // Full teardown must reach WebView.destroy().
        controller.pause().stop().destroy();
        assertTrue(shadowWeb.wasDestroyCalled());
    }

    @Test
    public void fileInputGetsPickedFile() {
        launch();
        // A one-slot array lets the anonymous callback store its value, because captured locals
        // must be effectively final.
        final Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                received[0] = value;
            }
        };
        // true tells the WebView that the app took over the chooser, which then starts a picker
        // for a result.
        assertTrue(shadowWeb.getWebChromeClient().onShowFileChooser(web, callback, null));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        Uri file = Uri.parse("content://media/external/file/7");
        // The result returns under the picker's request code; the activity must pass it to the
        // WebView so the callback gets the single picked Uri.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, received[0]);
    }
}
