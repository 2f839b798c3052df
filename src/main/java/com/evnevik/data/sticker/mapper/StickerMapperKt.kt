/*
 * Converts stickers and sticker packs between storage entities, domain models and remote responses
 * with extension functions. Entity-to-domain conversion maps each pack's stickers too, while
 * domain-to-entity builds a pack without its stickers and a sticker with null as its last field.
 * Remote ids are upper-cased and every nullable field is force-unwrapped, so a response missing an
 * id, name, file name or emoji mapping throws.
 */
@file:JvmName("StickerMapperKt")

package com.evnevik.data.sticker.mapper

import com.evnevik.data.stickerpack.remote.StickerPack as StickerPackResponse
import com.evnevik.data.stickerpack.repository.entity.StickerEntity
import com.evnevik.data.stickerpack.repository.entity.StickerPackEntity
import com.evnevik.domain.sticker.Sticker
import com.evnevik.domain.sticker.StickerPack

fun StickerEntity.toDomainSticker(): Sticker = Sticker(id, stickerPackId, fileName, emojiMapping)

fun StickerPackEntity.toDomainStickerPack(): StickerPack =
        StickerPack(id, name, creator, stickers.map { it.toDomainSticker() })

fun Sticker.toStickerEntity(): StickerEntity = StickerEntity(id, fileName, emojiMapping, packId, null)

fun StickerPack.toStickerPackEntity(): StickerPackEntity =
        StickerPackEntity(id, name, creator)

fun StickerPackResponse.toDomainStickerPack(): StickerPack =
        StickerPack(
                id!!.toUpperCase(),
                name!!,
                "DUMMY",
                stickers.map { it.toDomainStickerFromEntity(id!!) })

/**
 * The pack id is upper-cased here as well as the sticker id, so each sticker's packId matches its
 * pack's upper-cased id.
 */
fun StickerPackResponse.Sticker.toDomainStickerFromEntity(packId: String) =
        Sticker(
                id!!.toUpperCase(),
                packId.toUpperCase(),
                fileName!!,
                emojiMapping!!)
