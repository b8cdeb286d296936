/*
 * Holds the settings for an author page and resolves each shared setting from whichever widget
 * parameter object is present. Setters chain by returning this. Each getter checks drawParams
 * first, then gridParams, then userProfileParams, and returns the value from the first non-null
 * source it consults. If none is set, it falls back to null or false. Only getListener, getScene
 * and isDisableLuckView consult all three sources.
 */
package com.bytedance.sdk.dp.proguard.author;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;

public class AuthorParamsBuilder {
    public int tabType = 1;
    public DPWidgetDrawParams drawParams;
    /**
     * No setter assigns gridParams; callers must set this public field directly.
     */
    public DPWidgetGridParams gridParams;
    public DPWidgetUserProfileParam userProfileParams;
    /**
     * Used as the entry source when the caller supplies none.
     */
    public String enterFrom = "others";

    public static AuthorParamsBuilder create() {
        return new AuthorParamsBuilder();
    }

    private AuthorParamsBuilder() {
    }

    public AuthorParamsBuilder setTabType(int tabType) {
        this.tabType = tabType;
        return this;
    }

    public AuthorParamsBuilder setDrawParams(DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
        return this;
    }

    public AuthorParamsBuilder setUserProfileParams(DPWidgetUserProfileParam userProfileParams) {
        this.userProfileParams = userProfileParams;
        return this;
    }

    public AuthorParamsBuilder setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
        return this;
    }

    /**
     * Grid params keep the draw ad id under a differently named field. Profile params are not
     * consulted, so with only them set this returns null.
     */
    public String getAdCodeId() {
        if (drawParams != null) {
            return drawParams.mAdCodeId;
        } else if (gridParams != null) {
            return gridParams.mDrawAdCodeId;
        }
        return null;
    }

    public String getNativeAdCodeId() {
        if (drawParams != null) {
            return drawParams.mNativeAdCodeId;
        } else if (gridParams != null) {
            return gridParams.mDrawNativeAdCodeId;
        }
        return null;
    }

    /**
     * Falls through to the profile params' draw listener when neither draw nor grid params are
     * set.
     */
    public IDPDrawListener getListener() {
        if (drawParams != null) {
            return drawParams.mListener;
        } else if (gridParams != null) {
            return gridParams.mListener;
        } else if (userProfileParams != null) {
            return userProfileParams.mIDPDrawListener;
        }
        return null;
    }

    /**
     * Only draw params can hide the follow control; with only grid or profile params set, this
     * returns false.
     */
    public boolean isHideFollow() {
        if (drawParams != null) {
            return drawParams.mIsHideFollow;
        }
        return false;
    }

    public IDPAdListener getAdListener() {
        if (drawParams != null) {
            return drawParams.mAdListener;
        } else if (gridParams != null) {
            return gridParams.mAdListener;
        }
        return null;
    }

    public String getScene() {
        if (drawParams != null) {
            return drawParams.mScene;
        } else if (gridParams != null) {
            return gridParams.mScene;
        } else if (userProfileParams != null){
            return userProfileParams.mScene;
        }
        return null;
    }

    public boolean isDisableLuckView() {
        if (drawParams != null) {
            return drawParams.mDisableLuckView;
        } else if (gridParams != null) {
            return gridParams.mDisableLuckView;
        } else if (userProfileParams != null){
            return userProfileParams.mDisableLuckView;
        }
        return false;
    }
}
