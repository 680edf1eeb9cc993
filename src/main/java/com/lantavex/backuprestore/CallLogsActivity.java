package com.lantavex.backuprestore;

import android.provider.CallLog;

import java.util.List;

/**
 * Backs up the call log: number, type, date and duration.
 */
public class CallLogsActivity extends BackupActivity {
    public CallLogsActivity(){
        super(R.string.call_logs_backup, R.string.calllog);
    }

    @Override
    protected List<String> loadItems() {
        // Type and date are read as text: the stored type number and the time in milliseconds
        // since the epoch.
        return query(CallLog.Calls.CONTENT_URI, null, null, CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION);
    }
}
