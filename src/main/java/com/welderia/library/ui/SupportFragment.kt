/*
 * Base fragment that inflates the subclass layout and publishes its lifecycle stages as
 * LifeCycleEvent values on a BehaviorSubject, which replays the latest value to each new
 * subscriber. CREATE is sent from onActivityCreated rather than onCreate, so it follows view
 * creation.
 */
package com.welderia.library.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.welderia.library.net.LifeCycleEvent
import io.reactivex.subjects.BehaviorSubject

abstract class SupportFragment : Fragment() {

    /**
     * Declared var, so the subject can be replaced; subscribers of the old subject then stop
     * receiving events.
     */
    var lifecycleSubject: BehaviorSubject<LifeCycleEvent> = BehaviorSubject.create()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        lifecycleSubject.onNext(LifeCycleEvent.CREATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    abstract fun getLayoutId(): Int

    override fun onDestroy() {
        super.onDestroy()
        lifecycleSubject.onNext(LifeCycleEvent.DESTROY)
    }

    override fun onPause() {
        super.onPause()
        lifecycleSubject.onNext(LifeCycleEvent.PAUSE)
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(LifeCycleEvent.RESUME)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(LifeCycleEvent.START)
    }

    override fun onStop() {
        super.onStop()
        lifecycleSubject.onNext(LifeCycleEvent.STOP)
    }
}
