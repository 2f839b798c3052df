/*
 * Declares the sticker-pack storage operations as deferred RxJava types: listing packs, saving a
 * pack, and counting or checking installed packs.
 */
package com.evnevik.data.stickerpack.repository;

import com.evnevik.domain.sticker.StickerPack;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface StickerPackRepository {

  Single<List<StickerPack>> getStickerPacks();

  Single<Boolean> hasInstalledStickerPacks();

  Completable saveStickerPack(StickerPack stickerPack);

  Single<Boolean> isStickerPackInstalled(String stickerPackId);

  Single<Integer> getNumberOfInstalledStickerPacks();
}
