/*
 * Adapter that always holds exactly one placeholder row. Its resolver turns any data into an
 * AuthorBlockItemHolder, and the constructor adds one plain Object so the list has that single
 * item to bind.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.support.annotation.Nullable;

import com.bytedance.sdk.dp.proguard.adapter.ItemAdapter;
import com.bytedance.sdk.dp.proguard.item.ItemBinder;
import com.bytedance.sdk.dp.proguard.item.ItemBinderResolver;

public class AuthorBlockAdapter extends ItemAdapter {
    public AuthorBlockAdapter() {
        super(new ItemBinderResolver() {
            @Nullable
            @Override
            public ItemBinder<?> getBinder(@Nullable Object data) {
                return new AuthorBlockItemHolder(data);
            }
        });
        addItem(new Object());
    }
}
