/*
 * Callback reporting a numeric pay result tagged with the payment SDK used.
 */
package com.hn.pay.base;

public interface PayResultCallBack {

    public enum PAY_SDK {
        UNKNOW,
        ALIPAY,
        WECHAT,
        UNIONPAY,
        GOOGLE
    }

    void onPayResult(PAY_SDK paySdk, int result);
}
