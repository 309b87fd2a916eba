/*
 * Hosts a WebView that shows pages with JavaScript, DOM storage and full-screen video, and takes
 * its start address from Firebase. onCreateView either restores saved history or calls
 * WebPageData, whose listeners load the start URL into the WebView and an image into refreshLogo
 * until onDestroyView removes them. Every page start runs ProgressStart, which shows a timed
 * overlay whose button returns to the start URL. Fling gestures show or hide the MainActivity tab
 * layout, and HomeWebPageBack walks back through WebView history before handing control to
 * MainActivity.
 */
package com.calnonex.app.Fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baoyz.widget.PullRefreshLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.calnonex.app.MainActivity;
import com.calnonex.app.R;
import com.calnonex.app.WebEngine.VideoEnabledWebChromeClient;
import com.calnonex.app.WebEngine.VideoEnabledWebView;
import com.squareup.picasso.Picasso;

public class WebFragment extends Fragment {
    private PullRefreshLayout mySwipeRefreshLayout;

    private VideoEnabledWebView webViewWeb;
    private VideoEnabledWebChromeClient webChromeClient;

    ProgressBar mProgress;
    FloatingActionButton ProgHomeBtn;
    RelativeLayout RelWebProgress;

    /**
     * Points at the "WebPage" node; it stays null until WebPageData runs, and onDestroyView uses
     * that to skip listener removal.
     */
    DatabaseReference mDatabase;
    DatabaseReference mDatabase2;
    ImageView refreshLogo;
    /**
     * The start page address, set by the Firebase listener or by restored state, and reloaded by
     * the overlay's home button.
     */
    String WebUrl;
    /**
     * Both listeners are kept in fields so onDestroyView can detach exactly the instances that
     * were added.
     */
    ValueEventListener WebUrlListener, LogoListener;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);

        refreshLogo = view.findViewById(R.id.refreshLogo);

        ProgHomeBtn = view.findViewById(R.id.ProgHomeBtn);
        RelWebProgress = view.findViewById(R.id.RelWebProgress);
        mProgress = view.findViewById(R.id.circularProgressbar);

        webViewWeb = view.findViewById(R.id.webViewWeb);

        // A fresh creation asks Firebase for the start page, while a recreated fragment restores
        // the WebView history and the start URL that onSaveInstanceState kept.
        if (savedInstanceState != null) {
            webViewWeb.restoreState(savedInstanceState);
            WebUrl = savedInstanceState.getString("WebUrl");
        } else {
            WebPageData();
        }

        View nonVideoLayout = view.findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = view.findViewById(R.id.videoLayout);

        // The progress override has an empty body, so reported page progress changes nothing here;
        // the overlay in ProgressStart runs on a fixed timer instead.
        webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, webViewWeb) {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        };
        // Runs when a video enters or leaves full screen; entering makes the window full screen
        // and landscape, and leaving restores it and goes back to portrait.
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                if (fullscreen) {
                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    // The |= adds the full-screen and keep-screen-on bits while leaving every
                    // other window flag as it was.
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    ((MainActivity) getActivity()).ShowFullScreenVideo();
                    getActivity().getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // Low-profile mode dims the system bars while the video plays.
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }

                } else {

                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    // The &= ~ clears only the two bits set on entry, so other window flags
                    // survive the round trip.
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

                    getActivity().getWindow().setAttributes(attrs);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    ((MainActivity) getActivity()).ReturnFullScreenVideo();
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            }
        });
        webViewWeb.getSettings().setJavaScriptEnabled(true);
        webViewWeb.setFocusable(true);
        webViewWeb.setFocusableInTouchMode(true);
        webViewWeb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Pages are always fetched from the network rather than the HTTP cache.
        webViewWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewWeb.getSettings().setDomStorageEnabled(true);
        webViewWeb.getSettings().setDatabaseEnabled(true);
        webViewWeb.getSettings().setAppCacheEnabled(true);
        webViewWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webViewWeb.setWebChromeClient(webChromeClient);
        webViewWeb.setWebViewClient(new MyWebViewClient());
        webViewWeb.getSettings().setBuiltInZoomControls(true);
        webViewWeb.getSettings().setLoadWithOverviewMode(true);
        webViewWeb.getSettings().setUseWideViewPort(true);
        // The detector receives the WebView's touch events so CustomeGestureDetector can react to
        // flings.
        webViewWeb.setGestureDetector(new GestureDetector(new CustomeGestureDetector()));
        // Hardware layers are used from KitKat on; older versions fall back to software rendering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webViewWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webViewWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        mySwipeRefreshLayout = view.findViewById(R.id.refresh_layout);
        mySwipeRefreshLayout.setRefreshing(false);
        // The layout starts disabled, so the reload listener below runs only once pull-to-refresh
        // is enabled.
        mySwipeRefreshLayout.setEnabled(false);
        mySwipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webViewWeb.reload();
                // The spinner is cleared at once rather than when the reloaded page finishes.
                mySwipeRefreshLayout.setRefreshing(false);
            }
        });

        return view;
    }

    /**
     * Keeps the WebView history and the start URL for a recreated fragment.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView writes its back/forward history into the same bundle that onCreateView later
        // passes to restoreState.
        webViewWeb.saveState(outState);
        outState.putString("WebUrl", WebUrl);
    }

    /**
     * Removes the listeners WebPageData attached, so the old view is neither kept nor loaded.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDatabase != null) {
            mDatabase.child("WebPageURL").removeEventListener(WebUrlListener);
            mDatabase2.child("Splash_Logo").removeEventListener(LogoListener);
        }
    }

    // Loads the start page URL and the refresh logo from Firebase
    public void WebPageData() {
        // Two listeners are attached here, one per database path, and both stay active until
        // onDestroyView.
        mDatabase = FirebaseDatabase.getInstance().getReference("WebPage");
        // This listener stays attached until the view is destroyed and fires on every change to
        // WebPageURL. Each update reloads that address, replacing whatever page is open.
        WebUrlListener = mDatabase.child("WebPageURL").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                WebUrl = dataSnapshot.getValue(String.class);
                webViewWeb.loadUrl(WebUrl);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(getContext(), "The start page could not be loaded.", Toast.LENGTH_SHORT).show();
            }
        });

        mDatabase2 = FirebaseDatabase.getInstance().getReference("My_Splash_Screen");
        LogoListener = mDatabase2.child("Splash_Logo").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String ImageUri = dataSnapshot.getValue(String.class);
                // The image is scaled to 250 by 250 pixels before it is placed in refreshLogo.
                Picasso.get().load(ImageUri).resize(250, 250).into(refreshLogo);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Shows the overlay and animates the circular bar from 0 to 100 over 1000 ms with a
     * decelerating curve, then hides the overlay after the same 1000 ms.
     */
    private void ProgressStart() {
        RelWebProgress.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofInt(mProgress, "progress", 0, 100);
        anim.setDuration(1000);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.start();
        // The click listener is replaced on each page start; it always loads the current WebUrl.
        ProgHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webViewWeb.loadUrl(WebUrl);
            }
        });

        // This Handler is bound to the calling thread's looper, the main thread here because
        // WebViewClient callbacks arrive there; each page start posts its own hide.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RelWebProgress.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * Steps back one page when history allows; on the first page it hands the back action to
     * MainActivity.finalback instead.
     */
    public void HomeWebPageBack() {
        if (webViewWeb.canGoBack()) {
            webViewWeb.goBack();
        } else {
            ((MainActivity) getActivity()).finalback();
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in this same view and returning true keeps navigation inside the
            // WebView, so each step adds to the history HomeWebPageBack walks.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Every navigation, including redirects and back steps, restarts the progress overlay.
            ProgressStart();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

    private class CustomeGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The start event can be null, so the gesture is ignored then.
            if (e1 == null || e2 == null)
                return false;
            // Flings with more than one finger, such as the end of a pinch zoom, never toggle the
            // tab layout.
            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
                return false;
            else {
                try {
                    // An upward move of more than 20 px hides the tab layout and a downward one
                    // shows it. Returning false still lets the WebView handle the fling itself.
                    if (e1.getY() - e2.getY() > 20) {
                        ((MainActivity) getActivity()).HideTabLayout();
                        webViewWeb.invalidate();

                    }
                    // The two tests exclude each other; a move of 20 px or less, say from y 500 to
                    // 490, changes nothing, while 500 to 450 gives 50 and hides the tabs.
                    if ((e2.getY() - e1.getY()) > 20) {
                        ((MainActivity) getActivity()).ShowTabLayout();
                        webViewWeb.invalidate();
                    }
                } catch (Exception e) {
                    // Any exception from the activity calls is swallowed and the WebView is only
                    // redrawn.
                    webViewWeb.invalidate();
                }
            }
            // Always false, so the fling is never marked as consumed.
            return false;
        }

    }
}
