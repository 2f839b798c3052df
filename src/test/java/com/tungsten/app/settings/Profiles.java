package com.tungsten.app.settings;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.evnevik.TungstenApplication;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.signup.setpassword.SignupSetPasswordActivity;
import com.evnevik.mvp.signup.setpassword.model.SetPasswordParams;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.stubserver.MessagingServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;

/** The own profile of these jobs: signed up with a password through the app's screens. */
final class Profiles {
    static final String PASSWORD = "Secret-pass-123";
    private static final ObjectMapper JSON = new ObjectMapper();

    private Profiles() {
    }

    /** Signs up through the set-password screen and returns the profile the app keeps open. */
    static Profile signUp(String name, String handle) throws Exception {
        Intent intent = SignupSetPasswordActivity.companion.newIntent(RuntimeEnvironment.getApplication(),
                new SetPasswordParams(name, handle, null));
        Activity activity = TestApp.launch(intent);
        TestApp.type(activity, R.id.password, PASSWORD);
        TestApp.type(activity, R.id.password_confirmation, PASSWORD);
        TestApp.click(activity, R.id.password_continue_button);
        assertNotNull("the sign-up opened no screen", TestApp.awaitStarted(activity));
        return own();
    }

    static Profile own() {
        ProfileComponent component = ((TungstenApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                .getProfileComponentResolver().getProfileConnection();
        assertNotNull("no profile is open", component);
        return component.getProfile().getActiveProfile().blockingGet();
    }

    /** Another phone logs in to the profile with the password; the server's answer (its status_code is 200 on success). */
    static JsonNode logInElsewhere(MessagingServer server, String handle, String password) throws Exception {
        ObjectNode params = JSON.createObjectNode();
        params.putObject("profile").put("handle", handle);
        params.putObject("user").put("password", password);
        params.putObject("authenticated_device").put("device_type", "tablet").put("sdk_id", "other-" + handle);
        ObjectNode body = JSON.createObjectNode().put("cmd", "password_code_session").put("cmd_id", UUID.randomUUID().toString());
        body.set("params", params);
        HttpURLConnection http = (HttpURLConnection) new URL(server.apiUrl() + "/password_code_sessions").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(JSON.writeValueAsBytes(body));
        }
        int status = http.getResponseCode();
        try (InputStream in = status == 200 ? http.getInputStream() : http.getErrorStream()) {
            return JSON.readTree(in);
        } finally {
            http.disconnect();
        }
    }

    /** The status of a GET the given device makes with its session token. */
    static int getAs(MessagingServer server, String path, String profileId, String token) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.apiUrl() + path + "?ticket%5Btoken%5D="
                + URLEncoder.encode(token, "UTF-8") + "&profile_id=" + profileId).openConnection();
        try {
            return http.getResponseCode();
        } finally {
            http.disconnect();
        }
    }
}
