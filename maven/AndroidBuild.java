// Build helper run by exec-maven-plugin (java AndroidBuild.java ...): Maven has no Android plugin here.
//   unpack <dir of .aar files> <classes out> <res out>: puts each AAR's classes.jar and libs/*.jar into
//     <classes out>, and its res (rewritten for Debian's aapt1, see BUILD-NOTES) into <res out>/<name>,
//     with <res out>/<name>.pkg holding the AAR's package and <res out>/<name>.txt its R.txt.
//   link <manifest> <app res> <assets> <aar res> <gen dir> <ap_ out> <extra packages>: runs aapt over the
//     app's res and every AAR's res, and writes R.java for the app, the extra packages and each library.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
    public static void main(String[] args) throws Exception {
        // Any first argument other than "unpack" runs link, which needs args[1] to args[6] and
        // takes args[7] if present; fewer arguments throw ArrayIndexOutOfBoundsException.
        if (args[0].equals("unpack")) unpack(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3]));
        else link(args);
    }

    static void unpack(Path aars, Path classes, Path resOut) throws IOException {
        Files.createDirectories(classes);
        Files.createDirectories(resOut);
        List<Path> files;
        try (Stream<Path> s = Files.walk(aars)) {
            // The walk goes into subdirectories, and sorting fixes the order, so when two AARs
            // hold the same class file, the one unpacked later always overwrites the other.
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : files) {
            // For example, "appcompat.aar" gives "appcompat", which names its res directory and
            // its .pkg and .txt files; two AARs with one file name in different folders share all
            // three.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = resOut.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unzipJar(in, classes); }
                    } else if (n.startsWith("res/")) {
                        String rel = n.substring(4);
                        Matcher m = Pattern.compile("-v(\\d+)(/|-)").matcher(rel);
                        // Skips resources under a qualifier for an API level above 29:
                        // "values-v31/values.xml" matches with 31 and is dropped,
                        // "drawable-v21/x.xml" is kept, and a directory without -v<digits> is
                        // always kept.
                        if (m.find() && Integer.parseInt(m.group(1)) > 29) continue;
                        Path out = res.resolve(rel);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    } else if (n.equals("AndroidManifest.xml")) {
                        // Only the first package="..." match is used; if there is none, no .pkg is
                        // written, and link then makes no R class for this AAR.
                        String mf = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(mf);
                        if (m.find()) Files.writeString(resOut.resolve(name + ".pkg"), m.group(1));
                    } else if (n.equals("R.txt")) {
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, resOut.resolve(name + ".txt"), StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            // Runs after all of this AAR's entries are written, because the rewrite gathers macros
            // and ids across every file first; an AAR without res has no directory and is skipped.
            if (Files.isDirectory(res)) rewriteRes(res);
        }
    }

    static void unzipJar(InputStream in, Path classes) throws IOException {
        // Reads the nested jar straight from the outer zip's stream; each Files.copy takes only
        // the bytes of the current entry.
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Drops files that every jar has at the same path (its manifest, signature files
            // directly under META-INF and module-info.class), which would otherwise overwrite one
            // another in the shared tree.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA)")
                    || n.endsWith("module-info.class")) continue;
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The mechanical rewrites that let aapt1 and API-29 framework-res read resources written for aapt2. */
    static void rewriteRes(Path res) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Macros and @+id names are gathered from all files before any rewrite, so a macro defined
        // in one file is substituted in every other; for a repeated macro name, the file walked
        // last wins.
        Map<String, String> macros = new HashMap<>();
        Set<String> ids = new TreeSet<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path p : xmls) {
            String t = Files.readString(p);
            Matcher m = macro.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            Matcher idm = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)").matcher(t);
            while (idm.find()) ids.add(idm.group(1));
        }
        for (Path p : xmls) {
            String t = Files.readString(p), o = t;
            // For example, <id name="x"/> becomes <item type="id" name="x"/>.
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // This replacement and the next drop format from android: attr declarations, whichever
            // of the two attributes comes first.
            t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
            t = t.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
            // Macro definitions go together with the whitespace before them; then with <macro
            // name="m">@string/x</macro>, every "@macro/m" becomes "@string/x".
            t = t.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
            for (Map.Entry<String, String> e : macros.entrySet()) t = t.replace("@macro/" + e.getKey(), e.getValue());
            // A declared android:lStar becomes a local float attr android_lStar, and uses of
            // android:lStar= move to the app namespace, which is inserted before xmlns:android
            // when the file doesn't declare it.
            t = t.replace("<attr name=\"android:lStar\"", "<attr name=\"android_lStar\" format=\"float\"");
            if (t.contains("android:lStar=")) {
                t = t.replace("android:lStar=", "app:lStar=");
                if (!t.contains("xmlns:app=")) t = t.replaceFirst("xmlns:android=", "xmlns:app=\"http://schemas.android.com/apk/res-auto\" xmlns:android=");
            }
            // For example, <dimen name="w">50%</dimen> becomes <item type="dimen"
            // format="fraction" name="w">50%</item>; only values of digits and dots followed by %
            // match.
            t = t.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            if (!t.equals(o)) Files.writeString(p, t);
        }
        // Declares every @+id name found in this AAR's XML as an id item in one sorted values
        // file; with no ids, no file is written.
        if (!ids.isEmpty()) {
            Path v = res.resolve("values/zz_generated_ids.xml");
            Files.createDirectories(v.getParent());
            StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : ids) b.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
            Files.writeString(v, b.append("</resources>\n"));
        }
    }

    static void link(String[] a) throws Exception {
        // Argument order: manifest, app res, assets, the AAR res directory from unpack, R.java
        // output directory, ap_ path, then an optional extra-packages value.
        Path manifest = Paths.get(a[1]), appRes = Paths.get(a[2]), assets = Paths.get(a[3]), aarRes = Paths.get(a[4]);
        Path gen = Paths.get(a[5]), ap = Paths.get(a[6]);
        String extra = a.length > 7 ? a[7] : "";
        Files.createDirectories(gen);
        Files.createDirectories(ap.getParent());
        // The app's res is the first -S, and aapt takes the first match from left to right, so app
        // resources override those of the libraries.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", appRes.toString()));
        List<Path> libs;
        try (Stream<Path> s = Files.list(aarRes)) {
            // Only the per-AAR directories are passed; the isDirectory filter skips the .pkg and
            // .txt files beside them, and sorting keeps the overlay order stable.
            libs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
        for (Path l : libs) { cmd.add("-S"); cmd.add(l.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(extra); }
        Path symbols = ap.getParent();
        cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", symbols.toString(), "-F", ap.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's output goes straight to the build log; a non-zero exit stops the build before any
        // library R.java is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // Library R classes: each AAR's own symbols, with the ids aapt gave them.
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            // Lines read "<type> <class> <name> <value>", as in "int string app_name 0x7f0b0001";
            // a limit of 4 keeps a styleable array's "{ 0x1, 0x2 }" whole, and the key "string
            // app_name" maps to the app's full line.
            String[] f = line.split(" ", 4);
            ids.put(f[1] + " " + f[2], line);
        }
        Map<String, Set<String>> byPackage = new TreeMap<>();
        try (Stream<Path> s = Files.list(aarRes)) {
            for (Path pkg : s.filter(x -> x.toString().endsWith(".pkg")).collect(Collectors.toList())) {
                Path txt = Paths.get(pkg.toString().replaceAll("\\.pkg$", ".txt"));
                if (!Files.exists(txt)) continue;
                // AARs that declare the same package share one set, so their symbols merge into
                // one R class.
                Set<String> set = byPackage.computeIfAbsent(Files.readString(pkg).trim(), k -> new TreeSet<>());
                for (String line : Files.readAllLines(txt)) {
                    String[] f = line.split(" ", 4);
                    // Keeps only library symbols that are also in the final R.txt, and stores the
                    // app's line, so each value is the id aapt just assigned rather than the AAR's
                    // own.
                    if (f.length == 4 && ids.containsKey(f[1] + " " + f[2])) set.add(ids.get(f[1] + " " + f[2]));
                }
            }
        }
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            // This package gets no R.java from this loop, so whatever aapt wrote for it under gen
            // stays as it is.
            if (e.getKey().equals("com.valtavex.roy.midelin")) continue;
            Map<String, StringBuilder> classes = new TreeMap<>();
            for (String line : e.getValue()) {
                String[] f = line.split(" ", 4);
                // Fields are grouped by resource class, sorted by name in the TreeMap; for
                // example, "int id title 0x7f080010" becomes "public static int title =
                // 0x7f080010;" inside class id.
                classes.computeIfAbsent(f[1], k -> new StringBuilder())
                        .append("    public static ").append(f[0]).append(' ').append(f[2])
                        .append(" = ").append(f[3]).append(";\n");
            }
            StringBuilder b = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> c : classes.entrySet())
                b.append("  public static final class ").append(c.getKey()).append(" {\n").append(c.getValue()).append("  }\n");
            // For example, package "a.b" goes to gen/a/b/R.java and replaces any file already
            // there.
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, b.append("}\n"));
        }
    }
}
