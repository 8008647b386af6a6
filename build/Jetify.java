/*
 * Collects every AAR in target/aars except the androidx and material ones, and has the jetifier
 * Processor rewrite each into a file of the same name in target/jetified. It then moves each
 * output back over its source, so later build steps read the rewritten archives at their first
 * paths.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

/**
 * Run by the build (pom.xml): rewrites the AARs in target/aars that are built on the old support
 * library (all but androidx and material) to androidx, in place, as Gradle's jetifier does.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        File out = new File("target/jetified");
        // The processor writes its outputs here, so the folder must exist before transform2 runs.
        out.mkdirs();
        Set<FileMapping> mappings = new HashSet<>();
        for (File aar : new File("target/aars").listFiles()) {
            String name = aar.getName();
            if (!name.startsWith("androidx.") && !name.startsWith("com.google.android.material.")) {
                // The output keeps the input's file name, so the move below lands on the source's
                // path.
                mappings.add(new FileMapping(aar, new File(out, name)));
            }
        }
        Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true,
                false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS()).transform2(mappings, true, false);
        for (FileMapping mapping : mappings) {
            // REPLACE_EXISTING is needed because the source AAR still exists, and without it the
            // move would fail.
            Files.move(mapping.getTo().toPath(), mapping.getFrom().toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
