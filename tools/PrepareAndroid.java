/*
 * Apart from what it leaves on disk, each run keeps no state between runs. copied.txt under
 * target/aars lists every entry copied into target/classes, so the next run can delete exactly
 * those, and the aars and generated-sources/r trees are wiped and rebuilt each time. The AAR loop
 * must finish before the aapt command is built, because it fills both the extra -S resource
 * directories and the library packages passed to --extra-packages. Any failure ends the build with
 * an exception, including an aapt exit code other than zero.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin in generate-sources (JDK only, `java PrepareAndroid.java`).
 * Maven cannot put an AAR on a class path, so this step unpacks each AAR named in the file that
 * dependency:build-classpath wrote, copies the classes of its classes.jar and libs/*.jar into
 * target/classes (removing the previous run's copies first), and runs Debian's aapt over the app's
 * manifest and resources plus each AAR's res/, writing R.java for the app and every library
 * package and the .ap_ that Robolectric loads.
 *
 * Arguments: aarListFile targetDir manifest resDir assetsDir frameworkApk [extraPackages]
 * (extraPackages: ':'-joined packages of the project's own code that reads the app's resources
 * through an R of its own, e.g. the MVVMHabit fork).
 */
public class PrepareAndroid {
    public static void main(String[] args) throws Exception {
        Path aarList = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        Path manifest = Paths.get(args[2]);
        Path res = Paths.get(args[3]);
        Path assets = Paths.get(args[4]);
        String framework = args[5];
        // The seventh argument is optional. When it is absent or blank it becomes an empty string,
        // which the later split turns into one empty element that is then skipped.
        String ownPackages = args.length > 6 ? args[6].trim() : "";

        Path classes = target.resolve("classes");
        Path unpacked = target.resolve("aars");
        Path copiedList = unpacked.resolve("copied.txt");
        // Deleting by the recorded names, rather than wiping target/classes, keeps the project's
        // own compiled classes. This must run before deleteTree(unpacked), which removes
        // copied.txt itself.
        if (Files.exists(copiedList)) {
            for (String line : Files.readAllLines(copiedList)) {
                Files.deleteIfExists(classes.resolve(line));
            }
        }
        deleteTree(unpacked);
        Files.createDirectories(classes);
        Files.createDirectories(unpacked);

        // A missing list file counts as no dependencies. Entries are split on the platform path
        // separator, and only those ending in .aar are processed, so plain jars on Maven's class
        // path are skipped.
        String text = Files.exists(aarList) ? new String(Files.readAllBytes(aarList)).trim() : "";
        List<String> copied = new ArrayList<>();
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        for (String entry : text.split(File.pathSeparator)) {
            if (!entry.endsWith(".aar")) {
                continue;
            }
            Path aar = Paths.get(entry);
            // Each AAR unpacks into a directory named after its file without the suffix, e.g.
            // /repo/foo-1.2.aar goes to target/aars/foo-1.2.
            Path dir = unpacked.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            unzip(aar, dir);
            List<Path> jars = new ArrayList<>();
            jars.add(dir.resolve("classes.jar"));
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (DirectoryStream<Path> stream = Files.newDirectoryStream(libs, "*.jar")) {
                    for (Path jar : stream) {
                        jars.add(jar);
                    }
                }
            }
            // classes.jar is copied first and later jars overwrite same-named entries, so on a
            // clash the last one wins. A jar listed but absent from the AAR is skipped.
            for (Path jar : jars) {
                if (Files.exists(jar)) {
                    copyClasses(jar, classes, copied);
                }
            }
            Path aarRes = dir.resolve("res");
            // An AAR whose res/ holds no regular file adds neither a -S directory nor its package,
            // so aapt writes no R class for it.
            if (hasFiles(aarRes)) {
                resDirs.add(aarRes.toString());
                packages.add(packageOf(dir.resolve("AndroidManifest.xml")));
            }
        }
        // The list is rewritten on every run, even when empty, for the next run's cleanup.
        Files.write(copiedList, copied);

        Path gen = target.resolve("generated-sources").resolve("r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -f lets aapt overwrite existing output and -m makes package directories under the -J
        // folder. With several -S directories the leftmost match takes precedence, so the app's
        // res/ wins over every AAR's, and --auto-add-overlay lets the AARs add resources the app
        // lacks.
        List<String> command = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m",
                "--auto-add-overlay", "-M", manifest.toString(), "-I", framework,
                "-S", res.toString()));
        for (String dir : resDirs) {
            command.add("-S");
            command.add(dir);
        }
        if (Files.isDirectory(assets)) {
            command.add("-A");
            command.add(assets.toString());
        }
        for (String own : ownPackages.split(":")) {
            if (!own.isEmpty()) {
                packages.add(own);
            }
        }
        // The manifest's own package is dropped because aapt already writes its R. For example,
        // own packages a.b:c.d with manifest package a.b leave c.d plus the library packages. The
        // TreeSet keeps the joined list sorted and free of duplicates.
        packages.remove(packageOf(manifest));
        if (!packages.isEmpty()) {
            command.add("--extra-packages");
            command.add(String.join(":", packages));
        }
        // -J receives the R.java sources and -F the packaged resources that Robolectric loads.
        command.addAll(Arrays.asList("-J", gen.toString(), "-F", target.resolve("app.ap_").toString()));
        // inheritIO sends aapt's output straight to the build console, so only the exit code is
        // checked here.
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", command));
        }
    }

    /**
     * No XML parsing is done: the first occurrence of package=" anywhere in the text is used, and
     * 9 is the length of that prefix.
     */
    private static String packageOf(Path manifest) throws IOException {
        String xml = new String(Files.readAllBytes(manifest));
        int at = xml.indexOf("package=\"");
        return xml.substring(at + 9, xml.indexOf('"', at + 9));
    }

    /**
     * Returns true only if some regular file exists somewhere below dir, so a res/ holding only
     * empty subdirectories counts as empty.
     */
    private static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return false;
        }
        try (java.util.stream.Stream<Path> files = Files.walk(dir)) {
            return files.anyMatch(Files::isRegularFile);
        }
    }

    /**
     * Entries are written under dir by their stored names, replacing existing files. Parent
     * directories are created because a zip may list a file without, or before, its directory
     * entry.
     */
    private static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName());
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * META-INF entries such as manifests and signatures are skipped. Every other file's entry name
     * is appended to copied in jar order, so it can be resolved against classes and deleted on the
     * next run.
     */
    private static void copyClasses(Path jar, Path classes, List<String> copied) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                Path out = classes.resolve(e.getName());
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                copied.add(e.getName());
            }
        }
    }

    /**
     * Reverse path order puts each child before its parent, so contents are removed before the
     * directory holding them. A failed deletion is ignored, since File.delete only returns false.
     */
    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (java.util.stream.Stream<Path> files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
