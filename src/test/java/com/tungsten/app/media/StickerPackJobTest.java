/*
 * Runs a sticker pack link end to end through two in-app profiles against a stub messaging server
 * that the class starts once. publishPack first puts a repacked copy of a bundled pack on the
 * server. A remote profile then makes a group with both local profiles, and the sender types the
 * pack link. The receiver's chat must show the link as exactly one clickable span, and its view
 * intent must resolve to a screen of the app, where the preview installs the pack. The receiver's
 * sticker picker must then list a header with the pack's name.
 */
package com.tungsten.app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.evnevik.binding.StickerPickerBinding;
import com.evnevik.mvp.chat.view.contract.StickerListHeader;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;
import com.evnevik.mvp.v2.ProfileScopedHostActivity;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A sticker pack link in a message: its preview, installing the pack, and the pack in the picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StickerPackJobTest {
    /**
     * Shared by the whole class: set in startServer, stopped in stopServer, and used to count
     * group messages and to publish the test pack.
     */
    static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Bob taps the pack link Alice sent, installs the pack in its preview and finds it in his picker. */
    @Test
    public void aStickerPackLinkInAMessageOpensThePreviewThatInstallsThePack() throws Exception {
        // The first start unpacks the bundled packs; the new one is on the server.
        assertNotNull(TestApp.awaitStarted(TestApp.launch(SplashScreenActivity.createIntent(RuntimeEnvironment.getApplication()))));
        String packId = publishPack("Party Hamster");
        Accounts.Remote carl = Accounts.remoteSignUp(server, "Carl", "carl");
        String bobId = Accounts.signUp("Bob", "bob").profileId;
        String aliceId = Accounts.signUp("Alice", "alice").profileId;
        carl.addContact("bob");
        carl.addContact("alice");
        String conversationId = carl.newGroup("Stickers", aliceId, bobId);
        assertTrue("the group did not reach the app", TestApp.await(() -> Media.hasConversation(Accounts.component(), conversationId)));
        DashboardActivity alices = Media.openChat(conversationId);
        EditText input = alices.findViewById(R.id.chat_message_input);
        assertTrue("the chat's input stays closed", TestApp.await(input::isEnabled));
        // The id is published in upper case but goes into the link in lower case, so the two
        // differ in case.
        String link = "tungsten://stickers/" + packId.toLowerCase(Locale.ROOT);
        TestApp.type(input, link);
        TestApp.click(alices, R.id.chat_send_button);
        // A count of one means the link is the group's only message, so Bob's chat has something
        // to show once it syncs.
        assertTrue("the link did not reach the group", TestApp.await(() -> server.messageCount(conversationId) == 1));

        // Bob's turn: he taps the link in Alice's message.
        TestApp.launch(SplashScreenActivity.createIntent(RuntimeEnvironment.getApplication(), bobId));
        DashboardActivity bobs = Media.openChat(conversationId);
        // A one-element array lets the await lambda hand the found view back to the test.
        TextView[] message = new TextView[1];
        assertTrue("Bob's chat shows no link", TestApp.await(() ->
                (message[0] = TestApp.shownText(bobs.findViewById(R.id.chat_messages), link)) != null));
        // Spans are gathered over the whole text, from 0 to its length; the link must produce
        // exactly one clickable span.
        ClickableSpan[] spans = ((Spanned) message[0].getText()).getSpans(0, message[0].length(), ClickableSpan.class);
        assertTrue("the link is not clickable", spans.length == 1);
        // Clears the intents started so far, so the intent awaited next is the one the span's tap
        // starts.
        shadowOf(bobs).clearNextStartedActivities();
        spans[0].onClick(message[0]);
        Intent view = TestApp.awaitStarted(bobs);
        assertNotNull("the link opened nothing", view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
        // Resolving the implicit intent checks that the app's manifest takes the link; setting the
        // class name then makes the intent explicit, so TestApp.launch starts that exact screen.
        ResolveInfo handler = bobs.getPackageManager().resolveActivity(view, 0);
        assertNotNull("no screen of the app takes the link", handler);
        view.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
        Activity preview = TestApp.launch(view);
        assertTrue("the link opened " + preview, preview instanceof ProfileScopedHostActivity);

        // The preview downloads the pack and shows its name; its button adds it.
        assertTrue("the preview shows no pack", TestApp.await(() ->
                TestApp.findText(preview.getWindow().getDecorView(), "Party Hamster") != null));
        TestApp.click(TestApp.findText(preview.getWindow().getDecorView(), preview.getString(R.string.stickers__install_button)));
        // The preview finishing itself is the sign that the install went through.
        assertTrue("the preview stays open", TestApp.await(preview::isFinishing));

        // Bob's sticker picker lists it.
        TestApp.click(bobs, R.id.chat_emoji_button);
        // Polled by await. The picker binding or its adapter may not exist yet, so a null makes
        // this attempt return false. Otherwise the loop scans the adapter items for a
        // StickerListHeader titled with the pack's name.
        assertTrue("the picker does not list the pack", TestApp.await(() -> {
            StickerPickerBinding picker = Media.bindingIn(bobs.getWindow().getDecorView(), StickerPickerBinding.class);
            BindingRecyclerViewAdapter<?> items = picker == null ? null : (BindingRecyclerViewAdapter<?>) picker.categoryList.getAdapter();
            for (int i = 0; items != null && i < items.getItemCount(); i++) {
                if (items.getAdapterItem(i) instanceof StickerListHeader
                        && "Party Hamster".equals(((StickerListHeader) items.getAdapterItem(i)).getTitle())) {
                    return true;
                }
            }
            return false;
        }));
    }

    /** Puts a pack with a new id and the name on the server: one bundled pack's pictures under new ids. */
    private static String publishPack(String name) throws Exception {
        // A fresh random id on every run, in upper case, so the pack cannot clash with the bundled
        // pack it is copied from.
        String id = UUID.randomUUID().toString().toUpperCase(Locale.ROOT);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Streams the bundled archive entry by entry into a new in-memory zip. Every entry's bytes
        // are copied unchanged except mapping.json.
        try (ZipInputStream in = new ZipInputStream(RuntimeEnvironment.getApplication().getAssets().open("stickers/HAMSTER_PACK.zip"));
             ZipOutputStream out = new ZipOutputStream(zip)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                if (entry.getName().equals("mapping.json")) {
                    // The mapping keeps its sticker list but takes the new pack id and name; each
                    // sticker also gets a new random id, so no sticker id is shared with the
                    // bundled pack.
                    JSONObject mapping = new JSONObject(new String(bytes, StandardCharsets.UTF_8)).put("id", id).put("name", name);
                    JSONArray stickers = mapping.getJSONArray("stickers");
                    for (int i = 0; i < stickers.length(); i++) {
                        stickers.getJSONObject(i).put("id", UUID.randomUUID().toString().toUpperCase(Locale.ROOT));
                    }
                    bytes = mapping.toString().getBytes(StandardCharsets.UTF_8);
                }
                // A new entry carries only the name, not the input entry's recorded sizes, which a
                // rewritten mapping.json would no longer match.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(bytes);
                out.closeEntry();
            }
        }
        // Runs after try-with-resources has closed the ZipOutputStream, which writes the archive's
        // end records; reading the bytes inside the block would give an incomplete zip.
        server.publishStickerPack(id, zip.toByteArray());
        return id;
    }
}
