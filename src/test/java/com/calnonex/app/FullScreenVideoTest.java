/*
 * Drives the home WebView's chrome client the way a page's video would. onShowCustomView must move
 * the video view into videoLayout, hide the page, switch to landscape, lock the drawer, hide the
 * bars and block pager swipes. onHideCustomView must undo each of these, tell the page its view is
 * gone, and let the same swipe move the pager to the next page.
 */
package com.calnonex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Test;

public class FullScreenVideoTest extends AppHost {

    @Test
    public void pageVideoEntersFullScreenAndLeavesIt() throws Exception {
        MainActivity main = start(DATABASE);
        WebChromeClient chrome = shadowOf((WebView) main.findViewById(R.id.webViewWeb)).getWebChromeClient();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        ViewPager pager = main.findViewById(R.id.pager);
        View video = new View(main);
        // An array, so the anonymous callback can set a flag that the test then reads.
        final boolean[] told = {false};

        chrome.onShowCustomView(video, new WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                told[0] = true;
            }
        });
        // assertSame on the parent shows that the chrome client added this very view to
        // videoLayout.
        assertSame(main.findViewById(R.id.videoLayout), video.getParent());
        assertEquals(View.VISIBLE, main.findViewById(R.id.videoLayout).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.nonVideoLayout).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        assertEquals(View.GONE, main.findViewById(R.id.MyActionBar).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.BottomNavigation).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.OpenNavMenu).getVisibility());
        // Swipes right to left from 90% to 10% of the pager width; while the video is full screen
        // the pager must stay on page 0.
        swipe(pager, pager.getWidth() * 0.9f, 200, pager.getWidth() * 0.1f, 200);
        assertEquals(0, pager.getCurrentItem());

        // Called directly, as the WebView would call it when leaving full screen.
        chrome.onHideCustomView();
        assertTrue(told[0]);
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, main.findViewById(R.id.nonVideoLayout).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        assertEquals(View.VISIBLE, main.findViewById(R.id.MyActionBar).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.OpenNavMenu).getVisibility());
        swipe(pager, pager.getWidth() * 0.9f, 200, pager.getWidth() * 0.1f, 200);
        // The same swipe now reaches page 1, showing that paging was enabled again.
        assertEquals(1, pager.getCurrentItem());
    }
}
