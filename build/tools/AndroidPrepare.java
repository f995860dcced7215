/*
 * Everything runs as one pass driven by main. It reads the AAR list, but unpacks and rewrites the
 * AARs only when that list or the framework path differs from the stamp of the last run; relinking
 * and R generation run every time. Unpacking depends on the shared static frameworkAttrs, which
 * main fills from aapt's dump of the framework before any AAR is unpacked, and fixResource keeps
 * only android: names found there. After aapt links, parse reads the app's generated R.java and
 * writeR copies its declarations into each library or app package's R, so all of them carry the
 * ids of that single link.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (run by the pom with `java build/tools/AndroidPrepare.java <buildDir> <framework resources> [more.aar ...]`):
 * unpacks each AAR of target/aars.txt (classes.jar and libs/*.jar into target/classes, res/ and R.txt into
 * target/aars/NAME/), links src/main/res, src/main/assets and the AARs' res with Debian's aapt into target/resources.ap_,
 * writes one R class per AAR package (only the symbols of its R.txt) and a full R for each app package of
 * build/r-packages.txt that has none in the tree, and points Robolectric at the linked resources
 * (target/test-config).
 */
public class AndroidPrepare {
    /**
     * Matches one field of aapt's R.java, final or not, since --non-constant-id drops final;
     * DOTALL lets the value span a multi-line int[] initializer up to its semicolon.
     */
    static final Pattern FIELD = Pattern.compile(
            "public static (?:final )?(int(?:\\[\\])?) (\\w+)\\s*=\\s*([^;]*);", Pattern.DOTALL);
    /**
     * Header of a nested resource-type class such as id or styleable; parse splits R.java at
     * these.
     */
    static final Pattern CLASS = Pattern.compile("public static final class (\\w+) \\{");

    public static void main(String[] args) throws Exception {
        Path build = Paths.get(args[0]).toAbsolutePath();
        Path framework = Paths.get(args[1]);
        Path root = Paths.get("").toAbsolutePath();
        List<Path> aars = new ArrayList<>();
        // Entries are joined with the platform path separator; anything not ending in .aar, such
        // as a plain jar, is skipped.
        for (String p : Files.readString(build.resolve("aars.txt")).trim().split(File.pathSeparator)) {
            if (p.endsWith(".aar")) aars.add(Paths.get(p));
        }
        // AARs given on the command line come after those of aars.txt, so their classes overwrite
        // same-named ones in extractJar.
        for (int i = 2; i < args.length; i++) aars.add(Paths.get(args[i]));
        Path classes = build.resolve("classes");
        Path aarDir = build.resolve("aars");
        Path stamp = build.resolve("aars.stamp");
        // The cache key is the exact string of the list and the framework path, so reordering the
        // AARs also forces a new unpack.
        String key = aars.toString() + framework;
        if (!Files.exists(stamp) || !Files.readString(stamp).equals(key)) {
            // Must be filled before unpack because fixResource consults it; an empty set would
            // make it strip every android: attribute.
            frameworkAttrs = frameworkAttrs(framework);
            for (Path aar : aars) {
                unpack(aar, classes, aarDir.resolve(name(aar)));
                // Macros are resolved within one AAR's res only.
                inlineMacros(aarDir.resolve(name(aar)).resolve("res"));
            }
            // Written only after every AAR is unpacked, so a run that throws midway redoes the
            // work next time.
            Files.writeString(stamp, key);
        }
        // The stamp does not cover linking: it runs on every call and sees the app's current res
        // and assets.
        link(root, build, framework, aars, aarDir);
        // The path mirrors the classpath resource com/android/tools/test_config.properties, so it
        // is found when test-config is on the test classpath.
        Path config = build.resolve("test-config/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + build.resolve("resources.ap_") + "\n");
    }

    static String name(Path aar) {
        // Only a trailing .aar is removed: foo-1.0.aar gives foo-1.0, the folder name under aars/
        // and the owner tag in extractJar.
        return aar.getFileName().toString().replaceAll("\\.aar$", "");
    }

    static void unpack(Path aar, Path classes, Path out) throws IOException {
        Files.createDirectories(out);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // Jar entries are unpacked straight into classes rather than kept as jars.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        extractJar(jar, classes, name(aar));
                    }
                } else if (n.matches("res/[^/]*-v(3[5-9]|[4-9]\\d)(-[^/]*)?/.*")) {
                    continue; // needs a framework newer than the one aapt links against (API 34)
                } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    Path target = out.resolve(n);
                    Files.createDirectories(target.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only XML under res is rewritten; images and other binary files are copied
                    // byte for byte.
                    if (n.startsWith("res/") && n.endsWith(".xml")) data = fixResource(data);
                    Files.write(target, data);
                }
            }
        }
    }

    static void extractJar(ZipInputStream jar, Path classes, String owner) throws IOException {
        // Files.copy reads the ZipInputStream only to the end of the current entry, so each round
        // copies exactly one file.
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // Each jar's manifest is skipped, so none overwrites another in classes.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF")) continue;
            // Example: with owner ui-1.2, META-INF/core.kotlin_module becomes
            // META-INF/core_ui_1_2.kotlin_module, since \W turns - and . into _.
            if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) {
                // two AARs may ship the same module name: keep each under its own
                n = n.replace(".kotlin_module", "_" + owner.replaceAll("\\W", "_") + ".kotlin_module");
            }
            Path target = classes.resolve(n);
            Files.createDirectories(target.getParent());
            // A class shipped by two jars ends up as the copy from the last one extracted.
            Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Shared with fixResource; it stays empty unless main refreshes the unpack.
     */
    static Set<String> frameworkAttrs = Set.of();

    static Set<String> frameworkAttrs(Path framework) throws IOException {
        // Gathers every name that the dump shows as android:attr/NAME; all of stdout is read
        // before the set is returned.
        Process p = new ProcessBuilder("aapt", "dump", "resources", framework.toString()).start();
        Set<String> out = new HashSet<>();
        Matcher m = Pattern.compile("android:attr/(\\w+)").matcher(new String(p.getInputStream().readAllBytes()));
        while (m.find()) out.add(m.group(1));
        return out;
    }

    /**
     * An item naming an android: attribute with plain text content; items holding nested tags are
     * not matched.
     */
    static final Pattern ANDROID_ITEM = Pattern.compile("<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>");
    /**
     * An android:x="..." XML attribute together with its leading whitespace, so dropping it leaves
     * no extra blank.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");
    /**
     * A self-closing attr reference to an android: attribute, as used inside a declare-styleable.
     */
    static final Pattern ANDROID_STYLEABLE = Pattern.compile("<attr name=\"android:(\\w+)\"\\s*/>");

    static String dropNewer(Pattern p, String s) {
        // A match is kept when its name is a framework attr and replaced by nothing otherwise;
        // quoteReplacement keeps any $ or \ in the kept text literal.
        return p.matcher(s).replaceAll(m -> frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
    }

    /**
     * aapt v1 reads neither aapt2's short id form nor attributes newer than the framework it links against
     * (android-all 14's framework resources, API 34): those are left out of the AARs' resources.
     */
    static byte[] fixResource(byte[] data) {
        String s = new String(data, StandardCharsets.UTF_8);
        // Example: <dimen name="w">50%</dimen> becomes <item name="w" type="dimen">50%</item>, and
        // <id name="a"/> becomes <item type="id" name="a"/>; the format is dropped from an attr
        // naming an android: attribute only when format comes before name.
        String t = s.replace("\"@id/", "\"@+id/").replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>")
                .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        // Items are filtered first, then XML attributes, then styleable references.
        t = dropNewer(ANDROID_STYLEABLE, dropNewer(ANDROID_ATTR, dropNewer(ANDROID_ITEM, t)));
        // Returns the same array when nothing changed, so unchanged files are written back as
        // read.
        return t.equals(s) ? data : t.getBytes(StandardCharsets.UTF_8);
    }

    /** aapt v1 has no {@code <macro>}: each {@code @macro/x} is replaced by the macro's value. */
    static void inlineMacros(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        Map<String, String> macros = new HashMap<>();
        // All definitions are collected first, so a file can use a macro defined in another; a
        // duplicate name keeps the last value read.
        for (Path f : files) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        if (macros.isEmpty()) return;
        Pattern ref = Pattern.compile("@macro/(\\w+)");
        for (Path f : files) {
            String s = Files.readString(f);
            // Definitions are removed from every file before references are replaced.
            String t = macro.matcher(s).replaceAll("");
            // Up to five rounds resolve macros whose values name other macros: with a=@macro/b and
            // b=@dimen/x, @macro/a becomes @macro/b, then @dimen/x. Unknown names stay as written,
            // so such a file runs all five rounds.
            for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
                t = ref.matcher(t).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            }
            if (!t.equals(s)) Files.writeString(f, t);
        }
    }

    static String packageOf(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // Takes the first package attribute in the file; null when there is none.
        return m.find() ? m.group(1) : null;
    }

    static void link(Path root, Path build, Path framework, List<Path> aars, Path aarDir) throws Exception {
        Path full = build.resolve("generated-sources/r-full");
        Path gen = build.resolve("generated-sources/r");
        // Both output trees are emptied first, so an R for an AAR dropped since the last run does
        // not linger.
        deleteTree(full);
        deleteTree(gen);
        Files.createDirectories(full);
        // -m writes R.java under package folders of -J, --non-constant-id makes its fields
        // non-final, and --auto-add-overlay lets later -S dirs add resources absent from earlier
        // ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--non-constant-id",
                "--auto-add-overlay", "-M", root.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework.toString(), "-J", full.toString(), "-F", build.resolve("resources.ap_").toString()));
        Path res = root.resolve("src/main/res");
        if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
        Path assets = root.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // Sorted by package; two AARs with the same package leave the R.txt of the later one.
        Map<String, Path> libraries = new TreeMap<>();
        for (Path aar : aars) {
            Path dir = aarDir.resolve(name(aar));
            if (Files.isDirectory(dir.resolve("res"))) cmd.addAll(List.of("-S", dir.resolve("res").toString()));
            Path manifest = dir.resolve("AndroidManifest.xml");
            // An AAR gets its own R only with both a manifest that names a package and an R.txt.
            if (Files.exists(manifest) && Files.exists(dir.resolve("R.txt"))) {
                String pkg = packageOf(manifest);
                if (pkg != null) libraries.put(pkg, dir.resolve("R.txt"));
            }
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's output goes to the build log; a nonzero exit stops the build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path appR;
        try (Stream<Path> s = Files.walk(full)) {
            // Only the app package's R is produced here; orElseThrow fails when aapt wrote none.
            appR = s.filter(f -> f.getFileName().toString().equals("R.java")).findFirst().orElseThrow();
        }
        String text = Files.readString(appR);
        Map<String, Map<String, String>> symbols = parse(text);
        String appPkg = packageOf(root.resolve("src/main/AndroidManifest.xml"));
        Path tree = root.resolve("src/main/java");
        for (Map.Entry<String, Path> lib : libraries.entrySet()) {
            String pkg = lib.getKey();
            // No R is written for the app package or for a package whose R.java is in
            // src/main/java.
            if (pkg.equals(appPkg) || Files.exists(tree.resolve(pkg.replace('.', '/') + "/R.java"))) continue;
            Map<String, Set<String>> wanted = new TreeMap<>();
            // Each R.txt line reads type then name: "int id title 0x7f..." gives id/title and
            // "int[] styleable Bar { ... }" gives styleable/Bar; lines with fewer than three words
            // are skipped.
            for (String line : Files.readAllLines(lib.getValue())) {
                String[] f = line.trim().split("\\s+");
                if (f.length >= 3) wanted.computeIfAbsent(f[1], k -> new TreeSet<>()).add(f[2]);
            }
            // The library's R takes the app's values for its names, so its ids match the linked
            // resources; names the app's R lacks are left out.
            writeR(gen, pkg, symbols, wanted);
        }
        // the app's packages whose code uses an R that the tree doesn't hold get one with every symbol
        Set<String> appPackages = new TreeSet<>(List.of(appPkg));
        Path listed = root.resolve("build/r-packages.txt");
        if (Files.exists(listed)) {
            // Lines are trimmed and blanks skipped; the TreeSet drops duplicates, including the
            // app package itself.
            for (String line : Files.readAllLines(listed)) if (!line.isBlank()) appPackages.add(line.trim());
        }
        for (String pkg : appPackages) {
            // Passing null makes writeR copy every symbol.
            if (!Files.exists(tree.resolve(pkg.replace('.', '/') + "/R.java"))) writeR(gen, pkg, symbols, null);
        }
    }

    static Map<String, Map<String, String>> parse(String text) {
        Map<String, Map<String, String>> out = new TreeMap<>();
        // The end of each class header marks where that class's fields start; its text runs to the
        // next header or to the end of the file.
        Matcher c = CLASS.matcher(text);
        List<int[]> starts = new ArrayList<>();
        List<String> names = new ArrayList<>();
        while (c.find()) {
            starts.add(new int[]{c.end()});
            names.add(c.group(1));
        }
        for (int i = 0; i < names.size(); i++) {
            // Example: with headers ending at 100 and 500, the first class gets the text from 100
            // to 500 and the last one the text from 500 to the end.
            int end = i + 1 < names.size() ? starts.get(i + 1)[0] : text.length();
            Matcher f = FIELD.matcher(text.substring(starts.get(i)[0], end));
            // A class name seen twice merges into one map; LinkedHashMap keeps R.java's order.
            // Each field is stored by name as a declaration rebuilt without final.
            Map<String, String> fields = out.computeIfAbsent(names.get(i), k -> new LinkedHashMap<>());
            while (f.find()) fields.put(f.group(2), "public static " + f.group(1) + " " + f.group(2) + " = " + f.group(3).trim() + ";");
        }
        return out;
    }

    static void writeR(Path gen, String pkg, Map<String, Map<String, String>> symbols, Map<String, Set<String>> wanted)
            throws IOException {
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> type : symbols.entrySet()) {
            // A null wanted means every name of the type, in R.java order; otherwise the names
            // come from R.txt, sorted.
            Set<String> names = wanted == null ? type.getValue().keySet() : wanted.get(type.getKey());
            // A type with no wanted names gets no nested class; a type whose wanted names are all
            // unknown still gets an empty one.
            if (names == null || names.isEmpty()) continue;
            sb.append("  public static final class ").append(type.getKey()).append(" {\n");
            for (String n : names) {
                String decl = type.getValue().get(n);
                // Names absent from the app's R are skipped.
                if (decl != null) sb.append("    ").append(decl).append('\n');
            }
            sb.append("  }\n");
        }
        sb.append("}\n");
        Path file = gen.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString());
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts every child before its parent, so each directory is already empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
