package com.bytedance.sdk.dp.net.feedback;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.core.net.ApiResponse;
import com.bytedance.sdk.dp.feed.AuthorData;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.model.CursorResponse;
import com.bytedance.sdk.dp.model.FeedListResponse;
import com.bytedance.sdk.dp.model.FeedPageResponse;
import com.bytedance.sdk.dp.model.IdListResponse;
import com.bytedance.sdk.dp.model.ItemListResponse;
import com.bytedance.sdk.dp.model.JsonResponse;
import com.bytedance.sdk.dp.net.model.CommentData;
import com.bytedance.sdk.dp.model.ItemPageResponse;
import com.bytedance.sdk.dp.model.MediaInfo;
import com.bytedance.sdk.dp.model.MessageResponse;
import com.bytedance.sdk.dp.model.RequestParams;
import com.bytedance.sdk.dp.model.StatusResponse;
import com.bytedance.sdk.dp.model.TokenResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The content SDK's like, follow, profile and comment calls against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SocialApiTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        DPSdk.init(RuntimeEnvironment.getApplication(), "", new DPSdkConfig.Builder().build());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void likesAndFollowsChangeWhatProfileAndFollowListReturn() {
        await((Call<MessageResponse>) call -> DiggApi.digg("", 11, call));
        MessageResponse again = await((Call<MessageResponse>) call -> DiggApi.digg("", 11, call));
        assertTrue(again.isSuccess());
        StatusResponse followed = await(call -> FollowApi.postFollowRelation(true, RelationParams.create().setUserId("7"), call));
        assertTrue(followed.isSuccess());
        MediaInfo profile = await(UserProfileApi::fetchUserProfile);
        assertEquals(1, profile.getWidth());
        assertEquals(1, ((CommentData) await(ConfigApi::fetchConfig).getData()).getCount());
        assertEquals(1, profile.getHeight());
        ItemPageResponse list = await(call -> FollowApi.fetchFollowList(new FollowListParams(), call));
        assertEquals(1, list.getData() == null ? 0 : ((List<?>) list.getData()).size());

        await((Call<MessageResponse>) call -> DiggApi.undigg("", 11, call));
        await((Call<StatusResponse>) call -> FollowApi.postFollowRelation(false, RelationParams.create().setUserId("7"), call));
        profile = await(UserProfileApi::fetchUserProfile);
        assertEquals(0, profile.getWidth());
        assertEquals(0, profile.getHeight());
    }

    @Test
    public void itemDislikedThroughEitherApiLeavesTheFeed() {
        CursorResponse first = await((Call<CursorResponse>) call -> FeedApi.requestFeed("news_tech", 0, 0, 0, call));
        long a = first.getItemList().get(0).getGroupId();
        long b = first.getItemList().get(1).getGroupId();
        await((Call<JsonResponse>) call -> DislikeApi.dislike("news_tech", a, a, call));
        await((Call<ApiResponse<Object>>) call -> DislikeApi2.sendDislike("news_tech", "", String.valueOf(b), null, call));
        CursorResponse again = await((Call<CursorResponse>) call -> FeedApi.requestFeed("news_tech", 0, 0, 0, call));
        assertEquals(first.getItemList().get(2).getGroupId(), again.getItemList().get(0).getGroupId());
        assertEquals(10, again.getItemList().size());
    }

    @Test
    public void emptyCommentIsRefusedAndAPostedOneResolves() {
        List<Object> errors = new ArrayList<>();
        CommentApi.postComment(5L, " ", new ApiCallback<RequestParams>() {
            public void onSuccess(RequestParams response) {
                errors.add("success");
            }

            public void onError(int code, String message, RequestParams response) {
                errors.add(code);
            }
        });
        waitFor(errors);
        assertEquals(1, errors.get(0));
        RequestParams posted = await(call -> CommentApi.postComment(5L, "好文", call));
        assertEquals("好文", posted.getAppVersion());
        assertEquals(posted.getToken(), await((Call<TokenResponse>) call -> CommentApi.fetchComment(posted.getToken(), call)).getToken());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void authorMixesListTheirVideosWithTheUsersLikes() {
        FeedListResponse mixes = await((Call<FeedListResponse>) call -> MixApi.requestAuthorMix("u7", 0, 2, call));
        List<AuthorData> mixList = (List<AuthorData>) mixes.getData();
        assertEquals(2, mixList.size());
        assertEquals(2, mixes.getLimit());
        assertTrue(mixes.isHasMore());
        AuthorData second = mixList.get(1);
        assertEquals("合集2", second.getMixName());
        List<FeedData> videos = (List<FeedData>) await((Call<ItemListResponse>) call -> MixApi.requestMixList(second.getMixId(), 0, 20, 0, call)).getData();
        assertEquals(second.getTotal(), videos.size());
        long first = videos.get(0).getGroupId();
        await((Call<MessageResponse>) call -> DiggApi.digg("mix", first, call));
        videos = (List<FeedData>) await((Call<ItemListResponse>) call -> MixApi.requestMixList(second.getMixId(), 0, 20, 0, call)).getData();
        assertTrue(videos.get(0).isLiked());
        assertEquals(1, videos.get(0).getLikeCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cleaningFavouritesDropsThoseWhoseVideosAreGone() {
        long video = await((Call<CursorResponse>) call -> FeedApi.requestFeed("news_tech", 0, 0, 0, call)).getItemList().get(0).getGroupId();
        await((Call<MessageResponse>) call -> DiggApi.digg("news_tech", video, call));
        // a favourite whose video the server no longer holds
        await((Call<MessageResponse>) call -> DiggApi.digg("", 11, call));
        List<FeedData> favourites = new ArrayList<>((List<FeedData>) await((Call<FeedPageResponse>) call -> FavoriteApi.getFavoriteVideos(20, 0, call)).getData());
        FeedData gone = new FeedData();
        gone.setGroupId(11);
        favourites.add(gone);
        assertTrue(await((Call<IdListResponse>) call -> FavoriteApi.cleanInvalidFavorites(favourites, call)).isSuccess());
        assertEquals(1, await(UserProfileApi::fetchUserProfile).getWidth());
        List<FeedData> left = (List<FeedData>) await((Call<FeedPageResponse>) call -> FavoriteApi.getFavoriteVideos(20, 0, call)).getData();
        assertEquals(video, left.get(0).getGroupId());
    }

    interface Call<T> {
        void start(ApiCallback<T> callback);
    }

    private static <T> T await(Call<T> call) {
        List<Object> results = new ArrayList<>();
        call.start(new ApiCallback<T>() {
            public void onSuccess(T response) {
                results.add(response);
            }

            public void onError(int code, String message, T response) {
                results.add(new AssertionError(code + " " + message));
            }
        });
        waitFor(results);
        if (results.get(0) instanceof AssertionError) {
            throw (AssertionError) results.get(0);
        }
        @SuppressWarnings("unchecked")
        T response = (T) results.get(0);
        return response;
    }

    private static void waitFor(List<Object> results) {
        for (int i = 0; i < 300 && results.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(1, results.size());
    }
}
