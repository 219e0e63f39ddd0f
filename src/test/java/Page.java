import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Starts gdt in the stand-in host, as the README's start does, and lets a test run the game's
 * ticks itself. Each run of the tests keeps its streams in a folder of its own.
 */
public class Page {

    static {
        try {
            System.setProperty("host.store", Files.createTempDirectory("store").toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    final gdt g = new gdt();
    final AppletHost host;

    Page(String... args) throws Exception {
        host = new AppletHost(g, args);
        for (int i = 0; i < 400 && g.phase != 6 && g.phase != -2; i++) {
            Thread.sleep(50);
        }
    }

    static File store() {
        return new File(System.getProperty("host.store"));
    }

    static void edt(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
    }

    /**
     * Stops the game's own loop, so that from here on the test runs each tick as the loop does.
     */
    gdtcanvas hold() throws Exception {
        edt(g.gc::stopThread);
        Thread.sleep(200);
        edt(() -> { });
        return g.gc;
    }

    /**
     * Ticks until cond holds, at most max times, and tells whether it held.
     */
    boolean tickUntil(int max, BooleanSupplier cond) throws Exception {
        boolean[] held = {false};
        edt(() -> {
            for (int i = 0; i < max && !(held[0] = cond.getAsBoolean()); i++) {
                g.gc.tick();
            }
        });
        return held[0];
    }

    void close() throws Exception {
        edt(host::close);
    }
}
