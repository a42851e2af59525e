// Build steps that Maven has no plugin for (run by gmavenplus in generate-sources):
// 0. src/main/java is copied into target/src, less the first-commit files that
//    build/not-yet-built.txt lists (one path a line, relative to src/main/java);
// 1. each AAR dependency is unpacked, and its classes.jar takes the AAR's place on the class paths;
// 2. aapt compiles the app's resources with the AARs' ones: R.java for the app's package and for
//    each library package, and the resource package (resources.ap_) that Robolectric loads;
// 3. Robolectric's test_config.properties points at that package and the manifest.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def target = new File(project.build.directory)
def base = project.basedir
def unpacked = new File(target, 'aar')
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'
jarHandler.extension = 'jar'

def sources = new File(base, 'src/main/java')
def copy = new File(target, 'src')
def notYet = new File(base, 'build/not-yet-built.txt')
def left = notYet.exists() ? notYet.readLines().findAll { it && !it.startsWith('#') }.collect { it.trim() } as Set : [] as Set
def wanted = [] as Set
sources.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = sources.toPath().relativize(f.toPath()).toString()
    if (left.contains(rel)) return
    wanted << rel
    def out = new File(copy, rel)
    if (!out.exists() || out.lastModified() < f.lastModified() || out.length() != f.length()) {
        out.parentFile.mkdirs()
        out.bytes = f.bytes
        out.lastModified = f.lastModified()
    }
}
if (copy.isDirectory()) copy.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!wanted.contains(copy.toPath().relativize(f.toPath()).toString())) f.delete()
}

def libResDirs = []
def libPackages = []
project.artifacts.findAll { it.type == 'aar' }.sort { it.artifactId }.each { a ->
    def dir = new File(unpacked, "${a.groupId}_${a.artifactId}")
    def stamp = new File(dir, '.version')
    if (!stamp.exists() || stamp.text != a.version) {
        dir.deleteDir()
        dir.mkdirs()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                def out = new File(dir, e.name)
                if (e.directory) {
                    out.mkdirs()
                } else {
                    out.parentFile.mkdirs()
                    out.withOutputStream { os -> zip.getInputStream(e).withCloseable { os << it } }
                }
            }
        }
        // aapt reads these files as AGP's aapt2 wrote them, with some differences made good:
        // <id name=".."/> is spelled <item type="id" .../>; a styleable names each attr once and
        // gives an android: attr no format; a layout may name an id before the file that adds it.
        def resDir = new File(dir, 'res')
        if (resDir.isDirectory()) resDir.eachFileRecurse { f ->
            if (!f.name.endsWith('.xml')) return
            def text = f.getText('UTF-8')
            if (f.parentFile.name.startsWith('values')) {
                text = text.replaceAll(/<id name=/, '<item type="id" name=')
                text = text.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
                text = text.replaceAll(/(?s)<declare-styleable.*?<\/declare-styleable>/) { String block ->
                    def seen = [] as Set
                    block.replaceAll(/<attr [^>]*?name="([^"]+)"[^>]*?\/>/) { all, name -> seen.add(name) ? all : '' }
                }
            } else if (f.parentFile.name.startsWith('layout')) {
                text = text.replaceAll(/"@id\//, '"@+id/')
            }
            f.write(text, 'UTF-8')
        }
        stamp.text = a.version
    }
    def jar = new File(dir, 'classes.jar')
    if (!jar.exists()) {
        // An AAR with no code still stands on the class path as an empty jar.
        new java.util.zip.ZipOutputStream(new FileOutputStream(jar)).close()
    }
    a.file = jar
    a.artifactHandler = jarHandler
    def res = new File(dir, 'res')
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (res.isDirectory() && res.list().length > 0 && manifest.exists()) {
        libResDirs << res
        def pkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
        if (!libPackages.contains(pkg)) libPackages << pkg
    }
}

def rDir = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
rDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-J', rDir.path, '-M', manifest.path, '-I', project.properties['framework.res'],
           '-F', apk.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
libResDirs.each { cmd += ['-S', it.path] }
if (libPackages) cmd += ['--extra-packages', libPackages.join(':')]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(new StringBuilder(), err)
if (proc.waitFor() != 0) {
    throw new RuntimeException("aapt failed:\n" + err)
}

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=com.ss.android.lark.jxlh
"""
