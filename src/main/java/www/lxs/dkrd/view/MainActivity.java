package www.lxs.dkrd.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.view.fragment.HomeFragment;
import www.lxs.dkrd.view.fragment.HomeSdkFragment;
import www.lxs.dkrd.view.fragment.MineFragment;
import www.lxs.dkrd.view.fragment.SVideoFragment;
import www.lxs.dkrd.view.fragment.TaskFragment;
import www.lxs.dkrd.view.fragment.SVideoSdkFragment;
import www.lxs.dkrd.view.fragment.VideoFragment;

/**
 * The launcher: the bottom tabs home (0), video (1), task (2) and mine (3). Other screens switch
 * tabs through the static methods; the video tab has two pages, short videos (0) and mini videos
 * (1).
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    private static final int[] TABS = {R.id.main_tab_home, R.id.main_tab_video, R.id.main_tab_task, R.id.main_tab_mine};

    private static MainActivity instance;

    private final Fragment[] fragments = new Fragment[TABS.length];
    private int videoPage;
    private int taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < TABS.length; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (restored != null) {
                    transaction.remove(restored);
                }
            }
            transaction.commitNowAllowingStateLoss();
        }
        for (int id : TABS) {
            findViewById(id).setOnClickListener(this);
        }
        select(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == v.getId()) {
                select(i);
            }
        }
    }

    /** Shows the bottom tab at this index. */
    public static void switchTab(int index) {
        if (instance != null) {
            instance.select(index);
        }
    }

    /** Shows the video tab at its short-video (0) or mini-video (1) page. */
    public static void openVideoTab(int page) {
        if (instance != null) {
            if (instance.videoPage != page) {
                instance.videoPage = page;
                instance.drop(1);
            }
            instance.select(1);
        }
    }

    /** Shows the task tab, opening the task with this id. */
    public static void openTaskTab(int taskId) {
        if (instance != null) {
            instance.taskId = taskId;
            instance.drop(2);
            instance.select(2);
        }
    }

    private void drop(int index) {
        if (fragments[index] != null) {
            getSupportFragmentManager().beginTransaction().remove(fragments[index]).commitNowAllowingStateLoss();
            fragments[index] = null;
        }
    }

    private void select(int index) {
        AppConfig.selectedTabIndex = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == index);
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.main_container, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitNowAllowingStateLoss();
    }

    /** The fragment of a tab: the home page the app selects, the video page asked for, the tasks, mine. */
    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return "HomeFragment".equals(AppConfig.homeFragmentTag) ? new HomeFragment() : new HomeSdkFragment();
            case 1:
                // the short-video page of the same kind as the home page (web or Baidu SDK), or the mini videos
                return videoPage == 1 ? new VideoFragment() : "HomeFragment".equals(AppConfig.homeFragmentTag) ? new SVideoFragment() : new SVideoSdkFragment();
            case 2:
                return taskId > 0 ? new TaskFragment(taskId) : new TaskFragment();
            default:
                return new MineFragment();
        }
    }
}
