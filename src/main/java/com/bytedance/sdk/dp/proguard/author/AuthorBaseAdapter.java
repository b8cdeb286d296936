/*
 * Adapter subclass that adds nothing to ItemAdapter; it only passes the given binder resolver on
 * to the superclass constructor.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.support.annotation.NonNull;

import com.bytedance.sdk.dp.proguard.adapter.ItemAdapter;
import com.bytedance.sdk.dp.proguard.item.ItemBinderResolver;

class AuthorBaseAdapter extends ItemAdapter {

    public AuthorBaseAdapter(@NonNull ItemBinderResolver resolver) {
        super(resolver);
    }
}
