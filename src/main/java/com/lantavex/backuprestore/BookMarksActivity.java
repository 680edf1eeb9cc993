package com.lantavex.backuprestore;

import android.net.Uri;

import java.util.List;

/**
 * Backs up the browser's bookmarks: title and url. A device without the browser's provider has
 * none to list.
 */
public class BookMarksActivity extends BackupActivity {
    public BookMarksActivity(){
        super(R.string.bookmarks_backup, R.string.bookmarks);
    }

    @Override
    protected List<String> loadItems() {
        // Keeps only rows whose bookmark column equals "1".
        return query(Uri.parse("content://browser/bookmarks"), "bookmark = ?", new String[]{"1"}, "title", "url");
    }
}
