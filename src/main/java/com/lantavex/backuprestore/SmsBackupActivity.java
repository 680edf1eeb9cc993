package com.lantavex.backuprestore;

import android.provider.Telephony;

import java.util.List;

/**
 * Backs up the text messages: address, date and body.
 */
public class SmsBackupActivity extends BackupActivity {
    public SmsBackupActivity(){
        super(R.string.sms_backup, R.string.sms);
    }

    @Override
    protected List<String> loadItems() {
        // Every message the provider returns. The projection has no column telling sent messages
        // from received ones.
        return query(Telephony.Sms.CONTENT_URI, null, null, Telephony.Sms.ADDRESS, Telephony.Sms.DATE, Telephony.Sms.BODY);
    }
}
