/*
 * Builds small zip archives and checks how the configuration task expands them. Entries are
 * written under the destination with their folders created, an entry whose path leads out of the
 * destination is not written, and an existing file of the same length keeps its content. A missing
 * archive throws IOException and leaves the destination empty.
 */
package oracle.adfdtinternal.view.faces.addin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExpandArchiveTest
{
  @TempDir
  Path tmp;

  private static void put(ZipOutputStream zip, String name, String text) throws Exception
  {
    zip.putNextEntry(new ZipEntry(name));
    // These texts are ASCII, so their UTF-8 bytes match their characters one for one.
    zip.write(text.getBytes("UTF-8"));
    zip.closeEntry();
  }

  @Test
  void writesEntriesSkipsEscapingOnesAndKeepsSameLengthFiles() throws Exception
  {
    File archive = tmp.resolve("a.zip").toFile();
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive)))
    {
      zip.putNextEntry(new ZipEntry("dir/"));
      zip.closeEntry();
      put(zip, "dir/one.txt", "one");
      put(zip, "deep/er/two.txt", "two");
      // Three bytes, the same length as the "old" already in dest, which is why the old content is
      // kept.
      put(zip, "same.txt", "new");
      // ../x would resolve to tmp/x, outside dest; the last assertion checks that it was not
      // written.
      put(zip, "../x", "escape");
    }
    Path dest = Files.createDirectory(tmp.resolve("dest"));
    Files.writeString(dest.resolve("same.txt"), "old");

    ADFConfigurationTask.expandArchive(archive.getPath(), dest.toString());

    assertEquals("one", Files.readString(dest.resolve("dir/one.txt")));
    assertEquals("two", Files.readString(dest.resolve("deep/er/two.txt")));
    assertEquals("old", Files.readString(dest.resolve("same.txt")));
    assertFalse(Files.exists(tmp.resolve("x")));
  }

  @Test
  void missingArchiveThrowsWithoutWriting() throws Exception
  {
    Path dest = Files.createDirectory(tmp.resolve("dest"));
    assertThrows(IOException.class,
                 () -> ADFConfigurationTask.expandArchive(tmp.resolve("none.zip").toString(), dest.toString()));
    // list() on the empty folder has length 0, so nothing was created before the failure.
    assertEquals(0, dest.toFile().list().length);
  }
}
