package com.gartenix.business.request;

import com.gartenix.openapi.model.RequestQuery;

public class CartDetailsRequestQuery extends RequestQuery {
    /**
     * Package-private rather than private. Stays 0 until set.
     */
    int allowBc;

    public int getAllowBc() {
        return allowBc;
    }

    public void setAllowBc(int allowBc) {
        this.allowBc = allowBc;
    }
}
