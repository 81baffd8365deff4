/*
 * Shows a bottom share sheet with two share buttons and a close icon. Both buttons build the same
 * link, a fixed base with urlSuffix appended, and pass it to ToastUtils.shareToWeChat with title,
 * description and thumbnail. The two calls differ only in the last argument, 0 or 1. The dialog
 * never assigns those four fields, so the caller must set them before a share button is tapped.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.neo.ssp.R;

import shared.text.outline.support.StringUtils;
import app.ui.util.ToastUtils;

public class ShareDialog extends Dialog implements View.OnClickListener {
    public ImageView closeButton;
    public String description;
    public TextView shareToFriendButton;
    public TextView shareToTimelineButton;
    public Bitmap thumbnail;
    public String title;
    public String urlSuffix;

    public ShareDialog(Context context) {
        super(context, R.style.DialogStyleBaseNoBackground);
        Window window = getWindow();
        setContentView(R.layout.dialog_application_share);
        window.setLayout(-1, -2);
        window.setWindowAnimations(R.style.DialogStyleBottom);
        // 80 is Gravity.BOTTOM, so the full-width window sits at the bottom edge of the screen.
        window.setGravity(80);
        setCanceledOnTouchOutside(true);
        this.closeButton = (ImageView) findViewById(R.id.ic_close);
        this.shareToFriendButton = (TextView) findViewById(R.id.tv_share_to_friend);
        this.shareToTimelineButton = (TextView) findViewById(R.id.tv_share_to_timeline);
        this.closeButton.setOnClickListener(this);
        this.shareToFriendButton.setOnClickListener(this);
        this.shareToTimelineButton.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Any id not listed falls to default and does nothing.
        switch (view.getId()) {
            case R.id.ic_close:
                dismiss();
                return;
            // Sharing leaves the dialog open. Only the close icon dismisses it, or a touch
            // outside.
            case R.id.tv_share_to_friend:
                ToastUtils.shareToWeChat(getContext(), "YOUR_WECHAT_APP_ID", StringUtils.builder("https://h5.sample-app.example/#/share/").append(this.urlSuffix).toString(), this.title, this.description, this.thumbnail, 0);
                return;
            case R.id.tv_share_to_timeline:
                ToastUtils.shareToWeChat(getContext(), "YOUR_WECHAT_APP_ID", StringUtils.builder("https://h5.sample-app.example/#/share/").append(this.urlSuffix).toString(), this.title, this.description, this.thumbnail, 1);
                return;
            default:
                return;
        }
    }
}
