/*
 * Plain payload classes for events, each holding only fields. Several getters return a field under
 * another name: getTag returns name, OrderItemInfo.getId returns image, and getType returns model.
 * A sender must therefore fill setName, setImage and setModel for receivers to read getTag, getId
 * and getType.
 */
package com.belriro.sasamobileapp.event;

import com.gartenix.business.model.Address;
import com.gartenix.business.model.Goods;

/**
 * EventBus事件模型
 */
public class EventModels {

    /**
     * 登录状态事件，name即tag（loginIn、loginOut、emailUpdate、getCartGoodsNumber）
     */
    public static class ContactInfo {
        private String name;
        private String remark;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the same field as getName.
         */
        public String getTag() {
            return name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * 购物车商品事件：name即tag，image即id，model即type
     */
    public static class OrderItemInfo {
        private String name;
        private String image;
        private String model;
        private Goods goods;

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Set through setName.
         */
        public String getTag() {
            return name;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Set through setImage.
         */
        public String getId() {
            return image;
        }

        public void setModel(String model) {
            this.model = model;
        }

        /**
         * Set through setModel.
         */
        public String getType() {
            return model;
        }

        public Goods getGoods() {
            return goods;
        }

        public void setGoods(Goods goods) {
            this.goods = goods;
        }
    }

    /**
     * 文本事件（刷新列表等）
     */
    public static class EventTextInfo {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * 收货地址事件
     */
    public static class ShippingAddressInfo {
        private String name;
        private Address address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Address getAddress() {
            return address;
        }

        public void setAddress(Address address) {
            this.address = address;
        }
    }
}
