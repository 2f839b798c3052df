package com.evnevik.util.files;

import com.evnevik.util.android.StreamOpener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtilsKt {

    /**
     * The file stream is closed by extractStream, even when extraction fails.
     */
    public static final void extractZip(String zipFile, String targetPath) throws IOException {
        File file = new File(zipFile);
        InputStream stream = new FileInputStream(file);
        extractStream(stream, targetPath);
    }

    public static final void extractZipFromAssets(String zipFile, String targetPath, StreamOpener assetsProvider) throws IOException {
        extractStream(assetsProvider.openStream(zipFile), targetPath);
    }

    /**
     * Directory entries are not created. A file entry whose parent folder is missing throws
     * FileNotFoundException and is skipped.
     */
    private static final void extractStream(InputStream inputStream, String targetPath) throws IOException {
        File targetFolder = new File(targetPath);
        if (!targetFolder.isDirectory()) {
            targetFolder.mkdirs();
        }

        // Listing source here closes the caller's stream even if building ZipInputStream fails.
        try (InputStream source = inputStream;
             ZipInputStream zipInputStream = new ZipInputStream(source)) {
            String targetFolderPath = targetFolder.getCanonicalPath();
            // The trailing separator keeps a sibling such as "/out2/x" from passing a startsWith
            // check against "/out".
            if (!targetFolderPath.endsWith(File.separator)) {
                targetFolderPath = targetFolderPath + File.separator;
            }
            ZipEntry zipEntry = zipInputStream.getNextEntry();

            while (zipEntry != null) {
                if (!zipEntry.isDirectory()) {
                    File extractedFile = new File(targetPath, zipEntry.getName());
                    // Entries that would land outside the target folder are skipped
                    if (extractedFile.getCanonicalPath().startsWith(targetFolderPath)) {
                        try (FileOutputStream outputStream = new FileOutputStream(extractedFile)) {
                            byte[] buffer = new byte[8192];
                            for (int n = zipInputStream.read(buffer); n != -1; n = zipInputStream.read(buffer)) {
                                outputStream.write(buffer, 0, n);
                            }
                            zipInputStream.closeEntry();
                        } catch (FileNotFoundException e) {
                            // Entries whose output file cannot be created are skipped
                        }
                    }
                }

                // getNextEntry closes any open entry, so skipped entries are passed over as well.
                zipEntry = zipInputStream.getNextEntry();
            }
        }
    }
}
