package com.bytedance.sdk.dp.proguard.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.dp.core.ad.AdHolderDelegate;

import java.util.List;

/**
 * An overlay on a draw ad page (small card, big card or coupon): it finds its views in the page's
 * root view and fills them from the ad.
 */
abstract class DrawAdHolder {
    protected final View rootView;
    protected final AdHolderDelegate adItem;
    protected final int cardType;

    DrawAdHolder(View rootView, AdHolderDelegate adItem) {
        this.rootView = rootView;
        this.adItem = adItem;
        this.cardType = adItem.getCardType();
    }

    public abstract void bindView();

    public abstract void onProgress(long activeTime, long closeTime);

    public abstract void hide();

    public abstract List<View> getExposeViews();

    public abstract List<View> getClickViews();

    /** The ad's text after its label, when it has one. */
    protected CharSequence buildDescription(Context context, String description, String label) {
        return TextUtils.isEmpty(label) ? description : label + " · " + description;
    }
}
