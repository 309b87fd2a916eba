/*
 * Reads the splash logo's image address from the database once and, separately, schedules the
 * switch to MainActivity two seconds after onCreate. The timer does not wait for the read or the
 * image download, so the main screen opens on time even when the logo never arrives.
 */
package com.calnonex.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

/**
 * The launcher: shows the logo from the database, then opens MainActivity and closes.
 */
public class SplashActivity extends AppCompatActivity {

    ImageView SplashLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SplashLogo = findViewById(R.id.SplashLogo);

        // A single-value listener delivers one snapshot of My_Splash_Screen/Splash_Logo and then
        // detaches, so later changes to the logo are not followed while the splash is showing.
        FirebaseDatabase.getInstance().getReference("My_Splash_Screen").child("Splash_Logo")
                .addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String ImageUri = dataSnapshot.getValue(String.class);
                // The stored value is an image URI string. Picasso fetches and decodes it off the
                // main thread and scales it to 250 by 250 pixels before setting it on SplashLogo.
                Picasso.get().load(ImageUri).resize(250,250).into(SplashLogo);
            }

            // A cancelled read leaves SplashLogo as the layout drew it, and the delayed switch
            // still runs.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // The logo stays for two seconds before the main screen opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // finish() takes the splash off the back stack, so Back from MainActivity does not
                // return here.
                finish();
            }
        }, 2000);
    }
}
