/*
 * Shows a QR code for a string and lets the user hand the rendered bitmap to a callback.
 * showQrCode encodes the text with ZXing into a BitMatrix and copies it pixel by pixel into an
 * RGB_565 bitmap. It keeps that bitmap in qrBitmap, displays it, and shows or hides the hash line.
 * Tapping save forwards qrBitmap to the listener when both are present. Every click on close or
 * save then dismisses the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.neo.ssp.R;
import com.neo.ssp.application.MyApplication;

import app.callback.BitmapCallback;
import app.data.IntPair;

import java.util.Hashtable;

public class QrCodeDialog extends Dialog implements View.OnClickListener {
    public ImageView closeButton;
    public BitmapCallback listener;
    /**
     * first is used as the width and second as the height throughout showQrCode.
     */
    public IntPair qrConfig = new IntPair();
    /**
     * Holds the bitmap from the latest showQrCode call, or null; save reads it.
     */
    public Bitmap qrBitmap;
    public ImageView qrImage;
    public LinearLayout saveButton;
    public TextView planHashView;

    public QrCodeDialog(Context context, BitmapCallback bitmapCallback) {
        super(context, R.style.DialogStyleBaseNoBackground);
        this.listener = bitmapCallback;
        Window window = getWindow();
        setContentView(R.layout.dialog_qr_code);
        window.setLayout(-1, -2);
        setCanceledOnTouchOutside(true);
        this.closeButton = (ImageView) findViewById(R.id.ic_close);
        this.qrImage = (ImageView) findViewById(R.id.iv_qr_code);
        this.saveButton = (LinearLayout) findViewById(R.id.ll_qr_code_save);
        this.planHashView = (TextView) findViewById(R.id.tv_plan_hash);
        this.closeButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
    }

    /**
     * Renders txId as a square QR code. The size comes from qr_code_size, read through the
     * application context. A null or empty txId, or an encoding failure, leaves the image and
     * qrBitmap null, so Save does nothing.
     */
    public void showQrCode(String txId, String planHash) {
        Context context = MyApplication.appContext;
        Bitmap bitmap = null;
        try {
            this.qrConfig.first = context.getResources().getDimensionPixelSize(R.dimen.qr_code_size);
            this.qrConfig.second = context.getResources().getDimensionPixelSize(R.dimen.qr_code_size);
            if (txId != null) {
                if (!"".equals(txId) && txId.length() >= 1) {
                    Hashtable hashtable = new Hashtable();
                    // UTF-8 lets non-ASCII text be encoded. A margin of 0 removes the blank border
                    // ZXing adds by default, so the code fills the whole bitmap.
                    hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
                    hashtable.put(EncodeHintType.MARGIN, "0");
                    // QRCodeWriter returns a matrix at least as large as the requested size, so
                    // get(x, y) is defined for every pixel the loops visit.
                    BitMatrix encode = new QRCodeWriter().encode(txId, BarcodeFormat.QR_CODE, this.qrConfig.first, this.qrConfig.second, hashtable);
                    // One int per pixel in row-major order: a 300 by 300 code needs 90,000
                    // entries.
                    int[] pixels = new int[this.qrConfig.first * this.qrConfig.second];
                    for (int y = 0; y < this.qrConfig.second; y++) {
                        for (int x = 0; x < this.qrConfig.first; x++) {
                            if (encode.get(x, y)) {
                                // Row-major index y * width + x. With a width of 300, pixel (5, 2)
                                // is index 605.
                                pixels[(this.qrConfig.first * y) + x] = Color.BLACK;
                            } else {
                                pixels[(this.qrConfig.first * y) + x] = Color.WHITE;
                            }
                        }
                    }
                    // RGB_565 stores 2 bytes per pixel and has no alpha, which is enough for black
                    // and white.
                    Bitmap createBitmap = Bitmap.createBitmap(this.qrConfig.first, this.qrConfig.second, Bitmap.Config.RGB_565);
                    // The stride equals the width because the rows in pixels are packed with no
                    // padding.
                    createBitmap.setPixels(pixels, 0, this.qrConfig.first, 0, 0, this.qrConfig.first, this.qrConfig.second);
                    bitmap = createBitmap;
                }
            }
        } catch (WriterException e) {
            // On WriterException the trace is printed and bitmap stays null. Other exceptions,
            // such as a missing dimension resource, are not caught here.
            e.printStackTrace();
        }
        this.qrBitmap = bitmap;
        this.qrImage.setImageBitmap(bitmap);
        // With null or empty planHash, the hash line is hidden.
        if (TextUtils.isEmpty(planHash)) {
            this.planHashView.setVisibility(View.GONE);
            return;
        }
        this.planHashView.setVisibility(View.VISIBLE);
        this.planHashView.setText("方案哈希: " + planHash);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        // Close skips the forwarding. Save forwards only when a listener and a bitmap both exist.
        // Both paths then reach dismiss().
        if (id != R.id.ic_close) {
            if (id == R.id.ll_qr_code_save && this.listener != null && this.qrBitmap != null) {
                this.listener.onBitmap(this.qrBitmap);
            }
        }
        dismiss();
    }
}
