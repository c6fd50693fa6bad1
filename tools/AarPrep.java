import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * What the Android Gradle plugin would do, run by Maven at generate-sources (java tools/AarPrep.java):
 * 1. unzip each AAR that maven-dependency-plugin copied to target/aar, and put the classes of its
 *    classes.jar (and libs/*.jar) into target/classes, so they are on the compile and test class paths;
 * 2. make the AARs' res/ acceptable to Debian's aapt (aapt1, Android 10 = API 29): drop res folders for
 *    API 30+, turn aapt2-only forms into aapt1 ones (<id>, <macro>, fraction <dimen>, format= on android:
 *    attrs), declare every @+id up front (aapt1 rejects forward @id references), and give aapt the one newer
 *    framework attr they name (android:lStar) through a tiny extra -I apk;
 * 3. run aapt once over src/main/res and all AAR res/: -J gives com.dorlavel.sqnet.R, -F gives
 *    target/app.ap_ (the compiled resources Robolectric loads), --output-text-symbols gives target/R.txt;
 *    then write an R class for every AAR package from the AAR's R.txt names and the ids in target/R.txt;
 * 4. write com/android/tools/test_config.properties (on the class path), which tells Robolectric where
 *    the manifest and the resources apk (resources and assets) are; its default, binary resource mode loads them.
 */
public class AarPrep {
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
  static final int MAX_API = 29; // framework-res.apk is API 29: drop AAR res folders for newer APIs
  static final Path ROOT = Paths.get("").toAbsolutePath();
  static Path T = ROOT.resolve("target"); // the build directory; Maven passes its own as the first argument

  public static void main(String[] a) throws Exception {
    if (a.length > 0) T = Paths.get(a[0]).toAbsolutePath();
    Path classes = T.resolve("classes"), x = T.resolve("aar-x");
    Files.createDirectories(classes);
    List<Path> resDirs = new ArrayList<>();
    Map<String, String> macros = new HashMap<>();
    Map<String, List<Path>> libRtxt = new TreeMap<>(); // AAR package -> its R.txt (the names its code uses)
    List<Path> aars;
    try (Stream<Path> s = Files.list(T.resolve("aar"))) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    for (Path aar : aars) {
      Path dir = x.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
      unzip(Files.newInputStream(aar), dir, n -> true);
      List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
      if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.forEach(jars::add); }
      for (Path j : jars) if (Files.exists(j)) unzip(Files.newInputStream(j), classes, n -> !n.equals("module-info.class") && !n.startsWith("META-INF/versions/") && !n.equals("META-INF/MANIFEST.MF"));
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
      if (m.find() && Files.exists(dir.resolve("R.txt")) && Files.size(dir.resolve("R.txt")) > 0)
        libRtxt.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(dir.resolve("R.txt"));
      Path res = dir.resolve("res");
      if (!Files.isDirectory(res)) continue;
      resDirs.add(res);
      try (Stream<Path> s = Files.walk(res)) {
        for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          Matcher v = Pattern.compile("-v(\\d+)$").matcher(p.getParent().getFileName().toString());
          if (v.find() && Integer.parseInt(v.group(1)) > MAX_API) { Files.delete(p); continue; }
          if (!p.getParent().getFileName().toString().startsWith("values") || !p.toString().endsWith(".xml")) continue;
          String t = Files.readString(p);
          Matcher mm = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*").matcher(t);
          while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
          t = mm.replaceAll("");
          t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
          t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
          t = t.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
          t = t.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:"); // aapt1: redefines the framework attr
          Files.writeString(p, t);
        }
      }
    }
    // Inline @macro/name references (macros may point at other macros); declare every @+id up front,
    // as aapt1 rejects a forward @id reference within a layout.
    Set<String> ids = new TreeSet<>();
    List<Path> scan = new ArrayList<>(resDirs);
    if (Files.isDirectory(ROOT.resolve("src/main/res"))) scan.add(ROOT.resolve("src/main/res"));
    for (Path res : scan) try (Stream<Path> s = Files.walk(res)) {
      for (Path p : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
        String t = Files.readString(p), o = t;
        for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
          Matcher mm = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
          StringBuilder sb = new StringBuilder();
          while (mm.find()) mm.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(mm.group(1), mm.group())));
          mm.appendTail(sb);
          t = sb.toString();
        }
        if (!t.equals(o) && p.startsWith(x)) Files.writeString(p, t);
        Matcher id = Pattern.compile("@\\+id/([A-Za-z0-9_]+)").matcher(t);
        while (id.find()) ids.add(id.group(1));
      }
    }
    Path idsRes = x.resolve("_ids/res");
    Files.createDirectories(idsRes.resolve("values"));
    Files.writeString(idsRes.resolve("values/ids.xml"), ids.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n")
        .collect(Collectors.joining("", "<resources>\n", "</resources>\n")));
    resDirs.add(idsRes);
    Path fwext = frameworkExtension();
    Path gen = T.resolve("generated-sources/r");
    Files.createDirectories(gen);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-I", fwext.toString(),
        "-J", gen.toString(), "-F", T.resolve("app.ap_").toString(), "-S", "src/main/res"));
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    if (Files.isDirectory(ROOT.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
    cmd.addAll(List.of("--output-text-symbols", T.toString()));
    run(cmd);
    // R for each AAR package, as the Android Gradle plugin makes it: the names in the AAR's R.txt,
    // with the ids that aapt gave them in the app (target/R.txt).
    Map<String, String> sym = new HashMap<>();
    for (String l : Files.readAllLines(T.resolve("R.txt"))) {
      String[] f = l.split(" ", 4);
      sym.put(f[1] + " " + f[2], l);
    }
    for (Map.Entry<String, List<Path>> e : libRtxt.entrySet()) {
      Map<String, Set<String>> byType = new TreeMap<>();
      for (Path r : e.getValue()) for (String l : Files.readAllLines(r)) {
        String[] f = l.split(" ", 4);
        if (f.length < 3) continue;
        String line = sym.get(f[1] + " " + f[2]);
        if (line == null) continue; // old AARs list their dependencies' names too; some are gone in newer versions
        String[] g = line.split(" ", 4);
        byType.computeIfAbsent(g[1], k -> new TreeSet<>()).add("    public static " + g[0] + " " + g[2] + " = " + g[3] + ";\n");
      }
      StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\npublic final class R {\n");
      byType.forEach((type, fields) -> { sb.append("  public static final class ").append(type).append(" {\n"); fields.forEach(sb::append); sb.append("  }\n"); });
      Path out = gen.resolve(e.getKey().replace('.', '/') + "/R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, sb.append("}\n").toString());
    }
    Path cfg = classes.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + ROOT.resolve("src/main/AndroidManifest.xml") + "\n"
        + "android_resource_apk=" + T.resolve("app.ap_") + "\n");
  }

  /** Framework attrs newer than API 29 that AARs name (android:lStar), with their real ids, as an extra aapt -I. */
  static Path frameworkExtension() throws Exception {
    Path d = T.resolve("fwext"), apk = T.resolve("fwext.apk");
    Files.createDirectories(d.resolve("res/values"));
    Files.writeString(d.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    Files.writeString(d.resolve("res/values/attrs.xml"), "<resources>\n  <attr name=\"lStar\" format=\"float\"/>\n"
        + "  <public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n</resources>\n");
    run(List.of("aapt", "package", "-f", "-x", "-M", d.resolve("AndroidManifest.xml").toString(), "-S", d.resolve("res").toString(), "-F", apk.toString()));
    return apk;
  }

  static void unzip(InputStream in, Path to, java.util.function.Predicate<String> keep) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (e.isDirectory() || !keep.test(e.getName())) continue;
        Path p = to.resolve(e.getName()).normalize();
        if (!p.startsWith(to)) continue;
        Files.createDirectories(p.getParent());
        Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes());
    if (p.waitFor() != 0) { System.err.println(out); throw new IllegalStateException("failed: " + cmd.get(0) + " " + cmd.get(1)); }
  }
}
