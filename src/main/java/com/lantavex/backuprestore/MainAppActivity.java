/*
 * Lists the installed apps that are not system apps by label and, on backup, copies each app's
 * package file into the folder. loadItems fills apps and the returned labels in step, so index i
 * names the same app in both lists, and backup relies on that pairing to name each copy.
 */
package com.lantavex.backuprestore;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Backs up the installed apps that aren't system apps, copying each one's APK as <label>.apk.
 */
public class MainAppActivity extends BackupActivity {
    /**
     * Filled by loadItems in the same order as the labels, so apps.get(i) belongs to items.get(i).
     */
    private final List<ApplicationInfo> apps = new ArrayList<>();

    public MainAppActivity(){
        super(R.string.app_backups, R.string.application);
    }

    @Override
    protected List<String> loadItems() {
        PackageManager packageManager = getPackageManager();
        List<String> labels = new ArrayList<>();
        for(ApplicationInfo info : packageManager.getInstalledApplications(0)){
            // Keeps an app only when its FLAG_SYSTEM bit is clear.
            if((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0){
                apps.add(info);
                labels.add(info.loadLabel(packageManager).toString());
            }
        }
        return labels;
    }

    /** Copies the APKs into the folder and returns the folder. */
    @Override
    protected File backup(File folder) throws IOException {
        byte[] buffer = new byte[8192];
        for(int i = 0; i < apps.size(); i++){
            // An IOException on any app ends the loop there and reaches onClick, which shows its
            // message; copies already made stay.
            try (InputStream in = new FileInputStream(apps.get(i).sourceDir);
                 OutputStream out = new FileOutputStream(new File(folder, items.get(i) + ".apk"))) {
                int read;
                // read returns -1 at end of file, so the loop copies chunks of up to 8192 bytes
                // until then.
                while((read = in.read(buffer)) > 0){
                    out.write(buffer, 0, read);
                }
            }
        }
        // Returning the folder, not a file, makes onClick's toast show the folder's path.
        return folder;
    }
}
