package com.gartenix.socialsdklibrary;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 新浪微博分享回调的 Activity
 */
public class WBShareActivity extends WBShareCallBackActivity {

}
