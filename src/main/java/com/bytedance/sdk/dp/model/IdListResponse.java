/*
 * Response that accumulates numeric ids one at a time.
 */
package com.bytedance.sdk.dp.model;

import com.bytedance.sdk.dp.core.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class IdListResponse extends ApiResponse<Object> {
    private List<Long> ids;

    /**
     * Creates the list on first use, so ids stays null until the first call. Duplicates and null
     * ids are kept.
     */
    public void addId(Long id) {
        if (ids == null) {
            ids = new ArrayList<>();
        }
        ids.add(id);
    }

    /**
     * Both mode setters ignore their argument.
     */
    public void setSortMode(int sortMode) {
    }

    public void setFilterMode(int filterMode) {
    }
}
