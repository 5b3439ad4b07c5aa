/*
 * Drives the contact form end to end against a local HTTP server. Each test starts
 * ContactApiServer on a free port and points ApiClient at it through the base-URL system property,
 * which is cleared afterwards so no test inherits another's server. Each send is followed by a
 * bounded wait for the progress dialog to close; the toast and whether the form finished then show
 * how the answer was handled.
 */
package com.lorvalia;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static com.lorvalia.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorvalia.Util.ContactUsActivity;
import com.sun.net.httpserver.HttpServer;

import contactapi.ContactApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {
    /**
     * The exact toast the form shows once the server accepts a message.
     */
    private static final String THANKS = "Thank you for contacting us one of the person from our company will contact you soon";
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        server = ContactApiServer.start(0);
        pointAt(server, "");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("lynk.api.base_url");
    }

    private static void pointAt(HttpServer server, String path) {
        // Retrofit requires the base URL to end in a slash. A non-empty path must therefore end in
        // one too, as "missing/" does.
        System.setProperty("lynk.api.base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path);
    }

    /**
     * Opens a fresh form, types all four fields and taps send, returning the screen for checks.
     */
    private static ContactUsActivity fill(String name, String email, String mobile, String message) {
        ContactUsActivity contactUs = open(ContactUsActivity.class);
        type(contactUs, R.id.edt_userName, name);
        type(contactUs, R.id.edt_userEmail, email);
        type(contactUs, R.id.edt_userContactus, mobile);
        type(contactUs, R.id.message, message);
        tap(contactUs, R.id.send);
        return contactUs;
    }

    /** Sends a filled form and waits, a bounded time, for the answer to close the progress dialog. */
    private static ContactUsActivity send() throws InterruptedException {
        ContactUsActivity contactUs = fill("Ann Lee", "ann@lynk.example", "9876543210", "Call me");
        Dialog progress = ShadowDialog.getLatestDialog();
        // Waits at most 500 rounds of 10 ms, about five seconds. Each round idles the main looper
        // so the posted Retrofit callback can run and dismiss the dialog.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(progress.isShowing());
        return contactUs;
    }

    @Test
    public void sentFormReachesTheServer() throws Exception {
        // Counting first lets the test read the entry this send adds, whatever the list already
        // held.
        int before = ContactApiServer.messages.size();
        ContactUsActivity contactUs = send();
        JsonObject taken = ContactApiServer.messages.get(before);
        assertEquals("Ann Lee", taken.get("name").getAsString());
        assertEquals("ann@lynk.example", taken.get("email").getAsString());
        assertEquals("9876543210", taken.get("mobile_no").getAsString());
        assertEquals("Call me", taken.get("message").getAsString());
        assertEquals(THANKS, ShadowToast.getTextOfLatestToast());
        assertTrue(contactUs.isFinishing());
    }

    @Test
    public void refusedFormStays() throws Exception {
        // A second server on a free port answers HTTP 200 with a body whose status field is "400".
        // This checks that the form reads refusal from the body, not from the HTTP code.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] body = "{\"status\":\"400\",\"result\":[{\"msg\":\"refused\"}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        pointAt(refusing, "");
        try {
            // A refused message keeps the form open and shows the server's msg text.
            assertFalse(send().isFinishing());
            assertEquals("refused", ShadowToast.getTextOfLatestToast());
        } finally {
            refusing.stop(0);
        }
    }

    @Test
    public void noAnswerClosesTheProgress() throws Exception {
        // The live server is reached under the extra path "missing/". The progress dialog still
        // closes, the form stays and no toast is shown.
        pointAt(server, "missing/");
        assertFalse(send().isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // With the server stopped the connection fails outright, which gives the retry toast
        // instead.
        server.stop(0);
        assertFalse(send().isFinishing());
        assertEquals("Your message could not be sent, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formChecksInOrder() {
        // Each row holds name, email, mobile, message and the expected error, and fields gives the
        // view that should carry that error. The rows fix the order of checks. They also require
        // the mobile number to be exactly ten digits, since nine digits, eleven digits or a hyphen
        // all fail.
        String[][] cases = {
                {"", "ann@lynk.example", "9876543210", "Hi", "Enter your name"},
                {"Ann 2", "ann@lynk.example", "9876543210", "Hi", "Enter valid name"},
                {"Ann", " ", "9876543210", "Hi", "Enter email id"},
                {"Ann", "ann@lynk", "9876543210", "Hi", "Enter valid email id"},
                {"Ann", "ann@lynk.example", "", "Hi", "Enter mobile no."},
                {"Ann", "ann@lynk.example", "987654321", "Hi", "Enter valid mobile no"},
                {"Ann", "ann@lynk.example", "98765432100", "Hi", "Enter valid mobile no"},
                {"Ann", "ann@lynk.example", "98765-4321", "Hi", "Enter valid mobile no"},
                {"Ann", "ann@lynk.example", "9876543210", " ", "Enter your message"}};
        int[] fields = {R.id.edt_userName, R.id.edt_userName, R.id.edt_userEmail, R.id.edt_userEmail,
                R.id.edt_userContactus, R.id.edt_userContactus, R.id.edt_userContactus, R.id.edt_userContactus, R.id.message};
        for (int i = 0; i < cases.length; i++) {
            ContactUsActivity contactUs = fill(cases[i][0], cases[i][1], cases[i][2], cases[i][3]);
            assertEquals(cases[i][4], ((EditText) contactUs.findViewById(fields[i])).getError().toString());
        }
        // No row got as far as sending, so no progress dialog was ever opened.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineSendsNothing() {
        // With no active network the form neither opens a dialog nor reaches the server.
        offline();
        int before = ContactApiServer.messages.size();
        fill("Ann Lee", "ann@lynk.example", "9876543210", "Call me");
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(before, ContactApiServer.messages.size());
    }

    @Test
    public void backOffersHomeScreen() {
        ContactUsActivity contactUs = open(ContactUsActivity.class);
        contactUs.onBackPressed();
        // The back dialog's negative button goes to the home screen and finishes the form.
        answer("Lynk App", null, BUTTON_NEGATIVE);
        follow(contactUs, Screen06Activity.class);
        assertTrue(contactUs.isFinishing());
    }
}
