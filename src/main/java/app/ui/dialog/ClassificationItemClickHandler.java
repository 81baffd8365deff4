/*
 * Item click handler for the classification dialog: it hands the tapped entry, looked up by
 * position in the dialog's list, to the listener when one is set, then always dismisses; long
 * clicks are not consumed.
 */
package app.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.recycler.MultiTypeAdapter;

public class ClassificationItemClickHandler implements MultiTypeAdapter.ItemEventListener { public final ClassificationDialog dialog; public ClassificationItemClickHandler(ClassificationDialog dialog) { this.dialog = dialog; } @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) { if (dialog.listener != null) { dialog.listener.onClassification(dialog.classifications.get(position)); } dialog.dismiss(); } @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) { return false; } }
