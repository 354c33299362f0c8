/*
 * Registers and logs in through the real screens, with the test clinic service answering
 * registration. Successful steps are checked through stored rows, SharedData flags and the next
 * screen. Refused steps are checked through the toast, unchanged flags and the screen staying
 * open. login first stores a registration row for asha directly, so only the typed pair decides
 * the outcome.
 */
package com.JalsaTia.admin.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.widget.EditText;

import com.JalsaTia.admin.Controller.SharedData;
import com.JalsaTia.admin.DataBaseConnectionNew.Controller;
import com.JalsaTia.admin.DataBaseConnectionNew.DataBaseInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterLoginTest extends ScreenTestBase {
    /**
     * In the same order as Register.FIELDS, so values[i] fills the field the screen reads as
     * FIELDS[i].
     */
    static final int[] REGISTER_FIELDS = {R.id.etusername, R.id.etpassword, R.id.etage, R.id.etemail, R.id.etgender, R.id.etphone};

    /**
     * Fills fields[i] with values[i], which needs at least as many values as fields. It then
     * clicks the button and runs queued tasks so any service reply has been handled before
     * returning.
     */
    private <T extends Activity> T submit(Class<T> screenClass, int button, int[] fields, String... values) {
        T screen = Robolectric.buildActivity(screenClass).setup().get();
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(values[i]);
        }
        screen.findViewById(button).performClick();
        runTasks();
        return screen;
    }

    private Register register(String... values) {
        return submit(Register.class, R.id.btnregister, REGISTER_FIELDS, values);
    }

    /**
     * Stores asha with password s3cret and server id 5 as if already registered, then submits the
     * given pair.
     */
    private Login login(String username, String password) {
        new Controller().InsertData(DataBaseInfo.TABLENAME_NewRegistration,
                new String[]{"asha", "s3cret", "34", "asha@example.com", "female", "555-0101", "5"}, app);
        return submit(Login.class, R.id.btnlogin, new int[]{R.id.etusername, R.id.etpassword}, username, password);
    }

    /**
     * A good registration stores exactly one row carrying the user id the clinic assigned. It sets
     * the registered flag, the server user id and the username, opens Login and finishes.
     */
    @Test
    public void registrationKeepsTheServersUserIdAndOpensLogin() {
        Register screen = register("asha", "s3cret", "34", "asha@example.com", "female", "555-0101");
        int userid = clinic.users.get("asha");
        Cursor row = database().rawQuery("SELECT username, password, email, serverid FROM newregistration", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals("asha|s3cret|asha@example.com|" + userid,
                row.getString(0) + "|" + row.getString(1) + "|" + row.getString(2) + "|" + row.getString(3));
        SharedData shared = new SharedData(app);
        assertTrue(shared.getRegister());
        assertEquals(userid, shared.getServerUserid());
        assertEquals("asha", shared.getUsername());
        assertEquals(Login.class.getName(), nextScreen());
        assertTrue(screen.isFinishing());
    }

    /**
     * An empty email stops before sending: the prompt names the field, the clinic has no users and
     * the screen stays open.
     */
    @Test
    public void anEmptyFieldIsRefusedAndNothingIsSent() {
        Register screen = register("asha", "s3cret", "34", "", "female", "555-0101");
        assertEquals("Please enter email", ShadowToast.getTextOfLatestToast());
        assertTrue(clinic.users.isEmpty());
        assertNull(nextScreen());
        assertFalse(screen.isFinishing());
    }

    /**
     * With "asha" already in clinic.users, the reply is a refusal. So the retry toast shows, the
     * registered flag stays false and nothing opens.
     */
    @Test
    public void aRefusedRegistrationKeepsTheUserHere() {
        clinic.users.put("asha", 1);
        Register screen = register("asha", "other", "40", "a2@example.com", "female", "555-0102");
        assertEquals("Please try again later", ShadowToast.getTextOfLatestToast());
        assertFalse(new SharedData(app).getRegister());
        assertNull(nextScreen());
        assertFalse(screen.isFinishing());
    }

    /**
     * The stored pair logs in, sets the logout flag and opens HistorychartNew.
     */
    @Test
    public void theRightPairOpensHome() {
        Login screen = login("asha", "s3cret");
        assertTrue(new SharedData(app).getLogout());
        assertEquals(HistorychartNew.class.getName(), nextScreen());
        assertTrue(screen.isFinishing());
    }

    /**
     * A wrong password gives the wrong-credentials toast. Emptying the password on the same screen
     * then gives the prompt for both fields, and neither attempt sets the flag or leaves the
     * screen.
     */
    @Test
    public void aWrongPasswordOrAnEmptyFieldKeepsTheUserHere() {
        Login screen = login("asha", "wrong");
        assertEquals("Wrong username or password", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.etpassword)).setText("");
        screen.findViewById(R.id.btnlogin).performClick();
        assertEquals("Please enter username and password", ShadowToast.getTextOfLatestToast());
        assertFalse(new SharedData(app).getLogout());
        assertNull(nextScreen());
        assertFalse(screen.isFinishing());
    }
}
