package com.gartenix.business.request;

import com.gartenix.openapi.model.RequestQuery;

/**
 * 消息详情
  */
public class MessageDetailsRequestQuery extends RequestQuery {

}
