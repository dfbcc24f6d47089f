/*
 * Exercises the evaluation screens for a logged-in Phone: the list of goods to evaluate, the edit
 * screen and the detail screen. row() finds a tab's fragment, waits for its adapter to have rows,
 * lays out and returns the first view with the given id. The first test picks a tag, types text,
 * picks a photo through the permission request and the picker's album button, submits, then opens
 * the result from the done tab and its share popup. The second test checks the submit button's
 * enabled state and the order of its refusal toasts, with no request sent.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belriro.sasamobileapp.console.Phone;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Evaluations: the goods to evaluate, writing one with a tag and a photo, viewing and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationsTest {

    /**
     * Casts to MyEvaluationActivity to reach its fragment manager, so callers must pass that
     * activity; tab 0 holds the goods to evaluate and tab 1 the done list.
     */
    private static View row(Phone phone, Activity a, int tab, String id) {
        Fragment f = ((MyEvaluationActivity) a).getSupportFragmentManager().getFragments().get(tab);
        RecyclerView list = (RecyclerView) Phone.find(f.getView(), "recyclerView", 0);
        assertTrue(phone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        Phone.layout(a);
        return Phone.find(list, id, 0);
    }

    @Test
    public void writeAnEvaluationWithTagAndPhotoThenViewAndShareIt() throws Exception {
        Phone phone = new Phone().logIn();
        MyEvaluationActivity evaluations = phone.open(MyEvaluationActivity.class, null);
        row(phone, evaluations, 0, "tv_item_evaluation_edit").performClick();
        EvaluationEditActivity edit = phone.await(EvaluationEditActivity.class);
        RecyclerView tags = (RecyclerView) Phone.find(edit, "recyclerView");
        // The tag list loads from the server, so its adapter must have items before a tag row can
        // be clicked.
        assertTrue(phone.waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() > 0));
        Phone.layout(edit);
        // Chooses the first tag, so the submit later sends one tag id.
        tags.getChildAt(0).performClick();
        ((TextView) Phone.find(edit, "et_evaluation_title")).setText("好用");
        ((TextView) Phone.find(edit, "et_evaluation_content")).setText("很滋润");
        assertEquals("197", ((TextView) Phone.find(edit, "remaining_words")).getText().toString());
        // a photo slot asks for the missing permissions (the phone allows), then the picker's gallery gives a picture
        assertTrue(phone.tap("iv_evaluation_img1"));
        // Only the last permission request is checked, and it asks for storage and camera
        // together.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                shadowOf(edit).getLastRequestedPermission().requestedPermissions);
        phone.see(() -> phone.find("tv_photo_album") != null, 5000);
        assertTrue(phone.tap("tv_photo_album"));
        // Gives the picked picture time to go through before submit is tapped.
        phone.idle(500);
        Phone.find(edit, "btn_evaluation_submit").performClick();
        assertTrue(phone.toast("请先给出评分"));                 // refused once its photo went up
        // the slot's photo is picked again, then the evaluation is rated and sent
        assertTrue(phone.tap("iv_evaluation_img1"));
        phone.see(() -> phone.find("tv_photo_album") != null, 5000);
        assertTrue(phone.tap("tv_photo_album"));
        phone.idle(500);
        // Sets four stars on the rating bar, which the submit sends as the string "4".
        assertTrue(phone.rate("ratingbar_evaluation", 4));
        Phone.find(edit, "btn_evaluation_submit").performClick();
        // The edit screen finishes only after a successful submit, so this waits for that rather
        // than for a toast.
        assertTrue(phone.waitFor(edit::isFinishing));
        JSONObject sent = phone.server.lastQuery("OrderEvaluationSubmit");
        JSONObject comment = sent.getJSONObject("comment");
        assertEquals("4", comment.getString("stars"));
        assertEquals(1, comment.getJSONArray("tagsId").length());
        // The uploaded photo is sent as a non-empty string of image ids.
        assertTrue(comment.getString("imagesId").length() > 0);

        // back on the same screen, the "done" tab that showed its empty text now lists the evaluation; its page shows it and shares it
        ((android.support.v4.view.ViewPager) Phone.find(evaluations, "viewpager")).setCurrentItem(1);
        phone.idle(300);
        // Fragment index 1 is the done tab's page, which must reload to show the new evaluation.
        View done = evaluations.getSupportFragmentManager().getFragments().get(1).getView();
        assertTrue(phone.waitFor(() -> Phone.find(done, "recyclerView", 0).isShown()));
        assertEquals(View.GONE, Phone.find(done, "tv_no_data", 0).getVisibility());
        row(phone, evaluations, 1, "ll_main").performClick();
        EvaluationDetailActivity detail = phone.await(EvaluationDetailActivity.class);
        assertEquals("好用", ((TextView) Phone.find(detail, "title_txt")).getText().toString());
        // The detail shows the submitted title and the four stars exactly.
        assertEquals(4f, ((RatingBar) Phone.find(detail, "ratingbar")).getRating(), 0f);
        RecyclerView pictures = (RecyclerView) Phone.find(detail, "recyclerView");
        assertEquals(1, pictures.getAdapter().getItemCount());     // only the photo in the slot, not the one refused before
        assertTrue(phone.tap("iv_head_right"));
        // Tapping the header's right icon opens the share popup, found as the application's latest
        // popup window.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(share);
        assertTrue(share.isShowing());
    }

    @Test
    public void anEvaluationNeedsStarsTagOrTextAndATitle() {
        Phone phone = new Phone().logIn();
        MyEvaluationActivity evaluations = phone.open(MyEvaluationActivity.class, null);
        row(phone, evaluations, 0, "tv_item_evaluation_edit").performClick();
        EvaluationEditActivity edit = phone.await(EvaluationEditActivity.class);
        assertTrue(phone.waitFor(() -> ((RecyclerView) Phone.find(edit, "recyclerView")).getAdapter() != null));
        View submit = Phone.find(edit, "btn_evaluation_submit");
        // Submit starts disabled and is enabled by typing a title, without a rating or content.
        assertTrue(!submit.isEnabled());
        ((TextView) Phone.find(edit, "et_evaluation_title")).setText("标题");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The rating is checked first, so a title alone is refused for lacking stars.
        assertEquals("请先给出评分", phone.lastToast());
        ((RatingBar) Phone.find(edit, "ratingbar_evaluation")).setRating(5);
        phone.idle(50);
        submit.performClick();
        // With stars set, a submit with no tag and no content is refused with the next message.
        assertEquals("请先选择评论参考项或填写评论内容", phone.lastToast());
        ((TextView) Phone.find(edit, "et_evaluation_content")).setText("好");
        ((TextView) Phone.find(edit, "et_evaluation_title")).setText("");
        // Clearing the title disables submit again even though content is filled.
        assertTrue(!submit.isEnabled());
        // No refused submit reaches the server.
        assertEquals(null, phone.server.lastQuery("OrderEvaluationSubmit"));
    }
}
