package com.belriro.sasamobileapp.ui.mine;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Message centre: push messages deleted by swipe, station letters opened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static RecyclerView list(MessageCenterActivity a, int tab, int count) {
        Fragment f = a.getSupportFragmentManager().getFragments().get(tab);
        RecyclerView list = (RecyclerView) Mine.find(f.getView(), "recyclerView", 0);
        assertTrue(Mine.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count));
        Mine.layout(a);
        return list;
    }

    private static View sure() {
        return Mine.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ll_sure", 0);
    }

    @Test
    public void pushMessageIsDeletedFromItsSwipeMenu() {
        Mine.loggedIn();
        MessageCenterActivity centre = Mine.open(MessageCenterActivity.class, null);
        RecyclerView push = list(centre, 0, 2);
        assertEquals(View.VISIBLE, Mine.find(push, "new_img", 0).getVisibility());
        Mine.find(push, "tv_delete_message", 0).performClick();
        sure().performClick();
        assertTrue(Mine.waitFor(() -> push.getAdapter().getItemCount() == 1));
        assertEquals(12, Mine.server.lastQuery("DeleteAction").optInt("action"));
    }

    @Test
    public void stationLetterOpensAndIsDeletedFromItsPage() {
        Mine.loggedIn();
        MessageCenterActivity centre = Mine.open(MessageCenterActivity.class, null);
        RecyclerView letters = list(centre, 1, 1);
        Mine.find(letters, "ll_main_layout", 0).performClick();
        assertTrue(Mine.waitFor(() -> org.robolectric.Shadows.shadowOf(centre).peekNextStartedActivity() != null));
        MessageCenterStationInnerDetailActivity letter = (MessageCenterStationInnerDetailActivity) Mine.next(centre);
        assertEquals("欢迎加入莎莎", ((TextView) Mine.find(letter, "title_txt")).getText().toString());
        assertEquals("感谢注册，送您10元券。", ((TextView) Mine.find(letter, "content_txt")).getText().toString().trim());
        Mine.find(letter, "iv_head_right").performClick();
        sure().performClick();
        assertTrue(Mine.waitFor(letter::isFinishing));
        assertEquals(9, Mine.server.lastQuery("DeleteAction").optInt("action"));
        assertEquals(0, list(Mine.open(MessageCenterActivity.class, null), 1, 0).getAdapter().getItemCount());
    }
}
