/*
 * Bottom dialog holding a drawing board: clear wipes the strokes, and confirm delivers the drawing
 * as a scaled bitmap to the callback, then closes. Touches outside do not cancel it, so a stray
 * tap cannot discard the drawing.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.neo.ssp.widget.DrawingBoardView;
import com.neo.ssp.R;

import common.util.AppUtils2;

public class DrawingDialog extends Dialog {

	public TextView closeButton;
	public TextView clearButton;
	public DrawingBoardView drawingBoard;
	public TextView confirmButton;

	public DrawingDialog(@NonNull Context context, BitmapCallback callback) {
		super(context, R.style.DialogTheme);
		Window window = this.getWindow();
		this.setContentView(R.layout.dialog_drawing);
		window.setLayout(-1, -2);
		window.setWindowAnimations(R.style.DialogAnimBottom);
		window.setGravity(Gravity.BOTTOM);
		this.setCanceledOnTouchOutside(false);

		this.closeButton = this.findViewById(R.id.tv_cancel_btn);
		this.clearButton = this.findViewById(R.id.tv_clear);
		this.drawingBoard = this.findViewById(R.id.drawing_board);
		this.confirmButton = this.findViewById(R.id.tv_btn);

		this.drawingBoard.setDrawingCacheEnabled(true);
		this.drawingBoard.buildDrawingCache();

		this.closeButton.setOnClickListener(v -> dismiss());
		this.clearButton.setOnClickListener(v -> this.drawingBoard.clearPath());
		this.confirmButton.setOnClickListener(v -> {
			this.drawingBoard.destroyDrawingCache();
			Bitmap bitmap = this.drawingBoard.getPanelBitmap();
			// Scaled to a fixed dp_300 by dp_150 pixel size, a 2:1 ratio, whatever the board's
			// on-screen size, with filtering on.
			bitmap = Bitmap.createScaledBitmap(bitmap, AppUtils2.getDimensionPixel(R.dimen.dp_300), AppUtils2.getDimensionPixel(R.dimen.dp_150), true);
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
