/*
 * Compares contact requests by getCreatedAt in ascending order, so sorting puts the oldest request
 * first.
 */
package com.evnevik.mvp.contacts.request.list.presenter;

import java.util.Comparator;

import com.evnevik.domain.contactrequest.ContactRequest;

import kotlin.comparisons.ComparisonsKt;

/** Orders contact requests by their creation time */
public final class RequestsOrdering<T> implements Comparator<T> {

  @Override
  public final int compare(T first, T second) {
    // Each argument is cast to ContactRequest, so any other element type throws ClassCastException
    // despite the generic parameter.
    Comparable firstCreatedAt = (Comparable) ((ContactRequest) first).getCreatedAt();
    Comparable secondCreatedAt = (Comparable) ((ContactRequest) second).getCreatedAt();
    return ComparisonsKt.compareValues(firstCreatedAt, secondCreatedAt);
  }
}
