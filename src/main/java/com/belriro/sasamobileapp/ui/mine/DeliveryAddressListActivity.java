/*
 * Shows the user's shipping addresses from the server and lets the user open one for editing,
 * delete one, or check several and delete them together. initData registers for EventBus and
 * builds the views, and loadData then calls loadAddresses. Each status-0 response replaces
 * addressList, and a non-null list goes through postAddressEvents, which rebuilds the adapter. A
 * deleted id that matches selectedAddress sets addressDeleted, so the next reload posts a
 * replacement address. The header button's tag ("edit", "cancel" or "delete") is shared state: the
 * click handler reads it and the adapter uses it to draw rows, together with selectedIds and
 * selectionStates.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gartenix.business.model.Address;
import com.gartenix.business.model.Region;
import com.gartenix.business.request.DeleteActionRequestQuery;
import com.gartenix.business.request.ShippingAddressListRequestQuery;
import com.gartenix.business.response.ShippingAddressListResponseQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.CircleDialog;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.HeaderRecyclerAdapter;
import com.belriro.sasamobileapp.adapter.ViewHolder;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseListActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.event.EventModels;
import com.belriro.sasamobileapp.event.SasaEventInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * List screen for delivery addresses. Opened with the "tag" extra set to "settlement", tapping a
 * row hands the address back instead of opening the editor.
 */
@ContentView(R.layout.activity_delivery_addresses)
public class DeliveryAddressListActivity extends BaseListActivity {
    @BindView(R.id.tv_head_right)        public TextView tv_head_right;
    @BindView(R.id.add_address_layout)   public LinearLayout add_address_layout;
    @BindView(R.id.ll_all_content_container_for_delivery_address)
    public LinearLayout ll_all_content_container_for_delivery_address;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Replaced by a new instance each time setupAdapter runs, which happens on every reload that
     * returns a non-null list.
     */
    private DeliveryAddressListActivity.AddressAdapter adapter;
    /**
     * Replaced as a whole by each status-0 response. A null response list becomes an empty list,
     * so code after the fetch can call size() on it.
     */
    List<Address> addressList;
    /**
     * Comes from the "selectedAddress" intent extra and may be null. Its id is compared with
     * deleted, updated and edited rows.
     */
    private Address selectedAddress;
    /**
     * Set true on entering edit mode and false on leaving it. In settlement mode it decides
     * whether a row tap opens the editor or returns the address.
     */
    private boolean editMode = false;
    /**
     * Ids checked in edit mode. This same list object is passed to deleteAddresses, which clears
     * it after the request succeeds.
     */
    private List<Long> selectedIds = new ArrayList();
    /**
     * Overwritten in initViews, by incoming ShippingAddressInfo events and in postAddressEvents.
     * Its name only chooses between the two logging branches there.
     */
    private Address address;
    // address id -> "1" checked, "2" unchecked
    private Map<String, String> selectionStates = new HashMap();
    /**
     * Set when an update event carries a saved address. postAddressEvents then re-posts the fresh
     * copy of the address in use.
     */
    private boolean addressUpdated = false;
    /**
     * Set when the address in use was among those deleted. The next reload then picks a
     * replacement to post.
     */
    private boolean addressDeleted = false;
    /**
     * Value of the "tag" intent extra. "settlement" switches row taps to returning an address.
     */
    private String source;

    /**
     * Reloads the list when another screen posts an address, except in settlement mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModels.ShippingAddressInfo shippingAddressInfo) {
        if(!source.equals("settlement") && shippingAddressInfo.getAddress() != null){
            this.address = shippingAddressInfo.getAddress();
            loadAddresses();
        }
    }

    /**
     * Registration comes first so that update events arriving during the first load are received.
     * initViews runs before loadData because it sets source, selectedAddress and the empty
     * addressList that the response callback relies on.
     */
    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        initRecyclerView();
        initViews();
        loadData();
        setListeners();
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(DeliveryAddressListActivity.this, "userId", 0L).longValue()), "收货地址列表");

    }

    /**
     * Only events with action "updateAddressList" matter here, and they always trigger a reload. A
     * positive id marks the address in use as updated, so the reload posts its refreshed copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddressList(SasaEventInfo eventInfo) {
        if (eventInfo.getAction().equals("updateAddressList")) {
            Address deliveryAddress = (Address) eventInfo.getData();
            if (deliveryAddress != null && deliveryAddress.getId() > 0) {
                this.addressUpdated = true;
            }
            loadAddresses();
        }
    }


    /**
     * The header button starts with tag "edit", the state the click handler in setListeners
     * switches on.
     */
    private void initViews() {
        setupToolbar(toolbar);
        setTitle("");
        this.tv_head_right.setVisibility(View.VISIBLE);
        this.tv_head_right.setTextColor(getResources().getColor(R.color.black5));
        this.tv_head_right.setText("");
        this.tv_head_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        this.tv_head_right.setTag("edit");
        this.source = getIntent().getStringExtra("tag");
        this.selectedAddress = getIntent().getParcelableExtra("selectedAddress");
        this.addressList = new ArrayList();
        this.address = new Address();
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(DeliveryAddressListActivity.this, "userId", 0L).longValue()), "");

    }

    private void postAddressEvents() {
        // The "Address" extra overwrites whatever the events stored in address.
        this.address = getIntent().getParcelableExtra("Address");
        // After an edit, the reloaded copy whose id equals selectedAddress's id is posted as
        // "loadAddressData", so the screen using it shows the new data.
        if (this.addressUpdated) {
            int addressCount = this.addressList.size();
            for (int index = 0; index < addressCount; ++index) {
                Address currentAddress = (Address) this.addressList.get(index);
                if (currentAddress.getId() == this.selectedAddress.getId()) {
                    EventModels.ShippingAddressInfo event = new EventModels.ShippingAddressInfo();
                    event.setName("loadAddressData");
                    event.setAddress(currentAddress);
                    EventBus.getDefault().post(event);
                    break;
                }
            }
        }

        // The address in use was deleted: hand over the default one, else the first one
        if (this.addressDeleted && this.addressList != null && this.addressList.size() > 0) {
            // Example: for the list [A(selected 0), B(selected 1)], B is posted. If no entry has
            // selected 1, A is posted as the first in the list.
            int listSize = this.addressList.size();
            boolean hasDefault = false;
            for (int i = 0; i < listSize; ++i) {
                Address addr = (Address) this.addressList.get(i);
                if (addr.getSelected() == 1) {
                    EventModels.ShippingAddressInfo event = new EventModels.ShippingAddressInfo();
                    event.setName("loadAddressData");
                    event.setAddress(addr);
                    EventBus.getDefault().post(event);
                    hasDefault = true;
                    break;
                }
            }
            if (!hasDefault) {
                EventModels.ShippingAddressInfo event = new EventModels.ShippingAddressInfo();
                event.setName("loadAddressData");
                event.setAddress(this.addressList.get(0));
                EventBus.getDefault().post(event);
            }
        }

        // Both branches rebuild the adapter over the new addressList. The check only decides
        // whether the address gets logged.
        if (this.address == null || this.address.getName() == null) {
            setupAdapter();
        } else {
            LogUtil.d("编辑地址流程二--4" + this.address.toString());
            setupAdapter();
        }
    }

    /**
     * Fetches the full address list. Only status 0 is handled. A null list hides the header button
     * and shows the container without a new adapter; a non-null one stores the total, and
     * postAddressEvents rebuilds the adapter.
     */
    private void loadAddresses() {
        ShippingAddressListRequestQuery query = new ShippingAddressListRequestQuery();
        App.getPostClient().send(query, new AIIResponse<ShippingAddressListResponseQuery>(this, false) {
            @Override
            public void onSuccess(ShippingAddressListResponseQuery response, int what) {
                if (response.getStatus() == 0) {
                   DeliveryAddressListActivity.this.addressList = response.getAddresses();
                    LogUtil.d("loadData--datas:" + (DeliveryAddressListActivity.this.addressList == null ? 0 : DeliveryAddressListActivity.this.addressList.size()));
                    if (DeliveryAddressListActivity.this.addressList == null) {
                        DeliveryAddressListActivity.this.addressList = new ArrayList();
                        tv_head_right.setVisibility(View.GONE);
                        if (DeliveryAddressListActivity.this.adapter != null) {
                            DeliveryAddressListActivity.this.adapter.notifyDataSetChanged();
                        }
                        if (DeliveryAddressListActivity.this.addressDeleted) {
                            SasaEventInfo event = new SasaEventInfo();
                            event.setAction("hasDeleteAddress");
                            EventBus.getDefault().post(event);
                        }
                        ll_all_content_container_for_delivery_address.setVisibility(View.VISIBLE);
                        DeliveryAddressListActivity.this.showContent();
                    } else {
                        DeliveryAddressListActivity.this.total = response.getTotal();
                        tv_head_right.setVisibility(View.VISIBLE);

                        postAddressEvents();
                    }

                    // Reached for a null list, which is now empty, or for an empty server list.
                    // Either way "hasDeleteAddress" is posted so listeners learn that no address
                    // is left, and the edit button is hidden.
                    if (addressList.size() == 0) {
                        SasaEventInfo hasDelEvent = new SasaEventInfo();
                        hasDelEvent.setAction("hasDeleteAddress");
                        EventBus.getDefault().post(hasDelEvent);
                        tv_head_right.setVisibility(View.GONE);
                    } else {
                        tv_head_right.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The loading state of the base list is ended here rather than in onSuccess.
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                DeliveryAddressListActivity.this.finishLoading();
            }
        });
    }

    /**
     * Deletes one address with action ONE. If that id is the address in use, addressDeleted makes
     * the reload post a replacement.
     */
    private void deleteAddress(final long addressId) {
        DeleteActionRequestQuery query = new DeleteActionRequestQuery();
        query.setAction(AIIAction.ONE);
        query.setId(addressId);
        App.getPostClient().send(query, new AIIResponse<ResponseQuery>(this, true) {
            @Override
            public void onSuccess(ResponseQuery response, int what) {
                if (response.getStatus() == 0) {
                    if (selectedAddress != null && addressId == selectedAddress.getId()) {
                        addressDeleted = true;
                    }
                    DeliveryAddressListActivity.this.loadAddresses();
                }
            }
        });
    }

    /**
     * Deletes several addresses with action TWO. Example: for ids [5, 9] with selectedAddress id
     * 9, addressDeleted becomes true. Clearing ids empties selectedIds, because the caller passes
     * that list itself.
     */
    private void deleteAddresses(final List<Long> ids) {
        DeleteActionRequestQuery query = new DeleteActionRequestQuery();
        query.setAction(AIIAction.TWO);
        query.setIds(ids);
        App.getPostClient().send(query, new AIIResponse<ResponseQuery>(this, true) {
            @Override
            public void onSuccess(ResponseQuery response, int what) {
                int idCount = ids.size();
                for (int index = 0; index < idCount; ++index) {
                    long id = (Long) ids.get(index);
                    if (selectedAddress != null && id == selectedAddress.getId()) {
                        addressDeleted = true;
                    }
                }
                ids.clear();
                AppUtils.showToast("");
                DeliveryAddressListActivity.this.loadAddresses();
            }
        });
    }

    /**
     * Binds a fresh adapter to the current addressList, so the rows reflect the newest response.
     */
    private void setupAdapter() {
        this.adapter = new DeliveryAddressListActivity.AddressAdapter(this, this.addressList);
        assert this.recyclerView != null;
        this.recyclerView.setAdapter(adapter);
        this.ll_all_content_container_for_delivery_address.setVisibility(View.VISIBLE);
        showContent();
    }

    /**
     * The header button cycles by its tag. "edit" goes to "cancel", clearing all checks and
     * entering edit mode. "cancel" goes back to "edit". "delete" shows the confirmation and
     * returns to "edit" at once, before the user answers. selectedIds is still kept until the
     * deletion succeeds, so confirming deletes those ids. The adapter sets "delete" when at least
     * one row is checked.
     */
    private void setListeners() {
        tv_head_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String tag = (String) tv_head_right.getTag();
                    switch (tag) {
                        case "edit":
                            tv_head_right.setText("");
                            tv_head_right.setTag("cancel");
                            selectionStates.clear();
                            selectedIds.clear();
                            adapter.notifyDataSetChanged();
                            editMode = true;
                            break;
                        case "cancel":
                            tv_head_right.setText("");
                            tv_head_right.setTag("edit");
                            adapter.notifyDataSetChanged();
                            editMode = false;
                            break;
                        case "delete":
                            showConfirmDialog("删除选中的收货地址？");
                            tv_head_right.setText("");
                            tv_head_right.setTag("edit");
                            adapter.notifyDataSetChanged();
                            editMode = false;
                            break;
                        default:
                            break;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
        });
        add_address_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeliveryAddressListActivity.this.openAddAddress();
            }
        });
    }

    /**
     * Confirming deletes the live selectedIds list, so the ids checked at that moment are sent.
     */
    private void showConfirmDialog(String message) {
        final CircleDialog dialog = new CircleDialog(this);
        dialog.setTitleText(message);
        dialog.show();
        dialog.setupWindow();
        dialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAddresses(selectedIds);
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the editor with a blank Address, the case the editor treats as adding a new one.
     */
    private void openAddAddress() {
        Intent addAddress = new Intent(this, DeliveryAddressEditActivity.class);
        addAddress.putExtra("Address", new Address());
        startActivity(addAddress);
    }

    /**
     * Gives the base list class the current data. After a reload this is the newest list object.
     */
    @Override
    protected List getDataList() {
        return this.addressList;
    }

    @Override
    protected void loadData() {
        this.loadAddresses();
    }

    /**
     * Ends both the pull-to-refresh and the load-more states of the list view.
     */
    public void refreshList() {
        assert this.recyclerView != null;
        this.recyclerView.refreshComplete();
        this.recyclerView.loadMoreComplete();
    }

    /**
     * Pairs with the register call in initData, so no events are delivered to the destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Draws one row per Address. It reads the activity's header tag, selectionStates, selectedIds,
     * source and editMode, and changes the last three through row clicks.
     */
    private class AddressAdapter extends HeaderRecyclerAdapter<Address> {
        /**
         * Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT. Its margins are reset on every
         * bind.
         */
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);

        AddressAdapter(Context context, List<Address> dataSet) {
            super(context, dataSet);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_deliver_addresses;
        }

        @Override
        public void convert(ViewHolder holder, final Address addr, int position) {
            LinearLayout addressContainer = (LinearLayout) holder.getView(R.id.ll_item_content);
            TextView tv_user_name = (TextView) holder.getView(R.id.user_name);
            TextView tv_user_phone = (TextView) holder.getView(R.id.phone);
            TextView tv_default = (TextView) holder.getView(R.id.default_txt);
            TextView tv_area = (TextView) holder.getView(R.id.area_txt);
            TextView tv_addr = (TextView) holder.getView(R.id.address_txt);
            TextView delete_address = (TextView) holder.getView(R.id.tv_detele_address_by_single);
            RelativeLayout regionHead = (RelativeLayout) holder.getView(R.id.select_layout);
            final ImageView select_img = (ImageView) holder.getView(R.id.select_img);

            // The default label shows only when selected equals 1, the same value
            // postAddressEvents uses to find the default address.
            if (addr.getSelected() == 1) {
                tv_default.setVisibility(View.VISIBLE);
            } else {
                tv_default.setVisibility(View.GONE);
            }

            // Header tag "cancel" or "delete" means edit mode. The checkbox column is then shown
            // and the content is shifted right by a 90 px left margin.
            if (tv_head_right.getTag().equals("cancel") || tv_head_right.getTag().equals("delete")) {
                regionHead.setVisibility(View.VISIBLE);
                this.layoutParams.setMargins(90, 8, 10, 0);
                addressContainer.setLayoutParams(this.layoutParams);
            } else {
                regionHead.setVisibility(View.GONE);
                this.layoutParams.setMargins(0, 8, 10, 0);
                addressContainer.setLayoutParams(this.layoutParams);
            }

            // Rows are recycled, so the check state is restored from selectionStates. A missing or
            // empty entry counts as unchecked.
            if (DeliveryAddressListActivity.this.selectionStates.size() > 0 && !TextUtils.isEmpty((CharSequence) DeliveryAddressListActivity.this.selectionStates.get(String.valueOf(addr.getId())))) {
                String selectVal = (String) DeliveryAddressListActivity.this.selectionStates.get(String.valueOf(addr.getId()));
                if (selectVal.equals("1")) {
                    select_img.setImageResource(R.drawable.sasa_check_select_icon);
                    select_img.setTag("selected");
                } else {
                    select_img.setImageResource(R.drawable.sasa_check_icon);
                    select_img.setTag("unselected");
                }
            } else {
                select_img.setImageResource(R.drawable.sasa_check_icon);
                select_img.setTag("unselected");
            }

            tv_user_name.setText(addr.getName());
            tv_user_phone.setText(addr.getMobile());

            // The area text joins the region names in list order, with no separator.
            List<Region> regionList = addr.getRegionInfo();
            StringBuilder area = new StringBuilder();

            for (Region region : regionList) {
                area.append(region.getName());
            }

            String areaString = area.toString();
            if (areaString.contains("") | areaString.contains("") | areaString.contains("") | areaString.contains("")) {
                areaString = areaString.substring(2);
                tv_area.setText(areaString);
            } else {
                tv_area.setText(areaString);
            }

            tv_addr.setText(addr.getStreet());

            // After each toggle the header becomes "delete" if any id is checked and "cancel" if
            // none is, which decides what its next click does.
            regionHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddressAdapter.this.toggleSelection(select_img, addr);
                    if (selectedIds.size() > 0) {
                        tv_head_right.setText("");
                        tv_head_right.setTag("delete");
                    } else {
                        tv_head_right.setText("");
                        tv_head_right.setTag("cancel");
                    }

                }
            });

            // A null or empty source falls to the last branch and opens the editor. In settlement
            // mode a tap opens the editor while editing, and otherwise posts this address and
            // closes the screen.
            addressContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(source) && source.equals("settlement")) {
                        if(editMode){
                            AddressAdapter.this.notifyDataSetChanged();
                            openEditPage(addr);
                        } else if(source.equals("settlement")){
                            EventModels.ShippingAddressInfo event = new EventModels.ShippingAddressInfo();
                            event.setName("loadAddressData");
                            event.setAddress(addr);
                            EventBus.getDefault().post(event);
                            DeliveryAddressListActivity.this.finish();
                        }

                    } else {
                        openEditPage(addr);
                    }

                }
            });

            // Deletes just this row after confirmation. The toast is shown when the user confirms,
            // before the server responds.
            delete_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final CircleDialog dialog = new CircleDialog(DeliveryAddressListActivity.this);
                    dialog.setTitleText("确定删除地址？");
                    dialog.show();
                    dialog.setupWindow();
                    dialog.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DeliveryAddressListActivity.this.deleteAddress(addr.getId());
                            AppUtils.showToast("");
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            });
        }

        /**
         * Flags changeUsedAddress = 1 when the row being edited is the address currently in use. A
         * row with id 0 or below is never flagged.
         */
        private void openEditPage(Address addr) {
            Intent editAddress = new Intent(DeliveryAddressListActivity.this, DeliveryAddressEditActivity.class);
            editAddress.putExtra("Address", addr);
            if (selectedAddress != null && addr.getId() > 0) {
                if(addr.getId() == selectedAddress.getId()){
                    editAddress.putExtra("changeUsedAddress", 1);
                }
            }
            DeliveryAddressListActivity.this.startActivity(editAddress);
        }

        /**
         * The image's tag holds the current state. Toggling flips the icon and the tag, adds or
         * removes the id, and records "1" or "2" so the state survives rebinding.
         */
        void toggleSelection(ImageView select_img, Address addr) {
            if ("selected".equals(select_img.getTag())) {
                select_img.setImageResource(R.drawable.sasa_check_icon);
                removeSelectedId(addr.getId());
                selectionStates.put(String.valueOf(addr.getId()), "2");
                select_img.setTag("unselected");
            } else {
                select_img.setImageResource(R.drawable.sasa_check_select_icon);
                addSelectedId(addr.getId());
                selectionStates.put(String.valueOf(addr.getId()), "1");
                select_img.setTag("selected");
            }

        }

        void addSelectedId(long id) {
            selectedIds.add(id);
            LogUtil.d("删除收货地址" + selectedIds.toString());
        }

        /**
         * The boxed Long makes this the remove(Object) overload, so the first matching id value is
         * removed rather than an index.
         */
        void removeSelectedId(long id) {
            selectedIds.remove(Long.valueOf(id));
            LogUtil.d("移除收货地址" + selectedIds.toString());
        }
    }
}
