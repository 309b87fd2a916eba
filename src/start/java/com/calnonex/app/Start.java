/*
 * Starts the app under Robolectric, which plays the host (the device): it installs the library
 * providers, opens SplashActivity on the database file (stubs/database.json, or -Ddatabase.file),
 * follows its intent into MainActivity, prints what the main screen shows and writes a screenshot
 * to target/start/main.png. Run: mvn test -Dtest=Start
 */
package com.calnonex.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes drawing onto a Bitmap produce real pixels, which the screenshot
 * needs. The qualifiers fix the screen at 360 by 640 dp at extra-high density, that is 2x, or 720
 * by 1280 pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Sets up the providers that initialise Picasso and Firebase before any activity calls
        // Picasso.get() or FirebaseDatabase.getInstance().
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // setup() takes the splash through create, start and resume, which starts the database
        // read and posts the two-second timer.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the paused main looper by two seconds fires the splash's delayed runnable.
        // Robolectric records the intent it starts rather than launching MainActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The intent the splash recorded is used to build MainActivity by hand.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // Twenty rounds of 20 ms real sleep plus 100 ms of looper time give about 0.4 s real and 2
        // s simulated time. This lets background work such as image decoding post its results back
        // to the main thread.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // The shadow reports the last URL passed to loadUrl, so this prints the home address the
        // app asked for, not a rendered page.
        System.out.println("Home page: " + shadowOf((WebView) main.findViewById(R.id.webViewWeb)).getLastLoadedUrl());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText());
        }
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            System.out.println("Drawer: " + drawer.getItem(i).getTitle());
        }
        System.out.println("Promotion: " + ((TextView) main.findViewById(R.id.PromotionTitle)).getText());
        // Only VISIBLE counts as shown, so INVISIBLE and GONE both print false.
        System.out.println("No-network overlay shown: " + (main.findViewById(R.id.Rel_Network).getVisibility() == View.VISIBLE));

        View root = main.getWindow().getDecorView();
        // The decor view is laid out at the configured window size, 720 by 1280 pixels here. A
        // zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start/main.png");
        // mkdirs creates target/start when it is missing, and its result is ignored, so an
        // existing folder is fine.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out);
    }
}
