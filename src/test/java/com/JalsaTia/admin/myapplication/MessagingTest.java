/*
 * Covers push messaging and the messages screen against the test clinic service. A received push
 * posts a notification that opens Messages, and a token refresh stores the token and the ids the
 * clinic assigns. Messages shows stored messages followed by ones fetched for the user, without
 * duplicates on a second open. Smaller checks cover the service caller's null results, the saved
 * notification choice and reading the IMEI.
 */
package com.JalsaTia.admin.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.JalsaTia.admin.Controller.Constants;
import com.JalsaTia.admin.Controller.CustomFirebaseInstanceIDService;
import com.JalsaTia.admin.Controller.CustomFirebaseMessagingService;
import com.JalsaTia.admin.Controller.Modules;
import com.JalsaTia.admin.Controller.SharedData;
import com.JalsaTia.admin.Controller.WebServicesCaller;
import com.JalsaTia.admin.DataBaseConnectionNew.Controller;
import com.JalsaTia.admin.DataBaseConnectionNew.DataBaseInfo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessagingTest extends ScreenTestBase {

    /**
     * Arguments alternate name then value, so they must come in pairs; an odd count indexes past
     * the end. No property type is set here.
     */
    private static SoapObject request(String method, String... namesAndValues) {
        SoapObject request = new SoapObject(Constants.NAMESPACE, method);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            PropertyInfo property = new PropertyInfo();
            property.setName(namesAndValues[i]);
            property.setValue(namesAndValues[i + 1]);
            request.addProperty(property);
        }
        return request;
    }

    /**
     * Builds each row view through the adapter and reads its message body text. A missing adapter
     * yields an empty list.
     */
    private List<String> listed(Messages screen) {
        ListView list = (ListView) screen.findViewById(R.id.lst);
        List<String> bodies = new ArrayList<String>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            TextView body = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvmessagebody);
            bodies.add(body.getText().toString());
        }
        return bodies;
    }

    /**
     * Runs the queued tasks after setup so any fetch from the service has finished before the list
     * is read.
     */
    private Messages openMessages() {
        Messages screen = Robolectric.buildActivity(Messages.class).setup().get();
        runTasks();
        return screen;
    }

    /**
     * One push posts exactly one notification, titled with the app's name. Its text is the message
     * body, it uses the small logo icon, and its content intent targets Messages.
     */
    @Test
    public void pushMessagePostsANotificationThatOpensMessages() {
        Robolectric.setupService(CustomFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage("clinic", "Fasting test tomorrow"));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("CareDesk", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Fasting test tomorrow", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.logo_icon_32, notification.getSmallIcon().getResId());
        assertEquals(Messages.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * The ids are cleared first so the later checks show the refresh itself set them.
     */
    @Test
    public void tokenRefreshStoresTheTokenAndKeepsTheIdsTheClinicGives() {
        Constants.setUSER_ID(null);
        Constants.setDOCTOR_ID(null);
        Robolectric.setupService(CustomFirebaseInstanceIDService.class).onTokenRefresh();
        runTasks();
        String token = FirebaseInstanceId.getInstance().getToken();
        // The refreshed token and the stored IMEI value land in the cloudmaster table.
        Cursor row = database().rawQuery("SELECT CToken, CUniqueimei FROM cloudmaster", null);
        row.moveToFirst();
        assertEquals(token, row.getString(0));
        assertEquals("000000", row.getString(1));
        // The user id the clinic assigned to this token must match SharedData, the
        // FIREBASE_CLOUD_MESSAGING preference "ServerUserid" stored as text, and
        // Constants.getUSER_ID().
        int userid = clinic.devices.get(token);
        assertEquals(userid, new SharedData(app).getServerUserid());
        assertEquals("" + userid, app.getSharedPreferences(SharedData.FIREBASE_CLOUD_MESSAGING, 0).getString("ServerUserid", null));
        assertEquals("" + userid, Constants.getUSER_ID());
        assertEquals("" + DOCTOR_ID, Constants.getDOCTOR_ID());
    }

    /**
     * One stored "Welcome" message plus two sent to user 9 through the service appear in that
     * order. A second open lists the same three again, not the fetched two twice. Back then goes
     * to HistorychartNew.
     */
    @Test
    public void messagesListsStoredAndFetchedMessagesOnceAndBackGoesHome() {
        // User 9 matches the serveruserid in the notification requests below.
        new SharedData(app).setServerUserid(9);
        new Controller().InsertMessage(new String[]{"Welcome"}, new String[]{"2026-12-1"}, new String[]{" 9:0:0"},
                DataBaseInfo.TABLENAME_Notifactionmaster, app);
        for (String message : new String[]{"Fasting test tomorrow", "Bring your readings"}) {
            // A non-null reply confirms the service accepted each message.
            assertNotNull(WebServicesCaller.invokeWebServiceMethod(Constants.SEND_NOTIFICATION,
                    request(Constants.SEND_NOTIFICATION, "serveruserid", "9", "message", message)));
        }
        List<String> expected = Arrays.asList("Welcome", "Fasting test tomorrow", "Bring your readings");
        assertEquals(expected, listed(openMessages()));
        Messages again = openMessages();
        assertEquals(expected, listed(again));
        again.onBackPressed();
        assertEquals(HistorychartNew.class.getName(), nextScreen());
    }

    /**
     * With nothing stored or fetched, the list stays empty and a toast says there are no messages.
     */
    @Test
    public void withNoMessagesMessagesSaysSo() {
        assertEquals(0, listed(openMessages()).size());
        assertEquals("There is no message for now ", ShadowToast.getTextOfLatestToast());
    }

    /**
     * GET_DOCTORS_LIST sent without its parameters yields null. After clinic.stop(), any call,
     * here CLOUD_MESSAGE, also yields null.
     */
    @Test
    public void theServiceCallerGivesNullOnAFaultAndWhenTheServiceIsDown() {
        assertNull(WebServicesCaller.invokeWebServiceMethod(Constants.GET_DOCTORS_LIST,
                request(Constants.GET_DOCTORS_LIST)));
        clinic.stop();
        assertNull(WebServicesCaller.invokeWebServiceMethod(Constants.CLOUD_MESSAGE,
                request(Constants.CLOUD_MESSAGE, "serveruserid", "9")));
    }

    @Test
    public void theSavedNotificationChoiceIsReadBack() {
        SharedData shared = new SharedData(app);
        shared.saveNotificationSubscription(false);
        assertFalse(shared.hasUserSubscribeToNotification());
    }

    /**
     * The permission and device id are set on the application context. The IMEI comes back only
     * when Modules reads through the context it is given.
     */
    @Test
    public void theImeiIsReadThroughTheGivenContext() {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        assertEquals("356938035643809", new Modules().getIMEINumber(app));
    }
}
