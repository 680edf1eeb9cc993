package com.lantavex.backuprestore;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

/**
 * Base of the app's screens: shows the screen's title in its toolbar.
 */
public class AppBaseActivity extends Activity {
    public void setupToolbar(Toolbar toolbar, TextView toolbarText, String title){
        // Empties the toolbar's own title so the text view alone shows it.
        toolbar.setTitle("");
        toolbarText.setText(title);
    }
}
