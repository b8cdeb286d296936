package www.lxs.dkrd.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.RewardRoutes;
import server.StubServer;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.pull.PullToRefreshListView;
import www.lxs.dkrd.view.MainActivity;
import www.lxs.dkrd.view.fragment.TaskFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static www.lxs.dkrd.view.activity.RewardUser.waitUntil;
import www.lxs.dkrd.Launcher;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private StubServer server;
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        user = RewardUser.login(server, "dt", 0);
        RewardUser.profile(user);
    }

    @After
    public void tearDown() {
        Launcher.close();
        server.stop();
    }

    static DetailActivity open(String act) {
        return Launcher.open(DetailActivity.class, new Intent().putExtra("act", act)).get();
    }

    static ListView list(DetailActivity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.pull_list)).getRefreshableView();
    }

    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The text of a view in the first row, as the list binds it. */
    private static String firstRow(ListView list, int id) {
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<Map<String, Object>> rowsOf(String key, String value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> row = new ArrayMap<>();
        row.put(key, value);
        row.put("num", "+1");
        row.put("remark", "-1元");
        row.put("time", "2026-12-01 10:00:00");
        rows.add(row);
        return rows;
    }

    @Test
    public void coinRecordsPageOnScroll() throws Exception {
        for (int i = 1; i <= 35; i++) {
            RewardRoutes.credit(user, i, "任务" + i);
        }
        DetailActivity screen = open("jinbi");
        ListView list = list(screen);
        waitUntil(() -> rows(list) == 30);
        assertEquals("任务35", firstRow(list, R.id.type));
        // the reader scrolls to the end: the next page follows
        while (list.getLastVisiblePosition() < list.getAdapter().getCount() - 1) {
            list.scrollListBy(list.getHeight());
        }
        ((AbsListView.OnScrollListener) screen.findViewById(R.id.pull_list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil(() -> rows(list) == 35);
    }

    @Test
    public void eachRecordsListShowsTheServersRows() throws Exception {
        user.put("log_cash", rowsOf("note", "提现到微信"));
        user.put("log_fragment", rowsOf("category", "幸运抽奖"));
        user.put("log_ticket", rowsOf("category", "签到第3天"));
        ArrayMap<String, Object> profile = AppConfig.memberProfile;
        RewardUser.login(server, "friend", 0).put("referrer", "u-dt");
        AppConfig.memberToken = "dt";
        AppConfig.memberProfile = profile;
        String[][] lists = {{"tixian", "提现到微信"}, {"suipian", "幸运抽奖"}, {"tixianquan", "签到第3天"},
                {"yaoqing", "用户friend"}, {"kankan", "每日热点"}};
        int[] ids = {R.id.type, R.id.title, R.id.title, R.id.nick, R.id.title};
        for (int i = 0; i < lists.length; i++) {
            ListView list = list(open(lists[i][0]));
            waitUntil(() -> rows(list) > 0);
            assertEquals(lists[i][0], lists[i][1], firstRow(list, ids[i]));
        }
    }

    @Test
    public void aBrowsePageRowOpensThePageAndItsRewardShows() throws Exception {
        DetailActivity screen = open("kankan");
        ListView list = list(screen);
        waitUntil(() -> rows(list) == 3);
        list.performItemClick(null, 1, 0);
        Intent page = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(KanKanDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(1, page.getIntExtra("id", 0));
        assertEquals(server.baseUrl() + "/kan/page?id=1", page.getStringExtra("ref"));
        // the page comes back paid (as KanKanDetailActivityTest plays it): the reward, and the row is done
        shadowOf(screen).receiveResult(page, Activity.RESULT_OK, new Intent().putExtra("fb_jinbi", 60).putExtra("fb_num", 1));
        AlertDialog reward = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("+60", ((TextView) reward.getWindow().findViewById(R.id.dfj)).getText().toString());
        assertEquals("明天可再领", firstRow(list, R.id.btn));
    }

    @Test
    public void aRunsPaymentsAreListedAndTheHeadersTotalsAddUp() throws Exception {
        AppConfig.dialogShowing = true;
        AppConfig.barrierData = null;
        Activity main = Launcher.start();
        MainActivity.switchTab(2);
        ShadowLooper.idleMainLooper();
        TaskFragment tab = Launcher.tab(main, TaskFragment.class);
        waitUntil(() -> tab.findView(R.id.barrier_panel).getVisibility() == View.VISIBLE);
        // the task centre pays the first level, and a reward video doubles it
        tab.findView(R.id.reward).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.buttonFB).performClick();
        Accounts.play(() -> RewardUser.num(user, "point") == 200);

        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.mine_jinbi).performClick();
        ListView list = list(Launcher.open(DetailActivity.class, shadowOf(main).getNextStartedActivity()).get());
        View header = list.getAdapter().getView(0, null, list);
        waitUntil(() -> rows(list) == 2 && "200".equals(((TextView) header.findViewById(R.id.kae)).getText().toString()));
        assertEquals("看视频奖励", firstRow(list, R.id.type));
        View second = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("闯关第1关", ((TextView) second.findViewById(R.id.type)).getText().toString());
        assertEquals("200", ((TextView) header.findViewById(R.id.kae2)).getText().toString());
        assertEquals("200", ((TextView) header.findViewById(R.id.jinbi)).getText().toString());
    }
}
