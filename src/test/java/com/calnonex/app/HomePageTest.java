/*
 * Checks the home WebView. The page-start callback shows a progress overlay that is gone within a
 * second, and links load inside the same WebView. The home button returns to the database's home
 * address, even after the activity is recreated. Back walks the web history before an exit prompt
 * appears, an open drawer takes Back first, and vertical swipes hide or show the bars.
 */
package com.calnonex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class HomePageTest extends AppHost {

    @Test
    public void homePageShowsProgressAndKeepsLinksInsideAndHomeButtonReturnsToStart() throws Exception {
        MainActivity main = start(DATABASE);
        WebView web = main.findViewById(R.id.webViewWeb);
        ShadowWebView shadow = shadowOf(web);
        assertTrue(loaded((ImageView) main.findViewById(R.id.refreshLogo)));

        WebViewClient client = shadow.getWebViewClient();
        // Robolectric's WebView loads no pages and fires no client callbacks, so the page start is
        // delivered by hand.
        client.onPageStarted(web, "https://test.example/home", null);
        View progress = main.findViewById(R.id.RelWebProgress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        idleFor(1000);
        assertEquals(View.GONE, progress.getVisibility());

        // true means the app took over the navigation, and the shadow shows the app loaded the
        // link in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://test.example/link"));
        assertEquals("https://test.example/link", shadow.getLastLoadedUrl());
        main.findViewById(R.id.ProgHomeBtn).performClick();
        assertEquals("https://test.example/home", shadow.getLastLoadedUrl());
    }

    @Test
    public void recreatedHomePageKeepsItsPageAndHomeButtonStillReturnsToStart() throws Exception {
        start(DATABASE);
        WebView web = controller.get().findViewById(R.id.webViewWeb);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://test.example/link");
        shadowOf(web).pushEntryToHistory("https://test.example/home"); // the device's WebView keeps its history
        shadowOf(web).pushEntryToHistory("https://test.example/link");
        // recreate destroys and rebuilds the activity with its saved state, so the new WebView
        // must come back on the link rather than the home page.
        controller.recreate();
        web = controller.get().findViewById(R.id.webViewWeb);
        assertEquals("https://test.example/link", web.getUrl());
        // Replays the page-start callback that the device would make for the restored page.
        shadowOf(web).getWebViewClient().onPageStarted(web, web.getUrl(), null);
        controller.get().findViewById(R.id.ProgHomeBtn).performClick();
        assertEquals("https://test.example/home", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backGoesThroughHistoryThenShowsExitPromptWhoseButtonsFinishOrHide() throws Exception {
        MainActivity main = start(DATABASE);
        ShadowWebView web = shadowOf((WebView) main.findViewById(R.id.webViewWeb));
        View prompt = main.findViewById(R.id.DashBoard_Rel2);
        // With history available, Back must call goBack once and leave the exit prompt hidden.
        web.setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(View.GONE, prompt.getVisibility());

        web.setCanGoBack(false);
        // Once there is no history, the on-screen back button leads to the same exit prompt as
        // Back.
        main.findViewById(R.id.WebBackPage).performClick();
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // trim allows for spaces or line breaks around the prompt text.
        assertEquals("Do you want to exit ?", text(main, R.id.Dasboard2_Text).trim());
        assertTrue(loaded((ImageView) main.findViewById(R.id.DashBoard_Logo2)));
        main.findViewById(R.id.NoRateBtn2).performClick();
        idleFor(500);
        assertEquals(View.GONE, prompt.getVisibility());
        // No hides the prompt without finishing the activity.
        assertFalse(main.isFinishing());

        // Back with no history shows the prompt again, this time for the Yes case.
        main.onBackPressed();
        main.findViewById(R.id.YesRateBtn2).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWithOpenDrawerClosesItInsteadOfPrompting() throws Exception {
        MainActivity main = start(DATABASE);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opened without animation so the drawer is fully open at once; Back then starts the close
        // that slide plays out.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(View.GONE, main.findViewById(R.id.DashBoard_Rel2).getVisibility());
    }

    @Test
    public void flingUpHidesBarsAndFlingDownShowsThem() throws Exception {
        MainActivity main = start(DATABASE);
        View web = main.findViewById(R.id.webViewWeb);
        View bar = main.findViewById(R.id.MyActionBar);
        View bottom = main.findViewById(R.id.BottomNavigation);
        // A downward swipe, with the finger moving from y 100 to 400, leaves the bars visible. The
        // upward swipe hides them as INVISIBLE, so they keep their layout space.
        swipe(web, 100, 100, 100, 400);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        swipe(web, 100, 400, 100, 100);
        assertEquals(View.INVISIBLE, bar.getVisibility());
        assertEquals(View.INVISIBLE, bottom.getVisibility());
    }
}
