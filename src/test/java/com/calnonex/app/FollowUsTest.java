/*
 * Checks the Follow Us circle menu. Each network button opens that network's app with the id read
 * from Follow_Us, or its web page when only a browser resolves. A missing node opens nothing, and
 * the back button hides the screen.
 */
package com.calnonex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

public class FollowUsTest extends AppHost {

    /** Opens the circle menu and taps sub menu index; returns the intent started. */
    static Intent pick(MainActivity main, int index) {
        ViewGroup menu = main.findViewById(R.id.FollowCircleMenu);
        // Child 0 opens the menu and the network buttons follow it from child 1, hence index + 1.
        menu.getChildAt(0).performClick();
        menu.getChildAt(index + 1).performClick();
        // Returns null when the tap started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void circleMenuOpensEachNetworkAppWithItsIdAndBackCloses() throws Exception {
        MainActivity main = start(DATABASE);
        select(main, R.id.nav_social);
        assertEquals(View.VISIBLE, main.findViewById(R.id.RelFollowUs).getVisibility());

        assertEquals("fb://page/42", pick(main, 0).getDataString());
        Intent instagram = pick(main, 1);
        assertEquals("http://instagram.com/_u/insta", instagram.getDataString());
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals("twitter://user?screen_name=tweeter", pick(main, 2).getDataString());
        assertEquals("http://www.linkedin.com/profile/view?id=linked", pick(main, 3).getDataString());
        Intent youtube = pick(main, 4);
        assertEquals("https://youtube.test/channel/yt", youtube.getDataString());
        assertEquals("com.google.android.youtube", youtube.getPackage());
        // After a pick, the sub menu items are hidden again, as child 1 being GONE shows.
        assertEquals(View.GONE, ((ViewGroup) main.findViewById(R.id.FollowCircleMenu)).getChildAt(1).getVisibility());

        main.findViewById(R.id.FollowtBackBtn).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.RelFollowUs).getVisibility());
    }

    @Test
    public void networkWhoseIdIsMissingOpensNothing() throws Exception {
        // Renaming the Follow_Us node leaves every id missing, so none of the five buttons start
        // anything.
        MainActivity main = start(DATABASE.replace("Follow_Us", "Other"));
        for (int network = 0; network < 5; network++) {
            assertNull(pick(main, network));
        }
    }

    @Test
    public void withoutTheAppsEachNetworkFallsBackToItsWebPage() throws Exception {
        MainActivity main = start(DATABASE);
        // With only http and https resolving, the app-specific schemes and package-bound intents
        // fail, and each network's web address is used instead; index 3 is not checked here.
        browserOnly();
        assertEquals("http://facebook.com/fbpage", pick(main, 0).getDataString());
        assertEquals("http://instagram.com/insta", pick(main, 1).getDataString());
        assertEquals("https://twitter.com/#!/tweeter", pick(main, 2).getDataString());
        Intent youtube = pick(main, 4);
        assertEquals("https://youtube.test/channel/yt", youtube.getDataString());
        // The fallback drops the YouTube package, so the browser opens the same channel address.
        assertEquals(null, youtube.getPackage());
    }
}
