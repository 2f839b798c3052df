package com.evnevik.domain.stickers.interactors;

import android.net.Uri;

import c.a.s;
import c.a.w;
import c.a.y;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;
import com.evnevik.domain.messaging.attachment.transfer.TransferStateStore;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.stickers.StickerPathProvider;
import com.evnevik.domain.stickers.StickersRepository;
import com.evnevik.domain.sticker.Sticker;
import com.evnevik.domain.sticker.StickerPack;
import com.evnevik.util.FileUtils;
import com.evnevik.util.PathUtils;
import com.evnevik.util.files.ImageWriter;
import com.evnevik.util.files.ZipUtilsKt;

import e.e.b.j;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.Callable;

/**
 * Installs a pack by id: records the zip path, waits for the transfer, extracts, renames, writes
 * thumbnails, deletes the zip and emits the pack. The two mutable fields belong to the latest
 * buildObservable call, so one instance runs one install at a time.
 */
public class InstallStickerPackUseCase extends UseCase<String, StickerPack> {
    private final TransferStateStore attachmentDownloader;
    private final MediaPathResolver attachmentPathProvider;
    private final StickerPathProvider stickerPathProvider;
    private final StickersRepository stickersRepository;
    private final ImageWriter imageConverter;
    private final String stickersRootPath;
    private c.a.k.b_2<StickerPack> stickerPackSubject;
    private c.a.b.b_2 downloadEventsDisposable;

    @Override
    protected c.a.n<StickerPack> buildObservable(String stickerPackId) {
        j.b(stickerPackId, "stickerPackId");
        // A fresh subject per call. The returned stream ends on whatever the download listener
        // sends to it.
        this.stickerPackSubject = c.a.k.b_2.a();
        // Uppercased once so the zip name, extract folder and event matching all use one form,
        // e.g. "ab12" becomes "AB12".
        String stickerPackIdUp = stickerPackId.toUpperCase();
        j.a(stickerPackIdUp, "(this as java.lang.String).toUpperCase()");
        // The listener is requested before the output path is recorded, so watching for this id is
        // set up ahead of the transfer result.
        c.a.n observable = this.subscribeToDownloadEvents(stickerPackIdUp)
                .b(this.downloadStickerPack(stickerPackIdUp)).a((s) this.stickerPackSubject)
                .doOnError(new c.a.d.f_2<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                // Stops the download listener after the first failure.
                InstallStickerPackUseCase.this.downloadEventsDisposable.dispose();
            }
        }).doOnNext(new c.a.d.f_2<StickerPack>() {
            @Override
            public final void accept(StickerPack it) {
                // Also stops it once the pack is emitted, so later events for this id do nothing.
                InstallStickerPackUseCase.this.downloadEventsDisposable.dispose();
            }
        });
        j.a(observable, "startListeningForDownloa\u2026ntsDisposable.dispose() }");
        return observable;
    }

    private final c.a.b_2 subscribeToDownloadEvents(final String stickerPackId) {
        c.a.b_2 completable = c.a.b_2.a((c.a.d.a_2) (new c.a.d.a_2() {
            @Override
            public final void run() {
                // This subscription is separate from the returned chain. Its outcome reaches
                // callers only through stickerPackSubject.
                c.a.b_2 downloadEvents = InstallStickerPackUseCase.this.observeDownloadEvents(stickerPackId);
                j.a(InstallStickerPackUseCase.this.schedulerProvider, "schedulerProvider");
                c.a.b_2 subscribedEvents = downloadEvents.b(((SchedulerProvider)InstallStickerPackUseCase.this.schedulerProvider).b());
                j.a(InstallStickerPackUseCase.this.schedulerProvider, "schedulerProvider");
                c.a.b_2 observedEvents = subscribedEvents.a(((SchedulerProvider)InstallStickerPackUseCase.this.schedulerProvider).a());
                c.a.d.f_2<Throwable> errorForwarder = new c.a.d.f_2<Throwable>() {
                    @Override
                    public final void accept(Throwable error) {
                        InstallStickerPackUseCase.this.stickerPackSubject.onError(error);
                    }
                };
                c.a.b.b_2 disposable = observedEvents.a((c.a.d.f_2) errorForwarder).d();
                j.a(disposable, "observeDownloadEvents(st\u2026             .subscribe()");
                // Kept so buildObservable's handlers can stop this listener.
                InstallStickerPackUseCase.this.downloadEventsDisposable = disposable;
            }
        }));
        j.a(completable, "Completable.fromAction {\u2026   .subscribe()\n        }");
        return completable;
    }

    private final c.a.b_2 downloadStickerPack(final String stickerPackId) {
        c.a.b_2 completable = c.a.b_2.a((c.a.d.a_2) (new c.a.d.a_2() {
            @Override
            public final void run() {
                String stickerPackZipLocation = InstallStickerPackUseCase.this.getZipLocation(stickerPackId);
                // Only records where the zip should go. The pack id serves as the transfer message
                // id that isTransferCompleteOrFailed matches on.
                InstallStickerPackUseCase.this.attachmentDownloader.recordOutputPath(stickerPackId, stickerPackZipLocation);
            }
        }));
        j.a(completable, "Completable.fromAction {\u2026ackZipLocation)\n        }");
        return completable;
    }

    private final String getZipFileName(String stickerPackId) {
        // "AB12" gives "AB12.zip".
        return stickerPackId + ".zip";
    }

    private final c.a.b_2 observeDownloadEvents(final String stickerPackId) {
        // Only final events for this pack pass. Progress states and other message ids are dropped.
        c.a.b_2 completable = this.attachmentDownloader.observeTransfers().filter((c.a.d.p) (new c.a.d.p<AttachmentTransferEvent>() {
            @Override
            public boolean test(AttachmentTransferEvent transferEvent) {
                j.b(transferEvent, "transferEvent");
                return isTransferCompleteOrFailed(transferEvent, stickerPackId);
            }
        })).flatMapCompletable((c.a.d.g_2) (new c.a.d.g_2<AttachmentTransferEvent, c.a.b_2>() {
            @Override
            public final c.a.b_2 apply(AttachmentTransferEvent transferEvent) {
                j.b(transferEvent, "transferEvent");
                return handleTransferEvent(transferEvent, stickerPackId);
            }
        }));
        j.a(completable, "attachmentDownloader.dow\u2026erEvent, stickerPackId) }");
        return completable;
    }

    private final c.a.b_2 handleTransferEvent(AttachmentTransferEvent transferEvent, String stickerPackId) {
        AttachmentTransferEvent.TransferState state = transferEvent.getState();
        if (state == AttachmentTransferEvent.TransferState.COMPLETED) {
            return installStickerPack(stickerPackId);
        }
        // The filter passes only COMPLETED and FAILED, so reaching here means FAILED. The error
        // goes to the subject while the listener itself completes.
        c.a.b_2 failure = c.a.b_2.a((c.a.d.a_2) (new c.a.d.a_2() {
            @Override
            public final void run() {
                InstallStickerPackUseCase.this.stickerPackSubject.onError((Throwable) new IOException("Could not download sticker pack"));
            }
        }));
        j.a(failure, "Completable.fromAction {\u2026ker pack\"))\n            }");
        return failure;
    }

    private final boolean isTransferCompleteOrFailed(AttachmentTransferEvent transferEvent, String stickerPackId) {
        return j.a((Object) transferEvent.getMessageId(), (Object) stickerPackId)
                && (transferEvent.getState() == AttachmentTransferEvent.TransferState.COMPLETED
                || transferEvent.getState() == AttachmentTransferEvent.TransferState.FAILED);
    }

    private final c.a.b_2 installStickerPack(final String stickerPackId) {
        // Extracts into a folder joined from stickersRootPath and the id, then loads the pack's
        // metadata from the repository.
        w extractedPack = c.a.b_2.a((c.a.d.a_2) (new c.a.d.a_2() {
            @Override
            public final void run() throws IOException {
                String stickerPackZipLocation = InstallStickerPackUseCase.this.getZipLocation(stickerPackId);
                String stickerPackPath = PathUtils.joinPath(InstallStickerPackUseCase.this.stickersRootPath, stickerPackId);
                j.a(stickerPackPath, "stickerPackPath");
                ZipUtilsKt.extractZip(stickerPackZipLocation, stickerPackPath);
            }
        })).a((y) this.stickersRepository.getStickerPack(stickerPackId));

        // Bound function reference to renameStickerFiles
        final class RenameStickerFilesReference extends e.e.b.i implements e.e.a.b_2 {
            @Override
            public Object invoke(Object p1) {
                return this.invoke((StickerPack) p1);
            }

            public final w<StickerPack> invoke(StickerPack p1) {
                j.b(p1, "p1");
                return ((InstallStickerPackUseCase) this.a).renameStickerFiles(p1);
            }

            RenameStickerFilesReference(InstallStickerPackUseCase receiver) {
                super(1, receiver);
            }

            @Override
            public final e.g.c_2 a() {
                return e.e.b.p.a(InstallStickerPackUseCase.class);
            }

            @Override
            public final String b() {
                return "renameStickerFiles";
            }

            @Override
            public final String c() {
                return "renameStickerFiles(Lcom/evnevik/domain/stickers/model/StickerPack;)Lio/reactivex/Single;";
            }
        }
        e.e.a.b_2 renameFunction = (e.e.a.b_2) new RenameStickerFilesReference(this);

        c.a.b_2 completable = extractedPack.a((c.a.d.g_2) (new Function1Adapter(renameFunction)))
                .d((c.a.d.g_2) (new c.a.d.g_2<StickerPack, c.a.b_2>() {
            @Override
            public final c.a.b_2 apply(final StickerPack stickerPack) {
                j.b(stickerPack, "stickerPack");
                // Thumbnails, then zip deletion, then emission. If an earlier step fails, the zip
                // stays and nothing is emitted.
                return createThumbnails(stickerPack).b((c.a.d_2) deleteZipFile(stickerPackId))
                        .b((c.a.d_2) c.a.b_2.b((Callable) (new Callable<Object>() {
                    @Override
                    public Object call() {
                        this.emitStickerPack();
                        return e.j.a;
                    }

                    private final void emitStickerPack() {
                        stickerPackSubject.onNext(stickerPack);
                    }
                })));
            }
        }));
        j.a(completable, "Completable.fromAction {\u2026kerPack) })\n            }");
        return completable;
    }

    private final w<StickerPack> renameStickerFiles(final StickerPack stickerPack) {
        w renamedPack = c.a.b_2.a((c.a.d.a_2) (new c.a.d.a_2() {
            @Override
            public final void run() throws IOException {
                // Renames each file from its file name to the sticker id. Renames done before a
                // failure are not undone.
                String stickerPackPath = PathUtils.joinPath(InstallStickerPackUseCase.this.stickersRootPath, stickerPack.getId());
                Iterator iterator = stickerPack.getStickers().iterator();

                while (iterator.hasNext()) {
                    Sticker sticker = (Sticker)iterator.next();
                    String sourcePath = PathUtils.joinPath(stickerPackPath, sticker.getFileName());
                    String destPath = PathUtils.joinPath(stickerPackPath, sticker.getId());
                    FileUtils fileUtils = FileUtils.INSTANCE;
                    j.a(sourcePath, "sourcePath");
                    j.a(destPath, "destPath");
                    // Both paths must resolve inside the pack folder, so a file name or id
                    // containing ".." cannot move files elsewhere.
                    if (!isInsideFolder(stickerPackPath, sourcePath) || !isInsideFolder(stickerPackPath, destPath)) {
                        throw new IOException("Sticker file path outside of sticker pack folder");
                    }
                    fileUtils.renameFile(sourcePath, destPath);
                }

            }
        })).a((y) w.a(stickerPack));
        j.a(renamedPack, "Completable.fromAction {\u2026Single.just(stickerPack))");
        return renamedPack;
    }

    private static boolean isInsideFolder(String folderPath, String path) throws IOException {
        // Canonical paths resolve ".." segments and symbolic links before comparing.
        String folder = new File(folderPath).getCanonicalPath();
        // The trailing separator keeps sibling folders out: with folder "/s/AB12", "/s/AB12x/a"
        // fails, "/s/AB12/a" passes, and the folder itself fails.
        String prefix = folder.endsWith(File.separator) ? folder : folder + File.separator;
        return new File(path).getCanonicalPath().startsWith(prefix);
    }

    private final c.a.b_2 createThumbnails(final StickerPack stickerPack) {
        c.a.b_2 completable = c.a.b_2.a((c.a.d.a_2) (new c.a.d.a_2() {
            @Override
            public final void run() throws IOException {
                Iterator iterator = stickerPack.getStickers().iterator();

                while (iterator.hasNext()) {
                    Sticker sticker = (Sticker) iterator.next();
                    // These paths come from stickerPathProvider, whereas extraction and renaming
                    // used stickersRootPath.
                    String filePath = stickerPathProvider.getStickerFilePath(sticker);
                    String fileName = stickerPathProvider.getStickerFileName(sticker);
                    imageConverter.writeToFileWithFormat(Uri.parse("file://" + filePath), fileName, 200, true);
                }
            }
        }));
        j.a(completable, "Completable.fromAction {\u2026)\n            }\n        }");
        return completable;
    }

    private final c.a.b_2 deleteZipFile(final String stickerPackId) {
        c.a.b_2 completable = c.a.b_2.a((c.a.d.a_2) (new c.a.d.a_2() {
            @Override
            public final void run() {
                String stickerPackZipLocation = InstallStickerPackUseCase.this.getZipLocation(stickerPackId);
                FileUtils.INSTANCE.deleteRecursively(new File(stickerPackZipLocation));
            }
        }));
        j.a(completable, "Completable.fromAction {\u2026ckZipLocation))\n        }");
        return completable;
    }

    private final String getZipLocation(String stickerPackId) {
        // Must give the same path for an id every time, because recording, extraction and deletion
        // each call it separately.
        String stickerPackZipLocation = this.attachmentPathProvider.resolvePathWithSuffix(AttachmentType.STICKER_PACK, this.getZipFileName(stickerPackId), stickerPackId);
        j.a(stickerPackZipLocation, "attachmentPathProvider.g\u2026  stickerPackId\n        )");
        return stickerPackZipLocation;
    }

    public InstallStickerPackUseCase(SchedulerProvider schedulerProvider, TransferStateStore attachmentDownloader, MediaPathResolver attachmentPathProvider, StickerPathProvider stickerPathProvider, StickersRepository stickersRepository, ImageWriter imageConverter) {
        super(schedulerProvider);
        j.b(schedulerProvider, "schedulerProvider");
        j.b(attachmentDownloader, "attachmentDownloader");
        j.b(attachmentPathProvider, "attachmentPathProvider");
        j.b(stickerPathProvider, "stickerPathProvider");
        j.b(stickersRepository, "stickersRepository");
        j.b(imageConverter, "imageConverter");
        this.attachmentDownloader = attachmentDownloader;
        this.attachmentPathProvider = attachmentPathProvider;
        this.stickerPathProvider = stickerPathProvider;
        this.stickersRepository = stickersRepository;
        this.imageConverter = imageConverter;
        // Read once. Later changes to the provider's root path do not reach this instance.
        this.stickersRootPath = this.stickerPathProvider.getStickersRootPath();
        this.stickerPackSubject = c.a.k.b_2.a();
        // Set here so the dispose calls in buildObservable have a target before the first listener
        // is stored.
        c.a.b.b_2 emptyDisposable = c.a.b.c_2.a();
        j.a(emptyDisposable, "Disposables.empty()");
        this.downloadEventsDisposable = emptyDisposable;
    }
}
