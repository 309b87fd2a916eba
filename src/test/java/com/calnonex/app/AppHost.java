/*
 * Base for the app's Robolectric tests. @Config swaps in shadows for the ads and push SDKs that
 * record what the app passes them. start writes a JSON database to a temporary file, sets the
 * database.file system property to it, runs SplashActivity and follows its intent into
 * MainActivity. The splash and the MainActivity controller are kept in fields so tests can later
 * write to the database, recreate or destroy the activity. Static helpers advance the main looper,
 * dispatch touches, play the drawer's frames, wait for images, pick drawer items and limit which
 * intents resolve.
 */
package com.calnonex.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric plays the device: library providers, the clock, and callbacks a real WebView or the
 * system would make. Each test starts the app from SplashActivity on its own database file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.AdsService.class, AppHost.PushService.class})
public abstract class AppHost {

    /** The ads SDK as the device's Play services take it: keeps the id the app initialises it with. */
    @Implements(MobileAds.class)
    public static class AdsService {
        /**
         * Static, so the value outlives the shadow instance; installLibraryProviders clears it
         * before each test.
         */
        static String appId;

        @Implementation
        protected static void initialize(Context context, String id) {
            appId = id;
        }
    }

    /** The push service: keeps the topic the app joins. */
    @Implements(FirebaseMessaging.class)
    public static class PushService {
        static String topic;

        @Implementation
        protected Task<Void> subscribeToTopic(String name) {
            topic = name;
            // Returns an already completed task, so the app's subscription finishes at once
            // without a real push service.
            return Tasks.forResult(null);
        }
    }

    // The JSON is written with single quotes for readability, and the replace turns every one into
    // a double quote, so no value may contain an apostrophe. Image entries point at the app's own
    // drawables through android.resource URIs, so Picasso can load them without a network.
    static final String DATABASE = ("{'My_Splash_Screen': {'Splash_Logo': 'android.resource://com.calnonex.app/drawable/ic_linkedin'},"
            + "'Navigation_Menu': {'Nav_MenuBannerBG': 'android.resource://com.calnonex.app/drawable/ic_youtube_logo'},"
            + "'WebPage': {'WebPageURL': 'https://test.example/home'},"
            + "'PromotionPage': {'PromotionTitle': 'Offers', 'PromotionText': 'All half price',"
            + " 'IntroImage01': 'android.resource://com.calnonex.app/drawable/ic_facebook_logo', 'IntroImageTitle01': 'Slide one',"
            + " 'IntroImage02': 'android.resource://com.calnonex.app/drawable/ic_linkedin', 'IntroImageTitle02': 'Slide two',"
            + " 'IntroImage03': 'android.resource://com.calnonex.app/drawable/ic_youtube_logo', 'IntroImageTitle03': 'Slide three',"
            + " 'PromotionWebPageURL01': 'https://test.example/p1', 'PromotionWebPageURL02': 'https://test.example/p2',"
            + " 'PromotionWebPageURL03': 'https://test.example/p3'},"
            + "'About_Us': {'AboutImage': 'android.resource://com.calnonex.app/drawable/ic_linkedin', 'AboutTitle': 'About the shop',"
            + " 'AboutText': 'We sell things'},"
            + "'Contact_Us': {'ContactImage': 'android.resource://com.calnonex.app/drawable/ic_linkedin', 'ContactPhone': '5550100',"
            + " 'ContactEmail': 'help@test.example', 'ContactAdress': 'Main Street 1'},"
            + "'Follow_Us': {'FacebookID': {'FacebookUserID': '42', 'FacebookPageID': 'fbpage'}, 'InstagramUserID': 'insta',"
            + " 'TwitterUserID': 'tweeter', 'LinkedinUserID': 'linked', 'YouTubeChannelID': 'https://youtube.test/channel/yt'}}")
            .replace('\'', '"');

    // Each test gets a fresh folder that is deleted afterwards. newFile fails when the name
    // already exists, so useDatabase, and with it start, can run only once per test.
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void installLibraryProviders() {
        // The shadows' static fields would otherwise carry values over from the previous test.
        AdsService.appId = null;
        PushService.topic = null;
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    // Set by start; controller lets tests pause, recreate or destroy the MainActivity it built.
    SplashActivity splash;
    ActivityController<MainActivity> controller;

    void useDatabase(String database) throws Exception {
        File file = folder.newFile("database.json");
        Files.write(file.toPath(), database.getBytes(StandardCharsets.UTF_8));
        // A system property stays set for later tests in the same JVM until another start
        // overwrites it.
        System.setProperty("database.file", file.getPath());
    }

    /** Starts SplashActivity on the given database and follows it into MainActivity. */
    MainActivity start(String database) throws Exception {
        useDatabase(database);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds on the paused main looper fire the splash's delayed switch, which
        // Robolectric records as a started intent instead of launching.
        idleFor(2000);
        // getNextStartedActivity also removes the intent it returns, so later calls in a test see
        // only newer intents.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        return controller.get();
    }

    static void idleFor(long millis) {
        // Runs tasks due within the next millis of simulated time; 0 runs only what is already
        // due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A quick one-finger swipe across the view, as the touch screen reports it. */
    static void swipe(View view, float fromX, float fromY, float toX, float toY) {
        // Every event shares one down time. Moves come 10 ms apart at a quarter, a half and three
        // quarters of the way, and the up arrives at 40 ms. For example, from x 900 to 100 the
        // moves land at 700, 500 and 300, then the up at 100.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** Plays the frames that the screen would draw, which move the drawer. */
    static void slide(DrawerLayout drawer) {
        // Sixty frames of 16 ms make about one second of animation. Each computeScroll lets the
        // drawer step its scroller to the new time.
        for (int i = 0; i < 60; i++) {
            idleFor(16);
            drawer.computeScroll();
        }
    }

    /** Picasso decodes on its own threads and hands the image back through the main looper. */
    static boolean loaded(ImageView view) throws InterruptedException {
        // Tries up to 50 times, each with 20 ms of real sleep and 100 ms of looper time, so it
        // waits at most about one second of wall time. It stops as soon as a drawable is set.
        for (int i = 0; i < 50 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            idleFor(100);
        }
        // False means no image arrived within the wait, whether the load failed or was only slow.
        return view.getDrawable() != null;
    }

    // Runs the drawer menu item's action as a tap would, without opening the drawer first.
    static void select(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /** The device has a browser for web links only: app links and market: fail to resolve. */
    static void browserOnly() {
        // The browser is registered only for http and https VIEW intents. checkActivities(true)
        // then makes startActivity throw for any intent that does not resolve, so the app's
        // fallback paths run.
        ComponentName browser = new ComponentName("org.test.browser", "org.test.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    static String text(MainActivity main, int id) {
        // Returned as a String, so a TextView that was never filled gives an empty string.
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
