/*
 * Each test starts a new game at level 0 in a held Page, so the test runs every tick itself. send
 * drops wagons, clickLoco and mouse stand for the player, and the score, errors, messages, sounds
 * and phase are checked afterwards. The helpers tick until a condition holds instead of waiting on
 * real time, which keeps the results the same from run to run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A level played through on the first layout, by the game's ticks and the player's mouse. Its
 * entries are columns 2 and 8; the lane change at (2,3) sends column 2 to the loco of column 1 or,
 * switched, to the one of column 4; column 8 goes to the loco of column 9.
 */
public class PlayTest {

    Page p;
    gdtcanvas gc;
    StatusL sl;

    @Before
    public void start() throws Exception {
        p = new Page();
        gc = p.hold();
        sl = p.g.sp;
        Page.edt(() -> gc.newGame(0));
        assertTrue(p.tickUntil(200, () -> gc.phase == gdtcanvas.PHASE_JOUE));
        // The wagon-gap counter is pushed as high as it goes, so the wagons that reach the locos
        // are the ones the test drops.
        gc.iwlaps = Integer.MAX_VALUE;
    }

    @After
    public void close() throws Exception {
        p.close();
    }

    /**
     * Drops a wagon a letter at the entry col, 25 ticks apart, then ticks until the last has coupled.
     */
    void send(int col, String letters) throws Exception {
        Wagon w = null;
        for (char l : letters.toCharArray()) {
            // V makes a WagonPassager, G a WagonCiterne, and any other letter a WagonBetail.
            Wagon nw = l == 'V' ? new WagonPassager(gc, col) : l == 'G' ? new WagonCiterne(gc, col) : new WagonBetail(gc, col);
            Page.edt(() -> gc.addSprite(nw));
            // The condition never holds, so this runs exactly 25 ticks.
            p.tickUntil(25, () -> false);
            w = nw;
        }
        Wagon last = w;
        // tract is set once the wagon has coupled to a train.
        assertTrue(p.tickUntil(1000, () -> last.tract != null));
    }

    void mouse(int id, int x, int y) throws Exception {
        // The event carries no modifiers and a click count of 1, at the given board pixel.
        Page.edt(() -> gc.dispatchEvent(new MouseEvent(gc, id, 0, 0, x, y, 1, false)));
    }

    /**
     * Clicks the loco of column col.
     */
    void clickLoco(int col) throws Exception {
        // Columns are 20 pixels wide and the locos stand at y 380, so column 9 is pressed at (190,
        // 380).
        mouse(MouseEvent.MOUSE_PRESSED, col * 20 + 10, 380);
    }

    /**
     * Takes the loco off the board, sends a wagon from the entry that leads to it, and ticks until
     * the wagon has gone.
     */
    void loseWagon(Loco loco, int entry) throws Exception {
        Wagon w = new WagonPassager(gc, entry);
        // With the loco gone from both the sprites and awagons at its cell, the wagon finds
        // nothing to couple to and runs off the board.
        Page.edt(() -> {
            gc.removeSprite(loco.getName());
            PlateauTrain.awagons[loco.icase] = null;
            gc.addSprite(w);
        });
        assertTrue(p.tickUntil(1000, () -> !gc.sprites.contains(w)));
    }

    @Test
    public void clickingALaneChangeSwitchesItForTheNextWagons() throws Exception {
        // The grid is 12 cells wide, so row 3 column 2 is index 38.
        section lc = PlateauTrain.asections[3 * 12 + 2];
        // (65, 65) is column 3 of row 3, the lane change's second column, so the hand cursor shows
        // there as well as over a loco.
        mouse(MouseEvent.MOUSE_MOVED, 65, 65);
        assertEquals(Cursor.HAND_CURSOR, gc.getCursor().getType());
        mouse(MouseEvent.MOUSE_MOVED, 5, 5);
        assertEquals(Cursor.DEFAULT_CURSOR, gc.getCursor().getType());
        mouse(MouseEvent.MOUSE_MOVED, 30, 380);
        assertEquals(Cursor.HAND_CURSOR, gc.getCursor().getType());

        // Pressing at (45, 65) hits the lane change at column 2, row 3.
        mouse(MouseEvent.MOUSE_PRESSED, 45, 65);
        assertEquals(section.CHG_DIAGONAL, lc.chgdir);
        assertSame(gc.sp1.sounds.get("change"), gc.sp1.ca);
        // One tick redraws the decor, and (56, 70) is the midpoint of (46,60) and (66,80).
        p.tickUntil(1, () -> false);
        // The crossover from (46,60) to (66,80) is now drawn highlighted.
        assertEquals(0xffffffff, ((BufferedImage) gc.imgdecors).getRGB(56, 70));
        send(2, "V");
        // Once switched, the wagon from column 2 reaches locos[1], the loco of column 4.
        assertSame(gc.locos[1], gc.locos[1].wlast.tract);
        assertEquals(1, gc.locos[1].nwagon);
    }

    @Test
    public void wagonsCoupleAndLocosLeaveWithThreeOrFourThenComeBack() throws Exception {
        Loco loco = gc.locos[3];
        // Each coupled wagon earns 5, so two make 10.
        send(8, "VV");
        assertEquals(2, loco.nwagon);
        assertEquals(10, sl.score);
        assertSame(gc.sp1.sounds.get("accroche"), gc.sp1.ca);
        // With only two wagons, the click brings the message and the loco stays at etat 1.
        clickLoco(9);
        assertEquals(gc.msgs[gdtcanvas.MSG_WAGON3], gc.sprconduc.msg);
        assertTrue(gc.sprites.contains(gc.sprconduc));
        assertEquals(1, loco.etat);

        send(8, "V");
        // With three wagons, the click sends the loco off with its sound on the second player.
        clickLoco(9);
        assertEquals(0, loco.etat);
        assertSame(gc.sp2.sounds.get("locopart"), gc.sp2.ca);
        // The loco comes back empty to y 380 and takes its cell in awagons again.
        assertTrue(p.tickUntil(500, () -> loco.etat == 1));
        assertEquals(0, loco.nwagon);
        assertEquals(380, loco.pos.y);
        assertSame(loco, PlateauTrain.awagons[loco.icase]);

        // A fourth coupled wagon sends the loco off without a click.
        send(8, "GGGG");
        assertEquals(0, loco.etat);
    }

    @Test
    public void trainsThatMeetTheObjectivesEndTheLevel() throws Exception {
        send(8, "VVV");
        clickLoco(9);
        // VVV is the first objective: 15 for coupling plus 300 for the train.
        assertTrue(p.tickUntil(300, () -> sl.given[0]));
        assertEquals(15 + 300, sl.score);
        assertFalse(sl.levelComplete());

        send(2, "GGG");
        clickLoco(1);
        // Meeting the second objective ends the level.
        assertTrue(p.tickUntil(300, () -> gc.phase == gdtcanvas.PHASE_WAIT));
        // The bonus is the minutes left times (5+level), plus 100 an error left.
        int bonus = (gc.left_h * 60 + gc.left_m) * 5 + 4 * 100;
        // Both trains scored the same, 15 + 300 each.
        assertEquals(2 * (15 + 300) + bonus, sl.score);
        assertEquals("Bravo, je vous accorde une prime de " + bonus + " points", gc.sprconduc.msg);
        // The next level starts on the second layout and is shown as "2".
        assertTrue(p.tickUntil(100, () -> gc.level == 1));
        assertSame(gc.lreader.levels.elementAt(1), gc.nact);
        assertEquals("2", sl.ss[5]);
    }

    @Test
    public void otherTrainsEarnTenAWagonOrCostAnError() throws Exception {
        // RRR is no objective: 15 for coupling plus 10 for each of its three wagons.
        send(8, "RRR");
        clickLoco(9);
        assertTrue(p.tickUntil(300, () -> gc.locos[3].etat == 4));
        assertEquals(15 + 30, sl.score);

        // A mixed train costs one error, from 4 down to 3, and brings the bad-train message and
        // sound.
        send(2, "VGV");
        clickLoco(1);
        assertTrue(p.tickUntil(300, () -> gc.locos[0].etat == 4));
        assertEquals(3, gc.nerrorauto);
        assertEquals(3, sl.nerror);
        assertEquals(gc.msgs[gdtcanvas.MSG_BADTRAIN], gc.sprconduc.msg);
        assertSame(gc.sp1.sounds.get("hey"), gc.sp1.ca);
    }

    @Test
    public void lostWagonsCostErrorsUntilTheGameEnds() throws Exception {
        // A lost wagon costs one error, from 4 down to 3.
        loseWagon(gc.locos[3], 8);
        assertEquals(3, sl.nerror);
        assertEquals(gc.msgs[gdtcanvas.MSG_PERDUWAGON], gc.sprconduc.msg);

        // With no errors left, the next lost wagon ends the game.
        gc.nerrorauto = 0;
        Page.edt(() -> sl.setScore(777));
        loseWagon(gc.locos[0], 2);
        assertEquals(gdtcanvas.PHASE_GAME_OVER, gc.phase);
        assertEquals(gc.msgs[gdtcanvas.MSG_TROPDEFAUTES], gc.sprconduc.msg);
        // After the message, the game stops and gdt is told, which keeps the new best.
        assertTrue(p.tickUntil(100, () -> sl.bst == 777));
        // Play is off now, so idle no longer counts over the ten ticks.
        int idle = gc.idle;
        p.tickUntil(10, () -> false);
        assertEquals(idle, gc.idle);
    }

    @Test
    public void theGameEndsEvenWhileAMessageShows() throws Exception {
        // Two wagons leave within one event while one error is left; the message is showing, yet
        // the game still ends.
        gc.nerrorauto = 1;
        Page.edt(() -> {
            sl.setScore(10);
            gc.wagonSorti(new WagonPassager(gc, 2));
            gc.wagonSorti(new WagonPassager(gc, 2));
        });
        assertTrue(gc.sprites.contains(gc.sprconduc));
        assertTrue(p.tickUntil(100, () -> sl.bst == 10));
    }

    @Test
    public void aWagonOnTheBottomRowOfColumnZeroIsLostToo() throws Exception {
        // (10, 380) is the bottom row of column 0; one think removes the wagon and counts an
        // error.
        Wagon w = new WagonPassager(gc, 0);
        w.setPosition(10, 380);
        Page.edt(() -> {
            gc.addSprite(w);
            w.think();
        });
        assertFalse(gc.sprites.contains(w));
        assertEquals(3, gc.nerrorauto);
    }

    @Test
    public void theGameEndsWhenTheClockReachesZero() throws Exception {
        // With one minute left, the clock reaches 00:00 within the ticks and the game ends.
        gc.left_h = 0;
        gc.left_m = 1;
        assertTrue(p.tickUntil(100, () -> gc.phase == gdtcanvas.PHASE_GAME_OVER));
        assertEquals("00:00", sl.ss[1]);
        assertEquals(gc.msgs[gdtcanvas.MSG_TEMPSDEPASSE], gc.sprconduc.msg);
    }

    @Test
    public void theListenerStartsNewGamesAndShowsTheNextLevel() throws Exception {
        // After level 2 is finished, the next level is shown counted from one as "4".
        Page.edt(() -> {
            gc.setLevel(2);
            sl.setScore(50);
            p.g.levelFinished();
        });
        assertEquals("4", sl.ss[5]);
        // An msgid starting with "n" is handled as a new game, back to level 0 with score 0.
        Page.edt(() -> gc.getGameListener().actionHappened("new"));
        assertEquals(0, gc.level);
        assertEquals(0, sl.score);
    }

    @Test
    public void levelsWrapAndSetTheirErrorsWagonTypesAndPace() throws Exception {
        int[][] levels = {
            // level, locos, errors, wagon types, wagon gap
            {2, 5, 2, 3, 350}, {3, 4, 5, 4, 340}, {24, 4, 8, 6, 200},
        };
        // The three layouts are reused by level % 3, so level 24 takes layout 0.
        for (int[] l : levels) {
            Page.edt(() -> gc.setLevel(l[0]));
            assertSame(gc.lreader.levels.elementAt(l[0] % 3), gc.nact);
            assertEquals(l[1], gc.nlocos);
            assertEquals(l[2], gc.nerrorauto);
            assertEquals(l[2], sl.nerror);
            assertEquals(l[3], gc.ntypewagon);
            assertEquals(l[4], gc.wlaps);
        }
    }

    @Test
    public void onlyMixedTrainsAreNotHomogeneous() throws Exception {
        Loco loco = gc.locos[0];
        String[] homogeneous = {"", "V", "GGGG"};
        // An empty string or one of a single letter counts as homogeneous; any mix of letters does
        // not.
        for (String ws : homogeneous) {
            loco.ws = ws;
            assertTrue(ws, loco.homogene());
        }
        String[] mixed = {"VG", "GGGV", "VGG"};
        for (String ws : mixed) {
            loco.ws = ws;
            assertFalse(ws, loco.homogene());
        }
    }

    @Test
    public void eachShownObjectiveIsMetOnceAndAllMakeTheLevel() {
        // "vvv" meets "VVV" whatever the case, and each copy of an objective needs its own train.
        // RRR is not matched and is not needed, and a level with no objectives is complete at
        // once.
        StatusL s = new StatusL(400);
        niveau n = new niveau();
        n.addTrain("VVV");
        n.addTrain("GGG");
        n.addTrain("VVV");
        n.addTrain("RRR");
        s.setNiveau(n, 4);
        assertTrue(s.removeTrain("vvv"));
        assertFalse(s.levelComplete());
        assertTrue(s.removeTrain("VVV"));
        assertFalse(s.removeTrain("VVV"));
        assertFalse(s.removeTrain("RRR"));
        assertTrue(s.removeTrain("GGG"));
        assertTrue(s.levelComplete());
        s.setNiveau(new niveau(), 0);
        assertTrue(s.levelComplete());
    }
}
