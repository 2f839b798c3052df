/*
 * Start screen model whose only job is turning a pair-button click into a one-shot
 * PAIR_BUTTON_CLICKED event for the observer.
 */
package com.evnevik.mvp.v2.securitykey.start;

import androidx.lifecycle.ViewModel;

import com.evnevik.mvp.v2.SingleEventLiveData;

public final class PairSecurityKeyStartViewModel extends ViewModel {
	private SingleEventLiveData<PairSecurityKeyStartViewModel.StartEvent> events = new SingleEventLiveData();

	public final SingleEventLiveData<PairSecurityKeyStartViewModel.StartEvent> getEvents() {
		return this.events;
	}

	/**
	 * sendEvent goes through SingleEventLiveData, so the click is emitted as a single event rather
	 * than kept as ordinary state.
	 */
	public final void onPairButtonClicked() {
		this.events.sendEvent(PairSecurityKeyStartViewModel.StartEvent.PAIR_BUTTON_CLICKED);
	}

	public enum StartEvent {
        PAIR_BUTTON_CLICKED;
    }
}
