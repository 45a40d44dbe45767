/*
 * Checks the group chat screen against the stub server. chat() logs a given number in, opens the
 * chat from the home drawer and waits for the first load; row() renders one list entry as sender,
 * text and time. The tests cover the seeded thread and sending a message, refusing an empty
 * message, a group with no messages, and a server that does not answer.
 */
package net.norretia.me.sfasonsrep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatTest extends AppTest {

    /** Logs in, opens the group chat from the home's drawer and waits for its first load. */
    static groupchat chat(String number) throws InterruptedException {
        MainActivity home = HomeTest.home(number);
        groupchat chat = Robolectric.buildActivity(groupchat.class, HomeTest.drawer(home, R.id.chat)).setup().get();
        // The progress dialog hides once the first load is over, so the list can be read after
        // this.
        waitFor(() -> !chat.mProgressDialog.isShowing());
        return chat;
    }

    /** A message row as shown: sender, text and time, joined by "|". */
    static String row(ListView list, int i) {
        View v = list.getAdapter().getView(i, null, list);
        return ((TextView) v.findViewById(R.id.chat_user)).getText() + "|" + ((TextView) v.findViewById(R.id.txtItemName)).getText()
                + "|" + ((TextView) v.findViewById(R.id.txtItemName0)).getText();
    }

    @Test
    public void chatListsTheGroupAndSendsAMessage() throws Exception {
        groupchat chat = chat("9876543210");
        ListView list = chat.findViewById(R.id.listview);
        assertEquals("Priya Nair-Madurai|Amlocard stock has reached Broadway today.|2026-10-07 09:05:12", row(list, 0));
        // The logged-in number's own message shows "You" as its sender rather than a name.
        assertEquals("You|Thanks Priya, booking the Broadway shops now.|2026-10-07 09:07:40", row(list, 1));

        EditText message = chat.findViewById(R.id.sendmessage);
        message.setText("Order booked at Life Care.");
        chat.findViewById(R.id.btnDone).performClick();
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Only the prefix is checked, because the time of the new message is set when it is sent.
        assertTrue(row(list, 2).startsWith("You|Order booked at Life Care.|"));
        assertEquals("", message.getText().toString());
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        groupchat chat = chat("9876543210");
        // Counts the calls before the tap, so the check below shows that no insert request was
        // made.
        int before = server.calls("group_chat_insert.php").size();
        chat.findViewById(R.id.btnDone).performClick();
        assertEquals("Type Message To Continue", toast());
        assertEquals(before, server.calls("group_chat_insert.php").size());
    }

    @Test
    public void groupWithoutMessages() throws Exception {
        chat("9876500017");
        waitFor(() -> "Message Empty".equals(toast()));
    }

    @Test
    public void serverDownIsTooSlow() throws Exception {
        MainActivity home = HomeTest.home("9876543210");
        // The whole open runs inside serverDown, so the first load itself fails and the screen
        // reports it.
        HomeTest.serverDown(() -> {
            Robolectric.buildActivity(groupchat.class, HomeTest.drawer(home, R.id.chat)).setup();
            waitFor(() -> "Server Too Slow".equals(toast()));
        });
    }
}
