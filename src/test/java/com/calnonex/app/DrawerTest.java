/*
 * Checks the navigation drawer. The menu button opens it and loads its header images, and Home
 * hides open overlays and installs a new pager adapter. Share sends the store link inside a
 * chooser. Rate shows a prompt whose Yes opens the market page, with a web store fallback when
 * market: does not resolve; No or a tap outside hides it.
 */
package com.calnonex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

public class DrawerTest extends AppHost {

    @Test
    public void openNavMenuOpensDrawerWithHeaderAndHomeHidesOverlaysAndRebuildsPager() throws Exception {
        MainActivity main = start(DATABASE);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // performClick only starts the drawer's animation; slide plays its frames until the drawer
        // counts as open.
        main.findViewById(R.id.OpenNavMenu).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(loaded((ImageView) main.findViewById(R.id.Nav_MenuBannerBG)));
        assertTrue(loaded((ImageView) main.findViewById(R.id.Nav_MenuLogo)));

        select(main, R.id.nav_about);
        assertEquals(View.VISIBLE, main.findViewById(R.id.RelAbout01).getVisibility());
        // Keeping the old adapter lets assertNotSame prove that Home built a new one, rather than
        // only hiding the About screen.
        PagerAdapter before = ((ViewPager) main.findViewById(R.id.pager)).getAdapter();
        select(main, R.id.nav_home);
        assertEquals(View.GONE, main.findViewById(R.id.RelAbout01).getVisibility());
        assertNotSame(before, ((ViewPager) main.findViewById(R.id.pager)).getAdapter());
    }

    @Test
    public void shareSendsShopTextAndStoreLinkWithAppNameAsSubject() throws Exception {
        MainActivity main = start(DATABASE);
        select(main, R.id.nav_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("DemoShop", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the ending is checked, so the shop text in front of the store link can change
        // freely.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.calnonex.app"));
    }

    @Test
    public void ratePromptOpensStorePageAndHidesOnNoOrTapOutside() throws Exception {
        MainActivity main = start(DATABASE);
        View prompt = main.findViewById(R.id.DashBoard_Rel);
        select(main, R.id.nav_rate);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertTrue(loaded((ImageView) main.findViewById(R.id.DashBoard_Logo)));
        main.findViewById(R.id.YesRateBtn).performClick();
        assertEquals("market://details?id=com.calnonex.app", shadowOf(main).getNextStartedActivity().getDataString());
        // Half a second lets delayed work from the hide run before visibility is read.
        idleFor(500);
        assertEquals(View.GONE, prompt.getVisibility());

        select(main, R.id.nav_rate);
        main.findViewById(R.id.NoRateBtn).performClick();
        idleFor(500);
        assertEquals(View.GONE, prompt.getVisibility());

        select(main, R.id.nav_rate);
        // Tapping the prompt's own background stands for a tap outside its buttons.
        prompt.performClick();
        idleFor(500);
        assertEquals(View.GONE, prompt.getVisibility());
    }

    @Test
    public void rateFallsBackToWebStoreWithoutMarketApp() throws Exception {
        MainActivity main = start(DATABASE);
        // With only a browser installed, market: fails to resolve and the app falls back to the
        // http store address.
        browserOnly();
        select(main, R.id.nav_rate);
        main.findViewById(R.id.YesRateBtn).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.calnonex.app",
                shadowOf(main).getNextStartedActivity().getDataString());
    }
}
