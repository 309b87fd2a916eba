/*
 * Runs a promotion tab with three parts: a three-slide banner whose images and titles are read
 * from the PromotionPage database node, two promotion texts that update live, and an overlay web
 * view that opens a page chosen per slide. IntroImage01Data, IntroImage02Data and IntroImage03Data
 * form a ring; each shows its slide and schedules the next on the shared Timer after six seconds,
 * and the Handler carries that call back to the view's thread. Opening a page cancels the pending
 * turn through mTimerTask, and IntroBack runs that same task to resume the ring. MainActivity is
 * called to show or hide its back controls, its tab layout and its fullscreen video state.
 */
package com.calnonex.app.Fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.widget.PullRefreshLayout;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.google.android.gms.ads.MobileAds;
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
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionManager;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ValidFragment")
public class PromotionFragment extends Fragment {
    /**
     * Each slide method shows one image and title pair and hides the other two.
     */
    KenBurnsView IntroImage01, IntroImage02, IntroImage03;
    TextView IntroImageTitle01, IntroImageTitle02, IntroImageTitle03, PromotionText, PromotionTitle;
    /**
     * One animation instance, started on whichever slide is shown next.
     */
    Animation myanim;
    /**
     * rootlayout is the page overlay that the open methods show and IntroBack hides;
     * RelWebProgress02 wraps the progress bar.
     */
    RelativeLayout rootlayout, RelWebProgress02;
    private VideoEnabledWebView IntroWebView;
    View view;
    /**
     * Created with the fragment, so it posts to the looper of the thread that built it; timer
     * callbacks pass through it to reach that thread.
     */
    final Handler handler = new Handler();
    /**
     * One Timer, and so one background thread, serves every slide turn for the fragment's life;
     * only onDestroy cancels it.
     */
    Timer timer = new Timer();
    /**
     * Holds the most recently scheduled turn, because each slide method replaces it before
     * scheduling, so cancelling it stops whichever turn is pending.
     */
    TimerTask mTimerTask;
    DatabaseReference mDatabase;
    /**
     * Kept so onDestroyView can detach the live listeners added in PromotionTextsData.
     */
    ValueEventListener PromotionTitleListener, PromotionTextListener;
    ProgressBar mProgress;
    private PullRefreshLayout mySwipeRefreshLayout02;
    private VideoEnabledWebChromeClient webChromeClient;

    @SuppressLint({"HardwareIds", "MissingPermission", "SetJavaScriptEnabled"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_promotion, container, false);

        // Initializes the ads SDK with the ID stored in the string resources.
        MobileAds.initialize(getContext(), getString(R.string.GoogleAdmobBanner01ID));

        mySwipeRefreshLayout02 = view.findViewById(R.id.refresh_layout02);
        // Pull-to-refresh starts off; InroWebViewLoad attaches the listener that reloads the page.
        mySwipeRefreshLayout02.setRefreshing(false);
        mySwipeRefreshLayout02.setEnabled(false);

        RelWebProgress02 = view.findViewById(R.id.RelWebProgress02);
        mProgress = view.findViewById(R.id.circularProgressbar02);

        IntroImage01 = view.findViewById(R.id.IntroImage01);
        IntroImage02 = view.findViewById(R.id.IntroImage02);
        IntroImage03 = view.findViewById(R.id.IntroImage03);
        PromotionTitle = view.findViewById(R.id.PromotionTitle);
        PromotionText = view.findViewById(R.id.PromotionText);
        rootlayout = view.findViewById(R.id.rootlayout);

        IntroImageTitle01 = view.findViewById(R.id.IntroImageTitle01);
        IntroImageTitle02 = view.findViewById(R.id.IntroImageTitle02);
        IntroImageTitle03 = view.findViewById(R.id.IntroImageTitle03);
        myanim = AnimationUtils.loadAnimation(getContext(), R.anim.mytransanimintro);

        // Every database read in this fragment is made relative to this node.
        mDatabase = FirebaseDatabase.getInstance().getReference("PromotionPage");

        // Starts the ring at slide 1; the first turn comes six seconds later.
        IntroImage01Data();
        PromotionTextsData();

        // The image and the title of each slide open the same page.
        IntroImage01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {IntroImage01Open();}});
        IntroImageTitle01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {IntroImage01Open();}});

        IntroImage02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {IntroImage02Open();}});
        IntroImageTitle02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {IntroImage02Open();}});

        IntroImage03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {IntroImage03Open();}});
        IntroImageTitle03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {IntroImage03Open();}});

        View nonVideoLayout = view.findViewById(R.id.nonVideoLayout02);
        ViewGroup videoLayout = view.findViewById(R.id.videoLayout02);
        //noinspection all
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);

        // Built from this layout's normal and video containers; the overridden onProgressChanged
        // does nothing, and load progress is shown instead by ProgressStart, called from
        // MyWebViewClient.
        webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, IntroWebView)
        {
            @Override
            public void onProgressChanged(WebView view, int progress) {

            }
        };

        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullScreen) {
                // Entering fullscreen hides the status bar, keeps the screen on, forces landscape
                // and lets MainActivity adjust its own views before the flags are applied.
                if (fullScreen) {

                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    ((MainActivity) getActivity()).ShowFullScreenVideo();
                    // The flag changes made on attrs take effect only once they are written back
                    // here.
                    getActivity().getWindow().setAttributes(attrs);

                    // Low-profile dims the system bars; the call is made only on KitKat and later.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                } else {

                    // Leaving fullscreen reverses each step: it clears both flags, returns to
                    // portrait and makes the system UI visible again.
                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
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

        return view;
    }

    /**
     * Stops the slide cycle and the live texts with the view; a recreated view starts them anew.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTimerTask.cancel();
        // Drops any slide turn the Timer has already posted but that has not yet run, so no slide
        // method touches the destroyed view.
        handler.removeCallbacksAndMessages(null);
        mDatabase.child("PromotionTitle").removeEventListener(PromotionTitleListener);
        mDatabase.child("PromotionText").removeEventListener(PromotionTextListener);
    }

    /**
     * Ends the Timer's thread with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * Shows the progress overlay and fills the bar from 0 to 100 over one second, slowing toward
     * the end; the overlay hides after that second whether or not the page has finished loading.
     */
    private void ProgressStart() {

        RelWebProgress02.setVisibility(View.VISIBLE);
        ObjectAnimator animation = ObjectAnimator.ofInt(mProgress, "progress", 0, 100);
        animation.setDuration(1000);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                RelWebProgress02.setVisibility(View.GONE);
            }
        }, 1000);

    }

    private void IntroImage03Open() {
        // Slides the overlay in from the right as it becomes visible.
        TransitionManager.beginDelayedTransition(view.findViewById(R.id.rootlayout), new Slide(Gravity.RIGHT));
        rootlayout.setVisibility(View.VISIBLE);
        // The URL is read once for each open, so a later change to it shows on the next open.
        // IntroWebView is first assigned inside InroWebViewLoad below, so this relies on the value
        // arriving through a later callback.
        mDatabase.child("PromotionWebPageURL03").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String txt = dataSnapshot.getValue(String.class);
                IntroWebView.loadUrl(txt);}
            @Override
            public void onCancelled(DatabaseError error) {Toast.makeText(getContext(), "The page could not be loaded.", Toast.LENGTH_SHORT).show();}});
            // Configures the web view, pauses the ring and shows MainActivity's back controls; it
            // runs straight after the URL read is requested.
            InroWebViewLoad();
    }

    /**
     * Same steps as IntroImage03Open, for slide 2's page.
     */
    private void IntroImage02Open() {
        TransitionManager.beginDelayedTransition(view.findViewById(R.id.rootlayout), new Slide(Gravity.RIGHT));
        rootlayout.setVisibility(View.VISIBLE);
        // A failed read shows a short toast and leaves the overlay open.
        mDatabase.child("PromotionWebPageURL02").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String txt = dataSnapshot.getValue(String.class);
                IntroWebView.loadUrl(txt);}
            @Override
            public void onCancelled(DatabaseError error) {Toast.makeText(getContext(), "The page could not be loaded.", Toast.LENGTH_SHORT).show();}});
        InroWebViewLoad();

    }

    /**
     * Same steps as IntroImage03Open, for slide 1's page.
     */
    private void IntroImage01Open() {
            TransitionManager.beginDelayedTransition(view.findViewById(R.id.rootlayout), new Slide(Gravity.RIGHT));
            rootlayout.setVisibility(View.VISIBLE);
            mDatabase.child("PromotionWebPageURL01").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String txt = dataSnapshot.getValue(String.class);
                    IntroWebView.loadUrl(txt);}
                @Override
                public void onCancelled(DatabaseError error) {Toast.makeText(getContext(), "The page could not be loaded.", Toast.LENGTH_SHORT).show();}});

            InroWebViewLoad();
    }

    /**
     * Both texts follow the database live until the view is destroyed; each change to either node
     * overwrites the shown text.
     */
    private void PromotionTextsData() {
        // addValueEventListener returns the listener, and it is stored so onDestroyView can remove
        // it.
        PromotionTitleListener = mDatabase.child("PromotionTitle").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String txt = dataSnapshot.getValue(String.class);
                PromotionTitle.setText(txt);
            }@Override
            public void onCancelled(DatabaseError error) {}
        });
            // A cancelled read on either node leaves the current text in place, since both
            // onCancelled bodies are empty.
            PromotionTextListener = mDatabase.child("PromotionText").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String txt = dataSnapshot.getValue(String.class);
                    PromotionText.setText(txt);
                }@Override
                public void onCancelled(DatabaseError error) {}
            });
    }

    /**
     * First step of the ring: shows slide 1 with the shared animation, hides slides 2 and 3, and
     * schedules slide 2. Calls made at 0 s, 6 s, 12 s and 18 s show slides 1, 2, 3 and 1 again;
     * the six seconds do not wait for the image to load.
     */
    private void IntroImage01Data() {
        IntroImageTitle01.setVisibility(View.VISIBLE);
        IntroImage01.setVisibility(View.VISIBLE);
        IntroImage01.startAnimation(myanim);
        IntroImageTitle01.startAnimation(myanim);

        IntroImage02.setVisibility(View.INVISIBLE);
        IntroImage03.setVisibility(View.INVISIBLE);
        IntroImageTitle02.setVisibility(View.INVISIBLE);
        IntroImageTitle03.setVisibility(View.INVISIBLE);

        // Each pass reads the title and the image once, so a change to either node shows on the
        // slide's next turn.
        mDatabase.child("IntroImageTitle01").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String txt = dataSnapshot.getValue(String.class);
                IntroImageTitle01.setText(txt);}
            @Override
            public void onCancelled(DatabaseError error) {}});

        mDatabase.child("IntroImage01").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String txt = dataSnapshot.getValue(String.class);
                // Picasso fetches the URL off the main thread and scales the image to 1080 by 400
                // pixels before setting it on the view.
                Picasso.get()
                        .load(txt)
                        .resize(1080, 400)
                        .into(IntroImage01);
                }
            @Override
            public void onCancelled(DatabaseError error) {}
        });

        // The TimerTask runs on the Timer's thread, so it only posts the next step to the handler
        // and never touches views itself.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        IntroImage02Data();
                    }
                });
            }
        };

        // A one-shot delay of 6000 ms; the ring keeps going only because the next slide method
        // schedules its own task.
        timer.schedule(mTimerTask, 6000);

    }

    /**
     * Second step: slide 2 is shown, slides 1 and 3 are hidden, and slide 3 is scheduled next.
     */
    private void IntroImage02Data() {

        IntroImageTitle02.setVisibility(View.VISIBLE);
        IntroImage02.setVisibility(View.VISIBLE);
        IntroImage02.startAnimation(myanim);
        IntroImageTitle02.startAnimation(myanim);

        IntroImage01.setVisibility(View.INVISIBLE);
        IntroImage03.setVisibility(View.INVISIBLE);
        IntroImageTitle01.setVisibility(View.INVISIBLE);
        IntroImageTitle03.setVisibility(View.INVISIBLE);

        mDatabase.child("IntroImageTitle02").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String txt = dataSnapshot.getValue(String.class);
                IntroImageTitle02.setText(txt);
            }@Override
            public void onCancelled(DatabaseError error) {}
        });

        mDatabase.child("IntroImage02").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String txt = dataSnapshot.getValue(String.class);
                Picasso.get()
                        .load(txt)
                        .resize(1080, 400)
                        .into(IntroImage02);
                }
            @Override
            public void onCancelled(DatabaseError error) {}
        });

        // Replacing mTimerTask here means a cancel from now on stops the turn to slide 3.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        IntroImage03Data();
                    }
                });
            }};

        timer.schedule(mTimerTask, 6000);
    }

    /**
     * Third step: slide 3 is shown, then the ring wraps back to slide 1 after six seconds.
     */
    private void IntroImage03Data() {

        IntroImageTitle03.setVisibility(View.VISIBLE);
        IntroImage03.setVisibility(View.VISIBLE);
        IntroImage03.startAnimation(myanim);
        IntroImageTitle03.startAnimation(myanim);

        IntroImage01.setVisibility(View.INVISIBLE);
        IntroImage02.setVisibility(View.INVISIBLE);
        IntroImageTitle01.setVisibility(View.INVISIBLE);
        IntroImageTitle02.setVisibility(View.INVISIBLE);

        mDatabase.child("IntroImageTitle03").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {String txt = dataSnapshot.getValue(String.class);
                IntroImageTitle03.setText(txt);}
            @Override
            public void onCancelled(DatabaseError error) {}});

        mDatabase.child("IntroImage03").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String txt = dataSnapshot.getValue(String.class);
                Picasso.get()
                        .load(txt)
                        .resize(1080, 400)
                        .into(IntroImage03);
            }@Override
            public void onCancelled(DatabaseError error) {}
        });


        // Returning to IntroImage01Data restarts the cycle, which also reads slide 1's title and
        // image again.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        IntroImage01Data();
                    }
                });
            }};
        timer.schedule(mTimerTask, 6000);

    }

    /**
     * Runs on every open: it looks up and configures the web view, attaches the shared chrome
     * client, the fling detector and the refresh listener, then pauses the ring by cancelling the
     * pending turn.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void InroWebViewLoad() {

        IntroWebView = view.findViewById(R.id.IntrowebView);
        // JavaScript and DOM storage are turned on for the promoted pages.
        IntroWebView.getSettings().setJavaScriptEnabled(true);
        IntroWebView.setFocusable(true);
        IntroWebView.setFocusableInTouchMode(true);
        IntroWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes each load fetch from the network, so page edits show on the next
        // open.
        IntroWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        IntroWebView.getSettings().setDomStorageEnabled(true);
        IntroWebView.getSettings().setDatabaseEnabled(true);
        IntroWebView.getSettings().setAppCacheEnabled(true);
        IntroWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        IntroWebView.setWebViewClient(new MyWebViewClient());
        IntroWebView.setWebChromeClient(webChromeClient);
        // Vertical flings on the page drive the tab layout through CustomeGestureDetector.
        IntroWebView.setGestureDetector(new GestureDetector(new CustomeGestureDetector()));

        // Hardware layers are used on KitKat and later, software layers before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            IntroWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else {
            IntroWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }

        mySwipeRefreshLayout02.setOnRefreshListener(
                new PullRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Reloads the page and clears the spinner at once rather than after the
                        // load.
                        IntroWebView.reload();
                        mySwipeRefreshLayout02.setRefreshing(false);
                    }});

        ((MainActivity) getActivity()).ShowIntroButton();
        ((MainActivity) getActivity()).ShowWebBackPage2();
        // Cancels the pending slide turn, so the ring pauses on the slide that was showing;
        // IntroBack later resumes the ring by running this same task.
        mTimerTask.cancel();
    }

    /**
     * Keeps each link inside the overlay web view and shows the progress overlay as each page
     * starts.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true tells the web view the link is handled, so
            // it opens in this view.
            view.loadUrl(url);
            return true;}
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            ProgressStart();
        }
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view,url);
        }
    }

    /**
     * Turns vertical flings into tab layout changes: a fling up hides the tab layout and a fling
     * down shows it.
     */
    private class CustomeGestureDetector extends GestureDetector.SimpleOnGestureListener{
        private float SWIPE_THRESHOLD = 20.0F;
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // Flings that lack either event, or that use more than one finger, are ignored.
            if (e1 == null || e2 == null) return false;
            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) return false;
            else {
                try {
                    // diffY is positive for an upward fling: a fling from y 500 to y 450 gives 50,
                    // which is above the 20 threshold, so the tab layout hides; a fling from 450
                    // to 500 gives -50 and shows it.
                    float diffY = e1.getY() - e2.getY();
                    if (diffY > SWIPE_THRESHOLD) {
                        ((MainActivity) getActivity()).HideTabLayout();
                        IntroWebView.invalidate();
                        // Every path returns false, so the fling is reported as not consumed.
                        return false;
                    }
                    else if (e2.getY() - e1.getY() > SWIPE_THRESHOLD) {
                        ((MainActivity) getActivity()).ShowTabLayout();
                        IntroWebView.invalidate();
                        return false;
                    }
                }
                catch (Exception e) {IntroWebView.invalidate();}
                return false; }
        }
    }

    /**
     * Clears the web view 800 ms after the call, once IntroBack has already hidden the overlay;
     * clearing the history means canGoBack starts empty on the next open.
     */
    private void IntroWebViewClear() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                IntroWebView.clearHistory();
                IntroWebView.clearFormData();
                IntroWebView.clearView();
                IntroWebView.removeAllViews();
                IntroWebView.stopLoading();
                IntroWebView.destroyDrawingCache();
            }
        }, 800);
    }

    /**
     * Hides the overlay, schedules the web view to be cleared, and resumes the ring. Calling run
     * on the cancelled mTimerTask still runs its body, which posts the next slide step, and that
     * step schedules a fresh task. A page opened while slide 2 showed therefore returns to slide
     * 3.
     */
    public void IntroBack() {
        TransitionManager.beginDelayedTransition(view.findViewById(R.id.rootlayout), new Slide(Gravity.RIGHT));
        rootlayout.setVisibility(View.GONE);
        IntroWebViewClear();
        mTimerTask.run();
        ((MainActivity) getActivity()).HideWebBackPage2();
    }

    /**
     * Handles a back press in the overlay: it steps back through the page history while any
     * remains, and closes the overlay only once none is left.
     */
    public void HomeWebPageBack2(){
        if (IntroWebView.canGoBack()) {
            IntroWebView.goBack();}
        else {

            ((MainActivity) getActivity()).HideIntroButton();
            IntroBack();
        }
    }

}
