/*
 * Home screen that links to each backup feature and also runs ad consent, interstitial ads and
 * permission requests. onCreate opens the consent preferences, starts the async consent check,
 * sets AdPreferences.adPersonalization and then loads an interstitial whose request carries that
 * value as "npa". Later the consent callback or the consent dialog may overwrite that shared
 * value, and each reload after an ad closes picks up the newer value. A tap on a circle-menu item
 * updates the label, checks the runtime permissions that item needs and only then opens its
 * screen, sometimes followed by a throttled interstitial. A two-press back handler and a drawer
 * with language, rating, more-apps and privacy links finish the screen.
 */
package com.lantavex.backuprestore;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.lantavex.backuprestore.util.CustomTypefaceSpan;
import com.lantavex.backuprestore.views.widgets.circlemenu.CircleImageView;
import com.lantavex.backuprestore.views.widgets.circlemenu.CircleLayout;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class MainActivity extends RuntimePermissionsActivity implements CircleLayout.OnItemClickListener, CircleLayout.OnRotationFinishedListener {
    // Main activity layout elements
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    protected CircleLayout circleLayout;
    CircleImageView backupAppButton;
    CircleImageView smsButton;
    CircleImageView bookmarksButton;
    CircleImageView contactsButton;
    CircleImageView callLogsButton;
    protected TextView selectedText;

    // Ad Consent Dialog
    private AlertDialog consentDialog;

    // Ad consent choice storage
    private SharedPreferences userPrefs;
    /**
     * Created in onCreate from userPrefs; the consent dialog writes the user's choice through it
     * under key "value".
     */
    private SharedPreferences.Editor prefsEditor;

    // Ad Enabler
    private long lastAdTime;
    /**
     * Zero means no interstitial has been shown yet; it is set only when an ad is actually shown.
     */
    private InterstitialAd interstitialAd;

    // Properties
    private String prefsName = "APP_SETTING";
    /**
     * True only during the 2000 ms after a first back press.
     */
    boolean exitRequested = false;

    // Styling the navigation menu
    private void styleNavigationMenu(NavigationView navView){
        Typeface menuTypeface = Typeface.createFromAsset(this.getAssets(), "nexalight.otf");
        // Each title is set from resources before applyMenuFont, because applyMenuFont wraps
        // whatever title is current.
        MenuItem language = navView.getMenu().findItem(R.id.nav_language);
        language.setTitle(R.string.language);
        applyMenuFont(language, menuTypeface);

        MenuItem rateUs = navView.getMenu().findItem(R.id.nav_rate);
        rateUs.setTitle(R.string.rate_us);
        applyMenuFont(rateUs, menuTypeface);

        MenuItem more = navView.getMenu().findItem(R.id.nav_more);
        more.setTitle(R.string.more_app);
        applyMenuFont(more, menuTypeface);

        MenuItem privacyPolicy = navView.getMenu().findItem(R.id.nav_privacy);
        privacyPolicy.setTitle(R.string.privacy_policy);
        applyMenuFont(privacyPolicy, menuTypeface);
    }
    private void applyMenuFont(MenuItem menuItem, Typeface typeface){
        SpannableString menuTitle = new SpannableString(menuItem.getTitle());
        // The span covers the whole title; INCLUSIVE_INCLUSIVE also extends it to text inserted at
        // either end.
        menuTitle.setSpan(new CustomTypefaceSpan("", typeface, 18), 0, menuTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        menuItem.setTitle(menuTitle);
    }

    /**
     * Loads a fresh interstitial with the given request. A null interstitial is only logged and
     * skipped.
     */
    private void loadAd(AdRequest adRequest){
        try{
            interstitialAd.loadAd(adRequest);
        }catch (NullPointerException e){
            Log.d("Ad", "Not Loaded");
            return;
        }
    }

    private void requestConsentInfo() {
        String[] publisherIds = {"pub-0000000000000000"};
        // The update is async, so onCreate continues and loads an ad before this callback runs.
        ConsentInformation consentInformation = ConsentInformation.getInstance(MainActivity.this);
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {

            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // Outside the EEA-or-unknown case nothing changes, so the value set in onCreate
                // stays in force.
                if (ConsentInformation.getInstance(MainActivity.this).isRequestLocationInEeaOrUnknown()) {
                    if (consentStatus == ConsentStatus.UNKNOWN) {
                        // Passing false means the dialog gets no Close button; with
                        // setCancelable(false), the consent button is the only way out.
                        showEuConsentDialog(false);
                    } else {
                        // Status is already known, so the stored choice is reloaded; a missing
                        // stored value yields "0" here.
                        AdPreferences.adPersonalization = userPrefs.getString("value", "0");
                    }
                }
            }

            // On failure adPersonalization keeps the value onCreate set.
            @Override
            public void onFailedToUpdateConsentInfo(String error) {

            }
        });
    }

    /**
     * Builds a scrollable dialog: a privacy-policy link, a heading, then one clickable link per ad
     * provider the consent library reports.
     */
    private void showAdProviders(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ScrollView sv = new ScrollView(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new
                LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // One params object, with 25 px side margins, is shared by every link view added below.
        params.setMargins(25,5,25,5);
        TextView myLink = new TextView(this);
        String link = "<a href=http://google.com>" + getResources().getString(R.string.dev_name) + " Privacy Policy</a>";
        myLink.setText(Html.fromHtml(link));
        // LinkMovementMethod makes the anchor spans produced by Html.fromHtml respond to taps.
        myLink.setMovementMethod(LinkMovementMethod.getInstance());
        linearLayout.addView(myLink, params);
        TextView googlePartners = new TextView(this);
        googlePartners.setText(R.string.google_partners);
        googlePartners.setPadding(25,25,25,5);
        linearLayout.addView(googlePartners);
        List<AdProvider> adProviders = ConsentInformation.getInstance(this).getAdProviders();
        for(AdProvider adProvider :adProviders){
            link = "<a href=" + adProvider.getPrivacyPolicyUrlString() + ">" + adProvider.getName() + "</a>";
            TextView newTV = new TextView(this);
            newTV.setText(Html.fromHtml(link));
            newTV.setMovementMethod(LinkMovementMethod.getInstance());
            linearLayout.addView(newTV, params);
        }
        sv.addView(linearLayout);
        builder.setTitle("AD TECHNOLOGY PROVIDERS").setView(sv)
        .setPositiveButton("Close", null);
        builder.create().show();
    }
    private void showInterstitialAd(){
        // With no previous ad the gap counts as 2000, which passes the check. Example: an ad shown
        // at t, a request at t+1500 is skipped, one at t+2100 shows.
        long timeSinceLastAd = lastAdTime > 0 ? System.currentTimeMillis() - lastAdTime : 2000;
        if (interstitialAd != null && interstitialAd.isLoaded() && timeSinceLastAd >= 2000) {
            lastAdTime = System.currentTimeMillis();
            interstitialAd.show();
        }
    }
    @Override
    public void onRotationChanged(int degrees) {
    }

    /**
     * Applies the language to the process default and base resources without saving it;
     * LanguageActivity handles saving.
     */
    public void setAppLanguage(Context context, String language){
        //this will load locale language
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Stores the user's ad choice: a checked box saves "0" with PERSONALIZED status, an unchecked
     * box saves "1" with NON_PERSONALIZED. The saved value becomes the "npa" extra on later ad
     * requests.
     */
    public void showEuConsentDialog(boolean showClose) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View view = inflater.inflate(R.layout.eu_consent, null);
        builder.setView(view).setCancelable(false);
        if(showClose){
            builder.setPositiveButton("Close", null);
        }
        consentDialog = builder.create();
        consentDialog.show();
        final Button btn = (Button) view.findViewById(R.id.btn_eu_consent_yes);
        final CheckBox yesCheck = (CheckBox) view.findViewById(R.id.checkYes);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first and the choice is saved right after, in the same click.
                consentDialog.cancel();
                // SharedPrefs
                if(yesCheck.isChecked()) {
                    // Persisted under "value" in "userChoice", where onCreate and the consent
                    // callback read it back.
                    prefsEditor.putString("value", "0");
                    prefsEditor.commit();
                    AdPreferences.adPersonalization = "0";
                    ConsentInformation.getInstance(MainActivity.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                }else{
                    prefsEditor.putString("value", "1");
                    prefsEditor.commit();
                    AdPreferences.adPersonalization = "1";
                    ConsentInformation.getInstance(MainActivity.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                }
            }
        });
        TextView learnMore = (TextView) view.findViewById(R.id.tv_eu_learn_more);
        learnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the provider list as a second dialog while the consent dialog stays open.
                showAdProviders();
            }
        });
    }
    // Create backup folders
    public void createBackupFolders(){
        // All five folders share one parent under external storage; mkdirs creates that parent on
        // the first call, and folders that already exist are left alone.
        File smsBackupPath = new File(Environment.getExternalStorageDirectory()+ File.separator + getResources().getString(R.string.smscontactbackup) + File.separator + getString(R.string.sms));
        File contactsBackupPath = new File(Environment.getExternalStorageDirectory()+File.separator + getResources().getString(R.string.smscontactbackup) + File.separator + getString(R.string.contacts));
        File callLogsBackupPath = new File(Environment.getExternalStorageDirectory()+File.separator + getResources().getString(R.string.smscontactbackup) + File.separator + getString(R.string.calllog));
        File appsBackupPath = new File(Environment.getExternalStorageDirectory()+File.separator + getResources().getString(R.string.smscontactbackup) + File.separator + getString(R.string.application));
        File bookmarksBackupPath = new File(Environment.getExternalStorageDirectory()+File.separator + getResources().getString(R.string.smscontactbackup) + File.separator + getString(R.string.bookmarks));
        Log.d("sms path is", smsBackupPath.getAbsolutePath());
        if(!smsBackupPath.exists()){
            smsBackupPath.mkdirs();
        }
        if(!contactsBackupPath.exists()){
            contactsBackupPath.mkdirs();
        }
        if(!callLogsBackupPath.exists()){
            callLogsBackupPath.mkdirs();
        }
        if(!appsBackupPath.exists()){
            appsBackupPath.mkdirs();
        }
        if(!bookmarksBackupPath.exists()){
            bookmarksBackupPath.mkdirs();
        }
    }

    public void initCircleMenu(){
        circleLayout = (CircleLayout) findViewById(R.id.circle_layout);
        circleLayout.setOnItemClickListener(this);
        circleLayout.setOnRotationFinishedListener(this);
        selectedText = (TextView) findViewById(R.id.selected_textView);
        selectedText.setSelected(true);
        backupAppButton = (CircleImageView) findViewById(R.id.btnappBackup);
        smsButton = (CircleImageView) findViewById(R.id.btnSMSBackup);
        bookmarksButton = (CircleImageView) findViewById(R.id.btnBookmarksBackup);
        callLogsButton = (CircleImageView) findViewById(R.id.btnCallLogsBackup);
        contactsButton = (CircleImageView) findViewById(R.id.btnContactsBackup);
        // Names are set before the selected item is read below, so the label can show the initial
        // selection's name.
        backupAppButton.setName(getResources().getString(R.string.app_backups));
        smsButton.setName(getResources().getString(R.string.sms_backup));
        bookmarksButton.setName(getResources().getString(R.string.bookmarks_backup));
        callLogsButton.setName(getResources().getString(R.string.call_logs_backup));
        contactsButton.setName(getResources().getString(R.string.contacts_backup));

        View selection = circleLayout.getSelectedItem();
        String name = null;
        // A selected item that is not a CircleImageView leaves name null, so the label is cleared.
        if (selection instanceof CircleImageView) {
            name = ((CircleImageView) selection).getName();
        }
        selectedText.setText(name);
    }
    void loadInterstitialAd() {
        // Each call replaces any earlier interstitial instance, and the "npa" value is read at the
        // moment of the call.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter));
        Bundle extras = new Bundle();
        extras.putString("npa", AdPreferences.adPersonalization);
        interstitialAd.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build());
        // When this callback fires, loadAd reloads an ad with a new request that carries the
        // current consent value, so another one is ready later.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Bundle extras = new Bundle();
                extras.putString("npa", AdPreferences.adPersonalization);
                loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
            }
        });
    }

    public void setupNavigationDrawer(){
        // Setting Item selected Listener to inflate nav_menu
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // The language item opens LanguageActivity and then tries an interstitial;
                        // unknown ids return true without closing the drawer.
                        switch(menuItem.getItemId()) {
                            case R.id.nav_language:
                                Intent languageIntent = new Intent(getApplicationContext(),LanguageActivity.class);
                                startActivity(languageIntent);
                                showInterstitialAd();
                                break;
                            case R.id.nav_rate:
                                rateApp();
                                break;
                            case R.id.nav_more:
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.google_play_account)));
                                startActivity(intent);
                                break;
                            case R.id.nav_privacy:
                                Intent privacyPolicy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/privacy-policy"));
                                startActivity(privacyPolicy);
                                break;
                            default:
                                return true;
                        }
                        //Closing drawer on item click
                        drawerLayout.closeDrawers();
                        return true;
                    }
                });
        navigationView.setCheckedItem(0);
        // The toggle links the toolbar's drawer icon to drawerLayout; syncState, after the
        // listener is added, makes the icon match the drawer's current state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }
            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
    }

    public void rateApp(){
        // The market: scheme needs an installed store app; if none can handle it, a toast is shown
        // instead.
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.unable_to_find_app, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Double press to exit. Example: a press at 0 ms shows the toast, a press at 1500 ms
        // exits, but a press at 2500 ms finds the flag reset and shows the toast again.
        if(exitRequested){
            super.onBackPressed();
        }else {
            exitRequested = true;
            Toast.makeText(this, R.string.exist_msg, Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitRequested = false;
                }
            }, 2000);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so that views inflated later use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before requestConsentInfo, because its callback and the consent dialog both read or
        // write through these.
        userPrefs = getSharedPreferences("userChoice", Context.MODE_PRIVATE);
        prefsEditor = userPrefs.edit();
        requestConsentInfo();
        // Sets the personalization value before loadInterstitialAd builds its request. Without a
        // stored choice the first request is non-personalized; the consent callback may update it.
        AdPreferences.adPersonalization = userPrefs.getString("value", "1");
        // Mobile Ads is initialized before the first interstitial load just below.
        MobileAds.initialize(this, getResources().getString(R.string.mobile_ad));
        loadInterstitialAd();
        // Asks for every backup-related permission at startup; onItemClick checks them again for
        // each feature.
        super.requestAppPermissions(new String[]{
                android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.WRITE_CONTACTS,
                android.Manifest.permission.READ_SMS,
                android.Manifest.permission.READ_CALL_LOG,
                android.Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, R.string.runtime_permissions_txt, 20);
        // Retrieve App language
        SharedPreferences settings = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String selectedLang = settings.getString("default_language", "");
        // An empty value means no language was chosen, or English was, so the system locale is
        // kept.
        if (!selectedLang.equalsIgnoreCase("")) {
            // This runs after setContentView, so text resolved when the layout was inflated came
            // before the locale change.
            setAppLanguage(getApplicationContext(), selectedLang);
        }
        // Setup the App's Toolbar
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView toolbarText = (TextView)toolbar.findViewById(R.id.toolbar_title);
        super.setupToolbar(toolbar, toolbarText, getResources().getString(R.string.app_name));
        // Setup the navigation view
        drawerLayout = (DrawerLayout) findViewById(R.id.menu_dlDrawer);
        navigationView = (NavigationView) findViewById(R.id.menu_nvNavigation);

        // Setup startup features
        initCircleMenu();
        createBackupFolders();
        setupNavigationDrawer();
        // Style the navigation menu
        styleNavigationMenu(navigationView);
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
    }
    @Override
    public void onItemClick(View view) {
        // The label is updated before the permission checks, so it changes even when no screen
        // opens.
        String name = null;
        if (view instanceof CircleImageView) {
            CircleImageView selection = (CircleImageView) view;
            name = selection.getName();
        }
        selectedText.setText(name);
        int id = view.getId();
        Intent applicationIntent;
        switch(id) {
            case R.id.btnappBackup:
                // Check runtime storage permissions
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    super.requestAppPermissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, R.string.runtime_storage_permissions_txt, 20);
                    return;
                }
                applicationIntent = new Intent(this, MainAppActivity.class);
                startActivity(applicationIntent);
                showInterstitialAd();
                break;
            // Bookmarks open with no permission check and no interstitial.
            case R.id.btnBookmarksBackup:
                Intent bookmarksIntent = new Intent(this, BookMarksActivity.class);
                startActivity(bookmarksIntent);
                break;
            case R.id.btnCallLogsBackup:
                // Run Runtime permissions
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    super.requestAppPermissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, R.string.runtime_storage_permissions_txt, 20);
                    return;
                }
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED){
                    super.requestAppPermissions(new String[]{
                            Manifest.permission.READ_CALL_LOG
                    }, R.string.runtime_calllog_permissions_txt, 20);
                    return;
                }
                Intent callLogs = new Intent(this, CallLogsActivity.class);
                startActivity(callLogs);
                break;
            case R.id.btnContactsBackup:
                // Run Runtime permissions
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    super.requestAppPermissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, R.string.runtime_storage_permissions_txt, 20);
                    return;
                }
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){
                    super.requestAppPermissions(new String[]{
                            Manifest.permission.READ_CONTACTS
                    }, R.string.runtime_contact_permissions_txt, 20);
                    return;
                }
                applicationIntent = new Intent(this, ContactsActivity.class);
                startActivity(applicationIntent);
                showInterstitialAd();
                break;
            case R.id.btnSMSBackup:
                // Check runtime storage permissions
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    super.requestAppPermissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, R.string.runtime_storage_permissions_txt, 20);
                    return;
                }
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED){
                    super.requestAppPermissions(new String[]{
                            Manifest.permission.READ_SMS
                    }, R.string.runtime_sms_permissions_txt, 20);
                    return;
                }
                applicationIntent = new Intent(this, SmsBackupActivity.class);
                startActivity(applicationIntent);
                showInterstitialAd();
                break;
        }
    }

    @Override
    public void onPause(){
        super.onPause();
    }
    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onRotationFinished(View view) {
        String name = null;
        //check type of view is CircleImageView to get the name of view
        if (view instanceof CircleImageView) {
            CircleImageView selection = (CircleImageView) view;
            name = selection.getName();
        }
        // Pivot is the view's centre (integer halves, e.g. 200 px wide gives 100), turning once in
        // 250 ms.
        Animation animation = new RotateAnimation(0F, 360F, view.getWidth() / 2, view.getHeight() / 2);
        animation.setDuration(250);
        selectedText.setText(name);
        view.startAnimation(animation);
    }
}
