/*
 * Runs a ScoreServer on a free port and makes it the JVM's HTTP proxy, so the game's score
 * requests reach it. The tests check the best kept in the Page's store between visits, a new best
 * sent to the table, and avub reading and filling the table. printed captures what a call writes
 * to System.out.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The best score kept by the page's host, and sent to the stand-in score server, reached as the
 * JVM's proxy.
 */
public class ScoreTest {

    ScoreServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which getPort then reports.
        server = new ScoreServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() {
        // The proxy settings are cleared so that later tests make plain connections.
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * What the call printed.
     */
    static String printed(Callable<?> call) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes every println reach the buffer before it is read.
        System.setOut(new PrintStream(out, true));
        try {
            call.call();
        } finally {
            // Done in finally, so System.out comes back even when the call throws.
            System.setOut(old);
        }
        return out.toString();
    }

    @Test
    public void theBestIsKeptBetweenVisits() throws Exception {
        File store = Files.createTempDirectory("store").toFile();
        Page p = new Page(store);
        p.hold();
        // Both pages share one store folder, so the second page reads what the first page saved.
        p.endGame(1200);
        p.close();

        p = new Page(store);
        try {
            assertEquals(1200, p.g.sp.bst);
            assertEquals("1200", p.g.sp.ss[7]);
            p.hold();
            // A lower score leaves the best at 1200.
            p.endGame(500);
            assertEquals(1200, p.g.sp.bst);
        } finally {
            p.close();
        }
        // Properties.store writes a date line first, so the best is on the second line.
        assertEquals("bst=1200", Files.readAllLines(new File(store, Cookies.KEY).toPath()).get(1));

        // A store that can't be read leaves Best at 0.
        File cookies = new File(store, Cookies.KEY);
        // A folder in place of the file makes load fail, and the best stays 0.
        cookies.delete();
        cookies.mkdir();
        p = new Page(store);
        assertEquals(0, p.g.sp.bst);
        p.close();
    }

    @Test
    public void aNewBestGoesToTheScoreTable() throws Exception {
        Page p = new Page("ig=gdt", "il=2");
        try {
            p.hold();
            assertTrue(printed(() -> {
                p.endGame(1200);
                return null;
            }).contains("showDocument http://www.highscores.example/php3/parambest2.php?ig=gdt&pos=1&il=2 _blank"));
            assertEquals(Arrays.asList(1200), server.tables.get("gdt"));

            // After a new game, a lower score prints nothing and the table is left as it was.
            Page.edt(p.g::onNewGame);
            assertEquals("", printed(() -> {
                p.endGame(500);
                return null;
            }));
            assertEquals(Arrays.asList(1200), server.tables.get("gdt"));
        } finally {
            p.close();
        }
    }

    @Test
    public void avubAsksTheTableAndSendsScores() throws Exception {
        Page p = new Page("ig=gdt");
        try {
            avub bu = new avub(p.g);
            bu.getMinBest();
            // An empty table gives the minimum as 5000.
            assertEquals(5000, bu.bst);
            // Filling every place with 100, 200 and so on makes 100 the lowest entry.
            for (int i = 1; i <= ScoreServer.PLACES; i++) {
                bu.updateBest(i * 100);
            }
            bu.getMinBest();
            assertEquals(100, bu.bst);
            // A score equal to the lowest is no change; 150 beats it and becomes bst.
            assertFalse(bu.bestChanged(100));
            assertTrue(bu.bestChanged(150));
            assertEquals(150, bu.bst);
            assertEquals("*50 does not enter the table\n", printed(() -> {
                bu.updateBest(50);
                return null;
            }));
            assertEquals(ScoreServer.PLACES, server.tables.get("gdt").size());

            server.stop();
            // With the server stopped, the minimum falls back to 5000.
            bu.getMinBest();
            assertEquals(5000, bu.bst);

            // The stand-in page is not the site's.
            assertFalse(bu.verif());
        } finally {
            p.close();
        }
        Page q = new Page();
        q.close();
        // A page without the ig parameter only prints a line and sends nothing.
        assertEquals("ig missing\n", printed(() -> {
            q.g.bu.updateBest(300, 2);
            return null;
        }));
    }
}
