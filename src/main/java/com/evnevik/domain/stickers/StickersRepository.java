/*
 * Declares the reactive sticker pack store: Single queries for the installed packs, for whether
 * any pack is available and for one pack by id, a Completable that adds a pack, and an Observable
 * of install events. StickerPackInstallEvent is the value carried by that stream: it pairs a pack
 * id with the number of installed packs and compares by both.
 */
package com.evnevik.domain.stickers;

import com.evnevik.domain.sticker.StickerPack;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import io.reactivex.Completable;

public interface StickersRepository {

	Single<List<StickerPack>> getInstalledStickerPacks();

	Single<Boolean> anyStickerPackAvailable();

	Single<Boolean> isStickerPackInstalled(String stickerPackId);

	Single<StickerPack> getStickerPack(String stickerPackId);

	Completable addStickerPack(StickerPack stickerPack);

	Observable<StickersRepository.StickerPackInstallEvent> observeInstallEvents();

	/**
	 * Immutable value. Only the count has a getter; the id is read only by toString, equals and
	 * hashCode.
	 */
	final class StickerPackInstallEvent {
		private final String stickerPackId;
		private final int totalNumberOfInstalledStickerPacks;

		public final int getTotalNumberOfInstalledStickerPacks() {
			return this.totalNumberOfInstalledStickerPacks;
		}

		public StickerPackInstallEvent(String stickerPackId, int totalNumberOfInstalledStickerPacks) {
			super();
			this.stickerPackId = stickerPackId;
			this.totalNumberOfInstalledStickerPacks = totalNumberOfInstalledStickerPacks;
		}

		@Override
		public String toString() {
			return "StickerPackInstallEvent(stickerPackId=" + this.stickerPackId + ", totalNumberOfInstalledStickerPacks=" + this.totalNumberOfInstalledStickerPacks + ")";
		}

		@Override
		public int hashCode() {
			String id = this.stickerPackId;
			// The hash is the id's hash times 31 plus the count, with 0 used for a null id; e.g. a
			// null id with count 3 hashes to 3.
			return (id != null ? id.hashCode() : 0) * 31 + this.totalNumberOfInstalledStickerPacks;
		}

		@Override
		public boolean equals(Object other) {
			if (this != other) {
				if (other instanceof StickersRepository.StickerPackInstallEvent) {
					StickersRepository.StickerPackInstallEvent event = (StickersRepository.StickerPackInstallEvent)other;
					// Intrinsics.areEqual treats two null ids as equal, which agrees with the 0
					// hash used for null.
					if (Intrinsics.areEqual((Object) this.stickerPackId, (Object) event.stickerPackId) && this.totalNumberOfInstalledStickerPacks == event.totalNumberOfInstalledStickerPacks) {
						return true;
					}
				}

				return false;
			} else {
				return true;
			}
		}
	}
}
