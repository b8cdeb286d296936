package com.bytedance.sdk.dp.core.coupon;

import com.bytedance.sdk.dp.feed.AdData;

/**
 * An ad that carries a coupon: its type (22 no threshold, 26 minimum spend), threshold, amount and
 * validity dates ("yyyy-MM-dd").
 */
public class CouponAdItem extends AdData {
    private CouponInfo coupon;

    public CouponInfo getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponInfo coupon) {
        this.coupon = coupon;
    }

    public static class CouponInfo {
        public int type;
        public String threshold;
        public int amount;
        public String startDate;
        public String endDate;
    }
}
