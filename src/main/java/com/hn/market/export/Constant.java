/*
 * Integer codes for pay commands, pay results, the response channel, and per-channel SDK types.
 */
package com.hn.market.export;

public class Constant {
    public static final int COMMAND_RESPONSECHANNEL = 10000;
    public static final int COMMOAND_PAY = 1000;
    public static final int COMMOAND_PAY_RESULT = 1001;
    public static final int SDK_TYPE_GOOGLE = 4;
    public static final int SDK_TYPE_WEIXIN = 0;
    public static final int SDK_TYPE_XINYONGKA = 3;
    public static final int SDK_TYPE_YINLIAN = 2;
    public static final int SDK_TYPE_ZHIFUBAO = 1;

    /**
     * Non-static inner class, so constructing it needs an enclosing Constant instance.
     */
    public class PAY_RESULT {
        int status;

        public PAY_RESULT() {
        }
    }
}
