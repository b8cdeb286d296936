/*
 * Carries the target of a follow or unfollow request. Instances come only from create(), fields
 * start at 0 or null, and the setters chain by returning this. FollowApi reads the public fields
 * directly and sends fromGid only when it is positive.
 */
package com.bytedance.sdk.dp.net.feedback;

public class RelationParams {
    public int source;
    public long fromGid;
    public String userId;
    public String categoryName;

    private RelationParams() {
    }

    public static RelationParams create() {
        return new RelationParams();
    }

    public RelationParams setSource(int source) {
        this.source = source;
        return this;
    }

    public RelationParams setFromGid(long fromGid) {
        this.fromGid = fromGid;
        return this;
    }

    public RelationParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public RelationParams setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }
}
