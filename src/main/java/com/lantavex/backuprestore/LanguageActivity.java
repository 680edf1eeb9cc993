/*
 * Lets the user pick an app language from a fixed list, then restarts the main screen in that
 * language. onCreate pairs each display name with a language code and preselects any choice saved
 * earlier. Tapping Continue applies and saves the choice through setAppLanguage, then relaunches
 * MainActivity in a cleared task. The saved value lives in the "APP_SETTING" preferences under
 * "default_language", which MainActivity reads on its own start.
 */
package com.lantavex.backuprestore;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.lantavex.backuprestore.adapter.LanguageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class LanguageActivity extends AppBaseActivity implements View.OnClickListener{
    ListView listView;
    LanguageAdapter adapter;
    Toolbar toolbar;
    HashMap<String, String> languageCodes;
    TextView continueButton;
    /**
     * Same preferences file name MainActivity reads, so both screens see one stored language.
     */
    private String prefsName = "APP_SETTING";
    /**
     * Sets the process default locale and the base resources' locale, then commits the code so
     * MainActivity can reapply it. English maps to "", which is stored as is and counts as no
     * saved choice on the next read.
     */
    public void setAppLanguage(Context context, String language){
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putString("default_language", language);
        editor.commit();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        setAppLanguage(this, adapter.getSelectedLanguage());
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops the current stack, including this screen, so MainActivity
        // is created fresh and its onCreate applies the stored language.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Reuses the app-backup layout, so its backup button is relabelled as Continue.
        setContentView(R.layout.layout_app_backup);
        continueButton = (TextView) findViewById(R.id.backUpBtn);
        continueButton.setText(getResources().getString(R.string.continue_));
        continueButton.setOnClickListener(this);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView toolbarText = (TextView)toolbar.findViewById(R.id.toolbar_title);
        super.setupToolbar(toolbar, toolbarText, getResources().getString(R.string.choose_language));

        listView = (ListView)findViewById(R.id.appList);
        ArrayList<String> values = new ArrayList<>();
        languageCodes = new HashMap<>();
        values.add("English");
        languageCodes.put("English","");
        values.add("French");
        languageCodes.put("French","fr");
        values.add("Arabic");
        languageCodes.put("Arabic","ar");
        values.add("Spanish");
        languageCodes.put("Spanish","es");
        values.add("Japanese");
        languageCodes.put("Japanese","ja");
        values.add("Korean");
        languageCodes.put("Korean","ko");

        SharedPreferences settings = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String selectedLang = settings.getString("default_language", "");
        adapter = new LanguageAdapter(this, values, languageCodes);
        // An empty value means nothing was saved, or English was saved, so no row is preselected.
        if(!selectedLang.equalsIgnoreCase("") ){
            adapter.setSelectedLanguage(selectedLang);
        }
        listView.setAdapter(adapter);
    }

}
