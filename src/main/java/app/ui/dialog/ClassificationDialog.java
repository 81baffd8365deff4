/*
 * Bottom-sheet dialog listing classifications: tapping one passes it to the listener and closes
 * the dialog, and an optional picker button opens a separate input dialog. The list starts empty
 * until setClassifications refills it, sets the visible height and notifies the adapter.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.neo.ssp.mvp.model.ClassificationBean;
import com.neo.ssp.R;

import app.adapters.ClassificationAdapter;
import app.callback.ClassificationCallback;
import common.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class ClassificationDialog extends Dialog {

	public ClassificationCallback listener;
	public RecyclerView listView;
	public List<ClassificationBean> classifications = new ArrayList<>();
	public ClassificationAdapter adapter;
	public TextView closeButton;
	public TextView pickerButton;

	public ClassificationInputDialog picker;

	public ClassificationDialog(@NonNull Context context, ClassificationCallback listener) {
		super(context, R.style.DialogTheme);
		this.listener = listener;
		Window window = this.getWindow();
		this.setContentView(R.layout.dialog_classification);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height following the
		// content.
		window.setLayout(-1, -2);
		window.setWindowAnimations(R.style.DialogAnimBottom);
		window.setGravity(Gravity.BOTTOM);
		this.setCanceledOnTouchOutside(true);

		this.listView = this.findViewById(R.id.recycler_view);
		this.closeButton = this.findViewById(R.id.tv_cancel_btn);
		this.pickerButton = this.findViewById(R.id.tv_picker);

		this.listView.setLayoutManager(new LinearLayoutManager(context));
		this.adapter = new ClassificationAdapter(context, R.layout.item_classification, this.classifications);
		this.listView.setAdapter(this.adapter);

		this.closeButton.setOnClickListener(v -> {
			this.dismiss();
		});
		this.pickerButton.setOnClickListener(v -> {
			this.showPicker(context, v);
		});
		this.adapter.setOnItemClickListener(new ClassificationItemClickHandler(this));
	}

	public void showPicker(Context context, View view) {
		// The input dialog is built once and reused; its result comes back through a forwarder
		// holding this dialog.
		if (this.picker == null) {
			this.picker = new ClassificationInputDialog(context);
			this.picker.listener = new ClassificationForwarder(this);
		}
		this.picker.show();
	}

	public void setClassifications(List<ClassificationBean> classifications, boolean pickerVisible) {
		this.pickerButton.setVisibility(pickerVisible ? View.VISIBLE : View.GONE);

		// Refilled in place rather than replaced, because the adapter was constructed with this
		// list and the click handler reads it by position.
		this.classifications.clear();
		this.classifications.addAll(classifications);

		LinearLayout.LayoutParams params;
		// Height is capped at four rows: 6 items give 4 × dp_45 pixels and the rest scroll, while
		// 3 items simply wrap their content.
		if (this.classifications.size() > 4) {
			params = new LinearLayout.LayoutParams(-1, 4 * AppUtils2.getDimensionPixel(R.dimen.dp_45));
		} else {
			params = new LinearLayout.LayoutParams(-1, -2);
		}
		this.listView.setLayoutParams(params);

		this.adapter.notifyDataSetChanged();
	}
}
