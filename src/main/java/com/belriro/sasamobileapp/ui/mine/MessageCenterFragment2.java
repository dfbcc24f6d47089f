/*
 * Lists the user's push messages page by page. Tapping a message marks it read and opens the
 * screen it points to, and a swipe-to-delete button removes it after a confirmation dialog.
 * initViews creates the list, adapter, listeners and dialog, then loads the first page through
 * requestMessages. Marking and deleting both go through deleteMessage, with action 11 for marking
 * and 12 for deleting, and deletePosition, deleteMessageId and clickedPosition carry the target
 * row from the tap to the server response. When a list request finishes, the host activity, which
 * must be a MessageCenterActivity, is notified.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartenix.business.model.Category;
import com.gartenix.business.model.Goods;
import com.gartenix.business.model.Message;
import com.gartenix.business.request.DeleteActionRequestQuery;
import com.gartenix.business.request.MessageListRequestQuery;
import com.gartenix.business.response.MessageListResponseQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.widgets.CircleDialog;
import com.gartenix.widgets.SwipeMenuLayout;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.HeaderRecyclerAdapter;
import com.belriro.sasamobileapp.adapter.ViewHolder;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseListFragment;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.ui.TabHostActivity;
import com.belriro.sasamobileapp.ui.category.entity.BrandInfo;
import com.belriro.sasamobileapp.ui.gooddetails.GoodsDetailsActivity;
import com.belriro.sasamobileapp.ui.homepage.BrandEventsActivity;
import com.belriro.sasamobileapp.ui.homepage.BrandPageActivity;
import com.belriro.sasamobileapp.ui.homepage.GoodsListActivity;
import com.belriro.sasamobileapp.ui.homepage.WebActivity;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.fragment_message_center_station)
public class MessageCenterFragment2 extends BaseListFragment {

    private List<Message> messages;
    private MessageAdapter messageAdapter;
    private CircleDialog confirmDialog;
    /**
     * Set when a delete is requested or a row is tapped, and read back when the matching response
     * arrives; a second tap before that response overwrites them.
     */
    private int deletePosition, clickedPosition;
    /**
     * Id of the message awaiting delete confirmation, stored by the delete listener and sent when
     * the dialog is confirmed.
     */
    private long deleteMessageId;

    @Override
    protected void loadData() {
        requestMessages();
    }

    @Override
    protected List getDataList() {
        return messages;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // The list must exist before the adapter is built on it and before loadData runs.
        messages = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageAdapter = new MessageAdapter(getActivity(), messages);
        recyclerView.setAdapter(messageAdapter);

        messageAdapter.setOnChildClickListener(new HeaderRecyclerAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // The click position is one ahead of the list index, so position 3 reads
                // messages.get(2).
                Message message = messages.get(position - 1);
                if (view.getId() == R.id.ll_main_layout) {
                    clickedPosition = position - 1;
                    // Marks the message read on the server with action 11 and navigates at once,
                    // without waiting for the response.
                    deleteMessage(11, message.getId());
                    handleMessageAction(message);
                }
            }
        }, new int[]{R.id.ll_main_layout});

        // Deleting takes two steps: the tap only stores the id and position and shows the dialog,
        // and the request is sent from the dialog's sure button.
        messageAdapter.setOnDeleteClickListener(new OnDeleteClickListener() {
            @Override
            public void onDelete(long id, int position) {
                deletePosition = position;
                deleteMessageId = id;
                confirmDialog.show();
            }
        });


        // Built inside initViews, before any tap can be handled, so the delete listener always
        // finds the dialog in place.
        confirmDialog = new CircleDialog(getActivity());
        confirmDialog.setTitleText("");
        confirmDialog.setupWindow();
        confirmDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteMessage(12, deleteMessageId);
                confirmDialog.hide();
            }
        });
        confirmDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.hide();
            }
        });

        // The empty-state text is set before the first load, so it is ready if the list comes back
        // empty.
        tv_no_data.setText("亲，您暂时没有新的推送消息哦~");
        loadData();
    }

    /**
     * Sends a request for one message id and also passes the action as the last send argument.
     * onSuccess branches on what: 12 removes the row at deletePosition, and any other value sets
     * status 1 on the row at clickedPosition, which makes convert hide that row's new badge.
     */
    private void deleteMessage(int action, long id) {
        DeleteActionRequestQuery requestQuery = new DeleteActionRequestQuery();
        requestQuery.setId(id);
        requestQuery.setAction(AIIAction.valueOf(action));
        App.getPostClient().send(requestQuery, new AIIResponse<ResponseQuery>(getActivity()) {
            @Override
            public void onSuccess(ResponseQuery query, int what) {
                super.onSuccess(query, what);
                if (what == 12) {
                    messages.remove(deletePosition);
                    messageAdapter.notifyDataSetChanged();
                    AppUtils.showToast("");
                } else {
                    messages.get(clickedPosition).setStatus(1);
                    messageAdapter.notifyDataSetChanged();
                }
            }
        }, action);
    }

    /**
     * Routes by action_type, treating the content as a URL for type 1 and as a numeric id for the
     * others. Non-numeric content leaves id at 0, so types 3 to 6 then return without navigating,
     * as do an unknown type and an empty URL for type 1. For example, type 6 with content "1234"
     * opens goods details for product 1234. Types 2 and 7 open the tab host on tabs 2 and 4. The
     * message is flagged read and the list redrawn only after an activity has been started.
     */
    private void handleMessageAction(Message message) {
        String url = message.getContent();
        String title = message.getTitle();
        long id = 0;
        try {
            id = Long.parseLong(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int action_type = message.getAction_type();
        Intent intent = new Intent();
        // Every intent built here carries the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("", id);
        switch (action_type) {

            case 1:
                if (TextUtils.isEmpty(url))
                    return;
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_URL", url);
                intent.putExtra("com.gartenix.key.KEY_FOR_WEBVIEW_TITLE", title);
                break;
            case 2:
                intent.setClass(getActivity(), TabHostActivity.class);
                intent.putExtra("tabHost", 2);
                break;
            case 3:
                if (id <= 0)
                    return;
                Category category = new Category();
                category.setId(id);
                intent.setClass(getActivity(), GoodsListActivity.class);
                intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_CATEGORY", (Parcelable) category);
                break;
            case 4:
                if (id <= 0)
                    return;

                BrandInfo brandInfo = new BrandInfo();
                brandInfo.setId(id);
                intent.setClass(getActivity(), BrandPageActivity.class);
                intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_BRAND", (Parcelable) brandInfo);
                break;
            case 5:
                if (id <= 0)
                    return;

                intent.setClass(getActivity(), BrandEventsActivity.class);
                intent.putExtra("com.gartenix.key.KEY_FOR_BRAND_EVENTS_ID", id);
                break;
            case 6:
                if (id <= 0)
                    return;

                intent.setClass(getActivity(), GoodsDetailsActivity.class);
                Goods goods = new Goods();
                goods.setProductId(id);
                intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST", (Parcelable) goods);
                break;
            case 7:
                intent.setClass(getActivity(), TabHostActivity.class);
                intent.putExtra("tabHost", 4);
                break;

            default:
                return;
        }
        startActivity(intent);
        message.setIsRead(1);
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the current page with action ONE. Page 1 replaces the list, later pages append, and
     * a null or empty page adds nothing. updateEmptyView runs only when the total is 0, and any
     * exception while applying the response is caught and printed.
     */
    private void requestMessages() {
        MessageListRequestQuery requestQuery = new MessageListRequestQuery();
        requestQuery.setAction(AIIAction.ONE);
        requestQuery.getTable().setPage(page);
        App.getPostClient().send(requestQuery, new AIIResponse<MessageListResponseQuery>(getActivity(), false) {
            @Override
            public void onSuccess(MessageListResponseQuery query, int what) {
                try {
                    total = query.getTotal();
                    List<Message> clientStationChargeOrders = query.getMessages();
                    if (page == 1) {
                        messages.clear();
                    }
                    if (clientStationChargeOrders != null && clientStationChargeOrders.size() > 0) {
                        messages.addAll(clientStationChargeOrders);
                    }
                    messageAdapter.notifyDataSetChanged();
                    if (total == 0) {
                        updateEmptyView();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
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


    /**
     * Adds a callback to the host on top of the base hook. The cast means the fragment works only
     * inside MessageCenterActivity, and the null check skips the callback once the fragment is
     * detached.
     */
    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        if (getActivity() != null) {
            ((MessageCenterActivity) getActivity()).onListRequestFinished();
        }
    }

    class MessageAdapter extends HeaderRecyclerAdapter<Message> {
        private OnDeleteClickListener onDeleteClickListener;

        public MessageAdapter(Context context, List<Message> datas) {
            super(context, datas);
        }

        @Override
        public void convert(ViewHolder holder, final Message message, final int position) {
            final SwipeMenuLayout swipeMenu = holder.getView(R.id.swipe);
            TextView deleteButton = (TextView) holder.getView(R.id.tv_delete_message);
            ImageView iv_message_new = (ImageView) holder.getView(R.id.new_img);
            TextView titleTxt = (TextView) holder.getView(R.id.title_txt);
            TextView timeTxt = (TextView) holder.getView(R.id.time_txt);
            TextView contentTxt = (TextView) holder.getView(R.id.content_txt);

            titleTxt.setText(message.getTitle());
            // Times longer than 16 characters lose their last 3, so a 19-character value keeps its
            // first 16. Shorter or empty values are shown unchanged.
            if (!TextUtils.isEmpty(message.getPlanTime())) {
                if (message.getPlanTime().length() > 16) {
                    timeTxt.setText(message.getPlanTime().substring(0, message.getPlanTime().length() - 3));
                } else {
                    timeTxt.setText(message.getPlanTime());
                }
            } else {
                timeTxt.setText(message.getPlanTime());
            }
            // Status 1 hides the new badge; deleteMessage sets that status after a successful
            // mark-read.
            if (message.getStatus() == 1) {
                iv_message_new.setVisibility(View.GONE);
            } else {
                iv_message_new.setVisibility(View.VISIBLE);
            }
            contentTxt.setText(message.getMsg());
            // Closes the swipe menu first, then hands the message id and this row's position to
            // the delete listener.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeMenu.closeMenu();
                    if (onDeleteClickListener != null) {
                        onDeleteClickListener.onDelete(message.getId(), position);
                    }
                }
            });
        }

        @Override
        public int getLayoutId(int i) {
            return R.layout.item_message_center_station_out;
        }


        public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
            this.onDeleteClickListener = onDeleteClickListener;
        }
    }

    /**
     * Receives the message id and the adapter position of the row whose delete button was tapped.
     */
    interface OnDeleteClickListener {
        void onDelete(long id, int position);
    }
}
