// Stand-in for SmartRefreshLayout 1.x (not served): SpinnerStyle, how a header or footer moves
// while the content is pulled.
package com.scwang.smartrefresh.layout.constant;

/**
 * Only two styles here; SmartRefreshLayout 1.x also has Scale, FixedFront and MatchLayout.
 */
public enum SpinnerStyle {
    /** Moves together with the content. */
    Translate,
    /** Stays in place behind the content and is uncovered as the content moves. */
    FixedBehind
}
