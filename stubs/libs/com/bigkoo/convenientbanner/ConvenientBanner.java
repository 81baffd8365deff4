// Stand-in for ConvenientBanner (not served): a banner that pages its holders horizontally in a
// RecyclerView (one page at a time), loops when it has more than one page, can turn pages by
// itself, and reports page changes and taps.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.CBPageChangeListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws no page indicator, unlike the library's ConvenientBanner, which can show indicator dots
 * through setPageIndicator.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /** Pages laid out on each side of the first one when looping, so it can scroll both ways. */
    public static final int LOOP_FACTOR = 300;

    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    public final PageAdapter pageAdapter = new PageAdapter();
    public final CBPageChangeListener pageChangeListener;
    public OnPageChangeListener onPageChangeListener;
    public OnItemClickListener onItemClickListener;
    public CBViewHolderCreator holderCreator;
    public List<T> datas = new ArrayList<>();
    public long autoTurningTime;
    public boolean turning;

    public final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            int next = currentAdapterPosition() + 1;
            if (next < pageAdapter.getItemCount()) {
                recyclerView.smoothScrollToPosition(next);
            }
            postDelayed(this, autoTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(pageAdapter);
        snapHelper.attachToRecyclerView(recyclerView);
        pageChangeListener = new CBPageChangeListener(this);
        recyclerView.addOnScrollListener(pageChangeListener);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
        notifyDataSetChanged();
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        pageChangeListener.setOnPageChangeListener(onPageChangeListener);
        return this;
    }

    /** Re-reads the list (the same list object, changed in place) and goes back to its first item. */
    public void notifyDataSetChanged() {
        pageAdapter.notifyDataSetChanged();
        pageChangeListener.lastIndex = -1;
        layoutManager.scrollToPositionWithOffset(pageAdapter.firstPosition(), 0);
        post(pageChangeListener::pageSettled);
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        stopTurning();
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    /** Index into the list of the page now shown, or -1 when there is none. */
    public int getCurrentItem() {
        int position = currentAdapterPosition();
        int size = datas == null ? 0 : datas.size();
        return position < 0 || size == 0 ? -1 : position % size;
    }

    public int currentAdapterPosition() {
        View snapped = snapHelper.findSnapView(layoutManager);
        return snapped == null ? layoutManager.findFirstVisibleItemPosition() : layoutManager.getPosition(snapped);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, autoTurningTime);
        }
    }

    public class PageAdapter extends RecyclerView.Adapter<Holder> {

        public boolean canLoop() {
            return datas != null && datas.size() > 1;
        }

        public int firstPosition() {
            return canLoop() ? datas.size() * (LOOP_FACTOR / 2) : 0;
        }

        @Override
        public int getItemCount() {
            if (holderCreator == null || datas == null) {
                return 0;
            }
            return canLoop() ? datas.size() * LOOP_FACTOR : datas.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(holderCreator.getLayoutId(), parent, false);
            // Each page fills the banner.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return holderCreator.createHolder(itemView);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(Holder holder, int position) {
            final int index = position % datas.size();
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index);
                }
            });
            holder.updateUI(datas.get(index));
        }
    }
}
