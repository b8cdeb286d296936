/*
 * Animator listener that, once the grow-in animation of the third introduce card finishes, hides
 * the original goods name and description texts of its MallVideoView.
 */
package com.meltara.speech.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 隐藏商品介绍动画监听器
 */
public class HideIntroduceListener extends AnimatorListenerAdapter {

    public final MallVideoView owner;

    public HideIntroduceListener(MallVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Both texts are shown again by the close button of the third introduce card in
        // MallVideoView.
        owner.goodsNameText.setVisibility(View.GONE);
        owner.goodsDescText.setVisibility(View.GONE);
    }
}
