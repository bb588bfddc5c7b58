import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Puts the classes of every AAR in a folder onto a class path folder: the entries of each AAR's
 * classes.jar and libs/*.jar are copied into the output folder, META-INF left out. Maven itself
 * puts no AAR on a class path. Run by the build as a single-file program:
 * java AarClasses.java <aar folder> <classes folder>
 */
public class AarClasses {

    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]);
        Path out = Paths.get(args[1]);
        Files.createDirectories(out);
        if (!Files.isDirectory(aars)) {
            return;
        }
        try (DirectoryStream<Path> files = Files.newDirectoryStream(aars, "*.aar")) {
            for (Path aar : files) {
                try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
                    for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                        String name = entry.getName();
                        if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                            copyJar(zip, out);
                        }
                    }
                }
            }
        }
    }

    /** Copies the class entries of the jar being read from {@code in}, leaving the stream open. */
    private static void copyJar(InputStream in, Path out) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
            String name = entry.getName();
            if (entry.isDirectory() || name.startsWith("META-INF/")) {
                continue;
            }
            Path target = out.resolve(name).normalize();
            if (!target.startsWith(out)) {
                continue;
            }
            Files.createDirectories(target.getParent());
            Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
