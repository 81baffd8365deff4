package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.neo.ssp.widget.DrawingBoardView;

import common.util.AppUtils2;

public class DrawingDialog extends Dialog {

	public TextView closeButton;
	public TextView clearButton;
	public DrawingBoardView drawingBoard;
	public TextView confirmButton;

	public DrawingDialog(@NonNull Context context, BitmapCallback callback) {
		super(context, 2131886841);
		Window window = this.getWindow();
		this.setContentView(2131493032);
		window.setLayout(-1, -2);
		window.setWindowAnimations(2131886839);
		window.setGravity(Gravity.BOTTOM);
		// Only the buttons close this dialog, so a stray touch outside does not throw away the
		// drawing.
		this.setCanceledOnTouchOutside(false);

		this.closeButton = this.findViewById(2131297249);
		this.clearButton = this.findViewById(2131297236);
		this.drawingBoard = this.findViewById(2131296553);
		this.confirmButton = this.findViewById(2131297247);

		this.drawingBoard.setDrawingCacheEnabled(true);
		this.drawingBoard.buildDrawingCache();

		this.closeButton.setOnClickListener(v -> dismiss());
		this.clearButton.setOnClickListener(v -> this.drawingBoard.clearPath());
		this.confirmButton.setOnClickListener(v -> {
			this.drawingBoard.destroyDrawingCache();
			Bitmap bitmap = this.drawingBoard.getPanelBitmap();
			// Scales the drawn panel to a fixed size taken from dimension resources before it is
			// handed back.
			bitmap = Bitmap.createScaledBitmap(bitmap, AppUtils2.getDimensionPixel(2131166473), AppUtils2.getDimensionPixel(2131167250), true);
			if (callback != null) {
				callback.onBitmapReady(bitmap);
			}
			this.dismiss();
		});
	}

	@Override
	public void dismiss() {
		this.drawingBoard.destroyDrawingCache();
		this.drawingBoard.path.reset();
		this.drawingBoard.invalidate();
		super.dismiss();
	}

	public interface BitmapCallback {

		void onBitmapReady(Bitmap bitmap);
	}
}
