/*
 * Holds two flags saying whether WeChat and Alipay payment are available, with plain getters and
 * setters on top of Base.
 */
package com.jalmeza.android.parent.bean.pay;

import com.jalmeza.android.parent.bean.Base;

public class ApplyBean extends Base
{
    private boolean is_wechat;
    private boolean is_alipay;

    public boolean isIs_wechat()
    {
        return is_wechat;
    }

    public void setIs_wechat(final boolean is_wechat)
    {
        this.is_wechat = is_wechat;
    }

    public boolean isIs_alipay()
    {
        return is_alipay;
    }

    public void setIs_alipay(final boolean is_alipay)
    {
        this.is_alipay = is_alipay;
    }
}
