/*
 * Base activity that inflates the subclass's layout, optionally binds views with ButterKnife, and
 * publishes each lifecycle callback as a LifeCycleEvent on a BehaviorSubject. Each event is
 * emitted after the super call, and the subject replays the latest event to new subscribers, so
 * late observers still learn the current stage.
 */
package com.welderia.library.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import butterknife.ButterKnife
import com.welderia.library.net.LifeCycleEvent
import io.reactivex.subjects.BehaviorSubject

abstract class SupportActivity : AppCompatActivity() {

    val lifecycleSubject: BehaviorSubject<LifeCycleEvent> = BehaviorSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Binding must follow setContentView so the views exist.
        if (shouldBindViews()) ButterKnife.bind(this)
        lifecycleSubject.onNext(LifeCycleEvent.CREATE)
    }

    abstract fun getLayoutId(): Int
    abstract fun shouldBindViews(): Boolean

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
