package app.chat.common.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData fed by one source at a time: setSource replaces the previous source, whose later
 * values are no longer passed on. The source is followed while this has active observers.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    public LiveData<T> source;
    public final Observer<T> relay = this::setValue;

    public void setSource(LiveData<T> newSource) {
        if (source == newSource) {
            return;
        }
        if (source != null) {
            source.removeObserver(relay);
        }
        source = newSource;
        if (source != null && hasActiveObservers()) {
            source.observeForever(relay);
        }
    }

    @Override
    protected void onActive() {
        super.onActive();
        if (source != null) {
            source.observeForever(relay);
        }
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (source != null) {
            source.removeObserver(relay);
        }
    }
}
