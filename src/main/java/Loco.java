/*
 * A locomotive that collects wagons and then runs a cycle of leaving, waiting and returning. Each
 * addWagon call counts the wagon, appends its letter to ws and remembers it as wlast; the fourth
 * wagon calls part(). Part sets a positive vertical step, frees the loco's cell in awagons and
 * notifies the canvas. think() then drives the states: ETAT_DESCEND until wlast passes
 * c.last.height, ETAT_ATTEND for a countdown, and ETAT_MONTE until the loco reaches c.yloco, where
 * it takes its cell back and stops.
 */
import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Locomotive that waits at the bottom for wagons, leaves once it has four, then comes back. In
 * etat, ETAT_DESCEND is leaving and ETAT_MONTE returning.
 */
public class Loco extends Wagon {

    protected int nwagon;
    protected String ws = "";
    Wagon wlast;
    Rectangle raccept;
    private int waitCount = 0;

    public Loco(gdtcanvas c, int coldep) {
        super(c, LOCO, coldep);
        pasy = 0;
        etat = ETAT_STOP;
        setDimension(PlateauTrain.WCASE, PlateauTrain.HCASE);
        // coldep picks one of the cells of the bottom row.
        icase = coldep + c.limit_icase;
        PlateauTrain.awagons[icase] = this;
        PlateauTrain.asections[icase].wagonEntre(this);
        nwagon = 0;
        tract = this;
        // The click area is a box of the loco's size around pos, fixed here at construction and
        // never moved, so clicked() also requires ETAT_STOP.
        raccept = new Rectangle(pos.x - dim.width / 2, pos.y - dim.width / 2, dim.width, dim.height);
    }

    public void addWagon(Wagon w) {

        nwagon++;
        ws += w.getLetter();
        wlast = w;
        // The fourth wagon triggers departure: after letters A, B, C and D, ws is "ABCD" and
        // nwagon is 4.
        if (nwagon > 3) {
            part();
        }
    }

    public void part() {
        pasy = 2;
        etat = ETAT_DESCEND;
        // The cell is recomputed from the current position, so the freed awagons slot is the one
        // the loco actually occupies.
        icase = c.plateauGetICase(pos.x, pos.y);
        PlateauTrain.awagons[icase] = null;
        c.trainPart(this);
    }

    public void revient() {
        pasy = -2;
        etat = ETAT_MONTE;
    }

    public void attend() {
        etat = ETAT_ATTEND;
        pasy = 0;
        waitCount = 20;
        // Count and letters are reset here, so the next run starts empty and homogene() reports
        // true until two letters are present.
        nwagon = 0;
        ws = "";
    }

    public void stop() {
        etat = ETAT_STOP;
        pasy = 0;
    }

    public void think() {
        switch (etat) {
            case ETAT_DESCEND:
                // Leaving ends on the last wagon added, not on the loco itself.
                if (wlast.pos.y > c.last.height) {
                    c.trainParti(this);
                    attend();
                }
                break;
            case ETAT_MONTE:
                if (pos.y <= c.yloco) {
                    // A step of -2 can pass c.yloco, so the position is snapped back onto it
                    // before the cell is registered.
                    setPosition(pos.x, c.yloco);
                    icase = c.plateauGetICase(pos.x, pos.y);
                    PlateauTrain.awagons[icase] = this;
                    stop();
                }
                break;
            case ETAT_ATTEND:
                // The post-decrement compares 20, 19, ..., 0 and then -1, so with waitCount set to
                // 20 the loco returns on the 22nd think() call in this state.
                if (waitCount-- < 0) {
                    revient();
                }
                break;
            default:
                break;
        }
    }

    public boolean clicked(Point pt) {
        return (etat == ETAT_STOP && raccept.contains(pt.x, pt.y));

    }

    /**
     * Compares each letter with the one before it, so any difference ends the check: "AAA" gives
     * true, while "AAB" gives false at index 2.
     */
    public boolean homogene() {
        if (ws.length() < 2) {
            return true;
        }
        for (int ic = 1; ic < ws.length(); ic++) {
            if (ws.charAt(ic) != ws.charAt(ic - 1)) {
                return false;
            }
        }
        return true;
    }

    public int getNWagon() {
        return nwagon;
    }

    /**
     * Builds shapes in pairs, each filled shape followed by its white outline; slots from index 7
     * on are left to addAttaches.
     */
    public int defineFormes() {
        int n = 9;
        int ymoitie = HWAGON / 2;
        formes = new FCC[n];
        cols = new Color[n];

        formes[0] = new FCCRectangle(0, 0, WWAGON, HWAGON, true);
        cols[0] = Color.darkGray;
        formes[1] = new FCCRectangle(0, 0, WWAGON, HWAGON, false);
        cols[1] = Color.white;
        formes[2] = new FCCCircle(0, 4, 4, true);
        cols[2] = Color.black;
        formes[3] = new FCCCircle(0, 4, 4, false);
        cols[3] = Color.white;
        formes[4] = new FCCCircle(0, 0, 2, false);
        cols[4] = Color.white;
        formes[5] = new FCCRectangle(0, -ymoitie + 3, 10, 4, true);
        cols[5] = Color.black;
        formes[6] = new FCCRectangle(0, -ymoitie + 3, 10, 4, false);
        cols[6] = Color.white;

        addAttaches(7);
        return n;
    }
}
