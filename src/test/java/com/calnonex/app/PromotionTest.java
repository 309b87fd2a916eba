/*
 * Checks the promotion tab of MainActivity under Robolectric, with each test starting the app from
 * DATABASE through the AppHost helpers. The banner's title, text and slide titles come from the
 * database, and its slides turn on a Timer that keeps real time. Tests that wait for a turn sleep
 * the thread, then call idleFor(0) before checking views. A slide opens its page in an overlay
 * WebView, and closing the overlay turns the banner one slide on, which turn() uses to step it
 * without waiting.
 */
package com.calnonex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class PromotionTest extends AppHost {

    @Test
    public void promotionTabInitialisesAdsWithTheAppsAdId() throws Exception {
        MainActivity main = start(DATABASE);
        // After start, AdsService.appId must equal the GoogleAdmobBanner01ID string resource.
        assertEquals(main.getString(R.string.GoogleAdmobBanner01ID), AdsService.appId);
    }

    @Test
    public void bannerShowsSlideOneThenTurnsToSlideTwo() throws Exception {
        MainActivity main = start(DATABASE);
        assertEquals("Offers", text(main, R.id.PromotionTitle));
        assertEquals("All half price", text(main, R.id.PromotionText));
        assertEquals("Slide one", text(main, R.id.IntroImageTitle01));
        assertTrue(loaded((ImageView) main.findViewById(R.id.IntroImage01)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.IntroImage01).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.IntroImage02).getVisibility());

        Thread.sleep(6200); // the banner's Timer runs on real time
        idleFor(0);
        // 6200 ms is just past the 6 s turn, so one turn has run: slide one is hidden and slide
        // two shows with its own title.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.IntroImage01).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.IntroImage02).getVisibility());
        assertEquals("Slide two", text(main, R.id.IntroImageTitle02));
    }

    @Test
    public void rebuiltPromotionViewRunsOneBannerCycle() throws Exception {
        MainActivity main = start(DATABASE);
        Thread.sleep(2000);
        select(main, R.id.nav_home);
        Thread.sleep(4500); // the first view's turn was due 6 s after the start
        idleFor(0);
        // The select comes 2 s after start and this check 4.5 s later, at 6.5 s. That is past the
        // first view's turn at 6 s but before a view rebuilt at 2 s would turn, at 8 s. Slide one
        // still showing means the first view's Timer no longer turns the banner.
        assertEquals(View.VISIBLE, main.findViewById(R.id.IntroImage01).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.IntroImage02).getVisibility());
    }

    /** Opening a slide's page and closing it turns the banner one slide on. */
    static void turn(MainActivity main, int slides) {
        for (int i = 0; i < slides; i++) {
            // Each pass taps the slide-one title, whichever slide is showing, then the overlay's
            // back button.
            main.findViewById(R.id.IntroImageTitle01).performClick();
            main.findViewById(R.id.IntroBackBtn).performClick();
            idleFor(0);
        }
    }

    @Test
    public void slideTitleIsReadOnceATurnHoweverManyTurnsHavePassed() throws Exception {
        MainActivity main = start(DATABASE);
        TextView title = main.findViewById(R.id.IntroImageTitle01);
        final int[] sets = {0};
        title.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                sets[0]++;
            }
        });
        turn(main, 3);
        // In the stub database this rewrites PromotionPage/IntroImageTitle01 in the database file
        // and posts a fresh read to each attached listener whose path holds or lies under that
        // node.
        FirebaseDatabase.getInstance().getReference("PromotionPage").child("IntroImageTitle01").setValue("Slide one, new");
        // Those reads are only posted to the main looper, so zeroing the count after setValue
        // still counts the title changes they bring.
        sets[0] = 0;
        turn(main, 3);
        assertEquals("Slide one, new", title.getText().toString());
        // One change over three more turns: the new title reaches the view once, not once for each
        // turn.
        assertEquals(1, sets[0]);
    }

    @Test
    public void slideOpensItsPageInOverlayPausingBannerAndIntroBackClosesIt() throws Exception {
        MainActivity main = start(DATABASE);
        main.findViewById(R.id.IntroImageTitle02).performClick();
        idleFor(0);
        WebView intro = main.findViewById(R.id.IntrowebView);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rootlayout).getVisibility());
        assertEquals("https://test.example/p2", shadowOf(intro).getLastLoadedUrl());
        assertEquals(View.VISIBLE, main.findViewById(R.id.RelIntroBackBtn).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.WebBackPage2).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.WebBackPage).getVisibility());
        assertNotNull(shadowOf(intro).getWebChromeClient().getVideoLoadingProgressView());

        Thread.sleep(6200);
        idleFor(0);
        // 6200 ms would have turned the banner, but slide one still shows because the open overlay
        // pauses it.
        assertEquals(View.VISIBLE, main.findViewById(R.id.IntroImage01).getVisibility());

        main.findViewById(R.id.IntroBackBtn).performClick();
        idleFor(0);
        assertEquals(View.GONE, main.findViewById(R.id.rootlayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.RelIntroBackBtn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.WebBackPage2).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.WebBackPage).getVisibility());
        // Closing the overlay restores the normal back button and turns the banner on to slide
        // two.
        assertEquals(View.VISIBLE, main.findViewById(R.id.IntroImage02).getVisibility());
    }

    @Test
    public void webBackPage2GoesBackInOverlayHistoryElseClosesIt() throws Exception {
        MainActivity main = start(DATABASE);
        main.findViewById(R.id.IntroImage03).performClick();
        idleFor(0);
        ShadowWebView intro = shadowOf((WebView) main.findViewById(R.id.IntrowebView));
        assertEquals("https://test.example/p3", intro.getLastLoadedUrl());
        intro.setCanGoBack(true);
        // With history, WebBackPage2 calls goBack on the overlay WebView once and leaves the
        // overlay open.
        main.findViewById(R.id.WebBackPage2).performClick();
        assertEquals(1, intro.getGoBackInvocations());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rootlayout).getVisibility());

        intro.setCanGoBack(false);
        // With no history left, the same button closes the overlay and swaps the back buttons
        // back.
        main.findViewById(R.id.WebBackPage2).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rootlayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.RelIntroBackBtn).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.WebBackPage).getVisibility());
    }
}
