package com.lantavex.backuprestore;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A backup screen: lists its items and, on a tap of the backup button, writes them into its
 * folder under smscontactbackup, the one MainActivity.createBackupFolders makes.
 */
public abstract class BackupActivity extends AppBaseActivity implements View.OnClickListener {
    /**
     * String resource shown as the toolbar title.
     */
    private final int titleId;
    /**
     * String resource naming both the backup folder and the prefix of each file written into it.
     */
    private final int folderId;
    protected List<String> items;

    protected BackupActivity(int titleId, int folderId){
        this.titleId = titleId;
        this.folderId = folderId;
    }

    /** Reads the rows to list and back up. */
    protected abstract List<String> loadItems();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_app_backup);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        super.setupToolbar(toolbar, (TextView)toolbar.findViewById(R.id.toolbar_title), getString(titleId));
        // Items are loaded before the click listener is set, so onClick never sees them unset.
        items = loadItems();
        ListView listView = (ListView)findViewById(R.id.appList);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        findViewById(R.id.backUpBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Builds external storage/smscontactbackup/<folder>. If the folder can't be made, the
        // write below fails and the toast shows the error message instead of a path.
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.smscontactbackup) + File.separator + getString(folderId));
        folder.mkdirs();
        try {
            // Shows the path backup returns: the new file, or the folder for apps.
            Toast.makeText(this, backup(folder).getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /** Writes the items, one line each, into a new text file in the folder and returns it. */
    protected File backup(File folder) throws IOException {
        // The millisecond timestamp keeps repeated backups apart, as in sms_<millis>.txt.
        File file = new File(folder, getString(folderId) + "_" + System.currentTimeMillis() + ".txt");
        try (FileWriter writer = new FileWriter(file)) {
            // No newline after the last row. An empty list writes an empty file.
            writer.write(TextUtils.join("\n", items));
        }
        return file;
    }

    /** One row a record, its columns joined by tabs; none where no provider answers. */
    protected List<String> query(Uri uri, String selection, String[] selectionArgs, String... columns){
        List<String> rows = new ArrayList<>();
        // The columns are the projection, so cursor index i is columns[i]. Each ? in selection
        // takes the next selectionArg. No sort order is given, so rows come in the provider's
        // default order.
        Cursor cursor = getContentResolver().query(uri, columns, selection, selectionArgs, null);
        // Null when no provider answers the uri. The screen then lists nothing and a backup writes
        // an empty file.
        if(cursor == null){
            return rows;
        }
        while(cursor.moveToNext()){
            String[] values = new String[columns.length];
            for(int i = 0; i < columns.length; i++){
                values[i] = cursor.getString(i);
            }
            rows.add(TextUtils.join("\t", values));
        }
        cursor.close();
        return rows;
    }
}
