import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build helper: takes each AAR in args[0] apart. Its classes.jar and libs/*.jar are merged into
 * args[1] (one jar for the class path); its res/ goes to args[2]/NAME/res for aapt.
 */
public class ExtractAars {
    public static void main(String[] args) throws IOException {
        Path in = Paths.get(args[0]);
        Path resOut = Paths.get(args[2]);
        // Entry names already in the merged jar, kept across all AARs; a later jar with the same
        // class or resource name is skipped, not written again.
        Set<String> written = new HashSet<>();
        File[] aars = in.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting fixes the order, so when two AARs contain the same entry, the one whose file
        // name sorts first wins on every run.
        Arrays.sort(aars);
        try (ZipOutputStream merged = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (File aar : aars) {
                String name = aar.getName().replaceAll("\\.aar$", "");
                try (ZipFile zip = new ZipFile(aar)) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                                for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                                    if (c.isDirectory() || c.getName().startsWith("META-INF/")) continue;
                                    if (!written.add(c.getName())) continue;
                                    merged.putNextEntry(new ZipEntry(c.getName()));
                                    // transferTo stops at the end of the current inner entry,
                                    // because ZipInputStream reads return -1 there until
                                    // getNextEntry is called.
                                    jar.transferTo(merged);
                                    merged.closeEntry();
                                }
                            }
                        } else if (n.startsWith("res/") || n.equals("R.txt")) {
                            // For foo.aar, res/values/values.xml goes to
                            // args[2]/foo/res/values/values.xml and R.txt to args[2]/foo/R.txt;
                            // any existing file there is replaced.
                            Path target = resOut.resolve(name).resolve(n);
                            Files.createDirectories(target.getParent());
                            try (InputStream s = zip.getInputStream(e)) {
                                Files.copy(s, target, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
            }
        }
    }
}
