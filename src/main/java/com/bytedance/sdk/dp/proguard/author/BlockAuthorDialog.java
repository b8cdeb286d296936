/*
 * Bottom-sheet dialog that confirms an author block action. The blocked flag selects the prompt
 * and button texts. Two cancel views dismiss the dialog, and the button runs the caller's listener
 * and then dismisses. onCreate reads the blocked flag when it sets the texts, so setBlocked must
 * be called before the dialog is first shown. show docks the window to the bottom at full width.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.sdk.dp.core.model.UserItem;
import com.bytedance.sdk.dp.dpsdk_lite.R$id;
import com.bytedance.sdk.dp.dpsdk_lite.R$layout;
import com.bytedance.sdk.dp.dpsdk_lite.R$string;
import com.bytedance.sdk.dp.dpsdk_lite.R$style;

/**
 * <p>
 * * bottom dialog confirming an author block action
 */

public class BlockAuthorDialog extends Dialog {

    private TextView noButton;
    private TextView nameView;
    private View cancelButton1;
    private View cancelButton2;

    private View.OnClickListener clickListener;

    /**
     * Defaults to false, which selects the hint2 prompt and hint3 button text.
     */
    private boolean blocked;

    private final View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    public BlockAuthorDialog(@NonNull Context context) {
        super(context, R$style.ttdp_draw_share_dialog_style);
    }

    /**
     * Unlike the listener, blocked is not set here, so callers chain setBlocked(true) before show
     * to get the blocked texts.
     */
    public static BlockAuthorDialog create(Context context, UserItem author, View.OnClickListener listener) {
        BlockAuthorDialog dialog = new BlockAuthorDialog(context);
        dialog.setAuthor(author);
        dialog.setClickListener(listener);
        return dialog;
    }

    /**
     * Looks up the same view ids as the follow dialog, but inside this dialog's own layout.
     */
    private void initViews() {
        cancelButton1 = findViewById(R$id.ttdp_author_follow_cancel1);
        cancelButton2 = findViewById(R$id.ttdp_author_follow_cancel2);
        cancelButton1.setOnClickListener(dismissListener);
        cancelButton2.setOnClickListener(dismissListener);
        noButton = findViewById(R$id.ttdp_author_follow_no);
        // Button text is hint1 when blocked and hint3 otherwise; the prompt below follows the same
        // choice with hint and hint2.
        noButton.setText(blocked ? R$string.ttdp_block_author_dialog_hint1 : R$string.ttdp_block_author_dialog_hint3);
        nameView = findViewById(R$id.ttdp_author_follow_name);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it fires even though the dialog closes
                // right after.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dismiss();
            }
        });
        nameView.setText(blocked ? R$string.ttdp_block_author_dialog_hint : R$string.ttdp_block_author_dialog_hint2);
    }

    public BlockAuthorDialog setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public BlockAuthorDialog setAuthor(UserItem author) {
        return this;
    }

    public BlockAuthorDialog setBlocked(boolean blocked) {
        this.blocked = blocked;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.ttdp_author_block_dialog_layout);

        // A failure to set the window animation is swallowed; the dialog still opens, just without
        // the custom animation.
        if (getWindow() != null) {
            try {
                getWindow().setWindowAnimations(R$style.ttdp_animation_share_style);
            } catch (Throwable e) {
                // ignore
            }
        }

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initViews();
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show has displayed the window. The decor
        // padding is cleared so the sheet spans the full width at the bottom.
        super.show();
        if (getWindow() != null) {
            try {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(lp);
            } catch (Throwable e) {
                // ignore
            }
        }
    }
}
