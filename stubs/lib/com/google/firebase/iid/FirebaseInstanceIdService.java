// Stand-in for Firebase's FirebaseInstanceIdService (Google's push service, reached through Play
// services on a phone; not served here). The host calls onTokenRefresh when a push token is issued.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
