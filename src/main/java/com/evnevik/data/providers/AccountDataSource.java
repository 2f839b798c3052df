package com.evnevik.data.providers;

import c.a.n;

import com.github.a.p;
import com.github.a.z;
import com.evnevik.domain.common.ObservableListSource;
import com.evnevik.domain.common.model.FakeUserName;
import com.evnevik.util.exceptions.NullValueException;

/**
 * Turns each client emitted by the cached source into one FakeUserName.
 */
public class AccountDataSource implements ObservableListSource
{
    private final CachedClientProvider source;

    public AccountDataSource(CachedClientProvider source)
    {
        this.source = source;
    }

    @Override
    public n<FakeUserName> getListObservable()
    {
        return source.getClient()
                .map(this::toDomainProfile);
    }

    private FakeUserName toDomainProfile(p client)
    {
        z profileInfo = client.c();
        final String number = client.d().a(2);
        try
        {
            return new FakeUserName.FakeUserNameBuilder()
                    .setFirstName(profileInfo.a())
                    .setLastName(profileInfo.b())
                    .setNumber(number)
                    .build();
        }
        catch (NullValueException e)
        {
            h.a.a_2.c(e);
            throw c.a.c.b_2.a(e);
        }

    }

}
