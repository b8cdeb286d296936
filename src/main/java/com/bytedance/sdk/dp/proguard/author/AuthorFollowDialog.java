/*
 * Bottom-sheet dialog for an author follow action. It shows the author's name, two cancel views
 * that only dismiss, and one button that runs the caller's listener and then dismisses. Callers
 * build it with create, which stores the author and listener before the dialog is shown. onCreate
 * inflates the layout and wires the views, reading the author's name at that point, so the author
 * must be set before the first show. show then docks the window to the bottom at full width.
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
import com.bytedance.sdk.dp.dpsdk_lite.R$style;

/**
 * <p>
 * * bottom dialog for the author follow action
 */

public class AuthorFollowDialog extends Dialog {

    private TextView noButton;
    private TextView nameView;
    private View cancelButton1;
    private View cancelButton2;

    /**
     * Caller action for the button; when it is null, the button only dismisses the dialog.
     */
    private View.OnClickListener clickListener;

    private UserItem author;

    /**
     * Shared by both cancel views, so either one simply closes the dialog.
     */
    private final View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    public AuthorFollowDialog(@NonNull Context context) {
        super(context, R$style.ttdp_draw_share_dialog_style);
    }

    public static AuthorFollowDialog create(Context context, UserItem author, View.OnClickListener listener) {
        AuthorFollowDialog dialog = new AuthorFollowDialog(context);
        dialog.setAuthor(author);
        dialog.setClickListener(listener);
        return dialog;
    }

    /**
     * Called from onCreate after setContentView, because findViewById only finds views once the
     * layout has been inflated.
     */
    private void initViews() {
        cancelButton1 = findViewById(R$id.ttdp_author_follow_cancel1);
        cancelButton2 = findViewById(R$id.ttdp_author_follow_cancel2);
        cancelButton1.setOnClickListener(dismissListener);
        cancelButton2.setOnClickListener(dismissListener);
        noButton = findViewById(R$id.ttdp_author_follow_no);
        nameView = findViewById(R$id.ttdp_author_follow_name);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dismiss();
            }
        });
        // The author is read here, during onCreate, so a setAuthor call made after the dialog is
        // created does not change the name already shown.
        nameView.setText(author.getName());
    }

    public AuthorFollowDialog setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public AuthorFollowDialog setAuthor(UserItem author) {
        this.author = author;
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.ttdp_dlg_author_follow_layout);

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
        // padding is cleared so that MATCH_PARENT really spans the full screen width at the
        // bottom.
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
