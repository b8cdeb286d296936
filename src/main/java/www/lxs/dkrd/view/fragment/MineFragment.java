package www.lxs.dkrd.view.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;

import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.view.WxLoginActivity;
import www.lxs.dkrd.view.activity.DetailActivity;
import www.lxs.dkrd.view.activity.InfoActivity;
import www.lxs.dkrd.view.activity.KeFuActivity;

/**
 * The mine tab: the account's coins and coupons, and one entry each to the profile, the coin,
 * invitation and coupon records, earning coupons and customer service. Entries that need an
 * account ask for the WeChat login first.
 */
public class MineFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        findView(R.id.mine_info).setOnClickListener(v -> open(new Intent(activity, InfoActivity.class)));
        findView(R.id.mine_jinbi).setOnClickListener(v -> openDetail("jinbi"));
        findView(R.id.mine_yaoqing).setOnClickListener(v -> openDetail("yaoqing"));
        findView(R.id.mine_tixianquan).setOnClickListener(v -> openDetail("tixianquan"));
        findView(R.id.mine_lingquan).setOnClickListener(v -> {
            if (!AppConfig.profileLoading) {
                startActivity(WxLoginActivity.class);
                return;
            }
            MineLingQuanClickListener action = new MineLingQuanClickListener(this);
            new AlertDialog.Builder(activity).setTitle("什么是提现券？")
                    .setMessage("提现券用于“活动提现”，可通过签到和做任务领取。")
                    .setPositiveButton("领提现券", (d, w) -> action.onOpen())
                    .setNegativeButton("关闭", (d, w) -> action.onClose())
                    .show();
        });
        findView(R.id.mine_kefu).setOnClickListener(v -> startActivity(KeFuActivity.class));
    }

    private void openDetail(String act) {
        open(new Intent(activity, DetailActivity.class).putExtra("act", act));
    }

    private void open(Intent intent) {
        if (AppConfig.profileLoading) {
            startActivity(intent);
        } else {
            startActivity(WxLoginActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setProFile(AppConfig.memberProfile);
        updateuser();
    }

    @Override
    protected void setProFile(ArrayMap<String, Object> profile) {
        if (profile == null) {
            setText(R.id.mine_nickname, "点击登录");
            setText(R.id.mine_point, "-");
            setText(R.id.mine_ticket, "-");
            findView(R.id.mine_nickname).setOnClickListener(v -> startActivity(WxLoginActivity.class));
        } else {
            setText(R.id.mine_nickname, profile.get("nickname"));
            setText(R.id.mine_point, profile.get("point") + "≈" + profile.get("balance") + "元");
            setText(R.id.mine_ticket, parseint(profile.get("ticket")));
            findView(R.id.mine_nickname).setOnClickListener(null);
        }
    }
}
