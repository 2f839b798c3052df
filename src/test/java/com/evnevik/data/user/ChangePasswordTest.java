package com.evnevik.data.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnevik.data.user.entity.UpdatePasswordRequest;
import com.evnevik.domain.Fakes;
import com.evnevik.domain.profile.usecase.ChangePasswordUseCase;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.Completable;
import io.reactivex.observers.TestObserver;
import kotlin.Unit;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Change password: the use case goes through the profile write repository to the API, which gets
 * one update_password_code command carrying the current and the new password.
 */
public class ChangePasswordTest {

    @Test
    public void changePasswordSendsBothPasswordsToTheApi() throws Exception {
        List<UpdatePasswordRequest> sent = new ArrayList<>();
        Map<String, Function<Object[], Object>> answers = Fakes.answers();
        answers.put("changePassword", args -> {
            sent.add((UpdatePasswordRequest) args[0]);
            return Completable.complete();
        });
        ProfileApi api = Fakes.of(ProfileApi.class, answers);
        ProfileWriteRepository repository = new ProfileWriteRepository("device-1", api, () -> "label-1", null);

        TestObserver<Unit> observer = new TestObserver<>();
        new ChangePasswordUseCase(Fakes.immediateSchedulers(), repository)
                .execute(new ChangePasswordUseCase.Companion.Params("old-secret", "new-secret"), observer);

        observer.assertValue(Unit.INSTANCE).assertComplete();
        assertEquals(1, sent.size());
        JsonNode json = new ObjectMapper().valueToTree(sent.get(0));
        assertTrue(json.toString().contains("\"update_password_code\""));
        assertEquals("old-secret", json.path("params").path("password_code").path("current_password").asText());
        assertEquals("new-secret", json.path("params").path("password_code").path("password").asText());
    }
}
