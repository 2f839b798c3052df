/*
 * Removes one contact by id, then emits a single Unit.
 */
package com.evnevik.domain.contacts;

import kotlin.Unit;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;

public class DeleteContactUseCase extends UseCase<String, Unit> {
  private final ContactListRepository contactListRepository;

  @Override
  protected Observable<Unit> buildObservable(String contactId) {
    // andThen subscribes to Observable.just only after removeContact completes, so the Unit
    // signals that removal finished. If removal fails, the error passes on and no Unit is emitted.
    return this.contactListRepository.removeContact(contactId).andThen(Observable.just(Unit.INSTANCE));
  }

  public DeleteContactUseCase(SchedulerProvider schedulerProvider, ContactListRepository contactListRepository) {
    super(schedulerProvider);
    this.contactListRepository = contactListRepository;
  }
}
