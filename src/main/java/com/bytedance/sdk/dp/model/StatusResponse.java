/*
 * Follow-status response with FollowInfo data and an integer status.
 */
package com.bytedance.sdk.dp.model;

import com.bytedance.sdk.dp.net.entity.FollowInfo;
import com.bytedance.sdk.dp.core.net.ApiResponse;

public class StatusResponse extends ApiResponse<FollowInfo> {
    private int status;

    /**
     * Valid only if the base check passes and status is 0. Any non-zero status, such as 1, makes
     * it invalid. Status defaults to 0.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && this.status == 0;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
