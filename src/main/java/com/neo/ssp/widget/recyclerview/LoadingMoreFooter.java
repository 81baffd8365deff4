/*
 * Footer view for a RecyclerView list that shows one of several loading, end-of-list, empty and
 * error states. initViews builds two children. contentLayout holds a progress switcher, two hidden
 * text views and the loading text, while errorLayout holds an image and a text for large empty or
 * error messages. setState takes an integer code and sets the visibility, texts, pictures and
 * clickability of those children, so hints and pictures must be set through the setters before the
 * matching state is shown. setRecyclerviewHeight and setmTop decide errorLayout's height and,
 * through heightApplied, whether it may be shown yet.
 */
package com.neo.ssp.widget.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.SimpleViewSwitcher;
import com.neo.ssp.R;
import com.wang.avi.AVLoadingIndicatorView;

import common.util.AppUtils2;

public class LoadingMoreFooter extends LinearLayout {

    /**
     * Height of errorLayout in pixels, taken from dp_50 in the constructors; it is replaced by the
     * list height only when that height is larger.
     */
    public int minHeight = 0;
    public boolean loadingActive = false;
    /**
     * Nonzero only after setmTop with a nonzero value; it then blocks stretching errorLayout to
     * the list height.
     */
    public int topOffset = 0;
    public String loadingHint;
    public String noMoreHint;
    public TextView promoText;
    public String noDataText;
    public String defaultErrorStr;
    public TextView errorText;
    public int defaultErrorPic;
    public String loadingDoneHint;
    public int noDataPic;
    /**
     * Last code passed to setState, including codes that setState does not handle.
     */
    public int nowStatus = 0;
    public Drawable loadingBackground;
    public int recyclerviewHeight;
    public TextView loadingText;
    public SimpleViewSwitcher progressSwitcher;
    public int loadFailurePicRes;
    public String loadFailureStr;
    public TextView extraText;
    public LinearLayout errorLayout;
    public ImageView errorImage;
    public Drawable noDataDrawable;
    public LinearLayout contentLayout;
    /**
     * True by default; in states 5 and 6 it selects the caller's failure picture and text instead
     * of the defaults.
     */
    public boolean noNetwork = true;
    /**
     * Set once errorLayout's size is settled by setRecyclerviewHeight or setmTop; until then
     * states 4 and 5 keep errorLayout INVISIBLE instead of VISIBLE.
     */
    public boolean heightApplied = false;

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // minHeight must be set before initViews, which uses it for errorLayout's height.
        this.minHeight = this.getResources().getDimensionPixelOffset(R.dimen.dp_50);
        this.initViews();
    }

    public LoadingMoreFooter(Context context) {
        super(context);
        this.minHeight = this.getResources().getDimensionPixelOffset(R.dimen.dp_50);
        this.initViews();
    }

    public static float dpToPx(float dp, Context context) {
        // The scale is densityDpi / 160; for example, 480 dpi gives 3.0, so 8 dp becomes 24 px.
        float scale = context.getResources().getDisplayMetrics().densityDpi / 160.0F;
        return dp * scale;
    }

    public static void invokeFooterCallback(LoadingMoreFooter.FooterCallback callback, View view) {
        // The view argument is ignored; a null callback throws here.
        callback.onRetry();
    }

    private void setClick(boolean enabled) {
        // A disabled TextView does not deliver clicks, so the listener from setListener responds
        // only in states 3, 4 and 6.
        this.loadingText.setEnabled(enabled);
        this.errorText.setEnabled(enabled);
    }

    /**
     * Works like setRecyclerviewHeight but without the heightApplied guard and without changing
     * visibility. For example, with minHeight 150, a height of 1200 and topOffset 0, errorLayout
     * becomes 1200 px tall; with a height of 100 it is left unchanged.
     */
    public void applyFootHeight(int height) {
        this.recyclerviewHeight = height;
        if(this.minHeight < height && this.topOffset == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            this.errorLayout.setGravity(17);
            params.height = this.recyclerviewHeight;
            this.errorLayout.setLayoutParams(params);
        }

    }

    public void initViews() {
        // 17 is Gravity.CENTER, and -1 and -2 are MATCH_PARENT and WRAP_CONTENT throughout this
        // class.
        this.setGravity(17);
        this.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        this.defaultErrorPic = R.mipmap.icon_load_error;
        this.defaultErrorStr = this.getResources().getString(R.string.load_error);
        this.contentLayout = new LinearLayout(this.getContext());
        // Orientation 1 is vertical, so the progress switcher, the two extra texts and the loading
        // text stack top to bottom in that order of addView.
        this.contentLayout.setOrientation(1);
        this.addView(this.contentLayout, new LinearLayout.LayoutParams(-1, -1));
        this.contentLayout.setGravity(17);
        this.contentLayout.setPadding(0, (int)dpToPx(8.0F, this.getContext()), 0, (int)dpToPx(8.0F, this.getContext()));
        this.progressSwitcher = new SimpleViewSwitcher(this.getContext());
        this.progressSwitcher.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        AVLoadingIndicatorView indicatorView = new AVLoadingIndicatorView(this.getContext());
        indicatorView.setIndicator("BallRotateIndicator");
        indicatorView.setIndicatorColor(this.getResources().getColor(R.color.color_666));
        indicatorView.setLayoutParams(new ViewGroup.LayoutParams(this.getResources().getDimensionPixelOffset(R.dimen.dp_24), this.getResources().getDimensionPixelOffset(R.dimen.dp_24)));
        this.progressSwitcher.setView(indicatorView);
        this.contentLayout.addView(this.progressSwitcher);
        this.loadingText = new TextView(this.getContext());
        this.loadingText.setText(R.string.loading);
        this.loadingText.setPadding((int)dpToPx(50.0F, this.getContext()), (int)dpToPx(10.0F, this.getContext()), (int)dpToPx(50.0F, this.getContext()), (int)dpToPx(10.0F, this.getContext()));
        this.loadingText.setTextColor(this.getResources().getColor(R.color.color_666));
        // All three hints start empty, so states 1, 2 and 3 show blank text until the setters
        // supply them.
        this.loadingHint = "";
        this.noMoreHint = "";
        this.loadingDoneHint = "";
        LinearLayout.LayoutParams loadingTextParams = new LinearLayout.LayoutParams(-2, -2);
        loadingTextParams.setMargins(0, 0, 0, 0);
        this.loadingText.setLayoutParams(loadingTextParams);
        LinearLayout.LayoutParams promoParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        promoParams.setMargins(0, this.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0, this.getResources().getDimensionPixelOffset(R.dimen.dp_8));
        this.promoText = new TextView(this.getContext());
        this.promoText.setLayoutParams(promoParams);
        this.promoText.setGravity(17);
        this.promoText.setTextColor(this.getResources().getColor(R.color.color_333));
        this.promoText.setText("我希望看见更多有关增长的解决方案");
        // Visibility 8 is GONE; setState never changes promoText or extraText, so they stay hidden
        // unless changed directly.
        this.promoText.setVisibility(8);
        LinearLayout.LayoutParams extraParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        extraParams.setMargins(0, 0, 0, this.getResources().getDimensionPixelOffset(R.dimen.dp_6));
        this.extraText = new TextView(this.getContext());
        this.extraText.setLayoutParams(extraParams);
        this.extraText.setGravity(17);
        this.extraText.setTextColor(this.getResources().getColor(R.color.color_333));
        this.extraText.setCompoundDrawablePadding(AppUtils2.getDimensionPixel(R.dimen.dp_5));
        this.extraText.setVisibility(8);
        this.contentLayout.addView(this.promoText);
        this.contentLayout.addView(this.extraText);
        this.contentLayout.addView(this.loadingText);
        // errorLayout is the footer's second child, sized to minHeight, with the image above the
        // text.
        LinearLayout.LayoutParams errorLayoutParams = new LinearLayout.LayoutParams(-1, minHeight);
        this.errorLayout = new LinearLayout(this.getContext());
        this.addView(this.errorLayout);
        this.errorLayout.setGravity(17);
        this.errorLayout.setBackgroundColor(0);
        this.errorLayout.setOrientation(1);
        this.errorLayout.setLayoutParams(errorLayoutParams);
        this.errorImage = new ImageView(this.getContext());
        this.errorText = new TextView(this.getContext());
        LinearLayout.LayoutParams errorTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        errorTextParams.setMargins(0, this.getResources().getDimensionPixelOffset(R.dimen.dp_8), 0, 0);
        this.errorText.setLayoutParams(errorTextParams);
        this.errorText.setGravity(17);
        this.errorText.setTextColor(this.getResources().getColor(R.color.color_333));
        LinearLayout.LayoutParams errorImageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        errorImageParams.setMargins(0, 0, 0, 0);
        this.errorImage.setLayoutParams(errorImageParams);
        this.errorLayout.addView(this.errorImage);
        this.errorLayout.addView(this.errorText);
        this.errorLayout.setVisibility(8);
        // State 0 hides the whole footer while keeping contentLayout ready for the loading states.
        this.setState(0);
    }

    public int getNowStatus() {
        return this.nowStatus;
    }

    public void setFootViewBackgroundColor(int color) {
        this.errorLayout.setBackgroundColor(color);
    }

    public void setFootViewLoadingBgColor(int color) {
        this.contentLayout.setBackgroundColor(color);
    }

    public void setListener(View.OnClickListener listener) {
        // The same listener serves both texts; setClick decides in which states it can fire.
        this.loadingText.setOnClickListener(listener);
        this.errorText.setOnClickListener(listener);
    }

    public void setLoadFailurePic(int pic) {
        // The failure picture and text are read only when setState(5) or setState(6) runs with
        // noNetwork true.
        this.loadFailurePicRes = pic;
    }

    public void setLoadFailureStr(String str) {
        this.loadFailureStr = str;
    }

    public void setLoadingDoneHint(String hint) {
        this.loadingDoneHint = hint;
    }

    public void setLoadingHint(String hint) {
        this.loadingHint = hint;
    }

    public void setMinHeight(int height) {
        // Replaces errorLayout's layout params outright, overriding any height applied earlier by
        // setRecyclerviewHeight, applyFootHeight or setmTop.
        this.minHeight = height;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, height);
        this.errorLayout.setGravity(17);
        this.errorLayout.setLayoutParams(params);
    }

    public void setNoDataIv(int pic) {
        // Read only when setState(4) runs; calling this does not refresh a state already shown.
        this.noDataPic = pic;
    }

    public void setNoDataTv(String text) {
        this.noDataText = text;
    }

    public void setNoMoreHint(String hint) {
        this.noMoreHint = hint;
    }

    public void setNoNetwork(boolean noNetwork) {
        this.noNetwork = noNetwork;
    }

    public void setProgressView(View view) {
        // Replaces the spinner built in initViews.
        this.progressSwitcher.setView(view);
    }

    public void setRecyclerviewHeight(int height) {
        // The height is always recorded, but it is applied only on the first call while topOffset
        // is 0. heightApplied becomes true even when the height does not exceed minHeight, so
        // later calls change nothing.
        this.recyclerviewHeight = height;
        if(!this.heightApplied) {
            if(this.topOffset == 0) {
                this.heightApplied = true;
                if(minHeight < height) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                    this.errorLayout.setGravity(17);
                    params.height = this.recyclerviewHeight;
                    this.errorLayout.setLayoutParams(params);
                }

                // INVISIBLE is what states 4 and 5 set while heightApplied was false; now that the
                // size is settled, the layout is revealed.
                if(this.errorLayout.getVisibility() == INVISIBLE) {
                    this.errorLayout.setVisibility(0);
                }
            }

        }
    }

    public void setState(int state) {
        // -1 and 0 hide the footer; 1, 2, 3 and 6 show contentLayout; 4 and 5 show errorLayout.
        // Any other code only updates nowStatus.
        this.nowStatus = state;
        switch(state) {
            case -1:
                this.setVisibility(8);
                // Unlike state 0, state -1 also hides contentLayout.
                this.contentLayout.setVisibility(8);
                this.errorLayout.setVisibility(8);
                this.setClick(false);
                break;
            case 0:
                this.setVisibility(8);
                this.contentLayout.setVisibility(0);
                this.errorLayout.setVisibility(8);
                this.setClick(false);
                break;
            case 1:
                // Loading: the spinner shows with loadingHint, and the texts ignore taps.
                this.progressSwitcher.setVisibility(0);
                this.loadingText.setText(this.loadingHint);
                this.setVisibility(0);
                this.contentLayout.setVisibility(0);
                this.errorLayout.setVisibility(8);
                this.setClick(false);
                break;
            case 2:
                this.loadingText.setText(this.loadingDoneHint);
                // INVISIBLE keeps the spinner's space, so loadingDoneHint sits where the loading
                // text was.
                this.progressSwitcher.setVisibility(INVISIBLE);
                this.setVisibility(0);
                this.contentLayout.setVisibility(0);
                this.errorLayout.setVisibility(8);
                this.setClick(false);
                break;
            case 3:
                this.loadingText.setText(this.noMoreHint);
                // End of data: the spinner is removed entirely and the text becomes tappable.
                this.progressSwitcher.setVisibility(8);
                this.setVisibility(0);
                this.contentLayout.setVisibility(0);
                this.errorLayout.setVisibility(8);
                this.setClick(true);
                break;
            case 4:
                // Empty state uses noDataPic and noDataText and hides contentLayout entirely.
                this.errorImage.setImageResource(this.noDataPic);
                this.errorText.setText(this.noDataText);
                this.progressSwitcher.setVisibility(8);
                this.contentLayout.setVisibility(8);
                this.setVisibility(0);
                // Without an applied height, errorLayout stays INVISIBLE until
                // setRecyclerviewHeight reveals it.
                if(this.heightApplied) {
                    this.errorLayout.setVisibility(0);
                } else {
                    this.errorLayout.setVisibility(INVISIBLE);
                }

                this.setClick(true);
                break;
            case 5:
                // noNetwork true uses the caller's failure picture and text; false uses the
                // defaults from initViews. Taps stay disabled here, unlike states 4 and 6.
                if(this.noNetwork) {
                    this.errorImage.setImageResource(this.loadFailurePicRes);
                    this.errorText.setText(this.loadFailureStr);
                } else {
                    this.errorImage.setImageResource(this.defaultErrorPic);
                    this.errorText.setText(this.defaultErrorStr);
                }

                this.progressSwitcher.setVisibility(8);
                this.contentLayout.setVisibility(8);
                this.setVisibility(0);
                if(this.heightApplied) {
                    this.errorLayout.setVisibility(0);
                } else {
                    this.errorLayout.setVisibility(INVISIBLE);
                }

                this.setClick(false);
                break;
            case 6:
                // Same choice of failure text as state 5, but shown as a tappable line inside
                // contentLayout instead of the large error area.
                if(this.noNetwork) {
                    this.loadingText.setText(this.loadFailureStr);
                } else {
                    this.loadingText.setText(this.defaultErrorStr);
                }

                this.progressSwitcher.setVisibility(8);
                this.setVisibility(0);
                this.contentLayout.setVisibility(0);
                this.errorLayout.setVisibility(8);
                this.setClick(true);
        }

    }

    /**
     * Makes errorLayout wrap its content with horizontal-only centering (gravity 1). It puts top
     * pixels above the image and below the text, so top 100 gives 100 px on both sides. Marking
     * heightApplied stops later setRecyclerviewHeight calls and lets states 4 and 5 show
     * errorLayout at once. With top 0, applyFootHeight can still stretch errorLayout to the list
     * height.
     */
    public void setmTop(int top) {
        this.heightApplied = true;
        this.topOffset = top;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        this.errorLayout.setGravity(1);
        this.errorLayout.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.setMargins(0, this.getResources().getDimensionPixelOffset(R.dimen.dp_8), 0, this.topOffset);
        this.errorText.setLayoutParams(textParams);
        this.errorText.setGravity(17);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.setMargins(0, this.topOffset, 0, 0);
        this.errorImage.setLayoutParams(imageParams);
    }

    /**
     * Single-method retry hook that invokeFooterCallback calls.
     */
    public static interface FooterCallback {
        void onRetry();
    }
}
