package com.gartenix.business.request;

import com.gartenix.openapi.model.ListRequestQuery;

/**
 * 获取消息列表
  */
public class MessageListRequestQuery extends ListRequestQuery {

}
