/*
 * Binds comment replies into a header-capable recycler list, one item layout per row, and writes
 * each reply's comment text into that row's single text view.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.content.Context;
import android.widget.TextView;

import com.gartenix.business.model.CusComment;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.HeaderRecyclerAdapter;
import com.belriro.sasamobileapp.adapter.ViewHolder;

import java.util.List;

/**
 * 评论回复适配器
 */
class CommentReplyAdapter extends HeaderRecyclerAdapter<CusComment> {

    public CommentReplyAdapter(Context context, List<CusComment> data) {
        super(context, data);
    }

    @Override
    public void convert(ViewHolder viewHolder, CusComment item, int position) {
        // Every row uses the same layout, so the view with this id is always present in the
        // holder, whatever the position.
        TextView tv_comment_reply = (TextView) viewHolder.getView(R.id.tv_comment_reply);
        tv_comment_reply.setText(item.getComment());
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_comment_reply;
    }
}
