/*
 * Checks the About and Contact screens that the drawer opens. Each screen fills its texts and
 * images from its own database node, and its back button hides it again. The contact buttons turn
 * the stored phone, email and address into call, mail and map intents. Contact texts keep
 * following database writes while the activity lives and stop once it is destroyed. The call
 * button asks for CALL_PHONE first, and the permission result disables or re-enables it.
 */
package com.calnonex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AboutContactTest extends AppHost {

    @Test
    public void aboutFillsFromItsNodeHidesBarsAndBackCloses() throws Exception {
        MainActivity main = start(DATABASE);
        // Showing the bars first means the INVISIBLE check below proves that opening About hides
        // them, rather than that they were already hidden.
        main.ShowTabLayout();
        select(main, R.id.nav_about);
        assertEquals(View.VISIBLE, main.findViewById(R.id.RelAbout01).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.MyActionBar).getVisibility());
        assertEquals("About the shop", text(main, R.id.AboutTitle));
        assertEquals("We sell things", text(main, R.id.AboutText));
        // Images arrive asynchronously through Picasso, so loaded waits for the drawable instead
        // of checking at once.
        assertTrue(loaded((ImageView) main.findViewById(R.id.AboutImage)));
        assertTrue(loaded((ImageView) main.findViewById(R.id.AboutLogo)));
        main.findViewById(R.id.AboutBackBtn).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.RelAbout01).getVisibility());
    }

    @Test
    public void missingNodeLeavesItsTextEmpty() throws Exception {
        // Only the AboutTitle key is renamed, so the title stays empty while its sibling AboutText
        // still fills.
        MainActivity main = start(DATABASE.replace("\"AboutTitle\"", "\"Other\""));
        assertEquals("", text(main, R.id.AboutTitle));
        assertEquals("We sell things", text(main, R.id.AboutText));
    }

    @Test
    public void contactFillsFromItsNodeAndButtonsCallMailAndMap() throws Exception {
        MainActivity main = start(DATABASE);
        // With CALL_PHONE granted up front, the phone button calls directly instead of requesting
        // the permission, which the last test covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        select(main, R.id.nav_contact);
        assertEquals(View.VISIBLE, main.findViewById(R.id.RelContact01).getVisibility());
        assertEquals("5550100", text(main, R.id.ContactPhone));
        assertEquals("help@test.example", text(main, R.id.ContactEmail));
        assertEquals("Main Street 1", text(main, R.id.ContactAdress));
        assertTrue(loaded((ImageView) main.findViewById(R.id.ContactImage)));

        main.findViewById(R.id.ContactPhoneBtn).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100", call.getDataString());

        main.findViewById(R.id.ContactEmailBtn).performClick();
        // The email button starts a chooser, so the mail intent is read from the chooser's
        // EXTRA_INTENT.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("help@test.example", mail.getData().getSchemeSpecificPart());

        main.findViewById(R.id.ContactAddressBtn).performClick();
        // The address is percent-encoded into daddr, so "Main Street 1" becomes Main%20Street%201,
        // and saddr stays empty.
        assertEquals("http://maps.google.com/maps?saddr=&daddr=Main%20Street%201",
                shadowOf(main).getNextStartedActivity().getDataString());

        main.findViewById(R.id.ContactBackBtn).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.RelContact01).getVisibility());
    }

    @Test
    public void contactFollowsTheDatabaseUntilTheActivityIsDestroyed() throws Exception {
        MainActivity main = start(DATABASE);
        // The write goes through the same database instance the app reads, so the Contact screen
        // sees the new phone number.
        FirebaseDatabase.getInstance().getReference("Contact_Us").child("ContactPhone").setValue("5550111");
        // idleFor(0) runs the main-looper work already queued, which delivers the change, without
        // advancing the clock.
        idleFor(0);
        assertEquals("5550111", text(main, R.id.ContactPhone));
        // After destroy, the text must stay at 5550111. This shows the app stopped following
        // Contact_Us, rather than being slow to update.
        controller.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("Contact_Us").child("ContactPhone").setValue("5550122");
        idleFor(0);
        assertEquals("5550111", text(main, R.id.ContactPhone));
    }

    @Test
    public void phoneAsksForCallPermissionAndDenialDisablesButtonGrantEnablesIt() throws Exception {
        MainActivity main = start(DATABASE);
        View phone = main.findViewById(R.id.ContactPhoneBtn);
        phone.performClick();
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(main).getNextStartedActivity().getAction());

        String[] permissions = {Manifest.permission.CALL_PHONE};
        // Robolectric shows no permission dialog, so the result is delivered by hand: denial
        // disables the button and a later grant enables it again.
        main.onRequestPermissionsResult(100, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(phone.isEnabled());
        main.onRequestPermissionsResult(100, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(phone.isEnabled());
    }
}
