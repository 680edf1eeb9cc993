/*
 * Checks the home screen's start-up, drawer, ad consent, interstitial timing and back handling.
 * Each test launches MainActivity afresh through AppStart.launch and watches it from outside:
 * recorded intents, toasts, dialogs, shared preferences, and private fields read by reflection
 * where nothing else shows the state.
 */
package com.lantavex.backuprestore;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.support.design.widget.NavigationView;
import android.text.SpannableString;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.InterstitialAd;
import com.lantavex.backuprestore.util.CustomTypefaceSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startShowsHomeMakesFoldersAndAsksPermissions() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        assertEquals("Backup and Restore", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        for (String folder : new String[]{"sms", "contacts", "calllog", "application", "bookmarks"}) {
            // The five backup folders exist under smscontactbackup on external storage right after
            // start-up.
            assertTrue(folder, new File(android.os.Environment.getExternalStorageDirectory(), "smscontactbackup/" + folder).isDirectory());
        }
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.READ_SMS));
        // A new int array is all zeros, which is PERMISSION_GRANTED, so no refusal toast appears.
        main.onRequestPermissionsResult(20, asked, new int[asked.length]);
        assertNull(ShadowToast.getTextOfLatestToast());
        // -1 is PERMISSION_DENIED; one refusal among the results is enough for the message.
        main.onRequestPermissionsResult(20, asked, new int[]{0, -1, 0, 0, 0, 0});
        assertEquals(main.getString(R.string.runtime_permissions_txt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerItemsOpenTheirScreensWithTheMenuFont() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        NavigationView nav = main.findViewById(R.id.menu_nvNavigation);
        SpannableString title = (SpannableString) nav.getMenu().findItem(R.id.nav_rate).getTitle();
        // The drawer item's title carries exactly one font span.
        assertEquals(1, title.getSpans(0, title.length(), CustomTypefaceSpan.class).length);

        nav.getMenu().performIdentifierAction(R.id.nav_language, 0);
        assertEquals(LanguageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.nav_more, 0);
        // Drawer links open view intents, checked here by their data string.
        assertEquals("https://play.google.com/store/apps/developer?id=pub-0000000000000000", shadowOf(main).getNextStartedActivity().getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_privacy, 0);
        assertEquals("https://privacy.example/privacy-policy", shadowOf(main).getNextStartedActivity().getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        assertEquals("market://details?id=com.lantavex.backuprestore", shadowOf(main).getNextStartedActivity().getDataString());

        // With activity checking on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent, as for the store link here, and the app answers with the
        // unable_to_find_app toast.
        shadowOf(app).checkActivities(true);
        nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        assertEquals(main.getString(R.string.unable_to_find_app), ShadowToast.getTextOfLatestToast());
    }

    private MainActivity confirmConsent(boolean personalized, String stored, ConsentStatus status) throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        // The consent dialog shows at launch while no choice is stored.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((android.widget.CheckBox) dialog.findViewById(R.id.checkYes)).setChecked(personalized);
        dialog.findViewById(R.id.btn_eu_consent_yes).performClick();
        // The choice is stored under "value" in the "userChoice" preferences: "0" when the box is
        // ticked, "1" when not, the same codes as AdPreferences.
        assertEquals(stored, app.getSharedPreferences("userChoice", Context.MODE_PRIVATE).getString("value", null));
        // Asks the consent library for its status with no publisher ids; the listener fails the
        // test on an error and otherwise expects the given status.
        ConsentInformation.getInstance(app).requestConsentInfoUpdate(null, new com.google.ads.consent.ConsentInfoUpdateListener() {
            public void onConsentInfoUpdated(ConsentStatus consentStatus) { assertEquals(status, consentStatus); }
            public void onFailedToUpdateConsentInfo(String error) { fail(error); }
        });
        return main;
    }

    @Test
    public void consentUntickedIsStoredNonPersonalizedAndNotAskedAgain() throws Exception {
        confirmConsent(false, "1", ConsentStatus.NON_PERSONALIZED);
        ShadowAlertDialog.reset();
        AppStart.launch();
        // The stored choice keeps the dialog from showing on a new launch.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void consentTickedIsStoredPersonalizedAndUsedFromTheNextAd() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = confirmConsent(true, "0", ConsentStatus.PERSONALIZED);
        // The ad request built at launch still carries "1"; the ticked choice appears only in the
        // next request, built after a menu tap.
        assertEquals("1", npa(main));
        main.onItemClick(main.findViewById(R.id.btnappBackup));
        assertEquals("0", npa(main));
    }

    @Test
    public void learnMoreOpensTheAdProviders() throws Exception {
        AppStart.launch();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        consent.findViewById(R.id.tv_eu_learn_more).performClick();
        assertNotSame(consent, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("AD TECHNOLOGY PROVIDERS", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so each named field must be
        // declared there, not inherited.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static String npa(MainActivity main) throws Exception {
        // Follows interstitialAd, its request and the request's extras to read the npa flag.
        return ((android.os.Bundle) field(field(field(main, "interstitialAd"), "request"), "extras")).getString("npa");
    }

    @Test
    public void interstitialShowsAtMostOncePer2000msAndReloads() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = (MainActivity) AppStart.launch();
        main.onItemClick(main.findViewById(R.id.btnappBackup));
        // lastAdTime records when an ad was last shown; the first tap sets it.
        long shown = (long) field(main, "lastAdTime");
        assertTrue(shown > 0);
        // After showing, a new ad is loaded again.
        assertTrue(((InterstitialAd) field(main, "interstitialAd")).isLoaded());
        main.onItemClick(main.findViewById(R.id.btnappBackup));
        // A second tap within 2000 ms shows no ad, so the time stays.
        assertEquals(shown, (long) field(main, "lastAdTime"));
        // Sleeps 2000 ms of real time so the third tap falls at or after the gap.
        Thread.sleep(2000);
        main.onItemClick(main.findViewById(R.id.btnappBackup));
        assertTrue((long) field(main, "lastAdTime") >= shown + 2000);
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        main.onBackPressed();
        assertEquals(main.getString(R.string.exist_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Advancing the looper 2000 ms ends the window of the first press, so the next press
        // counts as a first again and only the third, right after it, finishes.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(2000));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
