package e.d.a.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.lang.ref.WeakReference

/**
 * LiveData with only one owner.
 * If LiveData have been observed before this method called, [MutableLiveData.removeObservers] will be called for old LifecycleOwner.
 *
 * @param <T> the type of data held by this instance
 */
class SingleOwnerLiveData<T> : MutableLiveData<T> {

    /**
     * A weak reference avoids keeping the previous owner alive; if that owner has already been
     * collected, its observers are not removed.
     */
    private var owner: WeakReference<LifecycleOwner>? = null

    constructor(value: T) : super(value)

    /**
     * Adds the given observer to the observers list within the lifespan of the given
     * owner, after the observers of the previous owner have been removed.
     * The events are dispatched on the main thread.
     *
     * @param owner    The LifecycleOwner which controls the observer
     * @param observer The observer that will receive the events
     *
     */
    fun observeSingleOwner(owner: LifecycleOwner, observer: Observer<T>) {
        // This removes every observer tied to the previous owner, including earlier observers of
        // the same owner when it is passed again.
        this.owner?.get()?.let(this@SingleOwnerLiveData::removeObservers)
        this.owner = WeakReference(owner)
        observe(owner, observer)
    }
}
