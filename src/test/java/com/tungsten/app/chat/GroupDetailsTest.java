/*
 * Robolectric tests drive a group's details screen against a stub messaging server that is started
 * once for the class and shared by both tests. openGroupFromGroupsTab creates a group on the
 * new-group screen and follows the dashboard's groups tab to the details screen. row, choose and
 * addContact find and click views the way a user would, and row is also used by GroupJobsTest.
 * Results of screens started for a result are fed back by hand through the activity shadows,
 * because the test runner starts no activity itself. The assertions read both the shown texts and
 * the server's copy of the group.
 */
package com.tungsten.app.chat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevik.binding.GroupListItemBaseBinding;

import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.mvp.chat.create.ChatCreateActivity;
import com.evnevik.mvp.chat.create.args.ChatCreationArgs;
import com.evnevik.mvp.chatgroup.details.ChatGroupDetailsActivity;
import com.evnevik.mvp.chatgroup.list.state.ChatGroupStateImpl;
import com.evnevik.mvp.chatgroup.members.AddRemoveGroupMembersActivity;
import com.evnevik.mvp.contacts.request.list.ListContactRequestsActivity;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;
import com.tungsten.app.background.EnqueuedWork;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** A group's details: members added and removed, mute and unmute, leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EnqueuedWork.class)
public class GroupDetailsTest {
    /**
     * Each test signs up its own handles on this one server, since it lives for the whole class.
     */
    private static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static Conversation group(String name) {
        // Matches the exact name among the shown profile's conversations, takes the first match in
        // stream order, and fails with an AssertionError when none matches.
        return Chats.conversations().stream().filter(c -> name.equals(c.getName())).findFirst().orElseThrow(AssertionError::new);
    }

    /** Bob (shown) creates the group with Alice on the new-group screen and opens it from the groups tab. */
    static Activity openGroupFromGroupsTab(String name) throws Exception {
        Activity create = TestApp.launch(ChatCreateActivity.newIntent(Chats.app(), ChatCreationArgs.Mode.CREATE_GROUP));
        Chats.clickText(create, "Alice");
        TestApp.type((EditText) create.findViewById(R.id.chat_group_create_name), name);
        Chats.frame();
        // The first TextView under the app bar is taken as the screen's confirm action.
        TestApp.click(Chats.first(create.findViewById(R.id.app_bar), TextView.class));
        // follow yields the activity that the new-group screen started, which is the dashboard.
        FragmentActivity dashboard = (FragmentActivity) TestApp.follow(create);
        ((DashboardActivity) dashboard).openChatGroupList(new ChatGroupStateImpl());
        // A row's card opens the group's chat, its icon the group's details.
        GroupListItemBaseBinding row = DataBindingUtil.findBinding(Chats.awaitText(dashboard, name));
        // The row's icon is clicked rather than the row itself, so the details screen opens
        // instead of the chat.
        TestApp.click(row.iconView);
        Activity details = TestApp.follow(dashboard);
        assertTrue(details instanceof ChatGroupDetailsActivity);
        return details;
    }

    /** Clicks the item of the latest popup menu that shows the text. */
    static void choose(String title) {
        // Robolectric's application shadow remembers the last popup shown, so this must run after
        // the menu has opened.
        PopupWindow popup = shadowOf(Chats.app()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        ListView list = Chats.first(popup.getContentView(), ListView.class);
        // Falls back to the content view itself when the search below it found no ListView and the
        // content view is one.
        if (list == null && popup.getContentView() instanceof ListView) {
            list = (ListView) popup.getContentView();
        }
        assertNotNull("the popup has no list", list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each item's String.valueOf must equal the title exactly, and the first match wins.
            if (String.valueOf(list.getAdapter().getItem(i)).equals(title)) {
                // A null view still reaches the list's item click listener with the position and
                // the adapter's id.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                Chats.frame();
                return;
            }
        }
        throw new AssertionError("the popup has no item " + title);
    }

    /** The shown profile adds the person on the add-contact screen; the person accepts on their device. */
    private static void addContact(Accounts.Remote person, String ownHandle) throws Exception {
        Activity add = TestApp.launch(com.evnevik.mvp.contacts.add.username.AddContactByUsernameActivity.createIntent(Chats.app(),
                new com.evnevik.mvp.contacts.add.username.model.AddContactStateImpl()));
        TestApp.type(Chats.first(add.getWindow().getDecorView(), EditText.class), person.handle);
        Chats.clickText(add, "Add contact");
        // The add screen must close before the person can accept the request.
        TestApp.await(add::isFinishing);
        // The request reaches the server after the screen closes.
        assertTrue("no contact request to accept", TestApp.await(() -> {
            try {
                // contactRequest throws until the request exists, so each failed try returns false
                // and await polls again. A false result from await fails the assertion.
                person.contactRequest("contact_request_accepted", ownHandle, person.handle);
                return true;
            } catch (Exception e) {
                return false;
            }
        }));
    }

    /** The screen's row that shows the text: the text's nearest clickable view. */
    static View row(Activity details, String text) throws InterruptedException {
        View view = Chats.awaitText(details, text);
        // Climbs from the text view until a clickable ancestor is reached, or until the topmost
        // View when none is clickable. For example, a label inside a clickable layout yields that
        // layout.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void membersAreAddedAndRemovedAndTheGroupIsLeft() throws Exception {
        Accounts.Remote alice = Accounts.remoteSignUp(server, "Alice", "alice6");
        Accounts.Remote carol = Accounts.remoteSignUp(server, "Carol", "carol6");
        Chats.signUp("Bob", "bob6");
        addContact(alice, "bob6");
        // Carol asks Bob, who accepts on his contact requests screen.
        carol.contactRequest("contact_request_created", "carol6", "bob6");
        Activity requests = TestApp.launch(ListContactRequestsActivity.createIntent(Chats.app()));
        Chats.clickText(requests, "Carol");
        // The latest dialog's positive button accepts the request.
        TestApp.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Chats.frame();
        Activity details = openGroupFromGroupsTab("Climbers");
        // Two members: Bob and Alice, who was ticked on the new-group screen.
        assertNotNull(Chats.awaitText(details, "2 members"));
        // shownText returns null when the row shows no "0".
        assertNull("a stray count beside Add people", TestApp.shownText(row(details, "Add people"), "0"));
        // The group's id is read only after it has reached the backend, because it is then used to
        // look the group up on the server.
        assertTrue(TestApp.await(() -> group("Climbers").isSentToBackend()));
        String groupId = group("Climbers").getId();

        // Members: Carol is ticked on the members screen, which hands the choice back.
        TestApp.click(row(details, "Add people"));
        // The started intent is launched by hand, and the same intent is passed back with the
        // result further down.
        Intent pick = TestApp.awaitStarted(details);
        Activity members = TestApp.launch(pick);
        assertTrue(members instanceof AddRemoveGroupMembersActivity);
        // The rows are sorted by name: Carol is the last one.
        assertTrue("the members screen lists no three people", TestApp.await(() -> {
            RecyclerView list = Chats.first(members.getWindow().getDecorView(), RecyclerView.class);
            return list != null && list.getAdapter().getItemCount() == 3;
        }));
        Chats.first(members.getWindow().getDecorView(), RecyclerView.class).scrollToPosition(2);
        Chats.clickText(members, "Carol");
        TestApp.click(Chats.first(members.findViewById(R.id.app_bar), TextView.class));
        assertTrue(members.isFinishing());
        // Passes the members screen's result code and intent to the details screen, as if it had
        // returned for the pick request.
        shadowOf(details).receiveResult(pick, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        assertNotNull("Carol is not added", Chats.awaitText(details, "3 members"));
        assertTrue(server.conversation(groupId).contains(carol.profileId));

        // Carol's row: its menu button, "More", removes her.
        View carolRow = (View) Chats.awaitText(details, "Carol").getParent();
        assertNotNull("the row's menu button has no word", TestApp.shownText(carolRow, "More"));
        java.util.ArrayList<View> menu = new java.util.ArrayList<>();
        carolRow.findViewsWithText(menu, "More", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        TestApp.click(menu.get(0));
        Chats.frame();
        choose("Remove from group");
        assertNotNull("Carol is not removed", Chats.awaitText(details, "2 members"));
        assertTrue(!server.conversation(groupId).contains(carol.profileId));

        // Bob leaves: the screen closes, the group leaves his list and the server's.
        String bob = bobId();
        TestApp.click(row(details, "Leave group"));
        assertTrue("the details stay open", TestApp.await(details::isFinishing));
        assertTrue("Bob is still a member", TestApp.await(() -> !server.conversation(groupId).contains(bob)));
        // Leaving removes only Bob: Alice is still a member on the server.
        assertTrue(server.conversation(groupId).contains(alice.profileId));
        assertTrue("the group stays in Bob's list", TestApp.await(() -> Chats.conversations().stream().noneMatch(c -> "Climbers".equals(c.getName()))));
    }

    private static String bobId() {
        // Blocks on the profile list and takes the id of its profile.
        return Chats.app().getAppComponent().getProfileComponentResolver().getProfileConnection()
                .getProfile().getProfileList().blockingGet().getProfile().getId();
    }

    @Test
    public void theGroupTakesANewAvatarFromTheGallery() throws Exception {
        shadowOf(Chats.app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.PickActivity";
        shadowOf(Chats.app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        Chats.friends(server, "alice7", "bob7");
        Activity details = openGroupFromGroupsTab("Painters");
        assertNotNull(Chats.awaitText(details, "2 members"));
        // get(0) relies on the new group being the profile's only conversation.
        assertTrue(TestApp.await(() -> Chats.conversations().get(0).isSentToBackend()));

        TestApp.click(Chats.first(details.findViewById(android.R.id.content), com.evnevik.util.android.view.AvatarView.class));
        TestApp.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's gallery label is matched by its string resource, and its parent is clicked.
        TestApp.click((View) TestApp.findText(sheet.getWindow().getDecorView(),
                Chats.app().getString(R.string.conversation__attachments_select_image_from_gallery)).getParent());
        TestApp.idle();
        IntentForResult pick = shadowOf(details).getNextStartedActivityForResult();
        assertNotNull("no image picker opened", pick);
        // A 64 by 64 PNG written to the cache directory stands in for the file the gallery
        // returns.
        File image = new File(Chats.app().getCacheDir(), "group.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery's answer is RESULT_OK with the file's Uri as the data.
        shadowOf(details).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        TestApp.idle();
        // After the pick, the details screen starts a cropper for a result. It is launched, and
        // its own result code and intent are handed back.
        IntentForResult crop = shadowOf(details).getNextStartedActivityForResult();
        assertNotNull("no cropper opened", crop);
        Activity cropper = TestApp.launch(crop.intent);
        shadowOf(details).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // An avatar URL under the server's apiUrl plus "/blobs/" shows that the image was uploaded
        // to this stub server.
        assertTrue("the group has no uploaded avatar", TestApp.await(() -> Chats.conversations().get(0).getAvatarUrl() != null
                && Chats.conversations().get(0).getAvatarUrl().startsWith(server.apiUrl() + "/blobs/")));
        try (InputStream in = new URL(Chats.conversations().get(0).getAvatarUrl()).openStream()) {
            assertTrue("the avatar blob is empty", in.readAllBytes().length > 0);
        }
    }
}
