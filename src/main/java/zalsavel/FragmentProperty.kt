package zalsavel

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v4.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A value of a fragment that lives as long as the fragment: read before it is set, it fails.
 */
class FragmentProperty<T : Any>(private val fragment: Fragment) : ReadWriteProperty<Any, T>, LifecycleObserver {
    private var value: T? = null

    init {
        fragment.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        value = null
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): T =
            value ?: throw IllegalStateException("${property.name} of ${fragment.javaClass.simpleName} is not set")

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        this.value = value
    }
}
