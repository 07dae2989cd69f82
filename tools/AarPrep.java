/*
 * Prepares a plain JVM test build from Android archives, with args[0] as the aapt -I jar and
 * args[1] as the path-separated list of AARs. It makes one pass over the AARs, unpacking each one,
 * merging its jars into the classes directory and collecting its res folder as aapt input along
 * with the names in its R.txt, grouped by manifest package. A single aapt run then writes the
 * merged resource package and a combined R.txt, whose symbols are filtered into one R source per
 * collected package. unzip serves both the AAR and jar steps and appends META-INF/services files
 * instead of replacing them.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step (JDK only), run by Maven in initialize with the aapt -I jar and the AAR class path:
 * empties target/classes and unpacks every AAR's classes.jar and libs/*.jar into it, links the app's
 * and every AAR's res with Debian's aapt into target/resources.ap_, writes R for the app and for each
 * AAR package (only the names in that AAR's R.txt), and the test_config.properties Robolectric reads.
 */
public class AarPrep {
    public static void main(String[] args) throws Exception {
        Path target = Path.of("target").toAbsolutePath();
        Path classes = target.resolve("classes"), aars = target.resolve("aars"), gen = target.resolve("generated-sources/r");
        for (Path dir : List.of(classes, aars, gen)) {
            if (Files.exists(dir)) try (Stream<Path> s = Files.walk(dir)) {
                // Reverse order deletes children before their parents, so each directory is
                // already empty when its turn comes; failed deletes are ignored.
                s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
            Files.createDirectories(dir);
        }
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--no-crunch", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"));
        Map<String, TreeSet<String>> packageNames = new TreeMap<>();
        Pattern packagePattern = Pattern.compile("package=\"([^\"]+)\"");
        int n = 0;
        // Each AAR is unpacked into aars/0, aars/1 and so on by its position in the list, so two
        // AARs with the same file name don't collide.
        for (String aar : args[1].split(java.io.File.pathSeparator)) {
            Path dir = aars.resolve(String.valueOf(n++));
            unzip(Files.newInputStream(Path.of(aar)), dir);
            List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
            if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.forEach(jars::add);
            }
            // All jars unpack into the same directory in list order, so a later jar's file
            // replaces an earlier one at the same path, except for service files.
            for (Path jar : jars) if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                try (Stream<Path> s = Files.walk(res)) {
                    // Only files whose parent folder name starts with "values" (values, values-v21
                    // and so on) are checked and rewritten.
                    for (Path xml : s.filter(p -> p.getParent().getFileName().toString().startsWith("values")).toList()) {
                        String text = Files.readString(xml);
                        // aapt v1 rejects <id name="x"/> in values
                        String fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                        if (!fixed.equals(text)) Files.writeString(xml, fixed);
                    }
                }
                // Each AAR's res becomes one more -S directory after the app's own src/main/res.
                aapt.addAll(List.of("-S", res.toString()));
            }
            Matcher m = packagePattern.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            Path rTxt = dir.resolve("R.txt");
            if (m.find() && Files.exists(rTxt)) {
                // AARs that declare the same package share one set, so their names end up in a
                // single R.
                TreeSet<String> names = packageNames.computeIfAbsent(m.group(1), k -> new TreeSet<>());
                for (String line : Files.readAllLines(rTxt)) {
                    String[] f = line.split(" ");
                    // Keys are type plus name: the line "int string app_name 0x7f0e0001" gives
                    // "string app_name", the same form as the symbols map below; lines with fewer
                    // than three fields are skipped.
                    if (f.length > 2) names.add(f[1] + " " + f[2]);
                }
            }
        }
        aapt.addAll(List.of("-I", args[0], "-J", gen.toString(), "--output-text-symbols", target.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        // --output-text-symbols makes aapt write target/R.txt, which the next loop reads.
        if (process.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> symbols = new LinkedHashMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            // The split limit of 4 keeps an array value with its spaces whole in f[3]; "{ 0x1, 0x2
            // }" loses its braces, is trimmed to "0x1, 0x2" and is rewrapped as "{0x1, 0x2}", a
            // valid array initializer.
            String value = f[3].startsWith("{") ? "{" + f[3].substring(1, f[3].length() - 1).trim() + "}" : f[3];
            symbols.put(f[1] + " " + f[2], "public static " + f[0] + " " + f[2] + "=" + value + ";");
        }
        for (Map.Entry<String, TreeSet<String>> e : packageNames.entrySet()) {
            StringBuilder java = new StringBuilder("package " + e.getKey() + ";\npublic final class R {\n");
            String type = null;
            // Names are sorted as "type name", so entries of one type are adjacent and each type
            // gets exactly one nested class; a name missing from aapt's output is skipped.
            for (String name : e.getValue()) {
                String field = symbols.get(name);
                if (field == null) continue;
                String t = name.split(" ")[0];
                if (!t.equals(type)) {
                    if (type != null) java.append("}\n");
                    java.append("public static final class ").append(type = t).append(" {\n");
                }
                java.append(field).append('\n');
            }
            // Closes the last nested class; a package with no matching names gets an empty R.
            if (type != null) java.append("}\n");
            Path file = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java.append("}\n"));
        }
        // Written under classes, so the properties file is on the test class path as a resource.
        Path config = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + Path.of("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
                + "\nandroid_custom_package=com.belvidor.aadhavantv\n");
    }

    /** Unzips into dir; META-INF/services files are appended to, so every library's entries stay. */
    private static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Path out = dir.resolve(entry.getName()).normalize();
                // Directory entries are skipped because each file creates its own parents, and any
                // name that normalizes to a path outside dir is also skipped.
                if (entry.isDirectory() || !out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                boolean service = entry.getName().startsWith("META-INF/services/");
                try (OutputStream o = service
                        ? Files.newOutputStream(out, StandardOpenOption.CREATE, StandardOpenOption.APPEND)
                        : Files.newOutputStream(out)) {
                    zip.transferTo(o);
                    // The newline keeps the last line of one library's service file from running
                    // into the first line of the next one.
                    if (service) o.write('\n');
                }
            }
        }
    }
}
