/*
 * Turns each incoming push message into a system notification that opens the Messages screen when
 * tapped, and sets the static notifications flag to 1 so other code can see that a message
 * arrived. Both the receiving step and the notification step catch their exceptions and only log
 * them. A separate helper can store a message text in the local notification table.
 */
package com.JalsaTia.admin.Controller;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.JalsaTia.admin.DataBaseConnectionNew.Controller;
import com.JalsaTia.admin.DataBaseConnectionNew.DataBaseInfo;
import com.JalsaTia.admin.myapplication.Messages;
import com.JalsaTia.admin.myapplication.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives FCM messages and shows their body as a notification.
 */
public class CustomFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Starts at 0 and is only ever set to 1 in this class; nothing here resets it.
     */
    public static int notifications = 0;
    private static final String TAG = CustomFirebaseMessagingService.class.getSimpleName();
    String[] arraysavelist;
    Context context = this;

    //While receiving the data from our firebase server, onMessageReceived function is called
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {
            Log.d("fcmdebug", "From: " + remoteMessage.getFrom());


            // getNotification returns null for data-only messages, so this line throws and the
            // catch below logs it without showing anything.
            Log.d("fcmdebug", "Notification Message Body: " + remoteMessage.getNotification().getBody());

            notifications = 1;
            String message = remoteMessage.getNotification().getBody();

            sendNotification(message);

        } catch (Exception e) {
            Log.i("fcmdebug", "FirebaseMessagingService problem in the exceprtion : " + e );
        }
    }


    private void sendNotification(String messageBody) {

        try {



        notifications = 1;
        //On click of notification it redirect to this Activity
        Intent intent = new Intent(this, Messages.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT means this pending intent can be fired only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.logo_icon_32)
                .setContentTitle(Constants.APP_NAME)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting under the fixed ID 0 replaces any earlier notification from this app, so only
        // the latest message stays visible.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        } catch (Exception e) {
            Log.i("fcmdebug", "FirebaseMessagingService problem in send notification : " + e.getMessage() );
        }
    }



    /**
     * Stores the trimmed message as a one-value row in the notification table. Unlike the methods
     * above it has no try block, so a null message throws to the caller.
     */
    private void savelocal(String message){
        String[] arraysavelist = new String[]{message.toString().trim()};

        Controller controller = new Controller();
        controller.InsertData(DataBaseInfo.TABLENAME_Notifactionmaster, arraysavelist, context);
    }

}
