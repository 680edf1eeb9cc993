package com.lantavex.backuprestore;

import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.List;

/**
 * Backs up the contacts' phone numbers: display name and number.
 */
public class ContactsActivity extends BackupActivity {
    public ContactsActivity(){
        super(R.string.contacts_backup, R.string.contacts);
    }

    @Override
    protected List<String> loadItems() {
        // One row per phone number, so a contact with two numbers is listed twice.
        return query(Phone.CONTENT_URI, null, null, Phone.DISPLAY_NAME, Phone.NUMBER);
    }
}
