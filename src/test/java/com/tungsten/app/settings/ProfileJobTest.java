/*
 * Exercises the own profile screen against a stub messaging server that is started once per class.
 * The tests cover renaming and setting an avatar through the gallery and cropper, changing the
 * password with its two refusal paths, and a rename sent from a second logged-in device. Each test
 * signs up a fresh profile, and the first two reach the profile screen through openOwnProfile,
 * which goes through the dashboard drawer. Results are checked on the server side as well as on
 * screen: by reading the avatar blob, by logging in with each password, or by sending an
 * authorised request.
 */
package com.tungsten.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.persona.info.PersonaInfoActivity;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The own profile screen, editing its name and avatar, and changing the password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    private static MessagingServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The own profile's screen, as the app opens it: the dashboard drawer header's button on the open profile. */
    static Activity openOwnProfile(Context context) throws Exception {
        // The method starts from the package's launch intent, as a user would, and follows on to
        // the dashboard that it leads to.
        Activity dashboard = TestApp.follow(TestApp.launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())));
        TestApp.openDrawer(dashboard);
        // The drawer's binding is read from the first NavigationView in the window; its header
        // binding holds the avatar that opens the profile screen.
        com.evnevik.binding.DrawerBinding drawer = androidx.databinding.DataBindingUtil.getBinding(SecuritySettingsJobTest.views(
                dashboard.getWindow().getDecorView(), com.google.android.material.navigation.NavigationView.class).get(0));
        String name = Accounts.own().getName();
        // The name is polled for rather than read once, because the header may not show it yet
        // when the drawer opens.
        assertTrue("the drawer does not show the own profile", TestApp.await(() -> TestApp.findText(drawer.getRoot(), name) != null));
        TestApp.click(drawer.headerBinding.avatarView);
        Activity info = TestApp.follow(dashboard);
        assertEquals(PersonaInfoActivity.class, info.getClass());
        return info;
    }

    @Test
    public void ownProfileShowsItselfAndTakesANewNameAndAvatar() throws Exception {
        // Storage read permission is granted up front, so no permission request interrupts the
        // image pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        addGallery();
        Accounts.signUp("Dora", "dora");
        Activity info = openOwnProfile(context);
        assertTrue("the own name is not shown", TestApp.await(() -> TestApp.findText(info.getWindow().getDecorView(), "Dora") != null));
        assertNotNull(TestApp.findText(info.getWindow().getDecorView(), "@dora"));

        TestApp.click(info, R.id.persona_edit);
        Activity edit = TestApp.follow(info);
        EditText name = SecuritySettingsJobTest.views(edit.getWindow().getDecorView(), EditText.class).get(0);
        assertEquals("Dora", name.getText().toString());
        TestApp.type(name, "Dora Doe");
        // The avatar: from the gallery, through the cropper.
        while (shadowOf(edit).getNextStartedActivityForResult() != null) {
        }
        TestApp.click(SecuritySettingsJobTest.views(edit.getWindow().getDecorView(),
                com.evnevik.util.android.view.AvatarImageView.class).get(0));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's gallery entry is found by its text, and the click goes to the text's parent
        // view.
        TestApp.click((View) TestApp.findText(sheet.getWindow().getDecorView(),
                context.getString(R.string.conversation__attachments_select_image_from_gallery)).getParent());
        IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertNotNull("no image picker opened", pick);
        // The test answers the picker as a gallery would, with RESULT_OK and the Uri of a freshly
        // written PNG.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        TestApp.idle();
        IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertNotNull("no cropper opened", crop);
        // The cropper really runs here: it is launched from the intent it was requested with, and
        // its own result code and data are handed back to the edit screen.
        Activity cropper = TestApp.launch(crop.intent);
        shadowOf(edit).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        TestApp.idle();
        // The save action on the screen's action bar.
        TestApp.click(edit, R.id.save_persona_button);
        // Saving closes the edit screen; the finish is polled for because it need not happen
        // within the click.
        assertTrue("the edit screen stays open", TestApp.await(edit::isFinishing));

        assertTrue("the new name was not kept", TestApp.await(() -> "Dora Doe".equals(Accounts.own().getName())));
        Profile me = Accounts.own();
        // The stored avatar URL must point into the stub server's blob store. The URL itself is
        // the assertion's message, so a failure shows it.
        assertTrue(me.getAvatarUrl(), me.getAvatarUrl().startsWith(server.apiUrl() + "/blobs/"));
        // The avatar is public: anyone reads it from the blob store without a session.
        try (InputStream in = new URL(me.getAvatarUrl()).openStream()) {
            assertTrue("the avatar blob is empty", in.readAllBytes().length > 0);
        }
    }

    @Test
    public void changePasswordRefusesAMismatchAndAWrongOldPassword() throws Exception {
        Accounts.signUp("Emil", "emil");
        Activity info = openOwnProfile(context);
        TestApp.click(info, R.id.persona_change_password);
        Activity change = TestApp.follow(info);

        TestApp.type(change, R.id.change_password_old, Accounts.PASSWORD);
        TestApp.type(change, R.id.change_password_new, "New-pass-456");
        TestApp.type(change, R.id.change_password_confirm, "New-pass-457");
        TestApp.click(change, R.id.change_password_submit);
        // The new password and its confirmation differ only in their last digit, and the screen
        // refuses this by itself: the error text is read at once, without awaiting a server
        // answer.
        assertEquals(context.getString(R.string.sign_up_anonymous_persona_password_entry__error_passwords_different),
                ((TextView) change.findViewById(R.id.change_password_error)).getText().toString());

        // Now the old password is wrong while the new password and the confirmation agree again.
        // The refusal comes in a dialog, which is polled for through dialogMessage.
        TestApp.type(change, R.id.change_password_old, "Wrong-pass-000");
        TestApp.type(change, R.id.change_password_confirm, "New-pass-456");
        TestApp.click(change, R.id.change_password_submit);
        String refused = context.getString(R.string.change_password__failure_dialog__password_doesnt_match_error__message);
        assertTrue("a wrong old password was not refused", TestApp.await(() -> refused.equals(dialogMessage())));
        ShadowDialog.getLatestDialog().dismiss();

        // Only the old field is typed again. The new and confirmation fields still hold
        // New-pass-456 from the earlier steps, so this attempt passes every check.
        TestApp.type(change, R.id.change_password_old, Accounts.PASSWORD);
        TestApp.click(change, R.id.change_password_submit);
        assertTrue("the change screen stays open", TestApp.await(change::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // The server's own login answers confirm the change: status_code 200 for the new password
        // and 422 for the old one.
        assertEquals(200, Accounts.logInAnswer(server, "emil", "New-pass-456").path("status_code").asInt());
        assertEquals(422, Accounts.logInAnswer(server, "emil", Accounts.PASSWORD).path("status_code").asInt());
    }

    @Test
    public void aNameChangedOnAnotherDeviceReachesThisOne() throws Exception {
        Accounts.Own fritz = Accounts.signUp("Fritz", "fritz");
        // The test waits until the server sees the phone's socket as connected, so the rename made
        // elsewhere has a live connection to reach the app through.
        assertTrue("the socket did not connect", TestApp.await(() -> server.isOnline(fritz.profileId)));
        Accounts.Remote tablet = Accounts.remoteLogIn(server, "fritz", Accounts.PASSWORD, "tablet");
        // A profile command that renames the signed-up profile is sent under the tablet's session.
        // Its token goes in the ticket[token] query parameter, written URL-encoded as
        // ticket%5Btoken%5D.
        String body = "{\"cmd\":\"profile\",\"cmd_id\":\"1\",\"params\":{\"profile\":{\"name\":\"Fritz Doe\"}}}";
        okhttp3.Request rename = new okhttp3.Request.Builder()
                .url(server.apiUrl() + "/profiles/" + fritz.profileId + "?ticket%5Btoken%5D=" + tablet.token + "&profile_id=" + fritz.profileId)
                .patch(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body)).build();
        // The request goes straight over OkHttp, bypassing the app, and try-with-resources closes
        // the response.
        try (okhttp3.Response answer = new okhttp3.OkHttpClient().newCall(rename).execute()) {
            assertEquals(200, answer.code());
        }
        assertTrue("the new name did not arrive", TestApp.await(() -> "Fritz Doe".equals(Accounts.own().getName())));
    }

    /**
     * Returns the text of the latest dialog's standard message view. It returns null when no
     * dialog has been shown, when the latest one is not showing, or when it has no such view.
     */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The phone's gallery app, which the image chooser offers. */
    private void addGallery() {
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.PickActivity";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
    }

    private File picture() throws Exception {
        // Builds a 64 by 64 image filled with one opaque colour and writes it as a PNG into the
        // cache directory.
        File image = new File(context.getCacheDir(), "face.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return image;
    }
}
