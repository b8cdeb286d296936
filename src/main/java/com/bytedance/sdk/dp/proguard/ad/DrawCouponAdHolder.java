/*
 * Fills a coupon overlay from a CouponAdItem's coupon info: a type label, the amount and a
 * validity range whose dashed dates are shown with dots. When the ad has no coupon info, binding
 * stops before the layout is shown. The whole root view counts for exposure, but only the coupon
 * layout takes clicks.
 */
package com.bytedance.sdk.dp.proguard.ad;

import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.core.ad.AdHolderDelegate;
import com.bytedance.sdk.dp.core.coupon.CouponAdItem;
import www.lxs.dkrd.R;
import com.bytedance.sdk.dp.utils.LG;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DrawCouponAdHolder extends DrawAdHolder {

    private View couponLayout;
    private View rmbView;
    private TextView amountView;
    private TextView typeView;
    private TextView expiredView;

    public DrawCouponAdHolder(View rootView, AdHolderDelegate adItem) {
        super(rootView, adItem);
    }

    @Override
    public void bindView() {
        couponLayout = rootView.findViewById(R.id.ttdp_draw_item_video_ad_coupon_layout);
        rmbView = couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_rmb);
        amountView = couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_amount);
        typeView = couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_type);
        expiredView = couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_expired);
        // adItem must be a CouponAdItem here; any other delegate makes this cast throw
        // ClassCastException.
        CouponAdItem.CouponInfo couponInfo = ((CouponAdItem) adItem).getCoupon();
        if (couponInfo == null) {
            return;
        }
        // Type 22 shows the no-threshold label and type 26 a minimum-spend label with the
        // threshold; any other type leaves the text view as it was.
        if (couponInfo.type == 22) {
            typeView.setText("无门槛");
        } else if (couponInfo.type == 26) {
            typeView.setText(String.format("满%s可用", couponInfo.threshold));
        }
        amountView.setText(String.valueOf(couponInfo.amount));
        // Dates arrive as yyyy-MM-dd and are shown as yyyy.MM.dd.
        DateFormat beforeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        DateFormat afterFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        Date beginDate = null;
        Date expiredDate = null;
        // If the start date fails to parse, the end date is not tried; either failure is logged
        // and leaves the validity text unchanged.
        try {
            beginDate = beforeFormat.parse(couponInfo.startDate);
            expiredDate = beforeFormat.parse(couponInfo.endDate);
        } catch (ParseException e) {
            LG.e("Parse coupon validity period failed: " + e);
        }
        if (beginDate != null && expiredDate != null) {
            expiredView.setText(String.format("有效期 %s至%s", afterFormat.format(beginDate),
                    afterFormat.format(expiredDate)));
        }

        // Shown whenever coupon info exists, even if the dates could not be parsed.
        couponLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(long activeTime, long closeTime) {

    }

    @Override
    public void hide() {
        // Null when hide() runs before bindView.
        if (couponLayout != null) {
            couponLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public List<View> getExposeViews() {
        List<View> exposeViewList = new ArrayList<>();
        exposeViewList.add(rootView);
        return exposeViewList;
    }

    @Override
    public List<View> getClickViews() {
        List<View> buttonList = new ArrayList<>();
        buttonList.add(couponLayout);
        return buttonList;
    }
}
