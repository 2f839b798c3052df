/*
 * Supplies profile bindings for dependency injection: a Retrofit-generated ProfileApi, plus
 * ProfileRepository and ProfileLookup bound to ProfileWriteRepository and ProfileRemoteDataSource
 * instances returned unchanged.
 */
package com.evnevik.data.user.di;

import com.evnevik.data.user.ProfileApi;
import com.evnevik.data.user.ProfileRemoteDataSource;
import com.evnevik.data.user.ProfileWriteRepository;
import com.evnevik.domain.repository.ProfileLookup;
import com.evnevik.domain.repository.ProfileRepository;

import retrofit2.Retrofit;

public class ProfileModule {

	ProfileApi provideProfileApi(Retrofit retrofit) {
		return retrofit.create(ProfileApi.class);
	}

	ProfileRepository provideProfile(ProfileWriteRepository profileWriteRepository) {
		return profileWriteRepository;
	}

	ProfileLookup provideLocalProfile(ProfileRemoteDataSource profileRemoteDataSource) {
		return profileRemoteDataSource;
	}
}
