package www.lxs.dkrd.view.fragment;

import www.lxs.dkrd.net.HttpCallback;

/** The home tab's big-coin state answer, which starts the big-coin reward video (HomeNavListener). */
abstract class BigCoinRewardCallback extends HttpCallback {
    final HomeFragment homeFragment;

    BigCoinRewardCallback(HomeFragment fragment) {
        homeFragment = fragment;
    }
}
