/*
 * Runs the app's main screen: a two-tab pager of web and promotion fragments, a navigation drawer,
 * and overlay panels for About, Contact and Follow plus two confirmation dialogs, all in one
 * layout and switched by visibility with slide transitions. onCreate binds the views, then
 * attaches Realtime Database listeners through listen(), which records each one in the listeners
 * map so onDestroy can detach them all. Those listeners fill images and texts, and store the
 * social IDs and contact strings that click handlers read later. The fragments call back through
 * public methods for full-screen video, the tab bars, the intro and web back buttons, and
 * finalback. Back presses go first to the home web fragment.
 */
package com.calnonex.app;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.multidex.MultiDex;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hitomi.cmlibrary.CircleMenu;
import com.hitomi.cmlibrary.OnMenuSelectedListener;
import com.calnonex.app.Adapter.MyFragmentAdapter;
import com.calnonex.app.Fragment.PromotionFragment;
import com.calnonex.app.Fragment.WebFragment;
import com.calnonex.app.ViewPager.CustomViewPager;
import com.squareup.picasso.Picasso;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives drawer menu taps in onNavigationItemSelected, registered on the NavigationView in
 * onCreate.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    TabLayout tabLayout;
    CustomViewPager viewPager;
    Intent intent;
    /**
     * Shown and hidden by the full-screen video methods. HideTabLayout and ShowTabLayout look the
     * same views up again by id instead of using these fields.
     */
    AppBarLayout MyActionBar;
    BottomNavigationView BottomNavigation;

    NavigationView navigationView;
    ImageView Nav_MenuBannerBG, Nav_MenuLogo;

    /**
     * Written by the Contact listeners and read later by the call, email and map buttons. They
     * stay null until the first snapshot arrives.
     */
    String ContactPhoneStr;
    String ContactEmailStr;
    String ContactAddressStr;
    ImageView DashBoard_Logo,DashBoard_Logo2;
    LinearLayout DashBoard_Lin;
    RelativeLayout DashBoard_Rel,DashBoard_Rel2,RelAbout01,RelContact01,Rel_Network,RelFollowUs01;
    ImageView AboutImage,AboutLogo,ContactImage;
    TextView AboutTitle,AboutText,ContactAdress,ContactPhone,ContactEmail,DasboardText;
    ImageButton ContactBackBtn,ContactPhoneBtn,ContactEmailBtn,ContactAddressBtn,AboutBackBtn,
            OpenNavMenu,WebBackPage,WebBackPage2,IntroBackButton,FollowtBackBtn;
    Toolbar ContactToolBar,AboutToolBar,FollowToolBar;

    /**
     * Request code passed to requestPermissions for CALL_PHONE and matched again in
     * onRequestPermissionsResult.
     */
    private final int CALL_REQUEST = 100;
    Button YesRateBtn,NoRateBtn,YesRateBtn2,NoRateBtn2,Network_Btn;
    /**
     * Reused by LaunchFacebook for both the app intent and the web fallback.
     */
    Intent facebookAppIntent;
    /**
     * One reference per top-level database node, assigned in onCreate before any of the data
     * methods that dereference them.
     */
    DatabaseReference mDatabase,mDatabase2,mDatabase3,mDatabase4,mDatabase5;

    /**
     * Filled by FollowDataMenu. Each Launch method returns early while the ID it needs is still
     * null.
     */
    String LinkedinUserID,TwitterUserID,InstagramUserID,FBUserID,FBPageID,YouTubeChannelID;

    CircleMenu FollowCircleMenu;

    /**
     * Every database listener this activity attaches, with its node. onDestroy removes them, so a
     * finished activity is neither kept nor updated.
     */
    final Map<ValueEventListener, DatabaseReference> listeners = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before HideTabLayout, because HideTabLayout finds the bars by
        // id. The bars start INVISIBLE, so they still take their layout space.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        HideTabLayout();

        // Scans the launch extras. If "AnotherActivity" carries "True", the screen forwards that
        // value to SplashActivity under "value" and finishes itself.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                String value = getIntent().getExtras().getString(key);

                if (key.equals("AnotherActivity") && value.equals("True")) {
                    Intent intent = new Intent(this, SplashActivity.class);
                    intent.putExtra("value", value);
                    startActivity(intent);
                    finish();
                }
            }
        }

        HideTabLayout();

        // Subscribes this install to the messaging topic "Topic", so pushes sent to that topic
        // reach it.
        subscribeToPushService();
        Rel_Network = findViewById(R.id.Rel_Network);
        Network_Btn = findViewById(R.id.Network_Button);

        // The offline overlay's button restarts the flow through SplashActivity and closes this
        // activity instead of retrying in place.
        Network_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(MainActivity.this,SplashActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Checked once at creation only. The overlay is not hidden again if the network returns
        // later.
        if(!isConnectingToInternet(this)){
            Rel_Network.setVisibility(View.VISIBLE);
        }
        mDatabase = FirebaseDatabase.getInstance().getReference("Navigation_Menu");
        mDatabase2 = FirebaseDatabase.getInstance().getReference("My_Splash_Screen");
        mDatabase3 = FirebaseDatabase.getInstance().getReference("About_Us");
        mDatabase4 = FirebaseDatabase.getInstance().getReference("Contact_Us");
        mDatabase5 = FirebaseDatabase.getInstance().getReference("Follow_Us");

        // Has to follow the mDatabase5 assignment above, because it attaches listeners under that
        // node right away.
        FollowDataMenu();

        RelFollowUs01 = findViewById(R.id.RelFollowUs);
        FollowToolBar = findViewById(R.id.FollowToolBar);

        FollowtBackBtn = findViewById(R.id.FollowtBackBtn);

        FollowtBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoneFollowUs();
            }
        });
        RelAbout01 = findViewById(R.id.RelAbout01);
        AboutToolBar = findViewById(R.id.AboutToolBar);
        AboutImage = findViewById(R.id.AboutImage);
        AboutLogo = findViewById(R.id.AboutLogo);
        AboutTitle = findViewById(R.id.AboutTitle);
        AboutText = findViewById(R.id.AboutText);
        AboutBackBtn = findViewById(R.id.AboutBackBtn);
        AboutBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoneAboutUs();
            }
        });
        // Called after the About views are found, since its callbacks write into them. It also
        // reads the logo from mDatabase2.
        AboutUsData();

        RelContact01 = findViewById(R.id.RelContact01);
        ContactToolBar = findViewById(R.id.ContactToolBar);
        ContactBackBtn = findViewById(R.id.ContactBackBtn);
        ContactImage = findViewById(R.id.ContactImage);
        ContactPhone = findViewById(R.id.ContactPhone);
        ContactEmail = findViewById(R.id.ContactEmail);
        ContactAdress = findViewById(R.id.ContactAdress);
        ContactPhoneBtn = findViewById(R.id.ContactPhoneBtn);
        ContactEmailBtn = findViewById(R.id.ContactEmailBtn);
        ContactAddressBtn = findViewById(R.id.ContactAddressBtn);
        ContactBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoneContactUs();
            }
        });
        // Called after the contact views and buttons are found, because it sets their texts and
        // click listeners.
        ContactUsData();

        WebBackPage = findViewById(R.id.WebBackPage);
        WebBackPage2 = findViewById(R.id.WebBackPage2);

        OpenNavMenu = findViewById(R.id.OpenNavMenu);
        OpenNavMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer is looked up on each tap instead of being kept in a field. The same
                // pattern repeats in every method that opens or closes it.
                final DrawerLayout drawer =
                        findViewById(R.id.drawer_layout);
                drawer.openDrawer(GravityCompat.START);
            }
        });
        IntroBackButton = findViewById(R.id.IntroBackBtn);

        tabLayout = findViewById(R.id.tab_layout);
        // The adapter below is sized from this tab count, so it gets 2 pages. Adding a tab here
        // changes the page count it receives.
        tabLayout.addTab(tabLayout.newTab().setText("Home"));
        tabLayout.addTab(tabLayout.newTab().setText("Promotion"));
        viewPager = findViewById(R.id.pager);

        final MyFragmentAdapter adapter = new MyFragmentAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Keeps the tab indicator in step when the user swipes. The tab listener below covers the
        // other direction, from a tab tap to a page change.
        viewPager.addOnPageChangeListener(new
                TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        DashBoard_Rel = findViewById(R.id.DashBoard_Rel);
        DashBoard_Rel2 = findViewById(R.id.DashBoard_Rel2);
        DashBoard_Lin = findViewById(R.id.DashBoard_Lin);
        DashBoard_Logo = findViewById(R.id.DashBoard_Logo);

        YesRateBtn = findViewById(R.id.YesRateBtn);
        NoRateBtn = findViewById(R.id.NoRateBtn);

        YesRateBtn2 = findViewById(R.id.YesRateBtn2);
        NoRateBtn2 = findViewById(R.id.NoRateBtn2);

        DashBoard_Logo2 = findViewById(R.id.DashBoard_Logo2);
        DasboardText = findViewById(R.id.Dasboard2_Text);

        // Runs after DashBoard_Logo, DashBoard_Logo2 and DasboardText are found, because its
        // callbacks and its last line write into them.
        DashBoard_Logos_Data();

        // getDrawable(int) on Context exists only from API 21. Older devices get flat colours in
        // place of ripple backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            YesRateBtn.setBackground(getDrawable(R.drawable.ripple_color01));
            NoRateBtn.setBackground(getDrawable(R.drawable.ripple_color02));

            YesRateBtn2.setBackground(getDrawable(R.drawable.ripple_color01));
            NoRateBtn2.setBackground(getDrawable(R.drawable.ripple_color02));

            Network_Btn.setBackground(getDrawable(R.drawable.ripple_color02));

            OpenNavMenu.setBackground(getDrawable(R.drawable.ripple_color12));

            WebBackPage.setBackground(getDrawable(R.drawable.ripple_color12));
            WebBackPage2.setBackground(getDrawable(R.drawable.ripple_color12));

            IntroBackButton.setBackground(getDrawable(R.drawable.ripple_color12));

        } else {

            YesRateBtn.setBackgroundColor(getResources().getColor(R.color.green));
            NoRateBtn.setBackgroundColor(getResources().getColor(R.color.red));

            YesRateBtn2.setBackgroundColor(getResources().getColor(R.color.green));
            NoRateBtn2.setBackgroundColor(getResources().getColor(R.color.red));

            Network_Btn.setBackgroundColor(getResources().getColor(R.color.red));

            OpenNavMenu.setBackgroundColor(getResources().getColor(R.color.Tab_Lay));

            WebBackPage.setBackgroundColor(getResources().getColor(R.color.Tab_Lay));
            WebBackPage2.setBackgroundColor(getResources().getColor(R.color.Tab_Lay));

            IntroBackButton.setBackgroundColor(getResources().getColor(R.color.Tab_Lay));

        }

        // A tap on the rating dialog's backdrop dismisses it the same way the No button does.
        DashBoard_Rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoneDashBoard();
            }
        });

        YesRateBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickYesRateBtn2();
            }
        });

        NoRateBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickNoRateBtn2();
            }
        });

        YesRateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickYesRateBtn();
            }
        });

        NoRateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickNoRateBtn();
            }
        });

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Index 0 is the drawer's first header. The banner and logo views are found inside it, not
        // in the activity layout.
        View headerLayout = navigationView.getHeaderView(0);
        Nav_MenuBannerBG = headerLayout.findViewById(R.id.Nav_MenuBannerBG);
        Nav_MenuLogo = headerLayout.findViewById(R.id.Nav_MenuLogo);

        MyActionBar = findViewById(R.id.MyActionBar);
        BottomNavigation = findViewById(R.id.BottomNavigation);

        // Needs the header views and mDatabase set first, because its callbacks load images into
        // those views.
        Nav_Menu_Header_Data();

        IntroBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HideIntroButton();
                HideWebBackPage2();
                // Assumes the fragment manager lists the PromotionFragment at index 1. The cast
                // throws if a different fragment sits there.
                PromotionFragment fragment = (PromotionFragment)
                        getSupportFragmentManager().getFragments().get(1);
                fragment.IntroBack();
            }
        });

        WebBackPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assumes the home WebFragment is at index 0 of the fragment manager's list, as
                // onBackPressed also does.
                WebFragment fragment = (WebFragment)
                        getSupportFragmentManager().getFragments().get(0);
                fragment.HomeWebPageBack();
            }
        });

        WebBackPage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromotionFragment fragment = (PromotionFragment)
                        getSupportFragmentManager().getFragments().get(1);
                fragment.HomeWebPageBack2();
            }
        });

    }

    private void listen(DatabaseReference node, ValueEventListener listener) {
        // addValueEventListener returns the listener it was given, so that listener is the map
        // key. Each call passes a new anonymous listener, so keys never collide, while one node,
        // such as Splash_Logo, can appear as the value several times.
        listeners.put(node.addValueEventListener(listener), node);
    }

    @Override
    protected void onDestroy() {
        // Detaches every recorded listener before the activity is torn down, so no later snapshot
        // writes into views of a destroyed activity.
        for (Map.Entry<ValueEventListener, DatabaseReference> listener : listeners.entrySet()) {
            listener.getValue().removeEventListener(listener.getKey());
        }
        super.onDestroy();
    }

    /**
     * Yes on the exit dialog ends the activity.
     */
    private void ClickYesRateBtn2() {
        finish();
    }

    /**
     * No on the exit dialog slides its parts out and keeps the activity open. The backdrop
     * DashBoard_Rel2 is hidden only after the delay below.
     */
    private void ClickNoRateBtn2() {
        GoneDashBoard2();
        ViewGroup transitionContainer = findViewById(R.id.DashBoard_Lin2);
        Slide transition = new Slide(Gravity.TOP);
        TransitionManager.beginDelayedTransition(transitionContainer, transition);
        transitionContainer.setVisibility(View.GONE);

        transitionContainer = findViewById(R.id.Rel_YesRateBtn2);
        Slide transition2 = new Slide(Gravity.RIGHT);
        TransitionManager.beginDelayedTransition(transitionContainer, transition2);
        transitionContainer.setVisibility(View.GONE);

        transitionContainer = findViewById(R.id.Rel_NoRateBtn2);
        Slide transition3 = new Slide(Gravity.LEFT);
        TransitionManager.beginDelayedTransition(transitionContainer, transition3);
        transitionContainer.setVisibility(View.GONE);

        // Waits 500 ms before hiding the backdrop, so the slide-outs started above can play while
        // it is still visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DashBoard_Rel2.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Loads the same splash logo into both dialogs and sets the exit question text. The
     * Splash_Logo node gets one listener per target view.
     */
    private void DashBoard_Logos_Data() {

        listen(mDatabase2.child("Splash_Logo"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String ImageUri = dataSnapshot.getValue(String.class);
                // Picasso decodes and scales the image to exactly 250 x 250 pixels before it is
                // placed in the view.
                Picasso.get().load(ImageUri).resize(250,250).into(DashBoard_Logo);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        listen(mDatabase2.child("Splash_Logo"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String ImageUri = dataSnapshot.getValue(String.class);
                Picasso.get().load(ImageUri).resize(250,250).into(DashBoard_Logo2);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // The surrounding spaces pad the text inside its view.
        DasboardText.setText("    Do you want to exit ?    ");
    }

    private void subscribeToPushService() {
        FirebaseMessaging.getInstance().subscribeToTopic("Topic");
    }

    /**
     * Stores the social IDs from the Follow_Us node and builds the circle menu whose taps open
     * each profile.
     */
    private void FollowDataMenu() {

        // These listeners fire with the current value and again on each change. Until the first
        // snapshot arrives, or when a node is absent, the IDs stay null and the Launch methods
        // open nothing.
        listen(mDatabase5.child("LinkedinUserID"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                LinkedinUserID = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        listen(mDatabase5.child("TwitterUserID"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                TwitterUserID = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        listen(mDatabase5.child("InstagramUserID"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                InstagramUserID = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        DatabaseReference mRef = mDatabase5.child("FacebookID");
        // The two Facebook IDs sit one level deeper, under the FacebookID child, so both are read
        // from mRef.
        listen(mRef.child("FacebookUserID"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                FBUserID = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        listen(mRef.child("FacebookPageID"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                FBPageID = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        listen(mDatabase5.child("YouTubeChannelID"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                YouTubeChannelID = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        FollowCircleMenu = findViewById(R.id.FollowCircleMenu);

        // Sub menu order: Facebook, Instagram, Twitter, LinkedIn, YouTube
        FollowCircleMenu.setMainMenu(Color.parseColor("#39df78"), R.drawable.ic_social_options,
                R.drawable.ic_cancel_options)
                .addSubMenu(Color.parseColor("#3b5998"), R.drawable.ic_facebook_logo)
                .addSubMenu(Color.parseColor("#966842"), R.drawable.ic_instagram_logo)
                .addSubMenu(Color.parseColor("#1dcaff"), R.drawable.ic_twitter_social)
                .addSubMenu(Color.parseColor("#4875B4"), R.drawable.ic_linkedin)
                .addSubMenu(Color.parseColor("#FF3333"), R.drawable.ic_youtube_logo)
                .setOnMenuSelectedListener(new OnMenuSelectedListener() {
                    // i is the position of the tapped sub menu in the order the addSubMenu calls
                    // were made. For example, a tap on the third icon gives 2 and opens Twitter.
                    // Any index not listed does nothing.
                    @Override public void onMenuSelected(int i) {

                        switch (i) {
                        case 0:
                        LaunchFacebook();
                        break;
                        case 1:
                        LaunchInstagram();
                        break;
                        case 2:
                        LaunchTwitter();
                        break;
                        case 3:
                        LaunchLinkedin();
                        break;
                        case 4:
                        LaunchYouTube();
                        break;
                    }
                }
        });
    }

    /**
     * Tries the YouTube app first by pinning the package. Without that app, startActivity throws
     * ActivityNotFoundException and the same URI opens through any matching viewer. The stored ID
     * is parsed as a full URI, not appended to a base address.
     */
    private void LaunchYouTube() {
        if (YouTubeChannelID == null) return;
        try {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.google.android.youtube");
            intent.setData(Uri.parse(YouTubeChannelID));

            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(YouTubeChannelID));
            startActivity(intent);
        }
    }

    private void LaunchLinkedin() {
        if (LinkedinUserID == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("linkedin://" + LinkedinUserID));
        List<ResolveInfo> list = getBaseContext().getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (list.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.linkedin.com/profile/view?id=" + LinkedinUserID));

            startActivity(intent);
        } else {
            startActivity(intent);
        }
    }

    private void LaunchTwitter() {
        if (TwitterUserID == null) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("twitter://user?screen_name=" + TwitterUserID));

            startActivity(intent);

        } catch (Exception e) {

            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/#!/" + TwitterUserID));

            startActivity(intent);
        }
    }

    /**
     * The "_u/" path, together with setPackage, targets the Instagram app. Without the app, the
     * plain profile URL opens in whatever handles http.
     */
    private void LaunchInstagram() {
        if (InstagramUserID == null) return;
        Uri uri = Uri.parse("http://instagram.com/_u/" + InstagramUserID);
        Intent lIntent = new Intent(Intent.ACTION_VIEW, uri);

        lIntent.setPackage("com.instagram.android");

        try {
            startActivity(lIntent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/" + InstagramUserID));

            startActivity(intent);
        }
    }

    private void LaunchFacebook() {
        if (FBUserID == null || FBPageID == null) return;
        try {
            facebookAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + FBUserID));
            startActivity(facebookAppIntent);

        } catch (ActivityNotFoundException e) {

            facebookAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://facebook.com/" + FBPageID));
            startActivity(facebookAppIntent);
        }
    }

    /**
     * Binds the Contact panel's image and texts to the Contact_Us node and wires its three action
     * buttons.
     */
    private void ContactUsData() {

        listen(mDatabase4.child("ContactImage"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String ImageUri = dataSnapshot.getValue(String.class);
                // Picasso scales the banner to exactly 1080 x 400 pixels. The About image further
                // down uses the same size.
                Picasso.get().load(ImageUri).resize(1080,400).into(ContactImage);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        listen(mDatabase4.child("ContactPhone"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Kept in a field as well as shown, because callPhoneNumber builds its tel: URI
                // from it.
                ContactPhoneStr = dataSnapshot.getValue(String.class);

                ContactPhone.setText(ContactPhoneStr);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        listen(mDatabase4.child("ContactEmail"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ContactEmailStr = dataSnapshot.getValue(String.class);

                ContactEmail.setText(ContactEmailStr);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        listen(mDatabase4.child("ContactAdress"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ContactAddressStr = dataSnapshot.getValue(String.class);

                ContactAdress.setText(ContactAddressStr);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // The tap goes through callPhoneNumber, so the permission check runs on each press.
        ContactPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhoneNumber();
            }
        });

        ContactEmailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uri.fromParts builds and encodes the mailto URI from the stored address. The
                // chooser makes the user pick an email client each time instead of using a saved
                // default.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", ContactEmailStr, null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "DemoShop");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Write your message here...");
                startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
            }
        });

        ContactAddressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The start point is left empty and only the destination is given. The address is
                // encoded, so a '#', '&' or '?' in it stays part of the destination.
                String geoUri = "http://maps.google.com/maps?saddr=" + "" + "&daddr=" + Uri.encode(ContactAddressStr);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                startActivity(intent);
            }
        });
    }

    /**
     * Binds the About panel's image, title and text to the About_Us node and its logo to the
     * splash logo.
     */
    private void AboutUsData() {
        listen(mDatabase3.child("AboutImage"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String ImageUri = dataSnapshot.getValue(String.class);
                Picasso.get().load(ImageUri).resize(1080,400).into(AboutImage);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        listen(mDatabase3.child("AboutTitle"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String txt = dataSnapshot.getValue(String.class);

                AboutTitle.setText(txt);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        listen(mDatabase3.child("AboutText"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String txt = dataSnapshot.getValue(String.class);
                AboutText.setText(txt);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        listen(mDatabase2.child("Splash_Logo"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String ImageUri = dataSnapshot.getValue(String.class);
                // The About logo uses the shared Splash_Logo value at 300 x 300, a larger size
                // than the dialogs and drawer use.
                Picasso.get().load(ImageUri).resize(300,300).into(AboutLogo);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Fills the drawer header's banner from Navigation_Menu and its logo from the splash logo.
     */
    private void Nav_Menu_Header_Data() {

        listen(mDatabase.child("Nav_MenuBannerBG"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String ImageUri = dataSnapshot.getValue(String.class);
                Picasso.get().load(ImageUri).resize(600,300).into(Nav_MenuBannerBG);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Assigns mDatabase2 to the same "My_Splash_Screen" path that onCreate already used.
        mDatabase2 = FirebaseDatabase.getInstance().getReference("My_Splash_Screen");
        listen(mDatabase2.child("Splash_Logo"), new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String ImageUri = dataSnapshot.getValue(String.class);

                Picasso.get().load(ImageUri).resize(250,250).into(Nav_MenuLogo);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Opens the app's own store listing, built from getPackageName(). If no activity handles the
     * market scheme, it opens the web listing instead. Either way, the rating dialog is dismissed
     * afterwards.
     */
    private void ClickYesRateBtn() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of this task's back stack. NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
        GoneDashBoard();
    }

    /**
     * No on the rating dialog only dismisses it and records nothing.
     */
    private void ClickNoRateBtn() {
        GoneDashBoard();
    }

    // Back navigation is handled by the home web fragment
    @Override
    public void onBackPressed() {
               // super.onBackPressed is never called here, so Back does not finish the activity by
               // itself. The fragment's HomeWebPageBack decides what happens next.
               WebFragment fragment = (WebFragment)
                getSupportFragmentManager().getFragments().get(0);
        fragment.HomeWebPageBack();
    }

    /**
     * Second stage of Back: an open drawer is closed first. Otherwise every overlay panel is
     * hidden and the exit confirmation is shown.
     */
    public void finalback() {
        final DrawerLayout drawer =
                findViewById(R.id.drawer_layout);
       if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            GoneAboutUs();
            GoneContactUs();
            GoneDashBoard();
            GoneFollowUs();
            ViewDashBoard2();
        }
    }

    /**
     * Shows the exit confirmation. The bars are hidden and the drawer closed, then the backdrop
     * appears before its three parts slide in from the top, right and left.
     */
    public void ViewDashBoard2() {
        HideTabLayout();

        final DrawerLayout drawer =
                findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        DashBoard_Rel2.setVisibility(View.VISIBLE);

        ViewGroup transitionContainer = findViewById(R.id.DashBoard_Lin2);
        Slide transition = new Slide(Gravity.TOP);
        TransitionManager.beginDelayedTransition(transitionContainer, transition);
        transitionContainer.setVisibility(View.VISIBLE);

        transitionContainer = findViewById(R.id.Rel_YesRateBtn2);
        Slide transition2 = new Slide(Gravity.RIGHT);
        TransitionManager.beginDelayedTransition(transitionContainer, transition2);
        transitionContainer.setVisibility(View.VISIBLE);

        transitionContainer = findViewById(R.id.Rel_NoRateBtn2);
        Slide transition3 = new Slide(Gravity.LEFT);
        TransitionManager.beginDelayedTransition(transitionContainer, transition3);
        transitionContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of ViewDashBoard2. The parts slide out at once, and the backdrop is hidden 500 ms
     * later.
     */
    private void GoneDashBoard2() {
        ViewGroup transitionContainer = findViewById(R.id.DashBoard_Lin2);
        Slide transition = new Slide(Gravity.TOP);
        TransitionManager.beginDelayedTransition(transitionContainer, transition);
        transitionContainer.setVisibility(View.GONE);

        transitionContainer = findViewById(R.id.Rel_YesRateBtn2);
        Slide transition2 = new Slide(Gravity.RIGHT);
        TransitionManager.beginDelayedTransition(transitionContainer, transition2);
        transitionContainer.setVisibility(View.GONE);

        transitionContainer = findViewById(R.id.Rel_NoRateBtn2);
        Slide transition3 = new Slide(Gravity.LEFT);
        TransitionManager.beginDelayedTransition(transitionContainer, transition3);
        transitionContainer.setVisibility(View.GONE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DashBoard_Rel2.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Dismisses the rating dialog in the same two steps as GoneDashBoard2: immediate slide-outs,
     * then the backdrop hidden after 500 ms.
     */
    private void GoneDashBoard() {
        ViewGroup transitionContainer = findViewById(R.id.DashBoard_Lin);
        Slide transition = new Slide(Gravity.TOP);
        TransitionManager.beginDelayedTransition(transitionContainer, transition);
        transitionContainer.setVisibility(View.GONE);

        transitionContainer = findViewById(R.id.Rel_YesRateBtn);
        Slide transition2 = new Slide(Gravity.RIGHT);
        TransitionManager.beginDelayedTransition(transitionContainer, transition2);
        transitionContainer.setVisibility(View.GONE);

        transitionContainer = findViewById(R.id.Rel_NoRateBtn);
        Slide transition3 = new Slide(Gravity.LEFT);
        TransitionManager.beginDelayedTransition(transitionContainer, transition3);
        transitionContainer.setVisibility(View.GONE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DashBoard_Rel.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Shows the rating dialog. The backdrop is made visible first so the three sliding parts have
     * a visible parent to animate inside.
     */
    public void ViewDashBoard() {
        HideTabLayout();

        final DrawerLayout drawer =
                findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        DashBoard_Rel.setVisibility(View.VISIBLE);

        ViewGroup transitionContainer = findViewById(R.id.DashBoard_Lin);
        Slide transition = new Slide(Gravity.TOP);
        TransitionManager.beginDelayedTransition(transitionContainer, transition);
        transitionContainer.setVisibility(View.VISIBLE);

        transitionContainer = findViewById(R.id.Rel_YesRateBtn);
        Slide transition2 = new Slide(Gravity.RIGHT);
        TransitionManager.beginDelayedTransition(transitionContainer, transition2);
        transitionContainer.setVisibility(View.VISIBLE);

        transitionContainer = findViewById(R.id.Rel_NoRateBtn);
        Slide transition3 = new Slide(Gravity.LEFT);
        TransitionManager.beginDelayedTransition(transitionContainer, transition3);
        transitionContainer.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Each branch hands off to one panel or action. An id with no branch falls through, and
        // true is still returned.
        int id = item.getItemId();
        if (id == R.id.nav_home) {

            ShowHome();

        } else if (id == R.id.nav_about) {

            ShowAboutUs();

        } else if (id == R.id.nav_contact) {

            ShowContactUs();

        }
        else if (id == R.id.nav_social) {

            ShowFollowUs();

        } else if (id == R.id.nav_share) {

            ShowShare();

        } else if (id == R.id.nav_rate) {

            ViewDashBoard();

        }
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    /**
     * Pairs with ReturnFullScreenVideo, which reverses each change. The drawer is locked closed so
     * an edge swipe cannot open it over the video.
     */
    public void ShowFullScreenVideo(){
        OpenNavMenu.setVisibility(View.GONE);

        final DrawerLayout drawer =
                findViewById(R.id.drawer_layout);

        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        MyActionBar.setVisibility(View.GONE);
        BottomNavigation.setVisibility(View.GONE);

        viewPager.setPagingEnabled(false);

    }

    /**
     * Restores the nav button, the unlocked drawer, both bars and pager paging, in the same order
     * ShowFullScreenVideo removed them.
     */
    public void ReturnFullScreenVideo(){
        OpenNavMenu.setVisibility(View.VISIBLE);

        final DrawerLayout drawer =
                findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        MyActionBar.setVisibility(View.VISIBLE);
        BottomNavigation.setVisibility(View.VISIBLE);

        viewPager.setPagingEnabled(true);
    }

    /**
     * Closes the drawer, hides the three panels, then gives the pager a new adapter and re-links
     * it to the tabs. Each call adds another page-change listener to the pager.
     */
    private void ShowHome() {

        final DrawerLayout drawer =
                findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        RelContact01.setVisibility(View.GONE);
        RelFollowUs01.setVisibility(View.GONE);
        RelAbout01.setVisibility(View.GONE);

        final ViewPager viewPager = findViewById(R.id.pager);

        final MyFragmentAdapter adapter = new MyFragmentAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new
                TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Closes the drawer, then offers a plain-text share through a chooser. The subject is the app
     * name, and the body ends with a store link built from the package name.
     */
    private void ShowShare() {
        final DrawerLayout drawer =
                findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        String shareBodyText = "https://demoshop.example \n \n" +
                "Buy Quality Products at Best Price. Free COD. Free Delivery. Free Return with " +
                "Reverse Pickup. \n \n" + "Get your Android App soon. \n" +
                "https://play.google.com/store/apps/details?id=" + getPackageName();
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
        startActivity(Intent.createChooser(sendIntent, "Share via"));

    }

    /**
     * Hides the bars and the other two panels, then slides the Follow panel in from the right.
     * beginDelayedTransition has to come before the visibility change so the change is animated.
     */
    private void ShowFollowUs() {

        HideTabLayout();

        final DrawerLayout drawer =
                findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        RelContact01.setVisibility(View.GONE);
        RelAbout01.setVisibility(View.GONE);

        ViewGroup transitionView = findViewById(R.id.RelFollowUs);
        Slide transition = new Slide(Gravity.RIGHT);
        TransitionManager.beginDelayedTransition(transitionView, transition);

        RelFollowUs01.setVisibility(View.VISIBLE);

    }

    /**
     * Uses the same right-edge slide as ShowFollowUs, so the panel leaves the way it came in.
     */
    private void GoneFollowUs(){
        ViewGroup transitionView = findViewById(R.id.RelFollowUs);
        Slide transition = new Slide(Gravity.RIGHT);
        TransitionManager.beginDelayedTransition(transitionView, transition);

        RelFollowUs01.setVisibility(View.GONE);
    }

    /**
     * Hides the bars and the other two panels, then slides the Contact panel in from the bottom.
     */
    private void ShowContactUs() {
        HideTabLayout();

        final DrawerLayout drawer =
                findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        RelFollowUs01.setVisibility(View.GONE);
        RelAbout01.setVisibility(View.GONE);

        ViewGroup transitionView = findViewById(R.id.RelContact01);
        Slide transition = new Slide(Gravity.BOTTOM);
        TransitionManager.beginDelayedTransition(transitionView, transition);

        RelContact01.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the Contact panel out toward the bottom, matching ShowContactUs.
     */
    private void GoneContactUs() {

        ViewGroup transitionView = findViewById(R.id.RelContact01);
        Slide transition = new Slide(Gravity.BOTTOM);
        TransitionManager.beginDelayedTransition(transitionView, transition);

        RelContact01.setVisibility(View.GONE);
    }

    /**
     * Hides the bars and the other two panels, then slides the About panel in from the top.
     */
    private void ShowAboutUs() {
        HideTabLayout();

        final DrawerLayout drawer =
                findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        RelContact01.setVisibility(View.GONE);
        RelFollowUs01.setVisibility(View.GONE);

        ViewGroup transitionView = findViewById(R.id.RelAbout01);
        Slide transition = new Slide(Gravity.TOP);
        TransitionManager.beginDelayedTransition(transitionView, transition);

        RelAbout01.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the About panel out toward the top, matching ShowAboutUs.
     */
    private void GoneAboutUs() {

        ViewGroup transitionView = findViewById(R.id.RelAbout01);
        Slide transition = new Slide(Gravity.TOP);
        TransitionManager.beginDelayedTransition(transitionView, transition);

        RelAbout01.setVisibility(View.GONE);
    }

    /**
     * Places a direct call to ContactPhoneStr. For a stored value "123", the URI is "tel:123". Any
     * exception is printed and swallowed, so a failed call leaves the screen as it was.
     */
    public void callPhoneNumber() {
        try {
            // Only API 23 and above (above LOLLIPOP_MR1) grant CALL_PHONE at runtime. Older
            // versions hold it from install and skip the check.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_REQUEST);

                    // The call is not retried after a grant. The user has to press the button
                    // again once onRequestPermissionsResult has run.
                    return;
                }
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + ContactPhoneStr));
                startActivity(callIntent);

            } else {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + ContactPhoneStr));
                startActivity(callIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CALL_REQUEST:
                // An interrupted request delivers empty results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant re-enables the button, and a denial disables it and shows a toast.
                    // The call itself is not placed from here.
                    ContactPhoneBtn.setEnabled(true);
                } else {
                    ContactPhoneBtn.setEnabled(false);
                    Toast.makeText(this, "User permission denied.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. A missing
     * service, a null array or an empty array all give false.
     */
    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs right after the base context is attached, before onCreate, so
        // classes in secondary dex files can load on older runtimes.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Brings back the top bar sliding from the top and the bottom navigation sliding from the
     * bottom.
     */
    public void ShowTabLayout(){

        ViewGroup transitionContainer = findViewById(R.id.MyActionBar);
        Slide transition = new Slide(Gravity.TOP);
        TransitionManager.beginDelayedTransition(transitionContainer, transition);
        transitionContainer.setVisibility(View.VISIBLE);

        transitionContainer = findViewById(R.id.BottomNavigation);
        Slide transition2 = new Slide(Gravity.BOTTOM);
        TransitionManager.beginDelayedTransition(transitionContainer, transition2);
        transitionContainer.setVisibility(View.VISIBLE);
    }

    public void HideTabLayout(){


        ViewGroup transitionContainer = findViewById(R.id.MyActionBar);
        Slide transition = new Slide(Gravity.TOP);
        TransitionManager.beginDelayedTransition(transitionContainer, transition);
        // INVISIBLE keeps the bars' layout space, so the content below them does not jump when
        // they return.
        transitionContainer.setVisibility(View.INVISIBLE);

        transitionContainer = findViewById(R.id.BottomNavigation);
        Slide transition2 = new Slide(Gravity.BOTTOM);
        TransitionManager.beginDelayedTransition(transitionContainer, transition2);
        transitionContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the intro back button's container. HideIntroButton removes it with GONE, so it takes
     * no space while hidden.
     */
    public void ShowIntroButton(){

        ViewGroup transitionContainer = findViewById(R.id.RelIntroBackBtn);
        Slide transition = new Slide(Gravity.BOTTOM);
        TransitionManager.beginDelayedTransition(transitionContainer, transition);
        transitionContainer.setVisibility(View.VISIBLE);
    }

    public void HideIntroButton(){

        ViewGroup transitionContainer = findViewById(R.id.RelIntroBackBtn);
        Slide transition = new Slide(Gravity.BOTTOM);
        TransitionManager.beginDelayedTransition(transitionContainer, transition);
        transitionContainer.setVisibility(View.GONE);
    }

    /**
     * Keeps exactly one web back button visible: the second one drives the PromotionFragment, and
     * HideWebBackPage2 switches back to the home one.
     */
    public void ShowWebBackPage2(){
        WebBackPage.setVisibility(View.GONE);
        WebBackPage2.setVisibility(View.VISIBLE);
    }

    public void HideWebBackPage2(){
        WebBackPage.setVisibility(View.VISIBLE);
        WebBackPage2.setVisibility(View.GONE);
    }

}
