package com.bytedance.sdk.dp.host.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bytedance.sdk.dp.core.model.UserItem;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.internal.util.ToastUtils;
import com.bytedance.sdk.dp.model.StatusResponse;
import com.bytedance.sdk.dp.net.feedback.FollowApi;
import com.bytedance.sdk.dp.net.feedback.RelationParams;
import com.bytedance.sdk.dp.proguard.author.AuthorPage;
import com.bytedance.sdk.dp.proguard.author.AuthorParamsBuilder;
import com.bytedance.sdk.dp.proguard.author.AuthorFollowDialog;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.Map;

import www.lxs.dkrd.R;

/**
 * An author's page: name, follow and block, the author's mixes and a three-column grid of the
 * author's videos that loads more as it nears its end.
 */
public class DPAuthor2Activity extends Activity {
    private static FeedData sFeed;
    private static UserItem sUser;
    private static String sCategory;
    private static AuthorParamsBuilder sBuilder;
    private static Map<String, Object> sExtras;

    private UserItem user;
    private AuthorPage page;
    private TextView followView;

    /** Opens the page of the item's author, or of the given user. */
    public static void open(FeedData feed, UserItem user, String category, String sceneTab, AuthorParamsBuilder builder,
                            Map<String, Object> extras) {
        sFeed = feed;
        sUser = user != null ? user : feed.getUser();
        sCategory = category;
        sBuilder = builder;
        sExtras = extras;
        Context context = InnerManager.getContext();
        context.startActivity(new Intent(context, DPAuthor2Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = sUser;
        if (user == null) {
            finish();
            return;
        }
        setContentView(R.layout.ttdp_act_author2);
        ((TextView) findViewById(R.id.ttdp_author2_hover_name)).setText(user.getName());
        findViewById(R.id.ttdp_author2_title_close).setOnClickListener(v -> finish());
        followView = findViewById(R.id.ttdp_author2_hover_follow);
        followView.setOnClickListener(v -> {
            if (user.isFollowed()) {
                AuthorFollowDialog.create(this, user, confirm -> follow(false)).show();
            } else {
                follow(true);
            }
        });
        RecyclerView videos = findViewById(R.id.ttdp_author2_recycler);
        videos.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerView mixes = findViewById(R.id.ttdp_author2_recycler_mix);
        mixes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        page = new AuthorPage(sFeed, user, sCategory, sBuilder, sExtras, videos, mixes) {
            @Override
            public void setTotalCount(int count) {
                ((TextView) findViewById(R.id.ttdp_author2_hover_works)).setText(getString(R.string.ttdp_author_works_count, String.valueOf(count)));
            }
        };
        findViewById(R.id.ttdp_author2_hover_menu).setOnClickListener(v -> page.showBlockDialog(this));
        showFollow();
        page.load();
    }

    private void showFollow() {
        followView.setSelected(user.isFollowed());
        followView.setText(user.isFollowed() ? R.string.ttdp_followed : R.string.ttdp_follow);
    }

    private void follow(boolean follow) {
        FollowApi.postFollowRelation(follow, RelationParams.create().setUserId(user.getUserId()).setCategoryName(sCategory),
                new ApiCallback<StatusResponse>() {
                    @Override
                    public void onSuccess(StatusResponse response) {
                        user.setFollowed(follow);
                        showFollow();
                    }

                    @Override
                    public void onError(int code, String msg, StatusResponse response) {
                        ToastUtils.show(DPAuthor2Activity.this, msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (page != null) {
            page.release();
        }
    }
}
