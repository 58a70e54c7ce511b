/*
 * Every step reads its settings from the static arg map that main fills and writes its outputs
 * under work, so main must set both before anything else runs. The resource step shares three
 * static collections: loadFramework fills fwPublic, collectMacros fills macros, and rewriteRes
 * reads both while adding to shimAttrs. That is why the framework is loaded first, and why macros
 * from every res folder are gathered before any folder is rewritten. Extraction and the resource
 * build each leave files in work: the entry lists, r-classes, R.txt and the merged manifest. prune
 * and testConfig read these files on every run, including runs where a stamp lets its step be
 * skipped.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * The build step that does the Android Gradle plugin's work for Maven (run by exec-maven-plugin as a
 * single-file Java program, arguments key=value):
 * 1. mirrors src/main/java into sourcesOut, less the files that build-excludes.txt names (not compiled yet);
 * 2. unpacks every AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
 *    target/test-classes) and deletes whatever else is there (app classes of an earlier build);
 * 3. rewrites the libraries' res for Debian's aapt (v1, API 29 framework), merges the AAR manifests into
 *    the app's, runs aapt once, writes the R classes of the app, of its other R packages and of every
 *    library, and compiles them;
 * 4. writes com/android/tools/test_config.properties for Robolectric.
 * Steps 2 and 3 are skipped when their inputs are unchanged (stamp files in work).
 */
public class AarTool {
    /**
     * Filled once from the command line. A repeated key keeps its last value, and a missing key
     * reads as null.
     */
    static Map<String, String> arg = new HashMap<>();
    /**
     * Set once in main. Every step puts its stamps, caches and generated files under it, so it
     * must survive between runs for the stamps to skip work.
     */
    static Path work;

    public static void main(String[] args) throws Exception {
        // Splits at the first '=', so a value may itself contain '=': "res=a=b" gives key "res"
        // and value "a=b". An argument with no '=' makes substring(0, -1) throw, which ends the
        // run.
        for (String a : args) { int i = a.indexOf('='); arg.put(a.substring(0, i), a.substring(i + 1)); }
        work = Paths.get(arg.get("work"));
        Files.createDirectories(work);
        long t0 = System.currentTimeMillis();
        mirrorSources();
        // A list file that does not exist yields an empty list here, not an error.
        List<Path> main = aars(arg.get("aarsMain")), all = aars(arg.get("aarsAll"));
        List<Path> testOnly = new ArrayList<>(all);
        // Removal uses Path equality: all [a, b, c] with main [a] leaves the test-only AARs [b,
        // c].
        testOnly.removeAll(main);
        Path classes = Paths.get(arg.get("classes")), testClasses = Paths.get(arg.get("testClasses"));
        // Only the listed paths and the count of main AARs go into this digest, with no files as
        // inputs. Moving a path between the main and test lists changes the count and so forces a
        // new extraction.
        String classStamp = stamp(all.stream().map(Path::toString).collect(Collectors.joining("\n")) + "\n" + main.size(), List.of());
        // read gives null when there is no stamp yet, and equals(null) is false, so the first run
        // always extracts.
        if (!classStamp.equals(read(work.resolve("classes.stamp")))) {
            extract(main, classes, work.resolve("classes-main.list"));
            extract(testOnly, testClasses, work.resolve("classes-test.list"));
            // The stamp is written only after both extractions finish, so an exception part-way
            // leaves the old stamp and the next run extracts again.
            Files.writeString(work.resolve("classes.stamp"), classStamp);
        }
        List<Path> resInputs = new ArrayList<>(all);
        resInputs.add(Paths.get(arg.get("manifest")));
        resInputs.add(Paths.get(arg.get("res")));
        resInputs.add(Paths.get(arg.get("assets")));
        // The tool's own source is an input, so an edit to the rewrite rules invalidates the
        // resource stamp.
        resInputs.add(Paths.get(arg.get("basedir"), "tools", "AarTool.java"));
        // The three values are simply concatenated. A key that was not given adds the text "null".
        String resStamp = stamp(arg.get("package") + arg.get("extraRPackages") + arg.get("framework"), resInputs);
        if (!resStamp.equals(read(work.resolve("res.stamp")))) {
            resources(all);
            Files.writeString(work.resolve("res.stamp"), resStamp);
        }
        // Runs on every build, even when extraction was skipped. It relies on classes-main.list
        // and r-classes from an earlier run when this run reused them.
        prune(classes, work.resolve("classes-main.list"), work.resolve("r-classes"));
        // The test-classes folder gets no R classes, only the entries of the test-only AARs.
        prune(testClasses, work.resolve("classes-test.list"), null);
        // Written after pruning, although prune keeps this one path anyway.
        testConfig(testClasses);
        System.out.println("AarTool: done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    // ---------------------------------------------------------------- sources

    /** Copies src/main/java into sourcesOut, less the excluded globs; leaves unchanged files alone. */
    static void mirrorSources() throws IOException {
        Path src = Paths.get(arg.get("sources")), out = Paths.get(arg.get("sourcesOut"));
        List<PathMatcher> excluded = new ArrayList<>();
        Path list = Paths.get(arg.get("excludes"));
        // An excludes file that does not exist means nothing is left out.
        if (Files.exists(list)) for (String line : Files.readAllLines(list)) {
            line = line.replaceAll("#.*", "").trim();
            if (!line.isEmpty()) excluded.add(FileSystems.getDefault().getPathMatcher("glob:" + line));
        }
        Set<String> kept = new HashSet<>();
        int skipped = 0;
        try (Stream<Path> files = Files.walk(src)) {
            // Casting the stream to Iterable lets the loop body throw IOException, which a forEach
            // lambda could not.
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path rel = src.relativize(f);
                // Globs match the path relative to src. An excluded file is also left out of kept,
                // so the cleanup pass below deletes any earlier copy of it.
                if (excluded.stream().anyMatch(m -> m.matches(rel))) { skipped++; continue; }
                kept.add(rel.toString());
                Path to = out.resolve(rel.toString());
                // COPY_ATTRIBUTES keeps the source's modified time on the copy, so an unchanged
                // file compares equal on size and time in the next run and is not copied again.
                if (Files.exists(to) && Files.size(to) == Files.size(f)
                        && Files.getLastModifiedTime(to).equals(Files.getLastModifiedTime(f))) continue;
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        // Deletes every file under sourcesOut that this run did not keep, such as sources removed
        // from src or newly excluded. Empty directories stay.
        if (Files.exists(out)) try (Stream<Path> files = Files.walk(out)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator)
                if (!kept.contains(out.relativize(f).toString())) Files.delete(f);
        }
        System.out.println("AarTool: " + kept.size() + " source files compiled, " + skipped + " kept out (build-excludes.txt)");
    }

    // ---------------------------------------------------------------- classes

    static List<Path> aars(String listFile) throws IOException {
        String s = read(Paths.get(listFile));
        List<Path> r = new ArrayList<>();
        // Entries are split on the platform path separator, then trimmed, and blank pieces are
        // dropped. On Unix "a.aar:b.aar\n" gives [a.aar, b.aar].
        if (s != null) for (String p : s.trim().split(File.pathSeparator)) if (!p.isBlank()) r.add(Paths.get(p.trim()));
        return r;
    }

    /**
     * AARs are unpacked in list order, so when two jars hold the same entry name the later one's
     * bytes win. The TreeSet records each name once, sorted.
     */
    static void extract(List<Path> aars, Path dir, Path listOut) throws IOException {
        Set<String> entries = new TreeSet<>();
        Map<String, StringBuilder> services = new HashMap<>();
        for (Path aar : aars) try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                // Only classes.jar and .jar files under libs/ are unpacked. Nested paths such as
                // libs/x/y.jar also match.
                if (!(n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
                try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                    for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                        String cn = c.getName();
                        // Skips directories, module descriptors, versioned classes under
                        // META-INF/versions/, and META-INF signature and manifest files (names
                        // with no further '/' ending in .SF, .RSA, .DSA or .MF).
                        if (c.isDirectory() || cn.equals("module-info.class") || cn.startsWith("META-INF/versions/")
                                || cn.matches("META-INF/[^/]*\\.(SF|RSA|DSA|MF)")) continue;
                        // On a ZipInputStream this reads only the current entry.
                        byte[] bytes = jar.readAllBytes();
                        if (cn.startsWith("META-INF/services/")) {
                            // Service files from several jars are joined rather than overwritten.
                            // A newline after each one keeps the last line of one file from
                            // running into the first line of the next.
                            services.computeIfAbsent(cn, k -> new StringBuilder()).append(new String(bytes, StandardCharsets.UTF_8)).append('\n');
                            continue;
                        }
                        Path to = dir.resolve(cn);
                        Files.createDirectories(to.getParent());
                        Files.write(to, bytes);
                        entries.add(cn);
                    }
                }
            }
        }
        // Service files are written only after every AAR has been read, so each one holds the
        // lines of all jars.
        for (var s : services.entrySet()) {
            Path to = dir.resolve(s.getKey());
            Files.createDirectories(to.getParent());
            Files.writeString(to, s.getValue().toString());
            entries.add(s.getKey());
        }
        // Names are stored with '/' separators as in the zip. prune turns local separators into
        // '/' before comparing.
        Files.write(listOut, entries);
        System.out.println("AarTool: " + entries.size() + " entries from " + aars.size() + " AARs into " + dir);
    }

    /** Deletes what the AARs did not put in dir, then copies the compiled R classes in. */
    static void prune(Path dir, Path list, Path rClasses) throws IOException {
        // Creating the folder first lets the walk below work on a first run, when nothing exists
        // yet.
        Files.createDirectories(dir);
        // With no list file only the test config is kept, so every other file in the folder is
        // deleted.
        Set<String> keep = new HashSet<>(Files.exists(list) ? Files.readAllLines(list) : List.of());
        keep.add("com/android/tools/test_config.properties");
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator)
                if (!keep.contains(dir.relativize(f).toString().replace(File.separatorChar, '/'))) Files.delete(f);
        }
        // The R classes are copied after the deletion pass, so they are never removed by it. They
        // come from work/r-classes, which remains when the resource step is skipped.
        if (rClasses != null && Files.exists(rClasses)) try (Stream<Path> files = Files.walk(rClasses)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path to = dir.resolve(rClasses.relativize(f).toString());
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------------------------------------------------------------- resources

    static Set<String> fwPublic = new HashSet<>();      // "attr/theme", "color/white", ...
    /**
     * Maps a macro name to its trimmed body. When several res folders define the same name, the
     * last folder scanned wins.
     */
    static Map<String, String> macros = new HashMap<>();
    /**
     * Kept sorted so the generated shim file has a stable order from run to run.
     */
    static Set<String> shimAttrs = new TreeSet<>();

    /**
     * Builds the merged resources in several stages: it copies each AAR's res into its own
     * numbered folder and copies the app's res, expands and rewrites all of them, adds the shim
     * attrs, merges the manifests, and runs aapt once over everything. It then derives the R
     * sources from aapt's output and compiles them into work/r-classes.
     */
    static void resources(List<Path> aars) throws Exception {
        // Must come before rewriteRes, because knownRef answers from fwPublic.
        loadFramework();
        Path libRes = work.resolve("lib-res");
        // Cleared each time so the res of an AAR no longer listed cannot linger.
        deleteTree(libRes);
        Files.createDirectories(libRes);
        List<Path> resDirs = new ArrayList<>();
        List<String[]> libs = new ArrayList<>();          // {package, R.txt text}
        List<org.w3c.dom.Document> libManifests = new ArrayList<>();
        int i = 0;
        for (Path aar : aars) try (ZipFile zip = new ZipFile(aar.toFile())) {
            // The index prefix keeps folders apart when two AARs share a file name: the first
            // "core.aar" becomes "000-core". Every ".aar" in the name is removed.
            String name = String.format("%03d-%s", i++, aar.getFileName().toString().replace(".aar", ""));
            ZipEntry m = zip.getEntry("AndroidManifest.xml");
            String pkg = null;
            if (m != null) {
                org.w3c.dom.Document doc = parse(zip.getInputStream(m));
                // getAttribute returns an empty string, not null, when the attribute is absent, so
                // any AAR with a manifest gets a non-null pkg.
                pkg = doc.getDocumentElement().getAttribute("package");
                libManifests.add(doc);
            }
            ZipEntry rtxt = zip.getEntry("R.txt");
            // A library gets an R class only when it has both a manifest and a non-blank R.txt.
            if (pkg != null && rtxt != null) {
                String txt = new String(zip.getInputStream(rtxt).readAllBytes(), StandardCharsets.UTF_8);
                if (!txt.isBlank()) libs.add(new String[]{pkg, txt});
            }
            Path dir = libRes.resolve(name);
            boolean any = false;
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (e.isDirectory() || !e.getName().startsWith("res/")) continue;
                // Strips the four characters "res/": "res/values/v.xml" goes to "values/v.xml" in
                // the AAR's folder.
                Path to = dir.resolve(e.getName().substring(4));
                Files.createDirectories(to.getParent());
                Files.write(to, zip.getInputStream(e).readAllBytes());
                any = true;
            }
            // AARs with no res entries add no -S folder.
            if (any) resDirs.add(dir);
        }
        Path appRes = work.resolve("app-res");
        deleteTree(appRes);
        Path ownRes = Paths.get(arg.get("res"));
        // The app's res is copied so the rewrites below edit the copy, not the project's files. A
        // project without res gets an empty folder.
        if (Files.exists(ownRes)) copyTree(ownRes, appRes); else Files.createDirectories(appRes);
        // Placed first, so it is the first -S folder on the aapt command line.
        resDirs.add(0, appRes);
        // macros first (they are expanded everywhere), then every rewrite
        for (Path d : resDirs) collectMacros(d);
        // Runs only after every folder's macros are collected, so a macro defined in one library
        // also expands in another.
        for (Path d : resDirs) rewriteRes(d);
        Path shims = work.resolve("shim-res");
        deleteTree(shims);
        Files.createDirectories(shims.resolve("values"));
        // Each android_X name that rewriteRes invented is declared as a float attr in this extra
        // values file.
        Files.writeString(shims.resolve("values/zz-shims.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
                + shimAttrs.stream().map(a -> "  <attr name=\"" + a + "\" format=\"float\"/>\n").collect(Collectors.joining()) + "</resources>\n");
        // Added after the rewrite loop, so the shim folder itself is never rewritten.
        resDirs.add(shims);

        String pkg = arg.get("package");
        Path manifest = work.resolve("AndroidManifest.xml");
        mergeManifests(Paths.get(arg.get("manifest")), libManifests, pkg, manifest);

        Path gen = work.resolve("r-gen");
        // Cleared so R.java files of packages that are no longer built do not survive.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path assets = Paths.get(arg.get("assets"));
        Path assetsOut = work.resolve("assets");
        Files.createDirectories(assetsOut);
        // -m writes R.java into package folders under -J, --output-text-symbols writes R.txt into
        // work (read below), -F writes the resource package that testConfig names, and -0 stores
        // ttf and otf files uncompressed.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", arg.get("framework"), "-J", gen.toString(),
                "-F", work.resolve("resources.ap_").toString(), "--output-text-symbols", work.toString(), "-0", "ttf", "-0", "otf"));
        if (Files.exists(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        // Saved so a failed aapt run can be repeated by hand.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // Merging stderr into stdout means a single read drains all output before waitFor, so the
        // child cannot stall on an unread pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed (command in " + work.resolve("aapt-command.txt") + ")");
        }

        // R classes: the app's from aapt, full copies for the other own packages, and one per library
        Map<String, String> sources = new TreeMap<>();
        // The -m option places the app's R.java at the package path, e.g. com/a/R.java for package
        // com.a.
        String appR = Files.readString(gen.resolve(pkg.replace('.', '/') + "/R.java"));
        sources.put(pkg + ".R", appR);
        // Each other listed package gets the app's R source with only its package line changed, so
        // all of them hold the same ids. Blank entries and the app package itself are skipped.
        for (String extra : arg.getOrDefault("extraRPackages", "").split(","))
            if (!extra.isBlank() && !extra.trim().equals(pkg))
                sources.put(extra.trim() + ".R", appR.replace("package " + pkg + ";", "package " + extra.trim() + ";"));
        Path manifestJava = gen.resolve(pkg.replace('.', '/') + "/Manifest.java");
        // Added only when aapt wrote a Manifest.java.
        if (Files.exists(manifestJava)) sources.put(pkg + ".Manifest", Files.readString(manifestJava));
        Map<String, String> merged = new HashMap<>();
        Map<String, String> mergedArrays = new HashMap<>();
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            // R.txt lines are "type kind name value". The limit of 4 keeps an array value such as
            // "{ 0x7f010001, 0x7f010002 }" whole in f[3]. Lines with fewer fields are skipped.
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            (f[0].equals("int[]") ? mergedArrays : merged).put(f[1] + " " + f[2], f[3]);
        }
        Map<String, Map<String, String>> libSymbols = new TreeMap<>();
        for (String[] lib : libs) {
            // A library whose package already has an R source, from the app or an extra package,
            // gets no separate class.
            if (sources.containsKey(lib[0] + ".R")) continue;
            Map<String, String> syms = libSymbols.computeIfAbsent(lib[0], k -> new TreeMap<>());
            for (String line : lib[1].split("\n")) {
                String[] f = line.trim().split(" ", 4);
                if (f.length < 4) continue;
                String key = f[1] + " " + f[2];
                boolean array = f[0].equals("int[]");
                // aapt's merged value wins. The library's own value is used only for symbols aapt
                // did not output.
                String v = array ? mergedArrays.getOrDefault(key, f[3]) : merged.getOrDefault(key, f[3]);
                syms.put(f[1] + " " + (array ? "[]" : "") + f[2], v);
            }
        }
        // Each library R has one nested class per resource kind, with kinds and fields in sorted
        // order from the TreeMaps.
        for (var lib : libSymbols.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (var s : lib.getValue().entrySet()) {
                String[] k = s.getKey().split(" ");
                boolean array = k[1].startsWith("[]");
                String field = array ? k[1].substring(2) : k[1];
                types.computeIfAbsent(k[0], t -> new StringBuilder()).append(array
                        ? "    public static final int[] " + field + " = " + s.getValue() + ";\n"
                        : "    public static final int " + field + " = " + s.getValue() + ";\n");
            }
            StringBuilder r = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
            for (var t : types.entrySet())
                r.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            sources.put(lib.getKey() + ".R", r.append("}\n").toString());
        }
        Path rClasses = work.resolve("r-classes");
        // Cleared before compiling, so prune copies only this run's R classes.
        deleteTree(rClasses);
        Files.createDirectories(rClasses);
        compile(sources, rClasses);
        System.out.println("AarTool: aapt over " + resDirs.size() + " res folders, " + sources.size() + " R classes");
    }

    static void loadFramework() throws Exception {
        // The cache file name is a digest of the framework's path, size and time, so a changed
        // framework file gets a fresh dump.
        Path cache = work.resolve("framework-public-" + stamp(arg.get("framework"), List.of(Paths.get(arg.get("framework")))) + ".txt");
        if (!Files.exists(cache)) {
            Process p = new ProcessBuilder("aapt", "dump", "resources", arg.get("framework")).redirectErrorStream(true).start();
            // Matches dump lines such as "spec resource 0x... android:attr/theme: flags=0x...".
            // Only names whose flags include bit 0x40000000 are written to the cache that fills
            // fwPublic.
            Pattern spec = Pattern.compile("spec resource 0x\\w+ android:([\\w^-]+)/([\\w.]+): flags=0x(\\w+)");
            List<String> pub = new ArrayList<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String line; (line = r.readLine()) != null; ) {
                    Matcher m = spec.matcher(line);
                    if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) pub.add(m.group(1) + "/" + m.group(2));
                }
            }
            // The process is waited for after its output has been read to the end. On failure this
            // throws before the cache is written, so no partial cache is saved.
            if (p.waitFor() != 0) throw new IllegalStateException("aapt dump resources failed for " + arg.get("framework"));
            Files.write(cache, pub);
        }
        fwPublic.addAll(Files.readAllLines(cache));
    }

    /**
     * DOTALL lets a macro body span lines. The lazy match ends each macro at its own closing tag.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path dir) throws IOException {
        for (Path f : xmlFiles(dir)) {
            // Only files in values folders are searched, including qualified ones such as
            // values-v21.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    static final Pattern ANDROID_REF = Pattern.compile("([@?])android:(?:(\\w+)/)?([\\w.]+)");

    /**
     * A '?' reference or a reference without a type is looked up as an attr. The second lookup
     * turns '_' into '.', so "style" "Theme_Material" also matches "style/Theme.Material".
     */
    static boolean knownRef(String kind, String type, String name) {
        if (kind.equals("?") || type == null) type = "attr";
        return fwPublic.contains(type + "/" + name) || fwPublic.contains(type + "/" + name.replace('_', '.'));
    }

    /**
     * Edits each XML file in place, one step at a time on the same text. The macro expansion runs
     * before the reference checks, so expanded bodies are checked too.
     */
    static void rewriteRes(Path dir) throws IOException {
        for (Path f : xmlFiles(dir)) {
            String s = Files.readString(f), o = s;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            // The backreference \1 ties each closing tag to the element it opened. The second
            // pattern removes the self-closing forms.
            s = s.replaceAll("(?s)<(overlayable|staging-public-group|public-group)\\b.*?</\\1>", "")
                    .replaceAll("<(overlayable|staging-public-group|public-group)\\b[^>]*/>", "");
            s = MACRO.matcher(s).replaceAll("");
            // An @macro reference with no collected body is left as it was. quoteReplacement makes
            // '$' and '\' in a body literal.
            Matcher mm = Pattern.compile("@macro/([\\w.]+)").matcher(s);
            StringBuilder sb = new StringBuilder();
            while (mm.find()) mm.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(mm.group(1), mm.group())));
            s = mm.appendTail(sb).toString();
            // dynamic system colours of newer APIs
            s = s.replaceAll("@android:color/system_[\\w]+", "#ff808080");
            if (values) {
                // Both the self-closing and the empty-body forms of <id name="x"> become <item
                // type="id" name="x"/>.
                s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // A percentage becomes a fraction item. A plain number with no unit, such as
                // <dimen name="a">0.5</dimen>, becomes a float dimen item. "10dp" matches neither
                // pattern and is left unchanged.
                s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[\\d.]+%)\\s*</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>")
                        .replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[\\d.]+)\\s*</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"float\">$2</item>");
                // styleable attrs of the framework: no format or children; unknown ones become local attrs
                Matcher a = Pattern.compile("<attr\\s(?:[^>]*?\\s)?name=\"android:(\\w+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL).matcher(s);
                sb = new StringBuilder();
                // A framework attr that is known keeps only its bare reference, with format and
                // children dropped. An unknown one such as android:foo is renamed android_foo and
                // recorded for the shim file.
                while (a.find()) {
                    String n = a.group(1);
                    if (knownRef("@", "attr", n)) a.appendReplacement(sb, "<attr name=\"android:" + n + "\"/>");
                    else { shimAttrs.add("android_" + n); a.appendReplacement(sb, "<attr name=\"android_" + n + "\"/>"); }
                }
                s = a.appendTail(sb).toString();
                // style items naming framework attrs unknown to this API, or with unknown framework values
                Matcher it = Pattern.compile("<item\\s+name=\"([^\"]+)\"[^>]*?(/>|>(.*?)</item>)", Pattern.DOTALL).matcher(s);
                sb = new StringBuilder();
                // An item is dropped when its name is an android attr not in fwPublic, or when its
                // body holds an unknown framework reference. A self-closing item has no body, so
                // group 3 is null and only the name test applies.
                while (it.find()) {
                    String n = it.group(1);
                    boolean drop = n.startsWith("android:") && !knownRef("@", "attr", n.substring(8));
                    if (it.group(3) != null) drop |= hasUnknownRef(it.group(3));
                    it.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(it.group()));
                }
                s = it.appendTail(sb).toString();
                // parents and plain values naming unknown framework resources
                Matcher par = Pattern.compile("<style\\s+name=\"[^\"]+\"\\s+parent=\"@android:style/([\\w.]+)\"").matcher(s);
                sb = new StringBuilder();
                // When the parent style is unknown, only the parent attribute is removed and the
                // style itself stays. The pattern requires name to come before parent.
                while (par.find()) par.appendReplacement(sb, Matcher.quoteReplacement(knownRef("@", "style", par.group(1))
                        ? par.group() : par.group().replaceAll("\\s+parent=\"[^\"]*\"", "")));
                s = par.appendTail(sb).toString();
            } else {
                // In non-values files "@id/" becomes "@+id/" when a quote comes right before it:
                // layout_below="@id/title" becomes layout_below="@+id/title".
                s = s.replace("\"@id/", "\"@+id/");
            }
            // attributes: unknown android:X names, unknown framework references
            Matcher at = Pattern.compile("\\s(android|tools):(\\w+)=\"([^\"]*)\"").matcher(s);
            sb = new StringBuilder();
            // tools attributes are never dropped for their name, only for an unknown reference in
            // their value. The leading whitespace is part of the match, so a removal leaves no
            // double space. xmlns:android has ':' before "android", so it does not match.
            while (at.find()) {
                boolean drop = at.group(1).equals("tools")
                        ? false : !knownRef("@", "attr", at.group(2));
                drop |= hasUnknownRef(at.group(3));
                at.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(at.group()));
            }
            s = at.appendTail(sb).toString();
            // The file is rewritten only when some step changed its text.
            if (!s.equals(o)) Files.writeString(f, s);
        }
    }

    static boolean hasUnknownRef(String value) {
        Matcher r = ANDROID_REF.matcher(value);
        while (r.find()) if (!knownRef(r.group(1), r.group(2), r.group(3))) return true;
        return false;
    }

    // ---------------------------------------------------------------- manifest

    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";

    static org.w3c.dom.Document parse(InputStream in) throws Exception {
        var f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        // Namespace awareness is what lets the getAttributeNS calls below find android: and tools:
        // attributes.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(in);
    }

    static String compName(org.w3c.dom.Element e, String pkg) {
        String n = e.getAttributeNS(ANDROID_NS, "name");
        // A relative name is joined to the package: ".Foo" in com.a becomes "com.a.Foo". A missing
        // android:name reads as an empty string.
        return n.startsWith(".") ? pkg + n : n;
    }

    static List<org.w3c.dom.Element> children(org.w3c.dom.Node n) {
        List<org.w3c.dom.Element> r = new ArrayList<>();
        // Only element nodes are collected, so text and comments between tags are skipped.
        for (org.w3c.dom.Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof org.w3c.dom.Element) r.add((org.w3c.dom.Element) c);
        return r;
    }

    /**
     * The app's manifest is the base. Top-level permission, feature and queries elements from each
     * library are added before <application>, and library components are merged into it by tag and
     * full name. The result is serialised to out.
     */
    static void mergeManifests(Path appManifest, List<org.w3c.dom.Document> libs, String pkg, Path out) throws Exception {
        org.w3c.dom.Document app;
        try (InputStream in = Files.newInputStream(appManifest)) { app = parse(in); }
        org.w3c.dom.Element root = app.getDocumentElement();
        // A manifest without <application> gets an empty one appended, so library components
        // always have a place to go.
        org.w3c.dom.Element application = children(root).stream().filter(e -> e.getTagName().equals("application")).findFirst()
                .orElseGet(() -> (org.w3c.dom.Element) root.appendChild(app.createElement("application")));
        Map<String, org.w3c.dom.Element> byName = new HashMap<>();
        Set<String> removed = new HashSet<>();
        for (org.w3c.dom.Element e : children(application)) {
            String n = compName(e, pkg);
            if (n.isEmpty()) continue;
            // A component marked tools:node="remove" is dropped from the app, and its full name
            // blocks the same component in every library.
            if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) { removed.add(n); application.removeChild(e); }
            else byName.put(e.getTagName() + " " + n, e);
        }
        Set<String> topNames = new HashSet<>();
        for (org.w3c.dom.Element e : children(root)) topNames.add(e.getTagName() + " " + e.getAttributeNS(ANDROID_NS, "name"));
        for (org.w3c.dom.Document lib : libs) {
            org.w3c.dom.Element lroot = lib.getDocumentElement();
            String lpkg = lroot.getAttribute("package");
            for (org.w3c.dom.Element e : children(lroot)) {
                String tag = e.getTagName();
                if (tag.equals("uses-permission") || tag.equals("permission") || tag.equals("queries") || tag.equals("uses-feature")) {
                    String key = tag + " " + e.getAttributeNS(ANDROID_NS, "name");
                    // Permissions and features are added only once per tag and name, with the
                    // app's own entries counting. Every <queries> element is added.
                    if (!tag.equals("queries") && !topNames.add(key)) continue;
                    root.insertBefore(app.importNode(e, true), application);
                } else if (tag.equals("application")) {
                    for (org.w3c.dom.Element c : children(e)) {
                        String n = compName(c, lpkg);
                        if (removed.contains(n)) continue;
                        org.w3c.dom.Element imported = (org.w3c.dom.Element) app.importNode(c, true);
                        // The name is written out in full, so ".Foo" from library com.l stays
                        // com.l.Foo once it sits in the app's manifest.
                        if (!n.isEmpty()) imported.setAttributeNS(ANDROID_NS, "android:name", n);
                        org.w3c.dom.Element have = byName.get(c.getTagName() + " " + n);
                        if (have == null) {
                            application.appendChild(imported);
                            // Registering the new element lets a later library with the same
                            // component merge into it rather than add a second one.
                            if (!n.isEmpty()) byName.put(c.getTagName() + " " + n, imported);
                        } else {
                            Set<String> metas = new HashSet<>();
                            for (org.w3c.dom.Element hc : children(have)) metas.add(hc.getTagName() + " " + hc.getAttributeNS(ANDROID_NS, "name"));
                            for (org.w3c.dom.Element ic : children(imported))
                                if (ic.getTagName().equals("intent-filter") || metas.add(ic.getTagName() + " " + ic.getAttributeNS(ANDROID_NS, "name")))
                                    have.appendChild(ic);
                        }
                    }
                }
            }
        }
        boolean hasSdk = children(root).stream().anyMatch(e -> e.getTagName().equals("uses-sdk"));
        // When no uses-sdk exists, one with min 24 and target 35 is inserted as the first child.
        if (!hasSdk) {
            org.w3c.dom.Element sdk = app.createElement("uses-sdk");
            sdk.setAttributeNS(ANDROID_NS, "android:minSdkVersion", "24");
            sdk.setAttributeNS(ANDROID_NS, "android:targetSdkVersion", "35");
            root.insertBefore(sdk, root.getFirstChild());
        }
        cleanManifest(root, pkg);
        var t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");
        StringWriter w = new StringWriter();
        t.transform(new javax.xml.transform.dom.DOMSource(app), new javax.xml.transform.stream.StreamResult(w));
        // "${applicationId}" anywhere in the serialised text becomes the app package.
        Files.writeString(out, w.toString().replace("${applicationId}", pkg));
    }

    static void cleanManifest(org.w3c.dom.Element e, String pkg) {
        var attrs = e.getAttributes();
        // The loop runs backwards because removing from the live attribute map shifts the indices
        // of later attributes.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            org.w3c.dom.Attr a = (org.w3c.dom.Attr) attrs.item(i);
            // Removes tools attributes, android attributes that are not in fwPublic, and any
            // attribute whose value holds an unknown framework reference. The else branch below
            // also removes attributes whose value is the tools namespace URI, such as its xmlns
            // declaration.
            if (TOOLS_NS.equals(a.getNamespaceURI()) || (ANDROID_NS.equals(a.getNamespaceURI()) && !knownRef("@", "attr", a.getLocalName()))
                    || hasUnknownRef(a.getValue()))
                e.removeAttributeNode(a);
            else if (TOOLS_NS.equals(a.getValue())) e.removeAttributeNode(a);
        }
        for (org.w3c.dom.Element c : children(e)) cleanManifest(c, pkg);
    }

    // ---------------------------------------------------------------- R compile, test config

    static void compile(Map<String, String> sources, Path outDir) throws IOException {
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        List<JavaFileObject> units = new ArrayList<>();
        for (var s : sources.entrySet()) {
            units.add(new SimpleJavaFileObject(java.net.URI.create("string:///" + s.getKey().replace('.', '/') + ".java"), JavaFileObject.Kind.SOURCE) {
                @Override public CharSequence getCharContent(boolean ignore) { return s.getValue(); }
            });
        }
        StringWriter errors = new StringWriter();
        // Compiler messages are collected in errors and included in the exception when compilation
        // fails.
        boolean ok = javac.getTask(errors, null, null, List.of("--release", "11", "-nowarn", "-d", outDir.toString()), null, units).call();
        if (!ok) throw new IllegalStateException("R classes did not compile:\n" + errors);
    }

    static void testConfig(Path testClasses) throws IOException {
        Path f = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Path appRes = work.resolve("app-res"), assets = work.resolve("assets");
        Files.createDirectories(assets);
        // Robolectric is pointed at the merged manifest, the resource package written by aapt and
        // the rewritten copy of the app's res.
        Files.writeString(f, "android_merged_manifest=" + work.resolve("AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + work.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + arg.get("package") + "\n"
                + "android_merged_resources=" + appRes + "\n"
                + "android_merged_assets=" + assets + "\n");
    }

    // ---------------------------------------------------------------- files

    static String read(Path p) throws IOException { return Files.exists(p) ? Files.readString(p) : null; }

    static List<Path> xmlFiles(Path dir) throws IOException {
        // Collects every .xml file at any depth under dir.
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order visits children before their parent, so a/b/c.xml is deleted before
            // a/b, and a/b before a.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            // The walk visits a folder before its contents, so each target folder exists before
            // files are copied into it.
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t); else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** A digest of the text and of every input file's path, size and time. */
    static String stamp(String text, List<Path> inputs) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(text.getBytes(StandardCharsets.UTF_8));
        for (Path in : inputs) {
            // A missing input still changes the digest, so an input that appears or disappears
            // later changes the stamp.
            if (!Files.exists(in)) { md.update(("missing " + in).getBytes(StandardCharsets.UTF_8)); continue; }
            Files.walkFileTree(in, new SimpleFileVisitor<>() {
                @Override public FileVisitResult visitFile(Path f, BasicFileAttributes a) {
                    // Folders are walked to every file, so a change of size or modified time
                    // anywhere under an input changes the stamp.
                    md.update((f + " " + a.size() + " " + a.lastModifiedTime().toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
                    return FileVisitResult.CONTINUE;
                }
            });
        }
        return HexFormat.of().formatHex(md.digest());
    }
}
