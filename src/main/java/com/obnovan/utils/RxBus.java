/*
 * Process-wide event bus. post pushes any object into one serialized PublishSubject. toObservable
 * returns a stream filtered to one type that completes when the given lifecycle owner reaches
 * ON_DESTROY. Subscribers only see events posted after they subscribe.
 */
package com.obnovan.utils;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** Event bus over a PublishSubject; subscriptions end when their owner is destroyed. */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * Serialized so post can be called from several threads without breaking the subject's
     * one-call-at-a-time contract.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(LifecycleOwner owner, Class<T> type) {
        PublishSubject<Object> destroyed = PublishSubject.create();
        owner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            void onDestroy() {
                // This emission ends takeUntil; the value sent does not matter.
                destroyed.onNext(this);
            }
        });
        return bus.ofType(type).takeUntil(destroyed);
    }
}
