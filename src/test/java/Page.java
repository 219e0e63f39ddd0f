import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Starts gdt in the stand-in host, as the README's start does, and lets a test run the game's
 * ticks itself. Unless told, each page keeps its streams in a folder of its own.
 */
public class Page {

    final gdt g = new gdt();
    final AppletHost host;

    Page(String... args) throws Exception {
        this(Files.createTempDirectory("store").toFile(), args);
    }

    Page(File store, String... args) throws Exception {
        System.setProperty("host.store", store.toString());
        host = new AppletHost(g, args);
        for (int i = 0; i < 400 && g.phase != 6 && g.phase != -2; i++) {
            Thread.sleep(50);
        }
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

    /**
     * Ends the game with this score, as the clock running out does.
     */
    void endGame(int score) throws Exception {
        gdtcanvas gc = g.gc;
        edt(() -> {
            g.sp.setScore(score);
            gc.endGame(gdtcanvas.MSG_TEMPSDEPASSE);
        });
        tickUntil(100, () -> !gc.sprites.contains(gc.sprconduc));
    }

    void close() throws Exception {
        edt(host::close);
    }
}
