/*
 * Starts the game in a Page with chosen parameters and checks what the start leaves behind: phase,
 * colours, sizes, level, locos and the start message. Then it checks that wagons stay on the
 * track, that a code base without the art ends in the error phase, that the new game button
 * restarts at the start level, and that closing stops the loop.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import org.junit.Test;

/**
 * The page starts, a level begins, and the bottom bar starts a new game.
 */
public class GameTest {

    @Test
    public void startShowsTheBoardAndWagonsRunDownTheTrack() throws Exception {
        // Neither value can be read, so the background stays blue and the level stays 0.
        Page p = new Page("bg=zz", "slevel=x");
        try {
            gdtcanvas gc = p.hold();
            assertEquals(6, p.g.phase);
            assertEquals(Color.blue, p.g.getBackground());
            assertEquals(new Dimension(240, 400), gc.getSize());
            assertEquals(new Dimension(140, 400), p.g.sp.getSize());
            assertTrue(p.g.bb.button.isEnabled());
            assertEquals(0, gc.level);
            // The level is shown counted from one, so level 0 reads "1".
            assertEquals("1", p.g.sp.ss[5]);
            assertEquals(4, gc.nlocos);
            assertEquals("Vous avez droit à 4 erreurs", gc.sprconduc.msg);
            // A wagon comes in at an entry and runs down past the lane changes, on track.
            assertTrue(p.tickUntil(2000, () -> {
                for (Object s : gc.sprites) {
                    if (s instanceof Wagon && !(s instanceof Loco) && ((Wagon) s).pos.y > 120) {
                        return true;
                    }
                }
                return false;
            }));
            // Every wagon already on the board must sit on a cell that holds a section.
            for (Object s : gc.sprites) {
                if (s instanceof Wagon && ((Wagon) s).pos.y > 0) {
                    assertNotNull(PlateauTrain.asections[gc.plateauGetICase(((Wagon) s).pos.x, ((Wagon) s).pos.y)]);
                }
            }
        } finally {
            p.close();
        }
    }

    @Test
    public void parametersTakeEffect() throws Exception {
        // The ink colour can't be read, so it stays yellow; <par1> in msg3 becomes the error
        // count, 2 at this level.
        Page p = new Page("bg=00ff00", "ink=zz", "slevel=2", "nosound=1", "msg3=Erreurs: <par1> voir http://www.example.org/aide/regles-du-jeu.html", "msg14=But");
        try {
            gdtcanvas gc = p.hold();
            assertEquals(Color.green, p.g.getBackground());
            assertEquals(Color.yellow, p.g.getForeground());
            assertEquals(2, gc.level);
            assertEquals(5, gc.nlocos);
            assertTrue(gc.sp1.sounds.isEmpty());
            assertEquals("Erreurs: 2 voir http://www.example.org/aide/regles-du-jeu.html", gc.sprconduc.msg);
            // A word wider than the box is cut where it overflows.
            Page.edt(() -> gc.sprconduc.draw(new BufferedImage(240, 400, BufferedImage.TYPE_INT_RGB).getGraphics()));
            assertEquals("But", p.g.sp.ss[8]);
        } finally {
            p.close();
        }
    }

    @Test
    public void aCodeBaseWithoutTheArtShowsThePagesError() throws Exception {
        // An empty temporary folder has none of the art, so the page ends at phase -2 and never
        // adds the canvas.
        Page p = new Page("codebase=" + Files.createTempDirectory("empty"));
        try {
            assertEquals(-2, p.g.phase);
            assertNull(p.g.gc.getParent());
        } finally {
            p.close();
        }
    }

    @Test
    public void theNewGameButtonStartsAgainAtTheStartLevel() throws Exception {
        Page p = new Page("slevel=1");
        try {
            gdtcanvas gc = p.hold();
            // messageAction(4) moves the level from 1 to 2, and the score is raised, so the
            // restart has something to undo.
            Page.edt(() -> {
                gc.messageAction(4);
                p.g.sp.setScore(500);
            });
            assertEquals(2, gc.level);
            Page.edt(() -> p.g.bb.button.dispatchEvent(
                    new ActionEvent(p.g.bb.button, ActionEvent.ACTION_PERFORMED, "")));
            assertEquals(1, gc.level);
            assertEquals(0, p.g.sp.score);
            assertEquals(gc.lreader.levels.elementAt(1), gc.nact);
            assertEquals(gdtcanvas.PHASE_NOUVEAU_NIVEAU, gc.phase);
        } finally {
            p.close();
        }
    }

    /**
     * After close, idle must stop counting and no sound clip may be left playing.
     */
    @Test
    public void closingTheWindowStopsTheGame() throws Exception {
        Page p = new Page();
        p.close();
        int idle = p.g.gc.idle;
        Thread.sleep(300);
        assertEquals(idle, p.g.gc.idle);
        assertNull(p.g.gc.sp1.ca);
    }
}
