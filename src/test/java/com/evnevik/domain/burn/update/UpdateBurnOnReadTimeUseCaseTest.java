/*
 * Tests UpdateBurnOnReadTimeUseCase on immediate schedulers. A ConversationRepository fake builds
 * a BurnOnReadTimeChangedEvent from the seconds and conversation id it receives, and a
 * ConversationStore fake records the sent event and returns a Completable the test picks. The
 * tests check the seconds passed for MINUTE_1 and NONE and that a send error reaches the observer.
 * They also check how BurningTimeMapper maps seconds back to a BurningTime.
 */
package com.evnevik.domain.burn.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.evnevik.domain.Fakes;
import com.evnevik.domain.burn.BurningTime;
import com.evnevik.domain.burn.BurningTimeMapper;
import com.evnevik.domain.conversation2.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.event.BurnOnReadTimeChangedEvent;
import com.evnevik.domain.event.DomainEvent;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import kotlin.Unit;

import org.junit.Test;
import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class UpdateBurnOnReadTimeUseCaseTest {

    /**
     * Each entry holds the raw arguments passed to createBurnOnReadTimeChangedEvent: seconds
     * first, then the conversation id.
     */
    private final List<Object[]> createdEvents = new ArrayList<>();
    private final List<DomainEvent> sentEvents = new ArrayList<>();

    /**
     * JUnit makes a new test instance per method, so these lists start empty in each test.
     */
    private UpdateBurnOnReadTimeUseCase useCase(Completable sendResult) {
        Map<String, Function<Object[], Object>> factory = Fakes.answers();
        factory.put("createBurnOnReadTimeChangedEvent", args -> {
            createdEvents.add(args);
            LocalDateTime now = LocalDateTime.of(2020, 1, 1, 10, 0);
            // The event carries exactly the arguments it was built from, so the sent event shows
            // what the use case passed.
            return Single.just(new BurnOnReadTimeChangedEvent("event-1", now, now, "me",
                    (Integer) args[0], (String) args[1]));
        });
        Map<String, Function<Object[], Object>> store = Fakes.answers();
        store.put("sendEvent", args -> {
            sentEvents.add((DomainEvent) args[0]);
            return sendResult;
        });
        return new UpdateBurnOnReadTimeUseCase(Fakes.immediateSchedulers(),
                Fakes.of(ConversationStore.class, store), Fakes.of(ConversationRepository.class, factory));
    }

    @Test
    public void chosenTimeIsSentAsSecondsInTheConversationsEvent() {
        TestObserver<Unit> observer = new TestObserver<>();
        // With immediate schedulers, execute finishes before the asserts run.
        useCase(Completable.complete()).execute(new UpdateBurnOnReadTimeUseCaseParam("conv-7", BurningTime.MINUTE_1), observer);

        observer.assertComplete();
        // MINUTE_1 is passed as 60 seconds.
        assertEquals(60, createdEvents.get(0)[0]);
        assertEquals("conv-7", createdEvents.get(0)[1]);
        assertEquals(1, sentEvents.size());
        assertEquals(Integer.valueOf(60), ((BurnOnReadTimeChangedEvent) sentEvents.get(0)).getMessageBurnOnReadTime());
    }

    @Test
    public void turningBurnOnReadOffSendsNoTime() {
        TestObserver<Unit> observer = new TestObserver<>();
        useCase(Completable.complete()).execute(new UpdateBurnOnReadTimeUseCaseParam("conv-7", BurningTime.NONE), observer);

        observer.assertComplete();
        // NONE is passed as a null seconds value, not 0.
        assertNull(createdEvents.get(0)[0]);
    }

    @Test
    public void aFailedSendReachesTheSubscriber() {
        TestObserver<Unit> observer = new TestObserver<>();
        IllegalStateException offline = new IllegalStateException("offline");
        useCase(Completable.error(offline)).execute(new UpdateBurnOnReadTimeUseCaseParam("conv-7", BurningTime.DAY_1), observer);

        // The error of the send Completable reaches the observer as the same instance.
        observer.assertError(offline);
    }

    @Test
    public void receivedSecondsMapBackToTheChoiceOrNone() {
        // 30 maps to SECONDS_30, 7*24*3600 = 604800 maps to WEEK_1, and 17, which matches no
        // choice, maps to NONE, as null does.
        assertSame(BurningTime.SECONDS_30, BurningTimeMapper.INSTANCE.fromSeconds(30));
        assertSame(BurningTime.WEEK_1, BurningTimeMapper.INSTANCE.fromSeconds(7 * 24 * 3600));
        assertSame(BurningTime.NONE, BurningTimeMapper.INSTANCE.fromSeconds(17));
        assertSame(BurningTime.NONE, BurningTimeMapper.INSTANCE.fromSeconds(null));
    }
}
