package com.evnevik.domain.contacts;

import com.j.a.f.c_2;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;

public class DeleteContactUseCase extends UseCase<String, c_2> {
  private final ContactListRepository contactListRepository;

  @Override
  protected Observable<c_2> deleteContact(String contactId) {
    return this.contactListRepository.removeContact(contactId).a(Observable.just(c_2.a));
  }

  public DeleteContactUseCase(SchedulerProvider schedulerProvider, ContactListRepository contactListRepository) {
    super(schedulerProvider);
    this.contactListRepository = contactListRepository;
  }
}
