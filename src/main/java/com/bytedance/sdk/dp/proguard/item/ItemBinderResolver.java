/*
 * Maps an item to its binder. A null result means no binder exists.
 */
package com.bytedance.sdk.dp.proguard.item;

import android.support.annotation.Nullable;

public interface ItemBinderResolver {
    @Nullable
    ItemBinder getBinder(@Nullable Object item);
}
