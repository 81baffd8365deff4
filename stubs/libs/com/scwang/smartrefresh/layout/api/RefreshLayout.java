// Stand-in for SmartRefreshLayout 1.x (not served): RefreshLayout, the layout handed to the
// default header/footer creators (SmartRefreshLayout is the one implementation).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
