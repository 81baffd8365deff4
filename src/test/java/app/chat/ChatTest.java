/*
 * Robolectric tests of the chat layer. Each test logs a test account into the EMClient singleton
 * and sets up ChatManager, then drives activities, view models and the SDK managers directly,
 * checking the results on screen and in SDK state. EMClient and ChatManager are process-wide, so
 * the logout after each test keeps one test's session from leaking into the next. Inside a test
 * the login comes first, then init, then the screens, and ShadowLooper.idleMainLooper runs
 * wherever a result is posted to the main thread before it is read.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.neo.ssp.R;
import com.neo.ssp.activity.MainActivity;
import com.neo.ssp.activity.login.LoginActivity;
import com.neo.ssp.activity.my.Accounts;
import com.neo.ssp.activity.my.MineActivity;
import com.neo.ssp.chat.section.chat.activity.ChatActivity;
import com.neo.ssp.chat.section.search.SearchBlackActivity;
import com.neo.ssp.chat.section.search.SearchConversationActivity;
import com.neo.ssp.chat.section.search.SearchPublicGroupActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.chat.common.livedata.ContactEventViewModel;
import app.chat.systemmsg.SystemMessageViewModel;
import lib.app.core.chat.util.store.ContactInfoStore;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Robolectric's application for the current test, used as the context for intents and view
     * models.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, including failing ones, so the next test starts with no chat user
     * logged in; the null callback means nothing waits on the result.
     */
    @After
    public void logOut() {
        EMClient.getInstance().logout(true, null);
    }

    @Test
    public void contactIsKeptInTheDatabaseAndAChatHoldsWhatIsSentAndCountsUnread() {
        // Login precedes ChatManager.init here and in every test that uses ChatManager.
        EMClient.getInstance().login("user701", "pw", null);
        ChatManager.getInstance().init(app);
        EaseUser bob = new EaseUser("user702");
        bob.setNickname("Bob");
        // The contact is checked absent first, so the assertTrue after saveContact proves this
        // save wrote it and not an earlier run.
        assertFalse(ChatManager.getInstance().getModel().isContact("user702"));
        ChatManager.getInstance().getModel().saveContact(bob);
        assertTrue(ChatManager.getInstance().getModel().isContact("user702"));
        // The nickname is read back through getUser only after both saveContact and
        // updateContactList have been given the same one-element list.
        ChatManager.getInstance().getModel().updateContactList(Collections.singletonList(bob));
        assertEquals("Bob", ChatManager.getInstance().getUser("user702").getNickname());

        // The chat opens on the contact's id with chatType 1, and the title must show the saved
        // nickname instead of the id.
        Intent intent = new Intent(app, ChatActivity.class).putExtra("conversationId", "user702").putExtra("chatType", 1);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("Bob", chat.titleView.getText().toString());
        chat.inputView.setText("hello");
        // The click only queues the send; idling the main looper lets it complete before the
        // adapter and the conversation are counted.
        chat.sendButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, chat.adapter.getCount());
        // The adapter and the SDK conversation must both hold exactly the one message sent.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("user702").getAllMessages().size());

        // Switching to the recipient's account: the message sent above must count as one unread on
        // that side.
        EMClient.getInstance().logout(true, null);
        EMClient.getInstance().login("user702", "pw", null);
        assertEquals(1, ChatManager.getInstance().getConversationManager().getUnreadMessageCount());
        ConversationViewModel badge = new ConversationViewModel(app);
        // refreshUnreadBadge posts into LiveData, so the value is read only after idling; the
        // count is kept as text, so 1 unread becomes "1".
        badge.refreshUnreadBadge();
        ShadowLooper.idleMainLooper();
        assertEquals("1", badge.unreadBadge.getValue());
    }

    @Test
    public void searchesConversationsTheBlackListAndPublicGroupsAndTheProfileFollowsTheUser() throws Exception {
        EMClient.getInstance().login("user711", "pw", null);
        ChatManager.getInstance().init(app);
        // Sending one message to each id creates two conversations, which the search screen lists
        // before any filtering.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("hi", "user712"));
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("hi", "carol713"));
        // Two public open-join groups, so the group search has more than one candidate and has to
        // filter by name.
        EMGroupOptions open = new EMGroupOptions();
        open.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
        EMClient.getInstance().groupManager().createGroup("Cooks711", "d", null, "", open);
        EMClient.getInstance().groupManager().createGroup("Bakers711", "d", null, "", open);

        SearchConversationActivity conversations = Robolectric.buildActivity(SearchConversationActivity.class).setup().get();
        // The filter is applied as soon as setText runs, with no looper idle: both conversations
        // show at first, and "carol" leaves only the one whose id contains it.
        assertEquals(2, conversations.adapter.getCount());
        conversations.searchInput.setText("carol");
        assertEquals(1, conversations.adapter.getCount());
        assertEquals("carol713", conversations.adapter.getItem(0));

        SearchPublicGroupActivity groups = Robolectric.buildActivity(SearchPublicGroupActivity.class).setup().get();
        // The group search returns only the group whose name matches; its adapter is a
        // RecyclerView adapter, hence getItemCount.
        groups.searchInput.setText("Bakers711");
        assertEquals(1, groups.adapter.getItemCount());
        assertEquals("Bakers711", groups.adapter.getItem(0).getGroupName());

        EMClient.getInstance().contactManager().addUserToBlackList("user719", false);
        SearchBlackActivity black = Robolectric.buildActivity(SearchBlackActivity.class).setup().get();
        // A query of digits only still finds the blacklisted id that contains them.
        black.searchInput.setText("719");
        assertEquals(1, black.adapter.getCount());
        // Removing the user must update the adapter at once, as the count is taken with no idle.
        black.removeFromBlackList("user719");
        assertEquals(0, black.adapter.getCount());

        // A nickname set on ContactInfoStore must be seen through ChatManager's contact store as
        // the current user's, so the two share that state.
        ContactInfoStore.getInstance().setNickname("Alice A");
        assertEquals("Alice A", ChatManager.getInstance().getContactStore().getCurrentUser().getNickname());
    }

    @Test
    public void theChatFollowsTheAppsLoginAndShowsTheOtherSideByTheSavedNickname() throws Exception {
        // Opens the home screen and then the login screen through Accounts, in the order a user
        // reaches them.
        Accounts.start();
        Accounts.open(MainActivity.class, null);
        LoginActivity login = Accounts.open(LoginActivity.class, null);
        // The login screen shows a loading dialog when opened; the fields are filled only once it
        // is gone.
        TestServer.waitFor(() -> !login.loadingDialog.isShowing());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        Accounts.click(login, R.id.tv_btn);
        // A successful login finishes the screen, and the chat SDK must then be logged in as
        // user1, the chat account tied to that phone login.
        TestServer.waitFor(login::isFinishing);
        assertEquals("user1", EMClient.getInstance().getCurrentUser());

        MineActivity mine = Accounts.open(MineActivity.class, null);
        // The profile's button opens a logout dialog; confirming it must log the chat SDK out as
        // well.
        Accounts.click(mine, R.id.tv_btn);
        mine.logoutDialog.confirmLayout.performClick();
        assertFalse(EMClient.getInstance().isLoggedInBefore());

        // Logged in as another chat user and with no chatType extra, the title must show the
        // nickname saved for user1 instead of the id.
        EMClient.getInstance().login("user731", "pw", null);
        Intent intent = new Intent(app, ChatActivity.class).putExtra("conversationId", "user1");
        assertEquals("星河科技", Robolectric.buildActivity(ChatActivity.class, intent).setup().get().titleView.getText().toString());
    }

    @Test
    public void anInvitationIsAcceptedAndAnotherRefused() throws Exception {
        EMClient.getInstance().login("alice721", "pw", null);
        // The contact request goes out first, so that accepting it on bob721's side has a pending
        // request to complete.
        EMClient.getInstance().contactManager().addContact("bob721", "hi");
        EMClient.getInstance().logout(true, null);
        EMClient.getInstance().login("bob721", "pw", null);
        // ext carries the invitation's status, its sender and the sender's nickname; the status
        // value is spelled as the message code compares it.
        Map<String, Object> ext = new HashMap<>();
        ext.put("status", "BEINVITEED");
        ext.put("from", "alice721");
        ext.put("nickname_new", "Alice");
        EMMessage invitation = EaseSystemMsgManager.getInstance().createMessage("invite", ext);
        SystemMessageViewModel messages = new SystemMessageViewModel(app);
        // accept rewrites the message's status attribute to AGREED once the looper has run.
        messages.accept(invitation);
        ShadowLooper.idleMainLooper();
        assertEquals("AGREED", invitation.getStringAttribute("status"));
        // The server-side contact list then holds the inviter and nobody else.
        assertEquals(Collections.singletonList("alice721"), EMClient.getInstance().contactManager().getAllContactsFromServer());
        // Accepting also posts a value on the notify_change channel of ContactEventViewModel.
        assertNotNull(ContactEventViewModel.Channels.instance.channel("notify_change").getValue());

        // ext is reused with only the sender changed, so the second invitation differs from the
        // first by sender and message id.
        ext.put("from", "dave721");
        EMMessage other = EaseSystemMsgManager.getInstance().createMessage("invite2", ext);
        // Refusing sets REFUSED and adds no contact, so the list stays at one.
        messages.refuse(other);
        ShadowLooper.idleMainLooper();
        assertEquals("REFUSED", other.getStringAttribute("status"));
        assertEquals(1, EMClient.getInstance().contactManager().getAllContactsFromServer().size());
    }
}
