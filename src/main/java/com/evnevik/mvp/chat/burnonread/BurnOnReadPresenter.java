/*
 * Keeps the burn-on-read time shown for the current conversation in step with user choices and
 * with incoming changes. A click opens the chooser. A new choice is written to the view model at
 * once and then sent through the update use case, whose subscriber calls applyInterval with the
 * old value if the send fails. Changes from the receive use case are applied only when their
 * conversation id matches the view model's. stop disposes both use cases.
 */
package com.evnevik.mvp.chat.burnonread;

import com.evnevik.data.burning.BurningTimeFormatter;
import com.evnevik.domain.burn.BurningTime;
import com.evnevik.domain.burn.BurningTimeMapper;
import com.evnevik.domain.burn.update.BurnOnReadUseCase;
import com.evnevik.domain.burn.update.UpdateBurnOnReadTimeUseCase;
import com.evnevik.domain.burn.update.UpdateBurnOnReadTimeUseCaseParam;
import com.evnevik.domain.event.BurnOnReadTimeChangedEvent;
import com.evnevik.mvp.chat.burnonread.dialog.OnItemChosenListener;
import com.evnevik.util.schedulers.CallbackSubscriber;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serves as the click handler that opens the chooser.
 */
public final class BurnOnReadPresenter implements BurnOnReadNavigator.ItemChosenListener
{
    private final BurnOnReadNavigator burnOnReadView;
    private final BurnOnReadViewModel burnOnReadViewModel;
    private final BurningTimeFormatter burnOnReadIntervalNameProvider;
    private final UpdateBurnOnReadTimeUseCase updateBurnOnReadTimeUseCase;
    private final BurnOnReadUseCase receiveBurnOnReadTimeUpdateUseCase;

    public BurnOnReadPresenter( BurnOnReadNavigator burnOnReadView, BurnOnReadViewModel burnOnReadViewModel, BurningTimeFormatter burnOnReadIntervalNameProvider, UpdateBurnOnReadTimeUseCase updateBurnOnReadTimeUseCase, BurnOnReadUseCase receiveBurnOnReadTimeUpdateUseCase ) {
        Intrinsics.checkParameterIsNotNull(burnOnReadView, "burnOnReadView");
        Intrinsics.checkParameterIsNotNull(burnOnReadViewModel, "burnOnReadViewModel");
        Intrinsics.checkParameterIsNotNull(burnOnReadIntervalNameProvider, "burnOnReadIntervalNameProvider");
        Intrinsics.checkParameterIsNotNull(updateBurnOnReadTimeUseCase, "updateBurnOnReadTimeUseCase");
        Intrinsics.checkParameterIsNotNull(receiveBurnOnReadTimeUpdateUseCase, "receiveBurnOnReadTimeUpdateUseCase");
        this.burnOnReadView = burnOnReadView;
        this.burnOnReadViewModel = burnOnReadViewModel;
        this.burnOnReadIntervalNameProvider = burnOnReadIntervalNameProvider;
        this.updateBurnOnReadTimeUseCase = updateBurnOnReadTimeUseCase;
        this.receiveBurnOnReadTimeUpdateUseCase = receiveBurnOnReadTimeUpdateUseCase;
    }

    /**
     * The view model's conversation id must be set before the first event arrives, because reading
     * it throws while it is unset.
     */
    public final void subscribe() {
        // Applies burn time changes that arrive for the current conversation
        this.receiveBurnOnReadTimeUpdateUseCase.execute(new CallbackSubscriber() {
            @Override
            public void onNext(Object o) {
                handleEvent((BurnOnReadTimeChangedEvent) o);
            }

            public void handleEvent( BurnOnReadTimeChangedEvent event ) {

                // Events for other conversations are ignored, so one conversation's change never
                // shows in another.
                if ( Intrinsics.areEqual((Object)BurnOnReadPresenter.this.burnOnReadViewModel.getCurrentConversationId(), (Object)event.getConversationId()) ) {
                    BurnOnReadPresenter.this.onBurnTimeSelected(event.getMessageBurnOnReadTime());
                }
            }

            @Override
            public void handleError( Throwable e ) {

                // Failures of the receive stream are only logged.
                timber.log.Timber.i(e);
            }
        });
    }

    @Override
    public void onClick() {
        BurnOnReadNavigator navigator = this.burnOnReadView;
        OnItemChosenListener listener = new OnItemChosenListener() {
            @Override
            public void onItemChosen( BurningTime interval ) {

                Intrinsics.checkParameterIsNotNull(interval, "interval");
                // Uses !=, so choosing the value already shown sends nothing.
                if(interval != burnOnReadViewModel.getBurningTime().getValue()) {

                    // The view model changes before the request, so the new value shows at once;
                    // a failed send puts the previous value back.
                    BurningTime previous = burnOnReadViewModel.getBurningTime().getValue();
                    BurnOnReadPresenter.this.applyInterval(interval);
                    BurnOnReadPresenter.this.sendUpdate(interval, previous);
                }
            }
        };

        // The view model starts at NONE and updateBurningTime rejects null, so this is null only
        // if the LiveData was set to null directly.
        BurningTime currentBurningTime = this.burnOnReadViewModel.getBurningTime().getValue();
        if (currentBurningTime == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        navigator.show(listener, currentBurningTime, this.burnOnReadIntervalNameProvider);
    }

    /**
     * Converts the seconds value with BurningTimeMapper and shows the result; no update is sent
     * back.
     */
    public final void onBurnTimeSelected( Integer messageBurnOnReadTime ) {
        BurningTimeMapper mapper = BurningTimeMapper.INSTANCE;
        this.applyInterval(mapper.fromSeconds(messageBurnOnReadTime));
    }

    /**
     * Package-private so BurnOnReadIntervalSubscriber can call it. Sets the value, the icon and
     * the short name together.
     */
    final void applyInterval(BurningTime interval) {
        this.burnOnReadViewModel.updateBurningTime(interval, this.burnOnReadIntervalNameProvider.formatShort(interval).toString());
    }

    /**
     * Disposes the receive use case started by subscribe and the update use case used for sends.
     */
    public final void stop() {
        this.updateBurnOnReadTimeUseCase.dispose();
        this.receiveBurnOnReadTimeUpdateUseCase.dispose();
    }

    private final void sendUpdate(BurningTime interval, BurningTime previous) {

        // Reads the conversation id at send time, so this throws if it was never set.
        String currentConversationId = this.burnOnReadViewModel.getCurrentConversationId();
        UpdateBurnOnReadTimeUseCaseParam updateBurnOnReadTimeUseCaseParam = new UpdateBurnOnReadTimeUseCaseParam(currentConversationId, interval);

        // A new subscriber is made for each send, holding both the sent interval and the previous
        // one.
        this.updateBurnOnReadTimeUseCase.execute(
                updateBurnOnReadTimeUseCaseParam,
                new BurnOnReadIntervalSubscriber(interval, previous, this));
    }
}
