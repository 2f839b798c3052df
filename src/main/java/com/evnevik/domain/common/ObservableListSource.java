/*
 * Publishes FakeUserName items as an RxJava Observable for subscribers to consume.
 */
package com.evnevik.domain.common;

import com.evnevik.domain.common.model.FakeUserName;

import io.reactivex.Observable;

public interface ObservableListSource {

    Observable<FakeUserName> getListObservable();
}
