/*
 * Static entry point that copies a server-supplied WeiXinPay order into a PayReq and hands it to
 * the WeChat app.
 */
package com.belriro.sasamobileapp.helper;

import android.app.Activity;

import com.belriro.sasamobileapp.event.EventState;
import com.gartenix.business.model.WeiXinPay;
import com.gartenix.openapi.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付：用服务端返回的参数调起微信。结果以 EventState（0 成功，1 失败，2 取消）经 EventBus 送回；
 * 没装微信时当即送回失败。
 */
public class WechatPayHelper {

    public static void pay(Activity activity, WeiXinPay weiXinPay) {
        // The order's own appid is used to create the API, to register it and to fill the request.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, weiXinPay.getAppid());
        // The check comes before registration, so nothing is registered when the app is absent.
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(activity, "未安装微信");
            EventBus.getDefault().post(new EventState(1));
            return;
        }
        api.registerApp(weiXinPay.getAppid());
        PayReq req = new PayReq();
        req.appId = weiXinPay.getAppid();
        req.partnerId = weiXinPay.getPartnerid();
        req.prepayId = weiXinPay.getPrepayid();
        req.packageValue = weiXinPay.getPackageValue();
        req.nonceStr = weiXinPay.getNoncestr();
        req.sign = weiXinPay.getSign();
        req.timeStamp = weiXinPay.getTimestamp();
        // A false return means the request was not sent, so failure is posted here; on true this
        // method posts nothing.
        if (!api.sendReq(req)) {
            EventBus.getDefault().post(new EventState(1));
        }
    }
}
