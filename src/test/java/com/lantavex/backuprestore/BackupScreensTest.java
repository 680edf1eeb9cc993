/*
 * Opens each backup screen from the home menu with fake data and checks both the listed rows and
 * the file written. A test provider registered under the authority each screen queries answers
 * with two predictable rows, so the expected file follows from the queried column names. backUp
 * drives the path from the menu tap to the toast, whose text is the path of what was written, and
 * the tests read that path back.
 */
package com.lantavex.backuprestore;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackupScreensTest {
    /** Answers every query with two rows, each value its column's name and the row's number. */
    public static class TwoRowProvider extends ContentProvider {
        /**
         * Static so the test can check, after the screen has queried, the selection arguments it
         * sent; it holds only the last query's.
         */
        static String[] selectionArgs;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            selectionArgs = args;
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int row = 1; row <= 2; row++) {
                Object[] values = new Object[projection.length];
                // Each value is the column name followed by the row number, so column "title"
                // gives "title1" and "title2".
                for (int i = 0; i < projection.length; i++) values[i] = projection[i] + row;
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Taps the circle item with all permissions granted, checks the listed rows and backs them up. */
    private static String backUp(int button, Class<? extends Activity> screen, String title, int rows) throws Exception {
        // Granted before launch so the tap on the menu item starts its screen instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG);
        MainActivity main = (MainActivity) AppStart.launch();
        // Robolectric only records the intent MainActivity starts, so the next line builds the
        // activity from it.
        main.onItemClick(main.findViewById(button));
        Activity activity = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(title, ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(rows, ((ListView) activity.findViewById(R.id.appList)).getAdapter().getCount());
        activity.findViewById(R.id.backUpBtn).performClick();
        // BackupActivity's onClick toasts the path that backup returned, or an IOException's
        // message.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void assertBackedUp(String provider, int button, Class<? extends Activity> screen, String title, String folder, String expected) throws Exception {
        // The authority must match the one in the screen's content URI, such as "sms" or
        // "com.android.contacts", for the query to reach this provider.
        Robolectric.setupContentProvider(TwoRowProvider.class, provider);
        File file = new File(backUp(button, screen, title, 2));
        assertEquals(folder, file.getParentFile().getName());
        // Rows are joined by newlines with no trailing one, columns by tabs.
        assertEquals(expected, new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void smsBackup() throws Exception {
        assertBackedUp("sms", R.id.btnSMSBackup, SmsBackupActivity.class, "SMS Backup", "sms",
                "address1\tdate1\tbody1\naddress2\tdate2\tbody2");
    }

    @Test
    public void contactsBackup() throws Exception {
        // Phone.NUMBER is the column "data1", hence "data11" and "data12".
        assertBackedUp("com.android.contacts", R.id.btnContactsBackup, ContactsActivity.class, "Contacts Backup", "contacts",
                "display_name1\tdata11\ndisplay_name2\tdata12");
    }

    @Test
    public void callLogsBackup() throws Exception {
        assertBackedUp("call_log", R.id.btnCallLogsBackup, CallLogsActivity.class, "Call Logs Backup", "calllog",
                "number1\ttype1\tdate1\tduration1\nnumber2\ttype2\tdate2\tduration2");
    }

    @Test
    public void bookmarksBackupOrNoneWithoutProvider() throws Exception {
        // Before any provider answers for "browser" the query gets no cursor, so the list is
        // empty, yet the backup still writes a file into the bookmarks folder.
        assertEquals("bookmarks", new File(backUp(R.id.btnBookmarksBackup, BookMarksActivity.class, "Bookmarks Backup", 0)).getParentFile().getName());
        assertBackedUp("browser", R.id.btnBookmarksBackup, BookMarksActivity.class, "Bookmarks Backup", "bookmarks",
                "title1\turl1\ntitle2\turl2");
        // Confirms the bookmark filter's argument reached the provider.
        assertArrayEquals(new String[]{"1"}, TwoRowProvider.selectionArgs);
    }

    @Test
    public void appBackupCopiesEachApk() throws Exception {
        // Each fake APK holds its own name as bytes, so a copied file's content tells which app it
        // came from.
        for (String name : new String[]{"Alpha", "Beta"}) {
            File apk = File.createTempFile(name, ".apk");
            Files.write(apk.toPath(), name.getBytes());
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example." + name.toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            // The label becomes the listed name and thus the file name, as in Alpha.apk.
            info.applicationInfo.nonLocalizedLabel = name;
            info.applicationInfo.sourceDir = apk.getPath();
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // Three rows: the two packages installed here plus one more non-system app already
        // installed.
        File folder = new File(backUp(R.id.btnappBackup, MainAppActivity.class, "App Backup", 3));
        // For app backup the toasted path is the folder itself, not a file.
        assertEquals("application", folder.getName());
        assertEquals("Alpha", new String(Files.readAllBytes(new File(folder, "Alpha.apk").toPath())));
        assertEquals("Beta", new String(Files.readAllBytes(new File(folder, "Beta.apk").toPath())));
    }
}
