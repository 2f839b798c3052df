/*
 * Checks that ZipUtilsKt.extractZip writes a zip's file entries under the target folder, and that
 * an entry whose name climbs out of that folder is not written. Both tests build a one-entry zip
 * with the zip helper inside a JUnit temporary folder, which is removed after each test.
 */
package com.evnevik.util.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtilsKtTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void extractsFileEntriesIntoTheTargetFolder() throws Exception {
        File zip = zip("pack.json", "{\"name\":\"cats\"}");
        // The target folder is not created first, so this test passes only if extractZip creates
        // it.
        File target = new File(tmp.getRoot(), "stickers");

        ZipUtilsKt.extractZip(zip.getPath(), target.getPath());

        assertEquals("{\"name\":\"cats\"}",
                new String(Files.readAllBytes(new File(target, "pack.json").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void skipsEntriesThatWouldLandOutsideTheTargetFolder() throws Exception {
        // With the entry name "../escaped.txt", plain extraction into "out" would write the file
        // into the temporary root.
        File zip = zip("../escaped.txt", "x");
        File target = tmp.newFolder("out");

        ZipUtilsKt.extractZip(zip.getPath(), target.getPath());

        // The test looks in the parent of "out", which is exactly where the escaping entry would
        // have landed.
        assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
    }

    /**
     * Builds a zip with one entry in a new temp file; try-with-resources closes the stream, which
     * finishes the archive before extractZip reads it.
     */
    private File zip(String entryName, String content) throws Exception {
        File zip = tmp.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(entryName));
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return zip;
    }
}
