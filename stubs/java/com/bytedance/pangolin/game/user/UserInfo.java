/*
 * Stand-in for ByteDance's mini-game SDK (com.bytedance.pangolin.game), which no registry serves: only the members the
 * project calls.
 */
package com.bytedance.pangolin.game.user;

public class UserInfo {
    public String avatarUrl;
    public boolean isLogin;
    public String nickName;
    public String userId;
    public String sessionId;
}
