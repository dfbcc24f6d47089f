/*
 * Drives the message centre of a logged-in simulated phone through its two tabs: tab 0 lists push
 * messages and tab 1 lists station letters. Each test opens MessageCenterActivity and waits
 * through list() until a tab's RecyclerView holds an expected number of rows. It then taps rows,
 * swipe-menu delete buttons or confirmations, and checks the screen that opens, the row's unread
 * marker and the last request the server received. Two tests add entries to the server data before
 * opening the screen, so the extra rows come in with the first load.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belriro.sasamobileapp.console.Phone;
import com.belriro.sasamobileapp.ui.TabHostActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Message centre: push messages opened (marked read) and deleted by swipe, station letters opened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static RecyclerView list(Phone phone, MessageCenterActivity a, int tab, int count) {
        // Takes the tab's fragment by its index in the fragment manager and finds the first
        // "recyclerView" inside it. It waits until an adapter is attached and holds exactly count
        // rows, then lays the activity out so that row views exist for later find calls. For
        // example, asking for tab 1 with a count of 10 fails while 15 letters are showing.
        Fragment f = a.getSupportFragmentManager().getFragments().get(tab);
        RecyclerView list = (RecyclerView) Phone.find(f.getView(), "recyclerView", 0);
        // The null check keeps the condition from throwing before the fragment has set its
        // adapter.
        assertTrue(phone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count));
        Phone.layout(a);
        return list;
    }

    @Test
    public void pushMessageIsDeletedFromItsSwipeMenu() {
        Phone phone = new Phone().logIn();
        MessageCenterActivity centre = phone.open(MessageCenterActivity.class, null);
        RecyclerView push = list(phone, centre, 0, 2);
        // The first push row starts out unread, so its new_img marker shows.
        assertEquals(View.VISIBLE, Phone.find(push, "new_img", 0).getVisibility());
        // The delete button of the swipe menu is clicked directly, without a swipe gesture, and
        // needs the ll_sure confirmation before anything is sent.
        Phone.find(push, "tv_delete_message", 0).performClick();
        assertTrue(phone.tap("ll_sure"));
        assertTrue(phone.waitFor(() -> push.getAdapter().getItemCount() == 1));
        // A deletion reaches the server as a DeleteAction request with action 12, and the list
        // shrinks from 2 rows to 1.
        assertEquals(12, phone.server.lastQuery("DeleteAction").optInt("action"));
    }

    @Test
    public void pushMessageOpensWhatItPointsToAndIsMarkedRead() {
        Phone phone = new Phone().logIn();
        MessageCenterActivity centre = phone.open(MessageCenterActivity.class, null);
        RecyclerView push = list(phone, centre, 0, 2);
        Phone.find(push, "ll_main_layout", 0).performClick();
        TabHostActivity tabs = phone.await(TabHostActivity.class);   // "秒杀开始" points to the flash-sale tab
        assertEquals(2, tabs.tabHost.getCurrentTab());
        // Opening the message also sends a DeleteAction with action "11" that carries the
        // message's id, 2.
        assertEquals(2L, phone.sent("DeleteAction", "action", "11").optLong("id"));
        // The activity is laid out again after coming back, so the row shows the new read state.
        Phone.layout(centre);
        assertEquals(View.GONE, Phone.find(push, "new_img", 0).getVisibility());
    }

    @Test
    public void pushMessageThatNamesNoScreenOpensNothing() throws Exception {
        Phone phone = new Phone().logIn();
        // Message 3 has empty content and action_type 0, so it points to no screen. The tap on row
        // 0 later sends id 3, which shows that this message is listed first.
        phone.serverData().getJSONArray("users").getJSONObject(0).getJSONArray("messages")
                .put(new JSONObject().put("id", 3).put("title", "新品上市").put("planTime", "2024-06-03 10:00:00").put("msg", "新品已上市").put("content", "").put("action_type", 0).put("status", 2));
        MessageCenterActivity centre = phone.open(MessageCenterActivity.class, null);
        RecyclerView push = list(phone, centre, 0, 3);
        Phone.find(push, "ll_main_layout", 0).performClick();
        assertEquals(3L, phone.sent("DeleteAction", "action", "11").optLong("id"));
        // Layout runs inside the polled condition because the marker can change after the read
        // request has been sent.
        assertTrue(phone.waitFor(() -> { Phone.layout(centre); return Phone.find(push, "new_img", 0).getVisibility() == View.GONE; }));
        assertTrue(phone.outside.isEmpty());
        assertTrue(phone.on(MessageCenterActivity.class));
    }

    @Test
    public void stationLettersOfALaterPageAreListedOnceAfterOneIsRead() throws Exception {
        Phone phone = new Phone().logIn();
        JSONArray stored = phone.serverData().getJSONArray("users").getJSONObject(0).getJSONArray("letters");
        for (int id = 2; id <= 15; id++)
            stored.put(new JSONObject().put("id", id).put("title", "站内信" + id).put("time", "2024-05-02 09:00:00").put("comment", "<p>第" + id + "封</p>").put("isRead", 2));
        MessageCenterActivity centre = phone.open(MessageCenterActivity.class, null);
        list(phone, centre, 1, 10);
        assertTrue(phone.swipe("viewpager", true));
        // Scrolling the letter list to its end loads the next page, which adds the other five
        // letters: 10 + 5 = 15 rows.
        assertTrue(phone.end("recyclerView"));
        RecyclerView letters = list(phone, centre, 1, 15);
        Phone.find(letters, "ll_main_layout", 0).performClick();
        phone.await(MessageCenterStationInnerDetailActivity.class);
        phone.back();
        phone.await(MessageCenterActivity.class);
        list(phone, centre, 1, 10);   // reloaded from the first page, not page 2 appended again
        // The reload after coming back asked the server for page 1.
        assertEquals(1, phone.server.lastQuery("MessageList").getJSONObject("table").optInt("page"));
    }

    @Test
    public void stationLetterOpensAndIsDeletedFromItsPage() {
        Phone phone = new Phone().logIn();
        MessageCenterActivity centre = phone.open(MessageCenterActivity.class, null);
        RecyclerView letters = list(phone, centre, 1, 1);
        Phone.find(letters, "ll_main_layout", 0).performClick();
        MessageCenterStationInnerDetailActivity letter = phone.await(MessageCenterStationInnerDetailActivity.class);
        assertEquals("欢迎加入莎莎", ((TextView) Phone.find(letter, "title_txt")).getText().toString());
        assertEquals("感谢注册，送您10元券。", ((TextView) Phone.find(letter, "content_txt")).getText().toString().trim());
        // The head-right icon of the letter screen deletes the letter after the ll_sure
        // confirmation, and the screen then closes.
        assertTrue(phone.tap("iv_head_right"));
        assertTrue(phone.tap("ll_sure"));
        assertTrue(phone.waitFor(letter::isFinishing));
        // Deleting a letter uses action 9, not the 12 used for push messages.
        assertEquals(9, phone.server.lastQuery("DeleteAction").optInt("action"));
        // A freshly opened message centre shows an empty letter tab.
        assertEquals(0, list(phone, phone.open(MessageCenterActivity.class, null), 1, 0).getAdapter().getItemCount());
    }
}
