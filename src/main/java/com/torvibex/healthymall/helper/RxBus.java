/*
 * Gives app screens one shared event bus. Objects passed to send reach only subscribers that are
 * already listening.
 */
package com.torvibex.healthymall.helper;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 页面之间的事件总线：send 发出的对象交给此后 toObserverable 的每个订阅者。
 */
public class RxBus {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * every thread.
     */
    private static volatile RxBus instance;
    /**
     * PublishSubject does not replay past events. The serialized wrapper lets send be called from
     * several threads at once.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void send(Object o) {
        bus.onNext(o);
    }

    public Observable<Object> toObserverable() {
        return bus;
    }
}
