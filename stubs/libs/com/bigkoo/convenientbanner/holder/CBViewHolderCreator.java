// Stand-in for ConvenientBanner (not served): CBViewHolderCreator, which gives the page layout and
// builds a Holder over each inflated page.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
