/*
 * Order-list query that adds no fields; its constructor only runs the ListRequestQuery one.
 */
package com.gartenix.business.request;

import com.gartenix.openapi.model.ListRequestQuery;

/**
 * 订单列表
 */
public class OrderListRequestQuery extends ListRequestQuery {


    public OrderListRequestQuery() {
        super();
    }

}
