/*
 * Produces a generated user name for the list source. It asks CachedClientProvider for a Faker
 * client and maps that client into a FakeUserName. The name has a random first name, a random last
 * name and a two-digit number string.
 */
package com.evnevik.data.providers;

import io.reactivex.Observable;

import com.github.javafaker.Faker;
import com.github.javafaker.Name;
import com.evnevik.domain.common.ObservableListSource;
import com.evnevik.domain.common.model.FakeUserName;
import com.evnevik.util.exceptions.NullValueException;
import io.reactivex.exceptions.Exceptions;
import timber.log.Timber;

public class AccountDataSource implements ObservableListSource
{
    private final CachedClientProvider source;

    public AccountDataSource(CachedClientProvider source)
    {
        this.source = source;
    }

    @Override
    public Observable<FakeUserName> getListObservable()
    {
        // Emits a single FakeUserName, because the provider's Observable emits exactly one client
        // whether it is cached or newly built.
        return source.getClient()
                .map(this::toDomainProfile);
    }

    private FakeUserName toDomainProfile(Faker client)
    {
        Name profileInfo = client.name();
        // digits(2) yields a two-character string made only of digits, stored as the number field.
        final String number = client.number().digits(2);
        try
        {
            return new FakeUserName.FakeUserNameBuilder()
                    .setFirstName(profileInfo.firstName())
                    .setLastName(profileInfo.lastName())
                    .setNumber(number)
                    .build();
        }
        catch (NullValueException e)
        {
            // A NullValueException from the builder is logged first, then rethrown wrapped by
            // Exceptions.propagate, so the map in getListObservable turns it into an onError on
            // the stream.
            Timber.i(e);
            throw Exceptions.propagate(e);
        }

    }

}
