/*
 * Alert dialog with confirm and cancel buttons, and a static create that presets one to ask for
 * the storage permission. The constructor inflates the alert layout and binds its views at once,
 * so create can fill in their texts before the dialog is shown. The layout becomes the dialog's
 * content only in onCreate. Each button calls its PermissionActionListener when one is set and
 * otherwise just dismisses. create wires confirm to request WRITE_EXTERNAL_STORAGE and cancel to
 * dismiss.
 */
package com.meltara.speech.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.MicPermission;

public class PermissionDialog extends BaseDialog {
    public static final int DEFAULT_STATE = 0;

    public ViewGroup contentView;
    public TextView titleView;
    public TextView contentText;
    public TextView confirmButton;
    public PermissionActionListener cancelListener, confirmListener;
    public TextView cancelButton;

    public static PermissionDialog create(Activity activity) {
        MicPermission permission = new MicPermission("相册授权",
                "授权后可实现您图片的取用与上传，快去授权上传截图拿奖励吧",
                "快去授权", "不授权，不要奖励");
        PermissionDialog dialog = new PermissionDialog(activity);

        String title = permission.getTitle();
        TextView titleView = dialog.titleView;
        // Each text is applied only when the matching view was found in the layout.
        if (titleView != null) {
            titleView.setText(title);
        }

        String contentText = permission.getTip();
        TextView contentTextView = dialog.contentText;
        if (contentTextView != null) {
            contentTextView.setText(contentText);
        }

        String confirmButtonText = permission.getBtn();
        TextView confirmButtonView = dialog.confirmButton;
        if (confirmButtonView != null) {
            confirmButtonView.setText(confirmButtonText);
        }

        String cancelButtonText = permission.getCancelBtn();
        TextView cancelButtonView = dialog.cancelButton;
        if (cancelButtonView != null) {
            cancelButtonView.setText(cancelButtonText);
        }

        // Confirm requests the permission and closes the dialog. The user's grant or refusal is
        // delivered to the activity, not to this dialog.
        dialog.confirmListener = d -> requestStoragePermission(activity, d);
        dialog.cancelListener = d -> d.dismiss();

        return dialog;
    }

    public static void requestStoragePermission(Activity activity, PermissionDialog dialog) {
        // The activity's onRequestPermissionsResult receives this code, 2, and must match it to
        // tell this request apart from others.
        int reqCode = 2;

        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        ActivityCompat.requestPermissions(activity, new String[]{permission},
                reqCode);

        // The dialog is dismissed right after the request, without waiting for the user's answer
        // to the system prompt.
        dialog.dismiss();
    }

    public PermissionDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);
        // Back presses and outside touches don't close it, so only the two buttons can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.xlx_voice_dialog_alert, null);

        titleView = contentView.findViewById(R.id.xlx_voice_tv_title);

        contentText = contentView.findViewById(R.id.xlx_voice_tv_content);

        confirmButton = contentView.findViewById(R.id.xlx_voice_tv_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    // When a listener is set, it owns dismissal: the dialog stays open unless the
                    // listener dismisses it.
                    confirmListener.onAction(PermissionDialog.this);
                } else {
                    dismiss();
                }
            }
        });

        cancelButton = contentView.findViewById(R.id.xlx_voice_tv_cancel);
        cancelButton.getPaint().setAntiAlias(true);
        // Draws the cancel label underlined.
        cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onAction(PermissionDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set here rather than in the constructor, where its child views were
        // already bound.
        setContentView(contentView);
    }

    public interface PermissionActionListener {
        void onAction(PermissionDialog dialog);
    }
}
