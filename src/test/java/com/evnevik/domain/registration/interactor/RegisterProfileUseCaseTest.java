/*
 * Checks that RegisterProfileUseCase reaches the server's registerProfile through an
 * AttachmentSourceRepository and maps its outcome to a result or an error. useCase() builds the
 * chain from one Completable answer: the public authentication holder yields an AttachmentSource
 * whose single method returns a fake ProfileFactory, and that fake stores its call arguments in
 * registered. Each test then asserts on the observer and, for sign-up, on those arguments.
 */
package com.evnevik.domain.registration.interactor;

import static org.junit.Assert.assertArrayEquals;

import com.evnevik.domain.Fakes;
import com.evnevik.domain.error.ApiErrorList;
import com.evnevik.domain.profile.model2.ProfileInfo;
import com.evnevik.domain.registration.interactor.RegisterProfileUseCase.RegisterResult;
import com.evnevik.domain.registration.param.RegisterProfileParam;
import com.evnevik.domain.repository.ProfileFactory;
import com.evnevik.domain.upload.AttachmentSource;
import com.evnevik.domain.upload.AttachmentSourceRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import org.junit.Test;

import java.util.Map;
import java.util.function.Function;

public class RegisterProfileUseCaseTest {

    /**
     * Arguments of the last registerProfile call; null until the use case calls it.
     */
    private Object[] registered;

    private RegisterProfileUseCase useCase(Completable serverAnswer) {
        Map<String, Function<Object[], Object>> server = Fakes.answers();
        server.put("registerProfile", args -> {
            registered = args;
            return serverAnswer;
        });
        ProfileFactory profileFactory = Fakes.of(ProfileFactory.class, server);
        Map<String, Function<Object[], Object>> sources = Fakes.answers();
        // The lambda implements AttachmentSource's one abstract method and hands back the fake
        // factory.
        sources.put("getPublicAuthenticationHolder", args -> Single.just((AttachmentSource) () -> profileFactory));
        return new RegisterProfileUseCase(Fakes.immediateSchedulers(), Fakes.of(AttachmentSourceRepository.class, sources));
    }

    private static RegisterProfileParam param() {
        return new RegisterProfileParam(new RegisterProfileParam.Builder().setName("Alice")
                .setProfileHandle("@alice").setPhoneNumber("+41791234567").setDeviceId("device-1"));
    }

    @Test
    public void signUpSendsHandleNamePhoneAndDevice() {
        TestObserver<RegisterResult> observer = new TestObserver<>();
        useCase(Completable.complete()).execute(param(), observer);

        observer.assertResult(RegisterResult.SUCCESS);
        // The order the use case passes them in: handle, name, phone number, device id.
        assertArrayEquals(new Object[]{"@alice", "Alice", "+41791234567", "device-1"}, registered);
    }

    @Test
    public void aTakenPhoneNumberIsAResultNotAnError() {
        TestObserver<RegisterResult> observer = new TestObserver<>();
        // A 422 whose field is phone_number is mapped to a result value, so the observer completes
        // with it instead of failing.
        ApiErrorList taken = new ApiErrorList(422, new ProfileInfo("phone_number", "taken-profile-phone_number", "taken"));
        useCase(Completable.error(taken)).execute(param(), observer);

        observer.assertResult(RegisterResult.PHONE_NUMBER_ALREADY_TAKEN);
    }

    @Test
    public void otherServerErrorsReachTheSubscriber() {
        TestObserver<RegisterResult> observer = new TestObserver<>();
        // The same status on the handle field is not mapped, so the very error object reaches the
        // observer.
        ApiErrorList invalid = new ApiErrorList(422, new ProfileInfo("handle", "invalid-profile-handle", "invalid"));
        useCase(Completable.error(invalid)).execute(param(), observer);

        observer.assertError(invalid);
    }
}
