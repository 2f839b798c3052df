/*
 * Stores and queries sticker packs and their stickers in a greenDAO database, converting between
 * domain objects and StickerPackEntity and StickerEntity rows through StickerMapperKt. The
 * writable database is obtained once in the constructor and wrapped in a shared DaoMaster. Every
 * operation then opens its own session inside Single.fromCallable or Completable.fromAction, so no
 * database work runs until subscription and sessions are not shared between calls. The boolean
 * queries reuse count queries and map the result through the shared predicate functions.
 */
package com.evnevik.data.stickerpack.repository;

import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.dao.StickerPackDataDao;
import com.evnevik.data.dao.TungstenDaoMaster;
import com.evnevik.data.dao.TungstenDaoSession;
import com.evnevik.data.sticker.mapper.StickerMapperKt;
import com.evnevik.data.stickerpack.repository.entity.StickerEntity;
import com.evnevik.data.stickerpack.repository.entity.StickerPackEntity;
import com.evnevik.domain.sticker.Sticker;
import com.evnevik.domain.sticker.StickerPack;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.greendao.query.WhereCondition;

public final class StickerPackRepositoryImpl implements StickerPackRepository {

  private final TungstenDaoMaster daoMaster;

  public StickerPackRepositoryImpl(DatabaseSource databaseProvider) {
    Intrinsics.checkParameterIsNotNull(databaseProvider, "databaseProvider");
    // getWritableDatabase is called once here, so constructing the repository reaches the database
    // even if no method is used later.
    this.daoMaster = new TungstenDaoMaster(databaseProvider.getWritableDatabase());
  }

  @Override
  public Single<List<StickerPack>> getStickerPacks() {
    Single single = Single.fromCallable((Callable) new
            Callable() {
              public Object call() {
                return this.loadStickerPacks();
              }

              public final List<StickerPack> loadStickerPacks() {
                TungstenDaoSession session = daoMaster.createSession();
                Intrinsics.checkExpressionValueIsNotNull(session, "session");
                // loadAll returns every pack row; an empty table yields an empty list.
                List packsDao = session.getStickerPackDataDao().loadAll();
                Intrinsics.checkExpressionValueIsNotNull(packsDao, "packsDao");
                Iterable packs = (Iterable) packsDao;
                Iterator iterator = packs.iterator();

                // Load each pack's stickers before mapping
                while (iterator.hasNext()) {
                  // On first access, getStickers queries each pack's stickers by pack id and keeps
                  // the list on the entity, so the mapping loop works on packs whose stickers are
                  // already resolved.
                  StickerPackEntity it = (StickerPackEntity) iterator.next();
                  Intrinsics.checkExpressionValueIsNotNull(it, "it");
                  it.getStickers();
                }

                // Sized to the number of packs, since packs is a List; the 10 only applies to
                // iterables without a size.
                Collection destination = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(packs,
                        10)));
                iterator = packs.iterator();

                while (iterator.hasNext()) {
                  StickerPackEntity it = (StickerPackEntity) iterator.next();
                  Intrinsics.checkExpressionValueIsNotNull(it, "it");
                  Object item = StickerMapperKt.toDomainStickerPack(it);
                  destination.add(item);
                }

                return (List) destination;
              }
            });
    Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  \u2026mapToDomain() }\n        }");
    return single;
  }

  @Override
  public Single<Boolean> hasInstalledStickerPacks() {
    // A count of 0 maps to false, and a count of 3 maps to true.
    Single single = this.getNumberOfInstalledStickerPacks().map((Function) InstalledPacksPredicate.INSTANCE);
    Intrinsics.checkExpressionValueIsNotNull(single,
            "getNumberOfInstalledStic\u2026ickerPacksInstalled > 0 }");
    return single;
  }

  @Override
  public Completable saveStickerPack(final StickerPack stickerPack) {
    // A null pack is rejected here, before the Completable is built, rather than at subscription.
    Intrinsics.checkParameterIsNotNull(stickerPack, "stickerPack");
    Completable completable = Completable.fromAction((Action) new
            Action() {
              public final void run() {
                TungstenDaoSession session = daoMaster.createSession();
                StickerPackEntity packEntity = StickerMapperKt.toStickerPackEntity(stickerPack);
                Intrinsics.checkExpressionValueIsNotNull(session, "session");
                // insertOrReplace keys on id, so saving a pack whose id already exists overwrites
                // that row instead of failing.
                session.getStickerPackDataDao().insertOrReplace(packEntity);
                Iterable stickers = (Iterable) stickerPack.getStickers();

                Iterator iterator = stickers.iterator();

                // Each sticker is written separately after the pack, so an exception partway
                // through leaves the pack and the earlier stickers stored and surfaces as the
                // Completable's error.
                while (iterator.hasNext()) {
                  Sticker it = (Sticker) iterator.next();
                  StickerEntity stickerEntity = StickerMapperKt.toStickerEntity(it);
                  session.getStickerDataDao().insertOrReplace(stickerEntity);
                }

              }
            });
    Intrinsics.checkExpressionValueIsNotNull(completable,
            "Completable.fromAction {\u2026)\n            }\n        }");
    return completable;
  }

  @Override
  public Single<Boolean> isStickerPackInstalled(final String stickerPackId) {
    Intrinsics.checkParameterIsNotNull(stickerPackId, "stickerPackId");
    Single single = Single.fromCallable((Callable) new
            Callable() {
              public Object call() {
                return this.countInstalledPacks();
              }

              public final long countInstalledPacks() {
                TungstenDaoSession session = daoMaster.createSession();
                Intrinsics.checkExpressionValueIsNotNull(session, "session");
                // Counts rows whose Id equals stickerPackId; the empty WhereCondition array adds
                // no further conditions. A stored pack gives 1, which NonZeroCountPredicate maps
                // to true.
                return session.getStickerPackDataDao().queryBuilder().where(StickerPackDataDao.Properties.Id.eq(stickerPackId), new WhereCondition[0]).count();
              }
            }).map((Function) NonZeroCountPredicate.INSTANCE);
    Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  \u2026ap { count -> count > 0 }");
    return single;
  }

  @Override
  public Single<Integer> getNumberOfInstalledStickerPacks() {
    Single single = Single.fromCallable((Callable) new
            Callable() {
              public Object call() {
                return this.getNumberOfStickerPacks();
              }

              public final int getNumberOfStickerPacks() {
                TungstenDaoSession session = daoMaster.createSession();
                Intrinsics.checkExpressionValueIsNotNull(session, "session");
                // count returns a long, which is narrowed to int here.
                return (int) session.getStickerPackDataDao().count();
              }
            });
    Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  \u2026count().toInt()\n        }");
    return single;
  }

}
