/*
 * Maps attachments to file paths under the app files directory. resolvePath uses
 * base/typeLabel/id, where base is the files directory joined with rootDirName.
 * resolvePathWithSuffix uses files/unencrypted_attachment/TYPENAME_id/ followed by the lower-cased
 * name. Both create the target directory when it is missing, logging but not failing if creation
 * fails, and both pass the final join through joinInside, which rejects names that resolve outside
 * the directory.
 */
package com.evnevik.data.messaging.attachment;

import com.evnevik.data.storage.AppFilesDir;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.util.PathUtils;
import com.evnevik.util.StringsKt;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class FileAttachmentPathProvider implements MediaPathResolver {

    private final AppFilesDir storage;
    private final String rootDirName;

    public FileAttachmentPathProvider(AppFilesDir storage, String rootDirName) {
        this.storage = storage;
        this.rootDirName = rootDirName;
    }

    @Override
    public String getBasePath() {
        return PathUtils.joinPath(storage.getFilesDirectory().getAbsolutePath(), rootDirName);
    }

    @Override
    public String resolvePath(AttachmentType type, String attachmentId) {
        String typeDirPath = PathUtils.joinPath(getBasePath(), type.getLabel());
        File typeDir = new File(typeDirPath);
        if(!typeDir.exists()) {
            if(!typeDir.mkdirs())
                Timber.e("Cannot create directory: %s", typeDirPath);
        }
        return joinInside(typeDirPath, attachmentId);
    }

    @Override
    public String resolvePathWithSuffix(AttachmentType type, String attachmentName, String attachmentId) {

        String unencryptedAttachmentDir = PathUtils.joinPath(storage.getFilesDirectory().getAbsolutePath(), "unencrypted_attachment");
        String attachmentDir = joinInside(unencryptedAttachmentDir, type.name() + "_" + attachmentId);
        File typeDir = new File(attachmentDir);
        if (!typeDir.exists()) {
            if(!typeDir.mkdirs())
                Timber.e("Cannot create directory: %s", attachmentDir);
        }

        // Locale.ENGLISH keeps lower-casing the same on every device locale, for example avoiding
        // the Turkish dotless i.
        String fileName = attachmentName.toLowerCase(Locale.ENGLISH);
        // A blank name falls back to the type's string form plus an extension: .jpg for PHOTO and
        // nothing for other types.
        fileName = StringsKt.isNullOrBlank(fileName) ? type.toString() + getExtension(type) : fileName;
        return joinInside(attachmentDir, fileName);
    }

    private static String joinInside(String dirPath, String name) {
        String path = PathUtils.joinPath(dirPath, name);
        try {
            String dir = new File(dirPath).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Canonical paths resolve .. segments and symlinks. Appending the separator stops a
            // sibling such as /a/bc from passing as inside /a/b, and it also rejects a name that
            // resolves to the directory itself.
            if (!target.startsWith(dir + File.separator)) {
                throw new IllegalArgumentException("Attachment path outside of directory: " + name);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot resolve attachment path: " + name, e);
        }
        return path;
    }

    private String getExtension(AttachmentType type) {
        if (type == AttachmentType.PHOTO) {
            return ".jpg";
        }
        return "";
    }
}
