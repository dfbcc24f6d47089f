/*
 * Adds no members; it carries only what ListRequestQuery defines.
 */
package com.gartenix.business.request;

import com.gartenix.openapi.model.ListRequestQuery;

public class CouponListRequestQuery extends ListRequestQuery {

}
