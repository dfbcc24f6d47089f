package com.belriro.sasamobileapp.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belriro.sasamobileapp.helper.ImagePicker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Evaluations: the goods to evaluate, writing one with a tag and a photo, viewing and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationsTest {

    private static View row(Activity a, int tab, String id) {
        Fragment f = ((MyEvaluationActivity) a).getSupportFragmentManager().getFragments().get(tab);
        RecyclerView list = (RecyclerView) Mine.find(f.getView(), "recyclerView", 0);
        assertTrue(Mine.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        Mine.layout(a);
        return Mine.find(list, id, 0);
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void writeAnEvaluationWithTagAndPhotoThenViewAndShareIt() throws Exception {
        Mine.loggedIn();
        MyEvaluationActivity evaluations = Mine.open(MyEvaluationActivity.class, null);
        row(evaluations, 0, "tv_item_evaluation_edit").performClick();
        EvaluationEditActivity edit = (EvaluationEditActivity) Mine.next(evaluations);
        RecyclerView tags = (RecyclerView) Mine.find(edit, "recyclerView");
        assertTrue(Mine.waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() > 0));
        Mine.layout(edit);
        tags.getChildAt(0).performClick();
        ((RatingBar) Mine.find(edit, "ratingbar_evaluation")).setRating(4);
        ((TextView) Mine.find(edit, "et_evaluation_title")).setText("好用");
        ((TextView) Mine.find(edit, "et_evaluation_content")).setText("很滋润");
        assertEquals("197", ((TextView) Mine.find(edit, "remaining_words")).getText().toString());
        // the picker hands back a photo for the first slot
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p1.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ((ImagePicker.ImageCallback) field(field(edit, "imagePicker"), "callback")).onImageSelected(photo, 0);
        Mine.find(edit, "btn_evaluation_submit").performClick();
        assertTrue(Mine.waitFor(edit::isFinishing));
        JSONObject sent = Mine.server.lastQuery("OrderEvaluationSubmit");
        JSONObject comment = sent.getJSONObject("comment");
        assertEquals("4", comment.getString("stars"));
        assertEquals(1, comment.getJSONArray("tagsId").length());
        assertTrue(comment.getString("imagesId").length() > 0);

        // the written evaluation is in the "done" tab; its page shows it and shares it
        MyEvaluationActivity again = Mine.open(MyEvaluationActivity.class, null);
        ((android.support.v4.view.ViewPager) Mine.find(again, "viewpager")).setCurrentItem(1);
        Mine.idle(300);
        row(again, 1, "ll_main").performClick();
        EvaluationDetailActivity detail = (EvaluationDetailActivity) Mine.next(again);
        assertEquals("好用", ((TextView) Mine.find(detail, "title_txt")).getText().toString());
        assertEquals(4f, ((RatingBar) Mine.find(detail, "ratingbar")).getRating(), 0f);
        RecyclerView pictures = (RecyclerView) Mine.find(detail, "recyclerView");
        assertEquals(1, pictures.getAdapter().getItemCount());
        Mine.find(detail, "iv_head_right").performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(share);
        assertTrue(share.isShowing());
    }

    @Test
    public void anEvaluationNeedsStarsTagOrTextAndATitle() {
        Mine.loggedIn();
        MyEvaluationActivity evaluations = Mine.open(MyEvaluationActivity.class, null);
        row(evaluations, 0, "tv_item_evaluation_edit").performClick();
        EvaluationEditActivity edit = (EvaluationEditActivity) Mine.next(evaluations);
        assertTrue(Mine.waitFor(() -> ((RecyclerView) Mine.find(edit, "recyclerView")).getAdapter() != null));
        View submit = Mine.find(edit, "btn_evaluation_submit");
        assertTrue(!submit.isEnabled());
        ((TextView) Mine.find(edit, "et_evaluation_title")).setText("标题");
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals("请先给出评分", Mine.toast());
        ((RatingBar) Mine.find(edit, "ratingbar_evaluation")).setRating(5);
        Mine.idle(50);
        submit.performClick();
        assertEquals("请先选择评论参考项或填写评论内容", Mine.toast());
        ((TextView) Mine.find(edit, "et_evaluation_content")).setText("好");
        ((TextView) Mine.find(edit, "et_evaluation_title")).setText("");
        assertTrue(!submit.isEnabled());
        assertEquals(null, Mine.server.lastQuery("OrderEvaluationSubmit"));
    }
}
