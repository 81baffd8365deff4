/*
 * Defers a fragment's data loading until it is both visible to the user and past
 * onActivityCreated, then loads once unless a refresh is requested. Both callbacks call
 * tryLazyLoad, so whichever condition becomes true last triggers the load.
 */
package com.welderia.library.lazy

import android.os.Bundle
import com.welderia.library.ui.SupportFragment

abstract class SupportLazyFragment : SupportFragment() {

    var activityCreated = false
    var loaded = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        // Set after initView, so loadData never runs before the views are initialised.
        activityCreated = true
        tryLazyLoad(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        tryLazyLoad(this)
    }

    /**
     * 查看loadData
     */
    abstract fun initView()

    /**
     * 数据懒加载只加载一次，refresh为true重试加载数据
     * 查看[tryLazyLoad]
     */
    abstract fun loadData()

    companion object {
        @JvmStatic
        fun tryLazyLoad(fragment: SupportLazyFragment, refresh: Boolean = false): Boolean {
            // Returns true only when loadData ran. For example, a visible, created, already-loaded
            // fragment with refresh false returns false.
            return if (fragment.userVisibleHint && fragment.activityCreated) {
                if (!fragment.loaded || refresh) {
                    fragment.loadData()
                    fragment.loaded = true
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }
}
