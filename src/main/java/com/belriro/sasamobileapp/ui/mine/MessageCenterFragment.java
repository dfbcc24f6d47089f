/*
 * Shows the paged list of in-app messages, with unread markers, delete with confirmation, and
 * opening a message's details. loadMessages fetches the current page into the shared messages
 * list, replacing it on page 1 and appending otherwise; onRefresh reloads through it. Tapping a
 * row requests the message details, opens MessageCenterStationInnerDetailActivity for a result and
 * refreshes. A RESULT_OK return refreshes again. Deleting sends a request and, on success, removes
 * the row at the position captured when the row was bound.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartenix.business.model.Message;
import com.gartenix.business.request.DeleteActionRequestQuery;
import com.gartenix.business.request.MessageDetailsRequestQuery;
import com.gartenix.business.request.MessageListRequestQuery;
import com.gartenix.business.response.MessageDetailsResponseQuery;
import com.gartenix.business.response.MessageListResponseQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.CircleDialog;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.HeaderRecyclerAdapter;
import com.belriro.sasamobileapp.adapter.ViewHolder;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseListFragment;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.inject.ContentView;

import java.util.ArrayList;
import java.util.List;

@ContentView(value = R.layout.fragment_message_center_station)
public class MessageCenterFragment extends BaseListFragment {
    List<Message> messages;
    private MessageAdapter messageAdapter;
    /**
     * Links the startActivityForResult call in openMessageDetail to the check in onActivityResult.
     */
    private final int REQUEST_DETAIL = 10;


    @Override
    protected void loadData() {
        loadMessages();
    }

    @Override
    protected List getDataList() {
        return messages;
    }

    /**
     * The list must exist before setupAdapter hands it to MessageAdapter; the first page is loaded
     * last.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        messages = new ArrayList<>();
        tv_no_data.setText("亲，您暂时没有站内信哦~");
        setupAdapter();
        loadData();
    }

    /**
     * The base refresh runs first, then the current page is requested again.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMessages();
    }

    private void loadMessages() {
        MessageListRequestQuery requestQuery = new MessageListRequestQuery();
        requestQuery.setAction(AIIAction.TWO);
        requestQuery.getTable().setPage(page);
        App.getPostClient().send(requestQuery, new AIIResponse<MessageListResponseQuery>(getActivity(), false) {
            @Override
            public void onSuccess(MessageListResponseQuery responseQuery, int what) {
                // When the total is 0 the empty view is triggered before the list is merged.
                total = responseQuery.getTotal();
                if (total == 0) {
                    updateEmptyView();
                }
                List<Message> messageList = responseQuery.getMessages();
                // Page 1 replaces the rows and later pages append; a null or empty page changes
                // nothing.
                if (page == 1) {
                    messages.clear();
                }
                if (messageList != null && messageList.size() > 0) {
                    messages.addAll(messageList);
                }
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
                onRequestFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                onRequestFinished();
            }
        });
    }

    private void setupAdapter() {
        messageAdapter = new MessageAdapter(getActivity(), messages);
        recyclerView.setAdapter(messageAdapter);
    }

    class MessageAdapter extends HeaderRecyclerAdapter<Message> {

        public MessageAdapter(Context context, List<Message> datas) {
            super(context, datas);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_message_center_station_inner;
        }

        @Override
        public void convert(ViewHolder holder, final Message message, final int position) {
            RelativeLayout main_layout = (RelativeLayout) holder.getView(R.id.ll_main_layout);
            TextView deleteMsg = (TextView) holder.getView(R.id.tv_delete_message);
            TextView title_txt = (TextView) holder.getView(R.id.title_txt);
            TextView time_txt = (TextView) holder.getView(R.id.time_txt);
            TextView content_txt = (TextView) holder.getView(R.id.content_txt);
            final ImageView new_img = (ImageView) holder.getView(R.id.new_img);

            title_txt.setText(message.getTitle());
            time_txt.setText(message.getTime());
            content_txt.setText(message.getComment());

            // Only isRead == 1 hides the unread marker; any other value shows it.
            if (message.getIsRead() == 1) {
                new_img.setVisibility(View.GONE);
            } else {
                new_img.setVisibility(View.VISIBLE);
            }

            // Deletion goes through a confirmation dialog: the window is set up after show(), and
            // only the sure button sends the request.
            deleteMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CircleDialog circleDialog = new CircleDialog(getActivity());
                    circleDialog.setTitleText("");
                    circleDialog.show();
                    circleDialog.setupWindow();

                    circleDialog.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is the one captured when this row was bound, and
                            // deleteMessage removes the list entry at that index.
                            deleteMessage(message.getId(), position);
                            circleDialog.dismiss();
                        }
                    });

                    circleDialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            circleDialog.dismiss();
                        }
                    });
                }
            });

            main_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LogUtil.d("readId-----" + message.getId());
                    openMessageDetail(message.getId());
                    // The unread marker is hidden on the spot, before the detail response arrives.
                    new_img.setVisibility(View.GONE);

                }
            });
        }
    }

    /**
     * Requests the full message by id. It opens the detail screen only when the status is 0, the
     * fragment still has an activity and the message is present, and then refreshes the list.
     */
    private void openMessageDetail(long msgId) {
        MessageDetailsRequestQuery requestQuery = new MessageDetailsRequestQuery();
        requestQuery.setAction(AIIAction.TWO);
        requestQuery.setId(msgId);

        App.getPostClient().send(requestQuery, new AIIResponse<MessageDetailsResponseQuery>(getActivity(), false) {
            @Override
            public void onSuccess(MessageDetailsResponseQuery responseQuery, int what) {
                if (responseQuery.getStatus() == 0) {
                    if (getActivity() != null && responseQuery.getMessage() != null) {
                        Intent intent = new Intent(getActivity(), MessageCenterStationInnerDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("Message", responseQuery.getMessage());
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_DETAIL);
                        onRefresh();
                    }
                }

            }
        });

    }

    /**
     * On status 0 it shows a toast and removes the entry at the given index. For example, position
     * 3 removes messages[3], which assumes the list order has not changed since the row was bound.
     */
    private void deleteMessage(long id, final int position) {
        DeleteActionRequestQuery deleteActionRequestQuery = new DeleteActionRequestQuery();
        deleteActionRequestQuery.setAction(AIIAction.NIGHT);
        deleteActionRequestQuery.setId(id);
        App.getPostClient().send(deleteActionRequestQuery, new AIIResponse<ResponseQuery>(getActivity(), false) {
            @Override
            public void onSuccess(ResponseQuery responseQuery, int what) {
                if (responseQuery.getStatus() == 0) {
                    AppUtils.showToast("");
                    messages.remove(position);
                    messageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match before the list is refreshed.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_DETAIL) {
            onRefresh();
        }
    }
}
