/*
 * Drives the home screen's circle menu with synthetic touch events and checks selection, snapping
 * and which taps open a screen. touch sends events through dispatchTouchEvent so they reach
 * CircleLayout's onTouchEvent as real input would, and tap sends a down and an up at one point so
 * the gesture stays within the touch slop and counts as a click.
 */
package com.lantavex.backuprestore;

import android.Manifest;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lantavex.backuprestore.views.widgets.circlemenu.CircleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleMenuTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void touch(View view, int action, float x, float y) {
        // Event and down times are both zero and no meta keys are set; only the action and
        // position matter to CircleLayout.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void tap(View child) {
        View circle = (View) child.getParent();
        touch(circle, MotionEvent.ACTION_DOWN, child.getLeft() + child.getWidth() / 2f, child.getTop() + child.getHeight() / 2f);
        touch(circle, MotionEvent.ACTION_UP, child.getLeft() + child.getWidth() / 2f, child.getTop() + child.getHeight() / 2f);
    }

    @Test
    public void dragByOneStepSelectsTheNeighbour() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        TextView selected = main.findViewById(R.id.selected_textView);
        assertEquals("App Backup", selected.getText().toString());
        CircleLayout circle = main.findViewById(R.id.circle_layout);
        // Radius 100 only picks points on a circle around the center; the angle, not the distance,
        // decides the turn.
        float centerX = circle.getWidth() / 2f, centerY = circle.getHeight() / 2f, radius = 100;
        touch(circle, MotionEvent.ACTION_DOWN, centerX, centerY - radius);
        double angle = Math.toRadians(270 + 72);
        // Moves from 270 to 342 degrees, one 72-degree step for the menu's five items; the two
        // points are about 118 pixels apart, so the move is taken as a drag.
        touch(circle, MotionEvent.ACTION_MOVE, centerX + radius * (float) Math.cos(angle), centerY + radius * (float) Math.sin(angle));
        touch(circle, MotionEvent.ACTION_UP, centerX + radius * (float) Math.cos(angle), centerY + radius * (float) Math.sin(angle));
        View contacts = main.findViewById(R.id.btnContactsBackup);
        assertNotNull(contacts.getAnimation());
        assertEquals("Contacts Backup", selected.getText().toString());
        // Lets posted work, such as the layout the snap requested, run before positions are read.
        shadowOf(main.getMainLooper()).idle();
        assertSame(contacts, circle.getSelectedItem());
        // After the snap the contacts item's center lines up with the circle's, so it stands at
        // the top.
        assertEquals(0, circle.getWidth() / 2 - contacts.getLeft() - contacts.getWidth() / 2);
    }

    @Test
    public void tapOpensTheScreenOnlyWithItsPermissions() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = (MainActivity) AppStart.launch();
        ShadowActivity shadow = shadowOf(main);
        // Drops activities started during launch so the later checks see only those the taps
        // start.
        shadow.clearNextStartedActivities();
        tap(main.findViewById(R.id.btnSMSBackup));
        assertEquals("SMS Backup", ((TextView) main.findViewById(R.id.selected_textView)).getText().toString());
        // Without READ_SMS the tap only selects the item and asks for that one permission.
        assertNull(shadow.getNextStartedActivity());
        assertArrayEquals(new String[]{Manifest.permission.READ_SMS}, shadow.getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        tap(main.findViewById(R.id.btnSMSBackup));
        assertEquals(SmsBackupActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Bookmarks still opens with storage permission denied and only READ_SMS granted.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(main.findViewById(R.id.btnBookmarksBackup));
        assertEquals(BookMarksActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
