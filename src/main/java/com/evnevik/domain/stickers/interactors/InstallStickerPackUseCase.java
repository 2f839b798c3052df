/*
 * Downloads, unpacks and registers a sticker pack by id, then emits the finished StickerPack.
 * buildObservable subscribes a listener to transfer events for the upper-cased id, records where
 * the pack's zip should go, and then returns the stream of a PublishSubject that the listener
 * feeds. When a matching transfer completes, the zip is extracted, the repository supplies the
 * pack, files are renamed to sticker ids, thumbnails are written, the zip is deleted, and the pack
 * is pushed into the subject. Failures are pushed into the subject as errors instead. The subject
 * and the listener's Disposable are fields that each build reassigns and that the callbacks read
 * when they fire.
 */
package com.evnevik.domain.stickers.interactors;

import android.net.Uri;

import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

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

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.FunctionReference;
import io.reactivex.subjects.PublishSubject;
import kotlin.reflect.KDeclarationContainer;
import io.reactivex.disposables.Disposables;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Action;
import io.reactivex.Completable;
import io.reactivex.Observable;
import kotlin.Unit;

public class InstallStickerPackUseCase extends UseCase<String, StickerPack> {
    private final TransferStateStore attachmentDownloader;
    private final MediaPathResolver attachmentPathProvider;
    private final StickerPathProvider stickerPathProvider;
    private final StickersRepository stickersRepository;
    private final ImageWriter imageConverter;
    /**
     * Read once in the constructor. Extraction and renaming build the pack folder from this value,
     * while thumbnails use stickerPathProvider's per-sticker paths.
     */
    private final String stickersRootPath;
    /**
     * Replaced by every buildObservable call. The listener callbacks and the final emit read this
     * field at the moment they run, so they write to the subject that was set most recently.
     */
    private PublishSubject<StickerPack> stickerPackSubject;
    /**
     * Starts as an empty Disposable, so the hooks in buildObservable can call dispose before the
     * listener exists without dereferencing null. subscribeToDownloadEvents replaces it.
     */
    private Disposable downloadEventsDisposable;

    @Override
    protected Observable<StickerPack> buildObservable(String stickerPackId) {
        Intrinsics.checkParameterIsNotNull(stickerPackId, "stickerPackId");
        // Each build gets a fresh subject, so nothing from an earlier install reaches the new
        // stream. A PublishSubject delivers only what arrives after subscription, and it is
        // subscribed last in the chain below.
        this.stickerPackSubject = PublishSubject.create();
        // Upper-casing uses the default locale, and every later step uses this form. For example,
        // "ab12" becomes "AB12", which is matched against transfer message ids and gives the zip
        // name "AB12.zip" and the folder under the stickers root.
        String stickerPackIdUp = stickerPackId.toUpperCase();
        Intrinsics.checkExpressionValueIsNotNull(stickerPackIdUp, "(this as java.lang.String).toUpperCase()");
        // Order matters here. The listener is set up first, then downloadStickerPack records the
        // output path, and the subject is subscribed only after both steps complete. The hooks
        // below stop the listener after the first item, after an error, or when the caller
        // disposes.
        Observable observable = this.subscribeToDownloadEvents(stickerPackIdUp)
                .andThen(this.downloadStickerPack(stickerPackIdUp)).andThen((ObservableSource) this.stickerPackSubject)
                .doOnError(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                // The listener is released on any error reaching the stream, including errors that
                // the listener itself forwarded into the subject.
                InstallStickerPackUseCase.this.downloadEventsDisposable.dispose();
            }
        }).doOnNext(new Consumer<StickerPack>() {
            @Override
            public final void accept(StickerPack it) {
                // One item means the pack is fully installed, so transfer events are no longer
                // needed.
                InstallStickerPackUseCase.this.downloadEventsDisposable.dispose();
            }
        }).doOnDispose(new Action() {
            @Override
            public final void run() {
                // Stops the listener when the caller disposes before the install finishes.
                InstallStickerPackUseCase.this.downloadEventsDisposable.dispose();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "startListeningForDownloa\u2026ntsDisposable.dispose() }");
        return observable;
    }

    private final Completable subscribeToDownloadEvents(final String stickerPackId) {
        // Runs only when the returned Completable is subscribed. It starts the listener and
        // completes at once, without waiting for any transfer event.
        Completable completable = Completable.fromAction((Action) (new Action() {
            @Override
            public final void run() {
                Completable downloadEvents = InstallStickerPackUseCase.this.observeDownloadEvents(stickerPackId);
                Intrinsics.checkExpressionValueIsNotNull(InstallStickerPackUseCase.this.schedulerProvider, "schedulerProvider");
                // The subscription to the transfer stream is made on the io scheduler. Signals
                // after observeOn, including the error forwarder below, arrive on the ui
                // scheduler.
                Completable subscribedEvents = downloadEvents.subscribeOn(((SchedulerProvider)InstallStickerPackUseCase.this.schedulerProvider).io());
                Intrinsics.checkExpressionValueIsNotNull(InstallStickerPackUseCase.this.schedulerProvider, "schedulerProvider");
                Completable observedEvents = subscribedEvents.observeOn(((SchedulerProvider)InstallStickerPackUseCase.this.schedulerProvider).ui());
                Consumer<Throwable> errorForwarder = new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable error) {
                        InstallStickerPackUseCase.this.stickerPackSubject.onError(error);
                    }
                };
                // Errors from the whole listener chain reach the subject through errorForwarder,
                // including extraction, rename and thumbnail failures inside installStickerPack.
                // Passing an error consumer to subscribe keeps RxJava from reporting the error as
                // unhandled.
                Disposable disposable = observedEvents.doOnError((Consumer) errorForwarder).subscribe(new Action() {
                    @Override
                    public final void run() {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable error) {
                        // Already passed to stickerPackSubject by errorForwarder.
                    }
                });
                Intrinsics.checkExpressionValueIsNotNull(disposable, "observeDownloadEvents(st\u2026             .subscribe()");
                // Stored so that buildObservable's hooks can stop the listener. Until this line
                // runs, they dispose the empty placeholder set in the constructor.
                InstallStickerPackUseCase.this.downloadEventsDisposable = disposable;
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026   .subscribe()\n        }");
        return completable;
    }

    private final Completable downloadStickerPack(final String stickerPackId) {
        Completable completable = Completable.fromAction((Action) (new Action() {
            @Override
            public final void run() {
                // Registers the zip destination for this pack id with the transfer store.
                // installStickerPack and deleteZipFile recompute the same path, so all three must
                // go through getZipLocation.
                String stickerPackZipLocation = InstallStickerPackUseCase.this.getZipLocation(stickerPackId);
                InstallStickerPackUseCase.this.attachmentDownloader.recordOutputPath(stickerPackId, stickerPackZipLocation);
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026ackZipLocation)\n        }");
        return completable;
    }

    private final String getZipFileName(String stickerPackId) {
        // For example, "AB12" gives "AB12.zip".
        return stickerPackId + ".zip";
    }

    private final Completable observeDownloadEvents(final String stickerPackId) {
        // Keeps only events whose message id equals the pack id and whose state is terminal.
        // flatMapCompletable turns each one into install or failure work, and an error from that
        // work ends the whole listener stream.
        Completable completable = this.attachmentDownloader.observeTransfers().filter((Predicate) (new Predicate<AttachmentTransferEvent>() {
            @Override
            public boolean test(AttachmentTransferEvent transferEvent) {
                Intrinsics.checkParameterIsNotNull(transferEvent, "transferEvent");
                return isTransferCompleteOrFailed(transferEvent, stickerPackId);
            }
        })).flatMapCompletable((Function) (new Function<AttachmentTransferEvent, Completable>() {
            @Override
            public final Completable apply(AttachmentTransferEvent transferEvent) {
                Intrinsics.checkParameterIsNotNull(transferEvent, "transferEvent");
                return handleTransferEvent(transferEvent, stickerPackId);
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(completable, "attachmentDownloader.dow\u2026erEvent, stickerPackId) }");
        return completable;
    }

    private final Completable handleTransferEvent(AttachmentTransferEvent transferEvent, String stickerPackId) {
        AttachmentTransferEvent.TransferState state = transferEvent.getState();
        // Any state other than COMPLETED is handled as a failure; the filter lets through only
        // COMPLETED and FAILED.
        if (state == AttachmentTransferEvent.TransferState.COMPLETED) {
            return installStickerPack(stickerPackId);
        }
        Completable failure = Completable.fromAction((Action) (new Action() {
            @Override
            public final void run() {
                // The failure goes into the subject instead of being returned as a Completable
                // error, so this step itself completes normally.
                InstallStickerPackUseCase.this.stickerPackSubject.onError((Throwable) new IOException("Could not download sticker pack"));
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(failure, "Completable.fromAction {\u2026ker pack\"))\n            }");
        return failure;
    }

    private final boolean isTransferCompleteOrFailed(AttachmentTransferEvent transferEvent, String stickerPackId) {
        // The ids are compared with null-tolerant equality. The pack id is already upper-cased
        // here, so a message id in a different case does not match.
        return Intrinsics.areEqual((Object) transferEvent.getMessageId(), (Object) stickerPackId)
                && (transferEvent.getState() == AttachmentTransferEvent.TransferState.COMPLETED
                || transferEvent.getState() == AttachmentTransferEvent.TransferState.FAILED);
    }

    private final Completable installStickerPack(final String stickerPackId) {
        // The zip is extracted into stickersRootPath/packId before the repository is asked for the
        // pack, so the lookup happens only after extraction succeeds. An IOException from
        // extractZip errors the chain and skips every later step.
        Single extractedPack = Completable.fromAction((Action) (new Action() {
            @Override
            public final void run() throws IOException {
                String stickerPackZipLocation = InstallStickerPackUseCase.this.getZipLocation(stickerPackId);
                String stickerPackPath = PathUtils.joinPath(InstallStickerPackUseCase.this.stickersRootPath, stickerPackId);
                Intrinsics.checkExpressionValueIsNotNull(stickerPackPath, "stickerPackPath");
                ZipUtilsKt.extractZip(stickerPackZipLocation, stickerPackPath);
            }
        })).andThen((SingleSource) this.stickersRepository.getStickerPack(stickerPackId));

        // Bound function reference to renameStickerFiles
        final class RenameStickerFilesReference extends FunctionReference implements Function1 {
            @Override
            public Object invoke(Object p1) {
                // Rx reaches this untyped entry through Function1Adapter. It casts to StickerPack
                // and delegates to the typed overload, which calls renameStickerFiles on the bound
                // receiver.
                return this.invoke((StickerPack) p1);
            }

            public final Single<StickerPack> invoke(StickerPack p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                return ((InstallStickerPackUseCase) this.receiver).renameStickerFiles(p1);
            }

            RenameStickerFilesReference(InstallStickerPackUseCase receiver) {
                // Passes an arity of 1 and the receiver to FunctionReference. getOwner, getName
                // and getSignature only describe the target for Kotlin reflection and play no part
                // in the call.
                super(1, receiver);
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(InstallStickerPackUseCase.class);
            }

            @Override
            public final String getName() {
                return "renameStickerFiles";
            }

            @Override
            public final String getSignature() {
                return "renameStickerFiles(Lcom/evnevik/domain/stickers/model/StickerPack;)Lio/reactivex/Single;";
            }
        }
        Function1 renameFunction = (Function1) new RenameStickerFilesReference(this);

        // After renaming, thumbnails are written, then the zip is deleted, and only then is the
        // pack emitted. A failure in either step prevents the emit and is forwarded as an error.
        Completable completable = extractedPack.flatMap((Function) (new Function1Adapter(renameFunction)))
                .flatMapCompletable((Function) (new Function<StickerPack, Completable>() {
            @Override
            public final Completable apply(final StickerPack stickerPack) {
                Intrinsics.checkParameterIsNotNull(stickerPack, "stickerPack");
                return createThumbnails(stickerPack).andThen((CompletableSource) deleteZipFile(stickerPackId))
                        .andThen((CompletableSource) Completable.fromCallable((Callable) (new Callable<Object>() {
                    @Override
                    public Object call() {
                        this.emitStickerPack();
                        return Unit.INSTANCE;
                    }

                    private final void emitStickerPack() {
                        // This onNext delivers the pack to buildObservable's stream, whose
                        // doOnNext hook then disposes the listener.
                        stickerPackSubject.onNext(stickerPack);
                    }
                })));
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026kerPack) })\n            }");
        return completable;
    }

    private final Single<StickerPack> renameStickerFiles(final StickerPack stickerPack) {
        Single renamedPack = Completable.fromAction((Action) (new Action() {
            @Override
            public final void run() throws IOException {
                String stickerPackPath = PathUtils.joinPath(InstallStickerPackUseCase.this.stickersRootPath, stickerPack.getId());
                Iterator iterator = stickerPack.getStickers().iterator();

                while (iterator.hasNext()) {
                    Sticker sticker = (Sticker)iterator.next();
                    // Each extracted file, named by getFileName, is renamed to its sticker's getId
                    // inside the pack folder. For example, with folder root/AB12, file "cat.png"
                    // and id "s1", root/AB12/cat.png moves to root/AB12/s1.
                    String sourcePath = PathUtils.joinPath(stickerPackPath, sticker.getFileName());
                    String destPath = PathUtils.joinPath(stickerPackPath, sticker.getId());
                    FileUtils fileUtils = FileUtils.INSTANCE;
                    Intrinsics.checkExpressionValueIsNotNull(sourcePath, "sourcePath");
                    Intrinsics.checkExpressionValueIsNotNull(destPath, "destPath");
                    // Both the source and the destination must resolve inside the pack folder. The
                    // thrown IOException stops the loop, so stickers handled earlier stay renamed.
                    if (!isInsideFolder(stickerPackPath, sourcePath) || !isInsideFolder(stickerPackPath, destPath)) {
                        throw new IOException("Sticker file path outside of sticker pack folder");
                    }
                    fileUtils.renameFile(sourcePath, destPath);
                }

            }
        })).andThen((SingleSource) Single.just(stickerPack));
        Intrinsics.checkExpressionValueIsNotNull(renamedPack, "Completable.fromAction {\u2026Single.just(stickerPack))");
        return renamedPack;
    }

    private static boolean isInsideFolder(String folderPath, String path) throws IOException {
        // Compares canonical paths, so ".." segments and symbolic links are resolved first, and
        // getCanonicalPath may itself throw IOException. The trailing separator stops a sibling
        // folder with the same prefix from passing. For folder /s/AB12: /s/AB12/x passes;
        // /s/AB12/../CD/x becomes /s/CD/x and fails; /s/AB12X/x fails; /s/AB12 itself fails
        // because it lacks the separator.
        String folder = new File(folderPath).getCanonicalPath();
        String prefix = folder.endsWith(File.separator) ? folder : folder + File.separator;
        return new File(path).getCanonicalPath().startsWith(prefix);
    }

    private final Completable createThumbnails(final StickerPack stickerPack) {
        Completable completable = Completable.fromAction((Action) (new Action() {
            @Override
            public final void run() throws IOException {
                Iterator iterator = stickerPack.getStickers().iterator();

                while (iterator.hasNext()) {
                    Sticker sticker = (Sticker) iterator.next();
                    String filePath = stickerPathProvider.getStickerFilePath(sticker);
                    String fileName = stickerPathProvider.getStickerFileName(sticker);
                    imageConverter.writeToFileWithFormat(Uri.parse("file://" + filePath), fileName, 200, true);
                }
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026)\n            }\n        }");
        return completable;
    }

    private final Completable deleteZipFile(final String stickerPackId) {
        Completable completable = Completable.fromAction((Action) (new Action() {
            @Override
            public final void run() {
                String stickerPackZipLocation = InstallStickerPackUseCase.this.getZipLocation(stickerPackId);
                // Removes only the zip, located through the same getZipLocation used when it was
                // recorded. The extracted pack folder stays.
                FileUtils.INSTANCE.deleteRecursively(new File(stickerPackZipLocation));
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026ckZipLocation))\n        }");
        return completable;
    }

    private final String getZipLocation(String stickerPackId) {
        // The resolver is given the STICKER_PACK type, the zip name and the pack id; for example,
        // id "AB12" asks for "AB12.zip" with "AB12" as the suffix.
        String stickerPackZipLocation = this.attachmentPathProvider.resolvePathWithSuffix(AttachmentType.STICKER_PACK, this.getZipFileName(stickerPackId), stickerPackId);
        Intrinsics.checkExpressionValueIsNotNull(stickerPackZipLocation, "attachmentPathProvider.g\u2026  stickerPackId\n        )");
        return stickerPackZipLocation;
    }

    public InstallStickerPackUseCase(SchedulerProvider schedulerProvider, TransferStateStore attachmentDownloader, MediaPathResolver attachmentPathProvider, StickerPathProvider stickerPathProvider, StickersRepository stickersRepository, ImageWriter imageConverter) {
        super(schedulerProvider);
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(attachmentDownloader, "attachmentDownloader");
        Intrinsics.checkParameterIsNotNull(attachmentPathProvider, "attachmentPathProvider");
        Intrinsics.checkParameterIsNotNull(stickerPathProvider, "stickerPathProvider");
        Intrinsics.checkParameterIsNotNull(stickersRepository, "stickersRepository");
        Intrinsics.checkParameterIsNotNull(imageConverter, "imageConverter");
        this.attachmentDownloader = attachmentDownloader;
        this.attachmentPathProvider = attachmentPathProvider;
        this.stickerPathProvider = stickerPathProvider;
        this.stickersRepository = stickersRepository;
        this.imageConverter = imageConverter;
        // Read once here, so later changes to the provider's root are not seen by extraction or
        // renaming.
        this.stickersRootPath = this.stickerPathProvider.getStickersRootPath();
        this.stickerPackSubject = PublishSubject.create();
        Disposable emptyDisposable = Disposables.empty();
        Intrinsics.checkExpressionValueIsNotNull(emptyDisposable, "Disposables.empty()");
        this.downloadEventsDisposable = emptyDisposable;
    }
}
