/*
 * Removes a set of messages and then their media files on disk. buildObservable turns each id into
 * a chain of repository deletion followed by file cleanup, and merges the chains through
 * flatMapCompletable. The returned Observable emits no Boolean: it only completes once every chain
 * has completed, or errors on the first failure. File cleanup checks four attachment types per id,
 * deletes only the ones the type checker reports, and logs rather than fails when a delete returns
 * false.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.scheduling.SchedulerProvider;

import java.io.File;
import java.util.Objects;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import timber.log.Timber;

public class DeleteMediaFilesUseCase extends UseCase<DeleteMediaFilesUseCase.DeleteMediaFilesParam, Boolean> {
    private final MessageRepository messageRepository;
    private final MediaPathResolver mediaPathProvider;
    private final MediaTypeChecker mediaFileChecker;

    public DeleteMediaFilesUseCase(SchedulerProvider schedulerProvider,
                                   MessageRepository messageRepository,
                                   MediaPathResolver mediaPathProvider,
                                   MediaTypeChecker mediaFileChecker) {
        super(schedulerProvider);
        this.messageRepository = messageRepository;
        this.mediaPathProvider = mediaPathProvider;
        this.mediaFileChecker = mediaFileChecker;
    }

    @Override
    protected Observable<Boolean> buildObservable(DeleteMediaFilesParam param) {
        // An empty id set completes at once without touching the repository. flatMapCompletable
        // subscribes to each id's chain as it is emitted, so deletions for different ids are not
        // ordered against each other.
        return Observable.fromIterable(param.getMessageIds())
                .flatMapCompletable(this::deleteMessageFiles)
                .toObservable();
    }

    private CompletableSource deleteMessageFiles(String id) throws Exception {
        // andThen subscribes to the file cleanup only after deleteMessage completes, so if the
        // repository deletion errors, the files for that id stay in place.
        return messageRepository.deleteMessage(id)
                .andThen(createDeleteFilesCompletable(id));
    }

    private Completable createDeleteFilesCompletable(String messageId) {
        // fromAction defers the disk work until subscription, and any exception it throws becomes
        // the Completable's error.
        return Completable.fromAction(() -> deleteFilesOfTypes(messageId));
    }

    private void deleteFilesOfTypes(String id) throws Exception {
        for (AttachmentType attachmentType : new AttachmentType[] {
                AttachmentType.THUMBNAIL,
                AttachmentType.DOCUMENT,
                AttachmentType.PHOTO,
                AttachmentType.VIDEO
        }) {
            // Each of the four types is checked on its own, so one id can lose several files; a
            // path is resolved only for types the checker reports.
            if (mediaFileChecker.isOfType(attachmentType, id)) {
                String filePath = mediaPathProvider.resolvePath(attachmentType, id);
                // File.delete returns false both for a missing file and for a failed delete;
                // either way the failure is only logged and cleanup moves on to the next type.
                if (!new File(filePath).delete()) {
                    Timber.w("Cannot remove a file: %s", filePath);
                }
            }
        }
    }

    public static class DeleteMediaFilesParam {
        private final Set<String> messageIds;

        public DeleteMediaFilesParam(Set<String> messageIds) {
            this.messageIds = messageIds;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other == null || getClass() != other.getClass()) {
                return false;
            }
            DeleteMediaFilesParam that = (DeleteMediaFilesParam) other;
            return Objects.equals(messageIds, that.messageIds);
        }

        @Override
        public int hashCode() {
            return Objects.hash(messageIds);
        }

        Set<String> getMessageIds() {
            return messageIds;
        }
    }
}
