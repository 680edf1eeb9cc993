/*
 * Requests only the permissions still missing and, when the answer arrives, shows the message
 * given with the latest request if any permission was refused. The message id waits in a field
 * between the request and its result callback.
 */
package com.lantavex.backuprestore;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions not yet granted and explains, with the given message, when
 * any of them is refused.
 */
public class RuntimePermissionsActivity extends AppBaseActivity {
    /**
     * Replaced on each request, so only the latest request's message is kept.
     */
    private int messageId;

    public void requestAppPermissions(String[] permissions, int stringId, int requestCode){
        messageId = stringId;
        List<String> missing = new ArrayList<>();
        for(String permission : permissions){
            if(ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED){
                missing.add(permission);
            }
        }
        // With every permission already granted no request is made, so no result callback follows.
        if(!missing.isEmpty()){
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The toast shows once, for the first refusal; an empty result array, as when the request
        // is cancelled, shows nothing.
        for(int result : grantResults){
            if(result != PackageManager.PERMISSION_GRANTED){
                Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
}
