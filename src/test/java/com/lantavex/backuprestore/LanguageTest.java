/*
 * Robolectric test that drives the language picker from the navigation drawer, checks which row is
 * ticked, verifies the value stored under "default_language" in the "APP_SETTING" preferences, and
 * rebuilds the home screen from the restart intent to check its text. The helper runs one such
 * round, and the test chains two rounds, each starting from the previous round's home screen.
 */
package com.lantavex.backuprestore;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    /** Opens the language screen from the drawer, picks a row and continues to the new home screen. */
    private static MainActivity choose(MainActivity main, int row, String checked, String stored) {
        ((NavigationView) main.findViewById(R.id.menu_nvNavigation)).getMenu().performIdentifierAction(R.id.nav_language, 0);
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(language.getMainLooper()).idle();
        ListView list = language.findViewById(R.id.appList);
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckedTextView item = (CheckedTextView) list.getChildAt(i);
            // Each row must be checked exactly when its text equals the expected label, so both a
            // missing tick and an extra tick fail.
            assertEquals(item.getText().equals(checked), item.isChecked());
        }
        list.getChildAt(row).performClick();
        language.findViewById(R.id.backUpBtn).performClick();
        assertEquals(stored, language.getSharedPreferences("APP_SETTING", Context.MODE_PRIVATE).getString("default_language", null));
        Intent restart = shadowOf(language).getNextStartedActivity();
        // The flags must equal new-task plus clear-task exactly; any extra flag fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        return Robolectric.buildActivity(MainActivity.class, restart).setup().get();
    }

    @Test
    public void choosingFrenchThenEnglishSwitchesTheHomeScreen() throws Exception {
        MainActivity french = choose((MainActivity) AppStart.launch(), 1, "English", "fr");
        assertEquals("Sauvegarde des applications", ((TextView) french.findViewById(R.id.selected_textView)).getText().toString());
        NavigationView nav = french.findViewById(R.id.menu_nvNavigation);
        assertEquals("Langue", nav.getMenu().findItem(R.id.nav_language).getTitle().toString());
        // In the second round the "French" row must be ticked, and choosing row 0 must store an
        // empty string rather than null.
        MainActivity english = choose(french, 0, "French", "");
        assertEquals("App Backup", ((TextView) english.findViewById(R.id.selected_textView)).getText().toString());
    }
}
