/*
 * Checks three ways the app starts under Robolectric: the normal path from splash to MainActivity,
 * an offline start, and a MainActivity launched with the AnotherActivity extra. The first two run
 * through AppHost.start with DATABASE. The third sets the database with useDatabase and builds
 * MainActivity by hand from its own Intent. A return to SplashActivity is checked through the next
 * started activity that the Robolectric shadow recorded, together with isFinishing.
 */
package com.calnonex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppHost {

    @Test
    public void splashShowsLogoThenMainLoadsHomePageWithTwoTabs() throws Exception {
        MainActivity main = start(DATABASE);
        // By the time start returns, the splash screen is finishing and its logo image has loaded.
        assertTrue(splash.isFinishing());
        assertTrue(loaded((ImageView) splash.findViewById(R.id.SplashLogo)));
        assertEquals("https://test.example/home",
                shadowOf((WebView) main.findViewById(R.id.webViewWeb)).getLastLoadedUrl());
        // The ViewPager's adapter holds two pages, one for each tab.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.Rel_Network).getVisibility());
        assertEquals("Topic", PushService.topic);
    }

    @Test
    public void offlineStartShowsNetworkOverlayWhoseButtonGoesBackToSplash() throws Exception {
        // The default network is marked inactive through the Robolectric shadow before start, so
        // MainActivity finds no connection when it starts.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        MainActivity main = start(DATABASE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.Rel_Network).getVisibility());
        main.findViewById(R.id.Network_Button).performClick();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void anotherActivityExtraSendsMainBackToSplashWithValue() throws Exception {
        useDatabase(DATABASE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("AnotherActivity", "True");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The extra's value travels on to the splash screen under the key value.
        assertEquals("True", next.getStringExtra("value"));
        assertTrue(main.isFinishing());
    }
}
