/*
 * Stores contact requests in a greenDAO database and exposes them as RxJava 2 types. The
 * constructor opens a writable database once and keeps a TungstenDaoMaster over it. Each method
 * then opens a new DAO session, runs a greenDAO RxJava 1 query or write, and converts the result
 * to RxJava 2 with RxJavaInterop. ContactRequestMapper converts between the domain ContactRequest
 * and the stored entity in both directions.
 */
package com.evnevik.data.contacts.request;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import com.evnevik.data.contacts.request.mapper.ContactRequestMapper;
import com.evnevik.data.dao.ContactRequestDataDao;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.dao.TungstenDaoMaster;
import com.evnevik.domain.contactrequest.ContactRequest;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import timber.log.Timber;

public class ContactRequestLocalDataSource implements ContactRequestLocalSource {

    private final TungstenDaoMaster dao;

    public ContactRequestLocalDataSource(DatabaseSource databaseSource) {
        // Runs in the constructor, so the database is obtained when the data source is built, not
        // on the first query.
        Database database = databaseSource.getWritableDatabase();
        dao = new TungstenDaoMaster(database);
    }

    @Override
    public Single<List<ContactRequest>> getAllContactRequests() {
        // oneByOne emits each row separately; mapping each one and collecting with toList gives an
        // empty list, not an error, when the table is empty.
        return RxJavaInterop.toV2Observable(dao.createSession().getContactRequestDataDao().queryBuilder().rx().oneByOne())
                .map(ContactRequestMapper::toDomain)
                .toList();
    }

    @Override
    public Completable deleteContactRequest(ContactRequest contactRequest) {
        return RxJavaInterop.toV2Completable(dao.createSession().getContactRequestDataDao().rx()
                .delete(ContactRequestMapper.toData(contactRequest)).toCompletable());
    }

    @Override
    public Single<ContactRequest> saveContactRequest(ContactRequest contactRequest) {
        // insertOrReplace overwrites a stored row with the same key instead of failing on a
        // duplicate.
        return RxJavaInterop.toV2Observable(dao.createSession().getContactRequestDataDao().rx()
            .insertOrReplace(ContactRequestMapper.toData(contactRequest)))
            .map((x) -> mapToContact(contactRequest, x))
            .firstOrError();
    }

    private static ContactRequest mapToContact(ContactRequest contactRequest, com.evnevik.data.contacts.request.entity.ContactRequest x) throws Exception {
        return contactRequest;
    }

    @Override
    public Maybe<ContactRequest> findByProfileHandle(String profileHandle) {
        // Filters on the handle column. firstElement keeps only the first match, so further rows
        // with the same handle are ignored. No match completes the Maybe empty.
        return RxJavaInterop.toV2Observable(dao.createSession().getContactRequestDataDao().queryBuilder().where(ContactRequestDataDao.Properties.handle.eq(profileHandle))
                    .rx().oneByOne())
                .doOnNext(crd -> Timber.d("got crd %s", crd))
                .firstElement()
                .map(ContactRequestMapper::toDomain);
    }

}
